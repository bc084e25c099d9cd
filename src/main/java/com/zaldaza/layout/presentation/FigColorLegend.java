/*
 * Draws a horizontal legend strip of a named heat map color scheme into the inherited buffered
 * image. The strip is generated lazily on the first paint and reused until setColorMap changes the
 * scheme. The scheme name is saved to and restored from the element.
 */
package com.zaldaza.layout.presentation;

import com.fensaza.lib.parameters.HeatMapColorUtil;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

public class FigColorLegend extends FigBuffered {
    /**
     * Used until a constructor or setElement supplies another scheme name.
     */
    private String fColorMapName = "Default (blue,green,yellow,red)";
    private boolean fImageGenerated = false;

    @Override
    public String getElementName() {
        return "FigColorLegend";
    }
    
    public FigColorLegend(Editor eb, int w, int h, String colorMapName) {
        super(eb, w, h);
        setSize(w,h);
        fColorMapName = colorMapName;     
    }

    public FigColorLegend(SElement e, Editor editor) {
        super(editor, e.getInt("width"),e.getInt("height"), BufferedImage.TYPE_INT_ARGB, null);
        setElement(e);
    }
    
    public void setColorMap(String colorMapName) {
        fColorMapName = colorMapName;
        fImageGenerated = false;
    }
    
    @Override
    public SElement getElement() {
        SElement e = super.getElement();
        e.setString("colorMapName", fColorMapName);
        return e;
    }
    
    @Override
    public void setElement(SElement root) {
        super.setElement(root);
        // An element without a colorMapName keeps the current scheme.
        fColorMapName = root.getString("colorMapName", fColorMapName);
    }
    
    @Override
    public void doPaint(Graphics2D g) {
        if (!fImageGenerated) {
            Graphics g1 = bufferedImage.getGraphics();
            List<Color> colors = HeatMapColorUtil.getInstance().getHeatMapColors(fColorMapName);
            int x = 0;//x coordinate to start filling rectangles
            // Band width is the integer share of the width, at least one pixel: 256 pixels over 4
            // colors gives 64 each. For 100 pixels over 3 colors, bands are 33 wide and the last
            // pixel column stays white.
            int colorRectWidth = Math.max((int)((float)width / colors.size()), 1);
            // Bands are at least 10 pixels tall; the image itself still bounds what is drawn.
            int rectHeight = Math.max(height, 10);
            g1.setColor(Color.white);
            g1.fillRect(0, 0, width, height);
            for (Color color : colors) {
                g1.setColor(color);
                // Fill the created rectangle with the color
                g1.fillRect(x, 0, colorRectWidth, rectHeight);
                
                x += colorRectWidth;
            }
            
            fImageGenerated = true;
        }
        super.doPaint(g);
       
    }
}
