package com.zaldaza.fensaza.application.peditor;

import static org.junit.Assert.assertFalse;

import com.zaldaza.lib.xml.SElement;

import org.junit.Test;

public class ProtocolTest {

	@Test
	public void protocolHoldingOnlyConstraintsIsNotEmpty() {
		Protocol protocol = new Protocol("Protocol");
		SElement constraint = new SElement("Constraint");
		constraint.setAttribute("element", "Keyword");
		constraint.setAttribute("attribute", "name");
		constraint.setAttribute("value", "$CYT");
		protocol.addContent(constraint);

		assertFalse(protocol.isEmpty());
	}
}
