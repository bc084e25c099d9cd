/*
 * A small command button bound to a transform action that draws itself half transparent when
 * disabled and adds pinned-event percentages to its rich tooltip. It can also run a pulsing border
 * in the warning color. adjust() enables the button only for a non-null parameter that reports it
 * can use the button. animateBorderStart() first stops any running animation and then starts a new
 * animator, while animateBorderStop() ends it and rebuilds the border.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.view;

import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.core.GParameter;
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

/**
 * User interface component to toggle transform.
 */
public class TransformButton extends FJCommandButton {

    private static final long serialVersionUID = 1L;

    static Dimension SQ20 = new Dimension(20, 20);

	private final FJAction fAction;
    private Animator borderAnimator;
    private Borders.PulsatingBorder animatedBorder;
    int percentPinnedMin;
    int percentPinnedMax;

    public static final FormatKey EVENTS_MIN = new FormatKey("gw.gates.panel.min");
    public static final FormatKey EVENTS_MAX = new FormatKey("gw.gates.panel.max");


    public TransformButton(FJAction action) {
		super(action, CommandButtonDisplayState.SMALL);
		fAction = action;
		// Adds the action as an explicit action listener, on top of handing it to the superclass
		// constructor.
		addActionListener(action);
		setVisible(true);
		setOpaque(false);
        setHorizontalAlignment(SwingConstants.LEFT);
        initAnimatedBorder();
	}

    public static final Composite DISABLED_COMPOSITE = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f);

    @Override
    public void paint(Graphics graphics) {
        Graphics2D g2 = (Graphics2D) graphics;

        // Draw semi-transparent when disabled.
        if (!isEnabled()) {
            // Sets 50% source-over alpha on the graphics object before the superclass paints, so
            // the whole button appears faded.
            g2.setComposite(DISABLED_COMPOSITE);
        }
        super.paint(g2);
    }

    public void setPinnedEvents(double min, double max) {
        // Converts fractions to whole percents, and adding 0.005 before truncating rounds to the
        // nearest percent; for example, 0.337 becomes 100 * 0.342 = 34.2, which is stored as 34.
        percentPinnedMin = (int) (100.0 * (min + 0.005));
        percentPinnedMax = (int) (100.0 * (max + 0.005));
    }

    @Override
    public RichTooltip getRichTooltip(MouseEvent e) {
        RichTooltip tip = super.getRichTooltip(e);
        // Builds a copy that keeps the title, the first description section and the main image, so
        // the base tooltip must have at least one description section.
        RichTooltip newTip = new RichTooltip(tip.getTitle(), tip.getDescriptionSections().get(0));
        newTip.setMainImage(tip.getMainImage());

        newTip.addFooterSection(EVENTS_MIN.format(percentPinnedMin));
        newTip.addFooterSection(EVENTS_MAX.format(percentPinnedMax));

        return newTip;
    }

    // Here comes code to animate the border around this button.
    private void initAnimatedBorder() {
        animatedBorder = Borders.makePulsatingBorder(this, AbstractGraphContainer.WARNING_COLOR, 2f, new Insets(4, 4, 2, 2));
        // The pulsating border is drawn inside a lowered dark-gray bevel border.
        setBorder(new CompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.darkGray, Color.gray), animatedBorder));
    }

    public void animateBorderStart() {
        animateBorderStop();
        PropertySetter propertySetter = new PropertySetter(animatedBorder, "thicknessFactor", new Float[]{0f, 1f});
        // One cycle lasts 900 ms, and a repeat count of -1 runs it until it is stopped; REVERSE
        // makes the thickness go 0 to 1 and back again.
        borderAnimator = new Animator(900, -1, Animator.RepeatBehavior.REVERSE, propertySetter);
        borderAnimator.start();
    }

    public void animateBorderStop() {
        if (borderAnimator != null && borderAnimator.isRunning()) {
            borderAnimator.stop();
            // Rebuilding the border resets its thickness after the animation ends, and this only
            // happens when an animator was running.
            initAnimatedBorder();
        }
    }

    @Override
    public FJAction getAction() {
        return fAction;
    }

    public void adjust(GParameter parameter, String originalValue) {
        // A null parameter, or one that cannot use the button, disables it; any other parameter
        // enables it.
        if (parameter == null || !parameter.canUseTButton()) {
			deactivate();
		} else {
            activate();
        }
    }

    private void activate() {
		setEnabled(true);
	}

	private void deactivate() {
		setEnabled(false);
	}

}
