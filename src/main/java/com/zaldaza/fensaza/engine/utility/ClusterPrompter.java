/*
 * Shows a parameter-selection dialog seeded with the stored parameter names and options, then
 * writes the user's choice back into the inherited fParameterNames and fOptions. promptForOptions
 * packs the current selection into a temporary options map under the selectedParameters key.
 * getParameterList reads that key to preselect rows and, in clustering mode, writes the chosen
 * count back under "cluster".
 */
package com.zaldaza.fensaza.engine.utility;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.ClusterParameterSelectPanel;
import com.zaldaza.lib.dialogs.ListSelectDialog;
import com.zaldaza.lib.dialogs.ParameterSelectPanel;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClusterPrompter extends ParameterOptionHolder {
	/**
	 * Key, not value, under which the encoded previous selection travels through the temporary
	 * map; it is removed before the map is stored.
	 */
	protected static String selectedParameters = "selectedParameters";
	
	public ClusterPrompter(SElement xml) {
		super(xml);
	}
	
	public boolean promptForOptions(Component parent, List<String> clusterParameterUsages, boolean isClustering) {
		// convert to map
		// copy list and selected items
		Map<String, String> newOptions = new HashMap<>();
		String copy = StringUtil.encodeStringArray(fParameterNames);
		newOptions.put(selectedParameters, copy);
		newOptions.putAll(fOptions);
		// k stays 0 when no "cluster" option existed, so after "3" is defaulted a confirmed dialog
		// reports a change, because 3 differs from 0.
		int k = 0;
		if (newOptions.get("cluster") == null) {
			newOptions.put("cluster", "3");
		} else {
			k = Integer.parseInt(newOptions.get("cluster"));
		}

		List<String> returnList = getParameterList(parent, clusterParameterUsages, isClustering, newOptions);
		// Removed so the temporary selection key is not copied into fOptions below.
		newOptions.remove(selectedParameters);
		// An empty result counts as cancel and leaves stored names and options untouched.
		if (returnList.isEmpty()) {
			// cancelled.
			return false;
		} else {
			fParameterNames.clear();
			for (String uuid : returnList) {
				fParameterNames.add(uuid);
			}
			fOptions.clear();
			for (String key : newOptions.keySet()) {
				fOptions.put(key, newOptions.get(key));
			}
			// Comparing the encoded strings catches a change in order as well as in membership.
			return !copy.equals(StringUtil.encodeStringArray(fParameterNames)) |
					k != Integer.parseInt(newOptions.get("cluster"));
		}
	}
	
	protected List<String> convertIdsToString(List<ParameterID> params) {
		List<String> memo = new ArrayList<>();
		for (ParameterID p : params) {
			memo.add(p.getName());
		}
		return memo;
	}
	
	protected List<ParameterID> convertStringsToIDs(List<String> usages) {
		List<ParameterID> memo = new ArrayList<>();
		for (String s : usages) {
			memo.add(new ParameterID(s));
		}
		return memo;
	}
	
	protected List<String> getParameterList(Component parent, List<String> clusterParameterUsages, boolean isClustering, Map<String, String> newOptions) {
		// Without a display no dialog is shown, and every offered usage is returned as the
		// selection.
		if (ApplicationInfo.isHeadless()) {
			return clusterParameterUsages;
		}

		String nStr = newOptions.get("cluster");
		int n = nStr == null ? 0 : ParseUtil.getInteger(nStr, -1);
		
		List<ParameterID> inputs = convertStringsToIDs(clusterParameterUsages);
		ParameterSelectPanel panel = isClustering ? new ClusterParameterSelectPanel(inputs, n) : makeParamSelectPanel(inputs);
		
		String prevSelected = newOptions.get(selectedParameters);
		if (prevSelected != null) {
			List<String> prevList = StringUtil.decodeStringArray(prevSelected);
			List<ParameterID> prevSel = new ArrayList<>();
			for (String paramName : prevList) {
				prevSel.add(new ParameterID(paramName));
			}
			
			// Clearing first makes the previous selection replace, rather than add to, whatever
			// the table starts with.
			panel.getTable().clearSelection();
			panel.getTable().setSelectedItems(prevSel);

		}		

		ListSelectDialog dialog = panel.asDialog(parent, null);
		dialog.setVisible(true);
		// Only the cluster panel reports a count, so the other path leaves "cluster" as it was.
		if (isClustering) {
			n = ((ClusterParameterSelectPanel) panel).getNumberOfClusters();
			newOptions.put("cluster", "" + n);
		}

		return convertIdsToString(dialog.getSelectedItems());
	}
	
	
	@SuppressWarnings("static-method")
	protected ParameterSelectPanel makeParamSelectPanel(List<ParameterID> inputs) {
		return new ParameterSelectPanel(inputs);
	}
}
