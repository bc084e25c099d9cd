package com.fensaza.envoyintegration.browser;

import com.fensaza.envoyintegration.EnvoyFile;
import com.fensaza.envoyintegration.EnvoyFolder;
import com.zaldaza.lib.gui.FJTableModel;

import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders file and folder cells with icons, greying out entries that cannot be chosen
 *
 */
public class IconCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 2495026468081562818L;
	
	private FEBController febController;
	
	/***
	 * Constructor
	 * @param febController
	 */
	public IconCellRenderer(FEBController febController)
	{
		this.febController = febController;
	}
	/**
	 * Called by Swing to get the renderer for each cell
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// When selecting FCS files, only folders and FCS files show in black; otherwise only
		// folders and FensaZa analysis files do.
		boolean select= febController.getFrame().isSelectingFCS();
		boolean isFolder= false;
		boolean isFCSRuleMet= false;
		boolean isFAssoRuleMet= false;
		// A renderer component is reused across cells, so colors must be reset on every call.
		setForeground(Color.black); //default color for table
		
		//set the flags based on this row
		if (table.getModel() instanceof FJTableModel) {
			FJTableModel model = (FJTableModel) table.getModel();
			Object object = model.get(row);
			if (object instanceof EnvoyFolder) {
				isFolder=true;
			}else if (object instanceof EnvoyFile){
				isFCSRuleMet = FEB.isFcsFile(((EnvoyFile) object).getName());
				isFAssoRuleMet = FEB.isFensaZaAnalysisFile(((EnvoyFile) object).getName());
			}
		}
		
		//Set color for selection or not
		if (isSelected){
			setBackground(FEB.highlightPSWColor);
			setForeground(FEB.highlightForgroundColor);
		} else {
			setBackground(Color.white);
			setForeground(Color.black);
		}
		
		// The cell text is treated as a file name only to look up a system icon by extension.
		String text = (value == null) ? "" : value.toString();
		
		//change color for selected mode
		if (select){
			if (!isFolder && !isFCSRuleMet){
				setForeground(Color.gray);
				if (isSelected){
					setBackground(Color.lightGray);
				}
			}
		}else{
			if (!isFolder && !isFAssoRuleMet){
				setForeground(Color.gray);
				if (isSelected){
					setBackground(Color.lightGray);
				}
			}
		}
		
		
		//set icon for file or folder
		Icon icon = null;
		if (!isFolder) {
			File file = new File(text);
			icon = FileSystemView.getFileSystemView().getSystemIcon(file);
			// Falls back to the look-and-feel file icon when the platform returns none.
			icon = (icon == null) ? UIManager.getIcon("FileView.fileIcon") : icon;
		} else {
			icon = UIManager.getIcon("FileView.directoryIcon");
		}
		setIcon(icon);
		
		return this;
		
	}
}
