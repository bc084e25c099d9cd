/*
 * Keeps a sample's FCS-style keywords in one KeywordList and adds lookup, editing, sorting and XML
 * conversion on top of the parameter list it extends. Lookups go through get, which handles
 * parameter names, reagent keys and " + " combinations. It then falls back to getKey, which tries
 * the keyword list, then the subclass hook checkForOtherKeywords, then parameter names. Numbered
 * keywords such as $PnN, $PnS and $PnR link keywords to parameters by one-based position, and
 * several methods keep these in step with parameter stains. One of the buildKeywordList overloads
 * must run first, because most methods dereference fKeywordList directly.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.samplequality.SampleQualityControl;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSGroupMgr;
import com.zaldaza.fensaza.application.workspace.manager.WSKeywordMgr;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.AttributeValuePair;
import com.zaldaza.lib.data.FCSTimeDateUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * 
 * This abstract class is used to define a parameter list that contains keywords (key-value pairs).
 * 
 */
public abstract class KeywordedParameterList extends ParameterList {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds every keyword name/value pair. It is null until a buildKeywordList overload runs, and
	 * each build replaces the list rather than clearing it.
	 */
	protected KeywordList fKeywordList = null;

	/**
	 * @return true if the $TOT keyword reports at least one event
	 */
	public boolean hasData() {
		return getTotal() > 0;
	}

	public abstract Workspace getWorkspace();
	public abstract String checkForOtherKeywords(String key);
	public abstract String getShortFilename();

	public int getTotal() {
		return getDollarTot();
	}
	public void setTotal(int tot) {
		fKeywordList.setKeyword("$TOT", (""+tot));
	}
	private int getDollarTot() {
		// Reads through get, so get's special cases apply before the plain keyword. A missing or
		// empty value counts as 0, and surrounding spaces are trimmed, but non-numeric text makes
		// parseInt throw NumberFormatException.
		String sTot = get("$TOT");
		if (sTot == null || sTot.length()==0) return 0;
		return Integer.parseInt(sTot.trim());
	}

	protected void buildKeywordList(SElement kwSet) {
		// Built before the null check, so a null set leaves an empty list rather than a null
		// field.
		fKeywordList = new KeywordList();
		if (kwSet == null)
			return;
		// Only children named Keyword are read; any other child elements are ignored.
		for (SElement elemKey : (List<SElement>) (List) kwSet.getChildren()) {
			if ("Keyword".equals(elemKey.getName())) {
				fKeywordList.setKeyword(elemKey.getAttributeValue("name"), elemKey.getAttributeValue("value"));
			}
		}
	}

	/**
	 * Returns XML for the keywords that pass isInteresting and are not matched by the given list,
	 * sorted by KeywordList.sort.
	 */
	public SElement buildKeywordListForPlateEditor(KeywordList keywords) {
		KeywordList kwList = new KeywordList();
		// reject keywords that are already in display and those that are not of interest 
		for (int i = 0; i < fKeywordList.size(); i++) {
			Keyword keyword = fKeywordList.get(i);
			if (!isInteresting(keyword))
				continue; // it's not an interesting keyword for this plate
			if (keywords.match(keyword))
				continue; // it's already being displayed
			kwList.add(keyword);
		}
		kwList.sort();
		return kwList.getElement();
	}

	/**
	 * Rejects empty or whitespace-only values and internal or FCS layout keys. Of the $P keys,
	 * only those ending in S or N pass, so $P3S and $P3N are kept while $P3R is dropped.
	 */
	boolean isInteresting(Keyword kw) {
		// don't worry about any boring keyword
		String key = kw.getAttribute();
		String value = kw.getValue();
		if (StringUtil.isEmpty(key))
			return false;
		if (StringUtil.isEmpty(value))
			return false;
		if (StringUtil.isEmpty(value.trim()))
			return false;
		if (key.startsWith("FJ_FCS"))
			return false;
		if (key.startsWith("AUTOBS"))
			return false;
		if (key.startsWith("APPLY COMP"))
			return false;
		if (key.startsWith("WINDOW EXTENSION"))
			return false;
		if (key.startsWith("$DATATYPE")) // we shouldn't allow FCS tags in PLATE
											// IDENTIFIER!
			return false;
		if (key.startsWith("$BEGIN"))
			return false;
		if (key.startsWith("$END"))
			return false;
		if (key.startsWith("$NEXT"))
			return false;
		if (key.startsWith("$MODE"))
			return false;
		if (key.startsWith("$BYTEORD"))
			return false;
		if (key.startsWith("LASER"))
			return false;
		if (key.startsWith("P") && isDigit(key.charAt(1)))
			return false;
		if (key.startsWith("$P")) {
			if (key.endsWith("S"))
				return true; // parameter stain
			if (key.endsWith("N"))
				return true; // parameter name
			return false;
		}

		return true;
	}

