/*
 * Moves the selected figures with the mouse, first duplicating them when Alt is held in an editor
 * that supports drag copy. Each step takes the mouse delta from the editor's previous point,
 * zeroes a locked axis, adds any snap from visible guides, translates the selection and advances
 * the previous point by the applied delta. On release every selected figure finishes its drag. A
 * copy is then registered as a new figure, and editors other than graph editors record a move edit
 * built from the state captured at the start.
 */
package com.zaldaza.layout.editor.drags;

import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.edits.FigMoveEdit;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.data.PointUtil;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

public class DragMove extends DragMode {
    private boolean altDrag = false;
    boolean isHorizontallyConstrained = false;
    boolean isVerticallyConstrained = false;

    public DragMove(MouseEvent e, Editor editor, Fig editFig) {
        super(e, editor, editFig);
        fEditor.setPrevPoint(e.getPoint());
        boolean oneDim = fEditor.isOneDimensional();

        // An event that was already handled leaves the drag idle, with no duplicate and no
        // startDrag.
        if (e.isConsumed())
            return;

        altDrag = e.isAltDown() && editor.supportsDragCopy();
        if (altDrag) {
            // the graph editor only duplicates a single selected fig
            if (fEditor instanceof GraphEditor && fEditor.getFigLayer().nSelected() != 1) {
                // Returning here also skips startDrag and constraint setup for the selection.
                altDrag = false;
                return;
            }
            fEditor.getFigLayer().duplicateSelection();
        }

        FigList sel = fEditor.getFigLayer().getSelection();
        for (int i = 0; i < sel.size(); i++) {
            Fig fig = sel.get(i);
            fig.startDrag(e);

            Gate gate = fig.getGate();
            // One-dimensional editors skip this. In a two-dimensional editor, a range gate here
            // requires a graph editor for the cast.
            if (gate != null && gate.isRange() && !oneDim) {
                //constrain range gates to vertical / horizontal as appropriate
                GraphSpec spec = ((GraphEditor) fEditor).getGatePanel().getGraphSpec();
                String xName = spec.getXAxisName();
                String yName = spec.getYAxisName();
                // A gate on the x parameter may only move sideways, so vertical motion is locked;
                // a gate on y is locked horizontally.
                if (xName.equals(gate.getPrimaryParameterName()))
                    isVerticallyConstrained = true;
                else if (yName.equals(gate.getPrimaryParameterName()))
                    isHorizontallyConstrained = true;
            }
        }
        e.consume();
        fEditor.repaint();
    }

    public void setConstraint(boolean x, boolean value) {
        if (x)
            isVerticallyConstrained = value;
        else
            isHorizontallyConstrained = value;
    }

    public void continueDrag(MouseEvent e)
    {
        Point curPoint = e.getPoint();
        Point prevPoint = fEditor.getPrevPoint();

        // Leaving the press point marks the editor changed, and returning to it later does not
        // clear that flag.
        if (!PointUtil.ptsEqual(curPoint, fEditor.getOriginalPoint()))
            fEditor.setChange(true);

        // don't move gates when they're position locked
        if (fEditor.getSelectionFig() != null && fEditor.getSelectionFig().isPositionLocked())
            return;

        if (!fEditor.anyChange())
            return;

        // make sure mouse cursor is in graph field before moving fig
        if (!fEditor.pointInGraphField(curPoint))
            return;

        if (!e.isConsumed() && prevPoint != null)
        {
            if (fEditor.getSelectedFigs() == null)
                return;

            Rectangle encl = fEditor.getSelectedFigs().enclosingRect(0, false);

            // A locked axis contributes zero. For example, with prev (10,10), cur (15,12) and a
            // vertical lock, dx is 5 and dy is 0.
            int dx = /* eat change in this dim by moving it back to prevPoint.x */
                    isHorizontallyConstrained ? 0 : curPoint.x - prevPoint.x;
            int dy = /* eat change in this dim by moving it back to prevPoint.y */
                    isVerticallyConstrained ? 0 : curPoint.y - prevPoint.y;

            // snap the moved selection to the visible guides
            if (fEditor.getGuideLayer() != null && fEditor.getGuideLayer().isVisible()) {
                // Moves the rectangle to where it would land, so the snap is measured from there.
                encl.translate(dx, dy);
                Point delta = fEditor.getGuideLayer().snap(encl, curPoint);

                // The snap correction is added only on free axes, so a locked axis stays at zero.
                if (!isHorizontallyConstrained)
                    dx += delta.x;
                if (!isVerticallyConstrained)
                    dy += delta.y;
            }

            // Advancing by the applied delta rather than to the mouse keeps snap offsets for the
            // next step. For example, dx 5 plus a snap of 2 moves prev.x from 10 to 17 while the
            // mouse is at 15.
            fEditor.setPrevPoint(new Point(prevPoint.x + dx, prevPoint.y + dy));

            if (dx != 0 || dy != 0)
                fEditor.getFigLayer().translateSelection(dx, dy);

            e.consume();
        }
        fEditor.repaint();
    }

    public boolean complete(MouseEvent e) {
        super.complete(e);

        fEditor.completeDrag(e);
        Fig selFig = null;
        FigList selFigs = fEditor.getFigLayer().getSelection();
        if (selFigs.size() > 0) {
            for (Fig each : selFigs) {
                each.completeDrag(e);
            }
            selFig = selFigs.get(0);
        }

        Point prevPt = fEditor.getPrevPoint();
        Point originalPt = fEditor.getOriginalPoint();
        // A plain drag that ends where it began adds no edit and leaves the undo edit open.
        if (PointUtil.ptsEqual(prevPt, originalPt) && !altDrag)
            return false; // no change

        // Original minus final point, so the delta points back toward the start. For example,
        // original (10,10) and final (17,10) give (-7,0).
        Point delta = PointUtil.subtractPts(originalPt, prevPt);

        if (selFig != null && altDrag) {
            // the duplicated fig is registered as a newly created fig
            if (selFig instanceof AnnotatedFig) {
                ((AnnotatedFig) selFig).setGraphNode(null);
            }

            if (fEditor.getGraphController() != null)
                fEditor.getGraphController().figCreated(selFig, e);
        } else if (!(fEditor instanceof GraphEditor)) {
            // Graph editors get no move edit here; other editors record the pre-drag states
            // together with the delta.
            FigMoveEdit edit = new FigMoveEdit(fEditor, priorState);
            edit.setDelta(delta);
            if (edit != null && fEditor.getUndoMgr() != null)
                fEditor.getUndoMgr().addEdit(edit);
        }
        if (fEditor.getUndoMgr() != null)
            fEditor.getUndoMgr().endCurrentEdit();

        return true;
    }
}
