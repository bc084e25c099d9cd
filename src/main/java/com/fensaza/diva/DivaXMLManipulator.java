/*
 * Exports a FensaZa gating hierarchy into a Diva experiment XML file. ExportToDiva loads the input
 * experiment, rewrites its names, dates and parameter settings in place, adds a worksheet template
 * that holds the gate definitions and a worksheet that holds the plots, then writes the document
 * and the sample .fcs files into a new folder. Each stage relies on fields set by an earlier one:
 * InitializeExport sets the selected populations, the timestamp and the quad groups;
 * PopulateParameterInfoListFromDiva builds paramInfoList, which the tube settings, gate regions
 * and plot axes all read; listDataName ties every plot to the new worksheet. Problems are recorded
 * in TheErrorHandler rather than thrown, and later stages check hasErrors to skip the template,
 * the worksheet or the file write. Each quad gate group becomes a synthetic composite gate named
 * by a random ID, and its four quadrants become that gate's children.
 */
package com.fensaza.diva;

import com.zaldaza.fensaza.core.Cytometer;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AndOrNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.NotGateNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.util.Pair;

import java.awt.geom.Point2D;
import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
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

/**
 * Holds its export state in fields, so each export runs through ExportToDiva, which sets modelRef
 * before any other step reads it.
 */
public class DivaXMLManipulator
{
	/**
	 * Shared by the new worksheet template, the new worksheet, the active_acquisition_template
	 * attribute and the last segment of listDataName, so one change renames all of them together.
	 */
	private static final String NEW_WORKSHEET_NAME = "FensaZa Exported Gates";
	
	/**
	 * Used as the specimen name and as the prefix of copied .fcs names, so "tube1.fcs" is written
	 * as "FJExport_tube1.fcs" and the tube's data_filename uses the same name.
	 */
	private static final String SPECIMEN_DEFAULT_NAME = "FJExport";
	
	/**
	 * Plots are laid out three per row; CalcPlotCoords steps 310 units between plot origins, which
	 * is PLOT_WIDTH 257 plus PLOT_MARGIN 53.
	 */
	private static final int NUM_PLOT_COLS = 3;
	private static final int PLOT_WIDTH = 257;
	private static final int PLOT_HEIGHT = 257;
	private static final int PLOT_MARGIN = 53;
	
	/**
	 * Compared with modelRef.getPlotType2D(): 0 gives BIEXPDOTPLOT with dotplot_properties, and 1
	 * gives BIEXPCONTOUR with contourplot_properties.
	 */
	public static final int DOT_PLOT_ID = 0;
	public static final int DENSITY_PLOT_ID = 1;

	/**
	 * Collects every error and message of one export; stages test hasErrors to decide whether to
	 * go on, and the caller reads it afterwards to learn the outcome.
	 */
	public DivaExporterErrorHandler TheErrorHandler = new DivaExporterErrorHandler();
	
	/**
	 * The parsed input experiment; all edits are made to this tree, and WriteDivaXMLFile
	 * serializes it unchanged apart from those edits.
	 */
	private Document divaInputXMLdoc = null;
	private FJtoDivaGateMapper gateTypeMapper = new FJtoDivaGateMapper();
	
	/**
	 * Parameter settings taken from the Diva tube that matches the root sample, then synced with
	 * FensaZa scaling and compensation; it must exist before the tube settings, the template or
	 * any plot is built.
	 */
	private DivaParamSettingList paramInfoList;
	/**
	 * Text placed in each new plot's list_data, built as output name, acquisition_worksheets name
	 * and worksheet name joined by dots, e.g. "Exp2.Global Worksheets.FensaZa Exported Gates" when
	 * the node was newly created.
	 */
	private String listDataName;
	
	/**
	 * Local time formatted as yyyy-MM-ddTHH:mm:ss and written to both date and export_time of the
	 * experiment.
	 */
	private String dateTimeString;
	
	public DivaExportModel modelRef = null;
	
	/**
	 * Populations ticked in the model's tree; they drive the template's gate entries and the
	 * drawing order, and the plots too when all gates are shown.
	 */
	private List<PopNode> selectedPopNodeList;
	
	// Quad gate parent list stuff
	private List<NodeList> quadGates = new ArrayList<NodeList>();
	/**
	 * Parallel to quadGates: entry i is the random ID of quad group i, used in both the composite
	 * gate's full name and that group's quad tool, so the two lists have to grow together.
	 */
	private List<String> quadGatesNames = new ArrayList<String>();
	
	/**
	 * Runs the export in a fixed order and returns early on read or format failures; a few steps
	 * are guarded by hasErrors, while others run even after an error and add their own.
	 */
	public void ExportToDiva(DivaExportModel aModel)
	{
		modelRef = aModel;
		
		// Has to run first, because selectedPopNodeList, dateTimeString and the quad group lists
		// it fills are read by the later steps.
		InitializeExport();
		
		try
		{
			// A read failure is recorded in TheErrorHandler, and the check just below then stops
			// the export before the document is touched.
			this.divaInputXMLdoc = XMLHelper.ReadXMLFile(this.modelRef.getInputFileName(), TheErrorHandler);
			if(TheErrorHandler.hasErrors | !modelRef.hasValidPopList())
			{
				return;
			}

			Element experimentNode = XMLHelper.getNodeByXMLPath(this.divaInputXMLdoc, "/bdfacs/experiment", TheErrorHandler);
			// A document without /bdfacs/experiment yields null here; the export stops with a
			// message rather than editing an unrelated file.
			if(experimentNode == null)
			{
				TheErrorHandler.addError("The input XML file is not a valid Diva experiment file.");
				return;
			}

			// Change the export experiment file name to match the output folder
			experimentNode.setAttribute("name", this.modelRef.getOutputFileName());

			// Change the list_data nodes to match the output folder
			List<Element> listDataNodes = XMLHelper.getNodeListByXMLPath
					(this.divaInputXMLdoc, "/bdfacs/experiment/worksheet_config/worksheet/worksheet_element/plot/list_data", TheErrorHandler);
			// Keeps everything after the first dot and swaps the prefix, so "OldExp.Global
			// Worksheets.Sheet1" becomes "NewExp.Global Worksheets.Sheet1"; with no dot indexOf
			// gives -1 and the whole text is kept, so "Sheet" becomes "NewExp.Sheet".
			for(Element curNode : listDataNodes)
			{
				String curListData = curNode.getText();
				int endIdx = curListData.indexOf(".");
				String newListData = this.modelRef.getOutputFileName() + "." + curListData.substring(endIdx + 1); 
				curNode.setText(newListData);
			}
			
			// The experiment needs date and export_time children; both receive the same timestamp
			// from InitializeExport.
			Element dateNode = experimentNode.getChild("date");
			dateNode.setText(dateTimeString);
			
			dateNode = experimentNode.getChild("export_time");
			dateNode.setText(dateTimeString);

			// Can return null after recording an error; the next line reads its name attribute, so
			// any failure ends in the catch block below.
			Element acquisitionTemplateNode = getOrCreateAcquisitionWorksheetsNode(experimentNode);
			listDataName = modelRef.getOutputFileName() + "." + acquisitionTemplateNode.getAttributeValue("name") + "." + NEW_WORKSHEET_NAME;

			// paramInfoList must be built here before compensation is added, before the tube
			// settings are replaced and before any gate or plot reads parameter info.
			PopulateParameterInfoListFromDiva();
			AddCompensationToParamInfoList();

			// Replaces the parameter nodes of the matching tube with paramInfoList's nodes, so it
			// must follow compensation to carry those values.
			SetupSpecimenNode();
			// Builds gates from selectedPopNodeList and the quad groups; the template is attached
			// only when no error has been recorded so far.
			AddNewWorksheetTemplate(acquisitionTemplateNode);

			if(!TheErrorHandler.hasErrors)
			{
				// The worksheet's plots refer to gate full names defined in the template, so it is
				// built only after the template succeeded.
				AddNewWorksheet();
			}

			if(!TheErrorHandler.hasErrors)
			{
				// Writing happens last and only without errors, so a failed export leaves no
				// output folder or file behind from this step.
				WriteDivaXMLFile();
			}
		}
		catch (Exception e)
		{
			// Any runtime exception in the steps above, such as a missing expected child element,
			// ends the export with its message recorded.
			TheErrorHandler.addError(e.getMessage());
		}
		finally
		{
			// Runs on early returns too, so "Export Completed" is added only when no step has
			// recorded an error.
			if(!TheErrorHandler.hasErrors)
			{
				TheErrorHandler.addMessage("Export Completed");
			}
		}
	}
	
	/**
	 * Returns the experiment's acquisition_worksheets node, creating one named "Global Worksheets"
	 * right after instrument_settings when absent; returns null if that insertion fails.
	 */
	private Element getOrCreateAcquisitionWorksheetsNode(Element experimentNode)
	{
		Element acqWSNode = experimentNode.getChild("acquisition_worksheets");
		if(acqWSNode == null)
		{
			acqWSNode = XMLHelper.createNodeWithAttributes("acquisition_worksheets", new String[]{"name"}, new String[]{"Global Worksheets"}, TheErrorHandler);
			
			Boolean success = XMLHelper.insertChildAfter(acqWSNode, experimentNode, "instrument_settings");
			if(!success)
			{
				TheErrorHandler.addError("Unable to create acquisition template node");
				return null;
			}
		}
		
		return acqWSNode;
	}
	
