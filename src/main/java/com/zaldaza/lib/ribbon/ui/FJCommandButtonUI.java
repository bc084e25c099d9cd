/*
 * Skins a Flamingo command button with a rounded body painter, animated hover and press
 * highlighting, padding and a white default foreground. One Handler per UI instance serves as
 * mouse listener, property-change listener and tween target. Mouse events ask the DoubleTweener to
 * move toward a target level, and each tween step stores that level in highlightLevel and repaints
 * the button. Property changes other than "ancestor" clear the two cached screen images. Listeners
 * are added after the superclass installs its own and removed before it removes its own, so the
 * two sets nest.
 */
package com.zaldaza.lib.ribbon.ui;

import com.zaldaza.lib.graphics.BasicButtonBodyPainter;
import com.zaldaza.lib.graphics.GraphicsUtil;
import com.zaldaza.lib.gui.animation.DoubleTweener;
import com.zaldaza.lib.gui.animation.Easing;
import com.zaldaza.lib.gui.animation.Tweener;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

import org.pushingpixels.flamingo.internal.ui.common.BasicCommandButtonUI;

public class FJCommandButtonUI extends BasicCommandButtonUI {
    /**
     * Static and mutable; it is read only when a renderer button is created, so changing it
     * affects only buttons built afterwards.
     */
    public static Color GLOW = new Color(0x939598);
    /**
     * Cached screen images, set back to null by Handler.propertyChange on every property change
     * except "ancestor".
     */
    private GraphicsUtil.ScreenGraphicsWrapper idleStateImg;
    private GraphicsUtil.ScreenGraphicsWrapper highlightStateImg;

    private Handler handler = new Handler();
    /**
     * Field initializers run in order, so handler already exists when it is handed to the tweener
     * here; the tween starts at 0.0, the idle level.
     */
    private DoubleTweener highlightTweener = new DoubleTweener(handler, 0.0);
    /**
     * Last value pushed by the tweener: 0.0 when idle, 1.0 on rollover, 0.3 while pressed,
     * following the targets set in Handler.
     */
    private float highlightLevel;
    /**
     * When null, getForegroundColor falls back to the superclass colour; any non-null value is
     * returned as is.
     */
    private Color overrideForegroundColor;
    private static boolean useGrays = true;

    /**
     * Each component gets its own instance because the tweener, highlight level and cached images
     * are per-button state.
     */
    public static ComponentUI createUI(JComponent c) {
        return new FJCommandButtonUI();
    }

    @Override
    protected void installListeners() {
        super.installListeners();
        commandButton.addMouseListener(handler);
        commandButton.addPropertyChangeListener(handler);
    }

    @Override
    protected void uninstallListeners() {
        commandButton.removePropertyChangeListener(handler);
        commandButton.removeMouseListener(handler);
        super.uninstallListeners();
    }

    public static void setGrays(boolean grays) {
    }

    @Override
    protected FJCustomRenderButton createRendererButton() {
        FJCustomRenderButton ren = new FJCustomRenderButton();
        // useGrays is initialised to true, so both painter colours are set to the same value
        // before the shape settings below.
        if (useGrays) {
            ren.getPainter().setColors(new Color(0x939598), new Color(0x939598));
        }
        BasicButtonBodyPainter painter = ren.getPainter();
        painter.setCornerRadius(6.0);
        painter.setShadowRadius(1);
        painter.setGlowColor(GLOW);
        return ren;
    }

    @Override
    protected void updateBorder() {
        Border border = commandButton.getBorder();
        // Padding is applied only when there is no border or the border came from the look and
        // feel; a border set by the application is left in place.
        if (border == null || border instanceof UIResource) {
            SwingUtil.pad(commandButton, 4);
        }
    }

    @Override
    protected Color getForegroundColor(boolean actionEnabled) {
        Color fg = this.overrideForegroundColor;
        // Example: with no override, a superclass result equal to Color.black becomes Color.WHITE
        // and any other colour passes through; an override is returned even if it is black.
        if (overrideForegroundColor == null) {
            fg = super.getForegroundColor(actionEnabled);
            // use white instead of black for the standard ribbon button foreground
            if (fg.equals(Color.black)) {
                fg = Color.WHITE;
            }
        }
        return fg;
    }

    protected void setOverrideForegroundColor(Color color) {
        overrideForegroundColor = color;
    }

    /**
     * Paints the superclass rendering into a new raster of width by height at the given scale. It
     * disposes its own Graphics but hands the image to the caller.
     */
    protected GraphicsUtil.ScreenGraphicsWrapper captureUnstyledLook(Graphics2D graphics, JComponent comp, int width, int height, float scale) {
        GraphicsUtil.ScreenGraphicsWrapper img = GraphicsUtil.createRasterImageForDisplay(graphics, width, height, scale);
        Graphics2D g = img.getGraphics();
        super.paint(g, comp);
        g.dispose();
        return img;
    }

    /**
     * Drives animations
     */
    protected class Handler extends MouseAdapter implements Tweener.TweenHandler<Double>, PropertyChangeListener {
        @Override
        public void mouseEntered(MouseEvent e) {
            // Entering ramps the highlight up in 200 ms with quadratic easing; exiting fades it
            // out more slowly, over 500 ms.
            highlightTweener.tweenTo(1.0, 200, new Easing.QuadraticOut());
        }

        @Override
        public void mouseExited(MouseEvent e) {
            highlightTweener.tweenTo(0.0, 500, new Easing.CubicOut());
        }

        @Override
        public void mousePressed(MouseEvent e) {
            // Pressing dips the highlight to 0.3 in 60 ms; release returns it to full over 340 ms.
            highlightTweener.tweenTo(0.3, 60, new Easing.Linear());
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            highlightTweener.tweenTo(1.0, 340, new Easing.QuadraticOut());
        }

        @Override
        public void setCurrentValue(Double value) {
            // Called for each tween step; the repaint lets the new level show on screen.
            float level = value.floatValue();
            highlightLevel = level;
            commandButton.repaint();
        }

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            String name = event.getPropertyName();
            // Ancestor changes are ignored, so adding the button to a container or removing it
            // does not discard the cached images.
            if ("ancestor".equals(name)) {
                return;
            }
            // these need to be recreated when something changes
            highlightStateImg = idleStateImg = null;
        }
    }
}
