/*
 * Builds a JavaFX panel that shows a contingency table between two clusterings: one row per
 * cluster of the row data set, one column per cluster of the column data set. Cells show event
 * counts, Jaccard indices or F-measures, and a 64-colour gradient legend sits beside them. initFX
 * loads the FXML with this object as controller and sorts the column Jaccards into colList, whose
 * source indices map display positions to column clusters. createScene then builds the title,
 * table, scene and legend. The display-mode flags are shared by the cell classes, and setters move
 * work onto the FX thread before refreshing. The table can be exported to the clipboard as CSV
 * text or as an image snapshot.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.compare;

import cern.colt.matrix.impl.DenseDoubleMatrix2D;
import cern.colt.matrix.linalg.Algebra;

import com.zaldaza.fensaza.application.clusterexplorer.CompareClusters;
import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.view.FXUtil;
import com.zaldaza.fensaza.application.clusterexplorer.view.GradientFX;
import com.zaldaza.fensaza.application.clusterexplorer.view.NodeUtils;
import com.zaldaza.fensaza.application.clusterexplorer.view.PanelFX;
import com.zaldaza.fensaza.application.clusterexplorer.view.clustersizes.ClusterSizeChart;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.gui.window.WindowManager;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.DoubleStream;
import java.util.stream.IntStream;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.embed.swing.SwingFXUtils;
import javafx.fxml.FXML;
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
import javafx.scene.control.TableColumnBase;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.control.skin.TableColumnHeader;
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

/**
 * A panel whose table and legend are created inside initFX. The FXML-injected fields stay null
 * until initFX runs, so no other method here works before it.
 */
public class CompareClustersPanelFX extends PanelFX {

    private static final String TABLE_CSS = "/resources/clusterexplorer/table.css";
    private static final String BEST_JACCARD = "Best Jaccard";
    private static final String CLUSTER = "Cluster";
    private static final String SYSTEM = "System";
    private static final String INTERSECT = "Intersect";
    private static final String MAX = "Max";
    private static final String CONTINGENCY_TABLE = "Contingency Table: ";
    private static final String  VS = " vs ";
    private static final String JACCARD_SIMILARITY_MEASURE = ", Jaccard Similarity Measure ";
    private static final String TABLE = "Table";
    private static final String TABLE_HEADER_ROW = "TableHeaderRow";
    private static final String titleToolTip = "Jaccard similarity measure is the average of Jaccard Indices between results.\n" +
            "Cluster order ranked by nearest Jaccard distance (1.0 - Jaccard Index), closest to farthest.";

    /**
     * Gradient length. Cells pick a colour with ratio * (PALETTE_SIZE - 1), and the legend draws
     * one band per entry.
     */
    private static final int PALETTE_SIZE = 64;
    private static final double rowHeight = 18d;
    private static final Color[] PALETTE;

    static {
        // Colours run from dark gray at index 0 through green to yellow at index 63. A Jaccard
        // index of 0 is gray and 1 is yellow.
        PALETTE = GradientFX.createMultiGradient(new Color[] {Color.DARKGRAY, Color.GREEN, Color.YELLOW}, PALETTE_SIZE);
    }

    private HBox hBox;

    @FXML
    private Canvas legendCanvas;
    @FXML
    private VBox tableVbox;
    @FXML
    private VBox legendVBox;
    @FXML
    private Label title;

    private final DisplayEngine displayEngine;
    private final CompareClusters compareClusters;

    /**
     * Header tooltips can only be attached after CSS and layout have created the header nodes, so
     * the first mouse entry into the scene installs them once and then clears this flag.
     */
    private boolean needTooltips = true;
    /**
     * When true, each row's matched cell is drawn with the highlighted style; setMatched toggles
     * it.
     */
    private boolean matched = true;
    private boolean events = true;
    /**
     * Cells show Jaccard values when jaccard is true and F-measures when only fMeasure is true;
     * otherwise they show event counts. jaccard is tested first, so it wins when both are set.
     */
    private boolean fMeasure = false;
    private boolean jaccard = false;
    
