/*
 * Returns the window given at construction whenever the base container asks which window to
 * repack.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.zaldaza.lib.gui.FJXTaskPaneContainer;

import java.awt.Window;

public class FJTaskPaneContainerSet extends FJXTaskPaneContainer {

	private static final long serialVersionUID = -6929095320919814616L;
	
	private Window window;
	
	public FJTaskPaneContainerSet(Window window) {
		this.window = window;
	}
	
	@Override
    protected Window getWindowToRepack() {
        return window;
    }

}
