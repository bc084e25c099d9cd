/*
 * A fixed set of filled and outlined squares, rectangles, triangles, diamonds and circles, each
 * tied to a character and a dictionary key. The display name is resolved from that key once and
 * cached, and the three getters return the character, the name and the key. values() returns the
 * constants in declaration order, which is not the order of their character codes: CIRCLE_BLACK
 * comes before CIRCLE_WHITE even though its code is higher.
 */
package com.zaldaza.lib.gui.text.charsets;

import com.zaldaza.lib.i18n.DictKey;

public enum GeometricShape {
    SQUARE_BLACK('\u25A0', "string.unicode.square.black"),
    SQUARE_WHITE('\u25A1', "string.unicode.square.white"),
    SQUARE_BLACK_SMALL('\u25AA', "string.unicode.square.black.small"),
    SQUARE_WHITE_SMALL('\u25AB', "string.unicode.square.white.small"),
    RECTANGLE_VERTICAL_BLACK('\u25AE', "string.unicode.rectangle.vertical.black"),
    RECTANGLE_VERTICAL_WHITE('\u25AF', "string.unicode.rectangle.vertical.white"),
    TRIANGLE_UP_BLACK('\u25B2', "string.unicode.triangle.up.black"),
    TRIANGLE_UP_WHITE('\u25B3', "string.unicode.triangle.up.white"),
    TRIANGLE_UP_BLACK_SMALL('\u25B4', "string.unicode.triangle.up.black.small"),
    TRIANGLE_UP_WHITE_SMALL('\u25B5', "string.unicode.triangle.up.white.small"),
    TRIANGLE_RIGHT_BLACK('\u25B6', "string.unicode.triangle.right.black"),
    TRIANGLE_RIGHT_WHITE('\u25B7', "string.unicode.triangle.right.white"),
    TRIANGLE_RIGHT_BLACK_SMALL('\u25B8', "string.unicode.triangle.right.black.small"),
    TRIANGLE_RIGHT_WHITE_SMALL('\u25B9', "string.unicode.triangle.right.white.small"),

    TRIANGLE_DOWN_BLACK('\u25BC', "string.unicode.triangle.down.black"),
    TRIANGLE_DOWN_WHITE('\u25BD', "string.unicode.triangle.down.white"),
    TRIANGLE_DOWN_BLACK_SMALL('\u25BE', "string.unicode.triangle.down.black.small"),
    TRIANGLE_DOWN_WHITE_SMALL('\u25BF', "string.unicode.triangle.down.white.small"),

    TRIANGLE_LEFT_BLACK('\u25C0', "string.unicode.triangle.left.black"),
    TRIANGLE_LEFT_WHITE('\u25C1', "string.unicode.triangle.left.white"),
    TRIANGLE_LEFT_BLACK_SMALL('\u25C2', "string.unicode.triangle.left.black.small"),
    TRIANGLE_LEFT_WHITE_SMALL('\u25C3', "string.unicode.triangle.left.white.small"),

    DIAMOND_BLACK('\u25C6', "string.unicode.diamond.black"),
    DIAMOND_WHITE('\u25C7', "string.unicode.diamond.white"),

    CIRCLE_BLACK('\u25CF', "string.unicode.circle.black"),
    CIRCLE_WHITE('\u25CB', "string.unicode.circle.white");

    /**
     * The fields are package-visible and not final, so code in this package can change what the
     * getters return.
     */
    String fCommand;
    String fDisplayName;
    char fUnicode;

    /**
     * The DictKey lookup runs once per constant when the enum class initializes. Any failure in
     * that lookup therefore surfaces on first use of the enum rather than when getName is called.
     */
    GeometricShape(char uc, String command) {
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
