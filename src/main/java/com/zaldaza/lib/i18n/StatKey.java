/*
 * Enumerates the statistics the program can compute, each carrying a key string that
 * DictKey.lookup turns into display text, plus optional alternate names. Grouping arrays for
 * frequency, kinetics, cell cycle, proliferation, comparison and Poisson stats drive category
 * tests such as needsChannel and set the search order in find, which maps stored or displayed
 * names back to constants. Display text is resolved on first use and cached per constant, so
 * match, startsWith and getPresentationString share one lookup result.
 */
package com.zaldaza.lib.i18n;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.collections.ArrayUtil;

/**
 * Each constant's first argument is the key handed to DictKey.lookup and returned by getStat and
 * toString; any further arguments are alternate names that match also accepts, as G1_MEAN answers
 * to "G1Mean".
 */
public enum StatKey implements TextPresentable {
    Count("Count"),
    FreqofTotal("fj.stat.freqoftotal"),
    FreqofParent("fj.stat.freqofparent"),
    FreqofGrandparent("fj.stat.freqofgrandparent"),
    Freqof("fj.stat.freqof"),
    Median("Median"), Mean("Mean"),

    Mode("Mode"), Percentile("Percentile"), GeomMean("Geometric Mean"), Max("Max"), RobustCV("Robust CV"),
    CV("CV"), StdDev("SD"), MedianAbsoluteDeviation("Median Abs Dev"),
    RobustSD("Robust SD"),
    Correlation("Correlation"),
    KsChiSq("plat.comparison.table.kschisquared"),
    KsMaxDiff("plat.comparison.table.ksmaxdifference"),
    KsPercent("plat.comparison.table.kspercent"),
    SedPos("plat.comparison.table.sedpositive"),
    SubtPos("plat.comparison.table.subtractionpositive"),
    ChiSqTx("plat.comparison.table.chisquaredtx"),
    ChiSqMaxT("plat.comparison.table.chisquaredmaxt"),
    MvVarTx("plat.comparison.table.multivariatetx"),
    MvMaxT("plat.comparison.table.multivariatemaxt"),
    FMEASURE("plat.comparison.table.fmeasure"),
    PRECISION("plat.comparison.table.precision"),
    RECALL("plat.comparison.table.recall"),
    MATCH_RATIO("plat.comparison.table.match.ratio"),
    VMEASURE("plat.comparison.table.vmeasure"),

    Poisson1("ws.raindance.poisson.1"),
    Poisson2("ws.raindance.poisson.2"),

    // following are for kinetics
    kinRANGE("plat.kin.range"),
    kinSTART_T("plat.kin.startt"),
    kinEND_T("plat.kin.endt"),
    kinPEAK_T("plat.kin.peakt"),
    kinPEAK("plat.kin.peak"),
    kinMEAN_Y("plat.kin.meany"),
    kinSLOPE("plat.kin.slope"),
    kinAUC("plat.kin.auc"),
    kinDT("plat.kin.dt"),

