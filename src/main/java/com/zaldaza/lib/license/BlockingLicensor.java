package com.zaldaza.lib.license;

import com.zaldaza.lib.logging.Log;

/**
 * Extends the base licensor class to allow support for client code that wishes to block while waiting for a license check.
 *
 */
public abstract class BlockingLicensor<T extends LicenseState, U extends LicenseConfig> extends Licensor<T, U> {
	protected final Object schedulingLock = new Object();

	private boolean awaitingRestartCompletion = false;

	public BlockingLicensor() {
		super();
	}

	public BlockingLicensor(String name) {
		super(name);
	}

	@Override
	protected void scheduleNext(boolean clearTaskState) {
		synchronized (taskLock) {
			// Read before super.scheduleNext clears it: true means this call starts the delayed
			// follow-up, i.e. a check actually finished, false means it is the immediate check
			// that restart requested.
			boolean taskCompleted = !isRecheckImmediately();

			super.scheduleNext(clearTaskState);

			// Notify any threads blocked by check requests
			if (taskCompleted) {
				// Cleared under taskLock before notifying, so a waiter that arrives afterwards
				// returns at once instead of waiting for a notify that already happened.
				awaitingRestartCompletion = false;
				synchronized (schedulingLock) {
					schedulingLock.notifyAll();
				}
			}
		}
	}

	/**
	 * Interrupt the current license task, if any, and begin a new license cycle
	 */
	public void restart() {
		// Use a preliminary synchronized block with taskLock for the benefit of client code.
		// Otherwise acquiring the schedulingLock before calling super.restart() could result in a deadlock.
		synchronized (taskLock) {
			awaitingRestartCompletion = true;
			super.restart();
		}
	}

	/**
	 * Restart the licensor and block client as it waits for the license cycle to complete
	 * 
	 * @return The resulting license state
	 */
	public T restartAndWait() {
		restart();
		return waitForCheckCompletion();
	}

	/**
	 * Block client as it waits for the current license cycle to complete
	 * 
	 * @return The license state after the requested restart is complete, or the current state if no restart is pending.
	 */
	public T waitForCheckCompletion() {
		synchronized (taskLock) {
			if (!awaitingRestartCompletion) {
				// If there is a check currently in progress, it must have started after the latest completed check.
				// It is safe to return with the current state.
				return getLicenseState();
			}
		}

		// The licensor thread itself would never complete the check it is waiting for, so waiting
		// here would hang forever.
		if (Thread.currentThread() == getRunningThread()) {
			// Avoid deadlock -- if we were called by the licensor thread and tried to wait() here,
			// no further license checks would be completed.  Skip the wait block.
			Log.warn("Licensor wait() invoked by running licensor thread.  Skipping.");
		} else {
			synchronized (schedulingLock) {
				try {
					long timeToWait = getSchedulingLockWaitTimeMs();
					if (timeToWait > 0) {
						// A notify sent between leaving taskLock and entering this block is
						// missed; a positive timeout bounds the wait in that case.
						schedulingLock.wait(timeToWait);
					} else {
						schedulingLock.wait();
					}
				} catch (InterruptedException e) {
					// On interrupt the current state is returned, which may still predate the
					// restart.
					Log.warn("License cycle wait block interrupted");
				}
			}
		}

		// Return the applicable state after our restart and wait
		return getLicenseState();
	}

	/**
	 * @return The maximum time to wait on a schedulingLock before returning.  A returned value of <= 0 indicates no timeout and schedulingLock.wait() will be called.
	 */
	protected long getSchedulingLockWaitTimeMs() {
		return 0;
	}

}
