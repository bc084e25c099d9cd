/*
 * Builds a Swing page that plots one or more data series from a ScalePointModel: a stats text row,
 * a rotated y label, left and right y axes, a chart panel and an x axis with its label. The
 * constructors build the view through initView before any data is loaded. Pixel positions are
 * cached in framepoints, which only inval() rebuilds, by mapping the model's averaged data sets
 * into the chart panel; it then refreshes axis ranges and the stats text from the first two data
 * sets. ChartPanel.paint draws only those cached points, plus either connecting lines in line-plot
 * mode or a dashed regression line.
 */
package com.zaldaza.fensaza.scatterplot;

import com.zaldaza.fensaza.application.graphwindow.axes.RightAlignedYAxis;
import com.zaldaza.fensaza.application.graphwindow.axes.SimpleXAxis;
import com.zaldaza.fensaza.application.graphwindow.axes.YAxis;
import com.zaldaza.fensaza.application.graphwindow.qc.ScatterPlotController;
import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.application.teditor.generation.TableData;
import com.zaldaza.fensaza.application.teditor.generation.view.TableRecalculationListener;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.fjml.types.ScalePoint;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.panels.RotatedLabel;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.mvc.AbstractController;
import com.zaldaza.lib.parsing.ParseUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.Box;
import javax.swing.JTextArea;

/**
 * It encapsulates an XY plot of one or more data series
 * The plot has an overlaid regression line when not graphed in a line plot.
 * It contains all of the items that surround the chart panel such as the axis labels and stats data
 */
public class ScatterPlot implements TableRecalculationListener {
    private final static DictKey MADE = new DictKey("te.scatterplot.string.madeframepoints");
    private static final ErrorKey WidthError = new ErrorKey("scatterplot.err.width");
    private static final DictKey VS = new DictKey("te.scatterplot.string.vs");
    private static final DictKey CORR = new DictKey("te.scatterplot.string.corr");
    private static final DictKey SLOPE = new DictKey("te.scatterplot.string.slope");
    private static final DictKey INTERCEPT = new DictKey("te.scatterplot.string.intercept");
    /**
     * Holds the data sets; created in the main constructor and replaced only through setModel.
     */
    private ScalePointModel fScalePointModel;
    /**
     * Stays null until inval(); then holds one pixel array per non-null averaged data set, at most
     * COLORS.length (7) of them.
     */
    private List<Point[]> framepoints; // array list of point arrays for each dataseries
    private boolean isLinePlot = false;

    public ScalePointModel getModel() {
        return fScalePointModel;
    }

    public void setModel(ScalePointModel model) {
        fScalePointModel = model;
    }


    /**
     * Cycles through the first four colors, matching the four symbol shapes in drawSymbol; series
     * 5 gives 5 % 4 = 1, green.
     */
    public Color getColor(int i) {
        return COLORS[i % 4];
    }


    private String xName;
    private String yName;
    private SimpleXAxis xAxis;
    private YAxis yAxis;
    private StatLabel fStatLabel;
    /**
     * Its length of 7 caps how many series makeFramePoints keeps; line plots index it directly by
     * series.
     */
    Color[] COLORS = {Color.blue, Color.green, Color.magenta, Color.orange, Color.gray, Color.pink, Color.darkGray};
    private String fGroupName;


    public void setGroupName(String groupName) {
        fGroupName = groupName;
    }

    public String getGroupName() {
        return fGroupName;
    }

    AbstractController fController;

    public AbstractController getController() {
        return fController;
    }

    /**
     * zeroLength is true only when yName is non-null and empty. initView runs here, so every other
     * constructor has a built view before it touches the model.
     */
    public ScatterPlot(AbstractController controller, String xName, String yName, Color legendColor, boolean isLinePlot) {
        this.xName = xName;
        this.yName = yName;
        this.isLinePlot = isLinePlot;

        boolean zeroLength = (yName != null && yName.isEmpty());
        fScalePointModel = new ScalePointModel(zeroLength);
        this.fController = controller;
        initView(controller);
    }

