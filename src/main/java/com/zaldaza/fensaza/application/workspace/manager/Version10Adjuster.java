/*
 * Brings the time parameters and time gates of a loaded workspace in line with the time scaling
 * reported by the data engine. It first reads the old time transforms saved in the workspace XML,
 * keyed by compensation matrix. It then asks the engine for each sample's header to update that
 * sample's time transform. Finally it walks every sample's gate tree and scales the upper bound of
 * range and rectangle gates on time by the ratio of the new to the old transform maximum. The
 * old-transform map and default element are filled by the first step and read by the last, so the
 * steps must run in this order.
 */
package com.zaldaza.fensaza.application.workspace.manager;

import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.engine.HeaderRequest;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.TimeParameter;
import com.zaldaza.fensaza.core.TimeTransform;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.fensaza.core.gates.RectGate;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Updates time parameter transforms and rescales time gates of a loaded workspace
 * to the Version 10 time scaling.
 */
public class Version10Adjuster {
    /**
     * Old time transform elements by matrix ID, rebuilt on each run by getTimeTransforms.
     */
    private Map<CompensationMatrix.MatrixID, SElement> fOldTimeTransformsMap;
    /**
     * Time transform from a transform set with no MatrixID, used when a matrix ID has no entry of
     * its own.
     */
    private SElement fDefaultTimeTransformElement;

    public void checkTimeGates(Workspace ws, SElement wsRoot) {
        // Any exception or error, including one from an engine query or the notify dialog, is
        // swallowed, so loading continues with whatever was adjusted before the failure.
        try {
            checkTimeGatesInternal(ws, wsRoot);
        } catch (Throwable ex) {
            // Failures during the adjustment are ignored.
        }
    }

    private void checkTimeGatesInternal(Workspace ws, SElement wsRoot) {
        getTimeTransforms(wsRoot);
        // Time parameters are gathered first, so the engine queries below run only for samples
        // that have one.
        List<TimeParameter> timeParams = new ArrayList<TimeParameter>();
        for (Sample sample : ws.getSampleMgr().getSamples()) {
            TimeParameter timeParam = sample.getTimeParameter();
            if (timeParam != null)
                timeParams.add(timeParam);
        }
        for (TimeParameter timeParam : timeParams) {
            Sample sample = timeParam.getSample();
            Query q = new Query(new HeaderRequest(sample), null);
            q.executeQuery();
            SElement resultRoot = q.getResponseElement();
            if (resultRoot != null) {
                SElement fcmlQuery = resultRoot.getChild("FcmlQuery");
                SElement headerElem = fcmlQuery == null ? null : fcmlQuery.getChild("Header");
                if (headerElem != null) {
                    // -1 marks a missing attribute; a sample is updated only when the header gives
                    // a start of at least 0 and an end above 0.
                    double timeFirst = headerElem.getDouble("timeFirst", -1);
                    double timeLast = headerElem.getDouble("timeLast", -1);
                    if (timeFirst >= 0 && timeLast > 0) {
                        // Builds the gain keyword for this parameter (index 3 gives $P3G) to find
                        // it among the header's keyword children.
                        String pnG = "$P" + timeParam.getParameterIndex() + "G";
                        boolean found = false;
                        for (SElement child : headerElem.getChildren()) {
                            if (!pnG.equals(child.getString("attribute")))
                                continue;
                            found = true;
                            double newPnG = child.getDouble("value", -1);
                            // A matching keyword whose value is not positive sets found but
                            // applies nothing, so the transform stays untouched unless a later
                            // duplicate carries a positive value.
                            if (newPnG > 0) {
                                timeParam.setNewPnG(newPnG);
                                timeParam.updateTimeTransform(timeFirst, timeLast, timeParam.getTransform());
                                break;
                            }
                        }
                        // With no gain keyword at all, the transform is still updated from the
                        // time range, without setting a new gain.
                        if (!found)
                            timeParam.updateTimeTransform(timeFirst, timeLast, timeParam.getTransform());
                    }
                }
            }
        }
        boolean adjustedGate = false;
        // Every sample's tree is walked even after one time gate is found, because the walk is
        // also what rescales the gates.
        for (Sample sample : ws.getSampleMgr().getSamples()) {
            if (hasTimeGate(sample.getSampleNode()))
                adjustedGate = true;
        }
        if (adjustedGate)
            SDialogs.notify(new DictKey("ws.gate.time.adjust").lookup());
    }

