/*
 * Extends the Flamingo command button to keep its FJAction, bound through FJRibbonUtil, plus an
 * integer index that callers assign. A null action gives a button with empty text, no icon and a
 * null fAction. It also reads the library's private rich tooltip by reflection and lets a
 * registered listener take over repainting.
 */
package com.zaldaza.lib.gui.swing;

import com.zaldaza.lib.gui.FJRibbonUtil;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;

import org.pushingpixels.flamingo.api.common.AbstractCommandButton;
import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.RichTooltip;

public class FJCommandButton extends JCommandButton
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Stays null when the constructor receives a null action; the combo popup subclass reads its
     * action command and icon.
     */
    protected FJAction fAction;
    protected int fIndex;
    private ActionListener fRepaintHook; 

    public void setIndex(final int index)
    {
        fIndex = index;
    }
    
    public int getIndex()
    {
        return fIndex;
    }
    
    public FJAction getAction()
    {
        return fAction;
    }
    
    public FJCommandButton(FJAction action)
    {
        super(action == null ? "" : action.getName(), action == null ? null : action.getResizableIcon());
        if (action == null) {
            return;
        }
        setAction(action);
    }
    
    public void setAction(FJAction action)
    {
        fAction = action;
        FJRibbonUtil.setActionToButton(action, this);         
    }
    
    public FJCommandButton(FJAction action, CommandButtonDisplayState displayState)
    {
        this(action);
        setDisplayState(displayState);
    }
    
    public FJCommandButton(FJAction action, CommandButtonDisplayState displayState, boolean enabled)
    {
        this(action, displayState);
        setEnabled(enabled);
    }
    
    /**
     * Reads the private actionRichTooltip field of AbstractCommandButton by reflection. If the
     * field is absent or inaccessible, the stack trace is printed and null is returned.
     */
    public RichTooltip getRichTooltip()
    {
        Field field = null ;
        RichTooltip t = null ;
        try 
        {
          field = AbstractCommandButton.class.getDeclaredField("actionRichTooltip") ;
          field.setAccessible(true) ;
          t = (RichTooltip) field.get(this) ;
        }
        catch (Exception e) { e.printStackTrace(); }
        return t ;
    }
    
    public void setRepaintHook(ActionListener l) {
        fRepaintHook = l;
    }
    
    /**
     * When a hook is set, it receives an ActionEvent with the command "repaint" and the normal
     * repaint is skipped entirely, so the hook must repaint if that is still wanted.
     */
    @Override
    public void repaint() {
        if (fRepaintHook != null) {
            fRepaintHook.actionPerformed(new ActionEvent(this, 0, "repaint"));
        } else {
            super.repaint();
        }
    }
}
