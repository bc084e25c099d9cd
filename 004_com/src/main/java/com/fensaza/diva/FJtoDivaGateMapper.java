/*
 * Translates gates between FensaZa population nodes and DIVA XML gate elements, in both
 * directions. On export, mapFJtoDiva picks a DIVA type name from the node's gate, and the region,
 * tracker, tool and classifier strings are derived from it. getGateCoordsFromFJPopNode reads the
 * gate's Gating-ML children and rescales their linear values into DIVA's display coordinates. On
 * import, createFJGateFromDivaGateNode and addQuadGateNodesWithCoords resolve each axis's
 * parameter setting from the DIVA log and scaled flags, convert the region points back to linear
 * values and build RectGate, RangeGate or PolyGate objects. Scale type 1 means log, 2 biex and any
 * other value linear; unsupported gate types are reported to the DivaExporterErrorHandler argument
 * and leave a null result.
 */
package com.fensaza.diva;

import com.zaldaza.fensaza.core.BiexTransform;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.PolyGate;
import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.fensaza.core.gates.RectGate;
import com.zaldaza.fensaza.core.gates.ScalePolygon;
import com.zaldaza.fensaza.core.nodes.AndNode;
import com.zaldaza.fensaza.core.nodes.NotGateNode;
import com.zaldaza.fensaza.core.nodes.OrNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.ScalePoint;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.awt.geom.Point2D;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom2.Element;

public class FJtoDivaGateMapper {

    /**
     * Indexes into the two parallel type arrays below, so one constant finds a FensaZa name in
     * FJ_GATETYPES and its DIVA name in DIVA_GATETYPES at the same position.
     */
    private static final Integer RECTANGLE = 0;
    private static final Integer ELLIPSE = 1;
    private static final Integer BINNER = 2;
    private static final Integer INTERVAL = 3;
    private static final Integer POLYGON = 4;

    /**
     * FensaZa gate names in the order the index constants expect. "HISTOGRAM" and
     * "gating:QuadGate" are labels that mapFJtoDiva assigns itself when a node is 1D or a quad
     * gate, before it looks at the element name.
     */
    private static final String[] FJ_GATETYPES  = new String[]{
            GatingML.RectangleGate,
            GatingML.ellipsoidGate,
            "gating:QuadGate",
            "HISTOGRAM",
            "gating:PolygonGate"
    };
    /**
     * DIVA names matched by position to FJ_GATETYPES, so a quad gate maps to "POLYGON" and a
     * histogram to "INTERVAL". "POLYGON" appears twice, so inverting this pairing would be
     * ambiguous, and the reverse map is built separately.
     */
    private static final String[] DIVA_GATETYPES  = new String[]{
            "RECTANGLE",
            "ELLIPSE",
            "POLYGON",
            "INTERVAL",
            "POLYGON"
    };

    /**
     * Tool identifiers written out by getDivaToolType: the 1D pair for gates without a second
     * parameter, the 2D pair otherwise.
     */
    private static final String GATETOOL_2D = "GATETOOL_2D";
    private static final String GATETOOL_1D = "INTERVAL_GATETOOL";
    private static final String GATETOOL_CLASS_2D = "com.bd.applications.heatwave.gate.GateTool2D";
    private static final String GATETOOL_CLASS_1D = "com.bd.applications.heatwave.gate.IntervalGateTool";

    /**
     * FensaZa name to DIVA name, built once from the two arrays index by index, so both arrays
     * must stay equal in length and order.
     */
    private static Map<String, String> fjtoDivaGateTypeMap;
    static {
        Map<String, String> map = new HashMap<>();
        for (int i = 0 ; i < FJ_GATETYPES.length ; i++)
            map.put(FJ_GATETYPES[i], DIVA_GATETYPES[i]);
        fjtoDivaGateTypeMap = Collections.unmodifiableMap(map);
    }

    /**
     * DIVA name without the "_REGION" suffix to FensaZa name. It covers exactly the three types
     * that createGateNodeWithCoords can rebuild, so every non-null result of getFJGateTypeFromDiva
     * can be built.
     */
    private static Map<String, String> divaToFJGateTypeMap;
    static {
        Map<String, String> map = new HashMap<>();
        map.put("RECTANGLE", GatingML.RectangleGate);
        map.put("POLYGON", "gating:PolygonGate");
        map.put("INTERVAL", "HISTOGRAM");
        divaToFJGateTypeMap = Collections.unmodifiableMap(map);
    }

    /**
     * replaceAll takes a regular expression, here a plain literal, and removes every occurrence,
     * so "RECTANGLE_REGION" and "RECTANGLE" both give the rectangle Gating-ML name; an unknown
     * name gives null.
     */
    public static String getFJGateTypeFromDiva(String divaGateType) {
        divaGateType = divaGateType.replaceAll("_REGION","");
        return divaToFJGateTypeMap.get(divaGateType);
    }

    // ================================================================================
    // functions to get Diva equivalent of FensaZa's GateTypes
    // ================================================================================


