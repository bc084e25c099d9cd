/*
 * Hosts a canvas panel in an internal frame that has no title bar or border. The frame can be
 * resized and maximized but not closed or iconified. It gets a small initial size and is shown at
 * once; the helpers maximize it, or select it and bring it to the front.
 */
package com.zaldaza.layout.base;

import com.zaldaza.lib.logging.Log;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * Borderless, title-less internal frame that shows a canvas panel.
 */
public final class InternalGraph extends JInternalFrame {
    private static final long serialVersionUID = 1;

    /**
     * Basic constructor for internal frame.
     */
    public InternalGraph(FJCanvasPanel panel) {
        super("", true, false, true, false);
        setRootPaneCheckingEnabled(false);
        ((BasicInternalFrameUI) getUI()).setNorthPane(null);
        setBorder(new EmptyBorder(0, 0, 0, 0));
        panel.setBackground(Color.black);

        Container pane = getContentPane();
        pane.setLayout(new BorderLayout());
        pane.add(panel, BorderLayout.CENTER);
        setSize(100, 100);
        setVisible(true);
    }

    /**
     * Maximize the window.
     */
    public final void maximize() {
        try {
            setMaximum(true);
        } catch (Exception e) {
            // A failure to maximize is logged, and the frame keeps its current size.
            Log.error(e);
        }
    }

    /**
     * Select this window and bring frame to foreground
     */
    public final void setSelected() {
        try {
            // Selection comes first; if it is vetoed, moveToFront is skipped.
            setSelected(true);
            moveToFront();
        } catch (PropertyVetoException pve) {
        }
    }

}
