/*
 * Draws a two-parameter scatter map of clusters as stacked JavaFX bitmaps, with axis ticks, axis
 * combo boxes, a node title menu and an optional colour legend on top. Settings changes call
 * invalidateMap and then startMapAndPaintClustersTask. That method runs one
 * MapAndPaintClustersTask at a time on the shared pool, cancelling a running one and restarting
 * after the cancel. The task fills the clusterMap and densityMap grids under mapLock and paints
 * three WritableImages: selected, unselected and outlier pixels. refreshScene then fades these
 * images into their ImageViews. Clicks are turned into cluster indices by FindSelectedClusterTask,
 * which reads the same grids under the same lock.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.plot;

import com.zaldaza.fensaza.application.clusterexplorer.ClusterExplorer;
import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.MapUtilities;
import com.zaldaza.fensaza.application.clusterexplorer.Utilities;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.model.ClusterDataSet;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.application.clusterexplorer.view.Config;
import com.zaldaza.fensaza.application.clusterexplorer.view.NodePopup;
import com.zaldaza.fensaza.application.clusterexplorer.view.NodeUtils;
import com.zaldaza.fensaza.application.clusterexplorer.view.PanelFX;
import com.zaldaza.fensaza.application.clusterexplorer.view.clusterprofile.ClusterProfilePanel;
import com.zaldaza.fensaza.application.clusterexplorer.view.clustersizes.ClusterSizeChart;
import com.zaldaza.fensaza.core.AxisTick;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.gui.window.WindowManager;

import java.awt.Color;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.animation.FadeTransition;
import javafx.animation.ParallelTransition;
import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Bounds;
import javafx.geometry.Insets;
import javafx.geometry.Orientation;
import javafx.geometry.Point2D;
import javafx.scene.Group;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.SnapshotParameters;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.RadioMenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.Slider;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.Tooltip;
import javafx.scene.effect.BlendMode;
import javafx.scene.effect.DropShadow;
import javafx.scene.image.ImageView;
import javafx.scene.image.PixelWriter;
import javafx.scene.image.WritableImage;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.transform.Rotate;
import javafx.util.Duration;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * Scene setup happens in initFX; until it has run, scene is null and requests to remap do nothing.
 */
public class MapPanel extends PanelFX {

    /**
     * Unit suffix appended to numbers built into inline CSS strings, such as the slider's
     * preferred height.
     */
    protected static final String PX = "px";
    /**
     * Each mapped cluster's isCleaned is ORed into this flag, so once true it stays true for this
     * panel.
     */
    final AtomicBoolean haveOutliers = new AtomicBoolean(false);
    protected DisplayEngine displayEngine;
    protected StackPane stackPane;
    protected MapUtilities.ParameterAxis xindex;
    protected MapUtilities.ParameterAxis yindex;
    /**
     * Colouring mode read while painting: -1 uses plain or density-shaded cluster colours, a value
     * of 0 or more is a parameter index for expression colouring with a legend, and -2 shades by
     * density on a log scale shared by all clusters.
     */
    protected int colorIndex = -1;
    /**
     * Reset by each mapping call and raised to the largest per-cluster density peak while the
     * grids are rebuilt; used as the log base in the -2 colouring mode.
     */
    protected int globalMax = 0;

    private Rectangle dataRect; // define the selection area
    private ToggleGroup nodeGroup; //gate menu items
    private ContextMenu modeMenu;
    private MenuBar titleMenuBar;

    private PlotComboBox<MapUtilities.ParameterAxis> xComboBox;
    private PlotComboBox<MapUtilities.ParameterAxis> yComboBox;
    private Text xlow;
    private Text xhigh;
    private Text ylow;
    private Text yhigh;
    private Group group;
    private Group textGroup;
    private VBox root;
    private Canvas canvas;
    private Canvas legendCanvas;
    private Slider resSlider; // resolution slider

    /**
     * Shared fade-in for the main image view, created in createScene; handleTransition sets its
     * duration from fadeRate each time it adds it to a transition.
     */
    private FadeTransition ft = null;
    /**
     * The task in flight, or null. While it is non-null, a new request cancels it instead of
     * starting a second task.
     */
    private MapAndPaintClustersTask mapAndPaintClustersTask = null;
    /**
     * Serialises grid rebuilding and painting with click lookups, so a click never reads
     * half-built grids.
     */
    private final Object mapLock = new Object();

    /**
     * Side length in cells of the square map grid when resolution control is enabled. The slider
     * listener overwrites it, so it stays 256 until the slider is first moved.
     */
    private double range = 256;
    /**
     * Per-cell owner: 0 means empty, clusterIndex+1 marks a strict member and its 8 neighbours,
     * and -(clusterIndex+1) marks an outlier cell.
     */
    private int[][] clusterMap;
    /**
     * Per-cell event count summed over all clusters, or a 0-127 expression value when colorIndex
     * is 0 or more.
     */
    private int[][] densityMap;

    private Scene scene = null;
    private Menu gateMenu;
    private boolean showUnselected = true;
    private boolean fade = true;
    private boolean density = true;
    private boolean outliers = true;
    private boolean logDensityScale = true;
    private boolean show0 = false;
    private boolean byQuantile = true;
    private boolean globalNode = true;
    /**
     * Indexed by cluster index: [0] is the peak strict count in one cell and [1] is the peak
     * density, as returned by mapCluster.
     */
    private int[][] peaks;
    /**
     * Grid size of the last fully painted pass. A task whose size differs rebuilds the grids; the
     * -1 start values force the first build.
     */
    private int lastw, lasth;
    private PopNode localNode;
    private PixelWriter pixelWriter;
    /**
     * Stacked in createScene as unselected, main, then outlier on top; last is a temporary copy of
     * the previous main image used only for the FASTBLEND crossfade.
     */
    private ImageView imageView, unselectedimageView, outlierimageView, last;
    /**
     * Built by the background task and installed on the views by refreshScene once the task
     * succeeds.
     */
    private WritableImage nextImageFX, unselectedImageFX, outlierImageFX;
    /**
     * Chooses the fade durations in handleTransition; each change path sets it before requesting a
     * remap.
     */
    private FADERATE fadeRate = FADERATE.SLOW;

    /**
     * Resolves both axes from the engine's MapUtilities and follows the global node. The scene is
     * still null here, so the remap that setLocalNode schedules returns without work.
     */
    public MapPanel(DisplayEngine de, int x, int y) {
        displayEngine = de;

        MapUtilities mapUtilities = displayEngine.getMapUtilities();
        xindex = mapUtilities.getParameterAxis(x);
        yindex = mapUtilities.getParameterAxis(y);

        lastw = -1;
        lasth = -1;
        initClusters();
    }

    /**
     * Opens the node tree popup. Every tree selection is applied at once through setNode, so the
     * map previews it. After setVisible returns, a popup that was not accepted puts back the node
     * captured before it opened.
     */
    public void showPanelNodePopup() {
        NodePopup nodePopup = new NodePopup(WindowManager.getFrame(this), displayEngine, false);
        nodePopup.setPopNodesSelected(displayEngine.getNode());

        PopNode originalNode = getNode();
        nodePopup.getSelectionModel().addTreeSelectionListener(new TreeSelectionListener() {
            @Override
            public void valueChanged(TreeSelectionEvent e) {
                TreePath tp = e.getPath();
                if (Objects.nonNull(tp)) {
                    NodePopup.TreeNodePopNode t = (NodePopup.TreeNodePopNode) tp.getLastPathComponent();
                    PopNode node = t.getUserObject();
                    setNode(node);
                }
            }
        });
        nodePopup.setVisible(true);
        if (!nodePopup.isAccepted()) {
            setNode(originalNode);
        }
    }

