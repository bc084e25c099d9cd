/*
 * A menu item that switches on antialiasing in paint before the inherited painting runs. Its
 * constructors build it from a label, a label with a listener (optionally with an action command),
 * an FJAction, or an FJAction plus a font or replacement text.
 */
package com.zaldaza.lib.gui.menu;

import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJMenuItem;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;

public class AntiAliasedMenuItem extends FJMenuItem
{
    private static final long serialVersionUID = 1L;

    public AntiAliasedMenuItem(String s)
    {
        super(s);
    }

    public AntiAliasedMenuItem(String s, ActionListener l)
    {
        super(s);
        addActionListener(l);
    }

    public AntiAliasedMenuItem(String s, String actionCommand, ActionListener l)
    {
        super(s);
        setActionCommand(actionCommand);
        addActionListener(l);
    }

    public AntiAliasedMenuItem(FJAction action)
    {
        super(action);
    }

    public AntiAliasedMenuItem(FJAction action, Font font)
    {
        super(action);
        setFont(font);
    }

    public AntiAliasedMenuItem(String text, FJAction action)
    {
        // The text is set after super(action), so it replaces any text the superclass constructor
        // took from the action.
        super(action);
        setText(text);
    }

    @Override
	public void paint(Graphics g)
    {
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The hint is set on the same Graphics object handed to super.paint, so the inherited
        // drawing renders antialiased.
        super.paint(g);
    }

}
