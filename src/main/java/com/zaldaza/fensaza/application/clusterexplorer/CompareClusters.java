package com.zaldaza.fensaza.application.clusterexplorer;

import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.model.GatesDataSet;
import com.zaldaza.fensaza.application.clusterexplorer.model.HungarianAlgorithm;
import com.zaldaza.fensaza.application.clusterexplorer.model.IClusterDataSet;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.application.clusterexplorer.view.NodePopup;
import com.zaldaza.fensaza.application.clusterexplorer.view.compare.CompareClustersFrame;
import com.zaldaza.fensaza.core.nodes.PopNode;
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
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javafx.concurrent.Task;

import javax.swing.SwingUtilities;

/**
 * Compares two clusterings of the same events. It builds a matrix of shared event counts, derives
 * F-measure and Jaccard index from it, then matches row clusters to column clusters one-to-one
 * with the Hungarian algorithm on Jaccard distance.
 */
public class CompareClusters {

	public static final String SELECTED_GATES = "Selected Gates";
	private final DisplayEngine displayEngine;
	// row data set ...
	private IClusterDataSet rowDataSet;
	// ... and col data set
	private IClusterDataSet colDataSet;
	// for each row, all corresponding cells in the adjacency matrix
	private double[][] adjMatrix;
	private double[][] jaccardDistance;
	// for each row,col compute the f score
	private double[][] fmeasureMatrix;
	// New row->col cluster assignments
	private List<Integer> assignments;

	// The Jaccard index with for the closest column cluster (row-wise matching)
	private final List<Double> rowJaccards = new ArrayList<>();

	// The Jaccard index with for the closest row cluster
	private final List<Double> colJaccards = new ArrayList<>();

	private CompareClusters(DisplayEngine displayEngine, IClusterDataSet rowDataSet, IClusterDataSet colDataSet) {
		this.displayEngine = displayEngine;
		this.rowDataSet = rowDataSet;
		this.colDataSet = colDataSet;
	}

	public Map<Integer, Integer> getMatchingClusters() {
		return getMatchingClusters(assignments);
	}

	/**
	 * Maps each list position (the row cluster index) to its assigned column. Keys are 0..n-1 in
	 * order and never repeat, so the merge function is never called. An empty list gives an empty
	 * map.
	 */
	public Map<Integer, Integer> getMatchingClusters(final List<Integer> assignments) {
		AtomicInteger index = new AtomicInteger(0);
		
		return  assignments
				.stream()
				.collect(
						Collectors.toMap(
								assignment -> index.getAndIncrement(),
								assignment -> assignment,
								(a,b) -> b,
								HashMap::new
								)
						);
	}


	/**
	 * Runs synchronously on the caller's thread without progress updates.
	 */
	public static Map<Integer, Integer> getNewMatchingClusterMap(DisplayEngine displayEngine, IClusterDataSet rowDataSet,  IClusterDataSet colDataSet){
		CompareClusters compareClusters = new CompareClusters(displayEngine, rowDataSet, colDataSet);
		return compareClusters.getMatchingClusters(compareClusters.getClusterAssignments(false));
	}
	
	public static void showComparation(Frame frame, DisplayEngine displayEngine) {
		CompareClusters compare = null;

		// With no cluster data sets at all, nothing is shown.
		if ( displayEngine.getClusterDataSets().size() > 0 ) {
			compare = CompareClusters.getSelection(displayEngine, frame);
		}

		// No valid query selection
		if (compare == null)
			return;

		compare.compare();
	}

	/**
	 * Computes the cluster assignments in the background, then shows the
	 * results table
	 *
	 */
	private void compare() {
		// True so the progress bar is driven. The success handler runs on the JavaFX thread and
		// the table itself is built on the Swing thread.
		CompareClustersTask compareClustersTask = new CompareClustersTask(true);
		compareClustersTask.setOnSucceeded(
				event -> {
					assignments = compareClustersTask.getValue();
					createAndShowResultsTable();
				});
		
		ClusterExplorer.CACHED_THREAD_POOL.submit(compareClustersTask);
	}

