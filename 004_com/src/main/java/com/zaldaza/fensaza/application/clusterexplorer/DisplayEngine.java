/*
 * Coordinates the cluster explorer windows around a list of cluster data sets, of which the one at
 * index id is active. The constructor builds color tables and palettes, maps parameter-name
 * ordinals to sample parameter positions, pairs the selected plot parameters into pending plot
 * entries and a draw order for the rest, and colors each cluster. It then computes cluster
 * statistics on the shared pool, blocking until every worker finishes. Selection changes from the
 * profile panel, the plots and the cycle timer all pass through refreshSelectedClusters, which
 * flips cluster flags and repaints Swing views on the event dispatch thread and JavaFX views on
 * the FX thread. Longer work such as switching data set or node, merging, undoing a merge and
 * exporting runs as tasks on ClusterExplorer.CACHED_THREAD_POOL, and most methods that touch Swing
 * state re-post themselves with invokeLater when called off the event dispatch thread.
 */
package com.zaldaza.fensaza.application.clusterexplorer;

import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.model.ClusterDataSet;
import com.zaldaza.fensaza.application.clusterexplorer.model.PlotInfo;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.BooleanEventList;
import com.zaldaza.fensaza.application.clusterexplorer.tasks.MergeClustersTask;
import com.zaldaza.fensaza.application.clusterexplorer.tasks.UndoMergeTask;
import com.zaldaza.fensaza.application.clusterexplorer.view.Gradient;
import com.zaldaza.fensaza.application.clusterexplorer.view.clusterprofile.ClusterProfileFrame;
import com.zaldaza.fensaza.application.clusterexplorer.view.clusterprofile.ClusterProfilePanel;
import com.zaldaza.fensaza.application.clusterexplorer.view.clusterprofile.ClusterProfilePanelMenuBar;
import com.zaldaza.fensaza.application.clusterexplorer.view.clustersizes.ClusterSizeFrame;
import com.zaldaza.fensaza.application.clusterexplorer.view.controlpanel.ControlPanel;
import com.zaldaza.fensaza.application.clusterexplorer.view.heatmap.HeatMapFrame;
import com.zaldaza.fensaza.application.clusterexplorer.view.plot.MapPanel;
import com.zaldaza.fensaza.application.clusterexplorer.view.plot.MapPanelFrame;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.nodes.PopNode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.embed.swing.JFXPanel;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * DisplayEngine coordinates the GUI of "Cluster Explorer": the {@link
 * ClusterProfileFrame}, the {@link MapPanelFrame} plots, the heat map and the
 * cluster size frames. These windows communicate via this class. It holds the
 * shared color tables, parameter order and plot dimensions, and forwards
 * selection and repaint requests between the views.
 *
 * @see {@link ClusterProfileFrame}
 * @see {@link MapPanelFrame}
 * @see {@link ControlPanel}
 * @see {@link com.zaldaza.fensaza.application.clusterexplorer.model.ClusterDataSet
 * ClusterDataSet}
 */
public class DisplayEngine {

    static {
        // Keeps the JavaFX runtime alive after its last window closes, so Platform.runLater calls
        // made later still run.
        Platform.setImplicitExit(false);
    }

    /**
     * Default plot size; the constructor replaces it depending on the screen
     * width.
     */
    private Dimension defaultPlotsize = new Dimension(352, 352);

    /**
     * Maps a parameter-name ordinal (position in parameterNames) to the sample's parameter
     * position; filled by createMapHashMap. Ordinals with no matching sample parameter have no
     * entry, which addNewPlot checks before building a plot.
     */
    private Map<Integer, Integer> mapParIndex;
    private boolean useScale = true;
    private PopNode node;
    /**
     * Horizontal offset of new plots from the profile frame in addNewPlot; createHeatPanel
     * overwrites it with the scaled heat map width.
     */
    private int heatPanelWidth = 940;
    private ClusterExplorer clusterExplorer;
    /**
     * Set by pauseClusters and cleared by resumeClusters and endCycle; isRunning treats a paused
     * cycle as still running.
     */
    private boolean paused = false;
    private final PopNode topNode;
    /**
     * All data sets share the color tables; getClusterDataSet picks the one at index id.
     */
    final List<ClusterDataSet> clusterDataSets;
    private MapUtilities mapUtilities;
    private final List<MapPanelFrame> plotFrames;
    private final ClusterProfileFrame clusterFrame;
    /**
     * Position in cycleList of the next cluster the cycle timer shows; reset to 0 by
     * cycleClusters.
     */
    private final AtomicInteger cindex = new AtomicInteger(0);
    private final List<String> selectedPlotMapList;
    /**
     * Pending plot axis entries built by setMapIndicesAndDrawList and consumed front to back by
     * init2DFrames.
     */
    private final ArrayList<PlotInfo> plotMapList;
    /**
     * Parameter ordinals passed to each cluster's statistics update, in display order; plotted
     * parameters and cluster-set keys are left out, and updateOrder replaces the whole list.
     */
    private List<Integer> drawList;
    private HeatMapFrame heatFrame;
    private ClusterSizeFrame barFrame;
    private boolean useRobust = false;
    private CopyOnWriteArrayList<Color> expressionLevel;
    private List<String> parameterNames;
    /**
     * Index into clusterDataSets of the active data set; change it through setId so the selection
     * is carried over.
     */
    private int id;

    /**
     * One gradient per colorTable entry; updateColor rebuilds a single entry.
     */
    private CopyOnWriteArrayList<Color[]> clusterPalette;
    /**
     * Indexed by cluster color index and sized by mapClusterColors; each cluster gets its entry
     * here together with the offTable entry through Cluster.setColors.
     */
    private List<Color> colorTable;
    private List<Color> offTable;
    /**
     * Last mapping from a data set's cluster indices to the reference data set's, overwritten by
     * each setDataSetColors call.
     */
    private Map<Integer, Integer> currentColorIndexMap;
    /**
     * Created on the first resumeClusters and then reused, only its delay being updated; as a
     * Swing Timer it fires CycleClustersTimerTask on the event dispatch thread.
     */
    private Timer timer = null;
    /**
     * Snapshot of the clusters selected when cycleClusters started; endCycle restores it as the
     * selection.
     */
    private List<Cluster> cycleList;
    private boolean enableResolution;
    /**
     * Ordinals of the first two selected plot parameters, -1 until setMapIndicesAndDrawList
     * assigns them; the constructor then raises them to at least 0 and 1.
     */
    private int mapx = -1;
    private int mapy = -1;
    private boolean useFast = true;
    private boolean includeMap = true;
 

