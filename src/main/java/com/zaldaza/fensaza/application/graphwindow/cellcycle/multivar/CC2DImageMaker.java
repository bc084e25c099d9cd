/*
 * Renders an EM result as a 256 by 256 picture in which each grid cell is painted in the color of
 * the component that wins it. Every event is scaled, optionally log10'd, assigned to its most
 * probable component and tallied into a cell. Each cell then goes to the component with the most
 * events in it, and one dot plot per component collects that component's cells into a FigBuffered.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.multivar;

import Jama.Matrix;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigBuffered;
import com.zaldaza.layout.presentation.FigDotPlot;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.util.ArrayList;

public class CC2DImageMaker {
	public FigBuffered makeImage(CCEMResult emResult, Editor editor, GraphSpec graphSpec, Color[] compColors,
			GParameter xAxis, GParameter yAxis){
        Matrix data = emResult.getData();
        EMModelComponent[] comps = emResult.getComponents();
        if(comps == null || comps.length < 1)
            return null;
        // Scaling and log flags come from the first component only and are applied to every event,
        // so all components are assumed to share them.
        double xMult = comps[0].getMult(0);
        double yMult = comps[0].getMult(1);
        boolean xLog = comps[0].getIsLog(0);
        boolean yLog = comps[0].getIsLog(1);
        
        // if log, need to take log (base-10) of max, since max is value before taking log
        int nEvents = comps[0].getNEvents();
        // The axis max is a raw value, so on a log axis it is log10'd to match what getVal
        // produces; the grid then spans 0 to this max.
        double xMax = xAxis.getMax();
        if (xLog) {
        	xMax = Math.log10(xMax);
        }

        double yMax = yAxis.getMax();
        if (yLog) {
        	yMax = Math.log10(yMax);
        }

        // 256 bins per axis match the 256 by 256 FigBuffered below and the fixed 256 loops in
        // getBinsMostLikelyComponent.
        Probability2DHisto probabilityHist = new Probability2DHisto(comps.length, 256, xMax, yMax);
        for(int i = 0;i<nEvents;i++){
            double[] probabilities = new double[comps.length];
            for(int j = 0;j<comps.length;j++){
                // The event count comes from comps[0], so each component's probability array must
                // cover at least that many events.
                probabilities[j] = comps[j].getProbabilities()[i];
            }
            probabilityHist.add(getVal(xAxis, data.get(0, i), xLog, xMult), 
            		getVal(yAxis, data.get(1, i), yLog, yMult),
            		probabilities);
        }

        FigBuffered fBuffered = new FigBuffered(editor, 256, 256);
        for(int i = 0;i<comps.length;i++){
            Color color = compColors[i];
            // Cells that received no events report -1 as their winner and so appear in no
            // component's plot.
            ArrayList<int[]> bins = probabilityHist.getBinsMostLikelyComponent(i);
            FigDotPlot dotPlot = new FigDotPlot(bins.size(), editor, graphSpec);
            dotPlot.setLineColor(color);
            dotPlot.setFillColor(color);
            for(int[] bin : bins){
            	// y axis for fig is opposite orientation of graph axis
            	dotPlot.addPoint(bin[0], 255 - bin[1]);
            }
            fBuffered.addDotPlot(dotPlot);
        }
        return fBuffered;
    }
	
	private double getVal(GParameter param, double val, boolean isLog, double multiplier) {
		// For example, val 50 with multiplier 2 gives 100, which becomes 2 on a log axis.
		double ret = val * multiplier;
		if (isLog) {
			ret = Math.log10(ret);
		}
		return ret;
	}

	public Fig createCalculatingFig(Editor figure, String itemName) {
		return FigFactory.makeFigFjmlText(50, 50, 260, 100, figure, itemName);
	}
	
	public Fig createCalculatingFig(Editor figure, DictKey itemName) {
		return FigFactory.makeFigFjmlText(50, 50, 260, 100, figure, itemName);
	}
	
	/**
	 * The running max starts at 0, so an empty or all-negative array gives 0.
	 */
	public double getMax(double[] vals) {
		double max = 0;
		for (double val: vals) {
			if (val > max) {
				max = val;
			}
		}
		return max;
	}

    /**
     * Per grid cell, counts how many events chose each component as most likely.
     */
    private class ProbabilityBin{
        private int[] numEvents;

        public ProbabilityBin(int n){
            numEvents = new int[n];
        }

        public void add(int maxProb){
            // Drops -1, which comes from an event that has no positive probability.
            if(maxProb >= 0)
                numEvents[maxProb]++;
        }

        /**
         * The strict comparison gives ties to the lower index, and -1 is returned when every count
         * is zero.
         */
        public int getHighestBin(){
            int max = 0;
            int maxIndex = -1;
            for(int i = 0;i<numEvents.length;i++){
                if(numEvents[i]>max){
                    maxIndex = i;
                    max = numEvents[i];
                }
            }
            return maxIndex;
        }
    }

    private class Probability2DHisto{
        ProbabilityBin[][] bins;
        double xMax;
        double yMax;

        public Probability2DHisto(int nComps, int nBins, double xMax, double yMax){
            this.xMax = xMax;
            this.yMax = yMax;
            bins = new ProbabilityBin[nBins][nBins];
            for(int x = 0;x<nBins;x++){
                for(int y = 0;y<nBins;y++){
                    bins[x][y] = new ProbabilityBin(nComps);
                }
            }
        }

        public void add(double x, double y, double[] probabilities){
            // For example, x 0.5 with xMax 1.0 gives 0.5 times 255, which is 127.5 and rounds to
            // 128; values below 0 or above the max are clamped to the edge cells.
            int xi = (int)Math.round(x / xMax * (bins.length-1));
            int yi = (int)Math.round(y / yMax * (bins.length-1));
            if(xi<0)xi = 0;
            if(yi<0)yi = 0;
            if(xi >= bins.length)xi = bins.length-1;
            if(yi >= bins.length)yi = bins.length-1;
            // Starting at 0 with a strict comparison means an event with no positive probability
            // keeps -1 and is ignored by the bin.
            double maxProbability = 0;
            int maxComponent = -1;
            for(int i = 0;i < probabilities.length;i++){
                if(probabilities[i] > maxProbability){
                    maxProbability = probabilities[i];
                    maxComponent = i;
                }
            }
            bins[xi][yi].add(maxComponent);
        }

        /**
         * Returns [x, y] grid indices of every cell this component wins; the loops are hard-coded
         * to 256 and so rely on the size makeImage passes in.
         */
        public ArrayList<int[]> getBinsMostLikelyComponent(int component){
            ArrayList<int[]> out = new ArrayList<int[]>();
            for(int x = 0;x<256;x++){
                for(int y = 0;y<256;y++){
                    if(bins[x][y].getHighestBin() == component){
                        out.add(new int[]{x,y});
                    }
                }
            }
            return out;
        }
    }
}
