/*
 * Renders a two-dimensional cluster plot in JavaFX: each cluster's events are binned along two
 * chosen parameter axes into shared cluster and density maps on a worker thread, then painted into
 * three bitmaps (selected, unselected and outlier events) that sit under a canvas of axis ticks
 * and fade in. Display setters mark the map stale and call startMapAndPaintClustersTask, which
 * holds the scheduled task in one field and, when asked again while it is set, cancels it so that
 * the cancel handler starts a fresh one. A task that succeeds leads to refreshScene, which lays
 * out labels, axis menus, legend and ticks and swaps in the new bitmaps. Mouse clicks look up the
 * cluster under the pointer in the same maps, under the same lock, to change the engine's
 * selection or to open a cluster editor.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.plot;

import com.zaldaza.fensaza.application.clusterexplorer.ClusterExplorer;
import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.MapUtilities;
import com.zaldaza.fensaza.application.clusterexplorer.Utilities;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.model.IClusterDataSet;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.application.clusterexplorer.view.AbstractNodePopup;
import com.zaldaza.fensaza.application.clusterexplorer.view.CssFX;
import com.zaldaza.fensaza.application.clusterexplorer.view.FXUtil;
import com.zaldaza.fensaza.application.clusterexplorer.view.NodePopup;
import com.zaldaza.fensaza.application.clusterexplorer.view.NodeUtils;
import com.zaldaza.fensaza.application.clusterexplorer.view.PanelFX;
import com.zaldaza.fensaza.application.clusterexplorer.view.clusterprofile.ClusterProfilePanel;
import com.zaldaza.fensaza.application.clusterexplorer.view.clustersizes.ClusterSizeChart;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.gui.window.WindowManager;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.animation.FadeTransition;
import javafx.animation.ParallelTransition;
import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.embed.swing.SwingFXUtils;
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
 * Displays data as a two-dimensional chart.
 */
public class MapPanel extends PanelFX {
	/**
	 * Supplies the nodes, clusters, palettes, number formatter and selection that mapping,
	 * painting and the menus read.
	 */
	protected DisplayEngine displayEngine;
	/**
	 * Set on the worker thread while mapping, from each mapped cluster's isCleaned flag; it is
	 * only ever ORed with new values here, so once true it stays true.
	 */
	final AtomicBoolean haveOutliers = new AtomicBoolean(false);

	/**
	 * Makes a new MapPanel.
	 *
	 */
	public MapPanel(DisplayEngine display, int xindex, int yindex) {
		displayEngine = display;
		MapUtilities mapUtilities = displayEngine.getMapUtilities();
		// The constructor's integer indices become axis objects through the engine's MapUtilities;
		// mapping and ticks later read their params and transforms.
		this.xindex = mapUtilities.getParameterAxis(xindex);
		this.yindex = mapUtilities.getParameterAxis(yindex);
		// Starting at -1 means the first task can never match its own size, so it always builds
		// the maps.
		lastw = -1;
		lasth = -1;
		// Runs last because setLocalNode inside it asks for a paint; with no scene yet, that
		// request returns at once.
		initClusters();
	}

	/**
	 * Each tree selection is applied at once through setNode, so the plot previews the choice; if
	 * the popup reports it was not accepted, the node held before opening (topNode) is set back.
	 */
	public void showPanelNodePopup() {
		NodePopup nodePopup = new NodePopup(WindowManager.getFrame(this), displayEngine, false);
		nodePopup.setPopNodesSelected(displayEngine.getNode());

		PopNode topNode = getNode();
		nodePopup.getSelectionModel().addTreeSelectionListener(new TreeSelectionListener() {
			@Override
			public void valueChanged(TreeSelectionEvent e) {
				TreePath path = e.getPath();
				if (Objects.isNull(path)) {
					return;
				}
				AbstractNodePopup.TreeNodePopNode selectedTreeNode = (AbstractNodePopup.TreeNodePopNode) path.getLastPathComponent();
				PopNode selectedNode = selectedTreeNode.getUserObject();
				setNode(selectedNode);
			}
		});
		nodePopup.setVisible(true);
		if (!nodePopup.isAccepted())
			setNode(topNode);
	}

	/**
	 * Global mode reads the engine's shared node; local mode reads this panel's own localNode.
	 */
	public PopNode getNode() {
		if (isGlobalNode())
			return displayEngine.getNode();
		return localNode;
	}

	/**
	 * In global mode the node is handed to the engine and localNode is left as it was; otherwise
	 * setLocalNode stores it and schedules a repaint.
	 */
	public void setNode(PopNode node) {
		if (isGlobalNode())
			displayEngine.setGlobalNode(node);
		else {
			setLocalNode(node);
		}
	}

	/**
	 * Picks the fade durations used by handleTransition: SLOW, MEDIUM and FAST shrink in that
	 * order, NONE is instant, and FASTBLEND cross-fades the previous selected-cluster image into
	 * the new one over 500 ms instead.
	 */
	public enum FADERATE {
		SLOW, MEDIUM, FAST, FASTBLEND, NONE
	}

	;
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

	public void setShowUnselected(boolean log) {
		if (showUnselected != log) {
			showUnselected = log;
			// Toggling the unselected layer fades it in or out and repaints it when shown; no
			// remapping is needed because it is painted into a separate bitmap.
			transitionBitmap(showUnselected, unselectedimageView);
			if (showUnselected)
				startMapAndPaintClustersTask();
		}
	}

	/**
	 * Fade picks, per unselected pixel, between the cluster's own off colour and one shared
	 * unselected colour; invalidateMap makes the next task rebuild the maps, not only repaint
	 * them.
	 */
	public void setFade(boolean fade) {
		if (this.fade != fade) {
			this.fade = fade;
			invalidateMap();
			startMapAndPaintClustersTask();
		}
	}

	/**
	 * Density shades selected clusters by the event count of each bin; see
	 * writeBitmapPixelsPalette.
	 */
	public void setDensity(boolean log) {
		if (density != log) {
			density = log;
			invalidateMap();
			startMapAndPaintClustersTask();
		}
	}

	public void setOutliers(boolean outliers) {
		if (this.outliers != outliers) {
			this.outliers = outliers;
			// The outlier layer is faded by opacity alone. Outlier bins are written into
			// clusterMap only while outliers is true during mapping, so switching it on needs a
			// remap, while switching it off needs only the fade-out.
			transitionBitmap(this.outliers, outlierimageView);
			if (this.outliers) {
				invalidateMap();
				startMapAndPaintClustersTask();
			}
		}
	}

	/**
	 * show0 draws the zero lines into the selected-cluster bitmap during the paint.
	 */
	public void setShow0(boolean log) {
		if (show0 != log) {
			show0 = log;
			invalidateMap();
			startMapAndPaintClustersTask();
		}
	}

	/**
	 * Chooses logarithmic rather than linear scaling of density shades.
	 */
	public void setLogDensityScale(boolean logDensityScale) {
		if (this.logDensityScale != logDensityScale) {
			this.logDensityScale = logDensityScale;
			invalidateMap();
			startMapAndPaintClustersTask();
		}
	}

	/**
	 * Fades one overlay bitmap fully in or out over 500 ms; the start opacity is forced to the
	 * opposite end, so a fade that was cut short jumps to that end before it runs.
	 */
	private void transitionBitmap(boolean show, ImageView imageView) {
		FadeTransition fts = new FadeTransition(Duration.millis(500), imageView);
		double from = show ? 0 : 1;
		double to = show ? 1 : 0;
		fts.setFromValue(from);
		fts.setToValue(to);

		fts.play();
	}

	public boolean isByQuantile() {
		return byQuantile;
	}

	/**
	 * mapCluster reads byQuantile when it scales each event's expression value into densityMap, so
	 * a change needs a remap.
	 */
	public void setByQuantile(boolean byQuantile) {
		if (this.byQuantile != byQuantile) {
			this.byQuantile = byQuantile;
			invalidateMap();
			setFadeRate(FADERATE.FAST);
			startMapAndPaintClustersTask();
		}
	}

