/*
 * Enumerates image export formats, each with a dictionary key for its display name, a descriptive
 * string written to FCML and a file suffix. fromString accepts any of the three, ignoring case, so
 * stored descriptions, suffixes and keys all parse back to the same constant, and it falls back to
 * PNG for null, empty or unknown text.
 */
package com.zaldaza.lib.fjml.types.enumerations;

import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.xml.FCMLable;

public enum GraphicsOutputFormat implements FCMLable {
	PNG("graphics.filetype.png", "Portable Graphics", "png"), GIF("graphics.filetype.fig", "Legacy GIF format", "gif"), JPG(
			"graphics.filetype.jpg", "JPEG with high compression", "jpg"), EMF("graphics.filetype.emf",
			"PowerPoint transfer files", "emf"), HTML("graphics.filetype.html", "Hypertext Markup Language", "html"), SVG(
			"graphics.filetype.svg", "Scalable Vector Graphics", "svg");

	private String fKey = null;
	private String fFullKey = null;
	private String fSuffix;

	private GraphicsOutputFormat(String k, String fk, String suffix) {
		fKey = k;
		fFullKey = fk;
		fSuffix = suffix;
	}

	public final String getKey() {
		return fKey;
	}

	public final String getFullKey() {
		return fFullKey;
	}

	public final String getSuffixKey() {
		return fSuffix;
	}

	/**
	 * The display name is looked up through Intl from the dictionary key, not from the descriptive
	 * string.
	 */
	public final String getDisplayString() {
		return Intl.lookup(fKey);
	}

	public static GraphicsOutputFormat fromString(String s) {
		if (s == null || s.length() == 0)
			return PNG;
		for (GraphicsOutputFormat type : GraphicsOutputFormat.values()) {
			if (type.match(s))
				return type;
		}
		return PNG; // default for unknowns
	}

	public boolean match(String s) {
		// The full key written by toFCML is compared here too, so fromString(toFCML()) returns the
		// same format.
		return fKey.equalsIgnoreCase(s) || fSuffix.equalsIgnoreCase(s) || fFullKey.equalsIgnoreCase(s);
	}

	public String toFCML(){
		return fFullKey;
	}

	/**
	 * Each isX test passes this constant's key to X's match, which holds only when this constant
	 * is X because no key equals another constant's key, suffix or description.
	 */
	public boolean isPNG() {
		return PNG.match(fKey);
	}

	public boolean isJPG() {
		return JPG.match(fKey);
	}

	public boolean isGIF() {
		return GIF.match(fKey);
	}

	public boolean isSVG() {
		return SVG.match(fKey);
	}

	public boolean isEMF() {
		return EMF.match(fKey);
	}

	public boolean isHTML() {
		return HTML.match(fKey);
	}

}
