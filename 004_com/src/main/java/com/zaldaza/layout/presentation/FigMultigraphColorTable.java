/*
 * Builds a group figure that stacks heat map grids, each taking a slice of the row names, under a
 * styled population header and above a color legend. getLEAction gives the chart menu action: it
 * collects populations and axis names from a chart controller, lets the user pick parameters, and
 * then, through the workspace task executor, builds a table with init and adds and selects it in
 * the editor. The element constructor restores the saved group, appends a new legend and replaces
 * any plain text box child with a styled header.
 */
package com.zaldaza.layout.presentation;

import com.fensaza.lib.HeatMapSpec;
import com.fensaza.lib.parameters.HeatMapColorUtil;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.ParameterSelectPanel;
import com.zaldaza.lib.fjml.types.Annotation;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.xml.SElement;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A group of heat map grid layouts with a population header and a color legend.
 */
public class FigMultigraphColorTable
        extends FigGroup
{
    public static final String ELEMENT_NAME = "FigMultigraphColorTable";

    public String getElementName()
    {
        return ELEMENT_NAME;
    }

    public FigMultigraphColorTable(Editor parent)
    {
        super(parent);
    }

    /**
     * The header is rebuilt from the first population of child 1. That child must be a
     * FigHeatMapGridLayout with at least one population, or the casts and get(0) fail.
     */
    public FigMultigraphColorTable(SElement elem, Editor parentEd)
    {
        super(elem, parentEd, true, false);
        makeLegend();

        // replace any text box header with a styled text header
        for (int i = 0; i < fFigList.size(); i++)
        {
            Fig f = (Fig) fFigList.get(i);
            if (f.getClass().equals(FigTextBox.class))
            {
                PopNode pnode = ((NodeReference) ((FigHeatMapGridLayout) fFigList.get(1)).getPopulations().get(0)).getPopNode();
                FigStyledText txt = makeHeader(pnode, parentEd);
                fFigList.set(i, txt);
            }
        }
    }

    /**
     * calcBounds runs first so that the width and height reflect the current children. The legend
     * width is min(200, half the group width), rounded down to a whole multiple of the color count
     * with at least one pixel per color. For example, a group 300 wide with 12 colors gives 150,
     * then 12 per color, so 144. The legend is centered below the group, margin pixels down.
     */
    public void makeLegend()
    {
        calcBounds(true);
        List colors = HeatMapColorUtil.getInstance().getHeatMapColors("Default (blue,green,yellow,red)");
        int maxWidth = 200;
        int leWidth = getWidth() / 2;
        int cellWidth = Math.min(maxWidth, leWidth);
        int cellHeight = 10;
        int colorlegendWidth = (int) ((float) cellWidth / colors.size());
        colorlegendWidth = Math.max(colorlegendWidth, 1);
        colorlegendWidth *= colors.size();
        FigColorLegend legend = new FigColorLegend(getParentEditor(), colorlegendWidth, cellHeight, "Default (blue,green,yellow,red)");
        legend.setLocation(getWidth() / 2 - legend.getWidth() / 2, getHeight() + margin);
        addFigFast(legend);
    }

    public static FigTextBox makeFigTextBox(String text, Editor editor)
    {
        // Starts at 30x100 with no padding, border or fill; autofit then resizes the box to its
        // text.
        Rectangle rect = new Rectangle(0, 0, 30, 100);
        FigTextBox ret = new FigTextBox(rect, editor);

        ret.setPadding(0, 0);
        ret.setText(text);
        ret.setLineWeight(LineWeight.NOLINE);
        ret.setFillColor(null);
        ret.setFilled(false);
        ret.setAutoFitToText(true);

        return ret;
    }

    /**
     * Builds annotation markup naming the dataset and, when the population path is not blank, its
     * path. A null pnode gives an empty dataset and no path attribute.
     */
    public static FigStyledText makeHeader(PopNode pnode, Editor ed)
    {
        String popname;

        if (pnode != null)
            popname = pnode.getAnalysisPathString();
        else
            popname = "";

        String datasetname = pnode != null ? pnode.getSample().getSampleID() : "";

        StringBuilder builder = new StringBuilder("<Anno originalDataset=\"" + datasetname + "\" ");
        builder.append("name=\"" + Annotation.POPNAMEWITHPATH.getKey() + "\" ");
        if (!StringUtil.isEmptyOrWhite(popname))
            builder.append("path=\"" + popname + "\" ");
        builder.append("/>");

        FigStyledText text = FigFactory.makeFigFjmlText(ed, builder.toString());
        text.setFont(FontUtil.dlogBold16);
        return text;
    }

    public void init(PopNode popnode, List<String> ynames, List<PopNode> nodes, List<String> xnames, List<String> params, Editor editor, int x, int y)
    {
        int pcount = ynames.size();
        // Each grid takes rowmap names, the floor of sqrt(count+1) but never fewer than 5. For
        // example, 40 names give 6 per grid, so 7 grids with 4 in the last, while 10 names give 5
        // per grid, so 2 grids.
        int rowmap = Math.max((int) Math.sqrt(pcount + 1), 5);

        FigStyledText txt = makeHeader(popnode, editor);

        txt.setLocation(x, y);
        y += txt.getHeight() + 10;

        addFigFast(txt);
        Rectangle bnd = new Rectangle(x, y, 100, 100);
        // Grids are stacked top to bottom, 10 pixels apart, starting below the header; each is
        // created with a 100x100 placeholder bounds.
        for (int i = 0; i < pcount; i += rowmap)
        {
            FigHeatMapGridLayout fig = new FigHeatMapGridLayout(bnd, editor);
            int last = Math.min(i + rowmap, ynames.size());
            List<String> subset = ynames.subList(i, last);
            fig.init(nodes, xnames, params, subset);
            addFigFast(fig);
            y += fig.getHeight() + 10;
            bnd = new Rectangle(x, y, 100, 100);
        }
        // The legend goes under all grids, then the bounds are recomputed and the whole group is
        // shifted 50 pixels right.
        makeLegend();
        calcBounds(true);
        setLocation(getX() + 50, getY());
    }

    public static FJAction getLEAction(final LEChartController ctl)
    {
        return new FJAction(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The table is placed to the right of the chart frame, level with the chart
                // origin.
                final int x = ctl.getOrigin().x + ctl.getChartAttributes().getChartBox().getFrameWidth();
                final int y = ctl.getOrigin().y;

                final List<PopNode> nodes = new ArrayList<PopNode>();
                for (AppNode n : ctl.getModel().getNodeList())
                {
                    if (n.isPopNode())
                        nodes.add((PopNode) n);
                }

                final List<String> xparams = new ArrayList<String>();
                xparams.add(ctl.getGraphSpec().getXAxisName());

                final List<String> yparams = new ArrayList<String>();
                yparams.add(ctl.getGraphSpec().getYAxisName());

                List<String> colors = new ArrayList<String>();

                HeatMapSpec hs = new HeatMapSpec();

                for (AppNode n : ctl.getModel().getNodeList())
                {
                    hs.getPopulations().add(new NodeReference(n));
                }

                Set<ParameterID> selparams = new LinkedHashSet<ParameterID>();
                for (GParameter param : ctl.getSample().getAllParameters())
                {
                    selparams.add(param.getIdentifier());
                }

                ParameterSelectPanel params = new ParameterSelectPanel(selparams);
                params.asDialog(ctl.getJFrame(), null).setVisible(true);

                // The selection is read once the dialog's setVisible returns. An empty selection
                // cancels the action.
                selparams = params.getSelectedItemsAsSet();
                if (selparams.isEmpty())
                    return;

                // Parameter IDs that the sample cannot resolve are skipped, and the list is then
                // cut to its first 100 names.
                for (ParameterID pid : selparams)
                {
                    GParameter param = ctl.getSample().getParameter(pid);
                    if (param != null)
                        colors.add(param.getName());
                }

                int maxParams = 100;
                if (colors.size() > maxParams)
                {
                    colors = colors.subList(0, maxParams);
                }

                final List<String> fparams = colors;
                Runnable r = new Runnable()
                {

                    public void run()
                    {
                        FigMultigraphColorTable table = new FigMultigraphColorTable(ctl.getEditor());

                        // The selected parameter names become the grid row names, while the
                        // chart's x and y axis names are passed as the xnames and params lists.
                        table.init(ctl.getPopNode(), fparams, nodes, xparams, yparams, ctl.getEditor(), x, y);
                        ctl.getEditor().addFig(table);
                        ctl.getEditor().deselectAll();
                        ctl.getEditor().selectFig(table);
                    }
                };
                WSTaskExecutor.getInstance().executeTask(r);
            }
        }, "Multigraph Color Mapping");
    }
}
