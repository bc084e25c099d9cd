/*
 * A Y axis for the kinetics plot. It paints only its labels, never uses scientific notation, and
 * builds its linear transform on first use. The transform runs from 0 to 100 unless both a
 * controller and a parameter are set, in which case the upper end becomes the parameter's maximum.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.axes.YAxis;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.Transform;

import java.awt.Graphics;
import java.awt.Rectangle;

public class KineticsYAxis extends YAxis
{
    private static final long serialVersionUID = 1L;

    public KineticsYAxis() {
        // With no controller or parameter, initLocalTransform keeps the default 0 to 100 range.
        super(null, (GParameter) null);
    }

    public KineticsYAxis(AbstractGraphController aController, GParameter aParm)
    {
        super(aController, aParm);
    }

    public void paint(Graphics g)
    {
        // Labels are drawn into a rectangle one pixel narrower and shorter than the component.
        labelAxis(g, new Rectangle(0, 0, this.getWidth() - 1, this.getHeight() - 1));
    }

    public boolean getScientificNotation()
    {
        return false;
    }

    public Transform getTransform()
    {
        // The transform is built on the first call from mParm and cached, so later calls keep
        // returning it even if the parameter changes.
        if (localTransform == null) {
            initLocalTransform(mParm);
        }
        return localTransform;
    }

    protected void initLocalTransform(GParameter aParm)
    { 
        // The lower bound stays at zero whatever the parameter's own minimum is.
        double parmMin = 0;
        double parmMax = 100;

        if (fController != null && aParm != null)
        {
            parmMax = aParm.getMax();
        }
        localTransform = new LinearTransform(parmMin, parmMax);

    }

}
