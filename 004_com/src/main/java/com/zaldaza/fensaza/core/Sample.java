/*
 * Represents one cytometry data file inside a workspace as a keyworded list of GParameter objects,
 * together with its sample node, compensation state and file-quality status. A sample is built
 * either from a file reference (File, URI or FJFileRef) or from a saved "Sample" XML element,
 * which getElement later writes back out. Once the file is readable, notifyFileReady builds the
 * keyword list and sends an engine header query. It may then hand the file over to a matching
 * broken sample, and it records the cytometer in the session list before firing SAMPLE_CHANGED.
 * Compensation flows from file keywords through preCompensate into fPredefinedMatrix, while the
 * active matrix lives on the sample node's compensation child and drives createCompedParameters.
 * File status and analysis go through a lazily created SampleQualityControl, and analysis can run
 * on a SwingWorker.
 */
package com.zaldaza.fensaza.core;

import com.google.common.hash.Hashing;
import com.zaldaza.fensaza.application.comp.MatrixFactory;
import com.zaldaza.fensaza.application.compeditor.CompBadgeRenderInfo;
import com.zaldaza.fensaza.application.compeditor.CompMatrixNode;
import com.zaldaza.fensaza.application.compeditor.model.CompensationChannel;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.application.engine.HeaderRequest;
import com.zaldaza.fensaza.application.fcsscan.FCSFinder;
import com.zaldaza.fensaza.application.flowdx.FlowCAPUtil;
import com.zaldaza.fensaza.application.samplequality.SampleQualityControl;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.core.nodes.callbacks.SampleHeaderQueryCallback;
import com.zaldaza.fensaza.dialogs.PropertiesDialog;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.presentation.models.WellID;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.file.EnvoyFileRef;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.file.uri.UriManager;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.gui.ProgressAdapter;
import com.zaldaza.lib.gui.ProgressListener;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;

import javax.swing.SwingWorker;

import org.apache.commons.io.Charsets;

/**
 * Because the class is itself the parameter collection, code here iterates, sizes, clears and
 * indexes `this` directly as the list of GParameter objects.
 */
public class Sample extends KeywordedParameterList implements TextPresentable {
    private static final long serialVersionUID = 1L;

    public static final DictKey CONTROL = new DictKey("fj.sample.role.control");

    public static final boolean useSampleID = true;

    /**
     * Tried second when looking up the well ID, right after the keyword name stored in the plate
     * preferences.
     */
    public static final String DEFAULT_WELL_ID_KEY = "WELL ID";

    boolean isReloadingData = false;

    /**
     * Final and exposed through getDirtySyncObject, so every caller that synchronizes on it uses
     * the same lock instance for the life of the sample.
     */
    private final Object fDirtySyncObject = new Object();

    /**
     * Owns the file reference and data-set XML, and most file-related getters delegate to it. It
     * stays null in the single-parameter constructor if building it throws IOException.
     */
    private DataSetDescriptor fDataSetDescriptor;

    /**
     * Set by cancel(), for example when this sample is merged into a broken one. notifyFileReady
     * and isLegalFCS check it and stop early.
     */
    private boolean fCanceled;
    protected Workspace fWorkspace;

    /**
     * Localized word, lowercased once per instance, that isUnstainedControl searches for inside
     * the lowercased sample name.
     */
    private String UNSTAINED_LOWER = new DictKey("plat.comp.unstained").lookup().toLowerCase();

    protected SampleNode fSampleNode;

    /**
     * Generated on first use by getSampleID when null or empty, or set explicitly through
     * setSampleID.
     */
    private String sampleID;
    boolean copiedToLocalDir = false;

    /**
     * Cache for getCyt. Null means not yet computed, and once computed it holds the keyword value
     * or "".
     */
    private String cyt = null;
    /**
     * Matrix ID found from the file's own compensation keywords by preCompensate; the
     * single-parameter constructor copies it from the source sample.
     */
    private CompensationMatrix.MatrixID fPredefinedMatrix = null;

    /**
     * Created lazily by getSampleQuality, which queryFileAvailability calls, so the constructors
     * have created it before they restore any saved validity state.
     */
    private SampleQualityControl fQualityControl;

    private boolean isLive;

    /**
     * Cached result of parseWellID; getWellID parses again while it is null.
     */
    private WellID wellID;

    public Object getDirtySyncObject() {
        return fDirtySyncObject;
    }

    /**
     * Wraps the local file in a LocalFile reference and takes the common FJFileRef path.
     */
    public Sample(File f, Workspace ws) throws IOException {
        this(new LocalFile(f), ws);
    }

    /**
     * The URI is resolved into a file reference that may use the shared cache directory for remote
     * content.
     */
    public Sample(URI uri, Workspace ws) throws IOException {
        this(FJFileRefFactory.make(uri, UriManager.getCacheDir()), ws);
    }

    /**
     * Resets descriptor, quality control and cancel flag, then init sets the workspace, descriptor
     * and keywords.
     */
    public Sample(FJFileRef file, Workspace ws) throws IOException {
        fDataSetDescriptor = null;
        fQualityControl = null;
        fCanceled = false;
        init(file, ws);
    }

