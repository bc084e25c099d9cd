/*
 * Runs as a JavaFX background task that turns the data set's clusters into one cluster number per
 * event. It writes those numbers as a CSV column in the explorer's output folder and attaches
 * matching GatingML rectangle gates to the first results object in the explorer's synchronized
 * list. The constructor fixes a unique column name and fills an array with -1, one slot per event.
 * call() fills that array, then, holding the list's lock, writes the file, adds the gates and
 * registers the CSV as a cluster parameter. I/O failures are shown in a dialog and recorded on the
 * results instead of being thrown.
 */
package com.zaldaza.fensaza.application.clusterexplorer;

import com.obberex.swing.QDialog;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.model.ClusterDataSet;
import com.zaldaza.lib.PluginHelper;
import com.zaldaza.lib.core.ExternalAlgorithmResults;
import com.zaldaza.lib.dialogs.SDialogs;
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
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javafx.concurrent.Task;

public class ExportClusters extends Task<ExternalAlgorithmResults> {
  private static final String CLEAN = "_clean_";
  /**
   * When true, every cluster is exported under a "CE_Set_" name; otherwise only selected clusters
   * that are cleaned or merged are exported.
   */
  private final boolean all;
  private final ExternalAlgorithmResults results;
  private final ClusterDataSet dataSet;
  /**
   * Indexed by event number; -1 stays for events that no exported cluster touches.
   */
  private final int[] assignmentStringValue;
  private final String uniqueParName;
  private final ClusterExplorer clusterExplorer;
  private final Window window;

  public ExportClusters(Window window, ClusterExplorer clusterExplorer, ClusterDataSet set, boolean exportAll) {
    this.window = window;
    all = exportAll;
    this.clusterExplorer = clusterExplorer;
    // The synchronized list must hold at least one entry, since element 0 is read here.
    results = clusterExplorer.getSynchedList().get(0);
    dataSet = set;
    String uid = UUID.randomUUID().toString();
    // A random UUID string has 36 characters, so s is 35 and f is 29, and substring(29, 35) takes
    // six characters, leaving out the last one.
    int s = uid.length() - 1;
    int f = s - 6;
    // With exportAll false, a merged set named "A" gives "A_" plus the six characters, and an
    // unmerged set gives "A_clean_" plus them.
    uniqueParName = exportAll ? "CE_Set_" + uid.substring(f, s) : "" + set.getName() + (set.isMerged() ? "_" : CLEAN) + uid.substring(f, s);
    assignmentStringValue = new int[dataSet.getSample().getTotal()];
    Arrays.fill(assignmentStringValue, -1);
  }

  @Override
  protected ExternalAlgorithmResults call() {
    // Values are cluster index + 1, so real clusters start at 1. An event in two exported clusters
    // keeps the later cluster's number. Events removed by cleaning get the outlier gate's value.
    int outlierId = dataSet.getClusters().size() + 1;
    dataSet.getClusters().stream()
      //only export clusterList that are active
      .filter(cluster -> all || (cluster.isSelected() && (cluster.isCleaned() || cluster.isMerged())))
      .collect(Collectors.toList())
      .forEach(cluster -> {
        // The false list is written before the true list, so an event in both keeps the cluster's
        // number rather than the outlier value.
        cluster.getEventID(false).stream().forEach(eN -> assignmentStringValue[eN] = outlierId);
        cluster.getEventID(true).stream().forEach(eN -> assignmentStringValue[eN] = cluster.getIndex() + 1);
      });
    // Holding the list's lock keeps the file write and the changes to the results from
    // interleaving with other code that synchronizes on the same list.
    synchronized (clusterExplorer.getSynchedList()) {
      try {
        File outcsv = new File(clusterExplorer.getOutputFolder(), uniqueParName + ".csv");
        PrintWriter pw = new PrintWriter(new FileWriter(outcsv));
        // The first line is the column name, followed by one value per event in event order, so
        // the file has total + 1 lines.
        pw.println(uniqueParName);
        IntStream.of(assignmentStringValue).forEach(pw::println);
        pw.flush();
        pw.close();
        addGatingML(results, uniqueParName, dataSet.getClusters());
        PluginHelper.createClusterParameter(results, "plugin", outcsv);
        ClusterExplorer.logger.info("Exported Cleaned Clusters as: " + outcsv.getAbsolutePath());
      } catch (IOException e) {
        e.printStackTrace();
        StringBuilder sb = new StringBuilder();
        sb.append("Exception in results I/O:\n");
        sb.append(e.getMessage());
        SDialogs.notify(sb.toString(), QDialog.ERROR_MESSAGE, window);
        // The same results object is still returned, and this string is the only sign of the
        // failure.
        results.setWorkspaceString("Failed: IOException");
      }
    } // end synched block
    return results;
  }

