/*
 * Handles drag and drop onto the workspace tree table. While a drag is in progress, the table
 * decides whether the drop is allowed, and this listener paints a ghost image by hand when the
 * platform cannot show drag images. On drop, the content is treated as a file list, as nodes
 * dragged within this workspace, or as node XML from another workspace. Files are routed by
 * extension to data, gene set, Gating-ML, preference and zip importers, and folders become gene
 * set collections. The drop work is queued on the workspace task executor inside
 * UndoableDropRunnable, which ends the current undo edit once that work returns.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.obberex.swing.QDialog;
import com.fensaza.lib.parameters.ParameterSet;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.fensaza.lib.parameters.ParameterSetCollection;
import com.fensaza.lib.parameters.ParameterSetUtil;
import com.zaldaza.fensaza.application.flowdx.FlowCAPUtil;
import com.zaldaza.fensaza.application.flowdx.GatingMLUtil;
import com.zaldaza.fensaza.application.workspace.FJFileList;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.application.workspace.manager.WSViewMgr;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.NodeSelection;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.ParameterSetTreeRow;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.STree;
import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.DemoModeException;
import com.zaldaza.fensaza.core.FCSUtil;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.engine.EngineErrorMgr;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefFileMethods;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.FensaZaZipFileLoader;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.FileFormatInference;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.actions.FJCompoundEdit;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.JdomUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.CountDownLatch;

/**
 * All ghost state (image, last rectangle, last point, drag offset) is kept on the tree table, so
 * this listener only reads and resets it there.
 */
public class TreeTableDropListener implements DropTargetListener {
  /**
   * Only set through setBeeped; handleDropContent resets it to false after every drop it handles.
   */
  private boolean fBeeped = false;
  private static final boolean debugSTree = false;
  protected STreeTable treeTable;

  /**
   * Groups a drop's changes into one undoable step by ending the workspace's current edit after
   * doRun. If doRun throws, endCurrentEdit is not reached.
   */
  private abstract class UndoableDropRunnable implements Runnable {
    public abstract void doRun();

    public void run() {
      doRun();
      treeTable.getWorkspace().getUndoMgr().endCurrentEdit();
    }
  }

  public TreeTableDropListener(STreeTable treeTable) {
    this.treeTable = treeTable;
  }

  @Override
  public final void dragEnter(DropTargetDragEvent dtde) {
    // Copy-or-move lets the drag source choose either action; whether the spot is valid is decided
    // entirely by the table.
    if (treeTable.okToDropEvent(dtde)) {
      dtde.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
    } else {
      dtde.rejectDrag();
    }
  }

  @Override
  public final void dragExit(DropTargetEvent dte) {
    // Repaints the area where the hand-painted ghost last sat, so no stale image stays behind
    // after the cursor leaves.
    Rectangle2D ghostRect = treeTable.getLastGhostRect();
    if (ghostRect != null) {
      treeTable.paintImmediately(ghostRect.getBounds()); // repaint while we have a ghostImage around
    }
    // Re-enables list event handling in the tree manager and clears the highlighted drop target,
    // matching the cleanup done in finishDrop.
    treeTable.getWorkspace().getView().getSTreeMgr().setIgnoreListEvents(false);
    treeTable.setDropTargetTree(null); // STree is controlling itself

  }

  @Override
  public final void dragOver(DropTargetDragEvent dtde) {

    int vOffset;
    Point ghostLoc;
    Rectangle2D ghostRect;
    Graphics2D g2 = (Graphics2D) treeTable.getGraphics();

    // The viewport y is added to the ghost's y so the image lands in table coordinates while the
    // table is scrolled.
    vOffset = treeTable.getViewportY();
    ghostLoc = dtde.getLocation(); // always an absolute number, so no event to treeTable required
    // dragOver fires repeatedly while the cursor rests, so an unchanged point skips the repaint
    // and redraw, which would otherwise flicker.
    if (ghostLoc.equals(treeTable.getLastPoint())) {
      return; // image won't move, so no need to continue
    }
    treeTable.setLastPoint(ghostLoc);
    BufferedImage ghostImage = treeTable.getGhostImage();
    boolean okToDropEvent = treeTable.okToDropEvent(dtde);
    boolean imagesAreSupported = DragSource.isDragImageSupported();

    // The ghost is drawn here only when the platform cannot show drag images itself. The old
    // rectangle is repainted first to erase the previous ghost; on the first move, a rectangle is
    // created and stored for reuse.
    if (!imagesAreSupported && ghostImage != null) {
      if (((ghostRect = treeTable.getLastGhostRect()) != null)) {
        treeTable.paintImmediately(ghostRect.getBounds()); // repaint while we have a ghostImage around
      } else {
        ghostRect = new Rectangle();
        treeTable.setLastGhostRect(ghostRect);
      }


      Point offset = treeTable.getDragOffset();
      // Example: cursor at (120,40), drag offset (10,5) and viewport y 200 give a ghost at
      // (110,235), sized to the image.
      ghostRect.setRect(ghostLoc.x - offset.x, ghostLoc.y - offset.y + vOffset, ghostImage.getWidth(), ghostImage.getHeight());

      // Over an invalid spot the old ghost has already been erased and no new one is drawn, so the
      // image disappears there.
      if (okToDropEvent) {
        AffineTransform at = AffineTransform.getTranslateInstance(ghostRect.getX(), ghostRect.getY());
        g2.drawImage(ghostImage, at, null);
      }
    }

    if (okToDropEvent) {
      dtde.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
    } else {
      dtde.rejectDrag();
    }
  }

