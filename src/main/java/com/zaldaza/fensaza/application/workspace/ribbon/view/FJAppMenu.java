/*
 * Builds the ribbon's application menu from the commands supplied by a subclass's action manager,
 * then gives the menu button a rich tooltip and a key tip. Subclasses provide getActionMgr().
 * configureApplicationMenu looks up each FJAction by command, wraps it in a primary entry, and
 * installs the entries in a fixed order on the ribbon given to the constructor. The open entry
 * fills its side panel on rollover from the recent-workspace preference, calling getActionMgr()
 * again at that moment. Save-as and export entries are built only when the manager is a
 * WSActionManager.
 */
package com.zaldaza.fensaza.application.workspace.ribbon.view;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.FJRibbonActionManager;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.WorkspaceAction;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.document_open;
import com.zaldaza.lib.gui.icons.le_output_excel;
import com.zaldaza.lib.gui.icons.print;
import com.zaldaza.lib.gui.icons.save_acs_x;
import com.zaldaza.lib.gui.icons.save_as;
import com.zaldaza.lib.gui.icons.ws_doc_save;
import com.zaldaza.lib.gui.icons.ws_export;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.BorderLayout;
import java.awt.Color;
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
 * Abstract so that each subclass chooses the action manager; the constructor only stores the
 * ribbon, and nothing appears on it until configureApplicationMenu runs.
 */
public abstract class FJAppMenu {
    /**
     * Dictionary keys whose lookup() text supplies the entry labels, tooltips and the recent group
     * title; RECENT is public, while the rest are reachable only from subclasses and this package.
     */
    protected static final DictKey PRINTx = new DictKey("ws.appmenu.print");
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
    /**
     * Ribbon that receives the finished menu, tooltip and key tip; it is set once, by the
     * constructor.
     */
    protected JRibbon fRibbon;

    /**
     * A null result makes configureApplicationMenu return without touching the ribbon. The method
     * is called again on each rollover of the open entry, so the recent list is read from whatever
     * workspace that manager holds at hover time.
     */
    public abstract FJRibbonActionManager getActionMgr();

    public FJAppMenu(JRibbon ribbon) {
        fRibbon = ribbon;
    }

