package com.zaldaza.fensaza.application.flowdx;

import com.zaldaza.fensaza.core.DemoModeException;
import com.zaldaza.fensaza.application.engine.HttpClientExecuter;
import com.zaldaza.fensaza.application.flowdx.actions.FlowDxActionManager;
import com.zaldaza.fensaza.application.flowdx.actions.FlowDxCommand;
import com.zaldaza.fensaza.application.flowdx.actions.FlowDxLogger;
import com.zaldaza.fensaza.application.flowdx.actions.FensaZaServerCommand;
import com.zaldaza.fensaza.application.flowdx.view.CreateAgentDialog;
import com.zaldaza.fensaza.application.flowdx.view.FlowDxFrame;
import com.zaldaza.fensaza.application.flowdx.view.LoginAgentDialog;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.application.workspace.manager.WSSampleMgr;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.engine.ConfigurableEngine;
import com.zaldaza.fensaza.engine.Engine;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.uri.UriManager;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * The FlowDxController connects the FlowDx frame, the http engine, and the workspace.
 * It works with the FlowDx assays, assay runs and analyses found on the server, and
 * executes the FlowDx actions using the FlowDxState to find out what to do.
 */
public class FlowDxController extends FensaZaServerController {
	private SWorkspace fFirstWorkspace;
	private static boolean fStandalone = false;
	private boolean fFensaZaStarted = false;
	private static FlowDxController sInstance;
	private String[] fAuthInfo;

	public FlowDxActionManager getFlowDxActionManager() {
		return (FlowDxActionManager) fActionManager;
	}

	public FlowDxState getFlowDxState() {
		return (FlowDxState) fFensaZaServerState;
	}

	public static boolean isFlowDxApplication() {
		return fStandalone;
	}

	@Override
	public String[] getAuthInfo() {
		return fAuthInfo;
	}

	public static FlowDxController open(Workspace workspace) {
		SElement elem = FJPrefs.getPrefs().getChild("FlowDx");
		if (elem == null)
			elem = new SElement("FlowDx");
		SElement serverElem = new SElement(elem);
		serverElem.setName("Server");
		serverElem.setString("name", "FlowDx");
		// The frame always opens; FensaZa counts as started only when this is not the standalone
		// application.
		FlowDxController controller = new FlowDxController(workspace, serverElem, true, !fStandalone);
		if (fStandalone) {
			((FlowDxFrame) controller.getFrame()).exitOnClose();

			ActionLoggerManager.initActionLogger(new FlowDxLogger(FJApplicationInfo.getApplication(), 5));
			ActionLoggerManager.getInstance();
		}
		// The saved size applies only if both width and height are positive; otherwise the frame
		// keeps its default size.
		if (serverElem != null) {
			int width = serverElem.getInt("width", 600);
			int height = serverElem.getInt("height", 480);
			if (width > 0 && height > 0)
				controller.getFrame().setSize(width, height);
		}
		controller.getFrame().setVisible(true);
		return controller;
	}

	/**
	 * Creates a controller without opening its frame.
	 */
	public static FlowDxController create(Workspace workspace, SElement serverElement, boolean connectNow) {
		FlowDxController controller = new FlowDxController(workspace, serverElement, false, false);
		if (connectNow)
			controller.connectAndAuthorize();
		return controller;
	}

	/**
	 * Tries to contact the FlowDx web server.
	 * If a login is required, the user then specifies a username and password.
	 */
	@Override
	public void connectAndAuthorize() {
		if (!connectToFensaZaServerEngine())
			return;
		Engine.getLocalEngine();
		EngineManager.getInstance().getLicensor().checkNetwork();
		// Without a required login, and outside the standalone application, the engine authorizes
		// on its own; otherwise the user logs in by dialog.
		if (!EngineManager.getInstance().requireFlowDxLogin() && !fStandalone) {
			fHttpEngine = EngineManager.getInstance().addHttpEngineAndAuthorize(getEngineURL(), this);
		} else {
			LoginAgentDialog dialog = new LoginAgentDialog();
			SElement assayElem = fFensaZaServerElement == null ? null : fFensaZaServerElement.getChild("Assay");
			SElement agentElem = assayElem == null ? null : assayElem.getChild("Agent");
			String user = agentElem == null ? "" : agentElem.getString("name");
			boolean override = false;
			// With no agent stored for the assay, the engine's FlowDx agent name is used and
			// marked as an override.
			if (user.isEmpty()) {
				user = EngineManager.getInstance().getFlowDxAgentName();
				override = true;
			}

			if (!user.isEmpty()) {
				dialog.setUser(user, override);
			}
			if (FJPrefs.getPrefs().getChild("FlowDx") != null)
				dialog.setPass(FJPrefs.getPrefs().getChild("FlowDx").getString("password"));
			dialog.setVisible(true);
			if (dialog.isOk()) {
				fAuthInfo = new String[]{dialog.getUser(), dialog.getPassword()};
				// Credentials are stored before the engine is added, since the engine reads them
				// through getAuthInfo.
				fHttpEngine = EngineManager.getInstance().addHttpEngineAndAuthorize(getEngineURL(), this);
				fPropertyChangeSupport.firePropertyChange(FensaZaServerCommand.CONNECT.getActionCommand(), null, getEngineURL());
			}
		}
	}

