package com.zaldaza.fensaza.application.fcsscan;

import com.zaldaza.fensaza.application.engine.HeaderRequest;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.KeywordCriterion;
import com.zaldaza.fensaza.core.nodes.callbacks.AbstractQueryCallback;
import com.zaldaza.fensaza.engine.CachingEngine;
import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Handles all the processing of files and directories.
 */
public class FCSFinder {
    private List<FCSFileProcessor> fFileProcessors = new ArrayList<>();
    private EngineInterface fEngine;
    private boolean fCancelled = false;
    private int fMaxDepth = 20;
    private int fMaxRecordsToProcess = 0; //0 means no limit
    private int fRecordsProcessed = 0;
    static int ct = 0;


    public FCSFinder() {
        init();
    }

    public FCSFinder(int maxDepth) {
        this();
        setMaxDepth(maxDepth);
    }


    /**
     * Header queries go to the real engine, bypassing any CachingEngine wrapper the manager hands
     * out.
     */
    private void init() {
        //Use the real engine (not the CachingEngine)
        fEngine = EngineManager.getInstance().getEngine();
        if (fEngine instanceof CachingEngine)
            fEngine = ((CachingEngine) fEngine).getRealEngine();
    }

    public void processFileOrDirectory(File fileOrDirectory) {
        // The cancel flag is cleared on each run, but the records counter is not, so a record
        // limit applies across runs on the same finder.
        fCancelled = false;
        if (fileOrDirectory.isDirectory())
            processDirectory(fileOrDirectory, 0);
        else
            processFile(fileOrDirectory);
        // done is called on every processor even when the run was cancelled or stopped at the
        // record limit.
        for (FCSFileProcessor proc : fFileProcessors) {
            proc.done();
        }
    }

    public void addFCSFileProcessor(FCSFileProcessor fs) {
        fFileProcessors.add(fs);
    }

    public void setMaxDepth(int fMaxDepth) {
        this.fMaxDepth = fMaxDepth;
    }

    public int getMaxDepth() {
        return fMaxDepth;
    }


    /*
     * Use this to set the maximum number of files to process.
     */
    public void setMaxRecordsToProcess(int i) {
        fMaxRecordsToProcess = i;
    }

    /*
     * See how many calls to incrementRecordsProcessed before it returns true
     * @see #incrementRecordsProcessed()
     */
    public int getMaxRecordsToProcess() {
        return fMaxRecordsToProcess;
    }

    /*
     * See how many records have been processed
     */
    public int getRecordsProcessed() {
        return fRecordsProcessed;
    }

    /*
     * Increment the records that have been processed with one call.
     * If we've reached getMaxRecordsToProcess, this method will return TRUE.
     */
    protected boolean incrementRecordsProcessed() {
        //Always increment any interal counters
        ++fRecordsProcessed;

        // A limit below 1 means no limit, so the counter keeps growing but never asks for a stop.
        if (getMaxRecordsToProcess() < 1) return false;

        // With a limit of 3, the third call returns true; later calls keep returning true because
        // the count only grows.
        boolean result = (fRecordsProcessed >= getMaxRecordsToProcess());
        if (result) {
            Debug.p(String.format("Reached maximum number of file records to search (%d)", getMaxRecordsToProcess()));
        }
        return result;
    }

    private void processFile(File file) {
        for (FCSFileProcessor fs : fFileProcessors) {
            // The cancel check sits inside the loop because the previous processor may have just
            // hit the record limit and cancelled.
            if (fCancelled) return;
            if (!file.isFile()) return;
            fs.processFile(file);
            //Increment counter and determine if is time to stop processing (if limit specified)
            if (incrementRecordsProcessed()) cancel();

        }
    }

    private void processDirectory(File dir, int depth) {
        // Don't go too deep.
        if (depth >= getMaxDepth()) return;

        //Don't process trash
        if (FileUtil.fileInTrash(dir)) return;
        if (!dir.isDirectory()) return;
        // Links are skipped, which also keeps the walk out of cycles formed by linked directories.
        if (FileUtil.isLink(dir)) return;
        if (FileUtil.isHidden(dir)) return;
        File[] files = dir.listFiles();
        // listFiles returns null when the directory cannot be read; such a directory is skipped
        // quietly.
        if (files == null) return;
        for (File file : files) {
            if (fCancelled) return;
            if (file.isDirectory())
                processDirectory(file, depth + 1);
            else
                processFile(file);
        }
    }

