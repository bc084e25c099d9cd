/*
 * Builds the two-row header of the server window. The top row holds the server URL field with a
 * picker of saved servers and the connect, load-remote-data and logout buttons. The bottom row
 * holds the open-at-startup checkbox, the connection status, the group chooser and a help button.
 * The panel listens to the controller for property changes: a connect or logout event switches
 * which buttons, labels and the group combo are visible and whether the URL field can be edited.
 * Every edit of the URL field is passed to the controller, and adjust() sets whether remote data
 * can be loaded after construction and after each event.
 */
package com.zaldaza.fensaza.application.flowdx.view;

import com.zaldaza.fensaza.application.engine.HttpClientExecuter;
import com.zaldaza.fensaza.application.flowdx.FlowDxController;
import com.zaldaza.fensaza.application.flowdx.FensaZaServerController;
import com.zaldaza.fensaza.application.flowdx.actions.FensaZaServerCommand;
import com.zaldaza.fensaza.engine.PrefsFEML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.server.ServerConfiguration;
import com.zaldaza.lib.application.engine.HttpUtil;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.HelpAction;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HeaderPanel extends JPanel implements PropertyChangeListener, DocumentListener {
    private FensaZaServerController fController;
    private JLabel fStatusLabel;
    private FJLabel fLabLabel;

    private FJButton fConnectButton, fLoadRemoteDataButton, fDisconnectButton;

    JTextField fFensaZaServerField;
    protected FJComboBox fGroupsComboBox;
    FJCheckBox fOpenAtStartup;

    /**
     * Because this is static, switching it to white in any constructor stays in effect for every
     * later instance as well.
     */
    private static Color gServerBlue = ColorUtil.colorFromString("#B6D3FF");

    private FJComboPopup<String> fServersCB;
    private FJSButton fHelpButton;
    /**
     * Height of the bottom row, and of the top row when icons are off.
     */
    private final static int gButtonHeight = 30;
    private static final String gHelpURL = "http://enterprisedocs.example/documentation/accessing-the-server/";
    private final static String gHelpTooltip = "Open a web page describing the FensaZa Server Window";

    // -------------------------------------------------------------------

    /** Answer a list of known servers. */
    final List<String> getServersList(){
        // Collects the serverURL of each Server child under the Servers preference, in preference
        // order, keeping duplicates. Entries with an empty URL are skipped, and a missing Servers
        // element gives an empty list rather than null, so the picker's getChoices can use the
        // result directly.
        List<String> servers = new ArrayList<String>();
        SElement serversElement = FJPrefs.getPrefs().getChild("Servers");
        if (serversElement == null){
            return servers;
        }
        List<SElement> serverElements = serversElement.getChildren("Server");
        for (SElement server : serverElements){
            String serverURL = server.getString("serverURL");
            if (!serverURL.isEmpty()){
                servers.add(serverURL);
            }
        }
        return servers;
    }

    public HeaderPanel(FensaZaServerController contrl, FensaZaServerFrame frame){
        fStatusLabel = new JLabel();
        fFensaZaServerField = new JTextField(90);

        // With icons off, this panel and every part painted with gServerBlue after this line get a
        // white background.
        if (!FensaZaServerFrame.useIcons()){
            gServerBlue = Color.white;
        }
        this.setBackground(gServerBlue);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        fController = contrl;
        fController.addPropertyChangeListener(this);

        JPanel fensaZaServerPanel = new JPanel();
        fensaZaServerPanel.setBackground(gServerBlue);
        if (FensaZaServerFrame.useIcons()){
            fensaZaServerPanel.setBorder(BorderFactory.createLineBorder(Color.white, 3));

        }
        fensaZaServerPanel.setLayout(new BoxLayout(fensaZaServerPanel, BoxLayout.X_AXIS));

        GuiFactory.setSizes(fFensaZaServerField, new Dimension(270, 30));
        String server = FJPrefs.getPrefs().getCurrentServer();
        fFensaZaServerField.setText(server);
        fFensaZaServerField.setBackground(Color.white);
        fFensaZaServerField.setBorder(BorderFactory.createLineBorder(gServerBlue, 3));
        fFensaZaServerField.setFont(FensaZaServerFrame.gTextFont);
        fFensaZaServerField.getDocument().addDocumentListener(this);
        // The text was set before the document listener was attached, so that setText did not
        // notify the controller; this call sends the starting URL to it.
        updateServerURL();

        fServersCB = new FJComboPopup<String>(new FJAction(), BoxConstants.COMBO150);

        // Choosing a saved server writes it into the field and tells the controller. The list of
        // choices is rebuilt from preferences each time the picker asks, and the current value is
        // always read back from the field.
        fServersCB.setCallback(fServersCB.new FJComboButtonCallback(){
            @Override
            public void updateModel(String value) throws NoSuchMethodException{
                fFensaZaServerField.setText(value);
                updateServerURL();
            }

            public List<String> getChoices() throws NoSuchMethodException{
                return getServersList();
            }

            @Override
            public String getCurrentValue() throws NoSuchMethodException{
                return fFensaZaServerField.getText();
            }

        });
        // Preselect the saved server matching the current one
        SElement savedServers = FJPrefs.getPrefs();
        // If a saved server element matches the current server, the picker starts on that
        // element's stored serverURL; otherwise the picker is left unset.
        SElement matchingServer = HttpUtil.findServerElement(savedServers, server);
        if (matchingServer != null){
            fServersCB.setValue(matchingServer.getString("serverURL"));
        }

        // do not allow a tooltip when in server mode.
        fServersCB.setActionRichTooltip(null);
        SwingUtil.setWidth(20, fServersCB);

        // In icon mode the button is built with an image; otherwise it is a plain button with its
        // size set by its action.
        if (FensaZaServerFrame.useIcons()){
            fConnectButton = FensaZaServerFrame.makeButton(fController.getActionManager().get(FensaZaServerCommand.CONNECT), "/images/connect.png");
        }else{
            fConnectButton = new FJButton(fController.getActionManager().get(FensaZaServerCommand.CONNECT));
        }
        fConnectButton.setBackground(gServerBlue);
        fConnectButton.setFont(FensaZaServerFrame.gButtonFont);
        // Zero aligns on left side of panel
        fConnectButton.setAlignmentX(Component.LEFT_ALIGNMENT);

        fensaZaServerPanel.add(Box.createRigidArea(TemplatePanel.SPACER));
        FJLabel serverLabel = new FJLabel(new DictKey("server.fj.url"));
        serverLabel.setFont(FensaZaServerFrame.gLabelFont);
        fensaZaServerPanel.add(serverLabel);
        fensaZaServerPanel.add(Box.createRigidArea(TemplatePanel.SPACER));
        fensaZaServerPanel.add(fFensaZaServerField);
        fensaZaServerPanel.add(fServersCB);
        fensaZaServerPanel.add(Box.createRigidArea(TemplatePanel.SPACER));
        fensaZaServerPanel.add(fConnectButton);

        // Hidden until a successful connect; propertyChange shows it and hides it again on logout.
        if (FensaZaServerFrame.useIcons()){
            fLoadRemoteDataButton = FensaZaServerFrame.makeButton(fController.getActionManager().get(FensaZaServerCommand.LOAD_REMOTE_DATA), "/images/add.png");
        }else{
            fLoadRemoteDataButton = new FJButton(fController.getActionManager().get(FensaZaServerCommand.LOAD_REMOTE_DATA));
            GuiFactory.setSizes(fLoadRemoteDataButton, new Dimension(118, 30));
        }
        fLoadRemoteDataButton.setAlignmentX(0);
        fLoadRemoteDataButton.setBackground(gServerBlue);
        fLoadRemoteDataButton.setFont(FensaZaServerFrame.gButtonFont);
        fLoadRemoteDataButton.setVisible(false);

        fensaZaServerPanel.add(fLoadRemoteDataButton);
        fensaZaServerPanel.add(Box.createRigidArea(TemplatePanel.SPACER));

        // The top row's height is 44 in icon mode and gButtonHeight (30) otherwise, and it is
        // applied through the fixed size set below.
        int buttonHeight;
        if (FensaZaServerFrame.useIcons()){
            fDisconnectButton = FensaZaServerFrame.makeButton(fController.getActionManager().get(FensaZaServerCommand.LOGOUT), "/images/disconnect.png");
            buttonHeight = 44;
        }else{
            fDisconnectButton = new FJButton(fController.getActionManager().get(FensaZaServerCommand.LOGOUT));
            GuiFactory.setSizes(fDisconnectButton, new Dimension(90, 30));
            buttonHeight = gButtonHeight;
        }

        fDisconnectButton.setBackground(gServerBlue);
        fDisconnectButton.setAlignmentX(0);
        // Like the load button, this stays hidden until a connect event.
        fDisconnectButton.setVisible(false);
        fDisconnectButton.setFont(FensaZaServerFrame.gButtonFont);

        fensaZaServerPanel.add(fDisconnectButton);
        fensaZaServerPanel.add(Box.createRigidArea(TemplatePanel.SPACER));

        fensaZaServerPanel.setAlignmentX(RIGHT_ALIGNMENT);
        // Make the panel as wide as possible (and cleared from left side of window)
        GuiFactory.setSizes(fensaZaServerPanel, new Dimension(2400, buttonHeight)); // this gives it all the space available.
        add(fensaZaServerPanel);

        fStatusLabel.setAlignmentX(RIGHT_ALIGNMENT);
        fStatusLabel.setFont(FensaZaServerFrame.gLabelFont);
        // Make the "open at startup" option a manual user-opened preference.
        int width = 300;
        fOpenAtStartup = new FJCheckBox(new DictKey("server.open.at.startup"));
        fOpenAtStartup.setBackground(Color.white);
        fOpenAtStartup.setFont(FensaZaServerFrame.gTextFont);
        GuiFactory.setSizes(fOpenAtStartup, new Dimension(width, 30));
        // The checkbox starts from the stored preference, and each click writes and saves the
        // preferences immediately.
        fOpenAtStartup.setSelected(FJPrefs.getPrefs().get(PrefsFEML.Engine.openServerWindow));
        fOpenAtStartup.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent arg0){
                FJPrefs.getPrefs().set(PrefsFEML.Engine.openServerWindow, fOpenAtStartup.isSelected());
                FJPrefs.getPrefs().savePrefs();
            }
        });
        fOpenAtStartup.setVisible(true);
        // The client version is shown only as a tooltip on the checkbox.
        fOpenAtStartup.setToolTipText("Client version: " + ServerConfiguration.getVersion());

        JPanel fensaZaServerInfoPanel = new JPanel ();
        fensaZaServerInfoPanel.setBackground(Color.white);
        fensaZaServerInfoPanel.setLayout(new BoxLayout(fensaZaServerInfoPanel, BoxLayout.X_AXIS));

        fensaZaServerInfoPanel.add(Box.createRigidArea(TemplatePanel.SPACER));
        fensaZaServerInfoPanel.add(fOpenAtStartup);


        fensaZaServerInfoPanel.add(Box.createRigidArea(TemplatePanel.SPACER));
        fensaZaServerInfoPanel.add(Box.createHorizontalGlue()); // add some glue between the two

        fensaZaServerInfoPanel.add(fStatusLabel);
        // Glue on both sides of the status label centres it between the checkbox and the group
        // controls.
        fensaZaServerInfoPanel.add(Box.createHorizontalGlue());
        fensaZaServerInfoPanel.add(Box.createRigidArea(TemplatePanel.SPACER));
        fLabLabel = new FJLabel(new DictKey("server.fj.lab"));
        fLabLabel.setFont(FensaZaServerFrame.gLabelFont);
        // The lab label and the group combo are hidden until the user is connected.
        fLabLabel.setVisible(false);
        fensaZaServerInfoPanel.add(fLabLabel);
        fensaZaServerInfoPanel.add(Box.createRigidArea(TemplatePanel.SPACER));
        // The combo is filled with the controller's groups as they are at construction;
        // updateGroupsComboBox refills it on connect and logout.
        fGroupsComboBox = createGroupsComboBox();
        fGroupsComboBox.setVisible(false);
        fensaZaServerInfoPanel.add(fGroupsComboBox);

        fHelpButton = FensaZaServerFrame.makeButton(new HelpAction(gHelpURL), "/images/help.png", 16);
        fHelpButton.setToolTipText(gHelpTooltip);
        fensaZaServerInfoPanel.add(Box.createRigidArea(TemplatePanel.SPACER));
        fensaZaServerInfoPanel.add(fHelpButton);
        fensaZaServerInfoPanel.setAlignmentX(RIGHT_ALIGNMENT);

        // This causes the panel to have a maximum size on the window; it is bigger than the panel, but that's okay.
        GuiFactory.setSizes(fensaZaServerInfoPanel, new Dimension(3000, gButtonHeight));

        add(fensaZaServerInfoPanel);
        // Sets the starting enabled state of the load button from the controller's current state.
        adjust();
    }

    //---------------------------------------------------------------------------------//

    @Override
    public void propertyChange(PropertyChangeEvent arg0){

        String prop = arg0.getPropertyName();

        // The connect layout is applied only when the controller also reports authorization. An
        // unauthorized connect event skips this branch, leaving only the LOGOUT test and the
        // refresh at the end.
        if (FensaZaServerCommand.CONNECT.match(prop) && fController.isAuthorized()){
            // success
            fConnectButton.setVisible(false);
            fLoadRemoteDataButton.setVisible(true);
            fDisconnectButton.setVisible(true);
            fGroupsComboBox.setVisible(true);
            fLabLabel.setVisible(true);
            String username = null;
            // A guest login stores no auth info, so the operating-system user name is shown;
            // otherwise element 0 of the auth info is taken as the user name.
            if (fController.getAuthInfo() == null){
                // in the case of guest user, we don't save the authInfo
                username = System.getProperty("user.name");
            }else{
                username = fController.getAuthInfo()[0];
            }
            HttpClientExecuter client = fController.getClientExecuter();

            fStatusLabel.setText(username + " " + new DictKey("server.connected"));
            fStatusLabel.setToolTipText("Server version: " + client.getVersion());

            // While connected, the field shows the controller's stored serverURL and is locked.
            // Replacing the text fires the document listener, which sends the same URL back to the
            // controller.
            String url = fController.getFensaZaServerElement().getString("serverURL");
            fFensaZaServerField.setEditable(false);
            if (!url.equals(fFensaZaServerField.getText())){
                fFensaZaServerField.setText(url);
            }

            updateGroupsComboBox();
        }else if (FensaZaServerCommand.LOGOUT.match(prop)){
            fConnectButton.setVisible(true);
            fLoadRemoteDataButton.setVisible(false);
            fDisconnectButton.setVisible(false);
            fGroupsComboBox.setVisible(false);
            fLabLabel.setVisible(false);
            fStatusLabel.setText("");

            fFensaZaServerField.setEditable(true);

            updateGroupsComboBox();
        }
        // Runs for every property change, matched or not, so the layout and the load button's
        // enabled state always reflect the latest visibility and permissions.
        invalidate();
        adjust();
        repaint();
    }

    /**
     * The load button is enabled only when the controller is connected, the user has run or admin
     * permission, and either there is no workspace or this is not the FlowDx application. For
     * example: connected, with canRun true, a workspace and the FlowDx application gives ables
     * false, so the button is disabled.
     */
    private void adjust(){
        boolean runPerm = fController.canRun();
        boolean adminPerm = fController.canAdmin();
        boolean ables = !fController.hasWorkspace() || !FlowDxController.isFlowDxApplication();
        fLoadRemoteDataButton.setEnabled(ables && fController.isConnected()
                && (runPerm || adminPerm));
    }

    /** Update the server url from the value in the server field (without re-testing connection). */
    final void updateServerURL(){
        fController.updateServerURL(fFensaZaServerField.getText());
    }

    /**
     * Every insert, removal or attribute change sends the whole current text to the controller, so
     * typing three characters makes three calls.
     */
    @Override
    public void changedUpdate(DocumentEvent arg0){
        updateServerURL();

    }

    @Override
    public void insertUpdate(DocumentEvent arg0){
        updateServerURL();

    }

    @Override
    public void removeUpdate(DocumentEvent arg0){
        updateServerURL();
    }

    /**
     * Returns "" only before the combo exists; afterwards it returns the selected item, which
     * Swing gives as null when the combo is empty.
     */
    public String getSelectedGroup(){
        return fGroupsComboBox == null ? "" : (String)fGroupsComboBox.getSelectedItem();
    }

    private FJComboBox createGroupsComboBox(){

        FJComboBox combo = new FJComboBox(fController.getGroups().toArray());
        // Swing fires an item event for both the deselected and the selected entry, so the
        // controller's current group is set once for each event, ending on the new selection.
        combo.addItemListener(new ItemListener(){

            @Override
            public void itemStateChanged(ItemEvent arg0){
                fController.setCurrentGroup(getSelectedGroup());
            }
        });

        SwingUtil.setSizes(BoxConstants.COMBO80, combo);

        return combo;
    }

    /**
     * The item listeners are detached while the items are cleared and re-added, so the passing
     * selection changes do not reach the controller's current group. They are reattached
     * afterwards, and the controller is not told which group ends up selected.
     */
    private void updateGroupsComboBox(){

        // remove the listeners
        ItemListener[] listeners = fGroupsComboBox.getItemListeners();
        for (ItemListener lis : listeners){
            fGroupsComboBox.removeItemListener(lis);
        }

        fGroupsComboBox.removeAllItems();
        for (String string : fController.getGroups()){
            fGroupsComboBox.addItem(string);
        }

        for (ItemListener lis : listeners){
            fGroupsComboBox.addItemListener(lis);
        }
    }
}
