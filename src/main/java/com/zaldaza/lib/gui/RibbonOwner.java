/*
 * Declares a single accessor through which implementers supply an AbstractActionManager.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.gui.actions.AbstractActionManager;

public interface RibbonOwner {
    public AbstractActionManager getActionManager();
}
