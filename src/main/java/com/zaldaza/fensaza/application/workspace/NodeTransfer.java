/*
 * Wraps a dragged node list or figure as a Transferable, choosing the advertised flavors from the
 * payload's runtime type once, at construction. getTransferData serves three forms: a string, a
 * list of SElements rebuilt from the selected nodes with subpopulations nested under their
 * parents, or the figure itself. The node list first passes through makeNodeRefList, which keeps
 * selection order and brackets the walk with the workspace's silent and restore calls.
 * findFirstNodeOfType and the drop handlers take their nodes from the view's dragging list rather
 * than from this object.
 */
package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.application.workspace.manager.WSViewMgr;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.STree;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigElementList;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("squid:ClassVariableVisibilityCheck")
public final class NodeTransfer implements Transferable {

    // node selection flavor is a NodeList
    public static final DataFlavor kListFlavor = new DataFlavor(NodeList.class, "AppNodeList");
    public static final DataFlavor kFigListFlavor = new DataFlavor(FigElementList.class, "FigList");

    /**
     * The four SElement flavors share one representation class and differ only in the presentable
     * name. DataFlavor.equals compares MIME type and representation class, not that name.
     */
    public static final DataFlavor kAnalysisParentFlavor = new DataFlavor(SElement.class, "AnalysisParent");
    public static final DataFlavor kAnalysisNodeFlavor = new DataFlavor(SElement.class, "AnalysisNode");
    public static final DataFlavor kSampleNodeFlavor = new DataFlavor(SElement.class, "SampleNode");
    public static final DataFlavor kCompMatrixFlavor = new DataFlavor(SElement.class, "CompensationTemplate");
    public static final DataFlavor kStringFlavor = DataFlavor.stringFlavor;

    /**
     * Each flavor array ends with the string flavor, so any payload that gets flavors can also be
     * taken as text through convertTransferDataToString.
     */
    public static final DataFlavor[] kFigListFlavorArray = new DataFlavor[]{kFigListFlavor, kStringFlavor};

    // used to advertise that we are the owner of a node list
    public static final DataFlavor[] kListFlavorArray = new DataFlavor[]{kListFlavor, kStringFlavor};

    // used to advertise that we are the owner of a population
    public static final DataFlavor[] kPopFlavorArray = new DataFlavor[]{kAnalysisNodeFlavor, kAnalysisParentFlavor,
            kStringFlavor};
    public static final DataFlavor[] kStatisticFlavorArray = new DataFlavor[]{kAnalysisNodeFlavor, kStringFlavor};

    // used to advertise that we are the owner of a sample
    public static final DataFlavor[] kSampleFlavorArray = new DataFlavor[]{kSampleNodeFlavor, kAnalysisParentFlavor,
            kStringFlavor};

    // used to advertise that we are the owner of a compensation matrix template
    public static final DataFlavor[] kCompTemplateFlavorArray = new DataFlavor[]{kCompMatrixFlavor, kStringFlavor};

    /**
     * Fixed at construction from the payload type; it is null when the payload matches none of the
     * types tested in getFlavorArrayForObject.
     */
    private final DataFlavor[] fDataFlavorArray;
    private final Object fTransferData;

    /**
     * Any other Fig gets the figure-list flavors, and any other payload yields null. SampleNode is tested before PopNode because
     * samples can also be PopNodes; swapping the order would give samples the population flavors.
     */
    private static DataFlavor[] getFlavorArrayForObject(Object transferData) {
        // Example: a NodeList gets kListFlavorArray, and an STree holding a StatisticNode gets
        // kStatisticFlavorArray. An STree holding any other node type falls through to the
        // CompensationNode and Fig tests.
        if (transferData instanceof NodeList) {
            return kListFlavorArray;
        } else if (transferData instanceof STree) {
            AppNode appNode = ((STree) transferData).getAppNode();
            if (appNode instanceof SampleNode) {
                return kSampleFlavorArray;
            } else if (appNode instanceof PopNode) {
                return kPopFlavorArray;
            } else if (appNode instanceof StatisticNode) {
                return kStatisticFlavorArray;
            }
        }
        if (transferData instanceof CompensationNode) {
            return kCompTemplateFlavorArray;
        }
        if (transferData instanceof Fig) {
            return kFigListFlavorArray;
        }
        return null;
    }

