/*
 * Task pane container tied to a graph window controller. After the base class repacks for a pane,
 * it asks the controller to update its graph spec and then extract again, and it skips this when
 * no controller was given.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;

import java.awt.Color;
import java.awt.Window;

public abstract class AbstractGWTaskPaneContainer extends FJXTaskPaneContainer {
	protected AbstractGraphWinController fController;

	public AbstractGWTaskPaneContainer(AbstractGraphWinController controller, Color color) {
		super(color);
		this.fController = controller;
	}

	protected abstract Window getWindowToRepack();

	@Override
	protected void repackWindow(FJXTaskPane pane) {
		super.repackWindow(pane);
		if (fController != null) {
			fController.updateGraphSpec();
			fController.extract(false);
		}
	}
}
