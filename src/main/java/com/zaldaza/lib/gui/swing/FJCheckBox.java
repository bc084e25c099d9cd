/*
 * Check box whose label and tooltip come from dictionary lookups. String titles are wrapped in a
 * DictKey, so they act as keys rather than literal text. The String and DictKey constructors all
 * end in the DictKey one, which sets the text and applies an optional size through GuiFactory. The
 * box also carries one arbitrary data object for callers.
 */
package com.zaldaza.lib.gui.swing;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;

public class FJCheckBox extends JCheckBox {
	private static final long serialVersionUID = 1L;
	private Object fData;

	public FJCheckBox() {
		super();

	}

	public FJCheckBox(Icon x) {
		super(x);
	}

	public FJCheckBox(Action a) {
		super(a);
	}

	public FJCheckBox(Icon icon, boolean isSelected) {
		super(icon, isSelected);
	}

	public FJCheckBox(Dimension dim) {
		this(null, false, dim);
	}

	public FJCheckBox(String title) {
		this(title, null, false, null);
	}

	public FJCheckBox(String title, boolean selected) {
		this(title, null, selected, null);
	}

	public FJCheckBox(String title, Icon icon) {
		this(title, icon, false, null);
	}

	public FJCheckBox(String _title, Dimension dim) {
		this(_title, null, false, dim);
	}

	public FJCheckBox(DictKey key) {
		this(key, null, false, null);
	}

	public FJCheckBox(DictKey key, Font aFont) {
		this(key, null, false, null);
		setFont(aFont);
	}

	public FJCheckBox(DictKey key, Dimension dim) {
		this(key, null, false, dim);
	}

	public FJCheckBox(Icon icon, boolean isSelected, Dimension dim) {
		super(icon, isSelected);
		if (dim != null) {
			GuiFactory.setSizes(this, dim);
		}
	}

	public FJCheckBox(DictKey key, Icon icon, boolean isSelected, Dimension dim) {
		// Text is left null here and set through setText(DictKey) so that the tooltip is filled as
		// well.
		super(null, icon, isSelected);
		this.setText(key);

		if (dim != null) {
			GuiFactory.setSizes(this, dim);
		}
	}

	public FJCheckBox(String title, Icon icon, boolean isSelected,
			Dimension dim) {
		this(new DictKey(title), icon, isSelected, dim);
	}

	public void setText(DictKey key) {
		String s = key.lookup();
		super.setText(s);
		String tip = key.tooltip().lookup();
		// A blank tooltip lookup falls back to the label text.
		if (StringUtil.isEmptyOrWhite(tip)) {
			this.setToolTipText(s);
		} else {
			this.setToolTipText(tip);
		}
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Upper-case letters mark selected, visible and enabled, so an unchecked, visible, enabled
		// box gives "sVE". The text, the bounds and the JCheckBox description follow.
		sb.append(isSelected() ? 'S' : 's').append(isVisible() ? 'V' : 'v')
				.append(isEnabled() ? 'E' : 'e');
		sb.append(getText());
		sb.append(getBounds().toString()).append("  ").append(super.toString());
		return sb.toString();
	}

	// === Holder Methods =======================
	public void setData(Object aData) {
		fData = aData;
	}

	public Object getData() {
		return fData;
	}
}
