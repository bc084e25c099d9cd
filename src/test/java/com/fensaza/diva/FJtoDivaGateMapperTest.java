package com.fensaza.diva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.jdom2.Element;
import org.junit.Test;

public class FJtoDivaGateMapperTest {

	@Test
	public void importingAnEllipseRegionRecordsAnErrorInsteadOfThrowing() {
		Element gate = new Element("gate");
		Element region = new Element("region");
		region.setAttribute("type", "ELLIPSE_REGION");
		region.setAttribute("xparm", "FSC-A");
		gate.addContent(region);
		gate.addContent(new Element("is_x_parameter_log").setText("false"));
		DivaParamSettingList params = new DivaParamSettingList(new ArrayList<Element>(), false);
		DivaExporterErrorHandler errors = new DivaExporterErrorHandler();

		assertNull(FJtoDivaGateMapper.createFJGateFromDivaGateNode(gate, null, params, false, errors));
		assertTrue(errors.hasErrors);
	}

	@Test
	public void openRectangleSideOnALogAxisIsClampedToTheLogMinimum() throws Exception {
		DivaParamSetting log = new DivaParamSetting();
		log.setScaleType(1);
		Method rescale = FJtoDivaGateMapper.class.getDeclaredMethod("rescaleValues", double[].class, DivaParamSetting.class);
		rescale.setAccessible(true);

		double[] v = (double[]) rescale.invoke(null, new double[] { -Double.MAX_VALUE, 1000 }, log);
		assertEquals(DivaConstants.GATE_MIN_LOG, v[0], 0.0);
		assertEquals(3.0, v[1], 1e-12);
	}
}
