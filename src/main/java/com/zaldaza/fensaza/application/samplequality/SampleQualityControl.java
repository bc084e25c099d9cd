/*
 * Tracks, for one sample, whether its data file is available and a quality grade worked out from a
 * quality element. doQuery stores the dialog and runs doFileQuery at once, which sorts the local
 * file into a FileStatus. If checking is enabled or requested, it then runs doQualityQuery, which
 * sends a header request without its row limit. Later, the query callback stores the returned
 * quality element, regrades the sample and reinstalls it into the dialog. fResponse and fStatus
 * are shared by this query path, by setState on workspace load, and by the accessors that format
 * per-parameter and event-rate results for display.
 */
package com.zaldaza.fensaza.application.samplequality;

import com.zaldaza.fensaza.application.engine.HeaderRequest;
import com.zaldaza.fensaza.application.engine.HeaderResponseReader;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.callbacks.AbstractQueryCallback;
import com.zaldaza.fensaza.dialogs.PropertiesDialog;
import com.zaldaza.fensaza.dialogs.TimePlotPanel;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * SampleQualityControl provides access to the quality information for a sample.
 */
public class SampleQualityControl {
    public static String elementName = "SampleQuality";
    /**
     * Dictionary keys whose lookup text labels the strings built by the getEventRate methods.
     */
    private static DictKey TIME_BETWEEN = new DictKey("plat.qc.timebetween");
    private static DictKey MIN = new DictKey("plat.qc.min");
    private static DictKey TIME = new DictKey("le.fjml.editor.time");
    private static DictKey SAMPLE_TIME = new DictKey("plat.qc.sampletime");
    private static DictKey TIME_VALUES = new DictKey("plat.qc.timevalues");
    private static DictKey CONSISTENCY = new DictKey("plat.qc.consistency");
    private static DictKey SLOPE = new DictKey("plat.qc.slope");
    private static DictKey MEAN = new DictKey("plat.kin.optionpanel.stat.mean");
    private static DictKey WEIGHTEDSLOPE = new DictKey("plat.qc.weightedslope");
    /**
     * Each grade carries a description key, an indicator colour and a flaw level; UNCHECKED uses
     * -1 so it stays apart from the graded levels 1 to 5.
     */
    public enum QC {
        UNCHECKED("ws.sample.qc.unchecked", Color.gray.brighter(), -1),
        VALID("ws.sample.qc.valid", Color.green, 1),
        AVAILABLE("ws.sample.qc.available", Color.blue, 2),
        IRREGULAR("ws.sample.qc.irregular", Color.magenta, 3),
        MULTIPLE("ws.sample.qc.flawed", Color.orange, 4),
        UNACCEPTABLE("ws.sample.qc.bad", Color.red, 5);
        private DictKey key;
        private Color color;
        private int kFlaws;
        QC(String descriptionKey, Color color, int flaws) {
            key = new DictKey(descriptionKey);
            this.color = color;
            kFlaws = flaws;
        }

        public DictKey getDescription() {
            return key;
        }

        public Color getIndicatorColor() {
            return color;
        }

        public int getFlaws() {
            return kFlaws;
        }

        public boolean isUnchecked() {
            return (this == UNCHECKED);
        }

    }

    /**
     * Sample whose file reference, parameters and name are read; fStatus starts as UNCHECKED, and
     * fFileStatus stays null until doFileQuery runs.
     */
    private Sample fSample;
    private QC fStatus;
    private FileStatus fFileStatus;

    public void setStatus(QC status) {
        fStatus = status;
    }

    public QC getStatus() {
        return fStatus;
    }

    public void setFileStatus(FileStatus status) {
        fFileStatus = status;
    }

    public FileStatus getFileStatus() {
        return fFileStatus;
    }

    public boolean isCheckQuality() {
        return fCheckQuality;
    }

    public void setCheckQuality(boolean checkQuality) {
        this.fCheckQuality = checkQuality;
    }

