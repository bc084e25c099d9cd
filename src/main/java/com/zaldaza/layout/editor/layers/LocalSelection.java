package com.zaldaza.layout.editor.layers;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;
import java.util.List;

/**
 * Carries an object by reference on the editor's local clipboard (inside this program, so nothing is
 * serialised). A list, such as the copied figures, is offered under the local flavor of
 * java.util.List, which is what the paste side asks for; any object also under the local flavor of
 * its own class.
 */
public class LocalSelection implements Transferable {

	private final Object fData;
	private final DataFlavor[] fFlavors;

	public LocalSelection(Object data) {
		fData = data;
		List<DataFlavor> flavors = new ArrayList<DataFlavor>();
		if (data instanceof List) {
			addLocalFlavor(flavors, List.class);
		}
		if (data != null) {
			addLocalFlavor(flavors, data.getClass());
		}
		fFlavors = flavors.toArray(new DataFlavor[0]);
	}

	private static void addLocalFlavor(List<DataFlavor> flavors, Class<?> cls) {
		try {
			flavors.add(new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=" + cls.getName(), null,
					cls.getClassLoader() == null ? LocalSelection.class.getClassLoader() : cls.getClassLoader()));
		} catch (ClassNotFoundException e) {
			// The loader given is the class's own, so it always finds the class.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return fFlavors.clone();
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		for (DataFlavor f : fFlavors) {
			if (f.equals(flavor)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		return fData;
	}
}
