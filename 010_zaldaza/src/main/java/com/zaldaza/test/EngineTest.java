/*
 * Runs one engine test file and turns its results into statistics. Each child of the file's root
 * holds a recorded request and may hold a recorded response. Each request is stamped with the
 * time, given the local session and a rewritten DataSet uri, and a remote engine is connected when
 * the uri is an fjref reference. The queries then run on the tester's engine, either one after
 * another or on WSTaskExecutor with a CountDownLatch. Afterwards each result goes into the stats
 * element, the errors are written to the response file, and the durations are pooled by
 * description. generateSummaryElement reads those pooled durations, so it belongs after the runs.
 */
package com.zaldaza.test;

import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.engine.Agent;
import com.zaldaza.fensaza.engine.ConcurrentCachingEngine;
import com.zaldaza.fensaza.engine.ConfigurableEngine;
import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.HttpEngine;
import com.zaldaza.fensaza.engine.HttpEngineInfo;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.QueryCallback;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.file.uri.UriUtil;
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

public class EngineTest {
	/**
	 * Pools durations by query description; the TreeMap only serves lookups, while the order of
	 * first appearance is kept in fRequestsInOrder for the summary.
	 */
	private final Map<String, RequestInfo> fRequestInfoMap = new TreeMap<String, RequestInfo>();
	private final List<String> fRequestsInOrder = new ArrayList<String>();
	private boolean fOutputEventsPerMs = false;
	private boolean fSummaryOnly = false;
	private boolean fCompareRequests = false;
	private File testFile;
	private EngineTester engineTester;
	/**
	 * At -1 or 0, addHttpEngineAndAuthorize delegates to EngineManager; above 0, the requests are
	 * split into that many sessions, each with its own newly built engine.
	 */
	private int fNumSessions = -1;
	/**
	 * Prefix of a DataSet uri that is replaced by the tester's root data folder.
	 */
	private static final String DATA_FOLDER = "$DATA";
	/**
	 * fLastFJRef is the fjref prefix last connected to; "none" never matches an fjref uri, so
	 * resetting it forces a reconnect. fHttpSessionId is the session key of that connection.
	 */
	private String fLastFJRef = "none", fHttpSessionId;

	public EngineTest(EngineTester et, File sourceFile) {
		engineTester = et;
		testFile = sourceFile;
	}

	protected void setNumSessions(int ns) {
		fNumSessions = ns;
	}

	public void setSummaryOnly(boolean summaryOnly) {
		fSummaryOnly = summaryOnly;
	}

	public void setCompareRequests(boolean compareRequests) {
		fCompareRequests = compareRequests;
	}

	public void setOutputEventsPerMs(boolean outputEventsPerMs) {
		fOutputEventsPerMs = outputEventsPerMs;
	}

	/**
	 * The first time a description appears, a RequestInfo is created and the description is
	 * appended to the order list, so the summary lists descriptions in first-seen order.
	 */
	private void addRequestDuration(String description, long duration) {
		RequestInfo ri = fRequestInfoMap.get(description);
		if (ri == null) {
			ri = new RequestInfo(description);
			fRequestInfoMap.put(description, ri);
			fRequestsInOrder.add(description);
		}
		ri.addDuration(duration);
	}

