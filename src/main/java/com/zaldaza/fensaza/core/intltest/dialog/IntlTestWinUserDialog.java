package com.zaldaza.fensaza.core.intltest.dialog;

import com.zaldaza.fensaza.core.intltest.dialog.actions.IntlTestWinUserDialogAction;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.FJButton;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class IntlTestWinUserDialog extends JDialog {
    private static final long serialVersionUID = 1L;
    private JPanel content;
    private JTextField nameText, emailText;
    private JLabel nameLabel, emailLabel;
    private FJButton ok, cancel;
    private boolean confirmed;
    private String enteredName, enteredEmail;

    /**
     * Constructor to build the user dialog
     *
     * @param parent Dialog Parent
     */
    public IntlTestWinUserDialog(Dialog parent) {
        // Modal, so the constructor does not return until the dialog is disposed.
        super(parent, true);
        setResizable(false);
        init();
        this.pack();
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Leaves the default close operation in force; this listener adds no behavior.
                return;
            }
        });
        setLocationRelativeTo(parent);
        setVisible(true);
    }

    /**
     * Create all of the components displayed in the window
     */
    public void init() {
        content = (JPanel) getContentPane();
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.setLayout(new BoxLayout(content, BoxLayout.PAGE_AXIS));
        setTitle("Please enter user info");

        // Label with warning
        final JLabel warning = new JLabel("Important: Use the same email every time");
        warning.setForeground(Color.RED);
        final Box warningBox = Box.createHorizontalBox();
        warningBox.add(warning);
        warningBox.add(Box.createHorizontalGlue());
        content.add(warningBox);

        // Panels to store labels and text fields
        JPanel labels = new JPanel();
        labels.setLayout(new BoxLayout(labels, BoxLayout.PAGE_AXIS));
        JPanel inputs = new JPanel();
        inputs.setLayout(new BoxLayout(inputs, BoxLayout.PAGE_AXIS));

        // Text fields and labels
        nameText = new JTextField(15);
        emailText = new JTextField(15);
        nameLabel = new JLabel("Enter name: ");
        emailLabel = new JLabel("Enter email: ");

        // Set default button
        getRootPane().setDefaultButton(ok);
        // Buttons
        ok = new FJButton(new IntlTestWinUserDialogAction(FJCommand.OK, this));
        // Set default button
        getRootPane().setDefaultButton(ok);
        cancel = new FJButton(new IntlTestWinUserDialogAction(FJCommand.CANCEL, this));

        // Add to labels
        labels.add(nameLabel);
        labels.add(emailLabel);
        inputs.add(nameText);
        inputs.add(emailText);

        // Generate space
        final int space = 20;
        content.add(Box.createVerticalStrut(space));

        // Add labels and text fields
        final Box middleBox = Box.createHorizontalBox();
        middleBox.add(labels);
        middleBox.add(inputs);
        content.add(middleBox);

        // Generate space
        content.add(Box.createVerticalStrut(space));

        // Add buttons to form
        final Box buttonsBox = Box.createHorizontalBox();
        buttonsBox.add(ok);
        buttonsBox.add(Box.createHorizontalGlue());
        buttonsBox.add(cancel);
        content.add(buttonsBox);
    }

    /**
     * Validate the entered name and email and close the dialog if both are valid
     */
    public void okayActionPerformed() {
        // Capture input
        String name = nameText.getText().toLowerCase().trim();
        String email = emailText.getText().toLowerCase().trim();

        // Ensure both name and email are filled
        if (name.length() == 0 || email.length() == 0) {
            JOptionPane.showMessageDialog(null, "Enter a username/email");
            return;
        }

        // Validate info
        if (!validateEmail(email) || !validateName(name)) {
            JOptionPane.showMessageDialog(null, "Invalid username/email");
        } else {
            // The dialog closes only when both fields pass; callers read the values through the accessors afterwards.
            enteredName = name;
            enteredEmail = email;
            confirmed = true;
            dispose();
        }
    }

    /**
     * Close the dialog
     */
    public void cancelActionPerformed() {
        dispose();
    }

    /**
     * @return True if the dialog was closed with valid input via OK
     */
    public boolean isConfirmed() {
        return confirmed;
    }

    /**
     * @return The validated name, or null if the dialog was not confirmed
     */
    public String getEnteredName() {
        return enteredName;
    }

    /**
     * @return The validated email, or null if the dialog was not confirmed
     */
    public String getEnteredEmail() {
        return enteredEmail;
    }

    /**
     * Validate email text
     *
     * @param emailStr String to be validated
     * @return True if email matches regex, otherwise false
     */
    public boolean validateEmail(String emailStr) {
        Pattern p = Pattern.compile("[a-z0-9\\._%+-]+\\@[a-z0-9\\.-]+\\.[a-z]{2,}$");
        Matcher m = p.matcher(emailStr);
        return m.matches();
    }

    /**
     * Validate name from user
     *
     * @param emailStr String to be validated
     * @return True if name matches regex, otherwise false
     */
    public boolean validateName(String emailStr) {
        // Letters and spaces only, so names with digits, hyphens or apostrophes are rejected.
        Pattern p = Pattern.compile("[a-z ]+");
        Matcher m = p.matcher(emailStr);
        return m.matches();
    }
}
