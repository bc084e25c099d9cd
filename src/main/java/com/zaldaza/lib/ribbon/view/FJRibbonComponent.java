/*
 * Ribbon component whose caption and rich tooltip come from dictionary lookups. The key's lookup
 * gives the caption and the tooltip title, and the key with ".tooltip" appended gives the tooltip
 * description.
 */
package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.i18n.DictKey;

import javax.swing.JComponent;

import org.pushingpixels.flamingo.api.common.RichTooltip;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;

public class FJRibbonComponent extends JRibbonComponent {

	public FJRibbonComponent(ResizableIcon icon, String textKey, JComponent component) {
		// The raw key goes to the superclass first; setCaption then replaces it with the looked-up
		// text.
		super(icon, textKey, component);
		String text = new DictKey(textKey).lookup();
		setCaption(text);
		setRichTooltip(new RichTooltip(text, new DictKey(textKey + ".tooltip").lookup()));
	}

	public FJRibbonComponent(ResizableIcon icon, DictKey key, JComponent component) {
		super(icon, key.lookup(), component);
		String text = key.lookup();
		setCaption(text);
		// The description key is built by string concatenation, so it uses the DictKey's toString
		// form followed by ".tooltip".
		setRichTooltip(new RichTooltip(text, new DictKey(key + ".tooltip").lookup()));
	}

	/**
	 * This form sets no caption or tooltip.
	 */
	public FJRibbonComponent(JComponent component) {
		super(component);
	}

}