	/**
	 * Mutates the FCML request in place before it is wrapped in a Query; it may also switch the
	 * tester's engine, so it must run before the query executes.
	 */
	private void preProcessFcmlQueryElement(SElement fcmlQuery) {
		if (fcmlQuery == null)
			return;
		fcmlQuery.setString("sysTime", Long.toString(System.currentTimeMillis()));

		// Always replace any existing session element with the local engine's session
		SElement existingSession = null;
		// The local engine's session element is put into the query even when the query will later
		// go to a remote engine.
		SElement session = EngineManager.getInstance().getLocalEngine().getSession().getSessionElement();
		if (session != null)
			fcmlQuery.addOrReplace(session);

		SElement dataSetElement = fcmlQuery.findAnyChildWithName("DataSet");
		if (dataSetElement != null) {
			String uri = dataSetElement.getString("uri");

			// Don't prepend anything to the uri if its prefix is not "$DATA",
			// regardless of what the rootDataFolder is
			if (engineTester.getRootDataFolder() != null && uri.startsWith(DATA_FOLDER)) {
				// With the HTTP engine only the prefix is stripped; otherwise the root folder
				// replaces it, e.g. "$DATA/a/b.fcs" with root "C:\data" becomes "C:\data/a/b.fcs",
				// and on Windows the slashes then turn into backslashes.
				if (EngineManager.getInstance().useHttpEngine()) {
					uri = uri.substring(DATA_FOLDER.length());
				} else {
					uri = engineTester.getRootDataFolder() + uri.substring(DATA_FOLDER.length());
				}
				// fjref uris keep their forward slashes, because their prefix is parsed by slash
				// below.
				if (!uri.startsWith("fjref")) {
					if (HomeEnv.isMac() || HomeEnv.isLinux()) {
						uri = uri.replace("\\", File.separator);
					} else if (HomeEnv.isWindows()) {
						uri = uri.replace("/", File.separator);
					}
				}
				dataSetElement.setString("uri", uri);
			}

			// A connection is made only when the uri does not start with the last connected
			// prefix, so consecutive requests to the same server share one engine.
			if (uri.startsWith("fjref")) {
				if (!uri.startsWith(fLastFJRef)) {
					int index = uri.lastIndexOf("/");
					if (index > 0) {
						Agent agent = new Agent() {
							@Override
							public boolean useFLSAuthorization() {
								return true;
							}

							@Override
							public String[] getAuthInfo() {
								return null;
							}
						};
						String shortFJRef = uri.substring(0, index);
						String newHttpRef = shortFJRef.replace("fjref", "http");
						System.out.println("Connecting to " + newHttpRef);
						HttpEngineInfo engineInfo = new HttpEngineInfo(newHttpRef);
						if (engineInfo.getPingURL().contains("8443")) {
							newHttpRef = newHttpRef.replaceAll("8443", "8080");
							engineInfo = new HttpEngineInfo(newHttpRef);
						}
						EngineInterface existingEngineInterface = addHttpEngineAndAuthorize(engineInfo, agent);
						// A null engine means the http attempt failed, so the same prefix is
						// retried over https with no port change.
						if (existingEngineInterface == null) {
							newHttpRef = shortFJRef.replace("fjref", "https");
							engineInfo = new HttpEngineInfo(newHttpRef);
							existingEngineInterface = addHttpEngineAndAuthorize(engineInfo, agent);
						}
						// The prefix is remembered only on success, so a failed connection is
						// retried on the next fjref request.
						if (existingEngineInterface != null) {
							fLastFJRef = shortFJRef;
							engineTester.setEngine(EngineManager.getInstance().getEngine());
							fHttpSessionId = existingEngineInterface.getSession().getSessionKey();
						}
					}
				}
				// A Session element already present gets the remote session id; none is added when
				// it is missing.
				SElement sessionElement = fcmlQuery.getChild("Session");
				if (sessionElement != null) {
					if (fHttpSessionId != null && !fHttpSessionId.isEmpty()) {
						sessionElement.setString("sessionId", fHttpSessionId);
					}
				}
			}
		}
	}

	/**
	 * Synchronized so that concurrent callers build engines one at a time; in the multi-session
	 * branch each call builds a fresh HttpEngine instead of reusing a registered one.
	 */
	public synchronized EngineInterface addHttpEngineAndAuthorize(HttpEngineInfo httpEngineInfo, Agent agent) {
		if (fNumSessions <= 0)
			return EngineManager.getInstance().addHttpEngineAndAuthorize(httpEngineInfo, agent);
		else { // very simplified alternative that can accommodate multiple sessions
			String httpRef = httpEngineInfo.getServerURL();
			UriUtil.extractEngineIdentifierFromHttpRef(httpRef);
			System.out.println("EngineTest.addHttpEngineAndAuthorize serverURI=" + httpRef);
			HttpEngine httpEngine = new HttpEngine(httpEngineInfo);
			// The initial query and the ping run on the raw HttpEngine before it is wrapped in the
			// caching engine.
			httpEngine.performInitialQuery();
			httpEngine.ping();
			ConcurrentCachingEngine cacheEngine = new ConcurrentCachingEngine(httpEngine);
			// Ensure that the license check has completed before proceeding
			if (EngineManager.getInstance().getAppLicensor() != null)
				EngineManager.getInstance().getAppLicensor().waitForCheckCompletion();
			return cacheEngine;
		}
	}

