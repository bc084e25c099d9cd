/*
 * Lets the user drag out a zoom rectangle. A selection figure is added, anchored at the press
 * point, and reshaped on each drag to keep the canvas's height-to-width ratio. On release the
 * figure is removed, the editor zooms to its bounds and the tool is reset.
 */
package com.zaldaza.fensaza.application.leditor.drags;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.layout.editor.drags.DragMode;
import com.zaldaza.layout.presentation.FigSelection;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

public class ZoomDrag extends DragMode {
  double aspectRatio = 1.0;

  public ZoomDrag(MouseEvent event, Editor inEd) {
    super(event, inEd, null);
    fEditor.setSelectionFig(new FigSelection(inEd));
    fEditor.addFig(fEditor.getSelectionFig(), false);

    // Taken once from the canvas size; a canvas 600 high and 800 wide gives 0.75.
    aspectRatio = (double) fEditor.getCanvasPanel().getHeight() / (double) fEditor.getCanvasPanel().getWidth();

    fEditor.setAnchor(event.getX(), event.getY());
    fEditor.deselectAll();
    fEditor.repaint();
  }

  @Override
  public void continueDrag(MouseEvent event) {
    int x = event.getX();
    int y = event.getY();
    int ax = fEditor.getAnchor().x;
    int ay = fEditor.getAnchor().y;
    int w = x - ax;
    int h = y - ay;
    // Only the horizontal extent sets the size, with height equal to aspectRatio times |w|. At
    // ratio 0.75, a drag 200 left and upward gives a 200 by 150 box whose corner is 200 left of
    // and 150 above the anchor.
    x = w < 0 ? ax + w : ax;
    y = h < 0 ? ay - (int) (aspectRatio * Math.abs(w)) : ay;

    if (fEditor.getSelectionFig() != null) {
      fEditor.getSelectionFig().setBounds(x, y, Math.abs(w), (int) (aspectRatio * Math.abs(w)));
    }
    fEditor.repaint();
  }

  LayoutEditor getEd() {
    return (LayoutEditor) fEditor;
  }

  @Override
  public boolean complete(MouseEvent event) {
    boolean b = super.complete(event);
    // The rectangle is captured before the selection figure is removed, then passed to the zoom.
    Rectangle r = fEditor.getSelectionFig().getBounds();
    fEditor.removeFig(fEditor.getSelectionFig());

    getEd().getEditorZoom().zoomToRect(r);
    fEditor.resetState();
    fEditor.resetTool();

    return b;
  }

}
