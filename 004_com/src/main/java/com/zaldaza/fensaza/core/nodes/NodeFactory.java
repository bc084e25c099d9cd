/*
 * Turns platform commands and saved XML elements into workspace analysis nodes. A command string
 * is mapped to an int code by lookup. doPlatform then passes the view's selected nodes along and
 * either opens a window or builds one analysis child per selected population, giving it a unique
 * name, adding it through the node manager and opening it. create picks a node class from the
 * element's name and rebuilds the node. clone and cloneShallow go through create, so they can only
 * copy the node kinds that create knows. The remaining make methods are thin wrappers over
 * constructors.
 */
package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.derivedparameters.DerivedParameterNode;
import com.zaldaza.fensaza.application.fcsscan.FCSScanController;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsNode;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSPlatformAction;
import com.zaldaza.fensaza.cellcycle.CCNode;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.templating.BindingNode;
import com.zaldaza.fensaza.core.nodes.templating.ExternalPopNode;
import com.zaldaza.fensaza.proliferation.ProliferationNode;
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
 * static methods for creating various nodes. Because nodes are saved and loaded via elements, it is easiest just to
 * keep them all in here for now.
 */
public class NodeFactory {
	/**
	 * Codes returned by lookup and compared with == and as switch labels in doPlatform, so each
	 * value must stay distinct.
	 */
	public static final int CELL_CYCLE_SELECTION = 0;

	// unused 1
	public static final int PROLIFERATION_SELECTION = 2;
	public static final int KINETICS_SELECTION = 3;
	public static final int COMPARISON_SELECTION = 4;

	// unused 5, 6 
	public static final int QC = 7;
	public static final int THREE_D_SELECTION = 8;
	public static final int FACSSCAN = 9;
		static public final int QB = 10;
		static public final int CALIBRATION = 11;
	public static final int DERIVED_PARAMETER = 12;
	public static final int COMPENSATION = 13;
		static public final int MATRIXEDITOR = 14;
	
	public static DictKey SampleQuality = new DictKey("plat.factory.samplequality");
	/**
	 * Formatted with the number of selected nodes for the confirmation prompt in doPlatform.
	 */
	public static FormatKey sure = new FormatKey ("plat.factory.sure");
	public static DictKey gateFirst = new DictKey("plat.factory.gatefirst");
	public static ErrorKey errNotEnoughParms =new ErrorKey ("plat.factory.notenoughparms");
	static DictKey intro = new DictKey("plat.cc.nodefactory.intro");
	static DictKey dnaPrompt = new DictKey("plat.cc.nodefactory.dnaprompt");
	static DictKey brduPrompt = new DictKey("plat.cc.nodefactory.brduprompt");
	/**
	 * Tests the predicates in a fixed order and returns the first match, so a command accepted by
	 * two predicates gets the earlier code. An unrecognised command yields -1, which matches no
	 * branch or case in doPlatform.
	 */
	static int lookup (String command) {
		if (WSPlatformAction.isCC(command))
			return CELL_CYCLE_SELECTION;
		if (WSPlatformAction.isProliferation(command))
			return PROLIFERATION_SELECTION;
		if (WSPlatformAction.isKinetics(command))
			return KINETICS_SELECTION;
		if (WSPlatformAction.isQC(command))
			 return QC;
		if (WSPlatformAction.isQB(command))
			return QB;
		if (WSPlatformAction.isCalibration(command))
			return CALIBRATION;
		if (WSPlatformAction.isDerivedParm(command))
			return DERIVED_PARAMETER;
		if (WSPlatformAction.isComparison(command)) 
			return COMPARISON_SELECTION;
		if (WSPlatformAction.isFCSScan(command)) 
			return FACSSCAN;
		if (WSPlatformAction.isComp(command))
			return COMPENSATION;
		if (WSPlatformAction.isMatrixEditor(command))
			return MATRIXEDITOR;
		if (WSPlatformAction.is3D(command))
			return THREE_D_SELECTION;
		return -1;
		
	}
	
