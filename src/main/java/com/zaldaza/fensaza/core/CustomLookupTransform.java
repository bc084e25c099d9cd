package com.zaldaza.fensaza.core;

import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.xml.SElement;

import java.text.DecimalFormat;

public abstract class CustomLookupTransform extends LookupTransform
    {
    public CustomLookupTransform(TransformType type, Range channelRange)
        {
        super(type, channelRange);
        }

    public CustomLookupTransform(TransformType type)
        {
        super(type);
        }

    public CustomLookupTransform(TransformType type, SElement elem)
        {
        super(type, elem);
        }

    @Override
    protected double reverseLookup(double s)
        {
        return binaryLookup(s, getCustomLookup(), getChannelRange());
        }

    /**
     * Maps a scale value to a channel with a halving search over an ascending table. Values below
     * lookup[1] give 0 and values at or above the last entry give the channel for table index
     * len-1.
     */
    public static double binaryLookup(double s, double[] lookup, int chRange)
        {

        if (lookup == null || s < lookup[1])
            return 0;
        int len = lookup.length;
        if (s >= lookup[lookup.length - 1])
            return (len - 1) * ((double) chRange / len);

        int index = len / 2;
        // Jumps halve from len/4, so index can step one past the true slot; the check after the
        // loop corrects that.
        int jump = index / 2;

        while (jump >= 1)
            {
            if (s >= lookup[index])
                index += jump;
            else
                {
                index -= jump;
                }
            jump /= 2;
            }
        if (s < lookup[index])
            --index; // the true index might be one lower

        // Floating-point scale: chRange/len is not truncated. For example,
        // with chRange 1024 and len 256, index 10 maps to channel 40.
        return index * ((double) chRange / len);
        }

    @Override
    public AxisTickIterator getAxisTickIterator()
        {
        return new BiexTransform.BiexTickIterator(this);
        }

    /**
     * Prints a 256-entry lookup table, ten values per line. The Miltenyi transform is built but
     * not used.
     */
    public static void main(String[] args)
        {

        final int resolution = 256;
        final double ToolBoxScaleMax = 262144.0;

        Transform xform = null;

        xform = new MiltenyiTransform(ToolBoxScaleMax);

        System.out.println("\n-------------------------------------------------------");

        CustomLookupTransform xform2 = (CustomLookupTransform) new RobustLogTransform(10000.0);
        double[] lookup = xform2.makeCustomLookup(resolution);
        show(lookup);

        }

    private static void show(double[] lookup)
        {
        DecimalFormat formS = new DecimalFormat("##.###");

        for (int i = 0; i < lookup.length; i++)
            {
            String tab = formS.format(lookup[i]);
            System.out.print(tab);
            System.out.print(" ");
            if (i % 10 == 9)
                {
                System.out.println();
                }

            }

        }

    }
