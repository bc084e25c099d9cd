/*
 * Each nested class evaluates one math function inside a parsed expression. The one-argument
 * classes extend FunctionParser: they evaluate any chained fNext first, reject a string element
 * with pNumericValueRequired, then apply a java.lang.Math routine to fValue and store it in the
 * returned OutValue. The multi-argument classes extend ComplexFunctionParser: they call
 * super.evaluate() and then reduce the OutValue entries in fValues to one double. RandomFunction
 * and NormRandFunction override isConstant() to return false, and RandomFunction evaluates a
 * constant argument once, in its constructor.
 */
package com.zaldaza.lib.parsing.fsparser;

public class MathFunctions {
	
	/**
	 * Math.floor rounds toward negative infinity, so 2.7 gives 2.0 and -2.3 gives -3.0.
	 */
	class FloorFunction extends FunctionParser {
		public FloorFunction(Parser parser) throws Exception {
			super(parser);
		}
		public OutValue evaluate() throws Exception {
			OutValue rv = new OutValue(false);
			if (fNext != null) {
				rv = fNext.evaluate();
			}
			if (elementIsString()) {
				throw new Parser.pNumericValueRequired();
			}
			
			rv.setDouble(Math.floor(fValue.getDouble()));
			
			return rv;
		}
	}

	/**
	 * Math.ceil rounds toward positive infinity, so 2.1 gives 3.0 and -2.7 gives -2.0.
	 */
	class CeilFunction extends FunctionParser {
		public CeilFunction(Parser parser) throws Exception {
			super(parser);
		}
		public OutValue evaluate() throws Exception {
			OutValue rv = new OutValue(false);
			if (fNext != null) {
				rv = fNext.evaluate();
			}
			if (elementIsString()) {
				throw new Parser.pNumericValueRequired();
			}
			
			rv.setDouble(Math.ceil(fValue.getDouble()));
			
			return rv;
		}
	}

	class RoundFunction extends FunctionParser {
		public RoundFunction(Parser parser) throws Exception {
			super(parser);
		}
		public OutValue evaluate() throws Exception {
			OutValue rv = new OutValue(false);
			if (fNext != null) {
				rv = fNext.evaluate();
			}
			if (elementIsString()) {
				throw new Parser.pNumericValueRequired();
			}
			
			// Math.round on a double returns a long, which is widened back to double here; halves
			// round up, so 2.5 gives 3.0 and -2.5 gives -2.0.
			rv.setDouble(Math.round(fValue.getDouble()));
			
			return rv;
		}
	}

	
	class RandomFunction extends FunctionParser {
		public RandomFunction(Parser parser) throws Exception {
			super(parser);
			// Trimming first lets an argument made only of spaces count as empty, because start
			// then reaches end.
			parser.trimString();
			
			// When no argument text remains, fNext is null and fValue is a new OutValue, so
			// evaluate multiplies that value by Math.random().
			if (parser.getStart() < parser.getEnd()) {
				fNext = parser.parse();
			} else {
				fNext = null;
				fValue = new OutValue();
			}
			// A constant argument is evaluated once here and kept in fValue, and fNext is cleared
			// so evaluate skips it; a constant string is rejected while the expression is being
			// built rather than on each evaluation.
			if (fNext != null && fNext.isConstant()) {
				fValue = fNext.evaluate();
				if (fNext.isString()) {
					throw new Parser.pNumericValueRequired();
				}
				fNext = null;
			}
		}
		public OutValue evaluate() throws Exception {
			OutValue rv = new OutValue(false);
			if (fNext != null) {
				rv = fNext.evaluate();
				if (rv.isString()) {
					throw new Parser.pNumericValueRequired();
				}
			}
			
			// Math.random() lies in [0,1), so an fValue of 10 yields a number from 0 up to but not
			// including 10, and a negative fValue yields a result in (fValue, 0].
			rv.setDouble(fValue.getDouble() * Math.random());
			
			return rv;
		}
		/**
		 * Returning false keeps a random call from being treated as foldable, the way this
		 * constructor folds its own constant argument.
		 */
		public boolean isConstant() {
			return false;
		}
	}
	
