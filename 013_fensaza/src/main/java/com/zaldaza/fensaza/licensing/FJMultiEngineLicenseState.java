/*
 * Combines the license states of several engines, keyed by engine, with optional site info, and
 * answers questions about the whole set. Most queries scan the per-engine states and take the
 * first non-null serial number, serial info or dongle, or else the highest authorization level.
 * When several engines report a value, HashMap iteration order decides which one is used. The
 * no-argument form marks the state as still being checked, and getMessages and getInfoString then
 * report that instead of engine problems. getMessages turns the combined dongle and serial results
 * into status messages, and getInfoString renders them as HTML with site and per-engine details.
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

public class FJMultiEngineLicenseState extends LicenseState {
    /**
     * Entries are copied in with putAll, so later changes to the caller's map do not reach this
     * map.
     */
    private Map<EngineInterface, FJLicenseState> licenseMap = new HashMap<EngineInterface, FJLicenseState>();
    private FLS2API.FLSSiteInfo flsSiteInfo;

    /**
     * Set to true only by the no-argument constructor; the other constructor leaves it false even
     * for a null or empty map.
     */
    private boolean unknownState = false;

    /**
     * Static and shared by all instances, so only the first state built with a non-empty map is
     * passed to FLSActivityLogger.setStart.
     */
    private static boolean firstTime = true;

    public FJMultiEngineLicenseState() {
        unknownState = true;
    }

    public FJMultiEngineLicenseState(Map<EngineInterface, FJLicenseState> map, FLS2API.FLSSiteInfo siteInfo) {
        flsSiteInfo = siteInfo;
        // A null or empty map leaves licenseMap empty and the state known, which getMessages
        // reports as having no engines.
        if (map != null && !map.isEmpty()) {
            licenseMap.putAll(map);
            if (firstTime) {
                // record the start the first time we authorized
                firstTime = false;
                FLSActivityLogger.getInstance().setStart(this);
            }
        }
    }

    public boolean isUnknownState() {
        return unknownState;
    }

    public FJLicenseState getState(EngineInterface ei) {
        return licenseMap.get(ei);
    }

    /**
     * Returns the first engine that is not an HttpEngine in map order, or null when every engine
     * is an HttpEngine or the map is empty.
     */
    public FJLicenseState getLocalEngineState() {
        for (Map.Entry<EngineInterface, FJLicenseState> entry : getStates()) {
            if (!(entry.getKey() instanceof HttpEngine)) {
                return entry.getValue();
            }
        }
        return null;
    }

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
        for (EngineInterface ei : licenseMap.keySet()) {
            if (ei instanceof HttpEngine) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when some engine has a valid dongle and no engine is an HttpEngine.
     */
    public boolean isDongleOnlyAuthMethod() {
        return (isValidDongleAttached() && !isUsingServerEngines());
    }

    public int getMaxAuthLevel() {
        // Starting at -1 makes an empty map give -1, so isAuthorized returns false and isDemoMode
        // returns true.
        int max = -1;
        for (FJLicenseState state : getLicenseStates()) {
            max = Math.max(max, state.getAuthorizationLevel());
        }
        return max;
    }

    /**
     * @return a list of license or app status related messages
     */
    public List<FJMessage> getMessages() {
        // An unknown state gives only the checking message; otherwise, checks run in this order:
        // no engines, dongle validity, then the serial number.
        List<FJMessage> msgs = new ArrayList<FJMessage>();
        if (isUnknownState()) {
            msgs.add(CHECKING_MSG);
        } else {
            if (getEngineCount() == 0) {
                msgs.add(NO_ENGINES_MSG);
            }
            DongleAPI.Dongle dongle = getAttachedDongle();
            if (dongle != null && !dongle.isValid()) {
                msgs.add(INVALID_DONGLE_MSG);
            }
            String serialNum = getSerialNumber();
            // A valid dongle skips every serial check; with no valid dongle, a null or empty
            // serial adds no serial message.
            if (dongle != null && dongle.isValid()) {
                msgs.add(DONGLE_VALID_MSG);
            } else {
                if (!StringUtil.isEmpty(serialNum)) {
                    if (isDongleOnlyAuthMethod()) {
                        // we could have either dongle or serial#
                        msgs.add(DONGLE_OVERRIDING_MSG);
                    }
                    // do we even have a serial# info?
                    FLS2API.FLSSerialNumberInfo snInfo = getSerialNumberInfo();
                    if (snInfo != null && snInfo.isValid()) {
                        msgs.add(VALID_SERIAL_MSG);
                    } else {
                        // A serial number whose info is not valid is sorted by length: a
                        // 15-character serial gets the wrong-length message, and a 16-character
                        // one gets the invalid message.
                        if (serialNum.length() != 16) {
                            msgs.add(SERIAL_LENGTH_MSG);
                        } else {
                            msgs.add(INVALID_SERIAL_MSG);
                        }
                    }
                }
            }
        }
        return msgs;
    }

    public int getEngineCount() {
        return getStates().size();
    }

    /**
     * isAuthorized and isDemoMode are exact opposites, and both rest on whether any engine reports
     * a level above 0.
     */
    public boolean isAuthorized() {
        return getMaxAuthLevel() > 0;
    }

    public boolean isDemoMode() {
        return getMaxAuthLevel() <= 0;
    }

    /**
     * Returns the first non-null serial info in map iteration order, not necessarily from the
     * engine that gave getSerialNumber its result.
     */
    public FLS2API.FLSSerialNumberInfo getSerialNumberInfo() {
        for (FJLicenseState state : getLicenseStates()) {
            FLS2API.FLSSerialNumberInfo snInfo = state.getSerialNumberInfo();
            if (snInfo != null) {
                return snInfo;
            }
        }
        return null;
    }

    public String getSerialNumber() {
        for (FJLicenseState state : getLicenseStates()) {
            String serial = state.getSerialNumber();
            if (serial != null) {
                return serial;
            }
        }
        return null;
    }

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

    /**
     * Gives a placeholder that reports only the checking message until a state built with a real
     * engine map replaces it.
     */
    public static FJMultiEngineLicenseState unknown() {
        return new FJMultiEngineLicenseState();
    }

    /**
     * Builds the HTML in this order: notice, status messages, an optional site block, then one
     * section per engine with its session key and its own info string.
     */
    public String getInfoString() {
        StringBuilder sb = new StringBuilder();
        sb.append("" + StringUtil.getCopyrightSymbol() + " Example Vendor Inc. 2006-2016, All Rights Reserved");
        sb.append(FJHTML.br(2));
        sb.append(FJMessage.joinAsHTML(getMessages()));
        sb.append(FJHTML.br(2));
        if (flsSiteInfo != null) {
            sb.append("FLS Site: ").append(flsSiteInfo.getInstitution());
            sb.append(FJHTML.br());
            sb.append(FJLicenseState.HTML_INDENT).append("Site Contact: ").append(flsSiteInfo.getContact());
            sb.append(FJHTML.br());
            sb.append(FJLicenseState.HTML_INDENT).append("Latest Message: ").append(flsSiteInfo.getMessage());
            sb.append(FJHTML.br(2));
        }
        sb.append("Engine Details:").append(FJHTML.br());
        for (Map.Entry<EngineInterface, FJLicenseState> entry : getStates()) {
            sb.append("--- ").append(entry.getKey().getPresentationString()).append(" ---").append(FJHTML.br(2));
            sb.append("Session ID: ");
            sb.append(entry.getKey().getSession().getSessionKey());
            sb.append(FJHTML.br());
            sb.append(entry.getValue().getInfoString());
            sb.append(FJHTML.br(2));
        }
        // An empty map adds the red warning only when the state is known; while unknown, the
        // checking message stands alone.
        if (getStates().isEmpty() && !isUnknownState()) {
            sb.append(FJHTML.font("No engines loaded!", Color.red));
        }
        return sb.toString();
    }

    /**
     * Message keys used by getMessages; error or info sets how each message is shown.
     */
    public static final FJMessage INVALID_DONGLE_MSG = FJMessage.error("fj.licensing.dongle.invalid");
    public static final FJMessage DONGLE_OVERRIDING_MSG = FJMessage.info("fj.licensing.dongle.overriding");
    public static final FJMessage DONGLE_VALID_MSG = FJMessage.info("fj.licensing.dongle.valid");
    public static final FJMessage INVALID_SERIAL_MSG = FJMessage.error("fj.licensing.serial.invalid");
    public static final FJMessage SERIAL_LENGTH_MSG = FJMessage.error("fj.licensing.serial.length.wrong");
    public static final FJMessage VALID_SERIAL_MSG = FJMessage.info("fj.licensing.serial.valid");
    public static final FJMessage NO_ENGINES_MSG = FJMessage.error("fj.licensing.engines.none");
    public static final FJMessage CHECKING_MSG = FJMessage.info("fj.licensing.state.checking");
}
