/*
 * Replays a recorded engine test file against the current engine, times each request and builds
 * XML reports of the results. runEngineTest reads the file's request/response children and
 * rewrites each FCML query through preProcessFcmlQueryElement. It then runs the queries, either on
 * worker threads gated by a CountDownLatch or one after another. Afterwards postProcessQuery adds
 * a response record for each query to the caller's element and collects engine errors into an
 * element that is appended to the error file. Durations collect in a map keyed by query
 * description, which generateSummaryElement later turns into per-request statistics or an
 * events-per-millisecond table.
 */
package com.zaldaza.test;

import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.engine.Agent;
import com.zaldaza.fensaza.engine.ConfigurableEngine;
import com.zaldaza.fensaza.engine.Engine;
import com.zaldaza.fensaza.engine.EngineAuthorizationException;
import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.QueryCallback;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;

public class EngineTest
{
	private EngineTester engineTester;
	private File testFile;

	// prefix of data set uris that are relative to the root data folder
	private static final String DATA_FOLDER = "$DATA";

	public EngineTest(EngineTester et, File f)
	{
		engineTester = et;
		testFile = f;

	}

	/**
	 * Accumulates every timing recorded for one query description; an instance is created only by
	 * addRequestDuration, which adds a duration right away, so the mean and median never see an
	 * empty list.
	 */
	public class RequestInfo
	{
		public RequestInfo(String description)
		{
			fDescription = description;
		}

		public void addDuration(long duration)
		{
			fDurations.add(Long.valueOf(duration));
			if (duration < fMinDuration)
				fMinDuration = duration;
			if (duration > fMaxDuration)
				fMaxDuration = duration;
		}

		public int getNumberDurations()
		{
			return fDurations.size();
		}

		public long getTotalDuration()
		{
			long result = 0;
			for (long l : fDurations)
				result += l;
			return result;
		}

		public long getMeanDuration()
		{
			return getTotalDuration() / getNumberDurations();
		}

		/**
		 * Sorts a copy of the durations and takes the element at size/2, so an even count returns
		 * the upper middle value: for durations 40, 10, 30, 20 it sorts to 10, 20, 30, 40 and
		 * returns 30.
		 */
		public long getMedianDuration()
		{
			Long[] sorted = new Long[fDurations.size()];
			Arrays.sort(fDurations.toArray(sorted));
			return sorted[fDurations.size() / 2];
		}

		private long fMinDuration = Long.MAX_VALUE;
		private long fMaxDuration = Long.MIN_VALUE;

		private final List<Long> fDurations = new ArrayList<Long>();
		private final String fDescription;

		public SElement getXml()
		{
			SElement result = new SElement("RequestInfo");
			result.setString("description", fDescription);
			result.setInt("numRequests", getNumberDurations());
			result.setString("meanDuration", Long.toString(getMeanDuration()));
			result.setString("medianDuration", Long.toString(getMedianDuration()));
			result.setString("maxDuration", Long.toString(fMaxDuration));
			return result;
		}

		/**
		 * Produces one row of description, count, mean, median and maximum, each followed by a
		 * tab, so the row ends with a tab before the newline.
		 */
		public String getTabSeparatedDescription()
		{
			StringBuffer sb = new StringBuffer();
			sb.append(fDescription).append('\t');
			sb.append(Long.toString(getNumberDurations())).append('\t');
			sb.append(Long.toString(getMeanDuration())).append('\t');
			sb.append(Long.toString(getMedianDuration())).append('\t');
			sb.append(Long.toString(fMaxDuration)).append('\t').append('\n');
			return sb.toString();
		}
	}

	/**
	 * Carries the recorded request/response element with its query so postProcessQuery can reach
	 * the expected response later; the results passed to callback are not kept, because the
	 * response is read afterwards from the query itself.
	 */
	public class EngineTesterCallback implements QueryCallback
	{
		private SElement fRequestResponseElement;
		private CountDownLatch fLatch;

		public SElement getRequestResponseElement()
		{
			return fRequestResponseElement;
		}

		public EngineTesterCallback(SElement reqRespElement, CountDownLatch latch)
		{
			fRequestResponseElement = reqRespElement;
			fLatch = latch;
		}

		/**
		 * With threading off the latch is null and nothing is counted.
		 */
		public void callback(SElement fcresults)
		{
			if (fLatch != null)
				fLatch.countDown();
		}
	}

