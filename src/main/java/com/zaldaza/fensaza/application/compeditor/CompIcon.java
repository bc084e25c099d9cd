/*
 * A fixed 12-by-12 Swing icon that paints a compensation badge. When built with a configurer, it
 * asks the configurer to refill its own render info before every paint; a render info passed in
 * directly is painted as supplied.
 */
package com.zaldaza.fensaza.application.compeditor;

import com.zaldaza.lib.gui.panels.FJPanel;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class CompIcon extends FJPanel implements Icon {

    private CompBadgeRenderInfo.Configurer fConfigurer;
    private CompBadgeRenderInfo fRenderer = new CompBadgeRenderInfo();
    int ICONSIZE = 12;

    public CompIcon(CompBadgeRenderInfo.Configurer configurer) {

        this.fConfigurer = configurer;
    }

    public CompIcon(CompBadgeRenderInfo bri) {
        this.fRenderer = bri;

    }

    public int getIconHeight() {

        return (ICONSIZE);
    }

    public int getIconWidth() {

        return (ICONSIZE);
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {

        // Only the configurer constructor sets fConfigurer, so an icon built from a render info
        // never reconfigures it.
        if (fConfigurer != null) {
            fConfigurer.configureCompBadge(fRenderer);
        }
        fRenderer.paint(g, x, y, ICONSIZE);
    }

}
