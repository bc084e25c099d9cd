package com.zaldaza.fensaza.application.graphwindow.proliferation;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.fitter.GaussianFitter;
import com.zaldaza.fensaza.application.graphwindow.fitter.NonLinearFitter;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.StatList;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.histogram.AbstractModel1D;
import com.zaldaza.fensaza.core.histogram.DiscreteFunction;
import com.zaldaza.fensaza.core.histogram.Gaussian;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.histogram.LogGaussian;
import com.zaldaza.fensaza.core.histogram.PeakFinder;
import com.zaldaza.fensaza.core.histogram.PeakInfo;
import com.zaldaza.fensaza.core.histogram.SmoothedFunction;
import com.zaldaza.fensaza.core.nodes.PlatformNode;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.data.IntRange;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.numeric.MathUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

/**
 * Models a set of histogram peaks; undivided gaussian plus successive generation gaussians.
 * The model is fitted using the Nonlinear fitter.
 * Statistics are computed for the model.
 */
public class ProliferationModel extends AbstractModel1D implements StringDefs {
    static final String sGenerationName = "Generation";
    static final double fAbsMinRatio = 0.25;            // Absolute limit on ratio below 0.5
    static final double fAbsMaxRatio = 0.75;
    String fReturnText;
    boolean fConstrainedFit;
    private DiscreteFunction fSumFunction = null;
    private GaussianTriple[] fPeaks;
    static boolean newApproach = false;
    final int Prolif_NonCtCoeffs = 4;
    public static int NPEAKS = 8;
    public static final DictKey Model = new DictKey("Model");

    @Override
    public String getModelName() {
        return "Proliferation";
    }

    public ProliferationModel() {
        this(null);
    }

    public ProliferationModel(ProliferationNode rn) {
        super(rn);
        statisticsList = new ProliferationStatMap();
        fOptions = new ProliferationOptions();
        fConstrainedFit = false;
        fLog = false;
    }

    @Override
    public SElement getElement() {
        SElement re = new SElement(getModelName());
        if (fPeaks != null) {
            SElement peaksElem = new SElement("Peaks");
            re.addContent(peaksElem);
            for (GaussianTriple peak : fPeaks) {
                if (peak != null) {
                    peaksElem.addContent(peak.getElement());
                }
            }
        }

        return re;
    }

    @Override
    public void setElement(SElement e) {
        makePeaks(e.getChild("Peaks"));
    }

    public DiscreteFunction getSumFunction() {
        return fSumFunction;
    }

    public GaussianTriple[] getPeaks() {
        return fPeaks;
    }

    public void clear() {
        fPeaks = null;
    }

    public GaussianTriple getPeak(int i) {
        return fPeaks[i];
    }

    public double getMean(int i) {
        return fPeaks[i].getMean();
    }

    public Object[] getStatsRow() {
        return null;
    }

    @Override
    public ProliferationStatMap getStatisticList() {
        return (ProliferationStatMap) statisticsList;
    }

    double fPeak0ChannelPosition;            // Peak0 position in channel, displayed as value

    public double getProlif_PeakPos() {
        return newApproach ? fPeaks[0].getMean() : fPeak0ChannelPosition;
    }

    void setProlif_PeakPos(double n) {
        fPeak0ChannelPosition = n;
    }

    double fPeak0SD;                        // Peak SD, in channels, displayed as a CV

    double getProlif_PeakSD() {
        return fPeak0SD;
    }

    void setProlif_PeakSD(double n) {
        fPeak0SD = n;
    }

    double fPeakRatio;                        // Ratio between peaks

    public double getProlif_Ratio() {
        return fPeakRatio;
    }

    void setProlif_Ratio(double n) {
        fPeakRatio = n;
    }

    double fBackground;                // Background in channels

    public double getBackground() {
        return fBackground;
    }

    void setBackground(double n) {
        fBackground = n;
    }

    double fPeak0Amp;                        // Peak0 amp
    double[] fPeakAmps = new double[12]; // Peak heights, max 12

