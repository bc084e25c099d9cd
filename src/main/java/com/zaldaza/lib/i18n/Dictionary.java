/*
 * Loads a family of UTF-8 resource bundles for one page name and resolves keys through them. The
 * constructor calls open, which fills the page, _dlog, _prefs and _plat bundles for the current
 * locale, an optional supplement bundle and defaultBundle. lookup(String) then tries these bundles
 * in a fixed order and falls back to the key itself, while lookupDefault reads only defaultBundle.
 * The DictKey and ErrorKey overloads delegate to the key objects, and the array helpers apply
 * those lookups across arrays. getSortedList, buildPrefixMap and dump inspect defaultBundle for
 * diagnostics.
 */
package com.zaldaza.lib.i18n;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.parsing.ParseUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 This class wraps the ResourceBundles used to look up localized strings for a page,
 such as menu labels and error messages.
 */

public class Dictionary {

    private final boolean verbose = false;

    protected ResourceBundle bundle;
    protected ResourceBundle dlogBundle;
    protected ResourceBundle platBundle;
    protected ResourceBundle prefsBundle;
    protected ResourceBundle overloadedBundle;
    protected ResourceBundle defaultBundle;
    protected ResourceBundle franceBundle, japanBundle, chinaBundle;

    /**
     * Both array lookups return this same shared instance for a null key array, so a caller
     * writing into it changes what later callers receive.
     */
    static String[] oops =
    {
        "", ""
    };
    /**
     * Static, so it applies to every Dictionary constructed afterwards; instances already opened
     * keep whatever overloadedBundle they loaded.
     */
    static boolean fUseSupplement = false;

    static public void setUseSupplement(boolean b)
    {
        fUseSupplement = b;
    }
    static String RAINDANCE_DICTIONARY = "com.zaldaza.fensaza.core.raindance";
    private final String page;

    /**
     * @param page the base name of the resource bundle
     */
    public Dictionary(String page)
    {
        this.page = page;
        // Every bundle is fixed here from the current locale and the fUseSupplement setting at
        // construction time.
        open(page);

    }

    public String getPage()
    {
        return page;
    }

    /**
     * Returns all defaultBundle keys sorted, and logs each value that appears under more than one
     * key.
     */
    TreeSet<String> getSortedList() {

        TreeSet<String> t = new TreeSet<>();
        TreeMap<String, String> valueMap = new TreeMap<>();
        TreeMap<String, String> duplicates = new TreeMap<>();

        Debug.println("Duplicates: ");

        // defaultBundle must be non-null here, but open leaves it null when an earlier bundle load
        // throws.
        for (String key : defaultBundle.keySet()) {

            if (key != null) {

                t.add(key);
                String s = defaultBundle.getString(key);

                // For example, if "a.label" and "b.label" both map to "Open", whichever comes
                // second in keySet order is stored as duplicates["Open"]. Mnemonic and accelerator
                // keys never count as duplicates because they legitimately repeat short values.
                if (valueMap.get(s) != null && !key.endsWith(".mnemonic") && !key.endsWith(".accelerator")) {
                    duplicates.put(s, key);
                } else {
                    valueMap.put(s, key);
                }
            }
        }

        Debug.println("Size of valueMap = " + valueMap.size());
        Debug.println("Size of duplicates = " + duplicates.size());

        for (String key : duplicates.keySet()) {
            Debug.println(key);
        }

        return t;
    }

    /**
     * Counts keys per prefix before the first dot, relying on sorted input so that equal prefixes
     * are adjacent. For example, {"edit.cut", "file.open", "file.save"} gives edit=1 and file=2.
     * "edit" is stored when "file" first appears, and "file" is stored after the loop.
     */
    HashMap<String, Integer> buildPrefixMap(TreeSet<String> sortedBundle) {

        TreeSet<String> t = sortedBundle;

        HashMap<String, Integer> m = new HashMap<>();

        String last = null;
        int count = 1;

        for (String key : t) {

            int index = key.indexOf('.');

            // Keys without a dot, or starting with one, are skipped and do not end the current
            // run.
            if (index > 0) {
                key = key.substring(0, index);

                if (key.equals(last)) {
                    count++;
                } else {
                    // Guards the first prefix, when there is no previous run to store yet.
                    if (last != null) {
                        m.put(last, new Integer(count));
                        count = 1;
                    }
                }
                last = key;
            }
        }

        // pick up last count
        if (last != null) {
            m.put(last, new Integer(count));
        }

        return m;
    }

