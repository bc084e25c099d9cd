/*
 * Tracks file transfer jobs that run as Swing background workers, counts how many are in progress,
 * and shows the significant ones in a progress window. submitJob attaches the manager to a job,
 * raises the in-progress count and starts the worker. Jobs whose files need caching are also kept
 * in the job list and, unless the application is headless, shown in the window. Each job's
 * doInBackground caches or exports its files one at a time and publishes a result per file, which
 * process hands to the job's listener on the event thread; done then lowers the count. A
 * CountDownLatch is replaced whenever the count rises from zero and released when it falls back to
 * zero, so waitForDownloadsToComplete can block until the running set drains.
 */
package com.zaldaza.lib.file;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.auth.AuthCallback;
import com.zaldaza.lib.auth.SessionManager;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.ui.DownloadManagerWindow;
import com.zaldaza.lib.file.ui.FileDownloadProgressComponent;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.FormatKey;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;
import javax.swing.Timer;

/**
 * Manages the process of downloading files from a server
 */
public class DownloadManager
{
	private static final ErrorKey REMOTE_SAVE_ERR = new ErrorKey("fj.file.uploaderror");
	private static final FormatKey UPLOAD_FILE = new FormatKey("fj.file.uploadfile");

	/**
	 * Single shared instance, created on the first getInstance call.
	 */
	private static DownloadManager instance = null;

	public static DownloadManager getInstance()
	{
		if (instance == null)
			instance = new DownloadManager();
		return instance;
	}

	/**
	 * Holds only significant jobs, in submission order. Nothing here removes them, so
	 * getTotalJobCount and getJob also count finished jobs.
	 */
	protected LinkedList<DownloadJob> jobs = new LinkedList<>();

	private DownloadManagerWindow window = null;
	/**
	 * True only while the window is open because submitJob opened it; evaluateAutoClose starts the
	 * hide timer only in that case.
	 */
	private boolean dlgAutoOpened = false;
	/**
	 * Read and written only inside synchronized(this), by getJobsInProgress and
	 * incrementJobsInProgress.
	 */
	private Integer jobsInProgress = 0;
	private Timer autoCloseTimer;
	/**
	 * A fresh latch of count one is created each time jobsInProgress goes from 0 to positive, and
	 * counted down when it returns to 0.
	 */
	private CountDownLatch barrier;
	/**
	 * Set by cancel, then read and cleared by a download job after it caches a file, so one cancel
	 * ends the loop of at most one job.
	 */
	private boolean cancelled = false;

	private DownloadManager()
	{
	}

	public void cancel()
	{
		cancelled = true;
	}

	public void setVisible(boolean vis)
	{
		// Before the first significant job there is no window or timer, so this is a no-op.
		if (!isWindowCreated())
			return;
		getWindow().setVisible(vis);
		// Any explicit show or hide clears the auto-opened state and stops a pending auto-hide, so
		// a window the user chose to keep open stays open.
		dlgAutoOpened = false;
		autoCloseTimer.stop();
	}

	public void repaint()
	{
		if (isWindowCreated())
			getWindow().repaint();
	}

	public void evaluateAutoClose()
	{
		if (!isWindowCreated())
			return;
		if (!getWindow().isVisible())
			return;
		// Hides only a window that submitJob opened, once no job is running; restart resets the
		// delay if another job finished meanwhile.
		if (dlgAutoOpened && getJobsInProgress() == 0)
			autoCloseTimer.restart();
	}

	public AuthCallback getAuther()
	{
		return SessionManager.getInstance().getAuther();
	}

	public DownloadManagerWindow getWindow()
	{
		return window;
	}

	protected boolean isWindowCreated()
	{
		return window != null;
	}

	protected void createWindow()
	{
		// The window is created lazily and the timer together with it, so setVisible and
		// evaluateAutoClose can use autoCloseTimer whenever isWindowCreated is true.
		window = new DownloadManagerWindow(this);
		window.setLocationRelativeTo(null);
		autoCloseTimer = SwingUtil.makeAutoHideTimer(600, window);
	}

	public int getTotalJobCount()
	{
		return jobs.size();
	}