    public DisplayEngine(ClusterExplorer clusterExplorer,
			 ClusterProfileFrame clusterProfileFrame, 
			 PopNode node,
			 List<ClusterDataSet> clusterDataSet, 
			 List<String> selectedPlotMapList,
			 List<String> parameterNames) {

	this.clusterExplorer = clusterExplorer;
	this.node = node;

	mapUtilities = new MapUtilities(this);
	mapParIndex = new HashMap<>();

	// Screens narrower than 1920 pixels get 256 by 256 plots, others keep 352 by 352.
	boolean isHD = clusterExplorer.getScreenSize().getWidth() < 1920;
	int size = isHD ? 256 : 352;
	defaultPlotsize = new Dimension(size, size);

	id = 0;
	this.clusterDataSets = clusterDataSet;

	this.topNode = node;
	this.clusterFrame = clusterProfileFrame;
	// Copied so later changes to the caller's list do not affect plot pairing.
	this.selectedPlotMapList = new ArrayList<>(selectedPlotMapList);
	// Plot frames are added and removed from window listeners and iterated by SetDataToNodeTask on
	// the pool, so access goes through a synchronized wrapper.
	this.plotFrames = Collections.synchronizedList(new ArrayList<>());
	this.plotMapList = new ArrayList<>();
	this.parameterNames = parameterNames;

	// Order matters: the color tables must exist before setClusterColorsFromTables, and
	// mapParIndex and drawList before updatePlotStats, whose workers read drawList.
	mapClusterColors();
	createMapHashMap();
	setMapIndicesAndDrawList();
	setClusterColorsFromTables();

	// Blocks the constructor until statistics for every cluster of the active data set are done.
	updatePlotStats();

	// With no selected plot parameters mapx and mapy are still -1 here and become 0 and 1; with
	// one selected parameter at ordinal 3, mapx is 3 and mapy becomes 1.
	mapx = Math.max(0, mapx);
	mapy = Math.max(1, mapy);
	enableResolution = false;
    }

    /**
     * @return true if display has been paused.
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * @return true if the cluster cycle is paused or its timer is running.
     */
    public boolean isRunning() {
        // A paused cycle counts as running, so callers see the cycle as in progress until endCycle
        // clears paused and stops the timer.
        return paused || timer != null && timer.isRunning();
    }

    /**
     * Get transformation used on data axis.
     *
     * @param ord ordinal data position.
     * @return the transform or null.
     */
    public Transform getParameterTransform(int ord) {
        return getParameter(ord).getTransform();
    }

    /**
     * Get Parameter for map ordinal.
     *
     * @param ord ordinal data order.
     * @return the parameter
     */
    public GParameter getParameter(int ord) {
        // Translates the ordinal through mapParIndex; the sample of the current node, not of
        // topNode, supplies the parameter.
        return node.getSample().getParameter(mapParIndex.get(ord));
    }

    /**
     * 
     * @return the MapUtilities instance
     * @see {@link MapUtilities}
     */
    public MapUtilities getMapUtilities() {
        return mapUtilities;
    }

    /**
     * Build the color tables, sized to the largest cluster count of all data
     * sets.
     */
    public void mapClusterColors() {

        // Running maximum of getNclusters over all data sets: the filter reads the current maximum
        // for each data set in turn, so with counts 5, 9, 7 it becomes 5 then 9. An empty list
        // leaves 0.
        AtomicInteger maxClusters = new AtomicInteger(0);
        clusterDataSets.stream().filter(cds -> cds.getNclusters() > maxClusters.get()).forEach(cds -> {
            maxClusters.set(cds.getNclusters());
        });

        // Both tables get one entry per cluster of the largest data set.
        this.colorTable = Utilities.createColorCodeTable(maxClusters.get(), 252);
        offTable = Utilities.createColorCodeTable(maxClusters.get(), 42);
        createClusterPalette();
    }

    /**
     * Create the full usable palette from the color classes.
     */
    private void createClusterPalette() {

        // Four fixed colors for the expression-level gradient, which is built with 128 steps.
        Color c1 = new Color(0x00, 0x00, 0xf8, 0xe8);
        Color c2 = new Color(0x00, 0xf8, 0x00, 0xe8);
        Color c3 = new Color(0xfc, 0xfc, 0x00, 0xe8);
        Color c4 = new Color(0xfc, 0x08, 0x00, 0xf8);
        Color mg[] = {c1, c2, c3, c4};
        clusterPalette = new CopyOnWriteArrayList<>();
        expressionLevel = new CopyOnWriteArrayList<>(Arrays.asList(Gradient.createMultiGradient(mg, 128)));

        // Each cluster color gets a five-stop gradient from twice darker through the color itself
        // and its brighter form to the color at alpha 0xB0; updateColor builds entries with the
        // same recipe, so the two must be changed together.
        colorTable.forEach(c -> {
            Color scNonSelected = c.darker().darker();
            Color scSelectedFinal = new Color(c.getRed(), c.getGreen(), c.getBlue(), 0xB0);
            Color clrs[] = {scNonSelected, c.darker(), c, c.brighter(), scSelectedFinal};
            Color[] clUtil = Gradient.createMultiGradient(clrs, 32);
            clusterPalette.add(clUtil);
        });
    }

