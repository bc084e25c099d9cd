/*
 * Holds a fitted mixture's components in order. It exposes their names, their proportions as a
 * column, and all parameters packed into one row for convergence checks. It also offers a NaN
 * check and console printing.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.em;

import Jama.Matrix;

import java.util.ArrayList;
import java.util.List;

public class EMResult extends ArrayList<EMComponent>{
	
	private static final long serialVersionUID = 1L;

	public EMResult(){
		super();
	}
	
	public EMResult(int nComponents) {
		super(nComponents);
	}

	/**
	 * Concatenates several results and divides each proportion by the number of results, which
	 * keeps the merged total equal to the average of the inputs' totals. Components are changed in
	 * place; for example, two results with proportions 0.6 and 0.4 yield 0.3, 0.2, 0.3, 0.2.
	 */
	public EMResult(List<EMResult> beta){

		super();
		int betaSize = beta.size();
		for(EMResult result : beta){
			for(EMComponent comp: result){
				comp.setProportion(comp.getProportion() / betaSize);
				add(comp);
			}
		}

	}
	
	public int getDimension(){
		return this.isEmpty() ? 0 : get(0).getDimension();
	}

	public String[] getComponentNames(){
		String[] names = new String[size()];
		for(int i = 0; i < size(); i++){
			names[i] = get(i).getName();
		}
		return names;
	}
	
	/**
	 * Returns a size x 1 matrix of proportions in list order.
	 */
	public Matrix getMergedProportions() {
		double[] packedProp = new double[size()];
		int i = 0;
		for(EMComponent comp : this){
			packedProp[i] = comp.getProportion();
			i++;
		}
		return new Matrix(packedProp, size());
	}
	
	
	/**
	 * Concatenates each component's packed array into a single-row matrix; two 2-dimensional
	 * components give 2 x 7 = 14 entries.
	 */
	public Matrix convertToColVec(){
		
		List<double[]> listA = new ArrayList<>(size());
		
		for(EMComponent c : this){
			listA.add(c.toPackedColVector());
		} 
		
		int colVecDim = 0;
		for(double[] array : listA){
			colVecDim += array.length;
		}
		
		int count = 0;
		double[] packedArray = new double[colVecDim];
		
		for(double[] array : listA){
			for(double element : array){
				packedArray[count++] = element;
			}
		}
		
		return new Matrix(packedArray , 1);
	}
	
	public void cout(){
		int i = 1;
		for(EMComponent comp: this){
			System.out.println("Mean" + i + ": ");
			outputMatrix(comp.getMean());
			i++;
		}
		i = 1;
		for(EMComponent comp: this){
			System.out.println("Covariance" + i + ": ");
			outputMatrix(comp.getCovariance());
			i++;
		}
		i = 1;
		for(EMComponent comp: this){
			System.out.println("Proportion" + i++ + ": \n" + comp.getProportion());
		}
	}
	
	/**
	 * Only means and covariances are checked for NaN; proportions are not.
	 */
	public boolean isValid(){
		for(EMComponent comp : this){
			double[] aC = comp.getMean().getColumnPackedCopy();
			for(double d : aC){
				if(Double.isNaN(d))
					return false;
			}
		}
		
		for(EMComponent comp : this){
			double[] aCM = comp.getCovariance().getColumnPackedCopy();
			for(double d : aCM){
				if(Double.isNaN(d))
					return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Prints all entries row by row on one tab-separated line, followed by a blank line.
	 */
	public static void outputMatrix(Matrix M){
		for(int i = 0; i < M.getRowDimension(); i++){
			for(int j = 0; j < M.getColumnDimension(); j++){
				System.out.print(M.get(i, j) + "\t");
			}
		}
		System.out.println();
		System.out.println();
	}
}