	/**
	 * Produces a normal deviate whose mean is the first argument and whose standard deviation is
	 * the second, using the Marsaglia polar method, which yields two deviates per draw; the spare
	 * one is kept in nrf_z2 with useZ2 set to true.
	 */
	class NormRandFunction extends ComplexFunctionParser {
		public NormRandFunction(Parser parser) throws Exception {
			super(parser);
		}
		/**
		 * Requires exactly two elements, and both must be numeric.
		 */
		void checkParametersSelf() throws Exception {
			if (fElements.size() != 2) {
				throw new Parser.pWrongNumberArguments(this);
			}
			
			if (isString()) {
				throw new Parser.pNumericValueRequired();
			}
		}
		public OutValue evaluate() throws Exception {
			OutValue rv = new OutValue(false);
			
			checkParametersSelf();
			
			if (useZ2) {
				useZ2 = false;
				double val0 = getVal(0);
				double val1 = getVal(1);
				rv.setDouble(val0 + nrf_z2*val1);
			}

			super.evaluate();
			if (super.isString()) {
				throw new Parser.pNumericValueRequired();
			}

			double z1 = 1;
			double z2 = 1;
			// w starts at 2 so the loop runs at least once; a point with w > 1 lies outside the
			// unit circle and is rejected and drawn again.
			double w = 2;

			while (w > 1) {
				z1 = Math.random();
				z2 = Math.random();
				z1 = 2 * z1 - 1;
				z2 = 2 * z2 - 1;
				w = z1 * z1 + z2 * z2;
			}
			// Scaling each coordinate by sqrt(-2 ln w / w) turns the accepted uniform point into
			// two independent standard normal values.
			z1 = z1 * Math.sqrt(-2 * Math.log(w) / w);
			z2 = z2 * Math.sqrt(-2 * Math.log(w) / w);// We now have 2 normally
														// distributed random numbers.
			nrf_z2 = z2;
			useZ2 = true;
			
			double val0 = getVal(0);
			double val1 = getVal(1);
			// Shifts and scales the deviate: with arguments 10 and 2 and z1 = 0.5, the result is
			// 10 + 0.5 * 2 = 11.
			rv.setDouble(val0 + z1*val1);
			
			return rv;
		}
		/**
		 * State carried between calls on the same instance: the flag marks that nrf_z2 holds an
		 * unused second deviate.
		 */
		boolean useZ2 = false;
		double nrf_z2;
		
		/**
		 * Reads the i-th entry of fValues as a double, casting it to OutValue.
		 */
		double getVal(int i) {
			OutValue out = (OutValue) fValues.get(i);
			return out.getDouble();
		}

		public boolean isConstant() {
			return false;
		}
	}

	
	/**
	 * Sample standard deviation: the mean first, then the square root of the squared deviations
	 * divided by size - 1.
	 */
	class SDFunction extends ComplexFunctionParser {
		public SDFunction(Parser parser) throws Exception {
			super(parser);
		}
		void checkParametersSelf() throws Exception {
			// At least two elements are required.
			if (fElements.size() < 2) {
				throw new Parser.pWrongNumberArguments(this);
			}
			
			if (isString()) {
				throw new Parser.pNumericValueRequired();
			}
		}
		public OutValue evaluate() throws Exception {
			checkParametersSelf();
			OutValue rv = new OutValue(false);
			super.evaluate();
			int size = fValues.size();
			int i;
			double sum = 0;
			
			for (i = 0; i<size; i++) {
				sum += ((OutValue) fValues.get(i)).getDouble();
			}
			
			double mean = sum/size;
			
			sum = 0;
			
			for (i = 0; i<size; i++) {
				double val = ((OutValue) fValues.get(i)).getDouble();
				val -= mean;
				sum += (val * val);
			}
			
			// For values 1 and 3, the mean is 2, the squared deviations sum to 2, 2 / 1 = 2, and
			// the result is about 1.414.
			double std = Math.sqrt(sum / (size - 1));
			
			rv.setDouble(std);
			
			return rv;
		}
	}

