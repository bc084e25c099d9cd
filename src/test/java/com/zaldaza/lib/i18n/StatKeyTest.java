package com.zaldaza.lib.i18n;

import static org.junit.Assert.*;

import org.junit.Test;

public class StatKeyTest {

	@Test
	public void findsGenerationZeroOfProliferation() {
		assertSame(StatKey.gen0, StatKey.find("gen0"));
		assertSame(StatKey.gen0, StatKey.find("plat.prolif.gen0"));
	}
}
