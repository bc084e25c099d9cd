/*
 * Builds and drives the License page of the preferences dialog. The page has a button for proxy
 * settings, sender and recipient fields for exception email, a grid of permission checkboxes
 * driven by an authorization-level combo, and new-version and beta update checkboxes. initUI lays
 * the controls out once. install then copies values from an FJPrefs into them, and extract copies
 * them back, along with proxy values read from ProxyConnect's static fields. In actionPerformed,
 * choosing a level overwrites the checkboxes from a fixed flag string, and toggling the
 * new-version box decides whether extract records a version to skip.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.engine.PrefsFEML;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudLoginPanel;
import com.zaldaza.fensaza.main.NewVersionChecker;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FocusSelector;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.network.ProxyConfig;
import com.zaldaza.lib.network.ProxyConnect;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;

/**
 * Registered as the listener on both fCkNewVersion and fAuthLevel, so actionPerformed must tell
 * events apart by their source.
 */
public class PrefsLicense extends PrefsPanel implements ActionListener {
    private static final long serialVersionUID = 1L;
    private static final DictKey err16 = new DictKey("prefs.license.err16");
    private static final DictKey EmailOptions = new DictKey("prefs.license.emailoptions");
    private static final DictKey fromField = new DictKey("prefs.license.fromfield");
    private static final DictKey toField = new DictKey("prefs.license.tofield");
    private static final DictKey emailToFJ = new DictKey("prefs.license.emailtofj");
    private static final DictKey PROXY = new DictKey("prefs.license.proxysettings");
    private static final DictKey ckNEWVERSION = new DictKey("prefs.license.cknewversion");
    private static final DictKey ckNEWBETA = new DictKey("prefs.license.cknewbeta");
    private VBox emailOptionsPanel;
    private VBox proxySettingsPanel;
    private CloudLoginPanel serialNumberPanel;

    private FJTextField fToField;
    private FJTextField fFromField;
    private FJCheckBox fCkEmailExceptions;
    /**
     * Replaced by a new box in init, so the listener and the identity checks in actionPerformed
     * refer to the instance created there, not to this initial one.
     */
    protected FJCheckBox fCkNewVersion = new FJCheckBox();
    protected FJCheckBox fCkNewBeta = new FJCheckBox();
    private Workspace fWorkspace;
    private static final DictKey AUTHOR = new DictKey("prefs.diagnostics.auth");
    private static final DictKey ADDSAMPLES = new DictKey("prefs.diagnostics.auth.addsamples");
    private static final DictKey ADDGATES = new DictKey("prefs.diagnostics.auth.addgates");
    private static final DictKey EDITGATES = new DictKey("prefs.diagnostics.auth.editgates");
    private static final DictKey ADDREPORTS = new DictKey("prefs.diagnostics.auth.addreports");
    private static final DictKey EDITREPORTS = new DictKey("prefs.diagnostics.auth.editreports");
    private static final DictKey RUNBATCHES = new DictKey("prefs.diagnostics.auth.runbatches");
    private static final DictKey SAVEWS = new DictKey("prefs.diagnostics.auth.saveworkspace");
    private static final DictKey SAVETP = new DictKey("prefs.diagnostics.auth.savetemplate");
    private static final DictKey SETPREFS = new DictKey("prefs.diagnostics.auth.setprefs");
    private static final DictKey EDITRIBBONS = new DictKey("prefs.diagnostics.auth.editribbons");
    private static final DictKey EDITPOPNAMES = new DictKey("prefs.diagnostics.auth.editpopnames");
    private static final DictKey AUTHORIZATION = new DictKey("prefs.license.authorization");
    protected AuthLevelComboBox fAuthLevel;
    FJCheckBox addSamps, addGates, editGates, addReports, editReports, runBatches, saveWorkspace, saveTemplate, setPrefs,
            editRibbons, editPopNames;
    /**
     * One flag string per authorization-level index, applied by setPrefs, where character i
     * selects or clears allChecks[i]. Index 0, "1000011000", checks addSamps, runBatches and
     * saveWorkspace and clears the other seven boxes it covers.
     */
    String[] authFlags = new String[]{"1000011000", "1110111000", "0110101001", "1111111111"};
    /**
     * Length every flag string must have. allChecks holds eleven boxes, so setPrefs and getPrefs
     * cover only the first ten, and editPopNames is neither set nor read by them.
     */
    static int NFLAGS = 10;
    FJCheckBox[] allChecks;
    private boolean needToCaptureVersion = false;     // used to determine whether a new version was checked, and should be remembered (skipped).
    private String storedVersion = "";                // stores the version value that should be skipped

