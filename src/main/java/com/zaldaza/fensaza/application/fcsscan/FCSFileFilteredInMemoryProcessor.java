/*
 * Keeps only files whose keywords satisfy a list of criteria. The parent adds the record first;
 * the criteria are then evaluated on a Sample built from that record, and the record is removed if
 * the final result is false. A removed file's path stays in the parent's seen set, so it is not
 * re-added later.
 */
package com.zaldaza.fensaza.application.fcsscan;

import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.KeywordCriterion;

import java.io.File;
import java.util.List;

public class FCSFileFilteredInMemoryProcessor extends FCSFileInMemoryProcessor {

    private List<KeywordCriterion> fSearchCriteria;
    private String fName;
    private String fPath;

    public FCSFileFilteredInMemoryProcessor(FCSFinder fcsFinder, String name, String path,
                                            List<KeywordCriterion> searchCriteria) {
        super(fcsFinder);
        fName = name;
        fPath = path;
        fSearchCriteria = searchCriteria;
    }

    public void processFile(File f) {

        int numBefore = fRecords.size();

        super.processFile(f);

        if (fRecords.size() == numBefore)
            return;

        FCSFileRecord rec = fRecords.get(fRecords.size() - 1);

        // Files named fName, or whose absolute path contains fPath, keep their record without
        // being tested.
        if( f.getName().equals( fName ) || f.getAbsolutePath().contains( fPath ) )
            return;

        Sample s = rec.makeSample();

        boolean match = false;
        // Each criterion receives the previous result, so the criteria chain in order. With an
        // empty list, match stays false and the record is removed.
        for (KeywordCriterion kw : fSearchCriteria) {
            match = kw.eval(s, match);
        }

        if (!match) {
            if (fRecords.isEmpty())
                return;

            fRecords.remove(rec);
        }
    }
}
