/*
 * Shows a non-resizable dialog for a CancelableThread, with a subtitle label, a progress bar and a
 * Cancel button. Cancelling through the button or the close box marks the dialog cancelled, turns
 * the bar red and calls the thread's cancel(). Pollers read that flag through isCancelled().
 * update() moves the bar and disposes the dialog once step reaches of.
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
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

import org.pushingpixels.flamingo.api.common.RichTooltip;

/**
 * Progress dialog for an asynchronous query; cancelling it cancels the
 * owning thread.
 */
public class AsynchronousQueryProgressDialog extends FJDialog implements ProgressML {
	private static final long serialVersionUID = 4250490756963857273L;

	private static DictKey CANCELLED = new DictKey("export.progress.cancelled");
	private static DictKey COMPLETE = new DictKey("export.progress.complete");

	private JProgressBar updateProgressBar;
	private FJCommandButton cancel;
	/**
	 * Written by cancel() and read through isCancelled(), possibly from another thread, so both
	 * accessors are synchronized.
	 */
	private volatile boolean cancelled = false;
	private Timer timer;
	private FJLabel methodTitle;
	
	/**
	 * This must be non-null, because cancel() dereferences it unconditionally.
	 */
	private CancelableThread drThread;

	public AsynchronousQueryProgressDialog(FJDialog parent, String subTitle, Point location, String title,
			boolean isModal, CancelableThread thread) {
		super(parent, new DictKey(title), isModal);

		drThread = thread;
		methodTitle = new FJLabel(new DictKey(subTitle));

		FJFrame.initializeIconFor(this);
		setLayout(new BorderLayout());

		// The window listener below handles closing, so the close box cancels the work before
		// disposing instead of just hiding the dialog.
		setDefaultCloseOperation(AsynchronousQueryProgressDialog.DO_NOTHING_ON_CLOSE);

		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				cancel();
				dispose();
			}
		});

		methodTitle.setHorizontalAlignment(JLabel.CENTER);
		
		int dim = 5;
		EmptyBorder emptyBorderBox = new EmptyBorder(dim, dim, dim, dim);
		
		Box titleBox = SwingUtil.hbox(new Component[]{methodTitle});
		titleBox.setBorder(emptyBorderBox);

		add(titleBox, BorderLayout.NORTH);

		// The passed point is modified in place. For example, (100, 200) with an 800x600 parent
		// becomes (500, 500); with no parent it is used unchanged.
		if (parent != null) {
			location.x = (int)(location.getX() + parent.getWidth()/2);
			location.y = (int)(location.getY() + parent.getHeight()/2);
		}

		setLocation(location);

		setResizable(false);
		updateProgressBar = new JProgressBar(0, 100);
		updateProgressBar.setStringPainted(true);

		Dimension progBarDim = new Dimension(500, 40);
		GuiFactory.setSizes(updateProgressBar, progBarDim);

		cancel = GuiFactory.makeCommandButton(new FJAction(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The first click cancels and relabels the button "Close" later on the event
				// queue. Any click after cancellation just disposes the dialog.
				if (!cancelled) {
					cancel();
					SwingUtilities.invokeLater(new Runnable() {
						@Override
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
		cancel.setActionRichTooltip(new RichTooltip("Cancel", "Cancel the " + subTitle + " algorithm (may take some time)."));

		add(updateProgressBar, BorderLayout.CENTER);
		add(cancel, BorderLayout.SOUTH);
		pack();
	}

	/**
	 * The flag is set before drThread.cancel() runs, and the window-closing listener also lands
	 * here.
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
	 * Labels the bar with the dictionary text for cancelled or complete, according to the flag.
	 */
	public void stop() {
		if (timer != null)
			timer.stop();
		adjustButtons();
		updateProgressBar.setString(cancelled ? CANCELLED.lookup() : COMPLETE.lookup());
	}

	/**
	 * Rescales the bar to of, and an empty message keeps the previous text. For example,
	 * update(100, 100, "", 0) fills the bar and disposes the dialog.
	 */
	public void update(int step, int of, String message, int secRemaining) {

		updateProgressBar.setMaximum(of);
		updateProgressBar.setValue(step);
		if (message.length() > 0)
			updateProgressBar.setString(message);
		updateProgressBar.repaint();

		if (step == of) {
			dispose();
		}
	}

	public synchronized boolean isCancelled() {
		return cancelled;
	}
}
