/*
 * Drags the 3D offset of a chart box. The constructor records an undo edit, the box's starting
 * offset and the press point, and continueDrag sets the offset to that start plus the mouse
 * movement since the press. A fig that is not a resizable chart box gets no setup.
 */
package com.zaldaza.layout.editor.drags;

import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.edits.OffsetHistoEdit;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigEditable;
import com.zaldaza.lib.data.PointUtil;
import com.zaldaza.lib.gui.window.WindowManager;

import java.awt.Point;
import java.awt.event.MouseEvent;

public class OffsetXYDrag extends DragMode {
    private Point fOffsetStart = null;
    private Point startPt = null;

    static int MAXOFFSET = 50;

    public OffsetXYDrag(MouseEvent e, Editor editor, Fig fig) {
        super(e, editor, fig);
        if (fig == null || !(fig instanceof FigChartBox))
            return;
        if (!fig.isResizable())
            return;

        // The undo edit is added once, before any offset change.
        if (fEditor.getUndoMgr() != null)
            fEditor.getUndoMgr().addEdit(
                    new OffsetHistoEdit((FigChartBox) fig, WindowManager
                            .getWindowHash(fEditor.getAwtComponent())));

        fEditor.setEditFig(fig);
        // Kept as the base, so each move is measured from the press rather than from the previous
        // event.
        fOffsetStart = ((FigChartBox) fig).get3DOffset();
        startPt = e.getPoint();
        e.consume();
        fEditor.repaint();
    }

    public void continueDrag(MouseEvent e) {
        FigEditable fig = fEditor.getEditFig();
        if (fig == null)
            return;

        // the offset follows the drag only right of and above the box's bottom-right corner, or with Alt held
        if (fig instanceof FigChartBox) {
            FigChartBox fcb = (FigChartBox) fig;
            Point pt = e.getPoint();
            if (pt.x >= fig.getRight() && pt.y <= fig.getBottom()
                    || e.isAltDown()) {
                // Screen y grows downward, so y is subtracted. A start offset of (10,5), a press
                // at (200,100) and the mouse at (230,80) give a movement of (30,-20) and a new
                // offset of (40,25).
                Point offsetPt = PointUtil.subtractPts(pt, startPt);
                fcb.set3DOffset(new Point(fOffsetStart.x + offsetPt.x,
                        fOffsetStart.y - offsetPt.y));
                fcb.inval(true);
                fEditor.repaint();
                e.consume();
            }
        }
    }

}
