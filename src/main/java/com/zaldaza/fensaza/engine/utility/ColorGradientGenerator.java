/*
 * Builds a table of colors blending from a begin color to an end color, with either equal
 * per-channel steps or steps that grow geometrically, and renders it as concatenated six-digit hex
 * RGB. The three-argument constructor sizes the table; generateColorTable fills per-step increment
 * arrays and then walks from the begin color adding them. getColorString must follow
 * generateColorTable, since entries stay null until then.
 */
package com.zaldaza.fensaza.engine.utility;

import java.awt.Color;
import java.io.StringWriter;

public class ColorGradientGenerator {

	private Color[] fColorTable;
	private Color fBeginColor;
	private Color fEndColor;
	private int fNumEntries;
	/**
	 * Increment added to each running channel value after entry i is emitted.
	 */
	private double[]redSteps, greenSteps, blueSteps;
	
	public ColorGradientGenerator(){
		
	}
	
	public ColorGradientGenerator( Color beginColor, Color endColor, int numEntries){
		fBeginColor = beginColor;
		fEndColor = endColor;
		fNumEntries = numEntries;
		fColorTable = new Color[fNumEntries];
	}
	
	private void initialize(){
		redSteps = new double[fNumEntries];
		blueSteps = new double[fNumEntries];
		greenSteps = new double[fNumEntries];
	}
	
	public void generateColorTable(String mode){
		initialize();

		if ("log".equals(mode)) {
			generateLogSteps();
		} else {
			generateLinearSteps();
		}
		
		int r, g, b;
		float curr, curg, curb;
		curr = (float) fBeginColor.getRed();
		curg = (float) fBeginColor.getGreen();
		curb = (float) fBeginColor.getBlue();

		for (int i = 0; i < fNumEntries; i++) {

			r = Math.round(curr);
			g = Math.round(curg);
			b = Math.round(curb);
			fColorTable[i] = new Color(r, g, b);
			curr += redSteps[i];
			curg += greenSteps[i];
			curb += blueSteps[i];

		}
		// Steps of range/N reach only (N-1)/N of the range, so the last entry is set explicitly: 0
		// to 255 with N=20 would end at 242.
		fColorTable[fNumEntries - 1] = fEndColor;
	}

	//Generate a hex-based string representation of the color table
	//Ignore the alpha bits
	public String getColorString(){
		StringWriter colorStringBuffer = new StringWriter();	
		for( Color c : fColorTable){
			// The mask drops the alpha byte and %06X zero-pads, so blue gives "0000FF".
			colorStringBuffer.append( String.format("%06X", 0xFFFFFF & c.getRGB()));
		}
		return colorStringBuffer.toString();
	}
	
	private void generateLogSteps(){
	
		int rBeg = fBeginColor.getRed();
		int gBeg = fBeginColor.getGreen();
		int bBeg = fBeginColor.getBlue();
		
		int rEnd = fEndColor.getRed();
		int gEnd = fEndColor.getGreen();
		int bEnd = fEndColor.getBlue();
		
		//must account for zero in the log space
		rBeg += 1;
		gBeg += 1;
		bBeg += 1;
		
		rEnd += 1;
		gEnd += 1;
		bEnd += 1;
		
		double thisValR = 0;
		double thisValG = 0;
		double thisValB = 0;
		
		// The +1 shift keeps log10 finite for a zero channel; only differences are stored, so the
		// shift cancels. The final step slot is left 0.
		double lastValR = getVal(0, rBeg, rEnd);
		double lastValG = getVal(0, gBeg, gEnd);
		double lastValB = getVal(0, bBeg, bEnd);
		
		for( int i=1; i<fNumEntries; i++){
			
			thisValR = getVal(i, rBeg, rEnd);
			thisValG = getVal(i, gBeg, gEnd);
			thisValB = getVal(i, bBeg, bEnd);
			
			redSteps[i-1] = thisValR - lastValR;
			greenSteps[i-1] = thisValG - lastValG;
			blueSteps[i-1] = thisValB - lastValB;

			lastValR = thisValR;
			lastValG = thisValG;
			lastValB = thisValB;
		}

	}
	
	private double getVal(int i, int rgbBeg, int rgbEnd){
		
		//map to the log space
		double start = Math.log10(rgbBeg);
		double logRange = Math.log10(rgbEnd) - start;
		
		// The result equals beg*(end/beg)^(i/N): for beg 1, end 256, i 10, N 20 it gives 16.
		double fracPos = (i*logRange)/fNumEntries;
		double mappedBackVal = Math.pow( 10, fracPos) * Math.pow( 10, start);
		
		return mappedBackVal;
	}
	
	private void generateLinearSteps(){
		
		double rStep, gStep, bStep;
		rStep = (double) (fEndColor.getRed() - fBeginColor.getRed()) / fNumEntries;
		gStep = (double) (fEndColor.getGreen() - fBeginColor.getGreen()) / fNumEntries;
		bStep = (double) (fEndColor.getBlue() - fBeginColor.getBlue()) / fNumEntries;

		for (int i = 0; i < fNumEntries; i++) {
			redSteps[i] = rStep;
			greenSteps[i] = gStep;
			blueSteps[i] = bStep;
		}
					
	}
	
	public static void main (String[] args){

		ColorGradientGenerator cg = new ColorGradientGenerator();
		// getImmediateColorTable builds its own generators, so the empty instance is enough.
		System.out.println(cg.getImmediateColorTable());
	}

	//Two concatenated log gradients: white to blue, then red to white
	public String getImmediateColorTable(){
		// Two 20-entry tables give 40 colors, 240 hex characters.
		String colorStringBuffer = "";
		int numBins = 20;
		ColorGradientGenerator cg = new ColorGradientGenerator( Color.white, Color.blue, numBins);
		cg.generateColorTable("log");

		colorStringBuffer += cg.getColorString();

		ColorGradientGenerator cg2 = new ColorGradientGenerator( Color.red, Color.white, numBins);
		cg2.generateColorTable("log");

		colorStringBuffer += cg2.getColorString();

		return colorStringBuffer;
	}
	
}
