/*
 * Wraps a 0 to 100 JSlider built by GuiFactory and turns its changes into calls of the given
 * FJAction. The listener ignores changes while the knob is still being dragged, then fires the
 * action with an ActionEvent whose source is the slider and whose command is the action's command.
 * Values go in and out as fractions of the range.
 */
package com.zaldaza.threeD.ui;

import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.numeric.MathUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SliderWidget
{

	public JSlider getSlider()
	{
		return slider;
	}

	private final JSlider slider;

	protected FJAction sliderAction;

	/**
	 * Upper end of the slider range; the lower end is 0.
	 */
	public static final int SLIDER_MAX = 100;

	public SliderWidget(final FJAction sliderAction)
	{
		super();
		this.slider = GuiFactory.makeSlider(sliderAction.getActionCmd(), 0, SLIDER_MAX, 0, new ChangeListener()
		{

			@Override
			public void stateChanged(ChangeEvent e)
			{
				JSlider source = (JSlider) e.getSource();
				if (!source.getValueIsAdjusting())
				{
					// Fake my actionEvent.
					ActionEvent ae = new ActionEvent(slider, 0, sliderAction.getActionCmd());
					// A programmatic setValue is not adjusting, so setNormalizedValue fires the
					// action too.
					sliderAction.actionPerformed(ae);
				}
			}

		});
		slider.setOpaque(false);
		slider.setMajorTickSpacing(10);
		slider.setMinorTickSpacing(5);
		slider.setPaintTicks(true);
		// Lets layouts stretch the slider horizontally without limit.
		SwingUtil.setMaximumWidth(Short.MAX_VALUE, new Component[]{slider});
	}

	public void setEnabled(boolean b)
	{
		slider.setEnabled(b);
	}

	public void setNormalizedValue(double nf)
	{
		nf = MathUtil.pin(nf, 0.0, 1.0);
		// Input is pinned to [0, 1] first. Example: 0.37 on 0..100 gives 37, and the cast
		// truncates, so 0.379 also gives 37.
		slider.setValue((int) (slider.getMinimum() + (slider.getMaximum() - slider.getMinimum()) * (nf)));
	}

	public float getNormalizedValue()
	{
		// Divides by the maximum alone, which equals the fraction because the minimum is 0; value
		// 37 gives 0.37.
		return (float) slider.getValue() / slider.getMaximum();
	}
}
