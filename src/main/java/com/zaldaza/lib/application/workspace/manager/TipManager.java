/*
 * Lazily created single TipManager holding a key-to-tip map; lookup returns the tip stored under a
 * key, or null when there is none. No method here adds tips.
 */
package com.zaldaza.lib.application.workspace.manager;

import com.zaldaza.StringDefs;

import java.util.HashMap;

public class TipManager implements StringDefs {
	// string key, tip
	HashMap<String,String> tipMap = new HashMap<String,String>();
	static TipManager sTipManager = null;
	
	TipManager() {
	}
	
	public static TipManager getTipManager() {
		if (sTipManager==null)
			sTipManager = new TipManager();
		return sTipManager;
	}
	
	public static String lookup(String key) {
		return getTipManager().tipMap.get(key);
	}
}
