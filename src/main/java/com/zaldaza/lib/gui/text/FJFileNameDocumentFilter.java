/*
 * Guards a text field's document so it only accepts file names: each insert or replace is checked
 * against a length limit and has the characters / ? < > \ * | " : stripped out. Rejected or
 * trimmed input triggers look-and-feel error feedback and a brief red flash of the field's
 * background, animated with Trident timelines. The background color captured at construction is
 * the one every flash starts from and returns to.
 */
package com.zaldaza.lib.gui.text;

import com.zaldaza.lib.data.StringUtil;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import org.pushingpixels.trident.Timeline;
import org.pushingpixels.trident.callback.TimelineCallback;
import org.pushingpixels.trident.swing.SwingRepaintTimeline;

/**
 * A DocumentFilter to ensure file names meet MAC and Windows OS constraints
 * 
 */
public class FJFileNameDocumentFilter extends DocumentFilter {

	/**
	 * Default cap on the total number of characters the whole field may hold, not on the size of
	 * one edit.
	 */
	public static final int DEFAULT_MAX_FILENAME_LENGTH = 255;
	private JTextField errorFeedbackComponent;
	/**
	 * Captured once when the filter is built, so a background set on the field later is
	 * overwritten by the next flash.
	 */
	private Color prevColor;
	private int maxFilenameLength;

	public FJFileNameDocumentFilter(JTextField textField) {
		this(textField, DEFAULT_MAX_FILENAME_LENGTH);
	}

	public FJFileNameDocumentFilter(JTextField textField, int maxLength) {
		this.maxFilenameLength = maxLength;
		this.errorFeedbackComponent = textField;
		this.prevColor = textField.getBackground();
	}

	@Override
	public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
			throws BadLocationException {
		// Length is checked on the whole field text before stripping: with 250 characters present,
		// replacing 3 with 8 gives 250 + 8 - 3 = 255, which passes, while 9 would give 256 and the
		// edit is dropped. Null text is also dropped with feedback.
		if (text == null || errorFeedbackComponent.getText().length() + text.length() - length > maxFilenameLength) {
			handleErrorFeedback();
		} else {
			StringBuilder removed = new StringBuilder();
			String newText = StringUtil.stripChars(text, "/?<>\\*|\":", removed);
			// Disallowed characters are removed rather than rejecting the edit; what remains is
			// still applied, but the user is warned.
			if (removed.toString().length() > 0) {
				handleErrorFeedback();
			}
			super.replace(fb, offset, length, newText, attrs);
		}
	}

	@Override
	public void insertString(DocumentFilter.FilterBypass fb, int offset, String text, AttributeSet attr)
			throws BadLocationException {

		// Same rule as replace but with no removed span: 250 present plus 6 inserted is 256, over
		// the default 255, so nothing is inserted.
		if (text == null || errorFeedbackComponent.getText().length() + text.length() > maxFilenameLength) {
			handleErrorFeedback();
		} else {
			StringBuilder removed = new StringBuilder();
			String newText = StringUtil.stripChars(text, "/?<>\\*|\":", removed);
			if (removed.toString().length() > 0) {
				handleErrorFeedback();
			}
			super.insertString(fb, offset, newText, attr);
		}
	}

	private void handleErrorFeedback() {
		// produce error feedback
		UIManager.getLookAndFeel().provideErrorFeedback(errorFeedbackComponent);
		// A looping repaint timeline keeps the field redrawn while the background is interpolated;
		// the callback cancels it once the flash ends.
		final Timeline repaint = new SwingRepaintTimeline(errorFeedbackComponent);
		repaint.playLoop(Timeline.RepeatBehavior.LOOP);

		// flash the background color of the text field
		Timeline timeline = new Timeline(errorFeedbackComponent);
		// Interpolates the background property between the saved color and red over 50 ms.
		timeline.addPropertyToInterpolate("background", prevColor, Color.red);
		timeline.setDuration(50);
		timeline.addCallback(new TimelineCallback() {

			@Override
			public void onTimelinePulse(float durationFraction, float timelinePosition) {
			}

			@Override
			public void onTimelineStateChanged(Timeline.TimelineState oldState, Timeline.TimelineState newState,
					float durationFraction, float timelinePosition) {

				// On completion the repaint loop stops and the saved color is set explicitly, so
				// the field does not keep the last interpolated value.
				if (Timeline.TimelineState.DONE == newState) {
					repaint.cancel();
					errorFeedbackComponent.setBackground(prevColor);
				}
				errorFeedbackComponent.repaint();
			}
		});

		// Plays the interpolation in reverse, from red back toward the saved color.
		timeline.replayReverse();
	}

}
