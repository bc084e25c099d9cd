/*
 * Undo record for one guide move. It keeps the positions from before and after a drag. On undo or
 * redo it asks the editor's guide layer to move the guide back or forward along its axis, then
 * repaints.
 */
package com.zaldaza.fensaza.application.leditor.drags;

import com.zaldaza.layout.editor.LayoutEditor;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoableEdit;

public class GuideEdit extends AbstractUndoableEdit implements UndoableEdit {

  private static final long serialVersionUID = 1L;
  private final int prePos;
  private final int postPos;
  private final LayoutEditor fEditor;
  Guide2 fGuide;

  public GuideEdit(int oldPos, int newPos, Guide2 guide, LayoutEditor ed) {
    this.prePos = oldPos;
    this.postPos = newPos;
    fGuide = guide;
    fEditor = ed;
  }

  @Override
  public void undo() {
    // super.undo throws CannotUndoException when the edit cannot be undone, so the guide is only
    // moved on a valid undo.
    super.undo();

    // The guide layer takes the axis and a from/to pair, so undo passes postPos then prePos and
    // redo passes them the other way round.
    fEditor.getGuideLayer().moveGuide(fGuide.isHorizontal(), postPos, prePos);
    fEditor.repaint();
  }

  @Override
  public void redo() {
    super.redo();

    fEditor.getGuideLayer().moveGuide(fGuide.isHorizontal(), prePos, postPos);
    fEditor.repaint();
  }

  @Override
  public String getPresentationName() {
    return "Page Setup";
  }

  @Override
  public String toString() {
    return "GuideEdit: " + prePos + " --> " + postPos;
  }
}
