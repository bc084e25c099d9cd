/*
 * Loads a list of file references into the workspace's current group on a background worker, using
 * the recursive size of the list as the progress total. Work stops early if the workspace
 * preferences forbid adding samples. Otherwise the sample manager adds the files, the current undo
 * edit is closed, and, if nothing was added, a notice shows one error key chosen from the errors
 * the FCS utility recorded. Finishing the add is handed to the Swing event thread, and done()
 * notifies the optional callback.
 */
package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.fensaza.application.workspace.manager.WSSampleMgr;
import com.zaldaza.fensaza.core.FCSUtil;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FileList;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.util.FJWorker;
import com.zaldaza.lib.util.FJWorkerCommand;

import java.util.List;

import javax.swing.SwingUtilities;

public class SampleAddingThread extends FJWorker {

	public static interface SamplesLoadedCallback {
		public void samplesLoaded();
	}

	public static ErrorKey err1 = new ErrorKey("ws.sample.addingthread.err1");
	private static ErrorKey err2 = new ErrorKey("ws.sample.addingthread.err2");
	private static ErrorKey errAuth = new ErrorKey("ws.sample.auth.err");
	private static DictKey NOTIFY = new DictKey("ws.sample.addingthread.notify");
	private static String html = "http://www.help.example/errors/errors.html";

	private List<FJFileRef> fFileList;
	private SamplesLoadedCallback fCallback;
	private final Workspace fWorkspace;

	public SampleAddingThread(final Workspace ws, FileList fileList, final SamplesLoadedCallback callback) {
		this(ws, fileList.toFileRefList(), callback);
	}

	public SampleAddingThread(final Workspace ws, final List<FJFileRef> list,
			final SamplesLoadedCallback callback) {
		// The progress total is computed from the list before the field is assigned, because
		// this() must come first; the list is stored only afterward.
		this(ws, FileUtil.sizeRecursive(list, false), callback);
		fFileList = list;
	}

	private SampleAddingThread(final Workspace ws, final int size, final SamplesLoadedCallback callback) {
		super(FJWorkerCommand.SAMPLEADD, ws.getViewMgr().getWorkspaceFrame(), size);
		fCallback = callback;
		fWorkspace = ws;
	}

	@Override
	public Void doInBackground() {
		try {

			// block adding samples
			if (!fWorkspace.getPrefs().canAddSamples()) {
				SDialogs.authFail();
				return null;

			}

			int add = 0;
			WSSampleMgr sMgr = fWorkspace.getSampleMgr();
			Group group = fWorkspace.getGroupMgr().getCurrentGroup();
			// The first-group reset runs even when the list is null and the method returns right
			// after it.
			sMgr.resetFirstGroup();
			if (fFileList == null) {
				return null;
			}
			add = sMgr.addFileList(fFileList, this, group);

			fWorkspace.getUndoMgr().endCurrentEdit();
			SDialogs.clearLastPrompt();

			FCSUtil fcsUtil = fWorkspace.getSampleMgr().getFCSUtil();
			// Keys are tried in a fixed order, so when several errors are recorded only the first
			// match is shown; if none applies, no notice appears.
			if (add == 0) {
				ErrorKey key = null;
				if (fcsUtil.containsError(300)) {
					key = err1;
				} else if (fcsUtil.containsError(213)) {
					key = errAuth;
				} else if (fcsUtil.hasFileLoadingError()) {
					key = err2;
				}

				if (key != null) {
					SDialogs.notify(key, NOTIFY, html);
				}
			}

			SDialogs.clearLastPrompt();

			// Work needs to be outside of worker thread. Use Runnable.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					fWorkspace.finishAdd();
				}
			});
		} catch (Exception e) {
			Debug.p("sampleaddingthread error missing groups in GTT  ", e);
		}
		return null;
	}

	protected void done() {
		if (fCallback != null) {
			fCallback.samplesLoaded();
		}
	}
}
