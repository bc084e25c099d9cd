/*
 * Builds the chart popup menu entries and generic submenus from actions. addPopUpActions first
 * binds the LEChart to each toggle or remove-data action the chart supplies. Then, unless content
 * is locked, it appends those actions, either a multigraph hide item or a submenu of multigraph
 * makers, and, for histogram charts, legend coloring, line style and line weight submenus. The two
 * makeMenu overloads wrap either existing actions or new LEChartAction objects created from
 * dictionary keys.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.application.leditor.view.LegendPropertyMenuItem;
import com.zaldaza.fensaza.charting.actions.LEChartAction;
import com.zaldaza.fensaza.charting.actions.LERemoveDataAction;
import com.zaldaza.fensaza.charting.legend.FigLegend;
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

import javax.swing.JSeparator;

public class FigChartMenus
{
	/**
	 * Dictionary keys for submenu labels; HISTOS and ORDERING are looked up to plain strings
	 * before they reach makeMenu.
	 */
	private static final DictKey LINESTYLE = new DictKey("le.fig.chartmenus.linestyle");
	private static final DictKey LINEWT = new DictKey("le.fig.chartmenus.linewt");
	private static final DictKey COLORING = new DictKey("le.fig.chartmenus.coloring");
	private static final DictKey MAKE = new DictKey("le.fig.chartmenus.make");
	private static final DictKey HISTOS = new DictKey("le.fig.chartmenus.histos");
	private static final DictKey ORDERING = new DictKey("le.fig.chartmenus.ordering");
	public static void addPopUpActions(FJPopupMenu inMenu, LEChartController controller, boolean isPLocked)
	{
		boolean platform = controller.getNode() != null && controller.getNode().isPlatformNode();
		LEChart chart = controller.getLEChart();
		FJAction[] acties = chart.getChartActions();
		// Binding happens before the lock check, so the chart's actions point at this chart even
		// when no items are added.
		for (FJAction action : acties) {
			if (action instanceof LEChartToggleAction)
				((LEChartToggleAction)action).setChart(chart);
			if (action instanceof LERemoveDataAction)
				((LERemoveDataAction)action).setChart(chart);
		}
		if (isPLocked) {
			return;
		}
		GraphSpec gs = controller.getGraphSpec();
		{
			// chart options
			inMenu.add(new JSeparator());
			for (FJAction a : acties) {
				// Toggle actions become check box items so their state shows in the menu.
				if (a.isToggleAction())
					inMenu.add(new FJCheckBoxMenuItem(a));
				else
					inMenu.add(new FJMenuItem(a));
			}
			inMenu.add(new JSeparator());
			// A displayed multigraph offers only its hide item; the maker submenu appears only
			// when none is displayed and the node is not a platform node.
			if (chart.isMultigraphDisplayed()) {
				inMenu.add(new FJMenuItem(new LEChartToggleAction(ChartCommand.HIDE_MULTIGRAPH, chart, false)));
			}
			else if (!platform) {
				FJMenu subMenu = new AntiAliasedMenu(MAKE);
				subMenu.add(new FJMenuItem(new LEChartToggleAction(ChartCommand.HISTOGRAMS, chart, true)));
				// The all-by item needs a non-empty Y axis name and a spec that is not 1D.
				if (!StringUtil.isEmpty(gs.getYAxisName()) && !gs.is1D())
					subMenu.add(new FJMenuItem(new LEChartToggleAction(ChartCommand.ALLBY, chart, true)));
				subMenu.add(new FJMenuItem(new LEChartToggleAction(ChartCommand.NXN, chart, true)));
				// The multigraph color table action is offered only for a non-1D spec whose main
				// chart has exactly one population model.
				if (!gs.is1D() && chart.getMainChart().getModel().getPopModels().size() == 1)
					subMenu.add(new FJMenuItem(FigMultigraphColorTable.getLEAction(controller)));
				inMenu.add(subMenu);
			}
			
			if (controller.isHistogram()) {
				FigLegend legend = controller.getLEChart().getLegend();
				inMenu.addSeparator();
				
				FJMenu subMenu;
				subMenu = new FJMenu(COLORING);
				ChartFill[] shadings = ChartFill.values();
				// One fill item per ChartFill value, each acting on the chart's legend; the line
				// weight and line style menus below follow the same pattern.
				for (int i = 0; i < shadings.length; i++)
				{
					LegendLayerFillAction a = new LegendLayerFillAction(shadings[i], legend, null);
					subMenu.add(new LegendPropertyMenuItem(a, shadings[i], controller.getLEditor()));
				}
				FJMenu ltwMenu = new FJMenu(LINEWT);
				LineWeight[] ltws = LineWeight.nonNullLineWeights;
				for (int i = 0; i < ltws.length; i++)
				{
					LegendLineWeightAction a = new LegendLineWeightAction(ltws[i], legend, null);
					ltwMenu.add(new LegendPropertyMenuItem(a, ltws[i], controller.getLEditor()));
				}
				FJMenu lstMenu = new FJMenu(LINESTYLE);
				StrokeFactory.LineStyle[] lsm = StrokeFactory.LineStyle.values();
				for (int i = 0; i < lsm.length; i++)
				{
					LegendLineStyleAction a = new LegendLineStyleAction(lsm[i], legend, null);
					lstMenu.add(new LegendPropertyMenuItem(a, lsm[i], controller.getLEditor()));
				}
				
				// Added in the order coloring, line style, line weight, which differs from the
				// order they are built.
				inMenu.add(subMenu);
				inMenu.add(lstMenu);
				inMenu.add(ltwMenu);
				// Histogram offset items are added only for overlays, created fresh from the key
				// list.
				if (controller.isOverlay())
					inMenu.add(makeMenu(HISTOS.lookup(), LEActionManager.histoOffsets, chart));
			}
		}
	}
	
	public static FJMenu makeOrderingMenu(LEActionManager manager)
	{
		return makeMenu(ORDERING.lookup(), manager.getOrderActions());
	}
	/**
	 * Wraps each given action in a menu item, in array order.
	 */
	public static FJMenu makeMenu(String sname, FJAction[] actions)
	{
		FJMenu menu = new FJMenu(sname);
		for (FJAction action : actions)
			menu.add(new FJMenuItem(action));
		return menu;
	}
	
	public static FJMenu makeMenu(String sname, DictKey[] actionKeys, LEChart chart)
	{
		FJMenu menu = new FJMenu(sname);
		for (int i = 0; i < actionKeys.length; i++)
		{
			// Each key's looked-up text names a new action bound to the chart.
			LEChartAction action = new LEChartAction(actionKeys[i].lookup(), chart);
			menu.add(new FJMenuItem(action));
		}
		return menu;
	}
}
