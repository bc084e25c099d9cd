package com.zaldaza.fensaza.licensing;

import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.HttpEngine;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudActivityLogger;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudAuthInfo;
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

public class FJMultiEngineLicenseState extends LicenseState
{
  public static final FJMessage INVALID_SERIAL_MSG = FJMessage.error("fj.licensing.serial.invalid");
  public static final FJMessage SERIAL_LENGTH_MSG = FJMessage.error("fj.licensing.serial.length.wrong");
  public static final FJMessage VALID_SERIAL_MSG = FJMessage.info("fj.licensing.serial.valid");
  public static final FJMessage NO_ENGINES_MSG = FJMessage.error("fj.licensing.engines.none");
  public static final FJMessage CHECKING_MSG = FJMessage.info("fj.licensing.state.checking");

  private Map<EngineInterface, FJLicenseState> licenseMap = new HashMap<>();
  private boolean unknownState = false;
  private static boolean firstTime = true;

  public FJMultiEngineLicenseState()
  {
    // Only the no-argument constructor marks the state unknown; a state built from a null or empty
    // map is known but has no engines.
    this.unknownState = true;
  }

  public FJMultiEngineLicenseState(Map<EngineInterface, FJLicenseState> specifiedLicenseMap)
  {
    if (specifiedLicenseMap != null && !specifiedLicenseMap.isEmpty())
    {
      licenseMap.putAll(specifiedLicenseMap);
      // The flag is static, so only the first non-empty state built in the process logs the start,
      // and empty maps never clear it.
      if (firstTime) //log an "app start" entry the first time a non-empty state is built
      {
        firstTime = false;
        CloudActivityLogger.getInstance().setStart(this);
      }
    }
  }

  /**
   * Are we still trying to determine our licensing state?
   */
  public boolean isUnknownState()
  {
    return this.unknownState;
  }

  /**
   * Gets the FJLicenseState object that comes from interrogating the specified Engine
   */
  public FJLicenseState getState(EngineInterface engine)
  {
    return licenseMap.get(engine);
  }


  public FJLicenseState getLocalEngineState()
  {
    for (Map.Entry<EngineInterface, FJLicenseState> entry : getStates())
    {
      // Any engine that is not an HttpEngine counts as local; with several, the first one found in
      // hash map order is returned.
      if (!(entry.getKey() instanceof HttpEngine))
      {
        return entry.getValue();
      }
    }

    return null;
  }

  public Set<EngineInterface> getEngines()
  {
    return licenseMap.keySet();
  }

  public Collection<FJLicenseState> getLicenseStates()
  {
    return licenseMap.values();
  }

  public Set<Map.Entry<EngineInterface, FJLicenseState>> getStates()
  {
    return licenseMap.entrySet();
  }


  /**
   * Is FensaZa currently using any server (HTTP) engines?
   */
  public boolean isUsingServerEngines()
  {
    for (EngineInterface engine : licenseMap.keySet())
    {
      if (engine instanceof HttpEngine)
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Gets the highest authorization level from among all engines' license states. In practice,
   * if this is greater than zero, it means we have authorization from some source.
   */
  public int getMaxAuthLevel()
  {
    // Starts at -1 so that with no engines the result is -1, which makes the state demo rather
    // than authorized.
    int maxLevel = -1;
    for (FJLicenseState state : getLicenseStates())
    {
      maxLevel = Math.max(maxLevel, state.getAuthorizationLevel());
    }
    return maxLevel;
  }

  public List<FJMessage> getMessages()
  {
    List<FJMessage> messages = new ArrayList<FJMessage>();
    if (isUnknownState())
    {
      // Checking takes precedence, so an unknown state never reports that no engines are loaded.
      messages.add(CHECKING_MSG);
    }
    else if (getEngineCount() == 0)
    {
      messages.add(NO_ENGINES_MSG);
    }
    return messages;
  }


  public int getEngineCount()
  {
    return getStates().size();
  }

  public boolean isAuthorized()
  {
    return getMaxAuthLevel() > 0;
  }

  public boolean isDemoMode()
  {
    // Exactly the complement of isAuthorized, so no engines or only zero or negative levels count
    // as demo.
    return getMaxAuthLevel() <= 0;
  }

  public CloudAuthInfo getSerialNumberInfo()
  {
    // Returns the first non-null auth info in hash map iteration order, so with several engines
    // the pick is not predictable.
    for (FJLicenseState state : getLicenseStates())
    {
      CloudAuthInfo info = state.getCloudAuthInfo();
      if (info != null)
      {
        return info;
      }
    }
    return null;
  }

  public static FJMultiEngineLicenseState unknown()
  {
    return new FJMultiEngineLicenseState();
  }



  /**
   * Gets an HTML summary of the overall licensing messages followed by the details of each engine.
   */
  public String getInfoString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("" + StringUtil.getCopyrightSymbol() + " Sample Labs Inc. 2016-2019, All Rights Reserved");
    sb.append(FJHTML.br(2));

    //Collect and display the overall status messages first...
    sb.append(FJMessage.joinAsHTML(getMessages()));

    sb.append(FJHTML.br(2));

    //Then add details from all engines afterward
    sb.append("Engine Details:").append(FJHTML.br());
    for (Map.Entry<EngineInterface, FJLicenseState> entry : getStates())
    {
      sb.append("--- ").append(entry.getKey().getPresentationString()).append(" ---").append(FJHTML.br(2));
      sb.append("Session ID: ");
      sb.append(entry.getKey().getSession().getSessionKey());
      sb.append(FJHTML.br());
      sb.append(entry.getValue().getInfoString());
      sb.append(FJHTML.br(2));
    }
    // Suppressed while unknown, because the empty map then only means checking is still in
    // progress.
    if (getStates().isEmpty() && !this.isUnknownState())
    {
      sb.append(FJHTML.font("No engines loaded!", Color.red));
    }

    return sb.toString();
  }
}
