/*
 * Works out which sample-level events belong to each population node. run first maps each event
 * key to that event's row in the sample node; the key is the event ID, combined with a sample ID
 * when that parameter exists. It then builds a bit list per node by resolving the node's events
 * through that map, and intersects each list with the top node's list. The lists are kept per node
 * and served by getEventList, and subclasses choose nodes by overriding includeNode.
 */
package com.zaldaza.fensaza.application.clusterexplorer.model;

import com.zaldaza.fensaza.application.clusterexplorer.model.collections.BooleanEventList;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.DoubleToIntFunction;
import java.util.function.DoubleToLongFunction;
import java.util.stream.DoubleStream;

import javax.swing.ProgressMonitor;

/**
 * Essentials:
 * 1) Create lookup table for every sample of EventID -> index
 * 2) Generate masks relative to lookup table reflecting cluster membership
 * 
 */
public class PopulationClassification {
		
	public static final String SAMPLE_ID_PARAM_NAME = "SampleID";
	/**
	 * Truncates parameter values toward zero to form integer event and sample IDs.
	 */
	public static final DoubleToIntFunction toInt = (double d) -> { return (int)d; };
	public static final DoubleToLongFunction toLong = (double d) -> { return (long)d; };
	
	protected static final String EVENT_ID_NOT_MAPPED = "EventID not mapped:";
	protected static final String EVT = ", evt= ";
	protected static final String SAMPLE = ", sample= ";
	protected static final String DUPLICATE_KEY_EVT = "Duplicate key evt= ";
	protected static final String PROCESSING_MEMBERSHIP_IN_NODE = "Processing Membership in node ";
	
	/**
	 * Maps an event key to its row index in the sample node's data; it is filled once, in data
	 * order, by generateEventIDMap.
	 */
	private final Map<Long, Integer> eventIDMap;
	/**
	 * Membership per processed node, in processing order with the top node first.
	 */
	private final Map<PopNode, IBooleanEventList> eventListMap;
	
	private final int total;
	private final GParameter sampleIDParam;
	private final GParameter eventParameter;
	private final SampleNode sampleNode;
	private final PopNode topNode;
	
	/**
	 * The top node's membership; null until run has executed.
	 */
	private IBooleanEventList lookup;
	
	public PopulationClassification(Sample sample, PopNode topNode) {
		this.total = sample.getTotal();
		this.sampleIDParam = sample.getParameter(SAMPLE_ID_PARAM_NAME);
		this.eventParameter = sample.getEventParameter();
		this.sampleNode = sample.getSampleNode();
		this.topNode = topNode;
		eventIDMap = new LinkedHashMap<>(total);
		eventListMap = new LinkedHashMap<>();
	}
	
	public IBooleanEventList getLookup() {
		return lookup;
	}

	public Collection<PopNode> getNodes() {
		return eventListMap.keySet();
	}
	
	/**
	 * Subclass hook: run builds lists only for nodes that return true, though the top node is
	 * built regardless.
	 */
	protected boolean includeNode(PopNode n) {
		return true;
	}
	
	public PopulationClassification run(ProgressMonitor progressMonitor) {
		List<PopNode> allNodes = new ArrayList<PopNode>();
		sampleNode.collectPopNodesRecursive(allNodes);
		List<PopNode> nodeList = new ArrayList<PopNode>();
		for(PopNode n: allNodes) {
			if(!includeNode(n)) {
				continue;
			}
			nodeList.add(n);
		}
		final int nodesToProcess = nodeList.size();
		if(progressMonitor!=null) {
			SwingUtil.invokeOnEDT(() -> {
				progressMonitor.setMaximum(nodesToProcess+2);
				progressMonitor.setNote("Processing Membership in "+nodesToProcess+" Child Nodes"); 
			},false);
		}
		// The map must exist before any createEventList call, since every node's events are
		// resolved through it. It is never cleared, so run suits a single call per instance.
		generateEventIDMap();
		lookup = createEventList(topNode);
		eventListMap.put(topNode,lookup);
		// The top node's list is already stored, so it is dropped here to avoid rebuilding it; if
		// includeNode excluded it, this removes nothing.
		nodeList.remove(topNode);
		final AtomicInteger nodeCount = new AtomicInteger(0);
		// Each node's list is intersected with the lookup, so a node's membership never extends
		// beyond the top node's events.
		for(PopNode pNode : nodeList) {
			if(progressMonitor!=null) {
				SwingUtil.invokeOnEDT(() -> {progressMonitor.setNote(PROCESSING_MEMBERSHIP_IN_NODE + nodeCount.get());},false);
			}
			//generate node membership
			eventListMap.put(pNode, lookup.and(createEventList(pNode)));
			if(progressMonitor!=null) {
				SwingUtil.invokeOnEDT(() -> {progressMonitor.setProgress(nodeCount.getAndIncrement());},false);
			}
		}
		return this;
	}

