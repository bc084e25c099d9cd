package com.zaldaza.lib.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.zaldaza.lib.event.FJChangeEvent;
import org.junit.Test;

public class ListenableListTest {

	@Test
	public void sublistChangeFiresOneEventFromTheList() {
		ListenableList<String> list = new ListenableList<String>(new ArrayList<String>(Arrays.asList("a", "b", "c")));
		final List<FJChangeEvent> events = new ArrayList<FJChangeEvent>();
		list.addChangeListener(events::add);
		list.subList(0, 2).add("x");
		assertEquals(Arrays.asList("a", "b", "x", "c"), list);
		assertEquals(1, events.size());
		assertSame(list, events.get(0).getSource());
	}
}