	/**
	 * Unlike the other setters, this one acts even when the value is unchanged. Entering global
	 * mode pushes the local node to the engine if they differ, so the plot keeps the same node.
	 * Leaving it keeps localNode and goes through newMapFX, which fades out all three bitmaps
	 * before repainting.
	 */
	public void setGlobalNode(boolean log) {
		globalNode = log;
		if (globalNode) {
			if (displayEngine.getNode() != localNode)
				displayEngine.setGlobalNode(localNode);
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
	 * colorIndex is -1 for no expression colour, -2 for log-density colour measured against
	 * globalMax, and a parameter index of 0 or more for expression colour. A move to a parameter
	 * cross-fades with FASTBLEND; a move to a negative value uses FAST.
	 */
	public void setColorIndex(int color) {
		if (colorIndex != color) {
			colorIndex = color;
			invalidateMap();
			setFadeRate(color < 0 ? FADERATE.FAST : FADERATE.FASTBLEND);
			startMapAndPaintClustersTask();
		}
	}

	/**
	 * Clearing localNode first lets setLocalNode see a change even when the engine's node is the
	 * one already held, so a paint is always requested.
	 */
	public void initClusters() {
		globalNode = true;
		localNode = null; //init map
		setLocalNode(displayEngine.getNode());
	}


	/**
	 * Builds the scene: loads the FXML layout, builds the plot graph, then the menus, which need
	 * the title menu bar made in createScene. Width and height listeners restart the paint task on
	 * each resize; the new size changes the task's map size, so it remaps without invalidateMap.
	 * Entering the scene moves keyboard focus to the plot canvas.
	 */
	@Override
	protected void initFX() {
		FXMLLoader fxmlLoader = new FXMLLoader(getClass().
				getResource("/resources/clusterexplorer/Mappanel.fxml"));

		try {
			root = fxmlLoader.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
		scene = createScene(root);
		createPopupMenus();
		scene.getStylesheets().clear();
		URL tableCSS = getClass().getResource("/resources/clusterexplorer/mappanel.css");
		// Spaces in the stylesheet URL are escaped as %20 before it is added.
		scene.getStylesheets().add(("" + tableCSS.toExternalForm()).replace(" ", "%20"));
		scene.widthProperty().addListener((observableValue, oldSceneWidth, newSceneWidth) -> {startMapAndPaintClustersTask();});
		scene.heightProperty().addListener((observableValue, oldSceneHeight, newSceneHeight) -> {startMapAndPaintClustersTask();});
		setScene(scene);
		scene.setOnMouseEntered(event -> {
			canvas.requestFocus();
		});
		root.applyCss();
		root.layout();

	}

	public Scene getScene() {
		return scene;
	}


	/**
	 * mapClustersFX remaps only when lasth or lastw differs from the task's size, so moving lasth
	 * off the last painted height marks the map stale. Example: after a 300x300 paint lasth is
	 * 300; this makes it 302, the next 300x300 task rebuilds the maps, and its completed paint
	 * sets lasth back to 300.
	 */
	public void invalidateMap() {
		lasth += 2;
	}


	/**
	 * Read by the next handleTransition; setters set it just before they schedule a paint, and a
	 * cancelled task sets NONE so that its replacement appears without fading.
	 */
	private FADERATE fadeRate = FADERATE.SLOW;

	/**
	 * @return the globalNode
	 */
	public boolean isGlobalNode() {
		return globalNode;
	}

	/**
	 * @return the localNode
	 */
	public PopNode getLocalNode() {
		return localNode;
	}

	/**
	 * @return the fadeRate
	 */
	public FADERATE getFadeRate() {
		return fadeRate;
	}

	/**
	 * @param fadeRate the fadeRate to set
	 */
	public void setFadeRate(FADERATE fadeRate) {
		this.fadeRate = fadeRate;
	}

	/**
	 * @param localNode the localNode to set
	 */
	public void setLocalNode(PopNode localNode) {
		// Compares by identity, so only a different node object triggers a repaint. The repaint
		// steps touch FX state and the task field, so they run on the FX application thread,
		// either directly or through Platform.runLater.
		if (this.localNode != localNode) {
			this.localNode = localNode;
			Runnable r = () -> {
				invalidateMap();
				setFadeRate(FADERATE.FAST);
				startMapAndPaintClustersTask();
			};
			if (Platform.isFxApplicationThread())
				r.run();
			else
				Platform.runLater(r);
		}
	}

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
	private FadeTransition ft = null;
	private MapAndPaintClustersTask mapAndPaintClustersTask = null;
	/**
	 * Guards clusterMap, densityMap and peaks: the paint task holds it for its whole run and the
	 * click lookup holds it while reading, so a lookup waits for a running paint to finish.
	 */
	private final Object mapLock = new Object();
	protected StackPane stackPane;
	/**
	 * Runs getClusterIndexFromMap off the FX thread for one mouse event; it blocks on mapLock
	 * while a paint is in progress, so a click made during a repaint is resolved against the
	 * finished map.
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
				selectedClusterIndex = getClusterIndexFromMap(mouseEvent);
			}
			return selectedClusterIndex;
		}
	}


	/**
	 * Side length, in bins, of the square map used when the engine enables resolution control; the
	 * slider sets it through setRange.
	 */
	private double range = 256; //pixel
	protected MapUtilities.ParameterAxis xindex;
	protected MapUtilities.ParameterAxis yindex;
	protected int colorIndex = -1; //no color sort
	private Slider resSlider;
	/**
	 * 0 is an empty bin, index+1 marks a cleaned event of that cluster, and -(index+1) marks an
	 * outlier bin of it.
	 */
	private int[][] clusterMap; //stores cluster index
	/**
	 * With no expression colour it holds event counts per bin, summed over every cluster mapped so
	 * far; with one, it holds the expression of the last event mapped there, scaled to about
	 * 0..127.
	 */
	private int[][] densityMap; //stores density count for each bin
	/**
	 * Largest density peak among the mapped clusters; it is the log base for colorIndex -2.
	 */
	protected int globalMax = 0;
	private Scene scene = null;
	private Rectangle dataRect;

	private Menu gateMenu;
	private ToggleGroup nodeGroup;
	private boolean showUnselected = true;
	private boolean fade = true;
	private boolean density = true;
	private boolean outliers = true;
	private boolean logDensityScale = true;
	private boolean show0 = false;
	private boolean byQuantile = true;
	private boolean globalNode = true;
	private int[][] peaks; //0 is cleaned-event peak, 1 is density peak
	/**
	 * Size of the last fully painted map; invalidateMap moves lasth to force a rebuild.
	 */
	private int lastw;
	private int lasth;
	private PopNode localNode;
	private PixelWriter pixelWriter;
	private ImageView imageView;
	private ImageView unselectedimageView;
	private ImageView outlierimageView;
	/**
	 * Copy of the previous selected-cluster image, put on top only for a FASTBLEND cross-fade and
	 * removed when that fade ends.
	 */
	private ImageView last;
	/**
	 * Written by the worker task and handed to the image views only in refreshScene.
	 */
	private WritableImage nextImageFX;
	private WritableImage unselectedImageFX;
	private WritableImage outlierImageFX;

	// selects a node from the title menu, or opens the node tree
	final EventHandler<ActionEvent> gateNode = e -> {
		// Radio items carry their PopNode as user data and update the menu title at once; the only
		// other source wired to this handler here is the "Select Node from Tree" item, which opens
		// the node popup.
		if (e.getSource() instanceof RadioMenuItem) {
			RadioMenuItem menuItem = (RadioMenuItem) e.getSource();
			gateMenu.setText(menuItem.getText());
			PopNode node = (PopNode) menuItem.getUserData();
			if (globalNode)
				displayEngine.setGlobalNode(node);
			else
				setLocalNode(node);
		} else {
			showPanelNodePopup();
		}
	};

	/**
	 * Fades all three bitmaps out over 250 ms in parallel and starts the paint task only when they
	 * finish, so the old picture is gone before the new one fades in.
	 */
	protected void newMapFX() {
		double time = 250;
		FadeTransition out = new FadeTransition();
		out.setDuration(Duration.millis(time));
		out.setFromValue(1);
		out.setToValue(0);
		out.setNode(unselectedimageView);
		FadeTransition out1 = new FadeTransition();
		out1.setDuration(Duration.millis(time));
		out1.setFromValue(1);
		out1.setToValue(0);
		out1.setNode(imageView);
		FadeTransition out2 = new FadeTransition();
		out2.setDuration(Duration.millis(time));
		out2.setFromValue(1);
		out2.setToValue(0);
		out2.setNode(outlierimageView);
		ParallelTransition pt = new ParallelTransition(out, out1, out2);
		pt.setOnFinished(event -> startMapAndPaintClustersTask());
		pt.play();
	}

	/**
	 * Turns mouse coordinates into map bins by multiplying by the ratio of map size to data-area
	 * pixels. Example: 300 bins across a 400-pixel scene with 50-pixel margins give rx = 300/300 =
	 * 1, so x = 170 falls in bin 120. Event y comes from the vertically flipped canvas, so it
	 * already grows upward as the map does. Callers must hold mapLock, as FindSelectedClusterTask
	 * does.
	 */
	public int getClusterIndexFromMap(MouseEvent e) {
		double width = getPlotWidth();
		double height = getPlotHeight();
		double rx = densityMap.length / (width - 2 * getXMargin());
		double ry = densityMap[0].length / (height - 2 * getYMargin());
		int userX = (int) Math.floor((e.getX() - getXMargin()) * rx);
		int userY = (int) Math.floor((e.getY() - getYMargin()) * ry);
		// Clicks outside the map's bins return -1.
		if (userX < 0 || userY < 0 ||
				userX > densityMap.length - 1 || userY > densityMap[0].length - 1) {
			return -1;
		}
		//default to the current point if no other is found.
		int currentIndex = clusterMap[userX][userY] - 1;
		if (currentIndex < 0) { // was not found there, scan larger kernel
			// Searches a 7x7 window (offsets -3 to 3) and returns the first cleaned bin it meets,
			// scanning from the smallest x and y offsets, not the nearest one; outlier bins hold
			// negative values and are passed over.
			int wmax = clusterMap.length;
			int hmax = clusterMap[0].length;
			for (int i = -3; i < 4; i++) { //scan pixels around point for solution
				int nx = i + userX;
				if ((nx < 0) || (nx >= wmax))
					continue;
				for (int j = -3; j < 4; j++) { //scan pixels around point for solution
					int ny = j + userY;
					if ((ny < 0) || (ny >= hmax))
						continue;
					int nearbyIndex = clusterMap[nx][ny] - 1;
					if (nearbyIndex >= 0)
						return nearbyIndex;
				}
			}
		}
		// When nothing is found this is negative but not always -1: an outlier bin under the click
		// leaves -(index+1)-1. Callers only test for >= 0.
		return currentIndex;
	}

	/**
	 * Lays out the plot decorations and shows the newly painted bitmaps.
	 *
	 */

	private void refreshScene() {
		refreshScene(0);
	}

	/**
	 * Runs on the FX thread after a paint succeeds. pulses counts re-runs: while the decoration
	 * group's bounds differ from the root's, it posts itself again up to four more times, so
	 * positions computed from layout bounds settle once layout has caught up.
	 */
	private void refreshScene(int pulses) {
		if (isDisposed()) {
			return;
		}
		final PopNode node = getNode();
		final double width = getPlotWidth();
		final double height = getPlotHeight();
		final double xmargin = getXMargin();
		final double ymargin = getYMargin();
		final double ytop = height - ymargin;

		canvas.setHeight(height);
		canvas.setWidth(width);
		// The title menu may take at most 80% of the plot width.
		titleMenuBar.setMaxWidth(0.800 * width);
		resSlider.setVisible(displayEngine.isEnableResolution());
		if (displayEngine.isEnableResolution()) {
			resSlider.relocate(width - 4 * xmargin / 5, ymargin);
			// The slider is placed inside the right margin and made two thirds as tall as the data
			// area.
			resSlider.setStyle(CssFX.FX_PREF_HEIGHT_PX((int) ((2 * (height - ymargin * 2)) / 3)));
		}
		if (!group.isVisible())
			group.setVisible(true);
		setAxesMinMax();
		//scroll and focus on currently selected parameters.
		xComboBox.getButtonCell().getListView().getFocusModel().focus(xindex.getParam());
		xComboBox.getButtonCell().getListView().scrollTo(xindex);
		yComboBox.getButtonCell().getListView().getFocusModel().focus(yindex.getParam());
		yComboBox.getButtonCell().getListView().scrollTo(yindex);
		Bounds xBounds = xComboBox.getLayoutBounds();
		Bounds yBounds = yComboBox.getLayoutBounds();
		// The y combo is rotated -90 degrees, so its layout width runs vertically; the half-width
		// offset centres it on the plot's mid-height.
		yComboBox.relocate(xmargin - 1.35 * yBounds.getHeight() - 14, height / 2.0 + yBounds.getWidth() / 2.0);
		xComboBox.relocate((width / 2 - xBounds.getWidth() / 2), ytop + 17);
		xlow.relocate(xmargin, ytop + 4);
		xhigh.relocate(width - (xmargin + xhigh.getLayoutBounds().getWidth()), ytop + 4);
		double xoffset = xmargin - yBounds.getHeight() / 2 - 2;
		yhigh.relocate(xoffset, ymargin + yhigh.getLayoutBounds().getWidth() / 2);
		ylow.relocate(xoffset, ytop - ylow.getLayoutBounds().getWidth() / 2);
		gateMenu.setText(node != null ? node.getName() : "");
		if (colorIndex >= 0) {
			drawLegend(xmargin);
			if (!group.getChildren().contains(legendCanvas))
				group.getChildren().add(legendCanvas);
			legendCanvas.relocate(getPlotWidth() - xmargin + 4, getPlotHeight() - ymargin - legendCanvas.getHeight());
		} else {
			group.getChildren().remove(legendCanvas);
		}
		Bounds titleBounds = titleMenuBar.getLayoutBounds();
		titleMenuBar.relocate(width / 2.0 - titleBounds.getWidth() / 2, ymargin - titleBounds.getHeight());
		GraphicsContext gc = canvas.getGraphicsContext2D();
		// Ticks are redrawn from scratch on each refresh. Because the canvas is flipped
		// vertically, y = ymargin here is the bottom edge of the data area.
		gc.clearRect(0, 0, canvas.getWidth(), canvas.getHeight());
		drawXTics(gc, xmargin, ymargin);
		drawYTics(gc, xmargin, ymargin);
		dataRect.setX(xmargin);
		dataRect.setY(ymargin);
		dataRect.setWidth(width - 2 * xmargin);
		dataRect.setHeight(height - 2 * ymargin);

		// Must read imageView's image before setImage below replaces it, so the copy holds the
		// previous picture; it gets the same 0.75 scale and vertical flip so that it lines up.
		if (fadeRate == FADERATE.FASTBLEND) {
			last = new ImageView(imageView.getImage());
			last.setScaleX(0.75);
			last.setScaleY(-0.75);
			last.setFitWidth(width);
			last.setFitHeight(height);
			last.setBlendMode(BlendMode.SRC_OVER);
			stackPane.getChildren().add(last);
		}
		// The views fit the whole scene size but are scaled by 0.75 about their centre, which is
		// exactly the data area left after two 12.5% margins on each axis.
		unselectedimageView.setImage(unselectedImageFX);
		unselectedimageView.setFitWidth(width);
		unselectedimageView.setFitHeight(height);
		outlierimageView.setImage(outlierImageFX);
		outlierimageView.setFitWidth(width);
		outlierimageView.setFitHeight(height);
		imageView.setImage(nextImageFX);
		imageView.setFitWidth(width);
		imageView.setFitHeight(height);
		if (handleTransition(height, xmargin, yBounds)) return;
		// Compares the decoration group with the root to decide whether layout has settled.
		if (pulses < 4 && !group.getLayoutBounds().equals(root.getLayoutBounds())) {
			Platform.runLater(() -> {refreshScene(pulses + 1);});
		}

	}

	/**
	 * Builds and plays one parallel fade. FASTBLEND fades the new image in and the old copy out
	 * over 500 ms, then removes the copy. Otherwise the unselected layer (if shown), the selected
	 * layer through the shared ft and the outlier layer (if enabled) each fade in for a time
	 * picked by fadeRate.
	 */
	private boolean handleTransition(double height, double xmargin, Bounds yBounds) {
		double time;
		ParallelTransition pt = new ParallelTransition();
		if (fadeRate == FADERATE.FASTBLEND) {
			FadeTransition in = new FadeTransition();
			in.setFromValue(0);
			in.setToValue(1);
			in.setDuration(Duration.millis(500));
			in.setNode(imageView);
			FadeTransition out = new FadeTransition();
			out.setFromValue(1);
			out.setToValue(0);
			out.setDuration(Duration.millis(500));
			out.setNode(last);
			pt.getChildren().addAll(in, out);
			pt.setOnFinished(event -> stackPane.getChildren().remove(last));
		} else {
			time = 0;
			// Example durations for FAST: unselected 50 ms, selected 100 ms, outliers 150 ms; for
			// SLOW they are 200, 500 and 500 ms.
			if (showUnselected) {
				FadeTransition fts = new FadeTransition(); //fade in unselected
				switch (fadeRate) {
					case SLOW:
						time = 200;
						break;
					case MEDIUM:
						time = 100;
						break;
					case FAST:
						time = 50;
						break;
					case FASTBLEND:
						time = 33;
						break;
					case NONE:
						time = 0;
						break;
					default:
						break;
				}
				fts.setDuration(Duration.millis(time));
				fts.setFromValue(time == 33 ? 0.80 : 0.0);
				fts.setToValue(1);
				fts.setNode(unselectedimageView);
				pt.getChildren().add(fts);
			}
			switch (fadeRate) {
				case SLOW:
					time = 500;
					break;
				case MEDIUM:
					time = 200;
					break;
				case FAST:
					time = 100;
					break;
				case FASTBLEND:
					time = 33;
					break;
				case NONE:
					time = 0;
					break;
				default:
					break;
			}
			// ft is the single FadeTransition built in createScene for imageView, from 0 to 1;
			// only its duration changes here.
			ft.setDuration(Duration.millis(time));
			pt.getChildren().add(ft);

			if (outliers) {
				switch (fadeRate) {
					case SLOW:
						time = 500;
						break;
					case MEDIUM:
						time = 250;
						break;
					case FAST:
						time = 150;
						break;
					case FASTBLEND:
						time = 50;
						break;
					case NONE:
						time = 0;
						break;
					default:
						break;
				}
				FadeTransition fto = new FadeTransition();
				fto.setDuration(Duration.millis(time));
				fto.setFromValue(0);
				fto.setToValue(1);
				fto.setNode(outlierimageView);
				pt.getChildren().add(fto);
			}

		}
		pt.play();
		return false;
	}

	/**
	 * Paints a colour bar from every second expression level, one row per level with the highest
	 * at the top, plus the shortened parameter name and "Intensity" on a white background.
	 * Example: 128 levels give iy from 63 down to 0; level 126 lands on row 0 and level 0 on row
	 * 63 of the 8x64 bar.
	 */
	private void drawLegend(double xmargin) {
		legendCanvas.setWidth(xmargin - 10);
		legendCanvas.setHeight(80);
		WritableImage legend = new WritableImage(8, 16 * 4);
		PixelWriter legendWriter = legend.getPixelWriter();
		// The pre-decrement means the first pass uses size/2 - 1.
		int iy = displayEngine.getExpressionLevel().size() / 2;
		while (--iy >= 0) {
			Color fill = displayEngine.getExpressionLevel().get(iy * 2);
			float[] arr = new float[4];
			fill.getComponents(arr);
			javafx.scene.paint.Color fillfx = new javafx.scene.paint.Color(arr[0], arr[1], arr[2], arr[3]);
			for (int ix = 0; ix < 8; ix++) {
				legendWriter.setColor(ix, 16 * 4 - 1 - iy, fillfx);
			}
		}
		GraphicsContext gc = legendCanvas.getGraphicsContext2D();
		gc.setFill(javafx.scene.paint.Color.WHITE);
		gc.fillRect(0, 0, legendCanvas.getWidth(), legendCanvas.getHeight());
		gc.drawImage(legend, 4, 0 + 16 + 8);
		gc.setFont(Font.font("sans-serif", FontWeight.LIGHT, 8));
		gc.setFill(javafx.scene.paint.Color.BLACK);
		gc.fillText("Intensity", 2.5, 20.5);

		gc.fillText(Utilities.shorten(displayEngine.getParameterName(colorIndex)), 2.5, 10.5);
	}

	/**
	 * Uses the event mapping for non-cluster axes: 0.75 of the plot height per 4096 channel units
	 * after adding 2, offset by the margin. Example: a 400-pixel height and channel value 1022
	 * give 0.0732 * 1024 = 75, so the tick sits at 50 + 75 = 125. Label ticks are 5 pixels long,
	 * others 3, drawn outward from the axis.
	 */
	private void drawYTics(GraphicsContext gc, double xmargin, double ymargin) {
		// Draw Y Axis ticks
		final double yscale = 0.75 * getPlotHeight() / 4096.0;
		gc.setLineWidth(0.5);
		Transform transform = yindex.getTransform();
		transform.getAxisTickIterator().forEachRemaining(axisTick -> {
			double vy = ymargin + yscale * (2 + transform.scaleToChannel(axisTick.getScaleValue()));
			gc.beginPath();
			gc.moveTo(xmargin, vy);
			double len = 3;
			if (axisTick.isLabel())
				len = 5;
			gc.lineTo(xmargin - len, vy);
			gc.stroke();
		});
	}

	/**
	 * Same mapping as drawYTics along the width; with the flipped canvas the ticks hang below the
	 * bottom edge of the data area.
	 */
	private void drawXTics(GraphicsContext gc, double xmargin, double ymargin) {
		// Draw X Axis ticks
		gc.setLineWidth(0.5);
		final double xscale = 0.75 * getPlotWidth() / 4096.0;
		Transform transform = xindex.getTransform();
		transform.getAxisTickIterator().forEachRemaining(axisTick -> {
			double vx = xmargin + xscale * (2 + transform.scaleToChannel(axisTick.getScaleValue()));
			gc.beginPath();
			gc.moveTo(vx, ymargin);
			double len = 3;
			if (axisTick.isLabel())
				len = 5;
			gc.lineTo(vx, ymargin - len);
			gc.stroke();
		});
	}

	/**
	 * Builds the plot graph: stackPane holds the frame rectangle and the unselected, selected and
	 * outlier image views, drawn bottom to top, and the tick canvas, resolution slider and text
	 * group sit above it inside group. The image views are scaled by 0.75 and flipped vertically
	 * so that map row 0 shows at the bottom. group stays hidden until the first refreshScene.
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
		ylow.getTransforms().add(new Rotate(-90));
		yhigh.getTransforms().add(new Rotate(-90));
		xlow.setY(20);
		xhigh.setY(20);
		ylow.setX(0);
		yhigh.setX(0);
		// The FXML layout must contain a VBox with id mapContainer; the scene wraps it rather than
		// root.
		VBox container = (VBox) root.lookup("#mapContainer");

		stackPane = new StackPane();
		imageView = new ImageView();
		unselectedimageView = new ImageView();
		outlierimageView = new ImageView();
		WritableImage imageFX = new WritableImage(300, 300);
		unselectedimageView.setImage(imageFX);
		imageView.setImage(imageFX);
		imageView.setScaleX(0.75);
		imageView.setScaleY(-0.75);
		unselectedimageView.setScaleX(0.75);
		unselectedimageView.setScaleY(-0.75);
		outlierimageView.setScaleX(0.75);
		outlierimageView.setScaleY(-0.75);
		stackPane.setScaleX(1.0);
		stackPane.setScaleY(1.0);

		final double xmargin = getXMargin();
		final double ymargin = getYMargin();
		dataRect = new Rectangle(xmargin, ymargin,
				getPlotWidth() - 2 * xmargin,
				getPlotHeight() - 2 * ymargin);
		dataRect.setFill(javafx.scene.paint.Color.TRANSPARENT);
		dataRect.setStroke(javafx.scene.paint.Color.BLACK);
		dataRect.setStrokeWidth(0.5);
		createCanvas();
		createAxesMenus();
		setAxesMinMax();
		canvas.setScaleX(1.0);
		canvas.setScaleY(-1.0);
		stackPane.getChildren().addAll(dataRect, unselectedimageView, imageView, outlierimageView);
		// The slider runs from 128 to 512 bins in steps of 64 and snaps to ticks; each change
		// calls setRange, which restarts the paint task with a new map size.
		resSlider = new Slider(128, 512, 320);
		resSlider.setBlockIncrement(64);
		resSlider.setShowTickMarks(true);
		resSlider.setSnapToTicks(true);
		resSlider.setShowTickLabels(true);
		resSlider.setMajorTickUnit(64);
		resSlider.setMinorTickCount(4);
		resSlider.setOrientation(Orientation.VERTICAL);
		resSlider.relocate(300, 10);
		resSlider.valueProperty().addListener((observable, oldValue, newValue) -> setRange(newValue.doubleValue()));
		resSlider.setVisible(displayEngine.isEnableResolution());
		textGroup.getChildren().addAll(xlow, xhigh, ylow, yhigh, xComboBox, yComboBox, titleMenuBar);
		group.getChildren().addAll(stackPane, canvas, resSlider, textGroup);
		titleMenuBar.setPadding(new Insets(4.0, 4.0, 1.0, 4.0));
		titleMenuBar.setStyle(CssFX.FX_BACKGROUND_COLOR_TRANSPARENT());
		titleMenuBar.setUseSystemMenuBar(false);
		titleMenuBar.setSnapToPixel(true);
		// Reused by every non-FASTBLEND handleTransition, which only changes its duration.
		ft = new FadeTransition();
		ft.setFromValue(0.0);
		ft.setToValue(1.0);
		ft.setDuration(Duration.millis(333));
		ft.setNode(imageView);
		// Hidden until refreshScene has placed everything, so the unplaced decorations never show.
		group.setVisible(false);
		container.getChildren().add(group);
		invalidateMap();

		return new Scene(container);
	}

	/**
	 * Each margin is 12.5% of the plot size, leaving the middle 75%, which matches the 0.75 image
	 * and tick scales.
	 */
	public double getYMargin() {
		return 0.125 * getPlotHeight();
	}

	public double getXMargin() {
		return 0.125 * getPlotWidth();
	}

	/**
	 * Falls back to the panel's own size before the scene exists.
	 */
	private double getPlotHeight() {
		if (scene == null)
			return getHeight();
		return scene.getHeight();
	}

	private double getPlotWidth() {
		if (scene == null) {
			return getWidth();
		}
		return scene.getWidth();
	}

	private void createCanvas() {
		canvas = new Canvas(360, 360);
		canvas.setOnMousePressed(e -> {
			// The secondary button, or the primary with meta held, opens the copy menu; primary
			// presses inside the data rectangle select (one click) or edit (more clicks). A double
			// click first delivers a press with click count 1, so the single-click selection runs
			// before the double-click action.
			if (e.getButton() == MouseButton.SECONDARY || (e.getButton() == MouseButton.PRIMARY && e.isMetaDown())) {
				handleRightClick(e);
				e.consume();
			} else if (e.getButton() == MouseButton.PRIMARY && dataRect.contains(new Point2D(e.getX(), e.getY()))) {
				if (e.getClickCount() == 1) {
					handleSingleClick(e);
				} else {
					handleDoubleClick(e);
				}
				e.consume();
			}
		});
		legendCanvas = new Canvas(50, 90);
		// The legend's context menu offers the expression-range choice.
		legendCanvas.setOnContextMenuRequested(e -> modeMenu.show(legendCanvas, e.getScreenX(), e.getScreenY()));
		// Hovering lifts the legend one pixel up and left with a drop shadow; exit moves it back,
		// so enter and exit must stay paired.
		legendCanvas.setOnMouseEntered(event -> {
			legendCanvas.setLayoutX(legendCanvas.getLayoutX() - 1);
			legendCanvas.setLayoutY(legendCanvas.getLayoutY() - 1);
			DropShadow s = new DropShadow();
			s.setOffsetX(2);
			s.setOffsetY(2);
			legendCanvas.setEffect(s);
			legendCanvas.requestFocus();
		});
		legendCanvas.setOnMouseExited(event -> {
			legendCanvas.setLayoutX(legendCanvas.getLayoutX() + 1);
			legendCanvas.setLayoutY(legendCanvas.getLayoutY() + 1);
			legendCanvas.setEffect(null);
		});
	}

	/**
	 * A new context menu is built on each right click; "without legend" hides the text group
	 * during the snapshot (see getImage).
	 */
	private void handleRightClick(MouseEvent event) {
		ContextMenu contextMenu = new ContextMenu();
		MenuItem copyItem = new MenuItem();
		copyItem.setText("Copy Image");
		copyItem.setOnAction(e -> copyImage(true));
		MenuItem copyNoItem = new MenuItem();
		copyNoItem.setText("Copy Image Without Legend");
		copyNoItem.setOnAction(e -> copyImage(false));
		contextMenu.getItems().add(copyItem);
		contextMenu.getItems().add(copyNoItem);
		contextMenu.show(canvas, event.getScreenX(), event.getScreenY());
	}

	/**
	 * Looks up the cluster on a pool thread; the success handler runs on the FX thread and
	 * rebuilds the selection from a copy of the engine's list. Control or meta toggles the clicked
	 * cluster; a plain click selects it alone. A click that hits no cluster changes nothing.
	 */
	private void handleSingleClick(MouseEvent e) {
		FindSelectedClusterTask findCluster = new FindSelectedClusterTask(e);
		findCluster.setOnSucceeded(event -> {
			try {
				Integer selectedClusterIndex = findCluster.get();
				if (selectedClusterIndex >= 0) {
					List<Integer> selectedIndexList = new ArrayList<>(displayEngine.getSelectedIndexList());
					if (e.isControlDown() | e.isMetaDown()) {
						if (selectedIndexList.contains(selectedClusterIndex)) {
							// selectedClusterIndex is an Integer, so remove takes the object
							// overload and removes that value, not the element at that position.
							selectedIndexList.remove(selectedClusterIndex);
						} else {
							selectedIndexList.add(selectedClusterIndex);
						}
					} else {
						selectedIndexList.clear();
						selectedIndexList.add(selectedClusterIndex);
					}
					displayEngine.refreshSelectedClusters(null, true, true, selectedIndexList);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		});
		ClusterExplorer.CACHED_THREAD_POOL.submit(findCluster);

	}

	/**
	 * A hit opens the editor for that cluster; a miss selects all clusters.
	 */
	private void handleDoubleClick(MouseEvent e) {
		FindSelectedClusterTask findCluster = new FindSelectedClusterTask(e);
		findCluster.setOnSucceeded(event -> {
			try {
				Integer selectedClusterIndex = findCluster.get();
				if (selectedClusterIndex >= 0) {
					Cluster cluster = displayEngine.getClusters().get(selectedClusterIndex);
					ClusterSizeChart.editCluster(WindowManager.getWindow(this), displayEngine, cluster);
				} else {
					displayEngine.selectAllClusters();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		});
		ClusterExplorer.CACHED_THREAD_POOL.submit(findCluster);
	}

	/**
	 * Both combos share the engine's axis list. A selection change replaces the axis and queues
	 * redrawPlot, which fades out and remaps. The y combo is rotated, so its preferred width is
	 * bound to the data rectangle's height.
	 */
	private void createAxesMenus() {
		// Create axes popup menus
		final ObservableList<MapUtilities.ParameterAxis> items = displayEngine.getMapUtilities().getItemList();
		xComboBox = new PlotComboBox<>(items);
		xComboBox.setCentered(true);
		xComboBox.setPrefHeight(-1);
		xComboBox.setMaxHeight(-1);
		xComboBox.relocate(180, 20);
		xComboBox.setValue(xindex);
		xComboBox.getSelectionModel().
				selectedItemProperty().
				addListener((observable, oldValue, newValue) -> {
					xindex = newValue;
					Platform.runLater(this::redrawPlot);
				});
		yComboBox = new PlotComboBox<>(items);
		yComboBox.setPrefHeight(-1);
		yComboBox.setMaxHeight(-1);
		yComboBox.setCentered(true);
		yComboBox.relocate(-20, 180);
		yComboBox.getTransforms().add(new Rotate(-90));
		yComboBox.setValue(yindex);
		yComboBox.getSelectionModel().
				selectedItemProperty().
				addListener((observable, oldValue, newValue) -> {
					yindex = newValue;
					Platform.runLater(this::redrawPlot);
				});
		xComboBox.setPadding(new Insets(1.0, 4.0, 1.0, 4.0));
		xComboBox.prefWidthProperty().bind(dataRect.widthProperty());
		yComboBox.setPadding(new Insets(1.0, 4.0, 1.0, 4.0));
		yComboBox.prefWidthProperty().bind(dataRect.heightProperty());
	}

	/**
	 * An axis change invalidates the map and fades the old bitmaps out, with a SLOW fade-in to
	 * follow.
	 */
	private void redrawPlot() {
		invalidateMap();
		setFadeRate(FADERATE.SLOW);
		newMapFX();
	}

	/**
	 * Labels show each axis transform's min and max through the engine's formatter.
	 */
	private void setAxesMinMax() {
		// Set axes range
		final Transform tx = xindex.getTransform();
		final FJNumberFormatter formatter = displayEngine.getFormatter();
		xlow.setText(formatter.formattedDouble(tx.getMin()));
		xhigh.setText(formatter.formattedDouble(tx.getMax()));
		final Transform ty = yindex.getTransform();
		ylow.setText(formatter.formattedDouble(ty.getMin()));
		yhigh.setText(formatter.formattedDouble(ty.getMax()));
	}

	public double getRange() {
		return range;
	}

	/**
	 * No invalidateMap here: in resolution mode a new range changes the task's square size, and
	 * that alone forces a remap.
	 */
	public void setRange(double range) {
		if (this.range != range) {
			this.range = range;
			startMapAndPaintClustersTask();
		}
	}

	private ContextMenu modeMenu;

	/**
	 * Runs after createScene, because the node menu is added to the title menu bar built there.
	 */
	private void createPopupMenus() {
		createNodeTitleMenu();
		createContextMenus();
	}

	/**
	 * Legend menu with a radio pair for the expression range; quantile starts selected, matching
	 * byQuantile's initial true.
	 */
	private void createContextMenus() {
		modeMenu = new ContextMenu();
		Menu expRange = new Menu("Expression Range");

		ToggleGroup rangeGroup = new ToggleGroup();
		RadioMenuItem qitem = new RadioMenuItem("Quantile (1-99)");
		RadioMenuItem pitem = new RadioMenuItem("Transformed min, max");
		qitem.setToggleGroup(rangeGroup);
		pitem.setToggleGroup(rangeGroup);
		qitem.setSelected(true);
		qitem.setOnAction(e -> setByQuantile(true));
		pitem.setOnAction(e -> setByQuantile(false));
		expRange.getItems().addAll(qitem, pitem);
		modeMenu.getItems().add(expRange);
	}

	/**
	 * The file name is the engine node's name plus "_2D_Plot"; the image is captured inside the
	 * callback and handed to the save dialog through a supplier.
	 */
	public void saveAs(boolean legend) {
		String name = displayEngine.getNode().getName() + "_" + "2D Plot".replace(" ", "_");

		FXUtil.runLater(() -> {
			BufferedImage image = SwingFXUtils.fromFXImage(getImage(legend), null);
			ClusterSizeChart.saveAs(displayEngine.getClusterExplorer(), name, WindowManager.getWindow(this), () -> image);
		});
	}

	/**
	 * Re-posts itself to the FX thread, because getImage takes a scene snapshot, which must run
	 * there.
	 */
	public void copyImage(boolean legend) {
		if (!Platform.isFxApplicationThread()) {
			Platform.runLater(() -> {copyImage(legend);});
			return;
		}

		Clipboard clipboard = Clipboard.getSystemClipboard();
		WritableImage image = getImage(legend);

		ClipboardContent cc = new ClipboardContent();
		cc.putImage(image);
		clipboard.setContent(cc);
	}

	/**
	 * Must run on the FX thread. Hides the resolution slider always, and the text group when
	 * legend is false, then snapshots root; finally restores both, so a failed snapshot leaves the
	 * panel as it was.
	 */
	public WritableImage getImage(boolean legend) {
		boolean restoreSlider = resSlider.isVisible();
		resSlider.setVisible(false);
		if (!legend)
			textGroup.setVisible(false);

		try {
			return root.snapshot(new SnapshotParameters(), null);
		} finally {
			if (!legend)
				textGroup.setVisible(true);
			resSlider.setVisible(restoreSlider);
		}
	}

	private void createNodeTitleMenu() {
		// The title starts as the engine node's name; refreshScene later sets it from getNode.
		gateMenu = new Menu(displayEngine.getNode().getName());
		nodeGroup = new ToggleGroup();
		// one level node flattening
		AbstractNodePopup.TreeNodePopNode root = NodePopup.createRoot(displayEngine, displayEngine.getTopNode());
		// get the complete list of nodes in the tree
		List<AbstractNodePopup.TreeNodePopNode> nodes = NodeUtils.getAllNodes(root);
		// if 15 nodes or fewer, list them all, else only the root and an item that opens the node tree
		if (nodes.size() > 15) {
			// With many nodes only the root is listed, followed by an item that opens the full
			// tree.
			addMenuNode(root);
			gateMenu.getItems().add(new SeparatorMenuItem());
			MenuItem showTree = new MenuItem("Select Node from Tree");
			showTree.setOnAction(gateNode);
			gateMenu.getItems().add(showTree);
		} else {
			for (AbstractNodePopup.TreeNodePopNode treeViewItem : nodes) {
				addMenuNode(treeViewItem);
			}
		}
		// update the selection before display
		gateMenu.setOnShowing(event -> {
			// Each time the menu opens, its radio states are recomputed by identity against the
			// current node, so they reflect node changes made elsewhere.
			if (event.getTarget() instanceof Menu) {
				Menu menu = (Menu) event.getTarget();
				menu.getItems().forEach(item -> {
					if (item instanceof RadioMenuItem) {
						RadioMenuItem menuItem = (RadioMenuItem) item;
						menuItem.setSelected(menuItem.getUserData() == getNode());
					}
				});
			}
		});

		// set the title menu shown at the top
		titleMenuBar.getMenus().add(gateMenu);
		titleMenuBar.setTooltip(new Tooltip("Select Population Node Menu"));
		titleMenuBar.setMaxWidth(0.8 * getWidth());


	}

	/**
	 * Indents the name with two spaces per ancestor, found by walking getParent up to the root;
	 * for example, a grandchild of the root gets four spaces. The item stores the PopNode as user
	 * data for gateNode.
	 */
	public void addMenuNode(AbstractNodePopup.TreeNodePopNode treeViewItem) {
		// compose name by prefixing the succession of generations for alignment
		String name = treeViewItem.getUserObject().getName();
		AbstractNodePopup.TreeNodePopNode parent = treeViewItem;
		// Walking stops when getParent returns null.
		while ((parent = (AbstractNodePopup.TreeNodePopNode) parent.getParent()) != null)
			name = "  " + name;

		RadioMenuItem gateTreeItem = new RadioMenuItem(name);
		gateTreeItem.setSelected(name.equals(displayEngine.getNode().getName())); // no icons...
		gateTreeItem.setToggleGroup(nodeGroup);
		gateTreeItem.setOnAction(gateNode);
		gateTreeItem.setUserData(treeViewItem.getUserObject());
		gateMenu.getItems().add(gateTreeItem);
	}

	/**
	 * Must run on the FX thread, since it owns the task field and reads the scene size; calls from
	 * other threads are re-posted.
	 */
	public void startMapAndPaintClustersTask() {
		if (!Platform.isFxApplicationThread()) {
			Platform.runLater(() -> {startMapAndPaintClustersTask();});
			return;
		}
		if (scene == null) {
			return;
		}
		// A scene with no size yet retries on a later pulse instead of building a zero-size map.
		if (scene.getWidth() <= 0 || scene.getHeight() <= 0) { // wait for the scene to get a size
			Platform.runLater(this::startMapAndPaintClustersTask);
			return;
		}
		// schedule
		if (Objects.isNull(mapAndPaintClustersTask)) {

			// The task's event handlers run on the FX thread, so clearing the field there keeps it
			// confined to that thread.
			mapAndPaintClustersTask = new MapAndPaintClustersTask();
			mapAndPaintClustersTask.setOnSucceeded(event -> {
				mapAndPaintClustersTask = null;
				refreshScene();
			});
			// A failure clears the field, so the next request can start a task; it prints the
			// exception property.
			mapAndPaintClustersTask.setOnFailed(event -> {mapAndPaintClustersTask = null; System.out.println(event.getSource().exceptionProperty().toString());});
			// A cancelled task is replaced at once with fading turned off, so a rapid series of
			// changes shows its final state without repeated fades.
			mapAndPaintClustersTask.setOnCancelled(event -> {
				mapAndPaintClustersTask = null;
				setFadeRate(FADERATE.NONE);
				Platform.runLater(this::startMapAndPaintClustersTask);
			});

			ClusterExplorer.CACHED_THREAD_POOL.submit(mapAndPaintClustersTask);
		} else {
			// A request while a task exists interrupts it; the replacement comes from the cancel
			// handler, so a burst of requests, such as a resize, collapses into a restart that
			// reads the latest settings.
			mapAndPaintClustersTask.cancel(true);
		}
	}

	/**
	 * Captures the map size and scales on the FX thread at construction; call maps and paints
	 * under mapLock on a pool thread.
	 */
	public class MapAndPaintClustersTask extends Task<Boolean> {
		final int width;
		final int height;
		final double xscale;
		final double yscale;
		final int nclusters;

		public MapAndPaintClustersTask() {
			// In resolution mode the map is range by range bins; otherwise it is the data area in
			// pixels. Example: a 400x320 scene has margins of 50 and 40, so the map is 300x240.
			if (displayEngine.isEnableResolution()) { //override
				width = (int) getRange();
				height = (int) getRange();
			} else {
				double w = getPlotWidth();
				width = (int) (w - 2 * getXMargin());
				double h = getPlotHeight();
				height = (int) (h - 2 * getYMargin());
			}
			ClusterExplorer clusterExplorer = displayEngine.getClusterExplorer();
			List<String> clusterParameters = clusterExplorer != null ?
					clusterExplorer.getClusterParameters() : new ArrayList<>();
			nclusters = displayEngine.getClusters().size();
			// An axis whose short name is among the clustering parameters is scaled by
			// width/nclusters, otherwise by width/4096. Example: width 300 on a normal axis gives
			// 0.0732 per unit, so channel 2046 maps to (int)(0.0732 * 2048 + 0.5) = 150.
			xscale = (clusterParameters.stream().anyMatch(xindex.getShortName()::equals)) ? (width / (double) nclusters) : (width / 4096D);
			yscale = (clusterParameters.stream().anyMatch(yindex.getShortName()::equals)) ? (height / (double) nclusters) : (height / 4096D);
		}

		@Override
		protected Boolean call() {
			// Holding mapLock for the whole run means a cancelled task that is still running
			// blocks both its replacement and click lookups until it exits.
			synchronized (mapLock) {
			if (Thread.currentThread().isInterrupted())
				return false;

			if (mapClustersFX()) {
				try {
					if (writeBitmapPixelsPalette()) return true;
				} catch (ArrayIndexOutOfBoundsException e) {
					// An index error while painting leaves lastw and lasth unchanged, so the next
					// task rebuilds the maps.
					System.err.println("ArrayIndexOutOfBoundsException in writeBitmapPixelsPalette(), redrawing...");
					return true;
				}
				// Recording the size only after a full paint lets the next task skip remapping
				// when only display options such as colours change; a cancelled paint records
				// nothing, so the task that replaces it still remaps.
				if (isCancelled()) return true;
				lasth = height;
				lastw = width;
				return false;
			}
			return true;
			}
		}

		/**
		 * Returns true after completion of work.
		 *
		 */

		public boolean mapClustersFX() {
			// Rebuilds only when the task's size differs from the last completed paint; otherwise
			// the existing maps are reused and only repainted. Fresh arrays are allocated rather
			// than cleared, and peaks is sized by the cluster count but indexed by
			// Cluster.getIndex, which must stay below that count.
			if (lasth != height || lastw != width) {
				clusterMap = new int[width][height];
				densityMap = new int[width][height];
				peaks = new int[nclusters][2];
				globalMax = 0;
				try {
					// Unselected clusters are mapped before selected ones (false sorts first) and,
					// within each group, larger before smaller; later writes overwrite clusterMap
					// bins, so selected and smaller clusters win where clusters overlap. Once
					// interrupted, no further cluster passes the filter, and the false return
					// skips painting.
					displayEngine.getClusters().stream().
							filter(c -> c.getSize() > 0 && !Thread.currentThread().isInterrupted()) // avoid clusters with 0 size
							.sorted(Comparator.comparing(Cluster::isSelected).thenComparing(Comparator.comparingInt(Cluster::getSize).reversed()))
							.forEach(cluster -> {
								// peaks holds the cleaned peak and the density peak per cluster;
								// globalMax follows the largest density peak.
								peaks[cluster.getIndex()] = mapCluster(xscale, yscale, cluster);
								globalMax = Math.max(peaks[cluster.getIndex()][1], globalMax);
								haveOutliers.set(haveOutliers.get() | cluster.isCleaned());
							});

					return !Thread.currentThread().isInterrupted();
				} catch (ArrayIndexOutOfBoundsException e) {
					System.err.println("Caught array size error during dynamic resizing... redrawing.");
					return false;
				}
			}
			return true;
		}

		/**
		 * Draws lines of zero in chart
		 *
		 */
		void drawZero(double xscale, double yscale) {
			// Draws the zero lines with the event mapping: the row where y is 0 across the full
			// width and the column where x is 0 across the full height, in translucent grey with
			// alpha 66.
			double yzero = yscale * (2 + yindex.getTransform().scaleToChannel(0));
			int argb = new Color(66, 66, 66, 66).getRGB();
			int ix = width;
			while (--ix >= 0)
				pixelWriter.setArgb(ix, (int) yzero, argb);

			double xzero = xscale * (2 + xindex.getTransform().scaleToChannel(0)); //draw x = 0
			int iy = height;
			while (--iy >= 0)
				pixelWriter.setArgb((int) xzero, iy, argb); //x = 0

		}

		/**
		 * Returns true if a resize is required.
		 *
		 */
		boolean writeBitmapPixelsPalette() throws ArrayIndexOutOfBoundsException {
			// Three new images are allocated for each paint, so the views keep their old images
			// until refreshScene swaps them.
			nextImageFX = new WritableImage(width, height);
			pixelWriter = nextImageFX.getPixelWriter();
			unselectedImageFX = new WritableImage(width, height);
			outlierImageFX = new WritableImage(width, height);
			PixelWriter unselWriter = unselectedImageFX.getPixelWriter();
			PixelWriter outlierWriter = outlierImageFX.getPixelWriter();

			if (show0) {
				drawZero(xscale, yscale);
			}

			int xx, yy;
			int clusterMapY[];
			int densityMapY[];
			// The highest shade index of the first palette entry sets the top of the density shade
			// scale.
			final int maxShades = displayEngine.getClusterPalette().get(0).length - 1;
			Color defcolor = new Color(255, 255, 255, 0);
			final int maxVal = displayEngine.getClusters().size();
			// Columns 0 to width-2 and rows height-2 to 0 are visited; the last column and row are
			// never filled by mapCluster anyway, because it skips events whose stamps would reach
			// them.
			for (xx = 0; xx < width - 1; ++xx) {
				yy = height - 1;
				clusterMapY = clusterMap[xx];
				densityMapY = densityMap[xx];
				// The test comes before the decrement, so the first row used is height-2.
				while (yy-- > 0) {
					int mappedIndex = clusterMapY[yy] - 1; // the cluster index
					int nEvents = densityMapY[yy]; // event count in this bin
					Color color = defcolor;
					// Only bins of a real cluster with a positive count are painted; empty bins
					// (mappedIndex -1) stay transparent and values below -1 are outliers.
					if ((nEvents > 0 && mappedIndex >= 0 && mappedIndex < maxVal)) {
						Cluster cluster = displayEngine.getClusters().get(mappedIndex);
						int maxClusterLevel = peaks[mappedIndex][1];
						// This local shadows the field, hence MapPanel.this.colorIndex in the
						// tests below.
						int colorIndex = -1;
						if (cluster.isSelected()) {
							// Expression colour uses the bin's scaled value, clamped to 0..127, as
							// the level index; for example 31 picks level 31 and -5 picks level 0.
							if (MapPanel.this.colorIndex >= 0) {
								colorIndex = Math.max(0, Math.min(densityMapY[yy], 127));
								color = displayEngine.getExpressionLevel().get(colorIndex);
							} else if (MapPanel.this.colorIndex == -2) {
								// Log density against globalMax: a bin with globalMax events gets
								// level 127; with globalMax 1000, a bin of 31 events gets 127 * ln
								// 31 / ln 1000, about 63.
								colorIndex = (int) Math.min(127, 127 * Math.log(densityMapY[yy]) / Math.log(globalMax));
								color = displayEngine.getExpressionLevel().get(colorIndex);
							} else if (density && maxClusterLevel > 0) {
								// The shade index is 1 plus maxShades times the bin's share of the
								// cluster's density peak, on a log or linear scale, capped at 31.
								// Example with maxShades 31, peak 100 and 10 events: log gives 1 +
								// (int)15.5 = 16, linear gives 1 + (int)3.1 = 4.
								int max = peaks[mappedIndex][1];
								try {
									Color[] colorArray = displayEngine.getClusterPalette().get(cluster.getMappedIndex());
									colorIndex = (logDensityScale) ? // limit to 31
											Math.min(31, 1 + (int) ((maxShades) * Math.log(nEvents) / Math.log(max))) :
											Math.min(31, 1 + (int) ((double) maxShades * nEvents / max));
									if (colorIndex >= 0 && colorIndex < colorArray.length)
										color = colorArray[colorIndex];
								} catch (ArrayIndexOutOfBoundsException e) {
									System.err.println("nEvents " + nEvents + " level " + maxClusterLevel + " x " + xx + " y " +
											yy + " ci = " + colorIndex);
									e.printStackTrace();
								}
							} else {
								// Without density or expression colour, the cluster's own colour
								// is used.
								color = cluster.getColor();
							}

							pixelWriter.setArgb(xx, yy, color.getRGB());
						} else if (showUnselected) {
							// Unselected clusters go to their own bitmap, so hiding that layer
							// needs no repaint; with colorIndex -2 they take a darker, nearly
							// transparent (alpha 32) version of their log-density level.
							if (MapPanel.this.colorIndex == -2) {
								colorIndex = (int) Math.min(127, 127 * Math.log(densityMapY[yy]) / Math.log(globalMax));
								Color base = displayEngine.getExpressionLevel().get(colorIndex);
								base = base.darker();
								color = new Color(base.getRed(), base.getGreen(), base.getBlue(), 32);
							} else
								color = (fade ? cluster.getOffColor() : ClusterProfilePanel.UNSELECTED_COLOR);
							unselWriter.setArgb(xx, yy, color.getRGB());
						}
					} else if (outliers && mappedIndex < -1) {
						// Decodes an outlier entry: a stored -(index+1) gives mappedIndex
						// -index-2, so -(mappedIndex+2) recovers the index. Example: cluster 3 is
						// stored as -4, mappedIndex is -5 and i is 3. The colour follows that
						// cluster's selection.
						int i = -(mappedIndex + 2);
						outlierWriter.setArgb(xx, yy, displayEngine.getClusters().get(i).isSelected() ? MapPanelConstants.outlierRGB : MapPanelConstants.unoutlierRGB);
					}
				}
			}
			return false;
		}

		/**
		 * Returns (cleaned-event peak, density peak) array
		 *
		 */

		private int[] mapCluster(double xscale, double yscale, Cluster cluster) {
			// Map entries use index+1 so that 0 can mean an empty bin.
			int clusterIndex = cluster.getIndex();
			int index = 1 + clusterIndex;
			int max = 0;
			int clmax = 0;
			int clusterStat[] = new int[2];
			IClusterDataSet clusterDataSet = displayEngine.getClusterDataSet();
			int colorIndex = MapPanel.this.colorIndex;
			double qmax = (colorIndex >= 0) ? clusterDataSet.getExprRange(colorIndex).getQmax() : 0;
			double qmin = (colorIndex >= 0) ? clusterDataSet.getExprRange(colorIndex).getQmin() : 0;
			double pmax = (colorIndex >= 0) ? clusterDataSet.getExprRange(colorIndex).getPmax() : 0;
			double pmin = (colorIndex >= 0) ? clusterDataSet.getExprRange(colorIndex).getPmin() : 0;
			// scalez is the width of the expression range chosen by byQuantile, used to scale
			// values to 0..127; it stays 0 when no expression colour is set, and then it is not
			// used.
			double scalez = (colorIndex >= 0) ? ((byQuantile) ? (qmax - qmin) : (pmax - pmin)) : 0; // scale factor
			int x, y, xoff, yoff;
			// Counts only this cluster's cleaned events per bin to find clmax, while densityMap is
			// shared across clusters.
			int[][] map = new int[width][height];
			// get it from cluster
			IBooleanEventList eventID = cluster.getInNodeGate(false); // all in node
			IBooleanEventList eventIDCleaned = cluster.getInNodeGate(true); // only cleaned
			int xindex = MapPanel.this.xindex.getParam();
			int yindex = MapPanel.this.yindex.getParam();
			for (int element : eventID) {
				// using channel mapping for x and y
				x = (int) (xscale * (2 + cluster.getChannelData(xindex, element)) + 0.5);
				y = (int) (yscale * (2 + cluster.getChannelData(yindex, element)) + 0.5);
				// Events within one bin of the low edges or two of the high edges are dropped, so
				// the neighbour writes below stay inside the arrays.
				if (x < 1 || x >= (width - 2) || y < 1 || y >= (height - 2))
					continue;
				if (eventIDCleaned.contains(element)) {
					// Both do-while loops test the offset before decrementing it, so each runs for
					// offsets 1, 0 and -1, stamping a 3x3 block centred on the event with index.
					xoff = 1;
					do {
						yoff = 1;
						do {
							clusterMap[x + xoff][y + yoff] = index;
						} while (yoff-- >= 0);
					} while (xoff-- >= 0);
					if (++map[x][y] > clmax)
						clmax = map[x][y];
				} else if (outliers) {
					// Outliers stamp a 2x2 block from (x, y) to (x+1, y+1) with the negated index;
					// a cleaned event of a cluster mapped later can overwrite it.
					clusterMap[x][y] = -index;
					clusterMap[x + 1][y] = -index;
					clusterMap[x][y + 1] = -index;
					clusterMap[x + 1][y + 1] = -index;
				}
				// Example: with quantiles 0 and 1000, an expression of 250 stores 127 * 250 / 1000
				// = 31.75, cut to 31. Each event overwrites its bin, so the last one mapped there
				// sets the value, and in this mode max stays 0.
				if (colorIndex >= 0) {
					double min = (byQuantile) ? qmin : pmin;
					densityMap[x][y] = (int) (127 * (cluster.getChannelData(colorIndex, element) - min) / (scalez));
				} else if (++densityMap[x][y] > max)
					max = densityMap[x][y];
			}
			// Slot 0 is the peak count of cleaned events in one bin, slot 1 the peak of the shared
			// density counts seen while mapping this cluster.
			clusterStat[0] = clmax;
			clusterStat[1] = max;
			return clusterStat;
		}

		/**
		 * Dump map for debug
		 *
		 */

		void dumpMap() {
			// Logs clusterMap at config level, one line per x column, using the first column's
			// length for every column.
			StringBuilder sb = new StringBuilder();
			for (int[] clusterMapX : clusterMap) {
				for (int i = 0; i < clusterMap[0].length; ++i) {
					sb.append(clusterMapX[i]);
					sb.append(",");
				}
				sb.append("\n");
			}
			ClusterExplorer.logger.config(sb.toString());
		}
	}

}
