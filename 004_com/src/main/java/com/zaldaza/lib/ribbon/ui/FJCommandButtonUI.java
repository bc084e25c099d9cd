/*
 * Restyles Flamingo command buttons. The renderer button gets a rounded body painter with a glow,
 * the default border becomes padding, and the foreground color can be overridden. A nested handler
 * maps mouse enter, exit, press and release onto a highlight tween; each tween step stores its
 * value in highlightLevel and repaints the button. Property changes other than "ancestor" drop the
 * stored idle and highlight images. captureUnstyledLook paints the inherited look into a
 * screen-compatible image.
 */
package com.zaldaza.lib.ribbon.ui;

import com.zaldaza.lib.graphics.BasicButtonBodyPainter;
import com.zaldaza.lib.graphics.GraphicsUtil;
import com.zaldaza.lib.gui.animation.DoubleTweener;
import com.zaldaza.lib.gui.animation.Easing;
import com.zaldaza.lib.gui.animation.Tweener;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

import org.pushingpixels.flamingo.internal.ui.common.BasicCommandButtonUI;

public class FJCommandButtonUI extends BasicCommandButtonUI
{
	/**
	 * Glow color handed to each renderer button's body painter.
	 */
	public static Color GLOW = new Color(0xFFFFFF);

	/**
	 * Both images are set to null together by the handler when a non-ancestor property changes.
	 */
	private GraphicsUtil.ScreenGraphicsWrapper idleStateImg;
	private GraphicsUtil.ScreenGraphicsWrapper highlightStateImg;

	private Handler handler = new Handler();
	/**
	 * Starts at 0.0 and reports every step to the handler's setCurrentValue.
	 */
	private DoubleTweener highlightTweener = new DoubleTweener(handler, 0.0);
	private float highlightLevel = 0;

	/**
	 * Null means the inherited foreground color is used.
	 */
	private Color overrideForegroundColor = null;

	public static ComponentUI createUI(JComponent uiComponent)
	{
		return new FJCommandButtonUI();
	}

	@Override
	protected void installListeners()
	{
		super.installListeners();
	}

	@Override
	protected void uninstallListeners()
	{
		super.uninstallListeners();
	}

	@Override
	protected FJCustomRenderButton createRendererButton()
	{
		FJCustomRenderButton rendererButton = new FJCustomRenderButton();
		BasicButtonBodyPainter basicRendererButtonBodyPainter = rendererButton.getPainter();
		basicRendererButtonBodyPainter.setCornerRadius(6);
		basicRendererButtonBodyPainter.setShadowRadius(1);
		basicRendererButtonBodyPainter.setGlowColor(GLOW);
		return rendererButton;
	}

	@Override
	protected void updateBorder()
	{
		Border border = commandButton.getBorder();
		// Only a missing or look-and-feel border is replaced, so a border set by the application
		// is kept; the padding is 4 on each side.
		if ((border == null) || (border instanceof UIResource))
		{
			SwingUtil.pad(commandButton, 4);
		}
	}

	@Override
	protected Color getForegroundColor(boolean sourceCommandButtonParentEnabled)
	{
		// Overrides the inherited color whenever one has been set, enabled or not.
		return overrideForegroundColor == null ? super.getForegroundColor(sourceCommandButtonParentEnabled) : overrideForegroundColor;
	}

	protected void setOverrideForegroundColor(Color overrideForegroundColor)
	{
		this.overrideForegroundColor = overrideForegroundColor;
	}

	/**
	 * Captures the command button on the screen.
	 *
	 * @param g         Screen graphics.
	 * @param component Command button.
	 * @param width     Component width.
	 * @param height    Component height.
	 * @return Screen-compatible buffered image that captures the unstyled look
	 * of the command button.
	 */
	protected GraphicsUtil.ScreenGraphicsWrapper captureUnstyledLook(Graphics2D g, JComponent component, int width, int height, float scaleFactor)
	{
		GraphicsUtil.ScreenGraphicsWrapper wrapper = GraphicsUtil.createRasterImageForDisplay(g, width, height, scaleFactor);
		Graphics2D img = wrapper.getGraphics();
		// The superclass paint draws the library's own look into the offscreen graphics, which are
		// then disposed.
		super.paint(img, component);
		img.dispose();

		return wrapper;
	}

	/**
	 * One instance serves as mouse listener, tween target and property listener, all sharing
	 * highlightLevel and the stored images.
	 */
	protected class Handler extends MouseAdapter implements Tweener.TweenHandler<Double>, PropertyChangeListener
	{
		@Override
		public void mouseEntered(MouseEvent e)
		{
			// Entering raises the highlight to full over 200 with an easing that slows near the
			// end.
			highlightTweener.tweenTo(1.0, 200, new Easing.QuadraticOut());
		}

		@Override
		public void mouseExited(MouseEvent e)
		{
			// Leaving fades the highlight to zero over a longer 500, so it decays slower than it
			// rises.
			highlightTweener.tweenTo(0.0, 500, new Easing.CubicOut());
		}

		@Override
		public void mousePressed(MouseEvent e)
		{
			// Pressing dips quickly to 0.3, and releasing restores full highlight.
			highlightTweener.tweenTo(0.3, 60, new Easing.Linear());
		}

		@Override
		public void mouseReleased(MouseEvent e)
		{
			highlightTweener.tweenTo(1.0, 340, new Easing.QuadraticOut());
		}

		@Override
		public void setCurrentValue(Double value)
		{
			highlightLevel = value.floatValue();
			commandButton.repaint();
		}

		@Override
		public void propertyChange(PropertyChangeEvent evt)
		{
			if ("ancestor".equals(evt.getPropertyName()))
			{
				// Ancestor changes keep the stored images; any other property clears both.
				return;
			}
			idleStateImg = highlightStateImg = null;
		}
	}
}
