/*
 * Swing label whose text comes from dictionary keys, resolved at construction or later through
 * setDictKey, setText or setMessage. The constructors chain into one another to add an optional
 * tooltip, which is looked up under the key plus ".tooltip", then a font and a size applied by
 * GuiFactory. Later calls change only the text, tooltip, color or font. The numeric helpers format
 * and parse the displayed text.
 */
package com.zaldaza.lib.gui.panels;

import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FJMessage;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.parsing.ParseUtil;

import java.awt.Dimension;
import java.awt.Font;
import java.text.DecimalFormat;

import javax.swing.Icon;
import javax.swing.JLabel;

public class FJLabel extends JLabel {
	/**
	 * Caller-owned attachment; nothing in this class reads or writes it.
	 */
	public Object data;

	public FJLabel() {

	}

	/**
	 * Turns the tooltip on through the DictKey/boolean constructor.
	 */
	public FJLabel(DictKey key) {
		this(key, true);
	}

	/**
	 * Applies the alignment constant but sets no tooltip.
	 */
	public FJLabel(DictKey key, int alignment) {
		super(Intl.getInstance().lookup(key), alignment);
	}

	public FJLabel(StatKey key) {
		super(key.getStat());
	}

	public FJLabel(Font f) {
		setFont(f);
	}

	public FJLabel(FJLabel label) {
		super(label.getText());
		setSize(label.getSize());
		setFont(label.getFont());
	}

	public FJLabel(Dimension dim, Font font) {
		this(font);
		GuiFactory.setSizes(this, dim);
	}

	/**
	 * Looks up the text but, unlike the String/boolean form, leaves the tooltip unset.
	 */
	public FJLabel(String key) {
		super(new DictKey(key).lookup());
	}

	public FJLabel(String key, boolean useTooltip) {
		super(new DictKey(key).lookup());
		// The tooltip key is the text key with ".tooltip" appended, so "save" gives
		// "save.tooltip". Passing false clears any tooltip with null.
		String tip = useTooltip ? new DictKey(key + ".tooltip").lookup() : null;
		setToolTipText(tip);
	}

	public FJLabel(DictKey key, boolean useTooltip) {
		// A null key gives empty text and no tooltip, with no lookup.
		super(key == null ? "" : key.lookup());
		String tip = (useTooltip && key != null) ? key.tooltip().lookup() : null;
		setToolTipText(tip);
	}

	public FJLabel(String key, Font font) {
		// Resolves to the String/Dimension/Font constructor with no size, so this form also sets
		// the ".tooltip" tooltip.
		this(key, null, font);
	}

	public FJLabel(DictKey key, Font font) {
		// Chains through the DictKey/Dimension form down to the tooltip-enabled DictKey
		// constructor, so the tooltip is set here too.
		this(key, null, font);
	}

	public FJLabel(String key, Font font, boolean useTooltip) {
		super(new DictKey(key).lookup());
		String tip = useTooltip ? new DictKey(key + ".tooltip").lookup() : null;
		setToolTipText(tip);
		setFont(font);
	}

	public FJLabel(DictKey key, Font font, boolean useTooltip) {
		this(key, useTooltip);
		setFont(font);
	}

	public FJLabel(String key, Dimension dim) {
		this(key, dim, null);
	}

	public FJLabel(DictKey key, Dimension dim) {
		this(key);
		if (dim != null) {
			GuiFactory.setSizes(this, dim);
		}
	}

	public FJLabel(DictKey key, Dimension dim, boolean useTooltip) {
		this(key, useTooltip);
		if (dim != null) {
			GuiFactory.setSizes(this, dim);
		}
	}

	public FJLabel(DictKey key, Dimension dim, Font font) {
		this(key, dim);
		setFont(font);
	}

	public FJLabel(Icon image) {
		this();
		setIcon(image);
	}

	public FJLabel(DictKey key, Icon image) {
		this(key);
		setIcon(image);
	}
	
	/**
	 * Always sets the tooltip. A null size or font leaves the JLabel default in place.
	 */
	public FJLabel(String key, Dimension dim, Font font) {
		super(new DictKey(key).lookup());
		String tip = new DictKey(key + ".tooltip").lookup();
		setToolTipText(tip);
		if (dim != null) {
			GuiFactory.setSizes(this, dim);
		}
		if (font != null) {
			setFont(font);
		}
	}

	public void setDictKey(DictKey key) {
		setText(key == null ? "" : key.lookup());
	}

	public double getDouble() {
		return ParseUtil.getDouble(getText());
	}

	public void setDouble(double v) {
		// Uses the default locale's number format, so grouping, decimal symbol and rounding follow
		// it. For example, 1234.5678 shows as "1,234.568" under an English locale.
		setText(DecimalFormat.getInstance().format(v));
	}

	public int getInt() {
		return ParseUtil.getInteger(getText());
	}

	public void setInt(int i) {
		setText("" + i);
	}

	@Override
	public String toString() {
		return getText() + " " + super.toString();
	}

	public void setText(DictKey key) {
		setText(key == null ? "" : key.lookup());
	}

	/**
	 * Puts the same string in the text and the tooltip; null becomes an empty string for both.
	 */
	public void setAllText(String text) {
		if (text == null)
			text = "";
		setText(text);
		setToolTipText(text);
	}
	
	/**
	 * A null message clears the text and tooltip but keeps the current foreground color. Otherwise
	 * the short text is shown, the full text becomes the tooltip and the message color recolors
	 * the label.
	 */
	public void setMessage(FJMessage msg){
		if (msg == null){
			this.setText("");
			this.setToolTipText(null);
			return;
		}
		
		setText(msg.getShortText());
		setToolTipText(msg.getText().lookup());
		this.setForeground(msg.getColor());
	}

	/**
	 * Both font helpers return this so they can be chained, e.g. new
	 * FJLabel(key).scaleFont(1.2).setFontStyle(Font.BOLD).
	 */
	public FJLabel scaleFont(double factor) {
		setFont(FontUtil.scale(getFont(), factor));
		return this;
	}

	public FJLabel setFontStyle(int style) {
		setFont(FontUtil.withStyle(getFont(), style));
		return this;
	}
}
