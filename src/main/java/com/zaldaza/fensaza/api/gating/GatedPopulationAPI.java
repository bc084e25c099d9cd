/*
 * Base script wrapper for any population node that has a gate. It holds that gate and exposes the
 * gate's not and magnetic flags, along with update(), which tells the node the gate has changed.
 * Subclasses cast the same gate to their own kind and add accessors for it.
 */
package com.zaldaza.fensaza.api.gating;

import com.zaldaza.fensaza.api.scripting.ScriptException;
import com.zaldaza.fensaza.api.workspace.PopulationAPI;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.apis.ScriptMethod;
import com.zaldaza.lib.apis.ScriptType;
import com.zaldaza.lib.logging.Log;

@ScriptType(name = "GatedPopulation", docroot = "fj.apidocs.gating.basegate")
/**
 * Contains methods common to all gated populations
 *
 *
 */
public class GatedPopulationAPI extends PopulationAPI {
    private Gate gate;

    public GatedPopulationAPI(PopNode node) {
        super(node);

        gate = node.getGate();
        // Rejecting a gateless node here lets every method below use gate without a null check.
        if (gate == null) {
            throw new IllegalArgumentException("Population must have gate");
        }
    }

    public Gate _getGate() {
        return gate;
    }

    @ScriptMethod
    public boolean isNot() {
        return gate.getNot();
    }

    @ScriptMethod
    public void setNot(boolean b) {
        gate.setNot(b);
    }

    @ScriptMethod
    public boolean isMagnetic() {
        return gate.getMagnetic();
    }

    @ScriptMethod
    public void setMagnetic(boolean b) {
        gate.setMagnetic(b);
    }

    @ScriptMethod
    public void update() {
        try {
            // Any failure, including an Error, is logged with its full stack trace and then
            // rethrown as a ScriptException with a short message for the script.
            _getNode().gateModified();
        } catch (Throwable t) {
            Log.error("Error updating gate from script: " + Log.stackTrace(t));
            throw new ScriptException("Error updating gate");
        }
    }
}