	/**
	 * Keyed by query description, so queries with the same description share one RequestInfo and
	 * their durations are pooled.
	 */
	private final Map<String, RequestInfo> fRequestInfoMap = new TreeMap<String, RequestInfo>();

	/**
	 * Holds each description once, in the order first seen, which sets the order of the summary's
	 * RequestInfo elements.
	 */
	private final List<String> fRequestsInOrder = new ArrayList<String>();

	private boolean fOutputEventsPerMs = false;

	private boolean fSummaryOnly = false;

	private boolean fCompareRequests = false;

	public void setSummaryOnly(boolean b)
	{
		fSummaryOnly = b;
	}

	public void setCompareRequests(boolean b)
	{
		fCompareRequests = b;
	}

	public void setOutputEventsPerMs(boolean b)
	{
		fOutputEventsPerMs = b;
	}

	/**
	 * Creates the RequestInfo on the first duration for a description and records that description
	 * in the ordered list at the same time, so the map and the list always hold the same keys.
	 */
	private void addRequestDuration(String description, long duration)
	{
		RequestInfo info = fRequestInfoMap.get(description);
		if (info == null)
		{
			info = new RequestInfo(description);
			fRequestInfoMap.put(description, info);
			fRequestsInOrder.add(description);
		}
		info.addDuration(duration);
	}

	/**
	 * The fjref base of the last remote engine that was added successfully; a data set uri
	 * starting with it does not add the engine again.
	 */
	private String fLastFJRef = "none";

	private void preProcessFcmlQueryElement(SElement fcmlQueryElement)
	{
		if (fcmlQueryElement == null)
			return;

		// ==== record system time on client
		fcmlQueryElement.setString("sysTime", Long.toString(System.currentTimeMillis()));

		// ==== add or replace the session element of the local engine
		SElement sessionElem = null;
		// Every query gets the local engine's current session element, replacing any session
		// recorded in the test file.
		sessionElem = EngineManager.getInstance().getLocalEngine().getSession().getSessionElement();
		if (sessionElem != null)
			fcmlQueryElement.addOrReplace(sessionElem);

		// ==== change the file reference to include the data folder, if needed
		SElement dataSetElement = fcmlQueryElement.findAnyChildWithName("DataSet");
		if (dataSetElement != null)
		{
			String uri = dataSetElement.getString("uri");
			// A uri under the data folder prefix is rebased: for example "$DATA/sets/a.fcs" with
			// root folder "/data" becomes "/data/sets/a.fcs" on a local engine, but stays
			// "/sets/a.fcs" for an HTTP engine.
			if (engineTester.getRootDataFolder() != null && uri.startsWith(DATA_FOLDER))
			{
				// for a remote engine, the path is left relative to the remote engine's data folder
				if (EngineManager.getInstance().useHttpEngine())
					uri = uri.substring(DATA_FOLDER.length());
				else
					uri = engineTester.getRootDataFolder() + uri.substring(DATA_FOLDER.length());
				// Separators are normalized to the running platform, so test files written on
				// either family of systems resolve locally.
				if (HomeEnv.isMac() || HomeEnv.isLinux())
					uri = uri.replace("\\", File.separator);
				else if (HomeEnv.isWindows())
					uri = uri.replace("/", File.separator);
				dataSetElement.setString("uri", uri);
			}
			else if (uri.startsWith("fjref") && !uri.startsWith(fLastFJRef))
			{
				// get the remote engine, if needed
				int index = uri.lastIndexOf("/");
				if (index > 0)
				{
					Agent agent = new Agent()
					{
						public boolean useFLSAuthorization()
						{
							return true;
						}

						public String[] getAuthInfo()
						{
							return null;
						}
					};
					String fjrefBase = uri.substring(0, index);
					String serverURL = fjrefBase.replace("fjref", "http");
					EngineInterface ei = null;
					ei = EngineManager.getInstance().addHttpEngineAndAuthorize(serverURL, agent);
					// A null result means adding or authorizing over plain HTTP did not succeed,
					// so the same base is tried once more over HTTPS.
					if (ei == null)
					{
						serverURL = fjrefBase.replace("fjref", "https");
						ei = EngineManager.getInstance().addHttpEngineAndAuthorize(serverURL, agent);
					}
					if (ei != null)
					{
						fLastFJRef = fjrefBase;
						// The tester is switched to the engine manager's current engine, so later
						// queries in this run go to the newly added remote engine.
						engineTester.setEngine(EngineManager.getInstance().getEngine());
					}
				}
			}
		}
	}

