/*
 * Lays out one horizontal row: a label and a combo that chooses which parameter drives one of the
 * plot's coordinate slots. The combo's callback sends choices to setAxis and reads the current
 * choice from getAxis. Both go through the ThreeDController and the column id, which names the
 * slot in the controller's x/y/z index array. Subclasses override setAxis and getAxis to point the
 * same combo at other controller state while keeping this layout.
 */
package com.zaldaza.threeD.ui;

import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.threeD.ThreeDController;

import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;

public class AxisRowSelectorWidget extends Box
{
	private static final long serialVersionUID = 1L;
	private JLabel wLabel;
	/**
	 * Protected so subclasses can reach the axis combo; its choices are the ids array given to the
	 * constructor.
	 */
	protected FJComboPopup<ParameterID> wCombo;
	private ThreeDController ctl;
	/**
	 * Slot index used with getXYZindices and setXYZindex; the color subclass uses it to pick a
	 * color axis instead.
	 */
	private int colID;

	/**
	 * @return the combo
	 */
	public FJComboPopup<ParameterID> getCombo()
	{
		return wCombo;
	}

	public AxisRowSelectorWidget(final DictKey label, final ParameterID[] ids, int curselid, int colID, ActionCommand axisCommand, ThreeDController ctl)
	{
		super(BoxLayout.LINE_AXIS);
		this.ctl = ctl;
		this.colID = colID;
		
		wLabel = new FJLabel(label);
		wCombo = new FJComboPopup<ParameterID>(new FJAction(axisCommand), BoxConstants.COMBO150);
		wCombo.setCallback(wCombo.new FJComboButtonCallback()
		{
			
			public void updateModel(ParameterID selected) throws NoSuchMethodException
			{
				// Dispatches virtually, so an overriding subclass receives the choice.
				setAxis(selected);
			}
			
			public ParameterID getCurrentValue() throws NoSuchMethodException
			{
				return getAxis();
			}
			
			public List<ParameterID> getChoices() throws NoSuchMethodException
			{
				
				// Arrays.asList wraps the caller's array, so later writes to ids show up in the
				// choices.
				return Arrays.asList(ids);
			}
		});

		add(wLabel);
		add(wCombo);
		add(Box.createHorizontalStrut(10));
		add(Box.createHorizontalGlue());
	}

	protected void setAxis(ParameterID id)
	{
		// Converts the parameter to its position in the controller's axis list, then stores that
		// position in this row's slot.
		final int inx = getController().getIndexOfAxis(id);
		getController().setXYZindex(getColID(), inx);
	}
	


	public ParameterID getAxis()
	{
		int[] xyin = getController().getXYZindices();
		// Example: with indices {2, 0, 1} and colID 0, the parameter at axis position 2 is
		// returned.
		return ArrayUtil.get(getController().getAxisParams(), xyin[getColID()]);
	}

	/**
	 * @return the ctl
	 */
	public ThreeDController getController()
	{
		return ctl;
	}

	/**
	 * @return the colID
	 */
	public int getColID()
	{
		return colID;
	}

}