	/**
	 * Coefficient of variation: the sample standard deviation, computed as in SDFunction, divided
	 * by the mean.
	 */
	class CVFunction extends ComplexFunctionParser {
		public CVFunction(Parser parser) throws Exception {
			super(parser);
		}
		void checkParametersSelf() throws Exception {
			if (fElements.size() < 2) {
				throw new Parser.pWrongNumberArguments(this);
			}
			
			if (isString()) {
				throw new Parser.pNumericValueRequired();
			}
		}
		public OutValue evaluate() throws Exception {
			OutValue rv = super.evaluate();
			checkParametersSelf();
			
			int size = fValues.size();
			int i;
			double sum = 0;
			
			for (i = 0; i<size; i++) {
				sum += ((OutValue) fValues.get(i)).getDouble();
			}
			
			double mean = sum/size;
			
			sum = 0;
			
			for (i = 0; i<size; i++) {
				double val = ((OutValue) fValues.get(i)).getDouble();
				val -= mean;
				sum += (val * val);
			}
			
			double std = Math.sqrt(sum / (size - 1));
			
			// For values 1 and 3, the result is 1.414 / 2, about 0.707; in double arithmetic, a
			// mean of zero makes this division infinite or NaN.
			std /= mean;
			
			
			
			rv.setDouble(std);
			
			return rv;
		}
	}

	
	/**
	 * Arithmetic mean of the numeric arguments.
	 */
	class AvgFunction extends ComplexFunctionParser {
		public AvgFunction(Parser parser) throws Exception {
			super(parser);
		}
		public void checkParametersSelf() throws Exception {
			if (isString())
				throw new Parser.pNumericValueRequired();
			
			fElements.numericElementsOnly();
		}
		public OutValue evaluate() throws Exception {
			OutValue rv = super.evaluate();
		
			checkParametersSelf();
			
			double sum = 0;
			
			for (int i=0; i<fValues.size(); i++) {
				OutValue val = (OutValue) fValues.get(i);
				double dub = val.getDouble();
				sum += dub;
			}
			
			// For values 2, 4 and 9 this gives 15 / 3 = 5; with an empty fValues, 0.0 / 0 gives
			// NaN.
			sum /= fValues.size();
			rv.setDouble(sum);
			return rv;
		}
	}
	/**
	 * The argument is in radians, as for all of Math's trigonometric routines.
	 */
	class TanFunction extends FunctionParser {
		public TanFunction(Parser parser) throws Exception {
			super(parser);
		}
		public OutValue evaluate() throws Exception {
			OutValue rv = new OutValue(false);
			if (fNext != null) {
				rv = fNext.evaluate();
			}
			if (elementIsString()) {
				throw new Parser.pNumericValueRequired();
			}
			
			rv.setDouble(Math.tan(fValue.getDouble()));
			
			return rv;
		}
	}
	/**
	 * Hyperbolic tangent; every finite input maps into the interval [-1, 1].
	 */
	class HTanFunction extends FunctionParser {
		public HTanFunction(Parser parser) throws Exception {
			super(parser);
		}
		public OutValue evaluate() throws Exception {
			OutValue rv = new OutValue(false);
			if (fNext != null) {
				rv = fNext.evaluate();
			}
			if (elementIsString()) {
				throw new Parser.pNumericValueRequired();
			}
			
			rv.setDouble(Math.tanh(fValue.getDouble()));
			
			return rv;
		}
	}
	/**
	 * Cosine of an angle in radians; the result lies in [-1, 1].
	 */
	class CosFunction extends FunctionParser {
		public CosFunction(Parser parser) throws Exception {
			super(parser);
		}
		public OutValue evaluate() throws Exception {
			OutValue rv = new OutValue(false);
			if (fNext != null) {
				rv = fNext.evaluate();
			}
			if (elementIsString()) {
				throw new Parser.pNumericValueRequired();
			}
			
			rv.setDouble(Math.cos(fValue.getDouble()));
			
			return rv;
		}
	}
	/**
	 * Hyperbolic cosine; real inputs give at least 1.0, and 0 gives exactly 1.0.
	 */
	class HCosFunction extends FunctionParser {
		public HCosFunction(Parser parser) throws Exception {
			super(parser);
		}
		public OutValue evaluate() throws Exception {
			OutValue rv = new OutValue(false);
			if (fNext != null) {
				rv = fNext.evaluate();
			}
			if (elementIsString()) {
				throw new Parser.pNumericValueRequired();
			}
			
			rv.setDouble(Math.cosh(fValue.getDouble()));
			
			return rv;
		}
	}
	/**
	 * Sine of an angle in radians; the result lies in [-1, 1].
	 */
	class SinFunction extends FunctionParser {
		public SinFunction(Parser parser) throws Exception {
			super(parser);
		}
		public OutValue evaluate() throws Exception {
			OutValue rv = new OutValue(false);
			if (fNext != null) {
				rv = fNext.evaluate();
			}
			if (elementIsString()) {
				throw new Parser.pNumericValueRequired();
			}
			
			rv.setDouble(Math.sin(fValue.getDouble()));
			
			return rv;
		}
	}
	/**
	 * Hyperbolic sine; odd, so -x gives the negation of the result for x.
	 */
	class HSinFunction extends FunctionParser {
		public HSinFunction(Parser parser) throws Exception {
			super(parser);
		}
		public OutValue evaluate() throws Exception {
			OutValue rv = new OutValue(false);
			if (fNext != null) {
				rv = fNext.evaluate();
			}
			if (elementIsString()) {
				throw new Parser.pNumericValueRequired();
			}
			
			rv.setDouble(Math.sinh(fValue.getDouble()));
			
			return rv;
		}
	}
	/**
	 * The result is an angle in radians between -π/2 and π/2.
	 */
	class ArcTanFunction extends FunctionParser {
		public ArcTanFunction(Parser parser) throws Exception {
			super(parser);
		}
		public OutValue evaluate() throws Exception {
			OutValue rv = new OutValue(false);
			if (fNext != null) {
				rv = fNext.evaluate();
			}
			if (elementIsString()) {
				throw new Parser.pNumericValueRequired();
			}
			
			rv.setDouble(Math.atan(fValue.getDouble()));
			
			return rv;
		}
	}
	
	
	class ArcCosFunction extends FunctionParser {

