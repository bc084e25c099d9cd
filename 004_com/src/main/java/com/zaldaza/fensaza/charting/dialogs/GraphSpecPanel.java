/*
 * A Swing panel that edits a chart box's graph settings. These cover the X and Y axes, display
 * type, contour level, smoothing, outliers, large dots, grid, resolution, colors, the heat-map
 * statistic and parameter, Y scaling, and horizontal and vertical scale. initComponents must run
 * first, because it builds every control that install, extract and adjust then use. install copies
 * a chart element into the controls: installGraphSpec reads its "Graph" child and HVScalingLine
 * reads the scale flags. extract writes the same element layout back. adjust enables, disables or
 * hides controls for the selected DisplayType. The chosen axes live in fSelectedXAxis and
 * fSelectedYAxis, which are set by installGraphSpec, doAxisChanged and adjust, and are read by
 * extractGraphSpec.
 */
package com.zaldaza.fensaza.charting.dialogs;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.actions.ContourLevelComboBox;
import com.zaldaza.fensaza.charting.ChartCommand;
import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.view.DisplayTypeComboBox;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.enumerations.ContourLevel;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.ColorMapParameterComboBox;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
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
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

/**
 * Defines the axes for FigLightWeightChartBox
 */
public class GraphSpecPanel extends JPanel implements StringDefs, AxisComboBoxGraphContainerInterface {
    private static final DictKey SCALE = new DictKey("gw.gs.scale");
    private static final DictKey HORIZ = new DictKey("gw.gs.horizontal");
    private static final DictKey VERT = new DictKey("gw.gs.vertical");
    private static final DictKey ASPECTRATIO = new DictKey("gw.gs.aspectratio");
    /**
     * The selected display type drives adjust, which parses the item's string form.
     * installGraphSpec may replace the whole item list for overlay charts.
     */
    final DisplayTypeComboBox fCbGraphType = new DisplayTypeComboBox(
            new Dimension(155, 21));
    protected HVScalingLine fPanelScale;
    private static final long serialVersionUID = 1L;

    private final ColorMenuButton fForeColorBtn = new ColorMenuButton(false);
    private final ColorMenuButton fBackColorBtn = new ColorMenuButton(true);
    private FJLabel fForeColorLabel;
    private FJLabel fBackColorLabel;
    private FJLabel fHeatmapStatLabel;
    private FJLabel fHeatmapParamLabel;
    private FJCheckBox jCkOutliers = null;
    private FJCheckBox jCkLargeDots = null;
    private FJCheckBox jCkShowGrid = null;
    private FJLabel fGraphResolutionLabel;
    private FJComboBox fGraphResolutionCB;
    private final ContourLevelComboBox jCbContourLevels = new ContourLevelComboBox(BoxConstants.COMBO100);
    FJCheckBox jCkSmoothing;
    private FJLabel fSmoothingLabel;
    FJComboBox fSmoothingCB;
    private FJComboPopup<ParameterID> jCbXAxis;
    private FJComboPopup<TextPresentable> jCbYAxis;
    /**
     * The Y selection is typed TextPresentable so it can also hold a DisplayType. yAxisChanged
     * turns such a value into a graph-type choice, and extractGraphSpec writes a Y name only for a
     * ParameterID.
     */
    ParameterID fSelectedXAxis;
    TextPresentable fSelectedYAxis;
    private final JPanel fPanelGraphSpec = new JPanel();
    private YAxisPanel fYAxisScaling = null;
    /**
     * This is the source of the node, sample, workspace prefs and GraphSpec. Nearly every method
     * dereferences it, so initComponents must have set it.
     */
    private FigLightweightChartBox fParent;
    private FigChartBoxInfo fMotherDialog;
    private FJComboBox jCbColorMapStat;
    private ColorMapParameterComboBox jCbColorMapParameter;

