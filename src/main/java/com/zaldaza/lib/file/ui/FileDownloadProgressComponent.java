/*
 * Displays one download job's progress as a panel with a description, current file, file count
 * with errors, and a progress bar with a percentage. Each setter stores its value and rewrites the
 * labels it affects. setFinished puts the panel in its final state: it hides the progress widgets,
 * marks the file label green or red, and shows the final count.
 */
package com.zaldaza.lib.file.ui;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.DownloadManager;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.parsing.ParseUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class FileDownloadProgressComponent extends JPanel
{
    private static final long serialVersionUID = 1L;
    
    private static final DictKey FINISHED = StringDefs.Done;
    private static final FormatKey CURRENT_FILE = new FormatKey("downloadmgr.currentfile");
    private static final FormatKey FILES_LOADED = new FormatKey("downloadmgr.filesloaded");
    private static final FormatKey LOAD_ERRORS = new FormatKey("downloadmgr.loaderrors");
	
	DownloadManager.DownloadJob job;
	
	/**
	 * Counters set through the setters; updateFileCount and getFileCountText build their text from
	 * totalFiles, filesLoaded and loadErrors.
	 */
	int bytesPerSec = 0;
	int totalFiles = 0;
	int filesLoaded = 0;
	int loadErrors = 0;
	int percentComplete = 0;
	

	FJLabel uiDescription, uiFilename, uiPercent, uiFileCount;
	FJLabel uiDownloadRate;
	JProgressBar uiProgressBar;
	
	public FileDownloadProgressComponent(DownloadManager.DownloadJob _job)
	{
		job = _job;
		// initUI must run first because the setters below write to the labels it creates.
		initUI();
		setPercent(0);
		setCurrentFileName("");
		setTotalFiles(job.getFileCount());
		updateFileCount();
        updateDownloadRate();
	}
	
	public void initUI()
	{
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		Font smallFont = new Font("Dialog", Font.PLAIN, 10);
		
		uiDescription = new FJLabel(job.getDescription());
		uiFilename = new FJLabel();
		uiFilename.setFont(smallFont);
		uiPercent = new FJLabel();
		uiPercent.setFont(smallFont);
		uiFileCount = new FJLabel();
		uiFileCount.setFont(smallFont);
		uiDownloadRate = new FJLabel();
		uiDownloadRate.setFont(smallFont);
		uiProgressBar = new JProgressBar();
		// A width of Short.MAX_VALUE lets the bar stretch across the box while its height stays at
		// 14.
		uiProgressBar.setMaximumSize(new Dimension(Short.MAX_VALUE, 14));
		uiProgressBar.setMinimum(0);
		uiProgressBar.setMaximum(100);
		
		Box panel;
		
		panel = Box.createHorizontalBox();
		panel.add(uiDescription);
		panel.add(Box.createHorizontalGlue());
		
		Box infobox = Box.createHorizontalBox();
		infobox.add(uiFilename);
		infobox.add(Box.createHorizontalGlue());
		infobox.add(uiFileCount);
		infobox.add(Box.createHorizontalStrut(15));
		
		Box progressbox = Box.createHorizontalBox();
		progressbox.add(uiProgressBar);
		progressbox.add(Box.createHorizontalStrut(4));
		progressbox.add(uiPercent);
		
		Box status = Box.createHorizontalBox();
		status.add(Box.createHorizontalGlue());
		
		add(panel);
		add(infobox);
		add(progressbox);
		add(status);
	}

	public void setCurrentFileName(String filename)
	{
	    uiFilename.setText(CURRENT_FILE.format(filename));
	}
	
	public void setTotalFiles(int files)
	{
		totalFiles = files;
		updateFileCount();
	}
	
	public void setFilesLoaded(int _files, int _errors)
	{
		filesLoaded = _files;
		loadErrors = _errors;
		updateFileCount();
	}
	
	public void setDownloadRate(int _bytesPerSec)
	{
		bytesPerSec = _bytesPerSec;
		updateDownloadRate();
	}
	
	public void setPercent(int percent)
	{
		// Clamps the value to 0..100, so 130 shows as 100 and -5 as 0; the "%3d%%" format pads to
		// three digits, giving " 42%".
		percent = Math.min(100, Math.max(0, percent));
		uiProgressBar.setValue(percent);
		uiPercent.setText(String.format("%3d%%", percent));
	}
	
	protected void updateFileCount()
	{
		// A job with one file or none shows no count; larger jobs show the count text in
		// parentheses.
		if (totalFiles > 1)
		{
			uiFileCount.setText(StringUtil.parenthesize(getFileCountText()));
		}
		else
		{
			uiFileCount.setText("");
		}
	}
	
    protected void updateDownloadRate()
    {
        uiDownloadRate.setText(ParseUtil.byteCountToString(bytesPerSec) + "/s");
    }
	
	public void setFinished()
	{
		setPercent(100);
		uiProgressBar.setString(FINISHED.lookup());
		uiProgressBar.setStringPainted(true);
		uiFilename.setText(FINISHED);
		// Red marks a job that had at least one load error; green marks one with none.
		uiFilename.setForeground((loadErrors > 0) ? Color.RED : Color.GREEN);
		setProgressComponentsVisible(false);
		if (totalFiles > 1)
		{
			// Unlike updateFileCount, the final count is shown without parentheses.
			uiFileCount.setText(getFileCountText());
		}
	}
	
	public String getFileCountText()
	{
		String errorStr = loadErrors > 0 ? LOAD_ERRORS.format(loadErrors) : "";
		// With 3 of 5 files loaded, "3/5" is passed as the first argument; the error text is
		// filled in only when loadErrors is above zero and is empty otherwise.
		return FILES_LOADED.format(filesLoaded + "/" + totalFiles, errorStr);
	}
	
	protected void setProgressComponentsVisible(boolean visible)
	{
		uiProgressBar.setVisible(visible);
		uiPercent.setVisible(visible);
		uiDownloadRate.setVisible(visible);
	}
}
