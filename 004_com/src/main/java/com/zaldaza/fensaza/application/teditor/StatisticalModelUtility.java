/*
 * Runs a regression statistical model over a set of samples and shows its test statistics as HTML.
 * Statistic columns become response factors with one gated population per sample, keyword columns
 * become explanatory factors, and each sample becomes a row population carrying its keyword
 * values. canExecuteStatModelRequest checks the inputs, executeStatModelRequest builds and runs
 * the query and stores one TestStatisticsRun per result, and showResponse then renders those runs
 * in a window. If showResponse is called before any results are stored, it shows an empty page.
 * The inner classes wrap result XML elements and turn them into readable sentences.
 */
package com.zaldaza.fensaza.application.teditor;

import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.ColumnSpecList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.SimpleQueryCallback;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 * Create regression statistics.
 */
public class StatisticalModelUtility {
	private String name;
	private ColumnSpecList columnSpecs;
	private Sample[] sampleArray;

	/**
	 * Filled by executeStatModelRequest with one entry per TestStatistics child. Entries are only
	 * ever appended, so running the request a second time adds more entries.
	 */
	private List<TestStatisticsRun> statisticRuns = new ArrayList<TestStatisticsRun>();

	public StatisticalModelUtility(String name, ColumnSpecList columnSpecs, Sample[] sampleArray) {
		this.name = name;
		this.columnSpecs = columnSpecs;
		this.sampleArray = sampleArray;
	}

	/**
	 * Can we run request?
	 */
	public boolean canExecuteStatModelRequest() {
		// A regression needs at least two samples. Even with two samples and one statistic, three
		// keyword columns still give false, because kwCnt must be 1 or 2.
		if (sampleArray.length < 2) {
			return false;
		}

		int statCnt = 0;
		int kwCnt = 0;

		// needs at least one statistic and one or two keywords
		for (ColumnSpec colSpec : columnSpecs) {
			if (colSpec.isStat()) {
				statCnt++;
			} else if (colSpec.isKeyword()) {
				kwCnt++;
			}
		}

		return (statCnt > 0) && (kwCnt > 0) && (kwCnt < 3);
	}

	/**
	 * Reads the result from the callback as soon as executeQuery returns. Each level of
	 * FcmlQuery/StatisticalModelRegressionResult/TestStatistics is checked in turn, and if any
	 * level is missing nothing is stored.
	 */
	public void executeStatModelRequest() {
		EngineRequestElement statModelRequest = createStatModelRequest();

		SimpleQueryCallback callBack = new SimpleQueryCallback();
		new Query(statModelRequest, callBack).executeQuery();

		// getting result element.
		SElement result = callBack.getResultElement();

		SElement fcmlQuery = (result == null) ? null : result.getChild("FcmlQuery");
		SElement statMdellReg = (fcmlQuery == null) ? null : fcmlQuery
				.getChild("StatisticalModelRegressionResult");
		SElement testStats = (statMdellReg == null) ? null : statMdellReg.getChild("TestStatistics");

		if (testStats == null) {
			return;
		}

		// The double cast adapts the untyped children list; each child becomes one run.
		for (SElement stat : (List<SElement>) (List) testStats.getChildren()) {
			statisticRuns.add(new TestStatisticsRun(stat));
		}
	}

	/**
	 * Formats the test statistics as HTML.
	 */
	private String formatStatResponse() {

		// just count factors and responses
		int statCount = 0;
		// These are the same counts canExecuteStatModelRequest makes; below they decide which runs
		// are left out.
		int kwCount = 0;
		for (ColumnSpec colSpec : columnSpecs) {
			if (colSpec.isStat()) {
				statCount++;
			} else if (colSpec.isKeyword()) {
				kwCount++;
			}
		}

		String blueFont = "<font size=\"5\" style=\"color:blue;font-family:Helvetica\">";
		String greenFont = "<font size=\"4\" style=\"color:green;font-family:Helvetica\">";

		String text = "<html>";
		String lastType = "";
		for (TestStatisticsRun stat : statisticRuns) {
			ContrastDescriptor factor = stat.factorContrast;
			ContrastDescriptor response = stat.responseContrast;
			// A run with no test statistics is never shown, whatever its contrasts.
			boolean include = !stat.testStats.isEmpty();

			// skip overall contrasts for a single keyword, and overall or
			// interaction factors against overall responses for a single statistic
			if (include && (kwCount == 1) && factor.isOverall()) {
				include = false;
			} else if (include && (statCount == 1) && (factor.isOverall() || factor.isInteraction())
					&& response.isOverall()) {
				include = false;
			}
			if (!include) {
				continue;
			}

			String who = "";
			String hr = "";
			// A rule is drawn only when the contrast type differs from the last shown run. Runs
			// therefore stay grouped in the order they arrive, with no line before the first one.
			if (!lastType.isEmpty() && !lastType.equals(factor.getContrastType())) {
				hr = "<hr/>";
			}
			lastType = factor.getContrastType();
			// Overall contrasts read in the plural, as in "Do overall factors explain overall
			// responses"; the others read like "Does the main effect of ... explain ...".
			if (factor.isOverall()) {
				who = who + "Do ";
			} else {
				who = who + "Does ";
			}

			String response_1 = who + factor + " explain " + response;
			text = text + "<br>" + hr + "<div><b>" + blueFont + response_1 + "</font></b></div>";

			// Each statistic prints through TestStatistic.toString, for example "name F-Value =
			// 3.2 p-Value = 0.04".
			for (TestStatistic ts : stat.testStats) {
				text = text + "<div><i><b>" + greenFont + ts + "</font></b></i></div>";
			}
		}
		return text + "</html>";
	}

