/*
 * Builds a modal dialog where the user types lower and upper limits for the graph's X axis and, on
 * 2D graphs, its Y axis, in intensity or percentile units, and then creates either a new gated
 * population or quadrant or bisector markers. The constructor reads the graph spec, builds the
 * components, then binds the population node, which loads each LimitPanel's allowed range from the
 * sample's parameters. On Create, createPopNode reads and orders the limits, asks for a gate name,
 * and converts percentiles to scale values using histograms fetched by queries. It then builds a
 * RangeGate for 1D graphs or a RectGate otherwise. Unit choices are kept in static fields, so
 * later dialogs open with the last units used.
 */
package com.zaldaza.fensaza.application.graphwindow.dialog;

import com.obberex.swing.DialogFooter;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.engine.HistogramRequest;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.fensaza.core.gates.RectGate;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.histogram.HistogramOwner;
import com.zaldaza.fensaza.core.histogram.HistogramQueryCallback;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.dialogs.GateNamerDialog;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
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
import com.zaldaza.lib.gui.text.FJTextPane;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Gating Dialog
 *
 */
public class ManualGateDP extends FJDialog implements ActionListener, HistogramOwner {

    private static final long serialVersionUID = 1L;

    private static DictKey title = new DictKey("dlog.mangate.entry");
    private static DictKey enterLimits = new DictKey("dlog.mangate.enterLimits");
    private static DictKey centerPoint = new DictKey("dlog.mangate.centerPoint");
    private static DictKey upper = new DictKey("dlog.mangate.upper");
    private static DictKey lower = new DictKey("dlog.mangate.lower");
    private static DictKey unitsLabel = new DictKey("dlog.mangate.units");
    private static DictKey rangeLabel = new DictKey("dlog.mangate.range");
    /**
     * Read by getFormatter to choose the range label format; isIntensityTypeX is set in
     * getGateName from the X unit.
     */
    private boolean isIntensityTypeX, isIntensityTypeY;

    /**
     * Returns a new array on each call, so each LimitPanel's combo gets its own item list, with
     * intensity first.
     */
    public static GateType[] getUnitA() {
        return new GateType[]{GateType.intensity, GateType.percentile};
    }

    private static DictKey makeQuads = new DictKey("dlog.mangate.makeQuads");
    private static DictKey makeBisectors = new DictKey("dlog.mangate.makeBisectors");
    private static DictKey controlGate = new DictKey("dlog.mangate.controlgate");
    private static DictKey control = new DictKey("dlog.mangate.control");
    private static DictKey subset = new DictKey("dlog.mangate.subset");
    private Histogram fXHisto, fYHisto;
    private GraphSpec graphSpec;
    private PopNode fPopNode;
    private Sample fSample;
    private AbstractGraphContainer fGraphPanel;


    // remembered parameters
    private static GateType xGateType = GateType.intensity;
    /**
     * Initial values put into the limit fields when the panels are built.
     */
    private static double xGateMin = 0, xGateMax = 100;
    private static double yGateMin = 0, yGateMax = 100;
    private static GateType yGateType = GateType.intensity;


    FJLabel fUpperLabel;
    FJLabel fLowerLabel;
    FJLabel xaxisLabel;
    FJLabel yaxisLabel;
    FJButton helpButton;
    FJButton finishButton;
    FJButton closeButton;
    FJButton createButton;
    Color labelColor = new Color(60, 0, 150);
    boolean fMakeSeries = false;
    FJCheckBox quadCheck;
    FJCheckBox seriesCheck;
    FJCheckBox isotypeCheck;

    /**
     * One limit row per axis; the Y panel is built even for 1D graphs, but createPopNode reads it
     * only when the graph is 2D.
     */
    LimitPanel xlimitPanel;
    LimitPanel ylimitPanel;
    /**
     * Per-dialog counter, so successive range gates made from this dialog get different heights;
     * see getNextYLevelRatio.
     */
    private double nextYLevelRatio = .8;
    private String fGateName;


    /**
     * Order matters: setGraphPanel must run first, because the label width and initComponents both
     * use graphSpec and fGraphPanel. Label width is 8 pixels per character of the longer axis
     * name, so names of 5 and 6 characters give a 48 by 26 label size. setNode comes after
     * initComponents because it writes into the labels and limit panels created there.
     */
    public ManualGateDP(AbstractGraphContainer g, PopNode popnode, JFrame parent) {
        super(parent, true); // modal
        setGraphPanel(g);
        String xName = graphSpec.getXAxisName();
        String yName = graphSpec.getYAxisName();
        int len = 8 * Math.max(xName.length(), yName.length());

        setContentPane(initComponents(new Dimension(len, 26)));

        setNode(popnode);
        setResizable(false);
        setTitle(title);
        pack();
    }