	@Override
	protected void initializeActionMgr() {
		fActionManager = new FlowDxActionManager(this);
		fActionManager.createActions();
	}

	protected FlowDxController(Workspace first, SElement serverElement, boolean openFrame,
	                           boolean fensaZaStarted) {
		// The state is set here as well as by createFensaZaServerState, so getFlowDxState's cast
		// always holds after construction.
		super(first, serverElement, false);
		fFensaZaServerState = new FlowDxState();
		fFirstWorkspace = first;
		fFensaZaStarted = fensaZaStarted;

		if (openFrame)
			fFrame = new FlowDxFrame(this);
	}

	@Override
	protected FensaZaServerState createFensaZaServerState() {
		return new FlowDxState();
	}

	/**
	 * Lets the user choose external csv or clr files, maps them to samples of the workspace,
	 * submits them to the FlowDx server and imports them as cluster parameters or clr gates.
	 */
	public void assignExternalFilesAndSubmit() {
		JFileChooser jfc = new JFileChooser();
		jfc.setMultiSelectionEnabled(true);
		jfc.showOpenDialog(null);
		File[] files = jfc.getSelectedFiles();
		if (files.length == 0)
			return;

		FlowDxClientExecuter CAPExecuter = new FlowDxClientExecuter(fFensaZaServerElement, fWorkspace, this);
		FlowCAPUtil capUtil = new FlowCAPUtil();
		Map<Sample, List<File>> sampleFilesMap = capUtil.mapExternalFilesToSamples(files, fWorkspace);

		for (Sample sample : sampleFilesMap.keySet()) {
			boolean generateClusterParameters = false;
			List<File> sampleFiles = sampleFilesMap.get(sample);
			for (File logicalFile : sampleFiles) {
				boolean isCSVfile = logicalFile.getName().endsWith(".csv");
				if (isCSVfile)
					generateClusterParameters = true;
				boolean isCLRfile = logicalFile.getName().endsWith(".clr");
				// Any file that does not end in ".csv" is submitted as "importClr", including
				// files with neither extension; such files are sent but then neither imported as a
				// parameter nor as a gate.
				String importType = isCSVfile ? "importCsv" : "importClr";

				SElement clientSubmitCSVResponse = CAPExecuter.sendExternalFileToFlowDxServer(logicalFile, getFlowDxState().getCurrentAssayName(), getFlowDxState().getCurrentAssayRunName(), importType);
				// A null response leaves submittedFilename null, and that null is still passed on
				// to the parameter or gate import.
				SElement clientSubmitCSVResponseContent = clientSubmitCSVResponse == null ? null : clientSubmitCSVResponse.getChild("FileSubmittedResponse");
				String submittedFilename = clientSubmitCSVResponseContent == null ? null : clientSubmitCSVResponseContent.getString("filename");
				String userParameterName = logicalFile.getName();

				if (isCSVfile) {
					String parameterType = "";
					if (userParameterName.endsWith(".csv")) {
						parameterType = "importCsv";
					} else if (userParameterName.endsWith(".clr")) {
						parameterType = "importClr";
					}
					if (userParameterName.endsWith(".csv") || userParameterName.endsWith(".clr")) {
						// The ".csv" length is used for both extensions; both are four characters,
						// so "gates.clr" becomes "gates" as well as "pop.csv" becoming "pop".
						userParameterName = userParameterName.substring(0, userParameterName.length() - ".csv".length());
					}
					if (!parameterType.isEmpty()) {
						capUtil.createClusterParameter(sample, submittedFilename, userParameterName, parameterType);
					}
					// don't allow more to occur after this point
					continue;
				}

				if (isCLRfile) {
					capUtil.importClrGate(sample.getSampleNode(), submittedFilename);
				}
			}
			// Gating on peaks runs once per sample, after all of its files, and only if at least
			// one csv file was among them.
			if (generateClusterParameters) {
				FlowCAPUtil flowCAP = new FlowCAPUtil();
				flowCAP.doGateOnPeaks(sample.getSampleNode());
			}
		}
	}

