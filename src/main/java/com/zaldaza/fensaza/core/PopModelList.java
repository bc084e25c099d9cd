/*
 * Keeps the ordered stack of population layers shown in one chart, and builds each layer as a
 * PopModel from a graph node or a saved element. New layers are inserted at index 0, so the
 * first-added layer sits at the end of the list and is the base layer. The layers are saved and
 * restored in index order through getElement and setElement, and copy round-trips through that
 * same element. The depth-changing methods work with the chart controller to adjust the display
 * type, legend, colour, iteration and group whenever layers are added or removed.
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PopModelList extends AbstractModel
{
        private final LEChartController fController;

        /**
         * Index 0 is the most recently added layer and the last index is the base layer.
         */
        private final ArrayList<PopModel> pops = new ArrayList<PopModel>();

        public PopModelList (LEChartController controller, GraphNode node)
        {
                fController = controller;
                // A null node leaves the list with no layers.
                if (node != null)
                {
                        addPop (new PopModel (controller, node));
                }
        }

        public PopModelList (LEChartController controller, SElement el)
        {
                fController = controller;
                setElement (el);
        }

        public PopModelList copy ()
        {
                // The copy is rebuilt from the saved element, so it gets new PopModel objects
                // rather than sharing this list's layers.
                return new PopModelList (fController, getElement ());
        }

        @Override
        public String toString ()
        {
                return "PopModelList of depth: " + pops.size ();
        }

        public List<PopModel> getPopModels ()
        {
                // Returns the backing list itself, so a caller that changes it changes the layers
                // of this model.
                return pops;
        }

        public PopModel getPopModel (int index)
        {
                return pops.get (index);
        }

        public PopModel getPopModel (NodeReference ref, boolean doOriginalNodes)
        {
                // Searches in index order, so the newest matching layer is returned; null when no
                // layer matches.
                for (PopModel pm : pops)
                {
                        GraphNode gn = (doOriginalNodes ? pm.getOriginalNode () : pm.getNode ());
                        if (ref.isReferencedNode (gn))
                                return pm;
                }
                return null;
        }

        public PopModel getPopModel (NodeReference ref)
        {
                return getPopModel (ref, false);
        }

        public int depth ()
        {
                return pops.size ();
        }

        public void clear ()
        {
                pops.clear ();
        }

        public void removePopIndex (int n)
        {
                pops.remove (n);

        }

        public void removePops (List<PopModel> popList)
        {
                pops.removeAll (popList);
        }

        public void addPop (PopModel pop)
        {
                // Inserting at the front makes the newest layer index 0, which leaves the base
                // layer at depth() - 1.
                pops.add (0, pop);
        }

        protected void appendPop (PopModel pop)
        {
                pops.add (pop);
        }

        /**
         * Enables moving of multiple populations. The selected rows are used to specify the rows to be moved to the "dropIndex" inserted before the
         * element currently there.
         * @param popsAt
         * @param dropIndex 
         */
        public void reorder (List<Integer> popsAt, int dropIndex)
        {
                // The end state is captured after the move, so the undo manager can restore the
                // order from before it.
                FigLightweightChartBox box = fController.getMainChart ();
                LEChartEdit edit = new LEChartEdit (box);
                ArrayUtil.moveItems (pops, popsAt, dropIndex);
                edit.captureEndState (box);
                box.getParentEditor ().getUndoMgr ().addEdit (edit);
        }

        public void addNode (GraphNode node)
        {
                addPop (new PopModel (fController, node));
        }

        public void addNodes (NodeList nodes)
        {
                // Only PopNode entries become layers. Each one goes to the front, so nodes [P1,
                // P2] end up as P2 at index 0 and P1 at index 1.
                for (AppNode appNode : nodes)
                {
                        if (appNode instanceof PopNode)
                        {
                                PopNode pop = (PopNode) appNode;
                                addNode (pop);
                        }
                }
        }

        /**
         * True only when every layer reports empty; a list with no layers also counts as empty.
         */
        public boolean isEmpty ()
        {
                for (PopModel pm : pops)
                {
                        if (!pm.isEmpty ())
                                return false;
                }
                return true;
        }

        public GraphNode getNode ()
        {
                // Returns null for an empty list; otherwise returns the node of the base
                // (last-index) layer.
                if (depth () == 0)
                        return null;
                return getBasePopModel ().getNode ();
        }

        public PopModel getBasePopModel ()
        {
                int depth = depth();
                if (depth == 0)
                        return null;
                return getPopModel (depth - 1);
        }

        public List<LegendSpec> getLegendSpecs ()
        {
                List<LegendSpec> ret = new ArrayList<LegendSpec> ();
                for (PopModel pm : pops)
                {
                        LegendSpec legendSpec = pm.getLegendSpec ();
                        ret.add (legendSpec);
                }
                return ret;
        }

        public SElement getElement ()
        {
                SElement ret = new SElement ("PopModelList");

                int len = depth();
                for (int i = 0; i < len; i++)
                {
                        PopModel pm = getPopModel (i);
                        ret.addContent (pm.getElement ());
                }
                return ret;
        }

        public void setElement (SElement element)
        {
                clear ();

                // Children are read in document order and appended, which recreates the index
                // order that getElement wrote.
                for (SElement sel : (List<SElement>) (List) element.getChildren (PopModel.getElementName ()))
                {
                        PopModel popModel = new PopModel (fController, sel);
                        appendPop (popModel);	// don't addPop, or you will reverse the index order.
                }
        }

        public void bind (Iteration iteration, boolean dowork)
        {
                for (PopModel model : pops)
                {
                        model.bind (iteration, dowork);
                }
        }

        public void bind (Iteration iteration)
        {
                for (PopModel model : pops)
                {
                        model.bind (iteration);
                }
        }

        public void clearModulo ()
        {
                for (PopModel model : pops)
                {
                        model.clearModulo ();
                }
        }

        /**
         * Removes the first layer and then inserts it into the shortened list. For [A, B, C],
         * swapLayers(0, 2) gives [B, C], and then [B, C, A].
         */
        public void swapLayers (int layerIndex1, int layerIndex2)
        {
                    // Sanity check that these layers exist.
                if (layerIndex1 >= pops.size() || layerIndex2 >= pops.size())
                        return;
                PopModel pm = pops.remove(layerIndex1);
                pops.add(layerIndex2, pm);
        }

        public boolean refersTo (AppNode node)
        {
                for (int i = 0, depth = depth(); i < depth; i++)
                {
                        // Compares by identity, not by equality.
                        if (getPopModel (i).getNode () == node)
                                return true;
                }
                return false;
        }

        public List<Sample> getSampleRefs ()
        {
                List<Sample> list = new ArrayList<Sample> ();
                PopModel pm;
                for (int i = 0, depth = depth(); i < depth; i++)
                {
                        pm = getPopModel (i);
                        // Control layers, layers without a node and nodes without a sample are
                        // skipped. A sample that is shared by several layers appears once for each
                        // of them.
                        if (pm != null && !pm.isControl ())
                        {
                                GraphNode gn = pm.getNode ();
                                if (gn != null)
                                {
                                        if (gn.getSample () != null)
                                                list.add (gn.getSample ());
                                }
                        }
                }
                return list;
        }

        public boolean refersTo (Sample sample)
        {
                // A NullPointerException raised while walking the layers is reported as "not
                // referenced".
                try
                {
                        for (int i = 0, depth = depth(); i < depth; i++)
                        {
                                if (getPopModel (i).getNode () != null)
                                {
                                        if (getPopModel (i).getNode ().getSample () == sample)
                                                return true;
                                }
                        }
                }
                catch (NullPointerException e)
                {
                        return false;
                }
                return false;
        }

        public NodeList getNodeList ()
        {
                NodeList nodeList = new NodeList ();
                for (int i = 0, depth = depth(); i < depth; i++)
                {
                        nodeList.add (getPopModel (i).getNode ());
                }
                return nodeList;
        }

        public boolean isHomosampular ()
        {
                // With zero or one layer, the layers trivially share a sample.
                if (depth() < 2)
                        return true;

                PopModel bpm = getBasePopModel();
                if (bpm == null)
                        return true;
                // Compares against the base layer's original sample, not its current one.
                return isHomosampular (bpm.getOriginalSample ());
        }

        public boolean isHomosampular (Sample base)
        {
                if (base == null)
                        return false;
                String id = base.getSampleID ();
                PopModel pm;
                for (int i = 0, depth = depth(); i < depth; i++)
                {
                        pm = getPopModel (i);
                        if (pm != null && !pm.isControl ())
                        {
                                Sample sample = pm.getOriginalSample ();	// not pm.getSample().   Gated control is to original sample, not updated control.

                                // Samples are matched by ID, and control layers and layers without
                                // a sample are ignored. So a base layer from sample X plus a
                                // control layer from sample Y still counts as a single sample.
                                if (sample != null && !sample.getSampleID ().equals (id))
                                        return false;
                        }
                }
                return true; // will return true even if depth() == 0
        }

        public boolean isHomopopular (String path)
        {
                String s;
                PopModel pm;
                for (int i = 0, depth = depth(); i < depth; i++)
                {
                        pm = getPopModel (i);
                        s = "";
                        // A layer with no node is treated as the path "", so it matches only when
                        // path itself is "".
                        if (pm != null && pm.getNode () != null)
                        {
                                s = pm.getNode ().getAnalysisPathString ();
                        }
                        if (!s.equals (path))
                        {
                                return false;
                        }
                }
                return true; // will return true even if depth() == 0
        }

        /**
         * Replace reference to old node with new node.
         * @param old
         * @param renamed
         * @return true if the replacement was made.
         */
        public boolean childReplaced (PopNode old, PopNode renamed)
        {
                for (int i = 0, depth = depth(); i < depth; i++)
                {
                        PopModel pm = getPopModel(i);
                        if (pm != null)
                        {
                                GraphNode popNode = pm.getNode();
                                // Matching uses name and path rather than identity. Only the first
                                // matching layer is updated, and the search stops there.
                                if (popNode != null && popNode.equalNameAndPath (old))
                                {
                                        pm.nodeReplaced(old, renamed);
                                        return true;
                                }
                        }
                }
                return false;
        }

        public void refreshDepth (LEChartController controller, boolean depth1to2, boolean b)
        {
                LEChart leChart = controller.getLEChart ();
                GraphSpec spec = controller.getGraphSpec ();
                int depth = depth();
                if (depth == 1)	// Don't switch display type just because pop added
                {
                }
                else
                {
                        // Once there is more than one layer, a 2D chart that is not a contour plot
                        // is forced to a dot plot.
                        if ((depth > 1) &&
                                        (spec.is2D ()) && !(spec.getType().isContour ()))
                                spec.setType (DisplayType.DotPlot);
                }
                // On the first step from one layer to several, the legend is shown and the
                // annotation hidden. The base layer is given an unused legend colour, but only if
                // its colour is still black.
                if (depth1to2)
                {
                        if (leChart != null)
                        {
                                leChart.showLegend (true, false);
                                leChart.showAnnotation (false, false);
                        }
                        Color c = getUniqueLayerColor ();
                        PopModel pm = getBasePopModel ();
                        LegendSpec ls = pm.getLegendSpec ();
                        if (Color.black.equals (ls.getColor ()))
                                ls.setColor (c);
                }
                // Runs last so that the iteration check sees the final layer count.
                updateIteration (controller);
        }

        public void addNodes (NodeList nextNL, LEChartController controller, boolean setBoolDepth)
        {
                Layout layout = controller.getMainChart ().getParentLayout ();

                // The depth is recorded before the controller adds the nodes, so that going from 1
                // layer to 3 layers still counts as crossing from one layer to many.
                int prevDepth = depth();
                controller.populationsAdded (nextNL);

                refreshDepth (controller, prevDepth <= 1 && depth() > 1, setBoolDepth);
                // If any layer's sample is outside the iteration's current group, the iteration
                // switches to the all-samples group.
                if (!allInGroup (layout))
                        layout.getIteration ().setGroupName (StringDefs.AllSamples.lookup ());

                // The editor is told about the controller's sample only after the background
                // evaluation has been started.
                controller.getMainChart ().evalInBackground (null);

                layout.getEditor ().sampleChanged (controller.getSample ());
        }

        public void updateIteration (LEChartController controller)
        {
                // This only applies when the layers come from different samples (see
                // isHomosampular).
                if ((depth() > 0) && (!isHomosampular()))
                {
                        SIteration iteration = controller.getMainChart ().getCurrentIteration ();
                        if (iteration != null)
                        {
                                // Sample iteration, and panel iteration with fewer than 2 panels,
                                // are turned off. The iteration is then adjusted to the workspace
                                // whether or not it was turned off.
                                if ((iteration.isSampleIteration () == true)
                                                ||
                                                (iteration.isPanelIteration ()
                                                 &&
                                                 iteration.getPanelSize () < 2))
                                        iteration.turnIterationOff ();
                                iteration.adjust (controller.getWorkspace ());
                        }
                }
        }

        public Color getUniqueLayerColor ()
        {
                // The candidate colours come from the annotation legend-colour preference, and the
                // colours already used by every layer's legend are excluded from the choice.
                List colors = (List) (fController.getWorkspace ().getPrefs ().get (FJPrefsFJML.Annotation.legendColors));
                Set<Color> colorsUsed = new HashSet<Color> ();
                List<LegendSpec> lss = getLegendSpecs ();
                for (LegendSpec ls : lss)
                {
                        Color c = ls.getColor ();
                        colorsUsed.add (c);
                }
                Color newc = ColorUtil.uniqueColor (colorsUsed, colors);
                return newc;
        }

        private boolean allInGroup (Layout layout)
        {
                int depth = depth();
                SIteration iteration = layout.getIteration ();
                Group group = layout.getWorkspace ().getGroupMgr ().findGroup (iteration.getGroupName ());
                // When the iteration's group name does not resolve to a group, the layers are
                // treated as not all in the group.
                if (group == null)
                        return false;

                for (int n = 0; n < depth; n++)
                {
                        // Uses each layer's current sample, unlike isHomosampular, which uses the
                        // original sample.
                        Sample sample = getPopModel (n).getSample ();
                        if (!group.containsSample (sample))
                                return false;
                }
                return true;
        }

        public void removeNodes (NodeList nodes, LEChartController controller)
        {
                // Indices are visited from highest to lowest, so if removeLayer drops entry n, the
                // lower indices still to be checked keep their positions.
                for (int n = pops.size () - 1; n >= 0; n--)
                {
                        PopModel pop = pops.get (n);
                        if (nodes.contains (pop.getNode ()))
                        {
                                controller.removeLayer (n);
                        }
                }
        }

        public void removeSampleRefs (Sample sample, LEChartController controller)
        {
                // Samples are matched by identity, and the layers are scanned from last to first
                // for the same reason as in removeNodes.
                for (int n = pops.size () - 1; n >= 0; n--)
                {
                        PopModel pop = pops.get (n);
                        if (pop.getSample () == sample)
                        {
                                controller.removeLayer (n);
                        }
                }
        }

}
