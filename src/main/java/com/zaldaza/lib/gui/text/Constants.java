/*
 * Shared constants for the text widgets: the Alignment enum, paint offsets for background text,
 * default fonts, colours and alignment, and attribute names.
 */
package com.zaldaza.lib.gui.text;

import com.zaldaza.StringDefs;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.text.DecimalFormat;

public class Constants implements StringDefs {

	/**
	 * Order matters: AlignmentComponent draws buttons and maps clicks by ordinal, and JUSTIFIED
	 * must stay last so it can be dropped from the row.
	 */
	public static enum Alignment {
		LEFT,
		CENTER,
		RIGHT,
		JUSTIFIED
	}

	/**
	 * Baseline origin used by AutocompletionTextField to draw both the grey hint and the typed
	 * text.
	 */
	public static final int				BACKGROUND_TEXT_X			= 7;
	public static final int				BACKGROUND_TEXT_Y			= 15;
	public static final int				MIN_SIDE					= 8;
	/**
	 * The percent pattern multiplies by 100, so 1.5 formats as "150%" and 0.12345 as "12.345%".
	 */
	public static final DecimalFormat	ZOOM_DEC_FORMAT				= new DecimalFormat("0.###%");
	public static final Dimension		DIALOG_DIM					= new Dimension(500, 300);
	public static final Rectangle		PANEL_BOUNDS				= new Rectangle(5, 5, 490, 100);
	public static final String			ATTR_BACK					= "background";
	public static final String			ATTR_FONT					= "font";
	public static final String			ATTR_FORE					= "color";
	public static final String			ATTR_JUST					= "just";
	public static final String			ATTR_SIZE					= "size";
	public static final String			ATTR_STYLE					= "style";
	public static final String			ELEM_NAME					= "TextTraits";
	/**
	 * Also the fallback when JUSTIFIED is requested but hidden.
	 */
	public static final Alignment		DEF_ALIGNMENT				= Alignment.LEFT;
	public static final boolean			DEF_ALLOW_ZOOM				= true;
	public static final boolean			DEF_IS_JUSTIFIED_SHOWN		= false;
	public static final int				DEF_FONT_SIZE				= 12;
	public static final int				DEF_FONT_STYLE				= Font.PLAIN;
	public static final Color			DEF_BACK_COLOR				= Color.WHITE;
	public static final Color			DEF_FORE_COLOR				= Color.BLACK;
	public static final String			DEF_FONT_NAME				= "Arial";
	public static final String			DEF_EXAMPLE_TEXT			= "Example";
	/**
	 * Font sizes as strings in ascending numeric order.
	 */
	public static final String[]		DEF_SIZES					= { "6", "8", "9", "10", "12", "14", "16", "18",
			"20", "24", "28", "32", "40", "48", "60", "72", "96", "132" };
}
