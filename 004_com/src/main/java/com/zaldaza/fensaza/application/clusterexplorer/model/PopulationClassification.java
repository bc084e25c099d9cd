package com.zaldaza.fensaza.application.clusterexplorer.model;

import com.zaldaza.fensaza.application.clusterexplorer.ClusterExplorer;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.BooleanEventList;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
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
 * This class classifies all events into parent populations. Example: If we have an second level gate after a root node, it will classify all events into an underlying or parent population.
 * Membership of each population is stored as a BooleanEventList indexed through the EventId map.
 */
public class PopulationClassification {
    protected static final String EVENT_ID_NOT_MAPPED = "EventID not mapped:";

    protected static final String EVT = ", evt= ";
    protected static final String SAMPLE = ", sample= ";
    protected static final String DUPLICATE_KEY_EVT = "Duplicate key evt= ";
    protected static final String PROCESSING_MEMBERSHIP_IN_NODE = "Processing Membership in node ";
    public static final String SAMPLE_ID_PARAM_NAME = "SampleID";
    private final Map<Long, Integer> eventIDMap;
    private final Map<PopNode, BooleanEventList> results;
    private final AtomicInteger nodeCount;
    private final int nodesToProcess;
    private final int total;
    private final GParameter sampleIDParam;
    private final GParameter eventParameter;
    private final SampleNode sampleNode;
    private final boolean hasSampleIDParam;
    private final ProgressMonitor progressMonitor;
    private final ClusterExplorer clusterExplorer;

    public PopulationClassification(ClusterExplorer clusterExplorer, Sample sample, ProgressMonitor progressMonitor) {
        this.clusterExplorer = clusterExplorer;
        this.progressMonitor = progressMonitor;
        total = sample.getTotal();
        sampleIDParam = sample.getParameter(SAMPLE_ID_PARAM_NAME);
        eventParameter = sample.getEventParameter();
        sampleNode = sample.getSampleNode();
        // Insertion order matters: the value for each key is its position in the sample, and that
        // position is the bit index.
        eventIDMap = new LinkedHashMap<>(total);
        hasSampleIDParam = !Objects.isNull(sampleIDParam);

        List<PopNode> nodes = new ArrayList<>();
        sampleNode.collectPopNodesRecursive(nodes);
        nodesToProcess = nodes.size();
        results = new LinkedHashMap<>(nodesToProcess);
        nodeCount = new AtomicInteger(0);
        // The maximum is the node count plus two.
        SwingUtil.invokeOnEDT(() -> {
            progressMonitor.setMaximum(nodesToProcess + 2);
            progressMonitor.setNote("Processing Membership in " + nodesToProcess + " Child Nodes");
        }, false);
        // The map has to exist before any node is processed, because every node lookup goes
        // through it.
        generateEventIDMap();
        long start = System.nanoTime();
        // Processing starts at the sample node itself, so that node gets a results entry as well.
        processChildNodes(sample.getSampleNode());
        double processingTime = (System.nanoTime() - start) / 1000000000.0;
        System.out.println("Processing " + nodesToProcess + " Child Nodes " + processingTime + " sec");
    }

    public static final DoubleToIntFunction toInt = i -> (int) i;
    public static final DoubleToLongFunction toLong = i -> (long) i;