    /**
     * The points become the model's first data set; nothing is drawn until inval() builds frame
     * points.
     */
    public ScatterPlot(AbstractController controller, String xName, String yName, ScalePoint[] points, int whichSeries, boolean isLinePlot) {
        this(controller, xName, yName, Color.blue, isLinePlot);
        // set the first series data up in a model
        DataSet dataSet = new DataSet(points);
        ScalePointModel model = getModel();
        model.add(dataSet);
    }


    /**
     * The column descriptors become the x and y names.
     */
    private ScatterPlot(AbstractController controller, ColumnSpec xCol, ColumnSpec yCol, Color legendColor, boolean isLinePlot) {
        this(controller, xCol.getDescriptor(), yCol.getDescriptor(), legendColor, isLinePlot);
    }


    /**
     * Defaults to a line plot.
     */
    public ScatterPlot(AbstractController controller, String xName, String yName, Color legendColor) {
        this(controller, xName, yName, legendColor, true);
    }

    public ScatterPlot(ScatterPlotController controller, TableData table, Group selectedGroup, boolean isLinePlot, boolean onlyAverages) {
        // Column specs 1 and 2 supply the x and y names.
        this(controller, table.getColSpecs().get(1), table.getColSpecs().get(2), Color.blue, isLinePlot);

        //screen the tableData for correct size:

        if (table.getWidth() < 3)
            Log.error(WidthError.getErrorMessage());

        ScalePointModel model = getModel();
        // Loads the selected group's rows; line plots and average-only plots are sorted so
        // consecutive points connect in order.
        model.set(table, selectedGroup, onlyAverages);
        setGroupName(selectedGroup.getName());
        if (isLinePlot || onlyAverages) {
            model.sort();
        }
    }

    public void setLinePlot(boolean isLinePlot) {
        this.isLinePlot = isLinePlot;
    }

    public String getXName() {
        return xName;
    }

    public String getYName() {
        return yName;
    }

    /**
     * Needs initView to have created the axes and labels, which it skips when xName is null.
     */
    public void setNames(String xName, String yName) {
        this.xName = xName;
        xAxis.setLabel(xName);
        xAxis.setName(xName);
        xLabel.setText(xName);

        this.yName = yName;
        yAxis.setLabel(yName);
        yAxis.setName(yName);
        yLabel.setText(yName);
    }

    /**
     * Does nothing for a missing or empty model. The first data set drives the x axis, the left y
     * axis and the stats text; the second drives the right-hand axis.
     */
    private void resetAxes() {
        ScalePointModel model = getModel();
        if (model == null)
            return;
        int n = model.size();
        if (n == 0)
            return;

        DataSet firstDataSeries = model.get(0);
        if (firstDataSeries != null && xAxis != null && yAxis != null) {
            if (firstDataSeries instanceof TimeSeries) {
                Calendar start = firstDataSeries.getStartTime();
                Calendar end = firstDataSeries.getEndTime();
                TimeSeries timeSeries = (TimeSeries) firstDataSeries;
                // Start or end not read yet: readTimeRanges sorts the points and fills them in.
                if (start == null || end == null) {
                    timeSeries.readTimeRanges();
                    start = timeSeries.getStartTime();
                    end = timeSeries.getEndTime();
                }
                // The x axis runs in whole seconds from 0; a 90 s series gives 0 to 90.
                long secondRange = firstDataSeries.getTimeRange();
                xAxis.set(0, secondRange);
                fStatLabel.setStatLabel(timeSeries);
            } else {
                // Non-time data reads its ranges first so getXRange and the correlation result
                // reflect the current points.
                firstDataSeries.readRanges();
                xAxis.setRange(firstDataSeries.getXRange());
                DataSet ds = model.get(0);
                CorrelationResult corrResult = ds.getCorrelationResult();
                fStatLabel.setStatLabel(corrResult);
            }
        }
        if (n > 1) {
            DataSet secondDataSeries = model.get(1);
            if (secondDataSeries != null) {
                Range yRange = secondDataSeries.getYRange();
                altYAxis.setRange(yRange);
            }
        }
        // With n = 1 only the left axis shows, with n = 2 both show in blue and green, and with n
        // = 3 or more both are hidden, though the right axis still takes the second set's range.
        altYAxis.setDisplayed(n == 2); // only show 2nd axis if there are 2 datasets
        if (n == 2) {
            altYAxis.setForeground(ColorUtil.darkGreen);
            yAxis.setForeground(ColorUtil.darkBlue);
        }
        // hide the first or only dataseries axis if there are more than 2 datasets
        yAxis.setRange(firstDataSeries.getYRange());
        yAxis.setDisplayed(n <= 2);
    }


