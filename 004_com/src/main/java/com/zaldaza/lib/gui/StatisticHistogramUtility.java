/*
 * Renders a heat map of a per-cell statistic over a two-parameter grid, plus a color legend, and
 * offers it in an option dialog. The public constructor seeds the axis parameters, statistic, dot
 * size and resolution from a GraphSpec. promptForOptions builds combo boxes and an image panel,
 * paints, and shows an OK/Cancel dialog. Each combo change rewrites a field, repaints the shared
 * image and forwards the event to the caller's listener. Painting asks EPluginHelper for a 2D
 * histogram whose cells hold the chosen statistic, sets the color range, and colors each non-NaN
 * cell from the gradient. createFigBuffered paints the same map into a figure without the legend.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.fensaza.application.graphwindow.comparison.view.FigRenderer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.engine.utility.EPluginHelper;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigBuffered;
import com.zaldaza.lib.FJPluginHelper;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.gui.color.ColorGradientGenerator;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.AlphaComposite;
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

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * GraphWin Statistic color map utility.
 *
 */

public class StatisticHistogramUtility {
    public static String StatColorMap = "StatColorMap";
    private String fXParm, fYParm, fStatParm;
    private String fStatistic; // median, mean, etc

    private boolean fDrawLargeDots = true;
    private int fSmoothingRadius = 0;
    /**
     * Passed to the histogram helper as its resolution.
     */
    private int fLength = 256; // bins per axis

    private SElement fFcmlElem; // source fcml element

    private ActionListener fListener;

    /**
     * Created by createStatColorPanel and redrawn in place after every combo change.
     */
    private BufferedImage fBufferedImage; // the painted image
    /**
     * Shows fBufferedImage in the dialog; it is null until createStatColorPanel runs, so
     * paintBufferedImage() needs that call first.
     */
    private FigRenderer fRenderer;

    /**
     * Shared by cell coloring and the legend; the private constructor replaces this empty list
     * with ColorGradientGenerator.createColors().
     */
    private List<Color> fColors = new ArrayList<Color>(); // full gradient list
    /**
     * Color range of the last painted map, set by getStatValues; before the first non-null
     * histogram the max is Double.MIN_VALUE, the smallest positive double rather than the most
     * negative.
     */
    private double fMinStat = Double.MAX_VALUE, fMaxStat = Double.MIN_VALUE;

    // fixed UI dimensions
    private static final int gImageWidth = 280;
    private static final int gImageHeight = 310;
    private static final int gLegendHeight = 15;
    /**
     * The private constructor sets 280 by 310, and createFigBuffered overwrites both with its
     * size, which also sizes any dialog image built afterwards; the height is used to flip rows
     * when drawing.
     */
    private int fImageWidth = 256, fImageHeight = 256; // graphable area
    private static final int gPanelWidth = 300;
    private static final int gPanelHeight = 330;

    /**
     * Choices in the statistic combo box, in display order.
     */
    public static StatKey gStatKeys[] = {StatKey.Median, StatKey.Mean,
            StatKey.GeomMean, StatKey.CV, StatKey.RobustCV, StatKey.RobustSD,
            StatKey.StdDev};

    /**
     * Falls back to the X axis parameter when the spec names no statistic parameter, and to the
     * median when it names no statistic.
     */
    public StatisticHistogramUtility(ActionListener listener, GraphSpec spec) {
        this(listener);

        String param = spec.getHeatMapStatParameter();
        if (param == null || param.isEmpty()) {
            param = spec.getXAxisName();
        }

        String stat = spec.getHeatMapStatistic();
        if (stat == null || stat.isEmpty()) {
            stat = StatKey.Median.getStat();
        }

        fXParm = spec.getXAxisName();
        fYParm = spec.getYAxisName();
        fStatParm = param;
        fStatistic = stat;
        fDrawLargeDots = spec.getDrawLargeDots();
        fLength = spec.getGraphResolution();
        fSmoothingRadius = spec.getSmoothing();
    }

