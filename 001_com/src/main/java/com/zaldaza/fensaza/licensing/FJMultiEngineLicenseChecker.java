/*
 * Builds one combined license state by running a fresh FJLicenseChecker for each engine that
 * EngineManager lists as available. Each checker gets the shared config and that engine's entry
 * from the previous combined state. The results are keyed by engine and bundled with the FLS site
 * info that the licensor holds for the config's serial number.
 */
package com.zaldaza.fensaza.licensing;

import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.auth.FLS2API;
import com.zaldaza.lib.license.LicenseChecker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * LicenseState checker that checks the licensing status for all the engines.
 * If any of the engines itself is licensed, then the entire FensaZa application is licensed.
 */
public class FJMultiEngineLicenseChecker extends LicenseChecker<FJMultiEngineLicenseState, FJLicenseConfig> {


    public static final boolean debugOutput = false;
    private FJLicensor licensor;

    FJMultiEngineLicenseChecker(FJLicensor licensor) {
        this.licensor = licensor;
    }


    /**
     * An engine that is not yet among the available engines is simply absent from the result.
     */
    @Override
    public FJMultiEngineLicenseState checkLicense(FJLicenseConfig licenseConfig, FJMultiEngineLicenseState previousState) throws Exception {
        EngineManager engMgr = EngineManager.getInstance();

        Map<EngineInterface, FJLicenseState> stateMap = new HashMap<EngineInterface, FJLicenseState>();

        List<EngineInterface> engines = engMgr.getAvailableEngines();
        for (EngineInterface eng : engines) {
            // The previous state is null for any engine it does not hold, such as on the first
            // check from the unknown state or for a newly added engine.
            FJLicenseState engPrevState = previousState.getState(eng);
            LicenseChecker<FJLicenseState, FJLicenseConfig> checker = new FJLicenseChecker(licensor, eng);
            FJLicenseState engNewState = checker.checkLicense(licenseConfig, engPrevState);
            stateMap.put(eng, engNewState);
        }

        // Read after the engine loop; it is null when no site info is recorded for this serial.
        FLS2API.FLSSiteInfo siteInfo = licensor.getQueriedFLS2SiteInfo(licenseConfig.getSerialNumber());
        return new FJMultiEngineLicenseState(stateMap, siteInfo);
    }

    @Override
    public String toString() {
        return "FJLicenseMultiLanguageChecker licensor:" + licensor;
    }
}
