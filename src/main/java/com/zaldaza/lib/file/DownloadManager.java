/*
 * Runs file download and upload jobs on SwingWorker background threads through one shared, lazily
 * created manager, and reports their progress to a listener and a Swing window. submitJob links a
 * job to the manager, raises the in-progress count and starts it; jobs whose files need caching
 * are also kept in the job list and, outside headless mode, opened in the window. Each job
 * transfers its files in order on the worker thread and publishes one result per file, which
 * process hands to the listener; done then lowers the count. When the count returns to zero, a
 * latch releases waitForDownloadsToComplete and an auto-opened window may start its close timer.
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
 * The central download manager; handles writing to the Swing download window as well as
 * handling public download requests. Each job runs in a {@link javax.swing.SwingWorker}.
 *
 * <p> Jobs can be submitted with
 * {@link #submitJob(com.zaldaza.lib.file.DownloadManager.DownloadJob)}. The job's
 * {@link com.zaldaza.lib.file.DownloadManager.DownloadJob#getProgressComponent()} can be
 * appended to an appropriate parent; call {@link com.zaldaza.lib.file.DownloadManager#getInstance()}.{@link #evaluateAutoClose()}
 * to ensure that the download summary window closes if appropriate.
 */
public class DownloadManager {
	/**
	 * SwingWorker invokes process and done on the Swing event thread, so these callbacks run there
	 * and not on the worker thread.
	 */
	public interface DownloadListener {
		void downloadFinished(DownloadJob job);

		/**
		 * successCount is read when a batch of results is delivered, so it can already include
		 * files finished after this one.
		 */
		void downloadProgress(DownloadJob job, FJFileRef file, int successCount);

		void downloadFailed(DownloadJob job, FJFileRef file, Exception err);
	}

	/**
	 * Empty implementations, so a caller overrides only the callbacks it needs, as upload does
	 * with downloadFailed alone.
	 */
	public static class DownloadAdapter implements DownloadListener {
		public DownloadAdapter() {
		}

		public void downloadFinished(DownloadJob job) {
		}

		public void downloadProgress(DownloadJob job, FJFileRef file,
									 int successCount) {
		}

		public void downloadFailed(DownloadJob job, FJFileRef file, Exception err) {
		}
	}

	public static class DownloadJob extends SwingWorker<Void, DownloadResult> {
		private final long id;

		private final DictKey descr;

		private final Collection<FJFileRef> files;

		/**
		 * Filled on the worker thread during doInBackground; the getters hand out copies.
		 */
		private final List<FJFileRef> successFiles = new ArrayList<>();

		private final List<FJFileRef> failedFiles = new ArrayList<>();

		private final DownloadListener callback;

		private final boolean upload;

		/**
		 * Set by submitJob before the job starts; the repaint, progress and finish calls in the
		 * job check it for null.
		 */
		private DownloadManager mgr = null;

		private final FileDownloadProgressComponent progressComp;

		/**
		 * Set last in done, after the listener and the manager have been told, and read by
		 * getIncompleteJobs.
		 */
		private boolean complete = false;

		public DownloadJob(DownloadListener cb, FJFileRef... files) {
			// The shortest constructors use id 1, no description and a download (not upload) job.
			this(Arrays.asList(files), cb);
		}

		public DownloadJob(Collection<FJFileRef> files, DownloadListener cb) {
			this(1, null, files, cb);
		}

		public DownloadJob(long id, DictKey descr, FJFileRef file,
						   DownloadListener cb) {
			this(id, descr, Arrays.asList(file), cb, false);
		}

		public DownloadJob(long id, DictKey descr, FJFileRef file,
						   DownloadListener cb, boolean upload) {
			this(id, descr, Arrays.asList(file), cb, upload);
		}

		public DownloadJob(long id, DictKey descr,
						   Collection<FJFileRef> files, DownloadListener cb) {
			this(id, descr, files, cb, false);
		}

