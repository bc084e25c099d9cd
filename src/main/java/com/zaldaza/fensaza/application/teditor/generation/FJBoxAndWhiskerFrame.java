/*
 * Draws a box-and-whisker chart with one box per table column, skipping column 0, either in a
 * window or, when running headless, as a PNG file. The constructor flattens the table into
 * comma-separated text and tracks the smallest and largest numeric cell. It then parses that text
 * back into rows of doubles, held in the static fData and fLabels, and builds the dataset.
 * initChart then picks the axis and either shows or writes the chart. Because fData and fLabels
 * are static, each new frame replaces the values of the previous one.
 */
package com.zaldaza.fensaza.application.teditor.generation;

import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.WindowConstants;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.BoxAndWhiskerToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.BoxAndWhiskerRenderer;
import org.jfree.data.statistics.BoxAndWhiskerCategoryDataset;
import org.jfree.data.statistics.DefaultBoxAndWhiskerCategoryDataset;

public class FJBoxAndWhiskerFrame extends FJFrame {

    private Font smallFont = new Font("SansSerif", Font.PLAIN, 8);
    private Font mediumFont = new Font("SansSerif", Font.PLAIN, 10);
    private File outFile;
    private int dataWidth;
    private int dataLength;
    private double fMin;
    private double fMax;
    private String fName;
    private JFreeChart fChart;
    private ChartPanel chartPanel;
    private static ArrayList<double[]> fData;
    private static String[] fLabels;
    final BoxAndWhiskerCategoryDataset dataset;

    /**
     * Construction, chart set-up, packing and showing all run inside the Runnable handed to
     * SwingUtil.invokeLaterOnEDT. initChart must come before pack because it installs the chart
     * panel as the content pane.
     */
    public static void showWhiskerBoxPlot(final TableData dataValues, final List<ColumnSpec> colSpecs, final String name, final File outputFile) {
        SwingUtil.invokeLaterOnEDT(new Runnable() {
            public void run() {
                FJBoxAndWhiskerFrame frame = new FJBoxAndWhiskerFrame(dataValues, colSpecs, name, outputFile);
                frame.initChart();
                frame.pack();
                frame.setVisible(true);
            }
        });

    }

    private FJBoxAndWhiskerFrame(TableData dataValues, List<ColumnSpec> colSpecs, String name, File outputFile) {
        String value = "";
        String fullString;
        double dV;
        // Starting min and max at the int extremes means that if no cell is numeric, fMax stays
        // below fMin.
        double max = Integer.MIN_VALUE;
        double min = Integer.MAX_VALUE;
        this.fName = name;
        this.outFile = outputFile;
        this.dataWidth = dataValues.getWidth();
        this.dataLength = dataValues.getLength();
        // Column 0 is left out of the chart, so there is one label per remaining column.
        fLabels = new String[dataWidth - 1];
        StringBuilder data = new StringBuilder();
        String lineBreak = System.getProperty("line.separator");
        for (int i = 0; i < dataWidth; i++) {
            if (i != 0) {
                value = dataValues.getColSpecView(i).getHeaderStr();
                // Headers containing Freq. get a percent suffix. Headers with a comma after the
                // first character are quoted so the line can later be split on commas outside
                // quotes.
                if (value.contains("Freq.")) {
                    value = value + " (%)";
                }
                if (value.indexOf(",") > 0) {
                    value = '"' + value + '"';
                }
                fLabels[i - 1] = value;
                data.append(value);
                data.append(",");
            }
        }
        data.append(lineBreak);

        for (int i = 0; i < dataLength; i++) {
            for (int j = 1; j < dataWidth; j++) {
                value = dataValues.getNormalizedValueAt(i, j, " : ");
                // Embedded quotes are doubled, as in CSV, before the value is tested for being
                // numeric.
                value = value.replaceAll("\"", "\"\"");
                if (isNumeric(value)) {
                    dV = Double.parseDouble(value);
                    if (dV < min) min = dV;
                    if (dV > max) max = dV;
                }
                fullString = value;
                if (fullString.indexOf(",") >= 0) {
                    fullString = '"' + fullString + '"';
                }
                data.append(fullString);
                data.append(",");
            }
            data.append(lineBreak);
        }
        String[] fauxDataRows = data.toString().split(lineBreak);
        fData = new ArrayList<double[]>();
        int counter = 0;
        int length = fauxDataRows.length;
        for (String row : fauxDataRows) {
            // Any line equal to the header line is skipped, which removes the header from the
            // parsed rows.
            if (row.equals(fauxDataRows[0])) {
                continue;
            }
            // fauxDataRows holds the header plus one line per table row, so counter reaching
            // length - 1 means every data line has been read.
            if (counter == length || counter == length - 1) {
                break;
            }

            // The lookahead requires an even number of quotes after a comma, so commas inside
            // quoted cells do not split; the -1 limit keeps empty trailing cells.
            String[] rows = StringUtil.rtrim(row, ",", 1).split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", -1);
            double[] dRows = new double[rows.length];
            for (int j = 0; j < rows.length; j++) {
                try {
                    // Cells that do not parse, including quoted ones, stay at 0.0.
                    dRows[j] = Double.parseDouble(rows[j]);
                } catch (NumberFormatException numE) {
                }
            }
            fData.add(dRows);
            counter++;
        }

        this.fMin = min;
        this.fMax = max;

        dataset = createSampleDataset();
    }


