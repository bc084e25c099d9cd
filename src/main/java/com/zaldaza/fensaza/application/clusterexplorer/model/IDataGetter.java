package com.zaldaza.fensaza.application.clusterexplorer.model;

import com.zaldaza.fensaza.core.Transform;

/**
 * Present data stored differently (e.g. parameter major) as e.g. event rows.
 */
public interface IDataGetter {
    Transform getTransform(int param);

    /**
     * Get the data value for a particular event and parameter
     *
     * @param asLog
     *            Whether to return directly or logicle -> linear
     */
    double getValue(int param, int eventID, boolean asLog);

    /**
     * Get parameter data
     *
     * @param param
     *            The parameter index
     * @param asLog
     *            Whether to return directly or as logicle -> linear
     * @return The data as a double[]
     */
    default double[] param(int param, boolean asLog) {
        // Default reads one value at a time; implementations with column storage can return their
        // arrays directly.
        double[] tmp = new double[rows()];
        for (int i = 0; i < rows(); i++) {
            tmp[i] = getValue(param, i, asLog);
        }
        return tmp;
    }

    /**
     * Get number of events
     */
    int rows();

    /**
     * Get number of parameters
     */
    int params();

    /**
     * Remove the parameters indicated. Useful for removing UMAP or other off-panel parameters.
     */
    void removeParams(int ...params);
}
