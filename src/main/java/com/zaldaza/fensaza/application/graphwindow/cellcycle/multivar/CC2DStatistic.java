/*
 * Statistic subclass that passes only the key to its parent; the int argument is not stored.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.multivar;

import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.lib.i18n.StatKey;

public class CC2DStatistic extends Statistic {

	public CC2DStatistic(StatKey statKey, int ident) {
		super(statKey);
	}
}
