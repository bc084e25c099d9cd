/*
 * Runs one server query asynchronously and reports its progress in an
 * AsynchronousQueryProgressDialog. run() shows the dialog and hands a QueryRunner to a
 * single-thread executor. The runner sends the request, then repeatedly sends FcmlStatus requests
 * for the returned asyncId until a status marked final arrives or none arrives. Between polls it
 * estimates the bar position from the server's timing figures. Cancelling through the dialog shuts
 * the executor down and makes the runner send a cancel request; the caller's callback receives the
 * result only when the query was not cancelled.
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

/**
 * Runs an asynchronous query in a background thread. It uses an
 * AsynchronousQueryProgressDialog to tell the user how much time is
 * remaining.
 */
public class AsynchronousQueryThread extends CancelableThread {

	SElement fQuery;
	QueryCallback fCallback;
	private ExecutorService executor;
	public AsynchronousQueryProgressDialog progress;
	
	public AsynchronousQueryThread(SElement query, QueryCallback callback, String title, Point location) {
		this.fQuery = query;
		this.fCallback = callback;
		// With a single worker thread, the dispose task the runner submits at the end waits until
		// the runner itself returns.
		this.executor = Executors.newFixedThreadPool(1);
		// No parent is given, so location is used as passed. This thread's title becomes the
		// dialog's subtitle.
		this.progress = new AsynchronousQueryProgressDialog(null, title, location, "Calculating", false, this);
	}

	@Override
	public void cancel() {
		// shutdownNow interrupts a runner that is sleeping between polls and refuses later
		// submissions, so run() after cancel() submits nothing.
		executor.shutdownNow();
	}

