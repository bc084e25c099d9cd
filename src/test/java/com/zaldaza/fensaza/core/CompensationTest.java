package com.zaldaza.fensaza.core;

import static org.junit.Assert.assertEquals;

import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;

import org.junit.Test;

public class CompensationTest {

	@Test
	public void perPairSpilloverKeywordsLandOnTheirChannels() {
		Sample sample = new Sample();
		for (int i = 1; i <= 3; i++)
			sample.add(new GParameter("FL" + i));
		// only channels 2 and 3 carry spillover keywords
		sample.addKeyword("$DFC2TO3", "10");
		sample.addKeyword("$DFC3TO2", "20");

		CompensationMatrix matrix = Compensation.createBeckmanCoulterCompMatrix(sample);

		assertEquals(0.10, matrix.getSpillover("FL2", "FL3"), 1e-6);
		assertEquals(0.20, matrix.getSpillover("FL3", "FL2"), 1e-6);
	}
}
