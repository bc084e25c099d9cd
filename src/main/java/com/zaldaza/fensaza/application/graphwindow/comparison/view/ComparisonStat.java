/*
 * Defines the named comparison statistics as shared Statistic constants, each built from a
 * StatKey's string form or from a dictionary key string. The stats array fixes which six columns
 * getStatNames reports and in what order, while lookup maps a prefix of a statistic's name back to
 * its constant.
 */
package com.zaldaza.fensaza.application.graphwindow.comparison.view;

import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.lib.i18n.StatKey;

public class ComparisonStat extends Statistic
{
	public static final ComparisonStat KS_CHI_SQ_COL = new ComparisonStat(StatKey.KsChiSq);
	public static final ComparisonStat KS_MAX_DIF_COL = new ComparisonStat(StatKey.KsMaxDiff);
	public static final ComparisonStat KS_PERCENT_COL = new ComparisonStat(StatKey.KsPercent);
	public static final ComparisonStat OP_SED_POS_COL = new ComparisonStat(StatKey.SedPos);
	public static final ComparisonStat OP_SUB_COL = new ComparisonStat(StatKey.SubtPos);
	public static final ComparisonStat CS_TX_COL = new ComparisonStat(StatKey.ChiSqTx);
	public static final ComparisonStat CS_MAX_T_COL  = new ComparisonStat(StatKey.ChiSqMaxT);
	public static final ComparisonStat MV_TX = new ComparisonStat(StatKey.MvVarTx);
	public static final ComparisonStat MV_MAX_T = new ComparisonStat(StatKey.MvMaxT);
	/**
	 * These two constants use plain dictionary key strings instead of a StatKey.
	 */
	public static final ComparisonStat MV_NUM_BINS = new ComparisonStat("plat.comparison.table.multivariatenumbins");
	public static final ComparisonStat DISTRIBUTION = new ComparisonStat("plat.comparison.table.distribution");
	public static final ComparisonStat FMEASURE = new ComparisonStat(StatKey.FMEASURE);
	public static final ComparisonStat PRECISION = new ComparisonStat(StatKey.PRECISION);
	public static final ComparisonStat RECALL = new ComparisonStat(StatKey.RECALL);
	public static final ComparisonStat MATCH_RATIO = new ComparisonStat(StatKey.MATCH_RATIO);
	public static final ComparisonStat VMEASURE = new ComparisonStat(StatKey.VMEASURE);
	/**
	 * Package-private constructors, so instances can only be made inside this package; a StatKey
	 * is reduced to its string form before reaching Statistic.
	 */
	ComparisonStat(StatKey ekey) {
		super(ekey.toString());
	}
	ComparisonStat(String s){
		super(s);
	}
	/**
	 * Subset and order of columns used by getStatNames: the subtraction, chi-square and KS
	 * columns. CS_MAX_T_COL, the MV constants, the measure constants and DISTRIBUTION are not in
	 * it.
	 */
	public static ComparisonStat [] stats = new ComparisonStat [] { OP_SED_POS_COL, OP_SUB_COL, CS_TX_COL, KS_MAX_DIF_COL, KS_CHI_SQ_COL, KS_PERCENT_COL};
	/**
	 * Tests the constants in a fixed order and returns the first whose string form starts with the
	 * prefix, so a prefix shared by several names yields the earliest one checked. DISTRIBUTION is
	 * never tested, so it is never returned, and null comes back when nothing matches.
	 */
	public static ComparisonStat lookup(String prefix) { 
		{
			if( ComparisonStat.KS_CHI_SQ_COL.toString().startsWith(prefix))
			{
				return ComparisonStat.KS_CHI_SQ_COL;
			}
			if( ComparisonStat.KS_MAX_DIF_COL.toString().startsWith(prefix))
			{
				return ComparisonStat.KS_MAX_DIF_COL;
			}
			if( ComparisonStat.KS_PERCENT_COL.toString().startsWith(prefix))
			{
				return ComparisonStat.KS_PERCENT_COL;
			}
			if( ComparisonStat.OP_SED_POS_COL.toString().startsWith(prefix))
			{
				return ComparisonStat.OP_SED_POS_COL;
			}
			if( ComparisonStat.OP_SUB_COL.toString().startsWith(prefix))
			{
				return ComparisonStat.OP_SUB_COL;
			}
			if( ComparisonStat.CS_TX_COL.toString().startsWith(prefix))
			{
				return ComparisonStat.CS_TX_COL;
			}
			if( ComparisonStat.CS_MAX_T_COL.toString().startsWith(prefix))
			{
				return ComparisonStat.CS_MAX_T_COL;
			}
			if( ComparisonStat.MV_TX.toString().startsWith(prefix))
			{
				return ComparisonStat.MV_TX;
			}
			if( ComparisonStat.MV_MAX_T.toString().startsWith(prefix))
			{
				return ComparisonStat.MV_MAX_T;
			}
			if(ComparisonStat.MV_NUM_BINS.toString().startsWith(prefix)){
				return ComparisonStat.MV_NUM_BINS;
			}
			if(ComparisonStat.FMEASURE.toString().startsWith(prefix)){
				return ComparisonStat.FMEASURE;
			}
			if(ComparisonStat.PRECISION.toString().startsWith(prefix))
				return ComparisonStat.PRECISION;
			if(ComparisonStat.RECALL.toString().startsWith(prefix))
				return ComparisonStat.RECALL;
			if( ComparisonStat.MATCH_RATIO.toString().startsWith(prefix))
				return ComparisonStat.MATCH_RATIO;
			if( ComparisonStat.VMEASURE.toString().startsWith(prefix))
				return ComparisonStat.VMEASURE;
			return null;
		}
	}
	/**
	 * Returns a new array of presentation names parallel to stats, so index i names stats[i].
	 */
	public static String [] getStatNames(){
		String [] gStatNames = new String[stats.length];
		int i=0;
		for (ComparisonStat c: stats) {
			gStatNames[i++]=c.getPresentationName();
		}
		return gStatNames;
	}
}
