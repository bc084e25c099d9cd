/*
 * Builds engine requests that define derived parameters on a sample's data set. One form imports a
 * parameter definition from a given file URI with a type and optional reload; the other asks for a
 * consensus or cluster-frequency parameter built from the gate queries of several populations, all
 * written into one DerivedParameter element inside the DataSet.
 */
package com.zaldaza.fensaza.application.engine;

import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

/**
 * Build a request to the engine
 */
public class FlowDxDerivedParameterRequest extends EngineRequestElement {

    // Build a query for a new derived parameter via FlowDx
    public FlowDxDerivedParameterRequest(Sample sample, String paramUri, String cdlUri, String type, boolean performWork) {
        // Query "EP": the definition is added only when the dataset tag yields a DataSet child;
        // otherwise it is silently dropped.
        super("EP");
        SElement fcmlQuery = getChild("FcmlQuery");
        fcmlQuery.addContent(sample.getDataSetTag(sample.getSampleNode()));
        SElement defElem = new SElement("DerivedParameter");
        defElem.setString("name", paramUri);
        defElem.setString("importFile", cdlUri);           // cdl uri
        defElem.setString("type", type);             // derived parameter type
        if (performWork) {
            defElem.setBool("reload", true);
        }
        if (fcmlQuery.getChild("DataSet") != null) {
            fcmlQuery.getChild("DataSet").addContent(defElem);
        }
    }

    // get a consensus/cluster frequency of the specified populations
    public FlowDxDerivedParameterRequest(Sample sample, PopNode clusterNode, List<PopNode> nodes, String name) {
        // Query "CP": the DataSet is added to the query first and filled afterwards, so later
        // additions to ds still land in the request.
        super("CP");
        SElement fcmlQuery = getChild("FcmlQuery");
        SElement ds = sample.getDataSetTag(null);
        fcmlQuery.addContent(ds);

        SElement derivedParam = new SElement("DerivedParameter");
        derivedParam.setString("name", name);

        // Without a cluster node the type stays consensus; with one it becomes clusterFrequency
        // and the cluster's gate goes into a PrimaryGate child.
        String type = "consensus";
        SElement gate = null;
        if (clusterNode != null) {
            type = "clusterFrequency";
            gate = new SElement("PrimaryGate");
            derivedParam.addContent(gate);
        }

        derivedParam.setString("type", type);

        try {
            if (clusterNode != null) {
                clusterNode.writeGateQuery(gate, null);
            }

            // Each population's gate query is appended to the DerivedParameter itself; after an
            // exception the partly filled element is still added.
            for (PopNode n : nodes) {
                n.writeGateQuery(derivedParam, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ds.addContent(derivedParam);

    }
}
