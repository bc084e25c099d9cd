/*
 * Shows a modal two-column table for renaming a list of nodes, with the node name in one column
 * and an editable abbreviation in the other. Edits are stored in a map keyed by each node's
 * current name and are never written to the nodes themselves. A static map carries the names
 * confirmed with OK into every later dialog, and Reset clears both maps. The constructor does not
 * show the dialog; the caller makes it visible, then checks isCancelled and reads getNameMap.
 */
package com.zaldaza.fensaza.application.workspace.dialog;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.dialogs.GateNameDocFilter;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJTableModel;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.text.PlainDocument;

/**
 * a dialog for choosing names for combination gate sites
 */
public class ComboGateNodeNamingDialog extends FJDialog {

    public static final DictKey TITLE = new DictKey("gating.combo.namingdialog");
    public static final DictKey SUBSET_NAME = new DictKey("gating.combo.subsetname");
    public static final DictKey ABBR = new DictKey("gating.combo.abbr");

    private NodeRenameTable uiTable;
    private FJButton uiOKBtn;
    private FJButton uiCancelBtn;
    private FJButton uiResetBtn;

    private Handler handler = new Handler();
    private boolean cancelled = false;
    /**
     * This map is shared by all instances. Each new dialog merges it into its model, so getNameMap
     * also returns entries for nodes that are not in the current list.
     */
    private static Map<String, String> staticNameMap = new HashMap<>();

    public ComboGateNodeNamingDialog(JFrame frame, List<AppNode> items) {
        super(frame, TITLE);
        setModal(true);
        initUI();
        uiTable.setNodes(items);
        // This runs after setNodes so that remembered abbreviations appear in column 1 for any
        // node whose name matches a key.
        uiTable.getModel().addNameMapValues(staticNameMap);
        pack();
        setLocationRelativeTo(frame);
    }

    protected void initUI() {
        JPanel p = new JPanel();
        getRootPane().setContentPane(p);
        p.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        p.setLayout(new BoxLayout(p, BoxLayout.PAGE_AXIS));

        uiTable = new NodeRenameTable();
        setPreferredSize(new Dimension(400, 250));

        uiTable.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        p.add(new JScrollPane(uiTable));

        Box box = Box.createHorizontalBox();
        box.add(uiResetBtn = new FJButton(StringDefs.Reset));
        box.add(Box.createHorizontalGlue());
        box.add(uiCancelBtn = new FJButton(StringDefs.Cancel));
        box.add(uiOKBtn = new FJButton(StringDefs.OK));
        box.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        p.add(box);

        getRootPane().setDefaultButton(uiOKBtn);
        uiOKBtn.addActionListener(handler);
        uiCancelBtn.addActionListener(handler);
        uiResetBtn.addActionListener(handler);
    }

    /**
     * This is true only after Cancel was pressed. Closing the window by other means leaves it
     * false.
     */
    public boolean isCancelled() {
        return cancelled;
    }

    public Map<String, String> getNameMap() {
        return uiTable.getModel().getNameMap();
    }

    public static class NodeRenameTableModel extends FJTableModel<AppNode> {
        // Use this map to store node renamings
        private Map<String, String> nameMap = new HashMap<>();

        public int getColumnCount() {
            return 2;
        }

        public boolean isCellEditable(int row, int column) {
            return column == 1;
        }

        /**
         * A copy is returned, so later edits or a reset do not change a map the caller already
         * holds.
         */
        public Map<String, String> getNameMap() {
            return new HashMap<>(nameMap);
        }

        public void addNameMapValues(Map<String, String> items) {
            nameMap.putAll(items);
        }

        /**
         * Column 0, and column 1 for any node without an entry, show the node's own name. Nodes
         * that share a name share one entry.
         */
        public Object getValueAt(int row, int col) {
            String name = get(row).getName();
            if (col == 1 && nameMap.containsKey(name)) {
                return nameMap.get(name);
            } else {
                return name;
            }
        }

        /**
         * A null or empty value is ignored, so a cell cannot be cleared, and the previous
         * abbreviation stays in the map. Typing the original name stores a mapping from that name
         * to itself.
         */
        public void setValueAt(Object val, int row, int col) {
            if (val == null) {
                return;
            }
            String nVal = val.toString();
            if (nVal.isEmpty()) {
                return;
            }
            String oldVal = get(row).getName();
            if (!nVal.equals(oldVal)) {
            }
            nameMap.put(oldVal, nVal);
        }

        /**
         * Firing a data change makes column 1 fall back to the node names.
         */
        public void reset() {
            nameMap.clear();
            fireTableDataChanged();
        }

    }

    public static class NodeRenameTable extends JTable {
        NodeRenameTableModel model;

        public NodeRenameTable() {
            setModel(model = new NodeRenameTableModel());
            setShowGrid(true);

            TableColumnModel cm = getColumnModel();
            cm.getColumn(0).setHeaderValue(SUBSET_NAME);
            TableColumn col = cm.getColumn(1);
            col.setHeaderValue(ABBR);

            JTextField tf = new JTextField();
            col.setCellEditor(new DefaultCellEditor(tf));
            ((PlainDocument) tf.getDocument()).setDocumentFilter(new GateNameDocFilter());
        }

        public void setNodes(List<AppNode> nodes) {
            // order table same as node list
            model.setItems(nodes);
        }

        public NodeRenameTableModel getModel() {
            return model;
        }

    }

    public class Handler implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            Object o = e.getSource();
            // Editing is stopped first so that a cell still being edited is committed through
            // setValueAt before the map is read or cleared.
            if (uiTable.isEditing()) {
                // stop editing
                uiTable.getCellEditor().stopCellEditing();
            }
            if (o == uiOKBtn) {

                // With n rows, the number of combinations is 2 to the power n. For example, 8 rows
                // give 256 gates, and declining leaves the dialog open.
                if (uiTable.getRowCount() > 7) {
                    int nCombos = (int) Math.round(Math.pow(2, uiTable.getRowCount()));
                    if (!SDialogs.confirm(new DictKey("this will make " + nCombos + " gates, which may take a long time. Are you sure? "))) {
                        return;
                    }
                }
                setVisible(false);
                // Only OK merges the current names into the static map, after the dialog is
                // hidden. Cancel leaves the static map unchanged.
                staticNameMap.putAll(uiTable.getModel().getNameMap());
            } else if (o == uiCancelBtn) {
                cancelled = true;
                setVisible(false);
            } else if (o == uiResetBtn) {
                // Reset keeps the dialog open and also clears the names remembered for later
                // dialogs.
                uiTable.getModel().reset();
                staticNameMap.clear();
            }
        }
    }
}
