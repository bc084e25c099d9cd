package com.fensaza.diva;

import com.zaldaza.fensaza.application.compeditor.model.ChannelList;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.AndNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.NotGateNode;
import com.zaldaza.fensaza.core.nodes.OrNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.fjml.types.DisplayType;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

/**
 * Applies the gates, compensation and parameter scaling from a Diva experiment XML to the FensaZa
 * samples that share one FCS file.
 */
public class DivaXMLImporter {
	
	public DivaExporterErrorHandler TheErrorHandler = new DivaExporterErrorHandler();
	public DivaImportModel modelRef = null;
	private DivaParamSettingList paramInfoList;
	
	public void ImportFromDivaXML(List<Sample> samples, DivaImportModel modelRef){
		
		this.modelRef = modelRef;

		
		// grab the correct element from the import XML
		
		Element gatesParentNode = getGatesParentNode(this.modelRef.getFcsFileName());
		if (gatesParentNode == null){
			TheErrorHandler.addError("Cannot find the tube or global worksheets in the Diva experiment");
			return;
		}
		
		// grab the instrument settings node, this gives us the fine detail of the parameters (number, PMT voltages, size etc)
		Element settingsNode = getInstrumentSettingsNode(this.modelRef.getFcsFileName());
		if (settingsNode == null){
			TheErrorHandler.addError("The instrument settings for the specified data is missing");
			return;			
		}
		
		// parse the parameter info into a parameter list
		List<Element> paramNodeList = settingsNode.getChildren("parameter");
		Boolean useAutoBiexScale = "true".equals(XMLHelper.getChildNodeText(settingsNode, "use_auto_biexp_scale"));
		// The settings list is built once from the tube's instrument settings and shared by every
		// sample in the loop.
		paramInfoList = new DivaParamSettingList(paramNodeList, useAutoBiexScale);

		// now get the compensation matrix from the parameter list
		ChannelList compMatrixA = DivaCompensationMapper.getCompensationMatrixFromDivaParamNodes(paramInfoList, "-A");
		ChannelList compMatrixH = DivaCompensationMapper.getCompensationMatrixFromDivaParamNodes(paramInfoList, "-H");		
		
		// go through all the samples related to this fcs file in FJ, apply the compensation,
		// gates and parameter scaling from the Diva data
		for (int i = 0; i< samples.size(); i++){
			final Sample sample = samples.get(i);
			
			// import the compensation matrix from the parameter list
			DivaCompensationMapper.setFJCompMatrixFromDiva(sample, compMatrixA, compMatrixH, TheErrorHandler);		
			
			
			addDivaDataToFJSample(sample, gatesParentNode, this.modelRef.getWorkspace(), this.modelRef.getImportParamSettingsOnly());
			// Scaling is synced after the gates are added, and it also runs when only parameter
			// settings are imported.
			paramInfoList.syncParameterScalingFromDivaToFJ(sample,TheErrorHandler);
		}		
	}
	
