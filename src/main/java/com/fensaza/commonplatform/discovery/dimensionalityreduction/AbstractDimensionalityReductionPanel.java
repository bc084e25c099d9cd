package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJPanel;

import java.awt.Dimension;

/**
 * Base panel presenting and updating the settings of one dimensionality reduction method.
 */
public abstract class AbstractDimensionalityReductionPanel extends FJPanel
{
	private static final long serialVersionUID = -3902520701535259687L;
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//	 									FIELDS
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	protected AbstractDRModel methodModel;
	protected GeneralDRModel drModel;

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//	 								CONSTRUCTOR & PANEL BUILDING
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor implementations should start with a call to super();
	 * Subsequent calls to the input setup methods will initialize values in the GUI
	 */
	public AbstractDimensionalityReductionPanel(GeneralDRModel model)
	{
		setDRModel(model);
	}
	protected abstract void makeWizardPanel();

	public abstract void resetToDefaults();
	protected abstract String getMethodName();
	protected abstract String getRunPrefixName();

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//	 							   Setup from a DRModel
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Initialize the panel with the provided model
	 */
	public void initializePanelData(GeneralDRModel model)
	{
		setDRModel(model);
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//	 							   Updates to the DRAlgModel
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Updates the DRAlgModel with the data found in the the GUI.
	 */
	public abstract void updateMethodModel();

	/**
	 * Update the provided DRAlgModel with the data found in the the GUI.
	 * This method should be used when the panel receives an external method model
	 */
	public abstract void updateMethodModel(AbstractDRModel model);

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//	 								   Handle Restoration
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public abstract void restorePreviousInputSetting();

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//	 								   Getters and Setters
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public GeneralDRModel getDRModel() {
        return drModel;
    }
    public void setDRModel(GeneralDRModel drModel) {
        this.drModel = drModel;
    }

	public AbstractDRModel getMethodModel() {
		return methodModel;
	}
	public void setMethodModel(AbstractDRModel methodModel) {
		this.methodModel = methodModel;
	}

	public static RangedIntegerTextField createRangedIntegerTextField(int min,int max,int val){
		RangedIntegerTextField textfield = new RangedIntegerTextField(min,max, new Dimension(50, 20));
		textfield.setInt(val);
		return textfield;
	}

	public void postUpdate() {
		// optional overrides
	}

}
