/*
 * Edits report their window's hash code and whether they change domain data.
 */
package com.zaldaza.lib.gui.actions;

public interface FJEdit
{
  int getWindowHashCode();

  boolean isDomainModelEdit();
}
