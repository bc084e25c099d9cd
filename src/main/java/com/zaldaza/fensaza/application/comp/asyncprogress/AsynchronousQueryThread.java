package com.zaldaza.fensaza.application.comp.asyncprogress;

import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.QueryCallback;
import com.zaldaza.fensaza.engine.SimpleQueryCallback;
import com.zaldaza.lib.xml.SElement;

import java.awt.Point;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import javax.swing.SwingUtilities;

public class AsynchronousQueryThread extends CancelableThread implements ProgressML {
	SElement fQuery;
	QueryCallback fCallback;
	private ExecutorService executor;
	
	public AsynchronousQueryProgressDialog progress;
	String fQueryId = "";
	public static SimpleQueryCallback testCallback;

	public AsynchronousQueryThread(SElement query, String queryId, QueryCallback callback, 
			String title, String subtitle, Point location) {
		fQuery = query;
		fQueryId = queryId;
		fCallback = callback;
		// A single worker thread, so tasks submitted later run only after QueryRunner finishes.
		executor = Executors.newFixedThreadPool(1);
		progress = new AsynchronousQueryProgressDialog(null, subtitle, location, title, false, this);
	}

	@Override
	public void cancel() {
		// Shuts down the executor; the running query notices the cancellation through the dialog.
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
			executor.submit(new QueryRunner(fQuery));
		}
	}

	/**
	 * Runs the asynchronous FCML query and polls its status until it is final.
	 */
	private class QueryRunner implements Runnable{
		private SElement inRequest;

		public QueryRunner(SElement request){
			inRequest = request;
		}

		public void run () {
			SimpleQueryCallback callback = new SimpleQueryCallback();

			// Start the task
			inRequest.setAttribute("asynchronous", "1");
			Query query = new Query(inRequest, callback);
			query.setNoCaching();
			query.executeQuery();

			SElement resultElem = callback.getResultElement();
			// With no reply there is nothing to poll, and the caller's callback is never invoked.
			if (resultElem == null) {
				executor.shutdown();
				return;
			}
			int statusChecks = 0;
			// Request progress updates and sleep between requests
			SElement fcmlStatus = resultElem.getChild("FcmlStatus");
			if (null != fcmlStatus) {
				// Static and shared, so it holds the asyncId of the most recently started query.
				lastAsyncId = fcmlStatus.getInt("asyncId");
			}
			while (null != fcmlStatus && !fcmlStatus.getBool("final")) {
				// For a smooth animation, the progress within a step is estimated from the
				// time elapsed since the last status, assuming the step runs at the rate of the last one.
				long spinStart = System.currentTimeMillis();
				SElement statusElement = fcmlStatus.getChild("Status");
				final int step = statusElement.getInt("step", 0);
				final int at = statusElement.getInt("at", -1);
				final int next = statusElement.getInt("next", -1);
				final int of = statusElement.getInt("of", 100);
				final int secRemaining = statusElement.getInt("secRemaining", Integer.MIN_VALUE);
				final String message = statusElement.getString("message", "");
				SwingUtilities.invokeLater(new Runnable() {
					public void run () {
						if ( at >= 0 && next >= 0 && secRemaining != Integer.MIN_VALUE) {
							// this means "we've finished step X at at (at Y seconds) and are going to step Z,
							// which means secRemaining / (secondsPerUnit * (next - step)) 
							// of the way to completing step Z
							float secondsPerUnit = ((float) at) / step;
							float stepDuration = secondsPerUnit * (next - step);
							float fractionOfStepCompleted = (stepDuration - secRemaining + (System.currentTimeMillis() - spinStart) / 1000.0f) / stepDuration;

							float displayableFractionOfStepCompleted = (float)estimatedProgressDisplayFunction(fractionOfStepCompleted * 100.0f);

							float done = step + (displayableFractionOfStepCompleted / 100.0f) * (next - step);
							progress.update(Math.round(done), of, message, 
									secRemaining - (int)((System.currentTimeMillis() - spinStart) / 1000.0f));
						} else {
							progress.update(step, of, message, 
									secRemaining - (int)((System.currentTimeMillis() - spinStart) / 1000.0f));
						}
					}
				});
				int asyncId = fcmlStatus.getInt("asyncId");
				SElement fcmlStatusRequestElement = new SElement("FcmlStatus");
				fcmlStatusRequestElement.setAttribute("asyncId", String.valueOf(asyncId));
				// The first five polls come after about 1 s, later ones after about 5 s.
				int msUntilNextStatusCheck = (statusChecks < 5) ? 1000 : 5000;
				try {
					while (System.currentTimeMillis() - spinStart < msUntilNextStatusCheck) {
						// Sleeps in 1 s slices, so the estimate is repainted and a cancel is
						// noticed within about a second.
						Thread.sleep(1000);

						if ( at >= 0 && next >= 0 && secRemaining != Integer.MIN_VALUE) {
							// this means "we've finished step X at at (at Y seconds) and are going to step Z,
							// which means secRemaining / (secondsPerUnit * (next - step)) 
							// of the way to completing step Z
							float secondsPerUnit = ((float) at) / step;
							float stepDuration = secondsPerUnit * (next - step);
							float fractionOfStepCompleted = (stepDuration - secRemaining + (System.currentTimeMillis() - spinStart) / 1000.0f) / stepDuration;

							float displayableFractionOfStepCompleted = (float)estimatedProgressDisplayFunction(fractionOfStepCompleted * 100.0f);

							float done = step + (displayableFractionOfStepCompleted / 100.0f) * (next - step);
							SwingUtilities.invokeLater(new Runnable() {
								public void run () {
									progress.update(Math.round(done), of, message, 
											secRemaining - (int)((System.currentTimeMillis() - spinStart) / 1000.0f));
								}
							});
						}
						
						if (progress.isCancelled()) {
							throw new InterruptedException();
						}
					}
				} catch (InterruptedException ie) { 
					// the user cancelled the query
					if (progress.isCancelled()) {
						// Request cancellation and we're gone
						fcmlStatusRequestElement.setAttribute("cancel", "1");
						query = new Query(new SElement("FCML", new SElement[]{fcmlStatusRequestElement}), callback);
						query.setNoCaching();
						query.executeQuery();
						resultElem = callback.getResultElement();
						fcmlStatus = resultElem.getChild("FcmlStatus");
						statusChecks = 0;
						SElement fcmlQuery = resultElem.getChild("FcmlQuery");
						if (null != fcmlQuery && fcmlQuery.getString("queryId").equals(fQueryId)) {
							fCallback.callback(resultElem);
						}
						continue;
					}
				}
				// Request the progress and loop
				statusChecks++;

				// Status polls go through getCallback, so a test callback can stand in for them.
				// The start and cancel requests always use the local callback.
				query = new Query(new SElement("FCML", new SElement[]{fcmlStatusRequestElement}), getCallback(callback));
				query.setNoCaching();
				query.executeQuery();
				resultElem = getCallback(callback).getResultElement();
				fcmlStatus = resultElem.getChild("FcmlStatus");

				// a result for our query has arrived
				SElement fcmlQuery = resultElem.getChild("FcmlQuery");
				// A result carrying this queryId fills the bar. Because update disposes when step
				// equals of, this also closes the dialog.
				if (null != fcmlQuery && fcmlQuery.getString("queryId").equals(fQueryId)) {
					progress.update(100, 100, "", 0);
				}
			}
			if(progress.isCancelled()){
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {	
						if(progress.isDisplayable()){
							progress.dispose();
						}
					}
				});
			}
			else{
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {	
						progress.update(100, 100, "", 0);
					}
				});
			}

			// Dispose of the dialog once the work queued on the executor has run
			try {
			executor.submit(new Runnable() {

				@Override
				public void run() {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {	
							if(progress.isDisplayable()){
								progress.dispose();
							}
						}
					});	
				}
			});
			executor.shutdown();
			} catch (RejectedExecutionException ree) {
				// The executor was already shut down by a cancel; the dialog is disposed above.
			}

			// Invoked once the polling ends, with the final reply, whether or not the query was
			// cancelled.
			fCallback.callback(resultElem);

		}
		/**
		 * Cumulative distribution function of the normal distribution with the given mean and standard deviation.
		 */
		double phi(double x, double offset, double stddev)
		{
		    // Standardises x. The polynomial below approximates the CDF for |x| and mirrors it by
		    // sign for negatives.
		    x = (x - offset) / stddev;
		    // constants
		    double a1 =  0.254829592;
		    double a2 = -0.284496736;
		    double a3 =  1.421413741;
		    double a4 = -1.453152027;
		    double a5 =  1.061405429;
		    double p  =  0.3275911;
		 
		    int sign = 1;
		    if (x < 0)
		        sign = -1;
		    x = Math.abs(x)/Math.sqrt(2.0);
		 
		    // A&S formula 7.1.26
		    double t = 1.0/(1.0 + p*x);
		    double y = 1.0 - (((((a5*t + a4)*t) + a3)*t + a2)*t + a1)*t*Math.exp(-x*x);
		 
		    return 0.5*(1.0 + sign*y);
		}
		
		/**
		 * Example: 8% gives phi(8, 50, 30) = Φ(-1.4) ≈ 0.081, so 8.1%. The curve therefore picks
		 * up almost exactly where the linear part stops. 50% maps to 50%, and negative input shows
		 * 0.
		 */
		private double estimatedProgressDisplayFunction(double pct) {
			// linear below 8%, then a sigmoid centred at 50%
			if (pct < 0) {
				return 0;
			}
			if (pct < 8) {
				return pct;
			} else {
				return phi(pct, 50.0, 30.0) * 100.0;
			}

		}
	}
	public static int lastAsyncId = -1;
	
	/**
	 * A non-null static testCallback replaces the given callback for every status poll in every
	 * instance.
	 */
	private static SimpleQueryCallback getCallback(SimpleQueryCallback callback) {
		if (null != testCallback){
			return testCallback;
		}
		return callback;
		
	}
}
