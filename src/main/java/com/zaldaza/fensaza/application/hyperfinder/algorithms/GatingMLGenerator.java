/*
 * Serializes a gating strategy as a Gating-ML document with one PolygonGate element per gate, in
 * strategy order. Each gate after the first names the previous gate as its parent, forming a
 * chain. Vertex coordinates go from bin space back to raw values through the binner, then to the
 * parameter's scale through its transform.
 */
package com.zaldaza.fensaza.application.hyperfinder.algorithms;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.xml.SElement;

public class GatingMLGenerator  {


	public static String convertGatesToGateML(GatingStrategy gatingStrategy, String targetPopName, Sample sample, String runID) 
	{
		SElement gateML = new SElement("gating:Gating-ML");
		String parent_gateID = null;
		for(PolygonGateResult gate : gatingStrategy.getGates()) {
			// Only the text before the first " :: " is used, both for the id label and for looking
			// up the sample parameter.
			String[] dim1 = gate.paramName1.split(" :: ");
			String[] dim2 = gate.paramName2.split(" :: ");
			String[] tpNames = targetPopName.split("[/]");
			String gateName1 = dim1[0];
			// Label cleanup affects only the id. "A (x) (y)" is cut to "A (x)", then any greedy
			// "(Comp…A)" span is removed, so "CD3 (Comp-PE-A)" becomes "CD3 ".
			if(gateName1.contains(") (")) {
				gateName1 = gateName1.split("\\) \\(")[0] + ")";
			}
			gateName1 = gateName1.replaceAll("\\(Comp.*A\\)", "");
			
			
			String gateName2 = dim2[0];
			if(gateName2.contains(") (")) {
				gateName2 = gateName2.split("\\) \\(")[0] + ")";
			}
			gateName2 = gateName2.replaceAll("\\(Comp.*A\\)", "");
			
			// The target part is the number of "/" segments plus the last segment, so "Lymph/T
			// cells" gives "2_T cells".
			String gateID = String.format("%s%s vs %s target=%s runID=%s", (new Object[]{
				"HyFi_",
					gateName1,
					gateName2,
					tpNames.length+"_"+tpNames[tpNames.length-1],
					runID
		    			})
					);
			
			addGatingML(dim1[0], dim2[0], gate, gateID, parent_gateID, gateML, sample, gatingStrategy.getBinner());
			// Each gate's id becomes the parent of the next gate, so the order of getGates decides
			// the hierarchy.
			parent_gateID = gateID;
		}
		return gateML.toString();
	}

	private static void addGatingML(String dimX, String dimY, PolygonGateResult pg, String gateID,  String parentGateID, SElement gate, Sample sample, Binner binner) {
		// create polygon gate element
		SElement polygonGateElem = new SElement("gating:PolygonGate");
		polygonGateElem.setString("gating:id", gateID);
		// These display attributes are written identically for every gate.
		polygonGateElem.setString("gateResolution", "1024");
		polygonGateElem.setString("userDefined", "1");
		polygonGateElem.setString("quadID", "-1");
		polygonGateElem.setString("lineWeight", "Normal");
		polygonGateElem.setString("isTinted", "0");
		polygonGateElem.setString("tint", "#404040");
		polygonGateElem.setString("eventsInside", "1");
		
		if(parentGateID != null) {
			polygonGateElem.setString("gating:parent_id", parentGateID);
		}
		gate.addContent(polygonGateElem);
		
		SElement dimElemX = new SElement("gating:dimension");
		polygonGateElem.addContent(dimElemX);
		SElement fcsDimElemX = new SElement("data-type:fcs-dimension");
		GParameter p1 = sample.getParameter(dimX);
		if(p1 == null) {
			System.out.println("p1 is null:" + dimX);
			// The fallback drops everything from " (" followed by the name's first three
			// characters, so "CD3 (CD3 PE)" is looked up as "CD3".
			String trimmed = dimX.split(" \\("+ dimX.substring(0,3))[0];
			p1 = sample.getParameter(trimmed);
			if(p1 == null) {
				System.out.println("p1 is still  null:" + trimmed);
			}
		}
		// A parameter that is still missing only logs an error, and the dimension element is added
		// without a name.
		try {
			fcsDimElemX.setString("data-type:name", p1.getName()); // I'm using the parameter name when required to set the fcs-dimension
		} catch(NullPointerException e) {
			System.err.println("Null parameter:" + dimX);
		}
		dimElemX.addContent(fcsDimElemX);
		
		SElement dimElemY = new SElement("gating:dimension");
		polygonGateElem.addContent(dimElemY);
		SElement fcsDimElemY = new SElement("data-type:fcs-dimension");
		GParameter p2 = sample.getParameter(dimY);
		if(p2 == null) {
			System.out.println("p2 is null:" + dimY);
			String trimmed = dimY.split(" \\("+ dimY.substring(0,3))[0];
			p2 = sample.getParameter(trimmed);
			if(p2 == null) {
				System.out.println("p2 is still  null:" + trimmed);
			}
		}
		try {
			fcsDimElemY.setString("data-type:name", p2.getName()); // I'm using the parameter name when required to set the fcs-dimension
		} catch(NullPointerException e) {
			System.err.println("Null parameter:" + dimY);
		}
		if(p2 != null) fcsDimElemY.setString("data-type:name", p2.getName()); // I'm using the parameter name when required to set the fcs-dimension
		dimElemY.addContent(fcsDimElemY);
		
		// Each vertex converts its bin value for the gate's column to raw, then to scale. If the
		// parameter is missing, the coordinate element is still added, just without a value.
		for(int i = 0; i < pg.getPolygon().npoints; i++) {
			SElement vertex = new SElement("gating:vertex");
			polygonGateElem.addContent(vertex);
			SElement coordX = new SElement("gating:coordinate");
		
			try {
				coordX.setDouble("data-type:value", 
						p1.getTransform().channelToScale(
								binner.convertScaledBinToRaw(
									pg.getPolygon().xpoints[i],
									pg.colX)
							)
						);
			} catch(NullPointerException e) {
				e.printStackTrace();
			}
			vertex.addContent(coordX);
			
			SElement coordY = new SElement("gating:coordinate");
			try {
				coordY.setDouble("data-type:value", 
						p2.getTransform().channelToScale(
								binner.convertScaledBinToRaw(
									pg.getPolygon().ypoints[i],
									pg.colY)
								)
						);
			} catch(NullPointerException e) {
				e.printStackTrace();
			}
			vertex.addContent(coordY);
		}
	}

}
