/*
 * Hands a new LightPainterIcon to the superclass; getInternalIcon narrows its type so setColor can
 * pass the colour through to that painter.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.Color;

public class LightIcon extends CachingIcon {

    public LightIcon() {
        super(new LightPainterIcon());
    }

    public LightIcon(Color c) {
        this();
        setColor(c);
    }

    @Override
    protected LightPainterIcon getInternalIcon() {
        return (LightPainterIcon) super.getInternalIcon();
    }

    public void setColor(Color c) {
        getInternalIcon().setColor(c);
    }
}
