/*
 * Shows clusters as rows of a JavaFX table whose cells are colored by intensity, with a legend
 * canvas beside it, inside a panel. initFX loads the FXML layout with this object as controller,
 * then createScene builds the columns, the rows from the display engine's ordered clusters, and
 * the scene. Rows are rebuilt by getData when frequency columns are added or the table is
 * recreated, and cell values are looked up by column id, so column ids, nextraColumns and
 * nodeGroup must stay in step. Table selection is pushed to the display engine, and refresh or
 * recreateTable push cluster selection back into the table.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.heatmap;

import com.obberex.swing.QDialog;
import com.zaldaza.fensaza.application.clusterexplorer.ClusterExplorer;
import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.model.IClusterDataSet;
import com.zaldaza.fensaza.application.clusterexplorer.model.PopulationClassification;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.application.clusterexplorer.view.Config;
import com.zaldaza.fensaza.application.clusterexplorer.view.FXUtil;
import com.zaldaza.fensaza.application.clusterexplorer.view.GradientFX;
import com.zaldaza.fensaza.application.clusterexplorer.view.NodePopup;
import com.zaldaza.fensaza.application.clusterexplorer.view.PanelFX;
import com.zaldaza.fensaza.application.clusterexplorer.view.clustersizes.ClusterSizeChart;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.TextPresentable;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javafx.animation.FadeTransition;
import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.embed.swing.SwingFXUtils;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.AccessibleAttribute;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.SnapshotParameters;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Control;
import javafx.scene.control.IndexedCell;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableColumnBase;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.control.skin.TableColumnHeader;
import javafx.scene.control.skin.TableViewSkin;
import javafx.scene.control.skin.VirtualFlow;
import javafx.scene.image.PixelWriter;
import javafx.scene.image.WritableImage;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.input.DataFormat;
import javafx.scene.input.Dragboard;
import javafx.scene.input.MouseButton;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.util.Duration;

/**
 * Heat map/table of cluster intensities, in JavaFX.
 */
public class HeatMapFX extends PanelFX {
    private static final String HEATMAP_FXML = "/resources/clusterexplorer/Heatmap.fxml";
    private static final String TABLE_CSS = "/resources/clusterexplorer/table.css";
    private static final String CLUSTER_HEATMAP_TABLE = "Cluster Heatmap Table - ";
    private static final String SYSTEM = "System";
    private static final String INTENSITY = "Intensity";
    private static final String MAX = "Max";
    private static final String RESTART_PLUGIN_TO_INCLUDE_THEM = "One or more selected Node(s) not yet processed...\nPlease restart plugin to include them.";
    private static final String NODE = "Node ";
    private static final String ELIP = "...";
    private static final String LOADING_CLUSTER_DATA = "Loading Cluster data...";
    private static final String CLUSTER = "Cluster";
    private static final String EXPRESSIONS_LEVELS = "Expressions Levels";
    private static final String LABEL1 = "label";
    /**
     * Custom drag-and-drop format that carries the dragged row's index; drop handlers accept a
     * drop only when the dragboard holds this format.
     */
    private static final DataFormat SERIALIZED_MIME_TYPE = new DataFormat("application/x-java-integer");
    /**
     * Map containing all columns size
     */
    private Map<String, Double> columnSize = new HashMap<>();
    /**
     * Injected by the FXML loader because initFX registers this object as controller; initFX then
     * replaces it with the loaded root.
     */
    @FXML
    private HBox hBox;
    @FXML
    private TableView<HeatMapItem> tableView;
    @FXML
    private Label mapLabel;
    @FXML
    private Canvas legendCanvas = null;
    /**
     * Fixed at construction from the draw list size; data columns take ids 1 to dataColumns, so
     * frequency column ids start at dataColumns + 1.
     */
    private final DisplayEngine displayEngine;
    private final int dataColumns;
    /**
     * Counts every frequency column created and never decreases, so each new column gets a fresh
     * id even if earlier ones are gone.
     */
    private int nextraColumns = 0;
    /**
     * One group per addFreqColumns call, kept in column order; createItem finds a column's group
     * by summing group sizes in this order.
     */
    private ObservableList<NodeFrequencyGroup> nodeGroup;
    /**
     * Set back to true whenever columns are added, so the next mouse entry reapplies header
     * tooltips to the new headers.
     */
    private boolean needTooltips = true;
    private TableViewSkin<?> tableSkin;
    private VirtualFlow<?> virtualFlow;
    private GradientFX gradientFX = new GradientFX(1);
    /**
     * Rows captured when a drag starts; drag-over accepts a move only while this list is
     * non-empty, and a completed drop clears it.
     */
    private List<HeatMapItem> selections = new ArrayList<>();
    private HeatMapFX.AutoResizeMode autoreSizeMode = AutoResizeMode.NONE;
    /**
     * True while code itself changes column widths, so onColumnResize does not record those widths
     * as user choices.
     */
    private boolean adjusting = false;
    private int paletteCode = 1;

    public HeatMapFX(DisplayEngine display) {
        displayEngine = display;
        // The draw list is read once, so later draw list changes do not add or remove data columns
        // in this view.
        dataColumns = displayEngine.getDrawList().size();
    }

    public DisplayEngine getDisplayEngine() {
        return displayEngine;
    }

    @Override
    public void disposeFX() {
        // Replaces the items with an empty list and drops captured drag rows, so the table no
        // longer holds cluster items.
        if (tableView != null) {
            tableView.setItems(FXCollections.emptyObservableList());
            selections.clear();
        }
    }