    /**
     * In global mode the engine's node is shown; otherwise this panel's own node.
     */
    public PopNode getNode() {
        return isGlobalNode() ? displayEngine.getNode() : localNode;
    }

    /**
     * Routes a node change to the engine in global mode, which affects every panel that follows
     * it, or to this panel only.
     */
    public void setNode(PopNode node) {
        if (isGlobalNode()) {
            displayEngine.setGlobalNode(node);
        } else {
            setLocalNode(node);
        }
    }

    public boolean isDensity() {
        return density;
    }

    public boolean isShowUnselected() {
        return showUnselected;
    }

    public boolean isShow0() {
        return show0;
    }

    public boolean isLogDensityScale() {
        return logDensityScale;
    }

    public boolean isOutliers() {
        return outliers;
    }

    /**
     * Only fades the existing unselected layer in or out; no remap is started.
     */
    public void setShowUnselected(boolean showUnselected) {
        if (this.showUnselected != showUnselected) {
            this.showUnselected = showUnselected;
            transitionBitmap(this.showUnselected, unselectedimageView);
        }
    }

    /**
     * Fade, density, show-zero and log-scale only change how pixels are coloured, but each still
     * forces a full rebuild and repaint through invalidateMap.
     */
    public void setFade(boolean fade) {
        if (this.fade != fade) {
            this.fade = fade;
            invalidateMap();
            startMapAndPaintClustersTask();
        }
    }

    public void setDensity(boolean density) {
        if (this.density != density) {
            this.density = density;
            invalidateMap();
            startMapAndPaintClustersTask();
        }
    }

    /**
     * Like setShowUnselected, this only fades the outlier layer and does not remap.
     */
    public void setOutliers(boolean b) {
        if (outliers != b) {
            outliers = b;
            transitionBitmap(outliers, outlierimageView);
        }
    }


    public void setShow0(boolean show0) {
        if (this.show0 != show0) {
            this.show0 = show0;
            invalidateMap();
            startMapAndPaintClustersTask();
        }
    }

    public void setLogDensityScale(boolean logDensityScale) {
        if (this.logDensityScale != logDensityScale) {
            this.logDensityScale = logDensityScale;
            invalidateMap();
            startMapAndPaintClustersTask();
        }
    }

    /**
     * Fades over 500 ms from transparent to opaque when b is true, or the reverse; the local ft is
     * separate from the shared field.
     */
    private void transitionBitmap(boolean b, ImageView idiv) {
        FadeTransition ft = new FadeTransition(Duration.millis(500), idiv);
        double start = b ? 0 : 1;
        double end = b ? 1 : 0;
        ft.setFromValue(start);
        ft.setToValue(end);
        ft.play();
    }

    public boolean isByQuantile() {
        return byQuantile;
    }

    /**
     * Switches the expression range used by mapCluster between the quantile and the transformed
     * min/max bounds, so the grids are rebuilt.
     */
    public void setByQuantile(boolean b) {
        if (byQuantile != b) {
            byQuantile = b;
            invalidateMap();
            setFadeRate(FADERATE.FAST);
            startMapAndPaintClustersTask();
        }
    }

    /**
     * Going global pushes this panel's node to the engine if it differs, then remaps. Going local
     * first fades all layers out over 250 ms in newMapFX, and the remap starts when that fade
     * finishes.
     */
    public void setGlobalNode(boolean global) {
        globalNode = global;
        if (globalNode) {
            // set it to the local one if global isn't current
            if (displayEngine.getNode() != localNode) {
                displayEngine.setGlobalNode(localNode);
            }
            invalidateMap();
            setFadeRate(FADERATE.FAST);
            startMapAndPaintClustersTask();
        } else {
            invalidateMap();
            setFadeRate(FADERATE.MEDIUM);
            newMapFX();
        }

    }

    public boolean isFade() {
        return fade;
    }

