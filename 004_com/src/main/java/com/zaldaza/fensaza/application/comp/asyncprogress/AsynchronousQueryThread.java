/*
 * Runs an engine query in the background and keeps a progress dialog current until the engine
 * reports a final status. run() shows the dialog on the Swing thread and hands a QueryRunner to a
 * one-thread executor. The runner sends the request, then polls with FcmlStatus requests keyed by
 * the returned asyncId, posting bar updates through SwingUtilities.invokeLater. Cancelling works
 * two ways: cancel() shuts the executor down and interrupts the runner, and the dialog's own
 * cancelled flag makes the runner ask the engine to stop. The last reply goes to the supplied
 * callback once closing the dialog has been queued.
 */
package com.zaldaza.fensaza.application.comp.asyncprogress;

import com.zaldaza.fensaza.core.nodes.callbacks.AbstractQueryCallback;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.SimpleQueryCallback;
import com.zaldaza.lib.xml.SElement;

import java.awt.Point;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import javax.swing.SwingUtilities;

public class AsynchronousQueryThread extends CancelableThread implements ProgressML {
	SElement fQuery;
	AbstractQueryCallback fCallback;
	private ExecutorService executor;
	public AsynchronousQueryProgressDialog progress;
	String fQueryId = "";
	/**
	 * Static override: when set, it replaces the runner's own callback for every status poll, but
	 * not for the first request or a cancel request.
	 */
	public static SimpleQueryCallback testCallback = null;
	/**
	 * Provides access to either the actual callback or the test callback injected query result
	 */
	private static SimpleQueryCallback getCallback(SimpleQueryCallback callback) {
		if (testCallback != null)
			return testCallback;
		return callback;
	}

	/**
	 * Holds the asyncId from the first status reply of the latest runner, and is shared by every
	 * instance; it stays -1 until one arrives.
	 */
	public static int lastAsyncId = -1;

	public AsynchronousQueryThread(SElement query, String inQueryId, AbstractQueryCallback callback, String title, String subtitle,
			Point where) {
		fQuery = query;
		fQueryId = inQueryId;
		fCallback = callback;
		// There is one worker thread, so the query runner and the closing task queued at its end
		// run strictly one after the other.
		executor = Executors.newFixedThreadPool(1);

		progress = new AsynchronousQueryProgressDialog(null, subtitle, where, title, false, this);
	}

	@Override
	public void cancel() {
		// shutdownNow interrupts a running QueryRunner, so its sleep throws InterruptedException,
		// and it makes later submit calls throw RejectedExecutionException.
		executor.shutdownNow();
	}

