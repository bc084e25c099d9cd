/*
 * Resizes the page-break grid by dragging. The hit page point from the page-break layer is
 * recorded at the start. Each drag event scales the page size by the ratio of the cursor position
 * to that point. A release away from the press point records a closed PageBreakEdit, with the
 * press and release points as the old and new sizes.
 */
package com.zaldaza.fensaza.application.leditor.drags;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.layout.editor.drags.DragMode;
import com.zaldaza.layout.editor.edits.PageBreakEdit;
import com.zaldaza.layout.editor.layers.LayerPageBreaks;
import com.zaldaza.lib.data.PointUtil;
import com.zaldaza.lib.gui.window.WindowManager;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

public class PageBreakDrag extends DragMode {
  Point fHitPagePoint;


  public PageBreakDrag(MouseEvent event, Editor inEd) {
    super(event, inEd, null);
    // Without a page-break layer the hit point is (0,0), which makes continueDrag skip scaling.
    fHitPagePoint = getPageBreaks() == null ? new Point() : getPageBreaks().getHitPage();
    fEditor.repaint();
  }

  private LayerPageBreaks getPageBreaks() {
    return ((LayoutEditor) fEditor).getPageBreakLayer();
  }


  @Override
  public void continueDrag(MouseEvent event) {
    int x = event.getX();
    int y = event.getY();
    Point pt = fHitPagePoint;
    if (pt.x != 0 && pt.y != 0) {
      if (getPageBreaks() != null) {
        // Integer division truncates the factors: an x of 250 over a hit x of 100 passes 2, and a
        // cursor nearer the origin than the hit point passes 0.
        getPageBreaks().scalePageSize(x / pt.x, y / pt.y);
      }
    }
    fEditor.repaint();
  }

  @Override
  public boolean complete(MouseEvent event) {
    super.complete(event);
    fEditor.resetState();

    Point pt = event.getPoint();
    Point origPt = fEditor.getOriginalPoint();
    if (PointUtil.ptsEqual(pt, origPt)) {
      return false;
    }

    // The press and release points serve directly as the width and height of the old and new
    // sizes.
    Dimension oldSize = new Dimension(origPt.x, origPt.y);
    Dimension newSize = new Dimension(pt.x, pt.y);

    fEditor.getUndoMgr().addAndCloseEdit(
        new PageBreakEdit(oldSize, newSize, (LayoutEditor) fEditor, WindowManager.getWindowHash(fEditor.getAwtComponent())));

    fEditor.repaint();

    return true;
  }
}