		/**
		 * @param id       an ID for this job; the shorter constructors use 1
		 * @param descr    user visible progress message
		 * @param files    the files to download
		 * @param cb       callback interface for responding to download progress
		 * @param isUpload whether this is an upload job
		 */
		public DownloadJob(long id, DictKey descr,
						   Collection<FJFileRef> files, DownloadListener cb, boolean isUpload) {
			this.id = id;
			this.descr = descr;
			this.files = files;
			this.callback = cb;
			upload = isUpload;
			// Built eagerly so a caller can attach it to a parent before the job runs.
			progressComp = new FileDownloadProgressComponent(this);
		}

		/**
		 * Use this method to determine if the job is truly worthy of informing the
		 * user of its existence. At present the definition of this is that it requires
		 * caching.
		 */
		public boolean isSignificant() {
			// True as soon as one file needs caching; an empty file collection gives false, so
			// such a job is never listed or shown.
			for (FJFileRef file : files) {
				if (file.requiresCaching())
					return true;
			}
			return false;
		}

		public long getID() {
			return id;
		}

		public DictKey getDescription() {
			return descr;
		}

		public List<FJFileRef> getFiles() {
			// Copies, so callers cannot change the collection the worker iterates.
			return new ArrayList<>(files);
		}

		public List<FJFileRef> getSuccessfulFiles() {
			return new ArrayList<>(successFiles);
		}

		public List<FJFileRef> getFailedFiles() {
			return new ArrayList<>(failedFiles);
		}

		public FJFileRef getFile() {
			// Copies the whole list to take its first element; null when there are no files.
			return files.size() > 0 ? getFiles().get(0) : null;
		}

		public int getFileCount() {
			return files.size();
		}

		public DownloadListener getCallback() {
			return callback;
		}

		private void setDownloadManager(DownloadManager mgr) {
			this.mgr = mgr;
		}

		public FileDownloadProgressComponent getProgressComponent() {
			return progressComp;
		}

		@Override
		protected Void doInBackground() throws Exception {
			// Each file's share of 100 percent, e.g. 4 files give 25.0 each.
			double perc = 100.0 / (double) getFileCount();
			for (FJFileRef file : files) {
				// Cancellation is checked only between files; a transfer already under way runs to
				// its end.
				if (SApplication.isCancelled()) {
					return null;
				}
				int success = successFiles.size();
				int failed = failedFiles.size();
				int count = success + failed;
				// Percent already covered by finished files, e.g. one success and one failure out
				// of 4 files gives 2 * 25.0 = 50.0.
				double startPerc = (double) count * perc;

				progressComp.setPercent((int) startPerc);
				progressComp.setFilesLoaded(success, failed);
				progressComp.setCurrentFileName(file.getName());
				if (mgr != null) {
					mgr.progressUpdate(this, success, 0.0);
					mgr.repaint();
				}
				// Each file advances the overall percentage by its share of the job
				TransferListener progress = new TransferListener.TransferAdapter() {
					// E.g. file 3 of 4 with half its bytes read: 50.0 + 0.5 * 25.0 = 62.5, shown
					// as 62.
					public void transferProgress(Object src, long read,
												 long total) {
						progressComp
								.setPercent((int) (startPerc + ((double) read / (double) total)
										* perc));
						if (mgr != null)
							mgr.repaint();
					}
				};

				// Only IOException is caught per file; any other exception ends doInBackground,
				// leaves the remaining files untransferred and reaches a blocking caller as
				// ExecutionException.
				try {
					if (upload)
						file.exportCache(mgr.getAuther(), progress);
					else {
						file.cache(mgr.getAuther(), progress);
						// Runs only for downloads and only after cache returns; an IOException
						// from it marks the file failed.
						file.postCaching();
					}
					// Recorded before publish, so the success count read later in process includes
					// this file.
					successFiles.add(file);
					publish(new DownloadResult(file, null));
				} catch (IOException ioe) {
					Debug.p("File transfer failed: " + file + " ::: " + ioe);
					failedFiles.add(file);
					publish(new DownloadResult(file, ioe));
				}
			}
			progressComp.setFilesLoaded(successFiles.size(), failedFiles
					.size());
			if (mgr != null) {
				mgr.repaint();
			}
			return null;
		}

