package com.zaldaza.lib.gui;

import com.zaldaza.lib.gui.color.ColorUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a Color cell as a swatch of the colour, framed in the selection colour when its row is
 * selected. A transparent colour (no fill) is drawn white, crossed in red; other values leave the
 * cell empty.
 */
public class ColorPickerCellRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	private Color fColor;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
		fColor = value instanceof Color ? (Color) value : null;
		setText("");
		setToolTipText(fColor == null ? null : ColorUtil.colorToString(fColor));
		setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2,
				isSelected ? table.getSelectionBackground() : table.getBackground()));
		return this;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (fColor == null)
			return;
		int x = 2, y = 2, w = getWidth() - 5, h = getHeight() - 5;
		if (ColorUtil.isTransparent(fColor)) {
			g.setColor(Color.white);
			g.fillRect(x, y, w, h);
			g.setColor(Color.red);
			g.drawLine(x, y + h, x + w, y);
		} else {
			g.setColor(fColor);
			g.fillRect(x, y, w, h);
		}
		g.setColor(Color.gray);
		g.drawRect(x, y, w, h);
	}
}
