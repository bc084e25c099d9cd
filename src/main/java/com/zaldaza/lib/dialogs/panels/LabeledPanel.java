package com.zaldaza.lib.dialogs.panels;

import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.GuiFactory;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class LabeledPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * Cascades the enabled state to every direct child, so the label and its field grey out
     * together; nested grandchildren are reached only if the child overrides setEnabled the same
     * way.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        final int componentCount = getComponentCount();
        for (int i = 0; i < componentCount; i++) {
            final Component component = getComponent(i);
            component.setEnabled(enabled);
        }
    }
    // For debugging the sizes:
    final boolean debug = false;

    /**
     * Construct with custom label width, used for aligning groups of fields
     */
    public LabeledPanel(String s, int labelWidth, JComponent comp) {
        this(new JLabel(s), labelWidth, comp);
    }

    /**
     * Construct with custom label width, used for aligning groups of fields
     */
    public LabeledPanel(String s, int lw, JComponent comp, Dimension this_size) {
        this(new JLabel(s), lw, comp);
        // The size is applied only when both width and height are positive; null or a zero
        // dimension leaves the flow layout's own sizing.
        if (this_size != null && this_size.width > 0 && this_size.height > 0) {
            GuiFactory.setSizes(this, this_size);
        }
    }

    /**
     * Construct with custom label width, used for aligning groups of fields
     */
    public LabeledPanel(JLabel label, int labelWidth, JComponent comp) {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        setAlignmentX(Component.LEFT_ALIGNMENT);
        // Fixing the label's preferred width lets panels built with the same labelWidth line up
        // their fields in a column; height is fixed at 20.
        label.setPreferredSize(new Dimension(labelWidth, 20));
        add(label);
        add(comp);
    }

    /**
     * Construct with default label width
     */
    public LabeledPanel(JLabel label, JComponent comp) {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        setAlignmentX(Component.LEFT_ALIGNMENT);
        label.setPreferredSize(BoxConstants.LABEL_DIM);
        add(label);
        add(comp);
    }

    /**
     * Construct with default label width
     */
    public LabeledPanel(String s, JComponent comp) {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        setAlignmentX(Component.LEFT_ALIGNMENT);
        JLabel l = new JLabel(s);
        l.setPreferredSize(BoxConstants.LABEL_DIM);
        add(l);
        add(comp);
    }

    /**
     * Construct a box layout with a label and component
     */
    public LabeledPanel(String longName, JComponent comp, Dimension size) {
        // Unlike the flow-layout constructors, the label here keeps its natural width and the
        // whole panel takes the given preferred size.
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setAlignmentX(Component.LEFT_ALIGNMENT);

        setAlignmentX(Component.LEFT_ALIGNMENT);

        JLabel l = new JLabel(longName);

        setPreferredSize(size);

        add(l);
        add(comp);

    }

    /**
     * Construct a box layout with a leading space of the given width, a label and a component
     */
    public LabeledPanel(String longName, JComponent comp, int labelWidth) {
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        // The rigid area comes before the label, so labelWidth here is a leading indent, not the
        // label's width.
        this.add(Box.createRigidArea(new Dimension(labelWidth, 0)));

        JLabel l = new JLabel(longName);
        l.setPreferredSize(BoxConstants.LABEL_DIM);
        // Preferred size is fixed at 200 by 25 whatever the indent, so a wide indent or long label
        // can push the field past it.
        setPreferredSize(new Dimension(200, 25));
        add(l);
        setAlignmentX(Component.LEFT_ALIGNMENT);
        add(comp);

    }
}
