/*
 * Builds gates and the figures that draw them. makeGateFromFig turns a figure drawn in a graph
 * into a gate. The gate's class follows the figure's class and whether the graph is a pivot graph,
 * and the new gate then takes its location, annotation offset and tint flag from the figure.
 * makeGate instead reads a saved gate element and picks a class from the element's name. The small
 * make-fig methods only hand the given editor to figure constructors.
 */
package com.zaldaza.fensaza.core.gates;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.FigEllipse;
import com.zaldaza.layout.presentation.FigPoly;
import com.zaldaza.layout.presentation.FigRange;
import com.zaldaza.layout.presentation.FigRect;
import com.zaldaza.layout.presentation.FigTetheredRange;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.List;

public class GateFigFactory {
    public static FigPoly makeFigPoly(Polygon rgn, Editor editor) {
        FigPoly fp = new FigPoly(editor);
        fp.setPolygon(rgn);
        return fp;
    }

    public static FigRange makeFigRange(int x1, int x2, int y, Editor editor) {
        return new FigRange(x1, x2, y, editor);
    }

    /**
     * The result is typed as FigRange, which FigTetheredRange extends.
     */
    public static FigRange makeFigTetheredRange(TetheredRangeGate gate, int x, Editor editor, CoordinateTransformer xform) {
        return new FigTetheredRange(gate, x, editor, xform);
    }

    /**
     * The one color is passed for both color arguments of FigRect.
     */
    public static FigRect makeFigRect(Rectangle rect, Color color, Editor editor) {
        return new FigRect(rect, color, color, editor);
    }

    /**
     * Returns null when no case matches: an unhandled figure class, or a pivot graph where an axis
     * parameter is neither a derived observation of the sample nor a population node found deep
     * under the sample node. The tint argument plays no part in the result.
     */
    public static Gate makeGateFromFig(String xParm, String yParm, AnnotatedFig fig, Sample sample, Color tint,
                                       boolean tinted, AbstractGraphController graphController) {
        CoordinateTransformer xform = graphController.getCoordinateTransformer();
        GraphSpec spec = graphController.getGraphSpec();
        PopNode popNode = graphController.getPopNode();
        Gate gate = null;
        if (fig instanceof FigEllipse) {
            gate = new EllipseGate(popNode, xParm, yParm);
        } else if (fig instanceof FigPoly) {
            // A pivot polygon needs both axes resolvable, and the rotate-pivot setting swaps the
            // drawn polygon for a copy turned 45 degrees, so the gate's points come from the
            // rotated shape.
            if (spec.isPivot()) {
                DerivedObservation dXParm = sample.getDerivedObservation(xParm);
                DerivedObservation dYParm = sample.getDerivedObservation(yParm);
                AppNode xAnode = sample.getSampleNode().findAnalysisNodeDeep(xParm);
                AppNode yAnode = sample.getSampleNode().findAnalysisNodeDeep(yParm);
                if ((dXParm != null || (xAnode != null && xAnode.isPopNode()))
                        && (dYParm != null || (yAnode != null && yAnode.isPopNode()))) {
                    if (graphController.getGraphSpec().getSettings().getRotatePivot()) {
                        fig = PivotPolyGate.createRotatedFigPoly((FigPoly) fig, graphController.getGraphEditor());
                    }
                    gate = new PivotPolyGate(popNode, xParm, yParm);
                }
            } else {
                gate = new PolyGate(popNode, xParm, yParm);
            }
        } else if (fig instanceof FigRect) {
            if (spec.isPivot()) {
                DerivedObservation dXParm = sample.getDerivedObservation(xParm);
                DerivedObservation dYParm = sample.getDerivedObservation(yParm);
                AppNode xAnode = sample.getSampleNode().findAnalysisNodeDeep(xParm);
                AppNode yAnode = sample.getSampleNode().findAnalysisNodeDeep(yParm);
                if ((dXParm != null || (xAnode != null && xAnode.isPopNode()))
                        && (dYParm != null || (yAnode != null && yAnode.isPopNode()))) {
                    if (graphController.getGraphSpec().getSettings().getRotatePivot()) {
                        // With rotation, a rectangle becomes a four-point rotated polygon, so the
                        // gate is a PivotPolyGate rather than a PivotRectGate.
                        fig = PivotPolyGate.createRotatedFigPoly((FigRect) fig, graphController.getGraphEditor());
                        gate = new PivotPolyGate(popNode, xParm, yParm);
                    } else {
                        gate = new PivotRectGate(popNode, xParm, yParm);
                    }
                }
            } else {
                gate = new RectGate(popNode, xParm, yParm);
            }
        } else if (fig instanceof FigTetheredRange) {
            // FigTetheredRange is a FigRange subtype, so this branch must be tested before the
            // FigRange branch, or tethered ranges would become plain range gates.
            gate = new TetheredRangeGate(popNode, xParm, (FigTetheredRange) fig);
        } else if (fig instanceof FigRange) {
            if (spec.isPivot()) {
                // x and y parm will be the same here
                DerivedObservation dObs = sample.getDerivedObservation(xParm);
                AppNode anode = sample.getSampleNode().findAnalysisNodeDeep(xParm);
                // Only x is checked, since a range has a single parameter.
                if (dObs != null || (anode != null && anode.isPopNode())) {
                    gate = new PivotRangeGate(popNode, xParm);
                }
            } else {
                gate = new RangeGate(popNode, xParm);
            }
        }
        if (gate != null) {
            // The location is read from the final figure, which may be the rotated replacement and
            // not the figure passed in.
            gate.locationFromFig(fig, xform, popNode);
            gate.setAnnoOffset(new Point(fig.getAnnoOffsetX(), fig.getAnnoOffsetY()));
            gate.setTinted(tinted);
        }
        return gate;
    }