	private void generateEventIDMap() {
		long t0 = System.nanoTime();
		
		// The counter is both the row index stored in the map and, in the sample-ID branch, the
		// position into sampleIDs; forEachOrdered keeps it in step with data order despite the
		// parallel stream.
		final AtomicInteger i = new AtomicInteger(0);
		double[] eventParameterData = eventParameter.getParameterData(sampleNode,false);
		if(sampleIDParam != null) {
			double[] sampleIDParameterData = sampleIDParam.getParameterData(sampleNode,false);
			final int[] sampleIDs = DoubleStream.of(sampleIDParameterData).mapToInt(toInt).toArray();
			DoubleStream.of(eventParameterData)
				.parallel()
				.mapToInt(toInt)
				.forEachOrdered(
						eid -> {
							int index = i.get();
							// composite key: sample ID in the high 32 bits, event ID in the low 32 bits
							Long key = ByteBuffer.allocate(8).putInt(sampleIDs[index]).putInt(eid).getLong(0);
							// A repeated key means events cannot be told apart, so processing
							// stops with IllegalStateException.
							if(eventIDMap.containsKey(key)) {
								throw new IllegalStateException(DUPLICATE_KEY_EVT+eid+SAMPLE+Objects.requireNonNull(sampleIDs)[index]);
							}
							eventIDMap.put(key, i.getAndIncrement());
						}
				);
		} else {
			// Without a sample ID parameter, the truncated event ID alone is the key, so event IDs
			// must be unique across the whole sample node.
			DoubleStream.of(eventParameterData)
			.parallel()
			.mapToLong(toLong)
			.forEachOrdered(
					eid -> {
						if(eventIDMap.containsKey(eid)) {
							throw new IllegalStateException(DUPLICATE_KEY_EVT+eid);
						}
						eventIDMap.put(eid, i.getAndIncrement());
					}
					
			);
			
		}

	    long t1 = System.nanoTime();
	    double et = (t1-t0)/1E9;
	    System.out.println("Create EventID map " + et + " sec");

	}

	/**
	 * Only nodes processed by run are present; any other node, including one rejected by
	 * includeNode, raises IllegalArgumentException.
	 */
	public IBooleanEventList getEventList(PopNode node) {
		if(!eventListMap.containsKey(node)) {
			throw new IllegalArgumentException();
		}
		return eventListMap.get(node);
	}
	
	private IBooleanEventList createEventList(PopNode pNode) {
		// Bits are sized by the sample total and indexed by sample-node row, so every node's list
		// uses the same positions as the lookup.
		BooleanEventList nodeBitSet = new BooleanEventList(total);
		double[] eventParameterData = eventParameter.getParameterData(pNode,false);
		if(sampleIDParam != null) {
			AtomicInteger i = new AtomicInteger(0);
			double[] sampleIDParameterData = sampleIDParam.getParameterData(pNode,false);
			final int[] node_sampleIDs = DoubleStream.of(sampleIDParameterData).mapToInt(toInt).toArray();
	        DoubleStream.of(eventParameterData)
	        	.parallel()
	        	.mapToInt(toInt)
	        	.forEachOrdered(
	        		eid -> {
	        			int index = i.get();
	        			// Builds the same composite key as generateEventIDMap so that node events
	        			// find their sample-node row: sample 2 with event 7 gives 2*2^32+7 =
	        			// 8589934599.
	        			Long key = ByteBuffer.allocate(8).putInt(node_sampleIDs[index]).putInt(eid).getLong(0);
	        			// An event missing from the sample-node map aborts with
	        			// IllegalStateException naming the node, the event and the sample.
	        			if(!eventIDMap.containsKey(key)) {
	        				throw new IllegalStateException(EVENT_ID_NOT_MAPPED+pNode.getName()+EVT+eid+SAMPLE+Objects.requireNonNull(node_sampleIDs)[index]);
	        			}
	        			nodeBitSet.set(eventIDMap.get(key));
	        			// The position advances only after a successful lookup, tracking the index
	        			// into node_sampleIDs.
	        			i.getAndIncrement();
	        		}
	        	);
		} else {
			DoubleStream.of(eventParameterData)
			.parallel()
			.mapToLong(toLong)
			.forEachOrdered(
					eid -> {
						if(!eventIDMap.containsKey(eid)) {
							throw new IllegalStateException(EVENT_ID_NOT_MAPPED+pNode.getName()+EVT+eid);
						}
						nodeBitSet.set(eventIDMap.get(eid));
					}
					
			);
		}
		return nodeBitSet;
	}
	
}
