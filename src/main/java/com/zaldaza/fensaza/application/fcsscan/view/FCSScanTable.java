/*
 * A row-selection JTable over FCSScanTableModel that uses one shared renderer for every cell. Row
 * colours come from the controller per model row and are darkened for selected rows; columns named
 * by numeric FCS keywords are right-aligned. The table listens to itself and its header. A
 * non-primary click on the header opens a column popup, a double-click on a row adds that row to
 * the workspace, and Delete removes the selected rows. View rows are converted to model rows
 * before they reach the controller.
 */
package com.zaldaza.fensaza.application.fcsscan.view;

import com.zaldaza.fensaza.application.fcsscan.FCSScanActionManager;
import com.zaldaza.fensaza.application.fcsscan.FCSScanController;
import com.zaldaza.fensaza.application.fcsscan.ScanAction;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.parsing.ParseUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class FCSScanTable extends JTable implements MouseListener, KeyListener {

    private static final long serialVersionUID = 1L;
    FCSScanController fController;
    FCSScanCellRenderer renderer;
    private Font fFont;

    FCSScanTable(FCSScanController controller) {
        // Because an explicit column model is passed in, JTable leaves autoCreateColumnsFromModel
        // off. The model's column count alone therefore adds no columns; columns come from
        // whatever code fills this column model.
        super(new FCSScanTableModel(controller), new DefaultTableColumnModel());
        fController = controller;
        setRowSelectionAllowed(true);
        setColumnSelectionAllowed(false);
        setCellSelectionEnabled(false);
        setShowGrid(false);
        setShowHorizontalLines(true);
        setAutoscrolls(true);
        // The renderer and getFontMetrics share this font, so widths measured in
        // FCSScanFrame.autocalcWidths match the painted text.
        fFont = FontUtil.SansSerif10;

        renderer = new FCSScanCellRenderer();
        addMouseListener(this);
        getTableHeader().addMouseListener(this);
        addKeyListener(this);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }


    /**
     * Every cell, whatever its column or value class, uses the single renderer.
     */
    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        return renderer;
    }

    /**
     * Returns null while the table has no Graphics, for example before it is displayable.
     * autocalcWidths treats null as "skip".
     */
    public FontMetrics getFontMetrics() {
        Graphics g = getGraphics();
        if (g != null) {
            g.setFont(fFont);
            return g.getFontMetrics();
        }
        return null;
    }
    
    /**
     * Returns null if the model has been replaced by one of another type.
     */
    public FCSScanTableModel getFCSScanModel() {
        if (getModel() instanceof FCSScanTableModel) {
            return (FCSScanTableModel) getModel();
        }
        return null;
    }
    
    class FCSScanCellRenderer extends DefaultTableCellRenderer implements TableCellRenderer {

        private static final long serialVersionUID = 1L;

        @Override
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // The colour is looked up by model row, so it stays with the data when the view order
            // differs from the model order.
            Color bg = fController.getRowColor(table.convertRowIndexToModel(row));
            setBackground(bg);
            setFont(fFont);
            
            TableColumn col = getColumnModel().getColumn(column);
            // The column identifier is used as an FCS keyword name. Integer and float keywords are
            // right-aligned so their digits line up.
            if (ParseUtil.isFCSIntKeyword((String)col.getIdentifier()) || ParseUtil.isFCSFloatKeyword((String)col.getIdentifier())) {
                setHorizontalAlignment(SwingConstants.RIGHT);
            }
            else {
                setHorizontalAlignment(SwingConstants.LEFT);
            }
            
            // Selected rows are drawn in a darker shade of their own row colour. This replaces the
            // selection background set by super, and each cell scans the whole selection.
            int[] rows = getSelectedRows();
            for (int r = 0; r < rows.length; r++) {
                if (rows[r] == row) {
                    setBackground(bg.darker());
                }
            }
            
            return this;
        }

    }

    private void headerMouseClicked(MouseEvent e) {
        // only buttons other than NOBUTTON and BUTTON1 open the column popup
        boolean popup = (e.getButton() != 0 && e.getButton() != 1);

        if (!popup) {
            return;
        }
        // The index is in view order, which is also the order used by getColumnModel, so it can be
        // used directly.
        int c = FCSScanTable.this.columnAtPoint(e.getPoint());
        if (c < 0) {
            return;
        }

        String keyword = (String)(FCSScanTable.this.getColumnModel().getColumn(c).getIdentifier());
        
        FJPopupMenu popupMenu = new FJPopupMenu();
        FCSScanActionManager fcsScanActionManager = fController.getFcsScanActionManager();
        
        // The action manager supplies the popup entries for the clicked keyword. The menu is
        // rebuilt on every click.
        for (ScanAction action : fcsScanActionManager.getColumnPopupActions(keyword)) {
            popupMenu.add(new FJMenuItem(action));
        }
        
        int x = e.getX();
        int y = e.getY();
        popupMenu.show(e.getComponent(), x, y);
    }
    

    @Override
    public void mouseClicked(MouseEvent evt) {
        // Header clicks arrive here because the constructor also registers this listener on the
        // table header.
        if (evt.getSource() == this.getTableHeader()) {
            headerMouseClicked(evt);
        }
        else if (evt.getClickCount() == 2) {
            // Because the table fills the viewport, clicks can land below the last row, where
            // rowAtPoint returns -1.
            int viewRow = FCSScanTable.this.rowAtPoint(evt.getPoint());
            if (viewRow < 0) {
                return;
            }
            int modelRow = FCSScanTable.this.convertRowIndexToModel(viewRow);
            // The converted row is checked against the current row count before it is passed to
            // the controller.
            if (modelRow < 0 || modelRow >= this.getModel().getRowCount()) {
                return;
            }
            fController.addToWorkspace(modelRow);
        }
    }

    @Override
    public void mousePressed(MouseEvent evt) {
    }

    @Override
    public void mouseReleased(MouseEvent evt) {

    }

    @Override
    public void mouseEntered(MouseEvent arg0) {
        
    }

    @Override
    public void mouseExited(MouseEvent arg0) {
        
    }

    @Override
    public void keyPressed(KeyEvent e) {
    }

    @Override
    public void keyReleased(KeyEvent e) {
        // Every key release converts the whole selection to model rows, but only Delete acts on
        // them. An empty selection passes an empty array.
        int[] rows = getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            rows[i] = convertRowIndexToModel(rows[i]);
        }
        if (e.getKeyCode() == KeyEvent.VK_DELETE) {
            fController.deleteRows(rows);
        }
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

}
