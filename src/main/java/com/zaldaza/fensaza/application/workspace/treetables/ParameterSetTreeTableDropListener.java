/*
 * Handles drag and drop onto a tree table of parameter sets and parameter set collections.
 * dragEnter and dragOver accept or reject each drag through the table's okToDropEvent; when the
 * platform cannot show drag images itself, dragOver paints a ghost image and keeps its last
 * rectangle and point on the table. drop resolves the target collection, checks for a common
 * flavor, accepts the drop as a copy, then hands off to handleDropContent. That method sends file
 * lists to a background import that dispatches on file type, and moves or copies dragged tree
 * nodes. The ghost state and the drop-target row are cleared at the end of each drop.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.fensaza.lib.GeneSetUtil;
import com.fensaza.lib.parameters.ParameterSet;
import com.fensaza.lib.parameters.ParameterSetCollection;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.fensaza.lib.parameters.ParameterSetUtil;
import com.zaldaza.fensaza.application.workspace.FJFileList;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.ParameterSetTreeRow;
import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.DemoModeException;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefFileMethods;
import com.zaldaza.lib.FensaZaZipFileLoader;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FileFormatInference;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.util.Pair;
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
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class ParameterSetTreeTableDropListener implements DropTargetListener {
    /**
     * The table holds all drag state (last point, ghost image and rectangle, drag offset,
     * drop-target row); this listener keeps none of its own and reads and writes it through the
     * table.
     */
    protected ParameterSetTreeTable treeTable;

    public ParameterSetTreeTableDropListener(ParameterSetTreeTable t) {
        treeTable = t;
    }

    @Override
    public void dragEnter(DropTargetDragEvent e) {
        // The same okToDropEvent check is repeated in dragOver on every move, so the accept
        // decision made here can change during the drag.
        if (treeTable.okToDropEvent(e))
            e.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
        else
            e.rejectDrag();
    }

    @Override
    public void dragOver(DropTargetDragEvent e) {
        Graphics2D g2d = (Graphics2D) treeTable.getGraphics();
        final int viewportYOffset = treeTable.getViewportY();
        Point location = e.getLocation();
        // Repeated events at an unchanged pointer location return early, so nothing is repainted
        // or re-decided until the pointer actually moves.
        if (location.equals(treeTable.getLastPoint()))
            return;
        treeTable.setLastPoint(location);
        BufferedImage ghostImage = treeTable.getGhostImage();
        boolean ok = treeTable.okToDropEvent(e);

        // Manual ghost painting happens only when the platform cannot draw the drag image itself
        // and the table has an image to show.
        if (!DragSource.isDragImageSupported() && ghostImage != null) {
            Rectangle2D nextGhostRect = treeTable.getLastGhostRect();
            if (nextGhostRect != null) {
                // Repainting the previous rectangle erases the ghost drawn on the last move before
                // the new one is drawn.
                treeTable.paintImmediately(nextGhostRect.getBounds());
            } else {
                // On the first move there is no rectangle yet; it is created and stored on the
                // table so later moves and dragExit can erase it.
                nextGhostRect = new Rectangle();
                treeTable.setLastGhostRect(nextGhostRect);
            }

            Point dragOffset = treeTable.getDragOffset();
            // The ghost is placed so the grab point stays under the pointer: pointer (120, 40),
            // drag offset (10, 5) and viewport value 200 give a rectangle at (110, 235) sized like
            // the image.
            nextGhostRect.setRect(location.x - dragOffset.x, location.y - dragOffset.y + viewportYOffset,
                    ghostImage.getWidth(), ghostImage.getHeight());
            if (ok) {
                ParameterSetTreeRow overRow = treeTable.getDropTargetTree();
                // The ghost is drawn only while the recorded drop-target row is a collection; over
                // a plain set the old ghost is erased and no new one appears.
                if (overRow.getParameterRow() instanceof ParameterSetCollection)
                    g2d.drawImage(ghostImage, AffineTransform.getTranslateInstance(nextGhostRect.getX(),
                            nextGhostRect.getY()), null);
            }
        }

        if (ok) {
            e.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
        } else {
            e.rejectDrag();
        }

    }

    @Override
    public void dropActionChanged(DropTargetDragEvent e) {
    }

    @Override
    public void dragExit(DropTargetEvent e) {
        // Erases the last ghost but leaves the rectangle stored; handleDropContent's finally block
        // is what resets it to null.
        Rectangle2D nextGhostRect = treeTable.getLastGhostRect();
        if (nextGhostRect != null) {
            treeTable.paintImmediately(nextGhostRect.getBounds());
        }
        treeTable.setDropTargetTree(null);
    }

    private void finishDrop() {
        // Invalidates the workspace so the view reflects whatever the drop changed, then clears
        // the highlighted drop-target row.
        treeTable.getWorkspace().inval();
        treeTable.setDropTargetTree(null);
    }

    @Override
    public void drop(DropTargetDropEvent dtde) {
        Transferable tr = dtde.getTransferable();
        DataFlavor df = null;
        ParameterSetCollection targetNode = null;

        try {
            DataFlavor[] flavors = dtde.getCurrentDataFlavors();
            // A transfer with no flavors at all cannot be handled.
            if (ArrayUtil.isEmpty(flavors)) {
                // no flavors, reject
                dtde.rejectDrop();
                return;
            }

            // A drop on a parameter set targets the collection that contains it
            Point location = dtde.getLocation();
            // A parameter set row is swapped for the row of the collection holding it; a top-level
            // set has no such parent, so targetNode stays null, which later means the top level.
            ParameterSetTreeRow targetRow = treeTable.targetTreeFromPoint(location);
            if (targetRow != null && targetRow.getParameterRow() instanceof ParameterSet)
                targetRow = getParentOf(targetRow);
            if (targetRow != null && targetRow.getParameterRow() instanceof ParameterSetCollection) {
                targetNode = (ParameterSetCollection) targetRow.getParameterRow();
                // The flavor check runs only when the target is a collection; for a top-level or
                // empty-area drop df stays null and the drop is accepted without it.
                df = ParameterSetTreeTable.findCommonFlavor(flavors, targetNode);
                if (df == null) {
                    // no matching flavors, reject
                    dtde.rejectDrop();
                    return;
                }
            }
            // The drop is accepted as a copy even when the content handler ends up moving sets
            // within the workspace.
            dtde.acceptDrop(DnDConstants.ACTION_COPY);
        } catch (Exception e) {
            // An exception here is only printed; the code still goes on to handleDropContent and
            // completes the drop below.
            e.printStackTrace();
        }

        // handleDropContent returns true only when a file import was scheduled; node drops report
        // false even after changing the tree.
        boolean success = handleDropContent(df, tr, targetNode);
        dtde.dropComplete(success);
        finishDrop();
    }

    /**
     * Linear scan over the table's current rows for a collection whose set list contains the given
     * row's set; the first match wins, and null comes back when no listed collection holds it.
     */
    private ParameterSetTreeRow getParentOf(ParameterSetTreeRow node) {
        for (int i = 0; i < treeTable.getRowCount(); i++) {
            Object obj = treeTable.getNodeAt(i);
            if (obj instanceof ParameterSetCollection) {
                ParameterSetCollection sgc = (ParameterSetCollection) obj;
                if (sgc.getParameterSets().contains(node.getParameterRow()))
                    return (ParameterSetTreeRow) treeTable.getTreeTableModel().getRowAt(i);
            }
        }
        return null;
    }

    /**
     * Same scan as the row version but returns the collection itself; a null result means the set
     * is not inside any collection shown in the table.
     */
    private ParameterSetCollection getParentOf(ParameterSetInterface psi) {
        for (int i = 0; i < treeTable.getRowCount(); i++) {
            Object obj = treeTable.getNodeAt(i);
            if (obj instanceof ParameterSetCollection) {
                ParameterSetCollection sgc = (ParameterSetCollection) obj;
                if (sgc.getParameterSets().contains(psi))
                    return sgc;
            }
        }
        return null;
    }

    protected boolean handleDropContent(DataFlavor df, Transferable t, ParameterSetCollection targetNode) {
        treeTable.getWorkspace().getParameterView();
        try {
            boolean isLinux = EngineManager.isLinux();
            // On Linux a drop whose chosen flavor is the string flavor is handled as a file drop,
            // since getFileListFromDrop on Linux reads the text/uri-list string form.
            if (df == DataFlavor.stringFlavor && isLinux) {
                return initiateFileDrop(t, targetNode);
            }
            // Any transfer offering a Java file list is treated as files before the node-list
            // flavor is tried.
            if (t.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                return initiateFileDrop(t, targetNode);
            } else {
                // If the node-list flavor is not offered, getTransferData throws and the catch
                // below logs a warning and returns false.
                Object o = t.getTransferData(ParameterSetTreeTable.pNodeListFlavor);
                if (o != null) {
                    ParameterSetTreeTable.PNodeList nodes = (ParameterSetTreeTable.PNodeList) o;
                    // Nodes dragged within the same workspace are moved; nodes from another
                    // workspace are copied into new objects.
                    if (nodes.getWs() == treeTable.getWorkspace()) {
                        // within this workspace
                        if (nodes.contains(targetNode)) // can't copy onto self node
                            return false;
                        // With no target, each dragged set that sits inside a collection is moved
                        // to the top level; sets already at the top level have no container and
                        // are skipped.
                        if (targetNode == null) {
                            // move the genesets out of their collections to the top level geneset list
                            Iterator it = nodes.getParameterSets().iterator();
                            while (it.hasNext()) {
                                ParameterSetInterface psi = (ParameterSetInterface) it.next();
                                ParameterSetCollection container = getParentOf(psi);
                                if (container != null) {
                                    //see if the top level already contains a geneset with the same name
                                    Collection<String> genesetNames = treeTable.getWorkspace().getParameterSetMgr().getParameterSetNames();
                                    // The name clash check happens per set inside the loop, so
                                    // sets moved before the clash stay moved when the loop stops.
                                    if (genesetNames.contains(psi.getName())) {
                                        SDialogs.notify("A geneset with this name at this location already exists");
                                        return false;
                                    }

                                    // Remove, add, then invalidate the row list so the tree
                                    // rebuilds its rows, and finally notify that the old container
                                    // changed.
                                    container.removeParameterSet(psi);
                                    treeTable.getWorkspace().getParameterSetMgr().addParameterSet(psi);
                                    treeTable.getWorkspace().getParameterView().getParameterTreeMgr().getParameterTreeTable().getModel().invalidateRowList();
                                    treeTable.getWorkspace().parameterSetCollectionChanged(container);
                                }
                            }
                            return false;
                        } else {
                            // Unlike the top-level path, every name is checked before anything
                            // changes, so a clash leaves the target collection untouched.
                            Iterator it = nodes.getParameterSets().iterator();
                            while (it.hasNext()) {
                                ParameterSetInterface psi = (ParameterSetInterface) it.next();
                                //see if this geneset collection contains a geneset with the same name
                                Collection<String> genesetNames = targetNode.getParameterSetNames();
                                if (genesetNames.contains(psi.getName())) {
                                    SDialogs.notify("A geneset with this name at this location already exists");
                                    return false;
                                }
                            }
                            Iterator iter = nodes.getParameterSets().iterator();

                            while (iter.hasNext()) {
                                ParameterSetInterface oldPSI = (ParameterSetInterface) iter.next();
                                // Column headers for the new set are the old extra columns
                                // followed by the key of each relevant observation.
                                List<String> names = new ArrayList(oldPSI.getExtraColumns());
                                List<Pair<String, Object>> rObs = (List<Pair<String, Object>>) (List) oldPSI.getRelevantObservations();
                                for (Pair<String, Object> rOb : rObs) {
                                    names.add(rOb.getKey());
                                }

                                List<List<String>> values = new ArrayList();
                                List<List<String>> extraValues = (List<List<String>>) (List) oldPSI.getExtraValues();
                                for (List<String> oevs : extraValues) {
                                    // Each row is copied into a new list so appending fetched
                                    // details below does not alter the old set's rows.
                                    values.add(new ArrayList(oevs));
                                }
                                // blank row used to pad rows that only receive the fetched details
                                List<String> unit = new ArrayList();
                                // The blank row has one empty string per column of the first
                                // existing row, and stays empty when the old set has no extra
                                // rows.
                                if (values.size() > 0)
                                    for (String val : values.get(0))
                                        unit.add("");
                                List addedVals = GeneSetUtil.fetchParamsetDetails(treeTable.getWorkspace(), oldPSI);
                                // Fetched detail rows are appended row by row; with 2 existing
                                // rows of 3 values and 4 fetched rows, rows 0 and 1 get the
                                // details appended, while rows 2 and 3 start as 3 blanks so the
                                // fetched values land in the same columns.
                                for (int aIndex = 0; aIndex < addedVals.size(); aIndex++) {
                                    if (aIndex >= values.size())
                                        values.add(new ArrayList(unit));
                                    List aVal = (List) addedVals.get(aIndex);
                                    values.get(aIndex).addAll(aVal);
                                }

                                // The moved set is rebuilt as a new ParameterSet with the same
                                // name and parameter names, its extra columns and values replaced
                                // by the merged ones.
                                ParameterSet newPSI = new ParameterSet(oldPSI.getName(), oldPSI.getParameterNames());
                                newPSI.getExtraColumns().clear();
                                newPSI.getExtraColumns().addAll(names);
                                newPSI.getExtraValues().clear();
                                newPSI.getExtraValues().addAll(values);
                                targetNode.addParameterSet(newPSI);

                                // The old object is removed from the collection holding it, or
                                // from the top-level manager when no collection shown in the table
                                // holds it.
                                if (getParentOf(oldPSI) == null) {
                                    treeTable.getWorkspace().getParameterSetMgr().removeParameterSet(oldPSI);
                                } else {
                                    getParentOf(oldPSI).removeParameterSet(oldPSI);
                                }
                            }
                            // The tree is refreshed once after all sets have been moved, and the
                            // target collection is reported changed.
                            treeTable.getWorkspace().getParameterView().getParameterTreeMgr().getParameterTreeTable().getModel().invalidateRowList();
                            treeTable.getWorkspace().parameterSetCollectionChanged(targetNode);
                            return false;
                        }
                    } else {
                        // from a different workspace
                        // Copy over selected gene sets
                        for (ParameterSetInterface psi : nodes.getParameterSets()) {
                            // Each copy is built from the source set's name and parameter names
                            // only, then placed in the target collection or at the top level.
                            ParameterSet nPSi = new ParameterSet(psi.getName(), psi.getParameterNames());
                            if (targetNode != null) {
                                targetNode.addParameterSet(nPSi);
                            } else {
                                treeTable.getWorkspace().getParameterSetMgr().addParameterSet(nPSi);
                            }
                            treeTable.getWorkspace().parameterSetChanged(nPSi);
                        }

                        // Dragged collections are recreated with the same name and copied members,
                        // and are added at the top level whatever the drop target was.
                        for (ParameterSetCollection sgc : nodes.getParameterSetCollections()) {
                            ParameterSetCollection newGroup = new ParameterSetCollection(sgc.getName());
                            for (ParameterSetInterface psi : (Collection<ParameterSetInterface>) (Collection) sgc.getParameterSets()) {
                                ParameterSet nPSi = new ParameterSet(psi.getName(), psi.getParameterNames());
                                newGroup.addParameterSet(nPSi);
                            }
                            treeTable.getWorkspace().getParameterSetMgr().addParameterSetCollection(newGroup);
                            // An update event is fired per new collection so listeners pick it up.
                            treeTable.getWorkspace().firePropertyChange(newGroup, WSPropertyChange.PARAMETERSET_COLLECTION_UPDATED, null, null);
                        }
                        treeTable.getWorkspace().getParameterView().getParameterTreeMgr().getParameterTreeTable().getModel().invalidateRowList();
                        treeTable.getWorkspace().inval();
                    }
                }

            }
        } catch (Exception e) {
            // Any failure while reading or applying the drop is logged and the drop reports false.
            Log.warn("In drop handler: " + Log.stackTrace(e));
        } finally {
            // Ghost state is reset however the drop ended, so the next drag starts without a stale
            // image or rectangle.
            treeTable.setLastGhostRect(null);
            treeTable.setGhostImage(null);
        }
        return false;
    }

    private static FJFileList textURIListToFileList(String data) {
        FJFileList list = new FJFileList();

        // The "text/uri-list" data holds one URI per line

        StringTokenizer st = new StringTokenizer(data, "\r\n");
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (token.startsWith("#")) {
                // skip comment lines
                continue;
            }
            try {
                // Malformed URIs and URIs that File cannot turn into a path (non-file schemes,
                // relative forms) are skipped; for lines holding a file URI, a comment and a
                // relative path, only the file URI yields a File.
                URI uri = new URI(token);
                list.add(new File(uri));
            } catch (URISyntaxException e) {
                // it might not be a valid URI
            } catch (IllegalArgumentException e) {
                // path might not be absolute
            }
        }
        return list;
    }

    /**
     * Returns null when the expected flavor is absent or reading fails, so callers must handle a
     * null list as well as an empty one.
     */
    public static FJFileList getFileListFromDrop(Transferable tr) {
        FJFileList list = null;
        final boolean isLinux = HomeEnv.isLinux();
        try {
            if (isLinux) {
                // On Linux only the text/uri-list string form is read; the Java file list flavor
                // is not consulted there.
                DataFlavor uriListFlavor =
                        new DataFlavor("text/uri-list;class=java.lang.String");
                if (tr.isDataFlavorSupported(uriListFlavor)) {
                    list = textURIListToFileList((String) tr.getTransferData(uriListFlavor));
                }
            } else {
                // On other platforms the Java file list is read directly; if it is not offered,
                // the exception is logged and null is returned.
                Object o = tr.getTransferData(DataFlavor.javaFileListFlavor);
                if (o instanceof List) {
                    List<File> files = (List<File>) o;
                    list = new FJFileList(files);
                }
            }
        } catch (Exception e) {
            Log.error("getFileListFromDrop(): " + Log.stackTrace(e));
        }
        return list;
    }

    private boolean initiateFileDrop(final Transferable tr, final ParameterSetCollection targetNode) {
        final FJFileList files = getFileListFromDrop(tr);
        // When no files are found, nothing is scheduled and the drop reports false.
        if (ArrayUtil.isEmpty(files))
            return false;

        // The import runs later on the workspace task executor, so the true returned below means
        // scheduled, not imported; the wrapper ends the current undo edit after the import.
        WSTaskExecutor.getInstance().executeTask(new UndoableDropRunnable() {
            public void doRun() {
                fileDrop(files, targetNode);
            }
        });

        return true;
    }

    private void fileDrop(FJFileList files, ParameterSetCollection targetNode) {
        try {
            boolean allDropped = true;
            for (File f : (Iterable<File>) files) {
                // The non-short-circuit &= makes every file get processed even after one fails;
                // one failure notice is shown at the end.
                allDropped &= processDropFile(f, targetNode);
            }

            if (!allDropped) {
                SDialogs.notify(new ErrorKey("ws.sample.addingthread.err3"));
            }
        } catch (DemoModeException e) {
            SDialogs.notify(new ErrorKey("ws.sample.addingthread.err4"));
        }
    }

    private boolean processDropFile(File f, ParameterSetCollection targetNode) throws DemoModeException {
        // Lower-casing the path makes extension checks case-insensitive, so "/data/Sets.GMT"
        // matches ".gmt".
        String name = f.getAbsolutePath().toLowerCase();
        // Files that are neither directories nor friendly names return false. A ".zip" or
        // suffix-less file passes this check but matches no branch below, so it reaches the
        // workspace-open fallback.
        if (f.isDirectory() || isFriendlyFormat(name)) {
            if (name.endsWith(".csv"))
                return dataDrop(f, targetNode);
            else if (name.endsWith(".txt"))
                return dataDrop(f, targetNode);
            else if (name.endsWith(".tsv"))
                return dataDrop(f, targetNode);
            else if (name.endsWith(".tab"))
                return dataDrop(f, targetNode);
            else if (name.endsWith(".mtx"))
                return dataDrop(f, targetNode);
            else if (name.endsWith(".hdf5"))
                return dataDrop(f, targetNode);
            else if (name.endsWith(".h5"))
                return dataDrop(f, targetNode);
            else if (name.endsWith(".st"))
                return dataDrop(f, targetNode);
            else if (name.endsWith(".gmx"))
                return dataDrop(f, targetNode);
            else if (name.endsWith(".gmt"))
                return dataDrop(f, targetNode);
            else if (name.endsWith(".prefs"))
                return prefDrop(f);
            else if (name.endsWith(".geqzip")) {
                // The zip loader is started and true is returned without waiting for its outcome.
                return zipDrop(f);
            } else if (f.isDirectory())
                return directoryDrop(f, targetNode);
            else {
                // Remaining files are first tried as a workspace and only then imported as data;
                // if both fail the file counts as not dropped.
                Workspace ws = FJApplicationInfo.getApplication().openWorkspace(f);
                if (ws != null)
                    return true;
                else if (dataDrop(f, targetNode))
                    return true;
            }
        }
        return false;
    }

    /**
     * Tests the lower-cased absolute path against known suffixes; the no-dot test looks at the
     * whole path, so a suffix-less file counts only when no directory in its path contains a dot.
     */
    boolean isFriendlyFormat(String name) {
        String[] list = new String[]{".zip", ".geqzip", ".prefs", ".csv", ".tsv", ".tab", ".txt", ".hdf5", ".h5", ".mtx", ".st", ".gmx", ".gmt"};
        for (String s : list)
            if (name.endsWith(s))
                return true;
        if (!name.contains("."))
            return true;    // Try to open without a suffix.
        return false;
    }

    private boolean directoryDrop(File f, ParameterSetCollection asParent) throws DemoModeException {
        boolean allDropped = true;
        // A new collection named after the directory collects the sets imported from its files; a
        // subdirectory becomes its own collection added to the workspace rather than nested here.
        ParameterSetCollection target = new ParameterSetCollection(f.getName());
        File[] files = f.listFiles();
        for (File f1 : files) {
            // Hidden entries are skipped, and each visible entry is processed even after another
            // has failed.
            if (!f1.isHidden())
                allDropped &= processDropFile(f1, target);
        }
        // The collection is added only if at least one set landed in it, so a directory holding
        // only samples or nothing adds no collection.
        if (target.getParameterSets().size() > 0) {
            if (treeTable.getWorkspace().getParameterSetMgr().getParameterSetCollection(target.getName()) != null) {
                // Declining to replace returns true, so the directory counts as handled rather
                // than failed.
                if (!SDialogs.confirm(new DictKey("There is an existing Gene Set Collection with the name " +
                        target.getName() + "\nDo you wish to replace it?"))) {
                    return true;
                }
            }
            ParameterSetTreeRow row = new ParameterSetTreeRow(target);
            // The row goes into the tree model first, then the collection is registered with the
            // manager and the view refreshed.
            treeTable.getWorkspace().getParameterView().getParameterTreeMgr().getParameterTreeTable().getModel().addRow(row);
            treeTable.getWorkspace().getParameterSetMgr().addParameterSetCollection(target);
            treeTable.getWorkspace().getParameterView().inval();
            treeTable.getWorkspace().parameterSetCollectionChanged(target);

        }
        return allDropped;
    }

    private boolean zipDrop(File f) {
        Workspace ws = treeTable.getWorkspace();
        // Loading is started with execute and the method reports true without waiting for the
        // result.
        new FensaZaZipFileLoader(ws, f, treeTable.getWorkspace().getWindow()).execute();
        return true;
    }

    private boolean prefDrop(File f) {
        Workspace ws = treeTable.getWorkspace();
        // The file is read, wrapped as preferences, installed on the workspace, and then applied
        // to the live workspace through loadPrefs.
        SElement prefElem = PrefFileMethods.readPrefsFile(f);
        FJPrefs loadedPrefs = new FJPrefs(prefElem);
        ws.setPrefs(loadedPrefs);
        loadPrefs(loadedPrefs, ws);
        return true;
    }

    public void loadPrefs(FJPrefs prefs, Workspace ws) {
        SElement orig = new SElement(prefs);
        if (prefs == null)
            return;

        boolean sortChanged = false;

        // Sort order and direction are compared so that the sample table is re-sorted only when
        // one of them changed.
        SElement elem = prefs.getChild("Workspace");
        if (elem != null) {
            sortChanged = !(elem.getString("wsSortOrder").equalsIgnoreCase(orig.getChild("Workspace").getString("wsSortOrder")));
            sortChanged = sortChanged || elem.getBool("wsSortAscending") != orig.getChild("Workspace").getBool("wsSortAscending");
        }

        //reset each sample's graph settings to the preferences
        List<Sample> allSamples = ws.getSampleMgr().getSamples();
        // Each sample's graph settings are reset to the loaded preferences.
        for (Sample node : allSamples)
            node.getSampleNode().resetGraphSpecToPrefs(true);

        ws.getController().resetToPrefs();
        // Row and column border visibility come straight from the preference values, which are
        // cast to Boolean.
        ws.getSampleTreeTable().setShowHorizontalLines((Boolean) prefs.get((BaseDescriptor) FJPrefsFJML.Workspace.drawRowBorders));
        ws.getSampleTreeTable().setShowVerticalLines((Boolean) prefs.get((BaseDescriptor) FJPrefsFJML.Workspace.drawColumnBorders));
        ws.inval();

        if (sortChanged)
            ws.getSampleTreeTable().sort(prefs.getWSSorter());

        // The licensor is restarted on every preference load.
        FJApplication.getInstance().getLicensor().restart();

        // The locale is switched only when it differs from the current one.
        if (!Intl.getInstance().getCurrentLocale().equals(prefs.getLocale()))
            Intl.getInstance().setLocale(prefs.getLocale());

    }

    private boolean dataDrop(File f, ParameterSetCollection targetNode) throws DemoModeException {
        Workspace ws = treeTable.getWorkspace();

        try {
            // The branch is chosen from the inferred file format, not from the file name, so any
            // file type sent here may end up as a set, a collection or a sample.
            FileFormatInference.TabularTextFormatDetails details = FileFormatInference.inferFormatDetails(f);
            if (details.fileFormat == FileFormatInference.FileFormat.GENE_SET) {
                ParameterSet newPS = (ParameterSet) ParameterSetUtil.importParameterSet(f);
                if (newPS != null) {
                    // The name clash is checked only against top-level sets, even when the set is
                    // headed for a collection; declining returns true so the file does not count
                    // as failed.
                    if (ws.getParameterSetMgr().getParameterSet(newPS.getName()) != null) {
                        if (!SDialogs.confirm(new DictKey("There is an existing Gene Set with the name " +
                                newPS.getName() + "\nDo you wish to replace it?"))) {
                            return true;
                        }
                    }
                    // With a target collection only the row list is invalidated; at the top level
                    // a tree row is added to the model and the set is registered with the manager.
                    if (targetNode != null) {
                        //add the geneset to the selected collection (group)
                        targetNode.addParameterSet(newPS);
                        ws.getParameterView().getParameterTreeMgr().getParameterTreeTable().getModel().invalidateRowList();
                    } else {
                        //otherwise add the geneset to the top level
                        ParameterSetTreeRow row = new ParameterSetTreeRow(newPS);
                        ws.getParameterView().getParameterTreeMgr().getParameterTreeTable().getModel().addRow(row);
                        ws.getParameterSetMgr().addParameterSet(newPS);
                    }
                    // The view is adjusted and listeners are told about the new set before
                    // reporting success.
                    ws.getParameterView().adjust();
                    ws.parameterSetChanged(newPS);
                    return true;
                }
                return false;
            } else if (details.fileFormat == FileFormatInference.FileFormat.GENE_SET_COLLECTION || details.fileFormat == FileFormatInference.FileFormat.GMT || details.fileFormat == FileFormatInference.FileFormat.GMX) {
                // Imported collections are added at the top level whatever target collection the
                // drop had.
                ParameterSetCollection newPSC = ParameterSetUtil.importParameterSetCollection(f);
                if (treeTable.getWorkspace().getParameterSetMgr().getParameterSetCollection(newPSC.getName()) != null) {
                    if (!SDialogs.confirm(new DictKey("There is an existing Gene Set Collection with the name " +
                            newPSC.getName() + "\nDo you wish to replace it?"))) {
                        return true;
                    }
                }
                ParameterSetTreeRow row = new ParameterSetTreeRow(newPSC);
                treeTable.getWorkspace().getParameterView().getParameterTreeMgr().getParameterTreeTable().getModel().addRow(row);
                treeTable.getWorkspace().getParameterSetMgr().addParameterSetCollection(newPSC);
                treeTable.getWorkspace().getParameterView().inval();
                treeTable.getWorkspace().parameterSetCollectionChanged(newPSC);
                return true;
            } else if (CSVSample.SAMPLE_IMPORT_TYPES.contains(details.fileFormat)) {
                // A file in one of the sample import formats becomes a new sample; a null result
                // falls through to the false return below.
                Sample newSample = CSVSample.create(new LocalFile(f), ws);
                if (newSample != null) {
                    ws.getSampleMgr().addSample(newSample, false);
                    newSample.seqGeqGroupBehavior();
                    ws.inval();
                    return true;
                }
            }
            return false;
        } catch (IOException exc) {
            // Read errors are printed and count as a failed file in the caller's result.
            exc.printStackTrace();
            return false;
        }
    }

    /**
     * Wraps drop work so that the workspace's current undo edit is ended once doRun returns; if
     * doRun throws, that call is skipped.
     */
    private abstract class UndoableDropRunnable implements Runnable {
        public abstract void doRun();

        public void run() {
            doRun();
            treeTable.getWorkspace().getUndoMgr().endCurrentEdit();
        }
    }
}
