/*
 * Builds the help ribbon band in one of two layouts, chosen by FJPrefs.isRaindance(). In that mode
 * each action from the help list at index 100 becomes a top-priority button with the help-browser
 * icon. Otherwise four popup buttons (about, manual, contact, instrumentation) each open a
 * HelpPopupMenu built from the help list at index 0 to 3. HelpPopupMenu turns such a list into
 * menu buttons with numbered key tips and, for index 3 only, appends one entry for each cytometer
 * of the workspace's sample manager.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.fensaza.core.Cytometer;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.help_browser;
import com.zaldaza.lib.gui.icons.fj_help;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.ribbon.view.FJCommandMenuButton;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;

import java.util.List;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.icon.EmptyResizableIcon;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class WSHelpBand extends WSRibbonBand {
    private static final long serialVersionUID = 1L;

    public WSHelpBand(final SWorkspace workspace, WSRibbonCommand.Task task, WSRibbonCommand.Band band) {
        super(band, task, null, workspace);
        final Workspace w = (Workspace) workspace;
        // The manager is read through the inherited fWorkspace field and cast, so the workspace's
        // action manager must be a WSActionManager.
        WSActionManager mgr = (WSActionManager) fWorkspace.getActionManager();
        FJAction helpAbout = mgr.getHelpAboutAction();

        if (FJPrefs.isRaindance()) {
            FJAction[] actions = mgr.getHelpActions(100);
            for (FJAction a : actions) {
                // Every action in this list gets the same help-browser icon in place of whatever
                // icon it had.
                a.setResizableIcon(new help_browser());
                addCommandButton(new FJCommandButton(a), RibbonElementPriority.TOP);
            }
        } else {
            FJAction manual = mgr.getHelpAction();
            FJAction contact = mgr.getContactAction();
            FJAction instruments = mgr.getInstrumentationAction();

            manual.setPriority(RibbonElementPriority.TOP);
            // popup menus: 0 = about, 1 = help, 2 = contact, 3 = instrumentation
            FJCommandButton cb = addPopupButtonAction(helpAbout, this);
            // Each callback builds a fresh menu every time the popup opens, so the menu, including
            // the cytometer entries for index 3, reflects the workspace at that moment.
            cb.setPopupCallback(new PopupPanelCallback() {
                public JPopupPanel getPopupPanel(JCommandButton commandButton) {
                    return new HelpPopupMenu(w, 0);
                }
            });
            cb = addPopupButtonAction(manual, this);
            cb.setIcon(new fj_help());
            cb.setPopupCallback(new PopupPanelCallback() {
                public JPopupPanel getPopupPanel(JCommandButton commandButton) {
                    return new HelpPopupMenu(w, 1);
                }
            });
            cb = addPopupButtonAction(contact, this);
            cb.setPopupCallback(new PopupPanelCallback() {
                public JPopupPanel getPopupPanel(JCommandButton commandButton) {
                    return new HelpPopupMenu(w, 2);
                }
            });
            cb = addPopupButtonAction(instruments, this);
            cb.setPopupCallback(new PopupPanelCallback() {
                public JPopupPanel getPopupPanel(JCommandButton commandButton) {
                    return new HelpPopupMenu(w, 3);
                }
            });
        }
    }

    public class HelpPopupMenu extends FJCommandPopupMenu {
        private static final long serialVersionUID = 1L;

        public HelpPopupMenu(Workspace w, int which) {
            FJAction[] actions = w.getActionManager().getHelpActions(which);
            // Key tips count only real actions, because nulls become separators without using a
            // number; for example, [a, null, b] yields the tips "1" and "2".
            int keyTip = 1;
            for (FJAction a : actions) {
                if (a == null) {
                    addMenuSeparator();
                    continue;
                }
                // Each action is given a blank 16-pixel icon before its menu button is made.
                a.setResizableIcon(new EmptyResizableIcon(16));
                FJCommandMenuButton mb = new FJCommandMenuButton(a, this);
                mb.setActionKeyTip("" + keyTip++);
                addMenuButton(mb);
            }
            // the instrumentation menu also links to the home pages of the workspace's cytometers
            if (which == 3) {
                List<Cytometer> cyts = w.getSampleMgr().getCytometers();
                // An empty cytometer list adds no separator, so no trailing divider appears.
                if (cyts.size() > 0) {
                    addMenuSeparator();
                    for (Cytometer cyt : cyts) {
                        String lbl = cyt.getName();
                        String url = cyt.getHomePage();
                        Debug.println(lbl + ": " + url);
                        // The cytometer name becomes the action's label and its home page the
                        // target, but the button's visible text is then replaced with the
                        // cytometer keyword.
                        FJHelpAction act = new FJHelpAction(lbl, url, fWorkspace);
                        FJCommandMenuButton mb = new FJCommandMenuButton(act, this);
                        mb.setText(cyt.getCytKeyword());
                        addMenuButton(mb);
                    }
                }
            }
        }
    }
}
