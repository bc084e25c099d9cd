/*
 * Defines the keys that name the workspace ribbon's tasks (tabs) and bands, with one icon for each
 * band. The outer enum has no constants and only holds the nested enums Task and Band. Each
 * constant's command string is its dictionary key for display text and also the value matched when
 * resolving a key string. findTask and findBand reverse that mapping by a linear search over
 * values() and return null when nothing matches. toString returns the key rather than the constant
 * name, so valueOf cannot turn that text back into a constant.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon;

import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.gui.icons.annotate_icon;
import com.zaldaza.lib.gui.icons.edit_find;
import com.zaldaza.lib.gui.icons.fj_help;
import com.zaldaza.lib.gui.icons.fj_navigate;
import com.zaldaza.lib.gui.icons.fjx_icon_rd;
import com.zaldaza.lib.gui.icons.le_figure_presets;
import com.zaldaza.lib.gui.icons.le_select_text;
import com.zaldaza.lib.gui.icons.menu_document;
import com.zaldaza.lib.gui.icons.stat;
import com.zaldaza.lib.gui.icons.te_formatting;
import com.zaldaza.lib.gui.icons.ws_band_group;
import com.zaldaza.lib.gui.icons.ws_boolean_and;
import com.zaldaza.lib.gui.icons.ws_cytometer;
import com.zaldaza.lib.gui.icons.ws_edit_paste;
import com.zaldaza.lib.gui.icons.ws_expand_collapse;
import com.zaldaza.lib.gui.icons.ws_key_vert;
import com.zaldaza.lib.gui.icons.ws_populations;
import com.zaldaza.lib.gui.icons.ws_power;
import com.zaldaza.lib.gui.icons.ws_tools_biology;
import com.zaldaza.lib.i18n.DictKey;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum WSRibbonCommand {
	/**
	 * This semicolon ends an empty constant list, so WSRibbonCommand has no values and acts only
	 * as a namespace for Task and Band.
	 */
	;
	public enum Task{
		FENSAZA("ws.ribbon.task.fensaza"),
		FILE("ws.ribbon.task.file"),
		EDIT("ws.ribbon.task.edit"),
		WORKSPACE("ws.ribbon.task.workspace"),
		TOOLS("ws.ribbon.task.tools"),
		SETTINGS("ws.ribbon.task.settings"),
		;
		String command;

		Task(String command) {
			this.command = command;
		}
		public String toString(){
			return command;
		}

		public String getCommandString() {
			return command;
		}
		/**
		 * Calls equals on the argument, so a null taskString throws NullPointerException instead
		 * of returning false.
		 */
		public boolean match(String taskString) {
			return taskString.equals(command);
		}
		/**
		 * Scans the six tasks in declaration order and returns the first whose key equals
		 * commandString, or null if none does; a null argument throws from match.
		 */
		public static Task findTask(String commandString) {
			Task[] tasks = Task.values();
			for (Task task : tasks) {
				if (task.match(commandString))
					return task;
			}
			return null;
		}
	}
	public enum Band {
		// workspace bands
		FENSAZA("ws.ribbon.band.fensaza", FJPrefs.isRaindance() ? new fjx_icon_rd() : new fj_navigate()),
		BOOLEAN("ws.ribbon.band.boolean", new ws_boolean_and()),
		BIOLOGY("ws.ribbon.band.biology", new ws_tools_biology()),
		INSTRUMENTATION("ws.ribbon.band.instrumentation", new ws_cytometer()),
		EXPERIMENT("ws.ribbon.band.experiment", new annotate_icon()),
		SETTINGS("ws.ribbon.band.settings", new le_figure_presets()),
		DOCUMENT("ws.ribbon.band.document", new menu_document()),
		DEBUG("ws.ribbon.band.debug", new ws_power()),
		CLIPBOARD("ws.ribbon.band.clipboard", new ws_edit_paste()),
		FONT("ws.ribbon.band.font", new te_formatting()),
		FIND("ws.ribbon.band.find", new edit_find()),
		GROUPS("ws.ribbon.band.groups", new ws_band_group()),
		POPULATIONS("ws.ribbon.band.populations", new ws_populations()),
		KEYWORDS("ws.ribbon.band.keywords", new ws_key_vert()),
		STATISTICS("ws.ribbon.band.statistics", new stat()),
		HELP("ws.ribbon.band.help", new fj_help()),
		SELECT("ws.ribbon.band.select", new le_select_text()),
		EXPAND("ws.ribbon.band.expand", new ws_expand_collapse())
		;

		private String command;
		/**
		 * One icon instance per band, created with the constant and returned by every getIcon
		 * call.
		 */
		private ResizableIcon icon;

		Band(String command, ResizableIcon icon) {
			this.command = command;
			this.icon = icon;
		}

		public String toString(){
            return command;
        }

		public String getCommandString() {
			return command;
		}

		/**
		 * Makes a new DictKey from the command key on each call, so the label is whatever the
		 * dictionary returns at that moment.
		 */
		public String getDisplayString() {
			DictKey dk = new DictKey(command);
			return dk.lookup();
		}

		public ResizableIcon getIcon() {
			return icon;
		}

		public boolean match(String commandString) {
			return commandString.equals(command);
		}

		/**
		 * Same linear search as Task.findTask, over the band constants; it returns null for an
		 * unknown key and throws on a null one.
		 */
		public static Band findBand(String commandString) {
			Band[] bands = Band.values();
			for (Band band : bands) {
				if (band.match(commandString))
					return band;
			}
			return null;
		}
	}
}
