/*
 * Exports the clusters of a data set as a new sample parameter, run as a background task. call()
 * gives each event the id of the cluster holding it (cluster index plus one) and writes those ids
 * as a CSV column under a randomized parameter name. It then registers that file as a cluster
 * parameter on the sample and attaches GatingML rectangle gates: one per exported cluster, plus
 * one for cleaned-out events. If an event falls in two exported clusters, the user is first asked
 * on the Swing thread whether to go on.
 */
package com.zaldaza.fensaza.application.clusterexplorer;

import com.obberex.swing.QDialog;
import com.zaldaza.fensaza.application.clusterexplorer.model.CleanInfo;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.model.IClusterDataSet;
import com.zaldaza.fensaza.application.flowdx.FlowCAPUtil;
import com.zaldaza.fensaza.application.flowdx.GatingMLUtil;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javafx.concurrent.Task;

public class ExportClusters extends Task<Void>{

	private static final String CLEAN = "clean_";
	/**
	 * When true every cluster is exported and gate ids use plain labels; otherwise only selected
	 * clusters are exported, with clean and merge details in the ids.
	 */
	private final boolean all;
	private final IClusterDataSet dataSet;
    private final String uniqueParName;
	private final ClusterExplorer clusterExplorer;
	private final Window window;
	private int exportedClusters = 0;

	public ExportClusters(Window w, ClusterExplorer clusterExplorer, IClusterDataSet dataSet, boolean all) {
		super();
		this.window = w;
		this.all = all;
		this.clusterExplorer = clusterExplorer;
		this.dataSet = dataSet;
		// A UUID string has 36 characters, so end is 35 and start 29; substring(29, 35) takes the
		// six characters before the last one as a random suffix to tell repeated exports apart.
		String uniqueKey = UUID.randomUUID().toString();
		int end = uniqueKey.length() - 1;
		int start = end - 6;
		String suffix = uniqueKey.substring( start, end );
		uniqueParName = all ?
				"CE_Set_" + suffix :
					"" + dataSet.getName() + "_" + suffix;
	}

	public static final List<Cluster> getClusters(IClusterDataSet dataSet, boolean all){
		List<Cluster> clusters = dataSet.getClusters()
				.stream()
				.filter( cluster -> all || cluster.isSelected())
				.collect(Collectors.toList() );
		return clusters;
	}

	@Override
	protected Void call() {
		List<Cluster> clusters = getClusters(dataSet, all);
		// keep the export events to ensure that they match the events correctly
		int[] assignment = new int[dataSet.getSample().getTotal()];
		AtomicBoolean duplicated =  new AtomicBoolean(false);
		Arrays.fill(assignment,-1);
		// One above the highest cluster id: indices 0 and 3 give ids 1 and 4 and an outlier value
		// of 5; with no clusters it is 1.
		int outlierIndex = clusters.stream().mapToInt(Cluster::getIndex).max().orElse(-1) + 2;
		clusters.forEach( cluster -> {
			int id = cluster.getIndex() + 1;
			cluster
			.getEventID(true)
			.stream()
			.forEach( element -> {
				// The later cluster still overwrites, so the last cluster in list order wins the
				// event.
				if ( assignment[element] != -1 ) {
					// cluster would be exported with two ids on the same event.
					// The cluster would have (potentially) a different number
					// of events than in the cluster explorer.
					duplicated.set(true);
				}
				assignment[element] = id;
			});
			// Cleaned events are marked after the cluster's own events, overriding any earlier id
			// without flagging a duplicate.
			cluster.getCleanedEvents().stream().forEach( element -> assignment[element] = outlierIndex);
		});

		// Defaults to yes so the export proceeds without a dialog when no duplicate was found.
		AtomicInteger response = new AtomicInteger(QDialog.YES_OPTION);

		if ( duplicated.get() ) {
			try {
				// Blocks this background thread until the user answers the dialog on the Swing
				// event thread.
				SwingUtil.invokeAndWait(
						() -> {
							int yesNoCancel = SDialogs.yesNoCancel(
									"There are duplicate events in the clusters to be exported.\n" +
											"The exported clusters will not contain the same event numbers as the original ones.\n" +
											"\nDo you want to continue?",
									window);
							response.set(yesNoCancel); }
						);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
				SDialogs.notify(ex.getMessage());
				return null;
			}
		}

		// No or Cancel ends the task before any file is written.
		if (response.get() != QDialog.YES_OPTION){
			return null;
		}

		try {
			File outFile = new File(clusterExplorer.getOutputFolder(), uniqueParName + ".csv");
			// Assignment to be used in bivariate plot.
			try (PrintWriter pr = new PrintWriter(new FileWriter(outFile))) {
				// The first line is the parameter name, then one assignment per event in event
				// order.
				pr.println(uniqueParName);
				IntStream.of(assignment).forEach(pr::println);
				pr.flush();
			}

			// The gate count later stored as exportedClusters includes the outliers gate, so three
			// clusters with one cleaned give four.
			SElement gatingML = getGatingML(uniqueParName, clusters, outlierIndex);
			Sample sample = clusterExplorer.getSample();
			// add the parameter in the fensaza file
			FlowCAPUtil flowCapUtil = new FlowCAPUtil();
			flowCapUtil.createClusterParameter(sample, outFile.getAbsolutePath(), uniqueParName, "importCsv");
			// set gating ML for parameter
			new GatingMLUtil(sample.getSampleNode()).doGatingML(gatingML);
			// updates the exported clusters
			exportedClusters  = gatingML.getChildren().size();

			ClusterExplorer.logger.info("Exported Cleaned Clusters as: " + outFile.getAbsolutePath());

		} catch (IOException e) {
			e.printStackTrace();
			StringBuilder msg = new StringBuilder();
			msg.append("Exception in results I/O:\n");
			msg.append( e.getMessage() );
			// I/O failures are only reported to the user; the task itself still completes
			// normally.
			SDialogs.notify(msg.toString(), QDialog.ERROR_MESSAGE, window);
		}
		return null;
	}

