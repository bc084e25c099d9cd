/*
 * Drag-and-drop payload for a Layout Editor ribbon band and its optional task. Every instance
 * reports one shared data flavor, and the drop listener checks for that flavor.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon;

import com.zaldaza.lib.ribbon.view.FJRibbonBandTransferable;

import java.awt.datatransfer.DataFlavor;

public class LERibbonBandTransferable extends FJRibbonBandTransferable<LERibbonCommand.Task, LERibbonCommand.Band> {
    /**
     * The flavor is built from this class with the label "LERibbonBand", and it is shared by all
     * instances.
     */
    public static final DataFlavor RibbonBandDataFlavor = new DataFlavor(LERibbonBandTransferable.class, "LERibbonBand");

    public static final DataFlavor[] SupportedFlavors = {RibbonBandDataFlavor};


    public LERibbonBandTransferable(LERibbonCommand.Task task, LERibbonCommand.Band band) {
        super(task, band);
    }

    public LERibbonBandTransferable(LERibbonCommand.Band band) {
        // Used for bands that are not yet placed on any task, so the task is null.
        this(null, band);
    }

    public DataFlavor getFlavor() {
        return RibbonBandDataFlavor;
    }

    public DataFlavor[] getSupportedFlavors() {
        return SupportedFlavors;
    }

}
