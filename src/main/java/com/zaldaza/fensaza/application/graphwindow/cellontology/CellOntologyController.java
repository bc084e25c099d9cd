/*
 * Lets the user name the cell population of a gated node through a cell-ontology lookup done by
 * the R package flowCL. A phenotype string such as "CD3+CD4-" is either derived from the node's
 * gating path (determinePhenotype, then processToken, then convertToString) or taken from the
 * query typed in the perspective. invokeAlgorithm writes and runs an R script through
 * RFlowCalculator, and postProcessFlowCLResults then moves flowCL's tree PDF and phenotype list
 * into an output folder and turns the PDF into a PNG. An existing PNG for the same phenotype is
 * reused and no R run takes place. Runs are serialized by one static lock, and the Name It action
 * does its run on a background thread. init and the actions need the node given to the first
 * constructor.
 */
package com.zaldaza.fensaza.application.graphwindow.cellontology;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.cellontology.view.CellOntologyPerspective;
import com.zaldaza.fensaza.application.graphwindow.image.BufferedImageMaker;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.DiscoveryCommand;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.FJAbstractController;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.ParameterList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.engine.utility.RFlowCalculator;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.core.ExternalAlgorithmResults;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.graphics.PDFUtility;
import com.zaldaza.lib.gui.CellOntVisualizer;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.actions.AbstractActionManager;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.undo.UndoManager;

/**
 * Frame window controller for the CellOntology plugin.
 */

public class CellOntologyController extends FJAbstractController {

    /**
     * Node whose sample, gating path, name and XML element drive every lookup; it stays null when
     * the workspace-only constructor is used.
     */
    CellOntologyNode fNode;

    /**
     * Created only in init; getJFrame returns it, so closeFrame and setPathAndWindowTitle do
     * nothing before init.
     */
    private FJFrame fFrame;
    /**
     * Built by createPerspective during buildGUI; the actions and propertyChange read the query
     * name and error text from it.
     */
    private CellOntologyPerspective fPerspective;

    public final DictKey FRAMETITLE = new DictKey("Ontology Population Identification");

    /**
     * All five actions are assigned in createActions, which only the node constructor calls, so
     * their getters return null after the workspace-only constructor.
     */
    private FJAction aSelectParameters;
    private FJAction aHelp;
    private FJAction aOption;
    private FJAction aNameIt;
    private FJAction aClose;

    private String fCellLabel = "";
    /**
     * Set to true whenever a cached or newly produced PNG is attached to a result.
     */
    private boolean fPNGGenerated = false;

    /**
     * Codes stored in the "state" attribute of each Phenotype element; processToken's default of 3
     * matches gUnknown, and convertToString skips those entries.
     */
    private static final int gPositive = 1;
    private static final int gNegative = 2;
    private static final int gUnknown = 3;
    /**
     * Placeholder that determinePhenotype puts in place of parameter names in the gating path, so
     * that a name such as "CD4-A" at index 2 becomes SUBPARAMNAME2 and its "-" is not read as a
     * sign; processToken puts the real names back.
     */
    private static final String gSubstitutePrefix = "SUBPARAMNAME";

    private static final String gPhenotypeElementName = "Phenotype";

    /**
     * Static, so one R run at a time across every controller in the process; all runs share the
     * same flowCL_results folder in the working directory.
     */
    private static final Object gLockObject = new Object();

    /**
     * Only this constructor stores the node and creates the actions that the perspective's buttons
     * use.
     */
    public CellOntologyController(CellOntologyNode node) {
        super(node.getWorkspace());
        fNode = node;
        createActions();
    }

    public CellOntologyController(SWorkspace workspace) {
        super(workspace);
    }


    /**
     * Places the new frame at the shoulder location of the workspace window, builds the content,
     * and restores earlier settings from the node's CellOntology child element before the frame is
     * shown.
     */
    public void init() {
        fFrame = new FJFrame();
        JFrame shadowComponent = fWorkspace.getJFrame();
        Point point = WindowManager.getShoulderLocation(shadowComponent);
        buildGUI(point);
        SElement cellOntElem = getNode().getElementShallow().getChild("CellOntology");
        if (cellOntElem != null) {
            getPerspective().setElement(cellOntElem);
        }
        fFrame.setVisible(true);

    }

