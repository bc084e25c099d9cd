package com.zaldaza.fensaza.engine.utility;

import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.SimpleQueryCallback;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.fensaza.server.ServerConfiguration;
import com.zaldaza.lib.PluginHelper;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Point;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;

/**
 * 
 * Special operations with the engine
 */
public class EPluginHelper extends PluginHelper
{
	/** Get a histogram (smoothed, banded, linear)
	 * @param baseQuery should include SampleRef
	 * @param paramName parameter/channel name of the histogram
	 * @param smoothing
	 * @param histogramType
	 * @return the histogram values, or null if the engine returned none
	 */
	public static double[] getHistogram(SElement baseQuery, String paramName, boolean smoothing, int histogramType)
	{
		SElement req = new SElement(baseQuery);
		SElement fq = req.getChild("FcmlQuery");
		if (fq == null)
			return null;
		fq.removeChild("ExternalPopNode");
		SElement h = new SElement("Histogram");
		fq.addContent(h);
		h.setString("parameter", paramName);
		h.setBool("smoothing", smoothing);
		// Only 256, 512 or 1024 are sent as a length; any other value sends no length attribute.
		if(histogramType == 256 || histogramType == 512 || histogramType == 1024)
		{
			h.setInt("length", histogramType);
		}
		SimpleQueryCallback cb = new SimpleQueryCallback();
		Query q = new Query(req, cb);
		q.executeQuery();
		SElement result = cb.getResultElement();
		SElement fqResult = result.getChild("FcmlQuery");
		if (fqResult == null)
			return null;
		SElement rhist = fqResult.getChild("Histogram");
		if (rhist == null)
			return null;
		// The array is sized from the length in the response, not from histogramType. A missing or
		// non-positive length gives null.
		int length = rhist.getInt("length", -1);
		if (length <= 0)
			return null;
		String histStr = rhist.getAttributeValue("d");
		double[] histogram = new double[length];
		if (histStr != null && length > 0)
		{
			// Tokens are read as integers. Extra tokens are ignored and missing ones leave 0: "3 0
			// 7" with length 4 gives [3, 0, 7, 0]. A missing "d" gives an all-zero array.
			StringTokenizer stok = new StringTokenizer(histStr);
			int i = 0;
			while (stok.hasMoreTokens() && i < length)
			{
				String xStr = stok.nextToken();
				int xInt = ParseUtil.getInteger(xStr);
				histogram[i++] = xInt;
			}
		}
		return histogram;
	}
	
	/** Get a 2d histogram (smoothed, banded, linear)
	 * @param baseQuery should include SampleRef
	 * @param xParam parameter/channel name of the horizontal axis
	 * @param yParam parameter/channel name of the vertical axis
	 * @param smoothing
	 * @param histogramType
	 * @param pseudoFactor fCDivisor
	 * @return a double array where the y data is the inner arrays "rows" and the x data the outer array "columns"
	 */
	public static double[][] get2DHistogram(SElement baseQuery, String xParam, String yParam, boolean smoothing, int histogramType, double pseudoFactor)
	{
		return get2DHistogram(baseQuery, xParam, yParam, smoothing, histogramType, pseudoFactor, null);
	}
	/** Get a 2d histogram (smoothed, banded, linear)
	 * @param req should include SampleRef
	 * @param xParam parameter/channel name of the horizontal axis
	 * @param yParam parameter/channel name of the vertical axis
	 * @param smoothing
	 * @param histogramType
	 * @param pseudoFactor fCDivisor
	 * @param graphSettings optional settings added to the request; receives the min/max channel stats
	 * @return a double array where the y data is the inner arrays "rows" and the x data the outer array "columns"
	 */
	public static double[][] get2DHistogram(SElement req,
			String xParam, String yParam,
			boolean smoothing, int histogramType, double pseudoFactor,
			SElement graphSettings)
	{
		// Stain names are stripped, so the engine receives bare parameter names.
		xParam = ParameterUtil.stripStainName(xParam);
		yParam = ParameterUtil.stripStainName(yParam);

		SElement hReq = new SElement(req);
		SElement fq = hReq.getChild("FcmlQuery");
		if (fq == null)
			return null;
		fq.removeChild("ExternalPopNode");
		SElement h = new SElement("Histogram2D");
		fq.addContent(h);
		h.setString("xparameter", xParam);
		h.setString("yparameter", yParam);
		h.setBool("smoothing", smoothing);
		// The pseudo factor is sent as the minThreshold attribute.
		h.setDouble("minThreshold", pseudoFactor);
		if(graphSettings != null)
		{
		    // graphSettings becomes part of the request and later receives the min/max channel
		    // stats from the response.
		    h.addContent(graphSettings);
		}
		if(histogramType == 256 || histogramType == 512 || histogramType == 1024)
		{
			h.setInt("length", histogramType);
		}
		SimpleQueryCallback cb = new SimpleQueryCallback();
		Query q = new Query(hReq, cb);
		q.executeQuery();
		SElement result = cb.getResultElement();
		SElement fqResult = result.getChild("FcmlQuery");
		if (fqResult == null)
			return null;
		SElement rhist = fqResult.getChild("Histogram2D");
		if (rhist == null)
			return null;
		
		if (graphSettings != null)
		{
			graphSettings.setString("minChannelStat", rhist.getString("minChannelStat"));
			graphSettings.setString("maxChannelStat", rhist.getString("maxChannelStat"));
		}
		
		int length = rhist.getInt("length", -1);
		if (length <= 0)
			return null;
		
		// The result is square, length by length. Rows follow the order of the HistogramRow
		// children, values past length in a row are dropped, and missing rows or columns stay 0.
		double[][] histogram = new double[length][length];
		
		// For x,y, we're really using x as row index, y as column index.
		
		int rowIndex = 0;
		for (SElement hrow : (List<SElement>) (List) rhist.getChildren("HistogramRow"))
		{
			String histStr = hrow.getString("d");
			int colIndex = 0;
			StringTokenizer stok = new StringTokenizer(histStr);
			while (stok.hasMoreTokens())
			{
				String colStr = stok.nextToken();
				double xDouble = Double.parseDouble(colStr);
				histogram[rowIndex][colIndex] = xDouble;
				colIndex++;
				if (colIndex>=length)
					break;
			}
			rowIndex++;
		}
		return histogram;
	}

