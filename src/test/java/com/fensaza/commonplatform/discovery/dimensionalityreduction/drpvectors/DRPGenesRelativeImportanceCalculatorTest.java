package com.fensaza.commonplatform.discovery.dimensionalityreduction.drpvectors;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class DRPGenesRelativeImportanceCalculatorTest {

	@Test
	public void importanceIsComputedUnderACommaDecimalLocale() {
		Locale saved = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			DRPVector vector = new DRPVector();
			vector.addGeneNImportance("CD4", 0.123456);
			vector.addGeneNImportance("CD8", 0.5);
			List<DRPGeneWithImportance> genes =
					new DRPGenesRelativeImportanceCalculator(Collections.singletonList(vector)).computeWeightedRelativeImportance();
			assertEquals(2, genes.size());
			assertEquals("CD8", genes.get(0).getGeneName());
			assertEquals(50.0, genes.get(0).getGeneImportance(), 1e-9);
			assertEquals(12.35, genes.get(1).getGeneImportance(), 1e-9);
		} finally {
			Locale.setDefault(saved);
		}
	}
}
