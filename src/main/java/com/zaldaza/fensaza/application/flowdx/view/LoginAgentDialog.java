/*
 * A modal dialog, kept on top of other windows, that asks for a user name and password. Because it
 * is modal, showing it blocks the caller until OK or Cancel disposes it; the caller then checks
 * isOk() before reading getUser() and getPassword(). The OK and Cancel actions are built with the
 * dialog as their listener, and actionPerformed records whether the command was OK. setUser and
 * setPass only work after construction, because the fields are created when the constructor builds
 * the main panel.
 */
package com.zaldaza.fensaza.application.flowdx.view;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;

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

/**
 * The LoginAgentDialog is a general mechanism used whenever the server needs a login from the local agent.
 */
@SuppressWarnings("serial")
public class LoginAgentDialog extends JDialog implements ActionListener, StringDefs{
    /**
     * Both fields are created in createInputPanel, which the constructor reaches through
     * createMainPanel.
     */
    protected JTextField fUsernameField;
    protected JPasswordField fPasswordField;

    // The dialog includes an Ok and cancel button
    private FJButton fCancelButton, fOkButton;
    /**
     * Stays false unless an OK command arrives. Closing the window through its frame disposes it
     * without calling actionPerformed, so the result reads as not OK.
     */
    private boolean fOk = false;

    /**
     * Shows the dialog on its own for a quick visual check.
     */
    public static void main(String[] args){
        new LoginAgentDialog().setVisible(true);
    }

    public LoginAgentDialog(){
        add(createMainPanel());
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setSize(300, 150);
        setTitle("Login Agent");
        setLocationByPlatform(true);
        setResizable(false);
        // Because the dialog is modal, setVisible(true) does not return to the caller until
        // dispose() runs.
        setModal(true);
        setAlwaysOnTop(true);
    }

