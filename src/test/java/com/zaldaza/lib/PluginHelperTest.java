package com.zaldaza.lib;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class PluginHelperTest {

	@Test
	public void allParametersDropsBlankAndRepeatedNamesAndToleratesNoList() {
		// a plugin not ready to run gives null: the export and the compensation check get no names
		assertEquals(Collections.emptyList(), PluginHelper.getAllParameters(null));
		assertEquals(Arrays.asList("CD4", "CD8", "CellId"),
				PluginHelper.getAllParameters(Arrays.asList("CD4", "", null, "CD8", " ", "CD4", "CellId")));
	}
}
