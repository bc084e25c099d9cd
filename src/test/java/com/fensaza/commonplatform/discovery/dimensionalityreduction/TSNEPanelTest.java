package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.zaldaza.fensaza.core.nodes.NodeList;

public class TSNEPanelTest {

	/**
	 * The advanced settings the run uses are the saved ones, so a restored P value adjust
	 * iteration above the iterations must be reported.
	 */
	@Test
	public void validationChecksTheSavedAdvancedSettings() {
		GeneralDRModel model = new GeneralDRModel(null, new NodeList());
		model.setTotalEventsCount(100000);
		TSNEPanel panel = new TSNEPanel(model);
		TSNEModel tsne = (TSNEModel) model.getMethodModel();
		tsne.setIterations(1000);
		tsne.setPerplexity(30);
		tsne.setPIteration(1500);
		panel.restorePreviousInputSetting();
		assertEquals(1, panel.appendErrorMessages().length);
	}
}
