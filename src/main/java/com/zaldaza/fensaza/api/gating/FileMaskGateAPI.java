/*
 * Exposes a population node whose gate is a FileMaskGate to scripts, so they can read the gate's
 * file as a URI string or replace it, and reports that URI as the node's name.
 */
package com.zaldaza.fensaza.api.gating;

import com.zaldaza.fensaza.core.gates.FileMaskGate;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.apis.ScriptMethod;
import com.zaldaza.lib.apis.ScriptType;
import com.zaldaza.lib.file.FJFileRefFactory;

import java.io.IOException;

@ScriptType(name = "FileMaskGate", docroot = "fj.apidocs.gating.filemask")
public class FileMaskGateAPI extends GatedPopulationAPI {
    private FileMaskGate gate;

    /**
     * This node is expected to have a file mask gate
     *
     * @param node
     */
    public FileMaskGateAPI(PopNode node) {
        super(node);
        // The superclass constructor has already rejected a null gate, so this cast throws only
        // when the gate is some other kind.
        gate = (FileMaskGate) node.getGate();
    }

    @Override
    public String getTypeName() {
        return "FileMaskGate";
    }

    @Override
    public String getName() {
        return getFile();
    }

    @ScriptMethod
    public String getFile() {
        // When the gate has no file this returns null, and so getName() returns null as well.
        return gate.getFileRef() == null ? null : gate.getFileRef().toURIString();
    }

    @ScriptMethod
    public void setFile(String uri) throws IOException {
        gate.setFileRef(FJFileRefFactory.make(uri));
    }
}
