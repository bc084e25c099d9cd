/*
 * Draws a line graph of one parameter's medians over time, read from an XML element as a
 * space-separated list of integers. The values are normalized to a band from 90% to 110% of their
 * mean, and paint maps that band onto the panel height, adding a dashed midline and lines one
 * spread above and below the mean. A panel built with the sample-and-parameter constructor has no
 * data and paints only its background.
 */
package com.zaldaza.fensaza.dialogs;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class TimePlotPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    /**
     * Medians mapped so that 0 is 90% and 1 is 110% of the mean.
     */
    double[] fData;
    String fName;
    double fMean, fMin, fMax, fRange, fStdDev;

    public TimePlotPanel(Sample sample, GParameter parm) {
        super();

    }

    public TimePlotPanel(SElement element) {
        super();


        // Without a Medians child every field keeps its default and nothing is plotted.
        SElement medianElement = element.getChild("Medians");
        if (medianElement != null) {
            fName = element.getString("name");

            int len = medianElement.getInt("length");
            String smeds = medianElement.getString("values");
            if (len <= 0 || smeds.trim().length() <= 0) return;

            // The count comes from the split, not from the length attribute, which only has to be
            // positive.
            String[] sarray = smeds.split(" ");

            len = sarray.length;
            int[] medians = new int[len];

            for (int i = 0; i < len; i++) {
                medians[i] = ParseUtil.getInteger(sarray[i]);
            }
            // mean
            fMean = 0;
            for (int i = 0; i < len; i++) {
                fMean = fMean + medians[i];
            }
            fMean = fMean / (double) len;
            //std dev:
            fStdDev = 0;
            for (int i = 0; i < len; i++) {
                fStdDev = fStdDev + (medians[i] - fMean) * (medians[i] - fMean);
            }
            // Square root of the summed squared deviations; for 99, 100 and 101 that is sqrt(2),
            // about 1.41.
            fStdDev = Math.sqrt(fStdDev);
            // data:
            fData = new double[len];
            // Example: medians 90, 100, 110 give mean 100, fMin 90, fMax 110, range 20 and data 0,
            // 0.5, 1; a mean of 0 gives a range of 0 and non-finite data.
            fMin = fMean * .9;
            fMax = fMean * 1.1;
            fRange = fMax - fMin;
            for (int i = 0; i < len; i++) {
                fData[i] = (medians[i] - fMin) / fRange;
            }
        }

    }


    public void paint(Graphics g) {
        super.paint(g);
        if (fData == null || fData.length <= 0) return;
        int len = fData.length;
        Rectangle rect = getBounds();


        double height = rect.getHeight();
        double wid = rect.getWidth();


        // Points are spaced wid/len apart starting at x = 0, so the last one sits one step short
        // of the right edge.
        double scaleWidth = wid / len;

        int oldX = 0;
        int oldY = 0;
        int currentX, currentY;

        Graphics2D g2 = (Graphics2D) g;
        drawScaleLines(g2);
        g2.setStroke(StrokeFactory.strokes[2]);
        g2.setColor(ColorUtil.darkGreen);

        for (int x = 0; x < len; x++) {
            currentX = (int) (x * scaleWidth);
            // Normalized values are inverted before scaling by the panel height, so larger medians
            // are drawn higher, since y grows downward.
            currentY = (int) (height * (1 - fData[x])); // plot line graph - create the individual line sections

            if (x > 0) {
                g.drawLine(oldX, oldY, currentX, currentY);
            }

            oldX = currentX;
            oldY = currentY;
        }

        g2.setColor(Color.black);
        // The name is drawn 4 pixels in from the left and 8 above the bottom.
        g.drawString(fName, 4, (int) height - 8);

    }

    private void drawScaleLines(Graphics2D g2) {
        Rectangle bounds = getBounds();
        g2.setStroke(StrokeFactory.dashedStrokes[1]);
        double height = bounds.getHeight();
        int mid = bounds.height / 2;
        // Pixels per median unit; since fMean - fMin is half the range, a line drawn at the mean
        // would land on the midline.
        double scaleHeight = height / fRange;
        // dashed horiz midline
        g2.drawLine(0, mid, bounds.width, mid);
        // dot-dash lines at mean minus and plus fStdDev:
        g2.setStroke(StrokeFactory.dotDashStrokes[1]);
        // Measured from the top: with height 100, range 20, mean 100, spread 1.41 and fMin 90,
        // yLow is 42 and yHigh is 57.
        int yLow = (int) (scaleHeight * (fMean - fStdDev - fMin));
        int yHigh = (int) (scaleHeight * (fMean + fStdDev - fMin));
        g2.drawLine(0, yLow, bounds.width, yLow);
        g2.drawLine(0, yHigh, bounds.width, yHigh);


    }

    /**
     * Lays out children top to bottom along the page axis.
     */
    protected void init() {
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

    }

}
