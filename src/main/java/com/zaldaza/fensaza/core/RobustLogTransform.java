/*
 * A robust-log axis transform whose only setting is its maximum range, which can be read from a
 * saved element, given directly, or taken from a parameter and its cytometer. makeCustomLookup
 * builds a lookup table that is 0 at one fifth of its length, rises logarithmically above that
 * point and mirrors as negative values below it. The same maximum is written back out by
 * getElement, clone and the display string.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.xml.SElement;

import java.util.Locale;

public class RobustLogTransform
        extends CustomLookupTransform
{

    public RobustLogTransform (SElement element)
    {
        super (TransformType.ROBUSTLOG, element);

        // Unwraps a transforms:transformation wrapper to the first child of its
        // transforms:pre-defined element, so maxRange is read from the inner definition.
        if (element.getName ().equals ("transforms:transformation") && element.getChild ("transforms:pre-defined") != null)
        {
            element = element.getChild ("transforms:pre-defined");
            if (element != null && element.getChildren ().size () > 0)
            {
                element = element.getChildren ().get (0);
            }
        }

        // A missing maxRange keeps the maximum that was already set.
        setMax (element.getDouble ("transforms:maxRange", getMax ()));
    }

    public RobustLogTransform (double max)
    {
        super (TransformType.ROBUSTLOG);

        setMax (max);
    }

    public RobustLogTransform (GParameter p)
    {
        super (TransformType.ROBUSTLOG);

        setMax (p.getMax ());

        // get it from the cytometer parameter.
        Cytometer cytometer = p.getSample ().getCytometer ();
        // The cytometer's log maximum, when available, overrides the parameter's own maximum.
        if (cytometer != null)
            setMax (cytometer.getLogMax ());
    }

    /**
     * {@inheritDoc}
     */
    @Override public double[] makeCustomLookup (int maxRange)
    {
        double[] lookup = new double[maxRange];
        double max = Math.log10 (getMax ());

        // Entries below the pivot are the negative mirror of the entries above it.
        int pivot = maxRange / 5;

        lookup[pivot] = 0;
        double step = max / (maxRange - pivot);
        int index = 0;

        // y steps from 0 toward log10(max) and each step stores y + 10^y. For maxRange 10 and max
        // 1000, the pivot is 2 and the step is 0.375, so lookup[3] = 1 and lookup[1] = -1, then
        // lookup[4] ≈ 2.746 and lookup[0] ≈ -2.746.
        for (double y = 0; y < max; y += step)
        {
            // Stops before writing past the end of the table when floating-point stepping gives
            // extra iterations.
            if ((pivot + index + 1) >= lookup.length)
                break;
            lookup[pivot + index + 1] = y + (Math.pow (10, y));

            if ((pivot - index - 1) >= 0)
                lookup[pivot - index - 1] = 0 - lookup[pivot + index + 1];

            index += 1;
        }
        return lookup;
    }

    @Override public Transform clone ()
    {
        RobustLogTransform t = new RobustLogTransform (getMax ());
        t.fIsObservation = fIsObservation;
        return t;
    }

    @Override public SElement getElement (String dataType)
    {
        SElement el = new SElement ("transforms:robustlog");

        if (dataType != null)
        {
            el.addContent (makeDataTypeElement (dataType));
        }

        el.setDouble ("transforms:maxRange", getMax ());
        return el;
    }

    @Override public String toFCSDisplayString ()
    {
        // Locale.ROOT keeps the decimal point as '.', and %f gives six decimals, for example
        // "ROBUSTLOG,262144.000000".
        return String.format (Locale.ROOT, "ROBUSTLOG,%f", getMax ());
    }

}
