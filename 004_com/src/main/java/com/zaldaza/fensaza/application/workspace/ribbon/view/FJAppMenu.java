/*
 * Builds the ribbon's application menu from actions that a subclass's action manager supplies, and
 * installs it on the ribbon given to the constructor, along with a rich tooltip and a key tip.
 * configureApplicationMenu reads each command's action, wraps it in a primary menu entry, and adds
 * a Save As entry with secondary groups only when the manager is a WSActionManager. It then adds
 * the entries to the menu in a fixed order, with separators between them. The Open entry gets a
 * rollover callback that rebuilds a recent-workspaces panel from the workspace preferences each
 * time it fires.
 */
package com.zaldaza.fensaza.application.workspace.ribbon.view;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.FJRibbonActionManager;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.WorkspaceAction;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.document_open;
import com.zaldaza.lib.gui.icons.bd_icon;
import com.zaldaza.lib.gui.icons.le_output_excel;
import com.zaldaza.lib.gui.icons.print;
import com.zaldaza.lib.gui.icons.save_acs_x;
import com.zaldaza.lib.gui.icons.save_as;
import com.zaldaza.lib.gui.icons.save_wsp_x;
import com.zaldaza.lib.gui.icons.save_wspt_x;
import com.zaldaza.lib.gui.icons.ws_doc_save;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.util.PluginUtility;

import java.awt.BorderLayout;
import java.io.IOException;
import java.net.URI;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandButtonPanel;
import org.pushingpixels.flamingo.api.common.RichTooltip;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.ribbon.RibbonApplicationMenu;
import org.pushingpixels.flamingo.api.ribbon.RibbonApplicationMenuEntryPrimary;
import org.pushingpixels.flamingo.api.ribbon.RibbonApplicationMenuEntrySecondary;

/**
 * Subclasses decide where the actions come from by implementing getActionMgr; if it returns null,
 * configureApplicationMenu leaves the ribbon untouched.
 */
public abstract class FJAppMenu {
    protected static final DictKey PRINTx = new DictKey("ws.appmenu.print");
    /**
     * Public, unlike the other keys; its looked-up text is the group title of the
     * recent-workspaces panel.
     */
    public static final DictKey RECENT = new DictKey("ws.appmenu.recent");
    protected static final DictKey TITLE = new DictKey("ws.appmenu.title");
    protected static final DictKey DESCRIPTION = new DictKey("ws.appmenu.description");
    protected static final DictKey PRESSF1 = new DictKey("ws.appmenu.f1");
    protected static final DictKey SAVE = new DictKey("ws.appmenu.save");
    protected static final DictKey SAVEAS = new DictKey("ws.appmenu.saveas");
    protected static final DictKey SAVE_TIP = new DictKey("ws.appmenu.save.tooltip");
    protected static final DictKey TEMPLATE = new DictKey("ws.appmenu.wspt");
    protected static final DictKey WORKSPACE = new DictKey("ws.appmenu.wsp");
    protected static final DictKey ACS = new DictKey("ws.appmenu.acs");
    protected static final DictKey EXCEL = new DictKey("ws.appmenu.excel");
    protected static final DictKey SAVE_A_COPY = new DictKey("ws.appmenu.save.copy");
    protected static final DictKey SAVEASTEMPLATE_TIP = new DictKey("ws.appmenu.template.tooltip");
    protected static final DictKey SAVEASACS_TIP = new DictKey("ws.appmenu.acs.tooltip");
    protected static final DictKey SAVEAS_EXCEL_TIP = new DictKey("ws.appmenu.excel.tooltip");
    protected static final DictKey PRINTER_TIP = new DictKey("ws.appmenu.printer.tooltip");
    protected static final DictKey EXPORT_WSP = new DictKey("ws.appmenu.export.wsp");
    protected static final DictKey EXPORT_WSP_TIP = new DictKey("ws.appmenu.export.wsp.tooltip");
    protected static final DictKey EXPORT_COPY = new DictKey("ws.appmenu.export.wsp.copy");
    protected static final DictKey SAVEAS_TO_ENVOY = new DictKey("ws.appmenu.saveas.envoy");
    protected static final DictKey SAVEAS_TO_ENVOY_TIP = new DictKey("ws.appmenu.saveas.envoy.tooltip");
    /**
     * Receives the application menu, its rich tooltip and its key tip; it is set once in the
     * constructor.
     */
    protected JRibbon fRibbon;

