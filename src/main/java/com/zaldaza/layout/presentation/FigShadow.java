/*
 * Renders a blurred drop shadow for a Fig. The figure is painted into an offscreen ARGB image,
 * padded by the blur radius, recoloured to the shadow colour at the set opacity, blurred along
 * each axis, and drawn offset from the figure. The offset comes from angle and distance through
 * computeShadowPosition, which setAngle, setDistance and the two-argument constructor call, so
 * distance_x and distance_y stay in step. Settings are copied between shadows and stored in a
 * FigShadow element as radius, opacity, color, angle and distance.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.lib.data.RectUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

/**
 * A class that represents a shadow attached to a Fig.
 *
 */
public class FigShadow {

    protected int radius = 5;
    protected float shadowOpacity = 0.3f;
    private Color shadowColor = Color.black;
    private float shadowAngle = 30f;
    private int shadowDistance = 0;
    /**
     * The cached pixel offset; with the default distance of 0 both stay 0.
     */
    private int distance_x = 0, distance_y = 0;

    public FigShadow() {
        // Just use defaults
    }

    public FigShadow(int shadowDist, int radius) {
        this.radius = radius;
        this.shadowDistance = shadowDist;
        computeShadowPosition();
    }

    public FigShadow(FigShadow fs) {
        // A null source keeps every default.
        if (fs == null) return;
        this.copy(fs);
    }

    public FigShadow(SElement elem) {
        if (elem == null) return;
        // Each attribute falls back to the current value. Angle is set before distance, and both
        // setters recompute the offset.
        setRadius(elem.getInt("radius", radius));
        setShadowOpacity(elem.getFloat("opacity", shadowOpacity));
        setShadowColor(elem.getColor("color", shadowColor));
        setAngle(elem.getFloat("angle", shadowAngle));
        setDistance(elem.getInt("distance", shadowDistance));
    }

    public void copy(FigShadow fs) {
        setRadius(fs.getRadius());
        setShadowOpacity(fs.getShadowOpacity());
        setShadowColor(fs.getShadowColor());
        setAngle(fs.getAngle());
        setDistance(fs.getDistance());
    }

    public void paintDropShadow(Fig figRoot, Graphics2D g) {
        // A distance below 1, including a negative one, draws nothing, whereas isVisible only
        // tests for non-zero.
        if (shadowDistance < 1) return;

        //quality is more important
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);