	/**
	 * The HTML is built once from the current statisticRuns. The 900 by 900 size is set after
	 * pack, so it replaces the packed size.
	 */
	public void showResponse() {
		JFrame jFrame = new JFrame();
		jFrame.setBackground(Color.white);

		Container c = jFrame.getContentPane();

		JTextPane textPane = new JTextPane();
		textPane.setBackground(Color.white);
		textPane.setEditable(true);
		textPane.setMargin(new Insets(10, 10, 10, 10));
		textPane.setContentType("text/html");
		textPane.setText(formatStatResponse());
		JScrollPane scroller = new JScrollPane(textPane);
		scroller.setAlignmentX(Component.LEFT_ALIGNMENT);

		c.add(scroller);
		jFrame.pack();
		jFrame.setSize(new Dimension(900, 900));
		jFrame.setVisible(true);
	}

	private EngineRequestElement createStatModelRequest() {
		// The StatisticalModel element is added under the request's FcmlQuery child, which is the
		// same name read back from the result.
		EngineRequestElement request = new EngineRequestElement("StatModel");

		SElement statModelElem = new SElement("StatisticalModel");
		{
			statModelElem.setString("model", "regression");
			statModelElem.setString("name", name);

			SElement result = new SElement("RowSpecifications");
			statModelElem.addContent(result);
			{
				result.setString("summarization", "bySample");
			}

			SElement factorSpecs = new SElement("FactorSpecifications");
			statModelElem.addContent(factorSpecs);

			SElement responseSpecs = new SElement("ResponseSpecifications");
			statModelElem.addContent(responseSpecs);

			// keyword name to the keyword values of each sample
			Map<String, List<String>> keyWordValueLists = new HashMap<String, List<String>>();

			// First to create factor/response columns
			for (ColumnSpec colSpec : columnSpecs) {
				// Statistic columns go under ResponseSpecifications, even though each one is
				// wrapped in a Factor element of type statistic.
				if (colSpec.isStat()) {
					boolean isFreq = colSpec.getStatistic().isFreq();

					SElement factor = new SElement("Factor");
					responseSpecs.addContent(factor);
					factor.setString("type", "statistic");
					SElement statElem = colSpec.getStatistic().getElement(false);
					String statName = statElem.getString("name");

					List<String> pathList = StringUtil.stringToPath(colSpec.getAnalysisPath());
					// The population names only the last gate, so a path ending in CD4+ gives
					// "CD4+". A column on the whole sample uses "Sample".
					statElem.setString("population",
							pathList.isEmpty() ? "Sample" : pathList.get(pathList.size() - 1));
					// Frequency statistics take the engine's name from mapStatName, so
					// FreqofParent becomes FreqOfParent. statName is also the name written on the
					// parent count below.
					if (isFreq) {
						statName = mapStatName(colSpec.getStatistic().getStatKey());
						statElem.setString("name", statName);
					}

					if (!colSpec.getParameterName().isEmpty()) {
						statElem.setString("id", StringUtil.truncateToColons(colSpec.getParameterName()));
					}

					factor.addContent(statElem);

					// one response population per sample that has the node
					for (Sample sample : sampleArray) {
						// Samples that lack a node at this path get no response population, so a
						// statistic can have fewer populations than there are samples.
						AppNode node = sample.getSampleNode().findAnalysisNodeDeep(colSpec.getAnalysisPath());
						if (node != null) {
							SElement population = new SElement("Population");
							population.setString("role", "response");
							population.addContent(sample.getDataSetTag(null));
							((PopNode) node).writeGateQuery(population, null);

							if (colSpec.getStatistic().isFreq()) {
								// frequencies also need the denominator count
								int parentCount = getParentCount(colSpec.getStatistic().getStatKey(),
										(PopNode) node, statElem.getString("ancestor"));
								// The denominator from getParentCount is sent as an integer
								// Statistic inside the population, named after the mapped
								// statistic.
								SElement parentCountElem = new SElement("Statistic");
								population.addContent(parentCountElem);
								parentCountElem.setString("statistic", statName);
								parentCountElem.setInt("value", parentCount);
							}

							factor.addContent(population);
						}
					}
				} else if (colSpec.isKeyword()) {
					SElement keywordFactor = new SElement("Factor");
					factorSpecs.addContent(keywordFactor);
					keywordFactor.setString("type", "keyword");
					keywordFactor.setString("keywordName", colSpec.getKeyword());

					// Values are collected in sampleArray order, so index i in the row loop refers
					// to sample i. A keyword that appears in two columns replaces the earlier list
					// in the map.
					List<String> keywordValueList = new ArrayList<String>();
					keyWordValueLists.put(colSpec.getKeyword(), keywordValueList);
					for (Sample sample : sampleArray) {
						keywordValueList.add(sample.getKey(colSpec.getKeyword()));
					}
				}
			}

			// Now to create "row" populations
			for (int i = 0; i < sampleArray.length; i++) {
				// Every sample gets a row population, whether or not it has any gated node.
				Sample sample = sampleArray[i];
				SElement population = new SElement("Population");
				population.setString("role", "row");
				result.addContent(population);
				population.addContent(sample.getDataSetTag());

				// copy of keywords using valueLists
				for (Map.Entry<String, List<String>> entry : keyWordValueLists.entrySet()) {
					String keyword = entry.getKey();
					List<String> valueList = entry.getValue();

					SElement keywordElem = new SElement("Keyword");
					population.addContent(keywordElem);
					keywordElem.setString("key", keyword);
					// valueList.get(i) relies on each list holding one value per sample, in
					// sampleArray order.
					keywordElem.setString("value", valueList.get(i));
				}
			}
		}
		request.getChild("FcmlQuery").addContent(statModelElem);

		return request;
	}

