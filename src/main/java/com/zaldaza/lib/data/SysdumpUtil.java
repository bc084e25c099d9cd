package com.zaldaza.lib.data;

import java.util.Properties;
import java.util.TreeSet;

/**
 * A readable dump of the Java system properties and the memory available, for support reports
 * and the About window.
 */
public class SysdumpUtil {

    /**
     * One "name = value" line per system property, sorted by name, then the processor count and
     * memory figures.
     *
     * @param html true to separate lines with &lt;br&gt; and escape the values for HTML, false
     *             for plain text lines
     */
    public static String getSystemProperties(boolean html) {
        String eol = html ? "<br>" : "\n";
        StringBuilder sb = new StringBuilder();
        Properties props = System.getProperties();
        for (String name : new TreeSet<String>(props.stringPropertyNames())) {
            String value = props.getProperty(name);
            // Separators such as line.separator are shown escaped so each property stays on one
            // line.
            value = value.replace("\r", "\\r").replace("\n", "\\n");
            sb.append(html ? escape(name) : name).append(" = ").append(html ? escape(value) : value).append(eol);
        }
        Runtime rt = Runtime.getRuntime();
        long mb = 1024L * 1024L;
        sb.append("available processors = ").append(rt.availableProcessors()).append(eol);
        sb.append("max memory = ").append(rt.maxMemory() / mb).append(" MB").append(eol);
        sb.append("total memory = ").append(rt.totalMemory() / mb).append(" MB").append(eol);
        sb.append("free memory = ").append(rt.freeMemory() / mb).append(" MB").append(eol);
        return sb.toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
