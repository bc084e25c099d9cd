package com.zaldaza.lib.i18n;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.event.EventDelegate;
import com.zaldaza.lib.listeners.LocaleChangeEvent;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.TreeSet;

import javax.swing.JOptionPane;

/**
 * The application's locale: which language the dictionary is read in and which country numbers,
 * dates and units follow. A change of locale reopens the dictionary and is announced to the
 * listeners of getLocaleChangeDelegate().
 */
public class Intl {

    /**
     * The JVM's locale when the program started; the locale the program starts in.
     */
    public static final Locale defaultLocale = Locale.getDefault();

    /**
     * The page whose bundles hold the program's texts; a language is available when this page has
     * a bundle for it (English is the base bundle).
     */
    static final String DICTIONARY_PAGE = "com.zaldaza.fensaza.core.flowjodictionary";
    private static final String BASE_LANGUAGE = Locale.ENGLISH.getLanguage();

    /**
     * Countries that measure in inches rather than centimetres.
     */
    private static final String[] NON_METRIC_COUNTRIES = { "US", "LR", "MM" };

    /**
     * The country whose flag stands for a language, where the language code is not also that
     * country's code.
     */
    private static final String[][] LANGUAGE_COUNTRIES = { { "en", "US" }, { "ja", "JP" }, { "zh", "CN" },
            { "ko", "KR" }, { "sv", "SE" }, { "da", "DK" }, { "cs", "CZ" }, { "el", "GR" }, { "uk", "UA" },
            { "he", "IL" }, { "iw", "IL" }, { "hi", "IN" }, { "vi", "VN" }, { "nb", "NO" }, { "ar", "SA" } };

    private static Intl gInstance;

    private Locale fCurrentLocale = defaultLocale;
    private Dictionary fDictionaryMaster;
    private List<String> fAvailableLanguages;
    private List<String> fAvailableCountries;
    private Map<String, String> fDefaultCountryLanguages;
    private final EventDelegate<LocaleChangeEvent> fLocaleChangeDelegate = new EventDelegate<LocaleChangeEvent>();

    private Intl() {
    }

    public static synchronized Intl getInstance() {
        if (gInstance == null) {
            gInstance = new Intl();
        }
        return gInstance;
    }

    public Locale getCurrentLocale() {
        return fCurrentLocale;
    }

    /**
     * Switches to the locale, reopens the dictionary in it and tells the locale change listeners.
     * A null locale or the current one changes nothing.
     */
    public void setLocale(Locale locale) {
        if (locale == null || locale.equals(fCurrentLocale)) {
            return;
        }
        synchronized (this) {
            fCurrentLocale = locale;
            fDictionaryMaster = null;
        }
        fLocaleChangeDelegate.dispatch(new LocaleChangeEvent(this));
    }

    /**
     * Keeps the current country.
     */
    public void setLanguage(String language) throws UnsupportedLanguageException {
        checkLanguage(language);
        setLocale(new Locale(language, fCurrentLocale.getCountry()));
    }

    public void setLanguageAndCountry(String language, String country)
            throws UnsupportedLanguageException, UnsupportedCountryException {
        checkLanguage(language);
        if (country == null || !getAvailableCountries().contains(country)) {
            throw new UnsupportedCountryException(country);
        }
        setLocale(new Locale(language, country));
    }

    private void checkLanguage(String language) throws UnsupportedLanguageException {
        if (language == null || !getAvailableLanguages().contains(language)) {
            throw new UnsupportedLanguageException(language);
        }
    }

