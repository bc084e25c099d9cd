/*
 * Static helpers that ask the engine for histograms and turn a server file path into an HTTP
 * reference. Each histogram method builds a query element from the caller's FCML element and
 * removes its ExternalPopNode child. It then appends a Histogram or Histogram2D request to the
 * FcmlQuery child, runs a Query with a SimpleQueryCallback, and parses the matching element of the
 * result into an array. A missing FcmlQuery or histogram element, or a non-positive length, yields
 * null. makeHttpRef maps paths inside the server's export folder onto the /Exports location beside
 * the engine URL.
 */
package com.zaldaza.fensaza.engine.utility;

import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.SimpleQueryCallback;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.fensaza.server.ServerConfiguration;
import com.zaldaza.lib.PluginHelper;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.util.StringTokenizer;
import java.util.regex.Matcher;

public class EPluginHelper extends PluginHelper {

    /**
     * Calculates a histogram given a parameter name and a set of fcml parameters
     *
     * @param fcmlElem
     * @param paramName
     */
    public static double[] getHistogram(SElement fcmlElem, String paramName, boolean smoothed, int binWidth) {
        // All edits below go to queryElem and its children.
        SElement queryElem = new SElement(fcmlElem);
        SElement fcmlQueryElem = queryElem.getChild("FcmlQuery");

        if (fcmlQueryElem == null)
            return null;

        // Dropped before the Histogram request is added to the same FcmlQuery element.
        fcmlQueryElem.removeChild("ExternalPopNode");

        // -- create the Histogram request
        SElement histoElem = new SElement("Histogram");
        fcmlQueryElem.addContent(histoElem);
        histoElem.setString("parameter", paramName);
        histoElem.setBool("smoothing", smoothed);
        // Only 256, 512 or 1024 are sent as the bin count; any other binWidth leaves length unset,
        // and the array is sized from whatever length the response carries.
        if (binWidth == 256 || binWidth == 512 || binWidth == 1024)
            histoElem.setInt("length", binWidth);

        // -- send and get the response
        SimpleQueryCallback callback = new SimpleQueryCallback();
        Query query = new Query(queryElem, callback);

        query.executeQuery();
        // The result is read from the callback once executeQuery has returned.
        SElement queryResult = callback.getResultElement();

        //-- process the results
        fcmlQueryElem = queryResult.getChild("FcmlQuery");

        if (fcmlQueryElem == null)
            return null;

        histoElem = fcmlQueryElem.getChild("Histogram");

        if (histoElem == null)
            return null;

        // The array size comes from the response's length, not from binWidth.
        int length = histoElem.getInt("length", -1);

        if (length <= 0)
            return null;

        String val = histoElem.getAttributeValue("d");
        double[] values = new double[length];
        // Values arrive as whitespace-separated integers in the d attribute; tokens beyond length
        // are ignored, and missing ones, or a missing d, leave zeros. A d of "4 7 2" with length 4
        // gives {4, 7, 2, 0}.
        if (val != null && length > 0) {
            StringTokenizer tokenizer = new StringTokenizer(val);
            int i = 0;
            while (tokenizer.hasMoreTokens()) {
                int value = ParseUtil.getInteger(tokenizer.nextToken());
                if (i >= length)
                    break;
                values[i++] = value;
            }
        }
        return values;
    }

    /**
     * Calculates a 2D histogram given a parameter name and a set of fcml parameters
     *
     * @param fcmlElem
     * @param paramXName
     * @param paramYName
     */
    public static double[][] get2DHistogram(SElement fcmlElem, String paramXName, String paramYName, boolean smoothed, int binWidth,
                                            double minThreshold) {
        SElement queryElem = new SElement(fcmlElem);
        SElement fcmlQueryElem = queryElem.getChild("FcmlQuery");

        if (fcmlQueryElem == null)
            return null;

        fcmlQueryElem.removeChild("ExternalPopNode");

        // -- create the Histogram2D request
        SElement histoElem = new SElement("Histogram2D");
        fcmlQueryElem.addContent(histoElem);
        histoElem.setString("xparameter", paramXName);
        histoElem.setString("yparameter", paramYName);
        histoElem.setBool("smoothing", smoothed);
        // minThreshold is always sent, whereas length is sent only for the three accepted bin
        // counts.
        histoElem.setDouble("minThreshold", minThreshold);
        if (binWidth == 256 || binWidth == 512 || binWidth == 1024)
            histoElem.setInt("length", binWidth);

        // -- send and get the response
        SimpleQueryCallback callback = new SimpleQueryCallback();
        Query query = new Query(queryElem, callback);

        query.executeQuery();
        SElement queryResult = callback.getResultElement();

        //-- process the results
        fcmlQueryElem = queryResult.getChild("FcmlQuery");

        if (fcmlQueryElem == null)
            return null;

        histoElem = fcmlQueryElem.getChild("Histogram2D");

        if (histoElem == null)
            return null;

        // The grid is square, so length gives both the row count and the number of entries per
        // row.
        int numRows = histoElem.getInt("length", -1);

        if (numRows <= 0)
            return null;

        double[][] values = new double[numRows][numRows];
        int x = 0;
        // Each HistogramRow fills the next row x in document order; each token of its d attribute
        // is parsed as a double into column y, tokens past numRows are dropped, and cells not
        // covered stay 0.
        for (SElement rowElement : histoElem.getChildren("HistogramRow")) {
            String dString = rowElement.getString("d");

            int y = 0;
            StringTokenizer tokenizer = new StringTokenizer(dString);
            while (tokenizer.hasMoreTokens()) {
                String v = tokenizer.nextToken();
                values[x][y] = Double.parseDouble(v);
                if (++y >= numRows)
                    break;
            }
            x++;
        }

        return values;
    }

