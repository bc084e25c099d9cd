/*
 * Keeps a workspace's samples and gene models in two concurrent maps keyed by sample ID, plus a
 * map from compensation-stripped channel names to the stain names seen on those channels. Files
 * picked by the user go to a background SampleAddingThread, and the private addFileList walks
 * folders and hands each file to FCSUtil; saved XML goes through readSampleList. addSample(Sample,
 * boolean) filters duplicates by ID and URI, sends event-less samples to the gene-model map, and
 * records undo edits and live-group membership. After loading, cacheSampleFilesInBackground
 * submits downloads for samples that need caching. The loaded callback then sorts the tree and
 * searches for samples whose files are missing.
 */
package com.zaldaza.fensaza.application.workspace.manager;

import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.engine.EngineUtil;
import com.zaldaza.fensaza.application.fcsscan.FCSFinder;
import com.zaldaza.fensaza.application.peditor.Protocol;
import com.zaldaza.fensaza.application.workspace.SampleAddingThread;
import com.zaldaza.fensaza.application.workspace.SampleFindingThread;
import com.zaldaza.fensaza.application.workspace.WSRibbonFrame;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.STreeMgr;
import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.fensaza.core.Cytometer;
import com.zaldaza.fensaza.core.DemoModeException;
import com.zaldaza.fensaza.core.FCSUtil;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SampleList;
import com.zaldaza.fensaza.core.SamplesModifiedLogEntry;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.actions.AddRemoveSampleEdit;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudActivityLogger;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.presentation.models.WellID;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.FensaZaTimer;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.application.workspace.manager.SDocument;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.collections.FindCriteria;
import com.zaldaza.lib.data.AttributeValuePair;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.DownloadManager;
import com.zaldaza.lib.file.ExtensionFileFilter;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FileChooserRequest;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.util.FJWorker;
import com.zaldaza.lib.xml.SElement;

import java.awt.Point;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JFrame;

/**
 * Handles the samples and gene models within the scope of a workspace.
 */
public class WSSampleMgr {
    /**
     * Label for the FensaZaTimer built by the private addFileList when timeAddFileList is on.
     */
    private static String AddingFiles = new DictKey("ws.samplemgr.adding").lookup();
    /**
     * Formats the count of malformed files into the status-bar message shown after each entry is
     * added.
     */
    private static final FormatKey FORMATTED_INCORRECTLY = new FormatKey("ws.samplemgr.numfilesnotadded");
    private static final DictKey CSV_FILES = new DictKey("ws.samplemgr.csvtxttsvfiles");

    private static final ErrorKey URIerror = new ErrorKey("ws.samplemgr.urierror");
    private static final ErrorKey LoadURIerror = new ErrorKey("ws.samplemgr.loadurierror");
    private static final ErrorKey LoadFileError = new ErrorKey("ws.samplemgr.loadfileerror");

    private static final ErrorKey LoadElementError = new ErrorKey("ws.samplemgr.loadelementerror");

    private static final ErrorKey IOexceptionDirectory = new ErrorKey("ws.samplemgr.ioexceptiondirectory");

    /**
     * Owning workspace; supplies prefs, keyword, group, undo and view managers used throughout.
     */
    private final Workspace fWorkspace;
    /**
     * Regular samples keyed by sample ID. As a ConcurrentHashMap its values view can be iterated
     * while other threads add or remove entries without a ConcurrentModificationException, and it
     * rejects null keys.
     */
    private final Map<String, Sample> fSampleMap;
    /**
     * Samples that passed the duplicate checks but have no events, keyed by sample ID like
     * fSampleMap.
     */
    private final Map<String, Sample> fGeneModelMap;

    // This map helps to determine the name of the stain associated with a parameter from the compensation dialog
    private final Map<String, LinkedHashSet<String>> fSampleStainMap; // comp channel name -> stain names
    /**
     * One FCSUtil per manager; it collects file-loading errors for the current batch and performs
     * the per-file add for data files.
     */
    private final FCSUtil fcsUtil;

    /**
     * Negative means the map has not been scanned yet; generateSampleID scans once, then only
     * increments.
     */
    private int highestID = -999;
    /**
     * Running count returned by the public addFileList; handleDirectoryAdd overwrites it with the
     * sample map size after each folder.
     */
    private int fFilesAdded = 0;

    /**
     * Rebuilt from scratch at each public addFileList call and read by isDuplicateDirectory, so it
     * only reflects the current batch.
     */
    private List<FJFileRef> folders; // includes the directories in everything to add
    /**
     * When non-null, the private addFileList makes this group current after adding;
     * resetFirstGroup clears it.
     */
    private String firstGroup = null;

    private final HashSet<String> links = new HashSet<>();

    /**
     * When true, each file add is timed and the timer is printed if any time accumulated.
     */
    public static boolean timeAddFileList = false; // for debugging

    public FCSUtil getFCSUtil() {
        return fcsUtil;
    }

    /**
     * Starts with empty maps; the ID counter stays unscanned until the first generateSampleID
     * call.
     */
    public WSSampleMgr(Workspace workspace) {
        fWorkspace = workspace;
        fSampleMap = new ConcurrentHashMap<>();
        fGeneModelMap = new ConcurrentHashMap<>();

        fSampleStainMap = new ConcurrentHashMap<>();
        fcsUtil = new FCSUtil();
    }

    /**
     * Recurses through nested protocols; only the outermost call can create a sample, because each
     * recursive call passes the same sample down, so a whole protocol tree maps to one sample.
     */
    public void addProtocol(Protocol protocol, Sample addToSample) throws IOException {
        // If protocol is not null, and if sample is null, create new sample. otherwise add to current sample
        // this method could add a protocol that belongs to the workspace or a protocol that belongs to a
        // specific sample

        if (protocol.isEmpty()) {
            return;
        }

        String protocolSampleID = protocol.getAttributeValue("name");
        List keywords = protocol.getKeywords();
        List protocols = protocol.getProtocols();

        Sample sample = addToSample;

        // The placeholder sample takes the protocol's "name" attribute as its file name, e.g. name
        // "Tube1" gives a sample built from File("Tube1"), added through the normal dedupe and
        // undo path.
        if (sample == null) {
            File dummyFileName = new File(protocolSampleID);
            sample = new Sample(dummyFileName, fWorkspace);
            addSample(sample);
        }

        // Each entry is cast to SElement; a non-SElement entry would throw ClassCastException and
        // stop the remaining keywords and sub-protocols.
        for (Object keyword : keywords) {
            addKeywordToSample((SElement) keyword, sample);
        }

        // Each nested element is wrapped as a Protocol and added to the same sample, so keywords
        // from all levels accumulate there.
        for (Object oProtocol : protocols) {
            SElement subElement = (SElement) oProtocol;
            Protocol subP = new Protocol(subElement);
            addProtocol(subP, sample);
        }
    }

