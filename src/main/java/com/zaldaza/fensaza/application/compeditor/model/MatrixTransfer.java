/*
 * Wraps a compensation matrix's XML element for drag-and-drop or clipboard transfer under a single
 * data flavor, capturing the element once at construction.
 */
package com.zaldaza.fensaza.application.compeditor.model;

import com.zaldaza.fensaza.application.workspace.NodeTransfer;
import com.zaldaza.lib.xml.SElement;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

public class MatrixTransfer implements Transferable
{
	private final DataFlavor[] fDataFlavorArray;
	private Object fTransferData = null;
	
	public MatrixTransfer(CompensationMatrix matrix)
	{
		super();

		fDataFlavorArray = new DataFlavor[] { NodeTransfer.kCompMatrixFlavor }; 
		fTransferData = matrix.getElement();
	}

	public final Object getTransferData(DataFlavor dataFlavor)
	{
		int nFlavors = fDataFlavorArray.length;
		int iFlavor;
		for (iFlavor = 0; iFlavor < nFlavors; iFlavor ++)
		{
			// The requested flavor must be the very same object as the stored one; any other
			// flavor, or stored data that is not an SElement, yields null rather than an
			// exception.
			if (dataFlavor == fDataFlavorArray[iFlavor])
				break;
		}

		if (iFlavor == nFlavors)
			return null;

		if (fTransferData == null)
			return null;

		if (fTransferData instanceof SElement)
			return fTransferData;

		return null;
	}
	
	public DataFlavor[] getTransferDataFlavors()
	{
		return fDataFlavorArray;
	}

	public boolean isDataFlavorSupported(DataFlavor dataFlavor)
	{
		return dataFlavor.equals(NodeTransfer.kCompMatrixFlavor);
	}
}
