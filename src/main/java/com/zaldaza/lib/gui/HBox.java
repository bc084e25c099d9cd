/*
 * Lays components out in a single horizontal row with BoxLayout. The constructors chain down to
 * the four-argument one. It can add leading glue, puts a rigid gap after each component when
 * padding is on, and can add trailing glue. Passing only components gives padding and no glue.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.gui.panels.FJLabel;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JTextField;

/**
 * a way to get rid of the tons of JPanels doing FlowLayouts. Adds glue at the end only when requested
 * (glue=true), and pads between components by default.
 * 
 */
public class HBox extends AntiAliasedPanel {
    private static final long serialVersionUID = 1L;

    public HBox(String label, Component c) {
        this(new FJLabel(label), c);
    }

    public HBox(Dimension d, Component... components) {
        this(components);
        GuiFactory.setSizes(this, d);
    }

    public HBox() {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    }

    public HBox(Component... components) {
        this(true, components);
    }


	public HBox(boolean pad, boolean glue, Component... components) {
		this(pad, glue, false, components);
	}
	
	public HBox(boolean pad, boolean glueEnd, boolean glueStart, Component... components) {
		this();
        if (glueStart)
        	add(Box.createHorizontalGlue());
        for (Component c : components) {

            // A text field with a column count is capped at its preferred size, so BoxLayout does
            // not stretch it across the row.
            if (c instanceof JTextField && ((JTextField) c).getColumns() > 0) {
                c.setMaximumSize(c.getPreferredSize());
            }

            if (c != null) {
                add(c);
            }

            // Fillers passed in, such as glue or rigid areas, get no extra gap. A null entry is
            // skipped, but it still gets a gap when pad is set.
            if (!(c instanceof Box.Filler) && pad) {
                add(Box.createRigidArea(BoxConstants.COMPONENT_SPACE));
            }
        }
        // Either flag adds trailing glue, so glueStart alone puts glue at both ends.
        if (glueEnd  || glueStart)
            add(Box.createHorizontalGlue());
        // The row may widen without limit, but its height is fixed at the preferred height so a
        // vertical parent does not stretch it.
        setMaximumSize(new Dimension(Integer.MAX_VALUE, getPreferredSize().height));
		
	}

	public HBox(boolean pad, Component... components) {
		this(pad, false, components);
	}

	public void add(Component... components) {
        for (Component c : components) {
            super.add(c);
        }
	}

	public void addWithSpace(Component c, int pad) {
		super.add(c);
		// The gap is pad pixels square and follows the component.
		add(Box.createRigidArea(new Dimension(pad,pad)));
	}

}