	/**
	 * Parses testFile, runs every valid request and fills statsElement; the responseFile is kept
	 * only when some response contains an Error element.
	 */
	public void runEngineTest(File responseFile, SElement statsElement, boolean asynchronous) {
		SElement fileElement = new XMLUtil().fileToElement(testFile);
		if (fileElement == null)
			return;

		PrintWriter pw = null;
		// Don't write the element to file until the end so we only get RequestResponses
		// that have errors in them
		SElement errorsElement = null;
		// Any text directly inside the root element is taken as the test's description.
		String descriptionInFile = fileElement.getText().trim();
		if (descriptionInFile.length() > 0)
			engineTester.addTestDescription(descriptionInFile + "\n");

		EngineInterface engine = engineTester.getEngine();
		if (engine instanceof ConfigurableEngine)
			((ConfigurableEngine) engine).clearSampleCache(true);

		try {
			// Opened in append mode, so errors from several test files can accumulate in one
			// response file.
			pw = new PrintWriter(new FileOutputStream(responseFile, true));
			// for each query
			List<SElement> children = fileElement.getChildren();
			// The latch counts every child, including malformed ones; those are counted down after
			// the loop because they never produce a query.
			CountDownLatch latch = asynchronous ? new CountDownLatch(children.size()) : null;
			List<Query> queryList = new ArrayList<Query>();
			int numberBad = 0;
			int totalRequests = children.size();
			// The count is at least 1. With the default of -1 sessions it is never used, because
			// the modulo below only runs when fNumSessions > 0. If fNumSessions exceeds
			// totalRequests, every request starts a new session.
			int numQueriesPerSession = Math.max(1, totalRequests / fNumSessions);
			for (int i = 0; i < totalRequests; ++i) {
				SElement reqResp = children.get(i);
				SElement reqClone = reqResp.getChild("Request");
				if (reqClone == null) {
					++numberBad;
					continue;
				}
				SElement request = reqClone.getChild("FCML");
				if (request == null) {
					++numberBad;
					continue;
				}
				// Example: 10 requests and 2 sessions give 5 queries per session, so requests 0
				// and 5 clear fLastFJRef and reconnect.
				if (fNumSessions > 0 && (i % numQueriesPerSession == 0)) // session change
					fLastFJRef = "none";
				preProcessFcmlQueryElement(request);
				// The callback keeps the original request/response child, which later supplies the
				// recorded response and the requestNumber.
				queryList.add(new Query(request, new EngineTesterCallback(reqResp, latch)));
			}
			if (latch != null) {
				for (int ii = 0; ii < numberBad; ii++) {
					latch.countDown();
				}
			}

			// Timing starts after all preprocessing and connection setup.
			long startTime = System.currentTimeMillis();

			System.out.println("EngineTest starting query execution");
			for (final Query query : queryList) {
				SElement fcmlQuery = query.getRequest().getChild("FcmlQuery");
				SElement parameterData = fcmlQuery == null ? null : fcmlQuery.getChild("ParameterData");
				// A query with ParameterData is run inline with getParameterData and skips
				// executeQuery. Its callback is never called, so in asynchronous mode the latch
				// is counted down here for it.
				if (parameterData != null) {
					double[] data = engineTester.getEngine().getParameterData(query.getRequest());
					System.out.println("getParameterData length=" + data.length);
					if (latch != null)
						latch.countDown();
				} else {
					// Asynchronous queries are all handed to WSTaskExecutor at once; each one's
					// callback counts down the latch.
					if (asynchronous) {
						Runnable runnable = new Runnable() {
							@Override
							public void run() {
								engineTester.executeQuery(query);
							}
						};
						WSTaskExecutor.getInstance().execute(runnable);
					} else {
						engineTester.executeQuery(query);
					}
				}
			}
			if (latch != null) {
				// Blocks until every query callback has fired and all other counts have been
				// released.
				latch.await();
			}

			long endTime = System.currentTimeMillis();
			// Wall-clock time for the whole batch, not the sum of the per-query times.
			statsElement.setLong("totalDuration", endTime - startTime);

			// Results are processed in file order, whatever order the queries finished in.
			for (Query query : queryList) {
				errorsElement = postProcessQuery(query, statsElement, errorsElement);
			}
			if (errorsElement != null)
				pw.write(errorsElement.getXMLString());

		} catch (Exception ex) {
			// Failures are only logged; the finally block still closes the writer and decides
			// whether to delete the file.
			Debug.println("write ex: " + ex, new Object[0]);
		} finally {
			if (pw != null)
				pw.close();
			// The file is deleted whenever this run recorded no errors, including any content
			// appended to it earlier.
			if (errorsElement == null)
				responseFile.delete();
		}

		// Also record any sample cache info from the engine
		SElement getSampleCacheQuery = EngineManager.getInstance().writeGetSampleCacheInfoQuery(false,
				EngineManager.getInstance().getEngine());
		// For a ConfigurableEngine, a MultipleSampleCaches result is copied whole into the stats;
		// otherwise only its Sessions child, if present, is copied.
		if (getSampleCacheQuery != null) {
			engine = engineTester.getEngine();
			if (engine instanceof ConfigurableEngine) {
				SElement sampleCacheInfo = ((ConfigurableEngine) engine).getSampleCacheInfo(false);
				if ("MultipleSampleCaches".equals(sampleCacheInfo.getName())) {
					statsElement.addContent(new SElement(sampleCacheInfo));
				} else {
					SElement sessions = sampleCacheInfo.findAnyChildWithName("Sessions");
					if (sessions != null) {
						statsElement.addContent(new SElement(sessions));
					}
				}
			}
		}

	}

