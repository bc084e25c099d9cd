/*
 * Holds the qualified XML element and attribute names used to read and write gating, compensation
 * and transform documents, each as a String field carrying its namespace prefix (data-type:,
 * gating:, transforms: or comp:), with a few carrying none. The class has no methods and no
 * instance state; other code matches or builds elements by comparing against these strings.
 * Several strings appear under more than one field name, so matching through either field finds
 * the same element.
 */
package com.zaldaza.lib.xml;

public class GatingML {
	// Gating-ML vocabulary

	public static final String NAME = "data-type:name";
	public static final String PARAMETER = "data-type:parameter";
	public static final String OBSERVATION = "data-type:observation";
	public static final String PARAMETERS = "data-type:parameters";
	public static final String FCS_DIMENSION = "data-type:fcs-dimension";

	/**
	 * These five hold exactly the same strings as NAME through FCS_DIMENSION above, so code using
	 * either set reads and writes identical names.
	 */
	public static final String DATATYPE_NAME = "data-type:name";
	public static final String DATATYPE_PARAMETER = "data-type:parameter";
	public static final String DATATYPE_OBSERVATION = "data-type:observation";
	public static final String DATATYPE_NARAMETERS = "data-type:parameters";
	public static final String DATATYPE_FCS_DIMENSION = "data-type:fcs-dimension";

	/**
	 * Unlike the blocks above and below, the fields from here through max are not final, so any
	 * code can reassign them at run time and every later lookup then uses the new string.
	 */
	public static String value = "data-type:value";
	/**
	 * Shares the local part value with the field above but uses the gating: prefix, so the two
	 * strings never compare equal.
	 */
	public static String gatingValue = "gating:value";
	public static String gateReference = "gating:gateReference";
	public static String gateRef = "gating:ref";
	public static String custom_info = "data-type:custom_info";
	public static String coordinate = "gating:coordinate";
	public static String vertex = "gating:vertex";
	public static String dimension = "gating:dimension";
	public static String distance = "gating:distance";
	public static String foci = "gating:foci";
	public static String edge = "gating:edge";
	public static String ellipsoidGate = "gating:EllipsoidGate";
	public static String BooleanGate = "gating:BooleanGate";	
	public static String AndGate = "gating:AndGate";	
	public static String not = "gating:not";
	public static String and = "gating:and";
	public static String or = "gating:or";
	public static String gatingML = "gating:gatingML";
	/**
	 * A second root-element name beside gatingML; the strings differ, so each one has to be
	 * matched on its own.
	 */
	public static String gatingML2 = "gating:Gating-ML";

	public static String RectangleGate = "gating:RectangleGate";
	/**
	 * These two carry no namespace prefix, unlike the other gate names here.
	 */
	public static String PivotRectangleGate = "PivotRectangleGate";
	public static String PivotPolygonGate = "PivotPolygonGate";

    public static String min = "gating:min";
    public static String max = "gating:max";


	// our extension
	public static final String id = "gating:id";
	/**
	 * Uses the same gating: prefix as the standard names, so only the local part sets these apart.
	 */
	public static final String parent_id = "gating:parent_id";

	// compensation matrix tags
	public static final String COMP_MATRIX  = "transforms:spilloverMatrix";
	/**
	 * Same local part as COMP_MATRIX under the comp: prefix; the full strings differ, so each
	 * spelling is a separate match.
	 */
	public static final String OLD_COMP_MATRIX  = "comp:spilloverMatrix";
	public static final String COMP_ID  = "transforms:id";

	public static final String CHANNEL  = "transforms:spillover";
	public static final String CHANNEL_VALUE = "transforms:coefficient";

	/**
	 * Shares the local part with the field value but differs in prefix (transforms: versus
	 * data-type:); the field names also differ, since Java identifiers are case sensitive.
	 */
	public static final String VALUE  = "transforms:value";
	
	public static final String TRANSFORMS_LINEAR = "transforms:linear";
	public static final String TRANSFORMS_MIN_RANGE = "transforms:minRange";
	public static final String TRANSFORMS_MAX_RANGE = "transforms:maxRange";
	public static final String LOG_OFFSET = "transforms:offset";
	public static final String LOG_DECADES = "transforms:decades";
	public static final String TRANSFORMS_NEGATE = "transforms:negate";
	public static final String TRANSFORMS_SHIFT = "transforms:shift";

	
	// FCML
	public static final String Transformations = "Transformations";
	/**
	 * Same strings as TRANSFORMS_MIN_RANGE and TRANSFORMS_MAX_RANGE, so either pair of fields
	 * matches the same attributes.
	 */
	public static final String LINEAR_MIN_RANGE = "transforms:minRange";
	public static final String LINEAR_MAX_RANGE = "transforms:maxRange";

	public static final String PolyQuad = "gating:PolyQuad";
	public static final String CurlyQuad = "gating:CurlyQuad";
	public static final String QuadGate = "gating:QuadGate"; 
	public static final String BisectorGate = "gating:BisectorGate"; 
	public static final String PolygonGate = "gating:PolygonGate"; 
	public static final String Downsample = "gating:DownSampleGate"; 
	/**
	 * Like Transformations, this string has no namespace prefix.
	 */
	public static final String deterministic = "deterministic";

 }
