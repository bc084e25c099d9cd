/*
 * Constants for graph settings. The DictKey fields are localisation keys for the annotation
 * options. The strings serve as element names, attribute names and attribute values when graph
 * settings are read and written as SElements, and as fixed entries in a parameter-selection list.
 * Because the interface extends StringDefs, any class implementing it also inherits those
 * constants.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.i18n.DictKey;

public interface GraphDef extends StringDefs {

    /**
     * Annotation option keys; each DictKey wraps a dotted lookup key.
     */
    DictKey ShowAnnotation = new DictKey("le.annotation.showannotation");

    DictKey ShowGates = new DictKey("le.annotation.showgates");

    DictKey Frequencies = new DictKey("le.annotation.showfrequencies");

    DictKey Names = new DictKey("le.annotation.shownames");

    /**
     * Histograms is built from the same lookup key text as ShowGates.
     */
    DictKey Histograms = new DictKey("le.annotation.showgates");

    DictKey ShowAncestry = new DictKey("le.annotation.ancestry");

    DictKey Backgating = new DictKey("le.annotation.backgating");

    DictKey Horizontal = new DictKey("le.annotation.horizontal");

    DictKey ShowMultigraph = new DictKey("le.annotation.multigraph");

    DictKey HideTicks = new DictKey("le.annotation.hideticks");

    DictKey HideNumbers = new DictKey("le.annotation.hidenumbers");

    DictKey HideLabel = new DictKey("le.annotation.hidelabel");

    /**
     * Element names for graph and graph settings blocks.
     */
    String Graph = "Graph";
    String GraphSettings = "GraphSettings";

    /**
     * Graph kind and option values stored in settings.
     */
    String CDF = "CDF";
    String Histogram = "Histogram";
    String FivePercent = "FivePercent";
    String name = "name";
    String type = "type";
    String level = "level";
    String showOutliers = "showOutliers";

    /**
     * Boolean attributes that GraphEnvironment reads and writes on its "GraphEnvironment" element;
     * showAxes holds a string of flag letters instead of a boolean.
     */
    String showGrid = "showGrid";
    String showAxes = "showAxes";
    String showGates = "showGates";
    String showFreqOnPlots = "showFreqOnPlots";
    String showGateNameOnPlots = "showGateNameOnPlots";
    String showMedians = "showMedians";
    String showUncomped = "showUncomped";
    String showAdjunctHistograms = "showAdjunctHistograms";
    String addEventParam = "addEventParam";
    String fast = "fast";
    String histogramSmoothingCount = "histogramSmoothingCount";

    // Entries of a parameter-selection list
    String IndividualGenes = "Individual Genes ...";
    /**
     * The dashed entries appear to act as section separators in that list, not as selectable
     * parameters.
     */
    String Parameters = "------ Parameters ------";
    String GeneSetParameter = "------ Gene Set Parameters (recent)";
    String Genes = "------ Genes (recent) ------";

    String GeneSetsAndGenes = "Gene Sets and Genes ...";

    String parameterSet = "parameterSet";

    String parmStatistic = "parmStatistic";
    String populationPath = "populationPath";

    /**
     * Axis attributes: x and y select the axis, while auto, min, max, lin and log are scale
     * values.
     */
    String x = "x";
    String y = "y";
    String Axis = "Axis";
    String dimension = "dimension";
    String label = "label";
    String display = "display";
    String auto = "auto";
    String min = "min";
    String max = "max";
    String lin = "lin";
    String log = "log";
    String hScale = "hScale";
    String vScale = "vScale";
    String xDisplayScale = "xDisplayScale";
    String yDisplayScale = "yDisplayScale";
    String yMax = "yMax";
    String yMin = "yMin";
    String xname = "xname";
    String yname = "yname";
    String xlabel = "xlabel";
    String ylabel = "ylabel";
    /**
     * GraphEnvironment stores the last y-axis name under this attribute.
     */
    String lastYAxisName = "lastYAxisName";
    String Position = "Position";
    /**
     * GraphEnvironment builds its WindowState from the child element with this name.
     */
    String WindowPosition = "WindowPosition";
    String TextTraits = "TextTraits";
    /**
     * Values of the "name" attribute on TextTraits children; GraphEnvironment uses them to pick
     * which of its four text traits to update.
     */
    String Labels = "Labels";
    String Numbers = "Numbers";
    String Legend = "Legend";
    String LayoutGates = "LayoutGates";
    String colorTable = "colorTable";
    String foreColor = "foreColor";
    String backColor = "backColor";
    String dotsToDraw = "dotsToDraw";
    String scientificNotation = "scientificNotation";
    String pseudoLevels = "pseudoLevels";
    String drawLargeDots = "drawLargeDots";
    String largeDotSize = "largeDotSize";
    String smoothingHighResolution = "smoothingHighResolution";
    String contourHighResolution = "contourHighResolution";
    String graphResolution = "graphResolution";
    String lineWeight = "lineWeight";
    String lineStyle = "lineStyle";
    String dotShape = "dotShape";
    String displayed = "displayed";
    String Ancestry = "Ancestry";
    String horizontal = "horizontal";
    String backgating = "backgating";
    /**
     * Heat map, smoothing and tint options; Tinted and None are values, not attribute names.
     */
    String heatMapStatParameter = "heatMapStatParameter";
    String heatMapStatistic = "heatMapStatistic";
    String smoothing = "smoothing";
    String tint = "tint";
    String Tinted = "Tinted";
    String None = "None";
}