	public DownloadJob getJob(int idx)
	{
		return jobs.get(idx);
	}

	/**
	 * Snapshot of the listed jobs whose done has not yet run; non-significant jobs are never in
	 * it.
	 */
	public List<DownloadJob> getIncompleteJobs()
	{
		List<DownloadJob> jobs = new ArrayList<>();
		for (DownloadJob job : this.jobs)
		{
			if (!job.isComplete())
				jobs.add(job);
		}
		return jobs;
	}

	/**
	 * Submits a download job for immediate processing. Does not block calling thread.
	 *
	 * @param job
	 */
	public void submitJob(DownloadJob job)
	{
		submitJob(job, false);
	}

	/**
	 * @param job
	 * @param blocking True if the calling thread should block until download is completed
	 * @return True if the download was successful
	 */
	public boolean submitJob(DownloadJob job, boolean blocking)
	{
		// The manager is set and the count raised before execute, so jobFinished from done can
		// never decrement ahead of the matching increment.
		job.setDownloadManager(this);
		incrementJobsInProgress(1);
		job.execute();

		// Non-significant jobs still count in jobsInProgress, so waitForDownloadsToComplete waits
		// for them, but they are neither listed nor shown.
		if (job.isSignificant())
		{
			jobs.add(job);
			if (!ApplicationInfo.isHeadless())
			{
				if (!isWindowCreated())
					createWindow();
				getWindow().updateDisplay();
				setVisible(true);
				// Must come after setVisible(true), which clears this flag.
				dlgAutoOpened = true;
			}
		}

		if (blocking)
		{
			try
			{
				// get waits for doInBackground to end; the result is true only if no file landed
				// in failedFiles. A non-blocking call always returns true.
				job.get();
				return job.getFailedFiles().isEmpty();
			} catch (InterruptedException e)
			{
				Debug.p("Blocking download interrupted", e);
				return false;
			} catch (ExecutionException e)
			{
				Debug.p("Error in blocking download", e);
				return false;
			}
		}

		return true;
	}

	public boolean download(boolean blocking, FJFileRef... files)
	{
		// Goes through the collection constructor: no listener, id 1, no description, download
		// direction.
		return submitJob(new DownloadJob(null, files), blocking);
	}

	/**
	 * Uploads a local file to a remote location
	 *
	 * @param blocking
	 * @param file
	 * @return True if the upload was successful
	 */
	public boolean upload(boolean blocking, FJFileRef file)
	{
		// Reports each failed file in a notification; process calls this on the event thread.
		DownloadAdapter adapter = new DownloadAdapter()
		{
			public void downloadFailed(DownloadJob job, FJFileRef file, Exception err)
			{
				SDialogs.notify(REMOTE_SAVE_ERR.withArgs(file.getName(), err.toString()));
			}
		};

		// The upload flag makes doInBackground call exportCache instead of cache.
		return submitJob(new DownloadJob(1, UPLOAD_FILE.withArgs(file.getName()), Arrays.asList(file), adapter, true), blocking);
	}

	private void progressUpdate(DownloadJob job, int count, double percent)
	{
	}

	/**
	 * Called from done on the event thread; once the count reaches zero an auto-opened window
	 * starts its hide timer.
	 */
	private void jobFinished(DownloadJob job)
	{
		incrementJobsInProgress(-1);
		evaluateAutoClose();
	}

	/**
	 * Blocks the calling thread until all downloads in the download queue are complete
	 */
	public List<DownloadJob> waitForDownloadsToComplete()
	{
		// Captured before waiting, so the list holds the jobs incomplete at call time, including
		// those that finish during the wait.
		List<DownloadJob> jobs = getIncompleteJobs();

		try
		{
			// no latch exists until the first job has been submitted
			if (barrier != null)
				barrier.await();
		} catch (InterruptedException e)
		{
			Debug.p("DownloadManager waitForDownloadsToComplete() interrupted", e);
		}

		return jobs;
	}

	public int getJobsInProgress()
	{
		synchronized (this)
		{
			return jobsInProgress;
		}
	}

