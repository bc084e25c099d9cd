/*
 * Adds a batch flag and an iteration object to the template base and carries both through the
 * template's property reading and writing. The constructor calls the subclass hook makeIteration
 * with the OFF type. fIteration is never assigned in this class, so that hook or other subclass
 * code must set it before any other method runs. readProperties restores the flag and the
 * Iteration child, and writeProperties emits both.
 */
package com.zaldaza.lib.iteration;

import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.explorer.IterativeExplorer;
import com.zaldaza.lib.explorer.Template;
import com.zaldaza.lib.fjml.types.enumerations.IterationType;
import com.zaldaza.lib.xml.SElement;

/**
 * A Template which can carry an iteration.
 */
public abstract class IterationElement extends Template {
  protected SIteration fIteration;
  private boolean fIsBatch;

  public IterationElement(SWorkspace workspace) {
    super(workspace);
    makeIteration(IterationType.OFF, fWorkspace);
  }

  abstract protected void makeIteration(IterationType off, SWorkspace workspace);
  
  public IterativeExplorer<IterationElement> getExplorer() {
    // Unchecked cast of the inherited explorer, which holds only if that explorer was built for
    // iteration elements.
    return (IterativeExplorer<IterationElement>) fExplorer;
  }

  public SWorkspace getWorkspace() {
    return fWorkspace;
  }

  public boolean isPanelIteration() {
    return fIteration.isPanelIteration();
  }

  public SIteration getIteration() {
    return fIteration;
  }

  /**
   * Copies the given iteration's fields into the existing object rather than replacing it, so
   * holders of getIteration() see the change.
   */
  public void set(SIteration iteration) {
    fIteration.set(iteration);
  }
  
  public void setIteration(SElement e) {
    fIteration.setElement(e);
    // setElement ignores a null or non-Iteration element, so a previously null type can survive
    // it; here that case is forced to OFF.
    if (fIteration.getIterationType() == null) {
      fIteration.setIterationType(IterationType.OFF);
    }
  }
    
  public boolean isBatch() {
    return fIsBatch;
  }

  public void setBatch(boolean isBatch) {
    fIsBatch = isBatch;
  }

  protected void readProperties(SElement e) {
    super.readProperties(e);

    // The current flag is the default, so an element without isBatch leaves it unchanged.
    fIsBatch = e.getBool("isBatch", fIsBatch); //$NON-NLS-1$

    // read iteration
    SElement iterElement = e.getChild("Iteration"); //$NON-NLS-1$
    // Without an Iteration child the current iteration is kept as it was.
    if (iterElement != null) {
      fIteration.setElement(iterElement);
    }
  }

  protected void writeProperties(SElement e) {
    super.writeProperties(e);

    // The Iteration child added next comes from getElement(false), so it includes the current
    // value.
    e.setBool("isBatch", fIsBatch); //$NON-NLS-1$

    // add iteration
    e.addContent(fIteration.getElement(false));
  }
}