    /**
     * Logs total and unique key counts and the elapsed time; it needs a non-null defaultBundle.
     */
    public void dump() {
        long startTime = System.currentTimeMillis();

        Debug.println("Starting Test");
        Debug.println("Total:  " + defaultBundle.keySet().size());
        TreeSet<String> t = getSortedList();
        Debug.println("Unique:  " + t.size());

        long endTime = System.currentTimeMillis();
        Debug.println("Time Elapsed (ms): " + (int) (endTime - startTime));

    }

    /**
     * Each element goes through lookup(DictKey), so a null element yields an empty string rather
     * than an exception.
     */
    public String[] lookupArray(DictKey[] keys)
    {
        if (keys == null)
        {
            return oops;
        }
        String[] words = new String[keys.length];

        for (int i = 0; i < keys.length; i++)
        {
            words[i] = lookup(keys[i]);
        }
        return words;
    }

    /**
     * Each element goes through lookupDefault, so a null element yields "ERR".
     */
    public String[] lookupDefaultArray(DictKey[] keys)
    {
        if (keys == null)
        {
            return oops;
        }
        String[] words = new String[keys.length];

        for (int i = 0; i < keys.length; i++)
        {
            words[i] = lookupDefault(keys[i]);
        }
        return words;
    }

    /**
     * There is no null check, so a null key throws NullPointerException.
     */
    public String lookup(ErrorKey key) {
        return key.getErrorMessage();
    }

    /**
     * When true, lookup(String) returns keys untranslated, which shows which key each label comes
     * from.
     */
    boolean debug = false;

    public boolean getDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String lookup(DictKey key)
    {
        if (key == null)
        {
            return "";
        }
        return key.lookup();
    }

    /**
     * Looks the key up in the supplement, page, dialog, platform and preferences bundles in turn.
     * Returns the key itself if no translation is found.
     */
    public String lookup(String key) {
        String result = null;

        if (debug) {
            return key; // return key itself, without lookup
        }

        try
        {
            // If this throws UnsupportedEncodingException, the outer catch returns the raw key.
            String propertyKey = ParseUtil.getPropertyKey(key);

            // The supplement bundle wins when present; any failure there leaves result null so the
            // page bundles are tried.
            if (overloadedBundle != null)
            {
                try
                {
                    result = overloadedBundle.getString(propertyKey);
                }
                catch (Exception e)
                {
                    // fall back to the regular bundles
                }

        }
            if (result == null)
            {
                // Each later bundle is consulted only when the previous getString throws. For
                // example, a key missing from bundle but present in dlogBundle returns the dlog
                // text, and plat and prefs are not touched.
                try
                {
                    result = bundle == null ? null : bundle
                            .getString(propertyKey);
                }
                catch (Exception e)
                {
                    try
                    {
                        result = dlogBundle == null ? null : dlogBundle
                                .getString(propertyKey);
                    }
                    catch (Exception ee)
                    {
                        try
                        {
                            result = platBundle == null ? null
                                    : platBundle.getString(propertyKey);
                        }
                        catch (Exception ex)
                        {
                            // If prefsBundle also lacks the key, its MissingResourceException
                            // reaches the outer catch, which returns the key.
                            result = prefsBundle == null ? key
                                    : prefsBundle.getString(propertyKey);
                        }
                    }
                }
            }
        }
        catch (MissingResourceException mre)
        {
            return key;
        }
        catch (UnsupportedEncodingException e) {
            return key;
        }

        // result can still be null when a bundle field is null, so the key is returned as the last
        // fallback.
        return result == null ? key : result;
    }

