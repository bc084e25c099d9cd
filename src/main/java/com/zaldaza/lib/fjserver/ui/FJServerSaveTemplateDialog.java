/*
 * Modal dialog that asks for a name and a Template or Library Template choice, then saves the
 * given workspace to the server as a template. open builds and shows it, and the constructor lays
 * out the name field, radio buttons and OK/Cancel buttons. Both buttons route to actionPerformed,
 * which closes the dialog and, for OK only, runs saveTemplate. saveTemplate rejects names that
 * clash with a protocol by reopening a fresh dialog, asks before overwriting a matching template,
 * and passes the radio choice held in fIsLibrary to the browser.
 */
package com.zaldaza.lib.fjserver.ui;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjserver.model.FJServerBrowserInterface;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;

public class FJServerSaveTemplateDialog extends FJDialog implements ActionListener {

    private FJButton fCancelButton;
    private FJButton fOkButton;

    private FJServerBrowserInterface fBrowser;
    private SWorkspace fWorkspace;

    private static int gWidth = 350;
    private static int gHeight = 170;

    /**
     * Written only by the radio button listeners; it starts false, so Template is preselected and
     * a save without touching the buttons is a plain template.
     */
    private boolean fIsLibrary = false;
    private FJTextField fNameField;

    public static void open(FJServerBrowserInterface browser, SWorkspace ws){
        new FJServerSaveTemplateDialog(browser, ws).setVisible(true);
    }

    private FJServerSaveTemplateDialog(FJServerBrowserInterface browser, SWorkspace ws)
    {
        fBrowser = browser;
        fWorkspace = ws;

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(gWidth, gHeight);
        setLocationByPlatform(true);
        // This call runs after setLocationByPlatform and sets the position relative to the
        // browser's frame.
        setLocationRelativeTo(browser.getFrame());
        setResizable(false);
        setModal(true);
        setAlwaysOnTop(true);
        SElement fjServerElement = browser.getFensaZaServerElement();
        // The title is the server's name, falls back to its serverURL when the name is empty, and
        // stays empty when the browser has no server element.
        String tit = (fjServerElement == null) ? "" : fjServerElement.getString ("name");
        if (tit.isEmpty() && fjServerElement != null) tit = fjServerElement.getString("serverURL");
        setTitle(tit);
        layoutDialog();
    }

    private void layoutDialog()
    {
        Container content = getContentPane();
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));

        FJAction action = new FJAction(this, StringDefs.Cancel.lookup());
        fCancelButton = new FJButton(action);
        action = new FJAction(this, StringDefs.OK.lookup());
        fOkButton = new FJButton(action);
        Dimension gap = new Dimension(5, 5);

        content.add(Box.createRigidArea(gap));
		fNameField = new FJTextField(new Dimension(gWidth-80, 25));
		fNameField.setAlignmentX(0.5f);
        FJLabel fNameLabel = new FJLabel(new DictKey("server.enter.template.name"));
        fNameLabel.setAlignmentX(0.5f);
        fNameLabel.setFont(FontUtil .dlog12);

        FJPanel namePanel = new FJPanel ();
        namePanel.setLayout(new BoxLayout(namePanel, BoxLayout.Y_AXIS));
        namePanel.add(fNameLabel);
        namePanel.add(Box.createRigidArea(gap));
		namePanel.add(fNameField);
		content.add (namePanel);

        content.add(Box.createRigidArea(gap));

        content.add(makeRadioButtonPanel());

	    FJPanel buttons = new FJPanel();
	    buttons.setLayout(new BoxLayout(buttons, BoxLayout.X_AXIS));
	    buttons.add(Box.createRigidArea(gap));
	    buttons.add(fOkButton);
	    buttons.add(Box.createRigidArea(gap));
	    buttons.add(fCancelButton);
	    buttons.add(Box.createRigidArea(gap));

	    content.add(Box.createRigidArea(gap));
        content.add(buttons);
    }

    private FJPanel makeRadioButtonPanel ()
    {
        FJRadioButton temp, lib;
        {
            // The group keeps the two buttons mutually exclusive, so fIsLibrary always matches the
            // one that was clicked last.
            ButtonGroup group = new ButtonGroup();
            temp = new FJRadioButton ("Template");
            temp.setSelected(!fIsLibrary);
            temp.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    fIsLibrary = false;
                }
            });
            group.add(temp);
            lib = new FJRadioButton ("Library Template");
            lib.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    fIsLibrary = true;
                }
            });
            group.add(lib);
        }

        Dimension gap = new Dimension(5, 5);

        FJPanel radioPanel = new FJPanel ();
        radioPanel.setLayout(new BoxLayout(radioPanel, BoxLayout.X_AXIS));
        radioPanel.add(Box.createRigidArea(gap));
        radioPanel.add(temp);
        radioPanel.add(lib);
        radioPanel.add(Box.createRigidArea(gap));
	    return radioPanel;
    }

    public void actionPerformed(ActionEvent ev)
    {
        // The dialog is disposed before saving, so any notice, confirmation or reopened dialog
        // appears after this one is gone.
        if (ev.getSource() == fOkButton || ev.getSource() == fCancelButton) dispose();
        if (ev.getSource() != fOkButton ) return;
        saveTemplate();
    }

    private void saveTemplate() {
        String remoteName = fNameField.getText();
        // An empty name saves nothing, and the dialog is already closed at this point.
        if (remoteName == null || remoteName.isEmpty()) return;

        // find the protocol list and verify there are no name conflicts
        List<SElement> protocols = fBrowser.getProtocols();
        for (SElement protocol : protocols) {
            String protocolName = protocol.getString("name");
            // Protocol names are compared without a trailing ".xml"; for example "Assay.xml"
            // clashes with the entered name "Assay".
            if (protocolName.endsWith(".xml")) protocolName = protocolName.substring(0, protocolName.length() - ".xml".length());
            if (remoteName.equals(protocolName)) {
                SDialogs.notify("There is an existing protocol with the name '" +
                        remoteName + "'.\nPlease enter a different name.");
                // A new dialog is opened on a clash so the user can type another name; its fields
                // start out empty again.
                FJServerSaveTemplateDialog.open(fBrowser, fWorkspace);
                return;
            }
        }

        // verify it is not over an existing template
        List<SElement> templates = fBrowser.getTemplates();
        boolean overwite = false;
        String remoteTemplateName = remoteName;
        // The name is normalised the way stored template names are compared: "My Plan" becomes
        // "My_Plan.wspt", and "x.wspt" keeps its suffix before spaces are replaced.
        if (!remoteTemplateName.endsWith(".wspt")) remoteTemplateName = remoteTemplateName + ".wspt";
        remoteTemplateName = remoteTemplateName.replaceAll(" ", "_");
        for (SElement template : templates) {
            String tempTemplateName = template.getString ("name");
            if (remoteTemplateName.equals(tempTemplateName)) {
                overwite = true;
                break;
            }
        }

        // ok checked out lets continue to save
        if (overwite) {
            String fmt = new FormatKey("fj.filechooser.overwrite").format(remoteName);
            // Declining the overwrite stops here and nothing is saved.
            if (!SDialogs.confirm(new DictKey(fmt))) return;
        }

        // The name is sent as the user typed it, not in the normalised form used for the overwrite
        // check.
        fBrowser.saveTemplateToFensaZaServer(fWorkspace.getElement(true), remoteName, fIsLibrary);
    }
}