	/**
	 * Example: count 0 plus 1 gives 1 and creates a new latch; count 1 minus 1 gives 0 and
	 * releases it. A negative result is logged and clamped to 0, and because the old count was
	 * then already 0, no countdown occurs.
	 */
	private void incrementJobsInProgress(int delta)
	{
		int jobsIP;
		synchronized (this)
		{
			jobsIP = jobsInProgress + delta;
			if (jobsIP < 0)
			{
				Debug.p("Warning: DownloadManager jobsInProgress deceeded 0");
				jobsIP = 0;
			}

			if (jobsIP == 0 && jobsInProgress > 0)
				barrier.countDown(); // all downloads done
			else if (jobsIP > 0 && jobsInProgress == 0)
				barrier = new CountDownLatch(1); // start blocking for downloads

			jobsInProgress = jobsIP;
		}
	}

	/**
	 * process and done call these methods, and SwingWorker runs both on the event dispatch thread.
	 */
	public static interface DownloadListener
	{
		public void downloadProgress(DownloadJob job, FJFileRef fileCompleted, int successCount);

		public void downloadFailed(DownloadJob job, FJFileRef fileFailed, Exception err);

		public void downloadFinished(DownloadJob job);
	}

	/**
	 * One per file outcome, published from the worker; err is null on success.
	 */
	private static class DownloadResult
	{
		public FJFileRef file;
		public Exception err;

		public DownloadResult(FJFileRef file, Exception err)
		{
			this.file = file;
			this.err = err;
		}
	}

	/**
	 * Empty implementations, so callers override only the events they need.
	 */
	public static class DownloadAdapter implements DownloadListener
	{
		public void downloadProgress(DownloadJob job, FJFileRef fileCompleted, int sc)
		{
		}

		public void downloadFailed(DownloadJob job, FJFileRef fileFailed, Exception err)
		{
		}

		public void downloadFinished(DownloadJob job)
		{
		}
	}

	/**
	 * A SwingWorker, so each job can be executed only once; a second submitJob with the same
	 * instance does not run it again.
	 */
	public static class DownloadJob extends SwingWorker<Void, DownloadResult>
	{

		private final long id;
		private final DictKey descr;
		private final Collection<FJFileRef> files;
		/**
		 * Both lists are filled only by doInBackground; the getters return copies.
		 */
		private final List<FJFileRef> successFiles = new ArrayList<>();
		private final List<FJFileRef> failedFiles = new ArrayList<>();
		private final DownloadListener callback;
		private final boolean upload;
		private DownloadManager mgr = null;
		private final FileDownloadProgressComponent progressComp;
		/**
		 * Set last in done, on the event thread.
		 */
		private boolean complete = false;

		public DownloadJob(DownloadListener callback, FJFileRef... files)
		{
			this(Arrays.asList(files), callback);
		}

		public DownloadJob(Collection<FJFileRef> files, DownloadListener callback)
		{
			// Default id 1, no description, download direction.
			this(1, null, files, callback);
		}

		public DownloadJob(long id, DictKey descr, FJFileRef file, DownloadListener callback)
		{
			this(id, descr, Arrays.asList(file), callback, false);
		}

		public DownloadJob(long id, DictKey descr, FJFileRef file, DownloadListener callback, boolean upload)
		{
			this(id, descr, Arrays.asList(file), callback, upload);
		}

		public DownloadJob(long id, DictKey descr, Collection<FJFileRef> files, DownloadListener callback)
		{
			this(id, descr, files, callback, false);
		}

		public DownloadJob(long id, DictKey descr, Collection<FJFileRef> files, DownloadListener callback, boolean upload)
		{
			this.id = id;
			this.descr = descr;
			this.files = files;
			this.callback = callback;
			this.upload = upload;
			progressComp = new FileDownloadProgressComponent(this);
		}

		public long getID()
		{
			return id;
		}

		public DictKey getDescription()
		{
			return descr;
		}

		public List<FJFileRef> getFiles()
		{
			return new ArrayList<>(files);
		}

		public List<FJFileRef> getSuccessfulFiles()
		{
			return new ArrayList<>(successFiles);
		}

