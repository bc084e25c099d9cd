/*
 * Decides sample membership for a group by combining four keyword criteria, a list of stain set
 * IDs and an optional reference to another named group. accept runs acceptSolo, then merges that
 * result with membership in the referenced group using refGroupFunction "also" (either) or "only"
 * (both). stateFromElement and getElement read and write the Criteria XML form. Every constructor
 * fills all four keywordCrit slots, and the checks in acceptSolo and hasActiveCriteria index slots
 * 0 to 3 directly.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.core.nodes.KeywordCriterion;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A GroupCriteria defines an expression used to automatically
 * add samples to a group.
 */

public final class GroupCriteria {
    // all keyword criteria
    protected final KeywordCriterion[] keywordCrit = new KeywordCriterion[4];
    // the list of stain set IDs I matched against
    private final List<String> stainIds = new ArrayList<String>();
    /**
     * accept understands "also" and "only"; any other value logs an error and rejects.
     */
    private String refGroupFunction;
    private String refGroupName;
    /**
     * Fixed at construction; when true, acceptSolo accepts every sample.
     */
    private final boolean fAllSamples;
    /**
     * Changeable counterpart of fAllSamples; when true, acceptSolo also accepts every sample.
     */
    private boolean acceptAll;

    /**
     * Construct an empty GroupCriteria.
     * Note: this becomes a stain-match-only criteria
     * if stain IDs are added
     */
    public GroupCriteria(boolean allSamples) {
        fAllSamples = allSamples;
        for (int i = 0; i < 4; i++) {
            keywordCrit[i] = new KeywordCriterion();
        }
    }

    /**
     * Out-of-range indexes return null instead of throwing; setKeywordCrit has no such check.
     */
    public KeywordCriterion getKeywordCrit(int index) {
        if (index < keywordCrit.length && index >= 0) {
            return keywordCrit[index];
        }
        return null;
    }

    public void setKeywordCrit(int index, KeywordCriterion c) {
        keywordCrit[index] = c;
    }

    /**
     * Uses one keyword criterion in slot 0 and leaves the other three blank.
     */
    public GroupCriteria(String krit1Keyword, String krit1Value) {
        fAllSamples = false;
        keywordCrit[0] = new KeywordCriterion(krit1Keyword, krit1Value);
        for (int i = 1; i < 4; i++)
            keywordCrit[i] = new KeywordCriterion();
    }

    public GroupCriteria(String krit1Keyword, String krit1Value, int krit1RelOp) {
        fAllSamples = false;
        keywordCrit[0] = new KeywordCriterion(krit1Keyword, krit1Value, krit1RelOp);
        for (int i = 1; i < 4; i++)
            keywordCrit[i] = new KeywordCriterion();
    }

    public GroupCriteria(String krit1Keyword, String krit1Value, int krit1RelOp,
                         String krit2Keyword, String krit2Value, int krit2RelOp) {
        fAllSamples = false;
        keywordCrit[0] = new KeywordCriterion(krit1Keyword, krit1Value, krit1RelOp);

        keywordCrit[1] = new KeywordCriterion(krit2Keyword, krit2Value, krit2RelOp);
        // Every criterion after the first gets connector index 1; slot 0 keeps its default
        // connector.
        keywordCrit[1].setConnectorIndex(1);

        for (int i = 2; i < 4; i++)
            keywordCrit[i] = new KeywordCriterion();
    }

    public GroupCriteria(String krit1Keyword, String krit1Value, int krit1RelOp,
                         String krit2Keyword, String krit2Value, int krit2RelOp,
                         String krit3Keyword, String krit3Value, int krit3RelOp,
                         String krit4Keyword, String krit4Value, int krit4RelOp) {
        fAllSamples = false;
        keywordCrit[0] = new KeywordCriterion(krit1Keyword, krit1Value, krit1RelOp);

        keywordCrit[1] = new KeywordCriterion(krit2Keyword, krit2Value, krit2RelOp);
        keywordCrit[1].setConnectorIndex(1);

        keywordCrit[2] = new KeywordCriterion(krit3Keyword, krit3Value, krit3RelOp);
        keywordCrit[2].setConnectorIndex(1);

        keywordCrit[3] = new KeywordCriterion(krit4Keyword, krit4Value, krit4RelOp);
        keywordCrit[3].setConnectorIndex(1);

    }

    public GroupCriteria(String krit1Keyword, String krit1Value, int krit1RelOp,
                         String krit2Keyword, String krit2Value, int krit2RelOp,
                         String krit3Keyword, String krit3Value, int krit3RelOp) {
        fAllSamples = false;
        keywordCrit[0] = new KeywordCriterion(krit1Keyword, krit1Value, krit1RelOp);

        keywordCrit[1] = new KeywordCriterion(krit2Keyword, krit2Value, krit2RelOp);
        keywordCrit[1].setConnectorIndex(1);

        keywordCrit[2] = new KeywordCriterion(krit3Keyword, krit3Value, krit3RelOp);
        keywordCrit[2].setConnectorIndex(1);

        keywordCrit[3] = new KeywordCriterion();
    }

    public final List<String> getStainIds() {
        return stainIds;
    }

    /**
     * Null IDs are dropped; duplicates are kept.
     */
    public final void addStainId(String stainId) {
        if (stainId != null) {
            stainIds.add(stainId);
        }
    }

    public final String getRefGroupFunction() {
        return refGroupFunction;
    }

    public final void setRefGroupFunction(String refGroupFunction) {
        this.refGroupFunction = refGroupFunction;
    }

