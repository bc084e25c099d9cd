/*
 * Plate editor ribbon task that only binds the shared ribbon task to the plate editor's task and
 * band enums, passing every argument straight to it.
 */
package com.zaldaza.fensaza.application.peditor.view.ribbon;

import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.ribbon.view.FJRibbonTask;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;

public class PERibbonTask extends FJRibbonTask<PERibbonCommand.Task, PERibbonCommand.Band> {

    public PERibbonTask(PERibbonCommand.Task command, String resId, JRibbon ribbon, PERibbonBand[] bands, SWorkspace fWorkspace) {
        super(command, resId, ribbon, bands, fWorkspace);
    }
}
