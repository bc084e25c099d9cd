/*
 * Lists the statistics the kinetics plot can show for each time point. Each pairs a dictionary key
 * with a fixed text used to store the choice. The first four take their keys from StatKey. The
 * five threshold forms use their own keys and apply to cells above a threshold T.
 * isPercentileRequired and isThresholdRequired tell a caller which extra inputs a format needs.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics;

import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.StatKey;

public enum KineticsStatisticFormat {
	MEDIAN(StatKey.Median.getStat(), "Median"),
	MEAN(StatKey.Mean.getStat(), "Mean"),
	GEOMETRIC_MEAN(StatKey.GeomMean.getStat(), "Geometric Mean"),
	PERCENTILE(StatKey.Percentile.getStat(), "Percentile"),
	THRESHOLD_PERCENT_OVER("plat.kin.statisticformat.threshold.percentover", "% of cells over Threshold T"),
	THRESHOLD_MEDIAN("plat.kin.statisticformat.threshold.median", "Median (for cells > T)"),
	THRESHOLD_MEAN("plat.kin.statisticformat.threshold.mean", "Mean (for cells > T)"),
	THRESHOLD_GEOMETRIC_MEAN("plat.kin.statisticformat.threshold.geomean", "Geom. mean (for cells > T)"),
	THRESHOLD_PERCENTILE("plat.kin.statisticformat.threshold.percentile", "Percentile (for cells > T)");

    private String key;
    private String fjml;
    private DictKey prezDictKey;

    private KineticsStatisticFormat(String key, String fjml)
    {
        this.key = key;
        this.fjml = fjml;
        this.prezDictKey = new DictKey(this.key);
    }

    public String getKey()
    {
        return this.key;
    }

    public String getPresentationString()
    {
        return this.prezDictKey.lookup();
    }
    public String getFJML()
    {
        return this.fjml;
    }
    
    /**
     * Exact, case-sensitive match on the stored text. Unlike KineticsSmoothing.fromFJML, an
     * unknown string returns null, so callers must handle that; a null argument throws
     * NullPointerException.
     */
    public static KineticsStatisticFormat fromFJML(String s){
    	for(KineticsStatisticFormat val : KineticsStatisticFormat.values()){
    		if(s.equals(val.getFJML())){
    			return val;
    		}
    	}
    	return null;
    }
    
    /**
     * True only for PERCENTILE and THRESHOLD_PERCENTILE.
     */
    public boolean isPercentileRequired(){
    	if(this == PERCENTILE || this == THRESHOLD_PERCENTILE){
    		return true;
    	}
    	return false;
    }
    /**
     * True for each of the five THRESHOLD_ constants, so THRESHOLD_PERCENTILE needs both a
     * threshold and a percentile.
     */
    public boolean isThresholdRequired(){
    	if(this == THRESHOLD_PERCENT_OVER || this == THRESHOLD_MEDIAN || this == THRESHOLD_MEAN 
    			|| this == THRESHOLD_GEOMETRIC_MEAN || this == THRESHOLD_PERCENTILE){
    		return true;
    	}
    	return false;
    }
}
