/*
 * Builds and keeps a sample whose events come from a tabular data file, such as delimited text, a
 * sparse matrix.mtx bundle or HDF5, instead of a cytometry file with its own keywords. A new data
 * set goes through create, which copies matrix bundles into a working directory, infers the file
 * layout with FileFormatInference, sends a csvSample query to the engine and turns the returned
 * ranges into a synthetic Sample element that the constructor then reads like a saved one. The
 * file-format fields (organization, delimiters, first row, line count, parser rules) are filled
 * either from a saved Header element or from inference, and addHeaderForDataSet writes them back
 * out. Further files can be joined through mergeDataFile, which adds padded linear-range analytic
 * parameters and records each file and its format details in the merged-file map. That map and the
 * supporting-file map are saved and reloaded as File children of the DataSet.
 */
package com.zaldaza.fensaza.core;

import com.fensaza.lib.parameters.ParameterSetInterface;
import com.fensaza.normalization.NormalizationModel;
import com.zaldaza.fensaza.application.derivedparameters.DerivedParameterNode;
import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.application.workspace.WSRibbonFrame;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSDocument;
import com.zaldaza.fensaza.application.workspace.manager.WSKeywordMgr;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.engine.EngineErrorMgr;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.SimpleQueryCallback;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.auth.AuthUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.FileFormatInference;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.file.uri.UriManager;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.util.Pair;
import com.zaldaza.lib.xml.SElement;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * A sample for a CSV FCMLEngine shape.
 */
public class CSVSample extends Sample {
    private static final long serialVersionUID = 1L;

    /**
     * File names of a sparse matrix bundle. create matches the data file name exactly against
     * matrix_mtx and looks for the other three in the same folder. It looks for them again in the
     * working directory under the checksum prefix.
     */
    public final static String matrix_mtx = "matrix.mtx";
    public final static String barcodes_tsv = "barcodes.tsv";
    public final static String genes_tsv = "genes.tsv";
    public final static String features_tsv = "features.tsv";

    /**
     * Warning texts chosen by create from which supporting files are found beside the copied
     * matrix. Either genes.tsv or features.tsv counts as the gene file.
     */
    public static final String errMissingBarcodes = "The matrix.mtx file is missing a corresponding barcodes.tsv.\n" +
            "Barcodes (cell ids) will be missing in the loaded data set.";
    public static final String errMissingGenes = "The matrix.mtx file is missing a corresponding genes.tsv or features.tsv.\n" +
            "Gene names will be missing in the loaded data set.";
    public static final String errMissingBarcodesAndGenes = "The matrix.mtx file is missing corresponding genes.tsv/features.tsv and barcodes.tsv files.\n" +
            "Gene names and barcodes (cell ids) will be missing in the loaded data set.";

    /**
     * Formats for which create builds a sample; any other inferred format makes create return
     * null. The set is public, static and mutable, so a change to it affects every later call.
     */
    public static Set<FileFormatInference.FileFormat> SAMPLE_IMPORT_TYPES = new HashSet<>(Arrays.asList(
            FileFormatInference.FileFormat.TRIPLET,
            FileFormatInference.FileFormat.PARAMS_IN_ROWS,
            FileFormatInference.FileFormat.PARAMS_IN_COLS,
            FileFormatInference.FileFormat.PARAMS_IN_COLS_WITH_CSR,
            FileFormatInference.FileFormat.HDF5));

    /**
     * Saved as the linearSpread attribute by getElement and read back by the constructor.
     * customizeGraphElement copies it into graph settings only when it is true.
     */
    private boolean fLinearSpread = false;
    private float fFractionZ = 2.0f;
    /**
     * Merged data files in insertion order, each with the format details used to write its own
     * Header. A null value means no details were known, and then that file is saved without a
     * Header.
     */
    private Map<FJFileRef, FileFormatInference.TabularTextFormatDetails> fMergedFiles = new LinkedHashMap<>();
    /**
     * Supporting files, such as the barcodes and genes tables of a matrix, are kept the same way
     * as merged files. They are saved under SupportingFiles instead of MergedFiles.
     */
    private Map<FJFileRef, FileFormatInference.TabularTextFormatDetails> fSupportingFiles = new LinkedHashMap<>();
    /**
     * Analytic parameters are also kept in this separate list. getDefaultParameter prefers its
     * first two entries as the X and Y axes.
     */
    private List<GParameter> fAnalyticParameters = new ArrayList<>();
    /**
     * This field and the format fields after it mirror one TabularTextFormatDetails.
     * storeFileFormatDetails fills them and addHeaderForDataSet writes them back. An empty
     * fParamTypes is how addHeaderForDataSet tells that nothing has been stored yet.
     */
    private FileFormatInference.FileFormat fOrganization = FileFormatInference.FileFormat.PARAMS_IN_COLS;
    private String fParamTypes = "";
    private String fEventTypes = "";
    private int fFirstRow = 0;
    private boolean fIsSparse = false;
    private FileFormatInference.Delimiter fLineDelimiter = FileFormatInference.Delimiter.LF;
    private FileFormatInference.Delimiter fColDelimiter = FileFormatInference.Delimiter.COMMA;
    /**
     * Stays -1 until a line count is read from the Sample attribute, a Header or inferred details.
     * addHeaderForDataSet writes it to the Header only when it is positive.
     */
    private int fNumLinesRead = -1;
    private boolean fHeadersOffByOne;
    /**
     * Holds the delimiter and field names for compound parameter names, as returned by
     * hasComplexParameterIDs. When it is null the Header gets no paramNameDelimiter or
     * paramNameFields attributes.
     */
    private Pair<String, String[]> fSubdelimitedParameterIDs = null;
    /**
     * Ordered match/action pairs, saved as match1/action1, match2/action2 and so on. When this is
     * null or empty, the Header is given the preference rules instead.
     */
    private Pair<String, String>[] fCSVParserRules = null;
    /**
     * Length cap for both recent-name lists. With the value 5, adding a sixth name drops the last,
     * oldest entry.
     */
    public static int MAX_RECENT_PARAMS = 5;
    private List<String> fRecentSyntheticParameters = new ArrayList<>();  // a list of recently used synthetic parameter names
    private List<String> fRecentGeneParameters = new ArrayList<>();  // a list of recently used gene parameter names

    /**
     * Reads a saved sample without precompiled parameters, so the parameters are built from the
     * Transformations element.
     */
    public CSVSample(SElement el, Workspace workspace) throws IOException {
        this(el, workspace, null);
    }

