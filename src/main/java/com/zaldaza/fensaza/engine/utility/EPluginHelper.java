/*
 * Builds histogram requests by adding a Histogram or Histogram2D element to a copy of a caller's
 * query element, runs it through Query with a SimpleQueryCallback, and parses whitespace-separated
 * bin values from the response into double arrays. The three histogram methods share this
 * request-and-parse sequence and return null whenever the response lacks the FcmlQuery element,
 * the histogram element or a positive length. makeHttpRef separately rewrites a path inside the
 * configured server export folder into a URL under the engine's server address.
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
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;

/**
 * Holds only static methods and keeps no state of its own.
 */
public class EPluginHelper extends PluginHelper {

    /** Returns the histogram array for a selected parameter. */
    public static double[] getHistogram(final SElement qe, final String param,
                                        final boolean smoothing, final int numBins)
    {
        final SElement qeCopy = new SElement(qe);

        final SElement fcmlQe = qeCopy.getChild("FcmlQuery");
        if (fcmlQe == null) {
            return null;
        }
        fcmlQe.removeChild("ExternalPopNode"); // NOT supported.
        final SElement histogramE = new SElement("Histogram");
        fcmlQe.addContent(histogramE);
        histogramE.setString("parameter", param);
        histogramE.setBool("smoothing", smoothing);
        // Only 256, 512 or 1024 set an explicit length; any other numBins, including 0, leaves
        // length out of the request.
        if ((numBins == 256) || (numBins == 512) || (numBins == 1024)) {
            histogramE.setInt("length", numBins);
        }
        final SimpleQueryCallback callback = new SimpleQueryCallback();
        final Query query = new Query(qeCopy, callback); // Attach SYNCHRONOUS callback to the query
        query.executeQuery(); // This will run SYNCHRONOUSLY!

        final SElement responseElement = callback.getResultElement();
        final SElement resultFCMLE = responseElement.getChild("FcmlQuery");
        if (resultFCMLE == null) {
            return null;
        }
        final SElement histE = resultFCMLE.getChild("Histogram");
        if (histE == null) {
            return null;
        }
        // The array size comes from the response's length attribute, not from numBins; a missing
        // or non-positive length gives null.
        final int histLength = histE.getInt("length", -1);
        if (histLength <= 0) {
            return null;
        }
        final String histStr = histE.getAttributeValue("d");
        final double bins[] = new double[histLength];
        // Without a d attribute the caller gets histLength zeros rather than null.
        if ((histStr == null) || (histLength <= 0)) {
            return bins;
        }
        // Tokens fill bins from index 0; fewer tokens leave trailing zeros and extra ones are
        // dropped, e.g. length 4 with d="5 2 7 9 1" gives [5, 2, 7, 9].
        final StringTokenizer st = new StringTokenizer(histStr);
        int binCount = 0;
        while (st.hasMoreTokens()) {
            final String token = st.nextToken();
            // Each token is parsed as an integer before the bounds check, then stored widened to
            // double.
            final int value = ParseUtil.getInteger(token);
            if (binCount >= histLength) {
                break;
            }
            bins[binCount++] = value;
        }
        return bins;
    } // getHistogram

    /** Returns the 2D histogram array for two selected parameters. */
    public static double[][] get2DHistogram(final SElement qe, final String xParam,
                                            final String yParam, final boolean smoothing, final int numBins,
                                            final double scale)
    {
        final SElement qeCopy = new SElement(qe);

        final SElement fcmlQe = qeCopy.getChild("FcmlQuery");
        if (fcmlQe == null) {
            return null;
        }
        fcmlQe.removeChild("ExternalPopNode"); // NOT supported.
        final SElement histogramE = new SElement("Histogram2D");
        fcmlQe.addContent(histogramE);
        histogramE.setString("xparameter", xParam);
        histogramE.setString("yparameter", yParam);
        histogramE.setBool("smoothing", smoothing);
        // scale is sent as the minThreshold attribute and used nowhere else in this method.
        histogramE.setDouble("minThreshold", scale);
        if ((numBins == 256) || (numBins == 512) || (numBins == 1024)) {
            histogramE.setInt("length", numBins);
        }
        final SimpleQueryCallback callback = new SimpleQueryCallback();
        final Query query = new Query(qeCopy, callback); // Attach SYNCHRONOUS callback to the query
        query.executeQuery(); // This will run SYNCHRONOUSLY!

        final SElement responseElement = callback.getResultElement();
        final SElement resultFCMLE = responseElement.getChild("FcmlQuery");
        if (resultFCMLE == null) {
            return null;
        }
        final SElement histE = resultFCMLE.getChild("Histogram2D");
        if (histE == null) {
            return null;
        }
        final int histLength = histE.getInt("length", -1);
        if (histLength <= 0) {
            return null;
        }
        // The result is square, histLength by histLength, with rows indexed by HistogramRow
        // position.
        final double bins[][] = new double[histLength][histLength];
        int arrayRow = 0;
        // <xmpl>HistogramRow binNum="0"
        // d="3 1 2 .... 8 6"</HistogramRow>
        // HistogramRow found in order, do not bother to read binNum
        final List<SElement> histogramChildren = histE.getChildren("HistogramRow");
        // Rows are filled in document order without reading binNum, so a missing row shifts later
        // rows up, and rows absent at the end stay zero.
        for (final SElement histogramRow : histogramChildren) {
            final String histogramRowD = histogramRow.getString("d");
            int arrayCol = 0;

            final StringTokenizer st = new StringTokenizer(histogramRowD);
            while (st.hasMoreTokens()) {
                final String token = st.nextToken();
                // Unlike the 1D histogram, tokens here are parsed as doubles, and a row longer
                // than histLength is cut at that width, e.g. length 2 with d="3 1 2" stores [3,
                // 1].
                bins[arrayRow][arrayCol] = Double.parseDouble(token);

                arrayCol++;
                if (arrayCol >= histLength) {
                    break;
                }
            }
            arrayRow++;
        }
        return bins;
    } // get2DHistogram

