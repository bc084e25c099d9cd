/*
 * Holds one snapshot of a license check across all engines: a map from engine to its
 * FJLicenseState plus FLS site info, or a placeholder marked unknown before any check. Aggregate
 * queries scan the per-engine states. The serial number, its info and the dongle come from the
 * first non-null value found in HashMap order, while authorization uses the highest level of any
 * engine. getMessages and getInfoString turn the snapshot into user-facing messages and an HTML
 * report.
 */
package com.zaldaza.fensaza.licensing;

import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.HttpEngine;
import com.zaldaza.fensaza.engine.auth.DongleAPI;
import com.zaldaza.fensaza.engine.auth.FLS2API;
import com.zaldaza.fensaza.engine.auth.FLSActivityLogger;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.i18n.FJMessage;
import com.zaldaza.lib.license.LicenseState;
import com.zaldaza.lib.xml.FJHTML;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Captures the state of the search for a valid FensaZa license across all the engines.
 */
public class FJMultiEngineLicenseState extends LicenseState {

    public static final FJMessage INVALID_DONGLE_MSG = FJMessage.error("fj.licensing.dongle.invalid");
    public static final FJMessage DONGLE_OVERRIDING_MSG = FJMessage.info("fj.licensing.dongle.overriding");
    public static final FJMessage DONGLE_VALID_MSG = FJMessage.info("fj.licensing.dongle.valid");
    public static final FJMessage INVALID_SERIAL_MSG = FJMessage.error("fj.licensing.serial.invalid");
    public static final FJMessage SERIAL_LENGTH_MSG = FJMessage.error("fj.licensing.serial.length.wrong");
    public static final FJMessage VALID_SERIAL_MSG = FJMessage.info("fj.licensing.serial.valid");
    public static final FJMessage NO_ENGINES_MSG = FJMessage.error("fj.licensing.engines.none");
    public static final FJMessage CHECKING_MSG = FJMessage.info("fj.licensing.state.checking");

    /**
     * Copied from the checker's map; stays empty for the unknown state and for empty input.
     */
    private Map<EngineInterface, FJLicenseState> licenseMap = new HashMap<EngineInterface, FJLicenseState>();
    private FLS2API.FLSSiteInfo flsSiteInfo;
    private boolean unknownState = false;

    /**
     * Create unknown state
     */
    public FJMultiEngineLicenseState() {
        // Only this constructor sets the unknown flag; a state built from an empty map is known
        // but has no engines.
        unknownState = true;
    }


    /**
     * Shared by all instances, so only the first non-empty state built in the process is handed to
     * FLSActivityLogger.setStart.
     */
    private static boolean firstTime = true;

    /**
     * Create state based on searched for licenses for each engine.
     * flsSiteInfo is the device/site license info as obtained from the FLS.
     */
    public FJMultiEngineLicenseState(Map<EngineInterface, FJLicenseState> stateMap, FLS2API.FLSSiteInfo flsSiteInfo) {
        // Site info is stored even when the map is null or empty, but such a state leaves
        // firstTime untouched.
        this.flsSiteInfo = flsSiteInfo;

        if (stateMap == null || stateMap.isEmpty()) {
            return;
        }

        licenseMap.putAll(stateMap);

        if (firstTime) {
            firstTime = false;
            FLSActivityLogger.getInstance().setStart(this);
        }
    }

    public boolean isUnknownState() {
        return unknownState;
    }

    public FJLicenseState getState(EngineInterface engine) {
        return licenseMap.get(engine);
    }

    /**
     * Returns the first engine in HashMap order that is not an HttpEngine, or null if every engine
     * is remote or there are none.
     */
    public FJLicenseState getLocalEngineState() {
        for (Map.Entry<EngineInterface, FJLicenseState> entry : getStates()) {
            if (entry.getKey() instanceof HttpEngine) {
                continue;
            }
            return entry.getValue();
        }
        return null;
    }

    /**
     * These accessors return live views of the internal map, not copies.
     */
    public Set<EngineInterface> getEngines() {
        return licenseMap.keySet();
    }

    public Collection<FJLicenseState> getLicenseStates() {
        return licenseMap.values();
    }

    public Set<Map.Entry<EngineInterface, FJLicenseState>> getStates() {
        return licenseMap.entrySet();
    }

