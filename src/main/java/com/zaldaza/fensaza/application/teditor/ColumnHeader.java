/*
 * Wraps one column text: toString returns it unchanged, and getPresentation places it in a
 * four-line HTML label between fixed rows.
 */
package com.zaldaza.fensaza.application.teditor;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.ColumnHead;

public class ColumnHeader implements ColumnHead {

	private String fText;

	public ColumnHeader(String text) {
		fText = text;
	}

	@Override
	public String getPresentation() {
		String html = "<html>Title<br>Parm<br>" + fText + "<br>Other</html>";
		return html;
	}

	@Override
	public String toString() {
		return fText;
	}
}
