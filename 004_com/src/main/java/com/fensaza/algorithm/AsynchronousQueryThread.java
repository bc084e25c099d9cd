/*
 * Runs one server query in the background while a progress dialog shows on the Swing event thread.
 * run() shows the dialog and hands a QueryRunner to a one-thread executor. The runner sends the
 * request marked asynchronous, then polls by asyncId until the returned status is final, updating
 * the dialog as it goes. At the end it closes the dialog and passes the last reply to fCallback.
 * cancel() interrupts the worker through the executor, and the worker then sends a cancel request
 * if the dialog reports isCancelled.
 */
package com.fensaza.algorithm;

import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.QueryCallback;
import com.zaldaza.fensaza.engine.SimpleQueryCallback;
import com.zaldaza.lib.xml.SElement;

import java.awt.Point;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.SwingUtilities;

public class AsynchronousQueryThread extends CancelableThread {
	SElement fQuery;
	QueryCallback fCallback;
	/**
	 * A single thread, so tasks run one after another: first the QueryRunner, then any dispose
	 * task the runner submits.
	 */
	private ExecutorService executor;

	public AsynchronousQueryProgressDialog progress;

	public AsynchronousQueryThread(SElement pQuery, QueryCallback pCallback, String title, Point loc) {
		super();
		fQuery = pQuery;
		fCallback = pCallback;
		executor = Executors.newFixedThreadPool(1);
		progress = new AsynchronousQueryProgressDialog(null, title, loc, "Calculating", false, this);
	}

	public void cancel() {
		// shutdownNow interrupts the worker's Thread.sleep, which makes the wait loop throw
		// InterruptedException.
		executor.shutdownNow();
	}

