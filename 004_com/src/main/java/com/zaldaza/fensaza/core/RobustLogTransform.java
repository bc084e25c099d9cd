/*
 * Builds a lookup table for a robust log scale from a maximum value, which it reads from an
 * element, a parameter or its cytometer. makeCustomLookup places zero one fifth of the way up the
 * channels and mirrors the values above zero as negatives below it.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.xml.SElement;

public class RobustLogTransform extends CustomLookupTransform {

  public RobustLogTransform(SElement elem) {
    super(TransformType.ROBUSTLOG, elem);

    // A transformation element is unwrapped to the first child of its pre-defined element, and
    // maxRange is read there, keeping the current maximum when it is absent.
    if (elem.getName().equals("transforms:transformation")) {
        elem = elem.getChild("transforms:pre-defined");
        if (elem != null && elem.getChildren().size() > 0)
          elem = (SElement) elem.getChildren().get(0);
    }
    setMax(elem.getDouble("transforms:maxRange", getMax()));
  }

  public RobustLogTransform(double max) {
    super(TransformType.ROBUSTLOG);
    setMax(max);
  }

  public RobustLogTransform(GParameter gParam) {
    super(TransformType.ROBUSTLOG);
    setMax(gParam.getMax());
    // A cytometer's log maximum takes priority over the parameter's maximum.
    Cytometer cyt = gParam.getSample().getCytometer();
    if (cyt != null)
      setMax(cyt.getLogMax());
  }

  public double[] makeCustomLookup(int numChannels) {

    // create a channel based log space from the zero channel to the peak value,
    // mirrored below the zero channel
    double[] lookup = new double[numChannels];
    double end = Math.log10(getMax());
    // With 100 channels, halfchan is 20, and a maximum of 10000 gives end 4 and delta 4/80 = 0.05.
    int halfchan = numChannels / 5;

    lookup[halfchan] = 0;
    double delta = end / (numChannels - halfchan);

    int count = 0;

    for (double i = 0; i < end; i += delta) {
      if (halfchan + count + 1 >= lookup.length) // avoid spurious errors
        break;

      // Stores i plus 10 to the power i, so in that example lookup[21] is 1 and lookup[22] is
      // about 1.172.
      lookup[halfchan + count + 1] = (i + Math.pow(10, i));

      // The mirror stops at index 0, so only halfchan negative entries are written.
      if (halfchan - count - 1 >= 0)
        lookup[halfchan - count - 1] = (0 - lookup[halfchan + count + 1]);

      count++;
    }

    return lookup;
  }

  public Transform clone() {
    // The clone carries only the maximum.
    return new RobustLogTransform(getMax());
  }

  public SElement getElement(String dataType) {
    SElement bi = new SElement("transforms:robustlog");
    if (dataType != null)
      bi.addContent(makeDataTypeElement(dataType));
    bi.setDouble("transforms:maxRange", getMax());
    return bi;
  }

  @Override
  public String toFCSDisplayString() {
    return String.format("ROBUSTLOG,%f", getMax());
  }
}
