/*
 * Maps an elapsed-time fraction in 0..1 to an eased progress fraction. Each nested class is a
 * polynomial with getValue(0)=0 and getValue(1)=1. In curves start slowly, Out curves end slowly,
 * and InOut curves do both, each half scaled to cover 0..0.5 and 0.5..1.
 */
package com.zaldaza.lib.gui.animation;

public interface Easing {


  double getValue(double fraction);

  class Linear implements Easing {
    public double getValue(double fraction) {
      return fraction;
    }
  }

  class QuadraticIn implements Easing {
    public double getValue(double fraction) {
      return fraction * fraction;
    }
  }

  class QuadraticOut implements Easing {
    public double getValue(double fraction) {
      double t = fraction - 1.0;
      return 1.0 - t * t;
    }
  }


  class QuadraticInOut implements Easing {
    public double getValue(double fraction) {
      // Doubling splits the curve into two halves; for example, 0.75 becomes 1.5, then 0.5, and
      // -0.5*(0.5*-1.5-1) gives 0.875.
      fraction = fraction * 2;
      if (fraction < 1.0) {
        return 0.5 * fraction * fraction;
      } else {
        fraction--;
        return -0.5 * (fraction * (fraction - 2) - 1);
      }
    }
  }


  class CubicIn implements Easing {
    public double getValue(double fraction) {
      return fraction * fraction * fraction;
    }
  }

  class CubicOut implements Easing {
    public double getValue(double fraction) {
      double t = fraction - 1.0;
      return 1 + t * t * t;
    }
  }

  class CubicInOut implements Easing {
    public double getValue(double fraction) {
      fraction = fraction * 2;
      if (fraction < 1.0) {
        return 0.5 * fraction * fraction * fraction;
      } else {
        // Shifting by 2 puts the second half at t in -1..0; for example, 0.75 becomes t=-0.5, and
        // 0.5*(-0.125+2) gives 0.9375.
        fraction = fraction - 2;
        return 0.5 * (fraction * fraction * fraction + 2);
      }
    }
  }

  class QuarticIn implements Easing {
    public double getValue(double fraction) {
      return fraction * fraction * fraction * fraction;
    }
  }

  class QuarticOut implements Easing {
    public double getValue(double fraction) {
      double t = fraction - 1.0;
      return 1 - t * t * t * t;
    }
  }

}
