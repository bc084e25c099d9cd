/*
 * Builds histogram requests from a caller's query, runs them through the engine's Query path, and
 * parses the reply text into arrays of bin values. It also turns exported file paths into HTTP
 * URLs under the server's Exports path. Both histogram methods follow the same order: build a new
 * message from the query, remove ExternalPopNode from its FcmlQuery, append a request element,
 * execute a Query with a SimpleQueryCallback, and read the reply's FcmlQuery from that callback
 * right after executeQuery returns. A missing element or a returned length that is not positive
 * gives null, not an empty array.
 */
package com.zaldaza.fensaza.engine.utility;

import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.SimpleQueryCallback;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.fensaza.server.ServerConfiguration;
import com.zaldaza.lib.PluginHelper;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;

/**
 * Helper class for extra engine functionality for plugins.
 */
public class EPluginHelper extends PluginHelper {

    /**
     * The array is sized by the length the engine returns, not by the length asked for; the
     * request is built on a new SElement made from query, and all edits go to that element.
     */
    public static double[] getHistogram(SElement query, String parameter, boolean doSmoothing, int length) {

        SElement msg = new SElement(query);

        SElement fcmlQuery = msg.getChild("FcmlQuery");

        if (fcmlQuery == null)
            return null;

        fcmlQuery.removeChild("ExternalPopNode");
        SElement histogram = new SElement("Histogram");
        fcmlQuery.addContent(histogram);

        histogram.setString("parameter", parameter);
        histogram.setBool("smoothing", doSmoothing);

        // Only 256, 512 or 1024 are sent; any other value, such as 300, leaves the length
        // attribute off, and the reply's length still sets the array size.
        if ((length == 256) || (length == 512) || (length == 1024))
            histogram.setInt("length", length);

        SimpleQueryCallback callback = new SimpleQueryCallback();
        Query q = new Query(msg, callback);
        q.executeQuery();

        SElement resultQuery = callback.getResultElement().getChild("FcmlQuery");

        if (resultQuery == null)
            return null;

        SElement result = resultQuery.getChild("Histogram");

        if (result == null)
            return null;

        // The default of -1 sends a missing length attribute to the null return below, the same as
        // a length of zero.
        int returnedLength = result.getInt("length", -1);

        if (returnedLength <= 0)
            return null;

        String resultStr = result.getAttributeValue("d");

        // Bins with no token stay 0.0; for example, a length of 4 with d="5 7" gives [5, 7, 0, 0].
        double hist[] = new double[returnedLength];

        if ((resultStr != null) && (returnedLength > 0)) {

            StringTokenizer tok = new StringTokenizer(resultStr);

            // Tokens are split on whitespace, and any tokens beyond returnedLength end the loop.
            for (int i = 0; tok.hasMoreTokens(); i++) {
                String entry = tok.nextToken();

                int heightBin = ParseUtil.getInteger(entry);

                if (i < returnedLength)
                    hist[i] = heightBin;

                else
                    break;
            }
        }

        return hist;
    }

