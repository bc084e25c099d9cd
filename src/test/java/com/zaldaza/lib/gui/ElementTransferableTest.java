package com.zaldaza.lib.gui;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import com.zaldaza.lib.xml.SElement;

public class ElementTransferableTest {

	@Test
	public void advertisedTextFlavorGivesText() {
		ElementTransferable transferable = new ElementTransferable(new SElement("Well"));
		assertNotNull(transferable.getTransferData(ElementTransferable.dataFlavorArray[1]));
	}
}
