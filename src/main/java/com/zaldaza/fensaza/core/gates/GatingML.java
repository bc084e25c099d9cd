/*
 * Collects the prefixed XML element and attribute names used to read and write gate and transform
 * definitions, grouped under the data-type, gating, transforms and comp prefixes. Fields of an
 * interface are implicitly public static final, so callers use them as GatingML.X or by
 * implementing the interface.
 */
package com.zaldaza.fensaza.core.gates;

public interface GatingML {
    public final static String NAME = "data-type:name";
    public final static String PARAMETER = "data-type:parameter";
    public final static String PARAMETERS = "data-type:parameters";
    public final static String FCS_DIMENSION = "data-type:fcs-dimension";
    /**
     * Java names are case-sensitive, so value here, gatingValue under gating and VALUE under
     * transforms are three separate constants with three different strings.
     */
    public final static String value = "data-type:value";
    public final static String gatingValue = "gating:value";
    public final static String gateReference = "gating:gateReference";
    public final static String gateRef = "gating:ref";
    public final static String coordinate = "gating:coordinate";
    public final static String vertex = "gating:vertex";
    public final static String dimension = "gating:dimension";
    public final static String distance = "gating:distance";

    public final static String foci = "gating:foci";
    public final static String edge = "gating:edge";
    public final static String ellipsoidGate = "gating:EllipsoidGate";
    public final static String BooleanGate = "gating:BooleanGate";
    public final static String AndGate = "gating:AndGate";
    public final static String not = "gating:not";
    public final static String and = "gating:and";

    /**
     * The two root element names differ in spelling, and each constant matches only its own exact
     * form.
     */
    public final static String gatingML = "gating:gatingML";
    public final static String gatingML2 = "gating:Gating-ML";

    public final static String RectangleGate = "gating:RectangleGate";
    public final static String min = "gating:min";
    public final static String max = "gating:max";

    public final static String id = "gating:id";
    public final static String parent_id = "gating:parent_id";

    /**
     * Both the transforms and the comp prefix have a spilloverMatrix element, and each is held in
     * its own constant.
     */
    public final static String COMP_MATRIX = "transforms:spilloverMatrix";
    public final static String OLD_COMP_MATRIX = "comp:spilloverMatrix";
    public final static String COMP_ID = "transforms:id";
    public final static String CHANNEL = "transforms:spillover";
    public final static String CHANNEL_VALUE = "transforms:coefficient";
    public final static String VALUE = "transforms:value";
    public final static String LINEAR_MIN_RANGE = "transforms:minRange";
    public final static String LINEAR_MAX_RANGE = "transforms:maxRange";
    public final static String LOG_OFFSET = "transforms:offset";
    public final static String LOG_DECADES = "transforms:decades";

    /**
     * This is the only name here that has no prefix.
     */
    public final static String Transformations = "Transformations";

    public final static String PolyQuad = "gating:PolyQuad";
    public final static String CurlyQuad = "gating:CurlyQuad";
    public final static String QuadGate = "gating:QuadGate";
    public final static String BisectorGate = "gating:BisectorGate";
    public final static String PolygonGate = "gating:PolygonGate";

}
