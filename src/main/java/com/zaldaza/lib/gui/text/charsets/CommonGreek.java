/*
 * A fixed set of lowercase and uppercase Greek letters, each pairing a character with a dictionary
 * key and the display name looked up from that key. Callers use getValue for the character to
 * insert, getName for the label and getCommand for the key.
 */
package com.zaldaza.lib.gui.text.charsets;

import com.zaldaza.lib.i18n.DictKey;

public enum CommonGreek {
    SMALL_ALPHA('\u03B1', "string.unicode.alpha.small"),
    SMALL_BETA('\u03B2', "string.unicode.beta.small"),
    SMALL_GAMMA('\u03B3', "string.unicode.gamma.small"),
    SMALL_DELTA('\u03B4', "string.unicode.delta.small"),
    SMALL_LAMBDA('\u03BB', "string.unicode.lambda.small"),
    SMALL_KAPPA('\u03BA', "string.unicode.kappa.small"),
    SMALL_MU('\u03BC', "string.unicode.mu.small"),
    SMALL_SIGMA('\u03C3', "string.unicode.sigma.small"),
    SMALL_OMEGA('\u03C9', "string.unicode.omega.small"),
    BIG_ALPHA('\u0391', "string.unicode.alpha.big"),
    BIG_BETA('\u0392', "string.unicode.beta.big"),
    BIG_GAMMA('\u0393', "string.unicode.gamma.big"),
    BIG_DELTA('\u0394', "string.unicode.delta.big"),
    BIG_KAPPA('\u039A', "string.unicode.kappa.big"),
    BIG_LAMBDA('\u039B', "string.unicode.lambda.big"),
    BIG_MU('\u039C', "string.unicode.mu.big"),
    BIG_SIGMA('\u03A3', "string.unicode.sigma.big"),
    BIG_OMEGA('\u03A9', "string.unicode.omega.big");

    /**
     * The dictionary key doubles as the command string. These fields are package-visible and not
     * final.
     */
    String fCommand;
    String fDisplayName;
    char fUnicode;

    /**
     * The name is looked up once, while the enum constants are created, and then kept. A later
     * change to what lookup returns will not appear here.
     */
    CommonGreek(char uc, String command) {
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
