/*
 * Lists where an annotation sits relative to its gate, ties each position to a key string, and
 * parses positions from free text.
 */
package com.zaldaza.layout.presentation;

public enum AnnotationPosition {
	ABOVE("gw.position.above"), BELOW("gw.position.below"), TO_LEFT("gw.position.toleft"), TO_RIGHT(
			"gw.position.toright"), INSIDE("gw.position.inside");
	/**
	 * Order for listing the choices, with INSIDE first.
	 */
	public static final AnnotationPosition[] ANNOTATION_POSITIONS = { INSIDE, ABOVE,BELOW,TO_LEFT,TO_RIGHT };

	/**
	 * Matching is case-insensitive, and null or unrecognised text gives INSIDE.
	 */
	public static AnnotationPosition fromString(String ap) {
		if (ap == null)
			return INSIDE;
		ap = ap.toLowerCase();
		if (ap.equals("to_left") || ap.contains("left)"))
			return TO_LEFT;
		if (ap.equals("to_right") || ap.contains("right)"))
			return TO_RIGHT;

		if (ap.equals("above") || ap.contains("above)"))
			return ABOVE;
		if (ap.equals("below") || ap.contains("below)"))
			return BELOW;

		return INSIDE;
	}

	private String fKeystring;

	private AnnotationPosition(String str_) {
		fKeystring = str_;
	}

	/**
	 * Compares the argument with the key string exactly.
	 */
	public boolean match(String str_) {
		return fKeystring != null && fKeystring.equals(str_);
	}

}
