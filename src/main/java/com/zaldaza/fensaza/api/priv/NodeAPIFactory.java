package com.zaldaza.fensaza.api.priv;

import com.zaldaza.fensaza.api.workspace.AppNodeAPI;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.lib.apis.CompoundAPIFactory;

public class NodeAPIFactory extends CompoundAPIFactory<AppNode, AppNodeAPI> {

    /**
     * This lazy singleton is not synchronized. Concurrent first calls could each build a factory.
     */
    private static NodeAPIFactory instance;

    public static NodeAPIFactory getInstance() {
        if (instance == null) {
            instance = new NodeAPIFactory();
        }
        return instance;
    }

    public NodeAPIFactory() {
        //the compound factory should return the first one that doesn't return null, so this needs to go in
        //order from most specific to least specific
        append(new GatePopAPIFactory());
        // Must stay after GatePopAPIFactory, because this factory never returns null and would
        // hide every gate-specific wrapper.
        append(new BasicNodeAPIFactory());
    }
}