    /**
     * Looks the key up in the default bundle.
     * Returns key.getKeyString() if there is no default bundle or the key is missing from it.
     */
    public String lookupDefault(DictKey key)
    {
        if (key == null)
        {
            return "ERR";
        }
        // When defaultBundle is missing, every lookupDefault call degrades to returning key
        // strings.
        if (defaultBundle == null) {
            return key.getKeyString();
        }
        try
        {
            String basekey = ParseUtil.getPropertyKey(key.getKeyString());

            String s = defaultBundle.getString(basekey);
            // The UTF-8 bundle loader has already decoded the stored text, so it is used as is.
            String result = s;

            return (String) (result == null ? key : result);
        }
        catch (MissingResourceException mre)
        {
            return key.getKeyString();
        }
        catch (UnsupportedEncodingException e) {
            return key.getKeyString();
        }
    }

    /**
     * Opens the ResourceBundles for the given page.  The default page is "com.zaldaza.CommonStrings".
     * @param page
     */
    protected void open(String page)
    {
        // A null or empty page falls back to the common strings base name.
        if (page == null || page.length() == 0)
        {
            page = "com.zaldaza.CommonStrings";
        }

        Locale locale = Intl.getInstance().getCurrentLocale();

        try
        {

            // Loads run in order, so the first MissingResourceException leaves every later bundle,
            // including defaultBundle, null.
            bundle = Intl.getUTF8ResourceBundle (page, locale);
            dlogBundle = Intl.getUTF8ResourceBundle(page + "_dlog", locale);
            prefsBundle = Intl.getUTF8ResourceBundle(page + "_prefs", locale);
            platBundle = Intl.getUTF8ResourceBundle(page + "_plat", locale);

            // A missing supplement is only logged, and loading continues with defaultBundle.
            if (fUseSupplement) {
                try {
                    overloadedBundle = Intl.getUTF8ResourceBundle(RAINDANCE_DICTIONARY, locale);
                } catch (MissingResourceException mre) {
                    System.err.println("Missing Raindance Dictionary: " + RAINDANCE_DICTIONARY);
                }
            }

            // This uses a locale named "dummy" instead of the current one, and it runs after the
            // four page bundles load.
            defaultBundle = Intl.getUTF8ResourceBundle(page, new Locale("dummy"));

            if (false)
            {
                franceBundle = Intl.getUTF8ResourceBundle(page, new Locale("fr"));
                japanBundle = Intl.getUTF8ResourceBundle(page, new Locale("ja"));
                chinaBundle = Intl.getUTF8ResourceBundle(page, new Locale("zh"));
            }
        }
        catch (MissingResourceException e)
        {
            // Only the main bundle is retried with en_US; the other bundles keep the values they
            // had before the failure.
            try
            {
                bundle = Intl.getUTF8ResourceBundle(page, new Locale("en", "US"));
            }
            catch (MissingResourceException mre)
            {
            }
        }

    }

    /**
     * Returns the presentation strings of the given items; null items give null entries.
     */
    public static String[] toPresentableStrings(List<TextPresentable> prestables)
    {
        // A null list throws NullPointerException here; an empty list gives an empty array.
        String[] stabs = new String[prestables.size()];
        for (int i = 0; i < stabs.length; i++)
        {
            TextPresentable tp = prestables.get(i);
            if (tp != null)
            {
                stabs[i] = tp.getPresentationString();
            }
        }
        return stabs;
    }

    private void png(String key)
    {
        if (key.endsWith(".accelerator"))
        {
            return;
        }
        if (key.endsWith(".tooltip"))
        {
            return;
        }
        if (key.endsWith(".mnemonic"))
        {
            return;
        }
        {
            // Prints just the last dotted segment of the page name, e.g. "flowjodictionary" for
            // "com.zaldaza.fensaza.core.flowjodictionary".
            System.err.println("Missing Key: \"" + key + "\" in " + page.substring(page.lastIndexOf('.') + 1, page.length()));
            if (false)
            {
                StackTraceElement[] st = Thread.currentThread().getStackTrace();
                for (StackTraceElement stack : st) {
                    if (stack.getFileName() != null) {
                        System.err.println("\t\t\t" + stack);
                    }
                }
            }
        }
    }
}
