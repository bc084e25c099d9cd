/*
 * Drives the algorithm chooser of the dimensionality reduction panel: it offers the registered
 * algorithm panel types, reports the current method, and on a new choice stores it and redoes the
 * dependent GUI state. Most of that state is reached through static fields of GeneralDRPanel.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.i18n.FJMessage;
import com.zaldaza.lib.i18n.TextPresentable;

import java.util.Arrays;
import java.util.List;

class GeneralDRPanelMethodComboCallback extends FJComboPopup<TextPresentable>.FJComboButtonCallback {

    final GeneralDRPanel parentRef;

    GeneralDRPanelMethodComboCallback(GeneralDRPanel parent,
                                final FJComboPopup<TextPresentable> popup) {
        // The superclass is an inner class of FJComboPopup, so its constructor needs an enclosing
        // popup instance, supplied by this qualified super call.
        popup.super();
        parentRef = parent;
    }

    @Override
    public void updateModel(TextPresentable o) throws NoSuchMethodException {
            // The run button ends up enabled only when the parameter constraints pass and, for a
            // tSNE panel, all its inputs validate; the info message and warnings appear only in
            // that case, while postUpdate and repacking always run.
            parentRef.methodSelected = o;
            parentRef.updateGUI(o);
            GeneralDRPanel.parameterSelectionControls.adjustAllGenesCheckbox();
            if (!GeneralDRPanel.constraintChecker.checkParametersConstraint()) {
                GeneralDRPanel.playButton.setEnabled(false);
            } else {
                boolean enableCalculate = true;
                if (GeneralDRPanel.algorithmPanel instanceof TSNEPanel) {
                    enableCalculate = ((TSNEPanel) GeneralDRPanel.algorithmPanel).validateAllTSNEInputs();
                }
                if (enableCalculate) {
                    MessagePanel.setMessage(FJMessage.Type.INFO, parentRef.getMessagePanelMessage());
                    GeneralDRPanel.appendCustomWarningMessages(GeneralDRPanel.drModel.getWarningMessages());
                }
                GeneralDRPanel.playButton.setEnabled(enableCalculate);
            }
            GeneralDRPanel.algorithmPanel.postUpdate();
            GeneralDRPanel.localPack();
    }

    @Override
    public TextPresentable getCurrentValue() throws NoSuchMethodException {
        return parentRef.methodSelected;
    }

    @Override
    public List<TextPresentable> getChoices() throws NoSuchMethodException {
        return Arrays.asList(DRAlgorithmRegister.AlgoPanelType.getEnumValues());
    }
}
