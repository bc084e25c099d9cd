/*
 * Builds arrays of colors that step from a begin color to an end color, with equal per-channel
 * increments or with increments taken from an exponential curve, and turns them into hex strings
 * or picks one for a statistic. Use the three-argument constructor, then generateColorTable, then
 * getColorTable or getColorString. The step arrays are rebuilt on each generation. The no-argument
 * constructor leaves every field unset and is only used to reach getImmediateColorTable.
 */
package com.zaldaza.lib.gui.color;

import java.awt.Color;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Color gradient from start color to end color, colorized between.
 * Does this for linear and log scaling.
 */
public class ColorGradientGenerator {
	private Color fBeginColor;
	private Color fEndColor;
	/**
	 * Allocated by the constructor and filled in place by generateColorTable.
	 */
	private Color []fColorTable;
	private int fNumEntries;
	/**
	 * Per-entry channel increments; entry i is added after table entry i is written.
	 */
	private double []redSteps;
	private double []greenSteps;
	private double []blueSteps;
	private static final int gNumColors = 60;

	public ColorGradientGenerator() {
	}
	
	public ColorGradientGenerator(Color aBeginColor, Color aEndColor, int aNumEntries) {
		fBeginColor = aBeginColor;
		fEndColor = aEndColor;
		fNumEntries = aNumEntries;
		fColorTable = new Color[fNumEntries];
	}
	
	public Color[] getColorTable() {
		return fColorTable;
	}
	
	private void initialize() {
		redSteps = new double[fNumEntries];
		greenSteps = new double[fNumEntries];
		blueSteps = new double[fNumEntries];
	}
	
	/**
	 * Generate colors between start and end color stops.
	 * @param type linear or log
	 */
	public void generateColorTable(String type) {
		initialize();
		if ("log".equals(type))
			generateLogSteps();
		else
			generateLinearSteps();
		
		float red = fBeginColor.getRed();
		float green = fBeginColor.getGreen();
		float blue = fBeginColor.getBlue();
		// Channels build up as floats and are rounded only when a Color is made, so fractional
		// steps do not drift.
		for (int i=0; i < fNumEntries; i++) {
			fColorTable[i] = new Color(Math.round(red),Math.round(green),Math.round(blue));
			red += redSteps[i];
			green += greenSteps[i];
			blue += blueSteps[i];
		}
		// Steps divide the range by fNumEntries, so the loop ends one step short. Linear white to
		// blue with 20 entries steps red by -12.75, leaving about 13 at entry 19, so the exact end
		// color is written over it. With zero entries this index is -1 and the call throws.
		fColorTable[fNumEntries -1] = fEndColor;
	}
	
	/**
	 * Get class's color table as a string of color hex values.
	 */
	public String getColorString() {
		StringWriter sw = new StringWriter();
		for ( Color c : fColorTable)
			sw.append(String.format("%06X",0xFFFFFF & c.getRGB()));
		return sw.toString();
	}
	
	private void generateLogSteps() {
		int red = fBeginColor.getRed();
		int green = fBeginColor.getGreen();
		int blue = fBeginColor.getBlue();
		int redR = fEndColor.getRed();
		int greenR = fEndColor.getGreen();
		int blueR = fEndColor.getBlue();
		
		// Offsetting by one keeps log10 finite for zero channels; the offset cancels when
		// consecutive curve values are subtracted.
		red += 1;
		green += 1;
		blue += 1;
		redR += 1;
		greenR += 1;
		blueR += 1;
		
		double redV = getVal(0,red,redR);
		double greenV = getVal(0,green,greenR);
		double blueV = getVal(0,blue,blueR);
		
		for (int j=1; j < fNumEntries; j++) {
			double newRedV = getVal(j,red, redR);
			double newGreenV = getVal(j, green, greenR);
			double newBlueV = getVal(j, blue, blueR);
			// The last step slot stays 0; it would only apply after the final entry.
			redSteps[j-1] = newRedV - redV;
			greenSteps[j-1] = newGreenV - greenV;
			blueSteps[j-1] = newBlueV - blueV;
			redV = newRedV;
			greenV = newGreenV;
			blueV = newBlueV;
		}
	}
	
	// Get log value
	private double getVal(int x, int low, int high) {
		double logBase = Math.log10(low);
		// Equals low * (high/low)^(x/n). Blue 0 to 255 over 20 entries gives 1 and 256 after the
		// offset, so x=1 gives about 1.32, a first step of about 0.32, and steps grow toward the
		// end.
		return Math.pow(10, (double)x*(Math.log10(high)-logBase)/(double)fNumEntries) * Math.pow(10, logBase);
	}
	
	private void generateLinearSteps() {
		double redStep = (double)(fEndColor.getRed() - fBeginColor.getRed())/(double)fNumEntries;
		double greenStep = (double)(fEndColor.getGreen() - fBeginColor.getGreen())/(double)fNumEntries;
		double blueStep = (double)(fEndColor.getBlue() - fBeginColor.getBlue())/(double)fNumEntries;
		for (int i=0; i < fNumEntries; i++) {
			redSteps[i] = redStep;
			greenSteps[i] = greenStep;
			blueSteps[i] = blueStep;
		}
	}
	
	public static void main(String[] args) {
		// Prints 40 hex codes, 240 characters in all.
		System.out.println(new ColorGradientGenerator().getImmediateColorTable());
	}
	
	public String getImmediateColorTable() {
        final int NUM_COLORS = 20;
        String colorTable="";
        ColorGradientGenerator gen = null;
        gen = new ColorGradientGenerator(Color.WHITE, Color.BLUE, NUM_COLORS);
        gen.generateColorTable("log");
        colorTable += gen.getColorString();
        gen = new ColorGradientGenerator(Color.RED, Color.WHITE, 20);
        gen.generateColorTable("log");
        colorTable += gen.getColorString();
		return colorTable;
	}
	
	/**
	 * Return color for stats based on min, max and value of stats row being drawn.
	 * @param statRow we return color for this stat value
	 * @param minStat minimum value found
	 * @param maxStat maxiumum value found
	 */
	public static Color getStatColor(double statRow, double minStat, double maxStat, List<Color> colors) {
		// When maxStat equals minStat the division gives NaN or an infinity, not a fraction.
		double d = (statRow - minStat)/(maxStat - minStat); // 0 - 1
		Color c = colors.get(0);
		int numColors = colors.size();
		// With 60 colors, d=0.5 gives 30 and then index 29, while d=1 gives index 59. An index
		// past the end leaves the first color.
		int index = (int) Math.round((double) numColors * d);
		index--;
		if (index < 0)
			index = 0;
		if (index < numColors)
			c = colors.get(index);
		return c;
	}
	
	public static List<Color> createColors() {
		List<Color> colors = new ArrayList<Color>();
        final int NUM_COLORS = 20;
        // The three 20-entry tables give 60 colors from blue through green and yellow to red; each
        // joint color appears twice.
        ColorGradientGenerator gen0 = new ColorGradientGenerator(Color.BLUE, Color.GREEN, NUM_COLORS);
        ColorGradientGenerator gen = new ColorGradientGenerator(Color.GREEN, Color.YELLOW, NUM_COLORS);
        ColorGradientGenerator genR = new ColorGradientGenerator(Color.YELLOW, Color.RED, NUM_COLORS);
        ColorGradientGenerator [] gens = {gen0, gen,genR};
        for (ColorGradientGenerator g : gens) {
        	g.generateColorTable("linear");
        	colors.addAll(Arrays.asList(g.getColorTable()));
        }
		return colors;
	}
}
