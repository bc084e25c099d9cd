package com.zaldaza.lib;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.poi.sl.usermodel.PictureData;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFPictureShape;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.junit.Test;

public class PowerPointCreatorTest {

	@Test
	public void slidesWithFittedPicturesAreReadBackByPoi() throws Exception {
		BufferedImage big = new BufferedImage(2000, 500, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = big.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 2000, 500);
		g.dispose();

		File f = File.createTempFile("batch", ".pptx");
		f.deleteOnExit();
		try (XMLSlideShow show = new XMLSlideShow(); FileOutputStream out = new FileOutputStream(f)) {
			PowerPointCreator.addImageSlide(show, big, "Batch 1");
			PowerPointCreator.addImageSlide(show, new BufferedImage(100, 80, BufferedImage.TYPE_INT_ARGB), null);
			show.write(out);
		}

		try (XMLSlideShow read = new XMLSlideShow(new FileInputStream(f))) {
			Dimension page = read.getPageSize();
			assertEquals(2, read.getSlides().size());
			assertEquals(2, read.getPictureData().size());
			assertEquals(PictureData.PictureType.PNG, read.getPictureData().get(0).getType());

			XSLFSlide first = read.getSlides().get(0);
			XSLFPictureShape pic = null;
			String text = null;
			for (XSLFShape s : first.getShapes()) {
				if (s instanceof XSLFPictureShape)
					pic = (XSLFPictureShape) s;
				else if (s instanceof XSLFTextShape)
					text = ((XSLFTextShape) s).getText();
			}
			assertEquals("Batch 1", text);
			// shrunk to the page width inside the margins, aspect kept, below the heading
			Rectangle2D a = pic.getAnchor();
			assertEquals(page.width - 2 * PowerPointCreator.MARGIN, a.getWidth(), 1);
			assertEquals(a.getWidth() / 4, a.getHeight(), 1);
			assertTrue(a.getY() >= PowerPointCreator.MARGIN + PowerPointCreator.HEADING_HEIGHT - 1);

			// a small picture is centred at its own size, never enlarged
			Rectangle2D b = ((XSLFPictureShape) read.getSlides().get(1).getShapes().get(0)).getAnchor();
			assertEquals(100, b.getWidth(), 1);
			assertEquals(page.width / 2.0, b.getCenterX(), 1);
		}
	}
}
