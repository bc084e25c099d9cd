/*
 * Adds statistics to a list of boxed doubles: sum, mean, extremes, median, mode and sample
 * standard deviation, plus getByName to pick one by a display name. Each method walks the current
 * elements on every call and nothing is cached; median sorts a copy so the list keeps its own
 * order.
 */
package com.zaldaza.lib.numeric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Double array wrapper providing utility methods for computing things like
 * sum and mean.
 */
public class DoublArray extends ArrayList<Double>
{
    /**
     * @return deep copy of {@link DoublArray}
     */
    public DoublArray clone()
    {
        // Builds a new list holding the same values, so median's sort never touches this one;
        // unboxing means a null element throws NullPointerException here and in the other loops.
        DoublArray clone = new DoublArray();
        for (double d : this) {
            clone.add(d);
        }
        return clone;
    }

    /**
     * @return total sum of values
     */
    public double sum()
    {
        double tot = 0;
        for (double tmp : this) {
            tot += tmp;
        }
        return tot;
    }

    /**
     * @return arithmetic mean
     */
    public double mean()
    {
        // An empty list gives 0/0, which is NaN.
        return sum() / this.size();
    }

    /**
     * @return minimum
     */
    public double min()
    {
        // An empty list returns Double.MAX_VALUE, whereas max returns negative infinity; getByName
        // checks for empty first and never reaches either case.
        double min = Double.MAX_VALUE;
        for (double tmp : this) {
            min = Math.min(min, tmp);
        }
        return min;
    }

    /**
     * @return maximum
     */
    public double max()
    {
        double max = Double.NEGATIVE_INFINITY;
        for (double tmp : this) {
            max = Math.max(max, tmp);
        }
        return max;
    }

    /**
     * @return median
     */
    public double median()
    {
        // One element skips the copy and sort. An empty list falls through to the even branch and
        // asks for index -1, which throws.
        if (this.size() == 1) {
            return this.get(0);
        }

        DoublArray du = clone();
        Collections.sort(du);

        //Compute median
        double median;
        int size = du.size();
        int halfsize = size / 2;
        if ((size % 2) == 0) // fix for even sampling
        {
            // [3,1,2,5] sorts to [1,2,3,5], halfsize 2, median (2+3)/2 = 2.5.
            median = (du.get(halfsize - 1) + du.get(halfsize)) / 2;
        } else {
            median = du.get(halfsize);
        }
        return median;
    }

    /**
     * @return mode
     */
    public double mode()
    {
        double mode = 0;
        int maxCount = 0;

        // The strict > below keeps the first value reached among ties, and HashMap iteration order
        // decides which that is. An empty list returns 0.
        HashMap<Double, Integer> counts = new HashMap<Double, Integer>();
        for (double tkey : this) {
            counts.put(tkey, (counts.containsKey(tkey) ? counts.get(tkey) : 0) + 1);
        }
        for (double tkey : counts.keySet()) {
            if (counts.get(tkey) > maxCount) {
                mode = tkey;
                maxCount = counts.get(tkey);
            }
        }

        return mode;
    }

    /**
     * @return standard deviation
     */
    public double stdev()
    {
        double sdev = 0;
        double mean = mean();
        for (double tmp : this) {
            // remove mean, square, and sum;
            sdev += (tmp - mean) * (tmp - mean);
        }
        // Divides by n-1 (sample deviation), so a single value gives 0/0 and the result is NaN.
        sdev /= (this.size() - 1);
        sdev = Math.sqrt(sdev);
        return sdev;
    }

    /**
     * Names match exactly and case-sensitively; an empty list or an unmatched name returns 0.0.
     */
    public double getByName(String name)
    {
        if (this.size() != 0) {
            if (name.equals("Maximum")) {
                return max();
            } else if (name.equals("Mean")) {
                return mean();
            } else if (name.equals("Median")) {
                return median();
            } else if (name.equals("Minimum")) {
                return min();
            } else if (name.equals("Mode")) {
                return mode();
            }
        }

        return 0.0;
    }
}
