/*
 * Swing panel that plays an array of images as an animation, driven by a Swing Timer that advances
 * one frame and repaints on each tick. play starts or restarts the timer. incrementFrame moves
 * currentFrame, wrapping or holding on the last frame, and counts every tick in framesElapsed.
 * paintComponent draws the current frame scaled to the panel at the opacity from
 * getCurrentFrameOpacity. Fade-in covers the first fadeInFrames ticks, and beginFadeOut or
 * setFadeOutBy sets the tick at which the timer stops, with the fade spanning the fadeOutFrames
 * ticks before it.
 */
package com.zaldaza.lib.gui.panels;

import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.event.EventDelegate;
import com.zaldaza.lib.graphics.MediaImporter;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * JPanel that shows a sequence of images at a given framerate. Fade in/fade out and looping can be used.
 */
public class ImageSequencePane extends JPanel {
    public static final Color TRANSPARENT_FILL = new Color(0, 0, 0, 50);

    private Image[] frames;
    private int currentFrame = 0;
    private int framesElapsed = 0;
    /**
     * Tick count at which playback stops; -1 means no fade-out is scheduled.
     */
    private int fadeOutByFrame = -1;
    private int fadeInFrames = 0;
    /**
     * Length of the fade-out ramp in ticks. fadeInFrames defaults to 0, which disables fade-in.
     */
    private int fadeOutFrames = 38;
    private boolean loop = true;
    private boolean animationDone = false;
    private boolean renderBg = false;

    /**
     * Inner, non-static class, so each instance needs an enclosing ImageSequencePane. getType
     * returns one of the constants below.
     */
    public class AnimationEvent extends EventObject {
        public static final int STARTED = 10;
        public static final int STOPPED = 11;
        public static final int FADED_OUT = 12;
        public static final int ANIMATION_COMPLETE = 13;

        private final int type;

        public AnimationEvent(final Object source, final int type) {
            super(source);
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Null before the first play and after stop; replaced on every play call.
     */
    private Timer timer;
    private EventDelegate<AnimationEvent> events = new EventDelegate<AnimationEvent>();

    public ImageSequencePane(final Image[] frames) {
        this.frames = frames;
    }

    @Override
    public void paintComponent(Graphics g1) {
        final Graphics2D g = (Graphics2D) g1;
        final Rectangle bounds = getImageBounds();
        final Composite composite = g.getComposite();
        // The Clear composite wipes the image area to transparent so the previous frame cannot
        // show through a partly transparent one. The old composite is restored before further
        // drawing.
        g.setComposite(AlphaComposite.Clear);
        g1.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
        g.setComposite(composite);
        if (renderBg) {
            g.setColor(getBackground());
            g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
        }

        final Image frame = ArrayUtil.get(frames, currentFrame);
        if (frame != null) {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            double op = getCurrentFrameOpacity();
            g.setPaint(new GradientPaint(0f, 50f, Color.orange, 200f, 50f, new Color(0, 0, 0, 0)));

            Composite composite2 = null;
            // SRC at reduced alpha replaces the pixels with the faded frame rather than blending
            // it over the background filled above.
            if (op < 1) {
                composite2 = g.getComposite();
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, (float) op));
            }
            g.drawImage(frame, bounds.x, bounds.y, bounds.width, bounds.height, null);

            if (composite2 != null) {
                g.setComposite(composite2);
            }
        }
    }

    public void setRenderBackground(boolean b) {
        renderBg = b;
    }

    public void play(final double framesPerSecond, final boolean loop) {
        this.loop = loop;
        this.animationDone = false;

        // A rate of zero or below falls back to 24 fps. The delay truncates to whole milliseconds,
        // so 24 fps gives 41 ms.
        double fps = framesPerSecond;
        if (fps <= 0)
            fps = 24;
        // Stops an existing timer so repeated play calls never leave two timers ticking.
        if (timer != null)
            timer.stop();
        timer = new Timer((int) (1000 / fps), new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ImageSequencePane.this.incrementFrame();
            }
        });
        timer.start();
        getEventDelegate().dispatch(new AnimationEvent(this, AnimationEvent.STARTED));
    }

    public void stop() {
        if (timer != null) {
            timer.stop();
            timer = null;
        }
        getEventDelegate().dispatch(new AnimationEvent(this, AnimationEvent.STOPPED));
    }

    public void beginFadeOut(boolean extend) {
        // With 38 fade frames at tick 10, the stop tick is 48. With extend and 60 frames it moves
        // to 60, so the stop tick is at least the frame count.
        fadeOutByFrame = framesElapsed + fadeOutFrames;
        if (extend) {
            if (fadeOutByFrame < frames.length)
                fadeOutByFrame = frames.length;
        }
    }

    public void setFrames(Image[] frames) {
        this.frames = frames;
    }

    public void setCurrentFrame(int currentFrame) {
        this.currentFrame = currentFrame;
    }

    public void setFadeInFrames(int fadeInFrames) {
        this.fadeInFrames = fadeInFrames;
    }

    public void setFadeOutFrames(int fadeOutFrames) {
        this.fadeOutFrames = fadeOutFrames;
    }

    public void setFadeOutBy(int fadeOutByFrame) {
        this.fadeOutByFrame = fadeOutByFrame;
    }

    protected void incrementFrame() {
        if (ArrayUtil.isEmpty(frames))
            return;

        currentFrame++;
        framesElapsed++;
        // Past the last frame, loop wraps to 0. Otherwise the index stays on the last frame and
        // ANIMATION_COMPLETE fires once until play resets animationDone, while the timer keeps
        // running.
        if (currentFrame >= frames.length) {
            if (loop)
                currentFrame = 0;
            else {
                currentFrame--;
                if (!animationDone) {
                    animationDone = true;
                    getEventDelegate().dispatch(new AnimationEvent(this, AnimationEvent.ANIMATION_COMPLETE));
                }
            }
        }

        // Reaching the stop tick stops the timer, which dispatches STOPPED, and then dispatches
        // FADED_OUT.
        if (fadeOutByFrame >= 0 && framesElapsed >= fadeOutByFrame) {
            stop();
            getEventDelegate().dispatch(new AnimationEvent(this, AnimationEvent.FADED_OUT));
        }

        repaint();
    }

    public double getCurrentFrameOpacity() {
        // The fade-out ramp takes priority over fade-in. With stop tick 48 and 38 fade frames, the
        // ramp starts after tick 10: tick 29 gives 19/38 = 0.5, and the value reaches 0 at tick
        // 48.
        if (fadeOutByFrame >= 0) {
            if (framesElapsed > (fadeOutByFrame - fadeOutFrames)) {
                return 1.0 * (fadeOutByFrame - framesElapsed) / fadeOutFrames;
            }
        }
        // With fadeInFrames at 10, tick 5 gives 0.5. The test is never true when fadeInFrames is
        // 0, so it never divides by zero.
        if (framesElapsed < fadeInFrames) {
            return 1.0 * framesElapsed / fadeInFrames;
        }
        return 1.0;
    }

    public Rectangle getImageBounds() {
        return new Rectangle(0, 0, getWidth(), getHeight());
    }

    /**
     * Hands the frames to MediaImporter for release and drops the reference.
     */
    public void dispose() {
        MediaImporter.getInstance().dispose(frames);
        frames = null;
    }

    public EventDelegate<AnimationEvent> getEventDelegate() {
        return events;
    }
}