    /**
     * This method initializes this
     */
    public void initComponents(FigLightweightChartBox parent, FigChartBoxInfo motherDialog) {
        fMotherDialog = motherDialog;
        this.fParent = parent;
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        Box b = Box.createHorizontalBox();

        Dimension space10 = new Dimension(10, 10);
        b.add(Box.createRigidArea(space10));
        b.add(new FJLabel(GraphSpec.XAxis));
        b.add(Box.createRigidArea(space10));
        jCbXAxis = new FJComboPopup<>(
                new FJAction(ChartCommand.XAXIS), BoxConstants.COMBO150);
        // The closure gets this panel and the combo, so a pick can reach back into the panel's
        // axis state.
        jCbXAxis.setCallback(new GraphSpecPanelClosure(this, jCbXAxis));
        b.add(jCbXAxis);
        b.add(Box.createRigidArea(space10));

        Box row2 = Box.createHorizontalBox();
        GuiFactory.setSizes(row2, new Dimension(375, 27));
        row2.add(Box.createRigidArea(space10));
        row2.add(new FJLabel(GraphSpec.YAxis));
        row2.add(Box.createRigidArea(space10));
        jCbYAxis = new FJComboPopup<>(new FJAction(ChartCommand.YAXIS), BoxConstants.COMBO150);
        jCbYAxis.setCallback(new GraphSpecPanelClosure2(this, jCbYAxis));
        // Removes the width cap, so both axis combos stretch across their horizontal boxes.
        SwingUtil.setMaximumWidth(Short.MAX_VALUE, jCbXAxis, jCbYAxis);
        row2.add(jCbYAxis);
        row2.add(Box.createRigidArea(space10));

        add(b);
        add(row2);

        // Graph settings panel
        int extra = 73;
        fPanelGraphSpec.setBorder(BorderFactory.createEtchedBorder());
        fPanelGraphSpec.setBounds(new Rectangle(7, 61, 335, 224 + extra));
        // With a null layout each child needs explicit bounds. setSizes fixes the panel's size so
        // the enclosing BoxLayout keeps it at 335 by 297.
        fPanelGraphSpec.setLayout(null);
        GuiFactory.setSizes(fPanelGraphSpec, new Dimension(335, 224 + extra));
        int three = 3;

        int yy = 14;
        GuiFactory.makeLabel(GraphSpec.GraphType, 35, yy, 75, 17, (Font) null, fPanelGraphSpec);
        fCbGraphType.setBounds(new Rectangle(119, yy - 2, 155, 26));// yy=12
        fCbGraphType.addActionListener(new GraphSpecPanelClosure3(this));
        // heat map values;
        int x1 = 2;
        int x2 = 110;
        int width = 220;
        // The statistic and parameter rows share y = 48. The statistic combo sits 3 pixels higher,
        // at y = 45.
        int y = 48;
        fHeatmapStatLabel = GuiFactory.makeLabel("Color Map Statistic", x1, y, 110, 17, (Font) null, null);
        jCbColorMapStat = new FJComboBox(StatisticHistogramUtility.gStatKeys);
        jCbColorMapStat.setBounds(new Rectangle(x2, y - three, width, 26));
        jCbColorMapStat.addActionListener(new GraphSpecPanelClosure4(this));

        fHeatmapParamLabel = GuiFactory.makeLabel("Color Map Parameter", x1, y, 110, 17, (Font) null, fPanelGraphSpec);
        // getParameterList returns an empty list while the node has no sample, so this loop then
        // does nothing.
        List<ParameterID> paramList = getParameterList();
        String[] params = new String[paramList.size()];
        for (int iP = 0; iP < params.length; iP++) {
            params[iP] = paramList.get(iP).getPresentationString();
        }
        jCbColorMapParameter = new ColorMapParameterComboBox(FontManager.getRelativeFont(0), this);
        jCbColorMapParameter.setBounds(new Rectangle(x2, y, width, 26));

        // The hi-res preference moves the contour label from x = 56 to x = 3 and its combo from
        // 170 to 95. That frees room for the resolution label at x = 195 and its combo at x = 255.
        GuiFactory.makeLabel(GraphSpec.ContourLevels, fParent.getWorkspace().getPrefs().getSupportHiRes() ? 3 : 56, 48 + extra, 110, 17, (Font) null,
                fPanelGraphSpec);
        jCbContourLevels.setBounds(new Rectangle(fParent.getWorkspace().getPrefs().getSupportHiRes() ? 95 : 170, 44 + extra, 100, 26));
        jCbContourLevels.addActionListener(new GraphSpecPanelClosure5(this));

        // The checkbox gets the panel as its container only without hi-res. In hi-res mode, the
        // Smooth label and fSmoothingCB at the same place (x = 28, y = 141) stand in for it,
        // matching the two branches of extractGraphSpec.
        jCkSmoothing = GuiFactory.makeCheckBox(GraphSpec.Smooth, 28, 68 + extra, 100, 25,
                fParent.getWorkspace().getPrefs().getSupportHiRes() ? null : fPanelGraphSpec);

        fGraphResolutionLabel = GuiFactory.makeLabel("Resolution", 195, 44 + extra, 55, 26, (Font) null,
                fParent.getWorkspace().getPrefs().getSupportHiRes() ? fPanelGraphSpec : null);
        // The items are boxed Integers. extractGraphSpec casts the selection back to Integer, and
        // installGraphSpec selects with the int read from settings.
        Integer[] resolutions = new Integer[]{256, 512, 1024, 2048, 4096};
        fGraphResolutionCB = new FJComboBox(resolutions);
        fGraphResolutionCB.setBounds(new Rectangle(255, 44 + extra, 75, 25));

        fSmoothingLabel = GuiFactory.makeLabel(GraphSpec.Smooth, 28, 68 + extra, 55, 26, (Font) null,
                fParent.getWorkspace().getPrefs().getSupportHiRes() ? fPanelGraphSpec : null);
        // "None" maps to 0 in both installGraphSpec and extractGraphSpec. Every other entry is
        // parsed as an integer, so new entries must be numeric strings.
        String[] items = {"None", "6", "13", "26", "52", "104", "208"};
        fSmoothingCB = new FJComboBox(items);
        fSmoothingCB.setBounds(new Rectangle(93, 68 + extra, 80, 26));

        jCkOutliers = GuiFactory.makeCheckBox(GraphSpec.ShowOutliers, 28, 95 + extra, 125,
                25, fPanelGraphSpec);

        jCkLargeDots = GuiFactory.makeCheckBox(GraphSpec.LargeDots, 28, 122 + extra, 165,
                25, fPanelGraphSpec);

        jCkShowGrid = GuiFactory.makeCheckBox(GraphSpec.ShowGrid, 28, 149 + extra, 165,
                25, fPanelGraphSpec);

        jCkSmoothing.addActionListener(new GraphSpecPanelClosure6(this));
        fSmoothingCB.addActionListener(new GraphSpecPanelClosure7(this));

        jCkOutliers.addActionListener(new GraphSpecPanelClosure8(this));

        // The color labels sit at x = 166, left of the 25-pixel color buttons at x = 248, on the
        // same two rows.
        fForeColorLabel = GuiFactory.makeLabel(GraphSpec.Foreground, 166, 72 + extra, 76, 17,
                (Font) null, fPanelGraphSpec);
        fBackColorLabel = GuiFactory.makeLabel(GraphSpec.Background, 166, 99 + extra, 80, 17,
                (Font) null, fPanelGraphSpec);

        fForeColorBtn.setBounds(new Rectangle(248, 70 + extra, 25, 25));
        fBackColorBtn.setBounds(new Rectangle(248, 97 + extra, 25, 25));

        fPanelGraphSpec.add(fCbGraphType, null);

        fPanelGraphSpec.add(fHeatmapParamLabel);
        fPanelGraphSpec.add(jCbColorMapParameter);
        // These combos join the panel only in hi-res mode. extractGraphSpec still reads
        // fGraphResolutionCB in both modes.
        if (fParent.getWorkspace().getPrefs().getSupportHiRes()) {
            fPanelGraphSpec.add(fGraphResolutionCB);
            fPanelGraphSpec.add(fSmoothingCB);
        }
        fPanelGraphSpec.add(jCbContourLevels);
        fPanelGraphSpec.add(fForeColorBtn);
        fPanelGraphSpec.add(fBackColorBtn);

        // The Y-axis scaling row sits at y = 185 + 73 = 258, the lowest row of the graph panel. It
        // gets the mother dialog rather than this panel.
        fYAxisScaling = new YAxisPanel(fMotherDialog);
        fYAxisScaling.setBounds(new Rectangle(2, (extra + 185), 320, 26));
        fPanelGraphSpec.add(fYAxisScaling, null);
        add(fPanelGraphSpec);

        // The scale row goes below the graph panel. init must run before install or extract,
        // because it creates the text fields they read.
        fPanelScale = new HVScalingLine();
		fPanelScale.init();
		add(fPanelScale);
	}

