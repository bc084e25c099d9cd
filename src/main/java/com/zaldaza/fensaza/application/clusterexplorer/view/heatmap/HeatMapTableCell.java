/*
 * Colors the count columns of the heatmap table. Each cell's background comes from a node palette
 * indexed by the row's ratio for that column. Its tooltip gives the event count and that ratio as
 * a percent of parent. Every update is logged with the column, the raw value and the parameter
 * value. A selected cluster with nodes uses the full palette, other clusters use the off palette,
 * and a cluster with no nodes is painted white.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.heatmap;

import com.zaldaza.fensaza.application.clusterexplorer.ClusterExplorer;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.model.ClusterItem;
import com.zaldaza.fensaza.application.clusterexplorer.view.Config;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableRow;
import javafx.scene.control.Tooltip;
import javafx.scene.paint.Color;

public class HeatMapTableCell extends TableCell<ClusterItem, Double> {

    /**
     * The column index selects the ratio and the event count from the row's item, and labels each
     * log line.
     */
    private final int colIndex;

    private HeatMapFX heatmap;

    public HeatMapTableCell(HeatMapFX heatmap, int cindex) {
        this.heatmap = heatmap;
        colIndex = cindex;
    }

    @Override
    protected void updateItem(Double t, boolean empty) {
        super.updateItem(t, empty);
        // Text and graphic are cleared on every update, so only the background and tooltip carry
        // the value.
        setText(null);
        setGraphic(null);
        if (!empty && t != null) {
            Color color;
            TableRow iBean = getTableRow();
            ClusterItem ce = iBean != null ? (ClusterItem) iBean.getItem() : null;
            if (ce != null) {
                StringBuilder style = new StringBuilder("-fx-padding: 0.0em; " + " -fx-background-insets: 0 0 0 0;");
                Cluster cluster = ce.getCluster();
                try {
                    ClusterExplorer.logger.info("updateCell " + colIndex + " raw " + ce.getRaw() + " value " + ce.getParams().get(colIndex));

                    double ratio = ce.getRatio(colIndex);
                    // The index is clamped the same way as in ClusterTableCell: a ratio of 0.75
                    // gives index 95 (95.25 truncated).
                    int index = (int) (Math.min(1, Math.max(0, ratio)) * 127);
                    // This tests the inverse of ClusterTableCell's condition, so the full palette
                    // goes only to a selected cluster with nodes.
                    Color[] clusterPalette = (cluster.getNodeSize() != 0 && cluster.isSelected()) ? heatmap.getGradientFX().NODE_PALETTE : heatmap.getGradientFX().NODE_PALETTE_OFF;

                    color = clusterPalette[index];
                    if (cluster.getNodeSize() == 0) {
                        color = Color.WHITE;
                    }

                    // formatter color for background of cell to be the same as the dots
                    style.append("-fx-text-fill: black; -fx-background-color: \'").append(color).append("\';");
                    // ToolTip with name etc
                    int param = (int) ce.getParam(colIndex);
                    // The ratio is not clamped here, so a ratio of 0.25 shows as 25 %, and a value
                    // outside 0..1 gives a percent outside 0..100 while the color stays at the
                    // palette's end.
                    double pctPar = 100 * ratio;
                    setTooltip(new Tooltip(param + " Events. " + Config.df2.format(pctPar) + " % of Parent"));
                    // explicitly applied style to the cell itself wiill be visible.
                    setStyle(style.toString());
                } catch (Throwable te) {
                    // Same handler as in ClusterTableCell.
                    te.printStackTrace();
                }
            }

        } else {
            setText(null);
            setTooltip(null);
            setStyle(null);
        }
    }
}
