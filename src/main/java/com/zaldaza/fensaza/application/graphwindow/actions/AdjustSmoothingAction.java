/*
 * Applies the smoothing level picked in a combo box to the current graph spec, then repaints the
 * graph and refreshes its buttons. The entry "None" becomes smoothing 0. Any other entry is parsed
 * as a whole number, so "3" becomes smoothing 3.
 */
package com.zaldaza.fensaza.application.graphwindow.actions;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.lib.gui.swing.FJComboBox;

import java.awt.event.ActionEvent;

public class AdjustSmoothingAction extends GWAction {

	private static final long serialVersionUID = 1L;

	boolean fForeground = false;

	public AdjustSmoothingAction(GWCommand aCommand, AbstractGraphWinController controller) {
		super(aCommand, controller);
	}

	@Override
	public void doAction(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (GWCommand.ADJUSTSMOOTHING.match(cmd)) {
			if (e.getSource() instanceof FJComboBox) {
				FJComboBox cb = (FJComboBox) e.getSource();
				// Combo entries are cast to String, so this action expects a box that holds text
				// items such as "None" or digit strings.
				String item = (String) cb.getSelectedItem();
				// Calling equals on the literal keeps a null selection from failing here; null
				// goes to the parsing branch.
				if ("None".equals(item))
					disableSmoothing();
				else
					setSmoothing(Integer.valueOf(item));
			}
		}
	}

	private void disableSmoothing() {
		// Smoothing 0 is the value that stands for no smoothing.
		getController().getGraphSpec().setSmoothing(0);
		// The spec is changed before the panel is invalidated, so the repaint uses the new value.
		getController().getGraphPanel().inval();
		getGateWinController().getGraphPanel().adjustButtons();
	}

	private void setSmoothing(int value) {
		getController().getGraphSpec().setSmoothing(value);
		getController().getGraphPanel().inval();
		getGateWinController().getGraphPanel().adjustButtons();
	}
}
