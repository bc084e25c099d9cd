/*
 * Shows a modal, always-on-top dialog that collects a user name and password and records whether
 * the user confirmed. The constructor builds the content through createMainPanel, which calls
 * createInputPanel before createButtonPanel, so the text fields exist once construction ends and
 * setUser or setPass may be called before showing. Because the dialog is modal, setVisible(true)
 * blocks until the dialog is disposed; the caller then reads isOk, getUser and getPassword. The
 * buttons and the Enter or Tab keys fire FJActions built with this dialog, and actionPerformed
 * here sets fOk from the command text and disposes the window.
 */
package com.fensaza.plugin;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

public class LoginAgentDialog extends JDialog implements ActionListener, StringDefs {
    /**
     * Shows the dialog on its own with empty fields; since it is modal, the call returns only
     * after the dialog is closed.
     */
    public static void main(String[] args) {
        new LoginAgentDialog().setVisible(true);
    }

    /**
     * Gap used by every rigid area between the rows and around the buttons: 5 pixels wide, 2
     * pixels high.
     */
    public static final Dimension SPACER = new Dimension(5, 2);
    protected JTextField fUsernameField;
    protected JPasswordField fPasswordField;
    private FJButton fCancelButton;
    private FJButton fOkButton;

    /**
     * Starts false, so closing the window from its title bar, which disposes it without passing
     * through actionPerformed, reads as not confirmed.
     */
    private boolean fOk = false;

    public LoginAgentDialog() {
        super();
        JPanel mainPanel = createMainPanel();
        add(mainPanel);
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.setSize(300, 150);
        this.setTitle("Enter Stanford Credentials");
        this.setLocationByPlatform(true);
        this.setResizable(false);
        // Modal, so setVisible(true) blocks the caller until dispose runs, and the results are
        // read after it returns.
        this.setModal(true);
        this.setAlwaysOnTop(true);
    }

    /**
     * Builds a horizontal row of spacer, OK, spacer, Cancel, spacer, with each button fixed at 80
     * by 30 pixels; it also assigns fOkButton and fCancelButton.
     */
    protected JPanel createButtonPanel() {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        final FJAction okAction = new FJAction(this);
        okAction.loadActionProps(OK.lookup());
        fOkButton = new FJButton(okAction);
        fOkButton.setAlignmentX(Component.LEFT_ALIGNMENT);

        // Enter or Tab while the OK button has focus fires its action directly; the event source
        // is this listener object, not the button.
        fOkButton.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
                if ((e.getKeyChar() == '\n') || (e.getKeyChar() == '\t')) {
                    okAction.actionPerformed(new ActionEvent(this, 0, okAction.getActionCmd()));
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        });
        GuiFactory.setSizes(fOkButton, new Dimension(80, 30));

        // Cancel button
        final FJAction cancelAction = new FJAction(this);
        cancelAction.loadActionProps(Cancel.lookup());
        fCancelButton = new FJButton(cancelAction);
        fCancelButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        // Same key handling as the OK button, but fires the cancel action, whose command is not
        // the OK text.
        fCancelButton.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
                if ((e.getKeyChar() == '\n') || (e.getKeyChar() == '\t')) {
                    cancelAction.actionPerformed(new ActionEvent(this, 0, cancelAction.getActionCmd()));
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        });
        GuiFactory.setSizes(fCancelButton, new Dimension(80, 30));

        buttonPanel.add(Box.createRigidArea(SPACER));
        buttonPanel.add(fOkButton);
        buttonPanel.add(Box.createRigidArea(SPACER));
        buttonPanel.add(fCancelButton);
        buttonPanel.add(Box.createRigidArea(SPACER));
        return buttonPanel;
    }

    /**
     * The OK text yields fOk true; any other command, including Cancel, yields false. Either way
     * the dialog is disposed, which releases a waiting modal setVisible call.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (OK.lookup().equals(e.getActionCommand())) {
            fOk = true;
        } else
            fOk = false;
        this.dispose();
    }


    public boolean isOk() {
        return fOk;
    }

    /**
     * Reads the field at call time, so it returns whatever is typed when the dialog closes, or an
     * empty string if nothing was entered.
     */
    public String getUser() {
        return fUsernameField.getText();

    }

    /**
     * Passing enabled as false keeps the name visible but read-only.
     */
    public void setUser(String user, boolean enabled) {
        fUsernameField.setText(user);
        fUsernameField.setEditable(enabled);
    }

    public void setPass(String password) {
       fPasswordField.setText(password);

    }


    /**
     * Stacks a spacer, the two input rows, another spacer and the button row from top to bottom.
     */
    protected JPanel createMainPanel() {
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        p.add(Box.createRigidArea(SPACER));
        JPanel inputPanel = createInputPanel();
        p.add(inputPanel);
        p.add(Box.createRigidArea(SPACER));
        JPanel buttonPanel = createButtonPanel();
        p.add(buttonPanel);
        return p;
    }

    protected JPanel createInputPanel() {
        fUsernameField = new JTextField();
        fPasswordField = new JPasswordField();
        // A separate OK action for the text fields, carrying the same command text as the button's
        // action.
        final FJAction okAction = new FJAction(this);
        okAction.loadActionProps(OK.lookup());
        // Enter or Tab in either field confirms once both user name and password are filled in
        KeyListener keyListener = new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {

            }

            @Override
            public void keyPressed(KeyEvent e) {
                if ((e.getKeyChar() == '\n') || (e.getKeyChar() == '\t')) {
                    // Confirms only when both fields have content: with name "a" and an empty
                    // password, Enter is ignored.
                    if (fPasswordField.getPassword().length> 0 && !fUsernameField.getText().isEmpty()) {
                       okAction.actionPerformed(new ActionEvent(this, 0, okAction.getActionCmd()));
                    }
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {

            }


        };
        // The same listener instance serves both fields, so Enter or Tab in either one runs the
        // same check.
        fUsernameField.addKeyListener(keyListener);

        fPasswordField.addKeyListener(keyListener);

        JPanel inputPanel = new JPanel();
        inputPanel.setLayout(new BoxLayout(inputPanel, BoxLayout.Y_AXIS));
        // Fields are 150 pixels wide; with the 80-pixel labels, each row needs 230 of the window's
        // 300 pixels.
        int textFieldWidth = 150;
        GuiFactory.setSizes(fUsernameField, new Dimension(textFieldWidth, 30));
        GuiFactory.setSizes(fPasswordField, new Dimension(textFieldWidth, 30));

        JPanel usernamePanel = new JPanel();
        usernamePanel.setLayout(new BoxLayout(usernamePanel, BoxLayout.X_AXIS));
        JLabel userLabel = new JLabel("User name:");
        GuiFactory.setSizes(userLabel, new Dimension(80, 30));
        usernamePanel.add(userLabel);
        usernamePanel.add(fUsernameField);

        inputPanel.add(usernamePanel);
        inputPanel.add(Box.createRigidArea(SPACER));
        JPanel passwordPanel = new JPanel();
        passwordPanel.setLayout(new BoxLayout(passwordPanel, BoxLayout.X_AXIS));
        JLabel passwordLabel = new JLabel("Password:");
        GuiFactory.setSizes(passwordLabel, new Dimension(80, 30));

        passwordPanel.add(passwordLabel);
        passwordPanel.add(fPasswordField);
        inputPanel.add(passwordPanel);

        inputPanel.add(Box.createRigidArea(SPACER));
        return inputPanel;
    }

    /**
     * Copies the field's characters into a new String; an empty field gives "".
     */
    public String getPassword() {
        return new String(fPasswordField.getPassword());
    }

}
