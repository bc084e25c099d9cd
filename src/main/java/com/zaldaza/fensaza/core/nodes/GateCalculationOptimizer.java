/*
 * Builds one "allGates" engine request covering every dirty gate under a sample and applies the
 * returned counts to the matching population nodes. A first tree walk writes each gated node's own
 * gate into the request and records it by gate id in fSimpleGateIdMap. A second walk writes
 * boolean or hierarchical queries for dirty nodes, which refer back to those gates by id. That map
 * must therefore be filled before the second walk and is emptied afterwards. The latch, if given,
 * is counted down once the work ends, even on failure.
 */
package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.QueryCallback;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Batches up queries when recalculating hierarchical gates
 */
public class GateCalculationOptimizer
{
    private SampleNode fSampleNode;
    private CountDownLatch fLatch;
    /**
     * Budget of boolean gate queries; createGateQuery decrements it per query written and stops
     * descending once it reaches zero.
     */
    private int fMaxNumGates= Integer.MAX_VALUE;


    /**
     * Filled by createSimpleGateQueries and read by createGateQuery and writeSimpleGateQuery to
     * skip gates already in the request or emit references to them.
     */
    private Map<String, PopNode> fSimpleGateIdMap= new HashMap<>();
    private List<AppNode> fDirtyNonPopNodes= new ArrayList<>();

    public GateCalculationOptimizer(SampleNode rootNode, CountDownLatch latch)
    {
        fSampleNode= rootNode;
        fLatch= latch;
    }

    /**
     * Runs the same work either on the WSTaskExecutor or synchronously on the caller's thread.
     */
    public void calculateAllGates(boolean runInBackground) {
        final Runnable allGatesRunnable= new Runnable()
        {
            @Override
            public void run()
            {
                calculateAllGates();
            }
        };

        if (runInBackground)
        {
            WSTaskExecutor.getInstance().executeTask(allGatesRunnable);
        }
        else
        {
            allGatesRunnable.run();
        }
    }

    private void calculateAllGates()
    {
        //Calculate entire gate tree for this sample
        fSampleNode.getSample().setNoFastPreview();

        EngineRequestElement req= new EngineRequestElement("allGates");
        // The data set tag is added to the FcmlQuery element before any gate elements.
        SElement sre= req.getChild("FcmlQuery");

        try {
            sre.addContent(fSampleNode.getSample().getDataSetTag());

            // Both walks are called as separate statements so neither is skipped; the query is
            // sent only if either found a dirty node.
            boolean didChangeSimpleGates= createSimpleGateQueries(fSampleNode, sre);
            boolean didChangeComplexGates= createGateQuery(fSampleNode, sre);

            if (didChangeComplexGates || didChangeSimpleGates) {
                // If any gates were set dirty
                Query query= new Query(req, getAllGatesCallback());
                query.executeQuery();
            }

            // Reset the query masters of the simple gate nodes
            for (PopNode node: fSimpleGateIdMap.values()) {
                // Query masters installed during the simple-gate walk are removed once the request
                // has been built.
                node.setQueryMaster(null);
            }
            fSimpleGateIdMap.clear();


            fSampleNode.setClean();

            // Non-population children collected under dirty nodes are refreshed only after the
            // sample has been marked clean.
            for (AppNode node: fDirtyNonPopNodes) {
                node.shallowUpdate();
            }

            fDirtyNonPopNodes.clear();

        } catch(Exception e) {
            Debug.println("calculateAllGates: " + e, new Object[0]);
            e.printStackTrace();
        } finally {
            // Counting down in finally releases any thread waiting on the latch whether or not an
            // exception occurred.
            if (fLatch != null) {
                fLatch.countDown();
            }
        }
    }