    protected JPanel createButtonPanel(){

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));

        // The action's props come from OK.lookup(), the same command string that actionPerformed
        // compares against.
        final FJAction okAction = new FJAction(this);
        okAction.loadActionProps(OK.lookup());
        fOkButton = new FJButton(okAction);
        fOkButton.setAlignmentX(LEFT_ALIGNMENT);
        fOkButton.addKeyListener(new KeyListener(){
            @Override
            public void keyTyped(KeyEvent arg0){
            }

            @Override
            public void keyReleased(KeyEvent arg0){

            }

            @Override
            public void keyPressed(KeyEvent arg0){
                // Pressing Enter or Tab while the OK button has focus fires the OK action
                // directly. The key char is compared with the VK_ENTER and VK_TAB codes, which
                // equal the newline and tab characters.
                if (arg0.getKeyChar() == KeyEvent.VK_ENTER || arg0.getKeyChar() == KeyEvent.VK_TAB){
                    okAction.actionPerformed(new ActionEvent(this, 0, okAction.getActionCmd()));
                }
            }

        });

        GuiFactory.setSizes(fOkButton, new Dimension(80, 30));

        final FJAction cancelAction = new FJAction(this);
        cancelAction.loadActionProps(Cancel.lookup());
        fCancelButton = new FJButton(cancelAction);
        fCancelButton.setAlignmentX(LEFT_ALIGNMENT);
        fCancelButton.addKeyListener(new KeyListener(){
            @Override
            public void keyTyped(KeyEvent arg0){
            }

            @Override
            public void keyReleased(KeyEvent arg0){

            }

            @Override
            public void keyPressed(KeyEvent arg0){
                // Pressing Enter or Tab while the Cancel button has focus fires Cancel, which
                // actionPerformed records as not OK.
                if (arg0.getKeyChar() == KeyEvent.VK_ENTER || arg0.getKeyChar() == KeyEvent.VK_TAB){
                    cancelAction.actionPerformed(new ActionEvent(this, 0, cancelAction
                            .getActionCmd()));
                }
            }

        });

        GuiFactory.setSizes(fCancelButton, new Dimension(80, 30));

        buttonPanel.add(Box.createRigidArea(FlowDxPanel.SPACER));
        buttonPanel.add(fOkButton);
        buttonPanel.add(Box.createRigidArea(FlowDxPanel.SPACER));
        buttonPanel.add(fCancelButton);
        buttonPanel.add(Box.createRigidArea(FlowDxPanel.SPACER));

        return buttonPanel;
    }

    @Override
    public void actionPerformed(ActionEvent arg0){
        // fOk becomes true only when the command equals OK's lookup string; any other command,
        // such as Cancel, sets it to false. The dialog is disposed in both cases.
        fOk = OK.lookup().equals(arg0.getActionCommand());
        dispose();
    }

    /** Answer if the user hit OK. */
    public boolean isOk(){ // when using this dialog, always check to ensure the user has clicked OK!
        return fOk;
    }

    public String getUser(){
        return fUsernameField.getText();
    }

    /**
     * Passing editable as false locks a pre-filled user name so only the password can be typed.
     */
    public void setUser(String user, boolean editable){
        fUsernameField.setText(user);
        fUsernameField.setEditable(editable);
    }

    public void setPass(String pass){
        fPasswordField.setText(pass);
    }

    protected JPanel createMainPanel(){
        JPanel mpanel = new JPanel();
        mpanel.setLayout(new BoxLayout(mpanel, BoxLayout.Y_AXIS));
        mpanel.add(Box.createRigidArea(FlowDxPanel.SPACER));
        mpanel.add(createInputPanel());
        mpanel.add(Box.createRigidArea(FlowDxPanel.SPACER));
        mpanel.add(createButtonPanel());

        return mpanel;
    }

    protected JPanel createInputPanel(){
        fUsernameField = new JTextField();
        fPasswordField = new JPasswordField();
        // This separate OK action lets the text fields submit without going through the OK button.
        FJAction action = new FJAction(this);
        action.loadActionProps(OK.lookup());

        KeyListener listener = new KeyListener(){
            @Override
            public void keyTyped(KeyEvent arg0){

            }

            @Override
            public void keyReleased(KeyEvent arg0){

            }

            @Override
            public void keyPressed(KeyEvent arg0){
                // Enter or Tab in either field submits as OK only when both the password and the
                // user name are non-empty; otherwise the key has no extra effect.
                if ((arg0.getKeyChar() == KeyEvent.VK_ENTER || arg0.getKeyChar() == KeyEvent.VK_TAB)
                        && fPasswordField.getPassword().length > 0 && !fUsernameField.getText().isEmpty()){
                    action
                            .actionPerformed(new ActionEvent(this, 0, action.getActionCmd()));
                }
            }

        };

        fUsernameField.addKeyListener(listener);
        fPasswordField.addKeyListener(listener);

        JPanel inputPanel = new JPanel();
        inputPanel.setLayout(new BoxLayout(inputPanel, BoxLayout.Y_AXIS));
        int width = 150;
        GuiFactory.setSizes(fUsernameField, new Dimension(width, 30));
        GuiFactory.setSizes(fPasswordField, new Dimension(width, 30));
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        JLabel userNameLab = new JLabel("User name:");
        GuiFactory.setSizes(userNameLab, new Dimension(80, 30));
        panel.add(userNameLab);
        panel.add(fUsernameField);
        inputPanel.add(panel);
        inputPanel.add(Box.createRigidArea(FlowDxPanel.SPACER));

        JPanel passWordPanel = new JPanel();
        passWordPanel.setLayout(new BoxLayout(passWordPanel, BoxLayout.X_AXIS));
        JLabel passwordLab = new JLabel("Password:");
        GuiFactory.setSizes(passwordLab, new Dimension(80, 30));
        passWordPanel.add(passwordLab);
        passWordPanel.add(fPasswordField);
        inputPanel.add(passWordPanel);

        inputPanel.add(Box.createRigidArea(FlowDxPanel.SPACER));

        return inputPanel;
    }

    /** Answer the entered password (in plain text). */
    public String getPassword(){
        // The password field returns a char array; it is turned into a String here.
        return new String(fPasswordField.getPassword());
    }
}
