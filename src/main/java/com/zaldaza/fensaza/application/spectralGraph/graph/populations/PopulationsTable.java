/*
 * Shows the populations of a spectral populations model as table rows and lets each row carry a
 * negative population, which is set by drag and drop and cleared from a narrow header column. The
 * constructor builds two extra columns that both read through PopulationComparatorNameProxy. It
 * then installs a transfer handler that either inserts dragged populations as new rows or assigns
 * a dragged one as the negative of existing rows, and finally lays out five columns through
 * addDefaultColumns. A "negativePopulation" event refreshes the table, and revalidateHeaderState
 * switches the clear column's header between null and DEFAULT_NONE depending on whether any row
 * has a negative.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.populations;

import com.zaldaza.fensaza.application.spectralGraph.graph.PopulationTable;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Population;
import com.zaldaza.fensaza.application.spectralGraph.graph.populations.model.PopNodePopulations;
import com.zaldaza.fensaza.application.spectralGraph.graph.populations.model.SpectralPopulationsModel;
import com.zaldaza.fensaza.application.workspace.NodeTransfer;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.models.ValueProxy;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.dnd.DnDConstants;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import javax.swing.DropMode;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.TransferHandler;
import javax.swing.plaf.UIResource;
import javax.swing.table.JTableHeader;

public class PopulationsTable extends PopulationTable<SpectralPopulationsModel, PopNodePopulations> {

    /**
     * Column that shows the name of each row's negative population, or DEFAULT_NONE when it has
     * none.
     */
    private FJTableColumn fNameNegativeColumn;
    /**
     * Narrow column used to clear negatives. Because it is initialized at its declaration, it is
     * only assigned after the superclass constructor has returned.
     */
    private FJTableColumn fNameCloseNegativeColumn = new FJTableColumn(new PopulationComparatorNameProxy());
    /**
     * Placeholder text for a row without a negative; the renderer's tooltip check compares against
     * this same literal.
     */
    public static final String DEFAULT_NONE = "  ---";

    public PopulationsTable(SpectralPopulationsModel model) {
        super(model);
        fNameCloseNegativeColumn.setHeaderValue(DEFAULT_NONE);

        // Equal minimum and maximum widths plus no resizing pin this column at 10 pixels, whatever
        // the table width.
        fNameCloseNegativeColumn.setMaxWidth(10);
        fNameCloseNegativeColumn.setMinWidth(10);
        fNameCloseNegativeColumn.setResizable(false);
        fNameCloseNegativeColumn.setEditable(true);
        fNameCloseNegativeColumn.setHeaderRenderer(new ClearNegativeCellEditor());
        fNameCloseNegativeColumn.setCellRenderer(new ClearNegativeCellEditor());
        fNameCloseNegativeColumn.setCellEditor(new ClearNegativeCellEditor());

        fNameNegativeColumn = new FJTableColumn(new PopulationComparatorNameProxy());
        fNameNegativeColumn.setHeaderValue("Negative");
        fNameNegativeColumn.setCellRenderer(new FJTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                final JLabel comp = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                // An empty cell gets a drop hint, and a filled cell gets the negative's name as
                // its tooltip; a null value gives an empty tooltip.
                setToolTipText("  ---".equals(value) ? "Drag and drop here the negative if any" : value != null ? value.toString() : "");
                return comp;
            }
        });

        // ON_OR_INSERT_ROWS lets the single handler below tell a drop between rows (insert new
        // populations) from a drop onto a row (assign a negative).
        setDropMode(DropMode.ON_OR_INSERT_ROWS);
        setDragSourceActions(DnDConstants.ACTION_LINK);
        setTransferHandler(new TransferHandler(null) {
            @Override
            public boolean importData(TransferHandler.TransferSupport support) {
                try {
                    // The dragged nodes are read from the workspace view, not from the
                    // Transferable. A null list means the view has no drag in progress, so the
                    // import is refused.
                    List<AppNode> streeList = PopulationsTable.this.model.getWorkspace().getView().getDraggingNodeList();
                    if (streeList == null) {
                        return false;
                    }
                    boolean any = false;
                    JTable.DropLocation currentLocation = (JTable.DropLocation) support.getDropLocation();
                    if (currentLocation.isInsertRow()) {//insert
                        // The nodes are reversed and each is inserted at the same row. When every
                        // insert lands at that row, dragging A, B, C onto row 2 goes in as C, then
                        // B, then A, which leaves A, B, C on rows 2 to 4 in their dragged order.
                        Collections.reverse(streeList);
                        for (AppNode appNode : streeList) {
                            if (appNode instanceof PopNode) {
                                model.addPopulation(currentLocation.getRow(), (PopNode) appNode);
                                any = true;
                            }
                        }
                    } else {//add negative
                        // Each dragged PopNode is applied in turn to every selected row and to the
                        // row under the drop, so with several PopNodes the last one wins. Nodes
                        // that are not PopNodes are skipped, and if none qualify the method
                        // returns false.
                        for (AppNode appNode : streeList) {
                            if (appNode instanceof PopNode) {
                                getSelectedItems().forEach(it -> it.setNegativePopulation((PopNode) appNode));

                                PopulationsTable.this.model.getPopulations().get(currentLocation.getRow()).setNegativePopulation((PopNode) appNode);

                                any = true;
                            }
                        }
                    }
                    return any;
                } catch (Exception e) {
                    e.printStackTrace();
                    return super.importData(support);
                }
            }
            @Override
            public boolean canImport(TransferHandler.TransferSupport support) {
                // Only the workspace node-list flavor is accepted; the data itself is never read
                // from support, because importData takes the nodes from the view.
                return support.isDataFlavorSupported(NodeTransfer.kListFlavor);
            }
        });
        // Columns are installed last, after both custom columns have been fully configured.
        addDefaultColumns();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        final String property = evt.getPropertyName();
        // A change of negative only needs a refresh; every other property keeps the superclass
        // handling.
        switch (property) {
            case "negativePopulation":
                refresh();
                return;
            default:
                super.propertyChange(evt);
        }
    }

    @Override
    protected void mouseHeaderClicked(SpectralPopulationsModel fModel, JTableHeader tableHeader, MouseEvent e) {
        int index = tableHeader.columnAtPoint(e.getPoint());
        // In the order set by addDefaultColumns, index 3 is the narrow clear column, so a click on
        // its header clears negatives instead of doing the default header action.
        if (index == 3) {

            List<PopNodePopulations> selectedItems = getSelectedItems();
            if (selectedItems.isEmpty()) {
                // With no rows selected the click applies to every population, so with rows 1 and
                // 4 selected only those two lose their negative, and otherwise all do.
                selectedItems = fModel.getPopulations();
            }
            selectedItems.forEach(it -> it.setNegativePopulation(null));

            // The event is consumed and the method returns without reaching the superclass
            // handler.
            e.consume();
            return;
        }

        super.mouseHeaderClicked(fModel, tableHeader, e);
    }

    @Override
    protected void revalidateHeaderState() {
        // This null check covers a call that arrives while super(model) is still running, before
        // the field initializer has assigned the column.
        if (fNameCloseNegativeColumn != null) {
            boolean hasAnyNeg = model.getPopulations().stream()
                    .filter(it -> it instanceof PopNodePopulations && it.getNegativePopulation() != null).findAny()
                    .isPresent();
            // While any row has a negative the header value becomes null; otherwise it shows
            // DEFAULT_NONE.
            fNameCloseNegativeColumn.setHeaderValue(hasAnyNeg ? null : DEFAULT_NONE);
        }
        super.revalidateHeaderState();
    }

    @Override
    protected void addDefaultColumns() {
        // This order fixes the column indices that mouseHeaderClicked relies on: visibility,
        // color, name, clear, negative.
        getFJColumnModel().setAll(new FJTable.FJTableColumn [] {fVisColumn, fColorColumn, fNameColumn, fNameCloseNegativeColumn, fNameNegativeColumn});
    }

    /**
     * Value adapter shared by both negative columns: it reads the negative's display name and
     * clears the negative on edit.
     */
    protected class PopulationComparatorNameProxy implements ValueProxy<Population, String> {
        /**
         * Rows that are not PopNodePopulations, or that have no negative, read as DEFAULT_NONE;
         * otherwise the name comes from the model's name descriptor.
         */
        @Override
        public String extract(Population matrix) {
            final PopNode negativePopulation = matrix instanceof PopNodePopulations ? ((PopNodePopulations) matrix).getNegativePopulation() : null;
            return negativePopulation != null ? model.getPopulationNameDescriptor().getName(negativePopulation) : DEFAULT_NONE;
        }

        /**
         * The edited value is ignored: any edit through this proxy removes the row's negative.
         */
        @Override
        public void install(Population matrix, String value) {
            ((PopNodePopulations) matrix).setNegativePopulation(null);
        }
    }

    /**
     * 7 by 7 icon drawn as a black X made of three parallel strokes in each diagonal, with a few
     * white highlight pixels.
     */
    public static class CloseIcon implements Icon, UIResource, Serializable {
        int iconSize = 7;

        public void paintIcon(Component c, Graphics g, int x, int y) {

            Color highlight = Color.white;
            Color back = Color.black;

            // The translation is undone at the end, so the caller's Graphics origin is left as it
            // was received.
            g.translate(x, y);

            //primary

            g.setColor(back);
            g.drawLine(0, 1, 5, 6);
            g.drawLine(1, 0, 6, 5);
            g.drawLine(1, 1, 6, 6);
            g.drawLine(6, 1, 1, 6);
            g.drawLine(5, 0, 0, 5);
            g.drawLine(5, 1, 1, 5);

            //highlight
            g.setColor(highlight);
            g.drawLine(6, 2, 5, 3);
            g.drawLine(2, 6, 3, 5);
            g.drawLine(6, 6, 6, 6);
            g.translate(-x, -y);
        }

        public int getIconWidth() {
            return iconSize;
        }

        public int getIconHeight() {
            return iconSize;
        }
    }
}
