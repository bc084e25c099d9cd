/*
 * Chooses which sample of a group a graph element shows, based on the iteration type. Sample
 * iteration picks by ID, key iteration by the value of an iteration keyword, and panel iteration
 * by position within fixed-size blocks of samples; when iteration is off, the current sample is
 * kept. getGroup supplies the group, and it treats the name workspaceSelection, or a name with no
 * matching group, as the workspace's current group. getCurrentSample dispatches to getSampleByKey
 * or getSampleByPanel. getIterVals and getSampleIDs list the values that can be iterated over, and
 * isMismatch tells whether a node's sample differs from the current iteration value.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSGroupMgr;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.enumerations.IterationType;
import com.zaldaza.lib.iteration.SIteration;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

public class Iteration extends SIteration {

    public Iteration(SElement e, SWorkspace ws) {
        super(e, ws);
    }

    public Iteration(IterationType type, SWorkspace ws) {
        super(ws);
        setIterationType(type);
    }

    /**
     * When iteration is off, or the type is none of these, the value becomes the empty string. The
     * key check comes last, so for key iteration the sample's keyword value, which may be null,
     * wins.
     */
    public void setIterationValue(Sample s) {
        String val = "";
        if (isSampleIteration() || isPanelIteration())
            val = s.getSampleID();
        if (isKeyIteration()) {
            val = s.get(getIterationKeyword());
        }
        setIterationValue(val);
    }

    protected SIteration makeIteration(IterationType pType, Workspace pWs) {
        return new Iteration(pType, pWs);
    }

    @Override
    public Iteration clone() {
        return new Iteration(getElement(false), getWorkspace());
    }

    /*
     * Returns the node at the given path within the sample selected by this iteration.
     */
    public GraphNode getCurrentNode(GraphNode currNode, String nodeString, String filter, int panelModulo) {
        // The filter string is passed through as the current discriminator key.
        Sample currSample = getCurrentSample(currNode == null ? null : currNode.getSample(), filter, panelModulo);
        if (currSample == null) return null;
        List<String> path = null;
        // A null or empty node string gives findChild a null path.
        if (nodeString != null && nodeString.length() >= 1) path = StringUtil.stringToPath(nodeString);
        GraphNode node = (GraphNode) currSample.getSampleNode().findChild(path, 0);
        return node;
    }

    public Sample getCurrentSample() {
        return getCurrentSample(null, null, 0);
    }

    public Sample getCurrentSample(Sample currSample) {
        Group group = getGroup();

        // The panel modulo comes from the group's own getSampleModulo. It stays 0 for every
        // non-panel type.
        int panelModulo = 0;
        if (isPanelIteration()) {
            panelModulo = group.getSampleModulo(currSample, getPanelSize());
        }
        String currKey = null;
        // The key is the current sample's discriminator value, and it is read only for key
        // iteration.
        if (currSample != null && isKeyIteration()) {
            currKey = currSample.get(getDiscriminator());
        }
        return getCurrentSample(currSample, currKey, panelModulo);
    }

    public Sample getCurrentSample(Sample currSample, String currKey, int panelModulo) {
        String iterVal = getIterationValue();
        Group group = getGroup();
        Sample sample = null;
        checkIterVal();
        // A null iteration value falls through to the same path as iteration off, so the current
        // sample is kept.
        if (!isIterationOff() && iterVal != null) {
            if (isSampleIteration())
                sample = group.findSampleByID(iterVal);
            else if (isKeyIteration()) sample = getSampleByKey(currSample, currKey);    // pass currSample and
            // its key so that group and iter key/val can be used if sample per key or no sample found in group
            else if (isPanelIteration()) sample = getSampleByPanel(panelModulo);
        } else {
            // keep the current sample if iteration is OFF, or if this is an empty or deviant graph
            sample = currSample;
            // In a template with no current sample, the group's first sample is shown instead of
            // nothing.
            if (sample == null && getWorkspace().isTemplate()) {
                // this is a template UI
                sample = group.getFirstSample();
            }
        }
        return sample;
    }

    public Group getGroup() {
        String group_name = getGroupName();
        // workspaceSelection follows whatever group is currently selected rather than one fixed by
        // name.
        if ("workspaceSelection".equals(group_name)) {
            return getGroupMgr().getCurrentGroup();
        }
        Group group = getGroupMgr().findGroup(group_name);
        return group == null ? getGroupMgr().getCurrentGroup() : group;
    }

    @Override
    public List<String> getIterVals() {
        // Unlike getGroup, this lookup has no current-group fallback. Key iteration falls back to
        // all samples here, and the other types fall back inside getSampleIDs.
        Group gr = getGroupMgr().findGroup(getGroupName());
        if (isKeyIteration()) {
            if (gr == null)
                gr = getGroupMgr().getAllSamplesGroup();
            // Use iteration keyword as it applies to a group.
            return gr.getUniqueKeywordValues(keyword);
        }
        SampleList list = getSampleIDs(gr);
        List<String> ids = new ArrayList<String>();
        for (Sample curr : list) {
            ids.add(curr.getSampleID());
        }
        return ids;
    }

    public void checkIterVal(Workspace ws) {
        // intentionally does nothing
    }

    private Sample getSampleByPanel(int pPanelModulo) {
        int panelSize = getPanelSize();
        String iterVal = getIterationValue();
        Group group = getGroup();

        // A panel size below 1 is treated as 1.
        if (panelSize < 1) panelSize = 1;
        // The modulo is taken as 1-based, so a modulo of 0 gives no sample.
        int offset = pPanelModulo - 1;
        if (offset < 0) return null;
        SampleList samples = group.getSampleList();
        int sampleIndex = samples.indexOfByID(iterVal);
        // Integer division snaps the index to the start of its block of panelSize samples. For
        // example, panelSize 3, iteration sample at index 4 and modulo 2 give (4/3)*3 + 1 = 4.
        // Modulo 3 gives 5, and an index past the end gives null.
        sampleIndex = ((sampleIndex / panelSize) * panelSize) + offset;
        if (sampleIndex >= 0 && sampleIndex < samples.size()) return samples.get(sampleIndex);
        return null;
    }

    /**
     * return remainder of sample index divided by panel size
     */
    public int getSampleModulo(Sample sample, int panelSize) {
        if (panelSize <= 0) return 0;
        int index = getSampleIndex(sample);
        // For example, index 7 with panel size 3 gives 1. A null sample has index -1, and -1 % 3
        // is -1, because Java's remainder takes the sign of the dividend.
        return index % panelSize;
    }

    public int getSampleIndex(Sample sample) {
        if (sample == null) return -1;
        return sample.getWorkspace().getGroupMgr().findGroup(getGroupName()).getSampleList().indexOf(sample);
    }

    private Sample getSampleByKey(Sample currSample, String currKey) {
        String iterKey = getIterationKeyword();
        String iterVal = getIterationValue();
        String discInDialog = getDiscriminator();
        if ("".equals(discInDialog))
            discInDialog = null;
        int index = -1;
        // The group is null if no group with the iteration's group name exists.
        Group currGroup = getGroupMgr().findGroup(getGroupName());
        // Positional matching is tried only when no current key was supplied.
        if (currGroup != null && currKey == null && currSample != null) {
            String currKeyVal = currSample.get(iterKey);
            if (currKeyVal != null) {
                // If the current sample is the second one (index 1) among samples whose keyword
                // equals A, and the iteration value is B, the second sample whose keyword equals B
                // is returned.
                List<Sample> currKeyValSubgroupSampleList = currGroup.getSampleList(iterKey, currKeyVal);
                index = currKeyValSubgroupSampleList.indexOf(currSample);
                List<Sample> iterKeyValSubgroupSampleList = currGroup.getSampleList(iterKey, iterVal);
                if (index >= 0 && index < iterKeyValSubgroupSampleList.size())
                    return iterKeyValSubgroupSampleList.get(index);
            }
        }

        if (currGroup == null)
            return null;
        // Fall back to the sample at the same position in the whole group.
        List<Sample> allSamplesInGroup = currGroup.getSampleList();
        // If the subgroup holding the iteration value is too short, the sample at the same index
        // in the whole group is used.
        if (index >= 0 && allSamplesInGroup.get(index) != null) {
            return allSamplesInGroup.get(index);
        }
        // Find by match
        return findSampleByKey(allSamplesInGroup, currKey);
    }

    /**
     * Finds the first sample whose iteration keyword value matches the iteration value and, when a
     * discriminator is set and keyValue is not empty, whose discriminator value equals keyValue.
     *
     * @param list     list to find samples
     * @param keyValue discriminator value to match
     * @return the matching sample, or null if none matches
     */
    public final Sample findSampleByKey(List<Sample> list, String keyValue) {
        String keyword = getIterationKeyword();
        if (keyword == null) return null;
        String keywordValue = getIterationValue();
        String theDiscriminator = getDiscriminator();
        boolean useDiscriminator = !StringUtil.isEmpty(theDiscriminator);
        for (Sample sample : list) {
            String val = sample.get(keyword);
            // An empty iteration value matches any sample that has the keyword at all.
            if (val != null && ("".equals(keywordValue) || val.equals(keywordValue))) {
                if (useDiscriminator && !StringUtil.isEmpty(keyValue)) {
                    // Appending "" turns a missing discriminator value into the text "null", so
                    // the comparison is always made on text.
                    if (keyValue.equals(sample.get(theDiscriminator) + ""))
                        return sample;
                } else
                    return sample;
            }
        }
        return null;
    }

    public SampleList getSampleIDs(Group group) {
        SampleList samples = new SampleList();
        if (group == null)
            group = getGroupMgr().getAllSamplesGroup();

        // Iteration off lists the whole group, the same as sample iteration.
        if (isSampleIteration() || isIterationOff()) {
            samples = group.getSampleList();
        } else if (isKeyIteration()) {
            String disc = getDiscriminator();
            if ("null".equals(disc)) disc = null;

            // Key iteration keeps one sample for each unique keyword value: the first sample in
            // the group with that value, listed in the order of the unique values.
            List unique = group.getUniqueKeywordValues(getIterationKeyword());
            SampleList all = group.getSampleList();
            for (Object val : unique) {
                for (int i = 0; i < all.size(); i++) {
                    Sample curr = all.get(i);
                    if (curr != null && val.equals(curr.get(getIterationKeyword()))) {
                        samples.add(curr);
                        break;
                    }
                }
            }

        } else if (isPanelIteration()) {
            // Panel iteration keeps every Nth sample, one for each panel, with N at least 1.
            int size = Math.max(1, getPanelSize());
            for (Sample curr : group.getEveryNthSample(size))
                samples.add(curr);
        }
        return samples;
    }

    public boolean isMismatch(GraphNode node) {
        boolean isIterationMismatch = false;
        IterationType iterType = getIterationType();
        // When iteration is off, when the type or value is null, and for panel iteration, the
        // result is false. A missing sample or keyword value counts as a mismatch.
        if (isIterationOff() == true) {
            return isIterationMismatch; // false
        }
        String iterationValue = getIterationValue();
        if (iterType != null && iterationValue != null) {
            Sample sample = node.getSample();
            // Key iteration flags a mismatch when the sample lacks the keyword or its value
            // differs. Sample iteration compares the sample's ID.
            if (iterType.isKeyIteration()) {
                String smapleKeywordValue = (sample == null) ? null : sample.get(getIterationKeyword());
                isIterationMismatch = ((smapleKeywordValue != null) ? (smapleKeywordValue.equals(getIterationValue()) == false) : true);
            } else if (iterType.isSampleIteration()) {
                String sampleID = (sample == null) ? null : sample.getSampleID();
                isIterationMismatch = (sampleID != null ? (sampleID.equals(iterationValue) == false) : true);
            }
        }
        return isIterationMismatch;
    }

    /**
     * The current group is searched first, and the all-samples group is used only when there is no
     * current group.
     */
    public static Sample findSample(String id, Workspace w) {
        Group allSamples = w.getGroupMgr().getCurrentGroup();
        if (allSamples == null) {
            allSamples = w.getGroupMgr().getAllSamplesGroup();
        }
        return allSamples.findSampleByID(id);
    }

    public Sample findSample(List<Sample> list, String keyword, int panelSize) {

        IterationType type = getIterationType();
        String val = getIterationValue();


        // A null type is handled as sample iteration.
        if (type == null || type.isSampleIteration()) {
            if (val == null) return null;
            for (Sample s : list) {
                if (s == null)
                    continue;
                if (val.equals(s.getSampleID())) {
                    return s;
                }
            }
        } else if (type.isPanelIteration()) {
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                Sample s = list.get(i);
                if (s != null && val != null && val.equals(s.getSampleID())) {
                    index = i;
                    break;
                }
            }
            // If the iteration value is not in the list, counting starts at index 0. Otherwise
            // panelSize - 1 is added to its index, so a value at index 4 with panelSize 2 gives 5.
            if (index < 0) index = 0;
            // panelSize is the layer's 1-based panel modulo, as in getSampleByPanel.
            index = index + panelSize - 1;
            if (index < 0 || index >= list.size()) return null;
            return list.get(index);
        } else { // use iteration keyword
            // The keyword argument reaches findSampleByKey as the discriminator value to match,
            // not as the keyword name.
            return findSampleByKey(list, keyword);
        }
        return null;
    }

    @Override
    public Workspace getWorkspace() {
        // The cast assumes the workspace passed in at construction is a Workspace.
        return (Workspace) super.getWorkspace();
    }

    public WSGroupMgr getGroupMgr() {
        return this.getWorkspace().getGroupMgr();
    }
}
