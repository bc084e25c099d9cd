/*
 * Builds a menu from an array of actions in array order, where each null entry becomes a separator
 * and a null array leaves the menu empty. The two constructors fill the menu the same way and
 * differ only in whether the title is given directly or taken from DictKey.lookup().
 */
package com.zaldaza.lib.gui.menu;

import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJMenu;
import com.zaldaza.lib.i18n.DictKey;

import javax.swing.JMenuItem;

public class FJHelpMenu extends FJMenu {
    private static final long serialVersionUID = 1L;

    public FJHelpMenu(String name, FJAction[] actions) {
        super(name);

        if (actions != null) {
            for (FJAction action : actions) {
                if (action == null) {
                    addSeparator();
                } else {
                    add(new JMenuItem(action));
                }
            }
        }
    }

    public FJHelpMenu(DictKey name, FJAction[] actions) {
        super(name.lookup());

        if (actions != null) {
            for (FJAction action : actions) {
                if (action == null) {
                    addSeparator();
                } else {
                    add(new JMenuItem(action));
                }
            }
        }
    }
}
