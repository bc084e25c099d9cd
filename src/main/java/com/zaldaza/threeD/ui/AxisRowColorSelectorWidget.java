/*
 * Extends the axis row with a second combo that picks the gradient of one color axis, and points
 * the row's axis combo at that color axis instead of the x/y/z index array. The column id given to
 * the constructor selects which color axis the controller returns. Both combos read their current
 * value from the controller through the callbacks rather than keeping a copy. Choosing a gradient
 * or an axis writes into the ColorAxis object and then asks the controller to redraw the plot.
 */
package com.zaldaza.threeD.ui;

import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.threeD.ColorAxis;
import com.zaldaza.threeD.ThreeDController;
import com.zaldaza.threeD.ThreeDDataModel;
import com.zaldaza.threeD.ThreeDGradient;

import java.util.Arrays;
import java.util.List;

import javax.swing.Box;

public class AxisRowColorSelectorWidget extends AxisRowSelectorWidget
{

	/**
	 * Gradient chooser, added after the inherited label, axis combo, strut and glue, so it sits to
	 * their right.
	 */
	private FJComboPopup<ThreeDGradient> wColSel;

	/**
	 * @return the colorCombo
	 */
	public FJComboPopup<ThreeDGradient> getColorCombo()
	{
		return wColSel;
	}

	public AxisRowColorSelectorWidget(final DictKey label, ParameterID[] ids, int curselid, int colID, ActionCommand axisCommand, ActionCommand colorCommand, boolean canCreate, ThreeDController ctl)
	{
		// The superclass callbacks call the overridden setAxis and getAxis below, so the inherited
		// axis combo edits the color axis.
		super(label, ids, curselid, colID, axisCommand, ctl);

		wColSel = new FJComboPopup<ThreeDGradient>(new FJAction(colorCommand), BoxConstants.COMBO150);
		wColSel.setCallback(wColSel.new FJComboButtonCallback()
		{
			public void updateModel(ThreeDGradient selected) throws NoSuchMethodException
			{
				// The color axis is looked up at call time; if the controller has none for this
				// column, the choice is dropped and no redraw happens.
				ColorAxis ca = getController().getColorAxis(getColID());
				if (ca != null)
				{
					ca.setGrad(selected);
					getController().updatePlot();
				}
			}
			
			public ThreeDGradient getCurrentValue() throws NoSuchMethodException
			{
				ColorAxis ca = getController().getColorAxis(getColID());
				// Returns null when no color axis exists for this column.
				return ca == null ? null : ca.getGrad();
			}
			
			public List<ThreeDGradient> getChoices() throws NoSuchMethodException
			{
				
				// Choices are the fixed default gradient array, the same list for every column.
				return Arrays.asList(ThreeDDataModel.DEFAULT_GRADIENTS);
			}
		});

		add(Box.createHorizontalStrut(10));
		add(wColSel);
		add(Box.createHorizontalGlue());
	}

	@Override
	protected void setAxis(ParameterID id)
	{
		ThreeDController controller = getController();
		// The chosen parameter becomes its index among the controller's axes, and the color axis
		// stores that index, not the ParameterID.
		final int inx = controller.getIndexOfAxis(id);
		ColorAxis ca = controller.getColorAxis(getColID());
		ca.setAxis(inx);
		controller.updatePlot();
	}

	
	@Override
	public ParameterID getAxis()
	{
		// With a maximum below 1 there are no color axes, so null is returned before any lookup.
		if (getController().getColorAxisMax() < 1)
			return null;
		ColorAxis ca = getController().getColorAxis(getColID());
		final int inx = ca.getAxis();
		// Maps the stored index back through the controller's axis parameter array.
		return ArrayUtil.get(getController().getAxisParams(), inx);
	}

}
