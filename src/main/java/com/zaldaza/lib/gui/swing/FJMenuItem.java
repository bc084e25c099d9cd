/*
 * Swing menu item whose constructors pass label strings through Intl.lookup, a DictKey or a
 * TextPresentable before handing them to JMenuItem, and which holds one untyped data object that
 * callers set and read.
 */
package com.zaldaza.lib.gui.swing;

import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.i18n.TextPresentable;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * A JMenuItem that can contain an arbitrary data object.
 */

public class FJMenuItem extends JMenuItem
{
    private static final long serialVersionUID = 1L;
    private Object data = null;
    
    
    public FJMenuItem()
    {
        
    }
    
    
    public FJMenuItem(Icon icon)
    {
        super(icon);
    }
    
    public FJMenuItem(Action action)
    {
        super(action);
    }
    
    /**
     * The Action sets the item's properties first, then the label is replaced by the lookup of the
     * action command, so the text shown comes from that command rather than from the Action
     * itself; a null action skips the lookup.
     */
    public FJMenuItem(FJAction action)
    {
        super(action);
        if (action != null) {
            setText(Intl.lookup(action.getActionCmd()));
        }
    }
    
    public FJMenuItem(String text)
    {
        super(Intl.lookup(text));
    }
    
    public FJMenuItem(String text, Icon icon)
    {
        super(Intl.lookup(text), icon);
    }
    
    public FJMenuItem(String text, int mnemonic)
    {
        super(Intl.lookup(text), mnemonic);
    }
    
    /**
     * The key's looked-up text becomes the label, and the lookup of its tooltip key becomes the
     * tooltip.
     */
    public FJMenuItem(DictKey dictKey)
    {
        super(dictKey.lookup());
        this.setToolTipText(dictKey.tooltip().lookup());
    }
    
    public FJMenuItem(TextPresentable tp, Icon icon)
    {
        super(tp.getPresentationString(), icon);
    }
    public FJMenuItem(TextPresentable tp, int mnemonic)
    {
        super(tp.getPresentationString(), mnemonic);
    }
    
    /**
     * The item itself never reads this value; it stays null until a caller sets it.
     */
    public void setData(Object o)
    {
        data = o;
    }
    
    public Object getData()
    {
        return data;
    }
}
