package com.zaldaza.fensaza.application.workspace;

/**
 * A class to save basic parameter stats.
 * 
 */
public class ParameterStatVO {
    private String fParameterName = "";
    private String fClusterName = "";
    private double fMedian = 0.0;
    private double fPercentile25 = 0.0;
    private double fPercentile75 = 0.0;
    
    /**
     * The cluster name stays an empty string when this constructor is used.
     */
    public ParameterStatVO (String parameterName) {
        this.fParameterName = parameterName;
    }
    
    public ParameterStatVO ( String clusterName, String parameterName) {
        this.fClusterName = clusterName;
        this.fParameterName = parameterName;
    }
    
    /**
     * @return the fParameterName
     */
    public String getParameterName() {
        return fParameterName;
    }
    /**
     * @param fParameterName the fParameterName to set
     */
    public void setParameterName(String fParameterName) {
        this.fParameterName = fParameterName;
    }
    /**
     * @return the fClusterName
     */
    public String getClusterName() {
        return fClusterName;
    }
    /**
     * @param fClusterName the fClusterName to set
     */
    public void setClusterName(String fClusterName) {
        this.fClusterName = fClusterName;
    }
    /**
     * @return the fMedian
     */
    public double getMedian() {
        return fMedian;
    }
    /**
     * @param fMedian the fMedian to set
     */
    public void setMedian(double fMedian) {
        this.fMedian = fMedian;
    }
    
    /**
     * Both percentiles start at 0.0, so the IQR is 0 until they are set; setting 10 and 30 gives
     * 20. No check makes sure the 75th is at least the 25th, so the result can be negative.
     */
    public double getIQR() {
         return fPercentile75 - fPercentile25;
    }
    /**
     * @param fPercentile25 the fPercentile25 to set
     */
    public void setPercentile25(double fPercentile25) {
        this.fPercentile25 = fPercentile25;
    }
    /**
     * @param fPercentile75 the fPercentile75 to set
     */
    public void setPercentile75(double fPercentile75) {
        this.fPercentile75 = fPercentile75;
    }
   
    
}
