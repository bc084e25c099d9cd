/*
 * Coordinates a cluster-exploration session: it keeps the cluster data sets, the population node
 * being shown, the shared cluster colors and the parameter draw order, and it opens, repaints and
 * closes the windows that display them. The constructor builds the color tables, the
 * parameter-to-sample map and the 2D plot axis pairs, and computes cluster statistics before any
 * window exists. Windows are then created on the Swing event thread. Selection, node changes and
 * statistics refreshes all end in refreshSelectedClusters or repaintAll, which repaint Swing views
 * first and JavaFX views next. Merges, undo, node switches and per-cluster statistics run on
 * ClusterExplorer.CACHED_THREAD_POOL, and dispose tears everything down and signals the explorer's
 * finished flag.
 */
package com.zaldaza.fensaza.application.clusterexplorer;

import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.model.IClusterDataSet;
import com.zaldaza.fensaza.application.clusterexplorer.model.PlotInfo;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.application.clusterexplorer.tasks.MergeClustersTask;
import com.zaldaza.fensaza.application.clusterexplorer.tasks.UndoMergeTask;
import com.zaldaza.fensaza.application.clusterexplorer.view.Gradient;
import com.zaldaza.fensaza.application.clusterexplorer.view.clusterprofile.ClusterProfileFrame;
import com.zaldaza.fensaza.application.clusterexplorer.view.clusterprofile.ClusterProfilePanel;
import com.zaldaza.fensaza.application.clusterexplorer.view.clustersizes.ClusterSizeFrame;
import com.zaldaza.fensaza.application.clusterexplorer.view.compare.CompareClustersFrame;
import com.zaldaza.fensaza.application.clusterexplorer.view.controlpanel.ControlPanel;
import com.zaldaza.fensaza.application.clusterexplorer.view.heatmap.HeatMapFrame;
import com.zaldaza.fensaza.application.clusterexplorer.view.plot.MapPanel;
import com.zaldaza.fensaza.application.clusterexplorer.view.plot.MapPanelFrame;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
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
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.embed.swing.JFXPanel;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class DisplayEngine {

    /**
     * The constructor replaces this value with 256x256 or 352x352, depending on screen width.
     */
    private Dimension defaultPlotsize = new Dimension(352,352);
    /**
     * Maps an index in parameterNames to the index of the sample parameter whose long name
     * contains that name. It is filled by createMapHashMap, and addNewPlot refuses any axis that
     * has no entry here.
     */
    private Map<Integer, Integer> mapParIndex;
    private boolean useScale = false;

    private PopNode node;
    /**
     * Horizontal offset for new plot frames. It starts at the unscaled heat map width and is
     * replaced by the scaled width once the heat frame is laid out.
     */
    private int heatPanelWidth = 940;
    private ControlPanel controlPanel;

    private ClusterExplorer clusterExplorer;
    private final PopNode topNode;

    private final List<IClusterDataSet> clusterDataSets;

    private final MapUtilities mapUtilities;
    /**
     * Changed by addNewPlot and by plot window listeners on the event thread, and iterated by
     * SetDataToNodeTask on a pool thread, hence the synchronized wrapper.
     */
    private final List<MapPanelFrame> plotFrames; //synchronizedList
    private final List<CompareClustersFrame> compareFrames = new ArrayList<>();
    private ClusterProfileFrame clusterFrame;
    /**
     * Names of the parameters to plot. setMapIndices pairs them into plotMapList.
     */
    private final List<String> selectedPlotMapList;

    /**
     * Queue of axis pairs. init2DFrames removes entries from the front until it is empty.
     */
    private final List<PlotInfo> plotMapList;
    /**
     * Indices into parameterNames in profile display order. A profile name missing from
     * allParamNames contributes -1. updateOrder replaces the list, so callers should read it
     * through getDrawList rather than keep a reference.
     */
    private List<Integer> drawList = new LinkedList<>();

    // NOTE: Client may have removed or repositioned
    private HeatMapFrame heatFrame;
    private ClusterSizeFrame barFrame;

    private boolean useRobust = false;
    private CopyOnWriteArrayList<Color> expressionLevel;
    private List<String> parameterNames = new ArrayList<>();
    /**
     * Index into clusterDataSets of the set currently shown. It is set to -1 at the end of
     * dispose, and refreshSelectedClusters checks for that value.
     */
    private int id;

    /**
     * One gradient per colorTable entry, at the same index, so a cluster's color index selects
     * both its flat color and its gradient.
     */
    private CopyOnWriteArrayList<Color[]> clusterPalette;
    private List<Color> colorTable;
    private List<Color> offTable;
    /**
     * Holds only the matching map from the most recent setDataSetColors call for a non-reference
     * set.
     */
    private Map<Integer, Integer> currentColorIndexMap;
    private boolean enableResolution;

    /**
     * Parameter indices of the first and second selected plot names. They are -1 until
     * setMapIndices runs, and the constructor then raises them to at least 0 and 1.
     */
    private int mapx = -1;
    private int mapy = -1;
    private boolean useFast = true;
    private boolean includeMap = true;

    /**
     * Order matters here. The color tables must exist before setClusterColorsFromTables.
     * plotMapList must be filled before createDefault2DPlots drains it. updatePlotStats blocks
     * this thread until every cluster's statistics are done. controlPanel is created before the
     * deferred block because that block, and addNewPlot, read it.
     */
    public DisplayEngine(final ClusterExplorer clusterExplorer, final ClusterProfileFrame clusterFrame,
                         final PopNode node, final List<IClusterDataSet> clusterDataSets,
                         final List<String> selectedPlotMapList, final List<String> selectedProfileList,
                         final List<String> allParamNames) {

        this.clusterExplorer = clusterExplorer;
        this.node = node;

        mapUtilities = new MapUtilities(this);
        mapParIndex = new HashMap<>();

        // For example, a 1600-pixel-wide screen gets 256x256 plots, while a 1920-pixel-wide screen
        // gets 352x352.
        int psize = clusterExplorer.getScreenSize().getWidth() < 1920 ? 256 : 352;
        defaultPlotsize = new Dimension(psize, psize);

        // Must be set before updatePlotStats and setClusterColorsFromTables, because getClusters
        // reads clusterDataSets.get(id).
        id = 0;

        this.clusterDataSets = clusterDataSets;
        this.topNode = node;


        this.clusterFrame = clusterFrame;

        this.selectedPlotMapList = new ArrayList<>(selectedPlotMapList);
        plotFrames = Collections.synchronizedList(new ArrayList<>());
        plotMapList = new ArrayList<>();

        parameterNames.addAll(allParamNames);
        selectedProfileList.forEach(a -> drawList.add(allParamNames.indexOf(a)));

        mapClusterColors();
        createMapHashMap();
        setMapIndices();
        setClusterColorsFromTables();
        updatePlotStats();
        // If no selected plot name matched, x falls back to parameter 0 and y to parameter 1. If
        // only one matched, for example at index 3, the result is x=3 and y=1.
        mapx = Math.max(0, mapx);
        mapy = Math.max(1, mapy);
        enableResolution = false;

        controlPanel = new ControlPanel(this);
        // Closing either the control panel or the profile frame disposes the whole session.
        controlPanel.addWindowListener(disposeListener);
        this.clusterFrame.addWindowListener(disposeListener);

        // Windows are built later on the event thread, after the constructor returns. The heat
        // panel is requested before the plots because plot placement reads heatPanelWidth and the
        // control panel's height.
        SwingUtilities.invokeLater(() -> {
            controlPanel.setVisible(true);
            controlPanel.setProgress(0.3);
            createHeatPanel();
            createClusterSizes();
            createDefault2DPlots();
        });
    }

    /**
     * return the transform of the specified parameter.
     *
     * @param index
     * @return
     */
    public Transform getParameterTransform(int index) {
        // Delegates to the explorer's data. The index is a column of that data.
        return clusterExplorer.getData().getTransform(index);
    }

    public MapUtilities getMapUtilities() {
        return mapUtilities;
    }

    /**
     * Builds both color tables, sized to the largest cluster count among all sets so that any
     * set's cluster index is in range. The sequential stream keeps a running maximum: for sets of
     * 5, 12 and 8 clusters, the filter passes 5 and then 12, and 8 is skipped.
     */
    public void mapClusterColors() {
        AtomicInteger maxColors = new AtomicInteger(0);
        clusterDataSets.stream().filter(dataSet -> dataSet.getNclusters() > maxColors.get())
                       .forEach(dataSet -> maxColors.set(dataSet.getNclusters()));
        colorTable = Utilities.createColorCodeTable(maxColors.get(), 252);
        offTable = Utilities.createColorCodeTable(maxColors.get(), 42);

        createClusterPalette();
    }

    /**
     * expressionLevel is a single gradient through blue, green, yellow and red. Each cluster color
     * gets its own gradient from two steps darker, through the color and one step brighter, to a
     * translucent copy with alpha 176.
     */
    private void createClusterPalette() {
        Color blue = new Color(0, 0, 248, 232);
        Color green = new Color(0, 248, 0, 232);
        Color yellow = new Color(252, 252, 0, 232);
        Color red = new Color(252, 8, 0, 248);

        Color[] exp = {blue, green, yellow, red};

        clusterPalette = new CopyOnWriteArrayList<>();
        expressionLevel = new CopyOnWriteArrayList<>(Arrays.asList(Gradient.createMultiGradient(exp, 128)));

        colorTable.forEach(color -> {
            Color[] in = {color.darker().darker(),
                    color.darker(),
                    color,
                    color.brighter(),
                    new Color(color.getRed(), color.getGreen(), color.getBlue(), 176)};

            clusterPalette.add(Gradient.createMultiGradient(in, 32));
        });

    }

    /**
     * Changes one color index everywhere. Both tables are updated, every cluster in every set that
     * uses this color index is recolored, and the palette entry is rebuilt with the same five
     * stops as createClusterPalette. A full repaint including plots follows. The stops here must
     * stay in step with createClusterPalette.
     */
    public void updateColor(int index, Color color) {
        colorTable.set(index, color);
        offTable.set(index, new Color(color.getRed(), color.getGreen(), color.getBlue(), 42));
        clusterDataSets.forEach(dataSet -> dataSet.getClusters().stream()
                                                  .filter(cluster -> cluster.getColorIndex() == index)
                                                  .forEach(cluster -> cluster.setColors(
                                                          index,
                                                          colorTable.get(index),
                                                          offTable.get(index))));
        Color bb = new Color(color.getRed(), color.getGreen(), color.getBlue(), 176);
        Color[] in = { color.darker().darker(),
                       color.darker(),
                       color,
                       color.brighter(),
                       bb };

        Color[] carray = Gradient.createMultiGradient(in, 32);
        clusterPalette.set(index, carray);
        repaintAll(null, false, true);
    }

    /**
     * A merge needs at least two selected clusters; fewer does nothing. The task runs on the pool
     * with the current cluster list and draw order.
     */
    public void mergeSelectedClusters() {
        List<Cluster> mergeList =
                getClusters().stream().filter(Cluster::isSelected).collect(Collectors.toList());

        if (mergeList.size() > 1) {
            MergeClustersTask mergeClustersTask = new MergeClustersTask(this, getClusters(), mergeList, drawList);
            ClusterExplorer.CACHED_THREAD_POOL.submit(mergeClustersTask);
        }
    }

    public void undoMerge() {
        // Undoes only the most recent merge recorded for the current set.
        MergeEvent mergeEvent = getClusterDataSet().getMergeEvents().getLast();
        UndoMergeTask undoMerge = new UndoMergeTask(this, mergeEvent);
        ClusterExplorer.CACHED_THREAD_POOL.submit(undoMerge);
    }

    /**
     * Reorders the size chart only while it is open.
     */
    public void rebuildSizeChart() {
        if (Objects.nonNull(barFrame)) {
            barFrame.updateClusters(node, getOrderedClusters());
        }
    }

    /**
     * Translates the current set's selection into cluster indices of the set at index. For
     * example, with {2, 5} selected and a match map {2 -> 7}, the result is [7], because unmatched
     * clusters are dropped. It returns null when there is one set or index equals id.
     * setDataToNode reads null as "use the current selection". The method must run before id
     * changes.
     */
    private List<Integer> getMappedSelectedIndices(int index) {
        // get selected here for current set id
        List<Integer> mappedList = null;

        if (clusterDataSets.size() > 1 && index != id) {
            Map<Integer, Integer> map = CompareClusters.getNewMatchingClusterMap(
                    this,
                    clusterDataSets.get(id),
                    clusterDataSets.get(index)
            );

            List<Integer> selected =
                    getClusters().stream().filter(Cluster::isSelected).mapToInt(Cluster::getIndex).boxed()
                                 .collect(Collectors.toList());

            mappedList = selected.stream().filter(map::containsKey)
                                 .mapToInt(map::get).boxed().collect(Collectors.toList());
        }

        return mappedList;
    }

    public void createClusterSizes() {
        // must be called on the EDT
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(this::createClusterSizes);
            return;
        }
        _createClusterSizes();
    }

    /**
     * Keeps at most one size chart. A second request brings the existing one to the front. While
     * the chart is open, the control panel's bar-chart button is disabled.
     */
    private void _createClusterSizes() {
        if (barFrame != null) {
            barFrame.toFront();
            return;
        }
        barFrame = new ClusterSizeFrame(this);

        barFrame.addWindowListener(new WindowAdapter() {

            @Override
            public void windowOpened(WindowEvent e) {
                super.windowOpened(e);
                if (controlPanel != null) controlPanel.disableBarChartButton(true);
            }

            @Override
            public void windowClosing(WindowEvent e) {
                super.windowClosing(e);
                // Clearing the field here lets the next createClusterSizes build a fresh frame
                // instead of raising a closed one.
                barFrame = null;
                if (controlPanel != null) controlPanel.disableBarChartButton(false);
            }

            @Override
            public void windowClosed(WindowEvent e) {
                super.windowClosed(e);
                barFrame = null;
                if (controlPanel != null) controlPanel.disableBarChartButton(false);
            }
        });
        barFrame.showFrame(frame -> {
            // Below 1920 pixels of width the chart is 350x301; otherwise it is 500x430. It sits 4
            // pixels to the right of the control panel.
            double scale = clusterExplorer.getScreenSize().getWidth() < 1920 ? 0.7 : 1.0;
            Dimension size = new Dimension((int) (500 * scale), (int) (430 * scale));
            barFrame.setPreferredSize(size);
            Point loc = getControlPanel().getLocation();
            loc.x += getControlPanel().getWidth() + 4;
            barFrame.setLocation(loc);
            barFrame.pack();
            barFrame.updateClusters(node, getOrderedClusters());
        });
    }

    public void createHeatPanel() {
        // must be called on the EDT
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(this::createHeatPanel);
            return;
        }
        _createHeatPanel();
    }

    /**
     * Keeps at most one heat map window, handled the same way as the size chart but with the
     * heatmap button.
     */
    private void _createHeatPanel() {
        if (heatFrame != null) {
            heatFrame.toFront();
            return;
        }
        heatFrame = new HeatMapFrame(this);

        heatFrame.addWindowListener(new WindowAdapter() {

            @Override
            public void windowOpened(WindowEvent e) {
                super.windowOpened(e);
                if (controlPanel != null) controlPanel.disableHeatmapButton(true);
            }

            @Override
            public void windowClosing(WindowEvent e) {
                super.windowClosing(e);
                heatFrame = null;
                if (controlPanel != null) controlPanel.disableHeatmapButton(false);
            }

            @Override
            public void windowClosed(WindowEvent e) {
                super.windowClosed(e);
                heatFrame = null;
                if (controlPanel != null) controlPanel.disableHeatmapButton(false);
            }
        });
        heatFrame.showFrame(frame -> {
            double scale = clusterExplorer.getScreenSize().getWidth() < 1920 ? 0.7 : 1.0;
            // Below 1920 pixels of width this gives 658x297 (425 * 0.7 = 297.5, truncated). The
            // frame is placed directly below the cluster profile frame.
            Dimension hsize = new Dimension((int) (940 * scale), (int) (425 * scale));
            heatFrame.setPreferredSize(hsize);
            // Recorded so that addNewPlot can place plot frames to the right of the heat map.
            heatPanelWidth = hsize.width;

            Point loc = clusterFrame.getLocationOnScreen();
            Dimension size = clusterFrame.getSize();
            loc.y += (int) size.getHeight();

            heatFrame.setLocation(loc);
            heatFrame.pack();

        });

    }

    /**
     * Progress is set to 0.4 before the plot frames are opened one by one.
     */
    public void createDefault2DPlots() {
        getControlPanel().setProgress(0.4);
        init2DFrames();
    }

    /**
     * Opens one plot per call and recurses until plotMapList is empty. The axes come from the
     * PlotInfo's axis map in its iteration order; a PlotInfo holding a single name leaves the y
     * axis at 0. On the final call, progress is set to -1 and the controls that need plots are
     * enabled. An exception is printed and ends the chain.
     */
    public void init2DFrames() {
        try {
            if (Objects.nonNull(plotMapList) && plotMapList.size() > 0) {
                PlotInfo plotInfo = plotMapList.remove(0);
                int[] axes = new int[2];
                AtomicInteger i = new AtomicInteger(0);
                plotInfo.axis().forEach((k,v) -> axes[i.getAndIncrement()] = v);
                addNewPlot(axes[0], axes[1], defaultPlotsize);
                // addNewPlot has already added the new frame to plotFrames. With one frame open
                // and two pairs left, total = 4 + 2 + 1 = 7 and progress = 5/7, about 0.71.
                double total = 4 + plotMapList.size() + plotFrames.size();
                double f = (4 + plotFrames.size())/total;
                getControlPanel().setProgress(f);
                init2DFrames();

            } else {
                ControlPanel controlPanel = getControlPanel();
                controlPanel.setProgress(-1.0);
                controlPanel.getCycleClusters().setEnabled(true);
                controlPanel.getDelayField().setEnabled(true);
                controlPanel.getClusterSet().setEnabled(true);
                controlPanel.getCompareClusters().setEnabled(true);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Return selected cluster indices for current cluster set as array
     *
     * @return array of selected cluster indices for current cluster set
     */
    public int[] getSelectedIndices() {
        return getClusters().stream().filter(Cluster::isSelected).mapToInt(Cluster::getIndex).toArray();
    }

    /**
     * Return selected cluster indices for current cluster set a List
     *
     * @return List of selected cluster indices for current cluster set
     */
    public List<Integer> getSelectedIndexList() {
        return Collections.unmodifiableList(
                getClusters().stream().filter(Cluster::isSelected)
                             .mapToInt(Cluster::getIndex).boxed().collect(Collectors.toList()));
    }

    public List<Cluster> getSelectedClusters() {
        return Collections.unmodifiableList(getClusters().stream()
                                                         .filter(Cluster::isSelected).collect(Collectors.toList()));
    }

    /**
     * Returns the cluster profile frame
     *
     * @return ClusterProfileFrame
     */
    public ClusterProfileFrame getClusterFrame() {
        return clusterFrame;
    }

    /**
     * When selected is null, the current selection is read now on the calling thread; the refresh
     * itself runs later on a pool thread.
     */
    private void setDataToNode(final PopNode node, boolean newDataSet, List<Integer> selected) {
        selected = Objects.isNull(selected) ? getClusters().stream()
                                                           .filter(Cluster::isSelected)
                                                           .mapToInt(Cluster::getIndex)
                                                           .boxed()
                                                           .collect(Collectors.toList()) : selected;

        SetDataToNodeTask setDataToNodeTask = new SetDataToNodeTask(this, node, newDataSet, selected);
        ClusterExplorer.CACHED_THREAD_POOL.submit(setDataToNodeTask);

    }

    public boolean isEnableResolution() {
        return enableResolution;
    }

    /**
     * Repaints in quick mode, including the plots, but only when the value actually changes.
     */
    public void setEnableResolution(boolean enableResolution) {
        if (this.enableResolution != enableResolution) {
            this.enableResolution = enableResolution;
            repaintAll(null, true, true);
        }
    }

    public void addNewPlot() {
        addNewPlot(0, 1, defaultPlotsize);
    }

    /**
     * Returns without opening anything if either axis has no sample parameter in mapParIndex.
     * Frames cascade 50 pixels per existing frame, minus one, to the right of the heat map and
     * below the control panel's height, and are clamped so they stay on screen. For example, on a
     * 1920-wide screen a 352-wide frame never starts right of x = 1568.
     */
    public void addNewPlot(int ix, int iy, Dimension size) {
        if (Objects.isNull(mapParIndex.get(ix)) || Objects.isNull(mapParIndex.get(iy))) return;

        double initialX = clusterFrame.getX() + heatPanelWidth + 8;
        double initialY = clusterFrame.getY() + getControlPanel().getHeight();

        Dimension screenSize = clusterExplorer.getScreenSize();
        double gap = 50;
        int gapX = (int) (gap * (plotFrames.size() - 1));
        int gapY = (int) (gap * (plotFrames.size() - 1));
        double x = Math.min((screenSize.width - size.width), initialX + gapX);
        double y = Math.min((screenSize.height - size.height), initialY + gapY);

        double finalX = x;
        double finalY = y;
        MapPanelFrame mapFrame = new MapPanelFrame(this, ix, iy);
        mapFrame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                super.windowOpened(e);
                // The frame is usually already listed by addNewPlot, so the contains check
                // prevents a duplicate entry.
                if (!plotFrames.contains(mapFrame)) plotFrames.add(mapFrame);
            }

            @Override
            public void windowClosing(WindowEvent e) {
                super.windowClosing(e);
                plotFrames.remove(mapFrame);
            }

            @Override
            public void windowClosed(WindowEvent e) {
                super.windowClosing(e);
                plotFrames.remove(mapFrame);
            }
        });

        mapFrame.showFrame(frame -> {
            mapFrame.setLocation((int) finalX, (int) finalY);
            mapFrame.setPreferredSize(size);
            mapFrame.pack();
        });

        // Added now, not only on windowOpened, so that init2DFrames counts it at once for the
        // progress value and the next cascade offset.
        plotFrames.add(mapFrame);
    }

    public CopyOnWriteArrayList<Color[]> getClusterPalette() {
        return clusterPalette;
    }

    /**
     * Starts one StatsWorkerRunnable per cluster of the current set and blocks the caller until
     * every worker has counted down the latch. The bounds start at 5000 and -5000, so each
     * cluster's smaller dmin and larger dmax replace them. With no clusters, the latch starts at
     * zero and those starting values are stored. An interrupt stores whatever bounds have been
     * reached so far.
     */
    public void updatePlotStats() {
        IClusterDataSet clusterDataSet = getClusterDataSet();

        IBooleanEventList eventList = clusterDataSet.getEventList(node);
        AtomicReference<Double> gMin = new AtomicReference<>(5000.00);
        AtomicReference<Double> gMax = new AtomicReference<>(-5000.00);

        List<Cluster> clusters = getClusters();
        int nclusters = clusters.size();

        CountDownLatch doneLatch = new CountDownLatch(nclusters);

        List<StatsWorkerRunnable> workers =
                clusters.stream().map(c -> new StatsWorkerRunnable(this, eventList, doneLatch, c, gMin, gMax))
                        .collect(Collectors.toList());

        workers.forEach(a -> ClusterExplorer.CACHED_THREAD_POOL.submit(a));

        try {
            doneLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        clusterDataSet.setGlobalMin(gMin.get());
        clusterDataSet.setGlobalMax(gMax.get());

    }

    public ClusterExplorer getClusterExplorer() {
        return clusterExplorer;
    }


    public PopNode getNode() {
        return node;
    }

    /**
     * Switches only when the node is a different object. The statistics refresh runs on the pool,
     * and the control panel is told about the new node on the JavaFX thread.
     */
    public void setGlobalNode(PopNode newNode) {
        if (newNode != node) {
            node = newNode;
            setDataToNode(newNode, false, null);
            Platform.runLater(() -> getControlPanel().updateNode(node));
        }
    }

    /**
     * Returns the drawing order list
     *
     * @return
     */
    public List<Integer> getDrawList() {
        return drawList;
    }

    public int getId() {
        return id;
    }

    /**
     * Updates the current data set to newClusterSetIndex
     *
     * @param newClusterSetIndex the set to load
     */
    public void setId(int newClusterSetIndex) {
        // The selection must be mapped before id changes, because getClusters reads the set at id.
        if (id != newClusterSetIndex) {
            // Need to get matching indices..
            List<Integer> mappedList = getMappedSelectedIndices(newClusterSetIndex);
            id = newClusterSetIndex;
            setDataToNode(node, true, mappedList);
        }
    }

    /**
     * Every cluster accessor follows id, so all of them change when setId switches sets.
     */
    public ObservableList<Cluster> getClusters() {
        return getClusterDataSet().getClusters();
    }

    public ObservableList<Cluster> getOrderedClusters() {
        return getClusterDataSet().getOrdererClusters();
    }

    public IClusterDataSet getClusterDataSet() {
        return clusterDataSets.get(id);
    }

    /**
     * Returns the list of parameter names
     *
     * @return
     */
    public List<String> getParameterNames() {
        return parameterNames;
    }

    /**
     * Returns the parameter name associated with integer index
     * @param param
     * @return
     */
    public String getParameterName(int param) {
        return parameterNames.get(param);
    }

    /**
     * Returns the mapped x index
     * @return
     */
    public int getMapx() {
        return mapx;
    }

    /**
     * Returns the mapped y index
     * @return
     */
    public int getMapy() {
        return mapy;
    }

    /**
     * A boolean indicator checking whether cell's
     * are gated in the cluster tile view.
     * @return
     */
    public boolean isGated() {
        return getClusterProfilePanel().isGated();
    }

    /**
     * Returns the cluster profile panel component
     * @return
     */
    public ClusterProfilePanel getClusterProfilePanel() {
        return clusterFrame.getClusterProfilePanel();
    }

    /**
     * Passing every index with the control key up makes the selection exactly all clusters.
     */
    public void selectAllClusters() {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(this::selectAllClusters);
            return;
        }
        refreshSelectedClusters(null, false, true,
                                getClusters().stream().map(a -> a.getIndex()).collect(Collectors.toList()));
    }

    /**
     * Unselects all current clusters.
     */
    public void unselectAllClusters() {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(this::unselectAllClusters);
            return;
        }
        // An empty list with the control key up deselects every cluster.
        refreshSelectedClusters(null, true, true, new ArrayList<>());
    }

    /**
     * Clears all current selections.
     */
    public void clearSelections() {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(this::clearSelections);
            return;
        }
        getClusterProfilePanel().clearUserGates();
    }

    /**
     * Repaints the profile panel, and the plots when include2D is true, on the event thread, then
     * hands off to the JavaFX thread. quick is passed on to each plot's repaint.
     */
    private void repaintAll(final JFXPanel caller, final boolean quick, boolean include2D) {
        // must be called on the EDT
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> repaintAll(caller, quick, include2D));
            return;
        }
        getClusterProfilePanel().repaint();

        if (include2D) {
            plotFrames.forEach(plotStage -> plotStage.repaint(quick));
        }
        repaintFX(caller);
    }

    /**
     * Refreshes the size chart, the heat map and every compare window on the JavaFX thread. A
     * NullPointerException while refreshing compare windows is logged and does not stop the
     * repaint.
     */
    private void repaintFX(final JFXPanel caller) {
        // must be called on the FXApplicationThread
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(() -> repaintFX(caller));
            return;
        }
        if (Objects.nonNull(barFrame)) {
            barFrame.updateClusters(node, getOrderedClusters());
        }

        if (Objects.nonNull(heatFrame)) {
            heatFrame.refresh();
        }

        try {
            getCompareFrames().forEach(compare -> compare.refresh());
        } catch (NullPointerException e) {
            ClusterExplorer.logger.info("Null in list of Objects to repaint");
        }
    }

    /**
     * Walks parameterNames in order and pairs the selected names into PlotInfo entries. pairs
     * counts completed pairs, and a new PlotInfo starts when every existing one is full. For
     * selected names at indices 1, 3, 4, 6 and 7: mapx=1 and mapy=3 form (1,3), then (4,6)
     * follows, and 7 is left alone in a last entry.
     */
    private void setMapIndices() {
        ArrayList<Integer> mapIndices = new ArrayList<>();
        int index = 0, pairs = 0;
        for (String name : parameterNames) {
            if (selectedPlotMapList.stream().anyMatch(name::equals)) {
                mapIndices.add(index);
                if (mapx < 0) {
                    PlotInfo plotInfo = new PlotInfo();
                    mapx = index;
                    plotInfo.put(name, index);
                    plotMapList.add(plotInfo);
                } else if (mapy < 0) {
                    mapy = index;
                    PlotInfo plotMap = plotMapList.get(0);
                    plotMap.put(name, index);
                    pairs++;
                } else {
                    int size = plotMapList.size();
                    if (size == pairs) {
                        PlotInfo plotInfo = new PlotInfo();
                        plotInfo.put(name, index);
                        plotMapList.add(plotInfo);
                    } else {
                        PlotInfo plotMap = plotMapList.get(size - 1);
                        plotMap.put(name, index);
                        pairs++;
                    }
                }
            }
            index++;
        }
    }

    /**
     * Takes a copy of order, so later changes to the caller's list have no effect.
     */
    public void updateOrder(List<Integer> order) {
        drawList = new ArrayList<>(order);
        getClusterProfilePanel().reorderTilesAndGates();
    }

    /**
     * Matching is by substring of the sample parameter's long name. A name contained in several
     * long names ends up mapped to the last matching sample parameter, because later puts
     * overwrite earlier ones.
     */
    private void createMapHashMap() {
        Sample sample = node.getSample();
        for (int n = 0; n < sample.getNParms(); n++) {
            GParameter p = sample.getParameter(n);
            for (int j = 0; j < parameterNames.size(); j++) {
                if (p.getLongName().contains(parameterNames.get(j))) {
                    mapParIndex.put(j, n);
                }
            }
        }
    }

    /**
     * Assigns colors only to clusters that have none yet. With one set, each cluster uses the
     * color at its own index. With several, the set with the most clusters becomes the reference
     * (the earliest one among ties, since the filter needs strictly more). Every other set takes
     * colors through its match to that reference, so matched clusters share a color across sets.
     */
    void setClusterColorsFromTables() {
        if (clusterDataSets.size() == 1) {
            getClusters().stream().filter(cluster -> Objects.isNull(cluster.getColor()))
                         .forEach(cluster -> {
                             int index = cluster.getIndex();
                             cluster.setColors(index, colorTable.get(index), offTable.get(index));
                         });

        }
        else{
            AtomicInteger maxColors = new AtomicInteger(0);
            AtomicReference<IClusterDataSet> set = new AtomicReference<>(null);
            clusterDataSets.stream().filter(dataSet -> dataSet.getNclusters() > maxColors.get())
                           .forEach(dataSet -> {
                               set.set(dataSet);
                               maxColors.set(dataSet.getNclusters());
                           });

            clusterDataSets.forEach(dataSet -> setDataSetColors(set.get(), dataSet));
        }
    }

    /**
     * For a non-reference set, each uncolored cluster takes the reference index matched to its
     * own, as both color index and mapped index. The reference set itself uses its own indices.
     */
    private void setDataSetColors(IClusterDataSet set, IClusterDataSet dataSet) {
        if (dataSet != set) {
            currentColorIndexMap = CompareClusters.getNewMatchingClusterMap(
                    this, dataSet, set);
            dataSet.getClusters().stream().filter(cluster -> Objects
                    .isNull(cluster.getColor())).forEach(cluster -> {
                int index = cluster.getIndex();
                cluster.setColors(
                        currentColorIndexMap.get(index),
                        colorTable.get(currentColorIndexMap.get(index)),
                        offTable.get(currentColorIndexMap.get(index))
                );
                cluster.setMappedIndex(
                        currentColorIndexMap.get(index)
                );
            });

        } else {
            set.getClusters().stream().filter(cluster -> Objects.isNull(cluster.getColor()))
               .forEach(cluster -> {
                   int index = cluster.getIndex();
                   cluster.setColors(index, colorTable.get(index), offTable.get(index));

               });
        }
    }


    public CopyOnWriteArrayList<Color> getExpressionLevel() {
        return expressionLevel;
    }

    /**
     * Sets whether robust statistics are used and
     * refreshes the cluster statistics when it changes.
     *
     * @param useRobust a boolean.
     */

    public void setUseRobust(boolean useRobust) {
        // Statistics are recomputed without refreshing the 2D plots.
        if (useRobust != this.useRobust) {
            this.useRobust = useRobust;
            refreshClusterStatictics(false);
        }
    }

    public List<CompareClustersFrame> getCompareFrames() {
        return compareFrames;
    }

    public List<MapPanelFrame> getPlotFrames() {
        return plotFrames;
    }

    public List<IClusterDataSet> getClusterDataSets() {
        return clusterDataSets;
    }

    public PopNode getTopNode() {
        return topNode;
    }

    /**
     * Computes one cluster's statistics on a pool thread. It reads the robust and scale flags from
     * the engine when it runs, not when it was created.
     */
    private static class StatsWorkerRunnable implements Runnable {

        private final Cluster cluster;
        private final AtomicReference<Double> gMin;
        private final AtomicReference<Double> gMax;
        private final CountDownLatch doneLatch;
        private final IBooleanEventList eventList;
        private final DisplayEngine displayEngine;

        public StatsWorkerRunnable(DisplayEngine displayEngine,
                                   IBooleanEventList eventList,
                                   CountDownLatch doneLatch,
                                   final Cluster cluster,
                                   AtomicReference<Double> gMin,
                                   AtomicReference<Double> gMax) {

            this.displayEngine = displayEngine;
            this.eventList = eventList;
            this.doneLatch = doneLatch;
            this.gMin = gMin;
            this.gMax = gMax;
            this.cluster = cluster;
        }

        @Override
        public void run() {

            try {
                cluster.setClusterMembershipArray(eventList);
                cluster.setUseRobust(displayEngine.isUseRobust());
                cluster.setUseScale(displayEngine.isUseScale());
                cluster.updateClusterStats(this.displayEngine, displayEngine.getDrawList());

                // workers run concurrently, so the global bounds are updated atomically
                gMin.accumulateAndGet(cluster.getDmin(), Math::min);
                gMax.accumulateAndGet(cluster.getDmax(), Math::max);

            } finally {
                // A null latch lets this runnable be used without a waiting caller.
                if (Objects.nonNull(doneLatch)) {
                    doneLatch.countDown();
                }
            }
        }
    }

    /**
     * Task that refreshes the cluster statistics and updates
     * the 2D plots for a new node or cluster set.
     */

    private static class SetDataToNodeTask extends Task<Void> {

        private final DisplayEngine displayEngine;
        private final boolean newDataSet;
        private final PopNode node;
        private final List<Integer> selected;

        public SetDataToNodeTask(DisplayEngine displayEngine,
                                 PopNode node, boolean newDataSet, List<Integer> clusters) {

            this.displayEngine = displayEngine;
            this.node = node;
            this.newDataSet = newDataSet;
            this.selected = clusters;

        }

        @Override
        protected Void call() {
            displayEngine.refreshClusterNumber(selected);
            displayEngine.plotFrames.forEach(mapFrame -> {
                MapPanel mapPanel = mapFrame.getPanel();
                if (newDataSet) {
                    mapPanel.initClusters();
                } else if (mapPanel.isGlobalNode()) {
                    mapPanel.setLocalNode(node);
                }
            });

            return null;
        }
    }

    /**
     * The parameter is the new scale flag. Statistics are recomputed without refreshing the plots,
     * and only when the value changes.
     */
    public void setUseScale(boolean log) {
        if (useScale != log) {
            useScale = log;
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
        return controlPanel;
    }

    /**
     * These flags are only stored here; other views read them through isUseFast and isIncludeMap.
     */
    public void setUseFast(boolean selected) {
        useFast = selected;
    }

    public void setIncludeMap(boolean selected) {
        includeMap = selected;
    }

    public boolean isUseFast() {
        return useFast;
    }

    public boolean isIncludeMap() {
        return includeMap;
    }

    /**
     * Recomputes statistics for the current selection, including the plots.
     */
    public void refreshClusterNumber() {
        refreshClusterNumber(getSelectedIndexList());
    }

    public void refreshClusterNumber(List<Integer> selected) {
        refreshClusterStatictics(true, selected);
    }

    public void refreshClusterStatictics(boolean include2D) {
        refreshClusterStatictics(include2D, getSelectedIndexList());
    }

    /**
     * selected must not be null. The order is statistics, size chart, then selection. If applying
     * the selection changes nothing, repaintAll runs directly so the views still show the new
     * statistics. The heat map table is rebuilt from the selected clusters only, and the profile
     * tiles are reordered last.
     */
    public void refreshClusterStatictics(boolean include2D, List<Integer> selected) {
        updatePlotStats();
        rebuildSizeChart();
        if (!refreshSelectedClusters(null, false, include2D,
                                     selected)) {
            repaintAll(null, false, include2D);
        }
        if (Objects.nonNull(heatFrame)) {
            heatFrame.recreateTable(getClusters().stream()
                                                 .filter(c -> selected.contains(c.getIndex()))
                                                 .collect(Collectors.toList()));
        }

        getClusterProfilePanel().reorderTilesAndGates();
    }

    public boolean refreshSelectedClusters(final JFXPanel src, final boolean quick, boolean include2D,
                                           List<Integer> selected) {
        return refreshSelectedClusters(src, quick, include2D, selected, false);
    }

    /**
     * Without the control key, the new selection is exactly the given indices. With it, each index
     * toggles against the current selection: {1,3} plus [3,4] gives {1,4}. An index of -1 is
     * skipped. Only clusters whose state differs are flipped, and a repaint is posted only if
     * something changed. After dispose, id is -1 and the method returns false.
     */
    public boolean refreshSelectedClusters(JFXPanel src, boolean quick, boolean include2D,
                                           List<Integer> selected, boolean controlKeyDown) {

        boolean changedSelection = false;

        if (id == -1) return false;
        List<Integer> selectedIndexList = new ArrayList<>(getSelectedIndexList());
        if (!controlKeyDown) selectedIndexList.clear();

        for (Integer selectedClusterIndex : selected) {
            if (selectedClusterIndex == -1) continue;
            if (controlKeyDown) {
                if (selectedIndexList.contains(selectedClusterIndex)) {
                    // selectedClusterIndex is an Integer, so this calls remove(Object) and removes
                    // the value, not the element at that position.
                    selectedIndexList.remove(selectedClusterIndex);
                } else {
                    selectedIndexList.add(selectedClusterIndex);
                }
            } else {
                selectedIndexList.add(selectedClusterIndex);
            }
        }

        for (Cluster c : getClusters()) {
            if (c.isSelected() != selectedIndexList.contains(c.getIndex())) {
                changedSelection = true;
                c.setSelected(!c.isSelected());
            }
        }

        if (changedSelection) {
            SwingUtil.invokeOnEDT(() -> repaintAll(src, quick, include2D), false);
        }

        return changedSelection;
    }

    public FJNumberFormatter getFormatter() {

        Workspace workspace = clusterExplorer.getWorkspace();
        FJNumberFormatter formatter = workspace.getFormatter();

        return formatter;
    }

    /**
     * Both events post dispose. Any later call finds the frame fields already null and skips them.
     */
    private WindowAdapter disposeListener = new WindowAdapter() {
        @Override
        public void windowClosing(WindowEvent e) {
            SwingUtilities.invokeLater(() -> DisplayEngine.this.dispose());
        }

        @Override
        public void windowClosed(WindowEvent e) {
            SwingUtilities.invokeLater(() -> DisplayEngine.this.dispose());
        }
    };

    /**
     * Each list is copied before it is cleared, so the deferred disposals still reach their
     * frames. Each frame field is nulled before its disposal is posted, so window listeners and
     * later calls see null. clusterDataSets is the list the constructor received, so clearing it
     * also empties the caller's list.
     */
    public void dispose() {
        //must be called on the EDT

        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(this::dispose);
            return;
        }

        List<CompareClustersFrame> compareList = Collections.unmodifiableList(new ArrayList<>(compareFrames));
        if(compareList.size() >0){
            compareList.forEach(comparison -> SwingUtilities.invokeLater(() -> {
                comparison.setVisible(false);
                comparison.dispose();
            }));
        }

        compareFrames.clear();

        List<MapPanelFrame> plotsToClose = Collections.unmodifiableList(new ArrayList<>(plotFrames));

        plotsToClose.stream().filter(Objects::nonNull).forEach(mapPanel ->
            SwingUtilities.invokeLater(() -> {
                mapPanel.setVisible(false);
                mapPanel.dispose();
            }));

        plotFrames.clear();

        HeatMapFrame heatFrame = this.heatFrame;

        this.heatFrame = null;

        if (heatFrame != null) {
            SwingUtilities.invokeLater(() -> {
                heatFrame.setVisible(false);
                heatFrame.dispose();
            });
        }

        ClusterSizeFrame barFrame = this.barFrame;

        this.barFrame = null;

        if (barFrame != null) {
            SwingUtilities.invokeLater(() -> {
                barFrame.setVisible(false);
                barFrame.dispose();
            });
        }

        ControlPanel controlPanel = this.controlPanel;
        this.controlPanel = null;

        if (controlPanel != null) {
            SwingUtilities.invokeLater(() -> {
                controlPanel.setVisible(false);
                controlPanel.dispose();
            });
        }

        ClusterProfileFrame clusterFrame = this.clusterFrame;
        this.clusterFrame = null;

        if (clusterFrame != null) {
            SwingUtilities.invokeLater(() -> {
                clusterFrame.setVisible(false);
                clusterFrame.dispose();
            });

        }

        clusterDataSets.clear();

        ClusterExplorer clusterExplorer = this.clusterExplorer;

        if (clusterExplorer != null) {
            // The explorer's finished flag is set and waiters are notified under the flag's own
            // monitor, from a pool thread.
            ClusterExplorer.CACHED_THREAD_POOL.submit(() -> {
                AtomicBoolean finished = clusterExplorer.getFinished();
                synchronized (finished) {
                    finished.set(true);
                    finished.notifyAll();
                }
            });
        }

        if(HomeEnv.isMac()) {
            // On a Mac, after 500 ms a blank frame titled "Closing..." is shown once and then
            // disposed.
            Timer timer = new Timer(500, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    JFrame frame = new JFrame();
                    frame.setTitle("Closing...");
                    frame.setVisible(true);
                    SwingUtilities.invokeLater(() -> {
                        frame.setVisible(false);
                        frame.dispose();
                    });
                }
            });

            timer.setRepeats(false);
            timer.restart();
        }
        // Posted last, after the queued disposals, so id becomes -1 only when they have run. From
        // then on refreshSelectedClusters returns false.
        SwingUtilities.invokeLater(() -> {
            id = -1;
            node = null;
        });
    }
}
