/*
 * Represents one cytometry data file inside a workspace as a list of parameters plus its keyword
 * list. A sample is built either from a file reference or from a saved Sample element, and the
 * engine header query fills its keywords. processKeywords then derives the parameters, the
 * predefined compensation matrix and the well ID. Compensation and normalization state live on
 * child nodes of the sample node. Those children decide which compensated parameters exist and
 * what normalization element the engine receives. Both normalization caches are shared state
 * guarded by normalizationLock, quality control is created lazily, and getElement writes back the
 * same children the element constructor reads.
 */
package com.zaldaza.fensaza.core;

import com.google.common.hash.Hashing;
import com.fensaza.lib.GeneSetUtil;
import com.fensaza.lib.PopulationUtil;
import com.fensaza.lib.parameters.ParameterSetUtil;
import com.fensaza.normalization.NormBadgeRenderInfo;
import com.fensaza.normalization.NormalizationModel;
import com.fensaza.normalization.NormalizationNode;
import com.zaldaza.fensaza.application.comp.MatrixFactory;
import com.zaldaza.fensaza.application.compeditor.CompBadgeRenderInfo;
import com.zaldaza.fensaza.application.compeditor.CompMatrixNode;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.derivedparameters.DerivedParameterNode;
import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.application.engine.HeaderRequest;
import com.zaldaza.fensaza.application.engine.StatisticRequest;
import com.zaldaza.fensaza.application.fcsscan.FCSFinder;
import com.zaldaza.fensaza.application.flowdx.FlowCAPUtil;
import com.zaldaza.fensaza.application.samplequality.SampleQualityControl;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.core.nodes.KeywordCriterion;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.core.nodes.callbacks.SampleHeaderQueryCallback;
import com.zaldaza.fensaza.dialogs.PropertiesDialog;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.SimpleQueryCallback;
import com.zaldaza.fensaza.engine.utility.ExternalPopulationAlgorithmUtility;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.presentation.models.WellID;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.EnvoyFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.file.uri.UriManager;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.gui.ProgressAdapter;
import com.zaldaza.lib.gui.ProgressListener;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * Code that manages a sample file
 */
public class Sample extends KeywordedParameterList implements TextPresentable {
    private static final long serialVersionUID = 1L;

    public static final DictKey CONTROL = new DictKey("fj.sample.role.control");

    public static final boolean useSampleID = true;
    /**
     * Fallback well-ID keyword name, tried second after the user's preferred keyword in
     * getWellIDKeywordPossibilities.
     */
    public static final String DEFAULT_WELL_ID_KEY = "WELL ID";

    boolean isReloadingData = false;

    /**
     * Lock object handed out by getDirtySyncObject so callers can agree on one monitor when
     * checking or changing this sample's dirty state; this class itself does not lock on it.
     */
    private final Object fDirtySyncObject = new Object(); // used for synchronizing whether this sample is dirty
    /**
     * Derived observations of this sample, wrapped in a synchronized list so single add, addAll
     * and size calls are atomic across threads.
     */
    List<DerivedObservation> fDerivedObservationList = Collections.synchronizedList(new ArrayList<DerivedObservation>());
    /**
     * Holds the file reference and builds the DataSet element; most file accessors below delegate
     * to it, so they need it to be set.
     */
    protected DataSetDescriptor fDataSetDescriptor = null;

    /**
     * Set by cancel, for example when this sample is merged into a broken one; notifyFileReady
     * stops after building keywords and isLegalFCS reports false once it is set.
     */
    private boolean fCanceled = false;
    protected Workspace fWorkspace;
    /**
     * Localized word for unstained, lowercased once per instance so isUnstainedControl can compare
     * it against the lowercased sample name.
     */
    private String UNSTAINED_LOWER = new DictKey("plat.comp.unstained").lookup().toLowerCase();

    /**
     * The same monitor object is returned for the life of the sample.
     */
    public Object getDirtySyncObject() {
        return fDirtySyncObject;
    }

    /**
     * Root analysis node of this sample; compensation, normalization, assignFile and getElement
     * all reach their state through it.
     */
    protected SampleNode fSampleNode;

    /**
     * Wraps the local file in a LocalFile reference and continues through the file-reference
     * constructor.
     */
    public Sample(File file, Workspace workspace) throws IOException {
        this(new LocalFile(file), workspace);
    }

    /**
     * Turns the URI into a file reference tied to the shared cache directory, then continues
     * through the file-reference constructor.
     */
    public Sample(URI uri, Workspace workspace) throws IOException {
        this(FJFileRefFactory.make(uri, UriManager.getCacheDir()), workspace);
    }

    public Sample(FJFileRef fileRef, Workspace workspace) throws IOException {
        init(fileRef, workspace);
    }

    /**
     * Restores a sample from its saved element. The workspace is set first because cache
     * conversion, matrix registration and preferences all read it. When the workspace document
     * must be cached, local paths are rewritten into the cache directory before the DataSet child
     * is read, so the descriptor is built from the rewritten uri.
     */
    public Sample(SElement sampleElement, Workspace workspace) throws IOException {
        this.fWorkspace = workspace;
        if (this.fWorkspace.getDoc().hasFileRef()) {
            if (this.fWorkspace.getDoc().getFileRef().requiresCaching()) {
                convertToRemoteCacheReferences(sampleElement);
            }
        }

        SElement keywordsElement = sampleElement.getChild("Keywords");
        fDataSetDescriptor = createDataSetDescriptor(sampleElement.getChild("DataSet"));
        // File status is queried before keywords are processed, so isFileReadable is current when
        // the constructor ends.
        queryFileAvailability();
        // Keywords come from the saved element rather than from the file, so parameters and the
        // predefined matrix can be built even when the file is absent.
        buildKeywordList(keywordsElement);
        processKeywords();

        // queryFileAvailability above created fQualityControl lazily; the saved validity state is
        // laid over it here.
        if (fQualityControl != null) {
            SElement stateElem = sampleElement.getChild("SampleValidity");
            fQualityControl.setState(stateElem);
        }
        /*
         * Compensation
         */
        CompensationMatrix.MatrixID matrixID_ = null;
        // The newer element name is tried first, then the older one; a found matrix is registered
        // with the workspace matrices, which hand back the ID the sample node will use.
        SElement spillOverE = sampleElement.getChild("transforms:spilloverMatrix");
        if (spillOverE == null) {
            spillOverE = sampleElement.getChild("comp:spilloverMatrix");
        }
        if (spillOverE != null) {
            CompensationMatrix matrix = MatrixFactory.createMatrix(spillOverE);
            matrixID_ = fWorkspace.getMatrices().getReferenceToMatrix(matrix, true);
        }
        /*
         * Normalization
         */
        NormalizationModel.ModelID normMatrixID = null;
        SElement normE = sampleElement.getChild("Normalization");
        if (normE != null) {
            // When the workspace already holds a model with this ID, that shared instance replaces
            // the parsed one, so every sample using the ID shares one model object; otherwise the
            // parsed model becomes the shared one.
            NormalizationModel matrix = NormalizationModel.fromElement(normE);
            //TODO check to see if this sample has the model listed...
            if (fWorkspace.getNormalizationModels().containsKey(matrix.getID())) {
                matrix = fWorkspace.getNormalizationModels().get(matrix.getID());
            } else {
                fWorkspace.getNormalizationModels().put(matrix.getID(), matrix);
            }
            normMatrixID = matrix.getID();
        }

        // The sample node is built with both IDs, so its compensation and normalization children
        // start out pointing at the restored matrix and model.
        SElement snE = sampleElement.getChild("SampleNode");
        if (snE != null) {
            SampleNode fSampleNode = NodeFactory.makeSampleNode(this, snE, matrixID_, normMatrixID);
            setSampleNode(fSampleNode);
        }
        /*
         * Transformations
         */
        SElement transformations = sampleElement.getChild("Transformations");
        // Transforms are applied only after processKeywords has created the parameters, because
        // entries whose name matches neither a parameter nor a derived observation are skipped.
        if (transformations != null) {
            setTransformations(transformations);
        }
        if (fSampleNode != null) {
            fSampleNode.applyTemplateBackwardCompatibility(this);
        }
        // tryAgain is true, so notifyFileReady does not query again the file availability that was
        // just checked.
        if (isFileReadable()) {
            notifyFileReady(true);
        }
    }

    /**
     * Empty sample with only the base keyword list; workspace and descriptor stay null.
     */
    public Sample() {
        super.buildKeywordList();
    }

