/*
 * Script module that builds Statistic objects and hands each back wrapped in a StatisticAPI. The
 * count and frequency methods pass a Statistic constant and no parameter. The per-parameter
 * methods pass a StatKey, the parameter name and a number. That number is 0 everywhere except
 * percentile, and correlation adds a second parameter name. Every method returns a fresh wrapper
 * through the shared api helper.
 */
package com.zaldaza.fensaza.api.statistics;

import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.lib.apis.BaseAPI;
import com.zaldaza.lib.apis.ScriptMethod;
import com.zaldaza.lib.apis.ScriptType;
import com.zaldaza.lib.i18n.StatKey;

@ScriptType(name = "StatModule", 
		docroot = "fj.apidocs.stats")
public class StatAPICreator extends BaseAPI {
	
	@ScriptMethod
	public StatisticAPI count(){
		return api(new Statistic(Statistic.COUNT));
	}
	
	@ScriptMethod
	public StatisticAPI freqOfTotal(){
		return api(new Statistic(Statistic.FREQTOTAL));
	}
	
	@ScriptMethod
	public StatisticAPI freqOfParent(){
		return api(new Statistic(Statistic.FREQPARENT));
	}
	
	@ScriptMethod(args = "parameter")
	public StatisticAPI median(String parameter){
		// The numeric slot gets a real value only from percentile; the single-parameter statistics
		// in this class all pass 0.
		return api(new Statistic(StatKey.Median, parameter, 0));
	}
	
	@ScriptMethod(args = "parameter")
	public StatisticAPI mean(String parameter){
		return api(new Statistic(StatKey.Mean, parameter, 0));
	}
	
	@ScriptMethod(args = "parameter")
	public StatisticAPI mode(String parameter){
		return api(new Statistic(StatKey.Mode, parameter, 0));
	}	
	
	@ScriptMethod(args = "parameter")
	public StatisticAPI geometricMean(String parameter){
		return api(new Statistic(StatKey.GeomMean, parameter, 0));
	}
	
	@ScriptMethod(args = "parameter")
	public StatisticAPI robustCV(String parameter){
		return api(new Statistic(StatKey.RobustCV, parameter, 0));
	}
		
	@ScriptMethod(args = "parameter")
	public StatisticAPI cv(String parameter){
		return api(new Statistic(StatKey.CV, parameter, 0));
	}
	
	@ScriptMethod(args = "parameter")
	public StatisticAPI stddev(String parameter){
		return api(new Statistic(StatKey.StdDev, parameter, 0));
	}
	
	@ScriptMethod(args = "parameter")
	public StatisticAPI robustSD(String parameter){
		return api(new Statistic(StatKey.RobustSD, parameter, 0));
	}
	
	@ScriptMethod(args = {"parameter","percentile"})
	public StatisticAPI percentile(String parameter, double percentile){
		// The percentile is passed through as given, so its scale and allowed range are whatever
		// Statistic accepts.
		return api(new Statistic(StatKey.Percentile, parameter, percentile));
	}
	
	@ScriptMethod(args = {"parameter1","parameter2"})
	public StatisticAPI correlation(String parameter1, String parameter2){
		// The two names go into separate constructor slots with 0 between them, so the Statistic
		// keeps the order in which the script gave them.
		return api(new Statistic(StatKey.Correlation, parameter1,0, parameter2));
	}

	/**
	 * Single place where a Statistic becomes a script-facing wrapper; being static, it uses no
	 * instance state.
	 */
	protected static StatisticAPI api(Statistic stat){
		return new StatisticAPI(stat);
	}

	@Override
	public String getName() {
		return "FensaZa";
	}

	@Override
	public String getTypeName() {
		return "";
	}
}
