/*
 * Supplies the popup for an overlay mode button. Each time the popup is requested, it builds a
 * fresh button panel sized to icons, adds one button group keyed by the overlay dictionary key,
 * and wraps the panel in a command popup menu.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.ribbon.view.FJCommandButtonPanel;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;

public class OverlayModePopupCallback implements PopupPanelCallback
{
    private static final DictKey OVERLAY = new DictKey("overlay");
    private LEditor fLEditor;

    public OverlayModePopupCallback(LEditor editor)
    {
        fLEditor = editor;
    }

    public JPopupPanel getPopupPanel(JCommandButton jCommandButton)
    {
        FJCommandButtonPanel buttonPanel = new FJCommandButtonPanel(CommandButtonDisplayState.FIT_TO_ICON);

        buttonPanel.addButtonGroup(OVERLAY);

        // The menu shows one column with at most three visible rows.
        return new JCommandPopupMenu(buttonPanel, 1, 3);
    }
}
