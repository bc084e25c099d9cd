/*
 * Builds the header strip of a comparison view: a top row with a drop hint, navigation icon
 * buttons and a help button, and a second row whose HTML labels describe the sample population and
 * the control populations. When ComparisonTableModel.gIncludeGraphInTable is set, the second row
 * also gets two columns of checkboxes bound to the controller's comparison actions. The panel, the
 * row beneath it and both labels register this object as their drop listener, so population nodes
 * dragged in from the same workspace are handed to ComparisonController.addControlPops. All label
 * text is rebuilt from the controller's ComparisonNode, and refresh must be called after that node
 * changes so the labels, checkbox states and sibling navigation catch up.
 */
package com.zaldaza.fensaza.application.graphwindow.comparison.view;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.comparison.ComparisonAction;
import com.zaldaza.fensaza.application.graphwindow.comparison.ComparisonActionManager;
import com.zaldaza.fensaza.application.graphwindow.comparison.ComparisonController;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.ComparisonNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.dnd.InvalidDnDOperationException;
import java.awt.event.MouseEvent;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class ComparisonPanel extends JPanel implements DropTargetListener, StringDefs {
    private static final long serialVersionUID = 1L;
    /**
     * Dictionary key for the caption placed before the removal buttons in makeRemoveButtons.
     */
    DictKey REMOVE = new DictKey("plat.comparison.remove");
    int HEADER = 70;
    /**
     * Rigid areas built from these have zero height, so they only add horizontal gaps: 50 pixels
     * after the checkbox columns and 5 on each side of the populations panel.
     */
    Dimension spacer = new Dimension(50, 0);
    Dimension smallspacer = new Dimension(5, 0);
    private FJLabel fSamplePopulationLabel;
    private FJLabel fControlPopulationLabel;
    /**
     * The checkbox fields are created only when gIncludeGraphInTable is set, and setSampleCtrlText
     * reads them only under the same flag, so they are not touched while null.
     */
    private FJCheckBox fPlotDifferenceCheckBox;
    private FJCheckBox fShowCDF;
    private FJCheckBox fSmooth;
    private FJCheckBox fTintSample;
    private FJCheckBox fTintControls;
    private FJCheckBox fIncludeSampleInMatchRatioControls;
    private FJCheckBox fMergeControlHistograms;
    private final ComparisonController fController;

    public ComparisonPanel(ComparisonController controller) {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // Starts with a 2-pixel border in the background colour, the same width as the blue drag
        // highlight, so switching between the two leaves the insets unchanged.
        dragExit(null);
        fController = controller;
        // The DropTarget constructor installs itself on the component, so no reference needs to be
        // kept here.
        new DropTarget(this, this);
        JPanel popSelectionPanel = new JPanel();
        FJLabel dragLabel = new FJLabel("plat.comparison.panel.drop");
        FJButton help = GuiFactory.makeButton(fController.getComparisonActionManager().getHelpAction());
        help.setFont(FontUtil.SansSerif10);

        // Glue on both sides of the drop hint centres it in the space left over by the navigation
        // and help buttons at the right.
        HBox iconBox = new HBox(true, false, Box.createHorizontalGlue(), dragLabel, Box.createHorizontalGlue(), createNavigationPanel(), help);
        add(iconBox);

        add(popSelectionPanel);
        popSelectionPanel.setBorder(null);
        // Drops over the nested row and, below, over each label are routed to this same listener.
        new DropTarget(popSelectionPanel, this);
        popSelectionPanel.setLayout(new BoxLayout(popSelectionPanel, BoxLayout.X_AXIS));
        popSelectionPanel.add(Box.createRigidArea(smallspacer));
        popSelectionPanel.add(makePopulationsPanel());
        popSelectionPanel.add(Box.createRigidArea(smallspacer));


        if (ComparisonTableModel.gIncludeGraphInTable) {
            popSelectionPanel.add(makeGraphDisplayButtons1());
            popSelectionPanel.add(makeTintButtonPanel());
            popSelectionPanel.add(Box.createRigidArea(spacer));
        }
        // Must run after makePopulationsPanel and the optional checkbox builders, because it
        // writes into the control label and checkboxes they create.
        setSampleCtrlText();

    }

    /**
     * Uses the display text of the comparison node's parent by default. When a source group node
     * is set, that text is replaced by a group header in the group's foreground colour, followed
     * by one line for each sample in the group that holds a population node at the same analysis
     * path. Samples without such a node, or with a non-population node there, are skipped.
     */
    private void setSamplePopulationText() {
        ParentNode samplePop = fController.getComparisonNode().getParent();
        String sampleText = getNodeText(samplePop);

        if (fController.getComparisonNode().getSourceGroupNode() != null) {
            String s = "";
            PopNode node = fController.getComparisonNode().getSourceGroupNode();
            String color = ColorUtil.colorToString(node.getGroup().getForeground());
            s += "<font color=" + color + "><b>" + new DictKey("plat.comparison.panel.ingroup").lookup() + " " + node.getGroupName() + "</font><br>";
            String nodeP = node.getAnalysisPathString();
            for (Sample sample : node.getGroup().getSampleList()) {
                // The lookup goes by path string, so the matching gate is found in each sample of
                // the group and not just the one the source node belongs to.
                AppNode foundNode = sample.getSampleNode().findAnalysisNodeDeep(nodeP);
                if (foundNode != null && foundNode.isPopNode()) {
                    s += getNodeText((PopNode) foundNode) + "<br>";
                }
            }
            sampleText = s;
        }
        String text = "<html><font size=-1 color=black><b>Sample:</b> " + sampleText + "</font></html>";
        fSamplePopulationLabel.setText(text);
    }

    /**
     * Creates both labels but fills only the sample one; the control label stays empty until
     * setSampleCtrlText. The sample label is given a preferred width of 50 instead of 100 when the
     * checkbox columns share the row.
     */
    private JPanel makePopulationsPanel() {
        JPanel pop = new JPanel();
        pop.setLayout(new BoxLayout(pop, BoxLayout.X_AXIS));
        fSamplePopulationLabel = new FJLabel();
        fSamplePopulationLabel.setOpaque(false);
        fSamplePopulationLabel.setFont(FontUtil.Futura12);
        new DropTarget(fSamplePopulationLabel, this);

        fSamplePopulationLabel.setAlignmentY(Component.TOP_ALIGNMENT);
        fSamplePopulationLabel.setPreferredSize(new Dimension(ComparisonTableModel.gIncludeGraphInTable ? 50 : 100, 30));
        pop.add(fSamplePopulationLabel);
        setSamplePopulationText();

        fControlPopulationLabel = new FJLabel();
        fControlPopulationLabel.setOpaque(false);
        fControlPopulationLabel.setFont(FontUtil.Futura12);
        new DropTarget(fControlPopulationLabel, this);
        fControlPopulationLabel.setAlignmentY(Component.TOP_ALIGNMENT);
        pop.add(fControlPopulationLabel);
        pop.setAlignmentY(Component.TOP_ALIGNMENT);

        return pop;
    }

    /**
     * Column of display-option checkboxes, each made from an action of the comparison action
     * manager; their selection is set from the node's flags in setSampleCtrlText.
     */
    private JPanel makeGraphDisplayButtons1() {
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        fPlotDifferenceCheckBox = GuiFactory.makeCheckBox(fController.getComparisonActionManager().getPlotDifference());
        fShowCDF = GuiFactory.makeCheckBox(fController.getComparisonActionManager().getShowCDF());
        fSmooth = GuiFactory.makeCheckBox(fController.getComparisonActionManager().getSmooth());

        p.add(fPlotDifferenceCheckBox);
        p.add(fShowCDF);
        p.add(fSmooth);
        p.setAlignmentY(Component.TOP_ALIGNMENT);
        return p;
    }

    /**
     * Second column, holding the tint options and control-histogram merging, with tooltips looked
     * up from dictionary keys.
     */
    private JPanel makeTintButtonPanel() {
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        fTintSample = GuiFactory.makeCheckBox(fController.getComparisonActionManager().getTintSample());
        fTintControls = GuiFactory.makeCheckBox(fController.getComparisonActionManager().getTintControl());
        fIncludeSampleInMatchRatioControls = GuiFactory.makeCheckBox(fController.getComparisonActionManager().getIncludeSample());
        fIncludeSampleInMatchRatioControls.setToolTipText(new DictKey("plat.comparison.panel.includesample.tooltip").lookup());

        fMergeControlHistograms = GuiFactory.makeCheckBox(fController.getComparisonActionManager().getMergeHisto());
        fMergeControlHistograms.setToolTipText(new DictKey("plat.comparison.panel.mergehisto.tooltip").lookup());
        p.add(fTintSample);
        p.add(fTintControls);
        p.add(fMergeControlHistograms);
        p.setAlignmentY(Component.TOP_ALIGNMENT);


        return p;
    }

    /**
     * Adds a compact button for an action, using a small font and zero margins, centred
     * horizontally.
     */
    private void createButton(ComparisonAction action, JPanel buttonAreaPanel) {
        FJButton button = GuiFactory.makeButton(action);
        button.setFont(FontUtil.SansSerif10);
        button.setAlignmentX(0.5f);
        int pad = 0;
        button.setMargin(new Insets(pad, pad, pad, pad));

        buttonAreaPanel.add(button);
    }

    /**
     * Builds a row with the reset-parameters button, a 20-pixel gap, the remove caption, the three
     * removal actions and the show-selected action. Trailing glue keeps the buttons packed at the
     * left.
     */
    public JPanel makeRemoveButtons() {
        // button panel
        JPanel buttonAreaPanel = new JPanel();

        buttonAreaPanel.setLayout(new BoxLayout(buttonAreaPanel, BoxLayout.X_AXIS));
        ComparisonActionManager cam = fController.getComparisonActionManager();
        createButton(cam.getResetParms(), buttonAreaPanel);
        buttonAreaPanel.add(Box.createRigidArea(BoxConstants.SPACE20));
        buttonAreaPanel.add(new FJLabel(REMOVE));
        createButton(cam.getRemoveScatters(), buttonAreaPanel);
        createButton(cam.getRemoveUncomps(), buttonAreaPanel);
        createButton(cam.getRemoveNonFluors(), buttonAreaPanel);
        createButton(cam.getShowSelectedParms(), buttonAreaPanel);
        buttonAreaPanel.add(Box.createHorizontalGlue());
        return buttonAreaPanel;
    }

    private Workspace getWorkspace() {
        return fController.getWorkspace();
    }

    public ComparisonController getComparisonController() {
        return fController;
    }

    /**
     * Rebuilds the control label as HTML. The caption is singular or plural depending on the
     * number of controls, followed by an optional coloured group header and the table from
     * getControlTable. The checkboxes are then synced to the node's flags.
     */
    private void setSampleCtrlText() {
        ComparisonNode comparisonNode = fController.getComparisonNode();
        List <PopNode> controlPops = comparisonNode.getControlPops();
        String prefix = controlPops.size() > 1 ? new DictKey("plat.comparison.panel.controls").lookup() : new DictKey("plat.comparison.panel.control").lookup();
        String lineBreak = controlPops.size() > 1 ? "<br>" : "";
        String controlPopsAsTable = "";
        // show which population under which group
        if (comparisonNode.getControlGroupNode() != null) {
            String colorString = ColorUtil.colorToString(comparisonNode.getControlGroupNode().getGroup().getForeground());
            controlPopsAsTable += "<font color=" + colorString + "><b>" + new DictKey("plat.comparison.panel.ingroup").lookup() + " " + comparisonNode.getControlGroupNode().getGroupName() + "</font>";
            // With a single control a line break separates the group header from the table; with
            // several nothing is added.
            if (controlPops.size() > 1)
                controlPopsAsTable += "";
            else
                controlPopsAsTable += "<br>";
        }
        controlPopsAsTable += getControlTable(controlPops);
        String html = "<html><font size=-1 color=black><b>" + prefix + ":</b> " + controlPopsAsTable + "</font></html>";
        fControlPopulationLabel.setText(html);
        if (comparisonNode.includeMeasureStats() && comparisonNode.canCalculateMeasures()) {
            String tooltip = getTooltipText(controlPops);
            // An empty tooltip is skipped, so the label keeps whatever tooltip it already had.
            if (tooltip != null && !tooltip.isEmpty())
                fControlPopulationLabel.setToolTipText(tooltip);
        }
        if (ComparisonTableModel.gIncludeGraphInTable) {
            fPlotDifferenceCheckBox.setSelected(comparisonNode.plotDifference());
            // The CDF box is the inverse of showHistogram, and smoothing counts as on for any
            // smooth value above zero.
            fShowCDF.setSelected(!comparisonNode.showHistogram());
            fSmooth.setSelected(comparisonNode.smooth() > 0);
            fTintSample.setSelected(comparisonNode.tintSample());
            fTintControls.setSelected(comparisonNode.tintControl());

            fIncludeSampleInMatchRatioControls.setSelected(comparisonNode.includeSampleInMatchRatioControls());
            fIncludeSampleInMatchRatioControls.setVisible(comparisonNode.canCalculateMatchRatio());
            fMergeControlHistograms.setSelected(comparisonNode.mergeMultipleControls());
            // Merging is only enabled when there are two or more controls.
            fMergeControlHistograms.setEnabled(controlPops.size() > 1);
        }
    }

    /**
     * Returns a fixed explanation naming the parent population as the gold standard, or an empty
     * string when measures are off or cannot be calculated. The list argument does not affect the
     * result.
     */
    private String getTooltipText(List <PopNode> controlPops) {
        String tooltip = "";
        ComparisonNode comparisonNode = fController.getComparisonNode();
        if (comparisonNode.includeMeasureStats() && comparisonNode.canCalculateMeasures()) {
            tooltip += "FMeasure statistic calculated with " + comparisonNode.getParentPop().getName() + " as the gold standard.  ";
            tooltip += "MatchRatio statistic calculated as the consensus of all populations";
        }
        return tooltip;
    }

    private String getControlTable(List <PopNode> controlPops) {
        // The TreeSet orders controls alphabetically by their display text, and two controls with
        // identical text collapse into a single entry.
        SortedSet <PopNode> sortedByText = new TreeSet <PopNode>(new Comparator <PopNode>() {
            @Override
            public int compare(PopNode popNode, PopNode popNode1) {
                String mySample = getNodeText(popNode);
                String otherText = getNodeText(popNode1);
                int result = mySample.compareTo(otherText);
                return result;
            }
        });
        sortedByText.addAll(controlPops);
        List <PopNode> list = new ArrayList <PopNode>(sortedByText);
        ComparisonNode comparisonNode = fController.getComparisonNode();
        String s = "<table>\n<tr>\n";
        // Each row holds nrows+1 cells, where nrows is the count divided by 4. countDown starts at
        // nrows, drops by one per cell, and a new row opens after the cell seen at zero. For 10
        // controls nrows is 2, giving rows of 3, 3, 3 and 1 cells. With fewer than 4 controls
        // nrows is 0, so each control gets its own row.
        int ncols = 4;
        int nrows = list.size() / ncols;
        int countDown = nrows;
        for (int i = 0; i < list.size(); i++) {
            PopNode pop = list.get(i);
            s += "<td>";
            // Each cell's text takes the colour the comparison node assigns to that control
            // population.
            String color = ColorUtil.colorToString(comparisonNode.getColorForControlPop(pop));
            s += "<font color=";
            s += color;
            s += ">";
            String nodeText = getNodeText(pop);
            s += nodeText;
            s += " ";
            // The three statistics are appended only when measures are enabled and calculable, and
            // each one only when its value is non-empty, so a cell can show any subset of them.
            if (comparisonNode.includeMeasureStats() && comparisonNode.canCalculateMeasures()) {
                String fmeasure = comparisonNode.getStatValueForControlPop(pop, "FMeasure");
                if (fmeasure != null && !fmeasure.isEmpty()) {
                    s += " <br><i>FMeasure: " + fmeasure + "</i>";
                }
                String matchRatio = comparisonNode.getStatValueForControlPop(pop, "MatchRatio");
                if (matchRatio != null && !matchRatio.isEmpty()) {
                    s += " <i>MatchRatio: " + matchRatio + "</i>";
                }
                String vmeasure = comparisonNode.getStatValueForControlPop(pop, "VMeasure");
                if (vmeasure != null && !vmeasure.isEmpty()) {
                    s += " <i>VMeasure: " + vmeasure + "</i>";
                }
            }
            s += "</font></td>";
            if (countDown == 0) {
                countDown = nrows;
                s += "</tr><tr>";
            } else
                countDown--;
        }
        s += "</tr>\n</table>\n";
        return s;
    }

    /**
     * The display text is the sample descriptor followed by "/" and each element of the node's
     * full path. For example, descriptor S1 with path [Lymph, CD4] gives S1/Lymph/CD4. Each path
     * element is cast to CharSequence, and any other type would throw.
     */
    private String getNodeText(ParentNode p) {
        StringWriter stringWriter = new StringWriter();
        stringWriter.append(p.getSample().getDescriptor());
        List fullPath = p.getFullPath();
        if (fullPath.size() > 0) {
            for (int i = 0; i < fullPath.size(); i++) {
                CharSequence gn = (CharSequence) fullPath.get(i);
                stringWriter.append("/").append(gn);
            }
        }
        return stringWriter.toString();
    }

    /**
     * Fixed sizes, independent of content: 550 by 400 for the window, and 550 by 200 for the panel
     * below.
     */
    public Dimension getWindowSize() {
        return new Dimension(550, 400);
    }

    protected Dimension getPanelSize() {
        return new Dimension(550, 200);
    }

    /**
     * Previous and next sibling navigation is enabled only when the comparison node reports
     * equivalent nodes; either action may be absent, so each one is null-checked.
     */
    private void adjustButtons() {
        boolean anyEquivalentNodes = fController.getComparisonNode().anyEquivalentNodes();
        FJAction gotoNext = fController.getMoveToSiblingNextAction();
        FJAction gotoPrevious = fController.getMoveToSiblingPreviousAction();
        if (gotoNext != null)
            gotoNext.setEnabled(anyEquivalentNodes);
        if (gotoPrevious != null)
            gotoPrevious.setEnabled(anyEquivalentNodes);
    }

    /**
     * Highlights the whole panel in blue while a drag is over it.
     */
    public void dragEnter(DropTargetDragEvent dtde) {
        setBorder(BorderFactory.createLineBorder(Color.BLUE, 2));
    }

    /**
     * The event is not used, which lets the constructor and refresh call this with null to restore
     * the background-coloured border.
     */
    public void dragExit(DropTargetEvent evt) {
        setBorder(BorderFactory.createLineBorder(getBackground(), 2));
    }

    public void dragOver(DropTargetDragEvent dtde) {
    }

    public void mouseMoved(MouseEvent e) {
        repaint();
    }

    public void mouseEntered(MouseEvent e) {
    }

    /**
     * Accepts only drags that offer string data, but the nodes themselves come from the workspace
     * view's current dragging list, not from the transferred string. A node from another workspace
     * triggers a rejection while the loop goes on, non-population nodes are skipped, and the
     * collected populations go to addControlPops with false. Any exception is printed, logged and
     * answered with a rejection.
     */
    public void drop(DropTargetDropEvent evt) {
        // Drops the drag highlight entirely; refresh puts the background-coloured border back
        // through dragExit.
        setBorder(null);
        Transferable transferable = null;
        try {
            transferable = evt.getTransferable();
        } catch (InvalidDnDOperationException exc) {
            // If the transferable is unavailable, the method returns before any accept or
            // completion call.
            return;
        }
        try {
            if (transferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                evt.acceptDrop(DnDConstants.ACTION_COPY);
                Object o = transferable.getTransferData(DataFlavor.stringFlavor);
                evt.getDropTargetContext().dropComplete(true);
                List <AppNode> list = getWorkspace().getView().getDraggingNodeList();
                if (list == null)
                    evt.rejectDrop();
                else {
                    ListIterator <AppNode> it = list.listIterator();
                    List <PopNode> droppedPops = new ArrayList <PopNode>();
                    while (it.hasNext()) {
                        AppNode appNode = it.next();
                        if (appNode.getWorkspace() != getWorkspace())
                            evt.rejectDrop();
                        else if (appNode instanceof PopNode) {
                            PopNode popNode = (PopNode) appNode;
                            droppedPops.add(popNode);
                        }
                    }
                    fController.addControlPops(droppedPops, false);
                }
            } else {
                evt.rejectDrop();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.error("Exception" + e.getMessage());
            evt.rejectDrop();
        }
        evt.getDropTargetContext().dropComplete(true);
    }

    /**
     * dragExit clears any leftover highlight first, then both labels are rebuilt from the current
     * comparison node, and finally the sibling navigation is re-enabled or disabled.
     */
    public void refresh() {
        dragExit(null);
        setSampleCtrlText();
        setSamplePopulationText();
        adjustButtons();
    }

    public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    /**
     * Icon-only buttons for moving to the parent, the previous sibling and the next sibling, laid
     * out left to right and taken from the controller's action manager.
     */
    public Component createNavigationPanel() {
        Component showParent = GuiFactory.makeIconButton(fController.getActionManager().getMoveToParentAction(), false);
        Component previous = GuiFactory.makeIconButton(fController.getActionManager().getMoveToSiblingPreviousAction(), false);
        Component next = GuiFactory.makeIconButton(fController.getActionManager().getMoveToSiblingNextAction(), false);
        return SwingUtil.hbox(showParent, previous, next);
    }
}