    /**
     * This method creates a map of unique EventIDs.
     * FCS has a SampleId (int) and an EventId (int).
     * The map is used to lookup indexes in our classification class using the EventID.
     * We do not allow duplicate keys.
     * The key is a long comprised of two ints.
     * The high four bytes is the SampleID.
     * The low four bytes is the EventID.
     * EventID max value is 2147483647 (int 32 bits without the sign bit).
     * Each unique EventID number is stored in the map with its index in order of appearance.
     * There will be no more updates to this map after it is first populated.
     */
    private void generateEventIDMap() {
        long start = System.nanoTime();
        AtomicInteger index = new AtomicInteger(0);

        if (hasSampleIDParam) {
            // Sample IDs are read in the same event order as the event parameter, so index i pairs
            // the sample ID of event i with its event ID.
            int[] sampleIDArray = DoubleStream.of(sampleIDParam.getParameterData(sampleNode, false)).mapToInt(toInt).toArray();
            // forEachOrdered keeps events in sample order even on a parallel stream, so
            // index.get() and the incremented index stay in step with the event.
            DoubleStream.of(eventParameter.getParameterData(sampleNode, false)).parallel().mapToInt(toInt)
                    .forEachOrdered(evt -> {
                        // Use buffer to create key.
                        Long key = ByteBuffer.allocate(Long.BYTES).putInt(sampleIDArray[index.get()]).putInt(evt).getLong(0);
                        if (eventIDMap.containsKey(key)) {
                            // A repeated sample and event pair throws, so the map never holds two
                            // positions for one event.
                            throw new IllegalStateException(DUPLICATE_KEY_EVT + evt + SAMPLE + Objects.requireNonNull(sampleIDArray)[index.get()]);
                        }
                        eventIDMap.put(key, index.getAndIncrement());
                    });
        } else {
            // Without a sample ID the event ID alone, as a long, is the key.
            DoubleStream.of(eventParameter.getParameterData(sampleNode, false)).parallel().mapToLong(toLong)
                    .forEachOrdered(key -> {
                        if (eventIDMap.containsKey(key)) {
                            throw new IllegalStateException(DUPLICATE_KEY_EVT + key);
                        }
                        eventIDMap.put(key, index.getAndIncrement());
                    });
        }
        double processingTime = (System.nanoTime() - start) / 1000000000.0;
        System.out.println("Create EventID map " + processingTime + " sec");
    }

    public Map<PopNode, BooleanEventList> getResults() {
        return results;
    }

    /**
     * This is a recursive method to process all child nodes from a starting PopNode.
     * Additionally, all child nodes of this node are also processed.
     * <p>
     * For each node, this method gets a list of EventIDs for that node.
     * For each event, we try to lookup the index position of that event in our Map.
     * We set the bit/flag of the event to true/1 for the actual event.
     * <p>
     * We add each result to the results map.
     * <p>
     * To properly set the bits, the SampleID and EventID for that node are tied together as a key and looked up within the eventIDMap
     * <p>
     * If the event is not in the map, then we have a bug, since all nodes should be a subset of the root Gate/PopNode.
     *
     * @param childNode the node to process together with its included children
     */
    private void processChildNodes(final PopNode childNode) {
        if (Objects.nonNull(childNode)) {
            SwingUtil.invokeOnEDT(() -> progressMonitor.setNote(PROCESSING_MEMBERSHIP_IN_NODE + nodeCount.get()), false);
            // Every node gets a bit list sized to the whole sample, so bit positions match the
            // sample-wide index.
            BooleanEventList eventBits = new BooleanEventList(total); // eventBit list set to size
            if (hasSampleIDParam) {
                AtomicInteger index = new AtomicInteger(0);
                // Sample IDs are read from this node's own data, in the same order as its event
                // parameter.
                int[] sampleIDArray = DoubleStream.of(sampleIDParam.getParameterData(childNode, false)).mapToInt(toInt).toArray();
                DoubleStream.of(eventParameter.getParameterData(childNode, false)).parallel().mapToInt(toInt)
                        .forEachOrdered(evt -> {
                            // Use buffer to create key.
                            Long key = ByteBuffer.allocate(Long.BYTES).putInt(sampleIDArray[index.get()]).putInt(evt).getLong(0);
                            if (eventIDMap.containsKey(key)) {
                                // Sets the bit at the event's position in the whole sample, not
                                // its position inside this node.
                                eventBits.set(eventIDMap.get(key));
                            } else {
                                // A node event with no matching key stops the whole
                                // classification; it is never skipped.
                                throw new IllegalStateException(EVENT_ID_NOT_MAPPED + childNode.getName() + EVT + evt + SAMPLE + Objects.requireNonNull(sampleIDArray)[index.get()]);
                            }
                            index.getAndIncrement();
                        });
            } else { // No SampleIDArray so use EventID
                DoubleStream.of(eventParameter.getParameterData(childNode, false)).parallel().mapToLong(toLong)
                        .forEachOrdered(key -> {
                            if (eventIDMap.containsKey(key)) {
                                eventBits.set(eventIDMap.get(key));
                            } else {
                                throw new IllegalStateException(EVENT_ID_NOT_MAPPED + childNode.getName() + EVT + key);
                            }
                        });
            }
            // Results are filled parent first, in the order nodes are visited.
            results.put(childNode, eventBits);

            //Increment Node Counter and Report progress to Progress bar
            SwingUtil.invokeOnEDT(() -> progressMonitor.setProgress(nodeCount.getAndIncrement()), false);

            //Recursively iterate and process child nodes and their children
            childNode.getChildren().stream()
                    .filter(c -> Objects.nonNull(c) && c.isPopNode() && clusterExplorer.includeNode((PopNode) c))
                    .forEach(c -> {
                        PopNode cn = (PopNode) c;
                        processChildNodes(cn);
                    });
        }
    }

