/*
 * Stands in for the Arcsinh transform of the Stanford FACS transform library (not served by any
 * Maven registry): the parametrized inverse hyperbolic sine scale of Gating-ML 2.0 (fasinh).
 */
package edu.stanford.facs.transform;

/**
 * Arcsinh display scale with top of scale T, width M decades and A extra negative decades:
 * <pre>
 *   scale(x) = (asinh(x / cofactor) + A ln10) / ((M + A) ln10),  cofactor = T / sinh(M ln10)
 * </pre>
 * so that scale(T) = 1 and scale(0) = A / (M + A).
 */
public class Arcsinh extends Transform {
  private final double fM;
  private final double fA;
  /** The data value is divided by this before the asinh: T / sinh(M ln10). */
  private final double fCofactor;

  /**
   * @param T top of scale (data value that maps to 1), greater than 0
   * @param M width of the scale in decades, greater than 0
   * @param A additional negative decades, not negative
   */
  public Arcsinh(double T, double M, double A) {
    if (!(T > 0))
      throw new TransformParameterException("T is not positive: " + T);
    if (!(M > 0))
      throw new TransformParameterException("M is not positive: " + M);
    if (!(A >= 0))
      throw new TransformParameterException("A is negative: " + A);
    fM = M;
    fA = A;
    fCofactor = T / Math.sinh(M * LN_10);
  }

  @Override
  public double scale(double x) {
    return (asinh(x / fCofactor) + fA * LN_10) / ((fM + fA) * LN_10);
  }

  @Override
  public double inverse(double y) {
    return fCofactor * Math.sinh(y * (fM + fA) * LN_10 - fA * LN_10);
  }

  /** Far from zero the scale is logarithmic: w decades span w / (M + A) of the scale. */
  @Override
  protected double slope(double w) {
    return w / (fM + fA);
  }

  /** asinh written so that it stays exact for large |x| and symmetric around 0. */
  private static double asinh(double x) {
    double ax = Math.abs(x);
    double r = ax > 1e8 ? Math.log(2 * ax) : Math.log(ax + Math.sqrt(ax * ax + 1));
    return x < 0 ? -r : r;
  }
}
