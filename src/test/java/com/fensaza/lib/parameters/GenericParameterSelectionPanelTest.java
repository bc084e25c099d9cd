package com.fensaza.lib.parameters;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class GenericParameterSelectionPanelTest {

	@Test
	public void selectAllSelectsTheShownParametersWithoutAnAllSet() {
		ParameterSetMgr manager = new ParameterSetMgr();
		manager.addParameterSet(new ParameterSet("Markers", Arrays.asList("CD3", "CD4")));
		ParameterSelectionPanel panel = new ParameterSelectionPanel(manager,
				ParameterSelectionPanel.eParameterSelectionMode.JustParameters);
		panel.selectAllParameters();
		assertEquals(Arrays.asList("CD3", "CD4"), panel.getParameterSelection());
	}

	@Test
	public void namedParametersAreSelected() {
		ParameterSetMgr manager = new ParameterSetMgr();
		manager.addParameterSet(new ParameterSet("Markers", Arrays.asList("CD3", "CD4", "CD8")));
		ParameterSelectionPanel panel = new ParameterSelectionPanel(manager,
				ParameterSelectionPanel.eParameterSelectionMode.JustParameters);
		panel.setSelectedParameters(Arrays.asList("CD4", "CD8"));
		assertEquals(Arrays.asList("CD4", "CD8"), panel.getParameterSelection());
	}
}