	/**
	 * @brief submits an external file to the flowDx server
	 */
	public void submitExternalFile(String importType) {
		// if the uploaded external file is an imported clr or csv, its sample must be in the workspace
		String fjRef = UriUtil.buildFJRef(fWorkspace.getFlowDxExecuter().getServerUrl(), getFlowDxState().getCurrentFcsFile());
		Sample sample = fWorkspace.getSampleMgr().findSample(fjRef);
		if (sample == null)
			return;

		// get file to submit
		JFileChooser jfc = new JFileChooser();
		jfc.setMultiSelectionEnabled(true);
		jfc.showOpenDialog(null);
		File[] files = jfc.getSelectedFiles();
		if (files.length == 0)
			return;

		// The import type decides the treatment of every chosen file, whatever its extension; an
		// "importCsv" call with a ".clr" file still creates a cluster parameter of type
		// "importClr".
		boolean generateClusterParameters = "importCsv".equals(importType);
		boolean importClr = "importClr".equals(importType);

		FlowDxClientExecuter CAPExecuter = new FlowDxClientExecuter(fFensaZaServerElement, fWorkspace, this);
		FlowCAPUtil capUtil = new FlowCAPUtil();

		// submit file to flowDx server
		for (File logicalFile : files) {
			SElement clientSubmitCSVResponse = CAPExecuter.sendExternalFileToFlowDxServer(logicalFile, getFlowDxState().getCurrentAssayName(), getFlowDxState().getCurrentAssayRunName(), importType);
			SElement clientSubmitCSVResponseContent = clientSubmitCSVResponse == null ? null : clientSubmitCSVResponse.getChild("FileSubmittedResponse");
			String submittedFilename = clientSubmitCSVResponseContent == null ? null : clientSubmitCSVResponseContent.getString("filename");

			String userParameterName = logicalFile.getName();


			if (generateClusterParameters) {
				String parameterType = "";
				if (userParameterName.endsWith(".csv")) {
					parameterType = "importCsv";
				} else if (userParameterName.endsWith(".clr")) {
					parameterType = "importClr";
				}
				if (userParameterName.endsWith(".csv") || userParameterName.endsWith(".clr")) {
					userParameterName = userParameterName.substring(0, userParameterName.length() - ".csv".length());
				}

				if (!parameterType.isEmpty()) {
					capUtil.createClusterParameter(sample, submittedFilename, userParameterName, parameterType);
				}
			} else if (importClr) {
				capUtil.importClrGate(sample.getSampleNode(), submittedFilename);
			}
		}

		// Gating on peaks runs once for the one sample, after every selected file has been
		// submitted.
		if (generateClusterParameters) {
			FlowCAPUtil flowCAP = new FlowCAPUtil();
			flowCAP.doGateOnPeaks(sample.getSampleNode());
		}
	}

	/**
	 * returns a map of key: fcs file, value: map with key: population name, value: list of clr SElements
	 */
	private Map<String, Map<String, List<SElement>>> getFcsFilePopulationMap() {
		// TreeMap keeps fcs files and population names sorted, so the request sent to the server
		// has a stable order.
		Map<String, Map<String, List<SElement>>> fcsFileToPopulationsMap = new TreeMap<String, Map<String, List<SElement>>>();
		for (SElement clrElem : getFlowDxState().getCurrentClrsFiles()) {
			// get fcs file
			String fcsFile = clrElem.getString("fcsFilename");
			Map<String, List<SElement>> populationMap = fcsFileToPopulationsMap.get(fcsFile);
			if (populationMap == null) {
				populationMap = new TreeMap<String, List<SElement>>();
				fcsFileToPopulationsMap.put(fcsFile, populationMap);
			}

			// get population
			String popName = clrElem.getString("populationName");
			List<SElement> populations = populationMap.get(popName);
			if (populations == null) {
				populations = new ArrayList<SElement>();
				populationMap.put(popName, populations);
			}

			// get clr gate
			SElement clrGate = new SElement(clrElem);
			// add agent
			clrGate.setString("agent", clrElem.getParentSElement().getString("agent"));
			// keep the analysis ID, to know if the clr belongs to a consensus analysis
			clrGate.setInt("analysisId", clrElem.getParentSElement().getInt("analysisId", -1));
			populations.add(clrGate);
		}
		return fcsFileToPopulationsMap;
	}

