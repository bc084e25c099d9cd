/*
 * Base for handlers of engine query responses that arrive as SElement trees. The final callback
 * method routes each response: an Error child sends it to doError, which does nothing unless
 * overridden. Otherwise, derived parameter and derived observation elements under FcmlQuery are
 * applied to the sample before the subclass's doCallback runs, so subclasses see the updated
 * sample. The silent flag turns error detection off, which sends even error responses down the
 * normal path. Subclasses may also call checkForTransform to load biex lookup tables parsed from
 * the response into the sample's parameters.
 */
package com.zaldaza.fensaza.core.nodes.callbacks;

import com.zaldaza.fensaza.application.samplequality.SampleQualityControl;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.core.BiexTransform;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.engine.EngineErrorMgr;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.QueryCallback;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractQueryCallback implements QueryCallback {

    /**
     * Defaults to false; only the two-argument constructor sets it.
     */
    boolean silent = false;

    protected Sample fSample;

    protected AbstractQueryCallback(Sample sample, boolean silent) {
        fSample = sample;
        this.silent = silent;
    }

    protected AbstractQueryCallback(Sample sample) {
        fSample = sample;
    }

    public final void callback(SElement elem) {
        // A null response is ignored entirely, with neither doError nor doCallback called.
        if (elem == null)
            return;
        if (checkForError(elem))
            doError(elem);
        else {
            checkForDerivedParameter(elem);
            checkForDerivedObservation(elem);
            doCallback(elem);
        }
    }

    protected Sample getSample() {
        return fSample;
    }

    private void checkForDerivedParameter(SElement elem) {
        /*
         * <DerivedParameter name="dd2"> <Feature name="FSC-A" dimension="x"/> <Feature name="SSC-A" dimension="y"/>
         * </DerivedParameter>
         */
        final SElement query = elem.getChild("FcmlQuery");

        if (query != null) {
            final List<SElement> derived = (List<SElement>) (List) query.getChildren("DerivedParameter");

            // Each DerivedParameter element updates the sample once; with no sample, a
            // notification is shown for every such element instead.
            for (SElement s : derived) {
                if (getSample() == null)
                    SDialogs.notify(new ErrorKey("ws.core.nosample.err"));
                else
                    getSample().updateParameter(s);
            }
        }
    }

    private void checkForDerivedObservation(SElement elem) {
        /*
         * <DerivedObservation parameter="dd2" name="ddd22" value="ddd3" limit="" amount=""/>
         */
        final SElement query = elem.getChild("FcmlQuery");

        if (query != null) {
            final List<SElement> derived = (List<SElement>) (List) query.getChildren("DerivedObservation");

            // As with derived parameters, a missing sample produces one notification per element.
            for (SElement s : derived) {
                if (getSample() == null)
                    SDialogs.notify(new ErrorKey("ws.core.nosample.err"));
                else
                    getSample().updateObservation(s);
            }
        }
    }

    /**
     * @param elem
     * @return return true if found error.
     */
    protected boolean checkForError(SElement elem) {
        // When silent is true the method returns false without looking for an Error element.
        if (elem != null && !silent) {
            SElement error = elem.findAnyChildWithName("Error");
            if (error != null) {
                int errId = new EngineErrorMgr().getErrorID(error);
                Log.error("Engine Error: " + errId + "  " + error.getText());
                // The demo-mode check reaches through the engine manager and licensor; any
                // exception there is printed and swallowed, so the error is still reported as
                // found.
                try {
                    // Only error id 210 whose text begins with "Unable to load", while licensing
                    // reports demo mode, marks the sample file as WRONGFILE; the dialog is skipped
                    // in headless runs.
                    if (errId == 210 && EngineManager.getInstance().getAppLicensor().getAuthInfo().isDemoMode()
                            && error.getText().startsWith("Unable to load")) {
                        fSample.getSampleQuality().setFileStatus(SampleQualityControl.FileStatus.WRONGFILE);
                        if (!FJApplication.getInstance().isHeadless())
                            SDialogs.notify(fSample.getName()
                                    + " could not be loaded while in Demo mode. Only supplied demo data sets may be used in Demo mode.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Id 303 marks the sample's file status as FNF, independent of demo mode.
                if (errId == 303) {
                    fSample.getSampleQuality().setFileStatus(SampleQualityControl.FileStatus.FNF);
                }
                // Any Error element yields true, whatever its id.
                return true;
            }
        }
        return false;
    }

    // attempt to parse the transform
    private double[] parseTransformTable(String transform) {
        // The buffer holds 4097 values, yet 256 are expected, so the result is trimmed to the count
        // read; numbers beyond 4097 are skipped, though the loop still reads all tokens.
        int kNumInTransform = 4097;
        double[] data = new double[kNumInTransform];
        try {
            StringReader reader = new StringReader(transform);
            StreamTokenizer tok = new StreamTokenizer(reader);
            int type;
            int index = 0;

            while ((type = tok.nextToken()) != StreamTokenizer.TT_EOF) {
                if (type == StreamTokenizer.TT_NUMBER && index <= kNumInTransform - 1) {
                    data[index++] = tok.nval;
                }
            }
            if (index != 256) {
                Log.error("Expected 256 elements in transform, received " + index);
            }
            // Trims to the count read: for d="10 14 16", index is 3, the mismatch is logged and
            // the result is {10, 14, 16}.
            data = Arrays.copyOf(data, index);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // if the last value is zero, repeat the previous one
        if (data.length > 1 && data[data.length - 1] == 0) {

            // For example, {10, 14, 0} becomes {10, 14, 14}; a single-element array is left as it
            // is.
            data[data.length - 1] = data[data.length - 2];
        }
        return data;
    }

    protected void checkForTransform(SElement elem) {
        if (elem == null)
            return;

        /*
         * <Transformations> <Transform id="Transform0" label="Tc119" parameterName="Tc119" type="biex" transOrder="0"
         * liny="5" s="0.0000" T="174210.0000" M="4.0000" cutoff="286.0000" taper="2.0000" d="10 14 16 ..."/>
         */

        final List<SElement> query = (List<SElement>) (List) elem.getChildren("FcmlQuery");

        // Parsed tables are cached by transform id for the whole call, so a table shared by
        // several parameters or queries is parsed only once, and later occurrences reuse it even
        // without a d attribute.
        Map<String, double[]> knownTransforms = new HashMap<String, double[]>();

        for (SElement q : query) {
            SElement transforms = q.getChild("Transformations");
            // A query without a Transformations child ends the method, so later queries are not
            // examined.
            if (transforms == null) {
                return;
            }
            List<SElement> ts = (List<SElement>) (List) transforms.getChildren("Transform");

            List<String> transformParams = new ArrayList<String>();

            for (SElement t : ts) {
                String parameterName = t.getAttributeValue("parameterName");
                transformParams.add(parameterName);
                GParameter p = fSample.getParameter(parameterName);
                Transform transform = p == null ? null : p.getTransform();
                // Only parameters found on the sample whose current transform is biex receive a
                // table.
                if (p != null && transform.isBiex()) {
                    String transformId = t.getString("id");
                    BiexTransform biex = (BiexTransform) transform;

                    double[] transformArray = knownTransforms.get(transformId);
                    if (transformArray == null) {
                        // attempt to calculate the transform on the fly
                        // -- only the first time a referenced transform is encountered
                        String params = t.getAttributeValue("d");
                        if (params != null) {
                            transformArray = parseTransformTable(params);
                            knownTransforms.put(transformId, transformArray);
                        }
                    }
                    if (transformArray != null && transformArray.length > 0) {
                        // The range spans the first and last table entries, for example
                        // setRange(10, 16) for {10, 14, 16}; an empty table leaves the transform
                        // unchanged.
                        biex.setRange(transformArray[0], transformArray[transformArray.length - 1]);
                        biex.setCustomLookup(transformArray);
                    }
                }
            }
        }
    }

    /**
     * The default does nothing; subclasses override it to react to error responses.
     */
    public void doError(SElement elem) {
    }

    public abstract void doCallback(SElement elem);

}
