package com.zaldaza.lib.graphics;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

public class PNGFixLutErrorTest {

	@Test
	public void palettedFramesComeBackAsRgbAndUnreadableFilesAreRefused() throws Exception {
		BufferedImage indexed = new BufferedImage(3, 2, BufferedImage.TYPE_BYTE_INDEXED);
		indexed.setRGB(0, 0, 0xFF0000);
		indexed.setRGB(2, 1, 0x0000FF);
		File png = File.createTempFile("frame", ".png");
		File junk = File.createTempFile("frame", ".png");
		try {
			ImageIO.write(indexed, "png", png);
			BufferedImage frame = PNGFixLutError.read(png);
			assertEquals(BufferedImage.TYPE_INT_RGB, frame.getType());
			assertEquals(0xFF0000, frame.getRGB(0, 0) & 0xFFFFFF);
			assertEquals(0x0000FF, frame.getRGB(2, 1) & 0xFFFFFF);

			Files.write(junk.toPath(), "not an image".getBytes("UTF-8"));
			try {
				PNGFixLutError.read(junk);
				fail("read a file holding no image");
			} catch (IOException expected) {
			}
		} finally {
			png.delete();
			junk.delete();
		}
	}
}
