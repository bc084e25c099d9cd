/*
 * Non-modal dialog with an indeterminate progress bar whose text reports how large the export file
 * has grown. A Swing timer started in the constructor polls the file every 500 ms. It hides the
 * dialog once the owning export dialog reports that it is no longer exporting. stopAndClose
 * performs the same shutdown on the Swing event thread and waits for it.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

// progress dialog reporting the size of the export file while it is written
class ExportProgressDialog extends FJDialog implements ActionListener
{
	private static DictKey BYTESWRITTEN = new DictKey("dlog.export.byteswritten");
	private static DictKey KBYTESWRITTEN = new DictKey("dlog.export.kbyteswritten");
	private static DictKey MBYTESWRITTEN = new DictKey("dlog.export.mbyteswritten");
	private static final DictKey INITIALIZING = new DictKey("dlog.export.initializing");
	private static final long serialVersionUID = 1L;

	JProgressBar updateProgressBar;
	ExportDialog fDialog;

	Timer timer;
	File file;

	ExportProgressDialog(Workspace ws, ExportDialog exportDialog)
	{
		// Non-modal (false) and owned by the workspace window, so the export keeps running while
		// the dialog is shown.
		super(ws.getViewMgr().getWindow(), ExportDialog.WAIT, false);
		setSize(250, 70);
		fDialog = exportDialog;

		setLocationByPlatform(true);
		setResizable(false);
		// Closing the window does nothing; only the timer or stopAndClose hides it.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		updateProgressBar = new JProgressBar();
		updateProgressBar.setIndeterminate(true);
		updateProgressBar.setString("");
		updateProgressBar.setStringPainted(true);
		updateProgressBar.setBounds(10, 10, 230, 25);
		// A null layout places the bar at fixed bounds inside the 250x70 dialog.
		getContentPane().setLayout(null);
		getContentPane().add(updateProgressBar);

		// The file is read once here, and every later tick polls this same File object.
		file = fDialog.getExportFile();

		timer = new Timer(500, this);
		timer.start();
	}

	// Break dialog
	void stopAndClose()
	{
		try
		{
			SwingUtilities.invokeAndWait(new Runnable()
			{

				@Override
				public void run()
				{
					timer.stop();
					setVisible(false);
				}
			});
		}
		catch (Exception ex)
		{
			// If invokeAndWait throws, the same two steps run directly on the calling thread.
			timer.stop();
			setVisible(false);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Report the size of the file updating... 
		String message = INITIALIZING.lookup();
		if (file.exists())
		{
			// Below 1024 bytes the raw count is shown, and below 1048576 bytes whole kilobytes are
			// shown. Otherwise whole megabytes are shown, truncated by integer division. For
			// example, 1500000 / 1024 = 1464, and 1464 / 1024 = 1 MB.
			if (file.length() < 1024)
				message = file.length() + " " + BYTESWRITTEN.lookup(); // "bytes" of total written
			else if (file.length() < 1048576)
				message = (file.length() / 1024) + " " + KBYTESWRITTEN.lookup(); // "KB" of total written
			else
				message = (file.length() / 1024 / 1024) + " " + MBYTESWRITTEN.lookup(); // "MB" of total written
		}
		updateProgressBar.setString(message);

		// While the export runs, the timer keeps ticking; on the first tick after it ends, the
		// timer stops and the dialog hides.
		if (!fDialog.isExporting())
		{
			this.timer.stop();
			setVisible(false);
		}
	}
}
