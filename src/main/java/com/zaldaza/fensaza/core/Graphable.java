/*
 * Contract for a plottable quantity: it reports its kind (parameter, observation, derived,
 * transient), its owning Sample and Workspace, its name and ParameterID, its Transform, and its
 * value range as min, max and width.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.i18n.TextPresentable;

public interface Graphable extends TextPresentable {
    boolean isParameter();

    boolean isObservation();

    boolean isDerived();

    boolean isTransient();

    Sample getSample();

    void setSample(Sample sample);

    Workspace getWorkspace();

    String getName();

    ParameterID getIdentifier();

    Transform getTransform();

    boolean setTransform(Transform transform);

    boolean setTransform(Transform transform, boolean isHistogram, boolean useLocal);

    double getMax();

    double getMin();

    double getRangeWidth();

    boolean isTransformationLocal();
}
