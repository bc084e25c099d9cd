/*
 * Converts images to and from Base64 text through ImageIO. Both static helpers report failures by
 * printing the stack trace and returning null.
 */
package com.zaldaza.lib.graphics;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

public class ImageUtil {

	/**
	 * Decodes a Base64 string to an image.
	 * 
	 * @param imageString
	 * @return BufferedImage
	 */
	public static BufferedImage decodeToImage(String imageString) {

		BufferedImage image = null;
		byte[] imageByte;
		try {
			// Malformed Base64 throws IllegalArgumentException, which the broad catch absorbs, so
			// the result is null. ImageIO.read also returns null when no reader recognises the
			// bytes.
			imageByte = Base64.getDecoder().decode(imageString);
			ByteArrayInputStream bis = new ByteArrayInputStream(imageByte);
			image = ImageIO.read(bis);
			bis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}
	
	public static String encodeToString(BufferedImage image, String type) {
		String imageString = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		try {
			// If no writer supports type, write returns false and writes nothing, so the result is
			// an empty string rather than null.
			ImageIO.write(image, type, bos);
			byte[] imageBytes = bos.toByteArray();

			imageString = Base64.getEncoder().encodeToString(imageBytes);

			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return imageString;
	}

}
