/*
 * Writes scanned files and their header keywords to a database through FCSFileDatabaseUpdater.
 * processFile filters files by name, creates or reuses the file's row, and remembers the row id
 * and the file's absolute path. logKeyValue arrives separately as a keyword callback and stores a
 * keyword only when its filename matches that remembered path. So processFile must run for a file
 * before that file's keywords arrive; done closes the connection.
 */
package com.zaldaza.fensaza.application.fcsscan;

import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.sql.SQLException;

public class FCSFileDatabaseProcessor implements FCSFileProcessor, FCSKeywordProcessor {

    private FCSFileDatabaseUpdater fDbUpdater;
    private FCSFinder fFcsFinder;
    private int fCurrentFileId;
    private String fCurrentFilename;


    public FCSFileDatabaseProcessor(FCSFinder finder, SElement databaseElement) {
        fFcsFinder = finder;

        fDbUpdater = new FCSFileDatabaseUpdater(databaseElement);
    }

    public void processFile(File f) {

        if (!isFcsFile(f))
            return;

        fCurrentFileId = fDbUpdater.createFile(f.getName(), f.getParent());

        fCurrentFilename = f.getAbsolutePath();
    }

    private static final String[] gFCSFileSuffixes = {".fcs", ".lmd"};

    private boolean isFcsFile(File f) {

        if (EngineManager.getInstance().overrideFCSFileCheck())
            return true;

        String name = f.getName();

        if (name.startsWith("."))
            return false;

        // An integer extension alone is not enough; the part before it
        // must be at least 6 characters long
        for (String s : gFCSFileSuffixes) {
            if (name.toLowerCase().endsWith(s))
                return true;
        }

        // With an integer extension, the text between the last two dots must be at least 6
        // characters: "tube.001" passes because there is no earlier dot, "a.b.001" fails because
        // "b" is too short, and "x.abcdef.3" passes.
        if (endsWithInteger(f)) {
            int i0 = name.lastIndexOf('.');
            int i1 = name.lastIndexOf('.', i0 - 1);
            if (i1 == -1)
                return true;
            String vers = name.substring(i1 + 1, i0);
            if (vers.length() < 6)
                return false;
            return true;
        }

        return false;
    }

    private boolean endsWithInteger(File f) {

        String name = f.getName();

        // i > 0 rejects names whose only dot is the first character. Integer.parseInt also rejects
        // an empty extension and values beyond int range.
        int i = name.lastIndexOf(".");

        if (i > 0) {
            String ext = name.substring(i + 1, name.length());
            try {
                Integer.parseInt(ext);
                return true;
            } catch (NumberFormatException nfe) {
                return false;
            }
        }
        return false;
    }

    public void done() {
        try {
            fDbUpdater.closeConnection();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void logKeyValue(String key, String value, String filename) {
        // Keywords are stored against the row id of the last file accepted by processFile, and
        // only when their filename equals that file's absolute path.
        if (fCurrentFilename.equals(filename))
            fDbUpdater.setKeyValue(key, value, fCurrentFileId);
    }
}
