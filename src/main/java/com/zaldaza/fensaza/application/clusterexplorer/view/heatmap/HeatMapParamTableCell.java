/*
 * Cell for one parameter column of the heat map. It colors the background from the panel's
 * divergent palette, indexed by the row item's ratio for this column, and its tooltip gives the
 * cluster's channel value and the transformed scale value for the parameter index.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.heatmap;

import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.view.CssFX;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableRow;
import javafx.scene.control.Tooltip;
import javafx.scene.paint.Color;

public class HeatMapParamTableCell extends TableCell<HeatMapItem, Double> {
	public static final String CHANNEL_VALUE = "Channel value ";
	public static final String SCALE_VALUE = ", scale value ";

	private final String columnId;
	private final int paramIndex;
	private DisplayEngine displayEngine;
	private HeatMapFX heatmap;

	public HeatMapParamTableCell(DisplayEngine display, HeatMapFX heatmap, String columnId, int paramIndex) {
		super();
		this.columnId = columnId;
		this.paramIndex = paramIndex;
		this.displayEngine = display;
		this.heatmap = heatmap;
	}

	@Override
	protected void updateItem(Double item, boolean empty) {
		super.updateItem(item, empty);

		if (empty || item == null) {
			setText(null);
			setTooltip(null);
			setStyle("");
		} else if (paramIndex < 0) {
			return;
		} else {
			TableRow tableRow = getTableRow();
			HeatMapItem clusterItem = tableRow != null ? (HeatMapItem) tableRow.getItem() : null;
			if (clusterItem == null) {
				return;
			}
			FJNumberFormatter formatter = displayEngine.getFormatter();

			StringBuilder styleBuffer = new StringBuilder(CssFX.FX_PADDING_0_0_EM_FX_BACKGROUND_INSETS_0_0_0_0());
			
			Cluster cluster = clusterItem.getCluster();
			try {
				// Selected clusters with nodes use the main palette; all others use the off
				// palette.
				Color[] itemPalette = (cluster.getNodeSize() != 0 && cluster.isSelected())
						? heatmap.getGradientFX().DIVERGENT_PALETTE
						: heatmap.getGradientFX().DIVERGENT_PALETTE_OFF;
				double ratio = clusterItem.getRatio(columnId);
				// The ratio is clamped to [0,1], scaled by 127 and truncated, e.g. 0.5 gives 63,
				// 1.2 gives 127 and -0.3 gives 0. The palette therefore needs at least 128
				// entries.
				int colorIndex = (int) (Math.min(1.0, Math.max(0.0, ratio)) * 127);
				Color c = itemPalette[colorIndex];
				// A cluster with no nodes is always drawn white, whatever its ratio.
				if (cluster.getNodeSize() == 0) {
					c = Color.WHITE;
				}
				styleBuffer.append(CssFX.FX_BACKGROUND_COLOR_X(c));
				// The tooltip uses the cluster's raw parameter array at this index, not the value
				// stored on the item.
				double m = cluster.getParameterValues()[paramIndex];
				double scaleValue = displayEngine.getParameterTransform(paramIndex).channelToScale(m);
				// The channel value is rounded by adding 0.5 and truncating, e.g. 12.6 shows as
				// 13. The scale value is printed through the engine's formatter.
				Tooltip tooltip = new Tooltip(
						CHANNEL_VALUE + (int) (m + 0.5) + SCALE_VALUE + formatter.formattedDouble(scaleValue));
				setTooltip(tooltip);
				setStyle(styleBuffer.toString());
			} catch (Throwable ex) {
				if (ex.getCause() != null) {
					ex.getCause().printStackTrace();
				}
			}
		}
	}
}