    public SampleQualityControl(Sample sample) {
        fSample = sample;
        fStatus = QC.UNCHECKED;
    }

    /**
     * Read by the callback when the query returns, not when it is sent, so a later doQuery call
     * replaces the dialog that receives the sample.
     */
    private PropertiesDialog fDialog;
    private boolean fCheckQuality = false;

    /**
     * doQuery performs a file search and, if requested or enabled, a quality query.
     *
     * The given dialog, if any, is updated with the sample once the quality query returns.
     */
    public void doQuery(boolean includeQuality, PropertiesDialog dialog) {
        fDialog = dialog;
        // Runs first because doQualityQuery reads fFileStatus and returns early for broken or
        // unreadable files.
        doFileQuery();
        if (isCheckQuality() || includeQuality) {
            doQualityQuery();
        }
    }

    /**
     * Perform a quick file query.
     */
    public void doFileQuery() {
        FJFileRef ref = fSample.getFileRef();
        File file = ref.getLocalFile();
        // Every branch below assigns a value again, so null is never left behind.
        fFileStatus = null;
        // The caching check comes before the remote check, so a remote reference that needs
        // caching reports NOTCACHED, not REMOTE.
        if (file == null || !file.isFile()) {
            if (ref.requiresCaching())
                fFileStatus = FileStatus.NOTCACHED;
            else if (ref.isRemote())
                fFileStatus = FileStatus.REMOTE;
            else
                fFileStatus = FileStatus.FNF;
        }
        else {
            fFileStatus = FileStatus.OK;
            // update the status from any validity info already present
            QC stat = getStatusForQualityResponse(getValidityInfo());
            fStatus = stat;
        }
    }

    /**
     * Perform a quality query asynchronously.
     * Do any handling in the callback method of the query.
     */
    public void doQualityQuery() {
        // Needs fFileStatus from an earlier doFileQuery call; OK and REMOTE go on, while FNF,
        // WRONGFILE, NOTCACHED and DOWNLOAD_FAILED stop here.
        if (fFileStatus.isFileUnreadable() || fFileStatus.isFileRefBroken())
            return;
        // Once a response is held, no query is sent again, because fResponse is cleared only below
        // this check.
        if (hasValidityInfo())
            return;
        // query the response, reading all rows
        fSample.setNoFastPreview();
        SElement queryel = new HeaderRequest(this, fSample);
        SElement ds = queryel.getChild("FcmlQuery").getChild("DataSet");
        if (ds != null) {
            ds.removeAttribute("numRowsToRead");
        }
        // callback does response updates
        fResponse = null;
        new SQQuery(fSample, queryel).executeQuery();
    }

    /**
     * Inner class, so the callback writes the enclosing fResponse and fStatus and reads fDialog.
     */
    class SQQueryCallback extends AbstractQueryCallback {
        SQQueryCallback(Sample sample) {
            super(sample);
        }

        @Override
        public void doCallback(SElement root) {
            SElement FcmlQuery = root.getChild("FcmlQuery");
            // A reply without FcmlQuery leaves the stored response and status as they were.
            if (FcmlQuery == null)
                return;
            HeaderResponseReader reader = new HeaderResponseReader(FcmlQuery);
            SElement sq = reader.getSampleQuality();
            // If the reader finds no quality element, the response becomes null and the status
            // falls back to UNCHECKED.
            setHeaderResponse(sq);
            QC stat = getStatusForQualityResponse(getValidityInfo());
            fStatus = stat;
            if (fDialog != null) {
                Debug.println("installing to: \n\n" + fSample.getName());
                fDialog.install(fSample);
            }
        }
    }
    class SQQuery extends Query {
        SQQuery(Sample sample, SElement queryel) {
            super(queryel, new SQQueryCallback(sample));
        }
    }

    private SElement fResponse;

