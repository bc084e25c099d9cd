package com.zaldaza.fensaza.application.leditor.view.ribbon;

import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.ribbon.view.FJRibbonTask;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;

/**
 * A task is a set of bands corresponding to a particular task.
 *
 */
public class LERibbonTask extends FJRibbonTask<LERibbonCommand.Task, LERibbonCommand.Band>
{
    /**
     * The bands array is passed through unchanged, so its order is the order the bands appear in
     * the task.
     */
    public LERibbonTask(LERibbonCommand.Task cmd, String title, JRibbon rib, LERibbonBand[] bands, SWorkspace ws)
    {
        super(cmd, title, rib, bands, ws);
    }

}
