package com.zaldaza.lib.license;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.event.EventDelegate;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.misc.CommandLineArgProcessor;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

/**
 * This is the base class used to manage application-level license checks and distribute notifications of new state.
 * 
 * It's up to licensor subclasses to use LicenseState to translate the current license state into correct UI and enable/disable features.
 * 
 * License states should be light-weight data structures with a shallow enough tree of objects to be readily copied. This is so settings changes can be detected by equality using %object%.equals(%previous check's object%)
 * 
 * It's up to license checkers to retrieve all information needed for the license checks and pass it on to the constructed LicenseState object as well as to perform the license verification tasks in the checkLicense() method.
 * 
 */
public abstract class Licensor<T extends LicenseState, U extends LicenseConfig> {
	// General status messages
	public static final DictKey LICENSE_STATE_UPDATED = new DictKey("licensor.state.updated");

	// Event types corresponding to a scheduled check
	public static final DictKey LICENSE_CHECK_START = new DictKey("licensor.check.start");
	public static final DictKey LICENSE_CHECK_COMPLETE = new DictKey("licensor.check.complete");
	public static final DictKey LICENSE_CHECK_CANCELLED = new DictKey("licensor.check.cancelled");
	public static final DictKey CANCELLED_LICENSE_CHECK_COMPLETE = new DictKey("licensor.check.cancelled.complete");
	public static final ErrorKey LICENSE_CHECK_ERR = new ErrorKey("licensor.check.error");

	/**
	 * Timer and tasks used to perform scheduled checks
	 */
	private Timer timer;
	private LicensorTask currentTask;

	/**
	 * Internal state variables used during the licensing cycles
	 */
	private boolean recheckImmediately; // If true, a check is performed immediately when a new task is scheduled, instead of waiting for the delay period
	private boolean run; // Controls whether checks are run
	protected final Object taskLock = new Object();
	private final Object stateLock = new Object();
	private final Object licensorRunLock = new Object();
	private Thread runningThread;

	/**
	 * The two states used by the licensor: license state and config
	 */
	private T licenseState = makeUnknownState();
	private U licenseConfig = makeEmptyConfig();

	/**
	 * The number of seconds between subsequent license checks.
	 */
	private double delaySeconds = 300;  // Check once every 5 minutes
	
	private String name;
	private boolean startupComplete;
	private boolean exiting;
	private Date startTime = null;

	private LicensorActivityEvent latestActivity;

	private EventDelegate<LicenseStateChangeEvent<T, U>> stateDelegate = new EventDelegate<LicenseStateChangeEvent<T, U>>(true);

	private EventDelegate<LicensorActivityEvent> activityDelegate = new EventDelegate<LicensorActivityEvent>(true);

	public Licensor() {
		this("Licensor");
	}

	public Licensor(String name) {
		this.name = name;
		// Daemon timer, so a pending check does not keep the JVM running.
		timer = new Timer(name, true);
	}

	public void setDelay(double seconds) {
		this.delaySeconds = seconds;
	}

	public String getName() {
		return name;
	}

	public void exit() {
		// Only log when not headless, or when running verbose
		CommandLineArgProcessor cmd = ApplicationInfo.getApplication() == null ? null : ApplicationInfo.getApplication().getStartupCommands();
		boolean verbose = cmd == null ? false : cmd.isVerbose();
		if (!ApplicationInfo.isHeadless() || verbose) {
			Log.info("Stopping licensor and active sessions");
		}
		this.exiting = true;
		stop();
	}

	public void restart() {
		synchronized (taskLock) {
			if (startTime == null) {
				startTime = new Date();
			}
			run = true;
			recheckImmediately = true;
			// A running or pending task is cancelled and its cancel() schedules the replacement;
			// otherwise a new task is scheduled directly. recheckImmediately makes that next task
			// run with no delay.
			if (isCurrentTaskSet()) {
				cancelCurrentTask();
			} else {
				scheduleNext(false);
			}
		}
	}

	public void start() {
		synchronized (taskLock) {
			if (!isCurrentTaskSet()) {
				restart();
			}
		}
	}