    private QueryCallback getAllGatesCallback() {
        return new QueryCallback()
        {
            @Override
            public void callback(SElement sre)
            {
                // Only "GateResult" children with a non-empty id are applied; each id is resolved
                // by searching the tree from the sample node, and a matching node gets its count,
                // an optional magnetic adjustment, is marked clean and fires an update.
                SElement parent= sre.getChild("FcmlQuery");

                if (parent == null) {
                    return;
                }

                for (SElement child: (List<SElement>) (List) parent.getChildren()) {
                    if (!"GateResult".equals(child.getName())) continue;

                    String id= child.getString("id");
                    if(id.isEmpty()) {
                        continue;
                    }

                    PopNode popNode= findPopNodeWithGateId(id, fSampleNode);

                    if (popNode != null) {
                        popNode.setCountFromElement(child);
                        SElement adjustment= child.getChild("Adjustment");
                        if (adjustment != null) {
                            if (adjustment.getString("algorithm").equals("magnetic")) {
                                popNode.setAdjustment("magnetic", adjustment.getInt("x"), adjustment.getInt("y"));
                            }
                        }
                        popNode.setClean();
                        popNode.fireUpdate();
                    }
                }
            }
        };
    }


    //Recursive depth-first search for the PopNode with a specific gate Id
    private PopNode findPopNodeWithGateId(String id, PopNode node) {
        // A node matches on its gate id or, for an AND/OR node, its AND gate id; the first match
        // in depth-first order wins, and only population children are searched.
        if (id.equals(node.getGateId(null))) {
            return node;
        }
        if (node.isAndOrNode() && id.equals(((AndOrNode)node).getAndGateId())) {
            return node;
        }

        for (AppNode child: (Iterable<AppNode>) node.getChildren()) {
            if (child.isPopNode()) {
                PopNode popNode= (PopNode) child;
                PopNode result= findPopNodeWithGateId(id, popNode);

                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    /**
     * Recursively create query for nodes with Simple Gates (example ellipse, rect, polygon, intervals)
     * under the given node (which can be different than root node)
     */
    private boolean createSimpleGateQueries(PopNode node, SElement sre) {
        // Skips the sample node itself. The result reports whether any visited node was dirty,
        // even one without a gate. A gate id shared by two nodes keeps the later node in the map.
        boolean didStuff= false;
        if(fSampleNode != node) {
            didStuff= node.isDirty();
            Gate gate = node.getGate();
            //Only create queries for Rectangle, Ellipse, Polygon, and Interval Gates
            if (gate != null) {
                SElement gateElement = new SElement("Gate");
                gateElement.setBool("cacheBooleanGates", true);
                gate.writeQuery(gateElement, false);
                // For a NOT node the eventsInside flag of the written gate's first child is
                // inverted.
                if (node.isNotGateNode()) { //ugly fix for NOT gate
                    SElement child = gateElement.getChild();
                    child.setBool("eventsInside", !child.getBool("eventsInside"));
                }
                sre.addContent(gateElement);
                node.setQueryMaster(new OptimizedPopNodeQueryMaster(node));
                fSimpleGateIdMap.put(gate.getGateId(), node);
            }
        }
        for(AppNode child: (Iterable<AppNode>) node.getChildren()) {
            if (child.isPopNode()) {
                didStuff|= createSimpleGateQueries((PopNode) child, sre);
            } else {
                // Non-population children are remembered only when their parent is dirty,
                // including children of the sample node.
                if (node.isDirty()) {
                    fDirtyNonPopNodes.add(child);
                }
            }
        }

        return didStuff;
    }

    /**
     * Create query for GateNode and all of its children
     */
    private boolean createGateQuery(PopNode node, SElement sre) {
        // Dirty nodes whose gate id is not already in fSimpleGateIdMap, including nodes with no
        // gate, get a boolean query written.
        if (fMaxNumGates <= 0) {
            return false;
        }

        boolean didStuff= false;

        if(fSampleNode != node && node.isDirty()) {
            //skip simple gates whose query is already written
            PopNode isDefined= null;
            if (node.getGate() != null) {
                isDefined= fSimpleGateIdMap.get(node.getGateId(null));
            }
            if (isDefined == null) { //only provide boolean gate(includes and, or, not, subsampling) queries
                // The optimized master is installed only while this node writes its query, so
                // shared gates become references.
                node.setQueryMaster(new OptimizedPopNodeQueryMaster(node));
                node.writeGateQuery(sre, null);
                node.setQueryMaster(null);
                fMaxNumGates--;
                didStuff= true;
            }
        }
        for(AppNode child: (Iterable<AppNode>) node.getChildren()) {
            if (child.isPopNode()) {
                didStuff|= createGateQuery((PopNode) child, sre);

                if (fMaxNumGates <= 0) {
                    break;
                }
            }
        }

        return didStuff;
    }

    private class OptimizedPopNodeQueryMaster extends PopNodeQueryMaster {
        public OptimizedPopNodeQueryMaster(PopNode node) {
            super(node);
        }

        /**
         * Wrap the gate query in a Gate element that caches boolean gates.
         */
        @Override
        public void writeGateQuery(SElement gateElement, String skipRoot) {
            SElement topGate = new SElement("Gate");
            topGate.setBool("cacheBooleanGates", true);
            writeGateQuery(topGate, true, skipRoot);
            gateElement.addContent(topGate);
        }


        @Override
        public void writeGateQuery(SElement gateElement, boolean isTopLevelGates, String skipRoot) {
            PopNode root= getNode();
            // A boolean gate is built for nodes deeper than one level or for AND/OR nodes that are
            // not NOT gates; a depth-one gated node writes just its own gate. The operator element
            // is "and" unless the node supplies its own gate name.
            if (root.getDepth() > 1 || (root.isAndOrNode() && !root.isNotGateNode())) {
                //always create boolean gate if gating depth is greater than 1 or is non-Not AndOrNode.
                //Boolean gate's gateId is the root's and-gate id for an AndOrNode, otherwise its gate id.

                SElement booleanGate= new SElement(GatingML.BooleanGate);
                String gateId;
                if (root.isAndOrNode()) {
                    gateId = ((AndOrNode) root).getAndGateId();
                } else {
                    gateId= root.getGateId(null);
                }

                booleanGate.setString(Gate.gateIdAttributeName, gateId);
                String name = GatingML.and;

                if (root.isAndOrNode()) {
                    name= ((AndOrNode) root).getGateName();
                }
                SElement operator= new SElement(name);
                booleanGate.addContent(operator);
                gateElement.addContent(booleanGate);

                PopNode node= root;
                // Walking from the node up through its parent populations puts the node's gate and
                // every ancestor's gate under one operator, skipping the population named
                // skipRoot.
                while (node != null) {
                    if (!node.getName().equals(skipRoot)) {
                        writeComplexGateQuery(node, operator);
                    }
                    node= node.getParentPop();
                }
            }
            else if (root.getGate() != null) {
                writeSimpleGateQuery(root, gateElement);
            }
        }

        protected void writeComplexGateQuery(PopNode node, SElement parentElement) {
            if (node.isAndOrNode() && !node.isNotGateNode()) {
                AndOrNode anode = (AndOrNode)node;
                // When the reference check fails, the count is set to -1 and nothing is written
                // for this node.
                if (!node.refCheck(node.getSample())) {
                    node.setCount(-1);
                    return;
                }

                List<AppNode> childGates= anode.getReferenceNodeList();
                // Referenced populations are written into the same operator element, so nested
                // AND/OR references are flattened.
                for (AppNode child:childGates) {
                    if (child.isPopNode()) {
                        PopNode popNode= (PopNode) child;
                        writeComplexGateQuery(popNode, parentElement);
                    }
                }
            } else {
                if (node.getGate() != null) {
                    writeSimpleGateQuery(node, parentElement);
                }
            }
        }

        protected void writeSimpleGateQuery(PopNode node, SElement parentElement) {
            String gateId= node.getGate().getGateId();
            PopNode child= fSimpleGateIdMap.get(gateId);
            // A gate already written by the simple-gate walk is only referenced by id instead of
            // being repeated.
            if (child != null) {
                SElement gateRefElement= new SElement(GatingML.gateReference);
                gateRefElement.setString("gating:id", gateId);
                parentElement.addContent(gateRefElement);
                return;
            }

            // Otherwise the gate is written into parentElement twice: first as its bare query,
            // then wrapped in a caching Gate element with the NOT inversion applied.
            node.getGate().writeQuery(parentElement, false);
            Gate gate = node.getGate();

            if (gate != null) {
                SElement topGate = new SElement("Gate");
                topGate.setBool("cacheBooleanGates", true);
                gate.writeQuery(topGate, false);
                if (node.isNotGateNode()) { //ugly fix for NOT gate
                    SElement child2 = topGate.getChild();
                    child2.setBool("eventsInside", !child2.getBool("eventsInside"));
                }
                parentElement.addContent(topGate);
            }
        }
    }
}