	/**
	 * An existing value is kept; the new value is added only when the name is absent.
	 */
	public void addKeywordNonDestructively(String keyword, String value) {
		if (!fKeywordList.containsKeyword(keyword))
			addKeyword(keyword, value);

	}

	boolean isDigit(char c) {
		return (c >= '0' && c <= '9');
	}

	/**
	 * Element order follows the list's iteration order, whereas createKeywordsElement sorts first.
	 */
	public SElement keywordListToElement() {
		SElement list = new SElement("Keywords");
		for (Keyword keyword : fKeywordList) {
			SElement element = new SElement("Keyword");
			element.setAttribute("name", keyword.getAttribute());
			element.setAttribute("value", keyword.getValue());
			list.addContent(element);
		}
		return list;
	}

	/* Builds an empty keyword list. */
	protected void buildKeywordList() {
		fKeywordList = new KeywordList();
	}

	public KeywordList getKeywordList() {
		return fKeywordList;
	}

	/**
	 * Returns the same list as getKeywordList, parameter keywords included.
	 */
	public KeywordList getNonParameterKeywordList() {
		return fKeywordList;
	}

	public Collection<String> getKeyValues() {
		return fKeywordList.getKeywordValues();
	}

	public List<String> getKeys() {
		return fKeywordList.getKeywordNames();
	}

	public int nKeys() {
		return fKeywordList.size();
	}

	/**
	 * Names with no keyword are skipped, so the result can be shorter than the input; order
	 * follows the input names.
	 */
	public KeywordList findMatchingKeywords(List<String> keywords) {
		KeywordList matchedKeywords = new KeywordList();
		for (String key : keywords) {
			Keyword kw = getKeywordList().getKeyword(key);
			if (kw == null)
				continue;
			matchedKeywords.add(kw);
		}
		return matchedKeywords;
	}

	/* Returns the value of an FCS keyword or header field.
	 */
	public final String getKey(String key) {
		// Resolution order is the keyword list, then the subclass hook, and finally the key itself
		// if it names a parameter.
		String value = fKeywordList.getKeywordValue(key);
		if (value == null) {
			value = checkForOtherKeywords(key);
		}
		if (value == null && getParameter(key) != null) {
			return key;
		}
		return value;
	}

	/**
	 * Rows come out in alphabetical key order because of the TreeSet, and the array is sized by
	 * nKeys.
	 */
	public final String[] getMergedKeyValArray() {
		// maps a list of keys to 'key: value' strings
		String[] result = new String[nKeys()];
		Set<String> keys = new TreeSet<String>(fKeywordList.getKeywordNames());
		int i = 0;
		for (String key : keys) {
			result[i] = key;
			// Uses get, so a key that also names a parameter shows that parameter's stain. A null
			// value leaves just the bare key.
			String val = get(result[i]);
			if (val != null) {
				result[i] = result[i] + ": " + val;
			}
			i++;
		}
		return result;
	}

	/**
	 * Returns the first name in list order that has the prefix, or null if none does.
	 */
	public String startsWith(String substring) {
		for (String key : fKeywordList.getKeywordNames()) {
			if (key.startsWith(substring)) {
				return key;
			}
		}
		return null;
	}

