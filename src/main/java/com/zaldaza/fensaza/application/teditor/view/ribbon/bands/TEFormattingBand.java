/*
 * Shows three column formats (heat map, standard deviation and expected range) as grouped toggle
 * buttons, plus a combo box of expected-range names. install copies a column's format flags into
 * the buttons. extract reads the buttons back into a ColumnSpec. adjust calls install and then
 * sets the enabled state of the three actions and the combo box. extract ends by calling adjust,
 * so the enabled state follows whether the editor has selections.
 */
package com.zaldaza.fensaza.application.teditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.actions.TEActionManager;
import com.zaldaza.fensaza.application.teditor.actions.TECommand;
import com.zaldaza.fensaza.application.teditor.view.ribbon.TERibbonBand;
import com.zaldaza.fensaza.application.teditor.view.ribbon.TERibbonCommand;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.ribbon.view.FJCommandToggleButton;

import javax.swing.JLabel;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.CommandToggleButtonGroup;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;

public class TEFormattingBand extends TERibbonBand {

	private static final long serialVersionUID = 1L;

	TEActionManager mgr;
	/**
	 * The combo box is given the same FORMATEXPECTEDRANGE action as bRange, so picking a range
	 * name and toggling the range button run through one action.
	 */
	FJComboBox rangesCB;

	FJCommandToggleButton bHeat, bStdDev, bRange;
	
	public TEFormattingBand(TERibbonCommand.Band band, TERibbonCommand.Task task, SWorkspace workspace,
			TEditor teditor) {
		super(band, task, workspace, teditor);

		mgr = teditor.getActionManager();

		String names[] = teditor.getPrefs().getExpectedRangeNames();
		rangesCB = new FJComboBox(names);
		rangesCB.setAction(mgr.get(TECommand.FORMATEXPECTEDRANGE));

		FJCommandToggleButton[] buttons = {
				bHeat = new FJCommandToggleButton(
						mgr.get(TECommand.FORMATHEATMAP)),
				bStdDev = new FJCommandToggleButton(
						mgr.get(TECommand.FORMATSTDEV)),
				bRange = new FJCommandToggleButton(
						mgr.get(TECommand.FORMATEXPECTEDRANGE)), };
		// All three buttons go into one toggle group, which keeps at most one format selected at a
		// time.
		CommandToggleButtonGroup group = new CommandToggleButtonGroup();

		for (FJCommandToggleButton butn : buttons) {
			butn.setDisplayState(CommandButtonDisplayState.MEDIUM);
			butn.setVGapScaleFactor(0.5);
			/*
			 * Make the buttons less tall.
			 */
			group.add(butn);
			loadButton(butn, butn.getAction(), this, false);

			addRibbonComponent(new JRibbonComponent(butn));
		}

		// Spacers to make the combo box line up with the buttons
		addRibbonComponent(new JRibbonComponent(new JLabel()));
		addRibbonComponent(new JRibbonComponent(new JLabel()));

		addRibbonComponent(new JRibbonComponent(rangesCB));

		// The band starts with every format off and with all three actions and the combo box
		// disabled, until a caller passes real values.
		adjust(false, null, false, false);

	}

	private void off() {
		bHeat.getActionModel().setSelected(false);
		bStdDev.getActionModel().setSelected(false);
		bRange.getActionModel().setSelected(false);
	}

	public void adjust(boolean enable, String range, boolean heat, boolean sd) {

		install(heat, sd, range);

		mgr.get(TECommand.FORMATEXPECTEDRANGE).setEnabled(enable);
		mgr.get(TECommand.FORMATHEATMAP).setEnabled(enable);
		mgr.get(TECommand.FORMATSTDEV).setEnabled(enable);
		// The combo box is enabled only when enable is true and the range button is selected. For
		// example, adjust(true, null, true, false) selects heat map and leaves the combo box
		// disabled.
		rangesCB.setEnabled(enable
				&& bRange.getActionModel().isSelected());

	}

	

	public void install(boolean heat, boolean sd, String range) {
		// Heat map takes precedence over standard deviation, and standard deviation over range, so
		// install(false, true, "Normal") selects standard deviation and ignores the name. Only
		// when a null or empty range follows two false flags does off() clear all three buttons.
		if (heat)
			bHeat.getActionModel().setSelected(true);
		else if (sd)
			bStdDev.getActionModel().setSelected(true);
		else if (range != null && range.length() > 0) {
			bRange.getActionModel().setSelected(true);
			// The names are reloaded from the preferences before the selection is made, so the
			// list reflects the current preferences rather than those read at construction.
			rangesCB
			.populate(fTEditor.getPrefs().getExpectedRangeNames());
			rangesCB.setSelectedItem(range);
		} else
			off();

	}

	/**
	 * Install the current selections into the column spec
	 * 
	 * @param spec
	 *            the column specification to set format properties into
	 */
	public void extract(ColumnSpec spec) {
		boolean heat = bHeat.getActionModel().isSelected();
		boolean stdDev = bStdDev.getActionModel().isSelected();
		boolean range = bRange.getActionModel().isSelected();

		spec.setHeatMap(heat);
		spec.setStdDevFormat(stdDev);
		// When the range button is off, the spec gets a null expected range, which install later
		// treats as having no range.
		String name = range ? rangesCB.getSelectedItem().toString()
				: null;
		spec.setExpectedRange(name);

		adjust(fTEditor.hasSelections(), name, heat, stdDev);
	}
	
}
