package com.zaldaza.lib.gui.text;

import com.zaldaza.lib.data.StringUtil;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Use this class to knowledge only when the TEXT CHANGES. The document listener
 * pattern has a notification when ANYTHING changes, even formatting.
 */

public class TextChangeAdapter {
	private JTextComponent source;
	private TextChangeListener listener;
	private String text;
	private boolean enabled = true;

	static public void add(JTextComponent item, TextChangeListener listener) {
		new TextChangeAdapter(item, listener);
	}

	class DocHandler implements DocumentListener {

		@Override
		public void insertUpdate(DocumentEvent e) {
			evalChanged();
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			evalChanged();
		}

		@Override
		public void changedUpdate(DocumentEvent e) {
			evalChanged();
		}

	}

	public TextChangeAdapter(JTextComponent comp) {
		source = comp;
		source.getDocument().addDocumentListener(new DocHandler());
		// Seeds the baseline so text already present at construction is not reported as a change.
		text = source.getText();
	}

	public TextChangeAdapter(JTextComponent comp, TextChangeListener list) {
		this(comp);
		setListener(list);
	}

	/**
	 * With reportInitial the listener also hears of the text present now, at once.
	 */
	public TextChangeAdapter(JTextComponent comp, boolean reportInitial, TextChangeListener list) {
		this(comp, list);
		if (reportInitial)
			list.textChanged(source);
	}

	public void setListener(TextChangeListener list) {
		listener = list;
	}

	protected void evalChanged() {
		if (!enabled)
			return;

		String t = source.getText();
		// Formatting-only edits fire changedUpdate with identical text, so the comparison drops
		// them and only real text changes reach the listener.
		if (!StringUtil.areEqual(text, t)) {
			text = t;
			// Assumes a listener was set; the single-argument constructor leaves it null until
			// setListener is called.
			listener.textChanged(source);
		}
	}

	public void setEnabled(boolean b) {
		enabled = b;
	}

	public String getText() {
		return text;
	}

}