    /**
     * Only elements carrying both "attribute" and "value" are kept; the key is also registered
     * with the workspace keyword set so keyword-driven views can list it.
     */
    private void addKeywordToSample(SElement element, Sample sample) {
        // element being passed in is the Keyword element you want to add
        if (sample == null || element == null)
            return;

        String key = element.getAttributeValue("attribute");
        String value = element.getAttributeValue("value");
        if (key != null && value != null) {
            sample.addKeyword(element);

            fWorkspace.getKeywordMgr().getKeywordSet().add(key);
        }
    }

    /**
     * Stops with an auth-failure dialog when prefs forbid adding samples; otherwise asks for one
     * or more tabular or matrix files.
     */
    public void addSampleFiles() {
        if (!fWorkspace.getPrefs().canAddSamples()) {
            SDialogs.authFail();
            return;
        }

        FileChooserRequest selector = new FileChooserRequest();
        selector.parentComponent = fWorkspace.getViewMgr().getWindow();
        selector.startLocation = fWorkspace.getPrefs().getRecentDirectory(PrefsFJML.lastSamplesDirectory);
        selector.title = SDocument.ADD_SAMPLES;
        selector.filter = new ExtensionFileFilter(CSV_FILES, true,
                new String[]{"csv", "txt", "tsv", "tab", "hdf5", "h5", "mtx", "st"});
        selector.multiple = true;

        // An empty or cancelled choice leaves prefs and the workspace untouched.
        List files = fWorkspace.askUserFindFiles(selector);
        if (!ArrayUtil.isEmpty(files)) {
            // files will have at least 1 entry

            // note the location
            FJFileRef file = (FJFileRef) files.get(0);
            // The first chosen file's location is stored in both application-wide and workspace
            // prefs, so the next chooser in either scope opens there.
            FJPrefs.getPrefs().saveRecentDirectory(PrefsFJML.lastSamplesDirectory, file);
            fWorkspace.getPrefs().saveRecentDirectory(PrefsFJML.lastSamplesDirectory, file);

            addSamplesInBackground(files);
        }
    }

    /**
     * Entry point for background adds; rejects the request when adding is not permitted or a
     * previous batch is still running.
     */
    public void addSamplesInBackground(List<FJFileRef> files) {
        if (!fWorkspace.getPrefs().canAddSamples()) {
            SDialogs.authFail();
            return;
        }

        // The flag is cleared by WSSamplesLoadedCallback on the UI thread, so a second request
        // during a running batch is dropped with a sound rather than queued.
        if (fWorkspace.isAdding()) {
            SoundUtil.clunk();
            System.err.println("file addition dropped because workspace is already adding files");
            return;
        }

        if (files != null && files.size() > 0) {
            // Errors are cleared first so the malformed-file count shown in the status bar covers
            // only this batch.
            fcsUtil.clearFileLoadingErrors();
            new SampleAddingThread(fWorkspace, files, new WSSamplesLoadedCallback()).execute();
        }

        // Runs even when the list was null or empty.
        SDialogs.clearLastPrompt();
    }

    /**
     * Searches only when at least one sample's file reference is broken, using prefs search paths
     * with the workspace document's folder tried first.
     */
    public void resolveBrokenSamples() {
        SampleList brokenSamples = getBrokenSamples();

        if (brokenSamples.size() > 0) {
            // add a few sensible search defaults
            List<FJFileRef> initialSearchPath = fWorkspace.getPrefs().getFCSPathList().toFJFileRefList();

            // the parent folder of the FJW document
            FJFileRef workspaceFolder = fWorkspace.getDoc().getFileRef();
            FJFileRef searchPathToEnsureFirst = workspaceFolder == null ? null : workspaceFolder.getParent();

            if (searchPathToEnsureFirst != null) {
                // Removing before inserting keeps the folder listed once, e.g. prefs [A, W, B]
                // with workspace folder W become [W, A, B].
                ArrayUtil.removeAll(initialSearchPath, searchPathToEnsureFirst);
                initialSearchPath.add(0, searchPathToEnsureFirst);
            }

            // try to find the broken ones
            FCSFinder finder = new FCSFinder(4);
            finder.setMaxRecordsToProcess(10000);
            new SampleFindingThread(fWorkspace, brokenSamples, finder, false, initialSearchPath).execute();
        }
    }

    /**
     * Each sample adds its fluorescence channels into one shared set, so a channel used by many
     * samples appears once.
     */
    public final HashSet<String> getChannelList() {
        HashSet<String> refChannelList = new HashSet<>();

        // go through all the samples and get the channel list for these
        for (Sample s : getSampleMapValues()) {
            s.addFluors(refChannelList);
        }

        return refChannelList;
    }

    /**
     * Returns the live map view, not a copy; later adds and removes show through it.
     */
    public Collection<Sample> getSampleMapValues() {
        return fSampleMap.values();
    }

    /**
     * Copies the current values into a new SampleList, so callers can sort or change it without
     * touching the map.
     */
    public SampleList getSamples() {
        return new SampleList(fSampleMap.values());
    }

    /**
     * Sorting happens on the copy, so map iteration order is unaffected.
     */
    public SampleList getSamplesSorted() {
        SampleList samples = getSamples();
        Collections.sort(samples, new Sample.NameSorter());

        return samples;
    }

    public int getSampleCount() {
        return fSampleMap.size();
    }

    /**
     * Same snapshot as getSamples.
     */
    public SampleList getSampleValuesCopy() {
        return getSamples();
    }