	/**
	 * Shows dialog with possible query results data sets.
	 *
	 * @param displayEngine  The display engine.
	 * @param frame   The parent frame
	 * @return The comparison between the current and the selected data set,
	 *         or <code>null</code> if no valid set is selected.
	 */
	public static CompareClusters getSelection(DisplayEngine displayEngine, Frame frame) {
		IClusterDataSet rowDataSet = displayEngine.getClusterDataSet();
		// The current data set is left out of the choices so it is never compared with itself. The
		// gate pseudo data set is always the last choice, so the list is never empty.
		GatesDataSet gatesDataSet = new GatesDataSet(SELECTED_GATES, rowDataSet);

		List<IClusterDataSet> names = displayEngine
				.getClusterDataSets()
				.stream()
				.filter( s -> s != rowDataSet )
				.collect(Collectors.toList());

		names.add(gatesDataSet);
		IClusterDataSet dataset = getQuerySelection(frame, displayEngine, rowDataSet, names);
		if ( Objects.isNull(dataset) ) {
			return null;
		}

		// Detected by name, so any data set named SELECTED_GATES takes this branch.
		if ( dataset.getName().equals(SELECTED_GATES) ) {
			NodePopup nodePopup = new NodePopup(frame, displayEngine, true);
			nodePopup.setVisible(true);
			if ( nodePopup.isAccepted() ) {
				List<PopNode> popupNodesSelected = nodePopup.getPopNodesSelected();
				// The gate set becomes the row side and the current set the column side, the
				// reverse of the other branch. A rejected popup falls through to null.
				return new CompareClusters(displayEngine, gatesDataSet.init(displayEngine.getClusterExplorer(), popupNodesSelected), rowDataSet);
			}
		} else {
			// Search the selected data set
			Optional<IClusterDataSet> clusterDataSet = displayEngine
					.getClusterDataSets()
					.stream()
					.filter(dataSet -> dataSet == dataset)
					.findAny();
			if ( clusterDataSet.isPresent() ) {
				return new CompareClusters(displayEngine, rowDataSet, clusterDataSet.orElse(null));
			}
		}

		return null;
	}

	/**
	 * Ask user to choose compared query result
	 *
	 * @param frame The parent frame
	 * @param names The data sets to choose from
	 * @return The chosen data set
	 */
	private static IClusterDataSet getQuerySelection(Frame frame, DisplayEngine displayEngine, IClusterDataSet rowDataSet, List<IClusterDataSet> names) {
		StringBuilder msg = new StringBuilder();
		msg.append("Compare" + " " + rowDataSet.getName() +" to ...\n");
		msg.append("Select 2nd Cluster Results");

		// The first entry is the preselected choice.
		return SDialogs.askUserChoice(
				frame,
				msg.toString(),
				"Compare Clustering Results",
				names.get(0),
				names.toArray(new IClusterDataSet[0]));

	}

	public void createAndShowResultsTable() {
		SwingUtilities.invokeLater( () -> {
			final CompareClustersFrame compareFrame;
			compareFrame = new CompareClustersFrame(displayEngine, this);
			// Keeps the engine's list of compare frames in step with the frames on screen. Removal
			// happens on both closing and closed.
			compareFrame.addWindowListener( new WindowAdapter(){

				@Override
				public void windowOpened(WindowEvent e) {
					super.windowOpened(e);
					displayEngine.getCompareFrames().add(compareFrame);
				}

				@Override
				public void windowClosing(WindowEvent e) {
					super.windowClosing(e);
					displayEngine.getCompareFrames().remove(compareFrame);
				}

				@Override
				public void windowClosed(WindowEvent e) {
					super.windowClosing(e);
					displayEngine.getCompareFrames().remove(compareFrame);
				}
			});
			// Clears the progress bar once the frame is shown.
			compareFrame.showFrame(frame -> displayEngine.getControlPanel().setProgress(-1));
		});
	}

