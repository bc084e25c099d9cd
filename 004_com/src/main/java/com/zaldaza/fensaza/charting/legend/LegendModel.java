/*
 * Serves as the table model behind a chart legend. When a chart controller is attached, row data
 * and edits (nodes, controls, add, move, remove) come from the controller's PopModelList; without
 * one, each call falls back to the StatTableModel state. A colour-swatch column is placed in front
 * of the superclass columns, so cell and header indexes are shifted down by one before they reach
 * the superclass. extract writes the legend back into a chart SElement: it rebuilds the DataLayer
 * children of PopModelList, then stores showHeader, the displayed flag and the column definitions
 * under Legend, the same three settings the XML constructor reads.
 */
package com.zaldaza.fensaza.charting.legend;

import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.PopModel;
import com.zaldaza.fensaza.core.PopModelList;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigRect;
import com.zaldaza.layout.presentation.FigSingleFigWrapper;
import com.zaldaza.layout.presentation.models.StatTableModel;
import com.zaldaza.lib.fjml.types.Annotation;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LegendModel extends StatTableModel {
    List<LegendSpec> rowStyles;
    boolean visible = false;
    LEChartController cc = null;
    /**
     * Holds the constants themselves, whereas getDefaultColumns wraps the same three values in new
     * Annotation and Statistic objects on every call.
     */
    public static List<TextPresentable> DEFAULT_COLS = Arrays.asList(Annotation.SAMPLENAME, Annotation.POPNAME, Statistic.COUNT);


    public LegendModel(LEChartController cc) {
        this.cc = cc;
    }

    public LegendModel() {
    }

    /**
     * A null element leaves the superclass defaults in place and visible false. showHeader
     * defaults to true, but the result of getChild("WindowPosition") is used without a check, so a
     * legend element is expected to contain it.
     */
    public LegendModel(SElement legendElem, LEChartController cc) {
        super();
        this.cc = cc;
        if (legendElem == null) return;
        // legend style
        setShowHeader(legendElem.getBool("showHeader", true));
        setVisible(legendElem.getChild("WindowPosition").getBool("displayed"));
        setColumnDefsElement(legendElem.getChild("Columns"));
    }

    public LegendModel(StatTableModel legendTable) {
        super(legendTable);
    }

    /**
     * For each row, builds a fresh PopModel on the row's graph node. If icc's model already has a
     * PopModel for that node, its LegendSpec element is copied; otherwise a new colour is picked.
     * Rows whose node is null or not a graph node leave a null slot in popModelElems, and that
     * slot is added together with the others.
     */
    public void extract(LEChartController icc, SElement chartElement) {
        if (chartElement == null) return;
        SElement PopModelListElement = chartElement.getChild("PopModelList");
        if (PopModelListElement != null) {
            // Seeded with every colour icc's models already use, so newly coloured rows are kept
            // apart from existing series.
            Set<Color> usedColors = new HashSet<>();
            for (PopModel pm : icc.getModel().getPopModels())
                usedColors.add(pm.getLegendSpec().getColor());
            List<Color> hue = (List<Color>) icc.getWorkspace().getPrefs().get(FJPrefsFJML.Annotation.legendColors);

            SElement[] popModelElems = new SElement[getNodeCount()];
            List<NodeReference> nodes = new ArrayList<>();
            List<NodeReference> controls = getControls();
            for (int i = 0; i < getNodeCount(); i++) {
                NodeReference node = getNode(i);
                nodes.add(node);
                AppNode n = (node == null) ? null : node.getNode();
                if (n != null && n.isGraphNode()) {
                    PopModel newPM = new PopModel(icc, (GraphNode) n);
                    PopModel basePM = icc.getModel().getPopModel(new NodeReference(n));
                    if (basePM != null) {
                        SElement basePMElem = basePM.getLegendSpec().getElement();
                        newPM.getLegendSpec().setElement(basePMElem);
                    } else {
                        // The chosen colour is added to the set, so a second new row in the same
                        // pass is picked against it too. For example, if red and blue are in use,
                        // the first new row avoids both and the next also avoids the first row's
                        // pick.
                        Color c = ColorUtil.uniqueColor(usedColors, hue);
                        usedColors.add(c);
                        newPM.getLegendSpec().setColor(c);
                    }

                    popModelElems[i] = newPM.getElement();

                    // write out the control status from the perspective of this chart editor
                    SElement LEElem = popModelElems[i].getChild("LegendSpec");
                    boolean isControl = false;
                    for (NodeReference control : controls) {
                        if (control.equals(node))
                            isControl = true;
                    }
                    LEElem.setBool("control", isControl);
                }
            }

            // Old DataLayer children are removed first so the rebuilt list replaces them rather
            // than being appended after them; the array keeps row order.
            PopModelListElement.removeAllChildren("DataLayer");
            PopModelListElement.addContent(Arrays.asList(popModelElems));
        }

        // getChildOrCreate lets extract write into a chart element that has no Legend or
        // WindowPosition yet, and addOrReplace swaps out any earlier Columns definition.
        SElement legendElem = chartElement.getChildOrCreate("Legend");
        legendElem.setBool("showHeader", isShowHeader());
        SElement winPosElem = legendElem.getChildOrCreate("WindowPosition");
        winPosElem.setBool("displayed", isVisible());

        SElement colsElem = getColumnDefsElement();
        legendElem.addOrReplace(colsElem);
    }


    public void setChartController(LEChartController icc) {
        cc = icc;
    }

    public void setVisible(Boolean isVisible) {
        visible = isVisible;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Returning true means getColumnCount, getCellFig and getHeaderCellFig always reserve column 0
     * for the swatch.
     */
    public boolean isColorColumnVisible() {
        return true;
    }


    @Override
    public boolean isContentIterationEnabled() {
        return true;
    }

    @Override
    public List<TextPresentable> getDefaultColumns() {
        return Arrays.asList(new Annotation(Annotation.SAMPLENAME),
                new Annotation(Annotation.POPNAME),
                new Statistic(Statistic.COUNT));
    }

    /**
     * Prefers the original node and falls back to the current node. A PopModel with neither still
     * yields a null entry, so the list length stays equal to the number of pop models.
     */
    public List<NodeReference> getNodes() {
        if (cc == null)
            return super.getNodes();

        PopModelList pml = cc.getModel();
        int nodeCount = pml.depth();
        List<NodeReference> nodes = new ArrayList<>(nodeCount);
        for (PopModel pm : pml.getPopModels()) {
            GraphNode gn = pm.getOriginalNode();
            if (gn == null)
                gn = pm.getCurrentNode();
            nodes.add((gn == null) ? null : new NodeReference(gn));
        }
        return nodes;
    }

    /**
     * Unlike getNodes, this uses pm.getNode() and returns null for an empty PopModel.
     */
    public NodeReference getNode(int row) {
        if (cc == null)
            return super.getNode(row);

        PopModel pm = cc.getModel(row);
        if (pm.isEmpty())
            return null;
        GraphNode gn = pm.getNode();
        return (gn == null) ? null : new NodeReference(gn);
    }

    public int getNodeCount() {
        if (cc == null)
            return super.getNodeCount();

        // The model depth serves as the row count, which keeps it consistent with cc.getModel(row)
        // lookups.
        return cc.getModel().depth();
    }

    public int getColumnCount() {
        // For example, 3 superclass columns become 4 here.
        if (isColorColumnVisible())
            return super.getColumnCount() + 1;

        return super.getColumnCount();
    }

    public boolean isControl(NodeReference node) {
        if (cc == null)
            return super.isControl(node);

        // A lookup that finds no PopModel counts as not a control.
        PopModel pm = cc.getModel().getPopModel(node, true);
        return pm != null && pm.isControl();
    }

    public boolean isControl(NodeReference node, int row) {
        if (cc == null)
            return super.isControl(node, row);

        PopModel pm = cc.getModel().getPopModel(node, true, row);
        return pm != null && pm.isControl();
    }

    /**
     * Built from each PopModel's own control flag, in pop-model order.
     */
    public List<NodeReference> getControls() {
        if (cc == null)
            return super.getControls();

        List<NodeReference> gates = new ArrayList<>();
        for (PopModel p : cc.getModel().getPopModels()) {
            GraphNode gNode = p.getNode();
            if (p.isControl())
                gates.add(new NodeReference(gNode));
        }
        return gates;
    }

    @Override
    public void addPopNode(NodeReference node) {
        if (cc == null) {
            super.addPopNode(node);
            return;
        }

        AppNode n = node.getNode();
        // With a controller, a node that is not a graph node is ignored silently.
        if (n.isGraphNode())
            cc.getModel().addNode((GraphNode) n);
    }

    @Override
    public void movePopNodes(List<Integer> nodes, int dest) {
        if (cc == null) {
            super.movePopNodes(nodes, dest);
            return;
        }

        // Reordering the model alone does not update the chart, so layerChanged is called
        // afterwards to tell the chart about the new layer order.
        cc.getModel().reorder(nodes, dest);
        cc.getLEChart().layerChanged();
    }

    @Override
    public void removePopNode(int i) {
        if (cc == null) {
            super.removePopNode(i);
            return;
        }

        cc.removeLayer(i);
    }

    @Override
    public Fig getCellFig(int row, int col, Editor editor) {
        // The swatch needs a controller; with no controller the swatch cell has no figure.
        // Shifts col by one to skip the swatch column, so the superclass sees its own indexes; -1
        // means the swatch cell.
        if (isColorColumnVisible() && --col == -1) {
            // if col was 0
            if (cc == null)
                return null;
            LegendSpec spec = cc.getModel(row).getLegendSpec();
            Fig r;
            // 1D charts get a 30x30 outlined box with a heavy line in the series colour and a
            // tinted fill when a chart fill exists; other charts get a solid 10x10 square with no
            // outline.
            if (cc.is1D()) {
                r = new FigRect(0, 0, 30, 30, editor);
                r.setLineColor(spec.getColor());
                ChartFill lc = spec.getChartFill();
                if (lc != null) {
                    // The fill is derived from the line colour, so the tint always matches its
                    // series.
                    Color fc = lc.asTint(spec.getColor());
                    r.setFillColor(fc);
                }
                r.setLineWeight(LineWeight.HEAVY);
                r = new FigSingleFigWrapper(editor, r, 12);
            } else {
                r = new FigRect(0, 0, 10, 10, editor);
                r.setFillColor(spec.getColor());
                r.setLineWeight(0.0);
                r = new FigSingleFigWrapper(editor, r, 4);
            }
            return r;
        }
        return super.getCellFig(row, col, editor);
    }

    @Override
    public Fig getHeaderCellFig(int col, Editor editor) {
        // The swatch column has no header figure. For example, col 0 returns null, while col 2 is
        // passed to the superclass as col 1.
        if (isColorColumnVisible() && --col == -1)
            return null;

        return super.getHeaderCellFig(col, editor);
    }

    @Override
    public TextTraits getContentTextTraits() {
        if (cc == null)
            return super.getContentTextTraits();

        // With a controller, legend text style comes from the graph environment's legend
        // stylesheet instead of the table's own traits.
        return cc.getGraphEnvironment().getTextTraits(FJPrefsFJML.Stylesheet.legend);
    }
}