    /*
     * The CSVSample is created from a Sample element. In addition to the usual elements such as Transformations and Keywords,
     * the DataSet element may hold a Header element with the data format information -- delimiters, counts, first row, etc.
     */
    public CSVSample(SElement el, Workspace workspace, List<CSVParameter> csvParms) throws IOException {
        super();
        this.fWorkspace = workspace;
        // When the workspace document's file needs caching, the element's references are rewritten
        // to the cache before anything below reads them.
        if (this.fWorkspace.getDoc().hasFileRef() && this.fWorkspace.getDoc().getFileRef().requiresCaching())
            convertToRemoteCacheReferences(el);

        SElement keywordsEl = el.getChild("Keywords");

        // build DataSet, including DataSetDescriptor and Header
        SElement dsc = el.getChild("DataSet");
        fDataSetDescriptor = createDataSetDescriptor(dsc);
        // A numLinesRead attribute on the Sample element, written by constructSampleElement, takes
        // precedence over the Header. Otherwise the Header's format details and line count are
        // stored. With neither, the count stays at -1.
        if (el.hasAttribute("numLinesRead"))
            fNumLinesRead = el.getInt("numLinesRead", fNumLinesRead);
        else if (dsc.getChild("Header") != null) {
            storeFileFormatDetails(readHeaderElement(dsc.getChild("Header")));
            fNumLinesRead = dsc.getChild("Header").getInt("numLinesRead", fNumLinesRead);
        }

        queryFileAvailability();  // determine local availability

        // copy keywords
        buildKeywordList(keywordsEl);  // component override

        SElement tr = el.getChild("Transformations");
        List teList = (tr == null) ? null : tr.getChildren();

        // Populate parameter list with precompiled information, if it exists
        if (isEmpty()) {
            if (csvParms == null) {
                int pno = 1;

                for (SElement te : (List<SElement>) teList) {
                    GParameter parameter;
                    String parmName;
                    Transform xform2;

                    // support old and new format
                    if ("Parameter".equals(te.getName())) {
                        parmName = te.getString("name");
                        xform2 = new LinearTransform(te.getDouble("minValue", 0.0), te.getDouble("maxValue"));
                    } else {
                        parmName = te.getChild("data-type:parameter").getString("data-type:name");
                        xform2 = Transform.createTransform(te);
                    }
                    // The name "Event #" gets an event-number parameter instead of a CSV
                    // parameter. It still takes up a parameter number, so the CSV parameters after
                    // it keep their positions.
                    if (parmName.equals("Event #"))
                        parameter = new EventNumberParameter(parmName);
                    else
                        parameter = new CSVParameter(this, pno);  // is a CSV parameter
                    parameter.setName(parmName);
                    parameter.setTransform(xform2);
                    pno++;
                    add(parameter);
                }

                // Only saved derived parameters that are analytic are restored here. They join
                // both the main list and fAnalyticParameters; other derived parameters in the
                // element are passed over.
                SElement dps = el.getChild("DerivedParameters");
                if (dps != null) {
                    for (SElement dpel : dps.getChildren("DerivedParameter")) {
                        DerivedParameterNode dpn = new DerivedParameterNode(this.fWorkspace, dpel);
                        if (dpn != null && dpn.getParameter() != null && dpn.getParameter().isAnalytic()) {
                            DerivedParameter dp = dpn.getParameter();
                            dp.setSample(this);
                            fAnalyticParameters.add(dp);
                            add(dp);
                        }
                    }
                }
                SElement dos = el.getChild("DerivedObservations");
                if (dos != null) {
                    for (SElement doe : dos.getChildren("DerivedObservation"))
                        this.addDerivedObservation(DerivedObservation.elementToState(doe));
                }
            } else {
                addAll(csvParms);
                for (CSVParameter csvParm : csvParms) {
                    csvParm.setSample(this);
                }
            }
        }

        if (fQualityControl != null)
            fQualityControl.setState(el.getChild("SampleValidity"));

        // After parameters are defined, process the optional Normalization element.
        NormalizationModel.ModelID normId = null;
        SElement norm = el.getChild("Normalization");
        // A normalization model already registered in the workspace under the same ID is reused,
        // so samples that share a model refer to one instance. A model not yet registered is
        // added. The ID is then passed to the new sample node.
        if (norm != null) {
            NormalizationModel nm = NormalizationModel.fromElement(norm);
            if (workspace.getNormalizationModels().containsKey(nm.getID()))
                nm = workspace.getNormalizationModels().get(nm.getID());
            else workspace.getNormalizationModels().put(nm.getID(), nm);
            normId = nm.getID();
        }
        SElement sne = el.getChild("SampleNode");
        if (sne != null)
            this.setSampleNode(NodeFactory.makeSampleNode(this, sne, null, normId));

         // do this after setting sample node
        if (tr != null)
            setParameterLegends(tr);

        // Each saved merged file is resolved against the cache directory and the folder of the
        // workspace document. Its saved Header gives the format details. Without one, details are
        // inferred from the local copy if it exists; a missing copy or an IOException leaves them
        // null. References that resolve to null are dropped.
        SElement merges = dsc.getChild("MergedFiles");
        if (merges != null) {
            List<SElement> mftags = merges.getChildren();
            for (SElement mftag : mftags) {
                FJFileRef defaultFolder = this.fWorkspace.getDoc().getFileRef();
                defaultFolder = defaultFolder != null ? defaultFolder.getParent() : null;
                FJFileRef ref = FJFileRefFactory.make(mftag.getString("uri"), UriManager.getCacheDir(), defaultFolder);
                if (ref != null) {
                    SElement hdrel = mftag.getChild("Header");
                    FileFormatInference.TabularTextFormatDetails details = null;
                    if (hdrel != null)
                        details = readHeaderElement(hdrel);
                    else {
                        File f = ref.getLocalFile();
                        if (f.exists()) {
                            try {
                                details = FileFormatInference.inferFormatDetails(f, false, false);
                            } catch (IOException ex) {
                            }
                        }
                    }

                    this.fMergedFiles.put(ref, details);
                }
            }
        }

        // Supporting files are restored the same way as merged files, into fSupportingFiles.
        SElement supportingFiles = dsc.getChild("SupportingFiles");
        if (supportingFiles != null) {
            List<SElement> supportingTags = supportingFiles.getChildren();
            for (SElement filetag : supportingTags) {
                FJFileRef defaultFolder = this.fWorkspace.getDoc().getFileRef();
                defaultFolder = defaultFolder != null ? defaultFolder.getParent() : null;
                FJFileRef ref = FJFileRefFactory.make(filetag.getString("uri"), UriManager.getCacheDir(), defaultFolder);
                if (ref != null) {
                    SElement hdrel = filetag.getChild("Header");
                    FileFormatInference.TabularTextFormatDetails details = null;
                    if (hdrel != null)
                        details = readHeaderElement(hdrel);
                    else {
                        File f = ref.getLocalFile();
                        if (f.exists()) {
                            try {
                                details = FileFormatInference.inferFormatDetails(f, false, false);
                            } catch (IOException ignored) {
                            }
                        }
                    }

                    this.fSupportingFiles.put(ref, details);
                }
            }
        }

        fLinearSpread = el.getBool("linearSpread");

        // Graphs of every CSV sample draw large dots. This uses the sample node set from the
        // SampleNode child above.
        fSampleNode.getGraphSpec().setDrawLargeDots(true);

        // This class's override fires SAMPLE_CHANGED and ignores the argument.
        notifyFileReady(true);
    }

    /**
     * Points the X axis at getDefaultParameter(true) and the Y axis at getDefaultParameter(false),
     * and clears both parameter-set statistics. With analytic parameters tSNE1 and tSNE2 the axes
     * become tSNE1 and tSNE2. With no analytic parameters they become the first and second
     * parameters of the list.
     */
    void initializeGraphSpec(GraphSpec gs) {
        gs.setXAxisName(getDefaultParameter(true).getName());
        gs.setXParameterOrSetName(getDefaultParameter(true).getName());
        gs.setXParameterSetStatistic("");
        gs.setYAxisName(getDefaultParameter(false).getName());
        gs.setYParameterOrSetName(getDefaultParameter(false).getName());
        gs.setYParameterSetStatistic("");
    }

    @Override
    public boolean isCSVSample() {
        return true;
    }

