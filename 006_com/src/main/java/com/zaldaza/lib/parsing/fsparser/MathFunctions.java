/*
 * Implements the numeric functions of the expression parser as inner classes of MathFunctions. The
 * one-argument functions extend FunctionParser and share one evaluate pattern. Each evaluates
 * fNext if there is one, rejects a string operand with pNumericValueRequired, applies a
 * java.lang.Math operation to the double in fValue and writes the result into the returned
 * OutValue. The average, standard deviation, coefficient of variation and normal-random functions
 * extend ComplexFunctionParser and read their evaluated arguments from fValues. The two random
 * functions report themselves as non-constant. Because these inner classes are not static, each
 * instance needs an enclosing MathFunctions object.
 */
package com.zaldaza.lib.parsing.fsparser;

/**
 * Declares no fields of its own, so the enclosing instance only serves as the outer object that
 * the non-static function classes need when they are created.
 */
public class MathFunctions {
    class SinFunction extends FunctionParser {
        public SinFunction(Parser thisparser) throws Exception {
            super(thisparser);
        }

        public OutValue evaluate() throws Exception {
            // Starts from a new OutValue, which the evaluation result of fNext replaces when fNext
            // exists; setDouble then overwrites that object, so the argument chain's result object
            // is reused as this function's result.
            OutValue ret = new OutValue(false);
            if (fNext != null)
                ret = fNext.evaluate();
            // String operands are rejected before any math runs, so the Math call below only ever
            // sees the double taken from fValue.
            if (elementIsString()) throw new Parser.pNumericValueRequired();
            // Math.sin works in radians, so an operand of 0 gives 0.0 and pi/2 gives 1.0.
            ret.setDouble(Math.sin(fValue.getDouble()));
            return ret;
        }

    }

    class CosFunction extends FunctionParser {
        public CosFunction(Parser thisparser) throws Exception {
            super(thisparser);
        }

        public OutValue evaluate() throws Exception {
            OutValue ret = new OutValue(false);
            if (fNext != null)
                ret = fNext.evaluate();
            if (elementIsString()) throw new Parser.pNumericValueRequired();
            ret.setDouble(Math.cos(fValue.getDouble()));
            return ret;
        }

    }

    class TanFunction extends FunctionParser {
        public TanFunction(Parser thisparser) throws Exception {
            super(thisparser);
        }

        public OutValue evaluate() throws Exception {
            OutValue ret = new OutValue(false);
            if (fNext != null)
                ret = fNext.evaluate();
            if (elementIsString()) throw new Parser.pNumericValueRequired();
            // Math.tan also takes radians; near odd multiples of pi/2 it returns very large
            // magnitudes rather than raising an error.
            ret.setDouble(Math.tan(fValue.getDouble()));
            return ret;
        }
    }

    class ExpFunction extends FunctionParser {
        public ExpFunction(Parser thisparser) throws Exception {
            super(thisparser);
        }

        public OutValue evaluate() throws Exception {
            OutValue ret = new OutValue(false);
            if (fNext != null)
                ret = fNext.evaluate();
            if (elementIsString()) throw new Parser.pNumericValueRequired();
            // e raised to the operand, so 1 gives about 2.71828; operands above about 709.78
            // overflow to positive infinity.
            ret.setDouble(Math.exp(fValue.getDouble()));
            return ret;
        }
    }

    class LnFunction extends FunctionParser {
        public LnFunction(Parser thisparser) throws Exception {
            super(thisparser);
        }

        public OutValue evaluate() throws Exception {
            OutValue ret = new OutValue(false);
            if (fNext != null)
                ret = fNext.evaluate();
            if (elementIsString()) throw new Parser.pNumericValueRequired();
            // Natural logarithm with no range check here, unlike LogFunction: Math.log returns NaN
            // for a negative operand and negative infinity for 0.
            ret.setDouble(Math.log(fValue.getDouble()));
            return ret;
        }
    }

    class LogFunction extends FunctionParser {
        public LogFunction(Parser thisparser) throws Exception {
            super(thisparser);
        }

        public OutValue evaluate() throws Exception {
            OutValue ret = new OutValue(false);
            if (fNext != null)
                ret = fNext.evaluate();
            if (elementIsString()) throw new Parser.pNumericValueRequired();
            // The test is <= 0.0, so zero is rejected along with negatives and log(0) raises
            // pLogNegNumber instead of yielding negative infinity.
            if (fValue.getDouble() <= 0.0) {
                throw new Parser.pLogNegNumber(this);
            }
            // Base-10 logarithm, so an operand of 1000 gives 3.0.
            ret.setDouble(Math.log10(fValue.getDouble()));
            return ret;
        }
    }

    class SqrtFunction extends FunctionParser {
        public SqrtFunction(Parser thisparser) throws Exception {
            super(thisparser);
        }

