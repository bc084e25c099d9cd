package com.zaldaza.fensaza.application.peditor.view;

import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * The current plate's annotations (name, plate ID, experiment ID) as an editable two column table
 * above the plate. The plate model fires its changes back through the perspective.
 */
public class PEditorAnnotationTable extends JTable {

    private static final long serialVersionUID = 1L;

    /** The rows, in display order. */
    public enum Row {
        NAME(new DictKey("plat.plate.annotation.name")),
        PLATE_ID(new DictKey("plat.plate.annotation.plateid")),
        EXPERIMENT_ID(new DictKey("plat.plate.annotation.experimentid"));

        private final DictKey fLabel;

        Row(DictKey label) {
            fLabel = label;
        }

        public String getPresentationName() {
            return fLabel.lookup();
        }
    }

    private final PlateEditor fEditor;

    public PEditorAnnotationTable(PlateEditor editor) {
        fEditor = editor;
        setModel(new AnnotationTableModel());
        setTableHeader(null);
        setRowSelectionAllowed(false);
        putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        getColumnModel().getColumn(0).setPreferredWidth(100);
        getColumnModel().getColumn(1).setPreferredWidth(250);
        setPreferredScrollableViewportSize(new Dimension(350, getRowHeight() * Row.values().length));
    }

    @Override
    public AbstractTableModel getModel() {
        return (AbstractTableModel) super.getModel();
    }

    class AnnotationTableModel extends AbstractTableModel {

        private static final long serialVersionUID = 1L;

        @Override
        public int getRowCount() {
            return Row.values().length;
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return column == 1;
        }

        @Override
        public Object getValueAt(int row, int column) {
            Row r = Row.values()[row];
            if (column == 0) {
                return r.getPresentationName();
            }
            PlateModel plate = fEditor.getCurPlate();
            if (plate == null) {
                return null;
            }
            switch (r) {
                case NAME:
                    return plate.getName();
                case PLATE_ID:
                    return plate.getPlateID();
                default:
                    return plate.getExperimentID();
            }
        }

        /**
         * An empty value is refused; the plate setters announce the change themselves.
         */
        @Override
        public void setValueAt(Object value, int row, int column) {
            PlateModel plate = fEditor.getCurPlate();
            if (column != 1 || plate == null || !(value instanceof String) || StringUtil.isEmpty(((String) value).trim())) {
                return;
            }
            String s = ((String) value).trim();
            switch (Row.values()[row]) {
                case NAME:
                    plate.setName(s);
                    break;
                case PLATE_ID:
                    plate.setPlateID(s);
                    break;
                default:
                    plate.setExperimentID(s);
                    break;
            }
            fEditor.setTitleDirty();
        }
    }
}