  private void addGatingML(ExternalAlgorithmResults exResults, String uniqueParName, List<Cluster> clusters) {
    // Builds one rectangle gate per exported cluster on the new column, plus an outlier gate when
    // any exported cluster is cleaned, and stores the XML text on the results.
    SElement gatingML = new SElement(GatingML.gatingML2);

    AtomicBoolean hasOutlier = new AtomicBoolean(false);
    String prefix = uniqueParName + "_";
    if (all) {
      // Unselected clusters also get gates here, matching the all filter in call().
      clusters.forEach(cls -> {
        SElement gate = new SElement(GatingML.RectangleGate);
        int idNum = cls.getIndex() + 1;
        gate.setString("gating:id", prefix + idNum);
        if (cls.isCleaned())
          hasOutlier.set(true);
        gatingML.addContent(gate);
        SElement dimension = new SElement(GatingML.dimension);
        // Each gate spans its value ±0.35, so it covers only the integer written for that cluster:
        // index 2 gives value 3 and a range of 2.65 to 3.35.
        dimension.setDouble(GatingML.min, idNum - .35);
        dimension.setDouble(GatingML.max, idNum + .35);
        gate.addContent(dimension);

        SElement fcsDimension = new SElement("data-type:fcs-dimension");
        fcsDimension.setString("data-type:name", uniqueParName);
        dimension.addContent(fcsDimension);
      });
    } else {
      // This filter is the same one call() uses, so gates exist only for clusters whose events
      // were written.
      clusters.stream().filter(cluster -> cluster.isSelected() && (cluster.isCleaned() || cluster.isMerged()))
        .forEach(cls -> {
          SElement gate = new SElement(GatingML.RectangleGate);
          int idNum = cls.getIndex() + 1;
          if (cls.isMerged()) {
            gate.setString("gating:id", prefix + cls.getPopName());
          } else {
            // The item string must contain a space, or indexOf returns -1 and substring throws;
            // for "abc def" at index 2 the id ends "abc_3".
            gate.setString("gating:id", prefix +
              cls.getItemString().substring(0, cls.getItemString().indexOf(' ')) + "_" + idNum);
          }
          if (cls.isCleaned())
            hasOutlier.set(true);
          gatingML.addContent(gate);
          SElement dimension = new SElement(GatingML.dimension);
          dimension.setDouble(GatingML.min, idNum - .35);
          dimension.setDouble(GatingML.max, idNum + .35);
          gate.addContent(dimension);
          SElement fcsDimension = new SElement("data-type:fcs-dimension");
          fcsDimension.setString("data-type:name", uniqueParName);
          dimension.addContent(fcsDimension);
        });
    }

    if (hasOutlier.get()) {
      // The outlier gate is placed at clusters.size() + 1, the value written for events removed by
      // cleaning. With 5 clusters it spans 5.65 to 6.35.
      int outlierId = clusters.size() + 1;
      SElement out = new SElement(GatingML.RectangleGate);
      out.setString("gating:id", uniqueParName + "_Outliers_" + outlierId);
      gatingML.addContent(out);
      SElement dimension = new SElement(GatingML.dimension);
      dimension.setDouble(GatingML.min, outlierId - .35);
      dimension.setDouble(GatingML.max, outlierId + .35);
      out.addContent(dimension);
      SElement fcsDimension = new SElement("data-type:fcs-dimension");
      fcsDimension.setString("data-type:name", uniqueParName);
      dimension.addContent(fcsDimension);
    }
    // The gates are stored as serialized XML text, not as an element tree.
    exResults.setGatingML(gatingML.toString());
  }
}