        public String mapFJtoDiva(PopNode gate, DivaExporterErrorHandler parent) {
            // The order of checks matters: a 1D gate is labelled "HISTOGRAM" even if it is also a
            // quad gate, and only gates that are neither fall back to their Gating-ML element
            // name. An unknown label records an error and returns null rather than a default type.
            String fjType;
            if (IsHistogram(gate))
                fjType = "HISTOGRAM";
            else if(isQuadGate(gate))
                fjType = "gating:QuadGate";
            else
                fjType = gate.getGate().getGateElementName();
            String divaType = fjtoDivaGateTypeMap.get(fjType);
            if (divaType == null)
                parent.addError("Error in mapFJtoDiva: an unsupported gate type was specified: " + fjType);

            return divaType;

    }

    /**
     * Derives the DIVA region name from mapFJtoDiva: a rectangle gives "RECTANGLE_REGION", an
     * ellipse or a quad gate gives "POLYGON_REGION", and a 1D gate gives "INTERVAL_REGION".
     */
    public String getDivaRegionType(PopNode gate, DivaExporterErrorHandler parent) {
        String regionType = mapFJtoDiva(gate, parent);

        // ellipses are exported as polygon regions
        if (regionType.equals("ELLIPSE"))
            regionType = "POLYGON";

        return regionType + "_REGION";
    }

    /**
     * Tracker names start from the same base type, with renames. A 1D gate goes from "INTERVAL" to
     * "RANGE_TRACKER", and an ellipse gives "POLYGON_TRACKER". A quad gate's base type is already
     * "POLYGON", so it also gives "POLYGON_TRACKER".
     */
    public String getDivaTrackerType(PopNode gate, DivaExporterErrorHandler parent) {
        String trackerType = mapFJtoDiva(gate, parent);

        if (trackerType.equals("ELLIPSE"))
            trackerType = "POLYGON";
        if (trackerType.equals("INTERVAL"))
            trackerType = "RANGE";
        if (trackerType.equals("BINNER"))
            trackerType = "QUAD";

        return trackerType + "_TRACKER";
    }

    // TODO: 2D does not equal polygon always!
    public Map<String, String> getDivaToolType(PopNode gate) {
        // Returns a new map with the keys "type" and "class". The choice rests only on whether the
        // gate has a secondary parameter, the same test IsHistogram uses.
        Map<String,String> divaToolType = new HashMap<>();
        if (gate.getGate().getSecondaryParameterName() == null) {
             divaToolType.put("type", GATETOOL_1D);
            divaToolType.put("class", GATETOOL_CLASS_1D);
         } else {
            divaToolType.put("type", GATETOOL_2D);
            divaToolType.put("class", GATETOOL_CLASS_2D);
        }
         return divaToolType;
    }

    // classifier types for populations
    public String getDivaClassifierType(PopNode gate) {
        // The first matching node class wins. Any node that is none of the three Boolean node
        // types, ordinary gated populations included, becomes a region classifier.
        if (gate instanceof NotGateNode) {
            return "NOT_Classifier";
        } else if (gate instanceof AndNode) {
            return "AND_Classifier";
        } else if (gate instanceof OrNode) {
            return "OR_Classifier";
        } else {
            return "Region_Classifier";
        }
    }

    /**
     * A quad ID above -1 marks a gate as one quadrant of a quad, and a node without a gate is
     * never a quad gate.
     */
    public static boolean isQuadGate(PopNode fjNode) {
        if (fjNode.getGate() != null) {
            return fjNode.getGate().getQuadID() > -1;
        }
        else {
            return false;
        }
    }

    // a gate without a secondary parameter is a histogram (1D) gate
    static Boolean IsHistogram(PopNode popNodeToCheck) {
        return (popNodeToCheck.getGate().getSecondaryParameterName() == null);
    }

    // ================================================================================
    // functions to extract coordinates from FensaZa gates
    // ================================================================================

    public static Point2D[] getGateCoordsFromFJPopNode(PopNode node, DivaParamSetting xParamInfo, DivaParamSetting yParamInfo, DivaExporterErrorHandler parent) {
        // Dispatches on the gate kind and returns the points in DIVA's scaled coordinates, or
        // returns null after recording an error for an unsupported type.
        Point2D[] gateCoords = null;
        String gateType = node.getGate().getGateElementName();
        // For a 1D gate the type name is forced to the histogram label. A fresh DivaParamSetting
        // replaces the y setting, so the fixed y level from getCoordsFromHistogramRangeGate is
        // rescaled with that new setting and not with the caller's y parameter.
        if (IsHistogram(node)) {
            gateType = FJ_GATETYPES[INTERVAL];
            yParamInfo = new DivaParamSetting();
        }

        // Checked before the type string, so a quadrant takes the quad path whatever its element
        // name is.
        if (isQuadGate(node)) {
            gateCoords = getCoordsFromQuadGate(node);
            gateCoords = rescalePoints(gateCoords, xParamInfo, yParamInfo);
        }
        else if (gateType.equals(FJ_GATETYPES[RECTANGLE])) {       // rectangle
            gateCoords = getCoordsFromRectangleGate(node, xParamInfo, yParamInfo);
            gateCoords = rescalePoints(gateCoords, xParamInfo, yParamInfo);
        }
        else if (gateType.equals(FJ_GATETYPES[ELLIPSE])) {        // ellipse
            // Ellipse points come back already rescaled, because getCoordsFromEllipseGate rescales
            // the axis ends before it builds the outline; they are not rescaled a second time
            // here.
            gateCoords = getCoordsFromEllipseGate(node, xParamInfo, yParamInfo);
        }
        else if (gateType.equals(FJ_GATETYPES[INTERVAL])) {        // Histogram range
            gateCoords = getCoordsFromHistogramRangeGate(node);
            gateCoords = rescalePoints(gateCoords, xParamInfo, yParamInfo);
        }
        else if (gateType.equals(FJ_GATETYPES[POLYGON])) {        // Polygon
            gateCoords = getCoordsFromPolygonGate(node);
            gateCoords = rescalePoints(gateCoords, xParamInfo, yParamInfo);
        }
        else {
            parent.addError("Error in GetGateCoords: unsupported gate type");
        }

        return gateCoords;
    }

