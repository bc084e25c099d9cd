package com.zaldaza.fensaza.application.graphwindow.cellcycle.multivar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EMMainTest {

	/**
	 * No event lies below the median of the second parameter, so the first starting population
	 * is empty and only the second component is fitted.
	 */
	@Test
	public void anEmptyStartingPopulationLeavesItsComponentOut() throws Exception {
		EMMain.CCEMCalculator calculator = new EMMain().new CCEMCalculator();
		calculator.init(new double[][] { { 1, 2, 3, 4, 5, 6 }, { 1, 1, 1, 1, 5, 6 } });
		calculator.initializeComponents(2);
		assertTrue(calculator.calculate());
		assertNull(calculator.getComponents()[0]);
		assertEquals(1.0, calculator.getComponents()[1].getMixture(), 1e-9);
	}
}
