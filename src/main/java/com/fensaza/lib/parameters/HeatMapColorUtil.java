/*
 * Builds named heat-map color lists once, inside a single shared instance created when the class
 * loads. Each palette is made by generating one or more two-color gradients and joining their
 * color tables end to end under a display name. Callers get the palette names in sorted order and
 * fetch a palette by name. A null or unknown name gets the default palette instead.
 */
package com.fensaza.lib.parameters;

import com.zaldaza.lib.gui.color.ColorGradientGenerator;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** Singleton holder of heat maps colors
 * 
 */
public class HeatMapColorUtil 
{
	/**
	 * Key of the palette used as the fallback by getHeatMapColors(String).
	 */
	public static final String DEFAULT= "Default (blue,green,yellow,red)";
	public static final String greenWhiteRed= "Green White Red"; 
	public static final String greenBlackRed= "Green Black Red"; 
	public static final String greenRed= "Green Red"; 
	public static final String yellowRed= "Yellow Red"; 
	public static final String yellowBlackRed= "Yellow Black Red"; 
	public static final String yellowWhiteRed= "Yellow White Red"; 
	public static final String blueWhiteRed= "Blue White Red"; 
	public static final String whiteYellowRedBlack= "White Yellow Red Black";

	/**
	 * Keyed by display name; the TreeMap keeps names sorted, so getHeatMapColors() lists them
	 * alphabetically.
	 */
	private Map<String, List<Color>> fHeatMapColors= new TreeMap<String, List<Color>>();
	private static final HeatMapColorUtil gInstance= new HeatMapColorUtil();

	public static HeatMapColorUtil getInstance()
	{
		return gInstance;
	}

	private HeatMapColorUtil()
	{
		// Step count passed to every gradient segment, so each segment has the same resolution
		// whatever palette it belongs to.
		int nColors= 20;

		ColorGradientGenerator dft_grad1= new ColorGradientGenerator(Color.blue, Color.green, nColors); 
		ColorGradientGenerator dft_grad2= new ColorGradientGenerator(Color.green, Color.yellow, nColors); 
		ColorGradientGenerator dft_grad3= new ColorGradientGenerator(Color.yellow, Color.red, nColors); 
		// Segments are joined in argument order, so this palette runs blue to green, then green to
		// yellow, then yellow to red.
		updateColorMap(DEFAULT, dft_grad1, dft_grad2, dft_grad3);

		ColorGradientGenerator gwr_grad1= new ColorGradientGenerator(Color.green, Color.white, nColors); 
		ColorGradientGenerator gwr_grad2= new ColorGradientGenerator(Color.white, Color.red, nColors); 
		updateColorMap(greenWhiteRed, gwr_grad1, gwr_grad2);		

		ColorGradientGenerator gbr_grad1= new ColorGradientGenerator(Color.green, Color.black, nColors); 
		ColorGradientGenerator gbr_grad2= new ColorGradientGenerator(Color.black, Color.red, nColors); 
		updateColorMap(greenBlackRed, gbr_grad1, gbr_grad2);

		ColorGradientGenerator gr_grad1= new ColorGradientGenerator(Color.green, Color.red, nColors); 
		updateColorMap(greenRed, gr_grad1);

		ColorGradientGenerator ybr_grad1= new ColorGradientGenerator(Color.yellow, Color.black, nColors); 
		ColorGradientGenerator ybr_grad2= new ColorGradientGenerator(Color.black, Color.red, nColors); 
		updateColorMap(yellowBlackRed, ybr_grad1, ybr_grad2);

		ColorGradientGenerator yr_grad1= new ColorGradientGenerator(Color.yellow, Color.red, nColors); 
		updateColorMap(yellowRed, yr_grad1);

		ColorGradientGenerator ywr_grad1= new ColorGradientGenerator(Color.yellow, Color.white, nColors); 
		ColorGradientGenerator ywr_grad2= new ColorGradientGenerator(Color.white, Color.red, nColors); 
		updateColorMap(yellowWhiteRed, ywr_grad1, ywr_grad2);

		ColorGradientGenerator bwr_grad1= new ColorGradientGenerator(Color.blue, Color.white, nColors); 
		ColorGradientGenerator bwr_grad2= new ColorGradientGenerator(Color.white, Color.red, nColors); 
		updateColorMap(blueWhiteRed, bwr_grad1, bwr_grad2);

		ColorGradientGenerator wyrk_grad1= new ColorGradientGenerator(Color.white, Color.yellow, nColors); 
		ColorGradientGenerator wyrk_grad2= new ColorGradientGenerator(Color.yellow, Color.red, nColors); 
		ColorGradientGenerator wyrk_grad3= new ColorGradientGenerator(Color.red, Color.black, nColors); 
		// Three segments again, running from white through yellow and red down to black.
		updateColorMap(whiteYellowRedBlack, wyrk_grad1, wyrk_grad2, wyrk_grad3);
	}

	/**
	 * Each segment's table is generated in linear mode before being read, then appended, so colors
	 * follow the argument order. Reusing a name replaces the earlier list.
	 */
	private void updateColorMap(String name,  ColorGradientGenerator... grads)
	{
		List<Color> colorMap= new ArrayList<Color>();
		for (ColorGradientGenerator grad: grads)
		{
			grad.generateColorTable("linear");
			colorMap.addAll(Arrays.asList(grad.getColorTable()));
		}

		fHeatMapColors.put(name, colorMap);
	}

	public Set<String> getHeatMapColors()
	{
		// Returns the map's live key view in sorted order, not a copy.
		return fHeatMapColors.keySet();
	}

	public List<Color> getHeatMapColors(String name)
	{
		// Null or unknown names fall back to DEFAULT; for example, asking for "Purple" returns the
		// blue, green, yellow, red list.
		List<Color> colors= (name == null) ? null : fHeatMapColors.get(name);
		if (colors == null)
			colors= fHeatMapColors.get(DEFAULT);
		return colors;
	}
}
