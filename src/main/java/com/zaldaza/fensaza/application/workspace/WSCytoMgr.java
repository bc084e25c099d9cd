package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.core.Cytometer;
import com.zaldaza.fensaza.core.CytometerList;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

/**
 * Holds one cytometer per sample cytometer, keyed by the sample's cytometer name.
 */
public class WSCytoMgr {
    private final Workspace ws;
    private final CytometerList cytometers = new CytometerList();

    public WSCytoMgr(Workspace ws) {
        this.ws = ws;
    }

    /*
        Get the cytometer in the list matching the given sample's cytometer.
        Return it, or if no such cytometer is in the list, create one from the
        prefs' config for the sample, add it and return it.
     */
    public synchronized Cytometer getOrCreateCytometer(Sample s) {
        String cyt = s.getCyt();
        Cytometer cyt0 = cytometers.get(cyt);
        if (cyt0 != null) return cyt0;

        cyt0 = new Cytometer(ws.getPrefs().getOrCreateCytometerConfig(s));
        cytometers.add(cyt0);
        return cyt0;
    }

    public boolean contains(Cytometer.CytometerType cytType) {
        return cytometers.contains(cytType);
    }

    public synchronized void setElement(SElement el) {
        // Cleared first so the element replaces the list instead of adding to it.
        cytometers.clear();
        cytometers.setElement(el);
    }

    // if template is true, return a list of only one cytometer: the one matching
    // a representative sample (i.e. the first sample that's not in the compensation group),
    // or all cytometers if there is no such sample.
    // else return all cytometers that have configs in this workspace
    public synchronized SElement getElement(boolean template) {
        if (template) {
            SElement el = new SElement("Cytometers");
            Sample rep = getTemplateRepresentativeSample();
            if (rep == null) {
                Log.warn("Workspace does not contain any samples representative of target template data. Any edited transforms may not not apply to template samples properly");
                return cytometers.getElement();
            }
            // Exports only the representative's cytometer, restricted to that sample's
            // compensation matrix ID.
            el.addContent(rep.getCytometer().getElement(
                    ArrayUtil.set(new CompensationMatrix.MatrixID[]{rep.getCompensationMatrixID()})));
            return el;
        }
        return cytometers.getElement();
    }

    /**
     * Returns the first sample not in the compensation group, or simply the first sample when
     * there is no group. Returns null if there are no samples or all are in the group.
     */
    public Sample getTemplateRepresentativeSample() {
        GroupNode compGroupNode = ws.getGroupMgr().getCompGroupNode();
        Group compGroup = compGroupNode == null ? null : compGroupNode.getGroup();
        for (Sample s : ws.getSampleMgr().getSamples()) {
            if (compGroup != null && compGroup.containsSample(s)) continue;
            return s;
        }
        return null;
    }

    /**
     * A cytometer from other replaces any existing one of the same type, removed first so only one
     * per type remains.
     */
    public void mergeCytometers(WSCytoMgr other) {
        for (Cytometer cyt : other.cytometers) {
            Cytometer.CytometerType cytType = cyt.getCytometerType();
            if (!contains(cytType)) {
                cytometers.add(cyt);
            } else {
                cytometers.remove(cytType);
                cytometers.add(cyt);
            }
        }
    }


}
