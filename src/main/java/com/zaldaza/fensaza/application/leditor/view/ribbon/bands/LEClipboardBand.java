/*
 * Builds the clipboard band: a copy button split into a main action and a popup, followed by one
 * command button per action from the action manager's clipboard list. The popup offers two copy
 * variants, transparent and not transparent, each wrapped as a menu button.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.ribbon.view.FJCommandMenuButton;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;

/**
 * A band containing clipboard actions.
 *
 */
public class LEClipboardBand extends LERibbonBand
{

    private static final long serialVersionUID = 1L;

    public LEClipboardBand(LERibbonCommand.Band bandCmd, LERibbonCommand.Task taskCmd, SWorkspace ws, LEditor led)
    {
        super(bandCmd, taskCmd, ws, led);
        LEActionManager am = led.getActionManager();
        FJAction aCopy = am.getCopy();
        FJCommandButton bCopy = addCommandButtonAction(aCopy, this);
        // ACTION_AND_POPUP_MAIN_ACTION makes the button's main area run plain copy while its popup
        // area opens the menu.
        bCopy.setCommandButtonKind(JCommandButton.CommandButtonKind.ACTION_AND_POPUP_MAIN_ACTION);
        bCopy.setPopupCallback(new PopupPanelCallback()
        {
            // Creates a new menu and menu buttons on every call rather than reusing one.
            public JPopupPanel getPopupPanel(JCommandButton commandButton)
            {
                FJCommandPopupMenu popup = new FJCommandPopupMenu();
                popup.addMenuButton(new FJCommandMenuButton(am.getCopyTransparent(), popup));
                popup.addMenuButton(new FJCommandMenuButton(am.getCopyNoTransparent(), popup));
                return popup;
            }
        });

        // These buttons follow the copy button, in the order the action manager returns them.
        for (FJAction action : am.getClipboardActions())
            addCommandButtonAction(action, this);

    }
}
