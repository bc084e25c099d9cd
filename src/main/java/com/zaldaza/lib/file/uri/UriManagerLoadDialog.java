/*
 * A modal dialog that resolves a set of URIs with UriManager.getFile on a SwingWorker thread while
 * it shows a progress bar and a count. The static getFiles and getFile helpers build the dialog
 * and show it, which blocks the caller until the dialog is hidden, then read the map the worker
 * stored. On success, interruption or cancellation, done() hides the dialog. On a failed load it
 * keeps the dialog open with a red error message, and the result stays null.
 */
package com.zaldaza.lib.file.uri;

import com.zaldaza.lib.gui.FJButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

/**
 * This class implements a dialog box providing a visual indication of the current
 * loading progress of a file for the UriManager class. It will also display any error
 * messages that are encountered during loading.
 * 
 */
public class UriManagerLoadDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private static final String IO_ERROR_MSG = "Communication error: ";
	private static final String ERROR_MSG = "Transfer error: ";

	/**
	 * getFrameForComponent finds the owning frame. The returned map is null unless every URI
	 * loaded.
	 */
	public static Map<URI,File> getFiles(Component parent, Set<URI> uris, boolean alwaysCache, boolean forceReload) {
		Frame owner = JOptionPane.getFrameForComponent(parent);
		UriManagerLoadDialog dlg = new UriManagerLoadDialog(owner, 
		                                                    "Caching remote files...",
		                                                    uris,
		                                                    alwaysCache, 
		                                                    forceReload);
		dlg.setVisible(true);
		return dlg.getResult();
	}
	
	public static File getFile(Component parent, URI uri, boolean alwaysCache, boolean forceReload) {
		Frame owner = JOptionPane.getFrameForComponent(parent);
        UriManagerLoadDialog dlg = new UriManagerLoadDialog(owner, 
                                                            "Caching remote file...",
                                                            new TreeSet<URI>(Arrays.asList(uri)),
                                                            alwaysCache, 
                                                            forceReload);
        dlg.setVisible(true);
		Map<URI,File> result = dlg.getResult();
		if (result == null)
			return null;
		return result.get(uri);
	}

	public static void updateRemoteFiles(Component parent, Set<URI> uris, boolean alwaysCache, boolean forceReload) {
        throw new RuntimeException("Method still needs to be implemented");
	}

	public static void updateRemoteFile(Component parent, URI uri, boolean alwaysCache, boolean forceReload) {
        throw new RuntimeException("Method still needs to be implemented");
	}

	private String message;
	/**
	 * Set by the Cancel button, but reset to false by every setVisible call, including the one
	 * that hides the dialog.
	 */
	private boolean cancelled;
	private int filesToLoad;
	private int filesLoaded;
	private JLabel uiMessage;
	private JLabel uiFileLoadInfo;
	private JProgressBar uiProgressBar;
	private FJButton uiCancelBtn;

	/**
	 * Written by done() on the event thread and read through getResult once the modal
	 * setVisible(true) returns.
	 */
	Map<URI,File> result;
	SwingWorker<Map<URI,File>,Integer> loadTask;
	
	private UriManagerLoadDialog(Frame owner, String title, final Set<URI> uriSet, 
	                             final boolean alwaysCache, final boolean forceReload)
	{
		// true makes the dialog modal; that is what makes setVisible(true) in the helpers block.
		super(owner, title, true);
		// initUI sets placeholder counts, which the real totals below replace.
		initUI();
		result = null;
		filesToLoad = uriSet.size();
		filesLoaded = 0;
		updateUI();
		
		if (filesToLoad == 0)
			setVisible(false);
		
		// doInBackground runs on a worker thread; process and done run on the event dispatch
		// thread.
		loadTask = new SwingWorker<Map<URI,File>,Integer>() {
			@Override
			protected Map<URI, File> doInBackground() throws Exception {
				Map<URI,File> res = new HashMap<URI,File>();
				int i = 0;
				for (URI uri : uriSet) {
					// An exception ends the loop and reaches done() wrapped in an
					// ExecutionException.
					res.put(uri, UriManager.getFile(uri, alwaysCache, forceReload, null));
					i = i + 1;
					// Publishes the count loaded so far: for three URIs, 1, 2, 3.
					publish(i);
				}
				return res;
			}
			
			@Override
			protected void process(List<Integer> chunks) {
				// Swing may batch several publish calls into one chunk list, so only the last
				// count matters.
				int lastInt = chunks.get(chunks.size() - 1);
				filesLoaded = lastInt;
			}
			
			@Override
			protected void done() {
				try {
					// get() throws CancellationException after Cancel, or ExecutionException when
					// doInBackground threw.
					result = get();
					setVisible(false); // success
				} catch (InterruptedException e) {
					e.printStackTrace();
					setVisible(false);
				} catch (CancellationException e) {
					e.printStackTrace();
					setVisible(false);
				} catch (ExecutionException e) {
					// An IOException cause gets IO_ERROR_MSG, any other cause ERROR_MSG. Both
					// constants already end in ": ", so a timeout reads "Communication error:  :
					// timeout". The dialog stays open.
					Throwable ioExcep = null;
					Throwable e2 = e.getCause();
					String errMsg = null;
					if (e2 != null) {
						if (e2 instanceof IOException) {
							ioExcep = e2;
						}
						if (ioExcep != null) {
							errMsg = IO_ERROR_MSG + " : " + ioExcep.getMessage();
						} else {
							errMsg = ERROR_MSG + " : " + e2.getMessage();
						}
					} else {
						errMsg = "Error: " + e.getMessage();
					}
					setErrorMessage(errMsg);
					e.printStackTrace();
				}
			}
		};
		loadTask.execute();
	}

	public void initUI() {
		cancelled = false;
		filesToLoad = 1;
		filesLoaded = 0;
		
		// message is still null here, so the label starts empty.
		uiMessage = new JLabel(message);
		uiFileLoadInfo = new JLabel(); // filesLoaded + "/" + filesToLoad
		uiProgressBar = new JProgressBar();
		uiCancelBtn = new FJButton("Cancel");
		uiCancelBtn.addActionListener(new CancelButtonListener());

		Panel btnPanel = new Panel();
		btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.X_AXIS));
		btnPanel.add(Box.createHorizontalGlue());
		btnPanel.add(uiCancelBtn);

		Panel progessPanel = new Panel();
		progessPanel.setLayout(new BoxLayout(progessPanel, BoxLayout.X_AXIS));
		progessPanel.add(uiProgressBar);
		progessPanel.add(uiFileLoadInfo);
		
		Container cp = getContentPane();
		cp.setLayout(new BoxLayout(cp, BoxLayout.Y_AXIS));
		cp.add(uiMessage);
		cp.add(progessPanel);
		cp.add(btnPanel);
		
		setPreferredSize(new Dimension(400, 250));
		pack();
	}
	
	public void updateUI() {
		// Keeps the shown total from being below the loaded count.
		if (filesLoaded > filesToLoad) {
			filesToLoad = filesLoaded;
		}
		// The bar is determinate only for exactly one file. For zero or several files it is
		// indeterminate, and the text label carries the count.
		if (filesToLoad == 1) {
			uiProgressBar.setMaximum(filesToLoad);
			uiProgressBar.setValue(filesLoaded);
		} else {
			uiProgressBar.setIndeterminate(true);
		}
		uiFileLoadInfo.setText(filesLoaded + "/" + filesToLoad);
	}
	
	private void setErrorMessage(String msg) {
		uiMessage.setForeground(Color.RED);
		uiMessage.setText(msg);
	}
	
	/**
	 * Every show or hide clears cancelled.
	 */
	public void setVisible(boolean visible) {
		cancelled = false;
		super.setVisible(visible);
	}
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	public Map<URI,File> getResult() {
		return result;
	}
	
	private class CancelButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			cancelled = true;
			try {
				// cancel(true) interrupts the worker. done() then catches CancellationException
				// and hides the dialog, so setVisible(false) here runs only if cancel itself
				// throws.
				loadTask.cancel(true);
			} catch (Exception e2) {
				setVisible(false);
			}
		}
	}
}
