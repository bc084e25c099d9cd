/*
 * Builds header requests that ask the engine for a data file's keywords, either for a loaded
 * sample or for a bare file path or URI, plus a sample quality request for a sample.
 */
package com.zaldaza.fensaza.application.engine;

import com.zaldaza.fensaza.application.samplequality.SampleQualityControl;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.net.URI;

public class HeaderRequest extends EngineRequestElement {
    /**
     * The spillover matrix and display settings are removed from the sample's plain dataset tag
     * before sending, and the first and last time values are requested too.
     */
    public HeaderRequest(Sample sample) {
        super("header");
        SElement fcmlQuery = getChild("FcmlQuery");
        SElement dataSet = sample.getPlainDataSetTag();
        // Drop the spillover matrix and display settings from the data set
        dataSet.removeChild("transforms:spilloverMatrix");
        dataSet.removeChild("Display");
        fcmlQuery.addContent(dataSet);
        fcmlQuery.addContent(new SElement("Header"));
        dataSet.setBool("getTimeFirstLast", true);

    }

    public HeaderRequest(File file) {
        this(file.getAbsolutePath());
    }

    /**
     * The URI string is passed through encodeDecodeURIPath with false before it is used as the
     * data set location.
     */
    public HeaderRequest(URI uri) {
        this(UriUtil.encodeDecodeURIPath(uri.toString(), false));
    }

    /**
     * The location doubles as the queryId.
     */
    public HeaderRequest(String uri) {
        super(uri);
        SElement fcmlQuery = getChild("FcmlQuery");
        SElement dataSet = new SElement("DataSet");
        dataSet.setString("uri", uri);
        fcmlQuery.addContent(dataSet);
        fcmlQuery.addContent(new SElement("Header"));
    }

    /**
     * Query "S" with the full dataset tag and a SampleQuality element using thresholds 0 and 1;
     * failures are reported and leave the query incomplete.
     */
    public HeaderRequest(SampleQualityControl control, Sample sample) {
        super("S");
        try {
            SElement fcmlQuery = getChild("FcmlQuery");
            fcmlQuery.addContent(sample.getDataSetTag(true, true, true, null));

            SElement eq = new SElement("SampleQuality");
            eq.setInt("minPercentageThreshold", 0);
            eq.setInt("maxPercentageThreshold", 1);

            fcmlQuery.addContent(eq);
        } catch (Exception e) {
            Debug.p("writeSampleQualityQuery", e);
        }
    }
}
