/*
 * Keeps the x-axis combo box in step with the proliferation profile's parameter name, so the
 * profile rather than the combo model holds the selection. Selecting a parameter writes its name
 * into the profile and asks the controller for a group update. Reading the selection looks the
 * stored name up in the current sample.
 */
package com.zaldaza.fensaza.proliferation.ui.graph;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.proliferation.model.ProliferationProfile;
import com.zaldaza.fensaza.proliferation.ui.ProliferationController;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.XAxisComboBox;
import com.zaldaza.lib.misc.Ref;

public class ProliferationXAxisComboBox extends XAxisComboBox {
	private final Ref<ProliferationProfile> profileRef;

	public ProliferationXAxisComboBox(ProliferationGraphContainer graphPanel) {
		super(FontUtil.dlog10, graphPanel);
		profileRef = ((ProliferationController) graphPanel.getController()).getProfileRef();
	}

	/**
	 * Calls super
	 */
	@Override
	public void setSelectedItem(Object o) {
		super.setSelectedItem(o);
		if (o instanceof ParameterID) {
			final String parameter = ((ParameterID) o).getName();
			final String existingParameter = profileRef.get().getParameter();
			// only update the profile when the parameter actually changes
			if (existingParameter == null || !existingParameter.equals(parameter)) {
				profileRef.get().setParameter(parameter);
				((ProliferationController) fPanel.getController()).checkForGroupUpdate();
			}
		}
		// Repaints on every call, including for items that are not a ParameterID and for unchanged
		// parameters.
		repaint();
	}

	/**
	 * Returns null when the profile has no name, when there is no controller or sample, or when
	 * the sample has no parameter of that name; otherwise it returns that parameter's identifier.
	 */
	public Object getSelectedItem() {
		final String parameterName = profileRef.get().getParameter();
		if (StringUtil.isEmpty(parameterName) || fPanel.getController() == null || fPanel.getController().getSample() == null)
			return null;
		final GParameter parameter = fPanel.getController().getSample().getParameter(parameterName);
		if (parameter == null)
			return null;
		return parameter.getIdentifier();
	}
}
