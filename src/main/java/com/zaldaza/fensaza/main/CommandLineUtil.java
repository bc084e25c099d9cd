/*
 * Runs workspace jobs for unattended command-line and server use: sample quality reports,
 * automatic compensation with a matrix file and a layout report, matrix import, CLR gate import,
 * conversion of files to samples, merging a template workspace into a workspace, graph and web
 * page output, spawning a separate batch process, engine info output, path rewriting between local
 * and server forms, and unpacking zip uploads. Many methods read the shared StartupCommands from
 * FJApplicationInfo for the verbose flag, output folder, unique id and save-as name, and build
 * output file names from them. Per-sample work goes to WSTaskExecutor and is joined with a
 * CountDownLatch before results are written, and SApplication.isCancelled is polled to stop early.
 * The template merge and the path rewrites walk SElement trees recursively, keyed by element and
 * child names.
 */
package com.zaldaza.fensaza.main;

import com.obberex.swing.QDialog;
import com.zaldaza.lib.util.FJCommandLineUtil;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntry;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntryList;
import com.zaldaza.fensaza.application.compeditor.model.WizardMatrix;
import com.zaldaza.fensaza.application.flowdx.FlowCAPUtil;
import com.zaldaza.fensaza.application.leditor.Batch;
import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.application.leditor.LayoutController;
import com.zaldaza.fensaza.application.leditor.actions.LESaveImageAction;
import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.application.workspace.SampleListStreamer;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.GroupCriteria;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SampleList;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.dialogs.export.ExportModel;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.net.FJCommandLineExecuter;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.fensaza.server.ServerConfiguration;
import com.zaldaza.layout.editor.EditorController;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.layout.editor.LayoutEditorController;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigRect;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.AboutWindow;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.file.Zipper;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.fjml.types.enumerations.IterationType;
import com.zaldaza.lib.graphics.GraphicsFileType;
import com.zaldaza.lib.graphics.ImageExporter;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.models.fj.layout.BatchSettings;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.Document;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.awt.Desktop;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.SwingWorker;

import ralratix.RalraTixConverter;

public class CommandLineUtil {
	private Workspace fWorkspace;
	private static final boolean gCmdLineDebug = true;
	/**
	 * Message shown when a spawned batch process finishes; it is formatted with the batch name,
	 * the process result and the output file path, in that order.
	 */
	private static final FormatKey BATCH_COMPLETE = new FormatKey("cmd.line.batch.complete", new Object[0]);

	public CommandLineUtil() {
	}

	public CommandLineUtil(Workspace workspace) {
		fWorkspace = workspace;
	}