    private void getTimeTransforms(SElement wsRoot) {
        // The map is replaced on each call, but the default element is overwritten only when a set
        // without MatrixID is found.
        fOldTimeTransformsMap = new HashMap<CompensationMatrix.MatrixID, SElement>();
        SElement cytRoot = wsRoot.getChild("Cytometers");
        if (cytRoot != null) {
            List<SElement> cyts = cytRoot.getChildren("Cytometer");
            for (SElement cyt : cyts) {
                SElement ts = cyt.getChild("TransformStore");
                if (ts == null)
                    continue;
                List<SElement> transforms = ts.getChildren("Transforms");
                // Each Transforms entry of a TransformStore is expected to hold a nested
                // Transforms element of per-parameter transforms, plus an optional MatrixID.
                for (SElement xform : transforms) {
                    SElement xforms = xform.getChild("Transforms");
                    if (xforms == null)
                        continue;
                    SElement timeTransform = null;
                    List<SElement> children = xforms.getChildren();
                    // Check each parameter transform for a time element.
                    for (SElement child : children) {
                        SElement param = child.getChild("data-type:parameter");
                        // The first child whose data-type parameter is named Time is taken as that
                        // set's time transform; sets without one are skipped.
                        if (param != null && "Time".equals(param.getString("data-type:name"))) {
                            timeTransform = child;
                            break;
                        }
                    }
                    if (timeTransform == null)
                        continue;
                    SElement matrixId = xform.getChild("MatrixID");
                    if (matrixId == null) {
                        fDefaultTimeTransformElement = timeTransform;
                        continue;
                    }
                    // A later set with an equal matrix ID replaces the earlier one.
                    fOldTimeTransformsMap.put(new CompensationMatrix.MatrixID(matrixId), timeTransform);
                }
            }
        }
    }

    /**
     * Returns true when this node or any descendant population is gated on a time parameter,
     * adjusting each such gate on the way. The result is true even when adjustGate leaves the gate
     * unchanged.
     */
    private boolean hasTimeGate(PopNode node) {
        Sample sample = node.getSample();
        // A node with no sample ends the walk here, so its children are not visited either.
        if (sample == null)
            return false;

        boolean hasTimeGate = false;
        Gate gate = node.getGate();
        if (gate != null) {
            // Note that both primary and secondary may be Time.
            GParameter p = sample.getParameter(gate.getPrimaryParameterName());
            if (p != null && p.isTime()) {
                adjustGate(p, gate, true);
                hasTimeGate = true;
            }
            p = sample.getParameter(gate.getSecondaryParameterName());
            if (p != null && p.isTime()) {
                adjustGate(p, gate, false);
                hasTimeGate = true;
            }
        }

        Iterable<AppNode> kids = (Iterable<AppNode>) node.getActualChildren();
        for (AppNode n : kids) {
            if (n.isPopNode())
                hasTimeGate |= hasTimeGate((PopNode) n);
        }

        return hasTimeGate;
    }

    private void adjustGate(GParameter p, Gate gate, boolean primary) {
        // Only range and rectangle gates are scaled; gates of other shapes on time are left as
        // they are.
        if (!gate.isRange() && !(gate instanceof RectGate))
            return;
        Sample sample = p.getSample();
        // Samples without a compensation node are skipped, since the old transform is looked up by
        // matrix ID.
        CompensationMatrix.MatrixID matrixId = sample.getCompensationNode() == null ? null : sample.getCompensationMatrixID();
        if (matrixId == null)
            return;
        SElement oldTransform = fOldTimeTransformsMap.get(matrixId);
        if (oldTransform == null)
            oldTransform = fDefaultTimeTransformElement;
        if (oldTransform == null)
            return;
        Transform transform = p.getTransform();
        // The saved transform and the current one must both be linear, and the current one must be
        // a TimeTransform, for a plain ratio to apply.
        if (!"transforms:linear".equals(oldTransform.getName()) || !transform.isLinear())
            return;
        if (!(transform instanceof TimeTransform))
            return;

        TimeTransform tt = (TimeTransform) transform;
        // -999 marks a missing range attribute, and either bound being missing stops the
        // adjustment.
        double oldMin = oldTransform.getDouble("transforms:minRange", -999.0);
        double oldMax = oldTransform.getDouble("transforms:maxRange", -999.0);
        if (oldMin == -999.0 || oldMax == -999.0)
            return;
        // Example: an old maximum of 1000 and a new maximum of 250 give a scale of 0.25, so a gate
        // maximum of 800 becomes 200; gate minimums are not changed.
        double scale = tt.getMax() / oldMax;
        if (gate.isRange()) {
            RangeGate rgate = (RangeGate) gate;
            rgate.setMax(rgate.getMax() * scale);
        } else {
            RectGate rectGate = (RectGate) gate;
            // The primary parameter maps to the rectangle's X bound and the secondary to its Y
            // bound, so only the bound on the time axis is scaled.
            if (primary) {
                rectGate.setXMax(rectGate.getXMax() * scale);
            } else {
                rectGate.setYMax(rectGate.getYMax() * scale);
            }
        }
    }
}