	/**
	 * returns a hashmap with key: fcsFile, value: hashmap with key: analysis id, value: list of clr SElements
	 */
	private Map<String, Map<String, List<SElement>>> getFcsFileAnalysisMap() {
		Map<String, Map<String, List<SElement>>> fcsFileToAnalysisIdsMap = new TreeMap<String, Map<String, List<SElement>>>();
		for (SElement clrElem : getFlowDxState().getCurrentClrsFiles()) {
			// get fcs file
			String fcsFile = clrElem.getString("fcsFilename");
			Map<String, List<SElement>> analysisIdMap = fcsFileToAnalysisIdsMap.get(fcsFile);
			if (analysisIdMap == null) {
				analysisIdMap = new TreeMap<String, List<SElement>>();
				fcsFileToAnalysisIdsMap.put(fcsFile, analysisIdMap);
			}

			// get analysis id
			String analysisId = clrElem.getParentSElement().getString("analysisId");
			List<SElement> clrGates = analysisIdMap.get(analysisId);
			if (clrGates == null) {
				clrGates = new ArrayList<SElement>();
				analysisIdMap.put(analysisId, clrGates);
			}

			// get clr gate
			SElement clrGate = new SElement(clrElem);
			// Unlike getFcsFilePopulationMap, no default is given, so every parent is expected to
			// carry an analysisId.
			clrGate.setInt("analysisId", clrElem.getParentSElement().getInt("analysisId"));
			// add agent
			clrGate.setString("agent", clrElem.getParentSElement().getString("agent"));
			clrGates.add(clrGate);
		}
		return fcsFileToAnalysisIdsMap;
	}

	/**
	 * calculates the v- or f-measures of an analysis on the flowDx server
	 */
	public void calcVorFMeasures(boolean isFMeasure) {
		// Exactly one analysis must be selected, since it is the one marked as correct against all
		// the others.
		if (getFlowDxState().getCurrentClrsFiles() == null
				|| getFlowDxState().getCurrentAnalyses().size() != 1)
			return;

		int correctAnalysisId = getFlowDxState().getCurrentAnalyses().get(0).getInt("analysisId", -1);
		if (correctAnalysisId < 0)
			return;

		FlowDxClientExecuter vFMeasureExecuter = new FlowDxClientExecuter(fFensaZaServerElement, fWorkspace, this);

		// get fcsFile -> (analysis ID -> population clrs)
		List<SElement> fcsFileClrsElems = new ArrayList<SElement>();
		Map<String, Map<String, List<SElement>>> map = getFcsFileAnalysisMap();
		for (String fcsFile : map.keySet()) {
			SElement fcsFileElem = new SElement("FcsFile");
			fcsFileElem.setString("filename", fcsFile);
			Map<String, List<SElement>> populationsForAnalysisMap = map.get(fcsFile);

			for (String analysisId : populationsForAnalysisMap.keySet()) {
				SElement analysisElem = new SElement("Analysis");
				analysisElem.setString("analysisId", analysisId);
				// Only the selected analysis gets isCorrect; every other analysis of the same fcs
				// file is sent without the attribute.
				if (correctAnalysisId == Integer.parseInt(analysisId))
					analysisElem.setBool("isCorrect", true);
				fcsFileElem.addContent(analysisElem);
				List<SElement> populations = populationsForAnalysisMap.get(analysisId);
				for (SElement clrGate : populations)
					analysisElem.addContent(clrGate);
			}
			fcsFileClrsElems.add(fcsFileElem);
		}

		// get fMeasure response
		SElement vorFResponse = vFMeasureExecuter.calculateVorFMeasures(isFMeasure, fcsFileClrsElems);

		fPropertyChangeSupport.firePropertyChange(isFMeasure ? FlowDxCommand.CALC_F_MEASURE.getActionCommand() : FlowDxCommand.CALC_V_MEASURE.getActionCommand(), null, vorFResponse);
	}

	/**
	 * calculates the match ratio for a population of an analysis on the flowDx server
	 */
	public void calcMatchRatio() {
		if (getFlowDxState().getCurrentClrsFiles() == null
				|| getFlowDxState().getCurrentAnalyses() == null)
			return;
		List<Integer> correctAnalyses = new ArrayList<Integer>();
		FlowDxClientExecuter matchRatioExecuter = new FlowDxClientExecuter(fFensaZaServerElement, fWorkspace, this);

		// fill out fcsFiles list
		List<SElement> fcsFiles = new ArrayList<SElement>();

		// for all the population elems, there can be multiple fcs files and analysis ids.
		// So, construct each fcsFile, populations, and analyses.
		// for the clrs of the selected analyses, set isConsensus attribute to "true"
		for (SElement correctAnalysisElem : getFlowDxState().getCurrentAnalyses()) {
			int correctId = correctAnalysisElem.getInt("analysisId", -1);
			// Ids of zero or below are skipped, so an analysis with id 0 is never treated as a
			// consensus.
			if (correctId > 0)
				correctAnalyses.add(correctAnalysisElem.getInt("analysisId"));
		}

		Map<String, Map<String, List<SElement>>> map = getFcsFilePopulationMap();
		for (String fcsFile : map.keySet()) {
			SElement fcsFileElem = new SElement("FcsFile");
			fcsFileElem.setString("filename", fcsFile);
			Map<String, List<SElement>> populationNamesForFcsFileMap = map.get(fcsFile);

			for (String populationName : populationNamesForFcsFileMap.keySet()) {
				SElement populationNameElem = new SElement("Population");
				populationNameElem.setString("name", populationName);
				fcsFileElem.addContent(populationNameElem);
				List<SElement> clrs = populationNamesForFcsFileMap.get(populationName);
				for (SElement clrElem : clrs) {
					if (correctAnalyses.contains(clrElem.getInt("analysisId", -1)))
						clrElem.setBool("isConsensus", true);
					// The analysisId attribute is only needed to pick consensus clrs and is
					// dropped before the gate is sent.
					clrElem.removeAttribute("analysisId");
					populationNameElem.addContent(clrElem);
				}
			}
			fcsFiles.add(fcsFileElem);
		}

		SElement matchRatioResponse = matchRatioExecuter.calculateMatchRatio(fcsFiles);
		fPropertyChangeSupport.firePropertyChange(FlowDxCommand.CALC_MATCH_RATIO.getActionCommand(), null, matchRatioResponse);
	}

