/*
 * Builds the comparison window and keeps it in step with the ComparisonController's
 * ComparisonNode. The constructor assembles a header panel and its remove buttons above a vertical
 * split pane, with the table, its progress overlay and footer on top and the graphs panel below;
 * then it installs the menu bar. The refresh methods pull current values from the node into the
 * table model, header, footer text and graphs. Divider moves and window resizes are written back
 * into the node, so the layout can be restored when the window is rebuilt. The table has no data
 * until refresh runs model.initializeContent.
 */
package com.zaldaza.fensaza.application.graphwindow.comparison.view;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.comparison.ComparisonAction;
import com.zaldaza.fensaza.application.graphwindow.comparison.ComparisonActionManager;
import com.zaldaza.fensaza.application.graphwindow.comparison.ComparisonCommand;
import com.zaldaza.fensaza.application.graphwindow.comparison.ComparisonController;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.ComparisonNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.graphics.ImageExporter;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.ProgressOverlayPanel;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.menu.AntiAliasedMenuItem;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.panels.FJMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.table.DefaultTableColumnModel;

/**
 * This is the window for the comparison table
 */
public class ComparisonFrame extends FJFrame implements StringDefs, PropertyChangeListener {
    private static final long serialVersionUID = 1L;

    private final ComparisonController fController;

    private ComparisonPanel headerPanel;
    private ComparisonTable table;
    private JScrollPane scroller;
    private ComparisonFooter footer;
    private ComparisonGraphsPanel graphsPanel;
    private ComparisonTableModel model;
    private JSplitPane fSplitPane;
    private ProgressOverlayPanel fProgressOverlayPanel;

    public static final DictKey Workspace = new DictKey("plat.comparison.frame.workspace");
    public static final DictKey SaveStateToPrefs = new DictKey("fj.action.saveState");
    public static final DictKey View = new DictKey("string.view");

    public static final DictKey probablyTITLE = new DictKey("plat.comparison.frame.to");

    public FJMenuItem nextSampleItem;
    public FJMenuItem prevSampleItem;

    /**
     * Create an empty ComparisonFrame and attach it to the ComparisonController. This will add all of the components,
     * except for the tables data. Must call initializeContent to fill the table with data
     *
     * @param controller where the data is supplied from
     */
    public ComparisonFrame(ComparisonController controller) {
        // The title is the looked-up probablyTITLE text plus a space and the name of the
        // comparison node's parent.
        super(probablyTITLE.lookup() + " " + controller.getComparisonNode().getParent().getName());
        fController = controller;

        headerPanel = new ComparisonPanel(fController);
        footer = new ComparisonFooter(fController);
        model = new ComparisonTableModel(fController);

        // the first column is fixed in place
        DefaultTableColumnModel tm = new DefaultTableColumnModel() {
            // Column 0 is pinned: any move whose source or target index is 0 is dropped, so
            // dragging column 3 to position 0 does nothing, while moving 3 to 1 goes through.
            @Override
            public void moveColumn(int i, int j) {
                if (i == 0 || j == 0) {
                    return;
                }
                super.moveColumn(i, j);
            }
        };
        table = new ComparisonTable(fController, model, tm);
        // Registers this table with the node's table utility, so code working from the node
        // reaches the same table instance that is shown here.
        fController.getComparisonNode().getTableUtil().setTable(table);
        scroller = new JScrollPane(table);
        // An Integer.MAX_VALUE width lets the vertical BoxLayout stretch the scroller to the full
        // window width; the height of 300 preferred and 50 minimum controls how the table area
        // shares space.
        scroller.setPreferredSize(new Dimension(Integer.MAX_VALUE, 300));
        scroller.setMinimumSize(new Dimension(Integer.MAX_VALUE, 50));

        // The overlay wraps the scroller and is what goes into the layout;
        // setProgressIndicatorVisible toggles its "calculating" message over the table.
        fProgressOverlayPanel = new ProgressOverlayPanel(scroller);
        fProgressOverlayPanel.setProgressMessage(new DictKey("fj.graph.calculatingplot").lookup());
        fProgressOverlayPanel.setBorder(Borders.black);

        graphsPanel = new ComparisonGraphsPanel(fController);

        Container pane = getContentPane();

        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
        pane.add(headerPanel);
        pane.add(headerPanel.makeRemoveButtons());

        JPanel tableAreaPanel = new JPanel();
        tableAreaPanel.setLayout(new BoxLayout(tableAreaPanel, BoxLayout.Y_AXIS));
        tableAreaPanel.add(Box.createRigidArea(new Dimension(0, 0)));
        tableAreaPanel.add(fProgressOverlayPanel);
        tableAreaPanel.add(footer);
        tableAreaPanel.add(Box.createRigidArea(new Dimension(0, 0)));
        // The top half holds the table, overlay and footer, and the bottom half holds the graphs;
        // the divider starts where the node last stored it.
        fSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tableAreaPanel, graphsPanel);
        fSplitPane.setDividerSize(8);
        fSplitPane.setDividerLocation(fController.getComparisonNode().getDividerLocation());
        fSplitPane.setContinuousLayout(true);
        fSplitPane.setOneTouchExpandable(true);
        fSplitPane.setPreferredSize(new Dimension(500, 300));
        fSplitPane.setBackground(Color.white);
        fSplitPane.setBorder(null);
        // Lets propertyChange persist the divider location whenever the user moves it.
        fSplitPane.addPropertyChangeListener(this);
        pane.add(fSplitPane);

