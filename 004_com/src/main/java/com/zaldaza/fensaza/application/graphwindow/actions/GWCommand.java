/*
 * Lists the graph window's commands, pairing each with a dotted string key and an optional ribbon
 * icon. An action is built from one constant, and GWNavAction later recognizes an incoming
 * ActionEvent by testing its command string against constants with match. The keys must therefore
 * stay distinct, so that only one branch answers a given event.
 */
package com.zaldaza.fensaza.application.graphwindow.actions;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.icons.decrease_minus;
import com.zaldaza.lib.gui.icons.gw_graph_duplicate;
import com.zaldaza.lib.gui.icons.increase_plus;
import com.zaldaza.lib.gui.icons.stat_new;
import com.zaldaza.lib.gui.icons.ws_tools_vis_threed;
import com.zaldaza.lib.ribbon.view.FJArrowColorIcon;
import com.zaldaza.lib.ribbon.view.FJNavLeftIcon;
import com.zaldaza.lib.ribbon.view.FJNavRightIcon;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum GWCommand implements ActionCommand {
    WSTOFRONT("gw.nav.home"),
    PARENT("gw.nav.parent", new FJArrowColorIcon(ColorUtil.darkGreen, FJArrowColorIcon.Direction.UP)),
    CHILD("gw.nav.child", new FJArrowColorIcon(ColorUtil.darkGreen, FJArrowColorIcon.Direction.DOWN)),
    PREFS("gw.nav.prefs"),
    PREVSIBLING("gw.nav.prevsibling", new FJNavLeftIcon()),
    NEXTSIBLING("gw.nav.nextsibling", new FJNavRightIcon()),
    FIRSTSIBLING("gw.nav.firstsibling"),
    LASTSIBLING("gw.nav.lastsibling"),
    NAVIGATE_TO_NODE("gw.nav.node"),

    INCLUDEEVENTS("gw.gate.includeevents"),
    MAGNETIC("gw.gate.magnetic"),
    TINTGATE("gw.gate.tint"),
    SETGATECOLOR("gw.gate.setcolor"),

    /**
     * The scale commands carry plus and minus icons; the actual scaling factors are given to the
     * actions built in GWActionManager, not stored here.
     */
    SCALEFIG_INCREASE("gw.gate.scale.increase", new increase_plus()),
    SCALEFIG_DECREASE("gw.gate.scale.decrease", new decrease_minus()),

    CREATE_CLUSTER_GATES("gw.graph.create.cluster.gates"),
    CREATE_GATES_ON_PEAKS("gw.graph.create.gates.on.peaks"),

    SETGRAPHTYPE("gw.graph.type"),
    SETCONTOURLEVEL("gw.graph.setcontourlevel"),
    SETGRAPHRESOLUTION("gw.graph.setresolution"),
    YRANGE("gw.graph.yrange"),
    SHOWOUTLIERS("gw.graph.outliers"),
    SMOOTH("gw.graph.smoothing"),
    ADJUSTSMOOTHING("gw.graph.adjust.smoothing"),
    FORECOLOR("gw.graph.forecolor"),
    BACKCOLOR("gw.graph.backcolor"),
    N_DOTS("gw.graphspec.ndots"),
    ADJUSTCOLOR("gw.graph.adjustcolor"),
    PREVX("gw.graph.prevx"),
    NEXTX("gw.graph.nextx"),
    PREVY("gw.graph.prevy"),
    NEXTY("gw.graph.nexty"),
    PREV_COLOR("gw.graph.prevcolor"),
    NEXT_COLOR("gw.graph.nextcolor"),

    SAVEAS("gw.doc.saveas"),
    PRINT("gw.print"),
    RESET("gw.reset.this"),
    RESETALL("gw.reset.all"),
    CLOSEALL("gw.close.all"),
    CLOSE("gw.close.this"),
    TRANSPOSE("gw.graph.transpose"),
    DERIVEPARM("gw.parm.derive"),
    MANUALGATE("gw.gate.manual"),
    MAKEMOVIE("gw.export.movie"),
    ADDSTAT("gw.add.statistic", new stat_new()),
    SHOWCUBE("gw.nav.cube", new ws_tools_vis_threed()),

    COPYHISTOGRAM("gw.copy.histogram"),
    COPYPICTURETRANS("gw.copy.picturetransparency"),
    COPYPICTURENOTRANS("gw.copy.picturenotransparency"),
    COPYSTATS("gw.copy.stats"),
    COPYGATE("gw.copy.gate"),
    COPYLE("gw.copy.layout"),

    CLEAR("gw.edit.clear"),
    RENAME("gw.gate.rename"),
    PASTEGATE("gw.edit.paste"),

    SCINOTATION("gw.show.scinot"),
    SHOWUNCOMPED("gw.show.uncomped"),
    SHOWEVENTNUM("gw.show.eventnum"),
    SHOWMEDIANS("gw.show.medians"),
    SHOWGRID("gw.show.grid"),
    SHOWNAMES("gw.show.names"),
    SHOWFREQ("gw.show.freq"),
    SHOWLARGEDOTS("gw.show.largedots"),
    DUPLICATEGW("gw.nav.duplicategw", new gw_graph_duplicate());

    /**
     * The key that match compares against, and the value getActionCommand returns.
     */
    private final String actionCommand;
    /**
     * Null for constants made with the one-argument constructor; it is assigned only in the
     * constructor.
     */
    private ResizableIcon icon;

    /**
     * Constants without an icon, such as WSTOFRONT, come through here with a null icon, so
     * getResizableIcon returns null for them.
     */
    GWCommand(String cmd) {
        this(cmd, null);
    }

    GWCommand(String cmd, ResizableIcon icon) {
        actionCommand = cmd;
        this.icon = icon;
    }

    @Override
    public String getActionCommand() {
        return actionCommand;
    }

    /**
     * Uses exact, case-sensitive String.equals, so a null cmd gives false rather than an
     * exception.
     */
    @Override
    public boolean match(String cmd) {
        return actionCommand.equals(cmd);
    }

    public ResizableIcon getResizableIcon() {
        return icon;
    }
}
