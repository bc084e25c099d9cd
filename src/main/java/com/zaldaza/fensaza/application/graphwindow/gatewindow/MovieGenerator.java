/*
 * Builds a movie of a population by sweeping a range gate along one control parameter and
 * rendering a frame at each step. generateMovie adds a temporary tinted child population under the
 * current population node and hands it to an ImageFrameMovieProcessor for pre-processing. It then
 * moves the gate bounds nFrames times, drawing each frame, and post-processes the result. The
 * inner incrementer supplies each next gate bound. The rendered tiles are kept and the temporary
 * node is detached afterwards, so getTiles has results only after a run that got past the
 * missing-parameter check.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.fensaza.core.histogram.SmoothedFunction;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.logging.Log;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

public class MovieGenerator {
    private final AbstractGraphWinController fController;

    private List<BufferedImage> tiles;

    public MovieGenerator(AbstractGraphWinController controller) {
        fController = controller;
    }

    /**
     * Clones the parent's graph spec against the parent's sample so the movie node plots like its
     * parent, and gates it with a tinted range gate on paramName. The node is attached to pn, so
     * the caller has to detach it with removeAnalysisNode when done.
     */
    protected PopNode makeRangePopulation(PopNode pn, String paramName) {
        PopNode movieNode = new PopNode(pn.getWorkspace());
        GraphSpec spec = pn.getGraphSpec();
        movieNode.setGraphSpec(spec.clone(pn.getSample()));
        movieNode.setName("MovieGate");


        RangeGate gate = new RangeGate(movieNode, paramName);
        gate.setTinted(true);
        movieNode.setGate(gate);
        pn.addAnalysisNode(movieNode);

        return movieNode;
    }

    public void generateMovie(ParameterID controlAxis, int nFrames, boolean cumulative, boolean eqChannels, boolean showGates, File movieFile) {
        Sample sample = fController.getSample();
        PopNode pn = fController.getPopNode();
        GParameter controlParam = sample.getParameter(controlAxis);
        if (controlParam == null) {
            Log.error("Movie control parameter null");
            return;
        }

        ImageFrameMovieProcessor processor = new ImageFrameMovieProcessor(fController, controlParam, showGates, movieFile, nFrames);

        PopNode movieNode = makeRangePopulation(pn, controlAxis.getName());
        RangeGate gate = (RangeGate) movieNode.getGate();

        processor.preProcess(movieNode);

        double min = 0;
        double max = 0;

        // The incrementer is built before the first bound is set, and the processor has already
        // pre-processed the node.
        MovieFrameGateIncrementer incrementer = new MovieFrameGateIncrementer(movieNode, controlParam, nFrames, eqChannels);

        // The sweep starts at the scale value of channel 0, the bottom of the control parameter's
        // channel range.
        min = incrementer.getInitialScaleValue();

        gate.setMin(min);

        // The bound returned by one step becomes the next step's min. With four frames over 1024
        // channels in equal-channel mode, non-cumulative frames show channels 0–256, 256–512,
        // 512–768 and 768–1024. Cumulative mode never resets min after setting it first, so its
        // frames show 0–256, 0–512, 0–768 and 0–1024.
        for (int i = 0; i < nFrames; ++i) {
            max = incrementer.getNextScaleValue();
            if (!cumulative) gate.setMin(min);
            gate.setMax(max);
            processor.processFrame(movieNode);
            min = max;
        }

        processor.postProcess(movieNode);
        tiles = processor.getTiles();
        pn.removeAnalysisNode(movieNode);
    }

    public List<BufferedImage> getTiles() {
        return tiles;
    }

    /**
     * Gives the successive upper gate bounds in scale units. It keeps a running total and adds a
     * fixed increment at each call, so getInitialScaleValue must come first and getNextScaleValue
     * then once per frame.
     */
    public class MovieFrameGateIncrementer {

        private final boolean equalChannels; // whether frames advance by equal
                                             // channel steps rather than by
                                             // equal event counts
        private SmoothedFunction histogram;
        /**
         * Running total: a channel position in equal-channel mode, or an event count otherwise.
         */
        private double value = 0;
        private double increment;
        private final double populationCount;
        private final GParameter controlParam;

        int fFrameNum = 0;

        public MovieFrameGateIncrementer(PopNode movieNode, GParameter controlParam, int nFrames, boolean eqChannels) {
            // The count comes from the parent, because the movie node itself holds only the events
            // inside the gate.
            populationCount = movieNode.getParent().getCount();
            equalChannels = eqChannels;
            this.controlParam = controlParam;
            double range = this.controlParam.getTransform().getChannelRange();
            if (equalChannels) {
                // The channel range is split evenly. A range of 1024 and 4 frames give steps of
                // 256 channels. An nFrames of zero gives an infinite step.
                increment = range * 1d / nFrames;
            } else {
                SmoothedFunction full = movieNode.getHistogram(this.controlParam.getName(), (int) range, false);
                histogram = full;
                // Each frame adds an equal share of events, so 10000 events over 4 frames step by
                // 2500.
                increment = populationCount / nFrames;
            }
        }

        public int getFrameNumber() {
            return fFrameNum;
        }

        public double getInitialScaleValue() {
            fFrameNum = 0;
            return controlParam.channelToScale(0);
        }

        public double getNextScaleValue() {
            fFrameNum++;
            value += increment;
            if (equalChannels) {
                return controlParam.channelToScale(value);
            } else {
                // Without a histogram, the cumulative count itself is returned.
                if (histogram == null) return value;
                // Turns the count into a fraction of the parent population and looks up the
                // channel at that share of the histogram. With 5000 of 10000 events the fraction
                // is 0.5.
                double normalizedValue = value / populationCount;
                double chan = histogram.channelPercentile(normalizedValue);
                return controlParam.channelToScale(chan);
            }
        }
    }
}
