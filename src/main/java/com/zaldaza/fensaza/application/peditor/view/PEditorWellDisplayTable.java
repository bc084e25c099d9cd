/*
 * Shows the attributes of the one selected well in the current plate as a three-column table
 * (remove button, attribute name, value) and lets the user edit values or delete attributes. The
 * inner model reads straight from the plate editor's current plate on every call, so rows always
 * reflect the live attribute list and nothing is cached. When the selection is not exactly one
 * well, or that well has no attributes, the model reports zero rows and paintComponent draws a
 * gray placeholder message instead. The delete button's action removes the attribute from the well
 * and then tells the perspective that the well table changed.
 */
package com.zaldaza.fensaza.application.peditor.view;

import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.table.ButtonColumn;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.AbstractTableModel;

/**
 * Tabular display of the attributes of the selected well.
 */
public class PEditorWellDisplayTable extends JTable
{
    /**
     * Placeholder texts for paintComponent: the first when the selection is not exactly one well,
     * the second when that single well has no attributes.
     */
    public final static DictKey SELECT_SINGLE_WELL = new DictKey("plat.plate.welldisplay.selectsingle");
    public final static DictKey NO_ATTRIBUTES = new DictKey("plat.plate.welldisplay.noattributes");

    /**
     * Each constant fixes a model column index; find scans all constants linearly and returns null
     * for any index other than 0, 1 or 2.
     */
    public enum Col
    {
        REMOVE(0, new DictKey("plat.plate.welldisplay.col.remove")),
        ATTRIBUTE(1, new DictKey("plat.plate.welldisplay.col.attribute")),
        VALUE(2, new DictKey("plat.plate.welldisplay.col.value"));

        private DictKey presentationName;
        private int row;

        public int getColumn()
        {
            return row;
        }

        public String getPresentationName()
        {
            return presentationName.lookup();
        }

        public static Col find(int i)
        {
            for (Col r : values())
                if (r.getColumn() == i) return r;
            return null;
        }

        Col(int row, DictKey prez)
        {
            this.row = row;
            presentationName = prez;
        }
    }

    private PlateEditor plateEditor;


    public PEditorWellDisplayTable(PlateEditor pe)
    {
        this.plateEditor = pe;

        PEWellDisplayTableModel model = new PEWellDisplayTableModel();
        setModel(model);

        // add a button

        FJAction delete = new FJAction(PECommand.REMOVEKEY)
        {
            @Override
            public void doAction(ActionEvent e)
            {
                // The row has to be read before stopCellEditing, because once editing ends JTable
                // no longer reports an editing row; converting to the model index keeps it right
                // if the view is sorted.
                int row = convertRowIndexToModel(getEditingRow());
                String attr = (String) PEditorWellDisplayTable.this.getModel().getValueAt(row, Col.ATTRIBUTE.getColumn());
                // Editing is ended while the row still exists, because ending it commits through
                // setValueAt at that row, which the REMOVE column ignores.
                getCellEditor().stopCellEditing();
                PEditorWellDisplayTable.this.plateEditor.getCurPlate().getSelectedWell()
                        .getAttributes().removeKeyword(attr);
                PEditorWellDisplayTable.this.plateEditor.getPerspective().fireWellTableChanged();
            }
        };

        int removeRow = Col.REMOVE.getColumn();
        ButtonColumn buttonCol = new ButtonColumn(this, delete, removeRow);


        // set the button column min/max sizes to the button size
        int width = (int) buttonCol.getEditButton().getPreferredSize().getWidth();
        getColumnModel().getColumn(removeRow).setMaxWidth(width);
        getColumnModel().getColumn(removeRow).setMinWidth(width);

        // This JTable client property ends cell editing when focus leaves the table, so a typed
        // value is committed rather than left in the editor.
        putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    }

    /**
     * The cast holds because the constructor installs a PEWellDisplayTableModel; installing a
     * model of another type would make this throw ClassCastException.
     */
    @Override
    public AbstractTableModel getModel()
    {
        return (AbstractTableModel) super.getModel();
    }

