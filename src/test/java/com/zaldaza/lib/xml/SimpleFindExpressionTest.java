package com.zaldaza.lib.xml;

import static org.junit.Assert.*;

import java.text.ParseException;

import org.junit.Test;

public class SimpleFindExpressionTest {

	@Test
	public void pathStepsSelectByNameAndRefiners() throws Exception {
		SElement prefs = new SElement("Prefs");
		SElement labels = SElement.withAttrs("TextTraits", "name", "Labels");
		prefs.addContent(new SElement("Layouts", SElement.withAttrs("TextTraits", "name", "Graph"), labels));

		assertSame(prefs, new SimpleFindExpression("").find(prefs));
		assertSame(labels, new SimpleFindExpression("Layouts/TextTraits[@name='Labels']/").find(prefs));
		assertEquals(2, new SimpleFindExpression("/Layouts/TextTraits").findAll(prefs).size());
		assertNull(new SimpleFindExpression("Layouts/TextTraits[@name=\"Numbers\"]").find(prefs));

		SElement made = new SimpleFindExpression("Layouts/TextTraits[@name='Numbers']").findOrCreate(prefs);
		assertEquals("Numbers", made.getString("name"));
		assertSame(prefs.getChild("Layouts"), made.getParentSElement());

		SElement key = SimpleFindExpression.parsePathElement("TextTraits[@name='a/b'][@size='9']");
		assertEquals("TextTraits", key.getName());
		assertEquals("a/b", key.getString("name"));
		assertEquals("9", key.getString("size"));

		for (String bad : new String[] { "X[@name='a'", "X[name='a']", "X[@name=a]", "[@a='b']", "X/Y[@a='b" }) {
			try {
				new SimpleFindExpression(bad);
				fail(bad);
			} catch (ParseException expected) {
			}
		}
	}
}
