/*
 * Acts as the client side of a connection to a FensaZa server, keyed by one server preference
 * element and one workspace. Most requests are built as a ServletQuery or workspace element
 * holding a Command with an "action" attribute. Each is sent through sendElementToFensaZaServer,
 * which pings first, posts the URL-encoded XML to the server's /Engine address and returns the raw
 * reply, which callers parse with XMLUtil. Workspace saves, batches and template saves first
 * register this server in the workspace element and put their Command as its first child.
 * Population exports to CLR files run locally through PopulationExporter queries. A ping can
 * rewrite the shared server element to a secure URL that every later request then uses.
 */
package com.zaldaza.fensaza.application.engine;

import com.zaldaza.lib.logging.Log;
import com.zaldaza.fensaza.application.plugin.PluginManager;
import com.obberex.swing.QDialog;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.PopulationExporter;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.PrefsFEML;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.engine.FensaZaServerClientInterface;
import com.zaldaza.lib.application.engine.HttpUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.uri.UriManager;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.MalformedInputException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.regex.Matcher;

/**
 * HttpClientExecuter is a wrapper around a FensaZa server connection element.
 */

public class HttpClientExecuter implements FensaZaServerClientInterface {
	/**
	 * Server preference element holding serverURL or servletURL, and after a secure ping also
	 * ping, trustStore and serverCertificateURL; it may be null, in which case getServerUrl gives
	 * "" and prepareWorkspaceElement adopts the workspace's own Server entry.
	 */
	protected SElement fFensaZaServerElement;
	/**
	 * Workspace whose document name, history, layouts, tables, samples and groups feed the save,
	 * batch and export requests.
	 */
	protected Workspace fWorkspace;
	/**
	 * Connection helper that holds the ping state and the server version, API version and service
	 * level reported back; resetHttpUtil replaces it.
	 */
	private HttpUtil fHttpUtil = new HttpUtil();
	/**
	 * Cached manifest revision: null until getRevision first runs, then a string that may be
	 * empty.
	 */
	private String fRevision = null;

	public String getVersion() {
		// Reads the version kept by the HttpUtil, so it depends on what that helper has learned
		// from the server.
		return fHttpUtil.getServerVersion();
	}

	public HttpClientExecuter(SElement fjserver, Workspace workspace) {
		fFensaZaServerElement = fjserver;
		fWorkspace = workspace;
	}

	public static boolean doCLIExport() {
		// True when the preferences have no FlowDx child; otherwise that child's doCLIExport flag,
		// which also defaults to true.
		return FJPrefs.getPrefs().getChild("FlowDx") == null ? true : FJPrefs.getPrefs().getChild("FlowDx").getBool("doCLIExport", true);
	}

/**
 * Server URL
 */
	public String getServerUrl() {
		// No server element means no server, and the empty URL makes sendElementToFensaZaServer
		// return null.
		if (fFensaZaServerElement == null)
			return "";
		String url = fFensaZaServerElement.getString("serverURL");
		if(url.isEmpty()) {
			// servletURL is only used when serverURL is empty.
			url = fFensaZaServerElement.getString("servletURL");
		}
		final String ENGINE = "/Engine";
		// Appends /Engine only once, so a serverURL ending in /app gives /app/Engine and one
		// already ending in /app/Engine is left as it is.
		if( !url.endsWith(ENGINE))
		{
			url += ENGINE;
		}
		return url;
	}

	/**
	 * FensaZa_Server preference element
	 */
	public SElement getElement() {
		return fFensaZaServerElement;
	}

	/**
	 * @param workspaceElement Workspace element that gets this server's entry in its Servers element.
	 */
	private void prepareWorkspaceElement(SElement workspaceElement) {
		// Registers this server in the workspace's Servers child so the saved workspace names the
		// server it came from.
		String name = "FensaZaServer";
		String url = getServerUrl();
		SElement servers = workspaceElement.getChild("Servers");
		if (servers == null) {
			servers = new SElement("Servers");
			workspaceElement.addContent(servers);
		}
		
		// Looks for an existing Server entry first by URL, then by the fixed name, and only adds a
		// new Server element when neither lookup matches, so repeated saves do not pile up
		// entries.
		SElement matchServer = HttpUtil.findServerElement(workspaceElement, url);
		if (matchServer == null)
			matchServer = HttpUtil.findServerElement(workspaceElement, name);
		if (matchServer == null) {
			matchServer = new SElement("Server");
			servers.addContent(matchServer);
		}
		
		// With no server element of its own, this executer adopts the workspace's entry, so the
		// name and URL set next land in that entry.
		if (fFensaZaServerElement == null) {
			fFensaZaServerElement = matchServer;
		}
		fFensaZaServerElement.setString("name", name);
		fFensaZaServerElement.setString("serverURL", url);
		matchServer.copyAttributes(fFensaZaServerElement);
		// The walk covers the whole workspace tree, so each DataSet uri is sent to the server in
		// decoded form.
		fixUri(workspaceElement);
	}

