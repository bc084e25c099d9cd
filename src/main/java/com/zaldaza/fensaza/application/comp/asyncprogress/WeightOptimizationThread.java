/*
 * Sends a weight-optimization request to the engine and applies the reply to the compensation
 * editor. run() builds a callback and hands it, with the request, title, subtitle and a window
 * location, to an AsynchronousQueryThread. The callback drops null replies. If the reply holds an
 * engine error, it shows that error in a dialog. Otherwise setOptimizedWeights writes detector
 * weights, lambda settings, SSM, DSSM and variable lambdas into the workspace's model and the
 * controller's compensation matrix, and the callback then refreshes the matrix editor and
 * perspective.
 */
package com.zaldaza.fensaza.application.comp.asyncprogress;

import com.zaldaza.fensaza.application.comp.EngineDSSM;
import com.zaldaza.fensaza.application.comp.EngineSSM;
import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.engine.EngineErrorMgr;
import com.zaldaza.fensaza.engine.QueryCallback;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

public class WeightOptimizationThread extends Thread implements ProgressML {

    SElement fRequest = null;
    Workspace fWorkspace = null;
    String fTitle = "";
    String fSubtitle = "";
    CompController fController = null;

    /**
     * Stores the arguments as given. Nothing is checked here, yet the callback dereferences
     * fController and fWorkspace on every non-null reply.
     */
    public WeightOptimizationThread(CompController controller, SElement request, Workspace workspace, String title, String subtitle) {
        fRequest = request;
        fWorkspace = workspace;
        fTitle = title;
        fSubtitle = subtitle;
        fController = controller;
    }



    @Override
    public void run() {
        QueryCallback callback = new QueryCallback() {
            @Override
            public void callback(SElement fcmlElement) {
                if (fcmlElement == null) {
                    return;
                }

                // check for engine error
                SElement errorElement = fcmlElement.findAnyChildWithName("Error");
                if (errorElement != null) {
                    EngineErrorMgr errMgr = new EngineErrorMgr();
                    int errId = errMgr.getErrorID( errorElement );
                    // A missing error text becomes an empty string, so the emptiness test below
                    // decides which message is shown.
                    String text = errorElement.getText() != null ? errorElement.getText().trim() : "";
                    Log.error("Engine Error: " + errId + "  " + text);
                    // With no engine text, the message comes from EngineErrorMgr by error id.
                    // Otherwise the engine text is kept and a hint about control samples and gates
                    // is appended.
                    String errorMessage = text.isEmpty() ? errMgr.getErrorMessage(errId) :
                            text + "\nReview the control samples and gates to ensure that they are valid for weight optimization.";

                    // The dialog is posted to the Swing event thread and owned by the controller's
                    // frame. The callback returns, so no weights are applied after an error.
                    SwingUtil.invokeLaterOnEDT(() -> JOptionPane.showMessageDialog(fController.getJFrame(),
                            errorMessage,
                            "Weight Optimization Error", JOptionPane.ERROR_MESSAGE ));
                    return;
                }

                setOptimizedWeights( fcmlElement );
                // repaint the matrix with the new weights
                fController.getCompensationMatrix().setWeightOptimizationModel( fWorkspace.getWeightOptimizationModel() );
                fController.showMatrixEditorForCompControls();
                fController.adjustPerspective();
            }
        };

        AsynchronousQueryThread aql = new AsynchronousQueryThread( fRequest, "WeightOptimization", callback, fTitle, fSubtitle, WindowManager.getShoulderLocation( fWorkspace.getJFrame() ) );
        // The query is started by calling run() directly from within this thread's own run().
        aql.run();
    }