    /**
     * Uses the same request flow as getHistogram with a Histogram2D element, and fills a
     * returnedLength by returnedLength matrix row by row from HistogramRow children parsed as
     * doubles.
     */
    public static double[][] get2DHistogram(SElement query, String xParameter, String yParameter,
                                            boolean doSmoothing, int length, double minThreshold) {

        SElement msg = new SElement(query);

        SElement fcmlQuery = msg.getChild("FcmlQuery");

        if (fcmlQuery == null)
            return (null);

        fcmlQuery.removeChild("ExternalPopNode");

        SElement histogram = new SElement("Histogram2D");

        fcmlQuery.addContent(histogram);

        histogram.setString("xparameter", xParameter);
        histogram.setString("yparameter", yParameter);
        histogram.setBool("smoothing", doSmoothing);
        // minThreshold is always sent, unlike length, which is sent only for the three accepted
        // sizes.
        histogram.setDouble("minThreshold", minThreshold);

        if ((length == 256) || (length == 512) || (length == 1024))
            histogram.setInt("length", length);

        SimpleQueryCallback callback = new SimpleQueryCallback();
        Query q = new Query(msg, callback);
        q.executeQuery();

        SElement resultQuery = callback.getResultElement().getChild("FcmlQuery");

        if (resultQuery == null)
            return (null);

        SElement result = resultQuery.getChild("Histogram2D");

        if (result == null)
            return (null);

        int returnedLength = result.getInt("length", -1);

        if (returnedLength <= 0)
            return (null);

        String resultStr = null;

        // Cells that no token reaches stay 0.0, including whole rows when there are fewer
        // HistogramRow children than returnedLength.
        double hist[][] = new double[returnedLength][returnedLength];

        int row = 0;

        // getChildren returns a raw List, so it is cast here; rows are read in document order, and
        // the first fills index 0.
        for (SElement rowEl : (List<SElement>) (List) result.getChildren("HistogramRow")) {

            resultStr = rowEl.getString("d");

            int col = 0;

            StringTokenizer tok = new StringTokenizer(resultStr);

            while (tok.hasMoreTokens()) {
                String entry = tok.nextToken();
                double heightBin = Double.parseDouble(entry);
                hist[row][col] = heightBin;

                col++;

                // Cuts a long row at returnedLength columns; for example, a length of 2 with d="1
                // 2 3" keeps 1 and 2.
                if (col >= returnedLength)
                    break;
            }

            row++;

        }

        return hist;
    }

    /**
     * Convert a file reference into one that can be downloaded by the requesting application.
     *
     * @param file the path of the exported file
     * @return a string Http URL
     */
    public static String makeHttpRef(String file) {
        // find out if we are going to export the file
        // .../logs/Exports/Project Name/something.pdf
        // becomes http://localhost:8333/Exports/Project Name/something.pdf

        ServerConfiguration config = ServerConfiguration.getInstance();
        String expFolder = config.getServerExportFolder();

        File expFolderF = new File(expFolder);

        // When the configured export folder does not exist on disk, the path is returned
        // unchanged.
        if (!expFolderF.exists())
            return file;

        String expFolderName = expFolderF.getName();

        // Matching uses only the export folder's last path component and its last occurrence in
        // file; for example, a folder .../logs/Exports matches on "Exports".
        int index = file.lastIndexOf(expFolderName);

        if (index >= 0) {

            if (FJServerUtility.veryVerbose)
                FJServerUtility.outputToServletLog("ServletRequestExecuter.makeHttpRef file=" + file);

            String serverUrl = null;

            serverUrl = EngineManager.getInstance().getServerURL();

            // Removes a trailing /Engine so that Exports sits directly under the server's base
            // URL; for example, a URL ending in /app/Engine becomes one ending in /app.
            if (serverUrl.endsWith("/Engine")) {
                serverUrl = serverUrl.substring(0, serverUrl.length() - "/Engine".length());
            }

            String relUrl = "/Exports";

            // First the server URL
            String baseUrl = serverUrl;

            baseUrl = baseUrl + relUrl;

            if (!baseUrl.endsWith("/"))
                baseUrl = baseUrl + "/";

            // Skips the folder name and the one separator that follows it; for example,
            // C:\logs\Exports\Proj\a.pdf gives Proj\a.pdf.
            String relPath = file.substring(index + expFolderName.length() + 1);

            // quoteReplacement turns one backslash into two, which as a regex matches a single
            // backslash, so Proj\a.pdf becomes Proj/a.pdf.
            relPath = relPath.replaceAll(Matcher.quoteReplacement("\\"), "/");

            file = baseUrl + relPath;

            if (FJServerUtility.veryVerbose)
                FJServerUtility.outputToServletLog("EPluginHelper.makeHttpRef changed file=" + file);
        }
        // A path that does not contain the export folder name comes back exactly as it was passed
        // in.
        return file;
    }
}
