/*
 * Holds one Statistic of its parent population and keeps its value current. Count and frequency
 * values are worked out directly from population counts. Raindance values come from the counts of
 * a sibling population. Any other statistic is sent out as a Query whose StatQueryCallback returns
 * the result. The dirty flag governs recalculation: update, updateTraversal and getValue recalc
 * only when dirty, and setValue marks the node clean for any value that is not NaN. The node takes
 * its parent's path, so a Freqof ancestor is found in the population's own path.
 */
package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.fensaza.application.engine.StatisticRequest;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyKey;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.nodes.callbacks.StatQueryCallback;
import com.zaldaza.fensaza.dialogs.StatDialog;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.Annotation;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;

public final class StatisticNode extends AppNode implements Comparable<Object> {
	/**
	 * Used both as the node's element name and as the name of the element made by
	 * getStatisticElement.
	 */
	public static final String ELEMENT_NAME = "Statistic";
	// Statistic fields:
	Statistic fStatistic = null;
	/**
	 * Corrected count and frequency (a percentage) from calculateRaindance; only one of them is
	 * stored in the statistic.
	 */
	private double correctedCountA;
	private double correctedFreqA;

	@Override
	public Icon getRowIcon() {
		return WorkspaceIcons.statIcon;
	}

	public static final StatKey getDefltStat() {
		return StatKey.FreqofParent;
	}

	protected StatisticNode(Workspace fWorkspace, SElement element) {
		super(fWorkspace);
		setElement(element);
	}

	public StatisticNode(StatKey statKey, String param, double percentile, String ancestor, Workspace fWorkspace,
			ParentNode parent) {
		this(statKey, param, percentile, ancestor, fWorkspace, parent, true);
	}

	/**
	 * The parent is set before the Statistic is built, so the first calculation can read parent
	 * counts. A non-null ancestor needs a non-null parent. Freqof whose ancestor is the sample's
	 * own name becomes FreqofTotal.
	 */
	public StatisticNode(StatKey statKey, String param, double percentile, String ancestor, Workspace fWorkspace,
			ParentNode parent, boolean isDirty) {
		super(fWorkspace);
		setParent(parent);
		if (ancestor != null) {
			if (statKey == StatKey.Freqof && ancestor.equals(parent.getSample().getName())) {
				statKey = StatKey.FreqofTotal;
			}
		}
		fStatistic = new Statistic(statKey, param, percentile, ancestor);
		initializeStatsFromParents(isDirty);
	}

	/**
	 * Frequency and count are computed whatever isDirty says; other kinds are marked dirty only
	 * when isDirty is true and are left alone otherwise.
	 */
	public void initializeStatsFromParents(boolean isDirty) {
		// Frequency and count stats are calculated immediately; others are
		// marked dirty if requested.
		if (fStatistic.isFreq()) {
			calculateFrequency(getParentPop());
		} else if (fStatistic.isCount()) {
			calculateCount();
		} else if (isDirty) {
			setDirty();
		}
	}

	private void calculateCount() {
		if (fStatistic.getStatKey() != StatKey.Count)
			return;
		// With no parent there is no count yet, so the node is marked dirty to be recalculated
		// later.
		if (fParent == null)
			setDirty();
		else
			fStatistic.setValue(getParent().getCount());
	}

	public boolean isRaindanceStat() {
		return fStatistic == null ? false : fStatistic.getStatKey().isRaindanceStat();
	}

	public boolean isFrequencyStat() {
		return fStatistic == null ? false : fStatistic.getStatKey().isFreqStat();
	}

	public int needsDepth() {
		return fStatistic == null ? 0 : fStatistic.getStatKey().needsDepth();
	}

