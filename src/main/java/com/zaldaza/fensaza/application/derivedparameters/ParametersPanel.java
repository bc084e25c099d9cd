/*
 * Collapsible option panel where the user picks which of the sample's parameters a transform
 * applies to. For a pivot graph spec it lists derived observations instead. The last applied
 * selection is kept in a static list shared by all instances. selectAppropriateParameters reuses
 * that list as the default selection when it already covers the X parameter.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanel;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Graphable;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.dialogs.ParameterSelectPanel;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.FJXTaskPane;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingConstants;

public class ParametersPanel extends AbstractOptionPanel{

	private static final DictKey APPLY_TO_PARAMS = new DictKey("plat.derived.applytoparams");
	/**
	 * Changed only by notifyTransformApplied, and only when that call gets a non-empty list.
	 */
	private static List<ParameterID> kLastChosenApplyParameters = new ArrayList<ParameterID>();	// Last set that was applied
	private ParameterSelectPanel fParamSelect;
	private ParameterController fController;

	public ParametersPanel(ParameterController controller) {
		super(null);
		fController = controller;
		init();
	}
	
	protected void init() {
		getCollapsePane().setBorder(null);		// Keeps the collapse pane free of a border
		fParamSelect = new ParameterSelectPanel();
		fParamSelect.setIntroText(APPLY_TO_PARAMS);
		add(fParamSelect);
		SwingUtil.setPreferredWidth(180, new Component[] { fParamSelect } );

		setTitlePlacement(FJXTaskPane.TitlePlacement.LEFT);
		setTitleLabelPosition(SwingConstants.CENTER);
		setTitle(StringDefs.Parameters.lookup());
		setCollapsed(false);
		SwingUtil.setMaximumHeight(Short.MAX_VALUE, new Component[] { this } );
	}

	public void updateContent() {
		// The current selection is captured before the items are replaced and is then selected
		// again.
		List<ParameterID> params = fController.getGraphSpec().isPivot() ? fController.getSample().getDerivedObservationIDs() : fController.getSample().getParameterIDs(false, true);
		List<ParameterID> selected = fParamSelect.getSelectedItems();
	    fParamSelect.getTable().getModel().setItems(params);
	    fParamSelect.setSelectedItems(selected);
	}

	public void selectAppropriateParameters(Graphable x, Sample sample) {
		// The preference value is cast to Boolean and unboxed, so it must be present.
		boolean selectEquivParams = (Boolean) FJPrefs.getPrefs().get((BaseDescriptor) FJPrefsFJML.Diagnostics.selectEquivParams);
		// This points at the shared static list itself, not a copy, whenever the remembered choice
		// is kept.
		List<ParameterID> selection = kLastChosenApplyParameters;
        GParameter gp = x instanceof GParameter ? ((GParameter)x).getAltCompParm() : null;
		// Keeps the remembered list when it covers X. Otherwise, with the preference on and a
		// GParameter on X, it selects all like parameters. Failing that, it selects X plus its
		// alternate comparison parameter if there is one.
		if (!selection.contains(x.getIdentifier()) && !selection.contains(gp)) {
			if (selectEquivParams && (x instanceof GParameter)) {
				selection = ParameterTransformController.getLikeParameters(sample, (GParameter) x);
			} else {
				selection = new ArrayList<ParameterID>();
				selection.add(x.getIdentifier());
				if (gp != null)
		            selection.add(gp.getIdentifier());
			}
		}
		fParamSelect.setSelectedItems(selection);
	}
	
	public void notifyTransformApplied(List<ParameterID> ids) {
		// An empty list is ignored, so applying to nothing does not erase the remembered choice.
		if (!ids.isEmpty()) {
			kLastChosenApplyParameters.clear();
			kLastChosenApplyParameters.addAll(ids);
		}
	}

	public List<ParameterID> getSelected() {
		return fParamSelect.getSelectedItems();
	}


}
