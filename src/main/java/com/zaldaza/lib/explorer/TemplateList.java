/*
 * A single-selection table of templates with two columns: a fixed-width color swatch and an
 * editable name. Cell edits go through value proxies into the template, and name edits also report
 * the old and new names to the explorer. The name column's width is recomputed on every layout
 * pass and every model change. Selecting a row first finalizes any pending explorer edit, then
 * asks the explorer to switch templates if the row holds a different one. Batch events turn the
 * table off while a batch runs.
 */
package com.zaldaza.lib.explorer;

import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.gui.ColorPickerCellEditor;
import com.zaldaza.lib.gui.ColorPickerCellRenderer;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.icons.template_batch;
import com.zaldaza.lib.gui.icons.template_key;
import com.zaldaza.lib.gui.icons.template_panel;
import com.zaldaza.lib.gui.icons.template_sample;
import com.zaldaza.lib.iteration.IterationElement;
import com.zaldaza.lib.iteration.SIteration;
import com.zaldaza.lib.models.ValueProxy;
import com.zaldaza.lib.ribbon.view.FJCircleColorIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class TemplateList<T extends Template> extends FJTable<T> implements FJEventListener<BatchEvent> {
    private static final long serialVersionUID = 1L;

    /**
     * The color column is pinned to this width. The same width is subtracted from the parent's
     * width when sizing the name column.
     */
    private static final int COLOR_ICON_WIDTH = 8;

    /**
     * adjustNameColumnWidth uses this identifier to find the name column's index.
     */
    private static final String NAME_COLUMN_IDENTIFIER = "name";

    /**
     * The editor for the name column. editCellAt selects all of its text.
     */
    private JTextField fTxtEditor;

    protected SExplorer<T> fExplorer;
    private FJTableColumn<T> fColorColumn;

    private FJTable.FJTableColumn<T> fNameColumn;

    public TemplateList(TemplateListModel<T> model, SExplorer<T> exp) {
        super(model);
        setFillsViewportHeight(true);
        setAutoscrolls(false);

        fExplorer = exp;
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        //The order here DOES matter, as does the name
        //COLOR, NAME

        fColorColumn = new FJTableColumn<T>(new TemplateColorProxy());
        fColorColumn.setCellRenderer(new ColorPickerCellRenderer());
        fColorColumn.setCellEditor(new ColorPickerCellEditor());
        fColorColumn.setEditable(true);
        fColorColumn.setMinWidth(COLOR_ICON_WIDTH);
        // Equal minimum and maximum widths keep the color column at exactly 8 pixels.
        fColorColumn.setMaxWidth(COLOR_ICON_WIDTH);

        fNameColumn = new FJTableColumn<T>(new TemplateNameProxy());
        fNameColumn.setEditable(true);
        fNameColumn.setCellRenderer(new TemplateListCellRenderer());
        fNameColumn.setIdentifier(NAME_COLUMN_IDENTIFIER);

        fTxtEditor = new JTextField();
        fTxtEditor.setFont(FontUtil.SansSerif10);
        fNameColumn.setCellEditor(new DefaultCellEditor(fTxtEditor));

        setShowGrid(false);

        setEditInitiationMode(EditInitiationMode.Easy);

        getColumnModel().addColumn(fColorColumn);
        getColumnModel().addColumn(fNameColumn);
        // With auto-resize off, Swing keeps the preferred width set by adjustNameColumnWidth
        // instead of spreading widths to fit the viewport.
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Adding, removing or renaming rows changes the widest name, so the width is recomputed.
        getModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                adjustNameColumnWidth();
            }
        });
    }

    @Override
    public void doLayout() {
        // The width is set before super.doLayout so this layout pass uses it.
        adjustNameColumnWidth();

        super.doLayout();
    }

    private void adjustNameColumnWidth() {
        TableColumn column = fNameColumn;

        // Get maximum width of column data
        int columnMaximumWidth = Math.max(getParent().getWidth() - COLOR_ICON_WIDTH, column.getMinWidth());
        int maxWidth = column.getMaxWidth();

        for (int r = 0; r < getRowCount(); r++) {
            int i = getColumnModel().getColumnIndex(NAME_COLUMN_IDENTIFIER);
            TableCellRenderer cr = getCellRenderer(r, i);
            Component c = prepareRenderer(cr, r, i);

            columnMaximumWidth = Math.max(columnMaximumWidth,
                    c.getPreferredSize().width + getIntercellSpacing().width);

            // Once the cap is reached, wider names cannot change the result, so the scan stops.
            if (columnMaximumWidth >= maxWidth) {
                columnMaximumWidth = maxWidth;
                break;
            }
        }
        // Set the width
        column.setPreferredWidth(columnMaximumWidth);
    }

    protected class TemplateColorProxy implements ValueProxy<T, Object> {

        @Override
        public Color extract(T v) {
            return v.getColor();
        }

        @Override
        public void install(T v, Object model) {
            // Values that are not Color objects are ignored.
            if (model instanceof Color) {
                v.setColor((Color) model);
            }
        }

    }


    protected class TemplateNameProxy implements ValueProxy<T, Object> {

        @Override
        public String extract(T v) {
            return v.getName();
        }

        @Override
        public void install(T v, Object model) {
            // Non-String values are ignored. The old name is read before setName, so the explorer
            // receives both names.
            if (model instanceof String) { //safety first
                String old = v.getName();
                String nameFromModel = (String) model;
                v.setName(nameFromModel);
                fExplorer.templateNameChanged(old, nameFromModel);
            }
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent event) {
        // Intermediate events during a drag selection are skipped, and only the final selection is
        // handled.
        if (event.getValueIsAdjusting()) {
            return;
        }
        // Runs before the selection change is processed, so pending edits complete first.
        fExplorer.finalizeEdit();

        super.valueChanged(event);
        setSize(getPreferredSize());

        // Compares by identity, so the displayed template changes only when the selected row holds
        // a different object.
        if (fExplorer.getCurTemplate() != getTemplateListModel().get(getSelectedRow())) {
            fExplorer.changeDisplayedTemplate();
        }

        //this will scroll to make the selected line visible
        Rectangle rect = getCellRect(getSelectedRow(), 0, true);
        // Keeps the current horizontal offset, so the scroll is only vertical.
        rect.setLocation(getVisibleRect().x, rect.y);
        scrollRectToVisible(rect);
    }

    @Override
    public boolean editCellAt(int row, int column) {
        boolean editCellAt = super.editCellAt(row, column);
        //select the text so that it can be replaced immediately
        fTxtEditor.selectAll();
        return editCellAt;
    }


    @Override
    public String getToolTipText(MouseEvent event) {
        int row = rowAtPoint(event.getPoint());

        // rowAtPoint returns -1 below the last row, which gives no tooltip.
        if (row >= 0) {
            return getTemplateListModel().get(row).getName();
        } else {
            return null;
        }
    }

    public List<T> getSelectedValues() {
        int[] selected = getSelectedIndices();
        List<T> selectedFiles = new ArrayList<T>(selected.length);
        TemplateListModel<T> templateListModel = getTemplateListModel();
        // When there are no columns, rows or selection, an empty list is returned.
        if (getColumnCount() > 0 && getRowCount() > 0 && selected.length > 0) {
            for (int i = 0; i < selected.length; i++) {
                selectedFiles.add(templateListModel.get(selected[i]));
            }
        }
        return selectedFiles;
    }

    public TemplateListModel<T> getTemplateListModel() {
        // Relies on the TemplateListModel given to the constructor still being the table's model.
        return (TemplateListModel<T>) getModel();
    }

    public void selectRow(int row) {
        getSelectionModel().setSelectionInterval(row, row);
    }

    public boolean isSelectionEmpty() {
        return getSelectedRowCount() == 0;
    }

    public boolean hasSingleSelection() {
        return getSelectedRowCount() == 1;
    }

    public int getSelectedIndex() {
        return getSelectedRow();
    }

    public int[] getSelectedIndices() {
        return getSelectedRows();
    }

    /**
     * Renders the name column. The icon comes from the iteration type, and a batch template gets
     * italic text and the batch icon. Because batch is checked last, its icon replaces any
     * iteration icon.
     */
    class TemplateListCellRenderer extends DefaultTableCellRenderer {

        private static final long serialVersionUID = 1L;

        private ResizableIcon spacerIcon;
        private ResizableIcon batchIcon;
        private ResizableIcon sampleIterIcon;
        private ResizableIcon panelIterIcon;
        private ResizableIcon keyIterIcon;

        public TemplateListCellRenderer() {
            spacerIcon = new FJCircleColorIcon(Color.GRAY, false);
            batchIcon = new template_batch();
            sampleIterIcon = new template_sample();
            panelIterIcon = new template_panel();
            keyIterIcon = new template_key();

            // Every icon is scaled to 12x12 so the row layout stays the same.
            Dimension dim = new Dimension(12, 12);
            batchIcon.setDimension(dim);
            sampleIterIcon.setDimension(dim);
            panelIterIcon.setDimension(dim);
            keyIterIcon.setDimension(dim);
            spacerIcon.setDimension(dim);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean cellHasFocus, int row, int column) {
            Component component = super.getTableCellRendererComponent(table, value, isSelected, cellHasFocus, row, column);
            Object temp = null;
            if (table instanceof TemplateList<?>) {
                temp = ((TemplateList<?>) table).getModel().get(row);
            }
            // Only IterationElement rows get an icon and their element name. Other rows keep the
            // default rendering of value.
            IterationElement icon = temp instanceof IterationElement ? (IterationElement) temp : null;

            if (icon != null) {
                SIteration iter = icon.getIteration();

                if (iter != null) {
                    if (iter.isSampleIteration())
                        setIcon(sampleIterIcon);
                    else if (iter.isPanelIteration())
                        setIcon(panelIterIcon);
                    else if (iter.isKeyIteration())
                        setIcon(keyIterIcon);
                    else if (iter.isIterationOff())
                        setIcon(spacerIcon);
                }

                if (icon.isBatch()) {
                    //set the style of the text to italic
                    Font f = getFont();
                    setFont(new Font(f.getName(), Font.ITALIC, f.getSize()));
                    setIcon(batchIcon);
                }
                setText(icon.getName());
            }

            return component;
        }
    }

    @Override
    public void fjEvent(BatchEvent event) {
        // BATCH_STARTED disables the table and BATCH_ENDED enables it again. Any other event type
        // leaves it as it is.
        if (BatchEvent.BatchEventType.BATCH_STARTED == event.getType()) {
            //disable the UI
            this.setEnabled(false);
        } else if (BatchEvent.BatchEventType.BATCH_ENDED == event.getType()) {
            //enable
            this.setEnabled(true);
        }
    }


}
