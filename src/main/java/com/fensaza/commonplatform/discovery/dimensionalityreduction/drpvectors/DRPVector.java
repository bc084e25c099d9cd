/*
 * Represents one DRP vector: an integer id, a variance and a growing list of gene/importance pairs
 * filled through addGeneNImportance. getImportantGenes returns the live list itself, so callers
 * see every later addition. The id and the variance are the two display columns.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction.drpvectors;

import com.fensaza.lib.MultiColumnListItemInterface;

import java.util.ArrayList;
import java.util.List;

public class DRPVector implements MultiColumnListItemInterface {
	
	private int id;
	private double vectorVariance;
	private List<DRPGeneWithImportance> geneRelativeImportance;
	
	public DRPVector() {
		geneRelativeImportance = new ArrayList <DRPGeneWithImportance>();
	}
	
	public List<DRPGeneWithImportance> getImportantGenes() {
		return geneRelativeImportance;
	}
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public double getVectorVariance() {
		return vectorVariance;
	}

	public void setVectorVariance(double vectorVariance) {
		this.vectorVariance = vectorVariance;
	}

	public void addGeneNImportance( String geneName, double importance ) {
		geneRelativeImportance.add( new DRPGeneWithImportance( geneName, importance ) );
	}
	
	@Override
	public String toString() {
		return id + " ( " + vectorVariance + " )";
	}
	
	/** 
	 * MultiColumnListItemInterface methods
	 **/
	
	@Override
	public String[] getColumns() {
		// The panel parses column 0 back with Integer.parseInt to look the vector up again, so
		// this must stay the bare id text, e.g. "7".
		return new String[] { id + "",  vectorVariance + "" };
	}
}