    /**
     * Creates a sample from the given sample's saved state that holds only the given parameter.
     */
    public Sample(Sample sample, GParameter parameter) {
        // The source sample is serialized with getElement, and the copy re-reads its Keywords and
        // DataSet children, so the source needs a sample node. A failure to build the descriptor
        // is printed and leaves it null. The predefined matrix ID is shared with the source, but
        // the sample node is fresh, so gates are not copied. clear then drops whatever parameters
        // exist and only the given one is added.
        fWorkspace = sample.getWorkspace();
        fDataSetDescriptor = null;
        SElement sampleElement = sample.getElement();
        buildKeywordList(sampleElement.getChild("Keywords"));
        try {
            fDataSetDescriptor = createDataSetDescriptor(sampleElement.getChild("DataSet"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        fPredefinedMatrix = sample.getPredefinedMatrixID();
        setSampleNode(NodeFactory.makeSampleNode(this));
        clear();
        add(parameter);
    }

    /**
     * Order matters: the descriptor must exist before file availability is queried, and the base
     * keyword list is built without an engine header query. notifyFileReady then loads keywords
     * from the file when it is readable.
     */
    private void init(FJFileRef fileRef, Workspace workspace) throws IOException {
        this.fWorkspace = workspace;
        fDataSetDescriptor = createDataSetDescriptor(fileRef);
        queryFileAvailability();
        super.buildKeywordList();
        if (!isFileUnreadable()) {
            notifyFileReady(true);
        }
    }

    /**
     * Creates a group named after the sample with an undefined role. Its single keyword criterion
     * compares the File URI keyword with this sample's name using function index 6. The group gets
     * this sample and its node is registered with the workspace group manager.
     */
    public void seqGeqGroupBehavior() {
        GroupNode groupNode = new GroupNode(getName(), this.fWorkspace, this);
        Group group = groupNode.getGroup();
        group.setRole(Group.Role.UNDEFINED);
        GroupCriteria groupCriteria = group.getCriteria();
        String fileName = getName();
        KeywordCriterion keywordCriterion = new KeywordCriterion("File URI", fileName);
        keywordCriterion.setFuncIndex(6);
        groupCriteria.setKeywordCrit(0, keywordCriterion);
        group.setCriteria(groupCriteria);
        group.addSample(this);
        this.fWorkspace.getGroupMgr().addGroupNode(groupNode);
    }

    /**
     * Walks the element tree and rewrites local paths into the remote cache directory: uri on
     * DataSet and File elements, importFile on DerivedParameter and maskfile elements. Remote URIs
     * and empty values are left unchanged.
     */
    protected void convertToRemoteCacheReferences(SElement elem) {
        String pathName = null;
        if ("DataSet".equals(elem.getName()) || "File".equals(elem.getName())) {
            pathName = "uri";
        } else {
            if ("DerivedParameter".equals(elem.getName()) || "maskfile".equals(elem.getName())) {
                pathName = "importFile";
            }
        }

        String remotePath = elem.getString(pathName);
        if (pathName != null && !remotePath.isEmpty() && !UriUtil.isRemote(remotePath)) {
            // trim local path, leaving just file name path.
            int startIdx = remotePath.lastIndexOf('\\');
            if (startIdx > 0) {
                remotePath = remotePath.substring(startIdx, remotePath.length());
            }
            startIdx = remotePath.lastIndexOf('/');
            if (startIdx > 0) {
                remotePath = remotePath.substring(startIdx, remotePath.length());
            }
            // The file-name part is encoded as a URI path before it is joined to the cache
            // directory path.
            String coded = UriUtil.encodeDecodeURIPath(remotePath, false);
            String folder = UriManager.getCacheDir().getAbsolutePath() + "" + coded;

            // convert on Windows
            folder = folder.replaceAll(Matcher.quoteReplacement(File.separator), "/");
            elem.setString(pathName, folder);
        }

        // Children are visited even when this element was not rewritten, so nested references
        // anywhere in the saved sample are converted.
        for (SElement child : elem.getChildren()) {
            convertToRemoteCacheReferences(child);
        }
    }

    /**
     * Call this method to notify whether the file is ready or whether there was an error
     */
    public void notifyFileReady(boolean tryAgain) {
        // With tryAgain false the file status is refreshed first; callers that have just queried
        // it pass true.
        if (!tryAgain) {
            queryFileAvailability();
        }
        // Keywords are read from the file only while the sample is not yet initialized; later
        // calls only refresh fast preview, the cytometer list and listeners.
        if (!isInitialized() && isFileReadable()) {
            // Runs the engine header query through the override below. A canceled sample stops
            // here, without even the change event.
            buildKeywordList();
            if (fCanceled)
                return;
            // check to see if this sample was added twice

            Sample matchingSample = matchesBrokenSample();
            if (matchingSample != null) {
                mergeToOtherSample(matchingSample);
                return;
            }

            // set default population for the graphs.
            SampleNode node = getSampleNode();
            // Default graph axes are chosen from the keyword list that was just built.
            if (node != null) {
                GraphSpec spec = node.getGraphSpec();
                // Warnings: reading immediately from keyword list.
                GraphSpec.initDefaultParameters(spec, this, getPrefs());
            }
        }
        // Fast preview is turned off when the first parameter cannot use it; the flag lives in the
        // data-set descriptor.
        if (hasParameters() && !getParameter(0).canUseTButton()) {
            setNoFastPreview();
        }
        // Adds an instrument string to the session list. It is $CYT, else CREATOR, replaced by a
        // fixed demo tag when the demo-file keyword is set, followed by getCytIdentifier. Example:
        // $CYT X with $CYTSN 42 adds X42. Nothing is added when no creator string is found.
        Cytometer cyt = getCytometer();
        if (cyt != null) {
            String creator = getKey("$CYT");
            if (creator == null) {
                creator = getKey("CREATOR");
            }
            // check if FensaZa Demo
            String demoID = getKey("FensaZaDemoFileID");
            if (demoID != null && !demoID.isEmpty()) {
                creator = "FJDEMO";
            }
            if (creator != null && !creator.isEmpty())
                FJApplication.getSessionCytometers().add(creator + getCytIdentifier());
        }
        getWorkspace().firePropertyChange(this, WSPropertyChange.SAMPLE_CHANGED, null, null);
    }

    private String getCytIdentifier() {
        String cytid = null;
        String cytnum = get("CYTNUM");
        String cytsn = get("$CYTSN");
        String cytomid = get("@CYTOMETERID");
        if (cytsn != null) {
            cytid = cytsn;
        }
        if (cytnum != null) {
            cytid = cytnum;
        }
        if (cytomid != null) {
            cytid = cytomid;
        }
        if (cytid == null) {
            cytid = "";
        }
        return cytid;
    }

    /**
     * The exception is not read; the file status becomes DOWNLOAD_FAILED and listeners are told
     * that the sample changed.
     */
    public void notifyFileLoadFailed(Exception e) {
        getSampleQuality().setFileStatus(SampleQualityControl.FileStatus.DOWNLOAD_FAILED);
        getWorkspace().firePropertyChange(this, WSPropertyChange.SAMPLE_CHANGED, null, null);
    }

    /**
     * True only once both the parameter list and the keyword list are non-empty.
     */
    public boolean isInitialized() {
        return !isEmpty() && !getKeywordList().isEmpty();
    }

    /**
     * Returns the first broken sample of the workspace whose keywords match this sample's, or
     * null; this is how a file added a second time is detected.
     */
    public Sample matchesBrokenSample() {

        // check to see if this sample was added twice

        List<Sample> samples = getWorkspace().getSampleMgr().getBrokenSamples();
        for (Sample sample1 : samples) {
            FCSFinder.SampleKeywordMatcher keywordMatcher = new FCSFinder.SampleKeywordMatcher(this);
            if (keywordMatcher.matches(sample1)) {
                return sample1;
            }
        }
        return null;
    }

    /**
     * reattach this file to the sample specified
     */
    protected void mergeToOtherSample(Sample sample1) {
        // Logs the merge and cancels this sample, so notifyFileReady and isLegalFCS stop treating
        // it as live. The sample is removed from the manager only if it already has a node. The
        // file reference then goes to the other sample, whose assignFile starts a background
        // analysis and marks its node dirty.
        Debug.p(String.format("Merging file reference [%s] from newly added sample to %s",
                                     getFileUriString(), sample1));
        cancel();
        if (getSampleNode() != null) {
            getWorkspace().getSampleMgr().removeSample(this);
        }
        sample1.assignFile(getFileRef());
    }

    public boolean isCanceled() {
        return fCanceled;
    }

    public void cancel() {
        fCanceled = true;
    }

    /**
     * Null until keywords exist; otherwise the workspace cytometer registry returns this sample's
     * cytometer, creating one on first use.
     */
    public Cytometer getCytometer() {
        return getKeywordList().isEmpty() ? null : getWorkspace().getCytometers().getOrCreateCytometer(this);
    }

    /**
     * Returns true if the local file is a valid FCS file, or if the file cannot be checked locally
     */
    public boolean isLegalFCS() {
        // Files that need caching or are not readable cannot be inspected here, so they count as
        // legal. A local file counts only if it exists, the sample is not canceled, it is a
        // regular file and FCSUtil recognizes it.
        FJFileRef file = fDataSetDescriptor.getFileRef();
        if (file.requiresCaching() || !file.isReadable()) {
            return true;
        }
        File realFile = file.getLocalFile();
        if (!realFile.exists() || fCanceled) {
            return false;
        } else {
            return realFile.isFile() && FCSUtil.isFCSfile(realFile);
        }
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
     * Compares the sample IDs. getSampleID generates an ID for either sample that lacks one, so
     * this call can assign IDs as a side effect.
     */
    public boolean equalsByID(Sample sample) {
        if (sample == null)
            return false;
        return getSampleID().equals(sample.getSampleID());
    }

    /**
     * True when the lowercased name contains either the compensation module's unstained text or
     * the localized unstained word.
     */
    public boolean isUnstainedControl() {
        String sampleName = this.getName();
        sampleName = sampleName.toLowerCase();
        if (sampleName.contains(Compensation.UNST.lookup()) || sampleName.contains(UNSTAINED_LOWER)) {
            return true;
        }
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
        // The display name is the preference-driven descriptor, so it changes when workspace
        // naming preferences change.
        return getDescriptor();
    }

    /**
     * Builds the title from workspace preferences. When enabled, the FCS standard ID ($FIL,
     * falling back to the file name) wins outright if non-blank. Otherwise the title starts as the
     * trimmed FILENAME keyword, or the user's chosen keyword when that preference is on. The
     * file-name preference then replaces it, and the file-path preference replaces that with the
     * URI's scheme-specific part.
     */
    public final String getDescriptor() {
        FJPrefs prefs = getPrefs();
        boolean usesFCSID = prefs.get(FJPrefsFJML.Workspace.useFCSStandardID);
        boolean usesFileName = prefs.get(FJPrefsFJML.Workspace.useDataFileName);
        boolean usesKeyword = prefs.get(FJPrefsFJML.Workspace.useSpecifiedKeyword);
        boolean useURI = prefs.get(FJPrefsFJML.Workspace.useFilepath);

        String kwdName = "FILENAME";

        // always calc this for default title
        FJFileRef fileRef = getFileRef();
        // fileName is the fixed text 404 when there is no file reference, and it is always
        // computed because the fallback title below uses it.
        String fileName = fileRef == null ? "404" : fileRef.getName();

        if (usesFCSID) {

            String kwdTitle = get("$FIL");
            // default to fileName
            if (kwdTitle == null) {
                kwdTitle = fileName;
            }
            if (kwdTitle != null) {
                kwdTitle = kwdTitle.trim();
            }
            if (kwdTitle != null && kwdTitle.length() > 0) {
                return kwdTitle;
            }
        }

        if (usesKeyword) {
            kwdName = prefs.get(FJPrefsFJML.Workspace.specifiedKeyword);
        }
        String title = get(kwdName);

        if (title == null) {
            title = null;
        } else {
            title = title.trim();
        }

        if (usesFileName) {
            title = fileName;
        }
        if (useURI && fileRef != null) {
            URI uri = fileRef.toURI();
            if (uri != null)
                title = uri.getSchemeSpecificPart();
        }

        // An empty result is shown in brackets, e.g. [ a.fcs ]. Any title ending in matrix.mtx is
        // shortened to exactly that name, so /data/run1/matrix.mtx gives matrix.mtx.
        if (title == null || title.length() == 0) {
            title = "[ " + fileName + " ]";
        }

        if (title.endsWith("matrix.mtx"))
            title = "matrix.mtx";

        return title;
    }

    /**
     * Preferences come from the workspace, so the workspace must be set before any name is
     * computed.
     */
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
     * Each child holds a transform for one parameter or derived observation, named by
     * data-type:name. Parameters are looked up first, then derived observations. Entries without a
     * type element, a name, a target or a buildable transform are skipped with a console message.
     */
    protected void setTransformations(SElement transformations) {
        for (SElement transformation : transformations.getChildren()) {
            SElement typeElem = transformation.getChild("data-type:parameter");
            if (typeElem == null) {
                typeElem = transformation.getChild("data-type:observation");
            }
            if (typeElem == null) {
                System.out.println("Sample.setTransformations no typeElem");
                continue;
            }
            String paramName = typeElem.getString("data-type:name");
            if (paramName.isEmpty()) {
                System.out.println("Sample.setTransformations no paramName");
                continue;
            }
            GParameter gparam = getParameter(paramName);
            if (gparam != null) {
                Transform transform = Transform.createTransform(transformation);
                if (transform == null) {
                    System.out.println("Sample.setTransformations no transform");
                    continue;
                }
                gparam.setTransform(transform, false, false);
                continue;
            }
            DerivedObservation obs = getDerivedObservation(paramName);
            if (obs == null) {
                System.out.println("Sample.setTransformations no param, no obs");
                continue;
            }
            Transform transform = Transform.createTransform(transformation);
            if (transform == null) {
                System.out.println("Sample.setTransformations no transform");
                continue;
            }
            obs.setTransform(transform, false, false);
        }
    }

    /**
     * Writes one transform element per parameter of this sample, in list order; compensated
     * parameters are left out unless includeCompParams is set.
     */
    public SElement getTransformationsElement(GraphNode gn, boolean includeCompParams) {

        // all parameters of the sample are always written
        Collection<GParameter> refdParams = true ? this : getReferencedParameters(gn);

        GParameter[] references = new GParameter[0];
        SElement xformsE = new SElement("Transformations");
        for (GParameter sparam : refdParams.toArray(references)) {
            boolean comped = sparam.isCompensated();
            if (!includeCompParams && comped) {
                continue;
            }
            SElement transform = sparam.makeTransformElement();
            xformsE.addContent(transform);
        }
        return xformsE;
    }

    /**
     * Collects the parameters of the node's own gate and of each ancestor gate by walking
     * getParentPop to the root. It then adds the X and Y axis parameters unless the graph is a
     * pivot view. A null node gives an empty set.
     */
    public HashSet<GParameter> getReferencedParameters(GraphNode node) {
        HashSet<GParameter> results = new HashSet<GParameter>();
        if (node == null) {
            return results;
        }
        GraphNode pop = node;
        while (pop != null) {
            Gate gate = pop.getGate();
            if (gate != null) {
                gate.addParameters(results, this);
            }
            pop = pop.getParentPop();
        }
        GraphSpec spec = node.getGraphSpec();
        if (spec == null) {
            return results; // traversing early.
        }
        if (!spec.isPivot()) {
            GParameter param = getParameter(spec.getXAxisName());
            if (param != null) {
                results.add(param);
            }
            param = spec.getYParameter(this);
            if (param != null) {
                results.add(param);
            }
        }
        return results;
    }

    /**
     * After the base list is built, a header request for this sample goes to the engine, and the
     * reply is handled by SampleHeaderQueryCallback.
     */
    @Override
    protected void buildKeywordList() {
        super.buildKeywordList();
        EngineRequestElement req = new HeaderRequest(this);
        Query q = new Query(req, new SampleHeaderQueryCallback(this));
        q.executeQuery();
    }

    /**
     * Removes this sample's data from the engine cache.
     */
    public void removeSampleFromEngineCache() {
        // Sends a removeSample query with no callback that bypasses the query cache. It holds the
        // plain data-set tag (no reference, data version or MDY) with removeSample set. Fast
        // preview is also turned off for this sample.
        EngineRequestElement req = new EngineRequestElement("removeSample");
        SElement q = req.getChild("FcmlQuery");
        setNoFastPreview();
        SElement sampleE = getPlainDataSetTag();
        sampleE.setBool("removeSample", true);
        q.addContent(sampleE);
        Query query = new Query(req, null);
        query.setNoCaching();
        query.executeQuery();
        return;
    }

    /**
     * Serializes the sample with children in this order: DataSet, compensation matrix,
     * normalization model, transformations, derived parameters and derived observations when
     * present, keywords, validity info, and sample node. The element constructor reads these same
     * children back. A sample node is required.
     */
    public SElement getElement() {
        SElement element = new SElement("Sample");
        element.addContent(fDataSetDescriptor.getDataSetElement());
        CompensationMatrix matrix = getCompensationMatrix();
        if (matrix != null) {
            element.addContent(matrix.getElement());
        }
        NormalizationModel normModel = getNormalizationModel();
        if (normModel != null) {
            element.addContent(normModel.getElement());
        }
        element.addContent(getTransformationsElement());
        if (hasDerivedParameter())
            element.addContent(getDerivedParametersElement());
        if (hasDerivedObservation())
            element.addContent(getDerivedObservationsElement());
        element.addContent(keywordListToElement());
        if (fQualityControl != null && fQualityControl.getValidityInfo() != null) {
            element.addContent(fQualityControl.getValidityInfo());
        }
        element.addContent(getSampleNode().getElement());
        return element;
    }

    /**
     * 32-bit MurmurHash3 of the file URI text in UTF-8, so two samples share a value only when
     * their URIs match or the hash collides.
     */
    public int getProbableUniqueID() {
        return Hashing
                .murmur3_32_fixed()
                .newHasher()
                .putString(getFileUri().toString(), StandardCharsets.UTF_8)
                .hash()
                .asInt();
    }

    /**
     * Eight lowercase hex digits, zero-padded; a negative int shows as its two's complement, so -1
     * gives ffffffff and 255 gives 000000ff.
     */
    public String getProbableUniqueIDHexString() {
        return String.format("%08x", getProbableUniqueID());
    }

    /**
     * Set by setSampleID or generated on demand by getSampleID; an empty value counts as missing.
     */
    private String sampleID;

    public String getSampleID() {
        if (sampleID == null || sampleID.isEmpty()) {
            sampleID = fWorkspace.getSampleMgr().generateSampleID();
        }
        return sampleID;
    }

    /**
     * Numeric form of the stored ID, without generating one; -999 is passed as the fallback for a
     * missing or non-numeric ID.
     */
    public int _sampleID() {
        return ParseUtil.getInteger(sampleID, -999);
    }

    // meaning a copy has been made to the local directory
    boolean copiedToLocalDir = false;

    public void setCopiedToLocalDir() {
        copiedToLocalDir = true;

    }

    public boolean isCopiedToLocalDir() {
        return copiedToLocalDir;
    }

    /**
     * Creates any missing parameter for indices 1 to $PAR, named by the $PnN keyword; a name
     * recognised as time gives a TimeParameter. Example: $PAR 3 with $P2N Time and no parameters
     * yet adds parameters 1, 2 (time) and 3. Existing parameters refresh their own mapping, and
     * FCS 2 stain keywords are checked last.
     */
    public void updateParameterMap() {
        int par = getInt("$PAR");
        GParameter param;
        for (int i = 0; i < par; i++) {
            String orig = get("$P" + (i + 1) + "N");
            boolean isTime = ParameterUtil.isTime(orig);
            param = getParameter(i);
            if (param == null) {
                this.addParameter(createParameter(isTime, i, orig));
            } else {
                param.updateParameterMap();
            }
        }
        checkFcs2StainKeywords();
    }

    @Override
    protected long getCount() {
        // Count used by the superclass: the number of population nodes under the sample node, or 0
        // without a node.
        return fSampleNode == null ? 0 : fSampleNode.getPopNodeCount();
    }

    public boolean hasParameters() {
        return size() > 0;
    }

    /**
     * A matrix flagged erroneous does not count as compensation.
     */
    public boolean isCompensated() {
        return (getCompensationMatrix() != null && !getCompensationMatrix().isErroneous());
    }

    /**
     * Normalized only when a model is attached and reports itself valid for this sample.
     */
    public boolean isNormalized() {
        NormalizationModel normModel = getNormalizationModel();
        return normModel == null ? false : normModel.valid(this);
    }

    public boolean isControl() {
        return false;
    }

    @Override
    public String checkForOtherKeywords(String key) {
        // look for FCS standard.
        if (key == null) {
            return "";
        }
        return ("COMP".equals(key) || "SPILL".equals(key) || key.startsWith("$")) ? null : getKeywordList()
                                                                                           .getKeywordValueNoWhitespace(key);
    }

    public float getFcsFileVersion() {
        return ParseUtil.getFloat(getKeywordList().getKeywordValue("FJ_FCS_VERSION"));
    }

    /**
     * Instrument string cached by getCyt on its first call.
     */
    private String cyt = null;

    /**
     * $CYT if non-empty, else CREATOR, else an empty string, so the result is non-null after the
     * first call.
     */
    public String getCyt() {
        if (cyt == null) {
            String cy = get("$CYT");
            if (StringUtil.isEmpty(cy)) {
                cy = get("CREATOR");
            }
            cyt = cy == null ? "" : cy;
        }
        return cyt;
    }

    /**
     * Integer data only when $DATATYPE is exactly I; a missing keyword gives false.
     */
    public boolean isIntegerData() {
        String datatype = get("$DATATYPE");
        return datatype == null ? false : datatype.equals("I");
    }

    /**
     * ID of the matrix defined by the file's own keywords; set by preCompensate and copied by the
     * single-parameter constructor.
     */
    private CompensationMatrix.MatrixID fPredefinedMatrix = null;

    /**
     * Finds the acquisition matrix, with later sources overriding earlier ones. First comes the
     * first non-empty $COMPn-style keyword other than 0, then SPILL, then $SPILLOVER for one
     * cytometer family. Slashes become underscores in the text taken from the first two sources.
     * Another cytometer family gets no predefined matrix at all.
     */
    public void preCompensate() {
        boolean isSpill = false;
        String name = "";
        // Look for $COMPn
        for (String compUniqName : Compensation.COMP_KEYWORD_NAMES) {
            String cMatrixString = get(compUniqName);
            if (!StringUtil.isEmpty(cMatrixString) && !"0".equals(cMatrixString)) {
                name = cMatrixString.trim().replaceAll("/", "_");
                isSpill = ArrayUtil.contains(Compensation.SPILL_KEYWORD_KEYS, compUniqName);
                break;
            }
        }

        // Look for regular $COMP
        if (StringUtil.isEmpty(this.getCyt()) && !StringUtil.isEmpty(get("$COMP")) && StringUtil.isEmpty(get("SPILL"))) {
            // TODO: search COMP_DIR for name
        }

        // look for SPILL keyword
        String generalSpill = get("SPILL");
        if (!(generalSpill == null)) {
            name = generalSpill.trim().replaceAll("/", "_");
            isSpill = true;
        }

        // look for Gallios
        if (Cytometer.isGalliosFile(this.getCyt())) {
            // look for $SPILLOVER
            String gallios = get("$SPILLOVER");
            if (!(gallios == null)) {
                name = gallios.trim();
                isSpill = true;
            }
        }

        // Quanta files get no predefined matrix
        if (Cytometer.isQuantaFile(getCyt())) {
            return;
        }

        CompensationMatrix compensationMatrix = null;

        // A named matrix is built from the keyword text, and identity or erroneous matrices are
        // dropped, so such a file keeps no predefined matrix. With no name, $DFC keywords produce
        // a matrix through Compensation unless the recorded file version is exactly 2.0.
        if (!StringUtil.isEmpty(name)) { // COMP string found
            compensationMatrix = new CompensationMatrix(this, name, isSpill);
            if (compensationMatrix.isIdentityMatrix() || compensationMatrix.isErroneous()) {
                // identity or erroneous matrices are not applied
                compensationMatrix = null;
            }
        } else {// Test for $DFCs in FCS2.0 files
            if (startsWith("$DFC") != null) {
                if (getFcsFileVersion() != 2.0f) {
                    compensationMatrix = Compensation.createBeckmanCoulterCompMatrix(this);
                }
            }
        }

        // The matrix is registered with the workspace matrices and only its ID is kept on the
        // sample.
        if (compensationMatrix != null) {
            fPredefinedMatrix = getWorkspace().getMatrices().getReferenceToMatrix(compensationMatrix, true);
        }
    }

    // ----------------------------------------------------------------------------
    // Badge Appearance
    // ----------------------------------------------------------------------------

    public void configureCompBadge(CompBadgeRenderInfo rinfo) {
        // The badge is reset first so an uncompensated sample shows an empty one. Otherwise the
        // grid is shown, the back color tells whether the matrix fits this sample, and the fore
        // color is the matrix's own color.
        rinfo.reset();
        if (!isCompensated()) {
            return;
        }
        rinfo.setGridVisible(true);
        CompensationMatrix compMatrix = getCompensationMatrix();
        if (compMatrix != null) {
            Color backColor = evaluateMatrixUsage(compMatrix);
            rinfo.setBackColor(backColor);
            rinfo.setForeColor(compMatrix.getColor());
        }
    }

    public void configureNormalizationBadge(NormBadgeRenderInfo rinfo) {
        // Same pattern for normalization: reset, then show populations with a white or red
        // background and the model's color.
        rinfo.reset();
        if (!isNormalized()) {
            return;
        }
        rinfo.setPopsVisible(true);
        NormalizationModel matrix = getNormalizationModel();
        if (matrix != null) {
            Color backColor = evaluateNormalizationModelUsage(matrix);
            rinfo.setBackColor(backColor);
            rinfo.setForeColor(matrix.getColor());
        }
    }

    /**
     * White when the matrix is valid for this sample, red otherwise; the normalization variant
     * below follows the same rule.
     */
    public Color evaluateMatrixUsage(CompensationMatrix compensationMatrix) {
        if (compensationMatrix.valid(this)) {
            return Color.white;
        }
        return Color.red;// for badge
    }

    public Color evaluateNormalizationModelUsage(NormalizationModel normalizationModel) {
        if (normalizationModel.valid(this)) {
            return Color.white;
        }
        return Color.red;// for badge
    }

    /**
     * Returns the matrix channel names that have no parameter of that name here, in matrix order;
     * an empty list means every channel is present.
     */
    public List<String> findMissingParameters(CompensationMatrix compensationMatrix) {
        List<String> chnamesList = compensationMatrix.getChannelNamesList();
        List<String> missing = new ArrayList<String>();
        for (String chanName : chnamesList) {
            GParameter param = getParameter(chanName);
            if (param == null)
                missing.add(chanName);
        }
        return missing;
    }

    /**
     * A compensation matrix was just set. Create any $COMPn parameters
     */
    public boolean createCompedParameters(CompensationMatrix compMatrix) {
        // Keeps compensated parameters in step with the matrix. A null or invalid matrix removes
        // all of them, with their keywords, and returns false. Otherwise a compensated parameter
        // is removed only when its stripped base name is not a matrix channel.
        boolean removingComp = (compMatrix == null || !compMatrix.valid(this));
        List<GParameter> coloredParams = getCompensatedParameters();
        for (GParameter compParam : coloredParams) {
            if (removingComp) {
                removeKeywordsForParameter(compParam);
                this.removeParameter(compParam);
                continue;
            } else {
                String compedName = compParam.getName();
                boolean rem = true;
                String base = Compensation.stripCompNaming(compedName, null);
                if (compMatrix.hasChannel(base)) {
                    rem = false;
                }
                if (rem) {
                    removeKeywordsForParameter(compParam);
                    this.removeParameter(compParam);
                }
            }
        }

        if (removingComp) {
            return false;
        }

        // A COMPENSATED copy named by Compensation.applyCompNaming is added for each channel that
        // has a parameter here and no compensated twin yet. Example: channels FL1 and FL2 with
        // only FL1 in the sample adds one parameter for FL1 and skips FL2.
        int newParams = 0;
        List<String> chnamesList = compMatrix.getChannelNamesList();
        for (String chanName : chnamesList) {
            String cname = Compensation.applyCompNaming(chanName);
            GParameter origParam = getParameter(chanName);
            GParameter compParam = getParameter(cname);
            if (origParam == null || compParam != null) {
                continue;
            }
            GParameter compensated = new GParameter(origParam, cname);
            compensated.setType(GParameter.ParameterType.COMPENSATED);
            if (addParameter(compensated))
                newParams++;
            if (indexOfParameter(compensated.getName()) > 0) {
                this.addKeywordsForNewParameter(compensated);
            }
        }
        // Group analyses are re-added only when a new parameter appeared, so reapplying an
        // unchanged matrix does not reprocess groups.
        if (newParams > 0) {
            List<Group> groups = getWorkspace().getGroupMgr().getGroups(this);
            for (Group group : groups) {
                group.reAddGroupAnalyses(this, null);
            }
        }
        return true;
    }

    /**
     * Matrix state lives on the compensation child of the sample node, so this setter and the
     * getters below need that node to exist.
     */
    public void setCompensationMatrix(CompensationMatrix.MatrixID ref, boolean manual) {
        getCompensationNode().setMatrix(ref, manual);
    }

    public CompensationMatrix.MatrixID getPredefinedMatrixID() {
        return fPredefinedMatrix;
    }

    public CompensationMatrix getCompensationMatrix() {
        return getCompensationNode().getMatrix();
    }

    public CompensationMatrix.MatrixID getCompensationMatrixID() {
        return getCompensationNode().getMatrixID();
    }

    public NormalizationModel getNormalizationModel() {
        return getNormalizationNode().getModel();
    }

    public void notifyCompMatrixChange() {
        // Compensated parameters are rebuilt before listeners are told, so they see the new
        // parameter set. The node is marked dirty only when the workspace is not opening.
        createCompedParameters(getCompensationMatrix());
        fWorkspace.firePropertyChange(this, WSPropertyChange.SAMPLE_COMPENSATION_CHANGED, null, null);
        if (!fWorkspace.isOpening() && fSampleNode != null) {
            fSampleNode.markDirtyIfCompensated();
        }
    }

    public void notifyTransformationChanged(Collection<String> colorAxisNames) {
        // Listeners are told first; then gates using the named color axes are notified and the
        // node is marked dirty.
        getWorkspace().firePropertyChange(this, WSPropertyChange.SAMPLE_TRANSFORMATION_CHANGED, null, null);
        if (fSampleNode != null) {
            fSampleNode.notifyGatesParametersTransformed(colorAxisNames);
            fSampleNode.setDirty();
        }
    }

    /**
     * Guards both normalization caches. The getters below prepare under this lock, so readers see
     * the element and its dependencies built together.
     */
    Object normalizationLock = new Object();

    /**
     * Drops both caches so the next getter rebuilds them from the current model. A node update is
     * then scheduled on the Swing event thread unless the workspace is opening.
     */
    public void notifyNormalizationChanged() {
        synchronized (normalizationLock) {
            fCachedNormEngineElement = null;
            fCachedNormDependencies = null;
        }
        fWorkspace.firePropertyChange(this, WSPropertyChange.SAMPLE_NORMALIZATION_CHANGED, null, null);
        if (!fWorkspace.isOpening() && fSampleNode != null) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    fSampleNode.update(true);
                }
            });
        }
    }