    public void initChart() {

        CategoryAxis domainAxis = new CategoryAxis("Table Columns");
        domainAxis.setLabelFont(mediumFont);
        domainAxis.setCategoryLabelPositions(CategoryLabelPositions.DOWN_45);
        domainAxis.setTickLabelFont(smallFont);

        // A logarithmic range axis is used when the values span more than 1000 and are all
        // positive; otherwise a linear axis is used.
        final NumberAxis rangeAxis = new NumberAxis("Value");
        LogarithmicAxis rangeLogAxis = new LogarithmicAxis("Y");
        // For example, fMin 2 and fMax 5002 give log10(5000), about 3.7, so the log axis is
        // chosen. Equal extremes give negative infinity and no numeric cells give NaN; both fail
        // the test below and fall back to the linear axis.
        double range = Math.log10(fMax - fMin);

        rangeAxis.setAutoRangeIncludesZero(false);
        rangeAxis.setLabelFont(mediumFont);
        rangeAxis.setTickLabelFont(smallFont);

        final BoxAndWhiskerRenderer renderer = new BoxAndWhiskerRenderer();
        renderer.setArtifactPaint(Color.black);
        renderer.setMeanVisible(true);
        renderer.setMedianVisible(true);
        renderer.setWhiskerWidth(0.9);
        renderer.setMaximumBarWidth(0.1);
        renderer.setToolTipGenerator(new BoxAndWhiskerToolTipGenerator());
        renderer.setBaseItemLabelFont(smallFont);
        renderer.setItemLabelFont(smallFont);

        CategoryPlot plot = (range > 3 && fMin > 0)
                ? new CategoryPlot(dataset, domainAxis, rangeLogAxis, renderer)
                : new CategoryPlot(dataset, domainAxis, rangeAxis, renderer);

        fChart = new JFreeChart(fName, mediumFont, plot, false);
        // In headless mode the chart is only written to outFile, and no panel is created.
        if (FJApplicationInfo.isHeadless()) {
            writeImage();
        } else {
            chartPanel = new ChartPanel(fChart);
            chartPanel.setPreferredSize(new Dimension(450, 270));
            setContentPane(chartPanel);
            setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        }
    }

    public void writeImage() {
        if (this.outFile != null) {
            BufferedImage image = fChart.createBufferedImage(450, 270);
            // The image is encoded to PNG in memory, decoded again and written to the file; a
            // failed write is printed and not rethrown.
            ByteArrayOutputStream j2k_baos = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", j2k_baos);
            } catch (IOException e) {
                e.printStackTrace();
            }
            byte[] imagePayload = j2k_baos.toByteArray();

            ByteArrayInputStream bais = new ByteArrayInputStream(imagePayload);

            try {
                BufferedImage tempImg = ImageIO.read(bais);
                ImageIO.write(tempImg, "png", this.outFile);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    private BoxAndWhiskerCategoryDataset createSampleDataset() {
        // Every box shares the single series key, with one category per labelled column, and the
        // dataset computes each box's statistics from that column's list of values.
        DefaultBoxAndWhiskerCategoryDataset dataSet = new DefaultBoxAndWhiskerCategoryDataset();
        String seriesName = "Series0";
        ArrayList<List<Double>> values = new ArrayList<List<Double>>();
        for (double[] row : fData) {
            // The per-column lists are created on the first row; if fData is empty, each column
            // gets an empty list in the loop below instead.
            if (values.isEmpty()) {
                for (int i = 0; i < dataWidth - 1; i++) {
                    values.add(new ArrayList<Double>());
                }
            }
            for (int i = 0; i < dataWidth - 1; i++) {
                values.get(i).add(row[i]);
            }
        }
        for (int i = 0; i < dataWidth - 1; i++) {
            dataSet.add(values.isEmpty() ? new ArrayList<Double>() : values.get(i), seriesName, fLabels[i]);
        }
        return dataSet;
    }

    /**
     * Returns true when Double.parseDouble accepts the text, so values such as NaN or 1e3 also
     * count as numeric.
     */
    private boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

}