	private void addDivaDataToFJSample(Sample sample, Element refNode , Workspace workspace, boolean importParamSettingsOnly) {
		PopNode fjParentNode;
		
		if (!importParamSettingsOnly){
		
			List<Element> gateNodes = refNode.getChild("gates").getChildren("gate");
			List<String> fjGateNameList = new ArrayList<String>();
			fjParentNode = null;
			List<PopNode> gateList = new ArrayList<PopNode>();
			
			/*
			 * Recreate the gating heirarchy
			 * This works on the assumption that the global template is written into the xml document in order from the top level gate to the lowest.
			 * If this is not the case then we will likely need to write special code to add the gates to the correct parent node.
			 */
			for (int i = 0; i<gateNodes.size(); i++){
				if (!gateNodes.get(i).getAttributeValue("fullname").equals("All Events")){
					final Element gateNode = gateNodes.get(i);
					String parent = gateNode.getChild("parent").getText();
					if (!parent.equals("All Events")) {
						// Keeps only the text after the last backslash of the Diva parent path.
						parent = parent.substring(parent.lastIndexOf("\\")+1);
						final int parentIdx = fjGateNameList.indexOf(parent);
						// If the parent is not found, the error is logged and the gate is skipped.
						if (parentIdx > -1)
							fjParentNode = gateList.get(parentIdx);
						else {
							TheErrorHandler.addError("the parent gate " + parent + " was not found for " + gateNode.getChild("name").getText());
							continue;
						}
					}
					else
					{
						fjParentNode = (PopNode)sample.getSampleNode().getRootNode();
					}

					
					if (gateNode.getAttributeValue("type").equals("Composite_Classifier")){
						// found a Quad gate
						FJtoDivaGateMapper.addQuadGateNodesWithCoords(gateNode, fjParentNode, paramInfoList, modelRef.getCorrectScatterParams(), TheErrorHandler);
						// Skips the four child gates that follow a quad gate node, because the
						// quad mapper creates them all.
						i += 4;
						continue;
					}
					else if (gateNode.getAttributeValue("type").equals("NOT_Classifier")){
						/*
						 * A NOT gate has a single input node.
						 * We use "equals" here rather than "startsWith" because the path includes the popNode name,
						 * and unspecified groups show up as "Group n".
						 */
						
						final String inputPath = gateNode.getChild("input").getText().replaceAll("All Events\\\\", "").replaceAll("\\\\","/");
						PopNode inputNode = null;
						for (int k =0; k < gateList.size(); k++) {
							if (gateList.get(k).getAnalysisPathString().equals(inputPath)) {
								inputNode = gateList.get(k);
								break;
							}
						}
						if (inputNode != null) {
							final NotGateNode notGateNode = new NotGateNode(inputNode);
							final String gateName = gateNode.getChild("name").getText();
							notGateNode.setName(gateName);
							fjParentNode.addAnalysisNode(notGateNode);
							fjGateNameList.add(gateName);
							gateList.add(notGateNode);
						}
						else {
							TheErrorHandler.addError("Could not create NOT gate, the source gate " + inputPath + " is missing");
						}						
					}
					else if (gateNode.getAttributeValue("type").equals("AND_Classifier") | gateNode.getAttributeValue("type").equals("OR_Classifier")) {
						final String parentPath = gateNode.getChild("parent").getText().replaceAll("All Events\\\\", "").replaceAll("\\\\","/");
						final List<Element> inputsList = gateNode.getChildren("input");
						final NodeList fjInputs = new NodeList();
						for (Element e: inputsList) {
							/*
							 * Find the popNode corresponding to the Diva input
							 */
							final String inputPath = e.getText().replaceAll("All Events\\\\", "").replaceAll("\\\\","/");
							PopNode inputNode = null;
							for (int k =0; k < gateList.size(); k++) {
								if (gateList.get(k).getAnalysisPathString().equals(inputPath)) {
									inputNode = gateList.get(k);
									break;
								}
							}
							if (inputNode != null) {
								fjInputs.add(inputNode);
							}
							else {
								TheErrorHandler.addError("Could not create the gate into parent " + parentPath + ", the source gate " + inputPath + " is missing");
								// If any input is missing, the inputs are cleared so that no
								// partial AND or OR gate is built.
								fjInputs.clear();
								break;
							}
						}
						if (fjInputs.size() > 0) {
							final String gateName = gateNode.getChild("name").getText();
							if (gateNode.getAttributeValue("type").equals("AND_Classifier")){
								final AndNode andNode = new AndNode(modelRef.getWorkspace(), fjParentNode.getSample(), fjInputs);
								andNode.setName(gateName);
								fjParentNode.addAnalysisNode(andNode);
								gateList.add(andNode);
							}
							else if (gateNode.getAttributeValue("type").equals("OR_Classifier")){
								final OrNode orNode = new OrNode(modelRef.getWorkspace(), fjParentNode.getSample(), fjInputs);

								orNode.setName(gateName);
								fjParentNode.addAnalysisNode(orNode);
								gateList.add(orNode);
							}	
							fjGateNameList.add(gateName);
						}
					}
					else{
						Gate fjGate = FJtoDivaGateMapper.createFJGateFromDivaGateNode(gateNode, fjParentNode, paramInfoList, modelRef.getCorrectScatterParams(), TheErrorHandler);
						// An unsupported gate type has been recorded as an error and is skipped.
						if (fjGate == null)
							continue;
						// A gate with no secondary parameter is shown as a histogram. Any other
						// gate is shown as pseudocolor.
						final DisplayType displayType = (fjGate.getSecondaryParameterName() == null) ? DisplayType.Histogram : DisplayType.Pseudocolor;
						final GraphSpec graphSpec = new GraphSpec(fjGate.getPrimaryParameterName(), fjGate.getSecondaryParameterName(), displayType );
						final String gateName = gateNode.getChild("name").getText();
						PopNode gateNode2 = new PopNode(gateName,fjGate, graphSpec, workspace, fjParentNode.getSample());  
						fjParentNode.addAnalysisNode(gateNode2);	
						fjGateNameList.add(gateName);
						gateList.add(gateNode2);
					}
				}
			}
		}
		// scaling syncing occurs in the calling function for both normal and param only import cases
	}
	