    /**
     * Tells the user why the language or country could not be set; headless runs print it.
     */
    public static void handleUnsupportedException(Exception e, Component parent) {
        if (GraphicsEnvironment.isHeadless()) {
            System.err.println(e.getMessage());
            return;
        }
        JOptionPane.showMessageDialog(parent, e.getMessage(), StringDefs.Error.lookup(), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * The languages the dictionary has texts in: English and every language with its own bundle of
     * the dictionary page, sorted.
     */
    public synchronized List<String> getAvailableLanguages() {
        if (fAvailableLanguages == null) {
            TreeSet<String> languages = new TreeSet<String>();
            languages.add(BASE_LANGUAGE);
            ClassLoader loader = Intl.class.getClassLoader();
            String path = DICTIONARY_PAGE.replace('.', '/') + "_";
            for (String language : Locale.getISOLanguages()) {
                if (loader != null && loader.getResource(path + language + ".properties") != null) {
                    languages.add(language);
                }
            }
            fAvailableLanguages = Collections.unmodifiableList(new ArrayList<String>(languages));
        }
        return fAvailableLanguages;
    }

    /**
     * The codes of the countries whose number and date formats are known, sorted.
     */
    public synchronized List<String> getAvailableCountries() {
        if (fAvailableCountries == null) {
            TreeSet<String> countries = new TreeSet<String>();
            for (Locale locale : DecimalFormatSymbols.getAvailableLocales()) {
                String country = locale.getCountry();
                // Only two-letter codes: numeric region codes such as "419" have no flag.
                if (country.length() == 2) {
                    countries.add(country);
                }
            }
            fAvailableCountries = Collections.unmodifiableList(new ArrayList<String>(countries));
        }
        return fAvailableCountries;
    }

    /**
     * The country that stands for each available language, e.g. "en" to "US", "fr" to "FR".
     */
    public synchronized Map<String, String> getDefaultCountryLanguages() {
        if (fDefaultCountryLanguages == null) {
            Map<String, String> map = new LinkedHashMap<String, String>();
            for (String language : getAvailableLanguages()) {
                map.put(language, defaultCountry(language));
            }
            fDefaultCountryLanguages = Collections.unmodifiableMap(map);
        }
        return fDefaultCountryLanguages;
    }

    private static String defaultCountry(String language) {
        for (String[] pair : LANGUAGE_COUNTRIES) {
            if (pair[0].equals(language)) {
                return pair[1];
            }
        }
        return language.toUpperCase(Locale.ROOT);
    }

    public boolean isUseMetric() {
        String country = fCurrentLocale.getCountry();
        for (String c : NON_METRIC_COUNTRIES) {
            if (c.equals(country)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The dictionary of the program's texts in the current locale, opened on first use after each
     * locale change.
     */
    public Dictionary getDictionaryMaster() {
        Dictionary dict = fDictionaryMaster;
        if (dict == null) {
            synchronized (this) {
                if (fDictionaryMaster == null) {
                    fDictionaryMaster = new DictionaryMaster();
                }
                dict = fDictionaryMaster;
            }
        }
        return dict;
    }

    /**
     * Prints the dictionary's statistics and the texts it holds more than once.
     */
    public void doDictionaryTests() {
        getDictionaryMaster().dump();
    }

    public String lookup(DictKey key) {
        return key == null ? "" : key.lookup();
    }

    /**
     * Looks a raw key up in the current dictionary; a key with no text gives the key itself.
     */
    public static String lookup(String key) {
        return DictKey.lookup(key);
    }

    public EventDelegate<LocaleChangeEvent> getLocaleChangeDelegate() {
        return fLocaleChangeDelegate;
    }

    public static DecimalFormatSymbols getInstanceDecimalFormatSymbols() {
        return getInstanceDecimalFormatSymbols(getInstance().getCurrentLocale());
    }

    public static DecimalFormatSymbols getInstanceDecimalFormatSymbols(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale == null ? getInstance().getCurrentLocale() : locale);
    }

    /**
     * Loads a .properties bundle read as UTF-8. A locale without a bundle of its own resolves to the
     * base bundle, never to the JVM's locale.
     *
     * @throws java.util.MissingResourceException when not even the base bundle exists
     */
    public static ResourceBundle getUTF8ResourceBundle(String baseName, Locale locale) {
        return ResourceBundle.getBundle(baseName, locale, Intl.class.getClassLoader(), UTF8Control.INSTANCE);
    }

    private static class UTF8Control extends ResourceBundle.Control {
        static final UTF8Control INSTANCE = new UTF8Control();

        @Override
        public List<String> getFormats(String baseName) {
            return FORMAT_PROPERTIES;
        }

        @Override
        public Locale getFallbackLocale(String baseName, Locale locale) {
            return null;
        }

        @Override
        public ResourceBundle newBundle(String baseName, Locale locale, String format, ClassLoader loader,
                boolean reload) throws IllegalAccessException, InstantiationException, IOException {
            String resource = toResourceName(toBundleName(baseName, locale), "properties");
            InputStream in = loader.getResourceAsStream(resource);
            if (in == null) {
                return null;
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new PropertyResourceBundle(reader);
            }
        }
    }
}
