package com.zaldaza.fensaza.dialogs;

import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.xml.SElement;

public class TimePlotPanelTest {

	@Test
	public void higherMediansAreDrawnHigher() {
		// Medians 90, 100, 110 rise over time: mean 100, window 90..110, so the points are 0, 0.5, 1.
		SElement element = new SElement("Parameter");
		element.setString("name", "FSC-A");
		SElement medians = new SElement("Medians");
		medians.setInt("length", 3);
		medians.setString("values", "90 100 110");
		element.addContent(medians);
		TimePlotPanel panel = new TimePlotPanel(element);
		panel.setSize(90, 100);

		BufferedImage image = new BufferedImage(90, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		panel.paint(g);
		g.dispose();

		// Column 55 lies on the last line section, from the middle point (30, 50) to the highest
		// median; y grows downward, so that section must sit in the upper half.
		int green = ColorUtil.darkGreen.getRGB();
		boolean found = false;
		for (int y = 0; y < 100; y++) {
			if (image.getRGB(55, y) == green) {
				found = true;
				assertTrue("line drawn at y=" + y, y < 50);
			}
		}
		assertTrue(found);
	}
}
