/*
 * Shows a sample's properties in a dialog: a keyword list on the left, and on the right a
 * compensation matrix above a read-only parameter table and a strip of median-versus-time plots.
 * The constructor builds the components from the given sample, then install fills them. install
 * runs again for each sibling sample reached with the previous and next buttons or the Page Up,
 * Page Down and Space keys, so the same components are reused and only their contents change. The
 * shown sample is made the workspace's front node, and that is reset to null when a close command
 * arrives.
 */
package com.zaldaza.fensaza.dialogs;

import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.samplequality.SampleQualityControl;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.HelpAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

public class PropertiesDialog extends FJDialog implements ActionListener, KeyListener {
    private static final long serialVersionUID = 1L;
    private static final DictKey PROPERTIES_PROMPT = new DictKey("dlog.properties.properties");
    private static final DictKey PARMSTAINS = new DictKey("dlog.properties.parmsstains");
    private static final DictKey DATE_PROMPT = new DictKey("dlog.properties.date");
    private static final DictKey EXP_PROMPT = new DictKey("dlog.properties.experiment");
    private static final DictKey SYS_PROMPT = new DictKey("dlog.properties.system");
    private static final DictKey CYT_PROMPT = new DictKey("dlog.properties.cytometer");
    private static final DictKey PROJ_PROMPT = new DictKey("dlog.properties.project");
    private static final DictKey FILE_PROMPT = new DictKey("dlog.properties.file");
    private static final DictKey CELL_PROMPT = new DictKey("dlog.properties.celltype");
    private static final DictKey URI_PROMPT = new DictKey("dlog.properties.uri");
    private static final DictKey MEDIANSvTIME = new DictKey("dlog.properties.medians");


    /**
     * Set once from the node; used for the owner frame, the front node, the current group and
     * invalidation.
     */
    private final Workspace fWorkspace;
    /**
     * Sample currently shown; replaced by install and read by initComponents, so it must be set
     * before initComponents runs.
     */
    private Sample fSample = null;
    private JList fKeywordList = null;
    private JLabel matrixInfo;
    /**
     * Table reused across samples; its model and column widths are rebuilt by
     * ParametersTable.install for each sample.
     */
    private ParametersTable fParameterTable = null;
    private JLabel fEventRateLabel1, fEventRateLabel2, fEventRateLabel3;
    private JSplitPane fPropertiesPage;
    /**
     * Vertical split of the matrix panel over the parameters and plots; install moves its divider.
     */
    private JSplitPane rightSidePanel;
    /**
     * Holds the median plot panels; emptied and refilled by install.
     */
    private JPanel timePlots;

    /**
     * Shared by the navigation buttons and by keyPressed, so keys and buttons go through the same
     * actions, both reporting to this dialog.
     */
    FJAction
            prev = new FJAction(GWCommand.PREVSIBLING, this),
            next = new FJAction(GWCommand.NEXTSIBLING, this);

    String[] columnNames = {"<html><b>Parameter<br>($PnN)</html>",
            "<html><b>Stain<br>($PnS)</html>",
            "<html><b>Range<br>($PnR)</html>",
            "<html><b>Bits<br>($PnB)</html>",
            "<html><b>Decades<br>($PnE)</html>",
            "<html><b>Gain<br>($PnG)</html>",
            "<html><b>Voltage<br>($PnV)</html>",
            "<html><b>Derived From</html>"
    };
    /**
     * Preferred widths by column index; only as many entries as there are columns (8 here) are
     * read, and the 50 minimum set afterwards raises the eighth entry, 30, to 50.
     */
    int[] columnLen = {80, 120, 50, 50, 60, 60, 60, 30, 30, 30, 30, 50, 50, 40, 200};


    /**
     * Shared colour for section headings and the matrix heading label.
     */
    private static Color
            labelColor = new Color(60, 0, 150);

    /**
     * Order matters: fSample is set before initComponents reads its parameter count and data, and
     * install runs only after initComponents has created the list, label, split pane, table and
     * plot panel that it fills.
     */
    public PropertiesDialog(SampleNode node) {
        super(node.getWorkspace().getJFrame());
        fSample = node.getSample();
        fWorkspace = node.getWorkspace();
        // Marks this sample's node as the front node while the dialog shows it.
        fWorkspace.getNodeMgr().setFrontNode(node);

        initComponents();
        // The dialog listens to its own keys for paging; making it focusable and requesting focus
        // lets it receive them.
        addKeyListener(this);
        setFocusable(true);
        requestFocusInWindow();

        install(fSample);
        // Only an unchecked quality status triggers a query, with this dialog passed along;
        // install has already cleared the plots for that case.
        if (fSample.getSampleQuality().getStatus().isUnchecked()) {
            fSample.getSampleQuality().doQuery(true, this);
        }

    }