    public Collection<Sample> getGeneModelMapValues() {
        return fGeneModelMap.values();
    }

    public SampleList getGeneModels() {
        return new SampleList(fGeneModelMap.values());
    }

    public SampleList getGeneModelsSorted() {
        SampleList models = getGeneModels();
        Collections.sort(models, new Sample.NameSorter());
        return models;
    }

    public int getGeneModelCount() {
        return fGeneModelMap.size();
    }

    /**
     * @return Get a list of all samples that are associated with a source file that cannot be found.
     */
    public SampleList getBrokenSamples() {
        SampleList samples = new SampleList();

        Collection<Sample> sampleValues = fSampleMap.values();
        // Linear scan; a sample counts as broken when its own file reference reports it.
        for (Sample s : sampleValues) {
            if (s.isFileRefBroken())
                samples.add(s);
        }

        return samples;
    }

    /**
     * @return The samples read over http whose data is not cached locally (not readable).
     */
    public SampleList getUncachedHttpSamples() {
        SampleList samples = new SampleList();
        for (Sample s : fSampleMap.values()) {
            // The lowercase prefix test covers both "http" and "https" URIs, and the sample must
            // also report its file as unreadable.
            if (s.getFileUriString().toLowerCase().startsWith("http") && s.isFileUnreadable())
                samples.add(s);
        }
        return samples;
    }

    /**
     * Matches only the sample's applied compensation matrix ID; getSamplesReferencingMatrix also
     * matches the predefined matrix ID.
     */
    public List<Sample> getSamplesUsingMatrix(final CompensationMatrix.MatrixID matrixID) {
        return findSamples(new FindCriteria<Sample>() {
            public boolean matches(Sample s) {
                return s != null && StringUtil.areEqual(matrixID, s.getCompensationMatrixID());
            }
        });
    }

    public List<Sample> getSamplesReferencingMatrix(final CompensationMatrix.MatrixID matrixID) {
        return findSamples(new FindCriteria<Sample>() {
            public boolean matches(Sample s) {
                return s != null && (StringUtil.areEqual(matrixID, s.getCompensationMatrixID()) ||
                        StringUtil.areEqual(matrixID, s.getPredefinedMatrixID()));
            }
        });
    }

    public SampleList getTransformationEquivalentSamples(Sample sample) {
        return getTransformationEquivalentSamples(sample.getCytometer(), sample.getCompensationMatrixID());
    }

    /**
     * The cytometer is compared by reference (==), so two equal-looking Cytometer objects that are
     * different instances do not match.
     */
    public SampleList getTransformationEquivalentSamples(final Cytometer cytometer, final CompensationMatrix.MatrixID matrixID) {
        return findSamples(new FindCriteria<Sample>() {
            public boolean matches(Sample s) {
                return s != null && StringUtil.areEqual(matrixID, s.getCompensationMatrixID()) && (cytometer == s.getCytometer());
            }
        });
    }

    /**
     * The null guard matters because ConcurrentHashMap.get throws NullPointerException on a null
     * key.
     */
    public Sample findSampleForID(String sampleID) {
        return sampleID == null ? null : fSampleMap.get(sampleID);
    }

    public AppNode getNode(String sampleID, String name) {
        Sample s = findSampleForID(sampleID);
        if (s == null)
            return null;

        // Looks for a descendant of the sample's root node with the given name; null when the
        // sample ID is unknown.
        return s.getSampleNode().findDescendant(name);
    }

    /**
     * Linear scan by URI equality; returns the first match in map iteration order.
     */
    public final Sample findSample(URI uri) {
        if (uri == null)
            return null;

        for (Sample candidate : getSampleMapValues()) {
            if (uri.equals(candidate.getFileUri()))
                return candidate;
        }

        return null;
    }

    public final Sample findSampleByName(String sampleName) {
        // assumes that sample names are unique
        if (sampleName == null)
            return null;

        // With duplicate names, which sample wins depends on map iteration order.
        for (Sample s : getSampleMapValues()) {
            if (sampleName.equals(s.getName())) {
                return s;
            }
        }

        return null;
    }

    public final Sample findSampleByWell(int row, int column, Collection<Sample> samples) {
        // row and column are 1-based
        for (Sample s : samples) {
            WellID wellID = s.getWellID();
            if (wellID == null)
                continue;

            // WellID.isMatch takes zero-based indices, so row 1, column 1 is checked as isMatch(0,
            // 0); samples without a well ID are skipped.
            if (wellID.isMatch(row - 1, column - 1)) {
                return s;
            }
        }

        return null;
    }

    /**
     * The point's x is the column and y the row, both 1-based; the sample's "PLATE ID" keyword
     * must equal plateName, so samples lacking that keyword never match.
     */
    public final Sample findSampleByWell(Point gridLocationWs, String plateName) {
        Collection<Sample> samples = getSampleMapValues();

        for (Sample s : samples) {
            WellID wellID = s.getWellID();
            String currentPlateName = s.get("PLATE ID");
            if (currentPlateName != null && currentPlateName.equals(plateName) && wellID != null && wellID.isMatch(gridLocationWs.y - 1, gridLocationWs.x - 1)) {
                return s;
            }
        }

        return null;
    }

    public final Sample findSample(FJFileRef fcsFile) {
        if (fcsFile == null)
            return null;

        return findSample(fcsFile.toURI());
    }

    /**
     * A sample qualifies only if it satisfies the pair and its name contains "rainbow" in any
     * letter case; the first such sample is returned.
     */
    public final Sample findRainbowSample(AttributeValuePair avp) {
        if (avp == null)
            return null;

        for (Sample s : getSampleMapValues()) {
            if (s.satisfies(avp)) {
                if (s.getName().toLowerCase().contains("rainbow")) {
                    return s;
                }
            }
        }

        return null;
    }

    public final Sample findSample(String filename) {
        URI uri = null;
        if (StringUtil.isEmpty(filename)) {
            return null;
        }

        try {
            // The string must be a valid URI; a plain path with a space, e.g. "/data/my file.fcs",
            // fails to parse and the method returns null after logging.
            uri = new URI(filename);
        } catch (URISyntaxException e) {
            Debug.println(URIerror.getErrorMessage() + " @ " + filename);
            return null;
        }

        for (Sample candidate : getSampleMapValues()) {
            if (uri.equals(candidate.getFileUri())) {
                return candidate;
            }
        }
        //couldn't find sample
        return null;
    }