    /**
     * Use this method to set the BooleanEventList for your new or custom Node
     *
     * @param node    the node whose membership is computed
     * @param dataSet the data set whose membership map receives the result
     * @return the membership list, or null if there is no EventID map
     */
    public BooleanEventList getNodeBitSet(PopNode node, ClusterDataSet dataSet) {
        // eventIDMap is final and set in the constructor, so this check always passes and null is
        // never returned.
        if (Objects.nonNull(eventIDMap)) {
            Sample sample = dataSet.getSample();
            final int tot = sample.getTotal();
            // The size comes from the data set's sample, but keys still go through the map built
            // from the constructor's sample, so both samples need matching event IDs.
            final GParameter sampleIDParam = sample.getParameter(SAMPLE_ID_PARAM_NAME);
            final GParameter eventParameter = sample.getEventParameter();
            BooleanEventList events = new BooleanEventList(tot); // eventBit list set to size
            // The choice of key format follows the constructor's sample, not this one; if this
            // sample lacks a SampleID parameter, sampleIDParam here is null.
            if (hasSampleIDParam) {
                int[] sampleIDArray = DoubleStream.of(sampleIDParam.getParameterData(node, false)).mapToInt(toInt).toArray();
                AtomicInteger index = new AtomicInteger(0);
                // A sequential stream keeps index lined up with each event without needing
                // forEachOrdered.
                DoubleStream.of(eventParameter.getParameterData(node, false)).mapToInt(toInt)
                        .forEach(evt -> {
                            // Use buffer to create key.
                            Long key = ByteBuffer.allocate(Long.BYTES).putInt(sampleIDArray[index.get()]).putInt(evt).getLong(0);
                            if (eventIDMap.containsKey(key)) {
                                events.set(eventIDMap.get(key));
                            } else {
                                // Events missing from the map throw, and the data set's membership
                                // map stays unchanged.
                                throw new IllegalStateException(EVENT_ID_NOT_MAPPED + node.getName() + EVT + evt + SAMPLE + Objects.requireNonNull(sampleIDArray)[index.get()]);
                            }
                            index.getAndIncrement();
                        });
            } else { // No SampleIDArray so use EventID
                DoubleStream.of(eventParameter.getParameterData(node, false)).mapToLong(toLong)
                        .forEach(key -> {
                            if (eventIDMap.containsKey(key)) {
                                events.set(eventIDMap.get(key));
                            } else {
                                throw new IllegalStateException(EVENT_ID_NOT_MAPPED + node.getName() + EVT + key);
                            }
                        });
            }
            //add new node to Dataset map
            dataSet.getPopulationMembershipResult().put(node, events);
            System.out.println("New BitSet " + events.size() + " added to dataSet map");
            return events;
        }
        return null;
    }
}
