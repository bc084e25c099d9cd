/*
 * Lists the three modes for a new overlay. Each constant bundles a stored value, an icon and a
 * command string, and fromString maps a stored value back to its constant.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.lib.gui.icons.auto;
import com.zaldaza.lib.gui.icons.modal;
import com.zaldaza.lib.gui.icons.unit;
import com.zaldaza.lib.i18n.TextPresentable;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Enumeration for new overlay mode options
 */
public enum NewOverlayEnum implements TextPresentable
{
    AUTO_OVERLAY("auto", new auto(), "overlay.auto"),
    MODAL("modal", new modal(), "overlay.modal"),
    UNIT("unit", new unit(), "overlay.unit");

    private String cmd;
    private String value;
    private ResizableIcon svgIcon;

    NewOverlayEnum(String val, ResizableIcon icon, String command)
    {
        cmd = command;
        value = val;
        svgIcon = icon;
    }

    /**
     * Matches "unit" and "modal" exactly and returns AUTO_OVERLAY for anything else, including
     * "auto" itself and unknown strings. A null argument throws NullPointerException.
     */
    public static NewOverlayEnum fromString(String s)
    {
        // convert from a String value back into an enum
        if (s.equals(UNIT.getValue()))
        {
            return UNIT;
        } else if (s.equals(MODAL.getValue()))
        {
            return MODAL;
        } else
        {
            return AUTO_OVERLAY;
        }
    }

    public ResizableIcon getIcon()
    {
        return svgIcon;
    }

    public String getCommand()
    {
        return cmd;
    }

    /**
     * Returns the String value
     */
    public String getValue()
    {
        return value;
    }

    /*
     * @see com.zaldaza.lib.i18n.TextPresentable#getPresentationString()
     */
    @Override
    public String getPresentationString()
    {
        // The presentation string is the raw value, the same as getValue, not the command string.
        return value;
    }
}
