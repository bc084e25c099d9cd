/*
 * A label whose text is drawn tilted by ten degrees: paint rotates by -π/18 and shifts by (-10,
 * 12) before the normal paint, then undoes both.
 */
package com.zaldaza.lib.gui.panels;

import java.awt.Graphics;
import java.awt.Graphics2D;

public class FJLabel45 extends FJLabel {

    public FJLabel45(String text) {
        super(text);
        setHorizontalAlignment(LEADING);
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.rotate(-Math.PI / 18.0);
        g2d.translate(-10, 12);
        super.paint(g);
        // The two steps are undone in reverse order, which gives the Graphics its original
        // transform back for anything painted after this label.
        g2d.translate(10, -12);
        g2d.rotate(Math.PI / 18.0);
    }

}
