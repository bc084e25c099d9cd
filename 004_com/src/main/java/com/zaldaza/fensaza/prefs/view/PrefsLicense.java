/*
 * Builds and runs the license page of the preferences dialog. It stacks these panels: current
 * license with a login/logout button, cloud account, serial number, proxy, e-mail options,
 * permissions and update check boxes. install copies stored prefs into the widgets and extract
 * writes them back, and both call syncAuthorization to move the permission check boxes in the
 * chosen direction. needToCaptureVersion is set in install, flipped by the new-version check box
 * in actionPerformed and read in extract. initUI must run before install or extract, because those
 * methods use widgets that only init creates.
 */
package com.zaldaza.fensaza.prefs.view;

import com.fensaza.cloudintegration.AuthML;
import com.zaldaza.Prefs;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.dialogs.FLS2SerialNumberPanel;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.PrefsFEML;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudAuthInfo;
import com.zaldaza.fensaza.licensing.FJLicenseState;
import com.zaldaza.fensaza.licensing.FJMultiEngineLicenseState;
import com.zaldaza.fensaza.licensing.LicensingMethod;
import com.zaldaza.fensaza.main.NewVersionChecker;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FocusSelector;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.license.LicensorActivityEvent;
import com.zaldaza.lib.network.ProxyConfig;
import com.zaldaza.lib.network.ProxyConnect;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.URI;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ChangeEvent;

