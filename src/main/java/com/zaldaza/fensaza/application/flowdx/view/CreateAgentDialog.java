/*
 * Extends the login dialog's input form with Email and Role rows. Each row is a fixed-size label
 * and text field laid out horizontally and appended below the inherited inputs, followed by a
 * spacer. getEmail and getRole read the fields that createInputPanel creates, so they throw
 * NullPointerException if that method has not yet run.
 */
package com.zaldaza.fensaza.application.flowdx.view;

import com.zaldaza.lib.gui.GuiFactory;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CreateAgentDialog extends LoginAgentDialog {

    // create Agent is same as login, but with additional email and role fields
    JTextField fEmailField;
    JTextField fRoleField;


    public CreateAgentDialog() {
        setSize(300, 200);
        setTitle("Create New Agent");
    }

    /**
     * Shows the dialog directly, without the rest of the application.
     */
    public static void main(String args[]) {
        new CreateAgentDialog().setVisible(true);
    }

    public String getEmail() {
        return fEmailField.getText();
    }

    public String getRole() {
        return fRoleField.getText();
    }

    /**
     * The fields are created first so they exist before they are sized and added. The panel
     * returned by the superclass is switched to a vertical BoxLayout so that the two new rows
     * stack beneath its content.
     */
    protected JPanel createInputPanel() {
        fEmailField = new JTextField();
        fRoleField = new JTextField();
        JPanel inputsPanel = super.createInputPanel();
        inputsPanel.setLayout(new BoxLayout(inputsPanel, BoxLayout.Y_AXIS));


        // Both text fields are 150 wide and both labels are 80 wide, so the fields start at the
        // same horizontal position in the two 30-pixel-high rows.
        int textSize = 150;
        GuiFactory.setSizes(fEmailField, new Dimension(textSize, 30));
        GuiFactory.setSizes(fRoleField, new Dimension(textSize, 30));

        JPanel emailPanel = new JPanel();
        emailPanel.setLayout(new BoxLayout(emailPanel, BoxLayout.X_AXIS));
        JLabel emailLabel = new JLabel("Email:");
        GuiFactory.setSizes(emailLabel, new Dimension(80, 30));
        emailPanel.add(emailLabel);
        emailPanel.add(fEmailField);
        inputsPanel.add(emailPanel);
        inputsPanel.add(Box.createRigidArea(FlowDxPanel.SPACER));

        JPanel rolePanel = new JPanel();
        rolePanel.setLayout(new BoxLayout(rolePanel, BoxLayout.X_AXIS));
        JLabel roleLabel = new JLabel("Role:");
        GuiFactory.setSizes(roleLabel, new Dimension(80, 30));
        rolePanel.add(roleLabel);
        rolePanel.add(fRoleField);
        inputsPanel.add(rolePanel);
        inputsPanel.add(Box.createRigidArea(FlowDxPanel.SPACER));

        return inputsPanel;
    }

}
