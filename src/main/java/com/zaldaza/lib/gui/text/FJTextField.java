/*
 * Text field variants that take a column count, a size, a font, or initial text from a DictKey
 * lookup; the field can read its text back as a comma-separated list and takes its name from an
 * action's command key.
 */
package com.zaldaza.lib.gui.text;

import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Dimension;
import java.awt.Font;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;
import javax.swing.JTextField;

public class FJTextField extends JTextField {
	public FJTextField(int columns) {
		super(columns);
	}
	public FJTextField() {
		super();
	}
	public FJTextField(Dimension size) {
		GuiFactory.setSizes(this, size);
	}
	public FJTextField(String text, int width) {
		super(text);
		// Height is fixed at 22 whatever width is given.
		GuiFactory.setSizes(this, new Dimension(width, 22));
	}
	public FJTextField(String text){
		super(text);
	}
	public FJTextField(DictKey key){
		super(key.lookup());
	}
	public FJTextField(Font f) {
		this.setFont(f);
	}
	public FJTextField(DictKey key, int size) {
		super(key.lookup());
		this.setColumns(size);
	}
	public void setKey(DictKey key){
		// A null key clears the field.
		setText(key == null ? "" : key.lookup());
	}
	public List<String> getTextAsList(){
		// The -1 limit keeps trailing empty fields: "a,,b," gives four entries with two empty, and
		// empty text gives one empty string; the list is fixed-size.
		return Arrays.asList(getText().split(",",-1));
	}
	@Override
	protected void configurePropertiesFromAction(Action a) {
		super.configurePropertiesFromAction(a);
		String key = (String)a.getValue(Action.ACTION_COMMAND_KEY);
		// The component name comes from looking up the action's command string as a dictionary
		// key.
		setName(new DictKey(key).lookup());
	}
}
