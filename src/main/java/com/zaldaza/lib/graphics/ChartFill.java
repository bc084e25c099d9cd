/*
 * Enumerates chart fill strengths, each pairing a dictionary key with an alpha from 0 (no fill) to
 * 1 (solid). The key is also the string form and the serialized form. find maps either the key or
 * its looked-up label back to a constant, and asTint applies the alpha to a colour.
 */
package com.zaldaza.lib.graphics;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.FCMLable;

import java.awt.Color;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum ChartFill implements ActionCommand, FCMLable {
    NONE("le.chartfill.none", 0),
    TINTED_20("le.chartfill.tinted.20", .2f),
    TINTED_40("le.chartfill.tinted.40", .4f),
    TINTED_60("le.chartfill.tinted.60", .6f),
    TINTED_80("le.chartfill.tinted.80", .8f),
    FILLED("le.chartfill.filled", 1),;

    /**
     * Returns the first constant whose key or dictionary label equals val, or null when none does;
     * for example "le.chartfill.tinted.40" yields TINTED_40.
     */
    public static ChartFill find(String val) {
        for (ChartFill x : values()) {
            if (x.toString().equals(val)
                    || new DictKey(x.getActionCommand()).lookup().equals(val)
                    || x.match(val)) {
                return x;
            }
        }
        return null;

    }

    private String actionCommand;
    /**
     * Opacity fraction that asTint passes to ColorUtil.withAlpha; TINTED_60 gives 0.6.
     */
    private float fAlpha;

    ChartFill(String actionCommand, float fAlpha) {
        this.actionCommand = actionCommand;
        this.fAlpha = fAlpha;
    }

    public float getAlpha() {
        return fAlpha;
    }

    public boolean match(String name) {
        return getActionCommand().equals(name);
    }

    public String getActionCommand() {
        return actionCommand;
    }

    public ResizableIcon getResizableIcon() {
        return null;
    }

    public String toString() {
        return getActionCommand();
    }

    public String toFCML() {
        return getActionCommand();
    }

    public static final ChartFill DEFAULT_TINT = TINTED_40;

    public Color asTint(Color solid) {
        return ColorUtil.withAlpha(solid, getAlpha());
    }
}
