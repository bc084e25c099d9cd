package com.zaldaza.lib.numeric;

import com.zaldaza.lib.apis.BaseAPI;
import com.zaldaza.lib.apis.ScriptMethod;
import com.zaldaza.lib.apis.ScriptType;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.fjml.types.ScalePoint;

import java.awt.Point;
import java.util.Arrays;
import java.util.List;

/**
 * Utility methods for math and number theory
 */
@ScriptType(name = "MathModule", docroot = "math")
public class MathUtil
        extends BaseAPI
{
    @Override
    public String getName()
    {
        return "FensaZa";
    }

    @Override
    protected String getTypeName()
    {
        return "";
    }

    //=====================================================================================
    // Scripting (BaseAPI) Methods
    //=====================================================================================
    public static final double PI2 = Math.PI * 2;
    @ScriptMethod
    public static final double PI = Math.PI;
    @ScriptMethod
    public static final double E = Math.E;
    @ScriptMethod
    public static final double LN2 = Math.log(2);
    @ScriptMethod
    public static final double LN10 = Math.log(10);
    /**
     * Computed by calling log2 during class initialisation, so it equals ln(e)/ln(2) in floating
     * point.
     */
    @ScriptMethod
    public static final double LOG2E = log2(E);
    @ScriptMethod
    public static final double LOG10E = Math.log10(E);
    @ScriptMethod
    public static final double SQRT1_2 = Math.sqrt(0.5);
    @ScriptMethod
    public static final double SQRT2 = Math.sqrt(2.0);
    /**
     * A three-decimal literal, not the full golden ratio.
     */
    @ScriptMethod
    public static final double PHI = 1.618;

    /**
     * The min bound is applied last, so if min exceeds max the result is min. pin(5,0,3) = 3 and
     * pin(-1,0,3) = 0.
     */
    @ScriptMethod(args = {"x", "min", "max"})
    public static double pin(double x, double min, double max)
    {
        return Math.max(Math.min(max, x), min);
    }

    public static double pin0(double x)
    {
        return Math.max(x, 0);
    }

    /**
     * Excludes min but includes max, unlike the int overload below, which includes both:
     * inRange(0.0, 0, 1) is false.
     */
    public static boolean inRange(double x, double min, double max)
    {
        return x > min && x <= max;
    }

    public static int pin(int x, int min, int max)
    {
        return Math.max(Math.min(max, x), min);
    }

    @ScriptMethod(args = {"x", "min", "max"})
    public static boolean inRange(int x, int min, int max)
    {
        return x >= min && x <= max;
    }

    /**
     * Negative, zero or positive as c1 is below, equal to or above c2.
     */
    public static int compare(int c1, int c2)
    {
        return new Integer(c1).compareTo(c2);
    }


    /**
     * return the positive angular difference between two angles.
     *
     * @param angle1 in radians
     * @param angle2 in radians
     * @return result is from 0-2PI
     */
    public static double positiveAngularDifference(double angle1, double angle2)
    {
        // Java's % keeps the sign of the dividend, so a negative remainder is shifted up: angle1 =
        // 1, angle2 = 0 gives -1, then 2π - 1 ≈ 5.283. The result lies in [0, 2π).
        double theta = (angle2 - angle1) % PI2;
        if (theta < 0) {
            theta += PI2;
        }
        return theta;
    }

    /**
     * Return number from 0-1 indicating how much "completion" has occured between start and targ.
     *
     * @param cur
     * @param start
     * @param targ
     * @return number 0-1
     */
    public static double completion(double cur, double start, double targ)
    {
        // Equal ends count as complete and avoid dividing by zero. Direction may run either way:
        // start 10, targ 0, cur 7 gives (7-10)/(0-10) = 0.3, and values past either end are pinned
        // to 0 or 1.
        if (start == targ) {
            return 1.0;
        }

        return pin((cur - start) / (targ - start), 0, 1);
    }

    public static double getLineAngle(Point p1, Point p2)
    {
        return getLineAngle(p1.getX(), p1.getY(), p2.getX(), p2.getY());
    }

    public static double getLineAngle(double x1, double y1, double x2, double y2)
    {
        // Identical points return 0, a value normalizeDegrees never produces.
        if (x1 == x2 && y1 == y2) {
            return 0;
        }

        // atan2(dx, dy) measures from the +y axis; subtracting from 180 and normalising gives 90
        // for p2 to the right of p1, 180 directly below (larger y), 270 to the left and 360
        // directly above (smaller y).
        double angle = 180 - Math.toDegrees(Math.atan2((x2 - x1), (y2 - y1)));
        return normalizeDegrees(angle);
    }

    @ScriptMethod(args = {"degrees"})
    public static double normalizeDegrees(double angle)
    {
        // Maps into (0, 360]: 0 becomes 360, 720 becomes 360 and -30 becomes 330. Each loop step
        // removes one full turn, so large inputs take many iterations.
        double theta = angle;
        while (theta > 360) {
            theta -= 360;
        }
        while (theta <= 0) {
            theta += 360;
        }
        return theta;
    }

    @ScriptMethod(args = {"x"})
    public static int ceil(double x)
    {
        // The int cast saturates out-of-range results to Integer.MIN_VALUE or MAX_VALUE and turns
        // NaN into 0; floor below behaves the same.
        return (int) Math.ceil(x);
    }

    @ScriptMethod(args = {"x"})
    public static int floor(double x)
    {
        return (int) Math.floor(x);
    }

    /**
     * Least-squares line through numberInRun samples starting at offset, with x taken as the index
     * 0, 1, 2 and so on; returns {slope, intercept}. Values 1, 3, 5 give sums x 3, x² 5, y 9, xy
     * 13, so slope (3*13 - 3*9)/(3*5 - 9) = 2 and intercept (9 - 2*3)/3 = 1.
     */
    public static double[] slopeIntercept(double[] xMinusCen, int offset, int numberInRun)
    {
        double[] result = new double[2];
        double sumTerm1 = 0;
        double sumTerm2 = 0;
        double sumY = 0;
        double sumX2 = 0;
        for (int i = 0; i < numberInRun; i++) {
            double curVal = xMinusCen[offset + i];
            double left = (double) i;
            double right = curVal;
            sumTerm1 += (left * right);
            sumX2 += (left * left);
            sumY += right;
            sumTerm2 += left;
        }
        double slope = 0;
        // Zero only for runs of zero or one sample; slope then stays 0, so one sample yields its
        // own value as intercept and an empty run yields 0/0 = NaN.
        double term2denom = (numberInRun * sumX2 - sumTerm2 * sumTerm2);
        if (term2denom != 0) {
            double term1numer = (numberInRun * sumTerm1 - sumTerm2 * sumY);
            slope = (term1numer / term2denom);
        }
        double y = sumY;
        double x = sumTerm2;
        double b = (y - slope * x) / (double) numberInRun;
        result[0] = slope;
        result[1] = b;
        return result;
    }

    /**
     * Gauss-Jordan inversion of a row-major nSize×nSize matrix with partial pivoting; returns a
     * new row-major array and leaves aadVector unchanged. A diagonal matrix with 2 and 4 gives the
     * diagonal 0.5 and 0.25.
     */
    public static double[] invert(double aadVector[], int nSize)
    {
        // Augmented matrix: each row holds 2*nSize entries, the input row on the left and an
        // identity row on the right. Row operations on the whole width turn the left half into
        // identity and the right half into the inverse.
        double adMat[] = new double[nSize * nSize * 2];

        int nRow;
        int nCol;
        int nNum;
        int nDenom;
        int nPivot;
        double dRealPivotMax;
        double dFactor;
        double dTemp;

        // copy input to working array
        for (nRow = 0; nRow < nSize; ++nRow) {
            for (nCol = 0; nCol < nSize; ++nCol) {
                adMat[InvSub2(nRow, nCol, nSize)] = aadVector[InvSub(nRow, nCol, nSize)];
                adMat[InvSub2(nRow, nSize + nCol, nSize)] = 0;
            }

            // corresponding row of identity mat
            adMat[InvSub2(nRow, nSize + nRow, nSize)] = 1;
        }

        for (nPivot = 0; nPivot < nSize; nPivot++) {
            // bring the row with the largest candidate pivot into the pivot row
            int nBest = nPivot;
            // Picks the row at or below the pivot with the largest absolute value in the pivot
            // column, then swaps it with the pivot row across both halves.
            for (nRow = nPivot + 1; nRow < nSize; ++nRow) {
                if (Math.abs(adMat[InvSub2(nRow, nPivot, nSize)]) > Math.abs(adMat[InvSub2(nBest, nPivot, nSize)])) {
                    nBest = nRow;
                }
            }
            for (nDenom = 0; nDenom < (2 * nSize); ++nDenom) {
                dTemp = adMat[InvSub2(nPivot, nDenom, nSize)];
                adMat[InvSub2(nPivot, nDenom, nSize)] = adMat[InvSub2(nBest, nDenom, nSize)];
                adMat[InvSub2(nBest, nDenom, nSize)] = dTemp;
            }

            // do the pivot
            dRealPivotMax = adMat[InvSub2(nPivot, nPivot, nSize)];
            // A zero pivot remains only if the whole column at and below it is zero; it is
            // replaced by the float literal 1.0E-4 instead of being reported, so a singular input
            // still returns an array.
            if (dRealPivotMax == 0) {
                dRealPivotMax = 1.0E-4f; // avoid dividing by 0
            }

            // Scales the pivot row so the pivot becomes 1.
            for (nDenom = 0; nDenom < (2 * nSize); ++nDenom) {
                adMat[InvSub2(nPivot, nDenom, nSize)] /= dRealPivotMax;
            }

            // manipulate the rows such that all are zero except
            // the pivot pt 1
            for (nNum = 0; nNum < nSize; ++nNum) {
                // Clears the pivot column in every other row, above as well as below, so no
                // back-substitution pass is needed afterwards.
                if (nNum != nPivot) {
                    dFactor = adMat[InvSub2(nNum, nPivot, nSize)];
                    for (nDenom = 0; nDenom < (2 * nSize); ++nDenom) {
                        dTemp = adMat[InvSub2(nNum, nDenom, nSize)] -
                                (dFactor * adMat[InvSub2(nPivot, nDenom, nSize)]);
                        adMat[InvSub2(nNum, nDenom, nSize)] = dTemp;
                    }
                }

            }
        }

        // put the outtrix in the proper place
        double adMatInv[] = new double[nSize * nSize];
        // The right half of the augmented matrix now holds the inverse.
        for (nRow = 0; nRow < nSize; ++nRow) {
            for (nCol = 0; nCol < nSize; ++nCol) {
                adMatInv[InvSub(nRow, nCol, nSize)] = adMat[InvSub2(nRow, nCol + nSize, nSize)];
            }
        }

        return adMatInv;
    }



    /**
     * Row-major index in an InnDim-wide array: InvSub(1, 2, 3) = 5.
     */
    static int InvSub(int InvX, int InvY, int InnDim)
    { return ((InnDim * (InvX)) + InvY); }

    /**
     * Row-major index in the 2*nDim-wide augmented array: InvSub2(1, 2, 3) = 8.
     */
    static int InvSub2(int InvX, int InvY, int nDim) {
        return ((nDim * 2) * InvX + InvY);
    }

    /**
     * Returns whichever has the smaller absolute value; ties return def, so minMagnitude(5, -5) is
     * -5.
     */
    public static int minMagnitude(int val, int def)
    {
        if (Math.abs(val) < Math.abs(def)) {
            return val;
        } else {
            return def;
        }
    }

    /**
     * Returns {mean, sample standard deviation, median, min, max, first quartile, third quartile}
     * over the first count entries, which are sorted in place, so the caller's array is reordered.
     * count 0 gives seven zeros; count 1 gives the value in every slot except a deviation of 0.
     */
    public static double[] distributionStatistics(double[] values, int count)
    {
        double fCenter = 0;
        double fSD = 0;
        double fMedian;
        double[] ret;


        if (count == 0) {
            ret = new double[7];
            return ret;
        } else if (count == 1) {
            fCenter = fSD = fMedian = values[0];
            ret = new double[] {fCenter, 0, fMedian, fCenter, fCenter, fCenter, fCenter};
            return ret;
        } else {
            // bubble sort the values in place, summing them along the way
            double fSum = 0;
            // Exchange sort: after each inner loop values[i] holds the smallest remaining entry
            // and is final, so it can be added to the sum at once.
            for (int i = 0; i < count - 1; i++) {
                for (int j = i + 1; j < count; j++) {
                    if (values[j] < values[i]) {
                        double temp = values[j];
                        values[j] = values[i];
                        values[i] = temp;
                    }
                }
                fSum += values[i];
            }

            // The outer loop stops before the last index, so the last (largest) value is added
            // here.
            fSum += values[count - 1];
            // Compute median.
            if (count % 2 == 0) {
                fMedian = (values[(count / 2) - 1] + values[count / 2]) / 2;
            } else {
                fMedian = values[count / 2];
            }

            // Set range.
            double fRangeMin = values[0];
            double fRangeMax = values[count - 1];

            // set quartiles
            double fQuartile1, fQuartile3;
            // Fewer than 3 values use the extremes; a count divisible by 3 takes the entries at
            // one-third and two-thirds, so count 6 gives values[1] and values[4]. Otherwise each
            // quartile follows the line through two neighbouring entries placed at
            // (k+1)/(count+1), read at 0.25 or 0.75: values 1,2,3,4 give Q1 = 1 + 1*(0.05/0.2) =
            // 1.25 and Q3 = 3 + 1*(0.15/0.2) = 3.75.
            if (count < 3) {
                fQuartile1 = values[0];
                fQuartile3 = values[count - 1];
            } else if (count % 3 == 0) {
                fQuartile1 = values[(count / 3) - 1];
                fQuartile3 = values[count * 2 / 3];
            } else {
                int nQ1Closest = (count / 3) - 1;
                int nQ3Closest = count * 2 / 3;
                double f1 = ((double) nQ1Closest + 1) / (double) (count + 1);
                double f2 = ((double) nQ1Closest + 2) / (double) (count + 1);
                double f3 = ((double) nQ3Closest + 1) / (double) (count + 1);
                double f4 = ((double) nQ3Closest + 2) / (double) (count + 1);

                fQuartile1 = values[nQ1Closest] + ((values[nQ1Closest + 1] - values[nQ1Closest]) * (.25d - f1) / (f2 - f1));
                fQuartile3 = values[nQ3Closest] + ((values[nQ3Closest + 1] - values[nQ3Closest]) * (.75d - f3) / (f4 - f3));
            }

            // O(N)
            fCenter = fSum / count;

            double fSE = 0;
            for (int i = 0; i < count; i++) {
                fSE += (values[i] - fCenter) * (values[i] - fCenter);
            }
            // Sample variance: divides by count - 1, which is at least 1 in this branch.
            fSE /= count - 1;
            fSD = Math.sqrt(fSE);
            ret = new double[7];
            ret[0] = fCenter;
            ret[1] = fSD;
            ret[2] = fMedian;
            ret[3] = fRangeMin;
            ret[4] = fRangeMax;
            ret[5] = fQuartile1;
            ret[6] = fQuartile3;
            return ret;
        }
    }

    /**
     * Writes the lengths of segments corner0→corner1 and corner1→corner2 into sideLengths[0] and
     * [1] (the caller's array, at least two long) and returns the acute angle between the two
     * lines in degrees, 0 to 90.
     */
    public static double computeLocalAngleDegrees(ScalePoint[] corners, double[] sideLengths)
    {

        sideLengths[0] = Math.sqrt(
                (corners[1].getY() - corners[0].getY()) * (corners[1].getY() - corners[0].getY()) +
                        (corners[1].getX() - corners[0].getX()) * (corners[1].getX() - corners[0].getX()));

        sideLengths[1] = Math.sqrt(
                (corners[2].getY() - corners[1].getY()) * (corners[2].getY() - corners[1].getY()) +
                        (corners[2].getX() - corners[1].getX()) * (corners[2].getX() - corners[1].getX()));

        // The atan of each slope gives a direction in (-90, 90), so which way a segment points is
        // lost and the difference is at most 180. A vertical segment divides by zero, and atan of
        // that infinity gives ±90; a zero-length segment gives NaN.
        double theta = Math.abs(
                (Math.atan((corners[1].getY() - corners[0].getY()) / (corners[1].getX() - corners[0].getX()))
                        * 180.0 / Math.PI) -
                        (Math.atan((corners[2].getY() - corners[1].getY()) / (corners[2].getX() - corners[1].getX()))
                                * 180.0 / Math.PI)) % 360.0;

        if (theta > 180) {
            theta = 360 - theta;
        }
        // Folds the angle between the lines to its acute form: slopes 0 and -1 give 45, and a
        // difference of 135 also becomes 45.
        theta = 90 - Math.abs(90 - theta);
        return theta;
    }


    //=============================================
    // Scripting methods
    //=============================================

    /**
     * Round (number) to decimal places
     *
     * @param n
     * @param fracDigits
     * @return rounded number
     */
    @ScriptMethod(args = {"x", "decimalPlaces"})
    public static double round(double n, int fracDigits)
    {
        // Scales, rounds to a long and scales back: round(3.14159, 2) goes 314.159 → 314 → 3.14,
        // and negative digits round left of the point, so round(1234, -2) gives 1200. Math.round
        // rounds halves upward, so -2.5 at 0 digits gives -2.
        double multFactor = Math.pow(10, fracDigits);
        return Math.round(n * multFactor) / multFactor;
    }

    /**
     * Rounds the caller's array in place.
     */
    public static void round(double[] ds, int fracDigits)
    {
        for (int i = 0; i < ds.length; i++) {
            ds[i] = round(ds[i], fracDigits);
        }
    }

    // values from 1.5 up round to an even number, 0.5 up to 1.5 round to 1,
    // smaller values are rounded through their reciprocal
    public static double roundToCommonFactorOf2(double n)
    {
        if (n == 0) {
            return 0;
        }
        if (n < 0) {
            return -roundToCommonFactorOf2(-n);
        }
        // Examples: 3 gives 2*round(1.5) = 4, 0.7 gives 1, 0.3 gives 2/round-to-even(6.67) = 2/6 ≈
        // 0.333, and 0.2 gives 2/10 = 0.2.
        if (n >= 1.5) {
            return 2 * Math.round(n / 2);
        } else if (n >= .5) {
            return 1;
        }
        // Below 0.5, 2/n exceeds 4, so the recursive call lands in the first branch and the
        // recursion ends after one step.
        return 2 / roundToCommonFactorOf2(2 / n);
    }

    @ScriptMethod(args = {"x", "increment"})
    public static double roundToNearest(double x, double increment)
    {
        // Rounds x to a multiple of increment: 7 with increment 5 gives round(1.4) = 1, so 5.
        return Math.round(x / increment) * increment;
    }

    @ScriptMethod(args = {"x"})
    public static boolean isInteger(double x)
    {
        // Compares the long from Math.round with x, so NaN gives false.
        return Math.round(x) == x;
    }

    public static boolean bitSet(int value, int flag)
    {
        // True if value shares any bit with flag; for a multi-bit flag one bit is enough, so
        // bitSet(5, 6) is true through bit 4.
        return (value & flag) != 0;
    }

    //=============================================
    // Array math
    //=============================================

    /**
     * @param ns
     * @return mean of values
     */
    public static double mean(double... ns)
    {
        double tot = 0;

        for (double n : ns) {
            tot += n;
        }

        // An empty array gives 0/0 = NaN.
        return tot / ns.length;
    }

    /**
     * @param ns
     * @return median value
     */
    public static double median(double... ns)
    {
        // Sorts the caller's array in place and returns the upper middle for even lengths:
        // {1,2,3,4} gives 3, where DoublArray.median gives 2.5. An empty array throws.
        Arrays.sort(ns);
        return ns[ns.length / 2];
    }

    public static double stddev(double... d)
    {
        double stdDev = 0;

        // Population deviation, dividing by n where DoublArray.stdev and distributionStatistics
        // use n-1: 2 and 4 give mean 3 and 0.5*1 + 0.5*1 = 1, so 1. An empty array skips the loop
        // and returns 0.
        double invN = 1d / d.length;
        double u = mean(d);

        for (double v : d) {
            stdDev += invN * sqr(v - u);
        }

        return Math.sqrt(stdDev);
    }

    public static double max(double... d)
    {
        // An empty array gives NaN, where DoublArray.max gives negative infinity; Math.max also
        // makes any NaN element the result.
        if (d.length == 0) {
            return Double.NaN;
        }

        double max = Double.NEGATIVE_INFINITY;

        for (double v : d) {
            max = Math.max(max, v);
        }

        return max;
    }

    public static double min(double... d)
    {
        if (d.length == 0) {
            return Double.NaN;
        }

        double min = Double.POSITIVE_INFINITY;

        for (double v : d) {
            min = Math.min(min, v);
        }

        return min;
    }

    public static double sum(double... d)
    {
        double sum = 0;

        for (double v : d) {
            sum += v;
        }

        return sum;
    }

    public static boolean anyNonNumbers(double... d)
    {
        for (double x : d) {
            if (Double.isNaN(x) || Double.isInfinite(x)) {
                return true;
            }
        }

        return false;
    }


    //=============================================
    // Math 101
    //=============================================

    @ScriptMethod(args = {"x"})
    public static double abs(double x)
    {
        return Math.abs(x);
    }

    @ScriptMethod(args = {"x"})
    public static double acos(double x)
    {
        return Math.acos(x);
    }

    @ScriptMethod(args = {"x"})
    public static double asin(double x)
    {
        return Math.asin(x);
    }

    @ScriptMethod(args = {"x"})
    public static double atan(double x)
    {
        return Math.atan(x);
    }

    /**
     * The first argument goes to Math.atan2's first parameter, which that method treats as the y
     * coordinate, so atan2(1, 0) is π/2.
     */
    @ScriptMethod(args = {"x", "y"})
    public static double atan2(double x, double y)
    {
        return Math.atan2(x, y);
    }

    @ScriptMethod(args = {"x"})
    public static double cos(double x)
    {
        return Math.cos(x);
    }

    @ScriptMethod(args = {"x"})
    public static double exp(double x)
    {
        return Math.exp(x);
    }

    @ScriptMethod(args = {"x"})
    public static double log(double x)
    {
        return Math.log(x);
    }

    @ScriptMethod(args = {"x"})
    public static double log2(double x)
    {
        // Change of base; log2(8) is 3 up to rounding.
        return Math.log(x) / Math.log(2.0);
    }

    @ScriptMethod(args = {"x"})
    public static double log10(double x)
    {
        return Math.log10(x);
    }

    @ScriptMethod(args = {"x", "base"})
    public static double logx(double x, double base)
    {
        // Base 1 makes the divisor log(1) = 0, giving an infinity or NaN.
        return Math.log(x) / Math.log(base);
    }

    @ScriptMethod(args = {"x", "y"})
    public static double pow(double x, double y)
    {
        return Math.pow(x, y);
    }

    @ScriptMethod
    public static double random()
    {
        return Math.random();
    }

    @ScriptMethod(args = {"x"})
    public static double sin(double x)
    {
        return Math.sin(x);
    }

    @ScriptMethod(args = {"x"})
    public static double sqr(double x)
    {
        return x * x;
    }

    @ScriptMethod(args = {"x"})
    public static double sqrt(double x)
    {
        return Math.sqrt(x);
    }

    @ScriptMethod(args = {"x"})
    public static double tan(double x)
    {
        return Math.tan(x);
    }


    /**
     * a, b are treated as different if they differ by more than threshold
     *
     * @param a
     * @param b
     * @param thresh
     */
    @ScriptMethod(args = {"a", "b", "threshold"})
    public static boolean different(double a, double b, double thresh)
    {
        // Strict test: a difference exactly equal to thresh does not count as different.
        return Math.abs(a - b) > thresh;
    }

    @ScriptMethod(args = {"values"})
    public static double median(List<? extends Number> values)
    {
        return median(ArrayUtil.toDoubleArray(values));
    }

    @ScriptMethod(args = {"values"})
    public static double mean(List<? extends Number> values)
    {
        return mean(ArrayUtil.toDoubleArray(values));
    }

    @ScriptMethod(args = {"values"})
    public static double stddev(List<? extends Number> values)
    {
        return stddev(ArrayUtil.toDoubleArray(values));
    }

    @ScriptMethod(args = {"values"})
    public static double min(List<? extends Number> values)
    {
        return min(ArrayUtil.toDoubleArray(values));
    }

    @ScriptMethod(args = {"values"})
    public static double max(List<? extends Number> values)
    {
        return max(ArrayUtil.toDoubleArray(values));
    }

    @ScriptMethod(args = {"values"})
    public static double sum(List<? extends Number> values)
    {
        return sum(ArrayUtil.toDoubleArray(values));
    }

    @ScriptMethod(args = {"values"})
    public static boolean anyNonNumbers(List<? extends Number> values)
    {
        return anyNonNumbers(ArrayUtil.toDoubleArray(values));
    }
}
