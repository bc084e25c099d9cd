package com.zaldaza.lib.gui;

import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.border.AbstractBorder;
import javax.swing.border.TitledBorder;

/**
 * The vertical sibling of HBox: a column of components with padding between them by default, and
 * glue at the end only when requested. A title (DictKey or text) puts the column in a titled
 * subpanel border.
 */
public class VBox extends AntiAliasedPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * Horizontal alignment given to every component of the column.
	 */
	public enum ALIGNMENT {
		LEFT(Component.LEFT_ALIGNMENT), CENTER(Component.CENTER_ALIGNMENT), RIGHT(Component.RIGHT_ALIGNMENT);

		private final float fAlignmentX;

		ALIGNMENT(float alignmentX) {
			fAlignmentX = alignmentX;
		}
	}

	public VBox() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}

	public VBox(Component... components) {
		this(true, components);
	}

	public VBox(boolean pad, Component... components) {
		this(pad, false, components);
	}

	public VBox(boolean pad, boolean glue, Component... components) {
		this();
		for (Component c : components) {
			if (c != null)
				add(c);
			// A filler passed in gets no padding after it.
			if (pad && !(c instanceof Box.Filler))
				add(Box.createRigidArea(BoxConstants.COMPONENT_SPACE));
		}
		if (glue)
			add(Box.createVerticalGlue());
	}

	public VBox(ALIGNMENT alignment, Component... components) {
		this(components);
		for (Component c : components) {
			if (c instanceof JComponent)
				((JComponent) c).setAlignmentX(alignment.fAlignmentX);
		}
	}

	public VBox(DictKey title, Component... components) {
		this(title, true, components);
	}

	public VBox(DictKey title, boolean pad, Component... components) {
		this(pad, false, components);
		setBorder(makeSubpanelBorder2(title));
		setName(title.lookup());
	}

	public VBox(String title, Component... components) {
		this(title, true, false, components);
	}

	public VBox(String title, boolean pad, boolean glue, Component... components) {
		this(pad, glue, components);
		setBorder(makeSubpanelBorder2(title));
		setName(title);
	}

	public void add(Component... components) {
		for (Component c : components)
			super.add(c);
	}

	/**
	 * The subpanel border of FJPanel for a title that is already text.
	 */
	public static AbstractBorder makeSubpanelBorder2(String title) {
		TitledBorder border = BorderFactory.createTitledBorder(title);
		border.setTitleColor(Color.blue);
		border.setTitleFont(new Font("Dialog", Font.BOLD, 10));
		return border;
	}
}
