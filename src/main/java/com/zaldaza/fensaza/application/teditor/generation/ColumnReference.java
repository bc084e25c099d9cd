/*
 * Finds column references embedded in formula text and records, for each one, the matched text,
 * the quoted column name and an optional bracketed offset.
 */
package com.zaldaza.fensaza.application.teditor.generation;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ColumnReference {
    /**
     * For example, <column "Dose"[-1]> gives the name Dose and the offset -1, while <Column
     * "Dose"> leaves the offset group null. Only the three spellings shown are recognised, and
     * exactly one space must follow the keyword.
     */
    static final String PATTERN_STRING = "<(?:column|Column|COLUMN) \\\"([^\\\"]+)\"\\s*(?:\\[([+|-]?\\d+)\\])?>";
    public static final Pattern PATTERN = Pattern.compile(PATTERN_STRING);
    private final String fullText;
    private final String columnName;
    private final String relativePosition;

    public static String replaceAllReferences(String toConvert, String replacement) {
        // The replacement is a Matcher replacement string, so $ and backslash in it are treated
        // specially rather than copied literally.
        Matcher m = PATTERN.matcher(toConvert);
        return m.replaceAll(replacement);
    }

    public static List<ColumnReference> getAllColumnReferences(String formula) {
        List<ColumnReference> colRefs = new ArrayList<ColumnReference>();
        Matcher m = PATTERN.matcher(formula);
        while (m.find()) {
            String colRefStr = m.group(0);
            String columnName = m.group(1);
            String relPosition = m.group(2);
            final ColumnReference ref = new ColumnReference(colRefStr, columnName, relPosition);
            colRefs.add(ref);
        }
        return colRefs;
    }

    public ColumnReference(String fullText, String columnName, String relPosition) {
        super();
        this.fullText = fullText;
        this.columnName = columnName;
        this.relativePosition = relPosition;
    }

    public String getFullText() {
        return fullText;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getRelativePosition() {
        return relativePosition;
    }

}