    /**
     * A null criteria returns every sample; otherwise the criteria filters a snapshot, not the
     * live map.
     */
    public SampleList findSamples(FindCriteria<Sample> fc) {
        if (fc == null)
            return getSamples();
        return new SampleList(fc.findAll(getSamples()));
    }

    public List<Cytometer> getCytometers() {
        List<Cytometer> list = new ArrayList<>();
        HashSet<String> cytNames = new HashSet<>();

        for (Sample s : getSampleMapValues()) {
            Cytometer soloCytometer = s.getCytometer();
            // Cytometers are deduplicated by name concatenated with home page; the first instance
            // seen for each key is the one returned.
            String cytKey = soloCytometer.getName() + soloCytometer.getHomePage();
            if (cytNames.contains(cytKey)) {
                continue;
            }
            list.add(soloCytometer);
            cytNames.add(cytKey);
        }

        return list;
    }

    public boolean containsSampleWithURI(URI uri) {
        //must match, else false
        for (Sample s : getSampleMapValues()) {
            // A null uri matches nothing, since equals(null) is false for any sample URI.
            if (s.getFileUri() != null && s.getFileUri().equals(uri)) {
                return true;
            }
        }
        //found no match
        return false;
    }

    /**
     * Compares each sample's "$DATE" keyword with the previous one; an empty or single-sample
     * workspace returns true. A null date skips the next comparison, e.g. [null, A] returns true,
     * while [A, null] returns false.
     */
    public boolean isHomournal() {
        //if any sample is different, doesn't match
        Collection<Sample> samples = getSampleMapValues();
        String prevDate = null;
        for (Sample s : samples) {
            String newDate = s.get("$DATE");
            if (prevDate != null) {
                if (!prevDate.equals(newDate)) {
                    return false;
                }
            }
            prevDate = newDate;
        }
        return true;
    }

    /**
     * Same pairwise test as isHomournal, applied to each sample's cytometer string.
     */
    public boolean isHomometric() {
        //if any sample is different, doesn't match
        Collection<Sample> samples = getSampleMapValues();
        String prevCyt = null;
        for (Sample s : samples) {
            String newCyt = s.getCyt();
            if (prevCyt != null) {
                if (!prevCyt.equals(newCyt)) {
                    return false;
                }
            }
            prevCyt = newCyt;
        }
        return true;
    }

    /**
     * Filters the group's samples by well; indices go straight to WellID.isMatch, so they are
     * zero-based, unlike findSampleByWell's 1-based arguments.
     */
    public List<Sample> findByKeyValue(Group g, int rowIndex, int colIndex) {
        List<Sample> filter = new ArrayList<>();
        SampleList samples = g.getSampleList();
        for (Sample s : samples) {
            if (s != null) {
                WellID wellID = s.getWellID();
                if (wellID != null && wellID.isMatch(rowIndex, colIndex)) {
                    filter.add(s);
                }
            }
        }

        return filter;
    }

    public Object[] makeStainArray() {
        //create master stain list
        HashMap<String, String> stainHash = null;
        // The map serves only as a set of distinct stain-set strings; the sorted keys become the
        // result.
        stainHash = new HashMap<>();
        for (Sample s : getSampleMapValues()) {
            String stainSet = s.getStainSet();
            String storedStain = stainHash.get(stainSet);

            if (storedStain == null) {
                stainHash.put(stainSet, stainSet);
            }
        }
        Object[] stains = stainHash.keySet().toArray();
        Arrays.sort(stains);
        return stains;
    }

    /**
     * Any failure while building or adding the sample is logged and reported as false rather than
     * thrown.
     */
    public boolean addSampleFromURI(URI uri, String name) {
        try {
            Sample sm = new Sample(uri, fWorkspace);

            //add sample name keyword
            // name might be null!
            if (name != null) {
                sm.addKeyword("name", name);
            }
            addSample(sm);
            fWorkspace.setTitleDirty();
            return true;
        } catch (Exception e) {
            System.err.println(LoadURIerror.getErrorMessage() + uri + " : " + e.toString());
            return false;
        }

    }

    public boolean addSampleFromURI(URI uri) {
        return addSampleFromURI(uri, null);
    }

    public boolean addSampleFromFile(File file) {
        try {
            Sample sm = new Sample(file, fWorkspace);
            addSample(sm);
            fWorkspace.setTitleDirty();

            return true;
        } catch (Exception e) {
            System.err.println(LoadFileError.getErrorMessage() + file + " : " + e.toString());
            e.printStackTrace();

            return false;
        }
    }

    /**
     * An undo edit is recorded only when the workspace has a UI.
     */
    public void addSample(Sample sm) {
        addSample(sm, !fWorkspace.isHeadless());
    }

