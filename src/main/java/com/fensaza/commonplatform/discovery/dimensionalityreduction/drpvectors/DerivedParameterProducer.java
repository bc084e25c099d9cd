/*
 * Turns a chosen DRP vector set into an engine request for derived parameters and launches it. A
 * general DR model over the selected nodes carries a PCA method model prefixed with the run name,
 * and its element is tagged with the derived-parameter base name. That element is placed under the
 * FcmlQuery of a request built for the vector set's sample node. The request is then sent through
 * a DRPQueryCallback with the first selected node and the parameter count, and the parent dialog
 * is closed afterwards.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction.drpvectors;

import com.fensaza.commonplatform.discovery.dimensionalityreduction.AbstractDRModel;
import com.fensaza.commonplatform.discovery.dimensionalityreduction.DRPQueryCallback;
import com.fensaza.commonplatform.discovery.dimensionalityreduction.DRProcessingThread;
import com.fensaza.commonplatform.discovery.dimensionalityreduction.DRProgressDialog;
import com.fensaza.commonplatform.discovery.dimensionalityreduction.GeneralDRModel;
import com.fensaza.commonplatform.discovery.dimensionalityreduction.PCAModel;
import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.xml.SElement;

///////////////////////////////////
//  Produces DRP Derived Parameters
//////////////////////////////////

public class DerivedParameterProducer {

    private NodeList mSelectedNodes;
    private DRPVectorSet mDRPVectorSet;
    private int mNumOfParameters;
    private FJDialog mParent; //the dialog closed once the request is launched
    private Workspace mWorkspace;
    private String derivedParametersName;

    public DRProgressDialog progress;

    public DerivedParameterProducer(NodeList selectedNodes, Workspace ws, DRPVectorSet selectedVectorset, int numberOfParameters, FJDialog parent, String derivedParamName) {
        configureDerivedParamaterProducer(selectedNodes, ws, selectedVectorset, numberOfParameters, parent, derivedParamName);
    }



    private void configureDerivedParamaterProducer(NodeList selectedNodes, Workspace ws, DRPVectorSet selectedVectorset, int numberOfParameters, FJDialog parent, String derivedParamName) {
        mSelectedNodes = selectedNodes;
        mWorkspace = ws;
        mDRPVectorSet = selectedVectorset;
        mNumOfParameters = numberOfParameters;
        mParent = parent;
        derivedParametersName = derivedParamName;

    }


    public void produceDerivedParameterEngineRequest() {

        // Requires the set's metadata to be present; the run name becomes the PCA run prefix.
        String prefix = mDRPVectorSet.getVectorSetMetaData().getRunName();
        GeneralDRModel model = new GeneralDRModel(mWorkspace, mSelectedNodes);
        AbstractDRModel methodModel = new PCAModel();
        methodModel.setRunPrefix(prefix);
        model.setMethodModel(methodModel);

        SElement fcmlElement = model.getElement();
        fcmlElement.setString(EVML.DerivedParamNameKey_Attribute, derivedParametersName);

        // The first selected node must be a PopNode, otherwise the cast throws before the request
        // is sent.
        PopNode node = (PopNode) mSelectedNodes.get(0);

        SElement result = new EngineRequestElement(mDRPVectorSet.getSample().getSampleNode());
        SElement fcmlQuery = result.findAnyChildWithName("FcmlQuery");

        if (fcmlQuery != null) {
            fcmlQuery.setString("queryId", "DRPlatform");
            fcmlQuery.addContent(fcmlElement);
        } else {
            // This is only reported to standard error; execution continues and the request is
            // still launched, without the model element.
            System.err.println("Failed to create DRP request, did not find the FcmlQuery element to add to.");
        }

        DRProcessingThread runner = new DRProcessingThread(model, mParent);
        // The runner wraps the model and the parent dialog; the callback receives the same request
        // element as the launch call.
        DRPQueryCallback drp = new DRPQueryCallback(mDRPVectorSet.getSample().getSampleNode(), true, result, runner);
        drp.launchDerivedParamRequest(
                result, //request element
                node, //first selected node
                mNumOfParameters); //number of vectors
        // Disposed once the launch call returns.
        mParent.dispose(); //close the parent dialog
    }



}
