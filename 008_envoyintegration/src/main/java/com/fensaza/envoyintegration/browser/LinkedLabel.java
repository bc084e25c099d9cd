package com.fensaza.envoyintegration.browser;

import javax.swing.JLabel;

/**
 * A bread-crumb label that carries the object it stands for (a cloud folder or file), and its
 * position among the crumbs so a click can drop the crumbs after it.
 */
public class LinkedLabel<T> extends JLabel {

	private static final long serialVersionUID = 1L;

	private final T fLink;
	private int fIndex = -1;

	public LinkedLabel(String text, T link) {
		super(text);
		fLink = link;
	}

	public T getLink() {
		return fLink;
	}

	public int getIndex() {
		return fIndex;
	}

	public void setIndex(int index) {
		fIndex = index;
	}
}
