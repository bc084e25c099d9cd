package com.fensaza.commonplatform.discovery.dimensionalityreduction.drpvectors;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class DRPGenesRelativeImportanceCalculator {

	private List<DRPVector> mDRPVectors;
		
	public DRPGenesRelativeImportanceCalculator( List<DRPVector> drpVectors ) {
		mDRPVectors = drpVectors;
	}
	
	public List<DRPGeneWithImportance> computeWeightedRelativeImportance() {
		
		List<DRPGeneWithImportance> weightedImportantGenes = new ArrayList<DRPGeneWithImportance>();

		// A null or empty vector list yields an empty result instead of failing.
		if ( mDRPVectors != null && mDRPVectors.size() != 0 ) {

			if ( mDRPVectors.size() == 1 ) {
				setRelativeImportanceForSingleVector(weightedImportantGenes);
			}
			else {
				setRelativeImportanceForMultipleVectors(weightedImportantGenes);
			}
			
			// Sort the relative importance values for each gene from high to low
			//
			weightedImportantGenes.sort(new Comparator<DRPGeneWithImportance>() {
				@Override
				public int compare(DRPGeneWithImportance gwi1, DRPGeneWithImportance gwi2) {
					// The difference is scaled by 1000 and truncated to int, so importances closer
					// than 0.001 compare as equal; e.g. 12.3456 vs 12.3451 gives 0.5 → 0.
					return (int)( (gwi2.getGeneImportance() - gwi1.getGeneImportance() ) * 1000 );
				}
			});
		}
		
		return weightedImportantGenes;
	}

	private void setRelativeImportanceForMultipleVectors(List<DRPGeneWithImportance> weightedImportantGenes) {
		// Since multiple vectors are involved, a hashMap will be used to avoid adding
		// duplicate genes with the same name. The importance will be summed in this case
		//
		Map<String, Double> geneImportanceHashMap = new HashMap<String, Double>();
		
		// For every DRPVector, get the geneName, importance
		//
		for ( DRPVector drpVector : mDRPVectors ) {

			// For every DRGGeneWithImportance, add it in the hashMap
			//
			for ( DRPGeneWithImportance geneWithImportance: drpVector.getImportantGenes() ) {

				final String geneName = geneWithImportance.getGeneName();
				final double importance = geneWithImportance.getGeneImportance();

				// Update the value if a previous value for that key is present
				//								 
				Double valueUpdate = geneImportanceHashMap.computeIfPresent(geneName, (k,v) -> v + importance);
				
				// If a previous value is not present insert it with the same value
				//
				if ( valueUpdate == null )
					geneImportanceHashMap.put( geneName, importance );
			}
		}
		
		// Reconstruct ArrayList for the weightedImportantGenes
		//
		Set<String> keySet = geneImportanceHashMap.keySet();
		
		// HashMap iteration order is arbitrary; the caller's sort sets the final order.
		for ( String geneName: keySet ) {
			Double geneImportance = geneImportanceHashMap.get(geneName);

			DRPGeneWithImportance updatedGene = new DRPGeneWithImportance(geneName, geneImportance);
			createGeneWithWeightedImportance(weightedImportantGenes, updatedGene);
		}
		
	}

	private void setRelativeImportanceForSingleVector(List<DRPGeneWithImportance> weightedImportantGenes) {
		DRPVector drpVector = mDRPVectors.get(0);
		
		for ( DRPGeneWithImportance geneWithImportance : drpVector.getImportantGenes() ) {
			// A copy is added so the percentage rewrite leaves the vector's own gene entry
			// unchanged.
			createGeneWithWeightedImportance( weightedImportantGenes, new DRPGeneWithImportance( geneWithImportance ) );
		}
	}

	private void createGeneWithWeightedImportance(List<DRPGeneWithImportance> geneRelativeImportance, DRPGeneWithImportance gwi) {
				
		// Scales a fraction to a percentage rounded to two decimals; e.g. 0.123456 → 12.3456 →
		// "12.35" → 12.35. The format uses root-locale symbols, so the decimal separator is
		// always a dot that parseDouble accepts.
		double relGeneImp = gwi.getGeneImportance() * 100;
		DecimalFormat df = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
		relGeneImp = Double.parseDouble(df.format(relGeneImp));
		gwi.setGeneImportance(relGeneImp);
		geneRelativeImportance.add( gwi );
	}
}
