package com.zaldaza.fensaza.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldaza.lib.xml.SElement;

import org.junit.Test;

public class StatisticTest {

	private static Statistic loadCorrelation(String parameter, String correlate) {
		SElement el = new SElement("Statistic");
		el.setString("name", "Correlation");
		el.setString("id", parameter);
		el.setString("correlate", correlate);
		return new Statistic(el);
	}

	@Test
	public void loadedCorrelationsMatchOnlyWithTheSameCorrelate() {
		Statistic cd4 = loadCorrelation("FSC-A", "CD4");

		assertTrue(cd4.match(loadCorrelation("FSC-A", "CD4")));
		assertFalse(cd4.match(loadCorrelation("FSC-A", "CD8")));
	}
}
