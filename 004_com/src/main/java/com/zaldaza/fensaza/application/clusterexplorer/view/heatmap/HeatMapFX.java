/*
 * Shows a JavaFX table with one row per cluster: a sortable cluster-name column, a group of
 * expression-level columns taken from the display engine's draw list, and optional groups of
 * per-node frequency columns, next to a colour legend drawn on a canvas. initFX loads the FXML
 * layout, createScene wires the table, scene and legend together, and recreateTable rebuilds the
 * row items whenever columns or data change. Each row is a ClusterItem whose value lists follow
 * the table's leaf column order. Numeric column ids (0, then 1 to dataColumns, then higher ids for
 * frequency columns) tie cells and exported text to those values. Selection flows both ways: mouse
 * presses push source row indices to the DisplayEngine, and refresh pulls each cluster's selected
 * flag back into the table.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.heatmap;

import com.obberex.swing.QDialog;
import com.sun.javafx.scene.control.skin.TableColumnHeader;
import com.sun.javafx.scene.control.skin.TableViewSkin;
import com.sun.javafx.scene.control.skin.VirtualFlow;
import com.zaldaza.fensaza.application.clusterexplorer.ClusterExplorer;
import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.model.ClusterDataSet;
import com.zaldaza.fensaza.application.clusterexplorer.model.ClusterItem;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.BooleanEventList;
import com.zaldaza.fensaza.application.clusterexplorer.view.Config;
import com.zaldaza.fensaza.application.clusterexplorer.view.GradientFX;
import com.zaldaza.fensaza.application.clusterexplorer.view.NodePopup;
import com.zaldaza.fensaza.application.clusterexplorer.view.NodeUtils;
import com.zaldaza.fensaza.application.clusterexplorer.view.PanelFX;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;

import java.awt.Component;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javafx.animation.FadeTransition;
import javafx.application.Platform;
import javafx.beans.Observable;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.Bindings;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.collections.transformation.SortedList;
import javafx.concurrent.Task;
import javafx.css.PseudoClass;
import javafx.event.ActionEvent;
import javafx.fxml.FXMLLoader;
import javafx.scene.AccessibleAttribute;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.SnapshotParameters;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableColumnBase;
import javafx.scene.control.TablePositionBase;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.PixelWriter;
import javafx.scene.image.WritableImage;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.util.Duration;

/**
 * Displays Expression Levels,Frequency Shared, Node Key
 */
public class HeatMapFX extends PanelFX {
    /**
     * Resource path and lookup selectors used by createScene; a selector that matches no node in
     * the loaded layout makes lookup return null.
     */
    public static final String HEATMAP_FXML = "/resources/clusterexplorer/Heatmap.fxml";
    public static final String TABLE_VBOX = "#tableVbox";
    public static final String LEGEND_VBOX = "#legendVBox";
    public static final String LEGEND_CANVAS = "#legendCanvas";
    public static final String MAP_LABEL = "#mapLabel";
    /**
     * Substring matched against node ids inside the table VBox to find the TableView.
     */
    public static final String TABLE = "Table";
    public static final String TABLE_CSS = "/resources/clusterexplorer/table.css";
    /**
     * Header background node whose height resizeAndShowTable adds to the row heights when capping
     * the table height.
     */
    public static final String COLUMN_HEADER_BACKGROUND = ".column-header-background";
    public static final String CLUSTER_HEATMAP_TABLE = "Cluster Heatmap Table - ";
    public static final String SYSTEM = "System";
    public static final String INTENSITY = "Intensity";
    public static final String MAX = "Max";
    public static final String RESTART_PLUGIN_TO_INCLUDE_THEM = "One or more selected Node(s) not yet processed...\nPlease restart plugin to include them.";
    public static final String NODE = "Node ";
    public static final String ELIP = "...";
    public static final String LOADING_CLUSTER_DATA = "Loading Cluster data...";
    public static final String CLUSTER = "Cluster";
    public static final String FX_PADDING_0_0_EM_FX_BACKGROUND_INSETS_0_0_0_0 = "-fx-padding: 0.0em;  -fx-background-insets: 0 0 0 0;";
    public static final String STR = "';";
    public static final String FX_TEXT_FILL_BLACK_FX_BACKGROUND_COLOR = "-fx-text-fill: black; -fx-background-color: '";
    public static final String LABEL = ".label";
    public static final String COLUMN_HEADER = ".column-header";
    public static final String PARENT_NODE = "Parent Node: ";
    /**
     * Id given to the expression-level parent column; createScene and registerOrder find that
     * column by comparing against it.
     */
    public static final String EXPRESSIONS_LEVELS = "Expressions Levels";
    /**
     * Property name for PropertyValueFactory, so the cluster column reads the item's label through
     * labelProperty() or getLabel().
     */
    public static final String LABEL1 = "label";
    /**
     * Parent column whose children are the per-parameter expression columns; createTableColumns
     * fills it once.
     */
    private final TableColumn<ClusterItem, ?> expressionLevels = new TableColumn<>("Expression Levels");
    private final DisplayEngine displayEngine;
    /**
     * Fixed at construction from the draw list size; ids 1 to dataColumns belong to expression
     * columns and frequency column ids start right after.
     */
    private final int dataColumns;
    /**
     * Sorted view over the item list; getSourceIndex maps a view row back to the item's position
     * in the unsorted list, which follows the engine's cluster order.
     */
    private SortedList<ClusterItem> sortedItems;
    private HBox hBox;
    private TableView<ClusterItem> tableView;
    private Label mapLabel;
    private Canvas legendCanvas = null;
    /**
     * Count of frequency columns added so far; each new column takes id dataColumns +
     * nextraColumns, and any positive count makes drawLegend add a second bar.
     */
    private int nextraColumns = 0;
    /**
     * One group per accepted addFreqColumns call, each supplying parent and node counts per
     * cluster for its columns.
     */
    private ObservableList<NodeFrequencyGroup> nodeGroup;
    /**
     * Stays true until at least one header label has a tooltip; set back to true after new columns
     * are added so their headers get tooltips too.
     */
    private boolean needTooltips = true;
    private TableViewSkin<?> tableSkin;
    /**
     * Both are captured only after the first layout pass; while virtualFlow is null,
     * makeAnySelectedVisible does nothing.
     */
    private VirtualFlow<?> virtualFlow;
    /**
     * Holds the palettes for cells and legend; starts with code 1 and is replaced through
     * setGradientFX.
     */
    private GradientFX gradientFX = new GradientFX(1);