    /**
     * Canceled or null samples are ignored. A sample with a new ID and URI and events goes to the
     * sample map; one with zero events goes to the gene-model map; a duplicate goes to neither,
     * yet the node, matrix, undo and group steps below run whether or not it was stored.
     */
    public void addSample(Sample sm, boolean undoable) {
        if (sm != null && !sm.isCanceled()) {
            //***************************************
            //
            //flag the sample for review if it has a quality problem
            //

            if ((Boolean) fWorkspace.getPrefs().get((BaseDescriptor) FJPrefsFJML.Workspace.checkSampleQuality)) {
                sm.setCheckQuality(true);
            }

            boolean isGeneModel = false;

            // The first check requires events; only if it fails is the sample retried with
            // addWithoutEvents=true, which can succeed only for event-less non-duplicates.
            if (sampleShouldBeAdded(sm, false)) {
                // sample belongs to this workspace
                List<String> diffKeys = new ArrayList<>();
                // CSV samples skip the keyword diff, so their keys are not merged into the
                // workspace keyword set here.
                if (!sm.isCSVSample()) {
                    diffKeys = getKeysNotYetInWS(sm.getKeys());
                }

                addSample(sm, diffKeys, fWorkspace.getViewMgr().getWindow());

            } else if (sampleShouldBeAdded(sm, true)) {
                addGeneModel(sm);
                isGeneModel = true;
            }

            // A node is built only when the sample lacks one, so samples arriving with a node keep
            // it.
            if (sm.getSampleNode() == null) {
                //if it's not there, do it here
                NodeFactory.makeSampleNode(fWorkspace, sm);
            }

            // Copy the startup compensation matrix, if present, to the sample
            StartupCommands startupCommands = FJApplicationInfo.getApplication().getStartupCommands();

            if (startupCommands != null) {
                CompensationMatrix compensationMatrix = startupCommands.getInputCompMatrix();
                if (compensationMatrix != null) {
                    sm.setCompensationMatrix(compensationMatrix.getID(), false);
                }
            }

            WSGroupMgr gm = fWorkspace.getGroupMgr();
            if (undoable) {
                AddRemoveSampleEdit edit = new AddRemoveSampleEdit(sm, gm.getAllSamplesGroup(), this, true);
                fWorkspace.getUndoMgr().addEdit(edit);
            }

            // While the workspace is opening, group membership comes from the saved ID lists that
            // readSampleList resolves afterwards, so live groups are skipped here.
            if (!fWorkspace.isOpening()) {
                if (!isGeneModel) {
                    gm.addSampleToLiveGroups(sm, undoable);
                }
            }
        }
    }

    /**
     * Stores the sample by ID, replacing any entry with the same ID, merges its new keyword names
     * and records the stain for each parameter.
     */
    protected void addSample(Sample sm, List<String> newKeys, JFrame parent) {
        fSampleMap.put(sm.getSampleID(), sm);

        if (newKeys.size() > 0) {
            fWorkspace.getKeywordMgr().getKeywordSet().addAll(newKeys);
        }

        for (GParameter parm : sm.getParameters(false)) {
            addParameterStainMapping(parm.getName(), parm.getStain());
        }
    }

    protected void addGeneModel(Sample sm) {
        fGeneModelMap.put(sm.getSampleID(), sm);
    }

    /**
     * Blank names or stains are ignored; stripping compensation naming lets a compensated channel
     * and its plain form share one entry. The set keeps first-seen order and ignores repeated
     * stains.
     */
    protected void addParameterStainMapping(String parmName, String stain) {
        if (StringUtil.isEmpty(parmName) || StringUtil.isEmpty(stain))
            return;

        String baseParmName = Compensation.stripCompNaming(parmName, null);

        LinkedHashSet<String> stains = fSampleStainMap.get(baseParmName);
        if (stains == null) {
            stains = new LinkedHashSet<>();
            fSampleStainMap.put(baseParmName, stains);
        }

        stains.add(stain);
    }

    /**
     * Returns an info object even when no stain is recorded, with the stain set then null.
     */
    public CompensationNode.ParameterStainInfo lookupParameterStainInfo(String parmName) {
        if (StringUtil.isEmpty(parmName))
            return null;

        String baseParmName = Compensation.stripCompNaming(parmName, null);

        return new CompensationNode.ParameterStainInfo(baseParmName, fSampleStainMap.get(baseParmName));
    }

    /**
     * Returns the sample's keys that the workspace keyword set does not yet contain, in the
     * sample's order.
     */
    private List<String> getKeysNotYetInWS(List<String> sampleKeys) {
        ArrayList<String> diffKeys = new ArrayList<>();
        for (String aKey : sampleKeys) {
            if (!fWorkspace.getKeywordMgr().getKeywordSet().contains(aKey)) {
                diffKeys.add(aKey);
            }
        }
        return diffKeys;
    }

    /**
     * With addWithoutEvents false, a new ID and unknown URI but zero events gives false; with true
     * the same sample gives true. A known ID or URI gives false either way, and a null URI skips
     * the URI check.
     */
    protected boolean sampleShouldBeAdded(Sample sm, boolean addWithoutEvents) {
        // Get rid of duplicate samples in the workspace
        // Allow geneModels to be added if there are no events

        // checks here are against all samples in the workspace

        Sample sampleWithID = findSampleForID(sm.getSampleID());
        if (sampleWithID != null) {
            return false;
        } else {
            URI sampleURI = sm.getFileUri();

            if (sampleURI == null || !containsSampleWithURI(sampleURI)) {
                // sample would be added
                // add if we are allowing gene models to be added and the sample is a gene model
                // -OR-
                // if the sample has events
                return addWithoutEvents || sm.getTotal() > 0;
            }
        }

        return false;
    }

    /**
     * The TreeSet both removes repeats and orders values lexicographically; a null group means the
     * all-samples group.
     */
    public List<String> getUniqueKeywords(Group group, String keywordName) {
        Set<String> uniqueKeywordCollector = new TreeSet<>();

        if (group == null) {
            group = fWorkspace.getGroupMgr().getAllSamplesGroup();
        }

        SampleList samples = group.getSampleList();
        for (Sample s : samples) {
            if (s != null && s.get(keywordName) != null) {
                uniqueKeywordCollector.add(s.get(keywordName));
            }
        }

        // TODO Consider sorting these keywords in a specific order. It may be beneficial in some contexts to show
        // the group column of a table in the order of the samples, rather than sorted. Or, we could sort intelligently,
        // e.g. sort H1, H2, ..., H12 rather than H1, H10, H11, H12, H2
        return new ArrayList<>(uniqueKeywordCollector);
    }

    /**
     * n below 1 is treated as 1, returning every sample; null entries do not advance the index, so
     * n=3 over five non-null samples returns the first and fourth.
     */
    public SampleList getEveryNthSample(int n) {
        // returns every n th sample in the current group

        if (n < 1) {
            n = 1;
        }
        SampleList filter = new SampleList();

        if (fWorkspace.getGroupMgr().getCurrentGroup() == null) {
            return filter;
        }

        SampleList samples = fWorkspace.getGroupMgr().getCurrentGroup().getSampleList();

        int sampleIdx = 0;
        for (Sample s : samples) {
            if (s != null) {
                if (sampleIdx++ % n == 0) {
                    filter.add(s);
                }
            }
        }

        return filter;
    }