	/**
	 * The value starts at 0, so a zero or negative divisor stores 0. For example, a population of
	 * 250 events under a parent of 1000 gives FreqofParent 0.25. Too shallow a tree gives 1 for
	 * FreqofParent and NaN for FreqofGrandparent.
	 */
	public void calculateFrequency(PopNode parentPop) {
		double value = 0;
		if (fParent == null) {
			// For unparented stat nodes contruction.
			fParent = parentPop;
		}
		if (fParent != null) {
			StatKey which = fStatistic.getStatKey();
			if (fParent == null)
				return;
			long count = fParent.getCount();
			// Frequency of total is computed against the sample's total count.
			if (which != StatKey.FreqofTotal
					&& (which != StatKey.Freqof || !StatDialog.TOTAL.lookup().equals(fStatistic.getAncestor()))) {
				if (which.equals(StatKey.FreqofParent)) {
					if (getDepth() >= 2) {
						double pdCount = (double) getParent().getParent().getCount();
						if (pdCount > 0)
							value = ((double) count) / pdCount;
					} else
						value = 1;
				} else if (which.equals(StatKey.FreqofGrandparent)) {
					if (getDepth() >= 3) {
						double pdCount = (double) getParent().getParent().getParent().getCount();
						if (pdCount > 0)
							value = ((double) count) / pdCount;
					} else
						value = Double.NaN;
				} else if (which == StatKey.Freqof) {
					String ancestor = fStatistic.getAncestor();
					// Returns without storing a value when no sample node can be reached yet.
					if (getSampleNode() == null) { // in case the parent changed
						return; // middle of construction
					}
					List path = getPath();
					// The path is cut to end at the ancestor and resolved from the sample node.
					// For example, path [A, B, C] with ancestor B looks up [A, B]. An ancestor not
					// in the path gives NaN.
					int index = path.indexOf(ancestor);
					if (index >= 0) {
						path = path.subList(0, index + 1);
						AppNode node = getSampleNode().findDescendant(path);
						if (node != null) {
							double pdCount = ((PopNode) node).getCount();
							if (pdCount > 0)
								value = count / pdCount;
						}
					} else {
						value = Double.NaN;
					}
				}
			} else { // total
				Sample sample = getSample();
				if (sample == null) {
					return;
				}
				double divisor = sample.getTotal();
				if (sample != null && sample.getTotal() > 0)
					value = ((double) count) / divisor;
			}
			fStatistic.setValue(value);
		}
	}

	public String getTextValue(AppNodePropertyKey key) {
		// A dirty node shows the preference's no-value string. The Statistic column shows the
		// formatted value, with "*" added when the parent population is an estimate.
		if (isDirtyNoLock()) {
			return FJPrefs.getNoValueString();
		} else if (AppNodePropertyKey.Statistic == key) {
			FJNumberFormatter formatter = getWorkspace().getFormatter();
			String value = getStat().getTextValue(formatter);
			if (getParentPop() != null && getParentPop().isEstimate()) {
				value += "*";
			}
			return value;
		} else
			return super.getTextValue(key);
	}

	/*
	 * Overridden because our path is like our parent's.
	 */
	public List<String> getPath() {
		if (fParent == null)
			return new ArrayList<String>();
		else
			return fParent.getPath();
	}

	/*
	 * Overridden because our path is like our parent's.
	 */
	public List<String> getFullPath() {
		// The parent's path plus this statistic's tree id.
		if (fParent == null)
			return new ArrayList<String>();
		else {
			List<String> path = fParent.getPath();
			path.add(getTreeId());
			return path;
		}
	}

	/**
	 * Compares only the key, plus the ancestor for Freqof; unlike equals, it ignores parameter and
	 * percentile.
	 */
	public boolean isSameName(AppNode node) {
		if (node == null || !(node instanceof StatisticNode))
			return false;
		else {
			Statistic stat = getStat();
			Statistic otherStat = ((StatisticNode) node).getStat();
			if (getStatKey() == StatKey.Freqof) {
				if (!stat.getAncestor().equals(otherStat.getAncestor()))
					return false;
			}
			return (getStatKey().equals(((StatisticNode) node).getStatKey()));
		}
	}

	/**
	 * Without a sample, the name is the key's stat name, with the percentile as a whole percent
	 * (0.95 gives "(95 %ile)"). A channel statistic uses the presentation string instead. With a
	 * sample, the description is used with false passed.
	 */
	public String getAbsoluteName() {
		String name;
		Sample sample = getSample();
		if (sample == null) {
			name = fStatistic.getStatKey().getStat();
			if (fStatistic.needsPercentile()) {
				name += ("(" + ((int) (100 * fStatistic.getPercentile())) + " %ile)");
			}
			if (fStatistic.needsChannel()) {
				name = fStatistic.getPresentationString();
			}
			return name;
		} else {
			name = fStatistic.getDescription(sample, false);
		}
		return name;
	}

