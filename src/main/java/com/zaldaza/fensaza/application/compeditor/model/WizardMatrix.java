/*
 * Builds a compensation matrix from the positive and negative populations assigned to each
 * parameter of a compensation node. calculate first checks every entry's populations against
 * minimum event counts and records messages in that entry's StateEvaluation. Then, for each fully
 * assigned entry, it turns median differences into one channel of spillover values. The status
 * moves from CALCULATING to ERRONEOUS, EMPTY or FINALIZED, and listeners are notified after
 * setElement and after each calculation.
 */
package com.zaldaza.fensaza.application.compeditor.model;

import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.numeric.NumberMap;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

public class WizardMatrix extends CompensationMatrix {
    private CompensationNode fNode;

    /**
     * Minimum number of events for a usable population; when isRaindance is set, both limits relax
     * to 1 event and 0 percent.
     */
    public static final int   	MIN_POP_COUNT = FJPrefs.isRaindance() ? 1 : 100;
    /**
     * Fraction of the parent's count a population must reach; for example, 0.02 of a 10,000-event
     * parent requires at least 200 events.
     */
    public static final double 	MIN_POP_PERCENT = FJPrefs.isRaindance() ? 0.0 : 0.02;

    public WizardMatrix (CompensationNode node) {
        super(false);

        fNode = node;
        if (fNode.getGroup() != null)
            setColor(fNode.getGroup().getCompMatrixColor());

        setName(fNode.getName());
    }

    @Override
    public void setElement(SElement elem)
    {
        super.setElement(elem);
        fireValueChanged();
    }

    public void setNeedsRecalc ()
    {
        setStatus(CompensationStatus.DIRTY);
    }

    public boolean isInNeedOfRecalc ()
    {
        return (getStatus() == CompensationStatus.DIRTY);
    }

    public void calculate() {
        setStatus(CompensationStatus.CALCULATING);

        ChannelList channelList = getChannelList();

        ParameterEntryList entryList = fNode.getParameterEntries();
        boolean errors = false;

        try {
            List<String> channels = entryList.getChannelNameList();

            // Clearing first means channels from an earlier run never carry over into this result.
            channelList.clear();    //begin calculation

            setVersion(FJApplicationInfo.getVersion());

            //evaluate the population's status
            for (ParameterEntry entry : entryList.getEntryList()) {
                StateEvaluation state = entry.getPopEvaluation();
                // Clearing first keeps messages from a previous calculation off this entry.
                state.clear();
                PopNode posPop = entry.getPosPopulation();
                PopNode negPop = entry.getNegPopulation();
                if (posPop == null) {
                    state.addError(CompensationNode.MISSING_POS);
                    errors = true;
                } else
                    if (!evaluateSelectedPopulation(posPop, state))
                        errors = true;
                if (negPop == null) {
                    state.addError(CompensationNode.MISSING_NEG);
                    errors = true;
                } else
                    if (!evaluateSelectedPopulation(negPop, state))
                        errors = true;
            }

            for (ParameterEntry entry : entryList.getEntryList()) {        //for each positive assignment (assignment
                if (!entry.isFull())                                    //with a positive assigned)

                    continue;

                PopNode posPop = entry.getPosPopulation();
                PopNode negPop = entry.getNegPopulation();

                //get medians for all channels
                NumberMap titlePosMed = ((posPop == null) ? new NumberMap() : posPop.requestMedians(channels, false));
                NumberMap titleNegMed = ((negPop == null) ? new NumberMap() : negPop.requestMedians(channels, false));

                String title = entry.getParameterName();        //this channel's medians is the positive assignment specified
                double posDelta = titlePosMed.get(StringUtil.truncateToColons(title));
                double negDelta = titleNegMed.get(StringUtil.truncateToColons(title));

                if (Double.isNaN(negDelta)) {
                    entry.getPopEvaluation().addError(CompensationNode.NEG_MEDIAN_CALC_ERROR);
                    errors = true;
                }
                if (Double.isNaN(posDelta)) {
                    entry.getPopEvaluation().addError(CompensationNode.POS_MEDIAN_CALC_ERROR);
                    errors = true;
                }

                // errors is shared across entries, so once any entry has recorded an error, this
                // entry and every later one add no channel, and the final status becomes
                // ERRONEOUS.
                if (errors) continue;

                // Spillover is normalised by this channel's own signal gap; for example, a
                // positive median of 1000 and a negative median of 100 give a delta of 900.
                double delta = posDelta - negDelta;

                // A gap under 1 only produces a warning; the channel is still built.
                if (delta < 1 || Double.isNaN(delta)) {
                    entry.getPopEvaluation().addWarning(CompensationNode.POS_MEDIAN_TOO_SMALL);
                }

                if (!errors) {

                    CompensationChannel comp = new CompensationChannel();
                    comp.setParameterName(title);

                    channelList.addOrReplace(comp);
                   
                    for (ParameterEntry iCh : entryList.getEntryList()) {
                        title = StringUtil.truncateToColons(iCh.getParameterName());
                        posDelta = titlePosMed.get(title);
                        negDelta = titleNegMed.get(title);                        //grab the negative for this
                        posDelta -= negDelta;
                        // Each value is the gap on another channel divided by delta: a gap of 90
                        // with delta 900 gives 0.1, and the entry's own channel gives 1.0. A zero
                        // delta divides by 1 instead.
                        posDelta /= delta == 0.0 ? 1 : delta;
                        comp.getValueMap().put(title, posDelta);
                    }
                }
            }
        } catch (Throwable t) {
            // Any failure is logged, and the finally block then sets ERRONEOUS instead of letting
            // the failure propagate.
            Log.error("Error in comp matrix calculator: " + Log.stackTrace(t));
            errors = true;
        } finally {
            if (errors) {
                setStatus(CompensationStatus.ERRONEOUS);
            } else {
                if (channelList.isEmpty()) {
                    setStatus(CompensationStatus.EMPTY);
                } else {
                    setStatus(CompensationStatus.FINALIZED);
                }
            }
        }
        fireValueChanged();
    }

    /**
     * Returns false and records TOO_FEW_EVENTS when the population is below MIN_POP_COUNT, or
     * below MIN_POP_PERCENT of its parent's count. A population with no parent only gets a
     * POP_NO_CLEANUP warning and passes.
     */
    public boolean evaluateSelectedPopulation(PopNode popNode, StateEvaluation pstate) {

        ParentNode parentNode = popNode.getParent();
        List <String> popPaths = popNode.getPath();
        Sample parentSample = popNode.getSample();
        // The sample name is placed in front of the gating path so the message names where the
        // population lives.
        if (parentSample != null)
            popPaths.add(0, parentSample.getName());
        String title = StringUtil.pathToString(popPaths);

        if (popNode.getCount() < MIN_POP_COUNT) {
            pstate.addError(CompensationNode.TOO_FEW_EVENTS.withArgs(title));
            return false;
        }

        if (parentNode == null) {
            pstate.addWarning(CompensationNode.POP_NO_CLEANUP.withArgs(popNode.getName()));
        } else {
            if (popNode.getCount() < MIN_POP_PERCENT * parentNode.getCount()) {
                pstate.addError(CompensationNode.TOO_FEW_EVENTS.withArgs(title));
                return false;
            }
        }

        return true;
    }
}