    public void createPerspective() {
        fPerspective = new CellOntologyPerspective(this);
        fPerspective.init();
    }

    public CellOntologyPerspective getPerspective() {
        return fPerspective;
    }

    @Override
    public void exitAction() {
        closeFrame();
        super.exitAction();
    }

    public void setPathAndWindowTitle() {
        if (getJFrame() != null)
            getJFrame().setTitle(StringDefs.FJWindowTitle.format(new Object[]{FRAMETITLE}));
    }

    /**
     * Builds nothing when no interactive user is present. The frame is packed and then keeps its
     * packed width but gets a fixed height of 600, which is also set as its minimum size; for
     * example, a packed 480 x 300 frame becomes 480 x 600.
     */
    public void buildGUI(Point point) {
        if (!Main.isUserPresent())
            return;

        // getActionManager returns null in this class, so this step is skipped and the actions
        // come from createActions instead.
        if (getActionManager() != null)
            getActionManager().createActions();
        createPerspective();
        setPathAndWindowTitle();
        if (fFrame != null) {
            fFrame.setContentPane(getPerspective());
            if (point != null)
                fFrame.setLocation(point);
            fFrame.pack();
            fFrame.requestFocus();

            Dimension dim = new Dimension(fFrame.getWidth(), 600);
            fFrame.setSize(dim);
            fFrame.setMinimumSize(dim);
        }
    }

    protected void doEval() {
    }

    @Override
    public CellOntologyNode getNode() {
        return fNode;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // A "Parameter Change" event rebuilds the query name and clears any shown error. A removed
        // child for which getNode().isSameOrChild is true closes this controller. Every other
        // event goes to the superclass.
        String propertyName = evt.getPropertyName();
        if ("Parameter Change".equals(propertyName)) {
            getPerspective().populateQueryName();
            if (!getPerspective().getError().isEmpty())
                getPerspective().setError("");
        } else if (WSPropertyChange.APPNODE_CHILD_REMOVED.match(propertyName)) {
            AppNode node = (AppNode) evt.getOldValue();
            if (getNode().isSameOrChild(node))
                close();
        } else
            super.propertyChange(evt);
    }

    /**
     * Close the frame.
     */
    public void closeFrame() {
        if (getJFrame() != null) {
            getJFrame().dispose();
        }
    }


    /**
     * Create necessary actions for the plugin
     */
    public void createActions() {

        // Shows or hides the perspective's extra parameter list.
        aSelectParameters = new FJAction(DiscoveryCommand.ADDITIONALPARAMETERS) {
            @Override
            public void doAction(ActionEvent arg0) {
                getPerspective().toggleShowingAdditionalParameters();
            }
        };

        aHelp = new FJAction(DiscoveryCommand.HELP) {
            @Override
            public void doAction(ActionEvent arg0) {
            }
        };
        aOption = new FJAction(DiscoveryCommand.OPTIONS) {
            @Override
            public void doAction(ActionEvent arg0) {
            }
        };
        // Runs the lookup for the perspective's current query name on a new thread. It shows
        // "Invalid Query Name" when no image comes back; otherwise it opens the result viewer and
        // closes the frame when the viewer opens.
        aNameIt = new FJAction(DiscoveryCommand.NAMEIT) {
            @Override
            public void doAction(ActionEvent arg0) {
                // The R run can take a while, so it is kept off the thread that fired the action.
                Thread thread = new Thread(new Runnable() {
                    public void run() {
                        ExternalAlgorithmResults result;
                        String phenotype = getPerspective().getQueryName();
                        result = invokeAlgorithm(phenotype);
                        // A missing image URL covers an empty query, an R run that produced no
                        // PNG, and an IOException that was only printed.
                        if (result.getImageURL() == null) {
                            getPerspective().setError("Invalid Query Name");
                        } else {
                            String resultPath = result.getImageURL().getPath();
                            boolean process = processCachedResult(resultPath, phenotype);
                            if (process)
                                closeFrame();
                        }
                    }
                });

                thread.start();

                // Runs right after start() and does not wait for the thread; the perspective's
                // settings are merged into the node's element either way.
                SElement pluginElem = getPerspective().getElement();
                SElement pluginNodeElem = getNode().getElement();
                pluginNodeElem.addOrReplace(pluginElem);
                getNode().setElement(pluginNodeElem);
            }
        };

        FJAction aCopyCloseNode = new FJAction(FJCommand.CLOSE) {
            @Override
            public void doAction(ActionEvent arg0) {
                closeFrame();
            }
        };
        aClose = aCopyCloseNode;
    }

