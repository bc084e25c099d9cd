/*
 * Turns an engine header-query reply into virtual Sample objects and registers them with the
 * workspace. For each FcmlQuery result it builds a Sample XML element (a DataSet with a netref URI
 * plus a Keywords block) and hands it to the Sample constructor. It then stores the new sample in
 * the caller-supplied map, keyed by its file ref, and adds it to the sample manager. The whole map
 * is then read to build one undo entry per result.
 */
package com.zaldaza.fensaza.core.nodes.callbacks;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SamplesModifiedLogEntry;
import com.zaldaza.fensaza.engine.QueryCallback;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class NetCDFHeaderQueryCallback implements QueryCallback {
    private Workspace fWorkspace;
    private FJFileRef fFileRef;
    /**
     * Owned by the caller; the undo entry is built from every value here, including entries added
     * before this callback ran.
     */
    private Map<FJFileRef, Sample> fSampleMap;

    public NetCDFHeaderQueryCallback(Workspace ws, FJFileRef fileRef, Map<FJFileRef, Sample> sampleMap) {
        fWorkspace = ws;
        fFileRef = fileRef;
        fSampleMap = sampleMap;
    }

    public void callback(SElement response) {
        List<SElement> resultElems = (List<SElement>) (List) response.getChildren("FcmlQuery");
        // A null child list ends the callback before any undo entry is logged.
        if (resultElems == null) return;

        for (SElement resultElem : resultElems) {
            // The Error search runs on the whole response, so any Error ends the callback before a
            // sample is built; only id 300 is logged.
            SElement error = response.findAnyChildWithName("Error");
            if (error != null) {
                int id = error.getInt("id");
                if (id == 300) {
                    Log.error("Engine could not load file: " + fFileRef);
                }
                return;
            }

            // Successfully got a header
            List<SElement> headers = (List<SElement>) (List) resultElem.getChildren("Header");
            for (SElement headerElem : headers) {
                // Construct a Sample element that Sample helper class knows how to parse
                SElement sampleElem = new SElement("Sample");
                SElement dataSetElem = new SElement("DataSet");
                SElement kwElem = new SElement("Keywords");

                sampleElem.addContent(dataSetElem);
                sampleElem.addContent(kwElem);

                String wellId = "netref:///" + headerElem.getString("wellId");
                dataSetElem.setString("uri", "" + wellId);

                dataSetElem.setBool("virtual", true);

                // Get the header keywords
                List<SElement> keywordElems = (List<SElement>) (List) headerElem.getChildren("Keyword");
                for (SElement originalKw : keywordElems) {
                    // The flow service constructs keyword elements differently from sample elements, modify the structure
                    SElement newKwElem = new SElement(originalKw);
                    newKwElem.renameAttribute("attribute", "name");

                    // Add each keyword that we parsed as a child to the Keywords element.
                    kwElem.addContent(newKwElem);
                }

                Sample sample = null;
                try {
                    sample = new Sample(sampleElem, fWorkspace);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A failed parse returns from the whole callback, skipping later headers and the
                // undo entry.
                if (sample == null) return;

                fSampleMap.put(sample.getFileRef(), sample);

                try {
                    fWorkspace.getSampleMgr().addSample(sample);
                    sample.setLive(true);
                    fWorkspace.setTitleDirty();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Add undo history
            ActionLoggerManager.getInstance().logLoggable(new SamplesModifiedLogEntry(fSampleMap.values(), SamplesModifiedLogEntry.ModAction.SAMPLES_ADDED));
        }
    }
}
