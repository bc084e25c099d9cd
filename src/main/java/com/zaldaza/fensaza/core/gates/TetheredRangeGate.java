/*
 * A range gate whose lower and upper bounds are not stored numbers but come from two statistic
 * calculations, read live through getMin and getMax. The setters inherited for editing bounds do
 * nothing, so the bounds change only through the calculations. The calculations are saved under a
 * Bounds element, as Bound children named min and max, and read back from there. validate moves
 * each calculation onto the gate's own sample unless it already uses that sample or a control
 * sample.
 */
package com.zaldaza.fensaza.core.gates;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.StatisticCalculation;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.FigRange;
import com.zaldaza.layout.presentation.FigTetheredRange;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

public class TetheredRangeGate extends RangeGate {

    public final static DictKey MIN_BOUND = new DictKey("gw.gating.tethered.minbound");
    public final static DictKey MAX_BOUND = new DictKey("gw.gating.tethered.maxbound");
    public final static DictKey GATE_NAME = new DictKey("gw.gating.tethered.rangegate");
    private StatisticCalculation ptA = null;
    private StatisticCalculation ptB = null;
    private Workspace ws;

    /**
     * The workspace must be assigned before setElementSelf runs, because parsing each calculation
     * reads getWorkspace().
     */
    public TetheredRangeGate(SElement xe, Workspace ws) {
        super(xe);
        this.ws = ws;
        setElementSelf(xe);
    }

    public TetheredRangeGate(PopNode parent, String name, StatisticCalculation a, StatisticCalculation b, Workspace ws) {
        super(parent, name);
        this.ptA = a;
        this.ptB = b;
        // When a parent exists, its workspace is used and the ws argument is ignored. The argument
        // only matters for gates created without a parent.
        if (parent == null)
            this.ws = ws;
        else
            this.ws = parent.getWorkspace();
    }

    public TetheredRangeGate(StatisticCalculation a, StatisticCalculation b, Workspace ws) {
        this(null, "", a, b, ws);
    }

    /**
     * The new gate shares the same calculation objects as the figure's gate rather than copies of
     * them.
     */
    public TetheredRangeGate(PopNode parent, String name, FigTetheredRange fig) {
        this(parent, name, fig.getGate().getPointA(), fig.getGate().getPointB(), fig.getWorkspace());

    }

    public Workspace getWorkspace() {
        return ws;
    }

    @Override
    public boolean isTethered() {
        return true;
    }

    public StatisticCalculation getPointA() {
        return ptA;
    }

    public StatisticCalculation getPointB() {
        return ptB;
    }

    @Override
    public boolean isQuad() {
        return false;
    }

    /**
     * This does nothing, since the minimum always comes from ptA.
     */
    @Override
    public void setMin(double mainaxisStart) {

    }

    @Override
    public void setMax(double mainaxisEnd) {

    }

    @Override
    public void set(Range range) {

    }

    @Override
    public double getMin() {
        // A missing calculation gives NaN rather than a default bound.
        return (ptA == null) ? Double.NaN : ptA.getValue();
    }

    @Override
    public double getMax() {
        return (ptB == null) ? Double.NaN : ptB.getValue();
    }

    /**
     * Two gates have the same shape when both sides lack a calculation or their calculations are
     * equivalent. A null on this side against a non-null on the other gives false, and any gate
     * that is not tethered gives false.
     */
    @Override
    public boolean isSameShape(Gate gate) {
        if (gate instanceof TetheredRangeGate) {
            TetheredRangeGate t = (TetheredRangeGate) gate;
            if (ptA == null && t.ptA != null) return false;
            if (ptB == null && t.ptB != null) return false;
            if (ptA != null && !ptA.isEquivalent(t.ptA)) return false;
            if (ptB != null && !ptB.isEquivalent(t.ptB)) return false;
        } else {
            return false;
        }
        return true;
    }

