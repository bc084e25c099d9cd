/*
 * Stands in for com.bdrc.gui.BDRC_ObjectFilter of the research-cloud client library (not served
 * by any Maven registry): which cloud objects a browser dialog offers.
 */
package com.bdrc.gui;

import com.bdrc.model.AbstractBDRC_Object;
import com.bdrc.model.BDRC_File;

import java.util.Locale;

public class BDRC_ObjectFilter {
	private final String[] extensions;

	/** @param extensions the file name endings offered, such as ".wsp" (none: all files) */
	public BDRC_ObjectFilter(String... extensions) {
		this.extensions = extensions;
	}

	/** Everything but files is offered (to browse through); files by their name's ending. */
	public boolean accept(AbstractBDRC_Object o) {
		if (!(o instanceof BDRC_File) || extensions.length == 0)
			return true;
		String name = o.getName() == null ? "" : o.getName().toLowerCase(Locale.ROOT);
		for (String e : extensions) {
			if (name.endsWith(e))
				return true;
		}
		return false;
	}
}
