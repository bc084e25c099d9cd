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

@SuppressWarnings("serial")
public class FJLabel extends JLabel {
	public FJLabel() {
		super();
	}
	
	public FJLabel(DictKey dk) {
		this(dk, true);
	}
	
	/**
	 * Construct a label with custom alignment 
	 * @param dk
	 * @param horizontalAlignment : One of the following constants defined in SwingConstants: LEFT, CENTER (the default for image-only labels), RIGHT, LEADING (the default for text-only labels) or TRAILING.
	 */
	public FJLabel(DictKey dk, int horizontalAlignment) {
		super(Intl.getInstance().lookup(dk),horizontalAlignment);
	}
	
	public FJLabel(StatKey key) {
		super(key.getStat());
	}
	
	public FJLabel(Font f) {
		setFont(f);
	}
	
	public FJLabel(FJLabel uiLabel) {
		super(uiLabel.getText());
		setSize(uiLabel.getSize());
		setFont(uiLabel.getFont());
	}
	
	public FJLabel(Dimension d, Font font ) {
		this(font);
		GuiFactory.setSizes(this,d);
	}
	
	public FJLabel(String in) {
		super(new DictKey(in).lookup());
	}
	
	public FJLabel(String in, boolean tt) {
		super(new DictKey(in).lookup());
		// The tooltip key is the label key plus ".tooltip". When tt is false, any tooltip is
		// cleared.
		setToolTipText(tt? new DictKey(in+".tooltip").lookup(): null);
	}
	
	/**
	 * @param dictKey
	 * @param tt - if true tries to get a tooltip from the key passed in.
	 */
	public FJLabel(DictKey dictKey, boolean tt) {
		// A null key gives an empty label with no tooltip instead of failing.
		super(dictKey == null ? "" : dictKey.lookup());
		setToolTipText(tt && dictKey != null? dictKey.tooltip().lookup(): null);
	}
	
	public FJLabel(String in, Font fb) {
		this(in,(Dimension)null, fb);
	}

	public FJLabel(DictKey dk, Font fb) {
		this(dk,(Dimension)null, fb);
	}

	public FJLabel(String in, Font fb, boolean tooltip) {
		super(new DictKey(in).lookup());
		setToolTipText(tooltip? new DictKey(in+".tooltip").lookup(): null);
		setFont(fb);
	}

	/**
	 * @param dictKey
	 * @param font
	 * @param tooltip - if true tries to get a tooltip from the key passed in.
	 */
	public FJLabel(DictKey dictKey, Font font, boolean tooltip) {
		// The key is looked up once, and the tooltip comes from the key's own tooltip entry.
		this(dictKey,tooltip);
		setFont(font);
	}
	
	public FJLabel(String in,Dimension d) {
		this(in,d,(Font)null);
	}

	public FJLabel(DictKey dictKey, Dimension od) {
		this(dictKey);
		if (od != null) {
			GuiFactory.setSizes(this, od);
		}
	}

	public FJLabel(DictKey dictKey, Dimension od, boolean tooltip) {
		this(dictKey,tooltip);
		if (od != null) {
			GuiFactory.setSizes(this, od);
		}
	}
	
	public FJLabel(DictKey dk,Dimension d, Font fb) {
		this(dk, d);
		setFont(fb);
	}
	public FJLabel(Icon icon) {
		this();
		setIcon(icon);
	}
	public FJLabel(DictKey dk, Icon icon) {
		this(dk);
		setIcon(icon);
	}

	/**
	 * Unlike the other String constructors, this one always sets the ".tooltip" lookup. A null
	 * size or font keeps the default.
	 */
	public FJLabel(String key,Dimension d, Font fb) {
		super(new DictKey(key).lookup());
		setToolTipText(new DictKey(key+".tooltip").lookup());
		if (d != null)
			GuiFactory.setSizes(this, d);
		if (fb != null)
			setFont(fb);
	}
	
	/**
	 * @param dictKey
	 */
	public void setDictKey(DictKey dictKey) {
		// A null key clears the text.
		setText(dictKey == null ? "" : dictKey.lookup());
	}

	public double getDouble() {
		return ParseUtil.getDouble(getText());
	}
	public void setDouble(double d) {
		// This uses the default locale's format, so 1234.5 may show as "1,234.5". getDouble reads
		// the text back through ParseUtil.
		setText(DecimalFormat.getInstance().format(d));
	}
	
	public int getInt() {
		return ParseUtil.getInteger(getText());
	}
	public void setInt(int d) {
		setText(""+d);
	}
	
	@Override
	public String toString() {
		return getText() + " "+super.toString();
	}
	public void setText(DictKey dictKey) {
		setText(dictKey == null ? "" : dictKey.lookup());
	}
	
	/**
	 * The same text serves as label and tooltip. null is shown as empty.
	 */
	public void setAllText(String text) {
		if (text == null)
			text = "";
		setText(text);
		setToolTipText(text);
	}
	
	public void setMessage(FJMessage message) {
		// A null message clears the text and tooltip but keeps the foreground color set by the
		// previous message.
		if (message == null) {
			setText("");
			setToolTipText(null);

			return;
		}else {
			setText(message.getShortText());
			setToolTipText(message.getText().lookup());
			setForeground(message.getColor());
			
		}
		
	}
	/**
	 * Returns this so calls can be chained.
	 */
	public FJLabel scaleFont(double d) {
		setFont(FontUtil.scale(getFont(), d));
		return this;
	}
	public FJLabel setFontStyle(int n) {
		setFont(FontUtil.withStyle(getFont(),n));
		return this;
	}
	
	public Object data;
	public void setData(Object o) {
		data = o;
	}
	
	public Object getData() {
		return data;
	}
	
}
