/*
 * Supplies Flamingo resizable icons for string keys: keys under the font prefix map to fixed
 * text-formatting icons, undo and redo have their own getters, and a key that finds no icon gets
 * the dove placeholder. A fresh icon object is built on every call. A static map can be filled
 * through initMap with the boolean AND and NOT gate icons, keyed by their workspace command names.
 */
package com.zaldaza.fensaza.application.workspace.manager;

import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.format_indent_less;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.format_indent_more;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.format_justify_center;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.format_justify_fill;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.format_justify_left;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.format_justify_right;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.format_text_bold;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.format_text_italic;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.format_text_strikethrough;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.format_text_underline;
import com.zaldaza.lib.gui.icons.dove;
import com.zaldaza.lib.gui.icons.edit_redo;
import com.zaldaza.lib.gui.icons.edit_undo;
import com.zaldaza.lib.gui.icons.ws_boolean_and;
import com.zaldaza.lib.gui.icons.ws_boolean_not;

import java.util.HashMap;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Maps strings to Flamingo icons
 *
 */
public class IconManager
{
    /**
     * When set, each looked-up key goes to standard output and each unresolved key to standard
     * error.
     */
    static boolean verbose = false;

    static HashMap<String, ResizableIcon> iconMap = new HashMap<String, ResizableIcon>();        // generic string to button image

    public static ResizableIcon get(String key)
    {
        // Null or empty keys skip all matching and yield the placeholder, so get always returns an
        // icon.
        if ((key == null) || (key.length() == 0))
            return getPlaceholder();

        if (verbose)
            System.out.println(key);
        // Only keys with the font prefix are resolved here, for example the bold style key gives
        // the bold text icon; any other key falls through to the placeholder.
        if (key.startsWith("string.font."))
            return getFontIcon(key);

        if (verbose)
            System.err.println("resizable icon missing: " + key);
        return getPlaceholder();
    }

    static void initMap()
    {
        iconMap.put(WSCommand.GATEAND.toString(), new ws_boolean_and());
        iconMap.put(WSCommand.GATENOT.toString(), new ws_boolean_not());
    }

    /**
     * Each key is matched whole and exactly, so a font-prefixed key with an unlisted suffix also
     * returns the placeholder.
     */
    private static ResizableIcon getFontIcon(String key)
    {
        if ("string.font.style.bold".equals(key))
            return new format_text_bold();
        if ("string.font.style.italic".equals(key))
            return new format_text_italic();
        if ("string.font.style.underline".equals(key))
            return new format_text_underline();
        if ("string.font.style.strikethru".equals(key))
            return new format_text_strikethrough();
        if ("string.font.position.left".equals(key))
            return new format_justify_left();
        if ("string.font.position.center".equals(key))
            return new format_justify_center();
        if ("string.font.position.right".equals(key))
            return new format_justify_right();
        if ("string.font.position.fill".equals(key))
            return new format_justify_fill();
        if ("string.font.indent.less".equals(key))
            return new format_indent_less();
        if ("string.font.indent.more".equals(key))
            return new format_indent_more();
        return getPlaceholder();
    }

    public static ResizableIcon getPlaceholder()
    {
        return new dove();
    }

    public static ResizableIcon getUndoIcon()
    {
        return new edit_undo();
    }

    public static ResizableIcon getRedoIcon()
    {
        return new edit_redo();
    }
}
