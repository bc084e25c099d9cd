/*
 * Defines the proliferation statistics as shared instances keyed by StatKey. The private
 * constructor means no other instances can be made. They are grouped into three arrays:
 * generations, with eight per-generation entries; prompts; and tableCols, which the node uses as
 * its table headers. Each reports that it needs no channel and presents itself through its key's
 * lookup.
 */
package com.zaldaza.fensaza.application.graphwindow.proliferation;

import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.lib.i18n.StatKey;

/**
 * The statistics read or calculated for the proliferation node.
 */
public class ProliferationStatistic extends Statistic {

	static ProliferationStatistic UndivMean = new ProliferationStatistic(StatKey.UndivMean);
	static ProliferationStatistic DivIndex = new ProliferationStatistic(StatKey.DivIndex);
	static ProliferationStatistic ProlIndex = new ProliferationStatistic(StatKey.ProlIndex);
	static ProliferationStatistic ExpansionIndex = new ProliferationStatistic(StatKey.ExpansionIndex);
	static ProliferationStatistic ReplicationIndex = new ProliferationStatistic(StatKey.ReplicationIndex);
	static ProliferationStatistic StdDeviation = new ProliferationStatistic(StatKey.StdDeviation);
	static ProliferationStatistic PercentDivided = new ProliferationStatistic(StatKey.PercentDivided);
	static ProliferationStatistic Peaks = new ProliferationStatistic(StatKey.Peaks);
	static ProliferationStatistic Peakcv = new ProliferationStatistic(StatKey.Peakcv);
	static ProliferationStatistic Peakratio = new ProliferationStatistic(StatKey.Peakratio);
	static ProliferationStatistic Background = new ProliferationStatistic(StatKey.Background);
	static ProliferationStatistic mRMS = new ProliferationStatistic(StatKey.mRMS);

	static ProliferationStatistic generation1 = new ProliferationStatistic(StatKey.gen1);
	static ProliferationStatistic generation2 = new ProliferationStatistic(StatKey.gen2);
	static ProliferationStatistic generation3 = new ProliferationStatistic(StatKey.gen3);
	static ProliferationStatistic generation4 = new ProliferationStatistic(StatKey.gen4);
	static ProliferationStatistic generation5 = new ProliferationStatistic(StatKey.gen5);
	static ProliferationStatistic generation6 = new ProliferationStatistic(StatKey.gen6);
	static ProliferationStatistic generation7 = new ProliferationStatistic(StatKey.gen7);
	static ProliferationStatistic generation8 = new ProliferationStatistic(StatKey.gen8);

	/**
	 * Index i holds the key for generation i + 1 (gen1 at index 0). The node's column list reads
	 * indices 0 to NPEAKS - 1.
	 */
	public static ProliferationStatistic[] generations = {generation1, generation2, generation3, generation4,
	generation5, generation6, generation7, generation8
	};
	/**
	 * Holds 11 statistics including Background, while tableCols holds the other 10 in a different
	 * order.
	 */
	public static ProliferationStatistic[] prompts = {
			Peaks,
			Peakcv,
			Peakratio,
			UndivMean,
			DivIndex,
			ProlIndex,
			PercentDivided,
			Background,
			StdDeviation,
			ExpansionIndex,
			ReplicationIndex,
	};

	// Table columns, in this fixed order.
	static public ProliferationStatistic[] tableCols = {UndivMean, Peaks, Peakratio, Peakcv, DivIndex, ProlIndex, PercentDivided, StdDeviation, ExpansionIndex, ReplicationIndex};

	/**
	 * Proliferation values come from the fitted model rather than from one parameter, so no
	 * channel is asked for.
	 */
	@Override
	public boolean needsChannel() {
		return false;
	}

	private ProliferationStatistic(StatKey key) {
		super(key);
	}

	/**
	 * Uses the key's localized text as it stands.
	 */
	@Override
	public String getPresentationString() {
		return fStatisticKey.lookup();
	}

}
