/*
 * Extends the generic action logger with application-specific session data and with settings taken
 * from preferences. updateSpecificSessionSegment fills the log's user element with the primary HWA
 * value and a license element. It fills the session element with cytometers, source type, engine
 * hits, version, engine_s and per-type workspace maxima, refreshing the application's WSStatMap
 * from its workspaces first. The getters for sending, writing, save duration, save count and post
 * URL read FJPrefs and fall back to the ActionLogger defaults when a preference is unset.
 */
package com.zaldaza.fensaza.core.logging;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.engine.EngineManager;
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

public class FJLogger extends ActionLogger {
    private static final boolean ACTION_LOG_DEBUG = false;
    /**
     * Extra engine hits added on top of the live engine count when the session segment is built;
     * incrementResetEngineHits adds to it.
     */
    int resetEngineHits = 0;

    public FJLogger(FJApplication application, int splitValue) {
        super(application, splitValue, ActionLogType.FENSAZA);
    }

    public void debugActionLogger() {
    }

    /**
     * A null parent lets JOptionPane place the dialog without an owner window; informational
     * selects an information icon rather than an error icon.
     */
    private void notifyDialog(String msg, boolean informational) {
        JOptionPane.showMessageDialog(null, msg, "ActionLog Debug Status", informational ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.ERROR_MESSAGE);
    }

    public void incrementResetEngineHits(int increment) {
        // The increment is added as given, so a negative value lowers the total.
        resetEngineHits += increment;
    }

    protected void updateSpecificSessionSegment() {
        EngineManager engineMgr = EngineManager.getInstance();

        // With no engine the count starts at 0; otherwise it is the engine's own count. For
        // example, an engine reporting 3 with resetEngineHits at 2 gives engine_hits 5.
        int engineCount = (engineMgr.getEngine() == null) ? 0 : engineMgr.getEngine().getEngineCount();
        engineCount += resetEngineHits;

        String sPrimaryHWA = engineMgr.getLocalHWAs().getPrimary();
        FJLicensor fjLicensor = FJApplication.getInstance().getLicensor();
        FJMultiEngineLicenseState multiEngLicState = (FJMultiEngineLicenseState) (Object) fjLicensor.getLicenseState();
        FJLicenseConfig fjLicenseConfig = (FJLicenseConfig) fjLicensor.getLicenseConfig();
        // Both values start empty and stay empty unless a case below sets them, which leaves the
        // license element without children.
        String registrationKey = "";
        String licenseType = "";
        SElement licenseSegment = new SElement("license");
        if (multiEngLicState != null && fjLicenseConfig != null) {
            FJLicenseState fjLicenseState = multiEngLicState.getLocalEngineState();
            CloudAuthInfo authInfo = null;
            if (fjLicenseState != null) {
                authInfo = fjLicenseState.getCloudAuthInfo();
            }
            // Demo mode is checked before authInfo, so it wins even when auth info is present;
            // otherwise the key is the auth user id and the type depends on isAuthorized.
            if (multiEngLicState.isDemoMode()) {
                //demo mode
                licenseType = "demo_mode";
                registrationKey = "demo_mode";
            } else if (authInfo != null) {
                //Valid auth info
                registrationKey = authInfo.getUserId();
                if (authInfo.isAuthorized()) {
                    licenseType = "cloud_auth";
                } else {
                    licenseType = "non_auth_serial";
                }
            }
        }

        SElement typeSegment = new SElement("license_type");
        SElement keySegment = new SElement("key");
        typeSegment.setText(licenseType);
        keySegment.setText(registrationKey);
        // Type and key are added only as a pair: if either is empty, for instance with no license
        // state, no config or no auth info outside demo mode, the license element is written with
        // no children.
        if (!licenseType.isEmpty() && !registrationKey.isEmpty()) {
            licenseSegment.addContent(typeSegment);
            licenseSegment.addContent(keySegment);
        }

        SElement userElement = actionLog.getUserElement();
        SElement hwaElement = new SElement("hwa", sPrimaryHWA);
        userElement.addOrReplace(hwaElement);
        userElement.addOrReplace(licenseSegment);
        SElement sessionElement = actionLog.getSessionElement();
        // Concatenation with an empty string turns the value into text, so a null result is
        // written as null.
        SElement cytometersElement = new SElement("cytometers", FJApplication.getSessionCytometersString() + "");
        sessionElement.addOrReplace(cytometersElement);
        // Reports cli when the application runs headless and gui otherwise.
        SElement typeElement = new SElement("source_type", Main.isHeadless() ? "cli" : "gui");
        sessionElement.addOrReplace(typeElement);
        SElement engineHitsElement = new SElement("engine_hits", engineCount + "");
        sessionElement.addOrReplace(engineHitsElement);
        SElement versionElement = new SElement("version", FJApplicationInfo.getVersion());
        sessionElement.addOrReplace(versionElement);
        SElement engineSElement = new SElement("engine_s", EngineManager.getInstance().getEngineS());
        sessionElement.addOrReplace(engineSElement);

        // The statistics are refreshed before they are read. Because WSStatMap.put keeps only
        // larger values, each entry ends up as the largest count across the workspaces here and
        // whatever the map already held.
        WSStatMap statMap = getApplication().getWSStatMap();
        updateWSStats(statMap);

        sessionElement.addOrReplace(getWSStatEntryElement(statMap, WSStatMap.WSStatType.WS_MAX_GROUPS));
        sessionElement.addOrReplace(getWSStatEntryElement(statMap, WSStatMap.WSStatType.WS_MAX_LAYOUTS));
        sessionElement.addOrReplace(getWSStatEntryElement(statMap, WSStatMap.WSStatType.WS_MAX_NODES));
        sessionElement.addOrReplace(getWSStatEntryElement(statMap, WSStatMap.WSStatType.WS_MAX_SAMPLES));
        sessionElement.addOrReplace(getWSStatEntryElement(statMap, WSStatMap.WSStatType.WS_MAX_TABLES));
    }

