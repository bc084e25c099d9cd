/*
 * Builds the menu bar of the MIFlowCyt dialog from the dialog's action manager. The constructor
 * stores the dialog before calling setUpMenus, because setUpMenus reads the action manager through
 * fDialog. There are four menus: file, edit, annotate and help. Each is filled from the matching
 * action array, and a null entry in an array becomes a separator. The first five non-null annotate
 * actions also get keyboard accelerators. The menus are added left to right in that order.
 */
package com.zaldaza.fensaza.dialogs.miflowcyt;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.panels.FJMenu;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Toolkit;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.JSeparator;
import javax.swing.KeyStroke;

public class MIFlowCytMenuBar extends FJMenuBar {
	private static final long serialVersionUID = 1L;
	MIFlowCytDialog fDialog;
	private String ANNOTATE = new DictKey("le.fig.chartboxinfo.tab.annotate").lookup();
	private String HELP = new DictKey("gw.menu.help").lookup();

	public MIFlowCytMenuBar(MIFlowCytDialog dialog) {
		fDialog = dialog;
		setUpMenus();
	}

	public void adjustMenus(AppNode node) {
		if (node != null) {
			((GraphNode) node).anyEquivalentNodes();
		}

	}

	protected void setUpMenus() {

		MIFlowCytActionManager amgr = fDialog.getActionManager();
		// amgr is declared as MIFlowCytActionManager, so this test is false only when it is null;
		// the menu bar is then left with no menus.
		if (!(amgr instanceof MIFlowCytActionManager)) {
			return;
		}
		// FILE
		{
			FJMenu fileMenu = new FJMenu(StringDefs.FileItem);
			add(fileMenu);
			Iterator<FJAction> it = Arrays.asList(amgr.getFileActions()).iterator();
			FJAction action;
			while (it.hasNext()) {
				action = it.next();
				if (action == null) {
					fileMenu.add(new JSeparator());

				} else {
					fileMenu.add(action);
				}

			}
		}
		// EDIT
		{
			FJMenu editMenu = new FJMenu(StringDefs.Edit);
			add(editMenu);
			Iterator<FJAction> it = Arrays.asList(amgr.getEditActions()).iterator();
			FJAction action;
			while (it.hasNext()) {
				action = it.next();
				if (action == null) {
					editMenu.add(new JSeparator());
				} else {
					editMenu.add(action);
				}
			}
		}
		// ANNOTATIONS
		{
			FJMenu annoMenu = new FJMenu(ANNOTATE);
			add(annoMenu);
			// This is the platform's menu shortcut modifier, Ctrl on most systems and Command on
			// macOS.
			int menuKey = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
			// The character '1' equals the key code KeyEvent.VK_1, so incrementing it walks the
			// digit keys 1 to 5.
			int accelerator = '1';
			Iterator<FJAction> it = Arrays.asList(amgr.getAnnotateActions()).iterator();
			FJAction action;
			while (it.hasNext()) {
				action = it.next();
				if (action == null) {
					annoMenu.add(new JSeparator());
				} else {
					// Separators use up no digit, and actions after the fifth get no accelerator.
					// For example, [A, null, B] gives A shortcut+1 and B shortcut+2.
					if (accelerator <= '5') {
						action.setAccelerator(KeyStroke.getKeyStroke(accelerator++, menuKey));
					}
					annoMenu.add(action);
				}
			}
		}

		// HELP
		{
			FJMenu helpMenu = new FJMenu(HELP);
			add(helpMenu);
			Iterator<FJAction> it = Arrays.asList(amgr.getHelpActions()).iterator();
			FJAction action;
			while (it.hasNext()) {
				action = it.next();
				if (action == null) {
					helpMenu.add(new JSeparator());

				} else {
					helpMenu.add(action);
				}

			}
		}


	}
}
