/*
 * Provides one shared engine listener that counts how often a data file is loaded from disk again
 * after its first load. Once the count passes a threshold taken from preferences, it shows a
 * notice once. A query is counted only if it missed the cache, returned an FCML response whose
 * QueryInfo reports loaded file data, and named a DataSet with a uri and no row limit. clear
 * resets the count only, leaving the seen files and the warned flag as they are.
 */
package com.zaldaza.fensaza.application.engine;

import com.zaldaza.fensaza.engine.EngineListener;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.xml.SElement;

import java.util.HashSet;
import java.util.Set;

public class EngineCacheListener implements EngineListener {
	

	private Set<String> fFilesLoaded = new HashSet<String>();
	private int fNumTimesAFileReloaded = 0;
	private int fReloadThreshold = 3;
	private boolean fHasBeenWarned = false;
	private static final FormatKey CACHE_MSG = new FormatKey("prefs.diagnostics.watchcachemsg");
	private static EngineCacheListener gInstance;
	
	public static boolean exists() {
		return gInstance != null;
	}
	
	public static EngineCacheListener getInstance() {
		if(gInstance == null) gInstance = new EngineCacheListener();
		return gInstance;
	}
	
	public int getNumTimesAFileReloaded() { return fNumTimesAFileReloaded; }
	
	public void clear() { fNumTimesAFileReloaded = 0; }
	
	private EngineCacheListener() {
		// The preference replaces the default of 3; the cast expects the preference to hold an
		// Integer.
		fReloadThreshold = (Integer) FJPrefs.getPrefs().get((BaseDescriptor) FJPrefsFJML.Diagnostics.reloadWarningThreshold);
	}
	
	public void executedEngineRequest(String api, String info, long time) { /* no work */ }
	
	public void executedEngineRequest(Query query) {
		if(query.wasFoundInCache()) return;
		SElement elem = query.getResponseElement();
		if(elem == null || !"FCML".equals(elem.getName())) return;
		SElement info = elem.getChild("QueryInfo");
		if(info == null) return;
		if(info.getInt("fileDataLoaded") > 0) {
			SElement req = query.getRequest();
			SElement child = req.getChild("FcmlQuery");
			SElement ds = child == null ? null : child.getChild("DataSet");
			String uri = ds == null ? "" : ds.getString("uri");
			// not much we can do if there isn't a native file uri
			if(uri.isEmpty()) return;
			// doesn't matter if we had row filter because we didn't have all data
			if(ds.getInt("numRowsToRead") > 0) return;
			// A uri's first load is only recorded; each later load adds one. With a threshold of
			// 3, the fourth reload shows the notice, and it is never shown again.
			if(fFilesLoaded.contains(uri)) {
				fNumTimesAFileReloaded++;
				if(!fHasBeenWarned && fNumTimesAFileReloaded > fReloadThreshold) {
					fHasBeenWarned = true;
					SDialogs.notifyOnEDT(StringUtil.format(CACHE_MSG, fReloadThreshold));
				}
			}
			fFilesLoaded.add(uri);
		}
	}

}
