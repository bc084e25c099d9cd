/*
 * Reads one chart item on a layout page and writes it out as a ChartData element. The constructor
 * reads the base drawing fields first, then the stream and sample ids, show flags, depth, title,
 * annotation text, legend entries, legend and annotation window states, the graph spec and the
 * version-dependent offset settings. getXML turns the show-flag bits into the displayed state of
 * the legend and annotation windows.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.gui.text.FJTextPane;
import com.zaldaza.lib.numeric.MathUtil;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.SElementFactory;

import java.awt.Rectangle;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;

public class FLayoutItem extends ObDraw {

    /**
     * Bit masks tested against fShowFlags. For example, flags of 32 show the annotation and hide
     * the legend, because bit 8192 is clear.
     */
    public final static int kShowAnnotation = 32;
    public final static int kShowLegend = 8192;
    public final static int kShowHistory = 64;
    public final static int kShowHistoryHoriz = 128;
    public final static int kOffsetHistoOverlay = 0x00040000;
    public final static int kHistoryIsBackGate = 0x4000000;
    public final static int kHistorySizeEqual = 0x08000000;
    int fType;
    int fStreamID;
    SampleIDT fSampleID;
    int fShowFlags;
    int fDepth;
    String title;
    String fAnnotation;
    MacGraphSpec fGraphSpec;
    ArrayList<LegendSpec> fLegendData = new ArrayList<LegendSpec>();
    float fOffsetPercent;
    float fOffsetAngle;
    FLayoutItemState fLegendState = new FLayoutItemState("fLegendState");
    FLayoutItemState fAnnotationState = new FLayoutItemState("fAnnotationState");

    FLayoutItem(BinReader br, MacWorkspace mw, int type) throws IOException {
        super(br, mw, type);

        int version = br.getFileVersion();

        fStreamID = br.readInt();
        fSampleID = new SampleIDT(br);
        fShowFlags = br.readInt();
        fDepth = br.readInt();
        title = br.readStringTilChar('\t');

        fAnnotation = br.readStringTilChar('\t');
        // Placeholder tags are swapped before the text is converted, so the inserted preference
        // text is converted along with the rest.
        fAnnotation = preProcessAnnotation(fAnnotation);

        int nLegendData = br.readInt();
        // Runs nLegendData times; a count of zero or less reads no legend entries.
        for (int i = 1; i <= nLegendData; i++) {
            LegendSpec legendSpec = new LegendSpec(br);
            fLegendData.add(legendSpec);
        }

        // window positions are stored relative to this item's rectangle
        fLegendState.position = br.readStreamRect();
        fLegendState.position.x -= r.x;
        fLegendState.position.y -= r.y;
        fLegendState.textTraits = new TextTraitsRecord(br);
        fAnnotationState.position = br.readStreamRect();
        fAnnotationState.position.x -= r.x;
        fAnnotationState.position.y -= r.y;
        fAnnotationState.textTraits = new TextTraitsRecord(br);
        fGraphSpec = new MacGraphSpec(br);

        // Versions above 55 store two floats, versions 51 to 55 store only an integer percent, and
        // older files leave both at 0.
        if (version > 55) {
            fOffsetPercent = br.readFloat();
            fOffsetAngle = br.readFloat();
        } else if (version > 50) {
            fOffsetPercent = br.readInt();
        }
        // Angle is nonzero only for versions 56 to 63 here. In that case the percent is inverted,
        // so a stored 30 becomes 70.
        if (version < 64 && fOffsetAngle != 0f) {
            fOffsetPercent = 100 - fOffsetPercent;
        }

    }

    public String preProcessAnnotation(String s) {
        // quoteReplacement keeps any $ or backslash in the preference text literal instead of
        // being read as group references.
        s = s.replaceAll("<Annotation[^>]*>", Matcher.quoteReplacement(FJPrefs.getPrefs().getChartAnnotation()));
        return FJTextPane.fjmlToHtml(s);
    }

    public SElement getXML() {
        SElement cd = new SElement("ChartData");

        cd.setInt("fShowFlags", fShowFlags);
        cd.setInt("z", fDepth);
        cd.setString("title", title);

        cd.addContent(fGraphSpec.getXML());

        cd.setRect(r);

        //legend stuff
        SElement lpop = new SElement("PopModelList");
        for (LegendSpec spec : fLegendData) {
            lpop.addContent(spec.getXML());
        }
        Collections.reverse(lpop.getChildren());
        cd.addContent(lpop);

        //annotation stuff
        SElement annoState = fAnnotationState.getXML();
        annoState.setName("Annotation");
        annoState.setBool("autoMinimumSize", true);
        // getChild finds WindowPosition because FLayoutItemState.getXML always adds a rectangle
        // under that name.
        annoState.getChild("WindowPosition").setBool("displayed", MathUtil.bitSet(fShowFlags, kShowAnnotation));
        SElement content = new SElement("Content");
        // The annotation has already been converted to HTML, so it is escaped to be stored as
        // element text.
        content.setText(ParseUtil.escapeXmlText(fAnnotation));
        annoState.addContent(content);
        cd.addContent(annoState);

        //legend stuff
        SElement legendState = fLegendState.getXML();
        legendState.setName("Legend");
        legendState.getChild("WindowPosition").setBool("displayed", MathUtil.bitSet(fShowFlags, kShowLegend));
        cd.addContent(legendState);
        return cd;
    }

    /**
     * Holds one window's saved position and text traits. Both must be set before getXML, which the
     * FLayoutItem constructor does.
     */
    class FLayoutItemState {

        String name;
        Rectangle position;
        TextTraitsRecord textTraits;

        FLayoutItemState(String name) {
            this.name = name;
        }

        public SElement getXML() {
            SElement my = new SElement("FLayoutItemState");
            my.setString("name", name);
            my.addContent(SElementFactory.makeRect("WindowPosition", position));
            my.addContent(textTraits.getXML());
            return my;

        }
    }
}
