/*
 * Imports gating and parameter settings from a Diva XML experiment into FensaZa samples.
 * ImportFromDivaXML stores the model first, because every lookup reads the XML document, worksheet
 * name and workspace from modelRef. It then finds the gate container and the tube's instrument
 * settings, and builds the parameter setting list and both compensation matrices once. These are
 * applied to each sample in turn: compensation, then gates, then scaling. Failures are recorded in
 * TheErrorHandler rather than thrown, and a failed lookup ends the import early.
 */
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

public class DivaXMLImporter {

    private DivaParamSettingList paramInfoList; // parameter-specific settings read from the Diva XML
    /**
     * Public so the caller can read the collected messages after the import; it is not reset
     * between imports.
     */
    public DivaExporterErrorHandler TheErrorHandler = new DivaExporterErrorHandler(); // collects error and warning messages
    /**
     * Null until ImportFromDivaXML runs, and the private helpers dereference it, so they are only
     * usable from there.
     */
    public DivaImportModel modelRef = null;


    /**
     * Import the data in Diva XML format to FensaZa, and adds the results to the samples being imported.
     * @param aFJSampleList
     * @param aInputParams
     */
    public void ImportFromDivaXML(List<Sample> aFJSampleList, DivaImportModel aInputParams) {
        modelRef = aInputParams;
        // The gate container is either an acquisition template or the tube for this FCS file,
        // depending on the experiment's active group.
        Element gatesParentNode = getGatesParentNode(modelRef.getFcsFileName());
        if (gatesParentNode == null) {
            TheErrorHandler.addError("Cannot find the tube or global worksheets in the Diva experiment");
            return;
        }
        // Instrument settings always come from the tube whose data_filename matches, even when
        // gates come from a template; a missing tube logs an error at each lookup level.
        Element instrSettingsNode = getInstrumentSettingsNode(modelRef.getFcsFileName());
        if (instrSettingsNode == null) {
            TheErrorHandler.addError("The instrument settings for the specified data is missing");
            return;
        }
        List<Element> divaParamNodes = instrSettingsNode.getChildren("parameter");
        // Only the exact text "true" turns the flag on; anything else gives false.
        Boolean useAutoBiexScale = "true".equals(XMLHelper.getChildNodeText(instrSettingsNode, "use_auto_biexp_scale"));
        paramInfoList = new DivaParamSettingList(divaParamNodes, useAutoBiexScale);
        // Built once from the parameter nodes and shared by every sample: one matrix for the "-A"
        // parameters and one for the "-H" parameters.
        ChannelList divaCompList_A = DivaCompensationMapper.getCompensationMatrixFromDivaParamNodes(paramInfoList, "-A");
        ChannelList divaCompList_H = DivaCompensationMapper.getCompensationMatrixFromDivaParamNodes(paramInfoList, "-H");

        for (int sCntr=0; sCntr < aFJSampleList.size(); sCntr++) {
            Sample curSample = aFJSampleList.get(sCntr);
            DivaCompensationMapper.setFJCompMatrixFromDiva(curSample, divaCompList_A, divaCompList_H, TheErrorHandler);
            addDivaDataToFJSample(curSample, gatesParentNode, modelRef.getWorkspace(), modelRef.getImportParamSettingsOnly());
            paramInfoList.syncParameterScalingFromDivaToFJ(curSample, TheErrorHandler); // the scaling is updated after the gates are added
        }

    }

