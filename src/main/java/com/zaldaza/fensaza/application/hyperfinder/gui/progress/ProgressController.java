/*
 * Tracks the search's run state as a Status value and mirrors it onto an optional ProgressView.
 * The algorithm calls setStatus, cancelSearch, setValue and the text setters, and polls
 * checkCancelled to abort. Every GUI update is queued with SwingUtilities.invokeLater and skipped
 * when no view is attached. Status changes are also published to listeners through
 * firePropertyChange under STATUS. setUI wires the view's Stop button to stopSearch.
 */
package com.zaldaza.fensaza.application.hyperfinder.gui.progress;

import com.zaldaza.fensaza.application.hyperfinder.algorithms.FStats;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.HyperFinderCancelException;
import com.zaldaza.lib.mvc.AbstractModel;

import javax.swing.SwingUtilities;

/**
 * Manages HyperFinder progress and status of the algorithm.
 *
 */
public class ProgressController extends AbstractModel {

	/**
	 * Progress-bar steps for an F-measure in [0,1], so four decimals show as whole steps.
	 */
	public final int FMEAS_FRACTIONS = 10_000;
	
	/**
	 * Property name under which setStatus reports status changes to listeners.
	 */
	public static final String STATUS = "status";

	/**
	 * Basic status of the algorithm throughout runtime
	 *
	 */
	public enum Status {
		// Start state
		RUNNING("Running ...", false, false),

		// Intermediate states
		CANCELLING("Canceling ...", false, true),
		/**
		 * Interrupted like CANCELLING, but isCancelled is false here, so checkCancelled does not
		 * throw after a stop request.
		 */
		STOPPING("Stopping ...", false, true),

		// Final states
		CANCELLED("Canceled.", true, false),
		DONE("Done.", true, false),
		STOPPED("Stopped.", true, false);

		/**
		 * When true, setStatus turns off bar indeterminacy and interrupSearch ignores further
		 * requests.
		 */
		private final boolean finalState;
		private final String status;
		/**
		 * True only for the two intermediate states, CANCELLING and STOPPING.
		 */
		private final boolean interrupted;

		Status(String status, boolean finalState, boolean interrupted) {
			this.status = status;
			this.finalState = finalState;
			this.interrupted = interrupted;
		}

		public boolean isFinalState() {
			return finalState;
		}

		public String getStatus() {
			return status;
		}

		boolean isInterruptedState() {
			return interrupted;
		}
	}

	/**
	 * May stay null; each queued GUI task checks it before touching a component.
	 */
	private ProgressView ui = null;
	private Status status = Status.RUNNING;

	public void setUI(ProgressView ui) {
		this.ui = ui; //TODO check threads

		if (this.ui != null) {
			// Each call adds another listener, so attaching the same view twice runs stopSearch
			// twice per click.
			this.ui.getBtnStop().addActionListener(e -> stopSearch());
		}
	}

	public boolean isInterrupted() {
		return status.isInterruptedState();
	}

	/**
	 * @return if the algorithm is CANCELING or CANCELED
	 */
	public boolean isCancelled() {
		return status == Status.CANCELLING || status == Status.CANCELLED;
	}

	/**
	 * Lets the worker unwind by exception once CANCELLING or CANCELLED is set.
	 */
	public void checkCancelled() throws HyperFinderCancelException {
		if (isCancelled()) {
			throw new HyperFinderCancelException();
		}
	}

	public boolean isAlgorithmDone() {
		return status.isFinalState();
	}

	public Status getStatus() {
		return status;
	}

	public ProgressView getView() {
		return ui;
	}

	/**
	 * Does nothing when the status is unchanged, so no event fires. The Stop button stays enabled
	 * only while RUNNING, and the bar is indeterminate in every non-final state. These values and
	 * the label text are computed before queueing, so the Swing task uses this call's values.
	 */
	public void setStatus(Status done) {
		var oldStatus = status;
		if(status != done ) {
			status = done;
			var stopActive = status == Status.RUNNING;
			var indeterminate = !status.isFinalState();
			var status = this.status.getStatus();

			// GUI: Stop button and indeterminate progress bar need to be set
			SwingUtilities.invokeLater(() -> {
				if (ui != null) {
					ui.getStatusBar().setText(status);
					ui.getBtnStop().setEnabled(stopActive);
					ui.getProgressBar().setIndeterminate(indeterminate);
				}
			});

			// Listeners are told on the calling thread, possibly before the queued GUI update has
			// run.
			firePropertyChange(STATUS, oldStatus, this.status);
		}
	}
	
	public void setValue(int val) {
		
		SwingUtilities.invokeLater(() -> {
			if (ui != null)
				ui.getProgressBar().setValue(val);
		});
	}

	public void cancelSearch() {
		interrupSearch(Status.CANCELLING);
	}

	public void stopSearch() {
		interrupSearch(Status.STOPPING);
	}

	/**
	 * Final states are left alone, so a late Stop cannot turn DONE into STOPPING. A cancel can
	 * still replace STOPPING, since that state is not final.
	 */
	private void interrupSearch(Status status) {
		if (isAlgorithmDone()) {
			return;
		}
		setStatus(status);
		
	}

	public void setStatusText(final String s) {
		// GUI TEXT
		SwingUtilities.invokeLater(() -> {
			if (ui != null)
				ui.getStatusBar().setText(s);
		});
	}

	public void setProgressText(final String s) {
			// GUI TEXT
			SwingUtilities.invokeLater(() -> {
				if (ui != null)
					ui.getProgressBar().setString(s);
			});
	}

	public void setIndeterminate(final boolean b) {
		SwingUtilities.invokeLater(() -> {
			if (ui != null)
				ui.getProgressBar().setIndeterminate(b);
		});
	}

	public void setProgressMax(final int max) {
		SwingUtilities.invokeLater(() -> {
			if (ui != null) {
				// GUI: Progress bar
				ui.getProgressBar().setIndeterminate(max <= 0);
				ui.getProgressBar().setMaximum(max);
			}
		});
		
	}

	public void setFMeasure(FStats stats) {
		setFMeasure(String.format("F-measure=%.4f", stats.getFMeasure()), stats);
	}

	/**
	 * The value is truncated. For example, an F-measure of 0.87346 gives max 10000 and value 8734.
	 */
	public void setFMeasure(String text, FStats stats) {
		setProgressMax(FMEAS_FRACTIONS);
		setValue((int) (stats.getFMeasure() * FMEAS_FRACTIONS));
		setProgressText(text);
	}
}
