package com.zaldaza.fensaza.cellcycle.model;

import static org.junit.Assert.assertEquals;

import com.zaldaza.fensaza.core.histogram.SmoothedFunction;
import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.xml.SElement;

import java.lang.reflect.Field;

import org.junit.Test;

public class DeanJettFoxTest {

	private static void set(DeanJettFox model, String name, Object value) throws Exception {
		Field f = DeanJettFox.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(model, value);
	}

	@Test
	public void flatSPhaseKeepsItsLevelWhenPeaksAreFarApart() throws Exception {
		// G1 at channel 1000 and G2 at channel 21000, so the convolution steps 4 channels at a time.
		DeanJettFox model = new DeanJettFox();
		set(model, "g1", new GaussianTriple(1000, 1000, 50));
		set(model, "g2", new GaussianTriple(500, 21000, 100));
		SElement s = new SElement("SPhase");
		s.setString("id", "DeanJettFox");
		s.setDouble("a", 10);
		s.setDouble("b", 0);
		s.setDouble("c", 0);
		set(model, "sPhase", new SPhase(s));

		// A flat S phase of 10 between the peaks is still 10 midway once blurred.
		double[] values = model.getAllModelValues(11000, new SmoothedFunction(32768));
		assertEquals(10.0, values[1], 0.1);
	}
}
