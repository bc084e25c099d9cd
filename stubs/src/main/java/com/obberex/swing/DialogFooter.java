/*
 * Stands in for com.obberex.swing.DialogFooter of the obberex Swing library (not served by any
 * Maven registry): the row of controls at the bottom of a dialog, with other controls on the left,
 * a message label in the middle and the buttons that dismiss the dialog on the right.
 */
package com.obberex.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.common.AbstractCommandButton;

public class DialogFooter extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JComponent[] fDismissControls;
	private final boolean fAutoClose;
	private final JComponent fDefaultButton;
	private final JLabel fErrorLabel = new JLabel();
	private final List<ActionListener> fListeners = new ArrayList<>();
	private JComponent fLastSelected;

	/**
	 * @param leftControls controls at the left edge (help, options), or null
	 * @param dismissControls the buttons that end the dialog, at the right edge in this order
	 * @param autoClose true: pressing a dismiss control also closes the window
	 * @param defaultButton the control that Enter presses, or null
	 * @param equalWidths true: the dismiss controls are given the width of the widest one
	 */
	public DialogFooter(JComponent[] leftControls, JComponent[] dismissControls, boolean autoClose, JComponent defaultButton,
			boolean equalWidths) {
		fDismissControls = dismissControls == null ? new JComponent[0] : dismissControls.clone();
		fAutoClose = autoClose;
		fDefaultButton = defaultButton;
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setOpaque(false);
		setBorder(javax.swing.BorderFactory.createEmptyBorder(6, 8, 6, 8));
		if (leftControls != null) {
			for (JComponent c : leftControls) {
				if (c != null) {
					add(c);
					add(Box.createHorizontalStrut(6));
				}
			}
		}
		fErrorLabel.setForeground(new Color(0xB00000));
		add(Box.createHorizontalGlue());
		add(fErrorLabel);
		add(Box.createHorizontalGlue());
		int maxWidth = 0;
		for (JComponent c : fDismissControls) {
			if (c != null)
				maxWidth = Math.max(maxWidth, c.getPreferredSize().width);
		}
		for (JComponent c : fDismissControls) {
			if (c == null)
				continue;
			if (equalWidths) {
				Dimension d = new Dimension(maxWidth, c.getPreferredSize().height);
				c.setPreferredSize(d);
				c.setMinimumSize(d);
				c.setMaximumSize(d);
			}
			add(Box.createHorizontalStrut(6));
			add(c);
			ActionListener l = e -> dismissed(c, e);
			if (c instanceof AbstractButton)
				((AbstractButton) c).addActionListener(l);
			else if (c instanceof AbstractCommandButton)
				((AbstractCommandButton) c).addActionListener(l);
		}
	}

	/** The label the dialog's fields show their input errors in. */
	public JLabel getErrorLabel() {
		return fErrorLabel;
	}

	/**
	 * The listener hears every press of a dismiss control, unless it already listens to that
	 * control itself (then it hears it once, from the control).
	 */
	public void addActionListener(ActionListener l) {
		fListeners.add(l);
	}

	/** The index of the dismiss control pressed last, or -1. */
	int getLastSelectedIndex() {
		return fLastSelected == null ? -1 : Arrays.asList(fDismissControls).indexOf(fLastSelected);
	}

	@Override
	public void addNotify() {
		super.addNotify();
		JRootPane root = getRootPane();
		if (root == null || fDefaultButton == null)
			return;
		if (fDefaultButton instanceof JButton) {
			root.setDefaultButton((JButton) fDefaultButton);
		} else {
			KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
			root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(enter, "DialogFooter.default");
			root.getActionMap().put("DialogFooter.default", new AbstractAction() {
				private static final long serialVersionUID = 1L;

				public void actionPerformed(ActionEvent e) {
					press(fDefaultButton);
				}
			});
		}
	}

	private static void press(Component c) {
		if (c instanceof AbstractButton)
			((AbstractButton) c).doClick();
		else if (c instanceof AbstractCommandButton)
			((AbstractCommandButton) c).doActionClick();
	}

	private void dismissed(JComponent control, ActionEvent e) {
		fLastSelected = control;
		List<ActionListener> own = Arrays.asList(control.getListeners(ActionListener.class));
		for (ActionListener l : fListeners.toArray(new ActionListener[0])) {
			if (!own.contains(l))
				l.actionPerformed(e);
		}
		if (fAutoClose) {
			// after the control's own listeners have run
			SwingUtilities.invokeLater(() -> {
				Window w = SwingUtilities.getWindowAncestor(DialogFooter.this);
				if (w != null) {
					w.setVisible(false);
					w.dispose();
				}
			});
		}
	}
}
