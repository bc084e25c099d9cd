/*
 * Builds and runs an FCML export query that writes one population's events to a file for use as
 * reference data. doReferenceExport asks composeSubpopulationExportQuery for the query document,
 * runs it through Query and returns the engine reference of the written file. The composed query
 * exports the chosen reference parameters plus an algebraic event-number parameter, whose
 * definition is attached to a copy of the sample's data set tag.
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

public class EmbedUtil
{
    
    /** Exports the population of the given node, restricted to the reference parameters, into outputFile.
     * @param outputFile the file the exported population is written to
     * @return the engine reference of the exported file, or null if none was produced
     */
    public static String doReferenceExport(Embed embed, SElement parentElement, PopNode inflow, String outputFile)
    {
        // Make fcml file for full export
        SElement element = composeSubpopulationExportQuery( embed, parentElement, inflow, embed.embedAttributes.getReferenceParameters(), outputFile);
        
        // Run the export query
            Query q = new Query(element,null);
            // Caching is turned off before the query executes, and the destination file is read
            // back from the executed query, so these calls must stay in this order.
            q.setNoCaching();
            q.executeQuery();
            ExternalPopulationAlgorithmUtility alg = new ExternalPopulationAlgorithmUtility();
			FJFileRef fileRef = alg.extractDestinationFileRef(q);
// When the executed query yields no destination file reference, the method returns null rather
// than throwing.
return (fileRef == null)? null : fileRef.getEngineReference();
    }

	
	/**
	 * Returns an FCML root whose attributes are copied from session. It holds an FcmlQuery with
	 * one Export element and a copy of session's Session child. The Export lists
	 * referenceParameters in the given order, then the event-number parameter. Its Population
	 * holds a copy of the sample's data set tag followed by the gate query of from.
	 */
	static private SElement composeSubpopulationExportQuery(PopulationPluginInterface ppi, SElement session, PopNode from, List<String> referenceParameters,
			String outputFile) 
	{
		  // Create Template FCML file
        SElement elQuery=session.getChild("Session");

        SElement elFcml=new SElement("FCML");
        elFcml.copyAttributes(session);
        SElement elFcmlQuery=new SElement("FcmlQuery");
        elFcml.addContent(elFcmlQuery);
        elFcml.addContent(new SElement(elQuery));
        elFcmlQuery.setString("queryId", "export");
        SElement elExport=new SElement("Export");
        elFcmlQuery.addContent(elExport);
        // The event count is set to from.getCount(), the number of events in the exported node.
        elExport.setInt("exportedEvents", from.getCount());
        elExport.setBool("cluster", true);
        elExport.setString("outputFormat",ppi.useExportFileType().toString());
        elExport.setBool("writeHeader", true);
        elExport.setString("headerFormat", "ps");
        elExport.setBool("useStainForHeader", false);
        elExport.setBool("writeBeginEndData", true);
        elExport.setString("outputFile", outputFile);

        Sample sam=from.getSample();

        SElement elpopuNumberDP=createEventNumberDerivedParameter(from.getSample()).getElement();

        // 1. Parameters to export, plus the event number parameter
        SElement elExportData2=new SElement("Parameters");
        elExport.addContent(elExportData2);
        for (String par : referenceParameters){
          SElement elExportDP=new SElement("Parameter");
          elExportData2.addContent(elExportDP);
          elExportDP.setString("name",par);
        }
        
        if (elpopuNumberDP!=null) {
        	SElement elExportDP=new SElement("Parameter");
        	elExportData2.addContent(elExportDP);
        	elExportDP.setString("name", elpopuNumberDP.getString("name"));
        }
        
        // 2. Population to export
        SElement elExportData=new SElement("Population");
        elExport.addContent(elExportData);
        SElement elLeaf=sam.getDataSetTag();
        SElement elSampleCopy=new SElement(elLeaf);
        elExportData.addContent(elSampleCopy);
        // The definition of the event-number parameter named in the Parameters list above is
        // placed inside the data set copy.
        if (elpopuNumberDP!=null) {
           elSampleCopy.addContent(new SElement(elpopuNumberDP));
        }
        
        // The gate query of from is written last into the Population element, after the data set
        // copy.
        from.writeGateQuery(elExportData, null);

        return elFcml;
	}
	
	
  
  /**
   * Builds an algebraic derived parameter named EventNumberDP with formula "Event #" and a linear
   * scale from 0 to the sample total plus one; for a sample of 1000 events the range is 0.0 to
   * 1001.0.
   */
  static private AlgebraicParameter createEventNumberDerivedParameter(Sample sam) {
    AlgebraicParameter ap;
    {
        SElement el=new SElement("DerivedParameter");
        el.setString("name", "EventNumberDP");
        el.setString("type", "algebraic");
        ap=new AlgebraicParameter("EventNumberDP",el);
        ap.setFormula("Event #");
        ap.setTransform(new LinearTransform(new Range(0.0, sam.getTotal()+1)));
    }
   return ap;
  }
}
