package com.zaldaza.lib.i18n;

import java.util.IllegalFormatException;

/**
 * A key whose text is a java.util.Formatter pattern ("%s"). The arguments can be given at each
 * format() call, or bound to the key by the constructor or withArgs(), in which case lookup()
 * returns the formatted text. Numbers are formatted for the current Intl locale.
 */
public class FormatKey extends DictKey {

    private final Object[] fArgs;

    public FormatKey(String key) {
        this(key, (Object[]) null);
    }

    public FormatKey(String key, Object... args) {
        super(key);
        fArgs = args;
    }

    /**
     * A key with the same key string bound to the given arguments.
     */
    public FormatKey withArgs(Object... args) {
        return new FormatKey(getKeyString(), args);
    }

    /**
     * The bound arguments; an empty array when there are none.
     */
    public Object[] getArgs() {
        return fArgs == null ? new Object[0] : fArgs;
    }

    /**
     * The localized pattern filled with the given arguments; surplus arguments are ignored.
     */
    public String format(Object... args) {
        return format(super.lookup(), args);
    }

    /**
     * With no bound arguments this is the pattern itself, so it can still be passed to a
     * formatter; with bound arguments it is the formatted text.
     */
    @Override
    public String lookup() {
        if (fArgs == null || fArgs.length == 0) {
            return super.lookup();
        }
        return format(fArgs);
    }

    /**
     * A pattern that does not fit the arguments (too few, wrong conversion) is returned as it
     * stands rather than throwing, so a faulty translation still shows something.
     */
    static String format(String pattern, Object[] args) {
        if (pattern == null) {
            return "";
        }
        try {
            return String.format(Intl.getInstance().getCurrentLocale(), pattern, args == null ? new Object[0] : args);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }
}
