/*
 * Builds the Layout Editor's menu bar. An instance initializer first gives each of seven menus an
 * action command taken from a dictionary key. The constructor then adds the menus in array order
 * and fills each one with the actions the editor's action manager returns for an ID made from that
 * command. A null entry in an action list becomes a separator, and a toggle action becomes a
 * check-box item. Instance initializers run before the constructor body, so every command is set
 * before the constructor reads it.
 */
package com.zaldaza.fensaza.application.leditor.view;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.lib.FJStringDefs;
import com.zaldaza.lib.core.ID;
import com.zaldaza.lib.gui.actions.AbstractToggleAction;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.panels.FJMenu;
import com.zaldaza.lib.i18n.DictKey;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Defines the menu for the Layout Editor.
 */
public final class LEditorMenuBar extends FJMenuBar implements FJStringDefs {
    private static final long serialVersionUID = 1L;
    public static final DictKey Layout = new DictKey("le.menu.layout");
    public static final DictKey Align = new DictKey("le.menu.align");

    public static final DictKey File = new DictKey("le.menu.file");
    public static final DictKey Help = new DictKey("le.menu.help");
    public static final DictKey ObjectMenu = new DictKey("le.menu.object");

    public static final DictKey ViewMenu = new DictKey("le.menu.view");
    int kNAlignMenuItems = 12;
    private final LEditor fLeditor;

    private final FJMenu file = new FJMenu(File);
    private final FJMenu edit = new FJMenu(Edit);
    private final FJMenu layout = new FJMenu(Layout);
    private final FJMenu object = new FJMenu(ObjectMenu);
    private final FJMenu align = new FJMenu(Align);
    private final FJMenu view = new FJMenu(ViewMenu);
    private final FJMenu helpMenu = new FJMenu(Help);
    /**
     * This array, not the field order, sets the left-to-right order in the bar, so view comes
     * before align here.
     */
    private final FJMenu[] menus = new FJMenu[]{
            file, edit, layout, object, view, align, helpMenu
    };

    {
        // these are used to determine which set of actions are added to the menu
        file.setActionCommand(FileItem.getKeyString());
        // Edit, FileItem and HelpItem are not declared in this class; they are constants it
        // inherits.
        edit.setActionCommand(Edit.getKeyString());
        layout.setActionCommand(Layout.getKeyString());
        object.setActionCommand(ObjectMenu.getKeyString());
        align.setActionCommand(Align.getKeyString());
        view.setActionCommand(ViewMenu.getKeyString());
        helpMenu.setActionCommand(HelpItem.getKeyString());
    }

    public LEditorMenuBar(LEditor leditor) {

        fLeditor = leditor;

        LEActionManager actions = fLeditor.getActionManager();

        for (JMenu menu : menus) {
            add(menu);
            // Actions are looked up by an ID built from the command string set in the initializer,
            // so changing a menu's command changes which actions it receives. A null array leaves
            // that menu in the bar with no items.
            FJAction[] menuActions = actions.getActions(new ID(menu.getActionCommand()));
            if (menuActions != null) {
                for (FJAction action : menuActions) {
                    // A null slot in the action array marks where a separator goes, so the array's
                    // order is the menu's order.
                    if (action == null) {
                        menu.addSeparator();
                    } else {
                        // Toggle actions get a check-box item so that their on or off state is
                        // shown; every other action gets a plain item.
                        menu.add(action instanceof AbstractToggleAction ? new JCheckBoxMenuItem(
                                action) : new JMenuItem(action));
                    }
                }
            }
        }

    }

}