    /**
     * Returns without touching any control when there is no parent, node or sample, so an
     * uncreated node keeps the component defaults. Otherwise it fills the graph settings, then the
     * scale row, then calls adjust so enabled states match the installed type.
     */
    public void install(SElement chartData) {
        if (fParent == null || fParent.getNode() == null)
            return;
        // For un created nodes
        if (fParent.getNode().getSample() == null) {
            return;
        }

        SElement graph = chartData.getChild("Graph");
        if (graph != null)
            installGraphSpec(graph);
        fPanelScale.install(chartData);
        adjust();

    }

    public void installGraphSpec(SElement graph) {
        if (fParent == null || graph == null)
            return;

        // Settings and environment may be nested children or attributes directly on graph. Falling
        // back to graph itself lets both layouts be read with the same attribute names, and
        // extractGraphSpec uses the same fallback.
        SElement settings = graph.getChild("GraphSettings");
        SElement environment = graph.getChild("GraphEnvironment");
        if (environment == null) {
            environment = graph;
        }
        if (settings == null) {
            settings = graph;
        }

        // For example, a smoothing of 13 ticks the checkbox and selects "13". A value of 0 clears
        // the checkbox and selects "None".
        int num = graph.getInt("smoothing");
        jCkSmoothing.setSelected(num > 0);
        fSmoothingCB.setSelectedItem(num == 0 ? "None" : String.valueOf(num));

        ContourLevel contourLevel = ContourLevel.fromString(settings.getString("level"));

        DisplayType type = DisplayType.fromString(graph.getString("type"));
        jCbContourLevels.setSelectedItemQuietly(contourLevel, false);
        GuiFactory.installCheckBox(jCkOutliers, "showOutliers", settings);
        GuiFactory.installCheckBox(jCkLargeDots, "drawLargeDots", settings);
        GuiFactory.installCheckBox(jCkShowGrid, "showGrid", environment);
        fGraphResolutionCB.setSelectedItem(settings.getInt("graphResolution"));
        // The raw cast lets the untyped child list be iterated as SElements.
        List<SElement> axes = (List<SElement>) (List) graph.getChildren("Axis");
        for (SElement axis : axes) {
            boolean isX = "x".equals(axis.getAttributeValue("dimension"));
            ParameterID val = null;
            String paramName = axis.getString("name");
            // The X axis is always resolved. A Y name is resolved only when the type is unknown,
            // 2D or a time series, so a histogram leaves fSelectedYAxis null. A name the sample
            // lacks also yields null.
            if (isX || type == null || type.is2D() || type.isTimeSeries()) { // leave y axis null if not 2d
                GParameter p = fParent.getNode().getSample().getParameter(paramName);
                val = p == null ? null : p.getIdentifier();
            }
            if (isX) {
                fSelectedXAxis = val;
            } else {
                fSelectedYAxis = val;
                // Only Y-axis elements reach the scaling panel, which reads its limits from them.
                fYAxisScaling.install(axis);
            }
        }

        // Overlay charts limit the type list to four entries. This happens before the saved type
        // is selected below.
        if (fParent != null && fParent.hasOverlayCharts()) {
            fCbGraphType.removeAllItemsQuietly();
            fCbGraphType.addItemQuietly(DisplayType.DotPlot);
            fCbGraphType.addItemQuietly(DisplayType.Histogram);
            fCbGraphType.addItemQuietly(DisplayType.CDF);
            fCbGraphType.addItemQuietly(DisplayType.Contour);
        }

        // The model is searched by the type's name string, and TimeSeries is appended only when
        // that search fails. This keeps it from being listed twice.
        if (type == DisplayType.TimeSeries && ((DefaultComboBoxModel<?>) fCbGraphType.getModel()).getIndexOf(type.getName()) < 0)
            fCbGraphType.addItem(type);
        fCbGraphType.setSelectedItemQuietly(type, false);

        // Fore and background colors
        fForeColorBtn.setColor(graph.getColor("foreColor"));
        fBackColorBtn.setColor(graph.getColor("backColor"));

        // An empty statistic string, or one StatKey.find cannot match, leaves the current
        // selection unchanged.
        String hmStat = graph.getString("heatMapStatistic");
        if (!hmStat.isEmpty()) {
            final StatKey stat = StatKey.find(hmStat);
            if (stat != null)
                jCbColorMapStat.setSelectedItemQuietly(stat, false);
        }

        // A parameter name the sample cannot resolve falls back to the sample's default parameter.
        // If that is also null, the stored name is selected as is. A direct call needs a node with
        // a sample, because s is used without a check.
        String hmParam = graph.getString("heatMapStatParameter");
        Sample s = fParent.getNode().getSample();
        GParameter param = s.getParameter(hmParam);
        if (param == null) {
            param = s.getDefaultParameter(true);
        }
        if (param != null)
            hmParam = param.getName();
        jCbColorMapParameter.setSelectedItem(hmParam);
    }

