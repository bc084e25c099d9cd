/*
 * X-axis combo box whose selection lives in the shared proliferation profile rather than in the
 * box itself. Setting an item writes its parameter name to the profile, and reading the selection
 * maps that name back to the sample's parameter identifier.
 */
package com.zaldaza.fensaza.proliferation.ui.graph;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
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

	public ProliferationXAxisComboBox(ProliferationGraphContainer container) {
		super(FontUtil.dlog10, container);
		profileRef = ((ProliferationController) container.getController()).getProfileRef();
	}

	@Override
	public void setSelectedItem(Object item) {
		super.setSelectedItem(item);

		if (item instanceof ParameterID) {
			String name = ((ParameterID) item).getName();
			String currParam = profileRef.get().getParameter();
			// A null current parameter counts as a change. Reselecting the same name skips both
			// the profile update and the group check.
			if (currParam == null || !currParam.equals(name)) {
				profileRef.get().setParameter(name);
				((ProliferationController) fPanel.getController()).checkForGroupUpdate();
			}
		}

		repaint();
	}

	@Override
	public Object getSelectedItem() {

		// Returns null when no name is stored, when no controller or sample is available, or when
		// the sample lacks that parameter.
		String name = profileRef.get().getParameter();
		if (StringUtil.isEmpty(name))
			return null;

		AbstractGraphController controller = fPanel.getController();

		if (controller == null || controller.getSample() == null)
			return null;

		GParameter param = controller.getSample().getParameter(name);
		if (param == null)
			return null;

		return param.getIdentifier();
	}

}
