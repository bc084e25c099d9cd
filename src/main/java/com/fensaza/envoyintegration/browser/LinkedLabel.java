package com.fensaza.envoyintegration.browser;

import javax.swing.JLabel;

/**
 * A bread-crumb label that carries the object it stands for (a cloud folder or file), and its
 * position among the crumbs so a click can drop the crumbs after it.
 */
public class LinkedLabel<T> extends JLabel {

	private static final long serialVersionUID = 1L;

	private final Object fLink;
	private int fIndex = -1;

	/**
	 * The link is taken as any object, so a crumb can be made for an element of a list whose type
	 * is only known to be T's (the bread-crumb panels are generic in T).
	 */
	public LinkedLabel(String text, Object link) {
		super(text);
		fLink = link;
	}

	@SuppressWarnings("unchecked")
	public T getLink() {
		return (T) fLink;
	}

	public int getIndex() {
		return fIndex;
	}

	public void setIndex(int index) {
		fIndex = index;
	}
}
