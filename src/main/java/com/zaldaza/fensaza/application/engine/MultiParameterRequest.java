/*
 * Builds a request for raw event data of a population over a chosen list of parameters, with
 * optional random sampling and per-parameter normalization.
 */
package com.zaldaza.fensaza.application.engine;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

/**
 * Build a multi-parameter population data request to the engine
 */
public class MultiParameterRequest extends EngineRequestElement
{
    public MultiParameterRequest(PopNode popNode, List<GParameter> paramlist, boolean normalize, long nEvents, boolean arbitrary) {
        super("data");
        SElement fcmlQuery = getChild("FcmlQuery");

        // No parameter name is given, so only derived parameters used by gates along the
        // population chain are defined.
        addBasics(fcmlQuery, popNode, null);

        SElement popData = new SElement("PopulationData");
        popData.setBool("randomSampling", arbitrary);
        popData.setLong("numEvents", nEvents);
        fcmlQuery.addContent(popData);

        // Each listed parameter gets its own element, all with the same normalize flag.
        for (GParameter parm : paramlist) {
            SElement parmElement = new SElement("Parameter");
            parmElement.setString("name", parm.getName());
            parmElement.setBool("normalize", normalize);

            popData.addContent(parmElement);
        }
    }

}
