/*
 * Checks that the model has at least three selected genes or analytical parameters, depending on
 * its mode, and posts an error to the message panel when fewer are selected.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.zaldaza.fensaza.dialogs.export.ParameterSelectorModelInterface;
import com.zaldaza.lib.i18n.FJMessage;

public class DRConstraints {

	private ParameterSelectorModelInterface constraintModel;
	
	public DRConstraints(ParameterSelectorModelInterface inConstraintModel) {
		constraintModel = inConstraintModel;
	}
	
	/* ensure that three parameters have been selected */
	public boolean checkParametersConstraint() {
		int parameterCount = 0;
		
		// A null selection fails without showing any message.
		if(constraintModel.isGeneMode()) {
			if(constraintModel.getSelectedGenes() == null) {
				return false;
			}
			int selectedGenes = constraintModel.getSelectedGenes().size();
			parameterCount = selectedGenes;
		}
		else {
			if(constraintModel.getSelectedAnalyticalParams() == null) {
				return false;
			}
			int selectedParameters = constraintModel.getSelectedAnalyticalParams().size();
			parameterCount = selectedParameters;
		}
		
		if(parameterCount < 3) {	
			// The text includes the active panel's presentation string, so GeneralDRPanel must
			// have an active panel when this branch runs.
			showCustomErrorMessage("<html>-&nbsp;You must select at least&nbsp;3"
					+"&nbsp;parameters to run&nbsp;"+GeneralDRPanel.getActivePanel().getPresentationString()+".");
			return false;
		}
		 
		return true;
	}
	
	public void showCustomErrorMessage(String s) {
		MessagePanel.setMessage(FJMessage.Type.ERROR, s);
	}
}
