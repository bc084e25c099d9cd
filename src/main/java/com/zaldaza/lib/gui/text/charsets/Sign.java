/*
 * A fixed set of currency, legal and arithmetic signs, each pairing a character with a dictionary
 * key and the display name resolved once from that key.
 */
package com.zaldaza.lib.gui.text.charsets;

import com.zaldaza.lib.i18n.DictKey;

public enum Sign {
    CENT('\u00A2', "string.unicode.sign.cent"),
    POUND('\u00A3', "string.unicode.sign.pound"),
    EURO('\u20AC', "string.unicode.sign.euro"),
    YEN('\u00A5', "string.unicode.sign.yen"),
    WON('\u20A9', "string.unicode.sign.won"),
    COPYRIGHT('\u00A9', "string.unicode.sign.copyright"),
    REGISTERED('\u00AE', "string.unicode.sign.registered"),
    TRADEMARK('\u2122', "string.unicode.sign.trademark"),
    PLUSMINUS('\u00B1', "string.unicode.sign.plusminus"),
    DIVISION('\u00F7', "string.unicode.sign.division");

    String fCommand;
    String fDisplayName;
    char fUnicode;

    /**
     * The display name is fixed at class initialization and cached, so getName never looks it up
     * again.
     */
    Sign(char uc, String command) {
        fUnicode = uc;
        fCommand = command;
        fDisplayName = new DictKey(command).lookup();
    }

    public String getName() {
        return fDisplayName;
    }

    public char getValue() {
        return fUnicode;
    }

    public String getCommand() {
        return fCommand;
    }
}