	/**
	 * Same as getAbsoluteName, but with a sample it uses the plain one-argument description.
	 */
	public String getName() {
		String name;
		Sample sample = getSample();
		if (sample == null) {
			name = fStatistic.getStatKey().getStat();
			if (fStatistic.needsPercentile()) {
				name += ("(" + ((int) (100 * fStatistic.getPercentile())) + " %ile)");
			}
			if (fStatistic.needsChannel()) {
				name = fStatistic.getPresentationString();
			}
			return name;
		} else {
			name = fStatistic.getDescription(sample);
		}
		return name;
	}

	/**
	 * Override of AppNode.equals(). Two stats are the same if key and parm match.
	 * 
	 * @param node
	 *            The AppNode to check against this one.
	 * @return true if node is a statistic node describing the same statistic.
	 */
	public boolean equals(AppNode node) {
		if (!(node instanceof StatisticNode))
			return false;

		// Keys must match. Parameter names are compared for channel statistics. The ancestor is
		// compared only when this node's ancestor is non-null. Percentiles must be exactly equal.
		StatisticNode other = (StatisticNode) node;
		StatKey statKey = getStatKey();
		StatKey otherKey = other.getStatKey();
		if (statKey == null || !statKey.match(otherKey)) // compare the statistic;
			return false;

		if (statKey.needsChannel()) { // compare the parameter names
			String myParm = getParm();
			if (myParm == null || !myParm.equals(other.getParm()))
				return false;
		}
		if (getStat() == null || other.getStat() == null)
			return false;
		if (statKey.needsAncestor()) {
			String myAnc = getStat().getAncestor();
			String otherAnc = other.getStat().getAncestor();
			if (myAnc != null && !myAnc.equals(otherAnc))
				return false;
		}
		if (statKey.needsPercentile()) {
			if (getPercentile() != other.getPercentile())
				return false;
		}
		return (true);
	}

	public Statistic getStat() {
		return fStatistic;
	}

	public String getIdentifier() {
		return fStatistic.getIdentifierName(false);
	}

	public final String getElementName() {
		return ELEMENT_NAME;
	}

	public final SElement getElement() {
		SElement element = super.getElementShallow();
		fStatistic.addToElement(element);
		return element;
	}

	/**
	 * Rebuilds the statistic from the element and marks any statistic that is not a count or
	 * frequency as dirty.
	 */
	protected void setElement(SElement element) {
		super.setElement(element);
		fStatistic = new Statistic(element);
		initializeStatsFromParents(true);
	}

	public final SElement getElementShallow() {
		return getElement();
	}

	public final String getTreeId() {
		return (fStatistic.getIdentifier(null));
	}

	/**
	 * You might be looking for getDisplayName() or getIdentifier()
	 */
	public final String toString() {
		return fStatistic.toString();
	}
	
	public String toStringDeep() {
		// Indents one tab per level below depth 2; for example, depth 4 gives two tabs.
		int tabs = Math.max(getDepth() - 2, 0);
		String spaces = "\t\t\t\t\t\t\t\t\t\t\t\t\t\t";
		return spaces.substring(0, tabs) + "  " + getEvaluatedDisplayName(false) + "\n";
	}

	public final String getDisplayName() {
		return fStatistic.getDescription(getSample());
	}

	public final String getEvaluatedDisplayName(boolean withNumericValuePrefix) {
		return fStatistic.getDescription(getSample(), true, withNumericValuePrefix);
	}

	/** returns the name of the parameter for the given statistic */
	public final String getParm() {
		return fStatistic.getParmName();
	}

	public final StatKey getStatKey() {
		return fStatistic.getStatKey();
	}

	/**
	 * Sort priority of statistic nodes in the analysis tree.
	 */
	public int getSortPriority() {
		return 5;
	}

	public final double getPercentile() {
		return fStatistic.getPercentile();
	}

