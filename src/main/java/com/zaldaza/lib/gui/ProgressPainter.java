/*
 * Draws a progress graphic scaled to any given width and height: a ring of petals whose brightness
 * chases an angle driven by the clock, a thin progress bar drawn through the centre of the ring,
 * and an optional message below it. Every layer scales its alpha by one shared opacity set by the
 * caller. The petal animation advances only when paint is called again, because it reads the
 * system time while painting. The draw methods restore the Graphics composite, and paint restores
 * the transform. main opens a demo window.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.animation.Easing;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.numeric.MathUtil;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.RoundRectangle2D;

import javax.swing.Timer;

public class ProgressPainter {
    /**
     * Turns per second of the angle that the petal highlight follows: 0.7 gives one turn in about
     * 1.4 s.
     */
    private double spinSpeed = .7;
    /**
     * Petals less than this angle (36 degrees) from the followed angle use leadingEase; all other
     * petals use trailingEase.
     */
    private double spinLeadAngle = Math.PI * .2;

    /**
     * Both values start at -1, so drawBar skips the bar until setAbsoluteProgress receives a
     * positive total.
     */
    private double currentProgress = -1;
    private double totalProgress = -1;

    private float opacity = 1.0f;

    private int petals = 20;
    /**
     * Both radii are fractions of half the drawing width; petals run from 0.3 to 0.5 of it.
     */
    private double innerRadius = .30d;
    private double outerRadius = .5d;
    private double petalWidthProportion = .6d;
    private Color petalColor = Color.gray;

    private Color barColor = new Color(0x3BAFF7);
    private int barHeight = 3;

    /**
     * Padding as a fraction of the width, applied on the sides and between layers.
     */
    private double padding = .05;

    private String msg;
    private Font msgFont = FontUtil.BoldSerif14;

    private Easing leadingEase = new Easing.QuarticIn();
    private Easing trailingEase = new Easing.QuadraticIn();

    private boolean drawPetals = true;

    private float messageOpacity = 0.6f;
    private boolean drawMessageBackground = false;
    private boolean drawProgressCount = false;

    public static void main(String[] args) {
        FJFrame frame = new FJFrame();
        frame.add(new ProgressPanel());
        frame.setDefaultCloseOperation(FJFrame.EXIT_ON_CLOSE);
        frame.getContentPane().setPreferredSize(new Dimension(400, 400));
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    public void paint(Graphics2D g, double width, double height) {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        AffineTransform originalTransform = g.getTransform();

        // Example for a 240-pixel width: size is 120, pad is 12, innerWidth is 216 and petals are
        // 24 long.
        double size = width / 2;

        double innerWidth = width - 2 * width * padding;
        double pad = padding * width;

        double petalSize = size * outerRadius - size * innerRadius;

        // Moves the origin to the ring centre: horizontally in the middle, and one outer radius
        // plus pad from the top (72 in the example).
        g.translate(size, size * outerRadius + pad);
        // Since width is twice size, this is the circumference of the inner circle, about 226 in
        // the example. Split over 20 petals at 60%, each petal is about 6.8 pixels thick.
        double circumference = width * innerRadius * Math.PI;
        double petalHeight = circumference / petals * petalWidthProportion;
        drawPetals(g, size * innerRadius, petalSize, petalHeight);

        // Steps back to the left padding edge at the same height, so the bar crosses the middle of
        // the ring.
        g.translate(-size + pad, 0);
        drawBar(g, innerWidth, barHeight);

        g.translate(0, size * outerRadius + pad);
        // The message gets the height left below the ring, with a minimum of 4% of the inner
        // width. For a 240 by 240 area that is max(240 - 36 - 120, 8.64) = 84.
        double messageHeight = Math.max(height - pad * 3 - width * outerRadius, innerWidth * .04d);
        drawMessage(g, innerWidth, messageHeight);

        g.setTransform(originalTransform);
    }

    public void drawPetals(Graphics2D g, double cx, double petalSize, double petalHeight) {
        if (!drawPetals) {
            return;
        }

        AffineTransform at = g.getTransform();

        Composite originalComposite = g.getComposite();
        g.setColor(petalColor);

        double fullCircle = 2 * Math.PI;
        double rotationStep = fullCircle / petals;
        double absoluteAngle = 0;
        double radius = petalHeight;

        // Each petal is drawn along the current x axis, starting cx from the centre. The Graphics
        // is then rotated by 2π/petals, so the petals fan evenly around the full circle.
        for (int i = 0; i < petals; i++) {
            float opacity = (float) getPetalOpacity(absoluteAngle);

            // Using the thickness as the corner arc rounds both ends of the petal fully.
            RoundRectangle2D.Double petal = new RoundRectangle2D.Double(cx, -petalHeight / 2, petalSize, petalHeight, radius, radius);
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity));
            g.fill(petal);
            g.rotate(rotationStep);
            absoluteAngle += rotationStep;
        }

        g.setComposite(originalComposite);
        g.setTransform(at);
    }

    public void drawBar(Graphics2D g, double width, double height) {
        // A total of zero would divide by zero below, so the bar stays hidden until there is a
        // positive total.
        if (currentProgress < 0 || totalProgress <= 0) {
            return;
        }
        double progress = currentProgress / totalProgress;


        Composite originalComposite = g.getComposite();

        double y = -height / 2;
        // Three layers: a faint 20% outline, a 50% core two-thirds as tall, and a 10% glow twice
        // as tall in a lighter colour. All are scaled by opacity.
        RoundRectangle2D r = new RoundRectangle2D.Double(0, y, width, height, height, height);
        g.setColor(Color.gray);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, .2f * opacity));
        g.draw(r);

        g.setColor(barColor);
        // Fill length is (width - 2) times the fraction, starting 1 pixel in. For a width of 216
        // at 25% progress, that is 53.5 pixels.
        r.setRoundRect(1, -height / 3, (width - 2) * progress, height / 1.5d, height, height);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, .5f * opacity));
        g.fill(r);

        g.setColor(barColor.brighter());
        r.setRoundRect(1, -height, (width - 2) * progress, height * 2, height * 2, height * 2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, .1f * opacity));
        g.fill(r);


        if (drawProgressCount) {
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, .4f * opacity));
            g.setColor(Color.black);
            // Both values are cut to whole numbers, so 2.7 of 10 shows as "2 / 10 completed". The
            // text is centred 5 pixels below the bar's height.
            String text = (int) currentProgress + " / " + (int) totalProgress + " completed";

            int offsetX = g.getFontMetrics().stringWidth(text + "");
            g.drawString(text + "", (int) (width / 2 - offsetX / 2), (int) (height + 5));
        }
        g.setComposite(originalComposite);
    }

    public void drawMessage(Graphics2D g, double width, double height) {
        if (StringUtil.isEmpty(msg)) {
            return;
        }
        Composite originalComposite = g.getComposite();
        g.setFont(msgFont);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, messageOpacity * opacity));

        g.setColor(petalColor);

        Rectangle r;
        // The text is first drawn fully transparent only to get its bounding box from drawToSize.
        // The background is painted behind that box, and the text is drawn again visibly on top.
        if (drawMessageBackground) {
            Composite messageComposite = g.getComposite();
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0f));
            r = StringUtil.drawToSize(g, msg, width, height);
            g.setComposite(messageComposite);
            drawMessageBackground(g, r);
            // drawMessageBackground changes the colour and stroke, so font and colour are set
            // again before the visible pass.
            g.setFont(msgFont);
            g.setColor(petalColor);
        }
        r = StringUtil.drawToSize(g, msg, width, height);
        g.setComposite(originalComposite);
    }

    protected void drawMessageBackground(Graphics2D g, Rectangle r) {
        // The alpha of 120 follows the painter opacity; at opacity 0.5 it becomes 60. The box is
        // the text bounds plus 8 pixels on every side.
        g.setColor(new Color(212, 212, 212, (int) (120 * opacity)));
        int radius = 30;
        int pad = 8;
        g.fillRoundRect(r.x - pad, r.y - pad, r.width + pad * 2, r.height + pad * 2, radius, radius);

        g.setStroke(StrokeFactory.lineToStroke(LineWeight.HEAVY, StrokeFactory.LineStyle.SOLID));
        g.setColor(new Color(75, 75, 75, (int) (120 * opacity)));
        g.drawRoundRect(r.x - pad, r.y - pad, r.width + pad * 2, r.height + pad * 2, radius, radius);
    }

    protected double getPetalOpacity(double angle) {
        // The followed angle grows with wall-clock time, so every repaint shifts the highlight
        // around the ring.
        double followAngle = (System.currentTimeMillis() / 1000d) * spinSpeed * 2 * Math.PI;
        double invertedLeadAngle = 2 * Math.PI - spinLeadAngle;
        double invertedAngle = 2 * Math.PI - MathUtil.positiveAngularDifference(followAngle, angle);
        double ret;
        // The condition holds exactly when the angular difference is below spinLeadAngle, which
        // separates the short leading band from the long trailing tail.
        if (invertedAngle > invertedLeadAngle) {
            ret = leadingEase.getValue(MathUtil.completion(invertedAngle, invertedLeadAngle, 2 * Math.PI));
        } else {
            ret = trailingEase.getValue(MathUtil.completion(invertedAngle, invertedLeadAngle, 0));
        }
        // The eased value is kept within [0, 1] before it is scaled by the painter opacity.
        return MathUtil.pin(ret, 0, 1) * opacity;
    }

    public void setOpacity(double opacity) {
        this.opacity = (float) opacity;
    }

    public void setMessageOpacity(double messageOpacity) {
        this.messageOpacity = (float) messageOpacity;
    }

    public void setDrawPetals(boolean drawPetals) {
        this.drawPetals = drawPetals;
    }

    public void setDrawMessageBackground(boolean drawMessageBackground) {
        this.drawMessageBackground = drawMessageBackground;
    }

    public void setPetalColor(Color petalColor) {
        this.petalColor = petalColor;
    }

    public void setAbsoluteProgress(double progress, double total) {
        // A total of zero or below is ignored, and both values keep their previous state.
        if (total <= 0) {
            return;
        }
        totalProgress = total;
        // Progress is clamped to [0, total]; for example, (150, 100) stores 100.
        currentProgress = MathUtil.pin(progress, 0, totalProgress);
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

    public int getBarHeight() {
        return barHeight;
    }

    public void setBarHeight(int barHeight) {
        this.barHeight = barHeight;
    }

    public boolean isDrawProgressCount() {
        return drawProgressCount;
    }

    public void setDrawProgressCount(boolean drawProgressCount) {
        this.drawProgressCount = drawProgressCount;
    }

    /**
     * Demo panel for main that loops the bar over roughly two seconds and repaints the whole
     * window on each 20 ms tick.
     */
    private static class ProgressPanel extends FJPanel {
        Timer timer;
        ProgressPainter painter;
        double progress = 0;

        public ProgressPanel() {
            painter = new ProgressPainter();

            painter.setMessage("Loading...");

            timer = new Timer(20, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Adds 1% per tick and wraps back to zero through the floating-point
                    // remainder.
                    progress = (progress + .01) % 1.0d;
                    painter.setAbsoluteProgress(progress, 1.0d);
                    WindowManager.findWindow(ProgressPanel.this).repaint();
                }
            });
            timer.start();

            setOpaque(true);
        }

        public void paintComponent(Graphics g) {
            Graphics2D g2 = (Graphics2D) g;

            painter.paint(g2, getWidth(), getHeight());
        }
    }
}