	/**
	 * Lists the names of worksheets whose type matches the worksheet_config's active_group, for
	 * use before an export; the document must have a worksheet_config with that attribute.
	 */
	public static List<String> getListOfWorksheets(Document aDivaInputXMLdoc, DivaExporterErrorHandler aErrMessages)
	{
		List<Element> wsNodeList = XMLHelper.getNodeListByXMLPath(aDivaInputXMLdoc, "/bdfacs/experiment/worksheet_config/worksheet", aErrMessages);
		Element wsConfigNode = XMLHelper.getNodeByXMLPath(aDivaInputXMLdoc, "/bdfacs/experiment/worksheet_config", aErrMessages);
		String activeGroup = wsConfigNode.getAttributeValue("active_group");
		// Drops the last character of the group so it matches the singular worksheet type, e.g.
		// "ACQUISITION_TEMPLATES" becomes "ACQUISITION_TEMPLATE", the same type
		// CreateInitWorksheet gives the new worksheet.
		activeGroup = activeGroup.substring(0, activeGroup.length()-1);
		List<String> result = new ArrayList<String>();
		
		for(Element curNode : wsNodeList)
		{
			// Each worksheet needs a type attribute; comparison is exact and case sensitive.
			if(curNode.getAttributeValue("type").equals(activeGroup))
			{
				result.add(curNode.getAttributeValue("name"));
			}
		}
		
		return result;
	}
	
	/**
	 * Gathers the data_filename text of every tube in every specimen, in document order, with
	 * duplicates kept.
	 */
	public static List<String> getListOfFcsFiles(Document aDivaInputXMLdoc, DivaExporterErrorHandler aErrMessages)
	{
		List<Element> specimentNodeList = XMLHelper.getNodeListByXMLPath(aDivaInputXMLdoc, "/bdfacs/experiment/specimen", aErrMessages);
		List<Element> tubeNodeList = new ArrayList<Element>();
		for(Element curSpecimenNode : specimentNodeList)
		{
			tubeNodeList.addAll(curSpecimenNode.getChildren("tube"));
		}
		
		List<String> result = new ArrayList<String>();
		for(Element curNode : tubeNodeList)
		{
			// Each tube is expected to have a data_filename child.
			result.add(curNode.getChild("data_filename").getText());
		}
		
		return result;
	}
	
	/**
	 * Prepares the per-export state from the model; on failure to read the selection it records an
	 * error and leaves the timestamp and quad groups unset.
	 */
	private void InitializeExport()
	{
		try
		{
			// Any exception from the tree, not only an empty one, is reported as "No populations
			// found."
			selectedPopNodeList = modelRef.getPopulationCBTree().getSelectedPopulations();
		}
		catch(Exception e)
		{
			TheErrorHandler.addError("No populations found.");
			return;
		}
		
		LocalDateTime ldt = LocalDateTime.now();
		// Zero-padded fields, so 9:05:03 on the seventh day of the third month is written with the
		// day as "07" and the time as "09:05:03".
		dateTimeString = String.format("%04d-%02d-%02dT%02d:%02d:%02d", ldt.getYear(), ldt.getMonthValue(), ldt.getDayOfMonth(), 
				ldt.getHour(), ldt.getMinute(), ldt.getSecond());
		
		// Identify quad gate parent nodes
		Collection<NodeList> quadNodeList = modelRef.getRootAppNode().getActualChildren().getQuadGateNodes();
		// Quad groups directly under the root are collected first, each given a fresh random ID at
		// the same index in quadGatesNames.
		if(quadNodeList.size() > 0)
		{
			for(NodeList nList : quadNodeList)
			{
				quadGates.add(nList);
				quadGatesNames.add(generateQuadID());
			}
		}
		
		
		// Then the quad groups directly under each selected population; every group found gets its
		// own ID.
		for(PopNode curPop : selectedPopNodeList)
		{
			quadNodeList = curPop.getActualChildren().getQuadGateNodes();
			if(quadNodeList.size() > 0)
			{
				for(NodeList nList : quadNodeList)
				{
					quadGates.add(nList);
					quadGatesNames.add(generateQuadID());
				}
			}
		}
	}
	
	/**
	 * Creates outputFolder/outputFileName, copies the sample .fcs files into it and writes the
	 * edited document there; I/O errors are recorded rather than thrown.
	 */
	private void WriteDivaXMLFile()
	{
		try
		{
			// The folder takes the output file name, and the XML inside takes the folder's name,
			// e.g. folder "out/Exp2" holds "out/Exp2/Exp2.xml".
			String newFolder = modelRef.getOutputFolder() + File.separator + modelRef.getOutputFileName();
			File destDir = new File(newFolder);
			
			if(!destDir.exists())
			{
				Boolean success = true;
				try
				{
					// mkdir creates only the last folder, so outputFolder itself has to exist; a
					// failure is recorded but copying and writing are still attempted.
					success = destDir.mkdir();
				}
				catch(Exception e)
				{
					TheErrorHandler.addError(e.getMessage());
				}
				
				if(!success)
				{
					TheErrorHandler.addError("Could not create output directory");
				}
			}

			// Copy the fcs files to the output folder
			File sampleFcsFile = modelRef.getRootSample().getLocalFileRef();
			// The source is the folder holding the root sample's local file, so every .fcs file
			// next to it is a candidate for copying.
			File srcDir = new File(sampleFcsFile.getParent());
			CopyFcsFilesToNewProject(srcDir, destDir);
			
			String newDivaFilePath = destDir + File.separator + destDir.getName() + ".xml";

			XMLOutputter xmlOutput = new XMLOutputter();
			// Raw format writes the tree without adding indentation or line breaks.
			xmlOutput.setFormat(Format.getRawFormat());
			xmlOutput.output(this.divaInputXMLdoc, new FileWriter(newDivaFilePath));
		}
		catch(IOException io)
		{
			TheErrorHandler.addError(io.getMessage());
		}
	}
	