    /**
     * Builds a gate from a DIVA element for a given FensaZa type name. The x and y settings must
     * already carry their scale types so the points can be turned back into linear values. Any
     * other name, including the ellipse and quad labels, records an error and returns null.
     */
    public static Gate createGateNodeWithCoords(Element divaGateNode, PopNode fjParentNode, String gateType, DivaParamSetting xParamInfo, DivaParamSetting yParamInfo, Boolean useFJParamNamesForStrings, DivaExporterErrorHandler parent) {
        Gate fjGate = null;

        if (gateType.equals(FJ_GATETYPES[RECTANGLE])) {
            fjGate = setCoordsForRectangleGate(divaGateNode, fjParentNode, xParamInfo, yParamInfo, useFJParamNamesForStrings);
        }
        else if (gateType.equals(FJ_GATETYPES[INTERVAL])) {
            fjGate = setCoordsForHistogramRangeGate(divaGateNode, fjParentNode, xParamInfo, useFJParamNamesForStrings);
        }
        else if (gateType.equals(FJ_GATETYPES[POLYGON])) {
            fjGate = setCoordsForPolygonGate(divaGateNode, fjParentNode, xParamInfo, yParamInfo, useFJParamNamesForStrings);
        }
        else {
            parent.addError("Error in createGateNodeWithCoords: unsupported gate type");
        }

        return fjGate;
    }

    /**
     * Rebuilds a DIVA quad as four new child populations of fjParentNode, one per quadrant, all
     * derived from the single centre point. The element needs a region with at least one point and
     * at least four "bin" children.
     */
    public static void addQuadGateNodesWithCoords(Element divaGateNode, PopNode fjParentNode, DivaParamSettingList divaParamSettings, Boolean useFJParamNamesForStrings, DivaExporterErrorHandler parent) {
        DivaParamSetting xParamInfo = getXParamInfoForGate(divaGateNode, divaParamSettings);
        DivaParamSetting yParamInfo = getYParamInfoForGate(divaGateNode, divaParamSettings);

        // get center point of quad
        // it's the only point that DIVA records...
        Element pointNode = (Element) ((Element) ((Element) divaGateNode.getChild("region")).getChild("points")).getChildren("point").get(0);
        // Coordinates are parsed as DIVA scaled values; a missing or non-numeric attribute makes
        // parseDouble throw.
        double c0 = Double.parseDouble(pointNode.getAttributeValue("x"));
        double c1 = Double.parseDouble(pointNode.getAttributeValue("y"));

        // convert from scaled coordinate system to linear
        c0 = convertScaledToLinear(c0, xParamInfo);
        c1 = convertScaledToLinear(c1, yParamInfo);

        // This single GraphSpec instance is shared by all four child nodes created below.
        GraphSpec graphSpec = new GraphSpec(xParamInfo.getFJParamName(useFJParamNamesForStrings, fjParentNode.getSample()),
                yParamInfo.getFJParamName(useFJParamNamesForStrings, fjParentNode.getSample()),
                DisplayType.Pseudocolor);//TODO: determine correctly
        // The DIVA file lists its four bins in a different order from FensaZa's quad IDs. Bin
        // quadOrder[i] becomes the node for quad i, so quad 0 takes the third bin and quad 2 takes
        // the first.
        int[] quadOrder = {2, 3, 0, 1}; // DIVA and FensaZa order quads slightly differently
        String binName;
        Sample currSample = fjParentNode.getSample();
        for (int i = 0; i < 4; i++) {
            // The bin text is cut to what follows its last backslash, so "Specimen\Tube\Q1"
            // becomes "Q1". With no backslash, lastIndexOf gives -1 and the whole text is kept.
            binName = ((Element) divaGateNode.getChildren("bin").get(quadOrder[i])).getText();
            // names in FJ are just the filename (and not the path) of the element in Diva
            binName = binName.substring(binName.lastIndexOf("\\") + 1);
            PopNode currNode = new PopNode(binName, null, graphSpec, currSample.getWorkspace(), currSample);
            fjParentNode.addAnalysisNode(currNode);

            // Each child's gate is built from the same centre and its own quadrant index i.
            // setQuadID(i) then gives it the ID that isQuadGate tests when the node is exported
            // again.
            Gate pnGate = new RectGate(fjParentNode, xParamInfo.getFJParamName(useFJParamNamesForStrings, fjParentNode.getSample()), yParamInfo.getFJParamName(useFJParamNamesForStrings, fjParentNode.getSample()));
            ((RectGate) pnGate).quadFromPoint(c0, c1, i);
            pnGate.setQuadID(i);
            currNode.setGate(pnGate);
        }
    }