    public FJAppMenu(JRibbon fRibbon) {
        this.fRibbon = fRibbon;
    }

    /**
     * Called once at the start of configureApplicationMenu and again inside the Open rollover
     * callback, so the callback uses whatever manager is returned when it fires.
     */
    public abstract FJRibbonActionManager getActionMgr();

    /**
     * ws must be non-null: it is read for the zip check on the workspace save entry and for the
     * LabArchives preference. The NEW, OPEN, OpenLA, CLOSE and QUIT actions must exist, because
     * their names and icons are read without a null check.
     */
    public void configureApplicationMenu(final Workspace ws) {
        FJRibbonActionManager actionMgr = getActionMgr();
        if (actionMgr == null)
            return;
        FJAction action = actionMgr.get(FJCommand.NEW);
        RibbonApplicationMenuEntryPrimary new_file = new RibbonApplicationMenuEntryPrimary(action.getResizableIcon(), action.getName(), action,
                JCommandButton.CommandButtonKind.ACTION_ONLY);

        action = actionMgr.get(FJCommand.OPEN);
        RibbonApplicationMenuEntryPrimary open_file = new RibbonApplicationMenuEntryPrimary(action.getResizableIcon(), action.getName(), action,
                JCommandButton.CommandButtonKind.ACTION_ONLY);
        open_file.setRolloverCallback(new RibbonApplicationMenuEntryPrimary.PrimaryRolloverCallback() {
            @Override
            public void menuEntryActivated(JPanel targetPanel) {
                // Clearing the panel first keeps repeated rollovers from stacking old button
                // panels on top of each other.
                targetPanel.removeAll();
                JCommandButtonPanel commandButtonPanel = new JCommandButtonPanel(CommandButtonDisplayState.MEDIUM);
                commandButtonPanel.addButtonGroup(RECENT.lookup());
                // The workspace comes from the action manager at rollover time, not from the ws
                // parameter.
                Workspace workspace = getActionMgr().getWorkspace();
                @SuppressWarnings("unchecked")
                List<URI> recentList = (List<URI>) workspace.getPrefs().get(PrefsFJML.RecentWorkspaces.uris);
                // ii is tested before it is incremented, so the loop breaks right after adding the
                // button that finds ii equal to 9. That caps the panel at ten recent entries.
                int ii = 0;
                for (URI wsref : recentList) {
                    String name = UriUtil.nameFromUri(wsref);
                    if (UriUtil.isRemote(wsref)) {
                        // matches takes a regex over the whole scheme, so only a scheme exactly
                        // equal to envoyref takes this branch. Its display name is resolved
                        // through a file ref; if that throws IOException, the stack trace is
                        // printed and the name derived from the URI is kept.
                        if (wsref.getScheme().matches("envoyref")) {
                            try {
                                name = FJFileRefFactory.make(wsref).getName();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Remote entries with any other scheme show it in brackets; for
                            // example, a name X with scheme https becomes "X (https)".
                            name += " (" + wsref.getScheme() + ")";
                        }
                    }
                    WorkspaceAction wsAction = new WorkspaceAction(name, workspace);
                    // The full URI string goes into the action command; it is the only value on
                    // the button that ties it back to its recent entry.
                    wsAction.setActionCmd(wsref.toString());
                    JCommandButton button = new FJCommandButton(wsAction);
                    if (wsref.getScheme().matches("envoyref"))
                        button.setIcon(new bd_icon());
                    button.setHorizontalAlignment(SwingConstants.LEFT);
                    commandButtonPanel.addButtonToLastGroup(button);
                    if (ii++ > 8)
                        break;
                }
                // A single column lays the recent entries out as a vertical list.
                commandButtonPanel.setMaxButtonColumns(1);
                targetPanel.setLayout(new BorderLayout());
                targetPanel.add(commandButtonPanel, BorderLayout.CENTER);
            }
        });
        action = actionMgr.get(FJCommand.OpenLA);
        // Uses a fixed open-document icon instead of the action's own icon; the entry is added to
        // the menu only when LabArchives is configured.
        RibbonApplicationMenuEntryPrimary open_file_la = new RibbonApplicationMenuEntryPrimary(new document_open(), action.getName(), action,
                JCommandButton.CommandButtonKind.ACTION_ONLY);

        RibbonApplicationMenuEntryPrimary save_file = new RibbonApplicationMenuEntryPrimary(new ws_doc_save(), SAVE, actionMgr.get(FJCommand.SAVE),
                JCommandButton.CommandButtonKind.ACTION_ONLY);

        // Stays null unless the manager is a WSActionManager; the null check before adding it to
        // the menu depends on this.
        RibbonApplicationMenuEntryPrimary save_file_as = null;
        if (actionMgr instanceof WSActionManager) {
            WSActionManager wsActionMgr = (WSActionManager) actionMgr;
            // With this button kind, the main part runs SaveAs directly, while the popup part
            // opens the secondary groups defined below.
            save_file_as = new RibbonApplicationMenuEntryPrimary(new save_as(), SAVEAS, actionMgr.get(FJCommand.SaveAs),
                    JCommandButton.CommandButtonKind.ACTION_AND_POPUP_MAIN_ACTION);
            save_file_as.setActionKeyTip("A");
            save_file_as.setPopupKeyTip("F");

            // Shares the SaveAs action with the primary entry but narrows when it is enabled.
            RibbonApplicationMenuEntrySecondary save_wsp = new RibbonApplicationMenuEntrySecondary(new save_wsp_x(), WORKSPACE,
                    wsActionMgr.get(FJCommand.SaveAs), JCommandButton.CommandButtonKind.ACTION_ONLY) {
                @Override
                public boolean isEnabled() {
                    // Evaluated on every call, so the entry is disabled whenever the current
                    // document has a zip file loader, even if that changes after the menu is
                    // built.
                    return super.isEnabled() && (ws.getDoc().getZipFileLoader() == null);
                } // Not allowed for zipped files.
            };
            save_wsp.setDescriptionText(SAVE_TIP);
            save_wsp.setActionKeyTip("W");

            RibbonApplicationMenuEntrySecondary save_acs = new RibbonApplicationMenuEntrySecondary(new save_acs_x(), ACS, wsActionMgr
                    .getSaveAsACSAction(), JCommandButton.CommandButtonKind.ACTION_ONLY);
            save_acs.setDescriptionText(SAVEASACS_TIP);
            save_acs.setActionKeyTip("A");

            RibbonApplicationMenuEntrySecondary save_template = new RibbonApplicationMenuEntrySecondary(new save_wspt_x(), TEMPLATE,
                    wsActionMgr.getSaveAsTemplateAction(), JCommandButton.CommandButtonKind.ACTION_ONLY);
            save_template.setDescriptionText(SAVEASTEMPLATE_TIP);
            save_template.setActionKeyTip("T");

            RibbonApplicationMenuEntrySecondary save_excel = new RibbonApplicationMenuEntrySecondary(new le_output_excel(), EXCEL, wsActionMgr
                    .getSaveAsExcelAction(), JCommandButton.CommandButtonKind.ACTION_ONLY);
            save_excel.setDescriptionText(SAVEAS_EXCEL_TIP);
            save_excel.setActionKeyTip("E");

            // The only secondary entry without a key tip; it is shown only when the Envoy plugin
            // is installed.
            RibbonApplicationMenuEntrySecondary save_to_envoy = new RibbonApplicationMenuEntrySecondary(new bd_icon(), SAVEAS_TO_ENVOY, wsActionMgr
                    .getSaveAsToEnvoyAction(), JCommandButton.CommandButtonKind.ACTION_ONLY);
            save_to_envoy.setDescriptionText(SAVEAS_TO_ENVOY_TIP);

            // The "save a copy" group holds two or three entries depending on the plugin check,
            // while the export group always holds the template and Excel entries.
            if (PluginUtility.getInstance().isFensaZaEnvoyInstalled)
                save_file_as.addSecondaryMenuGroup(SAVE_A_COPY.lookup(), save_wsp, save_to_envoy, save_acs);
            else
                save_file_as.addSecondaryMenuGroup(SAVE_A_COPY.lookup(), save_wsp, save_acs);
            save_file_as.addSecondaryMenuGroup(EXPORT_COPY.lookup(), save_template, save_excel);
        }

        // SAVE and PRINTx are passed as DictKey objects directly, whereas the group titles and
        // tooltip text use their looked-up strings.
        RibbonApplicationMenuEntryPrimary print_menu = new RibbonApplicationMenuEntryPrimary(new print(), PRINTx, actionMgr.get(FJCommand.PRINT),
                JCommandButton.CommandButtonKind.ACTION_ONLY);
        print_menu.setActionKeyTip("P");

        action = actionMgr.get(WSCommand.CLOSE);
        RibbonApplicationMenuEntryPrimary close_menu = new RibbonApplicationMenuEntryPrimary(action.getResizableIcon(), action.getName(), action,
                JCommandButton.CommandButtonKind.ACTION_ONLY);
        // Reuses the letter W, which is also the workspace-copy entry's key tip, but that one sits
        // one level down in the Save As popup.
        close_menu.setActionKeyTip("W");

        action = actionMgr.get(FJCommand.QUIT);
        RibbonApplicationMenuEntryPrimary quit_menu = new RibbonApplicationMenuEntryPrimary(action.getResizableIcon(), action.getName(), action,
                JCommandButton.CommandButtonKind.ACTION_ONLY);
        quit_menu.setActionKeyTip("Q");
        // Of these entries, only Quit also has its accelerator registered on the frame, so that
        // shortcut works without opening the menu.
        actionMgr.getAcceleratorFrame().addAcceleratorToFrame(action);

        // Entries appear in the order they are added below; the separators split them into open,
        // save, print and close/quit sections.
        RibbonApplicationMenu applicationMenu = new RibbonApplicationMenu();

        applicationMenu.addMenuEntry(new_file);
        applicationMenu.addMenuEntry(open_file);
        applicationMenu.addMenuSeparator();
        // LA users only
        if (ws.getPrefs().isLabArchivesConfigured())
            applicationMenu.addMenuEntry(open_file_la);
        applicationMenu.addMenuEntry(save_file);
        if (save_file_as != null)
            applicationMenu.addMenuEntry(save_file_as);
        applicationMenu.addMenuSeparator();
        applicationMenu.addMenuEntry(print_menu);
        applicationMenu.addMenuSeparator();
        applicationMenu.addMenuEntry(close_menu);
        applicationMenu.addMenuEntry(quit_menu);

        // This replaces any application menu already on the ribbon, so calling the method again
        // rebuilds the whole menu.
        fRibbon.setApplicationMenu(applicationMenu);

        RichTooltip appMenuTipText = new RichTooltip();
        appMenuTipText.setTitle(TITLE.lookup());
        appMenuTipText.addDescriptionSection(DESCRIPTION.lookup());

        // The main image depends on FJPrefs.isRaindance, choosing between two fixed icon paths.
        appMenuTipText.setMainImage((FJPrefs.isRaindance() ? IconUtil.getFullyNamedIcon("ribbon/appmenubutton-tooltip-main_rd.png") :
                IconUtil.getFullyNamedIcon("ribbon/appmenubutton-tooltip-main.png")).getImage());
        appMenuTipText.setFooterImage(IconUtil.getFullyNamedIcon("ribbon/help-browser.png").getImage());
        appMenuTipText.addFooterSection(PRESSF1.lookup());

        fRibbon.setApplicationMenuRichTooltip(appMenuTipText);

        // F is also the popup key tip of Save As, but the two sit at different menu levels.
        fRibbon.setApplicationMenuKeyTip("F");
    }
}
