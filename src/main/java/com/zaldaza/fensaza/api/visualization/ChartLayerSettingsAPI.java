/*
 * Per-layer chart settings, a single packed RGB int, that ChartAPI copies into a layer's legend
 * color or the window's foreground color.
 */
package com.zaldaza.fensaza.api.visualization;

import com.zaldaza.fensaza.charting.legend.LegendSpec;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.lib.apis.BaseAPI;
import com.zaldaza.lib.apis.ScriptType;
import com.zaldaza.lib.gui.color.ColorUtil;

import java.awt.Color;

@ScriptType(name = "ChartLayerSettings",
		docroot = "fj.apidocs.chart.layer.settings")
public class ChartLayerSettingsAPI extends BaseAPI {

	public int color = Color.WHITE.getRGB();

	public void _applyToLegendSpec(LegendSpec spec) {
		// Only a non-negative color is applied; a negative value leaves the spec's color as it
		// was, and _applyToGraphSpec follows the same rule.
		if (color >= 0) {
			spec.setColor(new Color(color));
		}
	}
	
	public void _applyToGraphSpec(GraphSpec gs){
		if ( color >= 0 ){
			gs.setForeColor(new Color(color));
		}
	}

	@Override
	public String getName() {
		Color c = new Color(color);
		return ColorUtil.colorToString(c);
	}

	@Override
	protected String getTypeName() {
		return "ChartLayerSettings";
	}

}
