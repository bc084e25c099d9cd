/*
 * Maps platform keys to integer selection codes and, for a selection, either opens a
 * workspace-level tool or adds a new child node under each selected population node, then closes
 * the current undo edit. The doPlatform overloads chain from key to code to the view's selected
 * nodes to the main method. It also rebuilds nodes from saved XML elements by their tag name. For
 * boolean gate nodes, their dependent paths are rewritten to sit under the new parent. Thin
 * helpers build population, sample and statistic nodes.
 */
package com.zaldaza.fensaza.core.nodes;

import com.fensaza.normalization.NormalizationModel;
import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.derivedparameters.DerivedParameterNode;
import com.zaldaza.fensaza.application.fcsscan.FCSScanController;
import com.zaldaza.fensaza.application.graphwindow.cellontology.CellOntologyNode;
import com.zaldaza.fensaza.application.graphwindow.downsample.DownSampleNode;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSPlatformAction;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.templating.BindingNode;
import com.zaldaza.fensaza.core.nodes.templating.ExternalPopNode;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.threeD.ThreeDNode;

import java.util.List;

/**
 * Factory to create nodes based on platform.
 *
 */
public class NodeFactory {
    /**
     * Selection codes returned by lookup and switched on in doPlatform; the values have gaps, and
     * lookup never returns CLUSTERNODE.
     */
    static public final int CELL_CYCLE_SELECTION = 0;
    static public final int PROLIFERATION_SELECTION = 2;
    static public final int KINETICS_SELECTION = 3;
    static public final int COMPARISON_SELECTION = 4;
    public static final int QC = 7;
    public static final int THREE_D_SELECTION = 8;
    public static final int FACSSCAN = 9;
    public static final int QB = 10;
    public static final int CALIBRATION = 11;
    public static final int DERIVED_PARAMETER = 12;
    public static final int COMPENSATION = 13;
    public static final int MATRIXEDITOR = 14;
    public static final int CLUSTERNODE = 15;
    public static final int CELLONTOLOGY = 17;
    static public DictKey SampleQuality = new DictKey("plat.factory.samplequality");
    /**
     * Confirmation text that takes the number of selected nodes as its argument.
     */
    static public FormatKey sure = new FormatKey("plat.factory.sure");
    static public DictKey gateFirst = new DictKey("plat.factory.gatefirst");
    static public ErrorKey errNotEnoughParms = new ErrorKey("plat.factory.notenoughparms");
    static DictKey intro = new DictKey("plat.cc.nodefactory.intro");
    static DictKey dnaPrompt = new DictKey("plat.cc.nodefactory.dnaprompt");
    static DictKey brduPrompt = new DictKey("plat.cc.nodefactory.brduprompt");
    /**
     * Tests the platform predicates in a fixed order and returns the code of the first that
     * matches, so a key accepted by two predicates gets the earlier one. A key matching none gives
     * -1, which no case in doPlatform handles.
     */
    static int lookup(String key) {

        if(WSPlatformAction.isCC(key))
            return CELL_CYCLE_SELECTION;

        if(WSPlatformAction.isProliferation(key))
            return PROLIFERATION_SELECTION;

        if(WSPlatformAction.isKinetics(key))
            return KINETICS_SELECTION;

        if(WSPlatformAction.isQC(key))
            return QC;

        if(WSPlatformAction.isQB(key))
            return QB;

        if(WSPlatformAction.isCalibration(key))
            return CALIBRATION;

        if(WSPlatformAction.isDerivedParm(key))
            return DERIVED_PARAMETER;

        if(WSPlatformAction.isComparison(key))
            return COMPARISON_SELECTION;

        if(WSPlatformAction.isFCSScan(key))
            return FACSSCAN;

        if(WSPlatformAction.isComp(key))
            return COMPENSATION;

        if(WSPlatformAction.isMatrixEditor(key))
            return MATRIXEDITOR;

        if(WSPlatformAction.is3D(key)) {
            return THREE_D_SELECTION;
        }
        if(WSPlatformAction.isCellOntology(key)) {
            return CELLONTOLOGY;
        }
        return -1;

    }

