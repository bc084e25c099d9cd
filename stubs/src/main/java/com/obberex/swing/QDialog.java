/*
 * Stands in for com.obberex.swing.QDialog of the obberex Swing library (not served by any Maven
 * registry): modal message and question dialogs built from a content component and a
 * DialogFooter, plus small reflection helpers.
 */
package com.obberex.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class QDialog {
	/** Message types: the icon shown. */
	public static final int PLAIN_MESSAGE = 0;
	public static final int INFORMATION_MESSAGE = 1;
	public static final int WARNING_MESSAGE = 2;
	public static final int ERROR_MESSAGE = 3;
	public static final int QUESTION_MESSAGE = 4;

	/** Answers; OK_OPTION also asks for an OK button alone. Closing the window answers CANCEL. */
	public static final int CANCEL_OPTION = 0;
	public static final int OK_OPTION = 1;
	public static final int NO_OPTION = 2;
	public static final int YES_OPTION = 3;

	/** Button sets. */
	public static final int YES_NO_OPTION = 10;
	public static final int YES_NO_CANCEL_OPTION = 11;
	public static final int OK_CANCEL_OPTION = 12;

	/** Told when a help component is pressed; its source has the "helpData" client property. */
	public static ActionListener helpListener;

	/** The "don't show this again" answers, "true" or "false", by the key the dialog was given. */
	public static final Map<String, String> prefStorage = new ConcurrentHashMap<>();

	private static Image sWindowIcon;

	/** The icon of the dialogs opened from now on. */
	public static void setWindowIconImage(Image image) {
		sWindowIcon = image;
	}

	/**
	 * A help button that tells the listener (null: helpListener) when pressed.
	 *
	 * @param helpData what the help is about, kept as the "helpData" client property
	 */
	public static JComponent createHelpComponent(String helpData, ActionListener listener) {
		JButton b = new JButton("?");
		b.putClientProperty("JButton.buttonType", "help");
		b.putClientProperty("helpData", helpData);
		b.setToolTipText("Help");
		b.addActionListener(e -> {
			ActionListener l = listener != null ? listener : helpListener;
			if (l != null)
				l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, "help"));
		});
		return b;
	}

	/** The value of a public static field, or null when there is none. */
	public static Object get(String className, String fieldName) {
		try {
			return Class.forName(className).getField(fieldName).get(null);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Calls the public method of the class with that name that takes the arguments, on target
	 * (null for a static method). Returns its result, or null when it is missing or fails.
	 */
	public static Object invoke(Class<?> c, Object target, String methodName, Object[] args) {
		for (Method m : c.getMethods()) {
			if (!m.getName().equals(methodName) || m.getParameterCount() != args.length)
				continue;
			try {
				return m.invoke(target, args);
			} catch (IllegalArgumentException e) {
				// another overload
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * Shows a dialog with a message and buttons and returns the answer.
	 *
	 * @param type PLAIN_MESSAGE, INFORMATION_MESSAGE, WARNING_MESSAGE, ERROR_MESSAGE or
	 *            QUESTION_MESSAGE
	 * @param boldMessage heading, or null
	 * @param plainMessage the main text, or null
	 * @param component shown under the text, or null
	 * @param secondaryMessage smaller text under the component, or null
	 * @param icon replaces the icon of the type, or null
	 * @param options OK_OPTION, OK_CANCEL_OPTION, YES_NO_OPTION or YES_NO_CANCEL_OPTION
	 * @param defaultOption the answer of the button Enter presses
	 * @param dontShowKey when not null a "don't show this again" box is shown, its answer kept in
	 *            prefStorage under this key
	 * @param helpData when not null a help button is shown (see createHelpComponent)
	 */
	public static int showDialog(Window owner, String title, int type, String boldMessage, String plainMessage, JComponent component,
			String secondaryMessage, Icon icon, int options, int defaultOption, String dontShowKey, String helpData) {
		JPanel text = new JPanel();
		text.setLayout(new BoxLayout(text, BoxLayout.Y_AXIS));
		text.setOpaque(false);
		if (boldMessage != null)
			text.add(textComponent(boldMessage, Font.BOLD, 0));
		if (plainMessage != null && !plainMessage.isEmpty())
			text.add(textComponent(plainMessage, Font.PLAIN, 0));
		if (component != null) {
			component.setAlignmentX(Component.LEFT_ALIGNMENT);
			text.add(Box.createVerticalStrut(6));
			text.add(component);
		}
		if (secondaryMessage != null && !secondaryMessage.isEmpty())
			text.add(textComponent(secondaryMessage, Font.PLAIN, -1));
		if (icon == null)
			icon = typeIcon(type);

		int[] answers;
		String[] labels;
		if (options == YES_NO_OPTION) {
			answers = new int[] { YES_OPTION, NO_OPTION };
			labels = new String[] { "OptionPane.yesButtonText", "OptionPane.noButtonText" };
		} else if (options == YES_NO_CANCEL_OPTION) {
			answers = new int[] { YES_OPTION, NO_OPTION, CANCEL_OPTION };
			labels = new String[] { "OptionPane.yesButtonText", "OptionPane.noButtonText", "OptionPane.cancelButtonText" };
		} else if (options == OK_CANCEL_OPTION) {
			answers = new int[] { OK_OPTION, CANCEL_OPTION };
			labels = new String[] { "OptionPane.okButtonText", "OptionPane.cancelButtonText" };
		} else {
			answers = new int[] { OK_OPTION };
			labels = new String[] { "OptionPane.okButtonText" };
		}
		JButton[] buttons = new JButton[answers.length];
		JButton defaultButton = null;
		for (int i = 0; i < answers.length; i++) {
			String label = UIManager.getString(labels[i]);
			buttons[i] = new JButton(label != null ? label : labels[i].replace("OptionPane.", "").replace("ButtonText", ""));
			if (answers[i] == defaultOption)
				defaultButton = buttons[i];
		}
		JComponent[] left = helpData == null ? null : new JComponent[] { createHelpComponent(helpData, null) };
		DialogFooter footer = new DialogFooter(left, buttons, true, defaultButton, true);
		int chosen = showDialog(owner, title, icon, text, footer, true, dontShowKey, null);
		return chosen < 0 ? CANCEL_OPTION : answers[chosen];
	}

	/**
	 * Shows content above a footer; a dismiss control of an auto-closing footer ends the dialog.
	 *
	 * @param icon shown left of the content, or null
	 * @param modal true: returns when the dialog is closed
	 * @param dontShowKey see the other showDialog
	 * @param locationRoot the component to centre on (null: the owner)
	 * @return the index of the dismiss control that closed a modal dialog, or -1
	 */
	public static int showDialog(Window owner, String title, Icon icon, JComponent content, DialogFooter footer, boolean modal,
			String dontShowKey, Component locationRoot) {
		JDialog d = new JDialog(owner, title, modal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
		if (sWindowIcon != null)
			d.setIconImage(sWindowIcon);
		JPanel body = new JPanel(new BorderLayout(12, 6));
		body.setBorder(BorderFactory.createEmptyBorder(14, 14, 4, 14));
		if (icon != null) {
			JLabel l = new JLabel(icon);
			l.setVerticalAlignment(JLabel.TOP);
			body.add(l, BorderLayout.WEST);
		}
		body.add(content, BorderLayout.CENTER);
		JCheckBox dontShow = null;
		if (dontShowKey != null) {
			dontShow = new JCheckBox("Do not show this message again");
			dontShow.setSelected("true".equals(prefStorage.get(dontShowKey)));
			body.add(dontShow, BorderLayout.SOUTH);
		}
		d.getContentPane().add(body, BorderLayout.CENTER);
		d.getContentPane().add(footer, BorderLayout.SOUTH);
		d.pack();
		d.setLocationRelativeTo(locationRoot != null ? locationRoot : owner);
		d.setVisible(true);
		if (!modal)
			return -1;
		d.dispose();
		if (dontShow != null)
			prefStorage.put(dontShowKey, Boolean.toString(dontShow.isSelected()));
		return footer.getLastSelectedIndex();
	}

	/** Text that wraps at about 400 pixels; HTML is shown by a label. */
	private static JComponent textComponent(String s, int style, int sizeChange) {
		JComponent c;
		if (s.regionMatches(true, 0, "<html", 0, 5)) {
			c = new JLabel(s);
		} else {
			FixedWidthTextArea t = new FixedWidthTextArea(400);
			t.setText(s);
			t.setLineWrap(true);
			t.setWrapStyleWord(true);
			t.setEditable(false);
			t.setFocusable(false);
			t.setOpaque(false);
			t.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
			c = t;
		}
		Font f = UIManager.getFont("Label.font");
		if (f != null)
			c.setFont(f.deriveFont(style, f.getSize2D() + sizeChange));
		c.setAlignmentX(Component.LEFT_ALIGNMENT);
		return c;
	}

	private static Icon typeIcon(int type) {
		switch (type) {
			case INFORMATION_MESSAGE:
				return UIManager.getIcon("OptionPane.informationIcon");
			case WARNING_MESSAGE:
				return UIManager.getIcon("OptionPane.warningIcon");
			case ERROR_MESSAGE:
				return UIManager.getIcon("OptionPane.errorIcon");
			case QUESTION_MESSAGE:
				return UIManager.getIcon("OptionPane.questionIcon");
			default:
				return null;
		}
	}
}
