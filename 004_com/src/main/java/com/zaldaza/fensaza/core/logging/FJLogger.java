/*
 * Fills the action log's user and session elements each time the base ActionLogger asks for the
 * session segment. License type and key come from cloud, demo, dongle or serial state in that
 * precedence. Engine hit counts combine reset totals with the live engine. Workspace counts are
 * gathered into a WSStatMap before being copied out. The getter overrides read logging preferences
 * and use the base class values when a preference is unset.
 */
package com.zaldaza.fensaza.core.logging;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.auth.DongleAPI;
import com.zaldaza.fensaza.engine.auth.FLS2API;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudAuthInfo;
import com.zaldaza.fensaza.licensing.FJLicenseConfig;
import com.zaldaza.fensaza.licensing.FJLicenseState;
import com.zaldaza.fensaza.licensing.FJLicensor;
import com.zaldaza.fensaza.licensing.FJMultiEngineLicenseState;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.logging.ActionLogger;
import com.zaldaza.lib.logging.Loggable;
import com.zaldaza.lib.xml.SElement;

import java.util.Iterator;

import javax.swing.JOptionPane;

/**
 * Adds FensaZa license, user, session and workspace size details to the action log, and reads
 * logging settings from preferences, falling back to the base class.
 */
public class FJLogger extends ActionLogger {
	private static final boolean ACTION_LOG_DEBUG = false;

	/**
	 * Hits from engines that were reset, added to the live engine's count when reported as
	 * engine_hits.
	 */
	int resetEngineHits = 0;

	/**
	 * Loggable for a debug submission whose extra info is the operating-system user name.
	 */
	private class DebugLoggable implements Loggable {
		@Override
		public String getLoggableType() {
			return "Debug";
		}

		@Override
		public String getLoggableCommand() {
			return "debug.actionlogsubmission";
		}

		@Override
		public String getLoggableExtraInfo() {
			return System.getProperty("user.name");
		}
	}

	public FJLogger(FJApplication app, int minLogInterval) {
		super(app, minLogInterval, ActionLogType.FENSAZA);
	}

	public void debugActionLogger() {
	}

	/**
	 * Modal dialog with no parent window; the flag picks the information or error icon.
	 */
	private void notifyDialog(String message, boolean informational) {
		int msgType = informational ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.ERROR_MESSAGE;
		JOptionPane.showMessageDialog(null, message, "ActionLog Debug Status", msgType);
	}

	public void incrementResetEngineHits(int count) {
		resetEngineHits += count;
	}

	@Override
	protected void updateSpecificSessionSegment() {
		// FJ info
		EngineManager engineManager = EngineManager.getInstance();

		// A missing engine contributes 0, leaving only the reset total.
		int engineHits = resetEngineHits + (engineManager.getEngine() == null ? 0 : engineManager.getEngine().getEngineCount());

		String hwa = engineManager.getLocalHWAs().getPrimary();
		FJLicensor appLicensor = FJApplication.getInstance().getLicensor();
		FJMultiEngineLicenseState mestate = (FJMultiEngineLicenseState) (Object) appLicensor.getLicenseState();
		FJLicenseConfig config = (FJLicenseConfig) appLicensor.getLicenseConfig();

		String licenseType = "";
		String licenseKey = "";
		String userNick = "";
		SElement licenseSegment = new SElement("license");

		// If either is null, type and key stay empty and the license element is added with no
		// children.
		if (mestate != null && config != null) {
			FJLicenseState state = mestate.getLocalEngineState();
			DongleAPI.Dongle dongle = null;
			FLS2API.FLSSerialNumberInfo sn = null;
			if (state != null) {
				dongle = state.getDongle();
				sn = state.getSerialNumberInfo();
			}
			CloudAuthInfo cloudInfo = EngineManager.getInstance().getAppLicensor().getAuthInfo();

			// Cloud authorization wins over demo mode, then a valid dongle, then a serial number.
			if (cloudInfo.isAuthorized()) {
				licenseType = "cloud";
				licenseKey = cloudInfo.getUserUUID();
				userNick = cloudInfo.getUsername();
			} else if (mestate.isDemoMode()) {
				licenseType = "demo_mode";
				licenseKey = "demo_mode";
			} else if (dongle != null && dongle.isValid()) {
				licenseKey = dongle.getSerialNumber();
				// A dongle with an empty serial leaves the type empty, so no license details are
				// written.
				if (!licenseKey.isEmpty()) {
					licenseType = "dongle";
				}
			} else if (sn != null) {
				// serial number license
				licenseKey = sn.getSerialNumber();

				// Trial and beta are tested before validity, so an invalid trial serial is still
				// logged as trial.
				if (sn.isTrialLicense()) {
					licenseType = "trial_serial";
				} else if (sn.isBetaLicense()) {
					licenseType = "beta_serial";
				} else if (sn.isValid()) {
					if (sn.isFLS())
						licenseType = "fls_serial";
					else
						licenseType = "single_serial";
				} else {
					licenseType = "non_auth_serial";
				}
			}
		}
		SElement licenseTypeElement = new SElement("license_type");
		SElement keyElement = new SElement("key");
		licenseTypeElement.setText(licenseType);
		keyElement.setText(licenseKey);

		// Type and key are written only as a pair.
		if (!licenseType.isEmpty() && !licenseKey.isEmpty()) {
			licenseSegment.addContent(licenseTypeElement);
			licenseSegment.addContent(keyElement);
		}

		SElement userSegment = actionLog.getUserElement();
		// A name exists only for cloud licenses.
		if (!userNick.isEmpty())
			userSegment.addOrReplace(new SElement("name", userNick));
		userSegment.addOrReplace(new SElement("hwa", hwa));
		userSegment.addOrReplace(licenseSegment);

		SElement machineSegment = actionLog.getSessionElement();
		machineSegment.addOrReplace(new SElement("cytometers", "" + FJApplication.getSessionCytometersString()));
		machineSegment.addOrReplace(new SElement("source_type", Main.isHeadless() ? "cli" : "gui"));
		machineSegment.addOrReplace(new SElement("engine_hits", "" + engineHits));
		machineSegment.addOrReplace(new SElement("version", FJApplicationInfo.getVersion()));
		machineSegment.addOrReplace(new SElement("engine_s", EngineManager.getInstance().getEngineS()));

		// get maximums of workspace stats
		WSStatMap wsStatMap = getApplication().getWSStatMap();
		// Stats must be refreshed before they are read into the session below.
		updateWSStats(wsStatMap);

		// add to session
		machineSegment.addOrReplace(getWSStatEntryElement(wsStatMap, WSStatMap.WSStatType.WS_MAX_GROUPS));
		machineSegment.addOrReplace(getWSStatEntryElement(wsStatMap, WSStatMap.WSStatType.WS_MAX_LAYOUTS));
		machineSegment.addOrReplace(getWSStatEntryElement(wsStatMap, WSStatMap.WSStatType.WS_MAX_NODES));
		machineSegment.addOrReplace(getWSStatEntryElement(wsStatMap, WSStatMap.WSStatType.WS_MAX_SAMPLES));
		machineSegment.addOrReplace(getWSStatEntryElement(wsStatMap, WSStatMap.WSStatType.WS_MAX_TABLES));
	}

