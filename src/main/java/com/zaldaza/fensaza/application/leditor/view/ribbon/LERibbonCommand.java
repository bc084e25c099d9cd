/*
 * An enum with no constants of its own, used to hold two nested enums: Task for ribbon tabs and
 * Band for groups within them, each band having an icon. Each constant keeps a dictionary key that
 * is also its toString. findTask and findBand map a stored string back to a constant and return
 * null when nothing matches. Task matching is case-sensitive, while Band matching ignores case.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon;

import com.zaldaza.lib.gui.icons.fj_home;
import com.zaldaza.lib.gui.icons.le_align_right;
import com.zaldaza.lib.gui.icons.le_align_top;
import com.zaldaza.lib.gui.icons.le_band_properties;
import com.zaldaza.lib.gui.icons.le_band_show_hide;
import com.zaldaza.lib.gui.icons.le_batch;
import com.zaldaza.lib.gui.icons.le_figure_presets;
import com.zaldaza.lib.gui.icons.le_iteration;
import com.zaldaza.lib.gui.icons.le_lock_position;
import com.zaldaza.lib.gui.icons.le_order_bringfront;
import com.zaldaza.lib.gui.icons.le_ribbon_docs;
import com.zaldaza.lib.gui.icons.le_select_text;
import com.zaldaza.lib.gui.icons.te_formatting;
import com.zaldaza.lib.gui.icons.ws_edit_paste;
import com.zaldaza.lib.gui.icons.ws_layout;
import com.zaldaza.lib.i18n.DictKey;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Ribbon Tasks and Bands available in the Layout Editor
 */
public enum LERibbonCommand {
    /**
     * No constants; the enum serves only as a namespace for Task and Band.
     */
    ;

    public enum Task {
        LEDITOR("le.ribbon.task.leditor"),
        FILE("le.ribbon.task.file"),
        EDIT("le.ribbon.task.edit"),
        OBJECT("le.ribbon.task.object"),
        ARRANGE("le.ribbon.task.arrange");


        /**
         * Package-private and not final, unlike Band's field.
         */
        String command;

        private Task(String cmd) {
            command = cmd;
        }

        @Override
        public String toString() {
            // Returns the key rather than the constant name, so string concatenation with a Task
            // yields the key.
            return command;
        }

        public String getCommandString() {
            return command;
        }

        public boolean match(String cmd) {
            // The comparison is exact and case-sensitive; a null argument throws
            // NullPointerException, and findTask(null) does too.
            return cmd.equals(command);
        }

        /**
         * Linear search in declaration order; returns the first match, or null.
         */
        public static Task findTask(String cmd) {
            for (Task t : Task.values()) {
                if (t.match(cmd)) {
                    return t;
                }
            }
            return null;
        }

    }

    public enum Band {
        /**
         * Each icon is created once, when the enum class is initialised, and is shared by every
         * caller of getIcon.
         */
        LAYOUTS("le.ribbon.band.layouts", new ws_layout()),
        DOCUMENT("le.ribbon.band.document", new le_ribbon_docs()),
        ITERATION("le.ribbon.band.iteration", new le_iteration()),
        CLIPBOARD("le.ribbon.band.clipboard", new ws_edit_paste()),
        BATCH("le.ribbon.band.batch", new le_batch()),
        PROPERTIES("le.ribbon.band.properties", new le_band_properties()),
        LOCKS("le.ribbon.band.locks", new le_lock_position()),
        SELECT("le.ribbon.band.select", new le_select_text()),
        REORDER("le.ribbon.band.reorder", new le_order_bringfront()),
        SHOWHIDE("le.ribbon.band.showhide", new le_band_show_hide()),
        TEXT("le.ribbon.band.text", new te_formatting()),
        FIGPRESET("le.ribbon.band.figpreset", new le_figure_presets()),
        VERTICAL("le.ribbon.band.vertical", new le_align_top()),
        GO("le.ribbon.band.go", new fj_home()),
        HORIZONTAL("le.ribbon.band.horizontal", new le_align_right());


        private String command;
        private ResizableIcon icon;

        private Band(String cmd, ResizableIcon icon) {
            command = cmd;
            this.icon = icon;
        }

        @Override
        public String toString() {
            return command;
        }

        public String getCommandString() {
            return command;
        }

        public String getDisplayString() {
            // The key is looked up in the dictionary on every call, so the text follows the
            // current dictionary.
            return new DictKey(command).lookup();
        }

        public ResizableIcon getIcon() {
            return icon;
        }

        public boolean match(String cmd) {
            // Case-insensitive, so "LE.RIBBON.BAND.GO" matches GO. A null argument throws
            // NullPointerException.
            return cmd.equalsIgnoreCase(command);
        }

        public static Band findBand(String cmd) {
            for (Band b : Band.values()) {
                if (b.match(cmd)) {
                    return b;
                }
            }
            return null;
        }
    }

}