	public static void doPlatform (Workspace ws, String command) {
		// String entry point: translates the command, then takes the same path as the int
		// overload.
		doPlatform (ws, lookup (command));
	}
	
	public static void doPlatform (Workspace ws, int command) {
		// Acts on the nodes currently selected in the workspace view.
		NodeList list = ws.getView().getSelectedNodes(true);
		doPlatform (ws, command, list);
	}
	
	public static void doPlatform (Workspace ws, int command, NodeList list) {
	
		// With more than five selected nodes, for example six, the user is asked to confirm with
		// the count 6, and declining returns before anything is built. The FCS scan and
		// compensation commands skip this because they do not create one node per selection.
		if (list.size() > 5 && command != FACSSCAN && command != COMPENSATION) {
			if (!SDialogs.confirm(sure.withArgs(list.size()), false)) {
				return;
			}
		}
		
		AppNode node = null;
		String name = "";	// name for the new node
		int ret= 0;
		
		if (command == FACSSCAN) {
			// Opens the scan controller regardless of the selection and ends without touching the
			// undo manager.
			FCSScanController.open(ws, false);
			return;			
		}
		else if (command == COMPENSATION) {
			// Compensation works on the current group only, and only when that group's role is
			// COMPENSATION. An existing compensation node among the group's children is reused;
			// otherwise a new one is constructed for the group. Either way the node is opened.
			GroupNode group = ws.getGroupMgr().getCurrentGroupNode();
			if (group.getGroup().getRole() != Group.Role.COMPENSATION)
				return;
			
			NodeList groupKids = group.getChildren();
			if (groupKids == null)
				return;
			
			CompensationNode comp = groupKids.getCompensationNode();
			if (comp == null) {
				// make a new comp node
				comp = new CompensationNode (ws, group);
			}
			
			comp.open(ws);
			return;
		}

		// Walks the selection from last to first. Entries that are not PopNodes, or whose sample
		// is null, are skipped without notice.
		for (int i=list.size()-1 ; i >= 0 ; i--) {
			AppNode selected = list.get(i);
			if (selected instanceof PopNode) {
				PopNode popNode = (PopNode) selected;
				Sample s = selected.getSample();
				if (s == null)
					continue;
				// Each case derives a name from the type's base name, made unique among the
				// population's children, then constructs the node for the population's sample.
				switch (command) {
				case CELL_CYCLE_SELECTION:
					name = popNode.uniqueChildName(CCNode.CELL_CYCLE);
					node = new CCNode(ws, s);
					break;
				case PROLIFERATION_SELECTION:
					name = popNode.uniqueChildName(ProliferationNode.PROLIFERATION);
					node = new ProliferationNode(ws, s);
					break;
				case KINETICS_SELECTION:
					name = popNode.uniqueChildName(Statistic.KINETICS);
					node = new KineticsNode(ws, s);
					break;
				case COMPARISON_SELECTION:
					name = popNode.uniqueChildName(ComparisonNode.COMPARISON);
					node = new ComparisonNode(popNode);
					 ((ComparisonNode)node).initializeParameterNames ();
					 break;
				case THREE_D_SELECTION:
					name = popNode.uniqueChildName(ThreeDNode.THREED);
					node = new ThreeDNode(ws, s, popNode.getGraphSpec());
					break;
				case DERIVED_PARAMETER:
					// derived parameter names are made unique under the sample node
					name = popNode.getSampleNode().uniqueChildName(DerivedParameterNode.DERIVEDPARM);
					node = new DerivedParameterNode(ws, s);
					break;
				}
				// The name is applied only to a built node. The node is then added as a child of
				// the population, and the workspace is invalidated so the tree redraws.
				if (ret == 0) {
					if (node != null)
						node.setName(name);
					ws.getNodeMgr().addNewChildNode(node, popNode);
					ws.inval();
				}
				// open it up
				if (node != null)
					node.open(ws, true);
			}
		}
		// The current undo edit is closed once, after every selected population has been
		// processed.
		if (ws.undoEnabled())
			ws.getUndoMgr().endCurrentEdit();
	}
	