    // following are for cellcycle
    RMSD("cc.stats.rmsd","RMSD"),
    G1_MEAN("cc.stats.g1.mean","G1Mean"),
    G2_MEAN("cc.stats.g2.mean","G2Mean"),
    // bivariate cell cycle: peak means on the DNA (x) and S-phase marker (y) axes
    G1_MEAN_X("cc.stats.g1.mean.x","G1MeanX"),
    G2_MEAN_X("cc.stats.g2.mean.x","G2MeanX"),
    S_MEAN_X("cc.stats.s.mean.x","SMeanX"),
    G1_MEAN_Y("cc.stats.g1.mean.y","G1MeanY"),
    G2_MEAN_Y("cc.stats.g2.mean.y","G2MeanY"),
    S_MEAN_Y("cc.stats.s.mean.y","SMeanY"),
    G1_CV("cc.stats.g1.cv","G1CV"),
    G2_CV("cc.stats.g2.cv","G2CV"),
    G1_PERCENT("cc.stats.g1.percent","PercentG1"),
    G2_PERCENT("cc.stats.g2.percent","PercentG2"),
    S_PERCENT("cc.stats.s.percent","PercentS"),
    SUB_G1_PERCENT("cc.stats.g1.sub.percent","percentSubG1"),
    SUPER_G2_PERCENT("cc.stats.g2.super.percent","percentSuperG2"),
    SYNC_MEAN("cc.stats.sync.mean","syncMean"),
    SYNC_PERCENT("cc.stats.sync.percent","syncPercent"),
    // Following is for prolif data
    UndivMean("plat.prolif.undivmean","undivMean"),
    DivIndex("plat.prolif.divindex","divIndex"),
    ProlIndex("plat.prolif.prolindex","prolIndex"),
    ExpansionIndex("plat.prolif.expansion.index","expansionIndex"),
    ReplicationIndex("plat.prolif.replication.index","replicationIndex"),
    StdDeviation("plat.prolif.stdev","stDev"),
    PercentDivided("plat.prolif.percentdivided","percentDivided"),
    Peaks("plat.prolif.numpeaks","peaks"),
    Peakcv("plat.prolif.peakcv","peakCV"),
    Peakratio("plat.prolif.peakratio","peakRatio"),
    Background("plat.prolif.background","background"),
    mRMS("plat.prolif.rms","rms"),
    gen0("plat.prolif.gen0","gen0"),
    gen1("plat.prolif.gen1","gen1"),
    gen2("plat.prolif.gen2","gen2"),
    gen3("plat.prolif.gen3","gen3"),
    gen4("plat.prolif.gen4","gen4"),
    gen5("plat.prolif.gen5","gen5"),
    gen6("plat.prolif.gen6","gen6"),
    gen7("plat.prolif.gen7","gen7"),
    gen8("plat.prolif.gen8","gen8"),
    gen9("plat.prolif.gen9","gen9"),
    ;


    /**
     * Membership here decides isKineticStat, makes needsChannel return false and sets the fourth
     * search pass in find.
     */
    public static final StatKey[] kinSTATISTICS = new StatKey[]{kinRANGE,
            kinSTART_T, kinEND_T, kinPEAK_T, kinPEAK, kinMEAN_Y,
            kinSLOPE, kinAUC, kinDT};
    /**
     * Searched first by find's fallback loops; getStatNameArray returns this same array, not a
     * copy.
     */
    private static final StatKey[] fStatisticNameArray = new StatKey[]{
            Median, Mean, GeomMean, RobustCV, RobustSD, CV,
            StdDev, Percentile, MedianAbsoluteDeviation,
            FreqofParent, FreqofGrandparent
            , Freqof, FreqofTotal, Count, Mode};

    /**
     * Searched fifth in find; needsChannel does not exclude these keys, so each reports needing a
     * channel.
     */
    public static final StatKey[] compareSTATISTICS = new StatKey[]{KsChiSq,
            KsMaxDiff, KsPercent, SedPos, SubtPos, ChiSqTx, ChiSqMaxT,
            MvVarTx, MvMaxT,
            FMEASURE, PRECISION, RECALL, MATCH_RATIO, VMEASURE
    };

    /**
     * Identity scan of raindanceSTATISTICS, true only for Poisson1 and Poisson2.
     */
    public boolean isRaindanceStat() {
        for (StatKey statKey : raindanceSTATISTICS) {
            if (this == statKey)
                return true;
        }
        return false;
    }