    /**
     * Mirrors install: the Graph child is written first, then the scale row. extractGraphSpec
     * returns silently when there is no Graph child.
     */
    public void extract(SElement chartData) {
        if (fParent.getNode() == null)
            return;
        assert (chartData != null && getName().equals("ChartData"));
        SElement graph = chartData.getChild("Graph");
        extractGraphSpec(graph);
        fPanelScale.extract(chartData);

    }

    private void extractGraphSpec(SElement graph) {
        if (graph == null) {
            return;
        }
        // Drops any TextTraits children before the rest of the graph element is rewritten.
        graph.removeChildren("TextTraits"); // get rid of this if there is one
        DisplayType type = fCbGraphType.getSelectedDisplayType();
        graph.setString(FJPrefsFJML.Graph.type.getName(), type.getName());
        // Because && binds tighter than ||, this is true for Histogram, or for CDF when the type
        // is not TimeSeries. It decides whether a Y-axis name is written below.
        boolean is1D = DisplayType.Histogram.equals(type)
                || DisplayType.CDF.equals(type) && !DisplayType.TimeSeries.equals(type);
        ContourLevel level = (ContourLevel) jCbContourLevels.getSelectedItem();
        SElement settings = graph.getChild("GraphSettings");
        if (settings == null) {
            settings = graph;
        }
        SElement environment = graph.getChild("GraphEnvironment");
        if (environment == null) {
            environment = graph;
        }
        // getName is called on the selection without a null check, so the contour combo must hold
        // a level.
        settings.setString("level", level.getName());
        // In hi-res mode the combo text becomes the stored number, so "26" gives 26 and "None"
        // gives 0. Otherwise the checkbox state is stored under the same key.
        if (fParent.getWorkspace().getPrefs().getSupportHiRes()) {
            String value = (String) fSmoothingCB.getSelectedItem();
            int smoothingValue = "None".equals(value) ? 0 : Integer.valueOf(value);
            graph.setInt("smoothing", smoothingValue);
        } else
            GuiFactory.extractCheckBox(jCkSmoothing, "smoothing", graph);
        GuiFactory.extractCheckBox(jCkOutliers, "showOutliers", settings);
        GuiFactory.extractCheckBox(jCkLargeDots, "drawLargeDots", settings);
        GuiFactory.extractCheckBox(jCkShowGrid, "showGrid", environment);
        settings.setInt("graphResolution", (Integer) fGraphResolutionCB.getSelectedItem());
        // Both colors are taken from each button's background.
        graph.setColor("foreColor", fForeColorBtn.getBackground());
        graph.setColor("backColor", fBackColorBtn.getBackground());
        // Extract heat map stat and param
        Object stat = jCbColorMapStat.getSelectedItem();
        if (stat != null)
            graph.setString("heatMapStatistic", ((StatKey) stat).getStat());

        // The parameter combo may hold a ParameterID or a String. Any other type writes an empty
        // name.
        Object param = jCbColorMapParameter.getSelectedItem();
        if (param != null) {
            String paramName = "";
            if (param instanceof ParameterID) {
                paramName = ((ParameterID) param).getName();
            } else if (param instanceof String) {
                paramName = (String) param;
            }

            graph.setString("heatMapStatParameter", paramName);
        }
        // Axis children are rebuilt from scratch. If the node has no sample, the method returns
        // after the removal, so the graph keeps no Axis elements at all.
        graph.removeChildren("Axis");

        SElement axis = new SElement("Axis");
        axis.setAttribute("dimension", "x");
        if (fParent.getNode().getSample() == null) {
            return;
        }
        // Without an X selection, the X axis element carries only its dimension attribute.
        if (fSelectedXAxis != null) {
            axis.setAttribute("name", fSelectedXAxis.getName());
            axis.setAttribute("label", "");
        }
        graph.addContent(axis);
        axis = new SElement("Axis");
        axis.setAttribute("dimension", "y");
        String v = "";
        // The Y name stays empty for the types above, and also when the Y selection is null or a
        // DisplayType.
        if (!is1D) {
            if (fSelectedYAxis instanceof ParameterID)
                v = (((ParameterID) fSelectedYAxis).getName());
        }
        axis.setAttribute("name", v);
        axis.setAttribute("label", "");
        fYAxisScaling.extract(axis);
        // In manual mode, the max just written by the scaling panel is read back; any value below
        // 1 becomes 100, so 0.5 turns into 100. The value is pushed into the live GraphSpec and
        // the controller is reset and re-evaluated. Extracting therefore also redraws the chart.
        if (fYAxisScaling.getYAuto() == YAxisPanel.YScaleType.MANUAL) {
            double yMax = axis.getDouble("max");
            if (yMax < 1) {
                yMax = 100;
            }
            fParent.getGraphSpec().setYMax(yMax);
            fParent.getController().resetCoordinateTransformer();
            fParent.getController().eval();

        }
        graph.addContent(axis);

    }

