/*
 * Shows a parameter selection dialog, optionally with a cluster count, and stores the outcome in
 * the inherited fParameterNames list and fOptions map. promptForOptions packs the current
 * selection and options into a working map. getParameterList then shows the dialog, or in headless
 * mode returns every offered parameter, and writes any chosen cluster count back into that map.
 * promptForOptions replaces the stored names and options only when at least one parameter comes
 * back, and the two convert methods translate between names and ParameterID objects for the
 * dialog.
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

/**
 * Does some GUI stuff to prompt the user for parameters to cluster on as well
 * as the number of clusters.
 * 
 */

public class ClusterPrompter extends ParameterOptionHolder {

	/**
	 * Key under which the encoded current selection travels in the working map; it is removed
	 * again before the map is copied into fOptions.
	 */
	protected static String selectedParameters = "selectedParameters";

	public ClusterPrompter(SElement algorithmElement) {
		super(algorithmElement);
	}

	/**
	 * Returns true if options changed
	 * 
	 * @param allParamsList
	 *            List<String>
	 * @param showClusters
	 *            boolean
	 * @return boolean
	 */
	public boolean promptForOptions(Component comp,
			List<String> allParamsList, boolean showClusters) {

		// prompt for options here.

		Map<String, String> argValues = new HashMap<String, String>();
		// Encoded before the dialog runs so it can be compared with the new selection at the end.
		String selected = StringUtil.encodeStringArray(fParameterNames);
		int clusterCount = 0;

		argValues.put(selectedParameters, selected);
		argValues.putAll(fOptions);

		// With no stored count the dialog starts at 3 while clusterCount stays 0, so accepting 3
		// still reports a change.
		if (argValues.get("cluster") == null) {
			argValues.put("cluster", "" + 3);
		} else {
			clusterCount = Integer.parseInt(argValues.get("cluster"));
		}

		List<String> pList = getParameterList(comp, allParamsList, showClusters,
				argValues);

		argValues.remove(selectedParameters);

		// An empty selection leaves the stored names and options untouched and reports no change.
		if (pList.isEmpty())
			return false;

		fParameterNames.clear();

		for (String pName : pList) {
			fParameterNames.add(pName);
		}

		fOptions.clear();

		for (String s : argValues.keySet()) {
			fOptions.put(s, argValues.get(s));
		}

		// A change is a different encoded selection or a different cluster count.
		boolean changed = !selected.equals(StringUtil.encodeStringArray(fParameterNames));

		changed |= clusterCount != Integer.parseInt(argValues.get("cluster"));

		return changed;
	}

	protected List<String> convertIdsToString(List<ParameterID> ids) {
		List<String> pStrings = new ArrayList<String>();

		for (ParameterID id : ids) {
			pStrings.add(id.getName());
		}

		return pStrings;
	}

	protected List<ParameterID> convertStringsToIDs(List<String> pStrings) {
		List<ParameterID> ids = new ArrayList<ParameterID>();

		for (String s : pStrings) {
			ids.add(new ParameterID(s));
		}

		return ids;
	}

	protected List<String> getParameterList(Component comp,
			List<String> pList, boolean showClusterNum,
			Map<String, String> argValues) {
		
		// Headless runs skip the dialog and select every offered parameter, leaving the cluster
		// value in argValues as it was.
		if (ApplicationInfo.isHeadless())
			return pList;
		
		String cluster = argValues.get("cluster");
		// A missing count becomes 0, and an unparsable one falls back to -1, before it reaches the
		// panel.
		int numClusters = cluster == null ? 0 : ParseUtil.getInteger(cluster, -1);

		List<ParameterID> pids = convertStringsToIDs(pList);

		ParameterSelectPanel o = showClusterNum ? new ClusterParameterSelectPanel(
				pids, numClusters) : makeParamSelectPanel(pids);

		// Preselects the previously chosen parameters, matched by name through newly built
		// ParameterID objects.
		String selected = argValues.get(selectedParameters);
		if (selected != null) {
			List<String> pNames = StringUtil.decodeStringArray(selected);
			List<ParameterID> ids = new ArrayList<ParameterID>();

			for (String s : pNames) {
				ids.add(new ParameterID(s));
			}

			o.getTable().clearSelection();
			o.getTable().setSelectedItems(ids);
		}

		ListSelectDialog<ParameterID> dlg = o.asDialog(comp, null);

		dlg.setVisible(true);

		// Only the cluster panel carries a count, and the cast relies on the same flag that chose
		// that panel.
		if (showClusterNum) {
			int numberOfClusters = ((ClusterParameterSelectPanel) o)
					.getNumberOfClusters();
			argValues.put("cluster", "" + numberOfClusters);
		}

		return convertIdsToString(dlg.getSelectedItems());
	}

	/**
	 * Subclasses can override this to supply a different panel when no cluster count is shown.
	 */
	protected ParameterSelectPanel makeParamSelectPanel(List<ParameterID> pids) {
		return new ParameterSelectPanel(pids);
	}
}
