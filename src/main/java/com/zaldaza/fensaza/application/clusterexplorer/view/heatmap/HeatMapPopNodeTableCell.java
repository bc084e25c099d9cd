/*
 * Cell for a gate node column. It colors the background from the node palette, indexed by the row
 * item's ratio for this column, and its tooltip gives the event count and the share of the parent
 * as a percentage.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.heatmap;

import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.view.CssFX;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableRow;
import javafx.scene.control.Tooltip;
import javafx.scene.paint.Color;

public class HeatMapPopNodeTableCell extends TableCell<HeatMapItem, Double> {
	private final String columnId;
	private HeatMapFX heatmap;

	public HeatMapPopNodeTableCell(HeatMapFX heatmap, String columnId) {
		super();
		this.heatmap = heatmap;
		this.columnId = columnId;
	}

	@Override
	protected void updateItem(Double item, boolean empty) {
		super.updateItem(item, empty);
		// Everything is cleared first, so a reused cell starts blank even when a later check
		// returns early.
		setText(null);
		setGraphic(null);
		setStyle("");
		setTooltip(null);
		if (empty || item == null) {
			setText(null);
			setTooltip(null);
		} else {

			TableRow tableRow = getTableRow();
			HeatMapItem clusterItem = tableRow != null ? (HeatMapItem) tableRow.getItem() : null;
			if (clusterItem == null) {
				return;
			}
			FJNumberFormatter formatter = heatmap.getDisplayEngine().getFormatter();

			StringBuilder styleBuffer = new StringBuilder(CssFX.FX_PADDING_0_0_EM_FX_BACKGROUND_INSETS_0_0_0_0());
			
			Cluster cluster = clusterItem.getCluster();
			try {
				double ratio = clusterItem.getRatio(columnId);
				// Same clamping as the parameter cells: the ratio is clamped to [0,1] and scaled
				// to 0..127, e.g. 0.25 gives index 31.
				int colorIndex = (int) (Math.min(1.0, Math.max(0.0, ratio)) * 127);
				// Selected clusters with nodes use NODE_PALETTE; the rest use NODE_PALETTE_OFF at
				// the same index.
				Color c = (cluster.getNodeSize() != 0 && cluster.isSelected())
						? heatmap.getGradientFX().NODE_PALETTE[colorIndex]
						: heatmap.getGradientFX().NODE_PALETTE_OFF[colorIndex];
				if(cluster.getNodeSize() == 0){
					c = Color.WHITE;
				}
				// Text is forced to black over the palette background.
				styleBuffer.append(CssFX.FX_TEXT_FILL_BLACK_FX_BACKGROUND_COLOR_X(c));
				// The count is the stored param truncated to int, and the percentage is ratio
				// times 100, e.g. param 250 with ratio 0.25 reads 250 events and 25 % of parent.
				Tooltip tooltip = new Tooltip((int)clusterItem.getParam(columnId) + " Events. " 
					+ formatter.formattedDouble(100* ratio)+ " % of Parent");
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
