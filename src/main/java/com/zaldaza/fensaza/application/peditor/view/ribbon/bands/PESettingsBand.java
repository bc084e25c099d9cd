/*
 * Builds a band of four toggle buttons for plate display settings and keeps each button's toggled
 * state in step with the plate shown in the editor. Each button is paired with a listener
 * registered on the editor. The listener reads one boolean flag from the plate, once when it is
 * created for the current plate and again whenever the editor reports a template change.
 */
package com.zaldaza.fensaza.application.peditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.peditor.PEActionManager;
import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.application.peditor.view.PECommand;
import com.zaldaza.fensaza.application.peditor.view.PlateModel;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonBand;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.explorer.TemplateChangeEvent;
import com.zaldaza.lib.explorer.TemplateChangeListener;
import com.zaldaza.lib.ribbon.view.FJCommandToggleButton;

public class PESettingsBand extends PERibbonBand
{
	private static final long serialVersionUID = 1L;

	public PESettingsBand(PERibbonCommand.Task inTask, PERibbonCommand.Band inBand, SWorkspace inWorkspace, PlateEditor inEditor)
	{
		super(inBand, inTask, inWorkspace, inEditor);
		PEActionManager am = inEditor.getActionManager();

		// Without an action manager, no buttons are added and no listeners are registered, so the
		// band stays empty.
		if (am == null)
			return;

        FJCommandToggleButton btn;
        btn = addCommandToggleButtonAction(am.get(PECommand.SHOWNENTRIES), this);
		// The button has to exist before its listener is built, because the listener's constructor
		// sets the button's initial toggled state straight away.
		fPlateEditor.addTemplateChangeListener(new PETemplateBoundToggleButtonListener(btn)
		{
			public boolean isEnabled(PlateModel inPlate)
			{
				return inPlate.getShowNEntries();
			}
		});
		btn = addCommandToggleButtonAction(am.get(PECommand.PEHEATMAP), this);
		fPlateEditor.addTemplateChangeListener(new PETemplateBoundToggleButtonListener(btn)
		{
			public boolean isEnabled(PlateModel inPlate)
			{
				return inPlate.getPEHeatMap();
			}
		});
		btn = addCommandToggleButtonAction(am.get(PECommand.PETHICK), this);
		fPlateEditor.addTemplateChangeListener(new PETemplateBoundToggleButtonListener(btn)
		{
			public boolean isEnabled(PlateModel inPlate)
			{
				return inPlate.getPEThickBorders();
			}
		});
		btn = addCommandToggleButtonAction(am.get(PECommand.PEENUM), this);
		fPlateEditor.addTemplateChangeListener(new PETemplateBoundToggleButtonListener(btn)
		{
			public boolean isEnabled(PlateModel inPlate)
			{
				return inPlate.getPEShowEnums();
			}
		});
	}

	/**
	 * This is an inner class rather than a static one, so it can read the editor field inherited
	 * from the band. Each subclass supplies only which plate flag its button mirrors.
	 */
	private abstract class PETemplateBoundToggleButtonListener implements TemplateChangeListener
	{
		FJCommandToggleButton fBtn;

		private PETemplateBoundToggleButtonListener(FJCommandToggleButton inBtn)
		{
			fBtn = inBtn;
			// The abstract isEnabled is called from the constructor. This works because each
			// anonymous subclass reads only its argument and no fields of its own.
			fBtn.setToggled(isEnabled(fPlateEditor.getCurPlate()));
		}

		abstract public boolean isEnabled(PlateModel plate);

		public void templateChanged(TemplateChangeEvent event)
		{
			// The new template is cast to PlateModel, so every event this listener receives must
			// carry a plate as its new template.
			fBtn.setToggled(isEnabled((PlateModel) event.getNewTemplate()));
		}
	}
}
