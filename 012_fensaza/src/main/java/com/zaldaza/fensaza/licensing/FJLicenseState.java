/*
 * Models the licensing state of one engine by combining a method (none, demo or cloud), a numeric
 * authorization level and the app licensor's cloud auth info. Each instance reads that auth info
 * from the engine manager when it is created. Instances are made only through the Builder, whose
 * getCurrentState picks the method and derives the level from it. getInfoString renders these
 * values as HTML for display.
 */
package com.zaldaza.fensaza.licensing;

import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudAuthInfo;
import com.zaldaza.lib.i18n.FJMessage;
import com.zaldaza.lib.license.LicenseState;
import com.zaldaza.lib.xml.FJHTML;

public class FJLicenseState extends LicenseState
{
  public static final String HTML_YES = FJHTML.font("yes", FJMessage.Type.INFO.getColor());
  public static final String HTML_NO = FJHTML.font("no", FJMessage.Type.ERROR.getColor());
  public static final String HTML_NEWLINE = FJHTML.br();
  public static final String HTML_INDENT = FJHTML.spaces(5);

  public static final int NO_AUTH_LEVEL = -1;
  public static final int DEMO_MODE_LEVEL = 0;
  public static final int NORMAL_USAGE_LEVEL = 1;

  /**
   * Initial LicenseState used when we have no information about the licensing yet;
   * it falls back to demo mode unless the cloud auth info is already authorized.
   */
  public static FJLicenseState unknown()
  {
    FJLicenseState result = new Builder()
      .enableDemo()
      .getCurrentState();
    return result;
  }

  private int authLevel = LicensingMethod.NONE.getMaxAuthLevel();
  private LicensingMethod licensingMethod = LicensingMethod.NONE;
  /**
   * Captured once when the state is constructed, so the state reflects the licensor's auth info at
   * that moment.
   */
  private CloudAuthInfo authInfo = EngineManager.getInstance().getAppLicensor().getAuthInfo();
  private String unreadableSerialNumber;

  FJLicenseState()
  {
  }

  public boolean isBlocked()
  {
    // Only a level equal to NO_AUTH_LEVEL counts as blocked, so demo level 0 is not blocked.
    return this.authLevel == NO_AUTH_LEVEL;
  }

  public boolean isDemoMode()
  {
    return authInfo.isDemoMode();
  }

  public boolean isAuthorized()
  {
    return authInfo.isAuthorized();
  }

  public LicensingMethod getLicensingMethod()
  {
    return licensingMethod;
  }

  public int getAuthorizationLevel()
  {
    return this.authLevel;
  }

  public double getDaysRemaining()
  {
    // A -1 result means no cloud info. The derived hours and minutes scale it, giving -24 and
    // -1440.
    return authInfo == null ? -1 : authInfo.getDaysRemaining();
  }

  public int getHoursRemaining()
  {
    double days = getDaysRemaining();
    // The cast truncates toward zero, for example 1.7 days gives 40.8, reported as 40 hours.
    return (int) (days * 24);
  }

  public int getMinutesRemaining()
  {
    double days = getDaysRemaining();
    return (int) ((days * 24) * 60);
  }

  public CloudAuthInfo getCloudAuthInfo()
  {
    return authInfo;
  }

  /**
   * Gets an HTML summary of the licensing method, authorization level and cloud auth details.
   */
  public String getInfoString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("Licensing Method: ").append(FJHTML.bold(getLicensingMethod().getPresentationString())).append(HTML_NEWLINE);
    sb.append("Authorization Level: ").append(getAuthorizationLevel()).append(HTML_NEWLINE);
    if (this.authInfo != null)
    {
      sb.append(HTML_INDENT).append(authInfo.isAuthorized() ? "Portal" : "Offline");
      sb.append(HTML_INDENT).append("Valid: ").append(authInfo.isAuthorized() ? HTML_YES : HTML_NO).append(HTML_NEWLINE);
      int daysRemaining = authInfo.getDaysRemaining();
      // -1 is treated as "unknown", so the Days Remaining row is omitted.
      if (daysRemaining != -1)
      {
        sb.append(HTML_INDENT).append("Days Remaining: ").append(daysRemaining).append(HTML_NEWLINE);
      }
    }

    return sb.toString();
  }

  public static class Builder
  {
    /**
     * The builder holds one state, and every getCurrentState call mutates and returns that same
     * instance.
     */
    private FJLicenseState state = new FJLicenseState();
    private boolean demoModeEnabled = false;

    Builder()
    {
    }

    public Builder serialNumber(CloudAuthInfo info)
    {
      return this;
    }

    public Builder unreadableSerialNumber(String serialNumber)
    {
      state.unreadableSerialNumber = serialNumber;
      return this;
    }

    public Builder enableDemo()
    {
      demoModeEnabled = true;
      return this;
    }

    public FJLicenseState getCurrentState()
    {
      // Cloud authorization takes precedence over demo mode. If neither applies, the method stays
      // NONE.
      if (state.authInfo != null && state.authInfo.isAuthorized())
      {
        state.licensingMethod = LicensingMethod.CLOUD;
      }
      else if (demoModeEnabled)
      {
        state.licensingMethod = LicensingMethod.DEMO;
      }

      // The level always follows the chosen method, so it is recomputed on every call.
      state.authLevel = state.licensingMethod.getMaxAuthLevel();


      return state;
    }
  }

}
