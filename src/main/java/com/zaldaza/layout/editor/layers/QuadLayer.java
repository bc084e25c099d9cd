/*
 * Keeps the quad figures of a graph editor, which are the figures in `_contents` that report
 * `isQuad()` or are a `FigQuad`, and answers hit and proximity questions about them and the points
 * they share. A `SpiderPoint` can be rebuilt from a group of `FigPoly` quads by reading their
 * spider edge points. The move methods change figure geometry first and then commit it. To commit,
 * each figure's geometry is written into its node's gate with undoable `GateMovedEdit`s. The
 * controller's pop node is then asked to recompute the quad gates, and the affected nodes are
 * marked modified and selected again. `translateSelection` sends selected quad figures through
 * this move path instead of translating them directly.
 */
package com.zaldaza.layout.editor.layers;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.SpiderPoint;
import com.zaldaza.fensaza.application.graphwindow.actions.GateMovedEdit;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigCurlyQuad;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigPoly;
import com.zaldaza.layout.presentation.FigQuad;
import com.zaldaza.layout.presentation.FigRange;
import com.zaldaza.layout.presentation.FigRect;
import com.zaldaza.lib.data.RectUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.ErrorKey;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuadLayer extends LayerDiagram {
    /**
     * Shown by `translateSelection` when a percent gate would be moved sideways; that figure is
     * then left in place.
     */
    private static final ErrorKey PERCENTGATE = new ErrorKey("gw.gate.percent.err");
    /**
     * Border tolerance passed to `RectUtil.pointOnBorder` by `getPointIsOnQuadEdge`.
     */
    public static final int HIT_SLOP = 15;
    /**
     * Tolerance used by `getSpiderEdgeHit`: a coordinate less than 10 away from an edge counts as
     * lying on it.
     */
    private static int PRECISION = 10;

    public QuadLayer(Editor e) {
        super(e);
    }

    /**
     * Walks the list from its last element back to its first and returns the first hit that is not
     * itself a quad. Returns null when nothing is hit or the list is empty.
     */
    public final Fig hitTopNonQuad(Point pt, FigList list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            Fig fig = list.get(i).hitFig(pt);
            if (fig != null && !fig.isQuad()) {
                return fig;
            }
        }
        return null;
    }

    /**
     * Selected figures are searched first, so a hit among them wins over one among the unselected
     * contents.
     */
    public final Fig hitTopNonQuad(Point pt) {
        Fig f = hitTopNonQuad(pt, _selected);
        if (f == null) {
            f = hitTopNonQuad(pt, _contents);
        }
        return f;
    }

    /**
     * Only the quad found by `getQuadFig` is checked, which is the last quad in the contents. If
     * that quad is not a `FigCurlyQuad`, the answer is false.
     */
    public boolean pointCloseToACurlyQuadEdge(Point startPt) {
        Fig quad = getQuadFig();
        if (quad instanceof FigCurlyQuad) {
            FigCurlyQuad curlyQuad = (FigCurlyQuad) quad;
            Point[] edgePoints = curlyQuad.getEdgePoints();
            for (Point p : edgePoints) {
                if (ptsClose(startPt, p)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean pointCloseToAQuadEdgePoint(Point startPt) {
        List<Point> quadEdgePoints = getAllQuadEdgePoints();
        for (Point quadEdgePt : quadEdgePoints) {
            if (ptsClose(quadEdgePt, startPt)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Projects every quad point onto the four borders of the graph. For example, a quad point
     * (30,40) on a 200x100 graph gives (30,0), (30,100), (0,40) and (200,40). Null points are
     * skipped, and duplicates are kept because the result is a list.
     */
    public List<Point> getAllQuadEdgePoints() {
        List<Point> edgePoints = new ArrayList<>();
        int xMin = 0;
        int xMax = getGraphWidth();
        int yMin = 0;
        int yMax = getGraphHeight();
        Set<Point> quadPts = getAllQuadPoints();
        for (Point quadPt : quadPts) {
            if (quadPt == null) {
                continue;
            }
            Point topEdge = new Point(quadPt.x, yMin);
            Point bottomEdge = new Point(quadPt.x, yMax);
            Point leftEdge = new Point(xMin, quadPt.y);
            Point rightEdge = new Point(xMax, quadPt.y);
            edgePoints.add(topEdge);
            edgePoints.add(bottomEdge);
            edgePoints.add(leftEdge);
            edgePoints.add(rightEdge);
        }
        return edgePoints;
    }

    /**
     * True when at least one spider edge point lies close to `startPt`.
     */
    public boolean pointCloseToASpiderEdgePoint(Point startPt) {
        List<Point> spiderEdgePoints = getAllSpiderEdgePointsCloseTo(startPt);
        return !spiderEdgePoints.isEmpty();
    }

    public int getSpiderEdgeHit(Point startPt, SpiderPoint pt, Dimension d) {
        return getSpiderEdgeHit(startPt, pt, d.height, d.width);
    }

    /**
     * Chooses which spider edge a drag starting at `startPt` refers to. Near the top-left corner,
     * it returns left only when the spider's left edge value is below `PRECISION`, and right
     * otherwise. When the start is near neither the left nor the top, the right and bottom sides
     * are tested against `width` and `height`. Any start that is near none of the four sides falls
     * through to bottom. Example: width 200 and start (3,50) give left. Start (198,97) with height
     * 100 is a bottom-right corner, which gives right if the right edge is 195, because 5 < 10.
     */
    public int getSpiderEdgeHit(Point startPt, SpiderPoint pt, int height, int width) {
        boolean left = startPt.x < PRECISION;
        boolean top = startPt.y < PRECISION;
        boolean leftEdge = pt.getEdge(SpiderPoint.left) < PRECISION;
        boolean rightEdge = Math.abs(pt.getEdge(SpiderPoint.right) - width) < PRECISION;
        boolean right;
        boolean bottom;

        if (left && top) {
            if (leftEdge) {
                return SpiderPoint.left;
            }
            return SpiderPoint.right;
        } else if (!left && !top) {
            // Only computed on this branch, because `right` and `bottom` matter only when the
            // start is near neither the left nor the top.
            right = (Math.abs(startPt.x - width) < PRECISION);
            bottom = (Math.abs(startPt.y - height) < PRECISION);
            if (right && bottom) {
                if (rightEdge) {
                    return SpiderPoint.right;
                }
                return SpiderPoint.left;
            }
            if (right) {
                return SpiderPoint.right;
            } else {
                return SpiderPoint.bottom;
            }
        } else {
            if (left) {
                return SpiderPoint.left;
            } else {
                return SpiderPoint.top;
            }
        }
    }

    /**
     * Returns the stored spider edge point objects that lie close to `startPt`. The order follows
     * the iteration order of the hash set.
     */
    public List<Point> getAllSpiderEdgePointsCloseTo(Point startPt) {
        ArrayList<Point> closeEdgePts = new ArrayList<>();
        Set<Point> spiderEdgePts = getAllSpiderEdgePoints();
        for (Point spiderEdgePt : spiderEdgePts) {
            if (ptsClose(spiderEdgePt, startPt)) {
                closeEdgePts.add(spiderEdgePt);
            }
        }
        return closeEdgePts;
    }

    /**
     * Each edge takes one coordinate of an extreme point of the gate's spider edge points. Top is
     * the x of the point with the lowest y, right is the y of the point with the highest x, bottom
     * is the x of the point with the highest y, and left is the y of the point with the lowest x.
     * Example: (50,0), (100,40), (60,100) and (0,30) give top 50, right 40, bottom 60 and left 30.
     * With an empty list the extreme points stay null, and reading them throws a
     * `NullPointerException`.
     */
    public SpiderPoint getSpiderPoint(FigPoly fig) {
        SpiderPoint sp = new SpiderPoint(getQuadPoint(fig));
        Range2D r = getRange(getSpiderEdgePoints(fig));
        sp.setEdge(SpiderPoint.top, r.lowestYPoint.x);
        sp.setEdge(SpiderPoint.right, r.highestXPoint.y);
        sp.setEdge(SpiderPoint.bottom, r.highestYPoint.x);
        sp.setEdge(SpiderPoint.left, r.lowestXPoint.y);
        return sp;
    }


    /**
     * Comparisons are strict, so on ties the first point seen is kept. Because of the starting
     * values, only coordinates below 100000 can become a minimum, and only coordinates above -1
     * can become a maximum.
     */
    Range2D getRange(List<Point> list) {
        Range2D r = new Range2D();
        for (Point pt : list) {
            if (pt.y < r.yMin) {
                r.yMin = pt.y;
                r.lowestYPoint = pt;
            }
            if (pt.y > r.yMax) {
                r.yMax = pt.y;
                r.highestYPoint = pt;
            }
            if (pt.x < r.xMin) {
                r.xMin = pt.x;
                r.lowestXPoint = pt;
            }
            if (pt.x > r.xMax) {
                r.xMax = pt.x;
                r.highestXPoint = pt;
            }
        }
        return r;
    }

    /**
     * Bounds and extreme points of a point list, filled in by `getRange`. The `Point` fields stay
     * null until some point beats the starting values.
     */
    class Range2D {
        int xMin = 100000;
        int xMax = -1;
        int yMin = 100000;
        int yMax = -1;
        Point lowestYPoint;
        Point highestYPoint;
        Point lowestXPoint;
        Point highestXPoint;
    }

    /**
     * Adds the first spider edge point of every figure in the gate, then any second point that is
     * not already present. Equality here is `Point` value equality. Repeated first points are
     * kept.
     */
    private List<Point> getSpiderEdgePoints(FigPoly fig) {
        List<Point> l = new ArrayList<>();
        for (FigPoly f : getFigsInSpiderGate(fig)) {
            l.add(f.getSpiderEdgePoints().get(0));
        }
        for (FigPoly f : getFigsInSpiderGate(fig)) {
            Point possible = f.getSpiderEdgePoints().get(1);
            if (!l.contains(possible)) {
                l.add(possible);
            }
        }
        return l;
    }

    /**
     * Gathers up to four `FigPoly` quads near `fig`'s quad point. These are `fig` itself, a
     * neighbour sharing its second spider edge point, and a neighbour sharing its first. A fourth
     * figure is then reached through `right1`, or through `right2` when `right1` is null.
     */
    private List<FigPoly> getFigsInSpiderGate(FigPoly fig) {
        FigList quadFigs = getQuadFigsNear(getQuadPoint(fig));
        List<FigPoly> polys = new ArrayList<>();
        for (Fig f : quadFigs) {
            if (f instanceof FigPoly) {
                polys.add((FigPoly) f);
            }
        }

        List<FigPoly> l = new ArrayList<>();
        FigPoly left1 = fig;
        FigPoly left2, right1, right2;

        right1 = getFigWithMatchingSpiderEdge(polys, left1.getSpiderEdgePoints().get(1), left1);
        right2 = getFigWithMatchingSpiderEdge(polys, left1.getSpiderEdgePoints().get(0), left1);
        left2 = null;
        if (right1 != null) {
            left2 = getFigWithMatchingSpiderEdge(polys, right1.getSpiderEdgePoints().get(0), right1);
            // The neighbour's first edge point can lead straight back to `fig`. In that case the
            // second edge point is tried instead.
            if (left2 == left1) {
                left2 = getFigWithMatchingSpiderEdge(polys, right1.getSpiderEdgePoints().get(1), right1);
            }
        } else if (right2 != null) {
            left2 = getFigWithMatchingSpiderEdge(polys, right2.getSpiderEdgePoints().get(0), right2);
            if (left2 == left1) {
                left2 = getFigWithMatchingSpiderEdge(polys, right2.getSpiderEdgePoints().get(1), right2);
            }
        }

        // Null slots are dropped, so the list keeps the order left1, right1, right2, left2 without
        // gaps.
        for (FigPoly p : new FigPoly[]{left1, right1, right2, left2}) {
            if (p != null) {
                l.add(p);
            }
        }
        return l;
    }

    /**
     * Returns the first polygon whose spider edge points contain `match`, comparing by identity to
     * skip `figPoly`. Returns null when there is none.
     */
    private FigPoly getFigWithMatchingSpiderEdge(List<FigPoly> polys, Point match, FigPoly figPoly) {
        for (FigPoly f : polys) {
            if (f.getSpiderEdgePoints().contains(match)) {
                if (f != figPoly) {
                    return f;
                }
            }
        }
        return null;
    }

    public List<Point> getAllQuadPointsCloseTo(Point pt) {
        ArrayList<Point> result = new ArrayList<>();
        Set<Point> quadPts = getAllQuadPoints();
        for (Point quadPt : quadPts) {
            // On a one-dimensional graph, each point's y is overwritten with `pt`'s y before the
            // comparison, so only the x distance decides.
            if (fEditor.getGraphController().getGraphSpec().is1D()) {
                quadPt.y = pt.y;
            }
            if (ptsClose(quadPt, pt)) {
                result.add(quadPt);
            }
        }
        return result;
    }

    /**
     * Only hides the quad figures; they stay in the contents.
     */
    public void hideQuads() {
        FigList quads = getQuadFigs();
        for (Fig f : quads) {
            f.setDisplayed(false);
        }
    }

    /**
     * A full quad set is exactly 2 figures on a one-dimensional editor and 4 otherwise. Any other
     * count, or an editor that is not a `GraphEditor`, gives false.
     */
    public boolean containsQuads() {
        if (!(fEditor instanceof GraphEditor)) {
            return false;
        }
        GraphEditor ge = (GraphEditor) getEditor();
        return getQuadFigs().size() == (ge.isOneDimensional() ? 2 : 4);
    }

    /**
     * Passes the node replacement on to every figure in the contents, not only the quads.
     */
    public void childReplaced(PopNode oldNode, PopNode newNode) {
        for (int i = 0; i < _contents.size(); i++) {
            Fig f = _contents.get(i);
            f.childReplaced(oldNode, newNode);
        }
    }

    public Point getQuadPoint(Fig f) {
        return f == null ? null : f.getInsidePoint();
    }

    /**
     * A `FigQuad` contributes its center point and any other quad contributes its inside point.
     * Quads that share a point contribute it once, and the set may hold null.
     */
    public Set<Point> getAllQuadPoints() {
        Set<Point> currentQuadPoints = new HashSet<>();
        FigList quads = getQuadFigs();
        for (Fig fig : quads) {
            currentQuadPoints.add(fig instanceof FigQuad ? ((FigQuad) fig).getCenterPoint() : getQuadPoint(fig));
        }
        return currentQuadPoints;
    }

    /**
     * Only `FigPoly` quads have spider edge points. The set merges the points that neighbouring
     * polygons share.
     */
    public Set<Point> getAllSpiderEdgePoints() {
        Set<Point> currentSpiderEdgePoints = new HashSet<>();
        FigList quads = getQuadFigs();
        for (Fig fig : quads) {
            if (fig instanceof FigPoly) {
                currentSpiderEdgePoints.addAll(((FigPoly) fig).getSpiderEdgePoints());
            }
        }
        return currentSpiderEdgePoints;
    }

    /**
     * Returns the first match in contents order, whereas `getQuadFig` returns the last.
     */
    public Fig firstQuad() {
        for (Fig f : _contents) {
            if (f.isQuad() || f instanceof FigQuad) {
                return f;
            }
        }
        return null;
    }

    public FigList getQuadFigs() {
        FigList result = new FigList();
        // Scans an array snapshot of the contents and skips null entries.
        Fig[] array = _contents.toArray(new Fig[_contents.size()]);
        for (Fig fig : array) {
            if (fig != null && (fig.isQuad() || fig instanceof FigQuad)) {
                result.add(fig);
            }
        }
        return result;
    }


    /**
     * Compares each quad's inside point, even for a `FigQuad`, unlike `getAllQuadPoints`, which
     * uses the `FigQuad` center point.
     */
    public FigList getQuadFigsNear(Point quadPoint) {
        FigList quads = getQuadFigs();
        FigList origQuads = new FigList();
        for (Fig f : quads) {
            Point possibleQuadPt = getQuadPoint(f);
            if (ptsClose(possibleQuadPt, quadPoint)) {
                origQuads.add(f);
            }
        }
        return origQuads;
    }

    /**
     * Gives one pop node per figure, in list order.
     */
    public NodeList getNodes(FigList list) {
        NodeList toReturn = new NodeList();
        for (Fig f : list) {
            toReturn.add(f.getPopNode());
        }
        return toReturn;
    }

    public FigList getCurlyQuadFigs() {
        FigList result = new FigList();
        for (Fig fig : getContents()) {
            if (fig instanceof FigCurlyQuad) {
                result.add(fig);
            }
        }
        return result;
    }

    public GraphEditor getGraphEditor() {
        return fEditor.getGraphController().getGraphEditor();
    }

    public PopNode getNode() {
        return fEditor.getGraphController().getPopNode();
    }

    /**
     * Reshapes every polygon near the spider center to the spider's edges, then commits them. The
     * nodes are collected before any figure changes.
     */
    public void moveQuads(SpiderPoint sp) {
        FigList quadFigsNear = getQuadFigsNear(sp.getCenterPoint());
        NodeList quadNodes = getNodes(quadFigsNear);
        for (Fig f : quadFigsNear) {
            if (f instanceof FigPoly) {
                Point cp = sp.getCenterPoint();
                FigPoly fp = (FigPoly) f;
                Point cpp = fp.getCornerPoint();
                // The side is picked from where the polygon's corner lies relative to the center.
                // Example: center (100,100) and corner (40,30) use the left and top edges, so
                // point 0 becomes (40, left) and point 2 becomes (top, 30).
                int x = cpp.x < cp.x ? sp.getEdge(SpiderPoint.left) : sp.getEdge(SpiderPoint.right);
                int y = cpp.y < cp.y ? sp.getEdge(SpiderPoint.top) : sp.getEdge(SpiderPoint.bottom);
                fp.setPoint(0, new Point(cpp.x, x));
                fp.setPoint(2, new Point(y, cpp.y));
            }
            f.setDisplayed(true);
        }
        moveQuads(quadFigsNear, quadNodes, true);
    }

    /**
     * With no quads yet, new ones are made at `probe`. Otherwise a curly set is rebuilt from `sp`,
     * and any other kind of set is deleted and recreated with `makeQuads`.
     */
    public void moveCurlyQuads(Point probe, SpiderPoint sp) {
        FigList originalQuads = getQuadFigs();
        CoordinateTransformer graphTransformer = fEditor.getGraphController().getCoordinateTransformer();
        if (originalQuads.size() == 0) {
            getGraphEditor().makeQuads(probe, sp, true);
        } else {
            NodeList nl = new NodeList();
            for (Fig f : originalQuads) {
                nl.add(f.getPopNode());
            }

            if (originalQuads.get(0) instanceof FigCurlyQuad) {
                CoordinateTransformer editTransformer = getGraphEditor().getCoordinateTransformer();
                FigCurlyQuad quad = new FigCurlyQuad(getGraphEditor(), sp, editTransformer, (PopNode) nl.get(0));
                // Every node here is cast to `AppNode`, and to `GraphNode` for `locationFromFig`,
                // so any other kind of node throws a `ClassCastException`.
                for (AppNode node : (Iterable<AppNode>) nl) {
                    node.getGate().locationFromFig(quad, getGraphEditor().getCoordinateTransformer(), (GraphNode) node);
                }
                // The new curly geometry has already been written into every gate above, and only
                // then is the quad recompute requested for the whole node list.
                fEditor.getGraphController().getPopNode().makeQuadRequest(nl, fEditor.getGraphController().getGraphSpec());
                for (AppNode node : (Iterable<AppNode>) nl) {
                    node.gateModified();
                }
                fEditor.getWorkspace().setTitleDirty();
                for (AppNode node : (Iterable<AppNode>) nl) {
                    fEditor.getFigLayer().selectByNode(node);
                }
            } else {
                nl.delete();
                getGraphEditor().makeQuads(probe, sp, true);
            }
            // Records one undo edit per original figure, pairing that figure with a figure built
            // from its gate. The edits are then closed together by `endCurrentEdit`.
            for (Fig f : originalQuads) {
                PopNode popNode = f.getPopNode();
                AnnotatedFig afig = popNode.getGate().makeFig(graphTransformer, popNode, fEditor);
                GateMovedEdit gateMovedEdit = new GateMovedEdit(popNode.getGate(), (AnnotatedFig) f, afig, graphTransformer, popNode);
                nl.add(f.getPopNode());
                fEditor.getWorkspace().getUndoMgr().addEdit(gateMovedEdit);
            }
            fEditor.getWorkspace().getUndoMgr().endCurrentEdit();
            for (Fig f : getQuadFigs()) {
                f.setDisplayed(true);
            }

        }
    }

    /**
     * Commits figure geometry, but only when the controller's pop node has quad children; the
     * title is marked dirty and `nl` is selected in every case.
     */
    private void moveQuads(FigList originalQuads, NodeList nl, boolean moveSpiders) {
        AbstractGraphController controller = fEditor.getGraphController();
        NodeList children = controller.getPopNode().getActualChildren();
        if (children.hasQuadChildren()) {
            CoordinateTransformer currentTransformer = controller.getCoordinateTransformer();
            NodeList nodes = new NodeList();
            for (Fig f : originalQuads) {
                PopNode popNode = f.getPopNode();
                nodes.add(popNode);
                // The figure is built from the gate before `locationFromFig` overwrites the gate.
                // This gives the edit both the old state and the new one.
                AnnotatedFig ni = popNode.getGate().makeFig(currentTransformer, popNode, fEditor);
                ni.describe(1);
                GateMovedEdit gme = new GateMovedEdit(popNode.getGate(), ni, (AnnotatedFig) f, currentTransformer, popNode);
                popNode.getGate().locationFromFig((AnnotatedFig) f, currentTransformer, popNode);
                fEditor.getWorkspace().getUndoMgr().addEdit(gme);
            }
            fEditor.getWorkspace().getUndoMgr().endCurrentEdit();
            // With no figures to commit, the method returns before the recompute, the title update
            // and the reselection.
            if (nodes.isEmpty()) {
                return;
            }
            controller.getPopNode().makeQuadRequest(nodes, controller.getGraphSpec());
            // Sync is decided by the group of the first node only. When that group is synched,
            // each node's gate is pushed to it under its analysis path.
            Group g = nodes.get(0).getGroup();
            if (g != null && g.getSynch()) {
                for (final AppNode node : (Iterable<AppNode>) nodes) {
                    g.updateGate(node.getAnalysisPathString(), node.getGate(), false, node.getSample());
                }
            }
            for (final AppNode node : (Iterable<AppNode>) nodes) {
                node.gateModified();
            }
            if (controller.getPopNode().hasRaindanceChildren()) {
                controller.getPopNode().setDirty(true);
            }
        }
        fEditor.getWorkspace().setTitleDirty();
        for (AppNode node : (Iterable<AppNode>) nl) {
            fEditor.getFigLayer().selectByNode(node);
        }
    }

    /**
     * Commits figures that were moved by an offset. The recompute, group sync, change notice and
     * selection are then applied to the whole quad gate group that holds the first figure's node.
     * When the pop node has quad children, `originalQuads` must not be empty, because `get(0)` is
     * read.
     */
    public void moveOffsetQuads(FigList originalQuads) {
        AbstractGraphController controller = fEditor.getGraphController();
        NodeList nl = null;
        NodeList children = controller.getPopNode().getActualChildren();
        if (children.hasQuadChildren()) {
            CoordinateTransformer currentTransformer = controller.getCoordinateTransformer();
            for (Fig f : originalQuads) {
                PopNode popNode = f.getPopNode();
                AnnotatedFig ni = popNode.getGate().makeFig(currentTransformer, popNode, fEditor);
                ni.describe(1);
                new GateMovedEdit(popNode.getGate(), ni, (AnnotatedFig) f, currentTransformer, popNode);
                popNode.getGate().locationFromFig((AnnotatedFig) f, currentTransformer, popNode);
                fEditor.getWorkspace().setTitleDirty();
            }
            for (NodeList g : children.getQuadGateNodes()) {
                if (g.contains(originalQuads.get(0).getPopNode())) {
                    nl = g;
                    break;
                }
            }
            // If no quad gate group contains that node, the method returns before the title update
            // and the selection.
            if (nl == null) {
                return;
            }
            controller.getPopNode().makeQuadRequest(nl, controller.getGraphSpec());
            Group g = nl.get(0).getGroup();
            if (g != null && g.getSynch()) {
                for (AppNode node : (Iterable<AppNode>) nl) {
                    g.updateGate(node.getAnalysisPathString(), node.getGate(), false, node.getSample());
                }
            }
            for (final AppNode node : (Iterable<AppNode>) nl) {
                node.gateModified();
            }
            if (controller.getPopNode().hasRaindanceChildren()) {
                controller.getPopNode().setDirty(true);
            }
        }
        fEditor.getWorkspace().setTitleDirty();
        if (nl != null) {
            for (AppNode node : (Iterable<AppNode>) nl) {
                fEditor.getFigLayer().selectByNode(node);
            }
        }
    }

    /**
     * With no quads, nothing happens. Switching a rectangle set to a spider, a spider to a
     * rectangle set, or any curly move deletes the quads and makes new ones at `newLocation`.
     * Every other case reshapes the existing figures in place.
     */
    public void moveQuads(Point oldLocation, Point newLocation, SpiderPoint sp) {
        FigList originalFigs = getQuadFigs();
        if (originalFigs.size() == 0) {
            return;
        }
        NodeList nl = getNodes(originalFigs);
        boolean interactingWithRect = originalFigs.get(0) instanceof FigRect && sp != null;
        boolean interactingWithSpider = originalFigs.get(0) instanceof FigPoly && sp == null;
        boolean interactingWithCurly = originalFigs.get(0) instanceof FigCurlyQuad;
        if (interactingWithRect || interactingWithSpider || interactingWithCurly) {
            nl.delete();
            getGraphEditor().makeQuads(newLocation, sp);
            // The figures to commit are looked up again near `oldLocation`, because the ones
            // deleted above no longer apply.
            originalFigs = getQuadFigsNear(oldLocation);
        } else {
            for (Fig fg : originalFigs) {
                // When the gate's parameters differ from the current transformer, the rectangle's
                // quad point is set in rotated form.
                boolean rotatedPosition = !fg.getGate().parametersMatch(fEditor.getGraphController().getCoordinateTransformer());
                if (fg instanceof FigRect) {
                    ((FigRect) fg).setQuadPt(newLocation, rotatedPosition);
                } else if (fg instanceof FigRange) {
                    ((FigRange) fg).translate(newLocation.x - oldLocation.x, newLocation.y - oldLocation.y);
                } else if (fg instanceof FigPoly && sp != null) {
                    // Point 3 takes the dragged location, and points 0 and 2 are then rebuilt from
                    // the spider edges, as in `moveQuads(SpiderPoint)`. Example: with a new point
                    // (60,45), a `FigRange` starting at (50,50) is translated by (10,-5).
                    Point cp = sp.getCenterPoint();
                    FigPoly fp = (FigPoly) fg;
                    fp.setPoint(3, newLocation);
                    Point cpp = fp.getCornerPoint();
                    int x = cpp.x < cp.x ? sp.getEdge(SpiderPoint.left) : sp.getEdge(SpiderPoint.right);
                    int y = cpp.y < cp.y ? sp.getEdge(SpiderPoint.top) : sp.getEdge(SpiderPoint.bottom);
                    fp.setPoint(0, new Point(cpp.x, x));
                    fp.setPoint(2, new Point(y, cpp.y));
                }
                fg.setDisplayed(true);
            }
        }
        // `nl` holds the nodes from before any rebuild, so the selection at the end covers those
        // nodes.
        moveQuads(originalFigs, nl, sp != null);
    }

    /**
     * Quad figures are not translated here; each one's quad point is recorded and moved afterwards
     * with the crosshair's spider point. That means one `moveQuads` call per selected quad figure,
     * even when several figures share a point.
     */
    @Override
    public void translateSelection(int dx, int dy) {
        List<Point> oldQuadPoints = new ArrayList<>();
        for (Fig fg : _selected) {
            if (fg.isQuad()) {
                oldQuadPoints.add(getQuadPoint(fg));
                continue;
            }
            // Percent gates may move vertically only. A sideways move shows a notice and skips
            // that figure.
            if (fg.getGate() != null && fg.getGate().isPercentGate() && dx != 0) {
                SDialogs.notify(PERCENTGATE);
                continue;
            }
            if (!fg.isPositionLocked()) {
                fg.translate(dx, dy);
            }
        }
        for (Point oldPoint : oldQuadPoints) {
            if (oldPoint != null) {
                Point newPt = new Point(oldPoint.x + dx, oldPoint.y + dy);
                moveQuads(oldPoint, newPt, getGraphEditor().getCrosshairLayer().getSpiderPt());
            }
        }
    }

    /**
     * Returns false as soon as any quad is not rectangular or has no inside point, even if a later
     * quad would match. No quads also gives false.
     */
    public boolean getPointIsOnQuadEdge(Point p) {
        for (Fig figQuad : getQuadFigs()) {
            if (!figQuad.isRectangular()) {
                return false;
            }
            Point center = figQuad.getInsidePoint();
            if (center == null) {
                return false;
            }
            if (ptsEven(p, center) && RectUtil.pointOnBorder(p, figQuad.getBounds(), HIT_SLOP)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tests only the last quad in the contents. A `FigQuad` is compared by its center point and
     * any other quad by its inside point.
     */
    public boolean getPointIsCloseToQuadPoint(Point p) {
        Fig figQuad = getQuadFig();
        if (figQuad == null) {
            return false;
        }
        if (figQuad instanceof FigQuad) {
            return ptsClose(p, ((FigQuad) figQuad).getCenterPoint());
        }
        Point center = getQuadPoint(figQuad);
        return ptsClose(p, center);
    }

    /**
     * Keeps overwriting `figQuad`, so it returns the last quad in the contents, or null when there
     * is none.
     */
    private Fig getQuadFig() {
        Fig figQuad = null;
        for (Fig f : getContents()) {
            if (f instanceof FigQuad || f.isQuad()) {
                figQuad = f;
            }
        }
        return figQuad;
    }

    /**
     * Clears the modulo state of every figure in the contents, quads or not.
     */
    public void clearModulo() {
        for (Fig f : getContents()) {
            f.clearModulo();
        }
    }

    @Override
    public String toString() {
        // Reads the figure list's own string form.
        return _contents.toString();
    }

}
