/*
 * Builds merged quadrant and rectangle gates from existing single-parameter range gates on the
 * same parent population. mergeAutoQuadGates opens a dialog where the user picks one shared
 * parameter for each of one or two populations and chooses between a valley point and a percentage
 * threshold. On OK, createPopNode bisects each population on its parameter, and mergeBisectorGates
 * turns the two resulting splits into one two-dimensional quad graph. mergeRangeGates does the
 * same for range limits, producing a single named rectangle gate. The class also acts as a
 * HistogramOwner so that a histogram query can hand back the histogram that the threshold path
 * reads.
 */
package com.zaldaza.fensaza.application.workspace.mergegates;

import com.zaldaza.fensaza.application.engine.HistogramRequest;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.SpiderPoint;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.fensaza.core.gates.RangeGateCreator;
import com.zaldaza.fensaza.core.gates.RectGate;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.histogram.HistogramOwner;
import com.zaldaza.fensaza.core.histogram.HistogramQueryCallback;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.dialogs.GateNamerDialog;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJButtonGroup;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJRadioButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MergeGate implements HistogramOwner {
    /**
     * Histogram consumed by the threshold path of createPopNode; it is only assigned through
     * setHistogram.
     */
    private Histogram fXHisto;

    /**
     * Help page opened by the dialog's help button.
     */
    String documentationURL = "https://docs.example/graphs-and-gating/advanced-gates/auto-merged-quad-gate/";

    /**
     * Current contents of the two parameter combo boxes; the combo listener rebuilds them so that
     * neither list offers the other's selection.
     */
    List<ParameterID> combo1Items;
    List<ParameterID> combo2Items;

    /**
     * Expects range-gated populations that share one parent, with x-axis parameters read from each
     * GraphSpec; it returns without building anything unless two distinct parameters are found.
     */
    public void mergeBisectorGates(NodeList popNodes, boolean makeCurly)
    {
        //Get data and create the new quad graph
        GraphSpec xgsp = null;
        GraphSpec ygsp = null;
        // Double.MIN_VALUE marks "not yet found"; a real gate limit that equals it would be
        // treated as unset.
        double xPct = Double.MIN_VALUE;
        double yPct = Double.MIN_VALUE;

        String xparam = "";

        for (AppNode node : popNodes)
        {
            GraphSpec gspec = ((PopNode) node).getGraphSpec();
            // After the first parameter is taken, nodes on that same parameter are skipped, so the
            // y threshold comes from the first node on a different parameter.
            if (xparam.isEmpty() || !xparam.equals(gspec.getAxisName(true))) {
                RangeGate r = (RangeGate) ((PopNode) node).getGate();
                if (xPct == Double.MIN_VALUE) {
                    // The gate's quadrant ID picks the edge: for quad 1 the lower limit is the
                    // split point, otherwise the upper limit; e.g. a quad-1 gate spanning 200 to
                    // 1000 yields 200.
                    if (((PopNode) node).getGate().getQuadID() == 1)
                        xPct = r.getMin();
                    else
                        xPct = r.getMax();
                    xgsp = gspec;
                    xparam = gspec.getAxisName(true);
                } else if (yPct == Double.MIN_VALUE) {
                    if (((PopNode) node).getGate().getQuadID() == 1)
                        yPct = r.getMin();
                    else
                        yPct = r.getMax();
                    ygsp = gspec;
                }
            }

        }
        // Only one distinct parameter was seen, so there is no second axis to build a quad from.
        if (ygsp == null)
            return;

        AppNode parentNode = popNodes.get(0).getParent();
        // The new graph plots the first parameter on x and the second on y, as a pseudocolor plot
        // under the shared parent.
        GraphSpec gspec = new GraphSpec(xgsp.getAxisName(true), ygsp.getAxisName(true), DisplayType.Pseudocolor);
        GateWinController ctrllr = new GateWinController((GraphNode) parentNode, gspec);
        ctrllr.init(new Point(0, 0));
        GraphEditor editor = new GraphEditor(parentNode.getWorkspace(), ctrllr);

        Sample s = parentNode.getSample();
        s.getParameter(gspec.getXAxisName());
        if (!gspec.is1D())
            s.getParameter(gspec.getYAxisName());

        CoordinateTransformer ct = editor.getCoordinateTransformer();
        // The two thresholds are in scale units and become a frame-pixel center point for the
        // quadrant crosshair.
        Point centerPoint = new Point(ct.scaleToFrameX(xPct), ct.scaleToFrameY(yPct));

        // A curly quad also needs initial edge points derived from the center; a plain quad passes
        // null for them.
        if (makeCurly)
        {
            SpiderPoint keyPoints = editor.getCrosshairLayer().getInitialEdgePointsForCurlyQuad(centerPoint);
            editor.makeQuadsWithoutGraphPanel(centerPoint, keyPoints, makeCurly);
        }
        else
            editor.makeQuadsWithoutGraphPanel(centerPoint, null, makeCurly);

    }

    /**
     * Opens a non-modal frame; all gate creation happens later in the OK listener, so this method
     * returns as soon as the frame is shown.
     */
    public void mergeAutoQuadGates(NodeList nodeList)
    {
        Set<Sample> samples = new HashSet<Sample>();
        for (AppNode node : nodeList)
        {
            samples.add(node.getSample());
        }
        // More than two distinct samples cannot be paired onto two axes, so no dialog is shown.
        if (samples.size() > 2) {
            return;
        }

        final FJFrame frame = new FJFrame();
        final FJButton ok = new FJButton("OK");
        final FJButton cancel = new FJButton("Cancel");

        final FJPanel parameterPanels = new FJPanel();
        parameterPanels.add(Box.createRigidArea(BoxConstants.SPACE5));

        final AppNode node1 = nodeList.get(0);
        // With a single node, both axes bisect the same population, each on its own chosen
        // parameter.
        final AppNode node2 = nodeList.size() == 1 ? nodeList.get(0) : nodeList.get(1);

        final FJHelpAction helpAction = new FJHelpAction("string.help.tooltip", documentationURL, node1.getWorkspace());
        final FJButton helpButton = GuiFactory.makeHelpButton(helpAction);
        HBox helpHbox = new HBox(Box.createHorizontalGlue(), helpButton);

        // only offer parameters present in both samples
        List<ParameterID> parametersToShow = node1.getSample().getParameterIDs(true, false);
        List<ParameterID> node2Parameters = node2.getSample().getParameterIDs(true, false);
        // Iterates over a copy because entries are removed from parametersToShow while looping.
        for (ParameterID pID : new ArrayList<ParameterID>(parametersToShow))
        {
            if (!node2Parameters.contains(pID))
                parametersToShow.remove(pID);
        }

        // The cast relies on getParameterIDs returning an ArrayList.
        combo1Items = new ArrayList<ParameterID>(sortParameters((ArrayList<ParameterID>) parametersToShow));
        combo2Items = new ArrayList<ParameterID>(sortParameters((ArrayList<ParameterID>) parametersToShow));

        final FJComboBox panel1Combo = new FJComboBox(combo1Items);
        final FJLabel panel1Label = new FJLabel("Parameter 1");

        final VBox panel1 = new VBox(new HBox(panel1Label), panel1Combo);

        final FJPanel panel1Panel = new FJPanel();
        panel1Panel.add(panel1);

        parameterPanels.add(panel1Panel, "North");

        final FJComboBox panel2Combo = new FJComboBox(combo2Items);
        final FJLabel panel2Label = new FJLabel("Parameter 2");

        final VBox panel2 = new VBox(new HBox(panel2Label), panel2Combo);

        // Both combos start from the same sorted list, so they usually open on the same item and
        // OK begins disabled.
        if (panel1Combo.getSelectedItem() == panel2Combo.getSelectedItem())
            ok.setEnabled(false);

        // Shared by both combos: it compares the selections by reference, then rebuilds each list
        // from the full parameter set minus the other combo's selection and restores both
        // selections.
        ActionListener comboListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                //Get the selected combo items and disable the OK button if they are the same
                ParameterID combo1Item = (ParameterID) panel1Combo.getSelectedItem();
                ParameterID combo2Item = (ParameterID) panel2Combo.getSelectedItem();
                if (combo1Item == combo2Item)
                    ok.setEnabled(false);
                else
                    ok.setEnabled(true);

                //populate array of combo box lists without the item that the other one has selected
                combo1Items.clear();
                // Rebuilding from parametersToShow each time returns an item to the list once the
                // other combo stops selecting it.
                combo1Items.addAll(sortParameters((ArrayList<ParameterID>) parametersToShow));
                combo1Items.remove(combo2Item);

                combo2Items.clear();
                combo2Items.addAll(sortParameters((ArrayList<ParameterID>) parametersToShow));
                combo2Items.remove(combo1Item);

                //remove and set the contents
                panel1Combo.removeAllItems();
                panel1Combo.addAll(combo1Items);
                panel1Combo.setSelectedItem(combo1Item);

                panel2Combo.removeAllItems();
                panel2Combo.addAll(combo2Items);
                panel2Combo.setSelectedItem(combo2Item);

            }
        };

        panel1Combo.addActionListener(comboListener);

        panel2Combo.addActionListener(comboListener);

        final FJPanel panel2Panel = new FJPanel();
        panel2Panel.add(panel2);
        parameterPanels.add(panel2Panel, "Center");

        // for the quad inputs
        final FJPanel userInputPanel = new FJPanel();

        final FJRadioButton valleyPointRButton = new FJRadioButton("Use Valley Point");
        final FJRadioButton thresholdRButton = new FJRadioButton("Use Threshold");
        valleyPointRButton.setToolTipText("Use the peak finding algorithm to determine the valley point between the positive and negative populations of bimodally distributed parameters");
        thresholdRButton.setToolTipText("\u2018% of cells expected to be positive\u2019 ");
        new FJButtonGroup(valleyPointRButton, thresholdRButton);
        // Valley point is the default, which is why the threshold field is disabled below.
        valleyPointRButton.setSelected(true);

        final HBox bisectorMethodHBox = new HBox(valleyPointRButton, thresholdRButton);

        userInputPanel.add(bisectorMethodHBox);

        // Accepts 0 to 100 with two decimals; the start value of 0.5 means half a percent, not
        // half.
        RangedDoubleTextField d = new RangedDoubleTextField(0.0, 100.0, new IntlFormatter(2));
        d.setValue(0.5);

        final RangedDoubleTextField thresholdTextField = d;// used to get the % quad

        final FJLabel thresholdLabel = new FJLabel("Treshold for the Bisector Gates (0% to 100%): ");
        final HBox thresholdInputBox = new HBox(thresholdLabel, thresholdTextField);
        thresholdTextField.setEnabled(false);
        userInputPanel.add(thresholdInputBox);

        final FJCheckBox isCurlyCheckbox = new FJCheckBox("Make Curly Quad");
        final HBox isCurlyHBox = new HBox(isCurlyCheckbox);

        // Enables the threshold field only while the threshold method is selected; it is
        // registered on both radio buttons.
        ChangeListener checkBoxListener = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                if (valleyPointRButton.isSelected())
                    thresholdTextField.setEnabled(false);
                else
                    thresholdTextField.setEnabled(true);
            }
        };

        valleyPointRButton.addChangeListener(checkBoxListener);
        thresholdRButton.addChangeListener(checkBoxListener);

        userInputPanel.add(isCurlyHBox);

        final HBox okCancelHBox = new HBox(ok, cancel);
        userInputPanel.add(okCancelHBox);

        frame.setLayout(new BorderLayout());
        frame.setBounds(new Rectangle(100, 100, 300, 800));

        final HBox everythingBox = new HBox(Box.createRigidArea(BoxConstants.SPACE5), new VBox(helpHbox, parameterPanels, userInputPanel), Box
                .createRigidArea(BoxConstants.SPACE5));

        frame.add(everythingBox);
        frame.setVisible(true);
        frame.pack();
        frame.setTitle("Auto Merge Gate");

        // Runs both bisections, collects the resulting child populations in order (first
        // population first) and hands them to mergeBisectorGates.
        ok.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent arg0)
            {
                // An empty string tells createPopNode to use the histogram valley instead of a
                // percentage.
                String percentileString = valleyPointRButton.isSelected() ? ""
                        : thresholdTextField.getText();

                List<PopNode> bisectorNode1 = createPopNode((PopNode) node1, (ParameterID) panel1Combo.getSelectedItem(), percentileString);
                List<PopNode> bisectorNode2 = createPopNode((PopNode) node2, (ParameterID) panel2Combo.getSelectedItem(), percentileString);

                NodeList nodeList = new NodeList();
                if (bisectorNode1 != null) {
                    for (AppNode node : bisectorNode1)
                        nodeList.add(node);
                }
                for (AppNode node : bisectorNode2)
                    nodeList.add(node);

                // The first node's children supply the x threshold and the second node's children
                // the y threshold, because mergeBisectorGates takes its x axis from the first node
                // it sees.
                mergeBisectorGates(nodeList, isCurlyCheckbox.isSelected());

                frame.dispose();

            }

        });

        cancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0)
            {
                frame.dispose();
            }
        });
    }

    /**
     * Groups parameters by name prefix without sorting inside a group: names starting with FSC or
     * SSC first, then Comp, then the rest, each in input order; e.g. [Comp-A, FSC-A, B, SSC-H]
     * becomes [FSC-A, SSC-H, Comp-A, B].
     */
    private ArrayList<ParameterID> sortParameters(ArrayList<ParameterID> parametersToSort)
    {
        ArrayList<ParameterID> sortedParameters = new ArrayList<>();

        //Scatter parameters first
        List<ParameterID> scatter = new ArrayList<>();
        List<ParameterID> comps = new ArrayList<>();
        List<ParameterID> uncomps = new ArrayList<>();

        for (ParameterID pid : parametersToSort)
        {
            if (pid.toString().startsWith("FSC") || pid.toString().startsWith("SSC"))
                scatter.add(pid);
            else if (pid.toString().startsWith("Comp"))
                comps.add(pid);
            else
                uncomps.add(pid);

        }

        sortedParameters.addAll(scatter);
        sortedParameters.addAll(comps);
        sortedParameters.addAll(uncomps);

        return sortedParameters;
    }

    /**
     * Same pairing scheme as mergeBisectorGates, but it keeps each range gate's full min and max
     * and builds one rectangle gate instead of quadrants.
     */
    public void mergeRangeGates(NodeList popNodes)
    {
        //Get data and create the new quad graph
        GraphSpec xgsp = null;
        GraphSpec ygsp = null;
        // Each Point packs a range, with x holding the minimum and y the maximum; the int casts
        // truncate, so 12.7 to 250.3 becomes (12, 250).
        Point xPct = null;
        Point yPct = null;

        String xparam = "";

        for (AppNode node : popNodes)
        {
            GraphSpec gspec = ((PopNode) node).getGraphSpec();
            if (xparam.isEmpty() || !xparam.equals(gspec.getAxisName(true))) {
                RangeGate r = (RangeGate) ((PopNode) node).getGate();
                if (xPct == null) {
                    // GraphSpecs are compared by reference, so two equal but distinct specs still
                    // count as different.
                    if (xgsp != gspec) {
                        xPct = new Point((int) r.getMin(), (int) r.getMax());
                        xgsp = gspec;
                        xparam = gspec.getAxisName(true);
                    }
                } else if (yPct == null) {
                    if (ygsp != gspec && gspec != xgsp) {
                        yPct = new Point((int) r.getMin(), (int) r.getMax());
                        ygsp = gspec;
                    }
                }
            }

        }
        if (ygsp == null)
            return;

        if (xPct == null || yPct == null)
            return;

        AppNode parentNode = popNodes.get(0).getParent();
        GraphSpec gspec = new GraphSpec(xgsp.getAxisName(true), ygsp.getAxisName(true), DisplayType.Pseudocolor);
        GateWinController ctrllr = new GateWinController((GraphNode) parentNode, gspec);
        ctrllr.init(new Point(0, 0));

        // The rectangle gate is attached to the controller's population on the same two axes as
        // the new graph.
        RectGate gate = new RectGate(ctrllr.getPopNode(), xgsp.getAxisName(true), ygsp.getAxisName(true));

        // initialize the gate
        gate.setXMin(xPct.x);
        gate.setXMax(xPct.y);
        gate.setYMin(yPct.x);
        gate.setYMax(yPct.y);

        Sample sample = ctrllr.getSample();
        Workspace ws = ctrllr.getWorkspace();

        final JFrame frame = new JFrame();

        // Asks the user for the gate name; that name labels the new population and selects its
        // figure.
        final GateNamerDialog dlog = new GateNamerDialog("rectangle gate", (PopNode) parentNode, false, false, Color.green, true, frame);
        final String gateName = dlog.getName();

        // The new population is added under the controller's node, then updated so its statistics
        // are computed before the figure list and sample tree are rebuilt.
        PopNode newPopNode = new PopNode(gateName, gate, gspec, ws, sample);
        ws.getNodeMgr().addNewChildNode(newPopNode, ctrllr.getPopNode());
        newPopNode.update();

        ctrllr.makeForegroundFigList();
        ctrllr.selectFig(gateName);
        ws.getView().getSTreeMgr().rebuildSampleTree();
    }

    /**
     * Bisects a population at the scale value for the given percentage; returns null when the node
     * is not a PopNode.
     */
    public List<PopNode> createBifurgate(AppNode node, ParameterID parameter, String stringPercentile)
    {
        // The input is the share expected to be positive, so it is converted to the percentile of
        // the split point; e.g. "30" gives 70. A non-numeric string throws NumberFormatException.
        double inPercentile = 100.0 - Double.parseDouble(stringPercentile);
        List<PopNode> nodeList = null;
        if (node instanceof PopNode) {
            PopNode parentNode = (PopNode) node;
            GParameter p = parentNode.getSample().getParameter(parameter);

            Histogram histo = parentNode.getHistogram(p.getName());

            Transform t = p.getTransform();
            // The percentile is passed on the 0 to 100 scale here, unlike createPopNode, which
            // divides by 100 first.
            double index = t.percentileToScale(inPercentile, histo);

            final RangeGateCreator c = new RangeGateCreator(parentNode);
            nodeList = c.createBisectingChildren(p, index);

            node.update();
            node.getWorkspace().getViewMgr().inval();
        }

        return nodeList;
    }

    /**
     * Walks the histogram from the low end until the cumulative count reaches the requested share
     * and returns that channel, adjusted by a fraction.
     */
    public double channelPercentile(double inPercentile, PopNode node, GParameter p)
    {
        Histogram histo = node.getHistogram(p.getName());
        // Values of 1 or more are read as percentages and values below 1 as fractions, so 50 and
        // 0.5 both mean half, while 1.0 becomes 0.01.
        if (inPercentile >= 1.0)
            inPercentile /= 100.0;
        double portion = inPercentile * (histo.getCount());

        int prevChannelWithEvents = 0;
        int nBuckets = histo.getRange().getMax();
        int seen = 0; //accumulator
        int i = 0;
        // prevChannelWithEvents tracks the last non-empty channel passed before the target count
        // was reached.
        while (seen < portion && i < nBuckets) {
            seen += histo.getValue(i);
            if (seen < portion && histo.getValue(i) > 0) {
                prevChannelWithEvents = i;
            }
            i++;
        }
        // Steps back to the channel whose events reached the target; e.g. counts [4,4,4,4] with
        // portion 6 stop with i at 1.
        --i;
        if (i == 0)
            return 0;
        if (i >= nBuckets)
            return nBuckets - 1;

        // compute fraction to subtract
        double eventsInCrossoverChannel = histo.getValue(i - 1);
        double eventsIntoChannel = seen - portion;
        double fraction = eventsInCrossoverChannel > 0 ? eventsIntoChannel
                / eventsInCrossoverChannel
                : 0;
        fraction *= i - 1 - prevChannelWithEvents;

        return i - fraction;

    }

    /**
     * Mirror of channelPercentile that counts down from the top channel until the upper share of
     * events is covered.
     */
    public double channelPercentileFromEnd(double inPercentile, PopNode node, GParameter p)
    {
        Histogram histo = node.getHistogram(p.getName());

        if (inPercentile >= 1.0)
            inPercentile /= 100.0;
        // The target uses the population's event count, not the histogram's; e.g. 90 becomes 0.9,
        // so the top 10% of events is collected.
        double portion = (1 - inPercentile) * node.getCount();

        System.out.println("histo count : " + histo.getCount());
        System.out.println("node count : " + node.getCount());
        System.out.println("node total : " + node.getTotal());
        int nBuckets = histo.getRange().getMax();
        int seen = 0; //accumulator
        int i = nBuckets - 1;
        while (seen < portion && i >= 0) {
            seen += histo.getValue(i);
            --i;
        }
        // The loop decrements after adding each channel, so the returned index sits one below the
        // last channel counted.
        return i;
    }

    /**
     * Bisects one population on the chosen parameter and returns the resulting positive and
     * negative children.
     */
    private List<PopNode> createPopNode(PopNode node, ParameterID selectedParameterID, String stringPercentile)
    {
        GParameter xParam = node.getSample().getParameter(selectedParameterID);
        List<PopNode> bisector = new ArrayList<PopNode>();

        String xaxisName = xParam.getName();

        double xMin = 0.0d;
        double xMax = 0.0d;

        double yMin = 0.0;

        // Threshold path: the percentage is converted to a split percentile; e.g. "20" gives 80,
        // so xMin becomes 80 and xMax 100.
        if (!stringPercentile.isEmpty()) {
            double inPercentile = 100.0 - Double.parseDouble(stringPercentile);

            boolean percentileX = true;
            xMin = inPercentile;
            xMax = 100.0;

            // The query callback receives this object as its HistogramOwner; fXHisto, read below,
            // is only assigned in setHistogram.
            HistogramRequest request = new HistogramRequest(node, xaxisName, 0);

            if (request != null) {
                Query query = new Query(request, new HistogramQueryCallback(this, xaxisName));
                query.executeQuery();
            }

            if (percentileX) {
                Transform t = xParam.getTransform();
                // Both bounds are divided by 100 here, so 80 and 100 become the 0.8 and 1.0
                // percentiles of fXHisto.
                xMax = t.percentileToScale(xMax / 100.0, fXHisto);
                xMin = t.percentileToScale(xMin / 100.0, fXHisto);
            }

            Sample sample = node.getSample();
            GraphSpec gspec = null;
            GateWinController ctrllr = null;
            if (sample != null) {
                // A one-parameter histogram graph gives the coordinate transform and editor that
                // place the quad split.
                gspec = new GraphSpec(xaxisName, "", DisplayType.Histogram);
                ctrllr = new GateWinController(node, gspec);
                ctrllr.init(new Point(0, 0));
            }

            CoordinateTransformer ct = ctrllr.getCoordinateTransformer();
            GraphEditor editor = ctrllr.getGraphPanel().getGraphEditor();
            double x = ct.scaleToFrameX(xMin);
            double y = ct.scaleToFrameY(yMin);
            // The split point is at xMin on x and at y scale 0.
            editor.makeQuads(new Point((int) x, (int) y), null);

            // The children made by makeQuads are found by name, the parameter's stain followed by
            // "+" or "-", so other children with those names would also be collected.
            for (AppNode childNode : node.getChildren())
            {
                if (childNode.getName().equals(xParam.getStain() + "+") || childNode.getName().equals(xParam.getStain() + "-"))
                    bisector.add((PopNode) childNode);
            }
        } else
        {
            // Valley path: splits at the histogram's valley channel, converted to scale units
            // using the histogram's bucket count.
            final RangeGateCreator c = new RangeGateCreator(node);
            Histogram histo = node.getHistogram(xParam.getName());
            int valleyChannel = histo.getValleyChannel();

            //Channel
            double bisectingPoint = xParam.channelToScale(valleyChannel, histo.getNBuckets());

            bisector = c.createBisectingChildren(xParam, bisectingPoint);
            node.update();
            node.getWorkspace().getViewMgr().inval();
        }

        return bisector;
    }

    /**
     * Returns null, so this owner supplies no sample of its own.
     */
    @Override
    public Sample getSample()
    {
        return null;
    }

    @Override
    public Histogram getHistogram()
    {
        return fXHisto;
    }

    /**
     * Called with the histogram that createPopNode's threshold path reads as fXHisto.
     */
    @Override
    public void setHistogram(Histogram histogram)
    {
        fXHisto = histogram;
    }

}
