/*
 * Reads a CSV matrix, clusters its rows agglomeratively with mean-centroid linkage into a
 * requested number of clusters, builds a Kruskal minimum spanning tree over the clusters'
 * adjacency matrix, and returns the tree edges as XML. It also writes two CLR membership files.
 * execute drives the whole pipeline, calling the private and public helpers in a fixed order:
 * cluster, build the tree, sort events, then write files. Tree edges with weight -1 are skipped in
 * XML, console and GML output alike. The GML helpers build text by concatenating the formatting
 * constants from SpadeML.
 */
package prototype.fensaza.spade.common;

import com.zaldaza.lib.xml.SElement;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import prototype.fensaza.spade.clustering.Cluster;
import prototype.fensaza.spade.clustering.DataHandler;
import prototype.fensaza.spade.clustering.agglomerative.AgglomerativeClusteringAlgorithm;
import prototype.fensaza.spade.clustering.distance.DistanceLinkageType;
import prototype.fensaza.spade.clustering.distance.EuclideanDistance;
import prototype.fensaza.spade.common.io.CLRWriter;
import prototype.fensaza.spade.common.io.CSVReader;
import prototype.fensaza.spade.mst.GraphGenerator;
import prototype.fensaza.spade.mst.NodeEdge;
import prototype.fensaza.spade.mst.kruskal.EdgeSourceComparator;
import prototype.fensaza.spade.mst.kruskal.NodeEdgeSourceComparator;
import prototype.fensaza.spade.mst.kruskal.SpadeKruskalMST;

import static prototype.fensaza.spade.common.SpadeML.*;

/**
 * SPADE algorithm orchestrator
 *
 *
 */
public class SpadeExecutor {


    /**
     * Flattens the events of every cluster into one list and sorts it by ascending eventID with
     * EventComparator, so rows in the CLR files follow event order rather than cluster order;
     * Collections.sort is stable, so events with equal IDs keep their cluster order.
     */
    public List<Event> sortEvents(List<Cluster> clusters){

        // collect the events of all clusters
        List<Event> dataEvents= new ArrayList<Event>();
        for(Cluster tmpCluster: clusters){

            List<Event>events = tmpCluster.getData();
            dataEvents.addAll(events);


        }

        // sort the dataEvents per event ID
        Collections.sort(dataEvents, new EventComparator());

        return  dataEvents;


    }

    /**
     * Builds a one-hot matrix with one row per event and one column per cluster: column j-1 is set
     * to 1 when the event's cluster name equals j. For example, with CLUSTERS=3 an event named 2
     * gives the row 0 1 0, and an event whose name is outside 1..CLUSTERS gets an all-zero row.
     */
    public void generateCLRFile(List<Event> events, int CLUSTERS, String outputBaseFile){

        final String DelineatingCharacters = "\t";

        // In memory representation of our output: Events (rows) and their cluster membership (one column per cluster)
        int[][] result = new int[events.size()][CLUSTERS];

        StringBuilder headerByNumber = new StringBuilder();

        for (int c = 0; c < CLUSTERS; c++) {

            headerByNumber.append("Cluster_" + (c + 1));
            // The separator goes only between names, never after the last, so for CLUSTERS=3 the
            // header is Cluster_1, Cluster_2, Cluster_3 joined by two tabs, matching the matrix
            // column count.
            if (c < CLUSTERS - 1) {
                headerByNumber.append(DelineatingCharacters);
            }
        }
        for(int i=0; i<events.size(); i++){
            for(int j=1; j<=CLUSTERS; j++){
                if(j == events.get(i).getClusterName()){
                    result[i][j-1] = 1;
                }
            }

        }

        CLRWriter clr = new CLRWriter();

        // The header line comes first, then the matrix text, saved as the base name plus
        // _multiCol_generated.clr.
        String output = headerByNumber.toString()+"\n" + clr.integerArrayToString(result, DelineatingCharacters);
        clr.saveFile(new File(outputBaseFile + "_multiCol_generated.clr"), output, false);
    }

