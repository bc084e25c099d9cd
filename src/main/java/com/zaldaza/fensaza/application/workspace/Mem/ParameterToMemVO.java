/*
 * Pairs a parameter name with its MEM score and a scaled form of that score, and orders instances
 * by the scaled integer score.
 */
package com.zaldaza.fensaza.application.workspace.Mem;

public class ParameterToMemVO implements Comparable<ParameterToMemVO> {
    private String fParameterName = "";
    private double fMemScore = 0;
    private double fScaledMemScore = 0; // score adjusted to the scale range
    private int fScaledIntegerMemScore = 0; // We will use this for comparing

    public ParameterToMemVO(String paramName, double memScore) {
        fParameterName = paramName;
        fMemScore = memScore;
    }

    public String getParameterName() {
        return fParameterName;
    }

    public double getMemScore() {
        return fMemScore;
    }

    /**
     * Returns the score divided by max and multiplied by scaleRange, for example 2 / 4 × 10 = 5.
     * It does not store the result, so callers keep it through the setters.
     */
    public double calculateScaledMemScore(double max, double scaleRange) {
        return (getMemScore() / max) * scaleRange;
    }

    public double getScaledMemScore() {
        return fScaledMemScore;
    }

    public void setScaledMemScore(double fScaledMemScore) {
        this.fScaledMemScore = fScaledMemScore;
    }

    public int getScaledIntegerMemScore() {
        return fScaledIntegerMemScore;
    }

    public void setScaledIntegerMemScore(int fScaledIntegerMemScore) {
        this.fScaledIntegerMemScore = fScaledIntegerMemScore;
    }

    @Override
    public int compareTo(ParameterToMemVO compareObject) {
        // Sorts in descending order of absolute value. For a = -7 and b = 3, a.compareTo(b) = 3 -
        // 7 = -4, so a comes first.
        return Math.abs(compareObject.getScaledIntegerMemScore()) - Math.abs(getScaledIntegerMemScore());
    }
}
