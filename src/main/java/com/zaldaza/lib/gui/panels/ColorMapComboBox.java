/*
 * Paints a named heat-map palette as a row of equal-width colored strips on a white ground, then
 * lets the inherited label paint its text over them. setColor swaps the palette, and the next
 * paint uses the new one.
 */
package com.zaldaza.lib.gui.panels;

import com.fensaza.lib.parameters.HeatMapColorUtil;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

public class ColorMapComboBox extends FJLabel {

	private List<Color> fColors = new ArrayList<Color>();

	public ColorMapComboBox() {
		setColor("Default (blue,green,yellow,red)");
	}

	@Override
	public void paint(Graphics g1) {
		Graphics2D g = (Graphics2D) g1;

		// Integer width truncates: 100 px across 8 colors gives 12 px strips covering 96 px and
		// leaves 4 px of white. The floor of 1 keeps strips drawn when colors outnumber pixels.
		int nColorWidth = (int) ((float) getWidth() / (float) fColors.size());
		nColorWidth = Math.max(nColorWidth,1);

		int nColorHeight = Math.max(getHeight(),10);
		int x = 0, y = 0;

		g.setColor(Color.white);
		g.fillRect(x, y, getWidth(), getHeight());
		Composite c = g.getComposite();
		for (Color color : fColors) {
			g.setColor(color);
			g.fillRect(x, y, nColorWidth, nColorHeight);
			x += nColorWidth;
		}

		// A disabled box is washed with half-transparent white, and the saved composite is
		// restored before the text is painted.
		if (!isEnabled()) {
			Composite tran = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f);
			g.setComposite(tran);
			g.setColor(Color.white);
			g.fillRect(0, 0, getWidth(), getHeight());
		}

		g.setComposite(c);
		super.paint(g);
	}

	public void setColor(String name) {
		fColors = HeatMapColorUtil.getInstance().getHeatMapColors(name);
	}

}
