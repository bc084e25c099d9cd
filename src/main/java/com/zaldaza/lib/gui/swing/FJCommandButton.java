/*
 * Builds a Flamingo command button from an FJAction, with a settable index and an optional hook
 * that takes over repainting. The two- and three-argument constructors chain into the one-argument
 * constructor. That constructor takes the action's name and icon and binds the action through
 * FJRibbonUtil; the display state and enabled flag are applied after that. getRichTooltip reads
 * the tooltip stored in a private field of AbstractCommandButton.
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

public class FJCommandButton extends JCommandButton {
	private static final long serialVersionUID = 1L;
	protected FJAction fAction;
	protected int fIndex;
    private ActionListener fRepaintHook;
	public void setIndex(int i) {
	    fIndex = i;
	}
	public int getIndex() {
	    return fIndex;
	}
	public FJAction getAction() {
	    return fAction;
	}
    public FJCommandButton(FJAction a)
    {
        // A null action gives a button with empty text and no icon. The early return skips binding
        // and the tooltip, so fAction stays null.
        super(a == null ? "" : a.getName(), a == null ? null : a.getResizableIcon());
        if (a == null)
            return;
	    setAction(a);
        setPopupRichTooltip(new RichTooltip(" ", " "));

    }
    public void setAction(FJAction a)
    {
        fAction = a;
        FJRibbonUtil.setActionToButton(a, this, false);
    }
    public FJCommandButton(FJAction a, CommandButtonDisplayState state)
    {
        this(a);
        setDisplayState(state);
    }

    public FJCommandButton(FJAction a, CommandButtonDisplayState state, boolean activeLookAndFeel)
    {
        this(a, state);
        // The third argument only sets the enabled state.
        setEnabled(activeLookAndFeel);
    }
	
    public RichTooltip getRichTooltip()
    {
		Object o = null;
	    RichTooltip rich = null;
	    try
	    {
			Class<?> clazz = AbstractCommandButton.class;
			// Reflection reaches the private field declared on AbstractCommandButton. Any failure
			// is printed and null is returned.
			Field f = clazz.getDeclaredField("actionRichTooltip");
			f.setAccessible(true);
			rich = (RichTooltip) f.get(this); //throws IllegalAccessException 
	    }
	    catch (Exception e) {e.printStackTrace();} 
	    return rich;
    }
    
    public void setRepaintHook(ActionListener tl) {
    	this.fRepaintHook = tl;
    }
    
    @Override
	public void repaint() {
    	if (fRepaintHook != null) {
    		// When a hook is set, the button does not repaint itself. Instead the listener gets an
    		// event with this button as source, id 0 and command "repaint".
    		fRepaintHook.actionPerformed(new ActionEvent(this, 0, "repaint"));
    	} else {
    		super.repaint();
    	}
    }
}