    /**
     * Returns an empty list when there is no node or no sample. Otherwise it lists the sample's
     * parameter IDs, filtered by the GraphSpec's uncompensated flag and event parameter.
     */
    protected List<ParameterID> getParameterList() {
        GraphNode n = fParent.getNode();
        final Sample sample = n == null ? null : n.getSample();
        if (sample == null) {
            return new ArrayList<>(); // empty list as nothing has been loaded yet
        }
        GraphSpec g = fParent.getGraphSpec();
        return sample.getParameterIDs(g.getShowUncomped(), g.getEventParam());
    }

    /**
     * Writes the value as text into the scaling panel, then calls adjust so dependent controls
     * follow.
     */
    public void setManualYAxis(int i) {
        fYAxisScaling.setYMaxStr("" + i);
        adjust();
    }

    public int getYMax() {
        // Parses the scaling panel's current max text, so unsaved edits are included.
        return ParseUtil.getInteger(fYAxisScaling.getYMaxStr());
    }

    final void xAxisChanged() {
        fMotherDialog.getAnnotationPanel().clearXlabel();
    }

    final void yAxisChanged() {
        // A DisplayType chosen in the Y combo switches the graph type, and adjust is rerun for the
        // new type. The Y label is cleared in every case.
        if (fSelectedYAxis instanceof DisplayType) {
            fCbGraphType.setSelectedItem(fSelectedYAxis);
            adjust();
        }
        fMotherDialog.getAnnotationPanel().clearYlabel();
    }

