/*
 * Handles compensation matrices: the naming scheme for compensation names, loading a matrix from a
 * file, and building one from instrument keywords. Normalizing a name unwraps an angle-bracketed
 * form and adds the fixed prefix, and stripping runs normalization before the prefix and suffix
 * are trimmed. File loading tries XML first and otherwise reads the whole file as text for a
 * workspace converter, then orders channels by the sample when one is given. The keyword builder
 * turns per-pair spillover percentages into a square matrix with ones on its diagonal.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceConverter;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class Compensation
    {
    private static final String PREFIX = "Comp-";
    private static final String SUFFIX = "";

    private static final ErrorKey CANNOT_OPEN = new ErrorKey("compensation.cannotopen");

    public static final DictKey DEFAULTNAME = new DictKey("compensation.matrix.name");

    public static String getPrefix(Workspace ws)
        {
        // The workspace argument is not consulted, so every workspace gets the same prefix, and
        // getSuffix does the same.
        return PREFIX;
        }

    public static String getSuffix(Workspace ws)
        {
        return SUFFIX;
        }

    public static boolean hasCompNaming(String name)
        {
        // Names that StringUtil reports as empty give false; any other name must carry both the
        // prefix and the suffix.
        if (StringUtil.isEmpty(name))
            return false;

        return name.startsWith(PREFIX) && name.endsWith(SUFFIX);
        }

    public static String stripCompNaming(String name, Workspace ws)
        {
        // Normalization runs first, so a bracket-wrapped name is put into prefixed form before the
        // prefix and suffix trims are applied.
        name = normalizeCompNaming(name, ws);
        name = StringUtil.ltrim(name, PREFIX, 1);
        name = StringUtil.rtrim(name, SUFFIX, 1);
        return name;
        }

    /**
     * Only names wrapped in "<...>" or "&lt;...&gt;" are changed: the wrapper is removed and the
     * comp prefix is added. Any other name comes back as given.
     */
    public static String normalizeCompNaming(String name, Workspace ws)
        {
        if (StringUtil.isEmpty(name))
            return name;

        int rtrim = 0, ltrim = 0;

        if (name.startsWith("<") && name.endsWith(">"))
            ltrim = rtrim = 1;
        else if (name.startsWith("&lt;") && name.endsWith("&gt;"))
            ltrim = rtrim = 4;

        if (ltrim == 0 && rtrim == 0)
            return name;

        // Cuts the wrapper off both ends: "<FL1>" (length 5) becomes substring(1, 4) = "FL1", and
        // "&lt;FL1&gt;" (length 11) becomes substring(4, 7) = "FL1"; either one then becomes
        // "Comp-FL1".
        name = name.substring(ltrim, name.length() - rtrim);

        return applyCompNaming(name);
        }

    public static String applyCompNaming(String name)
        {
        // Null is passed for the workspace, which the prefix and suffix getters ignore.
        return getPrefix(null) + name + getSuffix(null);
        }

    /* Get the compensation matrix from the given file. Tries XML first, then falls back to parsing the file as text. */
    public static CompensationMatrix getCompensationMatrixFromFile(File file, Workspace workspace, Sample sample)
        {
        if (file == null)
            return null;

        XMLUtil xmlUtil = new XMLUtil();
        SElement element = xmlUtil.fileToElement(file);

        CompensationMatrix matrix = null;

        // A non-null element from XMLUtil means the file parsed as XML and the matrix is built
        // from it; otherwise the raw text goes to the workspace converter below.
        if (element != null)
            matrix = new CompensationMatrix(element);
        else
            {
            // Can't parse using XML code, try our hand at parsing the file.
            StringBuffer sb = new StringBuffer();
            BufferedReader reader = null;
            FileReader fileReader = null;
            try
                {
                fileReader = new FileReader(file);
                reader = new BufferedReader(fileReader);
                String line;
                while ((line = reader.readLine()) != null)
                    {
                    // Each line is ended with '\n' because readLine drops line breaks, so the
                    // converter sees one newline per line whatever the file used.
                    sb.append(line).append('\n');
                    }
                }
            catch (Exception e)
                {
                // On a read failure the user is notified and null is returned; the finally block
                // still closes both readers before that return completes.
                SDialogs.clearLastPrompt();
                SDialogs.notify(CANNOT_OPEN + file.toString());
                return null;
                }
            finally
                {
                if (reader != null)
                    {
                    try
                        {
                        reader.close();
                        }
                    catch (IOException e)
                        {
                        e.printStackTrace();
                        }
                    }

                if (fileReader != null)
                    {
                    try
                        {
                        fileReader.close();
                        }
                    catch (IOException e)
                        {
                        e.printStackTrace();
                        }
                    }
                }

            Debug.p(sb.toString());

            matrix = new WorkspaceConverter(workspace).compMatrixFromString(sb.toString());
            }

        // Channel order is rearranged only when both a matrix and a sample exist; with no sample
        // the matrix keeps the order it was read in.
        if (matrix != null && sample != null)
            matrix.sortChannelList(sample);

        return matrix;
        }

    /**
     * Tolerance for areEquivalent; it is public and not final, so a change made to it applies to
     * every later comparison.
     */
    public static double MATRIX_COMPARISON_THRESHOLD = 0.001;

    public static boolean areEquivalent(double a, double b)
        {
        // The test is strict: 1.0 and 1.0005 are equivalent, but 1.0 and 1.002 are not.
        return Math.abs(a - b) < MATRIX_COMPARISON_THRESHOLD;
        }

    // Beckman Coulter FCS3 specific keywords
    public static final String BECKMAN_COULTER_COMP_MATRIX_PREFIX = "$DFC";
    public static final String COMP_KEYWORD_FCS3 = "$SPILLOVER";

    public static final String[] COMP_KEYWORD_NAMES =
            { COMP_KEYWORD_FCS3, "$COMP", "COMP", "$SPILL", "SPILL" };

    /**
     * Every entry here also appears in COMP_KEYWORD_NAMES.
     */
    public static final String[] SPILL_KEYWORD_KEYS =
            { "$SPILL", "SPILL", COMP_KEYWORD_FCS3 };

    public static final DictKey UNST = new DictKey("plat.comp.unstained.frag");
    public static final DictKey COMP_MATRIX = new DictKey("plat.compensation");

    // Create a comp matrix from a Beckman Coulter FCS3 file's keywords.
    public static CompensationMatrix createBeckmanCoulterCompMatrix(Sample sample)
        {
        // For Beckman Coulter FCS3 files, we don't have a row called, "$SPILLOVER". Instead the comp values are stored in multiple
        // keys that look like $DFC2TO1 (comp value between FL2 and FL1).
        try
            {
            List<GParameter> fluorescentParams = sample.getFluorescentParameters();
            String key;
            // Outer keys are source channel numbers ordered by numeric value; each inner map holds
            // target number to raw value, in plain string order.
            SortedMap<String, TreeMap<String, String>> valuesMap = new TreeMap<String, TreeMap<String, String>>(new Comparator<String>()
                {
                public int compare(String a, String b)
                    {
                    // Source digits that are not an integer make this throw, and the outer catch
                    // turns that into a null result.
                    return Integer.valueOf(a).compareTo(Integer.valueOf(b));
                    }
                });
            for (String key2 : sample.getKeys())
                {
                key = key2;

                if (!key.startsWith(BECKMAN_COULTER_COMP_MATRIX_PREFIX))
                    {
                    continue;
                    }

                String value = sample.get(key);
                // Drops the four-character prefix and splits at "TO", so "$DFC2TO1" gives source
                // "2" and target "1". A key without "TO" makes indexOf return -1 and substring
                // throw, so one malformed key makes the whole method return null.
                key = key.substring(4, key.length());
                int index = key.indexOf("TO");
                String firstDigits = key.substring(0, index);
                String secondDigits = key.substring(index + 2, key.length());

                TreeMap<String, String> subMap = valuesMap.get(firstDigits);
                if (subMap == null)
                    {
                    subMap = new TreeMap<String, String>();
                    valuesMap.put(firstDigits, subMap);
                    }
                subMap.put(secondDigits, value);
                }
            // This counts distinct source numbers, not the sample's fluorescent parameters; one
            // source or none gives null.
            int fluorParamCount = valuesMap.size();
            if (fluorParamCount <= 1)
                {
                return null;
                }

            String[] channels = new String[fluorParamCount];
            double[] values = new double[fluorParamCount * fluorParamCount];
            // Starts from an identity matrix in row-major order, so a pair with no keyword keeps 1
            // on the diagonal and 0 off it.
            for (int i = 0; i < fluorParamCount; i++)
                {
                int index2 = i * fluorParamCount + i;
                values[index2] = 1.0f;
                }

            int i = 0;
            for (Iterator iter0 = valuesMap.keySet().iterator(); iter0.hasNext();)
                {
                // TreeMap keys are compared as numbers, so they iterate in numeric order, for example
                // "2" before "10". The order of channels and matrix rows follows that order.
                key = (String) iter0.next();
                int firstDigits = Integer.parseInt(key);
                // Source numbers are 1-based indices into the fluorescent parameters, and numbers
                // beyond that list are skipped.
                if (firstDigits > fluorescentParams.size())
                    {
                    continue;
                    }
                // The row is taken before i advances, so it is this source's position among the
                // sources used so far.
                int row = i;
                channels[i++] = (fluorescentParams.get(firstDigits - 1)).getName();

                TreeMap tree = valuesMap.get(key);

                for (Iterator iter = tree.keySet().iterator(); iter.hasNext();)
                    {
                    key = (String) iter.next();
                    int secondDigits = Integer.parseInt(key);
                    String value = (String) tree.get(key);

                    // Keyword values are percentages, so "5" becomes 0.05.
                    float spillOverValue = Float.parseFloat(value) / 100;

                    // Targets that are not among the source numbers have no column and are skipped.
                    int column = valuesMap.containsKey(key) ? valuesMap.headMap(key).size() : -1;
                    // The column counts the sources numerically below the target: with sources 1,
                    // 2 and 3, the key $DFC2TO1 valued "5" lands at row 1, column 0, index 3, as
                    // 0.05.
                    int index3 = row * fluorParamCount + column;
                    if (column < 0 || index3 >= values.length)
                        {
                        continue;
                        }
                    values[index3] = spillOverValue;
                    }
                }

            return new CompensationMatrix(values, channels, true);
            }
        catch (Exception ex)
            {
            // Any exception, such as from parsing numbers or indexing parameters, is printed and
            // yields null.
            ex.printStackTrace();
            return null;
            }
        }

    }
