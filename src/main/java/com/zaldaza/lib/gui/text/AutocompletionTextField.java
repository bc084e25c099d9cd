/*
 * Text field that shows the matcher's suggested completion in light grey beneath the typed text
 * and recomputes it after every key release. Right arrow at the end of the text accepts the
 * suggestion, up and down step through other matches via the matcher, and any other key asks for a
 * fresh first match. The suggestion is kept in suggestedAutocompletionMatch and copied into
 * backgroundText for painting.
 */
package com.zaldaza.lib.gui.text;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

public class AutocompletionTextField extends JTextField implements KeyListener, FocusListener {

	private static final long serialVersionUID = 1L;

	protected AutocompletionMatcher	matcher;
	protected String				backgroundText				= "";
	protected String				suggestedAutocompletionMatch	= null;

	public AutocompletionTextField() {
		this(new AutocompletionMatcher());
	}

	public AutocompletionTextField(String[] matchableStrings) {
		this(new AutocompletionMatcher(matchableStrings));
	}
	
	public AutocompletionTextField(AutocompletionMatcher matcher) {
		this.matcher = matcher;
		addKeyListener(this);
		addFocusListener(this);
	}

	public AutocompletionMatcher getMatcher() {
		return matcher;
	}

	public void setMatcher(AutocompletionMatcher matcher) {
		this.matcher = matcher;
	}

	public void setBackgroundText(String text) {
		backgroundText = text == null ? "" : text;
	}

	public String getBackgroundText() {
		return backgroundText;
	}

	public void setText(String text) {
		super.setText(text);
		// Any programmatic or accepted text clears the grey hint; keyReleased sets it again
		// afterwards.
		backgroundText = "";
	}

	public void paint(Graphics graphics) {
		super.paint(graphics);
		graphics.setColor(Color.LIGHT_GRAY);
		// The typed text is redrawn in black at the same origin, so it covers the matching start
		// of the grey suggestion.
		graphics.drawString(backgroundText, Constants.BACKGROUND_TEXT_X, Constants.BACKGROUND_TEXT_Y);
		graphics.setColor(Color.BLACK);
		graphics.drawString(getText(), Constants.BACKGROUND_TEXT_X, Constants.BACKGROUND_TEXT_Y);
	}

	public void keyReleased(KeyEvent keyEvent) {
		String text = getText();
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_RIGHT:
			if (getCaretPosition() == text.length()) {
				// A case-sensitive check that the stored suggestion still extends the current
				// text; if not, a new lookup is made.
				if (suggestedAutocompletionMatch != null && suggestedAutocompletionMatch.startsWith(text)) {
					setText(suggestedAutocompletionMatch);
				} else  {
					suggestedAutocompletionMatch = matcher.getCompletedString(text);
					if (suggestedAutocompletionMatch == null) {
						// With no match, the typed text itself becomes the hint, so the grey text
						// just repeats what is shown.
						suggestedAutocompletionMatch = text;
					} else {
						setText(suggestedAutocompletionMatch);
					}
				}
			}
			break;
		case KeyEvent.VK_UP:
			suggestedAutocompletionMatch = matcher.getPreviousCompletedString(text,
					suggestedAutocompletionMatch);
			break;
		case KeyEvent.VK_DOWN:
			suggestedAutocompletionMatch = matcher.getNextCompletedString(text, suggestedAutocompletionMatch);
			break;
		case -1:
			suggestedAutocompletionMatch = "";
			break;
		default:
			suggestedAutocompletionMatch = matcher.getCompletedString(text);
			break;
		}
		// Runs after setText in every branch, so the hint shown is the final suggestion; a null
		// suggestion becomes an empty hint.
		setBackgroundText(suggestedAutocompletionMatch);
		repaint();
	}

	public void focusGained(FocusEvent e) {
		// Selecting all on focus lets new typing replace the old entry.
		selectAll();
	}

	public void keyTyped(KeyEvent keyEvent) {
	}

	public void keyPressed(KeyEvent keyEvent) {
	}

	public void focusLost(FocusEvent e) {
	}
}
