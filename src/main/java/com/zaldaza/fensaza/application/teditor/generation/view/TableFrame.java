/*
 * Shows a controller's CalculatedTable in a window. The constructor installs the controller's menu
 * bar, a localized title ending in the given name, and dispose-on-close, then hands the frame to
 * the controller before init lays out the table. In embedded mode the header and table go straight
 * into a BorderLayout and the frame stays hidden. Otherwise the table is wrapped in a scroll pane
 * stacked under its header, and the frame is shown. When the controller has no table, nothing is
 * laid out or shown.
 */
package com.zaldaza.fensaza.application.teditor.generation.view;

import com.zaldaza.fensaza.application.teditor.generation.TableController;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.i18n.Intl;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class TableFrame extends FJFrame
{
	private static final long serialVersionUID = 1L;
	
	static final int TITLE_BAR_HEIGHT = 83;
	static final int WIDTH_PADDING = 135;
	static final int MIN_HEIGHT = 100;
	static final int MIN_WIDTH = 100;
	
	private TableController fController;

	public TableController getController()
	{
		return fController;
	}

	public TableFrame(String name, TableController controller, boolean embedded)
	{
		fController = controller;

		setJMenuBar(fController.getActionMgr().makeMenuBar());
		setTitle(Intl.lookup("fj.string.table") + " - " + name);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		fController.setJFrame(this);
		
		init(embedded);
	}
	private void init(boolean embedded)
	{
		CalculatedTable table = fController.getTable();
		if (table != null)
		{
			// Clearing the transfer handler removes the table's drag-and-drop and clipboard
			// transfer support.
			table.setTransferHandler(null);
			Container content = getContentPane();
			if (embedded)
			{
				content.setLayout(new BorderLayout());
				content.add(table.getTableHeader(), BorderLayout.NORTH);
				content.add(table, BorderLayout.CENTER);
			}
			else
			{
				JScrollPane scrollPane = new JScrollPane(table);
				content.add(new VBox(false, false, new Component[] { table.getTableHeader(), scrollPane }));
			}
			
			// Resizing runs before pack so that pack sizes the frame from the table's adjusted
			// dimensions.
			table.resizeAppropriately();
			pack();
			
			// an embedded table stays hidden
			setVisible(!embedded);			
		}
	}
}
