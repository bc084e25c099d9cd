package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.SElement;

/**
 * Represents the interface to the C++ engine.
 */
public interface EngineInterface extends TextPresentable {

    /**
     * Send the XML document to the engine; the XML response is set on the
     * query.
     *
     * @param query
     *            parameter query
     */
    void submitQuery(Query query);

    /**
     * Retrieve a parameter array from the data file.
     *
     * @param request the XML request
     * @return an array of doubles containing data for the requested parameters
     */
    double[] getParameterData(SElement request);

    /**
     * Retrieve data for multiple parameters from the engine.
     *
     * @param request the XML request
     * @return the data for the requested parameters
     */
    double[][] getMultiParameterData(SElement request);

    /**
     * Retrieve the image to render the XY-plot.
     *
     * @param request the XML request
     * @return raster data
     */
    int[] getImageData(SElement request);

    /**
     * getEngineCount
     *
     * @return the number of engine requests
     */
	int getEngineCount();

    /**
     * resetEngineCount
     */
	void resetEngineCount();

    /**
     * @return the version string from the engine
     */
	String getVersion();

    /**
     * performInitialQuery
     */
	void performInitialQuery();

    /**
     * describe
     *
     * @return human-readable string for affixing onto debug id's.
     */
	String describe();

    /**
     * String representing the engine.
     *
     * @return engine id
     */
    String getEngineId();

    /**
     * @return the location (system-specific information) for the engine
     */
    String engineLocation();

    /**
     * @return true if the given information (typically from engineLocation) locates this engine
     */
    boolean matchLocation(String info);

    /**
     * Get the connection information for the engine session
     * @return the engine session
     */
    FJSession getSession();

    /**
     * Shutdown the engine
     */
    void terminate();

    /**
     * Release the engine's resources.
     */
    void finalize();
}