    /**
     * Builds one histogram image for each non-derived fluorescence parameter of the sample, keyed
     * by a short name. The key is the secondary name if there is one, otherwise the parameter
     * name; it is cut at the first "(" when it contains ")Dd", and then only its first
     * space-separated word is kept. For example, "FITC-A(CD3)Dd" gives "FITC-A" and "CD4 PE" gives
     * "CD4". The first parameter with a given key wins, and keys found in a non-null exclusionList
     * are skipped. A null exclusionList excludes nothing.
     */
    public Map<String, BufferedImage> getAllParameterImages(Map<String, BufferedImage> exclusionList) {

        Map<String, BufferedImage> map = new HashMap<String, BufferedImage>();
        ParameterList params = getNode().getSample().getAllParameters();
        if (exclusionList != null) {
            for (GParameter param : params) {
                if (ParameterUtil.isFluorescenceParameter(param.getName()) && !param.isDerived()) {
                    GraphSpec gspec = new GraphSpec(param.getLongName(), "", DisplayType.Histogram);
                    gspec.setShowAxes("l");
                    gspec.getXAxis().setLabel(param.getLongName());

                    BufferedImageMaker fMaker = BufferedImageMaker.getImageMaker(getNode().getSampleNode(), gspec, 2, 256, 150);
                    String paramName = param.getIdentifier().hasSecondaryName() ? param.getIdentifier().getSecondaryName() : param.getName();
                    if (paramName.contains(")Dd")) {
                        String[] names = paramName.split("\\(");
                        paramName = names[0];
                    }
                    String[] subs = paramName.split(" ");
                    String name = subs[0];

                    if (!map.containsKey(name) && !exclusionList.containsKey(name))
                        map.put(name, fMaker.createBufferedImage());
                }
            }
        }
        else {
            for (GParameter param : params) {
                if (ParameterUtil.isFluorescenceParameter(param.getName()) && !param.isDerived()) {
                    GraphSpec gspec = new GraphSpec(param.getLongName(), "", DisplayType.Histogram);
                    gspec.setShowAxes("l");
                    gspec.getXAxis().setLabel(param.getLongName());

                    BufferedImageMaker fMaker = BufferedImageMaker.getImageMaker(getNode().getSampleNode(), gspec, 2, 256, 150);
                    String paramName = param.getIdentifier().hasSecondaryName() ? param.getIdentifier().getSecondaryName() : param.getName();
                    if (paramName.contains(")Dd")) {
                        String[] names = paramName.split("\\(");
                        paramName = names[0];
                    }
                    String[] subs = paramName.split(" ");
                    String name = subs[0];

                    if (!map.containsKey(name))
                        map.put(name, fMaker.createBufferedImage());
                }
            }
        }


        return map;
    }

    /**
     * Parameter identifiers of the sample as resolved for this node's sample node.
     */
    public ParameterID[] getAllParameters() {
        return getNode().getSample().getParameterArray(getNode().getSampleNode());
    }

