/*
 * Shows the jobs of a DownloadManager in a scrolling list, with each row drawn by the job's own
 * progress component. updateDisplay copies only jobs the list has not seen yet and puts the newest
 * at the top. The renderer alternates the row backgrounds.
 */
package com.zaldaza.lib.file.ui;

import com.zaldaza.lib.file.DownloadManager;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ScrollPaneConstants;

public class DownloadManagerWindow extends FJFrame
{
    private static final long serialVersionUID = 1L;
    
    private static final DictKey title = new DictKey("downloadmgr.title"); 
    
	private final DownloadManager mgr;
	private JList uiJobList;
	private DefaultListModel model;

	public DownloadManagerWindow(DownloadManager _mgr)
	{
		mgr = _mgr;
		initUI();
		// The preferred size is set before pack so that pack sizes the frame to 400 by 220.
		setPreferredSize(new Dimension(400, 220));
		pack();
	}
	
	private void initUI()
	{
	    setTitle(title);
	    
		Container c = getContentPane();
		model = new DefaultListModel();
		uiJobList = new JList(model);
		uiJobList.setCellRenderer(new CellRenderer());
		JScrollPane sp = new JScrollPane(uiJobList);
		sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		c.add(sp);
	}

	/**
	 * Only adds jobs, never removes them, and assumes the manager's job indices stay fixed. For
	 * example, with 2 rows shown and 5 jobs, jobs 2, 3 and 4 are each inserted at index 0, so job
	 * 4 ends up on top.
	 */
	public void updateDisplay()
	{
		int num = model.getSize();
		int total = mgr.getTotalJobCount();
		if (total > num)
		{
			for (int i = num; i < total; i++)
			{
				model.add(0, mgr.getJob(i));
			}
		}
	}
	
	public class CellRenderer implements ListCellRenderer
	{
		Color alternateColor = new Color(0xecf3fe);
		
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			// Odd rows are white and even rows, starting with the top row, use the light blue.
			Color color = ((index % 2) == 1 ? Color.white : alternateColor);
			final JComponent comp;
			if (value instanceof DownloadManager.DownloadJob)
			{
				DownloadManager.DownloadJob job = (DownloadManager.DownloadJob) value;
				// Returns the job's live component, so its current progress is what gets drawn;
				// its background is overwritten on every render.
				comp = job.getProgressComponent();
			}
			else
			{
				comp = new JLabel();
			}
			comp.setBackground(color);
			return comp;
		}
	}
}
