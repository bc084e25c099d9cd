package com.zaldaza.lib.gui.panels;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Puts an image on the clipboard, for pasting into other programs.
 */
public class ImageSelection implements Transferable {
	private static final DataFlavor[] FLAVORS = { DataFlavor.imageFlavor };

	private final Image fImage;

	public ImageSelection(Image image) {
		fImage = image;
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return FLAVORS.clone();
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return DataFlavor.imageFlavor.equals(flavor);
	}

	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor))
			throw new UnsupportedFlavorException(flavor);
		return fImage;
	}
}
