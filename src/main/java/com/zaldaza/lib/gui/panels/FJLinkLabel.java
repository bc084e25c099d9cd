/*
 * Clickable label that opens its URI in the system browser through Desktop and fades its
 * foreground alpha between 0.7 and 1 on hover. The setForeground override clamps every color to
 * 0.7 alpha unless isAnimating is set. mouseEntered sets that flag so the Trident timeline's
 * interpolated colors, applied through the "foreground" property, pass through unchanged. The flag
 * drops back to false when the timeline reports CANCELLED.
 */
package com.zaldaza.lib.gui.panels;

import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.logging.Log;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.ImageIcon;

import org.pushingpixels.trident.Timeline;
import org.pushingpixels.trident.callback.TimelineCallback;
import org.pushingpixels.trident.swing.SwingRepaintTimeline;

/**
 * Pass in a label, and URL, and if a user clicks on it the link should launch
 * in a web browser
 */
public class FJLinkLabel extends FJLabel implements MouseMotionListener, MouseListener {

	/**
	 * Stays null if the URL text fails to parse; the parse error is only printed.
	 */
	private URI uri;

	public static final float noHoverOpacity = 0.7f;
	public static final float hoverOpacity = 1f;
	private boolean isAnimating = false;

	public FJLinkLabel(String text, String url) {
		// super(text) treats text as a dictionary key, so the label shows its lookup.
		super(text);
		try {
			uri = new URI(url);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		addMouseListener(this);
		addMouseMotionListener(this);
	}

	public FJLinkLabel(ImageIcon logo, String url) {
		setIcon(logo);
		try {
			uri = new URI(url);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		addMouseListener(this);
		addMouseMotionListener(this);
	}

	@Override
	public void setForeground(Color fg) {
		// For example, setForeground(Color.blue) outside an animation stores blue at 0.7 opacity.
		super.setForeground(isAnimating ? fg : ColorUtil.withAlpha(fg, noHoverOpacity));
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Without Desktop support only a warning is logged. Browse failures are printed and
		// otherwise ignored.
		if (Desktop.isDesktopSupported()) {
			try {
				Desktop.getDesktop().browse(uri);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else {
			Log.warn("Unsupported browser");
		}
	}

	@Override
	public void mouseDragged(MouseEvent e) {

	}

	@Override
	public void mouseMoved(MouseEvent e) {

	}

	@Override
	public void mousePressed(MouseEvent e) {

	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}

	@Override
	public void mouseEntered(MouseEvent e) {
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		// Set before the animation starts so the interpolated colors are not clamped back to 0.7.
		isAnimating = true;
		animateColorChange(ColorUtil.withAlpha(getForeground(), noHoverOpacity),
				ColorUtil.withAlpha(getForeground(), hoverOpacity));
	}

	@Override
	public void mouseExited(MouseEvent e) {
		setCursor(Cursor.getDefaultCursor());
		// Unlike mouseEntered, this does not set isAnimating; the end color carries 0.7 alpha
		// either way.
		animateColorChange(ColorUtil.withAlpha(getForeground(), hoverOpacity),
				ColorUtil.withAlpha(getForeground(), noHoverOpacity));
	}

	public void setAnimating(boolean animating) {
		isAnimating = animating;
	}

	public void animateColorChange(Color startColor, Color endColor) {
		// A looping repaint timeline keeps the label redrawn while the color changes. It runs
		// until the color timeline reaches DONE.
		final Timeline repaint = new SwingRepaintTimeline(this);
		repaint.playLoop(Timeline.RepeatBehavior.LOOP);

		final Timeline paintTimeline = new Timeline(this);
		paintTimeline.addPropertyToInterpolate("foreground", startColor, endColor);
		paintTimeline.setDuration(200);
		paintTimeline.setCycleDelay(20);
		paintTimeline.addCallback(new TimelineCallback() {

			@Override
			public void onTimelinePulse(float durationFraction, float timelinePosition) {
			}

			@Override
			public void onTimelineStateChanged(Timeline.TimelineState oldState, Timeline.TimelineState newState,
					float durationFraction, float timelinePosition) {
				// On DONE, both timelines are cancelled and the label is repainted once more with
				// its final color.
				if (Timeline.TimelineState.DONE == newState) {
					repaint.cancel();
					paintTimeline.cancel();
					FJLinkLabel.this.repaint();
				}
				if (Timeline.TimelineState.CANCELLED == newState) {
					isAnimating = false;
				}
			}
		});

		paintTimeline.replay();
	}

}