	/**
	 * Builds an EngineResponse entry for one finished query; errorsElement is created lazily on
	 * the first error and returned, so the caller threads it through all the queries.
	 */
	private SElement postProcessQuery(Query query, SElement statsElement, SElement errorsElement) {
		EngineTesterCallback callback = (EngineTesterCallback) query.getCallback();
		SElement reqResp = callback.getRequestResponseElement();
		SElement request = query.getRequest();
		SElement response = query.getResponseElement();
		// The response is serialized here and parsed back below, so the errors element holds its
		// own copy.
		String responseXml = response == null ? "" : response.getXMLString();
		boolean hasErrors = response == null ? false : response.findAnyChildWithName("Error") != null;
		if (hasErrors) {
			if (errorsElement == null)
				errorsElement = new SElement("EngineErrors");
			SElement re = new SElement("EngineError");
			errorsElement.addContent(re);
			SElement requestElement = new SElement("EngineRequest");
			re.addContent(requestElement);
			// The request element itself, not a copy, is attached to the error record.
			requestElement.addContent(request);
			SElement responseElement = new SElement("EngineResponse");
			re.addContent(responseElement);
			responseElement.addContent(new SElement(new XMLUtil().stringToElement(responseXml)));
		}
		// Write only the fields we need
		String description = generateQueryDescription(request);
		SElement responseElement = new SElement("EngineResponse");
		// Comparison needs a recorded Response/FCML in the test file; without one no
		// FailedComparison can be produced.
		if (fCompareRequests) {
			SElement orig = reqResp.getChild("Response");
			if (orig != null) {
				SElement fcmlRespose1 = orig.getChild("FCML");
				if (fcmlRespose1 != null) {
					String uri = "";
					SElement dataSetElement = request.findAnyChildWithName("DataSet");
					if (dataSetElement != null) {
						uri = dataSetElement.getString("uri");
					}
					compareResponses(uri, fcmlRespose1, response, responseElement);
				}
			}
		}
		// Summary mode still records responses with a failed comparison
		if (responseElement.getChild("FailedComparison") != null || !fSummaryOnly) {
			statsElement.addContent(responseElement);
		}
		// These attributes are set after the element may already have been added to the stats,
		// which is fine because it is the same object.
		responseElement.setString("description", description);
		String uri = getUri(request);
		if (uri.length() > 0)
			responseElement.setString("uri", uri);
		responseElement.setAttribute("durationInMs", Long.toString(query.getTimeToExecute()));
		if (fOutputEventsPerMs) {
			// Holds -1 when the response has no leading Count statistic; generateSummaryElement
			// skips those rows.
			responseElement.setInt("count", findCountStatistic(response));
		}
		SElement clonedRequest = reqResp.getChild("Request");
		// The requestNumber comes from the Request in the test file; a missing one (-1) is not
		// written.
		int requestNumber = clonedRequest == null ? -1 : clonedRequest.getInt("requestNumber", -1);
		if (requestNumber >= 0)
			responseElement.setInt("requestNumber", requestNumber);

		if (!fSummaryOnly)
			responseElement.addContent(new SElement(response));
		// Queries with identical descriptions share one RequestInfo, so their durations are
		// pooled.
		addRequestDuration(description, query.getTimeToExecute());
		return errorsElement;
	}