    public String getCompensationMatrixName() {
        CompensationMatrix compensationMatrix = getCompensationMatrix();
        return compensationMatrix != null ? compensationMatrix.getName() : null;
    }

    public void removeCompensation() {
        getCompensationNode().restoreToAquisition();
    }

    public CompMatrixNode getCompensationNode() {
        return fSampleNode == null ? null : fSampleNode.getCompNodeChild();
    }

    public NormalizationNode getNormalizationNode() {
        return fSampleNode == null ? null : fSampleNode.getNormalizationNode();
    }

    /**
     * Filled together by prepareNormalization; both are null when not built yet or when no model
     * is attached.
     */
    SElement fCachedNormEngineElement = null;
    List<DerivedGraphable> fCachedNormDependencies = null;

    /**
     * Prepares on first use after a change and returns the cached element. With no model attached
     * it stays null, so every call prepares again.
     */
    public SElement getNormalizationEngineElement() {
        synchronized (normalizationLock) {
            if (fCachedNormEngineElement == null) {
                prepareNormalization();
            }
            return fCachedNormEngineElement;
        }
    }

    public List<DerivedGraphable> getNormalizationDependencies() {
        synchronized (normalizationLock) {
            if (fCachedNormDependencies == null) {
                prepareNormalization();
            }
            return fCachedNormDependencies;
        }
    }

