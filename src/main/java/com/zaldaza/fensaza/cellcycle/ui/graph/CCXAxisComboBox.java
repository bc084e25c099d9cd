/*
 * Keeps the x-axis selection tied to the shared CCProfile, whose parameter name is the real
 * selection: getSelectedItem reads that name back and resolves it to an identifier through the
 * controller's sample. On a change, the constraint element of the old parameter is kept in a map
 * and the stored element of the new one is installed. Switching from A to B and back to A
 * therefore restores A's earlier constraints.
 */
package com.zaldaza.fensaza.cellcycle.ui.graph;

import com.zaldaza.fensaza.cellcycle.model.CCProfile;
import com.zaldaza.fensaza.cellcycle.ui.CCController;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.XAxisComboBox;
import com.zaldaza.lib.misc.Ref;
import com.zaldaza.lib.xml.SElement;

import java.util.HashMap;
import java.util.Map;

public class CCXAxisComboBox extends XAxisComboBox {
	/**
	 * Shared with the controller; the profile is read through get() on every use, never cached.
	 */
	private final Ref<CCProfile> profileRef;
	//keep parameter to constraints mapping
	private Map<String, SElement> parameterConstraints = new HashMap<String, SElement>();

	public CCXAxisComboBox(CCGraphContainer graphPanel) {
		super(FontUtil.dlog10, graphPanel);
		profileRef = ((CCController) graphPanel.getController()).getProfileRef();
		// Seeds the map with the starting parameter's constraints, but only when the profile has a
		// constraints object.
		if (profileRef.get().getConstraints() != null)
			parameterConstraints.put(profileRef.get().getParameter(), profileRef.get().getConstraints().getElement());
	}

	public void setSelectedItem(Object o) {
		super.setSelectedItem(o);
		if (o instanceof ParameterID) {
			String p = ((ParameterID) o).getName();
			String oldP = profileRef.get().getParameter();
			// Reselecting the same parameter leaves the constraints alone and skips the group
			// update check.
			if (oldP == null || !oldP.equals(p)) {
				profileRef.get().setParameter(p);
				// The parameter is already switched, but the constraints object still holds the
				// old element, so reading it here captures the old parameter's constraints. A
				// parameter never seen before gets null from the map.
				SElement oldConstraintElement = oldP == null ? null : profileRef.get().getConstraints().getElement();
				if (oldConstraintElement != null)
					parameterConstraints.put(oldP, oldConstraintElement);
				profileRef.get().getConstraints().setElement(parameterConstraints.get(p));

				((CCController) fPanel.getController()).checkForGroupUpdate();
			}
		}
		// Repaints on every call, whether or not the selection changed.
		repaint();
	}

	public Object getSelectedItem() {
		String parmName = profileRef.get().getParameter();
		// An empty parameter name means nothing is selected.
		if (StringUtil.isEmpty(parmName))
			return null;

		// Without a controller or a sample the name cannot be resolved, so no item is reported.
		if (fPanel.getController() == null || fPanel.getController().getSample() == null)
			return null;

		GParameter parm = fPanel.getController().getSample().getParameter(parmName);
		if (parm == null)
			return null;

		return parm.getIdentifier();
	}

}
