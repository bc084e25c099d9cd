package com.zaldaza.fensaza.core;

/**
 * The Logicle data scale.
 */
public class Logicle {

  private double T;
  private double M;
  private double W;
  private double A;

  private double p;

  private final static int maxLoops = 1000;
  private static final double initPLowBound = 0.001;
  private static final double initPHighBound = 1000000;
  private static final double epsilon = 1.0e-12;

  // #################
  // ## Constructor ##
  // #################

  /**
   * Construct internal parameterization.
   * 
   * @param t
   *          signed linearized scalar magnitude
   * @param m
   *          base-10 exponential M
   * @param w
   *          W in base-10 exponent
   * @param a
   *          linear A
   */
  public Logicle(double t, double m, double w, double a) {
    // These checks run only when assertions are enabled, so bad values otherwise pass through.
    assert (t > 0);
    assert (m > 0);
    assert (w >= 0);
    T = t;
    M = m;
    W = w;
    A = a;
    p = calculateP();
  }

  // ###########
  // ## Setup ##
  // ###########

  public double getP() {
    return p;
  }

  // ################
  // ## Conversion ##
  // ################

  /**
   * Calculate S (domain value) using a binary search technique, given input x (a range-value).
   */
  public double logicle(double x) {

    // The search interval is [-T, T], so x values outside the S range of that interval end at a
    // bound.
    double domainLowBound = -T;
    double domainHighBound = T;

    double x0;
    double y0 = (domainHighBound + domainLowBound) / 2; // initial guess is midpoint
    int maxLoops = Logicle.maxLoops;

    // Stops when the interval is narrower than epsilon or after maxLoops halvings.
    while (domainLowBound + epsilon < domainHighBound && maxLoops-- > 0) {

      x0 = calculateS(y0); // calculate domain value given estimate
      // Assumes calculateS rises with y, which the bisection needs.
      if (x0 > x)
        domainHighBound = y0;
      else
        domainLowBound = y0;

      y0 = (domainHighBound + domainLowBound) / 2;
    }

    return y0;
  }

  // ###########
  // ## Utils ##
  // ###########

  /**
   * Calculate P (slope correction) by binary searching for the value that produces the user's requested decade rollover (W).
   */
  private double calculateP() {

    double slopeHighBound = initPHighBound;
    double slopeLowBound = initPLowBound;

    double slopeEstimate = (slopeHighBound + slopeLowBound) / 2; // initial guess is midpoint
    int maxLoops = Logicle.maxLoops;

    // Bisection on [0.001, 1e6]: the rollover 2p·log10(p)/(1+p) grows with p, so the search
    // converges on the p whose rollover equals W.
    while (slopeLowBound + epsilon < slopeHighBound && maxLoops-- > 0) {

      // calculate a rollover value based on the estimated W and desired rollover
      double estimatedRollover = 2 * slopeEstimate * Math.log10(slopeEstimate) / (1 + slopeEstimate);
      // W = 0 gives p near 1, where log10(p) is 0.
      if (estimatedRollover > W)
        slopeHighBound = slopeEstimate;
      else
        slopeLowBound = slopeEstimate;

      slopeEstimate = (slopeHighBound + slopeLowBound) / 2;
    }

    return slopeEstimate;
  }

  private double calculateS(double y) {
    // Two branches, mirrored around the point y = W + A.
    if ((y >= W + A))
      return T * Math.pow(10.0, -(M - W - A)) * (Math.pow(10.0, (y - W - A)) - p * p * Math.pow(10.0, -(y - W - A) / p) + p * p - 1);

    return -T * Math.pow(10.0, -(M - W - A)) * (Math.pow(10.0, (W + A - y)) - p * p * Math.pow(10.0, -(W + A - y) / p) + p * p - 1);
  }

  public double s(double y) {
    return calculateS(y);
  }

}