    /**
     * Reads the x and y Gating-ML dimensions in that order. An absent min or max stands for an
     * open side and becomes the largest finite double with the matching sign; rescaleValues later
     * clamps it to the DIVA display range.
     */
    private static Point2D[] getCoordsFromRectangleGate(PopNode fjNode, DivaParamSetting xParamInfo, DivaParamSetting yParamInfo) {
        Point2D[] gateCoords = new Point2D[4];
        List<SElement> dimensions = fjNode.getGate().getElement(true).getChildren("gating:dimension");

        double xMin=-Double.MAX_VALUE, xMax=Double.MAX_VALUE, yMin=-Double.MAX_VALUE, yMax=Double.MAX_VALUE;
        if (dimensions.get(0).getAttributeValue("gating:min") != null) {
            xMin = Double.parseDouble(dimensions.get(0).getAttributeValue("gating:min"));
        }
        if (dimensions.get(0).getAttributeValue("gating:max") != null) {
            xMax = Double.parseDouble(dimensions.get(0).getAttributeValue("gating:max"));
        }
        if (dimensions.get(1).getAttributeValue("gating:min") != null) {
            yMin = Double.parseDouble(dimensions.get(1).getAttributeValue("gating:min"));
        }
        if (dimensions.get(1).getAttributeValue("gating:max") != null) {
            yMax = Double.parseDouble(dimensions.get(1).getAttributeValue("gating:max"));
        }

        // Corners run upper left, upper right, lower right, lower left. For example, x 10..50 and
        // y 5..40 give (10,40), (50,40), (50,5), (10,5).
        gateCoords[0] = new Point2D.Double(xMin, yMax);
        gateCoords[1] = new Point2D.Double(xMax, yMax);
        gateCoords[2] = new Point2D.Double(xMax, yMin);
        gateCoords[3] = new Point2D.Double(xMin, yMin);

        return gateCoords;
    }

    /**
     * The coordinate text is scanned for brace-enclosed "x, y" pairs, taken as the two ends of one
     * axis followed by the two ends of the other. calcEllipsePointsFromAxes reads all four slots,
     * so the text must hold exactly four pairs.
     */
    private static Point2D[] getCoordsFromEllipseGate(PopNode fjNode, DivaParamSetting xParamInfo, DivaParamSetting yParamInfo) {
        Point2D[] gateCoords = new Point2D[4];
        String data = fjNode.getGate().getGateCoordinates(true);
        Pattern MY_PATTERN = Pattern.compile("\\{(.*?)\\}");
        Matcher m = MY_PATTERN.matcher(data);
        double c0, c1;
        int i = 0;
        String[] x;
        while (m.find()) {
            // The separator is exactly a comma followed by a space, so "{12.5, 300}" splits into
            // "12.5" and "300".
            x = m.group(1).split(", ");
            c0 = Double.parseDouble(x[0]);
            c1 = Double.parseDouble(x[1]);
            gateCoords[i] = new Point2D.Double(c0, c1);
            i++;
        }
        // Rescaling comes before the outline is built, so the 20 points trace an ellipse in DIVA's
        // display coordinates rather than in linear values.
        gateCoords = rescalePoints(gateCoords, xParamInfo, yParamInfo);
        gateCoords = calcEllipsePointsFromAxes(gateCoords);
        return gateCoords;
    }

    /**
     * Both min and max must be present here; unlike the rectangle reader, this one has no
     * open-side default.
     */
    private static Point2D[] getCoordsFromHistogramRangeGate(PopNode fjNode) {
        Point2D[] gateCoords = new Point2D[2];

        List<SElement> dimensions = fjNode.getGate().getElement(true).getChildren("gating:dimension");

        double xMin = Double.parseDouble(dimensions.get(0).getAttributeValue("gating:min"));
        double xMax = Double.parseDouble(dimensions.get(0).getAttributeValue("gating:max"));
        // The height is fixed at 100 because a FensaZa range gate has no y coordinate of its own.
        double yLevel = 100.0;//is this always true?

        gateCoords[0] = new Point2D.Double(xMin, yLevel);
        gateCoords[1] = new Point2D.Double(xMax, yLevel);

        return gateCoords;
    }

    /**
     * Each gating:vertex must hold its x coordinate element first and its y element second, both
     * read from their "data-type:value" attributes. Vertex order is kept.
     */
    private static Point2D[] getCoordsFromPolygonGate(PopNode fjNode) {
        List<SElement> vertices = fjNode.getGate().getElement(true).getChildren("gating:vertex");

        Point2D[] gateCoords = new Point2D[vertices.size()];
        double x, y;
        for (int i = 0; i < vertices.size(); i++) {
            x = Double.parseDouble(((SElement) vertices.get(i).getChildren().get(0)).getAttributeValue("data-type:value"));
            y = Double.parseDouble(((SElement) vertices.get(i).getChildren().get(1)).getAttributeValue("data-type:value"));
            gateCoords[i] = new Point2D.Double(x, y);
        }

        return gateCoords;
    }

