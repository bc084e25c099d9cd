/*
 * Holds one string as a TextPresentable, returning it unchanged as presentation text, with
 * equality and hashing based on that string so equal wrappers work as map or set keys.
 */
package com.zaldaza.lib.i18n;

/**
 * Wraps a presentation string so it can be worked with without knowing
 * its contents.
 */
public class TextWrapper implements TextPresentable {
    String str;

    public TextWrapper(String s) {
        str = s;
    }

    @Override
    public String getPresentationString() {
        return str;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null string hashes to 31 * 1 + 0 = 31, consistent with equals treating two
        // null-wrapping instances as equal.
        result = prime * result + ((str == null) ? 0 : str.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class comparison, so a subclass instance never equals a plain TextWrapper.
        if (getClass() != obj.getClass())
            return false;
        TextWrapper other = (TextWrapper) obj;
        if (str == null) {
            if (other.str != null)
                return false;
        } else if (!str.equals(other.str))
            return false;
        return true;
    }


}