	/**
	 * @brief Tells the logged in server to delete an assay run.
	 * Executes a delete run command from the context menu, and then fires a PropertyChange event.
	 */
	public void deleteRun() {
		if (!SDialogs.confirm(new DictKey("Confirm delete"), false))
			return;
		String assay = getFlowDxState().getCurrentAssayName();
		String run = getFlowDxState().getCurrentAssayRunName();
		// The event carries the assay with an empty run name, so listeners refresh at assay level
		// after the run is gone.
		String[] abs = new String[]{getFlowDxState().getCurrentAssayName(), ""};
		FlowDxClientExecuter deleteRunExecuter = new FlowDxClientExecuter(fFensaZaServerElement, fWorkspace, this);
		deleteRunExecuter.deleteAssayRun(assay, run);
		fPropertyChangeSupport.firePropertyChange(FlowDxCommand.DELETE_RUN.getActionCommand(), null, abs);
	}

	public void printAssayRunInfo() {
		for (String assayName : getAssayNames()) {
			for (String runName : getAssayRunNames(assayName)) {
				SElement assayRunInfo = getAssayRunInfo(assayName, runName);
				System.out.println(assayRunInfo);
			}
		}
		fPropertyChangeSupport.firePropertyChange(FlowDxCommand.GET_ASSAY_RUN_INFO.getActionCommand(), null, null);
	}

	/**
	 * gets the assay run info of a fensaza server
	 */
	public SElement getAssayRunInfo(String assayName, String assayRunName) {
		FlowDxClientExecuter executer = new FlowDxClientExecuter(fFensaZaServerElement, fWorkspace, this);
		return executer.getAssayRunInfo(assayName, assayRunName);
	}

	public List<String> getAssayNames() {
		FlowDxClientExecuter executer = new FlowDxClientExecuter(fFensaZaServerElement, fWorkspace, this);
		SElement assays = executer.getAssays();
		List<String> assayNames = new ArrayList<String>();
		// Runs are read from the same "Assays"/"Assay" grouping as assays, but by their
		// "assayRunName" attribute.
		SElement assaysGrouping = assays.getChild("Assays");
		if (assaysGrouping == null)
			return assayNames;
		List<SElement> assayElems = (List<SElement>) (List) assaysGrouping.getChildren("Assay");
		for (SElement assayElem : assayElems) {
			assayNames.add(assayElem.getString("name"));
		}
		return assayNames;
	}

	public List<String> getAssayRunNames(String assayName) {
		FlowDxClientExecuter executer = new FlowDxClientExecuter(fFensaZaServerElement, fWorkspace, this);
		SElement assayRuns = executer.getAssayRuns(assayName);
		List<String> assayRunNames = new ArrayList<String>();
		SElement assaysGrouping = assayRuns.getChild("Assays");
		if (assaysGrouping == null)
			return assayRunNames;
		List<SElement> assayRunElems = (List<SElement>) (List) assaysGrouping.getChildren("Assay");
		for (SElement assayRunElem : assayRunElems)
			assayRunNames.add(assayRunElem.getString("assayRunName"));
		return assayRunNames;
	}