    /**
     * Platform support
     *
     * @param workspace the workspace
     * @param key       the platform key
     */
    public static void doPlatform(Workspace workspace, String key) {
        doPlatform(workspace, lookup(key));
    }

    public static void doPlatform(Workspace workspace, int sel) {
        // Runs the selection against the nodes currently selected in the workspace view.
        doPlatform(workspace, sel, workspace.getView().getSelectedNodes(true));
    }

    /**
     * Applies selection code sel to node list nl. FCS scan and compensation act on the workspace
     * and return at once. Every other code loops over the list and adds a node under each
     * population that has a sample.
     */
    public static void doPlatform(Workspace workspace, int sel, NodeList nl) {

        // With more than five nodes, for example six, the user must confirm with the count shown;
        // declining returns before anything is created. FCS scan skips the prompt because it never
        // uses the list.
        if (nl.size() > 5) {
            if (sel != FACSSCAN) {
                if (!SDialogs.confirm(sure.withArgs(nl.size()), false)) {
                    return;
                }
            }
        }

        AppNode node = null;

        // Opens the FCS scan controller and returns without touching the selected nodes or the
        // undo manager.
        if (sel == FACSSCAN) {
            FCSScanController.open(workspace, false);
            return;
        }

        // Compensation works only on the current group node, and only if that group has the
        // Compensation role. It reuses the compensation node already among the group's children,
        // or creates one, then opens it. Returning here also skips ending the undo edit.
        if (sel == COMPENSATION) {
            GroupNode gn = workspace.getGroupMgr().getCurrentGroupNode();
            if (gn.getGroup().getRole() != Group.Role.COMPENSATION) {
                return;
            }
            NodeList children = gn.getChildren();
            if (children == null) {
                return;
            }
            CompensationNode cn = children.getCompensationNode();
            if (cn == null) {
                cn = new CompensationNode(workspace, gn);
            }
            cn.open(workspace);
            return;
        }

        // Walks the selection from last to first; non-population nodes and populations without a
        // sample are skipped.
        for (int i = nl.size() - 1; i >= 0; --i) {
            AppNode n = nl.get(i);
            if (n instanceof PopNode) {
                PopNode popNode = (PopNode) n;
                Sample s = n.getSample();
                if (s == null) {
                    continue;
                }
                // add the new node under popNode
                String name = "";
                // notended starts false and no case below sets it, so the add-and-invalidate step
                // runs for every qualifying population.
                boolean notended = false;
                switch (sel) {
                    case CELL_CYCLE_SELECTION:

                        break;
                    case QC:

                        break;

                    case QB:

                        break;

                    case PROLIFERATION_SELECTION:

                        break;
                    // The 3D node takes its name from the population's children and reuses the
                    // population's graph spec.
                    case THREE_D_SELECTION:
                        name = popNode.uniqueChildName(ThreeDNode.THREED);
                        node = new ThreeDNode(workspace, s, popNode.getGraphSpec());
                        break;

                    case CALIBRATION:

                        break;

                    case KINETICS_SELECTION:

                        break;

                    case DERIVED_PARAMETER:
                        // The derived parameter name is made unique among the sample node's
                        // children, not the population's, and the node is built from the sample
                        // alone.
                        name = popNode.getSampleNode().uniqueChildName(DerivedParameterNode.DERIVEDPARM);
                        node = new DerivedParameterNode(workspace, s);
                        break;

                    case COMPARISON_SELECTION:
                        name = popNode.uniqueChildName(ComparisonNode.COMPARISON);
                        // Parameter names are initialized right after construction, before the
                        // node is named and added.
                        node = new ComparisonNode((PopNode) n);
                        ((ComparisonNode) node).initializeParameterNames();
                        break;
                    case FACSSCAN:
                        break;
                    case COMPENSATION:
                        break;
                    case MATRIXEDITOR:
                        break;
                    case CLUSTERNODE:
                        break;
                    case CELLONTOLOGY:
                        name = popNode.uniqueChildName(CellOntologyNode.CELLONTOLOGY);
                        node = new CellOntologyNode(workspace, s);
                        break;
                }

                // The name is set only when a node exists. The node is added as a child of popNode
                // before the workspace is invalidated and before it is opened.
                if( !notended ) {
                    if (node != null) {
                        node.setName(name);
                    }
                    workspace.getNodeMgr().addNewChildNode(node, popNode);
                    workspace.inval();
                }
                if(node != null)
                    node.open(workspace, true);
            }
        }

    // Runs once after the loop, so all nodes added in one call fall inside the same current undo
    // edit.
    if (workspace.undoEnabled()) {
        workspace.getUndoMgr().endCurrentEdit();
    }
    }

