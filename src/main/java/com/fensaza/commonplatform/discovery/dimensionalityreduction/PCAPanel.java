/*
 * Builds the PCA settings panel of the dimensionality reduction wizard and moves values between
 * its widgets and a PCAModel. The constructor creates the model, hands it to the shared drModel,
 * builds the widgets and fills them with defaults. updateMethodModel copies the widgets into a
 * model and clamps the counts to the field's current maximum. restorePreviousInputSetting copies
 * the model back into the widgets, and adjustGUIForTotalEventsCount shrinks that maximum to fit
 * the event count.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButtonGroup;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.FJMessage;

import java.awt.GridLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JTextField;

public class PCAPanel extends AbstractDimensionalityReductionPanel {
    private static final long serialVersionUID = -159217562389556327L;
    /**
     * The component-count field uses the floor of 3 that adjustGUIForTotalEventsCount keeps and
     * the default 25 that resetToDefaults writes; the oversampling field matches the 0 to 1000
     * range in its label's tooltip and the default 200.
     */
    private RangedIntegerTextField pcsNumRIField = createRangedIntegerTextField(3, 1000, 25);
    private RangedIntegerTextField oversamplingRIField = createRangedIntegerTextField(0, 1000, 200);
    private FJRadioButton deterministicRadioButton, randomRadioButton;

    public PCAPanel(GeneralDRModel drModel) {
        super(drModel);
        
        // The model is registered with drModel before the widgets exist. resetToDefaults must run
        // after makeWizardPanel, because the radio buttons are only created there.
        this.methodModel = new PCAModel();
        this.drModel.setMethodModel(this.methodModel);
        makeWizardPanel();
        resetToDefaults();
    }

    protected void makeWizardPanel() {
        setLayout(new GridLayout(-1, 1));
        
        FJLabel pcsNumLabel = new FJLabel("# of Principal Components:");
        pcsNumLabel.setToolTipText("How many principal components to calculate.");
        
        FJLabel oversamplingLabel = new FJLabel("Oversampling:");
        oversamplingLabel.setToolTipText("How many additional principal components to calculate and discard in order to improve the quality of the results much to oversample any principal components to calculate [0 - 1000].");
        
        Box pcsNumHbox = SwingUtil.hbox();
        pcsNumHbox.add(Box.createRigidArea(BoxConstants.SPACE10));
        pcsNumHbox.add(pcsNumLabel);
        pcsNumHbox.add(Box.createRigidArea(BoxConstants.SPACE10));
        pcsNumHbox.add(pcsNumRIField);
        // Leaving the field rechecks the play button and appends any warnings drModel reports to
        // the message panel.
        pcsNumRIField.addFocusListener(new FocusListener() {
            public void focusLost(FocusEvent e) {
                GeneralDRPanel.decidePlayButtonValidity();
                if (drModel.getWarningMessages().length > 0)
                    appendCustomWarningMessages(drModel.getWarningMessages());
                else
                    GeneralDRPanel.decidePlayButtonValidity();
            }
            
            public void focusGained(FocusEvent e) {
                onFocusGained(e);
            }            
        });
        
        pcsNumHbox.add(Box.createRigidArea(BoxConstants.SPACE10));
        
        // Initiation: Deterministic, Random
        deterministicRadioButton = new FJRadioButton("Deterministic");
        randomRadioButton = new FJRadioButton("Random");
        FJButtonGroup initButtonGroup = new FJButtonGroup(deterministicRadioButton, randomRadioButton);
        deterministicRadioButton.setSelected(true);
        
        FJLabel initiationLabel = new FJLabel("Initialization:  ");
        Box initiationHbox = SwingUtil.hbox();
        initiationHbox.add(Box.createRigidArea(BoxConstants.SPACE10));
        initiationHbox.add(initiationLabel);
        initiationHbox.add(Box.createRigidArea(BoxConstants.SPACE10));
        initiationHbox.add(deterministicRadioButton);
        initiationHbox.add(Box.createRigidArea(BoxConstants.SPACE10));
        initiationHbox.add(randomRadioButton);
        
        // This vertical BoxLayout replaces the GridLayout set above, so the rows stack from top to
        // bottom.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(pcsNumHbox);
        pcsNumHbox.add(Box.createRigidArea(BoxConstants.SPACE10));
        
        setBorder(BorderFactory.createEmptyBorder(8, 4, 8, 4));
        add(initiationHbox);
    }

    /**
     * Each string becomes its own warning entry, in array order.
     */
    public static void appendCustomWarningMessages(String[] customWarningMessages) {
        for (String customWarningMessage: customWarningMessages) {
            MessagePanel.appendMessage(FJMessage.Type.WARNING, customWarningMessage, true);
        }
    }

    /**
     * Selects the whole text so that typing replaces the old value; the event source must be a
     * JTextField.
     */
    private void onFocusGained(FocusEvent e) {
        JTextField field = (JTextField) e.getSource();
        String text = field.getText();
        field.setSelectionStart(0);
        field.setSelectionEnd(text.length());
    }

    protected String getRunPrefixName() {
        return "PCA_Run";
    }

    protected String getMethodName() {
        return "PCA";
    }

    /**
     * Also called by the constructor once the widgets exist.
     */
    public void resetToDefaults() {
        pcsNumRIField.setInt(25);
        oversamplingRIField.setInt(200);
        deterministicRadioButton.setSelected(true);
    }
    
    public void updateMethodModel() {
        updateMethodModel(this.methodModel);
    }

    /**
     * Arguments that are not a PCAModel are ignored. With a maximum of 100, 120 components become
     * 100 and oversampling 200 becomes 0. With a maximum of 1000, 900 components cut oversampling
     * to 100. The component count is clamped first, so the clamp never makes oversampling
     * negative. An initiation flag of true means Deterministic.
     */
    public void updateMethodModel(AbstractDRModel methodModel_) {
        if (methodModel_ instanceof PCAModel) {
            PCAModel pcaModel = (PCAModel)methodModel_;
            int pcsNum = pcsNumRIField.getInt();
            int maxPcs = (int)pcsNumRIField.getMax();
            int oversampling = oversamplingRIField.getInt();
            
            if (pcsNum > maxPcs)
                pcsNum = maxPcs;
            if (pcsNum+oversampling > maxPcs)
                oversampling = maxPcs-pcsNum;
            pcaModel.setPcsNum(pcsNum);
            pcaModel.setOversampling(oversampling);
            pcaModel.setInitiation(deterministicRadioButton.isSelected());
        }
    }
    
    /**
     * Reads this panel's own methodModel, the one registered in the constructor, and selects the
     * radio button that matches its initiation flag.
     */
    public void restorePreviousInputSetting() {
        if (methodModel instanceof PCAModel) {
            PCAModel pcaModel = (PCAModel)methodModel;
            pcsNumRIField.setInt(pcaModel.getPcsNum());
            oversamplingRIField.setInt(pcaModel.getOversampling());
            if (pcaModel.getInitiation())
                deterministicRadioButton.setSelected(true);
            else
                randomRadioButton.setSelected(true);
        }
    }
    
    public void adjustGUIForTotalEventsCount(int eventsTotalCount) {
        // 90% of the events, rounded up, capped at 1000 and raised to at least 3: 50 events give
        // 45, 2 events give 2 then 3, and 5000 events give 1000.
        int pcsMax = (int)Math.min(Math.ceil(eventsTotalCount*0.9), 1000);
        if (pcsMax < 3)
            pcsMax = 3;
        int oldPcValue = pcsNumRIField.getInt();
        
        pcsNumRIField.setMax(pcsMax);
        // Only a value above the new maximum is lowered; the oversampling field is left alone.
        if (oldPcValue > pcsMax)
            pcsNumRIField.setInt(pcsMax);
        
        String tooltip = "How many principal components to calculate [3 - "+pcsMax+"].";
        pcsNumRIField.setToolTipText(tooltip);
    }
}