    /**
     * Builds the element and dependencies
     */
    public void prepareNormalization() {
        // Runs four passes over the model's groups and fills both caches; the getters call it
        // while holding normalizationLock. Without a model both caches are set to null.
        NormalizationModel matrix = getNormalizationModel();
        if (matrix == null) {
            fCachedNormDependencies = null;
            fCachedNormEngineElement = null;
            return;
        }
        fCachedNormDependencies = new ArrayList<DerivedGraphable>();
        fCachedNormEngineElement = new SElement("Normalization");

        // create groups
        List<SElement> groupElements = new ArrayList<SElement>();
        // Pass one creates one NormalizationGroup element per model group, in model order; later
        // passes find it again by the same index in groupElements.
        for (int groupIndex = 0; groupIndex < matrix.getNormalizationGroups().size(); groupIndex++) {
            NormalizationModel.NormalizationGroupModel group = matrix.getNormalizationGroups().get(groupIndex);
            // 1. deal with event normalization: either create a counts-per-target parameter, or use custom factors.
            GParameter eventFactorParam = null;
            GParameter eventShiftParam = null;
            // Counts-per-target types get a synthetic derived parameter named by model ID,
            // _factors_ and the group index. Its formula divides the target count by the engine
            // sum over the group's parameter set; for example, COUNTS_PER_10K gives Ratio(10000,
            // sum(Set(0))). It is added to the sample and to a derived-parameter node under the
            // sample node, and its range is computed.
            if (group.getEventNormType() == NormalizationModel.EventNormType.COUNTS_PER_10K
                || group.getEventNormType() == NormalizationModel.EventNormType.COUNTS_PER_MILLION
                || group.getEventNormType() == NormalizationModel.EventNormType.COUNTS_PER_CUSTOM) {
                // create formula
                String eventFactorParamName = matrix.getID().toString() + "_factors_" + groupIndex;
                int targetCount = 0;
                if (group.getEventNormType() == NormalizationModel.EventNormType.COUNTS_PER_10K) {
                    targetCount = 10000;
                } else if (group.getEventNormType() == NormalizationModel.EventNormType.COUNTS_PER_MILLION) {
                    targetCount = 1000000;
                } else if (group.getEventNormType() == NormalizationModel.EventNormType.COUNTS_PER_CUSTOM) {
                    targetCount = group.getEventCustomCountsTarget();
                }

                SElement derivedFactorElem = new SElement("DerivedParameter");
                derivedFactorElem.setString("name", eventFactorParamName);
                derivedFactorElem.setString("type", "synthetic");
                derivedFactorElem.setString("formula", "Ratio(" + targetCount + ", "
                        + ParameterSetUtil.getEngineStatName(ParameterSetUtil.STAT_SUM)
                        + "(Set(0)))");
                derivedFactorElem.setBool("useNormalizedData", false);
                GeneSetUtil.encodeParameterList(this, group.getParameters(), derivedFactorElem, true);
                derivedFactorElem.setBool("transient", false);
                SyntheticParameter newFactorsParam = new SyntheticParameter(eventFactorParamName, derivedFactorElem,
                                                                                   group.getParameters());
                this.addDerivedParameter(newFactorsParam, null);
                DerivedParameterNode dpn = new DerivedParameterNode(getWorkspace(), newFactorsParam.getElement());
                dpn.setParameter(newFactorsParam);
                getSampleNode().addOrReplaceDerivedParameterNode(dpn);
                GeneSetUtil.getDerivedParameterRange(this, dpn);
                eventFactorParam = newFactorsParam;
            } else if (group.getEventNormType() == NormalizationModel.EventNormType.CUSTOM) {
                eventFactorParam = getParameter(group.getEventCustomFactors());
                eventShiftParam = getParameter(group.getEventCustomShifts());
            }

            SElement groupElem = new SElement("NormalizationGroup");
            GeneSetUtil.encodeParameterList(this, group.getParameters(), groupElem, true);

            // The factor and shift parameters are recorded by name on the group element; only
            // derived ones are listed as dependencies.
            if (eventFactorParam != null) {
                groupElem.setString("eventFactors", eventFactorParam.getName());
                if (eventFactorParam.isDerived()) {
                    fCachedNormDependencies.add((DerivedParameter) eventFactorParam);
                }
            }
            if (eventShiftParam != null) {
                groupElem.setString("eventShifts", eventShiftParam.getName());
                if (eventShiftParam.isDerived()) {
                    fCachedNormDependencies.add((DerivedParameter) eventShiftParam);
                }
            }

            groupElements.add(groupElem);
            fCachedNormEngineElement.addContent(groupElem);
        }

        // 2. deal with param norm
        for (int groupIndex = 0; groupIndex < matrix.getNormalizationGroups().size(); groupIndex++) {
            // Pass two covers parameter normalization. STANDARDIZE throws
            // UnsupportedOperationException to the caller after pass one has already filled the
            // caches. CUSTOM looks up the named derived observations and records them as
            // attributes and dependencies.
            NormalizationModel.NormalizationGroupModel group = matrix.getNormalizationGroups().get(groupIndex);
            SElement groupElem = groupElements.get(groupIndex);
            DerivedObservation paramFactorObservation = null;
            DerivedObservation paramShiftObservation = null;
            if (group.getParamNormType() == NormalizationModel.ParamNormType.STANDARDIZE) {
                // currently disabled
                throw new UnsupportedOperationException();
            } else if (group.getParamNormType() == NormalizationModel.ParamNormType.CUSTOM) {
                paramFactorObservation = getDerivedObservation(group.getParamCustomFactors());
                paramShiftObservation = getDerivedObservation(group.getParamCustomShifts());
            }

            if (paramFactorObservation != null) {
                groupElem.setString("paramFactors", paramFactorObservation.getName());
                fCachedNormDependencies.add(paramFactorObservation);
            }
            if (paramShiftObservation != null) {
                groupElem.setString("paramShifts", paramShiftObservation.getName());
                fCachedNormDependencies.add(paramShiftObservation);
            }
        }

        // 3. deal with group norm
        for (int groupIndex = 0; groupIndex < matrix.getNormalizationGroups().size(); groupIndex++) {
            // Pass three covers group normalization, writing groupFactor and groupShift attributes
            // that pass four reads back.
            NormalizationModel.NormalizationGroupModel group = matrix.getNormalizationGroups().get(groupIndex);
            SElement groupElem = groupElements.get(groupIndex);
            Float groupFactor = null;
            Float groupShift = null;
            // STANDARDIZE maps this group's distribution onto that of the target group, found by
            // name, with the last matching group winning. A missing target, or the group itself as
            // target, leaves this group without a factor or shift.
            if (group.getGroupNormType() == NormalizationModel.GroupNormType.STANDARDIZE) {
                NormalizationModel.NormalizationGroupModel targetGroup = null;
                for (NormalizationModel.NormalizationGroupModel g : matrix.getNormalizationGroups()) {
                    if (g.getName().equals(group.getTargetGroup())) {
                        targetGroup = g;
                    }
                }
                if (targetGroup == group || targetGroup == null) {
                    continue;
                }
                // Create the "All Cells" observation if missing
                String allCellsObsName = "All Cells";
                // Transient All Cells mean and standard deviation observations over the root
                // population are added once, then reused by later groups and later calls.
                if (getDerivedObservation(allCellsObsName) == null) {
                    SElement obsElem = new SElement("DerivedObservation");
                    obsElem.setString("name", allCellsObsName);
                    obsElem.setString("type", "synthetic");
                    obsElem.setString("formula", "Mean(Pop(0))");
                    obsElem.setString("PopulationName", "");
                    obsElem.setBool("transient", true);
                    obsElem.setBool("useNormalizedData", true);
                    SyntheticObservation ov = new SyntheticObservation(allCellsObsName, obsElem);
                    addDerivedObservation(ov);
                    PopulationUtil.getDerivedObservationRange(this, ov);
                }
                // Create the "All Cells StdDev" observation if missing
                String allCellsStdDevObsName = "All Cells StdDev";
                if (getDerivedObservation(allCellsStdDevObsName) == null) {
                    SElement stdDevElem = new SElement("DerivedObservation");
                    stdDevElem.setString("name", allCellsStdDevObsName);
                    stdDevElem.setString("type", "synthetic");
                    stdDevElem.setString("formula", "StdDev(Pop(0))");
                    stdDevElem.setString("PopulationName", "");
                    stdDevElem.setBool("transient", true);
                    stdDevElem.setBool("useNormalizedData", true);
                    SyntheticObservation obs = new SyntheticObservation(allCellsStdDevObsName, stdDevElem);
                    addDerivedObservation(obs);
                    PopulationUtil.getDerivedObservationRange(this, obs);
                }
                // Both statistics go into one request; the second is inserted right after the
                // first inside the FcmlQuery child.
                SElement allCellsStatElem = new SElement("Statistic");
                allCellsStatElem.setString("id", allCellsObsName);
                allCellsStatElem.setString("name", "Mean");
                allCellsStatElem.setString("graphableType", "observation");

                SElement allCellsStdDevStatElem = new SElement("Statistic");
                allCellsStdDevStatElem.setString("id", allCellsStdDevObsName);
                allCellsStdDevStatElem.setString("name", "Mean");
                allCellsStdDevStatElem.setString("graphableType", "observation");

                EngineRequestElement req = new EngineRequestElement(getSampleNode(), allCellsStatElem);

                SElement fcmle = req.getChild("FcmlQuery");
                fcmle.insertAfter(allCellsStdDevStatElem, fcmle.getChild("Statistic"));

                SElement sce = fcmle.getChild("DataSet");

                // also send over the group parameters as a pivot gate
                SElement gateElem = new SElement("Gate");
                // The group's parameter list is sent as a pivot client gate, inserted right after
                // the DataSet element.
                SElement cg = new SElement("PivotClientGate");

                GeneSetUtil.encodeParameterList(this, group.getParameters(), cg, true);

                gateElem.addContent(cg);
                fcmle.insertAfter(gateElem, sce);

                // get mean
                double allMean = 0;
                double allStdDev = 0;
                // The result is read from the callback right after the query runs. A missing
                // statistic leaves its mean or deviation at 0.
                SimpleQueryCallback allCellsCallback = new SimpleQueryCallback();
                Query quer = new Query(req, allCellsCallback);
                quer.executeQuery();

                SElement resultElem = allCellsCallback.getResultElement();
                SElement statElem = resultElem.getChild("FcmlQuery");
                if (statElem != null) {
                    List<SElement> children = statElem.getChildren("Statistic");
                    for (SElement child : children) {
                        if (allCellsObsName.equals(child.getString("id"))) {
                            allMean = child.getDouble("value");
                        }
                        if (allCellsStdDevObsName.equals(child.getString("id"))) {
                            allStdDev = child.getDouble("value");
                        }

                    }
                }
                // get target group mean
                double targetGroupMean = 0;
                double targetGroupStdDev = 0;

                // set the plist
                cg.removeContent();
                // The same request is reused with the gate's parameter list swapped for the target
                // group's, giving the target mean and deviation.
                GeneSetUtil.encodeParameterList(this, targetGroup.getParameters(), cg, true);

                SimpleQueryCallback targetGroupCallback = new SimpleQueryCallback();
                quer = new Query(req, targetGroupCallback);
                quer.executeQuery();

                resultElem = targetGroupCallback.getResultElement();
                statElem = resultElem.getChild("FcmlQuery");
                if (statElem != null) {
                    List<SElement> children = statElem.getChildren("Statistic");
                    for (SElement child : children) {
                        if (allCellsObsName.equals(child.getString("id"))) {
                            targetGroupMean = child.getDouble("value");
                        }
                        if (allCellsStdDevObsName.equals(child.getString("id"))) {
                            targetGroupStdDev = child.getDouble("value");
                        }
                    }
                }

                //Set m = c(i * d) + b
                //compute b, and model channel value d at m
                if (targetGroupStdDev > 0 && allStdDev > 0) {
                    groupFactor = new Float(targetGroupStdDev / allStdDev);
                }
                groupShift = new Float(targetGroupMean - ((groupFactor != null ? groupFactor.floatValue() : 1f) * allMean));//handle if no user factors
            } else if (group.getGroupNormType() == NormalizationModel.GroupNormType.CUSTOM) {
                // CUSTOM takes the group's stored factor and shift unchanged.
                groupFactor = new Float(group.getGroupCustomFactor());
                groupShift = new Float(group.getGroupCustomShift());
            }
            if (groupFactor != null) {
                groupElem.setFloat("groupFactor", groupFactor);
            }
            if (groupShift != null) {
                groupElem.setFloat("groupShift", groupShift);
            }
        }

        // 4. deal with custom sample scaling.
        Float sampleFactor = null;
        Float sampleShift = null;
        // Only CUSTOM sample normalization sets a sample factor and shift; otherwise pass four
        // only rewrites the existing attributes.
        if (matrix.getSampleNormType() == NormalizationModel.SampleNormType.CUSTOM) {
            sampleFactor = matrix.getSampleCustomFactor();
            sampleShift = matrix.getSampleCustomShift();
        }
        // Sample scaling is applied after group factors. Example: groupFactor 2, groupShift 50,
        // sampleFactor 3, sampleShift 5 gives factor 6 and shift 155. The results are written
        // back to groupElem.
        for (int groupIndex = 0; groupIndex < matrix.getNormalizationGroups().size(); groupIndex++) {
            // Values come back from the attributes written in pass three, and a missing attribute
            // means that part is unset. A sample factor alone becomes the factor, and a sample
            // shift alone becomes the shift.
            SElement groupElem = groupElements.get(groupIndex);
            Float groupFactor = groupElem.hasAttribute("groupFactor") ? groupElem.getFloat("groupFactor") : null;
            Float groupShift = groupElem.hasAttribute("groupShift") ? groupElem.getFloat("groupShift") : null;
            if (sampleFactor != null) {
                if (groupFactor == null) {
                    groupFactor = sampleFactor;
                } else {
                    groupFactor = new Float(groupFactor.floatValue() * sampleFactor.floatValue());
                }
                if (groupShift != null) {
                    groupShift = new Float(groupShift.floatValue() * sampleFactor.floatValue());
                }
            }
            if (sampleShift != null) {
                if (groupShift == null) {
                    groupShift = sampleShift;
                } else {
                    groupShift = new Float(groupShift.floatValue() + sampleShift.floatValue());
                }
            }
            if (groupFactor != null) {
                groupElem.setFloat("groupFactor", groupFactor);
            }
            if (groupShift != null) {
                groupElem.setFloat("groupShift", groupShift);
            }
        }
    }