    /**
     * Writes one value per event, the cluster name times 100 (name 3 gives 300). The inner loop
     * matches at most once, so it acts as a range check: names outside 1..CLUSTERS leave the
     * default 0.
     */
    public void generateSingleColCLRFile(List<Event> events, int CLUSTERS, String outputBaseFile){

        // In memory representation of our output: Events (rows) and their cluster membership
        int[] result = new int[events.size()];


        for(int i=0; i<events.size(); i++){
            for(int j=1; j<=CLUSTERS; j++){

                int clusterName = events.get(i).getClusterName();
                if(j == clusterName){
                    result[i] = clusterName*100;
                }
            }

        }

        CLRWriter clr = new CLRWriter();

        clr.saveFile(new File(outputBaseFile + "_generated.clr" ), clr.integerArrayToString(result), false);

    }

    /**
     * Clusters the events of a CSV file, builds the MST of the clusters and writes the CLR files.
     *
     * @param fileName base name of the CSV file, without extension
     * @param CLUSTERS number of clusters to generate
     * @return the MST edges as XML
     */
    public SElement execute(String fileName, int CLUSTERS){


        // Root element named by SpadeML.Edges; the MST edges are appended to it as ClusterNodeEdge
        // children and it is returned to the caller.
        SElement parent = new SElement(Edges);

        DistanceLinkageType distanceLinkageType = DistanceLinkageType.MeanCentroidLinkage;


        long allstart;
        allstart = System.currentTimeMillis();



        // EXECUTOR_DEBUG_FLAG is true in SpadeML, so every stage below prints its elapsed time in
        // seconds.
        boolean timeFlag = EXECUTOR_DEBUG_FLAG;
        double bin = 0;

        int clusters = CLUSTERS;


        // Reading the data-file.
		CSVReader vizcsv = new CSVReader(true);

		long start = System.currentTimeMillis();

		// The file read is fileName plus .csv, split on commas into a float matrix of rows and
		// columns.
		float[][] vals = vizcsv.simpleRead2DMatrix(new File(fileName + ".csv"),",");


        if(timeFlag){
            final long diff = System.currentTimeMillis() - start;
            System.out.print("Data Reading Done .... ");
            System.out.println(", total time: " + (diff / 1000.0) + " seconds");
        }

        start = System.currentTimeMillis();


        // SpadeExecutor has no fields, so this extra instance behaves exactly like the current one
        // for the helper calls below.
        SpadeExecutor spadeExecutor = new SpadeExecutor();


        // get the distance calculator
        DataHandler dataHandler = new DataHandler(vals, new EuclideanDistance(),
                        clusters);

        if(timeFlag){
            long diff = System.currentTimeMillis() - start;
            System.out.print("Distance calculation and storage Done ....");
            System.out.println(", total time: " + (diff / 1000.0) + " seconds");
        }

        start = System.currentTimeMillis();

        // Create Agglomerative as Clustering Interface:

        AgglomerativeClusteringAlgorithm clustering = new AgglomerativeClusteringAlgorithm(distanceLinkageType,
                new EuclideanDistance(), dataHandler);

        if(timeFlag){
            long diff = System.currentTimeMillis() - start;
            System.out.print("Clustering configuration Done ....");
            System.out.println(", total time: " + (diff / 1000.0) + " seconds");
        }

        start = System.currentTimeMillis();
        // single thread execution
        int numClusters = clusters;
        // Starts from the initial clusters given by dataHandler.convert() and merges down to
        // numClusters; both casts require the calls to return ArrayList instances.
        ArrayList<Cluster> clustersList=null;
        // generates clusters, each cluster will have a members list, each member is a data point/event
        clustersList = (ArrayList<Cluster>) clustering.extractDesiredClusters((ArrayList<Cluster>) dataHandler.convert(),numClusters);

        // set cluster id for all the clusters:
        setClusterIds(clustersList);



        if (timeFlag) {
            long diff = System.currentTimeMillis() - start;
            System.out.print("Single threaded Clustering Done ....");
            System.out.println(", total time: " + (diff / 1000.0) + " seconds");
        }


        // spanning tree generation
        start = System.currentTimeMillis();
        GraphGenerator graphGenerator = new GraphGenerator(clustersList);

        // The vertex count is the first row's length minus one; a matrix with 21 columns yields 20
        // vertices.
        int MAX_NUM_VERTICES = graphGenerator.getAdjacencyMatrix()[0].length - 1;
        SpadeKruskalMST mst = new SpadeKruskalMST(MAX_NUM_VERTICES);


        mst.kruskalAlgorithm(graphGenerator.getAdjacencyMatrix());
        List<NodeEdge> edges = mst.getSpanningTreeList();
        spadeExecutor.generateXMLBasedMST(edges,parent);

        if (timeFlag) {
            long diff = System.currentTimeMillis() - start;
            System.out.print("MST Done ....");
            System.out.println(", total time: " + (diff / 1000.0) + " seconds");
        }

        start = System.currentTimeMillis();

        // A cluster-count mismatch only prints a stack trace; execution continues and the CLR
        // files are still written with clusters columns.
        if (clusters != clustersList.size()){
            try {
                throw new Exception("Couldn't generate required clusters");
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        List<Event> sortedEvents = spadeExecutor.sortEvents(clustersList);

        if (timeFlag) {
            long diff = System.currentTimeMillis() - start;
            System.out.print("Sorting Done ....");
            System.out.println(", total time: " + (diff / 1000.0) + " seconds");
        }

		// Both output base names append the string form of distanceLinkageType to fileName, so
		// different linkage types produce separate files.
		spadeExecutor.generateCLRFile(sortedEvents, clusters, fileName + "_" + distanceLinkageType);
		spadeExecutor.generateSingleColCLRFile(sortedEvents, clusters, fileName + "_" + distanceLinkageType);

        start = System.currentTimeMillis();

        if (timeFlag) {
            long time = System.currentTimeMillis() - start;
            System.out.print("File generation Done ....");
            System.out.println(", total time: " + (time / 1000.0) + " seconds");
        }

        long allstep = System.currentTimeMillis() - allstart;
        if (timeFlag) {
            System.out.println("________________________________________________________\nOverAll total time: " + (allstep / 1000.0) + " seconds");
        }
        return parent;
    }

    /**
     * Sorts the caller's edge list in place with NodeEdgeSourceComparator, then adds one element
     * per tree edge carrying source, target and weight as string attributes.
     */
    private void generateXMLBasedMST(List<NodeEdge> edges, SElement parent) {

        Comparator<NodeEdge> edgeSourceComparator = new NodeEdgeSourceComparator();
        Collections.sort(edges, edgeSourceComparator);

        for(NodeEdge edge: edges){
            if(edge.getWeight() == -1){
                // those edges that weren't included into the MST have -1 weight
                continue;
            }

            SElement edgeElement = new SElement("ClusterNodeEdge");
            edgeElement.setAttribute("source", ""+edge.getEdgeSource());
            edgeElement.setAttribute("target", ""+edge.getEdgeTarget());
            edgeElement.setAttribute("weight", ""+edge.getWeight());

            parent.addContent(edgeElement);


        }

    }

    /**
     * args[0] is the CSV base name without extension and args[1] the cluster count, defaulting to
     * 20; a non-numeric args[1] makes Integer.parseInt throw NumberFormatException.
     */
    public static void main(String[] args) throws Exception {

        SpadeExecutor spadeExecutor_subproc = new SpadeExecutor();


        String baseSingleFileName = args.length > 0 ? args[0] : "H:\\Flowjo\\MST\\SPADE-Java\\SPADE\\export_A1_6000";
        SElement parent = spadeExecutor_subproc.execute(baseSingleFileName, args.length > 1 ? Integer.parseInt(args[1]) : 20);


        printResponseXML(parent);

    }

    private static void printResponseXML(SElement parent) {
        System.out.println(parent.toString());
    }

    /**
     * Prints vertices 1..vertices as a header, then one matrix row per vertex, so row and column 0
     * of getSpanning_tree are never printed. Afterwards it lists tree edges sorted by
     * EdgeSourceComparator, a different ordering from the XML output.
     */
    public void printMST(int vertices, SpadeKruskalMST mst) {
        System.out.println(
                "The spanning tree is ");
        for (int i = 1; i <= vertices; i++) {
            System.out.print(
                    "	" + i);
        }
        System.out.println();
        double[][] res = mst.getSpanning_tree();
        for (int i = 1; i <= vertices; i++) {
            System.out.print(i
                    + Tab);
            for (int j = 1; j <= vertices; j++) {
                System.out.print(res[i][j] + Tab);
            }
            System.out.println();
        }

        List<NodeEdge> edges = mst.getSpanningTreeList();
        Comparator<NodeEdge> edgeSourceComparator = new EdgeSourceComparator();
        Collections.sort(edges, edgeSourceComparator);

        for(NodeEdge edge: edges){
            if(edge.getWeight() == -1){
                // those edges that weren't included into the MST have -1 weight
                continue;
            }
			System.out.println("Source: " + edge.getEdgeSource() + " Destination:" + edge.getEdgeTarget() + " Weight:" + edge.getWeight());
        }
    }

    /**
     * Takes each cluster's ID from its first event, so an empty cluster throws
     * IndexOutOfBoundsException; the name is the ID plus one, so ID 0 becomes name 1.
     */
    private static void setClusterIds(ArrayList<Cluster> clustersList) {
        for (Cluster cluster: clustersList){
            int clusterID = cluster.getData().get(0).getClusterID();
            cluster.setId(clusterID);
            cluster.setClusterName(clusterID+1);
        }
    }

    /**
     * Writes the GML text to the base name plus .gml, replacing any existing file. IOExceptions
     * are printed, other exceptions are dropped, and the finally block closes the writer if it was
     * opened.
     */
    public void generateGMLFile(List<NodeEdge> edges, ArrayList<Cluster> clustersList, String baseSingleFileName, boolean directed){
        String fileName = baseSingleFileName + ".gml";
        File file = new File(fileName);
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file));

            writer.write(generateSpanningTreeGML(edges, clustersList, directed));

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // other failures are ignored; the writer is still closed below
        } finally {
            try {

                if (writer != null){
                    writer.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Produces text shaped like: graph, newline, [, then tab directed 1, then per cluster tab
     * node, tab [, two-tab id and name lines, tab ]. Each tree edge follows the same shape under
     * tab edge with source, target and weight, preceded by an extra newline, and a final ] closes
     * the graph.
     */
    public String generateSpanningTreeGML(List<NodeEdge> edges, ArrayList<Cluster> clustersList, boolean directed){
        String GML = "";

        // GML expects the directed flag as 1 or 0, not true or false.
        int _directed = directed?1:0;
        GML+="graph";
        GML+=newLine();
        GML+=OpenBracket;
        GML+=attributeFormat()+"directed"+SingleSpace+_directed;
        for(Cluster clust: clustersList){
            GML+=attributeFormat()+"node"+attributeBracketFormat(OpenBracket);
            GML+=setAttribute("id", ""+clust.getId())+setAttribute("name", ""+clust.getClusterName());
            GML+=attributeBracketFormat(CloseBracket);
        }
        for(NodeEdge edge: edges){
            if(edge.getWeight() == -1){
                // those edges that weren't included into the MST have -1 weight
                continue;
            }

            GML+=newLine();
            GML+=indent()+"edge"+attributeBracketFormat(OpenBracket);
            GML+=setAttribute("source", ""+edge.getEdgeSource())+setAttribute("target", ""+edge.getEdgeTarget())+setAttribute("weight", ""+edge.getWeight());
            GML+=attributeBracketFormat(CloseBracket);
        }
        GML+=newLine();
        GML+=CloseBracket;

        return GML;
    }

    public String indent(){
        return Tab;
    }

    public String newLine(){
        return NewLine;
    }

    /**
     * Puts an attribute on its own line, indented by two tabs, with a single space between name
     * and value, for example a newline, two tabs, then id 4.
     */
    public String setAttribute(String attr, String val){
        return newLine()+indent()+indent()+attr+SingleSpace+val;
    }

    public String attributeBracketFormat(String str){
        return newLine()+indent()+str;
    }

    public String attributeFormat(){
        return newLine()+indent();
    }

}
