/*
 * Groups child undo edits into one Swing CompoundEdit with an optional display name and a
 * significance switch. A non-null name replaces the child-derived names shown for undo and redo. A
 * false flag hides the edit from undo managers that skip insignificant edits. Adding the edit to
 * itself closes it, and nested composites offered while it is open are accepted but dropped.
 */
package com.zaldaza.layout.undo;

import com.zaldaza.StringDefs;

import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoableEdit;

/**
 * Composite undo/redo edit
 */
public class CompositeEdit extends CompoundEdit implements StringDefs
{
   private static final long serialVersionUID = 1L;

   /**
    * Null unless a name-taking constructor set it; null makes all three name getters fall back to
    * CompoundEdit's behaviour.
    */
   private String presentationName;
   private boolean isSignificant;

   /**
    * Construct a composite edit
    */
   public CompositeEdit()
   {
      isSignificant = true;
   }

   /**
    * Construct a composite edit
    * 
    * @param isSignificant
    */
   public CompositeEdit(boolean isSignificant)
   {
      this.isSignificant = isSignificant;
   }

   /**
    * Construct a composite edit
    * 
    * @param name
    *           composite name
    */
   public CompositeEdit(String name)
   {
      presentationName = name;
      this.isSignificant = true;
   }

   /**
    * Construct a composite edit
    * 
    * @param name
    *           the presentation name
    * @param isSignificant
    */
   public CompositeEdit(String name, boolean isSignificant)
   {
      presentationName = name;
      this.isSignificant = isSignificant;
   }

   @Override
   public String getPresentationName()
   {
      return presentationName != null ? presentationName
            : super.getPresentationName();
   }

   @Override
   public String getUndoPresentationName()
   {
      return presentationName != null ? (UndoRedoManager.Undo + " "
            + presentationName) : super.getUndoPresentationName();
   }

   @Override
   public String getRedoPresentationName()
   {
      return presentationName != null ? (Redo + " " + presentationName) : super
            .getRedoPresentationName();
   }

   @Override
   public boolean addEdit(UndoableEdit anEdit)
   {
      // Passing this edit to its own addEdit is the signal to close it; end() stops it from
      // absorbing further edits.
      if (anEdit == this)
      {
         end();
         return true;
      }
      else if (isInProgress() && anEdit instanceof CompositeEdit)
         // don't add compositeEdits to another one
         return true;

      return super.addEdit(anEdit);
   }

   @Override
   public boolean isSignificant()
   {
      // A true flag still defers to CompoundEdit, which reports significant only when some child
      // edit is significant.
      return isSignificant ? super.isSignificant() : false;
   }

   public void setSignificant(boolean b)
   {
      isSignificant = b;
   }
}
