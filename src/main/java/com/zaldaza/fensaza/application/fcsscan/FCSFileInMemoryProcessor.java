/*
 * Collects one FCSFileRecord per distinct file or URI and fills it with header keywords as the
 * finder reports them, optionally grouping records that look like duplicates. processFile and
 * processURI append a record and then run the finder with this object as the callback. logKeyValue
 * writes into the last record in the list, so each query must finish before the next file starts.
 * Registered sub-processors receive each file and every keyword forwarded from here.
 */
package com.zaldaza.fensaza.application.fcsscan;

import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.file.uri.UriUtil;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class FCSFileInMemoryProcessor implements LinkedFCSFileProcessor, FCSKeywordProcessor {

    private FCSFinder fFcsFinder;

    /**
     * Holds paths or decoded URI strings already seen; an entry stays even when its record is
     * dropped as invalid, so that file is not retried.
     */
    private Set<String> fAllFiles = new HashSet<String>();
    protected List<FCSFileRecord> fRecords = new ArrayList<FCSFileRecord>();

    private boolean fFindDuplicates = false;
    /**
     * Groups of records with matching comparison keywords. It is null until detection starts and
     * again after clear; each group is created with two records.
     */
    private List<List<FCSFileRecord>> fDuplicates;

    List<FCSFileProcessor> fProcessors = new ArrayList<FCSFileProcessor>();

    public void addFCSFileProcessor(FCSFileProcessor proc) {
        fProcessors.add(proc);
    }

    public FCSFileInMemoryProcessor(FCSFinder fcsFinder) {
        fFcsFinder = fcsFinder;
    }

    public void done() {
    }

    /**
     * Holds a file's folder, name and keyword map. The map starts with "File" and "Path" entries,
     * which is why isValid needs more than two entries.
     */
    public static class FCSFileRecord {

        private String fPath;
        private String fName;
        private Map<String, String> fKeyMap = new HashMap<String, String>();

        public FCSFileRecord(String path, String name) {
            fPath = path;
            fName = name;

            // only the "File" keyword gets the readable name; fName keeps the original for getURI()
            if( path.startsWith( "fjref" ))
                name = name.replaceAll( "_~_", " / " );

            fKeyMap.put("File", name);
            fKeyMap.put("Path", fPath);
        }

        public String getPath() {
            return fPath;
        }

        public String getName() {
            return fName;
        }

        public String getFullPath() {
            return FileUtil.concat(new String[]{fPath, fName});
        }

        public boolean isValid() {
            return (fKeyMap.size() > 2);
        }

        /**
         * For "fjref" paths, fName is overwritten with its encoded form, which getName,
         * getFullPath and isEqual then see. If URI parsing fails, it falls back to a file URI.
         */
        public URI getURI() {
            if( fPath.startsWith( "fjref" )){
                try {
                    fName = UriUtil.encode( fName );
                    return new URI( fPath + fName );
                } catch( URISyntaxException e ){
                }
            }
            return new File( getFullPath() ).toURI();
        }

        protected Map<String, String> getKeyMap() {
            return fKeyMap;
        }

        protected void addKey(String key, String value) {
            fKeyMap.put(key, value);
        }

        public String getValue(String key) {
            return fKeyMap.get(key);
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(fPath + File.separator + fName);
            return sb.toString();
        }

        public String[] getDuplicateComparisonKeys() {
            return DUPLICATE_COMPARISON_KEYWORDS;
        }

        /**
         * Two distinct records match when each of $TOT, $DATE and $ETIM is either absent from both
         * or equal in both, and their names are equal. A record never equals itself, which keeps
         * it out of its own group.
         */
        public boolean isEqual(FCSFileRecord record) {
            if (this == record)
                return false;

            for (String key : DUPLICATE_COMPARISON_KEYWORDS) {
                String val1 = getValue(key);
                String val2 = record.getValue(key);

                if (val1 != null && val2 != null && !val1.equals(val2))
                    return false;
                if (val1 == null && val2 != null)
                    return false;
                if (val1 != null && val2 == null)
                    return false;

                if (!fName.equals(record.getName()))
                    return false;
            }

            return true;
        }

        public Sample makeSample() {

            Sample s = new Sample();
            for (Map.Entry<String, String> e : fKeyMap.entrySet()) {
                s.addKeyword(e.getKey(), e.getValue());
            }
            return s;
        }

        public boolean matches(Sample s) {

            FCSFinder.SampleKeywordMatcher matcher = new FCSFinder.SampleKeywordMatcher(fKeyMap);
            return matcher.matches(s);
        }
    }

    public void processFile(File f) {

        if( fFindDuplicates && fDuplicates == null)
            fDuplicates = new ArrayList<List<FCSFileRecord>>();

        String fn = f.getAbsolutePath();

        if( fAllFiles.contains( fn ))
            return;
        fAllFiles.add( fn );

        FCSFileRecord rec = new FCSFileRecord(f.getParent(), f.getName());
        // The record is appended before the query because logKeyValue fills whichever record is
        // last in the list.
        fRecords.add(rec);

        // Sub-processors see the file before its keywords, so one that also processes keywords has
        // already registered the file.
        for (FCSFileProcessor proc : fProcessors) {
            proc.processFile(f);
        }

        fFcsFinder.executeQuery(f, this);

        // Only the two constructor keys means the finder reported nothing, so the record is
        // dropped.
        if (!rec.isValid()) {
            fRecords.remove(fRecords.size() - 1);
            return;
        }

        if (fFindDuplicates)
            findDuplicates(rec);
    }

    /**
     * Unlike processFile, a URI's record is kept even when no keywords arrive, and sub-processors
     * are not called.
     */
    public void processURI(URI uri) {

        if( fFindDuplicates && fDuplicates == null)
            fDuplicates = new ArrayList<List<FCSFileRecord>>();

        String path = uri.getPath();

        String fn = UriUtil.encodeDecodeURIPath( uri.toString(), false );

        if( fAllFiles.contains( fn ))
            return;
        fAllFiles.add( fn );

        String pfx = uri.getScheme() + "://" + uri.getHost();
        int sep = fn.lastIndexOf("/");
        if( sep > 0 )
            pfx = fn.substring( 0, sep+1 );

        FCSFileRecord rec = new FCSFileRecord( pfx, UriUtil.stripFJRemoteRef( fn ));
        fRecords.add(rec);

        fFcsFinder.executeQuery(uri, this);

        if (fFindDuplicates)
            findDuplicates(rec);
    }

    /**
     * Keywords reported before any record exists are ignored. filename is not checked here; it is
     * only passed on to sub-processors.
     */
    public void logKeyValue(String key, String value, String filename) {
        if (fRecords.isEmpty())
            return;

        fRecords.get(fRecords.size() - 1).addKey(key, value);

        for (FCSFileProcessor proc : fProcessors) {
            if (proc instanceof FCSKeywordProcessor)
                ((FCSKeywordProcessor) proc).logKeyValue(key, value, filename);
        }
    }

    public int getNumberOfFiles() {
        return fRecords.size();
    }

    public void clear() {
        fRecords.clear();
        fAllFiles.clear();
        fDuplicates = null;
    }

    public FCSFileRecord getFileRecordAt(int i) {
        if (i >= 0 && i < fRecords.size())
            return fRecords.get(i);
        return null;
    }

    public List<FCSFileRecord> getRecords() {
        return fRecords;
    }

    /**
     * Records are removed from the list and from every group. Only records found in a group have
     * their getFullPath removed from fAllFiles. Groups shrunk below two are collected and dropped
     * after the loops, so fDuplicates is not changed while it is being iterated.
     */
    public void removeFileRecords(List<FCSFileRecord> recordsToRemove) {

        fRecords.removeAll(recordsToRemove);

        if( fDuplicates == null )
            return;

        List<List<FCSFileRecord>> removeGroups = new ArrayList<List<FCSFileRecord>>();

        for (FCSFileRecord r : recordsToRemove) {
            for (List<FCSFileRecord> group : fDuplicates) {
                if (group.contains(r)) {
                    group.remove(r);
                    fAllFiles.remove(r.getFullPath());

                    if (group.size() < 2) {
                        removeGroups.add(group);
                    }
                }
            }
        }

        fDuplicates.removeAll(removeGroups);
    }

    private static String[] DUPLICATE_COMPARISON_KEYWORDS = {"$TOT", "$DATE", "$ETIM",};    // check if duplicate files by comparing these keywords, as these define uniqueness

    /**
     * Turns detection on and discards old groups, so the next processFile or processURI call
     * starts a new list.
     */
    protected void clearDuplicates() {
        fDuplicates = null;
        fFindDuplicates = true;
    }

    protected void setDuplicates(boolean findDuplicates) {
        fFindDuplicates = findDuplicates;
    }

    /**
     * Compares each pair once. A record already in a group is skipped as a starting point, so
     * equal records A, B and C form one group [A, B, C] rather than also [B, C].
     */
    protected void findDuplicates() {

        int numFiles = getNumberOfFiles();

        fDuplicates = new ArrayList<List<FCSFileRecord>>();

        for (int i = 0; i < numFiles; i++) {
            List<FCSFileRecord> g = null;
            FCSFileRecord r1 = getFileRecordAt(i);

            if (findDuplicateIndex(r1) >= 0)
                continue;

            for (int j = i + 1; j < numFiles; j++) {
                FCSFileRecord r2 = getFileRecordAt(j);
                if (r1.isEqual(r2)) {
                    if (g == null) {
                        g = new ArrayList<FCSFileRecord>();
                        fDuplicates.add(g);
                        g.add(r1);
                    }
                    g.add(r2);
                }
            }
        }
    }

    /**
     * For each other record equal to r1, r1 is appended to that record's group, or a new group
     * [r2, r1] is created when r2 has no group.
     */
    private void findDuplicates(FCSFileRecord r1) {

        int numFiles = getNumberOfFiles();

        for (int i = 0; i < numFiles; i++) {
            FCSFileRecord r2 = getFileRecordAt(i);

            if (r1 == r2)
                continue;

            if (!r1.isEqual(r2))
                continue;

            int idx = findDuplicateIndex(r2);

            List<FCSFileRecord> g = null;
            if (idx >= 0) {
                g = fDuplicates.get(idx);
            } else {
                g = new ArrayList<FCSFileRecord>();
                fDuplicates.add(g);
                g.add(r2);
            }
            g.add(r1);
        }
    }

    protected int findDuplicateIndex(FCSFileRecord rec) {
        if (fDuplicates == null)
            return -1;

        for (int i = 0; i < fDuplicates.size(); i++) {
            List<FCSFileRecord> g = fDuplicates.get(i);
            if (g.contains(rec))
                return i;

        }
        return -1;
    }

    /**
     * Returns the sorted union of keyword names across all records, including File and Path.
     */
    public TreeSet<String> getAllKeywords() {

        TreeSet<String> keywords = new TreeSet<String>();

        for (int i = 0; i < getNumberOfFiles(); i++) {

            FCSFileRecord rec = getFileRecordAt(i);
            keywords.addAll(rec.getKeyMap().keySet());
        }
        return keywords;
    }

    public int getNumberOfDuplicates() {
        if( fDuplicates == null )
            return 0;
        return fDuplicates.size();
    }
}
