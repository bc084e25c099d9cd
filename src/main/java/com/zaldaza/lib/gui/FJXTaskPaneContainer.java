/*
 * Stacks FJXTaskPanes vertically with a 1-pixel gap and repacks a window given by a subclass
 * whenever a pane's collapsed property changes. Adding a pane sets its title from a DictKey
 * lookup, sets its start state, and gives it the container's background color if one was given.
 * close, adjust, adjustButtons, install and disableAll scan the current child components and call
 * the matching method on each FJXTaskPane, not on the stored list.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import org.jdesktop.swingx.JXTaskPaneContainer;
import org.jdesktop.swingx.VerticalLayout;

abstract public class FJXTaskPaneContainer extends JXTaskPaneContainer {
    private static final long serialVersionUID = 1L;

    /**
     * Null means panes keep their own colors; only the Color constructor sets it.
     */
    Color fBackgroundColor = null;
    private ArrayList<FJXTaskPane> fTaskPanes = new ArrayList<FJXTaskPane>();

    public FJXTaskPaneContainer() {
        super();
        setOpaque(false);
        // The cast relies on JXTaskPaneContainer installing a VerticalLayout.
        VerticalLayout layout = (VerticalLayout) getLayout();
        layout.setGap(1);
    }

    public FJXTaskPaneContainer(Color bg) {
        this();
        fBackgroundColor = bg;
        setBackground(fBackgroundColor);
    }

    abstract protected Window getWindowToRepack();

    public FJXTaskPane addFJXTaskPane(FJXTaskPane pane, DictKey name, boolean isCollapsed) {

        // Colors are applied only to components the pane holds at this moment; ones added later
        // keep their own background.
        if (fBackgroundColor != null) {
            pane.getContentPane().setBackground(fBackgroundColor);
            setAllComponentColors(fBackgroundColor, pane);
        }

        pane.setTitle(name.lookup());
        pane.setAnimated(false);
        // Collapsed state is set before the resize listener is attached, so the start state does
        // not cause a repack.
        pane.setCollapsed(isCollapsed);
        setupResizeListener(pane);

        add(pane);
        // Nothing in this class removes entries, so panes taken out with Container.remove stay in
        // this list.
        fTaskPanes.add(pane);
        return pane;
    }

    public FJXTaskPane addFJXTaskPane(FJXTaskPane taskPane, DictKey name) {
        // Panes added this way start collapsed.
        return addFJXTaskPane(taskPane, name, true);
    }

    public ArrayList<FJXTaskPane> getTaskPanes() {
        return fTaskPanes;
    }

    /**
     * Repacks the window whenever the pane is collapsed or expanded.
     */
    private void setupResizeListener(Container container) {
        container.addPropertyChangeListener(FJXTaskPane.TASK_PANE_COLLAPSE_KEY, new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                Object source = evt.getSource();
                if (source instanceof FJXTaskPane)
                    repackWindow((FJXTaskPane) source);
            }
        });
    }

    protected void repackWindow(FJXTaskPane fjxTaskPane) {
        // A subclass can return null to skip repacking.
        Window win = getWindowToRepack();
        if (win != null) {
            win.pack();
        }
    }

    /**
     * Walks the whole component tree depth-first, setting the color on every node.
     */
    private static void setAllComponentColors(Color color, Container c) {
        if (c == null)
            return;

        c.setBackground(color);
        for (Component child : c.getComponents()) {
            child.setBackground(color);

            if (child instanceof Container)
                setAllComponentColors(color, (Container) child);
        }
    }

    /**
     * Each pane that really collapses fires the collapsed property, so the window is repacked once
     * for each.
     */
    public void close() {
        for (Component c : getComponents()) {
            if (c instanceof FJXTaskPane) {
                ((FJXTaskPane) c).setCollapsed(true);
            }
        }
    }

    /**
     * Does the same as adjust: calls each pane's adjust hook.
     */
    public void adjustButtons() {
        for (Component c : getComponents()) {
            if (c instanceof FJXTaskPane) {
                ((FJXTaskPane) c).adjust();
            }
        }
    }

    public void install() {
        for (Component c : getComponents()) {
            if (c instanceof FJXTaskPane) {
                ((FJXTaskPane) c).install();
            }
        }
    }

    public void adjust() {
        for (Component c : getComponents()) {
            if (c instanceof FJXTaskPane) {
                ((FJXTaskPane) c).adjust();
            }
        }
    }

    public void disableAll() {
        for (Component c : getComponents()) {
            if (c instanceof FJXTaskPane) {
                ((FJXTaskPane) c).disableAll();
            }
        }
    }


}
