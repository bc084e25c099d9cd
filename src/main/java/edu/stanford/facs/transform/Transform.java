package edu.stanford.facs.transform;

/**
 * An abstract root class for all transform implementations. This class defines
 * the API for its implementers including descriptive and functional methods.
 */
public abstract class Transform {
  /** The default single-sided axis width in decades. */
  public static final double DEFAULT_DECADES = 4.5;

  /** Logarithm (natural) of ten (10) for convenience. */
  protected static final double LN_10 = Math.log(10);

  /**
   * Maps a data value x to display scale; inverse must undo it.
   */
  public abstract double scale(final double x);

  public abstract double inverse(final double y);

  /**
   * Subclasses that supply axis labels must override this.
   */
  public double[] axisLabels() {
    throw new UnsupportedOperationException("not implemented");
  }

  /**
   * Computation of the slope for intervals of <code>w</code> dex.
   * 
   * @param w the interval length in decades
   */
  protected abstract double slope(final double w);
}
