/*
 * Defines the dialog's commands, each with a label that serves as its action command and an
 * optional icon; only HELP gets an icon, and the rest hold null.
 */
package com.fensaza.genesets.enrichment;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.fj_help;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum EnrichmentAnalysisCommand implements ActionCommand
{

    RUN ("Run" ),
    HELP ("Help", new fj_help()),
    CLOSE ("Close"),
    CHOOSE ("Choose..."),
    EXPORT_TO_CSV ("Export to CSV");
    ;

    private final String actionCommand;
    private ResizableIcon icon;

    EnrichmentAnalysisCommand(String actionCommand)
    {
        this.actionCommand = actionCommand;
        icon = null;
    }

    EnrichmentAnalysisCommand(String actionCommand, ResizableIcon icon)
    {
        this.actionCommand = actionCommand;
        this.icon = icon;
    }

    @Override
    public String getActionCommand()
    {
        return actionCommand;
    }

    @Override
    public boolean match(String s)
    {
        // Matching is exact and case-sensitive against the label.
        return actionCommand.equals(s);
    }
    
    public ResizableIcon getResizableIcon()
    {
        return icon;
    }
}
