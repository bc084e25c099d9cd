/*
 * Upgrades a saved layout element tree in place, one format step at a time, before the layout
 * editor reads it. updateOldLayouts reads the saved version string and runs the pre-2, pre-5 and
 * pre-6 conversions in that order, and each one works on the output of the one before. The first
 * step builds ChartData and DataLayer children, the second wraps each chart in a ChartGroup and
 * splits off its text, and the third replaces each group with ChartData elements. Small helpers
 * rebuild TextTraits children and turn ParsedText into window-positioned annotations.
 */
package com.zaldaza.fensaza.application.leditor;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.charting.legend.LegendSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.WindowStateElement;

import java.awt.Color;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Holds only static conversion methods and keeps no state, so each call changes only the elements
 * it is given.
 */
public class OldLayoutConverter
{
    
    /**
     * Returns true when at least one conversion ran, which tells the caller the element tree
     * changed. Only the minor number decides which steps run: for "1.4" minor is 4, so the pre-2
     * step is skipped and the pre-5 and pre-6 steps both run.
     */
    public static boolean updateOldLayouts(String inVersion, SElement inElement, LEditor inLEditor)
    {
        // update the Layout section if it was saved from an earlier version
        int major = 0;
        int minor = 0;
        
        // The first token sets major unless it parses to 0, and each later token overwrites minor,
        // so for "1.4.2" minor ends as 2. A token that is not an integer makes new Integer throw
        // NumberFormatException.
        StringTokenizer strTokens = new StringTokenizer(inVersion, ".");
        while (strTokens.hasMoreTokens())
        {
            String s = strTokens.nextToken();
            if (major == 0)
            {
                major = new Integer(s).intValue();
            }
            else
            {
                minor = new Integer(s).intValue();
            }
        }
        
        boolean convertPreVersion2 = minor < 2;
        boolean convertPreVersion5 = minor < 5;
        boolean convertPreVersion6 = minor < 6;
        // The steps must stay in this order: the pre-5 step reads the ChartData child that the
        // pre-2 step adds, and the pre-6 step reads the ChartGroup and ChartData layout that the
        // pre-5 step leaves.
        if (convertPreVersion2)
        {
            convertLayoutElementPreVersion2(inElement, inLEditor.getWorkspace());
        }
        if (convertPreVersion5)
        {
            convertLayoutElementPreVersion5(inElement, inLEditor.getWorkspace());
        }
        if (convertPreVersion6)
        {
            convertLayoutElementPreVersion6(inElement, inLEditor.getWorkspace());
        }
        
        return convertPreVersion2 || convertPreVersion5 || convertPreVersion6;
    }
    