    /**
     * Each dimension is read as one bound, max if present and otherwise min, and the other bound
     * stays at the largest finite double of the opposite sign. For example, x max 500 and y min
     * 200 give x from the open low end to 500 and y from 200 to the open high end.
     */
    private static Point2D[] getCoordsFromQuadGate(PopNode fjNode) {
        List<SElement> dimensions = fjNode.getGate().getElement(true).getChildren("gating:dimension");

        double xMin=-Double.MAX_VALUE, xMax=Double.MAX_VALUE, yMin=-Double.MAX_VALUE, yMax=Double.MAX_VALUE;
        if (dimensions.get(0).getAttributeValue("gating:max") != null) {
            xMax = Double.parseDouble(dimensions.get(0).getAttributeValue("gating:max"));
        }
        else if (dimensions.get(0).getAttributeValue("gating:min") != null) {
            xMin = Double.parseDouble(dimensions.get(0).getAttributeValue("gating:min"));
        }
        if (dimensions.get(1).getAttributeValue("gating:max") != null) {
            yMax = Double.parseDouble(dimensions.get(1).getAttributeValue("gating:max"));
        }
        else if (dimensions.get(1).getAttributeValue("gating:min") != null) {
            yMin = Double.parseDouble(dimensions.get(1).getAttributeValue("gating:min"));
        }

        Point2D[] gateCoords = new Point2D[4];

        gateCoords[0] = new Point2D.Double(xMax, yMin); // lower right
        gateCoords[1] = new Point2D.Double(xMin, yMin); // lower left
        gateCoords[2] = new Point2D.Double(xMin, yMax); // upper left
        gateCoords[3] = new Point2D.Double(xMax, yMax); // upper right

        return gateCoords;
    }

    /**
     * Returns the quad's centre: the divider on each axis, whether stored as max or min, or 0 when
     * neither is present. It is repeated three times and then rescaled, so x max 500 and y min 200
     * give three copies of (500, 200) before scaling.
     */
    public static Point2D[] getCoordsForQuadGateGroup(PopNode fjNode, DivaParamSetting xParamInfo, DivaParamSetting yParamInfo) {
        Point2D[] gateCoords;
        List<SElement> dimensions = fjNode.getGate().getElement(true).getChildren("gating:dimension");

        double c0 = 0, c1 = 0;
        if (dimensions.get(0).getAttributeValue("gating:max") != null) {
            c0 = Double.parseDouble(dimensions.get(0).getAttributeValue("gating:max"));
        }
        else if (dimensions.get(0).getAttributeValue("gating:min") != null) {
            c0 = Double.parseDouble(dimensions.get(0).getAttributeValue("gating:min"));
        }
        if (dimensions.get(1).getAttributeValue("gating:max") != null) {
            c1 = Double.parseDouble(dimensions.get(1).getAttributeValue("gating:max"));
        }
        else if (dimensions.get(1).getAttributeValue("gating:min") != null) {
            c1 = Double.parseDouble(dimensions.get(1).getAttributeValue("gating:min"));
        }

        gateCoords = new Point2D[3];
        for (int i = 0; i < 3; i++) {
            gateCoords[i] = new Point2D.Double(c0, c1);
        }

        gateCoords = rescalePoints(gateCoords, xParamInfo, yParamInfo);
        return gateCoords;
    }

    private static Gate setCoordsForRectangleGate(Element divaGateNode, PopNode parentFJnode, DivaParamSetting xParamInfo, DivaParamSetting yParamInfo, Boolean useFJParamNamesForStrings) {
        // DIVA has two pairs of bottom, top corners of the rectangle.
        // The minimum and maximum value of each pair determines the rectangle
        // dimensions for that parameter.
        List<Element> pointList = ((Element) ((Element) divaGateNode.getChild("region")).getChild("points")).getChildren("point");
        // The starting extremes mean the first point replaces them. With an empty point list, each
        // min stays above its max.
        double xMinVal=Double.MAX_VALUE, xMaxVal=-Double.MAX_VALUE, yMinVal=Double.MAX_VALUE, yMaxVal=-Double.MAX_VALUE;
        double currXVal = -Double.MAX_VALUE;
        double currYVal = -Double.MAX_VALUE;

        for ( Element e : pointList ) {
            currXVal = Double.parseDouble(e.getAttributeValue("x"));
            currYVal = Double.parseDouble(e.getAttributeValue("y"));
            if (currXVal < xMinVal)
                xMinVal = currXVal;
            if (currXVal > xMaxVal)
                xMaxVal = currXVal;
            if (currYVal < yMinVal)
                yMinVal = currYVal;
            if (currYVal > yMaxVal)
                yMaxVal = currYVal;
        }

        // convert from scaled coordinate system to linear
        double[] xValArray = {xMinVal, xMaxVal};
        // Only the two box limits per axis are converted, after the min and max have been found in
        // scaled space.
        xValArray = convertScaledToLinear(xValArray, xParamInfo);
        double[] yValArray = {yMinVal, yMaxVal};
        yValArray = convertScaledToLinear(yValArray, yParamInfo);

        RectGate pnGate = new RectGate(parentFJnode, xParamInfo.getFJParamName(useFJParamNamesForStrings, parentFJnode.getSample()), yParamInfo.getFJParamName(useFJParamNamesForStrings, parentFJnode.getSample()));
        pnGate.setXMin(xValArray[0]);
        pnGate.setXMax(xValArray[1]);
        pnGate.setYMin(yValArray[0]);
        pnGate.setYMax(yValArray[1]);
        return pnGate;
    }

