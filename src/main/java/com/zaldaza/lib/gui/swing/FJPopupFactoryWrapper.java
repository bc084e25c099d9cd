/*
 * PopupFactory that delegates popup creation to a wrapped factory and hides each popup once the
 * owner's window loses focus to some other window. getPopup registers a focus listener on that
 * window for each popup it returns. The listener reads Popup's private component field by
 * reflection, which lets it tell focus moving into the popup itself apart from focus leaving
 * elsewhere.
 */
package com.zaldaza.lib.gui.swing;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.lang.reflect.Field;

import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;

public class FJPopupFactoryWrapper extends PopupFactory
{   
    private PopupFactory factory;
    public FJPopupFactoryWrapper(PopupFactory factory)
    {
        this.factory = factory;
    }

    public Popup getPopup(Component owner, Component contents, int x, int y) 
    {    
        final Popup popup = factory.getPopup(owner, contents, x, y);     
        // Without an owner there is no window to watch, so the popup is returned without a
        // listener.
        if (owner == null) {
            return popup;
        }
        final Window frame = (owner instanceof Window) ?
                (Window)owner : SwingUtilities.windowForComponent(owner);
        if (frame != null) {            

            frame.addWindowFocusListener(new WindowFocusListener() {

                public void windowGainedFocus(WindowEvent e) 
                {
                    // Do nothing. 
                }

                public void windowLostFocus(WindowEvent e) 
                {
                    Component c = null;
                    try {
                        // Any reflection failure only prints a stack trace and leaves c null,
                        // which then falls through to hiding the popup.
                        Field f = Popup.class.getDeclaredField("component");
                        f.setAccessible(true);
                        c = (Component)f.get(popup);
                    } catch (SecurityException e1) {                        
                        e1.printStackTrace();
                    } catch (NoSuchFieldException e1) {
                        e1.printStackTrace();
                    } catch (IllegalArgumentException e1) {
                        e1.printStackTrace();
                    } catch (IllegalAccessException e1) {
                        e1.printStackTrace();
                    }
                    
                    // If focus moved into the popup's own component, the popup stays open and the
                    // listener stays registered; otherwise, including a null opposite window, the
                    // popup is hidden and the listener removes itself.
                    if (c == null || !c.equals(e.getOppositeWindow())) {
                        popup.hide();
                        frame.removeWindowFocusListener(this);
                    }  
                }                          
            });

        }
        return popup;
    }
    
}
