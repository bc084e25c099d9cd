/*
 * Builds a panel with the matrix table in a scroll pane above a row of small add, duplicate and
 * remove buttons. Duplicate and remove run matrix actions bound to the controller. The add button
 * instead opens a popup offering load-file and identity-matrix actions. adjust() keeps duplicate
 * and remove enabled only while a table row is selected.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.fensaza.application.compeditor.MatrixController;
import com.zaldaza.fensaza.application.compeditor.actions.CompCommand;
import com.zaldaza.fensaza.application.compeditor.actions.MatrixAction;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JScrollPane;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

public class MatrixListPanel extends FJPanel {
	private MatrixListTable fTable;
	private FJCommandButton fAddBtn;
	private FJCommandButton fDuplicateBtn;
	private FJCommandButton fRemoveBtn;
	private MatrixController fController;

	public MatrixListPanel(MatrixController controller) {
		super();
		fController = controller;
		// The controller is stored before initUI runs because the duplicate, remove and popup
		// actions are built with it.
		initUI();
	}

	protected void initUI() {
		fTable = new MatrixListTable();
		JScrollPane scroller = new JScrollPane(fTable);

		// This action is not bound to the controller; the listener added next shows the add popup.
		fAddBtn = new FJCommandButton(new FJAction(CompCommand.NEWMATRIX));
		fAddBtn.addActionListener(new AddButtonHandler());
		fDuplicateBtn = new FJCommandButton(new MatrixAction(CompCommand.DUPMATRIX, fController));
		fRemoveBtn = new FJCommandButton(new MatrixAction(CompCommand.REMOVEMATRIX, fController));

		// Tweak the button group
		for (FJCommandButton btn : Arrays.asList(fAddBtn, fDuplicateBtn, fRemoveBtn))
			btn.setDisplayState(CommandButtonDisplayState.SMALL);

		// Now create the matrix list panel
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		// A one-pixel strut separates the table from the buttons, and the trailing glue takes the
		// spare width after the three buttons.
		SwingUtil.addAll(this, new Component[] { scroller, Box.createVerticalStrut(1),
				GuiFactory.makeHBox(new Component[] { fAddBtn, fDuplicateBtn, fRemoveBtn, Box.createHorizontalGlue() }) });
	}

	/**
	 * A new menu is built on each click, so its actions are created against the current controller
	 * each time.
	 */
	protected FJPopupMenu buildAddPopup() {
		FJPopupMenu menu = new FJPopupMenu();
		menu.add(new FJMenuItem(new MatrixAction(CompCommand.LOAD_FILE, fController)));
		menu.add(new FJMenuItem(new MatrixAction(CompCommand.IDENTITY_MATRIX, fController)));

		return menu;
	}

	public void adjust() {
		// For example, with no rows selected both buttons are disabled; one or more selected rows
		// enables both.
		boolean isSelected = getTable().getSelectedRowCount() > 0;
		fDuplicateBtn.setEnabled(isSelected);
		fRemoveBtn.setEnabled(isSelected);
		fTable.repaint();
	}

	public MatrixListTable getTable() {
		return fTable;
	}

	/**
	 * An action handler for the + button.
	 */
	protected class AddButtonHandler implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			FJPopupMenu menu = buildAddPopup();
			// Offsetting by the button's height places the menu's top-left corner at the button's
			// bottom-left corner.
			menu.show(fAddBtn, 0, fAddBtn.getHeight());
		}
	}
}
