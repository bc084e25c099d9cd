package logic;

import com.zaldaza.lib.crypto.HashUtil;

import java.util.List;

/**
 * Naming of the plugin's result files.
 */
public class FilenameUtils {

    /**
     * A fixed-length code (32 hexadecimal digits) for a list of algorithm options: the same options
     * in the same order always give the same code, so a result file named with it can be found
     * again, and any change of an option gives another name.
     */
    public static String encodeAlgOptions(List<String> options) {
        StringBuilder joined = new StringBuilder();
        for (String option : options) {
            // The length before each option keeps ["a,b"] apart from ["a", "b"].
            String value = String.valueOf(option);
            joined.append(value.length()).append(':').append(value).append(';');
        }
        return HashUtil.md5(joined.toString());
    }

    /**
     * The text made fit to be part of a file name: path separators, characters that file systems
     * refuse (: * ? " < > |) and control characters become "_"; surrounding blanks are dropped.
     */
    public static String fixFileNamePart(String text) {
        if (text == null) {
            return "";
        }
        return text.trim().replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_");
    }
}