    public static CombinationNode makeCombinationNode(Workspace workspace, SElement element) {
        return new CombinationNode(workspace, element);
    }

    /**
     * Passing no parent means updateDependents returns boolean gate elements unchanged.
     */
    public static AppNode create(SElement el, Workspace workspace) {
        return create(el, workspace, null);
    }

    /**
     * Chooses the node class from the element's tag name. It returns null for an unknown tag, for
     * a SampleNode whose sampleID matches no sample, and for a DownSampleNode that has a
     * DownSampleNode above it.
     */
    public static AppNode create(SElement el, Workspace workspace, ParentNode parentNode) {
        String tag = el.getName();
        if ("Population".equals(tag)) {
            SElement gateel = el.getChild("Gate");
            // A missing Gate child or an empty specification gives a plain PopNode; a non-empty
            // specification gives an AndNode.
            String spec = gateel == null ? "" : gateel.getString("specification");
            if (StringUtil.isEmpty(spec)) {
                return new PopNode(workspace, el);
            } // return pop node;
            return new AndNode(workspace, el);                                        // pops with gates are just and nodes
        }

        if ("Statistic".equals(tag)) {
            return new StatisticNode(workspace, el);
        }

        if ("SampleNode".equals(tag)) {
            String sampleID = el.getString("sampleID");
            Sample s = workspace.getSampleMgr().findSampleForID(sampleID);
            if (s != null) {
                // Restored without a compensation matrix ID or normalization model ID.
                return new SampleNode(s, el, null, null);
            }
        }

        if ("AndNode".equals(tag)) {
            // And, Or and Not nodes have their dependent names moved under parentNode before
            // construction.
            el = updateDependents(el, parentNode);
            return new AndNode(workspace, el);
        }

        if ("OrNode".equals(tag)) {
            el = updateDependents(el, parentNode);
            return new OrNode(workspace, el);
        }

        if ("NotNode".equals(tag)) {
            el = updateDependents(el, parentNode);
            return new NotGateNode(workspace, el);
        }

        if ("IdentityNode".equals(tag)) {
            return new IdentityNode(workspace, el);
        }

        if ("DerivedParameter".equals(tag)) {
            return new DerivedParameterNode(workspace, el);
        }

        if ("Compensation".equals(tag)) {
            return new CompensationNode(workspace, el);
        }

        if ("ComparisonNode".equals(tag)) {
            return new ComparisonNode(workspace, el);
        }

        if ("BindingNode".equals(tag)) {
            return new BindingNode(workspace, el);
        }

        if ("ExternalPopNode".equals(tag)) {
            return new ExternalPopNode(workspace, el);
        }

        if ("DownSampleNode".equals(tag)) {
            boolean clone = true;
            // Needs parentNode to be null or a PopNode, because of this cast. The walk checks the
            // parent itself and then each parent population upward. If any of them is a
            // DownSampleNode, the result falls through to null.
            PopNode p = (PopNode) parentNode;
            while (p != null) {
                if (p instanceof DownSampleNode) {
                    clone = false;
                    break;
                }
                p = p.getParentPop();
            }
            if (clone) {
                return new DownSampleNode(workspace, el);
            }
        }
        if ("CellOntologyNode".equals(tag)) {
            return new CellOntologyNode(workspace, el);
        }

        return null;
    }

