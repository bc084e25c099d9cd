/*
 * Sorts parameter names into kinds by case-insensitive prefix, suffix and substring rules, and
 * collects parameter names from an SElement query tree. The scatter, time, EV and blacklist tests
 * feed isFluorescenceParameter. getFilteredParameterNames combines the scatter and time tests and
 * the Comp- and " :: " naming rules with the names found in the query's gate to decide which names
 * survive.
 */
package com.zaldaza.lib.fcs;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ParameterUtil {
	/**
	 * hasCompNaming tests this prefix case-sensitively, and getFilteredParameterNames cuts off its
	 * length to find the uncompensated name a compensated one replaces.
	 */
	public final static String CompPrefix = "Comp-"; // NON-NLS
	/**
	 * Both arrays are matched as case-insensitive prefixes, so "FSC-A" counts as forward scatter
	 * through "FS", and "SSC-H" counts as side scatter through "SS".
	 */
	public static String [] FSNames = new String [] {"FS", "Forward"};
	public static String [] SSNames = new String [] {"BSC", "SS", "SSC", "OrthSc", "ObtSc", "90D", "Side"};
	static String [] blackList = new String [] {"TRIGGER PULSE WIDTH", "SORT ENABLE BITS", "DROP PHASE", "CLASSIFIER BITS"};
	/**
	 * The rules run in order and any match rejects the name. parm must be non-null, because the
	 * scatter tests call toUpperCase on it before isTime's null check is reached.
	 */
	public static final boolean isFluorescenceParameter (String parm) {
		if (isForwardScatter(parm))
			return false;
		if (isSideScatter(parm))
			return false;
		if (isTime (parm))
			return false;
		if (isElectronicVolume (parm))
			return false;
		if (isInParmBlacklist (parm))
			return false;
		if ("*".equals(parm)) // NON-NLS
			return false;
		// For "*123" the three characters "123" are checked, and the result is false if
		// ParseUtil.isNumber accepts them. A name shorter than four characters, such as "*12",
		// makes substring throw and is counted as fluorescence.
		if (parm.startsWith("*")) { // NON-NLS
			// a "*" followed by a number is not a fluorescence channel
			try {
				String number = parm.substring(1,4);
				if (!ParseUtil.isNumber(number))
					return true;
				return false;
			} catch (IndexOutOfBoundsException e) {
				return true;
			}
		}
		return true;
	}
	public static boolean isForwardScatter(String parm) {
		for (String f: FSNames) {
			if (parm.toUpperCase().startsWith(f.toUpperCase())) {
				return true;
			}
		}
		return false;
	}
	public static boolean isSideScatter(String parm) {
		for (String f: SSNames) {
			if (parm.toUpperCase().startsWith(f.toUpperCase())) {
				return true;
			}
		}
		return false;
	}
	/**
	 * This is a substring test, so any name containing "time" in any case passes; null or empty
	 * gives false.
	 */
	public static boolean isTime (String parm) {
		if (parm == null || parm.length() == 0)
			return false;
		parm = parm.toLowerCase();
		return parm.contains("time");
	}
	public static boolean isElectronicVolume(String parm) {
		return "EV".equalsIgnoreCase(parm); // NON-NLS
	}
	public static boolean isPulseHeight(String parm) {
		return endsInDashChar(parm, 'h');
	}
	public static boolean isPulseWidth(String parm) {
		return endsInDashChar(parm, 'w');
	}
	public static boolean isPulseArea(String parm) {
		return endsInDashChar(parm, 'a');
	}
	/**
	 * Only the first character after the last dash is checked, in either case. "FSC-A" passes for
	 * 'a' and "FL1-Height" passes for 'h'. A name with no dash or ending in a dash fails.
	 */
	public static boolean endsInDashChar (String parm, char test) {
		int dashIndex = parm.lastIndexOf('-');
		if (dashIndex < 0 || dashIndex >= parm.length() - 1) {
			return false;
		}
		char whichChar = parm.charAt(dashIndex + 1);
		return whichChar == test || whichChar == Character.toUpperCase(test);
	}
	/**
	 * The test asks whether a list entry contains the upper-cased name, not the reverse, so
	 * fragments such as "PHASE" or "SORT" are blacklisted too.
	 */
	public static boolean isInParmBlacklist (String parm) {
		parm = parm.toUpperCase();
		for (String listItem: blackList) {
			if (listItem.contains(parm))
				return true;
		}
		return false;
	}

	public static final boolean isScatterParameter(String parm) {
		return isForwardScatter(parm) || isSideScatter(parm);
	}

	/**
	 * Walks FcmlQuery, then DataSet, then Transformations, and returns null rather than an empty
	 * list when any level is missing. Each transformation with a parameter child adds that
	 * parameter's non-empty name, and duplicates are kept.
	 */
	public static List<String> getParameterNames(SElement query) {
		SElement fcmlQuery = query.getChild("FcmlQuery");	// NON-NLS
		if (fcmlQuery == null)
			return null;
		SElement dataSet = fcmlQuery.getChild("DataSet");	// NON-NLS
		if (dataSet == null)
			return null;
		SElement transforms = dataSet.getChild("Transformations");	// NON-NLS
		if (transforms == null)
			return null;
		List<String> names = new ArrayList<String>();
		for (SElement trans: transforms.getChildren()) {
			SElement parm = trans.getChild("data-type:parameter");	// NON-NLS
			if (parm == null)
				continue;
			String parmName = parm.getString("data-type:name"); // NON-NLS
			if (!parmName.isEmpty())
				names.add(parmName);
		}
		return names;
	}

	/**
	 * Unlike getParameterNames, a missing FcmlQuery or Gate gives an empty list, never null.
	 */
	public static List<String> getGateParameters(SElement query) {
		ArrayList<String> list = new ArrayList<String>();
		SElement fcmlQuery = query.getChild("FcmlQuery");	// NON-NLS
		if (fcmlQuery == null)
			return list;
		SElement gate = fcmlQuery.getChild("Gate");	// NON-NLS
		if (gate == null)
			return list;
		findGateDimensionNames(gate, list);
		return list;
	}

	/**
	 * Searches depth-first and does not descend into a dimension element. Names are kept in
	 * first-seen order without duplicates.
	 */
	private static void findGateDimensionNames (SElement gate, List<String> names) {
		if ("data-type:fcs-dimension".equals(gate.getName())) {	// NON-NLS
			String name = gate.getString("data-type:name"); // NON-NLS
			if (!name.isEmpty() && ! names.contains(name))
				names.add(name);
		} else {
			for (SElement child: gate.getChildren())
				findGateDimensionNames(child, names);
		}
	}

	public static boolean hasCompNaming(String parmName) {
		if (StringUtil.isEmpty(parmName))
			return false;
		return parmName.startsWith(CompPrefix);
	}

	public static String stripStainName(final String parmName) {
		String name = parmName;
		// "FL1-A :: CD4" becomes "FL1-A"; a name without the separator, or with it at index 0, is
		// returned unchanged.
		int i = name.indexOf(" :: ");
		if (i > 0)
			name = name.substring(0, i);
		return name;
	}

	public static List<String> getFilteredParameterNames(SElement query, List<String> values) {
		return getFilteredParameterNames(query, values, new ArrayList<String>());
	}

	/**
	 * originalParms receives every value and is then reduced in place by removeAll, so the
	 * caller's list ends up holding the surviving names before stain stripping. Entries already in
	 * it are filtered and returned as well.
	 */
	public static List<String> getFilteredParameterNames(SElement query, List<String> values, List<String> originalParms) {
		Set<String> filters = new HashSet<String>();
		List<String> filteredParms = new ArrayList<String>();
		List<String> gateParms = ParameterUtil.getGateParameters(query);
		List<String> compCheckParms = new ArrayList<String>();
		List<String> compParms = new ArrayList<String>();
		List<String> stainParms = new ArrayList<String>();
		List<String> nonStainParms = new ArrayList<String>();
		List<String> scatterTimeParms = new ArrayList<String>();
		for (String parmName: values) {
			originalParms.add(parmName);
			if (ParameterUtil.hasCompNaming(parmName)) {
				compParms.add(parmName);
			}
			if (parmName.contains(" :: ")) {
				stainParms.add(parmName);
			}
			else {
				nonStainParms.add(parmName);
			}
			// Scatter and time names, and names containing "event" or "length", are always
			// removed.
			if (ParameterUtil.isScatterParameter(parmName) || ParameterUtil.isTime(parmName) || parmName.toLowerCase().contains("event") || parmName.toLowerCase().contains("length")) {
				scatterTimeParms.add(parmName);
			}
		}
		for (String compParm: compParms) {
			// For "Comp-FL1-A" the check name is "FL1-A", which is dropped only if it is also
			// among the values.
			String checkName = compParm.substring(ParameterUtil.CompPrefix.length());
			if (originalParms.contains(checkName))
				compCheckParms.add(checkName);
		}
		// For the values FSC-A, FL1-A and Comp-FL1-A: FSC-A goes as scatter and FL1-A goes through
		// the comp check, so only Comp-FL1-A is returned.
		filters.addAll(gateParms);
		filters.addAll(scatterTimeParms);
		if (!compParms.isEmpty())
			filters.addAll(compCheckParms);
		// Once any name carries " :: ", every name without it is dropped, whatever its kind.
		if (!stainParms.isEmpty())
			filters.addAll(nonStainParms);
		originalParms.removeAll(filters);
		for (String name: originalParms) {
			String parmName = ParameterUtil.stripStainName(name);
			filteredParms.add(parmName);
		}
		return filteredParms;
	}

}
