/*
 * Shows a small non-resizable window with a title label, a progress bar and a button for a running
 * CancelableThread. The worker pushes progress through update() and polls isCancelled(). The
 * button, or closing the window, calls cancel(), which sets the shared flag, turns the bar red and
 * calls the thread's cancel(). After cancelling, the same button becomes a Close button that
 * disposes the dialog.
 */
package com.fensaza.lib;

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

import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.pushingpixels.flamingo.api.common.RichTooltip;

/**
 * Progress dialog for an asynchronous engine query; cancelling it cancels the owning thread.
 */
public class AsynchronousQueryProgressDialog extends FJDialog {
	private static final long serialVersionUID = 4250490756963857273L;
	private static DictKey CANCELLED = new DictKey("export.progress.cancelled");
	private static DictKey COMPLETE = new DictKey("export.progress.complete");

	private JProgressBar updateProgressBar;
	private FJCommandButton cancel;
	/**
	 * Set from the Swing thread and read by the worker through isCancelled(); once true it is
	 * never reset.
	 */
	private volatile boolean cancelled = false;

	private Timer timer;

	private FJLabel methodTitle;

	private CancelableThread drThread;

	public AsynchronousQueryProgressDialog(FJDialog aParent, String algorithm, Point location, String title,
			boolean modal, CancelableThread thread) {
		super(aParent, new DictKey(title), modal);
		this.drThread = thread;
		methodTitle = new FJLabel(new DictKey(algorithm));
		FJFrame.initializeIconFor(this);
		setLayout(new BorderLayout());
		// Closing the window does nothing by itself; the listener below cancels the thread first
		// and then disposes the dialog.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				cancel();
				dispose();
			}
		});

		methodTitle.setHorizontalAlignment(SwingConstants.CENTER);
		add(methodTitle, BorderLayout.NORTH);

		if (aParent != null) {
			// The caller's Point is changed in place: with location (100, 50) and a 400x300 parent
			// it becomes (300, 200).
			location.x = (int) (location.getX() + aParent.getWidth() / 2);
			location.y = (int) (location.getY() + aParent.getHeight() / 2);
		}
		setLocation(location);
		setResizable(false);

		updateProgressBar = new JProgressBar(0, 100);
		updateProgressBar.setStringPainted(true);
		GuiFactory.setSizes(updateProgressBar, new Dimension(500, 40));

		cancel = GuiFactory.makeCommandButton(new FJAction(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// The first click cancels and relabels the button to Close; any later click only
				// disposes the dialog.
				if (!cancelled) {
					cancel();
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							cancel.setText("Close");
							cancel.setActionRichTooltip(new RichTooltip("Close",
									"The algorithm will stop running as soon as possible."));
						}
					});
				} else {
					dispose();
				}
			}
		}));

		cancel.setText("Cancel");
		cancel.setActionRichTooltip(new RichTooltip("Cancel",
				"Cancel the dimensionality reduction algorithm (may take some time)."));

		add(updateProgressBar, BorderLayout.CENTER);
		add(cancel, BorderLayout.SOUTH);

		pack();
	}

	public synchronized void cancel() {
		cancelled = true;
		updateProgressBar.setForeground(Color.red);
		drThread.cancel();
		adjustButtons();
	}

	private void adjustButtons() {
	}

	public void stop() {
		timer.stop();
		adjustButtons();
		updateProgressBar.setString(cancelled ? CANCELLED.lookup() : COMPLETE.lookup());
	}

	public void update(int progress, int maxValue, String message, int secRemaining) {
		// The maximum is set before the value so that a value above the old maximum isn't clamped;
		// an empty message keeps the previous bar text.
		updateProgressBar.setMaximum(maxValue);
		updateProgressBar.setValue(progress);
		if (message.length() > 0) {
			updateProgressBar.setString(message);
		}
		updateProgressBar.repaint();
	}

	public synchronized boolean isCancelled() {
		return cancelled;
	}
}
