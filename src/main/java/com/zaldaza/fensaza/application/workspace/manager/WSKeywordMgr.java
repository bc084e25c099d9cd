/*
 * Holds the workspace's keyword names in a shared Vector, plus a most-recent-first list of
 * recently used keywords, and turns both into ordered lists for choosers, combo boxes and Swing
 * list models. Adding a keyword goes through addKeyword, which trims the name and rejects empty or
 * duplicate names, and then doAddKeyword. That step gives every sample an empty value for the
 * keyword, records it, moves it to the front of the recent list and adds a sample-table column;
 * doAddKeywordReverse undoes only the set and column parts. Every list builder starts from
 * getFilteredSortedKeywords and then adds its own fixed entries, recent keywords and null or blank
 * dividers.
 */
package com.zaldaza.fensaza.application.workspace.manager;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyProxy;
import com.zaldaza.fensaza.application.workspace.treetables.SampleKeywordProxy;
import com.zaldaza.fensaza.application.workspace.treetables.SampleReagentProxy;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.data.BetterStrComparator;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.i18n.DictKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.DefaultListModel;

public class WSKeywordMgr
{
	public final static DictKey SAMPLEID = new DictKey("ws.keywordmgr.sampleid");
	public final static DictKey FILE_URI = new DictKey("ws.keywordmgr.fileURI");
	public final static DictKey whichKey = new DictKey("ws.keywordmgr.whichkey");
	public final static DictKey mustBeUnique = new DictKey("ws.keywordmgr.mustbeunique");
	public final static DictKey ANYKEY = new DictKey("ws.keywordmgr.anykey");

	/**
	 * Lower-case names that getSortedKeywords moves behind all other entries; each entry is
	 * compared with the entry lowered first, so "Patient ID" also matches.
	 */
	final String[] COMMON_KEYWORDS = {
			"patient id",
			"sample id",
			"date",
			"filename",
	};

	private final Workspace fWorkspace;
	private final Vector<String> fKeywordSet;
	/**
	 * Most recent first, with no duplicates, kept by cacheKeyword; nothing shown here limits its
	 * length.
	 */
	List<String> recentKeywords = new ArrayList<String>();

	public WSKeywordMgr(Workspace ws) {
		fWorkspace = ws;
		fKeywordSet = new Vector<String>();
	}

	public Vector<String> getKeywordSet() {
		return fKeywordSet;
	}

	private boolean isDuplicateKeyword(String keyword)
	{
		return fKeywordSet.contains(keyword);
	}

	/**
	 * Mirrors getKeywordsForChooser entry for entry, keeping its null divider as a null string so
	 * positions line up.
	 */
	public List<String> getKeywordStringsForChooser()
	{
		List<AppNodePropertyProxy>list = getKeywordsForChooser();
		List<String>strings = new ArrayList<String>();
		for (AppNodePropertyProxy prop : list)
		{
			if (prop != null)
				strings.add(prop.getPresentationString());
			else
				strings.add(null);
		}
		return strings;
	}

	/**
	 * Unless the Raindance preference is set, channel names come first in reverse natural order,
	 * skipping those that start with "Comp-", then a null divider, then the keywords. Example:
	 * channels {FSC, Comp-FITC, APC} sort to FSC, Comp-FITC, APC; Comp-FITC is dropped, giving
	 * FSC, APC, null, then the keywords.
	 */
	public List<AppNodePropertyProxy> getKeywordsForChooser()
	{
		List<String> allKeywords = getFilteredSortedKeywords(true);
		HashSet<String>allStats = fWorkspace.getSampleMgr().getChannelList();
		ArrayList<String>statList = new ArrayList<String>(allStats);
		List<AppNodePropertyProxy> keywords = new ArrayList<AppNodePropertyProxy>();
		if (!FJPrefs.isRaindance())	{
			Collections.sort(statList, Collections.reverseOrder());
			for (String stat : statList){
				if (stat.startsWith("Comp-"))
					continue;
				keywords.add(new SampleReagentProxy(stat));
			}
			keywords.add(null); // signifies divider
		}
		for ( String keyword : allKeywords ) {
			keywords.add(new SampleKeywordProxy(keyword));
		}
		return keywords;
	}

