/*
 * Builds a compensation matrix from the positive and negative control populations chosen in a
 * CompensationNode. calculate() first checks each parameter entry's populations with
 * evaluateSelectedPopulation. It then turns positive-minus-negative medians into one
 * CompensationChannel per usable entry. Conventional matrices normalize by the entry's own median
 * difference, and spectral ones by the largest difference across detectors. setNeedsRecalc marks
 * the matrix DIRTY; calculate sets CALCULATING and always ends in ERRONEOUS, EMPTY or FINALIZED
 * before notifying listeners. Calculation also writes edited comp names back onto the node's
 * sample parameters.
 */
package com.zaldaza.fensaza.application.compeditor.model;

import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.collections.FindCriteria;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.numeric.NumberMap;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WizardMatrix extends CompensationMatrix {

    /**
     * Minimum share of the parent's event count a control population must reach: 2%, or no limit
     * when the preference flag is set.
     */
    public static final double MIN_POP_PERCENT = FJPrefs.isRaindance() ? 0.0 : 0.02;
    /**
     * Absolute minimum event count for a control population: 100, or 1 when the preference flag is
     * set.
     */
    public static final int MIN_POP_COUNT = FJPrefs.isRaindance() ? 1 : 100;

    /**
     * Node whose parameter entries, populations, sample and controller supply every input to
     * calculate().
     */
    private CompensationNode fNode;

    public WizardMatrix(CompensationNode n) {
        super(false);
        fNode = n;
        if (fNode.getGroup() != null)
            setColor(fNode.getGroup().getCompMatrixColor());
        setName(n.getName());
        // For a spectral matrix, a weights element is created and attached only when the workspace
        // has no detector weights yet, so an existing map is reused.
        if (fNode.getWorkspace()!= null && isSpectral()) {
            if (fNode.getWorkspace().getDetectorsWeightsMap().isEmpty()) {
                setWeightsElement(fNode.getWorkspace().addWeightsElement());
            }
        }
    }

    @Override
    public void setElement(SElement elem) {
        // Listeners are notified after the element is loaded so views reflect the newly read
        // matrix.
        super.setElement(elem);
        fireValueChanged();
    }

    /**
     * Marks the matrix stale; isInNeedOfRecalc reports this until calculate() changes the status.
     */
    public void setNeedsRecalc() {
        setStatus(CompensationStatus.DIRTY);
    }

    public boolean isInNeedOfRecalc() {
        return getStatus() == CompensationStatus.DIRTY;
    }

    @SuppressWarnings("serial")
    public void calculate() {
        boolean err = false;
        setStatus(CompensationStatus.CALCULATING);

        ParameterEntryList params = fNode.getParameterEntries();

        // If no channels already selected, include all, initially.
        ParameterEntryList channels = isSpectral() ? fNode.getDetectorEntries() : fNode.getParameterEntries();
        // With no channels selected yet, the fluorescence parameters common to all samples that
        // are not already compensated are gathered; for spectral controllers they become the
        // detector entries.
        if (channels.isEmpty()) {
            Set<GParameter> matchingParams = ParameterEntryList.getCommonParams(fNode.getController()
                    .getCompensationNode().getSampleList(), new FindCriteria<GParameter>() {
                public boolean matches(GParameter t) {
                    return ParameterUtil.isFluorescenceParameter(t.getName()) && !t.isCompensated();
                }
            });
            if (fNode.getController().isSpectral()) {
                fNode.getController().setDetectorEntries(fNode.getDetectorEntries(),matchingParams,new HashSet<GParameter>());
            }
        }

        ChannelList list = getChannelList();
        try {
            // Stamps the matrix with the application version that computed it.
            setVersion(FJApplicationInfo.getVersion());
            // First pass: each entry's evaluation is cleared and refilled, so stale messages from
            // an earlier run do not survive.
            for (ParameterEntry e : params.getEntryList()) {
                StateEvaluation popEval = e.getPopEvaluation();
                popEval.clear();
                PopNode posPop = e.getPosPopulation();
                PopNode negPop = e.getNegPopulation();
                if (posPop == null) {
                    popEval.addError(CompensationNode.MISSING_POS);
                    err = true;
                } else
                    err |= !evaluateSelectedPopulation(posPop, popEval);
                if (negPop == null) {
                    // An autofluorescence entry may omit its negative population; its negative
                    // medians are treated as zero below.
                    if (!e.isAutofluorescence()) {
                        popEval.addError(CompensationNode.MISSING_NEG);
                        err = true;
                    }
                } else
                    err |= !evaluateSelectedPopulation(negPop, popEval);
            }
            NumberMap posMedians, negMedians;
            Map<String, Double> detDiffMap = new HashMap<>();
            // Keys are the parameter names of all entries; det_keys are the channel names used for
            // spectral detectors.
            List<String> keys = params.getChannelNameList();
            List<String> det_keys = channels.getChannelNameList();
            //Reset the channel list
            double median_diff;
            list.clear();
            for (ParameterEntry e : params.getEntryList()) {
                // Only entries that are full, or autofluorescence entries, produce a channel.
                if (!e.isFull() && !e.isAutofluorescence())
                    continue;
                PopNode posPop = e.getPosPopulation();
                PopNode negPop = e.getNegPopulation();

                posMedians = posPop == null ? new NumberMap() : posPop.requestMedians(keys, false);
                negMedians = negPop == null ? new NumberMap() : negPop.requestMedians(keys, false);
                if (e.isAutofluorescence()) {
                    // Populate neg medians with 0's.
                    for (String k : keys) {
                        negMedians.put(k, new Double(0));
                    }
                }

                String key = e.getParameterName();
                double posMed = (double) posMedians.get(key);
                // NaN medians mean the median could not be computed and are reported as errors
                // rather than silently used.
                double negMed = e.isAutofluorescence() ? 0 : (double) negMedians.get(key);
                if (Double.isNaN(negMed)) {
                    e.getPopEvaluation().addError(CompensationNode.NEG_MEDIAN_CALC_ERROR);
                    err = true;
                }
                if (Double.isNaN(posMed)) {
                    e.getPopEvaluation().addError(CompensationNode.POS_MEDIAN_CALC_ERROR);
                    err = true;
                }

                // err also carries over from the validation pass and from earlier entries, so once
                // it is true no further channels are built in this run.
                if (err) {
                    continue;
                }

                median_diff = posMed - negMed;
                // A difference below 1, e.g. pos 120 and neg 119.5, only warns; the channel is
                // still built.
                if (median_diff < 1 || Double.isNaN(median_diff))
                    e.getPopEvaluation().addWarning(CompensationNode.POS_MEDIAN_TOO_SMALL);

                if (!err) {
                    Sample s = fNode.getSample();
                    List<GParameter> allsampleparams = s == null ? null : s.getAllParameters();
                    CompensationChannel fap = new CompensationChannel();
                    fap.setParameterName(key);
                    fap.setParamCompName(e.getParameterEditedName());
                    // addOrReplace keeps a single channel per parameter name.
                    list.addOrReplace(fap);
                    // Sample parameters whose name matches the entry take the entry's edited name
                    // as their comp name.
                    if (allsampleparams != null)
                        for (GParameter c : allsampleparams) {
                            if (c.getName().equals(e.getParameterName()))
                                fNode.getSample().get(c.getParameterIndex()).setCompName(e.getParameterEditedName());
                        }
                    if (isSpectral()) {
                        List<String> keylist = new ArrayList<>();
                        // A fresh list is passed to the difference calculation rather than
                        // det_keys itself.
                        keylist.addAll(det_keys);
                        // The largest detector difference must be stored in detDiffMap before
                        // populateAllDetectors divides by it.
                        calculateAllChannelsFluorDifference(keylist, posPop, negPop, detDiffMap, key);
                        populateAllDetectors(list, channels, det_keys, detDiffMap, posPop, negPop, key, fap);
                    } else {
                        populateSelectedChannels(params, posMedians, negMedians, median_diff, fap, list, key);
                    }
                    // Cosine similarity is recomputed after each channel is added, so the stored
                    // value is the one from the last channel built.
                    double cs = new CosineSimilarityCalculator(fNode.getController()).calculateCosineSimilarity();
                    setCSM(cs);

                }
            }
        } catch (Throwable e) {
            // Any failure, including runtime errors, is logged and turns the result into ERRONEOUS
            // rather than propagating.
            Log.error("Error in comp matrix calculator: " + Log.stackTrace(e));
            err = true;
        } finally {
            // Errors take precedence; otherwise an empty channel list gives EMPTY, and any channel
            // gives FINALIZED.
            if (err) {
                setStatus(CompensationStatus.ERRONEOUS);
            } else if (list.isEmpty()) {
                setStatus(CompensationStatus.EMPTY);
            } else {
                setStatus(CompensationStatus.FINALIZED);
            }
        }
        fireValueChanged();
    }

    /**
     * Fills the channel's value map with each detector's positive-minus-negative median divided by
     * the largest such difference for this entry. Example: detector difference 400 and maximum 800
     * give 0.5.
     */
    private void populateAllDetectors(ChannelList list, ParameterEntryList channels, List<String> det_keys, Map<String, Double> detDiffMap, PopNode posPop, PopNode negPop, String key, CompensationChannel fap) {
        // Without channels or detector keys the channel is left with no detector values.
        if (channels.isEmpty() || det_keys.isEmpty())
            return;
        NumberMap posMedians = posPop.requestMedians(det_keys, false);
        NumberMap negMedians = null;
        if (negPop != null)
            negMedians = negPop.requestMedians(det_keys, false);
        for (ParameterEntry e : channels.getEntryList()) {
            String detkey = e.getParameterName();
            if (!ParameterUtil.isFluorescenceParameter(key))
                continue;
            detkey = StringUtil.truncateToColons(detkey);
            double posMed = (double) posMedians.get(detkey);
            // A missing negative population counts as a median of zero.
            double negMed = negMedians == null ? 0 : (double) negMedians.get(detkey);
            double channel_diff = posMed - negMed;
            double diffinDetector;
            // A maximum difference of zero is replaced by 1 to avoid dividing by zero.
            if ((detDiffMap.get(key) == 0) || (detDiffMap.get(key) == null))
                diffinDetector = 1;
            else
                diffinDetector = detDiffMap.get(key);
            fap.getValueMap().put(detkey, channel_diff / diffinDetector);
        }
    }

    /**
     * Stores under key the largest positive-minus-negative median over all detectors. Example:
     * differences 200, 800 and 50 store 800.
     */
    private void calculateAllChannelsFluorDifference(List<String> det_keys, PopNode posPop, PopNode negPop, Map<String, Double> detDiffMap, String key) {
        // Seeding with a very negative value lets the first real detector difference replace it,
        // even when all differences are negative.
        detDiffMap.put(key, -1000000000.0);
        NumberMap posMedians = posPop.requestMedians(det_keys,false);
        NumberMap negMedians = null;
        if (negPop != null)
            negMedians = negPop.requestMedians(det_keys,false);

        for (String detectorkey : det_keys) {
            String detkey = StringUtil.truncateToColons(detectorkey);
            double posMed = (double) posMedians.get(detkey);
            double negMed = negMedians == null ? 0 : (double) negMedians.get(detkey);
            double detectorMedianDiff = posMed - negMed;
            if (detectorMedianDiff>detDiffMap.get(key))
                detDiffMap.put(key, detectorMedianDiff);
        }

    }

    /**
     * Fills the channel with each selected parameter's median difference divided by the entry's
     * own difference. Example: own difference 1000 and another channel's 150 give 1.0 and 0.15.
     */
    private void populateSelectedChannels(ParameterEntryList params, NumberMap posMedians, NumberMap negMedians, double median_diff, CompensationChannel fap, ChannelList list, String key) {
        for (ParameterEntry e : params.getEntryList()) {
            String fapkey = e.getParameterName();
            fapkey = StringUtil.truncateToColons(fapkey);
            double fapdiff = posMedians.get(fapkey) - negMedians.get(fapkey);
            // A zero own difference is replaced by 1 so the division stays finite.
            fap.getValueMap().put(fapkey, fapdiff / (median_diff == 0 ? 1 : median_diff));
        }
    }

    /**
     * Returns false and records an error when the population is too small; returns true, possibly
     * with a warning, otherwise.
     */
    public boolean evaluateSelectedPopulation(PopNode n, StateEvaluation eval) {
        List<String> path = n.getPath();
        Sample s = n.getSample();
        if (s != null) {
            // The sample name is prefixed so error messages show the full population path.
            path.add(0, s.getName());
        }
        String name = StringUtil.pathToString(path);
        // Absolute count is checked first. Example: 80 events fails against the default minimum of
        // 100.
        if (n.getCount() < MIN_POP_COUNT) {
            eval.addError(CompensationNode.TOO_FEW_EVENTS.withArgs(name));
            return false;
        } else {
            ParentNode parent = n.getParent();
            if (parent == null) {
                // A population with no parent cannot be checked against a parent count, so it only
                // warns and passes.
                eval.addWarning(CompensationNode.POP_NO_CLEANUP.withArgs(n.getName()));
                return true;
            } else {
                // Relative check: with a parent of 10000 events the default limit is 200, so 150
                // events fails even though it exceeds 100.
                if (n.getCount() < MIN_POP_PERCENT * parent.getCount()) {
                    eval.addError(CompensationNode.TOO_FEW_EVENTS.withArgs(name));
                    return false;
                }
            }
        }
        return true;
    }


}