    /**
     * Like getAllParameterImages, but limited to the parameters that the parent population's gate
     * hierarchy uses and that the sample lists as fluorescent. Names it cannot find and derived
     * parameters are skipped, histograms are drawn from the parent population, and the key starts
     * from the identifier's name instead of the parameter name.
     */
    public Map<String, BufferedImage> getUsedParameters() {
        HashMap<String, BufferedImage> fParams = new HashMap<String, BufferedImage>();

        PopNode popNode = getNode().getParentPop();
        ParameterList params = getNode().getSample().getFluorescentParameters();
        for (String paramName : popNode.getGateHierarchyParams()) {
            GParameter param = params.getParameter(paramName);
            if (param != null && !param.isDerived()) {
                GraphSpec gspec = new GraphSpec(param.getLongName(), "", DisplayType.Histogram);
                gspec.setShowAxes("l");
                gspec.getXAxis().setLabel(param.getLongName());

                BufferedImageMaker fMaker = BufferedImageMaker.getImageMaker(popNode, gspec, 2, 256, 150);
                String paramName2 = param.getIdentifier().hasSecondaryName() ? param.getIdentifier().getSecondaryName() : param.getIdentifier().getName();
                if (paramName2.contains(")Dd")) {
                    String[] names = paramName2.split("\\(");
                    paramName2 = names[0];
                }
                String[] subs = paramName2.split(" ");
                String name = subs[0];
                if (!fParams.containsKey(name)) {
                    fParams.put(name, fMaker.createBufferedImage());
                }
            }
        }

        return fParams;
    }

    /**
     * Returns null for an empty phenotype or when the output folder does not exist yet, because
     * unlike invokeAlgorithm this method does not create the folder.
     */
    public File getPNGFile(String phenotype) {

        if (phenotype.isEmpty())
            return null;

        String outputFolderName = getOutputFolder();
        File outputFolder = new File(outputFolderName);
        if (!outputFolder.exists())
            return null;

        return getPNGFile(outputFolder, phenotype);
    }


