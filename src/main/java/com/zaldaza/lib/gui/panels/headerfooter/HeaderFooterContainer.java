/*
 * The dialog uses this to read header and footer sections by name and to write edited HTML back.
 */
package com.zaldaza.lib.gui.panels.headerfooter;

import com.zaldaza.lib.application.workspace.SWorkspace;

public interface HeaderFooterContainer {
    public void setHeaderFooter(String header, String footer);

    public String getSectionHtmlString(String string);

    public void saveToPrefs(String justificationStyle, String justificationObj);

    public SWorkspace getWorkspace();
}