    /**
     * Rebuilds the gate tree under the sample's root in document order. Parents and inputs are
     * looked up only among gates created earlier in this call, so a gate whose parent or input
     * comes later in the XML is not found.
     */
    private void addDivaDataToFJSample(Sample aFjSample, Element aGatesParentNode, Workspace aWorkspace, boolean aImportParamSettingsOnly) {
        // With settings only, no gates are created, but the caller still applies compensation and
        // scaling.
        if (aImportParamSettingsOnly) {
            return;
        }
        List<Element> divaGateNodes = aGatesParentNode.getChild("gates").getChildren("gate");
        List<String> newGateNames = new ArrayList<>();
        PopNode curParentPopNode = null;
        List<PopNode> newFJPopNodes = new ArrayList<>(); // parallel to newGateNames
        for (int gateCntr = 0; gateCntr < divaGateNodes.size(); gateCntr++) {
            if (divaGateNodes.get(gateCntr).getAttributeValue("fullname").equals("All Events")) {
                continue;      // The root node already exists in the sample
            }
            Element curDivaGateXMLNode = divaGateNodes.get(gateCntr);
            String curParentGateName = curDivaGateXMLNode.getChild("parent").getText();
            if (!curParentGateName.equals("All Events")) {
                // Only the last backslash segment is kept, so a parent text of All Events\A\B
                // becomes B; parents are matched by this short name, and if two created gates
                // share it, indexOf picks the first.
                curParentGateName = curParentGateName.substring(curParentGateName.lastIndexOf("\\")+1);
                int parentIdx = newGateNames.indexOf(curParentGateName);
                // If the parent is not found, an error is logged and the gate is skipped.
                if (parentIdx > -1) {
                    curParentPopNode = newFJPopNodes.get(parentIdx);
                } else {
                    TheErrorHandler.addError("the parent gate " + curParentGateName + " was not found for " + curDivaGateXMLNode.getChild("name").getText());
                    continue;
                }
            } else {
                // Gates directly under the root attach to the sample's existing root node, cast to
                // PopNode.
                curParentPopNode = (PopNode) aFjSample.getSampleNode().getRootNode();
            }
            if (curDivaGateXMLNode.getAttributeValue("type").equals("Composite_Classifier")) {
                FJtoDivaGateMapper.addQuadGateNodesWithCoords(curDivaGateXMLNode, curParentPopNode, paramInfoList, modelRef.getCorrectScatterParams(), TheErrorHandler);
                // A quad gate consumes five gate nodes: this one plus the next four, skipped by
                // adding 4 here and the loop's own increment. The populations it creates are not
                // added to the two lookup lists.
                gateCntr = gateCntr + 4;
            } else if (curDivaGateXMLNode.getAttributeValue("type").equals("NOT_Classifier")) {
                String notGateSourcePopPath = curDivaGateXMLNode.getChild("input").getText();
                // Diva paths look like "All Events\A\B". Removing the root prefix and converting
                // backslashes gives "A/B", which is compared with FensaZa analysis paths.
                notGateSourcePopPath = notGateSourcePopPath.replaceAll("All Events\\\\", "");
                // The regex matches a single backslash, so every remaining separator becomes a
                // slash.
                notGateSourcePopPath = notGateSourcePopPath.replaceAll("\\\\", "/");
                PopNode notGateSourcePop = null;
                // The source is matched against the analysis paths of nodes created so far; the
                // first equal path wins.
                for (int listCntr=0; listCntr < newFJPopNodes.size(); listCntr++) {
                    if (newFJPopNodes.get(listCntr).getAnalysisPathString().equals(notGateSourcePopPath)) {
                        notGateSourcePop = newFJPopNodes.get(listCntr);
                        break;
                    }
                }
                // Without a source, the NOT gate is neither created nor recorded, so later gates
                // naming it as parent are skipped too.
                if (notGateSourcePop != null) {
                    NotGateNode newNotPopNode = new NotGateNode(notGateSourcePop);
                    String newPopName = curDivaGateXMLNode.getChild("name").getText();
                    newNotPopNode.setName(newPopName);
                    curParentPopNode.addAnalysisNode(newNotPopNode);
                    newGateNames.add(newPopName);
                    newFJPopNodes.add(newNotPopNode);
                } else {
                    TheErrorHandler.addError("Could not create NOT gate, the source gate " + notGateSourcePopPath + " is missing");
                }
            } else if (curDivaGateXMLNode.getAttributeValue("type").equals("AND_Classifier") | curDivaGateXMLNode.getAttributeValue("type").equals("OR_Classifier")) {
                // The parent path is converted only for the error message; the node itself goes
                // under curParentPopNode.
                String parentGatePath = curDivaGateXMLNode.getChild("parent").getText();
                parentGatePath = parentGatePath.replaceAll("All Events\\\\", "");
                parentGatePath = parentGatePath.replaceAll("\\\\", "/");
                List<Element> inputNodes = curDivaGateXMLNode.getChildren("input");
                NodeList gatesList = new NodeList();
                // Inputs are resolved in order against nodes created earlier; one missing input
                // clears the list and ends the loop, so no node is created.
                for (Element input : inputNodes) {
                    String gatePath = input.getText();
                    gatePath = gatePath.replaceAll("All Events\\\\", "");
                    gatePath = gatePath.replaceAll("\\\\", "/");
                    PopNode gateSourcePop = null;
                    for (int listCntr=0; listCntr < newFJPopNodes.size(); listCntr++) {
                        if (newFJPopNodes.get(listCntr).getAnalysisPathString().equals(gatePath)) {
                            gateSourcePop = newFJPopNodes.get(listCntr);
                            break;
                        }
                    }
                    if (gateSourcePop == null) {
                        TheErrorHandler.addError("Could not create the gate into parent " + parentGatePath + ", the source gate " + gatePath + " is missing");
                        gatesList.clear();
                        break;
                    }
                    gatesList.add(gateSourcePop);
                }
                // An empty list, from a missing input or from a gate with no input elements,
                // creates nothing; only the first case logs an error.
                if (gatesList.size() > 0) {
                    String newPopName = curDivaGateXMLNode.getChild("name").getText();
                    if (curDivaGateXMLNode.getAttributeValue("type").equals("AND_Classifier")) {
                        AndNode newANDPopNode = new AndNode(modelRef.getWorkspace(), curParentPopNode.getSample(), gatesList);
                        newANDPopNode.setName(newPopName);
                        curParentPopNode.addAnalysisNode(newANDPopNode);
                        newFJPopNodes.add(newANDPopNode);
                    } else if (curDivaGateXMLNode.getAttributeValue("type").equals("OR_Classifier")) {
                        OrNode newORPopNode = new OrNode(modelRef.getWorkspace(), curParentPopNode.getSample(), gatesList);
                        newORPopNode.setName(newPopName);
                        curParentPopNode.addAnalysisNode(newORPopNode);
                        newFJPopNodes.add(newORPopNode);
                    }
                    // AND and OR nodes share the name list, so later gates can use them as parents
                    // or inputs.
                    newGateNames.add(newPopName);
                }
            } else {
                Gate newFJgate = FJtoDivaGateMapper.createFJGateFromDivaGateNode(
                        curDivaGateXMLNode, curParentPopNode, paramInfoList, modelRef.getCorrectScatterParams(), TheErrorHandler);
                // An unsupported gate type has been recorded as an error and is skipped.
                if (newFJgate == null) {
                    continue;
                }
                // A gate without a secondary parameter is shown as a histogram; otherwise it is
                // shown as a pseudocolor plot over both parameters.
                Boolean isHist = newFJgate.getSecondaryParameterName() == null;
                DisplayType type = isHist ? DisplayType.Histogram : DisplayType.Pseudocolor;
                GraphSpec newSpec = new GraphSpec(newFJgate.getPrimaryParameterName(), newFJgate.getSecondaryParameterName(), type);
                String newPopName = curDivaGateXMLNode.getChild("name").getText();
                // Gates built here use the workspace passed in, while AND and OR nodes take it
                // from modelRef; the caller passes the same value.
                PopNode curNewPopNode = new PopNode(newPopName, newFJgate, newSpec, aWorkspace, curParentPopNode.getSample());
                curParentPopNode.addAnalysisNode(curNewPopNode);
                newGateNames.add(newPopName);
                newFJPopNodes.add(curNewPopNode);
            }
        }
    }

