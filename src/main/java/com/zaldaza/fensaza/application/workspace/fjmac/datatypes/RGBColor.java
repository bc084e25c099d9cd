/*
 * Holds a color at eight bits per channel, either given directly or read from three 16-bit channel
 * values in a binary record, and converts it to an AWT Color or a "#RRGGBB" hex string.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import java.awt.Color;
import java.io.IOException;

public class RGBColor {

	public static final RGBColor WHITE = new RGBColor(255, 255, 255);
	public static final RGBColor kBlack = new RGBColor(0, 0, 0);
	public static final RGBColor kRed = new RGBColor(255, 0, 0);
	public static final RGBColor kGreen = new RGBColor(0, 255, 0);
	public static final RGBColor kBlue = new RGBColor(0, 0, 255);
	private int red;
	private int green;
	private int blue;

	public RGBColor(int r, int g, int b) {
		this.red = r;
		this.green = g;
		this.blue = b;
	}

	public RGBColor(BinReader br) throws IOException {
		// Masking to unsigned 16 bits and shifting right by 8 keeps the high byte, so 0xFFFF
		// becomes 255 and 0x8000 becomes 128.
		this.red = (br.readShort("red") & 0xFFFF) >> 8;
		this.green = (br.readShort("green") & 0xFFFF) >> 8;
		this.blue = (br.readShort("blue") & 0xFFFF) >> 8;
		// check to make sure we are not creating a negative color.
		if (red < 0) {
			red = 255;
		}
		if (green < 0) {
			green = 255;
		}
		if (blue < 0) {
			blue = 255;
		}
	}

	public Color toColor() {
		return new Color(red, green, blue);
	}

	private String shortToHex(int i) {
		String hex = Integer.toHexString(i);
		// Pads single-digit values so each channel takes two characters, e.g. 10 gives "a", then
		// "0A".
		if (hex.length() == 1) {
			hex = "0" + hex;
		}
		return hex.toUpperCase();
	}

	/**
	 * The name argument is ignored, and the result is the same hex string as toString.
	 */
	public String getColorAttribute(String name) {
		return this.toString();
	}

	@Override
	public String toString() {
		return "#" + shortToHex(red) + shortToHex(green) + shortToHex(blue);
	}
}