    public HeatMapFX(DisplayEngine de) {
        this.displayEngine = de;
        // For example, a draw list of five parameters gives five expression columns with ids 1 to
        // 5.
        dataColumns = displayEngine.getDrawList().size();
    }

    public DisplayEngine getDisplayEngine() {
        return displayEngine;
    }

    @Override
    protected void initFX() {
        // Loading the FXML yields the root HBox that createScene searches for the table, legend
        // box, canvas and title label.
        FXMLLoader loader = new FXMLLoader(getClass().getResource(HEATMAP_FXML));
        try {
            hBox = loader.load();
        } catch (IOException e) {
            e.printStackTrace();
        }
        createScene(hBox);
        // Prints the names of the columns in the current sort order, such as "{Cluster}", every
        // time that order changes.
        tableView.getSortOrder().addListener((Observable observable) -> {
            String str = tableView.getSortOrder().stream()
                    .map(TableColumnBase::getText)
                    .collect(Collectors.joining(", ", "{", "}"));
            System.out.println("sort order: " + str);
        });
    }

    private void createScene(HBox hBox) {
        nodeGroup = FXCollections.observableArrayList();
        VBox tableBox = (VBox) hBox.lookup(TABLE_VBOX);
        VBox legendBox = (VBox) hBox.lookup(LEGEND_VBOX);
        legendCanvas = (Canvas) hBox.lookup(LEGEND_CANVAS);
        mapLabel = (Label) hBox.lookup(MAP_LABEL);
        // Takes the first pane node whose id contains "Table"; when none is found the method
        // returns before building the scene.
        tableView = (TableView<ClusterItem>) NodeUtils.paneNodes(tableBox).stream().filter(e -> e.getId().contains(TABLE)).findFirst().orElse(null);
        if (Objects.isNull(tableView)) return;
        createTable();
        HBox.setHgrow(tableBox, Priority.ALWAYS);
        VBox.setVgrow(tableView, Priority.ALWAYS);
        // Preferred height is max(2, rows) * 25 + 48 + 4, so 10 rows give 302 and an empty table
        // still gets 102.
        tableView.prefHeightProperty().bind(
                Bindings.max(2, Bindings.size(tableView.getItems()))
                        .multiply(25).add(48)
                        .add(4)
        );
        // Initial height shows at most 25 clusters: 3 clusters give 108, while 40 clusters give
        // 548.
        double sceneHeight = 48.0 + Math.min(displayEngine.getClusters().size(), 25) * 20.0;
        Scene scene = new Scene(hBox, 530, sceneHeight);
        URL styleSheetURL = getClass().getResource(TABLE_CSS);
        // Spaces in the resolved path are encoded as %20 so the stylesheet still loads from a
        // directory name containing spaces.
        scene.getStylesheets().add(Objects.requireNonNull(styleSheetURL).toExternalForm().replace(" ", "%20"));
        hBox.prefHeightProperty().bind(scene.heightProperty());
        hBox.prefWidthProperty().bind(scene.widthProperty());
        if (legendBox != null) {
            legendBox.setPrefHeight(160);
            legendBox.setPrefHeight(50);
        }
        drawLegend();
        setTitle();
        // Header nodes exist only once the skin has been built, so tooltips are applied on mouse
        // entry rather than during setup.
        scene.setOnMouseEntered(evt -> {
            if (needTooltips) applyHeaderToolTips();
            tableView.requestFocus();
        });
        hBox.setOnContextMenuRequested(e -> handleRightClick(e));
        setScene(scene);

        // When the user drags expression columns into a new order, the change on their parent's
        // child list calls registerOrder so the engine follows it.
        tableView.getColumns().stream()
                .filter(col -> col.getId().equals(EXPRESSIONS_LEVELS))
                .forEach(c -> c.getColumns().addListener((ListChangeListener) e -> registerOrder()));
        resizeAndShowTable(sortedItems);
        // The table skin is created during layout, so it is read one FX pulse later; child 1 of
        // the skin is taken as its VirtualFlow.
        Platform.runLater(() -> {
            tableSkin = (TableViewSkin) tableView.getSkin();
            virtualFlow = (VirtualFlow) tableSkin.getChildren().get(1);
        });
    }