    double getProlif_PeakHeight(int n) {
        return newApproach ? fPeaks[n].getAmp() : fPeakAmps[n];
    }

    void setProlif_PeakHeight(int gen, double n) {
        fPeakAmps[gen] = n;
    }

    double getProlif_PeakArea(int gen, boolean logged) {
        return getProlif_PeakHeight(gen) * getProlif_PeakSD() * Math.sqrt(Math.PI); // area of amp * exp(-(x / sd)^2)
    }

    // Proliferation fitting options
    ProliferationOptions fOptions = null;

    public ProliferationOptions getOptions() {
        return fOptions;
    }

    public void setOptions(ProliferationOptions options) {
        fOptions = options;
    }

    /**
     * The undivided mean is stored or fixed as display value, but the fitting works in channels,
     * therefore the value must be converted.
     *
     * @param transformer used to convert
     * @return channel options equivalent to the display options
     */
    public ProliferationOptions getChannelOptions(CoordinateTransformer transformer) {
        // Convert fixed mean to channel value
        double chanMean = transformer.scaleToChannelX(fOptions.getUndivMeanValue()); // Fixed value
        ProliferationOptions channelOptions = new ProliferationOptions(fOptions);
        channelOptions.setUndivMeanValue(chanMean);
        return channelOptions;
    }

    private CoordinateTransformer transformer;        // Latest transformer
    private CoordinateTransformer fTransformer;       // Transformer passed to makePeaks

    public void compute(CoordinateTransformer transformer) {
        compute(transformer, getHistogram(), getChannelOptions(transformer));
    }

    private boolean fLog = false;

    public void setLog(boolean b) {
        fLog = b;
    }

    public boolean getLog() {
        return fLog;
    }

    public ProliferationNode getProliferationNode() {
        return (ProliferationNode) fNode;
    }

    public Color getPeakColor(int i) {
        return (i == 0) ? Color.red : Color.magenta;
    }

    @Override
    public double getValue(double dX) {
        return getHistogram().getValue((int) dX);
    }

    @Override
    public String getAttributeName(int iattr) {
        StringBuffer sb = new StringBuffer();
        if (iattr < 0) {
            int irow = -iattr - 1;
            sb.append(sGenerationName).append(" #").append(irow);
        }
        return sb.toString();
    }

    /**
     * the mean position value of the undivided population
     */
    private double topMean;

    public double getUndividedMean() {
        return topMean; // channel value for initial peak position
    }

    public void setUndividedMean(double channel) { // usually set when peaks are read from the element
        topMean = channel;
    }

    // parameter whose histogram is modeled; when null the node's default histogram is used
    private GParameter param;

    public String getParameterName() {
        return param.getName();
    }

    public void setParameter(GParameter p) {
        param = p;
    }

    public Sample getSample() {
        return (fNode == null) ? null : fNode.getSample();
    }

    @Override
    public Histogram getHistogram() {
        if (fNode == null || !(fNode instanceof PlatformNode)) {
            return null;
        }
        Histogram h = null;
        if (param == null) {
            h = ((PlatformNode) fNode).getHistogram();
        } else {
            h = ((ProliferationNode) fNode).getHistogram(param.getName());
        }
        if (h != null) {
            h.ignoreEdges(ignoreBottomChannels(), ignoreTopChannels());
        }
        return h;
    }

    public boolean ignoreBottomChannels() {
        return getProliferationNode() != null && getProliferationNode().getIgnoreBottomChannels();
    }

    public boolean ignoreTopChannels() {
        return getProliferationNode() != null && getProliferationNode().getIgnoreTopChannels();
    }

    public boolean makePeaks(CoordinateTransformer transformer) {
        return makePeaks(transformer, 0);
    }

