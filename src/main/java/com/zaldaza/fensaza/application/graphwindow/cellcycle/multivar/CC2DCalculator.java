package com.zaldaza.fensaza.application.graphwindow.cellcycle.multivar;

import Jama.Matrix;

import java.util.ArrayList;

/**
 * Two-dimensional EM calculator whose starting components come from splitting events around the
 * per-parameter medians.
 */
public class CC2DCalculator extends EMCalculator {
    @Override
	protected void calculateStartingGuesses(EMModelComponent[] component, double[][] data){
			// Each list in pops seeds the component of the same index, so pops must have exactly
			// component.length entries.
			ArrayList<ArrayList<double[]>> pops = getStartingComponentPopulations(data, component.length);
			int nDimensions = data.length;
			for (int i = 0; i < pops.size(); i++) {
				ArrayList<double[]> pop = pops.get(i);
				if (pop == null)
					return;
				double[][] covariance;
				covariance = calculateCovarianceMatrix(pop);
				// An empty seed population yields a null covariance; only this component is left
				// null.
				if (covariance == null)
					continue;
				Matrix covarianceMatrix = new Matrix(covariance);
				// Mixture is the seed's share of all events, e.g. 300 of 1200 events gives 0.25.
				double mixture = (double)pops.get(i).size() / (double)data[0].length;
				
				double[] means = new double[nDimensions];
				for (int dim = 0; dim < nDimensions; dim++) {
					means[dim] = calculateMean(getColumn(pops.get(i), dim));
				}
				component[i] = new EMModelComponent(means, mixture, covarianceMatrix, data, normalizers, weights, isLogged);	
			}
	}

    /**
     * Reads data as parameters by events and uses only dimensions 0 and 1 for the split;
     * nComponents of zero would fail on the first event.
     */
    protected ComponentEventMatrix getStartingComponentPopulations(double[][] data, int nComponents){
        int nDimensions = data.length;
        // output list of lists
        ComponentEventMatrix out = new ComponentEventMatrix(nComponents);
        // With no events every list stays empty, so later covariance calculation returns null.
        if(data[0].length == 0)
            return out;
        // calculate the medians along each of the dimensions
        double[] median = new double[nDimensions];
        for(int i = 0;i<nDimensions;i++){
            median[i] = calculateMedian(data[i]);
        }
        // iterate through the events and assign them to starting populations
        for(int j = 0;j<data[0].length;j++){
            // grab the j'th event
            double[] event = new double[nDimensions];
            for(int k = 0;k<nDimensions;k++){
                event[k] = data[k][j];
            }
            // based on the position of the event with respect to the medians, assign to the lists
            // assignments should be in order from lower left to upper right
            int rows = nComponents / 2 + nComponents % 2;
            for(int k = 0;k<rows;k++){
                // Row k covers x below (k+1) times the x median; an event lands only in the first
                // row whose bound it falls under, and the last row takes any higher events.
                if(event[0]<median[0] * (k+1) || k == rows - 1){
                    // When row k has no second slot, upper events fall into the lone lower slot.
                    if(event[1]<median[1] || k*2+1 >= out.size()){
                        out.get(k*2).add(event);
                    } else {
                        out.get(k*2+1).add(event);
                    }
                    break;
                }
            }
        }
        return out;
    }

	/**
	 * One event list per component, created empty so callers can add by index without null checks.
	 */
	class ComponentEventMatrix extends ArrayList<ArrayList<double[]>>{
		ComponentEventMatrix(int comps){
			for(int i = 0;i<comps;i++){
				this.add(new ArrayList<double[]>());
			}
		}
	}
}