	public static String popName(String path) {
		// Drops the first eight characters, so the path must be at least that long.
		return path.substring(8);
	}

	public boolean isCountStat() {
		return StatKey.Count == fStatistic.getStatKey();
	}

	public void collectAllPopulationPaths(List<String> resultList) {
		// this is not a population node, no need to handle stat node.
	}

	// Statistics
	public String findStatNodeValue(ColumnSpec columnSpec) {
		return formatNumber(new Double(getStat().getValue()));
	}

	public boolean isStatisticNode() {
		return true;
	}

	public void update(boolean isRecursing) {
		if (isDirtyNoLock()) {
			recalc(); // Misnamed: this will calc *this* node only.
		}
	}

	public void recalcStats() {
		recalc();
	}

	/**
	 * A NaN value leaves the node dirty; any other value marks it clean.
	 */
	public final void setValue(double value) {
		fStatistic.setValue(value);
		if (!Double.isNaN(value))
			setClean();
	}

	public void init() {
		if (fStatistic != null)
			fStatistic.setValue(Double.NaN);
	}

	@Override
	public int compareTo(Object o) {
		if (o instanceof StatisticNode)
			return getAbsoluteName().compareToIgnoreCase(((StatisticNode) o).getAbsoluteName());
		return 1;
	}

	public boolean shallowUpdate() {
		// Returns true only when recalc sent a query.
		boolean result = recalc(); // calc only this node may start new thread
		setClean(); // We have to do this just once, so child nodes don't
		// re-query.
		return result;
	}

	public boolean recalc() {
		// Nothing is done without a sample or while StatDialog.creatingMultiStats is set. A dirty
		// parent is updated first, so local calculations read current counts. Count, frequency and
		// raindance values are computed here and return false; any other statistic sends a query
		// and returns true.
		if (getSample() == null || StatDialog.creatingMultiStats)
			return false;

		PopNode parent = getParentPop();
		if (parent != null && parent.isDirtyNoLock()) {
			parent.update(false);
		}
		if (isCountStat()) {
			calculateCount();
			return false;
		}
		if (isFrequencyStat()) {
			calculateFrequency(parent);
			return false;
		}
		if (isRaindanceStat()) {
			calculateRaindance(parent);
			return false;
		}

		StatisticRequest stats = new StatisticRequest(parent, this, false);
		new Query(stats, new StatQueryCallback(this)).executeQuery();
		return true;
	}

	public void calculateRaindance(PopNode popNode) {
		// Nothing is stored without a raindance sibling or when any count is -1. nt falls back to
		// the sibling count when there is no parent. Example: sibling 200, own 100, nt 1000 gives
		// n = 0.1 and mu = -ln(0.5 * (1.1 + sqrt(1.21 - 0.8))) ≈ 0.139, so the corrected count is
		// about 139 and the frequency about 13.9. Poisson1 stores the count; other keys store the
		// frequency.
		PopNode rdsib = popNode.getRaindanceSibling();
		if (rdsib == null)
			return;
		double real_a = rdsib.getCount();
		double d = popNode.getCount();
		double nt = real_a;
		if (popNode.getParent() != null) {
			nt = popNode.getParent().getCount();
		}
		if (real_a == -1 || d == -1 || nt == -1) {
			return;
		}
		if (real_a < 1) {
			correctedCountA = 0.0;
			correctedFreqA = 0.0;
		} else if (d < 1.0) {
			correctedFreqA = 0;
			correctedCountA = 0;
		} else {
			double n = (real_a - d) / nt;
			double mu = -1.0
					* Math.log(0.5 * (1.0 + n + Math.sqrt((1.0 + n) * (1.0 + n) - 4.0 * real_a / nt)));
			correctedCountA = mu * nt;
			correctedFreqA = mu * 100;
		}
		boolean freqOfCorrectedPos = getStatKey().match(StatKey.Poisson1);
		getStat().setValue(freqOfCorrectedPos ? correctedCountA : correctedFreqA);
	}