    // ----------------------------------------------------------------------------
    // Parameters
    // ----------------------------------------------------------------------------

    @Override
    public boolean addParameter(GParameter param) {
        // Only a successful insertion continues. The parameter is bound to this sample and, when
        // it has no positive index, given its 1-based list position, so position 2 gives index 3.
        // Derived parameters also fire SAMPLE_DERIVED_PARAMETER_ADDED.
        if (!super.addParameter(param)) {
            return false;
        }
        param.setSample(this);
        if (param.getParameterIndex() <= 0) {
            param.setParameterIndex(this.indexOf(param) + 1);
        }
        if (param.isDerived()) {
            fWorkspace.firePropertyChange(this, WSPropertyChange.SAMPLE_DERIVED_PARAMETER_ADDED, null, param);
        }
        return true;
    }

    /**
     * Null is ignored. Imported parameters are not added directly: their column index must be 0 or
     * more, their path must be non-empty, and the stripped path must not already be in the set.
     * The path is then recorded and the external parameter is imported. With a null set nothing is
     * imported. Other derived parameters go through addParameter.
     */
    public void addDerivedParameter(DerivedParameter dp, HashSet<String> uniqueFcsFiles) {
        if (dp == null)
            return;

        /*
         * special handling for importing parameters from FCS files
         */

        if (dp.isImported()) {
            ImportedParameter ip = (ImportedParameter) dp;
            if (ip.getColumnIndex() < 0) { // ensure it still exists in the FCS file
                return;
            }
            String file = ip.getFilePath();
            if (file.isEmpty())
                return; // sanity check

            file = UriUtil.stripFileRef(file);
            // imported files are only loaded when collecting unique files, and only once each
            if (uniqueFcsFiles == null || uniqueFcsFiles.contains(file)) {
                return;
            }
            uniqueFcsFiles.add(file);
            FlowCAPUtil flowCAP = new FlowCAPUtil();

            flowCAP.importExternalParameter(this, file, ip.getName());
        } else {
            addParameter((GParameter) dp);
        }
    }

