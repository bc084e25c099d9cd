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
	
	// These 2 name-index sets must be synced for each other 
	// to ensure matching pairs to/from FJ/Diva
	// Use the constants to locate both indices.
	private final static Integer RECTANGLE = 0;
	private final static Integer ELLIPSE = 1;
	private final static Integer BINNER = 2;
	private final static Integer INTERVAL = 3;
	private final static Integer POLYGON = 4;
	
	// FJ gate types
	private final static String[] FJ_GATETYPES = {
		GatingML.RectangleGate,
		GatingML.ellipsoidGate,
		"gating:QuadGate",
		"HISTOGRAM",
		"gating:PolygonGate" // pre gatingML polygon gate
	};
	
	private final static String[] DIVA_GATETYPES = {
		"RECTANGLE",
		"ELLIPSE",
		"POLYGON",
		"INTERVAL",
		"POLYGON"
	};
	
	
	private final static String GATETOOL_2D = "GATETOOL_2D";
	private final static String GATETOOL_1D = "INTERVAL_GATETOOL";
	private final static String GATETOOL_CLASS_2D = "com.bd.applications.heatwave.gate.GateTool2D";
	private final static String GATETOOL_CLASS_1D = "com.bd.applications.heatwave.gate.IntervalGateTool";
	
	private static Map<String,String> fjtoDivaGateTypeMap;
	private static Map<String,String> divaToFJGateTypeMap;

	
	// create a HashMap for FJ gate types to Diva gate types
	// Diva also has fewer gate types than FJ (have to map multiple FJ gate types to a single diva type)
  	static {
  		Map<String,String> aMap = new HashMap<String,String>();
		  for( int idx=0; idx<FJ_GATETYPES.length; idx++) {
			  aMap.put( FJ_GATETYPES[idx], DIVA_GATETYPES[idx] );			  
		  }
		  fjtoDivaGateTypeMap = Collections.unmodifiableMap(aMap);

		  Map<String,String> aMap1 = new HashMap<String,String>();
		  // The reverse map is built by hand because several FJ types share one Diva type. ELLIPSE
		  // has no entry, so it never maps back, and Diva polygons always come back as
		  // pre-GatingML polygon gates.
		  aMap1.put("RECTANGLE",GatingML.RectangleGate);
		  aMap1.put("POLYGON","gating:PolygonGate");
		  aMap1.put("INTERVAL","HISTOGRAM");
		  divaToFJGateTypeMap = Collections.unmodifiableMap(aMap1);
  	}
  	
  	// convert Diva-formatted gate type strings to FJ gate types
  	public static String getFJGateTypeFromDiva(String aDivaRegionType) {
  		String aFJGateType;
  		// Every "_REGION" occurrence is removed, so "RECTANGLE_REGION" becomes "RECTANGLE". An
  		// unmapped key returns null.
  		String aKey = aDivaRegionType.replaceAll("_REGION", ""); // truncate the _REGION suffix on gate/region type strings
  		aFJGateType = divaToFJGateTypeMap.get(aKey);
  		return aFJGateType;
  	}
  	
  	// convert FJ gate types to Diva-formatted gate type strings
  	public String mapFJtoDiva(PopNode aPopNode, DivaExporterErrorHandler errMessage) {
		String fjGateType;
		// The histogram test runs first, so any gate without a second parameter is mapped as an
		// interval, even if it is also a quadrant.
		if (IsHistogram(aPopNode)) fjGateType = "HISTOGRAM";
		else if (FJtoDivaGateMapper.isQuadGate(aPopNode)) fjGateType = "gating:QuadGate";
		else fjGateType = aPopNode.getGate().getGateElementName();
  		String aDivaType = fjtoDivaGateTypeMap.get(fjGateType);  		
  		// The error is recorded and null is returned; callers receive the null.
  		if (aDivaType==null) errMessage.addError("Error in mapFJtoDiva: an unsupported gate type was specified: "+fjGateType);
  		return aDivaType;
  	}
  	
	// get the Diva "type" value to use for the region node
	public String getDivaRegionType(PopNode aPopNode, DivaExporterErrorHandler errMessage) {
		String divaGateType = mapFJtoDiva(aPopNode, errMessage);
		if (divaGateType == null) return null; // unsupported type, already reported by mapFJtoDiva
		// The ELLIPSE check must stay paired with getCoordsFromEllipseGate, which emits polygon
		// points.
		if (divaGateType.equals("ELLIPSE")) divaGateType="POLYGON"; // export ellipse gates as Diva polygon gates
		divaGateType += "_REGION";
		return divaGateType;
	}
	
	// get the Diva "type" value to use for the tracker info node
	public String getDivaTrackerType(PopNode aPopNode, DivaExporterErrorHandler errMessage) {
		String divaGateType = mapFJtoDiva(aPopNode, errMessage);
		String trackerType = divaGateType;
		if (divaGateType.equals("ELLIPSE")) trackerType="POLYGON"; // export ellipse gates as Diva polygon gates
		if (divaGateType.equals("INTERVAL")) trackerType="RANGE";
		if (divaGateType.equals("BINNER")) trackerType="QUAD";
		trackerType += "_TRACKER";
		return trackerType;
	}

	// get the DivaToolType this is a pair:
	//	type (like GATETOOL_2D) AND toolClass (like com.bd.applications.heatwave.gate.GateTool2D)
	public Map<String, String> getDivaToolType(PopNode aPopNode) {
		Map<String, String> result = new HashMap<String,String>();
		// The one-parameter test is the same one that IsHistogram uses, so the tool type agrees
		// with the gate type chosen in mapFJtoDiva.
		boolean is1D = aPopNode.getGate().getSecondaryParameterName() == null;
		if (is1D) {
			result.put("type", GATETOOL_1D);
			result.put("class", GATETOOL_CLASS_1D);

		} else {
			result.put("type", GATETOOL_2D);
			result.put("class", GATETOOL_CLASS_2D);
		}
		return result;
	}
	
	// Determine if the diva classifier type for this FJ gate node
	//		would be NOT_Classifier, AND_Classifier, OR_Classifier, or Region_Classifier
	public String getDivaClassifierType(PopNode aPopNode) {
		String aDivaType = "Region_Classifier";
		if (aPopNode instanceof NotGateNode ) aDivaType = "NOT_Classifier";
		else if (aPopNode instanceof AndNode) aDivaType = "AND_Classifier";
		else if (aPopNode instanceof OrNode) aDivaType = "OR_Classifier";
		return aDivaType;
	}

	// distinguish between quadrant gate nodes and other types of gates
	public static boolean isQuadGate( PopNode aPop ) {
        // A quad ID of -1 or less means the gate is not a quadrant. A node without a gate is also
        // not a quadrant.
        if (aPop.getGate() != null) return aPop.getGate().getQuadID() > -1;
        else return false;
	}
	
	// True for histogram type gates, False for all others
	static Boolean IsHistogram(PopNode aPop) {
		Boolean result = null;		
		String secondParam = aPop.getGate().getSecondaryParameterName();
		if(secondParam==null) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}
	
	/*
	 *  Coordinate Conversion
	 *  	Scaled (on-screen values)
	 *  	Linear (converted on-screen values)
	 */
	// Translate coordinates from popnode into an array of Diva-scaled coordinates
	public static Point2D[] getGateCoordsFromFJPopNode( PopNode aFJGatePop, DivaParamSetting paramInfoX, DivaParamSetting paramInfoY, DivaExporterErrorHandler theErrorHandler ) {
		Point2D[] result;
		String fjGateType = aFJGatePop.getGate().getGateElementName();
		if(IsHistogram(aFJGatePop)) {
			// Any gate without a second parameter is treated as an interval, whatever its element
			// name says, so this must be decided before the type dispatch below.
			fjGateType = FJ_GATETYPES[INTERVAL];
			// A default DivaParamSetting stands in for the missing Y axis, so the Y values get the
			// default (linear) case in rescaleValues and are only clipped to that scale's range.
			paramInfoY = new DivaParamSetting(); // Fake a Y-param, so that linear scaling is used (FJ unscaled interval coords == Diva unscaled interval coords)
		}
		// Quad gates are tested before the element-name checks, so a quadrant is always exported
		// from its dimensions, whatever element name it reports.
		if (FJtoDivaGateMapper.isQuadGate(aFJGatePop)) {
			result = getCoordsFromQuadGate(aFJGatePop);
			result = rescalePoints(result, paramInfoX, paramInfoY);
		} else if(fjGateType.equals(FJ_GATETYPES[RECTANGLE])) {
			result = getCoordsFromRectangleGate(aFJGatePop, paramInfoX, paramInfoY);
			result = rescalePoints(result, paramInfoX, paramInfoY);
		} else if(fjGateType.equals(FJ_GATETYPES[ELLIPSE])) {
			// No rescalePoints call follows here, because getCoordsFromEllipseGate already
			// rescales its axis points before building the polygon. Rescaling again would convert
			// the values twice.
			result = getCoordsFromEllipseGate(aFJGatePop, paramInfoX, paramInfoY);
		} else if(fjGateType.equals(FJ_GATETYPES[INTERVAL])) {
			result = getCoordsFromHistogramRangeGate(aFJGatePop);
			result = rescalePoints(result, paramInfoX, paramInfoY);
		} else if(fjGateType.equals(FJ_GATETYPES[POLYGON])) {
			result = getCoordsFromPolygonGate(aFJGatePop);
			result = rescalePoints(result, paramInfoX, paramInfoY);
		} else {
			theErrorHandler.addError("Error in GetGateCoords: unsupported gate type");
			result = null;
		}
		return result;
	}
	// Translate coordinates from Diva node and params to FJ Gate
	public static Gate createGateNodeWithCoords(Element aDivaGateNode,
										PopNode aParentPopNode,
										String fjGateType,
										DivaParamSetting paramInfoX,
										DivaParamSetting paramInfoY,
										Boolean aCorrectScatterNames,
										DivaExporterErrorHandler theErrorHandler) {
		Gate result = null;		
		// use the following block of code for divaGateNode:region:points:point[x,y]
		if(fjGateType.equals(FJ_GATETYPES[RECTANGLE])) {
			result = setCoordsForRectangleGate(aDivaGateNode, aParentPopNode, paramInfoX, paramInfoY, aCorrectScatterNames);
		} else if(fjGateType.equals(FJ_GATETYPES[INTERVAL])) {
			result = setCoordsForHistogramRangeGate(aDivaGateNode, aParentPopNode, paramInfoX, aCorrectScatterNames);
		} else if(fjGateType.equals(FJ_GATETYPES[POLYGON])) {
			result = setCoordsForPolygonGate(aDivaGateNode, aParentPopNode, paramInfoX, paramInfoY, aCorrectScatterNames);
		} else theErrorHandler.addError("Error in createGateNodeWithCoords: unsupported gate type");
			return result;
	}
	public static void addQuadGateNodesWithCoords( Element aDivaGateNode,
			PopNode aParentPopNode,
			DivaParamSettingList aParamList,
			Boolean aCorrectScatterNames,
			DivaExporterErrorHandler theErrorHandler) {
		DivaParamSetting paramInfoX = getXParamInfoForGate(aDivaGateNode, aParamList);
		DivaParamSetting paramInfoY = getYParamInfoForGate(aDivaGateNode, aParamList);
		Double x,y;
		String curQuadName;
		Element curNode;

		Element regionNode;
		
		// The region, its points and at least one point must exist, or this throws. Four "bin"
		// children are also required by the loop below.
		regionNode = aDivaGateNode.getChild("region");
		List<Element> pointNodes = regionNode.getChild("points").getChildren("point");
		
		// Quad gate is defined by its first point only
		curNode = pointNodes.get(0);
		x = Double.parseDouble(curNode.getAttributeValue("x"));
		y = Double.parseDouble(curNode.getAttributeValue("y"));
		
		// Diva coordinates are in scaled space and are converted to linear before FensaZa gates are
		// built from them.
		x = convertScaledToLinear(x,paramInfoX);
		y = convertScaledToLinear(y,paramInfoY);

		GraphSpec newSpec = new GraphSpec( paramInfoX.getFJParamName(aCorrectScatterNames, aParentPopNode.getSample()),
										   paramInfoY.getFJParamName(aCorrectScatterNames, aParentPopNode.getSample()),
										   DisplayType.Pseudocolor);
		
		// Swap the 2 top bin names with the 2 bottom bin names so that
		//		the Diva quad index pairs up with the FJ quad index
		int[] divaQuadNameIndexes = {2,3,0,1};
		
		// Create node per quadrant
		Sample sample = aParentPopNode.getSample();
		// Each quadrant becomes its own child node holding a rectangle gate built from the same
		// center point (x, y). The quadrant index i selects which corner region quadFromPoint
		// covers.
		for (int i=0; i<4; i++) {
			// set the node name from the bin text after the last backslash
			curNode = aDivaGateNode.getChildren("bin").get(divaQuadNameIndexes[i]);
			curQuadName = curNode.getText();
			// If there is no backslash, lastIndexOf returns -1 and the whole bin text is used as
			// the name.
			int startl = curQuadName.lastIndexOf("\\");
			curQuadName =  curQuadName.substring(startl+1);
			PopNode childNode = new PopNode(curQuadName, null, newSpec,sample.getWorkspace(), sample);
			aParentPopNode.addAnalysisNode(childNode);
			
			// Create basic rectangle gate for the current quadrant 
			//		each quad is a new quad gate created from the main quad gate coords (x,y)
			RectGate rectGate = new RectGate(aParentPopNode,
						paramInfoX.getFJParamName(aCorrectScatterNames, aParentPopNode.getSample()),
						paramInfoY.getFJParamName(aCorrectScatterNames, aParentPopNode.getSample()));
			rectGate.quadFromPoint(x, y, i);
			rectGate.setQuadID(i); // Direct mapping (FJ Quad 0-3 matches Diva Quad 0-3)
			childNode.setGate(rectGate);
		}
	}	
	
	/*
	 * coordinate calculation functions to take an FJ gate and spit out
	 * 	an unscaled list of coordinates
	 */

	private static Point2D[] getCoordsFromRectangleGate( PopNode aFJGatePop, DivaParamSetting paramInfoX, DivaParamSetting paramInfoY ) {
		// First try and grab the min and max from the gating:dimensions, otherwise use the extreme double values

		List<SElement> gateDims = aFJGatePop.getGate().getElement(true).getChildren("gating:dimension");
        // Missing bounds stay at the extreme double values. rescaleValues later clamps them to the
        // Diva range, which leaves those sides open.
        double minX = -Double.MAX_VALUE;
        double maxX = Double.MAX_VALUE;        
        double minY = -Double.MAX_VALUE;
        double maxY = Double.MAX_VALUE;       

        if(gateDims.get(0).getAttributeValue("gating:min") != null) minX = Double.parseDouble(gateDims.get(0).getAttributeValue("gating:min"));
        if(gateDims.get(0).getAttributeValue("gating:max") != null) maxX = Double.parseDouble(gateDims.get(0).getAttributeValue("gating:max"));

        if(gateDims.get(1).getAttributeValue("gating:min") != null) minY = Double.parseDouble(gateDims.get(1).getAttributeValue("gating:min"));
        if(gateDims.get(1).getAttributeValue("gating:max") != null) maxY = Double.parseDouble(gateDims.get(1).getAttributeValue("gating:max"));

		// Create new point array for DIVA using calculated min/max coords 
		Point2D[] resultPoints = new Point2D[4];

		// The corners run clockwise from the top left: (minX,maxY), (maxX,maxY), (maxX,minY),
		// (minX,minY).
		resultPoints[0] = new Point2D.Double(minX, maxY);
		resultPoints[1] = new Point2D.Double(maxX, maxY);
		resultPoints[2] = new Point2D.Double(maxX, minY);
		resultPoints[3] = new Point2D.Double(minX, minY);
		return resultPoints;
	}
	
	
	/**
	 * The ellipse is approximated in Diva scaled space: the four axis end points are rescaled
	 * first and the polygon is then built from them. Only the first four "{x, y}" groups fit in
	 * axisCoords; a fifth group would overflow the array.
	 */
	private static Point2D[] getCoordsFromEllipseGate( PopNode aFJGatePop, DivaParamSetting paramInfoX, DivaParamSetting paramInfoY ) {
		// The gate coordinates are read as 4 axis end points ("{x, y}" pairs),
		// which are then used to build a polygon approximating the ellipse.
		String gateCoordsString = aFJGatePop.getGate().getGateCoordinates(true);
		Pattern regex = Pattern.compile("\\{(.*?)\\}");
		Matcher regexMatcher = regex.matcher(gateCoordsString);		
		Point2D[] axisCoords = new Point2D[4];
		double curX,curY;
		int curIdx = 0;
		String[] curGateVertexString;
		while (regexMatcher.find()) {
			// Each group must hold exactly "x, y", separated by a comma and a space, or the split
			// yields a single element and reading index 1 throws.
			curGateVertexString = regexMatcher.group(1).split(", ");
			curX = Double.parseDouble(curGateVertexString[0]);
			curY = Double.parseDouble(curGateVertexString[1]);
			axisCoords[curIdx] = new Point2D.Double(curX, curY);
			curIdx++;
		}			
		
		// rescale to Diva pixel-space
		axisCoords = rescalePoints(axisCoords, paramInfoX, paramInfoY);

		// Returns a polygon of 20 points, which is why ellipses are exported as Diva polygon
		// regions.
		return calcEllipsePointsFromAxes(axisCoords);
	}
	
	private static Point2D[] getCoordsFromHistogramRangeGate( PopNode aFJGatePop ) {
		List<SElement> gatePoints = aFJGatePop.getGate().getElement(true).getChildren("gating:dimension");
		double minX = Double.parseDouble(gatePoints.get(0).getAttributeValue("gating:min"));
        double maxX = Double.parseDouble(gatePoints.get(0).getAttributeValue("gating:max"));
		
		// Both points of the interval share a fixed bar height
		Point2D[] resultPoints = new Point2D[2];
		// The Y value of 100 only sets the height at which Diva draws the interval bar and does
		// not affect the gated X range.
		double yAboveHistogram = 100;
		resultPoints[0] = new Point2D.Double(minX, yAboveHistogram);
		resultPoints[1] = new Point2D.Double(maxX, yAboveHistogram);
		return resultPoints;
	}
	
	private static Point2D[] getCoordsFromPolygonGate( PopNode aFJGatePop ) {
		List<SElement> gatePoints = aFJGatePop.getGate().getElement(true).getChildren("gating:vertex");
		Point2D[] result = new Point2D[gatePoints.size()];
		double curX,curY;
		for( int idx=0; idx<gatePoints.size(); idx++) {
				// Each vertex is expected to have the X coordinate as its first child and the Y
				// coordinate as its second child.
				curX = Double.parseDouble(gatePoints.get(idx).getChildren().get(0).getAttributeValue("data-type:value"));
				curY = Double.parseDouble(gatePoints.get(idx).getChildren().get(1).getAttributeValue("data-type:value"));
				result[idx] = new Point2D.Double(curX, curY);
		}
		return result;
	}
	
	private static Point2D[] getCoordsFromQuadGate( PopNode aFJGatePop ) {
		List<SElement> gateDims = aFJGatePop.getGate().getElement(true).getChildren("gating:dimension");
	      double xMin = -Double.MAX_VALUE;
	        double xMax = Double.MAX_VALUE;        
	        double yMin = -Double.MAX_VALUE;
	        double yMax = Double.MAX_VALUE;       

	        // A quadrant records one split per axis, taken from max if present and otherwise from
	        // min. The other side stays at the extreme double value until rescaling clamps it.
	        if(gateDims.get(0).getAttributeValue("gating:max") != null) xMax = Double.parseDouble(gateDims.get(0).getAttributeValue("gating:max"));
	        else if(gateDims.get(0).getAttributeValue("gating:min") != null) xMin = Double.parseDouble(gateDims.get(0).getAttributeValue("gating:min"));

	        if(gateDims.get(1).getAttributeValue("gating:max") != null) yMax = Double.parseDouble(gateDims.get(1).getAttributeValue("gating:max"));
	        else if(gateDims.get(1).getAttributeValue("gating:min") != null) yMin = Double.parseDouble(gateDims.get(1).getAttributeValue("gating:min"));

			// Create new point array for DIVA using calculated min/max coords 
	        // unsupported sides stay at the extreme double values
	        
			Point2D[] resultPoints = new Point2D[4];
			// The corner order starts at (xMax,yMin) and runs through (xMin,yMin), (xMin,yMax) and
			// (xMax,yMax).
			resultPoints[0] = new Point2D.Double(xMax, yMin);
			resultPoints[1] = new Point2D.Double(xMin, yMin);
			resultPoints[2] = new Point2D.Double(xMin, yMax);
			resultPoints[3] = new Point2D.Double(xMax, yMax);
			return resultPoints;
	}
	public static Point2D[] getCoordsForQuadGateGroup( PopNode aFJGatePop, DivaParamSetting paramInfoX, DivaParamSetting paramInfoY ) {
		List<SElement> gateDims = aFJGatePop.getGate().getElement(true).getChildren("gating:dimension");
	      double xCoord =0;
	        double yCoord = 0;

	        // Max is preferred over min, so each axis yields the single split coordinate. If
	        // neither attribute is present, that axis stays at 0.
	        if(gateDims.get(0).getAttributeValue("gating:max") != null) xCoord = Double.parseDouble(gateDims.get(0).getAttributeValue("gating:max"));
	        else if(gateDims.get(0).getAttributeValue("gating:min") != null) xCoord = Double.parseDouble(gateDims.get(0).getAttributeValue("gating:min"));

	        if(gateDims.get(1).getAttributeValue("gating:max") != null) yCoord = Double.parseDouble(gateDims.get(1).getAttributeValue("gating:max"));
	        else if(gateDims.get(1).getAttributeValue("gating:min") != null) yCoord = Double.parseDouble(gateDims.get(1).getAttributeValue("gating:min"));

			// All points of the group share the quad center
			Point2D[] resultPoints = new Point2D[3];
			resultPoints[0] = new Point2D.Double(xCoord, yCoord);
			resultPoints[1] = new Point2D.Double(xCoord, yCoord);
			resultPoints[2] = new Point2D.Double(xCoord, yCoord);
			return rescalePoints(resultPoints, paramInfoX, paramInfoY);
	}
	

	
	/*
	 * Diva region points to FJ gate functions 
	 */
	private static Gate setCoordsForRectangleGate( Element aDivaGateNode,
													PopNode aParentPopNode,
													DivaParamSetting paramInfoX,
													DivaParamSetting paramInfoY,
													Boolean aCorrectScatterNames) {
		Gate results;
		final String REGION 	= "region";
		
		Double x1,y1;
		// The bounds start inverted, so the first point sets them. With no points, the min/max
		// would stay at +/-Double.MAX_VALUE before conversion.
		double minX = Double.MAX_VALUE;
		double maxX = -Double.MAX_VALUE;
		double minY = Double.MAX_VALUE;
		double maxY = -Double.MAX_VALUE;
		Element regionNode = aDivaGateNode.getChild(REGION);
		List<Element> pointNodes = regionNode.getChild("points").getChildren("point");
		for( Element curNode : pointNodes ) {
			x1 = Double.parseDouble(curNode.getAttributeValue("x"));
			y1 = Double.parseDouble(curNode.getAttributeValue("y"));
			minX = (x1 < minX) ? x1 : minX;
			maxX = (x1 > maxX) ? x1 : maxX;
			minY = (y1 < minY) ? y1 : minY;
			maxY = (y1 > maxY) ? y1 : maxY;
		}
		
		// Convert min/max based on scale/log values
		double[] xCoords = {minX,maxX};
		double[] yCoords = {minY,maxY};
		xCoords = convertScaledToLinear(xCoords, paramInfoX);
		yCoords = convertScaledToLinear(yCoords, paramInfoY);
		
		RectGate rectGate = new RectGate( aParentPopNode,
										paramInfoX.getFJParamName(aCorrectScatterNames, aParentPopNode.getSample()),
										paramInfoY.getFJParamName(aCorrectScatterNames, aParentPopNode.getSample()) );
		rectGate.setXMin(xCoords[0]);
		rectGate.setXMax(xCoords[1]);
		rectGate.setYMin(yCoords[0]);
		rectGate.setYMax(yCoords[1]);
		results = rectGate;
		return results;
	}

	private static Gate setCoordsForHistogramRangeGate( Element aDivaGateNode,
			PopNode aParentPopNode,
			DivaParamSetting paramInfoX,
			Boolean aCorrectScatterNames) {
		Gate results;
		final String REGION 	= "region";
		
		Double x1;
		// Each point overwrites yLevel, so the last point's Y wins. The default of 100 matches the
		// bar height used on export.
		Double yLevel = 100d; // default when the region has no points
		double minX = Double.MAX_VALUE;
		double maxX = -Double.MAX_VALUE;
		Element regionNode = aDivaGateNode.getChild(REGION);
		List<Element> pointNodes = regionNode.getChild("points").getChildren("point");
		for( Element curNode : pointNodes ) {
			x1 = Double.parseDouble(curNode.getAttributeValue("x"));
			yLevel = Double.parseDouble(curNode.getAttributeValue("y"));
			minX = (x1 < minX) ? x1 : minX;
			maxX = (x1 > maxX) ? x1 : maxX;
		}
		
		double[] xCoords = {minX,maxX}; 
		xCoords = convertScaledToLinear(xCoords, paramInfoX);

		
		RangeGate rangeGate = new RangeGate( aParentPopNode,
				paramInfoX.getFJParamName(aCorrectScatterNames, aParentPopNode.getSample()));
		rangeGate.setMin(xCoords[0]);
		rangeGate.setMax(xCoords[1]);
		rangeGate.setYLevelRatio(yLevel);
		results = rangeGate;
		return results;
	}

	// Polygon (pre-gatingML)
	private static Gate setCoordsForPolygonGate( Element aDivaGateNode,
			PopNode aParentPopNode,
			DivaParamSetting paramInfoX,
			DivaParamSetting paramInfoY,
			Boolean aCorrectScatterNames) {
		Gate results;
		final String REGION 	= "region";
		
		final Element regionNode = aDivaGateNode.getChild(REGION);
		final List<Element> pointNodes = regionNode.getChild("points").getChildren("point");
		
		double[] xCoords = new double[pointNodes.size()];
		double[] yCoords = new double[pointNodes.size()];
		Element curNode;
		for( int i=0; i<pointNodes.size(); i++) {			
			curNode = pointNodes.get(i);
			xCoords[i] = Double.parseDouble(curNode.getAttributeValue("x"));
			yCoords[i] = Double.parseDouble(curNode.getAttributeValue("y"));
		}
		
		xCoords = convertScaledToLinear(xCoords, paramInfoX);
		yCoords = convertScaledToLinear(yCoords, paramInfoY);
		
		PolyGate pGate = new PolyGate( aParentPopNode,
				paramInfoX.getFJParamName(aCorrectScatterNames, aParentPopNode.getSample()),
				paramInfoY.getFJParamName(aCorrectScatterNames, aParentPopNode.getSample()));
		final ScalePolygon scalePoly = new ScalePolygon();
		for( int i=0; i<xCoords.length; i++) {
			scalePoly.addpoint(new ScalePoint(xCoords[i], yCoords[i]));
		}			
		pGate.setPolygon( scalePoly );
		results = pGate;
		return results;
	}
	
	/*
	 * Here we create a set of points to define a polygon from a pair of axes
	 * (the first pair sets the first axis and rotation, the second pair the other axis and the center)
	 */
	private static Point2D[] calcEllipsePointsFromAxes( Point2D[] aAxisEndPoints ) {
	    // Axis 1 (points 0 and 1) gives one radius and the rotation theta. Axis 2 (points 2 and 3)
	    // gives the other radius, and its midpoint is used as the center of the whole ellipse.
	    double h, theta, cX, cY;
	    int num_segs = 20;  // point resolution of the resulting polygon

	    // Get points.
	    double x1,y1,x2,y2;
	    x1 = aAxisEndPoints[0].getX();
	    y1 = aAxisEndPoints[0].getY();
	    x2 = aAxisEndPoints[1].getX();
	    y2 = aAxisEndPoints[1].getY();

	    // Get the first axis vector.
	    double haxis = Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
	    // atan of the slope keeps theta within -pi/2..pi/2, which is enough because the axis
	    // direction has no sign. A vertical axis gives a division by zero, which yields
	    // +/-Infinity, and atan turns that into +/-pi/2.
	    theta = Math.atan((y2 - y1) / (x2 - x1));

	    // Get the second axis vector.
	    x1 = aAxisEndPoints[2].getX();
	    y1 = aAxisEndPoints[2].getY();
	    x2 = aAxisEndPoints[3].getX();
	    y2 = aAxisEndPoints[3].getY();
	    double vaxis  = Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
	    cX  = (x1 + x2) / 2.0;
	    cY  = (y1 + y2) / 2.0;

	    // Create the points for the polygon
	    Point2D[] resultPoints = new Point2D[num_segs];

	    double d1,d2;
	    
		d1 = haxis / 2;
		d2 = vaxis / 2;

		// d1 holds the larger radius
		if( haxis < vaxis ) { d1 = d2; d2 = haxis / 2; theta += Math.PI / 2; }

	    // eccentricity
	    double e;
	    // A zero-length axis would make the division below 0/0, so e is fixed at 0 and every point
	    // then sits on the center.
	    if (d1 == 0.0 ) e = 0.0;
	    else e = Math.sqrt( 1.0 - (d2 * d2) / (d1 * d1) );
	    double ee = e * e;
	    
	    for( int k=0; k<num_segs; k++ ) {
	    	double angle = ((double)k/(double)num_segs)*2*Math.PI;

	    	// Adjust the angle to account for the rotation.
	    	double t;
	    	// The radius is computed from the unrotated angle, and only the output direction is
	    	// turned by theta, which rotates the whole shape.
	    	t = angle + theta;

	        // This is the polar form of an ellipse measured from its center: r =
	        // d1*sqrt((1-e^2)/(1-e^2*cos^2(angle))). For example, d1=2 and d2=1 give e^2=0.75, so
	        // r is 2 at angle 0 and 1 at pi/2. When d1 == d2, e is 0 and r is d1 everywhere,
	        // giving a circle.
	        double lambda_sqd = (1.0 - ee * Math.pow(Math.cos(angle), 2));
	        double r = d1 * Math.sqrt((1.0 - ee) / lambda_sqd);
	        double x = r * Math.cos(t);
	        double y = r * Math.sin(t);

	        resultPoints[k] = new Point2D.Double();
	        resultPoints[k].setLocation(cX + x, cY + y);
	    }
	    return resultPoints;
	}
	
	/*
	 * ----------------------------------------------------------------------------------------
	 * Scale conversion functions
	 * and related functions to obtain gate settings as scale coordinates from Diva params
	 */
	
	// Convert unscaled points to Diva-scaled points
	private static Point2D[] rescalePoints( Point2D[] aUnscaledPoints, DivaParamSetting paramInfoX, DivaParamSetting paramInfoY ) {
		Point2D[] resultPoints = new Point2D[aUnscaledPoints.length];
		double[] xPnts = new double[aUnscaledPoints.length];
		double[] yPnts = new double[aUnscaledPoints.length];
		for( int cntr=0; cntr<aUnscaledPoints.length; cntr++ ) {
			xPnts[cntr] = aUnscaledPoints[cntr].getX();
			yPnts[cntr] = aUnscaledPoints[cntr].getY();
		}
		xPnts = rescaleValues(xPnts,paramInfoX);
		yPnts = rescaleValues(yPnts,paramInfoY);
		for( int cntr=0; cntr<aUnscaledPoints.length; cntr++ ) {
			resultPoints[cntr] = new Point2D.Double(xPnts[cntr], yPnts[cntr]);
		}
		return resultPoints;
	}
	
	// This function should convert ALL values (in place), then clip them to the Diva scaled range
	private static double[] rescaleValues( double[] aValues, DivaParamSetting aParamInfo ) {
		switch(aParamInfo.getScaleType()) {
			case 1: // log
				for(int cntr=0; cntr<aValues.length; cntr++) {
					// Log scale stores log10 of the linear value, for example 1000 -> 3. Zero or
					// negative values give -Infinity, which the clamp raises to the range minimum.
					aValues[cntr] = Math.log10(Math.max(aValues[cntr], 0));
				}
				break;
			case 2: // biex
				final BiexTransform biex = getBiexTransformForGateScaling(aParamInfo);
				for(int cntr=0; cntr<aValues.length; cntr++) {
					aValues[cntr] = biex.scaleToChannel(aValues[cntr]);
				}
				break;
			default:
				// linear doesn't need calculations, so min/max-clip only
				break;
		}
		for(int cntr=0; cntr<aValues.length; cntr++) {
			// The clamp bounds are looked up by scale type, so both range maps need an entry for
			// each type handled above, including the default.
			aValues[cntr]= Math.max(aValues[cntr],DivaParamSetting.divaScaledRangeMin.get(aParamInfo.getScaleType()));
			aValues[cntr]= Math.min(aValues[cntr],DivaParamSetting.divaScaledRangeMax.get(aParamInfo.getScaleType()));
			
		}
		return aValues;
	}
  	

	
	// This function should convert ALL values (in place)
	private static double[] convertScaledToLinear( double[] aValues, DivaParamSetting aParamInfo ) {
		switch(aParamInfo.getScaleType()) {
			case 1: // log
				for( int i=0; i<aValues.length; i++) {
					// Log scale converts back as 10^v, for example 3 -> 1000.
					aValues[i] = Math.pow(10.0, aValues[i]);
				}
				break;
			case 2: // biex
				final BiexTransform biex = getBiexTransformForGateScaling(aParamInfo);
				// Biex transforms whose width basis is below -1000 are inverted with
				// DivaBiexCalculator. All others use the FensaZa channel-to-scale inverse.
				if(biex.getWidthBasis()< -1000) {
					final DivaBiexCalculator divaBiex = new DivaBiexCalculator(biex);
					for( int i=0; i<aValues.length; i++) {
						aValues[i] = divaBiex.scaledToLinear(aValues[i]);
					}
				} else {		
					for( int i=0; i<aValues.length; i++) {
						aValues[i] = biex.channelToScale(aValues[i]);
					}					
				}				
				break;
			default:
				// linear doesn't need calculations
				break;
		}
		return aValues;
	}
	/**
	 * Single-value form of the array conversion above, with the same scale-type rules. It is used
	 * for the one quad point.
	 */
	private static double convertScaledToLinear( Double aValue, DivaParamSetting aParamInfo ) {
		switch(aParamInfo.getScaleType()) {
			case 1: // log
				aValue = Math.pow(10.0, aValue);

				break;
			case 2: // biex
				final BiexTransform biex = getBiexTransformForGateScaling(aParamInfo);
				if(biex.getWidthBasis()< -1000) {
					final DivaBiexCalculator divaBiex = new DivaBiexCalculator(biex);
					 aValue = divaBiex.scaledToLinear(aValue);
				} else {
					aValue = biex.channelToScale(aValue);
				}
				break;
			default:
				// linear doesn't need calculations
				break;
		}
		return aValue;
	}
	
	/* createFJGateFromDivaGateNode
	 * Purpose:  builds the FJ gate for a Diva gate node (quad gates are handled by addQuadGateNodesWithCoords)
	 */
	public static Gate createFJGateFromDivaGateNode(Element aDivaGateXMLNode,
			PopNode aParentPopNode,
			DivaParamSettingList aParamList,
			Boolean aCorrectScatterNames,
			DivaExporterErrorHandler aErrMessages) {
		Gate result;
		String divaGateType = aDivaGateXMLNode.getChild("region").getAttributeValue("type");
		String fjGateType = FJtoDivaGateMapper.getFJGateTypeFromDiva(divaGateType);
		if(fjGateType == null) {
			aErrMessages.addError("Error in createFJGateFromDivaGateNode: unsupported gate type: " + divaGateType);
			return null;
		}

		DivaParamSetting paramInfoX = getXParamInfoForGate(aDivaGateXMLNode, aParamList);
		// Only interval gates skip the Y lookup, because an interval region has no yparm.
		if(!fjGateType.equals(FJ_GATETYPES[INTERVAL])) {
			DivaParamSetting paramInfoY = getYParamInfoForGate(aDivaGateXMLNode, aParamList);
			result = createGateNodeWithCoords(aDivaGateXMLNode, aParentPopNode, fjGateType, paramInfoX, paramInfoY, aCorrectScatterNames, aErrMessages);
			
		} else {
			// interval gates have no Y parameter
			result = createGateNodeWithCoords(aDivaGateXMLNode, aParentPopNode, fjGateType, paramInfoX, null, aCorrectScatterNames, aErrMessages);
		}
		// Imported gates are always non-negated.
		result.setNot(false);
		return result; 
	}

	/**
	 * The scale type is written into the DivaParamSetting taken from the shared list, so later
	 * gates on the same parameter see it. When the log flag is not "true", the setting keeps
	 * whatever scale type it already had. With the log flag set, the scaled flag picks biex (2)
	 * over log (1).
	 */
	private static DivaParamSetting getXParamInfoForGate( Element aDivaGateNode, DivaParamSettingList aParamList ) {
		Element regionNode = aDivaGateNode.getChild("region");
		String param = regionNode.getAttributeValue("xparm");
		DivaParamSetting paramInfo = aParamList.getParamInfoByName(param);
		// Scale type:  linear, log (1), or biex (2)
		if(aDivaGateNode.getChild("is_x_parameter_log").getText().equals("true"))
			if(aDivaGateNode.getChild("is_x_parameter_scaled").getText().equals("true"))
				paramInfo.setScaleType(2);
			else paramInfo.setScaleType(1);
		return paramInfo;
	}
	private static DivaParamSetting getYParamInfoForGate( Element aDivaGateNode, DivaParamSettingList aParamList ) {
		Element regionNode = aDivaGateNode.getChild("region");
		String param = regionNode.getAttributeValue("yparm");
		DivaParamSetting paramInfo = aParamList.getParamInfoByName(param);
		if(aDivaGateNode.getChild("is_y_parameter_log").getText().equals("true"))
			if(aDivaGateNode.getChild("is_y_parameter_scaled").getText().equals("true"))
				paramInfo.setScaleType(2);
			else paramInfo.setScaleType(1);
		return paramInfo;
	}
  
	// Biex settings used for gate scaling:
	// negative decades = 0, positive decades = 4.5, max = 2^18
	// Negative numbers won't be correctly handled by this
	private static BiexTransform getBiexTransformForGateScaling(DivaParamSetting aParamInfo) {
		// The parameter's transform is cloned, so these fixed gate-scaling settings never alter
		// aParamInfo's own transform. 262144 is 2^18.
		final BiexTransform biex2 = aParamInfo.biexAsTransform.clone();
		biex2.setNegDecades(0);
		biex2.setPosDecades(4.5);
		biex2.setMax(262144);		
		return biex2;
	}}