		/**
		 * SwingWorker calls done on the event thread once doInBackground ends, whether it
		 * returned, threw or was cancelled; the listener is told before the manager's count drops.
		 */
		protected void done() {
			if (callback != null)
				callback.downloadFinished(this);
			if (mgr != null)
				mgr.jobFinished(this);
			progressComp.setFinished();
			complete = true;
		}

		/**
		 * Receives every result published since the previous call, possibly several files at once.
		 */
		protected void process(List<DownloadResult> results) {
			if (callback == null)
				return;
			for (DownloadResult dr : results) {
				if (dr.err == null)
					callback.downloadProgress(this, dr.file, successFiles
							.size());
				else
					callback.downloadFailed(this, dr.file, dr.err);
			}
		}

		public boolean isComplete() {
			return complete;
		}

		public boolean isUpload() {
			return upload;
		}
	}

	/**
	 * A null err marks a file that transferred without an IOException.
	 */
	private static class DownloadResult {
		public FJFileRef file;

		public Exception err;

		public DownloadResult(FJFileRef file, Exception err) {
			this.file = file;
			this.err = err;
		}
	}

	private static final ErrorKey REMOTE_SAVE_ERR = new ErrorKey(
			"fj.file.uploaderror");

	private static final FormatKey UPLOAD_FILE = new FormatKey(
			"fj.file.uploadfile");

	/**
	 * Holds only significant jobs; this class adds to it but never removes from it.
	 */
	protected LinkedList<DownloadJob> jobs = new LinkedList<>();

	/**
	 * Stays null until createWindow, so every use follows an isWindowCreated check.
	 */
	private Timer autoCloseTimer;

	/**
	 * A new one-count latch is made each time the running count rises from zero and counted down
	 * when it falls back; null before the first job.
	 */
	private CountDownLatch barrier;

	/**
	 * True only while the window is open because submitJob opened it; any other setVisible call
	 * clears it and so disables auto-close.
	 */
	private boolean dlgAutoOpened = false;

	private DownloadManagerWindow window;

	/**
	 * Read and written only inside synchronized (this).
	 */
	private Integer jobsInProgress = 0;

	/**
	 * volatile makes the double-checked locking in getInstance see a fully constructed instance.
	 */
	private static volatile DownloadManager instance = null;

	private DownloadManager() {
	}

	public static DownloadManager getInstance() {
		if (instance == null) {
			synchronized (DownloadManager.class) {
				if (instance == null) {
					instance = new DownloadManager();
				}
			}
		}
		return instance;
	}

	public void setVisible(boolean show) {
		if (!isWindowCreated())
			return;
		getWindow().setVisible(show);
		dlgAutoOpened = false;
		// Stopping the timer cancels an auto-close that is already counting down.
		autoCloseTimer.stop();
	}

	public void repaint() {
		if (isWindowCreated()) {
			getWindow().repaint();
		}
	}

	public void evaluateAutoClose() {
		if (!isWindowCreated())
			return;
		if (!getWindow().isVisible()) {
			return;
		}
		// restart resets the delay, so the window closes only after the last job has been idle for
		// the whole timer period.
		if (dlgAutoOpened && getJobsInProgress() == 0)
			autoCloseTimer.restart();
	}

	public AuthCallback getAuther() {
		return SessionManager.getInstance().getAuther();
	}

	public DownloadManagerWindow getWindow() {
		return window;
	}

	protected boolean isWindowCreated() {
		return window != null;
	}

	protected void createWindow() {
		window = new DownloadManagerWindow(this);
		window.setLocationRelativeTo(null);
		// The auto-hide timer is built for this window, which is why it exists only once the
		// window does.
		autoCloseTimer = SwingUtil.makeAutoHideTimer(600, window);
	}

	public int getTotalJobCount() {
		return jobs.size();
	}

	public DownloadJob getJob(int idx) {
		return jobs.get(idx);
	}

