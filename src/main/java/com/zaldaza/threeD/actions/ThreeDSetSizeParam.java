/*
 * Action fired from a combo box that passes the chosen size parameter to the controller.
 */
package com.zaldaza.threeD.actions;

import com.zaldaza.threeD.ThreeDController;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

public class ThreeDSetSizeParam extends FJThreeDAction {

	private static final long serialVersionUID = 1L;

	public ThreeDSetSizeParam(ThreeDController controller) {
		super(ThreeDCommand.SETSIZEPARAM, controller);
	}

	@Override
	public void doThreeDAction(ActionEvent e) {
		JComboBox source = (JComboBox) e.getSource();
		// Position 0 changes nothing; other positions are shifted down one, so position 3 sends
		// index 2.
		if (source.getSelectedIndex() > 0)
			controller.setXYZindex(3, source.getSelectedIndex() - 1);
	}
}
