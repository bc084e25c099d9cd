/*
 * Builds and drives the graph-settings panel of a chart dialog. It holds axis pickers, the graph
 * type, smoothing, contour, dot, grid, color, heat-map and y-scaling controls, and a
 * horizontal/vertical scale row. initComponents must run first, because it stores the chart box
 * that getSample, getParameterList and every later method reach through. Saved settings come in
 * through install and installGraphSpec, which fill the controls from an SElement tree, and go back
 * out through extract and extractGraphSpec, which rewrite that tree from the controls. adjust
 * re-derives which controls are enabled or visible from the chosen display type and the graph
 * spec's pivot flag; install and most control listeners call it. The chosen axis names live in
 * fSelectedXAxis and fSelectedYAxis, which the pickers, selection frames, pivot switching and
 * extraction all read and write.
 */
package com.zaldaza.fensaza.charting.dialogs;

import com.fensaza.layouteditor.LEAxisComboBox;
import com.fensaza.lib.GeneSetUtil;
import com.fensaza.lib.SampleParameterSetMgr;
import com.fensaza.lib.parameters.ParameterSelectionPanel;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.fensaza.lib.parameters.ParameterSetMgrInterface;
import com.fensaza.lib.parameters.ParameterSetUtil;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.actions.ContourLevelComboBox;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.view.DisplayTypeComboBox;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.enumerations.ContourLevel;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.ColorMapParameterComboBox;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.LEAxisParameterSetComboBox;
import com.zaldaza.lib.gui.StatisticHistogramUtility;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.AxisComboBoxGraphContainerInterface;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.ribbon.ui.FJCommandButtonUI;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.pushingpixels.flamingo.api.common.RichTooltip;

/**
 * Passes itself as the container to the axis and color-map combos it creates; the interface
 * methods near the end answer them from the stored chart box and axis selections.
 */
public class GraphSpecPanel extends JPanel implements StringDefs, AxisComboBoxGraphContainerInterface {
    private static final DictKey SCALE = new DictKey("gw.gs.scale");
    private static final DictKey HORIZ = new DictKey("gw.gs.horizontal");
    private static final DictKey VERT = new DictKey("gw.gs.vertical");
    private static final DictKey ASPECTRATIO = new DictKey("gw.gs.aspectratio");
    private static final long serialVersionUID = 1L;
    /**
     * Sub-panel with a null layout, set in initComponents, that holds the graph-type and per-type
     * option controls at fixed coordinates.
     */
    private final JPanel fPanelGraphSpec = new JPanel();
    private final ColorMenuButton fForeColorBtn = new ColorMenuButton(false);
    private final ColorMenuButton fBackColorBtn = new ColorMenuButton(true);
    /**
     * Scale row added below the settings panel; install and extract hand their scaleH, scaleV and
     * aspectRatioLock work to it.
     */
    protected HVScalingLine fPanelScale;
    private FJLabel fForeColorLabel;
    private FJLabel fBackColorLabel;
    private FJLabel fHeatmapStatLabel;
    private FJLabel fHeatmapParamLabel;
    private final DisplayTypeComboBox fCbGraphType = new DisplayTypeComboBox(new Dimension(155, 21));

    private FJCheckBox jCkOutliers = null;
    private FJCheckBox jCkLargeDots = null;
    private FJComboBox fLargeDotSize = null;
    private FJCheckBox jCkShowGrid = null;


    private FJLabel fGraphResolutionLabel;
    private FJComboBox fGraphResolutionCB;
    private final ContourLevelComboBox jCbContourLevels = new ContourLevelComboBox(BoxConstants.COMBO100);
    private FJLabel fSmoothingLabel;
    private FJComboBox fSmoothingCB;
    /**
     * Pivot-mode pickers that show a population path as text; setPivoted swaps them with jCbXAxis
     * and jCbYAxis so only one pair is visible at a time.
     */
    protected LEAxisComboBox xAxisPopCB;
    protected LEAxisComboBox yAxisPopCB;
    private LEAxisParameterSetComboBox jCbXAxis;
    private LEAxisParameterSetComboBox jCbYAxis;
    /**
     * Current axis selections, shared by setXAxis/setYAxis, doAxisChanged, the selection-frame
     * listeners, setPivoted and extractGraphSpec; in pivot mode they hold population paths,
     * otherwise parameter names.
     */
    private String fSelectedXAxis;
    private String fSelectedYAxis;
    private FJComboBox jCbColorMapStat;
    private ColorMapParameterComboBox jCbColorMapParameter;
    private FJCommandButton fPivotCellView;
    private FJCommandButton fPivotGeneView;
    /**
     * Pivot flag as last read by installGraphSpec; the graph-type listener checks it before
     * restoring a remembered y axis.
     */
    private boolean fWasPivoted;
    /**
     * Y-axis scaling row, created in initComponents; extractGraphSpec, getYMax, setManualYAxis and
     * adjust use it without a null check.
     */
    private YAxisPanel fYAxisScaling = null;
    /**
     * Chart box being edited; the source of the graph spec, node, sample, environment and size for
     * nearly every method.
     */
    private FigLightweightChartBox fParent;
    private FigChartBoxInfo fMotherDialog;

