/*
 * Binds one statistic, identified by the full path of its statistic node, to a display target and
 * a heatmap range setting. getValue finds the node at that path under a sample and reads its
 * value, failing with a PlateDisplayException when no statistic is there. getHeatmapColor needs a
 * range set through setHeatmapRange first. clear, which the plate model calls on refresh, drops
 * that range and the cached values again. getElement and setElement save and restore the path,
 * range setting and target.
 */
package com.zaldaza.layout.presentation.models;

import com.zaldaza.fensaza.application.teditor.generation.view.CalculatedTable;
import com.zaldaza.fensaza.core.HeatmapRange;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.layout.presentation.errors.PlateDisplayException;
import com.zaldaza.layout.presentation.models.PlateDisplayModel.DisplayMode;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.numeric.NumberMap;
import com.zaldaza.lib.xml.FCMLable;
import com.zaldaza.lib.xml.FJMLUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;

public class PlateDisplayStatistic {
    /**
     * Stored as the string form of the node's full path; matches compares against it.
     */
    private String fStatNodePath;
    /**
     * Setting for how the range is chosen, kept across clear, unlike fHeatmapRange, which is set
     * from outside and dropped by clear.
     */
    private HeatmapRange fHeatmapRangeMethod;
    private NumberMap fCachedValues = new NumberMap();
    private Range fHeatmapRange;
    private DisplayTarget fTarget;

    public PlateDisplayStatistic(StatisticNode node) {
        this(node, new HeatmapRange());
    }

    public PlateDisplayStatistic(StatisticNode node, HeatmapRange rangeConfig) {
        setStatNodePath(node);
        setHeatmapRangeMethod(rangeConfig);
    }

    /**
     * If the element lacks a HeatmapRange child, the range method stays null.
     */
    public PlateDisplayStatistic(SElement e) {
        setElement(e);
    }

    public void setStatNodePath(String path) {
        fStatNodePath = path;
    }

    public void setStatNodePath(StatisticNode node) {
        fStatNodePath = node == null ? null : StringUtil.pathToString(node.getFullPath());
    }

    public String getStatNodePath() {
        return fStatNodePath;
    }

    public boolean matches(StatisticNode node) {
        // Equality is exact on the path string; the node must not be null.
        return StringUtil.pathToString(node.getFullPath()).equals(getStatNodePath());
    }

    public void setHeatmapRangeMethod(HeatmapRange rangeConfig) {
        fHeatmapRangeMethod = rangeConfig;
    }

    public HeatmapRange getHeatmapRangeMethod() {
        return fHeatmapRangeMethod;
    }

    /**
     * Does not remove the target from other statistics; PlateDisplayModel.setDisplayTarget does
     * that.
     */
    public void setDisplayTarget(DisplayTarget target) {
        fTarget = target;
    }

    public DisplayTarget getDisplayTarget() {
        return fTarget;
    }

    public void setElement(SElement e) {
        // A null element is ignored. Without a HeatmapRange child the existing range method is
        // kept, while the path and target are always read from the attributes.
        if (e == null)
            return;
        setStatNodePath(e.getAttribute("path"));
        SElement d = e.getChild("HeatmapRange");
        if (d != null)
            setHeatmapRangeMethod(new HeatmapRange(d));

        fTarget = FJMLUtil.find(e.getAttribute("displayTarget"), DisplayTarget.values());
    }

    public SElement getElement() {
        SElement e = new SElement("PlateStatisticReference");

        // An empty path, a null range method and a null target are left out rather than written
        // empty.
        if (!StringUtil.isEmpty(fStatNodePath))
            e.setString("path", fStatNodePath);
        if (fHeatmapRangeMethod != null)
            e.addContent(fHeatmapRangeMethod.getElement());
        if (fTarget != null)
            e.setString("displayTarget", fTarget.toFCML());

        return e;
    }

    public double getValue(Sample sample) throws PlateDisplayException {
        String path = getStatNodePath();
        // Searches the sample's node tree for the stored path; a missing node and a node of
        // another type both raise the exception, with the path in the message.
        AppNode node = sample.getSampleNode().findAnalysisNodeDeep(path);
        if (node instanceof StatisticNode) {
            StatisticNode statNode = (StatisticNode) node;
            return statNode.getStat().getValue();
        }
        throw new PlateDisplayException(new ErrorKey("Missing statistic node at %s", path));
    }

    public Color getHeatmapColor(double value) {
        // Returns null until a range has been set, and again after clear.
        if (fHeatmapRange == null)
            return null;
        return CalculatedTable.getHeatMapColoring(value, fHeatmapRange);
    }

    public void clear() {
        fCachedValues.clear();
        fHeatmapRange = null;
    }

    public void setHeatmapRange(Range range) {
        fHeatmapRange = range;
    }

    public Range getHeatmapRange() {
        return fHeatmapRange;
    }

    /**
     * Each target lists the modes it belongs to; here every target names exactly one mode, two for
     * heatmaps and ten for face features.
     */
    public enum DisplayTarget implements FCMLable, TextPresentable {
        HEATMAP1("le.plate.display.comp.heatmap1", DisplayMode.HEATMAP),
        HEATMAP2("le.plate.display.comp.heatmap2", DisplayMode.HEATMAP),
        CHERNOFF_PUPIL_SIZE("le.plate.display.comp.face.pupilsize", DisplayMode.CHERNOFF_FACE),
        CHERNOFF_EYE_SPACING("le.plate.display.comp.face.eyespacing", DisplayMode.CHERNOFF_FACE),
        CHERNOFF_HEAD_SHAPE("le.plate.display.comp.face.headshape", DisplayMode.CHERNOFF_FACE),
        CHERNOFF_EYE_SIZE("le.plate.display.comp.face.eyesize", DisplayMode.CHERNOFF_FACE),
        CHERNOFF_EYE_SHAPE("le.plate.display.comp.face.eyeshape", DisplayMode.CHERNOFF_FACE),
        CHERNOFF_EYEBROW("le.plate.display.comp.face.eyebrows", DisplayMode.CHERNOFF_FACE),
        CHERNOFF_NOSE("le.plate.display.comp.face.nose", DisplayMode.CHERNOFF_FACE),
        CHERNOFF_MOUTH_SIZE("le.plate.display.comp.face.mouthsize", DisplayMode.CHERNOFF_FACE),
        CHERNOFF_MOUTH_HEIGHT("le.plate.display.comp.face.grin", DisplayMode.CHERNOFF_FACE),
        CHERNOFF_MOUTH("le.plate.display.comp.face.mouth", DisplayMode.CHERNOFF_FACE),;

        private DictKey fKey;
        private DisplayMode[] fRelaventModes;

        DisplayTarget(String key, DisplayMode... applicableWithModes) {
            fKey = new DictKey(key);
            fRelaventModes = applicableWithModes;
        }

        public DictKey getKey() {
            return fKey;
        }

        public String getPresentationString() {
            return fKey.lookup();
        }

        /**
         * The key string is what getElement writes and what setElement matches when reading a
         * target back.
         */
        public String toFCML() {
            return fKey.getKeyString();
        }

        public DisplayMode[] getRelaventModes() {
            return fRelaventModes;
        }
    }
}
