/*
 * Rebuilds presets from saved XML and builds example presets. make compares the element name with
 * each preset class's simple name. Those names equal the getElementName values the classes write,
 * so any getElement output can be read back through make.
 */
package com.zaldaza.layout.content;

import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.layout.presentation.models.StatTableModel;
import com.zaldaza.lib.collections.IdentitySet;
import com.zaldaza.lib.fjml.types.Annotation;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;

public class FigPresetFactory {
    public static final DictKey COLOR_TEMPLATE_KEY = new DictKey("le.figpreset.example.colored");
    public static final DictKey STATTABLE_TEMPLATE_KEY = new DictKey("le.figpreset.example.stattable");

    public static FigPreset make(SElement elem) {
        String type = elem.getName();
        if (FigPreset.class.getSimpleName().equals(type)) {
            return new FigPreset(elem);
        }
        else if (StatTablePreset.class.getSimpleName().equals(type)) {
            return new StatTablePreset(elem);
        }
        else if (ChartPreset.class.getSimpleName().equals(type)) {
            return new ChartPreset(elem);
        }
        else if (TextFigPreset.class.getSimpleName().equals(type)) {
            return new TextFigPreset(elem);
        }
        // Any other element name yields null, so callers must check the result.
        return null;
    }

    public static FigPreset[] makeExamplePresets() {
        return new FigPreset[]{makeSimpleExample(), makeStatTableExample()};
    }

    public static FigPreset makeSimpleExample() {
        SElement elem = new SElement(FigPreset.class.getSimpleName());
        elem.setString("name", COLOR_TEMPLATE_KEY.lookup());
        // The single-int Color constructor treats the value as RGB and gives an opaque colour, so
        // the leading zero byte adds no transparency.
        elem.setColor("backColor", new Color(0x00c8c8e5));
        elem.setColor("foreColor", new Color(0x00482328));
        return new FigPreset(elem);
    }

    public static FigPreset makeStatTableExample() {
        SElement elem = new SElement(FigPreset.class.getSimpleName());
        elem.setString("name", STATTABLE_TEMPLATE_KEY.lookup());
        double[] colSizes = new double[]{100, 200, 300};
        // Widths go in a ColSizes child with one Size entry per value, the layout the
        // StatTablePreset XML constructor reads.
        elem.addContent(XMLUtil.arrayToElement(colSizes, "ColSizes", "Size"));
        // This model is used only to produce the column definitions element added below. It holds
        // three columns: median, count and full gate path.
        StatTableModel model = new StatTableModel(new ArrayList<>(), new IdentitySet<NodeReference>(),
                Arrays.asList((TextPresentable) Statistic.MEDIAN, Statistic.COUNT, Annotation.FULLGATEPATH), true, false);
        elem.addContent(model.getColumnDefsElement());
        return new StatTablePreset(elem);
    }
}