	/**
	 * E.g. a PolygonGate, one Statistic "Mean" and a smoothed histogram Graph give "PolygonGate" +
	 * " Mean " + "histogram smooth graph", trimmed to "PolygonGate Mean histogram smooth graph".
	 */
	private String generateQueryDescription(SElement request) {
		StringBuffer sb = new StringBuffer();
		SElement fcmlQuery = request.getChild("FcmlQuery");
		String queryName = fcmlQuery == null ? request.getAttributeValue("name") : fcmlQuery.getString("namePtr");
		if ("Header".equals(queryName))
			sb.append("Header request");
		sb.append(getGateDescription(fcmlQuery));
		sb.append(getStatDescription(fcmlQuery));
		sb.append(getGraphDescription(fcmlQuery));
		sb.append(getOtherDescription(fcmlQuery));
		return sb.toString().trim();
	}

	private String getOtherDescription(SElement fcmlQuery) {
		if (fcmlQuery == null)
			return "";
		if (fcmlQuery.getChild("SampleQuality") != null)
			return "SampleQuality";
		return "";
	}

	/**
	 * The leading space separates the result from the gate part; more than two statistics collapse
	 * into "Multiple stats".
	 */
	private String getStatDescription(SElement fcmlQuery) {
		if (fcmlQuery == null)
			return "";

		StringBuffer sb = new StringBuffer(" ");
		List<SElement> stats = fcmlQuery.getChildren("Statistic");
		if (stats.size() > 2) {
			sb.append("Multiple stats");
		} else {
			for (SElement stat : stats) {
				sb.append(stat.getString("name")).append(" ");
			}
		}
		return sb.toString();
	}

	/**
	 * A simple gate is named by its first child's element name; an AndGate lists the names of all
	 * its children.
	 */
	private String getGateDescription(SElement fcmlQuery) {
		if (fcmlQuery == null)
			return "";
		SElement gate = fcmlQuery.getChild("Gate");
		if (gate == null || gate.getChildren().isEmpty())
			return "";

		SElement andGate = gate.getChild("AndGate");
		if (andGate == null) // a simple gate
			return ((SElement) gate.getChildren().get(0)).getName();

		StringBuffer sb = new StringBuffer();

		sb.append("AndGate ");
		List children = andGate.getChildren();
		for (Object child : children) {
			sb.append(((SElement) child).getName()).append(" ");
		}
		return sb.toString();
	}

	/**
	 * Combines the type attribute with optional " smooth" and " outliers" flags from boolean
	 * attributes.
	 */
	private String getGraphDescription(SElement fcmlQuery) {
		if (fcmlQuery == null)
			return "";

		SElement graph = fcmlQuery.getChild("Graph");
		if (graph == null)
			return "";

		String type = graph.getAttributeValue("type");
		String smooth = graph.getBool("smoothing") ? " smooth" : "";
		String outliers = graph.getBool("showOutliers") ? " outliers" : "";
		return type + smooth + outliers + " graph";
	}

	/**
	 * Only the first Statistic found is examined, and its value counts only when its name is
	 * "Count"; otherwise -1 is returned.
	 */
	private int findCountStatistic(SElement response) {
		SElement responseElement = response.findAnyChildWithName("Statistic");
		if (responseElement != null) {
			if ("Count".equals(responseElement.getString("name")))
				return responseElement.getInt("value", -1);
		}
		return -1;
	}