	public void run() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				progress.setVisible(true);
			}
		});
		
		// Give processing to an executor
		if (!executor.isShutdown()) {
			// Skipped when cancel() has already shut the executor down, so the query is never
			// sent.
			executor.submit(new QueryRunner(fQuery));
		}
	}

	private class QueryRunner implements Runnable {
		private SElement inRequest;

		public QueryRunner(SElement pRequest) {
			inRequest = pRequest;
		}

		public void run() {
			final SimpleQueryCallback callback = new SimpleQueryCallback();
			inRequest.setAttribute("asynchronous", "1");
			Query query = new Query(inRequest, callback);
			query.setNoCaching();
			query.executeQuery();
			SElement result = callback.getResultElement();
			// With no first reply, the runner returns without calling fCallback or closing the
			// dialog.
			if (result == null)
				return;
			int consecutiveErrors = 0;
			SElement status = result.getChild("FcmlStatus");
			
			while (status != null && !status.getBool("final")) {

				long start = System.currentTimeMillis();
				SElement stat = status.getChild("Status");
				int step = stat.getInt("step", 0);
				final int at = stat.getInt("at", -1);
				final int next = stat.getInt("next", -1);
				final int of = stat.getInt("of", 100);
				final int secRemaining = stat.getInt("secRemaining", Integer.MIN_VALUE);
				final String message = stat.getString("message", "");
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						if (at >= 0 && next >= 0 && secRemaining != Integer.MIN_VALUE) {
							// Example: at=20, step=10, next=20, secRemaining=15, no time elapsed
							// gives fullEstimate 20, fractionDone 0.25 and displayPercent of about
							// 20.2, so displayed is 10+2.02, which rounds to 12.
							float fullEstimate = (float)at / step * (next - step);
							float fractionDone = (fullEstimate - secRemaining + (System.currentTimeMillis() -
									start)/1000f)/fullEstimate;
							float displayPercent = (float) estimatedProgressDisplayFunction(100f * fractionDone);
							
							float displayed = step + displayPercent/100 * (next - step);
							progress.update(Math.round(displayed), of, message, secRemaining - 
									(int)((System.currentTimeMillis() - start)/1000f));
						} else {
							progress.update(step, of, message, secRemaining - 
									(int)((System.currentTimeMillis() - start)/1000f));
						}
					}
				});

				int asyncId = status.getInt("asyncId");
				SElement statement = new SElement("FcmlStatus");
				statement.setAttribute("asyncId", String.valueOf(asyncId));

				
				// consecutiveErrors counts polls since the start or the last cancel request, so
				// after five of them the wait grows from 1000 to 5000 ms.
				int sleepFor = consecutiveErrors < 5 ? 1000 : 5000;

				try {
					// Refreshes the dialog's estimate about once a second and checks the dialog's
					// cancel flag between sleeps.
					while (System.currentTimeMillis() - start < sleepFor) {
						Thread.sleep(1000);
						if (at >= 0 && next >= 0 && secRemaining != Integer.MIN_VALUE) {
							float fullEstimate = (float)at / step * (next - step);
							float fractionDone = (fullEstimate - secRemaining + (System.currentTimeMillis() -
									start)/1000f)/fullEstimate;
							float displayPercent = (float) estimatedProgressDisplayFunction(100f * fractionDone);
							final float done = step + displayPercent/100 * (next - step);
							SwingUtilities.invokeLater(new Runnable() {
								@Override
								public void run() {
									progress.update(Math.round(done), of, message, 
											secRemaining - (int)((System.currentTimeMillis() - start)/1000f));
								}
							});
						}
						if (progress.isCancelled())
							throw new InterruptedException();
					}
				} catch (InterruptedException e) {
					// An interrupt without a dialog cancel falls through to a normal poll. A
					// cancel sends the same asyncId with cancel=1 and keeps polling, so it is sent
					// again on each pass until the server reports final.
					if (progress.isCancelled()) {
						statement.setAttribute("cancel", "1");
						Query query1 = new Query(new SElement("FCML", new SElement[]{statement}), callback);
						query1.setNoCaching();
						query1.executeQuery();
						result = callback.getResultElement();
						status = result != null ? result.getChild("FcmlStatus") : null;
						consecutiveErrors = 0;
						continue;
					}
				}
				consecutiveErrors++;
				query = new Query(new SElement("FCML", new SElement[]{statement}), callback);
				query.setNoCaching();
				query.executeQuery();
				result = callback.getResultElement();
				status = result != null ? result.getChild("FcmlStatus") : null;
			}
			
			if (progress.isCancelled()) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						if (progress.isDisplayable()) {
							progress.dispose();
						}
					}
				});
				return;
			}
			else {
				// show the completion of the progress bar, then close it before signaling the callback
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						progress.update(100, 100, "", 0);
					}
				});

				// Because the executor's only thread is still running this method, the dispose
				// task starts only after fCallback.callback has returned.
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
			}
			
			// shutdown still lets the queued dispose task run.
			executor.shutdown();
			fCallback.callback(result);
		}
		
		/**
		 * Returns the normal cumulative distribution at x using a polynomial approximation of erf.
		 * For x=mean, z=0 and t=1, and the coefficients sum to about 1, so y≈0 and the result is
		 * 0.5.
		 */
		double phi(double x, double mean, double std) {
		    double out = 0;
		    double z = (x - mean) / std;
		    double a1 = 0.254829592;
		    double a2 = -0.284496736;
		    double a3 = 1.421413741;
		    double a4 = -1.453152027;
		    double a5 = 1.061405429;
		    double p = 0.3275911;

		    // Save the sign of z
		    int sign = 1;
		    if (z < 0)
		        sign = -1;
		    z = Math.abs(z)/Math.sqrt(2.0);

		    // A&S formula 7.1.26
		    double t = 1.0/(1.0 + p*z);
		    double y = 1.0 - (((((a5*t + a4)*t) + a3)*t + a2)*t + a1)*t*Math.exp(-z*z);

		    out = 0.5*(1.0 + sign*y);
		    return out;
		}

		/**
		 * Values below 0 are clamped to 0, and values up to 8 pass through unchanged. Above 8 the
		 * normal curve takes over: at 8 it gives about 8.1, so the two pieces join, and at 100 it
		 * gives about 95.2, so the bar slows near the end.
		 */
		private double estimatedProgressDisplayFunction(double x) {
			if (x < 0)
				return 0;
			else if (x < 8)
				return x;
			else
				return phi(x, 50, 30)*100;
		}
	}
}