    /**
     * Only x coordinates bound the range. The y of the last point in the list becomes the level
     * passed to setYLevelRatio without conversion, and 100.0 remains when there are no points.
     */
    private static Gate setCoordsForHistogramRangeGate(Element divaGateNode, PopNode parentFJnode, DivaParamSetting xParamInfo, Boolean useFJParamNamesForStrings) {
        List<Element> pointList = ((Element) ((Element) divaGateNode.getChild("region")).getChild("points")).getChildren("point");
        double xMinVal=Double.MAX_VALUE, xMaxVal=-Double.MAX_VALUE;
        double currXVal = -Double.MAX_VALUE;
        double currYVal = 100.0;
        for ( Element e : pointList ) {
            currXVal = Double.parseDouble(e.getAttributeValue("x"));
            currYVal = Double.parseDouble(e.getAttributeValue("y"));
            if (currXVal < xMinVal)
                xMinVal = currXVal;
            if (currXVal > xMaxVal)
                xMaxVal = currXVal;
        }

        //TODO: should be able to use initial point (ie first (or last?)
        // elem in class) to get yVal
        //TODO: need to consider Y-coords?

        // convert from scaled coordinate system to linear
        double[] xValArray = {xMinVal, xMaxVal};
        xValArray = convertScaledToLinear(xValArray, xParamInfo);

        RangeGate pnGate = new RangeGate(parentFJnode, (xParamInfo.getFJParamName(useFJParamNamesForStrings, parentFJnode.getSample())));
        pnGate.setMin(xValArray[0]);
        pnGate.setMax(xValArray[1]);
        pnGate.setYLevelRatio(currYVal);
        return pnGate;
    }

    /**
     * Points keep their DIVA order, and each axis is converted with its own setting before the
     * polygon is assembled.
     */
    private static Gate setCoordsForPolygonGate(Element divaGateNode, PopNode parentFJnode, DivaParamSetting xParamInfo, DivaParamSetting yParamInfo, Boolean useFJParamNamesForStrings) {
        List<Element> pointList = ((Element) ((Element) divaGateNode.getChild("region")).getChild("points")).getChildren("point");

        double[] xValArray = new double[pointList.size()];
        double[] yValArray = new double[pointList.size()];
        Element currPoint;
        for (int i = 0; i < pointList.size(); i++) {
            currPoint = pointList.get(i);
            xValArray[i] = Double.parseDouble(currPoint.getAttributeValue("x"));
            yValArray[i] = Double.parseDouble(currPoint.getAttributeValue("y"));
        }

        // convert from scaled coordinate system to linear
        xValArray = convertScaledToLinear(xValArray, xParamInfo);
        yValArray = convertScaledToLinear(yValArray, yParamInfo);

        PolyGate pnGate = new PolyGate(parentFJnode, xParamInfo.getFJParamName(useFJParamNamesForStrings, parentFJnode.getSample()), yParamInfo.getFJParamName(useFJParamNamesForStrings, parentFJnode.getSample()));
        ScalePolygon poly = new ScalePolygon();
        for (int i = 0; i < xValArray.length; i++) {
            poly.addpoint(new ScalePoint(xValArray[i], yValArray[i]));
        }
        pnGate.setPolygon(poly);

        return pnGate;
    }

    // approximates an ellipse with 20 points, given the end points of its two axes
    // (the first axis also gives the rotation angle)
    private static Point2D[] calcEllipsePointsFromAxes(Point2D[] bounds) {
        double major1 = 0;
        double minor1 = 0;
        double axis1desc, axis2desc;

        double x1, x2;
        double y1, y2;

        //code for 'matrix rotation'
        x1 = bounds[0].getX();
        y1 = bounds[0].getY();
        x2 = bounds[1].getX();
        y2 = bounds[1].getY();
        // The first axis gives the length and direction. atan of its slope keeps the angle within
        // plus or minus pi/2, and a vertical axis gives an infinite slope, whose atan is plus or
        // minus pi/2.
        axis1desc = Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
        double angle = Math.atan((y2 - y1) / (x2 - x1));
        x1 = bounds[2].getX();
        y1 = bounds[2].getY();
        x2 = bounds[3].getX();
        y2 = bounds[3].getY();
        axis2desc = Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
        // The centre is taken as the midpoint of the second axis only.
        double shiftx = (x1 + x2) / 2;
        double shifty = (y1 + y2) / 2;

        // Worked example: axes (0,0)-(4,0) and (2,-1)-(2,1) give lengths 4 and 2, angle 0, centre
        // (2,0), semi-axes 2 and 1, and epsilon about 0.866. At i=0, r is 2, giving (4,0); at i=5
        // (angle pi/2), r is 1, giving (2,1).
        Point2D[] approxEllipsePoints = new Point2D[20];
        double rayleighMultiple = 2 * Math.PI / approxEllipsePoints.length;
        major1 = axis1desc / 2;
        minor1 = axis2desc / 2;
        // When the first axis is the shorter one, the semi-axes swap and the angle turns by 90
        // degrees, so the angles below are measured from the major axis.
        if (axis1desc < axis2desc) {
            double tmp = major1;
            major1 = minor1;
            minor1 = tmp;
            angle += Math.PI / 2;
        }
        double epsilon = 0;

        // With a zero major semi-axis, epsilon stays 0 and r becomes 0, so all 20 points fall on
        // the centre.
        if (major1 != 0)
            epsilon = Math.sqrt(1 - (minor1 * minor1) / (major1 * major1));
        double angleFromMajor1;
        double r, rx, ry;
        for (int i = 0; i < approxEllipsePoints.length; i++) {
            angleFromMajor1 = rayleighMultiple * i;
            // Polar form of an ellipse about its centre with eccentricity epsilon: r equals the
            // major semi-axis at angle 0 and the minor at 90 degrees. The step is 2*pi/20, so the
            // points lie 18 degrees apart.
            r = major1 * Math.sqrt((1 - epsilon * epsilon) / (1 - (epsilon * epsilon * Math.cos(angleFromMajor1) * Math.cos(angleFromMajor1))));
            rx = r * Math.cos(angleFromMajor1 + angle);
            ry = r * Math.sin(angleFromMajor1 + angle);
            approxEllipsePoints[i] = new Point2D.Double();
            approxEllipsePoints[i].setLocation(shiftx + rx, shifty + ry);
        }

        return approxEllipsePoints;
    }

