/*
 * Builds a deprecated settings band of labeled command buttons in three groups: formats, graphs
 * and a popup-only keyboard shortcuts button; then font and locale; then three more entries. No
 * listeners are attached, so the buttons only show their text, icons and key tips.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands.unused;

import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.font_x_generic;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.preferences_desktop_locale;
import com.zaldaza.lib.gui.icons.ws_settings;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

@Deprecated
public class PrefsBand extends JRibbonBand
{
	private static final long	serialVersionUID	= 1L;

	public PrefsBand()
	{
		// No expand action listener is passed to the band.
		super("Settings",new ws_settings(),null);
		// One placeholder icon is shared by every button that has no artwork of its own.
		ResizableIcon icon = IconUtil.dummyIcon;
		
		this.startGroup();

		JCommandButton	 b = new JCommandButton("Formats", icon);
		b.setActionKeyTip("Y");
		this.addCommandButton(b, RibbonElementPriority.MEDIUM);

		b = new JCommandButton("Graphs", icon);
		b.setActionKeyTip("E");
		this.addCommandButton(b, RibbonElementPriority.MEDIUM);

		b = new JCommandButton("Keyboard shortcuts",icon);
		// This button is popup-only, so it gets a popup key tip rather than an action key tip.
		b.setPopupKeyTip("H");
		b.setCommandButtonKind(JCommandButton.CommandButtonKind.POPUP_ONLY);
		this.addCommandButton(b, RibbonElementPriority.MEDIUM);

		this.startGroup();

		b = new JCommandButton("Font",new font_x_generic());
		b.setActionKeyTip("Z");
		// TOP priority gives these two buttons the largest presentation in their group.
		this.addCommandButton(b, RibbonElementPriority.TOP);

		b = new JCommandButton("Locale",new preferences_desktop_locale());
		b.setActionKeyTip("L");
		this.addCommandButton(b, RibbonElementPriority.TOP);

		this.startGroup();

		b = new JCommandButton("FCS", icon);
		b.setActionKeyTip("V");
		this.addCommandButton(b, RibbonElementPriority.MEDIUM);

		b = new JCommandButton("Platforms", icon);
		b.setActionKeyTip("T");
		this.addCommandButton(b, RibbonElementPriority.MEDIUM);
		
		// Unlike the others, this button has no key tip.
		b = new JCommandButton("Compensation", icon);
		this.addCommandButton(b, RibbonElementPriority.MEDIUM);
	}
}
