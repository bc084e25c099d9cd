package com.zaldaza.lib.gui.text;

import com.zaldaza.lib.event.FJEventListener;

import java.util.EventObject;

import javax.swing.text.AttributeSet;

/**
 * Text whose style can be changed by StyledTextCommands, and which tells its style listeners the
 * character and paragraph attributes at its caret (so that font controls can follow it).
 */
public interface StyledTextComponent {

	public void applyTextCommand(StyledTextCommand command);

	public void addTextStyleListener(FJEventListener<StyleChangeEvent> listener);

	public void removeTextStyleListener(FJEventListener<StyleChangeEvent> listener);

	/**
	 * Sends the current style to the listeners.
	 */
	public void fireTextStyleUpdate();

	/**
	 * The style at the caret: its character attributes and its paragraph attributes (which may be
	 * null).
	 */
	public static class StyleChangeEvent extends EventObject {
		private static final long serialVersionUID = 1L;

		private final AttributeSet fCharAttrs;
		private final AttributeSet fParaAttrs;

		public StyleChangeEvent(Object source, AttributeSet charAttrs, AttributeSet paraAttrs) {
			super(source);
			fCharAttrs = charAttrs;
			fParaAttrs = paraAttrs;
		}

		public AttributeSet getCharAttrs() {
			return fCharAttrs;
		}

		public AttributeSet getParaAttrs() {
			return fParaAttrs;
		}
	}
}