    /**
     * Built from a snapshot, so the order follows map iteration, not any group order.
     */
    public List<String> getSampleIDs() {
        List<String> sampleIDs = new ArrayList<>();
        SampleList samples = getSamples();
        for (Sample s : samples) {
            sampleIDs.add(s.getSampleID());
        }
        return sampleIDs;
    }

    public boolean hasSamples() {
        return (fSampleMap.size() > 0);
    }

    /**
     * Removes from the current group and records an undo edit.
     */
    public final void removeSample(Sample sm) {
        removeSample(sm, fWorkspace.getGroupMgr().getCurrentGroup(), true);
    }

    /**
     * A null group does nothing. The undo edit is recorded before any state changes, and groups
     * named after the sample are removed whichever group is passed.
     */
    public final void removeSample(Sample sm, Group group, boolean undoable) {
        if (sm == null)
            return;

        if (group != null) {
            if (undoable) {
                AddRemoveSampleEdit edit = new AddRemoveSampleEdit(sm, group, this, false);
                fWorkspace.getUndoMgr().addEdit(edit);
            }

            // remove the groups named after the sample
            String sampleName = sm.getName();
            WSGroupMgr groupMgr = fWorkspace.getGroupMgr();
            for (GroupNode nd : groupMgr.getGroupNodeList()) {
                if (nd.getGroup().getName().equals(sampleName)) {
                    groupMgr.removeGroup(nd);
                }
            }

            // Removing from the all-samples group deletes the sample from the workspace: engine
            // cache, every group, the sample map, then an event, then it is marked not live.
            if (group.isAllSamples()) {
                // sample is in all samples group so remove it from every group
                sm.removeSampleFromEngineCache();
                groupMgr.removeSampleFromAllGroups(sm.getSampleID(), undoable);
                fSampleMap.remove(sm.getSampleID());

                fWorkspace.firePropertyChange(group, WSPropertyChange.SAMPLE_REMOVED_FROM_WORKSPACE, sm, null);
                sm.setLive(false);

            } else {
                // sample was removed from a group
                sm.getSampleNode().removeReferences(group.getName());

                group.removeSampleID(sm.getSampleID(), undoable);

                // Deleting GroupNodes from the SampleNode
                sm.getSampleNode().deleteGroupChildren(group);

                fWorkspace.firePropertyChange(group, WSPropertyChange.SAMPLE_REMOVED_FROM_GROUP, sm, null);
            }
        }
    }

    /**
     * Two passes: the first collects Sample elements and checks each data set URI for engine
     * references; the second builds and adds the samples. Group ID lists are resolved last, once
     * every sample is in the map.
     */
    public final void readSampleList(SElement sampleListElement) {
        if (sampleListElement == null)
            return;

        // SampleList processing
        List sampleListElements = sampleListElement.getChildren("Sample");

        //First, collect the sample elements and check their data set URIs for engine references
        List<SElement> elems = new LinkedList<>();
        for (Object oNxtSampleChild : sampleListElements) {
            SElement nextSampleChild = (SElement) oNxtSampleChild;
            elems.add(nextSampleChild);
            //now look for refs
            String altName = nextSampleChild.getChild("DataSet") == null ? "" : nextSampleChild.getChild("DataSet").getString("uri");
            EngineUtil.checkForFjRefEngine(altName, fWorkspace);
        }
        if (elems.size() == 0)
            return;

        // run() is called directly, so this executes on the calling thread
        new Thread() {
            @Override
            public void run() {
                List<Sample> samples = new ArrayList<>();
                for (SElement nextSampleChild : elems) {
                    try {
                        // A Sample element without DataSet throws here; the catch logs it and
                        // loading continues with the next element.
                        String txt = nextSampleChild.getChild("DataSet").getString("uri");

                        // The suffix test is case-sensitive, so "run.CSV" is loaded as a regular
                        // Sample even in SeqGeq mode.
                        boolean isCSV = txt.endsWith(".csv") || txt.endsWith(".txt") ||
                                txt.endsWith(".tsv") || txt.endsWith(".tab") ||
                                txt.endsWith(".hdf5") || txt.endsWith(".h5") ||
                                txt.endsWith(".mtx") || txt.endsWith(".st");

                        Sample sm = (isCSV && FCSUtil.isSeqGeq()) ? new CSVSample(nextSampleChild, fWorkspace) : new Sample(nextSampleChild, fWorkspace);
                        if (sm.isCanceled())
                            continue;

                        // Added without undo, so loading a saved list leaves nothing to undo.
                        addSample(sm, false);
                        samples.add(sm);
                    } catch (Exception ex) {
                        String fileName = "";
                        SElement dataset = nextSampleChild.getChild("DataSet");

                        if (dataset != null) {
                            fileName = dataset.getString("altname");
                        }

                        System.err.println(LoadElementError.getErrorMessage() + nextSampleChild.getName() + ": " + fileName);
                        ex.printStackTrace();
                    }
                }

                // kick off a background job to cache sample files and then update the UI when the files are read
                cacheSampleFilesInBackground(samples);
            }
        }.run();

        //sample ID lists in groups need to be resolved now that we can be sure that the
        //sample list exists
        fWorkspace.getGroupMgr().resolveSampleIDLists();
    }

    /**
     * Maps each file reference needing caching to its sample so the download callbacks can find
     * the owner; nothing is submitted when no sample needs caching.
     */
    protected void cacheSampleFilesInBackground(Collection<Sample> samples) {
        final Map<FJFileRef, Sample> filesToDownload = new HashMap<>();
        // Get the name of the local HWA for use in FJFileRef.prepareForCaching() later.
        String primaryHWA = EngineManager.getInstance().getLocalHWAs().getPrimary();
        for (Sample s : samples) {
            if (s.isCachingRequired()) {
                FJFileRef fileRef = s.getFileRef();
                // Each reference is prepared with the primary local HWA name before it is handed
                // to the download job.
                fileRef.prepareForCaching(primaryHWA);
                filesToDownload.put(fileRef, s);
            }
        }
        if (!filesToDownload.isEmpty()) {
            DownloadManager.DownloadJob job = new DownloadManager.DownloadJob(0L, null, filesToDownload.keySet(),
                    new DownloadManager.DownloadListener() {
                        @Override
                        public void downloadFinished(DownloadManager.DownloadJob job) {
                            // samples are fully cached now
                            fWorkspace.getSampleTreeTable().sort();
                        }

                        @Override
                        public void downloadFailed(DownloadManager.DownloadJob job, FJFileRef fileRef, Exception e) {
                            // Failure and progress callbacks look the sample up by file reference
                            // and notify it directly.
                            filesToDownload.get(fileRef).notifyFileLoadFailed(e);
                        }

                        @Override
                        public void downloadProgress(DownloadManager.DownloadJob job, FJFileRef fileRef, int percent) {
                            filesToDownload.get(fileRef).notifyFileReady(false);
                        }
                    });

            // The headless flag is passed along with the job.
            DownloadManager.getInstance().submitJob(job, fWorkspace.isHeadless());
        }
    }