  @Override
  public final void dropActionChanged(DropTargetDragEvent dtde) {
    Debug.println("Sample Target -  - dropActionChanged() ");
  }

  public void setBeeped(boolean trueFalse) {
    fBeeped = trueFalse;
  }

  public boolean getBeeped() {
    return fBeeped;
  }

  /**
   * Invalidates the workspace so its views refresh, and clears the drop-target highlight whether
   * or not the transfer succeeded.
   */
  public void finishDrop() {

    treeTable.getWorkspace().inval();
    treeTable.setDropTargetTree(null); // STree is controlling itself
  }

  @Override
  public void drop(DropTargetDropEvent event) {
    // flavor and targetNode stay null when no tree lies under the drop point. File drops still
    // work with a null target, but node drops then return false.
    Transferable transferable = event.getTransferable();
    DataFlavor flavor = null;
    AppNode targetNode = null;

    try {

      DataFlavor currentVersions[] = event.getCurrentDataFlavors();
      // With no offered flavors there is nothing to read, so the drop is rejected before any
      // target lookup.
      if (ArrayUtil.isEmpty(currentVersions)) {
        event.rejectDrop();
        return;
      }

      Point nodeLoc = event.getLocation();
      STree target = treeTable.targetTreeFromPoint(nodeLoc);
      if (target != null) {
        targetNode = target.getAppNode();
        // When the target node shares no flavor with the offer, the drop is rejected and the
        // highlight cleared before returning, so finishDrop is not called.
        flavor = STreeTable.findCommonFlavor(currentVersions, targetNode);
        if (flavor == null) {
          event.rejectDrop();
          treeTable.setDropTargetTree(null);
          return;
        }
      }
      event.acceptDrop(event.getDropAction());
    } catch (Exception re) {
      // ignored; the drop content is still handled below
    }
    // The returned status tells the drag source whether the transfer worked; finishDrop runs
    // afterwards in both cases.
    boolean transferStatus = handleDropContent(flavor, transferable, targetNode);
    event.dropComplete(transferStatus);
    finishDrop();
  }

  protected boolean handleDropContent(DataFlavor flavor, Transferable transferable, AppNode targetNode) {

    WSViewMgr wsView = treeTable.getWorkspace().getView();
    boolean drop_rtn = true;

    try {
      final boolean iAmLinux = EngineManager.isLinux();

      // Check for file transfer first.

      if (flavor == DataFlavor.stringFlavor && iAmLinux) {
        // On Linux, files arrive as a string flavor holding a text/uri-list, so a string flavor is
        // treated as a file drop there.
        drop_rtn = initiateFileDrop(transferable, targetNode);
      } else if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
        drop_rtn = initiateFileDrop(transferable, targetNode);
      } else {
        // Nodes dragged within this workspace are buffered in the view. An empty buffer means the
        // drag came from elsewhere, so the nodes must be read from the transferable.
        NodeList sourceNodes = wsView.getDraggingNodeList();

        if (ArrayUtil.isEmpty(sourceNodes)) {

          drop_rtn = initiateInterWorkspaceNodeDrop(transferable, targetNode);

        } else
          drop_rtn = initiateNodeDrop(sourceNodes, targetNode);
      }
    } catch (Exception e) {
      Log.warn("In drop handler: " + Log.stackTrace(e));
      // Any exception from the three routes is logged and reported to the source as a failed
      // transfer.
      drop_rtn = false;
    } finally {

      // Runs on success and failure alike, so the next drag starts with no ghost image, rectangle
      // or beep flag.
      treeTable.setLastGhostRect(null);
      treeTable.setGhostImage(null);
      setBeeped(false);
    }

