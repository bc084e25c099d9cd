/*
 * Callback through which a dialog reports OK, with two int values, or cancel to its owner.
 */
package com.zaldaza.fensaza.dialogs;

public interface DlogParent
{
	public void doOK(int result, int extra);
	public void doCancel();
}
