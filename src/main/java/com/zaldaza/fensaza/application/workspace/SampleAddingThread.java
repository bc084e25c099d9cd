/*
 * Loads a list of sample files into a workspace on a background worker. The constructors turn a
 * file selection into file references and use their recursive size as the progress total. The
 * worker checks that preferences allow adding, adds the files to the current group, closes the
 * undo edit, notifies the user when nothing loaded, and schedules finishAdd on the Swing event
 * thread; done then calls the optional callback.
 */
package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.fensaza.application.workspace.manager.WSSampleMgr;
import com.zaldaza.fensaza.core.DemoModeException;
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

/**
 * Load samples in the background, given a list of files.
 *
 */
public class SampleAddingThread extends FJWorker {

	public static ErrorKey err1 = new ErrorKey("ws.sample.addingthread.err1");
	private static ErrorKey err2 = new ErrorKey("ws.sample.addingthread.err2");
    private static ErrorKey errAuth = new ErrorKey("ws.sample.auth.err");
	private static DictKey NOTIFY = new DictKey("ws.sample.addingthread.notify");
	private static String html = "http://support.example/errors/errors.html";
	private final Workspace fWorkspace;
	private List<FJFileRef> fFileList;
    private SamplesLoadedCallback fCallback;

	public SampleAddingThread(Workspace w, FileList selectedFiles, SamplesLoadedCallback callback) {
		this(w, selectedFiles.toFileRefList(), callback);
	}

	/**
	 * The file list is assigned after delegation because this(...) must be the first statement.
	 */
	public SampleAddingThread(Workspace w, List<FJFileRef> files, SamplesLoadedCallback callback) {
		this(w, FileUtil.sizeRecursive(files, false), callback);
		fFileList = files;
	}

	private SampleAddingThread(Workspace workspace, int numSamples, SamplesLoadedCallback callback) {
		super(FJWorkerCommand.SAMPLEADD, workspace.getViewMgr().getWorkspaceFrame(), numSamples);
		fCallback = callback;
		fWorkspace = workspace;
	}

	@Override
	public Void doInBackground() {
		try {
			if (fWorkspace.getPrefs().canAddSamples()) {
				int sampleCount = 0;
				WSSampleMgr sampleMgr = fWorkspace.getSampleMgr();
				Group group = fWorkspace.getGroupMgr().getCurrentGroup();
				sampleMgr.resetFirstGroup();
				// Without a file list nothing is added and finishAdd is not scheduled.
				if (null == fFileList) {
					return null;
				}
				sampleCount = sampleMgr.addFileList(fFileList, this, group);
				fWorkspace.getUndoMgr().endCurrentEdit();
				// only the important loading errors are reported
				SDialogs.clearLastPrompt();
				FCSUtil fcsUtil = fWorkspace.getSampleMgr().getFCSUtil();
				// A notice appears only when no sample loaded; the checks run in order and the
				// first matching error picks the message.
				if (sampleCount == 0) {
					ErrorKey msg = null;
					if (fcsUtil.containsError(300)) {
						msg = err1;
					} else if (fcsUtil.containsError(213)){
                        msg=errAuth;
                    } else if (fcsUtil.hasFileLoadingError()) {
						msg = err2;
					}

					if (msg != null) {
						SDialogs.notify(msg, NOTIFY, html);
					}
				}
				SDialogs.clearLastPrompt();
				// finishAdd is queued on the Swing event thread because this method runs on a
				// worker thread.
				javax.swing.SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						fWorkspace.finishAdd();
					}
				});

			} else {
				SDialogs.authFail();
			}
		} catch (DemoModeException dme) {
			SDialogs.notify(new ErrorKey("ws.sample.addingthread.err4"));
		} catch (Exception e) {
			Debug.p("sampleaddingthread error missing groups in GTT  ", e);
		}
		return null;
	}
    protected void done() {
        if(fCallback!=null){
            fCallback.samplesLoaded();
        }
    }
    public interface SamplesLoadedCallback {
        void samplesLoaded();
    }
}