	@Override
	public void run() {

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				progress.setVisible(true);
			}
		});

		// After cancel() no runner is started, though the dialog above is still queued to show.
		if (!executor.isShutdown()) {
			executor.submit(new QueryRunner(fQuery));
		}
	}

	private class QueryRunner implements Runnable {
		private SElement inRequest;

		public QueryRunner(SElement query) {
			inRequest = query;
		}

		@Override
		public void run() {
			SimpleQueryCallback callback = new SimpleQueryCallback();
			// The attribute is set on the caller's element itself, so fQuery keeps it after this
			// runner.
			inRequest.setAttribute("asynchronous", "1");
			Query q = new Query(inRequest, callback);
			q.setNoCaching();
			q.executeQuery();

			SElement result = callback.getResultElement();
			// With no reply element the runner stops here, before any polling, dialog closing or
			// callback.
			if (result == null) {
				return;
			}
			int iterations = 0;

			// Keep checking status until we get one with final=true.
			SElement q1 = result.getChild("FcmlStatus");
			if (q1 != null) {
				lastAsyncId = q1.getInt("asyncId");
			}
			// Loops until a status reply is marked final or a reply has no FcmlStatus child.
			while (q1 != null && !q1.getBool("final")) {
				// Both the sleep limit and the seconds-remaining countdown for this round are
				// measured from spinStart.
				final long spinStart = System.currentTimeMillis();

				// Get status from engine
				SElement engineStatus = q1.getChild("Status");
				final int step = engineStatus.getInt("step", 0);
				final int at = engineStatus.getInt("at", -1);
				final int next = engineStatus.getInt("next", -1);
				final int total = engineStatus.getInt("of", 100);
				final int secRemaining = engineStatus.getInt("secRemaining", Integer.MIN_VALUE);
				final String message = engineStatus.getString("message", "");

				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// Without at, next or an engine time estimate, the bar shows the raw step
						// out of total.
						if (at < 0 || next < 0 || secRemaining == Integer.MIN_VALUE) {
							progress.update(step, // value
									total, message, secRemaining - (int) ((System.currentTimeMillis() - spinStart) / 1000f)); // secRemaining
						} else {
							// Estimate the amount of progress we've made on the current step
							float stepProgress = ((float) at / ((float) step)) * ((float) (next - step));
							// Example: step 2, next 4, at 10 and secRemaining 15 give stepProgress
							// 10. At 0 s elapsed the ratio is (10-15)/10, which is -50 percent;
							// that displays as 0 and the value is 2. After 10 s it is 50 percent,
							// the curve gives 50, and the value becomes 2 + 0.5 * 2 = 3.
							float totalStepProgress = (float) estimatedProgressDisplayFunction(100.0f
									* ((stepProgress - secRemaining + (System.currentTimeMillis() - spinStart) / 1000f) / stepProgress));

							progress.update(
									Math.round((float) step + (totalStepProgress / 100.0f) * ((float) (next - step))), // value
									total, message, secRemaining - (int) ((System.currentTimeMillis() - spinStart) / 1000f)); // secRemaining
						}
					}
				});

				int asyncId = q1.getInt("asyncId");
				SElement statusRequest = new SElement("FcmlStatus");
				statusRequest.setAttribute("asyncId", String.valueOf(asyncId));
				// The first five rounds poll every second and later ones every five seconds;
				// iterations goes back to 0 after a cancel request.
				int msSleep = (iterations < 5) ? 1000 : 5000;
				try {
					// Sleep for a bit before polling next time
					while (System.currentTimeMillis() - spinStart < msSleep) {
						// Sleeping in one-second slices means the bar and the cancel flag are
						// checked each second.
						Thread.sleep(1000);
						// Update display
						if (at >= 0 && next >= 0 && secRemaining != Integer.MIN_VALUE) {
							// Estimate the amount of progress we've made on the current step
							float stepProgress = ((float) at / ((float) step)) * ((float) (next - step));
							final float totalStepProgress = (float) estimatedProgressDisplayFunction(100.0f
									* ((stepProgress - secRemaining + (System.currentTimeMillis() - spinStart) / 1000f) / stepProgress));

							final float value = step + (totalStepProgress / 100.0f) * ((float) (next - step));
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									progress.update(
											Math.round(value), // value
											total, message, secRemaining - (int) ((System.currentTimeMillis() - spinStart) / 1000f)); // secRemaining
								}
							});
						}
						// If they've cancelled
						if (progress.isCancelled()) {
							// Turns the dialog's cancel flag into the same exit as an interrupt
							// from cancel().
							throw new InterruptedException();
						}
					}
				} catch (InterruptedException e) {
					// An interrupt without the cancel flag falls through to an ordinary poll.
					if (progress.isCancelled()) {
						// Ask the engine to cancel and wrap up the calculation.
						statusRequest.setAttribute("cancel", "1");
						q = new Query(new SElement("FCML", statusRequest), callback);
						q.setNoCaching();
						q.executeQuery();

						// Check for results and cleanup.
						result = callback.getResultElement();
						q1 = result.getChild("FcmlStatus");
						iterations = 0;

						// check query ID is what we expect
						SElement queryResult = result.getChild("FcmlQuery");
						// Only a reply carrying this thread's query id is passed on here;
						// fCallback also gets the reply that ends the loop.
						if ((queryResult != null && queryResult.getString("queryId").equals(fQueryId))) {
							fCallback.callback(result);
						}
						// Skips the ordinary poll; the loop ends if the engine's reply to the
						// cancel is final.
						continue;
					}
				}
				iterations++;

				// Uses testCallback when it is set, and reads the result back from that same
				// callback.
				q = new Query(new SElement("FCML", statusRequest), getCallback(callback));
				q.setNoCaching();

				q.executeQuery();
				result = getCallback(callback).getResultElement();

				q1 = result.getChild("FcmlStatus");

				// check query ID is what we expect
				SElement queryResult = result.getChild("FcmlQuery");
				// A reply carrying this thread's query result shows the bar as full.
				if ((queryResult != null && queryResult.getString("queryId").equals(fQueryId)))
					progress.update(100, // value
							100, "", 0);
			}
			// A cancelled dialog is closed straight away; otherwise it is first set to 100
			// percent.
			if (progress.isCancelled()) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						if (progress.isDisplayable()) {
							progress.dispose();
						}
					}
				});
			} else {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						progress.update(100, // value
								100, "", 0);
					}
				});
			}
			// Queued on the executor so the dialog closes only after this runner returns. If
			// cancel() has shut the executor down, submit rejects the task and the dialog is
			// closed directly.
			try {
				executor.submit(new Runnable() {
					@Override
					public void run() {
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								if (progress.isDisplayable()) {
									progress.dispose();
								}
							}
						});
					}
				});
			} catch (RejectedExecutionException e) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						if (progress.isDisplayable()) {
							progress.dispose();
						}
					}
				});
			}
			// This call is made even after a cancel, with whatever reply ended the loop.
			fCallback.callback(result);
		}

		/**
		 * Normal cumulative distribution at x for mean mu and deviation sigma. The polynomial in v
		 * times exp(-t*t) approximates the error function of t = |z|/sqrt(2), and sign restores a
		 * negative z.
		 */
		double phi(double x, double mu, double sigma) {
			x = (x - mu) / sigma;
			// constants
			double a1 = 0.254829592;
			double a2 = -0.284496736;
			double a3 = 1.421413741;
			double a4 = -1.453152027;
			double a5 = 1.061405429;
			double p = 0.3275911;

			int sign = 1;
			if (x < 0.0) {
				sign = -1;
			}

			double t = Math.abs(x) / Math.sqrt(2.0);
			double v = 1.0 / (1.0 + p * t);
			double y = 1.0 - (((((a5 * v + a4) * v) + a3) * v + a2) * v + a1) * v * Math.exp(-t * t);

			return 0.5 * (1.0 + sign * y);
		}

		/**
		 * Maps a raw percentage to a displayed one. Below 0 gives 0, 0 to 8 passes through, and
		 * above that it follows an S curve centred on 50 with width 30. So x = 8 gives about 8.1,
		 * x = 50 gives 50 and x = 100 about 95.
		 */
		private double estimatedProgressDisplayFunction(double x) {
			if (x < 0)
				return 0;
			if (x < 8)
				return x;
			else
				return phi(x, 50.0, 30.0) * 100;
		}

	}
}
