package com.zaldaza.lib.logging;

import com.zaldaza.lib.xml.SElement;

/**
 * The XML document of an action log:
 * {@code <actionlog type="fensaza" url="..."><user/><session/><events/></actionlog>}, with who runs
 * the program, facts about this session, and the logged events in order. url is where the log is
 * posted.
 */
public class ActionLog
{
	private static final String ROOT = "actionlog";

	private final SElement fRoot;
	private final SElement fUser;
	private final SElement fSession;
	private final SElement fEvents;

	public ActionLog(ActionLogger.ActionLogType type, String postURL)
	{
		fRoot = new SElement(ROOT);
		fRoot.setAttribute("type", type.getKey());
		if (postURL != null)
			fRoot.setAttribute("url", postURL);
		fUser = new SElement("user");
		fSession = new SElement("session");
		fEvents = new SElement("events");
		fRoot.addContent(fUser);
		fRoot.addContent(fSession);
		fRoot.addContent(fEvents);
	}

	public SElement getUserElement()
	{
		return fUser;
	}

	public SElement getSessionElement()
	{
		return fSession;
	}

	public SElement getEventsElement()
	{
		return fEvents;
	}

	/**
	 * The whole log as XML text, without XML declaration.
	 */
	public String getXMLString()
	{
		return fRoot.getXMLString();
	}
}
