/*
 * Builds a record of each file's folder, name and header keywords, and hands it to the record
 * processor only if the finder reported at least one keyword. It does this by running the finder's
 * query with an anonymous keyword callback. Each call uses a fresh record, so nothing carries over
 * between files.
 */
package com.zaldaza.fensaza.application.fcsscan;

import com.zaldaza.lib.misc.Envelope;

import java.io.File;

public class FCSFileByFileProcessor implements FCSFileProcessor {

    private FCSFinder fFcsFinder;
    private FCSFileRecordProcessor fProcessor;

    public interface FCSFileRecordProcessor {
        void processRecord(FCSFileInMemoryProcessor.FCSFileRecord record);
    }

    public FCSFileByFileProcessor(FCSFinder finder, FCSFileRecordProcessor processor) {
        fFcsFinder = finder;
        fProcessor = processor;
    }

    public void processFile(File f) {
        final FCSFileInMemoryProcessor.FCSFileRecord rec =
                new FCSFileInMemoryProcessor.FCSFileRecord(f.getParent(), f.getName());

        // The Envelope holds a mutable flag that the anonymous callback can set; it turns true on
        // the first keyword reported.
        final Envelope validFile = new Envelope(false);
        fFcsFinder.executeQuery(f, new FCSKeywordProcessor() {
            public void logKeyValue(String key, String value, String filename) {
                validFile.set(true);

                rec.addKey(key, value);
            }
        });

        if (!(Boolean) validFile.get())
            return;

        fProcessor.processRecord(rec);
    }

    public void done() {
    }
}