		public List<FJFileRef> getFailedFiles()
		{
			return new ArrayList<>(failedFiles);
		}

		public FJFileRef getFile()
		{
			// The first file in the collection's iteration order, or null for an empty job.
			return files.size() > 0 ? getFiles().get(0) : null;
		}

		public int getFileCount()
		{
			return files.size();
		}

		public DownloadListener getCallback()
		{
			return callback;
		}

		public boolean isUpload()
		{
			return upload;
		}

		public boolean isComplete()
		{
			return complete;
		}

		/**
		 * Jobs with no caching file still run and count as in progress, but the manager neither
		 * keeps nor displays them.
		 */
		public boolean isSignificant()
		{
			// Only show in a dialog if any of the files require caching
			for (FJFileRef file : files)
			{
				if (file.requiresCaching())
					return true;
			}
			return false;
		}

		private void setDownloadManager(DownloadManager mgr)
		{
			this.mgr = mgr;
		}

		public FileDownloadProgressComponent getProgressComponent()
		{
			return progressComp;
		}

		@Override
		protected Void doInBackground() throws Exception
		{
			// Each file's share of 100, e.g. 4 files gives 25. With no files the loop never runs,
			// so the value goes unused.
			double filePercentScale = 1.0 / getFileCount() * 100;
			for (final FJFileRef file : files)
			{
				// An application-wide cancel ends the job between files; the remaining files end
				// up in neither list.
				if (SApplication.isCancelled())
					return null;

				final int successCount = successFiles.size();
				final int failedCount = failedFiles.size();
				// Example: 4 files with 1 success and 1 failure gives 50.
				final double currentPercent = 1.0 * (successCount + failedCount) / getFileCount() * 100;

				progressComp.setPercent((int) currentPercent);
				progressComp.setFilesLoaded(successCount, failedCount);
				progressComp.setCurrentFileName(file.getName());
				if (mgr != null)
				{
					mgr.progressUpdate(this, successCount, 0);
					mgr.repaint();
				}

				TransferListener.TransferAdapter listener = new TransferListener.TransferAdapter()
				{
					@Override
					public void transferProgress(Object src, long amountxfered, long totalbytes)
					{
						// Example: currentPercent 50, scale 25, half the bytes sent gives 50 +
						// 12.5, truncated to 62.
						progressComp.setPercent((int) (currentPercent + (amountxfered * 1.0 / totalbytes) * filePercentScale));
						if (mgr != null)
							mgr.repaint();
					}
				};

				try
				{
					if (upload)
					{
						// Relies on mgr having been set by submitJob.
						file.exportCache(mgr.getAuther(), listener);
					} else
					{
						file.cache(mgr.getAuther(), listener);
						file.postCaching();
                        // Cancel is checked only after a download is cached. The job then marks
                        // every one of its files failed and stops, and it resets the flag so the
                        // next job is unaffected.
                        if (mgr.cancelled) {
                            mgr.cancelled = false;
                            failedFiles.addAll(files);
                            break;
                        }
					}
					successFiles.add(file);
					publish(new DownloadResult(file, null));
				} catch (IOException e)
				{
					Debug.p("File transfer failed: " + file + " ::: " + e);
					failedFiles.add(file);
					publish(new DownloadResult(file, e));
				}
			}

			// Shows the final counts; done marks the component finished.
			progressComp.setFilesLoaded(successFiles.size(), failedFiles.size());
            if (mgr != null)
                mgr.repaint();

			return null;
		}

		@Override
		protected void done()
		{
			// The callback runs before complete is set, so inside downloadFinished isComplete is
			// still false and getIncompleteJobs still lists this job.
			if (callback != null)
				callback.downloadFinished(this);

			if (mgr != null)
				mgr.jobFinished(this);
			progressComp.setFinished();
			complete = true;
		}

		@Override
		protected void process(List<DownloadResult> chunks)
		{
			if (callback == null)
				return;

			for (DownloadResult chunk : chunks)
			{
				if (chunk.err == null)
					callback.downloadProgress(this, chunk.file, successFiles.size());
				else
					callback.downloadFailed(this, chunk.file, chunk.err);
			}
		}
	}
}
