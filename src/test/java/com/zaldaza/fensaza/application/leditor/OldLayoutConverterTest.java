package com.zaldaza.fensaza.application.leditor;

import static org.junit.Assert.assertEquals;

import com.zaldaza.lib.xml.SElement;

import java.util.List;

import org.junit.Test;

public class OldLayoutConverterTest {

    private static SElement layouts(SElement figList) {
        return new SElement("Layouts", new SElement("Layout", figList));
    }

    @Test
    public void eachSubChartGetsItsOwnLegendEntry() {
        SElement chart = new SElement("Chart",
                new SElement("Legend", SElement.withAttrs("Value", "text", "first"),
                        SElement.withAttrs("Value", "text", "second")),
                SElement.withAttrs("Chart", "path", "A"),
                SElement.withAttrs("Chart", "path", "B"));
        OldLayoutConverter.convertLayoutElementPreVersion2(layouts(new SElement("FigList", chart)), null);

        List<SElement> layers = chart.getChild("ChartData").getChildren("DataLayer");
        assertEquals(2, layers.size());
        assertEquals("first", layers.get(0).getChild("Value").getString("text"));
        assertEquals("second", layers.get(1).getChild("Value").getString("text"));
    }

    @Test
    public void annotationKeepsItsPlainText() {
        SElement group = new SElement("ChartGroup",
                new SElement("Chart", new SElement("ChartData")),
                SElement.withAttrs("ParsedText", "text", "Gate A"));
        SElement figList = new SElement("FigList", group);
        OldLayoutConverter.convertLayoutElementPreVersion6(layouts(figList), null);

        SElement annotation = figList.getChild("ChartData").getChild("Annotation");
        assertEquals("Gate A", annotation.getString("text"));
    }
}