    /**
     * Gives every Chart a ChartData child, whether the Chart sits directly under a Layout's
     * FigList or inside one of its Groups. The ChartData holds copies of the Graph, Annotation and
     * Legend, plus one DataLayer per plotted data set. Only direct children of the given element
     * named Layout are visited, and the same element is returned after the changes are made in
     * place.
     */
    public static SElement convertLayoutElementPreVersion2(SElement inLayoutElement, Workspace inWorkspace)
    {
        List layouts = inLayoutElement.getChildren();
        SElement figList;
        for (int i = 0; i < layouts.size(); i++)
        {
            SElement layout = (SElement) layouts.get(i);
            if ("Layout".equals(layout.getName()))
            {
                figList = null;
                figList = layout.getChild("FigList");
                if (figList != null)
                {
                    // Charts nested one level deep in Groups are appended so that both kinds go
                    // through the same loop; deeper nesting is not searched.
                    List charts = figList.getChildren("Chart");
                    List groups = figList.getChildren("Group");
                    for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++)
                    {
                        SElement group = (SElement) groups.get(groupIndex);
                        charts.addAll(group.getChildren("Chart"));
                    }
                    for (int chartIndex = 0; chartIndex < charts.size(); chartIndex++)
                    {
                        // convert chart element format
                        SElement chart = (SElement) charts.get(chartIndex);
                        
                        SElement element = new SElement("ChartData");
                        chart.addContent(element);
                        chart.copyAttributes(element);
                        element.addContent(new SElement(chart.getChild("Graph")));
                        // The copy is added first, and then the original Annotation left on the
                        // chart is renamed ParsedText, which the pre-5 step later looks for.
                        SElement textAnnot = chart.getChild("Annotation");
                        element.addContent(new SElement(textAnnot));
                        if (textAnnot != null)
                        {
                            textAnnot.setName("ParsedText");
                        }
                        
                        SElement legend = chart.getChild("Legend");
                        element.addContent(new SElement(legend));
                        
                        // Each sub-chart becomes one DataLayer. A chart with no sub-charts is
                        // treated as a single layer built from its own attributes.
                        List subCharts = chart.getChildren("Chart");
                        if (subCharts.size() > 0)
                        {
                            // legendIndex advances per sub-chart, so each sub-chart's DataLayer
                            // receives a copy of the legend entry at its own position.
                            int legendIndex = 0;
                            
                            for (Iterator iter = subCharts.iterator(); iter.hasNext();)
                            {
                                SElement subChart = (SElement) iter.next();
                                // Sub-charts are detached from the chart, since their data now
                                // lives only in the DataLayer.
                                chart.removeContent(subChart);
                                SElement dataLayer = new SElement("DataLayer");
                                element.addContent(dataLayer);
                                dataLayer.setAttribute("path", subChart.getAttributeValue("path"));
                                // The uri is resolved to a sample through the workspace's sample
                                // manager. If no sample matches, the DataLayer gets no sampleID
                                // and keeps only its path.
                                String subsetUriStr = subChart.getAttributeValue("uri");
                                if (subsetUriStr != null)
                                {
                                    Sample sample = inWorkspace.getSampleMgr().findSample(subsetUriStr);
                                    if (sample != null)
                                    {
                                        dataLayer.setAttribute("sampleID", sample.getSampleID());
                                    }
                                }
                                
                                if (legend == null)
                                {
                                    // Without a Legend, each layer gets a default black LegendSpec
                                    // element.
                                    LegendSpec legendSpec = new LegendSpec(Color.BLACK, null, "", inWorkspace);
                                    dataLayer.addContent(legendSpec.getElement());
                                }
                                else
                                {
                                    List legendValues = legend.getChildren();
                                    // With a Legend of two entries and three sub-charts, the first
                                    // two layers receive copies of entries 0 and 1, and the third
                                    // receives no legend entry.
                                    if (legendValues != null && legendValues.size() > legendIndex)
                                    {
                                        dataLayer.addContent(new SElement((SElement) legendValues.get(legendIndex)));
                                    }
                                }
                                legendIndex++;
                            }
                        }
                        else
                        // if no subcharts
                        {
                            SElement dataLayer = new SElement("DataLayer");
                            element.addContent(dataLayer);
                            dataLayer.setAttribute("path", chart.getAttributeValue("path"));
                            String subsetUriStr = chart.getAttributeValue("uri");
                            if (subsetUriStr != null)
                            {
                                Sample sample = inWorkspace.getSampleMgr().findSample(subsetUriStr);
                                if (sample != null)
                                {
                                    dataLayer.setAttribute("sampleID", sample.getSampleID());
                                }
                            }
                            
                            // A single layer uses only the first legend entry, which is cloned so
                            // the original stays under the Legend.
                            SElement legend1 = chart.getChild("Legend");
                            List legendElements;
                            if (legend1 == null)
                            {
                                LegendSpec legendSpec = new LegendSpec(Color.BLACK, null, "", inWorkspace);
                                dataLayer.addContent(legendSpec.getElement());
                            }
                            else
                            {
                                legendElements = legend1.getChildren();
                                if (legendElements != null && legendElements.size() > 0)
                                {
                                    legend1 = (SElement) ((SElement) legendElements.get(0)).clone();
                                    dataLayer.addContent(legend1);
                                }
                            }
                        }
                    }
                }
            }
        }
        