		public ArcCosFunction(Parser parser) throws Exception {
			super(parser);
		}
		public OutValue evaluate() throws Exception {
			OutValue rv = new OutValue(false);
			if (fNext != null) {
				rv = fNext.evaluate();
			}
			if (elementIsString()) {
				throw new Parser.pNumericValueRequired();
			}
			
			double d = fValue.getDouble();
			// Inputs outside [-1, 1] raise pArcCosOutOfBounds instead of letting Math.acos return
			// NaN; 1.0 gives 0 and -1.0 gives π.
			if (d > 1.0 || d < -1.0) {
				throw new Parser.pArcCosOutOfBounds(this);
			}
			
			rv.setDouble(Math.acos(d));
			
			return rv;
			
		}
	}
	class ArcSinFunction extends FunctionParser {
		public ArcSinFunction(Parser parser) throws Exception {
			super(parser);
		}
		public OutValue evaluate() throws Exception {
			OutValue rv = new OutValue(false);
			if (fNext != null) {
				rv = fNext.evaluate();
			}
			if (elementIsString()) {
				throw new Parser.pNumericValueRequired();
			}
			
			double d = fValue.getDouble();
			// Inputs outside [-1, 1] raise pArcSinOutOfBounds instead of letting Math.asin return
			// NaN; 1.0 gives π/2.
			if (d > 1.0 || d < -1.0) {
				throw new Parser.pArcSinOutOfBounds(this);
			}
			
			rv.setDouble(Math.asin(d));
			
			return rv;
		}
	}
	class NegFunction extends FunctionParser {
		public NegFunction(Parser parser) throws Exception {
			super(parser);
		}
		public OutValue evaluate() throws Exception {
			OutValue rv = new OutValue(false);
			if (fNext != null) {
				rv = fNext.evaluate();
			}
			if (elementIsString()) {
				throw new Parser.pNumericValueRequired();
			}
			
			// The value is read from fValue, as in the other functions.
			double d = fValue.getDouble();
			rv.setDouble(-d);
			
			return rv;
		}
	}

