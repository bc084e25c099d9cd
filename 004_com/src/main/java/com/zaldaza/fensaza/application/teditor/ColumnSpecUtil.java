/*
 * Builds column header text by replacing quoted placeholder keys in a template's auto column name
 * with values taken from a ColumnSpec. A lazily filled static map pairs each quoted key with its
 * plain label. The combo box is filled with those same labels, and getKey turns a chosen label
 * back into its key. The template overload decodes the stored name and hands it to the string
 * overload. A separate helper wraps an auto name in right-aligned italic HTML.
 */
package com.zaldaza.fensaza.application.teditor;

import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.gui.swing.FJComboBox;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

public class ColumnSpecUtil {

	public static final String LAST_POP = "Last Population Name";
	public static final String LAST_POP_KEY = "'" + LAST_POP + "'";
	public static final String FULL_PATH = "Complete Gating Path";
	public static final String FULL_PATH_KEY = "'" + FULL_PATH + "'";
	public static final String STAT = "Statistic";
	public static final String STAT_KEY = "'" + STAT + "'";
	public static final String PARM_NAME = "Parameter Name";
	public static final String PARM_NAME_KEY = "'" + PARM_NAME + "'";
	public static final String PARM_STAIN = "Parameter Stain";
	public static final String PARM_STAIN_KEY = "'" + PARM_STAIN + "'";
	/**
	 * Each key is its label wrapped in single quotes, for example 'Statistic' maps to Statistic;
	 * it is filled only through getDescriptorMap.
	 */
	private final static Map<String, String> descriptorMap = new HashMap<String, String>();

	public static String getKey(String value) {
		if (value == null) {
			return null;
		}

		// This is a reverse lookup by label, so "Statistic" gives "'Statistic'", while an unknown
		// label gives null.
		for (String key : getDescriptorMap().keySet()) {
			if (value.equals(ColumnSpecUtil.descriptorMap.get(key))) {
				return key;
			}
		}

		return null;
	}

	public static String getHeaderStrForColumn(TableTemplate template, ColumnSpec colSpec) {
		// With no auto name set, the spec's own header string is used unchanged.
		if (template.getAutoColumnName() == null || template.getAutoColumnName().isEmpty()) {
			return colSpec.getHeaderStr();
		}

		// column name
		String colName = UriUtil.decode(template.getAutoColumnName());

		return getHeaderStrForColumn(colName, colSpec);
	}

	/*
	 * Replace keys in template name with values for specific column spec.
	 */
	public static String getHeaderStrForColumn(String colName, ColumnSpec colSpec) {
		// The replacement is reset for each key. A key whose branch sets nothing is replaced
		// with "".
		String replacement = "";
		// Keys are visited in HashMap order, and replace swaps every occurrence of a key at once.
		for (String key : getDescriptorMap().keySet()) {
			if (colName.contains(key)) {
				replacement = "";
				if (LAST_POP_KEY.equals(key)) {
					List<String> pathList = StringUtil.stringToPath(colSpec.getAnalysisPath());
					if (pathList != null && !pathList.isEmpty()) {
						// The last path element is the population name, so a path list ending in
						// "Singlets" gives "Singlets".
						replacement = pathList.get(pathList.size() - 1);
					}
				} else if (FULL_PATH_KEY.equals(key)) {
					replacement = colSpec.getAnalysisPath();

				} else if (STAT_KEY.equals(key)) {
					String stName = colSpec.getStatisticName().getPresentationString();
					replacement = stName;

					// Frequency columns with an ancestor append it after the statistic name, and
					// percentile columns put the percentile value before it.
					if (colSpec.isFrequency() && (colSpec.getAncestor() != null) && !colSpec.getAncestor().isEmpty()) {
						replacement = stName + " " + colSpec.getAncestor();
					} else if (colSpec.isPercentile()) {
						replacement = colSpec.getStatistic().getPercentile() + " " + stName;
					}

				} else if (PARM_NAME_KEY.equals(key)) {
					replacement = colSpec.getParameterName();

				} else if (PARM_STAIN_KEY.equals(key)) {
					// For frequency columns the stain key is replaced with "".
					if (!colSpec.isFrequency()) {
						String parmStain = colSpec.getString("stain");
						if (parmStain.isEmpty()) {
							// fall back - extract from the parameter name
							parmStain = colSpec.getString("name");
							int idx = parmStain.lastIndexOf(" : ");
							// For example, "FL1-A : CD4" has idx 5, so the stain becomes "CD4"; a
							// name starting with " : " is kept whole.
							if (idx > 0) {
								parmStain = parmStain.substring(idx + 3,
										parmStain.length());
							}
						}
						replacement = parmStain;
					}
				}

				// The key and the replacement are both used literally here.
				colName = colName.replace(key, replacement);
			}
		}

		return colName;
	}

	private static Map<String, String> getDescriptorMap() {
		// The map is filled only while it is empty, which happens on its first use.
		if (descriptorMap.isEmpty()) {// only lazy create once

			descriptorMap.put(LAST_POP_KEY, LAST_POP);
			descriptorMap.put(FULL_PATH_KEY, FULL_PATH);
			descriptorMap.put(STAT_KEY, STAT);
			descriptorMap.put(PARM_NAME_KEY, PARM_NAME);
			descriptorMap.put(PARM_STAIN_KEY, PARM_STAIN);
		}

		return descriptorMap;
	}

	public static void populateFunctionComboBox(FJComboBox boxToFill) {
		boxToFill.addItem(LAST_POP);
		boxToFill.addItem(FULL_PATH);
		boxToFill.addItem(STAT);
		boxToFill.addItem(PARM_NAME);
		boxToFill.addItem(PARM_STAIN);
	}

	public static String getColumnAutoNameAsHtml(String colAutoName, String newLine) {

		String htmlStart = "<html><div align=\\\"right\\\"><i>";
		String htmlEnd = "</i></div></html>";

		// Because replaceAll reads newLine as a regex replacement, any '$' or '\' in it is treated
		// specially.
		String finalValue = colAutoName.replaceAll("\n", newLine);
		finalValue = htmlStart + finalValue + htmlEnd;

		return finalValue;
	}

}