	/**
	 * Depth-first search returning all children (not just the Statistic ones) of the first element
	 * that has a Statistic child, or null if none does.
	 */
	private List<SElement> findElementWithStatisticsChildren(SElement element) {
		if (element.getChild("Statistic") != null) {
			return element.getChildren();
		}
		for (Object element1 : element.getChildren()) {
			SElement child = (SElement) element1;
			List<SElement> result = findElementWithStatisticsChildren(child);
			if (result != null)
				return result;
		}
		return null;
	}

	/**
	 * Pairs statistics by name and id (a missing id counts as ""), and adds a FailedComparison for
	 * each pair whose values differ by more than 0.1% of the original value.
	 */
	private void compareResponses(String uri, SElement origFcmlResponse, SElement newFcmlResponse,
			SElement responseElement) {
		SElement originalFcmlQuery = origFcmlResponse.getChild("FcmlQuery");
		SElement testFcmlQuery = newFcmlResponse.getChild("FcmlQuery");
		if (originalFcmlQuery == null || testFcmlQuery == null) {
			return;
		}
		List<SElement> originalChildren = findElementWithStatisticsChildren(originalFcmlQuery);
		List<SElement> testChildren = findElementWithStatisticsChildren(testFcmlQuery);
		if (originalChildren == null || testChildren == null)
			return;
		for (SElement originalResponseElement : originalChildren) {
			String originalName = originalResponseElement.getString("name");
			// A missing value defaults to Float.MIN_VALUE on both sides, so two missing values
			// compare equal.
			double originalValue = originalResponseElement.getDouble("value", Float.MIN_VALUE);
			String originalId = originalResponseElement.getString("id", "");
			// find element with same name and id and compare the value
			for (SElement element : testChildren) {
				if (element.getString("name").equals(originalName)
						&& originalId.equals(element.getString("id", ""))) {
					// compare them
					double testValue = element.getDouble("value", Float.MIN_VALUE);
					double diff = Math.abs(originalValue - testValue);
					// E.g. original 200: a test value of 200.15 (diff 0.15 ≤ 0.2) passes, while
					// 200.3 fails; an original value of 0 fails on any nonzero difference.
					if (diff > 0.001 * Math.abs(originalValue)) {
						SElement diffElement = new SElement("FailedComparison");
						responseElement.addContent(diffElement);
						// Reduces the uri to the part after the last separator; later failures see
						// the already shortened uri.
						int index = uri.lastIndexOf(File.separator);
						if (index > 0)
							uri = uri.substring(index + 1, uri.length());
						diffElement.setString("uri", uri);
						diffElement.setString("statName", originalName);
						diffElement.setString("id", originalId);
						diffElement.setDouble("origValue", originalValue);
						diffElement.setDouble("testValue", testValue);

					}
				}
			}
		}
	}

	/**
	 * Returns the DataSet uri after its last backslash, e.g. "C:\data\a.fcs" gives "a.fcs"; uris
	 * with only forward slashes are returned whole, and "" is returned when there is no DataSet.
	 */
	private String getUri(SElement clonedRequest) {
		SElement fcmlQuery = clonedRequest.getChild("FcmlQuery");
		SElement dataSetResponseElement = fcmlQuery == null ? null : fcmlQuery.getChild("DataSet");
		String uri = dataSetResponseElement == null ? "" : dataSetResponseElement.getAttributeValue("uri");
		int index = uri.lastIndexOf("\\");
		if (index > 0)
			uri = uri.substring(index + 1, uri.length());
		return uri;
	}