    /**
     * chan is channels
     * amps are heights in regular space, but the Gaussians are passed to LogGaussian before being added to sumFunction
     */
    public boolean makePeaks(CoordinateTransformer trans, int undIndex) {
        clear();
        fTransformer = trans;
        Histogram func = getHistogram();
        if (func == null) {
            return false;
        }

        // Empty array, filled by calcPeaks
        int n = NPEAKS;
        fPeaks = new GaussianTriple[n];
        fSumFunction = new DiscreteFunction(func.getRange());

        // Only compute when the model is not valid
        if (!isValid()) {

            // Before calling compute, need to have first five coeffs filled from dialog
            // Throws an exception if there's no undivided peak
            try {
                fillFirstFiveCoefficients(func, undIndex, trans);
            } catch (ArrayIndexOutOfBoundsException ex) {
                return false;
            }

            guessPeaks(n, func);
            // These have been filled from dialog or from automatic guesses
            compute(trans);

            if (!fitFailed()) {
                validate();
            }
        }
        calcPeaks(trans, n);
        setRMS(computeRMS(fSumFunction, 0, fSumFunction.getRange().getMax()));
        updateStatisticsMap();

        if (getProliferationNode() != null) {
            getProliferationNode().getWorkspace()
                    .firePropertyChange(getProliferationNode(), WSPropertyChange.PLATFORM_MODEL_CALCULATED, null, null);
        }

        return fitFailed() == false;
    }

    public void calcPeaks(CoordinateTransformer trans, int n) {
        // Make peaks
        double peak0Chan = fPeak0ChannelPosition;
        double ratio = fPeakRatio;
        double background = fBackground;
        for (int i = 0; i < n; ++i) {
            double pk = getProlifPeakPosition(i, trans, ratio, peak0Chan, background);
            makePeak(pk, i, trans);
        }
    }

    /**
     * Guess peak heights using gaussian fit with fixed SD, but varying height,
     * and estimate the ratio between successive generations from the fitted positions.
     */
    public void guessPeaks(int n, Histogram func) {
        Debug.println("guessPeaks");
        double peak0Chan = fPeak0ChannelPosition;
        double ratio = fPeakRatio;
        double background = fBackground;
        double sd = fPeak0SD;        // in channels;

        double weightedRatios = 0;
        double totalWeight = 0;
        double sumRatios = 0;
        double nRatios = 0;
        double lastPos = peak0Chan;
        double curPos = peak0Chan;
        // First amp is from the entry area
        double expPos = fTransformer.scaleToChannelX((fTransformer.channelToScaleX(curPos) - background) * ratio + background);
        fPeakAmps[0] = func.getValue(fPeak0ChannelPosition);   // channel value
        for (int i = 1; i < NPEAKS; ++i) {
            lastPos = curPos;
            double x = fTransformer.channelToScaleX((int) lastPos) - background;            // background subtracted scale value
            expPos = fTransformer.scaleToChannelX(x * ratio) + background;                // expected region of peak
            x = fTransformer.channelToScaleX((int) expPos) - background;
            double expPosLeft = fTransformer.scaleToChannelX(x * (1 - ratio / 2.) + background);
            double expPosRight = fTransformer.scaleToChannelX(x * (1 + ratio / 2.) + background);
            IntRange range = new IntRange((int) expPosLeft, (int) expPosRight);
            // Initial amplitude is the histogram mode in the expected region
            double x0 = func.modeValue(range);
            double modeLeftX = expPos - (expPos - expPosLeft) / 5;
            double modeRightX = expPos + (expPosRight - expPos) / 5;
            Range sdPin = new Range(sd, sd);
            Range pinToRegion = new Range(modeLeftX, modeRightX);
            GaussianTriple triple = null;
            try {
                triple = new GaussianTriple(x0, expPos, sd, "" + i);
                GaussianFitter fitter = new GaussianFitter();
                triple = fitter.fit(func, range, triple, pinToRegion, sdPin);
                fPeakAmps[i] = triple.getAmp();
                expPos = (int) triple.getMean();
            } catch (NegativeArraySizeException ex) {
                // Fall back to the expected position and the mode
                fPeakAmps[i] = x0;
            }
            x = fTransformer.channelToScaleX(expPos);
            x -= background;
            x /= (fTransformer.channelToScaleX(lastPos) - background);
            sumRatios += x;
            nRatios++;
            // Weighted ratio where each weight is the square root of its peak height
            double weight = Math.sqrt(fPeakAmps[i]);
            weightedRatios += x * weight;
            totalWeight += weight;
            curPos = expPos;
        }
        double temp = weightedRatios / totalWeight;
        if (temp > 0.42 && temp < 0.54) {
            // Trust ratio value that is not off the end
        } else {
            temp = MathUtil.pin(sumRatios / nRatios, 0.42, 0.54);
        }
        fPeakRatio = temp;
    }

