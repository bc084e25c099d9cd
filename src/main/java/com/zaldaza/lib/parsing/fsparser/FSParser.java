/*
 * Extends the script interpreter with numeric, statistical and string functions that scripts reach
 * by name through reflection. callFunction maps a script call such as SIN(x) to the public method
 * sinScriptFunction and passes it the evaluated argument list; names with no such method go back
 * to FScript. Each function checks its argument count first. When validity testing is on, the
 * function then returns Integer 1 without reading any arguments, so a script's calls and counts
 * can be checked without real data. Arguments are converted by doubleValue, intValue and
 * stringValue, and errors are raised as FSException with localized messages from Constants.
 */
package com.zaldaza.lib.parsing.fsparser;

import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.parsing.murlen.util.fscript.FSException;
import com.zaldaza.lib.parsing.murlen.util.fscript.FScript;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

public class FSParser extends FScript {

    /**
     * Holds the second standard normal deviate from the last polar Box-Muller pass in
     * normScriptFunction. It is meaningful only while useLast_z2 is true.
     */
    double last_z2;
    boolean useLast_z2 = false;
    /**
     * getMethod matches exactly one raw ArrayList parameter. Methods declared with
     * ArrayList<Object> erase to ArrayList and so match; a function declared with any other
     * parameter list is never found by callFunction.
     */
    private final Class[] PARAMS_CLASS = {ArrayList.class};
    /**
     * When true, every ...ScriptFunction method here returns Integer 1 right after its arity
     * check. Argument conversion and the real computation are skipped.
     */
    private boolean m_validityTesting = false;

    // Dispatches a script function "name" to the method "<name>ScriptFunction", falling back to FScript.
    @Override
    public Object callFunction(String a_name, ArrayList a_args) throws FSException {
        try {
            // Lowercasing makes script names case-insensitive, so "Sqrt" and "SQRT" both resolve
            // to sqrtScriptFunction. getMethod only sees public methods, including inherited ones.
            Method method = this.getClass()
                    .getMethod(a_name.toLowerCase() + "ScriptFunction", PARAMS_CLASS);
            return method.invoke(this, a_args);
        } catch (NoSuchMethodException nsme) {
            // No matching method means the name is not one of these functions, so FScript gets the
            // call with the same arguments.
            return super.callFunction(a_name, a_args);
        } catch (Exception e) {
            // Reflection wraps exceptions thrown by the target in InvocationTargetException, so a
            // script function's FSException is unwrapped before this test.
            Throwable t = (e instanceof InvocationTargetException && e.getCause() != null)
                    ? e.getCause() : e;
            if (t instanceof FSException) {
                throw ((FSException) t);
            }
            // Other failures, such as a ClassCastException from medScriptFunction or an
            // IllegalAccessException, are re-raised as FSException carrying only the message text.
            throw (new FSException(t.getMessage()));
        }
    }

    /**
     * The mode stays in effect for all later calls until it is set again.
     */
    public void setValidityTesting(boolean validityTesting) {
        m_validityTesting = validityTesting;
    }

    /**
     * Accepts any Number and any String that Double.parseDouble can read, for example "2.5" gives
     * 2.5. A non-numeric string fails with the value quoted before the localized message. Every
     * other type, null included, fails with TYPE_NOT_DOUBLE.
     */
    private double doubleValue(Object result) throws FSException {
        if (result instanceof Number) {
            return (((Number) result).doubleValue());
        }
        if (result instanceof String) {
            try {
                return (Double.parseDouble((String) result));
            }
            catch (NumberFormatException nfe) {
                throw (new FSException("'" + result + "' " +
                        new DictKey("string.valnotnumeric").lookup()));
            }
        }
        throw (new FSException(Constants.TYPE_NOT_DOUBLE));
    }

