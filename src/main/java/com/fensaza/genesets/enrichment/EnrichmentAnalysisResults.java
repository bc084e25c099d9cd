/*
 * Holds the rows of one enrichment analysis, sorted once at construction by each row's compareTo.
 * The base row type carries only a gene set name. The Fisher's exact and GSEA row types add a
 * p-value (and counts), supply their own cell values and headers for the result list and CSV
 * export, and order themselves by ascending p-value.
 */
package com.fensaza.genesets.enrichment;

import com.fensaza.lib.MultiColumnListItemInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class EnrichmentAnalysisResults {

	List<EnrichmentResult> fResults = new ArrayList<>();

	public EnrichmentAnalysisResults(Collection<EnrichmentResult> aResults){
		fResults.addAll(aResults);

		// The input is copied before sorting in place, so the caller's collection stays untouched;
		// List.sort is stable, so rows that compare equal keep their input order.
		fResults.sort(new Comparator<EnrichmentResult>() {
			@Override
			public int compare(EnrichmentResult a, EnrichmentResult b) {
				return a.compareTo(b);
			}
		});
	}

	public int size(){
		return fResults.size();
	}

	public List<EnrichmentResult> getResultsList(){
		// Returns the internal list itself, so changes made through it change these results.
		return fResults;
	}

	/**
	 * Returns null when there are no rows; callers check for this before reading column names.
	 */
	public EnrichmentResult getFirstResult(){ return fResults.size() > 0 ? fResults.get(0) : null; }

	public static class EnrichmentResult implements MultiColumnListItemInterface, Comparable<EnrichmentResult> {

		String fGeneSetName;

		public EnrichmentResult(String name){ fGeneSetName = name; }

		public String[] getColumns() {
			return new String[] {fGeneSetName};
		}

		public String[] getColumnNames() {
			return new String[] {"Gene Set"};
		}


		/**
		 * The base ordering is by gene set name using String.compareTo, which is case-sensitive.
		 */
		public int compareTo(EnrichmentResult o) {
			return fGeneSetName.compareTo(o.fGeneSetName);
		}
	}


	public static class FishersExactTestResult extends EnrichmentResult{

		int fCommonGenes, fTestSetSize, fLibrarySetSize;
		double fPValue;

		public FishersExactTestResult(String name, int commonGenes, int testSetSize, int librarySetSize, double pValue){
			super(name);

			fCommonGenes = commonGenes;
			fTestSetSize = testSetSize;
			fLibrarySetSize = librarySetSize;
			fPValue = pValue;
		}

		@Override
		public String[] getColumns() {
			// The values must line up with getColumnNames below: name, p-value, common genes and
			// library set size; the test set size is stored but not shown.
			return new String[] {fGeneSetName, String.valueOf(fPValue), String.valueOf(fCommonGenes), String.valueOf(fLibrarySetSize)};
		}

		@Override
		public String[] getColumnNames() {
			return new String[] {"Gene Set", "Adjusted p-Value", "Common Genes", "Out Of"};
		}

		@Override
		public int compareTo(EnrichmentResult o) {
			// Two Fisher rows compare by p-value, so 0.01 sorts before 0.2. Any other row type
			// falls back to gene set name, and a NaN p-value compares as equal to every value.
			if(o instanceof FishersExactTestResult){
				FishersExactTestResult res = (FishersExactTestResult) o;
				return fPValue < res.fPValue ? -1 : fPValue > res.fPValue ? 1 : 0;
			}

			return super.compareTo(o);
		}
	}


	public static class GSEAResult extends EnrichmentResult{

		double fPValue;

		public GSEAResult(String name, double pValue){
			super(name);
			fPValue = pValue;
		}

		@Override
		public String[] getColumns() {
			return new String[] {fGeneSetName, String.valueOf(fPValue)};
		}

		@Override
		public String[] getColumnNames() {
			return new String[] {"Gene Set", "Adjusted p-Value" };
		}

		@Override
		public int compareTo(EnrichmentResult o) {
			if(o instanceof GSEAResult){
				GSEAResult res = (GSEAResult) o;
				return fPValue < res.fPValue ? -1 : fPValue > res.fPValue ? 1 : 0;
			}

			return super.compareTo(o);
		}
	}

}
