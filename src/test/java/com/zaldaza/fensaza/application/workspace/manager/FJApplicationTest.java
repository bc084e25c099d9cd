package com.zaldaza.fensaza.application.workspace.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class FJApplicationTest {

	/** A save that waits behind another save leaves no queue entry once both are done. */
	@Test(timeout = 20000)
	public void waitingSaveLeavesNoQueueEntry() throws Exception {
		CountDownLatch release = new CountDownLatch(1);
		Thread first = new Thread(() -> FJApplication.saveWorkspace((ws, p) -> {
			try {
				release.await();
			} catch (InterruptedException e) {
				return null;
			}
			return "first";
		}, null));
		String[] second = new String[1];
		Thread waiter = new Thread(() -> second[0] = FJApplication.saveWorkspace((ws, p) -> "second", null));
		try {
			first.start();
			while (!isSaving())
				Thread.sleep(10);
			waiter.start();
			while (!isQueued())
				Thread.sleep(10);
			release.countDown();
			first.join();
			waiter.join();
			assertEquals("second", second[0]);
			assertFalse(isQueued());
		} finally {
			release.countDown();
			FJApplication.saveQueueLock.lock();
			FJApplication.workspacesQueuedToSave.remove(null);
			FJApplication.saveQueueLock.unlock();
		}
	}

	private static boolean isSaving() {
		FJApplication.saveQueueLock.lock();
		try {
			return FJApplication.workspacesCurrentlySaving.contains(null);
		} finally {
			FJApplication.saveQueueLock.unlock();
		}
	}

	private static boolean isQueued() {
		FJApplication.saveQueueLock.lock();
		try {
			return FJApplication.workspacesQueuedToSave.containsKey(null);
		} finally {
			FJApplication.saveQueueLock.unlock();
		}
	}
}