    return drop_rtn;
  }

  // Initiate NodeDrop
  protected boolean initiateNodeDrop(final NodeList sourceNodes, final AppNode targetNode) {
    // A null target means the drop landed outside any tree row. A target that is among the dragged
    // nodes would be dropped onto itself, so both cases fail.
    if (targetNode == null)
      return false;

    if (sourceNodes.contains(targetNode))
      return false;

    // The work is only queued here, so true means accepted, not completed; nodeDrop's outcome is
    // not reported back to dropComplete.
    WSTaskExecutor.getInstance().executeTask(new UndoableDropRunnable() {
      public void doRun() {
        nodeDrop(sourceNodes, targetNode);
      }
    });
    return true;
  }

  private boolean initiateFileDrop(Transferable transferable, final AppNode targetNode) {
    final FJFileList files = getFileListFromDrop(transferable);
    // A null or empty list, for example from an unsupported flavor, fails the drop without
    // queueing anything.
    if (ArrayUtil.isEmpty(files)) {
      return false;
    }

    //
    //clear the current group if we are dragging a folder over
    //
    for (File file : (Iterable<File>) files) {
      // A single directory among the dropped files is enough to clear the current group name; the
      // loop stops at the first one found.
      if (file.isDirectory()) {
        treeTable.getWorkspace().getGroupMgr().setCurrentGroupName(null);
        break;
      }
    }

    WSTaskExecutor.getInstance().executeTask(new UndoableDropRunnable() {
      public void doRun() {
        fileDrop(files, targetNode);
      }
    });

    return true;
  }

  /**
   * Processes every file even after one fails, because success is AND-ed. Afterwards one message
   * is shown, chosen in this priority: authorization error, then loading error 300, then general
   * failure.
   */
  private void fileDrop(FJFileList files, AppNode targetNode) {
    boolean success = true;
    try {
      Workspace ws = treeTable.getWorkspace();
      FCSUtil fcsUtil = ws.getSampleMgr().getFCSUtil();
      for (File file : (Iterable<File>) files) {
        success &= processDropFile(file, targetNode);
      }

      // A positive authorization error index means one was recorded while loading. The errors are
      // cleared after the dialog so the next drop starts without them.
      if (fcsUtil.getAuthorizationError() > 0) {
        int errIndex = fcsUtil.getAuthorizationError();
        EngineErrorMgr engineErrorMgr = new EngineErrorMgr();
        ErrorKey msg = engineErrorMgr.getErrorKey(errIndex);
        // create specific demo mode error key message
        if (engineErrorMgr.isAuthorizationError(errIndex))
          msg = new ErrorKey("engine.error.auth.demo");

        SDialogs.showAuthError(msg, QDialog.ERROR_MESSAGE,
            ws.getWindow());
        ws.getSampleMgr().getFCSUtil().clearFileLoadingErrors();
      } else if (fcsUtil.containsError(300)) {
        SDialogs.notify(new ErrorKey("ws.sample.addingthread.err1"));
        fcsUtil.clearFileLoadingErrors();
      } else if (!success) {
        SDialogs.notify(new ErrorKey("ws.sample.addingthread.err3"));
      }

    } catch (DemoModeException dme) {
      // A DemoModeException thrown from any file stops the loop, so the remaining files are not
      // processed.
      SDialogs.notify(new ErrorKey("ws.sample.addingthread.err4"));
    }

  }

  /**
   * Splits the uri-list on CR and LF, skips lines starting with '#', and silently drops malformed
   * URIs. File(URI) also rejects non-file URIs, so a list with one comment line, one file URI and
   * one non-file URI yields one File.
   */
  private static FJFileList textURIListToFileList(String data) {
    FJFileList list = new FJFileList();
    for (StringTokenizer st = new StringTokenizer(data, "\r\n"); st.hasMoreTokens(); ) {
      String token = st.nextToken();
      if (token.startsWith("#"))
        // the line is a comment
        continue;
      try {
        URI uri = new URI(token);
        File file = new File(uri);
        list.add(file);
      } catch (URISyntaxException | IllegalArgumentException e) {
        // malformed URI
      }
    }
    return list;
  }


  private boolean processDropFile(File file, AppNode targetNode) throws DemoModeException {
    // Without a collection, gene set files found here are registered directly with the workspace
    // instead of being gathered.
    return processDropFile(file, targetNode, null);
  }

  private boolean processDropFile(File file, AppNode targetNode, ParameterSetCollection dropCollection) throws DemoModeException {
    Workspace workspace = treeTable.getWorkspace();
    boolean success = true;
    // The lower-cased absolute path makes the extension checks case-insensitive, so "A.CSV" is
    // handled like "a.csv".
    String fn = file.getAbsolutePath().toLowerCase();
    // Paths that are neither directories nor friendly formats return false at once; a dotted name
    // such as "run.fcs" ends here.
    if (file.isDirectory() || isFriendlyFormat(fn)) {
      if (fn.endsWith(".xml")) {
        success = xmlDrop(file, targetNode);
      } else if (fn.endsWith(".csv")) {
        success = dataDrop(file, targetNode, dropCollection);
      } else if (fn.endsWith(".txt")) {
        success = dataDrop(file, targetNode, dropCollection);
      } else if (fn.endsWith(".tsv")) {
        success = dataDrop(file, targetNode, dropCollection);
      } else if (fn.endsWith(".tab")) {
        success = dataDrop(file, targetNode, dropCollection);
      } else if (fn.endsWith(".mtx")) {
        success = dataDrop(file, targetNode, dropCollection);
      } else if (fn.endsWith(".hdf5")) {
        success = dataDrop(file, targetNode, dropCollection);
      } else if (fn.endsWith(".h5")) {
        success = dataDrop(file, targetNode, dropCollection);
      } else if (fn.endsWith(".st")) {
        success = dataDrop(file, targetNode, dropCollection);
      } else if (fn.endsWith(".gmx")) {
        success = dataDrop(file, targetNode, dropCollection);
      } else if (fn.endsWith(".gmt")) {
        success = dataDrop(file, targetNode, dropCollection);
      } else if (fn.endsWith(".clr")) {
        success = flowdxDrop(file, targetNode, workspace, dropCollection);
      } else if (fn.endsWith(".prefs")) {
        success = prefDrop(file);
      } else if (fn.endsWith(".geqzip")) {
        // ".zip" is friendly but not matched here, so a zip file, like a file with no extension,
        // falls to the open-workspace attempt below.
        success = zipDrop(file);
      } else {
        if (file.isDirectory()) {
          success = directoryDrop(file, targetNode, dropCollection);
        } else {
          // A non-null result means the file opened as a workspace; only otherwise is it imported
          // as data.
          boolean openedWorkspace = FJApplicationInfo.getApplication().openWorkspace(file) != null;
          if (!openedWorkspace) {
            // Even when not a valid engine file, assume if the user wants to drag the file to the workspace
            // he wants it to be imported.
            success = dataDrop(file, targetNode, dropCollection);
          }
        }
      }
    } else
      return false;
    return success;
  }

  /**
   * Gathers gene sets from the folder's visible entries into a collection named after the folder.
   * A subfolder recurses through directoryDrop and builds its own collection, so nested folders
   * are not merged into this one.
   */
  private boolean directoryDrop(File dir, AppNode targetNode, ParameterSetCollection dropCollection) throws DemoModeException {
    boolean success = true;
    ParameterSetCollection gsc = new ParameterSetCollection(dir.getName());
    for (File f : dir.listFiles()) {
      if (!f.isHidden()) {
        success &= processDropFile(f, targetNode, gsc);
      }
    }
    // The collection is registered only if at least one gene set was gathered; folders holding
    // only samples or other files add no collection.
    if (gsc.getParameterSets().size() > 0) {
      ParameterSetCollection existingGSC = treeTable.getWorkspace().getParameterSetMgr().getParameterSetCollection(gsc.getName());
      if (existingGSC != null) {
        DictKey prompt = new DictKey("There is an existing Gene Set Collection with the name " + gsc.getName() + "\nDo you wish to replace it?");
        // Declining the replace returns true, so nothing is added and no failure message follows.
        if (!SDialogs.confirm(prompt))
          return true;
      }
      // Adds the tree row, registers the collection, refreshes the parameter view and notifies
      // listeners; flowdxDrop follows the same order for single collection files.
      ParameterSetTreeRow row = new ParameterSetTreeRow(gsc);
      treeTable.getWorkspace().getParameterView().getParameterTreeMgr().getParameterTreeTable().getModel().addRow(row);
      treeTable.getWorkspace().getParameterSetMgr().addParameterSetCollection(gsc);
      treeTable.getWorkspace().getParameterView().inval();
      treeTable.getWorkspace().parameterSetCollectionChanged(gsc);
    }

    return success;
  }

  /**
   * The loader is started with execute and true is returned at once, so load failures are not
   * reflected in this result.
   */
  private boolean zipDrop(File file) {
    Workspace workspace = treeTable.getWorkspace();
    new FensaZaZipFileLoader(workspace, file,
        workspace.getWindow()).execute();
    return true;
  }

  private boolean dataDrop(File file, AppNode targetNode, ParameterSetCollection dropCollection) throws DemoModeException {
    Workspace workspace = treeTable.getWorkspace();
    return flowdxDrop(file, targetNode, workspace, dropCollection);
  }

  /**
   * Reads the file, installs the result as the workspace prefs, then applies it to the open
   * samples and views through loadPrefs.
   */
  private boolean prefDrop(File file) {
    Workspace workspace = treeTable.getWorkspace();
    FJPrefs prefs = new FJPrefs(PrefFileMethods.readPrefsFile(file));
    workspace.setPrefs(prefs);
    loadPrefs(prefs, workspace);
    return true;
  }

  /**
   * Without a target node, the file's contents decide whether it becomes a gene set, a gene set
   * collection or a new sample. With a target node, the extension decides whether it is imported
   * into that node's group, sample or population.
   */
  private boolean flowdxDrop(File file, AppNode targetNode, Workspace workspace, ParameterSetCollection dropCollection) throws DemoModeException {
    FlowCAPUtil fcu = new FlowCAPUtil();
    if (targetNode == null) {

      try {
        FileFormatInference.TabularTextFormatDetails details = FileFormatInference.inferFormatDetails(file);
        // A single gene set joins dropCollection during a folder drop; otherwise it is registered
        // with the workspace right away, after a replace prompt if the name exists.
        if (details.fileFormat == FileFormatInference.FileFormat.GENE_SET) {
          ParameterSet ps = (ParameterSet) ParameterSetUtil.importParameterSet(file);
          if (ps != null) {
            if (dropCollection != null) {
              dropCollection.addParameterSet(ps);
            } else {
              ParameterSetInterface existingPS = workspace.getParameterSetMgr().getParameterSet(ps.getName());
              if (existingPS != null) {
                DictKey prompt = new DictKey("There is an existing Gene Set with the name " + ps.getName() + "\nDo you wish to replace it?");
                // Declining counts as success, so fileDrop shows no error for a file the user
                // chose not to import.
                if (!SDialogs.confirm(prompt))
                  return true;
              }
              ParameterSetTreeRow row = new ParameterSetTreeRow(ps);
              workspace.getParameterView().getParameterTreeMgr().getParameterTreeTable().getModel().addRow(row);
              workspace.getParameterSetMgr().addParameterSet(ps);
              workspace.getParameterView().adjust();
              workspace.parameterSetChanged(ps);
            }
            return true;
          } else {
            return false;
          }
        } else if (details.fileFormat == FileFormatInference.FileFormat.GENE_SET_COLLECTION ||
            details.fileFormat == FileFormatInference.FileFormat.GMT ||
            details.fileFormat == FileFormatInference.FileFormat.GMX) {
          ParameterSetCollection gsc = ParameterSetUtil.importParameterSetCollection(file);
          ParameterSetCollection existingGSC = workspace.getParameterSetMgr().getParameterSetCollection(gsc.getName());
          if (existingGSC != null) {
            DictKey prompt = new DictKey("There is an existing Gene Set Collection with the name " + gsc.getName() + "\nDo you wish to replace it?");
            if (!SDialogs.confirm(prompt))
              return true;
          }
          ParameterSetTreeRow row = new ParameterSetTreeRow(gsc);
          treeTable.getWorkspace().getParameterView().getParameterTreeMgr().getParameterTreeTable().getModel().addRow(row);
          treeTable.getWorkspace().getParameterSetMgr().addParameterSetCollection(gsc);
          treeTable.getWorkspace().getParameterView().inval();
          treeTable.getWorkspace().parameterSetCollectionChanged(gsc);
          return true;
        } else if (CSVSample.SAMPLE_IMPORT_TYPES.contains(details.fileFormat)) {
          Sample sample = CSVSample.create(new LocalFile(file), workspace);
          if (sample != null) {
            workspace.getSampleMgr().addSample(sample, false);
            sample.seqGeqGroupBehavior();
            workspace.inval();
            return true;
          }
          return false;
        } else {
          return false;
        }
      } catch (IOException e) {
        // An IOException from format inference or from the import fails only this file; fileDrop
        // continues with the rest.
        return false;
      }
    }

    String lowerName = file.getName().toLowerCase();
    // With a target, only these five extensions take the tabular route. Others, such as ".gmt" or
    // ".mtx", fall to the final else and return false, so gene sets import only when dropped on no
    // node.
    boolean isCsvClrOrTxt = lowerName.endsWith(".clr") || lowerName.endsWith(".csv") || lowerName.endsWith(".tsv") || lowerName.endsWith(".txt") || lowerName.endsWith(".tab");
    boolean success;
    if (isCsvClrOrTxt) {
      // A group target imports the file as CLRs into that node's workspace.
      if (targetNode.isGroupNode()) {
        Workspace ws = targetNode.getWorkspace();
        success = fcu.importCLRs(file, ws);
      } else {
        // A CSV sample merges the file when canMerge allows it; otherwise, and for any other
        // sample, the file is imported as an external parameter of the sample.
        if (targetNode.isSampleNode() && targetNode.getSample().isCSVSample()) {
          CSVSample csvSample = (CSVSample) targetNode.getSample();
          if (csvSample.canMerge(file)) {
            try {
              success = csvSample.mergeDataFile(FJFileRefFactory.make(file.toURI()), false, false);
            } catch (IOException e) {
              success = false;
              e.printStackTrace();
            }
          } else {
            success = fcu.importExternalParameter(targetNode.getSample(), file);
          }
        } else {
          success = fcu.importExternalParameter(targetNode.getSample(), file);
        }
      }
    } else if (file.getName().endsWith(".xml")) {
      GatingMLUtil gmu = new GatingMLUtil((PopNode) targetNode);
      success = gmu.doGatingML(file);
    } else
      success = false;

    // The target's workspace is refreshed only after a successful import.
    if (success && targetNode.getWorkspace() != null) {
      targetNode.getWorkspace().inval();
    }

    return success;
  }


  /**
   * Reads the XML root. A Gating-ML root dropped on a population node is applied as gating; if
   * that fails, or for any other document, the element is added under the target when one exists.
   * Every path returns true.
   */
  private boolean xmlDrop(File file, AppNode targetNode) {
    SElement elt = JdomUtil.read(file, false);
    String docName = elt.getName();
    boolean success = true;
    if (GatingML.gatingML.equals(docName) || GatingML.gatingML2.equals(docName)) {
      if (targetNode != null && targetNode.isPopNode()) {
        GatingMLUtil gmu = new GatingMLUtil((PopNode) targetNode);
        if (gmu.doGatingML(file))
          return true;
      }
    }
    if (targetNode != null)
      treeTable.addElementToTree(elt, targetNode, true);
    success = true;
    return success;
  }

  /**
   * Expects a lower-cased path, as processDropFile supplies. "run.fcs" gives false, while a name
   * without any dot, such as "sample01", gives true.
   */
  boolean isFriendlyFormat(String fn) {
    String fmtList[] = {".zip", ".geqzip", ".prefs", ".xml", ".csv", ".tsv", ".tab", ".hdf5", ".h5", ".mtx", ".st", ".gmx", ".gmt", ".clr", ".txt"};
    for (String fmt : fmtList) {
      if (fn.endsWith(fmt))
        return true;
    }
    if (!fn.contains("."))  // e.g. a known extension is missing, user may be drag & dropping FCS file
      return true;
    return false;
  }

  //
  // ************************************* Inter Workspace Node Drop *****************************************
  //

  protected boolean initiateInterWorkspaceNodeDrop(final Transferable transferable, final AppNode targetNode) {
    // Elements from another workspace are added only under population nodes, so a null or
    // non-population target fails.
    if (targetNode == null)
      return false;

    if (!(targetNode instanceof PopNode))
      return false;

    WSTaskExecutor.getInstance().executeTask(new UndoableDropRunnable() {
      public void doRun() {
        interWorkspaceNodeDrop(transferable, (PopNode) targetNode);
      }
    });

    return true;
  }

  protected boolean interWorkspaceNodeDrop(Transferable transferable, PopNode targetNode) {
    // Only a flavor whose presentable name is "AppNodeList" is read, as a list of SElements. A
    // failing flavor is logged and the next one is tried. The method returns true as soon as one
    // flavor adds at least one element.
    for (DataFlavor dataFlavor : transferable.getTransferDataFlavors()) {
      try {
        if (dataFlavor.getHumanPresentableName().equals("AppNodeList")) {
          @SuppressWarnings("unchecked")
          List<Object> objs = (List<Object>) transferable.getTransferData(dataFlavor);
          boolean added = false;
          for (Object obj : objs) {
            if (obj != null && obj instanceof SElement) {
              SElement element = (SElement) obj;
              // Elements that match the target itself are skipped, so the target is not added
              // under its own copy.
              if (targetNode != null && !targetNode.match(element))
                added |= treeTable.addElementToTree(element, targetNode, true);
            }
          }
          if (added)
            return true;
        }
      } catch (Exception e) {
        Log.error(e);
      }
    }
    return false;
  }


  //
  // ************************************** Node Drop ********************************************
  //

  private boolean doAddElementsByType(List<SElement> elementList, AppNode targetNode) {
    // The compound edit wraps all the additions, so they undo together.
    FJCompoundEdit edit = new FJCompoundEdit(0, true);
    boolean added = addElementsByType(elementList, targetNode);
    edit.end();
    return added;
  }

  private boolean addElementsByType(List<SElement> elements, AppNode targetNode) {
    boolean added = false;
    List<SElement> logicals, nots, statistics, identities, others;
    // Whether background calculations were on is captured before they are stopped, so the finally
    // block restarts them only in that case.
    boolean bCalcsEnabled = FJApplicationInfo.getApplication()
        .areBackgroundCalculationsEnabled();

    try {
      // Disable deferred calculations until all stats are added (connected) to tree
      FJApplicationInfo.getApplication().stopDeferredCalculations();

      others = new ArrayList<>();
      logicals = new ArrayList<>();
      nots = new ArrayList<>();
      statistics = new ArrayList<>();
      identities = new ArrayList<>();
      // Each element is wrapped in a new SElement before sorting into the lists by its element
      // name.
      for (SElement element : elements) {
        element = new SElement(element);
        String name = element.getName();
        if ("OrNode".equals(name) || "AndNode".equals(name))
          logicals.add(element);
        else if ("NotNode".equals(name))
          nots.add(element);
        else if ("IdentityNode".equals(name))
          identities.add(element);
        else if ("Statistic".equals(name))
          statistics.add(element);
        else
          others.add(element);
      }

      // Now break out the different types in order

      boolean doStats = !statistics.isEmpty();
      // The result is true only when statistics were present; the other groups do not affect it.
      added = doStats;
      // Plain elements go first, then Not, Or/And and Identity elements, then statistics. Changing
      // this order changes which nodes already exist when each later group is added.
      addDropElements(others, targetNode);
      addDropElements(nots, targetNode);
      addDropElements(logicals, targetNode);
      addDropElements(identities, targetNode);
      if (doStats) {
        // Statistics are added on a separate thread; wait for it to finish
        final CountDownLatch latch = new CountDownLatch(1);

        // The statistics are handed to a new thread; this thread then blocks on the latch passed
        // to addStatisticElementsToTree, keeping deferred calculations stopped until it returns.
        new Thread() {
          private List<SElement> elts;
          private AppNode target;
          private CountDownLatch latch;

          // The anonymous Thread has no constructor, so init stores the arguments in its fields
          // and returns the thread, ready to be started.
          public Thread init(List<SElement> elts, AppNode target,
                             CountDownLatch latch) {
            this.elts = elts;
            this.target = (target != null ? target : null);
            this.latch = latch;
            return this;
          }

          public void run() {
            treeTable.addStatisticElementsToTree(elts, target,
                "RetainOwned", false, latch);
          }
        }.init(statistics, targetNode, latch).start();

        try {
          latch.await();
        } catch (InterruptedException ie) {
          ie.printStackTrace();
        }
      }
    } finally {
      if (bCalcsEnabled)
        FJApplicationInfo.getApplication().startDeferredCalculations();
    }
    return added;
  }

  /**
   * Adds each element with the flag false, unlike the single-element additions elsewhere, which
   * pass true. The result is true only when the list is non-empty.
   */
  private boolean addDropElements(List<SElement> eltList, AppNode targetNode) {
    boolean added = false;
    for (SElement element : eltList) {
      treeTable.addElementToTree(element, targetNode, false);
      added = true;

    }
    return added;
  }

  /**
   * Builds the list of elements to add under nTarget from the dragged nodes and their dependents,
   * then adds them in type order, updates the target and restores the selection.
   */
  protected void nodeDrop(NodeList list, AppNode nTarget) {
    NodeSelection selection = new NodeSelection(list);
    List<SElement> toAdd;
    SElement elt, eltDepends;
    if (nTarget instanceof StatisticNode)
      return;   // Nothing can be dropped under a StatisticNode

    Workspace ws = treeTable.getWorkspace();
    WSViewMgr view = ws.getView();

    // Quad-gate siblings are added to the list so that dragging one quadrant brings the others
    // along.
    list.addSiblingQuads();

    toAdd = new ArrayList<>();

    // Collecting every element first lets a child's element be nested into its parent's element
    // whatever their order in the list.
    Map<AppNode, SElement> m = new HashMap<>();

    for (AppNode n : (Iterable<AppNode>) list) {
      if (n.equals(nTarget))
        continue;
      m.put(n, (n.getElementSelected()));
    }

    for (AppNode node : (Iterable<AppNode>) list) {
      if (node.equals(nTarget))
        continue;
      if (node.isPopNode() && nTarget.isPopNode()) {
        PopNode pNode = (PopNode) node, pTarget = (PopNode) nTarget;
        Gate nodeGate = pNode.getGate();
        Gate targetGate = pTarget.getGate();
        // A quadrant dropped onto a sibling quadrant with matching parameters is skipped.
        if (nodeGate != null && targetGate != null && nodeGate.isQuad() && targetGate.isQuad() && pNode.isSiblingOf(pTarget) && nodeGate.parametersMatch(targetGate))
          continue;
      }
      elt = m.get(node);
      eltDepends = elt.getChild("Dependents");
      AppNode parent = node.getParent();
      // A node whose parent is also being dragged goes into the parent's Subpopulations element
      // instead of being added at top level. Dragging A together with its child B adds one
      // element, A, with B inside.
      if (list.contains(parent)) {
        SElement parentElt = m.get(parent);
        SElement eltSubpops = (parentElt == null ? null : parentElt.getChild("Subpopulations"));
        if (eltSubpops != null) {
          eltSubpops.addContent(elt);
        }
        continue;
      }
      // Each named dependent found under the node's sample is queued before the node itself,
      // unless it is already queued or the target already has a child with that name.
      if (eltDepends != null) {
        for (SElement eltChild : (List<SElement>) (List) eltDepends.getChildren()) {
          String nameDepend = eltChild.getAttributeValue("name");
          AppNode depend = node.getSampleNode().findDescendant(nameDepend);
          if (depend != null) {
            SElement dpetc = depend.getElementSelected();
            // If the dependent element is (1) not already in the list and (2) is not already a child of the drop parent, then add it
            if (!toAdd.contains(dpetc) && nTarget.findChild(depend.getName()) == null)
              toAdd.add(dpetc);
          }
        }
      }
      toAdd.add(elt);
    }

    // The drag buffer is cleared before the elements are added, so a later drop does not reuse
    // these nodes.
    view.clearDragBuffer();
    doAddElementsByType(toAdd, nTarget);

    // Only a target attached to a sample is updated after the additions.
    if (nTarget.getSample() != null)
      nTarget.update();

    // The selection captured at the start is reapplied later on the sample tree table.
    selection.applyLater(ws.getView().getSampleTreeTable());
  }

  //
  // ************************************** Statics & Helpers ***************************************
  //

  public static FJFileList getFileListFromDrop(Transferable transferable) {
    DataFlavor dataFlavor;
    Object data;
    final boolean isLinux = HomeEnv.isLinux();
    FJFileList retVal = null;
    try {
      if (isLinux) {
        dataFlavor = new DataFlavor("text/uri-list;class=java.lang.String");
        if (transferable.isDataFlavorSupported(dataFlavor)) {
          data = transferable.getTransferData(dataFlavor);
          retVal = textURIListToFileList((String) data);
        }
      } else {
        data = transferable.getTransferData(DataFlavor.javaFileListFlavor);
        if (data instanceof List) {
          retVal = new FJFileList((List<File>) data);
        }
      }
    } catch (Exception e) {
      Log.error("getFileListFromDrop(): " + Log.stackTrace(e));
    }
    return retVal;
  }

  /**
   * Applies prefs to the open workspace: graph specs of every sample, the controller, and row and
   * column borders. It then refreshes, re-sorts only when changeSort is set, restarts the licensor
   * and switches the locale only when it differs.
   */
  public void loadPrefs(FJPrefs prefs, Workspace workspace) {
    SElement eltOldPrefs = new SElement(prefs);
    boolean changeSort = false;
    if (prefs == null)
      return;

    SElement curWsPrefs = prefs.getChild("Workspace");
    if (curWsPrefs != null) {
      changeSort = !curWsPrefs.getString("wsSortOrder").equalsIgnoreCase(eltOldPrefs.getChild("Workspace").getString("wsSortOrder")) || curWsPrefs.getBool("wsSortAscending") != eltOldPrefs.getChild("Workspace").getBool("wsSortAscending");
    }

    // Every sample's graph spec is reset from the new prefs before the controller and table
    // settings are applied.
    for (Sample sample : workspace.getSampleMgr().getSamples()) {
      sample.getSampleNode().resetGraphSpecToPrefs(true);
    }

    workspace.getController().resetToPrefs();
    workspace.getSampleTreeTable().setShowHorizontalLines((Boolean) prefs.get((BaseDescriptor) FJPrefsFJML.Workspace.drawRowBorders));
    workspace.getSampleTreeTable().setShowVerticalLines((Boolean) prefs.get((BaseDescriptor) FJPrefsFJML.Workspace.drawColumnBorders));
    workspace.inval();
    if (changeSort) {
      // The sort is taken from the new prefs' workspace sorter.
      workspace.getSampleTreeTable().sort(prefs.getWSSorter());
    }
    FJApplication.getInstance().getLicensor().restart();
    //Notify the locale change
    if (!Intl.getInstance()
        .getCurrentLocale().equals(prefs.getLocale()))
      Intl.getInstance().setLocale(
          prefs.getLocale());
  }

}
