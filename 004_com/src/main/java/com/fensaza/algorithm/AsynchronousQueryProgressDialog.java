/*
 * Shows the progress of a cancellable background job in a non-resizable dialog with a title label,
 * a progress bar and one button. Closing the window or pressing the button the first time calls
 * cancel(), which sets the shared flag, turns the bar red and cancels the given CancelableThread.
 * After that the button reads Close and disposes the dialog when pressed. Worker threads poll
 * isCancelled() and push values through update(), while stop() writes the final Cancelled or
 * Complete text.
 */
package com.fensaza.algorithm;

import com.zaldaza.lib.gui.FJDialog;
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

import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.pushingpixels.flamingo.api.common.RichTooltip;

public class AsynchronousQueryProgressDialog extends FJDialog {
	private static final long serialVersionUID = 4250490756963857273L;
	private static DictKey CANCELLED = new DictKey("export.progress.cancelled");
	private static DictKey COMPLETE = new DictKey("export.progress.complete");
	private JProgressBar updateProgressBar;
	private FJCommandButton cancel;
	private volatile boolean cancelled = false;
	private Timer timer;
	private FJLabel methodTitle;
	private CancelableThread drThread;

	/**
	 * Both toWhat and title are dictionary keys, not display text. When an owner is given, the
	 * caller's Point is changed in place and shifted by half the owner's size: for example
	 * (100,50) with a 400x300 owner becomes (300,200).
	 */
	public AsynchronousQueryProgressDialog(FJDialog owner, String toWhat, Point loc, String title, boolean modal,
			CancelableThread drThread) {
		super(owner, new DictKey(title), modal);
		this.drThread = drThread;
		methodTitle = new FJLabel(new DictKey(toWhat));
		setLayout(new BorderLayout());
		// The default close action is turned off so that the listener below always cancels the job
		// before the dialog is disposed.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				cancel();
				dispose();
			}
		});

		methodTitle.setHorizontalAlignment(SwingConstants.CENTER);
		add(methodTitle, BorderLayout.NORTH);

		if (owner != null) {
			loc.x = (int) (loc.getX() + owner.getWidth() / 2);
			loc.y = (int) (loc.getY() + owner.getHeight() / 2);
		}
		setLocation(loc);
		setResizable(false);

		updateProgressBar = new JProgressBar(0, 100);
		updateProgressBar.setStringPainted(true);
		GuiFactory.setSizes(updateProgressBar, new Dimension(500, 40));

		// The button has two modes. While the job is not cancelled, a press cancels it and then
		// relabels the button on the event thread. Once cancelled, a press only disposes the
		// dialog.
		cancel = GuiFactory.makeCommandButton(new FJAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!cancelled) {
					cancel();
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							cancel.setText("Close");
							cancel.setActionRichTooltip(
									new RichTooltip("Close", "The algorithm will stop running as soon as possible."));
						}
					});
				} else {
					dispose();
				}
			}
		}));
		cancel.setText("Cancel");
		cancel.setActionRichTooltip(new RichTooltip("Cancel", "Cancel the calculation (may take some time)."));

		// Compose the progress bar and cancel button
		add(updateProgressBar, BorderLayout.CENTER);

		add(cancel, BorderLayout.SOUTH);
		pack();
	}

	/**
	 * Cancel any background process
	 */
	public synchronized void cancel() {
		// Synchronized together with isCancelled(), and the field is volatile, so worker threads
		// polling from outside the event thread see the change.
		cancelled = true;
		updateProgressBar.setForeground(Color.red);
		drThread.cancel();
		adjustButtons();
	}

	private void adjustButtons() {
	}

	/**
	 * Stop the timer and show the final state in the progress bar
	 */
	public void stop() {
		// The final text replaces any stage string that update() set last.
		timer.stop();
		adjustButtons();
		updateProgressBar.setString(cancelled ? CANCELLED.lookup() : COMPLETE.lookup());
	}

	/**
	 * Update the Dialogue
	 * 
	 * @param _at    the count
	 * @param _of    the total
	 * @param stage the current state, displayed in the progress bar if length>0
	 */
	public void update(int _at, int _of, String stage, int secondsRemaining) {
		// The maximum is set before the value because the bar's model clamps the value into its
		// current range. Setting the value first could cut it down to the old maximum.
		updateProgressBar.setMaximum(_of);
		updateProgressBar.setValue(_at);
		// The stage must not be null. An empty stage keeps the text already shown.
		if (stage.length() > 0)
			updateProgressBar.setString(stage);
		updateProgressBar.repaint();
	}

	public synchronized boolean isCancelled() {
		return cancelled;
	}
}
