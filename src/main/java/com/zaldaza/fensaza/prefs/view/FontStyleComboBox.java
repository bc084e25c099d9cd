/*
 * Lists every font style and renders each one through its lookup key rather than its enum text.
 * Callers select either by style or by a key converted with FontStyle.fromFCML; the generic
 * setSelectedItem is deprecated in favour of these two.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.FontUtil.FontStyle;
import com.zaldaza.lib.gui.swing.FJComboBox;

import java.awt.Dimension;

public class FontStyleComboBox extends FJComboBox {
	public FontStyleComboBox(Dimension size) {
		super(FontStyle.values(), null, size);

		setRenderer(new EnumRenderer() {
			protected String getLookupCommand(Object value) {
				if (value instanceof FontStyle) {
					return ((FontStyle) value).getKey();
				} else
					return value.toString();
			}
		});
	}

	public FontStyle getSelectedFontStyle() {
		return (FontStyle) getSelectedItem();
	}

	@Deprecated
	@Override
	public void setSelectedItem(Object o) {
		super.setSelectedItem(o);
	}

	public void setSelectedFontStyle(String key) {
		FontStyle fontStyle = FontUtil.FontStyle.fromFCML(key);
		setSelectedFontStyle(fontStyle);
	}

	public void setSelectedFontStyle(FontStyle selected) {
		super.setSelectedItem(selected);
	}
}
