package com.zaldaza.lib.i18n;

/**
 * A key for localized text. The text is looked up in the current dictionary on every call to
 * lookup(), so it follows locale changes; a key with no text in the dictionary gives the key
 * itself, or the default text when one was given.
 */
public class DictKey implements TextPresentable {

    private static final String TOOLTIP_SUFFIX = ".tooltip";

    private final String fKey;
    private final String fDefaultText;

    public DictKey(String key) {
        this(key, null);
    }

    /**
     * @param defaultText shown when the dictionary holds no text for the key
     */
    public DictKey(String key, String defaultText) {
        fKey = key;
        fDefaultText = defaultText;
    }

    public String getKeyString() {
        return fKey;
    }

    /**
     * Looks a raw key up in the current dictionary. Returns the key itself when there is no entry,
     * and an empty string for a null key.
     */
    public static String lookup(String key) {
        if (key == null) {
            return "";
        }
        return Intl.getInstance().getDictionaryMaster().lookup(key);
    }

    /**
     * The localized text of this key; the default text, if any, stands in for a missing entry.
     */
    public String lookup() {
        String text = lookup(fKey);
        if (fDefaultText != null && (text == null || text.equals(fKey))) {
            return fDefaultText;
        }
        return text;
    }

    /**
     * True when the dictionary holds a text for the key; a default text does not count.
     */
    public boolean isDefined() {
        return fKey != null && !fKey.equals(lookup(fKey));
    }

    /**
     * The key of this key's tooltip, the key string plus ".tooltip". Tooltips are optional: one
     * with no text looks up as an empty string.
     */
    public DictKey tooltip() {
        return new DictKey(fKey + TOOLTIP_SUFFIX, "");
    }

    /**
     * True for the key string itself and for its localized text, so both action commands and
     * displayed labels are recognised.
     */
    public boolean match(String str) {
        if (str == null) {
            return false;
        }
        return str.equals(fKey) || str.equals(lookup());
    }

    @Override
    public String getPresentationString() {
        return lookup();
    }

    /**
     * The key string, not the localized text.
     */
    @Override
    public String toString() {
        return fKey;
    }

    /**
     * Keys of the same class with the same key string are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DictKey other = (DictKey) obj;
        return fKey == null ? other.fKey == null : fKey.equals(other.fKey);
    }

    @Override
    public int hashCode() {
        return fKey == null ? 0 : fKey.hashCode();
    }
}