	/**
	 * Adds a Summary to root holding the versions, the Engine preference attributes, the OS and
	 * the time; it then adds either an events-per-ms table or one RequestInfo per description.
	 */
	public SElement generateSummaryElement(SElement root) {
		SElement summary = new SElement("Summary");
		root.addContent(summary);
		summary.setString("engineVersion", EngineManager.getInstance().getLocalEngineVersion());
		summary.setString("fensaZaVersion", FJApplicationInfo.getVersion());
		SElement engineFjPrefElement;
		if ((engineFjPrefElement = FJPrefs.getPrefs().getChild("Engine")) != null) {
			summary.copyAttributes(engineFjPrefElement);
		}
		summary.setString("OS", HomeEnv.getOS());
		summary.setString("dateTime", new SimpleDateFormat("MM/d/yyyy hh:mm:ss").format(new Date()));

		if (fOutputEventsPerMs) {
			StringBuffer sb = new StringBuffer();
			sb.append('\t').append("file").append('\t').append("number of events").append('\t')
					.append("time in ms.").append('\t').append("events per ms.").append('\n');
			// Reads the EngineResponse entries directly under root, so this table only has rows
			// when root is the element that postProcessQuery filled.
			List<SElement> children = root.getChildren("EngineResponse");
			for (SElement child : children) {
				int requestNum = child.getInt("requestNumber", -1);
				String uri = child.getString("uri", "unknownURI");
				int ms = child.getInt("durationInMs", -1);
				int count = child.getInt("count", -1);
				if (count < 0)
					continue;
				// E.g. a count of 5000 in 250 ms gives 20.0; a duration of 0 gives NaN instead of
				// a division error.
				double eventsPerMs = ms == 0 ? Double.NaN : (double) count / ms;
				sb.append(Integer.toString(requestNum)).append('\t').append(uri).append('\t')
						.append(Integer.toString(count)).append('\t').append(Integer.toString(ms)).append('\t')
						.append(Double.toString(eventsPerMs)).append('\n');
			}
			sb.append('\n');
			summary.addContent(sb.toString());
		} else {
			for (String description : fRequestsInOrder) {
				RequestInfo requestInfo = fRequestInfoMap.get(description);
				SElement requestInfoElement = requestInfo.getXml();
				summary.addContent(requestInfoElement);
			}
		}
		return summary;
	}

	/**
	 * Duration statistics for one query description; every instance gets at least one duration,
	 * since it is created only inside addRequestDuration.
	 */
	public class RequestInfo {
		private long fMinDuration = Long.MAX_VALUE;
		private long fMaxDuration = Long.MIN_VALUE;
		private final List<Long> fDurations = new ArrayList<Long>();
		private final String fDescription;

		public RequestInfo(String description) {
			fDescription = description;
		}

		public void addDuration(long durationInMs) {
			fDurations.add(durationInMs);
			if (durationInMs < fMinDuration)
				fMinDuration = durationInMs;
			if (durationInMs > fMaxDuration)
				fMaxDuration = durationInMs;
		}

		public int getNumberDurations() {
			return fDurations.size();
		}

		public long getTotalDuration() {
			long retVal = 0;
			for (Long dur : fDurations) {
				retVal += dur.longValue();
			}
			return retVal;
		}

		/**
		 * Integer division truncates, e.g. 10, 20 and 35 ms give 65 / 3 = 21.
		 */
		public long getMeanDuration() {
			return getTotalDuration() / getNumberDurations();
		}

		/**
		 * Sorts a copy and takes index size/2, i.e. the upper middle for even counts: [10, 20, 30,
		 * 40] gives 30, while [10, 20, 35] gives 20.
		 */
		public long getMedianDuration() {
			Long[] durations = new Long[fDurations.size()];
			durations = fDurations.toArray(durations);
			Arrays.sort(durations);
			return durations[fDurations.size() / 2].longValue();
		}

		public SElement getXml() {
			SElement retVal = new SElement("RequestInfo");
			retVal.setString("description", fDescription);
			retVal.setInt("numRequests", getNumberDurations());
			retVal.setString("meanDuration", Long.toString(getMeanDuration()));
			retVal.setString("medianDuration", Long.toString(getMedianDuration()));
			retVal.setString("maxDuration", Long.toString(fMaxDuration));
			return retVal;
		}

		/**
		 * Same fields as getXml in one tab-separated line ending with a tab and a newline.
		 */
		public String getTabSeparatedDescription() {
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
	 * Only signals completion through the latch; the response itself is read from the Query in
	 * postProcessQuery.
	 */
	public class EngineTesterCallback implements QueryCallback {
		private SElement fRequestResponseElement;
		private CountDownLatch fLatch;

		public SElement getRequestResponseElement() {
			return fRequestResponseElement;
		}

		public EngineTesterCallback(SElement requestResponseElement, CountDownLatch latch) {
			fRequestResponseElement = requestResponseElement;
			fLatch = latch;
		}

		@Override
		public void callback(SElement element) {
			if (fLatch != null) {
				fLatch.countDown();
			}
		}
	}
}
