package com.fensaza.commonplatform.discovery.common;

import com.zaldaza.fensaza.application.workspace.SampleAddingThread;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSGroupMgr;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.dialogs.export.ExportModel;
import com.zaldaza.fensaza.dialogs.export.ExportNodesPopsModel;
import com.zaldaza.fensaza.dialogs.export.PopulationExporter2;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class contains methods common to the discovery concatenation handlers
 */
public abstract class AbstractDiscoveryConcatHandler {

    protected PopulationExporter2 popExporter;

    protected String groupName;

    protected ExportModel.ExportFormat outputFileType;

    protected DiscoveryConcatCallback callback;


    /**
     * Should get the nodes (population) that is currently selected to be run through the DCS
     * algorithm.
     *
     * @return The Node List
     */
    public abstract NodeList getSelectedNodes();


    /**
     * Should get the Workspace
     *
     * @return The workspace
     */
    public abstract Workspace getWorkspace();


    /**
     * Should get the keywords to add to the DCS concatenation.
     *
     * @return The list of keywords to add to the concatenated results
     */
    public abstract List<Keyword> getSelectedKeywords();


    /**
     * Should get the output file reference, where the concatenated results will be placed
     *
     * @return The file reference to output concatenated results to
     */
    public abstract FJFileRef getOutputFileRef();


    /**
       * Should get the output file name, {@link #getOutputFileRef()}
       *
           * @return The name of the file to use for the output
           */
    public abstract String getOutputFileName();


    /**
     * Should get the file type of the output file
     *
     * @return The format for the output file
     */
    public abstract ExportModel.ExportFormat getOutputFileType();


    /**
       * Should update the states of any UI elements after the request is received and concatenation
       * is completed.
     *
     */
    public abstract void setCallbackResults(SElement response);


    /**
     * Builds the concatenation export from the selected nodes and stores its exporter in
     * popExporter, which getConcatenationRequest needs, so this must run first.
     */
    public ExportModel setupConcatenation() {

        // Get the selected nodes
        NodeList nodeList = getSelectedNodes();

        // Gets the pops
        ArrayList<PopNode> popNodeList = new ArrayList<>();
        for (AppNode appNode : nodeList) {
            // Every selected node is assumed to be a population node; any other AppNode subtype
            // makes this cast throw ClassCastException.
            PopNode popNode = (PopNode) appNode;
            popNodeList.add(popNode);
        }

        ExportNodesPopsModel model = new ExportNodesPopsModel(getWorkspace(), popNodeList);
        // Create an ExportModel object. He will help us setup parameters for export of events
        ExportModel export = new ExportModel(getWorkspace(), model);

        // Create our popExporter object. He will definitely help us export some populations
        popExporter = new PopulationExporter2(export);

        // Concatenate mode with all genes, all keywords and metadata makes one output file that
        // carries every parameter and the source keywords of each selected population.
        export.setExportMode(ExportModel.ExportMode.CONCATENATE);
        export.setExportParameters(ExportModel.ExportParameters.ALL_GENES);
        export.setIncludeAllKeywords(true);
        export.setIncludeMetadata(true);
        export.setDestination(getOutputFileRef());
        export.setFilePrefix(getOutputFileName());
        export.setExportFormat(getOutputFileType());
        return export;
    }


    /**
     * Uses popExporter, so setupConcatenation must have run first or this throws
     * NullPointerException. Only the first engine request is returned, which assumes concatenate
     * mode yields one request.
     */
    public SElement getConcatenationRequest() {
        List<Sample> sampleList = new ArrayList<>();
        // The sample list is filled but not passed on; the request comes only from the exporter's
        // model.
        for (AppNode node : getSelectedNodes()) {
            sampleList.add(node.getSample());
        }

        // Add $DCS keyword
        popExporter.addAdditionalKeyword(DSML.ConcatenationKeyword);

        // Get query xml
        SElement query = popExporter.makeEngineRequests().get(0);

        return query;

    }