    public final String getRefGroupName() {
        return refGroupName;
    }

    public final void setRefGroupName(String refGroupName) {
        this.refGroupName = refGroupName;
    }

    public boolean isAllSamples() {
        return fAllSamples;
    }

    public boolean getAcceptAll() {
        return acceptAll;
    }

    public void setAcceptAll(boolean acceptAll) {
        this.acceptAll = acceptAll;
    }

    /**
     * Returns whether this group has any membership restriction.
     */

    private boolean hasExclusions() {
        // True when stain IDs exist or any of the four keyword slots is active.
        return !stainIds.isEmpty() || hasActiveCriteria();
    }


    public boolean hasActiveCriteria() {
        for (int i = 0; i < 4; i++)
            if (keywordCrit[i].isActive())
                return true;
        return false;
    }

    /**
     * Adds to the current state rather than replacing it: stain IDs accumulate, and Criterion
     * children fill slots from 0 in document order, ignoring any beyond the fourth.
     */
    public final void stateFromElement(SElement e) {
        String id = e.getAttributeValue("stainId");
        // Interned so that equal stain IDs share one String instance.
        if (id != null)
            id = id.intern();
        if (id != null) {
            addStainId(id);
        }

        setRefGroupFunction(e.getAttributeValue("refGroupFunction"));
        setRefGroupName(e.getAttributeValue("refGroupName"));

        int i = 0;
        List children = e.getChildren();
        for (Object aChildren : children) {
            SElement child = (SElement) aChildren;
            if ((child.getName().equals("Criterion")) && (i < keywordCrit.length))
                keywordCrit[i++].setElement(child);
            else if ("StainCriterion".equals(child.getName())) {
                addStainId(child.getAttributeValue("stainId"));
            }
        }
    }

    public final SElement getElement() {
        SElement e = new SElement("Criteria");
        String refGroupFunction = getRefGroupFunction();
        if (refGroupFunction != null) {
            e.setAttribute("refGroupFunction", refGroupFunction);
        }

        String refGroupName = getRefGroupName();
        if (refGroupName != null) {
            e.setAttribute("refGroupName", refGroupName);
        }

        // Writing stops at the first null or inactive slot, so only the leading run of active
        // criteria is saved.
        for (KeywordCriterion kw : keywordCrit) {
            if ((kw != null) && kw.isActive()) {
                e.addContent(kw.getElement());
            } else {
                break;
            }
        }

        for (String stainId : stainIds) {
            SElement s = new SElement("StainCriterion");
            s.setString("stainId", stainId);
            e.addContent(s);
        }
        return e;
    }

    /**
     * For example, with refGroupFunction "only", a sample passing acceptSolo is still rejected
     * unless the referenced group contains its sample ID.
     */
    public final boolean accept(Workspace ws, Group g, Sample sample) {
        boolean x = acceptSolo(ws, g, sample);
        if (refGroupName == null) {
            return x;
        }
        GroupNode node = ws.getGroupMgr().findGroupNode(refGroupName);
        // A reference name with no matching group node counts as "not a member".
        boolean refGroupAccept = node == null ? false : node.getGroup().containsSampleID(sample.getSampleID());
        if (refGroupFunction.equals("also")) {
            return x || refGroupAccept;
        } else if (refGroupFunction.equals("only")) {
            return x && refGroupAccept;
        } else {
            Log.error("GroupCriteria.accept refGroupFunction = " + refGroupFunction);
            return false;
        }
    }

    /**
     * Checks run in order: null workspace, blanket acceptance, no criteria, stain mismatch, then
     * keyword evaluation.
     */
    public final boolean acceptSolo(Workspace ws, Group g, Sample sample) {

        if (ws == null)
            return false;

        // Identity comparison: only the exact current group object counts.
        boolean inGroup = ws.getGroupMgr().getCurrentGroup() == g;

        // The current group accepts any sample when it has no restrictions
        if (isAllSamples() || (!hasExclusions() && inGroup) || getAcceptAll()) {
            return true;
        }

        // Also must reject if no stain criteria and no keyword crit
        if (stainIds.isEmpty() && !keywordCrit[0].isActive()) {
            return false;
        }

        // A group with stain-match criteria rejects non-matching samples
        if (!stainIds.isEmpty() && !hasMatchingStains(sample.getStainSet())) {
            return false;
        }

        boolean accept = true;

        // Each criterion receives the result so far, starting from true, so its connector decides
        // how it combines with the earlier ones.
        for (int i = 0; i < 4; i++) {
            if (keywordCrit[i] != null)
                accept = keywordCrit[i].eval(sample, accept);
        }

        return accept;
    }

    /**
     * Exact, case-sensitive match against the stored IDs.
     */
    public boolean hasMatchingStains(String stain) {
        for (String aStainIds : stainIds) {
            if (aStainIds.equals(stain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A reference group counts as a definition only with "also"; with "only" it cannot add samples
     * by itself.
     */
    public boolean isDefined() {
        if (!stainIds.isEmpty()) {
            return true;
        }
        if (refGroupName != null) {
            if (refGroupFunction.equals("also")) {
                return true;
            }
        }
        for (KeywordCriterion anI : keywordCrit) {
            if (anI.isActive()) {
                return true;
            }
        }
        return false;
    }


    /**
     * True when any keyword slot names the given value; stain IDs and the reference group are not
     * checked.
     */
    public boolean references(String name) {
        if (hasActiveCriteria()) {
            for (KeywordCriterion anI : keywordCrit) {
                if (anI.references(name)) {
                    return true;
                }
            }
        }
        return false;
    }
}