	/**
	 * The error file is opened for appending, so errors from several tests collect in one file.
	 * When useThreads is set, the latch is sized to every child of the test element and reaches
	 * zero only after each child is accounted for: skipped children, ParameterData requests and
	 * callbacks all count it down.
	 */
	public void runEngineTest(File errorFile, SElement engineTestElem, boolean useThreads)
	{
		SElement testElem = new XMLUtil().fileToElement(testFile);
		if (testElem == null)
		{
			return;
		}
		PrintWriter errorsFile = null;
		String testDescription = testElem.getText();
		if (testDescription.length() > 0)
			engineTester.addTestDescription(testDescription + "\n");

		SElement resultsElem = null;

		// ==== clear the cache, so next test will start clean
		EngineInterface engine = engineTester.getEngine();
		// Clearing the sample cache before timing keeps the results of an earlier test from making
		// this one look faster.
		if (engine instanceof ConfigurableEngine)
			((ConfigurableEngine) engine).clearSampleCache(true);

		try
		{
			errorsFile = new PrintWriter(new FileOutputStream(errorFile, true));
			List<SElement> requestResponses = testElem.getChildren();

			CountDownLatch latch = null;
			if (useThreads)
				latch = new CountDownLatch(requestResponses.size());

			List<Query> queries = new ArrayList<Query>();
			int numSkipped = 0;
			// Children without a Request element, or whose Request has no FCML child, are skipped
			// and only counted, so no Query is built for them.
			for (int i = 0; i < requestResponses.size(); i++)
			{
				SElement requestResponseElement = requestResponses.get(i);
				SElement requestElem = requestResponseElement.getChild("Request");
				if (requestElem == null)
				{
					numSkipped += 1;
					continue;
				}

				SElement fcmlQueryElement = requestElem.getChild("FCML");
				if (fcmlQueryElement == null)
				{
					numSkipped += 1;
					continue;
				}
				preProcessFcmlQueryElement(fcmlQueryElement);
				Query query = new Query(fcmlQueryElement, new EngineTesterCallback(requestResponseElement, latch));
				queries.add(query);
			}
			// Skipped children were included in the latch size, so they are counted down here;
			// otherwise await would never return.
			if (latch != null)
				for (int i = 0; i < numSkipped; i++)
					latch.countDown();

			// Timing starts after all queries are built and preprocessed, so totalDuration covers
			// only execution and waiting.
			long startTime = System.currentTimeMillis();

			System.out.println("EngineTest starting query execution");

			for (Query query : queries)
			{
				SElement requestPElem = query.getRequest().getChild("FcmlQuery");
				requestPElem = requestPElem == null ? null : requestPElem.getChild("ParameterData");
				if (requestPElem != null)
				{
					// The parameter data is fetched synchronously; only its length is printed and
					// nothing is kept on the query.
					double[] pd = engineTester.getEngine().getParameterData(query.getRequest());
					System.out.println("getParameterData length=" + pd.length);
					if (latch != null)
						latch.countDown();
				}
				else
				{
					// ParameterData requests run synchronously through getParameterData and never
					// go through the callback, so the latch is counted down for them directly.
					if (useThreads)
					{
						WSTaskExecutor.getInstance().executeQuery(query, engineTester.getEngine());
					}
					else
					{
						query.executeQuery(engineTester.getEngine());
					}
				}

			}

			// Blocks until each threaded query has called back; without threads the latch is null
			// and the total is measured straight after the loop.
			if (latch != null)
				latch.await();

			long duration = System.currentTimeMillis() - startTime;

			engineTestElem.setLong("totalDuration", duration);

			// Post-processing happens only after all queries have finished, in the order they were
			// built rather than the order they completed; the errors element is passed along so
			// each error lands in one EngineErrors element.
			for (Query query : queries)
			{
				resultsElem = postProcessQuery(query, engineTestElem, resultsElem);

			}

			// ==== output the engine errors, if necessary
			if (resultsElem != null)
			{
				errorsFile.write(resultsElem.getXMLString());
			}

		}
		catch (Exception ex)
		{
			// Any failure while reading, running or writing ends the test run here and is only
			// logged; the finally block still closes the file.
			Debug.println("write ex: " + ex);

		}
		finally
		{
			if (errorsFile != null)
				errorsFile.close();

			// The error file is opened for appending, so a run with no engine errors deletes it
			// only if it holds no content from earlier runs.
			if (resultsElem == null && errorFile.length() == 0)
				errorFile.delete();
		}

		// ==== get summary info on sample cache
		SElement cacheQueryElem = null;
		try
		{
			// The query built here is used only as a check that cache info can be obtained; any
			// exception simply leaves it null and skips the cache summary.
			cacheQueryElem = EngineManager.getInstance().writeGetSampleCacheInfoQuery(false,
					EngineManager.getInstance().getEngine());
		}
		catch (Exception ex)
		{
		}

		if (cacheQueryElem != null)
		{
			engine = engineTester.getEngine();
			if (engine instanceof ConfigurableEngine)
			{
				SElement info = ((ConfigurableEngine) engine).getSampleCacheInfo(false);

				// When the engine reports several sample caches the whole report is copied;
				// otherwise only its Sessions child, if present, is copied.
				if ("MultipleSampleCaches".equals(info.getName()))
					engineTestElem.addContent(new SElement(info));
				else
				{
					SElement sessionsElem = info.findAnyChildWithName("Sessions");
					if (sessionsElem != null)
						engineTestElem.addContent(new SElement(sessionsElem));
				}
			}
		}
	}

