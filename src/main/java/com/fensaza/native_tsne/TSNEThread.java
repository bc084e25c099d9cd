/*
 * Runs one tSNE computation through the engine and wires the result into the workspace. run picks
 * an output CSV path in the workspace's tSNE plugin folder, sends a tSNE query built from the
 * model, and on a response with a tSNE element switches to the Swing event thread. There each
 * returned derived parameter becomes an imported parameter on the sample, backed by that CSV, and
 * a pseudocolor gating window opens on the first two. An export query then has the engine write
 * those columns into the same CSV, with failures logged and reported in a dialog.
 */
package com.fensaza.native_tsne;

import com.fensaza.algorithm.AsynchronousQueryThread;
import com.zaldaza.fensaza.application.derivedparameters.DerivedParameterNode;
import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.application.engine.HeaderRequest;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GatePanel;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.ImportedParameter;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.callbacks.AbstractQueryCallback;
import com.zaldaza.fensaza.engine.EngineErrorMgr;
import com.zaldaza.fensaza.engine.QueryCallback;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

// Handles communicating with the fensaza engine

public class TSNEThread extends Thread {

    /**
     * The workspace supplies the plugin folder, the frame position and the import context; the
     * model supplies the population, run name and query settings.
     */
    Workspace fWorkspace;
    TSNEModel fModel;

    public TSNEThread(Workspace workspace, TSNEModel model) {
        this.fWorkspace = workspace;
        this.fModel = model;
    }

    static int id = 0;