	/**
	* Return the name of this list.
	* Uses the specified keyword, or if one is not specified, the $FIL keyword, or the filename.
	*/
	public String getName() {
		// When the preference value is non-empty, that value itself is returned as the name.
		// Otherwise $FIL is used, then the short file name.
		String name = (String) getWorkspace().getPrefs().get((BaseDescriptor) FJPrefsFJML.Workspace.specifiedKeyword);
		if (name == null || name.length() == 0) {
			name = fKeywordList.getKeywordValue("$FIL");
		}
		return name != null ? name : getShortFilename();
	}

	public final int getInt(String key) {
		return (ParseUtil.getInteger(get(key)));
	}

	/**
	 * Order of resolution: null or empty key, then parameter stain, reagent key, " + "
	 * combination, FILENAME, the file URI for a Sample, and finally getKey.
	 */
	public String get(String key) {
		if (key == null)
			return null;
		if (key.equals(""))
			return "";
		String parameterStainKey = key;
		// Special cases
		if (getParameter(key) != null) {
			String result = getParameter(key).getStain();
			return result;
		}
		if (parameterStainKey.indexOf("reagent") >= 0) {
			String result = convertReagentToStainKey(parameterStainKey);
			if (result != null) {
				return result;
			}
		}
		// Each part is resolved recursively and the results are joined with spaces, and a part
		// with no value becomes " ". For "A + B" the first pass gives target "A" with rest "B",
		// and the second finds no separator, giving "a b". Requiring indexOf > 0 means a key that
		// begins with " + " is not split.
		if (parameterStainKey.indexOf(" + ") > 0) {
			// combination of two or more values
			String result = "";
			while (parameterStainKey.length() > 0) {
				String target = parameterStainKey;
				int n = parameterStainKey.indexOf(" + ");
				if (n >= 0) {
					target = parameterStainKey.substring(0, n);
					parameterStainKey = parameterStainKey.substring(n + 3);
				} else
					parameterStainKey = "";
				String value = get(target);
				if (value == null)
					value = " ";
				if (result.length() > 0)
					result = result + " ";
				result = result + value;
			}
			return result;
		}
		if ("FILENAME".equals(parameterStainKey)) {
			return getShortFilename();
		}
		if ("".equals(parameterStainKey)) {
			return fKeywordList.getKeywordValue("$FIL");
		}
		// The file URI key is answered this way only for Sample instances; other subclasses fall
		// through to getKey.
		if (WSKeywordMgr.FILE_URI.lookup().equals(parameterStainKey) && this instanceof Sample) {
			return ((Sample) this).getLocalFileRefString();
		}
		return getKey(parameterStainKey);
	}

	// convert this string to a parameter stain
	public String convertReagentToStainKey(String parameterStainKey) {
		// Tries the whole key first. Otherwise the text before the reagent marker is taken as a
		// parameter name, and that parameter's stain is returned.
		String keyVal = getKey(parameterStainKey);
		if (keyVal != null) {
			return keyVal;
		}
		int n = parameterStainKey.indexOf(WSGroupMgr.reagent.lookup());
		if (n >= 0) {
			GParameter param = getParameter(parameterStainKey.substring(0, n));
			if (param != null) {
				return param.getStain();
			}
		}
		return null;
	}

	public void addKeyword(String key, boolean value) {
		addKeyword(key, ParseUtil.boolToString(value));
	}

	public void addKeyword(String key, int value) {
		addKeyword(key, "" + value);
	}

	public void addKeyword(String key, double value) {
		addKeyword(key, "" + value);
	}

	/**
	 * Reads the name attribute and falls back to attribute when name is empty.
	 */
	public void addKeyword(SElement eKeyword) {
		if (eKeyword != null) {
			String key = eKeyword.getString("name");
			if (StringUtil.isEmpty(key))
				key = eKeyword.getString("attribute");
			addKeyword(key, eKeyword.getString("value"));
		}
	}

	/**
	 * Every addKeyword overload ends here.
	 */
	public void addKeyword(String key, String value) {
		fKeywordList.setKeyword(key, value);
	}

	public String getParameterKeyValue(int parameterIndex, String parameterKey) {
		// The index and suffix are joined as given, so index 3 with "S" reads $P3S.
		return fKeywordList.getKeywordValue("$P" + parameterIndex + parameterKey);
	}

	public String getDateKeyword() {
		return fKeywordList.getKeywordValue("$DATE");
	}