    public boolean isUsingServerEngines() {
        for (EngineInterface engine : licenseMap.keySet()) {
            if (engine instanceof HttpEngine) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only with a valid dongle and no HttpEngine among the engines.
     */
    public boolean isDongleOnlyAuthMethod() {
        return isValidDongleAttached() && !isUsingServerEngines();
    }

    /**
     * Starts at -1, so with no engines the result is -1: not authorized, and in demo mode. For
     * levels 0 and 2 the result is 2, so the state is authorized.
     */
    public int getMaxAuthLevel() {
        int max = -1;
        for (FJLicenseState state : getLicenseStates()) {
            max = Math.max(max, state.getAuthorizationLevel());
        }

        return max;
    }

    /**
     * The unknown state yields only the checking message. Otherwise the order is: no engines,
     * invalid dongle, then either valid dongle or one serial-number result.
     */
    public List<FJMessage> getMessages() {
        List<FJMessage> msgs = new ArrayList<FJMessage>();

        if (isUnknownState()) {
            msgs.add(CHECKING_MSG);

        } else {
            if (getEngineCount() == 0) {
                msgs.add(NO_ENGINES_MSG);
            }

            // check dongle
            DongleAPI.Dongle dongle = getAttachedDongle();
            if (dongle != null && !dongle.isValid()) {
                msgs.add(INVALID_DONGLE_MSG);
            }

            // serial number
            String sn = getSerialNumber();


            // A valid dongle takes precedence, and no serial-number message is added after it.
            if (dongle != null && dongle.isValid()) {
                msgs.add(DONGLE_VALID_MSG);
            } else if (!StringUtil.isEmpty(sn)) {
                if (isDongleOnlyAuthMethod()) {
                    msgs.add(DONGLE_OVERRIDING_MSG);
                }
                // A serial accepted by FLS counts as valid whatever its length. Otherwise a serial
                // that is not 16 characters gets the length message, for example a 12-character
                // one, and a 16-character one gets the invalid message.
                FLS2API.FLSSerialNumberInfo snInfo = getSerialNumberInfo();
                if (snInfo != null && snInfo.isValid()) {
                    msgs.add(VALID_SERIAL_MSG);
                } else if (sn.length() != 16) {
                    msgs.add(SERIAL_LENGTH_MSG);
                } else {
                    msgs.add(INVALID_SERIAL_MSG);
                }
            }
        }

        return msgs;
    }


    public int getEngineCount() {
        return getStates().size();
    }

    /**
     * Authorized and demo mode are exact opposites, both decided by whether the highest level is
     * above 0.
     */
    public boolean isAuthorized() {
        return getMaxAuthLevel() > 0;
    }

    public boolean isDemoMode() {
        return getMaxAuthLevel() <= 0;
    }

    /**
     * Get the serial number info, if a serial number has been entered.
     */
    public FLS2API.FLSSerialNumberInfo getSerialNumberInfo() {
        for (FJLicenseState state : getLicenseStates()) {
            FLS2API.FLSSerialNumberInfo info = state.getSerialNumberInfo();
            if (info != null) {
                return info;
            }
        }
        return null;
    }

    /**
     * Get the serial number, if one has been entered.
     */
    public String getSerialNumber() {
        for (FJLicenseState state : getLicenseStates()) {
            String sn = state.getSerialNumber();
            if (sn != null) {
                return sn;
            }
        }
        return null;
    }

    /**
     * Get the site info, if one has been obtained from the FLS.
     */
    public FLS2API.FLSSiteInfo getSiteInfo() {
        return flsSiteInfo;
    }


    public DongleAPI.Dongle getAttachedDongle() {
        for (FJLicenseState state : getLicenseStates()) {
            DongleAPI.Dongle dongle = state.getDongle();
            if (dongle != null) {
                return dongle;
            }
        }
        return null;
    }

    public boolean isValidDongleAttached() {
        DongleAPI.Dongle dongle = getAttachedDongle();
        return dongle == null ? false : dongle.isValid();
    }

    public static FJMultiEngineLicenseState unknown() {
        return new FJMultiEngineLicenseState();
    }


    /**
     * Assembles HTML in this order: a fixed notice, the getMessages output, the site block when
     * FLS site info exists, then for each engine its name, session key and own info string.
     */
    public String getInfoString() {
        StringBuilder sb = new StringBuilder();

        sb.append("" + StringUtil.getCopyrightSymbol() + " Sample Biotech Corp. 2006-2026, All Rights Reserved");
        sb.append(FJHTML.br(2));

        // list the licensing messages
        sb.append(FJMessage.joinAsHTML(getMessages()));
        sb.append(FJHTML.br(2));

        // site info
        if (flsSiteInfo != null) {
            sb.append("FLS Site: ").append(flsSiteInfo.getInstitution());
            sb.append(FJHTML.br());
            sb.append(FJLicenseState.HTML_INDENT).append("Site Contact: ").append(flsSiteInfo.getContact());
            sb.append(FJHTML.br());
            sb.append(FJLicenseState.HTML_INDENT).append("Latest Message: ").append(flsSiteInfo.getMessage());
            sb.append(FJHTML.br(2));
        }

        // details
        sb.append("Engine Details:").append(FJHTML.br());
        for (Map.Entry<EngineInterface, FJLicenseState> entry : getStates()) {
            sb.append("--- ").append(entry.getKey().getPresentationString()).append(" ---").append(FJHTML.br(2));
            sb.append("Session ID: ");
            sb.append(entry.getKey().getSession().getSessionKey());
            sb.append(FJHTML.br());
            sb.append(entry.getValue().getInfoString());
            sb.append(FJHTML.br(2));
        }
        // The red warning appears only for a known state with no engines; the unknown state just
        // shows the checking message.
        if (getStates().isEmpty() && !isUnknownState()) {
            sb.append(FJHTML.font("No engines loaded!", Color.red));
        }

        return sb.toString();
    }

    @Override
    public String toString() {
        String s = "";
        for (FJLicenseState state : licenseMap.values()) {
            s += state + " : ";
        }
        return "FJMultiEngineLicenseState[" + hashCode() + "] licenseMap.size:" + licenseMap.size() + " " + s;
    }
}
