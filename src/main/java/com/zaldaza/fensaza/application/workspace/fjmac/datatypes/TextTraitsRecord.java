package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

/**
 * A record of traits of a string of text.
 * <p>
 * A text traits record is used to convey detailed formatting information about a string of text. In many applications of string drawing
 * routines, satisfactory formatting of a string might only be attained by drawing the string a portion at a time, or char by char, with
 * each portion or char having unique formatting information. In such cases, the Toolbox requires that a pointer to a text traits record
 * be passed to the StyledLineBreak or StyledLineMeasure procedure.
 * <p>
 * In the basic case where a string of text should render entirely uniformly, that is, not broken into subportions for custom formatted
 * drawing, only the style traits need be indicated. These are to be found in the first three fields of the text traits record, size,
 * style, and justify.
 * <p>
 * Minimally formatted strings may not require more than indicating a size, for example, 10 points, and whether the text is to render as
 * bold or italic or underline or other.
 *
 */
public class TextTraitsRecord
{

	/**
	 * size (2 bytes): The size of the font in Font Manager points. (These are the points defined by the basic 72 points per inch.) This
	 * should be a whole number. (A character that is N points high has an N-point font size.)
	 */
	private final short size;

	/**
	 * style (2 bytes): The style of the text. A number is passed in the low-order bits of the high-order byte of the parameter field.
	 * This number is the sum of the values for each style applied to the text.
	 * However, this record represents style in the low-order bits of the low-order byte, so assembly language programmers will have to
	 * remember to shift the value.
	 */
	private final short style;

	/**
	 * justify (2 bytes): A code indicating justification. This field contains the following code:
	 * <ul>
	 * <li>0 left justification</li>
	 * <li>1 center</li>
	 * <li>2 right justification</li>
	 * <li>3 full justification (uniform lines)</li>
	 * <li>-1 negative full justification (uniform lines)</li>
	 * </ul>
	 * <p>
	 * Full justification is a mode in which the space between words is padded to give even text margins at right and left.
	 * <p>
	 * The StyledLineBreak and StyledLineMeasure procedures make explicit use of the justification code only when uniform full
	 * justification is specified; this justification code is a positive number in measurement mode, a negative number in break mode. When
	 * lines are being laid out one character at a time or one line at a time through recursive calls with calculated horizontal widths,
	 * it is essential to use uniform full justification; this produces identical results in measurement and break modes. All other
	 * conventional justification values are also accepted by StyledLineBreak and StyledLineMeasure, for uses such as lines to be drawn
	 * one character at a time.
	 */
	private final short just;

	/**
	 * mode (2 bytes): Used for minimum space between characters, which is important for cumulative positioning. The default is the value
	 * 0x000B, except for a colon (:), which is 0x000C.
	 */
	private final short mode;

	/**
	 * color (6 bytes): A 6-byte array containing the recommended TextColor value (when a color Macintosh is the drawing device) in the
	 * low 3 positions.
	 */
	private final RGBColor color;

	/**
	 * fontNumber (2 bytes): The font number.
	 */
	private final short fontNumber;

	/**
	 * fontName (adjustable): A Pascal string containing the name of the font. This is not to be confused with the face name.
	 */
	private final String fontName;

	/**
	 * A text traits record is used to convey detailed formatting information about a string of text.
	 */
	public TextTraitsRecord(short size, short style, short just, short mode, RGBColor color, short fontNumber, String fontName) throws IOException
	{
		this.size = size;
		this.style = style;
		this.just = just;
		this.mode = mode;
		this.color = color;
		this.fontNumber = fontNumber;
		this.fontName = fontName;
	}

	/**
	 * The font name encoding depends on the workspace version: before version 17 it is a
	 * 255-limited Pascal string, from 17 on an SString.
	 */
	public TextTraitsRecord(BinReader br, int gVersion) throws IOException
	{
		size = br.readShort("size");
		style = br.readShort("style");
		just = br.readShort("justify");
		mode = br.readShort("mode");
		color = new RGBColor(br);
		fontNumber = br.readShort("fontNumber");
        if (gVersion < 17){
        	fontName = br.readPStr255("fontName");
        }else{
        	fontName = br.readSString("fontName");
        }
	}
	
	/**
	 * Always reads the font name as a Pascal string, matching the pre-17 layout of the versioned
	 * constructor.
	 */
	public TextTraitsRecord(BinReader br) throws IOException
	{
		size = br.readShort("size");
		style = br.readShort("style");
		just = br.readShort("justify");
		mode = br.readShort("mode");
		color = new RGBColor(br);
		fontNumber = br.readShort("fontNumber");
		fontName = br.readPStr255("fontName");
	}

	/**
	 * The justification is printed through getJust, so full-justification codes show as left.
	 */
	@Override
	public String toString()
	{
		return "size=" + size + " style=" + style
				+ " just=" + getJust() + " mode=" + mode + " color="
				+ color + " fontNumber=" + fontNumber + " fontName="
				+ fontName;
	}

	/**
	 * Only codes 0, 1 and 2 get their own names; full justification (3 and -1) and any other value
	 * fall back to "left".
	 */
	public String getJust()
	{
		switch (just)
		{
		case 0:
			return "left";
		case 1:
			return "center";
		case 2:
			return "right";
		default:
			return "left";
		}
	}

	public SElement getXML()
	{
		return getXML(null);
	}

	/**
	 * A null name leaves out the name attribute. The background is always written as white, and
	 * mode and font number are never written.
	 */
	public SElement getXML(String name)
	{
		SElement labelTextTraits = new SElement("TextTraits");

		labelTextTraits.setString("font", fontName);
		labelTextTraits.setInt("size", size);
		if (name != null)
		{
			labelTextTraits.setString("name", name);
		}
		labelTextTraits.setInt("style", style);
		labelTextTraits.setString("color", color.toString());
		labelTextTraits.setString("background", RGBColor.WHITE.toString());
		labelTextTraits.setString("just", getJust());
		return labelTextTraits;
	}
}
