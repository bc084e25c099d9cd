/*
 * Builds a grouped figure of a bold title, a vertical stack of heat-map grids splitting the chosen
 * color parameters into rows, and a color legend centred below. getLEAction returns an action that
 * collects populations and axis names from a chart, asks the user for genes or gene sets, caps the
 * parameters at 100, and hands construction to the workspace task executor. The task creates the
 * figure, calls init, adds it to the editor and makes it the only selection. Reloading from an
 * element rebuilds the group, then appends a legend and bolds the first text box.
 */
package com.zaldaza.layout.presentation;

import com.fensaza.lib.GeneSetUtil;
import com.fensaza.lib.HeatMapSpec;
import com.fensaza.lib.SampleParameterSetMgr;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.fensaza.lib.parameters.ParameterSetMgrInterface;
import com.fensaza.lib.parameters.ParameterSetUtil;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.xml.SElement;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Class FigMultigraphColorTable
 * <p/>
 * This is a kind of FigGroup which contains a title TextBox, a grid of FigHeatMapGridLayouts and a color legend.
 */


public class FigMultigraphColorTable extends FigGroup {

    /**
     * Also returned by getElementName, so saved elements carry this name.
     */
    public static final String ELEMENT_NAME = "FigMultigraphColorTable";

    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }

    /**
     * Constructor
     *
     * @param editor
     */
    public FigMultigraphColorTable(Editor editor) {
        super(editor);
    }


    /**
     * Constructor
     *
     * @param element a FCML elements
     * @param editor
     */
    public FigMultigraphColorTable(SElement element, Editor editor) {
        // After the group is restored, a new legend is added and the first text child is set to
        // bold.
        super(element, editor, true, false);

        makeLegend();

        //make sure the first FigTextBox uses a bold font
        for (Fig f : fFigList) {
            // Only the first text box found, the title, gets the bold font; the loop stops there.
            if (f instanceof FigTextBox) {
                ((FigTextBox) f).setFont(FontUtil.dlogBold16);
                break;
            }
        }

    }

    public void makeLegend() {
        // Bounds are recalculated first so width and height reflect the current children. The
        // legend is half the table width, capped at 200: 300 wide gives 150, 600 wide gives 200.
        calcBounds(true);
        int w = Math.min(200, getWidth() / 2);
        FigColorLegend legend = new FigColorLegend(getParentEditor(), w, 10, "Default (blue,green,yellow,red)");
        // For example, a 300-wide table with a 150-wide legend gives x = 75, and y = table height
        // plus margin.
        legend.setLocation(getWidth() / 2 - legend.getWidth() / 2, getHeight() + margin);     //centered under the table
        addFigFast(legend);
    }

    public static FigTextBox makeFigTextBox(String text, Editor editor) {
        // The initial 30x100 bounds are only a start. Auto-fit resizes the box to its text, and it
        // has no border, fill or padding.
        Rectangle bounds = new Rectangle(0, 0, 30, 100);
        FigTextBox textBox = new FigTextBox(bounds, editor);
        textBox.setPadding(0, 0);
        textBox.setText(text);
        textBox.setLineWeight(LineWeight.NOLINE);
        textBox.setFillColor(null);
        textBox.setFilled(false);
        textBox.setAutoFitToText(true);
        return textBox;
    }

    public void init(PopNode center, List<String> colorOptions, List<PopNode> nodeList, List<String> xParams, List<String> yParams, Editor editor, int x, int y) {
        final int totColors = colorOptions.size();
        // Grid rows hold max(floor(sqrt(n+1)), 5) parameters. For example, 10 colors give 5, 48
        // give 7 and 100 give 10.
        final int perRow = Math.max((int) Math.sqrt(totColors + 1), 5);
        //At least 5 color mappings per row.

        String title = center.getAnalysisPathString();
        // The title is the sample name, followed by "/" and the analysis path when that path is
        // non-empty.
        FigTextBox figTitle = makeFigTextBox(center.getSample().getName() + (title.isEmpty() ? "" : "/" + title), editor);
        figTitle.setFont(FontUtil.dlogBold16);

        figTitle.setLocation(x, y);
        // The next row starts 10 pixels below the title.
        y += figTitle.getHeight() + 10;
        addFigFast(figTitle);

        final int w = 100;
        final int h = 100;
        Rectangle b = new Rectangle(x, y, w, h);
        // Each pass takes the next perRow parameters, with the last chunk cut short. 12 colors at
        // 5 per row make grids for 0-4, 5-9 and 10-11. An empty list makes no grids.
        for (int i = 0; i < totColors; i += perRow) {
            FigHeatMapGridLayout mcm = new FigHeatMapGridLayout(b, editor);
            mcm.init(nodeList, xParams, yParams, colorOptions.subList(i, Math.min(i + perRow, colorOptions.size())));
            addFigFast(mcm);

            // Every grid starts as 100x100 at the current y, and the next one goes 10 pixels below
            // its actual height.
            y += mcm.getHeight() + 10;
            b = new Rectangle(x, y, w, h);
        }

        // The legend is placed below everything, bounds are recomputed, and the whole group shifts
        // 50 pixels right.
        makeLegend();
        calcBounds(true);
        setLocation(getX() + 50, getY());
    }


    /**
     * Get an Action to create a new FigMultigraphColorTable.
     * The table is built on the WSTaskExecutor.
     */
    public static FJAction getLEAction(final LEChartController _cc) {

        ActionListener doStats = new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                // The table's top-left is the chart origin moved right by the chart frame width.
                final int x = _cc.getOrigin().x + _cc.getChartAttributes().getChartBox().getFrameWidth();
                final int y = _cc.getOrigin().y;

                List<PopNode> nodes = new ArrayList<PopNode>();
                // Only PopNodes become grid rows, but every node is added to the spec's
                // populations.
                for (AppNode node : _cc.getModel().getNodeList())
                    if (node.isPopNode()) nodes.add((PopNode) node);
                List<String> xParams = new ArrayList<String>();
                xParams.add(_cc.getGraphSpec().getXAxisName());
                List<String> yParams = new ArrayList<String>();
                yParams.add(_cc.getGraphSpec().getYAxisName());
                List<String> colorParams = new ArrayList<String>();

                HeatMapSpec spec = new HeatMapSpec();
                for (AppNode node : _cc.getModel().getNodeList())
                    spec.getPopulations().add(new NodeReference(node));

                // If selectParameterSet returns false, the action stops with nothing built.
                ParameterSetMgrInterface psm = new SampleParameterSetMgr(_cc.getSample(), true, true, true);

                //get genes
                if (!GeneSetUtil.selectParameterSet(_cc.getJFrame(), "Choose Genes", psm, spec))
                    return;

                colorParams = spec.getParameters();
                // With no individual genes chosen, it falls back to the selected sets. One set
                // contributes all its parameter names. Several sets each contribute one derived
                // mean parameter. Unknown sets are skipped, and no sets leaves the list empty.
                if (colorParams == null || colorParams.isEmpty()) {
                    //no genes
                    if (colorParams == null)
                        colorParams = new ArrayList<String>();
                    List<String> selectedSetNames = spec.getParameterSets();

                    if (selectedSetNames.size() == 1) {
                        //special case - an entire set is selected.
                        ParameterSetInterface set = psm.getParameterSet(selectedSetNames.get(0));
                        if (set != null) colorParams.addAll(set.getParameterNames());
                    } else
                        //more than one set
                        for (String setName : selectedSetNames) {
                            //make a derived parameter representing the mean
                            ParameterSetInterface set = psm.getParameterSet(setName);
                            if (set != null)
                                colorParams.add(GeneSetUtil.createDerivedParameter(_cc.getNode().getSample(), set, ParameterSetUtil.STAT_MEAN).getName());
                        }
                }

                final int MAX = 100;
                // More than 100 parameters are cut to the first 100 with subList.
                if (colorParams.size() > MAX) colorParams = colorParams.subList(0, MAX);
                // A final reference is needed for the anonymous Runnable to capture the list.
                final List<String> colorParams2 = colorParams;
                // Creates, fills, adds and then selects only the new table, in that order.
                Runnable task = new Runnable() {
                    public void run() {
                        FigMultigraphColorTable mct = new FigMultigraphColorTable(_cc.getEditor());
                        mct.init(_cc.getPopNode(), colorParams2, nodes, xParams, yParams, _cc.getEditor(), x, y);
                        _cc.getEditor().addFig(mct);
                        _cc.getEditor().deselectAll();
                        _cc.getEditor().selectFig(mct);
                    }
                };

                // Construction is handed to WSTaskExecutor's shared instance rather than done in
                // the listener.
                WSTaskExecutor.getInstance().executeTask(task);
            }
        };

        // Wraps the listener in an action labelled "Multigraph Color Mapping".
        FJAction action = new FJAction(doStats, "Multigraph Color Mapping");
        return action;
    }


}
