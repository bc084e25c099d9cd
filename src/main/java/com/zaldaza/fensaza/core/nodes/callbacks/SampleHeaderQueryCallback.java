/*
 * Loads a sample's header from an engine reply. Keywords are added to the Sample and then
 * processed, and the sample's time parameter, if any, reads its time range from the reply. Errors
 * are checked per FcmlQuery result by checkForError, which logs load failures and records either
 * an authorization error or an invalid-file error with the FCS utility. It then cancels the
 * sample.
 */
package com.zaldaza.fensaza.core.nodes.callbacks;

import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.TimeParameter;
import com.zaldaza.fensaza.engine.EngineErrorMgr;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

// *****************************************************************************
// Also responsible for setting sample start and stop time (getting time range)
// *****************************************************************************
public class SampleHeaderQueryCallback extends AbstractQueryCallback {

    public SampleHeaderQueryCallback(Sample sampleNode) {
        super(sampleNode);
    }


    @Override
    protected boolean checkForError(SElement response) {
        SElement error = response.findAnyChildWithName("Error");
        if (error != null) {
            int id = error.getInt("id");
            if (id == 300) {
                Log.error("Engine could not load file: " + this.getSample().getFileUriString());
            }
            // This is to determine if the error came from an authorization issue
            EngineErrorMgr errorMgr = new EngineErrorMgr();
            // Each error id goes into exactly one of the two lists, chosen by EngineErrorMgr.
            if (errorMgr.isAuthorizationError(id)) {
                getSample().getWorkspace().getSampleMgr().getFCSUtil().addAuthorizationError(getSample().getName(), id);
            } else {
                // This is to determine if file is not a valid fcs file
                String fileInfo = String.format("%s (%s)", getSample().getName(), getSample().getLocalFileRefString());
                getSample().getWorkspace().getSampleMgr().getFCSUtil().addInvalidFileError(fileInfo, id);
            }

            // Cancelling happens for every error id, not only for the one that is logged.
            getSample().cancel();

            return true;
        }
        return false;
    }

    public void doCallback(SElement response) {
        List<SElement> resultElems = (List<SElement>) (List) response.getChildren("FcmlQuery");
        if (resultElems == null) return;
        for (SElement fcmlQueryResponse : resultElems) {
            SElement headerElem = null;

            if (checkForError(fcmlQueryResponse)) {
                Log.error("File failed to load.");
            } else {
                headerElem = fcmlQueryResponse.getChild("Header");
            }

            if (headerElem != null) {
                List<SElement> kids = (List<SElement>) (List) headerElem.getChildren();
                for (SElement kid : kids) {
                    if ("Keyword".equals(kid.getName())) {
                        getSample().addKeyword(kid);
                    }
                }
            }
            // process sample's keywords
            getSample().processKeywords();

            TimeParameter timeParam = getSample().getTimeParameter();
            if (timeParam != null) {
                // Receives the full response rather than this result, so with several results the
                // same time range is parsed once per result.
                timeParam.parseTimeRange(response);
            }

        }
    }

}