    public PrefsLicense(PrefsDialogmgr dialogmgr, int index) {
        super(dialogmgr, index);
        // Kept for getDefaultColumnPrefs, which reads the workspace's own prefs tree.
        fWorkspace = dialogmgr.getWorkspace();
    }

    @Override
    public String getPrefsPath() {
        return "License/";
    }

    @Override
    public String getPrefsName() {
        return "License";
    }

    @Override
    public void initUI() {
        super.initUI();
        // init creates every control that install, extract and actionPerformed dereference, so
        // this must run before any of them.
        add(init());
    }

    private VBox init() {
        VBox vix = new VBox();
        // Fixed at 515x490, taller than the 515x365 that PrefsPanel.initUI gives the panel itself.
        GuiFactory.setSizes(vix, new Dimension(515, 490));

        // Check for New Version
        fCkNewVersion = GuiFactory.makeCheckBox(ckNEWVERSION);
        fCkNewVersion.addActionListener(this);
        fCkNewBeta = GuiFactory.makeCheckBox(ckNEWBETA);

        // The assignments keep the fields pointing at the same panels the getters already stored
        // in them.
        HBox keyBox = new HBox(proxySettingsPanel = getProxySettingsPanel());
        HBox emailBox = new HBox(emailOptionsPanel = getEmailOptionsPanel());
        HBox permBox = new HBox(getPermissionsPanel());
        HBox newVersionBox = new HBox(fCkNewVersion);
        HBox newBetaBox = new HBox(fCkNewBeta);

        vix.add(new VBox(new Component[]{
                Box.createRigidArea(BoxConstants.SPACE16),
                keyBox,
                emailBox,
                permBox,
                new HBox(new Component[]{newVersionBox, newBetaBox})
        }));

        return vix;
    }

