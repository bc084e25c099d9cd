/*
 * Builds a JavaFX panel showing a contingency table that compares the clusters of two data sets:
 * one row per cluster of the row data set, one column per cluster of the column data set, a
 * leading cluster ID column and a trailing hidden Best Jaccard column. initFX loads the FXML
 * layout and sorts the column Jaccard values into colList. createScene then locates the table,
 * legend canvas and title, builds columns and items, and installs the scene. Cells recompute their
 * text and colors on every refresh from the shared mode flags, which setSelected and setMatched
 * change on the FX thread. copyData and copyImage export the table as quoted comma-separated text
 * or as a snapshot image.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.compare;

import static com.zaldaza.fensaza.application.clusterexplorer.view.Config.df0;
import static com.zaldaza.fensaza.application.clusterexplorer.view.Config.df1;
import static com.zaldaza.fensaza.application.clusterexplorer.view.Config.df3;
import static java.lang.Math.floor;
import static java.lang.Math.max;
import static java.util.Objects.isNull;
import static java.util.Objects.nonNull;

import cern.colt.matrix.impl.DenseDoubleMatrix2D;
import cern.colt.matrix.linalg.Algebra;

import com.sun.javafx.scene.control.skin.TableColumnHeader;
import com.zaldaza.fensaza.application.clusterexplorer.CompareClusters;
import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.model.ClusterItem;
import com.zaldaza.fensaza.application.clusterexplorer.view.Config;
import com.zaldaza.fensaza.application.clusterexplorer.view.GradientFX;
import com.zaldaza.fensaza.application.clusterexplorer.view.NodeUtils;
import com.zaldaza.fensaza.application.clusterexplorer.view.PanelFX;

import java.io.IOException;
import java.net.URL;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.DoubleStream;
import java.util.stream.IntStream;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.SnapshotParameters;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableColumn.CellDataFeatures;
import javafx.scene.control.TableColumnBase;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.image.PixelWriter;
import javafx.scene.image.WritableImage;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;

public class CompareClustersPanelFX extends PanelFX {

    protected static final String TABLE_CSS = "/resources/clusterexplorer/table.css";
    protected static final String SHOW_MUTUAL_EVENTS_IN_CLUSTER_INTERSECT = "Show Mutual Events in Cluster Intersect";
    protected static final String SHOW_JACCARD_INDEX_INTERSECTION_UNION = "Show Jaccard Index (Intersection/Union)";
    protected static final String HUNGARIAN_REF = "Highlight Matched Clusters - by Hungarian Algorithm as in:\nSamusik N, Good Z, Spitzer MH, Davis KL, Nolan GP.\nAutomated mapping of phenotype space with single-cell data.\nNat Methods 2016: 1-4.";
    protected static final String BEST_JACCARD = "Best Jaccard";
    protected static final String CLUSTER = "Cluster";
    protected static final String SYSTEM = "System";
    protected static final String INTERSECT = "Intersect";
    protected static final String MAX = "Max";
    protected static final String TABLE_VBOX = "#tableVbox";
    protected static final String LEGEND_VBOX = "#legendVBox";
    protected static final String LEGEND_CANVAS = "#legendCanvas";
    protected static final String TABLE_LABEL = "#tableLabel";
    protected static final String CONTINGENCY_TABLE = "Contingency Table: ";
    protected static final String VS = " vs ";
    protected static final String JACCARD_SIMILARITY_MEASURE = ", Jaccard Similarity Measure ";
    protected static final String TABLE = "Table";
    protected static final String TABLE_HEADER_ROW = "TableHeaderRow";
    private static final String titleToolTip = "Jaccard similarity measure is the average of Jaccard Indices between results.\n" +
            "Cluster order ranked by nearest Jaccard distance (1.0 - Jaccard Index), closest to farthest.";
    /**
     * Number of gradient steps in the legend and cell backgrounds; a cell's palette index is its
     * Jaccard index times PALETTE_SIZE - 1.
     */
    private static final int PALETTE_SIZE = 64;
    /**
     * Row height in pixels, used for the initial scene height and for the table's maximum height
     * once the header height is known.
     */
    private static final double rowHeight = 18;
    /**
     * PALETTE_SIZE is a compile-time constant declared above, so getPaletteSize already returns 64
     * while this static initializer runs. Index 0 is dark gray and the last index is yellow.
     */
    private static final Color[] PALETTE = GradientFX.createMultiGradient(new Color[]{Color.DARKGRAY, Color.GREEN, Color.YELLOW}, getPaletteSize());
    private HBox hBox;
    private Canvas legendCanvas;
    private final DisplayEngine displayEngine;
    private final CompareClusters compareClusters;
    private Label title;
    /**
     * Cleared after the first mouse entry into the scene, so header tooltips are attached only
     * once.
     */
    private boolean needTooltips = true;
    /**
     * Display mode flags read by the cells on each refresh; jaccard is tested before fMeasure, so
     * jaccard wins when both are set.
     */
    private boolean matched = true;
    private boolean events = true;
    private boolean fMeasure = false;
    private boolean jaccard = false;
    /**
     * Wraps the item list in cluster order; getSourceIndex turns a displayed row back into the row
     * cluster's index.
     */
    private SortedList<ClusterItem> sortedItemData;
    /**
     * Column Jaccard values in descending order; getSourceIndex(k) gives the original column
     * cluster shown at data column k + 1.
     */
    private SortedList<Double> colList;
    private TableView<ClusterItem> tableView;

    /**
     * Only stores its collaborators; the scene is built later in initFX.
     */
    public CompareClustersPanelFX(DisplayEngine displayEngine, CompareClusters compareClusters) {
        this.displayEngine = displayEngine;
        this.compareClusters = compareClusters;
    }

    public static int getPaletteSize() {
        return PALETTE_SIZE;
    }

    /**
     * With labels on, a row with a parent reads "parent -> label", for example "A -> B"; with
     * labels off it is the numeric id.
     */
    private static String getRowLabel(ClusterItem it) {
        return it.getUseLabel() ? (isNull(it.getParent()) ? it.getLabel() : it.getParent() + " -> " + it.getLabel()) : Integer.toString(it.getId());
    }

    /**
     * colList must exist before createScene, because both createColumn and getClusterItemData call
     * colList.getSourceIndex.
     */
    @Override
    protected void initFX() {

        try {
            hBox = new FXMLLoader(getClass().getResource("/resources/clusterexplorer/CompareClusters.fxml")).load();
        } catch (IOException e) {
            e.printStackTrace();
        }

        ObservableList<Double> data = FXCollections.observableArrayList(compareClusters.getColJaccards());
        // Columns are ordered by descending Jaccard value, and every lookup through
        // colList.getSourceIndex inherits that order.
        Comparator<Double> counterCmp = (a, b) -> Double.compare(b, a);
        // Example: column Jaccards [0.2, 0.9, 0.5] sort to [0.9, 0.5, 0.2], so getSourceIndex(0)
        // is 1 and the first data column is labeled "2".
        colList = new SortedList<>(data, counterCmp);

        createScene(hBox);
    }

    /**
     * Wires the FXML nodes, builds the table and its scene, and draws the legend; tableView is set
     * as a side effect of createTable.
     */
    private void createScene(HBox hBox) {

        double[][] matrix = compareClusters.getAdjMatrix();
        VBox tableVbox = (VBox) hBox.lookup(TABLE_VBOX);
        VBox legendVBox = (VBox) hBox.lookup(LEGEND_VBOX);
        legendCanvas = (Canvas) hBox.lookup(LEGEND_CANVAS);
        title = (Label) hBox.lookup(TABLE_LABEL);
        title.setTooltip(new Tooltip(titleToolTip));
        // Mean of the row Jaccard values shown in the title; an empty list divides 0 by 0 and
        // yields NaN.
        double jaccardAvg = compareClusters.getRowJaccards().stream().mapToDouble(Double::doubleValue).sum() / compareClusters.getRowJaccards().size();
        String titleText = CONTINGENCY_TABLE + compareClusters.getRowDataSet().getName() + VS +
                compareClusters.getColDataSet().getName() + JACCARD_SIMILARITY_MEASURE + Config.df3.format(jaccardAvg);

        title.setText(titleText);

        List<Node> tablePane = NodeUtils.paneNodes(tableVbox);
        // Each child whose id contains "Table" becomes the table; when several match, tableView
        // ends up as the last one.
        tablePane.stream().filter(pane -> pane.getId().contains(TABLE)).forEach(this::createTable);

        HBox.setHgrow(tableVbox, Priority.ALWAYS);

        // Relies on the lookup above having assigned tableView.
        VBox.setVgrow(tableView, Priority.ALWAYS);
        // Preferred height is max(2, rows) * 25 + 52; for example 10 rows give 302 and an empty
        // table gives 102.
        tableView.prefHeightProperty().bind(Bindings.max(2, Bindings.size(tableView.getItems())).multiply(25).add(24 + 24 + 4));

        // The initial scene shows at most 25 rows; 40 row clusters give 48 + 18 * 25 = 498 pixels.
        double preferredHeight = 48 + rowHeight * Math.min(matrix.length, 25); // add header and fudge
        Scene newScene = new Scene(hBox, 530, preferredHeight);
        newScene.getStylesheets().clear();
        URL tableBasePath = getClass().getResource(TABLE_CSS);
        // Spaces in the resource path are encoded as %20 so the stylesheet URL stays valid;
        // requireNonNull throws if the stylesheet resource is absent.
        newScene.getStylesheets().add(Objects.requireNonNull(tableBasePath).toExternalForm().replace(" ", "%20"));

        // Binding the layout to the scene size makes the panel follow window resizes.
        hBox.prefHeightProperty().bind(newScene.heightProperty());
        hBox.prefWidthProperty().bind(newScene.widthProperty());
        if (Objects.nonNull(legendVBox)) {
            legendVBox.setPrefHeight(160);
            legendVBox.setPrefHeight(50);
        }

        // Tooltips for table view column headers
        newScene.setOnMouseEntered(ev -> {
            // Lookup columns after we've changed to this scene
            if (needTooltips) {
                // Forcing CSS and layout creates the header nodes, so the lookup below can find
                // them.
                tableView.applyCss();
                tableView.layout();
                tableView.lookupAll(".column-header").forEach(rich -> {
                    TableColumnHeader th = (TableColumnHeader) rich;
                    // The tooltip shows the header's id, which createColumn sets to the column
                    // label.
                    Tooltip colTip = new Tooltip(th.getId());

                    if (Objects.nonNull(th.lookup(".label"))) {
                        Control chk = (Control) th.lookup(".label");
                        chk.setTooltip(colTip);
                    }
                });
                needTooltips = false;
                // Caps the table at header height plus 4 plus one rowHeight per item; a 24-pixel
                // header with 10 rows gives 208.
                double h = tableView.lookup(TABLE_HEADER_ROW).getBoundsInLocal().getHeight();
                tableView.setMaxHeight(h + 4 + sortedItemData.size() * rowHeight);
            }
        });
        setScene(newScene);

        // initialize cluster legend
        drawLegend();
    }

    /**
     * Turns the FXML node into the comparison table. reset calls it again to rebuild columns and
     * items on the same table.
     */
    protected void createTable(Node node) {
        tableView = (TableView<ClusterItem>) node;

        tableView.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
        tableView.setEditable(false);

        tableView.setRowFactory(tv -> {
            TableRow<ClusterItem> row = new TableRow<>();
            // A filter on mouse press that acts on double clicks only.
            row.addEventFilter(MouseEvent.MOUSE_PRESSED, e -> {

                MouseEvent ev = (MouseEvent) e;
                if (ev.getClickCount() > 1) {
                    int rowNum = row.getIndex();
                    // Double clicks on empty rows below the last item fall outside this range and
                    // are ignored.
                    if ((rowNum >= 0) && (rowNum < tableView.getItems().size())) {
                        // Selects every cluster in the display engine and every row in the table.
                        displayEngine.selectAllClusters();
                        tableView.getSelectionModel().selectAll();
                    }
                }
            });
            return row;
        });
        // Columns come first: createColumn puts the Best Jaccard column into the sort order that
        // setTableItems then applies.
        createTableColumns();
        setTableItems();
    }

    // Initial table setup
    private void setTableItems() {
        ObservableList<ClusterItem> items = getClusterItemData();
        sortedItemData = new SortedList<>(items);

        // Binding to the table's comparator makes header clicks reorder sortedItemData without
        // changing the underlying list.
        sortedItemData.comparatorProperty().bind(tableView.comparatorProperty());
        tableView.setItems(sortedItemData);
        // With the hidden Best Jaccard column in the sort order, rows first appear by descending
        // row Jaccard.
        tableView.sort();
    }

    /**
     * Replaces all columns, fits them to the table width, and logs every later column reordering
     * to standard output.
     */
    private void createTableColumns() {
        tableView.getColumns().setAll(createColumns());

        tableView.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);

        tableView.getColumns().addListener((ListChangeListener<? super TableColumnBase>) c -> {
            System.out.println("Column order changed to: " + c.getList().stream().map(TableColumnBase::getText).collect(Collectors.toList()));
        });
        tableView.sort();
    }

    // Column range
    private List<TableColumn<ClusterItem, ?>> createColumns() {
        double[][] matrix = compareClusters.getAdjMatrix();
        int colRange = compareClusters.getColDataSet().getNclusters();
        // After the transpose, mat2[c] holds column cluster c's counts against every row cluster.
        double[][] mat2 = Algebra.DEFAULT.transpose(new DenseDoubleMatrix2D(matrix)).toArray();

        return IntStream.range(0, colRange + 2)
                .mapToObj(idx -> createColumn(idx, mat2))
                .collect(Collectors.toList());
    }

    /**
     * idx is the column's position in the table and matches the position of its data in each
     * ClusterItem.
     */
    private TableColumn<ClusterItem, ?> createColumn(final int idx, double[][] mat2) {

        int colRange = compareClusters.getColDataSet().getNclusters();
        TableColumn<ClusterItem, ?> column;
        String label;

        if (idx == 0) {

            label = CLUSTER;
            TableColumn<ClusterItem, Integer> col = new TableColumn<>();
            column = col;
            col.setSortable(true);
            col.setSortType(TableColumn.SortType.ASCENDING);

            col.setCellFactory(p -> new ClusterIDCell());
            col.setCellValueFactory((CellDataFeatures<ClusterItem, Integer> p) -> new ReadOnlyObjectWrapper<>((p.getValue().getId())));
            // The cluster ID column cannot be dragged elsewhere, so it stays first.
            col.impl_setReorderable(false);
        } else {
            TableColumn<ClusterItem, Double> col = new TableColumn<>();
            column = col;
            col.setSortable(true);
            col.setSortType(TableColumn.SortType.DESCENDING);

            if (idx == colRange + 1) {
                // The hidden, fixed-width Best Jaccard column exists mainly as the default
                // descending sort key.
                label = BEST_JACCARD;
                col.setResizable(false);
                col.prefWidthProperty().setValue(36);
                col.setVisible(false);
                tableView.getSortOrder().add(col);

            } else {
                // The header is the 1-based original column cluster number, not the display
                // position.
                label = Integer.toString(1 + colList.getSourceIndex(idx - 1));
                int srcIdx = colList.getSourceIndex(idx - 1);
                if (srcIdx < mat2.length) {
                    // The check reads the row of the transposed matrix for the sorted source
                    // index. The column stays visible only if its floored counts sum above zero;
                    // when the index is out of range the default visibility is kept.
                    col.setVisible(DoubleStream.of(mat2[srcIdx]).mapToInt(d -> (int) floor(d)).sum() > 0);
                }
            }
            // Every data cell logs its row, zero-based data column, value and the first selected
            // cell when clicked.
            col.setCellFactory(p -> {

                ClusterTableCell cell = new ClusterTableCell(idx);
                cell.setOnMouseClicked(e -> {
                    if (!cell.isEmpty()) {
                        TableColumn<ClusterItem, ?> column1 = (TableColumn<ClusterItem, ?>) cell.tableColumnProperty().getValue();
                        int columnIdx = cell.getTableView().getColumns().indexOf(column1);

                        int rowIdx = cell.getTableRow().getIndex();
                        TablePosition<?, ?> selectedCell = tableView.getSelectionModel().getSelectedCells().get(0);

                        System.out.println("Clicked on row " + rowIdx + " col " + (columnIdx - 1) + " cell val " + cell.getItem() +
                                " position " + selectedCell.toString());
                    }
                });
                return cell;
            });

            // The value is read from the item at this column's idx.
            col.setCellValueFactory((CellDataFeatures<ClusterItem, Double> p) -> new ReadOnlyObjectWrapper<>((p.getValue().getValue(idx))));

        }
        column.setText(label);
        // The id serves as the header tooltip and the export header; userData keeps idx so export
        // can find each column's data after reordering or hiding.
        column.setId(label);
        column.setUserData(idx);
        return column;
    }

    /**
     * Builds one ClusterItem per row cluster. Position 0 holds the row number, positions 1 to
     * colRange hold counts, Jaccard indices and F-measures in colList order, and position colRange
     * + 1 holds the row Jaccard.
     */
    private ObservableList<ClusterItem> getClusterItemData() {

        ObservableList<ClusterItem> data = FXCollections.observableArrayList();

        double[][] adjMatrix = compareClusters.getAdjMatrix();
        double[][] fMeasureMatrix = compareClusters.getFMeasureMatrix();

        int rowRange = compareClusters.getRowDataSet().getNclusters();
        int colRange = compareClusters.getColDataSet().getNclusters();

        // forEachOrdered keeps encounter order despite parallel(), so items sit in cluster order,
        // which sortedItemData.getSourceIndex relies on.
        IntStream.range(0, rowRange).parallel().forEachOrdered(idx -> {

            Cluster rClusterI = compareClusters.getRowDataSet().getClusters().get(idx);
            ClusterItem clusterItem = new ClusterItem(rClusterI);

            if (nonNull(rClusterI.getPopName())) {
                // The label is set only when a population name exists: that name if the cluster is
                // set to use it, else the cluster label.
                clusterItem.setLabel(rClusterI.isUsePopName() ? rClusterI.getPopName() : rClusterI.getLabel());
            }

            clusterItem.setId(1 + idx);
            // Params is cleared so each entry sits at the index of the column that displays it.
            clusterItem.getParams().clear();
            for (int range = 0; range < colRange + 2; ++range) {
                if (range == 0) {
                    clusterItem.getParams().add((double) (idx + 1));
                    clusterItem.getRatio().add(0d);
                    clusterItem.getFmeasure().add(0d);
                } else if (range < colRange + 1) {
                    // Maps display position to original column, so counts follow the sorted header
                    // order.
                    int rangeIndex = colList.getSourceIndex(range - 1);
                    double value = adjMatrix[idx][rangeIndex];
                    // The Jaccard index is 1 minus the stored distance; a distance of 0.25 gives
                    // 0.75.
                    double jaccardIndex = 1 - compareClusters.getJaccardDistance()[idx][rangeIndex];
                    clusterItem.getRatio().add(jaccardIndex);
                    clusterItem.getParams().add(value);
                    clusterItem.getFmeasure().add(fMeasureMatrix[idx][rangeIndex]);

                } else {
                    // The row Jaccard is stored as the last param and as value and raw; raw is
                    // what export uses for Best Jaccard values.
                    clusterItem.getParams().add(compareClusters.getRowJaccards().get(idx));

                    clusterItem.setValue(compareClusters.getRowJaccards().get(idx));
                    clusterItem.setRaw(compareClusters.getRowJaccards().get(idx));
                }
            }
            data.add(clusterItem);
        });
        return data;
    }

    public SortedList<Double> getColList() {
        return colList;
    }

    public TableView<ClusterItem> getTableView() {
        return tableView;
    }

    // Draw legend
    private void drawLegend() {

        legendCanvas.setHeight(150);
        GraphicsContext g = legendCanvas.getGraphicsContext2D();

        g.clearRect(0, 0, legendCanvas.getWidth(), legendCanvas.getHeight());
        g.setFill(Color.WHITE);
        g.fillRect(0, 0, legendCanvas.getWidth(), legendCanvas.getHeight());

        WritableImage img = fillLegend(new WritableImage(32, 64 + 68));
        g.drawImage(img, 2, 20);
        g.setStroke(Color.BLACK);
        g.setFill(Color.BLACK);
        g.setLineWidth(1.0);
        // Half-pixel offsets center the 1-pixel stroke on pixel boundaries so the outline stays
        // sharp.
        g.strokeRect(2.5, 20.5, 12, 128);
        Font font = Font.font(SYSTEM, FontWeight.NORMAL, 8);
        g.setFont(font);
        g.fillText(INTERSECT, 2.5, 16.5);
        g.fillText(MAX, 2.5, 8.5);

    }

    // Fill legend
    private WritableImage fillLegend(WritableImage wim) {

        PixelWriter pw = wim.getPixelWriter();
        int colorIdx = 0;
        // For the 32 by 132 image, (132 - 4) / 64 gives 2-pixel stripes covering 128 rows,
        // matching the outline height.
        int cellHeight = (int) (wim.getHeight() - 4) / PALETTE_SIZE;

        for (Color color : PALETTE) {
            for (int i = 1; i < 12; i++) {
                // Color 0 (dark gray) starts at row 2 * 63 = 126, at the bottom; color 63 (yellow)
                // starts at row 0.
                int startRow = cellHeight * max(0, PALETTE_SIZE - 1 - colorIdx);
                for (int j = 0; j < cellHeight; j++) {
                    pw.setColor(i, startRow + j, color);
                }
            }
            ++colorIdx;
        }
        return wim;

    }

    // Copies the table content as text to the clipboard
    public void copyData() {
        // Calls from other threads are re-posted to the FX thread, where clipboard and table
        // access must happen.
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(this::copyData);
            return;
        }

        //get the system's clipboard
        final Clipboard clipboard = Clipboard.getSystemClipboard();
        final ClipboardContent clipboardContent = new ClipboardContent();
        clipboardContent.putString(getTableContentAsText());
        clipboard.setContent(clipboardContent);

    }

    // Snapshot image copied to clipboard:
    public void copyImage() {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(this::copyImage);
            return;
        }

        final Clipboard clipboard = Clipboard.getSystemClipboard();
        // The snapshot covers the whole panel, including the title and legend.
        WritableImage wim = hBox.snapshot(new SnapshotParameters(), null);

        final ClipboardContent clipboardContent = new ClipboardContent();
        clipboardContent.putImage(wim);
        clipboard.setContent(clipboardContent);
    }

    // Title, header and visible rows as comma-separated text
    private String getTableContentAsText() {

        StringBuilder buf = new StringBuilder(title.getText());
        buf.append("\n");
        // Column positions come from userData, so each value lines up with its header even after
        // columns are reordered.
        List<Integer> indexes = tableView.getVisibleLeafColumns().stream()
                .map(column -> (Integer) column.getUserData())
                .collect(Collectors.toList());

        String headerValue = tableView.getVisibleLeafColumns().stream()
                .filter(Objects::nonNull)
                .map(TableColumnBase::getId)
                .reduce((s1, s2) -> s1 + "," + s2)
                .orElse(",");

        buf.append(headerValue);
        buf.append("\n");
        tableView.getItems().stream()
                .filter(Objects::nonNull)
                .forEach(clusterItem -> {
                    String itemName = indexes.stream()
                            .map(columnIdx -> exportValue(clusterItem, columnIdx))
                            .reduce((s1, s2) -> s1 + "," + s2)
                            .orElse(",");
                    buf.append(itemName);
                    buf.append("\n");
                });
        return buf.toString();
    }

    // Quoted text of one cell, in the currently selected display mode
    private String exportValue(ClusterItem row, int index) {

        double[][] matrix = compareClusters.getAdjMatrix();
        double[][] fMeasureMatrix = compareClusters.getFMeasureMatrix();

        int rowRange = compareClusters.getRowDataSet().getNclusters();
        int colRange = compareClusters.getColDataSet().getNclusters();

        StringBuilder text = new StringBuilder("\"");

        if (index == 0) {
            text.append(row.getUseLabel() ? getRowLabel(row) : df0.format(row.getIndex() + 1)); // row label from integer row to string
        } else if (index > colRange + 1) {
            text.append(df3.format(row.getRaw()));   // Best Jaccard field values
        } else if (jaccard) {
            text.append(df3.format(row.getRatio(index)));
        } else if (fMeasure) {
            text.append(df3.format(row.getFMeasure(index)));
        } else {
            text.append(df1.format(row.getParam(index)));
        }
        text.append("\"");
        return text.toString();
    }

    // Update setMatched selection
    public void setMatched(boolean matched) {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(() -> this.setMatched(matched));
            return;
        }
        this.matched = matched;
        tableView.refresh();
        drawLegend();
    }

    /**
     * Switches cell text between counts, Jaccard indices and F-measures; background colors are
     * always based on the Jaccard index.
     */
    public void setSelected(boolean mutual, boolean jaccard, boolean fmeasure) {

        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(() -> this.setSelected(mutual, jaccard, fmeasure));
            return;
        }

        this.events = mutual;
        this.jaccard = jaccard;
        this.fMeasure = fmeasure;
        tableView.refresh();
    }

    public void reset() {

        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(this::reset);
            return;
        }
        // Rebuilds columns and items from the current comparison data on the existing table.
        createTable(tableView);
    }

    public boolean isEvents() {
        return events;
    }

    public boolean isJaccard() {
        return jaccard;
    }

    public boolean isFMeasure() {
        return fMeasure;
    }

    public boolean isMatched() {
        return matched;
    }

    /**
     * Inner class, so cells read the panel's mode flags, palette and sorted lists directly.
     * colIndex is the column's idx.
     */
    class ClusterTableCell extends TableCell<ClusterItem, Double> {

        protected static final String FX_PADDING = "-fx-padding: 0.0em;  -fx-background-insets: 0 0 0 0; ";
        protected static final String FX_ALIGNMENT_BESTJACCARD_CELL = "-fx-alignment: CENTER; -fx-background-color: derive(whitesmoke ,-3%); -fx-text-fill: black;";
        protected static final String INNER_COLOR_BLACK = "-fx-text-inner-color: black;";

        protected static final String INNER_COLOR_WHITE = "-fx-text-inner-color: white;";
        protected static final String CENTER_FX_BACKGROUND_COLOR = "-fx-alignment: CENTER; -fx-background-color: '";
        protected static final String ENDSTR = "';";

        protected static final String CELL_BORDER_HIGHLIGHT = "-fx-font-style:italic; -fx-font-weight: bold;-fx-border-color: red;-fx-table-cell-border-color:red;";

        protected static final String CELL_BORDER_COLOR_SIENNA = "-fx-font-style:italic; -fx-font-weight: bold;-fx-border-color: sienna;-fx-table-cell-border-color:sienna;";
        protected static final String MATCHED_1 = " matched to Col Cluster ";
        protected static final String MATCHING_ALGORITHM = " by Hungarian Maximum Matching Algorithm";
        protected static final String JACCARD_INDEX = " Jaccard Index ";
        protected static final String F_MEASURE = " F-Measure ";

        private final int colIndex;

        public ClusterTableCell(int colIndex) {
            this.colIndex = colIndex;
        }

        // Updates item, highlight cell
        @Override
        protected void updateItem(Double item, boolean empty) {
            super.updateItem(item, empty);
            int colRange = compareClusters.getColDataSet().getNclusters();
            setGraphic(null);

            if (!empty && item != null) {
                try {
                    TableColumn<ClusterItem, Double> col = (TableColumn<ClusterItem, Double>) this.tableColumnProperty().getValue();
                    // Maps the displayed row back to the row cluster index, which indexes the row
                    // Jaccards and matching clusters.
                    int rowIndex = sortedItemData.getSourceIndex(this.getTableRow().getIndex());
                    int columnIndex = colIndex - 1;

                    StringBuilder styles = new StringBuilder(FX_PADDING);
                    ClusterItem tableRow = (ClusterItem) this.getTableRow().getItem();

                    if (columnIndex >= 0 && columnIndex < colRange) {
                        try {
                            updateIntersectCol(rowIndex, styles, tableRow);
                        } catch (ArrayIndexOutOfBoundsException ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        styles.append(tableRow.isHighLighted() ? CELL_BORDER_HIGHLIGHT : FX_ALIGNMENT_BESTJACCARD_CELL);

                        setText(df3.format(compareClusters.getRowJaccards().get(rowIndex)));
                        setTooltip(new Tooltip(col.getId() + JACCARD_INDEX + df3.format(compareClusters.getRowJaccards().get(rowIndex))));
                    }

                    setStyle(styles.toString());
                } catch (NullPointerException e) {
                }
            } else {
                setText(null);
                setTooltip(null);
            }
        }

        /**
         * Sets the cell text for the current mode, colors the background by Jaccard index, and
         * adds a sienna border when this column is the row's matched cluster.
         */
        private void updateIntersectCol(int rowIndex, StringBuilder styles, ClusterItem tableRow) {
            try {
                int columnIndex = colIndex - 1;
                // The Jaccard index scales to a palette index by truncation: 0.5 gives 31 and 1.0
                // gives 63.
                int colorIdx = (int) (tableRow.getRatio(colIndex) * (PALETTE.length - 1));
                StringBuilder tooltipText = new StringBuilder("Row Cluster " + (1 + rowIndex) + " Node value " + df3.format(tableRow.getValue(colIndex)));

                if (jaccard) {

                    double jaccard = tableRow.getRatio(colIndex);
                    // Zero values leave the cell blank in every mode, so only overlapping clusters
                    // show numbers.
                    String txt = jaccard > 0 ? df3.format(jaccard) : null;
                    setText(txt);
                    tooltipText.append(JACCARD_INDEX + df3.format(jaccard));
                } else if (fMeasure) {
                    double value = tableRow.getFMeasure(colIndex);
                    String txt = value > 0 ? df3.format(value) : null;
                    setText(txt);
                    tooltipText.append(F_MEASURE + df3.format(value));
                } else {
                    setText((tableRow.getParam(colIndex) > 0) ? (df1.format(tableRow.getParam(colIndex))) : null);
                }
                // The row cluster's matched column cluster; a negative value means no match, and
                // no cell in the row is highlighted.
                int colIndex_colMax = compareClusters.getMatchingClusters().get(rowIndex);

                // The match is compared with the source column behind this display position, so
                // the highlight stays on the right cluster after sorting.
                if (matched && (colIndex_colMax >= 0) && (colIndex_colMax == colList.getSourceIndex(columnIndex))) {
                    tooltipText.append(highlightCell(styles, columnIndex, colorIdx));
                } else {
                    styles.append(CENTER_FX_BACKGROUND_COLOR).append(PALETTE[colorIdx]).append(ENDSTR);
                }
                setTooltip(new Tooltip(tooltipText.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Cell highlight
        private String highlightCell(StringBuilder styles, int columnIndex, int colorIdx) {

            double brightness = GradientFX.brightness(PALETTE[colorIdx]);
            String inner_color = (brightness > .75) ? INNER_COLOR_BLACK : INNER_COLOR_WHITE;
            styles.append(CENTER_FX_BACKGROUND_COLOR).append(PALETTE[colorIdx]).append(ENDSTR).append(CELL_BORDER_COLOR_SIENNA).append(inner_color);
            return MATCHED_1 + columnIndex + MATCHING_ALGORITHM;
        }
    }

    // Update ClusterIDCell
    public static class ClusterIDCell extends TableCell<ClusterItem, Integer> {
        protected static final String FX_IDCELL_COLOR = "-fx-padding: 0.0em; -fx-background-insets: 0 0 0 0; -fx-alignment: CENTER; -fx-background-color: '";
        protected static final String FX_TEXT_FILL_BLACK = "'; -fx-text-fill: black;";

        @Override
        protected void updateItem(Integer item, boolean empty) {
            super.updateItem(item, empty);
            if (!empty && item != null) {
                try {
                    ClusterItem tableRow = (ClusterItem) this.getTableRow().getItem();
                    // Shows the label when labels are on, else the numeric id; the tooltip adds
                    // the parent path whenever a label exists.
                    setText(tableRow.getUseLabel() ? (tableRow.getLabel()) : Integer.toString(tableRow.getId()));
                    if (nonNull(tableRow.getLabel())) {
                        Tooltip tooltip = new Tooltip(getRowLabel(tableRow));
                        setTooltip(tooltip);
                    }

                    StringBuilder styles = new StringBuilder(FX_IDCELL_COLOR);
                    styles.append(Color.GHOSTWHITE).append(FX_TEXT_FILL_BLACK);
                    setStyle(styles.toString());

                } catch (NullPointerException e) {
                }
            } else {
                setText(null);
                setTooltip(null);
            }
        }
    }
}
