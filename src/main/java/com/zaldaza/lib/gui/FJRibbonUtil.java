/*
 * Static helpers that connect FJAction objects to Flamingo ribbon buttons. setActionToButton
 * copies the name, icon, command and enabled state, registers the action as a listener only once,
 * and records the button on the action. It then calls loadRichTooltip unless told not to. That
 * method builds a tooltip with a shortcut footer and the action's icon. rebuildRibbons asks each
 * workspace to rebuild later on the event thread, and fixCommandButtonTooltip moves key tips and
 * tooltips to the popup area.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.common.AbstractCommandButton;
import org.pushingpixels.flamingo.api.common.RichTooltip;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class FJRibbonUtil
{
    static public void loadRichTooltip(FJAction action, AbstractCommandButton button)
    {
        // Tooltips are skipped when no display is present.
        if (GraphicsEnvironment.isHeadless())
            return;
        String actionCmd = action.getActionCmd();
        String tip = action.getTip();
        if (StringUtil.isEmpty(tip))
            tip = " ";
        RichTooltip richTooltip = new RichTooltip(action.getName(), tip);
        KeyStroke keyStroke = action.getAccelerator();
        if (keyStroke != null)
        {
            String keyCodeString = "";
            String shortcutKeyLabel = StringDefs.ShortcutKey.lookup() + " ";
            // With modifiers, Ctrl+S gives the localized shortcut label, a space, the modifier
            // text, "+" and "S". Without modifiers, F5 gives the label, a space and "F5". The key
            // names come from the platform.
            if (keyStroke.getModifiers() != 0)
            {
                keyCodeString = shortcutKeyLabel + KeyEvent.getKeyModifiersText(keyStroke.getModifiers()) + "+"
                        + KeyEvent.getKeyText(keyStroke.getKeyCode());
            }
            else
            {
                keyCodeString = shortcutKeyLabel + KeyEvent.getKeyText(keyStroke.getKeyCode());
            }
            richTooltip.addFooterSection(keyCodeString);
        }
        ResizableIcon icon = action.getResizableIcon();
        if (icon != null)
        {
            // Resizes the icon object returned by the action before turning it into the tooltip
            // image.
            icon.setDimension(new Dimension(32, 32));
            richTooltip.setMainImage(IconUtil.iconToImage(icon));
        }
        button.setActionRichTooltip(richTooltip);
    }

    /**
     * Transfers settings from an FJAction to a ribbon button, including tooltips.
     */
    public static AbstractCommandButton setActionToButton(FJAction action, AbstractCommandButton button)
    {
        return setActionToButton(action, button, false);
    }

    public static AbstractCommandButton setActionToButton(FJAction action, AbstractCommandButton button,
            boolean noTooltip)
    {
        button.setText(action.getName());
        button.setIcon(action.getResizableIcon());
        button.setName(action.getName());
        button.getActionModel().setActionCommand(action.getActionCmd());
        // Listeners are compared with equals, so calling this again on the same button does not
        // add the action a second time.
        boolean listenerContainsFJAction = false;
        for (ActionListener listener : button.getListeners(ActionListener.class))
        {
            if (listener.equals(action))
            {
                listenerContainsFJAction = true;
                break;
            }
        }
        if (!listenerContainsFJAction)
            button.addActionListener(action);
        action.addActionTarget(button);
        // The enabled state is copied once, at the moment of the call.
        button.setEnabled(action.isEnabled());
        if (!noTooltip)
            loadRichTooltip(action, button);
        return button;
    }

    static public void rebuildRibbons(final boolean modifyExistingVisuals)
    {
		// Skipped when the application has no display. invokeLater lets any thread call this while
		// the rebuild runs on the event thread.
		if (!SApplication.getInstance().isHeadless()) { SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						for (SWorkspace w : SApplication.getInstance().getWorkspaces())
						{
							w.rebuildRibbons(modifyExistingVisuals);
						}
					}
				}); }
    }

    static public void fixCommandButtonTooltip(FJCommandButton commandButton)
    {
        String actionKeyTip = commandButton.getActionKeyTip();
        if (actionKeyTip != null)
        {
            // The key tip moves from the action area to the popup area. The rich tooltip is copied
            // to the popup and also stays on the action area.
            commandButton.setActionKeyTip(null);
            commandButton.setPopupKeyTip(actionKeyTip);
        }
        RichTooltip richTooltip = commandButton.getRichTooltip();
        if (richTooltip != null)
        {
            commandButton.setPopupRichTooltip(richTooltip);
        }

    }

}
