/*
 * Holds an ordered list of polygon gates over the binner's binned columns and caches results
 * derived from them: one membership mask per gate, the AND of all masks, the AND of all masks but
 * one, and F-measures after each prefix of gates for the training and validation sets. Caches are
 * filled on demand by the getters. Every mutating method (add, insert, replace, remove, reshape)
 * clears the affected caches and notifies listeners through update with the first changed index.
 * The try methods score a possible change against the training set without altering any state.
 */
package com.zaldaza.fensaza.application.hyperfinder.algorithms;

import com.zaldaza.fensaza.application.clusterexplorer.model.collections.BooleanEventList;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.application.hyperfinder.gui.gatingstrategy.GatingStrategyChangeEvent;
import com.zaldaza.fensaza.application.hyperfinder.util.Util;

import java.awt.Polygon;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.event.ChangeListener;

public class GatingStrategy {
    /**
     * Listeners receive a GatingStrategyChangeEvent from update after each structural change.
     */
    private List<ChangeListener> lis = new ArrayList<>();
    /**
     * One cached mask per gate, null until computed; kept at the same length and order as gates.
     */
    private List<IBooleanEventList> pointsInPolygonMask;
    /**
     * Entry i is the F-measure of gates 0..i combined; a null list means it must be rebuilt.
     */
    private List<FStats> fStats_training;
    private List<FStats> fStats_validation;
    /**
     * Entry i is the AND of every gate mask except gate i, as built by Util.getMinusOneAndMask;
     * null until needed.
     */
    private IBooleanEventList[] andMaskMinusOne;

    public void addChangeListener(ChangeListener lis) {
        this.lis.add(lis);
    }

    public int size() {
        return gates.size();
    }

    public PolygonGateResult[] getGates() {
        return gates.toArray(new PolygonGateResult[gates.size()]);
    }

    private IBooleanEventList polygonAndMask;
    private List<PolygonGateResult> gates = new ArrayList<>();
    private Binner binner;

    /**
     * Mask slots start as null so pointsInPolygonMask lines up index for index with gates.
     */
    public GatingStrategy(PolygonGateResult[] pgr, Binner binner) {
        gates.addAll(Arrays.asList(pgr));
        pointsInPolygonMask = new ArrayList<>();
        for (PolygonGateResult _gate : pgr) {
            pointsInPolygonMask.add(null);
        }
        this.binner = binner;
    }

    /**
     * Each gate is copied with its own copy method, while mask objects and the combined mask are
     * shared with this instance; F-measure caches and listeners start empty in the copy.
     */
    public GatingStrategy copy() {
        GatingStrategy gatingStrategy = new GatingStrategy(gates.stream().map(g -> g.copy()).toArray(size -> new PolygonGateResult[size]), binner);
        gatingStrategy.pointsInPolygonMask = new ArrayList<>();
        gatingStrategy.pointsInPolygonMask.addAll(this.pointsInPolygonMask);
        gatingStrategy.polygonAndMask = polygonAndMask;
        return gatingStrategy;
    }

    public Binner getBinner() {
        return binner;
    }

    public void addGate(PolygonGateResult gate) {
        gates.add(gate);
        pointsInPolygonMask.add(null);
        polygonAndMask = null;
        // The new gate sits at the end, so listeners are told the change starts there.
        update(gates.size() - 1);
    }

    public void insertGate(PolygonGateResult gate, int idx) {
        gates.add(idx, gate);
        pointsInPolygonMask.add(idx, null);
        polygonAndMask = null;
        update(idx);
    }

    public PolygonGateResult replaceGate(int idx, PolygonGateResult gate) {
        // Removing and re-adding at idx keeps the other gates at their indices; only slot idx of
        // the mask cache is cleared.
        PolygonGateResult pgr = gates.remove(idx);
        gates.add(idx, gate);
        pointsInPolygonMask.set(idx, null);
        polygonAndMask = null;
        update(idx);
        return pgr;
    }