    /**
     * Maps each averaged data set into chart-panel pixels. Null sets are skipped, so a framepoints
     * index can differ from the model index. Each kept set is correlated unless the model is
     * animating, and each non-null regression result replaces the previous one, so the last such
     * set's line is drawn.
     */
    private void makeFramePoints() {
        if (framepoints == null)
            framepoints = new ArrayList<>();

        if (fScalePointModel == null)
            return;

        // getBounds is relative to the parent; zeroing the location puts points in the panel's own
        // coordinates.
        Rectangle r = chartPanel.getBounds();
        r.setLocation(0, 0);
        List<DataSet> dataSets = getModel().getAveragedData();
        for (DataSet dataSet : dataSets) { // for each dataset
            if (dataSet == null)
                continue;
            Point[] pv = dataSet.getFramePoints(r);

            if (VERBOSE)
                for (Point p : pv)
                    System.out.println(p);

            // Once seven arrays are stored, any further data sets are dropped.
            if (framepoints.size() < COLORS.length) {
                framepoints.add(pv);

                if (!getModel().isAnimating()) {
                    dataSet.correlate();
                    Point[] regPoints = dataSet.getRegressionPoints(r);
                    if (regPoints != null)
                        this.setRegressionLine(regPoints);
                }
            } else break;
        }
        if (VERBOSE)
            System.out.println(MADE.lookup());
    }

    public void setRegressionLine(Point[] regline) {
        this.regression = regline;
    }

    int oldWidth = -1;
    int oldHeight = 0;


    boolean VERBOSE = false;
    private Point[] regression;
    /**
     * Symbols span 2 × radius pixels, centred on the data point.
     */
    static final int radius = 3;
    static final int diameter = 2 * radius;

    /**
     * Static, so this switch applies to every plot at once.
     */
    public static boolean showRegression = true;
    private ChartPanel chartPanel;
    private RotatedLabel yLabel;
    private FJLabel xLabel;
    private Box fPage;

    /**
     * Text area above the chart. Time series clear it; otherwise it shows correlation, slope and
     * intercept.
     */
    class StatLabel extends JTextArea {
        private static final long serialVersionUID = 1L;

        private StatLabel() {
            super("some StatLabel text goes here");
            setFont(FontUtil.SansSerif11);
            setOpaque(false);
            setEditable(false);
            setMinimumSize(new Dimension(100, 40));
        }

        void setStatLabel(TimeSeries timeseries) {
            setText("");
        }

        void setStatLabel(CorrelationResult corrResult) {
            String s = "";
            // Needs a controller with a workspace, since the numbers use its formatter.
            FJNumberFormatter fmt = getController().getWorkspace().getFormatter();

            // Stats appear only when regression display is on, the plot is not a line plot and a
            // result exists; otherwise the text is emptied.
            if (showRegression && !isLinePlot && corrResult != null) {

                String corr = fmt.formattedDouble(corrResult.getPearson());
                String slope = fmt.formattedDouble(corrResult.getSlope());
                String y0 = fmt.formattedDouble(corrResult.getIntercept());

                s = CORR.lookup() + corr + SLOPE.lookup() + slope + INTERCEPT.lookup() + y0;
            }
            setText(s);
        }