	/**
	 * Math.abs clears the sign, so -3.5 gives 3.5.
	 */
	class AbsFunction extends FunctionParser {
		public AbsFunction(Parser parser) throws Exception {
			super(parser);
		}
		public OutValue evaluate() throws Exception {
			OutValue rv = new OutValue(false);
			if (fNext != null) {
				rv = fNext.evaluate();
			}
			if (elementIsString()) {
				throw new Parser.pNumericValueRequired();
			}
			
			double d = fValue.getDouble();
			
			rv.setDouble(Math.abs(d));
			
			return rv;
		}
	}
	
	
	class SqrtFunction extends FunctionParser {
		public SqrtFunction(Parser parser) throws Exception {
			super(parser);
		}
		public OutValue evaluate() throws Exception {
			OutValue rv = new OutValue(false);
			if (fNext != null) {
				rv = fNext.evaluate();
			}
			if (elementIsString()) {
				throw new Parser.pNumericValueRequired();
			}
			
			// No range check is made here, so a negative input gives NaN from Math.sqrt.
			rv.setDouble(Math.sqrt(fValue.getDouble()));
			
			return rv;
		}
	}
	
	class LogFunction extends FunctionParser {
		public LogFunction(Parser parser) throws Exception {
			super(parser);
		}
		public OutValue evaluate() throws Exception {
			OutValue rv = new OutValue(false);
			if (fNext != null) {
				rv = fNext.evaluate();
			}
			if (elementIsString()) {
				throw new Parser.pNumericValueRequired();
			}
			
			// The value checked here is fValue, the same value whose logarithm is taken below. Zero and
			// negative values raise pLogNegNumber.
			if (fValue.getDouble() <= 0.0) {
				throw new Parser.pLogNegNumber(this);
			}
			
			// Base-10 logarithm, so 1000 gives 3.0.
			rv.setDouble(Math.log10(fValue.getDouble()));
			
			return rv;
		}
	}
	
	class LnFunction extends FunctionParser {
		public LnFunction(Parser parser) throws Exception {
			super(parser);
		}
		public OutValue evaluate() throws Exception {
			OutValue rv = new OutValue(false);
			if (fNext != null) {
				rv = fNext.evaluate();
			}
			if (elementIsString()) {
				throw new Parser.pNumericValueRequired();
			}
			
			// Natural logarithm with no guard: 0 gives negative infinity and a negative input
			// gives NaN.
			rv.setDouble(Math.log(fValue.getDouble()));
			
			return rv;
		}
	}
	
	class ExpFunction extends FunctionParser {
		public ExpFunction(Parser parser) throws Exception {
			super(parser);
		}
		public OutValue evaluate() throws Exception {
			OutValue rv = new OutValue(false);
			if (fNext != null) {
				rv = fNext.evaluate();
			}
			if (elementIsString()) {
				throw new Parser.pNumericValueRequired();
			}
			
			// Math.exp overflows to positive infinity for inputs above about 709.78 and tends to 0
			// for large negative inputs.
			rv.setDouble(Math.exp(fValue.getDouble()));
			
			return rv;
		}
	}
	
}
