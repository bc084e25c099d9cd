/*
 * Callback reporting that a source has started or stopped editing.
 */
package com.zaldaza.lib.gui.text;

import java.util.EventListener;

public interface EditStateListener extends EventListener
{
	public void editStateChanged(Object source, boolean isEditing);
}
