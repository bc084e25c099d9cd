/*
 * Collects shared string constants for proliferation models: key names and user-facing label text.
 * Interface fields are implicitly public, static and final, so implementing classes use them
 * unqualified.
 */
package com.zaldaza.fensaza.proliferation.model;

public interface ProliferationML {

    String Proliferation = "Proliferation";
    String ProliferationNode = "ProliferationNode";
    String profile = "profile";
    String Gate = "Gate";
    String Generations = "Generations";
    String Generation = "Generation";
    String Gaussian = "Gaussian";
    String ProliferationResult = "ProliferationResult";
    /**
     * Divisions maps to the lowercase "divisions", so constant name and value differ in case.
     */
    String Divisions = "divisions";
    String parameter = "parameter";

    /**
     * "Constraints" differs from the lowercase singular "constraint" below, so the two never match
     * each other.
     */
    String Constraints = "Constraints";
    String ProliferationDivision = "ProliferationDivision";

    /**
     * These hold display text with spaces, not keys.
     */
    String ProliferationOptions = "Proliferation Options";
    String ResetButtonText = "Reset To Defaults";

    /**
     * Each Attrib value is a camelCase key that differs from its constant name.
     */
    String NumPeaksAttrib = "numPeaks";
    String FixRatioAttrib = "fixRatio";
    String FixCVAttrib = "fixCV";
    String FixBackgroundAttrib = "fixBackground";
    String ChannelMeanAttrib = "channelMean";
    String ChannelStdDevAttrib = "channelStddev";

    String UseDrawCompAttrib = "drawComponents";
    String UseShowPeakNumsAttrib = "showPeakNumbers";
    String UseDrawModelSumAttrib = "drawModelSum";
    String UseFixRatioAttrib = "useFixRatio";
    String UseFixCVAttrib = "useFixCV";
    String UseFixBackgroundAttrib = "useFixBackground";
    String RangeMinAttrib = "rangeMin";
    String RangeMaxAttrib = "rangeMax";
    String IsControlAttrib = "isControl";
    String CreateGatesAttrib = "createGates";
    String UseDrawnGateAtGenerationZeroAttrib = "useDrawnGateAsGenerationZero";

    String Constraint = "constraint";
    String Graph = "Graph";
    String Model = "Model";
    String Gates = "Gates";

    String DrawModelSumString = "Draw Model Sum";
    String DrawComponentsString = "Draw Components";
    String ShowPeakNumsString = "Show Peak #'s";
    /**
     * Each EqualSign label ends in "= ", so appending a value yields "Number of Peaks = 3".
     */
    String NumPeakEqualSignString = "Number of Peaks = ";
    String FixRatioEqualSignString = "Fix Ratio = ";
    String FixCVEqualSignString = "Fix CV = ";
    String FixBackgroundEqualSignString = "Fix Background = ";
}