	/**
	 * Translates the frequency keys to the engine's capitalisation; any other key is sent under
	 * its enum name.
	 */
	private String mapStatName(StatKey statKey) {
		switch (statKey) {
		case Count:
			return "Count";

		case FreqofTotal:
			return "FreqOfTotal";
		case FreqofParent:
			return "FreqOfParent";
		case FreqofGrandparent:
			return "FreqOfGrandparent";
		case Freqof:
			return "FreqOf";
		}
		return statKey.name();
	}

	/**
	 * Returns the denominator for a frequency response. It starts at 1 and stays 1 when the needed
	 * ancestor is missing, for example FreqofParent on a node of depth 1. Only Freqof without a
	 * sample node returns 0.
	 */
	private int getParentCount(StatKey statkey, PopNode analysisNode, String ancestorPath) {
		int parentCount = 1;
		if (statkey == StatKey.FreqofTotal) {
			Sample sample = analysisNode.getSample();
			if (sample != null) {
				parentCount = sample.getTotal();
			}
		} else if (statkey.equals(StatKey.FreqofParent)) {
			// Takes the count two getParent() steps up, and three steps for FreqofGrandparent;
			// each depth check must allow that many steps.
			if (analysisNode.getDepth() >= 2) {
				parentCount = analysisNode.getParent().getParent().getCount();
			}
		} else if (statkey.equals(StatKey.FreqofGrandparent)) {
			if (analysisNode.getDepth() >= 3) {
				parentCount = analysisNode.getParent().getParent().getParent().getCount();
			}
		} else if (statkey == StatKey.Freqof) {
			// find ancestor path in this nodes path.
			if (analysisNode.getSampleNode() == null) {
				return 0;
			}
			// For example, path [Lymphocytes, Singlets, CD4+] with ancestor Singlets gives index
			// 1, so [Lymphocytes, Singlets] is looked up from the sample node and its count is
			// used. An ancestor not found in the path keeps the count at 1.
			List<String> pathList = analysisNode.getPath();
			int ancestorIndex = pathList.indexOf(ancestorPath);
			if (ancestorIndex >= 0) {
				List<String> testList = pathList.subList(0, ancestorIndex + 1);
				AppNode targetAncestor = analysisNode.getSampleNode().findDescendant(testList);
				if (targetAncestor != null) {
					PopNode denomPop = (PopNode) targetAncestor;
					parentCount = denomPop.getCount();
				}
			}
		}
		return parentCount;
	}

	/**
	 * Wraps one Contrast element of a result run. Contrast types are matched by prefix, so any
	 * type starting with "main_effect" counts as a main effect.
	 */
	public class ContrastDescriptor {
		public SElement element;

		public ContrastDescriptor(SElement element) {
			this.element = element;
		}

		private String getContrastType() {
			return element.getString("contrastType");
		}

		private String getFactorType() {
			return element.getString("factorType");
		}

