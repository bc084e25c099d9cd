package com.zaldaza.fensaza.application.graphwindow.cellcycle.multivar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class EMCalculatorTest {

	/** Sixteen events on a grid of four tight clusters; the medians on both axes are 0.5. */
	private static final double[][] GRID = {
		{0.2, 0.2, 0.2, 0.2, 0.3, 0.3, 0.3, 0.3, 0.7, 0.7, 0.7, 0.7, 0.8, 0.8, 0.8, 0.8},
		{0.2, 0.3, 0.7, 0.8, 0.2, 0.3, 0.7, 0.8, 0.2, 0.3, 0.7, 0.8, 0.2, 0.3, 0.7, 0.8}};

	@Test
	public void startingPopulationsSplitEventsWithoutOverlap() {
		ArrayList<ArrayList<double[]>> pops = new CC2DCalculator().getStartingComponentPopulations(GRID, 4);
		assertEquals(4, pops.size());
		for (ArrayList<double[]> pop : pops) {
			assertEquals(4, pop.size());
		}
	}

	@Test
	public void anEmptySeedPopulationStillLetsTheNextComponentStart() {
		// no event lies below the median of the second parameter, so the first seed is empty
		CC2DCalculator calculator = new CC2DCalculator();
		calculator.init(new double[][] {{1, 2, 3, 4, 5, 6}, {1, 1, 1, 1, 5, 6}});
		calculator.initializeComponents(2);
		assertNotNull(calculator.getComponents()[1]);
	}

	@Test
	public void negativeQStillChangingIsNotConverged() {
		// log10 mixtures and probabilities make Q negative; here it still changes by 10% a step
		ArrayList<Double> qHistory = new ArrayList<Double>(Arrays.asList(-200.0, -180.0, -160.0, -140.0, -120.0, -100.0));
		assertFalse(new CC2DCalculator().isFinished(qHistory));
	}
}
