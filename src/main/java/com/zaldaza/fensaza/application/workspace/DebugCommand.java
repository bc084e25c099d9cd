/*
 * Enumerates debug and diagnostic actions, each pairing an action-command string with an optional
 * ResizableIcon that is built once when the enum is initialised. Incoming command strings are
 * resolved through match, which is an exact string comparison. The static helpers return fresh
 * arrays that group constants into menu-style sets, and allDiagnosticCmds joins the diagnostic and
 * developer sets.
 */
package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.upload_comp_matrix;
import com.zaldaza.lib.gui.icons.upload_protocol;
import com.zaldaza.lib.gui.icons.wsp_apply_template;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum DebugCommand implements ActionCommand {
    ENGINE_INTERACTION("test.debug.engine"), LOG("test.debug.log"), RECALCULATE("test.debug.recalculate"),
    DIV_BY_ZERO("test.debug.divbyzero"), VIEW_ALL_ICONS("test.debug.viewallicons"),
    ViewIterationInfo("fj.string.viewiterationinfo"),
    RUN_ENGINE_TEST("test.debug.enginetest"), SHOW_MEMORY("test.debug.memoryusage"),
    SHOW_CONFIGURATION("test.debug.configuration"),
    ACTIONLOGDLOG("wsdebug.actionlogdialog"),
    DUMP("test.debug.dump"),
    DEBUG_DUMP_CMD_LOG("test.debug.cmdlog"),
    SHOW_JAVA_PROPERTIES("test.debug.javaproperties"),
    WSP_XML("test.debug.workspacexml"), SELECTION_XML("test.debug.selection.xml"),
    DICTIONARY_TEST("test.debug.dictionary"), DICTIONARYDEBUG("test.debug.showkeys"),
    CREATE_BINDING_NODE("test.debug.createbindingnode"), APPLY_BINDING_NODES("test.debug.applybindingnodes"),
    APPLY_TEMPLATE_FUNCTION("test.debug.applytemplatefunction", new wsp_apply_template()),
    COMMANJO("test.debug.commanjo"),

    UPLOAD_PROTOCOL_SERVER("test.debug.upload.protocol", new upload_protocol()),
    UPLOAD_COMP_MATRIX_SERVER("test.debug.upload.compmatrix", new upload_comp_matrix()),
    FJ_EXCHANGE("test.debug.fjexchange"),
    ADD_PLUGIN_TO_WSP("test.debug.plugin"),
    REMOVE_PLUGIN_FROM_WSP("test.debug.plugin.remove"),
    OPEN_BASESPACE_BROWSER("Open Basespace Browser");
    /**
     * Action-command key. match compares against it case-sensitively, so a caller's string must be
     * identical, and a null argument simply yields false.
     */
    private String cmd;
    /**
     * Stays null for constants built with the one-argument constructor; only the three constants
     * given an icon return non-null from getResizableIcon.
     */
    private ResizableIcon icon;

    DebugCommand(String anAction) {
        cmd = anAction;
        icon = null;
    }

    DebugCommand(String anAction, ResizableIcon icon) {
        cmd = anAction;
        this.icon = icon;
    }

    public String getActionCommand() {
        return cmd;
    }


    public ResizableIcon getResizableIcon() {
        return icon;
    }

    @Override
    public boolean match(String cmd) {
        return this.cmd.equals(cmd);
    }

    static DebugCommand[] diagnosticCmds() {
        return new DebugCommand[]{ENGINE_INTERACTION, ACTIONLOGDLOG, SELECTION_XML, WSP_XML, SHOW_MEMORY};
    }

    static DebugCommand[] diagnosticDevCmds() {
        // The leading null is a real array entry, so anyone iterating this array or
        // allDiagnosticCmds meets a null and must allow for it.
        return new DebugCommand[]{null, RUN_ENGINE_TEST, LOG, ViewIterationInfo, VIEW_ALL_ICONS, SHOW_JAVA_PROPERTIES,
                DICTIONARY_TEST, DICTIONARYDEBUG, DIV_BY_ZERO};
    }

    static DebugCommand[] allDiagnosticCmds() {

        DebugCommand[] chosenCmds = diagnosticCmds();
        DebugCommand[] devCmds = diagnosticDevCmds();
        // Sized exactly to both arrays (5 + 9 = 14), so toArray fills and returns this array; the
        // order is the five chosen commands, then the developer ones with their null at index 5.
        DebugCommand[] allCmds = new DebugCommand[chosenCmds.length + devCmds.length];

        List<DebugCommand> list = new ArrayList<DebugCommand>();
        list.addAll(Arrays.asList(chosenCmds));
        list.addAll(Arrays.asList(devCmds));

        return list.toArray(allCmds);
    }

    static DebugCommand[] nodesCmds() {
        return new DebugCommand[]{CREATE_BINDING_NODE, APPLY_BINDING_NODES};
    }

    static DebugCommand[] extraCmds() {
        return new DebugCommand[]{OPEN_BASESPACE_BROWSER};
    }
}
