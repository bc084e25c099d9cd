package com.zaldaza.fensaza.application.graphwindow.proliferation;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import org.junit.Test;

public class ProliferationModelTest {

	@Test
	public void fixedRatioUpToMaximumIsKept() {
		ProliferationModel model = new ProliferationModel();
		model.getOptions().setRatio(true, 0.7);
		model.setCrossReferencedParameters(new double[12], 12);
		assertEquals(0.7, model.getProlif_Ratio(), 1e-9);
	}

	@Test
	public void expansionIndexIsTotalOverPrecursors() throws Exception {
		ProliferationModel model = new ProliferationModel();
		model.setProlif_PeakHeight(0, 100);
		model.setProlif_PeakHeight(1, 200);
		Method m = ProliferationModel.class.getDeclaredMethod("getExpansionIndex");
		m.setAccessible(true);
		// 300 cells from 100 undivided plus 100 precursors of generation 1
		assertEquals(1.5, (Double) m.invoke(model), 1e-9);
	}
}
