/*
 * Wraps an array of objects as drag-and-drop data under one shared flavor; an int array is boxed
 * into Integer objects first.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

/**
 * transfers arrays for DND operations
 */
public class ArrayTransfer implements Transferable {

	public static DataFlavor arrayFlavor;
	private static DataFlavor dataFlavorArray[];
	private final Object transferArray[];

	public ArrayTransfer(Object[] arrayObj) {
		init();
		transferArray = arrayObj;
	}

	public ArrayTransfer(int[] arrayObj) {
		init();
		Object ret[] = new Object[arrayObj.length];
		for (int i = 0; i < ret.length; i++)
			ret[i] = new Integer(arrayObj[i]);
		transferArray = ret;
	}

	/**
	 * The first constructor call creates the flavor, using Object[] as its representation class,
	 * and every later instance shares it.
	 */
	private static void init() {
		if (arrayFlavor == null) {
			Object tempArray[] = {};
			arrayFlavor = new DataFlavor(tempArray.getClass(), "ObjectArray");
			dataFlavorArray = new DataFlavor[] { arrayFlavor };
		}
	}

	public final boolean isDataFlavorSupported(DataFlavor flavor) {
		return flavor.equals(arrayFlavor);
	}

	public final DataFlavor[] getTransferDataFlavors() {
		return dataFlavorArray;
	}

	public final Object getTransferData(DataFlavor flavor) {
		// Only the shared flavor instance itself returns the array; any other flavor object yields
		// null.
		return (flavor == arrayFlavor) ? transferArray : null;
	}

}
