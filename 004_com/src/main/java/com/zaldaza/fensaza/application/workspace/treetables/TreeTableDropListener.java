/*
 * Handles drag-and-drop onto a sample tree table. While dragging, it accepts or rejects the drag
 * according to the table's okToDropEvent, and on platforms without native drag images it paints a
 * ghost image that follows the pointer. On drop, drop() finds the row under the pointer and a data
 * flavor that row's node accepts. handleDropContent then routes the drop to compensation-matrix,
 * string, file-list, same-workspace node or other-workspace node handling. Matrix, node and file
 * drops are queued on WSTaskExecutor inside an UndoableDropRunnable, which closes the current undo
 * edit after the work runs.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.obberex.swing.QDialog;
import com.zaldaza.fensaza.application.comp.MatrixFactory;
import com.zaldaza.fensaza.application.compeditor.CompMatrixNode;
import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.flowdx.FlowCAPUtil;
import com.zaldaza.fensaza.application.flowdx.GatingMLUtil;
import com.zaldaza.fensaza.application.workspace.FJFileList;
import com.zaldaza.fensaza.application.workspace.NodeTransfer;
import com.zaldaza.fensaza.application.workspace.SampleAddingThread;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.application.workspace.manager.WSViewMgr;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.NodeSelection;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.STree;
import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.fensaza.core.FCSUtil;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.engine.EngineErrorMgr;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.CommandLineUtil;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefFileMethods;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.FensaZaZipFileLoader;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FileList;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.actions.FJCompoundEdit;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.JdomUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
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
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.concurrent.CountDownLatch;

import javax.swing.SwingUtilities;

public class TreeTableDropListener implements DropTargetListener {
	/**
	 * The table this listener serves; the ghost image, ghost rectangle, last pointer point and
	 * highlighted drop-target row are all stored on it, not in this listener.
	 */
	protected STreeTable treeTable;
	private static final boolean debugSTree = false;
	/**
	 * Read and written through getBeeped/setBeeped; handleDropContent resets it to false after
	 * every drop attempt, whichever path it took.
	 */
	private boolean fBeeped = false;

	public TreeTableDropListener(STreeTable treeTable) {
		this.treeTable = treeTable;
	}

	/**
	 * Uses the same okToDropEvent test as dragOver, so the cursor feedback on entry matches later
	 * feedback.
	 */
	public final void dragEnter(DropTargetDragEvent dtde) {
		if (treeTable.okToDropEvent(dtde))
			dtde.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
		else
			dtde.rejectDrag();
	}

	public final void dragExit(DropTargetEvent dte) {
		// The ghost is drawn straight onto the component's graphics, outside normal painting, so
		// the area it last covered must be repainted to erase it.
		Rectangle2D lastGhostRect = treeTable.getLastGhostRect();
		if (lastGhostRect != null) {
			treeTable.paintImmediately(lastGhostRect.getBounds());
		}
		// On leaving the table, list-event handling in the tree manager is switched back on and
		// the highlighted drop-target row is cleared.
		treeTable.getWorkspace().getView().getSTreeMgr().setIgnoreListEvents(false);
		treeTable.setDropTargetTree(null);
	}

	public final void dragOver(DropTargetDragEvent dtde) {
		// Drawing with this graphics object bypasses the paint cycle, which is why each move first
		// erases the previous ghost with paintImmediately.
		Graphics2D g2d = (Graphics2D) treeTable.getGraphics();
		int yOffset = treeTable.getViewportY();
		java.awt.Point p = dtde.getLocation();
		// When the pointer has not moved since the last call, everything is skipped, including the
		// accept/reject call, so no repaint or okToDropEvent check is repeated.
		if (p.equals(treeTable.getLastPoint()))
			return;
		treeTable.setLastPoint(p);
		BufferedImage ghostImage = treeTable.getGhostImage();
		boolean okToDrop = treeTable.okToDropEvent(dtde);
		// The ghost is hand-painted only when the platform cannot show drag images itself and the
		// table holds a ghost image.
		if (!DragSource.isDragImageSupported() && ghostImage != null) {
			Rectangle2D lastGhostRect = treeTable.getLastGhostRect();
			// The previous ghost area is erased; on the first move there is none, so a new
			// rectangle is created and stored on the table for later moves and for dragExit.
			if (lastGhostRect != null)
				treeTable.paintImmediately(lastGhostRect.getBounds());
			else {
				lastGhostRect = new Rectangle();
				treeTable.setLastGhostRect(lastGhostRect);
			}
			Point offset = treeTable.getDragOffset();
			// Example: pointer (200,50), drag offset (10,5), viewport y 0 and an 80x20 image give
			// a ghost rectangle at (190,45) sized 80x20.
			lastGhostRect.setRect(p.x - offset.x, p.y - offset.y + yOffset,
					ghostImage.getWidth(), ghostImage.getHeight());
			// Over an invalid target the old ghost is still erased, but no new one is drawn.
			if (okToDrop) {
				g2d.drawImage(ghostImage, AffineTransform.getTranslateInstance(
						lastGhostRect.getX(), lastGhostRect.getY()), null);
			}
		}
		if (okToDrop) {
			dtde.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
		} else {
			dtde.rejectDrag();

		}
	}

	public void setBeeped(boolean beeped) {
		fBeeped = beeped;
	}

	public boolean getBeeped() {
		return fBeeped;
	}

	/**
	 * Called at the end of drop, after dropComplete: invalidates the workspace so the tree
	 * redraws, then clears the drop-target row.
	 */
	public void finishDrop() {
		treeTable.getWorkspace().inval();
		treeTable.setDropTargetTree(null);
	}

	/**
	 * Rejects a drop that offers no flavors, or whose row under the pointer shares no flavor with
	 * its node; those early returns skip finishDrop. When no row lies under the pointer, node and
	 * flavor stay null and the drop is still accepted, so handleDropContent falls through to file
	 * or node handling.
	 */
	public void drop(DropTargetDropEvent dtde) {
		Transferable tr = dtde.getTransferable();
		AppNode node = null;
		DataFlavor flavor = null;
		try {
			DataFlavor[] aobj = dtde
					.getCurrentDataFlavors();
			if (ArrayUtil.isEmpty(aobj)) {
				dtde.rejectDrop();
				return;
			}
			java.awt.Point p = dtde.getLocation();
			STree targetTree = treeTable.targetTreeFromPoint(p);
			if (targetTree != null) {
				node = targetTree.getAppNode();
				flavor = STreeTable.findCommonFlavor(aobj, node);
				if (flavor == null) {
					dtde.rejectDrop();
					// The target row is cleared here because this rejected path returns before
					// finishDrop runs.
					treeTable.setDropTargetTree(null);
					return;
				}
			}
			dtde.acceptDrop(dtde.getDropAction());
		} catch (Exception ex) {
		}
		// The handler's boolean result is what the drag source is told about success.
		dtde.dropComplete(handleDropContent(flavor, tr, node));
		finishDrop();
	}

	
	/**
	 * Check order matters. The compensation-matrix flavor comes first. A plain string is a link to
	 * store on non-Linux systems, but on Linux it goes to file handling, which reads a
	 * text/uri-list there. Any transferable offering a Java file list is handled as files.
	 * Everything else counts as a node drop.
	 */
	protected boolean handleDropContent(DataFlavor dataflavor, Transferable tr, AppNode node) {
		WSViewMgr view = treeTable.getWorkspace().getView();
		boolean linux = EngineManager.isLinux();
		try {
			if (dataflavor == NodeTransfer.kCompMatrixFlavor)
				return initiateCompDrop(tr, node);
			else if (dataflavor == DataFlavor.stringFlavor && !linux)
				return uriDrop(tr);
			else if (dataflavor == DataFlavor.stringFlavor && linux)
				return initiateFileDrop(tr, node);
			else if (tr.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
				return initiateFileDrop(tr, node);

			// When the view has no dragging node list, the transferable is treated as coming from
			// another workspace.
			NodeList draggingNodeList = view.getDraggingNodeList();
			if (ArrayUtil.isEmpty(draggingNodeList))
				return initiateInterWorkspaceNodeDrop(tr, node);
			else
				return initiateNodeDrop(draggingNodeList, node);
		} catch (Exception ex) {
			// Any exception from a handler is logged and reported as a failed drop.
			Log.warn("In drop handler: " + Log.stackTrace(ex));
			return false;
		} finally {
			// Runs on every return path, so a finished or failed drop never leaves a stale ghost
			// image or beep flag behind.
			treeTable.setLastGhostRect(null);
			treeTable.setGhostImage(null);
			setBeeped(false);
		}
	}

	/**
	 * In developer mode this returns false without reading the data. A non-empty string is stored
	 * as an SOP link. An empty string still returns true; only a failure to read the data returns
	 * false.
	 */
	private boolean uriDrop(final Transferable tr) {
		if (ApplicationInfo.isDeveloper())
			return false;
		try {
			String uri = (String) tr.getTransferData(DataFlavor.stringFlavor);
			if (uri != null && uri.length() > 0) {
                 treeTable.getWorkspace().getSOPMgr().addSOPLink(uri);
			}
			return true;
		} catch (Exception ex) {
			Debug.println("uri failed "+ex.toString());
		}
		return false;
	}

	/**
	 * The matrix is parsed and referenced in the workspace right away, so a bad matrix fails the
	 * drop at once. Only applying it to the target node is queued for later.
	 */
	private boolean initiateCompDrop(final Transferable tr, final AppNode targetNode) {
		if (targetNode == null)
			return false;
		try {
			SElement element = (SElement) tr
					.getTransferData(NodeTransfer.kCompMatrixFlavor);
			if (element == null)
				return false;
			final Workspace workspace = treeTable.getWorkspace();
			// add this matrix to the workspace if it is not there, then reference it from the node
			final CompensationMatrix.MatrixID ref;
			CompensationMatrix matrixInSElement = MatrixFactory.createMatrix(element);
			// A null or erroneous matrix is logged and the drop fails before anything is queued.
			if(matrixInSElement != null && !matrixInSElement.isErroneous()) {
				ref = workspace.getMatrices().getReferenceToMatrix(matrixInSElement, false);
			} else {
				Log.warn("Comp drop failed: invalid matrix: " + element);
				return false;
			}

			// True is returned as soon as the task is queued; the outcome of applying the matrix
			// is not reported back.
			WSTaskExecutor.getInstance().executeTask(new UndoableDropRunnable() {
				@Override
				public void doRun() {
					compDrop(ref, targetNode);
				}
			});
		} catch (Exception ex) {
			Log.warn("compDrop failed " + Log.stackTrace(ex));
			return false;
		}
		return true;
	}



	/**
	 * A group target gets the matrix through its group; a sample target gets it on its
	 * compensation child node. Other node types are left unchanged, and exceptions are only
	 * logged.
	 */
	private void compDrop(CompensationMatrix.MatrixID ref, AppNode node) {
		if (node == null)
			return;
		try {
			boolean changed = false;
			if (node.isGroupNode()) {
				changed = true;
				dropCompOnGroup(ref, (GroupNode) node);
			}

			if (node.isSampleNode()) {
				changed = true;
				dropCompOnSample(ref, (SampleNode) node);
			}

		} catch (Exception ex) {
			Log.warn("Comp drop failed: "+Log.stackTrace(ex));
		}
	}



	/**
	 * A null matrix id is ignored, so a failed lookup leaves the group untouched.
	 */
	private void dropCompOnGroup(CompensationMatrix.MatrixID mtx, GroupNode group) {
		//dropped on a group
		if (mtx != null)
			applyCompToGroup(mtx, group);
	}

	private void dropCompOnSample(CompensationMatrix.MatrixID mtx, SampleNode sample) {
		//dropped on a sample
		if (mtx != null)
			// a spillover specified in the fjml is used as-is (i.e. not marked editable)
			applyCompElemToSample(mtx, sample);
	}

	private void applyCompElemToSample(CompensationMatrix.MatrixID trans, SampleNode sample) {
		sample.getCompNodeChild().setMatrix(trans, false);
	}

	private void applyCompToGroup(CompensationMatrix.MatrixID matrixID, GroupNode group) {
		group.getGroup().applyMatrix(matrixID);
	}

	/**
	 * Fails when there is no target or when the target is one of the dragged nodes, which stops a
	 * node from being dropped onto itself.
	 */
	protected boolean initiateNodeDrop(final NodeList list, final AppNode targetNode) {
		if (targetNode == null)
			return false;
		if (list.contains(targetNode))
			return false;
		WSTaskExecutor.getInstance().executeTask(new UndoableDropRunnable() {
			@Override
			public void doRun() {
				nodeDrop(list, targetNode);
			}
		});
		return true;
	}

	/**
	 * A dragged compensation node takes priority: its matrix is registered (spectral per its
	 * controller) and applied to a group or sample target, and no other dragged node is copied. A
	 * CompMatrixNode applies only to sample targets. Any other drop serializes the dragged nodes
	 * and re-adds them under the target.
	 */
	protected void nodeDrop(NodeList list, AppNode node) {
		// The selection is captured before the tree changes, so it can be restored with applyLater
		// after the new nodes are added.
		NodeSelection selectedNodes = new NodeSelection(list);
		CompensationNode comp = list
				.find(CompensationNode.class);
		if (comp != null) {
			CompensationMatrix.MatrixID mtxID = comp
					.addMatrixToWorkspaceIfNeeded(comp.getController().isSpectral());
			if (mtxID != null) {
				if (node.isGroupNode())
					dropCompOnGroup(mtxID, (GroupNode) node);
				else if (node.isSampleNode())
					// apply the matrix directly to the sample
					((SampleNode) node).getSample().setCompensationMatrix(mtxID, false);
			}
			return;
		}
		CompMatrixNode matrixNode = list.find(CompMatrixNode.class);
		if (matrixNode != null && node.isSampleNode()) {
			// apply the matrix directly to the sample
			((SampleNode) node).getSample().setCompensationMatrix(matrixNode.getMatrixID(), false);
			return;
		}
		// nothing is dropped onto a statistic node
		if (node instanceof StatisticNode)
			return;
		Workspace w = treeTable.getWorkspace();
		WSViewMgr view = w.getView();
		// The list is extended before serialization, so both loops below also see any nodes that
		// addSiblingQuads adds.
		list.addSiblingQuads();
		List<SElement> flattenedList = new ArrayList<>();
		Map<AppNode, SElement> sElementMap = new HashMap<>();
		// First pass: every dragged node's element is captured before anything is rearranged, so
		// the second pass can attach a child to its parent's captured element.
		for (AppNode listNode : list) {
			if (listNode.equals(node))
				continue;
			sElementMap.put(listNode, listNode.getElementSelected());
		}
		for (AppNode existingNode : list) {
			if (existingNode.equals(node))
				continue;
			// A quad gate dropped onto a sibling quad gate with matching parameters is skipped, so
			// a quadrant is never nested under its own sibling.
			if (existingNode.isPopNode() && node.isPopNode()) {
				PopNode addingNode = (PopNode) existingNode;
				PopNode targNode = (PopNode) node;
				Gate addingGate = addingNode.getGate();
				Gate targGate = targNode.getGate();

				if (addingGate != null && targGate != null && addingGate.isQuad()
						&& targGate.isQuad() && addingNode.isSiblingOf(targNode)
						&& addingGate.parametersMatch(targGate))
					continue;
			}
			SElement element = sElementMap.get(existingNode);
			SElement copy = element;
			SElement dependants = copy.getChild("Dependents");
			// When a node's parent is also being dragged, its element goes inside the parent's
			// Subpopulations, so it travels with the parent instead of being added at top level.
			// If the parent element has no Subpopulations child, the node is not added.
			if (list.contains(existingNode.getParent())) {
				SElement parentElem = sElementMap
						.get(existingNode.getParent());
				SElement children = parentElem == null ? null : parentElem
						.getChild("Subpopulations");
				if (children != null)
					children.addContent(copy);
			} else {
				// For a top-level node, each named dependent is looked up in the node's sample and
				// queued before the node itself. A dependent is skipped if it is already queued or
				// if the target already has a child of that name. For example, dragging a node
				// with dependent "A" queues A's element, then the node.
				if (null != dependants) {
					for (SElement dependent : (List<SElement>) (List) dependants.getChildren()) {
						String name = dependent.getAttributeValue("name");
						AppNode nodeForDependent = existingNode
								.getSampleNode().findDescendant(name);
						if (nodeForDependent != null) {
							SElement dependentElement = nodeForDependent
									.getElementSelected();
							if (!flattenedList.contains(dependentElement))
								if (node.findChild(nodeForDependent.getName()) == null)
									flattenedList.add(dependentElement);
						}
					}
				}
				flattenedList.add(copy);
			}
		}
		// Single-group-gate drag mode is on only when exactly one node is dragged onto a target
		// that has a parent group node; the finally block always switches it off again.
		boolean addingTopLevelGroupNodes = node.getParentGroupNode() != null && list.size() == 1;

		try {
			view.setSingleGroupGateDrag(addingTopLevelGroupNodes);
			view.clearDragBuffer();
			doAddElementsByType(flattenedList, node);

		} finally {
			view.setSingleGroupGateDrag(false);
		}

		// The target is refreshed only when it belongs to a sample; the saved selection is then
		// re-applied later on the sample tree table.
		if (node.getSample() != null)
			node.update();
		selectedNodes.applyLater(w.getView().getSampleTreeTable());
	}


	/**
	 * @return a FileList from a OS-specific (OSX, Linux) drag-and-drop transferable
	 */
	public static FJFileList getFileListFromDrop(Transferable tr) {
		// Returns null when the needed flavor is not offered, when the file-list data is not a
		// List, or when reading fails; the failure case is logged.
		boolean fIsLinux = HomeEnv.isLinux();
		FJFileList fileList = null;
		try {
			if (fIsLinux) {
				// This DataFlavor constructor can throw ClassNotFoundException, which the catch
				// below logs.
				DataFlavor uriDataFlavor = new DataFlavor("text/uri-list;class=java.lang.String");
				if (tr.isDataFlavorSupported(uriDataFlavor)) {
					String uris = (String) tr.getTransferData(uriDataFlavor);
					fileList = textURIListToFileList(uris);
				}
			} else {
				Object fileListOjbect = tr.getTransferData(
						DataFlavor.javaFileListFlavor);
				if (fileListOjbect instanceof List)
					fileList = new FJFileList((List<File>) fileListOjbect);
			}

		} catch (Exception ex) {
			Log.error("getFileListFromDrop(): " + Log.stackTrace(ex));
		}
		return fileList;
	}

	/**
	 * A null or empty file list fails at once. Otherwise the work is queued and true is returned,
	 * whether or not any file later loads.
	 */
	private boolean initiateFileDrop(final Transferable tr, final AppNode targetNode) {
		final FJFileList fileList = getFileListFromDrop(tr);
		if (ArrayUtil.isEmpty(fileList))
			return false;

		// The current group name is cleared once if any dropped item is a directory; the break
		// stops after the first directory found.
		for (File f : fileList){
			if(f.isDirectory()){
				//null groupname to prevent any error
				treeTable.getWorkspace().getGroupMgr().setCurrentGroupName(null);
				break;
			}
		}
		WSTaskExecutor.getInstance().executeTask(new UndoableDropRunnable() {
			@Override
			public void doRun() {
				fileDrop(fileList, targetNode);
			}
		});

		return true;
	}

	/**
	 * When the workspace judges the list to contain FCS files, the whole list goes to sample
	 * loading. Otherwise each file is handled on its own by extension. Afterwards, loading errors
	 * recorded by FCSUtil are reported.
	 */
	private void fileDrop(FJFileList fileList, AppNode node) {
		Workspace workspace = treeTable.getWorkspace();
		FCSUtil fcsUtil = workspace.getSampleMgr().getFCSUtil();
		boolean success = false;
		if (fileList.containsFCSFiles(workspace))
			success |= fcsDrop(fileList);
		else {
			for (File file : fileList) {
				success |= processDropFile(file, node);
			}
		}
		// An authorization error takes precedence over the code-300 check below. Both paths clear
		// the recorded loading errors after reporting, so they are not shown again on the next
		// drop.
		if(fcsUtil.getAuthorizationError() > 0){
			int errCode = fcsUtil.getAuthorizationError();
			EngineErrorMgr eMgr = new EngineErrorMgr();
			ErrorKey errorKey = eMgr.getErrorKey(errCode);
			// For authorization errors, the engine's key is replaced with the fixed
			// "engine.error.auth.demo" key.
			if(eMgr.isAuthorizationError(errCode))
				errorKey = new ErrorKey("engine.error.auth.demo");
			SDialogs.showAuthError(errorKey, QDialog.ERROR_MESSAGE, workspace.getWindow());
			workspace.getSampleMgr().getFCSUtil().clearFileLoadingErrors();
		}
		else if (fcsUtil.containsError(300)) {
			SDialogs.notify(new ErrorKey("ws.sample.addingthread.err1"));
			fcsUtil.clearFileLoadingErrors();
		}
	}

	/**
	 * convert Linux text/uri-list to FileList (URIs separated by CRLF)
	 */
	private static FJFileList textURIListToFileList(String data) {
		FJFileList list = new FJFileList();
		StringTokenizer st = new StringTokenizer(data, "\r\n");
		while (st.hasMoreTokens()) {
			String s = st.nextToken();
			if (s.startsWith("#"))
				// the line is a comment
				continue;
			// Lines that are malformed URIs, or not absolute file: URIs, make the URI or File
			// constructor throw; those lines are skipped.
			try {
				URI uri = new URI(s);
				File file = new File(uri);
				list.add(file);
			} catch (URISyntaxException | IllegalArgumentException urise) {
			}
		}

		return list;
	}

	/**
	 * Samples load in a SampleAddingThread with the sample manager's callback. An invalidation is
	 * queued on the event thread either way, and the method returns true even for an empty list.
	 */
	private boolean fcsDrop(FileList flist) {
		if (!flist.isEmpty()) {
			new SampleAddingThread(treeTable.getWorkspace(), flist,
					treeTable.getWorkspace().getSampleMgr().new WSSamplesLoadedCallback()).execute();
		}

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				treeTable.getWorkspace().inval();
			}
		});
		return true;
	}

	/**
	 * Image extensions are checked first and sent to dataDrop, because they are not among the
	 * friendly formats. Directories, friendly formats and names without a dot are then dispatched
	 * by extension. Anything else returns false.
	 */
	private boolean processDropFile(File file, AppNode node) {
		Workspace workspace = treeTable.getWorkspace();
		String name = file.getAbsolutePath();
		String lowerName = name.toLowerCase();
		if (lowerName.toLowerCase().endsWith(".png")
				|| lowerName.toLowerCase().endsWith(".bmp")
				|| lowerName.toLowerCase().endsWith(".jpg")
				|| lowerName.toLowerCase().endsWith(".gif")
				|| lowerName.toLowerCase().endsWith(".tif")
				|| lowerName.toLowerCase().endsWith(".tiff"))
			return dataDrop(file, node, false);
		// lowerName is the whole absolute path lowercased, so the endsWith checks below are
		// case-insensitive.
		if (file.isDirectory() || isFriendlyFormat(lowerName))
		{
			if (lowerName.endsWith(".xml"))
				return xmlDrop(file,node);
			else if (lowerName.endsWith(".mtx"))
				return translateMatrixFile(workspace, name,node);
			else if (lowerName.endsWith(".csv"))
				return dataDrop(file, node, true);
			else if (lowerName.endsWith(".clr"))
				return flowdxDrop(file, node);
			else if (lowerName.endsWith(".webloc"))
				return workspace.getSOPMgr().addSOPLink(file);
			else if (lowerName.endsWith(".url"))
				return workspace.getSOPMgr().addSOPLink(file);
			else if (lowerName.endsWith(".jo"))
				return joDrop(file);
			else if (lowerName.endsWith(".jot"))
				return joDrop(file);
			else if (lowerName.endsWith(".flojo"))
				return joDrop(file);
			else if (lowerName.endsWith(".txt"))
				return txtDrop(file, node);
			else if (lowerName.endsWith(".prefs"))
				return prefDrop(file);
			else if (lowerName.endsWith(".zip") || lowerName.endsWith("acs"))
				return zipDrop(file);

			else if (file.isDirectory())
				return false;

			// Reached by .wsp and .wspt files and by names without a dot; all of them are first
			// handed to openWorkspace.
			boolean opened = FJApplicationInfo.getApplication().openWorkspace(file)!=null;
			if (FileUtil.hasValidExtension(lowerName, "wsp", "wspt")) {
				// Only when the new workspace opened and the current one has no unsaved changes:
				// an unsaved, file-less current document is closed, otherwise the new workspace's
				// window is brought to front.
				if (opened && !workspace.isWorkspaceDirty()) {
					if (treeTable.getWorkspace().getDoc().getFilename().isEmpty()) {
						// case where we have a workspace doc that has been opened but not saved yet
						// and a workspace is being dropped.  Close the newly empty workspace doc to avoid
						// weirdness of having a blank doc noon backed by a file getting opened
						workspace.getDoc().closeOnDrag();
					} else {
						// Case where we have an existing workspace loaded, perhaps one of
						// an old version, and we are dropping one of the current version.
						// bring the the new workspace to front
						workspace.getViewMgr().bringToFront();
					}

				}
				return opened;
			}

			// Names without an extension fall through to here. txtDrop is tried, and only if it
			// returns false is openWorkspace called again, with a non-null result counting as
			// success.
			if (txtDrop(file, node))
				return true;
			else
				return null!=FJApplicationInfo.getApplication().openWorkspace(file);
		}
		return false;
	}
	/**
	 * Files whose content FileUtil recognizes as a matrix are applied as compensation to the
	 * target; any other file is opened as a workspace.
	 */
	private boolean txtDrop(File file, AppNode node) {
		Workspace workspace = treeTable.getWorkspace();
		String name = file.getAbsolutePath();

		if (FileUtil.isMatrixFile(file))
			return translateMatrixFile(workspace, name, node);
		return joDrop(file);
	}

	private boolean zipDrop(File file) {
		Workspace workspace = treeTable.getWorkspace();
		(new FensaZaZipFileLoader(workspace, file, workspace.getWindow())).execute();
		return true;
	}

	/**
	 * First tries an import onto the target node. If that fails, the file is passed to
	 * CommandLineUtil.doRalraTix and false is returned regardless.
	 */
	private boolean dataDrop(File file, AppNode node, boolean csv) {
		if (flowdxDrop(file, node))
			return true;
		CommandLineUtil clu = new CommandLineUtil();
		clu.doRalraTix(treeTable.getWorkspace(), file, true);
		return false;
	}

	/**
	 * The read preferences become the workspace's preferences and are then applied at once through
	 * loadPrefs.
	 */
	private boolean prefDrop(File file) {
		Workspace workspace = treeTable.getWorkspace();
		FJPrefs prefs = new FJPrefs(PrefFileMethods.readPrefsFile(file));
		workspace.setPrefs(prefs);
		loadPrefs(prefs, workspace);
		return true;
	}

	private boolean joDrop(File file) {
		// Returns true without checking whether a workspace was opened.
		FJApplication.getInstance().openWorkspace(file);
		return true;
	}

	/**
	 * Needs a target node. CLR or CSV files dropped on a group are imported across the workspace;
	 * on other nodes they become an external parameter of the node's sample. An .xml file is
	 * applied as GatingML to the node as a population. The workspace is invalidated only on
	 * success.
	 */
	private boolean flowdxDrop(File file, AppNode node) {
		if(node==null)
			return false;
		// Check for filetypes gateing.xml, or clr for use with flowclr
		FlowCAPUtil fdxImporter = new FlowCAPUtil();
		boolean clr = file.getName().endsWith(".clr");
		boolean csv = file.getName().endsWith(".csv");
		boolean success = false;

		if ((clr || csv) && node.isGroupNode()) {
			success = fdxImporter.importCLRs(file, node.getWorkspace());
		} else if (clr || csv) {
			if (false && node.isPopNode()) {
				String name = fdxImporter.importClrGate((PopNode) node,
						file.getAbsolutePath());
				success = !name.isEmpty();
			} else {
				success = fdxImporter.importExternalParameter(node.getSample(),
						file);
			}
		} else if (file.getName().endsWith(".xml"))
			success = new GatingMLUtil((PopNode) node).doGatingML(file);
		if (success){
			if(node.getWorkspace() != null){
				node.getWorkspace().inval();
			}
		}
		return success;
	}

	private boolean xmlDrop(File file, AppNode node) {
		// Dispatches on the root element's name. A GatingML root dropped on a population is
		// applied as gating. FlowRepository roots open workspaces, and Experiment roots go to the
		// plate editor.
		SElement element = JdomUtil.read(file, false);
		String elementName = element.getName();
		if ((elementName.equals(GatingML.gatingML) || elementName.equals(GatingML.gatingML2))
				&& node.isPopNode()
				&& new GatingMLUtil((PopNode) node).doGatingML(file)){
			return true;
		}
		
		if (element.getName().equals("FlowRepository")){
			return openFlowRepoFile(element);
		}
		
		if (element.getName().equals("Experiment")) {
			treeTable.getWorkspace().getPlateEditor().readFile(file);
			return true;
		}
		CompensationMatrix comp = null;
		// Also reached by a GatingML root whose gating did not apply or whose target is not a
		// population; it is then parsed as a compensation matrix.
		if (GatingML.gatingML.equals(elementName) || "transforms:spilloverMatrix".equals(elementName)){
			comp = MatrixFactory.createMatrix(element);
			if(comp.isErroneous()){
				return false;
			}
		}

		// A parsed matrix is used only on a sample node and only if valid for that sample.
		// Otherwise the drop fails, and the element is not spliced into the tree.
		if (null != comp) {
	// Compensation ?
			if (comp != null && node instanceof SampleNode) {
				Sample sample = ((SampleNode) node).getSample();
				
				if (comp.valid(sample)) {
					// add to workspace, if needed
					node.getWorkspace().getMatrices().add(comp);
					sample.setCompensationMatrix(comp.getID(), false);
					// The node is expanded and the sample list rebuilt so the new compensation
					// shows at once.
					node.setExpanded(true);
					sample.getWorkspace().getView().getSTreeMgr().buildSampleList();
					return true;
				}
			}
		} else {
			// Not compensation, but it doesn't mean that this is wrong
			// Splice into groupnode given
			if(node != null){
				// Any other root is inserted under the target through addElementToTree; with no
				// target node the drop fails.
				treeTable.addElementToTree(element, node, true);
				return true;
			}
		}
		return false;

	}

	/**
	 * Each experiment under public-experiments is tried separately; the result is true if at least
	 * one opened a workspace.
	 */
	private boolean openFlowRepoFile(SElement element){
		boolean atLeastAnExperimentWasAdded = false;
		if(element != null){
			SElement experiments = element.getChild("public-experiments");
			if(experiments != null && experiments.getChildren("experiment").size() > 0){
				for(SElement experiment : (List<SElement>) (List) experiments.getChildren("experiment")){
					atLeastAnExperimentWasAdded |= openWorkspaceFromFlowRepoXML(experiment);
				}
			}
		}
		return atLeastAnExperimentWasAdded;
	}
	private boolean openWorkspaceFromFlowRepoXML(SElement experiment) {
		if(experiment != null){
			// Descriptive fields are printed to the debug stream; childText makes a missing field
			// print as an empty line.
			Debug.println(childText(experiment, "id"));
			Debug.println(childText(experiment, "public-url"));
			Debug.println(childText(experiment, "xml-details-url"));
			Debug.println(childText(experiment, "name"));
			Debug.println(childText(experiment, "created"));
			Debug.println(childText(experiment, "primary-researcher"));
			Debug.println(childText(experiment, "purpose"));
			Debug.println(childText(experiment, "conclusion"));
			Debug.println(childText(experiment, "miflowcyt-score"));
			Debug.println(childText(experiment, "keywords"));
			Debug.println(childText(experiment, "relatad-publications"));
			Debug.println(childText(experiment, "organizations"));
			Debug.println(childText(experiment, "fcs-files-count"));
			SElement fcsFiles = experiment.getChild("fcs-files");
			// A workspace is created only for an experiment that lists at least one fcs-file. The
			// experiment element is copied into its metadata, each file is added by URL, and the
			// window is shown at 500x800.
			if(fcsFiles != null && fcsFiles.getChildren("fcs-file").size() > 0){
				Workspace ws = new Workspace(true);
				ws.getMetaData().addContent(experiment.copy());
				for(SElement fcsFile : (List<SElement>) (List) fcsFiles.getChildren("fcs-file")){
					addFlowRepoFCSRef(ws, fcsFile);
					Debug.println(childText(fcsFile, "file-name"));
				}
				ws.getWindow().setSize(500, 800);
				ws.getWindow().setVisible(true);
				return true;
			}
		}
		return false;
	}
	private static String childText(SElement parent, String name) {
		SElement child = parent.getChild(name);
		return child == null ? "" : child.getText();
	}
	/**
	 * Each file entry's url text is parsed as a URI and added under its file-name, which is empty
	 * when absent. A failed parse or add is printed to stderr and that entry skipped.
	 */
	private void addFlowRepoFCSRef(Workspace ws, SElement fcsFile) {
		if(fcsFile != null){
			SElement fileName = fcsFile.getChild("file-name");
			String fileNameStr = fileName == null ? "" : fileName.getText();
			SElement url = fcsFile.getChild("url");
			try{
				URI uri = new URI(url.getText());
				ws.getSampleMgr().addSampleFromURI(uri, fileNameStr);
			}catch(Exception e){
				System.err.println("bad url: " + url.getText() + " / " + e.getMessage());
			}
		}
		
	}

	/**
	 * Needs a target node, because the matrix is read in the context of the node's sample. It gets
	 * a random color, is referenced in the workspace, and is applied through compDrop.
	 */
	private boolean translateMatrixFile(Workspace workspace, String fileName,
			AppNode node) {
		if (node == null)
			return false;
		CompensationMatrix matrix = Compensation
				.getCompensationMatrixFromFile(new File(fileName), workspace,
						node.getSample());
		Random r = new Random();
		// Each component is a float in [0,1); for example 0.25, 0.5 and 0.75 give Color(0.25f,
		// 0.5f, 0.75f), about RGB (64,128,191).
		matrix.setColor(new Color(r.nextFloat(), r.nextFloat(), r.nextFloat()));
        CompensationMatrix.MatrixID ref = workspace.getMatrices()
				.getReferenceToMatrix(matrix, true);
		compDrop(ref, node);
		return true;
	}

	/**
	 * Expects a lowercased name and matches suffixes, so "run.wspt" matches ".wspt". Any string
	 * without a dot also counts as friendly. From processDropFile the string is the full path, so
	 * a dot in a folder name counts too.
	 */
	boolean isFriendlyFormat(String name) {
		String[] formats = new String[]{".wsp", ".zip",".wspt",".acs",".prefs",".xml",".webloc",".csv",".clr",".jo",".jot",".flojo",".mtx",".txt"};
		for(String format : formats){
			if(name.endsWith(format))
				return true;
		}
		if(!name.contains("."))
			return true;
		return false;
	}
	/**
	 * Only population targets accept nodes from another workspace; the copy is queued, and true
	 * means it was queued.
	 */
	protected boolean initiateInterWorkspaceNodeDrop(final Transferable tr, final AppNode targetNode) {
		if (targetNode == null){
			// for now just return false since we didn't do anything
			return false;
		}
		if (targetNode instanceof PopNode) {
			WSTaskExecutor.getInstance().executeTask(new UndoableDropRunnable() {
				@Override
				public void doRun() {
					interWorkspaceNodeDrop(tr, (PopNode) targetNode);
				}
			});
			return true;
		}
		return false;
	}

	protected boolean interWorkspaceNodeDrop(Transferable tr, PopNode n) {
		// for now it only makes sense to drop inter-workspace nodes onto a pop node
		transfer:  for (DataFlavor f : tr.getTransferDataFlavors()) {
			try {
				if (!f.getHumanPresentableName().equals("AppNodeList")) {
					continue;
				}
				List<?> dragObjects = (List<?>) tr.getTransferData(f);
				boolean count = false;
				for (Object o : dragObjects){
					if (o == null)
						continue;
					if (o instanceof SElement) {
						SElement el = (SElement) o;
						// Elements for which the target's match returns true are not added.
						if(n != null && !n.match(el))
							count |= treeTable.addElementToTree(el, n, true);
					}
				}

				if(!count){
					continue transfer;
				}
				return true;
			} catch (Exception ex) {
                // A failure on one flavor is logged and the loop goes on to the next flavor.
                Log.error(ex);
			}
		}
		return false;
	}

	/**
	 * Wraps each queued drop so all changes it makes end in one closed undo edit. If doRun throws,
	 * endCurrentEdit is not reached.
	 */
	private abstract class UndoableDropRunnable implements Runnable {
		public abstract void doRun();
		public void run() {
			doRun();
			treeTable.getWorkspace().getUndoMgr().endCurrentEdit();
		}
	}

	private boolean doAddElementsByType(List<SElement> elements, AppNode target) {
		// The additions are grouped into one compound edit, which is ended after they are made.
		FJCompoundEdit edit = new FJCompoundEdit(0, true);
		boolean success = addElementsByType(elements, target);
		edit.end();
		return success;
	}

	/**
	 * Deferred calculations are paused while adding; the finally block restarts them only if
	 * background calculations were on beforehand. Each element is copied, then sorted by root name
	 * into ordinary, Not, Or/And, Identity and Statistic lists.
	 */
	private boolean addElementsByType(List<SElement> flattenedList, AppNode node) {
		boolean addingBooleanOrStatNodes = false;
		boolean normals = false;
		boolean wasDrawing = FJApplicationInfo.getApplication()
				.areBackgroundCalculationsEnabled();
		try {
			FJApplicationInfo.getApplication()
					.stopDeferredCalculations();
			List<SElement> statEles = new ArrayList<SElement>();
			List<SElement> normalEles = new ArrayList<SElement>();
			List<SElement> orEles = new ArrayList<SElement>();
			List<SElement> notEles = new ArrayList<SElement>();
			List<SElement> identityEles = new ArrayList<SElement>();
			for (SElement ele : flattenedList) {
				SElement copy = new SElement(ele);
				String name = copy.getName();
				if ("OrNode".equals(name) || "AndNode".equals(name)) {
					orEles.add(copy);
				} else if ("NotNode".equals(name)) {
					notEles.add(copy);
				} else if ("IdentityNode".equals(name)) {
					identityEles.add(copy);
				} else if ("Statistic".equals(name)) {
					statEles.add(copy);
				} else {
					normalEles.add(copy);
				}
			}

			// The returned value is true exactly when statistic elements were present.
			normals = !statEles.isEmpty();
			// Ordinary elements are added first, then NotNode, then OrNode/AndNode, then
			// IdentityNode elements; statistics come last.
			addDropElements(normalEles, node);
			addDropElements(notEles, node);
			addDropElements(orEles, node);
			addDropElements(identityEles, node);
			if (normals) {
				// Statistics are added on a separate thread that is handed the latch. The caller
				// blocks on await until the latch is counted down, so this method returns only
				// after that point. An interrupt prints the trace and carries on.
				final CountDownLatch latch = new CountDownLatch(1);
				Thread t = new Thread() {
					private List<SElement> elements;
					private AppNode targNode;
					private CountDownLatch countDownLatch;
					public Thread init(List<SElement> elements, AppNode node, CountDownLatch countDownLatch ){
						this.elements = elements;
						targNode = node == null ? null : node;
						this.countDownLatch = countDownLatch;
						return this;
					}
					public void run() {
						treeTable.addStatisticElementsToTree(
								elements, targNode, "RetainOwned",false, countDownLatch);
					}
				}.init(statEles, node, latch);
				t.start();
				try {
					latch.await();
				} catch (InterruptedException exc) {
					exc.printStackTrace();
				}
			}

		} finally {
			if (wasDrawing)
				FJApplicationInfo.getApplication()
						.startDeferredCalculations();
		}
		return normals;
	}

	/**
	 * Non-quad elements are added one at a time. Quad populations, meaning a polygon gate with a
	 * non-empty quadId or a CurlyQuad, are collected and added together afterwards. Returns true
	 * for any non-empty list.
	 */
	private boolean addDropElements(List<SElement> elements, AppNode node) {
		boolean added = false;
		boolean suggestInvolvingCsvFiles = false;
		List<SElement> quadEles = new ArrayList<SElement>();
		for (SElement ele : elements) {
			// check for csv imports
			if ("DerivedParameter".equals(ele.getName())) {
				SElement source = ele.getChild("DerivedParameter");
				if (null != source) {
					if ("importCsv".equals(source.getString("type"))) {
						suggestInvolvingCsvFiles = true;
					}
				}
			}
			boolean isQuad = false;
			if (ele.getName().equals("Population")) {
				SElement gate = ele.getChild("Gate");
				// The gate type is read from the Gate element's first child.
				SElement gateSub = gate==null ? null : gate.getChild();
				isQuad = (gateSub != null)
						&& ((gateSub.getName().equals("gating:PolygonGate") && 
								!gateSub.getString("quadId").isEmpty())  || gateSub.getName().equals("gating:CurlyQuad"));
				if(isQuad)
					quadEles.add(ele);
			}
			if(!isQuad){
				treeTable.addElementToTree(ele, node, false);
			}
			added = true;
		}
		if (!quadEles.isEmpty())
			addDropPolygonGateQuadElements(quadEles, node);
		if (suggestInvolvingCsvFiles) {
			SDialogs.notify(new ErrorKey("Cannot drop a parameter that is derived from a file."));
		}
		return added;
	}
	public final void dropActionChanged(DropTargetDragEvent dtde) {
		Debug.println("Sample Target -  - dropActionChanged() ");
	}

	private void addDropPolygonGateQuadElements(List<SElement> quadElements, AppNode node) {
		// Quad elements are ignored unless the target is a population.
		if(!node.isPopNode())
			return;
		for (SElement elem : quadElements) {
			treeTable.addElementToTree(elem, node, false);
		}
		// One fresh GraphSpec is shared by every quad request. The engine's request cache is reset
		// once before the requests.
		GraphSpec spec = new GraphSpec();
		Collection<NodeList> quadNodeSets = node.getActualChildren().getQuadGateNodes();
		EngineManager.getInstance().resetRequestCache();
		// For each quad node set among the target's children, a quad request is made when the
		// target has a sample, and then every node in the set is shallow-updated.
		for (NodeList nl : quadNodeSets) {
			if (node.getSample() != null)
				((PopNode) node).makeQuadRequest(nl, spec);
			for (AppNode n : nl) {
				n.shallowUpdate();
			}
		}
	}

	/**
	 * Applies preferences to an open workspace. Each sample's graph spec and the controller are
	 * reset to preferences, table border lines are set, and the table is re-sorted if the sort
	 * settings differ. The licensor is restarted, and the locale is switched only when it differs
	 * from the current one.
	 */
	public void loadPrefs(FJPrefs fjPrefs, Workspace ws) {
		SElement origState = new SElement(fjPrefs);

		if (fjPrefs == null)
			return;
		boolean resort = false;
		SElement fjWS = fjPrefs.getChild("Workspace");
		if (fjWS != null) {
			// Sort order is compared ignoring case; the ascending flags must also be equal for the
			// sort to count as unchanged.
			boolean sortSame = fjWS.getString("wsSortOrder").equalsIgnoreCase(
					origState.getChild("Workspace").getString("wsSortOrder"))
					&& fjWS.getBool("wsSortAscending") == origState.getChild(
							"Workspace").getBool("wsSortAscending");
			resort = !sortSame;
		}
		for (Sample sample : ws.getSampleMgr().getSamples()) {
			sample.getSampleNode().resetGraphSpecToPrefs(true);
		}
		ws.getController().resetToPrefs();
		ws.getSampleTreeTable().setShowHorizontalLines(
				(Boolean) fjPrefs.get((BaseDescriptor) FJPrefsFJML.Workspace.drawRowBorders));
		ws.getSampleTreeTable().setShowVerticalLines(
				(Boolean) fjPrefs.get((BaseDescriptor) FJPrefsFJML.Workspace.drawColumnBorders));
		ws.inval();
		// reSort after prefs loaded
		if (resort)
			ws.getSampleTreeTable().sort(fjPrefs.getWSSorter());
		// update Licensing class
		FJApplication.getInstance().getLicensor().restart();
		if (!Intl.getInstance().getCurrentLocale().equals(fjPrefs.getLocale()))
			Intl.getInstance().setLocale(fjPrefs.getLocale());
	}
}
