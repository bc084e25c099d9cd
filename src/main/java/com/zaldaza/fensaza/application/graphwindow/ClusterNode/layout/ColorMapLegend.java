package com.zaldaza.fensaza.application.graphwindow.ClusterNode.layout;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigGroup;
import com.zaldaza.layout.presentation.FigRect;
import com.zaldaza.layout.presentation.FigTextBox;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;

import java.awt.Color;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/*
        Legend for the color scale applied to the ClusterNode heatmaps: a horizontal
        strip of the colors with the range minimum on the left and the maximum on the right.
 */

public class ColorMapLegend {

    /**
     * One 2-pixel-wide strip per color, so 100 colors make the legend 200 wide.
     */
    private List<Color> fColors;
    private Editor fEditor;
    private FigGroup fig;

    private int legendHeight = 15;
    private int widthIncr = 2;
    private int xOffset = 250;
    private int legendWidth;
    private int x;
    private int y = 30;
    private Rectangle bounds;
    private String text;
    private FigTextBox figRangeMin;
    private FigTextBox figRangeMax;

    DecimalFormat formatter = new DecimalFormat("###.###");
    private int textWidth = 70;
    private int textHeight = 20;

    public ColorMapLegend(Editor e, List<Color> colors) {

        fColors = colors;
        // Fixed at construction; it sets where the max label sits.
        legendWidth = fColors.size() * widthIncr;
        fEditor = e;
        fig = new FigGroup(fEditor);
    }

    public List<Fig> getLegendHorizontal(double rangeMin, double rangeMax) {

        List<Fig> figs = new ArrayList<Fig>();

        // A fresh group on each call, so earlier figs are not reused.
        fig = new FigGroup(fEditor);

        createRainbowHorizontal();
        // Labels are placed one legend height down, and y keeps that value for later calls,
        // shifting the strip too.
        y = legendHeight;
        createMinTextboxHorizontal(rangeMin);
        createMaxTextboxHorizontal(rangeMax);

        fig.calcBounds(true);
        figs.add(fig);

        return figs;
    }

    private void createRainbowHorizontal() {
        x = xOffset;
        for(Color c : fColors) {
           FigRect figRect = new FigRect(x, y, widthIncr, legendHeight, fEditor); // TODO: place at left if using a good text layout new Point(x,y)
           figRect.setFillColor(c);
           figRect.setLineWeight(LineWeight.NOLINE);
            // The x left at the end equals xOffset plus legendWidth.
            x += widthIncr;
           fig.addFig(figRect);
        }
    }
    private void createMinTextboxHorizontal(double rangeMin) {

        text = formatter.format(rangeMin);
        // TODO: place at left if using a good text layout new Point(x,y)
        x = xOffset-textWidth;
        bounds = new Rectangle(x, y, textWidth, textHeight);
        figRangeMin = new FigTextBox(bounds, fEditor);
        figRangeMin.setFontColor(Color.blue);
        figRangeMin.setText(text);
        figRangeMin.setLineWeight(LineWeight.NOLINE);
        figRangeMin.setFillColor(null);// make transparent
        figRangeMin.setFilled(false);
        fig.addFig(figRangeMin);
    }
    private void createMaxTextboxHorizontal(double rangeMax) {

        text = formatter.format(rangeMax);
        // TODO: place at left if using a good text layout new Point(x,y)
        x = xOffset+legendWidth;
        bounds = new Rectangle(x, y, textWidth, textHeight);
        figRangeMax = new FigTextBox(bounds, fEditor);
        figRangeMax.setFontColor(Color.red);
        figRangeMax.setText(text);
        figRangeMax.setLineWeight(LineWeight.NOLINE);
        figRangeMax.setFillColor(null);// make transparent
        figRangeMax.setFilled(false);
        fig.addFig(figRangeMax);
    }

    // currently does nothing
    public void reposition() {
    }


}
