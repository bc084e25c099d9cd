/*
 * Derived parameter holding a cluster number per event, saved with type "eventNumber". Its default
 * scale is linear from 0 to the sample's event count.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.xml.SElement;

public class MSTClusterDerivedParameter extends DerivedParameter {
  public MSTClusterDerivedParameter(String name) {
    super(name);
  }

  public boolean isMSTClusterDerivedParameter() {
    return true;
  }

  @Override
  public void setAttributes(SElement el_param, boolean exportForGUI) {
    el_param.setString("type", "eventNumber");
  }

  @Override
  public String asFormula() {
    return "Cluster Number";
  }

  @Override
  public Transform createDefaultTransform() {
    return new LinearTransform(new Range(0, getSample().getCount()));
  }

  @Override
  public boolean setTransform(Transform transform, boolean changeBoundsToFitWidth, boolean notify) {
    // An inverted range gets the sample's event count as its max before being passed on.
    if (transform.getMin() > transform.getMax()) {
      if (getSample() != null)
        transform.setMax(getSample().getCount());
    }
    return super.setTransform(transform, changeBoundsToFitWidth, notify);
  }
}
