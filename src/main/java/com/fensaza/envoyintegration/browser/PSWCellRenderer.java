package com.fensaza.envoyintegration.browser;

import com.fensaza.envoyintegration.EnvoyProject;
import com.fensaza.envoyintegration.EnvoyStudy;
import com.fensaza.envoyintegration.EnvoyWorkflow;
import com.zaldaza.lib.gui.FJTableModel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the cell so that all PSW can be treated as one selection
 *
 */
public class PSWCellRenderer extends DefaultTableCellRenderer {

	private FEBController febController;
	/***
	 * Constructor
	 * @param febController
	 */
	public PSWCellRenderer(FEBController febController)
	{
		this.febController = febController;
	}
	/**
	 * Called by Swing to get the renderer for each cell
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		Object object= null;
		//set the colors based on each row
		if (isSelected && table.getModel() instanceof FJTableModel){
			FJTableModel model = (FJTableModel) table.getModel();
			final Object rowVal= model.get(row);
			setBackground(FEB.highlightPSWColor);
			setForeground(Color.white);
			
			//set color based on rules
			if (rowVal instanceof EnvoyProject && null!=febController.getModel().getSelectedFileOrFolder()){
				setBackground(FEB.dimmedHighlightPSWColor);
			}else if (rowVal instanceof EnvoyStudy &&
					(null!=febController.getModel().getSelectedWorkflow()||
							null!=febController.getModel().getSelectedFileOrFolder())){
				setBackground(FEB.dimmedHighlightPSWColor);
			}else if (rowVal instanceof EnvoyWorkflow && 
					null!=febController.getModel().getSelectedFileOrFolder()){
				setBackground(FEB.dimmedHighlightPSWColor);
			}
		} else {
			setBackground(Color.white);
			setForeground(Color.black);
		}
	
		return this;
	}
}
