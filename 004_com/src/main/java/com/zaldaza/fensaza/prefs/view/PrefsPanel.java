/*
 * Base class for preference pages shown by a PrefsDialogmgr. Each page keeps its owning dialog
 * manager and an index, takes the standard size in initUI, and moves settings between FJPrefs and
 * its widgets. install copies data into the widgets and extract copies widget values back; both go
 * through sync, which does nothing here, so a subclass must override sync, or install and extract,
 * to move any values. The static helpers build absolutely positioned labels and titled subpanel
 * borders.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.fensaza.prefs.actions.PrefsActionManager;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJTitledBorder;
import com.zaldaza.lib.gui.panels.TwoUpBoxPanel;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.border.AbstractBorder;

public abstract class PrefsPanel extends TwoUpBoxPanel
{
	private static final long serialVersionUID = 1L;

	/**
	 * Owning dialog manager; getActionManager delegates to it, so a null manager makes that call
	 * throw NullPointerException.
	 */
	protected PrefsDialogmgr fParentDlogMgr;

	/**
	 * Standard page size, 515 by 365, applied by initUI and reused by subclasses for their content
	 * panels.
	 */
	protected static final Dimension StdPanelSize = new Dimension(515, 365);
	public int getIndex() { return fIndex; }
	public void setIndex(int i) { fIndex = i; }

	/**
	 * Position of this page, set at construction and changeable through setIndex.
	 */
	protected int fIndex;

	protected PrefsPanel(PrefsDialogmgr d, int i) {
		fParentDlogMgr = d;
		fIndex = i;
	}
	/**
	 * Subclasses that override this should call super first so the page gets the standard size.
	 */
	public void initUI() {
		GuiFactory.setSizes(this, StdPanelSize);
	}
	abstract public String getPrefsPath();
	abstract public String getPrefsName();

	public PrefsActionManager getActionManager() { return fParentDlogMgr.getActionManager(); }

	public void adjust()
	{
	}
	/**
	 * install and extract differ only in the direction flag they pass to sync.
	 */
	public void install(FJPrefs data)
	{
		sync(data, true);
	}
	public void extract(FJPrefs data)
	{
		sync(data, false);
	}
	/**
	 * synchronize the panel GUI with the FJPrefs data, based on the value of toPanel.
	 * @param data
	 * @param toPanel - if true, the GUI is filled from the data.  If false, the data is filled from the GUI.
	 */
	public void sync(FJPrefs data, boolean toPanel)
	{
	}

	/**
	 * The bounds take effect only if c has no layout manager that moves its children; the String
	 * overload below does the same with literal text.
	 */
	public static FJLabel makeLabel(DictKey key, int x, int y, int width, int height, JComponent c)
	{
		FJLabel label = new FJLabel(key);
		label.setBounds(new Rectangle(x, y, width, height));
		c.add(label, null);
		return label;
	}

	public static FJLabel makeLabel(String str, int x, int y, int width, int height, JComponent c)
	{
		FJLabel label = new FJLabel(str);
		label.setBounds(new Rectangle(x, y, width, height));
		c.add(label, null);
		return label;
	}

	/**
	 * The title is black and uses FontManager.getRelativeFont(2).
	 */
	public static AbstractBorder makeSubpanelBorder(DictKey title)
	{
		FJTitledBorder fb = new FJTitledBorder(title);
		fb.setTitleColor(Color.black);
		fb.setTitleFont(FontManager.getRelativeFont(2));
		return fb;
	}
}