	/**
	 * Converts a file path inside the server export folder into an http reference below the server's Exports URL.
	 */
	public static String makeHttpRef(String file)
	{
		// If the export folder does not exist, the path is returned unchanged.
		String emPathName = ServerConfiguration.getInstance().getServerExportFolder();
		File emFile = new File(emPathName);
		if (!emFile.exists())
		{
			return file;
		}
		String leaf = emFile.getName();
		// Uses the last occurrence of the export folder's name in the path.
		int exportPathIndex = file.lastIndexOf(leaf);

		if (exportPathIndex >= 0)
		{
			if (FJServerUtility.veryVerbose)
				FJServerUtility.outputToServletLog("ServletRequestExecuter.makeHttpRef file="+ file);
			String url = EngineManager.getInstance().getServerURL();
			// A server URL ending in "/Engine" has that suffix removed before "/Exports" is
			// appended.
			if (url.endsWith("/Engine"))
			{
				url = url.substring(0, url.length()-"/Engine".length());
			}
			String exportUrl = url + "/Exports";
			if (!exportUrl.endsWith("/"))
				exportUrl = exportUrl + "/";
			// The +1 skips the separator after the folder name. For example, leaf "Exports" and
			// file "C:\data\Exports\run1\out.csv" give "run1/out.csv" below the Exports URL.
			String end  = file.substring(exportPathIndex + leaf.length()+1);
			// quoteReplacement turns the backslash into a regex that matches one literal
			// backslash, so Windows separators become slashes.
			end = end.replaceAll(Matcher.quoteReplacement("\\"), "/");
			String changedFile = exportUrl + end;
			if (FJServerUtility.veryVerbose)
				FJServerUtility.outputToServletLog("EPluginHelper.makeHttpRef changed file=" + changedFile);

			file = changedFile;
		}
		return file;
	}

	
	/**
	 * Returns the contour polygons for a population.
	 * @param baseQuery
	 * @param xParameter
	 * @param yParameter
	 * @param level
	 * @return a list of polygons, each polygon a list of points. Percentage level specifies the confidence level for the contour polygon.
	 */
	public static List<List<Point>> getContourPolygons(SElement baseQuery, String xParameter, String yParameter, String level)
	{
		String hReq = ParameterUtil.stripStainName(xParameter);
		String vReq = ParameterUtil.stripStainName(yParameter);

		SElement query = new SElement(baseQuery);
		SElement fq = query.getChild("FcmlQuery");
		if (fq == null)
			return null;
		fq.removeChild("ExternalPopNode");
		
		SElement graph = new SElement("Graph");
		fq.addContent(graph);
		// Requests a smoothed, fast contour graph; the confidence level is passed as a string in
		// GraphSettings.
		graph.setBool("smoothing", true);
		graph.setBool("fast", true);
		graph.setString("type", DisplayType.Contour.toString());
		
		SElement axis = new SElement("Axis");
		graph.addContent(axis);
		axis.setString("dimension", "x");
		axis.setString("name", hReq);
		
		axis = new SElement("Axis");
		graph.addContent(axis);
		axis.setString("dimension", "y");
		axis.setString("name", vReq);
		
		SElement graphSettings = new SElement("GraphSettings");
		graph.addContent(graphSettings);
		graphSettings.setString("level", level);

		SimpleQueryCallback cb = new SimpleQueryCallback();
		Query q = new Query(query, cb);
		q.executeQuery();
		SElement result = cb.getResultElement();
		SElement fqResult = result.getChild("FcmlQuery");
		if (fqResult == null)
			return null;
		SElement resultGraph = fqResult.getChild("Graph");
		if (resultGraph == null)
			return null;
		SElement svg = resultGraph.getChild("svg");
		if (svg == null)
			return null;
		
		List<List<Point>> resultPolygons = new ArrayList<List<Point>>();
		
		// Each non-empty SVG path becomes one polygon. Only "M" and "L" commands are read, each
		// followed by two whitespace-separated integer tokens: "M 10 20 L 30 40 Z" gives (10,20)
		// and (30,40).
		for (SElement path : (List<SElement>) (List) svg.getChildren("path"))
		{
			String d = path.getString("d");
			if (d.isEmpty())
				continue;

			List<Point> pts = new ArrayList<Point>();
			// The polygon is added before it is filled, so a path with no M/L commands still
			// yields an empty list.
			resultPolygons.add(pts);
			
			StringTokenizer stok = new StringTokenizer(d);
			while (stok.hasMoreTokens())
			{
				String str = stok.nextToken();
				if (!"M".equals(str) && !"L".equals(str))
					continue;
				String xstr = stok.hasMoreTokens() ? stok.nextToken() : "";
				String ystr = stok.hasMoreTokens() ? stok.nextToken() : "";
				// A command at the end of a path without both coordinates is skipped.
				if (xstr.isEmpty() || ystr.isEmpty())
					continue;
				int x = Integer.parseInt(xstr);
				int y = Integer.parseInt(ystr);
				pts.add(new Point(x ,y));
				
			}
			
		}
		return resultPolygons;
	}
}
