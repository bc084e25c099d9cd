package com.zaldaza.layout.editor;

import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.lib.gui.ProgressListener;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.util.FJWorker;
import com.zaldaza.lib.util.SingleThreadBackgroundUpdater;

/**
 * Runs iterative evaluation of editor in background thread.
 *
 */
public class EditorEvaluator {
	private Editor editor;
	/**
	 * Stays set across refreshes until a run finishes without being cancelled, so a request to
	 * adjust is never lost when a later run supersedes the first.
	 */
	private boolean adjustActionMgr = false;
	private Updater updater = new Updater();

	public EditorEvaluator(Editor e) {
		editor = e;
	}

	/**
	 * Update all templates, without a specific iteration.
	 *
	 */
	public void refresh() {
		refresh(null, false);
	}

	/**
	 * Update all specified templates for the specified iteration.
	 *
	 * @param index
	 *            is the Iteration index specified. Can be null.
	 * @param shouldAdjust
	 *            should editor action manager be adjusted after the update
	 */
	public void refresh(Iteration index, boolean shouldAdjust) {
		// Each request gets a new worker; the single-thread updater decides which queued workers
		// actually run.
		EditorEvalThread th = new EditorEvalThread(index);
		if (shouldAdjust)
			adjustActionMgr = true;
		updater.update(th);
	}

	/**
	 * stop current processing, clears update requests
	 */
	public void stop() {
		updater.stop();
	}

	/**
	 * Background processing thread for editor
	 *
	 */
	public class EditorEvalThread extends FJWorker {
		private boolean fCancelled = false;
		private Iteration iter;

		public EditorEvalThread(Iteration iter) {
			this.iter = iter;
		}

		@Override
		protected Object doInBackground() throws Exception {
			// Reset at the start so a cancel from an earlier run does not stop this one.
			fCancelled = false;
			editor.evaluate(iter, handler);
			return null;
		}

		private ProgressListener handler = new ProgressListener() {
			/**
			 * @see ProgressListener#progressUpdate(int) Needs to return in a reasonable amount of time to allow
			 *      dispatch thread to continue quickly
			 */
			@Override
			public void progressUpdate(int percentDone) {
				// A progress value above 100 is treated as a request to cancel, not as progress.
				if (percentDone > 100)
					fCancelled = true;
			}

			@Override
			public boolean isCancelled() {
				return fCancelled || EditorEvalThread.this.isCancelled();
			}
		};

	}

	/**
	 *
	 * Updater that adjusts the action manager, if requested, after the evaluations complete.
	 *
	 */
	public class Updater extends SingleThreadBackgroundUpdater<EditorEvalThread> {
		@Override
		protected void handleFinish(EditorEvalThread evalThread) {
			// Only an uncancelled run clears the flag; after a cancelled run it stays set for the
			// next one.
			if (adjustActionMgr && !evalThread.isCancelled()) {
				// editor action mgr should be adjusted after refresh (if
				// requested) is complete
				FJActionManager mgr = editor.getActionManager();
				if (mgr != null)
					mgr.adjust();
				adjustActionMgr = false;
			}
		}
	}

}