        // The image carries radius pixels of padding, so the shape lands distance_x + radius,
        // distance_y + radius from the figure. This is the same shift getBounds applies.
        g.drawImage(createDropShadow(figRoot), distance_x + figRoot.getX(), distance_y + figRoot.getY(), null);
    }

    public Rectangle getBounds(Fig figRoot) {
        // The figure bounds go through RectUtil.rotateAboutCenter with the figure's rotation, then
        // are moved by the drawn image's offset plus radius.
        Rectangle r = RectUtil.rotateAboutCenter(figRoot.getBounds(), figRoot.getRotation(),
                distance_x + radius, distance_y + radius).getBounds();
        r.translate(distance_x + radius, distance_y + radius);
        return r;
    }


    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public float getAngle() {
        return shadowAngle;
    }

    public void setAngle(float angle) {
        this.shadowAngle = angle;
        computeShadowPosition();
    }

    public int getDistance() {
        return shadowDistance;
    }

    public void setDistance(int distance) {
        this.shadowDistance = distance;
        computeShadowPosition();
    }

    public Color getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(Color shadowColor) {
        this.shadowColor = shadowColor;
    }

    public float getShadowOpacity() {
        return shadowOpacity;
    }

    public void setShadowOpacity(float shadowOpacity) {
        this.shadowOpacity = shadowOpacity;
    }

    public boolean isVisible() {
        return shadowDistance != 0;
    }

    private void computeShadowPosition() {
        double radians = Math.toRadians(shadowAngle);
        // Both values are truncated to int. Distance 10 at 30 degrees gives x 8 and y 4, since the
        // computed sine is just under 0.5.
        distance_x = (int) (Math.cos(radians) * shadowDistance);
        distance_y = (int) (Math.sin(radians) * shadowDistance);
    }

    private BufferedImage createDropShadow(Fig figRoot) {
        int width = figRoot.getWidth();
        int height = figRoot.getHeight();
        int x = figRoot.getX();
        int y = figRoot.getY();
        // Returns null for a figure with no area.
        if (width <= 0 || height <= 0) return null;

        // The buffer is the figure size plus shadowDistance in both width and height.
        BufferedImage root = new BufferedImage(width + shadowDistance, height + shadowDistance,
                BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = root.createGraphics();
        g2d.setClip(new Rectangle(0, 0, root.getWidth(), root.getHeight()));
        //quality is more important
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
        g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        // Moving by the figure's top-left makes its doPaint, which draws at editor coordinates,
        // land at the buffer origin.
        g2d.translate(-x, -y);

        // Draw component to BufferedImage (main buffer)
        figRoot.doPaint(g2d);
        g2d.dispose();

        BufferedImage shadow, result;

        // Pad the main buffer by the blur radius on each side
        shadow = prepareImage(root);

        // This Image is used just as a destination for the blur effect
        result = new BufferedImage(shadow.getWidth(), shadow.getHeight(), BufferedImage.TYPE_INT_ARGB);

        // The mask is made after padding so the blur can spread up to radius pixels beyond the
        // shape.
        shadow = createShadowMask(shadow);

        // The first op uses a 1-wide, radius-tall kernel and the second a radius-wide, 1-tall one.
        // With radius 5, each pass averages 5 pixels at weight 0.2.
        ConvolveOp hBlurOp = getLinearBlurOp(1, radius);
        hBlurOp.filter(shadow, result);
        // Blur back into the shadow image along the other axis
        ConvolveOp vBlurOp = getLinearBlurOp(radius, 1);
        vBlurOp.filter(result, shadow);
        // Return blurred image as a shadow
        return shadow;
    }

    private BufferedImage prepareImage(BufferedImage original) {
        BufferedImage img = new BufferedImage(original.getWidth() + radius * 2,
                original.getHeight() + radius * 2, BufferedImage.TYPE_INT_ARGB
        );
        Graphics2D g2d = img.createGraphics();
        // Draws the original at (radius, radius), leaving a transparent border radius pixels wide.
        g2d.drawImage(original, null, radius, radius);
        g2d.dispose();
        return img;
    }

    private BufferedImage createShadowMask(BufferedImage img) {
        BufferedImage image = new BufferedImage(img.getWidth(), img.getHeight(),
                BufferedImage.TYPE_INT_ARGB
        );
        Graphics2D g2d = image.createGraphics();
        g2d.drawImage(img, 0, 0, null);
        // replace the drawn pixels with the shadow color, scaling their alpha by the opacity
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_IN, shadowOpacity));
        g2d.setColor(shadowColor);
        // SRC_IN keeps the coverage of the drawn pixels, so transparent areas stay transparent.
        g2d.fillRect(0, 0, img.getWidth(), img.getHeight());
        g2d.dispose();
        return image;
    }

    /**
     * Builds a box-blur kernel and wraps it in a ConvolveOp.
     *
     * @param height vertical blur amount in px.
     * @param width  horizontal blur amount in px.
     * @return the blur operation
     */
    private ConvolveOp getLinearBlurOp(int width, int height) {

        float[] data = new float[width * height];
        float value = 1f / (float) (width * height);
        for (int i = 0; i < data.length; i++) {
            data[i] = value;
        }
        // EDGE_ZERO_FILL zeroes the output pixels within half a kernel of the edge; the radius
        // padding keeps the shape itself clear of that band.
        return new ConvolveOp(new Kernel(width, height, data), ConvolveOp.EDGE_ZERO_FILL, null);
    }

    public SElement getElement() {
        // The attribute names match those the element constructor reads.
        SElement elem = new SElement("FigShadow");
        elem.setInt("radius", radius);
        elem.setFloat("opacity", shadowOpacity);
        elem.setColor("color", shadowColor);
        elem.setFloat("angle", shadowAngle);
        elem.setInt("distance", shadowDistance);

        return elem;
    }

}
