/*
 * Progress panel with a fixed background colour that listens for licence state changes and quits
 * the application when authorization is lost. It also holds a licence action button that
 * licenseStateUpdate keeps hidden on every state update.
 */
package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.licensing.FJLicenseConfig;
import com.zaldaza.fensaza.licensing.FJMultiEngineLicenseState;
import com.zaldaza.lib.FJProgressPanel;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.license.LicenseStateChangeEvent;

import java.awt.Color;

public class WSProgressPanel extends FJProgressPanel implements FJEventListener<
		LicenseStateChangeEvent<FJMultiEngineLicenseState, FJLicenseConfig>> {
	private FJButton licenseBtn;

	public WSProgressPanel(Workspace w) {
		super(w);
		licenseBtn = new FJButton(w.getActionManager().getLicenseAction());
		licenseBtn.setVisible(false);
		add(licenseBtn);

		// Registers this panel with the licensor so fjEvent receives later state changes.
		FJApplication.getInstance().getLicensor().getStateDelegate().add(this, true);

		licenseStateUpdate();

		setOpaque(true);
		Color bg = new Color(0x30302f);
		setBackground(bg);
	}

	/**
	 * The license state is read but the button is hidden regardless of its value.
	 */
	protected void licenseStateUpdate() {
		FJMultiEngineLicenseState state = FJApplication.getInstance().getLicensor().getLicenseState();
		licenseBtn.setVisible(false);
	}

	@Override
	public void fjEvent(LicenseStateChangeEvent<FJMultiEngineLicenseState, FJLicenseConfig> e) {
		boolean wasAuthorized = e.getPreviousState().isAuthorized();
		boolean isAuthorized = e.getLicenseState().isAuthorized();

		// Only a drop from authorized to unauthorized triggers shutdown: the engine request cache
		// is reset, a localized notice is shown, then the application quits.
		if (wasAuthorized && !isAuthorized) {
			// authorization change. Close.
			EngineManager.getInstance().resetRequestCache(true);
			String message = new DictKey("fj.licensing.auth.change").lookup();
			SDialogs.notify(message);
			ApplicationInfo.getApplication().quit();
		}

		licenseStateUpdate();
	}
}
