/*
 * Picks a general wrapper by node type. A sample node becomes a SampleAPI over its sample, a
 * population node becomes a plain PopulationAPI, and any other node becomes an AppNodeAPI.
 */
package com.zaldaza.fensaza.api.priv;

import com.zaldaza.fensaza.api.workspace.AppNodeAPI;
import com.zaldaza.fensaza.api.workspace.PopulationAPI;
import com.zaldaza.fensaza.api.workspace.SampleAPI;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.lib.apis.APIFactory;

public class BasicNodeAPIFactory implements APIFactory<AppNode, AppNodeAPI> {
    public AppNodeAPI api(AppNode o) {
        if (o instanceof SampleNode) {
            return new SampleAPI(((SampleNode)o).getSample());
        }
        if (o instanceof PopNode) {
            return new PopulationAPI((PopNode)o);
        }
        // This never returns null: even a null node fails both instanceof checks and ends up here.
        return new AppNodeAPI(o);
    }
}
