package com.zaldaza.fensaza.api.gating;

import com.zaldaza.fensaza.api.priv.NodeAPIFactory;
import com.zaldaza.fensaza.api.workspace.AppNodeAPI;
import com.zaldaza.fensaza.api.workspace.PopulationAPI;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.gates.FileMaskGate;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.fensaza.core.gates.RectGate;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.apis.BaseAPI;
import com.zaldaza.lib.apis.ScriptMethod;
import com.zaldaza.lib.apis.ScriptType;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;

import java.io.IOException;

/**
 * Builds child gates under one parent population. Every factory method attaches its new node to
 * that parent.
 */
@ScriptType(name = "GatingFactory", docroot = "fj.apidocs.gating.factory")
public class GateAPICreator extends BaseAPI {
    private PopulationAPI parent;

    /**
     * Creates this API for the given API. The new gate will be added to the given API if created.
     *
     * @param parent
     */
    public GateAPICreator(PopulationAPI parent) {
        this.parent = parent;
    }

    /**
     * Creates a child node for the given parent with given name
     * @param name
     * @param parent
     * @return
     */
    protected PopNode newNode(String name, PopulationAPI parent) {
        // The new node shares the parent's workspace and sample. Its graph spec comes from the
        // parent's sample, not from the gate parameters.
        PopNode parentNode = parent._getNode();
        Workspace ws = parentNode.getWorkspace();
        PopNode node = new PopNode(ws);
        node.setName(name);
        node.setParent(parentNode);
        node.setGraphSpec(GraphSpec.defaultGraphSpec(parentNode.getSample(), false));

        return node;
    }

    /**
     * Creates a new node API with the given gate as its gate
     *
     * @param parent
     * @param node
     * @param gate
     * @return
     */
    protected AppNodeAPI create(PopulationAPI parent, PopNode node, Gate gate) {
        // The gate has to be set before the API lookup, because GatePopAPIFactory picks the
        // wrapper class from the gate's class.
        node.setGate(gate);
        AppNodeAPI nodeApi = NodeAPIFactory.getInstance().api(node);
        // The node is added to the parent only when a wrapper was produced. With
        // BasicNodeAPIFactory as the fallback, a PopNode always gets at least a PopulationAPI.
        if (nodeApi != null) {
            parent.add(nodeApi);
        }
        return nodeApi;
    }

    /***
     * Creates a rectangle gate
     * @param name The name
     * @param xparam the x value parameter
     * @param yparam the y value parameter
     */
    @ScriptMethod(args = {"name", "xParameter", "yParameter"})
    public AppNodeAPI rectangle(String name, String xparam, String yparam) {
        PopNode node = newNode(name, parent);
        RectGate gate = new RectGate(node, xparam, yparam);
        return create(parent, node, gate);
    }

    /**
     * Creates a rectangle gate with the given name and the given values
     *
     * @param name  The name
     * @param xparam the x value parameter
     * @param yparam the y value parameter
     * @param minx
     * @param maxx
     * @param miny
     * @param maxy
     */
    @ScriptMethod(args = {"name", "xParameter", "yParameter", "minX", "maxX", "minY", "maxY"})
    public AppNodeAPI rectangle(String name, String xparam, String yparam, double minx, double maxx, double miny, double maxy) {
        // This cast holds only while GatePopAPIFactory maps RectGate to RectGateAPI. If that
        // mapping is removed, this throws ClassCastException.
        RectGateAPI api = (RectGateAPI) rectangle(name, xparam, yparam);
        RectGate gate = (RectGate) api._getGate();
        // Bounds are stored as given. Nothing here checks that min is at most max, and nothing
        // calls update() to recompute the population.
        gate.setXMin(minx);
        gate.setXMax(maxx);
        gate.setYMin(miny);
        gate.setYMax(maxy);

        return api;
    }

    /**
     * Creates a rangegate with the given name and the given parameter
     *
     * @param name  The name
     * @param param The parameter
     */
    @ScriptMethod(args = {"name", "parameter"})
    public AppNodeAPI range(String name, String param) {
        PopNode node = newNode(name, parent);
        RangeGate gate = new RangeGate(node, param);
        return create(parent, node, gate);
    }

    /**
     * Creates a range gate with the given name and the given values
     *
     * @param name The name
     * @param param The parameter
     * @param min The min displayed value
     * @param max The max displayed value
     */
    @ScriptMethod(args = {"name", "parameter", "min", "max"})
    public AppNodeAPI range(String name, String param, double min, double max) {
        // This depends on RangeGate mapping to RangeGateAPI, just as the rectangle overload
        // depends on its mapping. Min and max are set without an ordering check.
        RangeGateAPI gate = (RangeGateAPI) range(name, param);
        gate.setMin(min);
        gate.setMax(max);
        return gate;
    }

    /**
     * Creates a file mask gate with the given name and the given file
     * @param name
     * @param fileUri
     * @return
     * @throws IOException
     */
    @ScriptMethod(args = {"name", "fileUri"})
    public AppNodeAPI fileMask(String name, String fileUri) throws IOException {
        PopNode node = newNode(name, parent);
        // A null URI gives a FileMaskGate with no file. FileMaskGateAPI.getFile() then
        // returns null.
        FJFileRef ref = fileUri==null ? null : FJFileRefFactory.make(fileUri);
        FileMaskGate gate = new FileMaskGate(node, ref);
        return create(parent, node, gate);
    }

    /**
     * This reports the parent population's name, because the creator has no node of its own.
     */
    public String getName() {
        return parent.getName();
    }

    protected String getTypeName() {
        return "GateCreator";
    }
}
