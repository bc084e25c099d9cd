/*
 * Evaluates one keyword condition against a Sample and folds its outcome into a running boolean.
 * The entry point is eval: when the criterion is active, it scores the sample with either the
 * any-keyword scan or evalFunction, and evalConnector then combines the earlier result with that
 * score according to connectorIndex. The state is the keyword, the test value, a function index
 * and a connector index. getElement and setElement write and read these as attributes of a
 * "Criterion" element, storing the connector and function by name and turning the names back into
 * indices when read.
 */
package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.manager.WSKeywordMgr;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.enumerations.CriteriaTest;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.Collection;

/**
 * One keyword test on a sample, combined with the running result through an And, Or or And-not
 * connector.
 */
public final class KeywordCriterion implements StringDefs {
    private String keyword, value;
    /**
     * Neither constructor that omits a function sets this, so it stays 0, which is kEquals.
     * connectorIndex likewise starts at 0, which is And.
     */
    int functionIndex;
    int connectorIndex;

    /**
     * Indices into both connectors and logicConnectors, so the two arrays must keep this order.
     */
    static final int cAnd = 0;
    static final int cOr = 1;
    static final int cAndNot = 2;
    static final DictKey[] connectors = {new DictKey("fj.keyword.criterion.and"),
            new DictKey("fj.keyword.criterion.or"), new DictKey("fj.keyword.criterion.andnot")};
    /**
     * These are the names getElement writes and setConnector looks up, so changing one breaks
     * reading of elements already saved with the old name.
     */
    public static final String[] logicConnectors = {"And", "Or", "& not"};

    /**
     * Function indices. getFunction reads CriteriaTest.functionNames by the same index, so that
     * array's order must match these values.
     */
    private static final int kEquals = 0;
    private static final int kNotEqual = 1;
    private static final int kGreater = 2;
    private static final int kGreaterEquals = 3;
    private static final int kLess = 4;
    private static final int kLessEquals = 5;
    private static final int kContains = 6;
    private static final int kNotContain = 7;
    private static final int kExists = 8;

    /**
     * With a null keyword the criterion is inactive until setKeyword and setValue supply both
     * parts.
     */
    public KeywordCriterion() {
        this(null, null);
    }

    public KeywordCriterion(String key, String val) {
        keyword = key;
        value = val;
    }

    public KeywordCriterion(String key, String val, int func) {
        keyword = key;
        value = val;
        functionIndex = func;
    }

    /**
     * An empty value makes the criterion inactive, and eval then returns curResult unchanged.
     */
    public final boolean isActive() {
        return keyword != null && !StringUtil.isEmpty(value);
    }

    public String getKeyword() {
        return keyword;
    }

    public String getValue() {
        return value;
    }

    public int getFuncIndex() {
        return functionIndex;
    }

    public void setKeyword(String ky) {
        keyword = ky;
    }

    public void setValue(String s) {
        value = s;
    }

    public void setFuncIndex(int i) {
        functionIndex = i;
    }

    /**
     * The keyword is matched without regard to case. An inactive criterion references nothing,
     * even when its keyword matches.
     */
    public boolean references(String keyword2) {
        return isActive() && keyword.equalsIgnoreCase(keyword2);
    }

    public final boolean evalConnector(boolean a, boolean b) {
        boolean eval = false;
        // An index outside the three connectors yields false.
        switch (connectorIndex) {
            case cAnd:
                eval = a && b;
                break;
            case cOr:
                eval = a || b;
                break;
            case cAndNot:
                eval = a && !b;
                break;
        }
        return eval;
    }

    /**
     * Example: with curResult true, connector And-not and a function result of true, the value is
     * true && !true, which is false. An inactive criterion passes curResult through.
     */
    public final boolean eval(Sample n, boolean curResult) {
        boolean eval = curResult;
        if (isActive()) {
            boolean functionResult;
            // ANYKEY tests the value against all of the sample's keyword values instead of a
            // single keyword.
            if (getKeyword().equals(WSKeywordMgr.ANYKEY)) {
                functionResult = anyKeywordHasValue(n.getKeyValues());
            } else {
                functionResult = evalFunction(n);
            }
            eval = evalConnector(eval, functionResult);
        }
        return eval;
    }