    /**
     * Returns the 2D histogram array for two selected parameters.
     * The min and max channel stats are returned via statsE.
     */
    public static double[][] get2DHistogram(final SElement qe, final String xParam,
                                            final String yParam, final boolean smoothing, final int numBins,
                                            final double scale, final SElement statsE)
    {
        // Both axis names pass through stripStainName before being sent; the overload without
        // statsE sends xParam and yParam as given.
        final String xStainName = ParameterUtil.stripStainName(xParam);
        final String yStainName = ParameterUtil.stripStainName(yParam);

        final SElement qeCopy = new SElement(qe);

        final SElement fcmlQe = qeCopy.getChild("FcmlQuery");
        if (fcmlQe == null) {
            return null;
        }
        fcmlQe.removeChild("ExternalPopNode"); // NOT supported.
        final SElement histogramE = new SElement("Histogram2D");
        fcmlQe.addContent(histogramE);
        histogramE.setString("xparameter", xStainName);
        histogramE.setString("yparameter", yStainName);
        histogramE.setBool("smoothing", smoothing);
        histogramE.setDouble("minThreshold", scale);
        // statsE is attached inside the Histogram2D request and is also the element that receives
        // the channel stats afterwards.
        if (statsE != null) {
            histogramE.addContent(statsE);
        }
        if ((numBins == 256) || (numBins == 512) || (numBins == 1024)) {
            histogramE.setInt("length", numBins);
        }
        final SimpleQueryCallback callback = new SimpleQueryCallback();
        final Query query = new Query(qeCopy, callback); // Attach SYNCHRONOUS callback to the query
        query.executeQuery(); // This will run SYNCHRONOUSLY!

        final SElement responseElement = callback.getResultElement();
        final SElement resultFCMLE = responseElement.getChild("FcmlQuery");
        if (resultFCMLE == null) {
            return null;
        }
        final SElement histE = resultFCMLE.getChild("Histogram2D");
        if (histE == null) {
            return null;
        }
        // The stats are copied into statsE before the length check, so statsE is updated even when
        // the method then returns null.
        if (statsE != null) {
            statsE.setString("minChannelStat",
                    histE.getString("minChannelStat"));
            statsE.setString("maxChannelStat",
                    histE.getString("maxChannelStat"));
        }
        final int histLength = histE.getInt("length", -1);
        if (histLength <= 0) {
            return null;
        }
        final double bins[][] = new double[histLength][histLength];
        int arrayRow = 0;
        // <xmpl>HistogramRow binNum="0"
        // d="3 1 2 .... 8 6"</HistogramRow>
        // HistogramRow found in order, do not bother to read binNum
        final List<SElement> histogramChildren = histE.getChildren("HistogramRow");
        for (final SElement histogramRow : histogramChildren) {
            final String histogramRowD = histogramRow.getString("d");
            int arrayCol = 0;
            final StringTokenizer st = new StringTokenizer(histogramRowD);
            while (st.hasMoreTokens()) {
                final String token = st.nextToken();
                bins[arrayRow][arrayCol] = Double.parseDouble(token);
                arrayCol++;
                if (arrayCol >= histLength) {
                    break;
                }
            }
            arrayRow++;
        }
        return bins;
    } // get2DHistogram

    /**
     * Returns an http reference to the path passed in if it refers to a file
     * in the server export folder, otherwise returns the same path.
     */
    public static String makeHttpRef(String file) {
        // The export folder comes from the server configuration; if it does not exist here, no URL
        // can be formed.
        final String serverExportFolder = ServerConfiguration.getInstance()
                .getServerExportFolder();
        final File folder = new File(serverExportFolder);
        if (!folder.exists()) {
            return file; // Cannot make a reference in this case.
        }
        final String folderName = folder.getName();
        // Is the folder part of export file path?
        final int index = file.lastIndexOf(folderName);
        if (index >= 0) {
            if (FJServerUtility.veryVerbose) {
                FJServerUtility.outputToServletLog("ServletRequestExecuter.makeHttpRef file="
                        + file);
            }
            String serverURL = EngineManager.getInstance().getServerURL();
            // A trailing "/Engine" is cut from the server URL so exports are addressed beside it
            // under "/Exports/".
            if (serverURL.endsWith("/Engine")) {
                serverURL = serverURL.substring(0, serverURL.length()
                        - "/Engine".length());
            }
            String serverHttpRef = serverURL + "/Exports";
            if (!serverHttpRef.endsWith("/")) {
                serverHttpRef += "/";
            }
            // Skipping folderName.length() + 1 characters drops the folder name and the separator
            // after it, leaving "run1\a.csv" in the example above.
            String reference = file.substring(index + folderName.length() + 1);
            // The pattern is a doubled backslash, which as a regex matches one backslash, so every
            // "\" becomes "/" and the example ends as ".../Exports/run1/a.csv".
            reference = reference.replaceAll(Matcher
                    .quoteReplacement("\\"), "/");
            file = serverHttpRef + reference;
            if (FJServerUtility.veryVerbose) {
                FJServerUtility.outputToServletLog("EPluginHelper.makeHttpRef changed file="
                        + file);
            }
        }
        // Paths that do not contain the export folder name come back unchanged.
        return file;
    } // makeHttpRef

}
