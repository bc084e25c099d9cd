/*
 * Combines per-engine license states into one view: a map from each engine to its FJLicenseState
 * is filled at construction and afterwards only read. Aggregate queries walk that map, taking the
 * highest authorization level or the first non-null serial, serial info or dongle. getMessages and
 * getInfoString turn these results into user messages and an HTML report. A separate no-argument
 * form marks the state as still being checked.
 */
package com.zaldaza.fensaza.licensing;

import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.HttpEngine;
import com.zaldaza.fensaza.engine.auth.DongleAPI.Dongle;
import com.zaldaza.fensaza.engine.auth.FLS2API.FLSSerialNumberInfo;
import com.zaldaza.fensaza.engine.auth.FLS2API.FLSSiteInfo;
import com.zaldaza.fensaza.engine.auth.FLSActivityLogger;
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
import java.util.Map.Entry;
import java.util.Set;

public class FJMultiEngineLicenseState extends LicenseState
{
	public final static FJMessage INVALID_DONGLE_MSG = FJMessage.error("fj.licensing.dongle.invalid");
	public final static FJMessage DONGLE_OVERRIDING_MSG = FJMessage.info("fj.licensing.dongle.overriding");
	public final static FJMessage DONGLE_VALID_MSG = FJMessage.info("fj.licensing.dongle.valid");

	public final static FJMessage INVALID_SERIAL_MSG = FJMessage.error("fj.licensing.serial.invalid");
	public final static FJMessage SERIAL_LENGTH_MSG = FJMessage.error("fj.licensing.serial.length.wrong");
	public final static FJMessage VALID_SERIAL_MSG = FJMessage.info("fj.licensing.serial.valid");
	public final static FJMessage NO_ENGINES_MSG = FJMessage.error("fj.licensing.engines.none");
	public final static FJMessage CHECKING_MSG = FJMessage.info("fj.licensing.state.checking");

	private Map<EngineInterface, FJLicenseState> licenseMap;
	private FLSSiteInfo flsSiteInfo;
	/**
	 * True only for instances made by the no-argument constructor, which unknown() uses; the
	 * populated constructor leaves it false even when given an empty map.
	 */
	private boolean unknownState = false;

	public FJMultiEngineLicenseState()
	{
		licenseMap = new HashMap<EngineInterface, FJLicenseState>();
		unknownState = true;
	}

	/**
	 * Copies the given entries into a new map, so later changes to stateMap do not alter this
	 * state; a null or empty map leaves no engines and skips the start log.
	 */
	public FJMultiEngineLicenseState(Map<EngineInterface, FJLicenseState> stateMap, FLSSiteInfo fls2Info)
	{
		licenseMap = new HashMap<EngineInterface, FJLicenseState>();
		flsSiteInfo = fls2Info;
		if (stateMap != null && !stateMap.isEmpty())
		{
			licenseMap.putAll(stateMap);

			// Log the engine start only for the first populated state
			if (firstTime)
			{
				firstTime = false;
				FLSActivityLogger.getInstance().setStart(this);
			}
		}
	}

	/**
	 * Static, so it is shared by every instance: once any populated state has been built, no later
	 * instance calls setStart.
	 */
	private static boolean firstTime = true;

	public boolean isUnknownState()
	{
		return unknownState;
	}

	public FJLicenseState getState(EngineInterface engine)
	{
		return licenseMap.get(engine);
	}

	/**
	 * Returns the state of the first engine that is not an HttpEngine in the map's iteration
	 * order, or null when every engine is remote or there are none.
	 */
	public FJLicenseState getLocalEngineState()
	{
		for (Entry<EngineInterface, FJLicenseState> e : getStates())
		{
			EngineInterface eng = e.getKey();
			if (!(eng instanceof HttpEngine))
			{
				return e.getValue();
			}
		}
		return null;
	}

	/**
	 * The key set, value collection and entry set returned by these getters are live views of the
	 * internal map, not copies.
	 */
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

	public boolean isUsingServerEngines()
	{
		for (EngineInterface eng : licenseMap.keySet())
		{
			if (eng instanceof HttpEngine)
			{
				return true;
			}
		}
		return false;
	}

	public boolean isDongleOnlyAuthMethod()
	{
		return isValidDongleAttached() && !isUsingServerEngines();
	}

	/**
	 * Starts at -1, so an empty map yields -1; with engines at levels 0 and 1 the result is 1.
	 */
	public int getMaxAuthLevel()
	{
		int m = -1;
		for (FJLicenseState s : getLicenseStates())
		{
			m = Math.max(m, s.getAuthorizationLevel());
		}
		return m;
	}

