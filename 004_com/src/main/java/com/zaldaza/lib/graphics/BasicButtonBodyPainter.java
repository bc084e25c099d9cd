/*
 * Paints a rounded-rectangle button body in up to three layers: a blurred drop shadow, a radial
 * gradient from a glow colour to the fill colour, and a top-down highlight that fades to
 * transparent. Each setter changes state and then calls clearCache, so the next paint rebuilds the
 * cached image and body colours. When a shadow is visible, paint draws a raster built once by
 * getCache with shadow, body and highlight in that order. Otherwise the body and highlight are
 * drawn directly onto a copy of the caller's graphics. The body shape is inset by the shadow
 * radius so the blur has room inside the image.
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
import java.awt.RadialGradientPaint;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class BasicButtonBodyPainter {
    /**
     * Public and defaulting to 10x10; assigning it directly skips clearCache, so an already cached
     * image keeps its old size, while setSize invalidates it.
     */
    public Dimension size = new Dimension(10, 10);

    private float cornerRadius = 20;
    private Color highlightColor = new Color(0xFFFFFF);
    private Color color = new Color(0xdddddd);
    private Color pressedColor = null;
    private Color selectedColor = null;
    private Color glowColor = new Color(0xf0f0f0);
    /**
     * Black with alpha 0xdd, because the second constructor argument makes the top byte count as
     * alpha.
     */
    private Color shadowColor = new Color(0xdd000000, true);
    private Color selectedGlowColor = new Color(0xebebff);

    private int shadowRadius = 2;

    private boolean pressed = false;
    private boolean selected = false;

    /**
     * Gradient stops for paintBody, paired index for index with bodyColors: glow at the centre
     * (0.0), fill colour at the edge (1.0).
     */
    public static final float[] GRADIENT_DOTS = new float[]{
            0.0f,
            1.0f};

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
        clearCache();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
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
        // With no explicit pressed colour, a darker shade of the current base colour is derived on
        // each call.
        return pressedColor == null ? color.darker() : pressedColor;
    }

    protected Color getSelectedPaintColor() {
        return selectedColor == null ? color.darker() : selectedColor;
    }

    /**
     * Pressed is checked first, so when both pressed and selected are true the pressed colour
     * wins.
     */
    protected Color getPaintColor() {
        if (pressed) {
            return getPressedPaintColor();
        } else if (selected) {
            return getSelectedPaintColor();
        }
        return color;
    }

    protected Color getGlowPaintColor() {
        return selected ? selectedGlowColor : glowColor;
    }

    /**
     * Lazily filled by paintBody as {glow, fill} and reset by clearCache, so a state change is
     * picked up on the next paint.
     */
    private Color[] bodyColors;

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

    /**
     * Only the shadow needs the blur, so an image is cached only when a shadow will be drawn.
     */
    public boolean isCachingRequired() {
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

    //caching of expensive shapes
    private GraphicsUtil.ScreenGraphicsWrapper cache;

    /**
     * Builds the image at most once until cleared. paintShadow returns a new filtered wrapper that
     * replaces cache before body and highlight are painted onto it, so the shadow lies underneath.
     * If the body bounds are empty, a blank image is cached and returned.
     */
    protected synchronized GraphicsUtil.ScreenGraphicsWrapper getCache() {
        if (cache == null) {
            cache = GraphicsUtil.createRasterImageForDisplay(size.width, size.height);
            RoundRectangle2D bodyShape = getBodyShape();
            Rectangle2D bounds = bodyShape.getBounds2D();

            if (!bounds.isEmpty()) {
                cache = paintShadow(cache, bodyShape, bounds);
                Graphics2D gfx = cache.getGraphics();
                try {
                    paintBody(gfx, bodyShape, bounds);
                    paintHighlight(gfx, bodyShape, bounds);
                } finally {

                    gfx.dispose();
                }
            }
        }
        return cache;
    }

    protected void clearCache() {
        cache = null;
        bodyColors = null;
    }

    public void setSize(Dimension size) {
        this.size = size;
        clearCache();
    }

    /**
     * Insets the body by shadowRadius on every side and subtracts one more pixel so the shape ends
     * inside the last row and column. For example, size 40x20 with radius 2 gives a shape at (2,2)
     * sized 35x15. If twice the radius exceeds either dimension, the inset drops to 0.
     */
    public RoundRectangle2D getBodyShape() {
        double sy = shadowRadius;
        if (sy * 2 > size.getWidth() || sy * 2 > size.getHeight()) {
            sy = 0;
        }
        return new RoundRectangle2D.Double(
                sy,
                sy,
                size.getWidth() - sy * 2 - 1,
                size.getHeight() - sy * 2 - 1,
                cornerRadius,
                cornerRadius);
    }

    /**
     * Fills the body shape in the shadow colour, lightened while pressed, then box-blurs it with
     * shadowRadius horizontally and vertically over 2 iterations. The caller must use the returned
     * wrapper rather than the argument.
     */
    protected GraphicsUtil.ScreenGraphicsWrapper paintShadow(GraphicsUtil.ScreenGraphicsWrapper image, RoundRectangle2D bodyShape, Rectangle2D bounds) {

        Graphics2D gfx = image.getGraphics();
        Color shadowColor = this.shadowColor;
        if (pressed) {
            shadowColor = ColorUtil.lighten(shadowColor);
        }
        gfx.setColor(shadowColor);

        gfx.fill(bodyShape);
        gfx.dispose();

        return image.filter(new BoxBlurFilter(shadowRadius, shadowRadius, 2));
    }

    /**
     * Moves every edge outward by amount and keeps the arc sizes; a negative amount shrinks the
     * shape.
     */
    public RoundRectangle2D getGrownShape(RoundRectangle2D shape, double amount) {
        return new RoundRectangle2D.Double(
                shape.getX() - amount,
                shape.getY() - amount,
                shape.getWidth() + amount * 2,
                shape.getHeight() + amount * 2,
                shape.getArcWidth(),
                shape.getArcHeight());
    }

    public void paintBody(Graphics2D g, RoundRectangle2D bodyShape, Rectangle2D bounds) {
        if (bodyColors == null) {
            bodyColors = new Color[]{
                    getGlowPaintColor(),
                    getPaintColor(),
            };
        }

        // The gradient's bounding box starts half a width left of x=0 at the body's top and is
        // twice as wide and tall, so its centre lies on the body's bottom edge. For a 35x15 body
        // at (2,2), the box is (-17.5,2,70,30) and the centre is (17.5,17).
        g.setPaint(new RadialGradientPaint(
                new Rectangle2D.Double(
                        -bounds.getWidth() * .5,
                        bounds.getY(),
                        bounds.getWidth() * 2,
                        bounds.getHeight() * 2),
                GRADIENT_DOTS,
                bodyColors,
                RadialGradientPaint.CycleMethod.NO_CYCLE));

        g.fill(bodyShape);
    }

    public void paintHighlight(Graphics2D g, RoundRectangle2D bodyShape, Rectangle2D bounds1) {
        // A vertical fade from opaque highlight at the top of the bounds to fully transparent two
        // thirds of the way down. For bounds y=2 and height 15 it ends at y=12, and below that the
        // transparent end colour continues.
        g.setPaint(new GradientPaint(
                0,
                (float) bounds1.getY(),
                highlightColor,
                0,
                (float) (bounds1.getY() + bounds1.getHeight() / 1.5),
                ColorUtil.withAlpha(highlightColor, 0)));
        g.fill(bodyShape);
    }

    public void paint(Graphics2D g) {
        if (isCachingRequired()) {
            GraphicsUtil.ScreenGraphicsWrapper cache = getCache();
            // paintImage is bracketed by scaleInverse and scale on the same Graphics2D, and this
            // order has to be kept together.
            cache.scaleInverse(g);
            GraphicsUtil.paintImage(g, cache);
            cache.scale(g);
        } else {
            RoundRectangle2D bodyShape = getBodyShape();
            Rectangle2D bounds = bodyShape.getBounds2D();
            if (!bounds.isEmpty()) {
                // Draws on a copy so the paint set here does not change the caller's graphics; the
                // copy is disposed even if painting throws.
                Graphics2D gfx = (Graphics2D) g.create();
                try {
                    paintBody(gfx, bodyShape, bounds);
                    paintHighlight(gfx, bodyShape, bounds);
                } finally {
                    gfx.dispose();
                }
            }
        }
    }


    /**
     * Sets the painter's size from the component on every paint; setSize always clears the cache,
     * so the shadow is rebuilt on each repaint.
     */
    private static class ButtonPaintTestPanel extends JPanel {
        public BasicButtonBodyPainter painter = new BasicButtonBodyPainter();

        @Override
        public void paintComponent(Graphics g) {
            Graphics2D g2 = (Graphics2D) g;

            painter.setSize(getSize());

            painter.paint(g2);
        }
    }

    /**
     * Shows one test panel with a preferred size of 40x20 in a packed, screen-centred frame that
     * exits on close.
     */
    public static void main(String[] args) {
        FJFrame frame = new FJFrame();

        JPanel root = new FJPanel();
        SwingUtil.pad(root, 30);

        frame.setContentPane(root);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        ButtonPaintTestPanel testPanel = new ButtonPaintTestPanel();
        testPanel.setPreferredSize(new Dimension(40, 20));

        root.add(testPanel);

        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

}
