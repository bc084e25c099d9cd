/*
 * Wraps one SElement for drag-and-drop or clipboard transfer, offering it either as the element
 * object itself or as its toString text in a byte stream.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.xml.SElement;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.ByteArrayInputStream;

public class ElementTransferable implements Transferable {
	public static DataFlavor elementFlavor = new DataFlavor(SElement.class, "XMLElement");
	public static DataFlavor[] dataFlavorArray = {elementFlavor, DataFlavor.getTextPlainUnicodeFlavor()};
	private final SElement element;

	public ElementTransferable(SElement element) {
		this.element = element;
	}

	/**
	 * Reports only the element flavor as supported, though getTransferData still answers the plain
	 * Unicode text flavor when asked for it directly.
	 */
	public final boolean isDataFlavorSupported(DataFlavor flavor) {
		return flavor.equals(elementFlavor);
	}

	public final DataFlavor[] getTransferDataFlavors() {
		return dataFlavorArray;
	}

	public final Object getTransferData(DataFlavor flavor) {
		if (DataFlavor.getTextPlainUnicodeFlavor().equals(flavor)) {
			// getBytes() here uses the platform default charset.
			return new ByteArrayInputStream(element.toString().getBytes());
		}
		// Compared by identity, so only the shared elementFlavor instance returns the element; any
		// other flavor gives null.
		if (flavor == elementFlavor) {
			return element;
		}
		return null;
	}
}
