/*
 * Runs an external population-algorithm plugin, loaded from a Java class name and jar path, on the
 * parent population, and shows its results in the workspace tree and in layouts. The options
 * prompt and updates both build an engine request from the node's element and the sample state,
 * run it as a Query, and hand the reply to processQueryResults. processQueryResults stores the
 * statistics, table, image and parameter elements, creates derived parameters, imported
 * populations, parameter sets and GatingML gates, then invalidates the workspace. getElement and
 * setElement keep the plugin identity, the algorithm state and the stored results across saves.
 * The fCalculating flag and fUpdateLock coordinate the displayed name and concurrent updates.
 */
package com.zaldaza.fensaza.core.nodes.templating;

import com.fensaza.lib.parameters.ParameterSetCollection;
import com.fensaza.lib.parameters.ParameterSetFactory;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.Prefs;
import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.application.flowdx.FlowCAPUtil;
import com.zaldaza.fensaza.application.flowdx.GatingMLUtil;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyKey;
import com.zaldaza.fensaza.core.AlgebraicParameter;
import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.DemoModeException;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.FCSUtil;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.QueryCallback;
import com.zaldaza.fensaza.engine.utility.ExternalPopulationAlgorithmUtility;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigGridLayout;
import com.zaldaza.layout.presentation.FigGroup;
import com.zaldaza.lib.PluginHelper;
import com.zaldaza.lib.application.engine.FensaZaServerInterface;
import com.zaldaza.lib.application.engine.HttpUtil;
import com.zaldaza.lib.core.ExportFileTypes;
import com.zaldaza.lib.core.ExternalPopulationAlgorithmInterface;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.iteration.SIteration;
import com.zaldaza.lib.mvc.AbstractController;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.util.STaskExecutor;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

/**
 * Analysis node that runs an external population algorithm plugin
 * (com.zaldaza.lib.core.ExternalPopulationAlgorithmInterface) on its parent population.
 */
public class ExternalPopNode extends ParentNode {

  /**
   * Prefix that getName adds while a query is running; getName and composeEngineRequest both strip
   * it so it never builds up or reaches the engine.
   */
  private static final String gCalculating = "(calculating) ";

  /**
   * Plugin class name and jar path, saved as the javaClass and jarFile attributes; setElement uses
   * them to rebuild fAlgorithm when a workspace is read.
   */
  private String fJavaClass;
  private String fJarFilePath;

  // the algorithm is loaded from the plugin java class name and jar path
  private ExternalPopulationAlgorithmInterface fAlgorithm;
  /**
   * Result elements from the last query (or from the saved element); getElement writes them back
   * only for a deep, non-shallow element.
   */
  private SElement fParameters;
  private SElement fStatistics;
  private SElement fTable;
  private SElement fImage;
  private SElement fGatingML;
  /**
   * True only while executeQueryAndProcess is running a query; shallowUpdate skips new work while
   * it is set, and getName shows the calculating prefix.
   */
  private boolean fCalculating = false;
  /**
   * Monitor held by each update runnable, so two background updates cannot compose and run queries
   * for this node at the same time.
   */
  private final Object fUpdateLock = new Object();  // use to make sure only one update at a time

  /**
   * Builds a node for a parent population from the plugin identity; if the plugin cannot be
   * constructed, the node is left without a name or sort priority.
   */
  public ExternalPopNode(PopNode popNode, String javaClassName, String jarPath) {
    super(popNode.getWorkspace(), popNode.getSample());
    this.setParent(popNode);
    // javaClassName and jarPath determine what plugin will be used to calculate
    this.fJavaClass = javaClassName;
    this.fJarFilePath = jarPath;
    this.fAlgorithm = new ExternalPopulationAlgorithmUtility().constructAlgorithm(fJavaClass, fJarFilePath);
    if (fAlgorithm == null)
      return;
    // A node directly under the sample takes the algorithm name alone; otherwise the parent's name
    // is added, e.g. "Algo of Lymphocytes".
    if (popNode.isSampleNode())
      this.setName(fAlgorithm.getName());
    else
      this.setName(fAlgorithm.getName() + " of " + popNode.getName());
    this.setSortPriority(9);
  }

  /**
   * Restores a node from a saved element; setElement runs here so fAlgorithm exists before the
   * name fallback below checks it.
   */
  public ExternalPopNode(Workspace workspace, SElement ele) {
    super(workspace, ele);
    setElement(ele);
    String name = ele.getString("name");
    // An empty saved name falls back to the algorithm's own name once the plugin has loaded.
    if (name.isEmpty() && fAlgorithm != null) // set name based on algorithm name
      name = fAlgorithm.getName();
    this.setName(name);
    this.setSortPriority(9);
  }

  @Override
  public String findStatNodeValue(ColumnSpec cs) {
    // The node has no statistic value of its own for column specs, so it always reports the
    // preference's NA string.
    return Prefs.getNAString();
  }

  @Override
  public String getElementName() {
    return "ExternalPopNode";
  }