    /**
     * Update the color for the specified cluster. Forwards to repaint all
     * clusterProfileFrame and mapPanelFrames.
     *
     * @param nidx map ordinal index o position.
     * @param c the new color.
     */
    public void updateColor(int nidx, Color c) {
        // The main table stores the color as given, while the companion table gets the same RGB
        // with alpha 42.
        colorTable.set(nidx, c);
        c = new Color(c.getRed(), c.getGreen(), c.getBlue(), 42);
        offTable.set(nidx, c);
        // Recolors every cluster in every data set whose color index is nidx, so clusters matched
        // across data sets keep sharing a color.
        clusterDataSets.forEach(cds -> {
            cds.getClusters().stream().filter(cluster -> cluster.getColorIndex() == nidx).forEach(cluster -> {
                cluster.setColors(nidx, colorTable.get(nidx), offTable.get(nidx));
            });
        });

        c = colorTable.get(nidx);
        Color clrs[] = {c.darker().darker(), c.darker(), c, c.brighter(), new Color(c.getRed(), c.getGreen(), c.getBlue(), 0xB0)};
        Color[] clUtil = Gradient.createMultiGradient(clrs, 32);
        clusterPalette.set(nidx, clUtil);
        // Repaints the profile panel, every plot frame and the JavaFX views without marking data
        // as new.
        repaintAll(null, false, true);
    }

    /**
     * Merge (union combine) all clusters selected in the profile panel.
     */
    public void mergeSelectedClusters() {

        // Merging needs at least two selected clusters; with zero or one nothing happens.
        List<Cluster> clusters = getClusters().stream().filter(Cluster::isSelected).collect(Collectors.toList());
        if (clusters.size() > 1) {
            MergeClustersTask task = new MergeClustersTask(this, getClusters(), clusters, drawList);
            // The task runs on the shared pool; the merge dialog is closed right after submission,
            // not after the merge finishes.
            ClusterExplorer.CACHED_THREAD_POOL.submit(task);

            if (clusterFrame.getClusterProfileMenuBar().getMergeDialog() != null) {
                clusterFrame.getClusterProfileMenuBar().getMergeDialog().close();
            }
        }
    }

    /**
     * Undo the last merge clusters operation.
     */
    public void undoMerge() {

        // The event is read from the active data set only, so merges recorded in another data set
        // are not undone here.
        MergeEvent mergeEvent = (MergeEvent) (getClusterDataSet().getMergeEvents().getLast());
        UndoMergeTask task = new UndoMergeTask(this, mergeEvent);
        ClusterExplorer.CACHED_THREAD_POOL.submit(task);
    }

    /**
     * Updates the cluster size view if it is open.
     */
    public void rebuildSizeChart() {
        if (Objects.nonNull(barFrame)) {
            // barFrame is null when the size window was never opened or has been closed, in which
            // case there is nothing to rebuild.
            barFrame.rebuildSizeChart(node, getClusters());
        }
    }

    /**
     * If some items in current selection list match the selection list of the
     * incoming domain index, then specify mapped-to index in new domain space
     * representation.
     *
     * @param nwIndex new domain index 0-based.
     * @return mapped-to cluster indices, or null if there is only one data set
     * or the index is the current one.
     */
    public List<Integer> getMappedSelectedIndices(int nwIndex) {

        List<Integer> mappedTo = null;

        try {
            // Returns null both when there is a single data set and when nwIndex is the active
            // one; setDataToNode then falls back to the current selection.
            if (clusterDataSets.size() > 1 && nwIndex != id) {

                // The map goes from cluster indices of the active data set to those of the target
                // data set.
                Map<Integer, Integer> newMatchingClusterMap = CompareClusters.getNewMatchingClusterMap(this, getClusterDataSet(), clusterDataSets.get(nwIndex));
                // Selected indices without a match are dropped: with selection {2, 5} and a map {2
                // -> 7}, the result is [7].
                mappedTo = getClusters().stream().filter(Cluster::isSelected).mapToInt(Cluster::getIndex).boxed().collect(Collectors.toList())
                        .stream().filter(si -> newMatchingClusterMap.containsKey(si)).mapToInt(si -> newMatchingClusterMap.get(si)).boxed().collect(Collectors.toList());
            }
        } catch (Exception ex) {
            // Any failure in matching is printed and leaves the result null.
            ex.printStackTrace();

        }
        return mappedTo;
    }

    /**
     * Request generation of Cluster sizes view.
     */
    public void createClusterSizes() {

        barFrame = new ClusterSizeFrame(this);

        barFrame.addWindowListener(new WindowAdapter() {

            @Override
            public void windowOpened(WindowEvent e) {
                super.windowOpened(e);
                // The control-panel button stays disabled while the size window is open, so a
                // second one cannot be requested from it.
                getControlPanel().disableBarChartButton(true);
            }

            @Override
            public void windowClosed(WindowEvent e) {
                super.windowClosed(e);
                // Clearing barFrame on close makes rebuildSizeChart and repaintFX skip the size
                // view.
                barFrame = null;
                getControlPanel().disableBarChartButton(false);
            }
        });
        barFrame.showFrame(e -> {

            // Below 1920 pixels the frame is scaled by 0.7, giving 350 by 301 instead of 500 by
            // 430.
            double factor = clusterExplorer.getScreenSize().getWidth() < 1920.0 ? 0.7 : 1;
            Dimension prefSize = new Dimension((int) (500 * factor), (int) (430 * factor));
            barFrame.setPreferredSize(prefSize);
            Point loc = clusterFrame.getControlPanel().getLocation();
            // Places the frame 4 pixels to the right of the control panel, top-aligned with it.
            loc.x = loc.x + clusterFrame.getControlPanel().getWidth() + 4;
            barFrame.setLocation(loc);
            barFrame.pack();

            // The chart is filled on the JavaFX thread after the Swing frame has been packed.
            Platform.runLater(() -> {
                barFrame.updateClusters(node, getClusters());
            });
        });
    }

    /**
     * Request generation of heat map.
     */
    public void createHeatPanel() {

        heatFrame = new HeatMapFrame(this);

        heatFrame.addWindowListener(new WindowAdapter() {

            @Override
            public void windowOpened(WindowEvent e) {
                super.windowOpened(e);
                getControlPanel().disableHeatmapButton(true);
            }

            @Override
            public void windowClosing(WindowEvent e) {
                // The heat map button is re-enabled as soon as closing starts, while heatFrame is
                // only cleared once the window has closed.
                super.windowClosing(e);
                getControlPanel().disableHeatmapButton(false);
            }

            @Override
            public void windowClosed(WindowEvent e) {
                super.windowClosed(e);
                // Clearing heatFrame makes repaintFX and refreshClusterStatictics skip the heat
                // map.
                heatFrame = null;
            }
        });

        heatFrame.showFrame(e -> {
            // Below 1920 pixels this gives 658 by 297 instead of 940 by 425.
            double factor = clusterExplorer.getScreenSize().getWidth() < 1920 ? 0.7 : 1;
            Dimension prefSize = new Dimension((int) (940 * factor), (int) (425 * factor));
            heatFrame.setPreferredSize(prefSize);
            // Remembered so plots created later by addNewPlot are placed to the right of this
            // width.
            heatPanelWidth = prefSize.width;

            Point loc = clusterFrame.getLocationOnScreen();
            Dimension dim = clusterFrame.getSize();
            // Places the heat map directly below the profile frame, left-aligned with it.
            loc.y = loc.y + (int) dim.getHeight();
            heatFrame.setLocation(loc);

            heatFrame.pack();
        });
    }