    public final SElement getElement() {
        SElement sampleListElement = new SElement("SampleList");

        // Serializes a snapshot, so samples added during the walk do not disturb it; null entries
        // are skipped.
        SampleList values = getSampleValuesCopy();
        for (Sample s : values) {
            if (s != null) {
                SElement sampleElement = s.getElement();
                sampleListElement.addContent(sampleElement);
            }
        }

        return sampleListElement;
    }

    /**
     * Windows are closed while the samples are still mapped; only the sample map is cleared,
     * leaving gene models and the stain map as they were.
     */
    public void clearSamples() {
        WSWinListMgr winListMgr = fWorkspace.getWinListMgr();
        for (Sample s : fSampleMap.values()) {
            winListMgr.closeWindowsForSample(s);
        }

        fSampleMap.clear();
    }

    /**
     * Synchronized so concurrent callers get distinct IDs. With existing IDs 3 and 7 the first
     * call scans, sets 7 and returns "8", the next returns "9"; an empty map yields "1".
     */
    public synchronized String generateSampleID() {
        if (highestID < 0) {
            // find highest number id
            for (Map.Entry<String, Sample> e : fSampleMap.entrySet()) {
                Sample s = e.getValue();
                int id = s._sampleID();
                if (id > highestID)
                    highestID = id;
            }

            if (highestID < 0)
                highestID = 0;
        }

        ++highestID;

        return Integer.toString(highestID);
    }

    /**
     * Depth-first walk adding every directory, including nested ones, to folders; plain files are
     * ignored here.
     */
    private void buildFolderList(Collection<FJFileRef> files) {
        for (FJFileRef file : files) {
            if (file.isDirectory()) {
                folders.add(file);
                buildFolderList(file.getFileList());
            }
        }
    }

    /**
     * Wraps the recursive add: suppresses tree updates and saves the silent state, then restores
     * both even if a DemoModeException escapes. It then fires one SAMPLES_ADDED_TO_GROUP event
     * listing the added IDs and invalidates the views.
     */
    public int addFileList(Collection<FJFileRef> fileList, FJWorker worker, Group parentGroup) throws DemoModeException {
        List<String> sampleIDs = new ArrayList<>();
        folders = new ArrayList<>();
        //build up the list of folders now
        buildFolderList(fileList);

        WSViewMgr view = fWorkspace.getView();
        STreeMgr sTreeMgr = view.getSTreeMgr();
        WSGroupMgr groupMgr = fWorkspace.getGroupMgr();
        //suppress tree updates while adding
        sTreeMgr.setSuppression(true);
        boolean oldSilent = fWorkspace.silent();
        // Concurrent map shared by every level of the recursion, so samples from nested folders
        // collect here too.
        Map<FJFileRef, Sample> addedList = new ConcurrentHashMap<>();
        try {
            // The private call returns the size of the shared map, which is added to the running
            // total.
            fFilesAdded += addFileList(fileList, addedList, worker, parentGroup);

            //log the added samples
            ActionLoggerManager.getInstance().logLoggable(new SamplesModifiedLogEntry(addedList.values(), SamplesModifiedLogEntry.ModAction.SAMPLES_ADDED));
        } finally {
            sTreeMgr.setSuppression(false);
            fWorkspace.restore(oldSilent);
        }

        // Get a list of sample IDs to send to the listeners.
        for (Sample s : addedList.values()) {
            sampleIDs.add(s.getSampleID());
        }
        // Notify listeners that samples have been added to the group.
        fWorkspace.firePropertyChange(groupMgr.getAllSamplesGroup(), WSPropertyChange.SAMPLES_ADDED_TO_GROUP, null, sampleIDs);
        sTreeMgr.inval();
        view.inval();
        return fFilesAdded;
    }