        public OutValue evaluate() throws Exception {
            OutValue ret = new OutValue(false);
            if (fNext != null)
                ret = fNext.evaluate();
            if (elementIsString()) throw new Parser.pNumericValueRequired();
            // There is no sign check, so Math.sqrt of a negative operand returns NaN and that
            // value is stored as the result.
            ret.setDouble(Math.sqrt(fValue.getDouble()));
            return ret;
        }
    }

    class AbsFunction extends FunctionParser {
        public AbsFunction(Parser thisparser) throws Exception {
            super(thisparser);
        }

        public OutValue evaluate() throws Exception {
            OutValue ret = new OutValue(false);
            if (fNext != null)
                ret = fNext.evaluate();
            if (elementIsString()) throw new Parser.pNumericValueRequired();
            ret.setDouble(Math.abs(fValue.getDouble()));
            return ret;
        }
    }

    class NegFunction extends FunctionParser {
        public NegFunction(Parser thisparser) throws Exception {
            super(thisparser);
        }

        public OutValue evaluate() throws Exception {
            OutValue ret = new OutValue(false);
            if (fNext != null)
                ret = fNext.evaluate();
            if (elementIsString()) throw new Parser.pNumericValueRequired();
            // Negation follows IEEE rules, so 0.0 becomes -0.0.
            ret.setDouble(-fValue.getDouble());
            return ret;
        }
    }

    class ArcSinFunction extends FunctionParser {
        public ArcSinFunction(Parser thisparser) throws Exception {
            super(thisparser);
        }

        public OutValue evaluate() throws Exception {
            OutValue ret = new OutValue(false);
            if (fNext != null)
                ret = fNext.evaluate();
            if (elementIsString()) throw new Parser.pNumericValueRequired();
            double stuff = fValue.getDouble();
            // Both ends of the range are inclusive, so asin(1) returns pi/2 and only values
            // strictly outside [-1, 1] raise pArcSinOutOfBounds.
            if (stuff > 1.0 || stuff < -1.0) throw new Parser.pArcSinOutOfBounds(this);
            ret.setDouble(Math.asin(stuff));
            return ret;
        }
    }

    class ArcCosFunction extends FunctionParser {
        public ArcCosFunction(Parser thisparser) throws Exception {
            super(thisparser);
        }

        public OutValue evaluate() throws Exception {
            OutValue ret = new OutValue(false);
            if (fNext != null)
                ret = fNext.evaluate();
            if (elementIsString()) throw new Parser.pNumericValueRequired();
            double stuff = fValue.getDouble();
            // Uses the same inclusive bounds as arcsine; the result lies in [0, pi], and acos(-1)
            // gives pi.
            if (stuff > 1.0 || stuff < -1.0) throw new Parser.pArcCosOutOfBounds(this);
            ret.setDouble(Math.acos(stuff));
            return ret;
        }
    }

    class ArcTanFunction extends FunctionParser {
        public ArcTanFunction(Parser thisparser) throws Exception {
            super(thisparser);
        }

        public OutValue evaluate() throws Exception {
            OutValue ret = new OutValue(false);
            if (fNext != null)
                ret = fNext.evaluate();
            if (elementIsString()) throw new Parser.pNumericValueRequired();
            // The result lies strictly between -pi/2 and pi/2, so every finite operand is accepted
            // without a bounds check.
            ret.setDouble(Math.atan(fValue.getDouble()));
            return ret;
        }
    }

    class HSinFunction extends FunctionParser {
        public HSinFunction(Parser thisparser) throws Exception {
            super(thisparser);
        }

        public OutValue evaluate() throws Exception {
            OutValue ret = new OutValue(false);
            if (fNext != null)
                ret = fNext.evaluate();
            if (elementIsString()) throw new Parser.pNumericValueRequired();
            ret.setDouble(Math.sinh(fValue.getDouble()));
            return ret;
        }
    }

    class HCosFunction extends FunctionParser {
        public HCosFunction(Parser thisparser) throws Exception {
            super(thisparser);
        }

        public OutValue evaluate() throws Exception {
            OutValue ret = new OutValue(false);
            if (fNext != null)
                ret = fNext.evaluate();
            if (elementIsString()) throw new Parser.pNumericValueRequired();
            // cosh is at least 1 for any finite operand, so cosh(0) gives 1.0.
            ret.setDouble(Math.cosh(fValue.getDouble()));
            return ret;
        }
    }

    class HTanFunction extends FunctionParser {
        public HTanFunction(Parser thisparser) throws Exception {
            super(thisparser);
        }

