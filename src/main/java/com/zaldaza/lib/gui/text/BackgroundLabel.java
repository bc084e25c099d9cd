/*
 * Label preset as faint centred placeholder text that layouts may stretch.
 */
package com.zaldaza.lib.gui.text;

import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * A label that shows greyed, centered background text.
 */
@SuppressWarnings("serial")
public class BackgroundLabel extends FJLabel {
	
	public BackgroundLabel() {
		init();
	}
	
	public BackgroundLabel(DictKey key) {
		super(key);
		init();
	}
	
	public BackgroundLabel(String text) {
		super(text);
		init();
	}
	
	/**
	 * Called by every constructor after the superclass has set the text or key, so these settings
	 * override any defaults applied there.
	 */
	protected void init() {
		setFont(FontUtil.dlog12);
		setForeground(Color.gray.brighter());
		// Short.MAX_VALUE in both directions lets box-style layouts grow the label to fill the
		// space.
		setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
		setHorizontalAlignment(JLabel.CENTER);
	}
}