  @Override
  public Icon getRowIcon() {
    // A plugin icon is used when present; a missing plugin or a null icon gives the bundled
    // default icon.
    Icon icon = (fAlgorithm == null) ? null : fAlgorithm.getIcon();
    if (icon == null)
      icon = IconUtil.getFullyNamedIcon("etc/extpopnode.png");
    return icon;
  }

  /**
   * Opening the node does not create a window; it shows the plugin's options dialog and returns no
   * controller.
   */
  @Override
  public AbstractController open(Workspace workspace, boolean newWindow) {
    // re-direct to prompt for options
    promptForOptions();
    return null;
  }

  /**
   * Collects the sample's parameter long names and lets the plugin edit its options against a
   * request built without an output folder. Only when the plugin accepts does the node attach
   * itself to the parent, get marked dirty and recalculate. After that, a synchronized group
   * receives the change and an unsynchronized one is cleared.
   */
  public void promptForOptions() {
    Sample sample = getSample();
    if (sample == null)
      return;
    // In SeqGeq mode, event-number parameters are left out of the list and "CellId" is added at
    // the end to stand in for them.
    boolean isCSVGate = FCSUtil.isSeqGeq();
    List<String> paramList = new ArrayList<>();
    for (GParameter parameter : sample.getParameters(true)) {
      if (isCSVGate && parameter.isEventNumber())
        continue;
      paramList.add(parameter.getIdentifier().getLongName());
    }
    if (isCSVGate)
      paramList.add("CellId"); // CellId is used in place of event number
    if (fAlgorithm != null) {

      // composeEngineRequest may add and then remove a temporary event-number parameter on the
      // sample while the request is built.
      SElement request = composeEngineRequest(false);
      // A false return from the plugin's dialog ends the method with no change to the tree or the
      // dirty state.
      if (!fAlgorithm.promptForOptions(request, paramList))
        return;
      boolean found = false;
      // A newly constructed node is not yet among the parent's children; the loop checks identity
      // so an existing node is not added twice.
      for (AppNode node : (Iterable<AppNode>) getParentPop().getActualChildren()) {
        if (node == this) {
          found = true;
          break;
        }
      }
      if (!found) {
        getParentPop().setExpanded(true);
        getParentPop().addAnalysisNode(this);
      }
      setDirty();
      update();
      Group group = this.getGroup();
      if (group != null) {
        boolean sync = group.getSynch();
        if (sync)
          group.updateGate(this);
        else
          clearGroup(false);
      }
    } else {
      //plugin module not loaded
      if (!fJarFilePath.isEmpty())
        SDialogs.notify("Plugin module not loaded\n" + fJarFilePath);
    }
  }

  /**
   * checkComp is ignored; every update marks the node dirty and goes through shallowUpdate.
   */
  @Override
  public void update(boolean checkComp) {
    setDirty();
    shallowUpdate();
  }

  @Override
  public SElement getElementShallow() {
    return getElement(false);
  }

  /**
   * isShallow leaves out the stored result elements. The algorithm's element, stamped with its
   * version, is inserted as the first child, and setElement reads it back with getChild(). Without
   * a plugin, only the class and jar attributes are written, so a saved node keeps its identity
   * even when the plugin is missing.
   */
  public SElement getElement(boolean isShallow) {
    SElement ele = super.getElementShallow();
    // The inherited Graph child is dropped because this node has no graph of its own.
    ele.removeChild("Graph");
    ele.setString("javaClass", fJavaClass);
    ele.setString("jarFile", fJarFilePath);

    if (fAlgorithm == null)
      return ele;

    SElement algo = fAlgorithm.getElement();
    algo.setString("version", fAlgorithm.getVersion());

    ele.addContent(0, algo);

    if (!isShallow) {
      if (fParameters != null)
        ele.addContent(new SElement(fParameters));
      if (fStatistics != null)
        ele.addContent(new SElement(fStatistics));
      if (fTable != null)
        ele.addContent(new SElement(fTable));
      if (fImage != null)
        ele.addContent(new SElement(fImage));
    }

    return ele;
  }

  /**
   * Reads the plugin identity, builds fAlgorithm once if needed, and loads its state from the
   * algorithm child. It then restores the stored result elements, which are null when absent.
   */
  @Override
  protected void setElement(SElement ele) {
    super.setElement(ele);
    fJavaClass = ele.getString("javaClass");
    fJarFilePath = ele.getString("jarFile");
    if (fAlgorithm == null)
      fAlgorithm = new ExternalPopulationAlgorithmUtility().constructAlgorithm(fJavaClass, fJarFilePath);

    if (fAlgorithm != null) {
      SElement algo = ele.getChild();
      fAlgorithm.setElement(algo);
    } else if (fParent == null && !fJarFilePath.isEmpty() && !new File(fJarFilePath).exists()) {
      // Walking up to the root element lets the missingPlugin flag be shared by every node in the
      // same document, so one notice covers all of them.
      SElement rootEle = ele;
      while (rootEle.getParentSElement() != null)
        rootEle = rootEle.getParentSElement();
      boolean isNagging = rootEle.getBool("missingPlugin");
      if (!isNagging) {
        rootEle.setBool("missingPlugin", true);
        String moduleName = fJarFilePath;
        // Only the file name is shown; e.g. "plugins/Algo.jar" gives "Algo.jar" when the separator
        // matches, and a path with no separator is shown whole.
        int slashIndex = moduleName.lastIndexOf(File.separator);
        if (slashIndex > 0)
          moduleName = moduleName.substring(slashIndex + 1);
        String msg = "Could not find plugin file " + moduleName;
        msg += "\nPlease install plugin " + fJavaClass;
        msg += "\nin the FensaZa plugins folder";
        // flag on the root element avoids multiple warnings
        SDialogs.notify(msg);
      }
    }

    fParameters = ele.getChild("Parameters");
    fStatistics = ele.getChild("Statistic");
    fTable = ele.getChild("Table");
    fImage = ele.getChild("Image");
  }

