/*
 * Wraps a function so each argument is first mapped by the Transform's scaleToFrame with a fixed
 * channel range, then passed to the wrapped function.
 */
package com.zaldaza.fensaza.core.histogram;

import com.zaldaza.fensaza.core.Transform;

public class FunctionXTransform implements Function {

    private final Function f;
    private final Transform t;
    private final int channelRange;

    public FunctionXTransform(Function f, Transform t, int channelRange) {
        this.f = f;
        this.t = t;
        this.channelRange = channelRange;
    }

    public double getValue(double x) {

        double scaledX = t.scaleToFrame(x, channelRange);

        return f.getValue(scaledX);
    }
}