    /**
     * Dispatches on the element name. The tethered test comes first, because a tethered
     * one-dimension rectangle would otherwise fall through to the plain name checks below.
     */
    public static Gate makeGate(SElement gateElement, Workspace workspace) {
        String gateName = gateElement.getName();
        // determine gate type and create gate object
        if (gateElement.getBool("tethered") &&
                gateElement.getName().equals(GatingML.RectangleGate) && gateElement.getChildren(GatingML.dimension).size() == 1) {
            // tethered RangeGates (a single dimension of TetheredRange) are special
            return new TetheredRangeGate(gateElement, workspace);
        } else // look in children
            if (gateName.equals("Gate")) {  //gate
                // A "Gate" wrapper is searched child by child, recursively, and the first child
                // that yields a gate wins. If none does, "Gate" matches none of the name checks
                // below and null is returned.
                for (Object obj : gateElement.getChildren()) {
                    SElement gateTypeElement = (SElement) obj;
                    Gate gate = makeGate(gateTypeElement, workspace);
                    if (gate != null)
                        return gate;
                }
            }
        // endsWith accepts both plain and namespace-prefixed names, e.g. "gating:PolygonGate"
        // gives a PolyGate.
        if (gateName.endsWith("PolygonGate")) { // polygon
            return new PolyGate(gateElement);
        } else if (gateName.equals("RangeGate")) { // 1D range
            return new RangeGate(gateElement);
        } else if (gateName.endsWith("RectangleGate")) { // 2D rectangle or 1D range
            // Only the prefixed GatingML name with exactly one dimension child is read as a 1D
            // range. Any other name reaching here becomes a RectGate, whatever its dimension
            // count.
            if (gateElement.getName().equals("gating:RectangleGate") && gateElement.getChildren(GatingML.dimension).size() == 1) {
                // 1D range (gatingml)
                return new RangeGate(gateElement);
            } else {
                return new RectGate(gateElement);
            }
        } else if (gateName.equals("EllipseGate") || gateName.equals("gating:EllipsoidGate")) { //ellipse
            return new EllipseGate(gateElement);
        } else if (gateName.contains("CurlyQuad")) {
            return new CurlyQuadGate(gateElement);
        } else if (gateName.endsWith("MaskGate")) {
            return new FileMaskGate(gateElement, workspace);
        }
        // Unknown names give null, which the "Gate" loop above relies on to skip children that are
        // not gates.
        return null;
    }
}