	private Element getGatesParentNode(String fcsFileName) {
		final Element expDataNode = XMLHelper.getNodeByXMLPath(modelRef.getDivaInputXMLdoc(),"/bdfacs/experiment/worksheet_config", TheErrorHandler);

		final String activeWorksheet = expDataNode.getAttributeValue("active_group");
		
		// The active group decides where the gates come from: the named acquisition template or
		// the tube that matches the file.
		if (activeWorksheet.equals("ACQUISITION_TEMPLATES"))
			return getAcquisitionTemplateNode();
		else if (activeWorksheet.equals("ANALYSIS_WORKSHEETS")) 
			return getTubeNode(fcsFileName);
		else {
			TheErrorHandler.addError("The active group setting in the Diva experiment is unknown");
			return null;
		}		
			
	}
	/**
	 * gets the global worksheet node
	 * @return
	 */
	private Element getAcquisitionTemplateNode() {
		final List<Element> acqTemplateNodeList = XMLHelper.getNodeListByXMLPath(modelRef.getDivaInputXMLdoc(),"/bdfacs/experiment/acquisition_worksheets/worksheet_template", TheErrorHandler);
		Element acqTemplateNode = null;
		for (Element node:acqTemplateNodeList){
			if (node.getAttributeValue("name").equals(modelRef.getWorksheetName())){
				acqTemplateNode = node;
			break;
			}
		}
		return acqTemplateNode;
	}
	
	private Element getInstrumentSettingsNode(String fcsFileName){
		final Element tubeInfoNode = getTubeNode(fcsFileName);
		if (tubeInfoNode == null) {
			TheErrorHandler.addError("No tube node in " + fcsFileName);
			return null;
		}
		// go down the chain from the tube
		
		final Element instrumentSettingsNode = tubeInfoNode.getChild("instrument_settings");
		if (instrumentSettingsNode == null) {
			TheErrorHandler.addError("The instrument settings node is missing from the tube node");
			return null;
		}
		else
			return instrumentSettingsNode;
	}

	/**
	 * When several tubes share the file name, the last specimen that has a match wins, because the
	 * break only leaves the inner loop.
	 */
	private Element getTubeNode(String fcsFileName) {
		
		final List<Element> specimenNodeList= XMLHelper.getNodeListByXMLPath(modelRef.getDivaInputXMLdoc(),"/bdfacs/experiment/specimen", TheErrorHandler);
		Element tubeInfoNode = null;
		
		// loop through the specimen nodes
		for (Element eSpecimenNode:specimenNodeList){
			// loop through the tubes inside the specimen we're checking
			List<Element> tubeNodeList = eSpecimenNode.getChildren("tube");
			for (Element tubeNode : tubeNodeList){
				if(tubeNode.getChild("data_filename").getText().equals(fcsFileName)) {
					tubeInfoNode = tubeNode;
					break;
				}
			}
		}
		if (tubeInfoNode == null){
			TheErrorHandler.addError("The node for the specified data is missing");
			return null;
		}
		else
			return tubeInfoNode;
	}

}
