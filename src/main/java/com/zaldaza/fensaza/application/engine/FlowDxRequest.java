/*
 * Builds engine request elements for flow queries. One constructor passes a bare command to the
 * base element. Another sends an "MR" command carrying the sample's DataSet tag and an
 * ImportMatchRatio element for a population and file. A third describes a NetCDF data set that the
 * engine reads by file reference.
 */
package com.zaldaza.fensaza.application.engine;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.xml.SElement;

public class FlowDxRequest extends EngineRequestElement {

    public FlowDxRequest(String command) {
        super(command);

    }

    /**
     * Adds both the sample's DataSet tag and an ImportMatchRatio element, naming the population
     * path and file, to the FcmlQuery child.
     */
    public FlowDxRequest(Sample sample, String populationFullPath, String fileRef) {
        super("MR");
        SElement fcmlQueryElement = getChild("FcmlQuery");
        SElement dataSetElement = sample.getDataSetTag();
        fcmlQueryElement.addContent(dataSetElement);
        SElement match = new SElement("ImportMatchRatio");
        match.setString("populationName", populationFullPath);
        match.setString("file", fileRef);
        fcmlQueryElement.addContent(match);

    }

    /**
     * The FcmlQuery element is created here and added before it is filled, so its DataSet and
     * empty Header children are attached to a node that is already in the tree.
     */
    public FlowDxRequest(FJFileRef ref, Workspace workspace) {
        SElement fcmlQueryElement = getFcmlQueryElement("NetCDF");
        addContent(fcmlQueryElement);

        SElement dataSetElement = new SElement("DataSet");
        // The engine reference of the file becomes the DataSet uri.
        dataSetElement.setString("uri", ref.getEngineReference());
        addNetCDFDataSetAttributes(dataSetElement);
        fcmlQueryElement.addContent(dataSetElement);

        SElement headerElement = new SElement("Header");
        fcmlQueryElement.addContent(headerElement);
    }

    /**
     * Tells the engine which NetCDF dimension and variable names hold the events, channels, wells
     * and expression data; it is public and static so any DataSet element can be filled this way.
     */
    public static void addNetCDFDataSetAttributes(SElement dataSetElement) {
        dataSetElement.setString("maxNumEventsDim", "events.dim");
        dataSetElement.setString("numChannelsDim", "channels.dim");
        dataSetElement.setString("numWellsDim", "wells.dim");
        dataSetElement.setString("wellIdLengthDim", "wellchar.dim");
        dataSetElement.setString("channelNameLengthDim", "chanchar.dim");
        dataSetElement.setString("channelsVar", "Channels");
        dataSetElement.setString("wellIdVar", "Well.Id");
        dataSetElement.setString("eventsVar", "Events");
        dataSetElement.setString("dataVar", "exprs");
    }
}
