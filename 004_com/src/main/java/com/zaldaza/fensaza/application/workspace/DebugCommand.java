/*
 * Enumerates debug and diagnostic commands, each tied to an action-command string and, for a few,
 * a resizable icon. Matching is by exact string equality on that command string. Static helpers
 * return fixed arrays that group the commands into diagnostic, developer-diagnostic and
 * binding-node sets, and each call builds a fresh array.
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
	ENGINE_INTERACTION("test.debug.engine"),
	LOG("test.debug.log"),
	RECALCULATE("test.debug.recalculate"),
	DIV_BY_ZERO("test.debug.divbyzero"),
	VIEW_ALL_ICONS("test.debug.viewallicons"),
	ViewIterationInfo("fj.string.viewiterationinfo"),
	RUN_ENGINE_TEST("test.debug.enginetest"),
	SHOW_MEMORY("test.debug.memoryusage"),
	SHOW_CONFIGURATION("test.debug.configuration"),
	ACTIONLOGDLOG("wsdebug.actionlogdialog"),
	DUMP("test.debug.dump"),
	DEBUG_DUMP_CMD_LOG("test.debug.cmdlog"),

	// Properties
	SHOW_JAVA_PROPERTIES("test.debug.javaproperties"),

	// exporting
	WSP_XML("test.debug.workspacexml"),

	SELECTION_XML("test.debug.selection.xml"),

	// Dictionary
	DICTIONARY_TEST("test.debug.dictionary"),
	DICTIONARYDEBUG("test.debug.showkeys"),

	// Binding Nodes
	CREATE_BINDING_NODE("test.debug.createbindingnode"),
	APPLY_BINDING_NODES("test.debug.applybindingnodes"),

	// Analysis template Selection API
	APPLY_TEMPLATE_FUNCTION("test.debug.applytemplatefunction", new wsp_apply_template()),

    // Experimental
    UPLOAD_PROTOCOL_SERVER("test.debug.upload.protocol", new upload_protocol()),
    UPLOAD_COMP_MATRIX_SERVER("test.debug.upload.compmatrix", new upload_comp_matrix()),
    FJ_EXCHANGE("test.debug.fjexchange"),

    // FensaZa Plugin Support
    ADD_PLUGIN_TO_WSP("test.debug.plugin"),
    REMOVE_PLUGIN_FROM_WSP("test.debug.plugin.remove"),

    ;

	private String cmd;
	private ResizableIcon icon;

	/**
	 * Constructor for commands without an icon; getResizableIcon then returns null, so callers
	 * must handle a missing icon.
	 */
	DebugCommand(String cmd) {
		this.cmd = cmd;
		icon = null;
	}

	DebugCommand(String cmd, ResizableIcon icon) {
		this.cmd = cmd;
		this.icon = icon;
	}

	@Override
	public String getActionCommand() {
		return cmd;
	}

	public ResizableIcon getResizableIcon() {
		return icon;
	}

	@Override
	public boolean match(String str) {
		// The comparison is case-sensitive, and a null argument never matches; cmd itself is never
		// null because every constant passes a literal.
		return cmd.equals(str);
	}

	static DebugCommand[] diagnosticCmds() {
		return new DebugCommand[] { DebugCommand.ENGINE_INTERACTION,
                DebugCommand.ACTIONLOGDLOG,
				DebugCommand.SELECTION_XML, DebugCommand.WSP_XML,
				DebugCommand.SHOW_MEMORY };
	}

	static DebugCommand[] diagnosticDevCmds() {
		// The first entry is null rather than a command, so anything iterating this array, or the
		// combined one from allDiagnosticCmds, must handle it.
		return new DebugCommand[] { null,
				DebugCommand.RUN_ENGINE_TEST, DebugCommand.LOG,
				DebugCommand.ViewIterationInfo, DebugCommand.VIEW_ALL_ICONS,
				DebugCommand.SHOW_JAVA_PROPERTIES,
                DebugCommand.DICTIONARY_TEST, DebugCommand.DICTIONARYDEBUG,
				DebugCommand.DIV_BY_ZERO };
	}

	static DebugCommand[] allDiagnosticCmds() {
		DebugCommand[] cmds = diagnosticCmds();
		DebugCommand[] devCmds = diagnosticDevCmds();
		// Sized to exactly both lengths, five plus nine giving fourteen, so toArray fills and
		// returns this same array with the diagnostic commands first and the null entry at index
		// five.
		DebugCommand[] both = new DebugCommand[cmds.length + devCmds.length];
		List<DebugCommand> bothList = new ArrayList<DebugCommand>();
		bothList.addAll(Arrays.asList(cmds));
		bothList.addAll(Arrays.asList(devCmds));
		return bothList.toArray(both);
	}

	static DebugCommand[] nodesCmds() {
		return new DebugCommand[] { DebugCommand.CREATE_BINDING_NODE,
				DebugCommand.APPLY_BINDING_NODES };
	}
}