  /**
   * Decides whether the parent population must be written out as a file for the engine. A plugin
   * whose export type is NONE never needs one, and a parent that is not the sample node always
   * does. A sample-node parent needs export for the CSV and TRIPLET export types, or when any
   * parameter named by the plugin is compensated or derived. Without a plugin or plugin
   * parameters, a sample-node parent needs none.
   */
  private boolean needsExport() {
    // check if fcs file export needed
    boolean needsExport = fAlgorithm == null;
    if (!needsExport && fAlgorithm.useExportFileType() == ExportFileTypes.NONE)
      return false;

    if (!(getParent().isSampleNode())) { // not an fcs sample node
      return true;
    }
    if (needsExport || fAlgorithm.getParameters() == null) // no algorithm or no parameters
      return false;
    // offer priority to compensated or derived parameters
    // by exporting fcs file
    boolean needComp = fAlgorithm.useExportFileType() == ExportFileTypes.CSV_SCALE
            || fAlgorithm.useExportFileType() == ExportFileTypes.CSV_CHANNEL
            || fAlgorithm.useExportFileType() == ExportFileTypes.CSV_PIR_SCALE
            || fAlgorithm.useExportFileType() == ExportFileTypes.CSV_PIR_CHANNEL
            || fAlgorithm.useExportFileType() == ExportFileTypes.TRIPLET_SCALE
            || fAlgorithm.useExportFileType() == ExportFileTypes.TRIPLET_CHANNEL;
    if (needComp)
      return true;
    // Names the plugin lists that the sample doesn't have are skipped instead of counted.
    List<String> paramList = (List<String>) (List) PluginHelper.getAllParameters(fAlgorithm.getParameters());
    for (String paramName : paramList) {
      GParameter param = getSample().getParameter(paramName);
      if (param == null)
        continue;
      if (param.isCompensated() || param.isDerived()) {
        needsExport = true;
        break;
      }
    }
    return needsExport;
  }

  /**
   * Builds a temporary algebraic parameter named EventNumberDP whose formula is the event number,
   * so exported files can carry each event's index.
   */
  private AlgebraicParameter createEventNumberDerivedParameter() {
    SElement gparamEle = new SElement("DerivedParameter");
    String paramName = "EventNumberDP";
    gparamEle.setString("name", paramName);
    gparamEle.setString("type", "algebraic");
    AlgebraicParameter newEventParam = new AlgebraicParameter(paramName, gparamEle);
    String formula = "Event #";
    newEventParam.setFormula(formula);
    // linear transform over the full event number range
    newEventParam.setTransform(new LinearTransform(new Range(0.0, getSample().getTotal() + 1)));
    return newEventParam;
  }

