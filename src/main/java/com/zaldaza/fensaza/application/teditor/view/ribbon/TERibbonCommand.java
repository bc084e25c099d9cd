/*
 * Groups the table editor ribbon's task and band identifiers; the outer enum has no constants and
 * only holds the two nested enums. Each constant carries a command string that serves as its
 * toString, its dictionary key and the name it is looked up by. The find methods map such a string
 * back to its constant.
 */
package com.zaldaza.fensaza.application.teditor.view.ribbon;

import com.zaldaza.lib.gui.icons.annotate_ribbon;
import com.zaldaza.lib.gui.icons.command_band;
import com.zaldaza.lib.gui.icons.le_batch;
import com.zaldaza.lib.gui.icons.le_iteration;
import com.zaldaza.lib.gui.icons.plots_band;
import com.zaldaza.lib.gui.icons.te_new;
import com.zaldaza.lib.gui.icons.ws_table_format_font;
import com.zaldaza.lib.i18n.DictKey;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum TERibbonCommand {
	;

	public enum Band {
		TABLES("te.ribbon.band.tables", new te_new()), ITERATION(
				"te.ribbon.band.iteration", new le_iteration()), COMMANDS(
				"te.ribbon.band.commands", new command_band()), ANNOTATE(
				"te.ribbon.band.annotate", new annotate_ribbon()), FORMATTING(
				"te.ribbon.band.formatting", new ws_table_format_font()), PLOTS(
				"te.ribbon.band.plots", new plots_band()), OUTPUT(
				"te.ribbon.band.output", new le_batch());

		String command;

		ResizableIcon icon;

		Band(String command, ResizableIcon icon) {
			this.icon = icon;
			this.command = command;
		}

		public String toString() {
			return command;
		}

		public String getCommandString() {
			return command;
		}

		public String getDisplayString() {
			// The command string doubles as the dictionary key for the label shown to the user.
			return new DictKey(command).lookup();
		}

		public ResizableIcon getIcon() {
			return icon;
		}

		public boolean match(String name) {
			// Exact, case-sensitive comparison; a null name throws NullPointerException.
			return name.equals(command);
		}

		/**
		 * Linear search over all constants that returns null for an unknown name; for example
		 * "te.ribbon.band.Tables" matches nothing, because of case.
		 */
		public static Band findBand(String name) {
			for (Band band : values()) {
				if (band.match(name))
					return band;
			}
			return null;
		}
	}

	public enum Task {
		TABLES("te.ribbon.task.tables"), EDIT("te.ribbon.task.edit"), COLUMNS(
				"te.ribbon.task.columns"), PLOT("te.ribbon.task.plots");

		String command;

		Task(String command) {
			this.command = command;
		}

		public String toString() {
			return command;
		}

		public String getCommandString() {
			return command;
		}

		public boolean match(String name) {
			return name.equals(command);
		}

		/**
		 * Same lookup as Band.findBand: null when no task has this command string.
		 */
		public static Task findTask(String name) {
			for (Task task : values()) {
				if (task.match(name))
					return task;
			}
			return null;
		}
	}
}
