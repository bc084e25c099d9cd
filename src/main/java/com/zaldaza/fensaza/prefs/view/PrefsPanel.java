/*
 * Base class for the preference dialog's pages. It holds the owning dialog manager and the page's
 * index, and initUI fixes the page size at 515x365. install and extract both route to one sync
 * method, with toModel true to load controls from prefs and false to save them. Subclasses supply
 * the page name and path, and either override sync or override install and extract directly.
 * Static helpers build absolutely positioned labels and titled subpanel borders.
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

public abstract class PrefsPanel extends TwoUpBoxPanel {
    private static final long serialVersionUID = 1L;
    protected PrefsDialogmgr fParentDlogMgr;
    protected static final Dimension StdPanelSize = new Dimension(515, 365);
    protected int fIndex;

    public int getIndex() {
        return fIndex;
    }

    public void setIndex(int newIndex) {
        fIndex = newIndex;
    }

    /**
     * Protected, so only subclasses construct pages; the index can later be changed through
     * setIndex.
     */
    protected PrefsPanel(PrefsDialogmgr dialogmgr, int index) {
        fParentDlogMgr = dialogmgr;
        fIndex = index;
    }

    // initialize object gui components
    public void initUI() {
        GuiFactory.setSizes(this, StdPanelSize);
    }

    @Override
    public void adjust() { // adjust gui components based on changes in global obj.
    }

    // loads the object's controls with the current value from the object.
    public void install(FJPrefs pin) {
        sync(pin, true);
    }

    // Sets  the object's value based on values in the dialog
    public void extract(FJPrefs pin) {
        sync(pin, false);
    }

    /**
     * Does nothing by default, so a subclass that overrides neither this nor install/extract loads
     * and saves nothing.
     */
    public void sync(FJPrefs pin, boolean toModel) {
    }

    public abstract String getPrefsName();

    public abstract String getPrefsPath();

    public PrefsActionManager getActionManager() {
        // Delegates to the dialog manager given to the constructor, so every page of one dialog
        // gets the same action manager.
        return fParentDlogMgr.getActionManager();
    }

    public static FJLabel makeLabel(DictKey key, int xpos, int ypos, int w, int h, JComponent panel) {
        FJLabel label = new FJLabel(key);
        // Absolute bounds only hold if the target panel has no layout manager; the label is added
        // with a null constraint.
        label.setBounds(new Rectangle(xpos, ypos, w, h));
        panel.add(label, null);
        return label;
    }

    public static FJLabel makeLabel(String key, int xpos, int ypos, int w, int h, JComponent panel) {
        FJLabel label = new FJLabel(key);
        label.setBounds(new Rectangle(xpos, ypos, w, h));
        panel.add(label, null);
        return label;
    }

    public static AbstractBorder makeSubpanelBorder(DictKey key) {
        FJTitledBorder etchedBorder = new FJTitledBorder(key);
        etchedBorder.setTitleColor(Color.black);
        etchedBorder.setTitleFont(FontManager.getRelativeFont(2));
        return etchedBorder;
    }
}
