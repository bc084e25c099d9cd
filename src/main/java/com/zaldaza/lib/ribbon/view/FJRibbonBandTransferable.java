/*
 * Drag payload for a ribbon band that carries its task and band commands; the transferable itself
 * is the transfer data. Subclasses define the flavors. getTransferData and isDataFlavorSupported
 * accept only getFlavor, while getTransferDataFlavors lists a copy of getSupportedFlavors.
 */
package com.zaldaza.lib.ribbon.view;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public abstract class FJRibbonBandTransferable<T, B> implements Transferable
{
	protected T fTaskCommand;
	protected B fBandCommand;

	public abstract DataFlavor[] getSupportedFlavors();

	public abstract DataFlavor getFlavor();

	public T getTaskCommand()
	{
		return fTaskCommand;
	}

	public B getBandCommand()
	{
		return fBandCommand;
	}

	public FJRibbonBandTransferable(T taskCommand, B bandCommand)
	{
		this.fTaskCommand = taskCommand;
		this.fBandCommand = bandCommand;
	}

	public FJRibbonBandTransferable(B bandCommand)
	{
		// Leaves the task command null.
		this(null, bandCommand);
	}

	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException
	{
		// Any other flavor, including others listed by getSupportedFlavors, is rejected.
		if (flavor.equals(getFlavor()))
			return this;
		else
			throw new UnsupportedFlavorException(flavor);
	}

	@Override
	public DataFlavor[] getTransferDataFlavors()
	{
		// Cloning gives each caller its own array, so changing it cannot alter the one the
		// subclass returns.
		return getSupportedFlavors().clone();
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor)
	{
		return flavor.equals(getFlavor());
	}
}
