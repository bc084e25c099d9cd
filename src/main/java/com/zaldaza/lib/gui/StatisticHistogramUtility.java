/*
 * Builds a two-dimensional statistic map. It sends a Histogram2D query carrying the chosen X, Y
 * and statistic parameters and a statistic, parses the returned rows into a square matrix, and
 * paints each cell as a colored dot in a buffered image. Painting is driven either by
 * promptForOptions, which puts four combo boxes under the image in an OK/Cancel dialog, or by
 * createFigBuffered. The matrix is fetched lazily and kept in fMatrix. Each combo change clears
 * it, so the next paint refetches, and then forwards the event to the listener. fFcmlElem must be
 * set before any paint because fetching reads it.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.fensaza.application.graphwindow.ClusterNode.ClusterNodeController;
import com.zaldaza.fensaza.application.graphwindow.comparison.view.FigRenderer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.SimpleQueryCallback;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigBuffered;
import com.zaldaza.lib.FJPluginHelper;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.color.ColorGradientGenerator;
import com.zaldaza.lib.gui.dots.DotShape;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class StatisticHistogramUtility {
    public static String StatColorMap = "StatColorMap";
    private String fXParm;
    private String fYParm;
    private String fStatParm;
    private String fStatistic;
    private boolean fDrawLargeDots = true;
    private int fLargeDotSize = 4;
    private DotShape fDotShape = DotShape.FILLED_SQUARE;
    private LineWeight fLineWeight = LineWeight.HAIRLINE;
    private int fSmoothingRadius = 0;
    /**
     * Histogram side length requested from the query; the GraphSpec constructor replaces it with
     * the graph resolution.
     */
    private int fLength = 256;
    private SElement fFcmlElem;
    private ActionListener fListener;
    private BufferedImage fBufferedImage;
    private FigRenderer fRenderer;
    private List<Color> fColors = new ArrayList<>();
    /**
     * Color-scale bounds used for dot colors and legend labels; getStatValues sets them to 0 and
     * 4096 whenever a matrix is available.
     */
    private double fMinStat = Double.MAX_VALUE;
    private double fMaxStat = Double.MIN_VALUE;
    private static final int gImageWidth = 280;
    private static final int gImageHeight = 310;
    private static final int gLegendHeight = 15;
    /**
     * Current image size: the private constructor sets the dialog size of 280 by 310, and
     * createFigBuffered sets a square of width by width.
     */
    private int fImageWidth = 256;
    private int fImageHeight = 256;
    private static final int gPanelWidth = 300;
    private static final int gPanelHeight = 330;
    /**
     * Statistics offered in the dialog's statistic box, in display order.
     */
    public static StatKey[] gStatKeys =
            {StatKey.Median, StatKey.Mean, StatKey.Max, StatKey.GeomMean, StatKey.CV, StatKey.RobustCV,
                    StatKey.RobustSD, StatKey.StdDev};
    /**
     * Histogram cells indexed [row][column], with row 0 painted at the bottom; null means not yet
     * fetched or cleared by a combo change.
     */
    private double[][] fMatrix;
    /**
     * The cacheId attribute of the last Histogram2D reply, returned by getCacheId.
     */
    String fCacheId;


    /**
     * cnc goes to the listener constructor, so it must be an ActionListener, and it receives every
     * combo change; drawing options keep their field defaults.
     */
    public StatisticHistogramUtility(ClusterNodeController cnc, String xParameter, String yParameter,
                                     String statParameter, String statName) {
        this(cnc);
        fXParm = xParameter;
        fYParm = yParameter;
        fStatParm = statParameter;
        fStatistic = statName;
    }

    /**
     * Copies axes, dot and line options, resolution and smoothing from graphSpec; an unset
     * heat-map statistic parameter falls back to the X axis and an unset statistic to Median.
     */
    public StatisticHistogramUtility(ActionListener actionListener, GraphSpec graphSpec) {
        this(actionListener);
        String statParm = graphSpec.getHeatMapStatParameter();
        if (statParm == null || statParm.isEmpty()) {
            statParm = graphSpec.getXAxisName();
        }
        String stat = graphSpec.getHeatMapStatistic();
        if (stat == null || stat.isEmpty()) {
            stat = StatKey.Median.getStat();
        }

        fXParm = graphSpec.getXAxisName();
        fYParm = graphSpec.getYAxisName();
        fStatParm = statParm;
        fStatistic = stat;
        fDrawLargeDots = graphSpec.getDrawLargeDots();
        fLargeDotSize = graphSpec.getLargeDotSize();
        fDotShape = graphSpec.getDotShape();
        fLineWeight = graphSpec.getLineWeight();
        fLength = graphSpec.getGraphResolution();
        fSmoothingRadius = graphSpec.getSmoothing();
    }

    /**
     * Shared by both public constructors: stores the listener, loads the gradient colors and sizes
     * the image to 280 by 310 pixels for the dialog.
     */
    private StatisticHistogramUtility(ActionListener listener) {
        fListener = listener;
        fColors = ColorGradientGenerator.createColors();
        fImageWidth = gImageWidth;
        fImageHeight = gImageHeight;
    }

    /**
     * Returns true only when the user presses OK; combo changes are written to the fields and
     * repainted while the dialog is open, and Cancel does not restore them.
     */
    public boolean promptForOptions(SElement fcml, List<String> keywords) {
        fFcmlElem = fcml;
        Component parent = null;

        List<Object> list = new ArrayList<Object>();
        // Must run before paintBufferedImage, because it creates the fBufferedImage and fRenderer
        // that painting uses.
        JComponent statColorPanel = createStatColorPanel(keywords);

        list.add(statColorPanel);
        paintBufferedImage();

        int okCancel = JOptionPane
                .showConfirmDialog(parent, list.toArray(), "Statistic Color Map", JOptionPane.OK_CANCEL_OPTION,
                        JOptionPane.PLAIN_MESSAGE, null);
        fRenderer.repaint();
        return okCancel == JOptionPane.OK_OPTION;
    }

    /**
     * Unset X and statistic parameters default to the first name and an unset Y to the second, so
     * paramNames needs two entries when Y is unset.
     */
    private JComponent createStatColorPanel(List<String> paramNames) {
        int fWidth = 75;
        int fHeight = 25;

        Object[] params = paramNames.toArray();

        final FJComboBox xParmsBox = new FJComboBox(params);
        if (fXParm == null || fXParm.isEmpty()) {
            fXParm = paramNames.get(0);
        }
        xParmsBox.setSelectedItem(fXParm);
        xParmsBox.setActionCommand("updateXParameter");

        xParmsBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fXParm = (String) xParmsBox.getSelectedItem();
                // Clearing the matrix makes getStatValues refetch with the new parameter during
                // the repaint below.
                fMatrix = null;

                paintBufferedImage();
                fRenderer.repaint();

                // The forwarded event carries the new parameter name as its source, so the
                // listener reads the choice from getSource; the other three boxes do the same with
                // their own value.
                e.setSource(fXParm);
                if (fListener != null)
                    fListener.actionPerformed(e);
            }
        });

        GuiFactory.setSizes(xParmsBox, new Dimension(fWidth, fHeight));

        final FJComboBox yParmsBox = new FJComboBox(params);
        if (fYParm == null || fYParm.isEmpty()) {
            fYParm = paramNames.get(1);
        }
        yParmsBox.setSelectedItem(fYParm);
        yParmsBox.setActionCommand("updateYParameter");

        yParmsBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fYParm = (String) yParmsBox.getSelectedItem();
                fMatrix = null;

                paintBufferedImage();
                fRenderer.repaint();

                e.setSource(fYParm);
                if (fListener != null)
                    fListener.actionPerformed(e);
            }
        });

        GuiFactory.setSizes(yParmsBox, new Dimension(fWidth, fHeight));

        final FJComboBox statParmsBox = new FJComboBox(params);
        if (fStatParm == null || fStatParm.isEmpty()) {
            fStatParm = paramNames.get(0);
        }
        statParmsBox.setSelectedItem(fStatParm);
        statParmsBox.setActionCommand("updateStatParameter");

        statParmsBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fStatParm = (String) statParmsBox.getSelectedItem();
                fMatrix = null;

                paintBufferedImage();
                fRenderer.repaint();

                e.setSource(fStatParm);
                if (fListener != null)
                    fListener.actionPerformed(e);
            }
        });
        GuiFactory.setSizes(statParmsBox, new Dimension(fWidth, fHeight));

        final FJComboBox statsBox = new FJComboBox(gStatKeys);
        StatKey defaultStat = gStatKeys[0];
        StatKey activeStat;
        // StatKey.find maps the stored statistic name back to a key so it can be selected; a null
        // statistic shows Median.
        if (fStatistic != null) {
            activeStat = StatKey.find(fStatistic);
        } else {
            activeStat = StatKey.Median;
        }
        statsBox.setSelectedItem(activeStat);
        statsBox.setActionCommand("updateStat");

        statsBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                StatKey key = (StatKey) statsBox.getSelectedItem();
                // Stores the key's statistic string, the form that fetchHistogram later hands back
                // to StatKey.find.
                fStatistic = key.getStat();
                fMatrix = null;

                paintBufferedImage();
                fRenderer.repaint();

                e.setSource(fStatistic);
                if (fListener != null)
                    fListener.actionPerformed(e);
            }
        });

        GuiFactory.setSizes(statsBox, new Dimension(fWidth, fHeight));

        // Shown as X, Y, statistic, then statistic parameter, which differs from the order of
        // creation.
        HBox comparisonBox = new HBox(new Component[]{xParmsBox, yParmsBox, statsBox, statParmsBox});

        fRenderer = new FigRenderer();
        // ARGB, so pixels cleared in paintBufferedImage become transparent.
        fBufferedImage = new BufferedImage(fImageWidth, fImageHeight, BufferedImage.TYPE_INT_ARGB);
        fRenderer.setObject(fBufferedImage);
        GuiFactory.setSizes(fRenderer, new Dimension(fImageWidth, fImageHeight));

        JScrollPane scroller = new JScrollPane(fRenderer);
        GuiFactory.setSizes(scroller, new Dimension(gPanelWidth, gPanelHeight));
        scroller.setAlignmentX(2.0F);
        fRenderer.setAlignmentX(2.0F);
        comparisonBox.setAlignmentX(2.0F);
        return new VBox(new Component[]{scroller, comparisonBox});
    }

    /**
     * Returns early, leaving fMatrix unchanged, when fcml has no FcmlQuery child or when the reply
     * lacks FcmlQuery, Histogram2D or a positive length; noCaching is passed to the query through
     * setNoCaching.
     */
    public void fetchHistogram(SElement fcml, boolean noCaching) {
        fFcmlElem = fcml;
        double minThreshold = 0.0;
        int length = fLength;

        StatKey stat = StatKey.find(fStatistic);
        Statistic cnStat = new Statistic(stat, fStatParm, 90.);
        SElement statsElem = cnStat.getElement();

        // Axis names are sent with their stain names stripped.
        String fXshortName = ParameterUtil.stripStainName(fXParm);
        String fYshortName = ParameterUtil.stripStainName(fYParm);
        // The request is built on a new element constructed from fcml; its ExternalPopNode child
        // is removed before the Histogram2D element is added.
        SElement unsentFcmlElem = new SElement(fFcmlElem);

        SElement fcmlQuery = unsentFcmlElem.getChild("FcmlQuery");
        if (fcmlQuery == null)
            return;
        fcmlQuery.removeChild("ExternalPopNode");

        SElement dq = new SElement("Histogram2D");
        fcmlQuery.addContent(dq);

        dq.setString("xparameter", fXshortName);
        dq.setString("yparameter", fYshortName);
        dq.setInt("smoothing", fSmoothingRadius);
        dq.setDouble("minThreshold", minThreshold);

        if (cnStat != null) {
            dq.addContent(statsElem);
        }
        dq.setInt("length", length);
        SimpleQueryCallback callback = new SimpleQueryCallback();
        Query query = new Query(unsentFcmlElem, callback);
        if (noCaching) {
            query.setNoCaching();
        }
        query.executeQuery();

        // The result is read from the callback straight after executeQuery.
        SElement elem = callback.getResultElement();
        SElement resultQuery = elem.getChild("FcmlQuery");
        if (resultQuery == null)
            return;
        SElement dens = resultQuery.getChild("Histogram2D");
        if (dens == null)
            return;
        // Records the reply's channel-stat range on the statistic element; drawing uses the fixed
        // 0 to 4096 range set in getStatValues instead.
        statsElem.setString("minChannelStat", dens.getString("minChannelStat"));
        statsElem.setString("maxChannelStat", dens.getString("maxChannelStat"));
        fCacheId = dens.getString("cacheId");

        // The reply's length, not the requested one, sizes the matrix; a missing attribute reads
        // as -1 and ends the method here.
        length = dens.getInt("length", -1);
        if (length <= 0) {
            return;
        }
        fMatrix = new double[length][length];

        // Each HistogramRow holds one matrix row as whitespace-separated numbers in its d
        // attribute; tokens past length are ignored, and a short row leaves the remaining cells at
        // 0.0.
        List<SElement> rows = dens.getChildren("HistogramRow");
        int i = 0;
        for (SElement row : rows) {
            String text = row.getString("d");
            StringTokenizer tokens = new StringTokenizer(text);
            int j = 0;
            while (tokens.hasMoreTokens()) {
                String token = tokens.nextToken();
                fMatrix[i][j] = Double.parseDouble(token);
                j++;
                if (j >= length)
                    break;
            }
            i++;
        }
    }

    public String getCacheId() {
        return fCacheId;
    }

    // fetches the histogram matrix on first use
    private double[][] getStatValues() {
        if (fMatrix == null) {
            fetchHistogram(fFcmlElem, false);
        }

        if (fMatrix == null)
            return null;

        // The color scale is fixed at 0 to 4096 on every call rather than taken from the data.
        fMinStat = 0.;
        fMaxStat = 4096.;
        return fMatrix;
    }

    /**
     * AlphaComposite.Clear erases the old dots to full transparency, which a normal fill with a
     * transparent color would not do, before dots and legend are redrawn.
     */
    private void paintBufferedImage() {
        Graphics2D clearG = fBufferedImage.createGraphics();
        clearG.setComposite(AlphaComposite.Clear);
        clearG.fillRect(0, 0, fBufferedImage.getWidth(), fBufferedImage.getHeight());
        clearG.dispose();
        paintBufferedImage(fBufferedImage);
        paintLegend();
        fRenderer.repaint();
    }

    /**
     * Colors each cell by where it falls between fMinStat and fMaxStat; row j is drawn at y =
     * fImageHeight - j - 1, so row 0 lands on y = 309 in the 310-high dialog image, and column i
     * at x = i.
     */
    private void paintBufferedImage(BufferedImage bufferedImage) {
        Graphics g = bufferedImage.getGraphics();
        // Dots are 1 pixel unless large dots are on, in which case they are fLargeDotSize pixels.
        int s = 1;
        if (fDrawLargeDots) {
            s = fLargeDotSize;
        }
        ((Graphics2D)g).setStroke(new BasicStroke(0));
        // This call may trigger the fetch; nothing is drawn when no matrix can be obtained.
        double[][] statValues = getStatValues();

        if (statValues == null)
            return;

        // by default truncate out low values
        double minThreshold = fSmoothingRadius > 0 ? 1 : 0;
        // minimum stat value allowed
        minThreshold *= 4096. / 8;
        // The level loop runs exactly once either way: from 0 to 1 without smoothing and from 1 to
        // 2 with it.
        int fSmoothingLevel = fSmoothingRadius > 0 ? 1 : 0;
        int smoothingToLevel = fSmoothingRadius > 0 ? 2 : 1;

        // draw every stat value at or above the threshold
        for (int level = fSmoothingLevel; level < smoothingToLevel; level++) {
            for (int j = 0; j < statValues.length; j++) {
                for (int i = 0; i < statValues[j].length; i++) {
                    double sv = statValues[j][i];
                    if (!Double.isNaN(sv) && !(sv < minThreshold)) {
                        g.setColor(ColorGradientGenerator.getStatColor(sv, fMinStat, fMaxStat, fColors));
                        fDotShape.draw(((Graphics2D)g), i, fImageHeight - j - 1, s, s);
                    }
                }
            }
        }
    }

    /**
     * Draws over the top 15 rows of the dialog image: each color is a 2-pixel bar, the first at x
     * = 21, so n colors end at w = 20 + 2n; labels sit at y = 30, at x = 5 and x = w - 5.
     */
    private void paintLegend() {
        Graphics g = fBufferedImage.getGraphics();

        int layerWidth = 2;
        int layerHeight = gLegendHeight;
        int x = 20;
        for (Color color : fColors) {
            x += layerWidth;
            g.setColor(color);
            g.fillRect(x - 1, 0, layerWidth, layerHeight);
        }
        int w = x;
        // Prints at most three decimals, so 12.34567 appears as 12.346.
        DecimalFormat format = new DecimalFormat("###.###");
        int h = 5;
        int y = 30;
        // When the sample and the stripped statistic parameter are found, the fixed channel bounds
        // are converted with channelToScale; otherwise the raw 0 and 4096 are printed.
        Sample sample = FJPluginHelper.getSample(fFcmlElem);
        double minLabel = fMinStat;
        double maxLabel = fMaxStat;
        if (sample != null) {
            GParameter parm = sample.getParameter(ParameterUtil.stripStainName(fStatParm));
            if (parm != null) {
                minLabel = parm.channelToScale(fMinStat);
                maxLabel = parm.channelToScale(fMaxStat);
            }
        }
        String label = format.format(minLabel);
        g.setColor(Color.black);
        g.drawString(label, h, y);
        g.drawString(format.format(maxLabel), w - h, y);
    }

    /**
     * Reports the bound last set by getStatValues; before any paint it holds the field's initial
     * value.
     */
    public double getMinStatValue() {
        return fMinStat;
    }

    public double getMaxStatValue() {
        return fMaxStat;
    }

    /**
     * Paints into a width-by-width figure image without the legend or dialog parts; it also
     * resizes fImageWidth and fImageHeight, so rows are flipped against the new height.
     */
    public FigBuffered createFigBuffered(SElement fcml, Editor editor, int width) {
        fFcmlElem = fcml;
        fImageHeight = width;
        fImageWidth = fImageHeight;
        FigBuffered figBuffered = new FigBuffered(editor, fImageWidth, fImageHeight);
        BufferedImage image = figBuffered.getBufferedImage();
        paintBufferedImage(image);
        return figBuffered;
    }

}
