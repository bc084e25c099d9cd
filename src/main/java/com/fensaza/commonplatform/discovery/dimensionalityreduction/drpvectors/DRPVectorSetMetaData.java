/*
 * Plain holder for a run's name, its vector count and the largest parameter count among those
 * vectors; the name starts null and the counts start at zero until the setters fill them.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction.drpvectors;

/*
    The DRPVectorSetMetaData is the data pertaining to the Vectors including run name
 */
public class DRPVectorSetMetaData {

    private String runName;
    /**
     * Raised by one for each translation-vector observation of the run while sets are gathered.
     */
    private int numberOfVectors;
    private int numberOfParameters;

    public DRPVectorSetMetaData() {
    }

    public String getRunName() {
        return runName;
    }

    public void setRunName(String runName) {
        this.runName = runName;
    }

    public int getNumberOfVectors() {
        return numberOfVectors;
    }

    public void setNumberOfVectors(int numberOfVectors) {
        this.numberOfVectors = numberOfVectors;
    }

    public int getNumberOfParameters() {
        return numberOfParameters;
    }

    public void setNumberOfParameters(int numberOfParameters) {
        this.numberOfParameters = numberOfParameters;
    }

}