    public PolygonGateResult removeGate(int idx) {
        PolygonGateResult pgr = gates.remove(idx);
        // The mask slot is removed too, so masks of later gates shift down with their gates.
        pointsInPolygonMask.remove(idx);
        polygonAndMask = null;
        update(idx);
        return pgr;
    }

    /**
     * Starts from an all-true list of rowCount events and ANDs in each gate's mask, so with no
     * gates every event passes; for masks 1100 and 1010 the result is 1000.
     */
    public IBooleanEventList getPolygonAndMask() {
        if (polygonAndMask == null) {
            IBooleanEventList polygonAndMask = new BooleanEventList(binner.getRowCount(), true);
            for (int i = 0; i < gates.size(); i++) {
                IBooleanEventList mask = getPolygonMembershipMask(i);
                polygonAndMask = polygonAndMask.and(mask);
            }
            this.polygonAndMask = polygonAndMask;
        }
        return polygonAndMask;
    }

    /**
     * Reshapes the existing gate object in place, so the returned gate is the same instance that
     * was changed.
     */
    public PolygonGateResult changePolygonShape(int idx, double[] newVecLengths) {
        PolygonGateResult pgrOld = gates.get(idx);
        // change the polygon shape
        pgrOld.changePolygonShape(newVecLengths);
        // flush the membership masks
        pointsInPolygonMask.set(idx, null);
        polygonAndMask = null;
        // notify
        update(idx);
        return gates.get(idx);
    }

    /**
     * Computes and caches the mask for gate idx only when its slot is null.
     */
    public IBooleanEventList getPolygonMembershipMask(int idx) {
        if (pointsInPolygonMask.get(idx) == null) {
            IBooleanEventList mask = computePolygonMembershipMask(gates.get(idx), getBinner().getBinnedColumns());
            pointsInPolygonMask.set(idx, mask);
        }
        return pointsInPolygonMask.get(idx);
    }

    /**
     * Tests each event's binned (colX, colY) pair against the polygon; the mask has as many
     * entries as the columns have rows.
     */
    public static IBooleanEventList computePolygonMembershipMask(PolygonGateResult pgr, int[][] binnedDS) {
        Polygon newPolygon = pgr.getPolygon();
        int[] colX = binnedDS[pgr.colX];
        int[] colY = binnedDS[pgr.colY];
        IBooleanEventList mask = new BooleanEventList(colX.length, false);
        PolygonHelper helper = new PolygonHelper(newPolygon);
        // create the membership mask
        for (int j = 0; j < mask.maxSize(); j++) {
            if (helper.contains(colX[j], colY[j]))
            {
                mask.set(j);
            }
        }
        return mask;
    }

    /**
     * Clears caches that depend on several gates but not the per-gate masks, which callers clear
     * for the changed slot before calling.
     */
    private void update(int firstChangedGate) {
        // need to recompute the precisions
        fStats_training = null;
        fStats_validation = null;
        polygonAndMask = null;
        // masks for polygon "m-1" grading
        andMaskMinusOne = null;
        lis.forEach(l -> l.stateChanged(new GatingStrategyChangeEvent(this, firstChangedGate)));
    }

    /**
     * Scores the candidate as if appended: its mask ANDed with the current combined mask, class 1
     * as positives, counted within the training mask.
     */
    public FStats tryAddGate(PolygonGateResult pgr) {
        IBooleanEventList classification = binner.getDatapointClassification((byte) 1);
        IBooleanEventList restriction_mask = binner.getTrainingSetMask();
        IBooleanEventList mask = computePolygonMembershipMask(pgr, binner.getBinnedColumns());
        mask = mask.and(getPolygonAndMask());
        return FStats.getFMeasure(classification, mask, restriction_mask);
    }