    /**
     * Runs setup, request building, query execution and import in that order. The engine response
     * is read after executeQuery returns, so the destination lookup relies on the response being
     * present by then.
     */
    public Sample concatPops() {
        // Setup the ExportModel
        setupConcatenation();

        // Get the query XML using the default export request.
        SElement query = getConcatenationRequest();

        // Responses also go to callback, which forwards them to setCallbackResults; if callback
        // was never set, null is passed here.
        Query engineQuery = new Query(query, callback);
        // Do not cache the results
        engineQuery.setNoCaching();
        engineQuery.executeQuery();

        return importSampleToGroup(engineQuery);

    }

    /**
     * Returns null when there is no workspace or sample manager, or when the added sample cannot
     * be found by its file reference.
     */
    public Sample importSampleToGroup(Query engineQuery) {

        if (getWorkspace() == null || getWorkspace().getSampleMgr() == null) {
            return null;
        }

        // Add sample to sample list and keep reference in order to create a new
        // group
        FJFileRef result = extractDestinationFileRef(engineQuery);
        // SampleAddingThread takes a list, so the single concatenated file is wrapped in a
        // one-element list.
        List<FJFileRef> fcsFileList = new ArrayList<>();
        fcsFileList.add(result);
        SampleAddingThread thread =
                new SampleAddingThread(getWorkspace(), fcsFileList,
                        getWorkspace().getSampleMgr().new WSSamplesLoadedCallback());
        // The loop below busy-waits on this thread, so calling this on the thread that the adding
        // work needs would block it.
        thread.execute();
        // Wait until the sample has been added
        while (!thread.isDone()) {}

        // Looked up after the add finishes; a null result from extractDestinationFileRef leads
        // here as well.
        Sample concatenatedSample = getWorkspace().getSampleMgr().findSample(result);

        if (concatenatedSample != null) {
            concatenatedSample.seqGeqGroupBehavior();
        }

        return concatenatedSample;
    }


    public String getGroupName() {
        return groupName;
    }


    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }


    /**
     * Walks response, then FcmlQuery, then Export, then the destination attribute, returning null
     * at the first missing step. An unusable path also gives null, because the IOException is only
     * printed.
     */
    public FJFileRef extractDestinationFileRef(Query r) {
        SElement element = r.getResponseElement();

        if (element == null) {
            return null;
        }

        element = element.getChild("FcmlQuery");

        if (element == null) {
            return null;
        }

        // Get the <Export> section
        element = element.getChild("Export");

        if (element == null) {
            return null;
        }

        // get the destination
        String destFn = element.getString("destination");
        // An empty destination attribute is treated as no output file.
        if (destFn.isEmpty()) {
            return null;
        }

        FJFileRef destination = null;

        try {
            destination = FJFileRefFactory.make(destFn);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return destination;
    }

    /**
     * Adds the sample to the group named groupName, creating the group from this one sample ID if
     * no group of that name exists. groupName must be set beforehand.
     */
    public void createDCSGroup(Sample sample) {
        WSGroupMgr wsGrpMgr = getWorkspace().getGroupMgr();
        List<String> grpNames = wsGrpMgr.getGroupNames();

        List<String> uids = new ArrayList<>();
        uids.add(sample.getSampleID());
        // The uids list is used only when the group is created; an existing group gets the sample
        // directly.
        if (grpNames.contains(groupName)) {
            wsGrpMgr.findGroup(groupName).addSample(sample);
        } else {
            wsGrpMgr.createGroupFromSampleIDs(groupName, uids);
        }

    }

    /**
     * Stores the field only; setupConcatenation reads the format from getOutputFileType instead.
     */
    public void setOutputFileType(final ExportModel.ExportFormat outputFileType) {
        this.outputFileType = outputFileType;
    }

    public DiscoveryConcatCallback getCallback() {
        return callback;
    }

    public void setCallback(final DiscoveryConcatCallback callback) {
        this.callback = callback;
    }


}
