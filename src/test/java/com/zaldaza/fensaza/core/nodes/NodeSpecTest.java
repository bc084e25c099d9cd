package com.zaldaza.fensaza.core.nodes;

import static org.junit.Assert.assertEquals;

import com.zaldaza.lib.i18n.StatKey;

import org.junit.Test;

public class NodeSpecTest {

	@Test
	public void loadedPercentileSpecKeepsItsPercentile() {
		NodeSpec saved = new NodeSpec();
		saved.setStatisticName(StatKey.Percentile);
		saved.setPercentile(90);

		NodeSpec loaded = new NodeSpec(saved);
		assertEquals(90, loaded.getStatistic().getPercentile(), 0);
	}
}