    /**
     * Uses the AND of all other gates, so the result shows the F-measure with gate idx left out.
     */
    public FStats tryRemoveGate(int idx) {
        IBooleanEventList classification = binner.getDatapointClassification((byte) 1);
        IBooleanEventList restriction_mask = binner.getTrainingSetMask();
        IBooleanEventList mask = getAndMaskMinusOne()[idx];
        return FStats.getFMeasure(classification, mask, restriction_mask);
    }

    private IBooleanEventList[] getAndMaskMinusOne() {
        if (andMaskMinusOne == null) {
            IBooleanEventList[] polGateMasks = IntStream.range(0, size()).mapToObj(i -> getPolygonMembershipMask(i)).toArray(size -> new IBooleanEventList[size]);
            andMaskMinusOne = Util.getMinusOneAndMask(polGateMasks);
        }
        return andMaskMinusOne;
    }

    /**
     * The candidate stands in for gate idx: its mask is ANDed with the mask of all other gates.
     */
    public FStats tryReplaceGate(int idx, PolygonGateResult pgr) {
        IBooleanEventList[] andMaskMinusOne = getAndMaskMinusOne();
        IBooleanEventList classification = binner.getDatapointClassification((byte) 1);
        IBooleanEventList restriction_mask = binner.getTrainingSetMask();
        IBooleanEventList mask = computePolygonMembershipMask(pgr, binner.getBinnedColumns());
        mask = mask.and(andMaskMinusOne[idx]);
        return FStats.getFMeasure(classification, mask, restriction_mask);
    }

    /**
     * One pass fills the whole prefix list, adding one gate mask per step; idx at or beyond the
     * gate count throws.
     */
    public FStats getFMeasure_Training(int idx) {
        if (idx >= gates.size()) {
            throw new IllegalArgumentException("Index out of bounds: " + idx + ", gates.size()=" + gates.size());
        }
        if (fStats_training == null) {
            ArrayList<FStats> list = new ArrayList<>();
            IBooleanEventList classification = binner.getDatapointClassification((byte) 1);
            IBooleanEventList restriction_mask = binner.getTrainingSetMask();
            IBooleanEventList polygonANDmask = null;
            for (int i = 0; i < gates.size(); i++) {
                polygonANDmask = (i == 0) ? getPolygonMembershipMask(i) :
                        polygonANDmask.and(getPolygonMembershipMask(i));
                list.add(FStats.getFMeasure(classification, polygonANDmask, restriction_mask));
            }
            fStats_training = list;
        }
        return fStats_training.get(idx);
    }

    /**
     * An empty strategy reports FStats(0.0, 0.0) instead of indexing an empty list.
     */
    public FStats getFMeasure_Training() {
        return gates.size() == 0 ? new FStats(0.0, 0.0) : getFMeasure_Training(gates.size() - 1);
    }

    public FStats getFMeasure_Validation() {
        return gates.size() == 0 ? new FStats(0.0, 0.0) : getFMeasure_Validation(gates.size() - 1);
    }

    /**
     * For validation, class 2 events are the positives and the measure is restricted to events of
     * class 2 or 3.
     */
    public synchronized FStats getFMeasure_Validation(int idx) {
        if (idx >= gates.size()) {
            throw new IllegalArgumentException("Index out of bounds: " + idx + ", gates.size()=" + gates.size());
        }
        if (fStats_validation == null) {
            ArrayList<FStats> list = new ArrayList<>();
            IBooleanEventList classification = binner.getDatapointClassification((byte) 2);
            IBooleanEventList restriction_mask = binner.getDatapointClassification((byte) 3).or(classification);
            IBooleanEventList polygonANDmask = null;
            for (int i = 0; i < gates.size(); i++) {
                polygonANDmask = (i == 0) ? getPolygonMembershipMask(i) :
                        polygonANDmask.and(getPolygonMembershipMask(i));
                list.add(FStats.getFMeasure(classification, polygonANDmask, restriction_mask));
            }
            fStats_validation = list;
        }
        return fStats_validation.get(idx);
    }

}
