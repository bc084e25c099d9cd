/*
 * Describes the outcome of a license check for one engine: which licensing method took effect, the
 * authorization level that method allows, and the dongle, serial number and cloud details it was
 * decided from. The nested Builder collects the dongle and serial number info, and getCurrentState
 * then picks the method and derives the level from it. The cloud info is read from the engine
 * manager's app licensor when the state is constructed. The level answers isBlocked, isDemoMode
 * and isAuthorized, except that cloud authentication, when in use, answers the latter two
 * directly.
 */
package com.zaldaza.fensaza.licensing;

import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.auth.DongleAPI;
import com.zaldaza.fensaza.engine.auth.FLS2API;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudAuthInfo;
import com.zaldaza.lib.i18n.FJMessage;
import com.zaldaza.lib.license.LicenseState;
import com.zaldaza.lib.xml.FJHTML;

public class FJLicenseState extends LicenseState {
	public static final String HTML_YES = FJHTML.font("yes", FJMessage.Type.INFO.getColor());
	public static final String HTML_NO = FJHTML.font("no", FJMessage.Type.ERROR.getColor());
	public static final String HTML_NEWLINE = FJHTML.br();
	public static final String HTML_INDENT = FJHTML.spaces(5);

	/**
	 * Level scale: -1 means blocked, 0 means demo, and anything above 0 counts as authorized in
	 * isAuthorized.
	 */
	public static final int NO_AUTH_LEVEL = -1;
	public static final int DEMO_MODE_LEVEL = 0;
	public static final int NORMAL_USAGE_LEVEL = 1;

	/**
	 * With no dongle or serial number set, the result is CLOUD when cloud auth is in use and cloud
	 * info exists, otherwise DEMO.
	 */
	public static FJLicenseState unknown() {
		return new FJLicenseState.Builder().enableDemo().getCurrentState();
	}

	private LicensingMethod licensingMethod = LicensingMethod.NONE;
	/**
	 * Kept in step with licensingMethod, because getCurrentState always resets it from the chosen
	 * method.
	 */
	private int authLevel = LicensingMethod.NONE.getMaxAuthLevel();
	private DongleAPI.Dongle dongle;
	private FLS2API.FLSSerialNumberInfo serialNumberInfo;
	private String unreadableSerialNumber;
	private CloudAuthInfo authInfo;

	public static class Builder {
		private boolean demoModeEnabled = false;
		/**
		 * The builder owns a single state instance: every setter writes into it and
		 * getCurrentState returns that same object, so setters called afterwards still change a
		 * state already handed out.
		 */
		private FJLicenseState state = new FJLicenseState();

		Builder() {}

		public Builder dongle(DongleAPI.Dongle dongle) {
			state.dongle = dongle;
			return this;
		}

		public Builder serialNumber(FLS2API.FLSSerialNumberInfo serialNumberInfo) {
			state.serialNumberInfo = serialNumberInfo;
			return this;
		}

		public Builder unreadableSerialNumber(String unreadableSerialNumber) {
			state.unreadableSerialNumber = unreadableSerialNumber;
			return this;
		}

		public Builder enableDemo() {
			demoModeEnabled = true;
			return this;
		}

		// should only be called after all setters have been called
		public FJLicenseState getCurrentState() {
			// Methods are tried in priority order: cloud, a valid dongle, a serial number whose
			// engine session is authorized (FLS or offline, chosen by isFLS), then demo if
			// enabled. If none applies, the method stays as it was, which is NONE on a new state.
			if( EngineManager.getInstance().isUsingCloudAuth() && state.authInfo != null ) {
				state.licensingMethod = LicensingMethod.CLOUD;
			} else if( state.dongle != null && state.dongle.isValid() ) {
				state.licensingMethod = LicensingMethod.DONGLE;
			} else if( state.serialNumberInfo != null && state.serialNumberInfo.isEngineSessionAuthed() ) {
				state.licensingMethod = (state.serialNumberInfo.isFLS() ? LicensingMethod.FLS2 : LicensingMethod.OFFLINE_FLS2);
			} else if( demoModeEnabled ) {
				state.licensingMethod = LicensingMethod.DEMO;
			}
			state.authLevel = state.licensingMethod.getMaxAuthLevel();
			return state;
		}
	}