	/**
	 * Returns the errors element, which is created the first time a response contains an Error
	 * element anywhere below it. The record is added to engineTestElem before its attributes are
	 * filled in, and the comparison runs first because a FailedComparison child forces the record
	 * into the output even in summary-only mode.
	 */
	private SElement postProcessQuery(Query query, SElement engineTestElem, SElement errorsFileElement)
	{
		EngineTesterCallback cb = (EngineTesterCallback) query.getCallback();
		SElement requestResponseElement = cb.getRequestResponseElement();
		SElement fcmlQueryElement = query.getRequest();
		SElement resp = query.getResponseElement();

		String response = resp == null ? "" : resp.getXMLString();

		// ==== check for errors
		if (resp != null && resp.findAnyChildWithName("Error") != null)
		{
			if (errorsFileElement == null)
				errorsFileElement = new SElement("EngineErrors");
			SElement errorElem = new SElement("EngineError");
			errorsFileElement.addContent(errorElem);

			SElement engReqElem = new SElement("EngineRequest");
			errorElem.addContent(engReqElem);
			engReqElem.addContent(fcmlQueryElement);

			SElement engRespElem = new SElement("EngineResponse");
			errorElem.addContent(engRespElem);

			// The response is copied by serializing it to a string and parsing that string again
			// into a new element.
			SElement copyElem = new SElement(new XMLUtil().stringToElement(response));
			engRespElem.addContent(copyElem);
		}

		String description = generateQueryDescription(fcmlQueryElement);

		// ==== build the response record
		SElement engineRespElem = new SElement("EngineResponse");

		if (fCompareRequests)
		{
			SElement origFcmlResponseElem = requestResponseElement.getChild("Response");
			if (origFcmlResponseElem != null)
			{
				SElement origFcmlElem = origFcmlResponseElem.getChild("FCML");
				if (origFcmlElem != null)
				{
					String uri = "";
					SElement ds = fcmlQueryElement.findAnyChildWithName("DataSet");
					if (ds != null)
						uri = ds.getString("uri");
					compareResponses(uri, origFcmlElem, resp, engineRespElem);
				}
			}
		}

		// ==== output the response record if a comparison failed or not summary only
		if (engineRespElem.getChild("FailedComparison") != null || !fSummaryOnly)
			engineTestElem.addContent(engineRespElem);

		engineRespElem.setString("description", description);
		String uri = getUri(fcmlQueryElement);
		if (uri.length() > 0)
			engineRespElem.setString("uri", uri);
		// The same execution time is both written to the record and added to the per-description
		// statistics below.
		engineRespElem.setAttribute("durationInMs", Long.toString(query.getTimeToExecute()));

		// ==== record number of events processed per millisecond
		if (fOutputEventsPerMs && resp != null)
			engineRespElem.setInt("count", findCountStatistic(resp));

		SElement requestElem = requestResponseElement.getChild("Request");
		int requestNumber = requestElem == null ? -1 : requestElem.getInt("requestNumber", -1);

		if (requestNumber >= 0)
			engineRespElem.setInt("requestNumber", requestNumber);
		if (!fSummaryOnly && resp != null)
			engineRespElem.addContent(new SElement(resp));
		addRequestDuration(description, query.getTimeToExecute());
		return errorsFileElement;
	}

