/*
 * Carries a table editor ribbon band, optionally with its task, through drag and drop, advertising
 * a single data flavor tied to this class.
 */
package com.zaldaza.fensaza.application.teditor.view.ribbon;

import com.zaldaza.lib.ribbon.view.FJRibbonBandTransferable;

import java.awt.datatransfer.DataFlavor;

public class TERibbonBandTransferable
		extends
		FJRibbonBandTransferable<TERibbonCommand.Task, TERibbonCommand.Band> {

	public static final DataFlavor RibbonBandDataFlavor = new DataFlavor(
			TERibbonBandTransferable.class, "TERibbonBand");

	public static final DataFlavor[] SupportedFlavors = { RibbonBandDataFlavor };

	public TERibbonBandTransferable(TERibbonCommand.Task task,
			TERibbonCommand.Band band) {
		super(task, band);
	}

	public TERibbonBandTransferable(TERibbonCommand.Band band) {
		// Used where only the band is known, as in the config dialog's band list; the task is then
		// null.
		this(null, band);
	}

	public DataFlavor getFlavor() {
		return RibbonBandDataFlavor;
	}

	public DataFlavor[] getSupportedFlavors() {
		return SupportedFlavors;
	}

}