    public NodeTransfer(NodeList aNodeList) {
        fTransferData = aNodeList;
        fDataFlavorArray = getFlavorArrayForObject(fTransferData);
    }

    public NodeTransfer(Fig aFig) {
        fTransferData = aFig;
        fDataFlavorArray = getFlavorArrayForObject(fTransferData);
    }

    public final Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        int i;
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }

        // Stops at the first entry that is kListFlavor itself or the very instance passed in, so
        // comparisons here are by identity. For a node-list payload, entry 0 is kListFlavor, so
        // the scan stops at index 0.
        int arrayLen = fDataFlavorArray.length;
        for (i = 0; i < arrayLen; i++) {
            if ((fDataFlavorArray[i] == kListFlavor) || (flavor == fDataFlavorArray[i])) {
                break;
            }
        }
        if (i == arrayLen) {
            return null;
        }

        // The string form is checked first and is built from the raw payload, not from the
        // SElement list built below.
        if (flavor.equals(kStringFlavor)) {
            return convertTransferDataToString(fTransferData);
        }

        if (flavor.equals(kListFlavor)) {
            // List data:
            if (fTransferData instanceof NodeList) {
                List<SElement> elp = new ArrayList<SElement>();
                NodeList nl = makeNodeRefList((NodeList) fTransferData);

                HashMap<String, SElement> nodeMap = new HashMap<String, SElement>(); // analysis path to SElement mapping
                // Nesting needs a parent to come before its child in nl. With parent P then child
                // C, C goes under P's Subpopulations; with C then P, both land at the top level of
                // elp.
                for (AppNode n : nl) {
                    SElement e = n.getElementSelected();

                    // These attributes are set on whatever element getElementSelected returns, so
                    // the receiver can trace each element back to its sample file and quadrant.
                    if (n.getSample() != null) {
                        e.setAttribute("sourceSampleURI", n.getSample().getFileUriString());
                    }

                    if ((n.getGate() != null) && n.getGate().isQuad()) {
                        e.setInt("quadId", n.getGate().getQuadID());
                    }

                    boolean linkWanted = false;
                    ParentNode parent = n.getParent();
                    if (parent != null) {
                        String path = n.getAnalysisPathString();
                        // Only non-statistic branch nodes are registered as possible parents, so
                        // leaves and statistics can be nested but never receive children.
                        linkWanted = !n.isStatisticNode() && n.isBranchNode();
                        e.setString("path", path);
                        if (linkWanted) {
                            nodeMap.put(path, e);
                        }

                        SElement parentSElement = nodeMap.get(parent.getAnalysisPathString());
                        if (parentSElement != null) {
                            // add as subpop of parent
                            SElement p = parentSElement.getChild("Subpopulations");
                            // Created on the first nested child, so a parent with no nested
                            // children gets no empty Subpopulations element.
                            if (p == null) {
                                p = new SElement("Subpopulations");
                                parentSElement.addContent(p);
                            }
                            p.addContent(e);
                            // Nested elements skip elp, so the returned list holds only the top
                            // element of each nested group.
                            continue;
                        }
                    }

                    elp.add(e);
                }
                return elp;
            }
            Debug.println("target desires list data! but: " + Debug.describe(fTransferData));
            return null;
        }
        // Any flavor other than string or list on a Fig payload returns the Fig object itself.
        if (fTransferData instanceof Fig) {
            return fTransferData;
        }
        return null;
    }

    /**
     * Converts the transfer data to its string form.
     *
     * @param aTransferData
     * @return
     */
    private String convertTransferDataToString(Object aTransferData) {
        // A null payload gives an empty string rather than an exception.
        if (aTransferData == null) {
            return "";
        }
        if (aTransferData instanceof AppNode) {
            // AppNode as its XML
            return ((AppNode) aTransferData).getElement().getXMLString();
        }
        // An empty collection skips the join and falls through to toString. Example: elements x
        // and y give "x\ny", with no trailing newline.
        if (aTransferData instanceof Collection && !((Collection<?>) aTransferData).isEmpty()) {
            // if aTransferData is a collection, join its elements with "\n"
            StringBuffer buf = new StringBuffer();
            boolean added = false;
            for (Object obj : (Collection<?>) aTransferData) {
                if (added) {
                    buf.append("\n");
                }
                buf.append(obj.toString());
                added = true;
            }
            return buf.toString();
        }
        return aTransferData.toString();
    }

    /**
     * Matches with equals, unlike the identity scan in getTransferData.
     */
    public final boolean isDataFlavorSupported(DataFlavor flavor) {
        for (int i = 0; i < fDataFlavorArray.length; i++) {
            if (flavor.equals(fDataFlavorArray[i])) {
                return true;
            }
        }
        return false;
    }

    public final DataFlavor[] getTransferDataFlavors() {
        return fDataFlavorArray;
    }

    /**
     * Prefix test: every element of aPossibleParent must equal the same position in
     * aPossibleChild. Example: child [a,b,c] with parent [a,b] gives true, parent [a,x] gives
     * false, and child [a] against parent [a,b] gives false. Equal paths and an empty parent both
     * give true.
     */
    private static boolean isChildPath(List<String> aPossibleChild, List<String> aPossibleParent) {
        int ninPossibleParent = aPossibleParent.size();
        for (int i = 0; i < ninPossibleParent; i++) {
            if (i >= aPossibleChild.size()) {
                return false;
            }
            if (!aPossibleChild.get(i).equals(aPossibleParent.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the selection, in order, into a new list; getTransferData's nesting depends on that
     * order. The value returned by wsp.silent() is handed back to wsp.restore in finally, so the
     * restore runs even if a node throws. On an exception the message is logged and the nodes
     * collected so far are returned.
     */
    private NodeList makeNodeRefList(NodeList aSelectedNodes) {
        NodeList nodeRefList = new NodeList();
        int nSelectedNodes = aSelectedNodes.size();
        // Returning here keeps get(0) from being called on an empty list.
        if (nSelectedNodes == 0) {
            return nodeRefList; // empty list
        }
        AppNode firstNode = aSelectedNodes.get(0);
        Workspace wsp = firstNode.getWorkspace();

        Exception ex = null;
        boolean silent = wsp.silent();
        try {
            for (int i = 0; i < nSelectedNodes; i++) {
                AppNode candidate = aSelectedNodes.get(i);
                boolean discard = false;
                List<String> path1 = candidate.getPath();
                int ninNodeRefList = nodeRefList.size();
                for (int j = 0; j < ninNodeRefList; j++) {
                    AppNode nonSample = nodeRefList.get(j);
                    // Only plain populations are compared against the candidate; SampleNode
                    // instances are excluded.
                    if (nonSample instanceof PopNode && !(nonSample instanceof SampleNode)) {
                        List<String> path2 = nonSample.getPath();
                        if (isChildPath(path1, path2)) {
                            // children of a listed population are kept as well
                        }
                    }
                }
                if (!discard) {
                    nodeRefList.add(candidate);
                }
            }
        } catch (Exception e) {
            ex = e;
            Log.error(ex.getMessage());
            e.printStackTrace();

        } finally {
            wsp.restore(silent);
        }
        return nodeRefList;
    }

    /**
     * Finds the first selected node of given type.
     *
     * @param transferable
     * @param ws
     * @param <T>
     * @return the node or null if none of that type, or we're not the source workspace, or there's no node selection
     */
    public static <T extends AppNode> T findFirstNodeOfType(Transferable transferable, Workspace ws, Class<T> clse) {
        // The Transferable only gates the lookup through its flavor list. The node itself comes
        // from the view's dragging list, so the result reflects view state at call time.
        WSViewMgr vm = ws.getView();
        if (!vm.workspaceIsLastDragWorkspace()) {
            return null;
        }
        if (!ArrayUtil.contains(transferable.getTransferDataFlavors(), kListFlavor)) {
            return null;
        }
        NodeList draggingNodeList = vm.getDraggingNodeList();
        if (draggingNodeList == null) {
            return null;
        }
        for (AppNode node : draggingNodeList) {
            // isInstance also accepts subclasses of clse, and the first match in dragging-list
            // order wins.
            if (clse.isInstance(node)) {
                return clse.cast(node);
            }
        }
        return null;
    }
}
