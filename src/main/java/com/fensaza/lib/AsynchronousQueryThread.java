/*
 * Runs an engine query on a one-thread executor, polls the engine for its status and reports
 * progress in a non-modal dialog. run() hands a QueryRunner to the executor. The runner shows the
 * dialog, runs the optional fRunFirst task and sends the query marked asynchronous. It then asks
 * for the status of its asyncId until the reply is final, and passes the result to fCallback.
 * cancel(), reached from the dialog's button, calls shutdownNow; the resulting interrupt ends the
 * runner's sleep and makes it send a cancel request. All dialog updates go through
 * SwingUtilities.invokeLater.
 */
package com.fensaza.lib;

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
	private ExecutorService executor;
	public AsynchronousQueryProgressDialog progress;

	Runnable fRunFirst;

	public AsynchronousQueryThread(SElement query, QueryCallback callback, String algorithm, Point location) {
		this(query, callback, algorithm, location, null);
	}

	public AsynchronousQueryThread(SElement query, QueryCallback callback, String algorithm, Point location,
			Runnable later) {
		fQuery = query;
		fCallback = callback;
		executor = Executors.newFixedThreadPool(1);
		progress = new AsynchronousQueryProgressDialog(null, algorithm, location, "Calculating ...", false, this);
		fRunFirst = later;
	}

	@Override
	public void cancel() {
		// shutdownNow interrupts the running QueryRunner, so its Thread.sleep throws
		// InterruptedException, and the executor rejects any later submit.
		executor.shutdownNow();
	}

	@Override
	public void run() {
		// A thread started after cancel() submits nothing, since submitting to a shut-down
		// executor would throw RejectedExecutionException.
		if (!executor.isShutdown()) {
			executor.submit(new QueryRunner(fQuery));
		}
	}

	private class QueryRunner implements Runnable {

		private SElement inRequest;

		public QueryRunner(SElement request) {
			inRequest = request;
		}

		@Override
		public void run() {
			showProgressDialog();

			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					progress.update(0, 1, "Starting", 10);
				}
			});
			if (fRunFirst != null)
				fRunFirst.run();

			// With no query, only fRunFirst is run; the dialog is then closed and the executor
			// shut down.
			if (fQuery == null) {
				disposeProgressDialog(); // no-op if not active
				executor.shutdown();
				return;
			}

			SimpleQueryCallback inCallback = new SimpleQueryCallback();
			inRequest.setAttribute("asynchronous", "1");
			Query fcmlquery = new Query(inRequest, inCallback);
			fcmlquery.setNoCaching();
			fcmlquery.executeQuery();

			SElement resultElement = inCallback.getResultElement();
			if (resultElement == null) {
				disposeProgressDialog(); // no-op if not active
				executor.shutdown();
				throw new RuntimeException("Query response was empty.");
			}

			// Counts completed poll rounds: the first five wait about one second each, later ones
			// about five seconds.
			int sleepcycles = 0;
			SElement statuselement = resultElement.getChild("FcmlStatus");
			// Poll the engine for status until a final status (or no status) is returned.
			while ((statuselement != null) && !statuselement.getBool("final")) {
				long starttime = System.currentTimeMillis();
				SElement mini = statuselement.getChild("Status");
				final int step = mini.getInt("step", 0);
				// A missing at, next or secRemaining leaves the sentinel -1 or Integer.MIN_VALUE,
				// which selects the plain step display below.
				final int at = mini.getInt("at", -1);
				final int next = mini.getInt("next", -1);
				final int maxValue = mini.getInt("of", 100);
				final int secRemaining = mini.getInt("secRemaining", Integer.MIN_VALUE);
				final String message = mini.getString("message", "");

				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						if (at < 0 || next < 0 || secRemaining == Integer.MIN_VALUE) {
							progress.update(step, maxValue, message,
									secRemaining - (int) ((System.currentTimeMillis() - starttime) / 1000F));
						} else {
							// Interpolates between step and next from elapsed time: at=10, step=2,
							// next=4 and secRemaining=10 give diff=10; after 5 s renderstep=0.5,
							// estimate=50 and the bar shows 2+0.5*2=3.
							float diff = (float) at / step * (next - step);
							float renderstep = (diff - secRemaining + ((System.currentTimeMillis() - starttime)
									/ 1000F)) / (diff);
							float estimate = (float) estimatedProgressDisplayFunction(100 * renderstep);
							float estimatestep = step + (estimate / 100F) * (next - step);
							progress.update(Math.round(estimatestep), maxValue, message,
									secRemaining - (int) ((System.currentTimeMillis() - starttime) / 1000F));
						}
					}
				});

				int asyncId = statuselement.getInt("asyncId");
				SElement statusinquiry = new SElement("FcmlStatus");
				statusinquiry.setAttribute("asyncId", String.valueOf(asyncId));

				/*
				 * Wait for modified interval, checking every second for jobs that are done or
				 * job that requested interruption
				 */
				int waitTime = sleepcycles < 5 ? 1000 : 5000;
				// Sleeps in one-second steps until waitTime has passed since starttime, refreshing
				// the estimate and checking the cancel flag each second.
				try {
					while (System.currentTimeMillis() - starttime < waitTime) {
						Thread.sleep(1000);
						if (at >= 0 && next >= 0 && secRemaining != Integer.MIN_VALUE) {
							float diff = (float) at / step * (next - step);
							float renderstep = (diff - secRemaining
									+ ((System.currentTimeMillis() - starttime) / 1000F)) / (diff);
							float estimate = (float) estimatedProgressDisplayFunction(100 * renderstep);
							float estimatestep = step + (estimate / 100F) * (next - step);

							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									progress.update(Math.round(estimatestep), maxValue, message,
											secRemaining - (int) ((System.currentTimeMillis() - starttime) / 1000F));
								}
							});
						}

						if (progress.isCancelled()) {
							disposeProgressDialog();
							// A cancel seen through the flag takes the same path as an interrupt
							// from shutdownNow.
							throw new InterruptedException();
						}
					}
				} catch (InterruptedException ignored) {
					// An interrupt without the cancel flag is dropped, and the normal status poll
					// follows.
					if (progress.isCancelled()) {
						/* we've been asked to cancel */
						// Tell the server we want to cancel.
						statusinquiry.setAttribute("cancel", "1");
						// The cancel request carries the same asyncId; its reply replaces
						// statuselement, and the loop ends once that reply is final or has no
						// status.
						Query cancelq = new Query(new SElement("FCML", new SElement[] { statusinquiry }), inCallback);
						cancelq.setNoCaching();
						cancelq.executeQuery();

						// And either a) get the update, or b)? get the final result.
						resultElement = inCallback.getResultElement();
						statuselement = resultElement.getChild("FcmlStatus");
						// Reset the cycles, since we don't know anything about the elapsed time.
						sleepcycles = 0;
						continue;
					}
				}
				sleepcycles++;

				Query q = new Query(new SElement("FCML", new SElement[] { statusinquiry }), inCallback);
				q.setNoCaching();
				q.executeQuery();

				resultElement = inCallback.getResultElement();
				statuselement = resultElement.getChild("FcmlStatus");
			}

			// avoid further processing and dialogs if the user cancelled
			if (progress.isCancelled()) {
				disposeProgressDialog(); // no-op if not active
				return;
			}

			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					progress.update(100, 100, "", 0);
				}
			});

			// Queued on the one-thread executor before shutdown, this task runs only after the
			// runner returns, so the dialog closes after fCallback has finished.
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

			// The callback runs on the executor thread, not the Swing thread.
			fCallback.callback(resultElement);
		}

		// Normal cumulative distribution function with the given mean and standard deviation
		double phi(double x, double mean, double sd) {
			double z = (x - mean) / sd;
			double sign;

			// constants
			double a1 = 0.254829592;
			double a2 = -0.284496736;
			double a3 = 1.421413741;
			double a4 = -1.453152027;
			double a5 = 1.061405429;
			double p = 0.3275911;

			// Save the sign of x
			sign = 1;
			if (z < 0)
				sign = -1;
			// The sign is applied at the end because the approximation holds for non-negative
			// arguments; dividing by sqrt(2) turns the normal z into the error-function argument.
			z = Math.abs(z) / Math.sqrt(2.0);

			// A&S formula 7.1.26
			double t = 1.0 / (1.0 + p * z);
			// Worked check: at x equal to the mean, z=0 and t=1, and the five constants sum to
			// about 1, so y is about 0 and the result is 0.5.
			double y = 1.0 - (((((a5 * t + a4) * t) + a3) * t + a2) * t + a1) * t * Math.exp(-z * z);

			return 0.5 * (1.0 + sign * y);
		}

		/**
		 * Maps a raw percentage to the shown one: negatives give 0 and values below 8 pass
		 * through. Larger ones follow a normal curve with mean 50 and sd 30, so 8 gives about 8.1
		 * and 100 about 95, never reaching 100.
		 */
		private double estimatedProgressDisplayFunction(double step) {
			if (step < 0)
				return 0;
			else if (step < 8) {
				return step;
			} else {
				return phi(step, 50, 30) * 100;
			}
		}
	}

	public void showProgressDialog() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				progress.setVisible(true);
			}
		});
	}

	/**
	 * The isDisplayable check makes repeated calls from the several exit paths harmless.
	 */
	public void disposeProgressDialog() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (progress.isDisplayable()) {
					progress.dispose();
				}
			}
		});
	}
}