    @Override
    public void run() {

        String pluginFolderPath = getPluginFolder();
        File pluginFolder = new File(pluginFolderPath);
        // mkdirs also creates the parent plugin folder when it is missing, so the folder chosen by
        // getPluginFolder exists afterwards.
        if(!pluginFolder.exists()) {
            pluginFolder.mkdirs();
        }
        // Joins the sample's unique-ID hex string and the sanitized run prefix, e.g.
        // <hex>_tSNE_Run.csv, so different samples or run names get different files.
        File outputFile = new File(pluginFolderPath,fModel.getPopulation().getSample().getProbableUniqueIDHexString() +
                "_" + fModel.getRunPrefix() + ".csv");
        final String outputFilePath = outputFile.getPath();
        // Both forms are captured as finals for the callbacks: the URI backs the imported
        // parameters, and the plain path is the export target.
        final String outputFileURI = outputFile.toURI().toString();

        // Send tSNE request to the fensaza engine
        final Sample sample = fModel.getPopulation().getSample();
        sample.setNoFastPreview();
        // The engine request for the population gets queryId "tSNE" and the model's DRPlatform
        // element as its payload.
        SElement request = new EngineRequestElement(fModel.getPopulation());
        SElement fcmlQueryElement = request.getChild("FcmlQuery");
        fcmlQueryElement.setString("queryId", "tSNE");
        fcmlQueryElement.addContent(fModel.getElement());

        AbstractQueryCallback callback = new AbstractQueryCallback(fModel.getPopulation().getSample()) {
            @Override
            public void doCallback(SElement fcmlElement) {
                SElement fcmlQuery = fcmlElement.getChild("FcmlQuery");
                // A response without an FcmlQuery or tSNE child is ignored, so nothing is added or
                // shown.
                SElement tSNEResponse = fcmlQuery == null ? null : fcmlQuery.getChild("tSNE");
                if (tSNEResponse != null) {
                    // Sample, node and window changes are made on the Swing event thread, after
                    // the engine callback has returned.
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            // open gating window for plotting tSNE
                            String param0Name = null;
                            String param1Name = null;
                            // Each DerivedParameter child of the response becomes one imported
                            // parameter, given its name, the CSV URI and its position i in the
                            // list.
                            List<SElement> derivedParameters = fcmlQuery.getChildren("DerivedParameter");
                            for(int i = 0; i < derivedParameters.size(); i++) {
                                SElement derivedParamElement = derivedParameters.get(i);
                                // the tSNE parameter is stored as a csv external parameter that is attached to the sample
                                DerivedParameter tSNEParam = new ImportedParameter(derivedParamElement.getAttribute("name"), outputFileURI, "importCsv", i, 0L, fWorkspace);
                                // For visual clarity, we expand on the range of values, the dimensions should look the same
                                // since we're using a linear transform
                                double minRange = derivedParamElement.getDouble("minValue");
                                // Only the upper bound is scaled: a minValue of -40 and a maxValue
                                // of 50 give a transform range of -40 to 55.
                                double maxRange = derivedParamElement.getDouble("maxValue") * 1.1;
                                tSNEParam.setTransform(new LinearTransform(minRange, maxRange));
                                sample.addParameter(tSNEParam);
                                // Add a DerivedParameterNode for the new parameter to the sample node
                                SElement tSNEParamElem = tSNEParam.getElement(false);
                                DerivedParameterNode node = new DerivedParameterNode(sample.getWorkspace(), tSNEParamElem);
                                sample.getSampleNode().addOrReplaceDerivedParameterNode(node);
                                node.postAdd();
                                sample.getWorkspace().inval();
                                sample.getWorkspace().repaint();

                                // Only the first two dimensions are remembered as plot axes; any
                                // further ones are still added to the sample.
                                if(i == 0) param0Name = tSNEParam.getName();
                                if(i == 1) param1Name = tSNEParam.getName();
                            }

                            // With fewer than two returned dimensions no gating window opens, but
                            // the export below still runs.
                            if(param0Name != null && param1Name != null) {
                                // The plot uses a clone of the sample node's graph spec switched
                                // to pseudocolor without large dots, and opens at the workspace
                                // frame's shoulder location.
                                GraphSpec graphSpec = sample.getSampleNode().getGraphSpec().clone(sample);
                                graphSpec.setType(DisplayType.Pseudocolor);
                                graphSpec.setDrawLargeDots(false);
                                GateWinController ctrl = new GateWinController(fModel.getPopulation(), graphSpec);
                                ctrl.init(WindowManager.getShoulderLocation(fWorkspace.getJFrame()));
                                GatePanel panel = ctrl.getGatePanel();
                                panel.getXAxisCombo().setSelectedItem(param0Name);
                                panel.getYAxisCombo().setSelectedItem(param1Name);
                                panel.doAxisChanged(param0Name, true);
                                panel.doAxisChanged(param1Name, false);
                                ctrl.getFrame().setVisible(true);
                            }

                            // Export tSNE parameter to file
                            SElement exportRequest = new HeaderRequest(sample);
                            final SElement fcmlQueryElement = exportRequest.getChild("FcmlQuery");
                            fcmlQueryElement.setString("queryId", "export");
                            fcmlQueryElement.removeChild("Header");
                            fcmlQueryElement.removeChild("DataSet");
                            SElement exportElement = new SElement("Export");
                            fcmlQueryElement.addContent(exportElement);
                            exportElement.setString("outputFormat", "CSV_SCALE");
                            exportElement.setString("outputFile", outputFilePath);
                            // exportedEvents is the population's event count. The Population
                            // element carries the sample's data-set tag plus the gate when there
                            // is one, so the export follows the population rather than the whole
                            // sample.
                            exportElement.setInt("exportedEvents", fModel.getPopulation().getCount());
                            exportElement.setBool("includeKeywords", false);
                            exportElement.setBool("writeHeader", true);
                            exportElement.setString("headerFormat", "p");
                            SElement populationElement = new SElement("Population");
                            populationElement.addContent(fModel.getPopulation().getSample().getDataSetTag());
                            if(fModel.getPopulation().getGate() != null) {
                                populationElement.addContent(fModel.getPopulation().getGate().getElement(true));
                            }
                            exportElement.addContent(populationElement);
                            // The exported columns are the derived parameters named in the tSNE
                            // response, in response order.
                            SElement parametersElement = new SElement("Parameters");
                            for(SElement derivedParameterElement : derivedParameters) {
                                SElement param = new SElement("Parameter");
                                param.setString("name", derivedParameterElement.getAttribute("name"));
                                parametersElement.addContent(param);
                            }
                            exportElement.addContent(parametersElement);
                            // Send information to engine
                            QueryCallback exportCallback = new QueryCallback() {
                                @Override
                                public void callback(SElement fcmlElement) {
                                    SElement fcmlQueryElement = fcmlElement.getChild("FcmlQuery");
                                    SElement exportElement = fcmlQueryElement == null ? null : fcmlQueryElement.getChild("Export");
                                    // A missing FcmlQuery or Export child, or an Export type other
                                    // than "success" in any letter case, counts as a failure.
                                    if (exportElement == null || !exportElement.getString("type").equalsIgnoreCase("success")) {
                                        // The engine error text is printed only when an Error
                                        // element exists anywhere in the response; the user dialog
                                        // is shown either way.
                                        SElement errorElement = fcmlElement.findAnyChildWithName("Error");
                                        if (errorElement != null) {
                                            // Log the error to console
                                            System.err.println("tSNE parameter export failed: " + new EngineErrorMgr().getErrorMessage(errorElement));
                                        }
                                        // Tell the user it failed
                                        try {
                                            // The dialog is posted to the event thread rather than
                                            // shown from the callback; an exception thrown while
                                            // posting is printed instead.
                                            SwingUtilities.invokeLater(new Runnable() {
                                                @Override
                                                public void run() {
                                                    JOptionPane.showMessageDialog(
                                                        null,
                                                        "Saving of tSNE parameters failed.  You may wish to export them manually before quitting FensaZa to avoid data loss.");
                                                }
                                            });
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            };
                            // run() only shows the progress dialog and submits the export query
                            // to the thread's own executor, so the event thread is not held.
                            new AsynchronousQueryThread(exportRequest, exportCallback, "export", WindowManager.getShoulderLocation(fWorkspace.getJFrame())).run();
                        }
                    });
                }
            }
        };
        // Prints the full request XML to standard output before it is sent.
        System.out.println(request.toString());
        new AsynchronousQueryThread(request, callback, "tSNE", WindowManager.getShoulderLocation(fWorkspace.getJFrame())).run();
    }