    @Override
    public FigRange makeFig(CoordinateTransformer ct, PopNode parent, Editor editor) {
        FigRange t = GateFigFactory.makeFigTetheredRange(this, getFigYLevel(ct), editor, ct);
        initializeFig(t, ct);
        return t;
    }

    @Override
    public void locationFromFig(AnnotatedFig fig, CoordinateTransformer ct, GraphNode parent) {
        // Only the figure's vertical level is taken back. Dragging the figure cannot change the
        // bounds.
        setYLevelRatio(ct, fig.getY());
    }

    @Override
    public void validate() {
        Sample s = getSample();
        for (StatisticCalculation calc : Arrays.asList(ptA, ptB)) {
            if (calc == null) continue;
            Sample sampleRef = calc.getSampleReference();
            // A calculation is left alone when it already uses this gate's sample or a control
            // sample. It is also left alone when the gate has no sample yet.
            if (sampleRef != null && (s == sampleRef || sampleRef.isControl())) continue;
            if (s == null) continue;
            calc.changeSampleReference(s);
        }
    }

    private void setElementSelf(SElement me) {
        ptA = null;
        ptB = null;
        SElement bounds = me.getChild("Bounds");
        if (bounds != null) {
            // Bound children with names other than min or max are ignored. A later child with the
            // same name replaces an earlier one.
            List<SElement> lst = (List<SElement>) (List) bounds.getChildren("Bound");
            for (SElement boundEl : lst) {
                String name = boundEl.getString("name");
                SElement elCalc = boundEl.getChild();
                if ("min".equals(name))
                    ptA = StatisticCalculation.Factory.fromElement(elCalc, getWorkspace());
                else if ("max".equals(name))
                    ptB = StatisticCalculation.Factory.fromElement(elCalc, getWorkspace());
            }
        }
    }

    @Override
    public SElement getElement(boolean forTransforms) {
        SElement el = super.getElement(forTransforms);
        SElement bounds = new SElement("Bounds");
        if (ptA != null) {
            SElement bound = new SElement("Bound");
            bound.setString("name", "min");
            bound.addContent(ptA.getElement());
            bounds.addContent(bound);
        }
        if (ptB != null) {
            SElement bound = new SElement("Bound");
            bound.setString("name", "max");
            bound.addContent(ptB.getElement());
            bounds.addContent(bound);
        }
        // The Bounds element is always added, even when empty, so reading it back with no Bound
        // children leaves both points null.
        el.addContent(bounds);
        return el;
    }

    @Override
    public boolean updateValues(Gate g) {
        // Any other gate type is rejected before anything changes. On a match, the base values are
        // copied first, then the other gate's calculation objects are shared.
        if (!(g instanceof TetheredRangeGate))
            return false;
        super.updateValues(g);
        TetheredRangeGate other = (TetheredRangeGate) g;
        ptA = other.getPointA();
        ptB = other.getPointB();
        return true;
    }

    @Override
    public LineWeight getLineWeight() {
        return LineWeight.NORMAL;
    }

    @Override
    public StrokeFactory.LineStyle getLineStyle() {
        return StrokeFactory.LineStyle.DOTTED;
    }

    @Override
    public Color getTint() {
        // The tint comes from the owning node's preferences rather than a fixed color.
        return (Color) getNode().getPrefs().get((BaseDescriptor) FJPrefsFJML.Gates.tetheredGateColor);
    }

    @Override
    public String describeInHtml() {
        StringBuilder sb = new StringBuilder();
        sb.append("<b>").append(GATE_NAME).append("</b><br/>");
        // When a bound is missing, its label is written with nothing after it.
        sb.append(MIN_BOUND);
        if (ptA != null) {
            sb.append(ptA.describeInHtml());
        }
        sb.append("<br/>");
        sb.append(MAX_BOUND);
        if (ptB != null) {
            sb.append(ptB.describeInHtml());
        }
        return sb.toString();
    }
}