	public void stop() {
		synchronized (taskLock) {
			run = false;
			cancelCurrentTask();
		}
	}

	protected void cancelCurrentTask() {
		synchronized (taskLock) {
			if (currentTask != null) {
				currentTask.cancel();
			}
		}
	}

	protected void scheduleNext(boolean clearTaskState) {
		synchronized (taskLock) {
			if (clearTaskState) {
				currentTask = null;
			}
			// When stopped, a finished or cancelled task clears currentTask and nothing is
			// rescheduled.
			if (!run) return;

			createNextLicensorTask();
			long delayMillis = 0; // Start the next task immediately assuming we are checking immediately
			if (recheckImmediately) {
				recheckImmediately = false;
			} else {
				delayMillis = (long) (1000 * delaySeconds);
			}
			// If makeLicenseChecker returned null, currentTask keeps its old value, and scheduling
			// an already scheduled or cancelled TimerTask throws IllegalStateException.
			timer.schedule(currentTask, delayMillis);
		}
	}

	protected LicensorTask createNextLicensorTask() {
		synchronized (taskLock) {
			LicenseChecker<T, U> checker = makeLicenseChecker();
			
			if (checker == null) {
				Log.error("Licensor recieved null LicenseChecker");
				return null;
			}
			
			currentTask = new LicensorTask(getLicenseState(), getLicenseConfig(), checker);
			return currentTask;
		}
	}

	public void setLicenseConfig(U licenseConfig) {
		if (licenseConfig == null) {
			licenseConfig = makeEmptyConfig();
		}

		synchronized (taskLock) {
			// If the configuration changed, set the license state as unknown and restart the licensor
			boolean restart = !StringUtil.areEqual(this.licenseConfig, licenseConfig);
			this.licenseConfig = licenseConfig;
			if (restart) {
				// A null state means unknown: it replaces the stored state without firing a change
				// event.
				setLicenseState(null, this.licenseConfig);
				if (isRunning()) {
					restart();
				}
			}
		}
	}

	public boolean isRunning() {
		synchronized (taskLock) {
			return run;
		}
	}

	protected boolean isCurrentTaskSet() {
		synchronized (taskLock) {
			return currentTask != null;
		}
	}

	protected boolean isRecheckImmediately() {
		return recheckImmediately;
	}

	protected Thread getRunningThread() {
		return runningThread;
	}

	public U getLicenseConfig() {
		return licenseConfig;
	}

	/**
	 * Every Licensor subclass must implement this method so that a new LicenseChecker subclass instance is returned for each verification cycle. Licensor enforces that only one LicenseChecker instance is checked at a time and that if a subsequent check is called before one finishes, the previous one is cancelled.
	 * 
	 * @return A checker subclass
	 */
	abstract protected LicenseChecker<T, U> makeLicenseChecker();

	/**
	 * @return The license state to use to indicate an unknown license state. Defaults to null.
	 */
	protected T makeUnknownState() {
		return null;
	}

	abstract protected U makeEmptyConfig();

	/**
	 * Call LicenseConfig.getInfoString for the config object used by the licensor. This method accounts for possible null configs, so when only a do-nothing license is in use end-user module info won't flag a license configuration issue.
	 * 
	 * @return The config's info string, or an empty string if there is no config
	 */
	public String getConfigInfoString() {
		LicenseConfig config = getLicenseConfig();
		return config == null ? "" : config.getInfoString();
	}

	public EventDelegate<LicenseStateChangeEvent<T, U>> getStateDelegate() {
		return stateDelegate;
	}

	public EventDelegate<LicensorActivityEvent> getActivityDelegate() {
		return activityDelegate;
	}

