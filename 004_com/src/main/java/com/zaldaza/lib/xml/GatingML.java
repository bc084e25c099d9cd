/*
 * Holds the prefixed XML element and attribute names used for Gating-ML content, grouped by the
 * data-type:, gating:, transforms: and comp: prefixes, plus the unprefixed "Transformations".
 * Several constants are aliases that hold the same string, so code may compare against either name
 * with the same result.
 */
package com.zaldaza.lib.xml;

public class GatingML 
{
	public static final String NAME = "data-type:name";
	public static final String PARAMETER = "data-type:parameter";
	public static final String PARAMETERS = "data-type:parameters";
	public static final String FCS_DIMENSION = "data-type:fcs-dimension";
	/**
	 * The DATATYPE_ names point to the same strings as NAME, PARAMETER, PARAMETERS and
	 * FCS_DIMENSION.
	 */
	public static final String DATATYPE_NAME = NAME;
	public static final String DATATYPE_PARAMETER = PARAMETER;
	public static final String DATATYPE_NARAMETERS = PARAMETERS;
	public static final String DATATYPE_FCS_DIMENSION  = FCS_DIMENSION;
	
	/**
	 * These fields are public static but not final, so any assignment to one changes the name that
	 * every reader of the field sees.
	 */
	public static String value		= "data-type:value";
	public static String gatingValue		= "gating:value";
	public static String gateReference = "gating:gateReference";
	public static String gateRef = "gating:ref";
	public static String custom_info = "data-type:custom_info";
	
	public static String coordinate 		= "gating:coordinate";
	public static String vertex 			= "gating:vertex";
	public static String dimension 			= "gating:dimension";
	public static String distance 			= "gating:distance";
	public static String foci	 			= "gating:foci";
	public static String edge	 			= "gating:edge";
	public static String ellipsoidGate	 	= "gating:EllipsoidGate";
	public static String BooleanGate		= "gating:BooleanGate";
	public static String AndGate			= "gating:AndGate";
	public static String not				= "gating:not";
	public static String and				= "gating:and";
	public static String or					= "gating:or";
	public static String gatingML			= "gating:gatingML";
	/**
	 * Two spellings of the root name exist, "gating:gatingML" and "gating:Gating-ML"; readers that
	 * accept both must check each constant.
	 */
	public static String gatingML2			= "gating:Gating-ML";
	public static String RectangleGate 		= "gating:RectangleGate";
	public static String min					= "gating:min";
	public static String max					= "gating:max";
	/**
	 * Unlike the neighbouring gating names, id and parent_id are final.
	 */
	public static final String id				= "gating:id";
	public static final String parent_id		= "gating:parent_id";
	
	public static final String COMP_MATRIX		= "transforms:spilloverMatrix";
	/**
	 * The same spilloverMatrix name under the comp: prefix, next to the transforms: form in
	 * COMP_MATRIX.
	 */
	public static final String OLD_COMP_MATRIX	= "comp:spilloverMatrix";
	public static final String COMP_ID			= "transforms:id";	
	public static final String CHANNEL			= "transforms:spillover";		
	public static final String CHANNEL_VALUE	= "transforms:coefficient";		
	public static final String VALUE			= "transforms:value";		
	
	public static final String TRANSFORMS_LINEAR		= "transforms:linear";	
	public static final String TRANSFORMS_MIN_RANGE		= "transforms:minRange";		
	public static final String TRANSFORMS_MAX_RANGE		= "transforms:maxRange";
	
	public static final String LOG_OFFSET			= "transforms:offset";
	public static final String LOG_DECADES			= "transforms:decades";
	
	public static final String Transformations		= "Transformations";

	/**
	 * Same strings as TRANSFORMS_MIN_RANGE and TRANSFORMS_MAX_RANGE.
	 */
	public static final String LINEAR_MIN_RANGE		= "transforms:minRange";
	public static final String LINEAR_MAX_RANGE		= "transforms:maxRange";

	public static final String PolyQuad = "gating:PolyQuad";

	public static final String CurlyQuad = "gating:CurlyQuad";
	public static final String QuadGate = "gating:QuadGate";
	public static final String BisectorGate = "gating:BisectorGate";
	public static final String PolygonGate = "gating:PolygonGate";
}