    // Make the i'th peak from cpos, amp (abs), sd
    private void makePeak(double cpos, int i, CoordinateTransformer trans) {
        double amp = fPeakAmps[i];
        GaussianTriple triple = new GaussianTriple(amp, cpos, fPeak0SD, "" + i);
        fPeaks[i] = new LogGaussian(triple, trans);
        // This is amenable to log scales, so trans is passed
        fSumFunction.add(new Gaussian(fPeaks[i]), trans);    // have add the width in channels
    }

    /**
     * Returns the channel position of generation gen; each generation lies at ratio times
     * the previous one above background, in scale units.
     */
    public double getProlifPeakPosition(long gen, CoordinateTransformer transformer, double ratio, double peak0Pos, double background) {
        double pos = transformer.channelToScaleX(peak0Pos);
        for (long i = 1; i <= gen; i += 1) {
            pos = (pos - background) * ratio + background;
        }
        return transformer.scaleToChannelX(pos);
    }

    /**
     * fills the first 5 parameters needed to call compute() based on the input data and requested generation
     */
    public void fillFirstFiveCoefficients(Histogram func, int undIndex, CoordinateTransformer transformer) {
        ProliferationOptions options = getChannelOptions(transformer); // channels since this code is initializing for channel fitting
        fPeakRatio = options.getRatioIsFixed() ? options.getRatioValue() : .5;
        fBackground = options.getBackgroundIsFixed() ? options.getBackgroundValue() : 0.;
        fPeak0ChannelPosition = options.getUndivMeanValue(); // channels

        double cpos = fPeak0ChannelPosition;
        if (cpos <= 0) {
            cpos = fPeak0ChannelPosition;
        } // guess
        if (cpos <= 0) {
            fPeak0SD = -1;
        } else {
            fPeak0SD = options.getCVValue() / 100. * cpos;  // until the sd is known, this is flagged with -1
        }
        fPeak0Amp = func.getValue(fPeak0ChannelPosition); // An initial guess based on fixed channel

        GaussianTriple pk = guessUndivPeak(func, undIndex);
        if (!options.getCVIsFixed() || fPeak0SD <= 0) {
            fPeak0SD = pk.getSD();
        }
        if (!options.getUndivMeanIsFixed()) {
            fPeak0ChannelPosition = pk.getMean();
            fPeak0Amp = pk.getAmp();
        }
    }

    /**
     * Fits a gaussian to the undivided peak, taken as the undIndex'th peak counting down from the rightmost peak.
     * The initial width is where the histogram falls below 60% of the peak height on the right side.
     *
     * @return The relaxed peak fit for the undivided peak.
     */
    private GaussianTriple guessUndivPeak(Histogram histogram, int undIndex) {
        PeakFinder peakFinder = new PeakFinder(histogram);
        int actualSOSsd = 128;
        List<PeakInfo> peaks = peakFinder.findPeaks(actualSOSsd);
        double[] peakPositions = new double[peaks.size()];
        int j = 0;
        for (PeakInfo peak : peaks) {
            peakPositions[j++] = peak.getPosition();
        }
        Arrays.sort(peakPositions);
        double maxPeakChannel = peakPositions[peakPositions.length - 1 - undIndex];// adjusted for undIndex
        double undPeakHeight = histogram.getValue(maxPeakChannel);
        double peak0SD = Double.NaN;
        int i = (int) maxPeakChannel;
        for (; i <= histogram.getRange().getMax(); i += 1) {
            if (histogram.getValue(i) < .6 * undPeakHeight) {
                break; // bail when value is below threshold
            }
        }
        peak0SD = i - maxPeakChannel;
        Range ampPin = new Range(0, -1);
        Range pinToRegion = new Range(0, -1);
        double leftEdge = maxPeakChannel - peak0SD;
        double rightEdge = maxPeakChannel + 3 * peak0SD;
        IntRange range = new IntRange((int) Math.round(leftEdge), (int) Math.round(rightEdge));
        String name = "" + 0;

        GaussianTriple triple = null;
        triple = new GaussianTriple(undPeakHeight, maxPeakChannel, peak0SD, name);
        GaussianFitter fitter = new GaussianFitter();
        return fitter.fit(histogram, range, triple, ampPin, pinToRegion);
    }