	/**
	 * Copies each .fcs file of srcDir into destDir under its own name, replacing existing copies,
	 * except files whose names contain "Compensation".
	 */
	private void CopyFcsFilesToNewProject(File srcDir, File destDir)
	{
		try
		{
			FileFilter fileFilter = new WildcardFileFilter("*.fcs");
			File[] fcsFiles = srcDir.listFiles(fileFilter);
			// listFiles returns null when srcDir is not a readable folder; that case and an empty
			// folder copy nothing.
			if(fcsFiles != null && fcsFiles.length > 0)
			{
				for(File curFile : fcsFiles)
				{
					// The match is case sensitive, so "compensation" in lower case is still
					// copied.
					if(!curFile.getName().contains("Compensation"))
					{
						Files.copy(curFile.toPath(), new File(destDir + File.separator + curFile.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
		}
		catch(IOException io)
		{
			TheErrorHandler.addError(io.getMessage());
		}
	}
	
	/**
	 * Copies only the file named aFcsFileName, giving the copy the FJExport_ prefix that
	 * AddSpecimenNode writes into the tube's data_filename.
	 */
	private void CopySpecificFcsFileToNewProject(File srcDir, File destDir, String aFcsFileName)
	{
		try
		{
			FileFilter fileFilter = new WildcardFileFilter("*.fcs");
			File[] fcsFiles = srcDir.listFiles(fileFilter);
			if(fcsFiles != null && fcsFiles.length > 0)
			{
				for(File curFile : fcsFiles)
				{
					if(curFile.getName().equals(aFcsFileName))
					{
						String newFcsFileName = SPECIMEN_DEFAULT_NAME + "_" + curFile.getName();
						Files.copy(curFile.toPath(), new File(destDir + File.separator + newFcsFileName).toPath(), StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
		}
		catch(IOException io)
		{
			TheErrorHandler.addError(io.getMessage());
		}
	}
	
	/**
	 * Builds the template, then attaches it to the acquisition worksheets node only if no error
	 * has been recorded by any step so far, including earlier ones.
	 */
	private void AddNewWorksheetTemplate(Element aAcquisitionTemplateNode)
	{
		Element worksheetTemplateNode = CreateWorksheetTemplate(aAcquisitionTemplateNode);
		
		if(!TheErrorHandler.hasErrors)
		{
			aAcquisitionTemplateNode.addContent(worksheetTemplateNode);
		}
	}
	
	/**
	 * With getShowAllGates every selected population is plotted; otherwise only the leaves of the
	 * selection are, which reduces the set of plots built by CreateWorksheetWithPlots.
	 */
	private void AddNewWorksheet()
	{	
		Element worksheetNode;
		if(modelRef.getShowAllGates())
		{
			worksheetNode = CreateWorksheetWithPlots(selectedPopNodeList);
		}
		else
		{
			worksheetNode = CreateWorksheetWithPlots(modelRef.getPopulationCBTree().getLeafNodesOfSelectedPopulations());
		}
		Element worksheetConfigElem = XMLHelper.getNodeByXMLPath(divaInputXMLdoc, "/bdfacs/experiment/worksheet_config", TheErrorHandler);
		worksheetConfigElem.addContent(worksheetNode);
		// Marks the acquisition templates group and the new worksheet as active, using the plural
		// group name that getListOfWorksheets trims to the worksheet type.
		worksheetConfigElem.setAttribute("active_group", "ACQUISITION_TEMPLATES");
		worksheetConfigElem.setAttribute("active_acquisition_template", NEW_WORKSHEET_NAME);
	}
	
	private void SetupSpecimenNode()
	{
		SetParametersForExistingSampleNode();
	}
	
	/**
	 * Writes paramInfoList into the tube matching the root sample, and optionally into every other
	 * tube whose parameters match the list.
	 */
	private void SetParametersForExistingSampleNode()
	{
		List<Element> divaParamNodes = GetParamNodesForSampleFile();
		// The tube lookup must have found parameters; the parent of the first parameter node is
		// that tube's instrument_settings.
		Element instrumentSettingNode = divaParamNodes.get(0).getParentElement();
		
		// All old parameter nodes are removed before the new list is added, so each parameter
		// appears once.
		instrumentSettingNode.removeChildren("parameter");
		instrumentSettingNode.addContent(paramInfoList.createXMLNodeList());
		// Auto biexponential scaling is turned off so the exported scale settings are the ones
		// used.
		instrumentSettingNode.getChild("use_auto_biexp_scale").setText("false");
		
		if(modelRef.getExportParamSettingsForAll())
		{
			List<Element> instrSettingsNodes = XMLHelper.getNodeListByXMLPath
					(this.divaInputXMLdoc, "/bdfacs/experiment/specimen/tube/instrument_settings", TheErrorHandler);
			for(Element curNode : instrSettingsNodes)
			{
				// Only tubes for which nodeParametersMatchList returns true get the new settings;
				// the rest keep theirs.
				if(paramInfoList.nodeParametersMatchList(curNode))
				{
					curNode.removeChildren("parameter");
					curNode.addContent(paramInfoList.createXMLNodeList());
					curNode.getChild("use_auto_biexp_scale").setText("false");
				}
			}
		}
	}
	
	private void AddCompensationToParamInfoList()
	{
		// Returns without work when the parameter list could not be built.
		if(paramInfoList == null)
		{
			return;
		}

		Sample rootSample = modelRef.getRootSample();
		DivaCompensationMapper.copyCompensationFromFJToDiva(paramInfoList, rootSample, TheErrorHandler);
	}
	
	/**
	 * Builds paramInfoList from the matching tube's parameter nodes, then syncs its scaling with
	 * the root sample.
	 */
	private void PopulateParameterInfoListFromDiva()
	{
		List<Element> divaParamNodes = GetParamNodesForSampleFile();
		
		this.paramInfoList = new DivaParamSettingList(divaParamNodes, false);
		
		this.paramInfoList.syncParameterScalingFromFJ(modelRef.getRootSample(), TheErrorHandler);
	}
	
	/**
	 * Finds a tube whose data_filename equals aFileName exactly, searching only specimens whose
	 * name is a substring of the file name; returns null when none match.
	 */
	private Element GetTubeNodeForSampleFile(String aFileName)
	{
		List<Element> specimenNodes = XMLHelper.getNodeListByXMLPath
				(this.divaInputXMLdoc, "/bdfacs/experiment/specimen", TheErrorHandler);
		Element tubeNodeToUse = null;
		
		for(Element curSpecimen : specimenNodes)
		{
			String curSpecimenName = curSpecimen.getAttributeValue("name");
			// A specimen named "Tube" qualifies for "Tube_004.fcs", so several specimens may be
			// searched.
			if(aFileName.contains(curSpecimenName))
			{
				List<Element> tubeNodes = curSpecimen.getChildren("tube");
				for(Element curTube : tubeNodes)
				{
					String curTubeFileName = XMLHelper.getChildNodeText(curTube, "data_filename");
					if(curTubeFileName.equals(aFileName))
					{
						tubeNodeToUse = curTube;
						// The break only leaves the tube loop; later specimens are still searched,
						// so the last matching tube wins.
						break;
					}
				}
			}
		}
		
		return tubeNodeToUse;
	}
	
	/**
	 * Returns the parameter nodes of the tube for the root sample's file, or an empty list with an
	 * error recorded.
	 */
	private List<Element> GetParamNodesForSampleFile()
	{
		String FJRootNodeFileName = modelRef.getRootSample().getFileRef().getName();
		
		Element tubeNodeToUse = GetTubeNodeForSampleFile(FJRootNodeFileName);
		if(tubeNodeToUse == null)
		{
			// Retry without a trailing three-digit suffix in the file name
			FJRootNodeFileName = FJRootNodeFileName.replaceAll("_[0-9][0-9][0-9].fcs", ".fcs");
			// For example "Sample_004.fcs" is retried as "Sample.fcs"; if both fail the error
			// names the shortened name.
			tubeNodeToUse = GetTubeNodeForSampleFile(FJRootNodeFileName);
		}

		List<Element> divaParamNodes = new ArrayList<Element>();
		if(tubeNodeToUse != null)
		{
			// The matched tube is expected to have an instrument_settings child.
			divaParamNodes = tubeNodeToUse.getChild("instrument_settings").getChildren("parameter");
		}
		else
		{
			TheErrorHandler.addError("The filename was not found in the Diva experiment file: " + FJRootNodeFileName);
		}
		
		return divaParamNodes;
	}
	
	/**
	 * Groups the gates into plots by shared parameters, lays them out on a three-column grid and
	 * adds a gate hierarchy view after the last plot.
	 */
	private Element CreateWorksheetWithPlots(List<PopNode> aGatesToPlot)
	{
		List<List<PopNode>> gatePlotList = GroupGatesByPlot(aGatesToPlot);
		// Integer division runs before the ceiling, so with 5 plots the row count is (5 + 2) / 3 =
		// 2.
		int numPlotRows = (int)Math.ceil((gatePlotList.size() + 2) / NUM_PLOT_COLS);
		Element worksheetNode = CreateInitWorksheet(NEW_WORKSHEET_NAME, numPlotRows);
		
		// A plot is kept when any gate in its group has the same name as a gate to plot.
		Boolean[] plotSelections = new Boolean[gatePlotList.size()];
		for(int idx = 0; idx < gatePlotList.size(); idx++)
		{
			plotSelections[idx] = false;
			List<PopNode> curPlotGateList = gatePlotList.get(idx);
			for(PopNode curPlotGate : curPlotGateList)
			{
				String curGateName = curPlotGate.getName();
				for(PopNode curSelectedGate : aGatesToPlot)
				{
					if(curGateName.equals(curSelectedGate.getName()))
					{
						plotSelections[idx] = true;
						break;
					}
				}
				
				if(plotSelections[idx])
				{
					break;
				}
			}
		}
		
		// Counts only placed plots, so skipped groups leave no empty slot in the grid.
		int plotCoordsCntr = 0;
		for(int plotCntr = 0; plotCntr < gatePlotList.size(); plotCntr++)
		{
			if(!plotSelections[plotCntr])
			{
				continue;
			}
			
			Map<String, String> curPlotCoords = CalcPlotCoords(plotCoordsCntr);
			
			Element plotNode = CreateGatePlot(gatePlotList.get(plotCntr), curPlotCoords);
			worksheetNode.addContent(plotNode);
			plotCoordsCntr++;
		}
		
		// The hierarchy view takes the next grid slot, e.g. after 4 plots it sits at slot 4, row
		// 1, column 1.
		Map<String, String> curPlotCoords = CalcPlotCoords(plotCoordsCntr);
		// The view is wider than a plot, 400 instead of 257.
		curPlotCoords.replace("width", curPlotCoords.get("width"), "400");
		Element hierarchyPlotNode = CreateGateHierarchyPlot(curPlotCoords);
		worksheetNode.addContent(hierarchyPlotNode);
		
		return worksheetNode;
	}
	
	/**
	 * Creates an empty worksheet with page setup and properties; numRows holds a page count of two
	 * plot rows per page.
	 */
	private Element CreateInitWorksheet(String aWorksheetName, int aNumPlotRows)
	{
		Element worksheetNode = XMLHelper.createNodeWithAttributes("worksheet", 
				new String[] {"name", "type", "AppSettings"}, 
				new String[] {aWorksheetName, "ACQUISITION_TEMPLATE", "false"}, 
				TheErrorHandler);
		
		Element pageSetupNode = XMLHelper.createNodeWithAttributes("page_setup", 
				new String[] { "x", "y", "width", "height", "imgWidth", "imgHeight", "orientation" }, 
				new String[] {"18", "18", "612", "792", "468", "648", "Landscape"}, 
				TheErrorHandler);
		worksheetNode.addContent(pageSetupNode);
		
		// For example 3 rows give ceil(3 / 2) = 2 pages.
		int numPages = (int)(Math.ceil((double)aNumPlotRows / 2d));
		Element propertiesNode = XMLHelper.createNodeWithAttributes("properties", 
				new String[] { "SpecificType", "numRows", "numCols", "pageBreak", "showWorkSheetGrid", "snapToWorkSheetGrid", "workSheetGridSize",
						"pageNumber", "showNameTime", "pageTitle", "pageLeftHeader", "pageRightHeader", "pageLeftFooter", "pageRightFooter" }, 
				new String[] {"0", Integer.toString(numPages), "1", "true", "true", "false", "9", "false", "true", "1", "0", "0", "8", "3"}, 
				TheErrorHandler);
		worksheetNode.addContent(propertiesNode);
		
		return worksheetNode;
	}
	
	/**
	 * Builds one plot element for a group of gates that share parameters; the first gate decides
	 * axes, plot type, title and parent gate.
	 */
	private Element CreateGatePlot(List<PopNode> aCurGateList, Map<String, String> plotCoords)
	{
		PopNode firstGate = aCurGateList.get(0);
		
		// A missing parameter is recorded as an error; the axis and scale lines below still read
		// this value.
		DivaParamSetting paramInfoX = paramInfoList.getParamInfoX(firstGate);
		if(paramInfoX == null)
		{
			TheErrorHandler.addError("The X parameter for gate " + firstGate.getName() + " is not valid for the Diva experiment");
		}
		DivaParamSetting paramInfoY = paramInfoList.getParamInfoY(firstGate);
		if(paramInfoY == null)
		{
			TheErrorHandler.addError("The Y parameter for gate " + firstGate.getName() + " is not valid for the Diva experiment");
		}

		String plotType;
		// Histograms ignore the model's 2D choice; an unknown 2D choice records an error and falls
		// back to a dot plot.
		if(FJtoDivaGateMapper.IsHistogram(firstGate))
		{
			plotType = "BIEXPHISTOGRAM";
		}
		else
		{
			switch(this.modelRef.getPlotType2D())
			{
				case DOT_PLOT_ID:
					plotType = "BIEXPDOTPLOT";
					break;
				case DENSITY_PLOT_ID:
					plotType = "BIEXPCONTOUR";
					break;
				default:
					TheErrorHandler.addError("an invalid 2D plot type is specified");
					plotType = "BIEXPDOTPLOT";
					break;
			}
		}
		
		// The worksheet_element and the nested plot share the plot type, and the element carries
		// the grid position and size.
		Element wsElementNode = XMLHelper.createNodeWithAttributes("worksheet_element", 
				new String[] { "type", "x", "y", "width", "height", "opaque" }, 
				new String[] {plotType, plotCoords.get("x"), plotCoords.get("y"), plotCoords.get("width"), plotCoords.get("height"), "true"}, 
				TheErrorHandler);
		
		Element plotNode = new Element("plot");
		plotNode.setAttribute("type", plotType);
		
		Element tmpElem = XMLHelper.createNodeWithText("list_data", listDataName);
		plotNode.addContent(tmpElem);
		
		AddTitleAndLabelsToPlotNode(plotNode, firstGate.getName());
		
		if(FJtoDivaGateMapper.IsHistogram(firstGate))
		{
			// A histogram gets only x parameters; 2D plots get both, with names corrected when
			// getCorrectScatterParams is set.
			tmpElem = XMLHelper.createNodeWithAttributes("parameters", new String[] {"xParam", "xParamFL"}, 
					new String[] {paramInfoX.getCorrectedParamNamesForGates(modelRef.getCorrectScatterParams(), firstGate.getSample()), 
							paramInfoX.getFLName()}, 
					TheErrorHandler);
		}
		else
		{
			tmpElem = XMLHelper.createNodeWithAttributes("parameters", new String[] {"xParam", "xParamFL", "yParam", "yParamFL"}, 
					new String[] {paramInfoX.getCorrectedParamNamesForGates(modelRef.getCorrectScatterParams(), firstGate.getSample()), 
							paramInfoX.getFLName(), 
							paramInfoY.getCorrectedParamNamesForGates(modelRef.getCorrectScatterParams(), firstGate.getSample()), 
							paramInfoY.getFLName()}, 
							TheErrorHandler);
		}
		plotNode.addContent(tmpElem);

		for(PopNode curGate : aCurGateList)
		{
			// Quad gates and NOT gates get no individual tool; each quad group is added once below
			// as a single quad tool instead.
			if(!FJtoDivaGateMapper.isQuadGate(curGate) & !(curGate instanceof NotGateNode))
			{
				String curGateFullName = FJPopNodeHelper.getFullGateName(curGate);
				plotNode.addContent(CreateToolNodeForPlot(curGate, curGateFullName));
			}
		}
		
		// A quad group is drawn on this plot when any of its nodes is in the plot's gate group.
		for(int curQuadIdx = 0; curQuadIdx < quadGates.size(); curQuadIdx++)
		{
			Boolean doAddQuadGroup = false;
			for(PopNode curGate : aCurGateList)
			{
				if(quadGates.get(curQuadIdx).contains(curGate))
				{
					doAddQuadGroup = true;
					break;
				}
			}
			
			if(doAddQuadGroup)
			{
				plotNode.addContent(CreateQuadToolNodeForPlot(quadGates.get(curQuadIdx), quadGatesNames.get(curQuadIdx)));
			}
		}
		
		tmpElem = XMLHelper.createNodeWithAttributes("layer", new String[] {"name"}, new String[] {"grid_layer"}, TheErrorHandler);
		plotNode.addContent(tmpElem);
		
		tmpElem = XMLHelper.createNodeWithAttributes("layer", new String[] {"name"}, new String[] {"Region Layer"}, TheErrorHandler);
		plotNode.addContent(tmpElem);
		
		tmpElem = XMLHelper.createNodeWithAttributes("background", new String[] {"colorID"}, new String[] {"0xffffff"}, TheErrorHandler);
		plotNode.addContent(tmpElem);
		
		// The plot shows events of the first gate's parent, named by its full gate name.
		tmpElem = CreateGateSelectionsNode(FJPopNodeHelper.getFullGateName(firstGate.getParentPop()));
		plotNode.addContent(tmpElem);
		
		tmpElem = new Element("order_populations");
		tmpElem.setText("false");
		plotNode.addContent(tmpElem);
		
		// Drawing order is based on the first gate only, so other gates in the group appear among
		// its siblings or the other selections.
		plotNode.addContent(CreateDrawingOrderGatesNode(firstGate));
		
		// scale_x_axis and scale_y_axis are "true" only for parameters whose scale type is 2.
		XMLHelper.addTextNodesToNode(plotNode, 
				new String[] {"grid_visibility", "tickmark_visibility", "tickmarklabel_visibility", "plotoutline_visibility", "gridoutline_visibility", 
						"fullgridoutline_visibility", "halfgridoutline_visibility", "opaque", "show_overlay", "legend_display", "scale_x_axis", 
						"scale_y_axis", "target_area_width_x", "target_area_width_y"}, 
				new String[] {"false", "true", "true", "true", "true", "true", "false", "true", "true", "false", 
						paramInfoX.getScaleType() == 2 ? "true" : "false", 
								paramInfoY.getScaleType() == 2 ? "true" : "false", "2", "2"});
		
		tmpElem = new Element("zoom_node");
		plotNode.addContent(tmpElem);
		
		// Histograms get histogram_properties; other plots get the 2D properties chosen by the
		// plot type setting.
		if(FJtoDivaGateMapper.IsHistogram(firstGate))
		{
			plotNode.addContent(CreateHistogramPropertiesNode());
		}
		else
		{
			plotNode.addContent(Create2DPlotPropertiesNode());
		}
		
		wsElementNode.addContent(plotNode);
		return wsElementNode;
	}
	
	private Element CreateGateSelectionsNode(String aParentGateFullName)
	{
		Element result = new Element("gate_selections");
		Element tmpElem = XMLHelper.createNodeWithAttributes("gate", new String[] {"name"}, new String[] {aParentGateFullName}, TheErrorHandler);
		result.addContent(tmpElem);
		
		return result;
	}
	
	/**
	 * Appends fonts, a title showing tube and specimen plus aPlotName as content, and visible axis
	 * labels.
	 */
	private void AddTitleAndLabelsToPlotNode(Element aPlotNode, String aPlotName)
	{
		Element tmpElem = XMLHelper.createNodeWithAttributes("title_font", 
				new String[] {"name", "size", "italic", "bold", "color"}, 
				new String[] {"Microsoft Sans Serif", "12", "false", "false", "0x000000"}, TheErrorHandler);
		aPlotNode.addContent(tmpElem);
		tmpElem = tmpElem = XMLHelper.createNodeWithAttributes("label_font", 
				new String[] {"name", "size", "italic", "bold", "color"}, 
				new String[] {"Microsoft Sans Serif", "12", "false", "false", "0x000000"}, TheErrorHandler);
		aPlotNode.addContent(tmpElem);
		tmpElem = XMLHelper.createNodeWithAttributes("value_font", 
				new String[] {"name", "size", "italic", "bold", "color"}, 
				new String[] {"Microsoft Sans Serif", "9", "false", "false", "0x000000"}, TheErrorHandler);
		aPlotNode.addContent(tmpElem);
		tmpElem = XMLHelper.createNodeWithAttributes("title", 
				new String[] {"tube", "specimen", "population", "string", "content"}, 
				new String[] {"true", "true", "false", "false", aPlotName}, TheErrorHandler);
		aPlotNode.addContent(tmpElem);
		tmpElem = XMLHelper.createNodeWithAttributes("labels", new String[] {"xLabelVisible", "yLabelVisible"}, 
				new String[] {"true", "true"}, TheErrorHandler);
		aPlotNode.addContent(tmpElem);
	}
	
	/**
	 * Builds the gate hierarchy view at the given position, bound to the same list_data as the
	 * plots.
	 */
	private Element CreateGateHierarchyPlot(Map<String, String> plotCoords)
	{
		Element gateHierarchyNode = XMLHelper.createNodeWithAttributes("worksheet_element", 
				new String[] {"type", "x", "y", "width", "height", "opaque"}, 
				new String[] {"GATE_HIERARCHY_VIEW", plotCoords.get("x"), plotCoords.get("y"), plotCoords.get("width"), plotCoords.get("height"), "true"},
				TheErrorHandler);
		
		Element tmpNode = new Element("GATE_HIERARCHY_VIEW");
		gateHierarchyNode.addContent(tmpNode);
		
		tmpNode = XMLHelper.createNodeWithText("list_data", listDataName);
		gateHierarchyNode.addContent(tmpNode);
		
		tmpNode = XMLHelper.createNodeWithText("acquisition_sampled_option_mode", "1");
		gateHierarchyNode.addContent(tmpNode);
		
		tmpNode = XMLHelper.createNodeWithText("outline_visibility", "true");
		gateHierarchyNode.addContent(tmpNode);
		
		// columnCount and the loop bound are both 4, so each declared column gets one visible
		// COLUMN node.
		Element viewColumnsNode = XMLHelper.createNodeWithAttributes("VIEW_COLUMNS", new String[] {"columnCount"}, new String[] {"4"}, TheErrorHandler);
		for(int cntr = 0; cntr < 4; cntr++)
		{
			tmpNode = XMLHelper.createNodeWithAttributes("COLUMN", new String[] {"visible"}, new String[] {"true"}, TheErrorHandler);
			viewColumnsNode.addContent(tmpNode);
		}
		gateHierarchyNode.addContent(viewColumnsNode);
		
		tmpNode = XMLHelper.createNodeWithAttributes("FONTINFO", 
				new String[]{"name", "size", "isBold", "isItalic", "red", "green", "blue"}, 
				new String[]{"SansSerif", "12", "false", "false", "0", "0", "0"}, 
				TheErrorHandler);
		gateHierarchyNode.addContent(tmpNode);
		
		return gateHierarchyNode;
	}
	
	/**
	 * Builds a tool whose type and class come from the gate mapper, with a tracker, a region type
	 * and a label at zero offset.
	 */
	private Element CreateToolNodeForPlot(PopNode aCurGate, String aGateFullName)
	{
		Map<String, String> toolTypeForPlot = gateTypeMapper.getDivaToolType(aCurGate);
		Element toolNode = XMLHelper.createNodeWithAttributes("tool", 
				new String[] {"type", "class", "layer"}, 
				new String[] {toolTypeForPlot.get("type"), toolTypeForPlot.get("class"), "Region Layer"}, TheErrorHandler);
		
		String divaTrackerName = gateTypeMapper.getDivaTrackerType(aCurGate, TheErrorHandler);
		Element tmpElem = XMLHelper.createNodeWithAttributes("tracker", new String[] {"type"}, new String[] {divaTrackerName}, TheErrorHandler);
		toolNode.addContent(tmpElem);
		
		Element gateNode = XMLHelper.createNodeWithAttributes("gate", new String[] {"name", "regionType"}, 
				new String[] {aGateFullName, gateTypeMapper.getDivaRegionType(aCurGate, TheErrorHandler)}, TheErrorHandler);
		tmpElem = XMLHelper.createNodeWithAttributes("label", new String[] {"name", "xOffset", "yOffset"}, new String[] {aCurGate.getName(), "0", "0"}, TheErrorHandler);
		gateNode.addContent(tmpElem);
		toolNode.addContent(gateNode);
		
		return toolNode;
	}
	
	private Element CreateQuadToolNodeForPlot(NodeList aQuadGroup, String aQuadGroupName)
	{
		// The group must hold at least four nodes; the first one decides tool type, parent gate
		// and the first label.
		PopNode firstGate = (PopNode) aQuadGroup.get(0);
		Map<String, String> toolTypeForPlot = gateTypeMapper.getDivaToolType(firstGate);
		Element toolNode = XMLHelper.createNodeWithAttributes("tool", 
				new String[] {"type", "class", "layer"}, 
				new String[] {toolTypeForPlot.get("type"), toolTypeForPlot.get("class"), "Region Layer"}, TheErrorHandler);
		
		// Quad groups always use QUAD_TRACKER, whatever the mapper gives for single gates.
		Element tmpElem = XMLHelper.createNodeWithAttributes("tracker", new String[] {"type"}, new String[] {"QUAD_TRACKER"}, TheErrorHandler);
		toolNode.addContent(tmpElem);
		
		String parentGateName = FJPopNodeHelper.getFullGateName(firstGate.getParentPop());
		// The gate name equals the composite gate's full name from CreateQuadGateParentNode,
		// parent full name plus backslash plus the group ID.
		Element gateNode = XMLHelper.createNodeWithAttributes("gate", new String[] {"name", "regionType"}, 
				new String[] {parentGateName + "\\" + aQuadGroupName, "BINNER_REGION"}, TheErrorHandler);
		// The four labels sit at offsets (-36,-20), (20,-20), (-36,35) and (20,35), in the group's
		// order.
		tmpElem = XMLHelper.createNodeWithAttributes("label", new String[] {"name", "xOffset", "yOffset"}, 
				new String[] {firstGate.getName(), "-36", "-20"}, TheErrorHandler);
		gateNode.addContent(tmpElem);
		
		tmpElem = XMLHelper.createNodeWithAttributes("label", new String[] {"name", "xOffset", "yOffset"}, 
				new String[] {aQuadGroup.get(1).getName(), "20", "-20"}, TheErrorHandler);
		gateNode.addContent(tmpElem);

		tmpElem = XMLHelper.createNodeWithAttributes("label", new String[] {"name", "xOffset", "yOffset"}, 
				new String[] {aQuadGroup.get(2).getName(), "-36", "35"}, TheErrorHandler);
		gateNode.addContent(tmpElem);

		tmpElem = XMLHelper.createNodeWithAttributes("label", new String[] {"name", "xOffset", "yOffset"}, 
				new String[] {aQuadGroup.get(3).getName(), "20", "35"}, TheErrorHandler);
		gateNode.addContent(tmpElem);
		
		toolNode.addContent(gateNode);
		
		return toolNode;
	}
	
	/**
	 * Numbers gates from 1: unrelated selected gates first, then the parent, then siblings, then
	 * aInputGate last.
	 */
	private Element CreateDrawingOrderGatesNode(PopNode aInputGate)
	{
		Element drawingOrderNode = new Element("drawing_order");
		
		PopNode parentPop = aInputGate.getParentPop();
		
		String inputGateName = aInputGate.getName();
		String inputGateParentName = parentPop.getName();
		int curGateNum = 1;
		List<PopNode> siblingGates = new ArrayList<PopNode>();
		
		// Names are compared, not nodes, so gates with equal names in other branches are treated
		// as related.
		for(int gateCntr = 0; gateCntr < selectedPopNodeList.size(); gateCntr++)
		{
			String curGateName = selectedPopNodeList.get(gateCntr).getName();
			String curGateParentName = selectedPopNodeList.get(gateCntr).getParentPop().getName();
			// A gate is unrelated when it is neither the input gate nor its parent and does not
			// share its parent.
			if(!curGateName.equals(inputGateName) & !curGateName.equals(inputGateParentName) & 
					!curGateParentName.equals(inputGateParentName))
			{
				Element tmpElem = XMLHelper.createNodeWithAttributes("gate", new String[] {"name", "draw"}, 
						new String[] {FJPopNodeHelper.getFullGateName(selectedPopNodeList.get(gateCntr)), 
								Integer.toString(curGateNum)}, TheErrorHandler);
				drawingOrderNode.addContent(tmpElem);
				curGateNum++;
			}
			
			// Siblings include the input gate itself here; it is skipped when the siblings are
			// numbered below.
			if(curGateParentName.equals(inputGateParentName))
			{
				siblingGates.add(selectedPopNodeList.get(gateCntr));
			}
		}
		
		// Add parent node
		if(parentPop.getGate() == null)
		{
			// A parent without a gate is the root, which Diva names "All Events".
			inputGateParentName = "All Events";
		}
		else
		{
			inputGateParentName = FJPopNodeHelper.getFullGateName(parentPop);
		}
		Element tmpElem = XMLHelper.createNodeWithAttributes("gate", new String[] {"name", "draw"}, new String[] {inputGateParentName, Integer.toString(curGateNum)}, TheErrorHandler);
		drawingOrderNode.addContent(tmpElem);
		curGateNum++;
		
		// Add sibling nodes
		for(int gateCntr = 0; gateCntr < siblingGates.size(); gateCntr++)
		{
			// The input gate is left out so it can take the highest number after all siblings.
			if(siblingGates.get(gateCntr).getName().equals(inputGateName))
			{
				continue;
			}
			tmpElem = XMLHelper.createNodeWithAttributes("gate", new String[] {"name", "draw"}, 
					new String[] {FJPopNodeHelper.getFullGateName(siblingGates.get(gateCntr)), Integer.toString(curGateNum)}, 
					TheErrorHandler);
			drawingOrderNode.addContent(tmpElem);
			curGateNum++;
		}
		
		// Add the gate itself
		tmpElem = XMLHelper.createNodeWithAttributes("gate", new String[] {"name", "draw"}, 
				new String[] {FJPopNodeHelper.getFullGateName(aInputGate), Integer.toString(curGateNum)}, TheErrorHandler);
		// For example with 2 unrelated gates and 1 other sibling, the order is 1 and 2, parent 3,
		// sibling 4, the gate 5.
		drawingOrderNode.addContent(tmpElem);
		
		return drawingOrderNode;
	}
	
	/**
	 * Returns properties for dot plots or density plots; any other plot type id yields null.
	 */
	private Element Create2DPlotPropertiesNode()
	{
		Element plotNode = null;
		if(this.modelRef.getPlotType2D() == DOT_PLOT_ID)
		{
			plotNode = new Element("dotplot_properties");
			XMLHelper.addTextNodesToNode(plotNode, 
					new String[] {"sampledoption_mode", "display_percent", "display_number", "dot_size", "timescale", "acquisition_sampled_option_mode"},
					new String[] {"2", "100", "1000", "0", "false", "3"});
		}
		else if(this.modelRef.getPlotType2D() == DENSITY_PLOT_ID)
		{
			plotNode = new Element("contourplot_properties");
			XMLHelper.addTextNodesToNode(plotNode, 
					new String[] {"plot_type", "density_resolution", "method", "percentage", "smooth_option", "show_outliers_option", 
							"appearance_mode", "density_color_mode", "acquisition_sampled_option_mode"},
					new String[] {"density", "512   ", "2", "15", "true", "true", "0", "multi-color", "3"});
		}
		
		// A null result here is passed on to addContent in CreateGatePlot.
		return plotNode;
	}
	
	/**
	 * Fixed histogram settings; the values are not derived from the data.
	 */
	private Element CreateHistogramPropertiesNode()
	{
		Element histPlotNode = new Element("histogram_properties");
		XMLHelper.addTextNodesToNode(histPlotNode, 
				new String[] {"y_axis_mode", "count_mode", "percentage_mode", "y_count_max", "y_percentage_count_max", "ignore_percentage", "draw_solid", 
						"smooth", "minimum_gate_presence", "acquisition_sampled_option_mode"}, 
				new String[] {"false", "true", "false", "462.0", "10", "0.01", "true", "false", "true", "3"});
		
		return histPlotNode;
	}
	
	/**
	 * Starts from a template, fills its gates element with All Events, the selected non-quad gates
	 * and the quad groups, and replaces its parameters.
	 */
	private Element CreateWorksheetTemplate(Element aAcquisitionTemplateNode)
	{
		Element worksheetTemplateNode = CreateInitWorksheetTemplate(aAcquisitionTemplateNode);
		Element gatesContainerNode = new Element("gates");
		
		// All Events comes first; the other gates refer to it as their parent or input.
		Element curGateNode = CreateAllEventsGateNode();
		gatesContainerNode.addContent(curGateNode);
				
		// curGateNum picks each gate's color and keeps counting through the quad children, so
		// colors do not repeat until the list wraps.
		int curGateNum = 0;
		for(int gateCntr = 0; gateCntr < selectedPopNodeList.size(); gateCntr++)
		{
			// Quad gates are skipped here because each is exported below under its group's
			// composite gate.
			if(!FJtoDivaGateMapper.isQuadGate(selectedPopNodeList.get(gateCntr)))
			{
				String curInputGateName = FJPopNodeHelper.getFullGateName(selectedPopNodeList.get(gateCntr).getParentPop());

				curGateNode = CreateGateNode(selectedPopNodeList.get(gateCntr), curGateNum, curInputGateName);
				gatesContainerNode.addContent(curGateNode);
				curGateNum++;
			}
		}
		
		
		// Add quad gate parent nodes
		for(int quadCntr = 0; quadCntr < quadGates.size(); quadCntr++)
		{
			curGateNode = CreateQuadGateParentNode(quadGates.get(quadCntr), quadGatesNames.get(quadCntr));
			gatesContainerNode.addContent(curGateNode);
			
			// Add the 4 children of the quad gate
			String parentGateName = FJPopNodeHelper.getFullGateName(quadGates.get(quadCntr).get(0).getParentPop());
			// The quad children's input is this composite name, e.g. "All
			// Events\P1\$0123456789012", so events reach them through the composite gate.
			String curQuadGroupName = parentGateName + "\\" + quadGatesNames.get(quadCntr);
			
			// Exactly four children are read from each group.
			for(int gateCntr = 0; gateCntr < 4; gateCntr++)
			{
				// Each of the four quad children takes as its input the synthetic group gate, not
				// the FensaZa parent.
				curGateNode = CreateGateNode((PopNode)quadGates.get(quadCntr).get(gateCntr), curGateNum, curQuadGroupName);
				gatesContainerNode.addContent(curGateNode);
				curGateNum++;
			}
		}
		
		// Replace the parameter nodes
		Element instrumentSettingsNode = worksheetTemplateNode.getChild("instrument_settings");
		// The template is expected to have instrument_settings, either cloned from an existing
		// template or copied from the experiment.
		instrumentSettingsNode.getChild("use_auto_biexp_scale").setText("false");
		instrumentSettingsNode.removeChildren("parameter");
		instrumentSettingsNode.addContent(paramInfoList.createXMLNodeList());
		
		// Add the gates node
		worksheetTemplateNode.removeChild("gates");
		// The old gates element is removed first so the template holds one gates element, placed
		// after instrument_settings.
		XMLHelper.insertChildAfter(gatesContainerNode, worksheetTemplateNode, "instrument_settings");
		
		return worksheetTemplateNode;
	}
	
	/**
	 * Reuses the acquisition worksheets' first worksheet_template as a base, renamed, with its
	 * gates and sort_layout removed.
	 */
	private Element CreateInitWorksheetTemplateFromExisting(Element aAcquisitionTemplateNode)
	{
		Element worksheetTemplateNode = aAcquisitionTemplateNode.getChild("worksheet_template").clone();
		worksheetTemplateNode.detach();
		worksheetTemplateNode.setAttribute("name", NEW_WORKSHEET_NAME);
		Element gatesNode = worksheetTemplateNode.getChild("gates");
		gatesNode.removeChildren("gate");
		
		worksheetTemplateNode.removeChildren("sort_layout");
		
		return worksheetTemplateNode;
	}
	
	private Element CreateInitWorksheetTemplate(Element aAcquisitionTemplateNode)
	{
		// An existing template is preferred over building one from keywords and the experiment's
		// instrument settings.
		if(aAcquisitionTemplateNode.getChild("worksheet_template") != null)
		{
			return CreateInitWorksheetTemplateFromExisting(aAcquisitionTemplateNode);
		}
		
		Element worksheetTemplateNode = XMLHelper.createNodeWithAttributes("worksheet_template", new String[] {"name"}, 
				new String[] {NEW_WORKSHEET_NAME}, TheErrorHandler);
		
		Sample theSample = modelRef.getRootSample();

		// The WINDOW EXTENSION and FSC ASF keywords of the root sample fill the template's
		// matching fields.
		XMLHelper.addTextNodesToNode(worksheetTemplateNode, 
		new String[] {"data_filename", "time_tick_last_event", "window_extension", "fsc_area_scaling", "acquirable", "AcqObjInError", "AspiratedError"}, 
		new String[] {
				modelRef.getSampleFileName(), 
				"0",
				theSample.getKeywordList().getAttributeValue("WINDOW EXTENSION"), 
				theSample.getKeywordList().getAttributeValue("FSC ASF"), "false", "false", "false"});

		Element instrSettingsNode = XMLHelper.getNodeByXMLPath(divaInputXMLdoc, "/bdfacs/experiment/instrument_settings", TheErrorHandler);
		// A copy of the experiment's instrument_settings is used so the experiment keeps its own
		// node.
		XMLHelper.insertChildAfter(instrSettingsNode.clone(), worksheetTemplateNode, "AspiratedError");
		
		XMLHelper.insertChildAfter(new Element("gates"), worksheetTemplateNode, "instrument_settings");
		
		Element pipelineNode = new Element("pipeline");
		XMLHelper.addTextNodesToNode(pipelineNode, new String[] { "storage_gate", "color_counter" }, 
				new String[] {"All Events", "0"});
		// The stop rule counts 10000 events on All Events.
		pipelineNode.addContent(XMLHelper.createNodeWithAttributes("stop_rule", 
				new String[] { "mode", "time", "gate", "events" }, new String[] { "1", "0", "All Events", "10000" }, TheErrorHandler));
		
		XMLHelper.insertChildAfter(pipelineNode, worksheetTemplateNode, "instrument_settings");
		
		return worksheetTemplateNode;
	}

	/**
	 * Builds one gate entry: region gates get a region and scale flags, NOT and AND/OR gates get
	 * their input paths; on missing parameters it records errors and returns a placeholder.
	 */
	private Element CreateGateNode(PopNode aGatePop, int gateIdx, String aInputGateFullName)
	{
		DivaParamSetting divaParamInfoX = null;
		DivaParamSetting divaParamInfoY = null;
		
		// AND/OR gates have no parameters of their own, so the lookups are skipped.
		if(!aGatePop.isAndOrNode())
		{
			divaParamInfoX = paramInfoList.getParamInfoX(aGatePop);
			if(divaParamInfoX == null)
			{
				TheErrorHandler.addError("Unable to get the x parameter for gate " + aGatePop.getName());
			}
			
			divaParamInfoY = paramInfoList.getParamInfoY(aGatePop);
			if(divaParamInfoY == null)
			{
				TheErrorHandler.addError("Unable to get the y parameter for gate " + aGatePop.getName());
			}
			
			// A missing y parameter is tolerated only for histograms; a missing x parameter always
			// fails.
			if(divaParamInfoX == null | (divaParamInfoY == null & !(FJtoDivaGateMapper.IsHistogram(aGatePop))))
			{
				TheErrorHandler.addError("The gate \"" + aGatePop.getName() + "\" cannot be exported because it is defined on one or more parameters that are not in the fcs file.");
				// The placeholder is still added to the gates element, but the recorded error
				// makes AddNewWorksheetTemplate drop the whole template.
				return new Element("null");
			}
		}
		
		// The parent element names the FensaZa parent, while input for region gates comes from
		// aInputGateFullName, which differs for quad children.
		String parentGateFullName = FJPopNodeHelper.getFullGateName(aGatePop.getParentPop());
		
		Element gateNode = XMLHelper.createNodeWithAttributes("gate", new String[] {"fullname", "type"}, 
						new String[] {FJPopNodeHelper.getFullGateName(aGatePop), gateTypeMapper.getDivaClassifierType(aGatePop)}, TheErrorHandler);
		
		String gateColor;
		if(gateIdx > -1)
		{
			// The color index wraps, so if the list held ten colors, gate 12 would get color 2.
			gateColor = DivaConstants.DIVA_COLORS[gateIdx % DivaConstants.DIVA_COLORS.length];
		}
		else
		{
			gateColor = "No color";
		}
		// Quad children are written disabled, enabled being "false" for them and "true" for all
		// others.
		XMLHelper.addTextNodesToNode(gateNode, 
				new String[] {"name", "color", "visible", "dotsize", "enabled", "num_events", "parent"}, 
				new String[] {aGatePop.getName(), gateColor, "true", "0", FJtoDivaGateMapper.isQuadGate(aGatePop) ? "false" : "true", Integer.toString(aGatePop.getCount()), parentGateFullName});

		if(aGatePop.isNotGateNode())
		{
			// Only the first reference path is used as the NOT gate's input, prefixed with "All
			// Events".
			String notGateInput = "All Events\\" + ((NotGateNode)aGatePop).getReferencePaths().get(0);
			// FensaZa reference paths use '/', while Diva full names use '\'. For example, "A/B"
			// becomes "All Events\A\B".
			notGateInput = notGateInput.replaceAll("/", "\\\\");
			XMLHelper.addTextNodesToNode(gateNode, new String[] {"input"}, new String[] {notGateInput});
		}
		else if(aGatePop.isAndOrNode())
		{
			// Fewer than two references are recorded as an error and the gate gets no input; only
			// the first two are used when there are more.
			if(((AndOrNode)aGatePop).getReferencePaths().size() < 2)
			{
				TheErrorHandler.addError("The AND/OR gate in FensaZa has less thn 2 input gates"); 
			}
			else
			{
				String gateInput1 = "All Events\\" + ((AndOrNode)aGatePop).getReferencePaths().get(0);
				gateInput1 = gateInput1.replaceAll("/", "\\\\");
				String gateInput2 = "All Events\\" + ((AndOrNode)aGatePop).getReferencePaths().get(1);
				gateInput2 = gateInput2.replaceAll("/", "\\\\");
				
				XMLHelper.addTextNodesToNode(gateNode, new String[] {"input"}, new String[] {gateInput1});
				XMLHelper.addTextNodesToNode(gateNode, new String[] {"input"}, new String[] {gateInput2});
			}
		}
		else
		{
			// Region gates need both parameter settings; the scale flags below read both x and y.
			gateNode.addContent(CreateRegionNodeForGate(aGatePop, divaParamInfoX, divaParamInfoY));

			// Scale type 2 sets both scaled and log to true, type 0 sets both false, and any other
			// type sets log only.
			XMLHelper.addTextNodesToNode(gateNode, 
					new String[] {"is_x_parameter_scaled", "is_y_parameter_scaled", "is_x_parameter_log", "is_y_parameter_log", 
							"x_parameter_scale_value", "y_parameter_scale_value", "input"}, 
					new String[] {divaParamInfoX.getScaleType() == 2 ? "true" : "false", 
							divaParamInfoY.getScaleType() == 2 ? "true" : "false", 
									divaParamInfoX.getScaleType() == 0 ? "false" :"true",
									divaParamInfoY.getScaleType() == 0 ? "false" :"true",
											Integer.toString(divaParamInfoX.getBiexScaleUsed()), Integer.toString(divaParamInfoY.getBiexScaleUsed()), 
											aInputGateFullName});
		}
		
		return gateNode;
	}
	
	/**
	 * Builds the hidden composite gate that stands for a quad group: a binner region on the first
	 * quadrant's parameters, listing all four quadrants as bins.
	 */
	private Element CreateQuadGateParentNode(NodeList aQuadNodes, String aQuadGroupName)
	{
		PopNode firstQuad = (PopNode) aQuadNodes.get(0);

		DivaParamSetting divaParamInfoX = paramInfoList.getParamInfoX(firstQuad);
		DivaParamSetting divaParamInfoY = paramInfoList.getParamInfoY(firstQuad);

		String parentFullName = FJPopNodeHelper.getFullGateName(firstQuad.getParentPop());
		
		// The full name is the parent's full name, a backslash and the group ID, matching the quad
		// tool and the children's input.
		Element gateNode = XMLHelper.createNodeWithAttributes("gate", new String[] {"fullname", "type"}, 
		new String[] {parentFullName + "\\" + aQuadGroupName, "Composite_Classifier"}, TheErrorHandler);
		// Hidden and black with zero events, so it is not counted as a population of its own.
		XMLHelper.addTextNodesToNode(gateNode, 
				new String[] {"name", "color", "visible", "dotsize", "enabled", "num_events", "parent"}, 
				new String[] {aQuadGroupName, "0x000000", "false", "0", "true", "0", parentFullName});
		
		Element regionNode = XMLHelper.createNodeWithAttributes("region", new String[] {"name", "xparm", "yparm", "type"}, 
				new String[] {aQuadGroupName, divaParamInfoX.getCorrectedParamNamesForGates(modelRef.getCorrectScatterParams(), firstQuad.getSample()), 
						divaParamInfoY.getCorrectedParamNamesForGates(modelRef.getCorrectScatterParams(), firstQuad.getSample()), "BINNER_REGION"}, 
				TheErrorHandler);

		Element pointParentNode = new Element("points");
		// Divider coordinates come from the first quadrant and the group's parameter settings.
		Point2D[] points = FJtoDivaGateMapper.getCoordsForQuadGateGroup(firstQuad, divaParamInfoX, divaParamInfoY);
		for(Point2D curPoint : points)
		{
			Element pointNode = XMLHelper.createNodeWithAttributes("point", new String[] { "x", "y" }, 
					new String[] {Double.toString(curPoint.getX()), Double.toString(curPoint.getY())}, TheErrorHandler);
			pointParentNode.addContent(pointNode);	
		}
		

		regionNode.addContent(pointParentNode);
		gateNode.addContent(regionNode);
		
		// The four bin entries list the quadrants' full names in the group's order; the
		// composite's input is the FensaZa parent.
		XMLHelper.addTextNodesToNode(gateNode, new String[] {"is_x_parameter_scaled", "is_y_parameter_scaled", "is_x_parameter_log", 
				"is_y_parameter_log", "x_parameter_scale_value", "y_parameter_scale_value", "bin", "bin", "bin", "bin", "input"}, 
				new String[] {divaParamInfoX.getScaleType() == 2 ? "true" : "false", 
						divaParamInfoY.getScaleType() == 2 ? "true" : "false", 
						divaParamInfoX.getScaleType() == 0 ? "false" :"true",
						divaParamInfoY.getScaleType() == 0 ? "false" :"true",
						Integer.toString(divaParamInfoX.getBiexScaleUsed()), Integer.toString(divaParamInfoY.getBiexScaleUsed()), 
						FJPopNodeHelper.getFullGateName((PopNode)aQuadNodes.get(0)),
						FJPopNodeHelper.getFullGateName((PopNode)aQuadNodes.get(1)), 
						FJPopNodeHelper.getFullGateName((PopNode)aQuadNodes.get(2)), 
						FJPopNodeHelper.getFullGateName((PopNode)aQuadNodes.get(3)), 
						parentFullName});
		
		return gateNode;
	}
	
	// Builds a quad group ID: "$" followed by 13 random digits
	private String generateQuadID()
	{
		String result = "$";
		for(int i = 0; i < 13; i++)
		{
			// nextInt(0, 10) returns 0 to 9, so every character after "$" is a digit.
			int randomNum = ThreadLocalRandom.current().nextInt(0, 10);
			result += Integer.toString(randomNum);
		}
		
		return result;
	}
	
	/**
	 * Builds the root gate of the template, disabled and without a parent, with the event count of
	 * the root sample node.
	 */
	private Element CreateAllEventsGateNode()
	{
		Element gateNode = XMLHelper.createNodeWithAttributes("gate", new String[]{"fullname", "type"}, 
				new String[]{"All Events", "EventSource_Classifier"}, TheErrorHandler);
		String numEvents = Integer.toString(modelRef.getRootSample().getSampleNode().getCount());
		XMLHelper.addTextNodesToNode(gateNode, 
				new String[] {"name", "color", "visible", "dotsize", "enabled", "num_events"}, 
				new String[] {"All Events", "0x000000", "true", "0", "false", numEvents});
		
		return gateNode;
	}
	
	private Element CreateRegionNodeForGate(PopNode aGatePop, DivaParamSetting paramInfoX, DivaParamSetting paramInfoY)
	{
		String regionType = gateTypeMapper.getDivaRegionType(aGatePop, TheErrorHandler);
		// An unsupported gate type is already reported, so a placeholder is returned as in CreateGateNode.
		if(regionType == null)
		{
			return new Element("null");
		}
		Element regionNode = XMLHelper.createNodeWithAttributes("region",
				new String[] {"name", "xparm", "yparm", "type"}, 
				new String[] {aGatePop.getName(), paramInfoX.getCorrectedParamNamesForGates(modelRef.getCorrectScatterParams(), aGatePop.getSample()), 
						paramInfoY.getCorrectedParamNamesForGates(modelRef.getCorrectScatterParams(), aGatePop.getSample()), 
						regionType}, 
				TheErrorHandler);

		// Add the points node
		Element pointParentNode = new Element("points");
		
		// Each point is written with Double.toString, e.g. 1500.0 for a coordinate of 1500.
		Point2D[] points = FJtoDivaGateMapper.getGateCoordsFromFJPopNode(aGatePop, paramInfoX, paramInfoY, TheErrorHandler);
		for(Point2D curPoint : points)
		{
			Element pointNode = XMLHelper.createNodeWithAttributes("point", new String[] { "x", "y" }, 
					new String[] {Double.toString(curPoint.getX()), Double.toString(curPoint.getY())}, TheErrorHandler);
			pointParentNode.addContent(pointNode);	
		}
		
		regionNode.addContent(pointParentNode);
		return regionNode;
	}

	/**
	 * Rewrites the first specimen and its first tube to describe the root sample: names, times,
	 * instrument keywords, lasers, fluorochrome labels and parameters.
	 */
	private void AddSpecimenNode()
	{
		Element specimenNode = XMLHelper.getNodeByXMLPath(this.divaInputXMLdoc, "/bdfacs/experiment/specimen", TheErrorHandler);
		
		specimenNode.setAttribute("name", SPECIMEN_DEFAULT_NAME);
		
		Element tubeNode = specimenNode.getChild("tube");
		String fjRootNodeFileName = new File(modelRef.getRootSample().getFileUri()).getName();
		
		// The tube name keeps text before the first dot, so "Tube_A.001.fcs" gives "Tube_A"; a
		// name without a dot gives -1 here and substring fails.
		int endIdx = fjRootNodeFileName.indexOf(".");
		tubeNode.setAttribute("name", fjRootNodeFileName.substring(0, endIdx));
		
		Sample theSample = modelRef.getRootSample();
		Cytometer theCytometer = theSample.getCytometer();
		
		String acqDate = theSample.getKeywordList().getAttributeValue("$DATE");
		// Text in dd-MMM-yyyy form with English month abbreviations is rewritten as yyyy-MM-dd;
		// other text is kept as it is.
		SimpleDateFormat oldFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
		SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd");
		try
		{
			Date date = oldFormat.parse(acqDate);
			acqDate = newFormat.format(date);
		}
		catch(Exception e)
		{
			// Keep the original date text if it cannot be parsed
		}
		
		// Begin and end times are joined to the date with "T" in the same way as the experiment
		// timestamp.
		String acqBeginTime = acqDate + "T" + theSample.getKeywordList().getAttributeValue("$BTIM");
		String acqEndTime = acqDate + "T" + theSample.getKeywordList().getAttributeValue("$ETIM");
		
		tubeNode.getChild("date").setText(acqEndTime);
		// Matches the copy name from CopySpecificFcsFileToNewProject, FJExport_ plus the original
		// file name.
		tubeNode.getChild("data_filename").setText(SPECIMEN_DEFAULT_NAME + "_" + fjRootNodeFileName);
		tubeNode.getChild("data_begin_date").setText(acqBeginTime);
		tubeNode.getChild("data_end_date").setText(acqEndTime);
		
		tubeNode.getChild("data_instrument_serial_number").setText(theSample.getKeywordList().getAttributeValue("CYTNUM"));
		tubeNode.getChild("data_instrument_name").setText(theCytometer.getCytKeyword());
		tubeNode.getChild("data_instrument_type").setText(theCytometer.getCytKeyword());
		tubeNode.getChild("fsc_area_scaling").setText(theSample.getKeywordList().getAttributeValue("FSC ASF"));
		tubeNode.getChild("window_extension").setText(theSample.getKeywordList().getAttributeValue("WINDOW EXTENSION"));
		tubeNode.getChild("record_user").setText(theSample.getKeywordList().getAttributeValue("OP"));
		
		Element lasersNode = new Element("lasers");
		addLaserInfo(lasersNode);
		// Existing lasers are replaced only when at least one laser keyword was found.
		if(lasersNode.getChildren("laser").size() > 0)
		{
			tubeNode.removeChild("lasers");
			XMLHelper.insertChildAfter(lasersNode, tubeNode, "AspiratedError");
		}
		
		// Labels are appended to the tube's existing labels node, one fl element per name and
		// label pair.
		List<Pair<String, String>> flNames = paramInfoList.getFLNamesAndLabels();
		Element labelsNode = tubeNode.getChild("labels");
		for(int flCntr = 0; flCntr < flNames.size(); flCntr++)
		{
			Element curLabelNode = XMLHelper.createNodeWithAttributes("fl", new String[] {"name"}, 
					new String[] {flNames.get(flCntr).getKey()}, TheErrorHandler);
			XMLHelper.addTextNodesToNode(curLabelNode, new String[] {"label"}, new String[] {flNames.get(flCntr).getValue()});
			labelsNode.addContent(curLabelNode);
		}
		
		Element instrNode = tubeNode.getChild("instrument_settings");
		instrNode.removeChildren("parameter");
		instrNode.addContent(paramInfoList.createXMLNodeList());
	}
	
	/**
	 * Builds one laser element per LASERnNAME keyword, pairing the i-th name with the i-th delay
	 * and area scaling found.
	 */
	private void addLaserInfo(Element aLasersParentNode)
	{
		String[] array = modelRef.getRootSample().getMergedKeyValArray();
		
		// Only single-digit laser numbers match, and each entry needs ": " after the key.
		Pattern laserNameRegex = Pattern.compile("LASER[0-9]NAME: .*");
		Pattern laserDelayRegex = Pattern.compile("LASER[0-9]DELAY: .*");
		Pattern laserASRegex = Pattern.compile("LASER[0-9]ASF: .*");
		String laserOptConfig = "9";  // Fixed optical configuration value

		List<String> laserNames = new ArrayList<String>();
		List<String> laserDelays = new ArrayList<String>();
		List<String> laserAS = new ArrayList<String>();
		
		for(int i = 0; i < array.length; i++)
		{
			String s = array[i];
			if(laserNameRegex.matcher(s).matches())
			{
				int idx = s.indexOf(":");
				// The value starts two characters after the colon, so "LASER1NAME: Red" gives
				// "Red".
				String curLaserName = s.substring(idx+2);
				laserNames.add(curLaserName);
			}
			else if(laserDelayRegex.matcher(s).matches())
			{
				int idx = s.indexOf(":");
				laserDelays.add(s.substring(idx+2));
			}
			else if(laserASRegex.matcher(s).matches())
			{
				int idx = s.indexOf(":");
				laserAS.add(s.substring(idx+2));
			}
		}
		
		// Pairing is by position in the keyword array, so each name needs a delay and an ASF entry
		// at the same index.
		for(int i = 0; i < laserNames.size(); i++)
		{
			Element curLaserNode = XMLHelper.createNodeWithAttributes("laser", new String[] {"name"}, new String[] {laserNames.get(i)}, TheErrorHandler);
			XMLHelper.addTextNodesToNode(curLaserNode, new String[] {"delay", "area_scaling", "optical_configuration"}, 
					new String[] {laserDelays.get(i), laserAS.get(i), laserOptConfig});
			aLasersParentNode.addContent(curLaserNode);
		}
	}
	
	/**
	 * Collects the names to plot and walks the tree from the root, grouping matching gates that
	 * share x and y parameters.
	 */
	private List<List<PopNode>> GroupGatesByPlot(List<PopNode> aGateList)
	{
		List<String> gatesToPlotNames = new ArrayList<String>();
		
		for(PopNode curPop : aGateList)
		{
			gatesToPlotNames.add(curPop.getName());
		}
		
		List<List<PopNode>> resultList = new ArrayList<List<PopNode>>();
		GroupChildGatesByPlot((PopNode) modelRef.getRootAppNode(), resultList, 0, gatesToPlotNames);
		return resultList;
	}
	
	/**
	 * Groups matching children of aParentNode, then recurses into each child; curPlotListIdx
	 * equals the number of groups so far and is returned for the next call.
	 */
	private int GroupChildGatesByPlot(PopNode aParentNode, List<List<PopNode>> aResultList, int curPlotListIdx, List<String> aGatesToPlotNames)
	{
		if(aParentNode != null)
		{
			int numChildNodes = aParentNode.getChildCount();
			
			for(int idx = 0; idx < numChildNodes; idx++)
			{
				if(aParentNode.getChild(idx) instanceof PopNode)
				{
					PopNode curChildNode = (PopNode) aParentNode.getChild(idx);
					// Selection is by name, so any node sharing a selected name is plotted; AND/OR
					// nodes have no own parameters and never get a plot.
					if(aGatesToPlotNames.contains(curChildNode.getName()) & !curChildNode.isAndOrNode())
					{
						int sharedPlotIdx = -1;
						
						// Identify an existing plot that uses the same parameters
						for(int listIdx = 0; listIdx < aResultList.size(); listIdx++)
						{
							// Each group is compared through its first gate, so all its gates
							// share that gate's parameters.
							PopNode otherChildNode = aResultList.get(listIdx).get(0);
							
							Boolean xParmsMatch = curChildNode.getGate().getPrimaryParameterName().equals(otherChildNode.getGate().getPrimaryParameterName());
							Boolean yParmsMatch;
							// A gate without a secondary parameter only joins groups whose first
							// gate has none either, keeping histograms apart from 2D plots.
							if(curChildNode.getGate().getSecondaryParameterName() == null)
							{
								yParmsMatch = otherChildNode.getGate().getSecondaryParameterName() == null;
							}
							else
							{
								yParmsMatch = curChildNode.getGate().getSecondaryParameterName().equals(otherChildNode.getGate().getSecondaryParameterName());
							}
							if(xParmsMatch & yParmsMatch)
							{
								sharedPlotIdx = listIdx;
								break;
							}
						}
						
						if(sharedPlotIdx > -1)
						{
							aResultList.get(sharedPlotIdx).add(curChildNode);
						}
						else
						{
							// A new group is added at index curPlotListIdx, which equals the list
							// size, and the counter then moves on.
							aResultList.add(new ArrayList<PopNode>());
							aResultList.get(curPlotListIdx).add(curChildNode);
							curPlotListIdx++;
						}
					}
				}
			}
			
			// Children are grouped before any grandchild, so groups are numbered level by level
			// within each branch.
			for(int idx = 0; idx < numChildNodes; idx++)
			{
				if(aParentNode.getChild(idx) instanceof PopNode)
				{
					PopNode curChildNode = (PopNode) aParentNode.getChild(idx);
					curPlotListIdx = GroupChildGatesByPlot(curChildNode, aResultList, curPlotListIdx, aGatesToPlotNames);
				}
			}
		}
		
		return curPlotListIdx;
	}
	
	/**
	 * Maps a slot index to grid coordinates: slot 4 is row 1, column 1, giving x = 1 * 310 + 53 =
	 * 363 and y = 363.
	 */
	private Map<String, String> CalcPlotCoords(int aGateIdx)
	{
		Map<String, String> result = new HashMap<String, String>();
		
		int curPlotRow = Math.floorDiv(aGateIdx, NUM_PLOT_COLS);
		int curPlotCol = Math.floorMod(aGateIdx, NUM_PLOT_COLS);
		int curPlotXCoord = curPlotCol * 310 + PLOT_MARGIN;
		int curPlotYCoord = curPlotRow * 310 + PLOT_MARGIN;
		result.put("x", Integer.toString(curPlotXCoord));
		result.put("y", Integer.toString(curPlotYCoord));
		result.put("width", Integer.toString(PLOT_WIDTH));
		result.put("height", Integer.toString(PLOT_HEIGHT));
		
		return result;
	}
}
