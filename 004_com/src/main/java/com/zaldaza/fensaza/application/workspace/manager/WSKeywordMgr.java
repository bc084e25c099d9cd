/*
 * Keeps the workspace keyword list and a list of recently used keywords, newest first, and builds
 * these into chooser lists, combo boxes and list models. Adding a keyword gives every sample an
 * empty value for it, appends it to the set, moves it to the front of the recent list and adds a
 * view column. Sorted output comes from getFilteredSortedKeywords, which sorts with
 * BetterStrComparator. getSortedKeywords also moves common names such as "date" to the end.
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

public class WSKeywordMgr {
    public static final DictKey SPECIMENID = new DictKey("ws.keywordmgr.specimenid");
    public static final DictKey FILE_URI = new DictKey("ws.keywordmgr.fileURI");
    public static final DictKey whichKey = new DictKey("ws.keywordmgr.whichkey");
    public static final DictKey mustBeUnique = new DictKey("ws.keywordmgr.mustbeunique");
    public static final DictKey ANYKEY = new DictKey("ws.keywordmgr.anykey");

    /**
     * Compared by exact lowercase match in getSortedKeywords.
     */
    final String[] COMMON_KEYWORDS = {"patient id", "sample id", "date", "filename"};

    private final Workspace fWorkspace;
    /**
     * Insertion-ordered keyword names; duplicates are kept out only by addKeyword's check.
     */
    private final Vector<String> fKeywordSet;

    /**
     * Index 0 is the most recently used keyword; cacheKeyword keeps entries unique.
     */
    List<String> recentKeywords = new ArrayList<String>();

    public WSKeywordMgr(Workspace ws) {
        fWorkspace = ws;
        fKeywordSet = new Vector<String>();
    }

    public Vector<String> getKeywordSet() {
        return fKeywordSet;
    }

    private boolean isDuplicateKeyword(String keyword) {
        return fKeywordSet.contains(keyword);
    }

    /**
     * Null proxies are kept as null strings so callers can treat them as separators.
     */
    public List<String> getKeywordStringsForChooser() {
        List<AppNodePropertyProxy> chooserKeywords = getKeywordsForChooser();
        List<String> keywordStrings = new ArrayList<String>();
        for (AppNodePropertyProxy nodeProxy : chooserKeywords) {
            if (nodeProxy != null) {
                keywordStrings.add(nodeProxy.getPresentationString());
            } else {
                keywordStrings.add(null);
            }
        }
        return keywordStrings;
    }

    /**
     * The result lists reagent channels in reverse order, skipping "Comp-" names, then a null
     * separator, then sorted keywords. When FJPrefs.isRaindance() is true, the channels and the
     * separator are omitted.
     */
    public List<AppNodePropertyProxy> getKeywordsForChooser() {
        // workspace keywords
        List<String> keywords = getFilteredSortedKeywords(true);

        // current sample reagents
        HashSet<String> channels = fWorkspace.getSampleMgr().getChannelList();
        ArrayList<String> _channels = new ArrayList<String>(channels);

        List<AppNodePropertyProxy> fields = new ArrayList<AppNodePropertyProxy>();

        if (!FJPrefs.isRaindance()) {
            Collections.sort(_channels, Collections.reverseOrder());
            for (String channel : _channels) {
                if (channel.startsWith("Comp-"))
                    continue;
                fields.add(new SampleReagentProxy(channel));
            }
            fields.add(null);
        }

        for (String string : keywords) {
            fields.add(new SampleKeywordProxy(string));
        }

        return fields;
    }

    /**
     * Copies into a TreeSet, so entries the comparator treats as equal collapse to one. If the set
     * changes concurrently, whatever was copied so far is returned.
     */
    public List<String> getFilteredSortedKeywords(boolean includeAll) {
        ArrayList<String> filteredKeywords = new ArrayList<String>(fKeywordSet
                .size() + 10);

        // sort
        TreeSet<String> sortedKeywords = new TreeSet<String>(
                new BetterStrComparator());
        try {
            sortedKeywords.addAll(fKeywordSet);
        } catch (ConcurrentModificationException ccmExec) {
            // Ignore
        }
        for (String string : sortedKeywords) {
            filteredKeywords.add(string);
        }
        return filteredKeywords;
    }

    public List<String> getSortedKeywords() {
        List<String> result = new ArrayList<String>();

        List<String> commonKeywordsList = new ArrayList<String>();

        // sort vector
        Vector<String> keywordFields = new Vector<String>();
        // Null separators become a single space so the lowercase comparison below cannot fail.
        for (String string : getKeywordStringsForChooser()) {
            if (string == null)
                string = " ";
            keywordFields.add(string);
        }

        for (String keywordField : keywordFields
                .toArray(new String[keywordFields.size()])) {
            if (keywordField == null)
                keywordField = " ";
            String lc = keywordField.toLowerCase();
            boolean isCommon = false;
            for (String cstring : COMMON_KEYWORDS) {
                if (lc.equals(cstring)) {
                    isCommon = true;
                    break;
                }
            }
            // Non-common names keep their chooser order and common names follow, e.g. [Date, CD4,
            // Sample ID] becomes [CD4, Date, Sample ID].
            if (isCommon)
                commonKeywordsList.add(keywordField);
            else
                result.add(keywordField);
        }

        result.addAll(commonKeywordsList);

        return result;
    }

    public void fillKeywordCombo(FJComboBox boControl, boolean keywordsOnly,
                                 boolean includeAnyKeyword) {
        fillKeywordCombo(boControl, keywordsOnly, includeAnyKeyword, null);
    }

    public void fillKeywordCombo(FJComboBox boControl, boolean keywordsOnly,
                                 boolean includeAnyKeyword, String[] alwaysIncluded) {
        boControl.removeAllItemsQuietly();

        if (includeAnyKeyword)
            boControl.addItem(ANYKEY);

        // Item order is ANYKEY, FILE_URI, recent keywords, alwaysIncluded, then sorted keywords.
        // Recent keywords may appear twice here.
        boControl.addItem(FILE_URI);
        for (String recent : recentKeywords) {
            boControl.addItem(recent);
        }

        if (alwaysIncluded != null) {
            for (String str : alwaysIncluded) {
                boControl.addItem(str);
            }
        }

        List<String> keywords = getFilteredSortedKeywords(keywordsOnly);

        for (String keyword : keywords) {
            boControl.addItem(keyword);
        }

    }

    public List<String> getKeywordValues(boolean keywordsOnly,
                                         boolean includeAnyKeyword, List<String> reagentNames) {
        ArrayList<String> keywords = new ArrayList<String>();

        if (includeAnyKeyword)
            keywords.add(ANYKEY.lookup());

        keywords.add(FILE_URI.lookup());
        for (String recent : recentKeywords) {
            keywords.add(recent);
        }
        // Null entries act as separators between the fixed entries, the reagents and the workspace
        // keywords.
        keywords.add(null);

        // Each reagent gets a space plus the localized reagent label appended; note that the
        // caller's list is sorted in place.
        String reagents = " " + StringDefs.reagent.lookup();
        if (reagentNames != null && reagentNames.size() > 0) {
            Collections.sort(reagentNames);
            for (String reagent : reagentNames) {
                keywords.add(reagent + reagents);
            }
            keywords.add(null);
        }

        List<String> wsKeywords = getFilteredSortedKeywords(keywordsOnly);

        for (String keyword : wsKeywords) {
            // if the keyword is a recent keyword then it is already in the list
            if (!recentKeywords.contains(keyword)) {
                keywords.add(keyword);
            }
        }

        return keywords;
    }

    /**
     * Add a keyword to the workspace and update all samples, groups, and the VM
     * with the empty value for that keyword
     *
     * @param keyword the keyword to add
     * @return true if keyword was added, otherwise false
     */
    public boolean addKeyword(String keyword) {
        // Returns false for null, blank or duplicate names after trimming, or when adding throws
        // (the stack trace is printed).
        if (keyword == null)
            return false;

        try {
            String trimedKeyword = keyword.trim();

            if (isDuplicateKeyword(trimedKeyword) || (trimedKeyword.length() <= 0))
                return false;

            doAddKeyword(trimedKeyword);
            return true;
        } catch (Exception x) {
            x.printStackTrace();
        }
        return false;
    }


    /**
     * Performs no duplicate or blank check; callers that need one go through addKeyword.
     */
    public void doAddKeyword(String keyword) {
        for (Sample sample : fWorkspace.getSampleMgr().getSampleMapValues()) {
            if (sample != null)
                sample.addKeyword(keyword, "");
        }

        getKeywordSet().add(keyword);

        cacheKeyword(keyword);

        addColumnToView(keyword);
    }

    /**
     * Undoes only the set entry and the view column; sample values and the recent list keep the
     * keyword.
     */
    public void doAddKeywordReverse(String keyword) {
        getKeywordSet().remove(keyword);

        // Undo adding the keyword column to the workspace view
        SampleKeywordProxy prop = new SampleKeywordProxy(keyword);
        fWorkspace.getView().getSTreeMgr().getSampleColumnModel().removeColumn(prop);
    }

    /**
     * Prompt for a keyword to add to the samples then add the keyword
     */
    public void addKeyword() {
        String keyword = SPECIMENID.lookup();
        String newKeyword = SDialogs.ask(whichKey, keyword, fWorkspace
                .getViewMgr().getWindow());

        if (newKeyword == null)
            return;

        int source = 0;
        newKeyword = newKeyword.trim();
        // Reserved names get an underscore appended, e.g. "Sample" becomes "Sample_".
        if ((StringDefs.Off.equals(newKeyword)) || ("Sample".equals(newKeyword)) || (StringDefs.Panel.equals(newKeyword))) {

            newKeyword += '_';

        }

        // An existing keyword just gets its column shown again; a new one goes through the full
        // add.
        if (isDuplicateKeyword(newKeyword)) {
            addColumnToView(newKeyword);
        } else {
            addKeyword(newKeyword);
        }
    }


    private void addColumnToView(String keyword) {
        SampleKeywordProxy prop = new SampleKeywordProxy(keyword);
        fWorkspace.getView().getSTreeMgr().addColumn(prop);
    }

    public void populateKeywordModels(DefaultListModel keywords,
                                      DefaultListModel parameters) {
        // create sorted keyword list
        List<String> sortedKeywords = getSortedKeywords();

        // add recent keywords to the list
        for (String recent : recentKeywords) {
            // Inserting each one at index 0 reverses the recent order: recent [A, B] puts B before
            // A at the top.
            keywords.insertElementAt(recent, 0);
        }

        // An empty entry separates recent keywords from the sorted list.
        keywords.addElement("");

        // add keywords and parameters to their respective boxes
        for (String keyword : sortedKeywords) {
            // keyword appears to be a parameter
            if (keyword.startsWith("$P")) {
                // Names starting with "$P" go to the parameters model; everything else, including
                // spaces from separators, goes to keywords.
                parameters.addElement(keyword);
            } else {
                keywords.addElement(keyword);
            }
        }
    }

    public void populateIterationKeywordModels(DefaultListModel xKeywords,
                                               DefaultListModel yKeywords) {
        // create sorted keyword list
        List<String> sortedKeywords = getSortedKeywords();

        // add recent keywords to the list
        for (String recent : recentKeywords) {
            xKeywords.insertElementAt(recent, 0);
            yKeywords.insertElementAt(recent, 0);
        }

        xKeywords.addElement("");
        yKeywords.addElement("");

        // add keywords to both boxes
        for (String keyword : sortedKeywords) {
            xKeywords.addElement(keyword);
            yKeywords.addElement(keyword);
        }
    }

    /**
     * Get the keywords (or parameters)
     *
     * @param parameters If true get the parameters, otherwise get the
     *                   keywords
     * @return the matching names, sorted
     */
    public List<String> getKeywords(boolean parameters) {
        List<String> keywords = new ArrayList<String>();
        List<String> sortedKeywords = getSortedKeywords();
        for (String keyword : sortedKeywords) {
            // A name counts as a parameter when it is "$P" or "P" followed by a digit, e.g. "$P3N"
            // or "P12" but not "PE". A name is kept when that test equals the flag.
            if ((((keyword.startsWith("$P") && keyword.length() > 2 && Character.isDigit(keyword
                    .charAt(2))) | (keyword.startsWith("P") && keyword.length() > 1 && Character
                    .isDigit(keyword.charAt(1)))) == parameters)) {
                keywords.add(keyword);
            }
        }

        Collections.sort(keywords, new BetterStrComparator());

        return keywords;
    }

    public void cacheKeyword(String keyword) {
        if (StringUtil.isEmpty(keyword))
            return;

        // The ANYKEY and FILE_URI pseudo-entries are never recorded as recent.
        if (ANYKEY.match(keyword) || FILE_URI.match(keyword)) {
            return;
        }
        // Moves a repeated keyword to the front rather than adding it twice.
        if (recentKeywords.contains(keyword)) {
            recentKeywords.remove(keyword);
        }
        recentKeywords.add(0, keyword);
    }

}
