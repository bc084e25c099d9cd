/*
 * Classifies file paths by whether the file name contains one of several fixed suffix strings, and
 * strips those suffixes to get a sample name. Each is* method passes one suffix table to
 * checkForBaseSpaceCellFile, which builds an FJFileRef from the path and tests only its name. A
 * path for which FJFileRefFactory throws IOException counts as no match.
 */
package com.zaldaza.lib;

import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;

import java.io.IOException;

public class BaseSpaceUtility {

    /**
     * Full suffix set, also scanned in order by getBaseSpaceSampleName; it is the union of the
     * single-cell table (five entries) and the derived table (four).
     */
    protected static  final String [] basespaceCellFileNames = new String[]{".counts.abundantReadCounts",
        ".counts.abundantUMICounts",".cell.summary",".counts.readCounts",".counts.umiCounts",".crosstalk.plot",".pca.plot",
        ".pfcell.umiCounts",".tsne.plot"};

    protected static  final String [] basespaceSingleCellFileNames = new String[]{".counts.abundantReadCounts",
            ".counts.abundantUMICounts",".counts.readCounts",".counts.umiCounts",".pfcell.umiCounts"};

    protected static  final String [] basespaceSingleCellDerivedFileNames = new String[]{".cell.summary",".pca.plot",".tsne.plot",".crosstalk.plot"};

    /**
     * Holds the same four suffixes as the derived table, in a different order.
     */
    protected static final String [] mergeable = new String[]{".cell.summary",".pca.plot",".tsne.plot",".crosstalk.plot"};

    public static boolean isMergeable(String path){
        return checkForBaseSpaceCellFile(path, mergeable);
    }

    public static boolean isBaseSpaceSingleCellFile(String path) {
        return checkForBaseSpaceCellFile(path, basespaceSingleCellFileNames);
    }

    public static boolean isBaseSpaceSingleCellDerivedFile(String path) {
        return checkForBaseSpaceCellFile(path, basespaceSingleCellDerivedFileNames);
    }

    public static boolean isBaseSpaceCellFile(String path) {
        return checkForBaseSpaceCellFile(path, basespaceCellFileNames);
    }

    /**
     * Returns the part of the file name before its single-cell or derived suffix, or the name
     * without its extension when it has none. For example, "s1.tsne.plot.csv" gives "s1".
     */
    public static String getBaseSpaceSampleName(String name) {
        // The first suffix found anywhere in the name wins, and everything from it on is dropped:
        // "A.counts.umiCounts.txt" gives "A".
        for (String ref : basespaceCellFileNames) {
            int index = name.indexOf(ref);
            if (index >= 0)
                return name.substring(0, index);
        }
        // dot > 0 leaves a name whose only dot is its first character, such as ".hidden",
        // unchanged; "data.csv" gives "data".
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    private static boolean checkForBaseSpaceCellFile(String path, String[] array ) {
        try {
            FJFileRef fRef = FJFileRefFactory.make(path);
            for (String ref :array) {
                // Uses contains, not endsWith, so the suffix may be followed by an extension such
                // as ".csv".
                if (fRef.getName().contains(ref))
                    return true;
            }
        } catch (IOException ignored) {
        }
        return false;

    }
}