    public static final StatKey[] raindanceSTATISTICS = new StatKey[]{Poisson1, Poisson2};
    /**
     * Only these twelve cell-cycle keys are skipped by needsChannel and searched by find; the
     * bivariate X/Y means are not listed here.
     */
    public static final StatKey[] ccSTATISTICS = new StatKey[]{RMSD,
            G1_PERCENT, S_PERCENT, G2_PERCENT,
            G1_MEAN, G2_MEAN, G1_CV, G2_CV,
            SUB_G1_PERCENT, SUPER_G2_PERCENT,
            SYNC_MEAN, SYNC_PERCENT};
    /**
     * Searched second in find; none of these is excluded by needsChannel.
     */
    public static final StatKey[] prolifSTATISTICS = new StatKey[]{
            UndivMean, DivIndex, ProlIndex, ExpansionIndex, ReplicationIndex,
            StdDeviation, PercentDivided, Peaks, Peakcv, Peakratio, Background, mRMS,
            gen0, gen1, gen2, gen3, gen4, gen5, gen6, gen7, gen8, gen9
    };
    public static final DictKey Statistic = new DictKey("Statistic");
    public static final DictKey Statistics = new DictKey("Statistics");
    public static final DictKey statistic = new DictKey("fj.string.statistic");
    public static DictKey Ancestor = new DictKey("fj.string.ancestor");
    private String fStat;

    /**
     * Names accepted by match besides the key and its display text; an empty array when a constant
     * passes none.
     */
    private String[] alternateKeys;


    /**
     * Holds the DictKey.lookup result after the first lookup() call; null means not yet resolved.
     */
    private String fCachedLookup = null;

    StatKey(String fStat, String... alternates) {
        this.fStat = fStat;
        this.alternateKeys = alternates;
    }

    public String getStat() {
        return fStat;
    }

    public boolean match(String str) {
        // True on the raw key, the looked-up display text or any alternate, so the first call also
        // triggers the lookup; for example match("G2MeanX") is true for G2_MEAN_X through its
        // alternate.
        return fStat.equals(str) || lookup().equals(str) || ArrayUtil.contains(alternateKeys, str);
    }

    public boolean match(StatKey sk) {
        // Uses the other constant's raw key, so it is true when that key equals this key, this
        // display text or one of this constant's alternates.
        return match(sk.getStat());
    }

    public String lookup() {
        // DictKey.lookup runs once per constant; if it ever returned null the next call would
        // simply try again.
        if (fCachedLookup == null)
            fCachedLookup = DictKey.lookup(fStat);
        return fCachedLookup;
    }

    public boolean startsWith(DictKey dictKey) {
        // Compares display texts, not raw keys, so the result depends on both lookups.
        return lookup().startsWith(dictKey.lookup());
    }

    public String toString() {
        return fStat;
    }

    public boolean needsAncestor() {
        // Only Freqof and Correlation return true.
        return ((this == Freqof) || isCorrelation());
    }

    public boolean needsPercentile() {
        // Goes through Percentile.match with this key, so it is true for Percentile itself and for
        // any constant whose raw key equals Percentile's display text.
        return Percentile.match(fStat);
    }

    public boolean needsChannel() {
        // False for the frequency stats, Count, the Poisson pair, kinetics and the twelve
        // ccSTATISTICS keys; every other constant, including Median, Max, Correlation, the
        // proliferation and comparison keys and the bivariate cell-cycle means, returns true.
        if (isFreqStat()) {
            return false;
        } else if (this == Count) {
            return false;
        } else if (isRaindanceStat()) {
            return false;
        } else if (isKineticStat()) {
            return false;
        } else if (ArrayUtil.contains(ccSTATISTICS, this)) {
            return false;
        }
        else
            return true;
    }

    public boolean isFreqStat() {
        // Exactly the four frequency constants; Count is not among them.
        return (this == FreqofTotal || this == FreqofParent
                || this == FreqofGrandparent || this == Freqof);
    }

    public boolean isFreqOfStat() {
        return this == Freqof;
    }

    public boolean isKineticStat() {
        for (StatKey statKey : kinSTATISTICS) {
            if (this == statKey)
                return true;
        }
        return false;
    }

    public boolean isCorrelation() {
        return this == Correlation;
    }

