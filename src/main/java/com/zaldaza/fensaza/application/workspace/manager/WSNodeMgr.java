/*
 * Manages a workspace's analysis nodes: which graph node is in front, adding child and statistic
 * nodes under a population, and walking to the node at the same path in other samples of the
 * current group. nextEquivalentNode does the walking; getSibling, anyEquivalentNodes and
 * getEquivalentNodes build on it. deleteNodes removes the selected nodes, reapplies group analyses
 * to affected samples, recalculates them and closes the current undo edit. It also records the
 * nodes opened this session, and it reads param name/value pairs from an object tag to look up a
 * loaded sample.
 */
package com.zaldaza.fensaza.application.workspace.manager;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsNode;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SamplesModifiedLogEntry;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.ColumnAddingNode;
import com.zaldaza.fensaza.core.nodes.ComparisonNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.lib.data.AttributeValuePair;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.threeD.ThreeDNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WSNodeMgr
{
	private GraphNode fFrontNode;
	private final Workspace fWorkspace;
	/**
	 * Membership test only; touch adds a node and nothing shown here ever removes one.
	 */
	private final Set<AppNode> fNodesOpenedThisSession = new HashSet<AppNode>();
  
	public WSNodeMgr(Workspace fXWorkspace)
	{
		this.fWorkspace = fXWorkspace;
	}

	public final GraphNode getFrontNode()
	{
		return fFrontNode;
	}

	public final void setFrontNode(GraphNode newFront)
	{
		fFrontNode = newFront;
	}

  /**
   * Column-adding nodes are attached to the population's sample node instead of the population
   * itself. A null parent ignores the request.
   */
  public void addNewChildNode(AppNode newNode, PopNode parentNode)
  {
  	if (parentNode == null)
  		return;
  
  	PopNode parentNodeForAddition = parentNode;
  	if (newNode instanceof ColumnAddingNode) {
  		parentNodeForAddition = parentNode.getSampleNode();
    }
    
  	parentNodeForAddition.addAnalysisNode(newNode);
  }

  /**
   * Expands the command words ALL, COMPED and FLUOR into the sample's full, compensated or
   * fluorescent parameter names; any other value is used as a single channel. With no sample or a
   * null statParm the list stays empty, and the list overload then adds one channel-less stat.
   */
  public final void addStatNode(PopNode parentNode, StatKey stat, String statParm, double percent, String valueIn)
  {
	  List<String>newList = new ArrayList<String>();
	  Sample sample = parentNode.getSample();
	  if (sample != null && statParm != null)
	  {
		  if (Statistic.FJStatCommand.ALL.match(statParm))
			  newList.addAll(sample.getParameterNameList());
		  else if (Statistic.FJStatCommand.COMPED.match(statParm))
			  newList.addAll(sample.getCompensatedParameterNames(false));
		  else if (Statistic.FJStatCommand.FLUOR.match(statParm))
			  newList.addAll(sample.getFluorescentParameterNames());
		  else
			  newList.add(statParm);
	  }
	  addStatNode(parentNode, stat, newList, percent, valueIn);
  }

	/**
	 * statParms is modified in place when it is empty. Adding is skipped where an equal stat node
	 * already exists, and for channel stats whose channel the sample lacks. Group nodes
	 * recalculate through their group, other nodes recalculate themselves. The parent is selected
	 * and the title marked dirty even when nothing was added, unless the sample is null.
	 */
	public final void addStatNode(PopNode parentNode, StatKey stat, List<String> statParms, double percent, String valueIn) {
		Sample sample = parentNode.getSample();
		if (sample == null)
			return;

		if (statParms.isEmpty())
			// add empty stat string for none-channel stats
			statParms.add("");
		for (String statParm : statParms) {
  			
			String theParm = null;
			if (stat.needsChannel()) {
				theParm = statParm;
			}
  
			StatisticNode currentNode = parentNode.findStatNode(stat, theParm, percent, valueIn);
  			
  			if (currentNode != null)
  				continue;
  
			if (stat.needsChannel() && sample.getParameter(theParm) == null)
  				continue;

			currentNode = NodeFactory.makeStatisticNode(stat, theParm, percent, valueIn, fWorkspace, parentNode);
  			
  			parentNode.addAnalysisNode(currentNode);

			if (parentNode.isGroupNode())
				parentNode.getGroup().recalcStatNode(stat, theParm, percent, valueIn);
  			else
  				currentNode.recalc();
  	}
  		fWorkspace.getSampleTreeTable().selectNode(parentNode);
  		fWorkspace.setTitleDirty();
  }

	public final void recalcAllStats()
	{
		// Expects every sample to have a sample node; a null one would throw here.
		List<Sample> list = fWorkspace.getSampleMgr().getSamples();
		for (Sample s : list)
		{
			SampleNode sampleNode = s.getSampleNode();
			sampleNode.recalcStats();
		}
	}

  public final void removeCompensation(List<AppNode> list)
  {
	for (AppNode node : list)
	{
		if (node != null && node.getSample() != null && node.getSample().isCompensated())
			node.getSample().removeCompensation();
	}
  }

  public final void recalcSelection(List<AppNode> selectionList)
  {
	  for (AppNode node : selectionList)
	  	node.update();
  }

  /**
   * Steps in direction from startNode to equivalent nodes until one whose sample has all of parms,
   * stopping if the walk returns to startNode, in which case startNode is returned. If the walk
   * runs out (null), for example when there is no current group, it scans the current group, or
   * all samples, from the start and returns the same path under the first matching sample, which
   * may itself be null.
   */
  public GraphNode getSibling(GraphNode startNode, List<String> parms, int direction)
  {
	  GraphNode node = startNode;
	  List<String> copyPath = node.getPath();

	  WSGroupMgr groupMgr = fWorkspace.getGroupMgr();
	  Group currGroup = groupMgr.getCurrentGroup();
	  if (currGroup == null)
		  currGroup = groupMgr.getAllSamplesGroup();

	  boolean foundOne = false;
	  while (!foundOne && node != null)
	  {
		  node = (GraphNode) nextEquivalentNode(node, direction, copyPath);
		  if (node == startNode || node == null)
			  break;
		  foundOne = parmMatch(node, parms);
	  }
	  if (node == null) {
		  List<Sample> samples = currGroup.getSampleList();
		  if (samples == null)
			  return null;
		  for (Sample sample : samples) {
			  SampleNode sampleNode = sample.getSampleNode();
			  if (parmMatch(sampleNode, parms)) {
				  return (GraphNode) sampleNode.findChild(copyPath, 0);
			  }
		  }
	  }
	  return node;
  }

  /**
   * Kinetics, comparison and 3D nodes pass whatever parms holds; an empty parms list also passes
   * for any node that has a sample.
   */
  public boolean parmMatch ( GraphNode node, List<String> parms )
  {
	  Sample s = node.getSample();
	  if ( s == null )
		  return false;
	  boolean isKineticsOrComparisonNode = (node instanceof KineticsNode) || (node instanceof ComparisonNode) || (node instanceof ThreeDNode);
	  if (isKineticsOrComparisonNode)	// allow these 3 nodes
		  return true;
	  for ( String parm : parms ) {
		  if ( !s.hasParameter(parm))
			  return false;
	  }
	  return true;
  }

  /**
   * Moves sample by sample through the current group and returns the first node found at copyPath
   * in a sample other than the start. The visited list ends the search with null once the group
   * wraps back to a seen sample, and a sample without a root node also ends it. It needs a current
   * group and returns null without one.
   */
  public AppNode nextEquivalentNode ( AppNode node, int direction, List<String> copyPath )
  {
	  Sample theSample = node.getSample();
	  if (theSample == null)
		  return null;

	  Group currGroup = fWorkspace.getGroupMgr().getCurrentGroup();
	  if (currGroup == null)
		  return null;

	  List<Sample>visitedSamples = new ArrayList<Sample>();
	  visitedSamples.add(theSample);
	  for (;;)
	  {
		  Sample nextSample = currGroup.nextSample(fWorkspace, theSample, direction);
		  if (nextSample == null)
			  break;
		  if (visitedSamples.contains(nextSample))
			  return null;
		  visitedSamples.add(nextSample);
		  SampleNode rootNode = nextSample.getSampleNode();
		  if (rootNode == null)
			  return null;
		  AppNode nextNode = rootNode.findChild(copyPath, 0);
		  if (nextNode != null)
			  return nextNode;
		  theSample = nextSample;
	  }
	  return null;
  }

  /**
   * Always walks forward and only considers samples whose name equals sameSampleName. The chained
   * assignment advances theSample even when a sample is skipped. Because skipped samples never
   * enter visitedSamples, firstSample is what detects a full lap when no name matches.
   */
  public AppNode nextEquivalentNode ( GraphNode node, String sameSampleName, List<String> copyPath )
  {
	  Sample theSample = node.getSample();
	  if (theSample == null)
		  return null;

	  Group currGroup = fWorkspace.getGroupMgr().getCurrentGroup();
	  if (currGroup == null)
		  return null;

	  List<Sample>visitedSamples = new ArrayList<Sample>();
	  visitedSamples.add(theSample);
	  boolean firstItem = true;
	  Sample firstSample = null;
	  for (;;)
	  {
		  Sample nextSample = theSample = currGroup.nextSample(fWorkspace, theSample, 1);
		  if (nextSample == null)
			  break;
		  String nextSampleName = nextSample.getName();
		  if (nextSample == firstSample)
			  return null;
		  if (firstItem) {
			  firstItem = false;
			  firstSample = nextSample;
		  }
		  if (!sameSampleName.equals(nextSampleName))
			  continue;
		  if (visitedSamples.contains(nextSample))
			  return null;
		  visitedSamples.add(nextSample);
		  SampleNode rootNode = nextSample.getSampleNode();
		  if (rootNode == null)
			  return null;
		  AppNode nextNode = rootNode.findChild(copyPath, 0);
		  if (nextNode != null)
			  return nextNode;
	  }
	  return null;
  }

  /** Return true if any children on other samples share an equivalent path
  */
  public boolean anyEquivalentNodes(GraphNode node, List<String> copyPath)
  {
	  return (nextEquivalentNode(node, 1, copyPath) != null);
  }

  /** Return a list of equivalent nodes next to each sample
  */
  public List<AppNode> getEquivalentNodes(AppNode origNode, List<String> copyPath)
  {
	  AppNode currNode = origNode;
	  boolean allUp = false;
	  ArrayList<AppNode>list = new ArrayList<AppNode>();
	  AppNode firstNode = currNode;
	  while (!allUp)
	  {
		  list.add(currNode);
		  currNode = nextEquivalentNode(currNode, 1, copyPath);
		  allUp = currNode == null || currNode == firstNode;
	  }
	  return list;
  }

	/**
	 * Walks the selection from last to first. Nodes under a sample whose SampleNode is also being
	 * deleted are skipped, since deleting the sample covers them. Paths of removed nodes are
	 * gathered from every sample and reapplied, through the group manager, to every sample that
	 * changed. The removed samples are logged even when there are none.
	 */
	public void deleteNodes(List<AppNode> oldSelectionList)
  {
	  if (oldSelectionList.isEmpty())
	  	return;

	  List<String> analysisPathsToAdd = new ArrayList<String>();
	  int numItems = oldSelectionList.size();
	  Set<Sample> modifiedSamples = new HashSet<Sample>();
	  Set<Sample> membersDeletedNodes = new HashSet<Sample>();

	  for (AppNode node : oldSelectionList) {
		  if (node instanceof SampleNode) {
			  membersDeletedNodes.add(((SampleNode)node).getSample());
		  }
	  }
	  for (int i = numItems-1; i >= 0; i--) {
		  AppNode deletedNode = oldSelectionList.get(i);
		  if (deletedNode == null)
			  continue;
		  Sample deletedNodeSample = deletedNode.getSample();

		  if (deletedNodeSample == null)
			  continue;
		  if (!deletedNode.isSampleNode() && membersDeletedNodes.contains(deletedNodeSample))
			  // no need to individually delete if the SampleNode was deleted. Just skip.
			  continue;

		  // For nodes where isDPNode() holds, the sample's parameter with the node's name is
		  // removed along with the node.
		  if (deletedNode.isDPNode()) {
			  // remove the parameter as well, store off the parent next
			  GParameter deletedDPParm = deletedNodeSample.getParameter(deletedNode.getName());
			  if (deletedDPParm != null)
				  deletedNodeSample.removeParameter(deletedDPParm);
		  }

		  // Group name and path are read before delete() because the group check below needs them
		  // afterwards.
		  String ownerGroupName = deletedNode.getGroupName();
		  ParentNode parent = deletedNode.getParent();
		  String path = deletedNode.getAnalysisPathString();
		  if (parent != null) {
			  analysisPathsToAdd.add(deletedNode.getAnalysisPathString());
			  parent.removeAnalysisNode(deletedNode);
			  parent.invalidateGate();
		  }
		  deletedNode.delete();
		  // Statistic nodes do not trigger group re-adding or a sample-changed event.
		  if (!deletedNode.isStatisticNode()) {
			  // if the deleted node was in a group, add it to the group analyses
			  boolean sampleIsInGroup = ownerGroupName != null || null != fWorkspace.getGroupMgr().sampleInGroupWithPath(deletedNodeSample, path);
			  if ( deletedNodeSample != null && sampleIsInGroup ) {
				  modifiedSamples.add(deletedNodeSample);
			  }
			  fWorkspace.firePropertyChange(deletedNodeSample, WSPropertyChange.SAMPLE_CHANGED, null, null);
		  }
	  }
	  ActionLoggerManager.getInstance().logLoggable(new SamplesModifiedLogEntry(membersDeletedNodes, SamplesModifiedLogEntry.ModAction.SAMPLES_REMOVED));
	  for (Sample modifiedSample : modifiedSamples) {
		  fWorkspace.getGroupMgr().reAddGroupAnalyses(modifiedSample, analysisPathsToAdd);
		  // now be sure to recalc
		  for (String analysisPath : analysisPathsToAdd) {
			  AppNode reAddedNode = modifiedSample.getSampleNode().findAnalysisNodeDeep(analysisPath);
			  if (reAddedNode != null)
				  reAddedNode.update();
		  }
	  }
	  fWorkspace.inval();
	  fWorkspace.setTitleDirty();
	  // Closes the undo edit so the whole deletion undoes as one step.
	  fWorkspace.getUndoMgr().endCurrentEdit();
	}
  
  public void touch(AppNode node) {
	  fNodesOpenedThisSession.add(node);
  }

  public boolean isTouched(AppNode node) {
	  return fNodesOpenedThisSession.contains(node);
  }

	/**
	 * Reads name and value pairs from param elements, expecting each attribute to be written as
	 * name="..." or value="...". The offsets 6 and 7 skip the token plus its opening quote, and a
	 * failed indexOf (-1) becomes 5 or 6, which the checks treat as "not found". Example: <param
	 * name="dataset" value="x"> gives ("dataset", "x"). Any missing piece ends parsing and keeps
	 * the pairs already found.
	 */
	List<AttributeValuePair> parseAttributesFromObjectTag(String tag) {
		List<AttributeValuePair> avpList = new ArrayList<AttributeValuePair>();
		int searchPos = 0;
		boolean isDone = false;
		// parse the Object tag and see if you can find a good dataset
		while (!isDone) {
			String tagStr = "<param";
			int paramStart = 6 + tag.indexOf(tagStr, searchPos);
			if (paramStart < 6)
				break;
			tagStr = "name=";
			// allow any order for tokens, because we could add more
			int start = 6 + tag.indexOf(tagStr, paramStart);
			if (start < 6)
				break;
			int closePos = tag.indexOf('\"', start);
			if (closePos < 0)
				break;
			String name = tag.substring(start, closePos);
			tagStr = "value=";
			start = 7 + tag.indexOf(tagStr, paramStart);
			if (start < 7)
				break;
			closePos = tag.indexOf('\"', start);
			if (closePos < 0)
				break;
			searchPos = start + 2;
			String value = tag.substring(start, closePos);
			avpList.add(new AttributeValuePair(name, value));
		}
		return avpList;
	}

	/**
	 * Prints each pair to standard output in both passes. A match on a "dataset" ID anywhere in
	 * the list wins over a match on "fName"; null means neither matched.
	 */
	Sample getSample(List<AttributeValuePair> params) {
		// search the loaded samples for a match, first by dataset id, then by file name
		for (AttributeValuePair avp : params) {
			System.out.println(avp);
			String attr = avp.getAttribute();
			String value = avp.getValue();
			if (attr.equals("dataset")) {
				Sample s1 = fWorkspace.getSampleMgr().findSampleForID(value);
				if (s1 != null)
					return s1;
			}
		}
		for (AttributeValuePair avp : params) {
			System.out.println(avp);
			String attr = avp.getAttribute();
			String value = avp.getValue();
			if (attr.equals("fName")) {
				Sample s2 = fWorkspace.getSampleMgr().findSample(value);
				if (s2 != null)
					return s2;
			}
		}
		return null;
	}
}
