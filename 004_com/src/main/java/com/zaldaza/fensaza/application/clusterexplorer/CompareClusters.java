/*
 * Matches the clusters of one clustering result (rows) to those of another (columns). For every
 * row/column pair it counts shared events into adjMatrix, turns those counts into F-measures and
 * Jaccard scores, and feeds the Jaccard distances to a Hungarian assignment that pairs each row
 * cluster with one column cluster. The interactive path runs showComparation, then getSelection to
 * pick the column set, then a background task running getClusterAssignments, then a Swing results
 * frame that reads the matrices and best scores through the getters. getNewMatchingClusterMap runs
 * the same computation synchronously without progress updates.
 */
package com.zaldaza.fensaza.application.clusterexplorer;

import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.model.ClusterDataSet;
import com.zaldaza.fensaza.application.clusterexplorer.model.GatesDataSet;
import com.zaldaza.fensaza.application.clusterexplorer.model.HungarianAlgorithm;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.application.clusterexplorer.view.NodePopup;
import com.zaldaza.fensaza.application.clusterexplorer.view.compare.CompareClustersFrame;
import com.zaldaza.lib.dialogs.SDialogs;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javafx.concurrent.Task;

import javax.swing.SwingUtilities;

public class CompareClusters {
  /**
   * Name of the placeholder choice added to the selection dialog; choosing it compares a
   * gate-based data set against the current row data set.
   */
  public static final String SELECTED_GATES = "Selected Gates";
  private final DisplayEngine displayEngine;
  private ClusterDataSet rowDataSet;
  private ClusterDataSet colDataSet;
  private double[][] adjMatrix;
  private double[][] jaccardDistance;
  private double[][] fmeasureMatrix;
  /**
   * Hungarian result: the position is the row cluster index and the value is the column cluster
   * assigned to it; set when the background task succeeds.
   */
  private List<Integer> assignments;
  /**
   * Best Jaccard score per row cluster and per column cluster, appended in cluster order by
   * getClusterAssignments.
   */
  private final ArrayList<Double> rowJaccards = new ArrayList<>();
  private final ArrayList<Double> colJaccards = new ArrayList<>();

  public CompareClusters(DisplayEngine displayEngine) {
    this.displayEngine = displayEngine;
    rowDataSet = displayEngine.getClusterDataSet(); // Most current clustDataSet
  }

  /**
   * Used by getNewMatchingClusterMap to compare two given data sets without any dialog.
   */
  private CompareClusters(DisplayEngine displayEngine, ClusterDataSet ds1, ClusterDataSet ds2) {
    this.displayEngine = displayEngine;
    rowDataSet = ds1;
    colDataSet = ds2;
  }

  public Map<Integer, Integer> getMatchingClusters() {
    return getMatchingClusters(assignments);
  }

  /**
   * Maps each list position (row cluster) to its value (column cluster); positions are unique, so
   * the merge function never runs. Example: [2, 0, 1] gives {0=2, 1=0, 2=1}.
   */
  public Map<Integer, Integer> getMatchingClusters(List<Integer> assignmentList) {
    AtomicInteger index = new AtomicInteger(0);
    return assignmentList.stream().collect(Collectors.toMap(i -> index.getAndIncrement(),
      Function.identity(),
      (v1, v2) -> v2,
      HashMap::new));
  }

  /**
   * Runs the comparison on the calling thread with progress updates off and returns the
   * row-to-column cluster map.
   */
  public static Map<Integer, Integer> getNewMatchingClusterMap(DisplayEngine displayEngine, ClusterDataSet ds1, ClusterDataSet ds2) {
    CompareClusters compareClusters = new CompareClusters(displayEngine, ds1, ds2);
    List<Integer> clusterAssignments = compareClusters.getClusterAssignments(false);
    return compareClusters.getMatchingClusters(clusterAssignments);
  }

  public void showComparation(Frame frame) {
    List<ClusterDataSet> dataSets = displayEngine.getClusterDataSets();
    if (dataSets.size() >= 1) {
      boolean success = getSelection(frame);
      if (!success) return;
    } else {
      //ensure different data sets in case there are more than 1
      int index = displayEngine.getId() == 0 ? 1 : 0;
      colDataSet = dataSets.get(index);
    }
    if (Objects.nonNull(colDataSet))
      compareClusterSets();
  }

  /**
   * Runs on the shared thread pool; JavaFX calls setOnSucceeded on its application thread, which
   * stores the assignments before the results frame reads them.
   */
  private void compareClusterSets() {
    CompareClustersTask task = new CompareClustersTask(true);
    task.setOnSucceeded(e -> {
      assignments = task.getValue();
      createAndShowResultsTable();
    });

    ClusterExplorer.CACHED_THREAD_POOL.submit(task);

  }

