/*
 * Fills the popup menu of a chart box with the chart's own actions and with submenus chosen by the
 * state of the chart. The fixed dictionary keys give the menu labels, looked up when the menus are
 * built. addPopUpActions first binds the toggle and remove actions to the current chart, then adds
 * items only when the palette is not content locked. Its choices depend on whether a multigraph is
 * shown, whether the node is a platform node, whether the chart is a histogram or overlay, and a
 * global check on the utility class. The two makeMenu helpers turn an action array, or an array of
 * dictionary keys with a chart, into a plain submenu.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.application.leditor.view.LegendPropertyMenuItem;
import com.zaldaza.fensaza.charting.actions.LEChartAction;
import com.zaldaza.fensaza.charting.actions.LERemoveDataAction;
import com.zaldaza.fensaza.charting.legend.FigLegend;
import com.zaldaza.fensaza.core.FCSUtil;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.layout.editor.actions.legend.LegendLayerFillAction;
import com.zaldaza.layout.editor.actions.legend.LegendLineStyleAction;
import com.zaldaza.layout.editor.actions.legend.LegendLineWeightAction;
import com.zaldaza.layout.presentation.FigMultigraphColorTable;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.menu.AntiAliasedMenu;
import com.zaldaza.lib.gui.menu.FJCheckBoxMenuItem;
import com.zaldaza.lib.gui.panels.FJMenu;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class FigChartMenus {
	private static final DictKey LINESTYLE = new DictKey("le.fig.chartmenus.linestyle");
	private static final DictKey LINEWT = new DictKey("le.fig.chartmenus.linewt");
	private static final DictKey COLORING = new DictKey("le.fig.chartmenus.coloring");
	private static final DictKey MAKE = new DictKey("le.fig.chartmenus.make");
	private static final DictKey HISTOS = new DictKey("le.fig.chartmenus.histos");
	private static final DictKey ORDERING = new DictKey("le.fig.chartmenus.ordering");


	public static void addPopUpActions(FJPopupMenu pop, final LEChartController ctlr, boolean palLocked) {
        // A missing node is treated as not a platform node, so the Make submenu is still offered.
        boolean isPlat = ctlr.getNode()!=null && ctlr.getNode().isPlatformNode();
        LEChart to = ctlr.getLEChart();
        FJAction[]   a = to.getChartActions();
        // The chart actions are shared, so each toggle or remove action is pointed at this chart
        // before use, even when nothing is added to the menu.
        for (int i = 0; i < a.length; i++) {
            FJAction action = a[i];
            if (action instanceof LEChartToggleAction)
                ((LEChartToggleAction)action).setChart(to);
            if (action instanceof LERemoveDataAction)
                ((LERemoveDataAction) action).setChart(to);
        }

        if (palLocked) return;  //content locked palettes have only the above

        GraphSpec gs = ctlr.getGraphSpec();
        JSeparator sep = new JSeparator();
        pop.add(sep);
        for (int i = 0; i < a.length; i++) {
            FJAction action = a[i];
            // Toggle actions become check box items so that their on or off state shows in the
            // menu; all others become plain items.
            if (action.isToggleAction()) {
                final FJCheckBoxMenuItem checkBoxMenuItem = new FJCheckBoxMenuItem(action);
                pop.add(checkBoxMenuItem);
             } else {

                FJMenuItem menuItem = new FJMenuItem(action);
                pop.add(menuItem);
            }

        }
        JSeparator sep1 = new JSeparator();
        pop.add( sep1 );
		// A chart showing a multigraph offers only a way to hide it; otherwise non-platform nodes
		// get the Make submenu.
		if ( to.isMultigraphDisplayed() ){
            LEChartToggleAction hideMulti = new LEChartToggleAction( ChartCommand.HIDE_MULTIGRAPH, to, false);
            JMenuItem m3 = new FJMenuItem( hideMulti );
			pop.add( m3 );
		} else {
            if (!isPlat) {
                FJMenu popSub = new AntiAliasedMenu(MAKE);
                LEChartToggleAction chartCmd = new LEChartToggleAction(ChartCommand.HISTOGRAMS, to, true);
                JMenuItem m4 = new FJMenuItem(chartCmd);
                popSub.add(m4);
                // The all-by command needs a named Y axis and a chart that is not one-dimensional.
                if ((!StringUtil.isEmpty(gs.getYAxisName())) && !gs.is1D()) {
                    chartCmd = new LEChartToggleAction(ChartCommand.ALLBY, to, true);
                    m4 = new FJMenuItem(chartCmd);
                    popSub.add(m4);
                }

                chartCmd = new LEChartToggleAction(ChartCommand.NXN, to, true);
                m4 = new FJMenuItem(chartCmd);
                popSub.add(m4);

                // The color table entry is offered only for a two-dimensional, non-pivot chart
                // whose main chart has exactly one population model.
                if (!gs.isPivot() && !gs.is1D()
                        && to.getMainChart().getModel().getPopModels().size() == 1) {
                    popSub.add(new FJMenuItem(FigMultigraphColorTable.getLEAction(ctlr)));
                }

                pop.add(popSub);
            }
		}

        if (ctlr.isHistogram())  {
        	// Every fill, non-null line weight and line style becomes a legend item for this
        	// chart's legend; the menus are built in that order but added as coloring, style, then
        	// weight.
        	FigLegend legend=ctlr.getLEChart().getLegend();
        	pop.addSeparator();
            FJMenu clMenu = new FJMenu(COLORING);
            ChartFill [] clrs = ChartFill.values();
            for (int i = 0; i < clrs.length; i++) {
                LegendLayerFillAction action = new LegendLayerFillAction(clrs[i], legend, null);
                LegendPropertyMenuItem mi = new LegendPropertyMenuItem(action, clrs[i], ctlr.getLEditor());
                clMenu.add(mi);
            }
            FJMenu lineWtMenu = new FJMenu(LINEWT);
            LineWeight [] wts = LineWeight.nonNullLineWeights;
            for (int i = 0; i < wts.length; i++) {
                LegendLineWeightAction action = new LegendLineWeightAction(wts[i], legend, null);
                LegendPropertyMenuItem mi = new LegendPropertyMenuItem(action, wts[i], ctlr.getLEditor());
                lineWtMenu.add(mi);
            }

            FJMenu lineStyleMenu = new FJMenu(LINESTYLE);
            StrokeFactory.LineStyle styles [] = StrokeFactory.LineStyle.values();
            for (int i = 0; i < styles.length; i++) {
                LegendLineStyleAction action = new LegendLineStyleAction(styles[i], legend, null);
                LegendPropertyMenuItem mi = new LegendPropertyMenuItem(action, styles[i], ctlr.getLEditor());
                lineStyleMenu.add(mi);
            }

			pop.add(clMenu);
			pop.add(lineStyleMenu);
			pop.add(lineWtMenu);
			// Only overlays get the submenu of histogram offset commands, built from the action
			// manager's key list.
			if (ctlr.isOverlay()) {
					String str = HISTOS.lookup();
                    FJMenu figSub = FigChartMenus.makeMenu( str, LEActionManager.histoOffsets, to);
					pop.add(figSub);
			}

		}

		//heat map
        if (FCSUtil.isSeqGeq()){
             // The listener asks the controller to make the heat map when the item is chosen.
             ActionListener lis = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                   ctlr.makeHeatMap();
                }
            };

            FJAction action = new FJAction(lis,"Make HeatMap") {

            };
            pop.add(new FJMenuItem(action));
        }
    }

    public static FJMenu makeOrderingMenu(LEActionManager actions){
		return makeMenu(ORDERING.lookup(), actions.getOrderActions());
	}
	public static FJMenu makeMenu(String name, FJAction[] acts) {
		FJMenu sub = new FJMenu(name);
		for (int i=0;i<acts.length;i++){
			sub.add(new FJMenuItem(acts[i]));
		}
        return sub;
	}
    /**
     * Each dictionary key is looked up for its label and becomes a chart action bound to the given
     * chart, in array order; an empty array gives an empty submenu.
     */
    static public FJMenu makeMenu(String holdname, DictKey[] c, LEChart to ) {
        FJMenu smi = new FJMenu(holdname);
        for (int i = 0; i < c.length; i++) {
            FJMenuItem mi= new FJMenuItem(new LEChartAction(c[i].lookup(), to));
                smi.add(mi);
        }
        return smi;
    }


}
