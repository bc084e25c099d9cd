/*
 * A compact command button that runs the action it wraps, paints itself at half opacity when
 * disabled, adds minimum and maximum pinned percentages to its rich tooltip footer, and can pulse
 * a warning-coloured border. The percentages come from setPinnedEvents and read 0 until it is
 * called. animateBorderStart and animateBorderStop share the animator and border fields, and
 * stopping swaps in a freshly built border. adjust enables the button only when a state value is
 * given.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.view;

import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.i18n.FormatKey;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;

import org.jdesktop.animation.timing.Animator;
import org.jdesktop.animation.timing.interpolation.PropertySetter;
import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.RichTooltip;

public class TransformButton extends FJCommandButton {
	private static final long serialVersionUID = 1L;
	static Dimension SQ20 = new Dimension(20, 20);
	private final FJAction fAction;
	private Animator borderAnimator;
	private Borders.PulsatingBorder animatedBorder;
	/**
	 * Whole-number percentages, already rounded by setPinnedEvents.
	 */
	int percentPinnedMin;// %
	int percentPinnedMax;// %
	private boolean fUsePivotMinMaxMessage = false;

	public static final FormatKey EVENTS_MIN = new FormatKey("gw.gates.panel.min");
	public static final FormatKey PARAMS_MIN = new FormatKey("gw.gates.panel.min.pivot");
	public static final FormatKey EVENTS_MAX = new FormatKey("gw.gates.panel.max");
	public static final FormatKey PARAMS_MAX = new FormatKey("gw.gates.panel.max.pivot");

	public static final Composite DISABLED_COMPOSITE = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f);

	public @Override
	void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		// Setting the composite before super.paint makes the border, content and children all draw
		// at 50% alpha.
		if (!isEnabled())
			g2.setComposite(DISABLED_COMPOSITE);
		super.paint(g);
	}

	public TransformButton(FJAction action) {
		super(action, CommandButtonDisplayState.SMALL);

		fAction = action;
		addActionListener(action);
		setVisible(true);
		setOpaque(false);
		setHorizontalAlignment(SwingConstants.LEFT);
		initAnimatedBorder();
	}

	public void setPinnedEvents(double minPinnedPercent, double maxPinnedPercent, boolean pivotDataSource) {
		// Adds half a percent and then truncates, which rounds non-negative fractions to the
		// nearest whole percent, e.g. 0.456 gives 46.1 and then 46.
		percentPinnedMin = (int) (100 * (minPinnedPercent + .005));
		percentPinnedMax = (int) (100 * (maxPinnedPercent + .005));
		fUsePivotMinMaxMessage = pivotDataSource;
	}

	public @Override
	RichTooltip getRichTooltip(MouseEvent e) {
		RichTooltip richToolTip = super.getRichTooltip(e);
		// Only the first description section of the inherited tooltip is kept, so that tooltip
		// must have at least one section or get(0) throws.
		RichTooltip s = new RichTooltip(richToolTip.getTitle(), richToolTip.getDescriptionSections().get(0));
		s.setMainImage(richToolTip.getMainImage());
		s.addFooterSection(fUsePivotMinMaxMessage ? PARAMS_MIN.format(percentPinnedMin) : EVENTS_MIN.format(percentPinnedMin));
		s.addFooterSection(fUsePivotMinMaxMessage ? PARAMS_MAX.format(percentPinnedMax) : EVENTS_MAX.format(percentPinnedMax));
		return s;
	}

	private void initAnimatedBorder() {
		animatedBorder = Borders.makePulsatingBorder(this, AbstractGraphContainer.WARNING_COLOR, 2.0f, new Insets(4, 4, 2, 2));
		// The lowered bevel sits outside the pulsating border.
		CompoundBorder cb = new CompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.darkGray, Color.gray), animatedBorder);
		setBorder(cb);
	}

	public void animateBorderStart() {
		// Stopping first keeps two animators from driving the same border.
		animateBorderStop();// stops a running animation
		PropertySetter ps = new PropertySetter(animatedBorder, "thicknessFactor", 0f, 1f);
		// Each pass lasts 900 ms; a repeat count of -1 runs until stopped, and REVERSE swings
		// thicknessFactor from 0 to 1 and back.
		borderAnimator = new Animator(900, -1, Animator.RepeatBehavior.REVERSE, ps);
		borderAnimator.start();
	}

	public void animateBorderStop() {
		if ((borderAnimator != null) && borderAnimator.isRunning()) {
			borderAnimator.stop();
			// The stopped border keeps whatever thickness it last reached, so it is replaced by a
			// new one.
			initAnimatedBorder();
		}
	}

	@Override
	public FJAction getAction() {
		return fAction;
	}

	public void adjust(Object stateValue, String iconName) {
		if (stateValue != null) {
			activate();
		} else {
			deactivate();
		}
	}

	private void activate() {
		setEnabled(true);
	}

	private void deactivate() {
		setEnabled(false);
	}
}
