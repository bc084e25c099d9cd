package com.zaldaza.fensaza.core.gates;

import static org.junit.Assert.assertEquals;

import com.zaldaza.fensaza.application.workspace.manager.PrefsOnlyApplication;
import com.zaldaza.lib.xml.XMLUtil;

import org.junit.Rule;
import org.junit.Test;

public class GatingMLEllipseGateTest {

	/** Centre (200,100), half-axis 150 along x and 200 along y. */
	private static final String ELLIPSE = "<gating:EllipsoidGate gating:id=\"E1\">"
			+ "<gating:dimension><data-type:parameter data-type:name=\"FS\" /></gating:dimension>"
			+ "<gating:dimension><data-type:parameter data-type:name=\"SS\" /></gating:dimension>"
			+ "<gating:mean><gating:coordinate data-type:value=\"200\" />"
			+ "<gating:coordinate data-type:value=\"100\" /></gating:mean>"
			+ "<gating:covarianceMatrix>"
			+ "<gating:row><gating:entry data-type:value=\"22500\" /><gating:entry data-type:value=\"0\" /></gating:row>"
			+ "<gating:row><gating:entry data-type:value=\"0\" /><gating:entry data-type:value=\"40000\" /></gating:row>"
			+ "</gating:covarianceMatrix>"
			+ "<gating:distanceSquare data-type:value=\"1\" />"
			+ "</gating:EllipsoidGate>";

	@Rule
	public final PrefsOnlyApplication application = new PrefsOnlyApplication();

	@Test
	public void outlineReachesHalfAxesAlongTheirOwnAxes() {
		GatingMLEllipseGate gate = new GatingMLEllipseGate(null, "", "");
		gate.stateFromElement(new XMLUtil().stringToElement(ELLIPSE));
		double[] xs = gate.calculateXPoints(null, null);
		double[] ys = gate.calculateYPoints(null, null);
		// Point 0 lies along the major axis, point 25 a quarter turn on, along the minor axis.
		assertEquals(200, xs[0], 1e-6);
		assertEquals(300, ys[0], 1e-6);
		assertEquals(50, xs[25], 1e-6);
		assertEquals(100, ys[25], 1e-6);
	}
}