  /**
   * Starts a recalculation only when the node is dirty, not already calculating, has a plugin and
   * the workspace is not still opening. It always returns true, whether the work was skipped, run
   * in place or queued.
   */
  @Override
  public boolean shallowUpdate() {
    if (fCalculating || !isDirtyNoLock())
      return true;
    if (fAlgorithm == null)   // no plugin
      return true;

    // In headless runs, a parent that already has a population child named with the parent's name
    // and ending in "Pop0" stops the calculation here.
    if (FJApplication.getInstance().isHeadless()) {
      PopNode parentNode = getParentPop();
      if (parentNode != null) {
        for (AppNode node : (Iterable<AppNode>) parentNode.getChildren()) {
          if (node.isPopNode() && (node.getName().startsWith(parentNode.getName()) && node.getName().endsWith("Pop0")))
            return true;
        }
      }
    }
    // don't calculate until open is complete
    if (getWorkspace().isOpening())
      return true;

    Sample sample = getSample();

    // The sample is captured now, so a background run queries the sample that was current when the
    // update was asked for.
    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        // Dirtiness is checked again under the lock, because an earlier queued runnable may
        // already have done the work and called setClean.
        synchronized (fUpdateLock) {
          // if not dirty, another update already ran
          boolean isDirty = isDirtyNoLock();
          if (!isDirty)
            return;

          SElement engineRequest = composeEngineRequest(true);
          executeQueryAndProcess(engineRequest, sample);
          setClean(); // no longer dirty
        }
      }
    };

    // From the event dispatch thread in the interactive application the query runs on the
    // executor, so the UI is not blocked; otherwise it runs on the calling thread.
    boolean isConcurrent = updateInBackground();
    if (isConcurrent) { // user interactive
      STaskExecutor.execute(runnable);
    } else {
      runnable.run();
    }
    return true;
  }

  /**
   * fCalculating is reset in finally, so a failing query does not leave the node showing the
   * calculating prefix or blocking later updates.
   */
  private void executeQueryAndProcess(SElement engineRequest, Sample sample) {
    try {
      fCalculating = true;
      QueryCallback qc = new QueryCallback() {
        @Override
        public void callback(SElement result) {
          processQueryResults(engineRequest, result);
        }
      };
      Query query = new Query(engineRequest, qc);
      // Local samples and HTTP-based remote samples use the external engine; other remote file
      // references use the default engine.
      if (!sample.getFileRef().isRemote() || sample.getFileRef().isHttp())
        query.setExternalEngine();
      query.executeQuery();
    } finally {
      fCalculating = false;
    }
  }

  /**
   * True only in the interactive application when called on the Swing event thread.
   */
  private boolean updateInBackground() {
    if (FJApplication.getInstance().isHeadless())
      return false;
    return SwingUtilities.isEventDispatchThread();
  }

  /**
   * Builds the engine request from the parent population with its Graph removed, and adds this
   * node's shallow element with run details: event counts, algorithm name, analysis path, export
   * flags and, when updateNow is set, an output folder. When export is needed and SeqGeq mode is
   * off, a temporary event-number parameter is on the sample while the request is built. Its
   * element is then embedded in the request and the parameter removed from the sample.
   */
  private SElement composeEngineRequest(boolean updateNow) {
    Sample sample = getSample();
    boolean needsExport = needsExport();
    AlgebraicParameter newEventParam = null;
    if (needsExport && !FCSUtil.isSeqGeq()) {
      newEventParam = createEventNumberDerivedParameter();
      sample.addDerivedParameter(newEventParam, null);
      sample.addEventParameter();
    }
    SElement engineRequest = new EngineRequestElement(getParentPop(), "Ext", getGraphSpec(), false);
    SElement queryElement = engineRequest.getChild("FcmlQuery");
    queryElement.removeChild("Graph"); // no graph necessary

    SElement externalNode = getElement(true);
    // strip calculating text from the name
    String name = externalNode.getString("name");
    if (name.contains(gCalculating))
      externalNode.setString("name", name.replace(gCalculating, ""));
    // add output folder
    String outputFolder = "";
    // Only a real update asks for an output folder; the options prompt passes false, so no folders
    // are created just by opening the dialog.
    if (updateNow) {
      outputFolder = getOutputFolder();
    }
    if (!outputFolder.isEmpty()) {
      try {
        // The folder is created on disk only for local samples; the path is then turned into the
        // engine's file reference, and a failure there leaves the plain path.
        if (!sample.getFileRef().isRemote()) {
          // make sure local output folder exists
          File outF = new File(outputFolder);
          if (!outF.exists())
            outF.mkdirs();
        }
        FJFileRef ref = FJFileRefFactory.make(outputFolder);
        outputFolder = ref.getEngineReference();
      } catch (IOException e) {
      }
    } else if (sample.getFileRef().isRemote()) {
      if (fWorkspace != null)
        externalNode.setString("workspace", fWorkspace.getName());
    }
    // The parent is brought up to date first, so exportedEvents reflects its current count and not
    // a stale one.
    if (getParentPop().isDirty())
      getParentPop().update();
    externalNode.setInt("exportedEvents", getParentPop().getCount());
    externalNode.setInt("numEvents", getSample().getTotal());
    externalNode.setString("algorithm", fAlgorithm.getName());
    if (!outputFolder.isEmpty()) {
      externalNode.setString("outputFolder", outputFolder);
    }
    externalNode.setString("path", getAnalysisPathString());

    if (getSample().getFileRef().isRemote())
      externalNode.setString("username", HomeEnv.getUserName());
    // Files written earlier can be reused only while the sample node itself is not dirty.
    externalNode.setBool("useExistingFiles", !sample.getSampleNode().isDirty());
    externalNode.setBool("needsExport", needsExport);
    if (needsExport) {
      String sampleName = sample.getFileRef().getName();
      String sep = " / ";
      // Keeps the text after the last " / " and drops a trailing ".fcs"; e.g. "Run1 / A1.fcs"
      // becomes "A1".
      int slashIndex = sampleName.lastIndexOf(sep);
      if (slashIndex > 0) {
        sampleName = sampleName.substring(slashIndex + sep.length());
      }
      if (sampleName.endsWith(".fcs"))
        sampleName = sampleName.substring(0, sampleName.length() - ".fcs".length());
      externalNode.setString("sampleName", sampleName);
      // Population names lose spaces, commas and colons before use in file names; e.g. "CD3+,
      // Live: T" becomes "CD3+LiveT", and a sample-node parent gives an empty name.
      String popName = getParentPop().isSampleNode() ? "" : getParentPop().getName();
      popName = popName.replaceAll(" ", "");
      popName = popName.replaceAll(",", "");
      popName = popName.replaceAll(":", "");
      externalNode.setString("populationName", popName);
      if (newEventParam != null) {
        // include the element, then remove the temp param from the sample
        externalNode.addContent(newEventParam.getElement());
        sample.removeParameter(newEventParam);
      }
    }
    queryElement.addContent(externalNode);
    return engineRequest;
  }

  /**
   * Handles the engine reply. A reply without FcmlQuery is treated as an error and may show a
   * message. Otherwise the matching algorithm state is loaded back into the plugin, engine errors
   * are shown, and exports, parameters, observations, statistics, table, image, parameter sets and
   * GatingML are applied in turn. The workspace is invalidated last.
   */
  private void processQueryResults(SElement engineRequest, SElement result) {

    if (result == null)
      return;
    SElement ele = result.getChild("FcmlQuery");
    if (ele == null) {// possible error, show message
      SElement err = result.getChild("Error");
      if (err != null) {
        String msg = err.getString("msg");
        int errId = err.getInt("id");
        // For error id 254 with an fjref DataSet, the message is rewritten to name the plugin and
        // the server it is missing from.
        if (254 == errId) {
          SElement dataSet = engineRequest.findAnyChildWithName("DataSet");
          if (dataSet != null) {
            String uri = dataSet.getString("uri");
            if (!uri.isEmpty() && uri.startsWith("fjref")) {
              // strip out the filename
              int theSlash = uri.lastIndexOf(Matcher.quoteReplacement("/"));
              if (theSlash > 0)
                uri = uri.substring(0, theSlash);
              Workspace ws = getWorkspace();
              FensaZaServerInterface server = ws.getFensaZaServerByURL((uri.replace("fjref", "http")));
              if (server == null) // try https
                server = ws.getFensaZaServerByURL((uri.replace("fjref", "https")));
              if (server != null && fAlgorithm != null) {
                // get the server name in this case
                SElement serverEle = HttpUtil.getServerElement(server);
                String serverName = serverEle == null ? "" : serverEle.getString("name");
                String pluginName = fAlgorithm.getClass().getSimpleName();
                msg = pluginName + " is not installed on server '" + serverName + "'";
              }
            }
          }
        }
        if (!msg.isEmpty())
          SDialogs.notify(msg);
      }
      return;
    }
    java.util.List<SElement> algs = (List<SElement>) (List) ele.getChildren();
    SElement resultAlg = null;
    // The reply child whose element name equals the algorithm's name is taken as its state; if
    // none matches, the plugin's state is unchanged.
    for (SElement algorithm : algs) {
      String name = algorithm.getName();
      if (name.equals(this.fAlgorithm.getName())) {
        resultAlg = algorithm;
        break;
      }
    }
    if (resultAlg != null)
      this.fAlgorithm.setElement(resultAlg);

    String errorMsg = ele.getString("externalEngineError");
    // The engine's errorMsg detail is appended on a new line only when the externalEngineError
    // text is present.
    if (!errorMsg.isEmpty()) {
      String gmlErr = ele.getString("errorMsg");
      if (!gmlErr.isEmpty())
        errorMsg += "\n" + gmlErr;
      SDialogs.notify(errorMsg);
    }

    //export
    SElement exportEle = ele.getChild("Export");
    if (exportEle != null) {
      String destination = exportEle.getString("destination");
      if (!destination.isEmpty()) {
        FJFileRef ref = null;
        try {
          ref = FJFileRefFactory.make(destination);
        } catch (IOException e1) {
          e1.printStackTrace();
        }
        // A destination that cannot be turned into a file reference leaves ref null, and no import
        // takes place.
        boolean exists = ref != null;
        // Imported data is named after the algorithm plus ".<parent name>" when the parent is not
        // the sample node, e.g. "Algo.Lymphocytes".
        String importName = fAlgorithm.getName() + (getParentPop().isSampleNode() ? "" : ("." + getParentPop().getName()));
        if (exists) {
          FlowCAPUtil importer = new FlowCAPUtil();
          importer.importExternalParameter(getSample(), importName, ref.getEngineReference(), false, "importCsv", getParentPop(), true);
        }
      }
    }
    fParameters = ele.getChild("Parameters");
    if (fParameters != null) {
      // add parameters (if exported)
      List<SElement> derivedParams = (List<SElement>) (List) fParameters.getChildren("DerivedParameter");
      for (SElement derivedEle : derivedParams) {
        String paramName = derivedEle.getString("name");
        String formula = derivedEle.getString("formula");
        AlgebraicParameter newParam = new AlgebraicParameter(paramName, derivedEle);
        newParam.setFormula(formula);
        Sample sample = getSample();
        boolean exists = false;
        GParameter existParam = sample.getParameter(paramName);
        // A derived parameter is added unless the sample already has a derived parameter of that
        // name with the same formula; a non-derived parameter of that name does not stop the add.
        if (existParam != null && existParam.isDerived()) {
          exists = formula.equals(((DerivedParameter) existParam).asFormula());
        }
        if (!exists)
          sample.addDerivedParameter(newParam, null);
      }
    }
    List<SElement> derivedObservations = (List<SElement>) (List) ele.getChildren("DerivedObservations");
    for (SElement obsEle : derivedObservations) {
      Sample sample = getSample();
      if (obsEle != null) {
        // Derived observation files are merged only into CSV samples in SeqGeq mode; for other
        // samples these elements are ignored.
        boolean isCSVSeqGeq = FCSUtil.isSeqGeq() && (sample.isCSVSample());
        if (isCSVSeqGeq) {
          String destination = obsEle.getString("destination");
          CSVSample csvSample = (CSVSample) sample;
          try {
            csvSample.mergeDataFile(FJFileRefFactory.make(destination), false, true);
          } catch (IOException e) {
            e.printStackTrace();
          } catch (DemoModeException e) {
            e.printStackTrace();
          }
        }

      }
    }
    fStatistics = ele.getChild("Statistic");
    fTable = ele.getChild("Table");
    fImage = ele.getChild("Image");
    // Derived parameters and parameter sets are applied before GatingML, so gates can use
    // parameters created by this reply.
    processDerivedParameterQueryElements(ele);
    processParameterSets(ele);
    fGatingML = ele.getChild(GatingML.gatingML2);
    if (fGatingML != null) {
      GatingMLUtil util = new GatingMLUtil(getParentPop());
      util.doGatingML(fGatingML);
    }
    getWorkspace().inval();
  }

  /**
   * Only DerivedParameter children with type importExternalParameter or createClusterParameter
   * cause work; other types and children are ignored.
   */
  private void processDerivedParameterQueryElements(SElement ele) {
    // process derived parameter creation
    List<SElement> children = (List<SElement>) (List) ele.getChildren();
    for (SElement child : children) {
      String eleName = child.getName();
      if ("DerivedParameter".equals(eleName)) {
        String type = child.getString("type");
        if ("importExternalParameter".equals(type)) {
          importExternalParameter(child);
        } else if ("createClusterParameter".equals(type)) {
          createClusterParameter(child);
        }
      }
    }
  }

  /**
   * Each ParameterSetCollection child is registered whole; every other child is offered to the
   * parameter set factory, and only non-null results are added.
   */
  private void processParameterSets(SElement ele) {
    // process parameter set creation
    List<SElement> children = (List<SElement>) (List) ele.getChildren();
    for (SElement child : children) {
      String eleName = child.getName();
      if ("ParameterSetCollection".equals(eleName)) {
        ParameterSetCollection paramSetCollection = new ParameterSetCollection(child);
        this.getWorkspace().getParameterSetMgr().addParameterSetCollection(paramSetCollection);
      } else {
        ParameterSetInterface paramSet = ParameterSetFactory.makeParameterSet(child);
        if (paramSet != null) {
          this.getWorkspace().getParameterSetMgr().addParameterSet(paramSet);
        }
      }
    }
  }

  /**
   * Replaces the named population under the parent, or under the sample node when there is no
   * parent, with one imported from the given file. The children of any prior population are saved
   * as elements before it is removed. The new population, created as "<name>.Pop", is renamed to
   * "<name>", e.g. "Clusters.Pop" to "Clusters", and the saved children are rebuilt and updated
   * under it.
   */
  private void importExternalParameter(SElement derivedEle) {
    Sample sample = getSample();
    PopNode sampleNode = sample.getSampleNode();
    String populationName = derivedEle.getString("popname");
    String destination = derivedEle.getString("file");
    // The encoded form of "_~_" in the file value is turned back into the literal text before the
    // file is used.
    destination = destination.replaceAll(UriUtil.encode("_~_"), "_~_");

    PopNode popNode = this.getParentPop();
    if (popNode == null) {
      popNode = sampleNode;
    }
    // update group members for popnode - remember existing values
    // then remove existing popnode
    // and add imported popnode
    // then realign group members
    List<SElement> priorMembers = new ArrayList<>();
    PopNode priorNode = (PopNode) popNode.findChild(populationName);
    if (priorNode != null) {
      // save elements (context)
      for (AppNode member : (Iterable<AppNode>) priorNode.getChildren()) {
        priorMembers.add(member.getElement());
      }
      // The prior population must be removed before importing, so the importer does not add a
      // second population under the same parent.
      popNode.removeAnalysisNode(priorNode, false);
    }
    FlowCAPUtil importer = new FlowCAPUtil();
    importer.importExternalParameter(sample, populationName, destination, false, "importClr", popNode, true);

    String popFix = "." + "Pop";
    PopNode child = (PopNode) popNode.findChild(populationName + popFix);
    if (child != null) {
      String popstr = child.getName();
      child.rename(popstr.substring(0, popstr.length() - popFix.length()));

      // realign saved elements
      Workspace workspace = sample.getWorkspace();
      for (SElement element : priorMembers) {
        AppNode node = NodeFactory.create(element, workspace);
        child.addAnalysisNode(node);
        node.update();
      }

    }
  }

  /**
   * Hands the reply's file and population name to the cluster-parameter importer for this sample,
   * using the importCsv mode.
   */
  private void createClusterParameter(SElement derivedEle) {
    Sample sample = getSample();
    String destination = derivedEle.getString("file");
    String populationName = derivedEle.getString("popname");

    FlowCAPUtil appUtil = new FlowCAPUtil();
    appUtil.createClusterParameter(sample, destination, populationName, "importCsv");
  }

  /**
   * Gives the folder the plugin writes into, always ending in the algorithm's name. Server mode or
   * remote samples use the startup output folder, else the sample file's folder. Otherwise the
   * workspace's cached plugin folder is used if it exists. If not, a folder named after the
   * workspace document is made next to it, or in the user temp folder, cached, and returned.
   */
  private String getOutputFolder() {
    StartupCommands commands = FJApplicationInfo.getApplication().getStartupCommands();
    boolean isServerMode = commands != null && commands.getBooleanArgValue("-serverProtocol");
    FJFileRef ref = getSample().getFileRef();
    if ((isServerMode && commands != null) || ref.isRemote()) {
      File outputFolder = commands == null ? null : commands.getOutputFolder();
      if (outputFolder == null) {
        Sample sample = getSample();
        if (sample != null) {
          File sampleFile = sample.getLocalFileRef();
          outputFolder = sampleFile.getParentFile();
        }
      }
      String outputPath = outputFolder == null ? "" : outputFolder.getAbsolutePath() + File.separator + this.fAlgorithm.getName();
      return outputPath;
    }
    File ws = null;
    Workspace workspace = this.getWorkspace();
    if (workspace != null) {
      // cache the page output folder within the workspace
      String realOutputFolderPath = workspace.getPluginFolder();
      if (realOutputFolderPath != null && !realOutputFolderPath.isEmpty()) {
        ws = new File(realOutputFolderPath);
        if (ws.exists()) {
          return ws.getAbsolutePath() + File.separator + this.fAlgorithm.getName();
        }
      }
      ws = workspace.getDoc().getLocalFileRef();
      String folderName = workspace.getDocName();
      // ".wsp" is stripped, e.g. "Study.wsp" becomes "Study"; for zip-loaded documents a numeric
      // suffix goes too, so "Study.3" becomes "Study" while "Study.v" stays.
      if (folderName.endsWith(".wsp"))
        folderName = folderName.substring(0, folderName.length() - ".wsp".length());
      if (workspace.getDoc().getZipFileLoader() != null) {
        int theDot = folderName.lastIndexOf(".");
        if (theDot > 0) {
          // confirm numeric dot
          String end = folderName.substring(theDot + 1);
          try {
            Integer.parseInt(end);
            folderName = folderName.substring(0, theDot);
          } catch (NumberFormatException e1) {
          }
        }
      }
      File outFolder = null;
      if (ws == null)
        outFolder = new File(HomeEnv.getInstance().getUserTempFolder());
      else
        outFolder = new File(ws.getParentFile(), folderName);

      String outputFolderPath = outFolder.getAbsolutePath();
      // The cached value is the base folder without the algorithm name, so several plugin nodes in
      // one workspace share it.
      workspace.setPluginFolder(outputFolderPath);
      return outputFolderPath + File.separator + this.fAlgorithm.getName();
    }
    // fall back to the sample's folder
    return getSample().getLocalFileRef().getParentFile().getAbsolutePath() + File.separator + this.fAlgorithm.getName();
  }

  /**
   * While the workspace is opening, a new-node dirty mark is dropped, so reading a workspace does
   * not start plugin runs; other dirty marks pass through.
   */
  @Override
  public void setDirty(boolean isNew) {
    // filter setDirty when workspace opening
    Workspace workspace = this.getWorkspace();
    boolean filter = workspace != null && workspace.isOpening();
    if (isNew && filter)
      return;
    super.setDirty(isNew);
  }

  /**
   * Returns the stored name with any calculating prefix removed, adds "-<algorithm>" when the name
   * neither starts with, ends with nor equals the algorithm name, and adds the prefix again while
   * a query runs. E.g. stored "Sample1" with algorithm "Algo" gives "Sample1-Algo", shown as
   * "(calculating) Sample1-Algo" during a run.
   */
  @Override
  public String getName() {
    // make sure the name refers to the algorithm
    String name = super.getName();
    if (name == null && fAlgorithm != null)
      name = fAlgorithm.getClass().getSimpleName();
    if (name.contains(gCalculating))
      name = name.replace(gCalculating, "");
    String algoName = fAlgorithm == null ? null : fAlgorithm.getName();
    if (algoName == null)
      algoName = fAlgorithm == null ? name : fAlgorithm.getClass().getSimpleName();
    String realName = name;
    if (!name.startsWith(algoName) && !name.endsWith(algoName) && !name.equals(algoName))
      realName = super.getName() + "-" + algoName;
    if (this.fCalculating && !realName.contains(gCalculating))
      realName = gCalculating + realName;
    return realName;
  }

  /**
   * Builds the layout figure for a dropped node: a grid from the stored Table, an image from the
   * stored Image URL, or both stacked in a group. Returns null when neither is stored.
   */
  @Override
  public Fig makeFigForDrop(Point loc, Editor ed) {
    Fig statsFig = null;
    Fig figImg = null;
    if (fTable != null) {
      // make grid fig of stats
      SElement headerEle = this.fTable.getChild("Header");
      List<SElement> rows = (List<SElement>) (List) fTable.getChildren("Row");
      int numRows = rows.size();
      if (headerEle != null)
        numRows++;
      // The column count comes from the first data row's cells, else from the header's cells, else
      // 0.
      int numCols = !rows.isEmpty() ? rows.get(0).getChildren("Cell").size()
              : headerEle != null ? headerEle.getChildren("Cell").size() : 0;
      FigGridLayout gl = new FigGridLayout(new Rectangle(500, 500), ed, numRows, numCols);

      gl.lockContent(true);
      if (headerEle != null) {
        List<SElement> cells = (List<SElement>) (List) headerEle.getChildren("Cell");
        int numCells = cells.size();
        for (int i = 0; i < numCells; i++) {
          SElement eleCell = cells.get(i);
          String name = eleCell.getString("name");
          Fig txt = gl.makeStatFig(name, 0, i);
          gl.setCell(txt, 0, i);
        }
      }
      // With a header, data rows move down one grid row; e.g. 3 rows and a header make a 4-row
      // grid with data in rows 1 to 3.
      int start = headerEle != null ? 1 : 0;
      for (int i = 0; i < numRows - start; i++) {
        SElement eleRow = rows.get(i);
        List<SElement> cells = (List<SElement>) (List) eleRow.getChildren("Cell");
        for (int j = 0; j < cells.size(); j++) {
          SElement eleCell = cells.get(j);
          String val = eleCell.getString("value");
          Fig txt = gl.makeStatFig(val, i, j);
          gl.setCell(txt, i + start, j);
        }
      }
      gl.setCellPadding(0);
      gl.getGrid().fitToContents();
      statsFig = gl;
    }
    // make image fig
    if (fImage != null) {
      String imgUrl = fImage.getString("url");
      URL url;
      try {
        // An invalid image URL leaves figImg null, so only the statistics grid, if any, is
        // returned.
        url = new URL(imgUrl);
        Point locImg = new Point();
        figImg = FigFactory.makeFigImage(locImg, url, ed);
      } catch (MalformedURLException e) {
        e.printStackTrace();
      }
    }
    if (statsFig != null && figImg != null) {
      FigGroup group = new FigGroup(ed);
      group.addFig(statsFig);
      int gutter = 5;
      // The image is moved below the grid by the grid's height plus a 5-unit gutter before both
      // are grouped.
      figImg.setLocation(figImg.getX(), figImg.getY() + statsFig.getHeight() + gutter);
      group.addFig(figImg);
      return group;
    }
    if (statsFig != null)
      return statsFig;
    return figImg;
  }

  @Override
  public List<ColumnSpec> getColumnSpecList(SIteration baseValue) {
    return new ArrayList<>();
  }

  @Override
  public String getTextValue(AppNodePropertyKey key) {
    // Cells shows the stored statistic's name when it has one; otherwise execution falls through
    // to Statistic, which shows its value. Anything still empty falls back to the inherited text.
    switch (key) {
      case Cells:
        if (fStatistics != null) {
          String cellName = fStatistics.getString("name");
          if (!cellName.isEmpty()) {
            return cellName;
          }
        }

      case Statistic:
        if (fStatistics != null) {
          String value = fStatistics.getString("value");
          if (!value.isEmpty()) {
            return value;
          }
        }
    }
    return super.getTextValue(key);
  }

  @Override
  public boolean isExternalPopNode() {
    return true;
  }

  /**
   * Gives "<algorithm> Plugin", or an empty string when no plugin is loaded.
   */
  @Override
  public String getDescriptor() {
    if (fAlgorithm != null)
      return fAlgorithm.getName() + " Plugin";
    return "";
  }

  /**
   * Swaps this node for epn under the same parent, adding epn with the given group; a node without
   * a parent is left as is.
   */
  public void replace(ExternalPopNode epn, Group group) {
    ParentNode parent = getParent();
    if (parent != null) {
      parent.removeAnalysisNode(this);
      parent.addAnalysisNode(epn, group);
    }
  }

  /**
   * Reloads the plugin identity, algorithm state and stored results from a group's element, then
   * recalculates.
   */
  public void updateFromGroup(SElement ele) {
    setElement(ele);
    update();
  }
}
