/*
 * Builds an FCML export query for a population node, runs it with caching switched off, and
 * returns the engine reference of the file the export wrote. doReferenceExport takes the reference
 * parameter names from the embed attributes and passes them to composeSubpopulationExportQuery.
 * That method assembles an FCML root holding an FcmlQuery/Export element and a Session element.
 * The Export element lists the parameters plus an event-number derived parameter, and holds a
 * Population carrying the sample's data set tag and the node's gates. The executed query is then
 * read back through ExternalPopulationAlgorithmUtility to find the destination file.
 */
package com.zaldaza.fensaza.application.embed;

import com.zaldaza.fensaza.core.AlgebraicParameter;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.utility.ExternalPopulationAlgorithmUtility;
import com.zaldaza.lib.core.PopulationPluginInterface;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

public class EmbedUtil {

    /**
     * Returns null when no destination file reference can be extracted from the executed query;
     * otherwise it returns that reference's engine string. The file written is the one named by
     * ouputFile.
     */
    public static String doReferenceExport(Embed embed, SElement pFcml, PopNode pNode, String ouputFile) {
        // the parameters i am interested in
        List<String> pars = embed.embedAttributes.getReferenceParameters();

        // create an FCML for the export
        SElement export = composeSubpopulationExportQuery(embed, pFcml, pNode, pars, ouputFile);

        // execute that query
        Query q = new Query(export, null);
        // Called before executeQuery so that the no-caching setting is already in place when this
        // query runs.
        q.setNoCaching();
        q.executeQuery();

        // get the response
        ExternalPopulationAlgorithmUtility util = new ExternalPopulationAlgorithmUtility();

        FJFileRef outputFjRef = util.extractDestinationFileRef(q);

        return ((outputFjRef == null) ? null : outputFjRef.getEngineReference());
    }

    /**
     * The embed is received as a PopulationPluginInterface, and only its export file type is read
     * from it. The new FCML root takes the attributes of the incoming FCML and the element built
     * from its Session child.
     */
    private static SElement composeSubpopulationExportQuery(
            PopulationPluginInterface plugin, SElement fcml, PopNode pPopNode, List<String> pParameters, String ouputFile) {
        // get the session
        SElement session = fcml.getChild("Session");

        // create an FCML
        SElement export = new SElement("FCML");
        export.copyAttributes(fcml);

        SElement fcmlQuery = new SElement("FcmlQuery");
        export.addContent(fcmlQuery);
        export.addContent(new SElement(session));

        // create a query
        fcmlQuery.setString("queryId", "export");
        SElement exportEl = new SElement("Export");
        fcmlQuery.addContent(exportEl);

        // The event count of the node is requested, so the export covers the whole subpopulation
        // rather than a sample of it.
        exportEl.setInt("exportedEvents", pPopNode.getCount());
        exportEl.setBool("cluster", true);
        exportEl.setString("outputFormat", plugin.useExportFileType().toString());
        exportEl.setBool("writeHeader", true);
        exportEl.setString("headerFormat", "ps");
        exportEl.setBool("useStainForHeader", false);
        exportEl.setBool("writeBeginEndData", true);
        exportEl.setString("outputFile", ouputFile);

        // psample is the same sample used for the derived parameter, so that parameter's range
        // matches the sample whose data set tag is exported.
        Sample psample = pPopNode.getSample();
        // export parameters
        AlgebraicParameter eventNumberParam = createEventNumberDerivedParameter(pPopNode.getSample());
        SElement eventNumberParamSe = eventNumberParam.getElement();

        SElement param = new SElement("Parameters");
        exportEl.addContent(param);
        // subpopulation parameters
        for (String name : pParameters) {
            SElement p = new SElement("Parameter");
            param.addContent(p);

            p.setString("name", name);
        }

        // The derived parameter is listed by name here and defined under the data set tag below,
        // both guarded by the same check so the two stay in step.
        if (eventNumberParamSe != null) {
            // and a derived parameter
            SElement dp = new SElement("Parameter");
            param.addContent(dp);

            String dpName = eventNumberParamSe.getString("name");
            dp.setString("name", dpName);
        }

        // create a parent population
        SElement pop = new SElement("Population");
        exportEl.addContent(pop);

        SElement dataSetTagSe = psample.getDataSetTag();
        // The derived parameter definition is added under the element built from the sample's tag,
        // and that element is what goes into the Population.
        SElement dataSetTagSeClone = new SElement(dataSetTagSe);
        pop.addContent(dataSetTagSeClone);

        if (eventNumberParamSe != null) {
            dataSetTagSeClone.addContent(new SElement(eventNumberParamSe));
        }

        // add gates and events into population
        pPopNode.writeGateQuery(pop, null);

        return export;

    }

    /**
     * Returns an algebraic derived parameter with the fixed name "EventNumberDP", whose formula is
     * the "Event #" parameter.
     */
    private static AlgebraicParameter createEventNumberDerivedParameter(Sample pSample) {
        //  format it
        final SElement elem = new SElement("DerivedParameter");
        String derParamName = "EventNumberDP";
        elem.setString("name", derParamName);
        elem.setString("type", "algebraic");

        AlgebraicParameter param = new AlgebraicParameter(derParamName, elem);

        //  the derived parameter is the event number
        String sourceParam = "Event #";
        param.setFormula(sourceParam);

        //  create a linear transform from 0 to the number of events
        LinearTransform linearTransform = new LinearTransform(new Range(0.0, pSample.getTotal() + 1));
        // The range runs from 0 to total + 1. For example, a sample with 10000 events gets a
        // linear range of 0 to 10001.
        param.setTransform(linearTransform);
        return param;

    }

}