	/**
	 * Builds one rectangle gate per cluster on the parameter parName, in cluster list order, plus
	 * an outliers gate when any cluster is cleaned.
	 */
	private SElement getGatingML(String parName, List<Cluster> clusters, int outlierIndex) {
		SElement gatingml = new SElement( GatingML.gatingML2 );
		AtomicBoolean hasOutliers = new AtomicBoolean(false);
		String prefix = parName + "_";

		clusters.forEach( cluster -> {
			SElement clusterGate = new SElement(GatingML.RectangleGate);

			// Gate id: the plain label when exporting all clusters; otherwise
			// clean_<level>_<label> for cleaned clusters, followed by the
			// population name for merged ones, or the plain label if neither.
			if ( all ) {
				clusterGate.setString("gating:id", prefix + cluster.getLabel());
			}
			else {
				StringBuilder st = new StringBuilder();
				if ( cluster.isCleaned() ) {
					CleanInfo lastCleanInfo = cluster.getLastCleanInfo();
					// Only the clean level's text before its first space goes into the id; a
					// cleaned cluster with no clean info uses None.
					String cleanInfo =
							lastCleanInfo != null ?
									lastCleanInfo.getChilevel().substring(0, lastCleanInfo.getChilevel().indexOf(' ')) :
										"None";
					st.append(CLEAN + cleanInfo + "_" + cluster.getLabel());
				}
				if ( cluster.isMerged() ) {
					st.append(st.length() > 0 ? "_" + cluster.getPopName() : cluster.getPopName());
				}
				if ( st.length() == 0 ) {
					st.append(cluster.getLabel());
				}
				clusterGate.setString("gating:id", prefix + st.toString());
			}
			if ( cluster.isCleaned() ) {
				hasOutliers.set(true);
			}
			gatingml.addContent(clusterGate);
			SElement clusterDimElem = new SElement(GatingML.dimension);
			// Must match the value call() writes for this cluster's events, its index plus one.
			int id = cluster.getIndex() + 1;
			// A window of id ± 0.35 captures exactly one integer assignment value and never
			// overlaps a neighbouring id, which differs by at least one.
			clusterDimElem.setDouble(GatingML.min, id - 0.35);
			clusterDimElem.setDouble(GatingML.max, id + 0.35);
			clusterGate.addContent(clusterDimElem);
			SElement fcsDimElem = new SElement("data-type:fcs-dimension");
			fcsDimElem.setString("data-type:name", parName);
			clusterDimElem.addContent(fcsDimElem);
		});

		if ( hasOutliers.get() ) {
			SElement gate = new SElement(GatingML.RectangleGate);
			// Centred on outlierIndex, the value call() gave every cleaned event.
			gate.setString("gating:id", parName + "_Outliers_" + outlierIndex);
			gatingml.addContent(gate);
			SElement dimElem = new SElement(GatingML.dimension);
			dimElem.setDouble(GatingML.min, outlierIndex - 0.35);
			dimElem.setDouble(GatingML.max, outlierIndex + 0.35);
			gate.addContent(dimElem);
			SElement fcsDimElem1 = new SElement("data-type:fcs-dimension");
			fcsDimElem1.setString("data-type:name", parName);
			dimElem.addContent(fcsDimElem1);
		}
		return gatingml;
	}

	public int getExportedClusters() {
		return exportedClusters;
	}



}
