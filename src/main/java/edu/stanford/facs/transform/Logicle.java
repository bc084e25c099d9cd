/*
 * Stands in for the Logicle transform of the Stanford FACS transform library (not served by any
 * Maven registry): the logicle data scale of Parks, Roederer and Moore as parametrized in
 * Gating-ML 2.0.
 */
package edu.stanford.facs.transform;

/**
 * Logicle display scale with top of scale T, linearization width W decades, M decades and A extra
 * negative decades. The data value of a scale position y is the biexponential
 * <pre>
 *   B(y) = a e^(b y) - c e^(-d y) - f    for y &gt;= x1
 *   B(y) = -B(2 x1 - y)                  for y &lt;  x1
 * </pre>
 * with w = W/(M+A), x2 = A/(M+A), x1 = x2 + w, x0 = x2 + 2w, b = (M+A) ln10 and d the root of
 * 2 (ln d - ln b) + w (b + d) = 0, which makes the second derivative vanish at x1. Then
 * ca = e^(x0 (b + d)), fa = e^(b x1) - ca e^(-d x1), a = T / (e^b - fa - ca e^(-d)), c = ca a and
 * f = -fa a, so B(x1) = 0 and B(1) = T. scale(x) solves B(y) = x by Halley's method; near x1
 * B is summed as its Taylor series, where the difference of the exponentials would lose digits.
 */
public class Logicle extends Transform {
  private static final int TAYLOR_LENGTH = 16;
  private static final double EPSILON = 1e-15;

  private final double fM;
  private final double fA;
  private final double fW;
  private final double fX1;
  private final double fA0;
  private final double fB;
  private final double fC;
  private final double fD;
  private final double fF;
  /** Below this scale position B is taken from its Taylor series around x1. */
  private final double fXTaylor;
  private final double[] fTaylor;

  /**
   * @param T top of scale, greater than 0
   * @param W width of the linear region in decades, not negative and at most M / 2
   * @param M width of the scale in decades, greater than 0
   * @param A additional negative decades, at least -W and at most M - 2W
   */
  public Logicle(double T, double W, double M, double A) {
    if (!(T > 0))
      throw new TransformParameterException("T is not positive: " + T);
    if (!(W >= 0))
      throw new TransformParameterException("W is negative: " + W);
    if (!(M > 0))
      throw new TransformParameterException("M is not positive: " + M);
    if (2 * W > M)
      throw new TransformParameterException("W is too large: W = " + W + ", M = " + M);
    if (-A > W || A + W > M - W)
      throw new TransformParameterException("A is out of range: A = " + A + ", W = " + W + ", M = " + M);
    fM = M;
    fA = A;
    fW = W;

    double w = W / (M + A);
    double x2 = A / (M + A);
    fX1 = x2 + w;
    double x0 = x2 + 2 * w;
    fB = (M + A) * LN_10;
    fD = solveD(fB, w);
    double ca = Math.exp(x0 * (fB + fD));
    double fa = Math.exp(fB * fX1) - ca / Math.exp(fD * fX1);
    fA0 = T / (Math.exp(fB) - fa - ca / Math.exp(fD));
    fC = ca * fA0;
    fF = -fa * fA0;

    fXTaylor = fX1 + w / 4;
    fTaylor = new double[TAYLOR_LENGTH];
    double posCoef = fA0 * Math.exp(fB * fX1);
    double negCoef = -fC / Math.exp(fD * fX1);
    for (int i = 0; i < TAYLOR_LENGTH; i++) {
      posCoef *= fB / (i + 1);
      negCoef *= -fD / (i + 1);
      fTaylor[i] = posCoef + negCoef;
    }
    fTaylor[1] = 0; // exactly 0 by the choice of d
  }

  /**
   * The d in (0, b] with 2 (ln d - ln b) + w (b + d) = 0; d = b when w = 0. The left side rises
   * with d, so safeguarded Newton steps inside a shrinking bracket find it.
   */
  private static double solveD(double b, double w) {
    if (w == 0)
      return b;
    double lo = 0, hi = b;
    double d = b / 2;
    for (int i = 0; i < 200; i++) {
      double g = 2 * (Math.log(d) - Math.log(b)) + w * (b + d);
      if (g == 0)
        return d;
      if (g < 0)
        lo = d;
      else
        hi = d;
      double next = d - g / (2 / d + w);
      if (!(next > lo && next < hi))
        next = (lo + hi) / 2;
      if (Math.abs(next - d) <= EPSILON * d)
        return next;
      d = next;
    }
    return d;
  }

  /** B(y) - B(x1) summed as its Taylor series in y - x1 (B(x1) is 0). */
  private double seriesBiexponential(double y) {
    double x = y - fX1;
    double sum = fTaylor[TAYLOR_LENGTH - 1] * x;
    for (int i = TAYLOR_LENGTH - 2; i >= 2; i--)
      sum = (sum + fTaylor[i]) * x;
    return (sum * x + fTaylor[0]) * x;
  }

  /** The scale position y with inverse(y) = x; scale(0) = x1 and scale(T) = 1. */
  @Override
  public double scale(double value) {
    if (Double.isNaN(value))
      return Double.NaN;
    if (value == 0)
      return fX1;
    boolean negative = value < 0;
    if (negative)
      value = -value;

    // initial guess: linear near 0, logarithmic far from it
    double x;
    if (value < fF)
      x = fX1 + value / fTaylor[0];
    else
      x = Math.log(value / fA0) / fB;

    double tolerance = 3 * Math.ulp(1.0);
    for (int i = 0; i < 40; i++) {
      double ae2bx = fA0 * Math.exp(fB * x);
      double ce2mdx = fC / Math.exp(fD * x);
      double y;
      if (x < fXTaylor)
        y = seriesBiexponential(x) - value;
      else
        y = (ae2bx + fF) - (ce2mdx + value);
      double abe2bx = fB * ae2bx;
      double cde2mdx = fD * ce2mdx;
      double dy = abe2bx + cde2mdx;
      double ddy = fB * abe2bx - fD * cde2mdx;
      // Halley's step
      double delta = y / (dy * (1 - y * ddy / (2 * dy * dy)));
      x -= delta;
      if (Math.abs(delta) < tolerance || Double.isNaN(delta))
        break;
    }
    return negative ? 2 * fX1 - x : x;
  }

  /** The data value at scale position y. */
  @Override
  public double inverse(double y) {
    boolean negative = y < fX1;
    if (negative)
      y = 2 * fX1 - y;
    double result;
    if (y < fXTaylor)
      result = seriesBiexponential(y);
    else
      result = (fA0 * Math.exp(fB * y) + fF) - fC / Math.exp(fD * y);
    return negative ? -result : result;
  }

  /** Far from zero the scale is logarithmic: w decades span w / (M + A) of the scale. */
  @Override
  protected double slope(double w) {
    return w / (fM + fA);
  }

  @Override
  public String toString() {
    return "Logicle(M=" + fM + ", W=" + fW + ", A=" + fA + ")";
  }
}