    /**
     * Builds the parameter index for each expression column in its on-screen order, using the full
     * parameter name kept in the column's user data, and hands that list to the engine.
     */
    private void registerOrder() {
        tableView.getColumns().forEach(col -> {
            if (EXPRESSIONS_LEVELS.equals(col.getId())) {
                ArrayList<Integer> order = new ArrayList<>();
                col.getColumns().stream().forEach(e -> {
                    String param = (String) e.getUserData();
                    // A name absent from the parameter list gives -1 at that position.
                    int index = displayEngine.getParameterNames().indexOf(param);
                    order.add(index);
                });
                displayEngine.updateOrder(order);
            }
        });
    }

    public TableView<ClusterItem> getTableView() {
        return tableView;
    }

    @SuppressWarnings("unchecked")
    private void applyHeaderToolTips() {
        if (!needTooltips) return;

        try {
            tableView.lookupAll(COLUMN_HEADER).forEach(node -> {
                TableColumnHeader header = (TableColumnHeader) node;
                // Header text is read through the accessibility query, so the tooltip repeats the
                // visible header title.
                String headerText = (String) header.queryAccessibleAttribute(AccessibleAttribute.TEXT, null);
                if (Objects.nonNull(header.lookup(LABEL))) {
                    Tooltip tooltip = new Tooltip(headerText);
                    Control label = (Control) header.lookup(LABEL);
                    if (label != null) {
                        label.setTooltip(tooltip);
                        // Cleared after the first label that receives a tooltip, so later mouse
                        // entries skip the whole lookup.
                        needTooltips = false;
                    }

                }
            });
        } catch (Throwable t) {
            //cannot force this
        }
    }

