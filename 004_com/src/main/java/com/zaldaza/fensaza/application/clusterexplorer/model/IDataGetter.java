package com.zaldaza.fensaza.application.clusterexplorer.model;

/**
 * The Interface IDataGetter provides a common interface for data access.
 * Decouples underlying data structure from any algorithms for processing data.
 */
public interface IDataGetter {

    /**
     * Reads one value by parameter index and row index; param(int) fetches a whole parameter
     * through this method.
     */
    double getValue(int param, int row);

    /**
     * @return number of rows
     */
    int rows();

    /**
     * @return number of parameters
     */
    int params();

    /**
     * Gets an entire parameter.
     *
     * @param i the index of the parameter to get
     * @return an array of doubles of the parameter specified.
     */
    default double[] param(int i) {
        // The default copy holds rows() entries and calls getValue once per row.
        double[] res = new double[rows()];
        for (int row = 0; row < rows(); row++) {
            res[row] = getValue(i, row);
        }
        return res;
    }
}