    /**
     * Integer is used as is. A Double is rounded with Math.round, so 2.5 gives 3 and -2.5 gives
     * -2, before being narrowed to int. A String must be a plain integer literal, so "3.0" fails.
     * Other Number types such as Long fall through to TYPE_NOT_INT.
     */
    private int intValue(Object result) throws FSException {
        if (result instanceof Integer) {
            return ((Integer) result).intValue();
        }
        if (result instanceof Double) {
            return (int) Math.round((((Double) result).doubleValue()));
        }
        if (result instanceof String) {
            try {
                return (Integer.parseInt((String) result));
            }
            catch (NumberFormatException nfe) {
                throw (new FSException("'" + result + "' " +
                        new DictKey("string.valnotnumeric").lookup()));
            }
        }
        throw (new FSException(Constants.TYPE_NOT_INT));
    }

    /**
     * Non-string values use their own toString, so the Double 2.0 becomes "2.0". A null argument
     * throws NullPointerException here.
     */
    private String stringValue(Object result) {
        if (result instanceof String) {
            return ((String) result);
        }
        return (result.toString());
    }

    /**
     * The argument is taken in radians, as Math.sin expects. cos and tan below follow the same
     * pattern.
     */
    public Object sinScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        return new Double(Math.sin(doubleValue(a_args.get(0))));
    }

    public Object cosScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        return new Double(Math.cos(doubleValue(a_args.get(0))));
    }

    public Object tanScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        return new Double(Math.tan(doubleValue(a_args.get(0))));
    }

    public Object expScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        return new Double(Math.exp(doubleValue(a_args.get(0))));
    }

    /**
     * Zero passes this check, and Math.log(0) returns negative infinity rather than raising an
     * error.
     */
    public Object lnScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        double parameter = doubleValue(a_args.get(0));
        if (parameter < 0) {
            throw (new FSException(Constants.LOG_NEGATIVE));
        }
        return new Double(Math.log(parameter));
    }

    /**
     * Base-10 logarithm with the same sign rule as ln. An argument of 0 yields negative infinity.
     */
    public Object logScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        double parameter = doubleValue(a_args.get(0));
        if (parameter < 0) {
            throw (new FSException(Constants.LOG_NEGATIVE));
        }
        return new Double(Math.log10(parameter));
    }

    /**
     * No sign check is made here, so a negative argument yields NaN from Math.sqrt.
     */
    public Object sqrtScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        return new Double(Math.sqrt(doubleValue(a_args.get(0))));
    }

    public Object absScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        return new Double(Math.abs(doubleValue(a_args.get(0))));
    }

    public Object negScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        return new Double(-doubleValue(a_args.get(0)));
    }

    /**
     * Inputs outside [-1, 1] are rejected before Math.asin is called. The result is in radians,
     * within [-pi/2, pi/2].
     */
    public Object asinScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        double parameter = doubleValue(a_args.get(0));
        if ((parameter > 1) || (parameter < -1)) {
            throw (new FSException(Constants.ARCSIN_OOB));
        }
        return new Double(Math.asin(parameter));
    }

    public Object acosScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        double parameter = doubleValue(a_args.get(0));
        if ((parameter > 1) || (parameter < -1)) {
            throw (new FSException(Constants.ARCCOS_OOB));
        }
        return new Double(Math.acos(parameter));
    }

    public Object atanScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        return new Double(Math.atan(doubleValue(a_args.get(0))));
    }

    public Object sinhScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        return new Double(Math.sinh(doubleValue(a_args.get(0))));
    }

    /**
     * Requires exactly a_arity arguments; any other count fails with INCORRECT_ARITY.
     */
    public void arityCheck(ArrayList<Object> a_args, int a_arity) throws FSException {
        if (a_args.size() != a_arity) {
            throw (new FSException(Constants.INCORRECT_ARITY));
        }
    }

    /**
     * Rejects only lists shorter than a_arity, so any larger count passes. The variadic statistics
     * functions use it as a lower bound.
     */
    public void arityCheckMax(ArrayList<Object> a_args, int a_arity) throws FSException {
        if (a_args.size() < a_arity) {
            throw (new FSException(Constants.INCORRECT_ARITY));
        }
    }

    public Object coshScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        return new Double(Math.cosh(doubleValue(a_args.get(0))));
    }

    public Object tanhScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        return new Double(Math.tanh(doubleValue(a_args.get(0))));
    }

    /**
     * Argument order is base, then exponent, for example (2, 10) gives 1024.0.
     */
    public Object powScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 2);
        if (m_validityTesting) return new Integer(1);
        return new Double(Math.pow(doubleValue(a_args.get(0)),
                doubleValue(a_args.get(1))));
    }

    /**
     * Scales Math.random, which lies in [0, 1), by the argument. For example, 10 gives a Double in
     * [0, 10), and a negative bound gives a value in (bound, 0].
     */
    public Object randScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        return new Double(Math.random() * doubleValue(a_args.get(0)));
    }

    /**
     * Math.round on a double returns a long, half rounding up, which is then boxed as a Double.
     * For example, 2.5 gives 3.0 and -2.5 gives -2.0.
     */
    public Object roundScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        return new Double(Math.round(doubleValue(a_args.get(0))));
    }

    public Object ceilScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        return new Double(Math.ceil(doubleValue(a_args.get(0))));
    }

    public Object floorScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        return new Double(Math.floor(doubleValue(a_args.get(0))));
    }

    /**
     * The lower bound of one argument keeps len above zero, so the division cannot be by zero. For
     * example, (1, 2, 6) gives 9 / 3 = 3.0.
     */
    public Object avgScriptFunction(ArrayList<Object> a_args) throws FSException {
        double total = 0;
        int len = a_args.size();
        arityCheckMax(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        for (int i = 0; i < len; i++) {
            total += doubleValue(a_args.get(i));
        }
        return new Double(total / len);
    }

    /**
     * Sorts a clone, so the caller's argument list keeps its order. An odd count returns the
     * middle element as given, so an Integer stays an Integer. An even count averages the two
     * middle values as a Double. For example, (3, 1, 2) gives 2, while (4, 1, 3, 2) sorts to (1,
     * 2, 3, 4) and gives (2 + 3) / 2 = 2.5.
     */
    public Object medScriptFunction(ArrayList<Object> a_args) throws FSException {
        int length = a_args.size();
        arityCheckMax(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        ArrayList list2 = (ArrayList) a_args.clone();
        // Numbers are compared by value, so Integer and Double values sort together; mixing
        // numbers with String values throws ClassCastException, which callFunction turns into an
        // FSException.
        Collections.sort(list2, new Comparator() {
            public int compare(Object a, Object b) {
                if (a instanceof Number && b instanceof Number) {
                    return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
                }
                return ((Comparable) a).compareTo(b);
            }
        });
        if (length == 1) {
            return list2.get(0);
        }
        if ((length % 2) == 0) {
            return new Double(((doubleValue(list2.get(length / 2))) +
                    (doubleValue(list2.get(length / 2 - 1)))) / 2);
        }
        return list2.get(length / 2);
    }

    /**
     * Counts occurrences in a HashMap keyed by value. Integers become Doubles first, so 2 and 2.0
     * count as the same value, and an integer winner comes back as a Double. For example, (1, 2,
     * 2, 3) gives 2.0. On a tie, whichever tied key the HashMap iterates first wins.
     */
    public Object modeScriptFunction(ArrayList<Object> a_args) throws FSException {
        int len = a_args.size();
        Object val;
        HashMap map = new HashMap();
        int max = 0;
        Object maxval = null;
        int elem_count;
        arityCheckMax(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        for (int i = 0; i < len; i++) {
            val = a_args.get(i);
            if (val instanceof Integer) {
                val = new Double(((Integer) val).intValue());
            }
            if (map.containsKey(val)) {
                elem_count = ((Integer) map.get(val)).intValue();
                map.put(val, new Integer(elem_count + 1));
            }
            else {
                map.put(val, new Integer(1));
            }
        }
        for (Iterator iterator = map.keySet().iterator(); iterator.hasNext();) {
            val = iterator.next();
            elem_count = ((Integer) map.get(val)).intValue();
            // The strict comparison keeps the first key reaching a count, so later keys with equal
            // counts do not replace it.
            if (elem_count > max) {
                max = elem_count;
                maxval = val;
            }
        }
        // Since at least one argument was counted, maxval stays null only when the most frequent
        // value is itself a null argument, which HashMap accepts as a key.
        if (maxval == null) {
            throw (new FSException(Constants.INVALID_ARGS));
        }
        return maxval;
    }

    /**
     * Sample standard deviation with the n - 1 divisor, so at least two values are required. For
     * example, (2, 4, 4, 4, 5, 5, 7, 9) has mean 5 and squared deviations summing to 32, giving
     * sqrt(32 / 7) ≈ 2.138.
     */
    public Object sdScriptFunction(ArrayList<Object> a_args) throws FSException {
        double total = 0;
        double sd = 0;
        int len = a_args.size();
        arityCheckMax(a_args, 2);
        if (m_validityTesting) return new Integer(1);
        double[] vals = new double[len];
        for (int i = 0; i < len; i++) {
            total += (vals[i] = doubleValue(a_args.get(i)));
        }
        double mean = total / len;
        for (int i = 0; i < len; i++) {
            sd += (vals[i] - mean) * (vals[i] - mean);
        }
        return new Double(Math.sqrt(sd / (len - 1)));
    }

    /**
     * Sample standard deviation divided by the mean. For example, (2, 4) has mean 3 and sd sqrt(2
     * / 1) ≈ 1.414, giving about 0.471. A mean of zero yields an infinite or NaN result.
     */
    public Object cvScriptFunction(ArrayList<Object> a_args) throws FSException {
        double total = 0;
        double sd = 0;
        int len = a_args.size();
        arityCheckMax(a_args, 2);
        if (m_validityTesting) return new Integer(1);
        double[] vals = new double[len];
        for (int i = 0; i < len; i++) {
            total += (vals[i] = doubleValue(a_args.get(i)));
        }
        double mean = total / len;
        for (int i = 0; i < len; i++) {
            sd += (vals[i] - mean) * (vals[i] - mean);
        }
        sd = Math.sqrt(sd / (len - 1));
        return new Double(sd / mean);
    }

    /**
     * Arguments are the mean, then the standard deviation; the result is arg0 + z * arg1 for a
     * standard normal z.
     */
    public Object normScriptFunction(ArrayList<Object> a_args) throws FSException {
        double mean = 1;
        double sd = 2;
        arityCheck(a_args, 2);
        if (m_validityTesting) return new Integer(1);
        double r1, r2, s;
        // Polar Box-Muller: each pass yields two normal deviates, the second is kept for the next call.
        if (useLast_z2) {
            useLast_z2 = false;
            r2 = last_z2;
        }
        else {
            // Rejection sampling keeps only points inside the unit disk, which the polar method
            // needs so that s lies in (0, 1] and log(s) is not positive.
            do {
                r1 = 2 * Math.random() - 1;
                r2 = 2 * Math.random() - 1;
                s = r1 * r1 + r2 * r2;
            } while (s > 1);
            double scaling = Math.sqrt(-2 * Math.log(s) / s);
            // The stored deviate is unscaled, so the next call applies its own mean and deviation
            // arguments to it. Calls therefore alternate between generating a fresh pair and using
            // the saved half, even across different arguments.
            last_z2 = r2 * scaling;
            r2 = r1 * scaling;
            useLast_z2 = true;
        }
        return new Double((doubleValue(a_args.get(0))) + r2 *
                (doubleValue(a_args.get(1))));
    }

    /**
     * If any argument is a String, all values are compared as strings lexicographically; otherwise
     * they are compared numerically. The original argument object is returned, and ties keep the
     * earliest one. For example, (10, "9") returns 10, because "9".compareTo("10") is positive.
     */
    public Object minScriptFunction(ArrayList<Object> a_args) throws FSException {
        int i;
        int len = a_args.size();
        arityCheckMax(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        Object min = a_args.get(0);
        boolean isString = false;
        for (i = 0; i < len; i++) {
            if (a_args.get(i) instanceof String) {
                isString = true;
                break;
            }
        }
        for (i = 0; i < len; i++) {
            if (isString) {
                if ((stringValue(a_args.get(i))).compareTo(min.toString()) < 0) {
                    min = a_args.get(i);
                }
            }
            else {
                // The cast is safe here because min is always one of the arguments, and this
                // branch runs only when none is a String; doubleValue has already rejected
                // non-numbers.
                if (doubleValue(a_args.get(i)) < ((Number) min).doubleValue())
                {
                    min = a_args.get(i);
                }
            }
        }
        return min;
    }

    /**
     * Mirror of minScriptFunction with the comparisons reversed. For example, (10, "9") returns
     * "9" because it sorts after "10" as text.
     */
    public Object maxScriptFunction(ArrayList<Object> a_args) throws FSException {
        int i;
        int len = a_args.size();
        arityCheckMax(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        Object max = a_args.get(0);
        boolean isString = false;
        for (i = 0; i < len; i++) {
            if (a_args.get(i) instanceof String) {
                isString = true;
                break;
            }
        }
        for (i = 0; i < len; i++) {
            if (isString) {
                if ((stringValue(a_args.get(i))).compareTo(max.toString()) > 0) {
                    max = a_args.get(i);
                }
            }
            else {
                if (doubleValue(a_args.get(i)) > ((Number) max).doubleValue())
                {
                    max = a_args.get(i);
                }
            }
        }
        return max;
    }

    /**
     * Arguments are (text, begin, end) with end exclusive, so ("hello", 1, 3) gives "el". Any
     * index or conversion failure becomes INVALID_ARGS.
     */
    public Object subScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 3);
        if (m_validityTesting) return new Integer(1);
        try {
            return stringValue(a_args.get(0)).substring(intValue
                    (a_args.get(1)), intValue(a_args.get(2)));
        }
        catch (Exception ex) {
            throw (new FSException(Constants.INVALID_ARGS));
        }
    }

    /**
     * Returns the 0-based position of the first occurrence of the second string in the first, or
     * -1 when it is absent.
     */
    public Object findScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 2);
        if (m_validityTesting) return new Integer(1);
        try {
            return new Integer((stringValue(a_args.get(0))).indexOf
                    (stringValue(a_args.get(1))));
        }
        catch (Exception ex) {
            throw (new FSException(Constants.INVALID_ARGS));
        }
    }

    public Object charScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        return stringValue(a_args.get(0));
    }

    /**
     * Numeric strings are parsed, so "7" gives 7.0, and Integers are widened to Double.
     */
    public Object numScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        return new Double(doubleValue(a_args.get(0)));
    }

    /**
     * Arguments are (text, index, separator). The separator is a regular expression and the index
     * is 0-based, so ("a,b,c", 1, ",") gives "b". split drops trailing empty fields, so an index
     * past them fails with INVALID_ARGS.
     */
    public Object wordScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 3);
        if (m_validityTesting) return new Integer(1);
        try {
            return (stringValue(a_args.get(0))).split(stringValue(
                    a_args.get(2)))[intValue(a_args.get(1))];
        }
        catch (Exception ex) {
            throw (new FSException(Constants.INVALID_ARGS));
        }
    }

    /**
     * The pattern is a regular expression and the replacement treats $ and backslash specially, as
     * in String.replaceAll. A malformed pattern is reported as INVALID_ARGS.
     */
    public Object repallScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 3);
        if (m_validityTesting) return new Integer(1);
        try {
            return (stringValue(a_args.get(0))).replaceAll(stringValue
                            (a_args.get(1)), stringValue(a_args.get(2)));
        }
        catch (Exception ex) {
            throw (new FSException(Constants.INVALID_ARGS));
        }
    }

    /**
     * Same rules as repall, but only the first match is replaced.
     */
    public Object repScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 3);
        if (m_validityTesting) return new Integer(1);
        try {
            return (stringValue(a_args.get(0))).replaceFirst(stringValue
                            (a_args.get(1)), stringValue(a_args.get(2)));
        }
        catch (Exception ex) {
            throw (new FSException(Constants.INVALID_ARGS));
        }
    }

    /**
     * Counts UTF-16 chars of the string form, so the Double 2.0 has length 3.
     */
    public Object lenScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        return new Integer((stringValue(a_args.get(0))).length());
    }

    /**
     * Arguments are (text, start, count) and remove count chars from start. For example,
     * ("abcdef", 1, 2) gives "a" + "def" = "adef".
     */
    public Object delScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 3);
        if (m_validityTesting) return new Integer(1);
        try {
            return stringValue(a_args.get(0)).substring(0, intValue
                    (a_args.get(1))) + stringValue(a_args.get(0)).substring
                    (intValue(a_args.get(1)) + intValue(a_args.get(2)));
        }
        catch (Exception ex) {
            throw (new FSException(Constants.INVALID_ARGS));
        }
    }

    /**
     * Arguments are (text, insert, position). For example, ("abc", "X", 1) gives "aXbc"; a
     * position beyond the length fails with INVALID_ARGS.
     */
    public Object insScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 3);
        if (m_validityTesting) return new Integer(1);
        try {
            return stringValue(a_args.get(0)).substring(0, intValue
                    (a_args.get(2))) + stringValue(a_args.get(1)) +
                    stringValue(a_args.get(0)).substring(intValue(a_args.get
                            (2)));
        }
        catch (Exception ex) {
            throw (new FSException(Constants.INVALID_ARGS));
        }
    }

    /**
     * toUpperCase without a Locale uses the JVM default locale, as does toLowerCase in lowr.
     */
    public Object upprScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        return (stringValue(a_args.get(0))).toUpperCase();
    }

    public Object lowrScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 1);
        if (m_validityTesting) return new Integer(1);
        return (stringValue(a_args.get(0))).toLowerCase();
    }

    /**
     * Results are Integer 1 or 0, the numeric true and false that ifthen tests; end and cont
     * follow the same convention.
     */
    public Object strtScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 2);
        if (m_validityTesting) return new Integer(1);
        return (stringValue(a_args.get(0))).startsWith(stringValue(a_args
                .get(1))) ? new Integer(1) : new Integer(0);
    }

    public Object endScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 2);
        if (m_validityTesting) return new Integer(1);
        return (stringValue(a_args.get(0))).endsWith(stringValue(a_args.get
                (1))) ? new Integer(1) : new Integer(0);
    }

    public Object contScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 2);
        if (m_validityTesting) return new Integer(1);
        return (stringValue(a_args.get(0))).contains(stringValue(a_args.get
                (1))) ? new Integer(1) : new Integer(0);
    }

    /**
     * Keeps the first n chars. An n greater than the length, or negative, fails with INVALID_ARGS.
     */
    public Object trunScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 2);
        if (m_validityTesting) return new Integer(1);
        try {
            return stringValue(a_args.get(0)).substring(0, intValue
                    (a_args.get(1)));
        }
        catch (Exception ex) {
            throw (new FSException(Constants.INVALID_ARGS));
        }
    }

    /**
     * The condition goes through intValue, so 0.4 rounds to 0 and selects the third argument. For
     * example, (0.4, "a", "b") gives "b", and any non-zero condition gives the second argument.
     */
    public Object ifthenScriptFunction(ArrayList<Object> a_args) throws FSException {
        arityCheck(a_args, 3);
        if (m_validityTesting) return new Integer(1);
        return intValue(a_args.get(0)) == 0 ? a_args.get(2) : a_args.get(1);
    }

    /**
     * Interface fields are implicitly static final, so each message is looked up once, when the
     * interface is initialized, and keeps that language afterwards.
     */
    public interface Constants {
        String TYPE_NOT_DOUBLE = new DictKey("string.variablenotreal").lookup();
        String TYPE_NOT_INT = new DictKey("string.variablenotinteger").lookup();
        String INCORRECT_ARITY = new DictKey("string.wrongargs").lookup();
        String LOG_NEGATIVE = new DictKey("string.negnumberpassed").lookup();
        String ARCSIN_OOB = new DictKey("string.arcsinargument").lookup();
        String ARCCOS_OOB = new DictKey("string.arccosargument").lookup();
        String INVALID_ARGS = new DictKey("string.arginvalid").lookup();
    }
}