	/**
	 * Recursively URL-decodes the uri attribute of every DataSet element below and including ele,
	 * so "%20" and "+" both become spaces.
	 */
	private void fixUri(SElement ele) {
		if ("DataSet".equals(ele.getName())) {
			String uri = ele.getString("uri");
			try {
				// UTF-8 is always available in Java, so the ignored exception leaves the uri
				// unchanged only in theory.
				uri = URLDecoder.decode(uri, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				//ignore
			}
			ele.setString("uri", uri);
		}
		for (SElement child : (List<SElement>) (List) ele.getChildren()) {
			fixUri(child);
		}
	}

	/**
	 * Save workspace to a fjserver
	 * 
	 * @param workspaceElement Element containing the workspace
	 */
	public void save(final SElement workspaceElement) {
		final Runnable run = new Runnable() {
			@Override
			public void run() {
				doSave(workspaceElement);
			}
		};
		// In headless mode the save runs on the calling thread; otherwise it goes to the workspace
		// task executor so the UI thread does not wait on the network.
		if (FJApplicationInfo.isHeadless())
			run.run();
		else
			WSTaskExecutor.getInstance().executeTask(run);
	}

	/**
	 * Builds a saveWorkspace or saveAndBatchWorkspace Command, records it in the workspace
	 * history, sends the workspace and reports the server's answer to the user.
	 */
	public void doSave(SElement workspaceElement) {
		StartupCommands cmds = FJApplicationInfo.getApplication().getStartupCommands();
		// Nothing is sent in headless mode or when the startup commands ask for conversion to a
		// server workspace, so a headless save() call ends here.
		if (FJApplicationInfo.isHeadless() || (cmds != null && cmds.convertToServerWorkspace()))
			return;
		prepareWorkspaceElement(workspaceElement);

		SElement cmd = new SElement("Command");
		// The batch question is only asked when some layout or table is set to batch to a file;
		// the confirm dialog defaults to no.
		boolean showBatch = fWorkspace.getLayoutEditor().getLayoutController().hasLayoutsToBatchToFile() || fWorkspace.getTableEditor().hasLayoutsToBatchToFile();
		if (showBatch)
			showBatch = SDialogs.confirm(new DictKey("dlog.server.batch"), false);

		cmd.setString("action", showBatch ? "saveAndBatchWorkspace" : "saveWorkspace");
		if (showBatch) {
			// Only a batch request carries the floating license serial, and only when it is
			// non-empty.
			String s = EngineManager.getInstance().getLicensor().getFloatingSerialNumber();
			if (s != null && !s.isEmpty()) {
				cmd.setString("floatingLicense", s);
			}
		}
		cmd.setString("filename", fWorkspace.getDoc().getName());
		cmd.setString("hwAddress", EngineManager.getInstance().getLocalEngine().getSession().getHWAddress());
		setAgent(cmd);
		// The history entry gets the workspace's own file name as source, plus the same action and
		// filename as the Command, so the history records what was asked of the server.
		SElement history = addWorkspaceHistory(workspaceElement, cmd.getString("filename"));
		if (history != null) {
			history.setString("action", cmd.getString("action"));
			history.setString("filename", cmd.getString("filename"));
		}
		// The Command is inserted as the first child, ahead of the workspace content, so it comes
		// first in the XML sent.
		workspaceElement.getChildren().add(0, cmd);

		String resp = sendElementToFensaZaServer(workspaceElement);
		SElement element = new XMLUtil().stringToElement(resp);
		// Any message in the reply is shown before the success check, so an error message still
		// reaches the user when the save fails.
		processSendWorkspaceResponse(element);
		if (element == null)
			return;
		// Success needs a WorkspaceSaveResponse child whose success flag is true; a missing child
		// counts as failure, so the batch notice only appears for a confirmed batched save.
		boolean success = element.getChild("WorkspaceSaveResponse") == null ? false : element.getChild("WorkspaceSaveResponse").getBool("success");
		if (showBatch && success) {
			SDialogs.notifyForce(new DictKey("server.workspace.batched"), QDialog.INFORMATION_MESSAGE, null);
		}
	}

	/**
	 * Add history and source if any.
	 * @param workspace Workspace element being saved
	 * @param source Original file if any.
	 */
	protected SElement addWorkspaceHistory(SElement workspace, String source) {
		// Gets the history element from the workspace and stamps the source onto it; the
		// one-argument form passes an empty source.
		SElement history = fWorkspace.addWorkspaceHistory(workspace);
		history.setString("sourceWorkspace", source);
		return history;
	}
	
	protected void addWorkspaceHistory(SElement workspace) {
		addWorkspaceHistory(workspace, "");
	}

	/**
	 * Posts one XML element to the server and returns the reply as one string, or null when there
	 * is no server URL or no connection could be opened.
	 */
	protected String sendElementToFensaZaServer(SElement elementSent) {
		try {
			// A failed ping does not throw to the caller; the error message comes back as a
			// ServletResponse XML string, which processSendWorkspaceResponse can show like any
			// server message.
			ping();
		} catch (IOException e) {
			SElement ele = new SElement("ServletResponse");
			ele.setString("msg", e.getMessage());
			return ele.getXMLString();
		}
		String url = getServerUrl();
		if (url.isEmpty()) //not running a fjserver
			return null;
		// The reply is built here so a failed read still yields the lines read so far, or an empty
		// string.
		StringBuffer stringBuffer = new StringBuffer();
		String responseString = "";

		long startTime = System.currentTimeMillis();
		if (elementSent != null && url != null && url.length() > 0) {
			URLConnection urlConn = null;
			InputStream is = null;
			try {
				// An IOException while opening is only printed, and the null connection then makes
				// the method return null.
				urlConn = fHttpUtil.getConnection(url); 
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			if (urlConn == null)
				return null;

			PrintWriter printWriter = null;
			String doc = elementSent.getXMLString();
			try {
				printWriter = new PrintWriter(urlConn.getOutputStream());
				// The whole document is URL-encoded as UTF-8 and written as a single line.
				printWriter.println(URLEncoder.encode(doc, "UTF-8"));
			} catch (IOException e2) {
				SElement ele = new SElement("ServletResponse");
				ele.setString("msg", e2.getMessage());

				return ele.getXMLString();
			} finally {
				// Closing the writer finishes the request body before the reply is read.
				if (printWriter != null) {
					printWriter.close();
				}
			}
			try {
				is = urlConn.getInputStream();
				
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
				String line = null;
				// Reply lines are joined without separators, so line breaks in the server's XML
				// are dropped.
				while ((line = bufferedReader.readLine()) != null) {
					stringBuffer.append(line);
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			responseString = stringBuffer.toString();
			String resp = "";
			// An empty reply is logged as an empty string; otherwise the parsed reply is logged.
			if (!responseString.isEmpty()) {
				SElement respEle = new XMLUtil().stringToElement(responseString);
				resp = respEle.toString();
			}
			// Each completed request is reported to the EngineManager with the XML sent, the
			// parsed reply and the elapsed milliseconds.
			EngineManager.getInstance().executedEngineRequest(doc, resp, (System.currentTimeMillis() - startTime));
		}
		return responseString;
	}

	public void resetHttpUtil() {
		// Ping state and server information come from the new helper from then on.
		fHttpUtil = new HttpUtil();
	}
	
	/**
	 * Checks the server once per HttpUtil and, when the server reports a secure address, switches
	 * this server element to it for all later requests.
	 */
	public void ping() throws IOException {
		if (fHttpUtil.isPinged())
			return; //no need to ping
		// A stored ping address, saved by an earlier secure redirect, takes precedence over the
		// server URL.
		String url = fFensaZaServerElement.getString("ping");
		if (url.isEmpty()) {
			url = getServerUrl();
		}
		final String ENGINE = "/Engine";
		// Turns the engine URL into a ping URL: a URL ending in /app/Engine becomes /app/ping, and
		// one already ending in /ping stays as it is.
		if (url.endsWith(ENGINE))
			url = url.substring(0,  url.length() - ENGINE.length());
		if( !url.endsWith("/ping"))
			url += "/ping";
		SElement pingEle = fHttpUtil.ping(url);
		// A null ping answer leaves the server element unchanged, and no exception is thrown.
		if (pingEle == null)
			return;

		String secureServerUrl = pingEle.getString("secureServerURL");
		if (!secureServerUrl.isEmpty()) {
			// this fjserver URL must be changed from here on
			SElement ele = fFensaZaServerElement;
			// The ping address is saved because serverURL is about to change, and the next ping
			// must still reach the original ping endpoint.
			ele.setString("ping", url);
			ele.setString("serverURL", secureServerUrl + ENGINE);
			ele.setString("trustStore", pingEle.getString("trustStore"));
			ele.setString("serverCertificateURL", pingEle.getString("serverCertificateURL"));
		}
	}

	/**
	 * Writes CLR files for one sample tree: in recursive mode one file per sample holding every
	 * population below it; otherwise one file per population, walking down the tree.
	 */
	private void exportToCLR(PopNode node, String clrFolder, boolean recursive) {
		if (!node.isSampleNode() || recursive) {
			String shortFilename = node.getSample().getShortFilename();
			// The file name drops a trailing .fcs, so sample1.fcs becomes sample1.
			if (shortFilename.endsWith(".fcs"))
				shortFilename = shortFilename.substring(0, shortFilename.length() - ".fcs".length());

			String chosenClrName = ".";
			List popNodes = new ArrayList();
			if (recursive) {
				// The recursive collection includes the node itself, so it is removed here,
				// leaving only the populations below the sample.
				node.collectPopNodesRecursive(popNodes);
				popNodes.remove(node);
			} else if (!node.isSampleNode()) {
				popNodes.add(node);
				// The name becomes a dot followed by the analysis path with both slash kinds
				// turned into dots, so an analysis path string A/B gives .A.B and the file
				// .A.B.clr.
				shortFilename = (chosenClrName + node.getAnalysisPathString()).replaceAll(Matcher.quoteReplacement("/"), chosenClrName)
						.replaceAll(Matcher.quoteReplacement("\\"), chosenClrName);
		        }
			List<String> paramNameList = node.getSample().getParameterNameList();
			
			String outputName=clrFolder + File.separator + shortFilename + ".clr";
			// The exporter is handed the node's count and an empty extra list; it only builds
			// query elements, and the loop below runs each one as a Query.
			PopulationExporter exporter = new PopulationExporter(popNodes, paramNameList, false, PopulationExporter.OutputFormats.CLR.toString(), outputName, node.getCount(), new ArrayList<>());
			
			ArrayList<SElement> queries = exporter.createQueries();
			for (SElement execQ:queries) {
				new Query(execQ, null).executeQuery();
			}
		}
		// A recursive export has already covered the whole subtree in one file, so the children
		// are not visited again.
		if (recursive)
			return;
		for (Iterator<AppNode> popIter = node.getChildren().iterator(); popIter.hasNext();) {
			AppNode child = popIter.next();
			// Only population children are followed; other child node kinds are skipped with their
			// subtrees.
			if (child.isPopNode())
				exportToCLR((PopNode) child, clrFolder, recursive);
		}
	}

	/**
	 * Exports CLR files for every sample of the workspace into clrFolder, one call per sample root
	 * node.
	 */
	public void exportPopulationsToCLR(String clrFolder, boolean recursive) {
 		for (Iterator<Sample> sampleIter = fWorkspace.getSampleMgr().getSamples().iterator(); sampleIter.hasNext();) {
			Sample sample = sampleIter.next();
			exportToCLR(sample.getSampleNode(), clrFolder, recursive);
		}
	}
	
	/**
	 * For each group entry and each Population path in it, exports that population of every sample
	 * in the group to a CLR file and returns a ServletQuery holding one createClrRecord Command
	 * per file written.
	 */
	public SElement exportTargetPopulations(String fileDirectory, List<SElement> uberList, Map<String, String> clrListFt, String clrTitle, String fcsExtension, Workspace fWorkspace) {
		SElement resp = new SElement("ServletQuery");
		// Whether the servlet is active decides below if sample subfolders are created on disk.
		boolean isRemote = FJServerUtility.isServletActive();
		// An empty list gives back an empty ServletQuery.
		if (uberList.isEmpty()) {
			return resp;
		}
		
		// The date goes into every exported file as FJ_EXPORT_DATE, in a form such as 05-Mar-2024.
		SimpleDateFormat dateFOnly = new SimpleDateFormat("dd-MMM-yyyy");
	    String formattedDate = dateFOnly.format(new Date());

		
		
		final String CLR_ext = PopulationExporter.OutputFormats.CLR.toString();
		// Only the CLR format is listed, so the inner format loop runs once per sample.
		String[] expFormat = { PopulationExporter.OutputFormats.CLR.toString() };
		
		for (SElement ele : uberList) {
			// single slot, filled with the target population before each export
			List popNodes = new ArrayList();
			// The single slot is filled with each target population just before its exporter is
			// built.
			popNodes.add(null);
			// The group defaults to the All Samples name; a group name not found skips the entry.
			String groupName = ele.getString("group", StringDefs.AllSamples.lookup());
			Group group = fWorkspace.getGroupMgr().findGroup(groupName);
			if (group == null)
				continue;
			for (SElement pop : (List<SElement>) (List) ele.getChildren("Population")) {
				String path = pop.getString("path");
				if (path.length() > 0) {
					// The population path becomes part of the file name, so Lymph/CD4 gives
					// Lymph-CD4.
					String shortPopName = path.replaceAll("/", "-");
					
					for (Iterator<Sample> sampleIter = group.getSampleList().iterator(); sampleIter.hasNext();) {
						Sample sample = sampleIter.next();
							List<String> parts = AppNode.stringToPath(path);
							if (parts == null )
								continue;
							// Finds the node whose path ends with the given parts; samples without
							// a matching population node are skipped.
							AppNode targetNode= sample.getSampleNode().findChildEnding(parts, 0);
							
							if (targetNode!= null && targetNode.isPopNode() ) {
								PopNode rootNode = (PopNode) targetNode;
								List<String> paramNames = sample.getParameterNameList();
								// The Event # parameter is added when absent, so each exported
								// file carries event numbers.
								if (!paramNames.contains("Event #")) {
									paramNames.add("Event #");
								}
								
								for (String format : expFormat) {
									popNodes.set(0, rootNode);
									String sampleName = sample.getShortFilename();
									sampleName = sampleName.replaceAll("_~_", "-");
									
									// A sample name holding a folder part keeps only the last part
									// as its name; the folder is created under fileDirectory only
									// when the servlet is active.
									int slshIndex= sampleName.lastIndexOf(File.separator); 
									if (slshIndex > 0) {
										String folderName = sampleName.substring(0, slshIndex);
										String dirName = fileDirectory + folderName;
										if (isRemote )
											new File(dirName).mkdirs();
										
										sampleName = sampleName.substring(slshIndex+1);
									}
									String fileBaseName = sampleName;
									if (fileBaseName.endsWith(".fcs"))
										fileBaseName = fileBaseName.substring(0,fileBaseName.length()-4);
									// With clrTitle T_, sample s1.fcs, path Lymph/CD4 and
									// fcsExtension fcs, the name is T_s1-Lymph-CD4.fcs.clr.
									String fileName = clrTitle + fileBaseName + "-" + shortPopName + "."
											+ fcsExtension
											+ (CLR_ext.equals(format) ? ".clr" : ".fcs")
											;
									
									// fileDirectory is joined without a separator, so it must
									// already end with one.
									String outputName= fileDirectory + fileName;
									PopulationExporter exporter = new PopulationExporter(popNodes, paramNames, false, format, outputName, rootNode.getCount(), new ArrayList<>());
									// The original file name, its total event count and the export
									// date are written as extra keywords in the exported file.
									exporter.addExtraKeyword("FJ_ORIG_FILE", sample.getShortFilename());
									exporter.addExtraKeyword("FJ_ORIG_TOT", Integer.toString(sample.getTotal()));
									exporter.addExtraKeyword("FJ_EXPORT_DATE", formattedDate);
									
									ArrayList<SElement> queries = exporter.createQueries();
									for (SElement execQ:queries) {
										new Query(execQ, null).executeQuery();
									}
									
									// The record uses the sample's file URI passed through
									// encodeDecodeURIPath with false, together with the path,
									// group, exported file name and sample name.
									String fileRef = UriUtil.encodeDecodeURIPath(sample.getFileUri().toString(), false);
									resp.addContent(createClrRecords(fileRef, path, groupName, fileName, sample.getShortFilename()));
								}
						}
					}
				}
			}
		}
		return resp;
	}

	protected SElement newCommandElement(String action) {
		SElement ele = new SElement("Command");
		ele.setString("action", action);
		return ele;
	}
	
	/**
	 * Builds the createClrRecord Command that links one source FCS file, population and group to
	 * its exported CLR file.
	 */
	protected SElement createClrRecords(String refresh, String path, String group, String export, String sampleName) {
		SElement ele = newCommandElement("createClrRecord");
		ele.setString("fcsFilename", refresh);
		ele.setString("populationName", path);
		ele.setString("groupName", group);
		ele.setString("clrFilename", export);
		ele.setString("sampleName", sampleName);
		return ele;
	}

	/**
	 * Sends one Command holding a new SElement built from each list element, and returns the
	 * parsed reply or null when the reply is null or empty.
	 */
	private SElement calculate(String action, List<SElement> list) {
		SElement elementSent = new SElement("ServletQuery");

		SElement command = newCommandElement(action);
		elementSent.addContent(command);
		for (SElement ele : list) {
			command.addContent(new SElement(ele));
		}
		String resp = sendElementToFensaZaServer(elementSent);
		if (resp == null || resp.isEmpty())
			return null;
		return new XMLUtil().stringToElement(resp);
	}

	public SElement calculateVorFMeasures(boolean fMeasure, List<SElement> fiis) {
		// The flag chooses between the F-measure and V-measure actions; the element list is the
		// same for both.
		String action = fMeasure ? "calcFMeasure" : "calcVMeasure";
		return calculate(action, fiis);
	}

	public SElement calculateMatchRatio(List<SElement> fiis) {
		return calculate("calcMatchRatio", fiis);
	}

	/**
	 * Save workspace to a server
	 * 
	 * @param workspaceElement Element to save
	 * @return Response from the server
	 */
	protected SElement sendWorkspaceToFensaZaServer(SElement workspaceElement) {
		// The history is added with an empty source before sending, and any message in the reply
		// is shown to the user.
		addWorkspaceHistory(workspaceElement);
		String resp = sendElementToFensaZaServer(workspaceElement);
		SElement response = new XMLUtil().stringToElement(resp);
		processSendWorkspaceResponse(response);
		return response;
	}

	/**
	 * Shows the server's message to the user: the msg attribute of a ServletResponse, or, when
	 * that is empty, the msg of its WorkspaceSaveResponse child; other replies are ignored.
	 */
	protected void processSendWorkspaceResponse(SElement response) {
		if (response == null)
			return;
		if (!"ServletResponse".equals(response.getName()))
			return;

		String message = response.getString("msg");
		if (message.isEmpty() && response.getChild("WorkspaceSaveResponse") != null) {
			message = response.getChild("WorkspaceSaveResponse").getString("msg");
		}
		if (!message.isEmpty()) {
			SDialogs.notify(message);
		}
	}

	public SElement getTemplates() {
		SElement ele = new SElement("ServletQuery");
		ele.addContent(newCommandElement("getTemplates"));
		String resp = sendElementToFensaZaServer(ele);
		// An empty Templates element stands in for a missing reply, so callers get an element
		// rather than null.
		if (resp == null || resp.isEmpty()) {
			return new SElement("Templates");
		}
		return new XMLUtil().stringToElement(resp);
	}

	public SElement getGroupRoles() {
		SElement ele = new SElement("ServletQuery");
		SElement cmd = newCommandElement("getGroupRoles");
		// This request sends the hardware address in lower case; an empty reply gives an empty
		// Groups element.
		cmd.setString("hwAddress", EngineManager.getInstance().getLocalEngine().getSession().getHWAddress().toLowerCase());
		ele.addContent(cmd);
		String resp = sendElementToFensaZaServer(ele);
		if (resp == null || resp.isEmpty()) 
			return new SElement("Groups");
		return new XMLUtil().stringToElement(resp);
	}

	public SElement getWorkspacesForTemplate(String templateName, String groupName) {
		SElement ele = new SElement("ServletQuery");
		SElement cmd = newCommandElement("getWorkspacesForTemplate");
		cmd.setString("templateName", templateName);
		cmd.setString("group", groupName);
		cmd.setString("hwAddress", EngineManager.getInstance().getLocalEngine().getSession().getHWAddress());
		// The showInfo flag is only set when the engine preference asks for it; otherwise the
		// attribute is left out.
		if(FJPrefs.getPrefs().get(PrefsFEML.Engine.showInfo))
			cmd.setBool("showInfo", true);
		ele.addContent(cmd);
		String resp = sendElementToFensaZaServer(ele);
		return new XMLUtil().stringToElement(resp);
	}

	public SElement getReportsForWorkspace(String workspaceName) {
		SElement ele = new SElement("ServletQuery");
		SElement cmd = newCommandElement("getReportsForWorkspace");
		cmd.setString("workspaceFile", workspaceName);
		if(FJPrefs.getPrefs().get(PrefsFEML.Engine.showInfo))
			cmd.setBool("showInfo", true);
		ele.addContent(cmd);
		String resp = sendElementToFensaZaServer(ele);
		return new XMLUtil().stringToElement(resp);
	}

	/**
	 * Returns the reply's Workspace child after cleanup, or null when it is absent or has no
	 * children.
	 */
	protected SElement getWorkspaceElementFromResponse(SElement ele) {
		SElement workspaceElement = ele.getChild("Workspace");
		if (workspaceElement != null && !workspaceElement.getChildren().isEmpty()) {
			ParseUtil.cleanupWorkspaceElement(workspaceElement);
		} else {
			workspaceElement = null;
		}
		return workspaceElement;
	}

	/**
	 * Saves the file at pdfUrl as a workspace file and opens it; returns null when the user
	 * cancels the file choice or the file reference cannot be made.
	 */
	private Workspace downloadWorkspace(String name, String pdfUrl) {
		File file = null;
		String defaultFolder = FJPrefs.getPrefs().get(PrefsFEML.FlowDx.saveFolder);
		// With the no-dialogs preference and an existing save folder, the file goes there under
		// the given name without asking; otherwise the user picks a .wsp location from the
		// documents folder.
		if (FJPrefs.getPrefs().get(PrefsFEML.FlowDx.noDialogs)
				&& !defaultFolder.isEmpty() && new File(defaultFolder).exists())
			file = new File(defaultFolder + File.separator + name);

		if (file == null) {
			file = SDialogs.askUserSaveFile(
					new File(HomeEnv.getInstance().getUserDocumentsFolder()),
					name, "wsp", new DictKey("dlog.server.save"), null);
		}
		if (file == null)
			return null;
		URLConnection urlConn;
		try {
			urlConn = fHttpUtil.getConnection(pdfUrl);
			if (urlConn == null)
				return null;
			BufferedInputStream inStream = new BufferedInputStream(urlConn.getInputStream());

			BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(file));

			int i=0;
			// Copies the download one byte at a time through the buffered streams.
			while ((i = inStream.read()) != -1)
			{
				outStream.write(i);
			}

			outStream.flush();
			outStream.close();
			inStream.close();
		} catch (MalformedInputException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		FJFileRef ref;
		try {
			ref = FJFileRefFactory.make(file.getAbsolutePath(), UriManager.getCacheDir());
		} catch (IOException e) {
			Debug.p("Could not understand file reference: " + file.getName());
			return null;
		}
		return FJApplicationInfo.getApplication().openWorkspace(ref);
	}

	/**
	 * Tries the direct download first when pdfUrl is given, and falls back to asking the server
	 * for the workspace XML when that gives no workspace.
	 */
	public Workspace openWorkspaceFromTemplate(String name, String pdfUrl) {
		if (pdfUrl != null && !pdfUrl.isEmpty()) {
			Workspace ws = downloadWorkspace(name, pdfUrl);
			if (ws != null)
				return ws;
		}
		SElement ele = new SElement("ServletQuery");
		SElement cmd = newCommandElement("getWorkspaceFromTemplate");
		ele.addContent(cmd);
		cmd.setString("workspaceFile", name);
		String resp = sendElementToFensaZaServer(ele);
		SElement workspaceElement = getWorkspaceElementFromResponse(new XMLUtil().stringToElement(resp));

		if (workspaceElement == null)
			return null;
		// DataSet uris from the server are decoded before the workspace is written to disk.
		decodeWorkspaceURIs(workspaceElement);
		File file = null;
		String defaultFolder = FJPrefs.getPrefs().get(PrefsFEML.FlowDx.saveFolder);
		if (FJPrefs.getPrefs().get(PrefsFEML.FlowDx.noDialogs)
				&& !defaultFolder.isEmpty() && new File(defaultFolder).exists())
			file = new File(defaultFolder + File.separator + name);

		if (file == null) {
			file = SDialogs.askUserSaveFile(
					new File(HomeEnv.getInstance().getUserDocumentsFolder()),
					name, "wsp", new DictKey("dlog.server.save"), null);
		}
		if (file == null)
			return null;
		// A failed write returns null instead of opening a partial file.
		boolean ok = new XMLUtil().write(workspaceElement, file);
		if (!ok)
			return null;
		return FJApplicationInfo.getApplication().openWorkspaceFromFile(file);
	}

	// decodes the uri attribute of every DataSet element in the tree
	private void decodeWorkspaceURIs(SElement workspaceElement) {
		if ("DataSet".equals(workspaceElement.getName())) {
			String uri = workspaceElement.getString("uri");
			workspaceElement.setString("uri",UriUtil.decode(uri));
		}
		for (SElement child : (List<SElement>) (List) workspaceElement.getChildren()) {
			decodeWorkspaceURIs(child);
		}
	}
	
	public SElement uploadFiles(List<String> files) {
		SElement ele = new SElement("ServletQuery");
		SElement cmd = newCommandElement("uploadFiles");
		ele.addContent(cmd);
		for (String name : files) {
			SElement file = new SElement("File");
			file.setString("filename", name);
			cmd.addContent(file);
		}
		// The agent falls back to the OS user name when the session has no user name or an empty
		// one.
		cmd.setString("agent", getAgentName());
		String resp = sendElementToFensaZaServer(ele);
		return new XMLUtil().stringToElement(resp);
	}

	public SElement deleteTemplate(String name, String pw) {
		SElement ele = new SElement("ServletQuery");
		SElement cmd = newCommandElement("deleteTemplate");
		ele.addContent(cmd);
		cmd.setString("templateName", name);
		cmd.setString("password", pw);
		cmd.setString("hwAddress", EngineManager.getInstance().getLocalEngine().getSession().getHWAddress());
		cmd.setString("agent", getAgentName());
		String resp = sendElementToFensaZaServer(ele);
		return new XMLUtil().stringToElement(resp);
	}

	public SElement deleteWorkspace(String name, String pw) {
		SElement ele = new SElement("ServletQuery");
		SElement cmd = newCommandElement("deleteWorkspace");
		ele.addContent(cmd);
		cmd.setString("workspaceFile", name);
		cmd.setString("password", pw);
		cmd.setString("hwAddress", EngineManager.getInstance().getLocalEngine().getSession().getHWAddress());
		cmd.setString("agent", getAgentName());
		String resp = sendElementToFensaZaServer(ele);
		return new XMLUtil().stringToElement(resp);
	}

	public SElement runTemplate(String name, String dataDir, String floater) {
		SElement ele = new SElement("ServletQuery");
		SElement cmd = newCommandElement("runTemplate");
		ele.addContent(cmd);
		cmd.setString("templateName", name);
		cmd.setString("dataFolder", dataDir);
		cmd.setString("hwAddress", EngineManager.getInstance().getLocalEngine().getSession().getHWAddress());
		if (floater != null && !floater.isEmpty())
			cmd.setString("floatingLicense", floater);
		// setAgent falls back to the OS user name only when the session user name is null, so an
		// empty name is sent as it is.
		setAgent(cmd);
		String resp = sendElementToFensaZaServer(ele);
		return new XMLUtil().stringToElement(resp);
	}

	/**
	 * Reads the user name from the current engine's session, while the hardware address elsewhere
	 * comes from the local engine.
	 */
	private void setAgent(SElement cmd) {
		if ( EngineManager.getInstance().getEngine().getSession().getUsername()!= null)
			cmd.setString("agent", EngineManager.getInstance().getEngine().getSession().getUsername());
		else
			cmd.setString("agent", System.getProperty("user.name"));
	}

	public SElement generateAllGraphs(String ws, String floater) {
		SElement ele = new SElement("ServletQuery");
		SElement cmd = newCommandElement("generateAllGraphs");
		ele.addContent(cmd);
		cmd.setString("filename", ws);
		cmd.setString("hwAddress", EngineManager.getInstance().getLocalEngine().getSession().getHWAddress());
		if (floater != null && !floater.isEmpty())
			cmd.setString("floatingLicense", floater);
		setAgent(cmd);
		String resp = sendElementToFensaZaServer(ele);
		return new XMLUtil().stringToElement(resp);
	}

	public SElement getRemoteFolders() {
		SElement ele = new SElement("ServletQuery");
		// Without a folder attribute the same getServerFiles action lists the top level.
		SElement cmd = newCommandElement("getServerFiles");
		ele.addContent(cmd);
		String resp = sendElementToFensaZaServer(ele);
		return new XMLUtil().stringToElement(resp);
	}

	public SElement getRemoteFiles(String folder) {
		return getRemoteFiles(folder, null);
	}

	/**
	 * @param fileTypes file types the server should list (e.g. "fcs,wsp"); null or empty for all
	 */
	public SElement getRemoteFiles(String folder, String fileTypes) {
		SElement ele = new SElement("ServletQuery");
		SElement cmd = newCommandElement("getServerFiles");
		cmd.setString("folder", folder);
		// fileTypes is only sent when non-empty; without it the server gets no filter.
		if (fileTypes != null && !fileTypes.isEmpty())
			cmd.setString("fileTypes", fileTypes);
		ele.addContent(cmd);
		String resp = sendElementToFensaZaServer(ele);
		return new XMLUtil().stringToElement(resp);
	}

	/**
	 * Asks the server for the plugins it offers: the Plugin elements of its answer.
	 */
	private List<SElement> getServerPlugins() {
		SElement ele = new SElement("ServletQuery");
		ele.addContent(newCommandElement("getPlugins"));
		SElement resp = new XMLUtil().stringToElement(sendElementToFensaZaServer(ele));
		if (resp == null)
			return new ArrayList<SElement>();
		// Plugin entries are read from a Plugins child when there is one, else straight from the
		// reply root; no reply gives an empty list.
		SElement holder = resp.getChild("Plugins") != null ? resp.getChild("Plugins") : resp;
		return (List<SElement>) (List) holder.getChildren("Plugin");
	}

	/**
	 * @return the names of the plugins the server offers; empty when it offers none or does not answer
	 */
	public String getServerAPIVersion() {
		// Delegates to HttpUtil, returning the API version it has recorded for the server.
		return fHttpUtil.getServerAPIVersion();
	}

	public int getServiceLevel() {
		return fHttpUtil.getServiceLevel();
	}

	/**
	 * @return the folders under the given server folder; the top folders when it is null or empty
	 */
	public SElement getRemoteFolders(String folder) {
		// A null or empty folder asks for the top-level listing; any other folder is listed as
		// files with no type filter.
		return folder == null || folder.isEmpty() ? getRemoteFolders() : getRemoteFiles(folder, null);
	}

	/**
	 * Sends the workspace with a Command that has the server batch one of its layouts or tables.
	 *
	 * @param task "batchLayout" or "batchTable"
	 * @param name the name of the layout or table
	 */
	public void batchOnServer(SElement workspaceElement, String task, String name) {
		sendWorkspaceCommand(workspaceElement, newCommandElement(task), name, null);
	}

	/**
	 * Sends the workspace with an applyToStudy Command: the server applies the group, layout or
	 * table named by the scope (e.g. "applyToStudyGroup") to the study.
	 */
	public void applyToStudy(SElement workspaceElement, String scope, String study) {
		SElement cmd = newCommandElement("applyToStudy");
		cmd.setString("scope", scope);
		sendWorkspaceCommand(workspaceElement, cmd, null, study);
	}

	/**
	 * Shared by batchOnServer and applyToStudy: registers the server in the workspace, fills the
	 * Command, puts it first among the workspace's children, sends it and shows any reply message.
	 */
	private void sendWorkspaceCommand(SElement workspaceElement, SElement cmd, String name, String study) {
		prepareWorkspaceElement(workspaceElement);
		// name and study are only set when given, so a batch command carries no study and
		// applyToStudy carries no name.
		if (name != null)
			cmd.setString("name", name);
		if (study != null)
			cmd.setString("study", study);
		cmd.setString("filename", fWorkspace.getDoc().getName());
		String s = EngineManager.getInstance().getLicensor().getFloatingSerialNumber();
		if (s != null && !s.isEmpty())
			cmd.setString("floatingLicense", s);
		setAgent(cmd);
		workspaceElement.getChildren().add(0, cmd);
		processSendWorkspaceResponse(new XMLUtil().stringToElement(sendElementToFensaZaServer(workspaceElement)));
	}

	public boolean fromProtocolOrTemplate() {
		return fHttpUtil.fromProtocolOrTemplate();
	}

	/**
	 * Plugins with an empty name are left out of the list.
	 */
	public List<String> getPluginNames() {
		List<String> names = new ArrayList<String>();
		for (SElement plugin : getServerPlugins()) {
			String name = plugin.getString("name");
			if (!name.isEmpty())
				names.add(name);
		}
		return names;
	}

	/**
	 * Downloads the plugin's jar from the address the server gives for it (its "url") into the
	 * plugins folder.
	 *
	 * @return the jar, null when the server does not offer the plugin or the download fails
	 */
	public File downloadPlugin(final String pluginName) {
		String url = null;
		// The loop does not stop at a match, so when several entries share the name the last one's
		// url is used.
		for (SElement plugin : getServerPlugins()) {
			if (pluginName.equals(plugin.getString("name")))
				url = plugin.getString("url");
		}
		if (url == null || url.isEmpty())
			return null;
		File folder = PluginManager.getInstance().getPluginsFolder();
		// Missing plugin folders are created; a null folder, or one that cannot be created, gives
		// null.
		if (folder == null || (!folder.exists() && !folder.mkdirs()))
			return null;
		// .jar is only appended when missing, so MyPlugin and MyPlugin.jar both give MyPlugin.jar.
		File jar = new File(folder, pluginName.endsWith(".jar") ? pluginName : pluginName + ".jar");
		try {
			URLConnection urlConn = fHttpUtil.getConnection(url);
			if (urlConn == null)
				return null;
			try (InputStream in = new BufferedInputStream(urlConn.getInputStream());
				 BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(jar))) {
				// Copies in 8 KB blocks; try-with-resources closes both streams even when the copy
				// fails.
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1)
					out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			Log.error("Could not download plugin " + pluginName + ": " + e.getMessage());
			// A failed download removes the partly written jar so no truncated plugin stays in the
			// folder.
			jar.delete();
			return null;
		}
		return jar;
	}
	
	private String getAgentName()
	{
		String agent = EngineManager.getInstance().getEngine().getSession().getUsername();
		if( agent == null || agent.isEmpty())
		{
			agent = System.getProperty("user.name");
		}
		return agent;
	}

	/**
	 * Save template to server
	 * 
	 * @param templateName Name of template to use.
	 * @param asGroup Whether the template is saved as a library template
	 * @return Response from server
	 */
	public SElement saveTemplateToFensaZaServer(String templateName, boolean asGroup) {
		// Takes the workspace element with the argument true, registers the server, adds history
		// and puts the saveNewTemplate Command first before sending.
		SElement workspaceElement = fWorkspace.getElement(true);
		prepareWorkspaceElement(workspaceElement);
		addWorkspaceHistory(workspaceElement);
		
		// The template extension is added when missing, so panel becomes panel.wspt.
		if (!templateName.endsWith(".wspt")) {
			templateName += ".wspt";
		}
		
		SElement cmd = new SElement("Command");
		cmd.setString("action", "saveNewTemplate");
		cmd.setString("templateName", templateName);
		// The library flag tells the server whether to store the template as a library template.
		cmd.setBool("library", asGroup);
		cmd.setString("hwAddress", EngineManager.getInstance().getLocalEngine().getSession().getHWAddress());
		cmd.setString("agent", getAgentName());
		workspaceElement.getChildren().add(0, cmd);
		
		String resp = sendElementToFensaZaServer(workspaceElement);
		SElement response = new XMLUtil().stringToElement(resp);
		processSendWorkspaceResponse(response);
		return response;
	}

	public boolean openWorkspace(SElement element) {
		// Registers and authorizes an HTTP engine for this server; on success the session user
		// name and hardware address come from the startup commands when they give a session name.
		EngineInterface engine = EngineManager.getInstance().addHttpEngineAndAuthorize(getServerUrl(), null);
		if( engine != null)
		{
			String name = null;
			String hwa = null;
			StartupCommands cmds = FJApplicationInfo.getApplication().getStartupCommands();
			if( cmds != null)
			{
				name = cmds.getSessionName();
				hwa = cmds.getHWA();
			}
			if( name != null)
			{
				engine.getSession().setUsername(name, hwa);
			}
		}
		else
		{
			// On failure the error dialog shows the server URL under the message.
			SDialogs.notifyForce(new DictKey("server.connection.fail").lookup()+"\n"+ getServerUrl(), QDialog.ERROR_MESSAGE, null);
		}
		return engine != null;
	}

	public void endSession() {
		EngineInterface engine = EngineManager.getInstance().getEngine();
		if( engine != null)
		{
			// Calls finalize on the current engine explicitly to end its session; a null engine is
			// skipped.
			engine.finalize();
		}
	}

	/**
	 * Puts one calculateFlowMeans Command per file in a single query, each with a Parameter child
	 * per parameter name, and returns the parsed reply.
	 */
	public SElement calculateFlowMeans(Map<String, List<String>> filePathMap) {
		String action = "calculateFlowMeans";
		SElement elementSent = new SElement("ServletQuery");

		for (String filePath:filePathMap.keySet()) {
			SElement command = newCommandElement(action);
			elementSent.addContent(command);
			command.setString("filename", filePath);
			command.setString("hwAddress", EngineManager.getInstance().getLocalEngine().getSession().getHWAddress());
			command.setString("agent", this.getAgentName());
			for (String paramName: filePathMap.get(filePath)) {
				SElement paramElem=new SElement("Parameter");
				command.addContent(paramElem);
				paramElem.setString("name", paramName);
			}
		}
		
		String resp = sendElementToFensaZaServer(elementSent);
		
		return new XMLUtil().stringToElement(resp);
	}

	/**
	 * Same request shape as calculateFlowMeans, with the calculateSpade action.
	 */
	public SElement calculateSpade(Map<String, List<String>> filePathMap) {
		String action = "calculateSpade";
		SElement elementSent = new SElement("ServletQuery");
		for (String filePath:filePathMap.keySet()) {
			SElement command = newCommandElement(action);
			elementSent.addContent(command);
			command.setString("filename", filePath);
			command.setString("hwAddress", EngineManager.getInstance().getLocalEngine().getSession().getHWAddress());
			command.setString("agent", this.getAgentName());
			for (String paramName: filePathMap.get(filePath)) {
				SElement paramElem=new SElement("Parameter");
				command.addContent(paramElem);
				paramElem.setString("name", paramName);
			}
		}
			
		String resp = sendElementToFensaZaServer(elementSent);
		
		return new XMLUtil().stringToElement(resp);
	}

	/**
	 * Reads Implementation-Version from the manifest of the jar whose URL contains
	 * fjserver-client, and caches the result.
	 */
	public String getRevision() {
		if (fRevision != null)
			return fRevision;
		// Setting the cache to empty before the search means a failed or fruitless search is not
		// repeated; later calls return "".
		fRevision = "";
		URLClassLoader cl = (URLClassLoader) getClass().getClassLoader();
		try {
			Enumeration<URL> resources = cl.findResources("META-INF/MANIFEST.MF");
			while (resources.hasMoreElements()) {
				URL url = resources.nextElement();
				// Only manifests from the fjserver-client jar count; if several match, the last
				// one read wins.
				if (!url.toString().contains("fjserver-client"))
					continue;

				Manifest manifest = new Manifest(url.openStream());
				Attributes mainAttributes = manifest.getMainAttributes();
			    for (Object key : mainAttributes.keySet()) {
			      if ("Implementation-Version".equals(key.toString())) {
			    	  fRevision = mainAttributes.get(key).toString();
			    	  break;
			      }
			    }
			}
		} catch (IOException ex) {
			// graceful ignore
		}
		return fRevision;
	}
	
	@Override
	public String toString() {
		return  (fFensaZaServerElement == null ? "<none>" : "URL:" + getServerUrl());
	}
}
