package com.zaldaza.lib.license;

import com.zaldaza.lib.event.EventDelegate;
import com.zaldaza.lib.gui.ProgressAdapter;
import com.zaldaza.lib.gui.ProgressListener;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.logging.Log;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

/*
Class that manages the authorization at the app level on a period basis.
 */
public abstract class Licensor<T extends LicenseState, U extends LicenseConfig>
{
	public static final DictKey LICENSE_CHECK_START = new DictKey("licensor.check.start");
	public static final DictKey LICENSE_CHECK_COMPLETE = new DictKey("licensor.check.complete");
	public static final DictKey LICENSE_CHECK_CANCELLED =  new DictKey("licensor.check.cancelled");
	public static final DictKey CANCELLED_LICENSE_CHECK_COMPLETE = new DictKey("licensor.check.cancelled.complete");
	public static final ErrorKey LICENSE_CHECK_ERR = new ErrorKey("licensor.check.error");

	/**
	 * The timer thread is a daemon, so a pending check never keeps the JVM alive on exit.
	 */
	private Timer timer;								// timer thread
	private Licensor<T, U>.LicensorTimerTask currentTask;	// current task scheduled
	/**
	 * Consumed by scheduleNext: the next scheduled task runs with zero delay and the flag is then
	 * cleared.
	 */
	private boolean recheckImmediately;		// start with zero delay

	private boolean run;		// should next task be scheduled or is it stopped.
								// get/set with taskLock
	private final Object taskLock = new Object();	// lock around task state
	private final Object stateLock = new Object();	// lock around licenseState

	private T licenseState;	// stores last T detected by thread
							// get/set with stateLock
	private U licenseConfig;

    /**
     * Default is 5 * 60 = 300 seconds, scheduled as 300000 ms.
     */
    private double delaySeconds = 5 * 60;	// default delay between checks

	private String name;

	private LicensorActivityEvent latestActivity;	// save the latest activity

	// listeners
    private EventDelegate<LicenseStateChangeEvent<T, U>> stateDelegate = new EventDelegate<LicenseStateChangeEvent<T, U>>(true);
    private EventDelegate<LicensorActivityEvent> activityDelegate = new EventDelegate<LicensorActivityEvent>(true);

    // -------------------------------------------------------------------------
    // Constructor using the default name
    // -------------------------------------------------------------------------

    public Licensor()
    {
    	// Each Licensor names its Timer thread, so this default shows up as "Licensor" in thread
    	// dumps.
    	this("Licensor");
    }

    public Licensor(String name)
    {
    	this.name = name;
    	timer = new Timer(name, true);		// is a daemon
    }


    // -------------------------------------------------------------------------
    // set the delay in seconds between checks
    // -------------------------------------------------------------------------

    public void setDelay(double delaySeconds)
    {
    	this.delaySeconds = delaySeconds;
    }

    public String getName()
	{
		return name;
	}

    // -------------------------------------------------------------------------
    // start or restart the license check operation
    // -------------------------------------------------------------------------

    public void restart()
    {
    	synchronized(taskLock)
    	{
	    	run = true;
	    	recheckImmediately = true;
	    	// A live task is cancelled rather than replaced; its cancel() or its own run() calls
	    	// scheduleNext(true), which starts the immediate recheck. Scheduling here too would
	    	// leave two tasks queued.
	    	if (isCurrentTaskSet())
	    	{
				cancelCurrentTask();
			}
	    	else
	    	{
				scheduleNext(false);
			}
    	}
    }

    public void start()
    {
    	synchronized(taskLock)
    	{
			run = true;

			// Only schedules when nothing is pending, so repeated start() calls never stack tasks
			// and never shorten the wait for one already queued.
			if (!isCurrentTaskSet())
	    	{
	    		recheckImmediately = true;
	    		scheduleNext(false);
			}
    	}
    }

    public void stop()
    {
    	synchronized(taskLock)
    	{
			run = false;
	    	// With run false, the scheduleNext(true) reached from the cancelled task clears
	    	// currentTask and schedules nothing.
	    	cancelCurrentTask();
    	}
    }

    // -------------------------------------------------------------------------
    // Cancel the existing scheduled task.
    // -------------------------------------------------------------------------

    protected void cancelCurrentTask()
    {
    	synchronized (taskLock)
		{
			if (currentTask != null)
			{
				currentTask.cancel();
			}

		}
    }

	// -------------------------------------------------------------------------
    // Schedule the next check using the last T detected.
    // -------------------------------------------------------------------------

    protected void scheduleNext(boolean fromTask)
    {
    	synchronized(taskLock)
    	{
    		// if called from task itself, we need to clear current task.
    		// Other callers should not clear since they need to check that task has really cancelled.
    		if (fromTask)
			{
				currentTask = null;
			}

	    	if (!run)
			{
				return;
			}

	    	// The task captures state and config now; a config change later is caught by
	    	// setLicenseState comparing configs, so a stale result is dropped.
	    	currentTask = new LicensorTimerTask(getLicenseState(), getLicenseConfig());

	    	long delayMS = 0;

	    	if (recheckImmediately)
	    	{
				recheckImmediately = false;
			}
	    	else
	    	{
				// Fractional seconds truncate toward zero, e.g. 6.0005 s gives 6000 ms. A negative
				// delay makes Timer.schedule throw IllegalArgumentException.
				delayMS = (long) (1000 * delaySeconds);
			}

	        timer.schedule(currentTask, delayMS);
    	}
    }

    // -------------------------------------------------------------------------
    // Restart the license check to check immediately for a new license.
    // -------------------------------------------------------------------------