    /**
     * Enable or disable parts of the panel based on the graph type;
     */
    public void adjust() {
        // The type is parsed from the selected item's string form. An unrecognized string gives
        // null and leaves every control as it is.
        DisplayType type = DisplayType.fromString("" + fCbGraphType.getSelectedItem());
        if (type == null)
            return;
        boolean is1D = type.is1D();
        boolean heatMapStat = type.isHeatmapStatistic();

        jCbYAxis.setEnabled(!is1D);
        // Every 2D type needs a parameter on Y, so a null or DisplayType selection is replaced by
        // the first available parameter.
        if (!is1D && !(fSelectedYAxis instanceof ParameterID)) {
            fSelectedYAxis = ArrayUtil.first(getParameterList());
        }

        boolean showContourLevels = type.isContour();
        jCbContourLevels.setEnabled(showContourLevels);

        boolean isDotPlot = type.isDotPlot();
        boolean is2DColor = type.isPseudocolor();
        boolean showBackGround = type.isZebra();

        boolean canSmooth = type.canSmooth();
        boolean canDraw = type.isDensity();
        jCkSmoothing.setEnabled(canSmooth);
        fSmoothingCB.setEnabled(canSmooth);
        jCkOutliers.setEnabled(type.canShowOutliers(canSmooth));
        jCkLargeDots.setEnabled(type.canShowLargeDots(canSmooth));
        jCkShowGrid.setEnabled(true);
        fGraphResolutionCB.setEnabled(true);

        boolean showShow = showBackGround || canDraw;
        fBackColorBtn.setVisible(showShow);
        fBackColorLabel.setVisible(showShow);
        // Zebra plots force smoothing on at 13 and lock both smoothing controls. This overrides
        // the enabled state set just above.
        if (showBackGround) // zebra
        {
            jCkSmoothing.setSelected(true);
            jCkSmoothing.setEnabled(false);
            fSmoothingCB.setSelectedItem(String.valueOf(13));
            fSmoothingCB.setEnabled(false);
        }

        // Keeps the foreground visible against the background. If the two colors differ by less
        // than 2, the foreground turns black. If that still differs by less than 2, as with a
        // near-black background, it turns white.
        if (isDotPlot || is1D) {
            if (ColorUtil.difference(fForeColorBtn.getBackground(),
                    fBackColorBtn.getBackground()) < 2)
                fForeColorBtn.setColor(Color.BLACK);
            if (ColorUtil.difference(fForeColorBtn.getBackground(),
                    fBackColorBtn.getBackground()) < 2)
                fForeColorBtn.setColor(Color.WHITE);
        }

        // Pseudocolor plots hide the foreground color unless outliers are shown, since outliers
        // are the only foreground-drawn part then.
        boolean showFore = !is2DColor || jCkOutliers.isSelected();
        fForeColorBtn.setEnabled(showFore);
        fForeColorBtn.setVisible(showFore);
        fForeColorLabel.setVisible(showFore);
        GraphNode node = fParent.getNode();
        if (node != null) {
            boolean isPlatform = node.isPlatformNode();
            // Platform nodes lock the graph type and the X axis. adjust itself does not re-enable
            // them.
            if (isPlatform) {
                fCbGraphType.setEnabled(false);
                jCbXAxis.setEnabled(false);
            }
            fYAxisScaling.adjust(type, isPlatform, node.getGraphSpec());
        }
        // The heat-map statistic and parameter controls and their labels are active only for
        // heat-map-statistic types.
        jCbColorMapStat.setEnabled(heatMapStat);
        jCbColorMapParameter.setEnabled(heatMapStat);
        fHeatmapStatLabel.setEnabled(heatMapStat);
        fHeatmapParamLabel.setEnabled(heatMapStat);

    }

