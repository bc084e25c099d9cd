/*
 * Keeps the ordered layers of one chart, where index 0 is the top layer and the last index is the
 * base layer whose node stands for the whole chart. Layers are built from graph nodes or from a
 * saved element, and getElement and setElement write and read them in index order, which is how
 * copy duplicates the list. Adding nodes through the controller leads to refreshDepth and then
 * updateIteration, which may switch a 2D chart to a dot plot, recolor the base layer and turn off
 * a sample iteration once the layers come from different samples. New layer colors come from the
 * workspace's legend color preference, avoiding colors that layers already use.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.application.leditor.edits.LEChartEdit;
import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.fensaza.charting.LEChart;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.charting.legend.LegendSpec;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.ComparisonNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.iteration.SIteration;
import com.zaldaza.lib.mvc.AbstractModel;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PopModelList extends AbstractModel {
  private final LEChartController fController;
  /**
   * Order is significant: addPop and addNode insert at the front, and the base layer read by
   * getNode and getBasePopModel is always the last entry.
   */
  private final ArrayList<PopModel> pops = new ArrayList<PopModel>();

  public PopModelList(LEChartController controller, GraphNode node) {
    fController = controller;
    // A null node leaves the list with no layers.
    if (node != null)
      addPop(new PopModel(fController, node));
  }

  public PopModelList(LEChartController controller, SElement elem) {
    fController = controller;
    setElement(elem);
  }

  public PopModelList copy() {
    // The copy is made by serializing to an element and rebuilding it, so it holds new PopModel
    // objects in the same order and shares the controller.
    return new PopModelList(fController, getElement());
  }

  public String toString() {
    return "PopModelList of depth: " + pops.size();
  }

  public List<PopModel> getPopModels() {
    return pops;
  }

  public PopModel getPopModel(int index) {
    return pops.get(index);
  }

  public PopModel getPopModel(NodeReference nr, boolean useAnalysisNode) {
    // Returns the first layer, from the top, whose node matches; with useAnalysisNode the original
    // node is tested instead of the current one, and null means no match.
    for (PopModel pop : pops) {
      if (nr.isReferencedNode(useAnalysisNode ? pop.getOriginalNode() : pop.getNode()))
        return pop;
    }
    return null;
  }

  public PopModel getPopModel(NodeReference nr, boolean useAnalysisNode, int ind) {
    // Tests just the one layer at ind; an index past the end gives null, but a negative index is
    // not checked here.
    if (ind < pops.size()) {
      PopModel pop = pops.get(ind);
      if (nr.isReferencedNode(useAnalysisNode ? pop.getOriginalNode() : pop.getNode()))
        return pop;
    }
    return null;
  }

  public PopModel getPopModel(NodeReference nr) {
    return getPopModel(nr, false);
  }

  public int depth() {
    return pops.size();
  }

  public void clear() {
    pops.clear();
  }

  public void removePopIndex(int i) {
    pops.remove(i);
  }

  public void removePops(List<PopModel> toRemove) {
    pops.removeAll(toRemove);
  }

  /**
   * Adds to the beginning (top) of the list
   */
  public void addPop(PopModel pop) {
    pops.add(0, pop);
  }

  protected void addPop(int i, PopModel pop) {
    pops.add(i, pop);
  }

  protected void appendPop(PopModel pop) {
    pops.add(pop);
  }

  public void reorder(List<Integer> moveIndexes, int insertTo) {
    FigLightweightChartBox chart = fController.getMainChart();
    LEChartEdit edit = new LEChartEdit(chart);
    // The edit records the chart before the move and captureEndState records it after, so the two
    // captures must bracket moveItems for undo and redo to restore the right order.
    ArrayUtil.moveItems(pops, moveIndexes, insertTo);
    edit.captureEndState(chart);
    chart.getParentEditor().getUndoMgr().addEdit(edit);
  }

  public PopModel addNode(GraphNode node) {
    return addNode(0, node);
  }

  public PopModel addNode(int index, GraphNode node) {
    PopModel pop = new PopModel(fController, node);
    LegendSpec spec = pop.getLegendSpec();
    // The color is picked before the layer is inserted, so the new layer's own default color does
    // not count as already used.
    spec.setColor(getUniqueLayerColor());
    // An index of -1 means the top of the list.
    if (index == -1)
      index = 0;
    addPop(index, pop);
    return pop;
  }

  public List<PopModel> addNodes(Collection<AppNode> nodes) {
    List<PopModel> popModels = new ArrayList<PopModel>();
    List<AppNode> nodesToAdd = new ArrayList<AppNode>(nodes);
    // With exactly one existing layer, its node is put ahead of the new ones and the list is
    // cleared, so it is rebuilt with a fresh model and color. Because each addNode pushes to the
    // top, it ends up as the base: existing A plus B and C gives [C, B, A]. Nodes that are not
    // graph nodes or refuse the drop are skipped, and only models actually added are returned.
    if (getNodeList().size() == 1) {
      nodesToAdd.addAll(0, getNodeList());
      clear();
    }
    for (AppNode node : nodesToAdd) {
      if (node.canAcceptLayoutEditorDrop() && node.isGraphNode())
        popModels.add(addNode((GraphNode) node));
    }
    return popModels;
  }

  public boolean isEmpty() {
    // A list with no layers also counts as empty.
    for (PopModel pop : pops) {
      if (!pop.isEmpty())
        return false;
    }
    return true;
  }

  public GraphNode getNode() {
    return depth() == 0 ? null : getBasePopModel().getNode();
  }

  public PopModel getBasePopModel() {
    int numLayers = depth();
    return numLayers == 0 ? null : getPopModel(numLayers - 1);
  }

  public List<LegendSpec> getLegendSpecs() {
    List<LegendSpec> specs = new ArrayList<LegendSpec>();
    for (PopModel pop : pops) {
      specs.add(pop.getLegendSpec());
    }
    return specs;
  }

  public SElement getElement() {
    SElement pm = new SElement("PopModelList");
    int numLayers = depth();
    for (int i = 0; i < numLayers; i++) {
      PopModel pop = getPopModel(i);
      pm.addContent(pop.getElement());
    }
    return pm;
  }

  public void setElement(SElement props) {
    clear();
    // props.getChildren is cast through a raw List to a list of SElement.
    List<SElement> popModelChildren = (List<SElement>) (List) props.getChildren(PopModel.getElementName());
    for (SElement pmce : popModelChildren) {
      PopModel pop = new PopModel(fController, pmce);
      appendPop(pop);
    }
  }

  public void bind(Iteration it, boolean filterOutLegendHideValues) {
    for (PopModel pop : pops) {
      pop.bind(it, filterOutLegendHideValues);
    }
  }

  public void bind(Iteration it) {
    for (PopModel pop : pops) {
      pop.bind(it);
    }
  }

  public void clearModulo() {
    for (PopModel pop : pops) {
      pop.clearModulo();
    }
  }

  public void swapLayers(int index1, int index2) {
    // Removes the layer at index1 and reinserts it at index2: [A, B, C] with (0, 2) gives [B, C,
    // A].
    if (index1 < pops.size() && index2 < pops.size()) {
      PopModel p1 = pops.remove(index1);
      pops.add(index2, p1);
    }
  }

  public boolean refersTo(AppNode node) {
    int numLayers = depth();
    for (int i = 0; i < numLayers; i++) {
      PopModel pop = getPopModel(i);
      // Nodes are matched by identity, not by equals.
      if (pop.getNode() == node)
        return true;
    }
    return false;
  }

  public List<Sample> getSampleRefs() {
    List<Sample> samples = new ArrayList<Sample>();
    int numLayers = depth();
    for (int i = 0; i < numLayers; i++) {
      PopModel pop = getPopModel(i);
      // Control layers and layers without a node or sample add nothing to the result.
      if (pop != null && !pop.isControl()) {
        GraphNode node = pop.getNode();
        if (node != null) {
          Sample s = node.getSample();
          if (s != null) samples.add(s);
        }
      }
    }
    return samples;
  }

  public boolean refersTo(Sample sab) {
    int numLayers = depth();
    for (int i = 0; i < numLayers; i++) {
      // A NullPointerException anywhere in the scan ends it with false, even if a later layer
      // would match.
      try {
        if (getPopModel(i).getNode() != null &&
          getPopModel(i).getNode().getSample() == sab) {
          return true;
        }
      } catch (NullPointerException npe) {
        return false;
      }
    }
    return false;
  }

  public NodeList getNodeList() {
    NodeList nodes = new NodeList();
    for (int i = 0; i < depth(); i++) {
      nodes.add(getPopModel(i).getNode());
    }
    return nodes;
  }

  public boolean isHomosampular() {
    // Zero or one layer always counts as a single sample.
    if (depth() < 2)
      return true;
    PopModel basePopModel = getBasePopModel();
    if (basePopModel == null) return true;
    Sample baseSample = basePopModel.getOriginalSample();
    return isHomosampular(baseSample);
  }

  public boolean isHomosampular(Sample baseSample) {
    // A missing base sample counts as mixed samples, which makes updateIteration act.
    if (baseSample == null) return false;

    String baseID = baseSample.getSampleID();

	int numLayers = depth();
	for( int i = 0; i < numLayers; i++ ) {
	    PopModel mdl = getPopModel(i);
      // Control layers and layers without an original sample are skipped; the others must have
      // exactly the base's sample ID.
      if (mdl != null && !mdl.isControl()) {
        Sample sample = mdl.getOriginalSample();
        if (sample != null && !sample.getSampleID().equals(baseID))
          return false;
      }
	 }

    return true;
  }

  public boolean isHomopopular(String basePopPath) {
	int numLayers = depth();
	for( int i = 0; i < numLayers; i++ ) {
	    PopModel mdl = getPopModel(i);
      // A layer without a node yields an empty path, so it matches only an empty basePopPath;
      // control layers are not exempt here.
      String path = (mdl != null && mdl.getNode() != null) ? mdl.getNode().getAnalysisPathString() : "";
      if (!path.equals(basePopPath))
	      return false;
	 }

    return true;
  }

  public boolean childReplaced(PopNode oldNode, PopNode newNode) {
    int numLayers = depth();
    for (int i = 0; i < numLayers; i++) {
      PopModel popModel = getPopModel(i);
      if (popModel != null) {
        GraphNode gateNode = popModel.getNode();
        // Layers are matched by name and path rather than identity, and only the first match from
        // the top is updated.
        if (gateNode != null && gateNode.equalNameAndPath(oldNode)) {
          popModel.nodeReplaced(oldNode, newNode);
          return true;
        }
      }
    }
    return false;
  }

  public void refreshDepth(LEChartController controller, boolean firstOfMufti,
                           boolean controlsChanged) {
    LEChart leChart = controller.getLEChart();
    GraphSpec gSpec = controller.getGraphSpec();
    int numLayers = depth();
    // Several layers on a 2D chart force a dot plot unless the chart is a contour plot.
    if (numLayers > 1 && gSpec.is2D() &&
      // contour plots keep their type
      !gSpec.getType().isContour()
      ) {
      gSpec.setType(DisplayType.DotPlot);
    }

    // Only when the chart first becomes multi-layer are the legend shown and annotation hidden,
    // and the base layer given a new color if it is still black; black is in the used set, so the
    // new color differs from it.
    if (firstOfMufti) {
      if (leChart != null) {
        leChart.showLegend(true, false);
        leChart.showAnnotation(false, false);
      }

      Color uniqueLayerColor = getUniqueLayerColor();
      PopModel basePopModel = getBasePopModel();
      LegendSpec specs = basePopModel.getLegendSpec();
      Color baseLayerColor = specs.getColor();
      if (Color.black.equals(baseLayerColor))		// hack
        specs.setColor(uniqueLayerColor);
    }

    updateIteration(controller);
  }

  public void addNodes(NodeList nodeList, LEChartController controller,
                       boolean controlsChanged) {
    Layout lyt = controller.getMainChart().getParentLayout();

    int oldNumLayers = depth();
    controller.populationsAdded(nodeList);

    // True only when the count moves from zero or one layer to more than one: 1 to 3 gives true, 2
    // to 3 gives false.
    boolean firstOfMufti = oldNumLayers <= 1 && depth() > 1;
    refreshDepth(controller, firstOfMufti, controlsChanged);

    // If the iteration group cannot be found or lacks any layer's sample, the iteration switches
    // to the all-samples group.
    if (!allInGroup(lyt)) {
      SIteration iter = lyt.getIteration();
      iter.setGroupName(StringDefs.AllSamples.lookup());
    }

    controller.getMainChart().evalInBackground(null);
    lyt.getEditor().sampleChanged(controller.getSample());
  }

  public void updateIteration(LEChartController controller) {
    // Nothing changes while all layers share one sample.
    if (depth() > 0 && !isHomosampular()) {
      FigLightweightChartBox c = controller.getMainChart();
      SIteration it = c.getCurrentIteration();
      if (it != null) {
        // If it's a Sample iteration it's no longer, it's a Panel now
        // If it has only one sample there's no point in a panel since it 
        // only has one panel and that might as well be Overlay
        // We know that if it's a Sample or Panel iteration with smaller size 
        // then group size we aren't in an iteration anymore, we're overlaid
        if (it.isSampleIteration() || (it.isPanelIteration() && it
          .getPanelSize() < 2)) {
          // Whether or not the iteration is turned off, adjust runs for every non-null iteration.
          it.turnIterationOff();
        }
        it.adjust(controller.getWorkspace());
      }
    }
  }

  public Color getUniqueLayerColor() {
    // The preference value is cast to a list of colors without a check.
    List<Color> legendColors = (List<Color>) fController.getWorkspace().getPrefs()
      .get(FJPrefsFJML.Annotation.legendColors);
    Set<Color> layerColors = new HashSet<Color>();
    for (LegendSpec spec : getLegendSpecs()) {
      layerColors.add(spec.getColor());
    }
    return ColorUtil.uniqueColor(layerColors, legendColors);
  }

  private boolean allInGroup(Layout lyt) {
    boolean allInGroup = true;
    int numLayers = depth();
    SIteration it = lyt.getIteration();
    // The group is found by the iteration's group name; an unknown name makes the result false.
    Group group = lyt.getWorkspace().getGroupMgr().findGroup(it.getGroupName());
    if (group == null) {
      allInGroup = false;
    } else {
      for (int i = 0; allInGroup && i < numLayers; i++) {
        Sample layerSample = getPopModel(i).getSample();
        if (!group.containsSample(layerSample))
          allInGroup = false;
      }
    }
    return allInGroup;
  }

  public void removeNodes(NodeList nodeList, LEChartController ctr) {
    // Walks from the end so that, if removeLayer drops the layer from this list, lower indexes
    // still to be checked keep their positions.
    for (int i = pops.size() - 1; i >= 0; i--) {
      if (nodeList.contains(pops.get(i).getNode()))
        ctr.removeLayer(i);
    }
  }

  public void removeSampleRefs(Sample smp, LEChartController ctr) {
    for (int i = pops.size() - 1; i >= 0; i--) {
      // Samples are matched by identity against each layer's sample.
      if (pops.get(i).getSample() == smp)
        ctr.removeLayer(i);
    }
  }

  public void updatePopModelsIfNecessary() {
    for (PopModel mdl : pops) {
      if (mdl.getNode() instanceof ComparisonNode) {
        ComparisonNode cn = (ComparisonNode) mdl.getNode();
        cn.updatePopModels(fController);
        // Only the first layer whose node is a ComparisonNode is updated.
        break;
      }
    }
  }
}
