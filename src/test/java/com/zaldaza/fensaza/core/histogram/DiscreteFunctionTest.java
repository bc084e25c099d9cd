package com.zaldaza.fensaza.core.histogram;

import static org.junit.Assert.assertEquals;

import com.zaldaza.lib.data.IntRange;

import org.junit.Test;

public class DiscreteFunctionTest {

	/** A function on channels 10 to 19 keeps values in its upper channels, also in a copy. */
	@Test
	public void rangeAboveZeroKeepsUpperChannels() {
		DiscreteFunction f = new DiscreteFunction(new IntRange(10, 20));
		f.setValue(15, 3);
		assertEquals(3, f.getValue(15), 0);
		assertEquals(3, new DiscreteFunction(f).getValue(15), 0);
	}
}
