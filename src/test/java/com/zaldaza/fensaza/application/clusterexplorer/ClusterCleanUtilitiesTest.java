package com.zaldaza.fensaza.application.clusterexplorer;

import static org.junit.Assert.*;

import org.junit.Test;

public class ClusterCleanUtilitiesTest {

	@Test
	public void iqrOfASmallSortedColumnStaysInsideTheArray() {
		// covmcd sorts each column of a small cluster (e.g. 4 or 5 events, one parameter) and
		// takes its IQR; the rounded upper quartile position would be the array length
		ClusterCleanUtilities ccu = new ClusterCleanUtilities(null);
		assertEquals(2.0, ccu.IQR(new double[] { 1, 2, 3, 4 }), 0.0);
		assertEquals(2.0, ccu.IQR(new double[] { 1, 2, 3, 4, 5 }), 0.0);
	}
}