	public String getStartTime() {
		return fKeywordList.getKeywordValue("$BTIM");
	}

	public String getEndTime() {
		return fKeywordList.getKeywordValue("$ETIM");
	}

	public String getCollectionTime() {
		// Joined with a space; a missing keyword appears as "null" through string concatenation.
		return fKeywordList.getKeywordValue("$DATE") + " " + fKeywordList.getKeywordValue("$BTIM");
	}

	public String getUserPlottingTimeScale() {
		return fKeywordList.getKeywordValue("FJ_$P1R");
	}

	public Calendar getTime() {
		// The start time comes straight from the list, while the date goes through get.
		return FCSTimeDateUtil.getTime(getStartTime(), get("$DATE"));
	}

	/**
	 * Uses the parameter's own index when it is non-negative. Otherwise the zero-based position by
	 * name or user name, plus one, is used, so a parameter at position 4 gets $P5N, $P5S and $P5R.
	 * If neither name is found, nothing is written.
	 */
	protected void addKeywordsForNewParameter(GParameter gparm) {
		int index = gparm.getParameterIndex();
		if (index < 0) {
			index = indexOfParameter(gparm.getName());
			if (index < 0)
				index = indexOfParameter(gparm.getUserName());
			if (index < 0)
				return;
			index = index + 1; // !!! correct as long as parameter was added to the end of the list
		}
		String key = "$P" + index;
		fKeywordList.setKeyword(key + "N", gparm.getName());
		// A null stain is stored as "".
		fKeywordList.setKeyword(key + "S", (gparm.getStain() == null) ? "" : gparm.getStain()); // can't be null
		// The range maximum is truncated to an int, so 1023.9 is stored as "1023".
		fKeywordList.setKeyword(key + "R", "" + (int) gparm.getTransform().getRange().getMax());
	}

	/**
	 * Removes the $Pn keywords for the parameter's one-based position by name; nothing is removed
	 * when the name is not found.
	 */
	protected void removeKeywordsForParameter(GParameter gparm) {
		int index = indexOfParameter(gparm.getName());
		if (index < 0)
			return;
		if (index < 0) {
			index = indexOfParameter(gparm.getUserName());
		}
		index = index + 1;
		String key = "$P" + index;
		// Each character is a suffix, giving $PnN, $PnS, $PnB, $PnR and $PnG.
		String DEL = "NSBRG";
		for (char c : DEL.toCharArray()) {
			fKeywordList.removeKeyword(key + c);
		}
	}

	public List<ParameterID> getUserDisplayParameters() {
		Boolean showUncomped = (Boolean) getWorkspace().getPrefs().get((BaseDescriptor) FJPrefsFJML.Graph.showUncomped);

		return getParameterIDs(showUncomped, true);
	}

	public abstract SampleQualityControl getSampleQuality();

	/**
	 * Builds one row of 15 strings per parameter. Row i pairs the i-th parameter from the iterator
	 * with keywords $P(i+1)S, R, B, E, G and V. Columns 7 to 10 hold quality results, 11 to 13
	 * stay blank, and 14 holds a derived parameter's formula.
	 */
	public final String[][] getParameterData() {
		int nParm = getNParms();
		String[][] result = new String[nParm][15];
		Iterator<GParameter> itr = iterator();
		for (int i = 0; i < nParm; i++) {
			GParameter parameter = itr.next();
			// A null parameter leaves its whole row null.
			if (parameter == null)
				continue;
			result[i][0] = parameter.getName();
			String key = "$P" + (i + 1);
			result[i][1] = fKeywordList.getKeywordValue(key + "S");
			result[i][2] = fKeywordList.getKeywordValue(key + "R");
			result[i][3] = fKeywordList.getKeywordValue(key + "B");
			result[i][4] = fKeywordList.getKeywordValue(key + "E");
			result[i][5] = fKeywordList.getKeywordValue(key + "G");
			result[i][6] = fKeywordList.getKeywordValue(key + "V");
			result[i][7] = "";
			result[i][8] = "";
			result[i][9] = "";
			result[i][10] = "";
			result[i][11] = "";
			result[i][12] = "";
			result[i][13] = "";
			result[i][14] = parameter.isDerived() ? ((DerivedParameter) parameter).asFormula() : "";

			// Fetched again for each row; without a quality object, columns 7 to 10 stay "".
			SampleQualityControl sq = getSampleQuality();
			if (sq != null) {
				result[i][7] = sq.getRateConsistency(i);
				result[i][8] = sq.getTrendConsistency(i);
				result[i][9] = sq.getKineticConsistency(i);
				result[i][10] = "" + sq.getFlaws(i);
			}
		}
		return result;
	}