        public OutValue evaluate() throws Exception {
            OutValue ret = new OutValue(false);
            if (fNext != null)
                ret = fNext.evaluate();
            if (elementIsString()) throw new Parser.pNumericValueRequired();
            // tanh stays within [-1, 1], approaching the ends for large magnitudes.
            ret.setDouble(Math.tanh(fValue.getDouble()));
            return ret;
        }
    }

    class RandomFunction extends FunctionParser {
        @Override
        public boolean isConstant() {
            return false;
        }

        public RandomFunction(Parser thisparser) throws Exception {
            super(thisparser);
            // Trims the parser's remaining range after the base constructor. A start past the end
            // means no argument was written, so fNext is cleared and fValue gets a default
            // OutValue.
            thisparser.trimString();
            if (thisparser.getStart() <= thisparser.getEnd()) {
                fNext = thisparser.parse();
            } else {
                fNext = null;
                fValue = new OutValue();
            }
            // A constant argument is evaluated at construction and its value kept in fValue, so a
            // string constant fails here rather than at evaluate time; fNext is then dropped.
            if (fNext != null && fNext.isConstant()) { // we don't need to do this more than once
                fValue = fNext.evaluate();
                if (fNext.isString()) {
                    throw new Parser.pNumericValueRequired();
                }
                fNext = null;
            }
        }

        public OutValue evaluate() throws Exception {
            OutValue ret = new OutValue(false);
            if (fNext != null) {
                // Only a non-constant argument remains at this point; its result is type-checked
                // and becomes the result object, while the scale factor below is still read from
                // fValue.
                ret = fNext.evaluate();
                if (ret.isString()) throw new Parser.pNumericValueRequired();
            }
            // Math.random returns a value in [0, 1), so a scale of 10 gives a result in [0, 10).
            ret.setDouble(fValue.getDouble() * Math.random());
            return ret;
        }
    }

    class RoundFunction extends FunctionParser {
        public RoundFunction(Parser thisparser) throws Exception {
            super(thisparser);
        }

        public OutValue evaluate() throws Exception {
            OutValue ret = new OutValue(false);
            if (fNext != null)
                ret = fNext.evaluate();
            if (elementIsString()) throw new Parser.pNumericValueRequired();
            // Math.round rounds halves toward positive infinity, so 2.5 gives 3 and -2.5 gives -2;
            // the long result is widened back to double.
            ret.setDouble(Math.round(fValue.getDouble()));
            return ret;
        }
    }

    class CeilFunction extends FunctionParser {
        public CeilFunction(Parser thisparser) throws Exception {
            super(thisparser);
        }

        public OutValue evaluate() throws Exception {
            OutValue ret = new OutValue(false);
            if (fNext != null)
                ret = fNext.evaluate();
            if (elementIsString()) throw new Parser.pNumericValueRequired();
            // Rounds toward positive infinity, so -1.5 gives -1.0.
            ret.setDouble(Math.ceil(fValue.getDouble()));
            return ret;
        }
    }

    class FloorFunction extends FunctionParser {
        public FloorFunction(Parser thisparser) throws Exception {
            super(thisparser);
        }

        public OutValue evaluate() throws Exception {
            OutValue ret = new OutValue(false);
            if (fNext != null)
                ret = fNext.evaluate();
            if (elementIsString()) throw new Parser.pNumericValueRequired();
            // Rounds toward negative infinity, so -1.5 gives -2.0.
            ret.setDouble(Math.floor(fValue.getDouble()));
            return ret;
        }
    }

    class AvgFunction extends ComplexFunctionParser {
        public void checkParametersSelf() throws Exception {            // does type checking
            if (isString()) throw new Parser.pNumericValueRequired();
            fElements.numericElementsOnly();
        }

        public AvgFunction(Parser thisparser) throws Exception {
            super(thisparser);
        }

        public OutValue evaluate() throws Exception {
            // In this class the arguments are evaluated before the type check, and the base
            // class's result object is reused to hold the average.
            OutValue ret = super.evaluate();
            checkParametersSelf();                    // check the type of the parameters (string or numeric)
            double sum = 0.0;
            for (int i = 0; i < fValues.size(); i++) {
                sum += ((OutValue) fValues.get(i)).getDouble();
            }
            // Arithmetic mean over fValues, so 2, 4 and 9 give 15 / 3 = 5. With no values, the
            // double division 0.0 / 0 yields NaN.
            ret.setDouble(sum / fValues.size());
            return ret;
        }
    }

    class SDFunction extends ComplexFunctionParser {
        public SDFunction(Parser thisparser) throws Exception {
            super(thisparser);
        }

        void checkParametersSelf() throws Exception {        // does typing and parameter count checking
            // The argument count is checked against fElements before super.evaluate runs, so fewer
            // than two arguments fail without any of them being evaluated.
            if (fElements.size() < 2) {
                throw new Parser.pWrongNumberArguments(this);
            }
            if (isString()) throw new Parser.pNumericValueRequired();
        }

