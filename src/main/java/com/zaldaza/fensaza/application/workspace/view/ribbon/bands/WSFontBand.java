/*
 * Adds two combo popups that edit the workspace font: one picks the family and one picks the point
 * size. Each callback reads the current value from the workspace to show it, and writes a new Font
 * back through setFont with true. Key tips give keyboard access to the band and to each combo.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJComboPopup;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;

public class WSFontBand extends WSRibbonBand {

	private static final long serialVersionUID = 1L;

	private FJComboPopup<String> fontCombo;
	private FJComboPopup<Integer> sizeCombo;

	/**
	 * Point sizes offered by the size combo, in ascending order; the callback returns this list as
	 * it is. It is fixed-size, so adding or removing elements throws.
	 */
	public static List<Integer> FONT_SIZES = Arrays.asList(8, 9, 10, 11, 12, 14, 18, 24, 30, 36, 48, 60);

	public WSFontBand(final Workspace w, WSRibbonCommand.Task task, WSRibbonCommand.Band band) {
		super(band, task, w);
		this.setExpandButtonKeyTip("FN");
		this.setCollapsedStateKeyTip("ZF");

		fontCombo = new FJComboPopup<String>(new FJAction(FJCommand.EDITFONT), BoxConstants.COMBO100);
		// The callback is an inner class of the combo, so it is created through the combo
		// instance.
		fontCombo.setCallback(fontCombo.new FJComboButtonCallback() {
			@Override
			public List<String> getChoices() {
				// Builds a new list of font families each time choices are requested.
				List<String> list = new ArrayList<>();
				for (String string : FontUtil.getFontFamilies()) {
					list.add(string);
				}
				return list;
			}

			@Override
			public void updateModel(String choice) {
				Font font = w.getFont();
				// Only the family changes; style and size are kept. For example, bold 12 pt with
				// "Serif" chosen gives bold 12 pt Serif.
				w.setFont(new Font(choice, font.getStyle(), font.getSize()), true);
			}

			@Override
			public String getCurrentValue() {
				return w.getFont().getFamily();
			}
		});
		// Wrapping the combo in a JRibbonComponent lets the band host it and gives it its own key
		// tip.
		JRibbonComponent comp = new JRibbonComponent(fontCombo);
		comp.setKeyTip("SF");
		addRibbonComponent(comp);

		sizeCombo = new FJComboPopup<Integer>(new FJAction(FJCommand.FONTSIZE), BoxConstants.COMBO50);
		sizeCombo.setCallback(sizeCombo.new FJComboButtonCallback() {
			@Override
			public List<Integer> getChoices() {
				return FONT_SIZES;
			}

			@Override
			public void updateModel(Integer choice) {
				Font font = w.getFont();
				// The resize itself is done by FontUtil.resize, with the chosen size as the
				// target.
				w.setFont(FontUtil.resize(font, choice), true);
			}

			@Override
			public Integer getCurrentValue() {
				// The int size is boxed to Integer so it can match an entry in FONT_SIZES.
				return w.getFont().getSize();
			}
		});
		comp = new JRibbonComponent(sizeCombo);
		comp.setKeyTip("SS");
		addRibbonComponent(comp);
	}

}
