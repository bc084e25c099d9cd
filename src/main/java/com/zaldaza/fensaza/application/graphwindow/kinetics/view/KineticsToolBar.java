/*
 * Tool bar for the kinetics window. It holds a group of two editor tools, arrow and timeslice,
 * then a gap, a button that creates several slices and a toggle for automatic slicing, all taken
 * from the controller's editor and action manager. A range tool request is narrowed to the
 * timeslice tool, and adjustButtons syncs the toggle with the controller's state.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.view;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;
import com.zaldaza.fensaza.application.graphwindow.kinetics.actions.KinActionManager;
import com.zaldaza.fensaza.application.graphwindow.kinetics.actions.KinCommand;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.actions.FJSetToolAction;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJToolBar;
import com.zaldaza.lib.ribbon.view.FJCommandToggleButton;

import java.util.Arrays;

import javax.swing.Box;

public class KineticsToolBar extends FJToolBar implements StringDefs {
	private static final long serialVersionUID = 1L;
	KineticsController kineticsController;

	public KineticsToolBar(KineticsController kin) {
		kineticsController = kin;
		defineButtons();
		setBorder(null);
		setOpaque(false);
	}

	@Override
	public void setTool(Tool tool) {
		// Range is not in this bar's tool group, so it is shown as the timeslice tool.
		if (tool == Tool.RANGE) {
			tool = Tool.TIMESLICE;
		}
		super.setTool(tool);
	}

	/**
	 * Set by defineButtons. adjustButtons reads it, so adjustButtons must not run before the
	 * buttons have been defined, which the constructor does.
	 */
	FJCommandToggleButton bAuto;

	public void defineButtons() {
		Editor e = kineticsController.getEditor();
		KinActionManager m = kineticsController.getActionManager();
		makeToolGroup(Arrays.asList(new FJSetToolAction(Tool.ARROW, e),
				new FJSetToolAction(Tool.TIMESLICE, e))
		);
		add(Box.createRigidArea(BoxConstants.SPACE20));
		addActionButton(m.get(KinCommand.CREATEMULTISLICE));
		bAuto = addToggleButton(m.get(KinCommand.TOGGLEAUTOSLICE));

	}

	public void adjustButtons() {
		bAuto.setToggled(kineticsController.isAutoTimeslices());
	}

}
