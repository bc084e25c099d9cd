/*
 * Requires one method, getPresentation, returning the implementer's presentation String.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle;

public interface ColumnHead
{
	public String getPresentation();

}
