/*
 * Attaches a GParameter to a histogram so that bins can be mapped to and from scale values through
 * that parameter's transform.
 */
package com.zaldaza.fensaza.core.histogram;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.lib.xml.SElement;

public class ScaleHistogram extends Histogram {
    private GParameter fParm;

    public ScaleHistogram() {
        fParm = null;
    }

    public ScaleHistogram(SElement elem) {
        super(elem);
    }

    public void setParm(GParameter parm) {
        fParm = parm;
    }

    public GParameter getParm() {
        return fParm;
    }

    /**
     * fParm is null after either constructor until setParm is called, and each of these three
     * methods dereferences it.
     */
    public boolean isLog() {
        return fParm.getAxisLog();
    }

    public double binToScale(double bin) {
        return fParm.getTransform().channelToScale(bin);
    }

    public double scaleToBin(double scale) {
        return fParm.getTransform().scaleToChannel(scale);
    }
}