        return inLayoutElement;
    }
    
    /**
     * Wraps each chart in a new ChartGroup and makes the chart and ParsedText positions relative
     * to it. It also converts TextTrait children and adds a WindowPosition built from the old
     * layout size and location attributes. Every chart must already carry a ChartData child, as
     * the pre-2 step provides, because that child is read without a null check.
     */
    public static SElement convertLayoutElementPreVersion5(SElement layoutElement, Workspace inWorkspace)
    {
        List layouts = layoutElement.getChildren();
        for (int i = 0; i < layouts.size(); i++)
        {
            SElement layout = (SElement) layouts.get(i);
            if ("Layout".equals(layout.getName()))
            {
                SElement figList = layout.getChild("FigList");
                if (figList != null)
                {
                    List charts = figList.getChildren("Chart");
                    List groups = figList.getChildren("Group");
                    for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++)
                    {
                        SElement group = (SElement) groups.get(groupIndex);
                        charts.addAll(group.getChildren("Chart"));
                    }
                    for (int chartIndex = 0; chartIndex < charts.size(); chartIndex++)
                    {
                        // convert chart element format
                        SElement chart = (SElement) charts.get(chartIndex);
                        convertTextTraits(chart);
                        
                        SElement parent = chart.getParentSElement();
                        // The chart is detached and its group is appended to the same parent, so
                        // the group ends up after the parent's other children rather than in the
                        // chart's old place.
                        parent.removeContent(chart);
                        
                        SElement chartGroup = new SElement("ChartGroup");
                        // The group takes the chart's point and y attribute, and the coordinates
                        // below are then rebased against it.
                        chartGroup.setPoint(chart.getPoint());
                        chartGroup.setAttribute("y", chart.getAttributeValue("y"));
                        
                        chartGroup.addContent(chart);
                        parent.addContent(chartGroup);
                        
                        int cx = chart.getInt("x"), cy = chart.getInt("y");
                        SElement parsedText = chart.getChild("ParsedText");
                        // if annotation not hidden
                        if (chart.getBool("showLayoutAnnotation", true))
                        {
                            if (parsedText != null)
                            {
                                // On each axis, whichever of chart and text lies further left or
                                // up gets 0, and the other gets the difference. For example, a
                                // chart at (100, 50) and text at (80, 60) give the chart (20, 0)
                                // and the text (0, 10).
                                int px = parsedText.getInt("x"), py = parsedText.getInt("y");
                                
                                chart.removeContent(parsedText);
                                chartGroup.addContent(parsedText);
                                
                                chart.setAttribute("x", cx < px ? "0" : Integer.toString(cx - px));
                                chart.setAttribute("y", cy < py ? "0" : Integer.toString(cy - py));
                                parsedText.setAttribute("x", px < cx ? "0" : Integer.toString(px - cx));
                                parsedText.setAttribute("y", py < cy ? "0" : Integer.toString(py - cy));
                            }
                            else
                            {
                                chart.setAttribute("x", "0");
                                chart.setAttribute("y", "0");
                            }
                        }
                        else
                        {
                            // With the annotation hidden, the chart sits at the group origin and
                            // its ParsedText is dropped rather than moved into the group.
                            chart.setAttribute("x", "0");
                            chart.setAttribute("y", "0");
                            
                            if (parsedText != null)
                            {
                                chart.removeContent(parsedText);
                            }
                        }
                        
                        // The annotation copy inside ChartData is removed, which leaves the
                        // group-level ParsedText as the only text.
                        SElement chartData = chart.getChild("ChartData");
                        SElement ta = chartData.getChild("ParsedText");
                        if (ta != null)
                        {
                            chartData.removeContent(ta);
                        }
                    }
                    
                    // Text elements at FigList level get the same TextTrait conversion as the
                    // charts.
                    convertTextTraits(figList);
                }
            }
        }
        
        // add WindowPosition element
        if (layoutElement.getChild("WindowPosition") == null)
        {
            // Only added when missing, so running this step twice keeps the first WindowPosition.
            // Each of width, height, x and y is copied only if the matching old attribute exists.
            SElement winStateElement = new SElement("WindowPosition");
            layoutElement.addContent(winStateElement);
            String temp = layoutElement.getAttributeValue("layoutwidth");
            if (temp != null)
            {
                winStateElement.setAttribute("width", temp);
            }
            temp = layoutElement.getAttributeValue("layoutheight");
            if (temp != null)
            {
                winStateElement.setAttribute("height", temp);
            }
            temp = layoutElement.getAttributeValue("lx");
            if (temp != null)
            {
                winStateElement.setAttribute("x", temp);
            }
            temp = layoutElement.getAttributeValue("ly");
            if (temp != null)
            {
                winStateElement.setAttribute("y", temp);
            }
            temp = layoutElement.getAttributeValue("layoutopen");
        }
        
        return layoutElement;
    }

    /**
     * Replaces one ChartGroup, MGOGroup or ChartData element with one ChartData per Chart child,
     * each added to the same parent. Each new ChartData receives the old ChartData attributes, a
     * resized and shifted box, its DataLayers under a PopModelList, the Graph, the chart's legend
     * and an annotation. An element with no Chart children is removed, and nothing is put in its
     * place.
     */
    private static void handleChart(SElement chart)
    {
        convertTextTraits(chart);
        
        if ("Group".equals(chart.getParentSElement().getName()))
        {
            // a Group that holds a chart becomes the FigList
            chart.getParentSElement().setName("FigList");
        }
        
        SElement parent = chart.getParentSElement();
        parent.removeContent(chart);
        
        boolean legendConverted = false;
        List subCharts = chart.getChildren("Chart");
        for (Iterator iter = subCharts.iterator(); iter.hasNext();)
        {
            SElement subChart = (SElement) iter.next();
            
            SElement chartData9 = new SElement("ChartData");
            
            if (subChart != null)
            {
                
                SElement chartData8 = subChart.getChild("ChartData");
                
                // Every sub-chart must have a ChartData child from the earlier steps. Its
                // attributes are copied key by key.
                for (String key : chartData8.getAttributeNamesCopy())
                {
                    String value = chartData8.getString(key);
                    chartData9.setString(key, value);
                }
                
                int subWidth8 = subChart.getInt("width");
                int subHeight8 = subChart.getInt("height");
                // Size and position are rescaled. A 280 by 130 sub-chart at (20, 30) in a chart at
                // (100, 50) becomes a 200 by 100 cell. Its x is 20 + 100 + (280 - 200) = 200,
                // which keeps the right edge, and its y is 30 + 50 + 10 = 90. The casts truncate
                // toward zero.
                int cellWidth9 = (int) ((double) subWidth8 / 1.4);
                int cellHeight9 = (int) ((double) subHeight8 / 1.3);
                chartData9.setInt("width", cellWidth9);
                chartData9.setInt("height", cellHeight9);
                int x9 = (int) (1.0 * (subChart.getInt("x") + chart.getInt("x")));
                int y9 = (int) (1.0 * (subChart.getInt("y") + chart.getInt("y")));
                x9 += subWidth8 - cellWidth9;
                y9 += 10;
                chartData9.setInt("x", x9);
                chartData9.setInt("y", y9);
                
                SElement dataLayers = new SElement("PopModelList");
                List<SElement> layerChildren = chartData8.getChildren("DataLayer");
                
                // DataLayers are moved in reverse order, so the last old layer comes first in the
                // PopModelList.
                for (int k = layerChildren.size() - 1; k >= 0; k--)
                {
                    dataLayers.addContent(layerChildren.get(k));
                }
                chartData9.addContent(dataLayers);
                
                SElement graph9 = subChart.getChild("Graph");
                if (graph9 != null)
                {
                    // The gate display flags are read from the attributes just copied from the old
                    // ChartData.
                    graph9.setBool("showGates", chartData9
                            .getBool("showGates"));
                    graph9.setBool("showGateFreq", chartData9
                            .getBool("showGateFreq"));
                    chartData9.addContent(graph9);
                }
                
                // Only the MGOLegend branch sets the flag, so a plain Legend is looked up again
                // for each later sub-chart.
                if (!legendConverted)
                {
                    SElement legend = chart.getChild("Legend");
                    if (legend == null)
                    {
                        legend = chart.getChild("MGOLegend");
                    }
                    if (legend != null)
                    {
                        int x = legend.getInt("x"), y = legend.getInt("y");
                        int width = legend.getInt("width"), height = legend.getInt("height");
                        // The legend window keeps its old bounds and is visible unless the
                        // sub-chart's ChartData sets showLegend to false.
                        boolean showLegend = subChart.getChild("ChartData").getBool(
                                "showLegend", true);
                        WindowStateElement weState = new WindowStateElement(x, y, width, height, showLegend);
                        legend.addContent(weState);
                        
                        if ("MGOLegend".equals(legend.getName()))
                        {
                            legendConverted = true;
                            legend.setName("Legend");
                            SElement valueList = legend.getChild("ValueList");
                            if (valueList != null)
                            {
                                List<SElement> values = valueList.getChildren("Value");
                                
                                for (SElement valuePair : values)
                                {
                                    // A value entry named Subset Name is renamed Full Gating Path.
                                    if (valuePair.getString("name").equals("Subset Name"))
                                    {
                                        valuePair.setString("name", "Full Gating Path");
                                    }
                                }
                            }
                        }
                        chartData9.addContent(legend);
                    }
                }
                
                // The chart-level ParsedText, if any, becomes the annotation. Otherwise a hidden
                // empty annotation is added, but only when showLayoutAnnotation reads false.
                SElement parsedText = chart.getChild("ParsedText");
                if (parsedText != null)
                {
                    SElement annotation = createAnnotationWithParsedText(parsedText);
                    chartData9.addContent(annotation);
                }
                else if (!subChart.getChild("ChartData").getBool("showLayoutAnnotation"))
                {
                    SElement annotation = new SElement("Annotation");
                    WindowStateElement weState = new WindowStateElement(0, 0, 0, 0, false);
                    annotation.addContent(weState);
                    chartData9.addContent(annotation);
                }
            }
            
            // A null sub-chart still yields an empty ChartData.
            parent.addContent(chartData9);
        }
    }

    /**
     * Collects the ChartGroup, MGOGroup and ChartData children of each Layout's FigList, plus
     * ChartGroups one level down in Groups, and replaces each through handleChart. ParsedText at
     * FigList level then gets lineWeight and lineStyle copied from its lineWt and dashing
     * attributes.
     */
    public static SElement convertLayoutElementPreVersion6(SElement inLayoutElement, Workspace inWorkspace)
    {
        List layoutElements9 = inLayoutElement.getChildren();
        for (int i = 0; i < layoutElements9.size(); i++)
        {
            SElement element = (SElement) layoutElements9.get(i);
            if ("Layout".equals(element.getName()))
            {
                SElement figList9 = element.getChild("FigList");
                if (figList9 != null)
                {
                    List charts9 = figList9.getChildren("ChartGroup");
                    charts9.addAll(figList9.getChildren("MGOGroup"));
                    charts9.addAll(figList9.getChildren("ChartData")); // get single plot cases, too
                    List groups9 = figList9.getChildren("Group");
                    for (int groupIdx9 = 0; groupIdx9 < groups9.size(); groupIdx9++)
                    {
                        SElement group9 = (SElement) groups9.get(groupIdx9);
                        charts9.addAll(group9.getChildren("ChartGroup"));
                    }
                    
                    for (Iterator iter = charts9.iterator(); iter.hasNext();)
                    {
                        SElement chart = (SElement) iter.next();
                        handleChart(chart);
                    }
                    
                    // Only ParsedText directly under the FigList is updated here; chart-level text
                    // is converted through createAnnotationWithParsedText instead.
                    List textElements = figList9.getChildren("ParsedText");
                    for (Iterator iter = textElements.iterator(); iter.hasNext();)
                    {
                        SElement pt = (SElement) iter.next();
                        pt.setString("lineWeight", pt.getString("lineWt"));
                        pt.setString("lineStyle", pt.getString("dashing"));
                    }
                }
            }
        }
        
        return inLayoutElement;
    }

    /**
     * Attributes are copied, with values containing '<' escaped. Position and size go into a
     * visible window state, and TextTraits moves to the annotation.
     */
    private static SElement createAnnotationWithParsedText(SElement parsedText)
    {
        SElement annotation9 = new SElement("Annotation");
        Collection keys = parsedText.getAttributeNamesCopy();
        for (Iterator iterator2 = keys.iterator(); iterator2.hasNext();)
        {
            String key = (String) iterator2.next();
            String value = parsedText.getString(key);
            if (value.indexOf('<') >= 0)
            {
                annotation9.setString(key, ParseUtil.escapeXmlText(value));
            }
            else
            {
                annotation9.setString(key, value);
            }
        }
        // Unlike the FigList pass, lineStyle is read from a lineStyle attribute, not from dashing.
        annotation9.setString("lineWeight", parsedText.getString("lineWt"));
        annotation9.setString("lineStyle", parsedText.getString("lineStyle"));

        int x = parsedText.getInt("x");
        int y = parsedText.getInt("y");
        int width = parsedText.getInt("width");
        int height = parsedText.getInt("height");

        WindowStateElement weState = new WindowStateElement(x, y, width, height, true);
        annotation9.addContent(weState);
        SElement tt = parsedText.getChild("TextTraits");
        if (tt != null)
        {
            annotation9.addContent(tt);
        }
        return annotation9;
    }

    /**
     * Replaces the TextTrait child of each direct ParsedText child with the element produced by
     * TextTraits. ParsedText without a TextTrait is left as it is.
     */
    private static void convertTextTraits(SElement elem)
    {
        List ptList = elem.getChildren("ParsedText");
        for (int i = 0; i < ptList.size(); i++)
        {
            SElement pt = (SElement) ptList.get(i);
            SElement tt = pt.getChild("TextTrait");
            if (tt != null)
            {
                pt.removeContent(tt);
                TextTraits textTraits = new TextTraits(tt);
                pt.addContent(textTraits.getAsElement());
            }
        }
    }
    
}