    /**
     * getValidityInfo returns the Sample Quality info element.
     * This has either come during the doQuery method, in a quality query,
     * or during the load in setState.
     */
    public SElement getValidityInfo() {
        return fResponse;
    }

    /**
     * hasValidityInfo true if was queried or re-loaded.
     */
    public boolean hasValidityInfo() {
        return fResponse != null;
    }

    protected void setHeaderResponse(SElement sq) {
        fResponse = sq;
    }
    /**
     * getStatusForQualityResponse returns the quality status based
     * on the quality element.
     */
    protected QC getStatusForQualityResponse(SElement sq) {
        // A ParameterCheck counts as a flaw when its TrendThresholdCheck ratio exceeds 0.01 in
        // magnitude, so -0.02 counts and 0.01 does not; the grade is floor(sqrt(flaws)). Thus 0
        // flaws gives VALID, 1 to 8 give AVAILABLE, 9 to 24 give IRREGULAR, 25 to 80 give MULTIPLE
        // and 81 or more give UNACCEPTABLE; for example, 10 flaws give level 3, which is
        // IRREGULAR.
        if (sq == null)
            return QC.UNCHECKED;
        int flaws = 0;
        List checks = sq.getChildren("ParameterCheck");
        for (Iterator iterator = checks.iterator(); iterator.hasNext();) {
            SElement check = (SElement) iterator.next();
            if (check == null)
                continue;
            SElement trendCheck = check.getChild("TrendThresholdCheck");
            if (trendCheck != null) {
                double dslope = trendCheck.getDouble("ratio");
                if (Math.abs(dslope) > 0.01)
                    flaws++;
            }
        }
        int level = (int) Math.sqrt(flaws);
        if (level > 8)
            return QC.UNACCEPTABLE;
        if (level > 4)
            return QC.MULTIPLE;
        if (level > 2)
            return QC.IRREGULAR;
        if (level > 0)
            return QC.AVAILABLE;
        return QC.VALID;
    }

    /**
     * setState from SElement from workspace.
     */
    public void setState(SElement sq) {
        // A null element is ignored, so the current response and status are kept.
        if (sq == null)
            return;
        fResponse = sq;
        fStatus = getStatusForQualityResponse(sq);
    }

    /**
     * Matches on the sample parameter's name and returns the first check with that name; returns
     * null when there is no response, no such parameter or no match.
     */
    SElement getParameterCheckElement(int param) {
        if (!hasValidityInfo())
            return null;
        GParameter gp = fSample.getParameter(param);
        String pname = gp == null ? null : gp.getName();
        if (pname == null)
            return null;
        List checks = fResponse.getChildren("ParameterCheck");
        if (checks == null)
            return null;
        for (Iterator iterator = checks.iterator(); iterator.hasNext();) {
            SElement check = (SElement) iterator.next();
            String name = check.getString("name");
            if (pname.equals(name))
                return check;
        }
        return null;
    }

    /**
     * getRateConsistency returns the rate consistency info.
     */
    public String getRateConsistency(int param) {
        return "";
    }

    /**
     * getTrendConsistency returns the trend info.
     */
    public String getTrendConsistency(int param) {
        // Formats as slope / mean = ratio, or "-" when the parameter or its trend check is
        // missing.
        SElement ParameterCheck = getParameterCheckElement(param);
        if (ParameterCheck == null) {
            return "-";
        }
        SElement check = ParameterCheck.getChild("TrendThresholdCheck");
        if (check != null)
            return check.getString("slope") + " / " + check.getString("mean") + " = " + check.getString("ratio");
        return "-";
    }

    public String getKineticConsistency(int param) {
        // Formats as mean +/- stddev : ratio, or "-" when the parameter or its kinetics check is
        // missing.
        SElement ParameterCheck = getParameterCheckElement(param);
        if (ParameterCheck == null) {
            return "-";
        }
        SElement check = ParameterCheck.getChild("KineticsThresholdCheck");
        if (check != null)
            return check.getString("mean") + " +/- " + check.getString("stddev") + " : " + check.getString("ratio");
        return "-";
    }

