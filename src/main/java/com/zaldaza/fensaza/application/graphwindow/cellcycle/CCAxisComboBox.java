/*
 * Supplies the cell cycle univariate panel with an axis combo box whose choices come from the
 * panel's cell cycle controller. It is built with the relative font at offset 0.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.view.CCUnivariatePanel;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.gui.XAxisComboBox;
import com.zaldaza.lib.gui.text.FontManager;

import java.util.List;

public class CCAxisComboBox extends XAxisComboBox
{
	public CCAxisComboBox(CCUnivariatePanel panel)
	{
		super(FontManager.getRelativeFont(0), panel);
	}

	public AbstractGraphContainer getCCPanel()
	{
		return (AbstractGraphContainer) fPanel;
	}

	@Override
	public List<ParameterID> getDisplayParameters(boolean useIdentifier)
	{
		// The useIdentifier flag is ignored. The cast assumes the panel's controller is a
		// CCController.
		CCController controller = (CCController) getCCPanel().getController();
		return controller.getParameterArray();
	}
}
