/*
 * Chooses a gate-specific script wrapper for a population node. Rectangle, range and file mask
 * gates map to their own API classes. Anything else yields null, which lets a compound factory
 * fall through to a more general one.
 */
package com.zaldaza.fensaza.api.priv;

import com.zaldaza.fensaza.api.gating.FileMaskGateAPI;
import com.zaldaza.fensaza.api.gating.GatedPopulationAPI;
import com.zaldaza.fensaza.api.gating.RangeGateAPI;
import com.zaldaza.fensaza.api.gating.RectGateAPI;
import com.zaldaza.fensaza.core.gates.FileMaskGate;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.fensaza.core.gates.RectGate;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.apis.APIFactory;
import com.zaldaza.lib.apis.ScriptType;

@ScriptType(name = "GatedPopFactory", docroot = "fj.apidocs.gating.factory")
public class GatePopAPIFactory implements APIFactory<AppNode, GatedPopulationAPI> {

    public GatedPopulationAPI api(AppNode o) {
        if (o instanceof PopNode) {
            PopNode pop = (PopNode) o;
            Gate gate = pop.getGate();
            if (gate != null) {
                // Exact class equality is used instead of instanceof, so a subclass of one of
                // these gates does not match and gets null.
                Class<?> klass = gate.getClass();
                if (klass == RectGate.class) {
                    return new RectGateAPI((PopNode) o);
                }
                if (klass == RangeGate.class) {
                    return new RangeGateAPI((PopNode) o);
                }
                if (klass == FileMaskGate.class) {
                    return new FileMaskGateAPI((PopNode)o);
                }
            }
        }
        // Null is returned for non-population nodes, for nodes without a gate, and for any other
        // gate class such as PolyGate.
        return null;
    }

}
