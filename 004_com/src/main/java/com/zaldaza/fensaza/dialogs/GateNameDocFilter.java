/*
 * Swing DocumentFilter that passes every inserted or replacing string through cleanGateName, which
 * applies StringUtil.replaceSlashesWithUnderscore, so typed and pasted gate names get the same
 * treatment; removals are not filtered.
 */
package com.zaldaza.fensaza.dialogs;

import com.zaldaza.lib.data.StringUtil;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Document filter for gate name text field
 */
public class GateNameDocFilter extends DocumentFilter
{
	@Override
	public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException
	{
		super.insertString(fb, offset, cleanGateName(string), attr);
	}

	@Override
	public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException
	{
		super.replace(fb, offset, length, cleanGateName(text), attrs);
	}

	public String cleanGateName(String s)
	{
		return StringUtil.replaceSlashesWithUnderscore(s);
	}
}