    /**
     * Issues one histogram query per axis for the current population, with this dialog as the
     * callback owner; the Y query is skipped for 1D graphs.
     */
    private void getHistograms() {
        String xName = graphSpec.getXAxisName();

        if (!graphSpec.is1D()) {
            String yName = graphSpec.getYAxisName();
            HistogramRequest hr = new HistogramRequest(fPopNode, yName, 0);
            if (hr != null) {
                new Query(hr, new HistogramQueryCallback(this, yName)).executeQuery();
            }
            fYHisto = getHistogram();
        }

        HistogramRequest hr = new HistogramRequest(fPopNode, xName, 0);
        if (hr != null) {
            new Query(hr, new HistogramQueryCallback(this, xName)).executeQuery();
        }
    }

    void setGraphPanel(AbstractGraphContainer g) {
        graphSpec = g.getGraphSpec();
        fGraphPanel = g;
    }

    public Sample getSample() {
        return fSample;
    }

    /**
     * fSample must be set before setLimits, which returns without doing anything while the sample
     * is null. Each axis name must be set before setLimits too, because setLimits looks up the
     * parameter by that name. setLimits then refills both fields with the full range of the
     * selected unit.
     */
    void setNode(PopNode node) {
        fPopNode = node;
        fSample = node.getSample();
        xaxisLabel.setText(graphSpec.getXAxisName());
        yaxisLabel.setText(graphSpec.getYAxisName());
        xlimitPanel.setAxisName(graphSpec.getXAxisName());
        ylimitPanel.setAxisName(graphSpec.getYAxisName());
        xlimitPanel.setLimits();
        ylimitPanel.setLimits();
        adjustIsotypeControlCheckbox();
        adjustQuadCheckbox();
    }

    /**
     * Builds a new formatter on each call using the locale from preferences; bX selects the X axis
     * flag when true and the Y axis flag when false.
     */
    protected IntlFormatter getFormatter(boolean bX) {
        return new IntlFormatter(false, 3, 0, bX ? !isIntensityTypeX : !isIntensityTypeY, FJPrefs.getPrefs().getLocale());
    }

    /**
     * Disables the quad option once the graph editor's figure layer already holds quads, so only
     * one set can be made. On 1D graphs the box is relabelled to make bisectors.
     */
    private void adjustQuadCheckbox() {
        if (graphSpec == null) {
            return;
        }
        boolean hasQuads = fGraphPanel.getGraphEditor().getFigLayer().containsQuads();
        quadCheck.setEnabled(!hasQuads);
        if (graphSpec.is1D()) {
            quadCheck.setText(makeBisectors);
        }
    }

    /**
     * Enabled only when the graph's sample is a control sample in the workspace's group manager.
     */
    private void adjustIsotypeControlCheckbox() {
        isotypeCheck.setEnabled(graphSpec != null && fGraphPanel.getWorkspace().getGroupMgr().isControlSample(fGraphPanel.getSample()));
    }

    FJLabel makeLabel(DictKey s, Dimension dim) {
        FJLabel ret = new FJLabel(s, dim);
        ret.setForeground(labelColor);
        return ret;
    }

