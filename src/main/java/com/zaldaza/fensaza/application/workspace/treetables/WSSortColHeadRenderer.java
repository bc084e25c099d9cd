/*
 * Renders sample table column headers: the column property's presentation string is centered, with
 * the text placed left of any icon, in the workspace font. getTableCellRendererComponent stores
 * the property in fColProperty and takes color and font style from the group of the node shown in
 * column 0 of the given row. paint then compares fColProperty with the workspace view's sorter to
 * add an up or down arrow, and draws a raised bevel over the label. paint relies on the
 * fColProperty left by the most recent getTableCellRendererComponent call.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.STree;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.SampleComparator;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.IconUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.AbstractBorder;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws the column headers the way we like them with a sort sign if needed.
 *
 */
public class WSSortColHeadRenderer
        extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;

    /**
     * Property from the last rendered header; paint compares it with the sorter's property.
     */
    private AppNodePropertyProxy fColProperty;
    private final AbstractBorder border;
    private Workspace fWorkspace;


    /**
     * Construct a new column header renderer for the supplied workspace.
     *
     * @param ws The workspace.
     */
    public WSSortColHeadRenderer(Workspace ws) {
        super();
        fWorkspace = ws;

        setHorizontalAlignment(JLabel.CENTER);

        // Places the text left of the icon, so a sort arrow appears to the right of the label.
        setHorizontalTextPosition(JLabel.LEFT);

        // Raised bevel drawn by paint on top of the standard header border.
        border = new BevelBorder(BevelBorder.RAISED, Color.white, Color.lightGray, Color.darkGray, Color.lightGray);

        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
            }
        });
    }

    public final Component getTableCellRendererComponent(JTable jtable, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        JLabel jlabel = (JLabel) super.getTableCellRendererComponent(jtable, value,
                isSelected, hasFocus, row, column);
        jlabel.setBorder(Borders.stdTableHeader);

        if (value instanceof AppNodePropertyProxy) {
            fColProperty = (AppNodePropertyProxy) value;
            jlabel.setText(fColProperty.getPresentationString());
            // Defaults to black plain text; these are replaced by the group's foreground and font
            // style only when column 0 of the row holds an STree whose node belongs to a group.
            Color foreColor = Color.black;

            int styleInt = Font.PLAIN;
            Object source = jtable.getValueAt(row, 0);
            if (source instanceof STree) {
                AppNode appNode = ((STree) source).getAppNode();
                if (appNode != null) {
                    Group g = appNode.getGroup();
                    if (g != null) {
                        foreColor = g.getForeground();
                        styleInt = g.getFont().getStyle();
                    }
                }
            }

            // Only the style comes from the group; family and size come from the workspace font.
            Font font = FontUtil.withStyle(fWorkspace.getFont(), styleInt);
            jlabel.setForeground(foreColor);
            jlabel.setFont(font);
            return jlabel;
        } else {
            // For a non-proxy value the label keeps the superclass text, and fColProperty keeps
            // its earlier value.
            System.err.println("Error in rendering STree column header: header value is not a property proxy");
        }
        return jlabel;

    }


    public final void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;

        // Turn on anti-aliasing so text looks nicer.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // The icon is reset on every paint, so a column that is no longer sorted loses its arrow.
        setIcon(null);
        setHorizontalTextPosition(JLabel.LEFT);

        // is the table sorted by this column?
        SampleComparator sorter =
          fWorkspace.getView().getSampleColumnModel().getSorter();

        // An ascending sort shows the up icon and a descending sort the down icon.
        if ((sorter != null) &&
          StringUtil.areEqual(fColProperty, sorter.getPropertyRef())) {
            setIcon(sorter.isAscending() ? IconUtil.adjustUpIcon : IconUtil.adjustDownIcon);
        }

        super.paint(g);
        Dimension sz = getSize();

        // paint the bevel border
        if (border != null) {
            // The border is drawn after the label content, so it sits on top; the width minus one
            // keeps the right edge inside the component.
            border.paintBorder(this, g, 0, 0, sz.width - 1, sz.height);
        }
    }


}