	private FJApplication getApplication() {
		return (FJApplication) fApplication;
	}

	private SElement getWSStatEntryElement(WSStatMap map, WSStatMap.WSStatType statType) {
		// The element name is the enum name in lower case, e.g. ws_max_groups; string
		// concatenation writes "null" when the map has no value.
		return new SElement(statType.toString().toLowerCase(), "" + map.get(statType));
	}

	@SuppressWarnings("unchecked")
	private void updateWSStats(WSStatMap map) {
		for (Iterator iterator = getApplication().getWorkspaces().iterator(); iterator.hasNext();) {
			Workspace w = (Workspace) iterator.next();
			// The null checks guard each getter chain below.
			if (w == null || w.getGroupMgr() == null || w.getLayoutEditor() == null || w.getSampleTreeTable() == null || w.getSampleMgr() == null || w.getTableEditor() == null)
				continue; // skip incompletely initialized workspaces; all workspaces share the same stat map entries
			// Each workspace's counts go to the same keys in turn; how repeated puts combine is up
			// to WSStatMap.
			map.put(WSStatMap.WSStatType.WS_MAX_GROUPS, w.getGroupMgr().getGroupNodeList().size());
			map.put(WSStatMap.WSStatType.WS_MAX_LAYOUTS, w.getLayoutEditor().getTemplateListModel().getRowCount());
			map.put(WSStatMap.WSStatType.WS_MAX_NODES, w.getSampleTreeTable().getRowCount());
			map.put(WSStatMap.WSStatType.WS_MAX_SAMPLES, w.getSampleMgr().getSampleCount());
			map.put(WSStatMap.WSStatType.WS_MAX_TABLES, w.getTableEditor().getTemplateListModel().getRowCount());
		}
	}

	@Override
	public boolean getSendLogs() {
		// Boolean.valueOf yields true only for "true" in any case; any other text means false.
		String send = PrefsFJML.Logging.sendLogs.find(FJPrefs.getPrefs());
		if (send == null)
			return super.getSendLogs();
		return Boolean.valueOf(send);
	}

	@Override
	public boolean getWriteLogs() {
		String write = PrefsFJML.Logging.writeLogs.find(FJPrefs.getPrefs());
		if (write == null)
			return super.getWriteLogs();
		return Boolean.valueOf(write);
	}

	@Override
	public int getSaveDuration() {
		// A negative value means unset and falls through to the base class.
		int duration = FJPrefs.getPrefs().getLoggingSaveDuration();
		if (duration < 0)
			return super.getSaveDuration();
		return duration;
	}

	@Override
	public int getSaveCount() {
		// Negative means unset, as for the save duration.
		int count = FJPrefs.getPrefs().getLoggingSaveCount();
		if (count < 0)
			return super.getSaveCount();
		return count;
	}

	@Override
	public String getPostURL() {
		String url = FJPrefs.getPrefs().getLoggingPostURL();
		// Empty counts as unset, as null does.
		if (url == null || url.isEmpty())
			return super.getPostURL();
		return url;
	}

}