    /**
     * Sorted view of the rows built by getData, bound to the table's comparator. getSourceIndex
     * turns a displayed row back into its row-cluster index.
     */
    private SortedList<CompareClusterItem> sortedItemData;
    /**
     * Column Jaccards in descending order. getSourceIndex(p) gives the column-cluster index shown
     * at display position p + 1.
     */
    private SortedList<Double> colList;
    private TableView<CompareClusterItem> tableView;

    public CompareClustersPanelFX(final DisplayEngine displayEngine,
                                  final CompareClusters compareClusters) {
        this.displayEngine = displayEngine;
        this.compareClusters = compareClusters;
    }

    public static int getPaletteSize() {
        return PALETTE_SIZE;
    }

    /**
     * Prefixes the parent label when one exists; for example, parent "A" and label "B" give "A ->
     * B".
     */
    private static String getRowLabel(final CompareClusterItem cell) {
        return Objects.isNull(cell.getParentLabel()) ? cell.getLabel() : cell.getParentLabel()+" -> "+cell.getLabel();
    }

    /**
     * If loading fails, the trace is printed and hBox stays null. colList must be built before
     * createScene, because column creation and getData both read it.
     */
    @Override
    protected void initFX() {
        try {
            FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource("/resources/clusterexplorer/CompareClusters.fxml"));
            fxmlLoader.setController(this);
            hBox = fxmlLoader.load();
        }
        catch(IOException e) {
            e.printStackTrace();
        }
        ObservableList<Double> columnObservableList = FXCollections.observableArrayList(compareClusters.getColJaccards());
        // The negated comparison reverses the natural order; for example, [0.2, 0.9, 0.5] is
        // viewed as [0.9, 0.5, 0.2].
        colList = new SortedList<>(columnObservableList, (a,b) -> -Double.compare(a,b)); // default to descending order
        createScene(hBox);
    }

    private void createScene(final HBox root) {
        double[][] matrix = compareClusters.getAdjMatrix();
        final FJNumberFormatter formatter = displayEngine.getFormatter();

        title.setTooltip(new Tooltip(titleToolTip));
        // The similarity is the mean of the row Jaccards; for example, [0.2, 0.6] gives 0.4. An
        // empty list would divide 0 by 0 and give NaN.
        double similarity = compareClusters.getRowJaccards().stream()
                .mapToDouble(Double::doubleValue).sum() / compareClusters.getRowJaccards().size();
        title.setText(CONTINGENCY_TABLE + compareClusters.getRowDataSet().getName() +
                VS + compareClusters.getColDataSet().getName() +
                JACCARD_SIMILARITY_MEASURE + formatter.formattedDouble(similarity));

        // Every child whose id contains "Table" is passed to createTable. The tableView field
        // keeps the last one, and the lines below use it.
        final List<Node> nodes = NodeUtils.paneNodes(tableVbox);
        nodes.stream().filter(node -> node.getId().contains(TABLE))
                .forEach(this::createTable);

        HBox.setHgrow(tableVbox, Priority.ALWAYS);
        VBox.setVgrow(tableView, Priority.ALWAYS);

        // The preferred height is max(2, rows) * 25 + 52; for example, 10 rows give 302 and an
        // empty table gives 102.
        tableView.prefHeightProperty().bind(Bindings.max(2, Bindings.size(tableView.getItems()))
                .multiply(25).add(48).add(4));

        // The initial scene height counts at most 25 rows of 18 pixels; for example, 40 clusters
        // give 48 + 450 = 498.
        double ysize = 48 + Math.min(matrix.length, 25) * rowHeight;
        final Scene scene = new Scene(root, 530, ysize);
        scene.getStylesheets().clear();
        final URL tableCSS = getClass().getResource(TABLE_CSS);
        // Spaces are escaped so that the stylesheet URL still resolves when the resource path
        // contains spaces.
        scene.getStylesheets().add(Objects.requireNonNull(tableCSS).toExternalForm().replace(" ", "%20"));
        root.prefHeightProperty().bind(scene.heightProperty());
        root.prefWidthProperty().bind(scene.widthProperty());

        if (Objects.nonNull(legendVBox)) {
            legendVBox.setPrefHeight(160d);
            legendVBox.setPrefHeight(50d);
        }

        // applyCss and layout force the header nodes to exist before lookupAll. Each header label
        // gets a tooltip holding the column id, which is the full cluster label.
        scene.setOnMouseEntered(event -> {
            if (needTooltips) {
                tableView.applyCss();
                tableView.layout();
                tableView.lookupAll(".column-header")
                        .forEach(node -> {
                            final TableColumnHeader header = (TableColumnHeader) node;
                            final Tooltip tooltip = new Tooltip(header.getId());
                            if (Objects.nonNull(header.lookup(".label")))
                                ((Control) header.lookup(".label")).setTooltip(tooltip);
                        });
                needTooltips = false;

                double headerheight = tableView.lookup(TABLE_HEADER_ROW).
                        getBoundsInLocal().getHeight();

                // Caps the height at the measured header plus 18 pixels per row, so the table does
                // not grow past its rows.
                tableView.setMaxHeight(headerheight + 4 + sortedItemData.size() * rowHeight);
            }
        });

        setScene(scene);
        drawLegend();
    }

    /**
     * Configures the table found in the FXML, builds its columns and loads its rows. reset calls
     * it again to rebuild everything from compareClusters.
     */
    protected void createTable(final Node node) {
        tableView = (TableView) node;
        tableView.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
        tableView.setEditable(false);

        tableView.setRowFactory(param -> {
            final TableRow<CompareClusterItem> row = new TableRow<>();
            // The filter sees presses before the row's own handlers. A double click on a real row
            // selects every cluster in the display engine and every table row.
            row.addEventFilter(MouseEvent.MOUSE_PRESSED, event -> {
                if (event.getClickCount() > 1) {
                    int index = row.getIndex();
                    // Blank filler rows below the data have indices outside the item list and are
                    // ignored.
                    if (index >= 0 && index < tableView.getItems().size()) {
                        displayEngine.selectAllClusters();
                        tableView.getSelectionModel().selectAll();
                    }
                }
            });
            return row;
        });

        createTableColumns();

        setTableItems();
    }

    private void setTableItems() {
        ObservableList<CompareClusterItem> itemList = getData();
        // The comparator binding lets header clicks re-sort the rows. The sort call applies the
        // initial sort order, which is the hidden Best Jaccard column, descending.
        sortedItemData = new SortedList<>(itemList);
        sortedItemData.comparatorProperty().bind(tableView.comparatorProperty());
        tableView.setItems(sortedItemData);
        tableView.sort();
    }

    private void createTableColumns() {
        tableView.getColumns()
                .setAll(createColumns());
        tableView.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
        // Prints the column names whenever the column list changes, for example when the user
        // drags columns into a new order.
        tableView.getColumns().addListener((ListChangeListener) c ->
                System.out.println("Column order changed to: " +
                        c.getList()
                                .stream()
                                .map(col -> ((TableColumnBase<?, ?>) col).getText())
                                .collect(Collectors.toList())));

        tableView.sort();
    }

    /**
     * Creates dataColumns + 2 columns: index 0 holds the row cluster, 1..dataColumns hold the
     * column clusters in colList order, and the last is the hidden Best Jaccard column. The matrix
     * is transposed so that cxr[c] holds column cluster c's counts over all row clusters.
     */
    private List<TableColumn<CompareClusterItem,?>> createColumns() {
        final double[][] matrix = compareClusters.getAdjMatrix();
        final int dataColumns = compareClusters.getColDataSet().getNclusters();
        final double[][] cxr = Algebra.DEFAULT.transpose(new DenseDoubleMatrix2D(matrix)).toArray();
        return IntStream.range(0, dataColumns + 2)
                .mapToObj(c -> createColumn(c, cxr))
                .collect(Collectors.toList());
    }

    private TableColumn<CompareClusterItem,?> createColumn(final int colIndex, final double[][] cxr) {
        String colName;
        TableColumn<CompareClusterItem,?> clusterItemTableColumn;
        int dataColumns = compareClusters.getColDataSet().getNclusters();
        if (colIndex == 0) {
            colName = CLUSTER;
            TableColumn<CompareClusterItem, Integer> col = new TableColumn<>();
            col.setSortable(true);
            col.setMinWidth(50d);
            col.setSortType(TableColumn.SortType.ASCENDING);
            col.setCellFactory(param -> new ClusterIDCell());
            // The value is the row number starting at 1 and is used only for sorting.
            // ClusterIDCell displays the cluster label instead.
            col.setCellValueFactory(cell -> new ReadOnlyObjectWrapper<>(cell.getValue().getIndex() + 1));
            col.setReorderable(false);
            clusterItemTableColumn = col;
        }
        else {
            TableColumn<CompareClusterItem, Double> col = new TableColumn<>();
            col.setSortable(true);
            col.setSortType(TableColumn.SortType.DESCENDING);
            if (colIndex == dataColumns + 1) {
                colName = BEST_JACCARD;
                col.setResizable(false);
                col.prefWidthProperty().setValue(36);
                col.setVisible(false);
                // Hidden but put in the sort order, so the initial sort ranks rows by their best
                // Jaccard, highest first.
                tableView.getSortOrder().add(col);
            }
            else {
                colName = compareClusters.getColDataSet().getClusters().get(colList.getSourceIndex(colIndex - 1)).getLabel();
                final int sourceCol = colList.getSourceIndex(colIndex - 1);
                // Guards against a matrix narrower than the cluster count; such a column keeps its
                // default visibility.
                if (sourceCol < cxr.length) {
                    // A column is shown only when its flooring event counts sum above zero; cxr is
                    // indexed by the colList source index, so it uses the transposed row of the
                    // source column behind this display position.
                    col.setVisible(DoubleStream.of(cxr[sourceCol]).mapToInt(d -> (int) Math.floor(d)).sum() > 0);
                }
            }
            col.setCellFactory(column -> new ClusterTableCell(colIndex));
            // Each data column reads its item value by creation index, so sorting on a column uses
            // the same position getData filled.
            col.setCellValueFactory(cell -> new ReadOnlyObjectWrapper<>(cell.getValue().getValue(colIndex)));
            clusterItemTableColumn = col;
        }
        clusterItemTableColumn.setText(colName);
        clusterItemTableColumn.setId(colName);
        // The creation index is kept in user data so that the export can map visible, possibly
        // reordered columns back to data positions.
        clusterItemTableColumn.setUserData(colIndex);
        return clusterItemTableColumn;
    }

    /**
     * Builds one item per row cluster. Values are appended in display-column order: position 0
     * gets the row number with zero ratio and F-measure, positions 1..dataColumns get data for
     * source column ci, and the last position adds only the row's best Jaccard to the params.
     */
    private ObservableList<CompareClusterItem> getData() {
        final ObservableList<CompareClusterItem> clusterItemList = FXCollections.observableArrayList();
        final double[][] matrix = compareClusters.getAdjMatrix();
        final double[][] fmmatrix = compareClusters.getFMeasureMatrix();
        int dataRows = compareClusters.getRowDataSet().getNclusters();
        int dataColumns = compareClusters.getColDataSet().getNclusters();

        // forEachOrdered runs the rows one at a time in order even on a parallel stream. List
        // position therefore equals the row-cluster index, which the cells rely on when calling
        // getSourceIndex.
        IntStream.range(0, dataRows).parallel().forEachOrdered(row -> {
            Cluster cluster = compareClusters.getRowDataSet().getClusters().get(row);
            final CompareClusterItem clusterItem = new CompareClusterItem(cluster);
            for (int colIndex = 0; colIndex < dataColumns + 2; colIndex++) {
                if (colIndex == 0) {

                    int val = row + 1;
                    clusterItem.getParams().add((double)val);
                    clusterItem.getRatio().add(0d);
                    clusterItem.getFmeasure().add(0d);
                }
                else {
                    if (colIndex < dataColumns +1) {
                        int ci = colList.getSourceIndex(colIndex - 1);
                        double events = matrix[row][ci];
                        // The Jaccard index is one minus the distance; for example, a distance of
                        // 0.3 gives a ratio of 0.7.
                        double ratio = 1 - compareClusters.getJaccardDistance()[row][ci];
                        clusterItem.getRatio().add(ratio);
                        clusterItem.getParams().add(events);
                        clusterItem.getFmeasure().add(fmmatrix[row][ci]);
                    }
                    else {
                        List<Double> rowJaccards = compareClusters.getRowJaccards();
                        clusterItem.getParams().add(rowJaccards.get(row));
                        // Value and raw both hold the row's best Jaccard. The export reads raw,
                        // and the value is the item's own value.
                        clusterItem.setValue(rowJaccards.get(row));
                        clusterItem.setRaw(rowJaccards.get(row));
                    }
                }
            }
            clusterItemList.add(clusterItem);
        });

        return clusterItemList;
    }

    public SortedList<Double> getColList() {
        return colList;
    }

    public TableView<CompareClusterItem> getTableView() {
        return tableView;
    }

    /**
     * Paints a white 150-pixel-tall legend, draws the gradient image at (2, 20) and outlines a 12
     * by 128 box. The outline uses half-pixel coordinates so the 1-pixel strokes fall on whole
     * pixels, and the labels put "Max" above "Intersect" at the top.
     */
    private void drawLegend() {
        legendCanvas.setHeight(150);
        GraphicsContext gc = legendCanvas.getGraphicsContext2D();
        gc.clearRect(0, 0, legendCanvas.getWidth(), legendCanvas.getHeight());
        gc.setFill(Color.WHITE);
        gc.fillRect(0, 0, legendCanvas.getWidth(), legendCanvas.getHeight());
        gc.drawImage(fillLegend(new WritableImage(32,132)),2, 20 );
        gc.setStroke(Color.BLACK);
        gc.setFill(Color.BLACK);
        gc.setLineWidth(1);
        gc.strokeRect(2.5, 20.5, 12, 128);
        final String fontFamily = "System";
        gc.setFont(Font.font(fontFamily, FontWeight.NORMAL, 8));
        gc.fillText(INTERSECT, 2.5, 16.5);
        gc.fillText(MAX, 2.5, 8.5);
    }

    /**
     * Each band is (132 - 4) / 64 = 2 pixels tall and spans x 1 to 11. Colour i starts at y = 2 *
     * (63 - i), so dark gray sits at the bottom (y 126) and yellow at the top (y 0), matching the
     * "Max" label.
     */
    private WritableImage fillLegend(final WritableImage legend) {
        PixelWriter legendWriter = legend.getPixelWriter();
        // paint legend
        int i = 0;
        int pixHeight = (int) (legend.getHeight() - 4) / PALETTE_SIZE;
        for (Color color : PALETTE) {
            for (int ix = 1; ix < 12; ix++) {
                int iy = pixHeight * Math.max(0, 63 - i);
                for (int j = 0; j < pixHeight; j++) {
                    legendWriter.setColor(ix, iy + j, color);
                }
            }
            i++;
        }

        return legend;
    }

    /**
     * Clipboard access happens on the FX thread; calls from other threads are re-posted there and
     * return at once.
     */
    public void copyData() {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(this::copyData);
            return;
        }

        final Clipboard clipboard = Clipboard.getSystemClipboard();
        final ClipboardContent content = new ClipboardContent();
        content.putString(getTableContentAsText());
        clipboard.setContent(content);
    }

    public void copyImage() {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(this::copyImage);
            return;
        }
        final Clipboard clipboard = Clipboard.getSystemClipboard();
        WritableImage image = getImage();
        final ClipboardContent cc = new ClipboardContent();
        cc.putImage(image);
        clipboard.setContent(cc);
    }

    /**
     * Snapshots the whole root, so the image holds the title, the table and the legend.
     */
    public WritableImage getImage() {
        return hBox.snapshot(new SnapshotParameters(), null);
    }

    /**
     * The file name is the node name plus "_Clustering_Contingency_Matrix". The snapshot and
     * conversion to a BufferedImage run on the FX thread, and the supplier returns that finished
     * image.
     */
    public void saveAs() {
        String name = displayEngine.getNode().getName() + "_" + "Clustering Contingency Matrix".replace(" ","_");
        FXUtil.runLater(() -> {
            final BufferedImage image = SwingFXUtils.fromFXImage(getImage(),null);
            ClusterSizeChart.saveAs(displayEngine.getClusterExplorer(), name, WindowManager.getWindow(this), () -> image);
        });
    }

    /**
     * Writes the title, then a comma-joined header of visible column ids, then one line per row in
     * the table's current sorted order.
     */
    private String getTableContentAsText() {
        final StringBuilder sb = new StringBuilder(title.getText());
        sb.append("\n");
        // Only visible columns are exported, so hidden empty clusters and the hidden Best Jaccard
        // column are left out; each index is the column's creation index, kept in its user data.
        final List<Integer> visibleIndices = tableView.getVisibleLeafColumns()
                .stream().map(column -> (Integer) column.getUserData())
                .collect(Collectors.toList());
        // With no visible columns, the header line is a single comma.
        sb.append(tableView.getVisibleLeafColumns().stream()
                .filter(Objects::nonNull)
                .map(column -> column.getId())
                .reduce((header1, header2) -> header1 + "," + header2)
                .orElse(","));
        sb.append("\n");
        final FJNumberFormatter formatter = displayEngine.getFormatter();
        tableView.getItems().stream()
                .filter(Objects::nonNull)
                .forEach(item -> {
                    sb.append(visibleIndices.stream()
                            .map(index -> exportValue(item, index, formatter))
                            .reduce((cluster1, cluster2) -> cluster1 + "," + cluster2)
                            .orElse(","));
                    sb.append("\n");
                });
        return sb.toString();
    }

    /**
     * Each value is wrapped in quotes so that labels containing commas stay one CSV field. Column
     * 0 exports the row label, and data columns follow the same mode priority as the cells:
     * Jaccard, then F-measure, then event count.
     */
    private String exportValue(final CompareClusterItem item, final int index, final FJNumberFormatter formatter) {
        final double[][] matrix = compareClusters.getAdjMatrix();
        final double[][] fmmatrix = compareClusters.getFMeasureMatrix();
        int dataRows = compareClusters.getRowDataSet().getNclusters();
        int dataColumns = compareClusters.getColDataSet().getNclusters();
        final StringBuilder text = new StringBuilder("\"");
        if (index == 0) {
            text.append(getRowLabel(item));
        } else if (index > dataColumns + 1) {
            text.append(formatter.formattedDouble(item.getRaw()));
        } else if (jaccard) {
            text.append(formatter.formattedDouble(item.getRatio(index)));
        } else if (fMeasure) {
            text.append(formatter.formattedDouble(item.getFMeasure(index)));
        } else {
            text.append(formatter.formattedDouble(item.getParam(index)));
        }
        text.append("\"");
        return text.toString();
    }

    /**
     * refresh re-runs updateItem on every visible cell, so the highlighting follows the new flag
     * at once.
     */
    public void setMatched(final boolean selected) {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(() -> setMatched(selected));
            return;
        }
        matched = selected;
        tableView.refresh();
        drawLegend();
    }

    /**
     * Changes only the display flags; refresh makes the visible cells re-read them.
     */
    public void setSelected(final boolean events, final boolean Jaccard, final boolean FMeasure) {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(() -> setSelected(events, Jaccard, FMeasure));
            return;
        }

        this.events = events;
        this.jaccard = Jaccard;
        this.fMeasure = FMeasure;
        tableView.refresh();
    }

    /**
     * Re-posts itself to the FX thread, then rebuilds the columns, row factory and items of the
     * existing table.
     */
    public void reset() {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(this::reset);
            return;
        }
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
      * Inner cell for data columns and the Best Jaccard column. It reads the panel's flags,
      * colList, sortedItemData and compareClusters at every update, so refresh picks up mode
      * changes.
      */
     class ClusterTableCell extends TableCell<CompareClusterItem, Double> {

        private final String FX_PADDING = "-fx-padding: 0.0em;  -fx-background-insets: 0 0 0 0; ";
        private final String FX_ALIGNMENT_BESTJACCARD_CELL = "-fx-alignment: CENTER; -fx-background-color: derive(whitesmoke ,-3%); -fx-text-fill: black;";
        private final String INNER_COLOR_BLACK = "-fx-text-inner-color: black;";
        private final String INNER_COLOR_WHITE = "-fx-text-inner-color: white;";
        private final String CENTER_FX_BACKGROUND_COLOR = "-fx-alignment: CENTER; -fx-background-color: '";
        private final String CELL_BORDER_COLOR_SIENNA = "-fx-font-style:italic; -fx-font-weight: bold;-fx-border-color: sienna;-fx-table-cell-border-color:sienna;";
        private final String MATCHED_1 = " matched to Col Cluster ";
        private final String MATCHING_ALGORITHM = " by Hungarian Maximum Matching Algorithm";
        private final String JACCARD_INDEX = " Jaccard Index ";
        private final String F_MEASURE = " F-Measure ";

        /**
         * The creation index of the column this cell belongs to, matching the item value
         * positions.
         */
        private final int colIndex;

        public ClusterTableCell(final int index) {
            colIndex = index;
        }

         @Override
         protected void updateItem(final Double item, final boolean empty) {
            super.updateItem(item, empty);
            final int dataColumns = compareClusters.getColDataSet().getNclusters();
            setGraphic(null);
            if (empty || item == null) {
                setText(null);
                setTooltip(null);
            }
            else {
                try {
                    final FJNumberFormatter formatter = displayEngine.getFormatter();
                    final TableColumn<CompareClusterItem, Double> currentCol = (TableColumn) tableColumnProperty().getValue();
                    // Maps the displayed row back to its position in the getData list, which
                    // equals the row-cluster index.
                    final int sourceIndex = sortedItemData.getSourceIndex(getTableRow().getIndex());
                    final int colData = colIndex - 1;

                    Tooltip tooltip;
                    final StringBuilder styleBuffer = new StringBuilder(FX_PADDING);
                    final CompareClusterItem clusterItem = getTableRow().getItem();
                    // Creation indices 1..dataColumns are intersection cells. Any other index
                    // reaching this class is the Best Jaccard column, which shows the row's best
                    // Jaccard on a light, centred background.
                    if (colData >= 0 && colData < dataColumns) {
                        try {
                            updateIntersectCol(sourceIndex, styleBuffer, clusterItem);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    } else {
                        styleBuffer.append(FX_ALIGNMENT_BESTJACCARD_CELL);
                        setText(formatter.formattedDouble(compareClusters.getRowJaccards().get(sourceIndex)));
                        tooltip = new Tooltip(currentCol.getId() + JACCARD_INDEX +
                                formatter.formattedDouble(compareClusters.getRowJaccards().get(sourceIndex)));
                        setTooltip(tooltip);
                    }
                    // The style string is built up in either branch and applied once here,
                    // replacing any earlier style on this reused cell.
                    setStyle(styleBuffer.toString());
                }
                catch(NullPointerException e) {

                }
            }
        }

        private void updateIntersectCol(final int sourceIndex, final StringBuilder styleBuffer, final CompareClusterItem clusterItem) {

            try {
                int dataIndex = colIndex - 1;
                // The colour index truncates ratio * 63; for example, 0.5 gives 31, 1.0 gives 63
                // and 0 gives dark gray.
                int colorIndex = (int) (clusterItem.getRatio(colIndex) * (PALETTE.length - 1));
                FJNumberFormatter formatter = displayEngine.getFormatter();
                StringBuilder tt = new StringBuilder("Row Cluster ").append(clusterItem.getLabel()).
                        append(" Node value ").append(formatter.formattedDouble(clusterItem.getValue(colIndex)));

                if (jaccard) {
                    double value = clusterItem.getRatio(colIndex);
                    // Zero values are left blank, so only overlapping cluster pairs show numbers.
                    setText(value > 0 ? formatter.formattedDouble(value) : null);
                    tt.append(JACCARD_INDEX).append(formatter.formattedDouble(value));
                } else if (fMeasure) {
                    double value = clusterItem.getFMeasure(colIndex);
                    setText(value > 0 ? formatter.formattedDouble(value) : null);
                    tt.append(F_MEASURE).append(formatter.formattedDouble(value));
                } else {
                    setText(clusterItem.getParam(colIndex) > 0 ? formatter.formattedDouble(clusterItem.getParam(colIndex)) : null);
                }

                Map<Integer, Integer> matchingClusters = compareClusters.getMatchingClusters();
                // The map gives the column cluster matched to this row cluster, where a negative
                // value means no match. The cell is highlighted only when its source column
                // cluster is that match and matching display is on.
                int colHI = matchingClusters.get(sourceIndex);
                if (matched && colHI >= 0 && colHI == colList.getSourceIndex(dataIndex)) {
                    tt.append(highlightCell(styleBuffer, dataIndex, colorIndex));
                } else {
                    // Unmatched cells get only the centred gradient background.
                    styleBuffer.append(CENTER_FX_BACKGROUND_COLOR).append(PALETTE[colorIndex]).append("';");
                }

                final Tooltip tooltip = new javafx.scene.control.Tooltip(tt.toString());
                setTooltip(tooltip);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }

        private String highlightCell(final StringBuilder styleBuffer, final int dataIndex, final int colorIndex) {
            // Black text is used on bright colours (brightness above 0.75) and white text on
            // darker ones.
            String textColor = GradientFX.brightness(PALETTE[colorIndex]) > 0.75 ? INNER_COLOR_BLACK : INNER_COLOR_WHITE;

                styleBuffer.append(CENTER_FX_BACKGROUND_COLOR).append(PALETTE[colorIndex]).append("';")
                        .append(CELL_BORDER_COLOR_SIENNA)
                        .append(textColor);
                // The tooltip suffix reports dataIndex, the zero-based display position of the
                // column.
                return MATCHED_1 + dataIndex + MATCHING_ALGORITHM;
        }
    }

    /**
     * Static cell for the first column. It shows the row item's label rather than its numeric
     * value, and its tooltip gives the parent path when a label is present.
     */
    public static class ClusterIDCell extends TableCell<CompareClusterItem, Integer> {

         private final String FX_IDCELL_COLOR = "-fx-padding: 0.0em; -fx-background-insets: 0 0 0 0; -fx-alignment: LEFT; -fx-background-color: '";
        private final String FX_TEXT_FILL_BLACK = "'; -fx-text-fill: black;";

        @Override
            protected void updateItem(final Integer item, final boolean empty) {
            super.updateItem(item, empty);

            if (empty || item == null) {
                setText(null);
                setTooltip(null);
            } else {
                try {
                    final CompareClusterItem cell = getTableRow().getItem();
                    setText(cell.getLabel());

                    if (Objects.nonNull(cell.getLabel()))
                        setTooltip(new Tooltip(CompareClustersPanelFX.getRowLabel(cell)));
                    setStyle(FX_IDCELL_COLOR + Color.GHOSTWHITE + FX_TEXT_FILL_BLACK);
                }
                catch(NullPointerException e) {
                }
            }
        }
    }
}
