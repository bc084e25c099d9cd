/*
 * Drag and drop payload for a workspace ribbon band; the base class holds its task and band. Every
 * instance reports the same single DataFlavor, built from this class and named WSRibbonBand. The
 * band view's drop target listener is created with that flavor.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon;

import com.zaldaza.lib.ribbon.view.FJRibbonBandTransferable;

import java.awt.datatransfer.DataFlavor;

public class WSRibbonBandTransferable extends FJRibbonBandTransferable<WSRibbonCommand.Task, WSRibbonCommand.Band> {


    public WSRibbonBandTransferable(
            com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand.Task task,
            com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand.Band band) {
        super(task, band);
    }

    /**
     * For a band that has no owning task, as in the configuration dialog's band list; the task is
     * null.
     */
    public WSRibbonBandTransferable(com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand.Band band) {
        this(null, band);
    }

    @Override
    public DataFlavor getFlavor() {
        return RibbonBandDataFlavor;
    }

    @Override
    public DataFlavor[] getSupportedFlavors() {
        return SupportedFlavors;
    }

    public static final DataFlavor RibbonBandDataFlavor = new DataFlavor(WSRibbonBandTransferable.class, "WSRibbonBand");
    public static final DataFlavor[] SupportedFlavors = {RibbonBandDataFlavor};

}