	/**
	 * Precision divides each cell by its column sum, recall by its row sum, and F is their
	 * harmonic mean. Example: cell 30, column sum 60, row sum 40 gives P 0.5, R 0.75, F 0.6. A
	 * null matrix yields an empty result.
	 */
	private double[][] getFMeasureMatrix(double[][] adjMatrix){
		/*
		 * For each cell in the adjacency matrix, divide by the sum of
		 * all matrix values, whose row index (= coleumn of the adjMatrix) equals
		 * the row index of that cell
		 */
		int rows = adjMatrix == null ? 0 : adjMatrix.length;
		int cols = rows > 0 ? adjMatrix[0].length : 0;
		double[][] precMatrix  = new double[rows][cols];
		for (int i = 0; i < cols; i++) {
			double sumCol  = 0.0;
			for (double[] matrix : adjMatrix) sumCol += matrix[i];
			for (int j = 0; j < rows; j++) precMatrix [j][i] = adjMatrix[j][i] / sumCol;
		}

		/* For each cell in the adjacency matrix, divide by the sum of
		 * all matrix values, whose column index (= row of the adjMatrix) equals
		 * the col index of that cell
		 */
		double[][] recallMtx = new double[rows][cols];
		for (int i = 0; i < rows; i++) {
			double sumRow = 0.0;
			for (int j = 0; j < cols; j++)
				sumRow += adjMatrix[i][j];
			for (int j = 0; j < cols; j++)
				recallMtx[i][j] = adjMatrix[i][j] / sumRow;
		}

		double[][] fMatrix  = new double[rows][cols];

		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				fMatrix[i][j] = 2 * precMatrix[i][j] * recallMtx[i][j] /
						(precMatrix[i][j] + recallMtx[i][j]);
				// Empty clusters or zero overlap give 0/0 here. The cell is set to 0 so the
				// matching only ever sees finite values.
				if (Double.isInfinite(fMatrix[i][j]) || Double.isNaN(fMatrix[i][j])) fMatrix[i][j] = 0.0;
			}
		}

		return fMatrix;
	}

	public IClusterDataSet getRowDataSet() {
		return rowDataSet;
	}

	public IClusterDataSet getColDataSet() {
		return colDataSet;
	}

	public double[][] getAdjMatrix() {
		return adjMatrix;
	}

	public double[][] getFMeasureMatrix() {
		return fmeasureMatrix;
	}

	public List<Double> getRowJaccards() {
		return rowJaccards;
	}

	public List<Double> getColJaccards() {
		return colJaccards;
	}


	/**
	 * Returns the assigned column index for each row, or an empty list when either side has no
	 * clusters. It also fills the matrices and appends to rowJaccards and colJaccards. Those lists
	 * are never cleared, so a second call on the same instance adds another set.
	 */
	public List<Integer> getClusterAssignments(boolean updateProgress){
		// for each obj in the row dataSet
		int rows = rowDataSet.getNclusters();
		// ... and the col dataSet, we have in the cell (i,j)
		// the number of homogeneous particles
		int columns = colDataSet.getNclusters();
		if((rows == 0) || (columns == 0)) {
			return new ArrayList<>();
		}
		// Each finished row advances progress by 1/rows. With 4 rows the steps are 0.25, 0.5,
		// 0.75, 1.0.
		double step = 1d / rows;
		AtomicReference<Double> progress = new AtomicReference<>(step);

		if ( updateProgress ) {
			displayEngine.getControlPanel().setProgress(0);
		}

		adjMatrix  = new double[rows][columns];
		// Rows run in parallel. Each task writes only its own row array.
		IntStream.range(0, rows).parallel().forEach(row -> {
			IBooleanEventList eventID = rowDataSet.getClusters().get(row).getEventID();
			double[] column = adjMatrix[row];
			IntStream.range(0, columns).forEach(col -> {
				// Counts the column cluster's events that are also in the row cluster, which is
				// the size of their intersection.
				colDataSet.getClusters()
						.get(col)
						.getEventID()
						.stream()
						.filter(eventID::contains)
						.forEach( id -> column[col]++);
			});
			if ( updateProgress ) {
				double v = progress.get();
				displayEngine.getControlPanel().setProgress(v);
				progress.set(v + step);
			}
		});

		fmeasureMatrix = getFMeasureMatrix(adjMatrix);
		jaccardDistance  = new double[rows][columns];
		for(int i = 0; i < rows; i++){
			double max = 0;
			for(int j = 0; j < adjMatrix[i].length; j++){
				// Jaccard from F is J = F / (2 - F), so F 0.6 gives about 0.43. Its distance 1 - J
				// is the cost the matching minimizes.
				double jaccard = fmeasureMatrix[i][j] / ( 2 - fmeasureMatrix[i][j] );
				max = Math.max(max, jaccard);
				jaccardDistance[i][j] = 1 - jaccard;
			}

			rowJaccards.add(max);
		}
		// best Jaccard index for each column cluster
		for(int j = 0; j < columns; j++){
			double max = 0;
			for(int i = 0; i < rows; i++){
				double jaccard = fmeasureMatrix[i][j] / ( 2 - fmeasureMatrix[i][j] );
				max = Math.max(max, jaccard);
			}
			colJaccards.add(max);
		}


		// Minimizes the total Jaccard distance, so no two rows get the same column.
		return Arrays.stream(new HungarianAlgorithm(jaccardDistance).execute())
				.boxed()
				.collect(Collectors.toList());
	}

	public double[][] getJaccardDistance() {
		return jaccardDistance;
	}

	/**
	 * gets the cluster assignments to match rows and columns and thus to get the Jaccard index
	 */
	class CompareClustersTask extends Task<List<Integer>> {

		final boolean updateUI;

		public CompareClustersTask(boolean updateUI){
			this.updateUI = updateUI;
		}

		/**
		 * Runs on the pool thread. updateUI only controls progress reporting.
		 */
		@Override
		protected List<Integer> call() {
			return getClusterAssignments(updateUI);
		}
	}
}
