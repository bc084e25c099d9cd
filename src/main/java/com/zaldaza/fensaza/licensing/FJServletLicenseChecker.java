/*
 * Servlet-side license checking: each check starts from a demo state and adds an FLS result only
 * when the licensor supports FLS2 and the session qualifies. Then, whatever the outcome, it prunes
 * idle socket engines or sessions and flushes the licensor's action log entries. The pruning reads
 * the engine's cached XML status and removes either a single stale user session or an engine left
 * with only old servlet sessions.
 */
package com.zaldaza.fensaza.licensing;

import com.zaldaza.fensaza.engine.EngineDispatcher;
import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.SocketEngine;
import com.zaldaza.fensaza.engine.net.ServletFJSession;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.fjserver.model.FJELogger;
import com.zaldaza.lib.logging.LogEntry;
import com.zaldaza.lib.logging.Loggable;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

public class FJServletLicenseChecker extends FJLicenseChecker
{

	public FJServletLicenseChecker(FJLicensor fj, EngineInterface engine)
	{
		super(fj, engine);
	}

	@Override
	public FJLicenseState checkLicense(FJLicenseConfig cfg, FJLicenseState lastState) throws Exception
	{
		// Demo is enabled first, so the returned state stays demo unless checkFLS raises it.
		FJLicenseState.Builder b = new FJLicenseState.Builder();
		b.enableDemo();

		if (licensor.isFLS2Supported() && shouldCheckFLS())
		{
			checkFLS(b, cfg);
		}

		checkForUnusedEngine();

		sendActionLogInfo();

		return b.getCurrentState();
	}

	/**
	 * Entries are always sent immediately; the concatenated XML copy goes to the servlet log only
	 * in verbose mode.
	 */
	private void sendActionLogInfo()
	{
		List<Loggable> actionLoggables = licensor.getActionLoggables();
		if (FJServerUtility.gVerbose)
		{
			String all = "";
			for (Loggable lable : actionLoggables)
			{
				all += new LogEntry(lable).getXMLString();
			}
			FJServerUtility.outputToServletLog(all);
		}
		FJELogger.getInstance().sendLogsImmediately(actionLoggables);
	}

	private boolean shouldCheckFLS()
	{
		boolean dispatchingEngine = EngineManager.getInstance().dispatchingNewEngineForUser();
		if (dispatchingEngine)
		{
			String sid = engine.getSession().getSessionKey();
			boolean isServletSess = ServletFJSession.isServletSession(sid);
			boolean inSocketEngine = engine instanceof SocketEngine;
			// A socket engine serving a servlet session skips the FLS check
			if (isServletSess && inSocketEngine)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Timestamps are compared in seconds; a negative value, the default when the attribute is
	 * absent, never counts as expired. Example: now 1000, timestamp 400 and limit 300 give 600
	 * seconds idle, so the result is true.
	 */
	private boolean shouldKill(long timestamp)
	{
		if (timestamp < 0)
		{
			return false;
		}
		long now = System.currentTimeMillis() / 1000l;
		long since = now - timestamp;
		long maxOk = EngineManager.getInstance().getSocketEngineExpirationSec();
		return since > maxOk;
	}

	/**
	 * Runs only for a socket engine while the manager dispatches new engines per user and a
	 * dispatcher exists; a missing Engine or Sessions element ends it with no change.
	 */
	private void checkForUnusedEngine()
	{
		if (!(engine instanceof SocketEngine)
						|| !EngineManager.getInstance().dispatchingNewEngineForUser())
		{
			return;
		}
		EngineDispatcher d = EngineManager.getInstance().getDispatcher();
		if (d == null)
		{
			return;
		}
		SElement se = ((SocketEngine) engine).getSampleCacheInfo(false);
		SElement se2 = se == null ? null : se.getChild("Engine");
		if (se2 == null)
		{
			return;
		}
		if (FJServerUtility.gVerbose)
		{
			FJServerUtility.outputToServletLog("FJServletLicenseChecker.checkForUnusedEngine");
		}
		// 257: the engine reached its maximum number of restarts
		if (se2.getInt("errorCode") == 257)
		{
			d.removeEngine(engine, true);
			FJServerUtility.outputToServletLog("FJServletLicenseChecker.checkForUnusedEngine engine has max num restarts: " + engine.getPresentationString());
			return;
		}
		SElement se3 = se2.getChild("Sessions");
		int cnt = 0;
		boolean kill = false;
		String sid = "";
		boolean foundInact = false;
		if (se3 == null)
		{
			return;
		}
		for (SElement e : (List<SElement>) (List) se3.getChildren())
		{
			if (!"Session".equals(e.getName()))
			{
				continue;
			}
			// Sessions with an empty key or a servlet key are not counted as user sessions; only
			// their creation time is checked.
			String s = e.getString("sessionKey");
			if (s.isEmpty() || ServletFJSession.isServletSession(s))
			{
				foundInact = shouldKill(e.getLong("creationTime", -1));
				continue;
			}
			cnt++;
			if (shouldKill(e.getLong("timestamp", -1)))
			{
				kill = true;
				sid = s;
			}
		}

		// A session is removed only when it is the sole user session and is stale, so with two or
		// more user sessions nothing is removed. The engine is removed when no user session
		// remains and a servlet session has outlived the limit.
		if (cnt == 1 && kill)
		{
			FJServerUtility.outputToServletLog("FJServletLicenseChecker.checkForUnusedEngine removeSession sessId=" + sid + " engine=" + engine.describe());
			d.removeSession(sid);
		}
		else if (cnt == 0 && foundInact)
		{
			FJServerUtility.outputToServletLog("FJServletLicenseChecker.checkForUnusedEngine removing engine with only old servlet session engine=" + engine.describe());
			d.removeEngine(engine, true);
		}

	}
}