	/** Returns the known keywords in sorted order
	 */
	public List<String> getFilteredSortedKeywords(boolean sort)
	{
		// The TreeSet orders by BetterStrComparator and also drops any names that the comparator
		// treats as equal.
		ArrayList<String> sortedKeywords = new ArrayList<String>(fKeywordSet.size()+10);
		TreeSet<String> sorted = new TreeSet<String>(new BetterStrComparator());
		try {
			sorted.addAll(fKeywordSet);
		} catch (ConcurrentModificationException ex) {
			// the keyword set changed while copying; keep what was collected
		}
		for (String keyword : sorted)
			sortedKeywords.add(keyword);
		return sortedKeywords;
	}

	public List<String> getSortedKeywords()
	{
		// Despite their names, mostList collects the ordinary entries and leastList the
		// COMMON_KEYWORDS matches, and the common ones are appended last. Example: ["date",
		// "Tube"] returns ["Tube", "date"]; the chooser's null divider becomes " " and stays among
		// the ordinary entries.
		List<String> mostList = new ArrayList<String>();
		List<String> leastList = new ArrayList<String>();
		Vector<String>strings = new Vector<String>();
		List<String> stringList = getKeywordStringsForChooser();
		for (String s : stringList)
			strings.add(s == null ? " " : s);

		String[] array = strings.toArray(new String[strings.size()]);
		for (String s : array) {
			s = (s == null) ? " " : s;
			String lcs = s.toLowerCase();
			boolean most = false;
			for (String most_keyword : COMMON_KEYWORDS)
			{
				if (lcs.equals(most_keyword)) {
					most = true;
					break;
				}
			}
			if (most)
				leastList.add(s);
			else
				mostList.add(s);
		}
		mostList.addAll(leastList);
		return mostList;
	}

	public void fillKeywordCombo(FJComboBox jcb, boolean sort, boolean doAnyKey)
	{
		fillKeywordCombo(jcb, sort, doAnyKey, null);
   	}

	/**
	 * Clears the combo quietly, then adds in order: the ANYKEY entry if requested, FILE_URI, the
	 * recent keywords, any preKw values and the sorted keywords. A recent keyword can therefore
	 * appear twice here, unlike in getKeywordValues.
	 */
	public void fillKeywordCombo(FJComboBox jcb, boolean sort, boolean doAnyKey, String[] preKw)
	{
		jcb.removeAllItemsQuietly();
		if ( doAnyKey ) {
			jcb.addItem(WSKeywordMgr.ANYKEY);
		}
		jcb.addItem(WSKeywordMgr.FILE_URI);
		for ( String s : recentKeywords )
		{
			jcb.addItem(s);
		}
		if ( preKw != null ) {
			for (String s : preKw) {
				jcb.addItem(s);
			}
		}
        List<String> filteredKwds = getFilteredSortedKeywords(sort);
        for (String keyword : filteredKwds) {
        	jcb.addItem(keyword);
        }
   }

	/** Return a list of keywords that includes the mostly used ones too
	 */
	public List<String> getKeywordValues(boolean sort, boolean doAnyKey, List<String> recentSet)
	{
		ArrayList<String> keywords = new ArrayList<String>();
		if ( doAnyKey ) {
			keywords.add(WSKeywordMgr.ANYKEY.lookup());
		}
		keywords.add(WSKeywordMgr.FILE_URI.lookup());
		for ( String s : recentKeywords )
		{
			keywords.add(s);
		}
		keywords.add(null);
		String reagentSortKey = " " + StringDefs.reagent.lookup();
		if (recentSet != null && recentSet.size() > 0)
		{
			Collections.sort(recentSet);
			for (String s : recentSet)
				keywords.add(s + reagentSortKey);
			keywords.add(null);
		}
        List<String> filteredKwds = getFilteredSortedKeywords(sort);
        for ( String keyword : filteredKwds ) {
        	if ( !(recentKeywords.contains(keyword))) {
    			keywords.add(keyword);
    		}
        }
        return keywords;
   }


