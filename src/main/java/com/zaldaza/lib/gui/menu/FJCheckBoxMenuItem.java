/*
 * A checkbox menu item that paints with antialiasing on and can carry one arbitrary object through
 * setData and getData. It is built from a label and listener, an FJAction or Action, or a DictKey
 * whose looked-up text and tooltip become its label and tooltip.
 */
package com.zaldaza.lib.gui.menu;

import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

public class FJCheckBoxMenuItem extends JCheckBoxMenuItem
{
    private static final long serialVersionUID = 1L;

    /**
     * Stays null until setData stores a value.
     */
    private Object data = null;

    public FJCheckBoxMenuItem(String text, ActionListener l)
    {
        super(text);
        addActionListener(l);
    }

    public FJCheckBoxMenuItem(FJAction action)
    {
        super(action);
    }

	public FJCheckBoxMenuItem(DictKey key) {
		super(key.lookup());
		// The tooltip text comes from looking up the key's separate tooltip key.
		setToolTipText(key.tooltip().lookup());
	}

    public FJCheckBoxMenuItem(Action action)
    {
        super(action);
    }

    @Override
	public void paint(Graphics g)
    {
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        super.paint(g);
    }

    /**
     * @param data to set
     */
    public void setData(Object data)
    {
        this.data = data;
    }

    /**
     * @return the data
     */
    public Object getData()
    {
        return data;
    }
}