    public void cancel() {
        fCancelled = true;
    }

    public void executeQuery(final File file, final FCSKeywordProcessor kwProcessor) {

        // The response holds FcmlQuery elements, each with a Header whose Keyword children carry
        // attribute and value; other children are ignored.
        AbstractQueryCallback callback = new AbstractQueryCallback(null, true) {

            @Override
            public void doCallback(SElement response) {
                List fcmlList = response.getChildren("FcmlQuery");
                for (Iterator iter = fcmlList.iterator(); iter.hasNext(); ) {
                    SElement fcmlQuery = (SElement) iter.next();
                    SElement header = fcmlQuery.getChild("Header");
                    List kwList = header.getChildren();
                    for (Iterator iter2 = kwList.iterator(); iter2
                            .hasNext(); ) {
                        SElement kwElement = (SElement) iter2.next();
                        if ("Keyword".equals(kwElement.getName())) {
                            String key = kwElement.getAttributeValue("attribute");
                            if (FCSFinder.this.logKey(key)) {
                                String value = kwElement
                                        .getAttributeValue("value");
                                // The value is trimmed before logging; a Keyword element without a
                                // value attribute would throw here.
                                kwProcessor.logKeyValue(key, value.trim(), file.getAbsolutePath());
                            }
                        }
                    }
                }
            }
        };
        // Engine failures are caught and printed so one unreadable file does not stop a scan.
        try {
            HeaderRequest req = new HeaderRequest(file);
            Query query = new Query(req, callback);
            query.executeRawQuery(fEngine);
        } catch (RuntimeException e) {
            System.out.println("Could not process file; " + file.getAbsolutePath() + " - " + e.getMessage());
        }


    }

    public void executeQuery(final URI fileUri, final FCSKeywordProcessor kwProcessor) {

        AbstractQueryCallback callback = new AbstractQueryCallback(null) {

            @Override
            public void doCallback(SElement response) {
                List fcmlList = response.getChildren("FcmlQuery");
                for (Iterator iter = fcmlList.iterator(); iter.hasNext(); ) {
                    SElement fcmlQuery = (SElement) iter.next();
                    SElement header = fcmlQuery.getChild("Header");
                    List kwList = header.getChildren();
                    for (Iterator iter2 = kwList.iterator(); iter2
                            .hasNext(); ) {
                        SElement kwElement = (SElement) iter2.next();
                        if ("Keyword".equals(kwElement.getName())) {
                            String key = kwElement.getAttributeValue("attribute");
                            if (FCSFinder.this.logKey(key)) {
                                String value = kwElement
                                        .getAttributeValue("value");
                                kwProcessor.logKeyValue(key, value.trim(), fileUri.getPath());
                            }
                        }
                    }
                }
            }
        };
        // Unlike the File overload, this one builds the request outside the try and sends it to
        // the engine as the manager returns it, without unwrapping a CachingEngine.
        HeaderRequest req = new HeaderRequest(fileUri);
        Query query = new Query(req, callback);
        try {
            query.executeRawQuery(EngineManager.getInstance().getEngine());
        } catch (RuntimeException e) {
            System.out.println("Could not process uri; " + fileUri.getPath() + " - " + e.getMessage());
        }


    }


    private boolean logKey(String key) {
        return true;
    }


    public static void main(String[] args) {
        FJApplication app = new FJApplication(args);
        ApplicationInfo.setApplication(app);
        app.init();

        FCSScanController.open(null, true);
    }

    /**
     * Does nothing unless given a directory; each call adds another in-memory processor, and done
     * is never called on this path.
     */
    public void findFcsFiles(File file, String defGroup, String defLabel, List<KeywordCriterion> kcriteria) {
        if (!file.isDirectory()) return;

        addFCSFileProcessor(new FCSFileFilteredInMemoryProcessor(this, defGroup, defLabel, kcriteria));

        processDirectory(file, 0);
    }


/**
 * Matches samples against the keyword values of a template.
 */
    public static class SampleKeywordMatcher {