    /**
     * Colouring by a parameter (index 0 or more) uses FASTBLEND, which crossfades from the old
     * image; other modes use a plain fast fade.
     */
    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
        invalidateMap();
        setFadeRate(colorIndex < 0 ? FADERATE.FAST : FADERATE.FASTBLEND);
        startMapAndPaintClustersTask();
    }


    /**
     * Clears localNode before calling setLocalNode so the identity check always sees a change and
     * schedules a remap, even if the engine's node is unchanged.
     */
    public void initClusters() {
        globalNode = true;
        localNode = null;
        setLocalNode(displayEngine.getNode());
    }

    /**
     * createScene must run before createPopupMenus because the title menu is added to the
     * titleMenuBar that createScene builds. Resizing the scene in either direction requests a
     * remap.
     */
    @Override
    protected void initFX() {
        FXMLLoader loader = new FXMLLoader(getClass().getResource("/resources/clusterexplorer/Mappanel.fxml"));
        try {
            root = (VBox) loader.load();
        } catch (IOException e) {
            e.printStackTrace();
        }
        scene = createScene(root);
        createPopupMenus();

        scene.getStylesheets().clear();
        URL url = getClass().getResource("/resources/clusterexplorer/mappanel.css");
        // Spaces in the resource URL are encoded as %20 so the stylesheet string stays a valid
        // URL.
        scene.getStylesheets().add(Objects.requireNonNull(url).toExternalForm().replace(" ", "%20"));
        scene.widthProperty().addListener((o1, o2, n) -> startMapAndPaintClustersTask());
        scene.heightProperty().addListener((o1, o2, n) -> startMapAndPaintClustersTask());
        setScene(scene);
        scene.setOnMouseEntered(e -> canvas.requestFocus());

        root.applyCss();
        root.layout();
    }

    public Scene getScene() {
        return scene;
    }

    /**
     * Moves lasth away from the last painted height so the next mapClustersFX rebuilds; for
     * example, lasth 300 becomes 302 against a task height of 300.
     */
    public void invalidateMap() {
        lasth += 2;
    }

    public boolean isGlobalNode() {
        return globalNode;
    }

    public PopNode getLocalNode() {
        return localNode;
    }

    public FADERATE getFadeRate() {
        return fadeRate;
    }

    public void setFadeRate(FADERATE fadeRate) {
        this.fadeRate = fadeRate;
    }

    /**
     * Acts only when the node changes. The remap request is run directly on the FX thread or
     * posted to it from other threads.
     */
    public void setLocalNode(PopNode localNode) {
        if (this.localNode != localNode) {
            this.localNode = localNode;
            Runnable r = () -> {
                invalidateMap();
                setFadeRate(FADERATE.FAST);
                startMapAndPaintClustersTask();
            };
            if (Platform.isFxApplicationThread()) {
                r.run();
            } else {
                Platform.runLater(r);
            }
        }
    }

    private void createPopupMenus() {
        createNodeTitleMenu();
        createContextMenus();
    }

    /**
     * Builds the legend's right-click menu. The two radio items share a local toggle group and
     * switch byQuantile.
     */
    private void createContextMenus() {

        modeMenu = new ContextMenu();

        Menu rangeMenu = new Menu("Expression Range");

        ToggleGroup group = new ToggleGroup();

        RadioMenuItem quantileScale = new RadioMenuItem("Quantile (1-99)");
        RadioMenuItem okScale = new RadioMenuItem("Transformed min, max");

        quantileScale.setToggleGroup(group);
        okScale.setToggleGroup(group);

        quantileScale.setSelected(true);

        quantileScale.setOnAction((j) -> setByQuantile(true));
        okScale.setOnAction((j) -> setByQuantile(false));

        rangeMenu.getItems().addAll(quantileScale, okScale);

        modeMenu.getItems().add(rangeMenu);

    }

    /**
     * Moves itself onto the FX thread. The resolution slider, and when showLegend is false the
     * text group with axis labels, combo boxes and title, are hidden for the snapshot. The legend
     * canvas is not in that group and stays visible. The finally block restores visibility even if
     * the clipboard call throws.
     */
    public void copyImage(boolean showLegend) {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(() -> copyImage(showLegend));
            return;
        }
        boolean reso = resSlider.isVisible();
        resSlider.setVisible(false);
        if (!showLegend) {
            textGroup.setVisible(false);
        }
        try {
            final Clipboard clipboard = Clipboard.getSystemClipboard();
            final WritableImage snapshot = root.snapshot(new SnapshotParameters(), null);
            final ClipboardContent content = new ClipboardContent();
            content.putImage(snapshot);
            clipboard.setContent(content);
        } finally {
            if (!showLegend) {
                textGroup.setVisible(true);
            }
            resSlider.setVisible(reso);
        }
    }

    /**
     * With more than 15 nodes, only the root entry is listed, plus an item that opens the full
     * tree popup; otherwise every node gets an indented radio item. Each time the menu opens,
     * items are reselected by comparing their stored PopNode with getNode by identity.
     */
    private void createNodeTitleMenu() {
        gateMenu = new Menu(displayEngine.getNode().getName());
        nodeGroup = new ToggleGroup();
        NodePopup.TreeNodePopNode root = NodePopup.createRoot(displayEngine, displayEngine.getTopNode());
        List<NodePopup.TreeNodePopNode> nodes = NodeUtils.getAllNodes(root);
        if (nodes.size() > 15) {
            // assemble tree popup
            addMenuNode(root);
            gateMenu.getItems().add(new SeparatorMenuItem());
            MenuItem forgottenGate = new MenuItem("Select Node from Tree");
            forgottenGate.setOnAction(gateNode);
            gateMenu.getItems().add(forgottenGate);
        } else {
            for (NodePopup.TreeNodePopNode node : nodes) {
                addMenuNode(node);
            }
        }
        gateMenu.setOnShowing(e -> {
            if (e.getTarget() instanceof Menu) {
                Menu m = (Menu) e.getTarget();
                m.getItems().forEach(mi -> {
                            if (mi instanceof RadioMenuItem) {
                                RadioMenuItem rmi = (RadioMenuItem) mi;
                                rmi.setSelected(rmi.getUserData() == getNode());
                            }
                        }
                );
            }
        });
        titleMenuBar.getMenus().add(gateMenu);
        titleMenuBar.setTooltip(new Tooltip("Select Population Node Menu"));
        titleMenuBar.setMaxWidth(.8 * getWidth());
    }

    /**
     * Speed of the fade-in after a remap. FASTBLEND crossfades from the previous image, and NONE
     * gives zero-length fades; it is used when a cancelled task restarts.
     */
    public static enum FADERATE {SLOW, MEDIUM, FAST, FASTBLEND, NONE}

    /**
     * Indents the label by two spaces for each ancestor; for example, a node two levels below the
     * root gets four leading spaces. The initial selection compares this indented label with the
     * current node's name.
     */
    public void addMenuNode(NodePopup.TreeNodePopNode n) {
        String s = n.getUserObject().getName();
        NodePopup.TreeNodePopNode p = n;
        while ((p = (NodePopup.TreeNodePopNode) p.getParent()) != null) {
            s = "  " + s;
        }
        RadioMenuItem mi = new RadioMenuItem(s);
        mi.setSelected(s.equals(displayEngine.getNode().getName()));
        mi.setToggleGroup(nodeGroup);
        mi.setOnAction(gateNode);
        mi.setUserData(n.getUserObject());
        gateMenu.getItems().add(mi);
    }

    /**
     * Radio items carry their PopNode as user data and apply it globally or locally. Any other
     * source, such as the plain "Select Node from Tree" item, opens the tree popup.
     */
    final EventHandler<ActionEvent> gateNode = event -> {
        if (event.getSource() instanceof RadioMenuItem) {
            RadioMenuItem mi = (RadioMenuItem) event.getSource();
            gateMenu.setText(mi.getText());
            PopNode n = (PopNode) mi.getUserData();
            if (globalNode) {
                displayEngine.setGlobalNode(n);
            } else {
                setLocalNode(n);
            }
        } else {
            showPanelNodePopup();
        }
    };


    /**
     * Runs only on the FX thread and only after the scene exists. A second request while a task is
     * running cancels it. The cancel handler then clears the field, switches to zero-length fades
     * and posts a fresh start. A burst of requests therefore collapses into one cancel followed by
     * one restart.
     */
    public void startMapAndPaintClustersTask() {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(this::startMapAndPaintClustersTask);
            return;
        }
        if (scene == null) {
            return;
        }
        if (Objects.isNull(mapAndPaintClustersTask)) {
            mapAndPaintClustersTask = new MapAndPaintClustersTask();
            // The success handler ignores the task's Boolean result and always installs whatever
            // images the task left in the fields.
            mapAndPaintClustersTask.setOnSucceeded(e -> {
                mapAndPaintClustersTask = null;
                refreshScene();
            });
            // The failure handler clears mapAndPaintClustersTask, so a later request starts a new
            // task instead of only cancelling the finished one.
            mapAndPaintClustersTask.setOnFailed(e ->
            {
                mapAndPaintClustersTask = null;
                System.out.println(e.getSource().exceptionProperty().toString());
            });
            mapAndPaintClustersTask.setOnCancelled(e ->
            {
                mapAndPaintClustersTask = null;
                setFadeRate(FADERATE.NONE);
                Platform.runLater(this::startMapAndPaintClustersTask);
            });
            ClusterExplorer.CACHED_THREAD_POOL.submit(mapAndPaintClustersTask);
        } else {
            mapAndPaintClustersTask.cancel(true);
        }
    }

    /**
     * Fades all three layers to transparent together over 250 ms and only then starts the remap,
     * so the new images fade in from blank.
     */
    protected void newMapFX() {

        double gateRate = 250;

        FadeTransition outFadeOut = new FadeTransition();
        outFadeOut.setDuration(Duration.millis(gateRate));
        outFadeOut.setFromValue(1);
        outFadeOut.setToValue(0);
        outFadeOut.setNode(unselectedimageView);

        FadeTransition inFadeOut = new FadeTransition();
        inFadeOut.setDuration(Duration.millis(gateRate));
        inFadeOut.setFromValue(1);
        inFadeOut.setToValue(0);
        inFadeOut.setNode(imageView);

        FadeTransition outlierFadeOut = new FadeTransition();
        outlierFadeOut.setDuration(Duration.millis(gateRate));
        outlierFadeOut.setFromValue(1);
        outlierFadeOut.setToValue(0);
        outlierFadeOut.setNode(outlierimageView);

        ParallelTransition fadeall = new ParallelTransition(outFadeOut, inFadeOut, outlierFadeOut);
        fadeall.setOnFinished(e -> startMapAndPaintClustersTask());
        fadeall.play();

    }

    /**
     * Removes the margins and scales the mouse position to grid cells. For example, with plot
     * width 400, margin 50 and grid width 256, rx is 256/300, about 0.853, so mouse x 200 maps to
     * cell (200-50)*0.853 = 128. A point outside the grid gives -1. A hit returns the owning
     * cluster index, which is negative for empty or outlier cells.
     */
    public int getClusterIndexFromMap(MouseEvent e) {
        double pw = getPlotWidth();
        double ph = getPlotHeight();

        //remove borders and scale to fit the map bitmap size
        double rx = densityMap.length / (pw - 2 * getXMargin());
        double ry = densityMap[0].length / (ph - 2 * getYMargin());

        int x = (int) Math.floor((e.getX() - getXMargin()) * rx);
        int y = (int) Math.floor((e.getY() - getYMargin()) * ry);

        if (x < 0 || y < 0 || x > densityMap.length - 1 || y > densityMap[0].length - 1) {
            return -1;
        } else {
            int ci = clusterMap[x][y] - 1;
            // we measured the 8 pixels surrounding the point, if the cluster hasn't been detected then
            // we look around the click point, and check 3 pixels out, looking for any cluster
            if (ci < 0) {
                int mxx = clusterMap.length;
                int myy = clusterMap[0].length;
                for (int i = -3; i < 4; i++) {
                    int ix = i + x;
                    if (ix < 0 || ix >= mxx) {
                        continue;
                    }
                    for (int j = -3; j < 4; j++) {
                        int iy = j + y;
                        if (iy < 0 || iy >= myy) {
                            continue;
                        }
                        int ccc = clusterMap[ix][iy] - 1;
                        if (ccc >= 0) {
                            return ccc;
                        }
                    }
                }
            }
            return ci;
        }

    }

    private void refreshScene() {
        refreshScene(0);
    }

    /**
     * Lays out every overlay against the current scene size, installs the new images and starts
     * their fades. If the group's layout bounds still differ from the root's, it reposts itself
     * with b+1, up to four extra passes, so positions settle after layout catches up.
     */
    private void refreshScene(int b) {

        double pw = getPlotWidth();
        double ph = getPlotHeight();
        double xm = getXMargin();
        double ym = getYMargin();

        double botcen = ph - ym;

        canvas.setHeight(ph);
        canvas.setWidth(pw);


        titleMenuBar.setMaxWidth(.8 * pw);

        resSlider.setVisible(displayEngine.isEnableResolution());
        if (displayEngine.isEnableResolution()) {
            resSlider.relocate(pw - 4 * xm / 5, ym);
            // The slider is two thirds of the plot interior tall; for example, height 400 with
            // margin 50 gives (2*300)/3 = 200 px.
            int cc = (int) ((2 * (ph - ym * 2)) / 3);
            resSlider.setStyle("-fx-pref-height: " + cc + PX);
        }

        if (!group.isVisible()) {
            group.setVisible(true);
        }

        setAxesMinMax();

        xComboBox.getButtonCell().getListView().getFocusModel().focus(xindex.getParam());
        xComboBox.getButtonCell().getListView().scrollTo(xindex);

        yComboBox.getButtonCell().getListView().getFocusModel().focus(yindex.getParam());
        yComboBox.getButtonCell().getListView().scrollTo(yindex);

        Bounds cxb = xComboBox.getLayoutBounds();
        Bounds cyb = yComboBox.getLayoutBounds();
        // The y combo box is rotated -90 degrees, so its width runs vertically; adding half of it
        // to the mid-height centres it on the y axis.
        yComboBox.relocate(xm - 1.35 * (cyb.getHeight()) - 14, ph / 2.0 + cyb.getWidth() / 2.0);
        xComboBox.relocate(pw / 2.0 - cxb.getWidth() / 2.0, botcen + 17);
        xlow.relocate(xm, botcen + 4);
        xhigh.relocate(pw - (xm + xhigh.getLayoutBounds().getWidth()), botcen + 4);
        double db = xm;
        yhigh.relocate(db - (cyb.getHeight()) / 2 - 2, ym + yhigh.getLayoutBounds().getWidth() / 2.0);
        ylow.relocate(db - (cyb.getHeight()) / 2 - 2, botcen - ylow.getLayoutBounds().getWidth() / 2.0);


        gateMenu.setText(getNode().getName());

        //not always displayed legend
        if (colorIndex >= 0) {
            drawLegend(xm);
            if (!group.getChildren().contains(legendCanvas)) {
                group.getChildren().add(legendCanvas);
            }
            legendCanvas.relocate(getPlotWidth() - xm + 4, getPlotHeight() - ym - legendCanvas.getHeight());
        } else {
            group.getChildren().remove(legendCanvas);
        }
        Bounds tb = titleMenuBar.getLayoutBounds();
        titleMenuBar.relocate(pw / 2.0 - tb.getWidth() / 2.0, ym - tb.getHeight());

        GraphicsContext gc = canvas.getGraphicsContext2D();

        gc.clearRect(0, 0, canvas.getWidth(), canvas.getHeight());

        drawXTics(gc, xm, ym);
        drawYTics(gc, xm, ym);

        dataRect.setX(xm);
        dataRect.setY(ym);
        dataRect.setWidth(pw - 2 * xm);
        dataRect.setHeight(ph - 2 * ym);

        // For FASTBLEND, the current main image is copied into a new view with the same flipped
        // 0.75 scale and placed on top, so it can fade out while the new one fades in. The
        // unselected view keeps its old image in this case.
        if (fadeRate == FADERATE.FASTBLEND) {
            last = new ImageView(imageView.getImage());
            last.setScaleX(0.75);
            last.setScaleY(-0.75);
            last.setFitWidth(pw);
            last.setFitHeight(ph);
            last.setBlendMode(BlendMode.SRC_OVER);
            stackPane.getChildren().add(last);
        } else {
            unselectedimageView.setImage(unselectedImageFX);
            unselectedimageView.setFitWidth(pw);
            unselectedimageView.setFitHeight(ph);
        }
        outlierimageView.setImage(outlierImageFX);
        outlierimageView.setFitWidth(pw);
        outlierimageView.setFitHeight(ph);

        imageView.setImage(nextImageFX);
        imageView.setFitWidth(pw);
        imageView.setFitHeight(ph);

        handleTransition(ph, xm, cyb);

        // b counts the extra layout passes already taken.
        if (b < 4) {
            if (!group.getLayoutBounds().equals(root.getLayoutBounds())) {
                Platform.runLater(() -> refreshScene(b + 1));
            }
        }

    }

    /**
     * Builds one parallel fade for the new images. FASTBLEND fades the new main image in and the
     * copy out over 500 ms, then removes the copy. Other rates fade the unselected, main and
     * outlier layers in with durations taken from fadeRate; for example, SLOW gives 200, 500 and
     * 500 ms. The unselected fade is added only when showUnselected is on, and the outlier fade
     * only when outliers is on. The returned value is always false.
     */
    private boolean handleTransition(double ph, double xm, Bounds cyb) {
        ParallelTransition fadeit = new ParallelTransition();
        if (fadeRate == FADERATE.FASTBLEND) {
            FadeTransition inOpacity = new FadeTransition();
            inOpacity.setFromValue(0);
            inOpacity.setToValue(1);
            inOpacity.setDuration(Duration.millis(500));
            inOpacity.setNode(imageView);
            FadeTransition itOpacity = new FadeTransition();

            itOpacity.setFromValue(1);
            itOpacity.setToValue(0);
            itOpacity.setDuration(Duration.millis(500));
            itOpacity.setNode(last);

            fadeit.getChildren().addAll(inOpacity, itOpacity);
            fadeit.setOnFinished((j) -> {
                stackPane.getChildren().remove(last);
            });

        } else {
            double o = 0.0;
            if (showUnselected) {
                FadeTransition ut = new FadeTransition();
                switch (fadeRate) {
                    case SLOW:
                        o = 200;
                        break;
                    case MEDIUM:
                        o = 100;
                        break;
                    case FAST:
                        o = 50;
                        break;
                    case FASTBLEND:
                        o = 33;
                        break;
                    case NONE:
                        o = 0;
                        break;
                }
                ut.setDuration(Duration.millis(o));
                ut.setFromValue(o == 33 ? .8 : 0);
                ut.setToValue(1);
                ut.setNode(unselectedimageView);
                fadeit.getChildren().add(ut);
            }

            switch (fadeRate) {
                case SLOW:
                    o = 500;
                    break;
                case MEDIUM:
                    o = 200;
                    break;
                case FAST:
                    o = 100;
                    break;
                case FASTBLEND:
                    o = 33;
                    break;
                case NONE:
                    o = 0;
                    break;
            }
            ft.setDuration(Duration.millis(o));
            fadeit.getChildren().add(ft);
            if (outliers) {
                switch (fadeRate) {
                    case SLOW:
                        o = 500;
                        break;
                    case MEDIUM:
                        o = 250;
                        break;
                    case FAST:
                        o = 150;
                        break;
                    case FASTBLEND:
                        o = 50;
                        break;
                    case NONE:
                        o = 0;
                        break;
                }
                FadeTransition ot = new FadeTransition();
                ot.setDuration(Duration.millis(o));
                ot.setFromValue(0);
                ot.setToValue(1);
                ot.setNode(outlierimageView);
                fadeit.getChildren().add(ot);
            }
        }

        fadeit.play();
        return false;
    }

    /**
     * Draws an 8 by 64 colour strip from every second expression level. Entry i*2 goes to row
     * 63-i, so low levels sit at the bottom; for example, 128 levels fill rows 0 to 63. AWT
     * colours are converted to JavaFX colours through their float RGBA components.
     */
    private void drawLegend(double xm) {

        legendCanvas.setWidth(xm - 10);
        legendCanvas.setHeight(80);

        WritableImage wi = new WritableImage(8, 64);
        PixelWriter pw = wi.getPixelWriter();

        //draw the legend colours to a bitmap
        int i = displayEngine.getExpressionLevel().size() / 2;
        while (--i >= 0) {
            Color c = displayEngine.getExpressionLevel().get(i * 2);
            float[] ff = new float[4];
            c.getComponents(ff);
            javafx.scene.paint.Color newc = new javafx.scene.paint.Color(ff[0], ff[1], ff[2], ff[3]);
            for (int n = 0; n < 8; n++) {
                pw.setColor(n, 63 - i, newc);
            }
        }
        GraphicsContext gc = legendCanvas.getGraphicsContext2D();
        gc.setFill(javafx.scene.paint.Color.WHITE);
        gc.fillRect(0, 0, legendCanvas.getWidth(), legendCanvas.getHeight());

        gc.drawImage(wi, 4, 24);
        gc.setFont(Font.font("sans-serif", FontWeight.LIGHT, 8));
        gc.setFill(javafx.scene.paint.Color.BLACK);
        gc.fillText("Intensity", 2.5, 20.5);
        gc.fillText(Utilities.shorten(displayEngine.getParameterName(colorIndex)), 2.5, 10.5);

    }

    /**
     * A tick's canvas y is ym + yr*(2 + channel), with yr = 0.75*height/4096 to match the image
     * views' 0.75 scale. For example, height 400 gives yr of about 0.0732, so channel 2048 lands
     * about 150 px above ym. Labelled ticks are 5 px long and others 3 px.
     */
    private void drawYTics(GraphicsContext gc, double xm, double ym) {
        double graphyheight = getPlotHeight();
        double yr = .75 * graphyheight / (double) 4096;

        gc.setLineWidth(.5);
        Transform tran = yindex.getTransform();
        Iterator<AxisTick> iter = tran.getAxisTickIterator();
        while (iter.hasNext()) {
            AxisTick tick = iter.next();
            double yc = ym + yr * (2 + tran.scaleToChannel(tick.getScaleValue()));
            gc.beginPath();
            gc.moveTo(xm, yc);
            gc.lineTo(xm - (tick.isLabel() ? 5 : 3), yc);
            gc.stroke();
        }

    }

    /**
     * Uses the same channel-to-pixel rule as the y ticks. Because the canvas is flipped
     * vertically, y = ym is the bottom edge of the data rectangle, so these ticks hang below it.
     */
    private void drawXTics(GraphicsContext gc, double xm, double ym) {
        gc.setLineWidth(.5);
        double graphwidth = getPlotWidth();
        double xr = .75 * graphwidth / (double) 4096;

        Transform tran = xindex.getTransform();
        Iterator<AxisTick> iter = tran.getAxisTickIterator();
        while (iter.hasNext()) {
            AxisTick tick = iter.next();
            double xc = xm + xr * (2 + tran.scaleToChannel(tick.getScaleValue()));
            gc.beginPath();
            gc.moveTo(xc, ym);
            gc.lineTo(xc, ym - (tick.isLabel() ? 5 : 3));
            gc.stroke();
        }

    }

    /**
     * Builds the overlay nodes. The three image views are scaled by 0.75 and flipped vertically,
     * so grid row 0 is drawn at the bottom, which matches the canvas flip. The group stays hidden
     * until the first refreshScene shows it. dataRect must exist before createAxesMenus, which
     * binds the combo widths to it. The returned Scene wraps the FXML's #mapContainer box, which
     * holds the group.
     */
    private Scene createScene(Parent root) {

        titleMenuBar = new MenuBar();
        group = new Group();
        textGroup = new Group();

        xlow = new Text();
        xhigh = new Text();
        ylow = new Text();
        yhigh = new Text();

        xlow.setFont(Font.font("System", 11));
        xhigh.setFont(Font.font("System", 11));
        ylow.setFont(Font.font("System", 11));
        yhigh.setFont(Font.font("System", 11));

        Rotate rotate = new Rotate(-90);
        ylow.getTransforms().add(rotate);
        yhigh.getTransforms().add(new Rotate(-90));

        xlow.setY(20);
        xhigh.setY(20);
        ylow.setX(0);
        yhigh.setX(0);

        VBox vBox = (VBox) root.lookup("#mapContainer");

        stackPane = new StackPane();

        imageView = new ImageView();
        unselectedimageView = new ImageView();
        outlierimageView = new ImageView();
        WritableImage clearImage = new WritableImage(300, 300);
        unselectedimageView.setImage(clearImage);
        imageView.setImage(clearImage);

        imageView.setScaleX(0.75);
        imageView.setScaleY(-0.75);

        unselectedimageView.setScaleX(0.75);
        unselectedimageView.setScaleY(-0.75);

        outlierimageView.setScaleX(0.75);
        outlierimageView.setScaleY(-0.75);

        stackPane.setScaleX(1);
        stackPane.setScaleY(1);

        double xm = getXMargin();
        double ym = getYMargin();

        dataRect = new Rectangle(xm, ym, getPlotWidth() - 2 * xm, getPlotHeight() - 2 * ym);
        dataRect.setFill(javafx.scene.paint.Color.TRANSPARENT);
        dataRect.setStroke(javafx.scene.paint.Color.BLACK);
        dataRect.setStrokeWidth(.5);

        createCanvas();
        createAxesMenus();
        setAxesMinMax();

        canvas.setScaleX(1);
        canvas.setScaleY(-1);

        //the scaleYs must match!
        stackPane.getChildren().addAll(dataRect, unselectedimageView, imageView, outlierimageView);

        // The slider runs from 128 to 512 and snaps to steps of 64; each change sets the grid
        // range and requests a remap.
        resSlider = new Slider(128, 512, 320);
        resSlider.setBlockIncrement(64);
        resSlider.setShowTickMarks(true);
        resSlider.setSnapToTicks(true);
        resSlider.setShowTickLabels(true);
        resSlider.setMajorTickUnit(64);
        resSlider.setMinorTickCount(4);
        resSlider.setOrientation(Orientation.VERTICAL);
        resSlider.relocate(300, 10);

        resSlider.valueProperty().addListener((observableValue, d, n) ->
        {
            setRange(n.doubleValue());
            startMapAndPaintClustersTask();
        });

        resSlider.setVisible(displayEngine.isEnableResolution());

        textGroup.getChildren().addAll(xlow, xhigh, ylow, yhigh, xComboBox, yComboBox, titleMenuBar);
        group.getChildren().addAll(stackPane, canvas, resSlider, textGroup);

        titleMenuBar.setPadding(new Insets(4, 4, 1, 4));
        titleMenuBar.setStyle("-fx-background-color: transparent;");

        titleMenuBar.setUseSystemMenuBar(false);
        titleMenuBar.setSnapToPixel(true);
        ft = new FadeTransition();
        ft.setFromValue(0);
        ft.setToValue(1);
        ft.setDuration(Duration.millis(333));
        ft.setNode(imageView);

        group.setVisible(false);
        vBox.getChildren().add(group);

        invalidateMap();

        return new Scene(vBox);
    }


    /**
     * Each margin is an eighth of the plot size; for example, a 400 px plot has 50 px margins and
     * a 300 px interior.
     */
    public double getYMargin() {
        return .125 * getPlotHeight();
    }

    public double getXMargin() {
        return .125 * getPlotWidth();
    }

    /**
     * Uses the scene's height once the scene exists; before that, the panel's own height.
     */
    private double getPlotHeight() {
        if (scene == null) {
            return getHeight();
        } else {
            return scene.getHeight();
        }
    }

    private double getPlotWidth() {
        if (scene == null) {
            return getWidth();
        } else {
            return scene.getWidth();
        }
    }

    /**
     * A secondary click, or a primary click with meta held, opens the copy menu. A primary click
     * inside the data rectangle selects a cluster on one click and edits it on more. A double
     * click also delivers a click-count-1 press first, so the single-click handler runs before the
     * double-click one. Hovering the legend lifts it by one pixel with a drop shadow, and leaving
     * puts it back.
     */
    private void createCanvas() {
        canvas = new Canvas(360, 360);
        canvas.setOnMousePressed(e -> {
            if (e.getButton() == MouseButton.SECONDARY || (e.getButton() == MouseButton.PRIMARY && e.isMetaDown())) {
                handleRightClick(e);
                e.consume();
            } else if (e.getButton() == MouseButton.PRIMARY && (dataRect.contains(new Point2D(e.getX(), e.getY())))) {
                if (e.getClickCount() == 1) {
                    handleSingleClick(e);
                } else {
                    handleDoubleClick(e);
                }
                e.consume();
            }
        });

        legendCanvas = new Canvas(50, 90);

        legendCanvas.setOnContextMenuRequested(e -> {
            modeMenu.show(legendCanvas, e.getScreenX(), e.getScreenY());
        });

        legendCanvas.setOnMouseEntered(i -> {

            legendCanvas.setLayoutX(legendCanvas.getLayoutX() - 1);
            legendCanvas.setLayoutY(legendCanvas.getLayoutY() - 1);
            DropShadow ds = new DropShadow();
            ds.setOffsetX(2);
            ds.setOffsetY(2);

            legendCanvas.setEffect(ds);
            legendCanvas.requestFocus();
        });

        legendCanvas.setOnMouseExited(i -> {
            legendCanvas.setLayoutX(legendCanvas.getLayoutX() + 1);
            legendCanvas.setLayoutY(legendCanvas.getLayoutY() + 1);
            legendCanvas.setEffect(null);
        });


    }

    /**
     * A fresh copy menu is built on every right click.
     */
    private void handleRightClick(MouseEvent e) {
        ContextMenu cm = new ContextMenu();
        MenuItem mi1 = new MenuItem();
        mi1.setText("Copy Image");
        mi1.setOnAction(ei -> copyImage(true));
        MenuItem mi2 = new MenuItem();
        mi2.setText("Copy Image Without Legend");
        mi2.setOnAction(ei -> copyImage(false));
        cm.getItems().add(mi1);
        cm.getItems().add(mi2);
        cm.show(canvas, e.getScreenX(), e.getScreenY());
    }

    /**
     * The cluster lookup runs on the pool; its success handler runs on the FX thread. Ctrl or meta
     * toggles the hit cluster in a copy of the current selection; a plain click replaces the
     * selection with it. A miss leaves the selection unchanged.
     */
    private void handleSingleClick(MouseEvent e) {
        FindSelectedClusterTask t = new FindSelectedClusterTask(e);
        t.setOnSucceeded(ev -> {
            try {
                Integer si = t.get();
                if (si >= 0) {
                    List<Integer> selected = new ArrayList<>(displayEngine.getSelectedIndexList());
                    if (e.isControlDown() | e.isMetaDown()) {
                        if (selected.contains(si)) {
                            // si is an Integer, so this removes the matching value, not the
                            // element at that position.
                            selected.remove(si);
                        } else {
                            selected.add(si);
                        }
                    } else {
                        selected.clear();
                        selected.add(si);
                    }
                    displayEngine.refreshSelectedClusters(null, true, true, selected);
                }

            } catch (Exception o) {
                o.printStackTrace();
            }
        });
        ClusterExplorer.CACHED_THREAD_POOL.submit(t);
    }

    /**
     * A hit opens the cluster editor for that cluster; a miss on empty or outlier cells selects
     * all clusters.
     */
    private void handleDoubleClick(MouseEvent e) {

        FindSelectedClusterTask t = new FindSelectedClusterTask(e);
        t.setOnSucceeded(ev -> {
            try {
                Integer clusterindex = t.get();
                if (clusterindex >= 0) {
                    Cluster selectedCluster = displayEngine.getClusters().get(clusterindex);
                    ClusterSizeChart.editCluster(WindowManager.getWindow(this), displayEngine, selectedCluster);
                } else {
                    displayEngine.selectAllClusters();
                }
            } catch (Exception o) {
                o.printStackTrace();
            }
        });
        ClusterExplorer.CACHED_THREAD_POOL.submit(t);
    }

    /**
     * Both combo boxes share the engine's parameter list. A selection change swaps the axis and
     * posts a slow full redraw. The widths are bound to the data rectangle, so the rotated y box
     * follows the plot height.
     */
    private void createAxesMenus() {

        ObservableList<MapUtilities.ParameterAxis> mapUtilities = displayEngine.getMapUtilities().getItemList();

        xComboBox = new PlotComboBox<>(mapUtilities);
        xComboBox.setCentered(true);
        xComboBox.setPrefHeight(-1);
        xComboBox.setMaxHeight(-1);
        xComboBox.relocate(180, 20);
        xComboBox.setValue(xindex);
        xComboBox.getSelectionModel().selectedItemProperty().addListener((observableValue, old, n) ->
        {
            xindex = n;
            Platform.runLater(this::redrawPlot);
        });

        yComboBox = new PlotComboBox<>(mapUtilities);
        yComboBox.setPrefHeight(-1);
        yComboBox.setMaxHeight(-1);
        yComboBox.setCentered(true);
        yComboBox.relocate(-20, 180);
        yComboBox.getTransforms().add(new Rotate(-90));
        yComboBox.setValue(yindex);
        yComboBox.getSelectionModel().selectedItemProperty().addListener((observableValue, old, n) ->
        {
            yindex = n;
            Platform.runLater(this::redrawPlot);
        });

        xComboBox.setPadding(new Insets(1, 4, 1, 4));
        xComboBox.prefWidthProperty().bind(dataRect.widthProperty());

        yComboBox.setPadding(new Insets(1, 4, 1, 4));
        yComboBox.prefWidthProperty().bind(dataRect.heightProperty());

    }

    private void redrawPlot() {
        invalidateMap();
        setFadeRate(FADERATE.SLOW);
        newMapFX();
    }

    /**
     * Axis end labels show the transform's min and max in the shared df1 format.
     */
    private void setAxesMinMax() {
        Transform tran = xindex.getTransform();
        xlow.setText(Config.df1.format(tran.getMin()));
        xhigh.setText(Config.df1.format(tran.getMax()));
        Transform tran2 = yindex.getTransform();
        ylow.setText(Config.df1.format(tran2.getMin()));
        yhigh.setText(Config.df1.format(tran2.getMax()));
    }

    public double getRange() {
        return range;
    }

    public void setRange(double range) {
        this.range = range;
    }

    /**
     * Runs the click lookup under mapLock, so it waits for any rebuild in progress and sees
     * complete grids.
     */
    public class FindSelectedClusterTask extends Task<Integer> {

        final MouseEvent mouseEvent;
        int selectedClusterIndex = -1;

        public FindSelectedClusterTask(MouseEvent e) {
            mouseEvent = e;
        }

        @Override
        protected Integer call() {
            synchronized (mapLock) {
                int clusterIndexFromMap = getClusterIndexFromMap(mouseEvent);
                selectedClusterIndex = clusterIndexFromMap;
                return clusterIndexFromMap;
            }
        }

    }

    /**
     * Width, height and scales are fixed in the constructor, on the FX thread, so a resize during
     * the run does not change them.
     */
    public class MapAndPaintClustersTask extends Task<Boolean> {

        final int width, height, nclusters;
        final double xscale, yscale;

        public MapAndPaintClustersTask() {
            if (displayEngine.isEnableResolution()) {
                width = (int) getRange();
                height = (int) getRange();
            } else {
                width = (int) (getPlotWidth() - 2 * getXMargin());
                height = (int) (getPlotHeight() - 2 * getYMargin());
            }
            List<String> clusterParameters = displayEngine.getClusterExplorer().getClusterParameters();
            nclusters = displayEngine.getClusters().size();
            // A cluster-parameter axis gets one band per cluster, computed with integer division;
            // for example, width 300 with 7 clusters gives 42. Other axes map the 0-4096 channel
            // range onto the grid; for example, width 300 gives 300/4096, about 0.073.
            xscale = clusterParameters.stream().anyMatch(xindex.getShortName()::equals) ? width / nclusters : width / (double) 4096;
            yscale = clusterParameters.stream().anyMatch(yindex.getShortName()::equals) ? height / nclusters : height / (double) 4096;
        }

        @Override
        protected Boolean call() {
            // One task at a time touches the shared maps and images; a task started after a
            // cancel waits here until the cancelled one has stopped.
            synchronized (mapLock) {
                // A task that was cancelled while waiting for the lock exits before doing any
                // work.
                if (Thread.currentThread().isInterrupted()) {
                    return false;
                }
                if (mapClustersFX()) {
                    try {
                        if (writeBitmapPixelsPalette()) {
                            return true;
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        System.err.println("ArrayIndexOutOfBoundsException in writeBitmapPixelsPalette(), redrawing...");
                        return true;
                    }
                    // The size is recorded only after both mapping and painting finish, so a failed,
                    // interrupted or cancelled pass rebuilds next time.
                    if (isCancelled()) {
                        return true;
                    }
                    lasth = height;
                    lastw = width;
                    return false;
                } else {
                    return true;
                }
            }
        }

        /**
         * Rebuilds the grids only when this task's size differs from the last completed pass;
         * otherwise the old grids are reused and only repainted. Clusters are mapped unselected
         * first, then larger before smaller. Later writes overwrite shared cells, so selected and
         * smaller clusters end up on top. Interruption stops further clusters and makes the call
         * return false.
         */
        public boolean mapClustersFX() {
            globalMax = 0;
            if (lasth != height || lastw != width) {
                clusterMap = new int[width][height];
                densityMap = new int[width][height];
                peaks = new int[nclusters][2];
                try {
                    displayEngine.getClusters().stream()
                            .filter(i -> i.getSize() > 0 && !Thread.currentThread().isInterrupted())
                            .sorted(Comparator.comparing(Cluster::isSelected)
                                    .thenComparing(Comparator.comparingInt(Cluster::getSize).reversed()))
                            .forEach(j -> {
                                peaks[j.getIndex()] = mapCluster(xscale, yscale, j);
                                globalMax = Math.max(peaks[j.getIndex()][1], globalMax);
                                // Records whether any mapped cluster reports isCleaned.
                                haveOutliers.set(haveOutliers.get() | (j.isCleaned()));
                            });
                    return !Thread.currentThread().isInterrupted();
                } catch (ArrayIndexOutOfBoundsException ian) {
                    System.err.println("Caught array size error during dynamic resizing... redrawing.");
                    //drag has messed up the x and/or y scale... bail and redraw
                    return false;
                }

            } else {
                return true;
            }
        }

        /**
         * Draws a translucent grey row and column where value 0 falls on each axis, using the same
         * scale*(2+channel) rule as the points.
         */
        void drawZero(double xscale, double yscale) {
            // draw faint lines through where 0 falls on each scaled axis
            double y0 = yscale * (2 + yindex.getTransform().scaleToChannel(0D));
            int rgb = new Color(66, 66, 66, 66).getRGB();
            int i = width;
            while (--i >= 0) {
                pixelWriter.setArgb(i, (int) y0, rgb);
            }
            double x0 = xscale * (2 + xindex.getTransform().scaleToChannel(0D));
            int j = height;
            while (--j >= 0) {
                pixelWriter.setArgb((int) x0, j, rgb);
            }
        }

        /**
         * Allocates three fresh images for each pass and walks cells from the high corner down;
         * cells with no owner stay transparent. Selected clusters go to the main image, unselected
         * ones to the unselected image when showUnselected is on, and outlier cells to the outlier
         * image when outliers is on.
         */
        boolean writeBitmapPixelsPalette() throws ArrayIndexOutOfBoundsException {
            nextImageFX = new WritableImage(width, height);
            pixelWriter = nextImageFX.getPixelWriter();

            unselectedImageFX = new WritableImage(width, height);
            outlierImageFX = new WritableImage(width, height);

            PixelWriter unselectedPixelWriter = unselectedImageFX.getPixelWriter();
            PixelWriter outlierPixelWriter = outlierImageFX.getPixelWriter();

            if (show0) {
                drawZero(xscale, yscale);
            }
            int lim = displayEngine.getClusterPalette().get(0).length - 1;
            Color bgcolor = new Color(255, 255, 255, 0);

            int nclusters = displayEngine.getClusters().size();
            int w = width - 1;
            while (--w >= 0) {
                int h = height - 1;
                int x[] = clusterMap[w];
                int d[] = densityMap[w];
                while (--h >= 0) {
                    int cx = x[h] - 1;
                    int mx = d[h];
                    Color col = bgcolor;
                    if (mx > 0 && cx >= 0 && cx < nclusters) {
                        Cluster cluster = displayEngine.getClusters().get(cx);
                        int peak = peaks[cx][1];
                        int ci = -1;
                        if (cluster.isSelected()) {
                            if (colorIndex >= 0) {
                                // Expression values are clamped to palette indices 0 to 127. Cells
                                // whose scaled value is 0 or less already failed mx > 0 and stay
                                // blank.
                                int cmx = Math.max(0, Math.min(d[h], 127));
                                col = displayEngine.getExpressionLevel().get(cmx);
                            } else {
                                // The -2 mode shades against the global peak; for example, d 10
                                // with globalMax 1000 gives 127*log(10)/log(1000), about 42.
                                if (colorIndex == -2) {
                                    //weigh for the global max, not the clusters
                                    int cmx = (int) Math.min(127, 127 * Math.log(d[h]) / Math.log(globalMax));
                                    col = displayEngine.getExpressionLevel().get(cmx);
                                } else if (density && peak > 0) {
                                    int mxcluster = peaks[cx][1];
                                    try {
                                        Color[] dens = displayEngine.getClusterPalette().get(cluster.getMappedIndex());
                                        // The palette index is capped at 31. For example, with lim
                                        // 31, mx 10 and cluster peak 100, the log scale gives
                                        // 1+(int)(31*0.5) = 16 and the linear scale gives
                                        // 1+(int)(3.1) = 4.
                                        ci = logDensityScale ?
                                                Math.min(31, 1 + (int) (lim * Math.log(mx) / Math.log(mxcluster)))
                                                : Math.min(31, 1 + (int) ((double) lim * mx / mxcluster));
                                        if (ci >= 0 && ci < dens.length) {
                                            col = dens[ci];
                                        }
                                    } catch (ArrayIndexOutOfBoundsException ian) {
                                        System.err.println("nEvents " + mx + " level " + mxcluster + " x " + w + " y " + h + " ci = " + ci);
                                        ian.printStackTrace();
                                    }
                                } else {
                                    col = cluster.getColor();
                                }
                            }
                            pixelWriter.setArgb(w, h, col.getRGB());
                        } else if (showUnselected) {
                            Color c;
                            if (colorIndex == -2) {
                                int cmx = (int) Math.min(127, 127 * Math.log(d[h]) / Math.log(globalMax));
                                Color ce = displayEngine.getExpressionLevel().get(cmx).darker();
                                c = new Color(ce.getRed(), ce.getGreen(), ce.getBlue(), 32);
                            } else {
                                // With fade on, each cluster's own off colour is used; otherwise
                                // every unselected cluster gets the shared grey.
                                c = fade ? cluster.getOffColor() : ClusterProfilePanel.UNSELECTED_COLOR;
                            }
                            unselectedPixelWriter.setArgb(w, h, c.getRGB());
                        }
                    } else {
                        if (outliers) {
                            // Outlier cells store -(index+1), so cx is -index-2 here. For example,
                            // index 3 is stored as -4, cx is -5, and -(cx+2) recovers 3.
                            if (cx < -1) {
                                cx = -(cx + 2);
                                outlierPixelWriter.setArgb(w, h, displayEngine.getClusters().get(cx).isSelected()
                                        ? MapPanelConstants.outlierRGB : MapPanelConstants.unoutlierRGB);
                            }
                        }
                    }
                }
            }
            return false;
        }

        /**
         * Plots every event in the cluster's non-strict gate. Strict members stamp the cluster id
         * on a 3 by 3 block, and the count per cell tracks the strict peak. Other events, when
         * outliers is on, stamp the negative id on a 2 by 2 block. Returns {strict peak, density
         * peak}; only the second is used by painting and globalMax.
         */
        private int[] mapCluster(double xscale, double yscale, Cluster cluster) {
            int clusterId = 1 + cluster.getIndex();
            int mxmap = 0;
            int mxdensity = 0;
            int[] ans = new int[2];
            ClusterDataSet dataSet = displayEngine.getClusterDataSet();
            int colourindex = colorIndex;

            double qmax = colourindex >= 0 ? dataSet.getExprRange()[colourindex].getQmax() : 0;
            double qmin = colourindex >= 0 ? dataSet.getExprRange()[colourindex].getQmin() : 0;
            double pmax = colourindex >= 0 ? dataSet.getExprRange()[colourindex].getPmax() : 0;
            double pmin = colourindex >= 0 ? dataSet.getExprRange()[colourindex].getPmin() : 0;
            // With colouring by parameter, the expression span is taken from the quantile or the
            // transformed bounds of that parameter; otherwise it is 0 and unused.
            double range = colourindex >= 0 ? (byQuantile) ? qmax - qmin : pmax - pmin : 0;

            // Counts strict events per cell for this cluster only, separate from the shared
            // densityMap.
            int[][] thismax = new int[width][height];

            Iterable<Integer> in = cluster.getInNodeGate(false);
            IBooleanEventList inStrict = cluster.getInNodeGate(true);

            int xi = xindex.getParam();
            int yi = yindex.getParam();

            for (int i : in) {
                double dataX = cluster.getData(xi, i);
                double dataY = cluster.getData(yi, i);

                // Adding .5 rounds to the nearest cell; for example, scale 0.0732 and channel 2048
                // give (int)(150.06+0.5) = 150.
                int x = (int) (xscale * (2 + dataX) + .5);
                int y = (int) (yscale * (2 + dataY) + .5);

                // Points within one cell of the low edge or two of the high edge are dropped, so
                // the x+1 and y+1 writes below stay inside the grid.
                if (x >= width - 2 || x < 1 || y >= height - 2 || y < 1) {
                    continue;
                }
                if (inStrict.contains(i)) {
                    // mark the point and its 8 neighbours
                    for (int q = 1; q >= -1; q--) {
                        for (int r = 1; r >= -1; r--) {
                            clusterMap[x + q][y + r] = clusterId;
                        }
                    }
                    if (++thismax[x][y] > mxmap) {
                        mxmap = thismax[x][y];
                    }
                } else if (outliers) {
                    //paint outliers in
                    clusterMap[x][y] = -clusterId;
                    clusterMap[x + 1][y] = -clusterId;
                    clusterMap[x][y + 1] = -clusterId;
                    clusterMap[x + 1][y + 1] = -clusterId;
                }
                if (colourindex >= 0) {
                    // set the intensity placeholder
                    double min = byQuantile ? qmin : pmin;
                    // scale the expression value to a palette index 0-127
                    densityMap[x][y] = (int) (127 * (cluster.getData(colourindex, i) - min) / range);
                } else {
                    // Counts accumulate across clusters, so a cell shared by two clusters reports
                    // their combined count. Non-strict events are counted here as well.
                    if (++densityMap[x][y] > mxdensity) {
                        mxdensity = densityMap[x][y];
                    }
                }
            }

            ans[0] = mxmap;
            ans[1] = mxdensity;
            return ans;
        }

        /**
         * Logs clusterMap at config level, one line per x column with the y values separated by
         * commas.
         */
        void dumpMap() {
            StringBuilder b = new StringBuilder();
            for (int[] col : clusterMap) {
                for (int n = 0; n < clusterMap[0].length; n++) {
                    b.append(col[n]);
                    b.append(",");
                }
                b.append("\n");
            }
            ClusterExplorer.logger.config(b.toString());
        }

    }

}