	public SElement createKeywordsElement() {
		KeywordList sortedKeywords = getSortedKeywordList();

		return sortedKeywords.getElement();
	}

	/**
	 * Accepts a Keywords element itself or a parent holding a Keywords child; anything else is
	 * ignored. Only the name attribute is read here, with no fallback to attribute.
	 */
	public void addKeywordsElement(SElement keywords) {
		SElement keywordsElement = keywords;
		if (!keywordsElement.getName().equals("Keywords")) {
			keywordsElement = keywords.getChild("Keywords");
		}
		if (keywordsElement == null || !keywordsElement.getName().equals("Keywords")) {
			return;
		}
		List<SElement> keywordElements = (List<SElement>) (List) keywordsElement.getChildren("Keyword");
		for (SElement element : keywordElements) {
			String key = element.getString("name");
			addKeyword(key, element.getString("value"));
		}
	}

	// sort $P keywords by parameter number, then everything by name
	public KeywordList getSortedKeywordList() {
		TreeSet<Keyword> sorter = new TreeSet<Keyword>(new Comparator<Keyword>() {
			@Override
			public int compare(Keyword o1, Keyword o2) {
				String left, right;
				left = o1.getAttribute();
				right = o2.getAttribute();
				if (left.startsWith("$P") && right.startsWith("$P")) {
					//strip off $P and N or S
					String leftIndex = left.substring(2, left.length() - 1);
					String rightIndex = right.substring(2, right.length() - 1);
					if (Character.isDigit(leftIndex.charAt(0)) && Character.isDigit(rightIndex.charAt(0))) {
						// need to do numeric sorting in the case: $P1N, $P2N, $P10N
						try {
							int l = Integer.parseInt(leftIndex);
							int r = Integer.parseInt(rightIndex);
							if (l != r)
								return (l < r) ? -1 : 1;
						} catch (NumberFormatException ex) {
							// suffix longer than one letter; fall back to name order
						}
					}
				}
				return left.compareTo(right);
			}
		});
		sorter.addAll(getKeywordList());
		KeywordList ret = new KeywordList();
		ret.addAll(sorter);
		return ret;
	}

	// apply added, deleted and edited keywords
	public void updateKeywords(KeywordList editedSampleKeywords, KeywordList keywordsToDelete, HashMap<String, String> keywordsToEdit) {
		// Steps run in order: add, then remove, then edit values in place by name. An edit applies
		// to every keyword with that name.
		fKeywordList.addAll(editedSampleKeywords);
		fKeywordList.removeAll(keywordsToDelete);
		for (int kwID = 0; kwID < fKeywordList.size(); kwID++) {
			for (String kwToChange : keywordsToEdit.keySet()) {
				if (kwToChange.equals(fKeywordList.get(kwID).getAttribute())) {
					fKeywordList.get(kwID).setValue(keywordsToEdit.get(kwToChange));
				}
			}
		}
		// Update stain(s) if needed
		int n;
		// Afterwards each $PnS keyword pushes its value into the stain of the parameter at the
		// index FCSUtil returns.
		for (Keyword kw : fKeywordList) {
			if ((n = FCSUtil.getPnXKeywordParamIndex("S", kw)) >= 0) {
				getParameter(n).setStain(kw.getValue());
			}
		}
	}

	/**
	 * True only when the pair's value is non-null and equals what get returns for its attribute.
	 */
	public boolean satisfies(AttributeValuePair lhs) {
		if (lhs == null)
			return false;
		String val = get(lhs.getAttribute());
		return (lhs.getValue() != null && lhs.getValue().equals(val));
	}

