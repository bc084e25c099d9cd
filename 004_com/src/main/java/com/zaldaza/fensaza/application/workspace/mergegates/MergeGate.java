/*
 * Merges gates drawn on single parameters into two-dimensional gates in the workspace node tree.
 * mergeRangeGates pairs the ranges of two range gates on different axes and builds a rectangle
 * gate under the first node's parent. mergeBisectorGates pairs the cut points of two bisector
 * gates and places a quad crosshair, plain or curly, at that point. mergeAutoQuadGates opens a
 * frame where the user picks two parameters the samples share and a split method; on OK,
 * createPopNode splits each node and the resulting children go to mergeBisectorGates. As a
 * HistogramOwner, this object is handed to a HistogramQueryCallback, and createPopNode then reads
 * fXHisto, the field setHistogram fills.
 */
package com.zaldaza.fensaza.application.workspace.mergegates;

import com.zaldaza.fensaza.application.engine.HistogramRequest;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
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
import com.zaldaza.fensaza.core.nodes.ParentNode;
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
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MergeGate implements HistogramOwner {

    /**
     * Holds whatever histogram was last stored by setHistogram; createPopNode reads it right after
     * running its histogram query.
     */
    private Histogram fXHisto;


    /**
     * Current item lists of the two parameter boxes in the merge dialog; the shared combo listener
     * rebuilds both so each box leaves out the other box's selection.
     */
    List<ParameterID> combo1Items;
    List<ParameterID> combo2Items;
    String documentationURL = "https://docs.example/graphs-and-gating/advanced-gates/auto-merged-quad-gate/";

    /**
     * Walks the nodes in order, each cast to a PopNode whose gate is a RangeGate. The first node
     * gives the X axis and cut p0; later nodes on that same axis are skipped; the first node on
     * another axis gives the Y axis and cut p1. Quad ID 1 takes the gate's min, any other takes
     * its max. Example: FL1 with quad 1 and min 200, then FL2 with quad 2 and max 350, gives the
     * point (200, 350) in scale units. Without a second axis it returns and creates nothing.
     */
    public void mergeBisectorGates(NodeList nodes, boolean isCurly) {
        GraphSpec gsFirst = null;
        GraphSpec gsSecond = null;

        // Double.MIN_VALUE is used as the not-yet-set marker for both cut points.
        double p0 = Double.MIN_VALUE;
        double p1 = Double.MIN_VALUE;

        String firstAxis = "";
        for (AppNode node : nodes) {
            GraphSpec gs = ((PopNode) node).getGraphSpec();
            // A node on the same X axis as the first one cannot supply the second cut, so it is
            // passed over.
            if (!firstAxis.isEmpty() && (firstAxis.equals(gs.getAxisName(true)))) {
                continue;
            }

            RangeGate rg = (RangeGate) ((PopNode) node).getGate();
            if (p0 == Double.MIN_VALUE) {
                if (((PopNode) node).getGate().getQuadID() == 1) {
                    p0 = rg.getMin();
                } else {
                    p0 = rg.getMax();
                }
                gsFirst = gs;
                firstAxis = gs.getAxisName(true);
                continue;
            }

            if (p1 == Double.MIN_VALUE) {
                if (((PopNode) node).getGate().getQuadID() == 1) {
                    p1 = rg.getMin();
                } else {
                    p1 = rg.getMax();
                }
                gsSecond = gs;
            }
        }

        if (gsSecond == null) {
            return;
        }

        // The first node's parent must be a GraphNode; the new pseudocolor spec puts the first
        // axis on X and the second on Y.
        GraphNode gNode = (GraphNode) nodes.get(0).getParent();
        GraphSpec graphSpec = new GraphSpec(gsFirst.getAxisName(true), gsSecond.getAxisName(true), DisplayType.Pseudocolor);
        GateWinController gwc = new GateWinController(gNode, graphSpec);
        gwc.init(new Point(0, 0));
        GraphEditor graph = new GraphEditor(gNode.getWorkspace(), gwc);

        Sample sample = gNode.getSample();
        GParameter gp1 = sample.getParameter(graphSpec.getXAxisName());
        GParameter gp2 = graphSpec.is1D() ? null : sample.getParameter(graphSpec.getYAxisName());
        CoordinateTransformer ct = graph.getCoordinateTransformer();

        // The two cuts are mapped from scale values to frame pixels through the new editor's
        // transformer; this point becomes the crosshair centre.
        Point p = new Point(ct.scaleToFrameX(p0), ct.scaleToFrameY(p1));

        // A curly quad needs starting edge points from the crosshair layer; a plain quad passes
        // null instead.
        if (isCurly) {
            graph.makeQuadsWithoutGraphPanel(p, graph.getCrosshairLayer().getInitialEdgePointsForCurlyQuad(p), isCurly);
        } else {
            graph.makeQuadsWithoutGraphPanel(p, null, isCurly);
        }
    }


    // autoQuad in 2 different samples Here
    public void mergeAutoQuadGates(NodeList nodes) {

        // Gathers the distinct samples behind the selected nodes; with more than two, the method
        // returns without opening the dialog.
        Set autoSet = new HashSet();

        for (AppNode node : nodes) {
            autoSet.add(node.getSample());
        }

        if (autoSet.size() > 2) {
            return;
        }

        FJFrame frame = new FJFrame();
        FJButton aButton = new FJButton("OK");
        FJButton mButton = new FJButton("Cancel");

        FJPanel mainPanel = new FJPanel();
        mainPanel.add(Box.createRigidArea(BoxConstants.SPACE5));
        AppNode node1 = nodes.get(0);
        AppNode node2;

        // With a single selected node, both parameter choices apply to that same node.
        if (nodes.size() == 1) {
            node2 = nodes.get(0);
        } else {
            node2 = nodes.get(1);
        }
        FJButton help = GuiFactory.makeHelpButton(new FJHelpAction("string.help.tooltip", documentationURL, node1.getWorkspace()));
        HBox helpBox = new HBox(Box.createHorizontalGlue(), help);


        List parameterID1 = node1.getSample().getParameterIDs(true, false);
        List parameterID2 = node2.getSample().getParameterIDs(true, false);

        // keep only the parameters both samples share
        for (Object o : new ArrayList<Object>(parameterID1)) {
            // The loop runs over a copy, so removing entries from parameterID1 here leaves it
            // holding only the shared parameters.
            if (!parameterID2.contains(o)) {
                parameterID1.remove(o);
            }
        }


        // Both boxes start from the same sorted shared list, so their first items match, which is
        // why OK starts disabled below.
        combo1Items = new ArrayList<>(sortParameters((ArrayList<ParameterID>) parameterID1));
        combo2Items = new ArrayList<>(sortParameters((ArrayList<ParameterID>) parameterID1));
        FJComboBox aPanel1 = new FJComboBox(combo1Items);
        FJLabel panelLabel1 = new FJLabel("Parameter 1");
        VBox panelVbox1 = new VBox(new HBox(panelLabel1), aPanel1);
        FJPanel aPanel = new FJPanel();
        aPanel.add(panelVbox1);
        mainPanel.add(aPanel, BorderLayout.NORTH);

        final FJComboBox aPanel2 = new FJComboBox(combo2Items);
        FJLabel panelLabel2 = new FJLabel("Parameter 2");

        VBox panelVbox2 = new VBox(new HBox(panelLabel2), aPanel2);

        // Reference comparison of the two initial selections; OK stays disabled until the user
        // picks two different parameters.
        if (aPanel1.getSelectedItem() == aPanel2.getSelectedItem()) {
            aButton.setEnabled(false);
        }

        // Shared by both boxes: OK is enabled only when the selections differ, then each list is
        // rebuilt from the full sorted shared list minus the other box's choice, and each box gets
        // its own choice back. Example: shared [FSC-A, Comp-FL1, FL2], box 1 on FSC-A and box 2 on
        // FL2, gives box 1 [FSC-A, Comp-FL1] and box 2 [Comp-FL1, FL2].
        ActionListener itemActionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ParameterID selectedItem1 = (ParameterID) aPanel1.getSelectedItem();
                ParameterID selectedItem2 = (ParameterID) aPanel2.getSelectedItem();

                if (selectedItem1 == selectedItem2) {
                    aButton.setEnabled(false);
                } else {
                    aButton.setEnabled(true);
                }

                // handle comboBox 1 items
                combo1Items.clear();
                combo1Items.addAll(sortParameters((ArrayList<ParameterID>) parameterID1));
                combo1Items.remove(selectedItem2);

                //handle comboBox 2 items
                combo2Items.clear();
                combo2Items.addAll(sortParameters((ArrayList<ParameterID>) parameterID1));
                combo2Items.remove(selectedItem1);

                aPanel1.removeAllItems();
                aPanel1.addAll(combo1Items);
                aPanel1.setSelectedItem(selectedItem1);

                aPanel2.removeAllItems();
                aPanel2.addAll(combo2Items);
                aPanel2.setSelectedItem(selectedItem2);
            }
        };

        aPanel1.addActionListener(itemActionListener);
        aPanel2.addActionListener(itemActionListener);

        aPanel = new FJPanel();
        aPanel.add(panelVbox2);
        mainPanel.add(aPanel, BorderLayout.CENTER);

        FJPanel dialogPanel = new FJPanel();

        // One button group picks how each parameter is split; valley point is the default, which
        // keeps the threshold field disabled.
        FJRadioButton peakFinding = new FJRadioButton("Use Valley Point");
        FJRadioButton percentDefined = new FJRadioButton("Use Threshold");
        peakFinding.setToolTipText(
                "Use the peak finding algorithm to determine the valley point between the positive and negative populations of bimodally distributed parameters");
        percentDefined.setToolTipText("‘% of cells expected to be positive’ ");
        FJButtonGroup methodGroup = new FJButtonGroup(peakFinding, percentDefined);
        peakFinding.setSelected(true);

        HBox conditionalMethodBox = new HBox(peakFinding, percentDefined);
        dialogPanel.add(conditionalMethodBox);

        // The field accepts 0 to 100 with two decimals; it starts at 0.5 and is disabled until Use
        // Threshold is chosen.
        RangedDoubleTextField txtBoxThreshold = new RangedDoubleTextField(0, 100, new IntlFormatter(2));
        txtBoxThreshold.setValue(.5);
        FJLabel lblClauseText = new FJLabel("Treshold for the Bisector Gates (0% to 100%): ");
        HBox percDefined = new HBox(lblClauseText, txtBoxThreshold);
        txtBoxThreshold.setEnabled(false);
        dialogPanel.add(percDefined);


        // Registered on both radio buttons, so the threshold field is enabled exactly while Use
        // Threshold is selected.
        ChangeListener changeListener = new ChangeListener() {
            public void stateChanged(ChangeEvent changeEvent) {
                if (peakFinding.isSelected()) {
                    txtBoxThreshold.setEnabled(false);
                } else {
                    txtBoxThreshold.setEnabled(true);
                }
            }
        };

        peakFinding.addChangeListener(changeListener);
        percentDefined.addChangeListener(changeListener);


        FJCheckBox chkIsCurly = new FJCheckBox("Make Curly Quad");
        dialogPanel.add(new HBox(chkIsCurly));
        dialogPanel.add(new HBox(aButton, mButton));

        frame.setLayout(new BorderLayout());
        frame.setBounds(new Rectangle(100, 100, 300, 800));

        frame.add(new HBox(Box.createRigidArea(BoxConstants.SPACE5), new VBox(helpBox, mainPanel, dialogPanel), Box.createRigidArea(BoxConstants.SPACE5)));
        frame.setVisible(true);
        frame.pack();
        frame.setTitle("Auto Merge Gate");

        // An empty threshold string tells createPopNode to split at the valley; otherwise the
        // field text is the percent expected positive. Node 1's children are added before node
        // 2's, so in mergeBisectorGates the first chosen parameter becomes X and the second Y. The
        // frame is disposed after the merge.
        aButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                String thresholdPercentInput = peakFinding.isSelected() ? "" : txtBoxThreshold.getText();
                List pop1 = createPopNode((PopNode) node1, (ParameterID) aPanel1.getSelectedItem(), thresholdPercentInput);
                List pop2 = createPopNode((PopNode) node2, (ParameterID) aPanel2.getSelectedItem(), thresholdPercentInput);
                NodeList popNodes = new NodeList();

                if (pop1 != null) {
                    for (Object n : pop1) {
                        popNodes.add((AppNode) n);
                    }
                }

                for (Object n : pop2) {
                    popNodes.add((AppNode) n);
                }
                mergeBisectorGates(popNodes, chkIsCurly.isSelected());
                frame.dispose();
            }
        });

        // Cancel only closes the frame; no nodes are created.
        mButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                frame.dispose();
            }
        });
    }

    /**
     * Groups parameters by the prefix of their name: FSC or SSC first, then Comp, then the rest,
     * keeping the input order within each group. Example: [FL1, Comp-FL2, SSC-A, FSC-A] gives
     * [SSC-A, FSC-A, Comp-FL2, FL1]. It returns a new list and leaves the input unchanged.
     */
    private ArrayList<ParameterID> sortParameters(ArrayList<ParameterID> parameters) {
        ArrayList<ParameterID> temp = new ArrayList<>();
        List scParams = new ArrayList();
        List compParams = new ArrayList();
        List fleParams = new ArrayList();

        for (ParameterID p1 : parameters) {

            String paramName = p1.toString();
            if (paramName.startsWith("FSC") || paramName.startsWith("SSC")) {
                scParams.add(p1);
            } else if (paramName.startsWith("Comp")) {
                compParams.add(p1);
            } else {
                fleParams.add(p1);
            }
        }

        temp.addAll(scParams);
        temp.addAll(compParams);
        temp.addAll(fleParams);
        return temp;
    }

    /**
     * Uses the same axis pairing as mergeBisectorGates but keeps each range gate's whole span, cut
     * to int and stored as a Point with x as min and y as max. Example: a range from 12.7 to 80.2
     * becomes Point(12, 80). The first range bounds the rectangle in X and the second in Y;
     * without a second axis nothing is built.
     */
    public void mergeRangeGates(NodeList nodes) {
        GraphSpec gsFirst = null;
        GraphSpec gsSecond = null;
        Point firstR = null;
        Point secondR = null;

        String firstAxis = "";
        for (AppNode node : nodes) {
            GraphSpec gs = ((PopNode) node).getGraphSpec();
            if (!firstAxis.isEmpty() && (firstAxis.equals(gs.getAxisName(true)))) {
                continue;
            }
            RangeGate rg = (RangeGate) ((PopNode) node).getGate();
            if (firstR == null) {
                if (gsFirst != gs) {
                    firstR = new Point((int) rg.getMin(), (int) rg.getMax());
                    gsFirst = gs;
                    firstAxis = gs.getAxisName(true);
                }
                continue;
            }

            // The second range must come from a graph spec object other than the first one's.
            if (secondR == null && (gsSecond != gs) && (gs != gsFirst)) {
                secondR = new Point((int) rg.getMin(), (int) rg.getMax());
                gsSecond = gs;
            }
        }
        if (gsSecond == null) {
            return;
        }

        if (firstR != null && secondR != null) {
            // The first node's parent hosts the new pseudocolor graph, and the rectangle's bounds
            // are set directly from the two stored ranges.
            ParentNode parentNode = nodes.get(0).getParent();
            GraphSpec graphSpec = new GraphSpec(gsFirst.getAxisName(true), gsSecond.getAxisName(true), DisplayType.Pseudocolor);
            GateWinController gwc = new GateWinController((GraphNode) parentNode, graphSpec);
            gwc.init(new Point(0, 0));

            RectGate newGate = new RectGate(gwc.getPopNode(), gsFirst.getAxisName(true), gsSecond.getAxisName(true));

            newGate.setXMin(firstR.x);
            newGate.setXMax(firstR.y);
            newGate.setYMin(secondR.x);
            newGate.setYMax(secondR.y);


            Sample sample = gwc.getSample();
            Workspace work = gwc.getWorkspace();

            // The dialog supplies the gate name. The new node is added as a child of the
            // controller's pop node before update, and the figure list is rebuilt before the
            // figure is selected by that name; the sample tree is then rebuilt so the node shows.
            GateNamerDialog dialog = new GateNamerDialog("rectangle gate", (PopNode) parentNode, false, false, Color.green, true, new JFrame());
            String gateName = dialog.getName();
            PopNode popNode = new PopNode(gateName, newGate, graphSpec, work, sample);


            work.getNodeMgr().addNewChildNode(popNode, gwc.getPopNode());
            popNode.update();
            gwc.makeForegroundFigList();

            gwc.selectFig(gateName);
            work.getView().getSTreeMgr().rebuildSampleTree();
        }
    }

    /**
     * The threshold is the percent expected positive, so it is flipped to a percentile: "30"
     * becomes 70, which is passed to percentileToScale with the node's histogram for that
     * parameter. Children are bisected at the resulting scale value. Returns null when the node is
     * not a PopNode; Double.parseDouble throws on text that is not a number.
     */
    public List<PopNode> createBifurgate(AppNode node, ParameterID paramId, String threshold) {

        double perc = 100.0 - Double.parseDouble(threshold);
        List<PopNode> pNodes = null;
        if (node instanceof PopNode) {

            PopNode pNode = (PopNode) node;
            GParameter param = pNode.getSample().getParameter(paramId);
            Histogram h = pNode.getHistogram(param.getName());
            //get channel at percentile;
            double scaleValue = param.getTransform().percentileToScale(perc, h);

            RangeGateCreator creator = new RangeGateCreator(pNode);
            pNodes = creator.createBisectingChildren(param, scaleValue);
            node.update();
            node.getWorkspace().getViewMgr().inval();
        }
        return pNodes;
    }

    /**
     * Values of 1 or more are read as percents and divided by 100, smaller ones as fractions.
     * Counts are summed from channel 0 until they reach the target; prevChannel tracks the last
     * non-empty channel passed below the target. Example: counts [4, 0, 6, 10] with total 20 at 50
     * give a target of 10, reached at channel 2; the channel before holds 0, so frac is 0 and 2 is
     * returned.
     */
    public double channelPercentile(double percentage, PopNode pNode, GParameter gp) {
        Histogram histogram = pNode.getHistogram(gp.getName());
        if (percentage >= 1) {
            percentage /= 100.0;
        }
        double targetTotal = percentage * histogram.getCount();
        int channelCount = 0;

        int prevChannel = 0;
        int nChan = histogram.getRange().getMax();
        int runningTotal = 0;
        for (channelCount = 0; runningTotal < targetTotal && channelCount < nChan;
             channelCount++) {
            runningTotal += histogram.getValue(channelCount);
            if (runningTotal < targetTotal && histogram.getValue(channelCount) > 0) {
                prevChannel = channelCount;
            }
        }
        // The loop's last increment overshoots by one, so this steps back to the channel where the
        // sum reached the target.
        channelCount--;

        if (channelCount == 0) {
            return 0;
        } else if (channelCount >= nChan) {
            return nChan - 1;
        } else {
            double prevTotal = histogram.getValue(channelCount - 1);
            double frac = prevTotal > 0 ? (runningTotal - targetTotal) / prevTotal : 0;

            return channelCount - frac * (channelCount - prevChannel - 1);
        }

    }


    /**
     * Uses the same percent handling, but the target is the complementary share of the node's
     * event count, and channels are summed from the top down. Example: counts [5, 5, 10] with node
     * count 20 at 25 give a target of 15; adding channels 2 and 1 reaches 15 and returns 0, the
     * channel just below the last one added.
     */
    public double channelPercentileFromEnd(double percentage, PopNode pNode, GParameter gp) {
        Histogram histogram = pNode.getHistogram(gp.getName());
        if (percentage >= 1) {
            percentage /= 100.0;
        }

        double runningPercent = 1 - percentage;
        double targetTotal = runningPercent * pNode.getCount();

        System.out.println("histo count : " + histogram.getCount());
        System.out.println("node count : " + pNode.getCount());
        System.out.println("node total : " + pNode.getTotal());


        int nChan;
        int runningTotal = 0;

        // The body is empty; the update adds the current top channel and then moves down, so the
        // loop stops one channel below the one that met the target.
        for (nChan = histogram.getRange().getMax() - 1; runningTotal < targetTotal && nChan >= 0;
             runningTotal += histogram.getValue(nChan--)) ;

        return nChan;
    }

    /**
     * With a threshold, the percent expected positive is flipped (for example "20" becomes 80,
     * passed as 0.8), mapped to a scale value through fXHisto, drawn as a quad in a new
     * one-dimensional histogram window, and the children named after the stain with + or - are
     * collected. With an empty threshold, the node is bisected at its histogram's valley channel.
     */
    private List<PopNode> createPopNode(PopNode popNode, ParameterID pID, String thresholdAmount) {
        GParameter gp = popNode.getSample().getParameter(pID);
        List<PopNode> pNodes = new ArrayList<>();
        String name = gp.getName();
        double y = 0;

        if (!thresholdAmount.isEmpty()) {
            // a threshold was entered: split with a quad gate at the requested percentile
            double methodPerc = 100 - Double.parseDouble(thresholdAmount);
            boolean haveDim = true;
            double leftCursor = 100;

            HistogramRequest hReq = new HistogramRequest(popNode, name, 0);
            if (hReq != null) {
                Query query = new Query(hReq, new HistogramQueryCallback(this, name));
                query.executeQuery();
            }

            // These conversions read fXHisto, so the query above must already have stored this
            // node's histogram for the parameter through setHistogram.
            if (haveDim) {
                Transform ts = gp.getTransform();
                leftCursor = ts.percentileToScale(leftCursor / 100.0, fXHisto);
                methodPerc = ts.percentileToScale(methodPerc / 100.0, fXHisto);
            }

            Sample sample = popNode.getSample();
            GateWinController gwc = null;
            if (sample != null) {
                // A one-dimensional histogram spec has an empty Y axis name.
                GraphSpec gs = new GraphSpec(name, "", DisplayType.Histogram);
                gwc = new GateWinController(popNode, gs);
                gwc.init(new Point(0, 0));
            }

            CoordinateTransformer ct = gwc.getCoordinateTransformer();
            GraphEditor ge = gwc.getGraphPanel().getGraphEditor();

            // The split's scale value becomes the frame X of the quad centre; Y is mapped from 0.
            double dx = ct.scaleToFrameX(methodPerc);


            double dy = ct.scaleToFrameY(y);

            ge.makeQuads(new Point((int) dx, (int) dy), null);

            // Collects only the children whose names are the stain followed by + or -, the two
            // halves the quad creates.
            for (AppNode n : popNode.getChildren()) {
                if (n.getName().equals(gp.getStain() + "+") || n.getName().equals(gp.getStain() + "-")) {
                    pNodes.add((PopNode) n);
                }
            }
        } else {
            // no threshold: bisect at the histogram's valley channel
            RangeGateCreator creator = new RangeGateCreator(popNode);
            Histogram histogram = popNode.getHistogram(gp.getName());
            // The valley channel is mapped to a scale value using the histogram's bucket count
            // before bisecting.
            pNodes = creator.createBisectingChildren(gp, gp.channelToScale(histogram.getValleyChannel(), histogram.getNBuckets()));
            popNode.update();
            popNode.getWorkspace().getViewMgr().inval();
        }
        return pNodes;
    }


    @Override
    public Sample getSample() {
        return null;
    }

    @Override
    public com.zaldaza.fensaza.core.histogram.Histogram getHistogram() {
        return fXHisto;
    }

    /**
     * Stores the histogram that createPopNode reads when converting percentiles to scale values.
     */
    @Override
    public void setHistogram(com.zaldaza.fensaza.core.histogram.Histogram histo) {
        fXHisto = histo;
    }


}