    /**
     * Create the default 2D plots.
     */
    public void initDefault2DPlots() {
        // Starts the progress bar at 0.40 before the plots are built.
        clusterFrame.getControlPanel().setProgress(.40);
        init2DFrames();
    }

    /**
     * Create a plot frame for each pending plot entry, then enable the
     * control panel.
     */
    public void init2DFrames() {

        try {
            if (Objects.nonNull(plotMapList) && plotMapList.size() > 0) {
                // Each call builds one plot from the head of the list and recurses, so a list of n
                // entries needs n + 1 calls; the last call, with the list empty, ends progress and
                // enables the cycle and comparison controls.
                PlotInfo plotInfo = plotMapList.remove(0);
                int[] xyInts = new int[2];
                final AtomicInteger index = new AtomicInteger(0);
                // Axis ordinals are copied in the order axis() yields them; an entry with a single
                // axis leaves the y ordinal 0, and an entry with more than two would overflow the
                // array and be caught below.
                plotInfo.axis().forEach((key, value) -> {
                    xyInts[index.getAndIncrement()] = value;
                });
                addNewPlot(xyInts[0], xyInts[1], defaultPlotsize);
                // Progress counts four fixed units plus one per plot: with three entries at the
                // start and every plot created, the calls report 5/7, 6/7 and 7/7.
                int total = 4 + plotMapList.size() + plotFrames.size();
                double progress = (4 + plotFrames.size()) / (double) (total);
                clusterFrame.getControlPanel().setProgress(progress);
                init2DFrames();
            } else {
                ControlPanel controlPanel = clusterFrame.getControlPanel();
                controlPanel.setProgress(-1);
                controlPanel.getCycleClusters().setEnabled(true);
                controlPanel.getDelayField().setEnabled(true);
                controlPanel.getClusterSet().setEnabled(true);
                controlPanel.getCompareClusters().setEnabled(true);
            }
        } catch (Exception e) {
            // An exception stops the recursion, so remaining entries are not plotted and the
            // controls are not enabled here.
            e.printStackTrace();
        }
    }

    /**
     * Get the currently selected cluster indices.
     *
     * @return array of cluster indices.
     */
    public int[] getSelectedIndices() {
        return getClusters().stream().filter(Cluster::isSelected).mapToInt(Cluster::getIndex).toArray();
    }

    /**
     * Read-only boxed form of getSelectedIndices; refreshSelectedClusters copies it before
     * editing.
     */
    public List<Integer> getSelectedIndexList() {
        return Collections.unmodifiableList(getClusters().stream()
                .filter(Cluster::isSelected)
                .mapToInt(Cluster::getIndex)
                .boxed().collect(Collectors.toList()));
    }