	/**
	 * An unknown state yields only the checking message. Otherwise a missing engine list is
	 * reported and evaluation goes on, a valid dongle ends the list with its own message, and only
	 * without a valid dongle is the serial judged.
	 */
	public List<FJMessage> getMessages()
	{
		List<FJMessage> list = new ArrayList<FJMessage>();

		if (isUnknownState())
		{
			list.add(CHECKING_MSG);
			return list;
		}

		if (getEngineCount() == 0)
		{
			list.add(NO_ENGINES_MSG);
		}

		Dongle d = getAttachedDongle();
		if (d != null && !d.isValid())
		{
			list.add(INVALID_DONGLE_MSG);
		}
		String serial = getSerialNumber();

		if (d != null && d.isValid())
		{
			list.add(DONGLE_VALID_MSG);
			return list;
		}
		if (!StringUtil.isEmpty(serial))
		{
			if (isDongleOnlyAuthMethod())
			{
				list.add(DONGLE_OVERRIDING_MSG);
			}
			FLSSerialNumberInfo info = getSerialNumberInfo();
			// Valid serial info wins; otherwise a 12-character serial gets the length message and
			// a 16-character one the invalid-serial message.
			if (info != null && info.isValid())
			{
				list.add(VALID_SERIAL_MSG);
			}
			else if (serial.length() != 16)
			{
				list.add(SERIAL_LENGTH_MSG);
			}
			else
			{
				list.add(INVALID_SERIAL_MSG);
			}
		}
		return list;
	}

	public int getEngineCount()
	{
		return getStates().size();
	}

	/**
	 * This and isDemoMode read the same maximum, so exactly one of them is true; with no engines
	 * the maximum is -1 and the state counts as demo.
	 */
	public boolean isAuthorized()
	{
		return getMaxAuthLevel() > 0;
	}

	public boolean isDemoMode()
	{
		return getMaxAuthLevel() <= 0;
	}

	/**
	 * Returns the first non-null value in map iteration order, so with several engines the chosen
	 * one depends on HashMap ordering; getSerialNumber and getAttachedDongle follow the same rule.
	 */
	public FLSSerialNumberInfo getSerialNumberInfo()
	{
		FLSSerialNumberInfo out = null;
		for (FJLicenseState s : getLicenseStates())
		{
			FLSSerialNumberInfo p = s.getSerialNumberInfo();
			if (p != null)
			{
				return p;
			}
		}
		return out;
	}

	public String getSerialNumber()
	{
		String out = null;
		for (FJLicenseState s : getLicenseStates())
		{
			String p = s.getSerialNumber();
			if (p != null)
			{
				return p;
			}
		}
		return out;
	}

	public FLSSiteInfo getSiteInfo()
	{
		return flsSiteInfo;
	}

	public Dongle getAttachedDongle()
	{
		Dongle out = null;
		for (FJLicenseState s : getLicenseStates())
		{
			Dongle p = s.getDongle();
			if (p != null)
			{
				return p;
			}
		}
		return out;
	}

	public boolean isValidDongleAttached()
	{
		Dongle d = getAttachedDongle();
		return d == null ? false : d.isValid();
	}

	public static FJMultiEngineLicenseState unknown()
	{
		return new FJMultiEngineLicenseState();
	}

	public String getInfoString()
	{
		StringBuilder out = new StringBuilder();
		out.append("" + StringUtil.getCopyrightSymbol() + " Example Instruments Inc. 2006-2020, All Rights Reserved");
		out.append(FJHTML.br(2));
		out.append(FJMessage.joinAsHTML(getMessages()));
		out.append(FJHTML.br(2));
		if (flsSiteInfo != null)
		{
			out.append("FLS Site: ").append(flsSiteInfo.getInstitution());
			out.append(FJHTML.br());
			out.append(FJLicenseState.HTML_INDENT).append("Site Contact: ").append(flsSiteInfo.getContact());
			out.append(FJHTML.br());
			out.append(FJLicenseState.HTML_INDENT).append("Latest Message: ").append(flsSiteInfo.getMessage());
			out.append(FJHTML.br(2));
		}

		out.append("Engine Details:").append(FJHTML.br());

		for (Entry<EngineInterface, FJLicenseState> e : getStates())
		{
			out.append("--- ").append(e.getKey().getPresentationString()).append(" ---").append(FJHTML.br(2));
			out.append("Session ID: ");
			out.append(e.getKey().getSession().getSessionKey());
			out.append(FJHTML.br());
			out.append(e.getValue().getInfoString());
			out.append(FJHTML.br(2));
		}

		// An unknown state also has no engines but shows the checking message instead of this
		// warning.
		if (getStates().isEmpty() && !isUnknownState())
		{
			out.append(FJHTML.font("No engines loaded!", Color.red));
		}

		return out.toString();
	}

	@Override
	public String toString()
	{
		String md = "";
		for (FJLicenseState m : licenseMap.values())
		{
			md += m + " : ";
		}

		// The hash code tells instances apart, and each engine state is appended followed by a
		// colon separator.
		return "FJMultiEngineLicenseState[" + this.hashCode() + "] licenseMap.size:" + licenseMap.size() + " " + md;
	}

}
