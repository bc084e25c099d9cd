/*
 * Base for a graph window's option panels, built on FJXTaskPane with an icon: it gives a 100-pixel
 * panel height, makes black value labels in the base relative font, and leaves install,
 * parentPanelResized, adjust and disableAll as empty hooks, with extract returning null.
 */
package com.zaldaza.fensaza.application.graphwindow.view;

import com.zaldaza.lib.gui.AbstractGWTaskPaneContainer;
import com.zaldaza.lib.gui.FJXTaskPane;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPerspective;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public abstract class AbstractOptionPanel extends FJXTaskPane {

	private static final long serialVersionUID = 1L;
	/**
	 * Returned by getPanelHeight; a subclass can override that method to report another height.
	 */
	private static final int PANEL_HEIGHT = 100;

	public AbstractOptionPanel(ResizableIcon iconImage) {
		super(iconImage);
	}

	/**
	 * The form the platform panels use; the panel finds its perspective and panel set through its
	 * controller, so only the icon is kept.
	 */
	public AbstractOptionPanel(FJPerspective perspective, AbstractGWTaskPaneContainer optionPanelSet, ResizableIcon iconImage) {
		this(iconImage);
	}

	public int getPanelHeight() {
		return PANEL_HEIGHT;
	}

	protected FJLabel makeValueLabel(DictKey key) {
		FJLabel lab = new FJLabel(key);
		lab.setForeground(Color.black);
		lab.setFont(FontManager.getRelativeFont(0));
		return lab;
	}

	public void install() {

	}

	public void parentPanelResized() {

	}

	public SElement extract() {
		return null;
	}

	@Override
	public void adjust() {

	}

	public void disableAll() {

	}

}
