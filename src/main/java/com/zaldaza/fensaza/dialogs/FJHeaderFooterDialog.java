/*
 * Adds two things to a header/footer editing dialog: access to its workspace as a Workspace, and a
 * save that reads the edited header and footer HTML and passes both to the parent's saveToPrefs.
 */
package com.zaldaza.fensaza.dialogs;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.panels.headerfooter.HeaderFooterContainer;
import com.zaldaza.lib.gui.panels.headerfooter.HeaderFooterDialog;

public class FJHeaderFooterDialog extends HeaderFooterDialog
{
    public FJHeaderFooterDialog( HeaderFooterContainer container, Workspace workspace )
    {
        super( container, workspace );
    }

    Workspace getWorkspace()
    {
        // Casts the inherited field, so a value of any other type throws ClassCastException here.
        return (Workspace) fWorkspace;
    }


    public void save()
    {
        String htmlHeader = hf.getHeaderHTML();
        String htmlFooter = hf.getFooterHTML();

        fParent.saveToPrefs( htmlHeader, htmlFooter );
    }

}
