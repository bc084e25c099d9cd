/*
 * Handles the engine's reply to a dimensionality reduction request on a population node and
 * decides what happens next. doCallback picks the first method tag under the reply's FcmlQuery. A
 * first-step Pca or Lda reply asks for a count of derived parameters and sends one follow-up
 * through launchDerivedParamRequest for the current node, plus one for each other selected sample.
 * Any other reply opens a plot of the returned p1/p2 axes. DRPlatform replies whose runName ends
 * in _drpexp or _drplist then rewrite and resend the original request. Every follow-up goes
 * through DRProcessingThread.runSecondRequest and sets launchedAnotherRequest, while doError shows
 * the engine's error text in a dialog.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSDocument;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.callbacks.AbstractQueryCallback;
import com.zaldaza.fensaza.engine.EngineErrorMgr;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.util.Random;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Callback for dimensionality reduction engine requests
 */
@SuppressWarnings("serial")
public class DRPQueryCallback extends AbstractQueryCallback {
    /**
     * Message key looked up at the start of doError; the looked-up value is not used there.
     */
    private static final ErrorKey UNKNOWNERR = new ErrorKey("dlog.export.unkownerr");

    /**
     * Node whose sample the request ran on; its data set uri must match the request's before a
     * plot is opened, and it is the default root for follow-up requests.
     */
    private PopNode currentProcessingNode = null;
    /**
     * The request that produced this reply; it is cloned for derived-parameter follow-ups but
     * edited in place when a DRPlatform request is resent.
     */
    private SElement inRequest = null;

    /**
     * Owning thread: supplies the progress component, the model (selected nodes, workspace) and
     * runSecondRequest.
     */
    DRProcessingThread drProcessingThread = null;

    /**
     * Set to true each time a follow-up request is handed to the thread, and never reset here.
     */
    boolean launchedAnotherRequest = false;

    /**
     * node.getSample() is passed to super, so node must be non-null here even though doCallback
     * later tests it for null.
     */
    public DRPQueryCallback(PopNode node, boolean urgent, SElement inRequest,
            DRProcessingThread drProcessingThread) {
        super(node.getSample(), urgent);
        this.currentProcessingNode = node;
        this.inRequest = inRequest;
        this.drProcessingThread = drProcessingThread;
    }

