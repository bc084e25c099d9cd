/*
 * Lets a figure expose its child figures, optionally including nested descendants.
 */
package com.zaldaza.layout.presentation;

public interface FigContainer {
	public FigList getChildren(boolean recursive);
}
