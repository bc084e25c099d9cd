/*
 * Renders the cluster-name column of a table of ClusterItem rows by tinting each cell with its
 * cluster's color and giving it the cluster's tooltip. The cell reads the cluster from its row's
 * item. It picks the on or off color from the cluster's selection and node size, then uses black
 * or white text, whichever is legible on that background.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.heatmap;

import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.model.ClusterItem;
import com.zaldaza.fensaza.application.clusterexplorer.view.GradientFX;
import com.zaldaza.lib.gui.color.ColorUtil;

import java.awt.Color;

import javafx.scene.control.TableRow;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.TextFieldTableCell;

public class ClusterNameTableCell extends TextFieldTableCell<ClusterItem, String> {
    @Override
    public void updateItem(String item, boolean empty) {
        super.updateItem(item, empty);
        // Empty or null cells drop their text and tooltip, so a reused cell shows nothing from a
        // previous row.
        if (empty || item == null) {
            setText(null);
            setTooltip(null);
        } else {
            TableRow iBean = getTableRow();
            if (iBean != null) {
                try{
                    ClusterItem ce = (ClusterItem) iBean.getItem();
                    Cluster cluster = ce.getCluster();
                    // A cluster with no nodes, or one that is not selected, uses its off color;
                    // only a selected cluster with nodes gets its full color.
                    java.awt.Color color = (cluster.getNodeSize() == 0)||!cluster.isSelected() ? cluster.getOffColor() : cluster.getColor();
                    // Black text is kept when it reads on the background, otherwise white.
                    java.awt.Color textC = ColorUtil.isLegible(java.awt.Color.black, color) ? java.awt.Color.black : java.awt.Color.white;
                    // ToolTip with name etc
                    setTooltip(new Tooltip(cluster.getTooltip()));
                    // explicitly applied style to the cell itself wiill be visible.
                    setStyle("-fx-background-color: \'" + GradientFX.from(color) + "\';" +
                                     "-fx-text-fill: \'" + GradientFX.from(textC) + "\';");
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }
}
