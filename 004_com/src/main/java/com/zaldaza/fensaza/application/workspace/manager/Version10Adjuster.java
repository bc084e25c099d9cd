/*
 * Upgrades a workspace loaded from an older document. It refreshes each sample's time-parameter
 * transform from the data header and rescales the upper bounds of range and rectangle gates on
 * time parameters. It also enlarges the height of graph windows. checkTimeGates must first run
 * getTimeTransforms to fill the two fields that adjustGate reads. Time transforms are updated
 * before the sample trees are walked, so the gate scale uses the new transform maximum. The user
 * is notified once if any time gate was found.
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
import com.zaldaza.lib.xml.WindowState;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Version10Adjuster {

    /**
     * Old time transform elements keyed by compensation matrix ID; rebuilt from scratch on every
     * checkTimeGates call.
     */
    private Map<CompensationMatrix.MatrixID, SElement> fOldTimeTransformsMap;
    /**
     * Fallback for TransformStore entries that carry no MatrixID; when several such entries exist,
     * the last one read wins.
     */
    private SElement fDefaultTimeTransformElement;
    private static final int extraHeightForColorStatPanel = 97;
    private static final int oldDefaultHeight = 520;

    /**
     * Catches every Throwable, so a failure partway leaves earlier gate and transform changes in
     * place and skips the notification.
     */
    public void checkTimeGates(Workspace workspace, SElement documentElement) {
        try {
            checkTimeGatesInternal(workspace, documentElement);
        } catch (Throwable ignore) {
            // do not throw this nasty problem up to the user
        }
    }

    private void checkTimeGatesInternal(Workspace workspace, SElement documentElement) {

        getTimeTransforms(documentElement);

        // Samples without a time parameter are skipped here and never get their transform
        // refreshed.
        List<TimeParameter> timeParams = new ArrayList<TimeParameter>();
        for (Sample sample : workspace.getSampleMgr().getSamples()) {
            TimeParameter timeParam = sample.getTimeParameter();
            if (timeParam != null) {
                timeParams.add(timeParam);
            }
        }

        for (TimeParameter timeParam : timeParams) {
            Sample sample = timeParam.getSample();
            HeaderRequest req = new HeaderRequest(sample);
            // One header query per time sample; if the response, FcmlQuery or Header element is
            // missing, that parameter is left untouched.
            Query q = new Query(req, null);
            q.executeQuery();
            SElement responseElement = q.getResponseElement();
            SElement fcmlQuery = responseElement == null ? null : responseElement.getChild("FcmlQuery");
            SElement header = fcmlQuery == null ? null : fcmlQuery.getChild("Header");
            if (header != null) {
                double timeFirst = header.getDouble("timeFirst", -1);
                double timeLast = header.getDouble("timeLast", -1);
                // The -1 defaults make a missing timeFirst or timeLast skip the sample; timeLast
                // must be strictly positive while timeFirst may be zero.
                if (timeFirst >= 0 && timeLast > 0) {
                    // Builds the gain keyword from the parameter index, e.g. index 5 gives "$P5G".
                    String tPnG = "$P" + timeParam.getParameterIndex() + "G";
                    boolean found = false;
                    List<SElement> keyList = header.getChildren();
                    for (SElement keyVal : keyList) {
                        String attr = keyVal.getString("attribute");
                        if (tPnG.equals(attr)) {
                            found = true;
                            // we've got the gain factor
                            double gain = keyVal.getDouble("value", -1);
                            // A gain of zero, a negative gain or a missing value still sets found,
                            // so the transform is not updated for this parameter at all.
                            if (gain > 0) {
                                timeParam.setNewPnG(gain);
                                timeParam.updateTimeTransform(timeFirst, timeLast, timeParam.getTransform());
                                break;
                            }
                        }
                    }

                    // Without a gain keyword the transform is refreshed with its current gain.
                    if (!found) {
                        timeParam.updateTimeTransform(timeFirst, timeLast, timeParam.getTransform());
                    }
                }
            }
        }

        boolean hasTimeGate = false;
        // No break: every sample tree must be walked because hasTimeGate adjusts the gates as a
        // side effect.
        for (Sample sample : workspace.getSampleMgr().getSamples()) {
            if (hasTimeGate(sample.getSampleNode())) {
                hasTimeGate = true;
            }
        }

        if (hasTimeGate) {
            SDialogs.notify(new DictKey("ws.gate.time.adjust").lookup());
        }
    }

    /**
     * Reads Cytometers/Cytometer/TransformStore/Transforms/Transforms and, per store entry, takes
     * the first child whose data-type:parameter is named "Time".
     */
    private void getTimeTransforms(SElement documentElement) {
        fOldTimeTransformsMap = new HashMap<CompensationMatrix.MatrixID, com.zaldaza.lib.xml.SElement>();
        SElement cytometersElem = documentElement.getChild("Cytometers");
        if (cytometersElem != null) {
            List<SElement> cytometers = cytometersElem.getChildren("Cytometer");
            for (SElement cytometer : cytometers) {
                SElement transformStoreElement = cytometer.getChild("TransformStore");
                if (transformStoreElement == null) {
                    continue;
                }
                List<SElement> timeTransforms = transformStoreElement.getChildren("Transforms");
                for (SElement transformsElement : timeTransforms) {
                    SElement catElement = transformsElement.getChild("Transforms");
                    if (catElement == null) {
                        continue;
                    }
                    SElement ttElement = null;
                    List<SElement> ts = catElement.getChildren();
                    for (SElement transFormTypeElem : ts) {
                        SElement dataTypeElem = transFormTypeElem.getChild("data-type:parameter");
                        if (dataTypeElem != null) {
                            String dataTypeName = dataTypeElem.getString("data-type:name");
                            if ("Time".equals(dataTypeName)) {
                                ttElement = transFormTypeElem;
                                break;
                            }
                        }
                    }

                    // Entries with no Time transform are ignored; otherwise the element is stored
                    // under its MatrixID or kept as the default.
                    if (ttElement != null) {
                        SElement matrixIDElement = transformsElement.getChild("MatrixID");
                        if (matrixIDElement == null) {
                            fDefaultTimeTransformElement = ttElement;
                        } else {
                            CompensationMatrix.MatrixID matrixID = new CompensationMatrix.MatrixID(matrixIDElement);
                            fOldTimeTransformsMap.put(matrixID, ttElement);
                        }
                    }
                }
            }
        }
    }

    /**
     * Depth-first over the pop-node tree; returns true if this node or any descendant pop node
     * gates on a time parameter, adjusting each such gate on the way.
     */
    private boolean hasTimeGate(PopNode popNode) {
        Sample sample = popNode.getSample();
        if (sample == null) {
            return false;
        }
        boolean hasTimeGate = false;
        Gate gate = popNode.getGate();
        if (gate != null) {
            // A gate with Time on both axes gets both of its axes adjusted.
            GParameter primaryParam = sample.getParameter(gate.getPrimaryParameterName());
            if (primaryParam != null && primaryParam.isTime()) {
                adjustGate(primaryParam, gate, true);
                hasTimeGate = true;
            }
            GParameter secondaryParam = sample.getParameter(gate.getSecondaryParameterName());
            if (secondaryParam != null && secondaryParam.isTime()) {
                adjustGate(secondaryParam, gate, false);
                hasTimeGate = true;
            }
        }

        Iterable<AppNode> children = popNode.getActualChildren();
        for (AppNode child : children) {
            if (child.isPopNode()) {
                // The recursive call comes before the OR is applied, so children are always
                // visited even after a time gate is found.
                hasTimeGate |= hasTimeGate((PopNode) child);
            }
        }
        return hasTimeGate;
    }

    private void adjustGate(GParameter timeParam, Gate gate, boolean primary) {
        // Only range and rectangle gates are rescaled; other gate shapes are counted by the caller
        // but left unchanged.
        if (gate.isRange() || gate instanceof RectGate) {
            Sample sample = timeParam.getSample();
            // Samples without a compensation node get a null ID and are not rescaled.
            CompensationMatrix.MatrixID id = sample.getCompensationNode() == null ? null : sample.getCompensationMatrixID();
            if (id != null) {
                SElement ttElement = fOldTimeTransformsMap.get(id);
                if (ttElement == null) {
                    ttElement = fDefaultTimeTransformElement;
                }

                Transform timeTransform = timeParam.getTransform();
                boolean usesLinear = "transforms:linear".equals(ttElement.getName());
                // Scaling applies only when both the stored old transform and the current
                // transform are linear.
                if (!usesLinear || !timeTransform.isLinear()) {
                    return;
                }
                if (!(timeTransform instanceof TimeTransform)) {
                    return;
                }
                TimeTransform tt = (TimeTransform) timeTransform;

                double oldMin = ttElement.getDouble("transforms:minRange", -999);
                double oldMax = ttElement.getDouble("transforms:maxRange", -999);
                // -999 is the sentinel for a missing stored range attribute.
                if (oldMin == -999 || oldMax == -999) {
                    return;
                }

                // Example: an old max of 200 and a new max of 50 give a scale of 0.25, so a gate
                // max of 120 becomes 30. Only the upper bound is scaled.
                double scale = tt.getMax() / oldMax;

                if (gate.isRange()) {
                    RangeGate rangeGate = (RangeGate) gate;
                    rangeGate.setMax(rangeGate.getMax() * scale);
                } else {
                    RectGate rectGate = (RectGate) gate;
                    // The primary parameter is the X axis and the secondary parameter is the Y
                    // axis.
                    if (primary) {
                        rectGate.setXMax(rectGate.getXMax() * scale);
                    } else {
                        rectGate.setYMax(rectGate.getYMax() * scale);
                    }
                }
            }
        }
    }

    /**
     * Applies the window height change to every node tree in the workspace.
     */
    public void updateGraphWindowSize(Workspace workspace) {
        // 10.4 with default scatter plot window will have a different height than FensaZa 10 scatter plot window with color stats panel.
        boolean updateHeightFor105 = workspace.getDocumentsProgramVersion().equals("10.4");
        for (Sample sample : workspace.getSampleMgr().getSamples()) {
            updateGraphWindowSize(sample.getSampleNode(), updateHeightFor105);
        }

    }

    private void updateGraphWindowSize(AppNode appNode, boolean updateHeightFor105) {
        if (appNode.isPopNode()) {
            WindowState graphWindowState = ((PopNode) appNode).getGraphEnvironment().getWindowState();
            int width = graphWindowState.getWidth();
            int height = graphWindowState.getHeight();
            // Example: for other documents every pop-node window grows from h to h+97. For a
            // "10.4" document only windows exactly 520 high grow, to 617.
            if (!updateHeightFor105 || height == oldDefaultHeight) {
                height = height + extraHeightForColorStatPanel;
                graphWindowState.setSize(new Dimension(width, height));
            }
        }
        // Recurses through all children, not only pop nodes, so pop nodes below other node kinds
        // are reached too.
        for (AppNode child : appNode.getChildren()) {
            updateGraphWindowSize(child, updateHeightFor105);
        }
    }

}
