/*
 * Shows a square similarity matrix as a table: column 0 holds parameter names, and columns 1..n
 * hold formatted values whose cell backgrounds are colored from the raw numbers. The Model reads
 * from an EngineSSM and a name map that setData fills and setParameterLabel updates.
 * Structure-change events make the JTable rebuild its columns through the custom column model,
 * which fixes column widths and installs rotated header labels.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.matrix;

import com.zaldaza.fensaza.application.comp.EngineSSM;
import com.zaldaza.fensaza.application.spectralGraph.graph.util.RotatedLabel;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class HeatMapTable extends JTable {
    public HeatMapTable() {
        super(new Model());

        setShowGrid(false);
        setShowHorizontalLines(false);
        setShowVerticalLines(false);

        // This is the default panel background, used for the name column so that it matches the
        // surrounding panels.
        final Color gray = new JPanel().getBackground();

        getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        getTableHeader().setReorderingAllowed(false);
        getTableHeader().setResizingAllowed(true);

        setColumnModel(new DefaultTableColumnModel() {
            @Override
            public void addColumn(TableColumn aColumn) {
                // Each value column is locked to the width of "9.999" in bold 12 point, the font
                // used for selected cells, so all value columns share one fixed width. The name
                // column starts at 100 pixels and stays user-resizable.
                if (aColumn.getModelIndex() > 0) {
                    JLabel tmp = new JLabel("9.999");
                    tmp.setFont(tmp.getFont().deriveFont(Font.BOLD, 12));
                    int minWidth = tmp.getPreferredSize().width;
                    aColumn.setResizable(false);
                    aColumn.setPreferredWidth(minWidth);
                    aColumn.setMinWidth(minWidth);
                    aColumn.setMaxWidth(minWidth);
                } else {
                    aColumn.setResizable(true);
                    aColumn.setPreferredWidth(100);
                }
                aColumn.setHeaderRenderer(new RotatedLabelRenderer());
                super.addColumn(aColumn);
            }
        });
        // With auto-resize off, the fixed widths above are kept and the scroll pane scrolls
        // sideways instead of squeezing columns.
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);


        setDefaultRenderer(String.class, new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                JLabel c = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                c.setOpaque(true);
                c.setBackground(gray);
                // Table column c shows data entry (row, c - 1), the same offset getValueAt uses.
                // The color comes from the raw number, not from the formatted text.
                if (column > 0) {
                    c.setBackground(ColorUtil.getCompensationBackgroundColor(getModel().data.get(row, column - 1)));
                }
                c.setForeground(Color.black);
                // The background is always used for the value color, so a selected row is marked
                // only by a bolder, larger font.
                if (isSelected) {
                    c.setFont(c.getFont().deriveFont(Font.BOLD, 12));
                } else {
                    c.setFont(c.getFont().deriveFont(Font.PLAIN, 10));
                }
                c.setToolTipText(c.getText());
                return c;
            }
        });
    }

    private static class RotatedLabelRenderer extends DefaultTableCellRenderer {
        /**
         * One label instance serves every header cell; each call resets its text and tooltip
         * before it is painted.
         */
        RotatedLabel rotatedLabel = new RotatedLabel("");

        public RotatedLabelRenderer() {
            rotatedLabel.setPreferredSize(new Dimension(100, 20));
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            rotatedLabel.setText(value != null ? " " + value.toString() : "");
            rotatedLabel.setToolTipText(rotatedLabel.getText());
            return rotatedLabel;
        }
    }

    public void setParameterLabel(int i, String name) {
        getModel().setParameterLabel(i, name);
    }

    public void init(Transform t, EngineSSM similarity) {
        getModel().init(t, similarity);
    }

    @Override
    public Model getModel() {
        return (Model) super.getModel();
    }

    public static class Model extends DefaultTableModel {
        private EngineSSM data = null;
        /**
         * Maps each row and parameter index to its display name; setData reloads it from the
         * parameter list, and setParameterLabel overrides single entries.
         */
        private Map<Integer, String> names = new HashMap<Integer, String>();
        private Transform t;

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }

        public void setData(EngineSSM data) {
            this.data = data;

            // Clearing first ensures no index from a larger earlier data set survives.
            names.clear();
            int i = 0;
            for (String n : data.getParametersList()) {
                names.put(i++, n);
            }

            // Row and column counts both come from the parameter list, so a full structure change
            // is fired and the table recreates its columns.
            fireTableStructureChanged();
        }

        public Transform getTransform() {
            return t;
        }

        public void init(Transform t, EngineSSM similarity) {
            this.t = t;
            setData(similarity);
        }

        public void setParameterLabel(int i, String name) {
            names.put(i, name);
            fireTableRowsUpdated(i, i);
            // A name appears both in column 0 of row i and in header i + 1, so a structure change
            // is also needed to refresh the headers.
            fireTableStructureChanged();
        }

        @Override
        public int getRowCount() {
            if (data == null)
                return 0;
            return data.getParametersList().size();
        }

        @Override
        public int getColumnCount() {
            if (data == null)
                return 0;
            // The extra column holds the names: n parameters give n rows and n + 1 columns, for
            // example 3 rows by 4 columns for 3 parameters.
            return data.getParametersList().size() + 1;
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            return String.class;
        }

        @Override
        public String getColumnName(int column) {
            if (column == 0)
                return "";
            return names.get(column - 1);
        }

        @Override
        public Object getValueAt(int row, int column) {
            if (data == null)
                return null;
            if (column == 0)
                return names.get(row);
            // Values are returned as formatted strings, which HeatMapPanel's CSV export copies
            // unchanged.
            IntlFormatter intlFormatter = new IntlFormatter(2);
            return intlFormatter.formattedDouble(data.get(row, column - 1));
        }
    }
}
