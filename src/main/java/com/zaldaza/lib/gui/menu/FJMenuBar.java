/*
 * A menu bar that paints with antialiasing and can build its menus from action categories. Each
 * category ID becomes one menu, filled from the FJActionManager's actions for that ID: toggle
 * actions become check-box items and the others become AntiAliasedMenuItem. Static helpers create
 * single items for callers that assemble menus themselves.
 */
package com.zaldaza.lib.gui.menu;

import com.zaldaza.lib.core.ID;
import com.zaldaza.lib.gui.actions.AbstractToggleAction;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.gui.panels.FJMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;

import javax.swing.Action;
import javax.swing.JMenuBar;
import javax.swing.KeyStroke;

public class FJMenuBar extends JMenuBar {
    private static final long serialVersionUID = 1L;

    public FJMenuBar() {
    }

    /**
     * Antialiasing is switched on before super.paint, so the bar and everything it paints are
     * drawn smoothed; the Graphics passed in must be a Graphics2D.
     */
    @Override
    public void paint(Graphics g) {
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        super.paint(g);
    }

    public FJMenuBar(ID[] actCats, FJActionManager actionMgr) {
        for (int iMenu = 0; iMenu < actCats.length; ++iMenu) {
            // The menu title is the category ID's string, used as a DictKey and looked up.
            FJMenu menu = new FJMenu(new DictKey(actCats[iMenu].get()).lookup());
            add(menu);
            FJAction[] acts = actionMgr.getActions(actCats[iMenu]);
            if (acts != null) {
                for (FJAction action : acts) {
                    // A null slot in the category's action array becomes a separator at that
                    // position.
                    if (action == null) {
                        menu.addSeparator();
                    } else if (action instanceof AbstractToggleAction) {
                        AbstractToggleAction toggle = (AbstractToggleAction) action;
                        FJCheckBoxMenuItem item = new FJCheckBoxMenuItem(action);
                        // The check box starts in the toggle's current state, so a toggle whose
                        // isSelected() is true appears already checked.
                        item.setState(toggle.isSelected());
                        menu.add(item);
                    } else {
                        menu.add(new AntiAliasedMenuItem(action));
                    }
                }
            }
        }
    }

    public static FJMenuItem addMenuItem(String name, String command, int key, FJMenu menu, Action listener) {
        FJMenuItem mi = new AntiAliasedMenuItem(name);
        mi.setActionCommand(command);
        mi.addActionListener(listener);
        // The accelerator combines key with the platform's menu shortcut modifier, so
        // KeyEvent.VK_S gives Ctrl+S on Windows and Command+S on macOS.
        mi.setAccelerator(KeyStroke.getKeyStroke(key, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        menu.add(mi);
        return mi;
    }

    public static FJMenuItem makeItem(FJAction action) {
        return new AntiAliasedMenuItem(action);
    }
}