  /**
   * Offers every data set except the row one, plus the SELECTED_GATES placeholder, and returns
   * false if the user cancels either the choice or the gate popup. Picking the placeholder swaps
   * roles: the current row set becomes the column set, and a GatesDataSet built from the chosen
   * nodes becomes the row set. Otherwise the column set is the data set identical to the choice.
   */
  public boolean getSelection(Frame frame) {
    List<ClusterDataSet> dataSetList = displayEngine.getClusterDataSets().stream().filter(dataSet -> dataSet != rowDataSet).collect(Collectors.toList());
    dataSetList.add(new ClusterDataSet(SELECTED_GATES));
    ClusterDataSet querySelection = getQuerySelection(dataSetList);
    if (Objects.isNull(querySelection)) {
      return false;
    }
    if (querySelection.getName().equals(SELECTED_GATES)) {
      NodePopup popDialog = new NodePopup(frame, displayEngine, true);
      popDialog.setVisible(true);
      if (popDialog.isAccepted()) {
        List popNodesSelected = popDialog.getPopNodesSelected();
        colDataSet = rowDataSet;
        rowDataSet = new GatesDataSet(SELECTED_GATES, displayEngine.getClusterExplorer(), popNodesSelected, rowDataSet);
      } else {
        return false;
      }
    } else {
      colDataSet = displayEngine.getClusterDataSets().stream().filter(dataSet -> dataSet == querySelection).findAny().orElse(null);
    }
    return true;
  }

  private ClusterDataSet getQuerySelection(List<ClusterDataSet> dataSetList) {
    // Select 2nd Cluster Results
    // Compare Clustering Results
    StringBuilder sb = new StringBuilder();
    sb.append("Compare " + rowDataSet.getName() + " to ...\n");
    sb.append("Select 2nd Cluster Results");
    // The list is never empty because the placeholder is appended, so its first entry serves as
    // the default choice.
    ClusterDataSet querySelection = (ClusterDataSet) SDialogs.askUserChoice(displayEngine.getClusterFrame(), sb.toString(),
      "Compare Clustering Results", dataSetList.get(0), dataSetList.toArray(new ClusterDataSet[]{}));
    return querySelection;
  }

  public void createAndShowResultsTable() {
    // The frame is built on the Swing event thread. The listeners keep it in the control panel's
    // compare list only while it is open, and the showFrame callback sets progress to -1.
    SwingUtilities.invokeLater(() -> {
      CompareClustersFrame compareClustersFrame = new CompareClustersFrame(displayEngine, this);
      compareClustersFrame.addWindowListener(new WindowAdapter() {
        @Override
        public void windowOpened(WindowEvent e) {
          super.windowOpened(e);
          displayEngine.getControlPanel().getCompareList().add(compareClustersFrame);
        }

        @Override
        public void windowClosing(WindowEvent e) {
          super.windowClosing(e);
          displayEngine.getControlPanel().getCompareList().remove(compareClustersFrame);
        }
      });
      compareClustersFrame.showFrame(taskOnSuccess -> displayEngine.getControlPanel().setProgress(-1));
    });
  }

  /**
   * For each pair of clusters, takes the harmonic mean of the shared count's share of the column
   * total and of the row total. Example for [[3,1],[0,4]]: cell (0,0) has a column share of 3/3 =
   * 1 and a row share of 3/4 = 0.75, which gives 2*1*0.75/1.75 ≈ 0.857.
   */
  private double[][] getFMeasureMatrix(double[][] matrix) {
    double[][] colProportions = new double[matrix.length][matrix[0].length];

    for (int c = 0; c < matrix[0].length; c++) {
      double colSum = 0;
      for (double[] mat : matrix) {
        colSum += mat[c]; // sum a column
      }
      for (int i = 0; i < matrix.length; i++) {
        colProportions[i][c] = matrix[i][c] / colSum;
      }
    }

    double[][] rowProportions = new double[matrix.length][matrix[0].length];
    for (int r = 0; r < matrix.length; r++) {
      double rowSum = 0;
      for (int c = 0; c < matrix[0].length; c++) {
        rowSum += matrix[r][c]; // sum a row
      }
      for (int c = 0; c < matrix[0].length; c++) {
        rowProportions[r][c] = matrix[r][c] / rowSum;
      }
    }

    double[][] fmeasures = new double[matrix.length][matrix[0].length];
    for (int r = 0; r < matrix.length; r++) {
      for (int c = 0; c < matrix[0].length; c++) {
        fmeasures[r][c] = 2 * colProportions[r][c] * rowProportions[r][c] / (colProportions[r][c] + rowProportions[r][c]);
        // A zero row or column sum, or two zero shares, yields NaN or infinity; either is stored
        // as 0.
        if (Double.isInfinite(fmeasures[r][c]) || Double.isNaN(fmeasures[r][c]))
          fmeasures[r][c] = 0;
      }
    }
    return fmeasures;
  }

