/*
 * Collapsible task pane that wraps a single Sidebar for the editor. Its title is the translated
 * "Properties" key, placed on the left and centered.
 */
package com.zaldaza.fensaza.application.leditor.view;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.lib.gui.FJXTaskPane;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;

import javax.swing.SwingConstants;

public class LESidebarPanel extends FJXTaskPane {

    public static final DictKey PROPERTIES = new DictKey("Properties");

    private Sidebar fSidebar;

    public LESidebarPanel(final LEditor editor) {
        super(null);

        fSidebar = new Sidebar(editor);
        add(fSidebar);

        setTitle(PROPERTIES.lookup());
        setTitlePlacement(TitlePlacement.LEFT);
        setTitleLabelPosition(SwingConstants.CENTER);
        // The pane may grow to Short.MAX_VALUE in height but never shrinks below the sidebar's
        // minimum height. The sidebar asks for a width of 220.
        SwingUtil.setMaximumHeight(Short.MAX_VALUE, this);
        SwingUtil.setMinimumHeight(fSidebar.getMinimumSize().height, this);
        SwingUtil.setPreferredWidth(220, fSidebar);

        // Inset expander to give it more breathing room
        SwingUtil.pad(getCollapsePane(), new double[]{10, 0, 0, 0});
    }

    public Sidebar getSidebar() {
        return fSidebar;
    }
}