    /**
     * Adds even when an observation of the same name exists, and name lookups then find the first
     * one. Returns the list's add result.
     */
    public boolean addDerivedObservation(DerivedObservation dObs) {
        boolean result = fDerivedObservationList.add(dObs);
        dObs.setSample(this);
        return result;
    }

    /**
     * Adds all first, then binds each observation to this sample.
     */
    public boolean addAllDerivedObservations(Collection<? extends DerivedObservation> dObsList) {
        boolean ret = fDerivedObservationList.addAll(dObsList);
        for (DerivedObservation dObs : dObsList) {
            dObs.setSample(this);
        }
        return ret;
    }

    /**
     * Returns the live synchronized list itself, so changes through it affect this sample.
     */
    public List<DerivedObservation> getDerivedObservations() {
        return fDerivedObservationList;
    }

    public List<ParameterID> getDerivedObservationIDs() {
        List<ParameterID> deriveObs = new ArrayList<ParameterID>(fDerivedObservationList.size());
        for (DerivedObservation obs : fDerivedObservationList) {
            deriveObs.add(obs.getIdentifier());
        }
        return deriveObs;
    }

    /**
     * Linear search by exact, case-sensitive name; a null or empty name gives null.
     */
    public DerivedObservation getDerivedObservation(String syntheticObservationName) {
        if (syntheticObservationName == null || syntheticObservationName.isEmpty()) {
            return null;
        }
        for (DerivedObservation derivedObservation : fDerivedObservationList) {
            if (derivedObservation.getName().equals(syntheticObservationName)) {
                return derivedObservation;
            }
        }
        return null;
    }

    public final boolean hasDerivedObservation(String name) {
        return getDerivedObservation(name) != null;
    }

    public final boolean hasDerivedObservation() {
        return fDerivedObservationList.size() > 0;
    }

    /**
     * Parameter IDs resolve against parameters and all others against derived observations. When
     * neither is found and the name matches the evNum pattern, the event parameter is returned.
     */
    public Graphable getGraphable(ParameterID pid) {
        if (pid == null)
            return null;
        Graphable graphable = pid.isParameter() ? (Graphable) getParameter(pid.getName())
                : (Graphable) getDerivedObservation(pid.getName());
        if (graphable != null) {
            return graphable;
        }
        if (evNum.match(pid.getName())) {
            return (Graphable) getEventParameter();
        }
        return null;
    }

    /**
     * Each observation is written with getElement(false); getElement adds this element only when
     * observations exist.
     */
    protected SElement getDerivedObservationsElement() {
        SElement dFE = new SElement("DerivedObservations");
        for (DerivedObservation dObs : getDerivedObservations()) {
            dFE.addContent(dObs.getElement(false));
        }
        return dFE;
    }

    /**
     * Stamps the sample ID on the element, generating one if needed.
     */
    public void setSelf(SElement self) {
        self.setAttribute("sampleID", this.getSampleID());
    }

    /**
     * Protected factory hooks called from the constructors; overriding them changes the descriptor
     * class used.
     */
    protected DataSetDescriptor createDataSetDescriptor(SElement element) throws IOException {
        return new DataSetDescriptor(this, element);
    }

    protected DataSetDescriptor createDataSetDescriptor(FJFileRef ref) throws IOException {
        return new DataSetDescriptor(this, ref);
    }