  public ClusterDataSet getRowDataSet() {
    return rowDataSet;
  }

  public ClusterDataSet getColDataSet() {
    return colDataSet;
  }

  public double[][] getAdjMatrix() {
    return adjMatrix;
  }


  public double[][] getFMeasureMatrix() {
    return fmeasureMatrix;
  }

  public ArrayList<Double> getRowJaccards() {
    return rowJaccards;
  }

  public ArrayList<Double> getColJaccards() {
    return colJaccards;
  }

  /**
   * Needs both data sets to be set. Fills adjMatrix with the events each row cluster shares with
   * each column cluster, then derives the F-measure and Jaccard matrices before running the
   * assignment.
   */
  public List<Integer> getClusterAssignments(boolean isBackgroundTask) {
    // This holds the progress step, 1/n for n row clusters; with 4 clusters the bar shows 0.25,
    // 0.5, 0.75 and 1.0 as rows finish.
    double nClusters = 1.0 / rowDataSet.getNclusters();
    double initialValue = nClusters;
    AtomicReference<Double> progressIter = new AtomicReference<>(initialValue);
    if (isBackgroundTask) {
      displayEngine.getControlPanel().setProgress(0);
    }
    // for every combination in cluster sets
    // count the events shared by each row cluster and column cluster
    adjMatrix = new double[rowDataSet.getNclusters()][(colDataSet.getNclusters())];
    // THREADED:
    IntStream.range(0, rowDataSet.getNclusters()).parallel()
      .forEach(r -> {
        IBooleanEventList rEventID = rowDataSet.getClusters().get(r).getEventID();
        // Each parallel task writes only its own row array, so rows fill without touching each
        // other.
        double[] ar = adjMatrix[r];
        IntStream.range(0, colDataSet.getNclusters()).forEach(c -> {
          IBooleanEventList cEventID = colDataSet.getClusters().get(c).getEventID();
          // Adds one for every column-cluster event that is also in the row cluster.
          cEventID.stream().filter(rEventID::contains).forEach(e -> ar[c]++);
        });
        if (isBackgroundTask)
          updateProgressBar(nClusters, progressIter);
      });
    // END THREADED

    fmeasureMatrix = getFMeasureMatrix(adjMatrix);
    jaccardDistance = new double[adjMatrix.length][adjMatrix[0].length]; // build the jaccard distance matrix from F measures
    for (int r = 0; r < adjMatrix.length; r++) {
      double rowMax = 0;
      for (int c = 0; c < adjMatrix[r].length; c++) { // get the jaccard scores per cluster r
        // Jaccard score from the F-measure, J = F/(2-F): F ≈ 0.857 gives 0.75, which is 3 shared
        // events over a union of 4.
        double score = fmeasureMatrix[r][c] / (2 - fmeasureMatrix[r][c]);
        rowMax = Math.max(rowMax, score);
        // Stored as a distance because the Hungarian step minimizes total cost, so it pairs the
        // clusters with the most overlap.
        jaccardDistance[r][c] = 1 - score;
      }
      rowJaccards.add(rowMax);
    }
    for (int c = 0; c < adjMatrix[0].length; c++) { // get the jaccard score for each column cluster
      double colMax = 0;
      for (int r = 0; r < adjMatrix.length; r++) {
        colMax = Math.max(colMax, fmeasureMatrix[r][c] / (2 - fmeasureMatrix[r][c]));
      }
      colJaccards.add(colMax);
    }
    // Boxes the Hungarian result array into a list indexed by row cluster.
    return Arrays.stream((new HungarianAlgorithm(jaccardDistance)).execute()).boxed().collect(Collectors.toList());
  }

  /**
   * Shows the current value, then advances it by one step for the next finished row.
   */
  private void updateProgressBar(double nClusters, AtomicReference<Double> progressIter) {
    double iterValue = progressIter.get();
    displayEngine.getControlPanel().setProgress(iterValue);
    progressIter.set(iterValue + nClusters);
  }

  public double[][] getJaccardDistance() {
    return jaccardDistance;
  }

  /**
   * JavaFX Task that runs getClusterAssignments off the UI thread, with progress updates when
   * updateUI is true.
   */
  class CompareClustersTask extends Task<List<Integer>> {

    final boolean updateUI;

    public CompareClustersTask(boolean updateUI) {
      this.updateUI = updateUI;
    }

    @Override
    protected List<Integer> call() {
      return getClusterAssignments(updateUI);
    }
  }
}
