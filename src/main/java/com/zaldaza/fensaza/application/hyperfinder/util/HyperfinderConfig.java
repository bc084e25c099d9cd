/*
 * Holds HyperFinder's fixed runtime settings in a single shared instance returned by getConfig.
 * These are plot sizes and colours, population codes, validation fraction, learning-rate and
 * expansion coefficients, stopping thresholds and autoscale quantiles. All fields except
 * forbiddenColumns are final instance fields, so callers read them through the instance.
 */
package com.zaldaza.fensaza.application.hyperfinder.util;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

/**
 * All configuration settings for HyperFinder at runtime.
 * 
 */
@SuppressWarnings("squid:S00115")
public class HyperfinderConfig {

    /**
     * Fixed-size list from Arrays.asList: entries can be replaced, but add or remove throws. Each
     * entry ends in ".*".
     */
    public List<String> forbiddenColumns = Arrays.asList("SampleID.*", "void.*", "X-shift.*", "Time.*", "Event #.*", "EventNumber.*", "tSNE.*", "UMAP.*", "FlowSOM.*", "EmbedSOM.*", "Phenograph.*", "FlowClean.*", "flowClean.*", "flowAI.*","FlowAI.*", "FItSNE.*");

    public static HyperfinderConfig getConfig() {
        return instance;
    }

    /**
     * Created once when the class initializes; every getConfig call returns this same object.
     */
    private static final HyperfinderConfig instance = new HyperfinderConfig();


    public final int POLYTOPE_FACET_MAX_DIM = 2;

    // Specifies biaxial plot buffer in pixels (width/height)
    public final int BIAXIAL_PLOT_SIZE = 400;

    public final boolean DO_INIT_GATE_BOUNDARY_EXPANSION = true;
    /**
     * Fraction of events assigned to validation, e.g. about 300 of 1000 events.
     */
    public final double VALIDATION_SET_SIZE = 0.3;
    public final int POLYTOPE_DIM_CONSTRAINT_MAX_NUM_DIMENSIONS = 2;
    /**
     * Alpha 232 of 255 draws gates nearly opaque; OLD_GATE_COLOR's alpha 50 leaves earlier gates
     * faint.
     */
    public final Color INITIAL_GATE_COLOR = new Color(50, 150, 255, 232);
    public final Color OPTIMIZED_GATE_COLOR = new Color(250, 120, 0, 232);
    public final Color OLD_GATE_COLOR = new Color(0, 0, 200, 50);
    public final Color TRAINING_SET_DOT_COLOR = new Color(0, 200, 0, 200);
    public final Color VALIDATION_SET_DOT_COLOR = new Color(200, 0, 0, 200);
    public final int BIAXIAL_PLOT_DOT = 1;
    public final int MAX_PAINT_SUBSET = 10_000;

    /***** Derived Gate Names *****/
    public final String HYPERFINDER_GATE_PREFIX = "HyFi_";
    /**
     * Codes 0 and 1 are training, 2 and 3 validation. Target populations use 1 and 2, background 0
     * and 3.
     */
    public final byte POP_INDEX_BG_TRAINING = 0;
    public final byte POP_INDEX_TARGET_TRAINING = 1;
    public final byte POP_INDEX_TARGET_VALIDATION = 2;
    public final byte POP_INDEX_BG_VALIDATION = 3;
    /**
     * The same population codes as the Binner assigns them: target events are positive, background
     * events negative, and each goes to validation with probability POP_VALIDATION_FRACTION.
     */
    public final byte POP_TRAINING_NEGATIVE = POP_INDEX_BG_TRAINING;
    public final byte POP_TRAINING_POSITIVE = POP_INDEX_TARGET_TRAINING;
    public final byte POP_VALIDATION_POSITIVE = POP_INDEX_TARGET_VALIDATION;
    public final byte POP_VALIDATION_NEGATIVE = POP_INDEX_BG_VALIDATION;
    /**
     * Same value as VALIDATION_SET_SIZE, 0.3.
     */
    public final double POP_VALIDATION_FRACTION = VALIDATION_SET_SIZE;
    public final int biaxialPlotsPerRow = 4;
    public final double initLearningRate = 0.5;
    public final double learningRateDecayConstant = 0.033;
    public final double HyperboxExpansionCoeff = 1.3;
    public final int  NUM_POLYGON_VERTICES = 32;
    public final double MIN_RECALL = 0.995;
    public final double ellipseFittingFilteringQuantile = 0.05;

    /**
     * Lower and upper quantiles 0.0001 and 0.9999 cover the central 99.98% of values; the margin
     * is 0.1.
     */
    public final double BIAXIAL_AUTOSCALE_LOWER_QUANTILE = 0.0001;
    public final double BIAXIAL_AUTOSCALE_UPPER_QUANTILE = 0.9999;
    public final double BIAXIAL_AUTOSCALE_MARGIN = 0.1;
    /**
     * Lower-case aliases hold exactly the upper-case autoscale values.
     */
    public final double biaxial_AUTOSCALE_LOWER_QUANTILE = BIAXIAL_AUTOSCALE_LOWER_QUANTILE;
    public final double biaxial_AUTOSCALE_UPPER_QUANTILE = BIAXIAL_AUTOSCALE_UPPER_QUANTILE;
    public final double biaxial_AUTOSCALE_MARGIN = BIAXIAL_AUTOSCALE_MARGIN;
    public final int DEFAULT_NUM_GATES = 8;
    public final double MIN_FMEAS_IMPROVEMENT = 0.01; //TODO expose to config dialog
    public final boolean HYPERGATE_AGGRESSIVE_DIM_ELIMINATION = false;
    public final boolean ATTEMPT_REMOVE_GATES_DURING_OPTIMIZATION = true;
    /**
     * Batch size and minimum delta for the F-measure history: five entries and 0.001.
     */
    public final int FMEAS_HISTORY_BATCH_SIZE = 5;
    public final double FMEAS_MIN_DELTA = 0.001;
    public final double polygonCarvingExpansionCoeff = 1.01;
}
