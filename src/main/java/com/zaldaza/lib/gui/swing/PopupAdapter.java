/*
 * Mouse listener that builds a new popup menu and shows it at the mouse point whenever a press or
 * release is the platform's popup trigger; subclasses fill each menu in configurePopup.
 */
package com.zaldaza.lib.gui.swing;

import com.zaldaza.lib.gui.panels.FJPopupMenu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Adapter for creating popups
 */
public abstract class PopupAdapter extends MouseAdapter 
{   
    protected void maybeDoPopup(MouseEvent e)
    {
        if (e.isPopupTrigger()) {
            makePopup().show(e.getComponent(), e.getX(), e.getY());
        }
    }  
    
    protected FJPopupMenu makePopup()
    {
        FJPopupMenu fopupMenu = new FJPopupMenu();
        configurePopup(fopupMenu);
        return fopupMenu;
    }
    
    protected abstract void configurePopup(FJPopupMenu fopupMenu);
    
    /**
     * Both press and release are checked because platforms differ on which of the two events
     * reports the popup trigger.
     */
    @Override
    public void mousePressed(MouseEvent me)
    {
        maybeDoPopup(me);
    }
    
    @Override
    public void mouseReleased(MouseEvent me)
    {
        maybeDoPopup(me);
    }
}
