/*
 * Checks the license of every available engine by running a per-engine FJLicenseChecker on each
 * engine's previous state. It then combines the results with the FLS site info recorded for the
 * configured serial number into a new multi-engine state.
 */
package com.zaldaza.fensaza.licensing;

import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.auth.FLS2API;
import com.zaldaza.lib.license.LicenseChecker;

import java.util.HashMap;
import java.util.Map;

public class FJMultiEngineLicenseChecker extends LicenseChecker<FJMultiEngineLicenseState,FJLicenseConfig> {
	public static final boolean debugOutput = false;
	private FJLicensor licensor;


	FJMultiEngineLicenseChecker(FJLicensor licensor) {
		this.licensor = licensor;
	}


	@Override
	public FJMultiEngineLicenseState checkLicense(FJLicenseConfig licenseConfig, FJMultiEngineLicenseState licenseState) throws Exception {
		EngineManager engineManager = EngineManager.getInstance();
		// A fresh map is filled on each check, so engines that are no longer available drop out of
		// the result.
		Map<EngineInterface,FJLicenseState> engineStates = new HashMap<>();
		// do a check on each engine
		FJLicenseState engineState;
		for(EngineInterface engine : engineManager.getAvailableEngines()) {
			engineState = licenseState.getState(engine);
			// pass on the engine specific state to the license checker
			engineState = new FJLicenseChecker(licensor,engine).checkLicense(licenseConfig, engineState);
			engineStates.put(engine, engineState);
		}
		// Null when the licensor holds no site info for this serial number.
		FLS2API.FLSSiteInfo siteInfo = licensor.getQueriedFLS2SiteInfo(licenseConfig.getSerialNumber());
		return new FJMultiEngineLicenseState(engineStates, siteInfo);
	}


	@Override
	public String toString() {
		return "FJLicenseMultiLanguageChecker licensor:" + licensor;
	}
}
