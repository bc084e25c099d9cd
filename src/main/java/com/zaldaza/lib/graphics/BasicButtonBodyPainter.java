/*
 * Paints a rounded button body into a Graphics2D, either directly or through a lazily built
 * off-screen image when a shadow is needed. Setters that change appearance clear the cached image
 * and the cached gradient colors, so the next paint rebuilds them from the current state.
 * getBodyShape supplies the outline that the shadow, body and highlight steps all fill. In the
 * cached path, the shadow is painted and blurred first, and the body and highlight are then drawn
 * on top of the blurred image. A small demo window at the end shows the painter sized to a panel.
 */
package com.zaldaza.lib.graphics;

import com.jhlabs.image.BoxBlurFilter;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MultipleGradientPaint;
import java.awt.RadialGradientPaint;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class BasicButtonBodyPainter {
    /**
     * Gradient fractions for two stops: the first body color sits at the gradient's center and the
     * second at its edge.
     */
    public static final float[] GRADIENT_DOTS = new float[]{0, 1};
    /**
     * Assigning this field directly does not clear the cache; setSize does.
     */
    public Dimension size = new Dimension(10, 10);
    private float cornerRadius = 20;
    private Color highlightColor = new Color(0x939598);
    private Color color = new Color(0x939598);
    private Color pressedColor = null;
    private Color selectedColor = new Color(0xff0000);
    private Color glowColor = new Color(0x939598);
    private Color shadowColor = new Color(0x939598, true);
    private Color selectedGlowColor = new Color(0x5e5e5e);
    private int shadowRadius = 2;
    private boolean pressed = false;
    private boolean selected = false;
    private Color[] bodyColors;
    private GraphicsUtil.ScreenGraphicsWrapper cache;

    public void setColors(Color color, Color glow) {
        this.highlightColor = color;
        this.glowColor = glow;
    }

    public void setPressed(boolean b) {
        pressed = b;
        clearCache();
    }

    public void setSelected(boolean b) {
        selected = b;
        clearCache();
    }

    public void setColor(Color color) {
        this.color = color;
        clearCache();
    }

    public void setPressedColor(Color pressedColor) {
        this.pressedColor = pressedColor;
        clearCache();
    }

    public void setSelectedColor(Color selectedColor) {
        this.selectedColor = selectedColor;
        clearCache();
    }

    protected Color getPressedPaintColor() {
        // A null pressed color falls back to a darker shade of the base color; the selected color
        // below falls back the same way.
        return pressedColor == null ? color.darker() : pressedColor;
    }

    protected Color getSelectedPaintColor() {
        return selectedColor == null ? color.darker() : selectedColor;
    }

    protected Color getPaintColor() {
        // Pressed is checked first, so a button that is both pressed and selected uses the pressed
        // color.
        if (pressed) {
            return getPressedPaintColor();
        }
        if (selected) {
            return getSelectedPaintColor();
        }
        return color;
    }

    protected Color getGlowPaintColor() {
        if (selected) {
            return selectedGlowColor;
        }
        return glowColor;
    }

    public void setGlowColor(Color glowColor) {
        this.glowColor = glowColor;
        clearCache();
    }

    public void setHighlightColor(Color highlightColor) {
        this.highlightColor = highlightColor;
        clearCache();
    }

    public void setShadowColor(Color shadowColor) {
        this.shadowColor = shadowColor;
        clearCache();
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        clearCache();
    }

    public boolean isShadowVisible() {
        return shadowRadius > 0 && shadowColor != null;
    }

    public boolean isCachingRequired() {
        // Only a visible shadow needs the off-screen image; without one, paint draws the body
        // straight onto the caller's graphics.
        return isShadowVisible();
    }

    public void setCornerRadius(double cornerRadius) {
        this.cornerRadius = (float) cornerRadius;
        clearCache();
    }

    public void setSelectedGlowColor(Color selectedGlowColor) {
        this.selectedGlowColor = selectedGlowColor;
        clearCache();
    }


    /**
     * Synchronized so that concurrent callers build the image only once. If the body shape has
     * empty bounds, a blank image of the current size is kept and returned.
     */
    protected synchronized GraphicsUtil.ScreenGraphicsWrapper getCache() {
        if (cache == null) {

            cache = GraphicsUtil.createRasterImageForDisplay(size.width, size.height);
            RoundRectangle2D bodyShape = getBodyShape();
            final Rectangle2D bounds = bodyShape.getBounds2D();
            if (!bounds.isEmpty()) {
                // The blur returns a new wrapper that replaces the cache, so the body and
                // highlight must be drawn after this step to stay sharp on top of the shadow.
                cache = paintShadow(cache, bodyShape, bounds);

                Graphics2D cg = cache.getGraphics();
                try {
                    paintBody(cg, bodyShape, bounds);
                    paintHighlight(cg, bodyShape, bounds);
                } finally {
                    cg.dispose();
                }

            }
        }
        return cache;
    }


    protected void clearCache() {
        cache = null;
        // The body colors depend on the pressed and selected state, so they are dropped here and
        // recomputed by paintBody.
        bodyColors = null;
    }


    public void setSize(Dimension size) {
        this.size = size;
        clearCache();
    }


    /**
     * Override this method to change the shape i.e. to make an oval instead of a rectangle
     */
    public RoundRectangle2D getBodyShape() {
        // The shape is inset by the shadow radius so the blur has room around it. With size 40x20
        // and radius 2, the shape is (2,2) 35x15. With size 3x3, 4 > 3, so the inset drops to 0
        // and the shape is (0,0) 2x2.
        double ins = shadowRadius;
        if (ins * 2 > size.getWidth() || ins * 2 > size.getHeight()) {
            ins = 0;
        }
        return new RoundRectangle2D.Double(ins, ins, size.getWidth() - ins * 2 - 1, size.getHeight() - ins * 2 - 1, cornerRadius, cornerRadius);
    }

    protected GraphicsUtil.ScreenGraphicsWrapper paintShadow(GraphicsUtil.ScreenGraphicsWrapper cache, RoundRectangle2D bodyShape, Rectangle2D bounds) {
        //make a shadow
        Graphics2D cg;
        cg = cache.getGraphics();
        Color c = shadowColor;
        if (pressed) {
            c = ColorUtil.lighten(c);
        }
        cg.setColor(c);
        cg.fill(bodyShape);
        cg.dispose();
        // Uses the jhlabs box blur with both horizontal and vertical radius set to shadowRadius,
        // applied over 2 iterations.
        return cache.filter(new BoxBlurFilter(shadowRadius, shadowRadius, 2));
    }

    public RoundRectangle2D getGrownShape(RoundRectangle2D shape, double grow) {
        // Grows the shape by the same amount on every side and keeps the arcs. Growing (2,2) 35x15
        // by 1 gives (1,1) 37x17.
        return new RoundRectangle2D.Double(shape.getX() - grow, shape.getY() - grow,
                shape.getWidth() + grow * 2, shape.getHeight() + grow * 2, shape.getArcWidth(), shape.getArcHeight());
    }

    /**
     * Override this method to change the paint colors
     */
    public void paintBody(Graphics2D cg, RoundRectangle2D bodyShape, Rectangle2D bounds) {
        //paint the body with a radial gradient from the glow color to the body color
        if (bodyColors == null) {
            bodyColors = new Color[]{getGlowPaintColor(), getPaintColor()};
        }

        // The ellipse spans twice the body's width and height. Its center lands at x = w/2 and y =
        // bounds.y + h, the bottom edge of the body. For 35x15 at y=2, the ellipse is (-17.5, 2)
        // 70x30 and its center is (17.5, 17). The glow color therefore shows at the bottom middle
        // and fades to the paint color outward.
        Rectangle2D gradientBounds = new Rectangle2D.Double(-bounds.getWidth() * .5, bounds.getY(), bounds.getWidth() * 2, bounds.getHeight() * 2);
        cg.setPaint(new RadialGradientPaint(gradientBounds, GRADIENT_DOTS, bodyColors, MultipleGradientPaint.CycleMethod.NO_CYCLE));
        cg.fill(bodyShape);
    }

    public void paintHighlight(Graphics2D cg, RoundRectangle2D bodyShape, Rectangle2D bounds) {
        // A vertical fade from the opaque highlight color at the top edge to fully transparent two
        // thirds of the way down. With y=2 and h=15, the fade ends at y=12.
        cg.setPaint(new GradientPaint(0, (float) bounds.getY(), highlightColor, 0, (float) (bounds.getY() + bounds.getHeight() / 1.5), ColorUtil.withAlpha(highlightColor, 0)));
        cg.fill(bodyShape);
    }


    public void paint(Graphics2D cg) {

        if (isCachingRequired()) {
            GraphicsUtil.ScreenGraphicsWrapper cache = getCache();
            cache.scaleInverse(cg);

            GraphicsUtil.paintImage(cg, cache);
            cache.scale(cg);


        } else {
            RoundRectangle2D bodyShape = getBodyShape();
            final Rectangle2D bounds = bodyShape.getBounds2D();
            if (!bounds.isEmpty()) {
                // The steps paint on a copy of the graphics, so the paint they set does not change
                // the caller's graphics. The finally block disposes the copy even if painting
                // throws.
                Graphics2D cg2 = (Graphics2D) cg.create();
                try {
                    paintBody(cg2, bodyShape, bounds);
                    paintHighlight(cg2, bodyShape, bounds);
                } finally {
                    cg2.dispose();
                }
            }
        }

    }

    public static void main(String[] args) {
        FJFrame f = new FJFrame();
        JPanel cp = new FJPanel();
        SwingUtil.pad(cp, new double[]{30d});
        f.setContentPane(cp);
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        ButtonPaintTestPanel tp = new ButtonPaintTestPanel();
        tp.setPreferredSize(new Dimension(40, 20));
        cp.add(tp);
        f.pack();
        f.setLocationRelativeTo(null);
        f.setVisible(true);
    }

    private static class ButtonPaintTestPanel extends JPanel {
        public BasicButtonBodyPainter painter = new BasicButtonBodyPainter();

        @Override
        public void paintComponent(Graphics cg) {
            Graphics2D cg2 = (Graphics2D) cg;
            // setSize always clears the cache, so each repaint of this panel rebuilds the shadow
            // image.
            painter.setSize(getSize());
            painter.paint(cg2);
        }
    }
}
