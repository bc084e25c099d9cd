/*
 * Accepts only names ending in .wsp in any letter case, so directories without that ending are
 * hidden too.
 */
package com.zaldaza.lib.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;

// Class WorkspaceFileFilter
/**
 * *.wsp
 */

public class WorkspaceFileFilter extends FileFilter {
	public boolean accept(File f) {
		String s = f.getName();
		boolean ret = true;

		s = s.toLowerCase();

		if (!s.endsWith(".wsp"))
			ret = false;

		return ret;
	}

	public String getDescription() {
		return "Workspace files (*.wsp)";
	}
}