        setResizable(true);
        setJMenuBar(makeMenuBar());

        addComponentListener(this);
    }

    public void setProgressIndicatorVisible(boolean visible) {
        fProgressOverlayPanel.setProgressIndicatorVisible(visible);
    }

    public void setRowHeight() {
        if (table == null) {
            return;
        }
        if (ComparisonTableModel.gIncludeGraphInTable) {
            // When graphs are drawn inside table cells, each row is the node's chart height plus
            // 12 pixels, for example 100 gives 112; otherwise rows are a fixed 30.
            table.setRowHeight(fController.getComparisonNode().getChartHeight() + 12);
        } else {
            table.setRowHeight(30);
        }
    }

    public boolean saveAs(File f) {
        ImageExporter exporter = new ImageExporter(fController.getWorkspace(), f);
        return exporter.saveComparisonNodeToFile(fController.getComparisonNode());
    }

    public void createGraphs() {
        // Graphs are always rebuilt from scratch: old images are removed, one image is added per
        // graphed parameter name, and adjust then syncs the checkboxes with the node.
        graphsPanel.clearGraphs();
        ComparisonNode node = fController.getComparisonNode();
        for (String param : node.getGraphedParameterNames()) {
            GParameter parameter = node.getSample().getParameter(param);
            // Names the sample no longer has are skipped instead of producing a graph.
            if (parameter == null) continue;
            graphsPanel.addGraph(node.createImage(parameter, false));
        }

        graphsPanel.revalidate();
        graphsPanel.repaint();
        graphsPanel.adjust();
    }

    /**
     * Refresh the header panel
     */
    public void refreshHeader() {
        headerPanel.refresh();
    }

    public void refreshGraphs() {
        // When graphs are drawn inside table cells, the separate graphs panel is not rebuilt.
        if (!ComparisonTableModel.gIncludeGraphInTable) {
            createGraphs();
        }
    }

    public void refresh() {
        // The table model is filled first, then the header, footer summary and graphs are brought
        // up to date from the same node.
        model.initializeContent();
        headerPanel.refresh();
        footer.updateSummaryText(fController.getComparisonNode().getMultiDimStatString());
        if (!ComparisonTableModel.gIncludeGraphInTable) {
            createGraphs();
        }

        repaint();
    }

    public void refreshMultivariateSummary() {
        // The footer shows an empty string whenever the node reports that the multivariate
        // statistic cannot be calculated.
        footer.updateSummaryText(fController.getComparisonNode().canCalculateMultivariate() ?
                fController.getComparisonNode().getMultiDimStatString() :
                "");
        repaint();
    }

    public void refreshMatchRatioSummary() {
        // The match-ratio label is cleared when the node cannot calculate a match ratio.
        footer.updateMatchRatioText(fController.getComparisonNode().canCalculateMatchRatio() ?
                fController.getComparisonNode().getMatchRatioStatString() :
                "");
        repaint();
    }

    public void calculatingMultivariate() {
        // Shows a placeholder while the multivariate statistic is computed; in the single-row
        // footer layout, each "<p>" is replaced by four spaces so the text stays on one line.
        String msg = new DictKey("plat.comparison.controller.chisquared").lookup();
        if (!ComparisonTableModel.gIncludeGraphInTable) {
            msg = msg.replaceAll("<p>", "    ");
        }
        footer.updateSummaryText(msg);
        repaint();
    }

    public ComparisonTable getTable() {
        return table;
    }

    public ComparisonTableModel getTableModel() {
        return model;
    }

    public ComparisonGraphsPanel getGraphsPanel() {
        return graphsPanel;
    }

    /**
     * Create the menu bar for this window
     *
     * @return the created FJMenuBar
     */
    private FJMenuBar makeMenuBar() {
        FJMenuBar menu = new FJMenuBar();
        FJMenu file = new FJMenu(FileItem);
        menu.add(file);

        ComparisonActionManager cam = fController.getComparisonActionManager();

        file.add(makeItem(FJCommand.SaveAs));

        file.add(makeItem(fController.getComparisonActionManager().getAddToGroup()));

        FJMenu edit = new FJMenu(Edit);
        menu.add(edit);
        edit.add(makeItem(cam.getResetControl()));
        edit.add(makeItem(cam.getClearSourceGroup()));
        edit.add(makeItem(cam.getSetControlGroup()));
        edit.addSeparator();
        edit.add(makeItem(fController.getWorkspace().getActionManager().get(WSCommand.PREFS)));

        FJMenu view = new FJMenu(View);
        menu.add(view);
        view.add(makeItem(cam.getResetStats()));
        view.add(makeItem(cam.getResetParms()));
        view.addSeparator();
        view.add(makeItem(cam.getRemoveScatters()));
        view.add(makeItem(cam.getRemoveUncomps()));
        view.add(makeItem(cam.getRemoveNonFluors()));
        view.add(makeItem(cam.getShowSelectedParms()));

        FJMenu help = new FJMenu(HELP);

        help.add(makeItem(new ComparisonAction(ComparisonCommand.HELP_OVERVIEW, fController, null)));
        help.add(makeItem(new ComparisonAction(ComparisonCommand.HELP_STATS, fController, null)));
        menu.add(help);

        return menu;
    }

    public void adjustMenus(AppNode appNode) {
        if (appNode != null) {
            // The node must be a GraphNode; both items are enabled only when it has equivalent
            // nodes, and a null node leaves them unchanged.
            GraphNode graphNode = (GraphNode) appNode;
            boolean enable = graphNode.anyEquivalentNodes();
            nextSampleItem.setEnabled(enable);
            prevSampleItem.setEnabled(enable);
        }
    }

    /**
     * convenience method
     *
     * @param command constant identifying a command
     * @return an item that represents this command
     */
    private FJMenuItem makeItem(FJCommand command) {
        // Converts the command to its action-command string and builds the item through the string
        // overload.
        return makeItem(command.getActionCommand());
    }

    /**
     * convenience method
     *
     * @param cmd constant identifying a command
     * @return an item that represents this command
     */
    private FJMenuItem makeItem(String cmd) {
        // The action is bound to the controller's action manager, with the controller as its
        // target.
        FJAction action = new FJAction(cmd,
                fController.getActionManager(),
                fController);
        return new FJMenuItem(action);
    }

    /**
     * create a menu item for the given action.
     *
     * @param action the action to add to the menu item
     * @return the menu item
     */
    private FJMenuItem makeItem(FJAction action) {
        // Actions that already exist, such as ComparisonActionManager entries, are wrapped in an
        // AntiAliasedMenuItem instead of a plain FJMenuItem.
        return new AntiAliasedMenuItem(action);
    }

    /**
     * when the divider is dragged, save the new position in the comparison node
     */
    public void propertyChange(PropertyChangeEvent e) {
        // Only the "lastDividerLocation" property, which the split pane fires when the divider
        // moves, triggers a save; other property events are ignored.
        if ("lastDividerLocation".equals(e.getPropertyName())) {
            fController.getComparisonNode().setDividerLocation(fSplitPane.getDividerLocation());
        }
    }

    /**
     * make sure window position gets saved in comparison node
     */
    public void componentResized(ComponentEvent e) {
        // Does nothing while no controller is set.
        if (fController == null) {
            return;
        }
        // The bounds go into the graph spec first, and the node then copies the spec's
        // window-state element, so the order of these two calls matters.
        fController.getGraphSpec().setWindowPosition(getBounds(), true);
        fController.getComparisonNode().updateWindowPosition(fController.getGraphSpec().getWindowState().getElement());
    }
}