    private void initComponents() {
        setLayout(new BorderLayout());
        add(createNavBar(), BorderLayout.NORTH);


        // Left side: the keyword list, whose model install supplies for each sample.
        fKeywordList = new JList();
        JScrollPane jScrollPane2 = new JScrollPane(fKeywordList);


        /*
      Compensation Matrix
     */
        FJPanel jPanel2 = makeCompMatrixPanel();
        // Keeps the matrix pane from shrinking below 250x120 when the split is dragged.
        jPanel2.setMinimumSize(new Dimension(250, 120));

		/*
         * Event Rate from sample quality control stats
		 */
        if (false) {
            Box jPanel4 = Box.createHorizontalBox();
            Box jPanel5 = Box.createHorizontalBox();
            Box jPanel6 = Box.createHorizontalBox();
            fEventRateLabel1 = new JLabel("fEventRateLabel1");
            fEventRateLabel2 = new JLabel("fEventRateLabel2");
            fEventRateLabel3 = new JLabel("fEventRateLabel3");

            jPanel4.add(fEventRateLabel1);
            jPanel4.add(Box.createHorizontalGlue());
            jPanel5.add(fEventRateLabel2);
            jPanel5.add(Box.createHorizontalGlue());
            jPanel6.add(fEventRateLabel3);
            jPanel6.add(Box.createHorizontalGlue());
        }

        // Heading for the median-versus-time strip, indented by a 20-wide rigid area like the
        // parameters heading.
        FJLabel mediansText = new FJLabel(MEDIANSvTIME, false);
        mediansText.setForeground(labelColor);
        HBox jp7 = new HBox(true, true, Box.createRigidArea(BoxConstants.LINE20), mediansText);

        timePlots = new JPanel();
        Dimension maxPlotDim = new Dimension(100, 100);
        // The first plots cover only collected parameters that have a median plot; install later
        // refills without the collected check.
        for (int i = 0; i < fSample.getNParms(); i++) {
            if (!fSample.getParameter(i).isCollected())
                continue;

            TimePlotPanel plPanel = fSample.getSampleQuality().getMedianPlot(i);
            if (plPanel == null) continue;
            // Each plot gets a fixed 100x100 preferred size and a black border.
            plPanel.setPreferredSize(maxPlotDim);
            plPanel.setBorder(BorderFactory.createLineBorder(Color.black));
            timePlots.add(plPanel);
        }

        VBox jp8 = new VBox(jp7, timePlots);
        // Never scrolls vertically and is given a fixed height of 164, so the plots lie in a row
        // that scrolls horizontally when it is wider than the pane.
        JScrollPane timePlotsScrollPane = new JScrollPane(jp8,
                JScrollPane.VERTICAL_SCROLLBAR_NEVER,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        SwingUtil.setMaximumWidth(Short.MAX_VALUE, timePlotsScrollPane, timePlots);
        SwingUtil.setHeight(164, timePlotsScrollPane);

        VBox jPanel3 = new VBox(makeParametersPanel(), timePlotsScrollPane);
        jPanel3.setMinimumSize(new Dimension(300, 200));

        // The matrix panel sits above the parameters and plots, and the whole right side sits
        // beside the keyword list.
        rightSidePanel = GuiFactory.makeVerticalSplitPane(jPanel2, jPanel3, 250);
        fPropertiesPage = GuiFactory.makeHorizontalSplitPane(jScrollPane2, rightSidePanel, 150);


        add(fPropertiesPage, BorderLayout.CENTER);

    }

    /**
     * Help button at the left, with glue pushing previous, next and OK to the right edge.
     */
    private HBox createNavBar() {
        // HELP BUTTON
        FJButton helpButton = GuiFactory.makeHelpButton(new HelpAction("workspaces-and-samples/samples-and-file-types/ws-sampleinfo/"));
        // On a Mac the Aqua client property draws the round help button, so its text is dropped.
        if (HomeEnv.isMac()) {
            helpButton.putClientProperty("JButton.buttonType", "help");
            helpButton.setText("");
        }

        // OK BUTTON
        FJButton okButton = GuiFactory.makeButton(new FJAction(this, "OK"));
        okButton.setText("OK");

        // PREVIOUS BUTTON
        FJCommandButton prevButton = new FJCommandButton(prev, CommandButtonDisplayState.MEDIUM);
        prevButton.setText("");

        // NEXT BUTTON
        FJCommandButton nextButton = new FJCommandButton(next, CommandButtonDisplayState.MEDIUM);
        nextButton.setText("");


        return new HBox(true, false,
                helpButton, Box.createHorizontalGlue(),
                prevButton, nextButton, okButton);
    }

    /**
     * Handles help, the close commands and sibling paging; the checks are separate ifs rather than
     * else branches, so each command is tested against all of them.
     */
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if (command == null)
            return;
        if (command.equals("Help")) {
            Help.help("workspaces-and-samples/samples-and-file-types/ws-sampleinfo/");
        }

        // Any of these four commands clears the front node before disposing, so the workspace no
        // longer points at this dialog's sample.
        if (command.equals("Close") || command.equals("OK") || command.equals("string.ok") || command.equals("Cancel")) {
            fWorkspace.getNodeMgr().setFrontNode(null);
            this.dispose();
        }

        // step is +1 for next, -1 for previous and 0 otherwise; the group moves from the shown
        // sample by that amount.
        int step = 0;
        if (GWCommand.NEXTSIBLING.match(command))
            step = 1;
        if (GWCommand.PREVSIBLING.match(command))
            step = -1;
        if (step != 0) {
            Group group = fWorkspace.getGroupMgr().getCurrentGroup();
            // With no current group, or no sibling in that direction, the dialog keeps its sample
            // and nothing changes.
            if (group == null)
                return;
            Sample nextSample = group.nextSample(fWorkspace, fSample, step);
            if (nextSample == null)
                return;
            // The new sample is analyzed before install reads its data and is queried only if its
            // quality is unchecked, as in the constructor; then it becomes the front node and the
            // workspace is invalidated.
            nextSample.analyze(true, this);
            install(nextSample);
            if (nextSample.getSampleQuality().getStatus().isUnchecked())
                nextSample.getSampleQuality().doQuery(true, this);
            fWorkspace.getNodeMgr().setFrontNode(nextSample.getSampleNode());
            fWorkspace.inval();
        }

    }

