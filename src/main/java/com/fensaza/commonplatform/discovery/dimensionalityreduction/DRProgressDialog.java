/*
 * Shows a progress bar for a dimensionality reduction run, with the method name above it and a
 * Cancel button below, and holds the cancelled flag that the worker polls. Cancelling, by the
 * button or by closing the window, sets the flag, turns the bar red and calls cancel() on the
 * given thread. The first button press cancels and relabels the button Close; a later press
 * disposes the dialog.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.fensaza.lib.CancelableThread;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import org.pushingpixels.flamingo.api.common.RichTooltip;

public class DRProgressDialog extends FJDialog
{
	private static final long serialVersionUID = 4250490756963857273L;
	private static DictKey CANCELLED = new DictKey("export.progress.cancelled");
	private static DictKey COMPLETE = new DictKey("export.progress.complete");

	private JProgressBar updateProgressBar;
	private FJCommandButton cancel;
	/**
	 * Volatile and read through a synchronized getter because the event thread sets it and the
	 * worker thread reads it.
	 */
	private volatile boolean cancelled = false;
	private Timer timer;
	private FJLabel methodTitle = null;
	
	private CancelableThread drThread;
	
	public DRProgressDialog(FJDialog owner, String methodName, Point inPoint, String dialogTitle, boolean modal, CancelableThread drThread)
	{
		super(owner, new DictKey(dialogTitle), modal);
		
		this.drThread = drThread;
		//Add the label into the dialog
		methodTitle = new FJLabel(new DictKey(methodName));

		FJFrame.initializeIconFor(this);

		setLayout(new BorderLayout());
		// Default closing is turned off so the listener below always cancels the work before
		// disposing.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				cancel();
				dispose();
			}
		});		


		methodTitle.setHorizontalAlignment(JLabel.CENTER);
		add(methodTitle,BorderLayout.NORTH);
		
		// With an owner, the given point is moved by half the owner's size; it is the same object,
		// so the caller's Point changes too.
		Point point = inPoint;
		if(owner != null)
		{
			point.x = (int)(point.getX() + owner.getWidth()/2);
			point.y = (int)(point.getY() + owner.getHeight()/2);
		}

		setLocation(point);

		setResizable(false);

		updateProgressBar = new JProgressBar(0, 100);
		updateProgressBar.setStringPainted(true);

		GuiFactory.setSizes(updateProgressBar,new Dimension(500,40));

		//Create a cancel button
		cancel = GuiFactory.makeCommandButton(new FJAction(new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{	
				// cancel() is called from here only once; after that the same button closes the
				// dialog.
				if(!cancelled)
				{
					cancel();
					SwingUtilities.invokeLater(new Runnable() {

						public void run()
						{
							cancel.setText("Close");
							cancel.setActionRichTooltip(new RichTooltip("Close","The algorithm will stop running as soon as possible."));
						}
					});

				}
				else
					dispose();
			}		
		}));	
		cancel.setText("Cancel");
		cancel.setActionRichTooltip(new RichTooltip("Cancel","Cancel the dimensionality reduction algorithm (may take some time)."));
		
		add(updateProgressBar,BorderLayout.CENTER);
		add(cancel,BorderLayout.SOUTH);
		
		pack();
	}
	
	/**
	 * Runs on the event thread when the button or the window close triggers it, and leaves
	 * disposing to the caller.
	 */
	public synchronized void cancel()
	{
		cancelled = true;
		updateProgressBar.setForeground(Color.red);
		
		//Now cancel any existing threads!
		drThread.cancel();
		adjustButtons();
	}

	private void adjustButtons()
	{
		
	}

	public void stop()
	{
		// Timer is never assigned in this class, so it may be null here.
		if(timer != null)
			timer.stop();
		adjustButtons();
		// Picks the cancelled or complete text from the dictionary, depending on the flag.
		updateProgressBar.setString(cancelled ? CANCELLED.lookup() : COMPLETE.lookup());
	}

	/**
	 * The maximum is reset on every call, so the total may change between updates; an empty
	 * message keeps the bar's earlier text, and secRemaining is not shown.
	 */
	public void update(int step, int of, String message, int secRemaining)
	{
		updateProgressBar.setMaximum(of);
		updateProgressBar.setValue(step);
		
		if(message.length() > 0)
			updateProgressBar.setString(message);
		
		updateProgressBar.repaint();
	}

	public synchronized boolean isCancelled()
	{
		return cancelled;
	}
}
