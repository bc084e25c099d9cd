/*
 * Runs an FJWorker that sets a byte total and counts up to it, and records what its monitor
 * receives. The test waits on get, a latch and the Swing event queue before reading the record.
 */
package com.zaldaza.lib.util;

import static org.junit.Assert.*;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class FJWorkerTest {

	@Test
	public void workerRunsAndReportsProgressToItsMonitor() throws Exception {
		// The monitor may be called from the worker's thread or the Swing event thread, so the
		// list must take writes from any thread.
		final List<String> seen = new CopyOnWriteArrayList<String>();
		final CountDownLatch finished = new CountDownLatch(1);
		FJProgressMonitor monitor = new FJProgressMonitor() {
			public void started(FJWorker worker) {
				seen.add("started");
			}

			public void updateProgress(FJWorker worker) {
				seen.add("progress " + worker.getPercentComplete());
			}

			public void finished(FJWorker worker) {
				seen.add("finished");
				finished.countDown();
			}
		};
		// like the zip loader: a byte total set once known, then counted up
		FJWorker<Integer, Void> worker = new FJWorker<Integer, Void>(FJWorkerCommand.UNZIP, monitor, 0) {
			@Override
			protected Integer doInBackground() {
				assertEquals(-1, getPercentComplete());	// no total yet: unknown
				setEndProgressBoundary(400);
				for (int i = 0; i < 4; i++)
					incrementProgress(100);
				return 42;
			}
		};
		assertSame(FJWorkerCommand.UNZIP, worker.getCommand());
		worker.execute();
		assertEquals(Integer.valueOf(42), worker.get(10, TimeUnit.SECONDS));
		assertTrue(finished.await(10, TimeUnit.SECONDS));
		// An empty task waited for on the Swing event thread returns only after every event queued
		// before it has run, so any monitor calls queued there are in seen by the time it is read.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		assertEquals("started", seen.get(0));
		assertEquals("finished", seen.get(seen.size() - 1));
		assertTrue(seen.toString(), seen.contains("progress 100"));
		// The last percentage stays at 100 after the worker is done.
		assertEquals(100, worker.getPercentComplete());
	}
}