    private void setOptimizedWeights(SElement fcmlElement) {
        // Looks for FcmlQuery/WeightOptimization first and falls back to FcmlQuery/Spillover. If
        // neither exists, weightResponse stays null and nothing is applied.
        SElement fcmlQuery = fcmlElement.getChild("FcmlQuery");
        SElement weightResponse = (fcmlQuery == null) ? null : fcmlQuery.getChild("WeightOptimization");
        if (weightResponse == null && fcmlQuery != null) {
            weightResponse = fcmlQuery.getChild("Spillover");
        }
        SElement weights = (weightResponse == null) ? null : weightResponse.getChild("weights");

        if (weightResponse != null) {
            if ((fWorkspace == null) || (fController == null)) {
                return;
            }
            if (weights != null) {
                Map<String, Double> detectorWeightsMap = fWorkspace.getDetectorsWeightsMap();
                List<SElement> params = weights.getChildren("data-type:parameter");
                // The workspace map is cleared and refilled only when at least one parameter
                // exists. For example, parameters A=0.5 and B=2 leave the map holding exactly
                // {A=0.5, B=2}. An element with no parameters keeps the old map but is still
                // passed to the matrix.
                if (params != null && !params.isEmpty()) {
                    detectorWeightsMap.clear();
                    for (SElement param : params) {
                        String paramName = param.getString("data-type:name");
                        double paramWeight = param.getDouble("weight");
                        detectorWeightsMap.put(paramName, paramWeight);
                    }
                }
                fController.getCompensationMatrix().setWeightsElement(weights);
            } else if ( (fWorkspace.getWeightOptimizationModel() != null ) && ( fWorkspace.getWeightOptimizationModel().getRequestType().equals("EventBasedOptimizationProcessing") ) ) {
                fWorkspace.getWeightOptimizationModel().setLambda( weightResponse.getDouble("lambda") );
                fWorkspace.getWeightOptimizationModel().setUseEngineBaseLambda(false);
                fWorkspace.getWeightOptimizationModel().setUseLambda(true);
                fController.getCompensationMatrix().setWeightOptimizationModel( fWorkspace.getWeightOptimizationModel() );
            }

            SElement ssmElement = weightResponse.getChild("SSM");
            // The SSM is replaced only when the response includes one. It is then linked to the
            // controller's current parameter entries and refreshed, so it matches the parameters
            // being edited.
            if (ssmElement != null) {
                fController.getCompensationMatrix().setSSM(new EngineSSM( ssmElement ));
                // give compensation matrix access to current parameter entries
                if (fController.getParameterEntries() != null) {
                    fController.getCompensationMatrix().getSSM().setParameterEntries(
                            fController.getParameterEntries().getEntryList());
                    fController.getCompensationMatrix().getSSM().updateParameters();
                }
            }

            SElement dssmElement = weightResponse.getChild("DSSM");
            // The DSSM is handled the same way as the SSM, independently of it.
            if (dssmElement != null) {
                fController.getCompensationMatrix().setDSSM(new EngineDSSM( dssmElement ));
                // give compensation matrix access to current parameter entries
                if (fController.getParameterEntries() != null) {
                    fController.getCompensationMatrix().getDSSM().setParameterEntries(
                            fController.getParameterEntries().getEntryList());
                    fController.getCompensationMatrix().getDSSM().updateParameters();
                }
            }

            SElement lambdasElement = weightResponse.getChild("lambdas");
            if (lambdasElement != null && fWorkspace.getWeightOptimizationModel() != null) {
                // LinkedHashMap keeps the order of the lambda children. A repeated name keeps its
                // last value, so x=1 followed by x=3 stores x=3.
                Map<String, Double> map = new LinkedHashMap<>();
                for ( SElement lambda : lambdasElement.getChildren() ) {
                    String name = lambda.getString("name");
                    Double value = lambda.getDouble("value");
                    map.put( name, value );
                }
                fWorkspace.getWeightOptimizationModel().setVariableLambdas( map );
                fController.getCompensationMatrix().setWeightOptimizationModel( fWorkspace.getWeightOptimizationModel() );
            }

        }
    }

}