	FJLicenseState() {
		authInfo = EngineManager.getInstance().getAppLicensor().getAuthInfo();
	}


	public boolean isBlocked() {
		return authLevel == NO_AUTH_LEVEL;
	}


	public boolean isDemoMode() {
		if( EngineManager.getInstance().isUsingCloudAuth() ) {
			return authInfo.isDemoMode();
		}
		return authLevel == DEMO_MODE_LEVEL;
	}


	public boolean isAuthorized() {
		if( EngineManager.getInstance().isUsingCloudAuth() ) {
			return authInfo.isAuthorized();
		}
		return authLevel > DEMO_MODE_LEVEL;
	}


	/**
	 * The licensing method chosen when this state was built.
	 */
	public LicensingMethod getLicensingMethod() {
		return licensingMethod;
	}

	/**
	 * The maximum authorization level of the licensing method; a value above 0 indicates non-demo authorization.
	 */
	public int getAuthorizationLevel() {
		return authLevel;
	}


	/**
	 * Returns the serial number from the serial number info if present, otherwise the unreadable serial number.
	 */
	public String getSerialNumber() {
		if( serialNumberInfo != null ) {
			return serialNumberInfo.getSerialNumber();
		}
		return unreadableSerialNumber;
	}


	/**
	 * Yields -1 when no serial number info is present. The hour and minute getters scale this
	 * value, so 3 days gives 72 hours and 4320 minutes, and the -1 case gives -24 hours and -1440
	 * minutes.
	 */
	public double getDaysRemaining() {
		return (serialNumberInfo == null ? -1 : serialNumberInfo.getDaysRemaining());
	}


	public int getHoursRemaining() {
		return (int) (getDaysRemaining() * 24);
	}


	public int getMinutesRemaining() {
		return (int) (getDaysRemaining() * 24 * 60);
	}


	public FLS2API.FLSSerialNumberInfo getSerialNumberInfo() {
		return serialNumberInfo;
	}


	public DongleAPI.Dongle getDongle() {
		return dongle;
	}


	public CloudAuthInfo getCloudAuthInfo() {
		return authInfo;
	}


	public String getInfoString() {
		StringBuilder buf = new StringBuilder();

		buf.append("Licensing Method: ").append(FJHTML.bold(getLicensingMethod().getPresentationString())).append(HTML_NEWLINE);
		buf.append("Authorization Level: ").append(getAuthorizationLevel()).append(HTML_NEWLINE);
		if( dongle != null ) {
			buf.append(HTML_INDENT).append("Attached Dongle ID: ").append(dongle.getSerialNumber()).append(HTML_NEWLINE);
			buf.append(HTML_INDENT).append("Dongle Valid: " + (dongle.isValid() ? HTML_YES : HTML_NO)).append(HTML_NEWLINE);
			buf.append(HTML_NEWLINE);
		}
		if( serialNumberInfo != null ) {
			buf.append(HTML_INDENT).append(serialNumberInfo.isFLS() ? "FLS" : "Offline").append(" Serial Number: ").append(
				serialNumberInfo.getSerialNumber()).append(HTML_NEWLINE);
			buf.append(HTML_INDENT).append("Valid: ").append(serialNumberInfo.isValid() ? HTML_YES : HTML_NO).append(HTML_NEWLINE);
			// A value of -1 means there is no day count, so the line is left out.
			int dur = serialNumberInfo.getDaysRemaining();
			if( dur != -1 ) {
				buf.append(HTML_INDENT).append("Days Remaining: ").append(dur).append(HTML_NEWLINE);
			}
		}

		return buf.toString();
	}


	@Override
	public String toString() {
		return "FJLicenseState[" + hashCode() + "] licensingMethod:" + licensingMethod.name() + " authInfo:" + authInfo;
	}

}
