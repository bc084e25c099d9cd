/*
 * A statistic for the kinetics plot. Its key may be swapped for that of a known kinetics
 * statistic, every text form comes from that key's dictionary lookup, and it never asks for a
 * channel.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics;

import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.lib.i18n.DictKey;

public class KineticsStat extends Statistic {
	public static DictKey TIME = new DictKey("fj.string.time");
	public static DictKey NONE = new DictKey("string.none");

	public KineticsStat(String aStatKey) {
		super(aStatKey);
		// When findKineticsStat returns a match, its key replaces the one the superclass set from
		// aStatKey; otherwise the superclass key stays.
		Statistic foundStat = findKineticsStat(aStatKey);
		if ( foundStat != null ) {
			fStatisticKey = foundStat.getStatKey();
		}
	}
	
	

	public String lookup() {
		return fStatisticKey.lookup();
	}
	
	

	@Override
	public String toString() {
		return fStatisticKey.lookup();
	}

	@Override
	public boolean match(String aString) {
		// toString returns the same lookup as lookup(), so both tests compare against one string;
		// null never matches.
		return (aString != null)
		&& (aString.equals(lookup()) || aString.equals(toString()));
	}



	@Override
	public String getPresentation() {
		return lookup();
	}



	@Override
	public boolean needsChannel() {
		return false;
	}

}