    private Element getGatesParentNode(String aFCSFileName) {
        Element wsConfigNode = XMLHelper.getNodeByXMLPath(modelRef.getDivaInputXMLdoc(), "/bdfacs/experiment/worksheet_config", TheErrorHandler);
        // The active_group attribute picks the source; the FCS file name matters only for analysis
        // worksheets.
        String activeGroup = wsConfigNode.getAttributeValue("active_group");
        if (activeGroup.equals("ACQUISITION_TEMPLATES")) {
            // Returns null without its own message when no template's name matches the model's
            // worksheet name; the caller then logs its generic error.
            return getAcquisitionTemplateNode();
        } else if (activeGroup.equals("ANALYSIS_WORKSHEETS")) {
            return getTubeNode(aFCSFileName);
        } else {
            TheErrorHandler.addError("The active group setting in the Diva experiment is unknown");
            return null;

        }
    }

    private Element getAcquisitionTemplateNode() {
        List<Element> nodeList = XMLHelper.getNodeListByXMLPath(modelRef.getDivaInputXMLdoc(), "/bdfacs/experiment/acquisition_worksheets/worksheet_template", TheErrorHandler);
        Element wsTemplateNode = null;
        for (Element curNode : nodeList) {
            // The first template whose name attribute equals the worksheet name exactly wins.
            if (curNode.getAttributeValue("name").equals(modelRef.getWorksheetName())) {
                wsTemplateNode = curNode;
                break;
            }
        }
        return wsTemplateNode;
    }

    private Element getInstrumentSettingsNode(String aFCSFileName) {
        Element tubeNode = getTubeNode(aFCSFileName);
        if (tubeNode == null) {
            TheErrorHandler.addError("No tube node in " + aFCSFileName);
            return null;
        }
        Element instrSettingsNode = tubeNode.getChild("instrument_settings");
        if (instrSettingsNode == null) {
            TheErrorHandler.addError("The instrument settings node is missing from the tube node");
            return null;
        }
        return instrSettingsNode;
    }

    private Element getTubeNode(String aFCSFileName) {
        Element tubeNode= null;
        List<Element> nodeList = XMLHelper.getNodeListByXMLPath(modelRef.getDivaInputXMLdoc(), "/bdfacs/experiment/specimen", TheErrorHandler);
        // The break only leaves the tube loop, so the search continues through later specimens and
        // a match there replaces an earlier one: the result is the first matching tube of the last
        // specimen that has one.
        for (Element curSpecimen : nodeList) {
            List<Element> tubeList = curSpecimen.getChildren("tube");
            for (Element curTube : tubeList) {
                if (curTube.getChild("data_filename").getText().equals(aFCSFileName)) {
                    tubeNode = curTube;
                    break;
                }
            }
        }
        // When called through getInstrumentSettingsNode, a failed search is logged both here and
        // there.
        if (tubeNode == null) {
            TheErrorHandler.addError("The node for the specified data is missing");
            return null;
        }
        return tubeNode;

    }




}