    public final boolean evalFunction(Sample n) {
        // The lookup uses the keyword as stored. Only the two values are trimmed, not the keyword.
        String keyValue = n.get(keyword);
        // A keyword missing from the sample fails every function, kExists included.
        if (keyValue == null)
            return false;
        keyValue = keyValue.trim();
        String useValue = value.trim();


        boolean eval = false;
        // Numbers are compared only for a numeric function whose sample value parses. A test value
        // that won't parse throws and drops to the string compare, where "10" > "9" is false,
        // because '1' sorts before '9'.
        if (CriteriaTest.isNumericFunction(functionIndex) && ParseUtil.isNumber(keyValue)) {
            try {
                // Example: sample value "10", test value "9.5" and kGreater give 10.0 > 9.5, which
                // is true. Here the string compare would give false, because '1' sorts before '9'.
                Double testValue = new Double(useValue);
                Double nodeValue = new Double(keyValue);

                switch (functionIndex) {
                    case kEquals:
                        eval = nodeValue.doubleValue() == testValue.doubleValue();
                        break;
                    case kNotEqual:
                        eval = nodeValue.doubleValue() != testValue.doubleValue();
                        break;
                    case kGreater:
                        eval = nodeValue.doubleValue() > testValue.doubleValue();
                        break;
                    case kGreaterEquals:
                        eval = nodeValue.doubleValue() >= testValue.doubleValue();
                        break;
                    case kLess:
                        eval = nodeValue.doubleValue() < testValue.doubleValue();
                        break;
                    case kLessEquals:
                        eval = nodeValue.doubleValue() <= testValue.doubleValue();
                        break;
                }

                // Returning here means a successful numeric parse never reaches the string compare
                // below.
                return eval;
            } catch (Exception e) { // if exception, fall through to string compare
            }
        }

        // Case-insensitive lexical order on the trimmed values.
        int cmpvalue = keyValue.compareToIgnoreCase(useValue);
        switch (functionIndex) {
            case kEquals:
                eval = cmpvalue == 0;
                break;
            case kNotEqual:
                eval = cmpvalue != 0;
                break;
            case kGreater:
                eval = cmpvalue > 0;
                break;
            case kGreaterEquals:
                eval = cmpvalue >= 0;
                break;
            case kLess:
                eval = cmpvalue < 0;
                break;
            case kLessEquals:
                eval = cmpvalue <= 0;
                break;
            case kContains:
                // Both sides are lowercased, and the raw value is searched for, not the trimmed
                // useValue. Example: "CD4 high" contains "cd4", so this is true.
                eval = keyValue.toLowerCase().indexOf(value.toLowerCase()) >= 0;
                break;
            case kNotContain:
                eval = keyValue.toLowerCase().indexOf(value.toLowerCase()) < 0;
                break;
            case kExists:
                // Reaching this point means the sample had a non-null value for the keyword, so
                // the test holds whatever that value is.
                eval = true;
                break;
        }
        return eval;
    }

    /**
     * The target and each value are lowercased, and the scan returns at the first match. An empty
     * collection gives false. Example: values ["Blood", "Marrow"], target "mar" and kContains give
     * "marrow".indexOf("mar") = 0, so the result is true.
     */
    public boolean anyKeywordHasValue(Collection<String> values) {
        String target = getValue();
        int func = getFuncIndex();
        target = target.toLowerCase();
        for (String keyValue : values) {
            String value = keyValue.toLowerCase();
            // Function indices other than these two never match.
            switch (func) {
                case kEquals:
                    if (target.equals(value)) {
                        return true;
                    }
                    break;
                case kContains:
                    if (value.indexOf(target) >= 0) {
                        return true;
                    }
                    break;

            }
        }
        return false;
    }

    public final void setConnectorIndex(int t) {
        connectorIndex = t;
        // A negative index falls back to And.
        if (connectorIndex < 0)
            connectorIndex = cAnd;
    }

    /**
     * When indexOfConnector finds no matching name and returns a negative index, the connector
     * falls back to And, as it does in setConnectorIndex.
     */
    public final void setConnector(String s) {
        connectorIndex = indexOfConnector(s);
        if (connectorIndex < 0)
            connectorIndex = cAnd;
    }

    /**
     * The same fallback is applied here, so the array access below never sees a negative index.
     */
    public final DictKey getConnector() {
        if (connectorIndex < 0)
            connectorIndex = cAnd;
        return connectors[connectorIndex];
    }

    /**
     * functionIndex indexes CriteriaTest.functionNames directly, with no range check here.
     */
    public final String getFunction() {
        return CriteriaTest.functionNames[functionIndex];
    }

    public final void setFunction(String s) {
        // An unknown function name (index -1) becomes index 0, kEquals.
        functionIndex = Math.max(CriteriaTest.indexOfFunction(s), 0);
    }

    public static DictKey[] getConnectorArray() {
        return connectors;
    }

    private int indexOfConnector(String s) {
        return StringUtil.indexOfArray(s, logicConnectors);
    }

    // Framework
    public SElement getElement() {
        // The connector and the function are saved by name, not by index, and setElement maps them
        // back through indexOfConnector and CriteriaTest.indexOfFunction.
        SElement se = new SElement("Criterion");
        se.setAttribute("connector", logicConnectors[connectorIndex]);
        se.setAttribute("keyword", getKeyword());
        se.setAttribute("function", getFunction());
        se.setAttribute("value", getValue());
        return se;
    }

    /**
     * Each attribute goes through its setter, so an unknown connector name becomes And and an
     * unknown function name becomes Equals.
     */
    public void setElement(SElement xmlData) {
        setConnector(xmlData.getAttributeValue("connector"));
        setKeyword(xmlData.getAttributeValue("keyword"));
        setFunction(xmlData.getAttributeValue("function"));
        setValue(xmlData.getAttributeValue("value"));
    }

    @Override
    public String toString() {
        // getConnector returns a DictKey, so the first word is whatever that key's toString gives,
        // not the logicConnectors name.
        return getConnector() + " " + getKeyword() + " " + getFunction() + " " + getValue();
    }
}