    /**
     * Overridden so an empty table fills the height of its viewport.
     *
     * @return true - if this JTable is in a JViewport, its row count is zero and its preferred
     *         height is less than the viewport's height; otherwise the superclass result.
     */
    @Override
    public boolean getScrollableTracksViewportHeight()
    {
        if (getParent() instanceof JViewport)
        {
            if (getModel().getRowCount() == 0)
            {
                // Stretching an empty table over the viewport gives the placeholder message in
                // paintComponent the whole visible area to be drawn on.
                return ((JViewport) getParent()).getHeight() > getPreferredSize().height;
            }
        }
        return super.getScrollableTracksViewportHeight();
    }

    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        String display = null;
        // These checks mirror the model's getRowCount, so a message appears exactly when the table
        // has no rows.
        if (plateEditor.getCurPlate().getSelectedWells().size() != 1)
            display = SELECT_SINGLE_WELL.lookup();
        else if (plateEditor.getCurPlate().getSelectedWell().getAttributes().size() < 1)
            display = NO_ATTRIBUTES.lookup();

        if (display == null) return;

        Color saveColor = g.getColor();
        g.setColor(Color.gray);
        FontMetrics fm = g.getFontMetrics();
        // The font height serves as the margin: with a height of 15 the text starts at x 15 with
        // its baseline at y 30.
        int padding = fm.getHeight();
        g.drawString("<" + display + ">", padding, fm.getHeight()+padding);
        g.setColor(saveColor);
    }

    /**
     * Rows are indices into the selected well's attribute list, read afresh on every call.
     */
    public class PEWellDisplayTableModel extends AbstractTableModel
    {
        @Override
        public int getRowCount()
        {
            if (plateEditor.getCurPlate().getSelectedWells().size() == 1)
                return plateEditor.getCurPlate().getSelectedWell().getAttributes().size();
            return 0;
        }

        @Override
        public String getColumnName(int colIdx)
        {
            Col column = Col.find(colIdx);
            // The REMOVE column gets no header text.
            if (colIdx == Col.REMOVE.getColumn()) return null;
            return column.getPresentationName();
        }

        @Override
        public int getColumnCount()
        {
            return Col.values().length;
        }

        @Override
        public Class<?> getColumnClass(int c)
        {
            return String.class;
        }

        @Override
        public boolean isCellEditable(int row, int col)
        {
            // REMOVE must accept editing because its button works as a cell editor, which the
            // delete action depends on through getEditingRow.
            return Col.find(col) != Col.ATTRIBUTE;
        }

        @Override
        public String getValueAt(int rowIndex, int columnIndex)
        {
            Col col = Col.find(columnIndex);
            if (col == null) return null;
            if (col == Col.ATTRIBUTE)
                return plateEditor.getCurPlate().getSelectedWell().getAttributes().get(rowIndex).getAttribute();
            else if (col == Col.VALUE)
                return plateEditor.getCurPlate().getSelectedWell().getAttributes().get(rowIndex).getValue();
            return null;
        }

        @Override
        public void setValueAt(Object value, int rowIndex, int columnIndex)
        {
            Col col = Col.find(columnIndex);
            // Non-String or empty input is dropped, so clearing a value cell leaves the old value;
            // only the VALUE column writes back.
            if (!(value instanceof String)) return;
            String s = (String) value;
            if (StringUtil.isEmpty(s)) return;

            if (col == Col.VALUE)
                plateEditor.getCurPlate().getSelectedWell().getAttributes().get(rowIndex).setValue(s);
            else if (col == Col.REMOVE)
                return; // handled by button listener
        }

        @Override
        public void fireTableDataChanged()
        {
            // After a data change an open editor may point at a row that no longer exists, so
            // editing is stopped; the repaint refreshes the placeholder message. isEditing,
            // getCellEditor and repaint act on the enclosing table.
            super.fireTableDataChanged();
            if (isEditing())
            {
                getCellEditor().stopCellEditing();
            }
            repaint();
        }
    }
}