	public void writeDerivedParameterQuery(Set<String> checkParms, SElement sourceRequest) {
		// checkParms records the parameters already written, so each derived parameter's element
		// is added at most once per request.
		String parm = getStat().getParmName();

		if (getSample() == null)
			return;

		GParameter gparm = getSample().getParameter(parm);
		if (gparm != null && gparm.isDerived() && !checkParms.contains(parm)) {
			sourceRequest.addContent(((DerivedParameter) gparm).getElement());
			checkParms.add(parm);
		}
	}

	public void updateTraversal() {
		if (isDirty()) {
			shallowUpdate();
		}
	}

	public double getValue() {
		// Recalculates first if dirty, then returns whatever the statistic holds.
		if (isDirtyNoLock())
			recalc();
		return fStatistic.getValue();
	}

	public void resolveStat(SElement statEl) {
		String statName = statEl.getString("name");
		// Applies a returned value only when the name matches the key. The id, cut at colons, must
		// be empty or equal this parameter. The percent must be absent or equal this percentile.
		if (statName != null && statName.equals(getStatKey().lookup())) {
			String detector = StringUtil.truncateToColons(statEl.getString("id"));
			String myParm = StringUtil.truncateToColons(getParm());
			if (detector.length() == 0 || detector.equals(myParm)) {
				double percent = statEl.getDouble("percent", Double.NaN);
				double myPercent = getPercentile();
				if (Double.isNaN(percent) || percent == myPercent) {
					setValue(statEl.getDouble("value"));
				}
			}
		}
	}

	/**
	 * Get a fjml <statistic> element string.
	 * 
	 * @return the statistic element string, prefixed with the bold dataset
	 *         name and the evaluated display name when annotation is true.
	 */
	public String getFjmlString(boolean annotation) {
		StringBuffer result = new StringBuffer();
		// With annotation on, a bold dataset name and the evaluated display name come before the
		// statistic element.
		if (annotation) {
			SElement nameEl = Annotation.NAME.getElement();
			getParentPop().setDatasetAttributes(nameEl);
			result.append("<b>");
			result.append(nameEl.toString().trim());
			result.append("</b>: ");
			result.append(getEvaluatedDisplayName(true)).append(": ");
		}
		result.append(getStatisticElementString());
		return result.toString();
	}

	public SElement getStatisticElement() {
		SElement el = new SElement(StatisticNode.ELEMENT_NAME);
		setDatasetAttributes(el);
		// Channel statistics record the parameter id, plus the percent when one is needed; other
		// statistics that need one record their ancestor.
		StatKey sKey = getStatKey();
		el.setString("name", sKey.toString());
		if (sKey.needsChannel()) {
			el.setString("id", StringUtil.truncateToColons(getParm()));
			if (sKey.needsPercentile()) {
				el.setDouble("percent", getPercentile());
			}
		} else if (Statistic.needsAncestor(sKey)) {
			el.setString("ancestor", fStatistic.getAncestor());
		}
		return el;
	}

	public String getStatisticElementString() {
		return getStatisticElement().toString().trim();

	}

	/**
	 * If this statnode's parm is compensated, mark the node dirty.
	 */
	public void markDirtyIfCompensated() {
		// Sets the dirty flag when the statistic's parameter is compensated, so the value is
		// recalculated.
		GParameter parm = getSample().getParameter(getParm());
		if (parm != null && parm.isCompensated())
			setDirty();
	}

	public void dump() {
		// Prints the node's identifying fields and formatted value to standard output.
		Sample sample = getSample();
		StringBuffer buf = new StringBuffer();
		buf.append("getDisplayName=" + getDisplayName());
		buf.append("\ngetSample=" + sample);
		buf.append("\ngetSampleName=" + (sample != null ? sample.getName() : "null"));
		buf.append("\ngetTreeId=" + getTreeId());
		buf.append("\ngetAnalysisPathString=" + getAnalysisPathString());
		buf.append("\ngetParm=" + getParm());
		buf.append("\ngetStatName=" + getStatKey());
		buf.append("\ngetIdentifier=" + fStatistic.getIdentifierName(true));
		buf.append("\ngetPercent=" + getPercentile());
		buf.append("\ngetTextValue=" + getStat().getTextValue(getWorkspace().getFormatter()));
		System.out.println(buf.toString());
	}

}
