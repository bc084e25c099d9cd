/*
 * Builds HTML fragments as plain strings. The tag and styling helpers all delegate to wrap, which
 * writes an opening tag with optional name/value attribute pairs, then the body unchanged, then a
 * matching closing tag. css turns alternating property/value arguments into inline declarations,
 * which font and scaleFont pass as a style attribute.
 */
package com.zaldaza.lib.xml;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.color.ColorUtil;

import java.awt.Color;

import javax.swing.text.html.HTML;

public class FJHTML {
    public static String spaces(int count) {
        return StringUtil.repeat("&nbsp;", count);
    }

    public static String br() {
        return br(1);
    }

    public static String br(int n) {
        return StringUtil.repeat("<br/>", n);
    }

    public static String hr() {
        return "<hr/>";
    }

    public static String html(String str) {
        return wrap(str, HTML.Tag.HTML);
    }

    public static String bold(String str) {
        return wrap(str, HTML.Tag.B);
    }

    public static String italic(String str) {
        return wrap(str, HTML.Tag.I);
    }

    public static String para(String str) {
        return wrap(str, HTML.Tag.P);
    }

    public static String bi(String str) {
        return wrap(wrap(str, HTML.Tag.I), HTML.Tag.B);
    }

    public static String font(String str, Color c) {
        return wrap(str, HTML.Tag.SPAN, HTML.Attribute.STYLE, css("color", c));
    }

    // The scale argument is not applied; a fixed font size is used.
    public static String scaleFont(String str, double s) {
        return wrap(str, HTML.Tag.SPAN, HTML.Attribute.STYLE, css("font-size", 12));
    }

    public static String a(String str, String href) {
        return wrap(str, HTML.Tag.A, HTML.Attribute.HREF, href);
    }

    // Convert alternating property names and values to CSS declarations; Color values are converted with ColorUtil.
    public static String css(Object... keys) {
        StringBuilder str = new StringBuilder();
        // Arguments are read in pairs, and a trailing unpaired key is dropped; css("font-size",
        // 12) gives "font-size: 12;".
        for (int i = 0; i + 1 < keys.length; i += 2) {
            str.append(String.valueOf(keys[i]));
            str.append(": ");
            Object val = keys[i + 1];
            if (val instanceof Color)
                val = ColorUtil.colorToString((Color) val);
            str.append(String.valueOf(val));
            str.append(";");
        }
        return str.toString();
    }

    public static String cssRule(String target, Object... keys) {
        return target + " {" + css(keys) + "}";
    }

    /**
     * The tag is written through its toString, which for an HTML.Tag is its lowercase name. The
     * body is not escaped, so markup already in str passes through.
     */
    public static String wrap(String str, Object tag, Object... attrs) {
        StringBuilder buf = new StringBuilder();
        buf.append("<");
        buf.append(tag);
        // wrap("x", HTML.Tag.A, HTML.Attribute.HREF, "a\"b") yields <a href="a&quot;b">x</a>; a
        // trailing unpaired attribute is ignored.
        for (int i = 0; i + 1 < attrs.length; i += 2) {
            if (StringUtil.isEmpty(String.valueOf(attrs[i])))
                continue;   // ignore attributes with no name
            buf.append(" ");
            buf.append(attrs[i]);
            buf.append("=\"");
            buf.append(escapeAttributeValue(String.valueOf(attrs[i + 1])));
            buf.append("\"");
        }
        buf.append(">");
        buf.append(str);
        buf.append("</");
        buf.append(tag);
        buf.append(">");
        return buf.toString();
    }

    private static String escapeAttributeValue(String attributeValue) {
        if (StringUtil.isEmpty(attributeValue))
            return "";
        return attributeValue.replaceAll("\"", "&quot;");
    }

    public static String fixNewlines(String input) {
        if (input == null)
            return "";
        // \r and \n are replaced one by one, so a "\r\n" pair becomes two <br/> tags.
        return input.replaceAll("[\n\r]", br(1));
    }
}