        public String toString() {
            return (getText());
        }
    }

    /**
     * Axis and layout sizes in pixels; 256 matches the chart panel's initial size.
     */
    static int XAXISHEIGHT = 50;
    static int YAXISWIDTH = 80;
    static int GRAPHWIDTH = 256;



    /**
     * Paints a white background, a black border, each series' symbols and then either polylines or
     * the regression line.
     */
    class ChartPanel extends FJPanel {
        private static final long serialVersionUID = 1L;

        ChartPanel() {
            super(new Dimension(256, 256));
        }

        public void paint(Graphics g) {
            super.paint(g);

            g.setColor(Color.white);
            g.fillRect(0, 0, getWidth(), getHeight());

            g.setColor(Color.black);
            g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);

            if (framepoints == null)
                return;

            for (int i = 0; i < framepoints.size(); i++) {
                g.setColor(getColor(i));
                Point[] firstSetFramePoints = framepoints.get(i);

                if (firstSetFramePoints != null)
                    for (Point p : firstSetFramePoints)
                        drawSymbol(g, p, i);
            }
            if (isLinePlot) {
                Point lastPoint = null;
                // lastPoint is reset after each series so lines never join one series to the next.
                // A null point also resets it and leaves a gap.
                for (int i = 0; i < framepoints.size(); i++) {
                    g.setColor(COLORS[i]);
                    Point[] firstSetFramePoints = framepoints.get(i);
                    if (firstSetFramePoints != null)
                        for (Point p : firstSetFramePoints) {
                            if (lastPoint != null && p != null)
                                g.drawLine(lastPoint.x, lastPoint.y, p.x, p.y);
                            lastPoint = p;
                        }
                    lastPoint = null;
                }
            } else if (showRegression && regression != null) {
                g.setColor(Color.cyan);
                ((Graphics2D) g).setStroke(StrokeFactory.lineToStroke(LineWeight.HEAVY,
                    StrokeFactory.LineStyle.LONG_DASHED));
                if (regression != null && regression[0] != null && regression[1] != null) {
                    g.drawLine(regression[0].x, regression[0].y, regression[1].x, regression[1].y);
                }
            }
        }