		@Override
		public String toString() {
			// Types are checked in a fixed order: interaction, main effect, bivariate, univariate,
			// then the two overall types. A type that matches none of them gives an empty string.
			String contrastType = getContrastType();
			String factorType = getFactorType();
			String keywordName = element.getString("keywordName");
			String statistic = element.getString("statistic");
			String id = element.getString("id");
			String ancestor = element.getString("ancestor");
			String cv1 = element.getString("columnValue1");
			String cv2 = element.getString("columnValue2");

			String text = "";
			if (isInteraction()) {

				String firstKeyword = null;
				String firstValue = null;
				String firstOtherValue = null;
				String secondKeyword = null;
				String secondValue = null;
				String secondOtherValue = null;
				// The first child's keyword becomes the first keyword. Later children with that
				// keyword set its other value, and children with another keyword fill the second
				// value and then the second other value. Children (Strain, WT), (Strain, KO),
				// (Dose, Low), (Dose, High) give "the interaction between Strain (WT - KO) and
				// Dose (Low - High)".
				for (SElement child : (List<SElement>) (List) element.getChildren()) {
					String kw = child.getString("keywordName");

					if (firstKeyword == null) {
						firstKeyword = kw;
						firstValue = child.getString("value");
					} else {
						if (!kw.equals(firstKeyword)) {
							secondKeyword = kw;
						}
						if (kw.equals(firstKeyword)) {
							firstOtherValue = child.getString("value");
						} else {
							if (secondValue == null) {
								secondValue = child.getString("value");
							} else {
								secondOtherValue = child.getString("value");
							}
						}
					}

				}
				text = "the interaction between " + firstKeyword + " (" + firstValue + " - " + firstOtherValue + ") "
						+ "and " + secondKeyword + " (" + secondValue + " - " + secondOtherValue + ")";
			} else if (isMainEffect()) {
				text = "the main effect of " + keywordName + " and the difference between " + cv1 + " and " + cv2;
			} else if (isBivariate()) {
				text = "the difference between the " + keywordName + " keyword values (" + cv1 + " - " + cv2 + ")";
			} else if (isUnivariate()) {
				if (factorType.equals("keyword")) {
					text = "the " + keywordName + " keyword values";
				} else if (isStatistic()) {
					// This gives text such as "Median of CD4 for Strain"; an empty id, ancestor or
					// keyword part is left out.
					text = statistic + (id.isEmpty() ? "" : " of " + id) + (ancestor.isEmpty() ? "" : " " + ancestor)
							+ (keywordName.isEmpty() ? "" : " for " + keywordName);
				}
			} else if (contrastType.equals("overall_factors")) {
				text = "overall factors";
			} else if (contrastType.equals("overall_responses")) {
				text = "overall responses";
			}
			return text;
		}

		/**
		 * Matches both overall_factors and overall_responses.
		 */
		public boolean isOverall() {
			return getContrastType().startsWith("overall");

		}

		public boolean isMainEffect() {
			return getContrastType().startsWith("main_effect");
		}

		public boolean isInteraction() {
			return getContrastType().startsWith("interaction");
		}

		public boolean isBivariate() {
			return getContrastType().startsWith("bivariate");
		}

		public boolean isUnivariate() {
			return getContrastType().startsWith("univariate");
		}

		public boolean isStatistic() {
			return getFactorType().equals("statistic");
		}

		public boolean isKeyword() {
			return getFactorType().equals("keyword");
		}
	}

	public class TestStatistic {
		public SElement element;

		public TestStatistic(SElement element) {
			this.element = element;
		}

		@Override
		public String toString() {
			String ds = element.getString("testStatistic");
			String fv = element.getString("fValue");
			String pv = element.getString("pValue");
			return ds + " F-Value = " + fv + " p-Value = " + pv;
		}

	}

	/**
	 * A run holds a factor contrast, a response contrast and its test
	 * statistics.
	 */
	public class TestStatisticsRun {
		public SElement element;
		public ContrastDescriptor factorContrast;
		public ContrastDescriptor responseContrast;
		public List<TestStatistic> testStats = new ArrayList<TestStatistic>();

		public TestStatisticsRun(SElement element) {
			this.element = element;

			// The first Contrast child is taken as the factor contrast and any later one as the
			// response contrast, with the last one winning. Every other child is a test statistic.
			// A run with fewer than two contrasts leaves responseContrast null.
			for (SElement child : (List<SElement>) (List) this.element.getChildren()) {
				if (child.getName().equals("Contrast")) {
					ContrastDescriptor con = new ContrastDescriptor(child);
					if (factorContrast == null) {
						factorContrast = con;
					} else {
						responseContrast = con;
					}
				} else {
					testStats.add(new TestStatistic(child));
				}
			}
		}
	}
}
