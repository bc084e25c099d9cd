/*
 * A Swing compound edit that groups child edits and also reports, through FJEdit, a window hash
 * code and whether it is a domain-model edit. A presentation name given to the constructor takes
 * priority, and the undo and redo labels put a localized word in front of that name.
 */
package com.zaldaza.lib.gui.actions;

import com.zaldaza.lib.i18n.DictKey;

import javax.swing.undo.CompoundEdit;

public class FJCompoundEdit extends CompoundEdit implements FJEdit
{
  private static final long serialVersionUID = 1L;
  private String presentationName = null;
  private final int windowHashCode;
  private final boolean isDomain;

  public FJCompoundEdit(int windowHashCode, boolean isDomain)
  {
    super();
    presentationName = null;
    this.windowHashCode = windowHashCode;
    this.isDomain = isDomain;
  }

  public FJCompoundEdit(String presentationName, int windowHashCode, boolean isDomain)
  {
    super();
    this.presentationName = presentationName;
    this.windowHashCode = windowHashCode;
    this.isDomain = isDomain;
  }

  public FJCompoundEdit(int windowHashCode)
  {
    super();
    presentationName = null;
    this.windowHashCode = windowHashCode;
    // Constructors that take no flag mark the edit as not a domain-model edit.
    isDomain = false;
  }

  public FJCompoundEdit(String presentationName, int windowHashCode)
  {
    super();
    this.presentationName = presentationName;
    this.windowHashCode = windowHashCode;
    isDomain = false;
  }

  @Override
  public String getPresentationName()
  {
    // A null name falls back to CompoundEdit, which uses the name of its last child edit.
    if (presentationName != null)
      return presentationName;
    return super.getPresentationName();
  }

  @Override
  public String getUndoPresentationName()
  {
    // The looked-up word and the presentation name are joined by a single space.
    return new DictKey("fj.action.undo").lookup() + " " + getPresentationName();
  }

  @Override
  public String getRedoPresentationName()
  {
    return new DictKey("fj.action.redo").lookup() + " " +getPresentationName();
  }

  @Override
  public int getWindowHashCode()
  {
    return windowHashCode;
  }

  @Override
  public boolean isDomainModelEdit()
  {
    return isDomain;
  }
}
