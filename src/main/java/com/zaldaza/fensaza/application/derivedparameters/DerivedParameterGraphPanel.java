/*
 * Graph container for the derived-parameter dialog, with a preferred size of 400 by 400. The axis
 * combo box, clearing and button adjustment are all no-ops.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;

import java.awt.Dimension;

import javax.swing.JFrame;

public class DerivedParameterGraphPanel extends AbstractGraphContainer {
	private static final long serialVersionUID = 1L;

	public static final Dimension INITIAL_SIZE = new Dimension(400, 400);

	public DerivedParameterGraphPanel(AbstractGraphWinController controller) {
		super(controller);
		setPreferredSize(INITIAL_SIZE);
	}

	public void makeXAxisComboBox() {
		// intentionally empty!
	}

	public void clear() {
		// intentionally empty!
	}

	public void graphResized() {
		super.graphResized();
		JFrame jframe = getController().getJFrame();
		// After the base resize handling, the dialog frame's current bounds are stored in the
		// graph environment.
		getController().getGraphEnvironment().setWindowPosition(jframe.getBounds(), true);
	}

	public void adjustButtons() {
		// this method is intentionally empty.
	}

}
