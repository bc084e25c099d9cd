/*
 * Command identifiers for the workspace ribbon, as two nested enums: Task for ribbon tasks and
 * Band for the groups inside them. Each constant holds a dictionary key string that serves as its
 * toString and its command string. findTask and findBand map such a string back to a constant by
 * linear scan. A band also carries an icon and a localized display name looked up from its key.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon;

import com.zaldaza.lib.gui.icons.all_comparisons_gene_set;
import com.zaldaza.lib.gui.icons.fj_help;
import com.zaldaza.lib.gui.icons.fj_navigate;
import com.zaldaza.lib.gui.icons.le_select_text;
import com.zaldaza.lib.gui.icons.sg.import_gene_set;
import com.zaldaza.lib.gui.icons.sg.new_collection;
import com.zaldaza.lib.gui.icons.stat;
import com.zaldaza.lib.gui.icons.te_formatting;
import com.zaldaza.lib.gui.icons.ws_boolean_and;
import com.zaldaza.lib.gui.icons.ws_diagnostics;
import com.zaldaza.lib.gui.icons.ws_edit_paste;
import com.zaldaza.lib.gui.icons.ws_expand_collapse;
import com.zaldaza.lib.gui.icons.ws_populations;
import com.zaldaza.lib.gui.icons.ws_tools_discovery;
import com.zaldaza.lib.i18n.DictKey;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum WSRibbonCommand {
    /**
     * The outer enum has no constants; it only groups Task and Band.
     */
    ;


    public enum Task {
        ANALYZE("ws.ribbon.task.analyze"),
        /**
         * This task uses the band key ws.ribbon.band.genesets, so Task.GENESETS and Band.GENESETS
         * have the same command string.
         */
        GENESETS("ws.ribbon.band.genesets"),
        FILE("ws.ribbon.task.file"),
        EDIT("ws.ribbon.task.edit"),
        WORKSPACE("ws.ribbon.task.workspace"),
        TOOLS("ws.ribbon.task.tools"),
        SETTINGS("ws.ribbon.task.settings");
        String command;

        Task(String SWstr) {
            command = SWstr;
        }

        @Override
        public String toString() {
            return command;
        }

        public String getCommandString() {
            return command;
        }

        /**
         * Calls equals on the argument, so a null argument throws NullPointerException.
         */
        public boolean match(String command) {
            return command.equals(this.command);
        }

        /**
         * Returns the first task whose string equals the argument, e.g. "ws.ribbon.task.edit"
         * gives EDIT, or null if none matches. A null argument throws through match.
         */
        public static Task findTask(String command) {
            for (Task t : Task.values()) {
                if (t.match(command))
                    return t;
            }
            return null;
        }
    }

    public enum Band {
        /**
         * The key ws.ribbon.band.fensaza does not follow the constant name NAVIGATE, so lookups
         * must use the key.
         */
        NAVIGATE("ws.ribbon.band.fensaza", new fj_navigate()),
        BOOLEAN("ws.ribbon.band.boolean", new ws_boolean_and()),
        DEBUG("ws.ribbon.band.debug", new ws_diagnostics()),
        CLIPBOARD("ws.ribbon.band.clipboard", new ws_edit_paste()),
        FONT("ws.ribbon.band.font", new te_formatting()),
        GENESETS("ws.ribbon.band.genesets", new new_collection()),
        GENESIMPORT("ws.ribbon.band.genes.import", new import_gene_set()),
        GENESCOMPARISON("ws.ribbon.band.genes.comparison", new all_comparisons_gene_set()),
        POPULATIONS("ws.ribbon.band.populations", new ws_populations()),
        STATISTICS("ws.ribbon.band.statistics", new stat()),
        HELP("ws.ribbon.band.help", new fj_help()), SELECT("ws.ribbon.band.select", new le_select_text()),
        EXPAND("ws.ribbon.band.expand", new ws_expand_collapse()),
        DISCOVERY("ws.ribbon.band.discovery", new ws_tools_discovery());
        private String command;
        private ResizableIcon icon;

        /**
         * Each constant creates its own icon instance once, when the enum initializes.
         */
        Band(String SWstr, ResizableIcon icn) {
            command = SWstr;
            icon = icn;
        }

        @Override
        public String toString() {
            return command;
        }

        public String getCommandString() {
            return command;
        }

        /**
         * Looks up the dictionary on every call rather than caching the text.
         */
        public String getDisplayString() {
            return new DictKey(command).lookup();
        }

        public ResizableIcon getIcon() {
            return icon;
        }

        public boolean match(String command) {
            return command.equals(this.command);
        }

        /**
         * Same scan as findTask: the first match wins, null is returned when nothing matches, and
         * a null argument throws.
         */
        public static Band findBand(String command) {
            for (Band t : Band.values()) {
                if (t.match(command))
                    return t;
            }
            return null;
        }
    }

}
