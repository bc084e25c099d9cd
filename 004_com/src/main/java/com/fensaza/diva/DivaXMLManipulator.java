/*
 * Exports the populations selected in the model as gates in a Diva experiment XML document.
 * ExportToDiva reads the input document and renames and re-dates it. It then builds, in order, a
 * parameter list from the tube whose data file matches the root sample, a new worksheet template
 * holding the gate definitions, and a new worksheet holding one plot per group of gates that share
 * x and y parameters, plus a gate hierarchy view. These steps share the parsed document, the
 * parameter list, the quad-gate lists and one error handler, and later steps read what earlier
 * ones stored, so the call order in ExportToDiva must be kept. The changed document is written,
 * with the sample folder's FCS files, into a new project folder.
 */
package com.fensaza.diva;

import com.zaldaza.fensaza.core.Cytometer;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AndOrNode;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.NotGateNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.util.Pair;

import java.awt.geom.Point2D;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Pattern;

import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class DivaXMLManipulator {
	private final static String NEW_WORKSHEET_NAME = "FensaZa Exported Gates";
	private final static String SPECIMEN_DEFAULT_NAME = "FJExport";
	/**
	 * Values compared with modelRef.getPlotType2D() to choose between a dot plot and a density
	 * (contour) plot for two-parameter gates.
	 */
	public final static int DOT_PLOT_ID = 0;
	public final static int DENSITY_PLOT_ID = 1;
	/**
	 * Grid layout for the new worksheet: plots are placed three per row, each 257 by 257 units,
	 * with a 53-unit gap before each column and each row.
	 */
	private final static int NUM_PLOT_COLS = 3;
	private final static int PLOT_WIDTH = 257;
	private final static int PLOT_HEIGHT = 257;
	private final static int PLOT_MARGIN = 53;
	/**
	 * Collects every error and message of the export; several steps check hasErrors before
	 * running, so once an error is recorded the remaining guarded steps are skipped.
	 */
	public  DivaExporterErrorHandler TheErrorHandler = new DivaExporterErrorHandler();
	/**
	 * The parsed input experiment, edited in place by every step and written out at the end by
	 * WriteDivaXMLFile.
	 */
	private Document divaInputXMLdoc = null;
	private FJtoDivaGateMapper gateTypeMapper = new FJtoDivaGateMapper();
	/**
	 * Built from the matched tube's parameter nodes by PopulateParameterInfoListFromDiva; every
	 * later step that writes parameters, regions or axis scaling reads it.
	 */
	private DivaParamSettingList paramInfoList;
	/**
	 * Data reference written into every new plot and the hierarchy view; set in ExportToDiva
	 * before any plot is built.
	 */
	private String listDataName;
	private String dateTimeString;
	public DivaExportModel modelRef = null;
	private List<PopNode> selectedPopNodeList;
	/**
	 * Parallel lists: quadGatesNames.get(i) is the generated "$" ID of the quad group
	 * quadGates.get(i), so both must always be appended together.
	 */
	private List<NodeList> quadGates = new ArrayList<NodeList>();
	private List<String> quadGatesNames = new ArrayList<String>();
	
	
	/**
	 * Runs the whole export. The model is stored first because InitializeExport and every builder
	 * read it. Any exception inside the try, including a failed read or a missing node, is
	 * recorded as an error message, and "Export Completed" is added only when no error was
	 * recorded at any point.
	 */
	public void ExportToDiva(DivaExportModel modelRef) {
		this.modelRef = modelRef;
		InitializeExport();
		try {
			divaInputXMLdoc = XMLHelper.ReadXMLFile(this.modelRef.getInputFileName(), TheErrorHandler);
			// Stops after reading when the read or InitializeExport recorded an error or the model
			// has no usable population list; nothing is written in that case.
			if (TheErrorHandler.hasErrors | !this.modelRef.hasValidPopList())
				return;
			Element expNode = XMLHelper.getNodeByXMLPath(divaInputXMLdoc, "/bdfacs/experiment", TheErrorHandler);
			if (expNode != null) {
				expNode.setAttribute("name", modelRef.getOutputFileName());  // Set the filename attribute of the experiment node to the experiment file name.
				// Every existing plot's list_data text is retargeted to the output name.
				// Everything before the first dot is replaced, so "Old.Global Worksheets.Sheet1"
				// with output "New" becomes "New.Global Worksheets.Sheet1"; text without a dot
				// gets indexOf -1 and is kept whole after "New.".
				List<Element>listDataList = XMLHelper.getNodeListByXMLPath(divaInputXMLdoc,
						"/bdfacs/experiment/worksheet_config/worksheet/worksheet_element/plot/list_data", TheErrorHandler);
				for (Element listData : listDataList) {
					String listDataTxt = listData.getText();
					int idx = listDataTxt.indexOf(".");
					listData.setText(modelRef.getOutputFileName() + "." + listDataTxt.substring(idx +1));
				}
				// Both timestamps come from dateTimeString, which InitializeExport fills in with
				// zero-padded fields such as month 3 written as 03.
				expNode.getChild("date").setText(dateTimeString);
				expNode.getChild("export_time").setText(dateTimeString);
				Element acquisitionNode = getOrCreateAcquisitionWorksheetsNode(expNode);
				// The new plots reference their data through this name, in the form
				// output.acquisitionName.FensaZa Exported Gates.
				listDataName = modelRef.getOutputFileName() + "." + acquisitionNode.getAttributeValue("name") + "." + NEW_WORKSHEET_NAME;
				// The parameter list must exist before compensation is added and before the
				// specimen, template and worksheet are built, since all of them read
				// paramInfoList.
				PopulateParameterInfoListFromDiva();
				AddCompensationToParamInfoList();
				SetupSpecimenNode();
				// The template holds the gate definitions that the worksheet's plots refer to by
				// full name, so it is built first; the worksheet and the file write are skipped if
				// building it recorded errors.
				AddNewWorksheetTemplate(acquisitionNode);
				if (!TheErrorHandler.hasErrors) 
					AddNewWorksheet();
				if (!TheErrorHandler.hasErrors) 
					WriteDivaXMLFile();
			} else {
				TheErrorHandler.addError("The input XML file is not a valid Diva experiment file.");
		   }
		} catch (Exception InputFileException) {
			TheErrorHandler.addError(InputFileException.getMessage());
		} finally  {
			if (!TheErrorHandler.hasErrors)
				TheErrorHandler.addMessage("Export Completed");
		}
    }
	
	/**
	 * Returns the experiment's acquisition_worksheets child, creating one named "Global
	 * Worksheets" after instrument_settings if it is absent; returns null and records an error
	 * when the insertion reports failure.
	 */
	private Element getOrCreateAcquisitionWorksheetsNode(Element expNode) {
		Element acquisitionNode = expNode.getChild("acquisition_worksheets");		
		if (acquisitionNode == null) {
			acquisitionNode = XMLHelper.createNodeWithAttributes("acquisition_worksheets", new String[] {"name"}, new String[] {"Global Worksheets"}, TheErrorHandler);      // Create an acquisition node
			if (!XMLHelper.insertChildAfter(acquisitionNode, expNode, "instrument_settings")) {
				TheErrorHandler.addError("Unable to create acquisition template node");
				return null;
			}
		}
		return acquisitionNode;
	}
	
	/**
	 * Lists the names of worksheets whose type matches the experiment's active group. The group
	 * name loses its last character before the comparison, so the active group
	 * "ACQUISITION_TEMPLATES" selects worksheets of type "ACQUISITION_TEMPLATE".
	 */
	public static List<String> getListOfWorksheets(Document divaXML, DivaExporterErrorHandler errHandler) {
		Element classifyNode;
		
		List<Element> worksheetNodes = XMLHelper.getNodeListByXMLPath(divaXML, "/bdfacs/experiment/worksheet_config/worksheet", errHandler);
		classifyNode = XMLHelper.getNodeByXMLPath(divaXML, "/bdfacs/experiment/worksheet_config", errHandler);
		String activeWrkshtStr = classifyNode.getAttributeValue("active_group");
		activeWrkshtStr = activeWrkshtStr.substring(0, activeWrkshtStr.length() -1);
		
		List<String> wrkShtList = new ArrayList<String>();
		for (Element variable : worksheetNodes) { 
			String type = variable.getAttributeValue("type"); 
			if (type.equals(activeWrkshtStr)) {
				String wrkShtName = variable.getAttributeValue("name");
				wrkShtList.add(wrkShtName);
			}
		}
		return wrkShtList;
	}
	
	/**
	 * Returns the data_filename text of every tube under every specimen, in document order; a tube
	 * without a data_filename child makes getText fail on null.
	 */
	public static List<String> getListOfFcsFiles(Document divaXML, DivaExporterErrorHandler errHandler) {
		List<Element> specimenNodes = XMLHelper.getNodeListByXMLPath(divaXML, "/bdfacs/experiment/specimen", errHandler);    // Code to get data_filename for XML node in diva template. 
		List<Element> tubeNodes = new ArrayList<Element>();
		for (Element variable : specimenNodes) { 
			tubeNodes.addAll(variable.getChildren("tube"));
		}
		List<String> wrkShtList = new ArrayList<String>();
		for (Element variable : tubeNodes) { 
			Element dataFileNode = variable.getChild("data_filename");
			String dataFilePath = dataFileNode.getText();
			wrkShtList.add(dataFilePath);
	    }
		return wrkShtList;
	}
	
	/**
	 * Prepares the state shared by the builders: the selected populations, the timestamp string
	 * and the quad gate groups. If reading the selection throws, an error is recorded and nothing
	 * else is set, and ExportToDiva then stops on hasErrors.
	 */
	private void InitializeExport() {
		try {
			selectedPopNodeList = modelRef.getPopulationCBTree().getSelectedPopulations();      // Get a list of all the gates selected in the population tree
		} catch (Exception e) {
			TheErrorHandler.addError("No populations found.");
			return;
		}
		LocalDateTime timeObj = LocalDateTime.now(); 
		dateTimeString = String.format("%04d-%02d-%02dT%02d:%02d:%02d", timeObj.getYear(), timeObj.getMonthValue(), timeObj.getDayOfMonth(), timeObj.getHour(), timeObj.getMinute(), timeObj.getSecond());
		// Quad groups are gathered from the direct children of the root node and of each selected
		// population, and each gets a fresh random ID at the same index in quadGatesNames.
		Collection<NodeList> roots = modelRef.getRootAppNode().getActualChildren().getQuadGateNodes();
		if (roots.size()  > 0) {
			for (NodeList root : roots) {
				quadGates.add(root);
				quadGatesNames.add(generateQuadID());
			}
		}	
		for (PopNode popNode : selectedPopNodeList) {
			Collection<NodeList> quadNodes = popNode.getActualChildren().getQuadGateNodes();
			if (quadNodes.size() > 0) {
				for (NodeList quadNode : quadNodes) {
					quadGates.add(quadNode);
					quadGatesNames.add(generateQuadID());
				}
			}
		}	
	}
	
	/**
	 * Creates the project folder outputFolder/outputName, copies the root sample's FCS files into
	 * it and writes the document as outputName.xml inside it. A failed mkdir records an error, but
	 * the copy and the write are still attempted.
	 */
	private void WriteDivaXMLFile() {
		try {
			String divaProj = modelRef.getOutputFolder() + File.separator + modelRef.getOutputFileName();
			File divaProjFile = new File(divaProj);
			
			if (!divaProjFile.exists()) {
				Boolean result = true;
				try {
			    	result = divaProjFile.mkdir();
				} catch (Exception e) {
					TheErrorHandler.addError(e.getMessage());
				}
			    if (!result) {    
			    	TheErrorHandler.addError("Could not create output directory");
			    }
			}
			File fcsFile = modelRef.getRootSample().getLocalFileRef();
			CopyFcsFilesToNewProject(new File(fcsFile.getParent()), divaProjFile);
			String xmlOutFile = divaProjFile + File.separator + divaProjFile.getName() + ".xml";
			XMLOutputter xmlOutput = new XMLOutputter();
			// Raw format writes the document without added indentation or line breaks.
			xmlOutput.setFormat(Format.getRawFormat());
			try (FileWriter xmlWriter = new FileWriter(xmlOutFile)) {
				xmlOutput.output(divaInputXMLdoc, xmlWriter);
			}
		} catch (IOException WriteException) {
			TheErrorHandler.addError(WriteException.getMessage());
		}	
	}
	
	/**
	 * Copies every *.fcs file from the given folder into the project folder, overwriting files of
	 * the same name and skipping any whose name contains "Compensation".
	 */
	private void CopyFcsFilesToNewProject(File fcsFile, File divaProjFile) {
		try {
			WildcardFileFilter filter = new WildcardFileFilter("*.fcs");
			File[] fcsFiles = fcsFile.listFiles(filter);
			if ((fcsFiles != null) && (fcsFiles.length > 0)) {
				for (File file : fcsFiles) { 
					if (!file.getName().contains("Compensation")) {
						Files.copy(file.toPath(), (new File(divaProjFile + File.separator + file.getName())).toPath(), StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
		} catch (IOException WriteException) {
			TheErrorHandler.addError(WriteException.getMessage());
		}	
	}
	
	/**
	 * Copies only the FCS file whose name equals fileName, renaming it with the "FJExport_"
	 * prefix; AddSpecimenNode writes the same prefixed name into the tube's data_filename.
	 */
	private void CopySpecificFcsFileToNewProject(File fcsFile, File divaProjFile, String fileName) {
		try {
			WildcardFileFilter filter = new WildcardFileFilter("*.fcs");
			File[] fcsFiles = fcsFile.listFiles(filter);
			if ((fcsFiles != null) && (fcsFiles.length > 0)) {
				for (File file : fcsFiles) { 
					if (file.getName().equals(fileName)) {  // search for *.fcs file to copy
						String searchString = SPECIMEN_DEFAULT_NAME + "_" + file.getName();
						Files.copy(file.toPath(), (new File(divaProjFile + File.separator + searchString)).toPath(), StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
		} catch (IOException WriteException) {
			TheErrorHandler.addError(WriteException.getMessage());
		}	
	}

	/**
	 * The template is attached only if building it recorded no error, so a failed build leaves
	 * acquisition_worksheets unchanged.
	 */
	private void AddNewWorksheetTemplate(Element acquisitionNode) {
		Element template = CreateWorksheetTemplate(acquisitionNode);
		if (!TheErrorHandler.hasErrors)
		    acquisitionNode.addContent(template);
	}
	
	/**
	 * Uses every selected gate when show-all-gates is set, otherwise only the leaf gates of the
	 * selection. It then marks the acquisition templates group and the new worksheet as active, so
	 * the experiment opens on the exported plots.
	 */
	private void AddNewWorksheet() {
		Element worksheet;       // Add the worksheet node to <worksheet_config>	    
        if (modelRef.getShowAllGates())
        	worksheet = CreateWorksheetWithPlots(selectedPopNodeList);
        else
        	worksheet = CreateWorksheetWithPlots(modelRef.getPopulationCBTree().getLeafNodesOfSelectedPopulations());
	    Element worksheetConfig = XMLHelper.getNodeByXMLPath(divaInputXMLdoc, "/bdfacs/experiment/worksheet_config", TheErrorHandler);
	    worksheetConfig.addContent(worksheet);
	    worksheetConfig.setAttribute("active_group", "ACQUISITION_TEMPLATES");
	    worksheetConfig.setAttribute("active_acquisition_template", NEW_WORKSHEET_NAME);
	}
	
	/**
	 * Specimen setup consists only of rewriting the matched tube's parameter settings.
	 */
	private void SetupSpecimenNode() {
		SetParametersForExistingSampleNode();
	}
	
	/**
	 * GetParamNodesForSampleFile returns parameter elements, so the parent of the first one is the
	 * matched tube's instrument_settings, and its parameters are replaced with the list built from
	 * paramInfoList. If no tube matched, the list is empty, get(0) throws, and ExportToDiva's
	 * catch records the error.
	 */
	private void SetParametersForExistingSampleNode() {
		// Sync the parameters of the sample's instrument settings with the Diva parameters
		Element specimenNode;
		List<Element> tubeNodes = GetParamNodesForSampleFile();
		specimenNode = tubeNodes.get(0).getParentElement();
		specimenNode.removeChildren("parameter");
		specimenNode.addContent(paramInfoList.createXMLNodeList());
		specimenNode.getChild("use_auto_biexp_scale").setText("false");
		// With export-for-all set, every tube's instrument_settings is rewritten too, but only
		// where paramInfoList reports its parameters as matching.
		if (modelRef.getExportParamSettingsForAll()) {
			List<Element> instrumentSettingsList = XMLHelper.getNodeListByXMLPath(divaInputXMLdoc, "/bdfacs/experiment/specimen/tube/instrument_settings", TheErrorHandler);
			for (Element instrumentSettings : instrumentSettingsList) {
				if (paramInfoList.nodeParametersMatchList(instrumentSettings)) {
					instrumentSettings.removeChildren("parameter");
					instrumentSettings.addContent(paramInfoList.createXMLNodeList());
					instrumentSettings.getChild("use_auto_biexp_scale").setText("false");
				}
			}
		}
	}
	
	private void AddCompensationToParamInfoList() {
		if (paramInfoList == null)
			return;
		Sample sample = modelRef.getRootSample();
		DivaCompensationMapper.copyCompensationFromFJToDiva(paramInfoList, sample, TheErrorHandler);	
	}
	
	/**
	 * The list starts from the Diva parameter nodes and then takes its scaling from the root
	 * sample, so compensation and every gate built later use the sample's scaling.
	 */
	private void PopulateParameterInfoListFromDiva() {
		// Reads in the parameter setting information from the input template
		List<Element> paramNodesList = GetParamNodesForSampleFile();
		paramInfoList = new DivaParamSettingList(paramNodesList, false);
		paramInfoList.syncParameterScalingFromFJ(modelRef.getRootSample(), TheErrorHandler);
		
	}
	
	/**
	 * Looks through specimens whose name occurs inside the FCS file name and returns the tube
	 * whose data_filename equals it exactly. The break leaves only the tube loop, so when two
	 * specimens hold a matching tube the later one is returned; null means no match.
	 */
	private Element GetTubeNodeForSampleFile(String fcsFileName) {	
		List<Element> specimenNodeList = XMLHelper.getNodeListByXMLPath(divaInputXMLdoc, "/bdfacs/experiment/specimen", TheErrorHandler);
		Element tubeElement = null;
		for (Element specimenNode : specimenNodeList) {
			if (fcsFileName.contains(specimenNode.getAttributeValue("name"))) {
				List<Element> tubeNodeList = specimenNode.getChildren("tube");
				for (Element currentTube : tubeNodeList) {
					String tubeFileName = XMLHelper.getChildNodeText(currentTube, "data_filename");
					if (tubeFileName.equals(fcsFileName)) {
						tubeElement = currentTube;
						break;
					}
				}
			}
		}
		return tubeElement;
	}
	
	/**
	 * Tries the root sample's file name first and, failing that, the name without a three-digit
	 * suffix, so "Tube_001.fcs" is retried as "Tube.fcs". The pattern's dot is a regex wildcard,
	 * and when there is no suffix the retry uses the same name. On failure the error names the
	 * last name tried and an empty list is returned.
	 */
	private List<Element> GetParamNodesForSampleFile() {
		String fcsFileName = modelRef.getRootSample().getFileRef().getName();   // See if we can find the module's root sample file name in the diva file.
		Element tubeNode = GetTubeNodeForSampleFile(fcsFileName);
		if (tubeNode == null) {
			fcsFileName = fcsFileName.replaceAll("_[0-9][0-9][0-9].fcs", ".fcs");   // Strip a three digit suffix and look for that file name instead.
			tubeNode = GetTubeNodeForSampleFile(fcsFileName);
		}
	    List<Element> paramNodesList = new ArrayList<Element>();
	    if (tubeNode != null) {
	        paramNodesList = tubeNode.getChild("instrument_settings"). getChildren ("parameter");
	    } else {
	        TheErrorHandler.addError("The filename was not found in the Diva experiment file: " + fcsFileName);
	    }
		return paramNodesList;
	
	}
	
	/**
	 * Groups the gates by shared parameters, adds one plot per group that holds a selected gate,
	 * then places the gate hierarchy view in the next grid slot at width 400. Plots fill slots 0,
	 * 1, 2 and so on, so with two plots the view lands in slot 2, the third column of the first
	 * row.
	 */
	private Element CreateWorksheetWithPlots(List<PopNode> selectedGates) {      // Creates a worksheet node with each gate's plot and appropriate  tools and regions
		final int PLOT_COLS = 3;
		List<List<PopNode>> gatesGroupedByPlot = GroupGatesByPlot(selectedGates);
		// The row count handed on is (groups + 2) / 3 in integer arithmetic; with four groups this
		// gives 2, which CreateInitWorksheet halves to 1.
		Element worksheetNode = CreateInitWorksheet(NEW_WORKSHEET_NAME, (int) Math.ceil((gatesGroupedByPlot.size() + 2) / PLOT_COLS));
		// A group gets a plot if any of its members has the same name as a gate in selectedGates;
		// names, not node identity, are compared.
		Boolean[] plotNeeded = new Boolean[gatesGroupedByPlot.size()];
		for (int i = 0; i < gatesGroupedByPlot.size(); i++) {
			plotNeeded[i] = false;
			for (PopNode groupNode: gatesGroupedByPlot.get(i)) {
				String title1 = groupNode.getName();
				for (PopNode selectedNode : selectedGates) {
					String title2 = selectedNode.getName();
					if (title1.equals(title2)) {
						plotNeeded[i] = true;
						break;	
					}	
				}
				if (plotNeeded[i] == true)
					break;
			}	
		}
		int plotCounter = 0;
		for (int i = 0; i < gatesGroupedByPlot.size(); i++) {
			if (plotNeeded[i]) {
				Map<String, String> plotCoords = CalcPlotCoords(plotCounter);
				worksheetNode.addContent(CreateGatePlot(gatesGroupedByPlot.get(i), plotCoords));
				plotCounter ++;
			}
		}
		Map<String, String> plotCoords = CalcPlotCoords(plotCounter);
		plotCoords.replace("width", plotCoords.get("width"), "400");
		worksheetNode.addContent(CreateGateHierarchyPlot(plotCoords));
		return worksheetNode;
	}

	/**
	 * Builds an empty ACQUISITION_TEMPLATE worksheet with fixed page setup and properties. numRows
	 * is halved and rounded up, so 3 becomes 2 and 1 stays 1.
	 */
	private Element CreateInitWorksheet(String name, int numRows) {
		Element worksheet = XMLHelper.createNodeWithAttributes("worksheet", new String[] {"name", "type", "AppSettings"}, new String[] {name, "ACQUISITION_TEMPLATE", "false"}, TheErrorHandler);
		worksheet.addContent(XMLHelper.createNodeWithAttributes("page_setup", 
						                                        new String[] {"x", "y", "width", "height", "imgWidth", "imgHeight", "orientation"},
						                                        new String[] {"18", "18", "612", "792", "468", "648", "Landscape"}, TheErrorHandler));
		numRows = (int) Math.ceil(numRows/2.0);
		worksheet.addContent(XMLHelper.createNodeWithAttributes("properties", 
				new String[] {"SpecificType", "numRows", "numCols", "pageBreak", "showWorkSheetGrid", "snapToWorkSheetGrid", "workSheetGridSize",
				 "pageNumber", "showNameTime", "pageTitle", "pageLeftHeader", "pageRightHeader", "pageLeftFooter", "pageRightFooter"},
				new String[] {"0", Integer.toString(numRows), "1", "true", "true", "false", "9", "false", "true", "1", "0", "0", "8", "3"}, TheErrorHandler));
		return worksheet;
	}
	
	/**
	 * Builds one plot element for a group of gates drawn on the same axes. Parameters and plot
	 * type come from the group's first gate. Each ordinary gate gets a drawing tool, each quad
	 * group containing one of the gates gets a quad tool, and the parent of the first gate is the
	 * gate the plot shows.
	 */
	private Element CreateGatePlot(List<PopNode> gateNodeGroup, Map<String, String> plotCoords) {
		Element gatePlotNode, plotNode, paramsNode;        // Determine which plot type and assign settings

        PopNode firstNode = gateNodeGroup.get(0);    // Choose the parameters for the plot based on the first node in the group
		DivaParamSetting xParamInfo = paramInfoList.getParamInfoX(firstNode);
		if (xParamInfo == null)
			TheErrorHandler.addError(String.format("The X parameter for gate %s is not valid for the Diva experiment", firstNode.getName()));
		DivaParamSetting yParamInfo = paramInfoList.getParamInfoY(firstNode);
		if (yParamInfo == null)
			TheErrorHandler.addError(String.format("The Y parameter for gate %s is not valid for the Diva experiment", firstNode.getName()));

		String plotType; 
		// Histogram gates always get a histogram plot. Other gates follow the model's 2D plot
		// type: dot plot for DOT_PLOT_ID, contour for DENSITY_PLOT_ID. Any other value records an
		// error but falls back to a dot plot so the element can still be built.
		if (FJtoDivaGateMapper.IsHistogram(firstNode))
			plotType = "BIEXPHISTOGRAM";
		else {
			switch (modelRef.getPlotType2D()) {
			case DOT_PLOT_ID:
				plotType = "BIEXPDOTPLOT"; break;
			case DENSITY_PLOT_ID:
				plotType = "BIEXPCONTOUR"; break;
			default: 
				TheErrorHandler.addError("an invalid 2D plot type is specified");
				plotType = "BIEXPDOTPLOT";
			}
        		
		}
		gatePlotNode = XMLHelper.createNodeWithAttributes("worksheet_element", 
		new String[] {"type", "x", "y", "width", "height", "opaque"},
		new String[] {plotType, plotCoords.get("x"), plotCoords.get("y"), plotCoords.get("width"), plotCoords.get("height"), "true"}, TheErrorHandler);
		plotNode = new Element("plot");
		plotNode.setAttribute("type", plotType);
		plotNode.addContent(XMLHelper.createNodeWithText("list_data", listDataName));
		AddTitleAndLabelsToPlotNode(plotNode, firstNode.getName());

		// For histograms only the x parameter is written. getParamInfoY gives a histogram an empty
		// setting, never null, so scale_y_axis below reads its default scale.
		if (FJtoDivaGateMapper.IsHistogram(firstNode))
			paramsNode = XMLHelper.createNodeWithAttributes("parameters", 
					                                            new String[] {"xParam", "xParamFL"},
					                                            new String[] {xParamInfo.getCorrectedParamNamesForGates(modelRef.getCorrectScatterParams(), firstNode.getSample()), xParamInfo.getFLName()}, TheErrorHandler);
		else
		    paramsNode = XMLHelper.createNodeWithAttributes("parameters", 
						                                    new String[] {"xParam", "xParamFL", "yParam", "yParamFL"},
						                                    new String[] {xParamInfo.getCorrectedParamNamesForGates(modelRef.getCorrectScatterParams(), firstNode.getSample()), xParamInfo.getFLName(), 
						                                    yParamInfo.getCorrectedParamNamesForGates(modelRef.getCorrectScatterParams(), firstNode.getSample()), yParamInfo.getFLName()}, TheErrorHandler);
		plotNode.addContent(paramsNode);
		
		// Quad gates are drawn through the quad tools added below and NOT gates get no drawing
		// tool, so both are skipped here.
		for (PopNode node : gateNodeGroup) {
			if (!FJtoDivaGateMapper.isQuadGate(node) & !(node instanceof NotGateNode)) {
				String gateFullName = FJPopNodeHelper.getFullGateName(node);
				plotNode.addContent(CreateToolNodeForPlot(node, gateFullName));
			}
		}
		// A quad group gets a tool on this plot when any gate of the group belongs to it, and the
		// tool uses the same "$" ID as the composite gate in the template so the two refer to each
		// other.
		for (int i = 0; i < quadGates.size(); i++) {
			Boolean foundMatch = false;
			for (PopNode node : gateNodeGroup) {
				if (quadGates.get(i).contains(node)) {
					foundMatch = true;
					break;	
				}
			}	
			if (foundMatch == true) {
				plotNode.addContent(CreateQuadToolNodeForPlot(quadGates.get(i), quadGatesNames.get(i)));
			}
		}	
		plotNode.addContent(XMLHelper.createNodeWithAttributes("layer", new String[] {"name"}, new String[] {"grid_layer"}, TheErrorHandler));
		plotNode.addContent(XMLHelper.createNodeWithAttributes("layer", new String[] {"name"}, new String[] {"Region Layer"}, TheErrorHandler));
		plotNode.addContent(XMLHelper.createNodeWithAttributes("background", new String[] {"colorID"}, new String[] {"0xffffff"}, TheErrorHandler));
		plotNode.addContent(CreateGateSelectionsNode(FJPopNodeHelper.getFullGateName(firstNode.getParentPop())));
		Element orderPopulations = new Element("order_populations");    // Create the order populations tag
		orderPopulations.setText("false");
		plotNode.addContent(orderPopulations);     
		plotNode.addContent(CreateDrawingOrderGatesNode(firstNode));
		// Axis scaling flags are "true" only for scale type 2, and each of the fourteen names
		// pairs with the value at the same position.
		XMLHelper.addTextNodesToNode(plotNode, 
		  new String[] {"grid_visibility", "tickmark_visibility", "tickmarklabel_visibility", "plotoutline_visibility", 
				        "gridoutline_visibility", "fullgridoutline_visibility", "halfgridoutline_visibility", "opaque",  
				        "show_overlay", "legend_display", "scale_x_axis", "scale_y_axis", "target_area_width_x", "target_area_width_y"},
		  new String[] {"false", "true", "true", "true", "true", "true", "false", "true", "true", "false", 
				  (xParamInfo.getScaleType().intValue() == 2) ? "true" : "false", 
				  (yParamInfo.getScaleType().intValue() == 2) ? "true" : "false",
				  "2", "2"});
		plotNode.addContent(new Element("zoom_node"));
        if (FJtoDivaGateMapper.IsHistogram(firstNode))
        	plotNode.addContent(CreateHistogramPropertiesNode());
		else
		    plotNode.addContent(Create2DPlotPropertiesNode());
		gatePlotNode.addContent(plotNode);     
		return gatePlotNode;
    }
		

	/**
	 * Wraps the given full gate name as the single gate this plot shows.
	 */
	private Element CreateGateSelectionsNode(String fullName) {
		Element gateSelections = new Element("gate_selections");
		gateSelections.addContent(XMLHelper.createNodeWithAttributes("gate", new String[] {"name"}, new String[] {fullName}, TheErrorHandler));
		return gateSelections;
	}
			
	/**
	 * Adds the fixed fonts, a title that shows tube and specimen with the gate name as content,
	 * and visible axis labels.
	 */
	private void AddTitleAndLabelsToPlotNode(Element plotNode , String title) {
		plotNode.addContent(XMLHelper.createNodeWithAttributes("title_font", 
												 new String[] {"name", "size", "italic", "bold", "color"}, 
												 new String[] {"Microsoft Sans Serif", "12", "false", "false", "0x000000"}, TheErrorHandler));
		plotNode.addContent(XMLHelper.createNodeWithAttributes("label_font", 
				 								 new String[] {"name", "size", "italic", "bold", "color"}, 
				 								 new String[] {"Microsoft Sans Serif", "12", "false", "false", "0x000000"}, TheErrorHandler));
		plotNode.addContent(XMLHelper.createNodeWithAttributes("value_font", 
				 								new String[] {"name", "size", "italic", "bold", "color"}, 
				 								new String[] {"Microsoft Sans Serif", "9", "false", "false", "0x000000"}, TheErrorHandler));
		plotNode.addContent(XMLHelper.createNodeWithAttributes("title", 
				 					   new String[] {"tube", "specimen", "population", "string", "content"}, 
				 			           new String[] {"true", "true", "false", "false", title}, TheErrorHandler));
		plotNode.addContent(XMLHelper.createNodeWithAttributes("labels", new String[] {"xLabelVisible", "yLabelVisible"}, new String[] {"true","true"}, TheErrorHandler));
	}

	/**
	 * Builds the gate hierarchy view element at the given coordinates, showing all four columns
	 * and reading the same list_data as the gate plots.
	 */
	private Element CreateGateHierarchyPlot(Map<String, String> plotCoords) {
		Element default_settings = XMLHelper.createNodeWithAttributes("worksheet_element", 
				new String[] {"type", "x", "y", "width", "height", "opaque"},
				new String[] {"GATE_HIERARCHY_VIEW", plotCoords.get("x"), plotCoords.get("y"), plotCoords.get("width"), plotCoords.get("height"), "true"}, TheErrorHandler);
		
		default_settings.addContent(new Element("GATE_HIERARCHY_VIEW"));
		default_settings.addContent(XMLHelper.createNodeWithText("list_data", listDataName));
		default_settings.addContent(XMLHelper.createNodeWithText("acquisition_sampled_option_mode", "1"));
		
		// Add the child nodes for default_settings and its children
		default_settings.addContent(XMLHelper.createNodeWithText("outline_visibility", "true"));
		Element viewColumns = XMLHelper.createNodeWithAttributes("VIEW_COLUMNS", new String[] {"columnCount"}, new String[] {"4"}, TheErrorHandler);
		for (int i = 0; i < 4; i++) {
			viewColumns.addContent(XMLHelper.createNodeWithAttributes("COLUMN", new String[] {"visible"}, new String[] {"true"}, TheErrorHandler));
		}
		default_settings.addContent(viewColumns);
		
		default_settings.addContent(XMLHelper.createNodeWithAttributes("FONTINFO", 
									new String[] {"name", "size", "isBold", "isItalic", "red", "green", "blue"},	
									new String[] {"SansSerif", "12", "false", "false", "0", "0", "0"}, TheErrorHandler));
		return default_settings;
	}	

	/**
	 * Builds a drawing tool for one ordinary gate. Tool type and class, tracker and region type
	 * all come from the gate type mapper, and the label shows the gate's short name with no
	 * offset.
	 */
	private Element CreateToolNodeForPlot(PopNode popNode, String gateFullName) {
		Map<String, String> toolTypeInfo = gateTypeMapper.getDivaToolType(popNode);
		Element toolNode = XMLHelper.createNodeWithAttributes("tool", new String[] {"type", "class", "layer"}, 
							                                 new String[] {toolTypeInfo.get("type"), toolTypeInfo.get("class"), "Region Layer"}, TheErrorHandler);
		String trackerName = gateTypeMapper.getDivaTrackerType(popNode, TheErrorHandler);
		toolNode.addContent(XMLHelper.createNodeWithAttributes("tracker", new String[] {"type"}, new String[] {trackerName}, TheErrorHandler));
		Element gateNode = XMLHelper.createNodeWithAttributes("gate", new String[] {"name", "regionType"}, 
				                                              new String[] {gateFullName, gateTypeMapper.getDivaRegionType(popNode, TheErrorHandler)}, TheErrorHandler);
		
		gateNode.addContent(XMLHelper.createNodeWithAttributes("label", new String[] {"name", "xOffset", "yOffset"}, new String[] {popNode.getName(), "0", "0"}, TheErrorHandler));
		toolNode.addContent(gateNode);
		return toolNode;
	}
	
	/**
	 * Builds the quad tool for a four-gate group. The gate name is the parent's full name plus the
	 * group's "$" ID, matching CreateQuadGateParentNode, and each of the four quadrant gates gets
	 * a label at its own fixed offset. The group must hold at least four nodes.
	 */
	private Element CreateQuadToolNodeForPlot(NodeList quadGate, String $ID) {
		PopNode firstNode = (PopNode) quadGate.get(0);         //Find the first node in quad gates
		Map<String, String> toolTypeInfo = gateTypeMapper.getDivaToolType(firstNode);
		Element toolNode = XMLHelper.createNodeWithAttributes("tool", new String[] {"type", "class", "layer"}, 
				                                              new String[] {toolTypeInfo.get("type"), toolTypeInfo.get("class"), "Region Layer"}, TheErrorHandler);
		toolNode.addContent(XMLHelper.createNodeWithAttributes("tracker", new String[] {"type"}, new String[] {"QUAD_TRACKER"}, TheErrorHandler));
		String fullGateName = FJPopNodeHelper.getFullGateName(firstNode.getParentPop());
		Element gateNode = XMLHelper.createNodeWithAttributes("gate", new String[] {"name", "regionType"}, 
	              new String[] {fullGateName + "\\" + $ID, "BINNER_REGION"}, TheErrorHandler);
		
		gateNode.addContent(XMLHelper.createNodeWithAttributes("label", new String[] {"name", "xOffset", "yOffset"}, new String[] {firstNode.getName(), "-36", "-20"}, TheErrorHandler));
		gateNode.addContent(XMLHelper.createNodeWithAttributes("label", new String[] {"name", "xOffset", "yOffset"}, new String[] {((AppNode)quadGate.get(1)).getName(), "20", "-20"}, TheErrorHandler));
		gateNode.addContent(XMLHelper.createNodeWithAttributes("label", new String[] {"name", "xOffset", "yOffset"}, new String[] {((AppNode)quadGate.get(2)).getName(), "-36", "35"}, TheErrorHandler));
		gateNode.addContent(XMLHelper.createNodeWithAttributes("label", new String[] {"name", "xOffset", "yOffset"}, new String[] {((AppNode)quadGate.get(3)).getName(), "20", "35"}, TheErrorHandler));
		toolNode.addContent(gateNode);
		return toolNode;
	}
	
	/**
	 * Numbers the gates a plot draws, starting at 1. For selected gates A (under the root), B and
	 * C (both under A), drawing B gives A draw 1, C draw 2 and B draw 3: other gates come first,
	 * then the parent, then siblings after the first, then the gate itself.
	 */
	private Element CreateDrawingOrderGatesNode(PopNode popNode) {
		Element drawingOrderNode = new Element("drawing_order");

		PopNode parentNode = popNode.getParentPop();
		String popName = popNode.getName();
		String parentName = parentNode.getName();
		int gateCount = 1;
		List<PopNode> parentsParents = new ArrayList<PopNode>();
		for (int i = 0; i < selectedPopNodeList.size(); i++) {
			String gateName = selectedPopNodeList.get(i).getName();
			String gateParent = selectedPopNodeList.get(i).getParentPop().getName();
			
			// Write the gates that are neither this gate, its parent, nor gates sharing its parent
			if (	(!gateName.equals(popName)) &
					(!gateName.equals(parentName)) &
					(!gateParent.equals(parentName))) {
			
				drawingOrderNode.addContent(XMLHelper.createNodeWithAttributes("gate",
															  new String[] {"name", "draw"},
															  new String[] {FJPopNodeHelper.getFullGateName(selectedPopNodeList.get(i)), Integer.toString(gateCount)}, TheErrorHandler));
				gateCount++;
			}
			// Despite its name, this list holds the selected gates that share the drawn gate's
			// parent, the drawn gate itself included.
			if (gateParent.equals(parentName))
				parentsParents.add(selectedPopNodeList.get(i));
		}

		// Write the parent gate
		String tempName;

		// A parent without a gate is the root, which Diva calls All Events.
		if (parentNode.getGate() == null) {
			tempName = "All Events";
		} else {
			tempName = FJPopNodeHelper.getFullGateName(parentNode);
		}
		drawingOrderNode.addContent(XMLHelper.createNodeWithAttributes("gate", 
                new String[] {"name", "draw"},
                new String[] {tempName, Integer.toString(gateCount)}, TheErrorHandler));
		gateCount++;
		// Write the gates sharing the same parent, skipping the first one
		for (int i = 1; i < parentsParents.size(); i++) {
			drawingOrderNode.addContent(XMLHelper.createNodeWithAttributes("gate", 
	                new String[] {"name", "draw"},
	                new String[] {FJPopNodeHelper.getFullGateName(parentsParents.get(i)), Integer.toString(gateCount)}, TheErrorHandler));
			gateCount++;
		}
		
		// Write the actual gate
		drawingOrderNode.addContent(XMLHelper.createNodeWithAttributes("gate", 
		                										new String[] {"name", "draw"},
		                										new String[] {FJPopNodeHelper.getFullGateName(popNode), Integer.toString(gateCount)}, TheErrorHandler));
		return drawingOrderNode;
	}
	
	
	/**
	 * Returns dot plot properties for DOT_PLOT_ID and contour properties for DENSITY_PLOT_ID; any
	 * other plot type leaves it null.
	 */
	private Element Create2DPlotPropertiesNode() {
		Element default_settings = null;
		if (modelRef.getPlotType2D() == DOT_PLOT_ID) {
			default_settings = new Element("dotplot_properties");		
			String[] names = {"sampledoption_mode", "display_percent", "display_number", "dot_size", "timescale", "acquisition_sampled_option_mode"};
			String[] textValues = {"2", "100", "1000", "0", "false", "3"};
			XMLHelper.addTextNodesToNode(default_settings, names, textValues);

		}
		if (modelRef.getPlotType2D() == DENSITY_PLOT_ID) {
			default_settings = new Element("contourplot_properties");		
			String[] names = {"plot_type", "density_resolution", "method", "percentage", "smooth_option", "show_outliers_option", "appearance_mode", "density_color_mode", "acquisition_sampled_option_mode"};
			String[] textValues = {"density", "512   ", "2", "15", "true", "true", "0", "multi-color", "3"};
			XMLHelper.addTextNodesToNode(default_settings, names, textValues);
		}
		return default_settings;
	}
	
	/**
	 * Fixed histogram display settings; each name pairs with the value at the same position.
	 */
	private Element CreateHistogramPropertiesNode() {
		Element default_settings = new Element("histogram_properties");		
		String[] names = {"y_axis_mode", "count_mode", "percentage_mode", "y_count_max", "y_percentage_count_max", "ignore_percentage", "draw_solid", "smooth", "minimum_gate_presence", "acquisition_sampled_option_mode"};
		String[] textValues = {"false", "true", "false", "462.0", "10", "0.01", "true", "false", "true", "3"};
		XMLHelper.addTextNodesToNode(default_settings, names, textValues);
		return default_settings;
	}

	/**
	 * Builds the worksheet template's gates. All Events comes first, then each selected non-quad
	 * gate, then for each quad group a hidden composite parent followed by its four quadrant
	 * gates. curNodeId keeps counting across both loops, so colors continue in sequence: with
	 * three plain gates, the first quad's quadrants take indexes 3 to 6.
	 */
	private Element CreateWorksheetTemplate(Element acquisitionNode) {
		Element workSheetTemplate = CreateInitWorksheetTemplate(acquisitionNode);

        Element gates = new Element("gates");
        gates.addContent(CreateAllEventsGateNode());      // Create All Events 
       
		int curNodeId = 0;  // Color index of the next exported gate
		for (int i = 0; i < selectedPopNodeList.size(); i++) {
			if (!FJtoDivaGateMapper.isQuadGate(selectedPopNodeList.get(i))) {
				String parentGateFullName = FJPopNodeHelper.getFullGateName(selectedPopNodeList.get(i).getParentPop());
                gates.addContent(CreateGateNode(selectedPopNodeList.get(i), curNodeId, parentGateFullName));
                curNodeId++;
			}
		}
		for (int i = 0; i<quadGates.size(); i++) {
			gates.addContent(CreateQuadGateParentNode(quadGates.get(i), quadGatesNames.get(i)));
			String parentGateFullName = FJPopNodeHelper.getFullGateName(((AppNode) quadGates.get(i).get(0)).getParentPop());
			// Quadrant gates hang under the composite gate, so their parent is the parent gate's
			// full name plus "\" and the group's ID.
			parentGateFullName = parentGateFullName + "\\" + quadGatesNames.get(i);
			for (int j = 0; j<4; j++) {
				gates.addContent(CreateGateNode((PopNode) quadGates.get(i).get(j), curNodeId, parentGateFullName));
				curNodeId ++;
			}
		}
        // The template's instrument settings get the same regenerated parameter list as the tube,
        // with automatic biexponential scaling turned off.
        Element instrument_settingsNode = workSheetTemplate.getChild("instrument_settings"); 
        instrument_settingsNode.getChild("use_auto_biexp_scale").setText("false");
		instrument_settingsNode.removeChildren("parameter");
		instrument_settingsNode.addContent(paramInfoList.createXMLNodeList());
		// Removes the first existing gates element and inserts the new one after
		// instrument_settings.
		workSheetTemplate.removeChild("gates");
		XMLHelper.insertChildAfter(gates, workSheetTemplate, "instrument_settings");
		return workSheetTemplate;
	}
	
	/**
	 * Starts from a clone of the first existing template, renamed to the export name, with its
	 * gate children and sort_layout elements removed. CreateWorksheetTemplate later replaces the
	 * gates element as a whole.
	 */
	private Element CreateInitWorksheetTemplateFromExisting(Element acquisitionNode) {
		Element firstWorksheetTemplate = acquisitionNode.getChild("worksheet_template");
		Element newWorksheetTemplate = firstWorksheetTemplate.clone();
		newWorksheetTemplate.detach();
		newWorksheetTemplate.setAttribute("name", NEW_WORKSHEET_NAME);
		Element gateNode = newWorksheetTemplate.getChild("gates");
		gateNode.removeChildren("gate");
		newWorksheetTemplate.removeChildren("sort_layout");
		return newWorksheetTemplate;
	}
	
	/**
	 * When no template exists, builds one from the root sample's keywords and a clone of the
	 * experiment's instrument_settings, then adds an empty gates element and a pipeline that
	 * stores All Events and stops after 10000 events, each inserted after instrument_settings.
	 */
	private Element CreateInitWorksheetTemplate(Element acquisitionNode) {
		if (acquisitionNode.getChild("worksheet_template") != null) 
			return CreateInitWorksheetTemplateFromExisting(acquisitionNode);  // use an existing template as a base if possible.
		Element worksheetTemplate = XMLHelper.createNodeWithAttributes("worksheet_template", new String[] {"name"}, new String[] {NEW_WORKSHEET_NAME}, TheErrorHandler);
		Sample sample = modelRef.getRootSample();
		XMLHelper.addTextNodesToNode(worksheetTemplate, 
									 new String[] {"data_filename", "time_tick_last_event", "window_extension", "fsc_area_scaling", "acquirable", "AcqObjInError", "AspiratedError"},
									 new String[] {modelRef.getSampleFileName(), "0", sample.getKeywordList().getAttributeValue("WINDOW EXTENSION"), sample.getKeywordList().getAttributeValue("FSC ASF"), "false", "false", "false"});
		Element copyCytometerNode = XMLHelper.getNodeByXMLPath(divaInputXMLdoc, "/bdfacs/experiment/instrument_settings", TheErrorHandler).clone();
		XMLHelper.insertChildAfter(copyCytometerNode, worksheetTemplate, "AspiratedError");
		Element gatesNode = new Element("gates");
		XMLHelper.insertChildAfter(gatesNode, worksheetTemplate, "instrument_settings");
		Element pipelineNode = new Element("pipeline");
		XMLHelper.addTextNodesToNode(pipelineNode, new String[] {"storage_gate", "color_counter"}, new String[] {"All Events", "0"});
		pipelineNode.addContent(XMLHelper.createNodeWithAttributes("stop_rule", 
	                                                                 new String[] {"mode", "time", "gate", "events"},
	                                                                 new String[] {"1", "0", "All Events", "10000"}, TheErrorHandler));
		XMLHelper.insertChildAfter(pipelineNode, worksheetTemplate, "instrument_settings");
		return worksheetTemplate;
	}
	
	/**
	 * Builds one gate definition. AND/OR gates skip the parameter lookup; any other gate needs an
	 * x parameter and, unless it is a histogram, a y parameter. When those are missing an error is
	 * recorded and an element named "null" is returned, which the caller adds as returned.
	 */
	private Element CreateGateNode(PopNode popNode, int index, String parentName) {
		DivaParamSetting xParamInfo = null, yParamInfo = null;
		if (!popNode.isAndOrNode()) {
            xParamInfo = paramInfoList.getParamInfoX(popNode);
            if (xParamInfo == null)
    			TheErrorHandler.addError("Unable to get the x parameter for gate " + popNode.getName());

			yParamInfo = paramInfoList.getParamInfoY(popNode);
            if (yParamInfo == null)
    			TheErrorHandler.addError("Unable to get the y parameter for gate " + popNode.getName());
	        if (xParamInfo == null | (yParamInfo == null & !FJtoDivaGateMapper.IsHistogram(popNode))) {
        	    TheErrorHandler.addError("The gate \"" + popNode.getName() + "\" cannot be exported because it is defined on one or more parameters that are not in the fcs file.");
        	    return new Element ("null");
	        }
		}	
		
		String parent_name = FJPopNodeHelper.getFullGateName(popNode.getParentPop());
		Element gateNode = XMLHelper.createNodeWithAttributes("gate", 
                new String[] {"fullname", "type"},          // Attributes for current gate node
                new String[] {FJPopNodeHelper.getFullGateName(popNode), gateTypeMapper.getDivaClassifierType(popNode)}, TheErrorHandler);
		String color;
		// Colors cycle through DivaConstants.DIVA_COLORS, so an index equal to the palette length
		// wraps back to the first color; only a negative index gives "No color".
		if (index > -1)
		    color = DivaConstants.DIVA_COLORS[index % DivaConstants.DIVA_COLORS.length];
		else
			color = "No color";
	
		// Quad gates are written disabled; num_events carries the population count and parent the
		// full name of the population's parent.
		XMLHelper.addTextNodesToNode(gateNode,
                new String[] {"name", "color", "visible", "dotsize", "enabled", "num_events", "parent"},
                new String[] {popNode.getName(), color, "true", "0", (FJtoDivaGateMapper.isQuadGate(popNode)) ? "false" : "true", Integer.toString(popNode.getCount()), parent_name}); 
			                       
		if (popNode.isNotGateNode()) {
			// FensaZa reference paths use "/" separators, while Diva full names start at All Events
			// and use "\". For example, "A/B" becomes "All Events\A\B".
			String fjParentName = ((NotGateNode) popNode).getReferencePaths().get(0);
			fjParentName = "All Events\\" + fjParentName;
			fjParentName = fjParentName.replaceAll("/", "\\\\");
			XMLHelper.addTextNodesToNode(gateNode, new String[] {"input"}, new String[] {fjParentName});
		} else if (popNode.isAndOrNode()) {
			// An AND/OR gate writes its first two reference paths as inputs, converted the same
			// way as a NOT gate's path; with fewer than two, an error is recorded and no input is
			// written.
			if (((AndOrNode) popNode).getReferencePaths().size() < 2) {
				TheErrorHandler.addError("The AND/OR gate in FensaZa has less thn 2 input gates");
			} else {
				String input1 = ((AndOrNode) popNode).getReferencePaths().get(0);
				String input2 = ((AndOrNode) popNode).getReferencePaths().get(1);
				input1 = "All Events\\" + input1;
				input2 = "All Events\\" + input2;
				input1 = input1.replaceAll("/", "\\\\");
				input2 = input2.replaceAll("/", "\\\\");
				XMLHelper.addTextNodesToNode(gateNode, new String[] {"input"}, new String[] {input1});
				XMLHelper.addTextNodesToNode(gateNode, new String[] {"input"}, new String[] {input2});
			}
				
		} else {
	        // Ordinary gates get a region plus scaling flags: "scaled" is true for scale type 2,
	        // "log" is true for any nonzero scale type, and input is the parentName argument the
	        // caller passes.
	        gateNode.addContent(CreateRegionNodeForGate(popNode, xParamInfo, yParamInfo));

			XMLHelper.addTextNodesToNode(gateNode,
				new String[] {
			        "is_x_parameter_scaled", "is_y_parameter_scaled", "is_x_parameter_log", "is_y_parameter_log",
			        "x_parameter_scale_value", "y_parameter_scale_value", "input"
			    },
				    
				new String[]{
						(xParamInfo.getScaleType().intValue() == 2) ? "true" : "false",
								(yParamInfo.getScaleType().intValue() == 2) ? "true" : "false",
								(xParamInfo.getScaleType().intValue() == 0) ? "false" : "true",
										(yParamInfo.getScaleType().intValue() == 0) ? "false" : "true",
										Integer.toString(xParamInfo.getBiexScaleUsed()),
										Integer.toString(yParamInfo.getBiexScaleUsed()),
										parentName
				});
		}
		return gateNode;
	}
	
	/**
	 * Builds the hidden composite classifier for a quad group: a BINNER_REGION on the first gate's
	 * parameters with points from the mapper, and four bin entries naming the quadrant gates in
	 * the group's order.
	 */
	private Element CreateQuadGateParentNode(NodeList quadGate, String $ID) {	
		PopNode firstNode = (PopNode) quadGate.get(0);
		DivaParamSetting xParamInfo = paramInfoList.getParamInfoX(firstNode);
		DivaParamSetting yParamInfo = paramInfoList.getParamInfoY(firstNode);
		String parent_name = FJPopNodeHelper.getFullGateName(firstNode.getParentPop());
		Element gateElement = XMLHelper.createNodeWithAttributes("gate", 
		new String[] {"fullname", "type"},          // Attributes for current gate node
		new String[] {parent_name + "\\" + $ID, "Composite_Classifier"}, TheErrorHandler);
		XMLHelper.addTextNodesToNode(gateElement,
		new String[] {"name", "color", "visible", "dotsize", "enabled", "num_events", "parent"},
		new String[] {$ID, "0x000000", "false", "0", "true", "0", parent_name}); 
		Element regionElement = XMLHelper.createNodeWithAttributes("region", 
				new String[] {"name", "xparm", "yparm", "type"},
				new String[] {$ID, xParamInfo.getCorrectedParamNamesForGates(modelRef.getCorrectScatterParams(), firstNode.getSample()), 
						           yParamInfo.getCorrectedParamNamesForGates(modelRef.getCorrectScatterParams(), firstNode.getSample()), "BINNER_REGION" }, TheErrorHandler);
		Element pointsElement = new Element("points");
		List<java.awt.geom.Point2D>polyPoints = FJtoDivaGateMapper.getCoordsForQuadGateGroup(firstNode, xParamInfo, yParamInfo);
		for (java.awt.geom.Point2D point : polyPoints) {
			pointsElement.addContent(XMLHelper.createNodeWithAttributes("point", new String[] {"x","y"}, new String[] {Double.toString(point.getX()), Double.toString(point.getY())}, TheErrorHandler));
		}
		regionElement.addContent(pointsElement);
		gateElement.addContent(regionElement);
		XMLHelper.addTextNodesToNode(gateElement,
				new String[] {
			        "is_x_parameter_scaled", "is_y_parameter_scaled", "is_x_parameter_log", "is_y_parameter_log",
			        "x_parameter_scale_value", "y_parameter_scale_value", "bin", "bin", "bin", "bin", "input"
			    },
				    
				new String[]{
						(xParamInfo.getScaleType().intValue() == 2) ? "true" : "false",
								(yParamInfo.getScaleType().intValue() == 2) ? "true" : "false",
								(xParamInfo.getScaleType().intValue() == 0) ? "false" : "true",
										(yParamInfo.getScaleType().intValue() == 0) ? "false" : "true",
										Integer.toString(xParamInfo.getBiexScaleUsed()),
										Integer.toString(yParamInfo.getBiexScaleUsed()),
										FJPopNodeHelper.getFullGateName((PopNode) quadGate.get(0)),
										FJPopNodeHelper.getFullGateName((PopNode) quadGate.get(1)),
										FJPopNodeHelper.getFullGateName((PopNode) quadGate.get(2)),
										FJPopNodeHelper.getFullGateName((PopNode) quadGate.get(3)),
										parent_name
				});
		return gateElement;
}
	
	/**
	 * Builds an ID of "$" followed by 13 random decimal digits, since nextInt's upper bound of 10
	 * is exclusive.
	 */
	private String generateQuadID() {
		String $ID = "$";
		for (int i = 0; i < 13; i++) {
			int rand = ThreadLocalRandom.current().nextInt(0, 9 + 1);
			$ID += Integer.toString(rand); 
		}
		return $ID;
	}
	
	/**
	 * All Events is the event-source gate, disabled, with the event count taken from the root
	 * sample's node.
	 */
	private Element CreateAllEventsGateNode() {
		Element allEventsNode;
		allEventsNode = XMLHelper.createNodeWithAttributes("gate", 
				new String[] {"fullname", "type"},          // Attributes for current gate node
                new String[] { "All Events", "EventSource_Classifier" }, TheErrorHandler);  
        String eventsText = Integer.toString(modelRef.getRootSample().getSampleNode().getCount());
        String[] names = {"name", "color", "visible", "dotsize", "enabled", "num_events"};
        String[] textValues = {"All Events", "0x000000", "true", "0", "false",  eventsText};
        XMLHelper.addTextNodesToNode(allEventsNode, names, textValues);
        return allEventsNode;
	}
	
	/**
	 * Builds a region named after the gate, with its parameter names, region type and the polygon
	 * points the mapper derives from the gate's coordinates.
	 */
	private Element CreateRegionNodeForGate(PopNode popNode, DivaParamSetting xParamInfo, DivaParamSetting yParamInfo) {
		Element regionElement = XMLHelper.createNodeWithAttributes("region", 
	        new String[] {"name", "xparm", "yparm", "type"},
		    new String[] {popNode.getName(), xParamInfo.getCorrectedParamNamesForGates(modelRef.getCorrectScatterParams(), popNode.getSample()), 
	    		                             yParamInfo.getCorrectedParamNamesForGates(modelRef.getCorrectScatterParams(), popNode.getSample()), 
	    		                             gateTypeMapper.getDivaRegionType(popNode, TheErrorHandler) }, TheErrorHandler);
	    Element pointsElement = new Element("points");
	    List<Point2D>polyPoints = FJtoDivaGateMapper.getGateCoordsFromFJPopNode(popNode, xParamInfo, yParamInfo, TheErrorHandler);
		for (java.awt.geom.Point2D point : polyPoints) {
	        pointsElement.addContent(XMLHelper.createNodeWithAttributes("point", new String[] {"x","y"}, new String[] {Double.toString(point.getX()), Double.toString(point.getY())}, TheErrorHandler));
		}
	    regionElement.addContent(pointsElement);
	    return regionElement;
	}
	
	/**
	 * Rewrites the first specimen and its first tube from the root sample. The specimen is renamed
	 * to FJExport, and the tube takes the file name up to its first dot, so "Tube_001.fcs" gives
	 * "Tube_001". Dates, instrument, lasers, labels and parameters are filled from the sample's
	 * keywords.
	 */
	private void AddSpecimenNode() {
		Element specimenNode = XMLHelper.getNodeByXMLPath(divaInputXMLdoc, "/bdfacs/experiment/specimen", TheErrorHandler);
		if (!SPECIMEN_DEFAULT_NAME.equals(specimenNode.getAttributeValue("name")))
			specimenNode.setAttribute("name", SPECIMEN_DEFAULT_NAME);
		Element tubeNode = specimenNode.getChild("tube");	
		String fcsFileName = new File(modelRef.getRootSample().getFileUri()).getName();
		tubeNode.setAttribute("name", fcsFileName.substring(0, fcsFileName.indexOf(".")));
		Element dateNode;
		Sample sample = modelRef.getRootSample();
		Cytometer cytometer = sample.getCytometer();
		String diva_date = sample.getKeywordList().getAttributeValue("$DATE");
		SimpleDateFormat divaFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);  // Format of the $DATE keyword
		SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd");  // Format written to the Diva file
		try {   // Convert the date to YYYY-MM-DD format
			// Converts a day, English month abbreviation and four-digit year into year-month-day
			// for the begin and end timestamps.
			diva_date = dateParser.format(divaFormat.parse(diva_date)); 
		} catch (Exception e) {}  // Keep the original value if it cannot be parsed as dd-MMM-yyyy
		String data_begin_date = diva_date + "T" + sample.getKeywordList().getAttributeValue("$BTIM");
		String data_end_date = diva_date + "T" + sample.getKeywordList().getAttributeValue("$ETIM");
		dateNode = tubeNode.getChild("date");
		dateNode.setText(data_end_date);
		// The data file name carries the same "FJExport_" prefix that
		// CopySpecificFcsFileToNewProject gives the copied file.
		tubeNode.getChild("data_filename").setText(SPECIMEN_DEFAULT_NAME + "_" + fcsFileName);
	    tubeNode.getChild("data_begin_date").setText(data_begin_date);
	    tubeNode.getChild("data_end_date").setText(data_end_date);
	    tubeNode.getChild("data_instrument_serial_number").setText(sample.getKeywordList().getAttributeValue("CYTNUM"));
	    tubeNode.getChild("data_instrument_name").setText(cytometer.getCytKeyword());
	    tubeNode.getChild("data_instrument_type").setText(cytometer.getCytKeyword());
	    tubeNode.getChild("fsc_area_scaling").setText(sample.getKeywordList().getAttributeValue("FSC ASF"));
	    tubeNode.getChild("window_extension").setText(sample.getKeywordList().getAttributeValue("WINDOW EXTENSION"));
	    tubeNode.getChild("record_user").setText(sample.getKeywordList().getAttributeValue("OP"));
	    Element laserNodeList = new Element("lasers");
	    addLaserInfo(laserNodeList);
	    // The tube's lasers element is replaced only when at least one laser name keyword was
	    // found; otherwise the existing one stays.
	    if (laserNodeList.getChildren("laser").size() > 0) {
	    	tubeNode.removeChild("lasers");
		    XMLHelper.insertChildAfter ( laserNodeList, tubeNode, "AspiratedError");
	    }

	    // Each fluorescence name and label pair is appended to the existing labels element.
	    List<Pair<String,String>> flNamesAndLabels = paramInfoList.getFLNamesAndLabels();
	    Element labelsNode = tubeNode.getChild("labels");
		for (int i = 0; i < flNamesAndLabels.size(); i++) {
			Element flNode = XMLHelper.createNodeWithAttributes("fl", new String[] {"name"}, new String[] {flNamesAndLabels.get(i).getKey()}, TheErrorHandler);
			XMLHelper.addTextNodesToNode(flNode, new String[] {"label"}, new String[] {flNamesAndLabels.get(i).getValue()});
			labelsNode.addContent(flNode);
		}

		Element instrument_settingsNode = tubeNode.getChild("instrument_settings");
		instrument_settingsNode.removeChildren("parameter");
		instrument_settingsNode.addContent(paramInfoList.createXMLNodeList());
	}
	
	/**
	 * Scans the sample's "KEY: value" strings for laser name, delay and area scaling keywords and
	 * takes the text after ": ", so "LASER1NAME: Blue" yields "Blue". The patterns accept a single
	 * digit after LASER.
	 */
	private void addLaserInfo(Element laserNodeList) {
		// Write laser info
		String[] keyValArray = modelRef.getRootSample().getMergedKeyValArray();
	    Pattern namePattern = Pattern.compile("LASER[0-9]NAME: .*");
	    int endIdx;
	    Pattern delayPattern = Pattern.compile("LASER[0-9]DELAY: .*");
	    Pattern areaScalingPattern = Pattern.compile("LASER[0-9]ASF: .*");
	    String optical_configuration = "9";
        
	    List<String> laserNames = new ArrayList<String>();
	    List<String> laserDelays = new ArrayList<String>();
	    List<String> laserAreaScalings = new ArrayList<String>();
	    for (int i = 0; i < keyValArray.length; i++) {
	    	String keyVal = keyValArray[i];
	    	if (namePattern.matcher(keyVal).matches()) {
	    		endIdx = keyVal.indexOf(":");
	    		laserNames.add(keyVal.substring(endIdx + 2));
	    	} else if (delayPattern.matcher(keyVal).matches()) {
	    		endIdx = keyVal.indexOf(":");
	    		laserDelays.add(keyVal.substring(endIdx + 2));
	    	} else if (areaScalingPattern.matcher(keyVal).matches()) {
	    		endIdx = keyVal.indexOf(":");
	    		laserAreaScalings.add(keyVal.substring(endIdx + 2));
	    	}
	    }
	    // Lasers are paired by order of appearance, not by their digit, so the delay and scaling
	    // lists must hold at least as many entries as the name list or get(i) throws.
	    for (int i = 0; i < laserNames.size(); i++) {
	    	Element laserNode = XMLHelper.createNodeWithAttributes("laser", new String[] {"name"}, new String[] {laserNames.get(i)}, TheErrorHandler);
	    	XMLHelper.addTextNodesToNode(laserNode, new String[] {"delay", "area_scaling", "optical_configuration"}, 
	    			new String[] {laserDelays.get(i), laserAreaScalings.get(i), optical_configuration});
	    	laserNodeList.addContent(laserNode);
	    }

	}

	/**
	 * Groups the gates into plots by walking the population tree from the root; gates are
	 * recognised by name, so any tree node whose name equals a listed gate's name is grouped too.
	 */
	private List<List<PopNode>> GroupGatesByPlot(List<PopNode> gateNodeList) {
		List<String> gateNameList = new ArrayList<String>();
		for (PopNode variable : gateNodeList) { 
			gateNameList.add(variable.getName());
		}
		List<List<PopNode>> allGateGroups = new ArrayList<List<PopNode>>();
		GroupChildGatesByPlot((PopNode) modelRef.getRootAppNode(), allGateGroups, 0, gateNameList);
		return allGateGroups;
	}
	
	/**
	 * Handles one tree level at a time: each matching non-AND/OR child joins the first group whose
	 * first gate has the same primary and secondary parameter names (both null counts as a match),
	 * or starts a new group; then each child's subtree is handled. gateGroupCount always equals
	 * the number of groups, which is why it can index the group just added.
	 */
	private int GroupChildGatesByPlot(PopNode popNode, List<List<PopNode>> allGateGroups, int gateGroupCount, List<String> gateNameList){
	    if(popNode != null){
	        int childCount = popNode.getChildCount();
	        for(int index = 0; index < childCount; index++){
	            if(popNode.getChild(index) instanceof PopNode){
	                PopNode childNode = (PopNode) popNode.getChild(index);
	                if (gateNameList.contains(childNode.getName()) & (!childNode.isAndOrNode())) {
	                	int foundGroup = -1;
	                	for (int i = 0; i < allGateGroups.size(); i++) {
	                		PopNode firstPopOfGate = allGateGroups.get(i).get(0);
	                		Boolean xParamsMatch = childNode.getGate().getPrimaryParameterName().equals(firstPopOfGate.getGate().getPrimaryParameterName());
	                		Boolean yParamsMatch;
	                		if (childNode.getGate().getSecondaryParameterName() == null) 
	                			yParamsMatch = (firstPopOfGate.getGate().getSecondaryParameterName() == null);
	                		else
	                			yParamsMatch = childNode.getGate().getSecondaryParameterName().equals(firstPopOfGate.getGate().getSecondaryParameterName());
	                		if (xParamsMatch & yParamsMatch) {                          
		        	           // If this gate in allGateGroupList has the same x and y
		        	           // parameters as the current pop node, then put the current
		        	           // node with that group. 
		        	            foundGroup = i;
		        	            break;
	                	     }
	                   	}
	                	if (foundGroup > -1) {
	                		allGateGroups.get(foundGroup).add(childNode);
	                	} else {
	                		// We have a new group
	                		allGateGroups.add(new ArrayList<PopNode>());
                		    allGateGroups.get(gateGroupCount).add(childNode);
	                		gateGroupCount++;
	                	}
	                }
	            }
	        }
	        for(int index = 0; index < childCount; index++){
	            if(popNode.getChild(index) instanceof PopNode){
	            	gateGroupCount = GroupChildGatesByPlot((PopNode) popNode.getChild(index), allGateGroups, gateGroupCount, gateNameList);
	            }
	        }
	    }
	    return gateGroupCount;
	}
	
	/**
	 * Turns a slot index into top-left coordinates. Slot 4 is row 1, column 1, so x = 1 * (257 +
	 * 53) + 53 = 363 and y = 363, with width and height 257.
	 */
	private Map<String, String> CalcPlotCoords(int i) {
		Map<String, String> coords = new HashMap<String, String>();
		int row = Math.floorDiv(i, NUM_PLOT_COLS);
		int col = Math.floorMod (i,  NUM_PLOT_COLS);
		coords.put("x", Integer.toString(col * (PLOT_WIDTH + PLOT_MARGIN) + PLOT_MARGIN));
		coords.put("y", Integer.toString(row * (PLOT_HEIGHT + PLOT_MARGIN) + PLOT_MARGIN));
        coords.put("width", Integer.toString(PLOT_WIDTH));
        coords.put("height", Integer.toString(PLOT_HEIGHT));
        return coords;
	}
}
