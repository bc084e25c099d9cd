/*
 * Combines several Transferables into one. Its flavors are every child's flavors concatenated in
 * insertion order, duplicates kept, and a data request goes to the first child that supports the
 * flavor. It can also place itself on the system clipboard.
 */
package com.zaldaza.lib.gui;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

//-----------------------------------------------------

/**
 * Can be used to make dragging multiple data types possible. Initialize
 * GenericTransferable object with all the transferables and pass to the
 * technology that need to drag/drop/paste or copy/cut capabilities.
 */
public class GenericTransferable implements Transferable {

	private List<Transferable> transferables;

	public GenericTransferable() {
		transferables = new ArrayList<Transferable>();
	}

	public void addTransferable(Transferable t) {
		transferables.add(t);
	}


	@Override
	public DataFlavor[] getTransferDataFlavors() {
		List<DataFlavor> flavors = new ArrayList<DataFlavor>();
		for (Transferable transferable : transferables) {
			// Flavors are copied child by child, so the array order follows the order of
			// addTransferable calls.
			DataFlavor[] flavorLoacl = transferable.getTransferDataFlavors();
			for (int i = 0; i < flavorLoacl.length; i++)
				flavors.add(flavorLoacl[i]);
		}
		return flavors.toArray(new DataFlavor[flavors.size()]);
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor f) {
		for (Transferable t : transferables) {
			if (t.isDataFlavorSupported(f))
				return true;
		}
		return false;
	}

	@Override
	public Object getTransferData(DataFlavor f) throws UnsupportedFlavorException,
			IOException {
		for (Transferable t : transferables) {
			// When several children support the same flavor, the one added earliest answers.
			if (t.isDataFlavorSupported(f))
				return t.getTransferData(f);
		}
		// Returns null rather than throwing UnsupportedFlavorException when no child supports the
		// flavor.
		return null;
	}

	//-----------------------------------------------------
	public void addToClipboard() {
		try {
			// A null owner means no notice when the contents are later replaced, and any exception
			// from getting or setting the clipboard is caught and ignored, leaving the clipboard
			// unchanged.
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(this, null);
		} catch (Exception e) {}
	}
}