    /**
     * Parameter numbers are 1-based, so index 0 becomes parameter 1.
     */
    protected GParameter createParameter(boolean isTime, int index, String origName) {
        GParameter param;
        if (isTime) {
            param = new TimeParameter(this, index + 1);
        } else {
            param = new GParameter(this, index + 1);
        }
        return param;
    }

    protected SampleQualityControl fQualityControl = null;

    @Override
    public synchronized SampleQualityControl getSampleQuality() {
        // Creation is synchronized, so concurrent callers get the same instance.
        if (fQualityControl == null) {
            fQualityControl = new SampleQualityControl(this);
        }
        return fQualityControl;
    }

    /**
     * Turning checking on also starts a background analysis; turning it off does not stop one
     * already running.
     */
    public void setCheckQuality(boolean value) {
        getSampleQuality().setCheckQuality(value);
        if (value)
            analyzeInBackground();
    }

    /**
     * Abstracted way to initialize whether the file is valid, etc. Checks against caching and FCS.
     */
    public void queryFileAvailability() {
        getSampleQuality().doFileQuery();
    }

    public void analyze(boolean MDY, PropertiesDialog props) {
        getSampleQuality().doQuery(MDY, props);
    }

    public void analyzeInBackground() {
        // Does nothing in headless mode; otherwise each progress report fires SAMPLE_CHANGED so
        // views refresh.
        if (Main.isHeadless())
            return;
        ProgressListener listener = new ProgressAdapter() {
            @Override
            public void progressUpdate(int percent) {
                getWorkspace().firePropertyChange(Sample.this, WSPropertyChange.SAMPLE_CHANGED, null, null);
            }
        };
        analyzeInBackground(listener);
    }

    public void analyzeInBackground(ProgressListener listener) {
        new BackgroundAnalyzer(listener).execute();
    }

    /**
     * SwingWorker that runs analyze off the event thread; done runs on the event thread and
     * reports 100 percent when analyze returns or throws.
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

    private boolean isLive;

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean value) {
        isLive = value;
    }

    public boolean isCSVSample() {
        return false;
    }

    /**
     * The file-state queries read the quality control's file status; readable is the negation of
     * unreadable.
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

    public void setSampleID(String sampleID2) {
        sampleID = sampleID2;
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

    /**
     * The full tag uses reference, data version and MDY, and the plain tag uses none of them; the
     * node variants pass the node through to the descriptor.
     */
    public SElement getDataSetTag() {
        return fDataSetDescriptor.getDataSetTag(true, true, true, null);
    }

    public SElement getDataSetTag(GraphNode node) {
        return fDataSetDescriptor.getDataSetTag(true, true, true, node);
    }

    public SElement getPlainDataSetTag() {
        return fDataSetDescriptor.getDataSetTag(false, false, false, null);
    }

    public SElement getDataSetTag(boolean useRef, boolean computeDataVersion, boolean addMDY, PopNode pop) {
        return fDataSetDescriptor.getDataSetTag(useRef, computeDataVersion, addMDY, pop);
    }

    @Override
    public final String getShortFilename() {
        return fDataSetDescriptor.getShortFilename();
    }

    public void assignFile(FJFileRef fileRef) {
        // Points the descriptor at the new file, starts a background analysis and marks the node
        // dirty, so a sample node must exist.
        fDataSetDescriptor.assignFile(fileRef);
        analyzeInBackground();
        getSampleNode().setDirty();
    }

    public boolean isEstimate() {
        return false;
    }

