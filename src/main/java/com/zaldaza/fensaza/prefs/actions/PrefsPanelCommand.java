/*
 * Names the ten preference-dialog panels, pairing each action-command string with its icon; match
 * and getActionCommand work as in PrefsCommand. Every constant here uses the two-argument
 * constructor, so each gets the icon it is given. The one-argument constructor would supply a new
 * dove icon instead, so getResizableIcon never returns null for these constants.
 */
package com.zaldaza.fensaza.prefs.actions;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.dove;
import com.zaldaza.lib.gui.icons.prefs_annotations;
import com.zaldaza.lib.gui.icons.prefs_diagnostics;
import com.zaldaza.lib.gui.icons.prefs_file_formats;
import com.zaldaza.lib.gui.icons.prefs_font;
import com.zaldaza.lib.gui.icons.prefs_gates;
import com.zaldaza.lib.gui.icons.prefs_graph;
import com.zaldaza.lib.gui.icons.prefs_language;
import com.zaldaza.lib.gui.icons.prefs_layouts;
import com.zaldaza.lib.gui.icons.prefs_performance;
import com.zaldaza.lib.gui.icons.prefs_workspace;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum PrefsPanelCommand implements ActionCommand {

    WORKSPACE("prefs.dialog.workspace", new prefs_workspace()),
	
    FONTS("prefs.dialog.fonts", new prefs_font()),
	
    GATES("prefs.dialog.gates", new prefs_gates()),
	
    LANGUAGE("prefs.dialog.language", new prefs_language()),
	
    GRAPHS("prefs.dialog.graphs", new prefs_graph()),
	
    LAYOUTS("prefs.dialog.layouts", new prefs_layouts()),
	
    ANNOTATION("prefs.dialog.annotation", new prefs_annotations()),
	
    FORMATS("prefs.dialog.fileformats", new prefs_file_formats()),
	
    PERFORMANCE("prefs.dialog.performance", new prefs_performance()),
	
    DIAGNOSTICS("prefs.dialog.diagnostics", new prefs_diagnostics());

	private final String actionCommand;

	private ResizableIcon fIcon = null;
	
    /**
     * Fallback for constants without their own icon: each such constant gets its own dove instance
     * rather than null.
     */
    PrefsPanelCommand(String ac) {
		actionCommand = ac;
		fIcon = new dove();
	}

    PrefsPanelCommand(String ac, ResizableIcon icon) {
		actionCommand = ac;
		fIcon = icon;
	}

	public String getActionCommand() {
		return actionCommand;
	}

	public boolean match(final String action) {
		return actionCommand.equals(action);
	}

	public ResizableIcon getResizableIcon() {
		return fIcon;
	}

}
