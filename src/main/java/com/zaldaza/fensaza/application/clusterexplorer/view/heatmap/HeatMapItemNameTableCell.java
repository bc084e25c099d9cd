/*
 * Name column cell that paints its background with the row's cluster color, picks black or white
 * text so it stays readable, and shows the cluster's tooltip.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.heatmap;

import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.view.CssFX;
import com.zaldaza.fensaza.application.clusterexplorer.view.GradientFX;
import com.zaldaza.lib.gui.color.ColorUtil;

import java.awt.Color;

import javafx.scene.control.TableRow;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.TextFieldTableCell;

public class HeatMapItemNameTableCell extends TextFieldTableCell<HeatMapItem, String> {
	@Override
	public void updateItem(String item, boolean empty) {
		super.updateItem(item, empty);
	
		// Empty cells are reset, so a reused cell does not keep the look of a row it showed
		// before.
		if (empty || item == null) {
			setText(null);
			setTooltip(null);
			setStyle("");
		} else {
			TableRow tableRow = getTableRow();
			if (tableRow != null) {
				// Any exception while styling, such as a null row item, is swallowed, and the cell
				// keeps its previous style and tooltip.
				try {
					HeatMapItem clusterItem = (HeatMapItem) tableRow.getItem();
					Cluster cluster = clusterItem.getCluster();
					// The cluster's own color is used only for a selected cluster that has nodes;
					// otherwise its off color is used.
					Color background = (cluster.getNodeSize() != 0 && cluster.isSelected())
							? cluster.getColor()
							: cluster.getOffColor();
					// Text is black when ColorUtil judges black legible on the background, and
					// white otherwise.
					Color foreground = ColorUtil.isLegible(Color.black, background) ? Color.black : Color.white;
					setTooltip(new Tooltip(cluster.getTooltip()));
					setStyle(CssFX.FX_BACKGROUND_COLOR_X(GradientFX.from(background))
							+ CssFX.FX_FOREGROUND_COLOR_X(GradientFX.from(foreground)));
				} catch (Exception ex) {
				}
			}
		}
	}
}