	public static CombinationNode makeCombinationNode (Workspace ws, SElement elem) {
		// Restores a combination node straight from its element, bypassing the name dispatch in
		// create.
		return new CombinationNode (ws, elem);
	}
	
	/**
	 * this method takes an element representing any node, and creates a duplicate
	 */
	public static AppNode create (SElement e, Workspace ws) {
		// Equivalent to passing a null parent, so boolean gate dependents are never re-rooted.
		return create(e, ws, null);
	}
	public static AppNode create (SElement e, Workspace ws, ParentNode parent) {
		// The element name chooses the class. Null is returned for an unknown name, for a
		// SampleNode whose sampleID finds no sample, and for a 3D node after the user is notified.
		String n = e.getName();
		// Old style population node, which need to be replaced with And Nodes if they contain gates
		if ("Population".equals(n)) {
			// A Population element becomes an AndNode when its Gate child has a non-empty
			// specification. Otherwise, including when there is no Gate child, it becomes a plain
			// PopNode.
			SElement ge = e.getChild("Gate");
			String spec = ge!=null? ge.getString("specification") : "";
			if (StringUtil.isEmpty(spec)) {
				return new PopNode (ws, e);
			} else {
				return new AndNode (ws, e);
			}
		} else if ("Statistic".equals(n)) {
			return new StatisticNode(ws, e);
		} else if ("SampleNode".equals(n)) {			
			String id = e.getString("sampleID");
			Sample s = ws.getSampleMgr().findSampleForID(id);
			if (s != null)
				return new SampleNode (s, e, null);
		}
		else if ("AndNode".equals(n)) {
			// And, Or and Not gates may have their dependent paths rewritten for the parent they
			// are being placed under.
			SElement fixed = updateDependents(e, parent);
			return new AndNode(ws, fixed);
		}
		else if ("OrNode".equals(n)) {
			SElement fixed = updateDependents(e, parent);
			return new OrNode(ws, fixed);
		}
		else if ("NotNode".equals(n)) {
			SElement fixed = updateDependents(e, parent);
			return new NotGateNode(ws, fixed);
		}
		else if ("IdentityNode".equals(n)) {
			return new IdentityNode(ws, e);
		}
		else if ("DerivedParameter".equals (n)) {
			return new DerivedParameterNode(ws, e);
		}
		else if ("ProliferationNode".equals (n)) {
			return new ProliferationNode(ws, e);
		}
		else if ("KineticsNode".equals (n)) {
			return new KineticsNode (ws, e);
		}
		else if ("CellCycle".equals(n)) {
			return new CCNode (ws, e);
		}
		else if ("Compensation".equals(n)) {
			return new CompensationNode (ws, e);
		}
		else if ("ComparisonNode".equals(n)) {
			return new ComparisonNode (ws, e);
		}
		else if ("ThreeDNode".equals (n)) {
			SDialogs.notify("This version of FensaZa does not support 3D visualization.\nExisting 3D nodes will be removed from the workspace");
			return null;
		}
		else if ("BindingNode".equals(n)){
			return new BindingNode(ws,e);
		}
		else if ("ExternalPopNode".equals(n)){
			return new ExternalPopNode(ws,e);
		}
		return null;
	}
	
	private static SElement updateDependents(SElement e, ParentNode parent) {
		// With no parent, or a parent that has no parent of its own, the element is returned as
		// is.
		if (parent == null || parent.getParent() == null)
			return e;
		
		// Works on a clone so the caller's element keeps its original dependent names. The element
		// is expected to contain a Dependents child.
		e = (SElement) e.clone();
		List<SElement> list = e.getChild("Dependents").getChildren();
		SampleNode sn = parent.getSampleNode();
		for(SElement kid : list) {
			String name = kid.getAttributeValue("name");
			// A dependent found anywhere under the parent's sample node keeps its name.
			if (sn != null && sn.findAnalysisNodeDeep(name)!=null) {
				// exists underneath the sample node, so fine as is
				continue;
			}
			// re-root the last path element under the parent's path
			List pathParts = StringUtil.stringToPath(name);
			String depName = (String) pathParts.get(pathParts.size() - 1);
			String prefix = "";
			for (String path : parent.getPath()) {
				prefix += path + "/";
			}
			// Otherwise only the last path segment is kept and prefixed with the parent's path.
			// For example, parent path [A, B] and dependent X/Y/Z become A/B/Z; an empty parent
			// path gives just Z.
			kid.setAttribute("name", prefix + depName);
		}
		return e;
	}
		