    @Override
    public void doError(SElement fcml) {
        UNKNOWNERR.lookup();

        SElement queryElem = fcml.getChild("FcmlQuery");

        if (checkForError(fcml)){
            SElement errorElem = queryElem.findAnyChildWithName("Error");
            EngineErrorMgr em = new EngineErrorMgr();
            String errMsg = em.getErrorMessage(errorElem);

            try {
                // invokeAndWait blocks the calling thread until the dialog is closed; an
                // interruption or an exception thrown in run is only printed.
                SwingUtilities.invokeAndWait(new Runnable() {
                    private String message;

                    // init returns this so the message can be handed to the anonymous Runnable
                    // within the same expression.
                    public Runnable init(String err) {
                        this.message = err;
                        return this;
                    }

                    public void run() {

                        JOptionPane.showMessageDialog(null, message);


                    }
                }.init(errMsg));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void doCallback(SElement fcml) {
        final SElement queryElem = fcml.getChild("FcmlQuery");

        SElement paramsElem = null;
        String paramName = "";
        String paramp1 = "";
        String paramp2 = "";

        // Tags are tried in the order tSNE, Pca, Lda, DRPlatform and the first found wins; if none
        // is present, paramsElem stays null and the reply is ignored.
        if (queryElem.findAnyChildWithName("tSNE") != null)
            paramsElem = queryElem.getChild("tSNE");
        else if (queryElem.findAnyChildWithName("Pca") != null)
            paramsElem = queryElem.getChild("Pca");
        else if (queryElem.findAnyChildWithName("Lda") != null)
            paramsElem = queryElem.getChild("Lda");
        else if (queryElem.findAnyChildWithName("DRPlatform") != null)
            paramsElem = queryElem.getChild("DRPlatform");

        if (paramsElem != null) {
            paramName = paramsElem.getName();
            // The tag name is compared by contents, so the branch is taken for any Pca or Lda
            // tag name.
            if (("Pca".equals(paramName) || "Lda".equals(paramName)) &&
                    paramsElem.getInt("step", 0) == 1) {

                currentProcessingNode.getSample().exportDRPVectors();
                // The dialog receives the progress component, the reply's parameters and this
                // callback; a negative return sends no follow-up request.
                int numDerivedParams = CreateDerivedParametersDialog.createDialog(
                        drProcessingThread.progress, paramsElem,
                        this, currentProcessingNode.getSample());

                if (numDerivedParams >= 0) {
                    // Each follow-up gets its own clone, because launchDerivedParamRequest removes
                    // and adds children of the element it is given.
                    SElement queryElemToSend = (SElement) inRequest.clone();
                    if (queryElemToSend.findAnyChildWithName("FcmlQuery") != null) {
                        launchDerivedParamRequest(queryElemToSend, null, numDerivedParams);

                        Sample baseSample = currentProcessingNode.getSample();
                        // Nodes sharing the base sample are skipped so that sample is not
                        // requested twice; each remaining node is cast to PopNode and becomes the
                        // root of its own request.
                        if (drProcessingThread.getDRModel().getSelectedNodes().size() > 1) {
                            for (AppNode node : drProcessingThread.getDRModel().getSelectedNodes()) {
                                Sample curNodeSample = node.getSample();

                                if (curNodeSample == baseSample) continue;


                                queryElemToSend = (SElement) inRequest.clone();
                                launchDerivedParamRequest(queryElemToSend, (PopNode) node, numDerivedParams);
                            }
                        }
                    }
                }

            } else {
                // Reached for tSNE, DRPlatform and non-first-step Pca/Lda replies.
                if(currentProcessingNode == null) return;

                EngineRequestElement req = new EngineRequestElement(currentProcessingNode);
                SElement reqParamsElem = req.findAnyChildWithName("FcmlQuery");
                reqParamsElem = reqParamsElem.findAnyChildWithName("DataSet");

                String uri = reqParamsElem.getString("uri");


                SElement origParamsElem = inRequest.findAnyChildWithName("FcmlQuery");
                origParamsElem = origParamsElem.findAnyChildWithName("DataSet");

                String uri2 = origParamsElem.getString("uri");

                // The reply is dropped when the node's current data set uri differs from the one
                // in the request that was sent.
                if (!uri.equals(uri2))
                    return;

                paramp1 = paramsElem.getString("p1");
                paramp2 = paramsElem.getString("p2");

                if (paramp1.isEmpty() || paramp1 == null) return;

                // The node's graph spec is cloned for its sample and reset: one axis gives a
                // histogram, two give a pseudocolor plot. For example, p1 "tSNE1" with an empty p2
                // yields a histogram with an empty second axis name.
                GraphSpec spec = currentProcessingNode.getGraphSpec().clone(currentProcessingNode.getSample());
                spec.setPivot(false);
                spec.setDrawLargeDots(false);
                spec.setAxisNames(paramp1, paramp2.isEmpty() ? "" : paramp2);
                spec.setType(paramp2.isEmpty() ? DisplayType.Histogram : DisplayType.Pseudocolor);

                GateWinController cont = new GateWinController(currentProcessingNode, spec);

                cont.init(WindowManager.getShoulderLocation(currentProcessingNode.getWorkspace().getJFrame()));

                // Called before eval, so the analytic parameters are exported before the new
                // window evaluates its plot.
                currentProcessingNode.getSample().exportAnalyticParameters();

                cont.eval();

                cont.getFrame().setVisible(true);
            }

            // Runs after the plot branch above, because a DRPlatform reply never takes the Pca/Lda
            // branch.
            if ("DRPlatform".equals(paramName)) {
                SElement origQueryElem = inRequest.findAnyChildWithName("FcmlQuery");
                if (origQueryElem == null) return;

                SElement drPlatformElem = origQueryElem.findAnyChildWithName("DRPlatform");
                // For a runName ending in _drpexp, the DRPlatform tag of the original request is
                // replaced by an export of the DRP vectors to a csv named after the run, in a
                // DRPVectors folder under the DR output folder, with numOfVectorsToExport set to
                // 0.
                if (drPlatformElem != null && drPlatformElem.getString("runName").endsWith("_drpexp")) {
                    origQueryElem.remove(drPlatformElem);

                    SElement drpParameters = new SElement("DRPlatform");
                    drpParameters.setString("runName", drPlatformElem.getString("runName"));
                    SElement outputTag = new SElement("ExportDRPVectors");
                    outputTag.setInt("numOfVectorsToExport", 0);
                    outputTag.setString("outputFormat", "EXPORT_TYPE_DRP_VECTORS");
                    File outputDir = new File(getOutputFolderName(false) +
                            File.separator + "DRPVectors");
                    if (!outputDir.exists())
                        outputDir.mkdirs();


                    outputTag.setString("outputFile",
                            outputDir.getAbsolutePath() + File.separator +
                                    drPlatformElem.getString("runName") + ".csv");
                    drpParameters.addContent(outputTag);
                    origQueryElem.addContent(drpParameters);

                    launchedAnotherRequest = true;
                    // inRequest itself, now edited, is resent without a node argument.
                    drProcessingThread.runSecondRequest(inRequest, null);
                } else if (drPlatformElem != null && drPlatformElem.getString("runName").endsWith("_drplist")) {
                    origQueryElem.remove(drPlatformElem);

                    SElement drpParameters = new SElement("DRPlatform");
                    drpParameters.addContent(new SElement("ListDRPVectorsCache"));
                    origQueryElem.addContent(drpParameters);

                    launchedAnotherRequest = true;
                    drProcessingThread.runSecondRequest(inRequest, null);
                }
            }
        }
    }


    /**
     * Does nothing when FcmlQuery has no DRPlatform child. Otherwise it rebuilds that child
     * keeping runName, normalization and a non-empty derivedParamsBaseName, and adds a
     * CreateDerivedParameters request for numDerivedParams values, with any non-empty Pca
     * transform attached.
     */
    public void launchDerivedParamRequest(SElement queryElem, PopNode rootNodeToProcessDerivedParams, int numDerivedParams) {

        if (rootNodeToProcessDerivedParams == null)
            rootNodeToProcessDerivedParams = currentProcessingNode;

        SElement fcmlQueryElem = queryElem.findAnyChildWithName("FcmlQuery");
        SElement paramsElem = fcmlQueryElem.findAnyChildWithName("DRPlatform");
        if (paramsElem != null) {
            // Read before the element is removed, since only the new DRPlatform tag is sent.
            String derivedParamsBaseName = paramsElem.getString("derivedParamsBaseName");
            fcmlQueryElem.remove(paramsElem);
            SElement platformParams = new SElement("DRPlatform");
            platformParams.setString("runName", paramsElem.getAttribute("runName"));
            platformParams.setString("normalization", paramsElem.getAttribute("normalization"));
            if (!derivedParamsBaseName.isEmpty())
                platformParams.setString("derivedParamsBaseName", derivedParamsBaseName);

            SElement createDeriveParameters = new SElement("CreateDerivedParameters");
            createDeriveParameters.setInt("numOfParsToCalc",
                    numDerivedParams);

            // if Pca - transform
            if (paramsElem.getChild("Pca") != null) {
                String transform = paramsElem.getChild("Pca").getAttribute("transform");
                if (transform != null && !transform.isEmpty())
                    createDeriveParameters.setString("transform", transform);
            }

            // For a node on another sample, the request's DataSet is replaced by that sample's
            // tag, and the current sample's data set is recorded as VectorSourceSample inside
            // CreateDerivedParameters.
            if (rootNodeToProcessDerivedParams.getSample() != currentProcessingNode.getSample()) {
                SElement dataset = fcmlQueryElem.getChild("DataSet");
                if (dataset != null)
                    fcmlQueryElem.remove(dataset);

                Sample curSample = rootNodeToProcessDerivedParams.getSample();
                SElement dsElem = curSample.getDataSetTag();
                fcmlQueryElem.addContent(dsElem);


                SElement vectorSourceElem = new SElement("VectorSourceSample");
                vectorSourceElem.addContent(currentProcessingNode.getSample().getDataSetTag());
                createDeriveParameters.addContent(vectorSourceElem);
            }

            platformParams.addContent(createDeriveParameters);
            // The new parameters element is also stored in the model before the request is sent
            // with the chosen root node.
            drProcessingThread.getDRModel().addParametersElement(platformParams);
            fcmlQueryElem.addContent(platformParams);
            launchedAnotherRequest = true;
            drProcessingThread.runSecondRequest(queryElem, rootNodeToProcessDerivedParams);
        }
    }

    /**
     * Defaults to a fresh millis_random folder in the system temp directory. When the workspace
     * has a local file, the workspace path is used without its extension, plus DR unless baseOnly
     * is set. For example, /data/exp.wsp gives /data/exp/DR/ with a trailing separator. The folder
     * is created if missing, and baseOnly has no effect in the temp case.
     */
    public String getOutputFolderName(boolean baseOnly) {
        File tmpDir = new File(System.getProperty("java.io.tmpdir"));
        String tmpName = System.currentTimeMillis() + "_" + new Random().nextInt(1000);
        String desiredFolderName = new File(tmpDir, tmpName).getAbsolutePath();
        Workspace workspace = drProcessingThread.getDRModel().getWorkspace();
        if (workspace != null) {
            WSDocument doc = workspace.getDoc();
            if (doc != null) {
                File rootFile = doc.getLocalFileRef();
                if (rootFile != null) {
                    String wsPath = rootFile.getAbsolutePath();
                    desiredFolderName = wsPath.substring(0, wsPath.lastIndexOf(".")) + File.separator;

                    if (!baseOnly)
                        desiredFolderName += "DR" + File.separator;
                }
            }
        }
        File desiredFolder = new File(desiredFolderName);
        if (!desiredFolder.exists()) {
            desiredFolder.mkdirs();
        }
        return desiredFolderName;
    }

    public Workspace getWorkspace() {
        return drProcessingThread.getDRModel().getWorkspace();
    }

    /**
     * Lets the processing thread learn whether this reply caused another request to be sent.
     */
    public boolean launchedAnotherRequest() {
        return launchedAnotherRequest;
    }

}