/**
 * Acts as its own ActionListener for the new-version check box and the authorization level combo
 * box, and tells them apart by event source.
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

    /**
     * Created at field initialization so the constructor can register it with the licensor before
     * the UI exists.
     */
    private LicensorActivityHandler licenseHandler = new LicensorActivityHandler();
    private VBox emailOptionsPanel;
    private VBox proxySettingsPanel;
    private FLS2SerialNumberPanel serialNumberPanel;

    private com.zaldaza.lib.gui.text.FJTextField fToField;
    private FJTextField fFromField;
    private FJTextField fCloudUserField;

    private FJCheckBox fCkEmailExceptions;    
    private FJCheckBox fCkUseHTTPS;

    protected FJCheckBox fCkNewVersion = new FJCheckBox();
    protected FJCheckBox fCkNewBeta = new FJCheckBox();

    private Workspace fWorkspace;

    private FJLabel fAuthTypeLabel;

    private static final DictKey AUTHOR = new DictKey("prefs.diagnostics.auth");

    private static final DictKey ADDSAMPLES = new DictKey(
            "prefs.diagnostics.auth.addsamples");

    private static final DictKey ADDGATES = new DictKey(
            "prefs.diagnostics.auth.addgates");

    private static final DictKey EDITGATES = new DictKey(
            "prefs.diagnostics.auth.editgates");

    private static final DictKey ADDREPORTS = new DictKey(
            "prefs.diagnostics.auth.addreports");

    private static final DictKey EDITREPORTS = new DictKey(
            "prefs.diagnostics.auth.editreports");

    private static final DictKey RUNBATCHES = new DictKey(
            "prefs.diagnostics.auth.runbatches");

    private static final DictKey SAVEWS = new DictKey(
            "prefs.diagnostics.auth.saveworkspace");

    private static final DictKey SAVETP = new DictKey(
            "prefs.diagnostics.auth.savetemplate");

    private static final DictKey SETPREFS = new DictKey(
            "prefs.diagnostics.auth.setprefs");

    private static final DictKey EDITRIBBONS = new DictKey(
            "prefs.diagnostics.auth.editribbons");
    private static final DictKey EDITPOPNAMES = new DictKey(
            "prefs.diagnostics.auth.editpopnames");

    private static final DictKey AUTHORIZATION = new DictKey(
            "prefs.license.authorization");
    private static final DictKey REMEMBER = new DictKey(
            "prefs.license.authorization.remember");
    
    /**
     * The selected index picks a row of authFlags, which actionPerformed applies to the permission
     * check boxes.
     */
    protected AuthLevelComboBox fAuthLevel;

    FJCheckBox addSamps;

    FJCheckBox addGates;

    FJCheckBox editGates;

    FJCheckBox addReports;

    FJCheckBox editReports;

    FJCheckBox runBatches;

    FJCheckBox saveWorkspace;

    FJCheckBox saveTemplate;

    FJCheckBox setPrefs;

    FJCheckBox editRibbons;
    FJCheckBox editPopNames;
    FJCheckBox allowRemember;

    // permission flags for each authorization level, one char per check box in allChecks order
    String[] authFlags = new String[] { "1000011000", "1110111000",
            "0110101001", "1111111111" };

    /**
     * Length of each authFlags string. setPrefs and getPrefs only walk the first NFLAGS entries of
     * allChecks, so with eleven boxes editPopNames is never set or read by them.
     */
    static int NFLAGS = 10;

    /**
     * Order here fixes which flag character maps to which box. It is filled in
     * getPermissionsPanel, so it is null until initUI has run.
     */
    FJCheckBox[] allChecks;

    /**
     * When true at extract time, the current broadcast version is saved as the version to skip;
     * when false, that preference is cleared.
     */
    private boolean needToCaptureVersion = false;
    /**
     * Holds the version-to-skip read in install when one was stored.
     */
    private String storedVersion = "";

    public PrefsLicense(PrefsDialogmgr dialogmgr, int prefType) {
        super(dialogmgr, prefType);
        fWorkspace = dialogmgr.getWorkspace();
        // Registers the handler so licensor activity events reach serialNumberPanel.adjust().
        FJApplication.getInstance().getLicensor().getActivityDelegate().add(licenseHandler, true);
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
        // init creates every widget the later install, extract and event code touch.
        VBox vb = init();
        add(vb);
    }

    private VBox init() {
        VBox p = new VBox();
        // The page gets a fixed 515 by 490 size.
        GuiFactory.setSizes(p, new Dimension(515, 490));

        HBox row1, row2, row3, row4, row5, row6, row7, row8;

        // Replaces the check boxes created at field initialization. Only the new-version box gets
        // a listener, so beta toggles never reach actionPerformed.
        fCkNewVersion = GuiFactory.makeCheckBox(ckNEWVERSION);
        fCkNewVersion.addActionListener(this);

        fCkNewBeta = GuiFactory.makeCheckBox(ckNEWBETA);        
        // getAuthChoicesPanel creates fAuthTypeLabel, which updateLicenseStateString writes to, so
        // it is built before anything else.
        row1 = new HBox(getAuthChoicesPanel());
        row2 = new HBox(getCloudSettingsPanel());

        row3 = new HBox(makeSerialNumberPanel());
        row4 = new HBox(getProxySettingsPanel());
        row5 = new HBox(getEmailOptionsPanel());
        row6 = new HBox(getPermissionsPanel());

        row7 = new HBox(fCkNewVersion);
        row8 = new HBox(fCkNewBeta);

        // The two update check boxes share one line at the bottom.
        p.add(new VBox(row1, row2, row3, row4, row5, row6, new HBox(row7, row8)));
        return p;
    }

    private FLS2SerialNumberPanel makeSerialNumberPanel() {
        // Kept in a field because install, extract and the licensor handler all use this panel.
        this.serialNumberPanel = new FLS2SerialNumberPanel();
        serialNumberPanel.setParentPanel(this);

        CompoundBorder cb = BorderFactory.createCompoundBorder(VBox
                .makeSubpanelBorder2(FLS2SerialNumberPanel.SERIAL_NUMBER_KEY),
                Borders.blankSmall);

        serialNumberPanel.setBorder(cb);
        return serialNumberPanel;
    }

    VBox getProxySettingsPanel() {
        proxySettingsPanel = new VBox(PROXY, false);
        JButton view = new JButton("View Proxy Settings");
        
        fCkUseHTTPS = new FJCheckBox("Use HTTPS for authentication requests");    
        fCkUseHTTPS.setToolTipText("If checked, FensaZa will use SSL to connect to its authority server. ");
        
        // The button only opens the proxy dialog. extract later reads the proxy host, port and PAC
        // from ProxyConnect's static fields, not from widgets on this page.
        view.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ProxyConnect.createProxyPrefsPDialog(true);
            }
        });
        HBox row1 = new HBox(view, fCkUseHTTPS);
        proxySettingsPanel.add(row1);
        return proxySettingsPanel;
    }

    private VBox getEmailOptionsPanel() {
        emailOptionsPanel = new VBox(EmailOptions, false);
        HBox to, from, emailtofj;

        fToField = new FJTextField();
        GuiFactory.setSizes(fToField, BoxConstants.COMBO340);
        // Not editable by the user, yet install still fills it and extract still writes its text
        // back.
        fToField.setEnabled(false);
        fToField.addFocusListener(new FocusSelector(fToField));
        fFromField = new FJTextField();
        GuiFactory.setSizes(fFromField, BoxConstants.COMBO340);
        fFromField.addFocusListener(new FocusSelector(fFromField));

        fCkEmailExceptions = GuiFactory.makeCheckBox(emailToFJ);
        to = new HBox(Box.createRigidArea(BoxConstants.LINE5), new FJLabel(
                toField, BoxConstants.LINE120), fToField);
        from = new HBox(Box.createRigidArea(BoxConstants.LINE5), new FJLabel(
                fromField, BoxConstants.LINE120), fFromField);
        emailtofj = new HBox(Box.createHorizontalGlue(), fCkEmailExceptions);
        emailOptionsPanel.add(new VBox(to, from, emailtofj));
        return emailOptionsPanel;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        updateLicenseStateString();
    }

    /**
     * Labels the license from the first engine state only. With no entries the label reads "Demo";
     * with a CLOUD state whose presentation string is, say, "Cloud", it reads "Authorized: Cloud".
     */
    private void updateLicenseStateString() {
        final FJLicenseState state;
        
        // The cast requires the app licensor to report a multi-engine state, otherwise a
        // ClassCastException is thrown.
        FJMultiEngineLicenseState engineLicenseState = (FJMultiEngineLicenseState) EngineManager.getInstance().getAppLicensor().getLicenseState();
        Iterator<?> iterator = engineLicenseState.getStates().iterator();
        // Each element of getStates is a Map.Entry whose value is the per-engine license state;
        // later entries are ignored.
        if(iterator.hasNext())
        	state = (FJLicenseState) ((Map.Entry<?, ?>) iterator.next()).getValue();
        else
        	state = null;
        
        String presentationString = "Demo";
        if (state != null) {
        	String method = state.getLicensingMethod().getPresentationString();
        	presentationString = "Authorized: "+method;        	
        }
        fAuthTypeLabel.setText(presentationString);
    }

    private VBox getAuthChoicesPanel() {
        DictKey title = new DictKey("Current License");
        VBox authPanel = new VBox(title, false);
               
        fAuthTypeLabel = new FJLabel();
        
        // Runs after fAuthTypeLabel exists, so the label is filled when the panel is built.
        updateLicenseStateString();
        final CloudAuthInfo authInfo = EngineManager.getInstance().getAppLicensor().getAuthInfo();    
        
        // Evaluated once while building the panel; it only picks the initial button text, login or
        // logout.
        final boolean isAuthorized = EngineManager.getInstance().isUsingCloudAuth() && authInfo.isAuthorized();
        
        final DictKey loginKey = new DictKey("fj.licensing.cloud.login");
        final DictKey logoutKey = new DictKey("fj.licensing.cloud.logout");
        DictKey buttonKey = (isAuthorized) ? logoutKey : loginKey; 
        
        FJButton logoutButton = new FJButton(buttonKey);
        // The click branches on isUsingCloudAuth at click time, not on the isAuthorized captured
        // above.
        logoutButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					if (EngineManager.getInstance().isUsingCloudAuth()) { // log out
						// Logout order: drop licensing to NONE, relabel the button as login, mark
						// the auth info invalid and refresh the label. Then remove the stored
						// token from the prefs copy before saving and closing the dialog.
						EngineManager.getInstance().getAppLicensor().resetLicensing(LicensingMethod.NONE);						
						logoutButton.setText(loginKey);
						authInfo.setLicenseValid(false);
						updateLicenseStateString();
						forgetJWTfromPrefs(fParentDlogMgr.getPrefsCopy()); //forces a new login on next go
						fParentDlogMgr.saveAndClosePrefsDialog();
					} else { //log back in
						EngineManager.getInstance().getAppLicensor().resetLicensing(LicensingMethod.CLOUD);				
						// Log-in records CLOUD as the auth type in the prefs copy, so the saved
						// prefs carry it when the dialog closes.
						fParentDlogMgr.getPrefsCopy().set(PrefsFJML.License.authType, LicensingMethod.CLOUD.superToString());
						fParentDlogMgr.saveAndClosePrefsDialog();
					}
					
				} catch (Exception ex) {
					// Failures are only printed; the dialog stays open and the licensing state is
					// whatever the steps before the failure left.
					ex.printStackTrace();
				}
			}});
        authPanel.add(new HBox(Box.createRigidArea(BoxConstants.LINE5), fAuthTypeLabel,
                Box.createHorizontalGlue(), logoutButton));

        authPanel.addFocusListener(new FocusListener() {
        	@Override
        	public void focusLost(FocusEvent e) {}
        	@Override
        	public void focusGained(FocusEvent e) {
                updateLicenseStateString();
        	}
        });

        return authPanel;
    }
    
    /** Forces new Authentication flow at next FJ start. */
    private void forgetJWTfromPrefs(Prefs prefs) {
    	try {
    		
    		// A null argument falls back to the application's own prefs.
    		if(prefs==null)
    			prefs=ApplicationInfo.getApplication().getPrefs();
    		
    		SElement licElmt = prefs.getChild("License");
    		// Without a License element there is nothing to forget and nothing is saved.
    		if (licElmt == null)
    			return;
    		
    		String ea = "encryptedJWT";
    		// Prefs are written only when the attribute was present and removed, so a repeated
    		// call does no save.
    		if (licElmt.hasAttribute(ea)) {
    			licElmt.removeAttribute(ea); //forget the last login
    			prefs.savePrefs();
    		}
    	} catch (Exception ex) {
    		// Errors are logged and swallowed so the caller's logout continues.
    		System.out.println("forgetJWTfromPrefs failed; "+ex.getMessage());
    		ex.printStackTrace();
    	}
    	
    }
    
    /** Cloud account e-mail, "remember me" option and a link to the cloud web page. */
    private VBox getCloudSettingsPanel() {
    	VBox wdp = new VBox(new DictKey("fj.licensing.cloud.webpage"), false);
    	// Filled from the global prefs at build time; install later overwrites it from the prefs
    	// being edited.
    	String email = (String) Prefs.getPrefs().get((BaseDescriptor) PrefsFJML.License.userEmail);
    	fCloudUserField = new FJTextField();
    	GuiFactory.setSizes(fCloudUserField, BoxConstants.COMBO170);
    	fCloudUserField.setText(email);
    	FJButton goToWebpage = new FJButton(new DictKey("fj.licensing.cloud.webpage.short"));
    	
    	goToWebpage.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					// A malformed base URL or a platform without desktop browse support ends in
					// the catch below.
					URI uri = new URI(AuthML.getFJCloudBaseURL());				
					Desktop.getDesktop().browse(uri);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}});    	
    	
    	allowRemember = new FJCheckBox(REMEMBER);
    	// The option is on when the attribute exists, whatever its value. extract writes "true" or
    	// removes it, so presence is the only signal.
    	boolean remember = ApplicationInfo.getApplication().getPrefs().getChild("License").hasAttribute("showRememberMe");
    	allowRemember.setSelected(remember);
    	
    	wdp.add(new HBox(Box.createRigidArea(BoxConstants.LINE5),
    			new FJLabel(new DictKey("Email:"), BoxConstants.LINE35), fCloudUserField, 
    			allowRemember, Box.createHorizontalGlue(),	 goToWebpage));
    	return wdp;
    } 
   
    private VBox getPermissionsPanel() {
        VBox permPanel = new VBox(AUTHOR, false);
        HBox row1, row2, row3, row4;
       
        Dimension bd;

        // Every permission box except editPopNames gets this fixed width.
        bd = BoxConstants.LINE110;
        addSamps = new FJCheckBox(ADDSAMPLES, bd);
        addGates = new FJCheckBox(ADDGATES, bd);
        editGates = new FJCheckBox(EDITGATES, bd);
        addReports = new FJCheckBox(ADDREPORTS, bd);
        editReports = new FJCheckBox(EDITREPORTS, bd);
        runBatches = new FJCheckBox(RUNBATCHES, bd);
        saveWorkspace = new FJCheckBox(SAVEWS, bd);
        saveTemplate = new FJCheckBox(SAVETP, bd);
        setPrefs = new FJCheckBox(SETPREFS, bd);
        editRibbons = new FJCheckBox(EDITRIBBONS, bd);
        editPopNames = new FJCheckBox(EDITPOPNAMES);

        // The first ten positions match the flag strings. For example "1000011000" selects
        // addSamps, runBatches and saveWorkspace and clears the other seven of those ten.
        allChecks = new FJCheckBox[] { addSamps, addGates, editGates,
                addReports, editReports, runBatches, saveWorkspace,
                saveTemplate, setPrefs, editRibbons, editPopNames }; 
        // The combo box is assigned inline, so it exists before the listener is attached on the
        // next line.
        row1 = new HBox(Box.createHorizontalGlue(), new FJLabel(AUTHORIZATION),
                fAuthLevel = new AuthLevelComboBox(BoxConstants.COMBO120));
        // Choosing a level in the combo box applies its preset through actionPerformed.
        fAuthLevel.addActionListener(this);

        row2 = new HBox(addSamps, addGates, editGates, addReports);
        row3 = new HBox(editReports, runBatches, saveWorkspace, saveTemplate);
        row4 = new HBox(setPrefs, editRibbons, editPopNames);

        
        permPanel.add(new HBox(new VBox(row1, row2, row3, row4)));
        return permPanel;
    }

    void setPrefs(String pref) {
        // A null or wrongly sized string is ignored silently, leaving the boxes as they were.
        if (pref == null || pref.length() != NFLAGS) {
            return;
        }
        char[] chars = pref.toCharArray();
        for (int i = 0; i < NFLAGS; i++) {
            // Only '1' selects a box; any other character clears it.
            allChecks[i].setSelected(chars[i] == '1');
        }
    }

    /**
     * Inverse of setPrefs over the same ten boxes; with all ten selected the result is
     * "1111111111".
     */
    String getPrefs() {
        char[] newPref = new char[NFLAGS];
        for (int i = 0; i < NFLAGS; i++) {
            newPref[i] = allChecks[i].isSelected() ? '1' : '0';
        }
        return new String(newPref);
    }

    public SElement getDefaultColumnPrefs() {
        // Reads the DefaultColumns child from the workspace's own prefs, not from the prefs being
        // edited.
        return fWorkspace.getPrefs().getChild(
                "DefaultColumns");
    }

    @Override
    public void install(FJPrefs prefs) {
        String serno = prefs.getSerialNumber();
        // Looks at the global prefs, not the argument, so a non-empty stored version-to-skip turns
        // capture on for this session.
        needToCaptureVersion = !(StringUtil.isEmpty((String) Prefs.getPrefs()
                .get(PrefsFJML.License.versionToSkip)));
        if (needToCaptureVersion) {
            storedVersion = (String) Prefs.getPrefs().get(
                    PrefsFJML.License.versionToSkip);
        }

        // serialNumberPanel exists only after initUI, which is why install must follow it.
        serialNumberPanel.setSerialNumber(serno);
        Boolean emailex = (Boolean) prefs
                .get(PrefsFJML.License.emailExceptionsToFensaZa);
        fCkEmailExceptions.setSelected(emailex);
        String fromtext = (String) prefs.get(PrefsFJML.License.FensaZaSender);
        fFromField.setText(fromtext);
        String totext = (String) prefs.get(PrefsFJML.License.FensaZaRecipient);
        fToField.setText(totext);

        // True only when the shipping URL is both non-null and non-empty.
        boolean checkBoxEnabled = NewVersionChecker.getShippingUrl() != null
                && !NewVersionChecker.getShippingUrl().isEmpty();

        // checkbox selected if prefs needs it and server has a url to send
        // people to.
        fCkNewVersion.setSelected((Boolean) prefs
                .get(PrefsFJML.License.getNewVersion)
                && checkBoxEnabled);
        // Disable the checkbox if the server can't send people to the web site
        // for the download.
        fCkNewVersion.setEnabled(checkBoxEnabled);

        // can't have beta yet so leave it disabled and unselected.
        fCkNewBeta.setSelected(false);
        fCkNewBeta.setEnabled(false);
        
        Boolean fjPrefCheckForHTTPS =  (Boolean) prefs.get(PrefsFJML.License.useHTTPS); 
        fCkUseHTTPS.setSelected(fjPrefCheckForHTTPS);
               
        String fjPrefUserEmail =  (String) prefs.get(PrefsFJML.License.userEmail);
        fCloudUserField.setText(fjPrefUserEmail);
        
        // true copies the stored permissions and authorization level into the widgets.
        syncAuthorization(prefs, true);
    }

    /**
     * Pairs each of the eleven permission boxes with its pref key. toGui true loads the boxes from
     * prefs and false stores them, so one mapping serves both install and extract.
     */
    public void syncAuthorization(FJPrefs prefs, boolean toGui) {

        prefs
                .sync(addSamps, PrefsFEML.License.permAddSamples, toGui);
        prefs.sync(addGates, PrefsFEML.License.permAddGates, toGui);
        prefs.sync(editGates, PrefsFEML.License.permEditGates, toGui);
        prefs.sync(addReports, PrefsFEML.License.permAddReports,
                toGui);
        prefs
                .sync(editReports, PrefsFEML.License.permEditReports,
                        toGui);
        prefs.sync(runBatches, PrefsFEML.License.permRunBatches,
                toGui);
        prefs
                .sync(saveWorkspace, PrefsFEML.License.permSaveWorkspace,
                        toGui);
        prefs.sync(saveTemplate, PrefsFEML.License.permSaveTemplate,
                toGui);
        prefs
                .sync(setPrefs, PrefsFEML.License.permSetPrefs, toGui);
        prefs
                .sync(editRibbons, PrefsFEML.License.permEditRibbons,
                        toGui);
        prefs.sync(editPopNames, PrefsFEML.License.permEditPopNames,
                toGui);

        if (toGui) {
            // Selects the combo item equal to the stored level value.
            fAuthLevel.setSelectedItem(prefs.get(PrefsFJML.authLevel));
        } else {
            // String concatenation turns a missing selection into the text "null", which is what
            // gets stored.
            prefs.set(PrefsFJML.authLevel, "" + fAuthLevel.getSelectedItem());
        }
    }

    @Override
    public void extract(FJPrefs prefs) {
        // NONE remains when cloud auth is off and the licensor reports no states.
        LicensingMethod method = LicensingMethod.NONE;

		if (EngineManager.getInstance().isUsingCloudAuth()) {
			method = LicensingMethod.CLOUD;
		}
		else {
	        FJLicenseState fjSuccess = FJApplication.getInstance().getLicensor().getLicenseState();
	        // The loop keeps the method of the last state, so with two states the second one's
	        // method is saved.
	        for (FJLicenseState success : (Collection<FJLicenseState>) (Collection<?>) ((FJMultiEngineLicenseState) fjSuccess).getLicenseStates()) {
	            method = success.getLicensingMethod();
	        }
		}
		
        prefs.set(PrefsFJML.License.authType, method.superToString());
        // Only checked when assertions are enabled.
        assert ("Prefs".equals(prefs.getName()));
        // The proxy values come from ProxyConnect's static fields that the proxy dialog sets.
        String pPac = ProxyConnect.pPac;
        String serno = serialNumberPanel.getSerialNumber();
        prefs.set(PrefsFEML.License.serialNumber, serno);
        ProxyConfig proxy = prefs.getProxy();
        proxy.setHost(ProxyConnect.pHost);
        proxy.setPort(ProxyConnect.pPort);
        
        // A null PAC leaves the proxy's existing PAC in place rather than clearing it.
        if (pPac != null)
            proxy.setPac(pPac);

        prefs.setProxyConfig(proxy);

        prefs.set(PrefsFJML.License.getNewVersion,
                fCkNewVersion.isSelected());
        // Saves the current broadcast version, not storedVersion. A user who kept the box as
        // install found it therefore moves the skip mark to whatever version is being broadcast
        // now.
        if (needToCaptureVersion) {
            prefs.set(PrefsFJML.License.versionToSkip,
                    NewVersionChecker.getBroadcastVersion());
        } else {
            prefs.set(PrefsFJML.License.versionToSkip, "");
        }
        prefs.set(PrefsFJML.License.getNewBeta,
                fCkNewBeta.isSelected());
        prefs.set(PrefsFJML.License.emailExceptionsToFensaZa,
                fCkEmailExceptions.isSelected());
        prefs.set(PrefsFJML.License.FensaZaRecipient, fToField
                .getText());
        prefs.set(PrefsFJML.License.FensaZaSender,
                fFromField.getText());
        prefs.set(PrefsFJML.License.useHTTPS,
                fCkUseHTTPS.isSelected());
        prefs.set(PrefsFJML.License.userEmail,
                fCloudUserField.getText());
        // false copies the widget states into prefs, the reverse of install.
        syncAuthorization(prefs, false);
        
        // The null check lets extract run even when the cloud panel never created the check box.
        if(allowRemember!=null && allowRemember.isSelected())
        	prefs.getChild("License").setAttribute("showRememberMe", "true");
        else
        	prefs.getChild("License").removeAttribute("showRememberMe");
    }

    /**
     * Intentionally empty.
     */
    public void determineIfChanged() {}

    @Override
    public void actionPerformed(ActionEvent e) {

        // Together the two checks flip capture against the box. After a click that selects it the
        // first sets true and the second sets false; after a click that clears it only the first
        // applies, leaving true, so extract records the version to skip.
        if (fCkNewVersion == e.getSource()) {
            if (!needToCaptureVersion) {
                needToCaptureVersion = true;
            }
        }
        if (fCkNewVersion == e.getSource()) {
            if (fCkNewVersion.isSelected()) {
                needToCaptureVersion = false;
            }
        }

        // The bounds check guards against no selection (-1) or more items than presets. Index 3
        // applies "1111111111" and selects all ten mapped boxes.
        if (fAuthLevel == e.getSource()) {
            int sel = fAuthLevel.getSelectedIndex();
            if (sel >= 0 && sel < authFlags.length) {
                setPrefs(authFlags[sel]);
            }
        }
    }
    
    /**
     * Inner class so it can reach the enclosing page's serial number panel.
     */
    public class LicensorActivityHandler implements FJEventListener<LicensorActivityEvent> {
		@Override
		public void fjEvent(LicensorActivityEvent e) {
        	// serialNumberPanel is assigned in makeSerialNumberPanel during initUI.
        	PrefsLicense.this.serialNumberPanel.adjust();
		}
	}
}
