/*
 * Runs in the background to reconnect workspace samples with FCS files, given a map from local
 * file URI strings to Envoy files. Each key is handed to the finder, whose per-record callback
 * matches records against the still-unmatched samples and assigns each matched sample an Envoy
 * file reference that carries the local path. Scanning stops once all samples are matched or the
 * worker is cancelled. When the work is done, the worker reports the match count, may create the
 * workspace Envoy plugin from the recorded path pairs, and refreshes the view.
 */
package com.zaldaza.fensaza.application.workspace;

import com.fensaza.envoyintegration.EnvoyException;
import com.fensaza.envoyintegration.EnvoyFile;
import com.fensaza.envoyintegration.EnvoyUtil;
import com.zaldaza.fensaza.application.fcsscan.FCSFileByFileProcessor;
import com.zaldaza.fensaza.application.fcsscan.FCSFileInMemoryProcessor;
import com.zaldaza.fensaza.application.fcsscan.FCSFinder;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.EnvoyFileRef;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.util.FJWorker;
import com.zaldaza.lib.util.FJWorkerCommand;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class SampleBDRCFindingThread extends FJWorker {

	private static final FormatKey SAMPLES_RECONNECTED = new FormatKey("ws.dialog.action.samplesreconnected");
	
	private Workspace ws;
	private Collection<Sample> samples;
	private FCSFinder finder;
	private Map<String, EnvoyFile> files;
	/**
	 * This map is filled only on successful matches and keeps insertion order; done() builds the
	 * plugin element from it.
	 */
	private Map<String, String> localToEnvoyMap = new LinkedHashMap<String, String>();
	
	private int foundSamples = 0;

	private boolean explicit = false;
	
	public SampleBDRCFindingThread(Workspace ws, Collection<Sample> samples, FCSFinder finder, boolean explicit, Map<String, EnvoyFile> files) {
		// The progress total is the sample count, and each match moves progress forward by one.
		super(FJWorkerCommand.SAMPLEFIND, ws.getViewMgr().getWorkspaceFrame(), samples.size());
		this.ws = ws;
		this.samples = samples;
		this.finder = finder;
		this.files = files;
		this.explicit = explicit;
	}
	
	@Override
	protected Object doInBackground() throws Exception {
		FCSFileByFileProcessor fbp = new FCSFileByFileProcessor(finder, new FCSFileByFileProcessor.FCSFileRecordProcessor() {
			@Override
			public void processRecord(FCSFileInMemoryProcessor.FCSFileRecord record) {
				Debug.p("Checking FCS file for workspace match: " + record.getFullPath());
				
				for(Sample sample : samples) {
					if(record.matches(sample)) {
						// Removing the sample lets it match at most one file; the break right
						// after means the loop never resumes over the changed collection.
						samples.remove(sample);

						String localPath = record.getURI().toString();
						
						// The keys of files are the same local URI strings passed to the finder
						// below, so the record's URI looks up its Envoy file.
						EnvoyFile f = files.get(localPath);
						try {
							URI uri = new URI(EnvoyUtil.getInstance().createEnvoyFileRefFromFile(f));
							EnvoyFileRef fileRef = new EnvoyFileRef(uri);
							fileRef.setLocalFilepath(localPath);
							sample.assignFile(fileRef);
							
							foundSamples++;
							setAbsoluteProgress(foundSamples);
							
							localToEnvoyMap.put(localPath, uri.toString());
							
							// Stops the scan once nothing is left to match.
							if(samples.isEmpty()) {
								finder.cancel();
							}
						} catch (URISyntaxException e) {
							e.printStackTrace();
						}
						
						break;
					}
				}
				
				if(isCancelled()) {
					finder.cancel();
				}
			}
			
		});
		
		finder.addFCSFileProcessor(fbp);
		
		for(String envoyURIString : files.keySet()) {
			finder.processFileOrDirectory(new File(new URI(envoyURIString)));
		}
		
		return null;
	}
	
	protected void done() {
		if (explicit) {
			SDialogs.clearLastPrompt();
			SDialogs.notifyInfo(SAMPLES_RECONNECTED.format(foundSamples),ws.getWindow());
		}

		// A plugin is created only when the workspace has none, so the pairs found here are not
		// added to an existing plugin.
		if(ws.getFJEnvoyPlugin() == null) {
			try {
				SElement elem = EnvoyUtil.getInstance().createPluginElement(null, localToEnvoyMap);
				EnvoyUtil.getInstance().addFJEnvoyPlugin(elem, ws);
			} catch (EnvoyException e) {
				e.printStackTrace();
			}
		}
		
		ws.getViewMgr().inval();
	}

}
