package com.obberex.graphics;

import static org.junit.Assert.*;

import com.obberex.awt.DualGraphics2D;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class GraphicsWriterTest {

	@Test
	public void dualGraphicsDrawsAndRecordsInDeviceSpace() {
		BufferedImage img = new BufferedImage(60, 60, BufferedImage.TYPE_INT_ARGB);
		GraphicsWriter gw = new GraphicsWriter(true);
		Graphics2D g = new DualGraphics2D(img.createGraphics(), gw);
		g.setColor(Color.red);
		g.fillRect(10, 10, 20, 20);
		g.translate(5, 5);
		g.setStroke(new BasicStroke(2));
		g.drawLine(0, 0, 10, 0);
		Graphics2D child = (Graphics2D) g.create();
		child.clipRect(0, 0, 4, 4);
		child.fillRect(0, 0, 10, 10);
		child.dispose();
		Graphics2D empty = (Graphics2D) g.create();
		empty.dispose();
		g.dispose();

		assertEquals(Color.red.getRGB(), img.getRGB(15, 15));
		GraphicInstruction[] all = gw.getInstructions(true);
		assertEquals(4, all.length);
		assertTrue(all[0] instanceof FillInstruction);
		assertEquals(new Rectangle2D.Double(10, 10, 20, 20), all[0].getBounds());
		DrawInstruction line = (DrawInstruction) all[1];
		assertEquals(new Rectangle2D.Double(4, 4, 12, 2), line.getBounds()); // square caps
		assertFalse(line.isClipped());
		// the graphics made by create() is a group; its fill is cut to the clip in device space
		GraphicsWriter group = (GraphicsWriter) all[2];
		assertEquals(new Rectangle2D.Double(5, 5, 4, 4), group.getBounds());
		assertTrue(((GraphicsWriter) all[3]).isEmpty());
		assertEquals(3, gw.getInstructions(false).length);
		assertEquals(new Rectangle2D.Double(4, 4, 26, 26), gw.getBounds());

		BufferedImage replay = new BufferedImage(60, 60, BufferedImage.TYPE_INT_ARGB);
		Graphics2D rg = replay.createGraphics();
		gw.paint(rg);
		rg.dispose();
		for (int[] p : new int[][] { { 15, 15 }, { 6, 7 }, { 12, 4 }, { 40, 40 }, { 9, 9 } })
			assertEquals(img.getRGB(p[0], p[1]), replay.getRGB(p[0], p[1]));
	}
}
