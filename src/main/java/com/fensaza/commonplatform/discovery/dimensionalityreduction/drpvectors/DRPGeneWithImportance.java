/*
 * Holds one gene name with an importance value and offers both as list columns. The second column
 * is the importance in Java's default double text, so 12.5 shows as "12.5".
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction.drpvectors;

import com.fensaza.lib.MultiColumnListItemInterface;

public class DRPGeneWithImportance implements MultiColumnListItemInterface {
	
	private String geneName;
	private double geneImportance;
	
	public DRPGeneWithImportance() {}
	
	public DRPGeneWithImportance(String geneName, double geneImportance) {
		this.geneName 		= geneName;
		this.geneImportance = geneImportance;
	}
	
	/**
	 * Copies both fields from another instance. The relative-importance calculator rescales the
	 * copy, so the source vector's entry keeps its original value.
	 */
	public DRPGeneWithImportance(DRPGeneWithImportance geneWithImportance) {
		this.geneName 		= geneWithImportance.getGeneName();
		this.geneImportance = geneWithImportance.getGeneImportance();
	}

	public String getGeneName() {
		return geneName;
	}

	public void setGeneName(String geneName) {
		this.geneName = geneName;
	}

	public double getGeneImportance() {
		return geneImportance;
	}

	public void setGeneImportance(double geneImportance) {
		this.geneImportance = geneImportance;
	}
	
	@Override
	public String toString() {
		return geneName + " ( " + geneImportance + " )";
	}
	
	/** MultiColumnListItemInterface methods **/
	
	@Override
	public String[] getColumns() {
		return new String[] { geneName, geneImportance + "" };
	}


}
