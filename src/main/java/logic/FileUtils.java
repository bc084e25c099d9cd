package logic;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * File helpers of the plugin: reading comma-separated files (such as gene set files) and naming
 * things after files.
 */
public class FileUtils {

    /** One trailing extension: a dot and up to four letters or digits, e.g. ".csv" or ".gz". */
    private static final Pattern EXTENSION = Pattern.compile("\\.[A-Za-z0-9]{1,4}$");

    /**
     * Reads a comma-separated file into its rows, one array of fields per line. A field may be
     * enclosed in double quotes, to hold commas, with "" standing for a quote inside it. Empty
     * fields are kept, so a blank line gives one empty field.
     */
    public static List<String[]> readCSV(File csvFile) throws IOException {
        List<String[]> rows = new ArrayList<String[]>();
        try (BufferedReader in = Files.newBufferedReader(csvFile.toPath(), StandardCharsets.UTF_8)) {
            String line;
            while ((line = in.readLine()) != null) {
                rows.add(splitCSVLine(line));
            }
        }
        return rows;
    }

    private static String[] splitCSVLine(String line) {
        List<String> fields = new ArrayList<String>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (quoted) {
                if (c == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
                    field.append('"');
                    i++;
                } else if (c == '"') {
                    quoted = false;
                } else {
                    field.append(c);
                }
            } else if (c == '"') {
                quoted = true;
            } else if (c == ',') {
                fields.add(field.toString().trim());
                field.setLength(0);
            } else {
                field.append(c);
            }
        }
        fields.add(field.toString().trim());
        return fields.toArray(new String[0]);
    }

    /**
     * The file name without its extensions: "genes.csv" gives "genes" and "genes.csv.gz" gives
     * "genes", while dots inside the name stay ("CD4.CD8 set.csv" gives "CD4.CD8 set"). A name
     * that is all extension is returned as it is.
     */
    public static String cleanExtensions(String fileName) {
        String name = fileName;
        String shorter = EXTENSION.matcher(name).replaceFirst("");
        while (!shorter.isEmpty() && !shorter.equals(name)) {
            name = shorter;
            shorter = EXTENSION.matcher(name).replaceFirst("");
        }
        return name;
    }
}