	/**
	 * Returns false for null, blank or already-known names, and also when adding throws; in that
	 * case the stack trace is printed and any partial changes stay.
	 */
	public boolean addKeyword(String keyword)
	{
		if (keyword == null)
			return false;
		try {
			keyword = keyword.trim();
			if ( !isDuplicateKeyword(keyword) && keyword.length() > 0 ) {
		        doAddKeyword(keyword);
		        return true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Order matters: samples get an empty value before the keyword is listed, so a new column
	 * never shows a sample without that keyword.
	 */
	public void doAddKeyword(String keyword)
	{
		List<Sample>list = fWorkspace.getSampleMgr().getSamples();
		for (Sample s : list)
		{
			if (s != null)
				s.addKeyword(keyword, "");
		}
		getKeywordSet().add(keyword);
		cacheKeyword(keyword);
		addColumnToView(keyword);
	}
	
	/**
	 * Undo counterpart of doAddKeyword; it leaves the samples' keyword values and the recent list
	 * unchanged.
	 */
	public void doAddKeywordReverse ( String keyword ) {
		getKeywordSet().remove ( keyword );
		AppNodePropertyProxy proxy = new SampleKeywordProxy ( keyword );
		fWorkspace.getView().getSTreeMgr().getSampleColumnModel().removeColumn ( proxy );
	}

	/**
	 * Asks the user for a name, suggesting the sample-ID label as the default. Null means the user
	 * cancelled. Names that clash with built-in columns get "_" appended, so "Sample" becomes
	 * "Sample_". A name that is already known only gets its column shown again.
	 */
	public void addKeyword()
	{
		String sampleID = SAMPLEID.lookup();

		String whichOne = SDialogs.ask(whichKey, sampleID, fWorkspace.getViewMgr().getWindow());
		if (whichOne == null)
			return;

		whichOne = whichOne.trim();
		if (StringDefs.Off.equals(whichOne) || "Sample".equals(whichOne) || StringDefs.Panel.equals(whichOne))
			// do not allow over-riding of built-in column settings by keywords
			whichOne = whichOne + '_';

		if (isDuplicateKeyword(whichOne))
			addColumnToView(whichOne);
		else
			addKeyword(whichOne);
	}

	private void addColumnToView(String keyword) {
		AppNodePropertyProxy colProperty = new SampleKeywordProxy(keyword);
		fWorkspace.getView().getSTreeMgr().addColumn(colProperty);
	}

	/**
	 * Inserting each recent keyword at index 0 reverses them, so recent [a, b] puts b, a at the
	 * top. An empty string follows as a separator. Entries starting with "$P" then go only to the
	 * iteration model.
	 */
	public void populateKeywordModels (DefaultListModel fNormalStatsModel, DefaultListModel fIterationStatsModel )
	{
		List<String> stats = getSortedKeywords();
		for (String kw : recentKeywords)
			fNormalStatsModel.insertElementAt(kw, 0);
		fNormalStatsModel.addElement("");
		for (String statName : stats)
		{
			if (statName.startsWith("$P"))
				fIterationStatsModel.addElement(statName);
			else
				fNormalStatsModel.addElement(statName);
		}
	}

	/**
	 * Like populateKeywordModels, but both models receive the same recent block in reverse order,
	 * the separator and every sorted entry, with no "$P" split.
	 */
	public void populateIterationKeywordModels (DefaultListModel fNormalStatsModel, DefaultListModel fNormalIterationModel )
	{
		List<String> stats = getSortedKeywords();
		for (String kw : recentKeywords)
		{
			fNormalStatsModel.insertElementAt(kw, 0);
			fNormalIterationModel.insertElementAt(kw, 0);
		}
		fNormalStatsModel.addElement("");
		fNormalIterationModel.addElement("");
		for (String statName : stats)
		{
			fNormalStatsModel.addElement(statName);
			fNormalIterationModel.addElement(statName);
		}
	}

	/** You can call this method to return a sub-set of keywords or parameters
	 */
	public List<String> getKeywords(boolean onlyParms)
	{
		List<String> stats = new ArrayList<String>();
		List<String> sortedStats = getSortedKeywords();
		for (String statName : sortedStats)
		{
			// Counts as a parameter when a digit follows "$P" or "P": "$P3N" and "P1" qualify,
			// "PATIENT" and "$PAR" do not. The length checks stop charAt from going past the end,
			// so evaluating both sides with | is harmless.
			boolean isParameter =
				(statName.startsWith("$P") && statName.length() > 2 && Character.isDigit(statName.charAt(2)))
					| (statName.startsWith("P") && statName.length() > 1 && Character.isDigit(statName.charAt(1)));
			if (isParameter == onlyParms)
				stats.add(statName);
		}
		Collections.sort(stats, new BetterStrComparator());
		return stats;
	}

 	/**
 	 * Move-to-front update: an existing entry is taken out and reinserted at index 0. Empty names
 	 * and the ANYKEY and FILE_URI entries are never recorded.
 	 */
 	public void cacheKeyword ( String keyword ) {
   		if (StringUtil.isEmpty(keyword))
   			return;
   		if (ANYKEY.match(keyword) || FILE_URI.match(keyword))
   			return;
   		if (recentKeywords.contains(keyword))
   			recentKeywords.remove(keyword);
   		recentKeywords.add(0, keyword);
   	}
}
