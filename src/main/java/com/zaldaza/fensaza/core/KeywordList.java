/*
 * Holds a sample's keywords as an ordered list of name/value pairs, read from and written to a
 * Keywords XML element. setKeyword keeps names unique by updating an existing entry in place. The
 * list's inherited add methods do no such check, so every lookup by name returns the first entry
 * with that name. Lookups compare names exactly, except getKeywordValueNoWhitespace, which ignores
 * case.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KeywordList extends ArrayList<Keyword> {

    public KeywordList() {
        super();
    }

    /**
     * Copy constructor
     *
     * @param copy the list to copy
     */
    public KeywordList(KeywordList copy) {
        // The copy holds the same Keyword objects as the source, so setKeyword on a name present
        // in both lists changes the value seen through both.
        super(copy);
    }

    public KeywordList(SElement e) {
        super();
        if (e != null) {
            for (SElement c : (List<SElement>) (List) e.getChildren("Keyword")) {
                // The attribute field is preferred and name is the fallback. If a name appears
                // twice in the XML, the later value overwrites the earlier one through setKeyword.
                String keyword = c.getString("attribute");
                if (StringUtil.isEmpty(keyword))
                    keyword = c.getString("name");
                String value = c.getString("value");
                setKeyword(keyword, value);
            }
        }
    }

    public SElement getElement() {
        SElement e = new SElement("Keywords");

        for (Keyword keywordsKeyword : this) {
            SElement keyh = new SElement("Keyword");
            // Keywords are written under "name" only, which the XML constructor reads as its
            // fallback, so a written element reads back the same.
            keyh.setString("name", keywordsKeyword.getAttribute());
            keyh.setString("value", keywordsKeyword.getValue());
            e.addContent(keyh);
        }
        return e;
    }

    /**
     * A null name returns null. Otherwise the first entry whose name matches exactly is returned.
     */
    public Keyword getKeyword(String keyName) {
        if (keyName == null) {
            return null;
        }

        for (int i = 0; i < size(); i++) {
            Keyword thisKeyword = get(i);

            if (keyName.equals(thisKeyword.getAttribute())) {
                return thisKeyword;
            }
        }

        return null;
    }

    public String getAttributeValue(String attribute) {
        if (attribute == null)
            return null;

        for (int i = 0; i < size(); i++) {
            Keyword thisKeyword = get(i);
            if (attribute.equals(thisKeyword.getAttribute())) {
                return thisKeyword.getValue();
            }
        }
        return null;
    }

    public void setKeyword(String keyName, String value) {
        Keyword thisKeyword = getKeyword(keyName);

        if (thisKeyword != null) {
            // An existing entry keeps its position and only its value changes. A new name is
            // appended at the end.
            thisKeyword.setValue(value);
        } else {
            thisKeyword = new Keyword(keyName, value);
            add(thisKeyword);
        }
    }

    /**
     * Confirms whether or not this object's KeywordsList matches the given Keyword.
     *
     * @param keywordToMatch the Keyword to match against this object's KeywordsList
     * @return true if this list holds a keyword of the same name with an equal value and the same
     * constraint flag
     */
    public boolean match(Keyword keywordToMatch) {
        if (keywordToMatch == null) {
            return false;
        }

        String keywordName = keywordToMatch.getAttribute();
        Keyword thisSampleKeyword = getKeyword(keywordName);
        if (thisSampleKeyword == null) {    // does keyword exist in sample?
            return false;
        }

        String matchingKeywordValue = thisSampleKeyword.getValue();
        // A stored keyword with a null value never matches, even when the keyword to match also
        // has a null value.
        if (matchingKeywordValue == null) {    // does keyword have a value?
            return false;
        }

        String matchValue = keywordToMatch.getValue();
        // A null value to match gives false, since equals(null) is false. The constraint flags of
        // the two keywords must also agree.
        return matchingKeywordValue.equals(matchValue) &&
                thisSampleKeyword.isConstraint() == keywordToMatch.isConstraint();
    }

    /**
     * Returns the value (if any) corresponding to the specified keyword name.
     *
     * @param keywordName keyword to get value for
     * @return value for given keyword, or null if none exists
     */
    public String getKeywordValue(String keywordName) {
        Keyword keywordsKeyword = getKeyword(keywordName);
        return (keywordsKeyword != null) ? keywordsKeyword.getValue() : null;
    }

    public void removeKeyword(String keyName) {
        Keyword thisKeyword = getKeyword(keyName);

        // Only the first entry with the name is removed.
        if (thisKeyword != null)
            remove(thisKeyword);
    }

    public boolean containsKeyword(String keyName) {
        Keyword thisKeyword = getKeyword(keyName);

        return (thisKeyword != null);
    }

    public List<String> getKeywordNames() {
        List<String> keywordNames = new ArrayList<String>();

        for (int i = 0; i < size(); i++) {
            Keyword thisKeyword = get(i);

            keywordNames.add(thisKeyword.getAttribute());
        }

        return keywordNames;
    }

    public void sort() {
        // The order comes from Keyword's own compareTo.
        Collections.sort(this);
    }

    public List<String> getKeywordValues() {
        List<String> values = new ArrayList<>();

        for (int i = 0; i < size(); i++) {
            Keyword thisKeyword = get(i);

            values.add(thisKeyword.getValue());
        }

        return values;
    }

    public String getKeywordValueNoWhitespace(String key) {
        if (key == null)
            return null;

        // Both the requested key and each stored name are lower-cased and passed through
        // StringUtil.removeSpaces before they are compared, so "SAMPLE ID" and "Sample ID" match.
        // The first match wins.
        String keyNoWhitespace = StringUtil.removeSpaces(key.toLowerCase());

        for (int i = 0; i < size(); i++) {
            Keyword thisKeyword = get(i);

            if (keyNoWhitespace.equals(StringUtil.removeSpaces(thisKeyword.getAttribute().toLowerCase()))) {
                return thisKeyword.getValue();
            }
        }
        return null;
    }
}