    /**
     * Stops early when the workspace is no longer open in the application or the worker or
     * application is cancelled; directories recurse and files go through handleFileAdd.
     */
    private int addFileList(Collection<FJFileRef> fileList, Map<FJFileRef, Sample> addedList, FJWorker worker, Group parentGroup) throws DemoModeException {
        FensaZaTimer timer = null;
        if (timeAddFileList) {
            timer = new FensaZaTimer(AddingFiles);
        }

        for (FJFileRef nextFile : fileList) {
            // don't attempt to add something that starts with a dot
            if (nextFile.getName().startsWith("."))
                continue;

            if (!FJApplicationInfo.getApplication().getWorkspaces().contains(fWorkspace)) {
                // dead workspace
                break;
            }

            if ((worker != null && worker.isCancelled()) ||
                    SApplication.isCancelled()) {
                break;
            }

            if (nextFile != null) {
                if (nextFile.isDirectory()) {
                    try {
                        handleDirectoryAdd(nextFile, addedList, worker, parentGroup);
                    } catch (IOException io) {
                        barf(nextFile, io);
                    }

                } else {
                    if (timeAddFileList) {
                        timer.start();
                    }
                    try {
                        handleFileAdd(fWorkspace, nextFile, addedList, parentGroup);
                        fWorkspace.setTitleDirty();
                    } catch (Exception e) {
                        // A DemoModeException aborts the whole add; any other failure is only
                        // logged, so one bad file does not stop the batch.
                        if (e instanceof DemoModeException) {
                            throw (DemoModeException) e;
                        }
                        barf(nextFile, e);
                    } finally {
                        //just incrementing counter up concurrently, don't care if not synced
                        if (worker != null) {
                            // Progress rises by one per file, whether or not the file was added;
                            // directories add no progress themselves.
                            worker.setAbsoluteProgress(worker.getAbsoluteProgress() + 1.0);
                        }
                    }

                    if (timeAddFileList) {
                        timer.stop();
                    }
                    // Cloud Activity Log: Increment the number of FCS files analyzed
                    CloudActivityLogger.getInstance().incrementNumberOfFilesAnalyzed();
                }

                // Counted for every entry that reaches here, directories included.
                FJApplication.getInstance().getLicensor().incFilesAnalyzed();
                // status bar handling
                int malReported = fcsUtil.countFileLoadingErrors();
                if (Main.isUserPresent()) {
                    if (malReported > 0) {
                        // tell user how many samples were malformed and skipped
                        String numMalamsg = FORMATTED_INCORRECTLY.format(malReported);

                        // The cast assumes the workspace frame is a WSRibbonFrame whenever a user
                        // is present.
                        WSRibbonFrame wsFrame = (WSRibbonFrame) fWorkspace.getJFrame();
                        wsFrame.setStatus(numMalamsg, 10000);
                    }
                }
            }
        }

        if (timeAddFileList) {
            if (timer.getTimeInMs() > 0) {
                System.out.println(timer);
            }

        }

        // Queues caching for everything collected in the shared map so far.
        cacheSampleFilesInBackground(addedList.values());

        // add first group?
        if (getFirstGroupNameAdded() != null) {
            fWorkspace.getGroupMgr().setCurrentGroupName(getFirstGroupNameAdded());
        }

        fWorkspace.getView().getSTreeMgr().inval();

        //returns the number of samples collected in the added list
        return addedList.size();
    }

    /**
     * Logs the stack trace and the file with the directory-error message; used for both file and
     * directory failures.
     */
    private void barf(FJFileRef nextFile, Exception exception) {
        exception.printStackTrace();
        System.err.println(IOexceptionDirectory.getErrorMessage() + nextFile + " : " + exception.getMessage());
    }

    /**
     * Only files that FCSUtil recognises as SeqGeq tabular data are delegated; anything else
     * returns false and is not added.
     */
    public boolean handleFileAdd(Workspace workspace, FJFileRef file, Map<FJFileRef, Sample> addedList, Group parentGroup) throws IOException, DemoModeException {

        // Some file types don't need to be FCS, e.g. .csv files
        if (FCSUtil.looksLikeSeqGeqCSV(file)) {
            return getFCSUtil().doHandleFileAdd(workspace, file, addedList, parentGroup);
        }

        return false;
    }

    /**
     * Case-insensitive name match against other folders in the batch, e.g. "Plate1" under one
     * parent and "PLATE1" under another count as duplicates.
     */
    private boolean isDuplicateDirectory(FJFileRef nextFile) {

        String caption = nextFile.getName();
        caption = caption.toUpperCase();
        for (FJFileRef folder : folders) {

            String folderName = folder.getName().toUpperCase();
            if (!folder.equals(nextFile) && folderName.equals(caption)) {
                return true;
            }
        }
        return false;
    }

    public void resetFirstGroup() {
        firstGroup = null;
    }

    public String getFirstGroupNameAdded() {
        return firstGroup;
    }

    /**
     * Empty directories are skipped. After recursing, the count is replaced by the sample map size
     * and FCSUtil reports on the number of entries in the folder.
     */
    private void handleDirectoryAdd(FJFileRef nextFile, Map<FJFileRef, Sample> addedList, FJWorker worker, Group parentGroup) throws IOException, DemoModeException {
        List subList = nextFile.getFileList();
        if (subList.size() > 0) {
            fFilesAdded = addFileList(subList, addedList, worker, parentGroup);
            fFilesAdded = fSampleMap.size();
            fcsUtil.report(subList.size(), fWorkspace);
        }
    }

    public void clearLinkList() {
        links.clear();
    }

    /**
     * Returns the first non-empty stain for the named channel in a sample whose short file name
     * matches, or "" when none is found.
     */
    public String lookupStain(String fileName, String channelName) {
        ArrayList<Sample> samples = new ArrayList<>(getSampleMapValues());

        for (Sample s : samples) {
            if (s.getShortFilename() != null && s.getShortFilename().equals(fileName)) {
                for (GParameter param : s) {
                    if (param.getName() != null && param.getName().equals(channelName)) {
                        String stain = param.getStain();
                        if (stain != null && !stain.equals("")) {
                            return stain;
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Resets each sample node's graph settings to the preferences.
     */
    public void applyPrefsGraphSpecToAllPopulations(SElement elt) {
        for (Sample s : getSampleMapValues()) {
            s.getSampleNode().resetGraphSpecToPrefs(true);
        }
    }

    /**
     * Validates each sample's node tree.
     */
    public void validate() {
        for (Sample s : getSampleMapValues()) {
            s.getSampleNode().validate();
        }
    }

    /**
     * Marks each sample node dirty.
     */
    public void touchAll() {
        for (Sample s : getSampleMapValues()) {
            s.getSampleNode().setDirty();
        }
    }

    public void dump() {
        for (Sample s : getSampleMapValues()) {
            Debug.println(s.getName());
        }
    }

    /**
     * Reopens graph windows recorded on each sample node.
     */
    public void reopenGraphWindows() {
        for (Sample s : getSampleMapValues()) {
            s.getSampleNode().reopenGraphs();
        }
    }

    /**
     * Passed to SampleAddingThread and invoked when a batch finishes; the work is moved onto the
     * Swing event thread.
     */
    public class WSSamplesLoadedCallback implements SampleAddingThread.SamplesLoadedCallback {
        @Override
        public void samplesLoaded() {
            SwingUtil.invokeLaterOnEDT(new Runnable() {
                @Override
                public void run() {
                    // already on the UI thread here
                    fWorkspace.getSampleTreeTable().sort();
                    // we don't care about the result, these fire off the fact that files could not be found
                    resolveBrokenSamples();
                    // Cleared last, so addSamplesInBackground accepts a new batch only after the
                    // sort and broken-sample search have started.
                    fWorkspace.setAdding(false);
                }
            });
        }
    }
}