	/**
	 * Store the new state and, unless it is unknown (null), notify the delegate with a LicenseStateChangeEvent. States for a config other than the current one are ignored.
	 * 
	 * @param state The new state, or null for the unknown state
	 * @param config The config the state was checked against
	 */
	protected void setLicenseState(T state, U config) {
		boolean isUnknownState = false;
		if (state == null) {
			isUnknownState = true;
			state = makeUnknownState();
		}
		
		synchronized (stateLock) {
			// A result for an outdated config, such as a check started before setLicenseConfig, is
			// dropped so it cannot overwrite state for the new config.
			if (!StringUtil.areEqual(config, getLicenseConfig())) {
				Log.warn("license config mismatch");
				return;
			}
	
			T previousState = this.licenseState;
	
			this.licenseState = state;
	
			if (!isUnknownState) {
				fireLicenseStateUpdated(previousState, this.licenseState, config);
			}
		}
	}

	public T getLicenseState() {
		synchronized (stateLock) {
			return (T) licenseState;
		}
	}

	protected void fireLicenseStateUpdated(T previousState, T newState, U config) {
		LicenseStateChangeEvent<T, U> event = new LicenseStateChangeEvent<T, U>(this, config, previousState, newState);
		getStateDelegate().dispatch(event);

		notifyActivity(LICENSE_STATE_UPDATED);
	}

	protected void notifyActivity(DictKey id) {
		notifyActivity(id, null, Log.Level.INFO);
	}

	protected void notifyError(DictKey id, Throwable error) {
		Log.error("Licensor error: " + id + " :: " + Log.stackTrace(error));
		notifyActivity(id, error, Log.Level.ERROR);
	}

	protected void notifyActivity(DictKey id, Object info, Log.Level level) {
		LicensorActivityEvent event = new LicensorActivityEvent(this, id, info, level);
		latestActivity = event;
		getActivityDelegate().dispatch(event);
	}

	public LicensorActivityEvent getLatestActivity() {
		return latestActivity;
	}

	// ---------------------------------------------------------------------------------
	// Inner task class
	// ---------------------------------------------------------------------------------

	/**
	 * The LicensorTask class is responsible for executing a single license verification cycle on a scheduled set delay.
	 * 
	 * Prevents state inconsistencies that can occur when events are sent out of order
	 */
	protected class LicensorTask extends TimerTask {
		private ReentrantLock runLock = new ReentrantLock();

		private final T localPreviousState;

		private final U localConfig;

		private LicenseChecker<T, U> checker;

		public LicensorTask(T previousState, U config, LicenseChecker<T, U> checker) {
			this.checker = checker;
			this.localPreviousState = previousState;
			this.localConfig = config;
		}

		public void run() {
			// Only one task body runs at a time across the licensor; runningThread lets waiters
			// detect that they are on this thread.
			synchronized (licensorRunLock) {
				runningThread = Thread.currentThread();

				// runLock is never unlocked, so each task runs at most once, and a task that has
				// started cannot then trigger rescheduling from cancel().
				if (runLock.tryLock()) {
					try {
						notifyActivity(LICENSE_CHECK_START);

						// A check cancelled while it was running doesn't broadcast its result.
						try {
							T nextState = checker.run(localConfig, localPreviousState);

							boolean cancelled = checker.isCancelled();
							if (cancelled) {
								notifyActivity(CANCELLED_LICENSE_CHECK_COMPLETE);
							} else {
								notifyActivity(LICENSE_CHECK_COMPLETE);
								// Errors thrown by the checker leave the previous state in place.
								setLicenseState(nextState, localConfig);
							}
						} catch (Throwable ex) {
							notifyError(LICENSE_CHECK_ERR, ex);
						}
					} catch (Throwable ex) {
						Log.error("Error checking license: " + Log.stackTrace(ex));
						notifyError(LICENSE_CHECK_ERR, ex);
					}

					// This check is finished, so schedule the next one.
					scheduleNext(true);
				}
			}
		}

		@Override
		public boolean cancel() {
			boolean taskWasCancelled = super.cancel();
			// The checker is cancelled even when the task is already running, so its result is
			// reported as cancelled and not stored.
			checker.cancel();
			// If this wins the lock the task has not started and now never will, so the next task
			// must be scheduled here; otherwise the running task schedules it when it finishes.
			if (runLock.tryLock()) {
				// The task has not run, so schedule the next task now rather than waiting for it.
				scheduleNext(true);
			}
			return taskWasCancelled;
		}
	}
}