    /**
     * Leaves the element field null, so promptForOptions or createFigBuffered must set it before
     * any painting.
     */
    private StatisticHistogramUtility(ActionListener listener) {
        fListener = listener;
        fColors = ColorGradientGenerator.createColors();
        fImageWidth = gImageWidth;
        fImageHeight = gImageHeight;
    }

    /**
     * @return true if user changes should be committed
     */
    public boolean promptForOptions(SElement elem, List<String> params) {
        // Stored before painting because the histogram and the legend's sample lookup both read
        // it.
        fFcmlElem = elem;
        Component parent = null;

        List<JComponent> comps = new ArrayList<JComponent>();

        // color grad map
        comps.add(createStatColorPanel(params));

        // Runs after createStatColorPanel because that call creates fRenderer and fBufferedImage,
        // which painting draws into.
        paintBufferedImage();
        // The combo listeners update fields while the dialog is open, so the fields hold the last
        // choices whether the user confirms or cancels; only the return value tells them apart.
        int result = JOptionPane.showConfirmDialog(parent, comps.toArray(),
                "Statistic Color Map", JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE, null);

        fRenderer.repaint();
        return result == JOptionPane.OK_OPTION;
    }

    private JComponent createStatColorPanel(final List<String> params) {
        int height = 25;
        int width = 75;
        // The three parameter boxes share one array of choices; params needs at least two entries
        // when the Y parameter is unset, since its default reads index 1.
        final Object[] twoDParams = params.toArray();
        // xParm UI
        final FJComboBox xParmsBox = new FJComboBox(twoDParams);
        if (fXParm == null || fXParm.isEmpty()) {
            fXParm = params.get(0);
        }
        xParmsBox.setSelectedItem(fXParm);
        xParmsBox.setActionCommand("updateXParameter");
        xParmsBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                fXParm = (String) xParmsBox.getSelectedItem();
                paintBufferedImage();
                fRenderer.repaint();
                // The forwarded event's source becomes the newly chosen name, so the outer
                // listener reads the value from getSource and uses the action command to tell
                // which box changed.
                e.setSource(fXParm);
                if (fListener != null) {
                    fListener.actionPerformed(e);
                }
            }
        });
        GuiFactory.setSizes(xParmsBox, new Dimension(width, height));
        // yParm UI
        final FJComboBox yParmsBox = new FJComboBox(twoDParams);
        if (fYParm == null || fYParm.isEmpty()) {
            fYParm = params.get(1); // y-axis is 2nd by default
        }
        yParmsBox.setSelectedItem(fYParm);
        yParmsBox.setActionCommand("updateYParameter");
        yParmsBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                fYParm = (String) yParmsBox.getSelectedItem();
                paintBufferedImage();
                fRenderer.repaint();
                e.setSource(fYParm);
                if (fListener != null) {
                    fListener.actionPerformed(e);
                }
            }
        });
        GuiFactory.setSizes(yParmsBox, new Dimension(width, height));
        // statParm UI
        final FJComboBox statParmsBox = new FJComboBox(twoDParams);
        // An unset statistic parameter defaults to the first choice, the same as the X axis.
        if (fStatParm == null || fStatParm.isEmpty()) {
            fStatParm = params.get(0);
        }
        statParmsBox.setSelectedItem(fStatParm);
        statParmsBox.setActionCommand("updateStatParameter");
        statParmsBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                fStatParm = (String) statParmsBox.getSelectedItem();
                paintBufferedImage();
                fRenderer.repaint();
                e.setSource(fStatParm);
                if (fListener != null) {
                    fListener.actionPerformed(e);
                }
            }
        });
        GuiFactory.setSizes(statParmsBox, new Dimension(width, height));

        // stat UI
        final FJComboBox statsBox = new FJComboBox(gStatKeys);
        StatKey defaultStatKey = gStatKeys[0];
        StatKey statKey;
        // StatKey.find maps the stored statistic string back to the key the box shows; a null
        // statistic selects the median.
        if (fStatistic != null) {
            statKey = StatKey.find(fStatistic);
        } else {
            statKey = StatKey.Median;
        }
        statsBox.setSelectedItem(statKey);
        statsBox.setActionCommand("updateStat");
        statsBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                StatKey stat = (StatKey) statsBox.getSelectedItem();
                fStatistic = stat.getStat();
                paintBufferedImage();
                fRenderer.repaint();
                // Here the source is the statistic string from getStat, not the StatKey itself.
                e.setSource(fStatistic);
                if (fListener != null) {
                    fListener.actionPerformed(e);
                }
            }
        });
        GuiFactory.setSizes(statsBox, new Dimension(width, height));
        // control panel
        HBox controlPanel = new HBox(new Component[]{xParmsBox, yParmsBox,
                statsBox, statParmsBox});
        // image panel
        fRenderer = new FigRenderer();
        // ARGB lets cleared areas and NaN cells stay transparent.
        fBufferedImage = new BufferedImage(fImageWidth, fImageHeight,
                BufferedImage.TYPE_INT_ARGB);
        fRenderer.setObject(fBufferedImage);
        GuiFactory.setSizes(fRenderer, new Dimension(fImageWidth, fImageHeight));
        JScrollPane imagePanel = new JScrollPane(fRenderer);
        GuiFactory.setSizes(imagePanel, new Dimension(gPanelWidth, gPanelHeight));
        imagePanel.setAlignmentX(2.0F);
        fRenderer.setAlignmentX(2.0F);
        // add components to dialog
        controlPanel.setAlignmentX(2.0F);
        VBox controlledPanel = new VBox(new Component[]{imagePanel,
                controlPanel});
        return controlledPanel;
    }

    /**
     * @return the 2D "reduced" array of values to represent the intensity for
     *         the parameter over the parm grid. The stat array values are to be
     *         each an id:statVal z value that can be plotted
     */
    private double[][] getStatValues() {
        // Builds the study options from the chosen statistic and parameter, then requests a grid
        // over the X and Y parameters with fLength as the resolution.
        StatKey statKey = StatKey.find(fStatistic);
        Statistic stat = new Statistic(statKey, fStatParm, 90d);
        SElement studyOptions = stat.getElement();
        double[][] statDoubles = EPluginHelper.get2DHistogram(fFcmlElem, fXParm,
                fYParm, false, fLength, 0, studyOptions);

        // A null histogram returns before the range is touched, so fMinStat and fMaxStat keep the
        // previous map's values.
        if (statDoubles == null) {
            return null;
        }

        // The color scale uses channel range 0 to 4096 for statistics in channel units, so values
        // outside it are clamped or mapped by getStatColor. Other statistics use the data range.
        fMinStat = 0;
        fMaxStat = 4096;
        if (!isChannelStat()) {
            // Scans non-NaN cells only; for example CV cells 0.12, NaN and 0.48 give a range of
            // 0.12 to 0.48.
            double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
            for (double[] row : statDoubles) {
                for (double v : row) {
                    if (!Double.isNaN(v)) {
                        min = Math.min(min, v);
                        max = Math.max(max, v);
                    }
                }
            }
            // If every cell is NaN, min stays above max and the 0 to 4096 range is kept.
            if (min <= max) {
                fMinStat = min;
                fMaxStat = max;
            }
        }

        return statDoubles;
    }

    /**
     * Every statistic other than CV and RobustCV counts as channel-based, which selects the fixed
     * range and the scale-unit legend labels.
     */
    private boolean isChannelStat() {
        StatKey k = StatKey.find(fStatistic);
        return k != StatKey.CV && k != StatKey.RobustCV;
    }

    private void paintBufferedImage() {
        // The shared image is cleared to transparent before each repaint, so no earlier map stays.
        Graphics2D clearG = fBufferedImage.createGraphics();
        // Clear mode writes fully transparent pixels instead of blending, which a plain fill would
        // not do.
        clearG.setComposite(AlphaComposite.Clear);
        clearG.fillRect(0, 0, fBufferedImage.getWidth(), fBufferedImage.getHeight());
        clearG.dispose();
        paintBufferedImage(fBufferedImage);
        // Drawn after the map onto the same image, so the legend covers the map's top rows.
        paintLegend();
        fRenderer.repaint();
    }

    /**
     * Draws onto the given image without clearing it; createFigBuffered relies on this with the
     * figure's own image.
     */
    private void paintBufferedImage(BufferedImage image) {
        Graphics g = image.getGraphics();
        g.setColor(Color.white);

        // Large dots are 4 pixels, shifted back by 2 so each sits roughly centered on its cell;
        // 1-pixel dots get no shift.
        int dotSize = 1;
        if (fDrawLargeDots) {
            dotSize = 4;
        }
        double[][] statDoubles = getStatValues();
        // With no histogram nothing is drawn; the shared image was cleared by paintBufferedImage().
        if (statDoubles == null) {
            return;
        }
        // values to show
        for (int x = 0; x < statDoubles.length; x++) {
            for (int y = 0; y < statDoubles[x].length; y++) {
                // NaN cells are skipped and stay transparent.
                if (Double.isNaN(statDoubles[x][y])) {
                    continue;
                }

                // getStatColor picks the gradient color from the value and the current range.
                Color dcolor = ColorGradientGenerator.getStatColor(
                        statDoubles[x][y], fMinStat, fMaxStat, fColors);
                // Row index x becomes the vertical position counted up from the bottom, and column
                // index y the horizontal; with height 310 and 4-pixel dots, cell [0][0] fills a
                // square at (-2, 307), clipped at the left edge.
                g.setColor(dcolor);

                // reverse x/y so low numbers are in the bottom left corner
                g.fillRect(y - dotSize / 2, fImageHeight - x - 1 - dotSize / 2,
                        dotSize, dotSize);
            }
        }
    }

    /**
     * Draws the gradient as a strip of 2-pixel columns starting at x 21, then the range labels at
     * y 30; with 100 colors the strip ends at 220 and the max label starts at 215.
     */
    private void paintLegend() {
        Graphics g = fBufferedImage.getGraphics();
        int colorWith = 2;
        int x = 20;
        for (Color c : fColors) {
            x += colorWith;
            g.setColor(c);
            g.fillRect(x - 1, 0, colorWith, gLegendHeight);
        }
        int stop = x;
        // labels
        DecimalFormat df = new DecimalFormat("###.###");
        int xstart = 5, xend = stop - xstart;
        int y = gLegendHeight + 15;

        Sample s = FJPluginHelper.getSample(fFcmlElem);
        double min = fMinStat;
        double max = fMaxStat;
        // If the sample has a matching parameter and the statistic is in channel units, the labels
        // show the channel bounds in scale units; otherwise they show raw values.
        if (s != null && isChannelStat()) {
            // Looks up the parameter by its name with the stain part stripped; if the sample or
            // parameter is missing, the labels show the raw range.
            GParameter p = s.getParameter(ParameterUtil
                    .stripStainName(fStatParm));
            if (p != null) {
                min = p.channelToScale(fMinStat);
                max = p.channelToScale(fMaxStat);
            }
        }
        // The pattern prints at most three decimals and no grouping, so 1234.5678 shows as
        // 1234.568.
        String start = df.format(min);
        g.setColor(Color.black);
        g.drawString(start, xstart, y);
        g.drawString(df.format(max), xend, y);
    }

    /**
     * Returns the range of the last painted map; see fMinStat for the values before any painting.
     */
    public double getMinStatValue() {
        return this.fMinStat;
    }

    public double getMaxStatValue() {
        return this.fMaxStat;
    }

    /**
     * Paints the map for elem into a new size-by-size figure, with no clearing and no legend; it
     * does not use the dialog's renderer.
     */
    public FigBuffered createFigBuffered(SElement elem, Editor editor, int size) {
        fFcmlElem = elem;
        // The row flip reads fImageHeight, so it must match the figure's height before painting.
        fImageHeight = size;
        fImageWidth = size;
        FigBuffered fobj = new FigBuffered(editor, size, size);
        BufferedImage bImage = fobj.getBufferedImage();
        paintBufferedImage(bImage);
        return fobj;
    }
}
