/*
 * Searches local directories in the background for FCS files that match a workspace's unlinked
 * samples, and links each match to its sample. doInBackground registers a per-record callback on
 * the finder, then scans each local directory. The callback and the scan loop share the samples
 * collection, which shrinks as matches are found, and the foundSamples count, which drives
 * progress. The finder is cancelled once every sample is matched or the worker is cancelled.
 * done() then reports the count when the search was explicit and refreshes the view.
 */
package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.fensaza.application.fcsscan.FCSFileByFileProcessor;
import com.zaldaza.fensaza.application.fcsscan.FCSFileInMemoryProcessor;
import com.zaldaza.fensaza.application.fcsscan.FCSFinder;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.file.uri.UriManager;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.util.FJWorker;
import com.zaldaza.lib.util.FJWorkerCommand;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Background FCS samples find operation
 */

public class SampleFindingThread extends FJWorker {

	private static final FormatKey SAMPLES_RECONNECTED = new FormatKey("ws.dialog.action.samplesreconnected");
	private Workspace ws;
	private Collection<Sample> samples;
	private FCSFinder finder;
	private List<FJFileRef> directories;
	private int foundSamples = 0;
	/**
	 * When true, done() shows the reconnection count and may remember the searched directory.
	 */
	private boolean explicit = false;

	public SampleFindingThread(Workspace workspace, Collection<Sample> samples, FCSFinder finder,
			boolean explicit, FJFileRef... directories) {
		this(workspace, samples, finder, explicit, Arrays.asList(directories));
	}

	public SampleFindingThread(Workspace ws, Collection<Sample> samples, FCSFinder finder,
							   boolean explicit, List<FJFileRef> directories) {
		// The third argument is the sample count taken before any matched sample is removed, so it
		// stays the full total that setAbsoluteProgress counts up towards.
		super(FJWorkerCommand.SAMPLEFIND, ws.getViewMgr().getWorkspaceFrame(), samples.size());
		this.ws = ws;
		this.samples = samples;
		this.finder = finder;
		this.directories = directories;
		this.explicit = explicit;
	}

	@Override
	protected Object doInBackground() throws Exception {
		// Register a processor that matches each found FCS file against the missing samples:
		FCSFileByFileProcessor candidateProcessor =
				new FCSFileByFileProcessor(this.finder,
						new FCSFileByFileProcessor.FCSFileRecordProcessor() {
							@Override
							public void processRecord(FCSFileInMemoryProcessor.FCSFileRecord r) {
								Debug.p("Checking FCS file for workspace match: " + r.getFullPath());
								for (Sample sample : samples) {
									// Each record links to at most one sample: the first one it
									// matches is removed from the pending collection so later
									// records cannot claim it, then the loop breaks.
									if (r.matches(sample)) {
										samples.remove(sample);
										FJFileRef fileRef;
										try {
											// The record's URI is turned into a file reference
											// using the URI cache directory; on failure the error
											// is logged and the next sample is tried.
											fileRef = FJFileRefFactory.make(r.getURI(), UriManager.getCacheDir());
										} catch (IOException e) {
											Debug.p(e);
											continue;
										}
										sample.assignFile(fileRef);
										foundSamples++;
										setAbsoluteProgress(foundSamples);
										if (samples.isEmpty())
											finder.cancel();
										break;
									}
								}
								// Cancelling the finder from inside the callback is how a worker
								// cancellation stops an in-progress directory scan.
								if (isCancelled())
									finder.cancel();
							}
						});
		finder.addFCSFileProcessor(candidateProcessor);

		// Start the scan:
		for (FJFileRef directory : directories) {
			if (samples.isEmpty())
				break;
			// Only local file references are scanned; any other kind is skipped.
			if (!(directory instanceof LocalFile))
				continue;
			File d = ((LocalFile) directory).getLocalFile();
			finder.processFileOrDirectory(d);
		}
		return null;
	}

	protected void done() {
		if (explicit) {
			SDialogs.clearLastPrompt();
			SDialogs.notifyInfo(SAMPLES_RECONNECTED.format( foundSamples), ws.getWindow());
			// The path is saved for later searches only when something was found and the search
			// covered exactly one directory.
			if (foundSamples > 0 && directories.size() == 1)
				ws.getPrefs().addFCSPath(directories.get(0).toURI());
		}
		ws.getViewMgr().inval();
	}
}