    public Sample(SElement xmlSource, Workspace ws) throws IOException {
        fDataSetDescriptor = null;
        fQualityControl = null;
        fCanceled = false;
        // The workspace is assigned first because the cache-path rewrite and every later step read
        // its document, matrices or preferences.
        fWorkspace = ws;

        // When the workspace document itself needs caching, local paths anywhere in the saved tree
        // are redirected into the cache directory before any element below is read.
        if (fWorkspace.getDoc().hasFileRef()
                && fWorkspace.getDoc().getFileRef().requiresCaching()) {
            convertToRemoteCacheReferences(xmlSource);
        }

        SElement xmlKeywords = xmlSource.getChild("Keywords");

        SElement dataSet = xmlSource.getChild("DataSet");
        // The descriptor must exist before queryFileAvailability, which asks the quality control
        // about this sample's file.
        fDataSetDescriptor = new DataSetDescriptor(this, dataSet);

        queryFileAvailability();

        // Keywords come from the saved XML rather than the file. processKeywords then creates
        // parameters, the predefined matrix and the well ID, and it does nothing if the keyword
        // list is empty.
        buildKeywordList(xmlKeywords);
        processKeywords();

        if (fQualityControl != null)
            fQualityControl.setState(xmlSource.getChild("SampleValidity"));

        // Older saves embed the spillover matrix directly under one of two element names. If one
        // is present, it is registered with the workspace matrices and its ID is passed to the
        // sample node factory.
        CompensationMatrix.MatrixID matrixID = null;
        SElement v0Comp = xmlSource.getChild("transforms:spilloverMatrix"); // backwards compatability
        if (v0Comp == null)
            v0Comp = xmlSource.getChild("comp:spilloverMatrix");
        if (v0Comp != null) {
            CompensationMatrix cm = MatrixFactory.createMatrix(v0Comp);
            matrixID = fWorkspace.getMatrices().getReferenceToMatrix(cm, true);
        }

        // Without a SampleNode child, fSampleNode stays null and the node-dependent steps below
        // are skipped.
        SElement xmlSampleNode = xmlSource.getChild("SampleNode");
        if (xmlSampleNode != null) {
            SampleNode snode = NodeFactory.makeSampleNode(this, xmlSampleNode, matrixID);
            setSampleNode(snode);
        }

        // Transforms are applied only to parameters that already exist, so this runs after
        // processKeywords created them.
        SElement xmlTransformations = xmlSource.getChild("Transformations");
        if (xmlTransformations != null)
            setTransformations(xmlTransformations);

        if (fSampleNode != null)
            fSampleNode.applyTemplateBackwardCompatibility(this);

        // Passes true because availability was queried just above, so notifyFileReady does not
        // query it again.
        if (isFileReadable())
            notifyFileReady(true);
    }

    /**
     * Calls the superclass keyword build directly, bypassing this class's override, so no engine
     * header query is sent. Workspace and descriptor stay null, and anything that reads
     * preferences, such as getName, needs a workspace.
     */
    public Sample() {
        super.buildKeywordList();
    }

