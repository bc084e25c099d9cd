package com.zaldaza.fensaza.core;

/**
 * Defines the TransformFunction used to apply a logarithmic transformation to a set of FCS data. To build the
 * transformation, only the highest source value and the total number of symbols are needed. The produced
 * transformation is based on the log10() function in the Math utility class.
 */
public class RobustLog implements TransformFunction {
    /**
     * Standard Constructor.
     */
    public RobustLog() {
    }

    /**
     * Builds a table of symbols that is symmetric around a zero bin placed at one fifth of the table.
     *
     * @param symbolCount Total number of symbols to create.
     * @param sourceMax   Value for the highest value of the logarithmic set in the data range.
     * @return A double[] of equivalent length to symbolCount and containing the transformed values.
     */
    public double[] makeFunction(int symbolCount, double sourceMax) {
        double[] symbols = new double[symbolCount];
        double maxValue = Math.log10(sourceMax);
        // Integer division, so the zero bin sits at symbolCount / 5 rounded down; for 256 symbols
        // it is index 51.
        int spacing = symbolCount / 5;
        symbols[spacing] = 0; //set the zero bin
        double symbol = 0;
        // Each step adds an equal share of the decades, so the positive side climbs to one step
        // short of log10(sourceMax) at the last entry of the table.
        double increments = maxValue / (symbolCount - 1 - spacing);
        // The loop stops once the log value reaches the maximum or the table runs out, so entries
        // past that point stay 0.
        for (int i = spacing; symbol < maxValue; symbol += increments, i++) {
            if ((i + 1) >= symbols.length)
                break;
            // The value is the log step plus its linear counterpart, so it grows with both and is
            // already 1 at the zero step.
            symbols[i + 1] = symbol + Math.pow(10, symbol);
            // The negative side mirrors the positive side around the zero bin until it runs past
            // index 0.
            if ((2 * spacing - i - 1) >= 0) symbols[2 * spacing - i - 1] = 0 - symbols[i + 1]; //maintain symmetry
        }
        // The first entry is forced to the negative of the last, so both ends stay symmetric even
        // when the loop stopped early.
        symbols[0] = 0 - symbols[symbols.length - 1];//maintain symmetry
        return symbols;
    }
}