    @Override
    protected void initFX() {
        // Setting this object as controller fills the @FXML fields; if loading fails the exception
        // is printed and createScene sees a null tableView and builds nothing.
        FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource(HEATMAP_FXML));
        try {
            fxmlLoader.setController(this);
            hBox = fxmlLoader.load();
        } catch (IOException e) {
            e.printStackTrace();
        }
        createScene(hBox);
    }

    private void createScene(HBox root) {
        try {
            // Raised for the whole build so width changes made while columns are created are not
            // stored in columnSize.
            adjusting = true;
            nodeGroup = FXCollections.observableArrayList();
            if (Objects.isNull(tableView))
                return;
            createTable();
            // Height fits at most 25 rows plus 48 pixels for header and label; for example 10
            // clusters with a fixed cell size of 24 give 48 + 240 = 288.
            double ysize = 48.0d + Math.min(displayEngine.getClusters().size(), 25) * tableView.getFixedCellSize();
            Scene scene = new Scene(root, 530, ysize);
            URL tableCSS = getClass().getResource(TABLE_CSS);
            // Spaces in the stylesheet URL are escaped to %20 so the URL form is accepted by the
            // scene.
            scene.getStylesheets().add(Objects.requireNonNull(tableCSS).toExternalForm().replace(" ", "%20"));
            drawLegend();
            setTitle();
            // Header labels exist only after the skin is built, so tooltips are applied lazily on
            // mouse entry rather than here.
            scene.setOnMouseEntered(event -> {
                if (needTooltips)
                    applyHeaderToolTips();
                tableView.requestFocus();
            });

            hBox.setOnContextMenuRequested(e -> handleRightClick(e));
            setScene(scene);
            resizeAndShowTable();
            // The skin and its VirtualFlow exist only after the scene is laid out, so they are
            // read later on the FX thread; the mode starts as NONE, so switching to FIT_WIDTH here
            // runs the first width fit.
            Platform.runLater(() -> {
                tableSkin = (TableViewSkin<?>) tableView.getSkin();
                // The second child of the table skin is cast to VirtualFlow;
                // makeAnySelectedVisible relies on it and does nothing while it is still null.
                virtualFlow = (VirtualFlow<?>) tableSkin.getChildren().get(1);
                setAutoreSizeMode(AutoResizeMode.FIT_WIDTH);
            });
        } finally {
            adjusting = false;
        }
    }

    /**
     * Called when expression columns are reordered: each column's long name, kept as user data, is
     * looked up in the parameter names, and the resulting index list is passed to the display
     * engine.
     */
    private void registerOrder() {
        tableView.getColumns().forEach(col -> {
            if (EXPRESSIONS_LEVELS.equals(col.getId())) {
                List<Integer> order = new ArrayList<>();
                col.getColumns().stream().forEach(c -> {
                    String userData = (String) c.getUserData();
                    order.add(displayEngine.getParameterNames().indexOf(userData));
                });
                displayEngine.updateOrder(order);
            }
        });
    }

    public TableView<HeatMapItem> getTableView() {
        return tableView;
    }

    /**
     * Sets a tooltip with the header text on each column header label.
     */
    private void applyHeaderToolTips() {
        // After the first label gets a tooltip the flag is cleared, so later mouse entries skip
        // this scan until columns are added again.
        if (!needTooltips)
            return;
        try {
            tableView.lookupAll(".column-header").forEach(node -> {
                TableColumnHeader header = (TableColumnHeader) node;
                Node lookup = header.lookup(".label");
                if (Objects.nonNull(lookup)) {
                    // Reads the header's displayed text through the accessibility API, which gives
                    // the column title shown in the header.
                    String text = (String) header.queryAccessibleAttribute(AccessibleAttribute.TEXT, (Object[]) null);
                    Tooltip tooltip = new Tooltip(text);
                    Control n = (Control) lookup;
                    if (n != null) {
                        n.setTooltip(tooltip);
                        needTooltips = false;
                    }

                }
            });
        } catch (Throwable th) {
            // catch all so does not crash

        }
    }

    /**
     * Callable from any thread; off the FX thread it reschedules itself and returns. It updates
     * the title, mirrors cluster selection into the table, then redraws the cells.
     */
    public void refresh() {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(() -> refresh());
            return;
        }
        setTitle();
        selectClusterRows();
        tableView.refresh();
    }

    public List<Cluster> getSelectedClusters() {
        ObservableList<HeatMapItem> selectedItems = tableView.getSelectionModel().getSelectedItems();
        // Maps selected rows back to their clusters in selection order.
        return selectedItems.stream().map(c -> c.getCluster()).collect(Collectors.toList());
    }

    private void selectClusterRows() {
        selectClusterRows(displayEngine.getClusters());
    }

    /**
     * For each cluster, finds its row by a linear search over the items, then selects or clears
     * that row to match cluster.isSelected(); clusters with no row are skipped. Cost grows with
     * clusters times rows.
     */
    private void selectClusterRows(List<Cluster> clusters) {
        clusters.forEach(cluster -> {
            ObservableList<HeatMapItem> items = tableView.getItems();
            int rowIndex = -1;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getCluster().equals(cluster)) {
                    rowIndex = i;
                    break;
                }
            }
            if (rowIndex == -1)
                return;

            if (cluster.isSelected())
                tableView.getSelectionModel().select(rowIndex);
            else
                tableView.getSelectionModel().clearSelection(rowIndex);
        });

        makeAnySelectedVisible();
    }

    /**
     * Scrolls to the first selected row when it lies outside the visible rows.
     */
    private void makeAnySelectedVisible() {
        if (virtualFlow != null) {
            // Visible cells exist only after layout; with none visible there is nothing to compare
            // against, so no scrolling happens.
            IndexedCell firstVisibleCell = virtualFlow.getFirstVisibleCell();
            if (firstVisibleCell != null) {
                int first = firstVisibleCell.getIndex();
                int last = virtualFlow.getLastVisibleCell().getIndex();
                List<Integer> selected = tableView.getSelectionModel().getSelectedIndices();
                if (selected.size() > 0) {
                    // vis is the first selected index inside the visible range, or -1 when none is
                    // visible.
                    int vis = selected.stream().filter(i -> i >= first && i <= last).findFirst().orElse(-1);
                    if ((vis < 0 && selected.get(0) < first) || (selected.get(0) > last)) {
                        tableView.scrollTo(selected.get(0));
                    }
                }
            }
        }
    }

    private void setTitle() {
        String dataSet = displayEngine.getClusterDataSet().getName();
        // For example a data set named D and node named N give "Cluster Heatmap Table -  D - N",
        // with two spaces because the constant already ends in a space.
        mapLabel.setText(CLUSTER_HEATMAP_TABLE + " " + dataSet + " - " + displayEngine.getNode().getName());
    }

    /**
     * Paints a white canvas, the data palette as a strip at x 2 and y 20 framed by a 12 by 128
     * rectangle, and the Intensity and Max labels above it; once frequency columns exist a second
     * strip with the node palette is drawn at x 24.
     */
    private void drawLegend() {
        legendCanvas.setHeight(150);
        WritableImage legend = new WritableImage(32, 132);
        colorLegendIntensity(legend, gradientFX.DIVERGENT_PALETTE);
        GraphicsContext gc = legendCanvas.getGraphicsContext2D();
        gc.clearRect(0.0, 0.0, legendCanvas.getWidth(), legendCanvas.getHeight());
        gc.setFill(javafx.scene.paint.Color.WHITE);
        gc.fillRect(0.0, 0.0, legendCanvas.getWidth(), legendCanvas.getHeight());
        gc.drawImage(legend, 2, 20);
        gc.setStroke(Color.BLACK);
        gc.setFill(Color.BLACK);
        gc.setLineWidth(1.0);
        gc.strokeRect(2.5, 20.5, 12, 128);
        gc.setFont(Font.font(SYSTEM, FontWeight.NORMAL, 8));
        gc.fillText(INTENSITY, 2.5, 16.5);
        gc.fillText(MAX, 2.5, 8.5);
        if (nextraColumns > 0) {
            WritableImage nodeLegend = new WritableImage(32, 132);
            colorLegendIntensity(nodeLegend, gradientFX.NODE_PALETTE);
            gc.drawImage(nodeLegend, 24, 20);
            gc.strokeRect(24.5, 20.5, 12, 128);
        }
    }

    /**
     * Writes palette entry i as one horizontal line at row 127 - i, from pixel 1 to 11, so the
     * first color sits at the bottom; entries past 127 all land on row 0, each overwriting the one
     * before.
     */
    private void colorLegendIntensity(WritableImage legend, Color[] palette) {
        PixelWriter legendWriter = legend.getPixelWriter();
        int i = 0;
        for (Color color : palette) {
            for (int p = 1; p < 12; p++) {
                legendWriter.setColor(p, Math.max(0, 127 - i), color);
            }
            i++;
        }
    }

    public void saveAs() {
        // The file name is the node name plus "_Heatmap", for example node CD4 gives
        // "CD4_Heatmap".
        String name = displayEngine.getNode().getName() + "_" + "Heatmap".replace(" ", "_");
        FXUtil.runLater(() -> {
            // The snapshot is taken on the FX thread and converted to an AWT image, which the save
            // helper receives through a supplier.
            BufferedImage image = SwingFXUtils.fromFXImage(getImage(), null);
            ClusterSizeChart.saveAs(displayEngine.getClusterExplorer(), name, WindowManager.getWindow(this), () -> image);
        });
    }

    public void copyImage() {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(() -> copyImage());
            return;
        }
        Clipboard clipboard = Clipboard.getSystemClipboard();
        WritableImage image = getImage();
        ClipboardContent cc = new ClipboardContent();
        cc.putImage(image);
        clipboard.setContent(cc);
    }

    /**
     * Get the image of displayed table and legend.
     *
     * @return snapshot of the table and legend
     */
    public WritableImage getImage() {
        // Snapshots the whole root box, so the image holds the label, the table as currently
        // scrolled and the legend.
        return hBox.snapshot(new SnapshotParameters(), null);
    }

    /**
     * Puts both a comma-separated text version of the visible columns and an image of the view on
     * the clipboard, so the paste target picks the format it supports.
     */
    public void copyContent() {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(() -> copyContent());
            return;
        }
        Clipboard clipboard = Clipboard.getSystemClipboard();
        ClipboardContent content = new ClipboardContent();
        content.putString(getTableContentAsText());
        WritableImage image = getImage();
        content.putImage(image);
        clipboard.setContent(content);
    }

    /**
     * Does nothing when the code is unchanged; otherwise the new gradient is built on the shared
     * pool thread and applied back on the FX thread by the task.
     */
    public void setPaletteCode(int code) {
        if (paletteCode != code) {
            paletteCode = code;
            CreatePalettesTask createPalettes = new CreatePalettesTask(code);
            ClusterExplorer.CACHED_THREAD_POOL.submit(createPalettes);
        }
    }

    public int getPaletteCode() {
        return paletteCode;
    }

    /**
     * The Node for expression passed in will be displayed, with frequencies update for each cluster.
     *
     * @param nodeList nodes selected
     */
    public void addFreqColumns(List<PopNode> nodeList) {
        // Runs on the FX thread; other threads reschedule the whole call.
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(() -> addFreqColumns(nodeList));
            return;
        }
        try {
            adjusting = true;
            // Every node must have event lists for itself and its parent; one missing list blocks
            // all columns and shows the restart notice.
            AtomicBoolean haveMembership = new AtomicBoolean(true);
            nodeList.forEach(node -> {
                PopulationClassification classification = displayEngine.getClusterExplorer().getPopulationClassification();
                IBooleanEventList parentNode = classification.getEventList(node.getParentPop());
                IBooleanEventList columnNode = classification.getEventList(node);
                if (Objects.isNull(parentNode) || Objects.isNull(columnNode))
                    haveMembership.set(false);
            });
            if (haveMembership.get()) {
                // The first node's parent is used as the group; only nodes with that same parent
                // become columns, so nodes with other parents in the list are dropped.
                PopNode parentPop = nodeList.get(0).getParentPop();
                List<PopNode> children = nodeList.stream().filter(node -> Objects.nonNull(node) && node.getParentPop().equals(parentPop)).collect(Collectors.toList());

                TableColumn<HeatMapItem, ?> parentColumn = new TableColumn<>(parentPop.getName());
                parentColumn.setUserData(parentPop);
                children.forEach(node -> parentColumn.getColumns().add(createPopNodeColumn(node)));
                // Reordering child columns of this group only redraws cells; unlike expression
                // columns it does not update the display engine order.
                parentColumn.getColumns().addListener((ListChangeListener<TableColumn<HeatMapItem, ?>>) change -> tableView.refresh());
                NodeFrequencyGroup nodeFrequencyGroup = new NodeFrequencyGroup(displayEngine, children);
                // The group and column must be in place before recreateTable, because createItem
                // walks the leaf columns and looks up each frequency column's group in nodeGroup.
                nodeGroup.add(nodeFrequencyGroup);
                tableView.getColumns().add(parentColumn);
                recreateTable(getSelectedClusters());
                needTooltips = true;
                // Deferred so the legend, now with the node strip since nextraColumns is above
                // zero, and the scroll run after the new column is laid out.
                Platform.runLater(() -> {
                    drawLegend();
                    tableView.scrollToColumn(parentColumn);
                });
            } else {
                // Names the parent population in the message, or the node itself when it has no
                // parent.
                String parentName = nodeList.get(0).getParentPop() != null ? nodeList.get(0).getParentPop().getName() : nodeList.get(0).getName();
                try {
                    StringBuilder msg = new StringBuilder();
                    msg.append(NODE + parentName + ELIP + "\n");
                    msg.append(RESTART_PLUGIN_TO_INCLUDE_THEM);
                    // The notice is shown on the Swing thread and this FX thread waits for it; an
                    // interrupted wait is only printed.
                    SwingUtil.invokeAndWait(() -> SDialogs.notify(msg.toString(), QDialog.ERROR_MESSAGE, (Component) getParent()));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            // Cleared in finally so an exception while adding columns cannot leave width recording
            // switched off.
            adjusting = false;
        }
    }

    /**
     * @param node pop node with members.
     */
    private TableColumn<HeatMapItem, Double> createPopNodeColumn(PopNode node) {
        // The full path is joined with arrows, for example "Root -> Lymph -> CD4", skipping null
        // elements; the joined text is built but not used further here.
        TableColumn<HeatMapItem, Double> col = new TableColumn<>(node.getName());
        StringBuilder sb = new StringBuilder();
        AtomicInteger i = new AtomicInteger();
        node.getFullPath().stream()
                .filter(Objects::nonNull)
                .forEach(pathElement -> {
                    sb.append(pathElement);
                    if (i.incrementAndGet() < node.getFullPath().size())
                        sb.append(" -> ");
                });
        nextraColumns++;
        // Incremented first, so with five data columns the first frequency column gets id 6, the
        // next 7.
        int newIndex = dataColumns + nextraColumns;
        col.setId("" + newIndex);
        col.setCellFactory(tableColumn -> new HeatMapPopNodeTableCell(this, col.getId()));
        // Cell values come from the item by the column's numeric id, which createItem fills with
        // the event count.
        col.setCellValueFactory(cell -> new ReadOnlyObjectWrapper<>(cell.getValue().getValue(newIndex)));
        col.setSortable(false);
        col.setUserData(node);
        addColumnListener(col);
        return col;
    }

    /**
     * Callable from any thread. Node counts are refreshed first so createItem reads current
     * frequencies, then selection is cleared before the items are replaced and the given clusters
     * are reselected.
     */
    public void recreateTable(List<Cluster> selection) {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(() -> recreateTable(selection));
            return;
        }
        nodeGroup.forEach(nodeFrequencyGroup -> nodeFrequencyGroup.updateNodes(displayEngine));
        tableView.getSelectionModel().clearSelection();
        tableView.setItems(getData());
        setTitle();
        selectClusterRows(selection);
        resizeAndShowTable();
    }

    /**
     * Only fades the table from half to full opacity over half a second; it does not resize
     * anything.
     */
    private void resizeAndShowTable() {
        FadeTransition ft = new FadeTransition();
        ft.setFromValue(0.5);
        ft.setToValue(1.0);
        ft.setNode(tableView);
        ft.setDuration(Duration.millis(500.0d));
        ft.play();
    }

    /**
     * Builds the cluster column and the expression columns, wires selection, row clicks and row
     * drag-and-drop, loads the rows, and adds listeners that refit widths when columns or table
     * width change.
     */
    protected void createTable() {
        TableView.TableViewSelectionModel<HeatMapItem> selectionModel = tableView.getSelectionModel();
        selectionModel.setSelectionMode(SelectionMode.MULTIPLE);
        tableView.setEditable(true);
        tableView.setPlaceholder(new Label(LOADING_CLUSTER_DATA));
        // Creates dataColumns + 1 columns: index 0 is the cluster column and the rest become
        // children of the Expression Levels group.
        List<TableColumn<HeatMapItem, ?>> columnList = IntStream.range(0, dataColumns + 1)
                .mapToObj(this::createColumn)
                .collect(Collectors.toList());

        TableColumn<HeatMapItem, ?> clusters = columnList.get(0);
        columnList.remove(0);
        TableColumn<HeatMapItem, ?> expressionLevels = new TableColumn<>("Expression Levels");
        expressionLevels.setId(EXPRESSIONS_LEVELS);
        expressionLevels.getColumns().addAll(columnList);
        // Reordering expression headers pushes the new parameter order to the display engine and
        // redraws cells.
        expressionLevels.getColumns().addListener((ListChangeListener<TableColumn<HeatMapItem, ?>>) change -> registerOrder());
        expressionLevels.getColumns().addListener((ListChangeListener<TableColumn<HeatMapItem, ?>>) change -> tableView.refresh());
        tableView.getColumns().setAll(clusters, expressionLevels);
        // Unconstrained resizing lets columns keep their own widths, so the table can scroll
        // sideways instead of squeezing them.
        tableView.setColumnResizePolicy(TableView.UNCONSTRAINED_RESIZE_POLICY);


        selectionModel.getSelectedCells()
                .addListener((ListChangeListener<TablePosition>) change -> Platform.runLater(() -> {
                    if (isDisposed())
                        return;
                    List<Integer> list = new ArrayList<>();
                    selectionModel.getSelectedItems().forEach(item -> list.add(item.getIndex()));
                    displayEngine.refreshSelectedClusters(this, true, true, list, false);
                }));


        // Row factory handling click selection and drag-and-drop reordering
        tableView.setRowFactory(table -> {
            final TableRow<HeatMapItem> row = new TableRow<>();
            row.setOnMouseClicked(mouseEvent -> {
                // Right clicks and popup triggers are consumed without changing selection, so the
                // context menu keeps the current selection.
                if (mouseEvent.getButton() != MouseButton.SECONDARY && !mouseEvent.isPopupTrigger()) {
                    final int rowIndex = row.getIndex();
                    // Meta or Control toggles the clicked row; an index outside the item range
                    // falls to select.
                    if (mouseEvent.isMetaDown() || mouseEvent.isControlDown()) {
                        if (rowIndex >= 0 && rowIndex < tableView.getItems().size() && selectionModel.isSelected(rowIndex))
                            selectionModel.clearSelection(rowIndex);
                        else
                            selectionModel.select(rowIndex);
                    } else {
                        final ObservableList<Integer> selectedIndices = selectionModel.getSelectedIndices();
                        if (mouseEvent.isShiftDown()) {
                            // Shift-click selects from the first selected index down to the
                            // clicked row, or only the clicked row when nothing is selected. It
                            // selects nothing when the click is above that index.
                            for (int ri = selectedIndices.isEmpty() ? rowIndex : selectedIndices.get(0); ri <= rowIndex; ri++) {
                                selectionModel.select(ri);
                            }
                        } else {
                            // A double click asks the display engine to select every cluster
                            // instead of changing selection locally.
                            if (mouseEvent.getClickCount() == 2) {
                                displayEngine.selectAllClusters();
                            } else if (mouseEvent.getClickCount() == 1) {
                                // Clicking the only selected row leaves it as is and returns
                                // before consuming the event.
                                if (selectedIndices.contains(rowIndex) && selectedIndices.size() == 1)
                                    return;
                                selectionModel.clearAndSelect(rowIndex);
                            }
                        }
                    }
                    mouseEvent.consume();
                } else {
                    mouseEvent.consume();
                }
            });
            row.setOnDragDetected(mouseEvent -> {
                if (!row.isEmpty()) {
                    // The row index goes on the dragboard only as a marker; the rows actually
                    // moved are those copied into selections.
                    Integer index = row.getIndex();
                    selections.clear();
                    ObservableList<HeatMapItem> items = selectionModel.getSelectedItems();
                    // select the row that was dragged if all were selected.
                    if (items.size() == tableView.getItems().size()) {
                        selectionModel.clearAndSelect(index);
                        items = selectionModel.getSelectedItems();
                    }
                    for (HeatMapItem iI : items) {
                        selections.add(iI);
                    }

                    // A move transfer with a snapshot of the row as drag image.
                    Dragboard db = row.startDragAndDrop(TransferMode.MOVE);
                    db.setDragView(row.snapshot(null, null));
                    ClipboardContent cc = new ClipboardContent();
                    cc.put(SERIALIZED_MIME_TYPE, index);
                    db.setContent(cc);
                    mouseEvent.consume();
                }
            });

            row.setOnDragOver(event -> {
                if (selections.size() > 0) {
                    event.acceptTransferModes(TransferMode.MOVE);
                    event.consume();
                }
            });

            row.setOnDragDropped(event -> {
                Dragboard db = event.getDragboard();
                if (db.hasContent(SERIALIZED_MIME_TYPE)) {
                    ObservableList<HeatMapItem> items = tableView.getItems();
                    // Dropping below the last row counts as dropping on the last row.
                    int initialDropIndex = Math.min(row.getIndex(), items.size() - 1);
                    HeatMapItem dI = items.get(initialDropIndex);
                    List<HeatMapItem> initialSelections = new ArrayList<>(selections);
                    // If the target row is itself being dragged it stays in place and the drop
                    // index moves one down; a drag of only that row then leaves nothing to move
                    // and the drop ends early.
                    boolean remove = selections.remove(dI);
                    if (remove)   // start AFTER if moving down
                        initialDropIndex++;

                    if (selections.isEmpty()) {
                        return;
                    }

                    for (HeatMapItem sI : selections) {
                        items.remove(sI);
                    }
                    selectionModel.clearSelection();
                    int dropIndex;
                    // start AFTER if dragged up
                    dropIndex = initialDropIndex != items.indexOf(dI) ? items.indexOf(dI) + 1 : initialDropIndex;
                    for (HeatMapItem sI : selections) {
                        items.add(dropIndex++, sI);
                    }
                    // sync display engine order for the clusters.
                    int order = 0;
                    // Cluster order is renumbered from 0 in the new row order so the display
                    // engine sees the same order.
                    for (HeatMapItem item : items) {
                        item.getCluster().setOrder(order++);
                    }

                    // All rows dragged, including a target row taken out of the move, are selected
                    // again after the move.
                    for (HeatMapItem sI : initialSelections) {
                        selectionModel.select(sI);
                    }

                    event.setDropCompleted(true);
                    selections.clear();
                    event.consume();
                }
            });
            return row;
        });
        // load the cluster rows
        tableView.setItems(getData());
        // Shared by column-list and width changes; only FIT_WIDTH recalculates widths, and every
        // mode redraws cells.
        InvalidationListener invalidationListener = e -> {
            switch (autoreSizeMode) {
                case NONE:
                    break;
                case FIT_WIDTH:
                    doResizeColumnsToFitWidth();
                    break;
                case FIT_CONTENT:
                    break;
            }
            tableView.refresh();
        };

        tableView.getColumns().addListener(invalidationListener);
        tableView.widthProperty().addListener(invalidationListener);

        selectClusterRows();
    }

    /**
     * Get all leaf columns.
     *
     * @return top-level columns without children and the children of the others
     */
    protected List<TableColumn<HeatMapItem, ?>> getLeafColumns() {
        // Goes one level deep: top-level columns without children are kept, and grouped columns
        // are replaced by their direct children.
        List<TableColumn<HeatMapItem, ?>> tmp = new ArrayList<>();
        ObservableList<TableColumn<HeatMapItem, ?>> columns = tableView.getColumns();
        for (TableColumn<HeatMapItem, ?> c : columns) {
            if (c.getColumns().isEmpty()) { // no children
                tmp.add(c);
            } else {
                tmp.addAll(c.getColumns());
            }
        }
        return tmp;
    }

    /**
     * Spreads the width left after the cluster column, the column-menu button and the vertical
     * scrollbar, or 8 pixels when it is hidden, over the visible leaf columns; a width the user
     * set earlier wins over the computed share.
     */
    protected void doResizeColumnsToFitWidth() {
        try {
            adjusting = true;
            Control vertical = (Control) tableView.queryAccessibleAttribute(AccessibleAttribute.VERTICAL_SCROLLBAR);
            StackPane pane = (StackPane) tableView.lookup(".show-hide-columns-button");
            double initialWidth = tableView.getWidth();
            TableColumn<HeatMapItem, ?> tableColumnCluster = tableView.getColumns().get(0);
            // base size  for all leaf columns.
            final List<TableColumn<HeatMapItem, ?>> leafColumns = getLeafColumns().stream().filter(a -> a.isVisible() && !a.getId().equals(CLUSTER)).toList();
            // new width for columns to fit the table
            double resizeWidth = initialWidth - (tableColumnCluster.isVisible() ? tableColumnCluster.getWidth() : 0.0d)
                    - (pane != null ? pane.getWidth() : 0.0d)
                    - (vertical.isVisible() ? vertical.getWidth() : 8.0d);
            // For example a 530 pixel table, a 60 pixel cluster column, a 10 pixel button and a
            // hidden scrollbar leave 452; with five leaf columns the divisor is 4 and each gets
            // 452 / 4 - 0.5 = 112.5.
            double totalColumns = leafColumns.size() - 1;
            for (TableColumn<HeatMapItem, ?> c : leafColumns) {
                // The cluster column keeps its own width.
                if (c == tableColumnCluster)
                    continue;
                // get last column size
                double width = columnSize.containsKey(c.getId()) ? columnSize.get(c.getId()) : resizeWidth / totalColumns - 0.5;
                c.setPrefWidth(width);
            }
        } finally {
            adjusting = false;
        }
    }

    /**
     * Resize each column to fit its content.
     */
    protected void doResizeColumnsToFitContent(Collection<TableColumn<HeatMapItem, ?>> columns) {
        try {
            adjusting = true;
            for (TableColumn<HeatMapItem, ?> c : columns) {
                // The column id is used as the index when asking the table for its header; columns
                // with no header found keep their width.
                TableColumnHeader tc = (TableColumnHeader) tableView.queryAccessibleAttribute(AccessibleAttribute.COLUMN_AT_INDEX, Integer.parseInt(c.getId()));
                if (tc == null)
                    continue;
                // Width is the header label's preferred width plus 10 pixels of padding, so it
                // fits the title rather than the cell values.
                double prefWidth = tc.lookup(".label").prefWidth(-1) + 10;
                double width = prefWidth;
                c.setPrefWidth(width);
            }
        } finally {
            adjusting = false;
        }
    }

    protected void doResizeColumnsToFitContent() {
        try {
            adjusting = true;
            // Every leaf column is passed, since the cluster column's id is its number and not the
            // text compared here.
            doResizeColumnsToFitContent(getLeafColumns().stream().filter(a -> !CLUSTER.equals(a.getId())).toList());
        } finally {
            adjusting = false;
        }
    }


    private TableColumn<HeatMapItem, ?> createColumn(int colIndex) {
        // colIndex 0 makes the cluster column; any other index maps to draw list entry colIndex -
        // 1.
        int paramIndex = colIndex - 1;
        if (!(colIndex > 0)) {
            String colName = CLUSTER;
            TableColumn<HeatMapItem, String> col = new TableColumn<>(colName);
            col.setId("" + colIndex);
            col.setMinWidth(50.0);
            col.setEditable(false);
            col.setText(colName);
            col.setCellFactory(tableColumn -> new HeatMapItemNameTableCell());
            // Reads the item's label property and sorts it with a comparator that handles both
            // text and numbers.
            col.setCellValueFactory(new PropertyValueFactory<>(LABEL1));
            col.setSortable(true);
            col.setComparator(Config.StringOrIntComparator);
            addColumnListener(col);
            return col;
        } else {
            String longName = displayEngine.getParameterName(displayEngine.getDrawList().get(paramIndex));
            // strip keyword if present
            int ioff = longName.contains("::") ? 1 : 0;
            String colName = longName.split("::")[ioff].trim();
            TableColumn<HeatMapItem, Double> col = new TableColumn<>(colName);
            col.setId("" + colIndex);
            col.setEditable(false);
            col.setText(colName);
            // The full name is kept as user data because registerOrder matches it against the
            // parameter names.
            col.setUserData(longName);
            col.setCellFactory(tableColumn -> {
                HeatMapParamTableCell cell = new HeatMapParamTableCell(displayEngine, this, col.getId(), paramIndex);
                cell.setOnMouseClicked(mouseEvent -> {
                    if (mouseEvent.getButton() != MouseButton.SECONDARY && !mouseEvent.isPopupTrigger()) {
                        // A double click on a filled data cell selects every cluster through the
                        // display engine.
                        if (!cell.isEmpty() && mouseEvent.getClickCount() > 1) {
                            displayEngine.selectAllClusters();
                        }
                    }
                });
                return cell;
            });
            col.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getValue(colIndex)));
            col.setSortable(false);
            addColumnListener(col);
            return col;
        }
    }

    /**
     * Registers visibility and width listeners on the column.
     *
     * @param col column to add listener to.
     */
    private void addColumnListener(TableColumn<HeatMapItem, ?> col) {
        // Visibility changes refit widths and scroll to the column; width changes may record a
        // user-set width.
        col.visibleProperty().addListener(e -> onColumnVisible(col));
        col.widthProperty().addListener((ChangeListener<Number>) (obs, oldWidth, newWidth) -> onColumnResize(col));
    }

    private void onColumnVisible(TableColumn col) {
        switch (autoreSizeMode) {
            case NONE:
                break;
            case FIT_WIDTH:
                doResizeColumnsToFitWidth();
                break;
            case FIT_CONTENT:
                break;
        }
        if (col.isVisible()) {
            tableView.scrollToColumn(col);
        }
        tableView.refresh();
    }

    private void onColumnResize(TableColumn col) {
        if (adjusting)
            return;
        // Keyed by column id; FIT_WIDTH reuses these widths until the resize mode changes, which
        // clears them.
        columnSize.put(col.getId(), col.getWidth());  // remember the user-set width
    }


    /**
     * Set the cell data and their values.
     *
     * @return list of cell data for all columns.
     */
    private ObservableList<HeatMapItem> getData() {
        IClusterDataSet clusterDataSet = displayEngine.getClusterDataSet();
        // The global range is narrowed by 150 on each side before normalizing, so with a global
        // range of 0 to 1300 the scale runs from 150 to 1150.
        final double min = clusterDataSet.getGlobalMin() + 150.0, max = clusterDataSet.getGlobalMax() - 150.0;
        // Computed and passed on, but createItem derives values from the leaf columns rather than
        // from this count.
        int totalColumns = dataColumns + 1 + nextraColumns;
        ObservableList<HeatMapItem> items = FXCollections.observableArrayList();

        // Iterates in the display engine's cluster order; forEachOrdered keeps that order even on
        // a parallel stream, so rows match cluster order.
        displayEngine.getOrderedClusters().parallelStream().forEachOrdered(cluster -> {
            items.add(createItem(min, max, totalColumns, cluster));
        });
        return items;
    }

    private HeatMapItem createItem(double min, double max, int totalColumns, Cluster cluster) {
        HeatMapItem item = new HeatMapItem(cluster);
        // Values are keyed by the ids of the current leaf columns, so columns added later need a
        // rebuild before their cells have values.
        List<TableColumn<HeatMapItem, ?>> columns = getLeafColumns();
        for (TableColumn<HeatMapItem, ?> c : columns) {
            int columnIndex = -1;
            try {
                columnIndex = Integer.parseInt(c.getId());
            } catch (NumberFormatException e) {
                // Columns whose id is not a number get no value.
                continue;
            }
            if (columnIndex == 0) { // First columns is Cluster Number.
                // The cluster column stores the item index plus one as both ratio and value, so
                // the first row holds 1.
                item.setRatio(c.getId(), item.getIndex() + 1);
                item.setParam(c.getId(), item.getIndex() + 1);
                continue;
            }
            if (columnIndex < dataColumns + 1) {
                int dataIndex = columnIndex - 1;
                // empty clusters get 0
                double mean = cluster.getSize() > 0 ? cluster.getParameterValues()[dataIndex] : 0.0d;
                // The ratio drives the color from the raw mean; with the scale 150 to 1150 a mean
                // of 650 gives 0.5. The mean is then converted by the parameter transform for the
                // displayed value.
                double signal = cluster.getSize() > 0 ? (mean - min) / (max - min) : 0.0d;
                mean = displayEngine.getParameterTransform(dataIndex).channelToScale(mean);
                item.setRatio(c.getId(), signal);
                item.setParam(c.getId(), mean);
                continue;
            }
            PopNode node = (PopNode) c.getUserData();
            // Position of this frequency column among all frequency columns: with five data
            // columns, id 6 gives 0.
            int groupIndex = columnIndex - dataColumns - 1;
            int currentIndex = 0;
            NodeFrequencyGroup frecuencyGroup = null;
            // Sums group sizes until they pass the position; with groups of 2 and 3 nodes,
            // position 3 stops in the second group.
            for (NodeFrequencyGroup group : nodeGroup) {
                frecuencyGroup = group;
                currentIndex += group.nodeList.size();
                if (currentIndex > groupIndex)
                    break;
            }
            double parent = frecuencyGroup.getParentMap().get(node).get(cluster.getIndex());
            double events = frecuencyGroup.getNodeMap().get(node).get(cluster.getIndex());
            // The ratio is the share of parent events that fall in the node for this cluster, 0
            // when the parent has none; the shown value is the raw event count.
            double level = parent > 0.0d ? events / parent : 0.0d;
            item.setRatio(c.getId(), level);
            item.setParam(c.getId(), events);
        }
        return item;
    }

    private String getTableContentAsText() {
        // Builds the title line, a header line of visible leaf column titles joined by commas,
        // then one line per row of quoted values in the same column order.
        StringBuffer sb = new StringBuffer(mapLabel.getText());
        sb.append("\n");
        sb.append(tableView.getVisibleLeafColumns().stream().filter(Objects::nonNull)
                .map(TableColumnBase::getText)
                .reduce((header1, header2) -> header1 + "," + header2)
                .orElse(","));
        sb.append("\n");
        List<String> visibleIndices = tableView.getVisibleLeafColumns().stream().filter(Objects::nonNull).map(column -> column.getId()).collect(Collectors.toList());
        FJNumberFormatter formatter = getDisplayEngine().getFormatter();
        tableView.getItems().forEach(item -> {
            sb.append(visibleIndices.stream()
                    .map(idx -> exportValue(item, idx, formatter))
                    .reduce((cluster1, cluster2) -> cluster1 + "," + cluster2)
                    .orElse(","));
            sb.append("\n");
        });
        return sb.toString();
    }

    /**
     * @param item     cell item
     * @param columnId column id
     * @return quoted cell value for export.
     */
    private String exportValue(HeatMapItem item, String columnId, FJNumberFormatter formatter) {
        // Every value is wrapped in double quotes; a column id that is not a number leaves index
        // at -1 and is exported as a formatted number.
        StringBuilder text = new StringBuilder("\"");
        int index = -1;
        try {
            index = Integer.parseInt(columnId);
        } catch (NumberFormatException e) {
        }
        if (index == 0) {  // first column with cluster names.
            // The cluster column exports the row label rather than the stored number.
            text.append(item.getLabel());
        } else if (index >= dataColumns + 1) {  // pop node.
            text.append(formatter.formattedDouble(item.getParam(columnId)));
        } else {  // dim columns
            text.append(formatter.formattedDouble(item.getParam(columnId)));
        }
        text.append("\"");
        return text.toString();
    }

    public GradientFX getGradientFX() {
        return gradientFX;
    }

    /**
     * Cells take their colors from this gradient, so the table is redrawn and the legend repainted
     * with the new palette.
     */
    public void setGradientFX(GradientFX gradientFX) {
        this.gradientFX = gradientFX;
        tableView.refresh();
        drawLegend();
    }


    /**
     * Pop up node selection dialog with support for multiple nodes.
     */
    public void showPanelNodePopup() {
        DisplayEngine displayEngine = getDisplayEngine();
        // Opens with the current node preselected unless it is the top node; the result is read
        // after setVisible returns and accepted nodes are added as frequency columns.
        NodePopup nodePopup = new NodePopup(WindowManager.getFrame(getParent()), displayEngine, true);
        if (displayEngine.getTopNode() != displayEngine.getNode()) {
            nodePopup.setPopNodesSelected(displayEngine.getNode());
        }
        nodePopup.setVisible(true);
        if (nodePopup.isAccepted()) {
            List<PopNode> popupNodesSelected = nodePopup.getPopNodesSelected();
            addFreqColumns(popupNodesSelected);
        }
    }

    /**
     * A new menu with copy-image and copy-content entries is built on each request and shown at
     * the pointer's screen position.
     */
    private void handleRightClick(ContextMenuEvent event) {
        ContextMenu contextMenu = new ContextMenu();
        MenuItem copyItem = new MenuItem();
        copyItem.setText("Copy Image");
        copyItem.setOnAction(e -> copyImage());

        MenuItem copyNoItem = new MenuItem();
        copyNoItem.setText("Copy Content");
        copyNoItem.setOnAction(e -> copyContent());

        contextMenu.getItems().add(copyItem);
        contextMenu.getItems().add(copyNoItem);

        contextMenu.show(hBox, event.getScreenX(), event.getScreenY());
        event.consume();
    }

    public AutoResizeMode getAutoreSizeMode() {
        return autoreSizeMode;
    }

    /**
     * Switching modes discards remembered user widths, then applies the new mode once; NONE leaves
     * widths as they are.
     */
    public void setAutoreSizeMode(AutoResizeMode autoreSizeMode) {
        if (autoreSizeMode == this.autoreSizeMode)
            return;
        this.autoreSizeMode = autoreSizeMode;
        columnSize.clear();
        switch (this.autoreSizeMode) {
            case NONE:
                break;
            case FIT_WIDTH:
                doResizeColumnsToFitWidth();
                break;
            case FIT_CONTENT:
                doResizeColumnsToFitContent();
                break;
        }
    }

    /**
     * Choices for column sizing; each constant's text is both its presentation string and its
     * toString, so lists and combo boxes show that text.
     */
    public enum AutoResizeMode implements TextPresentable {
        NONE("None"),
        FIT_WIDTH("Unify Size"),
        FIT_CONTENT("Auto Size");

        private final String text;

        AutoResizeMode(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return getPresentationString();
        }

        @Override
        public String getPresentationString() {
            return text;
        }
    }

    /**
     * Builds the gradient for a palette code away from the FX thread, then hands it to
     * setGradientFX on the FX thread, which redraws the table and legend.
     */
    private class CreatePalettesTask extends Task<Void> {
        final int code;

        public CreatePalettesTask(int code) {
            this.code = code;
        }

        @Override
        protected Void call() {
            GradientFX newGradient = new GradientFX(code);
            Platform.runLater(() -> setGradientFX(newGradient));
            return null;
        }
    }
}
