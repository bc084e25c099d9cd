/*
 * Colors one parameter column of the heatmap table by placing the row's ratio for that parameter
 * on a divergent palette taken from the heatmap's GradientFX. Its tooltip shows the cluster's
 * channel value and that value converted to scale by the DisplayEngine's transform. The parameter
 * index given at construction selects the ratio, the channel value and the transform. Unselected
 * or empty clusters use the dimmed palette.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.heatmap;

import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.model.ClusterItem;
import com.zaldaza.fensaza.application.clusterexplorer.view.Config;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableRow;
import javafx.scene.control.Tooltip;
import javafx.scene.paint.Color;

public class ClusterTableCell extends TableCell<ClusterItem, Double> {
    public static final String CHANNEL_VALUE = "Channel value ";
    public static final String SCALE_VALUE = ", scale value ";
    public static final String FX_BACKGROUND_COLOR = "-fx-background-color: \'";
    public static final String FX_FOREGROUND_COLOR = "-fx-text-fill: \'";
    /**
     * The parameter index indexes the row's ratios, the cluster's parameter values and the display
     * transforms.
     */
    private final int param;
    private DisplayEngine displayEngine;
    private HeatMapFX heatmap;

    public ClusterTableCell(DisplayEngine displayEngine, HeatMapFX heatmap, int param) {
        this.param = param;
        this.displayEngine = displayEngine;
        this.heatmap = heatmap;
    }

    @Override
    protected void updateItem(Double t, boolean empty) {
        super.updateItem(t, empty);
        if (!empty && t != null) {
            Color color;
            TableRow iBean = getTableRow();
            ClusterItem ce = iBean != null ? (ClusterItem) iBean.getItem() : null;
            if (ce != null) {
                // Zero padding and zero insets let the background color fill the whole cell.
                StringBuilder style = new StringBuilder("-fx-padding: 0.0em; " + " -fx-background-insets: 0 0 0 0;");
                Cluster cluster = ce.getCluster();
                try {

                    Color[] clusterPalette = (cluster.getNodeSize() == 0 || !cluster.isSelected()) ? heatmap.getGradientFX().DIVERGENT_PALETTE_OFF
                                                              : heatmap.getGradientFX().DIVERGENT_PALETTE;
                    // The ratio is clamped to 0..1 and scaled to 0..127, so each palette needs at
                    // least 128 entries; e.g. 0.5 gives 63 (63.5 truncated), -0.2 gives 0 and 1.4
                    // gives 127.
                    int index = (int) (Math.min(1, Math.max(0, ce.getRatio(this.param))) * 127);
                    color = clusterPalette[index];
                    // A cluster with no nodes is painted white, overriding the palette color.
                    if (cluster.getNodeSize() == 0) {
                        color = Color.WHITE;
                    }

                    // formatter color for background of cell to be the same as the dots
                    style.append(FX_BACKGROUND_COLOR).append(color).append("\';");

                    // The tooltip rounds the channel value by adding 0.5 before truncating, so
                    // 12.6 shows as 13.
                    double channelValue = cluster.getParameterValues()[this.param];
                    double scaleValue = displayEngine.getParameterTransform(this.param).channelToScale(channelValue);
                    // ToolTip with name etc
                    setTooltip(new Tooltip(CHANNEL_VALUE + (int) (channelValue + .5) + SCALE_VALUE + Config.df2.format(scaleValue)));
                    // explicitly applied style to the cell itself willbe visible.
                    setStyle(style.toString());
                } catch (Throwable te) {
                    te.printStackTrace();
                }
            }

        } else {
            // Clearing the text, tooltip and style stops a reused cell from keeping a previous
            // row's look.
            setText(null);
            setTooltip(null);
            setStyle(null);
        }
    }
}