    private void makePeaks(SElement e) {

        if (e == null) {
            return;
        }
        List<SElement> peaks = e.getChildren();
        if (peaks == null) {
            return;
        }
        int nPeaks = peaks.size();
        if (nPeaks <= 0) {
            return;
        }

        clear();
        fPeaks = new GaussianTriple[nPeaks];
        int i = 0;
        for (SElement pe : peaks) {
            fPeaks[i++] = new GaussianTriple(pe);
        }
        setUndividedMean(fPeaks[0].getMean());
    }

    public void postAdd() {
        if (fPeaks != null) {
            SmoothedFunction func = getHistogram();
            if (func == null) {
                return;
            }
            fSumFunction = new DiscreteFunction(func.getRange());
            for (int i = 0; i < NPEAKS; ++i) {
                fSumFunction.add(new Gaussian(fPeaks[i]));
            }
        }
    }

    /**
     * Display the customized statistics table for current selected values
     *
     * @return table panel containing the statistics values
     */
    public FJPanel getStatisticsPanel() {
        return getStatisticList().buildStatPanel(ProliferationStatistic.prompts);
    }

    /**
     * Get the current population statistics values in the table as a string
     *
     * @return statistics values string
     */
    public String getStatistics() {
        return getStatisticList().buildStatString(ProliferationStatistic.prompts);
    }

    private void updateStatisticsMap() {
        ProliferationNode pn = getProliferationNode();
        if (pn == null) {
            return;
        }
        double ratio = fPeakRatio;

        StatList map = getStatisticList();
        map.clear();
        map.put(ProliferationStatistic.Peaks, new Double(NPEAKS));
        map.put(ProliferationStatistic.mRMS, fRMS);
        map.put(ProliferationStatistic.UndivMean, new Double(fTransformer.channelToScaleX(getProlif_PeakPos())));
        map.put(ProliferationStatistic.Peakratio, new Double(ratio));
        map.put(ProliferationStatistic.Peakcv, new Double(fPeak0SD / fPeak0ChannelPosition * 100));
        map.put(ProliferationStatistic.Background, new Double(fBackground));
        map.put(ProliferationStatistic.DivIndex, new Double(getDivIndex(0)));
        map.put(ProliferationStatistic.ProlIndex, new Double(getDivIndex(1)));
        map.put(ProliferationStatistic.PercentDivided, new Double(getPercentDivided()));
        map.put(ProliferationStatistic.ExpansionIndex, new Double(getExpansionIndex()));
        map.put(ProliferationStatistic.ReplicationIndex, new Double(getReplicationIndex()));
        map.put(ProliferationStatistic.StdDeviation, new Double(getStdDeviation()));

        double[] pAreas = new double[NPEAKS];
        double allPopAreas = 0;
        double allGateCount = pn.getParent().getCount();
        for (int i = 0; i < NPEAKS; i++) {
            pAreas[i] = getProlif_PeakArea(i, fLog);
            allPopAreas += pAreas[i];
        }

        double allPopAreaScale = (allPopAreas == 0) ? 1 : allGateCount / allPopAreas;
        for (int i = 0; i < NPEAKS; i++) {
            map.put(ProliferationStatistic.generations[i], pAreas[i] * allPopAreaScale);
        }
    }

