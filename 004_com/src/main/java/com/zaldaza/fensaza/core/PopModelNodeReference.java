/*
 * Describes a chart layer's node reference together with a discriminator value, a panel modulo, a
 * control flag and a reference to the original node. It is read from an element and written back
 * by getElement, with the original node nested as an OriginalNodeReference child. getPanelModulo
 * works out the layer's panel position within a group iteration and caches it in the field, so
 * later calls return the cached value.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.lib.xml.SElement;

public class PopModelNodeReference extends NodeReference {
  private NodeReference fOriginalNodeRef;
  private String fDiscriminatorValue = "";
  private int fPanelModulo = 0;
  private boolean fIsControl = false;

  public PopModelNodeReference(Workspace workspace, SElement pnre) {
    super(workspace, pnre);
    fDiscriminatorValue = pnre.getString("discriminatorValue");
    fPanelModulo = pnre.getInt("panelValue");
    fIsControl = pnre.getBool("control");

    // Without a nested original reference, the original is read from the same element and so names
    // the same node as this reference.
    SElement originalNodeRef = pnre.getChild("OriginalNodeReference");
    if (originalNodeRef != null) {
      // subelement contains reference to original node
      fOriginalNodeRef = new NodeReference(workspace, originalNodeRef);
    } else {
      fOriginalNodeRef = new NodeReference(workspace, pnre);
    }
  }

  /**
   * Direct construction, typically invoked only at run-time.
   */
  public PopModelNodeReference(Workspace workspace, Sample inSample,
                               String inSamplePath) {
    super(workspace, inSample, inSamplePath);
    // no discriminator here
  }

  public PopModelNodeReference(PopModelNodeReference from, Sample newSample,
                                  String discriminator) {
    // The copy keeps the path and the original reference but takes the new sample and
    // discriminator, while panel modulo and control flag return to their defaults.
    super(from.getWorkspace(), newSample, from.getPath());
    // Assume there's no need to clone this reference since it's immutable.
    fOriginalNodeRef = from.fOriginalNodeRef;
    fDiscriminatorValue = discriminator;
  }

  public PopModelNodeReference(AppNode node) {
    super(node);
    fOriginalNodeRef = new NodeReference(node);
    // no discriminator here
  }

  public String getDiscriminatorValue() {
    return fDiscriminatorValue;
  }

  public void setControl(boolean isControl) {
    fIsControl = isControl;
  }

  public SElement getElement() {
    SElement nre = super.getElement();
    // Default values are left out of the element, and the constructor reading it fills them back
    // in.
    if (!fDiscriminatorValue.isEmpty())
      nre.setString("discriminatorValue", fDiscriminatorValue);
    if (fPanelModulo > 0)
      nre.setInt("panelValue", fPanelModulo);

    if (fOriginalNodeRef != null) {
      SElement ore = fOriginalNodeRef.getElement();
      ore.setName("OriginalNodeReference");
      nre.addContent(ore);
    }
    return nre;
  }

  public boolean isControl() {
    return fIsControl;
  }

  public int getPanelModulo(Iteration iteration) {
    if (fPanelModulo > 0) {
      // trust the sample is correct, and we already know the iteration size
      return fPanelModulo;
    }

    if (fOriginalNodeRef != null) {
      Sample samp = fOriginalNodeRef.getSample();
      int iterSize = iteration == null ? 0 : iteration.getPanelSize();
      // No iteration or no group gives 0 for an overlaid layer; a sample outside the group leaves
      // the field at 0, so the method returns 1.
      if (iteration == null)    // overlaid
        return 0;
      // A panel size below 1 is raised to 1 before the group works out the modulo.
      if (iterSize < 1)
        iterSize = 1;
      Group grp = iteration.getGroup();
      if (grp == null)
        return 0;
      // only a sample within the group gets a modulo
      if (grp.containsSample(samp))
        fPanelModulo = grp.getSampleModulo(samp, iterSize);
    }
    // The result is at least 1, including when there is no original reference.
    return Math.max(1, fPanelModulo);
  }
}
