/*
 * A population node whose membership comes from references to other gates, stored as RefGate
 * children of the element it was read from. That one element holds both the node's saved
 * attributes and its reference list. refCheck and writeGateQuery resolve each reference against
 * the sample node's direct children. getDependentNodeList instead searches the whole sample
 * subtree. writeGateQuery ANDs the queries of the referenced population nodes. hasReference,
 * updateReferences and getAllDependents rely on the dependent list, so a change to a referenced
 * node also updates this one.
 */
package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

public class CombinationNode extends PopNode
{
  /** a container of refgate elements */
  private SElement fReferences = null;


  public CombinationNode(Workspace workspace, SElement selem)
  {
    super(workspace);
    setElement(selem);
  }

  protected void setElement(SElement selem)
  {
    super.setElement(selem);
    // The whole element is kept, so hasRefs is true even when it has no RefGate children; a null
    // element leaves fReferences null.
    fReferences = selem;
  }

  public boolean isCombinationNode()
  {
    return true;
  }

  public SElement getRefs()
  {
    return fReferences;
  }

  public boolean hasRefs()
  {
    return getRefs() != null;
  }

  public boolean refCheck(Sample sample)
  {
    if (sample == null)
      return false;
    // A RefGate name with no direct child under the new sample's node fails the check; an empty
    // reference list passes.
    SampleNode newParent = sample.getSampleNode();
    for (SElement kid : (List<SElement>) (List) getRefs().getChildren("RefGate"))
    {
      AppNode node = newParent.findChild(kid.getAttributeValue("name"));
      if (node == null)
        return false;
    }
    return true;
  }

  public SElement writeGateQuery(SElement parent) throws Exception
  {
    List refGates = fReferences.getChildren("RefGate");
    int count = refGates.size();
    Sample sample = getSample();
    // With no references or no sample, parent is returned without any AND element added.
    if (count == 0 || sample == null)
      return parent;

    SampleNode sampleNode = sample.getSampleNode();

    // combinations are always AND
    SElement query = new SElement(GatingML.and);
    parent.addContent(query);
    SElement onand = new SElement("AndGate");
    query.addContent(onand);

    // For example, with refs A and a missing B, only A's query is written into the AndGate;
    // non-population matches are skipped as well.
    for (Object kid : refGates)
    {
          SElement refSelem = (SElement)kid;
      AppNode node = sampleNode.findChild(refSelem.getAttributeValue(Gate.gateIdAttributeName));
      if (node instanceof PopNode)
      {
        ((PopNode) node).getQueryMaster().writeGateQuery(onand, false, null);
      }
    }

    return parent;
  }

  public boolean hasReference(AppNode node)
  {
    // Matches by identity, not by name, against the references that currently resolve.
    for (AppNode found : getDependentNodeList())
    {
      if (node == found)
        return true;
    }
    return false;
  }

  protected List<AppNode> getDependentNodeList()
  {
    List<AppNode> nodeList = new ArrayList<AppNode>();

    SampleNode sampleNode = getSampleNode();

    for (SElement refGateElem : (List<SElement>) (List) fReferences.getChildren("RefGate"))
    {
      // The search is deep, so a reference may name a population at any depth under the sample
      // node; names that are not found are dropped.
      AppNode snode = sampleNode.findAnalysisNodeDeep(refGateElem.getAttributeValue("name"));
      if (snode != null)
        nodeList.add(snode);
    }

    return nodeList;
  }


  public void updateReferences( AppNode node )
  {
    if (hasReference(node))
      update();
  }

  protected void getAllDependents(PopNode targetNode, List<PopNode> list)
  {
    // This node is appended after the inherited dependents when it references targetNode.
    super.getAllDependents(targetNode, list);

    // target node is referenced, add the combination node
    if (hasReference(targetNode))
      list.add(this);
  }

}