    /**
     * Request that each selected cluster be shown in successive order.
     * Restarts the cycle if already running.
     *
     * @param delay delay for each cluster.
     */
    public void cycleClusters(int delay) {

        // Timer and selection state are only touched on the event dispatch thread; off it the call
        // is re-posted and returns at once.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> {
                cycleClusters(delay);
            });
            return;
        }

        // Stopping any running cycle first makes a call during a cycle start over from the first
        // selected cluster.
        pauseClusters();
        cindex.set(0);
        // The timer then selects these clusters one at a time, and endCycle restores them
        // afterwards; with nothing selected the first tick ends the cycle.
        cycleList = getClusters().stream().filter(Cluster::isSelected).collect(Collectors.toList());
        resumeClusters(delay);
    }

    /**
     * Hold the Cluster cycle view.
     */
    public void pauseClusters() {

        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> {
                pauseClusters();
            });
            return;
        }

        // timer is null before the first resumeClusters, so pausing before any cycle only sets the
        // flag.
        if (timer != null) {
            timer.stop();
        }
        paused = true;
    }

    /**
     * Continue display of clusters, (re)starting the cycle timer with the
     * given delay.
     */
    public void resumeClusters(int delay) {

        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> {
                resumeClusters(delay);
            });
            return;
        }

        // The 100 ms initial delay applies on each restart, so the first cluster appears quickly
        // whatever the cycle delay.
        if (timer == null) {
            timer = new Timer(delay, new CycleClustersTimerTask());
            timer.setInitialDelay(100);
        }
        paused = false;
        timer.setDelay(delay);
        // restart drops any pending fire, so the next tick comes 100 ms after resuming and then
        // every delay milliseconds.
        timer.restart();
    }

    /**
     * Destroy the iteration and return cluster view to user selected order.
     *
     * @param selectedClusters
     */
    private void endCycle(List<Cluster> selectedClusters) {

        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> {
                endCycle(selectedClusters);
            });
            return;
        }

        if (timer != null) {
            timer.stop();
        }

        // Restores the snapshot as the exact selection (insert false), repainting every view.
        refreshSelectedClusters(null, false, true, selectedClusters.stream().map(c -> c.getIndex()).collect(Collectors.toList()));

        // paused is cleared so isRunning reports false once the timer is stopped.
        clusterFrame.getControlPanel().setToPlay();
        paused = false;
    }

    /**
     * Destroy the cycle clusters procedure.
     */
    public void cancelCycle() {

        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> {
                cancelCycle();
            });
            return;
        }
        // Ends using the snapshot from the last cycleClusters call.
        endCycle(cycleList);
    }

    /**
     * @return the clusterFrame
     */
    public ClusterProfileFrame getClusterFrame() {
        return clusterFrame;
    }

    /**
     * Central designation of data to the Analysis Node.
     *
     * @param newDataSet true if data has been newly set set to divert to new
     * data representation.
     * @param clusterIndices cluster list which may or not be null.
     */
    public void setDataToNode(boolean newDataSet, List<Integer> clusterIndices) {

        // A null list means keep the current selection of the active data set; setId passes a list
        // mapped before id changed.
        List<Integer> selIndexList = Objects.isNull(clusterIndices) ? getClusters().stream().filter(Cluster::isSelected).mapToInt(Cluster::getIndex).boxed().collect(Collectors.toList()) : clusterIndices;
        SetDataToNodeTask task = new SetDataToNodeTask(node, newDataSet, selIndexList);
        // The work runs on the shared pool; SetDataToNodeTask holds the sequence of steps.
        ClusterExplorer.CACHED_THREAD_POOL.submit(task);
    }

    public boolean isEnableResolution() {
        return enableResolution;
    }

    public void setEnableResolution(boolean use) {

        // Repaints only on an actual change, marking data as new for every plot.
        if (this.enableResolution != use) {
            enableResolution = use;
            repaintAll(null, true, true);
        }
    }

    /**
     * Create a new plot of the first two parameters with the default plot
     * size.
     */
    public void addNewPlot() {
        // Ordinals 0 and 1 are the first two entries of parameterNames.
        addNewPlot(0, 1, defaultPlotsize);
    }
    /**
     * Computes one cluster's statistics as a pool task for updatePlotStats and folds its data
     * range into bounds shared by all workers of the same run; the latch lets the caller wait for
     * every worker.
     */
    class StatsWorkerRunnable implements Runnable {

        private final Cluster c;
        final AtomicReference<Double> gMin, gMax;
        private final CountDownLatch doneLatch;
        private final BooleanEventList bitSet;

        public StatsWorkerRunnable(BooleanEventList bitSet, CountDownLatch doneLatch, Cluster c, AtomicReference<Double> gMin, AtomicReference<Double> gMax) {
            this.bitSet = bitSet;
            this.doneLatch = doneLatch;
            this.gMin = gMin;
            this.gMax = gMax;
            this.c = c;
        }

        @Override
        public void run() {
            try {
                // A null membership result keeps the cluster's existing membership array.
                if (Objects.nonNull(bitSet)) {
                    c.setClusterMembershipArray(bitSet);
                }
                // Robust and scale flags are read from the engine when the worker runs, so a
                // toggle takes effect on the next statistics pass.
                c.setUseRobust(useRobust);
                c.setUseScale(useScale);
                c.updateClusterStats(DisplayEngine.this, drawList);
                // Workers run concurrently, so update the shared bounds atomically.
                gMin.accumulateAndGet(c.getDmin(), (a, b) -> Math.min(a, b));
                gMax.accumulateAndGet(c.getDmax(), (a, b) -> Math.max(a, b));
            } finally {
                // Counting down in finally means a failing worker still releases the waiting
                // updatePlotStats.
                if (Objects.nonNull(doneLatch)) {
                    doneLatch.countDown();
                }
            }
        }
    }

    public void addNewPlot(int mapx, int mapy, Dimension d) {

        // Plots whose ordinals have no sample parameter are silently not created.
        if (Objects.isNull(mapParIndex.get(mapx)) || Objects.isNull(mapParIndex.get(mapy))) {
            return; // No parameter mapped for one of the axes.
        }

        // Base position: right of the profile frame by the heat map width plus 8, and below it by
        // the control panel height.
        double x = clusterFrame.getX() + this.heatPanelWidth + 8;
        double y = clusterFrame.getY() + clusterFrame.getControlPanel().getHeight();

        Dimension screenSize = clusterExplorer.getScreenSize();
        double xval = 50;

        // Each existing plot shifts the new one by 50 pixels down and right; with no plots yet the
        // offset is -50, so the first plot sits 50 pixels left of and above the base point.
        int idelta = (int) (xval * (plotFrames.size() - 1));
        int idelta2 = (int) (xval * (plotFrames.size() - 1));

        x = x + idelta;
        y = y + idelta2;

        // Keeps the frame within the right and bottom screen edges: on a 1920 by 1080 screen with
        // a 352 plot, x is at most 1568 and y at most 728.
        x = Math.min(screenSize.width - d.width, x);
        y = Math.min(screenSize.height - d.height, y);

        final double finalX = x;
        final double finalY = y;

        final MapPanelFrame mapPanelFrame = new MapPanelFrame(this, mapx, mapy);
        mapPanelFrame.addWindowListener(new WindowAdapter() {

            @Override
            public void windowOpened(WindowEvent e) {
                super.windowOpened(e);
                // Added here only if absent, since the same frame is also added right after
                // showFrame.
                if (!getPlotFrames().contains(mapPanelFrame)) {
                    plotFrames.add(mapPanelFrame);
                }
            }

            @Override
            public void windowClosing(WindowEvent e) {
                super.windowClosing(e);
                // Removing on closing keeps repaintAll and SetDataToNodeTask from reaching a
                // closed plot.
                plotFrames.remove(mapPanelFrame);
            }
        });

        mapPanelFrame.showFrame(a -> {

            mapPanelFrame.setLocation((int) finalX, (int) finalY);
            mapPanelFrame.setPreferredSize(d);
            mapPanelFrame.pack();
        });

        plotFrames.add(mapPanelFrame);
    }

    /**
     * Get current Cluster Tile palette.
     *
     * @return the palette, one gradient per color table entry.
     */
    public CopyOnWriteArrayList<Color[]> getClusterPalette() {
        return clusterPalette;
    }

    public void updatePlotStats() {
	
	// Statistics are computed for the active data set only.
	ClusterDataSet de = getClusterDataSet();
	
        // Membership of the current node, taken from the active data set's population results.
        BooleanEventList bitSet = (BooleanEventList) de.getPopulationMembershipResult().get(node);

        // Bounds start at 5000 and -5000; with clusters whose ranges are [-2, 3] and [1, 8] they
        // end at -2 and 8. With no clusters the latch starts at zero, await returns at once and
        // these start values are stored.
        AtomicReference<Double> gMin = new AtomicReference<>(5000.0d);
        AtomicReference<Double> gMax = new AtomicReference<>(-5000.0d);

        List<Cluster> clusterList = getClusters();
        int numClusters = clusterList.size();

        // One worker per cluster, all submitted before waiting; this method blocks its caller
        // until each has counted down.
        CountDownLatch sLatch = new CountDownLatch(numClusters);
        List<StatsWorkerRunnable> taskList = clusterList.stream()
                .map(c -> new StatsWorkerRunnable(bitSet, sLatch, c, gMin, gMax))
                .collect(Collectors.toList());
        taskList.forEach(task -> ClusterExplorer.CACHED_THREAD_POOL.submit(task));

        try {
            sLatch.await();
        } catch (InterruptedException ex) {
            // On interrupt the bounds gathered so far are stored anyway.
            ex.printStackTrace();
        }

        de.setGlobalMin(gMin.get());
        de.setGlobalMax(gMax.get());

    }

    public ClusterExplorer getClusterExplorer() {
        return clusterExplorer;
    }

    public PopNode getNode() {
        return node;
    }

    public void setGlobalNode(PopNode node) {

        // Reference comparison: passing the current node does nothing.
        if (node != this.node) {
            this.node = node;
            // Keeps the current selection (null indices) and passes the node to every plot that
            // follows the global node.
            setDataToNode(false, null);

            Platform.runLater(() -> {
                // The control panel update is posted to the JavaFX thread.
                clusterFrame.getControlPanel().updateNode(this.node);
            });
        }
    }

    public List<Integer> getDrawList() {
        return drawList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        // Selections are mapped while id still names the old data set, since
        // getMappedSelectedIndices compares the active set with the target; only then is id
        // switched and the node refreshed with new data. A null mapping falls back to the new
        // set's own selection.
        if (this.id != id) {
            List<Integer> mappedIndices = getMappedSelectedIndices(id);
            this.id = id;
            setDataToNode(true, mappedIndices);
        }
    }

    public List<Cluster> getClusters() {
        return getClusterDataSet().getClusters();
    }

    public ClusterDataSet getClusterDataSet() {
        // id must be a valid index into clusterDataSets.
        return clusterDataSets.get(id);
    }

    public List<String> getParameterNames() {
        return parameterNames;
    }

    public String getParameterName(int i) {
        return parameterNames.get(i);
    }

    public int getMapx() {
        return mapx;
    }

    public int getMapy() {
        return mapy;
    }

    public boolean isGated() {
        return (getClusterProfilePanel().isGated());
    }

    public ClusterProfilePanel getClusterProfilePanel() {
        return clusterFrame.getClusterProfilePanel();
    }

    public void selectAllClusters() {

        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> {
                selectAllClusters();
            });
            return;
        }
        // Replaces the selection with every cluster index of the active data set.
        refreshSelectedClusters(null, false, true, getClusters().stream().map(c -> c.getIndex()).collect(Collectors.toList()));
    }

    public void unselectAllClusters() {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> {
                unselectAllClusters();
            });
            return;
        }
        // An empty list with insert false clears the selection; the true newData flag marks plot
        // data as new.
        refreshSelectedClusters(null, true, true, new ArrayList<>());
    }

    public void clearSelections() {

        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> {
                clearSelections();
            });
            return;
        }
        // Only user gates in the profile panel are cleared; cluster selection is untouched.
        getClusterProfilePanel().clearUserGates();
    }

    private void checkSelectionState() {
        ClusterProfilePanelMenuBar clusterProfileMenuBar = clusterFrame.getClusterProfileMenuBar();
        // Keeps an open merge dialog's list in step with the selection.
        if (clusterProfileMenuBar.getMergeDialog() != null) {
            clusterProfileMenuBar.getMergeDialog().updateListState();
        }
    }

    private void repaintAll(JFXPanel jfxPanel, boolean newData, boolean all) {

        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> {
                repaintAll(jfxPanel, newData, all);
            });
            return;
        }
        // The profile panel always repaints, plot frames only when all is true, and the JavaFX
        // views always refresh.
        getClusterProfilePanel().repaint();
        if (all) {
            plotFrames.forEach(a -> {
                a.repaint(newData);
            });
        }
        repaintFX(jfxPanel);
    }

    private void repaintFX(JFXPanel jfxPanel) {
        // Reposts itself to the JavaFX thread, where the size chart, heat map and compare views
        // are refreshed.
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(() -> {
                repaintFX(jfxPanel);
            });
            return;
        }
        if (Objects.nonNull(barFrame)) {
            barFrame.updateClusters(node, getClusters());
        }
        if (Objects.nonNull(heatFrame)) {
            heatFrame.refresh();
        }

        // A null element in the compare list is logged rather than aborting the repaint.
        try {
            this.clusterFrame.getControlPanel().getCompareList().forEach(compI -> {
                compI.refresh();
            });
        } catch (NullPointerException ex) {
            ClusterExplorer.logger.info("Null in list of Objects to repaint");
        }
    }

    /**
     * Walks parameterNames once, grouping selected plot parameters into pairs in plotMapList and
     * collecting the other ordinals into drawList. With selected ordinals 1, 4, 6, 7, 9: 1 and 4
     * form the first pair and set mapx and mapy, 6 and 7 form the second, and 9 starts a third
     * entry that stays single.
     */
    private void setMapIndicesAndDrawList() {

        List<Integer> plotParameters = new ArrayList<>();

        int count = 0;
        int idx = 0;

        drawList = new LinkedList<>();

        for (String parName : parameterNames) {
            if (selectedPlotMapList.stream().anyMatch(parName::equals)) {
                plotParameters.add(idx);
                if (mapx < 0) {
                    PlotInfo item = new PlotInfo();
                    mapx = idx;
                    item.put(parName, idx);
                    plotMapList.add(item);
                } else if (mapy < 0) {
                    mapy = idx;
                    plotMapList.get(0).put(parName, idx);
                    // count is the number of completed pairs; a new entry is opened only when
                    // every existing entry is complete.
                    count++;
                } else {
                    int plotListSize = plotMapList.size();
                    if (plotListSize == count) {
                        PlotInfo item = new PlotInfo();
                        item.put(parName, idx);
                        plotMapList.add(item);
                    } else {
                        plotMapList.get(plotListSize - 1).put(parName, idx);
                        count++;
                    }
                }
            }
            int a = idx;
            // Plotted ordinals and cluster-set keys are kept out of drawList.
            if (!plotParameters.contains(a)
                    && a != mapx
                    && a != mapy
                    && clusterExplorer.getClusterSetHashMap().keySet().stream().noneMatch(x -> x == a)) {
                drawList.add(a);
            }
            idx++;
        }
    }

    public void updateOrder(List<Integer> order) {
        // A copy is stored so the caller's list can change afterwards; the profile panel then
        // reorders its tiles and gates.
        drawList = new ArrayList<>(order);
        getClusterProfilePanel().reorderTilesAndGates();
    }

    /**
     * Create the map index positions in relation to current descriptor space.
     */
    private void createMapHashMap() {
        // Matches by substring: each sample parameter whose long name contains a name maps that
        // name's ordinal to it, and a later match overwrites an earlier one, so the last matching
        // sample parameter wins.
        Sample sample = node.getSample();
        for (int i = 0; i < sample.getNParms(); i++) {
            GParameter gpar = sample.getParameter(i);
            for (int j = 0; j < parameterNames.size(); j++) {
                if (gpar.getLongName().contains(parameterNames.get(j))) {
                    mapParIndex.put(j, i);
                }
            }
        }
    }

    /**
     * Assign cluster colors based on whether or not there are multiple
     * cluster data sets.
     */
    void setClusterColorsFromTables() {
        // With one data set each uncolored cluster takes the table entry at its own index;
        // clusters that already have a color keep it.
        if (clusterDataSets.size() == 1) {
            getClusters().stream().filter(c -> Objects.isNull(c.getColor())).forEach(c -> {
                int a = c.getIndex();
                c.setColors(a, colorTable.get(a), offTable.get(a));
            });
        } else {
            AtomicInteger nclusters = new AtomicInteger(0);
            AtomicReference<ClusterDataSet> refDS = new AtomicReference<>(null);
            // The reference is the first data set with the strictly largest cluster count; ties
            // keep the earlier one.
            clusterDataSets.stream().filter(cds -> cds.getNclusters() > nclusters.get()).forEach(cds -> {
                refDS.set(cds);
                nclusters.set(cds.getNclusters());
            });
            // Every data set, the reference included, is colored relative to the reference.
            clusterDataSets.forEach(cds -> setDataSetColors(refDS.get(), cds));
        }
    }

    private void setDataSetColors(ClusterDataSet refDS, ClusterDataSet cds) {

        if (cds != refDS) {
            // Maps this data set's cluster indices to the reference's; each uncolored cluster
            // takes the matched reference index as its color index and mapped index, so matched
            // clusters share a color across data sets.
            currentColorIndexMap = CompareClusters.getNewMatchingClusterMap(this, cds, refDS);
            cds.getClusters().stream()
                    .filter(c -> Objects.isNull(c.getColor()))
                    .forEach(c -> {
                        int a = c.getIndex();
                        c.setColors(currentColorIndexMap.get(a), colorTable.get(currentColorIndexMap.get(a)), offTable.get(currentColorIndexMap.get(a)));
                        c.setMappedIndex(currentColorIndexMap.get(a));
                    });
        } else {
            refDS.getClusters().stream().filter(c -> Objects.isNull(c.getColor())).forEach(c -> {
                int a = c.getIndex();
                c.setColors(a, colorTable.get(a), offTable.get(a));
            });
        }
    }

    /**
     * Start exporting the clusters of the current data set.
     *
     * @param window the parent window.
     * @param inGate passed on to the export task.
     */
    public void exportClusters(Window window, boolean inGate) {

        // The data set's merged flag is refreshed before each export from whether any cluster is
        // currently merged.
        Optional<Cluster> isMerged = getClusterDataSet().getClusters().stream().filter(Cluster::isMerged).findAny();
        getClusterDataSet().setMerged(isMerged.isPresent());

        ExportClusters task = new ExportClusters(window, clusterExplorer, getClusterDataSet(), inGate);
        // On success the result is handed on to waiting threads through finishExport.
        task.setOnSucceeded(event -> {
            finishExport(task);
        });
        ClusterExplorer.CACHED_THREAD_POOL.submit(task);
    }

    private void finishExport(ExportClusters task) {

        // The result goes into slot 0 of the explorer's shared list; notifyAll under the same
        // monitor wakes any thread waiting on that list, even when getting the result failed.
        synchronized (clusterExplorer.getSynchedList()) {
            try {
                clusterExplorer.getSynchedList().set(0, task.get());
            } catch (InterruptedException | ExecutionException ex) {
                ex.printStackTrace();
            }
            clusterExplorer.getSynchedList().notifyAll();
        }
        // Export availability is cleared after each finished export.
        setCanExport(false);
    }

    /**
     * Set true if there is data available to export, and pass the resulting
     * state on to the menuBar.
     *
     * @param canExport true if can export.
     */
    public void setCanExport(boolean canExport) {
        clusterExplorer.setCanExport(canExport);
        SwingUtilities.invokeLater(() -> {
            // The menu bar reads back the explorer's flag on the event dispatch thread.
            this.clusterFrame.getClusterProfileMenuBar().setCanExport(clusterExplorer.isCanExport());
        });
    }

    public CopyOnWriteArrayList<Color> getExpressionLevel() {
        return expressionLevel;
    }

    public ClusterSizeFrame getBarFrame() {
        return barFrame;
    }

    public HeatMapFrame getHeatFrame() {
        return heatFrame;
    }

    public void setUseRobust(boolean useRobust) {

        // A change marks every data set with setRunNewClean(true) and recomputes statistics
        // without marking plot data new.
        if ((useRobust != this.useRobust)) {
            getClusterDataSets().forEach(c -> {
                c.setRunNewClean(true);
            });
            this.useRobust = useRobust;
            refreshClusterStatictics(false);
        }
    }

    public List<MapPanelFrame> getPlotFrames() {
        return plotFrames;
    }

    public List<ClusterDataSet> getClusterDataSets() {
        return clusterDataSets;
    }

    public PopNode getTopNode() {
        return topNode;
    }

    public void setUseScale(boolean useScale) {
        // Unlike the robust mode, a scale change recomputes statistics without marking the data
        // sets.
        if (this.useScale != useScale) {
            this.useScale = useScale;
            refreshClusterStatictics(false);
        }
    }

    public boolean isUseScale() {
        return useScale;
    }

    public boolean isUseRobust() {
        return useRobust;
    }

    public ControlPanel getControlPanel() {
        return clusterFrame.getControlPanel();
    }

    public void setUseFast(boolean useFast) {
        // Only marks the data sets; nothing is recomputed here.
        if (useFast != this.useFast) {
            getClusterDataSets().forEach(c -> {
                c.setRunNewClean(true);
            });
            this.useFast = useFast;
        }
    }

    public void setIncludeMap(boolean b) {
        // As in setUseFast, the data sets are marked and nothing is recomputed here.
        if (b != this.includeMap) {
            getClusterDataSets().forEach(c -> {
                c.setRunNewClean(true);
            });
            this.includeMap = b;
        }
    }

    public boolean isUseFast() {
        return useFast;
    }

    public boolean isIncludeMap() {
        return includeMap;
    }

    public void refreshClusterNumber() {
        // Uses the current selection and marks data as new.
        refreshClusterNumber(getSelectedIndexList());
    }

    public void refreshClusterNumber(List<Integer> nClusters) {
        refreshClusterStatictics(true, nClusters);
    }

    public void refreshClusterStatictics(boolean data) {
        refreshClusterStatictics(data, getSelectedIndexList());
    }

    public void refreshClusterStatictics(boolean newData, List<Integer> nClusters) {
        // Statistics are recomputed first so the size chart, plots and heat map read the new
        // values.
        updatePlotStats();
        rebuildSizeChart();

        // If the selection did not change no repaint happened, so one is forced here.
        if (!refreshSelectedClusters(null, false, newData, nClusters)) {
            repaintAll(null, false, newData);
        }

        if (Objects.nonNull(heatFrame)) {
            // The heat map table is rebuilt from the clusters named in nClusters, in the active
            // data set's order.
            List<Cluster> nc = getClusters().stream().filter(c -> nClusters.contains(c.getIndex())).collect(Collectors.toList());
            heatFrame.recreateTable(nc);
        }

        // Tiles and gates are reordered last, after all views have the new statistics.
        getClusterProfilePanel().reorderTilesAndGates();
    }

    public boolean refreshSelectedClusters(JFXPanel webPanel, boolean newData, boolean all, List<Integer> newSelectedClusters) {
        return refreshSelectedClusters(webPanel, newData, all, newSelectedClusters, false);
    }

    /**
     * Sets the selection flags of the active data set's clusters and repaints only when at least
     * one flag flipped; returns whether any did.
     */
    public boolean refreshSelectedClusters(JFXPanel webPanel, boolean newData, boolean all, List<Integer> newSelectedClusters, boolean insert) {

        boolean changed = false;

        List<Integer> oldSelected = new ArrayList<>();
        oldSelected.addAll(getSelectedIndexList());

        // Without insert the new list replaces the selection; with insert each index toggles, so
        // from [1, 3] with input [3, 4] the result is [1, 4] rather than [3, 4].
        if (!insert) {
            oldSelected.clear();
        }
        for (int index : newSelectedClusters) {

            // -1 entries are ignored.
            if (index == -1) {
                continue;
            }

            if (insert) {
                if (!oldSelected.contains(index)) {
                    oldSelected.add(index);
                } else {
                    // The cast to Integer removes by value, not by position.
                    oldSelected.remove((Integer) index);
                }

            } else {
                oldSelected.add(index);
            }
        }

        for (Cluster cluster : getClusters()) {
            // Only clusters whose flag differs from the target list are touched, so an unchanged
            // selection causes no repaint.
            boolean stateChange = cluster.isSelected() != oldSelected.contains(cluster.getIndex());
            if (stateChange) {
                changed = true;
                cluster.setSelected(!cluster.isSelected());
            }
        }

        if (changed) {
            Runnable r = () -> {
                repaintAll(webPanel, newData, all);
                checkSelectionState();
            };

            // The repaint and merge-dialog update run on the event dispatch thread, directly when
            // already there.
            if (!SwingUtilities.isEventDispatchThread()) {
                SwingUtilities.invokeLater(r);
            } else {
                r.run();
            }
        }
        return changed;
    }

    /**
     * JavaFX Task run on the shared pool by setDataToNode: it recomputes statistics, then rebuilds
     * each plot for a new data set or moves plots that follow the global node to the given node,
     * and finally refreshes statistics and views with the given selection. It returns the node it
     * was given.
     */
    private class SetDataToNodeTask extends Task<PopNode> {

        final boolean newDataSet;
        final PopNode node;
        final List<Integer> selected;

        public SetDataToNodeTask(PopNode node, boolean newDataSet, List<Integer> selected) {
            this.node = node;
            this.newDataSet = newDataSet;
            this.selected = selected;
        }

        @Override
        protected PopNode call() {

            updatePlotStats();

            plotFrames.forEach(frame -> {

                MapPanel mapView = frame.getPanel();

                if (newDataSet) {
                    // After a data set switch every plot rebuilds its clusters, whether or not it
                    // follows the global node.
                    mapView.initClusters();
                } else if (mapView.isGlobalNode()) {
                    mapView.setLocalNode(node);
                }

            });
            // Applies the selection as exact and marks data as new, which recomputes statistics
            // once more and repaints.
            refreshClusterNumber(selected);

            return node;
        }
    }

    /**
     * Timer action: each tick shows the next cluster of cycleList alone and advances the progress
     * bar; the tick after the last cluster ends the cycle.
     */
    private class CycleClustersTimerTask implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {

            int j = cindex.getAndIncrement();

            if (j < cycleList.size()) {
                int a = cycleList.get(j).getIndex();
                // A single index without insert replaces the whole selection with that cluster.
                refreshSelectedClusters(null, false, true, Arrays.asList(a));
                // With four clusters the ticks report 0.25, 0.5, 0.75 and 1.0; the fifth tick
                // calls endCycle.
                double progress = (1 + j) / (double) (cycleList.size());
                clusterFrame.getControlPanel().setProgress(progress);
            } else {
                endCycle(cycleList);
            }
        }
    }

}
