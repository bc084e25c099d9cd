/*
 * Holds the drawing style of one legend layer: color, fill, histogram fill, line weight and style,
 * label text, and control and show-gates flags. The color constructor fills fill, weight and style
 * from workspace preferences. setElement instead loads them from an SElement. getElement writes
 * color, text, fill, weight, style and control into a new LegendSpec element, and clone copies
 * through that element. Setters that take an UndoManager register an edit holding the old and new
 * values before assigning.
 */
package com.zaldaza.fensaza.charting.legend;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Spec;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;

import javax.swing.undo.UndoManager;

public final class LegendSpec implements Spec {
    private Color fColor;
    /**
     * Starts as NONE but is replaced by both constructors: from the preference in the color
     * constructor, or from the chartFill attribute in setElement.
     */
    private ChartFill fChartFill = ChartFill.NONE;
    /**
     * Neither getElement nor setElement handles this field, so clone does not carry it over. The
     * same holds for fShowGates.
     */
    private ChartFill fHistoFill = null;
    private LineWeight fLineWeight;
    private StrokeFactory.LineStyle fLineStyle;
    private String fText;
    private boolean fControl;
    private boolean fShowGates;

    /**
     * A null element makes setElement return at once, leaving the field defaults: no color, fill
     * NONE, control false.
     */
    public LegendSpec(SElement el) {
        setElement(el);
    }

    public LegendSpec(Color color, Workspace ws) {
        this(color, null, null, ws);
    }

    public LegendSpec(Color color, ChartFill fill, String text, Workspace ws) {
        FJPrefs pref = ws.getPrefs();
        fColor = color;
        fText = text;
        // With no fill given, the fill named by the layerFill preference is looked up through
        // ChartFill.find.
        fChartFill = (fill != null) ? fill : ChartFill.find((String) pref.get((BaseDescriptor) FJPrefsFJML.Graph.layerFill));
        fLineWeight = (LineWeight) pref.get((BaseDescriptor) FJPrefsFJML.Graph.layerLineWeight);
        fLineStyle = (StrokeFactory.LineStyle) pref.get((BaseDescriptor) FJPrefsFJML.Graph.layerLineStyle);
        fControl = false;
    }

    public String getElementName() {
        return "LegendSpec";
    }

    public Color getColor() {
        return fColor;
    }

    public void setColor(Color color) {
        setColor(color, null);
    }

    /**
     * The edit is created before assignment so that it captures the previous color for undo.
     */
    public void setColor(Color color, UndoManager undo) {
        if (undo != null)
            undo.addEdit(new ChartColorEdit(this, fColor, color));
        fColor = color;
    }

    public String getText() {
        return fText;
    }

    public void setText(String text) {
        fText = text;
    }


    public ChartFill getHistoFill() {
        return fHistoFill;
    }

    public void setHistoFill(ChartFill fill) {
        fHistoFill = fill;
    }

    public ChartFill getChartFill() {
        return fChartFill;
    }

    public void setChartFill(ChartFill fill, UndoManager undo) {
        if (undo != null)
            undo.addEdit(new LegendLayerFillEdit(this, fChartFill, fill));
        fChartFill = fill;
    }

    public LineWeight getLineWeight() {
        return fLineWeight;
    }

    public void setLineWeight(LineWeight lw, UndoManager undo) {
        if (undo != null)
            undo.addEdit(new LegendLayerLineWeightEdit(this, fLineWeight, lw));
        fLineWeight = lw;
    }

    public StrokeFactory.LineStyle getLineStyle() {
        return fLineStyle;
    }

    public void setLineStyle(StrokeFactory.LineStyle ls, UndoManager undo) {
        if (undo != null)
            undo.addEdit(new LegendLayerLineStyleEdit(this, fLineStyle, ls));
        fLineStyle = ls;
    }

    public boolean isControl() {
        return fControl;
    }

    public void setControl(boolean control) {
        fControl = control;
    }

    public void toggleControl() {
        fControl = !fControl;
    }

    public boolean getShowGates() {
        return fShowGates;
    }

    public void setShowGates(boolean showGates) {
        fShowGates = showGates;
    }

    public Object clone() {
        return new LegendSpec(getElement());
    }

    /**
     * Both parameters are ignored; the result is the same as getElement().
     */
    public SElement getElement(Sample nilByDFA, boolean nilBySisc) {
        return getElement();
    }

    public SElement getElement() {
        SElement e = new SElement(getElementName());
        e.setColor("color", fColor);
        e.setString("text", fText);
        // Writes the chartFill attribute by its name, or an empty string when the fill is null.
        setChartFill(e);
        e.setLineWeight(fLineWeight);
        e.setLineStyle(fLineStyle);
        e.setBool("control", fControl);
        return e;
    }

    /**
     * Reads every persisted attribute back, replacing the current values.
     */
    public void setElement(SElement e) {
        if (e == null) return;
        fColor = e.getColor("color");
        if (e.getName().equals("Graph")) { // a Graph element keeps its color in foreColor
            // The color attribute read above serves as the fallback when foreColor is absent.
            fColor = e.getColor("foreColor", fColor);
        }
        fText = e.getAttributeValue("text");
        fChartFill = getChartFill(e);
        fLineWeight = e.getLineWeight();
        fLineStyle = e.getLineStyle();
        fControl = e.getBool("control");
    }

    public ChartFill getChartFill(SElement e) {
        // Reads the fill by name from the chartFill attribute, the attribute
        // setChartFill(SElement) writes.
        return ChartFill.find(e.getString("chartFill"));
    }

    public void setChartFill(SElement e) {
        e.setString("chartFill", (fChartFill == null) ? "" : fChartFill.toString());
    }

    public String toString() {
        return "[LegendSpec: " + fText + " in " + ColorUtil.colorToString(fColor) + "] " + fLineWeight.toString() + " : " + fChartFill.toString();
    }

}
