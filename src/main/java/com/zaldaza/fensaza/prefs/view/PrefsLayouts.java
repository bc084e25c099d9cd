/*
 * Builds the Layouts preferences page from two stacked groups. A layout-options group holds three
 * combo boxes, three checkboxes and a geometry block: two radio pairs, rows/columns and
 * across/down, with a 1–99 spinner and a separate-pages checkbox. An extras group holds a
 * plate-size row, checkboxes, three color buttons, and grid-size and multigraph-limit fields. sync
 * moves every control to or from FJPrefs under its own Layouts key, with one store flag shared by
 * all calls. Controls are created only during initUI, so sync needs initUI to have run first.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.fensaza.prefs.PrefsStringDefs;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FocusSelector;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.FJSpinner;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.SpinnerNumberModel;

public class PrefsLayouts extends PrefsPanel implements PrefsStringDefs {

    private static final long serialVersionUID = 1L;

    private static final DictKey LAYOUTOPTIONS = new DictKey(
            "prefs.layouts.layoutoptions");
    private static final DictKey Batch = new DictKey("prefs.layouts.batch");
    private static final DictKey Zoom = new DictKey("prefs.layouts.zoom");
    private static final DictKey Mismatch = new DictKey(
            "prefs.layouts.mismatch");
    private static final DictKey Placeholders = new DictKey(
            "prefs.layouts.placeholders");
    private static final DictKey HistogramOffset = new DictKey(
            "prefs.layouts.offsethistos");
    private static final DictKey DblClickOpenGraph = new DictKey(
            "prefs.layouts.opengraph");
    private static final DictKey TextBorders = new DictKey(
            "prefs.layouts.textborders");

    private static final DictKey FullStats = new DictKey(
            "prefs.layouts.fullstats");
    private static final DictKey AddHeader = new DictKey("prefs.layouts.header");
    private static final DictKey AddFooter = new DictKey("prefs.layouts.footer");
    private static final DictKey ShowGrid = new DictKey("prefs.layouts.showgrid");
    private static final DictKey GridSize = new DictKey("prefs.layouts.gridsize");
    private static final DictKey LimitNxN = new DictKey(
            "prefs.layouts.limit.multigraph");
    private static final DictKey PlateSize = new DictKey(
            "prefs.layouts.platesize");
    private static final DictKey MinimalChartInGrids = new DictKey(
            "prefs.layouts.minchartingrids");
    private static final DictKey LineColor = new DictKey(
            "prefs.layouts.line");
    private static final DictKey FillColor = new DictKey(
            "prefs.layouts.fill");
    private static final DictKey GradientColor = new DictKey(
            "prefs.layouts.gradient");

    private static final DictKey PageBreaks = new DictKey(
            "prefs.layouts.pagebreaks");

    private static final DictKey Extras = new DictKey("prefs.string.extras");

    /**
     * Checkbox fields, each bound in sync to one boolean layout key.
     */
    private FJCheckBox fCkOffsetOverlays;
    private FJCheckBox fCkUsePlaceholders;
    private FJCheckBox fCkDoubleClick;
    private FJCheckBox fCkDrawBorders;
    private FJCheckBox fCkAddHeader;
    private FJCheckBox fCkAddFooter;
    private FJCheckBox fCkShowGrid;
    private FJCheckBox fCkShowPageBreaks;
    private FJCheckBox fCkStatDescription;
    private FJCheckBox fCkMinCharts;
    private FJCheckBox fCkSepPages;

    /**
     * Two mutually exclusive pairs, rows/columns and down/across, each in its own ButtonGroup;
     * sync binds every button to its own key rather than one key per pair.
     */
    private FJRadioButton fRbRows;
    private FJRadioButton fRbCols;
    private FJRadioButton fRbDown;
    private FJRadioButton fRbAcross;

    /**
     * Geometry count shown beside the rows/columns pair, limited by its model to 1–99.
     */
    private FJSpinner fSpSize;

    private BatchDestinationComboBox fCbBatchType;
    private ZoomLevelComboBox fCbZoomLevel;
    private MismatchPolicyComboBox fCbMismatchPolicy;
    /**
     * Bounded integer entry fields; the ranges are set where each field is built in
     * getExtrasPanel.
     */
    private RangedIntegerTextField fBackgdGridSize;
    private RangedIntegerTextField fTableCols;
    private RangedIntegerTextField fTableRows;
    private RangedIntegerTextField fLimitMultigraphs;
    private ColorMenuButton fGridLineColor;
    private ColorMenuButton fGridFillColor;
    private ColorMenuButton fGradientColor;

    /**
     * Used both as radio-button captions and, for COLUMNS and ROWS, as the unit labels after the
     * plate-size fields.
     */
    private DictKey ROWS = new DictKey("prefs.layouts.rows");
    private DictKey COLUMNS = new DictKey("prefs.layouts.columns");
    private DictKey ACROSS = new DictKey("prefs.layouts.across");
    private DictKey DOWN = new DictKey("prefs.layouts.down");
    private DictKey SEPARATE_PAGES = new DictKey("prefs.layouts.separatepages");

    public PrefsLayouts(PrefsDialogmgr pdm, int modal) {
        super(pdm, modal);
    }

    public void initUI() {
        super.initUI();
        add(init());
    }

    private VBox init() {
        // set up each Panel
        VBox pane = new VBox(new Component[] { getLayoutOptionsPanel(),
                getExtrasPanel() });
        // copy so the shared standard size is not modified
        Dimension d = new Dimension(PrefsPanel.StdPanelSize);
        // The copy grows only the height, e.g. a standard W x H becomes W x (H + 5), to fit this
        // page's extra rows.
        d.height+=5;
        GuiFactory.setSizes(pane, d);
        return pane;
    }

    private VBox getLayoutOptionsPanel() {
        // Three columns side by side: left holds the combos and geometry block, middle the
        // checkboxes, and trailing glue takes any spare width.
        VBox panel = new VBox(LAYOUTOPTIONS, false);
        HBox allTogether = new HBox();
        VBox left = new VBox();
        VBox middle = new VBox();
        fCbBatchType = new BatchDestinationComboBox();
        fCbZoomLevel = new ZoomLevelComboBox();
        fCbMismatchPolicy = new MismatchPolicyComboBox();
        fCkUsePlaceholders = new FJCheckBox(Placeholders);
        fCkOffsetOverlays = new FJCheckBox(HistogramOffset);
        fCkDoubleClick = new FJCheckBox(DblClickOpenGraph);

        HBox hb = new HBox(new Component[] { new FJLabel(Batch),
                fCbBatchType });
        left.add(hb);
        hb = new HBox(new Component[] { new FJLabel(Zoom), fCbZoomLevel });
        left.add(hb);
        hb = new HBox(new Component[] { new FJLabel(Mismatch),
                fCbMismatchPolicy });
        left.add(hb);

        hb = new HBox(new Component[] { fCkOffsetOverlays });
        middle.add(hb);
        hb = new HBox(new Component[] { fCkUsePlaceholders });
        middle.add(hb);
        hb = new HBox(new Component[] { fCkDoubleClick });
        middle.add(hb);

        // Starts at 2, with a minimum of 1, a maximum of 99 and a step of 1.
        SpinnerNumberModel snm = new SpinnerNumberModel(2, 1, 99, 1);
        fSpSize = new FJSpinner(snm, "fSpSize", BoxConstants.LINE40, this);
        fCkSepPages = new FJCheckBox(SEPARATE_PAGES);
        // groups for Rows vs Columns and Across vs Down
        fRbRows = new FJRadioButton(ROWS);
        fRbCols = new FJRadioButton(COLUMNS);
        // The groups only enforce one selection per pair; no button is preselected here, so the
        // initial state comes from sync.
        ButtonGroup bg = new ButtonGroup();
        bg.add(fRbRows);
        bg.add(fRbCols);
        fRbDown = new FJRadioButton(DOWN);
        fRbAcross = new FJRadioButton(ACROSS);
        ButtonGroup bg2 = new ButtonGroup();
        bg2.add(fRbDown);
        bg2.add(fRbAcross);
        // and now build the radio button loc panel
        String sp = new DictKey("dlog.batch.geometry").lookup();
        FJLabel label = new FJLabel(sp);
        label.setForeground(Color.blue);
        HBox rbloc = new HBox();
        VBox r = new VBox();
        r.add(Box.createVerticalStrut(8));
        hb = new HBox(new Component[] { label });
        r.add(hb);
        // Row one pairs the rows/columns choice with the count; row two pairs across/down with
        // separate pages.
        hb = new HBox(new Component[] { fRbRows, fRbCols, fSpSize });
        r.add(hb);
        hb = new HBox(new Component[] { fRbAcross, fRbDown, fCkSepPages });
        r.add(hb);
        rbloc.add(r);
        left.add(rbloc);

        // Glue after the two columns keeps them packed against the left edge.
        allTogether.add(new Component[] { left, middle,
                Box.createHorizontalGlue() });
        panel.add(allTogether);
        return panel;
    }

    private VBox getExtrasPanel() {

        
        VBox panel = new VBox(Extras, false);

        // labels and controls for the table boxes
        fTableCols = new RangedIntegerTextField(1, 24, BoxConstants.COMBO50);
        fTableCols.setErrorLabel(fParentDlogMgr.getFooter().getErrorLabel());
        fTableCols.setColumns(2);
        fTableCols.addFocusListener(new FocusSelector(fTableCols));
        fTableRows = new RangedIntegerTextField(1, 24, BoxConstants.COMBO50);
        fTableRows.setErrorLabel(fParentDlogMgr.getFooter().getErrorLabel());
        fTableRows.setColumns(2);
        fTableRows.addFocusListener(new FocusSelector(fTableRows));
        // Grid size accepts 0–99 and reports to the same footer label.
        fBackgdGridSize = new RangedIntegerTextField(0, 99);
        fBackgdGridSize.setErrorLabel(fParentDlogMgr.getFooter().getErrorLabel());
        fBackgdGridSize.setColumns(2);
        fBackgdGridSize.addFocusListener(new FocusSelector(fBackgdGridSize));
        // Multigraph limit accepts 0–150 with width LINE50; it gets neither an error label nor a
        // FocusSelector.
        fLimitMultigraphs = new RangedIntegerTextField(0, 150, BoxConstants.LINE50);
        // Only the text-borders checkbox gets an explicit width, LINE230; the rest use
        // GuiFactory's default.
        fCkDrawBorders = GuiFactory
                .makeCheckBox(TextBorders, BoxConstants.LINE230);
        fCkStatDescription = GuiFactory
                .makeCheckBox(FullStats);
        fCkAddHeader = GuiFactory.makeCheckBox(AddHeader);
        fCkAddFooter = GuiFactory.makeCheckBox(AddFooter);
        fCkShowPageBreaks = GuiFactory.makeCheckBox(PageBreaks);
        fCkShowGrid = GuiFactory.makeCheckBox(ShowGrid);
        fCkMinCharts = GuiFactory.makeCheckBox(MinimalChartInGrids);
        // Line color passes false as the second argument, while fill and gradient pass true.
        fGridLineColor = new ColorMenuButton(LineColor, false);
        fGridFillColor = new ColorMenuButton(FillColor, true);
        fGradientColor = new ColorMenuButton(GradientColor, true);
            
        // One shared width so the three color labels line up.
        Dimension d = BoxConstants.LINE120;
        
        // Each color row indents by LEADING, then shows the button followed by a label built from
        // the same DictKey as the button.
        VBox left = new VBox(new Component[] {
                new HBox(new Component[] { fCkDrawBorders }),
                new HBox(new Component[] {fCkAddHeader,fCkAddFooter}),
                new HBox(new Component[] { Box.createRigidArea(BoxConstants.LEADING), fGridLineColor, new FJLabel(LineColor, d) }),
                new HBox(new Component[] { Box.createRigidArea(BoxConstants.LEADING), fGridFillColor, new FJLabel(FillColor, d) }),
                new HBox(new Component[] { Box.createRigidArea(BoxConstants.LEADING), fGradientColor, new FJLabel(GradientColor, d) }),
        });

        // The right column stacks four checkboxes, then grid size behind a 5x20 spacer, then the
        // multigraph limit.
        VBox right = new VBox(new Component[] {
                new HBox(new Component[] {
                        fCkStatDescription
        }),
        new HBox(new Component[] {
                fCkShowPageBreaks
        }),
        new HBox(new Component[] {
                fCkShowGrid
        }),
        new HBox(new Component[] {
                fCkMinCharts
        }),
        new HBox(new Component[] {
                Box.createRigidArea(new Dimension(5, 20)), new FJLabel(GridSize), fBackgdGridSize
        }),
        new HBox(new Component[] {
                new FJLabel(LimitNxN), fLimitMultigraphs
        }),
        });
        
        // Reads as "<plate size> N columns M rows": the columns field comes before the rows field,
        // each followed by its unit label.
        HBox hb = new HBox(new Component []{Box.createRigidArea(BoxConstants.LINE5), new FJLabel(PlateSize), fTableCols, new FJLabel(COLUMNS,false), fTableRows, new FJLabel(ROWS,false)});
        // Glue between the columns pushes the right column to the panel's right edge.
        HBox hb2 = new HBox(new Component []{ left, Box.createHorizontalGlue(), right});
        
        panel.add(new VBox(new Component[] { hb, hb2 }));

        return panel;
    }

    public String getPrefsPath() {
        return "Layouts/";
    }

    public String getPrefsName() {
        return "Layouts";
    }

    @Override
    public void sync(FJPrefs fp, boolean store) {
        // The superclass sync runs first, then each control is bound to one Layouts key. The same
        // store flag is passed to every call, so a single call moves all values in one direction.
        // A control added to the page stays out of prefs until it gets its own line here.
        super.sync(fp, store);
        fp.sync(fCbBatchType, FJPrefsFJML.Layouts.batchFormat, store);
        fp.sync(fCbZoomLevel, FJPrefsFJML.Layouts.zoom, store);
        fp.sync(fCkUsePlaceholders, FJPrefsFJML.Layouts.usePlaceholders, store);
        fp.sync(fCbMismatchPolicy, FJPrefsFJML.Layouts.mismatchPolicy, store);
        fp.sync(fCkOffsetOverlays, FJPrefsFJML.Layouts.offsetHistogramOverlays, store);
        fp.sync(fCkDoubleClick, FJPrefsFJML.Layouts.showGWonDoubleClick, store);
        fp.sync(fTableCols, FJPrefsFJML.Layouts.tableColumns, store);
        fp.sync(fTableRows, FJPrefsFJML.Layouts.tableRows, store);
        fp.sync(fCkDrawBorders, FJPrefsFJML.Layouts.drawTextBoxBorders, store);
        fp.sync(fCkStatDescription, FJPrefsFJML.Layouts.fullStatDescription, store);
        fp.sync(fCkAddHeader, FJPrefsFJML.Layouts.showHeader, store);
        fp.sync(fCkAddFooter, FJPrefsFJML.Layouts.showFooter, store);
        fp.sync(fBackgdGridSize, FJPrefsFJML.Layouts.gridSize, store);
        fp.sync(fCkShowGrid, FJPrefsFJML.Layouts.showGrid, store);
        fp.sync(fCkMinCharts, FJPrefsFJML.Layouts.minimalChartInGrids,store);
        fp.sync(fCkShowPageBreaks, FJPrefsFJML.Layouts.showPageBreaks, store);
        fp.sync(fGridFillColor, FJPrefsFJML.Layouts.fill, store);
        fp.sync(fGridLineColor, FJPrefsFJML.Layouts.line, store);
        // Each radio button is synced separately, so both booleans of a pair are kept in prefs;
        // their ButtonGroup decides which one ends up selected in the UI.
        fp.sync(fRbRows, FJPrefsFJML.Layouts.rows, store);
        fp.sync(fRbCols, FJPrefsFJML.Layouts.cols, store);
        fp.sync(fRbDown, FJPrefsFJML.Layouts.down, store);
        fp.sync(fRbAcross, FJPrefsFJML.Layouts.across, store);
        fp.sync(fSpSize, FJPrefsFJML.Layouts.geometrySize, store);
        fp.sync(fCkSepPages, FJPrefsFJML.Layouts.separatePages, store);
        fp.sync(fGradientColor, FJPrefsFJML.Layouts.gradient, store);
        fp.sync(fLimitMultigraphs, FJPrefsFJML.Layouts.multiGraphLimit, store);
    }

}
