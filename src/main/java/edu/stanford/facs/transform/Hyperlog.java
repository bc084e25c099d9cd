/*
 * Stands in for the Hyperlog transform of the Stanford FACS transform library (not served by any
 * Maven registry): Bagwell's hyperlog as parametrized in Gating-ML 2.0.
 */
package edu.stanford.facs.transform;

/**
 * Hyperlog display scale with top of scale T, linearization width W decades, M decades and A
 * extra negative decades. The data value of a scale position y is
 * <pre>
 *   EH(y) = a e^(b y) + c y - f          for y &gt;= x1
 *   EH(y) = -EH(2 x1 - y)                for y &lt;  x1
 * </pre>
 * with w = W/(M+A), x2 = A/(M+A), x1 = x2 + w, x0 = x2 + 2w, b = (M+A) ln10,
 * ca = e^(b x0) / w, fa = e^(b x1) + ca x1, a = T / (e^b + ca - fa), c = ca a, f = fa a.
 * scale(x) is the y with EH(y) = x, so scale(0) = x1 and scale(T) = 1.
 */
public class Hyperlog extends Transform {
  private final double fM;
  private final double fA;
  private final double fX1;
  private final double fA0;
  private final double fB;
  private final double fC;
  private final double fF;

  /**
   * @param T top of scale, greater than 0
   * @param W width of the linear region in decades, greater than 0 and less than M
   * @param M width of the scale in decades, greater than 0
   * @param A additional negative decades
   */
  public Hyperlog(double T, double W, double M, double A) {
    if (!(T > 0))
      throw new TransformParameterException("T is not positive: " + T);
    if (!(M > 0))
      throw new TransformParameterException("M is not positive: " + M);
    if (!(W > 0))
      throw new TransformParameterException("W is not positive: " + W);
    if (!(M + A > 0))
      throw new TransformParameterException("M + A is not positive: " + (M + A));
    fM = M;
    fA = A;
    double w = W / (M + A);
    double x2 = A / (M + A);
    fX1 = x2 + w;
    double x0 = x2 + 2 * w;
    fB = (M + A) * LN_10;
    double ca = Math.exp(fB * x0) / w;
    double fa = Math.exp(fB * fX1) + ca * fX1;
    fA0 = T / (Math.exp(fB) + ca - fa);
    if (!(fA0 > 0) || Double.isInfinite(fA0))
      throw new TransformParameterException("W must be less than M: W = " + W + ", M = " + M);
    fC = ca * fA0;
    fF = fa * fA0;
  }

  /** The data value at scale position y. */
  @Override
  public double inverse(double y) {
    if (y >= fX1)
      return fA0 * Math.exp(fB * y) + fC * y - fF;
    return -inverse(2 * fX1 - y);
  }

  /** Slope of inverse at y, always positive. */
  private double derivative(double y) {
    double t = y >= fX1 ? y : 2 * fX1 - y;
    return fA0 * fB * Math.exp(fB * t) + fC;
  }

  /** The scale position y with inverse(y) = x, found by safeguarded Newton steps. */
  @Override
  public double scale(double x) {
    if (Double.isNaN(x))
      return Double.NaN;
    // inverse is increasing: widen a bracket [lo, hi] around the root
    double lo = fX1, hi = fX1, step = 1;
    while (inverse(lo) > x) {
      lo -= step;
      step *= 2;
    }
    step = 1;
    while (inverse(hi) < x) {
      hi += step;
      step *= 2;
    }
    double y = (lo + hi) / 2;
    for (int i = 0; i < 200; i++) {
      double r = inverse(y) - x;
      if (r == 0)
        return y;
      if (r > 0)
        hi = y;
      else
        lo = y;
      double next = y - r / derivative(y);
      if (!(next > lo && next < hi))
        next = (lo + hi) / 2;
      if (Math.abs(next - y) <= 1e-15 * Math.max(1, Math.abs(y)))
        return next;
      y = next;
    }
    return y;
  }

  /** Far from zero the scale is logarithmic: w decades span w / (M + A) of the scale. */
  @Override
  protected double slope(double w) {
    return w / (fM + fA);
  }
}
