package com.zaldaza.lib.license;

/**
 * Sub-classed with the specific license configuration.
 */
public abstract class LicenseConfig {
}