    public int needsDepth() {
        // Ancestor levels above the population: 1 for FreqofParent, 2 for FreqofGrandparent, 0 for
        // every other constant, including Freqof and FreqofTotal.
        if (this == FreqofParent)
            return 1;
        else if (this == FreqofGrandparent)
            return 2;
        else
            return 0;
    }

    public static StatKey[] getStatNameArray() {
        return fStatisticNameArray;
    }

    public static StatKey find(String str) {
        // Null input yields Count rather than failing, as an unmatched name does at the end.
        if (str == null)
            return Count;

        // any name containing %ile is a percentile
        if (str.contains("%ile"))
            return Percentile;

        // Fixed spellings are tried before the generic search; "Median Abs Dev" uses contains, so
        // "Median Abs Dev (FL1)" still maps to MedianAbsoluteDeviation, while Max and Correlation
        // are reached only here because they sit in no search array.
        if (str.equals("Count"))
            return Count;
        else if (str.equals("CV"))
            return CV;
        else if (str.equals("Mode"))
            return Mode;
        else if (str.equals("Percentile"))
            return Percentile;
        else if (str.equals("Max"))
            return Max;
        else if (str.contains("Median Abs Dev"))
            return MedianAbsoluteDeviation;
        else if (str.equals("Geom. Mean"))
            return GeomMean;
        else if (str.equals("GeometricMean"))
            return GeomMean;
        else if (str.equals("Robust CV"))
            return RobustCV;
        else if (str.equals("RobustCV"))
            return RobustCV;
        else if (str.equals("Robust SD"))
            return RobustSD;
        else if (str.equals("Correlation"))
            return Correlation;
        else if (str.equals("fj.stat.correlation.coefficient"))
            return Correlation;
        else if (str.equals("SD"))
            return StdDev;
        else if (str.equals("StdDev"))
            return StdDev;
        else if (str.equals("fj.stat.freqof"))
            return Freqof;
        else if (str.equals("Freq. of Parent"))
            return FreqofParent;
        else if (str.equals("FreqParent"))
            return FreqofParent;
        else if (str.equals("FreqGrandparent"))
            return FreqofGrandparent;
        else if (str.equals("Freq. of Total"))
            return FreqofTotal;
        else if (str.equals("fj.stat.freqofparent"))
            return FreqofParent;
        else if (str.equals("fj.stat.freqoftotal"))
            return FreqofTotal;
        else if (str.equals("fj.stat.freqofgrandparent"))
            return FreqofGrandparent;
        else if (str.equals("ws.raindance.poisson.1"))
            return Poisson1;
        else if (str.equals("ws.raindance.poisson.2"))
            return Poisson2;
        else {
            // Fallback search by match in this order: general stats, proliferation, cell cycle,
            // kinetics, comparison, Poisson, and the first hit wins; for example "G1Mean" passes
            // the first two arrays and comes back as G1_MEAN through its alternate unless an
            // earlier key's text equals it.
            for (StatKey statKey : fStatisticNameArray) {
                if (statKey.match(str))
                    return statKey;
            }
            for (StatKey statKey : prolifSTATISTICS) {
                if (statKey.match(str)) {
                    return statKey;
                }
            }

            for (StatKey statKey : ccSTATISTICS) {
                if (statKey.match(str)) {
                    return statKey;
                }
            }

            for (StatKey statKey : kinSTATISTICS) {
                if (statKey.match(str)) {
                    return statKey;
                }
            }

            for (StatKey statKey : compareSTATISTICS) {
                if (statKey.match(str)) {
                    return statKey;
                }
            }

            for (StatKey statKey : raindanceSTATISTICS) {
                if (statKey.match(str))
                    return statKey;
            }
        }
        // Logs the miss and returns Count, so find never returns null.
        Debug.println("MATCH FAILED: " + str);
        return Count;
    }


    /**
     * Get the string to show in various places, using lookup().
     */
    @Override
    public String getPresentationString() {
        return lookup();
    }
}