    /**
     * Must run before any other method: it stores the chart box and dialog first because getSample
     * and getParameterList, called further down, reach through fParent. Stacks the pivot buttons,
     * the two axis rows, the fixed-layout settings panel and the scale row vertically, in that
     * order.
     */
    public void initComponents(FigLightweightChartBox aChartBox, FigChartBoxInfo motherOfAllDialogs) {

        fMotherDialog = motherOfAllDialogs;
        this.fParent = aChartBox;
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        Box xAxis = Box.createHorizontalBox();
        Dimension space = new Dimension(10, 10);
        xAxis.add(Box.createRigidArea(space));
        xAxis.add(new FJLabel(GraphSpec.XAxis));
        xAxis.add(Box.createRigidArea(space));
        jCbXAxis = new LEAxisParameterSetComboBox(FontManager.getRelativeFont(0), this, true);
        jCbXAxis.setPreferredSize(BoxConstants.COMBO150);
        jCbXAxis.setSize(BoxConstants.COMBO150);
        jCbXAxis.setMaximumSize(BoxConstants.COMBO150);
        jCbXAxis.putClientProperty("flamingo.internal.commandButton.ui.dontDisposePopups", true);
        jCbXAxis.setHorizontalAlignment(SwingConstants.LEFT);

        Box yAxis = Box.createHorizontalBox();
        yAxis.add(Box.createRigidArea(space));
        yAxis.add(new FJLabel(GraphSpec.YAxis));
        yAxis.add(Box.createRigidArea(space));
        jCbYAxis = new LEAxisParameterSetComboBox(FontManager.getRelativeFont(0), this, false);
        jCbYAxis.setPreferredSize(BoxConstants.COMBO150);
        jCbYAxis.setSize(BoxConstants.COMBO150);
        jCbYAxis.setMaximumSize(BoxConstants.COMBO150);
        jCbYAxis.putClientProperty("flamingo.internal.commandButton.ui.dontDisposePopups", true);
        jCbYAxis.setHorizontalAlignment(SwingConstants.LEFT);

        xAxisPopCB = new LEAxisComboBox(true, this);
        yAxisPopCB = new LEAxisComboBox(false, this);
        xAxisPopCB.setSize(BoxConstants.COMBO150);
        yAxisPopCB.setSize(BoxConstants.COMBO150);
        xAxisPopCB.setMaximumSize(BoxConstants.COMBO150);
        yAxisPopCB.setMaximumSize(BoxConstants.COMBO150);
        xAxisPopCB.setPreferredSize(BoxConstants.COMBO150);
        yAxisPopCB.setPreferredSize(BoxConstants.COMBO150);
        xAxisPopCB.putClientProperty("flamingo.internal.commandButton.ui.dontDisposePopups", true);
        yAxisPopCB.putClientProperty("flamingo.internal.commandButton.ui.dontDisposePopups", true);

        // Each axis row stacks the parameter combo over the pivot-mode population combo;
        // setPivoted later hides one of the two.
        xAxis.add(SwingUtil.vbox(jCbXAxis, xAxisPopCB));
        xAxis.add(Box.createRigidArea(space));
        // Lifts the width cap on all four pickers after the COMBO150 maximum set above, so the
        // rows can stretch.
        SwingUtil.setMaximumWidth(Short.MAX_VALUE, jCbXAxis, jCbYAxis, xAxisPopCB, yAxisPopCB);

        yAxis.add(SwingUtil.vbox(jCbYAxis, yAxisPopCB));
        yAxis.add(Box.createRigidArea(space));

        // The grays flag is on only while the two pivot buttons are created and is turned off
        // again once their state is set.
        FJCommandButtonUI.setGrays(true);
        // Both pivot buttons run the same PIVOTGRAPH command; only their text, tooltips, colors
        // and enabled state differ.
        FJAction pivotCellViewAction = new LEGraphDefAction(LECommand.PIVOTGRAPH, fMotherDialog);
        pivotCellViewAction.setBitmapIcon(null);
        pivotCellViewAction.setResizableIcon(null);
        FJAction pivotGeneViewAction = new LEGraphDefAction(LECommand.PIVOTGRAPH, fMotherDialog);

        fPivotCellView = GuiFactory.makeCommandButton(pivotCellViewAction);
        fPivotCellView.setText("Cell View");

        fPivotGeneView = GuiFactory.makeCommandButton(pivotGeneViewAction);
        fPivotGeneView.setText("Gene View");

        // With no sample, or a sample node with no child populations, the list stays empty and
        // both pivot buttons start disabled with explanatory tooltips.
        NodeList nodes = new NodeList();
        if (this.getSample() != null) nodes = this.getSample().getSampleNode().getChildren();

        if (nodes.isEmpty()) {
            fPivotGeneView.setEnabled(false);
            fPivotCellView.setEnabled(false);

            RichTooltip tooltipGeneView = new RichTooltip();
            tooltipGeneView.setTitle("Please create a population first");

            RichTooltip tooltipCellView = new RichTooltip();
            tooltipCellView.setTitle("We are now in Cell View. Add a population to enable the Gene view.");


            fPivotGeneView.setActionRichTooltip(tooltipGeneView);
            fPivotCellView.setActionRichTooltip(tooltipCellView);

            fPivotGeneView.setForeground(Color.gray);
            fPivotCellView.setForeground(Color.white);

        } else {
            fPivotGeneView.setEnabled(true);
            fPivotCellView.setEnabled(true);

            RichTooltip tooltipGeneView = new RichTooltip();
            tooltipGeneView.setTitle("Click to toggle Gene View.");

            RichTooltip tooltipCellView = new RichTooltip();
            tooltipCellView.setTitle("Click to toggle Cell View.");

            fPivotGeneView.setActionRichTooltip(tooltipGeneView);
            fPivotCellView.setActionRichTooltip(tooltipCellView);

            fPivotGeneView.setForeground(Color.gray);
            fPivotCellView.setForeground(Color.white);

        }

        FJCommandButtonUI.setGrays(false);

        SwingUtil.setAlignmentXLeft(xAxis, yAxis);
        HBox hAxisButtonPanel = new HBox(Box.createHorizontalGlue(), fPivotCellView, Box.createRigidArea(new Dimension(10, 22)), fPivotGeneView, Box.createHorizontalGlue());
        hAxisButtonPanel.setAlignmentY(0.5f);


        Dimension buttonDimension = new Dimension(90, 22);
        GuiFactory.setSizes(fPivotCellView, buttonDimension);
        GuiFactory.setSizes(fPivotGeneView, buttonDimension);
        this.add(SwingUtil.vbox(hAxisButtonPanel));
        Box pivotPanel = SwingUtil.vbox(xAxis, yAxis);

        this.add(SwingUtil.hbox(pivotPanel, Box.createRigidArea(space)));

        // yOffset moves every control from the contour row downward by 73 pixels, below the two
        // heat-map rows at 45 and 75; the panel height grows to 224 + 73 = 297 to match.
        int yOffset = 73;
        fPanelGraphSpec.setBorder(BorderFactory.createEtchedBorder());
        fPanelGraphSpec.setBounds(new Rectangle(7, 61, 335, 224 + yOffset));
        // Null layout: every child is placed by explicit setBounds or GuiFactory coordinates, so
        // moving one control means editing its numbers.
        fPanelGraphSpec.setLayout(null);
        GuiFactory.setSizes(fPanelGraphSpec, new Dimension(335, 224 + yOffset));

        GuiFactory.makeLabel(GraphSpec.GraphType, 35, 14, 75, 17, (Font) null, fPanelGraphSpec);
        fCbGraphType.setBounds(new Rectangle(119, 12, 155, 26));
        fCbGraphType.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Switching to a 2D type while the y axis is empty, and the loaded graph was not
                // pivoted, restores the y name that adjust last stored in the graph environment.
                if (fCbGraphType.getSelectedDisplayType().is2D() && getYAxisName().length() == 0 && !wasPivoted()) { // 2d graphs need a y axis
                    setYAxis(fParent.getGraphSpec().getEnvironment().getLastYAxisName());
                }
                // Each type change resets smoothing to the type's default, "13" when
                // isSmoothedByDefault and otherwise "None", before adjust refreshes the controls.
                fSmoothingCB.setSelectedItem(fCbGraphType.getSelectedDisplayType().isSmoothedByDefault() ? "13" : "None");
                adjust();
            }
        });

        int x = 2;
        int x2 = 110;
        int w = 220;
        fHeatmapStatLabel = GuiFactory.makeLabel("Color Map Statistic", x, 48, 110, 17, (Font) null, fPanelGraphSpec);
        // Items are the shared statistic keys; extractGraphSpec casts the selection back to
        // StatKey to write its statistic.
        jCbColorMapStat = new FJComboBox((TextPresentable[]) StatisticHistogramUtility.gStatKeys);
        jCbColorMapStat.setBounds(new Rectangle(x2, 45, w, 26));
        jCbColorMapStat.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                adjust();
            }
        });

        fHeatmapParamLabel = GuiFactory.makeLabel("Color Map Parameter", x, 75, 110, 17, (Font) null, fPanelGraphSpec);
        List<ParameterID> lParams = getParameterList();
        String[] parameters = new String[lParams.size()];
        for (int i = 0; i < parameters.length; i++) {
            ParameterID pID = lParams.get(i);
            parameters[i] = pID.getPresentationString();
        }
        jCbColorMapParameter = new ColorMapParameterComboBox(FontManager.getRelativeFont(0), this);
        jCbColorMapParameter.setBounds(new Rectangle(x2, 75, w, 26));


        GuiFactory.makeLabel(GraphSpec.ContourLevels, 3, 48 + yOffset, 110, 17, (Font) null, fPanelGraphSpec);
        jCbContourLevels.setBounds(new Rectangle(95, 44 + yOffset, 100, 26));
        jCbContourLevels.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                adjust();
            }
        });

        fGraphResolutionLabel = GuiFactory.makeLabel("Resolution", 195, 44 + yOffset, 55, 26, (Font) null, fPanelGraphSpec);
        // Resolution choices are Integer objects, so installGraphSpec selects and extractGraphSpec
        // writes them as ints.
        Integer[] sizes = {256, 512, 1024, 2048, 4096};
        fGraphResolutionCB = new FJComboBox(sizes);
        fGraphResolutionCB.setBounds(new Rectangle(255, 44 + yOffset, 75, 25));

        fSmoothingLabel = GuiFactory.makeLabel(GraphSpec.Smooth, 28, 68 + yOffset, 55, 26, (Font) null, fPanelGraphSpec);
        // Smoothing choices are strings; "None" maps to 0 on save and load, and any other entry
        // maps to its integer, e.g. "26" to 26.
        String[] smoothing = {"None", "6", "13", "26", "52", "104", "208"};
        fSmoothingCB = new FJComboBox(smoothing);

        fSmoothingCB.setBounds(new Rectangle(93, 68 + yOffset, 80, 26));

        jCkOutliers = GuiFactory.makeCheckBox(GraphSpec.ShowOutliers, 28, 95 + yOffset, 125, 25, fPanelGraphSpec);

        jCkLargeDots = GuiFactory.makeCheckBox(GraphSpec.LargeDots, 28, 122 + yOffset, 165, 25, fPanelGraphSpec);
        // Dot sizes are Integer items, written back directly as largeDotSize by extractGraphSpec.
        Integer[] dotsize = {4, 8, 16, 32, 64};
        fLargeDotSize = new FJComboBox(dotsize);
        fLargeDotSize.setBounds(new Rectangle(166, 122 + yOffset, 80, 26));

        jCkShowGrid = GuiFactory.makeCheckBox(GraphSpec.ShowGrid, 28, 149 + yOffset, 165, 25, fPanelGraphSpec);

        fSmoothingCB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                adjust();
            }
        });

        jCkOutliers.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                adjust();
            }
        });

        fForeColorLabel = GuiFactory.makeLabel(GraphSpec.Foreground, 166, 72 + yOffset, 76, 17, (Font) null, fPanelGraphSpec);

        fBackColorLabel = GuiFactory.makeLabel(GraphSpec.Background, 166, 99 + yOffset, 80, 17, (Font) null, fPanelGraphSpec);


        // Add items to panel
        fForeColorBtn.setBounds(new Rectangle(248, 70 + yOffset, 25, 25));
        fBackColorBtn.setBounds(new Rectangle(248, 97 + yOffset, 25, 25));

        fPanelGraphSpec.add(fCbGraphType, null);
        fPanelGraphSpec.add(fHeatmapStatLabel);
        fPanelGraphSpec.add(jCbColorMapStat);
        fPanelGraphSpec.add(fHeatmapParamLabel);
        fPanelGraphSpec.add(jCbColorMapParameter);

        fPanelGraphSpec.add(fGraphResolutionCB);
        fPanelGraphSpec.add(fSmoothingCB);

        fPanelGraphSpec.add(fLargeDotSize);
        fPanelGraphSpec.add(jCbContourLevels);
        fPanelGraphSpec.add(fForeColorBtn);
        fPanelGraphSpec.add(fBackColorBtn);

        // The y scaling row sits at the bottom of the settings panel, 185 + 73 = 258 pixels down.
        fYAxisScaling = new YAxisPanel(fMotherDialog, Color.BLACK);
        fYAxisScaling.setBounds(new Rectangle(2, 185 + yOffset, 320, 26));
        fPanelGraphSpec.add(fYAxisScaling, null);

        this.add(fPanelGraphSpec);

        // init must follow construction: the constructor only sets the layout, and init adds the
        // fields and the lock checkbox.
        fPanelScale = new HVScalingLine();
        fPanelScale.init();
        this.add(fPanelScale);

    }


    /**
     * In pivot mode the path appears as text on the population picker and also becomes the x
     * label; otherwise it selects a parameter. Either way it is stored as the graph spec's x
     * population path.
     */
    public void setXAxis(String aPath) {

        fSelectedXAxis = aPath;
        if (fParent.getGraphSpec().isPivot()) {
            xAxisPopCB.setText(aPath);
            fParent.getGraphSpec().setXLabel(aPath);
        } else
            jCbXAxis.setSelectedItem(aPath);
        fParent.getGraphSpec().setXPopulationPath(fSelectedXAxis);
    }

    /**
     * Mirror of setXAxis for the y axis; the graph-type listener calls it to restore a remembered
     * y name.
     */
    public void setYAxis(String aPath) {
        fSelectedYAxis = aPath;
        if (fParent.getGraphSpec().isPivot()) {
            yAxisPopCB.setText(aPath);
            fParent.getGraphSpec().setYLabel(aPath);
        } else {
            jCbYAxis.setSelectedItem(aPath);
        }
        fParent.getGraphSpec().setYPopulationPath(fSelectedYAxis);

    }

    public FigLightweightChartBox getChartBox() {

        return fParent;
    }

    /**
     * Does nothing until the chart box has a node with a sample. Loads the Graph child, if any,
     * then the scale row from the top-level element, and ends with adjust so enabled and visible
     * states match the loaded type.
     */
    public void install(SElement asettings) {

        if (fParent == null || fParent.getNode() == null) return;
        if (fParent.getNode().getSample() == null) return;

        SElement graph = asettings.getChild("Graph");
        if (graph != null)
            installGraphSpec(graph);

        // put scaling sizes in it
        fPanelScale.install(asettings);

        adjust();
    }

    /**
     * Fills the controls from a Graph element and writes its pivot flag to the graph spec before
     * the axes are read. Most combos are set quietly here; fWasPivoted is updated last.
     */
    public void installGraphSpec(SElement graph) {

        if (fParent == null || graph == null) return;

        SElement gs = graph.getChild("GraphSettings");
        SElement ge = graph.getChild("GraphEnvironment");

        if (gs == null) gs = graph; // the settings may be stored directly on the graph element
        if (ge == null) ge = graph;

        // Smoothing is read from the Graph element itself, not from GraphSettings; 0 selects
        // "None", and e.g. 52 selects "52".
        int smoothing = graph.getInt("smoothing");

        fSmoothingCB.setSelectedItem(smoothing == 0 ? "None" : String.valueOf(smoothing));
        ContourLevel level = ContourLevel.fromString(gs.getString("level"));

        DisplayType type = DisplayType.fromString(graph.getString("type"));

        jCbContourLevels.setSelectedItemQuietly(level, false);

        GuiFactory.installCheckBox(jCkOutliers, "showOutliers", gs);
        GuiFactory.installCheckBox(jCkLargeDots, "drawLargeDots", gs);
        fLargeDotSize.setSelectedItemQuietly(gs.getInt("largeDotSize",
                fParent.getWorkspace().getPrefs().getLargeDotSize()), true);

        // Grid visibility belongs to the environment element, unlike the other checkboxes.
        GuiFactory.installCheckBox(jCkShowGrid, "showGrid", ge);
        fGraphResolutionCB.setSelectedItem(gs.getInt("graphResolution"));

        List axes = graph.getChildren("Axis");

        // The same flag steers axis resolution in the loop below and is stored in fWasPivoted at
        // the end.
        boolean pivot = graph.getBool("pivot");
        fParent.getGraphSpec().setPivot(pivot);


        // read the axes; the y axis also updates the y scaling panel
        for (Object o : axes) {
            SElement axis = (SElement) o;
            boolean isX = "x".equals(axis.getAttributeValue("dimension"));
            String name = axis.getString("name");

            String newName = null;


            GParameter param;
            // Parameter lookup happens only outside pivot mode, and only for the x axis, an
            // unknown type, or 2D and time-series types; a 1D type's y axis keeps its stored name.
            if (!pivot && (isX || type == null || type.is2D() || type.isTimeSeries())) {
                param = fParent.getNode().getSample().getParameter(name);
                // A name not found in the sample is treated as naming a parameter set: a derived
                // mean parameter is created from that set, and its identifier becomes the axis
                // name if creation succeeds.
                if (param == null) {
                    ParameterSetMgrInterface setMgr = fParent.getNode().getSample().getWorkspace().getParameterSetMgr();
                    param = GeneSetUtil.createDerivedParameter(fParent.getNode().getSample(),
                            setMgr.getParameterSet(ParameterSetUtil.extractParameterSetName(name)), ParameterSetUtil.STAT_MEAN);
                    newName = param == null ? null : param.getIdentifier().getName();
                } else {
                    newName = param.getIdentifier().getName();

                    // synthetic parameters are shown by their display name
                    if (param.isSynthetic()) {
                        newName = ParameterSetUtil.getParameterDisplayName(newName);
                    }
                }
            }
            if (isX) {
                // Choice order: a non-empty populationPath in pivot mode, then the resolved
                // parameter name, then the raw stored name.
                if (pivot && !"".equals(axis.getString("populationPath"))) {
                    fSelectedXAxis = axis.getString("populationPath");
                } else if (newName != null)
                    fSelectedXAxis = newName;
                else
                    fSelectedXAxis = axis.getString("name");
            } else {

                if (pivot && !"".equals(axis.getString("populationPath"))) {
                    fSelectedYAxis = axis.getString("populationPath");
                } else if (newName != null)


                    fSelectedYAxis = newName;
                else
                    fSelectedYAxis = axis.getString("name");
                // Only the y Axis element feeds the y scaling row.
                if (fYAxisScaling != null) fYAxisScaling.install(axis);
            }
        }

        // handle case of time series plot -- add it to the list of graph types for this window
        if ((fParent == null || !fParent.hasOverlayCharts()) && type == DisplayType.TimeSeries) {
            // Time series is added to the type list on demand, when absent and the chart has no
            // overlays, so the quiet selection below can find it.
            if (((DefaultComboBoxModel) fCbGraphType.getModel()).getIndexOf(type.getName()) < 0) fCbGraphType.addItem(type);
        }
        fCbGraphType.setSelectedItemQuietly(type, false);

        fForeColorBtn.setColor(graph.getColor("foreColor"));
        fBackColorBtn.setColor(graph.getColor("backColor"));

        // An empty or unknown statistic leaves the color-map statistic unchanged.
        String heatmapStat = graph.getString("heatMapStatistic");
        if (!heatmapStat.isEmpty()) {
            StatKey statKey = StatKey.find(heatmapStat);
            if (statKey != null) jCbColorMapStat.setSelectedItemQuietly(statKey, false);
        }
        String heatmapParam = graph.getString("heatMapStatParameter");
        Sample sample = fParent.getNode().getSample();
        // A missing heat-map parameter falls back to the sample's default parameter, with the
        // sample cast to CSVSample. A found parameter is shown by the display name of its long
        // name; otherwise the raw stored string is selected.
        GParameter heatmapParameter = sample.getParameter(heatmapParam);
        if (heatmapParameter == null) {
            heatmapParameter = ((CSVSample) sample).getDefaultParameter(true);
        }
        if (heatmapParameter != null)
            heatmapParam = ParameterSetUtil.getParameterDisplayName(heatmapParameter.getLongName());
        jCbColorMapParameter.setSelectedItem(heatmapParam);
        fWasPivoted = pivot;
    }

    /**
     * Counterpart of install: writes the Graph child from the controls, then the scale values onto
     * the top-level element. The assert expects this panel to be named ChartData.
     */
    public void extract(SElement ae) {

        if (fParent.getNode() == null) return;
        assert ((ae != null) && getName().equals("ChartData"));

        SElement ge = ae.getChild("Graph");
        extractGraphSpec(ge);

        fPanelScale.extract(ae);
    }

    /**
     * Rewrites the Graph element in place: TextTraits and Axis children are removed, and the Axis
     * children are rebuilt from fSelectedXAxis and fSelectedYAxis.
     */
    private void extractGraphSpec(SElement ge) {

        if (ge == null) return;

        ge.removeChildren("TextTraits");

        DisplayType dt = fCbGraphType.getSelectedDisplayType();
        ge.setString(FJPrefsFJML.Graph.type.getName(), dt.getName());
        // to is 1 for Histogram and for CDF and 0 for every other type; a nonzero value blanks the
        // y axis name and label. Histogram fails the first test and gives 1; CDF fails the second,
        // since it is not TimeSeries, and gives 1; any other type passes both and gives 0.
        int to = !DisplayType.Histogram.equals(dt) && (!DisplayType.CDF.equals(dt) || DisplayType.TimeSeries.equals(dt)) ? 0 : 1;

        ContourLevel cl = (ContourLevel) jCbContourLevels.getSelectedItem();
        SElement gs = ge.getChild("GraphSettings");
        if (gs == null) gs = ge;
        SElement ge2 = ge.getChild("GraphEnvironment");
        if (ge2 == null) ge2 = ge;

        gs.setString("level", cl.getName());
        // Smoothing goes on the Graph element itself, where installGraphSpec reads it; "None" is
        // written as 0.
        String itemString = ((String) fSmoothingCB.getSelectedItem());
        // write smoothing
        ge.setInt("smoothing", "None".equals(itemString) ? 0 : Integer.valueOf(itemString));
        GuiFactory.extractCheckBox(jCkOutliers, "showOutliers", gs);
        GuiFactory.extractCheckBox(jCkLargeDots, "drawLargeDots", gs);
        gs.setInt("largeDotSize", (Integer) fLargeDotSize.getSelectedItem());
        GuiFactory.extractCheckBox(jCkShowGrid, "showGrid", ge2);
        gs.setInt("graphResolution", (Integer) fGraphResolutionCB.getSelectedItem());

        // Colors are taken from the buttons' backgrounds, the same values adjust compares.
        ge.setColor("foreColor", fForeColorBtn.getBackground());
        ge.setColor("backColor", fBackColorBtn.getBackground());
        Object obj = jCbColorMapStat.getSelectedItem();
        if (obj != null) {
            ge.setString("heatMapStatistic", ((StatKey) obj).getStat());
        }
        obj = jCbColorMapParameter.getSelectedItem();
        // A color-map selection that carries a statistic is stored under the synthetic parameter
        // name built from its set name and statistic; a plain name is stored as shown.
        if (obj != null) {
            String s = (String) obj;
            String parameterSetName = ParameterSetUtil.extractParameterSetName(s);
            String stat = ParameterSetUtil.extractStatistic(s);
            if (stat != null) {
                s = ParameterSetUtil.getSyntheticParameterName(parameterSetName, stat);
            }
            ge.setString("heatMapStatParameter", s);
        }

        ge.removeChildren("Axis");
        SElement sx = new SElement("Axis");
        sx.setAttribute("dimension", "x");

        boolean isPivot = fParent.getGraphSpec().isPivot();

        ge.setBool("pivot", isPivot);

        // With no sample the method stops here, after the old Axis children were removed, so the
        // element keeps the pivot flag but gets no axes.
        if (fParent.getNode().getSample() == null) return;

        // As for the color map, a selection carrying a statistic is stored under its synthetic
        // name, while the label keeps the displayed text; pivot mode also writes it as
        // populationPath.
        if (fSelectedXAxis != null) {
            String xName = fSelectedXAxis;
            String parameterSetName = ParameterSetUtil.extractParameterSetName(fSelectedXAxis);
            String stat = ParameterSetUtil.extractStatistic(fSelectedXAxis);
            if (stat != null) {
                xName = ParameterSetUtil.getSyntheticParameterName(parameterSetName, stat);
            }
            sx.setAttribute("name", xName);

            if (isPivot) {
                sx.setAttribute("label", fSelectedXAxis);
                sx.setAttribute("populationPath", fSelectedXAxis);
            } else
                sx.setAttribute("label", fSelectedXAxis);
        }
        ge.addContent(sx);

        SElement sy = new SElement("Axis");
        sy.setAttribute("dimension", "y");
        String yName = "";
        // The y name is built only when to is 0; Histogram and CDF keep an empty name.
        if (to == 0) {
            yName = fSelectedYAxis;
            String parameterSetName = ParameterSetUtil.extractParameterSetName(fSelectedYAxis);
            String stat = ParameterSetUtil.extractStatistic(fSelectedYAxis);
            if (stat != null) {
                yName = ParameterSetUtil.getSyntheticParameterName(parameterSetName, stat);
            }
        }
        sy.setAttribute("name", yName);
        // In pivot mode the y label and population path both take yName, the possibly converted
        // name, while the x axis uses the raw selection for them.
        if (isPivot) {
            sy.setAttribute("label", yName);
            sy.setAttribute("populationPath", yName);
        } else {
            sy.setAttribute("label", to != 0 ? "" : fSelectedYAxis);
        }

        // The scaling row writes its values, including max, onto the y Axis before that element is
        // added.
        fYAxisScaling.extract(sy);
        // A manual scale pushes the max straight into the spec, resets the coordinate transformer
        // and re-evaluates the graph; a max below 1 becomes 100, e.g. 0.5 becomes 100.
        if (fYAxisScaling.getYAuto() == YAxisPanel.YScaleType.MANUAL) {
            double max = sy.getDouble("max");
            if (max < 1) max = 100;
            fParent.getGraphSpec().setYMax(max);
            fParent.getController().resetCoordinateTransformer();
            fParent.getController().eval();
        }
        ge.addContent(sy);

    }

    /**
     * Returns an empty list when there is no node or sample. The list follows the spec's
     * uncompensated and event-parameter flags; more than 100 IDs are cut to the first 100 with a
     * marker entry appended, so the result holds at most 101 items.
     */
    protected List<ParameterID> getParameterList() {

        GraphNode n = fParent.getNode();
        Sample aSample = n == null ? null : n.getSample();
        if (aSample == null) return new ArrayList<ParameterID>();

        GraphSpec spec = fParent.getGraphSpec();
        List list = aSample.getParameterIDs(spec.getShowUncomped(), spec.getEventParam());


        if (list.size() > 100) {
            //
            // Limit to the first 100
            //
            list = list.subList(0, 100);
            list.add(new ParameterID(":: Not showing all parameters ::"));
        }
        return list;
    }

    /**
     * Writes the max as text into the scaling row and reruns adjust so the row reflects it.
     */
    public void setManualYAxis(int manYmax) {

        fYAxisScaling.setYMaxStr("" + manYmax);
        adjust();
    }

    /**
     * Parses the scaling row's max text back to an int through ParseUtil.
     */
    public int getYMax() {

        return ParseUtil.getInteger(fYAxisScaling.getYMaxStr());

    }

    /**
     * Recomputes control state from the selected display type and stops if the selection text
     * names no type. For non-1D types it stores the y axis name in the graph environment, which
     * the graph-type listener reads back, and it ends by reapplying the pivot layout.
     */
    public void adjust() {

        DisplayType type = DisplayType.fromString("" + fCbGraphType.getSelectedItem());
        if (type == null) {
            return;
        }
        boolean is1D = type.is1D();
        boolean isHeatmap = type.isColormap();

        // 1D types have no y axis
        if (is1D) {
            jCbYAxis.setText("");
            jCbYAxis.setEnabled(false);
        } else {
            fParent.getGraphEnvironment().setLastYAxisName(getYAxisName());
            jCbYAxis.setEnabled(true);
        }

        boolean pivot = fParent.getGraphSpec().isPivot();
        // Outside pivot mode a 2D type needs a y parameter, so an empty selection falls back to
        // the name of the entry ArrayUtil.first takes from getParameterList.
        if (!is1D && !pivot) {
            fSelectedYAxis = (fSelectedYAxis == null || fSelectedYAxis.isEmpty()) ? ArrayUtil.first(getParameterList()).getName() : fSelectedYAxis;
        }

        boolean isContour = type.isContour();
        jCbContourLevels.setEnabled(isContour);

        boolean isDotPlot = type.isDotPlot();
        boolean isPseudocolor = type.isPseudocolor();
        boolean isZebra = type.isZebra();

        boolean canSmooth = type.canSmooth();
        type.isDensity();
        fSmoothingCB.setEnabled(canSmooth);

        // Outlier and large-dot options depend on both the type and whether it can smooth; the dot
        // checkbox and size combo are enabled together.
        boolean hasOutliers = type.canShowOutliers(canSmooth);
        jCkOutliers.setEnabled(hasOutliers);

        jCkLargeDots.setEnabled(type.canShowLargeDots(canSmooth));
        fLargeDotSize.setEnabled(type.canShowLargeDots(canSmooth));
        jCkShowGrid.setEnabled(true);
        fGraphResolutionCB.setEnabled(true);

        boolean dVis = true;
        fBackColorBtn.setVisible(dVis);
        fBackColorLabel.setVisible(dVis);

        // Zebra types force smoothing to 13 and lock the combo, overriding the canSmooth setting
        // above.
        if (isZebra) {
            fSmoothingCB.setSelectedItem(String.valueOf(13));
            fSmoothingCB.setEnabled(false);
        }
        // For dot plots and 1D types a foreground within 2 of the background becomes black; if the
        // background is itself black, the second check then turns it white.
        if (isDotPlot || is1D) {
            // keep the foreground distinguishable from the background
            if (ColorUtil.difference(fForeColorBtn.getBackground(), fBackColorBtn.getBackground()) < 2) {
                fForeColorBtn.setColor(Color.BLACK);
            }
            if (ColorUtil.difference(fForeColorBtn.getBackground(), fBackColorBtn.getBackground()) < 2) {
                fForeColorBtn.setColor(Color.WHITE);
            }
        }
        // The foreground color is hidden only for pseudocolor plots with outliers off; pseudocolor
        // with outliers on keeps it visible.
        boolean fgVis = !isPseudocolor || jCkOutliers.isSelected();
        fForeColorBtn.setEnabled(fgVis);

        fForeColorBtn.setVisible(fgVis);
        fForeColorLabel.setVisible(fgVis);

        GraphNode node = fParent.getNode();
        if (node != null) {
            // Platform nodes lock the graph type and x axis; the y scaling row is told the same
            // through canPublish.
            boolean canPublish = node.isPlatformNode();
            if (canPublish) {
                fCbGraphType.setEnabled(false);
                jCbXAxis.setEnabled(false);
            }
            fYAxisScaling.adjust(type, canPublish, node.getGraphSpec());
        }

        //Heat Map Controls
        jCbColorMapStat.setEnabled(isHeatmap);
        jCbColorMapParameter.setEnabled(isHeatmap);
        fHeatmapStatLabel.setEnabled(isHeatmap);
        fHeatmapParamLabel.setEnabled(isHeatmap);

        //Code to Check if we have gone into or out of PivotMode.
        setPivoted(pivot);
    }

    /**
     * Pivot limits the graph types, shows the population pickers filled with the spec's axis names
     * and disables the Gene View button; non-pivot restores all types, shows the parameter pickers
     * and disables Cell View. Either branch reloads fSelectedXAxis and fSelectedYAxis from what it
     * shows.
     */
    public void setPivoted(boolean pivot) {


        GraphSpec graphSpec = fParent.getGraphSpec();
        getSample().getSampleNode().getChildren();
        if (pivot) {
            fCbGraphType.setPivotOnly();

            fPivotCellView.setForeground(Color.black);
            fPivotGeneView.setForeground(Color.white);
            fPivotGeneView.setEnabled(false);
            fPivotCellView.setEnabled(true);

            RichTooltip tooltipGeneView = new RichTooltip();
            tooltipGeneView.setTitle("We are now in Gene View");

            RichTooltip tooltipCellView = new RichTooltip();
            tooltipCellView.setTitle("Click to toggle Cell View");


            fPivotGeneView.setActionRichTooltip(tooltipGeneView);
            fPivotCellView.setActionRichTooltip(tooltipCellView);


            jCbXAxis.setVisible(false);
            jCbYAxis.setVisible(false);
            xAxisPopCB.setVisible(true);
            yAxisPopCB.setVisible(true);

            xAxisPopCB.setText(graphSpec.getXAxisName());
            yAxisPopCB.setText(graphSpec.getYAxisName());
            fSelectedXAxis = xAxisPopCB.getText();
            fSelectedYAxis = yAxisPopCB.getText();

        } else {
            fCbGraphType.restoreAllTypes();

            fPivotCellView.setForeground(Color.white);
            fPivotCellView.setBackground(Color.green);
            fPivotGeneView.setForeground(Color.black);
            fPivotGeneView.setEnabled(true);
            fPivotCellView.setEnabled(false);

            RichTooltip tooltipGeneView = new RichTooltip();
            RichTooltip tooltipCellView = new RichTooltip();

            tooltipGeneView.setTitle("Click to toggle Gene View");
            tooltipCellView.setTitle("We are now in Cell View");

            fPivotGeneView.setActionRichTooltip(tooltipGeneView);
            fPivotCellView.setActionRichTooltip(tooltipCellView);


            jCbXAxis.setVisible(true);
            jCbYAxis.setVisible(true);
            xAxisPopCB.setVisible(false);
            yAxisPopCB.setVisible(false);
            // A picker without text falls back to the display name of the spec's axis name.
            String xParam = jCbXAxis.getSelectedItemText();
            if (xParam == null || xParam.isEmpty()) xParam = ParameterSetUtil.getParameterDisplayName(graphSpec.getXAxisName());

            String yParam = jCbYAxis.getSelectedItemText();
            if (yParam == null || yParam.isEmpty()) yParam = ParameterSetUtil.getParameterDisplayName(graphSpec.getYAxisName());
            jCbXAxis.setSelectedItem(xParam);
            jCbYAxis.setSelectedItem(yParam);

            fSelectedXAxis = xParam;
            fSelectedYAxis = yParam;
        }

    }

    public boolean wasPivoted() {
        return fWasPivoted;
    }

    /**
     * This container returns no controller; getSample goes through the chart box's controller
     * instead.
     */
    @Override
    public AbstractGraphWinController getController() {
        return null;
    }

    @Override
    public GraphSpec getGraphSpec() {
        return fParent == null ? null : fParent.getGraphSpec();
    }

    /**
     * The special "Gene Sets and Genes ..." entry opens the selection frame for that axis instead
     * of selecting it; any other value becomes the axis selection and clears both annotation axis
     * labels.
     */
    @Override
    public void doAxisChanged(Object o, boolean xAxis) {
        if ("Gene Sets and Genes ...".equals(o)) {
            openSelectionFrame(xAxis ? "X" : "Y");
        } else {
            if (xAxis)
                fSelectedXAxis = (String) o;
            else
                fSelectedYAxis = (String) o;

            fMotherDialog.getAnnotationPanel().clearXlabel();
            fMotherDialog.getAnnotationPanel().clearYlabel();
        }

    }

    @Override
    public String getXAxisName() {
        return fSelectedXAxis;
    }

    @Override
    public String getYAxisName() {
        return fSelectedYAxis;
    }

    /**
     * Reached through the chart box's controller, so it is null until initComponents has stored a
     * chart box.
     */
    @Override
    public Sample getSample() {
        return fParent == null ? null : fParent.getController().getSample();
    }

    /**
     * Only the special "Gene Sets and Genes ..." entry is handled, by opening the selection frame
     * for the color map; other values are ignored here.
     */
    @Override
    public void doHeatMapAxisChanged(String heatMap) {
        if ("Gene Sets and Genes ...".equals(heatMap)) {
            openSelectionFrame("Color");
        }
    }

    /**
     * Shows an undecorated frame with gene-set and gene lists for "X", "Y" or "Color"; any other
     * value anchors like "Color". It sits just right of the panel's grandparent, or of the x
     * picker if there is none, at the screen height of the matching picker.
     */
    public void openSelectionFrame(String whichFrame) {
        final FJFrame fParamSelectionFrame = new FJFrame(whichFrame + " Axis");
        fParamSelectionFrame.setUndecorated(true);

        FJPanel panel = makeParameterSelectionPanel(whichFrame);
        fParamSelectionFrame.getContentPane().add(SwingUtil.vbox(panel));
        JComponent c = "X".equals(whichFrame) ? jCbXAxis : "Y".equals(whichFrame) ? jCbYAxis : jCbColorMapParameter;
        Component parentPivotPanel = getParent().getParent();
        if (parentPivotPanel == null) parentPivotPanel = jCbXAxis;
        fParamSelectionFrame.setLocation((int) parentPivotPanel.getLocationOnScreen().getX() + parentPivotPanel.getWidth(), (int) c.getLocationOnScreen().getY());
        // close the frame once it loses focus
        fParamSelectionFrame.addWindowFocusListener(new WindowFocusListener() {
            @Override
            public void windowLostFocus(WindowEvent e) {
                fParamSelectionFrame.dispatchEvent(new WindowEvent(fParamSelectionFrame, WindowEvent.WINDOW_CLOSING));
            }

            @Override
            public void windowGainedFocus(WindowEvent e) {
            }
        });

        fParamSelectionFrame.pack();
        fParamSelectionFrame.setVisible(true);
        fParamSelectionFrame.toFront();
    }

    /**
     * Fixes the panel at 200 by 500 and wires both listeners to the same target named by
     * whichFrame.
     */
    private FJPanel makeParameterSelectionPanel(String whichFrame) {
        SampleParameterSetMgr mgr = new SampleParameterSetMgr(getSample(), true, true, true);
        ParameterSelectionPanel pane = new ParameterSelectionPanel(mgr, ParameterSelectionPanel.eParameterSelectionMode.WithSetsAndParameters, false, false, true, true);
        pane.setParameterSetPanelName("Gene Sets");
        pane.setParameterPanelName("Genes");
        Dimension d = new Dimension(200, 500);
        pane.setMaximumSize(d);
        pane.setMinimumSize(d);
        pane.setPreferredSize(d);
        pane.addParameterSelectionListener(getParameterSelectionListener(pane, whichFrame));
        pane.addOperationApplyListener(getParameterOperationListener(pane, whichFrame));
        return pane;
    }

    /**
     * Get a listener that listens for parameter selection in the gene panel
     */
    private ListSelectionListener getParameterSelectionListener(final ParameterSelectionPanel pane, final String whichFrame) {
        // Ignores events while the selection is still changing, then applies only the first
        // selected parameter because of the break; the "Color" target changes the combo but no
        // axis field.
        return new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (e.getValueIsAdjusting())
                    return;

                //
                // take the selected item
                //
                for (String selected : pane.getParameterSelection()) {
                    if ("X".equals(whichFrame)) {
                        jCbXAxis.setSelectedItem(selected);
                        jCbXAxis.repaint();
                        fSelectedXAxis = selected;
                    } else if ("Y".equals(whichFrame)) {
                        jCbYAxis.setSelectedItem(selected);
                        jCbYAxis.repaint();
                        fSelectedYAxis = selected;
                    } else if ("Color".equals(whichFrame)) {
                        jCbColorMapParameter.setSelectedItem(selected);
                        jCbColorMapParameter.repaint();
                    }
                    break;
                }
            }
        };
    }

    /**
     * Get a listener that listens for the operation applied to a parameter set selected in the gene panel
     */
    private ActionListener getParameterOperationListener(final ParameterSelectionPanel pane, final String whichFrame) {
        return new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                List<ParameterSetInterface> genesets = pane.getParameterSetSelection();
                // Nothing happens without a selected set, or for the "All" and "Analytic
                // Parameters" sets; only the first selected set is used.
                if (genesets.isEmpty()) return;
                String geneSetName = genesets.get(0).getName();
                if ("All".equals(geneSetName) || "Analytic Parameters".equals(geneSetName)) return;
                //
                // take the Operation item
                //
                String stat = pane.getParameterSetOperationSelection();

                // The chosen name is the display form of the set name followed by the engine's
                // name for the chosen operation.
                String engineName = ParameterSetUtil.getEngineStatName(stat);
                String name = ParameterSetUtil.getParameterDisplayName(geneSetName + engineName);

                if ("X".equals(whichFrame)) {
                    jCbXAxis.setSelectedItem(name);
                    jCbXAxis.repaint();
                    fSelectedXAxis = name;
                } else if ("Y".equals(whichFrame)) {
                    jCbYAxis.setSelectedItem(name);
                    jCbYAxis.repaint();
                    fSelectedYAxis = name;

                } else if ("Color".equals(whichFrame)) {
                    jCbColorMapParameter.setSelectedItem(name);
                    jCbColorMapParameter.repaint();
                }
            }

        };
    }

    /**
     * Horizontal and vertical scale percentages with an aspect-ratio lock. While locked, leaving
     * one field recomputes the other from fAspectRatio, which is captured whenever the lock
     * checkbox is toggled.
     */
    class HVScalingLine extends FJPanel implements FocusListener, ActionListener {
        private static final long serialVersionUID = 1L;
        private RangedIntegerTextField jTextHScale;
        private RangedIntegerTextField jTextVScale;
        private FJCheckBox lockAspectRatio;
        /**
         * Horizontal percentage divided by vertical percentage, taken on each lock toggle; 1.0
         * until then.
         */
        double fAspectRatio = 1.0;

        HVScalingLine() {
            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        }

        void init() {

            this.add(new FJLabel(SCALE, FontUtil.dlog10, false));
            this.add(Box.createRigidArea(BoxConstants.SPACE10));
            this.add(new FJLabel(HORIZ, FontUtil.dlog10, false));
            // Both fields are built with the bounds 5 and 500, and each is followed by a
            // percent-sign label.
            jTextHScale = new RangedIntegerTextField(5, 500);
            jTextHScale.addFocusListener(this);

            GuiFactory.setSizes(jTextHScale, BoxConstants.LINE40);
            this.add(jTextHScale);
            this.add(new FJLabel(new DictKey("prefs.graphs.pctsign"), FontUtil.dlog10, false));
            this.add(Box.createRigidArea(BoxConstants.SPACE10));
            this.add(new FJLabel(VERT, FontUtil.dlog10, false));
            jTextVScale = new RangedIntegerTextField(5, 500);
            jTextVScale.addFocusListener(this);
            GuiFactory.setSizes(jTextVScale, BoxConstants.LINE40);
            this.add(jTextVScale);
            this.add(new FJLabel(new DictKey("prefs.graphs.pctsign"), FontUtil.dlog10, false));
            lockAspectRatio = new FJCheckBox(ASPECTRATIO);
            lockAspectRatio.setActionCommand("le.aspectRatio");
            lockAspectRatio.addActionListener(this);
            this.add(lockAspectRatio);
        }

        void install(SElement asettings) {

            // Percentages come from the chart box size plus 1 divided by 2.56, truncated; e.g. a
            // width of 255 gives 256 / 2.56 = 100.
            String h = "" + (int) ((fParent.getWidth() + 1) / 2.56);
            jTextHScale.setText(h);
            String v = "" + (int) ((fParent.getHeight() + 1) / 2.56);
            jTextVScale.setText(v);

            lockAspectRatio.setSelected(asettings.getBool("aspectRatioLock"));
        }

        void extract(SElement ae) {

            // Stored as fractions, e.g. 150 percent becomes 1.5.
            ae.setDouble("scaleH", jTextHScale.getInt() / 100.0);
            ae.setDouble("scaleV", jTextVScale.getInt() / 100.0);

            ae.setBool("aspectRatioLock", lockAspectRatio.isSelected());

        }

        @Override
        public void adjust() {
        }

        @Override
        public void focusGained(FocusEvent e) {
        }

        @Override
        public void focusLost(FocusEvent e) {
            // Leaving the horizontal field updates the vertical one; leaving any other watched
            // field updates the horizontal one.
            boolean updateY = e.getSource() == jTextHScale;
            if (lockAspectRatio.isSelected()) {
                // With a ratio of 2.0, H of 200 gives V = 100 * (2.0 / 2.0) = 100, and V of 50
                // gives H = 100 * (50 * 2.0 / 100) = 100; results are truncated to ints.
                if (updateY)
                    jTextVScale.setInt((int) (100 * (jTextHScale.getInt() / 100.0 / fAspectRatio)));
                else
                    jTextHScale.setInt((int) (100 * (jTextVScale.getInt() * fAspectRatio / 100.0)));
            }
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            final String cmd = e.getActionCommand();
            if ("le.aspectRatio".equals(cmd)) {
                // Taken on every toggle, whether the box becomes checked or unchecked; e.g. H of
                // 150 and V of 100 give 1.5.
                fAspectRatio = (double) jTextHScale.getInt() / (double) jTextVScale.getInt();
            }
        }

    }
}
