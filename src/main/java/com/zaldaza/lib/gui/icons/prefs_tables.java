/*
 * Draws a fixed vector picture with Java2D and exposes it as a Flamingo ResizableIcon. The picture
 * is a square ring, three horizontal bars and three vertical columns of short dashes, all in one
 * opaque color (77, 103, 142), laid out on a 128 by 128 design grid. The only instance state is
 * width and height, which start at 128, are replaced by setDimension and are read by every
 * paintIcon call. paintIcon works on a copy of the caller's Graphics, scales the grid down or up
 * to fit that size and hands the copy to the static paint method. paint saves and restores the
 * transform around every shape, so the nesting must stay balanced when shapes are added or
 * removed.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Icon whose drawing lives in the static paint method and whose size lives in the width and height
 * fields; paintIcon is the bridge that turns a requested size into a scale factor for paint.
 */
public class prefs_tables implements ResizableIcon {
    /**
     * Fills every shape in design coordinates on the given Graphics2D and, once it returns, leaves
     * that Graphics2D's transform as it was on entry; the composite is left as SRC_OVER at the
     * inherited alpha.
     */
    public static void paint(Graphics2D g2) {
        Shape shape = null;
        GeneralPath generalPath = null;
        Rectangle2D rectangle2D = null;
        // Alpha multiplier applied to every composite set below; it stays 1 unless the caller's
        // composite supplies its own alpha.
        float f = 1.0f;

        Composite composite = g2.getComposite();
        // Only a SRC_OVER AlphaComposite passes its alpha through. For example, a caller composite
        // of SRC_OVER at 0.5 makes every fill below draw at 0.5, while any other rule or composite
        // type leaves f at 1 and the icon draws fully opaque.
        if (composite instanceof AlphaComposite) {
            AlphaComposite alphaComposite = (AlphaComposite) composite;
            if (alphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                f = alphaComposite.getAlpha();
            }
        }

        // Outermost saved transform; the last statement of paint restores it, undoing the
        // translation and every nested change.
        AffineTransform defaultTransform = g2.getTransform();
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));

        AffineTransform defaultTransform2 = g2.getTransform();
        // Shifts the design coordinates into the 0..128 box: x = -151 maps to 0 and y = 153 maps
        // to 0, so the ring spanning x -150.8..-23 and y 153.06..280.86 lands at roughly 0.2..128
        // by 0.06..127.86.
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 151.0f, -153.0f));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));

        AffineTransform defaultTransform3 = g2.getTransform();
        // Identity transform; it changes nothing on screen, but it is paired with the setTransform
        // restore further down and keeps the save/restore nesting symmetric.
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));

        AffineTransform defaultTransform4 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Both gradient stops are white with alpha 0, so under SRC_OVER this fill leaves every
        // destination pixel unchanged regardless of the gradient geometry.
        LinearGradientPaint linearGradientPaint0
                = new LinearGradientPaint(
                new Point2D.Double(-451.0, 519.0),
                new Point2D.Double(-323.0, 519.0),
                new float[]{0.0f, 1.0f}, new Color[]{
                new Color(255, 255, 255, 0),
                new Color(255, 255, 255, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(-1.0f, 0.0f, 0.0f, 1.0f, -474.0f, -302.0f));
        // Rectangle covering the whole design area, about 0..128 by -0.15..128.15 after the
        // translation above.
        shape = new Rectangle2D.Double(-151.0, 152.85000610351562, 128.0, 128.3000030517578);
        g2.setPaint(linearGradientPaint0);
        g2.fill(shape);

        // Restores happen in reverse order of the saves, innermost first, so each group ends with
        // the transform it started with.
        g2.setTransform(defaultTransform4);

        g2.setTransform(defaultTransform3);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));

        AffineTransform defaultTransform5 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));

        AffineTransform defaultTransform6 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Color color0 = new Color(77, 103, 142, 255);
        // Ring built from two rectangles: the outer one is traced clockwise on screen and the
        // inner one counter-clockwise, so under GeneralPath's default non-zero winding rule the
        // inner area is a hole. The ring is about 5.27 units thick, for example -145.53 minus
        // -150.80 on the left side.
        generalPath = new GeneralPath();
        generalPath.moveTo(-23.0, 280.86255);
        generalPath.lineTo(-150.80267, 280.86255);
        generalPath.lineTo(-150.80267, 153.06091);
        generalPath.lineTo(-23.0, 153.06091);
        generalPath.lineTo(-23.0, 280.86255);
        generalPath.closePath();
        // Inner boundary of the ring; reversing its direction would make the winding counts add up
        // and fill the whole square solid.
        generalPath.moveTo(-145.53151, 275.5914);
        generalPath.lineTo(-28.271164, 275.5914);
        generalPath.lineTo(-28.271164, 158.33209);
        generalPath.lineTo(-145.53151, 158.33209);
        generalPath.lineTo(-145.53151, 275.5914);
        generalPath.closePath();
        g2.setPaint(color0);
        g2.fill(generalPath);

        g2.setTransform(defaultTransform6);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));

        AffineTransform defaultTransform7 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Color color1 = new Color(77, 103, 142, 255);
        // First of three full-width bars, each 5.27 tall and 122.53 wide starting at x -148.17,
        // which maps to x 2.83..125.36 inside the ring.
        shape = new Rectangle2D.Double(-148.16708374023438, 183.6934051513672, 122.53150177001953, 5.271168231964111);
        g2.setPaint(color1);
        g2.fill(shape);

        g2.setTransform(defaultTransform7);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));

        AffineTransform defaultTransform8 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Color color2 = new Color(77, 103, 142, 255);
        // Second bar; the bars' top edges sit at y 183.69, 214.33 and 244.96, a constant step of
        // about 30.63.
        shape = new Rectangle2D.Double(-148.16708374023438, 214.326416015625, 122.53150177001953, 5.271168231964111);
        g2.setPaint(color2);
        g2.fill(shape);

        g2.setTransform(defaultTransform8);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));

        AffineTransform defaultTransform9 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Color color3 = new Color(77, 103, 142, 255);
        // Third bar, the lowest one, mapped to about y 91.96..97.23 after the shift of -153.
        shape = new Rectangle2D.Double(-148.16708374023438, 244.95889282226562, 122.53150177001953, 5.271168231964111);
        g2.setPaint(color3);
        g2.fill(shape);

        g2.setTransform(defaultTransform9);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));

        // Start of the first column group; the saved transform is restored only after its top
        // tick, dashes and bottom tick have all been drawn.
        AffineTransform defaultTransform10 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));

        AffineTransform defaultTransform11 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Color color4 = new Color(77, 103, 142, 255);
        // Short top tick of the rightmost column at x -58.90, mapped to x 92.10; its y range
        // 155.70..157.80 lies inside the ring's top band, which spans 153.06..158.33.
        shape = new Rectangle2D.Double(-58.90365982055664, 155.69650268554688, 5.271168231964111, 2.1084673404693604);
        g2.setPaint(color4);
        g2.fill(shape);

        g2.setTransform(defaultTransform11);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));

        AffineTransform defaultTransform12 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Color color5 = new Color(77, 103, 142, 255);
        // Eleven dashes in one path, each 5.27 wide and about 4.08 tall, stepping 10.2 upward from
        // the bottom one at y 265.92..270.00. Every subpath is traced in the same direction, so
        // none cancels another under non-zero winding.
        generalPath = new GeneralPath();
        generalPath.moveTo(-53.63249, 269.99902);
        generalPath.lineTo(-58.90366, 269.99902);
        generalPath.lineTo(-58.90366, 265.919);
        generalPath.lineTo(-53.63249, 265.919);
        generalPath.lineTo(-53.63249, 269.99902);
        generalPath.closePath();
        generalPath.moveTo(-53.63249, 259.7995);
        generalPath.lineTo(-58.90366, 259.7995);
        generalPath.lineTo(-58.90366, 255.7195);
        generalPath.lineTo(-53.63249, 255.7195);
        generalPath.lineTo(-53.63249, 259.7995);
        generalPath.closePath();
        generalPath.moveTo(-53.63249, 249.6);
        generalPath.lineTo(-58.90366, 249.6);
        generalPath.lineTo(-58.90366, 245.51999);
        generalPath.lineTo(-53.63249, 245.51999);
        generalPath.lineTo(-53.63249, 249.6);
        generalPath.closePath();
        generalPath.moveTo(-53.63249, 239.4005);
        generalPath.lineTo(-58.90366, 239.4005);
        generalPath.lineTo(-58.90366, 235.32048);
        generalPath.lineTo(-53.63249, 235.32048);
        generalPath.lineTo(-53.63249, 239.4005);
        generalPath.closePath();
        generalPath.moveTo(-53.63249, 229.20099);
        generalPath.lineTo(-58.90366, 229.20099);
        generalPath.lineTo(-58.90366, 225.12099);
        generalPath.lineTo(-53.63249, 225.12099);
        generalPath.lineTo(-53.63249, 229.20099);
        generalPath.closePath();
        generalPath.moveTo(-53.63249, 219.00148);
        generalPath.lineTo(-58.90366, 219.00148);
        generalPath.lineTo(-58.90366, 214.922);
        generalPath.lineTo(-53.63249, 214.922);
        generalPath.lineTo(-53.63249, 219.00148);
        generalPath.closePath();
        generalPath.moveTo(-53.63249, 208.80249);
        generalPath.lineTo(-58.90366, 208.80249);
        generalPath.lineTo(-58.90366, 204.72249);
        generalPath.lineTo(-53.63249, 204.72249);
        generalPath.lineTo(-53.63249, 208.80249);
        generalPath.closePath();
        generalPath.moveTo(-53.63249, 198.60298);
        generalPath.lineTo(-58.90366, 198.60298);
        generalPath.lineTo(-58.90366, 194.52298);
        generalPath.lineTo(-53.63249, 194.52298);
        generalPath.lineTo(-53.63249, 198.60298);
        generalPath.closePath();
        generalPath.moveTo(-53.63249, 188.40349);
        generalPath.lineTo(-58.90366, 188.40349);
        generalPath.lineTo(-58.90366, 184.32347);
        generalPath.lineTo(-53.63249, 184.32347);
        generalPath.lineTo(-53.63249, 188.40349);
        generalPath.closePath();
        generalPath.moveTo(-53.63249, 178.20398);
        generalPath.lineTo(-58.90366, 178.20398);
        generalPath.lineTo(-58.90366, 174.12398);
        generalPath.lineTo(-53.63249, 174.12398);
        generalPath.lineTo(-53.63249, 178.20398);
        generalPath.closePath();
        generalPath.moveTo(-53.63249, 168.00447);
        generalPath.lineTo(-58.90366, 168.00447);
        generalPath.lineTo(-58.90366, 163.92447);
        generalPath.lineTo(-53.63249, 163.92447);
        generalPath.lineTo(-53.63249, 168.00447);
        generalPath.closePath();
        g2.setPaint(color5);
        g2.fill(generalPath);

        g2.setTransform(defaultTransform12);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));

        AffineTransform defaultTransform13 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Color color6 = new Color(77, 103, 142, 255);
        // Bottom tick of the column at y 276.12..278.23, which falls inside the ring's bottom
        // band, spanning 275.59..280.86.
        shape = new Rectangle2D.Double(-58.90365982055664, 276.1184997558594, 5.271168231964111, 2.1084673404693604);
        g2.setPaint(color6);
        g2.fill(shape);

        g2.setTransform(defaultTransform13);

        // Closes the first column group by restoring the transform saved before its top tick.
        g2.setTransform(defaultTransform10);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));

        // Start of the middle column group, at x -89.54; the columns sit 30.63 apart, the same
        // step as the bars.
        AffineTransform defaultTransform14 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));

        AffineTransform defaultTransform15 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Color color7 = new Color(77, 103, 142, 255);
        // Top tick of the middle column, mapped to x 61.46.
        shape = new Rectangle2D.Double(-89.53717803955078, 155.69650268554688, 5.271168231964111, 2.1084673404693604);
        g2.setPaint(color7);
        g2.fill(shape);

        g2.setTransform(defaultTransform15);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));

        AffineTransform defaultTransform16 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Color color8 = new Color(77, 103, 142, 255);
        // Same eleven-dash pattern as the first column, shifted left by 30.63; the y values are
        // identical in all three columns.
        generalPath = new GeneralPath();
        generalPath.moveTo(-84.26601, 269.99902);
        generalPath.lineTo(-89.53718, 269.99902);
        generalPath.lineTo(-89.53718, 265.919);
        generalPath.lineTo(-84.26601, 265.919);
        generalPath.lineTo(-84.26601, 269.99902);
        generalPath.closePath();
        generalPath.moveTo(-84.26601, 259.7995);
        generalPath.lineTo(-89.53718, 259.7995);
        generalPath.lineTo(-89.53718, 255.7195);
        generalPath.lineTo(-84.26601, 255.7195);
        generalPath.lineTo(-84.26601, 259.7995);
        generalPath.closePath();
        generalPath.moveTo(-84.26601, 249.6);
        generalPath.lineTo(-89.53718, 249.6);
        generalPath.lineTo(-89.53718, 245.51999);
        generalPath.lineTo(-84.26601, 245.51999);
        generalPath.lineTo(-84.26601, 249.6);
        generalPath.closePath();
        generalPath.moveTo(-84.26601, 239.4005);
        generalPath.lineTo(-89.53718, 239.4005);
        generalPath.lineTo(-89.53718, 235.32048);
        generalPath.lineTo(-84.26601, 235.32048);
        generalPath.lineTo(-84.26601, 239.4005);
        generalPath.closePath();
        generalPath.moveTo(-84.26601, 229.20099);
        generalPath.lineTo(-89.53718, 229.20099);
        generalPath.lineTo(-89.53718, 225.12099);
        generalPath.lineTo(-84.26601, 225.12099);
        generalPath.lineTo(-84.26601, 229.20099);
        generalPath.closePath();
        generalPath.moveTo(-84.26601, 219.00148);
        generalPath.lineTo(-89.53718, 219.00148);
        generalPath.lineTo(-89.53718, 214.922);
        generalPath.lineTo(-84.26601, 214.922);
        generalPath.lineTo(-84.26601, 219.00148);
        generalPath.closePath();
        generalPath.moveTo(-84.26601, 208.80249);
        generalPath.lineTo(-89.53718, 208.80249);
        generalPath.lineTo(-89.53718, 204.72249);
        generalPath.lineTo(-84.26601, 204.72249);
        generalPath.lineTo(-84.26601, 208.80249);
        generalPath.closePath();
        generalPath.moveTo(-84.26601, 198.60298);
        generalPath.lineTo(-89.53718, 198.60298);
        generalPath.lineTo(-89.53718, 194.52298);
        generalPath.lineTo(-84.26601, 194.52298);
        generalPath.lineTo(-84.26601, 198.60298);
        generalPath.closePath();
        generalPath.moveTo(-84.26601, 188.40349);
        generalPath.lineTo(-89.53718, 188.40349);
        generalPath.lineTo(-89.53718, 184.32347);
        generalPath.lineTo(-84.26601, 184.32347);
        generalPath.lineTo(-84.26601, 188.40349);
        generalPath.closePath();
        generalPath.moveTo(-84.26601, 178.20398);
        generalPath.lineTo(-89.53718, 178.20398);
        generalPath.lineTo(-89.53718, 174.12398);
        generalPath.lineTo(-84.26601, 174.12398);
        generalPath.lineTo(-84.26601, 178.20398);
        generalPath.closePath();
        generalPath.moveTo(-84.26601, 168.00447);
        generalPath.lineTo(-89.53718, 168.00447);
        generalPath.lineTo(-89.53718, 163.92447);
        generalPath.lineTo(-84.26601, 163.92447);
        generalPath.lineTo(-84.26601, 168.00447);
        generalPath.closePath();
        g2.setPaint(color8);
        g2.fill(generalPath);

        g2.setTransform(defaultTransform16);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));

        AffineTransform defaultTransform17 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Color color9 = new Color(77, 103, 142, 255);
        // Bottom tick of the middle column, with the same y range as the other columns' bottom
        // ticks.
        shape = new Rectangle2D.Double(-89.53717803955078, 276.1184997558594, 5.271168231964111, 2.1084673404693604);
        g2.setPaint(color9);
        g2.fill(shape);

        g2.setTransform(defaultTransform17);

        // Closes the middle column group.
        g2.setTransform(defaultTransform14);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));

        // Start of the leftmost column group, at x -120.17, which maps to x 30.83.
        AffineTransform defaultTransform18 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));

        AffineTransform defaultTransform19 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Color color10 = new Color(77, 103, 142, 255);
        // Top tick of the leftmost column.
        shape = new Rectangle2D.Double(-120.16967010498047, 155.69650268554688, 5.271168231964111, 2.1084673404693604);
        g2.setPaint(color10);
        g2.fill(shape);

        g2.setTransform(defaultTransform19);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));

        AffineTransform defaultTransform20 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Color color11 = new Color(77, 103, 142, 255);
        // Leftmost column of eleven dashes, again 30.63 left of the previous column.
        generalPath = new GeneralPath();
        generalPath.moveTo(-114.8985, 269.99902);
        generalPath.lineTo(-120.16967, 269.99902);
        generalPath.lineTo(-120.16967, 265.919);
        generalPath.lineTo(-114.8985, 265.919);
        generalPath.lineTo(-114.8985, 269.99902);
        generalPath.closePath();
        generalPath.moveTo(-114.8985, 259.7995);
        generalPath.lineTo(-120.16967, 259.7995);
        generalPath.lineTo(-120.16967, 255.7195);
        generalPath.lineTo(-114.8985, 255.7195);
        generalPath.lineTo(-114.8985, 259.7995);
        generalPath.closePath();
        generalPath.moveTo(-114.8985, 249.6);
        generalPath.lineTo(-120.16967, 249.6);
        generalPath.lineTo(-120.16967, 245.51999);
        generalPath.lineTo(-114.8985, 245.51999);
        generalPath.lineTo(-114.8985, 249.6);
        generalPath.closePath();
        generalPath.moveTo(-114.8985, 239.4005);
        generalPath.lineTo(-120.16967, 239.4005);
        generalPath.lineTo(-120.16967, 235.32048);
        generalPath.lineTo(-114.8985, 235.32048);
        generalPath.lineTo(-114.8985, 239.4005);
        generalPath.closePath();
        generalPath.moveTo(-114.8985, 229.20099);
        generalPath.lineTo(-120.16967, 229.20099);
        generalPath.lineTo(-120.16967, 225.12099);
        generalPath.lineTo(-114.8985, 225.12099);
        generalPath.lineTo(-114.8985, 229.20099);
        generalPath.closePath();
        generalPath.moveTo(-114.8985, 219.00148);
        generalPath.lineTo(-120.16967, 219.00148);
        generalPath.lineTo(-120.16967, 214.922);
        generalPath.lineTo(-114.8985, 214.922);
        generalPath.lineTo(-114.8985, 219.00148);
        generalPath.closePath();
        generalPath.moveTo(-114.8985, 208.80249);
        generalPath.lineTo(-120.16967, 208.80249);
        generalPath.lineTo(-120.16967, 204.72249);
        generalPath.lineTo(-114.8985, 204.72249);
        generalPath.lineTo(-114.8985, 208.80249);
        generalPath.closePath();
        generalPath.moveTo(-114.8985, 198.60298);
        generalPath.lineTo(-120.16967, 198.60298);
        generalPath.lineTo(-120.16967, 194.52298);
        generalPath.lineTo(-114.8985, 194.52298);
        generalPath.lineTo(-114.8985, 198.60298);
        generalPath.closePath();
        generalPath.moveTo(-114.8985, 188.40349);
        generalPath.lineTo(-120.16967, 188.40349);
        generalPath.lineTo(-120.16967, 184.32347);
        generalPath.lineTo(-114.8985, 184.32347);
        generalPath.lineTo(-114.8985, 188.40349);
        generalPath.closePath();
        generalPath.moveTo(-114.8985, 178.20398);
        generalPath.lineTo(-120.16967, 178.20398);
        generalPath.lineTo(-120.16967, 174.12398);
        generalPath.lineTo(-114.8985, 174.12398);
        generalPath.lineTo(-114.8985, 178.20398);
        generalPath.closePath();
        generalPath.moveTo(-114.8985, 168.00447);
        generalPath.lineTo(-120.16967, 168.00447);
        generalPath.lineTo(-120.16967, 163.92447);
        generalPath.lineTo(-114.8985, 163.92447);
        generalPath.lineTo(-114.8985, 168.00447);
        generalPath.closePath();
        g2.setPaint(color11);
        g2.fill(generalPath);

        g2.setTransform(defaultTransform20);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));

        AffineTransform defaultTransform21 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Color color12 = new Color(77, 103, 142, 255);
        // Bottom tick of the leftmost column.
        shape = new Rectangle2D.Double(-120.16967010498047, 276.1184997558594, 5.271168231964111, 2.1084673404693604);
        g2.setPaint(color12);
        g2.fill(shape);

        g2.setTransform(defaultTransform21);

        // Unwinds the remaining saved transforms from the inside out, ending with the one captured
        // on entry, so the caller's Graphics2D gets its original transform back.
        g2.setTransform(defaultTransform18);

        g2.setTransform(defaultTransform5);

        g2.setTransform(defaultTransform2);

        g2.setTransform(defaultTransform);
    }

    /**
     * Origin of the design box in its own coordinates; paintIcon translates by its negation, which
     * is a no-op while it is 0.
     */
    public static int getOrigX() {
        return 0;
    }

    public static int getOrigY() {
        return 0;
    }

    /**
     * Design width used as the denominator of the horizontal scale factor in paintIcon; it must be
     * non-zero.
     */
    public static int getOrigWidth() {
        return 128;
    }

    /**
     * Design height used as the denominator of the vertical scale factor in paintIcon.
     */
    public static int getOrigHeight() {
        return 128;
    }

    /**
     * Current icon width in pixels, 128 until setDimension is called.
     */
    int width;

    /**
     * Current icon height in pixels, 128 until setDimension is called.
     */
    int height;

    /**
     * Starts the icon at its design size, so painting without setDimension uses a scale factor of
     * exactly 1.
     */
    public prefs_tables() {
        super();
        width = getOrigWidth();
        height = getOrigHeight();
    }

    /**
     * Reports the last size stored by the constructor or setDimension, not the size actually
     * drawn, which can be smaller on one axis.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * Replaces both sizes with no validation; a zero width or height makes the scale factor 0 so
     * nothing visible is drawn, and a null argument throws NullPointerException when its fields
     * are read.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        width = newDimension.width;
        height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so the rendering hint, translation and scale stay off the caller's
        // Graphics; the copy is disposed at the end. A Graphics that is not a Graphics2D makes the
        // cast throw ClassCastException.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Moves the origin to the requested top-left corner before scaling, so x and y are in the
        // caller's unscaled pixels.
        g2.translate(x, y);
        // Per-axis scale factors relative to the 128 by 128 design size, computed in double so
        // sizes below 128 give fractions rather than 0.
        double coef1 = (double) width / (double) getOrigWidth();
        double coef2 = (double) height / (double) getOrigHeight();
        // Taking the smaller factor keeps the aspect ratio. For example, a 64 by 32 size gives 0.5
        // and 0.25, so coef is 0.25 and the picture is drawn 32 by 32 at the top-left of the box,
        // with no centering.
        double coef = Math.min(coef1, coef2);
        g2.scale(coef, coef);
        g2.translate(-getOrigX(), -getOrigY());
        // paint leaves the copy's transform as it found it, so dispose can follow immediately.
        paint(g2);
        g2.dispose();
    }
}
