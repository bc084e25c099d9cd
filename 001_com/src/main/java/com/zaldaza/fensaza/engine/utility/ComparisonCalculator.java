/*
 * Base for calculators that compare clustering results, stored as clr files with one 0 or 1 line
 * per event, against reference labels. The constructor fixes the folder that getEventMasks
 * prefixes to each clr name, and it reads the verbose flag from the comparison query. Subclasses
 * implement doComparison. The helpers turn clr files into boolean masks (getEventMasks) and count
 * overlaps between two sets of masks (createMatchingMatrix). getDescriptor names a result from the
 * query's action and FCS file.
 */
package com.zaldaza.fensaza.engine.utility;

import com.zaldaza.lib.xml.SElement;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

/**
 * Computes comparison measures between clr files and "gold standard" cell labels.
 */
public abstract class ComparisonCalculator {

    protected boolean fVerbose = false;
    protected SElement fCompareQuery;
    protected String fTargetFolder;

    public ComparisonCalculator(String targetFolder, SElement compareQuery)
    {
        // A null folder becomes empty so names resolve against the working directory; otherwise a
        // trailing separator is added so folder and file name can be joined by plain
        // concatenation.
        this.fTargetFolder = targetFolder == null ? "" : targetFolder;
        if (this.fTargetFolder != null && !fTargetFolder.isEmpty() && !fTargetFolder.endsWith(File.separator))
            this.fTargetFolder = fTargetFolder + File.separator;
        this.fCompareQuery = compareQuery;
        // compareQuery must not be null here, since its verbose flag is read at once.
        fVerbose = compareQuery.getBool("verbose", false);
    }

    public abstract SElement doComparison();

    /**
     * Cell [i][j] counts the events set in both correct mask i and candidate mask j, and each
     * mask's own set-event count is added to numInCorrect or numInCandidate, which callers must
     * pass zeroed. For example, correct {1,1,0} and candidate {1,0,1} give a cell of 1 and counts
     * of 2 each.
     */
    protected int[][] createMatchingMatrix(boolean[][] correctEventsMask, boolean[][] candidateEventsMask, int[] numInCorrect, int[] numInCandidate)
    {
        int[][] result = new int[correctEventsMask.length][candidateEventsMask.length];
        for (int i = 0; i < correctEventsMask.length; i++) {
            for (int j = 0; j < candidateEventsMask.length; j++) {
                // Pairs of masks with different event counts, or count arrays of the wrong size,
                // are skipped and keep a zero cell.
                if (correctEventsMask[i].length != candidateEventsMask[j].length ||
                    correctEventsMask.length != numInCorrect.length ||
                    candidateEventsMask.length != numInCandidate.length)
                    continue;
                int ct = 0;
                for (int event = 0; event < correctEventsMask[i].length; event++) {
                    // Row totals are gathered only in the pass with the first candidate, and
                    // column totals only in the pass with the first correct mask, so no event is
                    // counted twice.
                    if (j == 0 && correctEventsMask[i][event])
                        numInCorrect[i]++;
                    if (i == 0 && candidateEventsMask[j][event])
                        numInCandidate[j]++;
                    if (correctEventsMask[i][event] && candidateEventsMask[j][event])
                        ct++;
                }
                result[i][j] = ct;
            }
        }
        if (fVerbose) {
            System.out.print("createMatchingMatrix = ");
            for (int i = 0; i < correctEventsMask.length; i++) {
                System.out.print(" [");
                for (int j = 0; j < candidateEventsMask.length; j++) {
                    System.out.print(result[i][j] + " ");
                }
                System.out.print("] ");
            }
            System.out.println();
        }
        return result;
    }

    /**
     * Counts lines that are exactly 1 or 0. The path is used as given, without the target folder,
     * and a read failure returns however many lines were counted before it.
     */
    protected int getNumberOfEvents(String clrFile)
    {
        BufferedReader buffer = null;
        FileReader reader;
        int lineCt = 0;
        try {
            reader = new FileReader(clrFile);
            buffer = new BufferedReader(reader);
            String line;
            while ((line = buffer.readLine()) != null) {
                if ("1".equals(line) || "0".equals(line))
                    lineCt++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return lineCt;
    }

    protected boolean[][] getEventMasks(List<String> clrFiles, int numRows)
    {
        // Entries default to false, so a short or unreadable file leaves its trailing events
        // unset.
        boolean[][] eventsMask = new boolean[clrFiles.size()][numRows];
        for (int i = 0; i < clrFiles.size(); i++) {
            String clrFile = clrFiles.get(i);
            BufferedReader buffer = null;
            FileReader reader;
            int lineCt = 0;
            try {
                reader = new FileReader(fTargetFolder + clrFile);
                if (fVerbose)
                    System.out.println("FlowDxCalculator.getEventMasks reading " + fTargetFolder + clrFile);
                buffer = new BufferedReader(reader);
                String line;
                while ((line = buffer.readLine()) != null) {
                    // Other lines are ignored, and lines past numRows are dropped so that each row
                    // keeps exactly numRows entries.
                    if (("1".equals(line) || "0".equals(line)) && lineCt < eventsMask[i].length) {
                        eventsMask[i][lineCt] = "1".equals(line);
                        lineCt++;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (buffer != null) {
                    try {
                        buffer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return eventsMask;
    }

    public String getDescriptor()
    {
        if (fCompareQuery == null)
            return "";
        // Yields the action, a dot, and the FcsFile filename when that child exists; for example
        // calcFMeasure with a.fcs gives calcFMeasure.a.fcs.
        String s = fCompareQuery.getString("action") + ".";
        SElement fcsFile = fCompareQuery.getChild("FcsFile");
        s += fcsFile == null ? "" : fcsFile.getString("filename");
        return s;
    }

}
