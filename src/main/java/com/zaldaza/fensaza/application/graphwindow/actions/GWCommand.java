/*
 * Lists the commands a graph window can issue, each carrying the string that GWActionManager uses
 * to build and look up its action, plus an optional icon. Commands built with only a string get a
 * null icon. match compares that string exactly, and GWActionManager also derives further keys
 * from it, such as the COMPUTEDEGS tooltip key.
 */
package com.zaldaza.fensaza.application.graphwindow.actions;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.icons.decrease_minus;
import com.zaldaza.lib.gui.icons.deg_analysis_platform;
import com.zaldaza.lib.gui.icons.gw_graph_duplicate;
import com.zaldaza.lib.gui.icons.increase_plus;
import com.zaldaza.lib.gui.icons.pivot;
import com.zaldaza.lib.gui.icons.spread_zeros;
import com.zaldaza.lib.gui.icons.stat_new;
import com.zaldaza.lib.gui.icons.ws_tools_vis_threed;
import com.zaldaza.lib.ribbon.view.FJArrowColorIcon;
import com.zaldaza.lib.ribbon.view.FJNavLeftIcon;
import com.zaldaza.lib.ribbon.view.FJNavRightIcon;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum GWCommand implements ActionCommand
{
		// navigation
	WSTOFRONT    ("gw.nav.home"),
	/**
	 * Parent and child use dark-green arrows pointing up and down, in line with moving up or down
	 * the node tree.
	 */
	PARENT       ("gw.nav.parent", new FJArrowColorIcon(ColorUtil.darkGreen, FJArrowColorIcon.Direction.UP)),
	CHILD        ("gw.nav.child", new FJArrowColorIcon(ColorUtil.darkGreen, FJArrowColorIcon.Direction.DOWN)),
	PREFS        ("gw.nav.prefs"),
		/**
		 * Previous and next sibling use left and right navigation icons, the pair that
		 * GWMoveToSiblingAtOffset steps through with offsets -1 and +1.
		 */
		PREVSIBLING  ("gw.nav.prevsibling", new FJNavLeftIcon()),
		NEXTSIBLING  ("gw.nav.nextsibling", new FJNavRightIcon()),
		FIRSTSIBLING ("gw.nav.firstsibling"),
		LASTSIBLING  ("gw.nav.lastsibling"),
		NAVIGATE_TO_NODE ("gw.nav.node"),
		// gate
		INCLUDEEVENTS      ("gw.gate.includeevents"),
		MAGNETIC           ("gw.gate.magnetic"),
		TINTGATE           ("gw.gate.tint"),
		SETGATECOLOR       ("gw.gate.setcolor"),
		/**
		 * These icons go with the GateWinScaleFigAction pair, which scales by 1.1 and 10/11.
		 */
		SCALEFIG_INCREASE     ("gw.gate.scale.increase", new increase_plus()),
		SCALEFIG_DECREASE     ("gw.gate.scale.decrease", new decrease_minus()),
		CREATE_CLUSTER_GATES ("gw.graph.create.cluster.gates"),
		CREATE_GATES_ON_PEAKS ("gw.graph.create.gates.on.peaks"),
		WANDERLUST           ("Wanderlust"), //TODO: correct text
		// graph
		SETGRAPHTYPE    ("gw.graph.type"),
		SETCONTOURLEVEL ("gw.graph.setcontourlevel"),
		SETGRAPHRESOLUTION("gw.graph.setresolution"),
		YRANGE          ("gw.graph.yrange"),
		SHOWOUTLIERS    ("gw.graph.outliers"),
		SMOOTH          ("gw.graph.smoothing"),
		ADJUSTSMOOTHING ("gw.graph.adjust.smoothing"),
		FORECOLOR       ("gw.graph.forecolor"),
		BACKCOLOR       ("gw.graph.backcolor"),
		N_DOTS          ("gw.graphspec.ndots"),
		ADJUSTCOLOR     ("gw.graph.adjustcolor"),

		PREVX("gw.graph.prevx"),
		NEXTX("gw.graph.nextx"),
		PREVY("gw.graph.prevy"),
		NEXTY("gw.graph.nexty"),

		SAVEAS("gw.doc.saveas"),
		PRINT ("gw.print"),

		RESET   ("gw.reset.this"),
		RESETALL("gw.reset.all"),
		CLOSEALL("gw.close.all"),
		CLOSE   ("gw.close.this"),

		TRANSPOSE  ("gw.graph.transpose"),
		DERIVEPARM ("gw.parm.derive"),
		MANUALGATE ("gw.gate.manual"),
		MAKEMOVIE  ("gw.export.movie"),
		ADDSTAT("gw.add.statistic", new stat_new()),
		SHOWCUBE("gw.nav.cube", new ws_tools_vis_threed()),
		PIVOTGRAPH("gw.pivot.graph", new pivot()),
		SPREADZEROES("gw.spread.zeroes", new spread_zeros()),
		/**
		 * GWActionManager appends ".tooltip" to this command string to get the key of the DEG
		 * tooltip.
		 */
		COMPUTEDEGS("gw.compute.degs", new deg_analysis_platform()),

		// copies to clip board
		COPYHISTOGRAM ("gw.copy.histogram"),
        COPYPICTURETRANS  ("gw.copy.picturetransparency"),
        COPYPICTURENOTRANS  ("gw.copy.picturenotransparency"),
		COPYSTATS     ("gw.copy.stats"),
		COPYGATE      ("gw.copy.gate"),
		COPYLE		("gw.copy.layout"),
		CLEAR         ("gw.edit.clear"),
		RENAME         ("gw.gate.rename"),
		PASTEGATE     ("gw.edit.paste"),
		SCINOTATION   ("gw.show.scinot"),

        SHOWUNCOMPED("gw.show.uncomped"),
        SHOWEVENTNUM("gw.show.eventnum"),
		SHOWMEDIANS("gw.show.medians"),
		SHOWGRID("gw.show.grid"),
		SHOWNAMES("gw.show.names"),
		SHOWFREQ("gw.show.freq"),
		SHOWLARGEDOTS("gw.show.largedots"),

		DUPLICATEGW("gw.nav.duplicategw", new gw_graph_duplicate()),
		PINANNOTATION("gw.pin.annotation");

	/**
	 * Fixed per constant; it is both what getActionCommand returns and what match compares
	 * against.
	 */
	private final String actionCommand;
	/**
	 * Assigned only in the constructor and null for commands declared without an icon.
	 */
	private ResizableIcon icon;

	private GWCommand(String cmdName)
	{
		// Delegates with a null icon, so getResizableIcon returns null for these commands.
		this(cmdName, null);
	}

	private GWCommand(String cmdName, ResizableIcon icon)
	{
		actionCommand = cmdName;
		this.icon = icon;
	}


	/**
	 * Get the action command associated with this menu item
	 *
	 * @return The action command
	 */
	public String getActionCommand()
	{
		return actionCommand;
	}

	/**
	 * Returns true iff the action command passed in matches the command for this enum.
	 */
	public boolean match(String cmdName)
	{
		// Exact, case-sensitive comparison; a null argument gives false.
		return actionCommand.equals(cmdName);
	}

	public ResizableIcon getResizableIcon() {
		// May be null; callers must handle commands that have no icon.
		return icon;
	}
}
