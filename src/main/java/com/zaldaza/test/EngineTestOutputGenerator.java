/*
 * Builds an HTML comparison report from a folder of .engineOut XML result files.
 * collectOutputFilesAndReport calls buildResultsMap, which parses the matching files in name order
 * and fills three lists as it goes: one column header and one footer per accepted file, and the
 * request descriptions in the order they are first seen. generateResultTable then lays these out
 * with one row per description and one column per file, and buildRowColors colours the columns by
 * engine version. The page is written beside the inputs, and the tester only supplies the
 * description text shown above the table.
 */
package com.zaldaza.test;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class EngineTestOutputGenerator {
	/**
	 * Raw fragments appended as text; each caller must pair a START with its END or the page
	 * markup stays open.
	 */
	protected final static String HTML_START = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n<html>\n";
	protected final static String HEAD_START = "<head>\n";
	protected final static String HEAD_END = "</head>\n";
	protected final static String BODY_START = "<body bgcolor=\"#ffffff\" dir=\"ltr\" lang=\"en-US\" link=\"#000099\" text=\"#000000\" vlink=\"#990099\">\n";
	protected final static String BODY_END = "</body>\n";
	protected final static String HTML_END = "</html>\n";

	protected final static String TABLE_START = "\n<table style=\"width: 100%;\" border=\"1\" cellpadding=\"2\" cellspacing=\"0\">\n";
	protected final static String TABLE_END = "</table>\n";
	protected final static String ROW_START = "\n<tr valign=\"top\">\n";
	protected final static String ROW_END = "</tr>\n";
	protected final static String CELL_START = "\n<td valign=\"top\">\n";
	protected final static String CELL_END = "</td>\n";

	/**
	 * Read only for its accumulated test descriptions.
	 */
	private EngineTester engineTester;

	public EngineTestOutputGenerator(EngineTester tester) {
		engineTester = tester;
	}

	/**
	 * Returns silently when resultsFolder is not a directory. engineTestElement contributes only
	 * its testFiles attribute, which is shown as the first line of text. testName both filters the
	 * input files and names the page, falling back to Test when null. Write errors are printed
	 * through Debug and not thrown.
	 */
	public void collectOutputFilesAndReport(File resultsFolder, SElement engineTestElement, String testName) {
		if (!resultsFolder.isDirectory())
			return;

		List<String> descInOrder = new ArrayList<>();
		List<String> headersInOrder = new ArrayList<>();
		List<String> footersInOrder = new ArrayList<>();

		// Headers and footers get exactly one entry per accepted file, so index i in both lists,
		// and in every map value, refers to the same column.
		Map<String, List<SElement>> map = buildResultsMap(resultsFolder, descInOrder, headersInOrder, footersInOrder, testName);

		StringWriter writer = new StringWriter();

		writer.append(HTML_START);
		writer.append(HEAD_START);
		writer.append(HEAD_END);
		writer.append(BODY_START);
		writer.append("<title>Engine Perf Test Results</title>");


		writer.append("<body bgcolor=\"#ffffff\" dir=\"ltr\" lang=\"en-US\" link=\"#000099\" text=\"#000000\" vlink=\"#990099\">\n");

		writer.append(engineTestElement.getString("testFiles"));
		if (engineTester.getTestDescriptions().length() > 0)
			writer.append("<br>").append(engineTester.getTestDescriptions()).append("<br>");

		// Only the meanDuration attribute of each RequestInfo reaches the cells.
		writer.append(generateResultTable("meanDuration", map, descInOrder, headersInOrder, footersInOrder));

		writer.append(BODY_END);
		writer.append(HTML_END);

		String name = testName == null ? "Test" : testName;
		// With folder /r and testName Run this writes /r/Run.html; the false flag on the stream
		// replaces any earlier page instead of appending.
		File outputFile = new File(resultsFolder + File.separator + name + ".html");
		PrintWriter out = null;
		try {
			out = new PrintWriter(new FileOutputStream(outputFile, false));
			out.write(writer.toString());
			out.write("\n");
		} catch (Exception ex) {
			Debug.println("write ex: " + ex);
		} finally {
			if (out != null)
				out.close();
		}

	}

	/**
	 * Only files that pass every filter add a header and a footer. The filters are: not a
	 * directory, name contains testName when one is given, name ends in .engineOut, root element
	 * is EngineTest, and the root has a Summary child. The map goes from a request description to
	 * one RequestInfo per file, in file order, with null where a file did not report it.
	 */
	private Map<String, List<SElement>> buildResultsMap(File resultsFolder, List<String> descInOrder, List<String> headersInOrder, List<String> footersInOrder, String testName) {
		Map<String, List<SElement>> map = new HashMap<>();
		File[] files = resultsFolder.listFiles();
		// order by name
		Arrays.sort(files, new Comparator<File>() {
			public int compare(File o1, File o2) {
				return o1.getName().compareTo(o2.getName());
			}
		});
		for (File file : files) {
			if (file.isDirectory())
				continue;
			// A plain case-sensitive substring match, so testName Run also accepts
			// MyRun2.engineOut, while a null testName accepts every file.
			boolean includesTestName = testName == null ? true : file.getName().contains(testName);
			if (!includesTestName)
				continue;

			if (!file.getName().endsWith(".engineOut"))
				continue;
			XMLUtil xmlUtil = new XMLUtil();
			SElement testResults = xmlUtil.fileToElement(file);
			if (testResults == null || !"EngineTest".equals(testResults.getName()))
				continue;
			SElement summary = testResults.getChild("Summary");
			if (summary == null)
				continue;

			// Added before the RequestInfo loop, so headersInOrder.size() - 1 is this file's
			// column index during the loop.
			headersInOrder.add(getHeaderString(summary, testResults));

			for (SElement requestInfo : summary.getChildren("RequestInfo")) {
				String desc = requestInfo.getString("description");
				if (desc.length() == 0)
					continue;
				if (!descInOrder.contains(desc))
					descInOrder.add(desc);
				List<SElement> vals = map.get(desc);
				if (vals == null) {
					vals = new ArrayList<>();
					map.put(desc, vals);
				}
				// Pads the columns where this description was absent with null. For example, a
				// description first seen in the third file (three headers) gets two nulls, then
				// this entry at index 2.
				while (vals.size() < headersInOrder.size() - 1)
					vals.add(null);
				// Keeps one entry per file: a second RequestInfo with the same description in the
				// same file is dropped and the first one stays.
				if (vals.size() < headersInOrder.size())
					vals.add(requestInfo);
			}
			SElement sessions = null;
			// For multi-cache results, every Session under each FCML/Engine/Sessions is gathered
			// into one synthetic Sessions element; FCML entries lacking Engine or Sessions add
			// nothing.
			SElement multi = testResults.getChild("MultipleSampleCaches");
			if (multi != null) {
				sessions = new SElement("Sessions");
				for (SElement fcml : multi.getChildren("FCML")) {
					SElement engine = fcml.getChild("Engine");
					if (engine == null)
						continue;
					SElement engineSessions = engine.getChild("Sessions");
					if (engineSessions == null)
						continue;
					for (SElement sess : engineSessions.getChildren("Session")) {
						sessions.addContent(new SElement(sess));
					}
				}
			} else {
				sessions = testResults.getChild("Sessions");
			}


			// A missing value reads as -1, so the duration line is left out for both missing and
			// non-positive totals.
			long totalDuration = testResults.getLong("totalDuration", -1);
			String footer = "";
			if (totalDuration > 0)
				footer = "Total duration: " + totalDuration + " ms.<br>";

			footersInOrder.add(footer + describeSampleCache(sessions));
		}
		return map;
	}

	/**
	 * Produces the column header as <br>-separated lines, skipping empty attributes. The first
	 * line is Engine: followed by the engine version, and parseEngineVersion later reads that line
	 * back to pick the column colour.
	 */
	private String getHeaderString(SElement summary, SElement testResults) {
		StringWriter header = new StringWriter();
		boolean shortHeader = false;
		if (shortHeader)
			return testResults.getString("engineId");

		header.append("Engine: ").append(summary.getString("engineVersion")).append("<br>");

		String val = summary.getString("threadedTaskListSize");
		if (val.length() > 0)
			header.append("Engine Threads: ").append(val).append("<br>");

		val = summary.getString("taskExecutorThreadPoolSize");
		if (val.length() > 0)
			header.append("Client Threads: ").append(val).append("<br>");

		// The engine count is shown only when the dispatcher is in use.
		if (summary.getBool("useEngineDispatcher")) {
			val = summary.getString("numberOfLocalEngines");
			if (val.length() > 0)
				header.append("Number Engines: ").append(val).append("<br>");
		}

		val = summary.getString("maxSampleCacheDataSize") + "MB";
		if (val.length() > 0)
			header.append("Cache Sz: ").append(val).append("<br>");

		val = summary.getString("blockReadSize");
		if (val.length() > 0)
			header.append("I/O Sz: ").append(val).append("<br>");

		val = summary.getString("OS");
		if (val.length() > 0)
			header.append(val).append("<br>");

		val = summary.getString("dateTime");
		if (val.length() > 0)
			header.append(val).append("<br>");

		// These four flags come from the root EngineTest element, not from Summary.
		if (testResults.getBool("noCompensation"))
			header.append("No Comp<br>");
		if (testResults.getBool("noTransformation"))
			header.append("No Trans<br>");
		if (testResults.getBool("full32Bit"))
			header.append("Full32Bit<br>");
		if (testResults.getBool("useThreads"))
			header.append("UseThreads<br>");

		// Default -1 stands for absent; zero is also left out.
		if (summary.getInt("maxNumImages", -1) > 0) {
			header.append("Max Images: ").append(Integer.toString(summary.getInt("maxNumImages", -1))).append("<br>");
		}

		String engineId = testResults.getString("engineId");
		// Turns newlines into <br> so a multi-line id spans several header lines.
		engineId = engineId.replace("\n", "<br>");
		header.append("Engine: ").append(engineId).append("<br>");

		return header.toString();
	}

	/**
	 * Lists the request count, file-load count and cache memory for each valid session. A session
	 * with numberOfRequests 0 is skipped, but a missing count (-1) is kept and printed as -1. A
	 * null element yields an empty string, so the footer then holds only the duration line.
	 */
	private String describeSampleCache(SElement sessionsElement) {
		if (sessionsElement == null)
			return "";
		StringWriter writer = new StringWriter();
		for (SElement sessionElement : sessionsElement.getChildren("Session")) {
			boolean isValid = sessionElement.getBool("valid");
			if (!isValid)
				continue;
			int numRequests = sessionElement.getInt("numberOfRequests", -1);
			if (numRequests == 0)
				continue;
			int numberOfFilesDataLoad = sessionElement.getInt("numberOfFilesDataLoad", -1);

			writer.append("Requests: ").append(Integer.toString(numRequests)).append("<br>");
			writer.append("File Loads: ").append(Integer.toString(numberOfFilesDataLoad)).append("<br>");
			SElement cacheElement = sessionElement.getChild("SampleCache");
			// The session keeps its two count lines; only the memory line is omitted.
			if (cacheElement == null)
				continue;
			long mem = cacheElement.getLong("totalMemoryConsumed", -1);
			writer.append("Memory: ").append(Long.toString(mem)).append("<br>");
		}
		return writer.toString();
	}


	/**
	 * The column count comes from headersInOrder through colors. The map holds a list for every
	 * description in descInOrder, so elems is never null here. A list can still be shorter than
	 * the column count, which is why the cell loop checks its size.
	 */
	private String generateResultTable(String attrib, Map<String, List<SElement>> map, List<String> descInOrder, List<String> headersInOrder, List<String> footersInOrder) {
		StringWriter writer = new StringWriter();
		writer.append(TABLE_START);
		writer.append(ROW_START);
		writer.append(CELL_START).append("Type of engine request").append(CELL_END);
		for (String header : headersInOrder) {
			writer.append(CELL_START).append(header).append(CELL_END);
		}
		List<String> colors = buildRowColors(headersInOrder);

		writer.append(ROW_END);
		for (String desc : descInOrder) {
			writer.append(ROW_START);
			String rowTitle = desc;
			// Count becomes Data Load, and any other Count prefix is stripped, so CountTiles shows
			// as Tiles.
			if ("Count".equals(desc))
				rowTitle = "Data Load";
			else if (desc.startsWith("Count"))
				rowTitle = desc.substring(5, desc.length());
			writer.append(CELL_START).append(rowTitle).append(CELL_END);
			List<SElement> elems = map.get(desc);
			// Cell i takes the colour of column i. A description missing from a file gets an
			// empty cell in that file's column.
			for (int i = 0; i < colors.size(); i++) {
				SElement elem = i < elems.size() ? elems.get(i) : null;
				writer.append("<td bgcolor=\"").append(colors.get(i)).append("\" >\n");
				// The attribute is printed as stored text with ms. appended, for example 12.5 ms.;
				// no number parsing happens.
				writer.append(elem == null ? "" : elem.getString(attrib) + " ms.").append(CELL_END);
			}

			writer.append(ROW_END);
		}

		// One footer cell per file, aligned with the header columns because both lists grow
		// together.
		writer.append(ROW_START);
		writer.append(CELL_START).append("Cache Info").append(CELL_END);
		for (String footer : footersInOrder) {
			writer.append(CELL_START).append(footer).append(CELL_END);
		}
		writer.append(ROW_END);
		writer.append(TABLE_END);

		return writer.toString();
	}

	/**
	 * Maps each column to a colour string keyed by the version parsed from its header, so columns
	 * from the same version share a colour. Each new version takes the next ColorUtil index
	 * starting at 20. For example, versions A, B, A give indexes 20, 21, 20.
	 */
	private List<String> buildRowColors(List<String> headersInOrder) {
		List<String> result = new ArrayList<>();
		Map<String, String> map = new HashMap<>();
		Color color = Color.gray;
		int ct = 20;
		for (String header : headersInOrder) {
			String v = parseEngineVersion(header);
			String c = map.get(v);
			if (c == null) {
				color = ColorUtil.colorFromIndex(ct);
				ct++;
				c = ColorUtil.colorToString(color);
				map.put(v, c);
			}
			result.add(c);
		}
		return result;
	}

	/**
	 * Returns the whitespace-separated token after the first token containing engine in any case,
	 * or an empty string if none follows. StringTokenizer splits only on whitespace, so the token
	 * after Engine: can carry <br> and the start of the next header line. Columns match only when
	 * that whole token is equal.
	 */
	private String parseEngineVersion(String header) {
		StringTokenizer tokenizer = new StringTokenizer(header);
		boolean nextIsVersion = false;
		while (tokenizer.hasMoreElements()) {
			String token = tokenizer.nextToken();
			if (nextIsVersion)
				return token;
			if (token.toLowerCase().contains("engine"))
				nextIsVersion = true;
		}
		return "";
	}


}
