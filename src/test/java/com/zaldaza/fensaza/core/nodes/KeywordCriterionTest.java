package com.zaldaza.fensaza.core.nodes;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class KeywordCriterionTest {

	@Test
	public void connectorIsReadBackFromItsSavedForm() {
		// a criterion saves its connector; reading the saved element gives the same connector
		for (int i = 0; i < KeywordCriterion.getConnectorArray().length; i++) {
			KeywordCriterion saved = new KeywordCriterion("$SRC", "Tube 1");
			saved.setConnectorIndex(i);
			KeywordCriterion read = new KeywordCriterion();
			read.setElement(saved.getElement());
			assertSame(saved.getConnector(), read.getConnector());
		}
	}
}
