/*
 * Draws an action button as a square icon tile of a given size instead of the standard look: a
 * white background, a gray rounded outline while the pointer is over an enabled button, and the
 * icon at half opacity when the button is disabled. The button listens to its own mouse events to
 * track hover in fMouseState and repaints after each change.
 */
package com.zaldaza.fensaza.application.flowdx.view;

import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;

import javax.swing.ImageIcon;

public class FJSButton extends FJButton implements MouseListener {
    private int fButtonSize = 32;
    private String fName;
    private Image fImage;
    /**
     * Holds 1 while the pointer is over the button and 0 otherwise; the mouse listener methods set
     * it and paint reads it.
     */
    private int fMouseState = 0;

    public FJSButton(FJAction action, String iconname) {
        this(action, iconname, 32);
    }

    public FJSButton(FJAction action, String iconname, int tileSize) {
        super(action);
        fButtonSize = tileSize;
        fName = iconname;
        Class cn = getClass();
        // Class.getResource resolves a name without a leading slash relative to this class's
        // package. If nothing is found, fImage stays null and no icon is loaded.
        URL url = cn.getResource(iconname);
        if (url != null) {
            ImageIcon im = new ImageIcon(url);
            fImage = im.getImage();
        }
        addMouseListener(this);
    }

    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        // Clipping to the tile square keeps all drawing within fButtonSize even if the component
        // is laid out larger. The icon is drawn at its own size from the origin and is not scaled.
        g2.setClip(new Rectangle(fButtonSize, fButtonSize));
        g.setColor(Color.white);
        g.fillRect(0, 0, fButtonSize, fButtonSize);

        if (isEnabled()) {
            if (fMouseState == 1) {
                g.setColor(Color.gray);
                g.drawRoundRect(0, 0, fButtonSize - 1, fButtonSize - 1, 6, 6);
                g.setColor(Color.white);
            }
        }

        if (!isEnabled()) {
            Composite comp = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f);
            g2.setComposite(comp);
        }
        g2.drawImage(fImage, 0, 0, this);
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
        fMouseState = 1;
        repaint();
    }

    public void mouseExited(MouseEvent e) {
        fMouseState = 0;
        repaint();
    }

    public void mousePressed(MouseEvent e) {
    }

    /**
     * Releasing the mouse clears the hover outline even if the pointer is still over the button;
     * the outline returns on the next mouseEntered.
     */
    public void mouseReleased(MouseEvent e) {
        fMouseState = 0;
        repaint();
    }
}
