/*
 * Stands in for com.pietjonas.wmfwriter2d.WMF of the WMF Writer 2D library (not served by any
 * Maven registry): a Windows metafile. This stand-in holds the picture that its WMFGraphics2D
 * renders and writes it as a placeable metafile with one device-independent bitmap record, so the
 * drawing is kept as pixels rather than as metafile drawing records.
 */
package com.pietjonas.wmfwriter2d;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class WMF {
	private static final int META_SETWINDOWORG = 0x020B;
	private static final int META_SETWINDOWEXT = 0x020C;
	private static final int META_STRETCHDIB = 0x0F43;
	private static final int SRCCOPY = 0x00CC0020;

	private BufferedImage fPicture;

	/** Called by WMFGraphics2D: the picture it draws into. */
	void setPicture(BufferedImage picture) {
		fPicture = picture;
	}

	/**
	 * Writes the metafile with a placeable header.
	 *
	 * @param x left of the picture in metafile units
	 * @param y top of the picture in metafile units
	 * @param width width in metafile units
	 * @param height height in metafile units
	 * @param unitsPerInch metafile units in an inch, which sets the printed size
	 */
	public void writePlaceableWMF(OutputStream out, int x, int y, int width, int height, int unitsPerInch) throws IOException {
		ByteArrayOutputStream records = new ByteArrayOutputStream();
		int maxRecord = 5;
		record(records, META_SETWINDOWORG, y, x);
		record(records, META_SETWINDOWEXT, height, width);
		if (fPicture != null) {
			byte[] dib = dib(fPicture);
			int words = 3 + 2 + 1 + 8 + dib.length / 2;
			maxRecord = Math.max(maxRecord, words);
			int32(records, words);
			int16(records, META_STRETCHDIB);
			int32(records, SRCCOPY);
			int16(records, 0); // DIB_RGB_COLORS
			int16(records, fPicture.getHeight());
			int16(records, fPicture.getWidth());
			int16(records, 0);
			int16(records, 0);
			int16(records, height);
			int16(records, width);
			int16(records, y);
			int16(records, x);
			records.write(dib);
		}
		int32(records, 3); // META_EOF
		int16(records, 0);

		ByteArrayOutputStream file = new ByteArrayOutputStream();
		// placeable header: key, handle, bounding box, units per inch, reserved, checksum
		int[] words = { 0xCDD7, 0x9AC6, 0, x, y, x + width, y + height, unitsPerInch, 0, 0 };
		int checksum = 0;
		for (int w : words) {
			int16(file, w);
			checksum ^= w & 0xFFFF;
		}
		int16(file, checksum);
		// metafile header: memory metafile, 9 words, version 3.0, size, no objects, max record
		int16(file, 1);
		int16(file, 9);
		int16(file, 0x0300);
		int32(file, 9 + records.size() / 2);
		int16(file, 0);
		int32(file, maxRecord);
		int16(file, 0);
		records.writeTo(file);
		file.writeTo(out);
		out.flush();
	}

	private static void record(ByteArrayOutputStream out, int function, int... params) {
		int32(out, 3 + params.length);
		int16(out, function);
		for (int p : params)
			int16(out, p);
	}

	/** A bottom-up 24-bit DIB: BITMAPINFOHEADER and rows padded to four bytes. */
	private static byte[] dib(BufferedImage img) {
		int w = img.getWidth(), h = img.getHeight();
		int rowBytes = (w * 3 + 3) & ~3;
		ByteArrayOutputStream out = new ByteArrayOutputStream(40 + rowBytes * h);
		int32(out, 40);
		int32(out, w);
		int32(out, h);
		int16(out, 1);
		int16(out, 24);
		int32(out, 0); // BI_RGB
		int32(out, rowBytes * h);
		int32(out, 0);
		int32(out, 0);
		int32(out, 0);
		int32(out, 0);
		for (int row = h - 1; row >= 0; row--) {
			for (int col = 0; col < w; col++) {
				int rgb = img.getRGB(col, row);
				out.write(rgb & 0xFF);
				out.write((rgb >> 8) & 0xFF);
				out.write((rgb >> 16) & 0xFF);
			}
			for (int pad = w * 3; pad < rowBytes; pad++)
				out.write(0);
		}
		return out.toByteArray();
	}

	private static void int16(ByteArrayOutputStream out, int v) {
		out.write(v & 0xFF);
		out.write((v >> 8) & 0xFF);
	}

	private static void int32(ByteArrayOutputStream out, int v) {
		int16(out, v & 0xFFFF);
		int16(out, (v >>> 16) & 0xFFFF);
	}
}
