/*
 * Computes one expectation-maximization update for a mixture component from the previous
 * parameters. multivarPDF gives a component's Gaussian density, and eStep turns densities into a
 * point's membership weight. The mStep methods combine those weights over the dataset into a new
 * mean, covariance and proportion. Weights are recomputed on each pass rather than stored.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.em;

import Jama.Matrix;

public class EMMathGaussian {
	
	private EMDataset data;
	private EMResult prev;
	
	public EMMathGaussian(EMDataset data, EMResult prevParams){
		this.data = data;
		prev = prevParams;
	}
	
	private EMDataset getData() {
		return data;
	}
	
	private EMResult getPrev() {
		return prev;
	}
	
	private EMComponent getPrevComp(int index){
		return prev.get(index); 
	}
	
	private int getDim(){
		return data.getDimension();
	}
	
	/**
	 * coef is 1 / sqrt((2π)^d · det Σ), using the component's cached determinant and inverse. A
	 * quadratic form outside [-16, 16] yields Double.MIN_VALUE, the smallest positive double,
	 * instead of the exponential.
	 */
	public double multivarPDF(Matrix x, EMComponent comp){
		
		double coef = 1 / Math.sqrt((Math.pow((2 * Math.PI), getDim())) * comp.getDeterminant());
		
		Matrix xDiff = x.minus(comp.getMean());
		Matrix mDotd = ((xDiff.transpose()).times(comp.getInverse())).times(xDiff);
		
		double result;
		if(mDotd.get(0,0) < -16.0 || mDotd.get(0,0) > 16.0){
			result = Double.MIN_VALUE;
		} else {
			result = coef * Math.exp(mDotd.timesEquals(-.5).get(0, 0));
		}
		return result;
	}
	
	/**
	 * The weight of component ver at x is its proportion times its density, divided by that
	 * product summed over all components; for example, 0.3 / (0.3 + 0.1) = 0.75.
	 */
	public double eStep(Matrix x, int ver){
		double dTot = 0.0;
		double dUp = getPrevComp(ver).getProportion() * multivarPDF(x, getPrevComp(ver));
		for(int i = 0; i < getPrev().size();i++){
			dTot += getPrevComp(i).getProportion() * multivarPDF(x, getPrevComp(i));
		}
		return dUp/dTot;
	}
	
	public Matrix mStepMean(int ver){
		Matrix mew = new Matrix( getDim(), 1);
		double w = 0.0;
		for(Matrix x : getData()){ 
			mew.plusEquals( x.times(eStep(x, ver) ) );
		}
		for(Matrix x : getData()) {
			w += eStep(x, ver);
		}
		return (mew.times(1/w));
	}
	
	/**
	 * Sums the outer products of deviations from the new mean given by mStepMean, each scaled by
	 * its weight, then divides by the total weight.
	 */
	public Matrix mStepSigma(int ver) {
		Matrix sig = new Matrix(getDim(), getDim() );
		Matrix mew = mStepMean(ver);
		Matrix covM;
		for(Matrix x : getData()){
			covM = x.minus(mew);
			sig.plusEquals(covM.times(covM.transpose()).times(eStep(x, ver)));
		}
		double w = 0.0;
		for(Matrix x : getData()) {
			w += eStep(x, ver);
		}
		return (sig.times(1/w));
	}

	/**
	 * The mean membership weight over all points.
	 */
	public double mStepProp(int ver){
		double N = getData().size();
		double sum = 0.0;
		for(Matrix x : getData()){
			sum+=eStep(x, ver) ;
		}
		return sum/N;
	}
}
