/*
 * Moves a guide with the mouse. Construction flags the guide as dragged on the ruler of the other
 * axis and records the press point. Each drag event sets the guide's position from the cursor and
 * highlights it. Completion either drops a click that did not move or records an undoable
 * GuideEdit from the press position to the release position. Both of these endings clear the
 * highlight and the rulers' dragged flags.
 */
package com.zaldaza.fensaza.application.leditor.drags;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.LayerGuides;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.layout.editor.drags.DragMode;
import com.zaldaza.lib.data.PointUtil;

import java.awt.Point;
import java.awt.event.MouseEvent;

public class GuideDrag extends DragMode {
  Point fHitPoint;
  Guide2 fGuide;


  public GuideDrag(MouseEvent event, Editor inEd, Guide2 g) {
    super(event, inEd, null);

    fGuide = g;

    if (fGuide.isHorizontal())
      fEditor.getCanvasPanel().getVRule().setGuideDragged(g);
    else
      fEditor.getCanvasPanel().getHRule().setGuideDragged(g);

    fHitPoint = event.getPoint();
    fEditor.repaint();
  }

  private LayerGuides getGuides() {
    return ((LayoutEditor) fEditor).getGuideLayer();
  }


  @Override
  public void continueDrag(MouseEvent event) {
    int x = event.getX();
    int y = event.getY();

    if (fGuide == null)
      return;

    double scale = 1.0;
    Point pt = fHitPoint;
    // The position is left alone when the press point had a zero x or y, or when the editor has no
    // guide layer; the highlight and repaint still happen.
    if (pt.x != 0 && pt.y != 0) {
      if (getGuides() != null) {
        // A horizontal guide follows the cursor's x and a vertical one its y; because scale is 1,
        // an x of 120 sets position 120.
        fGuide.setPosition((int) (scale * (fGuide.isHorizontal() ? x : y)));
      }
    }

    fGuide.setHilight(true);
    fEditor.repaint();
  }

  @Override
  public boolean complete(MouseEvent event) {
    super.complete(event);
    fEditor.resetState();

    if (fGuide == null) {
      super.complete(event);
      return false;
    }

    Point pt = event.getPoint();
    Point origPt = fEditor.getOriginalPoint();
    // A release at the press point counts as a click: nothing is recorded, and fGuide is cleared
    // so later drag events return early.
    if (PointUtil.ptsEqual(pt, origPt)) {
      fGuide.setHilight(false);
      fEditor.repaint();
      fEditor.getCanvasPanel().getHRule().setGuideDragged(null);
      fEditor.getCanvasPanel().getVRule().setGuideDragged(null);
      fGuide = null;
      return false;
    }

    // Both positions are in layout units on the guide's axis, as in continueDrag: the editor has
    // already unscaled the event points, and a horizontal guide's position is an x.
    int oldPos = fGuide.isHorizontal() ? origPt.x : origPt.y;
    int newPos = fGuide.isHorizontal() ? pt.x : pt.y;

    // The guide already sits at newPos after continueDrag, so the edit is only added here, not
    // applied; undo and redo move the guide between the two positions.
    fEditor.getUndoMgr().addEdit(new GuideEdit(oldPos, newPos, fGuide, (LayoutEditor) fEditor));
    fGuide.setHilight(false);
    fEditor.repaint();
    fEditor.getCanvasPanel().getHRule().setGuideDragged(null);
    fEditor.getCanvasPanel().getVRule().setGuideDragged(null);

    return true;
  }
}