    /**
     * This method will invoke the external algorithm and process the results into an ExternalAlgorithmResults
     */
    public ExternalAlgorithmResults invokeAlgorithm() {
        // Derives the phenotype from the gating path and returns a cached PNG when one exists.
        // Otherwise it writes a timestamped R script that calls flowCL, runs it, and collects the
        // outputs. An empty phenotype returns at once with the error "No phenotype" and no image
        // URL.
        synchronized (gLockObject) {
            // even if using dce, the actual file may or may not be present... so construct a file on top of the remote sample location
            String fileLocation = getNode().getSample().getFileUriString();
            File theFile = new File(fileLocation);

            String outputFolderName = getOutputFolder();
            File outputFolder = new File(outputFolderName);
            // The folder has to exist before the R script can be written into it and before
            // results are copied there.
            if (!outputFolder.exists())
                outputFolder.mkdirs();

            ExternalAlgorithmResults results = new ExternalAlgorithmResults();

            List<SElement> phenotypeElemList = determinePhenotype();
            String phenotype = "";
            if (phenotypeElemList != null && !phenotypeElemList.isEmpty()) {
                // Compressed mode strips +/- from inside each name, so only the state signs are
                // left in the string.
                phenotype = convertToString(phenotypeElemList, true);
            }

            if (phenotype.isEmpty()) {
                results.setErrorMessage("No phenotype");
                return results;
            }
            // A PNG from an earlier run with the same phenotype is returned as is, and R is not
            // started.
            File pngFile = getPNGFile(outputFolder, phenotype);
            if (pngFile.exists()) {
                fPNGGenerated = true;
                try {
                    results.setImageURL(pngFile.toURI().toURL());
                } catch (MalformedURLException e) {
                }
                return results;
            }

            // The timestamp in the script name keeps runs from writing over each other's scripts.
            String rScriptName = "RScript.FlowCL." + System.currentTimeMillis() + ".R";
            File rscriptFile = new File(outputFolder, rScriptName);
            StringWriter sw = new StringWriter();
            sw.append("library(\"flowCL\")\n");
            // With phenotype CD3+CD4- the script line reads Res <- flowCL("CD3+CD4-" ,
            // OntolNamesTD = TRUE).
            sw.append("Res <- flowCL(" + toRStringLiteral(phenotype) + " " + ", OntolNamesTD = TRUE" + ")\n");
            try {
                FileUtil.write(rscriptFile, sw.toString());
                RFlowCalculator rFlowCalculator = new RFlowCalculator();
                rFlowCalculator.executeRBatch(rscriptFile);
                // Results are collected before the R output and script files are deleted.
                postProcessFlowCLResults(theFile, outputFolder, phenotype, results);
                rFlowCalculator.deleteROutFile();
                rFlowCalculator.deleteScriptFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return results;
        }
    }

    /**
     * This method will invoke the external algorithm and process the results into an ExternalAlgorithmResults
     */
    public ExternalAlgorithmResults invokeAlgorithm(String phenotype) {
        // Same flow as the no-argument version, but it uses the given phenotype (the perspective's
        // query name when called from Name It) instead of deriving one from the gating path.
        synchronized (gLockObject) {
            // even if using dce, the actual file may or may not be present... so construct a file on top of the remote sample location
            String fileLocation = getNode().getSample().getFileUriString();
            File theFile = new File(fileLocation);

            String outputFolderName = getOutputFolder();
            File outputFolder = new File(outputFolderName);
            if (!outputFolder.exists())
                outputFolder.mkdirs();

            ExternalAlgorithmResults results = new ExternalAlgorithmResults();


            if (phenotype.isEmpty()) {
                results.setErrorMessage("No phenotype");
                return results;
            }
            File pngFile = getPNGFile(outputFolder, phenotype);
            if (pngFile.exists()) {
                fPNGGenerated = true;
                try {
                    results.setImageURL(pngFile.toURI().toURL());
                } catch (MalformedURLException e) {
                }
                return results;
            }

            String rScriptName = "RScript.FlowCL." + System.currentTimeMillis() + ".R";
            File rscriptFile = new File(outputFolder, rScriptName);
            StringWriter sw = new StringWriter();
            sw.append("library(\"flowCL\")\n");
            sw.append("Res <- flowCL(" + toRStringLiteral(phenotype) + " " + ", OntolNamesTD = TRUE" + ")\n");
            try {
                FileUtil.write(rscriptFile, sw.toString());
                RFlowCalculator rFlowCalculator = new RFlowCalculator();
                rFlowCalculator.executeRBatch(rscriptFile);
                postProcessFlowCLResults(theFile, outputFolder, phenotype, results);
                rFlowCalculator.deleteROutFile();
                rFlowCalculator.deleteScriptFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return results;
        }
    }

    /**
     * Wraps the value in double quotes and escapes backslash, double quote, newline and carriage
     * return for R; other characters are copied unchanged, so ab"c becomes "ab\"c".
     */
    private static String toRStringLiteral(String value) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : value.toCharArray()) {
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                default: sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    /**
     * Expects the phenotype list next to the image under the name listPhenotypes.<phenotype>.csv,
     * which postProcessFlowCLResults creates. It returns true once the visualizer is built and
     * false when that throws an IOException.
     */
    private boolean processCachedResult(String resultPath, String phenotype) {
        boolean process = false;
        File imageFile = new File(resultPath);
        File phenotypeFile = new File(imageFile.getParentFile(), "listPhenotypes." + phenotype + ".csv");
        CellOntVisualizer output = null;

        try {
            output = new CellOntVisualizer(imageFile, phenotypeFile);
            if (output != null)
                process = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return process;
    }

    /**
     * Under the -serverProtocol flag, or for a remote sample, the folder is the command-line
     * output folder plus "CellOntology", falling back to the sample's local parent folder, or ""
     * when neither is known. Otherwise it is a folder beside the workspace file named after the
     * document without ".wsp", and that path is also stored as the workspace's plugin folder.
     * Without a workspace it is the sample's folder plus "CellOntology".
     */
    private String getOutputFolder() {
        StartupCommands commands = FJApplicationInfo.getApplication().getStartupCommands();
        boolean serverProtection = (commands != null && commands.getBooleanArgValue("-serverProtocol")) ? true : false;


        FJFileRef fileRef = getNode().getSample().getFileRef();
        if ((serverProtection && commands != null) || fileRef.isRemote()) {
            // the user is running in client/server mode, so don't try to access paths... just set it to where the command line tells us
            File outputFolder = commands != null ? commands.getOutputFolder() : null;
            if (outputFolder == null) {
                // this case should rarely happen, but we'll just default to the parent folder of whatever sample is in this workspace - maybe it is truly remote
                Sample sample = getNode().getSample();
                if (sample != null)
                    outputFolder = sample.getLocalFileRef().getParentFile();
            }
            return (outputFolder == null) ? "" : outputFolder.getAbsolutePath() + File.separator + "CellOntology";
        } else {
            Workspace workspace = getNode().getWorkspace();
            if (workspace != null) {
                File wsFile = workspace.getDoc().getLocalFileRef();
                String docName = workspace.getDocName();
                if (docName.endsWith(".wsp"))
                    docName = docName.substring(0, docName.length() - ".wsp".length());
                // if we're doing a zip file, we might have hint of the hierarchy in the name of the workspace - in the regular zip loading, it uses the "ordinal" number in case of name collisions
                if (workspace.getDoc().getZipFileLoader() != null) {
                    // For zip-loaded workspaces a trailing numeric ordinal is dropped, so
                    // "Study.3" becomes "Study" while "Study.v2" stays as it is; lastSep > 0 keeps
                    // a name that starts with a dot whole.
                    int lastSep = docName.lastIndexOf(".");
                    if (lastSep > 0) {
                        String number = docName.substring(lastSep + 1);
                        try {
                            Integer.parseInt(number);
                            docName = docName.substring(0, lastSep);
                        } catch (NumberFormatException ex) {
                            // not a number, just leave the default
                        }
                    }
                }
                File cellOntFolder = new File(wsFile.getParentFile(), docName);
                workspace.setPluginFolder(cellOntFolder.getAbsolutePath());
                return cellOntFolder.getAbsolutePath();
            } else {
                return getNode().getSample().getLocalFileRef().getParentFile().getAbsolutePath() + File.separator + "CellOntology";
            }
        }
    }

    /**
     * flowCL writes into flowCL_results under the working directory. tree_<phenotype>.pdf is
     * copied to the output folder, and the original is removed only if the copy exists. The PDF is
     * then converted to PNG there and deleted once the PNG is found. listPhenotypes.csv is copied
     * under a per-phenotype name, and a missing list sets an error message even when an image was
     * found.
     */
    private void postProcessFlowCLResults(File fileName, File outputFolder, String phenotype, ExternalAlgorithmResults results) {
        File thePath = getFlowCLOutputFolder();
        // When flowCL created no results folder, the result is returned with neither an image URL
        // nor an error message.
        if (!thePath.exists())
            return;

        File pdfResultFile = new File(thePath, "tree_" + phenotype + ".pdf");
        if (pdfResultFile.exists()) {
            // move this file to the same place as the sample - not where we run the R one
            File targetPDF = new File(outputFolder, pdfResultFile.getName());
            try {
                FileUtil.copyFile(pdfResultFile, targetPDF);
            } catch (IOException e) {
            }
            if (targetPDF.exists()) {
                pdfResultFile.delete();
                pdfResultFile = targetPDF; // our working file is the same
            }
            // Now convert this to a PNG
            PDFUtility.convertToPNG(pdfResultFile, outputFolder);
            File pngFile = getPNGFile(outputFolder, phenotype);
            if (pngFile.exists()) {
                try {
                    fPNGGenerated = true;
                    results.setImageURL(pngFile.toURI().toURL());
                } catch (MalformedURLException e) {
                }
                pdfResultFile.delete();
            }
        }
        File aListPhenotypesFile = new File(thePath, "listPhenotypes.csv");
        if (aListPhenotypesFile.exists()) {
            File targetListFile = new File(outputFolder, "listPhenotypes." + phenotype + ".csv");
            try {
                FileUtil.copyFile(aListPhenotypesFile, targetListFile);
            } catch (IOException e) {

            }
            if (targetListFile.exists()) {
                readPhenotypesList(targetListFile, results);
            }
            // The source list is deleted even when the copy failed, so the next run cannot pick up
            // a stale list.
            aListPhenotypesFile.delete();
        } else {
            results.setErrorMessage("FlowCL did not generate a phenotype list");
        }
    }

    /**
     * Resolved against the process's current working directory, not the output folder.
     */
    private File getFlowCLOutputFolder() {
        return new File(new File("."), "flowCL_results");
    }

    private void readPhenotypesList(File aListPhenotypesFile, ExternalAlgorithmResults results) {
    }

    /**
     * Looks for tree_<phenotype>.png in the output folder. For zip-loaded workspaces where that
     * file is missing, it checks each direct subfolder of the output folder's parent and returns
     * the first match. Otherwise it returns the default path even if no file is there, so callers
     * must check exists().
     */
    private File getPNGFile(File outputFolder, String phenotype) {
        File pngFile = new File(outputFolder, "tree_" + phenotype + ".png");
        if (!pngFile.exists() && getWorkspace().getDoc().getZipFileLoader() != null) {
            // we might be using the name shortening system for this workspace...
            // use zip loader means that the fcs file folder is under "dataCache", and the workspace is one folder higher
            File parentOfFCSFolder = outputFolder.getParentFile();
            if (parentOfFCSFolder != null) {
                // list the folders in there
                for (File aFile : parentOfFCSFolder.listFiles()) {
                    File aPng = new File(aFile, "tree_" + phenotype + ".png");
                    if (aPng.exists())
                        return aPng;
                }
            }
        }
        return pngFile;
    }

    /**
     * Joins name then sign for each element whose state is not unknown. A state of 1 gives "+" and
     * any other non-unknown state gives "-". For example, CD3 with state 1, CD4 with state 2 and
     * CD8 with state 3 give "CD3+CD4-".
     */
    private String convertToString(List<SElement> phenotypes, boolean compressed) {
        String result = "";
        for (SElement phenotypeElem : phenotypes) {
            int state = phenotypeElem.getInt("state");
            if (isUnknown(state))
                continue;

            String sym = (isPositive(state)) ? "+" : "-";
            String name = phenotypeElem.getString("name");
            if (compressed) {
                // remove all +/- symbols
                name = name.replaceAll(Pattern.quote("+"), "");
                name = name.replaceAll(Pattern.quote("-"), "");
            }
            result += name + sym;
        }

        return result;
    }

    private boolean isPositive(int state) {
        return state == gPositive;
    }

    private boolean isNegative(int state) {
        return state == gNegative;
    }

    private boolean isUnknown(int state) {
        return state == gUnknown;
    }

    /**
     * Splits the analysis path on "/" after masking parameter names. Tokens that start with this
     * node's name are skipped, and quadrant tokens such as "Q1: CD4+ , CD8-" are split on commas.
     * Tokens with two or more signs are split after each sign, tokens with one sign are taken
     * whole, and tokens with no sign, such as "Lymphocytes", are ignored.
     */
    public List<SElement> determinePhenotype() {
        ArrayList<SElement> phenotypeElemList = new ArrayList<SElement>();
        getNode().getElement();
        List<String> paramNameList = getNode().getSample().getParameterNameList();
        String path = getNode().getAnalysisPathString();
        for (int i = 0; i < paramNameList.size(); i++) {
            String paramName = paramNameList.get(i);
            // Square brackets around a parameter name are removed before masking, so the bare name
            // is what gets matched in the path.
            if (paramName.startsWith("["))
                paramName = paramName.substring(1);
            if (paramName.endsWith("]"))
                paramName = paramName.substring(0, paramName.length() - 1);
            path = path.replace(paramName, gSubstitutePrefix + i);
        }
        StringTokenizer st = new StringTokenizer(path, "/");
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            // if the token is the name of this graph, just continue
            String nodeName = getNode().getName();
            if (token.startsWith(nodeName))
                continue;
            else if (token.startsWith("Q1: ") || token.startsWith("Q2: ") || token.startsWith("Q3: ") || token.startsWith("Q4: ")) {
                // quadrant map
                String quadName = token.substring(4);
                StringTokenizer st2 = new StringTokenizer(quadName, ",");
                while (st2.hasMoreTokens()) {
                    String subToken = st2.nextToken();
                    processToken(subToken, paramNameList, phenotypeElemList);
                }
            } else if (token.length() - token.replace("+", "").length() + token.length() - token.replace("-", "").length() > 1) {
                // has multiple signs, and is not a quad-name
                // collapse "+-" and "-+" to "-", and "--" to "+"
                String intItem = token.replaceAll(Pattern.quote("+-"), "-");
                intItem = intItem.replaceAll(Pattern.quote("-+"), "-");
                intItem = intItem.replaceAll(Pattern.quote("--"), "+");
                if (intItem.contains("+") || intItem.contains("-")) {
                    String subName = "";
                    // build up the characters, until we reach a sign character, then process this group
                    for (int i = 0; i < intItem.length(); i++) {
                        char next = intItem.charAt(i);
                        subName += next;
                        if (next == '+' || next == '-') {
                            // form the token to process
                            processToken(subName, paramNameList, phenotypeElemList);
                            // reset the name
                            subName = "";
                        }
                    }

                }
            } else if (token.contains("+") || token.contains("-")) {
                // probably a regular token that we want to process
                processToken(token, paramNameList, phenotypeElemList);
            }
        }

        return phenotypeElemList;
    }

    /**
     * Removes spaces and commas, reads the trailing sign as the state, puts masked parameter names
     * back, and strips ")Dd" names down to the text before "(". For example, " CD3+ ," becomes a
     * Phenotype element with name CD3 and state 1. Empty or null tokens add nothing.
     */
    public void processToken(String token, List<String> paramList, List<SElement> destinationList) {
        if (token == null || token.isEmpty())
            return;

        String name = token.replaceAll(" ", "");
        name = name.replaceAll(",", ""); // remove commas
        // A token without a trailing sign still adds an element, with state 3 (unknown), which
        // convertToString later leaves out.
        int state = 3;
        if (name.endsWith("+")) {
            // positive
            state = gPositive;
            name = name.substring(0, name.length() - 1);
        } else if (name.endsWith("-")) {
            // negative
            state = gNegative;
            name = name.substring(0, name.length() - 1);
        }
        // Restores names swapped out in determinePhenotype. Indices are replaced in descending
        // order, so SUBPARAMNAME10 is restored before SUBPARAMNAME1 could match inside it.
        for (int i = paramList.size() - 1; i >= 0; i--) {
            name = name.replace(gSubstitutePrefix + i, paramList.get(i));
        }
        SElement phenotypeElem = new SElement(gPhenotypeElementName);

        // strip Dd parameter names down to the fluorochrome name
        String parameterName = name.replaceAll(" ", "").replaceAll(",", "");
        if (parameterName.contains(")Dd")) {
            String[] names = parameterName.split("\\(");
            parameterName = names[0];
        }
        phenotypeElem.setString("name", parameterName);
        phenotypeElem.setInt("state", state);
        destinationList.add(phenotypeElem);
    }

    @Override
    public UndoManager getUndoManager() {
        return null;
    }

    /**
     * Returning null makes buildGUI skip its action-manager step.
     */
    @Override
    public AbstractActionManager getActionManager() {
        return null;
    }

    public void doSampleChanged() {
    }

    public FJAction getNameItAction() {
        return aNameIt;
    }

    public FJAction getOptionsAction() {
        return aOption;
    }

    public FJAction getCloseAction() {
        return aClose;
    }

    public FJAction getSelectParametersAction() {
        return aSelectParameters;
    }

    public FJAction getHelpAction() {
        return aHelp;
    }

    /**
     * This window offers no moving to sibling nodes.
     */
    @Override
    public FJAction getMoveToSiblingNextAction() {
        return null;
    }

    @Override
    public FJAction getMoveToSiblingPreviousAction() {
        return null;
    }

    /**
     * Returns null until init has created the frame.
     */
    @Override
    public JFrame getJFrame() {
        return fFrame;
    }
}//end of CellOntologyController