    @Override
    public AbstractGraphWinController getController() {
        return null;
    }

    @Override
    public GraphSpec getGraphSpec() {
        return fParent == null ? null : fParent.getGraphSpec();
    }

    @Override
    public void doAxisChanged(Object item, boolean xAxis) {
        if (xAxis) {
            fSelectedXAxis = (ParameterID) item;
        } else {
            fSelectedYAxis = (ParameterID) item;
        }
        fMotherDialog.getAnnotationPanel().clearXlabel();
        fMotherDialog.getAnnotationPanel().clearYlabel();

    }

    @Override
    public Sample getSample() {
        // Reads the sample through the parent's controller, not through the node as
        // getParameterList does.
        return fParent == null ? null : fParent.getController().getSample();
    }

    @Override
    public void doHeatMapAxisChanged(String axisKey) {
    }

    /**
     * Row with horizontal and vertical scale fields and an aspect ratio lock.
     */
    class HVScalingLine extends FJPanel implements FocusListener, ActionListener {
        private static final long serialVersionUID = 1L;
        private RangedIntegerTextField jTextHScale;
        private RangedIntegerTextField jTextVScale;

        private FJCheckBox lockAspectRatio;
        /**
         * Horizontal-to-vertical scale ratio, captured when the lock checkbox fires. It starts at
         * 1.
         */
        double fAspectRatio = 1;

