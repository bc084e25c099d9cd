/*
 * Keeps floating-license sessions on the server side and asks such a server for a session on the
 * client side. The constructor reads a config file of Site entries into three maps keyed by serial
 * number: the session limit, the list of open SessionRecords, and a running total.
 * authorizeRequest takes an XML request, reads its auth value "add" or "remove", and sends it to
 * addSession or removeSession. These two are synchronized, so they never change the maps at the
 * same time. getHtmlSessionsTable draws the same maps as an HTML page. The static connectAndVerify
 * builds the same kind of request, sends it URL-encoded to a server, and reads back the result
 * flag.
 */
package com.zaldaza.fensaza.server;

import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.licensing.FJLicenseState;
import com.zaldaza.fensaza.licensing.FJMultiEngineLicenseState;
import com.zaldaza.fensaza.licensing.LicensingMethod;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FloatingEngineLicensor
{
	// serial Number, value
	private Map<String, Integer> fNumMaxSessionsMap = new HashMap<String, Integer>();
	// Serial Number, sessions 
	private Map<String, List<SessionRecord>> fNumCurrentSessionsMap = new HashMap<String, List<SessionRecord>>();
	// Serial Number, value
	private Map<String, Integer> fNumTotalSessionsMap = new HashMap<String, Integer>();
	/**
	 * Stays null when the file is missing or cannot be parsed; the maps then stay empty and every
	 * add is refused.
	 */
	private SElement fConfigElement;

	public FloatingEngineLicensor(File configFile)
	{
		initializeMaps(configFile);
	}

	/**
	 * Registers a serial in all three maps at once, and only here, so the maps always share the
	 * same keys. A Site with no maxNumSessions gets 0 and is skipped. When a serial appears again,
	 * its later entry replaces the limit and resets the list and total.
	 */
	public void initializeMaps(File configFile)
	{
		if (!configFile.exists())
		{
			System.out.println("FloatingEngineLicensor.initializeMaps file does not exist: " + configFile.getAbsolutePath());

			return;
		}
		// may return null if the file can't be parsed
		fConfigElement = new XMLUtil().fileToElement(configFile);
		System.out.println("FloatingEngineLicensor.initializeMaps fConfigElement: " + fConfigElement);

		if (fConfigElement == null)
			return;

		for (SElement elem : fConfigElement.getChildren("Site"))
		{
			String id = elem.getString("serialNumber");
			int numMax = elem.getInt("maxNumSessions", 0);
			// A negative limit still registers the serial, but no session can be added, since 0 <
			// max fails.
			if (!id.isEmpty() && numMax != 0)
			{
				fNumMaxSessionsMap.put(id, numMax);
				fNumCurrentSessionsMap.put(id, new ArrayList<SessionRecord>());
				fNumTotalSessionsMap.put(id, 0);
			}
		}
	}

	/**
	 * Returns an Error element for a null request or one with an empty serialNumber or auth.
	 * Otherwise it returns a FloatingLicense element that echoes the serial: "add" sets valid,
	 * "remove" sets removeSession, and any other auth sets neither.
	 */
	public SElement authorizeRequest(SElement request)
	{
		if (request == null)
		{
			SElement result = new SElement("Error");
			result.setString("errorMsg", "Empty request");
			return result;
		}
		System.out.println("-------------------------------\nFloatingEngineLicensor authorizeRequest request=" + request);
		String id = request.getString("serialNumber");
		String auth = request.getString("auth");
		if (id.isEmpty() || auth.isEmpty())
		{
			SElement result = new SElement("Error");
			result.setString("errorMsg", "No serial number or authorization in request");
			return result;
		}

		SElement result = new SElement("FloatingLicense");
		result.setString("serialNumber", id);

		if ("add".equals(auth))
		{
			result.setBool("valid", addSession(id, request.getString("name"), request.getString("hwAddress")));
		}
		else if ("remove".equals(auth))
		{
			result.setBool("removeSession", removeSession(id, request.getString("name"), request.getString("hwAddress")));
		}
		return result;
	}

	/**
	 * Holds the object lock, so two adds cannot both see room under the limit. Example: with a
	 * limit of 3 and 2 records, a third record is added and the total goes up; the next add finds
	 * 3 records and is refused. An unknown serial returns false. A name and hwAddress pair that
	 * already has a session gets another record, and each record counts toward the limit.
	 */
	private synchronized boolean addSession(String identifier, String name, String hwa)
	{
		List<SessionRecord> records = fNumCurrentSessionsMap.get(identifier);
		if (records == null)
			return false;
		int currentNum = records.size();
		Integer maxNum = fNumMaxSessionsMap.get(identifier);
		if (maxNum != null && currentNum < maxNum)
		{
			SessionRecord record = new SessionRecord(identifier, name, hwa);
			records.add(record);

			// This value is never null here, since initializeMaps creates a total with every list.
			int total = fNumTotalSessionsMap.get(identifier);
			fNumTotalSessionsMap.put(identifier, total + 1);
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Returns false for an unknown serial, an empty list or no matching record. The total is not
	 * lowered, so it counts every session ever granted.
	 */
	private synchronized boolean removeSession(String identifier, String name, String hwa)
	{
		List<SessionRecord> records = fNumCurrentSessionsMap.get(identifier);
		if (records == null || records.isEmpty())
			return false;

		SessionRecord record = findSessionRecord(identifier, name, hwa);

		if (record == null)
			return false;

		// SessionRecord does not override equals, so this removes the exact instance that was
		// found.
		records.remove(record);
		return true;
	}

	/**
	 * Returns the first record whose name and hwAddress both match. It has no lock of its own and
	 * is called only from removeSession, which holds the lock.
	 */
	private SessionRecord findSessionRecord(String id, String name, String hwa)
	{
		List<SessionRecord> records = fNumCurrentSessionsMap.get(id);
		if (records == null)
			return null;
		for (SessionRecord record : records)
		{
			if (name.equals(record.getName()) && hwa.equals(record.getHwa()))
			{
				return record;
			}
		}
		return null;
	}

	/**
	 * Writes one summary row per configured serial, with its current, maximum and total counts. If
	 * any sessions are open, it then adds the per-session table from the overload. Rows come in
	 * HashMap order, which is not fixed.
	 */
	public String getHtmlSessionsTable()
	{
		StringWriter writer = new StringWriter();
		writer.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n<html>\n").append(
				"<body bgcolor=\"#ffffff\" dir=\"ltr\" lang=\"en-US\" link=\"#000099\" text=\"#000000\" vlink=\"#990099\">\n");

		writer.append("<title>").append("ZaldaZa License Server").append("</title>");

		String cellStart = "\n<td valign=\"top\" style=\"background-color:#ffcc99;\" >\n";

		writer.append("\n<table style=\"width: 100%;\" border=\"1\" cellpadding=\"2\" cellspacing=\"0\">\n");
		writer.append("\n<tr valign=\"top\">\n");

		writer.append(cellStart).append("<b>Floating License Serial Number</b>").append("</td>\n");
		writer.append(cellStart).append("<b>Current Number of Sessions</b>").append("</td>\n");
		writer.append(cellStart).append("<b>Max Number of Sessions</b>").append("</td>\n");
		writer.append(cellStart).append("<b>Cumulative Number of Sessions</b>").append("</td>\n");
		writer.append("</tr>\n");

		List<SessionRecord> allRecords = new ArrayList<SessionRecord>();

		for (String id : fNumCurrentSessionsMap.keySet())
		{
			List<SessionRecord> records = fNumCurrentSessionsMap.get(id);
			if (!records.isEmpty())
			{
				allRecords.addAll(records);
			}
			writer.append("\n<tr valign=\"top\">\n");

			writer.append("\n<td valign=\"top\">\n").append(id).append("</td>\n");
			writer.append("\n<td valign=\"top\">\n").append(Integer.toString(records.size())).append("</td>\n");
			// get(id) is never null here, because this map has the same keys as the one being
			// iterated.
			writer.append("\n<td valign=\"top\">\n").append(fNumMaxSessionsMap.get(id).toString()).append("</td>\n");
			writer.append("\n<td valign=\"top\">\n").append(fNumTotalSessionsMap.get(id).toString()).append("</td>\n");

			writer.append("</tr>\n");
		}

		writer.append("</table>\n");
		writer.append("<br><br>");

		if (!allRecords.isEmpty())
		{
			writer.append(getHtmlSessionsTable(allRecords));
		}

		writer.append("</body>\n").append("</html>\n");
		return writer.toString();
	}

	/**
	 * Writes one row per record with every value escaped; an empty list still gives the header
	 * row.
	 */
	public String getHtmlSessionsTable(List<SessionRecord> allRecords)
	{
		String cellStart = "\n<td valign=\"top\" style=\"background-color:#ccffff;\" >\n";

		StringWriter writer = new StringWriter();

		writer.append("\n<table style=\"width: 100%;\" border=\"1\" cellpadding=\"2\" cellspacing=\"0\">\n");
		writer.append("\n<tr valign=\"top\">\n");

		writer.append(cellStart).append("<b>Identifier</b>").append("</td>\n");
		writer.append(cellStart).append("<b>Name</b>").append("</td>\n");
		writer.append(cellStart).append("<b>HWA</b>").append("</td>\n");

		writer.append("</tr>\n");

		for (SessionRecord record : allRecords)
		{
			writer.append("\n<tr valign=\"top\">\n");
			writer.append("\n<td valign=\"top\">\n").append(escapeHtml(record.getIdentifier())).append("</td>\n");
			writer.append("\n<td valign=\"top\">\n").append(escapeHtml(record.getName())).append("</td>\n");
			writer.append("\n<td valign=\"top\">\n").append(escapeHtml(record.getHwa())).append("</td>\n");
			writer.append("</tr>\n");
		}

		writer.append("</table>\n");

		return writer.toString();
	}

	// session values come from client requests, so they are escaped before being put into the page
	private static String escapeHtml(String text)
	{
		if (text == null)
			return null;
		// The & is replaced first, so the & inside the entities added later is not escaped again;
		// for example, <a> becomes &lt;a&gt;. A null passes through, and StringWriter.append
		// writes it as the text null.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * Returns the serial of the first engine license state whose method is FLOATING, or null if
	 * there is none. The cast throws ClassCastException if the app licensor's state is of another
	 * type.
	 */
	public static String getFloatingSerialNumber()
	{
		FJMultiEngineLicenseState multiEngineLicenseState = (FJMultiEngineLicenseState) EngineManager.getInstance().getAppLicensor().getLicenseState();
		for (Map.Entry<EngineInterface, FJLicenseState> entry : multiEngineLicenseState.getStates())
		{
			FJLicenseState licenseState = entry.getValue();
			if (licenseState.getLicensingMethod() == LicensingMethod.FLOATING)
			{
				return licenseState.getSerialNumber();
			}
		}
		return null;
	}

	/**
	 * Asks the server at urlString to add a session (create is true) or remove one, and returns
	 * the matching flag from the reply. Returns false at once for a null name or serial. Returns
	 * true with no network call when adding under this engine's own floating serial. URL and I/O
	 * errors are printed and give false.
	 */
	public static boolean connectAndVerify(String urlString, String serialNumber, String name, String hwa, boolean create)
	{
		if (name == null || serialNumber == null)
			return false;
		String floatingSN = getFloatingSerialNumber();
		if (create && serialNumber.equals(floatingSN))
			return true;

		System.out.println("FloatingEngineLicensor connectAndVerify serialNumber=" + serialNumber + " name=" + name + " hwa=" + hwa
				+ " create=" + create);
		boolean result = false;
		InputStream inputStream = null; // Raw content as a stream
		URL url;
		String engineResponse = "";
		try
		{
			url = new URL(urlString);
			// Build a connection
			URLConnection connection = UriUtil.getConnection(url);
			// Output must be enabled before getOutputStream is called to write the request body.
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setUseCaches(false);
			connection.setRequestProperty("Content-type", "text/plain");
			// Build a XML request
			PrintWriter printWriter = null;

			try
			{
				SElement elem = new SElement("FloatingLicense");
				elem.setString("serialNumber", serialNumber);
				if (name != null)
					elem.setString("name", name);
				if (hwa != null)
					elem.setString("hwAddress", hwa);
				elem.setString("auth", create ? "add" : "remove");

				printWriter = new PrintWriter(connection.getOutputStream());
				// The XML is URL-encoded as UTF-8 and sent as one line. The finally block closes
				// the writer, which flushes the request before the response is read.
				String encodedRequest = URLEncoder.encode(elem.getXMLString(), "UTF-8");
				printWriter.println(encodedRequest);
			}
			finally
			{
				if (printWriter != null)
					printWriter.close();
			}

			// Read the response
			inputStream = connection.getInputStream();
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
			String str;
			while ((str = bufferedReader.readLine()) != null)
			{
				// Lines are joined with no separator before the text is URL-decoded.
				engineResponse += str;
			}
			// The response is URL-encoded, so decode it here.
			engineResponse = URLDecoder.decode(engineResponse, "UTF-8");
			System.out.println("FloatingEngineLicensor connectAndVerify engineResponse=" + engineResponse);
		}
		catch (MalformedURLException e)
		{
			System.out.println(e.getMessage());
		}
		catch (IOException e)
		{
			System.out.println(e.getMessage());
		}
		finally
		{
			if (inputStream != null)
			{
				try
				{
					inputStream.close();

					// The reply is parsed only if the response stream was opened; otherwise the
					// result stays false. The flag read matches the one authorizeRequest sets:
					// valid for add, removeSession for remove.
					SElement elem = new XMLUtil().stringToElement(engineResponse);
					result = elem == null ? false : elem.getBool(create ? "valid" : "removeSession");
				}
				catch (IOException e)
				{
					System.out.println(e.getMessage());
				}
			}
		}
		return result;
	}

}
