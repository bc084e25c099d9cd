/*
 * Wraps a 2D array of statistics and returns that same array from getStats.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.multivar;

public class CC2DResult {
	private double[][] data;
	
	public CC2DResult(double[][] dataResults) {
		data = dataResults;	
	}
	
    public double[][] getStats(){
        return data;
    }

}