    private double getPercentDivided() {
        double sum = 0;
        // start at 1 because undivided is excluded from calculation
        double n2j = 2;
        for (int i = 1; i < NPEAKS; i++) {
            sum += getProlif_PeakHeight(i) / (n2j);
            n2j = 2 * n2j;
        }
        return 100. * sum / (sum + getProlif_PeakHeight(0));
    }

    private double getExpansionIndex() {
        double total = 0;
        double precursors = 0;
        double n2j = 1;
        for (int i = 0; i < NPEAKS; i++) {
            total += getProlif_PeakHeight(i);
            precursors += getProlif_PeakHeight(i) / n2j;
            n2j = 2 * n2j;
        }
        return total / precursors;
    }

    private double getReplicationIndex() {
        return getExpansionIndex() * 100 / getPercentDivided();
    }

    private double getStdDeviation() {
        return Math.PI;
    }

    // tells you how many generations were divided on average
    private double getDivIndex(int genStart) {
        double totalCheck = 0;
        double temp = 0;
        double n2j = 1;
        for (int i = 0; i < genStart; i++) {
            n2j = 2 * n2j;
        }
        for (int i = genStart; i < NPEAKS; i++) {
            double denominator = getProlif_PeakHeight(i) / n2j;
            totalCheck += denominator;
            temp += denominator * i;
            n2j = 2 * n2j;
        }
        return temp / totalCheck;
    }

    @Override
    public Double getStatisticValue(Statistic sname) {
        try {
            if (statisticsList.isEmpty()) {
                updateStatisticsMap();
            }
            Object o = statisticsList.get(sname);
            if (o != null) {
                if (o instanceof Double) {
                    return (Double) o;
                } else if (o instanceof String) {
                    return new Double((String) o);
                }
            }
        } catch (Exception ex) {
        }
        return new Double(0);
    }

    public void setTransformer(CoordinateTransformer transformer) {
        this.transformer = transformer;
    }

    public void setCrossReferencedParameters(double[] p, int n) {
        constrainAmpsPositive();
        constrainMean();
        constrainCV();
        constrainBackground();
        constrainRatio();
    }

    private void constrainBackground() {
        if (fOptions.getBackgroundIsFixed()) {
            fBackground = fOptions.getBackgroundValue();
        }
        fBackground = MathUtil.pin0(fBackground);
    }

    private void constrainRatio() {
        if (fOptions.getRatioIsFixed()) {
            fPeakRatio = fOptions.getRatioValue();
        }
        fPeakRatio = MathUtil.pin(fPeakRatio, fAbsMinRatio, fAbsMaxRatio);
    }

    private void constrainMean() {
        if (fOptions.getUndivMeanIsFixed()) {
            fPeak0ChannelPosition = fOptions.getUndivMeanValue();
        }
    }

    private void constrainCV() {
        if (fOptions.getCVIsFixed()) {
            fPeak0SD = fOptions.getCVValue() * fPeak0ChannelPosition / 100.;
        }
    }

    private void constrainAmpsPositive() {
        for (int i = 0; i < fPeakAmps.length; ++i) {
            fPeakAmps[i] = Math.max(fPeakAmps[i], 0.);
        }
    }

    public int applyConstraints(int[] items, int nItems) {
        int n = 0;
        if (!fOptions.getUndivMeanIsFixed()) {
            items[n++] = 0;
        }
        if (!fOptions.getCVIsFixed() || !fOptions.getUndivMeanIsFixed()) {    // if the mean is fixed, then the SD is restrained by the mean rather than held as a separate parameter to be optimized.
            items[n++] = 1;
        }
        if (!fOptions.getRatioIsFixed()) {
            items[n++] = 2;
        }
        if (!fOptions.getBackgroundIsFixed()) {
            items[n++] = 3;
        }
        for (int i = 4; i < nItems; ++i) {
            items[n++] = i;
        }
        return n;
    }

