/*
 * Runs a concatenation request on its own thread. It shows a progress dialog, sends the handler's
 * request as an asynchronous query, and polls its status about once a second until the status is
 * final or absent. It then passes the result to the handler and imports the concatenated sample
 * while a timer animates an estimated progress. On cancel or a failed poll the handler receives
 * null. Dialog updates are posted with invokeLater or run on a Swing Timer, while queries and the
 * import run on this thread.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.fensaza.lib.CancelableThread;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.SimpleQueryCallback;
import com.zaldaza.lib.xml.SElement;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class DRConcatThread extends CancelableThread{
	DRConcatHandler concatHandler;
	Point offset;
	public DRProgressDialog progress;
	Query resultsQuery;
	Sample concatenatedSample;

	public DRConcatThread(DRConcatHandler concatHandler, Point offset) {
		this.concatHandler = concatHandler;
		this.offset = offset;
	}

	public void run() {
		progress = new DRProgressDialog(null, "Concatenating ...", offset, "Concatenating ...", false, this );
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				progress.setVisible(true);					
			}
		});

		Query query = null;
		SElement result = null;
		SElement concatenationRequest = concatHandler.getConcatenationRequest();
		SimpleQueryCallback cb = new SimpleQueryCallback();
		concatenationRequest.setAttribute("asynchronous", "1"); //$NON-NLS-1$  //$NON-NLS-2$
		query = new Query(concatenationRequest, cb);
		query.setNoCaching();
		// Taken before the first query, so writeDuration later spans the whole server phase,
		// polling included.
		long writeStart = System.currentTimeMillis();
		query.executeQuery();
		result = cb.getResultElement();
		if (result == null)
			return;

		int outOfToUse = 100;
		
		SElement fcmlStatus = result.getChild("FcmlStatus");
		// Poll the asynchronous request until its status reports final
		while(true) {
			if(fcmlStatus != null && !fcmlStatus.getBool("final")) {

				long asyncTime = System.currentTimeMillis();			
				final SElement status = fcmlStatus.getChild("Status");
				final int step = status.getInt("step", 0);
				int at = status.getInt("at", -1);
				int next = status.getInt("next", -1);
				// The server's step total is tripled, so the server phase fills only the first
				// third of the bar and the import estimate uses the remaining two thirds. Example:
				// of=100 gives a scale of 300.
				final int of = status.getInt("of", 100)*3;
				outOfToUse = of;
				int secRemaining = status.getInt("secRemaining", Integer.MIN_VALUE);
				final String message = status.getString("message", "");
				
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// The remaining seconds are reduced by the time that passed between
						// reading the status and this update running.
						progress.update(step, of, message, secRemaining - (int)((System.currentTimeMillis() - asyncTime) / 1000f));
					}
				});

				int asyncId = fcmlStatus.getInt("asyncId");

				SElement asyncElement = new SElement("FcmlStatus");
				asyncElement.setAttribute("asyncId", String.valueOf(asyncId));

				// This local shadows the offset field. It is the minimum wait in milliseconds
				// between polls, not a dialog position.
				int offset = 1000;

				try {
					// Sleeps in one-second steps and checks the dialog's cancel flag after each.
					// cancel() interrupts the thread, which also ends the sleep early.
					while (System.currentTimeMillis() - asyncTime < offset) {
						Thread.sleep(1000);
						if (progress.isCancelled())
							throw new InterruptedException();
					}
				} catch (InterruptedException e) {

					// On cancel, a cancel request goes out for the same asyncId and the loop
					// continues with the returned status until that status is final or absent. An
					// interrupt without a cancelled dialog falls through to a normal poll.
					if (progress.isCancelled()) {
						asyncElement.setAttribute("cancel", "1");
						query = new Query(new SElement("FCML", new SElement[] { asyncElement }), cb);
						query.setNoCaching();
						query.executeQuery();
						result = cb.getResultElement();
						fcmlStatus = result.getChild("FcmlStatus");
						at = -1;
						continue;
					}
				}
				at++;
				query = new Query(new SElement("FCML", new SElement[] { asyncElement }), cb);
				query.setNoCaching();
				query.executeQuery();
				result = cb.getResultElement();
				if (result == null) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							if (progress.isDisplayable())
								progress.dispose();
						}
					});
					concatHandler.setCallbackResults(null);
					return;
				}
				fcmlStatus = result.getChild("FcmlStatus");
			} else {
				break;
			}
		}

		// After a cancel that finished in the loop, the dialog is closed and the handler gets null
		// instead of the last result.
		if (progress.isCancelled()) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					if (progress.isDisplayable())
						progress.dispose();
				}
			});
			concatHandler.setCallbackResults(null);			
			return;
		}

		// This is the last poll query, or the initial one if its status was already final.
		resultsQuery = query;
		concatHandler.setCallbackResults(result);
		long writeEnd = System.currentTimeMillis();
		final long writeDuration = writeEnd - writeStart;
		final int outOfFinal = outOfToUse;

		ActionListener displayTimeListener = new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				float elapsedTime = System.currentTimeMillis()-writeEnd;
				float estDblCompletion = 2;
				// Assumes the import takes about twice as long as the server phase. Example:
				// writeDuration 10 s and 10 s elapsed give a fraction of 0.5. The display value is
				// then phi(50,50,30)*100 = 50, so done = 0.3333 + 0.5*0.6667 = 0.6667, which is
				// step 200 of 300.
				float fractionOfStepCompleted = elapsedTime / (writeDuration * estDblCompletion);
				float displayableFractionOfStepCompleted = (float)estimatedProgressDisplayFunction(100*fractionOfStepCompleted);
				float floor = .333333f;
				float done = floor + (displayableFractionOfStepCompleted / 100f)*(1-floor);
				System.out.println("fractionOfStepCompleted=" + fractionOfStepCompleted + " displayableFractionOfStepCompleted=" + displayableFractionOfStepCompleted + " done=" + done);
				progress.update((int)(done * outOfFinal), outOfFinal, "Reading Concatenated File", -1);
			}
		};
		
		// The timer fires on the event thread every second while importSampleToGroup blocks this
		// thread, and it is stopped once the import returns.
		Timer displayTimeTimer = new Timer(1000, displayTimeListener);
		displayTimeTimer.start();
		setConcatenatedSample(concatHandler.importSampleToGroup(query));
		displayTimeTimer.stop();
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				progress.dispose();
			}
		});
	}
	
	/**
	 * Returns the normal cumulative probability at x. The value is standardised and divided by
	 * sqrt(2) to form an erf argument, erf comes from a fixed polynomial in t times exp(-x*x), and
	 * the saved sign mirrors the result, so the mean maps to 0.5.
	 */
	double phi(double x, double mean, double standardDeviation) {
	    // constants
	    double a1 =  0.254829592;
	    double a2 = -0.284496736;
	    double a3 =  1.421413741;
	    double a4 = -1.453152027;
	    double a5 =  1.061405429;
	    double p  =  0.3275911;

	    // Save the sign of x
	    int sign = 1;
		x = (x - mean)/standardDeviation;
	    if (x < 0)
	        sign = -1;
	    x = Math.abs(x)/Math.sqrt(2.0);

	    // Polynomial approximation of erf
	    double t = 1.0/(1.0 + p*x);
	    double y = 1.0 - (((((a5*t + a4)*t) + a3)*t + a2)*t + a1)*t*Math.exp(-x*x);

	    return 0.5*(1.0 + sign*y);
	}
	
	/**
	 * Values below 0 show 0, and values below 8 pass through unchanged. Larger values follow a
	 * normal curve with mean 50 and spread 30, which gives about 8.1 at 8, so the two pieces
	 * nearly meet. The output rises toward 100 as the input grows.
	 */
	private double estimatedProgressDisplayFunction(double x) {
		if(x < 0)
			return 0;
		if(x < 8) {
			return x;
		}
		return phi(x, 50, 30)*100;
	}


	/**
	 * The interrupt only wakes the poll loop from its sleep; cancellation itself is decided by the
	 * progress dialog's flag.
	 */
	public void cancel() {
		this.interrupt();
	}


	public Query getResultsQuery() {
		return resultsQuery;
	}
	
	public Sample getConcatenatedSample() {
		return this.concatenatedSample;
	}
	
	public void setConcatenatedSample(Sample s) {
		concatenatedSample = s;
	}
}