        public OutValue evaluate() throws Exception {
            checkParametersSelf();
            OutValue ret = new OutValue(false);
            // The object returned by super.evaluate is ignored here; a fresh OutValue carries the
            // result, and only fValues is read afterwards.
            super.evaluate();
            int len = fValues.size();
            double sum = 0.0;
            for (int i = 0; i < len; i++) {
                sum += ((OutValue) fValues.get(i)).getDouble();
            }
            // The first pass computes the mean; the second pass sums the squared deviations from
            // it.
            double avg = sum / (double) len;
            sum = 0.0;
            for (int i = 0; i < len; i++) {
                double tmp = (((OutValue) fValues.get(i)).getDouble() - avg);
                sum += tmp * tmp;
            }
            // Divides by len - 1, the sample form. For values 1 and 3 the mean is 2, the squared
            // deviations sum to 2, and sqrt(2 / 1) gives about 1.414.
            ret.setDouble(Math.sqrt(sum / (len - 1)));
            return ret;
        }
    }

    class CVFunction extends ComplexFunctionParser {
        public CVFunction(Parser thisparser) throws Exception {
            super(thisparser);
        }

        void checkParametersSelf() throws Exception {        // does typing and parameter count checking
            if (fElements.size() < 2) {
                throw new Parser.pWrongNumberArguments(this);
            }
            if (isString()) throw new Parser.pNumericValueRequired();
        }

        public OutValue evaluate() throws Exception {
            OutValue ret = super.evaluate();
            checkParametersSelf();
            int len = fValues.size();
            double sum = 0.0;
            for (int i = 0; i < len; i++) {
                sum += ((OutValue) fValues.get(i)).getDouble();
            }
            double avg = sum / (double) len;
            sum = 0.0;
            for (int i = 0; i < len; i++) {
                double tmp = (((OutValue) fValues.get(i)).getDouble() - avg);
                sum += tmp * tmp;
            }
            // Divides the same sample standard deviation by the mean, so 1 and 3 give 1.414 / 2,
            // about 0.707; a mean of 0 produces an infinite or NaN result rather than an error.
            ret.setDouble(Math.sqrt(sum / (len - 1)) / avg);
            return ret;
        }
    }

    class NormRandFunction extends ComplexFunctionParser {
        public NormRandFunction(Parser thisparser) throws Exception {
            super(thisparser);
        }

        /**
         * useZ2 marks that nrf_z2 holds the second normal deviate produced by the most recent
         * transform.
         */
        boolean useZ2 = false;
        double nrf_z2;

        void checkParametersSelf() throws Exception {        // does typing and parameter count checking
            // Exactly two arguments are accepted: the mean at index 0 and the standard deviation
            // at index 1, both read through getVal.
            if (fElements.size() != 2) {
                throw new Parser.pWrongNumberArguments(this);
            }
            if (isString()) throw new Parser.pNumericValueRequired();
        }

        @Override
        public boolean isConstant() {
            return false;
        }

        double getVal(int arg) {
            return ((OutValue) fValues.get(arg)).getDouble();
        }

        // polar Box-Muller: parameter 0 is the mean, parameter 1 the standard deviation
        public OutValue evaluate() throws Exception {
            OutValue ret = new OutValue(false);
            checkParametersSelf();
            double z1, v1 = 1.0, v2 = 1.0;
            // s starts above 1 so that the rejection loop runs at least once.
            double s = 2.0;
            if (useZ2) {
                useZ2 = false;
                z1 = nrf_z2;
                ret.setDouble(z1 * getVal(1) + getVal(0));
            }
            super.evaluate();
            if (super.isString()) throw new Parser.pNumericValueRequired();
            // Draws (v1, v2) uniformly from the square [-1, 1) x [-1, 1) until the point lies
            // inside the unit circle (s <= 1), which happens about 78.5% of the time.
            while (s > 1.0) {
                v1 = 2.0 * Math.random() - 1.0;
                v2 = 2.0 * Math.random() - 1.0;
                s = v1 * v1 + v2 * v2;
            }
            // Both deviates share the factor sqrt(-2 ln s / s). With v1 = 0.3 and v2 = 0.4, s is
            // 0.25, the factor is about 3.330, z1 is about 0.999 and z2 is about 1.332.
            z1 = v1 * Math.sqrt(-2 * Math.log(s) / s);
            nrf_z2 = v2 * Math.sqrt(-2 * Math.log(s) / s);
            useZ2 = true;
            // Scales and shifts the standard normal value z1, so z1 = 0.5 with mean 10 and
            // deviation 2 gives 11.
            ret.setDouble(z1 * getVal(1) + getVal(0));
            return ret;
        }
    }
};