    public NonLinearFitter.NonlinearFitResult compute(CoordinateTransformer transformer, SmoothedFunction hist, ProliferationOptions options) {
        this.transformer = transformer;
        fOptions = options;
        return fitModelToData(hist, true);
    }

    /**
     * Fits the model to the smoothed histogram. Values not above 0.5 are skipped unless bottomByZero is set.
     * A failed fit is recorded through setFitFailed.
     *
     * @param hist histogram to fit
     * @return NotEnoughData when there is no data, otherwise Success
     */
    @Override
    public NonLinearFitter.NonlinearFitResult fitModelToData(SmoothedFunction hist, boolean bottomByZero) {
        clearFitFailed();
        becameSingular = false;    // presume happy
        if (hist == null) {
            return NonLinearFitter.NonlinearFitResult.NotEnoughData;
        }
        if (hist.isEmpty()) {    // We can't compute on no data
            return NonLinearFitter.NonlinearFitResult.NotEnoughData;
        }

        // Need to ignore values near the bottom
        hist.removeBottom4Channels();

        hist.smooth();
        int nChan = hist.getNBuckets();
        int n = 0;
        double[] xv = new double[nChan];
        double[] yv = new double[nChan];
        for (int i = 0; i < nChan; ++i) {
            yv[n] = hist.getValue(i);
            xv[n] = i;
            if (yv[n] > .5 || bottomByZero) {
                ++n;
            }
        }
        if (n == 0) {
            return NonLinearFitter.NonlinearFitResult.NotEnoughData;
        }

        // 4 shared coefficients plus one amplitude per peak
        NonLinearFitter fitter = new NonLinearFitter(12, xv, yv, this);
        double[] initialCoeffs = new double[12];
        for (int i = 0; i < initialCoeffs.length; ++i) {
            initialCoeffs[i] = 0.;
        }
        NonLinearFitter.NonlinearFitResult fit = fitter.init(initialCoeffs);
        if (fit.ok()) {
            fit = fitter.iterate();
        }
        becameSingular = (fit == NonLinearFitter.NonlinearFitResult.Singular);
        setFitFailed(fit != NonLinearFitter.NonlinearFitResult.Success);
        return NonLinearFitter.NonlinearFitResult.Success;
    }

    private static final double kSmallestHistoValue = 0.5;
    boolean kUseAlgebraicDerivatives = false;

    @Override
    public double derivFunction(double xValue, double[] coeffInOut, int numCoeffs, double[] derivs) {

        return this.derivFunctionProlifDeriv(transformer, xValue, derivs);
    }