	@Override
	public void run() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				progress.setVisible(true);
			}
		});
		if (!executor.isShutdown()) {
			executor.submit(new QueryRunner(this.fQuery));
		}
	}

	private class QueryRunner implements Runnable {

		private SElement inRequest;

		public QueryRunner(SElement request) {
			this.inRequest = request;
		}

		@Override
		public void run() {
			SimpleQueryCallback callback = new SimpleQueryCallback();
			inRequest.setAttribute("asynchronous", "1");
			Query query = new Query(inRequest, callback);
			query.setNoCaching();
			query.executeQuery();

			SElement resultElem = callback.getResultElement();
			// A reply with no result element ends the runner without calling the callback or
			// disposing the dialog.
			if (resultElem == null)
			{
				return;
			}
			
			int statusChecks = 0;
			
			SElement fcmlStatus = resultElem.getChild("FcmlStatus");
			// If the first reply has no FcmlStatus, the loop is skipped and the result goes
			// straight to the callback.
			while (fcmlStatus != null && !fcmlStatus.getBool("final")) {
				long spinStart = System.currentTimeMillis();

				SElement statusElement = fcmlStatus.getChild("Status");
				final int step = statusElement.getInt("step", 0);
				// A missing at or next defaults to -1 and a missing secRemaining to
				// Integer.MIN_VALUE. Any of these values makes the display use the raw step.
				final int at = statusElement.getInt("at", -1);
				final int next = statusElement.getInt("next", -1);
				final int of = statusElement.getInt("of", 100);

				final int secRemaining = statusElement.getInt("secRemaining", Integer.MIN_VALUE);
				final String message = statusElement.getString("message", "");

				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						if (at < 0 || next < 0 || secRemaining == Integer.MIN_VALUE) {
							progress.update(step, of, message, secRemaining - (int)((System.currentTimeMillis()-spinStart) / 1000));	
						} else {
							// With at=20, step=10, next=20, secRemaining=15 and 1 s elapsed: 2 s
							// per unit gives a 20 s step. The fraction is (20-15+1)/20=0.3,
							// displayed as about 25%, so done is 12.5 and rounds to 13.
							final float secondsPerUnit = (float)at/(float)step;
							final float stepDuration = secondsPerUnit * (next - step);
							final float fractionOfStepCompleted = (stepDuration - (float)secRemaining + (System.currentTimeMillis()-spinStart)/1000f) / stepDuration;
							final float displayableFractionOfStepCompleted = (float)estimatedProgressDisplayFunction(100f*fractionOfStepCompleted);
							final float done = step+displayableFractionOfStepCompleted/100f*(next - step);
							progress.update(Math.round(done), of, message, secRemaining - (int)((System.currentTimeMillis()-spinStart) / 1000));
						}
					}
					
				});
				
				int asyncId = fcmlStatus.getInt("asyncId");
				SElement fcmlStatusRequestElement = new SElement("FcmlStatus");
				fcmlStatusRequestElement.setAttribute("asyncId", String.valueOf(asyncId));

				// The first five polls come one second apart and later ones five seconds apart. A
				// cancel resets the count.
				int msUntilNextStatusCheck = statusChecks < 5 ? 1000 : 5000;
				
				try {
					// The interval is measured from spinStart, so the previous status request
					// counts toward it. Sleeping in one-second slices lets the bar be re-estimated
					// and cancellation noticed every second.
					while (System.currentTimeMillis()-spinStart < msUntilNextStatusCheck) {
						Thread.sleep(1000);
						if (!(at < 0 || next < 0 || secRemaining == Integer.MIN_VALUE)) {
							final float secondsPerUnit = (float)at/(float)step;
							final float stepDuration = secondsPerUnit * (next - step);
							final float fractionOfStepCompleted = (stepDuration - (float)secRemaining + (System.currentTimeMillis()-spinStart)/1000f) / stepDuration;
							final float displayableFractionOfStepCompleted = (float)estimatedProgressDisplayFunction(100f*fractionOfStepCompleted);
							final float done = step + displayableFractionOfStepCompleted/100f*(next - step);
							SwingUtilities.invokeLater(new Runnable() {	
								@Override
								public void run() {
									progress.update(Math.round(done), of, message, secRemaining - (int)((System.currentTimeMillis()-spinStart) / 1000));
								}
								
							});
						}
						
						if (progress.isCancelled()) {
							throw new InterruptedException();
						}
					}
				} catch (InterruptedException e) {
					// This is reached by the explicit throw above or by shutdownNow interrupting
					// sleep. When cancelled, the runner sends cancel=1 and continue skips the
					// regular poll, and the loop keeps going until the server answers final or
					// with nothing. Otherwise it falls through to the regular poll.
					if (progress.isCancelled()) {
						fcmlStatusRequestElement.setAttribute("cancel", "1");
						query = new Query(new SElement("FCML", new SElement[]{fcmlStatusRequestElement}), callback);
						query.setNoCaching();
						query.executeQuery();
						resultElem = callback.getResultElement();
						fcmlStatus = resultElem == null ? null : resultElem.getChild("FcmlStatus");
						statusChecks = 0;
						continue;
					}
				}
				
				statusChecks++;
				query = new Query(new SElement("FCML", new SElement[]{fcmlStatusRequestElement}), callback);
				query.setNoCaching();
				query.executeQuery();

				resultElem = callback.getResultElement();
				// An empty reply keeps the previous fcmlStatus, so the same asyncId is polled
				// again.
				if (resultElem != null) {
					fcmlStatus = resultElem.getChild("FcmlStatus");
				}
			}

			// A cancelled query only closes the dialog; fCallback is not called.
			if (progress.isCancelled()) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						if (progress.isDisplayable()) {
							progress.dispose();
						}
					}
				});
				return;
			}
			
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					progress.update(100, 100, "", 0);
				}
			});
			
			// Because the executor has one thread, this dispose task runs after the runner
			// returns. shutdown() still lets queued tasks run.
			executor.submit(new Runnable() {
				public void run() {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							if (progress.isDisplayable()) {
								progress.dispose();
							}
						}
					});
				}
			});
			executor.shutdown();
			
			// The callback runs on the executor thread, not the event thread, and before the
			// dialog is disposed.
			fCallback.callback(resultElem);
		}
		
		/**
		 * Approximates the normal cumulative distribution at x for the given mean and deviance,
		 * returning a value in [0,1].
		 */
		double phi(double x, double mean,double deviance)
		{
		  
		  x = (x - mean) / deviance;

		    // constants
		    double a1 =  0.254829592;
		    double a2 = -0.284496736;
		    double a3 =  1.421413741;
		    double a4 = -1.453152027;
		    double a5 =  1.061405429;
		    double p  =  0.3275911;

		    // Save the sign of x
		    int sign = 1;
		    if (x < 0)
		        sign = -1;
		    x = Math.abs(x)/Math.sqrt(2.0);

		    // A&S formula 7.1.26
		    double t = 1.0/(1.0 + p*x);
		    double y = 1.0 - (((((a5*t + a4)*t) + a3)*t + a2)*t + a1)*t*Math.exp(-x*x);

		    return 0.5* (1.0 + sign*y);
		    
		}
		
		
        /**
         * Below 0 it returns 0, and from 0 to 8 it returns pct unchanged. Above 8 it follows an
         * S-curve: 8 gives about 8.1, 50 gives 50, and 100 gives about 95, approaching but never
         * exceeding 100.
         */
        private double estimatedProgressDisplayFunction(double pct) {
            if (pct < 0)
                return 0;
            else if (pct < 8)
                return pct;
            return phi(pct, 50, 30) * 100;
        }
	}
}
