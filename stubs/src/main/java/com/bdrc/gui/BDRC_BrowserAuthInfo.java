/*
 * Stands in for com.bdrc.gui.BDRC_BrowserAuthInfo of the research-cloud client library (not
 * served by any Maven registry): the application's sign-in information as the cloud browser uses
 * it, to be completed by the application.
 */
package com.bdrc.gui;

import com.bdrc.CloudAuthInfoInterface;

public abstract class BDRC_BrowserAuthInfo implements CloudAuthInfoInterface {
}