    // ================================================================================
    // functions to create FensaZa popNodes from Diva gates
    // ================================================================================

    // rescales gate coordinates FROM LINEAR TO the scaled coordinates used by FensaZa and Diva
    private static Point2D[] rescalePoints(Point2D[] gateCoords, DivaParamSetting xParamInfo, DivaParamSetting yParamInfo) {
        // Returns new point objects in a new array and leaves the input points unchanged. x and y
        // are split so that each axis can use its own scale setting.
        Point2D[] gateCoordsRescaled = new Point2D[gateCoords.length];

        double[] x = new double[gateCoords.length];
        double[] y = new double[gateCoords.length];
        for (int i = 0; i < gateCoords.length; i++) {
            x[i] = gateCoords[i].getX();
            y[i] = gateCoords[i].getY();
        }

        x = rescaleValues(x, xParamInfo);
        y = rescaleValues(y, yParamInfo);

        for (int i = 0; i < gateCoords.length; i++) {
            gateCoordsRescaled[i] = new Point2D.Double(x[i], y[i]);
        }

        return gateCoordsRescaled;
    }

    // rescales values FROM LINEAR TO the scaled coordinates used by FensaZa and Diva
    private static double[] rescaleValues(double[] unscaledValues, DivaParamSetting paramInfo) {
        // Works in place on the given array and returns that same array. On the log scale, 1000
        // becomes 3 before clamping; linear values are only clamped.
        switch (paramInfo.getScaleType()) {
            case 1: // log
                for (int i = 0; i < unscaledValues.length; i++) {
                    //Diva log scale seems to be just the log of the value
                    unscaledValues[i] = Math.log10(Math.max(unscaledValues[i], 0));
                }
                break;
            case 2: // biex
                BiexTransform biex = getBiexTransformForGateScaling(paramInfo);
                for (int i = 0; i < unscaledValues.length; i++) {
                    unscaledValues[i] = biex.scaleToChannel(unscaledValues[i]);
                }

                break;
            default:
                // Do nothing here. When writing the position of gate points,
                // the linear values are used directly.
                break;
        }

        // truncate values to lie within scaled display range
        for (int i = 0; i < unscaledValues.length; i++) {
            // This clamps the result to the DIVA display range for the scale type. That turns the
            // infinite values from open rectangle sides, and log10 of 0 (which is -Infinity), into
            // finite limits. Negative values are raised to 0 before log10, so they also reach the
            // lower limit.
            unscaledValues[i] = Math.max(unscaledValues[i], DivaParamSetting.divaScaledRangeMin.get(paramInfo.getScaleType()).doubleValue());
            unscaledValues[i] = Math.min(unscaledValues[i], DivaParamSetting.divaScaledRangeMax.get(paramInfo.getScaleType()).doubleValue());
        }
        return unscaledValues;
    }

    // converts values FROM the scaled coordinates used by FensaZa and Diva TO linear
    private static double[] convertScaledToLinear(double[] scaledValues, DivaParamSetting paramInfo) {
        // Reverse of rescaleValues, also in place: on the log scale, 3 becomes 1000. Values
        // clamped on the way out are not restored, so an open rectangle side returns as the linear
        // value of the range limit.
        switch (paramInfo.getScaleType()) {
            case 1: // log
                for (int i = 0; i < scaledValues.length; i++) {
                    scaledValues[i] = Math.pow(10, scaledValues[i]);
                }
                break;
            case 2: // biex
                // This is the inverse of rescaleValues().
                BiexTransform biex = getBiexTransformForGateScaling(paramInfo);
                // Biex values go through DivaBiexCalculator only when the width basis of the
                // gate-scaling transform is below -1000; otherwise the transform's own
                // channelToScale is used.
                if (biex.getWidthBasis() < -1000) {
                    DivaBiexCalculator biexCalc = new DivaBiexCalculator(biex);
                    for (int i = 0; i < scaledValues.length; i++) {
                        scaledValues[i] = biexCalc.scaledToLinear(scaledValues[i]);
                    }
                }else{
                    for (int i = 0; i < scaledValues.length; i++) {
                        scaledValues[i] = biex.channelToScale(scaledValues[i]);
                    }
                }
                break;
            default:
                // Do nothing here. When writing the position of gate points,
                // the linear values are used directly.
                break;
        }
        return scaledValues;
    }

