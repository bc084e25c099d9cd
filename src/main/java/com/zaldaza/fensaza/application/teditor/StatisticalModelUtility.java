/*
 * Runs a regression statistical model over a set of samples: statistic columns become responses,
 * keyword columns become factors, and each sample becomes one row. Callers check
 * canExecuteStatModelRequest first. executeStatModelRequest then builds the request, runs it as a
 * Query and parses each TestStatistics child into a TestStatisticsRun held in statisticRuns, and
 * showResponse renders those runs as HTML in a new window. The inner classes wrap result elements
 * and turn them into English questions and F/p-value lines. Runs are only ever appended, so
 * repeated executions add to the shown list.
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

public class StatisticalModelUtility {
    private String name ;
    private ColumnSpecList columnSpecs ;
    private Sample[] sampleArray ;
    private List<TestStatisticsRun> statisticRuns = new ArrayList<>();

    public StatisticalModelUtility(String n, ColumnSpecList cSpecs, Sample[] sArray) {
        name = n ;
        columnSpecs = cSpecs ;
        sampleArray = sArray ;
    }

    /**
     * Needs at least two samples, at least one statistic column and one or two keyword columns;
     * e.g. three samples with two statistics and three keywords fail. Columns that are neither are
     * ignored, and a column that tests as both counts only as a statistic.
     */
    public boolean canExecuteStatModelRequest() {
        if (sampleArray.length < 2)
            return false;

        int numStats = 0;
        int numKeywords = 0;
        for (ColumnSpec colspec : columnSpecs) {
            if (colspec.isStat())
                numStats++;
            else if (colspec.isKeyword())
                numKeywords++;
        }
        if (numStats <= 0 || numKeywords <= 0 || numKeywords >= 3)
            return false;

        return true;
    }

    /**
     * Reads the result from the callback right after executeQuery returns and walks FcmlQuery,
     * StatisticalModelRegressionResult and TestStatistics in turn. If any level is absent, nothing
     * is added. Each child of TestStatistics becomes one run, appended after any earlier runs.
     */
    public void executeStatModelRequest() {
        EngineRequestElement request = createStatModelRequest();

        SimpleQueryCallback callback = new SimpleQueryCallback();
        Query query = new Query(request, callback);
        query.executeQuery();

        SElement elem = callback.getResultElement();
        elem = elem == null ? null : elem.getChild("FcmlQuery");
        elem = elem == null ? null : elem.getChild("StatisticalModelRegressionResult");
        elem = elem == null ? null : elem.getChild("TestStatistics");
        if (elem == null)
            return;

        for (SElement testRun : elem.getChildren()) {
            statisticRuns.add(new TestStatisticsRun(testRun));
        }
    }

    /**
     * Wraps one Contrast element of a result run. The contrast tests match contrastType by prefix,
     * so both overall_factors and overall_responses count as overall, while factorType must match
     * exactly.
     */
    public class ContrastDescriptor {
        public SElement element;

        public ContrastDescriptor(SElement e) {
            element = e;
        }

        private String getContrastType() {
            return element.getString("contrastType");
        }

        private String getFactorType() {
            return element.getString("factorType");
        }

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

        @Override
        public String toString() {
            // Builds the noun phrase placed inside the "Do/Does ... explain ..." question. A
            // contrast type that matches none of the branches yields an empty string.
            String contrastType = getContrastType();
            String factorType = getFactorType();
            String keywordName = element.getString("keywordName");
            String statistic = element.getString("statistic");
            String id = element.getString("id");
            String ancestor = element.getString("ancestor");
            String columnValue1 = element.getString("columnValue1");
            String columnValue2 = element.getString("columnValue2");
            String s = "";
            if (isInteraction()) {
                String firstKW = null;
                String secondKW = null;
                String val1 = null;
                String val2 = null;
                String val3 = null;
                String val4 = null;

                // Children are keyword/value pairs. The first child's keyword is the first factor;
                // later children with that keyword set val2, and children with another keyword
                // fill val3 then val4. E.g. (Donor,A),(Donor,B),(Day,1),(Day,2) give "the
                // interaction between Donor (A - B) and Day (1 - 2)". Any extra children overwrite
                // val2 or val4.
                for (SElement childElem : element.getChildren()) {
                    String kw = childElem.getString("keywordName");
                    if (firstKW == null) {
                        firstKW = kw;
                        val1 = childElem.getString("value");
                    } else {
                        if (!kw.equals(firstKW))
                            secondKW = kw;

                        if (kw.equals(firstKW))
                            val2 = childElem.getString("value");
                        else if (val3 == null)
                            val3 = childElem.getString("value");
                        else
                            val4 = childElem.getString("value");
                    }
                }
                s = "the interaction between " + firstKW + " (" + val1 + " - " + val2 + ")" +
                        " and " + secondKW + " (" + val3 + " - " + val4 + ")";
            } else if (isMainEffect()) {
                s = "the main effect of " + keywordName + " and the difference between " + columnValue1 + " and " + columnValue2;
            } else if (isBivariate()) {
                s = "the difference between the " + keywordName + " keyword values (" + columnValue1 + " - " + columnValue2 + ")";
            } else if (isUnivariate()) {
                if (factorType.equals("keyword")) {
                    s = "the " + keywordName + " keyword values";
                } else if (isStatistic()) {
                    // Optional parts are joined only when non-empty, e.g. statistic Median, id
                    // CD3, no ancestor and keyword Donor give "Median of CD3 for Donor".
                    s = statistic + (id.isEmpty() ? "" : (" of " + id)) +
                            (ancestor.isEmpty() ? "" : (" " + ancestor)) +
                            (keywordName.isEmpty() ? "" : (" for " + keywordName));
                }
            } else if (contrastType.equals("overall_factors")) {
                s = "overall factors";
            } else if (contrastType.equals("overall_responses")) {
                s = "overall responses";
            }

            return s;
        }
    }

    /**
     * Formats one statistic child of a run as its name followed by its F and p values, e.g. "X
     * F-Value = 3.2 p-Value = 0.04".
     */
    public class TestStatistic {
        public SElement element;

        public TestStatistic(SElement e) {
            element = e;
        }

        @Override
        public String toString() {
            String testStatistic = element.getString("testStatistic");
            String fValue = element.getString("fValue");
            String pValue = element.getString("pValue");
            return testStatistic + (" F-Value = " + fValue + " p-Value = " + pValue);
        }
    }

    public class TestStatisticsRun {
        public SElement element ;
        public ContrastDescriptor factorContrast ;
        public ContrastDescriptor responseContrast ;
        public List<TestStatistic> testStats = new ArrayList<>();

        public TestStatisticsRun(SElement e) {
            element = e;

            // The first Contrast child is taken as the factor contrast and any later one as the
            // response contrast, so the result must list the factor contrast first. Every other
            // child is treated as a test statistic.
            for (SElement runChild : element.getChildren()) {
                String childName = runChild.getName();
                if (childName.equals("Contrast")) {
                    ContrastDescriptor contrast = new ContrastDescriptor(runChild);
                    if (factorContrast == null)
                        factorContrast = contrast;
                    else
                        responseContrast = contrast;
                }
                else { //statistic tag
                    testStats.add(new TestStatistic(runChild));
                }
            }
        }
    }

    private String formatStatResponse() {
        // Counts columns the same way as canExecuteStatModelRequest, so the skip rules below work
        // from the same statistic and keyword totals.
        int numStats = 0;
        int numKeywords = 0;
        for (ColumnSpec colspec : columnSpecs) {
            if (colspec.isStat())
                numStats++;
            else if (colspec.isKeyword())
                numKeywords++;
        }

        String font1 = "<font size=\"5\" style=\"color:blue;font-family:Helvetica\">";
        String font2 = "<font size=\"4\" style=\"color:green;font-family:Helvetica\">";
        String s = "<html>";
        String lastContrastType = "";
        for (TestStatisticsRun statRun : statisticRuns) {
            ContrastDescriptor factorContrast = statRun.factorContrast;
            ContrastDescriptor responseContrast = statRun.responseContrast;

            //skip runs without statistics, and overall contrasts when there is only
            //  one keyword, or only one statistic against overall responses
            boolean includeRun = !statRun.testStats.isEmpty() ;
            // With one keyword, overall factor contrasts are dropped. With one statistic, overall
            // or interaction factor contrasts against overall responses are dropped. Runs with no
            // test statistics are always skipped, and the contrast checks never run for them.
            if (includeRun && numKeywords == 1 && factorContrast.isOverall()) {
                includeRun = false;
            } else if (includeRun && numStats == 1 &&
                    (factorContrast.isOverall() || factorContrast.isInteraction()) &&
                    responseContrast.isOverall()) {
                includeRun = false;
            }

            if (!includeRun)
                continue;

            String runMsg = "";
            String sep = "";
            // A horizontal rule separates groups whenever the factor contrast type differs from
            // that of the previous included run. The first included run gets none because
            // lastContrastType starts empty.
            if (!lastContrastType.isEmpty() && !lastContrastType.equals(factorContrast.getContrastType())) {
                sep = "<hr/>";
            }
            lastContrastType = factorContrast.getContrastType();

            // Overall phrases are plural ("overall factors"), hence "Do". Other contrasts read
            // e.g. "Does the main effect of Donor and the difference between A and B explain
            // Median of CD3".
            if (factorContrast.isOverall())
                runMsg += "Do ";
            else
                runMsg += "Does ";

            runMsg += factorContrast +
                    " explain " +
                    responseContrast;

            s += "<br>" + sep + "<div><b>" + font1 + runMsg + "</font></b></div>";
            for (TestStatistic testStat : statRun.testStats) {
            	s += "<div><i><b>" + font2 +  testStat + "</font></b></i></div>";
            }
        }
        s += "</html>";

        return s;
    }

    /**
     * Opens a new window on each call, showing the runs collected so far. setSize after pack fixes
     * the window at 900 by 900, and a JFrame hides rather than disposes on close by default.
     */
    public void showResponse() {
        JFrame frame = new JFrame();
        frame.setBackground(Color.white);
        Container contentPane = frame.getContentPane();

        JTextPane textArea = new JTextPane();
        textArea.setBackground(Color.white);
        textArea.setEditable(true);
        textArea.setMargin(new Insets(10,10,10,10));
        // The content type is set before setText so the markup is parsed as HTML rather than shown
        // as plain text.
        textArea.setContentType("text/html");
        textArea.setText(formatStatResponse());

        JScrollPane scrollPane = new JScrollPane(textArea);
        scrollPane.setAlignmentX(0);
        contentPane.add(scrollPane);

        frame.pack();
        frame.setSize(new Dimension(900, 900));
        frame.setVisible(true);
    }

    /**
     * Builds a StatisticalModel element with RowSpecifications, FactorSpecifications and
     * ResponseSpecifications children, fills them from the columns and samples, and attaches it
     * under the request's FcmlQuery child.
     */
    private EngineRequestElement createStatModelRequest() {
        EngineRequestElement request = new EngineRequestElement("StatModel");
        SElement elem = new SElement("StatisticalModel");
        elem.setString("model", "regression");
        elem.setString("name", name);

        SElement rowsElem = new SElement("RowSpecifications");
        elem.addContent(rowsElem);
        rowsElem.setString("summarization", "bySample");

        SElement factorsElem = new SElement("FactorSpecifications");
        elem.addContent(factorsElem);

        SElement responsesElem = new SElement("ResponseSpecifications");
        elem.addContent(responsesElem);

        // Maps each keyword name to its per-sample values, indexed like sampleArray so that row i
        // can pick its own value.
        Map<String, List<String>> sampleKwVals = new HashMap<>();
        for (ColumnSpec colspec : columnSpecs) {
            if (colspec.isStat()) {
                boolean isFreq = colspec.getStatistic().isFreq();

                SElement factor = new SElement("Factor");
                //statistics are added as responses
                responsesElem.addContent(factor);
                factor.setString("type", "statistic");

                SElement statElem = colspec.getStatistic().getElement(false);
                String statName = statElem.getString("name");
                String path = colspec.getAnalysisPath();
                List<String> pathArray = StringUtil.stringToPath(path);
                // The population is the last element of the analysis path, or "Sample" when the
                // path is empty.
                path = pathArray.isEmpty() ? "Sample" : pathArray.get(pathArray.size() - 1);
                statElem.setString("population", path);

                //frequencies use the engine's stat names
                if (isFreq) {
                    // Frequency statistics are renamed to the engine's names, e.g. FreqofParent
                    // becomes "FreqOfParent". statName is reused for the per-population Statistic
                    // child below.
                    statName = mapStatName(colspec.getStatistic().getStatKey());
                    statElem.setString("name", statName);
                }

                if (!colspec.getParameterName().isEmpty()) {
                    //shorten to remove stain colon chars
                    statElem.setString("id", StringUtil.truncateToColons(colspec.getParameterName()));
                }

                factor.addContent(statElem);

                // Adds one response Population per sample whose tree holds a node at the analysis
                // path. Samples without that node are left out, so responses can list fewer
                // populations than there are rows.
                for (Sample sample : sampleArray) {
                    AppNode node = sample.getSampleNode().findAnalysisNodeDeep(colspec.getAnalysisPath());
                    if (node != null) {
                        SElement popElement = new SElement("Population");
                        popElement.setString("role", "response");

                        SElement dataSetElement = sample.getDataSetTag(null);
                        popElement.addContent(dataSetElement);
                        ((PopNode)node).writeGateQuery(popElement, null);

                        if (colspec.getStatistic().isFreq()) {
                            // Frequencies also send the denominator count for this population,
                            // which getParentCount computes from the stat key and the ancestor
                            // named in the statistic element.
                            int value = getParentCount(colspec.getStatistic().getStatKey(), (PopNode)node, statElem.getString("ancestor"));
                            SElement kword = new SElement("Statistic");
                            popElement.addContent(kword);
                            kword.setString("statistic", statName);
                            kword.setInt("value", value);
                        }
                        factor.addContent(popElement);
                    }
                }
            } else if ((colspec.isKeyword())) {
                SElement factor = new SElement("Factor");
                factorsElem.addContent(factor);
                factor.setString("type", "keyword");
                factor.setString("keywordName", colspec.getKeyword());

                List<String> kwList = new ArrayList<>();
                // A keyword listed in two columns gets two Factor elements but only one entry
                // here, with the later list replacing the first.
                sampleKwVals.put(colspec.getKeyword(), kwList);
                for (Sample sample : sampleArray) {
                    String kwVal = sample.getKey(colspec.getKeyword());
                    kwList.add(kwVal);
                }
            }
        }

        // Adds one row per sample, in array order, each carrying one Keyword child per keyword.
        // The keyword order follows HashMap iteration, not column order.
        for (int i = 0; i < sampleArray.length; i++) {
            Sample sample = sampleArray[i];
            SElement popElement = new SElement("Population");
            popElement.setString("role", "row");
            rowsElem.addContent(popElement);

            popElement.addContent(sample.getDataSetTag());

            for (Map.Entry<String, List<String>> entry : sampleKwVals.entrySet()) {
                String key = entry.getKey();
                List<String> vals = entry.getValue();

                SElement kword = new SElement("Keyword");
                popElement.addContent(kword);
                kword.setString("key", key);
                kword.setString("value", vals.get(i));
            }
        }

        request.getChild("FcmlQuery").addContent(elem);
        return request;
    }

    //maps a stat key to the stat name used by the query engine
    private String mapStatName(StatKey statKey) {
        // Only the frequency keys are spelled differently from their enum names; every other key
        // falls through to its enum name unchanged.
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
            default:
                return statKey.name();
        }
    }

    /**
     * Returns the count a frequency is taken against. It defaults to 1 when no denominator is
     * found or when the key is none of the four handled frequencies.
     */
    private int getParentCount(StatKey statKey, PopNode node, String ancestor) {
        int val = 1;
        if (statKey == StatKey.FreqofTotal) {
            Sample sample = node.getSample();
            if (sample == null)
                return 1;
            else
                return sample.getTotal();
        } else if (statKey.equals(StatKey.FreqofParent)) {
            // Parent frequency reads the count two levels up and needs a depth of at least 2;
            // grandparent reads three levels up and needs a depth of at least 3. Shallower nodes
            // fall through to 1.
            if (node.getDepth() >= 2)
                return node.getParent().getParent().getCount();
        } else if (statKey.equals(StatKey.FreqofGrandparent)) {
            if (node.getDepth() >= 3)
                return node.getParent().getParent().getParent().getCount();
        } else if (statKey == StatKey.Freqof) {
            AppNode sampNode = node.getSampleNode();
            // Freqof returns 0 when the node has no sample node, unlike the other fallbacks, which
            // return 1.
            if (sampNode == null)
                return 0;

            List<String> path = node.getPath();
            // Cuts the node's path at the first element equal to ancestor, e.g. path [Lymph, T,
            // CD4] with ancestor T gives [Lymph, T], and looks that path up under the sample node.
            // An ancestor not in the path, or a path with no matching node, returns 1.
            int index = path.indexOf(ancestor);
            if (index >= 0) {
                path = path.subList(0, index + 1);
                AppNode ancNode = node.getSampleNode().findDescendant(path);
                if (ancNode != null)
                    return ((PopNode) ancNode).getCount();
            }
        }
        return val;
    }
}
