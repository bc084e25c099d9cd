/*
 * Keeps a workspace's samples in a map keyed by sample ID, together with an index from parameter
 * name to the stains seen for it, and answers lookups by ID, URI, name, well position, matrix,
 * cytometer and keyword. Every addition ends in the three-argument addSample, which the
 * two-argument addSample calls only after rejecting duplicates by ID or file URI; it registers new
 * keywords and parameter stains. Chooser and drop requests run on a SampleAddingThread whose
 * callback re-sorts the tree and tries to relink broken samples. Folder additions recurse through
 * addFileList and handleDirectoryAdd, turning each folder that holds FCS files into a group.
 * readSampleList rebuilds samples from saved elements, getElement writes them back, and remote
 * files are queued for download.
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
import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.fensaza.core.Cytometer;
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
import com.zaldaza.fensaza.engine.auth.FLSActivityLogger;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.FJApplication;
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
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.FileChooserRequest;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.prefs.HomeEnv;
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
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JFrame;

public class WSSampleMgr {

    /**
     * Looked up once when the class loads and used only as the timer label when timeAddFileList is
     * on.
     */
    private static String AddingFiles = new DictKey("ws.samplemgr.adding").lookup();
    private static final FormatKey NOT_FCS = new FormatKey("ws.samplemgr.numfilesnotadded");
    private static final DictKey FCS_FILES = new DictKey("ws.samplemgr.fcsfiles");
    private static final ErrorKey URIerror = new ErrorKey("ws.samplemgr.urierror");
    private static final ErrorKey LoadURIerror = new ErrorKey("ws.samplemgr.loadurierror");
    private static final ErrorKey LoadFileError = new ErrorKey("ws.samplemgr.loadfileerror");
    private static final ErrorKey LoadElementError = new ErrorKey("ws.samplemgr.loadelementerror");
    private static final ErrorKey IOexceptionDirectory = new ErrorKey("ws.samplemgr.ioexceptiondirectory");

    private final Workspace fWorkspace;
    private final Map<String, Sample> fSampleMap;
    // maps parameter name to a list of possible stain info found for it from samples in this workspace
    private final Map<String, LinkedHashSet<String>> fSampleStainMap;
    private final FCSUtil fcsUtil;
    /**
     * Any negative value means no starting point has been computed yet; generateSampleID scans the
     * map on its first call and replaces this value.
     */
    private int highestID = -999;
    /**
     * Running count returned by the public addFileList; it is added to there and overwritten with
     * the map size inside handleDirectoryAdd.
     */
    private int fFilesAdded = 0;
    /**
     * Rebuilt on each public addFileList call by buildFolderList before any folder is handled,
     * because isDuplicateDirectory compares against it during the recursion.
     */
    private List<FJFileRef> folders;
    /**
     * Name of the first folder group created or reused while adding; it persists across additions
     * until resetFirstGroup clears it.
     */
    private String firstGroup = null;
    private final HashSet<String> links = new HashSet<String>();

    /**
     * When true, the private addFileList times each file add and prints the total.
     */
    public static boolean timeAddFileList = false;

    public FCSUtil getFCSUtil() {
        return fcsUtil;
    }

    /**
     * Both maps are ConcurrentHashMaps, so readers may iterate them while another thread inserts
     * or removes; such iteration is weakly consistent and never throws
     * ConcurrentModificationException.
     */
    public WSSampleMgr(Workspace work) {
        fWorkspace = work;
        fSampleMap = new ConcurrentHashMap<>();
        fSampleStainMap = new ConcurrentHashMap<>();
        fcsUtil = new FCSUtil();
    }

    /**
     * Walks a protocol tree depth first. An empty protocol returns before anything is created.
     * Otherwise, when no sample is given, a pseudo sample is built from the file named by the
     * protocol's name attribute and added. Its keywords are attached, and each nested protocol
     * recurses with that same sample, so the whole tree ends up on one sample.
     */
    public void addProtocol(Protocol protocol, Sample s) throws IOException {
        if (protocol.isEmpty()) {
            return;
        }
        String sourceName = protocol.getAttributeValue("name");
        List keywords = protocol.getKeywords();
        List protocols = protocol.getProtocols();

        // create pseudo sample if not given
        if (s == null) {
            // The File is built from the name alone; nothing here checks that it exists.
            File f = new File(sourceName);
            s = new Sample(f, fWorkspace);
            addSample(s);
        }

        for (SElement kw : (List<SElement>) keywords) {
            addKeywordToSample(kw, s);
        }
        for (SElement p : (List<SElement>) protocols) {
            Protocol newProtocol = new Protocol(p);
            addProtocol(newProtocol, s);
        }
    }

    /**
     * Keywords lacking an attribute or a value are ignored. A valid one is stored on the sample,
     * and its attribute name joins the workspace keyword set so it becomes available
     * workspace-wide.
     */
    private void addKeywordToSample(SElement kw, Sample s) {
        if (s == null || kw == null) {
            return;
        }
        String key = kw.getAttributeValue("attribute");
        String value = kw.getAttributeValue("value");
        if (key != null && value != null) {
            s.addKeyword(kw);
            fWorkspace.getKeywordMgr().getKeywordSet().add(key);
        }
    }

    /**
     * Opens a multi-select chooser for fcs, lmd and mqd files, after checking the add-samples
     * permission. If the remembered start folder no longer exists locally, the user's home folder
     * is used instead, or no start location if that lookup fails.
     */
    public void addSampleFiles() {
        // Check authorization to add samples to the workspace
        if (!fWorkspace.getPrefs().canAddSamples()) {
            SDialogs.authFail();
            return;
        }
        // file filter with fcs, lmd and mqd extensions only
        FileChooserRequest request = new FileChooserRequest();
        request.parentComponent = fWorkspace.getViewMgr().getWindow();
        FJFileRef startDir = fWorkspace.getPrefs().getRecentDirectory(PrefsFJML.lastSamplesDirectory);
        if (startDir != null) {
            File startDirFile = startDir.getLocalFile();
            if (startDirFile != null && !startDirFile.exists()) {
                try {
                    startDir = FJFileRefFactory.make(HomeEnv.getInstance().getUserHomeFolder());
                } catch (IOException ioException) {
                    startDir = null;
                }
            }
        }
        request.startLocation = startDir;
        request.title = SDocument.ADD_SAMPLES;
        request.filter = new ExtensionFileFilter(FCS_FILES, true, new String[] {"fcs", "lmd", "mqd"});
        request.multiple = true;
        List<FJFileRef> list = fWorkspace.askUserFindFiles(request);
        // A cancelled or empty choice adds nothing and saves no directory.
        if (!ArrayUtil.isEmpty(list)) {
            FJFileRef dir = list.get(0);
            // The first chosen entry is remembered in both global and workspace preferences,
            // unless its path is too long for the file system.
            if (!FileUtil.isFilePathTooLong(dir.getLocalFile())) {
                FJPrefs.getPrefs().saveRecentDirectory(PrefsFJML.lastSamplesDirectory, dir);
                fWorkspace.getPrefs().saveRecentDirectory(PrefsFJML.lastSamplesDirectory, dir);
            }
            addSamplesInBackground(list);
        }
    }

    /**
     * Adds the given files as Samples to the Workspace
     * Loads the files in a Background thread.
     *
     * @param list the list of FJFileRefs of the Files to add to the Workspace
     */
    public void addSamplesInBackground(List<FJFileRef> list) {
        // The permission check is repeated here, so callers that reach this method without going
        // through addSampleFiles are held to the same rule.
        if (!fWorkspace.getPrefs().canAddSamples()) {
            SDialogs.authFail();
            return;
        }

        // drop file addition events if we're already adding files
        if (fWorkspace.isAdding()) {
            SoundUtil.clunk();
            System.err.println("file addition dropped because workspace is already adding files");
            return;
        }

        if (list != null && list.size() > 0) {
            // Errors from earlier batches are cleared, so the later error count and report cover
            // only this batch.
            fcsUtil.clearFileLoadingErrors();
            SampleAddingThread thread = new SampleAddingThread(fWorkspace, list, new WSSamplesLoadedCallback());
            thread.execute();
        }
        // Runs even when the list was null or empty.
        SDialogs.clearLastPrompt();
    }


    /**
     * Does nothing when no sample has a broken file reference. Otherwise it builds the search
     * locations from the FCS path preference, moving the workspace file's own folder to the front.
     * That folder is removed first so it appears only once. A SampleFindingThread then searches
     * those locations for the broken samples.
     */
    public void resolveBrokenSamples() {
        SampleList list = getBrokenSamples();
        if (list.size() > 0) {

            // try to relink
            List<FJFileRef> locs = fWorkspace.getPrefs().getFCSPathList().toFJFileRefList();
            FJFileRef fileRef = fWorkspace.getDoc().getFileRef();
            FJFileRef wsLoc = fileRef == null ? null : fileRef.getParent();
            if (wsLoc != null) {
                ArrayUtil.removeAll(locs, wsLoc);
                locs.add(0, wsLoc);
            }

            FCSFinder finder = new FCSFinder(4);
            finder.setMaxRecordsToProcess(10000);
            SampleFindingThread thread = new SampleFindingThread(fWorkspace, list, finder, false, locs);
            thread.execute();
        }
    }

    /**
     * Union of the fluor names reported by every sample; a HashSet, so the order is unspecified.
     */
    public final HashSet<String> getChannelList() {
        HashSet<String> list = new HashSet<>();
        Collection<Sample> samples = getSampleMapValues();
        for (Sample s : samples) {
            s.addFluors(list);
        }
        return list;
    }

    /**
     * Returns the map's live values view, which reflects later additions and removals, not a
     * snapshot.
     */
    public Collection<Sample> getSampleMapValues() {
        return fSampleMap.values();
    }

    /**
     * A new list filled from the map at call time; its order follows map iteration and is
     * unspecified.
     */
    public SampleList getSamples() {
        return new SampleList(fSampleMap.values());
    }

    /**
     * Only the copy is sorted, by Sample.NameSorter; the map is unchanged.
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
     * Same as getSamples: a fresh list on each call, so callers may change it freely.
     */
    public SampleList getSampleValuesCopy() {
        return getSamples();
    }

    public SampleList getBrokenSamples() {
        SampleList broken = new SampleList();
        for (Sample sample : fSampleMap.values()) {
            if (sample.isFileRefBroken()) {
                broken.add(sample);
            }
        }
        return broken;
    }

    /**
     * The prefix test is case-insensitive and also matches https URIs; only samples whose file is
     * currently unreadable are included.
     */
    public SampleList getUncachedHttpSamples() {
        SampleList samples = new SampleList();
        for (Sample sample : fSampleMap.values()) {
            if (sample.getFileUriString().toLowerCase().startsWith("http")
                    && sample.isFileUnreadable()) {
                samples.add(sample);
            }
        }
        return samples;
    }

    /**
     * Matches only a sample's current compensation matrix ID, compared with StringUtil.areEqual.
     */
    public List<Sample> getSamplesUsingMatrix(final CompensationMatrix.MatrixID matrixId) {
        return findSamples(new FindCriteria<Sample>() {
            @Override
            public boolean matches(Sample sample) {
                return sample != null && StringUtil.areEqual(matrixId, sample.getCompensationMatrixID());
            }
        });
    }

    /**
     * Like getSamplesUsingMatrix, but a match on the predefined matrix ID also counts.
     */
    public List<Sample> getSamplesReferencingMatrix(final CompensationMatrix.MatrixID matrixId) {
        return findSamples(new FindCriteria<Sample>() {
            @Override
            public boolean matches(Sample sample) {
                return sample != null
                        && (StringUtil.areEqual(matrixId, sample.getCompensationMatrixID())
                        || StringUtil.areEqual(matrixId, sample.getPredefinedMatrixID()));
            }
        });
    }

    public SampleList getTransformationEquivalentSamples(Sample sample) {
        return getTransformationEquivalentSamples(sample.getCytometer(),
                sample.getCompensationMatrixID());
    }

    /**
     * The cytometer is compared by reference, so two distinct Cytometer objects never match even
     * if they describe the same instrument.
     */
    public SampleList getTransformationEquivalentSamples(final Cytometer cyto, final CompensationMatrix.MatrixID matrixId) {
        return findSamples(new FindCriteria<Sample>() {
            @Override
            public boolean matches(Sample sample) {
                return sample != null
                        && StringUtil.areEqual(matrixId, sample.getCompensationMatrixID())
                        && cyto == sample.getCytometer();
            }
        });
    }

    /**
     * The null guard matters because ConcurrentHashMap.get throws NullPointerException for a null
     * key.
     */
    public Sample findSampleForID(String sampleID) {
        return sampleID == null ? null : fSampleMap.get(sampleID);
    }

    /**
     * @param id   - the unique ID of the Sample
     * @param node - the unique ID of the node under here
     * @return the descendant of the Sample's node with the given ID, null if none
     */
    public AppNode getNode(String id, String node) {
        // Returns null when the ID is unknown, and also when findDescendant finds no node with
        // that ID.
        Sample sample = findSampleForID(id);
        return sample == null ? null : sample.getSampleNode().findDescendant(node);
    }

    /**
     * find the sample at the given file
     */
    public final Sample findSample(URI item) {
        if (item == null) {
            return null;
        }
        Collection<Sample> samples = getSampleMapValues();
        for (Sample s : samples) {
            if (item.equals(s.getFileUri())) {
                return s;
            }
        }
        return null;
    }

    /**
     * Compares against each sample's local file reference, skipping samples that have none.
     */
    public final Sample findSampleByLocalURI(URI item) {
        if (item == null) {
            return null;
        }
        Collection<Sample> samples = getSampleMapValues();
        for (Sample s : samples) {
            if (s.getLocalFileRef() != null && item.equals(s.getLocalFileRef().toURI())) {
                return s;
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive name match; the first match in map order wins.
     */
    public final Sample findSampleByName(String name) {
        if (name == null) {
            return null;
        }
        Collection<Sample> samples = getSampleMapValues();
        for (Sample s : samples) {
            if (name.equals(s.getName())) {
                return s;
            }
        }
        return null;
    }

    /**
     * Row and column are 1-based and shifted to 0-based for WellID.isMatch; for example, row 1,
     * column 1 checks isMatch(0, 0). Samples without a well ID are skipped.
     */
    public final Sample findSampleByWell(int row, int col, Collection<Sample> samples) {
        for (Sample s : samples) {
            WellID wellID = s.getWellID();
            if (wellID != null && wellID.isMatch(row - 1, col - 1)) {
                return s;
            }
        }
        return null;
    }

    public final Sample findSampleByWell(int row, int col) {
        return findSampleByWell(row, col, getSampleMapValues());
    }

    /**
     * The point's x is the column and y the row, both 1-based. Samples whose plate keyword is
     * missing or differs from plateID are skipped, so a null plateID never matches.
     */
    public final Sample findSampleByWell(Point point, String plateID) {
        Collection<Sample> samples = getSampleMapValues();
        for (Sample s : samples) {
            WellID wellID = s.getWellID();
            String sampPlateID = Sample.getPlateKeyWordValue(s.getKeywordList(), Sample
                    .getPlateIDKeywordPossibilities());
            if (sampPlateID == null || !sampPlateID.equals(plateID)) {
                continue;
            }
            if (wellID != null && wellID.isMatch(point.y - 1, point.x - 1)) {
                return s;
            }
        }
        return null;
    }

    public final Sample findSample(FJFileRef file) {
        if (file == null) {
            return null;
        }
        return findSample(file.toURI());
    }

    /**
     * A sample must satisfy the attribute-value pair and have "rainbow" in its name, ignoring
     * case; the first such sample in map order wins.
     */
    public final Sample findRainbowSample(AttributeValuePair keysep) {
        if (keysep == null) {
            return null;
        }
        Collection<Sample> samples = getSampleMapValues();
        for (Sample s : samples) {
            if (s.satisfies(keysep)) {
                if (s.getName().toLowerCase().contains("rainbow")) {
                    return s;
                }
            }
        }
        return null;
    }

    /**
     * The string must parse as a URI. A parse failure is logged and returns null, and an empty or
     * null string returns null without parsing.
     */
    public final Sample findSample(String item) {
        URI uri = null;
        if (StringUtil.isEmpty(item)) {
            return null;
        }
        try {
            uri = new URI(item);
        } catch (URISyntaxException e) {
            Debug.println(URIerror.getErrorMessage() + " @ " + item);
            return null;
        }
        Collection<Sample> samples = getSampleMapValues();
        for (Sample s : samples) {
            if (uri.equals(s.getFileUri())) {
                return s;
            }
        }
        return null;
    }

    /**
     * A null criteria returns all samples; otherwise the filter runs over a fresh snapshot.
     */
    public SampleList findSamples(FindCriteria<Sample> criteria) {
        if (criteria == null) {
            return getSamples();
        }
        return new SampleList(criteria.findAll(getSamples()));
    }

    /**
     * Removes duplicate cytometers by name concatenated with home page and keeps the first
     * Cytometer object seen. For example, three samples from two instruments that share a name but
     * have different home pages give two entries.
     */
    public List<Cytometer> getCytometers() {
        List<Cytometer> out = new ArrayList<>();
        HashSet<String> unique = new HashSet<>();
        Collection<Sample> allSamples = getSampleMapValues();
        for (Sample samp : allSamples) {
            Cytometer cyt = samp.getCytometer();
            String cytString = cyt.getName() + cyt.getHomePage();
            if (unique.contains(cytString)) {
                continue;
            }
            out.add(cyt);
            unique.add(cytString);
        }
        return out;
    }

    /**
     * Linear scan; returns true at the first sample whose file URI equals u.
     */
    public boolean containsSampleWithURI(URI u) {
        Collection<Sample> samples = getSampleMapValues();
        for (Sample s : samples) {
            if (s.getFileUri().equals(u)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the $DATE keyword of samples in map order and returns false at the first change. An
     * empty workspace or a single sample gives true.
     */
    public boolean isHomournal() {
        Collection<Sample> all = getSampleMapValues();
        String lastDate = null;
        for (Sample samp : all) {
            String curDate = samp.get("$DATE");
            if (lastDate != null && !lastDate.equals(curDate)) {
                return false;
            }
            lastDate = curDate;
        }
        return true;
    }

    /**
     * Same walk as isHomournal, comparing each sample's cytometer name.
     */
    public boolean isHomometric() {
        Collection<Sample> all = getSampleMapValues();
        String lastCyt = null;
        for (Sample samp : all) {
            String curCyt = samp.getCyt();
            if (lastCyt != null && !lastCyt.equals(curCyt)) {
                return false;
            }
            lastCyt = curCyt;
        }
        return true;
    }

    /**
     * find the samples of the group at the given well position
     */
    public List<Sample> findByKeyValue(Group g, int row, int col) {
        List<Sample> find = new ArrayList<>();
        SampleList samples = g.getSampleList();
        for (Sample s : samples) {
            if (s == null) {
                continue;
            }
            WellID wellID = s.getWellID();
            if (wellID == null) {
                continue;
            }
            if (wellID.isMatch(row, col)) {
                find.add(s);
            }
        }
        return find;
    }

    /**
     * The HashMap serves as a set of distinct stain sets. Arrays.sort then uses natural ordering,
     * so the stain set objects must be mutually Comparable.
     */
    public Object[] makeStainArray() {
        Object stain = null;
        HashMap<Object, Object> dups = new HashMap<>();
        Collection<Sample> samples = getSampleMapValues();
        for (Sample s : samples) {
            stain = s.getStainSet();
            if (dups.get(stain) == null) {
                dups.put(stain, stain);
            }
        }
        Object[] out = dups.keySet().toArray();
        Arrays.sort(out);
        return out;
    }

    /**
     * Generate a new sample from the URI, and add it to this workspace.
     */
    public boolean addSampleFromURI(URI uri, String altName) {
        Sample sample;
        try {
            sample = new Sample(uri, fWorkspace);
            if (altName != null) {
                sample.addKeyword("name", altName);
            }
            addSample(sample);
            fWorkspace.setTitleDirty();
            return true;
        } catch (Exception e) {
            System.err.println(LoadURIerror.getErrorMessage() + uri + " : "
                    + e.toString());
        }
        return false;
    }

    /**
     * Generate a new sample from the URI, and add it to this workspace.
     */
    public boolean addSampleFromURI(URI uri) {
        return addSampleFromURI(uri, null);
    }

    /**
     * Generate a new sample from the file and add it to this workspace.
     */
    public boolean addSampleFromFile(File file) {
        Sample sample;
        try {
            sample = new Sample(file, fWorkspace);
            addSample(sample);
            fWorkspace.setTitleDirty();

            return true;
        } catch (Exception e) {
            System.err.println(LoadFileError.getErrorMessage() + file + " : " + e.toString());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Add the sample to the Workspace
     * Enables quality checking of the Sample if the preference is set
     *
     * @param sample the Sample to add to this Workspace
     */
    public void addSample(Sample sample) {
        addSample(sample, !fWorkspace.isHeadless());
    }

    /**
     * Null or cancelled samples are ignored. The map insert happens only when neither the ID nor
     * the file URI is already present. Next come node creation if missing, the quality-check flag
     * from preferences, and any compensation matrix given in the startup commands. An undo edit
     * against the All Samples group and live-group membership follow.
     */
    public void addSample(Sample sample, boolean undoable) {
        if (sample == null || sample.isCanceled()) {
            return;
        }

        if (sampleShouldBeAdded(sample)) {
            addSample(sample, getKeysNotYetInWS(sample.getKeys()), fWorkspace.getViewMgr().getWindow());
        }

        if (sample.getSampleNode() == null) {
            NodeFactory.makeSampleNode(fWorkspace, sample);
        }

        // The preference value is cast to Boolean and unboxed.
        if ((Boolean)fWorkspace.getPrefs().get((BaseDescriptor) FJPrefsFJML.Workspace.checkSampleQuality)) {
            sample.setCheckQuality(true);
        }

        StartupCommands startupCommands = FJApplicationInfo.getApplication().getStartupCommands();
        if (startupCommands != null) {
            CompensationMatrix inputCompMatrix = startupCommands.getInputCompMatrix();
            if (inputCompMatrix != null) {
                sample.setCompensationMatrix(inputCompMatrix.getID(), false);
            }
        }

        WSGroupMgr groupMgr = fWorkspace.getGroupMgr();
        // The edit ties the addition to the All Samples group, so undoing it applies to the whole
        // workspace.
        if (undoable) {
            AddRemoveSampleEdit edit = new AddRemoveSampleEdit(sample, groupMgr.getAllSamplesGroup(), this, true);
            fWorkspace.getUndoMgr().addEdit(edit);
        }
        // Live groups are not updated while the workspace is opening.
        if (!fWorkspace.isOpening()) {
            groupMgr.addSampleToLiveGroups(sample, undoable);
        }
    }

    /**
     * put replaces any entry with the same sample ID. New keywords join the workspace set, and
     * each parameter's stain is added to the stain index.
     */
    protected void addSample(Sample s, List<String> keysNotInWS, JFrame frame) {
        fSampleMap.put(s.getSampleID(), s);

        if (keysNotInWS.size() > 0) {
            fWorkspace.getKeywordMgr().getKeywordSet().addAll(keysNotInWS);
        }

        List<GParameter> parameters = s.getParameters(false);
        for (GParameter p : parameters) {
            addParameterStainMapping(p.getName(), p.getStain());
        }
    }

    // adds a mapping of parameterName to list of stains found in this workspace
    protected void addParameterStainMapping(String parameterName, String stain) {
        // An empty parameter name or stain adds nothing.
        if (StringUtil.isEmpty(parameterName) || StringUtil.isEmpty(stain)) {
            return;
        }
        String nm = Compensation.stripCompNaming(parameterName, null);
        LinkedHashSet<String> stainList = fSampleStainMap.get(nm);
        if (stainList == null) {
            stainList = new LinkedHashSet<>();
            fSampleStainMap.put(nm, stainList);
        }
        stainList.add(stain);
    }

    // returns all stains found for a given parameter name (null if none were found)
    public CompensationNode.ParameterStainInfo lookupParameterStainInfo(String parameterName) {
        if (StringUtil.isEmpty(parameterName)) {
            return null;
        }
        String nm = Compensation.stripCompNaming(parameterName, null);
        return new CompensationNode.ParameterStainInfo(nm, fSampleStainMap.get(nm));
    }

    /**
     * Keeps, in order, the keys not yet in the workspace keyword set; a key repeated in the input
     * is kept each time, and addAll later reduces it to one.
     */
    private List<String> getKeysNotYetInWS(List<String> keys) {
        List<String> keysNotInWS = new ArrayList<>();
        for (String key : keys) {
            if (!fWorkspace.getKeywordMgr().getKeywordSet().contains(key)) {
                keysNotInWS.add(key);
            }
        }
        return keysNotInWS;
    }

    /**
     * A sample is rejected when its ID is already mapped, or when its non-null file URI already
     * belongs to a sample.
     */
    protected boolean sampleShouldBeAdded(Sample sample) {
        if (findSampleForID(sample.getSampleID()) != null) {
            // sample ID already exists
            return false;
        }
        URI uri = sample.getFileUri();
        if (uri != null && containsSampleWithURI(uri)) {
            // file is already in the Workspace
            return false;
        }
        return true;
    }

    // of samples in group g only (all samples if g is null).
    public List<String> getUniqueKeywords(Group g, String kw) {
        Set<String> values = new TreeSet<>();
        if (g == null) {
            g = fWorkspace.getGroupMgr().getAllSamplesGroup();
        }
        SampleList samples = g.getSampleList();

        for (Sample sample : samples) {
            if (sample != null && sample.get(kw) != null) {
                values.add((String) sample.get(kw));
            }
        }
        return new ArrayList<>(values);
    }

    /**
     * @param n the number of samples between each return sample
     * @return a list of every nth sample in the current group
     */
    public SampleList getEveryNthSample(int n) {
        if (n < 1) {
            n = 1;
        }
        SampleList out = new SampleList();
        if (fWorkspace.getGroupMgr().getCurrentGroup() == null) {
            return out;
        }
        SampleList samples = fWorkspace.getGroupMgr().getCurrentGroup().getSampleList();
        int nCount = 0;
        for (Sample s : samples) {
            if (s == null) {
                continue;
            }
            if (nCount % n == 0) {
                out.add(s);
            }
            nCount++;
        }
        return out;
    }

    /**
     * IDs come in the same order as getSamples, which is map iteration order.
     */
    public List<String> getSampleIDs() {
        List<String> out = new ArrayList<>();
        SampleList list = getSamples();
        for (Sample s : list) {
            out.add(s.getSampleID());
        }
        return out;
    }

    public boolean hasSamples() {
        return fSampleMap.size() > 0;
    }

    /**
     * Resets every sample node's graph settings to the preference defaults.
     */
    public void applyPrefsGraphSpecToAllPopulations(SElement FCSMapping) {
        for (Sample s : getSampleMapValues()) {
            s.getSampleNode().resetGraphSpecToPrefs(true);
        }
    }

    public void validate() {
        for (Sample s : getSampleMapValues()) {
            s.getSampleNode().validate();
        }
    }

    /**
     * Marks every sample node dirty.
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

    public void reopenGraphWindows() {
        for (Sample s : getSampleMapValues()) {
            s.getSampleNode().reopenGraphs();
        }
    }

    /**
     * Removes the sample from the current group and records an undo edit; when that group is All
     * Samples, the sample leaves the workspace entirely.
     */
    public final void removeSample(Sample sample) {
        removeSample(sample, fWorkspace.getGroupMgr().getCurrentGroup(), true);
    }

    /**
     * Remove the sample from the given group.  If the group is the all samples group remove all references
     * to this sample
     */
    public final void removeSample(Sample sample, Group group, boolean removeWinList) {
        if (sample == null) {
            return;
        }
        if (group != null) {
            if (removeWinList) {
                AddRemoveSampleEdit edit = new AddRemoveSampleEdit(sample, group, this, false);
                fWorkspace.getUndoMgr().addEdit(edit);
            }
            if (group.isAllSamples()) {
                // Order for full removal: the engine cache entry and request cache are dropped
                // first, then the sample leaves every group and the map. Listeners are notified
                // next, and the sample is marked not live only after that.
                sample.removeSampleFromEngineCache();
                EngineManager.getInstance().resetRequestCache(false);
                fWorkspace.getGroupMgr().removeSampleFromAllGroups(sample.getSampleID(), removeWinList);
                fSampleMap.remove(sample.getSampleID());
                fWorkspace.firePropertyChange(group, WSPropertyChange.SAMPLE_REMOVED_FROM_WORKSPACE, sample, null);
                sample.setLive(false);
            } else {
                //remove gate references if any
                sample.getSampleNode().removeReferences(group.getName());
                group.removeSampleID(sample.getSampleID(), removeWinList);

                //remove child sample group ref nodes
                sample.getSampleNode().deleteGroupChildren(group);
                fWorkspace.firePropertyChange(group, WSPropertyChange.SAMPLE_REMOVED_FROM_GROUP, sample, null);
            }
        }
    }

    /**
     * reads the sample child from the sample list
     */
    public final void readSampleList(SElement list) {
        if (list == null) {
            return;
        }
        List kids = list.getChildren("Sample");

        final List<SElement> elems = new LinkedList<>();
        for (Object kid : kids) {
            SElement ele = (SElement) kid;
            elems.add(ele);
            // check compatible engines
            String uri = ele.getChild("DataSet") == null ? "" : ele.getChild("DataSet").getString("uri");
            EngineUtil.checkForFjRefEngine(uri, fWorkspace);
        }
        if (elems.size() == 0) {
            return;
        }
        Thread t = new Thread() {
                @Override
                public void run() {
                    Sample s;
                    List<Sample> newSamples = new ArrayList<>();
                    for (SElement ele : elems) {
                        try {
                            s = new Sample(ele, fWorkspace);
                            if (!s.isCanceled()) {
                                addSample(s, false);
                                newSamples.add(s);
                            }
                        } catch (Exception ex) {
                            String altName = "";
                            SElement dataSet = ele.getChild("DataSet");
                            if (dataSet != null) {
                                altName = dataSet.getString("altname");
                            }
                            System.err.println(LoadElementError.getErrorMessage() + ele.getName() + ": " + altName);
                            ex.printStackTrace();
                            continue;
                        }
                    }
                    cacheSampleFilesInBackground(newSamples);
                }
            };
        // Because run is called rather than start, every sample is in the map before
        // resolveSampleIDLists runs below.
        t.run(); // runs on the calling thread
        fWorkspace.getGroupMgr().resolveSampleIDLists();
        fWorkspace.getGroupMgr().resolveGroupDerivedParameters();
    }

    /**
     * Queue the given list of Samples for background downloading from the remote servers
     *
     * @param samples list of Samples who's local files to download
     */
    protected void cacheSampleFilesInBackground(final Collection<Sample> samples) {
        final Map<FJFileRef, Sample> filesToDownload = new HashMap<>();
        String hwaUrl = EngineManager.getInstance().getLocalHWAs().getPrimary();
        for (Sample sample : samples) {
            if (sample.isCachingRequired()) {
                FJFileRef fileRef = sample.getFileRef();
                fileRef.prepareForCaching(hwaUrl);
                filesToDownload.put(fileRef, sample);
            }
        }
        // With nothing to download, no job is submitted.
        if (filesToDownload.isEmpty()) { // nothing to do
            return;
        }

        // submit the Jobs to the DownloadManager
        Collection<FJFileRef> fileRefs = filesToDownload.keySet();

        DownloadManager.DownloadListener listener = new DownloadManager.DownloadListener() {
            @Override
            public void downloadFinished(DownloadManager.DownloadJob job) {
                fWorkspace.getSampleTreeTable().sort();
            }

            @Override
            public void downloadFailed(DownloadManager.DownloadJob job, FJFileRef fileRef, Exception ex) {
                Sample sample = filesToDownload.get(fileRef);
                sample.notifyFileLoadFailed(ex);
            }

            @Override
            public void downloadProgress(DownloadManager.DownloadJob job, FJFileRef fileRef, int success) {
                Sample sample = filesToDownload.get(fileRef);
                sample.notifyFileReady(false);
            }
        };
        DownloadManager.DownloadJob job = new DownloadManager.DownloadJob(0L, null, fileRefs, listener);

        // The headless flag is passed along with the job.
        DownloadManager.getInstance().submitJob(job, fWorkspace.isHeadless());

    }

    // Obtain the SElement representation of this class
    public final SElement getElement() {
        SElement list = new SElement("SampleList");
        SampleList values = getSampleValuesCopy();
        for (Sample s : values) {
            if (s != null) {
                list.addContent(s.getElement());
            }
        }
        return list;
    }

    /**
     * Each sample's windows are closed before the map is emptied; groups and undo history are left
     * as they are.
     */
    public void clearSamples() {
        WSWinListMgr winListMgr = fWorkspace.getWinListMgr();
        for (Sample s : fSampleMap.values()) {
            winListMgr.closeWindowsForSample(s);
        }
        fSampleMap.clear();
    }

    /**
     * Synchronized so that two callers never get the same ID. The first call scans all samples for
     * the highest _sampleID and floors it at 0; each call then increments it. For example,
     * existing IDs 3 and 7 give "8" and then "9", and an empty map gives "1". The cached value
     * never goes down, even after samples are removed.
     */
    public synchronized String generateSampleID() {
        if (highestID < 0) {
            //compute a starting value
            Set<Map.Entry<String, Sample>> samples = fSampleMap.entrySet();
            Iterator<Map.Entry<String, Sample>> it = samples.iterator();
            while (it.hasNext()) {
                Map.Entry<String, Sample> next = it.next();
                int samId = next.getValue()._sampleID();
                if (samId > highestID) {
                    highestID = samId;
                }
            }
            if (highestID < 0) {
                highestID = 0;
            }
        }
        ++highestID;
        return Integer.toString(highestID);
    }

    /**
     * Depth-first collection of every directory in the list and below, appended to folders.
     */
    private void buildFolderList(Collection<FJFileRef> list) {
        for (FJFileRef f : list) {
            if (f.isDirectory()) {
                folders.add(f);
                buildFolderList(f.getFileList());
            }
        }
    }

    /**
     * Suppresses tree updates and switches the workspace to silent mode for the duration,
     * restoring its previous state afterwards. A fresh map gathers the samples added by this call;
     * they are logged and announced as added to All Samples. The returned count accumulates across
     * calls, because fFilesAdded is added to rather than reset. The worker may be null.
     */
    public int addFileList(Collection<FJFileRef> list, FJWorker worker, Group group) {
        List<String> newIDs = new ArrayList<>();

        folders = new ArrayList<>();
        buildFolderList(list);

        WSViewMgr vm = fWorkspace.getView();
        STreeMgr tm = vm.getSTreeMgr();
        WSGroupMgr groupMgr = fWorkspace.getGroupMgr();
        tm.setSuppression(true);
        boolean editable = fWorkspace.silent();
        Map<FJFileRef, Sample> m = new ConcurrentHashMap<>();
        fFilesAdded += addFileList(list, m, worker, group);

        ActionLoggerManager.getInstance().logLoggable(
                new SamplesModifiedLogEntry(m.values(), SamplesModifiedLogEntry.ModAction.SAMPLES_ADDED));
        tm.setSuppression(false);
        fWorkspace.restore(editable);

        for (Sample sample : m.values()) {
            newIDs.add(sample.getSampleID());
        }
        fWorkspace.firePropertyChange(groupMgr.getAllSamplesGroup(),
                WSPropertyChange.SAMPLES_ADDED_TO_GROUP, null, newIDs);

        tm.inval();
        vm.inval();

        return fFilesAdded;
    }


    /**
     * Hidden entries whose names start with a dot are skipped. The loop stops early once the
     * workspace is closed or the worker or application is cancelled. Directories recurse through
     * handleDirectoryAdd, and files go to handleFileAdd. Afterwards the added samples are queued
     * for caching, and the first folder group becomes current. The result is the size of the
     * shared map.
     */
    private int addFileList(Collection<FJFileRef> list, Map<FJFileRef, Sample> addedSamples, FJWorker worker, Group group) {
        FensaZaTimer sw = null;
        if (timeAddFileList) {
            sw = new FensaZaTimer(AddingFiles);
        }
        for (FJFileRef file : list) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            // Checked before each entry, so a cancel takes effect between files, not in the middle
            // of one.
            if (!FJApplicationInfo.getApplication().getWorkspaces().contains(fWorkspace)
                    || (worker != null && worker.isCancelled()) || SApplication.isCancelled()) {
                break;
            }
            if (file == null) {
                continue;
            }
            // A directory failure is logged and the loop goes on with the next entry.
            if (file.isDirectory()) {
                try {
                    handleDirectoryAdd(file, addedSamples, worker, group);
                } catch (IOException e) {
                    barf(file, e);
                }
            } else {
                if (timeAddFileList) {
                    sw.start();
                }
                try {
                    handleFileAdd(fWorkspace, file, addedSamples, group);
                    fWorkspace.setTitleDirty();
                } catch (Exception x) {
                    barf(file, x);
                } finally {
                    if (worker != null) {
                        worker.setAbsoluteProgress(worker.getAbsoluteProgress() + 1);
                    }
                }
                if (timeAddFileList) {
                    sw.stop();
                }
                FLSActivityLogger.getInstance().incrementNumberOfFilesAnalyzed();
            }
            // Runs for directories as well as files.
            FJApplication.getInstance().getLicensor().incFilesAnalyzed();
            // The status line shows the running count of files that could not be loaded, and only
            // when a user is present.
            int errCount = fcsUtil.countFileLoadingErrors();
            if (Main.isUserPresent()) {
                JFrame frame = fWorkspace.getJFrame();
                ((WSRibbonFrame) frame).setStatus(NOT_FCS.format(errCount), 10000);
            }
        }
        if (timeAddFileList && sw.getTimeInMs() > 0) {
            System.out.println(sw);
        }

        cacheSampleFilesInBackground(addedSamples.values());

        if (getFirstGroupNameAdded() != null) {
            fWorkspace.getGroupMgr().setCurrentGroupName(getFirstGroupNameAdded());
        }
        fWorkspace.getView().getSTreeMgr().inval();

        return addedSamples.size();
    }

    /**
     * Used for both directory and file failures; it prints the stack trace and a message naming
     * the file.
     */
    private void barf(FJFileRef file, Exception x) {
        x.printStackTrace();
        System.err.println(IOexceptionDirectory.getErrorMessage() + file + " : " + x.getMessage());
    }

    /**
     * True only when the file looks like FCS and FCSUtil.doHandleFileAdd accepts it. Non-FCS files
     * give false without an exception, and m is handed to FCSUtil for the added samples.
     */
    public boolean handleFileAdd(Workspace win, FJFileRef file, Map<FJFileRef, Sample> m, Group group) throws IOException {
        if (FCSUtil.looksLikeFCS(file, win) && getFCSUtil().doHandleFileAdd(win, file, m, group)) {
            return true;
        }

        return false;
    }


    // true if another folder in the list has the same name, ignoring case
    private boolean isDuplicateDirectory(FJFileRef dir) {
        // The folder's own entry is excluded by equals; otherwise, for example, /a/Day1 and
        // /b/day1 count as duplicates of each other.
        String dirName = dir.getName().toUpperCase();
        for (FJFileRef cf : folders) {
            if (cf.equals(dir)) {
                continue;
            }
            String name = cf.getName().toUpperCase();
            if (name.equals(dirName)) {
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
     * An empty folder is ignored. A folder with FCS files becomes a group named after it; when
     * another folder in this batch has the same name, ignoring case, the parent name is prefixed,
     * for example "a: Day1". A new group accepts all samples while the folder's contents are added
     * and is then closed off. A pre-existing group instead gets the IDs of the folder's samples
     * afterwards.
     */
    private void handleDirectoryAdd(FJFileRef directory, Map<FJFileRef, Sample> addedSamples, FJWorker progress, Group group) throws IOException {
        List all = directory.getFileList();
        if (all.size() > 0) {
            GroupNode groupNode = null;
            Group theGroup = null;
            if (FCSUtil.doesDirHaveFCSfiles(directory, fWorkspace)) {
                String groupName = directory.getName();

                boolean duplicate = isDuplicateDirectory(directory);
                if (duplicate) {
                    // so that we generate a unique name, prepend the parent folder name
                    if (directory.getParent() != null) {
                        groupName = directory.getParent().getName() + ": " + groupName;
                    }
                }
                theGroup = fWorkspace.getGroupMgr().findGroup(groupName);
                if (theGroup == null) {  // this *should* build a group associated with this cluster folder
                    groupNode = new GroupNode(groupName, fWorkspace);
                    fWorkspace.getGroupMgr().addGroupNode(groupNode);
                    // Accept-all lets samples added during the recursion below join this new
                    // group; it is switched off once the folder is done.
                    groupNode.getGroup().getCriteria().setAcceptAll(true);
                }
                if (firstGroup == null) {
                    firstGroup = groupName;
                }
                // Making this group current before recursing is what directs the folder's samples
                // into it.
                fWorkspace.getGroupMgr().setCurrentGroupString(groupName);
            }

            // The recursion shares addedSamples; the count is then replaced by the total number of
            // samples in the workspace.
            fFilesAdded = addFileList(all, addedSamples, progress, group);
            fFilesAdded = fSampleMap.size(); // added * samples in all groups!
            // The report is given the number of entries in this folder, subfolders included.
            fcsUtil.report(all.size(), fWorkspace); // now complain about the non-fcs files

            if (groupNode != null) {
                groupNode.getGroup().getCriteria().setAcceptAll(false);
                groupNode.getGroup().setLive(false);
            }

            // Non-null only when a group with this name already existed before the folder was
            // added.
            if (theGroup != null) {
                fFilesAdded = fSampleMap.size(); // added * samples in all groups!
                List<String> newIDs = new ArrayList<>();
                for (Object o : all) {
                    FJFileRef ref = (FJFileRef) o;
                    // Subfolders, and files that failed to load, match no sample and are skipped.
                    Sample samp = fWorkspace.getSampleMgr().findSample(ref);
                    if (samp != null) {
                        newIDs.add(samp.getSampleID());
                    }
                }

                // server protocol handling requires some exceptions
                boolean addSamples = true;
                StartupCommands startupCommands = FJApplicationInfo.getApplication() == null ? null
                    : FJApplicationInfo.getApplication().getStartupCommands();
                // With the -serverProtocol startup flag, the IDs are added only when the existing
                // group is not live.
                if (startupCommands != null && startupCommands.getBooleanArgValue("-serverProtocol")) {
                    addSamples = !theGroup.getLive();
                }

                if (addSamples) {
                    theGroup.addSampleIDs(newIDs);
                }
            }
        }
    }

    /**
     * Clears the set of links.
     */
    public void clearLinkList() {
        links.clear();
    }

    /**
     * Returns the first non-empty stain for a parameter named paramName on a sample whose short
     * filename equals panelName. It searches a copied list of samples, and returns an empty string
     * when nothing matches.
     */
    public String lookupStain(String panelName, String paramName) {
        List<Sample> samples = new ArrayList<>(getSampleMapValues());
        for (Sample s : samples) {
            if (s.getShortFilename() != null && s.getShortFilename().equals(panelName)) {
                for (GParameter gp : s) {
                    if (gp.getName() != null && gp.getName().equals(paramName)) {
                        String stain = gp.getStain();
                        if (stain == null || stain.equals("")) {
                            continue;
                        }
                        return stain;
                    }
                }
            }
        }
        return "";
    }

    /**
     * The work is posted to the Swing event thread: the sample tree is re-sorted, broken samples
     * are sent to relinking, and only then is the adding flag cleared so that new add requests are
     * accepted.
     */
    public class WSSamplesLoadedCallback implements SampleAddingThread.SamplesLoadedCallback {
        @Override
        public void samplesLoaded() {
            SwingUtil.invokeLaterOnEDT(new Runnable() {
                @Override
                public void run() {
                    fWorkspace.getSampleTreeTable().sort();
                    resolveBrokenSamples();
                    fWorkspace.setAdding(false);
                }
            });
        }
    }
}