    // converts value FROM the scaled coordinates used by FensaZa and Diva TO linear
    private static double convertScaledToLinear(Double scaledValue, DivaParamSetting paramInfo) {
        // Single-value form of the method above, used for the quad centre. The double argument is
        // boxed into scaledValue and unboxed on return.
        switch (paramInfo.getScaleType()) {
            case 1: // log
                scaledValue = Math.pow(10, scaledValue);
                break;
            case 2: // biex
                // This is the inverse of rescaleValues().
                BiexTransform biex = getBiexTransformForGateScaling(paramInfo);
                if (biex.getWidthBasis() < -1000) {
                    DivaBiexCalculator biexCalc = new DivaBiexCalculator(biex);
                    scaledValue = biexCalc.scaledToLinear(scaledValue);
                }else{
                    scaledValue = biex.channelToScale(scaledValue);
                }
                break;
            default:
                // Do nothing here. When writing the position of gate points,
                // the linear values are used directly.
                break;
        }
        return scaledValue;
    }

    /**
     * Maps the DIVA region type back to a FensaZa name and returns null after recording an error
     * when there is none. The y setting is resolved only for 2D types, so a 1D element needs no
     * yparm or y flags.
     */
    public static Gate createFJGateFromDivaGateNode(Element divaGateNode, PopNode fjParentNode, DivaParamSettingList divaParamSettings, Boolean useFJParamNamesForStrings, DivaExporterErrorHandler parent) {
        String divaGateTypeStr = divaGateNode.getChild("region").getAttributeValue("type");
        // The "_REGION" suffix is removed before lookup, so "POLYGON_REGION" maps to the FensaZa
        // polygon. ELLIPSE and QUAD have no reverse entry, so they map to null.
        String fjType = getFJGateTypeFromDiva(divaGateTypeStr);
        if (fjType == null) {
            parent.addError("Error in createFJGateFromDivaGateNode: unsupported gate type: " + divaGateTypeStr);
            return null;
        }
        Gate fjGate;
        DivaParamSetting xParamInfo, yParamInfo;

        xParamInfo = getXParamInfoForGate(divaGateNode, divaParamSettings);
        if (!fjType.equals(FJ_GATETYPES[INTERVAL])) {
            yParamInfo = getYParamInfoForGate(divaGateNode, divaParamSettings);
            fjGate = createGateNodeWithCoords(divaGateNode, fjParentNode, fjType, xParamInfo, yParamInfo, useFJParamNamesForStrings, parent);
        }
        else {
            fjGate = createGateNodeWithCoords(divaGateNode, fjParentNode, fjType, xParamInfo, null, useFJParamNamesForStrings, parent);
        }

        // fjType here is always one of the three names createGateNodeWithCoords builds, so fjGate
        // is not null when this line runs. The gate is always stored as not negated.
        fjGate.setNot(false);
        return fjGate;
    }

    /**
     * Looks up the setting named by the region's xparm and sets its scale type on that object. Log
     * and scaled gives biex (2), and log alone gives log (1). When the log flag is not "true", the
     * setting keeps the scale type it already had.
     */
    private static DivaParamSetting getXParamInfoForGate(Element divaGateNode, DivaParamSettingList divaParamSettings) {
        String xParamType = divaGateNode.getChild("region").getAttributeValue("xparm");
        DivaParamSetting xParamInfo = divaParamSettings.getParamInfoByName(xParamType);

        if (((Element) divaGateNode.getChild("is_x_parameter_log")).getText().equals("true")) {
            if (((Element) divaGateNode.getChild("is_x_parameter_scaled")).getText().equals("true")) {
                xParamInfo.setScaleType(2); // biex
            }
            else {
                xParamInfo.setScaleType(1); // log
            }
        }

        return xParamInfo;
    }

    /**
     * Same rules as getXParamInfoForGate, using yparm and the y flags.
     */
    private static DivaParamSetting getYParamInfoForGate(Element divaGateNode, DivaParamSettingList divaParamSettings) {
        String yParamType = divaGateNode.getChild("region").getAttributeValue("yparm");
        DivaParamSetting yParamInfo = divaParamSettings.getParamInfoByName(yParamType);

        if (((Element) divaGateNode.getChild("is_y_parameter_log")).getText().equals("true")) {
            if (((Element) divaGateNode.getChild("is_y_parameter_scaled")).getText().equals("true")) {
                // a scaled log parameter in Diva is treated as biex scale in FensaZa
                yParamInfo.setScaleType(2);
            }
            else {
                yParamInfo.setScaleType(1); // log
            }
        }
        return yParamInfo;
    }

    // biex transform of the parameter with the fixed settings used for gate scaling
    private static BiexTransform getBiexTransformForGateScaling(DivaParamSetting curParam) {
        // rescaleValues and both convertScaledToLinear methods take their transform from here, so
        // the forward and reverse biex mappings use the same fixed decades and maximum.
        BiexTransform biexEq = curParam.biexAsTransform.clone();
        biexEq.setNegDecades(0.0);
        biexEq.setPosDecades(4.5);
        biexEq.setMax(262144.0);
        return biexEq;
    }

}