	public List<DownloadJob> getIncompleteJobs() {
		List<DownloadJob> ret = new ArrayList<>();
		for (DownloadJob job : jobs) {
			if (!job.isComplete()) {
				ret.add(job);
			}
		}
		return ret;
	}

	/**
	 * Submits the job without blocking.
	 */
	public void submitJob(DownloadJob job) {
		submitJob(job, false);
	}

	/**
	 * The manager is set and the count raised before execute, so done cannot run first and
	 * decrement a count that was never raised.
	 */
	public boolean submitJob(DownloadJob job, boolean blocking) {
		job.setDownloadManager(this);
		incrementJobsInProgress(1);
		job.execute();
		if (job.isSignificant()) {
			jobs.add(job);
			if (!ApplicationInfo.isHeadless()) {
				if (!isWindowCreated()) {
					createWindow();
				}

				getWindow().updateDisplay();
				// setVisible clears dlgAutoOpened, so the flag must be set after it.
				setVisible(true);
				dlgAutoOpened = true;
			}
		}
		// When blocking, returns false if the wait is interrupted, the job threw or a file
		// failed with an IOException.
		if (blocking) {
			try {
				// get waits for doInBackground to end, not for done, so the listener may not have
				// been told yet when this returns.
				job.get();
				// A job stopped by SApplication cancellation still returns true if no file had
				// failed before it stopped.
				return job.getFailedFiles().isEmpty();
			} catch (InterruptedException ie) {
				Debug.p("Blocking download interrupted", ie);
				return false;
			} catch (ExecutionException ee) {
				Debug.p("Error in blocking download", ee);
				return false;
			}
		}
		return true;
	}

	public boolean download(boolean blocking, FJFileRef... files) {
		// No listener, so progress and failures are reported only through the window and the
		// return value.
		return submitJob(new DownloadJob(null, files), blocking);
	}

	public boolean upload(boolean blocking, FJFileRef file) {
		// The only reaction to an upload failure is a notice with the file name and the exception
		// text.
		DownloadListener cb = new DownloadAdapter() {
			public void downloadFailed(DownloadJob job, FJFileRef file,
									   Exception err) {
				SDialogs.notify(REMOTE_SAVE_ERR.withArgs(file.getName(),
						err.toString()));
			}
		};
		DownloadJob job = new DownloadJob(1, UPLOAD_FILE.withArgs(file
				.getName()), Arrays.asList(file), cb, true);
		return submitJob(job, blocking);
	}

	private void progressUpdate(DownloadJob job, int successCount, double percent) {
	}

	private void jobFinished(DownloadJob job) {

		// Called from done on the event thread; dropping the count to zero releases waiters before
		// the auto-close check.
		incrementJobsInProgress(-1);
		evaluateAutoClose();
	}

	public List<DownloadJob> waitForDownloadsToComplete() {
		// Taken before waiting, so the list holds jobs that were unfinished on entry even if they
		// finish while this waits.
		List<DownloadJob> incomplete = getIncompleteJobs();
		try {
			// With no job ever submitted the latch is null, and after the count has returned to
			// zero it is already open, so both cases return at once.
			if (barrier != null)
				barrier.await();
		} catch (InterruptedException e) {
			Debug.p("DownloadManager waitForDownloadsToComplete() interrupted",
					e);
		}
		return incomplete;
	}

	public int getJobsInProgress() {
		synchronized (this) {
			return jobsInProgress;
		}
	}

	/**
	 * E.g. 0 + 1 makes a new latch, 1 - 1 opens it and 2 - 1 touches no latch; a result below zero
	 * is logged and clamped to zero.
	 */
	private void incrementJobsInProgress(int delta) {
		synchronized (this) {
			int running = jobsInProgress + delta;
			if (running < 0) {
				Debug.p("Warning: DownloadManager jobsInProgress deceeded 0");
				running = 0;
			}
			if (running == 0 && jobsInProgress > 0)
				barrier.countDown();
			else if (running > 0 && jobsInProgress == 0)
				barrier = new CountDownLatch(1);
			jobsInProgress = running;
		}
	}
}
