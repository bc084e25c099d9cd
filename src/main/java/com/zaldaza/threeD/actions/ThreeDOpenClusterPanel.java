/*
 * Action that opens a new gradient editor window on ThreeDDataModel.SPECTRUM each time it fires,
 * without reusing an earlier window.
 */
package com.zaldaza.threeD.actions;

import com.zaldaza.threeD.ThreeDController;
import com.zaldaza.threeD.ThreeDDataModel;
import com.zaldaza.threeD.ui.ThreeDGradientEditor;

import java.awt.event.ActionEvent;

public class ThreeDOpenClusterPanel extends FJThreeDAction {
	private static final long serialVersionUID = 1L;

	public ThreeDOpenClusterPanel(ThreeDController controller) {
		super(ThreeDCommand.OPENCLUSTERPANEL, controller);
	}

	@Override
	public void doThreeDAction(ActionEvent e) {
		ThreeDGradientEditor gEditor = new ThreeDGradientEditor(ThreeDDataModel.SPECTRUM);
		gEditor.setVisible(true);
	}
}