	/**
	 * Picks the longest fluorescent parameter name, with any trailing "-A" trimmed, that occurs in
	 * getName, and returns that parameter's name. For the name "CD4 FL10", both FL1-A and FL10-A
	 * match, and FL10 wins because it is longer. Ties keep the earlier name because the comparison
	 * is strict.
	 */
	public String getParameterIndexFromFileName() {
		String filename = getName();
		List<String> fluorescentParamNames = getFluorescentParameterNames();
		int index = 0;
		String best = null;
		int bestMatch = 0;
		for (String fpn : fluorescentParamNames) {
			// if it ends with "-A", trim it
			int sub = fpn.length() - 2;
			if (fpn.charAt(sub) == '-' && fpn.charAt(sub + 1) == 'A') {
				fpn = fpn.substring(0, fpn.length() - 2);
			}
			if (filename.contains(fpn) && (best == null || fpn.length() > best.length())) {
				best = fpn;
				bestMatch = index;
			}
			index++;
		}
		if (best == null)
			return null;
		GParameter param = getParameter(fluorescentParamNames.get(bestMatch));
		return param.getName();
	}

	/**
	 * If we have FJ_FCS2_$P keywords, use them to update the known parameter stains.
	 */
	protected void checkFcs2StainKeywords() {
		// Maps parameter numbers to their FJ_FCS2 names and stains, in ascending order via
		// TreeMap. For example, $P3N "FL1 Log" with $P3S "CD4" pairs the prefix FL1 with CD4, and
		// a parameter FL1-A that has no stain then takes CD4.
		final String PREFIX = "FJ_FCS2_$P";
		// Collect the FJ_FCS2_$PnN and FJ_FCS2_$PnS values by parameter number.
		TreeMap<Integer, String> pnKeywordMap = new TreeMap<Integer, String>();
		TreeMap<Integer, String> psKeywordMap = new TreeMap<Integer, String>();
		List<Keyword> pnsKeywords = new ArrayList<Keyword>();
		for (Keyword kw : fKeywordList) {
			String key = kw.getAttribute();
			if (key.startsWith(PREFIX)) {
				String remainder = key.substring(PREFIX.length());
				// The last character is taken as the suffix and everything between the prefix and
				// that character as the number.
				String number = remainder.substring(0, remainder.length()-1);
				try {
					Integer index = Integer.parseInt(number);
					char nOrS = remainder.charAt(remainder.length()-1);
					if (nOrS == 'N') {
						pnKeywordMap.put(index, kw.getValue());
					} else if (nOrS == 'S') {
						psKeywordMap.put(index, kw.getValue());
					}
				} catch (NumberFormatException ex) {
					// not a numbered keyword, skip it
				}
			}
		}
		// With no name keywords there is nothing to pair, so stains are left alone.
		if (pnKeywordMap.isEmpty())
			return;
		// Pair each name prefix with its stain; the first mention of a prefix wins.
		Set<String> mentioned = new HashSet<String>();
		for (Integer index : pnKeywordMap.keySet()) {
			String key = pnKeywordMap.get(index);
			String value = psKeywordMap.get(index);
			if (value != null) {
				// Truncate keyword at first space
				String prefix = key;
				int nSpace = prefix.indexOf(" ");
				// The check nSpace > 0 means a name that starts with a space keeps its whole text
				// as the prefix.
				if (nSpace > 0) 
					prefix = prefix.substring(0, nSpace);
				if (!mentioned.contains(prefix)) {
					pnsKeywords.add(new Keyword(prefix, value));
					mentioned.add(prefix);
				}
			}
		}
		// Apply the keywords to parameters missing a stain
		for (GParameter gp : this) {
			if (gp.getStain() == null || gp.getStain().isEmpty()) {
				String name = gp.getName();
				// Scanning from the end lets prefixes from higher parameter numbers win. If FL1
				// came before FL10, a parameter FL10-H matches FL10 first, and the scan stops at
				// the first match.
				for (int i = pnsKeywords.size() - 1; i >= 0; i--) { // scans in reverse order
					Keyword pns = pnsKeywords.get(i);
					if (name.startsWith(pns.getAttribute())) {
						// Apply this stain
						gp.setStain(pns.getValue());
						break;
					}
				}
			}
		}
	}

}