    /**
     * A heading plus a scrolling label; install sets the label to the matrix HTML, or to null when
     * there is no matrix.
     */
    private FJPanel makeCompMatrixPanel() {
        FJPanel jPanel2 = new FJPanel();
        jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.Y_AXIS));
        jPanel2.add(makeLabel(Intl.lookup("ws.column.special.matrix") + " " + ""));
        matrixInfo = new FJLabel();
        matrixInfo.setFont(FontUtil.dlog10);
        matrixInfo.setBackground(Color.WHITE);
        jPanel2.add(new JScrollPane(matrixInfo));
        return jPanel2;
    }


    private JPanel makeParametersPanel() {

        JPanel pPanel = new JPanel();
        pPanel.setLayout(new BoxLayout(pPanel, BoxLayout.Y_AXIS));
        FJLabel parmsText = new FJLabel(PARMSTAINS, false);
        parmsText.setForeground((labelColor));
        HBox jp2 = new HBox(true, true, Box.createRigidArea(BoxConstants.LINE20), parmsText);
        pPanel.add(jp2);

        // The cells are not editable; install later builds a fresh model for each sample.
        DefaultTableModel model = new DefaultTableModel(fSample.getParameterData(), columnNames) {
            @Override
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        fParameterTable = new ParametersTable(model);
        pPanel.add(new JScrollPane(fParameterTable));
        pPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        return pPanel;
    }


    public void install(Sample sample) {
        this.fSample = sample;
        setTitle(PROPERTIES_PROMPT + fSample.getName());
        fKeywordList.setModel(getKeywordListModel(sample));
        // A null sample or a missing matrix gives null text, which empties the label.
        String matrixHTML = sample != null && sample.getCompensationMatrix() != null ? sample.getCompensationMatrix().toHTML() : null;
        matrixInfo.setText(matrixHTML);
        // Adjust divider depending on whether matrix is present.
        rightSidePanel.setDividerLocation(matrixHTML == null ? 0 : .5);

        fParameterTable.install(fSample, columnNames);

        // With an unchecked status the plots are cleared and the method returns, skipping the
        // event-rate labels and the plot refill until install runs again.
        SampleQualityControl sq = fSample.getSampleQuality();
        if (sq.getStatus().isUnchecked()) {
            timePlots.removeAll();
            timePlots.repaint();
            return;
        }

        // The event-rate labels are updated only when validity info exists and the labels were
        // created.
        if (sq.hasValidityInfo() && fEventRateLabel1 != null) {
            fEventRateLabel1.setText(sq.getEventRate1());
            fEventRateLabel2.setText(sq.getEventRate2());
            fEventRateLabel3.setText(sq.getEventRate3());
        }

        int size = 100;
        Dimension maxPlotDim = new Dimension(size, size);
        // Old plots are removed first so repeated installs don't stack plots from earlier samples;
        // here every parameter with a plot is added, collected or not.
        timePlots.removeAll();

        for (int i = 0; i < fSample.getNParms(); i++) {
            TimePlotPanel plPanel = sq.getMedianPlot(i);
            if (plPanel == null) continue;
            plPanel.setPreferredSize(maxPlotDim);
            plPanel.setBorder(BorderFactory.createLineBorder(Color.black));
            timePlots.add(plPanel);
        }
        timePlots.repaint();

    }


    /**
     * Lists the known keywords first, each with its localized prompt and only when present, then
     * always the file URI and a dashed separator, then the rest of the merged keywords.
     */
    private DefaultListModel getKeywordListModel(Sample sample) {
        DefaultListModel model = new DefaultListModel();

        if (sample.get("$DATE") != null)
            model.addElement(DATE_PROMPT.lookup() + sample.get("$DATE"));
        if (sample.get("$EXP") != null)
            model.addElement(EXP_PROMPT.lookup() + sample.get("$EXP"));
        if (sample.get("$SYS") != null)
            model.addElement(SYS_PROMPT.lookup() + sample.get("$SYS"));
        if (sample.get("$CYT") != null)
            model.addElement(CYT_PROMPT.lookup() + sample.get("$CYT"));
        if (sample.get("$PROJ") != null)
            model.addElement(PROJ_PROMPT.lookup() + sample.get("$PROJ"));
        if (sample.get("$FIL") != null)
            model.addElement(FILE_PROMPT.lookup() + sample.get("$FIL"));
        if (sample.get("$CELLS") != null)
            model.addElement(CELL_PROMPT.lookup() + sample.get("$CELLS"));
        model.addElement(URI_PROMPT.lookup() + sample.getFileUri());
        model.addElement("------------------");

        String[] keywords = sample.getMergedKeyValArray();
        // Drops per-parameter keywords: a string is skipped only if it starts with $P, is longer
        // than 3 characters and has a digit third, so $P1N entries go while $PROJ (third character
        // R) and a bare $P1 stay.
        for (int i = 0; i < keywords.length; i++) {
            // filter out parameter keywords
            if (!keywords[i].startsWith("$P") || keywords[i].length() <= 3 || !Character.isDigit(keywords[i].charAt(2)))
                model.addElement(keywords[i]);
        }
        return model;
    }


    /**
     * Read-only table whose model and column widths are replaced for each sample by install.
     */
    class ParametersTable extends JTable {
        /**
         * Gives the header 30 pixels of height, room for the two-line HTML column titles.
         */
        ParametersTable(DefaultTableModel tModel) {
            JTableHeader tableHead = this.getTableHeader();
            tableHead.setPreferredSize(new Dimension(300, 30));
            tableHead.setMinimumSize(new Dimension(30, 30));

        }

        public boolean isCellEditable(int row, int column) {
            return false;
        }

        /**
         * Builds a new model from the sample's parameter rows and the given titles, then sizes
         * column i from columnLen[i]; more columns than columnLen's 15 entries would throw
         * ArrayIndexOutOfBoundsException.
         */
        void install(Sample sample, String[] cols) {
            String[][] parms = sample.getParameterData();
            DefaultTableModel table = new DefaultTableModel(parms, cols);
            setModel(table);

            int ncols = table.getColumnCount();
            TableColumnModel columnModel = getColumnModel();

            for (int i = 0; i < ncols; i++) {
                TableColumn col = columnModel.getColumn(i);
                col.setWidth(columnLen[i]);
                col.setPreferredWidth(columnLen[i]);
                // setMinWidth runs last and raises the width and preferred width to 50 wherever
                // columnLen is smaller.
                col.setMinWidth(50);
            }

            repaint();
        }

        boolean isCellEditable() {
            return false;
        }

    }

    /*
         * implement KeyListener for paging through sibling samples:
         */

    public void keyPressed(KeyEvent ke) {
        // Page Up steps to the previous sibling and Space or Page Down to the next, each by firing
        // the shared action with its own command; other keys and already-consumed events do
        // nothing.
        int keyCode = ke.getKeyCode();


        if (ke.isConsumed()) return;

        switch (keyCode) {
            case KeyEvent.VK_PAGE_UP:
                prev.doAction(new ActionEvent(ke.getSource(), 0, prev.getActionCmd()));
                break;
            case KeyEvent.VK_SPACE:
            case KeyEvent.VK_PAGE_DOWN:
                next.doAction(new ActionEvent(ke.getSource(), 0, next.getActionCmd()));
                break;
            default:
        }
    }

    /**
     * Only key presses page; releases and typed keys are ignored.
     */
    public void keyReleased(KeyEvent ke) {
    }

    public void keyTyped(KeyEvent ke) {
    }

    /**
     * Minimum, maximum and preferred size are all set to 400x30, so box layouts neither stretch
     * nor shrink the label.
     */
    private JLabel makeLabel(String s) {
        JLabel label = new JLabel(s);
        label.setForeground(labelColor);
        Dimension d = new Dimension(400, 30);
        label.setMinimumSize(d);
        label.setMaximumSize(d);
        label.setPreferredSize(d);
        return label;
    }


}