	/**
	 * Analyzes every sample in parallel, then writes one CSV row per ParameterCheck of each
	 * analyzed sample to acFile as UTF-8. The analysis must finish before the file is opened
	 * because the rows are read back from each sample's validity info.
	 */
	public void doSampleQuality(final Workspace workspace, File acFile) {
		final StartupCommands sc = FJApplicationInfo.getApplication().getStartupCommands();
		if (sc != null && sc.isVerbose())
			System.out.println("Performing sample quality analysis.");
		OutputStreamWriter acsFileOut;
		try {
			final SampleList sampleList = workspace.getSampleMgr().getSamples();
			// The latch counts one per sample, and each task counts down in its finally block, so
			// await returns only after every task has ended, including tasks that threw or skipped
			// work because of cancellation.
			final CountDownLatch latch = new CountDownLatch(sampleList.size());
			for (final Sample s : sampleList) {
				Runnable r = new Runnable() {
					public void run() {
						try {
							if (!SApplication.isCancelled())
								s.analyze(true, null);
						} catch (final Exception e) {
							e.printStackTrace();
						} finally {
							latch.countDown();
						}
					}
				};
				WSTaskExecutor.getInstance().executeTask(r);
			}
			try {
				latch.await();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// A cancelled run returns before acFile is created, so no partial report is left
			// behind.
			if (SApplication.isCancelled())
				return;

			FileOutputStream fos = new FileOutputStream(acFile);
			acsFileOut = new OutputStreamWriter(fos, "UTF-8");

			// write the header row
			StringWriter header = new StringWriter();
			String delim = ",";
			header.append("Sample").append(delim);
			header.append("Num Events").append(delim);
			header.append("Param Name").append(delim);
			header.append("% in First Chan").append(delim);
			header.append("% in Last Chan").append(delim);
			header.append("Kinetics Mean").append(delim);
			header.append("Kinetics Std Dev").append(delim);
			header.append("Trend Slope").append(delim);
			header.append("Trend Mean").append(delim);
			header.append("Trend Ratio");
			acsFileOut.append(header.toString()).append('\n');

			// At most three decimals with no trailing zeros, so a value of 2.5 prints as 2.5 and
			// 1/3 prints as 0.333.
			DecimalFormat df = new DecimalFormat("#.###");
			for (Sample s : workspace.getSampleMgr().getSamples()) {
				SElement validity = s.getSampleQuality().getValidityInfo();
				// if QA has not been performed on this sample,
				// we have no info to log.
				if (validity == null)
					continue;

				// A sample contributes one row per checked parameter; the kinetics and trend
				// columns stay empty when that child check element is absent.
				List<?> pChecks = validity.getChildren("ParameterCheck");
				for (Object pCheckObj : pChecks) {
					SElement pCheck = (SElement) pCheckObj;
					String name = pCheck.getString("name");
					float firstChan = pCheck.getFloat("numInFirstChannels");
					float lastChan = pCheck.getFloat("numInLastChannels");
					SElement kCheck = pCheck.getChild("KineticsThresholdCheck");
					String kMean = kCheck == null ? "" : kCheck.getString("mean");
					String kStdDev = kCheck == null ? "" : kCheck.getString("stdDev");
					SElement tCheck = pCheck.getChild("TrendThresholdCheck");
					String slope = tCheck == null ? "" : tCheck.getString("slope");
					String tMean = tCheck == null ? "" : tCheck.getString("mean");
					String ratio = tCheck == null ? "" : tCheck.getString("ratio");

					int numEvents = s.getTotal();
					acsFileOut.append(s.getLocalFileRef().getName()).append(delim);
					acsFileOut.append(Integer.toString(numEvents)).append(delim);
					acsFileOut.append(name).append(delim);
					// The channel counts are turned into percentages of the sample's total events:
					// 250 events in the first channels of a 10000-event sample gives 250 / 10000 *
					// 100 = 2.5.
					acsFileOut.append(df.format((firstChan / (float) numEvents) * 100f)).append(delim);
					acsFileOut.append(df.format(lastChan / (float) numEvents * 100f)).append(delim);
					acsFileOut.append(kMean).append(delim);
					acsFileOut.append(kStdDev).append(delim);
					acsFileOut.append(slope).append(delim);
					acsFileOut.append(tMean).append(delim);
					acsFileOut.append(ratio).append('\n');
				}
			}
			acsFileOut.close();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Computes a compensation matrix from the group returned by getCompGroupNode, writes it, or a
	 * failure record, as GatingML XML, then builds a validation layout; the layout is exported to
	 * PDF only when justGenerateReport is true. Returns quietly when the group or its children are
	 * missing.
	 */
	public void doCompensation(Workspace workspace, boolean justGenerateReport) {
		FJApplication app = FJApplicationInfo.getApplication();
		final GroupNode gn = workspace.getGroupMgr().getCompGroupNode();
		final StartupCommands cl = app.getStartupCommands();

		if (cl != null && cl.isVerbose())
			System.out.println("Performing auto-compensation on group " + gn);

		// couldn't find group named Compensation
		if (gn == null)
			return;

		NodeList nl = gn.getChildren();
		if (nl == null)
			return;

		// The compensation group becomes the current group before the node is opened so the editor
		// works on that group's samples.
		workspace.getGroupMgr().setCurrentGroupName(gn.getName());
		// Reuses the compensation node already under the group; one is created only when the group
		// has none.
		CompensationNode lastCheckedCN = nl.getCompensationNode();
		if (lastCheckedCN == null)
			lastCheckedCN = new CompensationNode(workspace, gn);

		lastCheckedCN.open(workspace);
		CompController ctrl = lastCheckedCN.getController();
		WizardMatrix cm = lastCheckedCN.getCompensationMatrix();
		// attempt automatic compensation
		cm.calculate();

		// If some parameter entries have no sample assigned, those entries are dropped and the
		// matrix is recalculated from the remaining ones.
		ParameterEntryList entries = ctrl.getParameterEntries();
		if (!entries.checkThatAllSamplesAreAssigned()) {
			entries.removeUnassignedEntries();
			cm.calculate();
		}

		if (cl.isVerbose()) {
			System.out.println("doCompensation compMatrix status=" + cm.getStatus());
		}
		// output matrix file
		saveCompMatrix(workspace, cm, ctrl);

		// create new report layout
		generateCompensationLayoutReport(workspace, ctrl, justGenerateReport);
	}

	/**
	 * Writes the matrix, or an AutoCompensationFailure element carrying a status code, inside a
	 * GatingML root to an XML file. The file name is the matrix name ending in Matrix, prefixed
	 * with the workspace name and followed by the unique id unless running with -serverProtocol,
	 * with FAIL. in front when the checks fail.
	 */
	private void saveCompMatrix(Workspace workspace, CompensationMatrix matrix, CompController ctrl) {
		FJApplication app = FJApplicationInfo.getApplication();
		final StartupCommands cl = app.getStartupCommands();
		boolean serverProtocol = cl != null && cl.getBooleanArgValue("-serverProtocol");
		ParameterEntryList entries = ctrl.getParameterEntries();
		int sampleCount = workspace.getGroupMgr().getCompGroupNode().getGroup().getSampleCount();

		// check validity
		boolean failed = matrix.isEmpty() || matrix.isErroneous() || !entries.checkThatAllSamplesAreAssigned()
				|| sampleCount == 0;
		String status = matrix.getStatus().toString();
		// Only the first matching problem becomes the status, checked in this order: no samples,
		// unassigned samples, empty matrix, then channels that are not full. An erroneous matrix
		// that passes all of these keeps the matrix's own status text.
		if (sampleCount == 0)
			status = "NO_SAMPLES_IN_COMPENSATION_GROUP";
		else if (!entries.checkThatAllSamplesAreAssigned())
			status = "NOT_ALL_SAMPLES_ASSIGNED";
		else if (matrix.isEmpty())
			status = "EMPTY_CHANNEL_LIST";
		else {
			String failChannels = "";
			// Collects the names of entries that are not full into a comma list; with FL1 and FL3
			// not full the status becomes PARAMETERS_MISSING_POS_NEG:FL1,FL3.
			for (ParameterEntry pe : entries.getEntryList())
				if (pe.isFull())
					continue; // all samples are assigned
				else {
					if (!failChannels.isEmpty())
						failChannels += ",";
					failChannels += pe.getParameterName();
				}
			// Channels missing positive or negative samples add to the earlier failed value.
			failed = failed || !failChannels.isEmpty();
			if (!failChannels.isEmpty())
				status = "PARAMETERS_MISSING_POS_NEG:" + failChannels;
		}

		SElement matrixElement = null;
		SElement root = new SElement(GatingML.gatingML);
		if (failed) {
			// write out failure
			matrixElement = new SElement("AutoCompensationFailure");
			matrixElement.setString("status", status);
		} else
			matrixElement = matrix.getElement();

		// The GatingML namespace attributes go on the root before the matrix element is added, so
		// the written file declares them.
		SampleListStreamer.addGatingMLDefaultNamespaceAttributes(root);
		// store matrix in gatingML
		root.addContent(matrixElement);

		File saveDir = cl == null ? null : cl.getOutputFolder();
		String saveDirPath = "";
		// Example: save-as name run1.wsp, matrix name Auto and unique id 7 give
		// run1.AutoMatrix7.xml, or FAIL.run1.AutoMatrix7.xml on failure; in server protocol mode
		// the same matrix gives AutoMatrix.xml.
		String matrixFilename = matrix.getName();
		if (!matrixFilename.endsWith("Matrix"))
			matrixFilename += "Matrix";
		String wspFileDir = cl.getWorkspaceSaveAsName();
		if (serverProtocol) {
			wspFileDir = workspace.getDoc().getLocalFileRef().getParentFile().getName();
		}
		if (wspFileDir == null)
			wspFileDir = workspace.getDoc().getName();
		if (wspFileDir.endsWith(".wsp"))
			wspFileDir = wspFileDir.substring(0, wspFileDir.length() - ".wsp".length());
		if (!serverProtocol)
			matrixFilename = wspFileDir + "." + matrixFilename + (cl != null ? cl.getUniqueId() : "");
		if (failed) {
			matrixFilename = "FAIL." + matrixFilename;
		}
		matrixFilename += ".xml";

		// The file goes to the command-line output folder if one is set, else to the workspace's
		// own directory, else the bare file name is used, which resolves against the process
		// working directory.
		if (saveDir != null)
			saveDirPath = saveDir.getAbsolutePath() + File.separator + matrixFilename;
		else {
			if (workspace != null)
				saveDir = workspace.getDoc().getWorkspaceDirectory();
			if (saveDir != null)
				saveDirPath = saveDir.getAbsolutePath() + File.separator + matrixFilename;
			else
				saveDirPath = matrixFilename;
		}

		XMLUtil util = new XMLUtil();
		File compFile = new File(saveDirPath);
		Document document = null;
		// XMLUtil.write is given a Document, so the root is wrapped in a new one unless it already
		// belongs to one.
		if (root.getDocument() == null) {
			document = new Document();
			document.addContent(root);
		} else {
			document = root.getDocument();
		}
		util.write(document, compFile);
	}

	/**
	 * Builds a new layout from the controller's validation figures, named with the compGenerated
	 * label, with rulers and iteration turned off. Plain rectangle figures are left out, and the
	 * layout is exported only when outputLayout is true. Any error is printed and swallowed so the
	 * caller continues.
	 */
	private void generateCompensationLayoutReport(Workspace workspace, CompController controller,
			boolean outputLayout) {
		try {
			LEditor layoutEditor = workspace.getLayoutEditor();
			layoutEditor.doNewTemplate();
			Layout lo = layoutEditor.getFirstSelection();

			ParameterEntryList pel = controller.getParameterEntries();
			LayoutEditor layout = lo.getEditor();
			FigList figs = controller.makeValidationFigs(pel, 30, 0, layout);
			FigList addedRects = new FigList();
			// The class is compared exactly, so only figures whose class is FigRect itself are
			// removed; subclasses stay.
			for (Fig f : figs)
				if (f.getClass() == FigRect.class)
					addedRects.add(f);

			figs.removeAll(addedRects);

			lo.set(figs);
			lo.setName(LayoutController.compGenerated.lookup());
			lo.setShowRulers(false);
			lo.getIteration().setIterationType(IterationType.OFF);
			if (outputLayout)
				outputLayout(lo, layoutEditor);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Loads a compensation matrix file, adds it to the workspace's matrices and assigns its ID to
	 * every sample in the All Samples group. A missing file prints a message and a file that
	 * yields no matrix is ignored; in both cases no sample is changed.
	 */
	public void inputCompMatrix(Workspace workspace, String compMatrixPath) {
		File f = new File(compMatrixPath);
		if (!f.exists()) {
			System.out.println(
					"CommandLineUtil.inputCompMatrx matrix file does not exist: " + f.getAbsolutePath());
			return;
		}

		FJApplication app = FJApplicationInfo.getApplication();
		final StartupCommands cl = app.getStartupCommands();
		if (cl != null && cl.isVerbose())
			System.out.println("Inputting comp matrix " + f.getAbsolutePath());

		Group allSamples = workspace.getGroupMgr().getAllSamplesGroup();
		CompensationMatrix compensationMatrix = Compensation.getCompensationMatrixFromFile(f, workspace, null);
		if (compensationMatrix == null)
			return;

		// put into workspace
		workspace.getMatrices().add(compensationMatrix);

		// assign to each sample
		for (Sample s : allSamples.getSampleList())
			s.setCompensationMatrix(compensationMatrix.getID(), false);

	}

	/**
	 * Loads a compensation matrix file and adds it to the workspace like inputCompMatrix, but
	 * assigns it to no sample and returns it instead; returns null when the file is missing or
	 * cannot be read as a matrix.
	 */
	public CompensationMatrix getInputCompMatrix(Workspace workspace, String compMatrixPath) {
		File f = new File(compMatrixPath);
		if (!f.exists()) {
			System.out.println(
					"CommandLineUtil.inputCompMatrx matrix file does not exist: " + f.getAbsolutePath());
			return null;
		}

		FJApplication app = FJApplicationInfo.getApplication();
		final StartupCommands cl = app.getStartupCommands();
		if (cl != null && cl.isVerbose())
			System.out.println("Inputting comp matrix " + f.getAbsolutePath());

		CompensationMatrix compensationMatrix = Compensation.getCompensationMatrixFromFile(f, workspace, null);
		if (compensationMatrix == null)
			return null;

		// put into workspace
		workspace.getMatrices().add(compensationMatrix);
		return compensationMatrix;
	}

	/**
	 * Exports one layout as a PDF into the command-line output folder after making it the current
	 * template for the All Samples group. The page is scaled to width and page breaks are adjusted
	 * before saving. Errors are printed and swallowed.
	 */
	public void outputLayout(Layout lo_, LEditor layoutEditor) {
		FJApplication app = FJApplicationInfo.getApplication();
		final StartupCommands cl = app.getStartupCommands();
		try {
			layoutEditor.setCurTemplate(lo_);
			layoutEditor.getWorkspace().getGroupMgr().setCurrentGroupName(StringDefs.AllSamples.lookup());
			layoutEditor.refreshTemplate();

			GraphicsFileType type = GraphicsFileType.PDF;
			LESaveImageAction saveAction = new LESaveImageAction(layoutEditor, type);

			// The startup commands must be present here; this method uses them without a null
			// check.
			File saveDir = cl.getOutputFolder();
			String wspFileDir = cl.getWorkspaceSaveAsName();
			if (cl.getBooleanArgValue("-serverProtocol"))
				wspFileDir = layoutEditor.getWorkspace().getDoc().getLocalFileRef().getParentFile().getName();
			if (wspFileDir == null)
				wspFileDir = layoutEditor.getWorkspace().getDoc().getName();
			// Example: save-as name run1, layout name Comp Report and unique id 7 give
			// run1.Comp_Report7 followed by the PDF suffix, since spaces become underscores.
			String name = wspFileDir +
					"." + lo_.getName() + cl.getUniqueId() + type.getPrimarySuffix();

			name = name.replaceAll(" ", "_");
			File saveFile = new File(saveDir, name);
			LocalFile lf = new LocalFile(saveFile);

			layoutEditor.getEditor().setAutoPageScale(EditorController.ScaleType.SCALE_TO_WIDTH, true);
			LayoutEditor editor = layoutEditor.getEditor();
			LayoutEditorController controller = editor.getController();
			// Page layout is recalculated and the editor evaluated before saving so the written
			// PDF reflects the refreshed template.
			editor.getFigLayer().avoidPageBreaks(controller.getPageDimension(), controller.getPageScale(), false);
			editor.repaint();
			editor.evaluate(null);
			saveAction.doLayoutSaveAs(type, lf);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Imports CLR gate files into the samples they belong to; clrs may be a folder, whose files
	 * are all passed on, or a single .clr file. FlowCAPUtil maps the files to samples, and only
	 * files ending in .clr are imported as gates under each sample's node.
	 */
	public void importCLRs(File clrs, Workspace workspace) {
		FJApplication app = FJApplicationInfo.getApplication();
		final StartupCommands cl = app.getStartupCommands();
		if (cl != null && cl.isVerbose()) {
			System.out.println("Importing CLR files found in " + clrs.getAbsolutePath());
		}
		File[] files = null;
		FlowCAPUtil flowCAPUtil = new FlowCAPUtil();

		// collect the clr files
		if (clrs.isDirectory()) {
			files = clrs.listFiles();
		} else if (clrs.getName().endsWith(".clr")) {
			files = new File[] { clrs };
		}
		Map<Sample, List<File>> map = flowCAPUtil.mapExternalFilesToSamples(files, workspace);
		for (Sample sn : map.keySet()) {
			List<File> gates = map.get(sn);
			for (File g : gates) {
				// Cancellation is checked before each gate file, so a cancelled run stops partway
				// and keeps the gates already imported.
				if (SApplication.isCancelled())
					return;
				if (g.getName().endsWith(".clr"))
					flowCAPUtil.importClrGate(sn.getSampleNode(), g.getAbsolutePath());
			}
		}
	}

	/**
	 * Returns the non-numeric tokens of a file's first line, splitting on commas when the line has
	 * one and on tabs otherwise. Example: CD3,CD4,12.5 gives CD3 and CD4. Returns null for an
	 * empty or unreadable file or when every token parses as a number.
	 */
	public List<String> getFirstLinePopulationName(File popFileCommaDelim) {
		FileReader fr = null;
		try {
			fr = new FileReader(popFileCommaDelim);
			BufferedReader br = new BufferedReader(fr);
			String firstLine = br.readLine();
			if (firstLine == null)
				return null;
			String delim = ",";
			if (!firstLine.contains(delim)) {
				delim = "\t";
			}
			// StringTokenizer treats runs of delimiters as one, so empty fields between adjacent
			// commas produce no token.
			StringTokenizer st = new StringTokenizer(firstLine, delim);
			List<String> nodeNames = new ArrayList<String>();

			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				boolean isDouble = true;
				try {
					Double.parseDouble(token);
				} catch (NumberFormatException nfe) {
					isDouble = false;
				}
				if (!isDouble) {
					nodeNames.add(token);
				}
			}
			return nodeNames.isEmpty() ? null : nodeNames;
		} catch (FileNotFoundException e) {
			return null;
		} catch (IOException e) {
			return null;
		} finally {
			// Closing the FileReader also ends the BufferedReader that wraps it; a failure while
			// closing is ignored.
			try {
				if (fr != null)
					fr.close();
			} catch (IOException e1) {
			}
		}
	}

	/**
	 * Converts a file to a sample with RalraTixConverter, writing the result next to the input,
	 * and adds the resulting file to the workspace when one is produced and ws is not null.
	 * Folders are handled by recursing over their entries with the same async flag; a missing
	 * input is ignored.
	 */
	public void doRalraTix(final Workspace ws, final File inFile, boolean async) {
		if (!inFile.exists())
			return;

		final String name = inFile.getName();
		// The extension check is case-insensitive: png, bmp, jpg, gif, tif and tiff files use the
		// image converter and every other file is converted as comma-delimited text.
		final boolean isImg = name.toLowerCase().endsWith(".png") || name.toLowerCase().endsWith(".bmp")
				|| name.toLowerCase().endsWith(".jpg") || name.toLowerCase().endsWith(".gif")
				|| name.toLowerCase().endsWith(".tif") || name.toLowerCase().endsWith(".tiff");

		if (inFile.isDirectory()) {
			File[] files = inFile.listFiles();
			for (File f : files)
				doRalraTix(ws, f, async);
			return;
		}

		// convert a .csv or image file to fcs, in a different thread if async
		Runnable r = new Runnable() {
			public void run() {
				try {

					File genFile = null;
					File fileDir = new File(inFile.getParentFile().getAbsolutePath());
					RalraTixConverter conv = null;
					if (isImg)
						conv = new RalraTixConverter(inFile, fileDir);
					else
						conv = new RalraTixConverter(inFile, fileDir, ",");

					genFile = conv.getResultFile();
					if (genFile != null) {
						// ..then add the sample to the workspace
						URI sample = genFile.toURI();
						if (ws != null)
							ws.getSampleMgr().addSampleFromURI(sample, genFile.getName());
					}

				} catch (Throwable t) {
					System.out.println("Exception in TreeTableDropListener.csvDrop: ");
					t.printStackTrace();
				}
			}
		};
		// With async the conversion runs on WSTaskExecutor and this method returns at once;
		// otherwise it runs on the calling thread.
		if (async)
			WSTaskExecutor.getInstance().executeTask(r);
		else
			r.run();
	}

	/**
	 * Copy the Layouts of templateElement whose names are not yet in
	 * workspaceElement into workspaceElement.
	 * 
	 * @param workspaceElement
	 * @param templateElement
	 */
	public void mergeLayoutsIntoWorkspace(SElement workspaceElement, SElement templateElement) {
		mergeIntoWorkspace(workspaceElement, templateElement, "LayoutEditor", "Layout");
	}

	/**
	 * Copy the Tables of templateElement whose names are not yet in
	 * workspaceElement into workspaceElement.
	 * 
	 * @param workspaceElement
	 * @param templateElement
	 */
	public void mergeTablesIntoWorkspace(SElement workspaceElement, SElement templateElement) {
		mergeIntoWorkspace(workspaceElement, templateElement, "TableEditor", "Table");
	}

	/**
	 * Copy the Exports of templateElement whose names are not yet in
	 * workspaceElement into workspaceElement.
	 * 
	 * @param workspaceElement
	 * @param templateElement
	 */
	public void mergeExportsIntoWorkspace(SElement workspaceElement, SElement templateElement) {
		mergeIntoWorkspace(workspaceElement, templateElement, "Exports", "Export");
	}

	/**
	 * For each child of the template's container, copies it into the workspace's container when no
	 * workspace child of that container has the same name attribute. Does nothing unless both
	 * elements have the container.
	 */
	private void mergeIntoWorkspace(SElement workspaceElement, SElement templateElement, String containerName,
			String childName) {
		SElement containerWorkspace = workspaceElement.getChild(containerName);
		SElement containerTemplate = templateElement.getChild(containerName);
		if (containerWorkspace == null || containerTemplate == null)
			return;
		List elemWorkspace = containerWorkspace.getChildren(childName);
		// The count is taken before copying, so names are compared only against the workspace
		// children present when the merge started.
		int count = elemWorkspace.size();
		List<?> templateElements = containerTemplate.getChildren(childName);
		for (Object templateObj : templateElements) {
			SElement elem = (SElement) templateObj;
			String name = elem.getString("name");
			// linear search for name
			boolean found = false;
			for (int i = 0; i < count; i++) {
				SElement tableWorkspace = (SElement) elemWorkspace.get(i);
				String workspaceName = tableWorkspace.getString("name");
				if (workspaceName.equals(name)) {
					found = true;
					break;
				}
			}
			if (!found) {
				// The template element is wrapped in a new SElement before it is added to the
				// workspace container.
				SElement tableElement = new SElement(elem);
				containerWorkspace.addContent(tableElement);
			}
		}
	}

	/**
	 * Merge cytometers, matrices, groups and their populations, layouts, tables,
	 * exports and servers of templateWorkspace into workspace. Layouts and tables
	 * with the same name are replaced.
	 * 
	 * @param workspace
	 * @param templateWorkspace
	 */
	public void mergeTemplateIntoWorkspace(Workspace workspace, Workspace templateWorkspace) {
		workspace.getCytometers().mergeCytometers(templateWorkspace.getCytometers());
		workspace.getMatrices().mergeMatrices(templateWorkspace.getMatrices());

		FJApplication app = FJApplicationInfo.getApplication();
		final StartupCommands cl = app.getStartupCommands();
		// The startup commands must be present here, since isVerbose is called on them without a
		// null check.
		boolean isVerbose = cl.isVerbose();

		// Groups / populations
		List<Group> list = workspace.getGroupMgr().getGroups();
		Map<String, Group> existingGroupNameMap = new HashMap<String, Group>();
		for (Group g : list) {
			if (g.isAllSamples() || "Compensation".equals(g.getName()))
				continue;
			existingGroupNameMap.put(g.getName(), g);
		}
		List<Group> workspaceNewGroups = new ArrayList<Group>();

		for (Group gOther : templateWorkspace.getGroupMgr().getGroups()) {
			if (gOther.isAllSamples() || "Compensation".equals(gOther.getName()))
				continue;
			Group existingGroup = existingGroupNameMap.get(gOther.getName());
			// Template groups with no same-named group in the workspace are kept aside and added
			// after this loop.
			if (existingGroup == null) {
				workspaceNewGroups.add(gOther);
				continue;
			}

			NodeList existingNodeList = existingGroup.getNode().getChildren();
			// need name to node map to look up for merge.
			Map<String, AppNode> existingNode = new HashMap<String, AppNode>();
			if (existingNodeList != null) {
				for (AppNode majorNode : (Iterable<AppNode>) existingNodeList) {
					existingNode.put(majorNode.getName(), majorNode);
				}
			}

			// for existing group, insert group node children not seen into group
			NodeList mergeNodeList = gOther.getNode().getChildren();
			// A template population missing from the existing group is rebuilt from its element
			// and added, after which the children are sorted and duplicates removed; a same-named
			// pair descends through mergeSameNamedNodes when both are parent nodes. Nothing
			// existing is removed or replaced.
			for (AppNode mergeNode : (Iterable<AppNode>) mergeNodeList) {
				String mergeName = mergeNode.getName();
				AppNode existingNode1 = existingNode.get(mergeName);
				if (existingNode1 == null) {
					SElement elemClone = mergeNode.getElement();
					AppNode node = NodeFactory.create(elemClone, workspace);
					existingGroup.getNode().addAnalysisNode(node, existingGroup);
					existingGroup.getNode().getActualChildren().sortAndRemoveDuplicates(null);
					if (isVerbose) {
						System.out.println("mergeGroupsIntoWorkspace " + mergeName + " -----------\n" + elemClone);
					}
				} else {
					// descend to compare children if both nodes are ParentNode
					if (existingNode1 instanceof ParentNode && mergeNode instanceof ParentNode)
						mergeSameNamedNodes((ParentNode) existingNode1, (ParentNode) mergeNode, workspace,
								existingGroup, isVerbose);
				}
			}
		}

		// Each new group gets a GroupNode built from the template node's element and is then
		// filled with the workspace samples that match its criteria.
		for (Group gNew : workspaceNewGroups) {
			GroupNode newGroupNode = new GroupNode(workspace, gNew.getNode().getElement());
			if (isVerbose)
				System.out.println("adding new GroupNode " + newGroupNode.getName());
			workspace.getGroupMgr().addGroupNode(newGroupNode, false);
			newGroupNode.getGroup().fillByCriteria(workspace, false);
		}

		// Layouts
		List<Layout> layouts = (List<Layout>) (List) templateWorkspace.getLayoutEditor().getTemplateListModel()
				.getDataList();
		for (Layout lt : layouts) {
			Layout existingLayout = workspace.getLayoutEditor().getTemplateListModel()
					.getTemplateByName(lt.getName());
			// replace existing layout with same name, but don't write empty layouts
			if (existingLayout != null && !lt.isEmpty()) {
				workspace.getLayoutEditor().deleteTemplate(lt.getName()); // overwrite by default
			}
			if (!lt.isEmpty()) {
				Layout newLayout = workspace.getLayoutEditor().makeTemplate(lt.getElement());
				workspace.getLayoutEditor().addTemplate(newLayout);
			}
		}

		// Tables
		List<TableTemplate> tables = (List<TableTemplate>) (List) templateWorkspace.getTableEditor()
				.getTemplateListModel().getRawData();
		// Unlike layouts, tables are copied even when the template table is empty.
		for (TableTemplate tt : tables) {
			TableTemplate ttExisting = workspace.getTableEditor().getTemplateListModel()
					.getTemplateByName(tt.getName());
			if (ttExisting != null)
				workspace.getTableEditor().deleteTemplate(tt.getName()); // override by default
			TableTemplate ttNew = workspace.getTableEditor().makeTemplate(tt.getElement());
			workspace.getTableEditor().addTemplate(ttNew);
		}

		// Exports
		List<ExportModel> exportsModels = templateWorkspace.getDoc().getExportRequests();
		if (!exportsModels.isEmpty()) {
			for (ExportModel em : exportsModels) {
				ExportModel em2 = new ExportModel(workspace, em.getElement());
				workspace.getDoc().getExportRequests().add(em2);
			}
		}

		// Servers
		workspace.mergeServers(templateWorkspace);
	}

	/**
	 * Adds to majorNodeInList the children of major whose names it lacks, and recurses into
	 * children present on both sides when both are parent nodes, so the whole subtree is merged by
	 * name at every depth.
	 */
	private void mergeSameNamedNodes(ParentNode majorNodeInList, ParentNode major, Workspace workspace, Group group,
			boolean isVerbose) {
		if (isVerbose) {
			System.out.println("Found existing population in group: " + group.getName() + " existingNode="
					+ majorNodeInList.getName());
		}
		NodeList existingNodeList = majorNodeInList.getChildren();
		// need name to node map to look up for merge.
		Map<String, AppNode> existingNode = new HashMap<String, AppNode>();
		if (existingNodeList != null) {
			for (AppNode majorNode : (Iterable<AppNode>) existingNodeList) {
				existingNode.put(majorNode.getName(), majorNode);
			}
		}

		// for existing group, insert group node children not seen into group
		for (AppNode mergeNode : (Iterable<AppNode>) major.getChildren()) {
			String mergeName = mergeNode.getName();
			AppNode existingNode1 = existingNode.get(mergeName);
			if (existingNode1 == null) {
				SElement elemClone = mergeNode.getElement();
				AppNode node = NodeFactory.create(elemClone, workspace);
				majorNodeInList.addAnalysisNode(node, group);
				majorNodeInList.getActualChildren().sortAndRemoveDuplicates(null);
				if (isVerbose)
					System.out.println("mergeGroupsIntoWorkspace " + mergeNode.getName() + " -----------\n"
							+ elemClone);
			} else if (existingNode1 instanceof ParentNode && mergeNode instanceof ParentNode)
				mergeSameNamedNodes((ParentNode) existingNode1, (ParentNode) mergeNode, workspace, group, isVerbose);
		}
	}

	/**
	 * Writes a graph image for each sample node and every graph node below it into saveDir, using
	 * the workspace's graph window format, then writes an HTML page that shows them as a grid of
	 * samples by population path.
	 */
	public void generateAllGraphs(Workspace workspace, File saveDir) {
		final StartupCommands cl = FJApplicationInfo.getApplication().getStartupCommands();
		if (cl != null && cl.isVerbose()) {
			System.out.println("Generating graphs for all populations in the workspace.");
		}

		// The TreeMap keeps samples sorted by short file name, which becomes the row order of the
		// web page. Its inner map for each sample is created here on the calling thread and
		// written only by that sample's task.
		Map<String, Map<String, File>> sampleNameToGraphFilesMap = new TreeMap<String, Map<String, File>>();
		// The Vector is shared by all tasks and collects each population path once, in the order
		// tasks first reach it, which becomes the column order of the web page.
		Vector<String> pathNameInOrdered = new Vector<String>();
		final Workspace fWorkspace = workspace;
		final File fSaveDir = saveDir;
		final String ext = workspace.getPrefs().getGWFormat().getPrimaryExtension();

		// start a task for creating graph files for each sample on its own thread
		// create and count down latch to set until all complete asynchronously
		WSTaskExecutor exec = WSTaskExecutor.getInstance();
		final SampleList samples = fWorkspace.getSampleMgr().getSamples();
		final CountDownLatch latch = new CountDownLatch(samples.size());
		for (final Sample sample : samples) {
			if (SApplication.isCancelled())
				return;
			final Map<String, File> graphFiles = new HashMap<String, File>();
			sampleNameToGraphFilesMap.put(sample.getShortFilename(), graphFiles);

			Runnable r = new Runnable() {
				public void run() {
					try {
						if (!SApplication.isCancelled())
							makeGraph(sample.getSampleNode(), fSaveDir, ext, pathNameInOrdered, graphFiles);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// counter down regardless of result
						latch.countDown();
					}
				}
			};
			exec.executeTask(r);

		}
		// can't do anything until they're all finished
		try {
			// The page is built only after the latch reaches zero, when every sample's task has
			// ended.
			latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		/*
		 * Next create webpage
		 */
		makeGraphsWebPage(workspace, fSaveDir, pathNameInOrdered, sampleNameToGraphFilesMap);
	}

	/**
	 * Recursively save the graph image of the node and of all its graph node
	 * descendants to saveDir. Add the path of each node to nameList if it is not
	 * already there and map it to its image file in graphFiles.
	 * 
	 * @param sampleNode
	 * @param saveDir
	 * @param ext
	 * @param nameList
	 * @param graphFiles
	 */
	protected void makeGraph(GraphNode sampleNode, File saveDir, String ext, List<String> nameList,
			Map<String, File> graphFiles) {
		// The sample node itself gets an empty path; for a population such as CD3+/CD4+ the
		// separators become dots, giving CD3+.CD4+.
		String longPath = sampleNode.isSampleNode() ? "" : sampleNode.getPresentablePathString(false);
		longPath = longPath.replaceAll("/", ".");
		longPath = longPath.replaceAll("\\\\", ".");
		longPath = longPath.replaceAll(":", ".");
		longPath = longPath.trim();

		GraphSpec spec = new GraphSpec(sampleNode.getGraphSpec(), sampleNode.getSample());
		spec.getEnvironment().showFullAxisLabels();
		// Axes and full axis labels are turned on in a copy of the node's graph spec, so the
		// node's own spec is left as it was.
		spec.setShowAxes("tnlTNL");
		File graphImageFile = makeGraph(saveDir, sampleNode, longPath, spec, ext);
		if (graphImageFile != null) {
			if (!nameList.contains(longPath)) {
				nameList.add(longPath);
			}
			graphFiles.put(longPath, graphImageFile);
		}

		for (AppNode child : sampleNode.getChildren()) {
			if (child.isGraphNode()) {
				makeGraph((GraphNode) child, saveDir, ext, nameList, graphFiles);
			}
		}
	}

	/**
	 * Saves the node's graph to saveDir/<sample name without .fcs><.path>.<ext> and returns that
	 * file. Example: sample s1.fcs, path CD3+ and extension png give s1.CD3+.png; the sample node
	 * itself gives s1.png.
	 */
	protected File makeGraph(File saveDir, GraphNode sampleNode, String longPath, GraphSpec spec, String ext) {
		String shortFileName = sampleNode.getSample().getShortFilename();
		if (shortFileName.endsWith(".fcs")) {
			shortFileName = shortFileName.substring(0, shortFileName.length() - ".fcs".length());
		}
		shortFileName = shortFileName.trim();
		if (!longPath.isEmpty())
			longPath = "." + longPath;

		String saveDirPath = saveDir.getAbsolutePath() + File.separator + shortFileName + longPath + "." + ext;
		spec.getGraphResolution();
		File graphImageFile = null;

		graphImageFile = new File(saveDirPath);
		ImageExporter exporter = new ImageExporter(sampleNode.getWorkspace(), graphImageFile);
		exporter.saveGraphNodeToFile(sampleNode);

		return graphImageFile;
	}

	/**
	 * Writes <workspace name without .wsp>.html into saveDir: a table whose first row lists the
	 * population paths and whose further rows show each sample's images, with an empty cell where
	 * the sample has no graph for a path. The images are referenced by file name only, so the page
	 * expects them in the same folder.
	 */
	private void makeGraphsWebPage(Workspace workspace, File saveDir, List<String> pathNameInOrdered,
			Map<String, Map<String, File>> sampleNameToGraphFilesMap) {
		/*
		 * Make webpage of sorts for each pop per sample.
		 */
		StringWriter html = new StringWriter();
		html.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n")
				.append("<html>\n").append("<body bgcolor=\"#ffffff\" dir=\"ltr\" lang=\"en-US\" ")
				.append("link=\"#000099\" text=\"#000000\" vlink=\"#990099\">\n");
		html.append("<title>").append(workspace.getDocName()).append("</title>");
		html.append("\n<table style=\"width: 100%;\" border=\"1\" ").append("cellpadding=\"2\" cellspacing=\"0\">\n")
				.append("\n");
		html.append("\n<tr valign=\"top\">\n");
		html.append("\n<td valign=\"top\">\n").append("Sample").append("</td>\n");
		for (String path : pathNameInOrdered) {
			// The empty path stands for the sample node's own graph, so its column heading is left
			// blank.
			if (path.isEmpty())
				path = "<br>";
			html.append("\n<td valign=\"top\">\n").append(path).append("</td>\n");
		}
		html.append("</tr>\n");
		for (String sampleName : sampleNameToGraphFilesMap.keySet()) {
			// A cancelled run stops building rows and returns before the page is written.
			if (SApplication.isCancelled())
				return;
			html.append("\n<tr valign=\"top\">\n");
			html.append("\n<td valign=\"top\">\n").append(sampleName).append("</td>\n");
			Map<String, File> pathNameToGraphFile = sampleNameToGraphFilesMap.get(sampleName);
			for (String path : pathNameInOrdered) {
				html.append("\n<td valign=\"top\">\n");
				File graphFile = pathNameToGraphFile.get(path);
				if (graphFile == null)
					html.append("<br>");
				else {
					html.append("<IMG src = \"");
					html.append(graphFile.getName());
					html.append(
							"\" X-SAS-UseImageWidth X-SAS-UseImageHeight BORDER=0 " + "ALIGN=bottom>\n");
				}

				html.append("</td>\n");
			}
			html.append("</tr>\n");
		}

		html.append("</table>\n");
		html.append("</body>\n").append("</html>\n");

		String name = workspace.getDocName();
		if (name.endsWith(".wsp")) {
			name = name.substring(0, name.length() - ".wsp".length());
		}
		name = name + ".html";
		File file = new File(saveDir, name);
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(file);
			OutputStreamWriter acsFileOut = new OutputStreamWriter(fos, "UTF-8");
			acsFileOut.write(html.toString());
			acsFileOut.close();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes a copy of the workspace that keeps only the layout and table named name, with exports
	 * removed, to the user's temp folder, then starts a separate process with the batch flag on
	 * it. Returns false if either editor container is missing, no layout or table has that name,
	 * or the copy cannot be written.
	 */
	public boolean spawnWorkspaceBatch(Workspace workspace, String name) {
		workspace.finishUpdate();
		// Pending updates are finished first so the workspace element reflects the current state.
		SElement d = workspace.getElement(false);
		SElement layoutEditors = d.getChild("LayoutEditor");
		if (layoutEditors == null)
			return false;
		String outputName = "";
		boolean found = false;
		SElement bs = null;
		List<Object> removeList = new ArrayList<Object>();
		// Items are collected and removed after the loop rather than during it, so the children
		// list is not changed while it is being read.
		for (Object leObj : layoutEditors.getChildren("Layout")) {
			SElement le = (SElement) leObj;
			String leName = le.getString("name");
			if (!leName.equals(name)) {
				removeList.add(le);
				continue;
			}
			found = true;
			bs = le.getChild("BatchSettings");
			outputName = le.getString("outputFile");
		}
		for (Object leObj : removeList)
			layoutEditors.remove((SElement) leObj);

		SElement tableEditors = d.getChild("TableEditor");
		if (tableEditors == null)
			return false;

		removeList.clear();
		for (Object teObj : tableEditors.getChildren("Table")) {
			SElement te = (SElement) teObj;
			String teName = te.getString("name");
			if (!teName.equals(name)) {
				removeList.add(te);
				continue;
			}
			// If a layout and a table share the name, the table's batch settings and output file
			// win because tables are read second.
			found = true;
			bs = te.getChild("BatchSettings");
			outputName = te.getString("outputFile");
		}
		for (Object teObj : removeList)
			tableEditors.remove((SElement) teObj);

		if (!found)
			return false;

		// outputName should be a full path of the file to be written, but does not
		// seem to include the extension
		d.removeChild("Exports");

		// Without batch settings the result file is not opened afterwards and the output name
		// keeps no added extension.
		boolean launch = bs == null ? false : bs.getBool("launchApp");
		if (bs != null) {
			BatchSettings bset = new BatchSettings(bs);
			Batch.BatchDestination bDest = Batch.BatchDestination.fromString(bset.destination);
			String ext = "";
			switch (bDest) {
			case WEB:
				ext = ".html";
				break;
			case POWERPOINT:
				ext = ".pptx";
				break;
			case PDF:
				ext = ".pdf";
				break;
			default:
				break;
			}

			// Example: output file /out/report with a PDF destination becomes /out/report.pdf; for
			// other destinations ext stays empty and the name is unchanged.
			if (!outputName.endsWith(ext))
				outputName += ext;
		}

		// A file: URI is turned into a plain path; if it does not parse or convert, the text is
		// kept as it was.
		if (outputName.startsWith("file:")) {
			URI uri = null;
			try {
				uri = new URI(outputName);
			} catch (URISyntaxException e) {
			}
			File f = (uri == null ? null : UriUtil.toFile(uri));
			outputName = (f == null ? outputName : f.getAbsolutePath());
		}

		HomeEnv fEnv = new HomeEnv();
		String userDir = fEnv.getUserTempFolder();

		// The time in milliseconds makes the temporary workspace name unique between runs with the
		// same batch name.
		File batchFile = new File(userDir, name + System.currentTimeMillis() + ".wsp");

		System.out.println("CommandLineUtil.spawnWorkspaceBatch writing batchFile " + batchFile.getAbsolutePath());
		XMLUtil util = new XMLUtil();
		boolean success = util.write(d, batchFile);
		if (!success && !batchFile.exists())
			return false;

		// The command is the application invocation followed by the temporary workspace path and
		// the -batch flag.
		List<String> commandList = new ArrayList<String>();
		List<String> invocation = getFensaZaInvocation();
		commandList.addAll(invocation);
		commandList.add(batchFile.getAbsolutePath());
		commandList.add("-batch");

		try {
			new BackgroundCommandLineExecuter(batchFile, commandList, name, outputName, launch).execute();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static List<String> getFensaZaInvocation() {
		return FJCommandLineUtil.getFensaZaInvocation(FJPrefs.getPrefs());
	}

	/**
	 * Spawns a separate batch process only when the settings ask for one, the application is not
	 * headless, Batch allows it and an invocation is available. Returns true once the process has
	 * been started; a failed spawn shows a notice and returns false, as does any unmet condition.
	 */
	public boolean doCommandLineBatch(Workspace workspace, BatchSettings settings, String name) {
		if (settings.commandLineBatch && !Main.isHeadless() && Batch.canCommandLineBatch(settings)
				&& getFensaZaInvocation() != null) {
			if (new CommandLineUtil().spawnWorkspaceBatch(workspace, name))
				return true;
			SDialogs.notify(StringUtil.format(FJCommandLineUtil.SPAWN_FAIL, new Object[0]),
					QDialog.INFORMATION_MESSAGE, null);
		}
		return false;
	}

	/**
	 * Runs the spawned batch off the event thread; when it ends, the temporary workspace is
	 * deleted, the user is told the result and, if asked, the output file is opened.
	 */
	class BackgroundCommandLineExecuter extends SwingWorker<Void, Void> {

		private File fBatchWsp;
		private List<String> fCmds;
		private String fName = "";
		private String fOutputFileName = "";
		private boolean fLaunchApp = false;
		/**
		 * Stays -1 when the command throws, because SwingWorker still calls done after a failed
		 * doInBackground.
		 */
		private int fResult = -1;

		public BackgroundCommandLineExecuter(File wspFile, List<String> cmds, String name, String outputFileName,
				boolean launchApp) {
			fBatchWsp = wspFile;
			fCmds = cmds;
			fName = name;
			fOutputFileName = outputFileName;
			fLaunchApp = launchApp;
		}

		@Override
		protected Void doInBackground() throws Exception {
			fResult = new FJCommandLineExecuter(fBatchWsp.getName())
					.executeFensaZaCommandLine(fCmds.toArray(new String[fCmds.size()]), true);
			return null;
		}

		/**
		 * done runs on the Swing event thread after doInBackground has ended, so the dialog and
		 * the desktop open happen there.
		 */
		@Override
		protected void done() {
			System.out.println("BackgroundCommandLineExecuter.done deleting fBatchWsp " + fBatchWsp.getAbsolutePath());
			fBatchWsp.delete();

			File outputFile = new File(fOutputFileName);
			SDialogs.notifyForce(
					StringUtil.format(BATCH_COMPLETE, new Object[] { fName, "" + fResult, fOutputFileName }),
					QDialog.INFORMATION_MESSAGE, null);
			// The output is opened only if the file exists and launching was requested.
			if (outputFile.exists() & fLaunchApp) {
				try {
					Desktop.getDesktop().open(outputFile);
				} catch (java.io.IOException e1) {
					System.out.println("There was an IO problem opening the file.");
				}
			}
		}
	}

	/**
	 * Write the engine cache info together with a summary to
	 * EngineInfo&lt;uniqueId&gt;.xml in the output folder.
	 * 
	 * @param workspace
	 */
	protected void saveEngineInfo(Workspace workspace) {
		// The startup commands must be present; the output folder and unique id are read from them
		// without a null check.
		FJApplication app = FJApplicationInfo.getApplication();
		final StartupCommands cl = app.getStartupCommands();
		File saveDir = cl.getOutputFolder();
		String saveDirPath = "";
		String matrixFilename = "";
		matrixFilename = "EngineInfo";
		matrixFilename += cl.getUniqueId();

		matrixFilename += ".xml";

		// Same location rule as the compensation matrix: output folder, then workspace directory,
		// then the bare file name.
		if (saveDir != null)
			saveDirPath = saveDir.getAbsolutePath() + File.separator + matrixFilename;
		else {
			if (workspace != null)
				saveDir = workspace.getDoc().getWorkspaceDirectory();
			if (saveDir != null)
				saveDirPath = saveDir.getAbsolutePath() + File.separator + matrixFilename;
			else
				saveDirPath = matrixFilename;
		}

		SElement engineInfo = EngineManager.getInstance().getAllSampleCacheInfo(cl.isVerbose());

		// Nothing is written when the engine returns no cache info.
		if (engineInfo == null)
			return;
		engineInfo.setLong("executionTime", cl.getTime());
		SElement summary = new SElement("Summary");
		summary.setString("engineVersion", EngineManager.getInstance().getLocalEngineVersion());
		summary.setString("fensaZaVersion", FJApplicationInfo.getVersion());
		summary.setString("svnRevision", AboutWindow.class.getPackage().getImplementationVersion());
		// All attributes of the Engine preferences element, when present, are copied onto the
		// summary.
		if (FJPrefs.getPrefs().getChild("Engine") != null)
			summary.copyAttributes(FJPrefs.getPrefs().getChild("Engine"));
		summary.setString("OS", HomeEnv.getOS()); 
		summary.setString("dateTime", new SimpleDateFormat("MM/d/yyyy hh:mm:ss").format(new Date()));
		engineInfo.addContent(summary);

		XMLUtil util = new XMLUtil();
		File engineOutputFile = new File(saveDirPath);
		// copy an existing EngineInfo file to the next numbered revision before overwriting
		if (engineOutputFile.exists()) {
			try {
				long rev = FJServerUtility.getLastEngineInfoRev(engineOutputFile);
				String s = engineOutputFile.getName();
				if (s.endsWith(".xml"))
					s = s.substring(0, s.length() - ".xml".length());
				s += "." + (rev + 1) + ".xml";
				FileUtil.copyFile(engineOutputFile, new File(engineOutputFile.getParentFile(), s));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		util.write(engineInfo, engineOutputFile);
	}

	/**
	 * Prints the workspace name, each user group with its criteria, and the names of all layouts
	 * and tables to standard output; All Samples and compensation groups are skipped.
	 */
	public static void dumpWorkspace(Workspace workspace) {
		System.out.println("dumpWorkspace " + workspace.getDocName());
		for (Group group : workspace.getGroupMgr().getGroups()) {
			if (!group.isAllSamples() && !group.isCompGroup() && !group.getName().startsWith("Compensation")) {
				GroupCriteria gc = group.getCriteria();
				System.out.println(
						"Has group: " + group.getName() + " with criteria: " + (gc == null ? "" + gc : gc.getElement()));
			}
		}
		for (Layout layout : (List<Layout>) (List) workspace.getLayoutEditor().getTemplateListModel().getItems()) {
			System.out.println("Has layout: " + layout.getName());
		}
		for (TableTemplate table : (List<TableTemplate>) (List) workspace.getTableEditor().getTemplateListModel()
				.getItems()) {
			System.out.println("Has table: " + table.getName());
		}
	}

	/**
	 * Prints the same kind of listing from a workspace element; the element must have Groups,
	 * LayoutEditor and TableEditor children, since each is used without a null check.
	 */
	public static void dumpWorkspace(SElement workspace) {
		String findex = workspace.getString("nonAutoSaveFileName");
		File f = new File(findex);
		System.out.println("dumpWorkspace xml " + f.getName());

		SElement groupManager = workspace.getChild("Groups");
		List<SElement> groups = (List<SElement>) (List) groupManager.getChildren("GroupNode");
		for (SElement group : groups) {
			System.out.println("Has group: " + group.getXMLString());
		}
		SElement layouts = workspace.getChild("LayoutEditor");
		for (SElement layout : (List<SElement>) (List) layouts.getChildren("Layout")) {
			System.out.println("Has layout: " + layout.getString("name"));
		}
		SElement tables = workspace.getChild("TableEditor");
		for (SElement table : (List<SElement>) (List) tables.getChildren("Table")) {
			System.out.println("Has table: " + table.getString("name"));
		}
	}

	/**
	 * Rewrite the server references ("uri" and "importFile") in the workspace
	 * element to paths in the local server data and export folders.
	 * 
	 * @param wspElem
	 * @param serverUrl
	 * @param acsFile
	 */
	public void convertToLocalWorkspace(SElement wspElem, String serverUrl, String acsFile) {
		// An http or https prefix is replaced by fjref and a trailing slash is ensured, so the
		// prefix can be matched against stored references.
		if (serverUrl.startsWith("https"))
			serverUrl = "fjref" + serverUrl.substring("https".length());
		else if (serverUrl.startsWith("http"))
			serverUrl = "fjref" + serverUrl.substring("http".length());
		if (!serverUrl.endsWith("/"))
			serverUrl = serverUrl + "/";

		File dataFile = new File(ServerConfiguration.getInstance().getServerRootDataFolder());
		// A data or export folder that does not exist becomes just the separator, so rewritten
		// paths start at the file system root.
		String dataFolderName = dataFile.exists() ? dataFile.getAbsolutePath() : "";
		if (!dataFolderName.endsWith(File.separator))
			dataFolderName += File.separator;

		File wsFile = new File(ServerConfiguration.getInstance().getServerExportFolder());
		String wspFolderName = wsFile.exists() ? wsFile.getAbsolutePath() : "";
		if (!wspFolderName.endsWith(File.separator))
			wspFolderName += File.separator;

		if (FJServerUtility.gVerbose)
			FJServerUtility.outputToServletLog(
					"CommandLineUtil.convertToLocalWorkspace dataFolderName=" + dataFolderName + " wspFolderName="
							+ wspFolderName + " serverUrl=" + serverUrl);
		updateUriReferencesToLocal(wspElem, serverUrl, dataFolderName, wspFolderName);
	}

	/**
	 * Recursively rewrites server references to local paths. A uri that starts with serverUrl has
	 * that prefix removed, the separator token _~_ turned back into the platform separator and is
	 * placed under the data folder. An importFile under the server URL or its Exports variant is
	 * rewritten the same way under the export folder. Subtrees the utility reports as having no
	 * references are skipped.
	 */
	private void updateUriReferencesToLocal(SElement elem, String serverUrl, String dataFolderName,
			String wspFolderName) {
		if (FJServerUtility.elementAndChildrenDoNotHaveUriOrOutputFileOrServer(elem.getName()))
			return;

		if (FJServerUtility.elementMayHaveUri(elem.getName())) {
			String uri = elem.getString("uri");
			// A uri not starting with serverUrl is left alone, and this return also skips all of
			// the element's children.
			if (!uri.startsWith(serverUrl))
				return;

			uri = uri.substring(serverUrl.length());
			// If the token appears percent-encoded, the whole remainder is decoded first so the
			// token can be replaced; example: a_~_b.fcs becomes a/b.fcs on Linux.
			if (uri.contains(UriUtil.encode("_~_")))
				uri = UriUtil.decode(uri);
			uri = uri.replaceAll("_~_", Matcher.quoteReplacement(File.separator));

			elem.setString("uri", dataFolderName + uri);
		} else if (FJServerUtility.elementMayHaveOutputFile(elem.getName())) {
			String outputFile = elem.getString("importFile");
			String otherServerUrl = "";
			if (outputFile.startsWith(serverUrl))
				otherServerUrl = serverUrl;

			// Exported files are referenced under an Exports path instead of Engine, so both
			// prefixes are tried and the Exports one wins when both match.
			String newUrl = serverUrl.replaceAll("/Engine", "/Exports");
			if (outputFile.startsWith(newUrl))
				otherServerUrl = newUrl;

			if (!outputFile.isEmpty() && !otherServerUrl.isEmpty()) {
				outputFile = outputFile.substring(otherServerUrl.length());
				if (outputFile.contains(UriUtil.encode("_~_")))
					outputFile = UriUtil.decode(outputFile);
				outputFile = outputFile.replaceAll("_~_", Matcher.quoteReplacement(File.separator));
				elem.setString("importFile", wspFolderName + outputFile);
			}
		}
		for (Object childObj : elem.getChildren()) {
			SElement child = (SElement) childObj;
			updateUriReferencesToLocal(child, serverUrl, dataFolderName, wspFolderName);
		}
	}

	/**
	 * Rewrite the local paths ("uri" and "importFile") in the workspace element to
	 * server references.
	 * 
	 * @param wspElem
	 * @param serverUrl
	 * @param acsFile
	 */
	public void convertToServerWorkspace(SElement wspElem, String serverUrl, String acsFile) {
		if (serverUrl.startsWith("https"))
			serverUrl = "fjref" + serverUrl.substring("https".length());
		else if (serverUrl.startsWith("http"))
			serverUrl = "fjref" + serverUrl.substring("http".length());
		if (!serverUrl.endsWith(Matcher.quoteReplacement("/")))
			serverUrl += "/";

		// Without an existing data folder the workspace is left unchanged.
		File dataFile = new File(ServerConfiguration.getInstance().getServerRootDataFolder());
		if (!dataFile.exists())
			return;

		String dataFolderName = dataFile.getAbsolutePath();

		File wsFile = new File(ServerConfiguration.getInstance().getServerExportFolder());
		String wspFolderName = "";
		if (wsFile.exists()) {
			// The per-workspace export folder is the export folder plus the workspace name with
			// .wsp trimmed; it stays empty when the export folder does not exist.
			String fjWsFile = StringUtil.rtrim(acsFile, ".wsp");
			wspFolderName = (new File(wsFile, fjWsFile)).getAbsolutePath();

		}
		if (FJServerUtility.gVerbose)
			FJServerUtility.outputToServletLog("CommandLineUtil.convertToServerWorkspace serverUrl=" + serverUrl
					+ " dataFolderName=" + dataFolderName + " wspFolderName=" + wspFolderName);

		// Output folders are cleared before the references are rewritten.
		FJServerUtility.clearOutputFolders(wspElem);
		updateUriReferencesToServer(wspElem, serverUrl, dataFolderName, wspFolderName);
	}

	/**
	 * Recursively rewrites local paths to server references, the reverse of
	 * updateUriReferencesToLocal. A uri is resolved to a local file, the part after the data
	 * folder has separators replaced by _~_ and is encoded and appended to serverUrl. An
	 * importFile is handled the same way against the export folder, under the Exports form of the
	 * URL.
	 */
	private void updateUriReferencesToServer(SElement elem, String serverUrl, String dataFolderName,
			String wspFolderName) {
		if (FJServerUtility.elementAndChildrenDoNotHaveUriOrOutputFileOrServer(elem.getName()))
			return;

		if (FJServerUtility.elementMayHaveUri(elem.getName())) {
			String uri = elem.getString("uri");
			try {
				uri = FJFileRefFactory.make(uri).getLocalFile().getAbsolutePath();
			} catch (IOException e) {
				FJServerUtility.outputToServletLog(e.getMessage());
			}

			// Example: with data folder /data, the path /data/exp1/s.fcs keeps exp1/s.fcs, which
			// becomes exp1_~_s.fcs before encoding. A path outside the data folder ends the call,
			// so its children are not visited.
			int index = uri.indexOf(dataFolderName);
			if (index < 0)
				return;
			uri = uri.substring(index + dataFolderName.length() + 1) // add 1 to delete the separator
					.replaceAll(Matcher.quoteReplacement(File.separator), "_~_");
			uri = UriUtil.encode(uri);

			elem.setString("uri", serverUrl + uri);
		} else if (FJServerUtility.elementMayHaveOutputFile(elem.getName())) {
			// importFile paths are matched against the server export folder itself, and this value
			// is also what the children receive.
			wspFolderName = ServerConfiguration.getInstance().getServerExportFolder();
			String outputFile = elem.getString("importFile");
			if (!outputFile.isEmpty()) {
				try {
					File file = FJFileRefFactory.make(outputFile).getLocalFile();
					outputFile = file.getAbsolutePath();
				} catch (IOException e) {
					FJServerUtility.outputToServletLog(e.getMessage());
				}
			}
			int index = outputFile.indexOf(wspFolderName);
			if (index < 0)
				return;
			String newUrl = serverUrl.replaceAll("/Engine", "/Exports");
			outputFile = outputFile.substring(index + wspFolderName.length() + 1) // add 1 for the separator
					.replaceAll(Matcher.quoteReplacement(File.separator), "_~_");
			outputFile = UriUtil.encode(outputFile);
			elem.setString("importFile", newUrl + outputFile);
		}
		for (Object childObj : elem.getChildren()) {
			SElement childElem = (SElement) childObj;
			updateUriReferencesToServer(childElem, serverUrl, dataFolderName, wspFolderName);
		}
	}

	/**
	 * Unpack acsFile into destinationFolder and write a log of the unpacked files
	 * to zipLogFile.
	 * 
	 * @param acsFile - the zip file to unpack
	 * @param destinationFolder - folder the entries are written to
	 * @param zipLogFile - file the unzip log is written to
	 * @return the table of contents file, or null if none was found
	 */
	public File unzip(File acsFile, File destinationFolder, File zipLogFile) {
		// Every non-directory entry is recorded in a log element written to zipLogFile even when
		// unpacking fails, and on failure the log gets success=false and the message. The returned
		// file is where the last table-of-contents entry was written.
		if (FJServerUtility.veryVerbose)
			FJServerUtility.outputToServletLog(
					"CommandLineUtil.unzip acsFile=" + acsFile.getName() + " folder=" + destinationFolder.getAbsolutePath());
		File tocFile = null;
		List<String> list = new ArrayList<String>();
		long stat = System.currentTimeMillis();
		SElement element = new SElement("UnzipLog");

		BufferedInputStream bis = null;
		FileOutputStream fos = null;
		try {
			ZipFile fz = new ZipFile(acsFile);
			fz.entries();
			Enumeration<?> enu = fz.entries();
			String folder = destinationFolder.getAbsolutePath();
			while (enu.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) enu.nextElement();
				if (entry.isDirectory()) {
					continue;
				}

				String nam = entry.getName();
				// The logged path uses the platform separator; it is recorded before the
				// destination check, so skipped entries also appear in the log.
				String afn = folder + File.separator
						+ nam.replaceAll("/", Matcher.quoteReplacement(File.separator));
				list.add(afn);

				String str = FileUtil.concat(new String[] { folder, nam });
				// use the platform separator throughout the path
				str = str.replace(HomeEnv.isWindows() ? '/' : '\\', File.separatorChar);

				File outFile = new File(str);
				// skip entries that would be written outside the destination folder
				if (!outFile.getCanonicalPath().startsWith(destinationFolder.getCanonicalPath() + File.separator))
					continue;

				File parentFile = outFile.getParentFile();
				if (parentFile != null && !parentFile.isDirectory())
					parentFile.mkdirs();

				// A table-of-contents entry never overwrites an existing file: if its name is
				// taken, ToC.1.xml, ToC.2.xml and so on in the same folder are tried until one is
				// free.
				if (Zipper.isTOCFile(outFile)) {
					int i = 1;
					tocFile = outFile;

					// find a free ToC.n.xml name
					while (tocFile.exists())
						tocFile = new File(parentFile, "ToC." + (i++) + ".xml");
					outFile = tocFile;

					if (FJServerUtility.veryVerbose)
						FJServerUtility.outputToServletLog("CommandLineUtil.unzip tocFile=" + tocFile.getAbsolutePath());
				}

				// A failure on one entry is logged and the remaining entries are still unpacked;
				// both streams are closed after each entry.
				try {
					fos = new FileOutputStream(outFile);
					bis = new BufferedInputStream(fz.getInputStream(entry));
					FileUtil.transfer(bis, fos);

				} catch (IOException e) {
					FJServerUtility.outputToServletLog(
							"Error unpacking zip subfile '" + str + "' to '" + outFile + "' : " + e);
				} finally {
					FileUtil.close(bis);
					FileUtil.close(fos);
				}
			}
			fz.close();
			// The table-of-contents path and elapsed milliseconds are recorded only when the loop
			// completes.
			element.setString("tocFile", tocFile.getAbsolutePath());
			element.setLong("msToUnzip", System.currentTimeMillis() - stat); 
		} catch (Exception e) {
			element.setBool("success", false);
			element.setString("msg", e.getMessage());
			e.printStackTrace();
		}

		for (String afn : list) {
			SElement elem = new SElement("File");
			elem.setString("name", afn);
			element.addContent(elem);
		}
		new XMLUtil().write(element, zipLogFile);
		return tocFile;
	}
}