    /**
     * @return the path of the tSNE folder inside the workspace's plugin folder
     */
    public String getPluginFolder() {
        // A plugin folder already set on the workspace is used only if it exists on disk;
        // otherwise one is derived from the workspace file.
        String pluginFolderPath = fWorkspace.getPluginFolder();
        if (pluginFolderPath != null && !pluginFolderPath.isEmpty()) {
            File pluginFolder = new File(pluginFolderPath);
            if(pluginFolder.exists()) {
                return pluginFolder.getAbsolutePath() + File.separator + "tSNE";
            }
        }

        // getLocalFileRef must return a file here, since its parent directory is used directly
        // below.
        File wsFile = fWorkspace.getDoc().getLocalFileRef();

        String wsName = fWorkspace.getDocName();
        // The folder is named after the document with ".wsp" removed, e.g. "Study.wsp" gives
        // "Study".
        if (wsName.endsWith(".wsp")) {
            wsName = wsName.substring(0, wsName.length() - ".wsp".length() );
        }
        // When the document has a zip file loader, a trailing numeric extension is stripped too.
        // "Study.3" becomes "Study", while "Study.v2" and "Study." stay as they are. Requiring
        // index > 0 keeps a name that begins with a dot intact.
        if (fWorkspace.getDoc().getZipFileLoader() != null) {
            int index = wsName.lastIndexOf(".");
            if (index > 0) {
                try {
                    Integer.parseInt(wsName.substring(index + 1));
                    //contains a number at the end. Remove that
                    wsName = wsName.substring(0, index);
                } catch (NumberFormatException ex) {
                    // no numeric suffix, keep the name as is
                }
            }
        }

        // The derived folder sits beside the workspace file and is stored on the workspace. run
        // then creates it through mkdirs, after which later calls take the first branch.
        File pluginsFolder = new File(wsFile.getParentFile(),wsName);
        fWorkspace.setPluginFolder(pluginsFolder.getAbsolutePath());
        //don't create catalog folder

        return pluginsFolder.getAbsolutePath() + File.separator + "tSNE";
    }
}
