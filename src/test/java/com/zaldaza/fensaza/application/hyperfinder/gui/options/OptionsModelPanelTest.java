package com.zaldaza.fensaza.application.hyperfinder.gui.options;

import static org.junit.Assert.assertEquals;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.PopNode;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class OptionsModelPanelTest {

	private static OptionsModelPanel panel(OptionsModel options) {
		PopNode root = new PopNode((Workspace) null);
		root.setName("All");
		List<String> params = Arrays.asList("FSC-A", "SSC-A");
		return new OptionsModelPanel(1000, params, root, options);
	}

	@Test
	public void savedMaxNumberOfGatesIsShown() {
		OptionsModel saved = new OptionsModel(Arrays.asList("FSC-A", "SSC-A"), 1d, 500,
				OptionsModel.Initialization.POLYTOPE, 20, null, null, false, false);
		assertEquals(20, panel(saved).getSpinNumGates().getValue());
	}

	@Test
	public void savedBetaIsShown() {
		OptionsModel saved = new OptionsModel(Arrays.asList("FSC-A", "SSC-A"), 2.5d, 500,
				OptionsModel.Initialization.POLYTOPE, 8, null, null, false, false);
		assertEquals(2.5d, panel(saved).getSpinBeta().getValue());
	}
}