    /**
     * Calculates a 2D histogram given a parameter name, stain/compensation information and a set of fcml parameters
     *
     * @param fcmlElem
     * @param paramXName
     * @param paramYName
     */
    public static double[][] get2DHistogram(SElement fcmlElem, String paramXName, String paramYName,
                                            boolean smoothed, int binWidth, double minThreshold, SElement stat) {
        // Stain names are removed from both parameter names before they go into the request.
        paramXName = ParameterUtil.stripStainName(paramXName);
        paramYName = ParameterUtil.stripStainName(paramYName);
        SElement queryElem = new SElement(fcmlElem);
        SElement fcmlQueryElem = queryElem.getChild("FcmlQuery");

        if (fcmlQueryElem == null)
            return null;

        fcmlQueryElem.removeChild("ExternalPopNode");

        // -- create the Histogram2D request
        SElement histoElem = new SElement("Histogram2D");
        fcmlQueryElem.addContent(histoElem);
        histoElem.setString("xparameter", paramXName);
        histoElem.setString("yparameter", paramYName);
        histoElem.setBool("smoothing", smoothed);
        histoElem.setDouble("minThreshold", minThreshold);
        // The caller's stat element is attached to the request, and afterwards it receives the
        // channel statistics from the response, so it also serves as an output.
        if (stat != null)
            histoElem.addContent(stat);
        if (binWidth == 256 || binWidth == 512 || binWidth == 1024)
            histoElem.setInt("length", binWidth);

        // -- send and get the response
        SimpleQueryCallback callback = new SimpleQueryCallback();
        Query query = new Query(queryElem, callback);

        query.executeQuery();
        SElement queryResult = callback.getResultElement();

        //-- process the results
        fcmlQueryElem = queryResult.getChild("FcmlQuery");

        if (fcmlQueryElem == null)
            return null;

        histoElem = fcmlQueryElem.getChild("Histogram2D");

        if (histoElem == null)
            return null;

        // Copied before the length check, so stat is updated even when null is returned for a
        // missing length.
        if (stat != null) {
            stat.setString("minChannelStat", histoElem.getString("minChannelStat"));
            stat.setString("maxChannelStat", histoElem.getString("maxChannelStat"));
        }

        int numRows = histoElem.getInt("length", -1);

        if (numRows <= 0)
            return null;

        double[][] values = new double[numRows][numRows];
        int x = 0;
        for (SElement rowElement : histoElem.getChildren("HistogramRow")) {
            String dString = rowElement.getString("d");

            int y = 0;
            StringTokenizer tokenizer = new StringTokenizer(dString);
            while (tokenizer.hasMoreTokens()) {
                String v = tokenizer.nextToken();
                values[x][y] = Double.parseDouble(v);
                if (++y >= numRows)
                    break;
            }
            x++;
        }

        return values;
    }

    /**
     * Returns the path unchanged when the export folder does not exist on disk or when its name
     * does not occur in the path.
     */
    public static String makeHttpRef(String file) {
        // Look for "Exports"
        String rootPrefix = ServerConfiguration.getInstance().getServerExportFolder();

        File rootFile = new File(rootPrefix);
        if (!rootFile.exists())
            return file;

        String exportsFolderName = rootFile.getName();

        // lastIndexOf picks the last occurrence of the export folder name in the path.
        int index = file.lastIndexOf(exportsFolderName);

        // For an export folder named Exports and the file C:\srv\Exports\run\plot.png, the part
        // after Exports and one separator, run\plot.png, becomes run/plot.png. That part is
        // appended to the engine URL, with a trailing /Engine replaced by /Exports/.
        if (index >= 0) {
            if (FJServerUtility.veryVerbose)
                FJServerUtility.outputToServletLog("ServletRequestExecuter.makeHttpRef file=" + file);

            String serverUrl = EngineManager.getInstance().getServerURL();

            // A trailing /Engine is cut from the engine URL so that /Exports/ attaches to its
            // parent path.
            if (serverUrl.endsWith("/Engine"))
                serverUrl = serverUrl.substring(0, serverUrl.length() - "/Engine".length());

            serverUrl += "/Exports";

            if (!serverUrl.endsWith("/"))
                serverUrl += "/";

            // .../Exports/...

            file = file.substring(index + exportsFolderName.length() + 1);

            // Use URL separators and add the server URL
            file = file.replaceAll(Matcher.quoteReplacement("\\"), "/");

            file = serverUrl + file;

            if (FJServerUtility.veryVerbose)
                FJServerUtility.outputToServletLog("EPluginHelper.makeHttpRef changed file=" + file);

        }

        return file;
    }
}