	@Override
	public void openWorkspace(ActionCommand command) {
		if (FlowDxCommand.GET_WORKSPACE.equals(command)) {
			// Both an assay and a run must be chosen before a generated workspace can be fetched.
			if (getFlowDxState().getCurrentAssayName() == null
					|| getFlowDxState().getCurrentAssayName().isEmpty()
					|| getFlowDxState().getCurrentAssayRunName() == null
					|| getFlowDxState().getCurrentAssayRunName().isEmpty())
				return;
			// In the standalone application the FensaZa main window has to be started before a
			// workspace can open in it.
			if (fStandalone) {
				startFensaZa();
			}
			FlowDxClientExecuter executer = new FlowDxClientExecuter(fFensaZaServerElement, fWorkspace, this);
			fWorkspace = executer.openGeneratedWorkspace(getFlowDxState().getCurrentAssayName(), getFlowDxState().getCurrentAssayRunName());
			// If opening fails the first workspace is closed, which in turn clears fFirstWorkspace
			// through workspaceClosing.
			if (fWorkspace == null && fFirstWorkspace != null)
				fFirstWorkspace.close();
		} else if (FensaZaServerCommand.GET_WORKSPACE_TEMPLATE.equals(command)) {
			super.openWorkspace(command);
		} else if (FlowDxCommand.GET_WORKSPACE_CREATE.equals(command)) {
			if (getFlowDxState().getCurrentAssayName() == null
					|| getFlowDxState().getCurrentAssayName().isEmpty())
				return;
			// The default run name is made unique by the current time in milliseconds, for example
			// "Run1700000000000".
			String runName = SDialogs.ask("Enter name of assay run:", "Run" + System.currentTimeMillis(), null);

			if (runName != null) {
				if (fStandalone) {
					startFensaZa();
				}

				List<String> remoteDirs = getRemoteFolders();
				// remoteDirs.get(0) is the preselected folder, so the list of remote folders must
				// not be empty here.
				String dir = (String) JOptionPane.showInputDialog(null, "Choose a folder", "", JOptionPane.PLAIN_MESSAGE, null, remoteDirs.toArray(), remoteDirs.get(0));

				FlowDxClientExecuter executer = new FlowDxClientExecuter(fFensaZaServerElement, fWorkspace, this);
				fWorkspace = executer.openAssayTemplate(getFlowDxState().getCurrentAssayName(), runName);
				if (fWorkspace == null && fFirstWorkspace != null)
					fFirstWorkspace.close();
				// Remote files are loaded only into a successfully opened template and only when a
				// folder was chosen.
				if (fWorkspace != null && dir != null)
					loadRemoteFiles(dir);
			}
		}
		if (fWorkspace != null)
			fPropertyChangeSupport.firePropertyChange(command.getActionCommand(), null, fWorkspace);
	}

	/**
	 * @return Whether the first workspace opened is active
	 */
	public boolean isFirstWorkspace() {
		// Throws if no first workspace is set, since fFirstWorkspace is dereferenced directly.
		return fFirstWorkspace.equals(fWorkspace);
	}

	/**
	 * @return The first workspace opened
	 */
	public SWorkspace getFirstWorkspace() {
		return fFirstWorkspace;
	}

	public void setFirstWorkspace(Workspace wsp) {
		fFirstWorkspace = wsp;
	}

	/**
	 * Makes the first workspace the currently active workspace, so that actions like
	 * loadClrGates have a workspace to work on.
	 * If there is no open workspace opens the first workspace
	 */
	@Override
	public void prepareWorkspaceForAction() {
		if (fStandalone) {
			startFensaZa();
		}
		if (fFirstWorkspace == null) {
			// With no first workspace yet, a new one is opened so that the actions below always
			// have a workspace.
			fFirstWorkspace = FJApplicationInfo.getApplication().openWorkspaceFromFile(null);
		}
		fWorkspace = (Workspace) fFirstWorkspace;
	}

	private SElement getAnalysisElementForId(int id) {
		SElement assayRunInfo = getAssayRunInfo(getFlowDxState().getCurrentAssayName(), getFlowDxState().getCurrentAssayRunName());
		SElement assayElem = assayRunInfo.getChild("Assay");
		if (assayElem == null)
			return null;
		List<SElement> analyses = (List<SElement>) (List) assayElem.getChildren("Analysis");
		for (SElement analysis : analyses) {
			// getInt without a default is used here, so every analysis in the run info is expected
			// to carry an analysisId.
			if (analysis.getInt("analysisId") == id)
				return analysis;
		}
		return null;
	}

	/**
	 * @brief Executes a delete analysis from the context menu.
	 * It calls deleteAnalysis on the client executer, and then fires an event.
	 */
	public void deleteAnalysis() {
		if (!SDialogs.confirm(new DictKey("Confirm delete"), false))
			return;
		String[] assayAndRun = new String[]{getFlowDxState().getCurrentAssayName(), getFlowDxState().getCurrentAssayRunName()};
		// One server call is made per selected analysis; the single event afterwards carries the
		// assay and run names.
		for (SElement analysisElem : getFlowDxState().getCurrentAnalyses()) {
			FlowDxClientExecuter deleteRunExecuter = new FlowDxClientExecuter(fFensaZaServerElement, fWorkspace, this);
			deleteRunExecuter.deleteAnalysis(getFlowDxState().getCurrentAssayName(), getFlowDxState().getCurrentAssayRunName(), analysisElem.getInt("analysisId"));
		}
		fPropertyChangeSupport.firePropertyChange(FlowDxCommand.DELETE_ANALYSIS.getActionCommand(), null, assayAndRun);
	}