        public static final Pattern PxxN_MATCHER = Pattern.compile( "^\\$P\\d{1,3}N$" );
        public static final Pattern PxxX_MATCHER = Pattern.compile( "^\\$P(\\d{1,3})[A-Z]$" );

        /**
         * A duplicate attribute keeps the last value; an empty list gives an empty map.
         */
        public static Map<String,String> keywordListToMap( List<Keyword> kwl )
        {
            Map<String,String> result = new HashMap<String,String>( kwl.size() );
            for (Keyword kw : kwl)
            {
                result.put( kw.getAttribute(), kw.getValue() );
            }
            return result;
        }


        private Map<String, String> keys;

        public SampleKeywordMatcher(Sample sampleTemplate)
        {
            this( keywordListToMap( sampleTemplate.getKeywordList() ) );
        }

        public SampleKeywordMatcher(Map<String,String> keywords )
        {
            this.keys = keywords;
        }

        public boolean matches(Sample sample) {
            if (!keywordsMatch(sample)) return false;
            return true;
        }


        /**
         * This compares keywords between the source and a single potential Sample, the result of
         * which is a positive match (true) or a failure to match (false).
         *
         * Keyword groups checked:
         *
         * $TOT, $PAR
         * $DATE, @Y2KDATE
         * $BTIM, $ETIM
         * $BEGINDATA, $ENDDATA
         * $FIL, @SAMPLEID1, FILENAME
         * @return positive match value
         * @param sample 'other sample'
         */
        protected boolean keywordsMatch(Sample sample)
        {
            // A sample lacking both $TOT and $PAR does not match.
            try {
                if ( !anyKeywordsExistAndMatch( sample, "$TOT", "$PAR" ) ) return false;
            } catch (NullPointerException npe)
            {
                return false;
            }

            // If no keyword of one of these groups is present, that group and any groups
            // after it are skipped, not treated as a mismatch.
            try {
                if ( !anyKeywordsExistAndMatch( sample, "$DATE", "@Y2KDATE" ) ) return false;
                if ( !anyKeywordsExistAndMatch( sample, "$BTIM", "$ETIM" ) ) return false;
                if ( !anyKeywordsExistAndMatch( sample, "$BEGINDATA", "$ENDDATA" ) ) return false;
            } catch (NullPointerException npe)
            {
                //ignore, keyword not present in the sample so these checks are skipped
            }

            // When the file-name keyword does not match, the sample still matches if a file with
            // its name sits in the workspace document's folder.
            boolean fileMatch;
            try {
                fileMatch = anyKeywordsExistAndMatch( sample, "$FIL", "@SAMPLEID1", "FILENAME" );
            } catch (NullPointerException npe)
            {
                return false;
            }
            if ( !fileMatch )
            {
                //check 'destination' path, is it there?
                String parent = sample.getWorkspace().getDoc().getFileRef().getLocalFile().getParent();
                String name = sample.getFileRef().getLocalFile().getName();
                File testFile = new File(parent + File.separator + name);
                if ( testFile.exists() ) return true;
                return false;
            }

            return true;
        }



        protected Boolean keywordMatches( Sample sample, String kwd )
        {
            String myValue = sample.getKeywordList().getKeywordValue( kwd );
            if ( myValue != null )
            {
                myValue = myValue.trim();
            }

            // Null means the sample lacks the keyword or has only whitespace; otherwise it is
            // compared with the template's trimmed-free value.
            if ( StringUtil.isEmpty( myValue ) ) return null; // special value indicates the keyword is *not present* locally

            return myValue.equals( keys.get( kwd ) );
        }

        // Every keyword given is compared; if none is present, NullPointerException is thrown
        protected boolean anyKeywordsExistAndMatch( Sample sample, String... kwds )
        {
            boolean result = false; //no match until we find one
            boolean present = false;

            for ( String kwd : kwds )
            {
                Boolean mine = keywordMatches( sample, kwd );
                if ( mine == null ) continue;
                present = true;
                if ( mine ) return true;
            }
            // Absence of every keyword is turned into an exception so keywordsMatch can tell
            // "absent" from "different".
            if ( !present ) throw new NullPointerException();
            return result;
        }

    }   // SampleKeywordMatcher


}
