/*
 * Shows a JavaFX stacked bar chart with one bar per cluster of a population node, inside a
 * Swing-hosted panel, and offers copy and save exports. updateClusters stores the node, listens to
 * the cluster list and builds two parallel series; list changes restart a one-second one-shot
 * timer whose refresh rebuilds the chart. Switching to log scale replaces the chart because the
 * y-axis type is fixed when the chart is built. Chart work is moved onto the FX thread and Swing
 * dialogs onto the event dispatch thread. The copy-content task reads the two series built by
 * createSeriesFromClusters.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.clustersizes;

import com.obberex.print.PrintLayout;
import com.google.common.util.concurrent.AtomicDouble;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.clusterexplorer.ClusterExplorer;
import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.view.CssFX;
import com.zaldaza.fensaza.application.clusterexplorer.view.FXUtil;
import com.zaldaza.fensaza.application.clusterexplorer.view.GradientFX;
import com.zaldaza.fensaza.application.clusterexplorer.view.PanelFX;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FileChooserRequest;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.graphics.GraphicsFileType;
import com.zaldaza.lib.graphics.ImageExporter;
import com.zaldaza.lib.gui.icons.gw_transfrom_tool;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.gui.window.WindowManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;
import java.util.stream.IntStream;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.embed.swing.SwingFXUtils;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.SnapshotParameters;
import javafx.scene.chart.CategoryAxis;
import javafx.scene.chart.NumberAxis;
import javafx.scene.chart.StackedBarChart;
import javafx.scene.chart.ValueAxis;
import javafx.scene.chart.XYChart;
import javafx.scene.chart.XYChart.Data;
import javafx.scene.control.Button;
import javafx.scene.control.CheckMenuItem;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.Tooltip;
import javafx.scene.effect.Glow;
import javafx.scene.image.WritableImage;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import javax.swing.JColorChooser;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class ClusterSizeChart extends PanelFX implements ListChangeListener<Cluster> {
	private static final String BARCHART_FXML = "/resources/clusterexplorer/Barchart.fxml";
	private static final String BARCHART_CSS = "/resources/clusterexplorer/barchart.css";
	/**
	 * Passed to setCategoryGap, so it is the spacing between adjacent cluster bars.
	 */
	private static final double GAP = 3.5;

	private static final String EVENTS = "Events";
	private static final String POPULATIONS = "Cluster Populations";
	private static final String OUTLIERS = "Outliers";
	/**
	 * Picks out the cluster series by name: "Cluster Populations" contains it and "Outliers" does
	 * not.
	 */
	private static final String POP = "Pop";
	/**
	 * One shared Glow instance is set on whichever bar the mouse is over and cleared on exit.
	 */
	private static final Glow glow = new Glow(0.8);
	protected static final String NODE = "Node: ";
	private static final String PCENT = " (%)";
	private static final String LPAREN = " (";
	private static final String RPAREN = ")";

	private Parent root;
	@FXML
	private Button transfButton;
	@FXML
	private VBox content;
	@FXML
	private Label xLabel;
	@FXML
	private Label yLabel;

	private final DisplayEngine displayEngine;

	/**
	 * Both series are replaced on every rebuild and always hold one Data per cluster in the same
	 * order, which GetCSVTask relies on when it pairs rows by index.
	 */
	private XYChart.Series<String, Number> clusterSeries;
	private XYChart.Series<String, Number> outlierSeries;

	private boolean logScale = false;
	private boolean normalized = true;
	private StackedBarChart<String, Number> stackedBarChart = null;
	private PopNode node;
	/**
	 * The list this panel is registered on as a listener; updateClusters swaps the registration
	 * when a different list arrives.
	 */
	private ObservableList<? extends Cluster> clusters = null;

	/**
	 * Made one-shot in the constructor, so each restart from onChanged pushes the refresh a
	 * further 1000 ms out and a burst of changes yields a single rebuild.
	 */
	private Timer refreshTimer = new Timer(1000, e -> refresh());

	public ClusterSizeChart(DisplayEngine displayEngine) {
		this.displayEngine = displayEngine;
		refreshTimer.setRepeats(false);
	}

	@Override
	public void disposeFX() {
		// Stopping the timer keeps a pending refresh from rebuilding the chart after disposal;
		// clearing the data expects initFX to have created the chart.
		refreshTimer.stop();
		if (clusters != null) {
			clusters.removeListener(this);
		}
		stackedBarChart.getData().clear();
	}

	@Override
	protected void initFX() {
		// The panel is its own FXML controller, so the @FXML fields are injected here and must
		// exist before createStackedBar uses content and xLabel. On IOException only a stack trace
		// is printed and root stays null.
		FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource(BARCHART_FXML));
		try {
			fxmlLoader.setController(this);
			root = fxmlLoader.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
		createStackedBar();
		// The Swing icon is painted into a 16x16 ARGB image and converted to an FX image for the
		// button graphic.
		gw_transfrom_tool icon = new gw_transfrom_tool();
		icon.setDimension(new Dimension(16, 16));
		BufferedImage bi = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics g = bi.createGraphics();
		icon.paintIcon(null, g, 0, 0);
		g.dispose();
		WritableImage image = SwingFXUtils.toFXImage(bi, null);
		transfButton.setGraphic(new javafx.scene.image.ImageView(image));
		// A fresh menu is built on each click so the check marks match the current fields. The
		// axis items set an explicit mode, while the normalized item toggles.
		transfButton.setOnMouseClicked(event -> {
			ContextMenu contextMenu = new ContextMenu();
			CheckMenuItem logItem = new CheckMenuItem();
			logItem.setText("Log Axis");
			logItem.setOnAction(e -> setLogScale(true));
			logItem.setSelected(isLogScale());
			CheckMenuItem linearItem = new CheckMenuItem();
			linearItem.setText("Linear Axis");
			linearItem.setOnAction(e -> setLogScale(false));
			linearItem.setSelected(!isLogScale());
			CheckMenuItem nItem = new CheckMenuItem();
			nItem.setText("Normalized");
			nItem.setOnAction(e -> setNormalized(!isNormalized()));
			nItem.setSelected(isNormalized());
			
			contextMenu.getItems().add(linearItem);
			contextMenu.getItems().add(logItem);
			contextMenu.getItems().add(new SeparatorMenuItem());
			contextMenu.getItems().add(nItem);

			contextMenu.show(content, event.getScreenX(), event.getScreenY());
		});
		Scene scene = new Scene(root, 480, 400);
		URL tableCSS = this.getClass().getResource(BARCHART_CSS);
		// Spaces are escaped so a resource path containing spaces still forms a valid stylesheet
		// URL; a missing stylesheet throws here.
		scene.getStylesheets().add(Objects.requireNonNull(tableCSS).toExternalForm().replace(" ", "%20"));
		setScene(scene);
	}

	private void createStackedBar() {
		// Any previous chart is removed from the VBox before its replacement is added, so there is
		// at most one chart in content.
		if (stackedBarChart != null) {
			content.getChildren().remove(stackedBarChart);
		}
		CategoryAxis xAxis = new CategoryAxis();
		xAxis.setAnimated(false);
		xLabel.setText("Clusters");
		xAxis.setSide(Side.BOTTOM);
		
		// The axis type is chosen only here, which is why changing logScale needs a new chart
		// rather than new data.
		ValueAxis<Number> yAxis = logScale ? new LogarithmicNumberAxis() : new NumberAxis();
		yAxis.setAnimated(false);
		yAxis.setSide(Side.LEFT);
		stackedBarChart = new StackedBarChart<>(xAxis, yAxis);
		stackedBarChart.setAnimated(false);
		stackedBarChart.setVerticalGridLinesVisible(false);
		stackedBarChart.setCategoryGap(GAP);
		stackedBarChart.setLegendVisible(false);
		content.getChildren().add(stackedBarChart);
		VBox.setVgrow(stackedBarChart, Priority.ALWAYS);
		// A secondary click opens the export menu. A double primary click on the chart background
		// selects all clusters; clicks on bars are consumed by their own press handlers.
		stackedBarChart.setOnMouseClicked(mouseEvent -> {
			if (mouseEvent.getButton() == MouseButton.SECONDARY) {
				handleRightClick(mouseEvent);
				mouseEvent.consume();
			} else if (mouseEvent.getClickCount() > 1) {
				displayEngine.selectAllClusters();
			}
		});
	}

	private void handleRightClick(final MouseEvent event) {
		final ContextMenu contextMenu = new ContextMenu();
		MenuItem copyItem = new MenuItem();
		copyItem.setText("Copy Image");
		copyItem.setOnAction(e -> copyImage());

		MenuItem copyNoItem = new MenuItem();
		copyNoItem.setText("Copy Content");
		copyNoItem.setOnAction(e -> copyData());
		contextMenu.getItems().add(copyItem);
		contextMenu.getItems().add(copyNoItem);
		contextMenu.show(content, event.getScreenX(), event.getScreenY());
	}


	/**
	 * A double click opens the color editor instead of changing selection. Otherwise the bar's
	 * cluster index is selected, and holding Control or Meta is passed on so the selection can be
	 * extended.
	 */
	private void handleMousePressed(Cluster cluster, XYChart.Data<String, Number> data, MouseEvent e) {
		e.consume();
		if (e.getClickCount() == 2) {
			editCluster(WindowManager.getWindow(this), displayEngine, cluster);
			return;
		}
		displayEngine.refreshSelectedClusters(this, false, true,
				Arrays.asList(((Cluster) data.getExtraValue()).getIndex()), e.isControlDown() | e.isMetaDown());
	}

	/**
	 * JColorChooser is a modal Swing dialog, so the call is reposted to the event dispatch thread.
	 * Cancelling returns null and leaves the color unchanged; a chosen color is applied by mapped
	 * index.
	 */
	public static void editCluster(Window parent, DisplayEngine displayEngine, Cluster cluster) {
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(() -> editCluster(parent, displayEngine, cluster));
			return;
		}
		Color awtColor = cluster.getColor();
		Color color = JColorChooser.showDialog(parent, "Select a Color for Cluster " + cluster.getLabel(), awtColor);
		if (color != null) {
			displayEngine.updateColor(cluster.getMappedIndex(), color);
		}
	}
	
	/**
	 * The Swing timer fires on the event dispatch thread, so the rebuild is reposted to the FX
	 * thread. The refresh then recreates the chart and repopulates it from the stored node and
	 * list.
	 */
	private void refresh() {
		if (!Platform.isFxApplicationThread()) {
			Platform.runLater(() -> refresh());
			return;
		}
		createStackedBar();		
		updateClusters(node, clusters);
	}

	@Override
	public void onChanged(Change<? extends Cluster> c) {
		if (!Platform.isFxApplicationThread()) {
			Platform.runLater(() -> onChanged(c));
			return;
		}
		// Only whether the change has at least one step matters; any non-empty change restarts the
		// debounce timer.
		if (c.next()) 
			refreshTimer.restart();		
	}

	private void createSeriesFromClusters(PopNode node, ObservableList<? extends Cluster> clusters) {
		// Removing the old series first avoids duplicates; the first time, both fields are null
		// and the removals change nothing.
		stackedBarChart.getData().remove(clusterSeries);
		stackedBarChart.getData().remove(outlierSeries);
		clusterSeries = new XYChart.Series<>(POPULATIONS, FXCollections.observableArrayList());
		outlierSeries = new XYChart.Series<>(OUTLIERS, FXCollections.observableArrayList());

		// Each cluster adds one Data to each series under the same label, so the two values stack
		// in one bar. The NaN values are placeholders, and the cluster rides along as the extra
		// value.
		clusters.forEach(cluster -> {
			clusterSeries.getData().add(new XYChart.Data<>(cluster.getLabel(), Double.NaN, cluster));
			outlierSeries.getData().add(new XYChart.Data<>(cluster.getLabel(), Double.NaN, cluster));
		});
		stackedBarChart.getData().add(clusterSeries);
		stackedBarChart.getData().add(outlierSeries);

		// In normalized mode, values are percentages of the node count. For example, with count
		// 2000, nodeSize 500 and cleanSize 300, the cluster series gets 200 → 10% and the outlier
		// series gets 300 → 15%, for a 25% bar.
		double count = node.getCount();
		// The largest stacked total, starting at 1.0, becomes the upper end of the log axis range,
		// whose lower end is fixed at 1.0.
		AtomicDouble maxValue = new AtomicDouble(1.0);
		FJNumberFormatter formatter = displayEngine.getFormatter();
		stackedBarChart.getData().forEach(series -> {
			for (Data<String, Number> data : series.getData()) {
				Cluster cluster = (Cluster) data.getExtraValue();
				double in = cluster.getNodeSize() - cluster.getCleanSize();
				double out = cluster.getCleanSize();
				in = normalized ? 100 * in / count : in;
				out = normalized ? 100 * out / count : out;
				data.setXValue(cluster.getLabel());
				// Bar nodes exist only once the series are in the chart, which is why values and
				// styles are set after both series were added.
				Node dnode = data.getNode();
				maxValue.set(Math.max(maxValue.get(), in + out));
				// Cluster bars use the cluster color when selected and its off color otherwise.
				// Outlier bars are red, fully opaque when selected and at 0.3 alpha otherwise.
				if (series.getName().contains(POP)) {
					final Color awtColor = cluster.isSelected() ? cluster.getColor() : cluster.getOffColor();

					javafx.scene.paint.Color fxColor = GradientFX.from(awtColor);
					data.setYValue(in);
					dnode.setStyle(CssFX.FX_BAR_FILL(fxColor));
				} else {
					data.setYValue(out);
					javafx.scene.paint.Color fxColor = javafx.scene.paint.Color.rgb(252, 4, 16, cluster.isSelected() ? 1 : 0.3);
					dnode.setStyle(CssFX.FX_BAR_FILL(fxColor));
				}
				// The tooltip shows a formatted percentage when normalized, or the value truncated
				// to an integer.
				String value = normalized ? formatter.formattedDouble(data.getYValue().doubleValue()) + "%"
						: "" + data.getYValue().intValue();
				StringBuilder tip = new StringBuilder(cluster.getTooltip()).append(",").append(" ").append(value)
						.append(" ");
				Tooltip t = new Tooltip(tip.toString());
				Tooltip.install(dnode, t);
				dnode.setEffect(null);
				dnode.setOnMouseEntered(e -> dnode.setEffect(glow));
				dnode.setOnMouseExited(e -> dnode.setEffect(null));
				dnode.setOnMousePressed(e -> handleMousePressed(cluster, data, e));
			}
		});
		// The cast relies on createStackedBar having built a LogarithmicNumberAxis for the same
		// logScale value.
		if (logScale) {
			LogarithmicNumberAxis logarithmicNumberAxis = (LogarithmicNumberAxis) stackedBarChart.getYAxis();
			logarithmicNumberAxis.setRange(new Double[] { 1.0, maxValue.get() }, false);
		}
		yLabel.setText(normalized ? EVENTS + PCENT: EVENTS);
		stackedBarChart.setTitle(NODE + node.getName() + LPAREN + node.getCount() + RPAREN);
	}

	/**
	 * Reposts to the FX thread. The listener moves only when the list identity changes, so
	 * repeated calls with the same list never register the panel twice.
	 */
	public void updateClusters(PopNode node, ObservableList<? extends Cluster> clusters) {
		if (!Platform.isFxApplicationThread()) {
			Platform.runLater(() -> updateClusters(node, clusters));
			return;
		}
		if (this.clusters != clusters) {
			if (this.clusters != null) this.clusters.removeListener(this);
			this.clusters = clusters;
			if (this.clusters != null) this.clusters.addListener(this);
		}
		this.node = node;
		createSeriesFromClusters(node, clusters);
	}

	/**
	 * Get an image for saving or copying
	 * 
	 * @return The image
	 */
	public WritableImage getImage() {
		// Snapshots only the chart node with default parameters; this must run on the FX thread.
		return stackedBarChart.snapshot(new SnapshotParameters(), null);
	}

	/**
	 * The CSV text is built on the shared cached thread pool. The succeeded handler runs on the FX
	 * thread, where the clipboard is set.
	 */
	public void copyData() {
		if (!Platform.isFxApplicationThread()) {
			Platform.runLater(() -> copyData());
			return;
		}
		javafx.scene.input.Clipboard clipboard = javafx.scene.input.Clipboard.getSystemClipboard();

		GetCSVTask getCSV = new GetCSVTask();
		getCSV.setOnSucceeded(event -> {
			// set the content on the clipboard
			ClipboardContent cc = new ClipboardContent();
			cc.putString(getCSV.getValue());
			clipboard.setContent(cc);
		});

		ClusterExplorer.CACHED_THREAD_POOL.submit(getCSV);
	}

	/**
	 * The default file name joins the node name and the frame title with underscores; a node named
	 * "Lymph" gives "Lymph_Cluster_Sizes". The snapshot is taken on the FX thread before the
	 * dialog is handed to Swing.
	 */
	public void saveAs() {
		String name = displayEngine.getNode().getName() + "_" + ClusterSizeFrame.CLUSTER_SIZES_TITLE.replace(" ", "_");
		FXUtil.runLater(() -> {
			BufferedImage image = SwingFXUtils.fromFXImage(getImage(), null);
			saveAs(displayEngine.getClusterExplorer(), name, WindowManager.getWindow(this), () -> image);
		});
	}

	public static void saveAs(ClusterExplorer clusterExplorer, String name_without_extension, Window window,
			Supplier<BufferedImage> image) {
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(() -> {
				saveAs(clusterExplorer, name_without_extension, window, image);
			});
			return;
		}
		// The plugin folder is passed as the dialog's starting directory.
		Workspace fWorkspace = clusterExplorer.getWorkspace();
		File dir = clusterExplorer.getPluginFolder();
		saveAs(fWorkspace, image, dir, name_without_extension, window);

	
	}

	public static void saveAs(Workspace fWorkspace, Supplier<BufferedImage> image, File dir, String name_without_extension, Window window) {


		// The preferred export format supplies the default extension, listed first ahead of every
		// supported export extension.
		GraphicsFileType gwFormat = fWorkspace.getPrefs().getGWFormat();
		if (StringUtil.isEmptyOrWhite(name_without_extension)) {
			name_without_extension = "image";
		}

		List<String> exts = new ArrayList<>();
		exts.add(0, gwFormat.getPrimaryExtension());
		exts.addAll(GraphicsFileType.getAllExtenstions(GraphicsFileType.ALL_SUPPORTED_EXPORT));

		String name = name_without_extension + "." + gwFormat.getPrimaryExtension();
		FJFileRef lastDir = FJPrefs.getPrefs().getRecentDirectory(PrefsFJML.lastExportDirectory);
		// The dialog starts in the given folder, or in the last export directory when none is
		// given.
		FileChooserRequest r = FileChooserRequest.save(window, StringDefs.SaveGraphicDlogTitle, name,
				dir != null ? new LocalFile(dir) : lastDir, GraphicsFileType.IMAGE_FILES, exts.toArray(new String[] {}));

		List<File> askUserFiles = SDialogs.askUserFiles(r);
		// A null or empty result counts as cancel, so the method returns before the image supplier
		// is ever called.
		File file = askUserFiles == null || askUserFiles.size() <= 0 ? null : askUserFiles.get(0);

		if (file == null)
			return;
		
		final BufferedImage bufferedImage = image.get();

		// The image is wrapped in a Fig on an offscreen layout sized to the image and scaled to
		// one page. The exporter then writes that layout in the preferred format.
		final Layout offscreen = new Layout(fWorkspace, null);

		Fig e = new Fig(offscreen.getEditor()) {

			@Override
			public String getElementName() {
				return null;
			}

			@Override
			public void doPaint(Graphics2D g) {
				super.doPaint(g);
				g.drawImage(bufferedImage, 0, 0, null);
			}

		};
		offscreen.getFigList().add(e);
		e.setSize(bufferedImage.getWidth(), bufferedImage.getHeight());

		offscreen.getPrintLayout().setScalingMode(PrintLayout.ScalingMode.SCALE_TO_SINGLE_PAGE);

		new ImageExporter(fWorkspace, file).saveLayoutToFile(offscreen, gwFormat);
		
		
	}

	/**
	 * Snapshot and clipboard access both need the FX thread, hence the repost.
	 */
	public void copyImage() {
		if (!Platform.isFxApplicationThread()) {
			Platform.runLater(() -> copyImage());
			return;
		}
		Clipboard clipboard = Clipboard.getSystemClipboard();
		ClipboardContent cc = new ClipboardContent();
		WritableImage image = this.getImage();
		cc.putImage(image);
		clipboard.setContent(cc);

	}

	public boolean isNormalized() {
		return normalized;
	}

	/**
	 * Only a real change queues a rebuild; the chart itself is kept because the axis type stays
	 * the same.
	 */
	public void setNormalized(boolean normalized) {
		if (this.normalized != normalized) {
			this.normalized = normalized;
			Platform.runLater(() -> updateClusters(node, clusters));					
		}
	}

	public boolean isLogScale() {
		return logScale;
	}

	/**
	 * A real change queues a new chart with the matching axis type, then repopulates it from the
	 * stored node and list.
	 */
	public void setLogScale(boolean logScale) {
		if (this.logScale != logScale) {
			this.logScale = logScale;
			Platform.runLater(() -> {
				createStackedBar();				
				updateClusters(node, clusters);}
			);
			
		}
	}

	public DisplayEngine getDisplayEngine() {
		return displayEngine;
	}

	/**
	 * Writes a node line with name and count, then a header naming the value column for the
	 * current mode. Each cluster row has its label and two quoted values, cluster first and
	 * outlier second, paired by index across the two series.
	 */
	class GetCSVTask extends Task<String> {
		@Override
		protected String call() {
			final StringBuffer sb = new StringBuffer().append("Node:, ")
					.append(displayEngine.getNode().getName()).append(" ").append(displayEngine.getNode().getCount())
					.append("\n");
			sb.append("Cluster, ").append(normalized?  "Fraction (%)": "Size").append(", Outliers").append("\n");
			ObservableList<Data<String, Number>> outlierList = outlierSeries.getData();
			ObservableList<Data<String, Number>> clusterList = clusterSeries.getData();
			FJNumberFormatter formatter = displayEngine.getFormatter();
			
			IntStream.range(0,clusterList.size()).forEach(i -> {
				sb.append(clusterList.get(i).getXValue()).append(",");
				String in = normalized ? formatter.formattedDouble(clusterList.get(i).getYValue().doubleValue()) : ""+clusterList.get(i).getYValue().intValue();
				String out = normalized ? formatter.formattedDouble(outlierList.get(i).getYValue().doubleValue()) : ""+outlierList.get(i).getYValue().intValue();
				sb.append("\"").append(in).append("\"").append(",");
 				sb.append("\"").append(out).append("\"").append("\n");
			});
						
			return sb.toString();
		}
	}
}
