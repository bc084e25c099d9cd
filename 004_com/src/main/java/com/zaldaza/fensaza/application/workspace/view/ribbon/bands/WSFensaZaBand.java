/*
 * Builds a ribbon band from the FensaZa action array of the workspace's action manager: the first
 * action, then an add-samples button, then the rest of the array, where each null entry starts a
 * new button group. When the FensaZa Envoy plugin flag is set, the add-samples button is
 * popup-only and opens an AddSamplePopup; otherwise it is a plain command button. The last array
 * entry is left out when preferences cannot be set or simple mode is on.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.util.PluginUtility;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;

/**
 * Ribbon band holding the workspace's FensaZa actions, followed by the add-samples button and the
 * remaining actions in groups.
 */
public class WSFensaZaBand extends WSRibbonBand {
    private static final long serialVersionUID = 1L;

    public WSFensaZaBand(final Workspace w, WSRibbonCommand.Task task, WSRibbonCommand.Band band) {
        super(band, task, w);
        setName(FJApplicationInfo.getAppName());
        WSActionManager mgr = w.getActionManager();
        // Without an action manager the band keeps its name but gets no buttons.
        if (null == mgr)
            return;
        FJAction[] acts = mgr.getFensaZaActions();
        int nActs = acts.length;
        // Lowering the count by one makes the loop below stop before the last entry; for example,
        // six actions give indices 1 to 4 instead of 1 to 5.
        if (!w.getPrefs().canSetPrefs() || w.getPrefs().isSimpleMode())
            nActs--;

        {
            // Index 0 is always placed before the add-samples button, so the array must hold at
            // least one entry.
            addCommandButtonAction(acts[0], this);
            if (PluginUtility.getInstance().isFensaZaEnvoyInstalled) {
                FJAction a = w.getActionManager().get(WSCommand.ADDSAMPLES);
                FJCommandButton cb = addPopupButtonAction(a, this);
                cb.setCommandButtonKind(JCommandButton.CommandButtonKind.POPUP_ONLY);
                fWorkspace.getJFrame().addAcceleratorToFrame(a, cb);
                // A new popup panel is built each time the button asks for one.
                cb.setPopupCallback(new PopupPanelCallback() {
                    @Override
                    public JPopupPanel getPopupPanel(JCommandButton commandButton) {
                        return new AddSamplePopup(fWorkspace);
                    }
                });
            } else {
                addCommandButtonAction(mgr.get(WSCommand.ADDSAMPLES), this);
            }
        }
        for (int i = 1; i < nActs; i++) {
            FJAction a = acts[i];
            if (a == null) {
                startGroup();

            } else
                addCommandButtonAction(a, this);
        }
    }
}
