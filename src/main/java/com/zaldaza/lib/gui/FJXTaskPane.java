/*
 * Extends the SwingX task pane with a 12x12 icon, no animation, and a title that can gain an extra
 * segment when the pane is collapsed, or at all times if asked. Title placement sets the slide
 * direction of the inner collapsible pane and fires a property change. Title label position is
 * only stored and announced, for the UI delegate found through the custom UI class ID to read. The
 * empty disableAll, adjust and install hooks are what FJXTaskPaneContainer forwards its own calls
 * to.
 */
package com.zaldaza.lib.gui;

import java.awt.Dimension;

import javax.swing.SwingConstants;

import org.jdesktop.swingx.JXCollapsiblePane;
import org.jdesktop.swingx.JXTaskPane;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class FJXTaskPane extends JXTaskPane {
    private static final long serialVersionUID = 1L;
    /**
     * Returned by getUIClassID, so UIManager looks up this key instead of JXTaskPane's own when it
     * picks the look-and-feel delegate.
     */
    public static final String uiClassID = "fj/TaskPaneUI";

    public static final String TITLE_PLACEMENT_KEY = "title_placement";
    public static final String TITLE_LABEL_POSITION_KEY = "title_label_position";
    /**
     * Property name FJXTaskPaneContainer listens on to repack its window when a pane opens or
     * closes.
     */
    public static final String TASK_PANE_COLLAPSE_KEY = "collapsed";

    private static final Dimension ICON_DIM = new Dimension(12, 12);
    /**
     * Empty by default, so getTitle appends nothing until setCollapsedExtraTitle is called.
     */
    private String fCollapsedExtraTitle = "";
    private boolean alwaysDisplayCollapsedTitle;
    public enum TitlePlacement {
        TOP, BOTTOM, LEFT, RIGHT
    }
    private TitlePlacement titlePlacement = TitlePlacement.TOP;
    private int titleLabelPosition = SwingConstants.LEFT;


    public FJXTaskPane(ResizableIcon icon) {
        this(icon, false);
    }

    public FJXTaskPane(ResizableIcon icon, boolean alwaysDisplayCollapsedTitle) {
        super();
        // A null icon leaves the pane without one; otherwise it is sized to ICON_DIM before being
        // installed.
        if (icon != null) {
            icon.setDimension(ICON_DIM);
            setIcon(icon);
        }
        this.alwaysDisplayCollapsedTitle = alwaysDisplayCollapsedTitle;
        setAnimated(false);
    }

    public void disableAll() {
        // for subclasses to override
    }

    public void adjust() {
        // for subclasses to override
    }

    public void install() {
        // for subclasses to override
    }

    @Override
    public String getUIClassID() {
        return uiClassID;
    }

    @Override
    public String getTitle() {
        String s = super.getTitle();
        // Example: title "Filters" with extra "3 active" reads "Filters  -  3 active" while
        // collapsed, and just "Filters" when expanded unless the always flag is set.
        if (alwaysDisplayCollapsedTitle || isCollapsed()) {
            if (!getCollapsedExtraTitle().isEmpty())
                s += "  -  " + getCollapsedExtraTitle();
        }
        return s;
    }

    public void setAlwaysDisplayCollapsedTitle(boolean alwaysDisplayCollapsedTitle) {
        this.alwaysDisplayCollapsedTitle = alwaysDisplayCollapsedTitle;
    }

    public String getCollapsedExtraTitle() {
        return fCollapsedExtraTitle;
    }

    public void setCollapsedExtraTitle(String extraTitle) {
        this.fCollapsedExtraTitle = extraTitle;
    }

    /**
     * The collapsible pane that holds the content; JXTaskPane adds it as its only direct child.
     */
    public JXCollapsiblePane getCollapsePane() {
        // The cast depends on the collapsible pane being child 0.
        return (JXCollapsiblePane) getComponent(0);
    }

    /**
     * @param placement the new placement; null is ignored
     */
    public void setTitlePlacement(TitlePlacement placement) {
        // Returns before any state changes, so no direction change and no event.
        if (placement == null) return;
        TitlePlacement old = titlePlacement;
        titlePlacement = placement;
        JXCollapsiblePane pane = getCollapsePane();
        // Each placement maps to the collapse direction of the same name.
        switch (getTitlePlacement()) {

            case TOP:
                pane.setDirection(JXCollapsiblePane.Direction.UP);
                break;
            case BOTTOM:
                pane.setDirection(JXCollapsiblePane.Direction.DOWN);
                break;
            case LEFT:
                pane.setDirection(JXCollapsiblePane.Direction.LEFT);
                break;
            case RIGHT:
                pane.setDirection(JXCollapsiblePane.Direction.RIGHT);
                break;
        }

        // Component.firePropertyChange sends nothing when old and new are equal, so setting the
        // same placement again is silent.
        firePropertyChange(TITLE_PLACEMENT_KEY, old, getTitlePlacement());
    }

    public TitlePlacement getTitlePlacement() {
        return titlePlacement;
    }

    /**
     * Sets the alignment of the title label.
     *
     * @param alignment - one of the java.swing.SwingConstants
     */
    public void setTitleLabelPosition(int alignment) {
        // The value is not checked against the SwingConstants alignments.
        int old = titleLabelPosition;
        titleLabelPosition = alignment;
        firePropertyChange(TITLE_LABEL_POSITION_KEY, old, getTitleLabelPosition());

    }

    /**
     * @return int - one of the java.swing.SwingConstants
     */
    public int getTitleLabelPosition() {
        return titleLabelPosition;
    }


}
