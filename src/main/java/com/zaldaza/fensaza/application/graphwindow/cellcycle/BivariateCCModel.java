/*
 * Builds a two-parameter cell-cycle gating model from a DNA parameter and a log-transformed
 * S-phase marker, hanging its gates under the controller's cell-cycle node. The constructor
 * applies any saved element and picks the two parameters. compute() reuses G1, G2 and S child
 * populations it can find by name; otherwise it runs a fixed pipeline. That pipeline derives a
 * euploid DNA range from the histogram's G1/G2 Gaussian fits, gates hyper- and hypoploid events
 * either side of it, splits S-positive from S-negative at the marker histogram's valley, and cuts
 * G1 and G2 from the S-negative events. It then fills a 5x3 statistics matrix for the stats model.
 * getElement and setElement carry marker names and gate queries to and from an SElement.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.multivar.CC2DResult;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.multivar.CC2DStatisticsMatrix;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.LogTransform;
import com.zaldaza.fensaza.core.ParameterList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.util.FJWorker;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Point;
import java.util.Iterator;
import java.util.List;

public class BivariateCCModel extends CCMetaModel {

    /**
     * Cell-cycle node whose histogram, sample and child populations every step reads or adds to.
     */
    private CCNode fParentCCNode;
    /**
     * Population names; compute() looks children up by these exact strings, spacing included, so
     * renaming one breaks reuse of existing gates.
     */
    private final String strG1 = "2D:  G1", strG2 = "2D: G2", strS = "2D:  S", strSub = "2D:   Hypoploid",
            strSuper = "2D: Hyperploid";

    private Sample sample;

    protected ParameterList parameters;

    private CCHistogram dnaHisto;

    private CC2DStatisticsMatrix fStatModel;

    /**
     * Euploid DNA range in parameter scale; the hyper-, hypoploid and G1/G2 gates all take their
     * outer bounds from it.
     */
    private Range euploid;

    private GaussianTriple g1, g2;

    private PopNode euploidPop;

    private Range hypoploid;

    private PopNode hypoPop;

    private Range hyperploid;

    private PopNode hyperPop;

    private Histogram sMarkerHisto;

    private PopNode sPositive;

    private PopNode sNegative;

    /**
     * Marker ranges below and above the valley, set only when splitS finds a valley.
     */
    Range sPhase, sNeg;

    private Color HYPO_COLOR = Color.yellow;
    private Color HYPER_COLOR = Color.orange;

    private PopNode g1Pop;
    private PopNode g2Pop;

    private Range g1Range;

    private Range g2Range;

    public BivariateCCModel(CCController ccc, SElement elem) {
        super(ccc);

        fParentCCNode = ccc.getCCNode();

        sample = fParentCCNode.getSample();

        // The element is applied before identifyParameters, so marker names it restores on the
        // sample are already set when the parameters are chosen.
        if (elem != null)
            setElement(elem);

        if (sample != null) {
            identifyParameters();
        }
    }

    @Override
    public boolean compute() {

        // If all three phase populations already exist, nothing is rebuilt and the stats are left
        // as they are.
        if (g1Pop != null && g2Pop != null && sPositive != null)
            return true;

        if (g1Pop == null) {
            AppNode n = fParentCCNode.findChild("2D:  G1");
            if (n != null && n.isPopNode())
                g1Pop = (PopNode) n;
        }
        if (g2Pop == null) {
            AppNode n = fParentCCNode.findChild("2D: G2");
            if (n != null && n.isPopNode())
                g2Pop = (PopNode) n;
        }
        if (sPositive == null) {
            AppNode n = fParentCCNode.findChild("2D:  S");
            if (n != null && n.isPopNode())
                sPositive = (PopNode) n;
        }
        if (g1Pop != null && g2Pop != null && sPositive != null)
            return true;

        // The pipeline's boolean result is ignored; statdata is pushed to the stats model whatever
        // it holds.
        compute(null);

        getStats().setResults(new CC2DResult(statdata), fCCController);
        fParentCCNode.gateModified();

        return isValid();
    }

    @SuppressWarnings("unused")
    private boolean compute(FJWorker<?, ?> monitor) {

        try {
            // Order matters: splitS needs euploidPop from findEuploidRange, and splitG1G2 needs
            // sNegative from splitS plus g1, g2 and dnaHisto from the earlier steps.
            setupDNAHistogram();

            findEuploidRange();

            createHyperploidGate();

            splitS();

            splitG1G2();

            createHypoploidGate();

            refinePhaseBoundaries();

            defineIntermediates();

            collectStats();

            validate();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public ParameterList getParameters() {
        if (parameters == null)
            parameters = new ParameterList();
        return parameters;
    }

    private void identifyParameters() throws IllegalArgumentException {
        if (parameters == null)
            parameters = new ParameterList();
        // Clearing first means repeated calls leave exactly the DNA parameter at index 0 and the
        // marker at index 1.
        parameters.clear();

        dna = fCCController.getXParm();

        if (sMarker == null) {
            sMarker = getSPhaseMarker();
        }
        if (dna != null && sMarker != null) {
            parameters.add(0, dna);
            parameters.add(1, sMarker);
            // The marker gets a log transform here, so its later histograms and ranges are on that
            // scale.
            sMarker.setTransform(new LogTransform(sMarker), false, false);
        } else {
            // Thrown when either parameter is missing; the message shows null for whichever one
            // was not found.
            throw new IllegalArgumentException("A biomarker required for this operation was not found: DNA= " + dna
                    + "\nBRDU= " + sMarker);
        }
    }

    private void setupDNAHistogram() {
        if (dnaHisto == null)
            dnaHisto = (CCHistogram) fParentCCNode.getHistogram();
    }

    public CC2DStatisticsMatrix getStats() {
        if (fStatModel == null)
            fStatModel = new CC2DStatisticsMatrix(fCCController);
        return fStatModel;
    }

    private void findEuploidRange() {
        CCHistogram histo = getCCNode().getCCHistogram();

        if (sample == null)
            sample = getCCNode().getSample();

        if (dna == null)
            dna = sample.getDNAMarker();

        if (sMarker == null) {
            sMarker = sample.getSPhaseMarker();
        }

        double n = histo.getNBuckets();

        g1 = histo.getG1();
        g2 = histo.getG2();
        if (histo == null || g1 == null || g2 == null)
            return;

        // The range is mean ± 2 SD of the outer peaks, clamped to 0..4096 channels. For G1 mean
        // 200, SD 20 and G2 mean 400, SD 30, it runs from channel 160 to 460 before scaling.
        double min = Math.max(0, g1.getMean() - 2 * g1.getSD());
        double max = Math.min(4096.0, g2.getMean() + 2 * g2.getSD());

        euploid = new Range(min, max);
        // convert from histogram channels to the DNA parameter's scale
        euploid.times(dna.getRangeWidth() / n);
        // Euploid gate spans the DNA range and the marker; splitS histograms its events.
        euploidPop = fParentCCNode.makeRectChild(dna, euploid, sMarker, "Euploid", sample);
    }

    private void createHypoploidGate() {

        if (euploid == null)
            return;

        if (hypoploid == null) {
            // NaN lower bound with the euploid minimum as the upper bound, so this gate sits just
            // below the euploid range.
            hypoploid = new Range(Double.NaN, euploid.getMin());
            hypoPop = fParentCCNode.makeRectChild(dna, hypoploid, sMarker, strSub, sample);

            if (hypoPop != null) {
                hypoPop.setGateColor(HYPO_COLOR, true, LineWeight.NORMAL);
                hypoPop.getGate().setAnnoOffset(new Point(0, -200));
                hypoPop.getGraphEnvironment().setShowGateNames(false);
            }
        }
    }

    private void createHyperploidGate() {

        if (euploid == null)
            return;

        if (hyperploid == null) {
            // Mirror of the hypoploid gate: lower bound is the euploid maximum, upper bound NaN.
            hyperploid = new Range(euploid.getMax(), Double.NaN);
            hyperPop = fParentCCNode.makeRectChild(dna, hyperploid, sMarker, strSuper, sample);

            if (hyperPop != null) {
                hyperPop.setGateColor(HYPER_COLOR, true, LineWeight.NORMAL);
                hyperPop.getGate().setAnnoOffset(new Point(0, -200));
                hyperPop.getGraphEnvironment().setShowGateNames(false);
            }
        }
    }

    @SuppressWarnings("unused")
    private void splitS() {
        // Runs once; a non-null histogram means the S split was already made.
        if (sMarkerHisto != null)
            return;

        if (euploidPop == null)
            return;

        sMarkerHisto = euploidPop.getHistogram(sMarker);

        // Trimming both ends and smoothing before the valley search keeps pile-ups in the extreme
        // channels from being taken as the valley.
        sMarkerHisto.removeBottom4Channels();
        sMarkerHisto.removeTop4Channels();
        sMarkerHisto.smooth();

        int valleyChannel = sMarkerHisto.getValleyChannel();
        // A negative valley means none was found; all events then go to ~S and S gets an empty
        // 0..0 range.
        if (valleyChannel < 0) {
            sNegative = euploidPop
                    .makeRangeChild(sMarker, new Range(sMarkerHisto.getRange()), .5, "~S", false);
            sPositive = euploidPop.makeRangeChild(sMarker, new Range(0, 0), .7, "S", false);
        } else {

            int nbuckets = sMarkerHisto.getNBuckets();
            double valley = sMarker.channelToScale(valleyChannel, nbuckets);
            // Bounds come from the 1st and 99th percentile channels, so the outer 1% tails on each
            // side fall outside both S gates. The valley is the shared edge of the negative and
            // positive ranges.
            double min = sMarker.channelToScale(sMarkerHisto.channelPercentile(.01), nbuckets);
            double max = sMarker.channelToScale(sMarkerHisto.channelPercentile(.99), nbuckets);

            Range neg = new Range(min, valley);
            Range phase = new Range(valley, max);

            sNeg = neg;
            sPhase = phase;

            // Both gates use the full euploid DNA range and differ only in the marker band.
            sNegative = euploidPop.makeRectChild(dna, euploid, sMarker, sNeg, "~S", sample);
            sPositive = euploidPop.makeRectChild(dna, euploid, sMarker, sPhase, strS, sample);
            CCFigFactory ff = fCCController.getCCNode().getFigFactory();
            sPositive.setGateColor(ff.getColor(2), true, LineWeight.NORMAL);
            sPositive.getGraphEnvironment().setShowGateNames(false);
        }
    }

    private void splitG1G2() {

        if (dna == null)
            return;

        if (sNegative == null)
            return;

        if (euploid == null)
            return;

        double min, max;

        min = euploid.getMin();
        // g1Max is in DNA histogram channels, like g1, and is converted to scale with dnaHisto's
        // bucket count. The G1 gate runs from the euploid minimum to G1 mean + 2 SD.
        double g1Max = g1.getMean() + 2 * g1.getSD();
        CCFigFactory ff = fCCController.getCCNode().getFigFactory();

        long n = dnaHisto.getNBuckets();
        double g1ScaleMax = dna.channelToScale(g1Max, n);
        g1Range = new Range(min, g1ScaleMax);
        Sample s = getSample();
        // G1 and G2 are children of ~S with the same marker band, so they contain only S-negative
        // euploid events.
        g1Pop = sNegative == null ? null : sNegative.makeRectChild(dna, g1Range, sMarker, sNeg, strG1, s);
        if (g1Pop != null) {
            g1Pop.setGateColor(ff.getColor(0), true, LineWeight.NORMAL);
            g1Pop.getGate().setAnnoOffset(new Point(0, 60));
            g1Pop.getGraphEnvironment().setShowGateNames(false);
        }

        double g2Min = g2.getMean() - 2 * g2.getSD();
        double g2ChannelMin = dna.channelToScale(g2Min, n);
        // Lifting the G2 lower bound to the G1 upper bound keeps the two gates from overlapping.
        // If G1 ends at scale 240 and G2 mean − 2 SD gives 220, G2 starts at 240.
        if (g2ChannelMin < g1ScaleMax)
            g2ChannelMin = g1ScaleMax;
        max = euploid.getMax();

        g2Range = new Range(g2ChannelMin, max);
        g2Pop = sNegative == null ? null : sNegative.makeRectChild(dna, g2Range, sMarker, sNeg, strG2, s);
        if (g2Pop != null) {
            g2Pop.setGateColor(ff.getColor(1), true, LineWeight.NORMAL);
            g2Pop.getGate().setAnnoOffset(new Point(0, 90));
            g2Pop.getGraphEnvironment().setShowGateNames(false);
        }
    }

    private void refinePhaseBoundaries() {

        // The euploid gate is swapped out of the analysis nodes for the three phase gates that
        // report results.
        fParentCCNode.removeAnalysisNode(euploidPop);

        fParentCCNode.addAnalysisNode(g1Pop);
        fParentCCNode.addAnalysisNode(g2Pop);
        fParentCCNode.addAnalysisNode(sPositive);

        // A missing parameter gives an empty axis name on graph spec 1.
        String xname = dna == null ? "" : dna.getName();
        String yname = sMarker == null ? "" : sMarker.getName();
        fParentCCNode.getCCController().getGraphSpec(1).setAxisNames(xname, yname);

        if (false) {
            List<PopNode> nodes = fParentCCNode.collectPopNodes();
            for (Iterator<PopNode> niter = nodes.iterator(); niter.hasNext(); ) {
                PopNode p = niter.next();
                if (StringUtil.isEmpty(xname))
                    continue;
                StatisticNode node = NodeFactory.makeMedianStat(xname, p);
                if (p.findStatNode(node.getStat()) == null)
                    p.addAnalysisNode(node);
                if (StringUtil.isEmpty(yname))
                    continue;
                StatisticNode node2 = NodeFactory.makeMedianStat(yname, p);
                if (p.findStatNode(node2.getStat()) == null)
                    p.addAnalysisNode(node2);
            }
        }
    }

    /**
     * One row per population in the order hypoploid, G1, S, G2, hyperploid; columns are frequency,
     * DNA median and marker median.
     */
    double[][] statdata = new double[5][3];

    private void defineIntermediates() {
    }

    private void collectStats() {
        PopNode[] pops = {hypoPop, g1Pop, sPositive, g2Pop, hyperPop};

        int count = 0;
        for (PopNode pop : pops) {
            // A missing population leaves NaN in all three columns of its row.
            statdata[count][0] = pop == null ? Double.NaN : pop.getFrequency();
            double dmed = Double.NaN, mkrmed = Double.NaN;
            if (pop != null) {
                // Medians are read only from existing median stat nodes matched by parameter name;
                // without such a node the cell stays NaN.
                StatisticNode med1 = pop.findStatNode(StatKey.Median, dna.getName(), 0.0, null);
                StatisticNode med2 = pop.findStatNode(StatKey.Median, sMarker.getName(), 0.0, null);
                if (med1 != null)
                    dmed = med1.getValue();
                if (med2 != null)
                    mkrmed = med2.getValue();
            }
            statdata[count][1] = dmed;
            statdata[count][2] = mkrmed;
            count++;
        }
        dumpStatData();
    }

    private void dumpStatData() {
        // Prints the matrix tab-separated, one population per line, with n/a for NaN.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 3; j++) {
                double d = statdata[i][j];
                if (Double.isNaN(d))
                    Debug.print("n/a\t");
                else
                    Debug.print(d + "\t");
            }
            Debug.println("");
        }
    }

    public SElement getElement() {
        // x and y attributes hold the DNA and marker names; a gate query is written only for each
        // population that exists, tagged Hypoploid, G1, G2, S or Hyperploid.
        SElement elem = new SElement("Bivariate");
        GParameter dna = getDNAMarker();
        GParameter markr = getSPhaseMarker();
        if (dna != null)
            elem.setString("x", dna.getName());
        if (markr != null)
            elem.setString("y", markr.getName());
        SElement fcs = new SElement("data-type:fcs-dimension");

        if (fcs != null && markr != null) {
            fcs.setString("data-type:name", markr.getName());
            elem.addContent(fcs);
        }

        if (hypoPop != null) {
            hypoPop.writeGateQuery(elem, null, "Hypoploid");
        }

        if (g1Pop != null) {
            g1Pop.writeGateQuery(elem, null, "G1");
        }

        if (g2Pop != null) {
            g2Pop.writeGateQuery(elem, null, "G2");
        }

        if (sPositive != null) {
            sPositive.writeGateQuery(elem, null, "S");
        }

        if (hyperPop != null) {
            hyperPop.writeGateQuery(elem, null, "Hyperploid");
        }

        return elem;
    }

    @SuppressWarnings({"unchecked", "unused"})
    public void setElement(SElement elem) {
        // With no controller or sample the element is ignored entirely.
        Sample s = fCCController == null ? null : fCCController.getSample();
        if (s == null)
            return;
        String sx, sy;
        sx = elem.getString("x");
        // Empty names leave the sample's current markers unchanged.
        if (!StringUtil.isEmpty(sx))
            s.setDNAMarker(sx);
        sy = elem.getString("y");
        SElement fcs = elem.getChild("data-type:fcs-dimension");

        if (!StringUtil.isEmpty(sy))

            s.setSPhaseMarker(sy);

        List<SElement> children = (List<SElement>) (List) elem.getChildren("Gate");
        for (SElement g : children) {
            if (g == null || StringUtil.isEmpty(g.getString("name")))
                continue;
        }
    }

    /**
     * Unlike compute(), this looks for children named plain G1, G2 and S under the given parent,
     * and leaves a field untouched when no matching population is found.
     */
    public void lookForPops(ParentNode parent) {

        AppNode n = parent.findChild("G1");
        if (n != null && n.isPopNode())
            g1Pop = (PopNode) n;

        n = parent.findChild("G2");
        if (n != null && n.isPopNode())
            g2Pop = (PopNode) n;

        n = parent.findChild("S");
        if (n != null && n.isPopNode())
            sPositive = (PopNode) n;

    }

}
