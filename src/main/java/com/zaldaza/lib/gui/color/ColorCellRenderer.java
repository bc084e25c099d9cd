/*
 * Renders list rows with one shared bold label that always shows the same looked-up text, tinting
 * the text with the row's value when that value is a Color and giving selected rows a light gray
 * background.
 */
package com.zaldaza.lib.gui.color;

import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public final class ColorCellRenderer extends JLabel implements ListCellRenderer
	{

		private static final long serialVersionUID = 1L;

		private static final DictKey GroupName = new DictKey("dlog.colorcell.renderer.groupname");
		private final Color selectedBackground = Color.lightGray;

		public ColorCellRenderer()
		{
			setBackground(Color.white);
			setOpaque(true);
			setText(GroupName.lookup());
			setFont(FontManager.getRelativeFont(Font.BOLD, 1));
			setPreferredSize(new Dimension(256, 24));
		}

		public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus)
		{
			// The single label is reused for every row, so a value that is not a Color keeps the
			// foreground left by the last Color rendered.
			if (value instanceof Color)
				setForeground((Color) value);
			setBackground(isSelected ? selectedBackground : Color.white);
			return this;
		}
	}