    VBox getProxySettingsPanel() {
        proxySettingsPanel = new VBox(PROXY, false, new Component[0]);
        final JButton jButton = new JButton("View Proxy Settings");
        jButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Proxy values are not edited on this page; extract reads them from ProxyConnect's
                // static fields instead.
                ProxyConnect.createProxyPrefsPDialog(true);
            }
        });
        HBox keyBox = new HBox(new Component[]{jButton}) ;
        proxySettingsPanel.add(keyBox);
        return proxySettingsPanel;
    }


    private VBox getEmailOptionsPanel() {
        emailOptionsPanel = new VBox(EmailOptions, false, new Component[0]);
        fToField = new FJTextField();
        GuiFactory.setSizes(fToField, BoxConstants.COMBO340);
        // The recipient is shown but cannot be edited, yet install still fills it and extract
        // writes its text back into the prefs.
        fToField.setEnabled(false);
        fToField.addFocusListener(new FocusSelector(fToField));
        fFromField = new FJTextField();
        GuiFactory.setSizes(fFromField, BoxConstants.COMBO340);
        fFromField.addFocusListener(new FocusSelector(fFromField));
        fCkEmailExceptions = GuiFactory.makeCheckBox(emailToFJ);

        HBox box4 = new HBox(new Component[]{Box.createRigidArea(BoxConstants.LINE5),
                new FJLabel(toField, BoxConstants.LINE120), fToField});
        HBox box5 = new HBox(new Component[]{Box.createRigidArea(BoxConstants.LINE5),
                new FJLabel(fromField, BoxConstants.LINE120), fFromField});
        HBox box6 = new HBox(new Component[]{Box.createHorizontalGlue(), fCkEmailExceptions});

        emailOptionsPanel.add(new VBox(new Component[]{box4, box5, box6}));
        return emailOptionsPanel;
    }

    private VBox getPermissionsPanel() {
        VBox box = new VBox(AUTHOR, false, new Component[0]);

        Dimension small = BoxConstants.LINE150;

        addSamps = new FJCheckBox(ADDSAMPLES, small);
        addGates = new FJCheckBox(ADDGATES, small);
        editGates = new FJCheckBox(EDITGATES, small);
        addReports = new FJCheckBox(ADDREPORTS, small);
        editReports = new FJCheckBox(EDITREPORTS, small);
        runBatches = new FJCheckBox(RUNBATCHES, small);
        saveWorkspace = new FJCheckBox(SAVEWS, small);
        saveTemplate = new FJCheckBox(SAVETP, small);
        setPrefs = new FJCheckBox(SETPREFS, small);
        editRibbons = new FJCheckBox(EDITRIBBONS, small);
        editPopNames = new FJCheckBox(EDITPOPNAMES, small);

        // This order fixes what each position in authFlags and in the getPrefs/setPrefs strings
        // means; reordering it changes which permission each character controls.
        allChecks = new FJCheckBox[]{addSamps, addGates, editGates, addReports, editReports, runBatches,
                saveWorkspace, saveTemplate, setPrefs, editRibbons, editPopNames};

        // Combo box for authorization level
        fAuthLevel = new AuthLevelComboBox(BoxConstants.COMBO120);
        // A selection change reaches actionPerformed, which applies the matching authFlags entry
        // to the checkboxes.
        fAuthLevel.addActionListener(this);
        HBox keyBox = new HBox(new Component[]{Box.createHorizontalGlue(),new FJLabel(AUTHORIZATION), fAuthLevel});
        HBox authBox1 = new HBox(new Component[]{addSamps, addGates, editGates});
        HBox authBox2 = new HBox(new Component[]{addReports, editReports, runBatches});
        HBox authBox3 = new HBox(new Component[]{saveWorkspace, saveTemplate, setPrefs});
        HBox authBox4 = new HBox(new Component[]{editRibbons, editPopNames});
        box.add(new HBox(new Component[]{new VBox(new Component[]{keyBox,authBox1,authBox2,authBox3,authBox4})}));

        return box;
    }

    void setPrefs(String p) {
        // A null or wrong-length string is ignored and leaves every box as it was. Otherwise '1'
        // checks box i, and any other character clears it.
        if (p != null && p.length() == NFLAGS) {
            char[] flags = p.toCharArray();
            for (int i = 0; i < NFLAGS; i++) allChecks[i].setSelected(flags[i] == '1');
        }

    }

    String getPrefs() {
        char[] flags = new char[NFLAGS];
        // Inverse of setPrefs: it builds a 10-character string of '1' and '0' from the first
        // NFLAGS boxes.
        for (int i = 0; i < NFLAGS; i++) flags[i] = allChecks[i].isSelected() ? '1' : '0';
        return new String(flags);
    }


    public SElement getDefaultColumnPrefs() {
        // Reads from the workspace prefs, not from the FJPrefs passed to install or extract.
        return fWorkspace.getPrefs().getChild("DefaultColumns");
    }

    @Override
    public void install(FJPrefs p) {

        p.getSerialNumber();

        // Reads the global Prefs rather than p. If a skip version is already saved, the skip stays
        // pending unless the user toggles the new-version box.
        needToCaptureVersion = !StringUtil.isEmpty(Prefs.getPrefs().get(PrefsFJML.License.versionToSkip));

        if (needToCaptureVersion) storedVersion = Prefs.getPrefs().get(PrefsFJML.License.versionToSkip);


        // Email Options Panel
        fCkEmailExceptions.setSelected(p.get(PrefsFJML.License.emailExceptionsToFensaZa));
        fFromField.setText(p.get(PrefsFJML.License.FensaZaSender));
        fToField.setText(p.get(PrefsFJML.License.FensaZaRecipient));

        // Updates Panel
        fCkNewVersion.setSelected(p.get(PrefsFJML.License.getNewVersion));

        fCkNewBeta.setSelected(p.get(PrefsFJML.License.getNewBeta));

        // true loads the permission boxes and the level combo from p, the same direction
        // PrefsPanel.install uses for that flag.
        syncAuthorization(p, true);

    }

    /**
     * One flag drives every p.sync call and the level branch. With true, the combo is set from the
     * authLevel pref; with false, the combo's selected item is stored as text. Because of the
     * string concatenation, a null selection is written as "null".
     */
    public void syncAuthorization(FJPrefs p, boolean toModel) {
        // Authorization levels
        p.sync(addSamps, PrefsFEML.License.permAddSamples, toModel);
        p.sync(addGates, PrefsFEML.License.permAddGates, toModel);
        p.sync(editGates, PrefsFEML.License.permEditGates, toModel);
        p.sync(addReports, PrefsFEML.License.permAddReports, toModel);
        p.sync(editReports, PrefsFEML.License.permEditReports, toModel);
        p.sync(runBatches, PrefsFEML.License.permRunBatches, toModel);
        p.sync(saveWorkspace, PrefsFEML.License.permSaveWorkspace, toModel);
        p.sync(saveTemplate, PrefsFEML.License.permSaveTemplate, toModel);
        p.sync(setPrefs, PrefsFEML.License.permSetPrefs, toModel);
        p.sync(editRibbons, PrefsFEML.License.permEditRibbons, toModel);
        p.sync(editPopNames, PrefsFEML.License.permEditPopNames, toModel);

        if (toModel) {
            // Get the authLevel pref and set the selection to it.
            fAuthLevel.setSelectedItem(p.get(PrefsFJML.authLevel));
        } else
            p.set(PrefsFJML.authLevel, "" + fAuthLevel.getSelectedItem());
    }


    @Override
    public void extract(FJPrefs p) {
        // Checked only when assertions are enabled; it expects the root prefs object, whose name
        // is Prefs.
        assert "Prefs".equals(p.getName());

        String pPac = ProxyConnect.pPac;

        ProxyConfig proxy = p.getProxy();
        proxy.setHost(ProxyConnect.pHost);
        proxy.setPort(ProxyConnect.pPort);
        // Host and port are always overwritten, but a null PAC leaves whatever PAC p's proxy
        // already held.
        if  (pPac != null) proxy.setPac(pPac);

        p.setProxyConfig(proxy);

        // Updates
        p.set(PrefsFJML.License.getNewVersion, fCkNewVersion.isSelected());

        // A pending skip saves the version NewVersionChecker currently broadcasts, not
        // storedVersion; otherwise the skip is cleared. For example, unchecking the new-version
        // box sets the flag, so the latest announced version is recorded as skipped.
        if (needToCaptureVersion) {
            p.set(PrefsFJML.License.versionToSkip, NewVersionChecker.getBroadcastVersion());
        } else
            p.set(PrefsFJML.License.versionToSkip, "");
        p.set(PrefsFJML.License.getNewBeta, fCkNewBeta.isSelected());
        p.set(PrefsFJML.License.emailExceptionsToFensaZa, fCkEmailExceptions.isSelected());
        p.set(PrefsFJML.License.FensaZaRecipient, fToField.getText());
        p.set(PrefsFJML.License.FensaZaSender, fFromField.getText());

        // false writes the permission boxes and the selected level back into p.
        syncAuthorization(p, false);
    }

    public void determineIfChanged() {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Together these two checks leave needToCaptureVersion equal to !isSelected() after any
        // click on the new-version box: unchecking it sets true, and checking it sets false.
        if (fCkNewVersion == e.getSource() && !needToCaptureVersion) {
            needToCaptureVersion = true;
        }
        if (fCkNewVersion == e.getSource() && fCkNewVersion.isSelected())    { // means check box just clicked, and it is now checked
            needToCaptureVersion = false;
            // will be captured in extract
        }

        if (fAuthLevel == e.getSource()) {
            // Get current index .
            int ix = fAuthLevel.getSelectedIndex();
            // Guards against -1 (no selection) and against any index beyond the four flag strings.
            if (ix>=0 && ix < authFlags.length) {
                // get the flagset and set the prefs
                setPrefs(authFlags[ix]);
            }
        }
    }
}
