/*
 * Carries a plate editor band, and optionally its task, during drag and drop under one flavor of
 * its own.
 */
package com.zaldaza.fensaza.application.peditor.view.ribbon;

import com.zaldaza.lib.ribbon.view.FJRibbonBandTransferable;

import java.awt.datatransfer.DataFlavor;

public class PERibbonBandTransferable extends FJRibbonBandTransferable<PERibbonCommand.Task, PERibbonCommand.Band> {
    /**
     * The representation class is this class and the readable name is PERibbonBand. Drop listeners
     * made by PERibbonBand accept only this flavor.
     */
    public final static DataFlavor RibbonBandDataFlavor = new DataFlavor(PERibbonBandTransferable.class, "PERibbonBand");
    public final static DataFlavor[] SupportedFlavors = new DataFlavor[]{
            RibbonBandDataFlavor,
    };

    public PERibbonBandTransferable(PERibbonCommand.Task taskCommand, PERibbonCommand.Band bandCommand) {
        super(taskCommand, bandCommand);
    }

    /**
     * The task is null, as for bands dragged from the configure dialog's list.
     */
    public PERibbonBandTransferable(PERibbonCommand.Band bandCommand) {
        this(null, bandCommand);
    }

    @Override
    public DataFlavor getFlavor() {
        return RibbonBandDataFlavor;
    }

    @Override
    public DataFlavor[] getSupportedFlavors() {
        return SupportedFlavors;
    }
}
