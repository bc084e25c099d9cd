/*
 * Reads a legend entry for one data layer, holding path text, a layer sample id, fill and line
 * colours, flags, dash length, pen width and a fill choice. It exports the entry as a DataLayer
 * element with a LegendSpec child.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.numeric.MathUtil;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

/**
 * Legend specification
 */
public class LegendSpec {

    /**
     * This bit in flags marks a control layer. Flags 3 sets it and flags 2 does not.
     */
    public static final int kControlFlag = 0x0001;

    String path;
    SampleIDT layerSampleIDT;
    RGBColor fillColor;
    RGBColor lineColor;
    int flags;
    int dashLength;
    int penWidth;
    Boolean filled;

    LegendSpec(BinReader br) throws IOException {
        // Each path string is preceded by an int that gives its length.
        int pathLen = br.readInt();
        path = br.readStreamString(pathLen);
        int pathLen2 = br.readInt();
        String path2 = br.readStreamString(pathLen2);
        layerSampleIDT = new SampleIDT(br);
        fillColor = br.readColor("fillColor");
        lineColor = br.readColor("lineColor");
        flags = br.readInt("flags");
        dashLength = br.readShort("dash length");
        penWidth = br.readShort("Pen width");
        filled = br.readBool("Filled");

    }

    /**
     * Panel and discriminator values are left empty. The legend text is the stored path, and the
     * color attribute uses the fill colour.
     */
    public SElement getXML() {
        SElement eDataLayer = new SElement("DataLayer");
        eDataLayer.setString("path", getNodePath());
        eDataLayer.setString("sampleID", layerSampleIDT.toString());
        eDataLayer.setString("panelValue", "");
        eDataLayer.setString("discriminatorValue", "");
        SElement legendSpec = new SElement("LegendSpec");
        legendSpec.setString("text", path);
        legendSpec.setColor("color", fillColor.toColor());
        legendSpec.setAttribute("fillColor", fillColor.getColorAttribute("fillColor"));
        legendSpec.setAttribute("lineColor", lineColor.getColorAttribute("lineColor"));
        legendSpec.setInt("flags", flags);
        legendSpec.setString("dashLength", StrokeFactory.LineStyle.SOLID.toString());
        // Pen width is mapped to a line weight, and a filled layer gets a 60% tint while an
        // unfilled one gets no fill.
        legendSpec.setString("lineWeight", LineWeight.lookUpLineWeight(penWidth).toString());
        legendSpec.setString("chartFill", (filled ? ChartFill.TINTED_60 : ChartFill.NONE).toString());
        legendSpec.setBool("control", MathUtil.bitSet(flags, kControlFlag));

        eDataLayer.addContent(legendSpec);
        return eDataLayer;
    }

    public String getNodePath() {
        return path;
    }

}
