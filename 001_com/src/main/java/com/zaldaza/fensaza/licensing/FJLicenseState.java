package com.zaldaza.fensaza.licensing;

import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.auth.DongleAPI;
import com.zaldaza.fensaza.engine.auth.FLS2API;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudAuthInfo;
import com.zaldaza.lib.i18n.FJMessage;
import com.zaldaza.lib.license.LicenseState;
import com.zaldaza.lib.xml.FJHTML;

/**
 * State of FensaZa's authorization using the available {@link LicensingMethod}s, and the associated licensing DAOs.
 */
public class FJLicenseState extends LicenseState {

	public static final String HTML_YES = FJHTML.font("yes", FJMessage.Type.INFO.getColor());
	public static final String HTML_NO = FJHTML.font("no", FJMessage.Type.ERROR.getColor());
	public static final String HTML_NEWLINE = FJHTML.br();
	public static final String HTML_INDENT = FJHTML.spaces(5);

	/**
	 * Levels are ordered: -1 blocks FensaZa, 0 is demo, and anything above 0 is authorized, which
	 * isAuthorized relies on.
	 */
	public static final int NO_AUTH_LEVEL = -1;
	public static final int DEMO_MODE_LEVEL = 0;
	public static final int NORMAL_USAGE_LEVEL = 1;

	/**
	 * Resolves to DEMO unless cloud auth applies, because the builder has no dongle or serial set.
	 */
	public static FJLicenseState unknown() {
		return new Builder().enableDemo().getCurrentState();
	}

	/**
	 * Authorization level - based on the capabilities of the {@link #licensingMethod}
	 */
	private int authLevel = LicensingMethod.NONE.getMaxAuthLevel();
	/**
	 * Taken from the app licensor at construction. Under cloud auth it alone decides isAuthorized.
	 */
	private CloudAuthInfo authInfo;

	private LicensingMethod licensingMethod = LicensingMethod.NONE;

	private DongleAPI.Dongle dongle;

	private FLS2API.FLSSerialNumberInfo serialNumberInfo;

	/**
	 * When the user's serial number could not be authenticated, keep it here so it can still be reported
	 */
	private String unreadableSerialNumber;


	FJLicenseState() {
		authInfo = EngineManager.getInstance().getAppLicensor().getAuthInfo();
	}

	/**
	 * When true, means FensaZa cannot be run.
	 */
	public boolean isBlocked() {
		return authLevel == NO_AUTH_LEVEL;
	}

	/**
	 * True when the authorization level is the demo mode level, i.e. no other license method has verified that
	 * FensaZa can be run.
	 */
	public boolean isDemoMode() {
		if (EngineManager.getInstance().isUsingCloudAuth()) {
			authInfo.isDemoMode();
		}
		return authLevel == DEMO_MODE_LEVEL;
	}

	/**
	 * Indicates that we are authorized by one of the licensing methods. Note that this does not automatically mean
	 * FensaZa can be run (and may be false if isDemoMode as true), but this state should indicate which license is
	 * enabling FensaZa, if any.
	 */
	public boolean isAuthorized() {
		// Under cloud auth the stored auth level is ignored.
		if (EngineManager.getInstance().isUsingCloudAuth()) {
			return authInfo.isAuthorized();
		}
		return authLevel > DEMO_MODE_LEVEL;
	}

	public LicensingMethod getLicensingMethod() {
		return licensingMethod;
	}

	/**
	 * Authorization level - based on the capabilities of the {@link #licensingMethod}
	 */
	public int getAuthorizationLevel() {
		return authLevel;
	}

	public String getSerialNumber() {
		if (serialNumberInfo != null) {
			return serialNumberInfo.getSerialNumber();
		}
		return unreadableSerialNumber;
	}

	public double getDaysRemaining() {
		// Returns -1 when there is no serial info.
		return (serialNumberInfo==null) ? -1 : serialNumberInfo.getDaysRemaining();
	}

	public int getHoursRemaining() {
		// Truncates toward zero. For example, 1.5 days gives 36 hours and 2160 minutes, and -1
		// gives -24 hours.
		return (int)(getDaysRemaining() * 24);
	}

	public int getMinutesRemaining() {
		return (int)(getDaysRemaining() * 24 * 60);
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
		StringBuilder sb = new StringBuilder();
		sb.append("Licensing Method: ").append(FJHTML.bold(getLicensingMethod().getPresentationString())).append(HTML_NEWLINE);
		sb.append("Authorization Level: ").append(getAuthorizationLevel()).append(HTML_NEWLINE);

		// dongle stuff
		if (dongle != null) {
			sb.append(HTML_INDENT).append("Attached Dongle ID: ").append(dongle.getSerialNumber()).append(HTML_NEWLINE);
			sb.append(HTML_INDENT).append("Dongle Valid: " + (dongle.isValid() ? HTML_YES : HTML_NO)).append(HTML_NEWLINE);
			sb.append(HTML_NEWLINE);
		}

		// FLS stuff
		if (serialNumberInfo != null) {
			sb.append(HTML_INDENT).append(serialNumberInfo.isFLS() ? "FLS" : "Offline").append(" Serial Number: ").append(serialNumberInfo.getSerialNumber()).append(HTML_NEWLINE);
			sb.append(HTML_INDENT).append("Valid: ").append(serialNumberInfo.isValid() ? HTML_YES : HTML_NO).append(HTML_NEWLINE);
			int days = serialNumberInfo.getDaysRemaining();
			// A value of -1 days is left out of the report.
			if (days != -1) {
				sb.append(HTML_INDENT).append("Days Remaining: ").append(days).append(HTML_NEWLINE);
			}
		}


		return sb.toString();
	}


	public static class Builder {
		/**
		 * Each builder owns one state. getCurrentState returns that same instance, so later
		 * builder calls also change a state already returned.
		 */
		private FJLicenseState state = new FJLicenseState();
		private boolean demoModeEnabled = false;

		Builder() {
		}

		public Builder dongle(DongleAPI.Dongle dongle) {
			state.dongle = dongle;
			return this;
		}

		public Builder serialNumber(FLS2API.FLSSerialNumberInfo sn) {
			state.serialNumberInfo = sn;
			return this;
		}

		public Builder unreadableSerialNumber(String sn) {
			state.unreadableSerialNumber = sn;
			return this;
		}

		/**
		 * Enable demo mode as an option if no other license methods are successful. The current state will always
		 * include this sub-state if it's enabled in the builder.
		 */
		public Builder enableDemo() {
			demoModeEnabled = true;
			return this;
		}

		public FJLicenseState getCurrentState() {
			// Determine which licensing method we are enabling
			if (EngineManager.getInstance().isUsingCloudAuth() && (state.authInfo != null)) {
				state.licensingMethod = LicensingMethod.CLOUD;
			} else if (state.dongle != null && state.dongle.isValid()) {
				state.licensingMethod = LicensingMethod.DONGLE;
			} else if (state.serialNumberInfo != null && state.serialNumberInfo.isEngineSessionAuthed()) {
				state.licensingMethod = state.serialNumberInfo.isFLS() ? LicensingMethod.FLS2 : LicensingMethod.OFFLINE_FLS2;
			} else if (demoModeEnabled) {
				state.licensingMethod = LicensingMethod.DEMO;
			}
			// No other methods give access to FensaZa

			state.authLevel = state.licensingMethod.getMaxAuthLevel();

			return state;
		}
	}

	@Override
	public String toString() {
		return "FJLicenseState[" + this.hashCode() + "] licensingMethod:" + licensingMethod.name() + " authInfo:" + authInfo;
	}
}