    /**
     * Evaluates the model at channel xValue and fills derivs with the partial derivatives of the coefficients.
     */
    public double derivFunctionProlifDeriv(CoordinateTransformer transformer, double xValue, double[] derivs) {
        int n = derivs.length;
        for (int i = 0; i < n; ++i) {
            derivs[i] = 0.;            // Default to a value of 0
        }

        double yValue = 0.;
        if (transformer.getXParameter().getAxisLog()) {
            double notDividedPeakPosition = getProlifPeakPosition(0, transformer, fPeakRatio, fPeak0ChannelPosition, fBackground);
            double absolutePositionOfNotDividedPeak = transformer.channelToScaleX(notDividedPeakPosition);
            // channels per decade at the undivided peak
            double derivativeBase = notDividedPeakPosition - transformer.scaleToChannelX(absolutePositionOfNotDividedPeak / 10);
            double derivativeScale = absolutePositionOfNotDividedPeak / Math.pow(10, notDividedPeakPosition / derivativeBase);
            float prevScaleFactor = 1;
            for (int i = 0; i < NPEAKS; ++i) {
                double peakPositions = getProlifPeakPosition(i, transformer, fPeakRatio, fPeak0ChannelPosition, fBackground);
                double peakPositionsAbsolute = transformer.channelToScaleX(peakPositions);
                double width = fPeak0SD;
                double deltaCoordinate = (xValue - peakPositions) / width;
                double scaleFactor = fPeakAmps[i];
                double exponential = Math.exp(-deltaCoordinate * deltaCoordinate);

                yValue += scaleFactor * exponential;
                derivs[i + Prolif_NonCtCoeffs] = exponential; // amp
                derivs[0] += scaleFactor * exponential * -2 * deltaCoordinate / -width
                        * (derivativeBase / (2.3 * peakPositionsAbsolute)) * prevScaleFactor
                        * (derivativeScale * 2.3 / derivativeBase * Math.pow(10, notDividedPeakPosition / derivativeBase)); // mean
                derivs[1] += scaleFactor * exponential * deltaCoordinate * deltaCoordinate * 2 / width; // sd
                derivs[2] += scaleFactor * exponential * -2 * deltaCoordinate / -width
                        * (derivativeBase / (2.3 * peakPositionsAbsolute)) * i
                        * (absolutePositionOfNotDividedPeak - fBackground) * prevScaleFactor / fPeakRatio; // ratio
                derivs[3] += scaleFactor * exponential * -2 * deltaCoordinate / -width
                        * (derivativeBase / (2.3 * peakPositionsAbsolute)) * (1.0 - prevScaleFactor); // background
                prevScaleFactor *= fPeakRatio;
            }

            double[] derivsn = new double[NPEAKS];
            for (int i = 0; i < NPEAKS; i++) {
                double[] testPoint = new double[NPEAKS];
                double[] ans = new double[2];
                ans[0] = 0;
                ans[1] = 0;
                double h = Math.max(.01, Math.abs(fPeakAmps[i]) / 1000); // want to catch small differences on huge data
                testPoint[i] = -h;
                for (int k = 0; k < 2; k++) {
                    for (int j = 0; j < NPEAKS; j++) {
                        double testDerivBase = fBackground + testPoint[3];
                        double testDerivR = fPeakRatio + testPoint[2];
                        double testDerivMean = fPeak0ChannelPosition + testPoint[0];
                        double testDerivSD = fPeak0SD + testPoint[1];
                        double deltaCoordinate3 = (xValue - getProlifPeakPosition(j, transformer, testDerivR, testDerivMean, testDerivBase)) / testDerivSD;
                        double temp3 = Math.exp(-deltaCoordinate3 * deltaCoordinate3);
                        double peakHeight3 = testPoint[j] + fPeakAmps[j];
                        ans[k] = ans[k] + peakHeight3 * temp3;
                    }
                    testPoint[i] = testPoint[i] + 2 * h;
                }
                derivsn[i] = (ans[1] - ans[0]) / (2 * h);
            }
            for (int i = 0; i < NPEAKS; i++) {
                derivs[i] = derivsn[i];
            }
        } else {
            float prevScaleFactor = 1;
            // outside the modeled peaks the histogram value itself is returned
            if (xValue < fPeak0ChannelPosition * Math.pow(fPeakRatio, NPEAKS - 1.0) - fPeak0SD
                    || xValue > fPeak0ChannelPosition + fPeak0SD) {
                return getValue(xValue);
            }
            for (int i = 0; i < NPEAKS; ++i) {
                double deltaCoordinate = (xValue - ((fPeak0ChannelPosition - fBackground) * prevScaleFactor + fBackground)) / fPeak0SD;
                double exponential = Math.exp(-(deltaCoordinate * deltaCoordinate));
                double peakValue = fPeakAmps[i] * exponential;
                double slope = peakValue * 2 * deltaCoordinate / fPeak0SD;
                double ratioFactor = i > 0 ? prevScaleFactor / fPeakRatio : 1.0;
                yValue += peakValue;
                derivs[i + Prolif_NonCtCoeffs] = exponential;
                derivs[0] += slope * prevScaleFactor;
                derivs[1] += slope * deltaCoordinate;
                derivs[2] += slope * i * (fPeak0ChannelPosition - fBackground) * ratioFactor;
                derivs[3] += slope * (1.0 - prevScaleFactor);
                prevScaleFactor *= fPeakRatio;
            }
        }
        return yValue;
    }
}
