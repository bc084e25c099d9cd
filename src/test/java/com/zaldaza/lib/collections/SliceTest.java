package com.zaldaza.lib.collections;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SliceTest {

	private static final List<String> POPS = Arrays.asList("a", "b", "c", "d", "e");

	@Test
	public void negativeStepWithoutEndReversesTheWholeList() {
		// [::-1] as a script slices a population list
		assertEquals(Arrays.asList("e", "d", "c", "b", "a"), new Slice(null, null, -1).get(POPS));
	}

	@Test
	public void endBeyondTheLengthKeepsTheLastElement() {
		// [1:10] on a list of five
		assertEquals(Arrays.asList("b", "c", "d", "e"), new Slice(1, 10).get(POPS));
	}
}