	/**
	 * @brief Executes a get workspace for edit from the context menu.
	 * It opens the workspace of the selected analysis, and then fires an event.
	 */
	public void getWorkspaceForEdit() {
		prepareWorkspaceForAction();
		// prepareWorkspaceForAction runs first so that the workspace exists before it is replaced
		// by the edited one.
		if (getFlowDxState().getCurrentAssayName().isEmpty()
				|| getFlowDxState().getCurrentAssayRunName().isEmpty()
				|| getFlowDxState().getCurrentAnalyses().size() != 1)
			return;
		int analysisId = getFlowDxState().getCurrentAnalyses().get(0).getInt("analysisId", -1);
		if (analysisId < 0)
			return;
		SElement analysisElement = getAnalysisElementForId(analysisId);
		if (analysisElement == null)
			return;
		SElement workspaceElement = analysisElement.getChild("WorkspaceFile");
		if (workspaceElement == null)
			return;
		FlowDxClientExecuter executer = new FlowDxClientExecuter(fFensaZaServerElement, fWorkspace, this);
		fWorkspace = executer.openExistingWorkspace(workspaceElement.getString("filename"), getFlowDxState().getCurrentAssayName(), getFlowDxState().getCurrentAssayRunName());
		if (fWorkspace == null && fFirstWorkspace != null)
			fFirstWorkspace.close();
		fPropertyChangeSupport.firePropertyChange(FlowDxCommand.GET_WORKSPACE_EDIT.getActionCommand(), null, fWorkspace);
	}

	/**
	 * @brief the action loadClrGates
	 */
	public void loadClrGates() {
		if (getFlowDxState().getCurrentClrsFiles() == null
				|| getFlowDxState().getCurrentClrsFiles().isEmpty())
			return;
		// collect the fcs files whose samples are missing from the workspace
		WSSampleMgr sampleMgr = fWorkspace.getSampleMgr();
		List fileList = new ArrayList();

		for (SElement fileElem : getFlowDxState().getCurrentClrsFiles()) {
			String fjRef = fileElem.getString("fcsFilename");
			Sample sample = sampleMgr.findSample(UriUtil.encodeDecodeURIPath(fjRef, true));
			if (sample == null) {
				try {
					// Missing samples are referenced in the url cache directory; a reference that
					// cannot be made is logged and that sample is skipped.
					fileList.add(FJFileRefFactory.make(fjRef, UriManager.getCacheDir()));
				} catch (IOException e) {
					Debug.p(e);
				}
			}
		}
		// create any needed samples into the workspace
		try {
			sampleMgr.addFileList(fileList, null, null);
		} catch (DemoModeException e) {
			SDialogs.notify(e.getMessage());
			return;
		}

		FlowCAPUtil capUtil = new FlowCAPUtil();

		for (SElement file : getFlowDxState().getCurrentClrsFiles()) {
			String filename = file.getString("filename");
			String fcsFilename = file.getString("fcsFilename");
			// The fcs file name is encoded before the lookup, as in the first loop, so that it
			// matches the sample's stored uri.
			String uri = UriUtil.encodeDecodeURIPath(fcsFilename, true);
			Sample sample = sampleMgr.findSample(uri);
			if (sample == null)
				continue;
			capUtil.importClrGate(sample.getSampleNode(), filename);
		}
	}

	/**
	 * Connects and starts fensaZa via main(), once.
	 */
	private void startFensaZa() {
		String[] args = new String[]{};
		// The flag makes this run once; setting it before Main.main keeps a nested call from
		// starting FensaZa again.
		if (!fFensaZaStarted) {
			fFensaZaStarted = true;
			connectAndAuthorize();
			// Opening the most recent workspace is turned off so that FensaZa starts with a fresh
			// workspace, which then becomes the first workspace.
			FJPrefs.getPrefs().set(FJPrefsFJML.Workspace.private_openMostRecent, false);
			Main.main(args);
			fFirstWorkspace = FJApplicationInfo.getApplication().getWorkspaces().first();
		}

	}

