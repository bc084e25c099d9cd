/*
 * Holds one Gaussian mixture component: its mean vector, covariance matrix, mixing proportion and
 * a name. It also caches the covariance's inverse and determinant, set at construction and again
 * on each setCovM call. The density code reads these cached values rather than the covariance
 * itself, so changing the covariance only through setCovM keeps them in step. toPackedColVector
 * flattens the mean, covariance and proportion into one array for convergence checks.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.em;

import Jama.CholeskyDecomposition;
import Jama.Matrix;

public class EMComponent {
	private Matrix mean;
	private Matrix covariance;
	private Matrix inverse;
	private double determinant;
	private double proportion;
	private String name;
	
	public EMComponent(Matrix mean, Matrix covM, double prop, String name){
		this.mean = mean;
		covariance = covM;
		inverse = choleskyInverse(covM);
		// The determinant is set here and refreshed by setCovM together with the inverse.
		determinant = covM.det();
		proportion = prop;
		this.name = name;
	}
	
	public EMComponent(Matrix mean, Matrix covM, double prop){
		this(mean, covM, prop, "");
	}
	
	/**
	 * Seeds a component from a data subset, using its sample mean and the diagonal covariance from
	 * calcCovM. The proportion is the subset size over N; for example, 300 points of N = 1200
	 * gives 0.25.
	 */
	public EMComponent(EMDataset data, double N){
		this(data.calcMean(), data.calcCovM(), data.size() / N);
	}
	
	public String toString(){
		return "EMComponent: " + name;
	}
	
	public void setMean(Matrix mean){
		this.mean = mean;
	}
	
	public void setCovM(Matrix covM){
		covariance = covM;
		inverse = choleskyInverse(covM);
		determinant = covM.det();
	}
	
	public void setProportion(double p){
		proportion = p;
	}
	
	public void setName(String s){
		name = s;
	}
	
	public Matrix getMean(){
		return mean;
	}
	
	public Matrix getCovariance(){
		return covariance;
	}
	
	public Matrix getInverse(){
		return inverse;
	}
	
	public double getDeterminant(){
		return determinant;
	}
	
	public double getProportion(){
		return proportion;
	}
	
	public int getDimension(){
		return covariance.getRowDimension();
	}
	
	public String getName(){
		return name;
	}
	
	public double[] getMeanPack(){
		return getMean().getColumnPackedCopy();
	}
	
	/**
	 * The array has d + d*d + 1 entries: the mean, then the covariance in column order, then the
	 * proportion. For d = 2 that is 2 + 4 + 1 = 7.
	 */
	public double[] toPackedColVector(){
		double[] mean = this.mean.getColumnPackedCopy();
		double[] covM = covariance.getColumnPackedCopy();
		double[] aggregate = new double[mean.length + covM.length + 1];
		int counter = 0;
		for(double element : mean){
			aggregate[counter++] = element;
		}
		for(double element : covM){
			aggregate[counter++] = element;
		}
		aggregate[counter] = proportion;
		return aggregate;
		
	} 
	
	/**
	 * Uses the Cholesky solve when the matrix is symmetric positive definite, and Jama's general
	 * inverse otherwise.
	 */
	private Matrix choleskyInverse(Matrix M){
		
		Matrix L;
		CholeskyDecomposition cD = new CholeskyDecomposition(M);
		if(!cD.isSPD()){
			return M.inverse();
		} else {
			// solving against the identity gives the inverse from the Cholesky factor
			L = cD.solve(Matrix.identity(M.getRowDimension(), M.getColumnDimension()));
			return L;
		}	
	}
}