    /**
     * Calls from other threads are re-posted to the FX thread; the title, the row selection from
     * the engine's cluster flags, and the cells are then refreshed in that order.
     */
    public void refresh() {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(this::refresh);
            return;
        }
        setTitle();
        selectClusterRows();
        tableView.refresh();
    }

    public List<Cluster> getSelectedClusters() {
        // Selected items come in view order and are mapped to their clusters.
        return tableView.getSelectionModel().getSelectedItems().stream().map(ClusterItem::getCluster).collect(Collectors.toList());
    }

    /***
     * Select a cluster(row) in the table
     */
    private void selectClusterRows() {
        selectClusterRows(displayEngine.getClusters());
    }

    /**
     * For each cluster, finds the view row whose source index equals the cluster's index and
     * applies the cluster's selected flag to it; this scans all rows per cluster.
     */
    private void selectClusterRows(List<Cluster> clusters) {

        clusters.forEach(cluster -> {
            int id = IntStream.range(0, sortedItems.size())
                    .filter(v -> sortedItems.getSourceIndex(v) == cluster.getIndex())
                    .findFirst().orElse(-1);
            if (cluster.isSelected()) tableView.getSelectionModel().select(id);
            else tableView.getSelectionModel().clearSelection(id);
        });
        makeAnySelectedVisible();
    }

    /**
     * Brings the first selected row into view when the selection lies outside the visible rows.
     */
    private void makeAnySelectedVisible() {
        if (virtualFlow != null) {
            // Indices of the first and last rows the flow currently shows.
            int firstRow = virtualFlow.getFirstVisibleCell().getIndex();
            int lastRow = virtualFlow.getLastVisibleCell().getIndex();
            List<Integer> selectedIndices = tableView.getSelectionModel().getSelectedIndices();
            if (selectedIndices.size() > 0) {
                int anyVisible = selectedIndices.stream().
                        filter(id -> id >= firstRow && id <= lastRow)
                        .findFirst().orElse(-1);
                int first = selectedIndices.get(0);
                // Scrolls when the first selected row lies below the last visible row, or when no
                // selected row is visible and the first lies above the first visible row.
                if (anyVisible < 0 && first < firstRow || first > lastRow) tableView.scrollTo(first);
            }
        }
    }

    private void setTitle() {
        String name = displayEngine.getClusterDataSet().getName();
        // Title reads the fixed prefix, the data set name and the engine's current node name.
        mapLabel.setText(CLUSTER_HEATMAP_TABLE + " " + name + " - " + displayEngine.getNode().getName());
    }

    private void drawLegend() {
        legendCanvas.setHeight(150);
        // The 32 by 132 image holds one gradient 11 pixels wide, one colour per pixel row.
        WritableImage wi = new WritableImage(32, 132);
        colorLegendIntensity(wi, gradientFX.DIVERGENT_PALETTE);

        GraphicsContext gc = legendCanvas.getGraphicsContext2D();
        gc.clearRect(0, 0, legendCanvas.getWidth(), legendCanvas.getHeight());
        gc.setFill(Color.WHITE);
        gc.fillRect(0, 0, legendCanvas.getWidth(), legendCanvas.getHeight());
        // Drawn at an offset of (2, 20), which leaves room for the two text lines at y 8.5 and
        // 16.5.
        gc.drawImage(wi, 2, 20);

        gc.setStroke(Color.BLACK);
        gc.setFill(Color.BLACK);
        gc.setLineWidth(1);
        // Half-pixel coordinates place the 1-pixel outline on whole pixels so it is drawn sharp.
        gc.strokeRect(2.5, 20.5, 12, 128);

        gc.setFont(Font.font(SYSTEM, FontWeight.NORMAL, 8));
        gc.fillText(INTENSITY, 2.5, 16.5);
        gc.fillText(MAX, 2.5, 8.5);

        // A second bar with the node palette appears once any frequency column exists.
        if (nextraColumns > 0) {
            WritableImage wi2 = new WritableImage(32, 132);
            colorLegendIntensity(wi2, gradientFX.NODE_PALETTE);
            gc.drawImage(wi2, 24, 20);
            gc.strokeRect(24.5, 20.5, 12, 128);
        }
    }

    /**
     * Palette entry i fills pixel columns 1 to 11 of row 127 - i, so entry 0 is the bottom row and
     * entry 127 the top.
     */
    private void colorLegendIntensity(WritableImage wi, Color[] palette) {
        PixelWriter pw = wi.getPixelWriter();
        int i = 0;
        for (Color c : palette) {
            // Entries past index 127 are clamped to row 0 and each overwrites the one before.
            for (int r = 1; r < 12; r++) pw.setColor(r, Math.max(0, 127 - i), c);
            i++;
        }
    }

    /**
     * Puts a snapshot of the whole panel, legend included, on the system clipboard; calls from
     * other threads are re-posted to the FX thread.
     */
    public void copyImage() {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(this::copyImage);
            return;
        }
        Clipboard clipboard = Clipboard.getSystemClipboard();
        WritableImage image = hBox.snapshot(new SnapshotParameters(), null);
        ClipboardContent content = new ClipboardContent();
        content.putImage(image);
        clipboard.setContent(content);
    }

    /**
     * Places both the comma-separated table text and a panel snapshot on the clipboard, so the
     * paste target can pick either format.
     */
    public void copyContent() {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(this::copyContent);
            return;
        }
        Clipboard clipboard = Clipboard.getSystemClipboard();
        ClipboardContent content = new ClipboardContent();
        content.putString(getTableContentAsText());
        content.putImage(hBox.snapshot(new SnapshotParameters(), null));
        clipboard.setContent(content);
    }

    /**
     * Runs palette creation on the shared thread pool; the task applies the result on the FX
     * thread.
     */
    public void updatePalettes(int code) {
        CreatePalettesTask task = new CreatePalettesTask(code);
        ClusterExplorer.CACHED_THREAD_POOL.submit(task);
    }

    /**
     * Adds one parent column of frequency columns for the given nodes, or shows an error dialog
     * when any node or its parent has no membership result in the data set.
     */
    public void addFreqColumns(List<PopNode> nodes) {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(() -> addFreqColumns(nodes));
            return;
        }
        // Stays true only if every node and its parent have membership results.
        AtomicBoolean ab = new AtomicBoolean(true);

        nodes.forEach(node -> {
            ClusterDataSet dataSet = displayEngine.getClusterDataSet();

            BooleanEventList parent = dataSet.getPopulationMembershipResult().get(node.getParentPop());
            BooleanEventList node_ = dataSet.getPopulationMembershipResult().get(node);
            if (Objects.isNull(parent) || Objects.isNull(node_)) ab.set(false);
        });

        if (ab.get()) {
            // Requires a non-empty list; the first node's parent becomes the top column, and nodes
            // with any other parent are left out.
            PopNode topPop = nodes.get(0).getParentPop();
            List<PopNode> nl = nodes.stream().filter(e -> Objects.nonNull(e) && e.getParentPop().equals(topPop)).collect(Collectors.toList());
            TableColumn<ClusterItem, Object> topCol = new TableColumn<>(topPop.getName());
            topCol.setUserData(topPop);
            nl.forEach(node -> topCol.getColumns().add(getPopNodeColumn(node)));
            // The group keeps the counts that createClusterItem reads for each new column.
            NodeFrequencyGroup nodeFrequencyGroup = new NodeFrequencyGroup(displayEngine, nl);
            nodeGroup.add(nodeFrequencyGroup);
            tableView.getColumns().add(topCol);
            // Items are rebuilt so each row gains values for the new columns; passing the current
            // selection keeps the same clusters selected.
            recreateTable(getSelectedClusters());
            needTooltips = true;
            // Deferred so the legend redraw picks up the new nextraColumns count after the table
            // update.
            Platform.runLater(this::drawLegend);
        } else {
            // Names the parent when there is one, otherwise the first node itself.
            String nodeName = nodes.get(0).getParentPop() != null ? nodes.get(0).getParentPop().getName() : nodes.get(0).getName();

            try {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(NODE + nodeName + ELIP + "\n");
                stringBuilder.append(RESTART_PLUGIN_TO_INCLUDE_THEM);
                // The dialog is shown on the Swing thread, and this FX handler waits until that
                // call returns.
                SwingUtil.invokeAndWait(() -> SDialogs.notify(stringBuilder.toString(), QDialog.ERROR_MESSAGE, (Component) getParent()));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a non-sortable frequency column whose cells and values use its numeric id as index
     * into each item's value lists.
     */
    private TableColumn<ClusterItem, Double> getPopNodeColumn(PopNode node) {
        TableColumn<ClusterItem, Double> popColumn = new TableColumn<>(node.getName());

        StringBuilder toolText = new StringBuilder();
        AtomicInteger counter = new AtomicInteger();
        node.getFullPath().stream().filter(Objects::nonNull).forEach(str -> {
            toolText.append(str);
            if (counter.incrementAndGet() < node.getFullPath().size()) toolText.append(" -> ");
        });
        // Incremented before the id is taken, so with 5 expression columns the first frequency
        // column gets id 6 and the next 7.
        nextraColumns++;

        int colPos = dataColumns + nextraColumns;
        popColumn.setId(colPos + "");

        popColumn.setCellFactory(col -> new HeatMapTableCell(this, colPos));
        popColumn.setCellValueFactory(features -> new ReadOnlyObjectWrapper(features.getValue().getValue(colPos)));
        popColumn.setSortable(false);
        popColumn.setUserData(node);
        // Changing column visibility refreshes cells on the next pulse so they redraw against the
        // new layout.
        popColumn.visibleProperty().addListener(e -> Platform.runLater(() -> tableView.refresh()));
        return popColumn;
    }

    /**
     * Rebuilds all row items from current engine data and reselects the given clusters; calls from
     * other threads are re-posted to the FX thread.
     */
    public void recreateTable(List<Cluster> clusters) {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(() -> recreateTable(clusters));
            return;
        }
        // Groups reload their counts first so the new items carry current frequency values.
        nodeGroup.forEach(e -> e.updateNodes(displayEngine));
        ObservableList<ClusterItem> observableList = getClusterItemData();
        sortedItems = new SortedList<>(observableList);
        // Binding to the table comparator keeps header sorting working on the new list.
        sortedItems.comparatorProperty().bind(tableView.comparatorProperty());
        // Cleared before the items are swapped so old row indices do not stay selected on new
        // rows.
        tableView.getSelectionModel().clearSelection();
        tableView.setItems(sortedItems);
        setTitle();
        selectClusterRows(clusters);
        resizeAndShowTable(sortedItems);
    }

    /**
     * Caps the table height to the header plus its rows and fades the table in from half opacity
     * over 500 ms.
     */
    private void resizeAndShowTable(SortedList<ClusterItem> l) {
        Node header = tableView.lookup(COLUMN_HEADER_BACKGROUND);
        if (header != null) {
            double headerHeight = header.getBoundsInLocal().getHeight();
            // With a 25-pixel header and 10 rows the cap is 25 + 4 + 200 = 229; before the header
            // exists no cap is set.
            tableView.setMaxHeight(headerHeight + 4 + l.size() * 20.0);
        }
        FadeTransition ft = new FadeTransition();
        ft.setFromValue(0.5);
        ft.setToValue(1.0);
        ft.setNode(tableView);
        ft.setDuration(Duration.millis(500));
        ft.play();
    }

    /**
     * Sets up multi-row selection, the columns, a row factory that handles all left clicks itself,
     * and the first item list.
     */
    protected void createTable() {
        tableView.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        tableView.setEditable(true);
        tableView.setPlaceholder(new Label(LOADING_CLUSTER_DATA));
        createTableColumns();
        PseudoClass selectedState = PseudoClass.getPseudoClass("selected-row");
        ObservableSet<Integer> selectedRows = FXCollections.observableSet();

        // The set of selected row indices is rebuilt on every selected-cell change, since the
        // selection is tracked per cell.
        tableView.getSelectionModel().getSelectedCells().addListener((ListChangeListener) e -> {
            selectedRows.clear();
            tableView.getSelectionModel().getSelectedCells().stream()
                    .map(TablePositionBase::getRow).forEach(selectedRows::add);
        });
        tableView.setRowFactory(param -> {
            TableRow row = new TableRow();
            // Re-evaluated whenever the row is reused for another index or the selected set
            // changes, toggling the "selected-row" pseudo class the stylesheet can style.
            BooleanBinding currentRowSelected = Bindings.createBooleanBinding(() -> selectedRows.contains(row.getIndex()), row.indexProperty(), selectedRows);
            currentRowSelected.addListener((obs, wasSelected, isNowSelected) ->
                    row.pseudoClassStateChanged(selectedState, isNowSelected)
            );
            row.addEventFilter(MouseEvent.MOUSE_PRESSED, e -> {
                // Secondary-button presses are consumed here, so right-clicking leaves the
                // selection unchanged.
                if (e.getButton() == MouseButton.SECONDARY || e.isPopupTrigger()) {
                    e.consume();
                    return;
                }
                int i = row.getIndex();
                boolean refresh = true;
                // Ctrl or Meta toggles this row; the bounds check stops isSelected from being
                // asked about empty rows past the last item.
                if (e.isMetaDown() || e.isControlDown()) {
                    if (i >= 0 && i < tableView.getItems().size() &&
                            tableView.getSelectionModel().isSelected(i)) {
                        tableView.getSelectionModel().clearSelection(i);
                    } else
                        tableView.getSelectionModel().select(i);

                } else if (e.isShiftDown()) {
                    // Shift selects from the first selected index up to the clicked row; the loop
                    // runs only upward, so it selects nothing when the clicked row lies above that
                    // start.
                    int start = tableView.getSelectionModel().getSelectedIndices().isEmpty()
                            ? i : tableView.getSelectionModel().getSelectedIndices().get(0);
                    int end = i;
                    for (int idx = start; idx <= end; idx++) {
                        tableView.getSelectionModel().select(idx);
                    }
                } else if (e.getClickCount() > 1) {
                    // A double click asks the engine to select every cluster, so the local push of
                    // the selection is skipped.
                    refresh = false;
                    displayEngine.selectAllClusters();
                } else {
                    // A plain click replaces the selection with this row.
                    tableView.getSelectionModel().clearAndSelect(i);
                }
                if (refresh)
                    Platform.runLater(() -> {
                        // After the selection settles, view indices are turned into source indices
                        // so the engine receives cluster positions rather than sorted row numbers.
                        List<Integer> slist = new ArrayList<>();
                        tableView.getSelectionModel().getSelectedIndices()
                                .forEach(idx
                                        -> slist.add(sortedItems.getSourceIndex(idx))
                                );
                        displayEngine.refreshSelectedClusters(this, true, true, slist, false);
                    });
                // Consumed so the table's own click handling does not change the selection a
                // second time.
                e.consume();
            });
            return row;
        });
        ObservableList<ClusterItem> observableList = getClusterItemData();
        sortedItems = new SortedList<>(observableList);
        sortedItems.comparatorProperty().bind(tableView.comparatorProperty());
        tableView.setItems(sortedItems);
        selectClusterRows();
    }

    /**
     * Creates dataColumns + 1 columns with ids 0 to dataColumns; column 0 stays at the top level
     * and the rest become children of the expression-level column.
     */
    private void createTableColumns() {
        List<TableColumn<ClusterItem, ?>> cols = IntStream.range(0, dataColumns + 1)
                .mapToObj(this::createColumn).collect(Collectors.toList());
        TableColumn<ClusterItem, ?> first = cols.get(0);
        cols.remove(0);

        expressionLevels.setId(EXPRESSIONS_LEVELS);
        expressionLevels.getColumns().addAll(cols);
        tableView.getColumns().setAll(first, expressionLevels);
        tableView.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
    }

    private TableColumn<ClusterItem, ?> createColumn(int i) {
        TableColumn tableColumn;
        int id = i - 1;
        boolean editable = false;
        if (i > 0) {
            // Each draw list entry is a parameter index used to look up the parameter name.
            int index = (Integer) displayEngine.getDrawList().get(id);
            String name = displayEngine.getParameterName(index);

            // A name such as "A::B" is shown as "B"; names without "::" are shown whole.
            int k = name.contains("::") ? 1 : 0;
            String colLabel = name.split("::")[k].trim();

            TableColumn<ClusterItem, Number> col = new TableColumn<>(colLabel);
            col.setText(colLabel);
            // The full name is kept as user data because registerOrder maps it back to a parameter
            // index.
            col.setUserData(name);
            col.setCellFactory(tc -> {
                ClusterTableCell cell = new ClusterTableCell(displayEngine, this, i);
                cell.setOnMouseClicked(e -> {
                    if (e.getButton() == MouseButton.SECONDARY || e.isPopupTrigger()) {
                        return;
                    }
                    // Double-clicking a filled cell asks the engine to select all clusters.
                    if (!cell.isEmpty() && e.getClickCount() > 1)
                        displayEngine.selectAllClusters();
                });
                return cell;
            });
            // Cell value is the item's value at this column's index i.
            col.setCellValueFactory(features -> new ReadOnlyObjectWrapper(features.getValue().getValue(i)));
            col.setSortable(false);
            col.setComparator(Config.CellComparator);
            col.visibleProperty().addListener(e -> Platform.runLater(() -> tableView.refresh()));
            tableColumn = col;
        } else {
            String colLabel = CLUSTER;
            TableColumn<ClusterItem, String> col = new TableColumn<>(colLabel);
            editable = true;
            col.setText(colLabel);
            col.setCellFactory(tc -> new ClusterNameTableCell());
            // Only the cluster column is editable, and its name cells come from
            // ClusterNameTableCell.
            col.setCellValueFactory(new PropertyValueFactory<>(LABEL1));
            col.setSortable(true);
            col.setComparator(Config.StringOrIntComparator);
            col.visibleProperty().addListener(e -> Platform.runLater(() -> tableView.refresh()));
            tableColumn = col;
        }
        tableColumn.setEditable(editable);
        // The id is the column index as text, which createClusterItem and getTableContentAsText
        // parse back to an int.
        tableColumn.setId(i + "");
        return tableColumn;
    }

    /***
     * Builds one table item per cluster.
     */
    private ObservableList<ClusterItem> getClusterItemData() {
        // Builds one item per engine cluster, ratio-scaled between the data set's global bounds
        // narrowed by 150 on each side.
        ClusterDataSet dataSet = displayEngine.getClusterDataSet();
        double min = dataSet.getGlobalMin() + 150.0;
        // With a global min of 0 and max of 1300 the bounds become 150 and 1150.
        double max = dataSet.getGlobalMax() - 150.0;
        int ncolumns = dataColumns + 1 + nextraColumns;

        ObservableList<ClusterItem> clusterList = FXCollections.observableArrayList();
        // forEachOrdered keeps the list in the engine's cluster order even on a parallel stream,
        // which getSourceIndex relies on.
        displayEngine.getClusters()
                .parallelStream()
                .forEachOrdered(cluster -> {
                    ClusterItem item = createClusterItem(min, max, ncolumns, cluster);
                    clusterList.add(item);
                });
        return clusterList;
    }

    private ClusterItem createClusterItem(double min, double max, int ncolumns, Cluster cluster) {
        ClusterItem item = new ClusterItem(cluster);
        List<TableColumn<ClusterItem, ?>> columns = new ArrayList<>();
        // Leaf columns are gathered by flattening one level of nesting, so values are appended in
        // the table's current leaf order.
        for (TableColumn<ClusterItem, ?> tc : tableView.getColumns()) {
            if (tc.getColumns().size() > 0) columns.addAll(tc.getColumns());
            else columns.add(tc);
        }
        columns.forEach(col -> {
            int colId = -1;
            try {
                // Columns whose id is not a number get no values.
                colId = Integer.parseInt(col.getId());
            } catch (NumberFormatException e) {
                return;
            }
            if (colId == 0) {
                // The cluster column stores the item id in both lists so positions stay aligned
                // with the other columns.
                item.getParams().add((double) item.getId());
                item.getRatio().add((double) item.getId());
            } else if (colId < dataColumns + 1) {
                int k = colId - 1;
                // Clusters of size 0 get 0 for both value and ratio.
                double value = cluster.getSize() > 0 ? cluster.getParameterValues()[k] : 0D;
                // With bounds 150 and 1150, a value of 650 gives a ratio of 0.5; values outside
                // the bounds give ratios below 0 or above 1.
                double pvalue = cluster.getSize() > 0 ? (value - min) / (max - min) : 0D;
                item.getRatio().add(pvalue);
                // The scale transform is applied after the ratio, so colour ratios always use the
                // raw channel value.
                if (displayEngine.isUseScale())
                    value = displayEngine.getParameterTransform(k).channelToScale(value);
                item.getParams().add(value);
            } else {//frequency shared
                // Frequency values are added only for nodes found in a group; the ratio is the
                // node count over the parent count for this cluster.
                PopNode node = (PopNode) col.getUserData();
                if (Objects.nonNull(node) && nodeGroup.size() > 0) {

                    nodeGroup.stream().filter(group -> group.contains(node)).forEach(group -> {
                        double c1 = (Integer) group.getParentMap().get(node).get(cluster.getIndex());
                        double c2 = (Integer) group.getNodeMap().get(node).get(cluster.getIndex());
                        // A parent count of 200 and node count of 50 give 0.25; a parent count of
                        // 0 gives 0.
                        double d = c1 > 0 ? c2 / c1 : 0;
                        item.getRatio().add(d);
                        item.getParams().add(c2);
                    });
                }
            }

        });
        return item;
    }

    /**
     * Builds the title line, a comma-joined header line of visible leaf columns, then one line per
     * row in current view order.
     */
    private String getTableContentAsText() {
        StringBuffer str = new StringBuffer(mapLabel.getText());
        str.append("\n");

        str.append(tableView.getVisibleLeafColumns()
                .stream()
                .filter(Objects::nonNull)
                .map(TableColumnBase::getText)
                .reduce((s1, s2) -> s1 + ',' + s2)
                .orElse(","));
        str.append("\n");

        // Every visible leaf column id is parsed as an int to select which value to export.
        List<Integer> columnsAsInt = tableView.getVisibleLeafColumns().stream()
                .filter(Objects::nonNull).map(col -> Integer.parseInt(col.getId()))
                .collect(Collectors.toList());

        tableView.getItems().forEach(item -> {
            String nm = columnsAsInt.stream().map(colid ->
                    exportValue(item, colid)
            ).reduce((s1, s2) -> s1 + ',' + s2)
                    .orElse(",");
            str.append(nm).append("\n");
        });

        return str.toString();
    }

    /**
     * Wraps one cell value in double quotes: the label for column 0, a percentage for frequency
     * columns, and the formatted parameter value otherwise.
     */
    private String exportValue(ClusterItem ci, int index) {
        StringBuilder buf = new StringBuilder("\"");
        try {
            if (index == 0) {
                buf.append(ci.getLabel());
            } else if (index >= dataColumns + 1) {//Freq shared
                // A ratio of 0.25 is written as 25 in the df2 format; a NaN value leaves empty
                // quotes.
                if (!Double.isNaN(ci.getParam(index)))
                    buf.append(Config.df2.format(100 * ci.getRatio(index)));
            } else {
                if (!Double.isNaN(ci.getParam(index)))
                    buf.append(Config.df1.format(ci.getParam(index)));
            }
        } catch (Exception e) {
            // Any failure while reading or formatting leaves this cell as empty quotes.
            e.printStackTrace();
        }
        buf.append("\"");
        return buf.toString();
    }

    public GradientFX getGradientFX() {
        return gradientFX;
    }

    /**
     * Replacing the palettes redraws table cells and the legend, so callers must be on the FX
     * thread.
     */
    public void setGradientFX(GradientFX gradientFX) {
        this.gradientFX = gradientFX;
        tableView.refresh();
        drawLegend();
    }

    public void showPanelNodePopup() {
        DisplayEngine de = getDisplayEngine();
        // Opens the node chooser with the engine's current node preselected and adds frequency
        // columns only when the popup reports acceptance.
        NodePopup np = new NodePopup(WindowManager.getFrame(getParent()), de, true);
        np.setPopNodesSelected(de.getNode());
        np.setVisible(true);
        if (np.isAccepted()) {
            List<PopNode> nodes = np.getPopNodesSelected();
            addFreqColumns(nodes);
        }
    }

    /**
     * Builds a fresh two-entry context menu at the click position for each request and consumes
     * the event.
     */
    private void handleRightClick(ContextMenuEvent event) {
        ContextMenu menu = new ContextMenu();

        MenuItem copyImageItem = new MenuItem();
        copyImageItem.setText("Copy Image");
        copyImageItem.setOnAction((ActionEvent e) -> {
            copyImage();
        });

        MenuItem copyContentItem = new MenuItem();
        copyContentItem.setText("Copy Content");
        copyContentItem.setOnAction((ActionEvent e) -> {
            copyContent();
        });

        menu.getItems().add(copyImageItem);
        menu.getItems().add(copyContentItem);

        menu.show(hBox, event.getScreenX(), event.getScreenY());
        event.consume();
    }

    /**
     * Carries the palette code to the worker thread that builds the new palettes.
     */
    private class CreatePalettesTask extends Task<Void> {
        final int code;

        public CreatePalettesTask(int code) {
            this.code = code;
        }


        @Override
        protected Void call() {
            // The gradient is built on the worker thread and applied on the FX thread, which also
            // redraws the legend.
            GradientFX gx = new GradientFX(code);
            Platform.runLater(() -> setGradientFX(gx));
            return null;
        }
    }

}
