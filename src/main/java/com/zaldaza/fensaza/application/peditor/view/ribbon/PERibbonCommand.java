/*
 * Names the plate editor ribbon's tasks and bands as nested enums. Each constant holds a command
 * string that serves as a dictionary key and as the name that findBand and findTask map back to a
 * constant. The declaration order of Band is the order in which the configure dialog lists the
 * bands.
 */
package com.zaldaza.fensaza.application.peditor.view.ribbon;

import com.zaldaza.lib.gui.icons.pe_band_config;
import com.zaldaza.lib.gui.icons.pe_band_document;
import com.zaldaza.lib.gui.icons.pe_band_output;
import com.zaldaza.lib.gui.icons.pe_band_plates;
import com.zaldaza.lib.gui.icons.pe_band_select;
import com.zaldaza.lib.gui.icons.pe_keywords_band;
import com.zaldaza.lib.gui.icons.ws_edit_paste;
import com.zaldaza.lib.gui.icons.ws_settings;
import com.zaldaza.lib.i18n.DictKey;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * PE Ribbon commands, including the tasks, bands and their ordering.
 *
 */
public enum PERibbonCommand {
    /**
     * The lone semicolon ends an empty constant list, so the outer enum holds no values and only
     * groups Task and Band.
     */
    ;

    public enum Band {

        PLATES("pe.ribbon.band.plates", new pe_band_plates()),
        DOCUMENT("pe.ribbon.band.document", new pe_band_document()),
        CLIPBOARD("pe.ribbon.band.clipboard", new ws_edit_paste()),
        CONFIGURE("pe.ribbon.band.configure", new pe_band_config()),
        SELECT("pe.ribbon.band.select", new pe_band_select()),
        SETTINGS("pe.ribbon.band.settings", new ws_settings()),
        KEYWORDS("pe.ribbon.band.keywords", new pe_keywords_band()),
        EXPERIMENT("pe.ribbon.band.experiment", new pe_band_output());


        String command;
        ResizableIcon icon;

        Band(String cmd, ResizableIcon i) {
            icon = i;
            command = cmd;
        }

        /**
         * Returns the command string rather than the constant name, so string concatenation, such
         * as the remove action key, uses command strings.
         */
        @Override
        public String toString() {
            return command;
        }

        public String getCommandString() {
            return command;
        }

        public String getDisplayString() {
            // Looks the command string up as a dictionary key on each call.
            return new DictKey(command).lookup();
        }

        public ResizableIcon getIcon() {
            return icon;
        }

        /**
         * A null name throws NullPointerException.
         */
        public boolean match(String name) {
            return name.equals(command);
        }

        /**
         * Scans every band and returns null when no command string matches exactly; PLATES rather
         * than pe.ribbon.band.plates gives null.
         */
        public static Band findBand(String name) {
            for (Band band : values()) {
                if (band.match(name)) {
                    return band;
                }
            }
            return null;
        }
    }

    public enum Task {
        PLATES("pe.ribbon.task.plates"),
        FILE("pe.ribbon.task.file"),
        EDIT("pe.ribbon.task.edit"),
        TOOLS("pe.ribbon.task.tools");

        String command;

        Task(String cmd) {
            command = cmd;
        }

        @Override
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
         * Uses the same exact match as Band.findBand, so unknown names give null.
         */
        public static Task findTask(String name) {
            for (Task task : values()) {
                if (task.match(name)) {
                    return task;
                }
            }
            return null;
        }
    }
}
