/*
 * Holds the serial number and preferred licensing method that a license check is run against, and
 * treats two configs as equal when both values match, so callers can tell whether the inputs of a
 * check have changed.
 */
package com.zaldaza.fensaza.licensing;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.license.LicenseConfig;

/**
 * FensaZa configuration to test against valid licenses.
 *
 * @see FJLicenseChecker
 * @see FJLicenseState
 */
public class FJLicenseConfig extends LicenseConfig {

	private LicensingMethod preferredMethod = LicensingMethod.NONE;

	private String serialNumber = "";

	public FJLicenseConfig(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public FJLicenseConfig(String serialNumber, LicensingMethod preferredMethod) {
		// A null serial becomes empty and a null method leaves the NONE default, whereas the
		// one-argument constructor stores its serial as given, null included.
		this.serialNumber = serialNumber == null ? "" : serialNumber;
		if (preferredMethod != null) {
			this.preferredMethod = preferredMethod;
		}
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public LicensingMethod getPreferredMethod() {
		return preferredMethod;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof FJLicenseConfig)) {
			return false;
		}

		FJLicenseConfig other = (FJLicenseConfig) o;

		// Both the serial number and the preferred method must match.
		if (!StringUtil.areEqual(getSerialNumber(), other.getSerialNumber())) {
			return false;
		}
		if (!StringUtil.areEqual(getPreferredMethod(), other.getPreferredMethod())) {
			return false;
		}

		return true;
	}

	public String getInfoString() {
		return "Serial Number: " + getSerialNumber();
	}

	@Override
	public String toString() {
		return "FJLicenseConfig[" + this.hashCode() + "] licensingMethod:" + preferredMethod.name();
	}

}
