package com.zaldaza.fensaza.application.workspace.dialog;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.dialog.actions.CombinationGatesDlogAction;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.CombinationNode;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.dialogs.FJTextArea;
import com.zaldaza.lib.fjml.FJML;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.xml.SElement;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Dialog box to set up combination gates, one for each AND combination of the
 * selected gates and their complements.
 */
public class CombinationGatesDlog extends FJDialog implements FJML, StringDefs {

    private static final long serialVersionUID = 1L;

    /**
     * These translated words are used only for the text the user sees; machine labels use fixed
     * '+' and '-' signs, so parsing does not depend on the language.
     */
    static String AND = Intl.lookup(" And ");

    static String NOT = Intl.lookup("Not ");

    static DictKey instructions = new DictKey("plat.combination.gates.instructions");

    static DictKey title = new DictKey("plat.combination.gates.title");

    static ErrorKey errParseError = new ErrorKey("plat.combination.gates.parseerror");

    private final static boolean debug = false;

    private final Workspace fWorkspace;

    private final FJButton jHelpButton = new FJButton(new CombinationGatesDlogAction(FJCommand.HELP, this));

    private final FJButton jBtnCancel = new FJButton(new CombinationGatesDlogAction(FJCommand.CANCEL, this));

    private final FJButton jBtnOK = new FJButton(new CombinationGatesDlogAction(FJCommand.OK, this));
    private JTable fTable;
    private List<AppNode> fSelection;
    protected SElement ioElem;

    /**
     * populateTable writes literal '+' and '-' into machine labels, so these must keep those
     * values or extract will fail to parse every row.
     */
    public static char superPlus = '+';
    public static char superMinus = '-';
    List<String> machineLabels; // equivalent names for the logical combinations,
    // corresponding to the rows of the table (names)