    /**
     * The ws argument only decides whether the OpenLA entry is shown; the recent list uses the
     * action manager's workspace instead.
     */
    public void configureApplicationMenu(Workspace ws) {
        FJRibbonActionManager actionMgr = getActionMgr();

        // With no manager there are no actions to wrap, so the ribbon keeps whatever application
        // menu it already had.
        if (actionMgr == null)
            return;

        FJAction newAction = actionMgr.get(FJCommand.NEW);
        // ACTION_ONLY entries run their action on click and open no secondary panel; the icon and
        // label come from the action itself.
        RibbonApplicationMenuEntryPrimary newPrimary = new RibbonApplicationMenuEntryPrimary(
                newAction.getResizableIcon(),
                newAction.getName(),
                newAction,
                JCommandButton.CommandButtonKind.ACTION_ONLY);

        FJAction openAction = actionMgr.get(FJCommand.OPEN);
        RibbonApplicationMenuEntryPrimary openPrimary = new RibbonApplicationMenuEntryPrimary(
                openAction.getResizableIcon(),
                openAction.getName(),
                openAction,
                JCommandButton.CommandButtonKind.ACTION_ONLY);

        // show the recently used workspaces next to the open entry
        openPrimary.setRolloverCallback(new RibbonApplicationMenuEntryPrimary.PrimaryRolloverCallback() {
            @Override
            public void menuEntryActivated(JPanel secondaryCommandsPanel) {
                // The callback fires on every rollover, so the panel must be emptied first;
                // otherwise each hover would stack another copy of the list.
                secondaryCommandsPanel.removeAll();

                // MEDIUM buttons in one titled group; setMaxButtonColumns(1) further down stacks
                // them vertically.
                JCommandButtonPanel commandButtonPanel = new JCommandButtonPanel(CommandButtonDisplayState.MEDIUM);
                commandButtonPanel.addButtonGroup(RECENT.lookup());
                Workspace ws = getActionMgr().getWorkspace();
                int i = 0;
                // URIs are taken in stored order from PrefsFJML.RecentWorkspaces.uris on the
                // manager's workspace.
                List<URI> list = ws.getPrefs().get(PrefsFJML.RecentWorkspaces.uris);
                for (URI uri : list) {
                    String name = UriUtil.nameFromUri(uri);
                    // Remote entries get their scheme appended so they stand apart from local
                    // files with the same name; for example, 'run1' from an https URI is shown as
                    // 'run1 (https)'.
                    if (UriUtil.isRemote(uri)) {
                        name += " (" + uri.getScheme() + ")";
                    }
                    WorkspaceAction wa = new WorkspaceAction(name, ws);
                    // The full URI string is carried as the action command, so the WorkspaceAction
                    // receives the location rather than the shortened display name.
                    wa.setActionCmd(uri.toString());
                    JCommandButton button = GuiFactory.makeCommandButton(wa);
                    button.setFlat(true);
                    button.setForeground(Color.white);
                    button.setHorizontalAlignment(SwingConstants.LEFT);
                    commandButtonPanel.addButtonToLastGroup(button);
                    // The test runs after the button is added and compares the value before the
                    // increment. It is false for i = 0 through 8 and true at i = 9, so at most ten
                    // recent entries are listed.
                    if (i++ > 8) break;
                }
                commandButtonPanel.setMaxButtonColumns(1);

                // BorderLayout.CENTER lets the button panel fill the whole secondary area.
                secondaryCommandsPanel.setLayout(new BorderLayout());
                secondaryCommandsPanel.add(commandButtonPanel, BorderLayout.CENTER);
            }
        });

        // Always built, but added to the menu only when ws.getPrefs().isLabArchivesConfigured() is
        // true during assembly.
        FJAction laOpenAction = actionMgr.get(FJCommand.OpenLA);
        RibbonApplicationMenuEntryPrimary laOpenPrimary = new RibbonApplicationMenuEntryPrimary(
                new document_open(),
                laOpenAction.getName(),
                laOpenAction,
                JCommandButton.CommandButtonKind.ACTION_ONLY);

        // Save uses a fixed icon and the SAVE label rather than the action's own icon and name.
        RibbonApplicationMenuEntryPrimary savePrimary = new RibbonApplicationMenuEntryPrimary(new ws_doc_save(),
                SAVE.lookup(),
                actionMgr.get(FJCommand.SAVE), JCommandButton.CommandButtonKind.ACTION_ONLY);

        // Both stay null unless the manager is a WSActionManager, and the null checks during
        // assembly then leave them out of the menu.
        RibbonApplicationMenuEntryPrimary saveAsPrimary = null;
        RibbonApplicationMenuEntryPrimary exportPrimary = null;
        if (actionMgr instanceof WSActionManager) {
            WSActionManager saMgr = (WSActionManager) actionMgr;
            FJAction saFJAction = actionMgr.get(FJCommand.SaveAs);

            // If no SaveAs command is registered, the manager's save-as-workspace action is used
            // for this entry instead.
            if (saFJAction == null) {
                if (actionMgr instanceof WSActionManager) {
                    saFJAction = ((WSActionManager) actionMgr).getSaveAsWorkspaceAction();
                }
            }

            saveAsPrimary = new RibbonApplicationMenuEntryPrimary(new save_as(),
                    SAVEAS.lookup(), saFJAction, JCommandButton.CommandButtonKind.ACTION_ONLY);

            // In key-tip navigation, 'A' triggers the entry's action and 'F' opens its popup.
            saveAsPrimary.setActionKeyTip("A");
            saveAsPrimary.setPopupKeyTip("F");

            // Secondary entries each carry a description line from their tooltip key and a
            // single-letter key tip.
            RibbonApplicationMenuEntrySecondary saveAsACSSecondary = new RibbonApplicationMenuEntrySecondary(new save_acs_x(),
                    ACS.lookup(), saMgr.getSaveAsACSAction(), JCommandButton.CommandButtonKind.ACTION_ONLY);
            saveAsACSSecondary.setDescriptionText(SAVEASACS_TIP.lookup());
            saveAsACSSecondary.setActionKeyTip("A");

            RibbonApplicationMenuEntrySecondary saveAsExcelSecondary = new RibbonApplicationMenuEntrySecondary(new le_output_excel(),
                    EXCEL.lookup(), saMgr.getSaveAsExcelAction(), JCommandButton.CommandButtonKind.ACTION_ONLY);
            saveAsExcelSecondary.setDescriptionText(SAVEAS_EXCEL_TIP.lookup());
            saveAsExcelSecondary.setActionKeyTip("E");

            // With ACTION_AND_POPUP_MAIN_ACTION, a click runs the action registered for
            // FJCommand.SaveAs, and the popup lists the group titled by EXPORT_COPY, which holds
            // the Excel entry.
            exportPrimary = new RibbonApplicationMenuEntryPrimary(new ws_export(),
                    EXPORT_WSP.lookup(), actionMgr.get(FJCommand.SaveAs),
                    JCommandButton.CommandButtonKind.ACTION_AND_POPUP_MAIN_ACTION);
            exportPrimary.addSecondaryMenuGroup(EXPORT_COPY.lookup(), new RibbonApplicationMenuEntrySecondary[]
                    {
                    saveAsExcelSecondary
            });
        }


        RibbonApplicationMenuEntryPrimary printPrimary = new RibbonApplicationMenuEntryPrimary(new print(),
                PRINTx.lookup(), actionMgr.get(FJCommand.PRINT),
                JCommandButton.CommandButtonKind.ACTION_ONLY);
        // 'P' is the print entry's key tip; its label and icon are fixed here, as for save.
        printPrimary.setActionKeyTip("P");

        // Close is looked up by WSCommand.CLOSE rather than an FJCommand, and 'W' is its key tip.
        FJAction closeAction = actionMgr.get(WSCommand.CLOSE);
        RibbonApplicationMenuEntryPrimary closePrimary = new RibbonApplicationMenuEntryPrimary(
                closeAction.getResizableIcon(),
                closeAction.getName(),
                closeAction,
                JCommandButton.CommandButtonKind.ACTION_ONLY);
        closePrimary.setActionKeyTip("W");

        FJAction quitAction = actionMgr.get(FJCommand.QUIT);
        RibbonApplicationMenuEntryPrimary quitPrimary = new RibbonApplicationMenuEntryPrimary(
                quitAction.getResizableIcon(),
                quitAction.getName(),
                quitAction,
                JCommandButton.CommandButtonKind.ACTION_ONLY);
        quitPrimary.setActionKeyTip("Q");

        // The quit action is registered with the manager's accelerator frame, so its shortcut is
        // tied to the frame and not only to this menu entry.
        actionMgr.getAcceleratorFrame().addAcceleratorToFrame(quitAction);

        // Entries appear in insertion order: new, open, the optional OpenLA entry, save, save-as,
        // export, print, close, quit.
        RibbonApplicationMenu arm = new RibbonApplicationMenu();
        arm.addMenuEntry(newPrimary);
        arm.addMenuEntry(openPrimary);
        if (ws.getPrefs().isLabArchivesConfigured())
            arm.addMenuEntry(laOpenPrimary);
        arm.addMenuEntry(savePrimary);
        if (saveAsPrimary != null)
            arm.addMenuEntry(saveAsPrimary);
        if (exportPrimary != null)
            arm.addMenuEntry(exportPrimary);
        arm.addMenuEntry(printPrimary);
        arm.addMenuEntry(closePrimary);
        arm.addMenuEntry(quitPrimary);

        // This replaces any menu the ribbon held, so a repeated call rebuilds the menu from new
        // entries.
        fRibbon.setApplicationMenu(arm);

        RichTooltip richTooltip = new RichTooltip();
        richTooltip.setTitle(TITLE.lookup());
        richTooltip.addDescriptionSection(DESCRIPTION.lookup());
        // FJPrefs.isRaindance() chooses the _rd variant of the main image; both images are loaded
        // by their full resource name.
        richTooltip.setMainImage((FJPrefs.isRaindance() ?
                IconUtil.getFullyNamedIcon("ribbon/appmenubutton-tooltip-main_rd.png") :
                IconUtil.getFullyNamedIcon("ribbon/appmenubutton-tooltip-main.png")).getImage());
        richTooltip.setFooterImage(IconUtil.getFullyNamedIcon("ribbon/help-browser.png").getImage());
        // The footer pairs the help-browser image with the PRESSF1 text.
        richTooltip.addFooterSection(PRESSF1.lookup());
        fRibbon.setApplicationMenuRichTooltip(richTooltip);

        // key tip for the application menu button
        fRibbon.setApplicationMenuKeyTip("F");
    }
}
