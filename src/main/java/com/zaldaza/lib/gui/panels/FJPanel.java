package com.zaldaza.lib.gui.panels;

import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.AbstractBorder;
import javax.swing.event.ChangeEvent;

public class FJPanel extends JPanel {
    /**
     * When true, every panel overlays its class name and size for layout debugging.
     */
    static boolean debug = false;

    public FJPanel(boolean b) {
        this();
        setDoubleBuffered(b);
    }

    public FJPanel() {
        // The cast selects the LayoutManager constructor. null there yields a vertical BoxLayout.
        this((LayoutManager) null);
    }

    public FJPanel(final LayoutManager layoutManager) {
        LayoutManager actualLayoutManager = layoutManager;
        if (actualLayoutManager == null) {
            actualLayoutManager = new BoxLayout(this, BoxLayout.Y_AXIS);
        }
        setLayout(actualLayoutManager);
        // Non-opaque so the parent's background shows through.
        setOpaque(false);
    }

    public FJPanel(DictKey title) {
        this();
        setBorder(makeSubpanelBorder2(title));
        setName(title.lookup());
    }

    public FJPanel(Dimension dim) {
        this();
        GuiFactory.setSizes(this, dim);
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        if (debug) {
            String s = this.getClass().toString();
            // Drawn after super.paint so the overlay sits on top of the children.
            g.drawString(s, 4, 12);
            s = getSize().toString();
            g.drawString(s, 4, 45);
        }
    }

    // Call this method whenever the referenced ChangeNotifier changes its state.
    public void stateChanged(ChangeEvent e) {

    }

    // Call when the state of a checkbox or something else in the panel has changed,
    // and the panel could be recomputed.
    public void adjust() {

    }

    // Utility method to return a border for subpanels that has a dict key label
    public static AbstractBorder makeSubpanelBorder2(DictKey dk) {
        FJTitledBorder border = new FJTitledBorder(dk);
        border.setTitleColor(Color.blue);
        // The title style is fixed: blue, bold 10 pt Dialog.
        border.setTitleFont(new Font("Dialog", Font.BOLD, 10));
        return border;
    }

    /**
     * @return a rectangle representing the interior of a panel - the drawable area within its border
     */
    public Rectangle getContentBounds() {
        Insets insets = this.getInsets();
        Dimension d = getSize();
        // Example: a 200x100 panel with 5 px insets on every side gives Rectangle(5, 5, 190, 90).
        return new Rectangle(insets.left, insets.top, d.width - insets.left - insets.right,
                d.height - insets.top - insets.bottom);
    }
}