    /**
     * Returns el unchanged when there is no parent or the parent has no parent of its own.
     * Otherwise it changes a clone, so the caller's element is left alone, and expects a
     * Dependents child. Each dependent keeps only the last segment of its name, prefixed by the
     * parent's path joined with slashes. Example: parent path [Sample, Lymph] and name "A/B/CD4"
     * become "Sample/Lymph/CD4".
     */
    private static SElement updateDependents(SElement el, ParentNode parentNode) {
        if ((parentNode == null) || (parentNode.getParent() == null)) {
            return el;
        }
        el = (SElement) el.clone();
        SElement deps = el.getChild("Dependents");
        for (SElement e : (List<SElement>) (List) deps.getChildren()) {
            List<String> path = StringUtil.stringToPath(e.getAttributeValue("name"));
            String len = "";
            for (String s : parentNode.getPath()) {
                len += s;
                len += "/";
            }
            e.setAttribute("name", len + path.get(path.size() - 1));
        }
        return el;
    }

    /**
     * Clone an application node
     *
     * @param old the node to clone
     * @return a new cloned node
     */
    public static AppNode clone(AppNode old) {
        // Goes through create with no parent, so dependent names are copied as saved; the result
        // is null for any tag create does not handle.
        return create(old.getElement(), old.getWorkspace());
    }

    public static AppNode cloneShallow(AppNode old) {
        // Same as clone but rebuilds from the shallow element.
        return create(old.getElementShallow(), old.getWorkspace());
    }

    /**
     * Make a clone of a pop node.
     * Creates target node.
     *
     * @param fromPop
     * @return new node
     */
    public static PopNode cloneNode(PopNode fromPop) {
        // A null input gives null. A SampleNode is rebuilt from its workspace and sample rather
        // than copied. Every other population goes through the PopNode copy constructor, so the
        // result is a plain PopNode even when the source is a subclass.
        if (fromPop == null) {
            return null;
        }
        if (fromPop instanceof SampleNode) {
            return new SampleNode(fromPop.getWorkspace(), fromPop.getSample());
        }
        return new PopNode(fromPop);
    }

    public static PopNode makePopNode(String full, Gate g, GraphSpec spec, Sample s) {
        // The workspace is taken from the sample.
        return new PopNode(full, g, spec, s.getWorkspace(), s);
    }

    public static PopNode makePopNode(String u, Gate newg, GraphSpec spec, Workspace ws, Sample s) {
        return new PopNode(u, newg, spec, ws, s);
    }

    /**
     * Make a new sample node
     *
     * @param workspace
     * @param s
     * @return new node
     */
    public static SampleNode makeSampleNode(Workspace workspace, Sample s) {
        return new SampleNode(workspace, s);
    }

    public static SampleNode makeSampleNode(Sample s) {
        return new SampleNode(s.getWorkspace(), s);
    }

    /**
     * Create a sample node from an element
     *
     * @param s  the sample
     * @param el the element
     * @return new node
     */
    public static SampleNode makeSampleNode(Sample s, SElement el, CompensationMatrix.MatrixID matrixID, NormalizationModel.ModelID normID) {
        // The matrix and normalization IDs are passed through as given; create passes null for
        // both.
        return new SampleNode(s, el, matrixID, normID);
    }

    public static StatisticNode makeStatisticNode(StatKey statKey, String chan, double percentile, String ancestor, Workspace workspace, ParentNode pn) {
        return new StatisticNode(statKey, chan, percentile, ancestor, workspace, pn);
    }

    public static StatisticNode makeStatisticNode(Statistic stat, Workspace workspace, ParentNode pn) {
        // Copies the statistic's key, parameter name, percentile and ancestor into a new node
        // under pn.
        return new StatisticNode(stat.getStatKey(), stat.getParmName(), stat.getPercentile(), stat.getAncestor(), workspace, pn);
    }

    public static StatisticNode makeMedianStat(String chan, ParentNode pn) {
        // Median is fixed at the 50th percentile with an empty ancestor, and uses the parent's
        // workspace.
        return new StatisticNode(StatKey.Median, chan, 50.0, "", pn.getWorkspace(), pn);
    }

    public static StatisticNode makeRCVStat(String chan, ParentNode pn) {
        // Robust CV takes no percentile, so 0.0 is passed, with an empty ancestor.
        return new StatisticNode(StatKey.RobustCV, chan, 0.0, "", pn.getWorkspace(), pn);
    }

    public static MaskGatePopNode makeMaskGatePopNode(String name, Gate gate, GraphSpec currentGraphSpec, Sample s) {
        return new MaskGatePopNode(name, gate, currentGraphSpec, s);
    }
}