    private FJApplication getApplication() {
        return (FJApplication) fApplication;
    }

    private SElement getWSStatEntryElement(WSStatMap statMap, WSStatMap.WSStatType wsStatType) {
        // The element name is the lower-cased enum name, so WS_MAX_GROUPS becomes ws_max_groups.
        String name = wsStatType.toString().toLowerCase(); //uniformity
        // A statistic that was never put gives null here, which is written as the text null.
        String value = statMap.get(wsStatType) + "";
        SElement element = new SElement(name, value);
        return element;
    }

    private void updateWSStats(WSStatMap statMap) {
        Iterator it = getApplication().getWorkspaces().iterator();
        while (it.hasNext()) {
            Workspace ws = (Workspace) it.next();

            // A workspace lacking any of these managers or editors is skipped entirely, so none of
            // its five counts is recorded, including those it could supply.
            if (ws == null || ws.getGroupMgr() == null || ws.getLayoutEditor() == null ||
                    ws.getSampleTreeTable() == null || ws.getSampleMgr() == null || ws.getTableEditor() == null) {
                continue;
            }

            //count groups
            statMap.put(WSStatMap.WSStatType.WS_MAX_GROUPS, ws.getGroupMgr().getGroupNodeList().size());
            //count layouts
            statMap.put(WSStatMap.WSStatType.WS_MAX_LAYOUTS, ws.getLayoutEditor().getTemplateListModel().getRowCount());
            //count nodes
            statMap.put(WSStatMap.WSStatType.WS_MAX_NODES, ws.getSampleTreeTable().getRowCount());
            //count samples
            statMap.put(WSStatMap.WSStatType.WS_MAX_SAMPLES, ws.getSampleMgr().getSampleCount());
            //count tables
            statMap.put(WSStatMap.WSStatType.WS_MAX_TABLES, ws.getTableEditor().getTemplateListModel().getRowCount());
        }
    }


    @Override
    public boolean getSendLogs() {
        // Boolean.valueOf is true only for the text true, ignoring case, so any other stored value
        // turns sending off; an absent preference uses the superclass default.
        String val = PrefsFJML.Logging.sendLogs.find(FJPrefs.getPrefs());
        if (val == null) {
            return super.getSendLogs();
        } else {
            return Boolean.valueOf(val);
        }
    }

    @Override
    public boolean getWriteLogs() {
        String val = PrefsFJML.Logging.writeLogs.find(FJPrefs.getPrefs());
        if (val == null) {
            return super.getWriteLogs();
        } else {
            return Boolean.valueOf(val);
        }
    }

    @Override
    public int getSaveDuration() {
        // A negative value means unset and uses the superclass default; 0 counts as a real setting
        // and is returned.
        int saveDuration = FJPrefs.getPrefs().getLoggingSaveDuration();
        if (saveDuration < 0) {
            return super.getSaveDuration();
        } else {
            return saveDuration;
        }
    }

    @Override
    public int getSaveCount() {
        int saveCount = FJPrefs.getPrefs().getLoggingSaveCount();
        if (saveCount < 0) {
            return super.getSaveCount();
        } else {
            return saveCount;
        }
    }

    @Override
    public String getPostURL() {
        // A null or empty preference uses the superclass URL; any other text is returned as it is.
        String val = FJPrefs.getPrefs().getLoggingPostURL();
        if (val != null && !val.isEmpty()) {
            return val;
        } else {
            return super.getPostURL();
        }
    }

    @SuppressWarnings("unused")
    private class DebugLoggable implements Loggable {
        public String getLoggableType() {
            return "Debug";
        }

        public String getLoggableCommand() {
            return "debug.actionlogsubmission";
        }

        public String getLoggableExtraInfo() {
            return System.getProperty("user.name");
        }
    }
}