    /*
     * Create a dummy sample element from a query summary of a temp-created sample based on a CSV data set.
     * Essentially, we have to construct what the sample element should record when the sample is saved
     * to the workspace: the name, the URI, the $TOT, $PAR and $CYT keywords and the parameter transformations.
     */
    private static SElement constructSampleElement(SElement engineSE, FJFileRef fileRef, List<CSVParameter> csvParms, List<DerivedObservation> loadedObs) {
        // Returns null when the engine result lacks FcmlQuery or ParameterRanges, and create then
        // returns null as well. A missing ObservationRanges just means no observations.
        if (engineSE == null)
            return null;
        SElement fcmlqry = engineSE.getChild("FcmlQuery");
        if (fcmlqry == null)
            return null;
        SElement ranges = fcmlqry.getChild("ParameterRanges");
        if (ranges == null)
            return null;
        int eventCount = ranges.getInt("numEvents");
        int numLinesRead = ranges.getInt("numLinesRead");
        List parms = ranges.getChildren("Parameter");

        SElement obsEls = fcmlqry.getChild("ObservationRanges");
        List<SElement> obplist;
        if (obsEls == null)
            obplist = Collections.emptyList();
        else
            obplist = obsEls.getChildren("DerivedObservation");

        SElement sampleEl = new SElement("Sample");
        // The count is written only when it is positive. Without it the constructor keeps -1,
        // because this DataSet has no Header, until create stores the inferred details.
        if (numLinesRead > 0)
            sampleEl.setInt("numLinesRead", numLinesRead);
        // SampleNode carries the file name and the event count, and DataSet carries the engine
        // reference of the file.
        SElement sampleNode = new SElement("SampleNode");
        sampleEl.addContent(sampleNode);
        sampleNode.setString("name", fileRef.getName());
        sampleNode.setLong("count", eventCount);
        SElement dataSetEl = new SElement("DataSet");
        sampleEl.addContent(dataSetEl);
        dataSetEl.setString("uri", fileRef.getEngineReference());
        SElement keywordsEl = new SElement("Keywords");
        sampleEl.addContent(keywordsEl);
        SElement transformsEl = new SElement("Transformations");
        sampleEl.addContent(transformsEl);
        // $TOT is the event count and $PAR the number of ranged parameters, not counting derived
        // observations. $CYT is always CSVData.
        SElement countEl = new SElement("Keyword");
        keywordsEl.addContent(countEl);
        countEl.setString("name", "$TOT");
        countEl.setLong("value", eventCount);
        SElement parmCountEl = new SElement("Keyword");
        keywordsEl.addContent(parmCountEl);
        parmCountEl.setString("name", "$PAR");
        parmCountEl.setLong("value", parms.size());
        SElement cytEl = new SElement("Keyword");
        keywordsEl.addContent(cytEl);
        cytEl.setString("name", "$CYT");
        cytEl.setString("value", "CSVData");

        // Add parameters
        for (int i = 0; i < parms.size(); i++) {
            SElement parmSE = (SElement) parms.get(i);

            String name = parmSE.getString("name");
            SElement trSE = new SElement("transforms:linear");
            transformsEl.addContent(trSE);
            double min = parmSE.getDouble("minValue");
            double max = parmSE.getDouble("maxValue");
            trSE.setDouble("transforms:minRange", min);
            trSE.setDouble("transforms:maxRange", max * 1.3);
            SElement dope = new SElement("data-type:parameter");
            trSE.addContent(dope);
            dope.setString("data-type:name", parmSE.getString("name"));
            CSVParameter csvParm = new CSVParameter(name, parmSE);
            csvParms.add(csvParm);
        }  // endfor i over parameters

        // Derived observations get the same padded transforms but are gathered into loadedObs
        // instead of csvParms. The constructor does not build parameters from these transforms,
        // because csvParms is given.
        for (int i = 0; i < obplist.size(); i++) {
            SElement dobel = obplist.get(i);
            String name = dobel.getString("name");
            SElement trSE = new SElement("transforms:linear");
            transformsEl.addContent(trSE);
            double min = dobel.getDouble("minValue");
            double max = dobel.getDouble("maxValue");
            trSE.setDouble("transforms:minRange", min);
            trSE.setDouble("transforms:maxRange", max * 1.3);
            SElement dope = new SElement("data-type:parameter");
            trSE.addContent(dope);
            dope.setString("data-type:name", dobel.getString("name"));
            DerivedObservation state = DerivedObservation.elementToState(dobel);
            loadedObs.add(state);
        }

        return sampleEl;
    }

    /**
     * Parameters whose names start with "tsne", or with "PC" and a digit, are analytic.
     * Here's the criteria in one place.
     */
    public static boolean isAnalyticParameter(String name) {
        String lowerName = name.toLowerCase();
        return lowerName.startsWith("tsne") || //
                (lowerName.startsWith("pc") && lowerName.length() > 2 && Character.isDigit(lowerName.charAt(2)));
    }

    // A CSV file qualifies as legal FCS.
    @Override
    public boolean isLegalFCS() {
        return true;
    }

    /**
     * The default is a fresh folder under the system temp directory, named from the current time
     * in milliseconds and a random number below 1000. When the workspace has a local file with a
     * parent folder, that folder is used instead. The directory is created if it is missing.
     */
    public static File getWorkingDir(Workspace ws) {
        File temp = new File(System.getProperty("java.io.tmpdir"));
        String result = System.currentTimeMillis() + "_" + new Random().nextInt(1000);
        temp = new File(temp, result);
        String wsPath = temp.getAbsolutePath();

        if (ws != null) {
            WSDocument wsDoc = ws.getDoc();
            if (wsDoc != null) {
                File f = wsDoc.getLocalFileRef();
                if (f != null) {
                    if (f.getParentFile() != null)
                        wsPath = f.getParentFile().getAbsolutePath();
                }
            }
        }

        File retDir;
        if (wsPath.endsWith(File.separator))
            retDir = new File(wsPath);
        else
            retDir = new File(wsPath + File.separator);
        retDir.mkdirs();
        return retDir;
    }