    /**
     * Points this sample at its copy in the research cloud, keeping the local file in use.
     */
    public boolean makeEnvoyReference(String filename) {
        // Returns false when the name cannot be turned into a reference or the reference is not an
        // EnvoyFileRef. The current local file path is copied into the new reference before it is
        // assigned. Unlike assignFile, no analysis or dirty marking follows.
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

    /*
     * Cell cycle markers. A marker set for this sample is used while the sample has that
     * parameter; otherwise the first parameter whose name or stain holds one of the DNA (or
     * S-phase) names of the cell cycle prefs is taken.
     */
    private String fDNAMarkerName = null;
    private String fSPhaseMarkerName = null;

    public void setDNAMarker(String name) {
        fDNAMarkerName = name;
    }

    public void setDNAMarker(ParameterID id) {
        // A null ID clears the DNA marker.
        setDNAMarker(id == null ? null : id.getName());
    }

    public void setSPhaseMarker(String name) {
        fSPhaseMarkerName = name;
    }

    public GParameter getDNAMarker() {
        // An explicit marker wins only while a parameter of that name exists; otherwise the first
        // parameter matching the preferences' DNA names is used.
        GParameter p = getParameter(fDNAMarkerName);
        if (p != null)
            return p;
        List<GParameter> found = findParametersNamed(getPrefs().getDNANames(), null);
        return found.isEmpty() ? null : found.get(0);
    }

    public GParameter getSPhaseMarker() {
        GParameter p = getParameter(fSPhaseMarkerName);
        if (p != null)
            return p;
        // The S-phase search excludes the chosen DNA marker, so one parameter cannot serve as
        // both.
        List<GParameter> found = findParametersNamed(getPrefs().getSPhaseNames(), getDNAMarker());
        return found.isEmpty() ? null : found.get(0);
    }

    public String getDNAMarkerName() {
        GParameter p = getDNAMarker();
        return p == null ? null : p.getName();
    }

    public String getSPhaseMarkerName() {
        GParameter p = getSPhaseMarker();
        return p == null ? null : p.getName();
    }

    /**
     * The number of cell cycle markers found: 0, 1 (DNA only) or 2 (DNA and S-phase).
     */
    public int foundCCParameters() {
        // An S-phase match alone does not count: without a DNA marker the result is 0.
        if (getDNAMarker() == null)
            return 0;
        return getSPhaseMarker() == null ? 1 : 2;
    }

    /**
     * The parameters named like a DNA marker, then those named like an S-phase marker.
     */
    public List<GParameter> getParametersWithCellCycleNames() {
        // DNA matches keep their order and come first; S-phase matches already in the list are not
        // added again.
        List<GParameter> result = findParametersNamed(getPrefs().getDNANames(), null);
        for (GParameter p : findParametersNamed(getPrefs().getSPhaseNames(), null))
            if (!result.contains(p))
                result.add(p);
        return result;
    }

    /**
     * The parameters whose name or stain contains one of the names (case ignored), in the order
     * of the names. Names shorter than three characters after trimming are skipped, since they
     * would match too loosely.
     */
    private List<GParameter> findParametersNamed(String[] names, GParameter exclude) {
        // Example: with names ' dna ' and 'ab', 'ab' is skipped as too short, and 'DNA' matches a
        // parameter named FL2-A whose stain is 'dna content'. Each parameter appears at most once,
        // at the position of the first name it matched, and the excluded one never appears.
        List<GParameter> result = new ArrayList<GParameter>();
        for (String name : names) {
            name = name.trim().toUpperCase();
            if (name.length() < 3)
                continue;
            for (GParameter p : this) {
                if (p == null || p == exclude || result.contains(p))
                    continue;
                String pName = p.getName() == null ? "" : p.getName().toUpperCase();
                String stain = p.getStain() == null ? "" : p.getStain().toUpperCase();
                if (pName.contains(name) || stain.contains(name))
                    result.add(p);
            }
        }
        return result;
    }

    public void setNoFastPreview() {
        // Writes the descriptor's flag directly; nothing in this class turns it back on.
        fDataSetDescriptor.fUseFastPreview = false;

    }

    public void updateParameter(SElement parameterElem) {
        // Applies engine-reported parameter settings. An unknown name is created first. Analytic
        // parameters get a linear transform from minValue and range, are added directly, and the
        // method ends. Others get a derived-parameter node under the sample node, the workspace is
        // invalidated, and the name is looked up again, stopping if it is still absent.
        String pName = parameterElem.getAttributeValue("name");
        GParameter param = getParameter(pName);
        if (param == null) {
            DerivedParameterNode dpNode = new DerivedParameterNode(getWorkspace(), parameterElem);
            if (dpNode != null) {
                if (dpNode.getParameter() != null) {
                    if (dpNode.getParameter().isAnalytic()) {
                        DerivedParameter dp = dpNode.getParameter();
                        dp.setTransform(new LinearTransform(parameterElem.getDouble("minValue"),
                                                                   parameterElem.getDouble("range")));
                        addParameter(dp);
                        return;
                    }
                }
                // short name is correct.
                dpNode.setName(pName);
                getWorkspace().getNodeMgr().addNewChildNode(dpNode, getSampleNode());
            }
            getWorkspace().inval();
            param = getParameter(pName);
            if (param == null)
                return;
        }
        // A log transform takes a positive offset as its minimum, truncated (12.7 gives 12), and
        // decades as given. A linear transform takes a positive gain. Range sets the maximum for
        // either kind.
        Transform tfx = param.getTransform();
        LogTransform lt = tfx.isLog() ? (LogTransform) tfx : null;
        LinearTransform lintf = tfx.isLinear() ? (LinearTransform) tfx : null;
        if (lt != null) {
            String s_offset = parameterElem.getAttributeValue("offset");
            if (s_offset != null) {
                double offset = ParseUtil.getDouble(s_offset);
                if (offset > 0) {
                    lt.setMin((long) offset);
                }
            }
            String s_decades = parameterElem.getAttributeValue("decades");
            if (s_decades != null) {
                lt.setAxisDecades(ParseUtil.getDouble(s_decades));
            }
        }
        if (lintf != null) {
            String s_gain = parameterElem.getAttributeValue("gain");
            if (s_gain != null) {
                double gain = ParseUtil.getDouble(s_gain);
                if (gain > 0) {
                    lintf.setAxisGain(gain);
                }
            }
        }
        if (parameterElem.getAttributeValue("range") != null) {
            tfx.setMax(parameterElem.getInt("range"));
        }
    }

    public void updateObservation(SElement parameterElem) {
        // Same scheme for derived observations. A new observation is built from the element, given
        // a linear transform from minValue and range, and added; offset, decades, gain and range
        // are not then applied.
        String pName = parameterElem.getAttributeValue("name");
        DerivedObservation obs = getDerivedObservation(pName);
        if (obs == null) {
            DerivedObservation dv = DerivedObservation.elementToState(parameterElem);
            dv.setTransform(new LinearTransform(parameterElem.getDouble("minValue"), parameterElem.getDouble("range")));
            addDerivedObservation(dv);
            return;
        }
        Transform tfx = obs.getTransform();
        LogTransform lt = tfx.isLog() ? (LogTransform) tfx : null;
        LinearTransform lintf = tfx.isLinear() ? (LinearTransform) tfx : null;
        if (lt != null) {
            String s_offset = parameterElem.getAttributeValue("offset");
            if (s_offset != null) {
                double offset = ParseUtil.getDouble(s_offset);
                if (offset > 0) {
                    lt.setMin((long) offset);
                }
            }
            String s_decades = parameterElem.getAttributeValue("decades");
            if (s_decades != null) {
                lt.setAxisDecades(ParseUtil.getDouble(s_decades));
            }
        }
        if (lintf != null) {
            String s_gain = parameterElem.getAttributeValue("gain");
            if (s_gain != null) {
                double gain = ParseUtil.getDouble(s_gain);
                if (gain > 0) {
                    lintf.setAxisGain(gain);
                }
            }
        }
        if (parameterElem.getAttributeValue("range") != null) {
            tfx.setMax(parameterElem.getInt("range"));
        }
    }

    /**
     * Processes keywords that affect the behavior of the sample.
     */
    public void processKeywords() {
        // Nothing happens without keywords. Otherwise the order is parameters from $PAR, then the
        // predefined matrix, then the well ID.
        if (getKeywordList().isEmpty())
            return;
        updateParameterMap();
        preCompensate();
        parseWellID();
    }

    private WellID wellID;

    public Keyword getWellIDKey() {
        // Returns the first keyword present among the candidate names, or null.
        KeywordList kwdList = getKeywordList();
        Keyword idKey = null;
        for (String keywordName : getWellIDKeywordPossibilities()) {
            idKey = kwdList.getKeyword(keywordName);
            if (idKey != null) {
                break;
            }
        }
        return idKey;
    }

    /**
     * return the possible names of keywords that potentially contain WellID.  Users preference for wellID
     * is the first entry.
     */
    public static String[] getWellIDKeywordPossibilities() {
        // A new array on each call. The first entry is the global plate preference, not this
        // workspace's, and it can repeat one of the defaults.
        return new String[] {FJPrefs.getPrefs().get(FJPrefsFJML.Plate.wellID), DEFAULT_WELL_ID_KEY,
                "GTI$WELL", "$WELLID", "WELL_ID", "well id"};
    }

    public void parseWellID() {
        Keyword idKey = getWellIDKey();
        // Stores null when no candidate keyword exists.
        wellID = idKey == null ? null : WellID.fromString(idKey.getValue());
    }

    public WellID getWellID() {
        // A null result is parsed again on every call, so a well-ID keyword that appears later is
        // picked up.
        if (wellID == null) {
            parseWellID();
        }
        return wellID;
    }

    @Override
    public List<ParameterID> getParameterIDs(boolean includeTime, boolean includePseudoAcquisition) {
        // Removes IDs whose long name contains any non-empty cytometer filter key, ignoring case;
        // filter key time, for example, removes Time and TimeMSW. Without a cytometer or filter
        // keys, the superclass list is returned as is.
        List<ParameterID> ids = super.getParameterIDs(includeTime, includePseudoAcquisition);
        // filter out columns from cytometer

        Cytometer cyt = getCytometer();
        String[] filterKeys = (cyt == null ? null : cyt.getFilterParams());
        if (!ArrayUtil.isEmpty(filterKeys)) {
            List<ParameterID> filtered = new ArrayList<ParameterID>();
            for (ParameterID id : ids) {
                String name = id.getLongName().toLowerCase();
                for (String filterKey : filterKeys) {
                    if (StringUtil.isEmpty(filterKey)) {
                        continue;
                    }
                    if (name.contains(filterKey.toLowerCase())) {
                        filtered.add(id);
                        break;
                    }
                }
            }
            ids.removeAll(filtered);
        }
        return ids;
    }

    public boolean isCytof() {
        // Case-sensitive check for a fixed uppercase tag in the instrument string from getCyt.
        return getCyt().contains("CYTOF");
    }

    /**
     * Runs a Count statistic for the sample node on the workspace task executor, then optionally
     * marks the node dirty. The latch is counted down in finally, so a waiting caller is released
     * even if the query throws.
     */
    public void loadDataInThread(final boolean setDirty, final CountDownLatch latch) {
        Runnable runner = new Runnable() {
            @Override
            public void run() {
                try {
                    SElement statE = new SElement("Statistic");
                    statE.setString("name", "Count");
                    List<SElement> queryComplete = new ArrayList<SElement>();
                    queryComplete.add(statE);
                    StatisticRequest req = new StatisticRequest(fSampleNode, queryComplete);
                    Query q = new Query(req, null);
                    q.executeQuery();

                    if (setDirty) {
                        fSampleNode.setDirty();
                    }
                } finally {
                    if (latch != null) {
                        latch.countDown();
                    }
                }

            }
        };
        WSTaskExecutor.getInstance().executeTask(runner);
    }

    /**
     * Used for sorting by name
     */
    public static class NameSorter implements Comparator<Sample> {
        @Override
        public int compare(Sample a, Sample b) {
            // Sorting uses display names, which depend on workspace naming preferences, compared
            // with StringUtil.macStyleCompare.
            String aName = a.getName();
            String bName = b.getName();
            return StringUtil.macStyleCompare(aName, bName);
        }
    }

    public File exportAnalyticParameters() {
        File tempAnalyticsFolder = null;
        // The output folder is the workspace plugin folder when it is set, else the user temp
        // folder; exportDRPVectors below chooses the same way.
        String pluginFolder = getWorkspace().getPluginFolder();
        if (pluginFolder != null && !pluginFolder.isEmpty()) {
            tempAnalyticsFolder = new File(pluginFolder);
        } else {
            tempAnalyticsFolder = new File(HomeEnv.getInstance().getUserTempFolder());
        }

        return exportAnalyticParameters(tempAnalyticsFolder);
    }

    /**
     * Exports the analytic derived parameters to a CSV named after the sample, so sample A1 gives
     * A1.Analytics.csv, deleting an older file first. Returns null when there are none; otherwise
     * returns the file after the query has run.
     */
    public File exportAnalyticParameters(File folder) {
        // get parameter names from the sample
        List<String> paramNames = new ArrayList<String>();
        for (DerivedParameter dp : getDerivedParameters()) {
            if (dp.isAnalytic()) {
                paramNames.add(dp.getName());
            }
        }
        if (paramNames.isEmpty())
            return null;
        // get Sample DataSET
        File sampleDataFile = getLocalFileRef();

        // compose the output filename and folder
        File gateMLFileRef = new File(folder, getName() + ".Analytics" + ".csv");

        if (FJApplicationInfo.getApplication().getStartupCommands().isVerbose())
            System.out.println("Sample.exportAnalyticParameters exporting " + gateMLFileRef.getAbsolutePath());

        // clean up old file if it exists.
        if (gateMLFileRef.exists()) {
            gateMLFileRef.delete();
        }
        EngineRequestElement request = new EngineRequestElement("exportAnalytics");
        // The export query is built around the local data file and the sample node's event count;
        // CSV samples add their header to the DataSet element.
        SElement fcml = new ExternalPopulationAlgorithmUtility().
                composeParameterExportQuery(sampleDataFile, gateMLFileRef, request,
                                                   getSampleNode().getCount(), paramNames, null);
        SElement dataSetE = fcml.findAnyChildWithName("DataSet");
        if (dataSetE != null && this instanceof CSVSample) {
            ((CSVSample) this).addHeaderForDataSet(dataSetE);
        }
        SimpleQueryCallback callback = new SimpleQueryCallback();
        Query query = new Query(fcml, callback);
        query.setNoCaching();
        query.executeQuery();
        return gateMLFileRef;
    }

    public File exportDRPVectors() {
        File tempAnalyticsFolder = null;
        String pluginFolder = getWorkspace().getPluginFolder();
        if (pluginFolder != null && !pluginFolder.isEmpty()) {
            tempAnalyticsFolder = new File(pluginFolder);
        } else {
            tempAnalyticsFolder = new File(HomeEnv.getInstance().getUserTempFolder());
        }

        return exportDRPVectors(tempAnalyticsFolder);
    }

    public File exportDRPVectors(File folder) {
        // get translation vector observation names from the sample
        List<String> paramNames = new ArrayList<String>();
        for (DerivedObservation dob : getDerivedObservations()) {
            if (dob.isTranslationVector()) {
                paramNames.add(dob.getName());
            }
        }
        if (paramNames.isEmpty())
            return null;
        // compose the output filename and folder
        File csvFileRef = new File(folder, getName() + ".TxVectors" + ".csv");

        if (FJApplicationInfo.getApplication().getStartupCommands().isVerbose())
            System.out.println("Sample.exportAnalyticParameters exporting " + csvFileRef.getAbsolutePath());

        // clean up old file if it exists.
        if (csvFileRef.exists()) {
            csvFileRef.delete();
        }
        SimpleQueryCallback callback = new SimpleQueryCallback();
        // The request carries the full data-set tag and a DRPlatform element with an empty run
        // name, whose ExportDRPVectors child names the output file and format.
        EngineRequestElement request = new EngineRequestElement("DRPVectorExport");
        SElement fcml = request.getChild("FcmlQuery");
        SElement sampleE = getDataSetTag();
        fcml.addContent(sampleE);
        SElement drpSElement = new SElement("DRPlatform");
        drpSElement.setString("runName", "");
        fcml.addContent(drpSElement);

        SElement vSelement = new SElement("ExportDRPVectors");
        drpSElement.addContent(vSelement);
        vSelement.setInt("numOfVectorsToExport", 0);
        vSelement.setString("outputFormat", "EXPORT_TYPE_DRP_VECTORS");
        vSelement.setString("outputFile", csvFileRef.getAbsolutePath());

        Query query = new Query(request, callback);
        query.setNoCaching();
        query.executeQuery();
        return csvFileRef;
    }

    public int getNCollectedParams() {
        // Counts the parameters that report isCollected.
        int nCollected = 0;
        for (GParameter param : this) {
            if (param.isCollected()) {
                nCollected++;
            }
        }
        return nCollected;
    }
}