        /**
         * The shape follows the series index mod 4, so series 6 gives 2, a filled square. The
         * top-left corner is offset by radius to centre the shape on p.
         */
        private void drawSymbol(Graphics g, Point p, int whichSeries) {
            if (p == null)
                return;

            int mod = whichSeries % 4;

            // Check if square
            if (mod == 0) {
                g.drawRect(p.x - radius, p.y - radius, diameter, diameter);
            }
            // Check if circle:
            if (mod == 1) {
                g.drawOval(p.x - radius, p.y - radius, diameter, diameter);
            }
            // Check if a filled square
            if (mod == 2) {
                g.fillRect(p.x - radius, p.y - radius, diameter, diameter);
            }
            // Check if a filled circle
            if (mod == 3) {
                g.fillOval(p.x - radius, p.y - radius, diameter, diameter);
            }
        }
    }

    private RightAlignedYAxis altYAxis;

    /**
     * Returns early when xName is null, leaving the axes, labels and page unset.
     */
    public void initView(AbstractController controller) {

        fStatLabel = new StatLabel();
        chartPanel = new ChartPanel();

        Dimension xAxisSize = new Dimension(GRAPHWIDTH, XAXISHEIGHT);

        if (xName == null) {
            Log.error("xName");
            return;
        }

        xAxis = new SimpleXAxis(0, 100.0, xName, null);
        GuiFactory.setSizes(xAxis, xAxisSize);

        xLabel = new FJLabel(xName);
        Box xLabelBox = Box.createHorizontalBox();
        xLabelBox.add(xLabel);

        Dimension yAxisSize = new Dimension(YAXISWIDTH, GRAPHWIDTH);

        yAxis = new YAxis(null, 0.0, 100.0, yName);
        altYAxis = new RightAlignedYAxis();

        GuiFactory.setSizes(yAxis, yAxisSize);
        GuiFactory.setSizes(altYAxis, yAxisSize);

        // h is the left spacer width shared by the chart row and the label row.
        int h = 30;

        // Create HBox where 1st child is spacer, 2nd is yAxis, 3rd is chartPanel, 4th is altYAxis
        HBox chartPanelBox = new HBox(false, true,
                new Component[]{
                        Box.createRigidArea(new Dimension(h, XAXISHEIGHT)), yAxis, chartPanel, altYAxis});
        // The spacer plus the y-axis width, 30 + 80 = 110, starts the x axis under the chart
        // panel's left edge.
        int l = YAXISWIDTH + h;

        Component labelSpacer = Box.createRigidArea(new Dimension(l, XAXISHEIGHT));

        HBox index = new HBox(false, true, new Component[]{labelSpacer, xAxis});

        VBox graphPanel = new VBox(new Component[]{chartPanelBox, index, xLabelBox});

        yLabel = new RotatedLabel(yName);

        // Stacked top to bottom: the stats row, the y label row, the graph and glue.
        fPage = Box.createVerticalBox();

        HBox toprow = new HBox(new Component[]{Box.createRigidArea(BoxConstants.SPACE5), fStatLabel});
        fPage.add(toprow);

        HBox midrow = new HBox(new Component[]{Box.createRigidArea(new Dimension(h, h)),
                new VBox(false, false,
                        new Component[]{
                                Box.createRigidArea(BoxConstants.SPACE30),
                                yLabel, Box.createVerticalGlue()})
        });

        fPage.add(midrow);
        fPage.add(graphPanel);
        fPage.setBorder(Borders.etched);
        fPage.add(Box.createVerticalGlue());
    }

    /**
     * Frame points are rebuilt first, which calls correlate() on non-animating sets before
     * resetAxes reads the first set's correlation result.
     */
    public void inval() {
        framepoints = null;
        makeFramePoints();
        resetAxes();
    }


    /**
     * If either named column is missing, it plays a sound and returns with the model unchanged.
     */
    public void install(TableData tableData) {
        int xCol = tableData.findColSpecIndex(getXName());
        int yCol = tableData.findColSpecIndex(getYName());

        if (xCol < 0 || yCol < 0) {
            SoundUtil.clunk();
            return;
        }

        int len = tableData.getLength();
        ScalePoint[] scalePoints = new ScalePoint[len];

        for (int i = 0; i < len; i++) {
            double x = ParseUtil.getDouble(tableData.getValueAt(i, xCol));
            double y = ParseUtil.getDouble(tableData.getValueAt(i, yCol));
            scalePoints[i] = new ScalePoint(x, y);
        }
        // The model reloads from the whole table, then inval() refreshes points and axes.
        fScalePointModel.set(tableData);
        inval();
    }

    public String toString() {
        return (yName + VS + xName);
    }


    //following methods are all from TableRecalculationListener
    public boolean close() {
        return false;
    }

    public TableTemplate getCurrentTemplate() {
        return null;
    }

    /**
     * Empty, so table recalculation leaves this plot unchanged; recalculateTableForNode delegates
     * here.
     */
    public void recalculateTable() {
    }

    public void recalculateTableForNode(AppNode appNode) {
        recalculateTable();
    }

    /**
     * Swaps the axis names and, in place, the x and y of each point in the first data set only; a
     * point (2, 5) becomes (5, 2). The model is then sorted, the points and axes rebuilt and the
     * page repainted.
     */
    public void transpose() {
        setNames(getYName(), getXName());
        ScalePointModel model = getModel();
        ScalePoint[] pts = model.get(0).getScalePoints();

        if (pts != null) {
            for (ScalePoint p : pts) {
                if (p != null) {
                    double temp = p.getX();
                    p.set(p.getY(), temp);
                }
            }
            model.sort();
        }

        inval();
        fPage.repaint();
    }

    /**
     * Null if initView returned early.
     */
    public Box getPage() {
        return fPage;
    }
}