    public void setLicenseConfig(U newConfig)
    {
    	synchronized (taskLock)
		{
			licenseConfig = newConfig;

			if (isRunning())
			{
				// restart() re-enters taskLock, which is allowed because Java monitors are
				// reentrant.
				restart();
			}
		}
    }

    public boolean isRunning()
    {
    	synchronized (taskLock)
		{
			return run;
		}
    }

    protected boolean isCurrentTaskSet()
    {
    	synchronized (taskLock)
		{
			return currentTask != null;
		}
    }

    // -------------------------------------------------------------------------
    // Scheduled task to check the license.  Can be cancelled
    // -------------------------------------------------------------------------

    protected class LicensorTimerTask extends TimerTask
    {
		private ReentrantLock runLock = new ReentrantLock();
		private boolean cancelled;
    	private final T localPreviousState;		// save state last known seen by thread
    	private final U localConfig;		// save config last known seen by thread

    	public LicensorTimerTask(T previousState, U config)
		{
			this.localPreviousState = previousState;
    		this.localConfig = config;
		}

		public void run()
    	{
    		// only one check occurs at a time.
			if (runLock.tryLock())
			{
				try
				{
					if (!cancelled)
					{
						notifyActivity(LICENSE_CHECK_START);

						T newState = null;

						try
						{
							// Call subclass implementation, passing local version of prior state
							newState = checkLicense(localConfig, localPreviousState, new ProgressAdapter()
							{
								@Override
								public boolean isCancelled()
								{
									// check to see if the cancel flag is set.
									return cancelled;
								}
							});

							// Cancellation during the check discards its result, so a check made
							// with an outdated config never changes the published state.
							if (cancelled)
							{
								// tell the user that we are done with the check,
								// but we are ignoring it because the task was cancelled.
								notifyActivity(CANCELLED_LICENSE_CHECK_COMPLETE);
							}
							else
							{
								notifyActivity(LICENSE_CHECK_COMPLETE);
								setLicenseState(newState, localConfig);
							}

						}
						catch (Throwable t)
						{
							notifyError(LICENSE_CHECK_ERR, t);
						}

					}

				}
				catch (Throwable t)
				{
					Log.error("Error checking license: " + Log.stackTrace(t));
					notifyError(LICENSE_CHECK_ERR, t);
				}

				// Runs even after an error, so periodic checking keeps going until stop() clears
				// run.
				scheduleNext(true);

			}

    	}

		public boolean cancel()
		{
			// Called from any thread.
			cancelled = true;
			boolean res = super.cancel();

			// If the task is not running, take the run lock so it never runs.
			if (runLock.tryLock())
			{
				// never run.  Just reschedule.
				scheduleNext(true);
			}

			return res;
		}

		public boolean isCancelled()
		{
			return cancelled;
		}
	}



	/**
	 * Determines the new license authorization state based on the prior state
	 * and the configuration of the licensor.
	 * Implementations should test the progress listener for cancellation.
	 * @param previousState The prior codified state (or null if first call)
	 * @param currentConfig	The current configuration of the license
	 */
	protected abstract T checkLicense(U currentConfig, T previousState, ProgressListener progressListener)
		throws Exception;

	// -------------------------------------------------------------------------
	// GETTERS / SETTERS
	// -------------------------------------------------------------------------

	public EventDelegate<LicenseStateChangeEvent<T, U>> getStateDelegate()
	{
		return stateDelegate;
	}

	public EventDelegate<LicensorActivityEvent> getActivityDelegate()
	{
		return activityDelegate;
	}


	public U getLicenseConfig()
	{
		return licenseConfig;
	}

	// -------------------------------------------------------------------------
    // Set the state under the state lock, ignoring it if the passed config
	// is not the current config.
    // -------------------------------------------------------------------------

	protected void setLicenseState(T licenseState, U config)
	{
		synchronized(stateLock)
		{
			// Identity comparison: any newly set config object, even one with the same key, makes
			// results from older tasks count as a mismatch.
			if (config != getLicenseConfig())
			{
				Log.warn("license config mismatch");
				return;
			}

			T oldState = this.licenseState;
			this.licenseState = licenseState;
			// Listeners run while stateLock is held; a listener that waits on another thread which
			// calls getLicenseState can deadlock.
			fireLicenseStateUpdated(oldState, this.licenseState, config);
		}
	}

	/**
	 * Holds both the instance monitor and stateLock, while setLicenseState uses only stateLock.
	 */
	protected synchronized T getLicenseState()
	{
		synchronized (stateLock)
		{
			return licenseState;
		}
	}

	protected void fireLicenseStateUpdated(T oldLicenseState, T newLicenseState, U config)
	{
		LicenseStateChangeEvent<T, U> evt = new LicenseStateChangeEvent<T, U>(this, config, oldLicenseState, newLicenseState);
		getStateDelegate().dispatch(evt);
	}

	protected void notifyActivity(DictKey key)
	{
		notifyActivity(key, null, Log.Level.INFO);
	}

	protected void notifyError(DictKey key, Throwable t)
	{
		notifyActivity(key, t, Log.Level.ERROR);
	}

	protected void notifyActivity(DictKey key, Object item, Log.Level overrideLogLevel)
	{
		LicensorActivityEvent evt = new LicensorActivityEvent(this, key, item, overrideLogLevel);
		// Records the last event before dispatch, so getLatestActivity reflects it even if a
		// listener throws.
		latestActivity = evt;
		getActivityDelegate().dispatch(evt);
	}

	public LicensorActivityEvent getLatestActivity()
	{
		return latestActivity;
	}
}