	/**
	 * Only a query named "Header" keeps its name as "Header request"; every other name is dropped
	 * and the description is built from the gate, statistic, graph and other parts, then trimmed.
	 */
	private String generateQueryDescription(SElement fcmlElement)
	{
		SElement fcmlQueryElement = fcmlElement.getChild("FcmlQuery");
		String result = fcmlQueryElement == null ? fcmlElement.getAttributeValue("name") : fcmlQueryElement
				.getString("namePtr");
		if ("Header".equals(result))
			result = "Header request";
		else
			result = "";
		if (fcmlQueryElement != null)
		{
			result += getGateDescription(fcmlQueryElement);
			result += getStatDescription(fcmlQueryElement);
			result += getGraphDescription(fcmlQueryElement);
			result += getOtherDescription(fcmlQueryElement);
		}

		return result.trim();
	}

	private String getOtherDescription(SElement fcmlQueryElem)
	{
		if (fcmlQueryElem == null)
			return "";
		if (fcmlQueryElem.getChild("SampleQuality") != null)
			return "SampleQuality";
		else
			return "";
	}

	/**
	 * Up to two statistics are listed by name; three or more become "Multiple stats". For example,
	 * stats Mean and Count yield " Mean Count ".
	 */
	private String getStatDescription(SElement fcmlQueryElem)
	{
		if (fcmlQueryElem == null)
			return "";
		StringBuffer buf = new StringBuffer(" ");
		List<SElement> stats = fcmlQueryElem.getChildren("Statistic");
		if (stats.size() <= 2)
		{
			for (SElement stat : stats)
				buf.append(stat.getString("name") + " ");
		}
		else
			buf.append("Multiple stats");
		return buf.toString();
	}

	/**
	 * An AndGate child is described by the names of all its sub-gates; otherwise only the first
	 * gate child's name is used.
	 */
	private String getGateDescription(SElement fcmlQueryElem)
	{
		if (fcmlQueryElem == null)
			return "";
		SElement gateElem = fcmlQueryElem.getChild("Gate");
		if (gateElem == null || gateElem.getChildren().isEmpty())
			return "";
		SElement child = gateElem.getChild("AndGate");
		if (child == null)
			return gateElem.getChildren().get(0).getName();
		StringBuffer buf = new StringBuffer();
		buf.append("AndGate ");
		for (SElement sub : child.getChildren())
		{
			buf.append(sub.getName() + " ");
		}
		return buf.toString();
	}

	private String getGraphDescription(SElement fcmlQueryElem)
	{
		if (fcmlQueryElem == null)
			return "";
		SElement graphElem = fcmlQueryElem.getChild("Graph");
		if (graphElem == null)
			return "";
		String type = graphElem.getAttributeValue("type");
		String smooth = graphElem.getBool("smoothing") ? " smooth" : "";
		String outliers = graphElem.getBool("showOutliers") ? " outliers" : "";
		return type + smooth + outliers + " graph";
	}

	/**
	 * The count is -1 when the first statistic found is not named Count; generateSummaryElement
	 * leaves such records out of the events table.
	 */
	private int findCountStatistic(SElement result)
	{
		// only the first statistic found is checked for being the count
		SElement statElem = result.findAnyChildWithName("Statistic");
		if (statElem != null && "Count".equals(statElem.getString("name")))
			return statElem.getInt("value", -1);
		return -1;
	}

