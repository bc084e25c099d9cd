/*
 * Shows a window with a centered label, a string-painted progress bar and one button that cancels
 * and then closes. Progress arrives through update, and the window disposes itself once a value
 * equals the maximum. Cancelling, by the button or by closing the window, marks the dialog
 * cancelled, turns the bar red and calls the given CancelableThread's cancel. The worker also
 * polls isCancelled to learn of it.
 */
package com.zaldaza.fensaza.application.comp.asyncprogress;

import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import org.pushingpixels.flamingo.api.common.RichTooltip;

/**
 * Dialog that shows the progress of an asynchronous query and lets the user cancel it.
 */
public class AsynchronousQueryProgressDialog extends FJDialog implements ProgressML {
	private static final long serialVersionUID = 4250490756963857273L;
	/**
	 * Status texts that stop writes into the bar, chosen by whether cancel ran first.
	 */
	private static DictKey CANCELLED = new DictKey("export.progress.cancelled");
	private static DictKey COMPLETE = new DictKey("export.progress.complete");

	private JProgressBar updateProgressBar;
	private FJCommandButton cancel;
	/**
	 * Set only by cancel; read by the worker through isCancelled and by the button to choose
	 * between cancelling and closing.
	 */
	private volatile boolean cancelled = false;
	private javax.swing.Timer timer;
	private FJLabel methodTitle;
	private CancelableThread drThread;

	/**
	 * nameId is the dictionary key of the window title and title the key of the label. With a
	 * non-null parent, where is shifted in place by half the parent's width and height, so the
	 * caller's Point is changed.
	 */
	public AsynchronousQueryProgressDialog(FJDialog dialog, String title, Point where, String nameId, boolean modal, CancelableThread dr) {
		super(dialog, new DictKey(nameId), modal);
		drThread = dr;
		methodTitle = new FJLabel(new DictKey(title));
		FJFrame.initializeIconFor(this);
		setLayout(new BorderLayout());

		// The window is not closed directly; the listener below handles closing so that it always
		// cancels the thread before disposing.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				cancel();
				dispose();
			}
		});

		methodTitle.setHorizontalAlignment(SwingConstants.CENTER);

		int margin = 5;
		EmptyBorder emptyBorder = new EmptyBorder(margin, margin, margin, margin);

		Box titleBox = SwingUtil.hbox(methodTitle);
		titleBox.setBorder(emptyBorder);
		add(titleBox, BorderLayout.NORTH);

		if (dialog != null) {
			where.x = (int) (where.getX() + dialog.getWidth() / 2);
			where.y = (int) (where.getY() + dialog.getHeight() / 2);
		}
		setLocation(where);

		setResizable(false);

		// Starts at a range of 0 to 100; each update call replaces the maximum.
		updateProgressBar = new JProgressBar(0, 100);
		updateProgressBar.setStringPainted(true);
		GuiFactory.setSizes(updateProgressBar, new Dimension(500, 40));

		// Cancels on the first press, then turns into a close button
		cancel = GuiFactory.makeCommandButton(new FJAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!cancelled) {
					cancel();

					// The text changes to Close, so the next press takes the dispose branch.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							cancel.setText("Close");
							cancel.setActionRichTooltip(new RichTooltip("Close", "The algorithm will stop running as soon as possible."));
						}
					});
				} else {
					// Second press, after cancel has already run, only closes the window.
					dispose();
				}
			}
		}));
		cancel.setText(Cancel);
		cancel.setActionRichTooltip(new RichTooltip(Cancel, "Cancel the " + title + " algorithm (may take some time)."));

		add(updateProgressBar, BorderLayout.CENTER);
		add(cancel, BorderLayout.SOUTH);

		pack();
	}

	/**
	 * The flag is set before drThread.cancel, so a worker interrupted by that call finds
	 * isCancelled true. isCancelled is synchronized on the same monitor, so it waits until this
	 * method returns.
	 */
	public synchronized void cancel() {
		cancelled = true;
		updateProgressBar.setForeground(Color.red);
		drThread.cancel();
		adjustButtons();
	}

	private void adjustButtons() {
	}

	/**
	 * Stops the timer if one is set and shows the cancelled or complete text in the bar.
	 */
	public void stop() {
		if (timer != null) {
			timer.stop();
		}
		adjustButtons();
		updateProgressBar.setString(cancelled ? CANCELLED.lookup() : COMPLETE.lookup());
	}

	/**
	 * statusString must not be null, and an empty one keeps the bar's previous text. For example,
	 * update(100, 100, "", 0) fills the bar and then disposes the dialog; this is how
	 * AsynchronousQueryThread closes it on success.
	 */
	public void update(int value, int max, String statusString, int secRemaining) {
		updateProgressBar.setMaximum(max);
		updateProgressBar.setValue(value);
		if (statusString.length() > 0) {
			updateProgressBar.setString(statusString);
		}
		updateProgressBar.repaint();

		if (value == max) {
			dispose();
		}
	}

	public synchronized boolean isCancelled() {
		return cancelled;
	}
}