    public TimePlotPanel getMedianPlot(int param) {
        // Builds the panel from the whole matched ParameterCheck element; returns null when none
        // matches.
        SElement ParameterCheck = getParameterCheckElement(param);
        if (ParameterCheck == null)
            return null;
        return new TimePlotPanel(ParameterCheck);
    }

    public TimePlotPanel getTimePlot(int param) {
        SElement ParameterCheck = getParameterCheckElement(param);
        if (ParameterCheck == null)
            return null;
        return new TimePlotPanel(ParameterCheck);
    }

    /**
     * Get the number of flaws of this sample.
     */
    public int getFlaws() {
        // Returns the grade's level, -1 for UNCHECKED and 1 to 5 otherwise, not the number of
        // flawed checks counted while grading.
        return fStatus.getFlaws();
    }

    public int getFlaws(int param) {
        return 0;
    }

    public String getEventRate1() {
        // Empty without a response or when there is no EventRateThresholdCheck child; otherwise
        // joins the average and minimum time between events.
        if (!hasValidityInfo())
            return "";
        SElement er = fResponse.getChild("EventRateThresholdCheck");
        String out = "";
        if (er != null)
            out = TIME_BETWEEN.lookup() + " " + er.getString("avgDeltaT") + ", " + MIN.lookup() + " = " + er.getString("deltaT");
        return out;
    }

    public String getEventRate2() {
        if (!hasValidityInfo())
            return "";
        SElement t = fResponse.getChild(TIME.lookup());
        // sampleTime is read from the root of the quality element; the values text is appended
        // only when the child element exists.
        String samptime = SAMPLE_TIME.lookup() + " " + fResponse.getString("sampleTime");
        return samptime + (t == null ? "" : "  " + TIME_VALUES.lookup() + " " + t.getString("values"));
    }

    /**
     * Empty without a response or when there is no EventRateConsistency child; otherwise lists
     * slope, mean and weighted slope.
     */
    public String getEventRate3() {
        if (!hasValidityInfo())
            return "";
        SElement er = fResponse.getChild("EventRateConsistency");
        String out = "";
        if (er != null)
            out = CONSISTENCY.lookup() + " " + SLOPE.lookup() + " = "
                    + er.getString("slope") + ", " + MEAN.lookup() + " = "
                    + er.getString("mean") + ", " + WEIGHTEDSLOPE.lookup() + " = "
                    + er.getString("weightedSlope");
        return out;
    }


    /**
     * File status constants.
     */
    public enum FileStatus {
        /**
         * Each constant pairs a description key with an indicator colour; the predicates below
         * group them, and doQualityQuery uses isFileRefBroken and isFileUnreadable.
         */
        OK("ws.sample.file.ok", Color.green),
        FNF("ws.sample.file.notfound", Color.red),
        WRONGFILE("ws.sample.file.wrongfile", Color.red),
        NOTCACHED("ws.sample.file.caching", new Color(16772608)),
        REMOTE("ws.sample.file.remote", Color.blue),
        DOWNLOAD_FAILED("ws.sample.file.downloadfailed", Color.orange);

        private DictKey key;
        private Color color;
        FileStatus(String descriptionKey, Color color) {
            key = new DictKey(descriptionKey);
            this.color = color;
        }

        public DictKey getDescription() {
            return key;
        }

        public Color getIndicatorColor() {
            return color;
        }

        public boolean isFileRefBroken() {
            return (this == FNF || this == WRONGFILE);
        }

        public boolean isFileUnreadable() {
            return (this == FNF || this == NOTCACHED || this == DOWNLOAD_FAILED);
        }

        public boolean isCachingRequired() {
            return this == NOTCACHED;
        }

        /**
         * REMOTE counts as OK even though no local file was found.
         */
        public boolean isOK() {
            return (this == OK || this == REMOTE);
        }

    }

}
