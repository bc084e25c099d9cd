/*
 * Holds the settings a license check runs with: a serial number and a preferred licensing method,
 * which defaults to NONE. Two configs are equal when both the serial number and the method match.
 * getInfoString shows only the serial number.
 */
package com.zaldaza.fensaza.licensing;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.license.LicenseConfig;

public class FJLicenseConfig extends LicenseConfig {
	private LicensingMethod preferredMethod = LicensingMethod.NONE;
	private String serialNumber = "";


	public FJLicenseConfig(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public FJLicenseConfig(String serialNumber,LicensingMethod preferredMethod) {
		// A null serial number becomes the empty string and a null method keeps the NONE default,
		// so the (null,null) empty config yields "" and NONE.
		this.serialNumber = serialNumber==null?"":serialNumber;
		if( preferredMethod != null ) {
			this.preferredMethod = preferredMethod;
		}
	}


	public String getSerialNumber() { return serialNumber; }


	public LicensingMethod getPreferredMethod() { return preferredMethod; }


	@Override
	public boolean equals(Object obj) {
		if( this == obj ) {
			return true;
		}
		if( !(obj instanceof FJLicenseConfig) ) {
			return false;
		}
		FJLicenseConfig rhs = (FJLicenseConfig) obj;
		if( !StringUtil.areEqual(getSerialNumber(),rhs.getSerialNumber())) {
			return false;
		}
		if( !StringUtil.areEqual(getPreferredMethod(),rhs.getPreferredMethod())) {
			return false;
		}
		return true;
	}


	public String getInfoString() {
		return "Serial Number: " + getSerialNumber();
	}


	@Override
	public String toString() {
		return "FJLicenseConfig[" + hashCode() + "] licensingMethod:" + preferredMethod.name();
	}
}