    // Create a CSV sample.
    public static CSVSample create(FJFileRef fileRef, Workspace workspace) throws IOException, DemoModeException {
        // A CSV sample that already exists for this reference is returned as it is, so importing
        // the same file twice does not make a second sample.
        Sample sample = workspace.getSampleMgr().findSample(fileRef);
        if (sample != null && sample.isCSVSample())
            return (CSVSample) sample;


        String prefix = "";
        // A matrix.mtx file is copied, together with whichever of barcodes.tsv, genes.tsv and
        // features.tsv exist beside it, into the working directory. The copies get a name prefix
        // of the first 10 characters of the matrix checksum followed by ".", so matrices from
        // different folders do not collide. A checksum of 10 characters or fewer leaves only the
        // "." as the prefix. An existing copy in the working directory is replaced.
        if (fileRef != null && fileRef.getName().equals(matrix_mtx)) {
            String matrixMD5 = AuthUtil.getMD5Checksum(fileRef.getLocalFile().getAbsolutePath());
            if (matrixMD5 != null && matrixMD5.length() > 10)
                prefix = matrixMD5.substring(0, 10);

            // copy the matrix and its supporting files into the working directory
            File workingDir = getWorkingDir(workspace);
            prefix += ".";

            // Nothing is copied when the matrix has no parent reference. The sample then reads the
            // matrix from where it is, and the checksum prefix is still used in the
            // supporting-file check below.
            FJFileRef parent = fileRef.getParent();
            if (parent != null && workingDir != null) {
                File matrix = new File(workingDir.getAbsolutePath(), prefix + matrix_mtx);
                // A copy already loaded as a CSV sample is returned before anything is copied.
                // Importing the same matrix again therefore reuses that sample.
                Sample copied = workspace.getSampleMgr().findSample(new LocalFile(matrix));
                if (copied != null && copied.isCSVSample())
                    return (CSVSample) copied;
                Files.copy(Paths.get(fileRef.getLocalFile().getAbsolutePath()), Paths.get(matrix.getAbsolutePath()), StandardCopyOption.REPLACE_EXISTING);
                // From here on fileRef names the copy, so the query, the sample name and the later
                // search for supporting files all point into the working directory.
                fileRef = new LocalFile(matrix);

                // Each supporting file is copied only when its local file exists. genes.tsv and
                // features.tsv are checked separately, so both may be copied.
                FJFileRef barcodesTSVRef = parent.getChild(barcodes_tsv);
                if (barcodesTSVRef != null && barcodesTSVRef.getLocalFile() != null && barcodesTSVRef.getLocalFile().exists()) {
                    File barcodes = new File(workingDir.getAbsolutePath(), prefix + barcodes_tsv);
                    Files.copy(Paths.get(barcodesTSVRef.getLocalFile().getAbsolutePath()), Paths.get(barcodes.getAbsolutePath()), StandardCopyOption.REPLACE_EXISTING);
                }

                FJFileRef genesTSVRef = parent.getChild(genes_tsv);
                if (genesTSVRef != null && genesTSVRef.getLocalFile() != null && genesTSVRef.getLocalFile().exists()) {
                    File genes = new File(workingDir.getAbsolutePath(), prefix + genes_tsv);
                    Files.copy(Paths.get(genesTSVRef.getLocalFile().getAbsolutePath()), Paths.get(genes.getAbsolutePath()), StandardCopyOption.REPLACE_EXISTING);
                }

                FJFileRef featuresTSVRef = parent.getChild(features_tsv);
                if (featuresTSVRef != null && featuresTSVRef.getLocalFile() != null && featuresTSVRef.getLocalFile().exists()) {
                    File genes = new File(workingDir.getAbsolutePath(), prefix + features_tsv);
                    Files.copy(Paths.get(featuresTSVRef.getLocalFile().getAbsolutePath()), Paths.get(genes.getAbsolutePath()), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }

        // Construct the query for new CSV data set.
        SElement qry = new EngineRequestElement("csvSample");
        // The request's FcmlQuery gets a DataSet that names the file by its engine reference. The
        // inferred Header is added to it below.
        SElement fcmlQuery = qry.getChild("FcmlQuery");
        SElement dataSetEl = new SElement("DataSet");
        fcmlQuery.addContent(dataSetEl);
        dataSetEl.setString("uri", fileRef.getEngineReference());

        // Perform analysis of file using FileFormatInference to obtain details needed to successfully
        // execute query.
        FileFormatInference.TabularTextFormatDetails details = runFileFormatInference(dataSetEl, false, false);
        // runFileFormatInference returns null when the file is not local or cannot be read, and
        // then null is returned here. Formats outside SAMPLE_IMPORT_TYPES
        // return null, so no sample is created for them.
        if (details == null || !SAMPLE_IMPORT_TYPES.contains(details.fileFormat))
            return null;

        // The Header takes the inferred layout along with the request. These same details are
        // stored on the sample after it is built.
        dataSetEl.addContent(createHeaderElement(details));

        // Execute query, and wait for response.
        SimpleQueryCallback cb = new SimpleQueryCallback();
        Query q = new Query(qry, cb);
        try {
            ((WSRibbonFrame) workspace.getJFrame()).setStatus("Reading " + fileRef.getName());
            q.executeQuery();
        } finally {
            ((WSRibbonFrame) workspace.getJFrame()).setStatus("");
        }

        // Build dummy sample element from query summary
        SElement rsltEl = cb.getResultElement();
        // No result element means no sample. A result without FcmlQuery is treated as an error: an
        // error with id 210 raises DemoModeException, and any other error goes to EngineErrorMgr
        // before null is returned.
        if (rsltEl == null)
            return null;
        SElement fcmlRslt = rsltEl.getChild("FcmlQuery");
        if (fcmlRslt == null) {
            SElement err = rsltEl.findAnyChildWithName("Error");
            if (err.getInt("id") == 210)
                throw new DemoModeException();
            new EngineErrorMgr().processError(err);
            return null;
        }

        // Legends are taken from the result before the sample is built, and matched to parameters
        // and observations by name once the sample exists.
        List<SElement> legendParmList = null;
        List<SElement> legendObsList = null;
        if (fcmlRslt != null) {
            SElement legendGroup = fcmlRslt.getChild("Legends");
            if (legendGroup != null) {
                legendParmList = legendGroup.getChildren("ParameterLegend");
                legendObsList = legendGroup.getChildren("ObservationLegend");
            }
        }

        List<CSVParameter> csvParms = new ArrayList<>();
        List<DerivedObservation> loadedObs = new ArrayList<>();
        // constructSampleElement fills csvParms and loadedObs as it builds the element, so both
        // lists are only ready after this call.
        SElement sampleElement = constructSampleElement(rsltEl, fileRef, csvParms, loadedObs);
        if (sampleElement == null)
            return null;

        // The constructor binds csvParms to the new sample. The derived observations are added
        // afterwards, because the synthetic element holds none.
        CSVSample loadedSample = new CSVSample(sampleElement, workspace, csvParms);  // read info
        loadedSample.addAllDerivedObservations(loadedObs);

        // Store the format details once the sample has been read.
        loadedSample.storeFileFormatDetails(details);

        // Update derived parameters, if needed, and any parameter legends.
        if (fcmlRslt != null) {
            // Each DerivedParameter element in the result is passed to updateParameter on the new
            // sample.
            for (SElement dpEl : fcmlRslt.getChildren("DerivedParameter")) {
                loadedSample.updateParameter(dpEl);
            }
        }
        // For each parameter, the first legend with the same name is attached. Parameters with no
        // match keep whatever legend they had.
        if (legendParmList != null) {
            for (GParameter parm : loadedSample.getAllParameters()) {
                for (SElement legEl : legendParmList) {
                    String pname = legEl.getString("name");
                    if (pname.equals(parm.getName())) {
                        parm.setParameterLegend(legEl);
                        break;
                    }
                }
            }
        }
        // Derived observations get their legends the same way, matched by name against the
        // ObservationLegend elements.
        if (legendObsList != null) {
            for (DerivedObservation dop : loadedSample.getDerivedObservations()) {
                for (SElement legEl : legendObsList) {
                    String name = legEl.getString("name");
                    if (name.equals(dop.getName())) {
                        dop.setParameterLegend(legEl);
                        break;
                    }
                }
            }
        }

        // display a message if barcodes.tsv or genes.tsv/features.tsv are missing
        if (loadedSample.getName().endsWith(matrix_mtx) && fileRef != null) {
            // The check looks in fileRef's folder, which for a copied matrix is the working
            // directory, using the same checksum prefix as the copies.
            FJFileRef parent = fileRef.getParent();
            if (parent != null) {
                // Both flags start true and are cleared by each file that is found; either
                // genes.tsv or features.tsv clears the gene flag. Each file found is recorded in
                // fSupportingFiles with its inferred details, or with null if inference throws.
                boolean errBarcodesTSV = true;
                boolean errGenesTSV = true;
                FJFileRef barcodesTSVRef = parent.getChild(prefix + barcodes_tsv);
                if (barcodesTSVRef != null && barcodesTSVRef.getLocalFile() != null && barcodesTSVRef.getLocalFile().exists()) {
                    FileFormatInference.TabularTextFormatDetails details2 = null;
                    try {
                        details2 = FileFormatInference.inferFormatDetails(barcodesTSVRef.getLocalFile(), false, false);
                    } catch (IOException e) {}
                    loadedSample.fSupportingFiles.put(barcodesTSVRef, details2);
                    errBarcodesTSV = false;
                }
                FJFileRef genesTSVRef = parent.getChild(prefix + genes_tsv);
                if (genesTSVRef != null && genesTSVRef.getLocalFile() != null && genesTSVRef.getLocalFile().exists()) {
                    FileFormatInference.TabularTextFormatDetails details2 = null;
                    try {
                        details2 = FileFormatInference.inferFormatDetails(genesTSVRef.getLocalFile(), false, false);
                    } catch (IOException e) {}
                    loadedSample.fSupportingFiles.put(genesTSVRef, details2);
                    errGenesTSV = false;
                }
                FJFileRef featuresTSVRef = parent.getChild(prefix + features_tsv);
                if (featuresTSVRef != null && featuresTSVRef.getLocalFile() != null && featuresTSVRef.getLocalFile().exists()) {
                    FileFormatInference.TabularTextFormatDetails details2 = null;
                    try {
                        details2 = FileFormatInference.inferFormatDetails(featuresTSVRef.getLocalFile(), false, false);
                    } catch (IOException e) {}
                    loadedSample.fSupportingFiles.put(featuresTSVRef, details2);
                    errGenesTSV = false;
                }
                String tsvMessage = null;
                // When both files are missing, the combined message is chosen, so at most one
                // warning is shown.
                if (errBarcodesTSV && errGenesTSV)
                    tsvMessage = errMissingBarcodesAndGenes;
                else if (errBarcodesTSV)
                    tsvMessage = errMissingBarcodes;
                else if (errGenesTSV)
                    tsvMessage = errMissingGenes;
                if (tsvMessage != null) {
                    try {
                        // The warning is queued on the Swing event thread, so create returns
                        // without waiting for the dialog. init passes the message into the
                        // anonymous Runnable.
                        SwingUtilities.invokeLater(new Runnable() {
                            String message;
                            Runnable init(String message) {
                                this.message = message;
                                return this;
                            }
                            @Override
                            public void run() {
                                JOptionPane.showMessageDialog(null, message, "Warning", JOptionPane.WARNING_MESSAGE);
                            }
                        }.init(tsvMessage));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        // The axes are set last, after the derived parameters from the result are in place.
        loadedSample.initializeGraphSpec(loadedSample.getSampleNode().getGraphSpec());
        return loadedSample;
    }

    /**
     * The keyword, compensation and well-ID steps used for cytometry files do nothing for CSV
     * data.
     */
    protected void checkFcs2StainKeywords() {
    }

    public void preCompensate() {
    }

    public void parseWellID() {
    }

    public void processKeywords() {
    }

    @Override
    protected void buildKeywordList(SElement keywordsEl) {
        // A fresh list is always made, so a missing Keywords element leaves it empty rather than
        // null. Only children named Keyword are read, from their name and value attributes.
        fKeywordList = new KeywordList();
        if (keywordsEl == null)
            return;
        List<SElement> keyws = keywordsEl.getChildren();
        for (SElement kew : keyws) {
            if ("Keyword".equals(kew.getName()))
                fKeywordList.add(new Keyword(kew.getAttributeValue("name"), kew.getAttributeValue("value")));
        }
    }

    @Override
    public void updateParameterMap() {
        // The superclass rebuilds the parameter map only while the sample has no parameters. Once
        // parameters exist, the call has no effect.
        if (isEmpty())
            super.updateParameterMap();
    }


    @Override
    public void notifyFileReady(boolean propagateError) {
        // propagateError is ignored, and a SAMPLE_CHANGED event with null old and new values is
        // fired on every call.
        getWorkspace().firePropertyChange(this, WSPropertyChange.SAMPLE_CHANGED, null, null);
    }

    @Override
    protected DataSetDescriptor createDataSetDescriptor(SElement dataSetEl) throws IOException {
        // Both descriptor factories return CSV descriptors, one from a saved DataSet element and
        // one from a file reference.
        return new CSVDataSetDescriptor(this, dataSetEl);
    }

    @Override
    protected DataSetDescriptor createDataSetDescriptor(FJFileRef fileRef) throws IOException {
        return new CSVDataSetDescriptor(this, fileRef);
    }

    @Override
    protected GParameter createParameter(boolean fensaZaTime, int pno, String name) {
        // Parameter numbers are shifted up by one, so pno 0 gives parameter 1. When fensaZaTime is
        // true the name is not used. A null or empty name leaves the CSVParameter with its own
        // default name.
        if (fensaZaTime == true)
            return new TimeParameter(this, pno + 1);


        CSVParameter parameter = new CSVParameter(this, pno + 1);
        if (name != null && !name.isEmpty())
            parameter.setName(name);
        return parameter;
    }

    @Override
    final protected SElement getTransformationsElement() {
        // Derived parameters are left out here; getDerivedParametersElement saves them. A
        // non-synthetic, non-analytic parameter with a linear transform is saved in the short
        // Parameter form, with minValue left out when it is 0. Every other parameter saves its
        // full transform element. The constructor reads both forms back.
        SElement trs = new SElement("Transformations");
        for (GParameter parameter : this) {
            if (parameter.isDerived())
                continue;
            Transform tr = null;
            boolean linear = !parameter.isSynthetic() && !parameter.isAnalytic() && parameter.getTransform().isLinear();
            SElement eltr = null;
            if (linear) {
                eltr = new SElement("Parameter");
                eltr.setString("name", parameter.getName());
                tr = parameter.getTransform();
                double min = tr.getMin();
                if (min != 0)
                    eltr.setDouble("minValue", min);
                eltr.setDouble("maxValue", tr.getMax());
            } else {
                eltr = parameter.getTransform().getElement(parameter.getName());
            }
            trs.addContent(eltr);
            // A CSV parameter also nests its legend inside its transform element.
            if (parameter instanceof CSVParameter)
                eltr.addContent(((CSVParameter) parameter).getParameterLegend());
        }

        return trs;
    }

    /**
     * A legend is applied only when its transform element also names the parameter in a
     * data-type:parameter child, and only to CSV parameters. Entries without a legend, without a
     * name or without a matching parameter are skipped.
     */
    private void setParameterLegends(SElement tr) {
        List<SElement> legels = tr.getChildren();
        for (SElement eltr : legels) {
            SElement legel = eltr.getChild("ParameterLegend");
            if (legel == null)
                continue;
            String name = legel.getString("name");
            SElement dope = eltr.getChild("data-type:parameter");
            if (dope == null)
                continue;
            String pname = dope.getString("data-type:name");
            if (pname.isEmpty())
                continue;
            GParameter parameter = this.getParameter(pname);
            if (parameter == null)
                continue;
            if (parameter instanceof CSVParameter)
                ((CSVParameter) parameter).setParameterLegend(legel);
        }
    }

    /**
     * Writes each format field as an attribute of a new Header element, in the form
     * readHeaderElement reads back. Organization and delimiters are written with toString.
     */
    private static SElement createHeaderElement(FileFormatInference.FileFormat organization,
                                                String paramTypes,
                                                String eventTypes,
                                                FileFormatInference.Delimiter columnDelimiter,
                                                FileFormatInference.Delimiter lineDelimiter,
                                                int firstRow,
                                                int numLinesRead,
                                                boolean offByOne,
                                                Pair<String, String[]> subdelimitedParameterIDs,
                                                Pair<String, String>[] csvParserRules) {
        SElement headerEl = new SElement("Header");
        headerEl.setString("organization", organization.toString());
        headerEl.setString("paramTypes", paramTypes);
        headerEl.setString("eventTypes", eventTypes);
        headerEl.setString("columnDelimiter", columnDelimiter.toString());
        headerEl.setString("lineDelimiter", lineDelimiter.toString());
        headerEl.setInt("firstRow", firstRow);
        headerEl.setInt("numLinesRead", numLinesRead);
        headerEl.setBool("headersOffByOne", offByOne);
        // Field names are joined with commas, so {"id","name"} becomes "id,name".
        // readHeaderElement splits them on commas and the whitespace around them.
        if (subdelimitedParameterIDs != null) {
            headerEl.setString("paramNameDelimiter", subdelimitedParameterIDs.getKey());
            String fields = "";
            for (String f : subdelimitedParameterIDs.getValue()) {
                if (fields.isEmpty())
                    fields += f;
                else
                    fields += ("," + f);
            }
            headerEl.setString("paramNameFields", fields);
        }
        // Rules are numbered from 1. Without rules, the current preference rules are written
        // instead, and a failure while doing so only prints a stack trace.
        if (csvParserRules != null && csvParserRules.length != 0) {
            int i = 1;
            for (Pair<String, String> pair : csvParserRules) {
                headerEl.setString("match" + i, pair.getKey());
                headerEl.setString("action" + i, pair.getValue());
                i++;
            }
        } else {
            try {
                FJPrefs.getPrefs().addCSVParserRulesToElement(headerEl);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return headerEl;
    }

    /**
     * Used for the data set and for each merged or supporting file. matrixHeight is written as
     * numLinesRead.
     */
    public static SElement createHeaderElement(FileFormatInference.TabularTextFormatDetails tabularTextDetails) {
        return createHeaderElement(tabularTextDetails.fileFormat,
                tabularTextDetails.paramTypes,
                tabularTextDetails.eventTypes,
                tabularTextDetails.colDelimiter,
                tabularTextDetails.lineDelimiter,
                tabularTextDetails.firstRow,
                tabularTextDetails.matrixHeight,
                tabularTextDetails.headersOffByOne,
                FileFormatInference.hasComplexParameterIDs(tabularTextDetails),
                tabularTextDetails.csvParserRules);
    }

    public void addHeaderForDataSet(SElement dataSetEl) {
        // When fParamTypes is empty, the fields are first inferred from the DataSet's uri. If
        // inference gives null, the fields keep their values and those are written.
        if (fParamTypes != null && !fParamTypes.isEmpty()) // already computed, or read in from existing Header?
            dataSetEl.addContent(createHeaderElement(fOrganization, fParamTypes, fEventTypes, fColDelimiter, fLineDelimiter, fFirstRow, fNumLinesRead, fHeadersOffByOne, fSubdelimitedParameterIDs, fCSVParserRules));
        else {
            storeFileFormatDetails(runFileFormatInference(dataSetEl, false, false));
            dataSetEl.addContent(createHeaderElement(fOrganization, fParamTypes, fEventTypes, fColDelimiter, fLineDelimiter, fFirstRow, fNumLinesRead, fHeadersOffByOne, fSubdelimitedParameterIDs, fCSVParserRules));
        }

        //set numlines attribute
        SElement header = dataSetEl.getChild("Header");
        // numEvents and numLinesRead overwrite the Header attributes only when they are positive.
        // Both branches above have already added the Header to dataSetEl.
        if(getCount() > 0) header.setLong("numEvents", getCount());

        if (fNumLinesRead > 0)
            header.setInt("numLinesRead", fNumLinesRead);


        // Merged and supporting files are written as File children, each with its engine reference
        // and, when its details are known, its own Header. This matches what the constructor reads
        // back.
        if (!fMergedFiles.isEmpty()) {
            SElement mgfls = new SElement("MergedFiles");
            dataSetEl.addContent(mgfls);
            for (Map.Entry<FJFileRef, FileFormatInference.TabularTextFormatDetails> ee : fMergedFiles.entrySet()) {
                FJFileRef mgref = ee.getKey();
                FileFormatInference.TabularTextFormatDetails details = ee.getValue();
                SElement mgflel = new SElement("File");
                mgfls.addContent(mgflel);
                mgflel.setString("uri", mgref.getEngineReference());
                if (details != null)
                    mgflel.addContent(createHeaderElement(details));
            }
        }
        if (!fSupportingFiles.isEmpty()) {
            SElement mgfls = new SElement("SupportingFiles");
            dataSetEl.addContent(mgfls);
            for (Map.Entry<FJFileRef, FileFormatInference.TabularTextFormatDetails> ee : fSupportingFiles.entrySet()) {
                FJFileRef mgref = ee.getKey();
                FileFormatInference.TabularTextFormatDetails details = ee.getValue();
                SElement mgflel = new SElement("File");
                mgfls.addContent(mgflel);
                mgflel.setString("uri", mgref.getEngineReference());
                if (details != null)
                    mgflel.addContent(createHeaderElement(details));
            }
        }
    }

    /**
     * The uri is used directly as a local path. When no file exists there, for example for a
     * remote reference, null is returned without inference. An IOException also gives null after
     * its stack trace is printed.
     */
    public static FileFormatInference.TabularTextFormatDetails runFileFormatInference(SElement dataSetOrMergedFileEl, boolean potentiallyLargeData, boolean strictCharsetInference) {
        String ref = dataSetOrMergedFileEl.getString("uri");
        File f = new File(ref);
        if (f.exists()) {
            FileFormatInference.TabularTextFormatDetails details = null;
            try {
                details = FileFormatInference.inferFormatDetails(f, potentiallyLargeData, strictCharsetInference);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return details;
        }
        return null;
    }

    private void storeFileFormatDetails(FileFormatInference.TabularTextFormatDetails details) {
        // Null details leave every field unchanged. The sparse flag is stored here but is not
        // among the Header attributes that createHeaderElement writes.
        if (details == null)
            return;

        this.fOrganization = details.fileFormat;
        this.fParamTypes = details.paramTypes;
        this.fEventTypes = details.eventTypes;
        this.fColDelimiter = details.colDelimiter;
        this.fLineDelimiter = details.lineDelimiter;
        this.fFirstRow = details.firstRow;
        this.fIsSparse = details.sparse;
        this.fNumLinesRead = details.matrixHeight;
        this.fHeadersOffByOne = details.headersOffByOne;
        this.fSubdelimitedParameterIDs = FileFormatInference.hasComplexParameterIDs(details);
        this.fCSVParserRules = details.csvParserRules;

        // Metadata entries with a non-empty key become keywords of this sample.
        for (Map.Entry<String, String> entry : details.metadata.entrySet()) {
            String mkey = entry.getKey();
            if (mkey.length() > 0) {
                this.addKeyword(mkey, entry.getValue());
            }
        }
    }

    private FileFormatInference.TabularTextFormatDetails readHeaderElement(SElement headerEL) {
        FileFormatInference.TabularTextFormatDetails details = new FileFormatInference.TabularTextFormatDetails();

        // Organization is parsed from its display string and the delimiters by enum name.
        // numLinesRead falls back to the current fNumLinesRead, and headersOffByOne falls back to
        // false.
        details.fileFormat = FileFormatInference.FileFormat.fromDisplayString(headerEL.getString("organization"));
        details.paramTypes = headerEL.getString("paramTypes");
        details.eventTypes = headerEL.getString("eventTypes");
        details.colDelimiter = FileFormatInference.Delimiter.valueOf(headerEL.getString("columnDelimiter"));
        details.lineDelimiter = FileFormatInference.Delimiter.valueOf(headerEL.getString("lineDelimiter"));
        details.firstRow = headerEL.getInt("firstRow");
        details.matrixHeight = headerEL.getInt("numLinesRead", fNumLinesRead);
        details.headersOffByOne = headerEL.getBool("headersOffByOne", false);

        details.paramNameDelimiter = headerEL.getString("paramNameDelimiter", null);
        String paramNameFieldsStr = headerEL.getString("paramNameFields", null);
        if (paramNameFieldsStr != null)
            details.paramNameFields = paramNameFieldsStr.split("\\s*,\\s*");

        // Rules are read as match1/action1, match2/action2 and so on, stopping at the first pair
        // where either value is missing or empty. With match1/action1 and match3/action3 present,
        // only the first rule is read. No rules gives an empty array, and createHeaderElement then
        // writes the preference rules in their place.
        List<Pair<String, String>> parserRulesList = new ArrayList<>();
        int i = 1;
        String matchRegexKey = "match" + i;
        String actionKey = "action" + i;
        String matchRegex = headerEL.getString(matchRegexKey, null);
        String action = headerEL.getString(actionKey, null);
        while (matchRegex != null && !matchRegex.isEmpty() && action != null && !action.isEmpty()) {
            Pair<String, String> pair = new Pair<>(matchRegex, action);
            parserRulesList.add(pair);
            i++;
            matchRegexKey = "match" + i;
            actionKey = "action" + i;
            matchRegex = headerEL.getString(matchRegexKey, null);
            action = headerEL.getString(actionKey, null);
        }
        details.csvParserRules = parserRulesList.toArray(new Pair[0]);
        return details;
    }

    public boolean isLinearSpread() {
        return fLinearSpread;
    }

    public void setLinearSpread(boolean linearSpread) {
        fLinearSpread = linearSpread;
    }

    public float getFractionZ() {
        return fFractionZ;
    }

    public void setFractionZ(float fractionZ) {
        fFractionZ = fractionZ;
    }

    public Map<FJFileRef, FileFormatInference.TabularTextFormatDetails> getMergedFiles() {
        return fMergedFiles;
    }

    public Map<FJFileRef, FileFormatInference.TabularTextFormatDetails> getSupportingFiles() {
        return fSupportingFiles;
    }

    public List<GParameter> getAnalyticParameters() {
        return fAnalyticParameters;
    }

    public void customizeGraphElement(SElement graphEl) {
        // linearSpread is set only when it is true. A false value leaves any attribute already on
        // the graph settings as it is.
        if (graphEl == null)
            return;
        SElement gsel = graphEl.getChild("GraphSettings");
        if (gsel == null)
            return;
        if (fLinearSpread)
            gsel.setBool("linearSpread", true);
    }

    public String get(String key) {
        // An empty key returns the $FIL keyword. FILENAME returns the short file name, and the
        // workspace's file-URI key returns the local file reference string. Any other key is
        // looked up in the keyword list.
        if (key == null)
            return null;
        if (key.equals("")) // use keyword to get file name
            return fKeywordList.getKeywordValue("$FIL");

        if ("FILENAME".equals(key)) {
            return getShortFilename();
        } else if (WSKeywordMgr.FILE_URI.lookup().equals(key)) {
            return getLocalFileRefString();
        }

        return fKeywordList.getKeywordValue(key);
    }

    // Merges a data file into this sample. The two flags are passed on to FileFormatInference.
    // A DemoModeException is thrown when the engine refuses the merge in demo mode.
    public boolean mergeDataFile(FJFileRef ref, boolean potentiallyLargeData, boolean strictCharsetInference) throws DemoModeException {
        // The request holds this sample's own DataSet tag plus a MergeDataFile child that names
        // the new file. That file gets a Header only when it is local and inference succeeds.
        SElement qry = new EngineRequestElement("csvSample");
        SElement fcmlRequest = qry.getChild("FcmlQuery");
        fcmlRequest.addContent(getDataSetTag());
        SElement mergej = new SElement("MergeDataFile");
        fcmlRequest.addContent(mergej);
        SElement dsel = new SElement("DataSet");
        mergej.addContent(dsel);
        dsel.setString("uri", ref.getEngineReference());
        // details may be null for a non-local file, and then no Header is added.
        FileFormatInference.TabularTextFormatDetails details = runFileFormatInference(dsel, potentiallyLargeData, strictCharsetInference);
        if (details != null)
            dsel.addContent(createHeaderElement(details));

        SimpleQueryCallback cb = new SimpleQueryCallback();
        Query q = new Query(qry, cb);
        q.setNoCaching();
        q.executeQuery();

        // Read the query result
        SElement rsltEl = cb.getResultElement();
        SElement fcmlRslt = rsltEl.getChild("FcmlQuery");
        // An Error anywhere in the result, or a missing FcmlQuery, ends the merge. An error with
        // id 210 throws DemoModeException; other errors go to EngineErrorMgr and false is
        // returned, with parameters and merged files unchanged.
        if (fcmlRslt == null || fcmlRslt.findAnyChildWithName("Error") != null) {
            SElement err = (fcmlRslt == null) ? rsltEl.findAnyChildWithName("Error") : fcmlRslt.findAnyChildWithName("Error");
            if (err.getInt("id") == 210)
                throw new DemoModeException();
            new EngineErrorMgr().processError(err);
            return false;
        }

        SElement rangeEl = (fcmlRslt == null) ? null : fcmlRslt.getChild("ParameterRanges");
        if (rangeEl == null)
            return false;

        List<SElement> ranges = rangeEl.getChildren("Parameter");
        // allExist stays true only when every returned parameter and observation name already
        // existed. In that case the $PAR keyword is not touched.
        boolean allExist = true;

        int pno = getNParms();
        for (SElement prel : ranges) {
            String name = prel.getString("name");
            // Only parameter names not yet in the sample are added, as analytic parameters with a
            // linear range padded by 30%. A range of 0..10 becomes 0..13.
            if (getParameter(name) != null)
                continue;
            allExist = false;
            AnalyticParameter parameter = new AnalyticParameter(name, prel);
            fAnalyticParameters.add(parameter);
            pno += 1;
            double min = prel.getDouble("minValue");
            double max = prel.getDouble("maxValue") * 1.3; // bit of padding.
            Transform tr = new LinearTransform(min, max);
            parameter.setTransform(tr, false, false);
            this.add(parameter);
            parameter.setSample(this);
        }

        // Process observation ranges
        SElement obsr = (fcmlRslt == null) ? null : fcmlRslt.getChild("ObservationRanges");
        if (obsr != null) {
            List<SElement> oels = obsr.getChildren("DerivedObservation");
            // Observations are merged by name in the same way: existing names are skipped, and new
            // ones go through updateObservation.
            for (SElement oel : oels) {
                if (this.getDerivedObservation(oel.getString("name")) != null)
                    continue;
                allExist = false;
                pno += 1;
                this.updateObservation(oel);
            }
        }

        // update list of known files -- as long as there was no error in the processing
        if (!fMergedFiles.containsKey(ref))
            this.fMergedFiles.put(ref, details);

        if (!allExist)   // new parameters or observations were added, update $PAR
            fKeywordList.getKeyword("$PAR").setValue(Integer.toString(getNParms()));

        return true;
    }

    public boolean mergePopulationFile(FJFileRef ref) {
        // Sends a MergeDataFile request whose DataSet carries the populations flag. It goes
        // alongside a plain DataSet tag pointed at this sample's file.
        SElement qry = new EngineRequestElement("csvSample");
        SElement fcmlRequest = qry.getChild("FcmlQuery");
        SElement dse = getPlainDataSetTag();
        fcmlRequest.addContent(dse);
        dse.setString("uri", getFileRef().getEngineReference());

        SElement mergej = new SElement("MergeDataFile");
        fcmlRequest.addContent(mergej);
        SElement dsel = new SElement("DataSet");
        dsel.setBool("populations", true);
        mergej.addContent(dsel);
        dsel.setString("uri", ref.getEngineReference());

        SimpleQueryCallback cb = new SimpleQueryCallback();
        Query q = new Query(qry, cb);
        q.executeQuery();

        SElement result = cb.getResultElement();
        SElement fcmlRqry = (result == null) ? null : result.getChild("FcmlQuery");
        return true;
    }

    /**
     * Every parameter that is neither derived nor analytic counts as a gene here, in list order.
     * Synthetic and transient parameters are kept.
     */
    public List<String> getAllGenesParameterList() {
        List<String> ret = new ArrayList<>();
        for (GParameter parameter : this) {
            if (parameter.isDerived() || parameter.isAnalytic()) {
                continue;
            }
            ret.add(parameter.getName());
        }
        return ret;
    }

    /**
     * Each true flag leaves out one kind of parameter. With all four false, every name is returned
     * in list order.
     */
    public List<String> getParameterList(boolean ignoreDerived, boolean ignoreSynthetic, boolean ignoreTransient, boolean ignoreAnalytic) {
        List<String> ret = new ArrayList<>();
        for (GParameter parameter : this) {
            if (ignoreDerived && parameter.isDerived())
                continue;
            if (ignoreSynthetic && parameter.isSynthetic())
                continue;
            if (ignoreTransient && parameter.isTransient())
                continue;
            if (ignoreAnalytic && parameter.isAnalytic()) {
                continue;
            }
            ret.add(parameter.getName());
        }

        return ret;
    }

    /**
     * CSV samples report no time parameter and an empty list of compensated parameters.
     */
    @Override
    public TimeParameter getTimeParameter() {
        return null;
    }

    @Override
    public ParameterList getCompensatedParameters() {
        return new ParameterList();
    }

    @Override
    public KeywordList getNonParameterKeywordList() {
        // Keywords that start with $P and end in N, B or R are left out, such as $P1N, $P2B and
        // $P3R. Keywords such as $TOT and $CYT are kept.
        KeywordList kl = new KeywordList();
        for (Keyword k : fKeywordList) {
            String a = k.getAttribute();
            char end = a.charAt(a.length() - 1);
            boolean isPA = a.startsWith("$P") &&
                    (end == 'N' ||
                            end == 'B' ||
                            end == 'R');
            if (isPA)
                continue;
            kl.add(k);
        }
        return kl;
    }

    /**
     * X prefers the first analytic parameter, then the first parameter, and is null for an empty
     * sample. Y prefers the second analytic parameter, then the second parameter, then the first.
     * With one analytic parameter tSNE1 and a list A, B, tSNE1, X is tSNE1 and Y is B.
     */
    public GParameter getDefaultParameter(boolean isXAxis) {
        if (isXAxis) {
            if (fAnalyticParameters.isEmpty()) {
                if (this.isEmpty())
                    return null;
                else
                    return this.get(0);
            } else
                return fAnalyticParameters.get(0);
        } else {
            if (fAnalyticParameters.size() > 1)
                return fAnalyticParameters.get(1);
            else if (this.size() > 1)
                return this.get(1);
            else
                return this.get(0);
        }
    }

    @Override
    public ParameterList getExportParameters() {
        // Walks back from the end of the list, collecting synthetic or analytic parameters (by
        // flag or by name) and skipping event-number parameters. It stops at the first other
        // parameter, so the result is in reverse order: a list A, PC1, PC2 gives PC2, PC1.
        ParameterList ret = new ParameterList();
        for (int i = this.size() - 1; i >= 0; i--) {
            GParameter parameter = this.get(i);
            if (parameter.isSynthetic() || parameter.isAnalytic() || isAnalyticParameter(parameter.getName())) {
                ret.add(parameter);
            } else if ((parameter.isEventNumber()))
                continue;
            else
                break;
        }
        return ret;
    }

    @Override
    public List<String> getExportParameterNameList() {
        // Makes the same backward walk as getExportParameters, but returns the names.
        List<String> ret = new ArrayList<>();
        for (int i = this.size() - 1; i >= 0; i--) {
            GParameter parameter = this.get(i);
            if (parameter.isSynthetic() || parameter.isAnalytic() || isAnalyticParameter(parameter.getName())) {
                ret.add(parameter.getName());
            } else if ((parameter.isEventNumber()))
                continue;
            else
                break;
        }
        return ret;
    }


    @Override
    protected SElement getDerivedParametersElement() {
        // Event-number derived parameters are left out of the saved element.
        SElement dpsel = new SElement("DerivedParameters");
        List<DerivedParameter> plist = this.getDerivedParameters();
        for (DerivedParameter dp : plist) {
            if (dp.isEventNumber())
                continue;
            SElement dpel = dp.getElement(false);
            dpsel.addContent(dpel);
        }
        return dpsel;
    }

    // return true if the file is this sample's .Analytics.csv export, begins with "CellId", or provides event ids
    public boolean canMerge(File file) {
        // A file named like this sample's own .Analytics.csv export is accepted by name alone.
        // Otherwise the first line is tested for CellId, bare or quoted, and then format inference
        // decides. Any exception gives false.
        String uhtFilename = this.getName() + ".Analytics" + ".csv";
        if (uhtFilename.equals(file.getName()))
            return true;

        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line = reader.readLine();
            reader.close();
            if (line.startsWith("CellId") || line.startsWith("\"CellId\""))
                return true;

            FileFormatInference.TabularTextFormatDetails details = FileFormatInference.inferFormatDetails(file);
            return details.hasEventIds();  // if event ids are provided, assume merge possible, else, not -> standalone file
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // Removes the transient parameters of the given parameter set from the trailing parameters.
    public void parameterSetChanged(ParameterSetInterface parmSet) {
        // Scans back from the end while parameters are transient, analytic or event numbers, and
        // stops at the first other parameter. Only transient parameters whose names start with the
        // set's name are removed, so a set "UMAP" removes "UMAP_1" and "UMAP_2". Going backwards
        // keeps the indices still to be visited valid after a removal.
        for (int pno = this.size() - 1; pno >= 0; pno--) {
            GParameter parameter = this.get(pno);
            if (parameter.isTransient()) {
                if (parameter.getName().startsWith(parmSet.getName())) {
                    this.remove(parameter);
                }
            } else if (parameter.isAnalytic())
                continue;
            else if (parameter.isEventNumber())
                continue;
            else
                break;
        }
    }

    /**
     * Nothing changes when the superclass refuses the parameter. An analytic parameter also goes
     * into fAnalyticParameters and replaces an earlier one with the same name, so that list holds
     * one entry per name.
     */
    public boolean addParameter(GParameter parameter) {
        if(!super.addParameter(parameter))
            return false;

        if (parameter.isAnalytic() ) {
            GParameter dup = findAnalyticParameter(parameter.getName());
            if (dup != null)
                fAnalyticParameters.remove(dup);
            fAnalyticParameters.add(parameter);
        }
        return true;
    }

    public GParameter findAnalyticParameter(String name) {
        for (GParameter f : fAnalyticParameters) {
                if (f.getName().equals(name))
                    return f;
        }

        return null;
    }

    /**
     * Newest names go first. A name already present stays where it is instead of moving to the
     * front. The list is cut back to MAX_RECENT_PARAMS.
     */
    public void addRecentSyntheticParameter(String name) {
        if (fRecentSyntheticParameters.contains(name))
            return;
        fRecentSyntheticParameters.add(0, name);
        if (fRecentSyntheticParameters.size() > MAX_RECENT_PARAMS)
            fRecentSyntheticParameters.remove(fRecentSyntheticParameters.size() - 1);
    }

    /**
     * Null, empty or whitespace-only names are ignored. Otherwise this works like
     * addRecentSyntheticParameter.
     */
    public void addRecentGeneParameter(String name) {
        if (name == null || StringUtil.isEmptyOrWhite(name))
            return;
        if (fRecentGeneParameters.contains(name))
            return;
        fRecentGeneParameters.add(0, name);
        if (fRecentGeneParameters.size() > MAX_RECENT_PARAMS)
            fRecentGeneParameters.remove(fRecentGeneParameters.size() - 1);
    }

    public List<String> getRecentSyntheticParameters() {
        // An empty list is filled from the synthetic parameters' display names, up to
        // MAX_RECENT_PARAMS. The field itself is returned, so callers share it.
        if (fRecentSyntheticParameters.isEmpty()) {
            for (GParameter parameter : getSyntheticParameters()) {
                String pname = ((SyntheticParameter) parameter).getDisplayName();
                fRecentSyntheticParameters.add(pname);
                if (fRecentSyntheticParameters.size() >= MAX_RECENT_PARAMS)
                    break;
            }
        }

        return fRecentSyntheticParameters;
    }

    public List<String> getRecentGeneParameters() {
        // An empty list is filled the same way from getAllGenesParameterList, in list order.
        if (fRecentGeneParameters.isEmpty()) {
            for (String genePname : getAllGenesParameterList()) {
                fRecentGeneParameters.add(genePname);
                if (fRecentGeneParameters.size() >= MAX_RECENT_PARAMS)
                    break;
            }
        }

        return fRecentGeneParameters;
    }

    // change to support CSVSample related properties
    @Override
    public SElement getElement() {
        SElement el = super.getElement();
        el.setBool("linearSpread", fLinearSpread);
        return el;
    }

    public File exportAnalyticParameters() {
        File file = super.exportAnalyticParameters();
        // After the superclass writes the export, any merged file with the same file name is
        // replaced by the new one, so repeated exports leave one entry. Files are matched by name
        // only, not by folder.
        if (file != null && file.exists()) {
            LocalFile lf = new LocalFile(file);

            // Remove the prior export file.
            FJFileRef fref = null;
            for (FJFileRef f : fMergedFiles.keySet()) {
                if (lf.getName().equals(f.getName())) {
                    fref = f;
                    break;
                }
            }
            if (fref != null)
                fMergedFiles.remove(fref);

            // The export is written in a known CSV layout, so the format details can be set directly.
            FileFormatInference.TabularTextFormatDetails details = new FileFormatInference.TabularTextFormatDetails();
            details.fileFormat = FileFormatInference.FileFormat.PARAMS_IN_COLS;
            details.firstRow = 0;
            details.paramTypes = "Im";
            details.eventTypes = "Iv";
            details.lineDelimiter = FileFormatInference.Delimiter.LF;
            details.colDelimiter = FileFormatInference.Delimiter.COMMA;
            // The line count is the sample's event count, cast to int.
            details.matrixHeight = (int) CSVSample.this.getCount();
            details.headersOffByOne = false;

            fMergedFiles.put(lf, details);
        }
        return file;
    }

    public File exportDRPVectors() {
        File file = super.exportDRPVectors();
        // A merged file with the same name is replaced as in exportAnalyticParameters, but the
        // details are inferred with strict charset inference. If inference throws, the earlier
        // entry has already been removed and no new one is added.
        if (file != null && file.exists()) {
            LocalFile lf = new LocalFile(file);

            // Remove the prior export file.
            FJFileRef fref = null;
            for (FJFileRef f : fMergedFiles.keySet()) {
                if (lf.getName().equals(f.getName())) {
                    fref = f;
                    break;
                }
            }
            if (fref != null)
                fMergedFiles.remove(fref);

            // In this case, we couldn't assume PARAMS_IN_COLS was true, so infer parameters to make sure.
            FileFormatInference.TabularTextFormatDetails details = null;
            try {
                details = FileFormatInference.inferFormatDetails(file, false, true);
                fMergedFiles.put(lf, details);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }
}