		/**
		 * returns not-x-referenced clone of input node
		 */
		public static AppNode clone (AppNode node) {
		// keep clones in sync with creates!
		SElement e = node.getElement();
		// Serialises the whole node and rebuilds it through create without a parent. The result's
		// class follows the element name and may be null.
		Workspace ws = node.getWorkspace();
		return create (e, ws);
	}
	
	public static AppNode cloneShallow (AppNode node) {
		// Same as clone but from the shallow element.
		SElement e = node.getElementShallow();
		Workspace ws = node.getWorkspace();
		return create (e, ws);
	}

	// ---------------------------------------------------------------------------
	/**
	 * cloneNode - return a shallow clone of the input node todo: the cloning mechanism is crude,
	 * devise a better one.
	 */
	public static PopNode cloneNode(PopNode node) {
		// Null input gives null. A SampleNode is rebuilt from its workspace and sample; any other
		// PopNode uses the copy constructor.
		if (node == null)
			return null;
		if (node instanceof SampleNode)
			return new SampleNode(node.getWorkspace(), node.getSample());
		return new PopNode(node);
	}

	/**
	 * makePopNode - create and initialize a population node.
	 * Caller must finish setup of population node.
	 */
	public static PopNode makePopNode(String name, Gate gate, GraphSpec gspec, Sample sample) {
		// Takes the workspace from the sample, so the sample must be non-null.
		return new PopNode(name, gate, gspec, sample.getWorkspace(), sample);
	}

	public static PopNode makePopNode(String name, Gate gate, GraphSpec gspec, Workspace ws, Sample sample) {
		return new PopNode(name, gate, gspec, ws, sample);
	}

	public static SampleNode makeSampleNode(Workspace ws, Sample sample) {
		return new SampleNode(ws, sample);
	}

	public static SampleNode makeSampleNode(Sample sample) {
		// Takes the workspace from the sample, so the sample must be non-null.
		return new SampleNode(sample.getWorkspace(), sample);
	}

	public static SampleNode makeSampleNode(Sample s, SElement e, CompensationMatrix.MatrixID matrixID) {
		return new SampleNode(s, e, matrixID);
	}

	public static StatisticNode makeStatisticNode(StatKey statKey, String parm, double percentile, String ancestor,
			Workspace ws, ParentNode parent) {
		return new StatisticNode(statKey, parm, percentile, ancestor, ws, parent);
	}

	public static StatisticNode makeStatisticNode(Statistic stat, Workspace ws, ParentNode parent) {
		// Copies the statistic's key, parameter, percentile and ancestor into a new node under the
		// given parent.
		return new StatisticNode(stat.getStatKey(), stat.getParmName(), stat.getPercentile(), stat.getAncestor(), ws,
				parent);
	}

	public static StatisticNode makeMedianStat (String key, ParentNode parent) {
		// A median is stored as the 50th percentile with no ancestor, using the parent's
		// workspace.
		return new StatisticNode (StatKey.Median, key, 50.0, "", parent.getWorkspace(), parent);
	}
	
	public static StatisticNode makeRCVStat (String key, ParentNode parent) {
		// Robust CV takes no percentile, so 0 is stored.
		return new StatisticNode (StatKey.RobustCV, key, 0., "", parent.getWorkspace(), parent);
	}

	public static MaskGatePopNode makeMaskGatePopNode(String name, Gate gate, GraphSpec gspec, Sample sample) {
		return new MaskGatePopNode(name, gate, gspec, sample);
	}

}