	private void compareResponses(String uri, SElement origFcmlElem, SElement fcmlResultElem,
			SElement engineRespRecord)
	{
		// ==== compare the original statistics with the new ones
		SElement origFcmlQueryElement = origFcmlElem.getChild("FcmlQuery");
		SElement fcmlQueryElement = fcmlResultElem.getChild("FcmlQuery");
		if (origFcmlQueryElement == null || fcmlQueryElement == null)
			return;

		List<SElement> origStatElems = origFcmlQueryElement.getChildren("Statistic");
		List<SElement> statElems = fcmlQueryElement.getChildren("Statistic");
		for (SElement origStatElem : origStatElems)
		{
			String origStatName = origStatElem.getString("name");
			// A missing value defaults to Float.MIN_VALUE widened to double, in both the recorded
			// and the new statistic.
			double statVal = origStatElem.getDouble("value", Float.MIN_VALUE);
			String origID = origStatElem.getString("id");
			// ==== now find matching response statistic
			for (SElement elem : statElems)
			{
				String statName = elem.getString("name");
				if (!statName.equals(origStatName))
					continue;
				String currID = elem.getString("id");
				// A statistic matches only when both its name and its id equal the recorded ones.
				if (origID.equals(currID))
				{
					double resultValue = elem.getDouble("value", Float.MIN_VALUE);

					double difference = Math.abs(statVal - resultValue);

					// ==== if there is any difference > .1%, report it!
					double threshold = Math.abs(statVal * .001);
					if (difference > threshold)
					{
						SElement failedElement = new SElement("FailedComparison");
						engineRespRecord.addContent(failedElement);
						// Only the file name after the last platform separator is reported; the
						// uri parameter is reassigned, so later failures for the same query reuse
						// the shortened name.
						int index = uri.lastIndexOf(File.separator);
						if (index > 0)
							uri = uri.substring(index + 1, uri.length());
						failedElement.setString("uri", uri);
						failedElement.setString("statName", statName);
						failedElement.setString("id", origID);
						failedElement.setDouble("origValue", statVal);
						failedElement.setDouble("testValue", resultValue);
					}

				}
			}
		}

	}

	/**
	 * Only backslash separators are stripped, so "C:\data\a.fcs" becomes "a.fcs" while a
	 * forward-slash path is returned whole; a query without a data set gives an empty string.
	 */
	private String getUri(SElement fcmlElem)
	{
		SElement fcmlQueryElement = fcmlElem.getChild("FcmlQuery");
		SElement dataSetElement = fcmlQueryElement == null ? null : fcmlQueryElement.getChild("DataSet");
		String uri = dataSetElement == null ? "" : dataSetElement.getAttributeValue("uri");
		int index = uri.lastIndexOf("\\");
		if (index > 0)
			uri = uri.substring(index + 1, uri.length());
		return uri;
	}

	/**
	 * The summary is attached to testElem before it is filled in. It records engine and
	 * application versions, any Engine preference attributes, the OS and the current time, then
	 * adds either the events table or the per-description timing statistics, depending on
	 * fOutputEventsPerMs.
	 */
	public SElement generateSummaryElement(SElement testElem)
	{
		SElement summaryElem = new SElement("Summary");
		testElem.addContent(summaryElem);
		summaryElem.setString("engineVersion", EngineManager.getInstance().getLocalEngineVersion());
		summaryElem.setString("fensaZaVersion", FJApplicationInfo.getVersion());
		if (FJPrefs.getPrefs().getChild("Engine") != null)
			summaryElem.copyAttributes(FJPrefs.getPrefs().getChild("Engine"));
		summaryElem.setString("OS", HomeEnv.getOS());

		SimpleDateFormat formatter = new SimpleDateFormat("MM/d/yyyy hh:mm:ss");
		summaryElem.setString("dateTime", formatter.format(new Date()));

		if (fOutputEventsPerMs)
		{
			StringBuffer buf = new StringBuffer();
			buf.append('\t').append("file").append('\t').append("number of events").append('\t').append("time in ms.")
					.append('\t').append("events per ms.").append('\n');

			List<SElement> responses = testElem.getChildren("EngineResponse");
			for (SElement resp : responses)
			{
				int requestNumber = resp.getInt("requestNumber", -1);
				String uri = resp.getString("uri", "unknownURI");
				int duration = resp.getInt("durationInMs", -1);
				int count = resp.getInt("count", -1);
				if (count < 0)
					continue;
				// Events per millisecond is count divided by duration, for example 50000 events in
				// 200 ms gives 250.0; a zero duration yields NaN instead of dividing by zero.
				double eventsPerMs = duration == 0 ? Double.NaN : (double) count / duration;
				buf.append(Integer.toString(requestNumber)).append('\t');
				buf.append(uri).append('\t');
				buf.append(Integer.toString(count)).append('\t');
				buf.append(Integer.toString(duration)).append('\t');
				buf.append(Double.toString(eventsPerMs)).append('\n');
			}
			buf.append('\n');
			summaryElem.addContent(buf.toString());
		}
		else
		{
			// Descriptions come from the ordered list and their statistics from the map, so the
			// output follows the order in which descriptions were first seen.
			for (String desc : fRequestsInOrder)
				summaryElem.addContent(fRequestInfoMap.get(desc).getXml());
		}

		return summaryElem;
	}

}
