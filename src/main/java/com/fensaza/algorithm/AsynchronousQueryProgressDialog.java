/*
 * Shows the progress of one CancelableThread in a Swing dialog, with a centred subtitle above a
 * progress bar and a Cancel/Close button below it. The worker pushes progress into the bar through
 * update() and can finish with stop(). The button and the window close box both go through
 * cancel(), which sets the flag, turns the bar red and calls the thread's cancel(). The worker
 * reads that flag through isCancelled() to decide when to stop polling.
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
import javax.swing.WindowConstants;

import org.pushingpixels.flamingo.api.common.RichTooltip;

public class AsynchronousQueryProgressDialog extends FJDialog {

	private static final long serialVersionUID = 4250490756963857273L;

	private static DictKey CANCELLED = new DictKey("export.progress.cancelled");
	private static DictKey COMPLETE = new DictKey("export.progress.complete");
	private JProgressBar updateProgressBar;
	private FJCommandButton cancel;
	/**
	 * Written by cancel() and read from the worker thread through isCancelled(). Once set, it is
	 * never cleared.
	 */
	private volatile boolean cancelled = false;
	private Timer timer;
	private FJLabel methodTitle;
	private CancelableThread drThread;

	public AsynchronousQueryProgressDialog(FJDialog parent, String subTitle, Point location, String title, boolean isModal, CancelableThread thread) {
		super(parent, new DictKey(title), isModal);

		this.drThread = thread;
		methodTitle = new FJLabel(new DictKey(subTitle));
		setLayout(new BorderLayout());
		// The listener below handles closing, so the close box cancels the work before it disposes
		// the window.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				cancel();
				dispose();
			}
		});

		methodTitle.setHorizontalAlignment(SwingConstants.CENTER);
		add(methodTitle, BorderLayout.NORTH);

		// The caller's Point is changed in place. With a parent, a location of (100,100) and a
		// 400x300 parent give (300,250); with no parent the location is used unchanged.
		if (parent != null) {
			location.x += (parent.getWidth()) / 2;
			location.y += (parent.getHeight()) / 2;
		}
		setLocation(location);
		setResizable(false);
		updateProgressBar = new JProgressBar(0, 100);
		updateProgressBar.setStringPainted(true);
		GuiFactory.setSizes(updateProgressBar, new Dimension(500, 40));

		cancel = GuiFactory.makeCommandButton(new FJAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The first press cancels the work and relabels the button to Close. Any later
				// press only disposes the dialog.
				if (!cancelled) {
					cancel();
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							cancel.setText("Close");
							cancel.setActionRichTooltip(new RichTooltip("Close", "The algorithm will stop running as soon as possible."));
						}
					});
				} else {
					dispose();
				}
			}
		}));

		cancel.setText("Cancel");
		cancel.setActionRichTooltip(new RichTooltip("Cancel", "Cancel the calculation (may take some time)."));
		add(updateProgressBar, BorderLayout.CENTER);
		add(cancel, BorderLayout.SOUTH);
		pack();

	}

	public synchronized void cancel() {
		cancelled = true;
		updateProgressBar.setForeground(Color.red);
		// cancel() is synchronized with isCancelled(), so a reader sees cancelled as true by the
		// time the thread's cancel() runs.
		this.drThread.cancel();
		adjustButtons();
	}

	private void adjustButtons() {
	}

	/**
	 * The timer field is never assigned in this class, so it is only stopped when one is
	 * present.
	 */
	public void stop() {
		if (timer != null) {
			timer.stop();
		}
		adjustButtons();
		updateProgressBar.setString(cancelled ? CANCELLED.lookup() : COMPLETE.lookup());
	}

	public void update(int step, int of, String message, int secRemaining) {
		// The maximum is set before the value so a step above the old maximum is not clamped, for
		// example step 150 of 200 after an earlier maximum of 100.
		updateProgressBar.setMaximum(of);
		updateProgressBar.setValue(step);
		// An empty message leaves the bar's current text in place.
		if (message.length() > 0) {
			updateProgressBar.setString(message);
		}
		updateProgressBar.repaint();
	}

	public synchronized boolean isCancelled() {
		return cancelled;
	}
}