        HVScalingLine() {
            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        }

        void init() {
            add(new FJLabel(SCALE, FontUtil.dlog10, false));
            add(Box.createRigidArea(BoxConstants.SPACE10));
            add(new FJLabel(HORIZ, FontUtil.dlog10, false));
            jTextHScale = new RangedIntegerTextField(5, 500);
            jTextHScale.addFocusListener(this);
            Dimension lineSize = BoxConstants.LINE40;
            GuiFactory.setSizes(jTextHScale, lineSize);

            add(jTextHScale);
            add(new FJLabel(new DictKey("prefs.graphs.pctsign"), FontUtil.dlog10, false));
            add(Box.createRigidArea(BoxConstants.SPACE10));

            add(new FJLabel(VERT, FontUtil.dlog10, false));
            jTextVScale = new RangedIntegerTextField(5, 500);
            jTextVScale.addFocusListener(this);
            GuiFactory.setSizes(jTextVScale, lineSize);

            add(jTextVScale);
            add(new FJLabel(new DictKey("prefs.graphs.pctsign"), FontUtil.dlog10, false));
            // aspect ratio
            lockAspectRatio = new FJCheckBox(ASPECTRATIO);
            lockAspectRatio.setActionCommand("le.aspectRatio");
            lockAspectRatio.addActionListener(this);
            add(lockAspectRatio);

        }

        void install(SElement fmlData) {
            // Derives the percentage from the parent's current pixel size, not from stored scale
            // values. The result is (size + 1) / 2.56 truncated, so a width of 255 gives 256 /
            // 2.56 = 100.
            String aVal = "" + (int) ((fParent.getWidth() + 1) / 2.56d);
            jTextHScale.setText(aVal);
            aVal = "" + (int) ((fParent.getHeight() + 1) / 2.56d);
            jTextVScale.setText(aVal);
            // install lock aspect ratio
            lockAspectRatio.setSelected(fmlData.getBool("aspectRatioLock"));

        }

        void extract(SElement fmlData) {
            // Stores percentages as factors, so 150 becomes 1.5 and 80 becomes 0.8.
            fmlData.setDouble("scaleH", (jTextHScale.getInt()) / 100.0);
            fmlData.setDouble("scaleV", (jTextVScale.getInt()) / 100.0);
            // extract lock aspect ratio
            fmlData.setBool("aspectRatioLock", lockAspectRatio.isSelected());
        }

        public void adjust() {
        }

        @Override
        public void focusGained(FocusEvent e) {

        }

        @Override
        public void focusLost(FocusEvent e) {
            // u is true when the horizontal field lost focus. With the lock on and a ratio of 2, H
            // = 120 sets V to 60; editing V to 50 sets H to 100.
            boolean u = e.getSource() == jTextHScale;
            // reflect aspect ratio (do it only if its from focus listener) else it goes
            // in cycles!
            if (lockAspectRatio.isSelected()) {
                if (u) {
                    jTextVScale.setInt((int) ((jTextHScale.getInt() / 100.) / fAspectRatio * 100));
                } else {
                    jTextHScale.setInt((int) (fAspectRatio * jTextVScale.getInt() / 100. * 100));
                }
            }
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // actions when locking is chosen
            if ("le.aspectRatio".equals(e.getActionCommand())) {
                // The ratio is recaptured whenever the checkbox fires, whether locking or
                // unlocking, from the two fields' current values.
                fAspectRatio = (double) jTextHScale.getInt() / jTextVScale.getInt();
            }
        }

    }

}
