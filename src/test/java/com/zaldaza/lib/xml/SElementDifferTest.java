package com.zaldaza.lib.xml;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import com.zaldaza.lib.data.AttributeValuePair;

import org.junit.Test;

public class SElementDifferTest {

	@Test
	public void differKeepsOnlyWhatDiffersFromTheDefault() {
		SElement def = SElement.withAttrs("TextTraits", "name", "Labels", "font", "Arial", "size", "10");
		SElement cur = SElement.withAttrs("TextTraits", "size", "12", "font", "Arial", "name", "Labels");

		assertTrue(new SElementDiffer(new SElement(def), def).equals());
		assertTrue(new SElementDiffer(null, null).equals());
		assertFalse(new SElementDiffer(def, null).equals());
		assertFalse(new SElementDiffer(cur, def).equals());

		List<AttributeValuePair> values = new SElementDiffer(cur, def).diffAttributeValues();
		assertEquals(Arrays.asList(new AttributeValuePair("size", "12")), values);

		SElement saved = new SElementDiffer(cur, def).diff(Arrays.asList("name"));
		assertEquals(Arrays.asList("size"), saved.getAttributeNames());
		assertNull(new SElementDiffer(cur, def).diff(Arrays.asList("size")));

		// children that differ are kept whole; laying the diff over the default gives the element back
		cur.addContent(new SElement("Color", "red"));
		saved = new SElementDiffer(cur, def).diff(Arrays.asList("name"));
		assertEquals(1, saved.getChildren().size());
		SElement merged = new SElement(def);
		merged.copy(saved);
		assertTrue(new SElementDiffer(cur, merged).equals());
	}
}
