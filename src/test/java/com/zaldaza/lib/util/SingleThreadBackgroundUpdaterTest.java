package com.zaldaza.lib.util;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class SingleThreadBackgroundUpdaterTest {

	private static FJWorker<Void, Void> worker(final CountDownLatch ran) {
		return new FJWorker<Void, Void>() {
			@Override
			protected Void doInBackground() {
				ran.countDown();
				return null;
			}
		};
	}

	@Test
	public void updateRunsAgainAfterStopCancelledThePendingWorker() throws Exception {
		final CountDownLatch finished = new CountDownLatch(1);
		SingleThreadBackgroundUpdater<FJWorker<Void, Void>> updater = new SingleThreadBackgroundUpdater<FJWorker<Void, Void>>() {
			@Override
			protected void handleFinish(FJWorker<Void, Void> completedWorker) {
				finished.countDown();
			}
		};
		// hold the event thread, so the first worker's end is seen only after stop()
		final CountDownLatch gate = new CountDownLatch(1);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					gate.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
			}
		});
		updater.update(worker(new CountDownLatch(1)));
		updater.update(worker(new CountDownLatch(1)));	// pending replacement
		updater.stop();
		gate.countDown();
		assertTrue(finished.await(10, TimeUnit.SECONDS));

		CountDownLatch ran = new CountDownLatch(1);
		updater.update(worker(ran));
		assertTrue(ran.await(10, TimeUnit.SECONDS));
	}
}
