/*
 * Extends figure presets with a statistics table's header flag, column definitions and column
 * widths. The data is either captured from a live table or read from XML. getElement writes it
 * back with a columns count, which the XML constructor uses to size the width array.
 */
package com.zaldaza.layout.content;

import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigStatTable;
import com.zaldaza.layout.presentation.models.StatTableModel;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.gui.grid.FJLayoutGrid;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.util.Arrays;

public class StatTablePreset extends FigPreset {
    public Class<?>[] RECOMMENDED_TYPES = new Class<?>[]{
            FigStatTable.class};

    private StatTableModel model;
    private double[] colWidths;

    public StatTablePreset(SElement elem) {
        super(elem);
        model = new StatTableModel(elem);
        // The columns attribute fixes the array length. Widths are read into it from ColSizes when
        // that child exists, and otherwise stay 0.0 until the clamp below.
        colWidths = new double[elem.getInt("columns")];
        SElement child = elem.getChild("ColSizes");
        if (null != child) {
            XMLUtil.readArrayFromElement(child, "Size", colWidths);
        }
        ArrayUtil.clamp(colWidths, 15.0, 1000.0);
    }

    public StatTablePreset(String name, FigStatTable statTable) {
        this(name, statTable, statTable.getModel());
    }

    public StatTablePreset(String name, FigStatTable statTable, StatTableModel model) {
        super(name, statTable);
        // Keeps a clone rather than the table's live model. It also keeps its own copy of the
        // width array, so the preset does not hold the same array object the grid returned.
        this.model = (StatTableModel) model.clone();
        colWidths = statTable.getGrid().getColumnSizesArray();
        colWidths = Arrays.copyOf(colWidths, colWidths.length);
    }

    @Override
    public Class<?>[] getRecommendedTypes() {
        return RECOMMENDED_TYPES;
    }

    @Override
    public void apply(Fig fig) {
        super.apply(fig);
        if (!(fig instanceof FigStatTable)) {
            return;
        }
        FigStatTable statbox = (FigStatTable) fig;
        // This local model is the target table's; this.model is the preset's.
        StatTableModel model = statbox.getModel();
        model.setShowHeader(this.model.isShowHeader());
        ArrayUtil.copyTo(this.model.getColumnDefs(), model.getColumnDefs());
        FJLayoutGrid gridModel = statbox.getGrid();
        // Only columns both sides have are resized. With 3 stored widths, a 5-column table gets
        // its first 3 widths set, and a 2-column table uses only the first 2.
        int cols = Math.min(gridModel.getColumnCount(), colWidths.length);
        System.arraycopy(colWidths, 0, gridModel.getColumnSizesArray(), 0, cols);
        // The widths were written into the grid's size array, so the grid size is recalculated
        // before the table is re-evaluated.
        gridModel.recalculateSize();
        statbox.evalInBackground(null);
    }

    public String getElementName() {
        return "StatTablePreset";
    }

    public SElement getElement() {
        SElement elem = super.getElement();
        elem.setBool("showHeader", model.isShowHeader());
        elem.setInt("columns", colWidths.length);
        elem.addContent(XMLUtil.arrayToElement(colWidths, "ColSizes", "Size"));
        elem.addContent(model.getColumnDefsElement());
        return elem;
    }
}