    public CombinationGatesDlog(Workspace workspace, List<AppNode> selection, JFrame parent) {
        // fillTable must follow init: init sizes the model to 2^n rows, and fillTable writes one
        // row per combination into it.
        super(parent, title, true);
        this.fWorkspace = workspace;

        try {
            fSelection = selection;
            init();
            pack();
            fillTable(selection);
            WindowManager.centerWindow(this);
            setSize(385, 200);
            setVisible(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init() throws Exception {
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());

        // top has label with instructions
        FJTextArea instrTA = new FJTextArea(instructions);
        instrTA.setLineWrap(true);
        contentPane.add(instrTA, BorderLayout.NORTH);

        // middle has the table with table headers
        int nRows = 1 << fSelection.size();
        int nCols = 2; // gates intersection, gate names

        LocalTableModel model = new LocalTableModel(nRows, nCols);

        fTable = new JTable(model);
        fTable.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        contentPane.add(fTable, BorderLayout.CENTER);

        // Column 1 holds the user's gate name and gets a plain text editor; LocalTableModel makes
        // it the only editable column.
        TableColumn column = fTable.getColumnModel().getColumn(1);
        if (column != null) {
            column.setCellEditor(new DefaultCellEditor(new JTextField()));
        }

        JPanel jPanel1 = new JPanel();
        jPanel1.setLayout(new BorderLayout());

        contentPane.add(jPanel1, BorderLayout.SOUTH);
        JPanel jPanel3 = new JPanel(new FlowLayout());
        JPanel jPanel2 = new JPanel(new FlowLayout());
        getRootPane().setDefaultButton(jBtnOK);
        jPanel3.add(jBtnOK);
        jPanel3.add(jBtnCancel);

        jPanel2.add(jHelpButton);
        jPanel1.add(jPanel3, BorderLayout.EAST);
        jPanel1.add(jPanel2, BorderLayout.WEST);

    }


    // Ok. Make the gates and add them, one at a time
    void okay(ActionEvent ae) {
        extract();

        Editor gcview = (Editor) fWorkspace.getLayoutEditor().getEditor();
        gcview.repaint();
        dispose();
        fWorkspace.getLayoutEditor().optionsChanged();
    }

    public void install(SElement elem) {
        adjust();
    }

    protected void adjust() {

    }

    /**
     * Make the gates and add them to the parent of the first selected node
     */
    public void extract() {

        // For each row of the table, determine the gates ANDed
        // The machine label has each gate name followed by a plus or minus sign and a space:
        // the + is for include, the - is for not (without, complement)

        TableModel model = fTable.getModel();
        // Every row becomes one CombinationNode added under the parent of the first selected node.
        int nrows = model.getRowCount();
        int fselsize = fSelection.size();

        AppNode firstNode = fSelection.get(0);
        ParentNode parent = firstNode.getParent();

        boolean[] forAnd = new boolean[fselsize];    // for each node to be ANDED, inlcude or exclude?
        String[] names = new String[fselsize];

        for (int i = 0; i < nrows; i++) {



            int pos = 0;
            String name = "" + model.getValueAt(i, 0); // what user sees, FSC-A & ~SSC etc.
            // "" + null yields the text "null", which is why that text is tested below.
            String gatename = "" + model.getValueAt(i, 1); // name entered by the user, if any
            String machinename = "" + machineLabels.get(i);

            // An empty or unset name falls back to the displayed combination text.
            if (gatename.equals("") || gatename.equals("null"))  // give it a default name
            {
                gatename = name;
            }

            // Parse out the machine name for the row
            // Each should be followed with a +- signifying include or exclude
            for (int j = 0; j < fselsize; j++) {
                // The label is each selected name in selection order, then its sign and a space.
                // For "CD3+ CD4- ", pos reaches 3 and reads '+', moves to 5, reaches 8 and reads
                // '-'.
                names[j] = fSelection.get(j).getName();
                pos += names[j].length();
                char c = machinename.charAt(pos);
                if (c != superPlus && c != superMinus) // Oops!
                {
                    // Returning here stops extraction, but nodes built for earlier rows have
                    // already been added.
                    System.err.println(errParseError);
                    return;
                }
                forAnd[j] = (c == superPlus) ? true : false;
                pos += 2; // skip the sign and the following space
            }

            // pass into NodeFactory
            SElement intersectedSpec = new SElement("CombinationGate");
            intersectedSpec.setAttribute("name", gatename);

            for (int j = 0; j < fselsize; j++) {
                SElement gate = new SElement("RefGate");
                gate.setAttribute("name", names[j]);
                gate.setBool("include", forAnd[j]);
                intersectedSpec.addContent(gate);
            }

            // Each new node takes a clone of the parent's graph spec, made for the new node's
            // sample.
            CombinationNode node = NodeFactory.makeCombinationNode(fWorkspace, intersectedSpec);
            node.setGraphSpec(parent.getGraphSpec().clone(node.getSample()));
            parent.addAnalysisNode(node);

            // update the new node after it has been created and added
            node.update();
        }
    }

    // columns are (1) the combination of the selected gates then (2) the name to give the gate
    public void fillTable(List<AppNode> selection) {
        /* populate the column with default names */
        List<String> names = new ArrayList<>();
        machineLabels = new ArrayList<>();

        populateTable("", "", 0, selection, names);

        // Column 0 gets the display text in the same order as machineLabels; column 1 starts
        // empty.
        TableModel newmodel = fTable.getModel();
        int row = 0;
        for (String name : names) {
            newmodel.setValueAt(name, row, 0);
            newmodel.setValueAt("", row, 1);
            row++;
        }


    }

    // Add the names in this list, so each row is a logical AND of the gates
    // in our selection, each either included or excluded.
    public void populateTable(String prefix, String mlabel, int index, List<AppNode> selection, List<String> names) {
        if (index >= selection.size()) {
            names.add(prefix);
            machineLabels.add(mlabel);
        } else {
            AppNode n = selection.get(index);
            String p_and = (prefix.equals("")) ? "" : prefix + AND;
            String m_and = mlabel + n.getName() + "+ ";
            populateTable(p_and + n.getName(), m_and, index + 1, selection, names);

            String p_andnot = (prefix.equals("")) ? (NOT + n.getName()) : prefix + AND + NOT + n.getName();
            String m_andnot = mlabel + n.getName() + "- ";
            populateTable(p_andnot, m_andnot, index + 1, selection, names);
        }
    }

    public void okayActionPerformed(ActionEvent e) {
        okay(e);
    }

    public void cancelActionPerformed() {
        dispose();
    }

    public void helpActionPerformed() {
        Help.help("ws.boolcomb.html");
    }

    /**
     * Only the gate name column can be edited; the combination column stays read-only.
     */
    class LocalTableModel extends DefaultTableModel {

        private static final long serialVersionUID = 1L;

        LocalTableModel(int nRows, int nCols)    // contructor
        {
            super(nRows, nCols);
        }

        public boolean isCellEditable(int row, int col)
        // the combination column can't be edited, but the gate name column can.
        {
            if (col == 1) {
                return true;
            } else {
                return false;
            }

        }
    }


}
