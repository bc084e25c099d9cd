/*
 * Defines a chart parameter with display names, a replaceable transform and a dispose hook. The
 * long name defaults to the plain name.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.model;

import com.zaldaza.fensaza.core.Transform;

public interface IParameter {
    String getName();

    default String getLongName() {
        return getName();
    }

    String getShortName();

    Transform getTransform();

    void setTransform(Transform cachedTransform);

    void dispose();
}
