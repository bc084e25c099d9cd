/*
 * Defines shared cell-cycle statistic constants, each built from a StatKey, and groups them into
 * three column sets. It also maps display names back to those constants. needsChannel and callers
 * compare by identity against these instances. fromString accepts several spellings per statistic,
 * and all of them resolve to the same shared object.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle;

import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.logging.Log;

public class CCStatistic extends Statistic implements ColumnHead
{
	static public CCStatistic G1_PERCENT = new CCStatistic( StatKey.G1_PERCENT );
    static public CCStatistic S_PERCENT = new CCStatistic( StatKey.S_PERCENT );
	    
	static public CCStatistic G2_PERCENT = new CCStatistic( StatKey.G2_PERCENT );
	
	static public CCStatistic G1_MEAN_X = new CCStatistic( StatKey.G1_MEAN_X );
	static public CCStatistic G2_MEAN_X = new CCStatistic( StatKey.G2_MEAN_X );
	
	static public CCStatistic G1_MEAN_Y = new CCStatistic( StatKey.G1_MEAN_Y );
	static public CCStatistic G2_MEAN_Y = new CCStatistic( StatKey.G2_MEAN_Y );
	static public CCStatistic S_MEAN_Y = new CCStatistic( StatKey.S_MEAN_Y );
	public static CCStatistic S_MEAN_X = new CCStatistic(StatKey.S_MEAN_X );


	
	static public CCStatistic G1_CV = new CCStatistic( StatKey.G1_CV );
	static public CCStatistic G2_CV = new CCStatistic( StatKey.G2_CV );
	
	static public CCStatistic SUB_G1_PERCENT = new CCStatistic( StatKey.SUB_G1_PERCENT );
	static public CCStatistic SUPER_G2_PERCENT = new CCStatistic( StatKey.SUPER_G2_PERCENT );
	static public CCStatistic SYNC_PERCENT = new CCStatistic( StatKey.SYNC_PERCENT);
	static public CCStatistic SYNC_MEAN = new CCStatistic( StatKey.SYNC_MEAN);
	/**
	 * G1_PERCENT, S_PERCENT and G2_PERCENT sit in both fewerstats and stats2D, so the two arrays
	 * hold the same instances.
	 */
	static public final CCStatistic[] fewerstats = {G1_PERCENT, S_PERCENT, G2_PERCENT};
	static public final CCStatistic[] stats = {G1_MEAN_X, G2_MEAN_X,  G1_CV, G2_CV };
	static public final CCStatistic[] stats2D = {SUB_G1_PERCENT, G1_PERCENT, S_PERCENT, G2_PERCENT, SUPER_G2_PERCENT, G1_MEAN_X, G2_MEAN_X, S_MEAN_X, G1_MEAN_Y, G2_MEAN_Y, S_MEAN_Y}; 

	CCStatistic( StatKey statkey )
	{
		super( statkey );
	}
	
	/**
	 * True for the mean and CV statistics and false for every percentage. It compares with ==, so
	 * only the shared constants match; an instance built elsewhere in the package with the same
	 * StatKey returns false.
	 */
	public boolean needsChannel()
	{
		return ( this == G1_MEAN_X || this == G2_MEAN_X ||  this ==S_MEAN_X || this == G1_MEAN_Y || this == G2_MEAN_Y || this == S_MEAN_Y
				|| this == G1_CV || this == G2_CV   );
	}
	/**
	 * Uppercases the name, then tests it against each alias by exact equality with no trimming, so
	 * stname must not be null and stray spaces prevent a match. For example, "g1 mean" and "2N
	 * MEAN" both give G1_MEAN_X. An unknown name is logged and yields null, so callers must check
	 * the result.
	 */
	public static CCStatistic fromString( String stname )
	{
		String s = stname.toUpperCase();
		
		if ( "G1%".equals( s ) )
			return G1_PERCENT;	// watch out for duped statistics
		
		if ( "G2%".equals( s ) )
			return G2_PERCENT;
        if ("1D: 2N%".equals(s)) {
            return G1_PERCENT;
        }

        if ("1D: 4N%".equals(s)) {
            return G2_PERCENT;
        }
        if ("1D: S%".equals(s)) {
            return S_PERCENT;
        }
        if ("G1 MEAN".equals( s ) )
		{
			return G1_MEAN_X;
		}
		if ("G2 MEAN".equals( s ) )
		{
			return G2_MEAN_X;
		}
        if ("2N MEAN".equals( s ) )
        {
            return G1_MEAN_X;
        }
        if ("4N MEAN".equals( s ) )
        {
            return G2_MEAN_X;
        }
        if ( "G1 CV%".equals( s ) )
		{
			return G1_CV;
		}
		if ( "G2 CV%".equals( s ) )
		{
			return G2_CV;
		}
        if ( "2N CV%".equals( s ) )
        {
            return G1_CV;
        }
        if ( "4N CV%".equals( s ) )
        {
            return G2_CV;
        }
		if ( "BELOW G1%".equals(s) )
			return SUB_G1_PERCENT;
		if ( "ABOVE G2%".equals(s) )
			return SUPER_G2_PERCENT;
        if ( "BELOW 2N%".equals(s) )
            return SUB_G1_PERCENT;
        if ( "ABOVE 4N%".equals(s) )
            return SUPER_G2_PERCENT;
		// These forms lack the percent sign but resolve to the same constants as the percent forms
		// above.
		if ( "G1 CV".equals(s) )
			return G1_CV;
		if ( "G2 CV".equals(s) )
			return G2_CV;
		if ( "BELOW G1".equals(s) )
			return SUB_G1_PERCENT;
		if ( "ABOVE G2".equals(s) )
			return SUPER_G2_PERCENT;
        if ( "1D:  < 2N".equals(s) )
            return SUB_G1_PERCENT;
        if ( "1D: >4N".equals(s) )
            return SUPER_G2_PERCENT;
        
		Log.error("CCStatistic.fromString counldn't resolve " + s );
		return null;
	}
}