    /**
     * Creates a sample based off a real sample, holding only the given parameter.
     *
     * @param sample    the real sample to use the basic information from.
     * @param parameter the parameter the new sample holds.
     */
    public Sample(Sample sample, GParameter parameter) {
        // Keywords and data set are taken from the full XML that the source sample's getElement
        // builds. After the new sample node is made, clear() empties the parameter list so that
        // the given parameter is the only one added back.
        fWorkspace = sample.getWorkspace();

        fDataSetDescriptor = null;
        SElement sampleElement = sample.getElement();
        SElement xmlKeywords = sampleElement.getChild("Keywords");
        buildKeywordList(xmlKeywords);

        try {
            fDataSetDescriptor = new DataSetDescriptor(this, sampleElement.getChild("DataSet"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        fPredefinedMatrix = sample.getPredefinedMatrixID();

        setSampleNode(NodeFactory.makeSampleNode(this));

        clear();
        add(parameter);
    }

    /**
     * Uses the superclass keyword build, which sends no engine query. When the file is not
     * unreadable, notifyFileReady(true) then runs the full overriding build if the sample is not
     * yet initialized.
     */
    private void init(FJFileRef file, Workspace ws) throws IOException {
        fWorkspace = ws;

        fDataSetDescriptor = new DataSetDescriptor(this, file);
        queryFileAvailability();

        super.buildKeywordList();

        if (!isFileUnreadable()) {
            notifyFileReady(true);
        }
    }

    /**
     * Walks the whole XML tree and chooses the attribute to rewrite from the element name: "uri"
     * on DataSet, "importFile" on DerivedParameter and maskfile. Only non-empty, non-remote values
     * are rewritten.
     */
    private void convertToRemoteCacheReferences(SElement xmlSource) {

        String attributeName = null;

        if ("DataSet".equals(xmlSource.getName()))
            attributeName = "uri";
        else if ("DerivedParameter".equals(xmlSource.getName())
                || "maskfile".equals(xmlSource.getName()))
            attributeName = "importFile";

        String attributeValue = xmlSource.getString(attributeName);
        if (attributeName != null && !attributeValue.isEmpty() && !UriUtil.isRemote(attributeValue)) {

            // Only the part after the last separator is kept, including that separator, which then
            // joins the name to the cache path. For example, "C:\data\s1.fcs" becomes "\s1.fcs"
            // and then "<cacheDir>\s1.fcs", with every platform separator finally turned into "/".
            // A separator at index 0 is left in place because the test is ind > 0.
            int ind = attributeValue.lastIndexOf('\\');
            if (ind > 0)
                attributeValue = attributeValue.substring(ind, attributeValue.length());

            ind = attributeValue.lastIndexOf('/');
            if (ind > 0)
                attributeValue = attributeValue.substring(ind, attributeValue.length());

            attributeValue = UriUtil.encodeDecodeURIPath(attributeValue, false);

            attributeValue = UriManager.getCacheDir().getAbsolutePath() + attributeValue;
            attributeValue = attributeValue.replaceAll(Matcher.quoteReplacement(File.separator), "/");
            xmlSource.setString(attributeName, attributeValue);
        }

        // Recursion reaches every child, whether or not the current element had a matching
        // attribute.
        for (SElement child : (List<SElement>) (List) xmlSource.getChildren())
            convertToRemoteCacheReferences(child);
    }

    /**
     * Passing false makes this method query file availability itself; both constructors pass true
     * right after querying. Keyword building, the broken-sample check and default graph parameters
     * run only the first time, while the sample is uninitialized and readable.
     */
    public void notifyFileReady(boolean queryNow) {
        if (!queryNow)
            queryFileAvailability();

        if (!isInitialized() && isFileReadable()) {
            buildKeywordList();

            // A cancel during keyword building stops here, before merging, cytometer registration
            // or the change event.
            if (fCanceled)
                return;

            // If the keywords match a sample whose file reference is broken, this sample gives its
            // file to that one and returns without firing SAMPLE_CHANGED.
            Sample matchSample = matchesBrokenSample();
            if (matchSample != null) {
                mergeToOtherSample(matchSample);
                return;
            }

            SampleNode sampleNode = getSampleNode();
            if (sampleNode != null)
                GraphSpec.initDefaultParameters(sampleNode.getGraphSpec(), this, getPrefs());
        }

        // Fast preview is turned off for the whole data set when the first parameter reports that
        // it cannot use the T button.
        if (hasParameters() && !getParameter(0).canUseTButton())
            setNoFastPreview();

        //Update session cytometers
        if (getCytometer() != null) {
            //get cyt
            String cyt = getKey("$CYT");
            if (cyt == null)
                cyt = getKey("CREATOR");

            //if fensaza demo file make FJDEMO cyt
            String fjDemo = getKey("FensaZaDemoFileID");
            if (fjDemo != null && !fjDemo.isEmpty())
                cyt = "FJDEMO";

            //add to session list
            if (cyt != null && !cyt.isEmpty()) {

                // Session entries are the cytometer name followed by its identifier. For example,
                // $CYT "LSR" with $CYTSN "42" adds "LSR42", and a non-empty FensaZaDemoFileID
                // replaces the name with "FJDEMO".
                cyt += getCytIdentifier();

                FJApplication.getSessionCytometers().add(cyt);
            }

        }

        getWorkspace().firePropertyChange(this, WSPropertyChange.SAMPLE_CHANGED, null, null);
    }

    private String getCytIdentifier() {
        String ret = null;

        String cytNum = get("CYTNUM");
        String cytSN = get("$CYTSN");
        String cytID = get("@CYTOMETERID");

        //will override one another
        if (cytSN != null)
            ret = cytSN;
        if (cytNum != null)
            ret = cytNum;
        if (cytID != null)
            ret = cytID;

        if (ret == null)
            ret = "";

        return ret;
    }

    /**
     * The exception itself is ignored. Only the file status changes to DOWNLOAD_FAILED, and
     * listeners are told the sample changed.
     */
    public void notifyFileLoadFailed(Exception e) {
        getSampleQuality().setFileStatus(SampleQualityControl.FileStatus.DOWNLOAD_FAILED);
        getWorkspace().firePropertyChange(this, WSPropertyChange.SAMPLE_CHANGED, null, null);
    }

    /**
     * Initialized means the sample holds at least one parameter and at least one keyword.
     */
    public boolean isInitialized() {
        return !(isEmpty() || getKeywordList().isEmpty());
    }

    /**
     * Returns the first broken sample in the manager's order that the keyword matcher built from
     * this sample accepts, or null.
     */
    public Sample matchesBrokenSample() {
        for (Sample broken : getWorkspace().getSampleMgr().getBrokenSamples()) {
            if (new FCSFinder.SampleKeywordMatcher(this).matches(broken))
                return broken;
        }
        return null;
    }

    /**
     * Cancels this sample so the running notifyFileReady stops, removes it from the sample manager
     * only if it has a sample node, and gives its file reference to the broken sample. The broken
     * sample's assignFile then reanalyzes it and marks its node dirty.
     */
    protected void mergeToOtherSample(Sample broken) {
        Debug.p(String.format("Merging file reference [%s] from newly added sample to %s", getFileUriString(), broken));
        cancel();
        if (getSampleNode() != null)
            getWorkspace().getSampleMgr().removeSample(this);
        broken.assignFile(getFileRef());
    }

    public boolean isCanceled() {
        return fCanceled;
    }

    public void cancel() {
        fCanceled = true;
    }

    /**
     * Without keywords there is nothing to identify the cytometer, so no workspace cytometer entry
     * is created.
     */
    public Cytometer getCytometer() {
        if (getKeywordList().isEmpty())
            return null;
        else
            return getWorkspace().getCytometers().getOrCreateCytometer(this);
    }

    /**
     * References that need caching, or that are not readable, count as legal without inspection. A
     * local file must exist, the sample must not be canceled, and a non-directory with zero or
     * fewer events is reported in a dialog and rejected. Only a regular file recognized by FCSUtil
     * passes the final check.
     */
    public boolean isLegalFCS() {
        FJFileRef f = fDataSetDescriptor.getFileRef();

        if (f.requiresCaching() || !f.isReadable())
            return true;

        File localFile = f.getLocalFile();
        if (!localFile.exists())
            return false;

        if (fCanceled)
            return false;

        if (!f.isDirectory() && getTotal() <= 0) {
            SDialogs.notify("File " + f.getName() + "\n" + "has no events and was not loaded.");
            return false;
        }

        return localFile.isFile() && FCSUtil.isFCSfile(localFile);
    }

    @Override
    public Workspace getWorkspace() {
        return fWorkspace;
    }

    @Override
    public final String toString() {
        return "Sample:" + getName();
    }

    /**
     * getSampleID generates IDs lazily, so comparing can assign a new ID to either sample.
     */
    public boolean equalsByID(Sample other) {
        if (other == null)
            return false;
        return getSampleID().equals(other.getSampleID());
    }

    /**
     * Matches when the lowercased name contains either the compensation module's unstained marker
     * or the localized "unstained" word.
     */
    public boolean isUnstainedControl() {
        String lowerCase = getName().toLowerCase();
        if (lowerCase.contains(Compensation.UNST.lookup()) || lowerCase.contains(UNSTAINED_LOWER))
            return true;
        return false;
    }

    public URI getFileUri() {
        return fDataSetDescriptor.getFileUri();
    }

    public FJFileRef getFileRef() {
        return fDataSetDescriptor.getFileRef();
    }

    @Override
    public final String getName() {
        return getDescriptor();
    }

    /**
     * The precedence comes from workspace preferences, and "404" stands in for the file name when
     * there is no reference. With the standard-ID preference, $FIL or else the file name is
     * returned when non-empty after trimming. Otherwise the FILENAME keyword, or the preferred
     * keyword, is used. The data-file-name and then the file-path preferences override it in that
     * order, so the path wins when both are on. An empty result becomes "[ a.fcs ]" for file
     * a.fcs.
     */
    public final String getDescriptor() {

        FJPrefs prefs = getPrefs();

        boolean useStandardID = (Boolean) prefs.get(FJPrefsFJML.Workspace.useFCSStandardID);
        boolean useDataFileName = (Boolean) prefs.get(FJPrefsFJML.Workspace.useDataFileName);
        boolean useSpecifiedKeyword = (Boolean) prefs.get(FJPrefsFJML.Workspace.useSpecifiedKeyword);
        boolean useFilepath = (Boolean) prefs.get(FJPrefsFJML.Workspace.useFilepath);
        String keywordName = "FILENAME";
        String descriptor = null;
        FJFileRef ref = getFileRef();
        String filename = ref == null ? "404" : ref.getName();

        if (useStandardID) {
            descriptor = get("$FIL");
            if (descriptor == null)
                descriptor = filename;
            descriptor = descriptor.trim();
            if (descriptor != null && descriptor.length() > 0)
                return descriptor;
        }

        if (useSpecifiedKeyword)
            keywordName = (String) prefs.get(FJPrefsFJML.Workspace.specifiedKeyword);
        descriptor = get(keywordName);
        descriptor = descriptor == null ? null : descriptor.trim();
        if (useDataFileName)
            descriptor = filename;
        if (useFilepath) {
            URI uri = ref == null ? null : ref.toURI();
            if (uri != null)
                descriptor = uri.getSchemeSpecificPart();
        }
        if (descriptor == null || descriptor.length() == 0)
            descriptor = "[ " + filename + " ]";

        return descriptor;
    }

    public FJPrefs getPrefs() {
        return fWorkspace.getPrefs();
    }

    @Override
    public String getPresentationString() {
        return getDescriptor();
    }

    public final SampleNode getSampleNode() {
        return fSampleNode;
    }

    public final void setSampleNode(SampleNode sampleNode) {
        fSampleNode = sampleNode;
    }

    /**
     * Each child must name an existing parameter under data-type:parameter and yield a Transform.
     * Any child that fails a step is logged to stdout and skipped rather than aborting the rest.
     */
    private void setTransformations(SElement xml) {
        for (SElement transform : (List<SElement>) (List) xml.getChildren()) {
            SElement parameter = transform.getChild("data-type:parameter");
            if (parameter == null) {
                System.out.println("Sample.setTransformations no typeElem");
                continue;
            }
            String paramName = parameter.getString("data-type:name");
            if (paramName.isEmpty()) {
                System.out.println("Sample.setTransformations no paramName");
                continue;
            }

            GParameter param = getParameter(paramName);
            if (param == null) {
                System.out.println("Sample.setTransformations no param");
                continue;
            }
            Transform t = Transform.createTransform(transform);
            if (t == null) {
                System.out.println("Sample.setTransformations no transform");
                continue;
            }

            param.setTransform(t, false, false);
        }
    }

    /**
     * Emits one transform element per parameter of this sample, taken from an array snapshot.
     * Compensated parameters are included only when all is true.
     */
    public SElement getTransformationsElement(GraphNode gate, boolean all) {
        Collection<GParameter> parameterCollection;
        if (true)
            parameterCollection = this;
        else
            parameterCollection = getReferencedParmeters(gate);

        SElement tranforms = new SElement("Transformations");

        for (GParameter param : parameterCollection.toArray(new GParameter[0])) {
            boolean compensated = param.isCompensated();
            if (all || !compensated)
                tranforms.addContent(param.makeTransformElement());
        }

        return tranforms;
    }

    /**
     * Collects parameters used by the gates on the path from this node up through its parent
     * populations, then adds the graph's X parameter by name and the Y parameter if present.
     */
    public HashSet<GParameter> getReferencedParmeters(GraphNode gate) {
        HashSet<GParameter> parameters = new HashSet<GParameter>();
        for (GraphNode node = gate; node != null; node = node.getParentPop()) {
            Gate graphGate = node.getGate();
            if (graphGate != null)
                graphGate.addParameters(parameters, this);
        }

        GraphSpec spec = gate.getGraphSpec();

        parameters.add(getParameter(spec.getXAxisName()));

        GParameter param = spec.getYParameter(this);
        if (param != null)
            parameters.add(param);

        return parameters;
    }

    @Override
    protected void buildKeywordList() {
        super.buildKeywordList();

        // do at the end
        HeaderRequest request = new HeaderRequest(this);
        Query query = new Query(request, new SampleHeaderQueryCallback(this));
        query.executeQuery();
    }

    /**
     * Fast preview is disabled before the request is built. The request carries the plain data-set
     * tag (no URI or statistics) flagged removeSample, bypasses the query cache and has no
     * callback, so any reply is not handled here.
     */
    public void removeSampleFromEngineCache() {
        EngineRequestElement engineRequest = new EngineRequestElement("removeSample");
        SElement fcmlQuery = engineRequest.getChild("FcmlQuery");

        setNoFastPreview();

        SElement sampleTag = getPlainDataSetTag();
        sampleTag.setBool("removeSample", true);
        fcmlQuery.addContent(sampleTag);

        Query query = new Query(engineRequest, null);
        query.setNoCaching();
        query.executeQuery();
    }

    /**
     * Serializes the sample with the DataSet first and the SampleNode last. The compensation
     * matrix, derived parameters and validity info are written only when present, and a sample
     * node is required.
     */
    public SElement getElement() {
        SElement e = new SElement("Sample");

        e.addContent(fDataSetDescriptor.getDataSetElement());

        CompensationMatrix cm = getCompensationMatrix();
        if (cm != null)
            e.addContent(cm.getElement());

        e.addContent(getTransformationsElement());

        if (hasDerivedParameter())
            e.addContent(getDerivedParametersElement());

        e.addContent(keywordListToElement());

        if (fQualityControl != null && fQualityControl.getValidityInfo() != null)
            e.addContent(fQualityControl.getValidityInfo());

        e.addContent(getSampleNode().getElement());

        return e;
    }

    /**
     * 32-bit murmur3 hash of the file URI string in UTF-8. The same URI always gives the same
     * value, but different URIs can collide, hence "probable".
     */
    public int getProbableUniqueID() {
        return Hashing
                .murmur3_32()
                .newHasher()
                .putString(getFileUri().toString(), Charsets.UTF_8)
                .hash()
                .asInt();
    }


    /**
     * Zero-padded to eight hex digits; negative hashes print as their two's-complement form, so -1
     * becomes "ffffffff".
     */
    public String getProbableUniqueIDHexString() {
        return String.format("%08x", getProbableUniqueID());
    }

    /**
     * An empty string counts as missing, so a blank ID is replaced by a fresh one from the sample
     * manager.
     */
    public String getSampleID() {
        if (sampleID == null || sampleID.isEmpty())
            sampleID = fWorkspace.getSampleMgr().generateSampleID();
        return sampleID;
    }

    /**
     * Reads the field directly, so unlike getSampleID it never generates an ID, and it passes -999
     * as the parse fallback.
     */
    public int _sampleID() {
        return ParseUtil.getInteger(sampleID, -999);
    }

    public void setCopiedToLocalDir() {
        copiedToLocalDir = true;
    }

    public boolean isCopiedToLocalDir() {
        return copiedToLocalDir;
    }

    /**
     * FCS parameters are numbered from 1 while the list is indexed from 0. With $PAR = 3, keywords
     * $P1N to $P3N are checked and list slots 0 to 2 are filled. Missing slots get a new
     * TimeParameter when the name looks like time, otherwise a GParameter, and existing ones
     * refresh themselves.
     */
    public void updateParameterMap() {
        int parCount = getInt("$PAR");

        for (int i = 0; i < parCount; i++) {
            boolean isTime = ParameterUtil.isTime(get("$P" + (i + 1) + "N"));

            GParameter p = getParameter(i);
            if (p == null) {
                if (isTime)
                    addParameter(new TimeParameter(this, i + 1));
                else
                    addParameter(new GParameter(this, i + 1));
            } else
                p.updateParameterMap();
        }

        checkFcs2StainKeywords();
    }

    @Override
    protected long getCount() {
        return (fSampleNode == null ? 0 : fSampleNode.getPopNodeCount());
    }

    public boolean hasParameters() {
        return size() > 0;
    }

    /**
     * A matrix flagged erroneous does not count as compensation.
     */
    public boolean isCompensated() {
        return getCompensationMatrix() != null && !getCompensationMatrix().isErroneous();
    }

    public boolean isControl() {
        return fWorkspace.getGroupMgr().isControlSample(this);
    }

    @Override
    public String checkForOtherKeywords(String keyword) {

        if (keyword == null) {
            return "";
        }

        if ("COMP".equals(keyword) || "SPILL".equals(keyword) || keyword.startsWith("$"))
            return null;

        return getKeywordList().getKeywordValueNoWhitespace(keyword);
    }

    public float getFcsFileVersion() {
        String version = getKeywordList().getKeywordValue("FJ_FCS_VERSION");
        return ParseUtil.getFloat(version);
    }


    /**
     * $CYT is used unless empty, then CREATOR, then "". The result is cached on first call, so
     * later keyword changes are not reflected.
     */
    public String getCyt() {

        if (cyt == null) {

            String cyt = get("$CYT");
            if (StringUtil.isEmpty(cyt)) {
                cyt = get("CREATOR");
            }
            if (cyt == null) {
                cyt = "";
            }
            this.cyt = cyt;
        }

        return cyt;
    }


    /**
     * Only a $DATATYPE of exactly "I" counts as integer data.
     */
    public boolean isIntegerData() {
        String data = get("$DATATYPE");
        return data == null ? false : data.equals("I");
    }


    /**
     * The first of Compensation.COMP_KEYWORD_NAMES whose value is neither empty nor "0" seeds the
     * matrix text, with "/" replaced by "_". SPILL records whether that key is a spillover-style
     * key.
     */
    public void preCompensate() {
        String comp = "";
        boolean SPILL = false;

        for (String key : Compensation.COMP_KEYWORD_NAMES) {
            String value = get(key);

            if (!StringUtil.isEmpty(value) && !"0".equals(value)) {
                comp = value.trim().replaceAll("/", "_");
                SPILL = ArrayUtil.contains(Compensation.SPILL_KEYWORD_KEYS, key);
                break;
            }
        }

        // Spectral settings come from the first keyword family, each falling back to the second
        // when missing or empty. Spectral mode is on only when the APPLY value equals "TRUE",
        // ignoring case.
        String index = get("BDSPECTRAL IDX");
        String probes = get("BDSPECTRAL PROBES");
        String applySpectral = get("BDSPECTRAL APPLY");
        if (index == null || index.isEmpty())
            index = get("DIVASPECTRAL IDX");
        if (probes == null || probes.isEmpty())
            probes = get("DIVASPECTRAL PROBES");
        if (applySpectral == null || applySpectral.isEmpty())
            applySpectral = get("DIVASPECTRAL APPLY");
        boolean isSpectral = applySpectral != null && applySpectral.compareToIgnoreCase("TRUE") == 0;

        if (StringUtil.isEmpty(getCyt())) {
            if (!StringUtil.isEmpty(get("$COMP")) && StringUtil.isEmpty(get("SPILL"))) {
            }
        }

        // A SPILL keyword, even an empty one, replaces whatever the loop found.
        String spill = get("SPILL");
        if (spill != null) {
            comp = spill.trim().replaceAll("/", "_");
            SPILL = true;
        }

        // For one cytometer family detected from getCyt(), $SPILLOVER overrides again, trimmed but
        // without the slash replacement.
        if (Cytometer.isGalliosFile(getCyt())) {
            spill = get("$SPILLOVER");
            if (spill != null) {
                comp = spill.trim();
                SPILL = true;
            }
        }

        //skip compensation for Quanta files
        if (Cytometer.isQuantaFile(getCyt()))
            return;

        // A matrix that is the identity, is erroneous, or fails to construct is discarded. Without
        // matrix text, a matrix is built from the $DFC keywords when any are found and the file
        // version is not 2.0.
        CompensationMatrix cm = null;
        if (!StringUtil.isEmpty(comp)) {

            try {
                if (isSpectral) {
                    cm = new CompensationMatrix(this, comp, SPILL, index, probes);
                } else
                    cm = new CompensationMatrix(this, comp, SPILL, null, null);
                if (cm.isIdentityMatrix()) {
                    cm = null;
                } else if (cm.isErroneous())
                    cm = null;
            } catch (Throwable t) {
                t.printStackTrace();
                cm = null;

            }
        } else if (startsWith("$DFC") != null && getFcsFileVersion() != 2.0f) {
            cm = Compensation.createBeckmanCoulterCompMatrix(this);
        }

        // The matrix is registered with the workspace matrices, and only its ID is kept on the
        // sample.
        if (cm != null) {
            fPredefinedMatrix = getWorkspace().getMatrices().getReferenceToMatrix(cm, true);
        }

    }


    /**
     * Invoked to add grid annotations for current comp matrix
     *
     * @param info The object to configure
     */
    public void configureCompBadge(final CompBadgeRenderInfo info) {
        // The badge is reset first, so an uncompensated sample shows no grid. For a compensated
        // one, the background is red when the matrix is not valid for this sample, otherwise
        // white, and the text uses the matrix colour.
        info.reset();
        if (!isCompensated())
            return;

        info.setGridVisible(true);

        final CompensationMatrix cm = getCompensationMatrix();
        if (cm != null) {
            Color bgColor = evaluateMatrixUsage(cm);
            info.setBackColor(bgColor);
            info.setForeColor(cm.getColor());
        }
    }

    public Color evaluateMatrixUsage(CompensationMatrix m) {
        if (!m.valid(this))
            return Color.red;

        return Color.white;
    }

    /**
     * Lists the matrix channel names, in matrix order, that have no parameter on this sample.
     */
    public List<String> findMissingParameters(CompensationMatrix m) {
        List<String> names = m.getChannelNamesList();
        List<String> missing = new ArrayList<String>();
        for (String str : names) {
            if (getParameter(str) == null)
                missing.add(str);
        }
        return missing;
    }

    /**
     * A null matrix, or one not valid for this sample, removes every compensated parameter and its
     * keywords and returns false. Otherwise only compensated parameters whose source channel is no
     * longer in the matrix are removed. The source channel is taken from the stored compName or
     * else from the name with compensation naming stripped.
     */
    public boolean createCompedParameters(CompensationMatrix m) {
        boolean clear = null == m || !m.valid(this);

        // Clear out anything that doesn't exist
        List<GParameter> comped = getCompensatedParameters();
        for (GParameter p : comped) {
            if (clear) {
                removeKeywordsForParameter(p);
                removeParameter(p);
            } else {
                String n = p.getName();

                final String paramCompName = p.getCompName();
                String cname = (paramCompName != null && !paramCompName.isEmpty()) ? paramCompName : Compensation.stripCompNaming(n, null);
                if (!m.hasChannel(cname)) {
                    removeKeywordsForParameter(p);
                    removeParameter(p);
                }
            }
        }
        if (clear)
            return false;


        // For each channel whose source parameter exists and whose compensated twin does not yet
        // exist, a copy is created. The two are linked through compName in both directions, so
        // running this again creates no duplicates.
        int created = 0;
        for (CompensationChannel ch : m.getChannelList()) {
            final String parameterName = ch.getParameterName();
            String comped_param_name = ch.getParamCompName();
            if (comped_param_name == null || comped_param_name.isEmpty())
                comped_param_name = Compensation.applyCompNaming(parameterName);
            GParameter par1 = getParameter(parameterName);
            GParameter par2 = getParameter(comped_param_name);
            if (par1 != null && par2 == null) {
                GParameter compParam = new GParameter(par1, comped_param_name);
                par1.setCompName(comped_param_name);
                compParam.setCompName(parameterName);
                compParam.setType(GParameter.ParameterType.COMPENSATED);

                if (addParameter(compParam)) {
                    created++;
                }


                // Keywords for the new parameter are added only when it is found at a position
                // above 0.
                int index = indexOfParameter(compParam.getName());
                if (index > 0) {
                    addKeywordsForNewParameter(compParam);
                }
            }
        }

        // Group analyses are re-added only when at least one compensated parameter was actually
        // created, so the new parameters reach each group's analyses.
        if (created > 0) {
            for (Group g : getWorkspace().getGroupMgr().getGroups(this)) {
                g.reAddGroupAnalyses(this, null);
            }
        }

        return true;
    }

    /**
     * Delegates to the compensation node, so the sample needs a sample node with a compensation
     * child.
     */
    public void setCompensationMatrix(CompensationMatrix.MatrixID matrix, boolean applyToGroup) {
        getCompensationNode().setMatrix(matrix, applyToGroup);
    }

    public CompensationMatrix.MatrixID getPredefinedMatrixID() {
        return fPredefinedMatrix;
    }

    /**
     * Null-safe when there is no sample node. getCompensationMatrixID below is not and expects a
     * compensation node.
     */
    public CompensationMatrix getCompensationMatrix() {
        return getCompensationNode() == null ? null : getCompensationNode().getMatrix();
    }

    public CompensationMatrix.MatrixID getCompensationMatrixID() {
        return getCompensationNode().getMatrixID();
    }

    /**
     * Compensated parameters are rebuilt before listeners hear of the change. The node is marked
     * dirty only outside workspace opening, so loading a saved workspace does not dirty it.
     */
    public void notifyCompMatrixChange() {
        createCompedParameters(getCompensationMatrix());
        fWorkspace.firePropertyChange(this, WSPropertyChange.SAMPLE_COMPENSATION_CHANGED, null, null);
        if (!fWorkspace.isOpening())
            if (fSampleNode != null)
                fSampleNode.markDirtyIfCompensated();
    }

    /**
     * @param changes       the names of the parameters who's transform changed
     */
    public void notifyTransformationChanged(Collection<String> changes) {
        // The change event goes out before gates are told which parameters changed, and the node
        // is then marked dirty with flag value 1.
        getWorkspace().firePropertyChange(this, WSPropertyChange.SAMPLE_TRANSFORMATION_CHANGED, null, null);
        if (fSampleNode != null) {
            fSampleNode.notifyGatesParametersTransformed(changes);
            fSampleNode.setDirty((byte) 1);
        }
    }

    public String getCompensationMatrixName() {
        CompensationMatrix matrix = getCompensationMatrix();
        return matrix != null ? matrix.getName() : null;
    }

    public void removeCompensation() {
        getCompensationNode().restoreToAquisition();
    }

    public CompMatrixNode getCompensationNode() {
        return (fSampleNode == null ? null : fSampleNode.getCompNodeChild());
    }

    /**
     * Returns false without side effects when the superclass rejects the parameter. An unset index
     * (0 or less) becomes its 1-based list position, so the third parameter gets 3. Derived
     * parameters also fire SAMPLE_DERIVED_PARAMETER_ADDED.
     */
    @Override
    public boolean addParameter(GParameter parameter) {
        if (!super.addParameter(parameter))
            return false;
        parameter.setSample(this);
        if (parameter.getParameterIndex() <= 0)
            parameter.setParameterIndex((indexOf(parameter) + 1));

        if (parameter.isDerived()) {
            fWorkspace.firePropertyChange(this, WSPropertyChange.SAMPLE_DERIVED_PARAMETER_ADDED, null, parameter);
        }

        return true;
    }

    /**
     * Imported parameters are not added directly. They are skipped when the column index is
     * negative, the path is empty, importChecks is null, or the stripped URI was already seen, so
     * each URI is imported once per check set. Other derived parameters go through addParameter.
     */
    public void addDerivedParameter(DerivedParameter param, HashSet<String> importChecks) {
        if (param == null)
            return;

        if (param.isImported()) {
            ImportedParameter imparam = (ImportedParameter) param;
            if (imparam.getColumnIndex() < 0)
                return;

            String file = imparam.getFilePath();
            if (file.isEmpty())
                return;

            String uri = UriUtil.stripFileRef(file);
            if (importChecks == null || importChecks.contains(uri))
                return;
            importChecks.add(uri);
            new FlowCAPUtil().importExternalParameter(this, uri, imparam.getName());
        } else {
            addParameter(param);
        }
    }

    /**
     * Writes the sample ID onto the element, generating one if the sample has none yet.
     */
    public void setSelf(SElement self) {
        self.setAttribute("sampleID", getSampleID());
    }

    @Override
    public synchronized SampleQualityControl getSampleQuality() {
        if (fQualityControl == null)
            fQualityControl = new SampleQualityControl(this);
        return fQualityControl;
    }

    /**
     * Turning checking on also starts a background analysis; turning it off does not stop one.
     */
    public void setCheckQuality(boolean check) {
        getSampleQuality().setCheckQuality(check);
        if (check)
            analyzeInBackground();
    }

    public void queryFileAvailability() {
        getSampleQuality().doFileQuery();
    }

    public void analyze(boolean deepQuery, PropertiesDialog pdialog) {
        getSampleQuality().doQuery(deepQuery, pdialog);
    }

    /**
     * Skipped when headless. The adapter fires SAMPLE_CHANGED when BackgroundAnalyzer reports
     * completion. The overload taking a listener does no headless check.
     */
    public void analyzeInBackground() {
        if (Main.isHeadless()) {
            return;
        }
        analyzeInBackground(new ProgressAdapter() {
            @Override
            public void progressUpdate(int amountDone) {
                Sample.this.getWorkspace().firePropertyChange(Sample.this, WSPropertyChange.SAMPLE_CHANGED, null, null);
            }
        });
    }

    public void analyzeInBackground(ProgressListener progress) {
        BackgroundAnalyzer analyzer = new BackgroundAnalyzer(progress);
        analyzer.execute();
    }

    /**
     * doInBackground runs a shallow analysis with no dialog off the event thread. SwingWorker
     * calls done on the event thread even if the analysis threw, so the listener always gets 100.
     */
    class BackgroundAnalyzer extends SwingWorker<Void, Void> {
        private ProgressListener listener;

        public BackgroundAnalyzer(ProgressListener listener) {
            this.listener = listener;
        }

        @Override
        protected Void doInBackground() throws Exception {
            analyze(false, null);
            return null;
        }

        @Override
        protected void done() {
            if (listener != null)
                listener.progressUpdate(100);
        }
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean isLive) {
        this.isLive = isLive;
    }

    /**
     * These predicates read the current file status from the quality control and create it if
     * needed.
     */
    public boolean isFileRefBroken() {
        return getSampleQuality().getFileStatus().isFileRefBroken();
    }


    public boolean isFileUnreadable() {
        return getSampleQuality().getFileStatus().isFileUnreadable();
    }

    public boolean isFileReadable() {
        return !isFileUnreadable();
    }

    public boolean isCachingRequired() {
        return getSampleQuality().getFileStatus().isCachingRequired();
    }

    public void setSampleID(String id) {
        sampleID = id;
    }

    public File getLocalFileRef() {
        return fDataSetDescriptor.getLocalFileRef();
    }

    public String getLocalFileRefString() {
        return fDataSetDescriptor.getLocalFileRefString();
    }

    public String getFileUriString() {
        return fDataSetDescriptor.getFileUriString();
    }

    public SElement getDataSetTag() {
        return fDataSetDescriptor.getDataSetTag(true, true, null);
    }

    public SElement getDataSetTag(GraphNode gate) {
        return fDataSetDescriptor.getDataSetTag(true, true, gate);
    }

    public SElement getPlainDataSetTag() {
        return fDataSetDescriptor.getDataSetTag(false, false, null);
    }

    public SElement getDataSetTag(boolean useUri, boolean useStatistics, PopNode popNode) {
        return fDataSetDescriptor.getDataSetTag(useUri, useStatistics, popNode);
    }

    @Override
    public final String getShortFilename() {
        return fDataSetDescriptor.getShortFilename();
    }

    /**
     * Replacing the file starts a background analysis and marks the sample node dirty, so the
     * sample must have a node.
     */
    public void assignFile(FJFileRef newFile) {
        fDataSetDescriptor.assignFile(newFile);
        analyzeInBackground();
        getSampleNode().setDirty();
    }

    /**
     * Returns false if the reference cannot be made or is not an EnvoyFileRef. Otherwise the new
     * reference points at the current local file and is assigned without the reanalysis that
     * assignFile triggers.
     */
    public boolean makeEnvoyReference(String filename) {
        FJFileRef newFile;
        try {
            newFile = FJFileRefFactory.make(filename);
        } catch (IOException e) {
            return false;
        }
        if (!(newFile instanceof EnvoyFileRef))
            return false;
        EnvoyFileRef efile = (EnvoyFileRef) newFile;
        efile.setLocalFilepath(getLocalFileRef().getAbsolutePath());
        fDataSetDescriptor.assignFile(efile);
        return true;
    }

    public boolean isEstimate() {
        return false;
    }

    /**
     * Writes the descriptor's flag directly, and nothing shown here sets it back to true.
     */
    public void setNoFastPreview() {
        fDataSetDescriptor.fUseFastPreview = false;
    }

    /**
     * Looks up the parameter by the "name" attribute and ignores unknown names.
     */
    public void updateParameter(SElement xml) {
        String paramName = xml.getAttributeValue("name");
        GParameter p = getParameter(paramName);
        if (p == null)
            return;

        Transform transform = p.getTransform();
        LogTransform logTransform = transform.isLog() ? (LogTransform) transform : null;
        LinearTransform linearTransform = transform.isLinear() ? (LinearTransform) transform : null;

        // An offset above 0 becomes the log minimum truncated to a long, so "12.7" sets 12.
        // Decades apply only when the parameter's axis is log.
        if (logTransform != null) {
            String strOffset = xml.getAttributeValue("offset");
            if (strOffset != null) {
                double offset = ParseUtil.getDouble(strOffset);
                if (offset > 0)
                    logTransform.setMin((long) offset);
            }

            String decades = xml.getAttributeValue("decades");
            if (decades != null && p.getAxisLog())
                logTransform.setAxisDecades(ParseUtil.getDouble(decades));
        }

        if (linearTransform != null) {
            String strGain = xml.getAttributeValue("gain");
            // Gain is applied only when it is above 0.
            if (strGain != null) {
                double gain = ParseUtil.getDouble(strGain);
                if (gain > 0.0)
                    linearTransform.setAxisGain(gain);
            }
        }

        // The range is skipped for an event-number parameter when fast preview is on and the range
        // equals the preview size, because that range comes from the preview and not from the
        // data.
        String strRange = xml.getAttributeValue("range");
        if (strRange != null) {
            int range = xml.getInt("range");
            // if fastTransformApplied, don't set range
            if (p.isEventNumber() && (Boolean) FJPrefs.getPrefs().get(PrefsFJML.Performance.useFastPreview) && (range == (Integer) FJPrefs.getPrefs().get(PrefsFJML.Performance.fastPreviewSize)))
                return;
            transform.setMax(range);
        }
    }

    /**
     * Parameters are created before the predefined matrix is built from this sample, and the well
     * ID is parsed last. An empty keyword list leaves everything unchanged.
     */
    public void processKeywords() {

        if (getKeywordList().isEmpty())
            return;

        updateParameterMap();
        preCompensate();
        parseWellID();

    }


    /**
     * Returns the first keyword present among the candidates in their listed order, or null when
     * none exist.
     */
    public Keyword getWellIDKey() {
        KeywordList kl = getKeywordList();
        Keyword key = null;
        for (String keyName : getWellIDKeywordPossibilities()) {
            key = kl.getKeyword(keyName);
            if (key != null)
                return key;
        }
        return key;
    }

    /**
     * Builds a new array on each call, reading the preferred keyword name from preferences first,
     * then falling back to the fixed names.
     */
    public static String[] getWellIDKeywordPossibilities() {
        return new String[]{
                (String) FJPrefs.getPrefs().get(FJPrefsFJML.Plate.wellID),
                DEFAULT_WELL_ID_KEY,
                "GTI$WELL",
                "$WELLID",
                "WELL_ID",
                "well id"};
    }

    public static String[] getPlateIDKeywordPossibilities() {
        return new String[]{
                (String) FJPrefs.getPrefs().get(FJPrefsFJML.Plate.plateID),
                "PLATE ID",
                "$PLATEID",
                "$PLATE_ID",
                "PLATEID",
                "plate id"};
    }

    public static String[] getPlateNameKeywordPossibilities() {
        return new String[]{
                (String) FJPrefs.getPrefs().get(FJPrefsFJML.Plate.plateName),
                "PLATE_NAME",
                "$PLATENAME",
                "$PLATE_NAME",
                "PLATENAME",
                "plate name"};
    }

    public static String[] getExperimentPossibilities() {
        return new String[]{
                (String) FJPrefs.getPrefs().get(FJPrefsFJML.Plate.experiment),
                "EXPERIMENT_NAME",
                "$EXPERIMENTNAME",
                "$EXPERIMENT_NAME",
                "EXPERIMENTNAME",
                "experiment name"};
    }

    /**
     * Returns the first non-null value among the given keyword names, or null when none is
     * present.
     */
    public static String getPlateKeyWordValue(KeywordList kl, String[] keywords) {
        String value = null;
        for (String keyName : keywords) {
            value = kl.getKeywordValue(keyName);
            if (value != null)
                return value;
        }
        return value;
    }

    /**
     * A missing keyword sets wellID to null, so getWellID will try parsing again on its next call.
     */
    public void parseWellID() {
        Keyword kw = getWellIDKey();
        wellID = kw == null ? null : WellID.fromString(kw.getValue());
    }

    public WellID getWellID() {
        if (wellID == null)
            parseWellID();
        return wellID;
    }

    @Override
    public List<ParameterID> getParameterIDs(final boolean forceRescan, final boolean includeScatter) {
        final List<ParameterID> newParams = super.getParameterIDs(forceRescan, includeScatter);

        //hide parameters based on cytometer preferences
        String[] keysToFilterSplit = getCytometer() == null ? null : getCytometer().getFilterParams();
        if (!ArrayUtil.isEmpty(keysToFilterSplit)) {

            final List<ParameterID> toRemove = new ArrayList<ParameterID>();

            for (String filterkey : keysToFilterSplit) {
                for (ParameterID param : newParams) {
                    String name = param.getLongName().toLowerCase();

                    if (StringUtil.isEmpty(filterkey))
                        continue;

                    //format:  "parameterName""^^""operation"
                    String[] split = filterkey.split("\\^\\^", -1);

                    if (split.length != 2)
                        continue;

                    String key = split[0].toLowerCase();
                    String op = split[1];

                    switch (op) {
                        case "None":
                            if (name.contains(key))
                                toRemove.add(param);
                            break;
                        case "And Not":
                            if (name.contains(key))
                                toRemove.remove(param);
                            break;
                        case "Or":
                            if (name.contains(key))
                                toRemove.add(param);
                            break;
                        // When the current parameter matches, "And" keeps marked only the entries
                        // whose names also contain this key.
                        case "And":
                            if (name.contains(key)) {
                                List<ParameterID> ands = new ArrayList<ParameterID>();
                                for (ParameterID pid : toRemove) {
                                    if (!pid.getLongName().toLowerCase().contains(key))
                                        ands.add(pid);
                                }
                                toRemove.removeAll(ands);
                            }
                            break;
                    }
                }
            }

            newParams.removeAll(toRemove);
        }

        // Unless a rescan is forced, the matrix's detector names are passed to removeAll, so the
        // detectors it consumes are left out.
        if (getCompensationMatrix() != null) {
            List<String> list = getCompensationMatrix().getAllDetectorsNameList();
            if (list != null && !list.isEmpty() && !forceRescan) {
                // Remove all the detectors used by this comp matrix
                newParams.removeAll(list);
            }
        }

        return newParams;
    }

    /**
     * Case-sensitive test on the cytometer string from getCyt.
     */
    public boolean isCytof() {
        return getCyt().contains("CYTOF");
    }

    /**
     * Candidates are the compensated parameter names, or the fluorescent names when there are
     * none. For analysis the first candidate is used, or parameter 0. Otherwise the second
     * candidate, the second parameter, or the first, in that order; with candidates [A, B, C] this
     * returns B. At least one parameter must exist.
     */
    public GParameter getDefaultParameter(boolean forAnalyze) {
        List<String> params = getCompensatedParameterNames(false);
        if (params.isEmpty())
            params = getFluorescentParameterNames();

        if (forAnalyze) {
            return params.isEmpty() ? getParameter(0) : getParameter(params.get(0));
        }

        if (params.size() > 1)
            return getParameter(params.get(1));
        if (size() > 1)
            return get(1);
        return get(0);
    }

    public boolean parameterExists(String name) {
        if (getParameter(name) == null) {
            return false;
        }
        return true;
    }


    /**
     * Orders samples by display name using StringUtil.macStyleCompare, so the order follows the
     * current naming preferences.
     */
    public static class NameSorter implements Comparator<Sample> {

        @Override
        public int compare(Sample s1, Sample s2) {
            return StringUtil.macStyleCompare(s1.getName(), s2.getName());
        }
    }


}