	public void submitNewAssayWorkspace() {
		if (fWorkspace == null)
			return;
		if (fStandalone) {
			startFensaZa();
		}
		// Both names default to the current time in milliseconds; cancelling either dialog aborts
		// the submission.
		String assayName = SDialogs.ask("Enter name of assay:", "Assay" + System.currentTimeMillis(), null);
		if (assayName == null)
			return;
		final String fassayName = assayName;
		String runName = SDialogs.ask("Enter name of assay run:", "Run" + System.currentTimeMillis(), null);
		if (runName == null)
			return;
		final String frunName = runName;

		// The save runs as a workspace task, so the names are copied into final locals for the
		// anonymous class.
		Runnable task = new Runnable() {
			@Override
			public void run() {
				// No server element is passed here, unlike the other executers of this class.
				FlowDxClientExecuter executer = new FlowDxClientExecuter(null, fWorkspace, FlowDxController.this);
				executer.saveNewAssayWorkspaceClient(fassayName, frunName);
				executer.saveNewAssayTemplate(fassayName);
				String[] names = new String[]{fassayName, frunName};
				fPropertyChangeSupport.firePropertyChange(FlowDxCommand.SUBMIT_NEW_ASSAY.getActionCommand(), null, names);
			}

		};
		WSTaskExecutor.getInstance().executeTask(task);
	}

	public void deleteAssay() {
		if (!SDialogs.confirm(new DictKey("Confirm delete"), false))
			return;
		FlowDxClientExecuter executer = new FlowDxClientExecuter(fFensaZaServerElement, fWorkspace, this);
		executer.deleteAssay(getFlowDxState().getCurrentAssayName());
		fPropertyChangeSupport.firePropertyChange(FlowDxCommand.DELETE_ASSAY.getActionCommand(), null, null);
	}

	public void createNewAgent() {
		CreateAgentDialog parms = new CreateAgentDialog();
		parms.setVisible(true);
		if (!parms.isOk())
			return;
		FlowDxClientExecuter executer = new FlowDxClientExecuter(fFensaZaServerElement, fWorkspace, this);
		executer.createNewAgent(parms.getUser(), parms.getPassword(), parms.getEmail(), parms.getRole());
		fPropertyChangeSupport.firePropertyChange(FlowDxCommand.CREATE_AGENT.getActionCommand(), null, parms.getUser());
	}

	public static void main(String[] args) {
		// Must be set before open, since open and connectAndAuthorize behave differently in the
		// standalone application.
		fStandalone = true;

		ApplicationInfo.setApplication(new FJApplication(StartupCommands.getInstance(args)));
		// prefs, engine and the licence check, as every start has them before open reads the prefs
		ApplicationInfo.getApplication().init();

		// Only the standalone entry point sets sInstance, so the static event helpers below do
		// nothing otherwise.
		sInstance = open(null);
	}

	/**
	 * Drops the references to the given workspace and fires a workspace closed event.
	 */
	public static void workspaceClosing(SWorkspace wsp) {
		if (sInstance == null)
			return;
		// Both references are compared by identity and cleared separately, since the active and
		// the first workspace may differ.
		if (wsp == sInstance.fWorkspace)
			sInstance.fWorkspace = null;
		if (wsp == sInstance.fFirstWorkspace)
			sInstance.fFirstWorkspace = null;
		sInstance.fPropertyChangeSupport.firePropertyChange(FlowDxCommand.WORKSPACE_CLOSED.getActionCommand(), null, null);
	}

	public static void analysisSubmitted(String assayName, String assayRunName) {
		if (sInstance == null)
			return;
		String[] names = new String[]{assayName, assayRunName};
		sInstance.fPropertyChangeSupport.firePropertyChange(FlowDxCommand.SUBMIT_ANALYSIS.getActionCommand(), null, names);
	}

	public static void clrsGenerated(String assayName, String assayRunName) {
		if (sInstance == null)
			return;
		String[] names = new String[]{assayName, assayRunName};
		sInstance.fPropertyChangeSupport.firePropertyChange(FlowDxCommand.GENERATE_CLRS.getActionCommand(), null, names);
	}

	/**
	 * @see com.zaldaza.lib.gui.actions.CommandController#closing()
	 */
	@Override
	public void closing() {
		super.closing();
		if (fHttpEngine instanceof ConfigurableEngine) {
			((ConfigurableEngine) fHttpEngine).clearSampleCache(true);
		}
		// FensaZa is exited only if this controller started it or opened alongside it.
		if (fFensaZaStarted) {
			Main.exit();
		}
		ActionLoggerManager.getInstance().shutDownAndSend();
	}

	@Override
	public boolean useFLSAuthorization() {
		return !EngineManager.getInstance().requireFlowDxLogin();
	}

	@Override
	public HttpClientExecuter getClientExecuter() {
		// The server element is copied so that changes made by the executer do not reach this
		// controller's element.
		return new FlowDxClientExecuter(new SElement(fFensaZaServerElement), fWorkspace, this);
	}

	public boolean isAdmin() {
		return fFensaZaServerElement.getBool("regularAdmin");
	}

	public boolean isSuperAdmin() {
		return fFensaZaServerElement.getBool("superAdmin");
	}
}
