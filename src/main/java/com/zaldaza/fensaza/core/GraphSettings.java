/*
 * Keeps the display options for one graph: dot drawing, contour level, resolution, smoothing,
 * fill, line styling, outliers and a few bin flags. init and updateSpecFromPrefs copy selected
 * values from FJPrefs. setElement reads them from a GraphSettings XML element and getElement
 * writes one back; getElement leaves out dot styling, smoothing and line styling when part is
 * true. diff emits attribute/value pairs named exactly as resetAttribute expects, so feeding one
 * instance's diff into another's resetAttribute copies those options across.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.data.AttributeValuePair;
import com.zaldaza.lib.fjml.types.enumerations.ContourLevel;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.dots.DotShape;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.FJMLUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

public class GraphSettings {
    /**
     * Defaults to true; setElement also uses true when the element has no smoothingHighResolution
     * attribute.
     */
    private boolean fSmoothingHighResolution = true;
    private boolean fContourHighResolution = true;
    /**
     * Changed only through setPseudoLevels (10..256) or reloaded from preferences in getElement.
     */
    private int pseudoLevels;
    /**
     * Stays 0 until init, updateSpecFromPrefs, setNumberOfDots or a positive dotsToDraw from
     * setElement sets it.
     */
    private int fNumberOfDots;

    private int fHistogramSmoothingCount = 0;
    /**
     * 256 is the normal value; init switches to 512 when the highRes preference is on.
     */
    private int fGraphResolution = 256;

    /**
     * When non-null and non-empty, getElement writes this instead of the colour table from
     * preferences.
     */
    private String fColorTable;

    /**
     * A null fill, weight or style means "use the default": the getters substitute one, and
     * getElement writes only the non-null ones.
     */
    private ChartFill fFill;
    private LineWeight fLineWeight;
    private StrokeFactory.LineStyle fLineStyle;
    private int fLargeDotSize = 4;
    private boolean fDrawLargeDots = false;
    private DotShape fDotShape = DotShape.FILLED_SQUARE;
    private boolean fShowOutliers;

    private ContourLevel fContourLevel = ContourLevel.TwoPercent;

    private boolean fRotatePivot = false;
    private boolean fSpreadZeroes = false;
    private boolean fCacheBinEvents = false;

    public GraphSettings() {
    }

    /**
     * Loads defaults from the given preferences; call before setElement so element values can
     * override them.
     */
    public void init(FJPrefs prefs) {
        setLargeDotSize(prefs.get(FJPrefsFJML.Graph.dotSize));
        setDrawLargeDots(prefs.get(FJPrefsFJML.Graph.drawLargeDots));
        setDotShape(prefs.get(FJPrefsFJML.Graph.dotShape));
        setContourLevel(prefs.get(FJPrefsFJML.Graph.level));
        fShowOutliers = prefs.get(FJPrefsFJML.Graph.showOutliers);
        fNumberOfDots = prefs.getNumDotsToDraw();
        // A boolean preference maps to one of two resolutions, e.g. highRes true gives 512, false
        // gives 256.
        fGraphResolution = prefs.get(FJPrefsFJML.Graph.highRes) ? 512 : 256;
    }

    /**
     * Applies one pair produced by diff; attribute names not listed here are silently ignored.
     */
    public void resetAttribute(AttributeValuePair avp) {
        String type = avp.getAttribute();
        String stringValue = avp.getValue();

        if ("graphResolution".equals(type)) {
            setGraphResolution(ParseUtil.getInteger(stringValue));
        } else if ("drawLargeDots".equals(type)) {
            setDrawLargeDots(ParseUtil.getBool(stringValue));
        } else if ("largeDotSize".equals(type)) {
            setLargeDotSize(ParseUtil.getInteger(stringValue));
        } else if ("dotShape".equals(type)) {
            setDotShape(DotShape.fromString(stringValue));
        } else if ("showOutliers".equals(type)) {
            setShowOutliers(ParseUtil.getBool(stringValue));
        } else if ("histogramSmoothingCount".equals(type)) {
            setHistogramSmoothingCount(ParseUtil.getInteger(stringValue));
        } else if ("level".equals(type)) {
            setContourLevel(ContourLevel.fromString(stringValue));
        }
    }

    public ChartFill getFill() {
        // Callers never see null; an unset fill reads as ChartFill.NONE.
        return fFill == null ? ChartFill.NONE : fFill;
    }

    public void setFill(ChartFill fill) {
        fFill = fill;
    }

    public void setLineWeight(LineWeight w) {
        fLineWeight = w;
    }

    public LineWeight getLineWeight() {
        return fLineWeight == null ? LineWeight.HAIRLINE : fLineWeight;
    }

    public void setLineStyle(StrokeFactory.LineStyle fLineStyle) {
        this.fLineStyle = fLineStyle;
    }

    public StrokeFactory.LineStyle getLineStyle() {
        return fLineStyle == null ? StrokeFactory.LineStyle.SOLID : fLineStyle;
    }

    public void setLargeDotSize(int size) {
        fLargeDotSize = size;
    }

    public int getLargeDotSize() {
        return fLargeDotSize;
    }

    public void setDrawLargeDots(boolean value) {
        fDrawLargeDots = value;
    }

    public boolean getDrawLargeDots() {
        return fDrawLargeDots;
    }

    public void toggleLargeDots() {
        fDrawLargeDots = !fDrawLargeDots;
    }

    public DotShape getDotShape() {
        return fDotShape;
    }

    public void setDotShape(DotShape shape) {
        fDotShape = shape;
    }

    public final void setShowOutliers(boolean drawOutliers) {
        fShowOutliers = drawOutliers;
    }

    public final boolean getShowOutliers() {
        return fShowOutliers;
    }

    public final void toggleShowOutliers() {
        fShowOutliers = !fShowOutliers;
    }

    /**
     * Reads settings either from this element or from a GraphSettings child of it, whichever is
     * present.
     */
    public void setElement(SElement e) {
        SElement settingsElement = e.getChild("GraphSettings");
        if (settingsElement != null)
            e = settingsElement;

        // Keeps the current resolution when the attribute is absent, unlike the attributes below
        // that have no explicit fallback.
        setGraphResolution(e.getInt("graphResolution", fGraphResolution));
        setSmoothingHighResolution(e.getBool("smoothingHighResolution", true));
        setContourHighResolution(e.getBool("contourHighResolution", true));

        // These single-argument reads have no fallback here, so a missing attribute gets whatever
        // SElement returns for absent values.
        setHistogramSmoothingCount(e.getInt("histogramSmoothingCount"));
        setContourLevel(e.getString("level"));
        setDrawLargeDots(e.getBool("drawLargeDots"));
        setLargeDotSize(e.getInt("largeDotSize"));
        // Falls back to the string form of FILLED_SQUARE when no dotShape attribute is stored.
        setDotShape(DotShape.valueOf(e.getString("dotShape", DotShape.toString(DotShape.FILLED_SQUARE))));
        setShowOutliers(e.getBool("showOutliers"));
        int dotsToDraw = e.getInt("dotsToDraw");
        // Zero or negative counts leave the existing dot count unchanged.
        if (dotsToDraw > 0)
            setNumberOfDots(dotsToDraw);
        // Each style attribute is looked up among the enum's values; the getters then supply
        // defaults for anything left null.
        setFill(FJMLUtil.find(e.getAttributeValue("tint"), ChartFill.values()));
        setLineWeight(FJMLUtil.find(e.getAttributeValue("lineWeight"), LineWeight.values()));
        setLineStyle(FJMLUtil.find(e.getAttributeValue("lineStyle"), StrokeFactory.LineStyle.values()));
        // -1 lies outside 10..256, so a missing attribute leaves pseudoLevels untouched.
        setPseudoLevels(e.getInt("pseudoLevels", -1));
        fRotatePivot = e.getBool("rotate");
        fSpreadZeroes = e.getBool("spreadZeroes");
        fCacheBinEvents = e.getBool("cacheBinEvents", false);
    }

    public void setColorTableString(String table) {
        fColorTable = table;
    }

    public String getColorTableString() {
        return fColorTable;
    }

    /**
     * Writes a GraphSettings element; with part true, smoothing, large-dot options and line
     * weight/style are omitted.
     */
    public SElement getElement(SElement parent, boolean part) {
        SElement e = new SElement("GraphSettings");

        // Reloads pseudoLevels from preferences on every write, replacing any value set from an
        // element; written only when positive.
        pseudoLevels = FJPrefs.getPrefs().get(FJPrefsFJML.Graph.private_pseudoLevels);
        if (pseudoLevels > 0)
            e.setInt("pseudoLevels", pseudoLevels);

        e.setString("level", getContourLevel().getPresentationString());
        e.setBool("contourHighResolution", fContourHighResolution);
        if (!part) {
            e.setBool("smoothingHighResolution", fSmoothingHighResolution);
            e.setInt("histogramSmoothingCount", fHistogramSmoothingCount);
        }
        e.setInt("graphResolution", fGraphResolution);

        // Picks the Raindance or regular preference table; a non-empty per-instance table wins,
        // and an empty result writes no attribute.
        String colorTable = FJPrefs.isRaindance() ? FJPrefs.getPrefs().getRaindanceColorTable() : FJPrefs.getPrefs().getColorTable();
        if (fColorTable != null && !fColorTable.isEmpty())
            colorTable = fColorTable;
        if (!colorTable.isEmpty()) {
            e.setString("colorTable", colorTable);
        }
        e.setBool("showOutliers", fShowOutliers);
        if (!part) {
            e.setBool("drawLargeDots", fDrawLargeDots);
            e.setInt("largeDotSize", fLargeDotSize);
            e.setString("dotShape", DotShape.toString(fDotShape));
        }
        // Written even when 0, whereas the flags below are written only when true.
        e.setInt("dotsToDraw", getNumberOfDots());
        if (fRotatePivot)
            e.setBool("rotate", fRotatePivot);
        if (fSpreadZeroes)
            e.setBool("spreadZeroes", fSpreadZeroes);
        if (fCacheBinEvents)
            e.setBool("cacheBinEvents", fCacheBinEvents);

        // The fill is written regardless of part.
        if (fFill != null)
            e.setString("tint", fFill.toFCML());
        if (!part) {
            if (fLineWeight != null)
                e.setString("lineWeight", fLineWeight.toFCML());
            if (fLineStyle != null)
                e.setString("lineStyle", fLineStyle.toFCML());
        }
        return e;
    }

    public void adjustColor() {
    }

    public boolean isContourHighResolution() {
        return fContourHighResolution;
    }

    public void setContourHighResolution(boolean fContourHighResolution) {
        this.fContourHighResolution = fContourHighResolution;
    }

    public boolean isSmoothingHighResolution() {
        return fSmoothingHighResolution;
    }

    public void setSmoothingHighResolution(boolean smoothingHighResolution) {
        fSmoothingHighResolution = smoothingHighResolution;
    }

    public int getGraphResolution() {
        return fGraphResolution;
    }

    public void setGraphResolution(int graphResolution) {
        fGraphResolution = graphResolution;
    }

    public void setPseudoLevels(int pl) {
        // Values outside 10..256 are ignored
        if (pl >= 10 && pl <= 256)
            pseudoLevels = pl;
    }

    public int getHistogramSmoothingCount() {
        return fHistogramSmoothingCount;
    }

    public void setHistogramSmoothingCount(int histogramSmoothingCount) {
        fHistogramSmoothingCount = histogramSmoothingCount;
    }

    /**
     * Number of events to draw when drawing a plot
     */
    public void setNumberOfDots(int n) {
        fNumberOfDots = n;
    }

    public int getNumberOfDots() {
        return fNumberOfDots;
    }

    public final ContourLevel getContourLevel() {
        return fContourLevel;
    }

    public final void setContourLevel(ContourLevel level) {
        fContourLevel = level;
    }

    public final void setContourLevel(String level) {
        fContourLevel = ContourLevel.fromString(level);
    }

    /**
     * Compares against o and reports this instance's values where they differ, e.g. resolution 512
     * here and 256 in o gives ("graphResolution", "512"). Only six options are compared.
     */
    public List<AttributeValuePair> diff(GraphSettings o) {
        List<AttributeValuePair> diff = new ArrayList<AttributeValuePair>();
        if (getGraphResolution() != o.getGraphResolution())
            diff.add(new AttributeValuePair("graphResolution", getGraphResolution() + ""));
        if (getDrawLargeDots() != o.getDrawLargeDots())
            diff.add(new AttributeValuePair("drawLargeDots", ParseUtil.boolToString(getDrawLargeDots())));
        if (getLargeDotSize() != o.getLargeDotSize())
            diff.add(new AttributeValuePair("largeDotSize", getLargeDotSize() + ""));
        if (getDotShape() != o.getDotShape())
            diff.add(new AttributeValuePair("dotShape", DotShape.toString(getDotShape())));
        if (getShowOutliers() != o.getShowOutliers())
            diff.add(new AttributeValuePair("showOutliers", ParseUtil.boolToString(getShowOutliers())));
        if (!getContourLevel().equals(o.getContourLevel()))
            diff.add(new AttributeValuePair("level", getContourLevel().toString()));
        return diff;
    }

    /**
     * Unlike init, reads dotsToDraw and graphResolution directly from their own preference keys.
     */
    public void updateSpecFromPrefs(FJPrefs prefs) {
        setNumberOfDots(prefs.get(FJPrefsFJML.Graph.dotsToDraw));
        setGraphResolution(prefs.get(FJPrefsFJML.Graph.graphResolution));
        setShowOutliers(prefs.get(FJPrefsFJML.Graph.showOutliers));
    }

    public boolean getRotatePivot() {
        return fRotatePivot;
    }

    public void setRotatePivot(boolean rotate) {
        this.fRotatePivot = rotate;
    }

    public boolean getSpreadZeroes() {
        return fSpreadZeroes;
    }

    public void setSpreadZeroes(boolean spreadZeroes) {
        this.fSpreadZeroes = spreadZeroes;
    }

    public boolean getCacheBinEvents() {
        return fCacheBinEvents;
    }

    public void setCacheBinEvents(boolean cache) {
        fCacheBinEvents = cache;
    }
}
