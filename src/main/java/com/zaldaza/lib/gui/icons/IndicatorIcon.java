package com.zaldaza.lib.gui.icons;

import java.awt.Color;
import java.awt.Dimension;

/**
 * Caching wrapper that holds an IndicatorPainterIcon: a glossy round light in a given colour, as
 * the legends show beside each phase.
 */
public class IndicatorIcon extends CachingIcon {

    public IndicatorIcon() {
        super(new IndicatorPainterIcon());
    }

    public IndicatorIcon(Color c) {
        this();
        setColor(c);
    }

    @Override
    protected IndicatorPainterIcon getInternalIcon() {
        return (IndicatorPainterIcon) super.getInternalIcon();
    }

    public void setColor(Color c) {
        getInternalIcon().setColors(c, c.brighter());
    }

    public void setSize(int size) {
        setDimension(new Dimension(size, size));
    }
}