    /**
     * Stacks the instructions, the header row, the X and Y limit rows, the two checkboxes and the
     * button footer in one vertical box. The limit panels and labels created here must exist
     * before setNode runs.
     */
    public FJPanel initComponents(Dimension dim) {
        FJPanel panel = new FJPanel();


        // Add emptyborder
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setName(title.lookup());
        FJTextPane jtextpane1 = new FJTextPane();
        jtextpane1.setEditable(false);
        jtextpane1.setContentType("text/html");
        jtextpane1.setText(enterLimits.lookup()); // Instruction
        jtextpane1.setBackground(getBackground());
        jtextpane1.setOpaque(false);
        HBox box1 = new HBox(true, true, new Component[]{Box.createRigidArea(new Dimension(20, 60)), // Rigid Area
                jtextpane1});


        FJLabel parameterLabel = makeLabel(StringDefs.Parameter, dim);
        parameterLabel.setToolTipText(null);
        fLowerLabel = makeLabel(lower, BoxConstants.LINE80);
        fLowerLabel.setToolTipText(null);
        fUpperLabel = makeLabel(upper, BoxConstants.LINE100);
        fUpperLabel.setToolTipText(null);
        FJLabel unitsLabel1 = makeLabel(unitsLabel, BoxConstants.LINE100);
        unitsLabel1.setToolTipText(null);
        FJLabel rangeLabel1 = makeLabel(rangeLabel, BoxConstants.LINE100);
        rangeLabel1.setToolTipText(null);
        xaxisLabel = new FJLabel(GraphSpec.XAxis, dim);
        yaxisLabel = new FJLabel(GraphSpec.YAxis, dim);
        HBox box2 = new HBox(true, true, new Component[]{Box.createRigidArea(BoxConstants.LINE20),
                parameterLabel, fLowerLabel, fUpperLabel, fUpperLabel, unitsLabel1, Box.createHorizontalGlue(), rangeLabel1});

        xlimitPanel = new LimitPanel(true);
        ylimitPanel = new LimitPanel(false);

        HBox box3 = new HBox(true, true, new Component[]{Box.createRigidArea(BoxConstants.LINE20), xaxisLabel, xlimitPanel});
        HBox box4 = new HBox(true, true, new Component[]{Box.createRigidArea(BoxConstants.LINE20), yaxisLabel, ylimitPanel});

        // Restore the remembered units and limits
        xlimitPanel.unitCB.setSelectedItem(xGateType);
        xlimitPanel.highTF.setDouble(xGateMax);
        xlimitPanel.lowTF.setDouble(xGateMin);
        ylimitPanel.highTF.setDouble(yGateMax);
        ylimitPanel.lowTF.setDouble(yGateMin);
        ylimitPanel.unitCB.setSelectedItem(yGateType);

        quadCheck = new FJCheckBox(makeQuads);
        quadCheck.setEnabled(false);
        quadCheck.setOpaque(false);
        quadCheck.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                quadCheckChanged();
            }
        });

        HBox box5 = new HBox(true, true, new Component[]{quadCheck});
        isotypeCheck = new FJCheckBox(controlGate);
        isotypeCheck.setEnabled(true);
        isotypeCheck.setOpaque(false);
        isotypeCheck.setSelected(false);
        isotypeCheck.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                isotypeCheckChanged();

            }

            // A control gate is defined in percentiles, so checking the box switches both axes to
            // percentile units. LimitPanel's unit combo listener calls setLimits when it fires,
            // which resets the fields to 0 and 100. Unchecking leaves the units as they are.
            private void isotypeCheckChanged() {
                if (isotypeCheck.isSelected()) {

                    String yUnit = ylimitPanel.unitCB.getSelectedItem().toString();
                    String xUnit = xlimitPanel.unitCB.getSelectedItem().toString();
                    if (ylimitPanel.unitCB.getSelectedItem() != GateType.percentile)
                        ylimitPanel.unitCB.setSelectedItem(GateType.percentile);
                    if (xlimitPanel.unitCB.getSelectedItem() != GateType.percentile)
                        xlimitPanel.unitCB.setSelectedItem(GateType.percentile);

                }
            }
        });
        HBox box6 = new HBox(true, true, new Component[]{isotypeCheck});
        helpButton = GuiFactory.makeButton(StringDefs.HelpItem, this);
        if (HomeEnv.isMac()) {
            FJButton.setMacHelpButtonProperties(helpButton);
            helpButton.setActionCommand(StringDefs.HelpItem.toString());
        }
        closeButton = GuiFactory.makeButton(StringDefs.Close, this);
        createButton = GuiFactory.makeButton(StringDefs.Create, this);
        // Run once here so the labels, the fields shown and the isotype box match the initial
        // unchecked quad state.
        quadCheckChanged();
        FJButton[] leftButtons = new FJButton[]{helpButton}, rightButtons = new FJButton[]{closeButton,
                createButton};
        DialogFooter button = new DialogFooter(leftButtons, rightButtons, true, createButton, false);
        panel.add(
                new VBox(true, false,
                        new Component[]{Box.createRigidArea(BoxConstants.SPACE10), box1,
                                box2, box3, box4, box5, box6, Box.createVerticalGlue(), button}));
        return panel;
    }

    /**
     * With quads selected, only the low field is used, as the centre point, so the high fields and
     * the upper label are hidden and the lower label reads as the centre point. The final call
     * sets the isotype box's enabled state again from the control sample test, and that is the
     * state that remains.
     */
    public void quadCheckChanged() {
        boolean state = quadCheck.isSelected();
        isotypeCheck.setEnabled(!state);
        xlimitPanel.showMax(!state);
        ylimitPanel.showMax(!state);
        fUpperLabel.setVisible(!state);
        fLowerLabel.setText(state ? centerPoint : lower);
        adjustIsotypeControlCheckbox();
    }

    public void actionPerformed(ActionEvent e) {
        Object doTo = e.getSource();
        if (doTo == closeButton) {
            dispose();
        } else if (doTo == helpButton) {
            Help.help("graphs-and-gating/advanced-gates/gw-gatemanual/");
        } else if (doTo == createButton) {
            if (validDefs()) {
                createPopNode();
                adjustQuadCheckbox();
            }
        }
    }

    /**
     * Builds a default name from the X axis name, then ", " and the Y axis name when one is given,
     * then a space and the subset key. The population node makes it unique among its children
     * before the user is asked to confirm or edit it.
     */
    private String getGateName(boolean percentileX, String nameX, boolean percentileY, String nameY) {
        // ask for the gate name
        String preX = "";
        String postX = "";
        String sep = ", ";
        isIntensityTypeX = !percentileX;

        if (isIntensityTypeX)
        {
            preX = "";
        }
        String name = preX + nameX + postX;
        if (nameY != null && nameY.length() > 0) {
            name += sep + nameY + "";
        }
        name += " ";
        name += subset;
        name = fPopNode.uniqueChildName(name);
        return gateNamer(name);
    }

    /**
     * Returns whatever name the naming dialog reports and also keeps it in fGateName;
     * createPopNode treats null as no name chosen.
     */
    public String gateNamer(String name) {
        FJFrame parent = fGraphPanel.getController().getJFrame();
        GateNamerDialog dialog = new GateNamerDialog(name, fPopNode, false, false, Color.green, true, parent);

        fGateName = dialog.getName();
        return fGateName;
    }

    private boolean validDefs() {

        return true;
    }

    /**
     * Reads the units and limits, then either places quads or builds a gate. A gate is then added
     * under the graph's population, and the figures and sample tree are refreshed.
     */
    private void createPopNode() {
        String axisXName = graphSpec.getXAxisName();
        String axisYName = graphSpec.getYAxisName();

        String fGateName = null;
        double max_x, min_x;
        double max_y = 0, min_y = 0;

        boolean is1D = graphSpec.is1D();

        // Saved in the static fields, so the next dialog opens with these units.
        xGateType = (GateType) xlimitPanel.unitCB.getSelectedItem();
        yGateType = (GateType) ylimitPanel.unitCB.getSelectedItem();

        boolean xp = GateType.percentile == xGateType, yp = GateType.percentile == yGateType;
        GParameter x = fSample.getParameter(axisXName), y = fSample.getParameter(axisYName);
        AbstractGraphWinController gwc = fGraphPanel.getController();
        Sample sample = gwc.getSample();
        Workspace workspace = gwc.getWorkspace();

        try {
            // getHighValue and getLowValue clamp both fields to their range first and return the
            // larger and smaller value, so limits typed in reverse order still make a valid gate.
            max_x = xlimitPanel.getHighValue();
            min_x = xlimitPanel.getLowValue();
            if (!is1D)
            {
                max_y = ylimitPanel.getHighValue();
                min_y = ylimitPanel.getLowValue();
            }
            // The dialog is hidden while the naming dialog is up. If no name comes back it is
            // shown again so the user can retry; otherwise it is disposed. The quad path skips
            // naming.
            if (!quadCheck.isSelected()) {
                setVisible(false);
                fGateName = getGateName(xp, axisXName, yp, axisYName);

                if (fGateName == null) {
                    setVisible(true);
                } else {
                    dispose();
                }
            }

            if (fGateName == null && !quadCheck.isSelected()) {
                return;

            }
        } catch (Exception exc) {
            return;
        }

        getHistograms();

		/* convert a percentage value to a scale value, based on the associated histogram */
        if (xp) {
            Transform t = x.getTransform();
            max_x = t.percentileToScale(max_x / 100.f, fXHisto);
            min_x = t.percentileToScale(min_x / 100.f, fXHisto);
        }

        if (!is1D) {
            if (yp) {
                Transform t = y.getTransform();
                max_y = t.percentileToScale(max_y / 100.f, fYHisto);
                min_y = t.percentileToScale(min_y / 100.f, fYHisto);
            }
        }

        CoordinateTransformer tran = fGraphPanel.getController().getCoordinateTransformer();

        // Quads are placed at the frame point of the low X and low Y limits; on 1D graphs min_y
        // stays 0. No population node is created on this path.
        if (quadCheck.isSelected()) {
            GraphEditor gedit = fGraphPanel.getGraphEditor();
            double x1 = tran.scaleToFrameX(min_x), y1 = tran.scaleToFrameY(min_y);
            Point P = new Point((int) x1, (int) y1);
            gedit.makeQuads(P, null);
            gedit.repaint();
            return;
        }
        // otherwise it is a gate...
        Gate newgate;
        if (is1D) {
            // Each new range gate gets the next height ratio, so several gates on one 1D graph are
            // drawn at different heights.
            RangeGate temp = new RangeGate(gwc.getPopNode(), axisXName);
            temp.setMin(min_x);
            temp.setMax(max_x);
            temp.setYLevelRatio(getNextYLevelRatio());
            newgate = temp;
            // The original percent limits are kept on the gate next to the converted scale limits.
            if (xp) {
                temp.setMinPercent(xlimitPanel.getLowValue());
                temp.setMaxPercent(xlimitPanel.getHighValue());
            }
        } else {
            RectGate rectgate = new RectGate(gwc.getPopNode(), axisXName, axisYName);
            rectgate.setYMax(max_y);
            rectgate.setYMin(min_y);

            rectgate.setXMin(min_x);
            rectgate.setXMax(max_x);
            if (xp) {
                rectgate.setMinPercentX(xlimitPanel.getLowValue());
                rectgate.setMaxPercentX(xlimitPanel.getHighValue());
            }
            if (yp) {
                rectgate.setMinPercentY(ylimitPanel.getLowValue());
                rectgate.setMaxPercentY(ylimitPanel.getHighValue());
            }

            newgate = rectgate;
            rectgate.setPercentGate(xp, yp);

        }
        // Run for both gate kinds; for a RectGate it repeats the call made just above.
        newgate.setPercentGate(xp, yp);

        newgate.setIsotypeControl(isotypeCheck.isSelected());

        Color gateColor = fGraphPanel.getGraphEditor().newGateColor();
        // Whether the new gate is tinted comes from the workspace's gate preference; its colour
        // comes from the graph editor.
        newgate.setTinted((Boolean) fGraphPanel.getWorkspace().getPrefs().get((BaseDescriptor) FJPrefsFJML.Gates.tintNewGates));
        newgate.setTint(gateColor);

        // The new population gets its own copy of the graph spec, bound to the controller's
        // sample, and is added as a child of the graph's population before it is updated.
        GraphSpec newgrid = graphSpec.clone(sample);
        PopNode popnode = new PopNode(fGateName, newgate, newgrid, workspace, sample);
        workspace.getNodeMgr().addNewChildNode(popnode, gwc.getPopNode());

        popnode.update();

        // The foreground figures are rebuilt so the new gate appears, and it is selected by name.
        gwc.makeForegroundFigList();
        gwc.selectFig(fGateName);

        workspace.getView().getSTreeMgr().rebuildSampleTree();
    }

    /**
     * Steps down by 0.1 before returning and wraps to 0.8 once it falls below 0.1. The first calls
     * give 0.7, 0.6, down to 0.1, and the next gives 0.8.
     */
    private double getNextYLevelRatio() {
        nextYLevelRatio -= .1;
        if (nextYLevelRatio < .1)
            nextYLevelRatio = .8;
        return nextYLevelRatio;
    }

    /**
     * One axis row with low and high fields, a unit combo and a range label. Values are checked
     * against the range that setLimits loads for the selected unit.
     */
    class LimitPanel extends FJPanel implements FocusListener {
        /**
         * Stays 0 to 0 until setLimits runs with a sample bound.
         */
        private Range range = new Range(0, 0);
        private boolean fX;
        private FJComboBox unitCB;
        private RangedDoubleTextField lowTF, highTF;
        private FJLabel rangeLabel;
        private String axisName;

        public LimitPanel(boolean x) {
            // Pressing Enter in either field and leaving it both run the range check.
            ActionListener doAction = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    validateRangeFields();
                }
            };

            fX = x;
            IntlFormatter formatter = new IntlFormatter(false, 0, 2, false);
            lowTF = new RangedDoubleTextField(Double.MIN_VALUE, Double.MAX_VALUE, formatter);
            lowTF.addActionListener(doAction);
            lowTF.addFocusListener(this);
            highTF = new RangedDoubleTextField(Double.MIN_VALUE, Double.MAX_VALUE, formatter);
            highTF.addActionListener(doAction);
            highTF.addFocusListener(this);


            // Changing the unit calls setLimits, which replaces both field values with the new
            // unit's full range.
            unitCB = new FJComboBox(ManualGateDP.getUnitA());
            unitCB.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    setLimits();
                }
            });

            rangeLabel = new FJLabel("0 - 511");
            rangeLabel.setFont(FontManager.getRelativeFont(-1, 0));


            HBox box21 = new HBox(true, true, new Component[]{lowTF, highTF, unitCB, rangeLabel});
            add(box21);
        }

        public void focusGained(FocusEvent fe) {
        }

        public void focusLost(FocusEvent fe) {
            validateRangeFields();
        }

        /**
         * Any value outside the current range is replaced with the result of range.pin; values
         * inside are left as they are.
         */
        public void validateRangeFields() {
            double lowV = lowTF.getDouble();
            double highV = highTF.getDouble();

            if (!range.encloses(highV)) {
                highTF.setDouble(range.pin(highV));
            }
            if (!range.encloses(lowV)) {
                lowTF.setDouble(range.pin(lowV));
            }
        }

        /**
         * Takes the larger of the two fields after the range check, so the result does not depend
         * on which field holds it.
         */
        public double getHighValue() {
            validateRangeFields();
            double d = highTF.getDouble();
            double d1 = lowTF.getDouble();
            return Math.max(d1, d);
        }

        /**
         * The mirror of getHighValue: takes the smaller of the two fields after the range check.
         */
        public double getLowValue() {
            validateRangeFields();
            double d = highTF.getDouble();
            double d1 = lowTF.getDouble();
            return Math.min(d1, d);
        }

        public void showMax(boolean state) {
            highTF.setVisible(state);
        }

        public void showMin(boolean state) {
            lowTF.setVisible(state);
        }

        /**
         * Called with false by setLimits when the sample has no parameter of this axis name.
         */
        public void setEnabled(boolean e) {
            lowTF.setEnabled(e);
            highTF.setEnabled(e);
            unitCB.setEnabled(e);
            rangeLabel.setEnabled(e);
        }

        void setAxisName(String name) {
            axisName = name;
        }

        /**
         * Percentile units give a range of 0 to 100, and intensity units use the parameter's min
         * and max. Both fields are reset to the ends of that range, their verifiers get the same
         * range, and the label shows it in brackets.
         */
        void setLimits() {
            Sample sam = ManualGateDP.this.getSample();
            if (sam == null) {
                return;
            }
            GParameter param = sam.getParameter(axisName);
            if (param == null) {
                setEnabled(false);
                quadCheck.setEnabled(false);
                return;
            }
            range = (GateType) unitCB.getSelectedItem() == GateType.percentile ? new Range(0, 100) : new Range(param.getMin(), param.getMax());
            lowTF.setDouble(range.getMin());
            highTF.setDouble(range.getMax());
            lowTF.getRangedDoubleVerifier().setRange(range);
            highTF.getRangedDoubleVerifier().setRange(range);
            IntlFormatter formatter = getFormatter(fX);
            String minS = formatter.formattedDouble(range.getMin());
            String maxS = formatter.formattedDouble(range.getMax());
            rangeLabel.setText("(" + minS + " - " + maxS + ")");
        }
    }

    public void activateDialogPanel(JDialog m) {
    }

    /**
     * Histogram query results share a single slot, fXHisto.
     */
    public Histogram getHistogram() {
        return fXHisto;
    }

    public void setHistogram(Histogram n) {
        fXHisto = n;
    }

    public void setGateName(String m) {
        fGateName = m;
    }

    public void setDisplayFlag(boolean b) {
    }

    /**
     * Each constant holds a dictionary key for its display text.
     */
    public enum GateType {
        intensity("dlog.mangate.intensity"), percentile("dlog.mangate.percentile");

        private final String type;

        private GateType(String s) {
            type = s;
        }

        /**
         * Accepts either the raw key or its localized text.
         */
        boolean match(String s) {
            return type.equals(s) || Intl.lookup(type).equals(s);
        }
    }
}
