/*
 * Script-facing wrapper around one Statistic whose name, hash and equality all come from it, so a
 * wrapper equals another wrapper holding an equal Statistic and also that bare Statistic itself.
 */
package com.zaldaza.fensaza.api.statistics;

import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.lib.apis.BaseAPI;
import com.zaldaza.lib.apis.ScriptType;

@ScriptType(name = "Statistic",	docroot = "fj.apidocs.statistic")
public class StatisticAPI extends BaseAPI {
	private Statistic statistic;
	
	public StatisticAPI(Statistic stat){
		statistic = stat;
	}
	
	@Override
	public int hashCode(){
		return getStatistic().hashCode();
	}
	
	@Override
	public boolean equals(Object o){
		if ( o instanceof StatisticAPI){
			o = ((StatisticAPI)o).getStatistic();
		}
		return getStatistic().equals(o);
	}
	
	@Override
	public String getName() {		
		return getStatistic().toString();
	}

	public Statistic getStatistic() {
		return statistic;
	}
}
