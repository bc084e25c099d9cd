/*
 * Fits a Gaussian mixture to a dataset. k-means supplies the starting components, then runEM
 * applies updates through fitGaussian until normTest's relative change reaches the tolerance or
 * the iteration cap ends the loop. run and runKMeans store their outcome for getResult.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.em;

import Jama.Matrix;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.gui.ProgressListener;

import java.util.ArrayList;

public class EMModel {
	private EMDataset data;
	private EMResult result;
	private int nComponents;
	private ProgressListener listener;
	
		// Min and max iterations of EM algorithm
	private static final int ITER_MIN = 0;
	private static final int ITER_MAX = 1;
	
		// Error tolerance of the normTest 
	private static final double ERROR_TOLERANCE = 0.025;
	
	private static final boolean DEBUG = false;
	
	public EMModel(EMDataset data, int nComponents, ProgressListener listener){
		this.data = data;
		this.listener = listener;
		this.nComponents = nComponents;
	}
	
	protected void setResult(EMResult result) {
		this.result = result;
	}

	public EMResult getResult(){
		return result;
	}
	
	public EMDataset getData(){
		return data;
	}
	
	public ProgressListener getProgListener(){
		return listener;
	}
	
	public void runKMeans() throws EMException {
		setResult(new MultivarKMeans(data, nComponents).runKMeans());
	}
	
	public void run() throws EMException {
		
		setResult(runEM(data, nComponents, listener));
		
	}
	
	protected EMResult runEM(EMDataset data, int nComponents, ProgressListener listener) {

		MultivarKMeans kMeans = new MultivarKMeans(data, nComponents);
		
			// runKMeans returns the initial guess for the EMResult object result
		EMResult initParams = kMeans.runKMeans();
		ArrayList<EMResult> resList = new ArrayList<EMResult>(1);
		resList.add(initParams);

		double error = 1.0;
		int iter;
		// With ITER_MIN 0 and ITER_MAX 1 the loop body runs once. At iter 0 it adds the fitted
		// result at index 1, iter becomes 1, the condition fails, and that fitted result is
		// returned.
		for (iter = 0; (iter < ITER_MIN) || ((iter < ITER_MAX) && (error > ERROR_TOLERANCE)); iter++) {
			
			resList.add(fitGaussian(data, resList.get(iter), nComponents));
			error = normTest(resList.get(iter), resList.get(iter + 1));
			if (DEBUG){
				Debug.println("[EMAlgorithm] Error: %f", error);
			}
			// A zero change breaks before iter is incremented, so the earlier, identical result at
			// index iter is returned.
			if(error == 0)
				break;
		}
		Debug.println("Component Done.", new Object[0]);
		return resList.get(iter);
	}
	
	private EMResult fitGaussian(EMDataset data, EMResult prevParams, int nComponents) {
		
		EMResult curParams = new EMResult(nComponents);
		for (int i = 0; i < nComponents; i++) {
			
			// Each component gets its own EMMathGaussian over the same previous parameters. Every
			// new component is therefore computed from prevParams, not from components fitted
			// earlier in this pass.
			EMMathGaussian gSeries = new EMMathGaussian(data, prevParams);

			Matrix mean = gSeries.mStepMean(i);
			Matrix covM = gSeries.mStepSigma(i);
			double proportion = gSeries.mStepProp(i);

			curParams.add(new EMComponent(mean, covM, proportion));
			
		}
		
		return curParams;
	}
	
	/**
	 * Relative change: the Frobenius norm of the difference between the packed parameter rows,
	 * divided by the norm of the old row. Both results need the same component count and dimension
	 * for minus to apply.
	 */
	private double normTest(EMResult old, EMResult fresh) {
		
		Matrix oldColV = old.convertToColVec();
		
		return (fresh.convertToColVec().minus(oldColV)).normF() / oldColV.normF();
	}
}
