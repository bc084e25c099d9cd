/*
 * Converts between strings and the values an interpreter reads from them: numbers, booleans,
 * justification codes, AWT font styles, fonts stored as element attributes, and XML-escaped text.
 * encodeText and decodeText are a pair: encoding puts a random 4-byte seed in front, XORs the text
 * bytes with a keystream from getMersenneTwisterBytes, XORs every byte with a fixed 4-byte key,
 * and base64-encodes through the parsing package's ParseUtil. Decoding undoes those steps in
 * reverse order. The numeric getters return 0 instead of throwing on null, blank or unparseable
 * input, and the dump helpers write to standard error.
 */
package com.zaldaza.lib.parsing.interpreter;

import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Font;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Miscellaneous utility functions used for parsing.
 *
 */
public class ParseUtil {

    private static DecimalFormat decimalFormat;

    /**
     * Point size fontFromElement uses when the size attribute is missing or empty.
     */
    private static final int DEFAULT_SIZE = 12;

    /**
     * Justification codes shared by justificationToString and stringToJustification; both map
     * unknown input to left.
     */
    public static final int JUSTIFY_LEFT = 0;
    public static final int JUSTIFY_RIGHT = 1;
    public static final int JUSTIFY_CENTER = 2;


    public ParseUtil() {
    }

    /**
     * Returns s as Mersenne Twister encrypted base 64 text
     */
    public static String encodeText(String s) {
        // The seed lies in [0, Integer.MAX_VALUE) and is stored in the output, so decodeText can
        // rebuild the same keystream.
        int seed = (int) (Math.random() * Integer.MAX_VALUE);

        byte[] stringBytes = s.getBytes();
        // Layout is 4 seed bytes followed by one byte per text byte, so an empty string still
        // encodes to 4 bytes.
        byte[] encoded = new byte[stringBytes.length + 4];
        ByteBuffer seedBytes = ByteBuffer.wrap(encoded, 0, 4);
        // ByteBuffer writes big-endian by default, matching the getInt in decodeText.
        seedBytes.putInt(seed);

        byte[] mersenneBytes = getMersenneTwisterBytes(seed);

        for (int i = 0; i < stringBytes.length; i++) {
            // A keystream block is 2496 bytes, so at index 2496, 4992 and so on a new block is
            // made from the previous block's last byte times the seed; decodeText must refresh at
            // the same indices.
            if (i % mersenneBytes.length == 0 && i > 0) {
                mersenneBytes = getMersenneTwisterBytes(mersenneBytes[mersenneBytes.length - 1] * seed);
            }
            encoded[i + 4] = (byte) (stringBytes[i] ^ mersenneBytes[i % mersenneBytes.length]);
        }

        int temp = 1128550901;
        // The multiplication wraps on overflow. decodeText computes the same key, so changing it
        // in one method alone breaks decoding.
        int key = temp * -1267489776;
        byte key0 = (byte) ( key );
        byte key1 = (byte) ( key >> 0x08 );
        byte key2 = (byte) ( key >> 0x10 );
        byte key3 = (byte) ( key >> 0x18 );

        // This pass covers the seed bytes too: position i is XORed with key byte 3 - i % 4, so
        // positions 0, 4, 8 take the highest-order byte.
        for (int i = 0; i < encoded.length; i++) {
            switch (i % 4) {
                case 0: {
                    encoded[i] ^= key3;
                    break;
                }
                case 1: {
                    encoded[i] ^= key2;
                    break;
                }
                case 2: {
                    encoded[i] ^= key1;
                    break;
                }
                case 3: {
                    encoded[i] ^= key0;
                    break;
                }
            }
        }

        // Fully qualified to reach the other ParseUtil class that shares this simple name.
        return com.zaldaza.lib.parsing.ParseUtil.base64Encode(encoded);
    }

    /**
     * Returns s (Mersenne Twister encrypted base 64 text) in decoded unencrypted form
     * NOTE: If decryption fails, returns ""
     */
    public static String decodeText(String s) {
        byte[] stringBytes;
        try {
            // A base64 failure prints the stack trace and returns "", the same result as an
            // encoded empty string.
            stringBytes = com.zaldaza.lib.parsing.ParseUtil.base64Decode(s);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }

        // Below 5 bytes there is no text byte after the 4-byte seed; an encoded empty string lands
        // here.
        if (stringBytes.length < 5) {
            return "";
        }

        byte[] reversed = new byte[stringBytes.length - 4];

        int temp = 1128550901;
        int key = temp * -1267489776;
        byte key0 = (byte) ( key );
        byte key1 = (byte) ( key >> 0x08 );
        byte key2 = (byte) ( key >> 0x10 );
        byte key3 = (byte) ( key >> 0x18 );

        // The fixed-key mask is removed first, in place, because encoding applied it last and over
        // the seed bytes.
        for (int i = 0; i < stringBytes.length; i++) {
            switch (i % 4) {
                case 0: {
                    stringBytes[i] ^= key3;
                    break;
                }
                case 1: {
                    stringBytes[i] ^= key2;
                    break;
                }
                case 2: {
                    stringBytes[i] ^= key1;
                    break;
                }
                case 3: {
                    stringBytes[i] ^= key0;
                    break;
                }
            }
        }

        ByteBuffer seedBytes = ByteBuffer.wrap(stringBytes, 0, 4);
        // Big-endian read, the inverse of putInt in encodeText.
        int seed = seedBytes.getInt();

        byte[] mersenneBytes = getMersenneTwisterBytes(seed);

        // Same block-refresh rule as encodeText, counted from the first text byte, so both
        // keystreams match byte for byte.
        for (int i = 0; i < stringBytes.length - 4; i++) {
            if (i % mersenneBytes.length == 0 && i > 0) {
                mersenneBytes = getMersenneTwisterBytes(mersenneBytes[mersenneBytes.length - 1] * seed);
            }
            reversed[i] = (byte) (stringBytes[i + 4] ^ mersenneBytes[i % mersenneBytes.length]);
        }

        // getBytes and new String both use the platform default charset, so text round-trips only
        // when both ends share it.
        return new String(reversed);
    }

    // Twist matrix constants
    private static final int[] mtMagic = new int[]{ 0x0,0x9908b0df };

    // Mersenne Twister style state generation, used by the encode/decode String methods
    public static byte[] getMersenneTwisterBytes(int seed) {
        // 624 words of state, the state size of the Mersenne Twister.
        int[] mt = new int[624];
        // Initial seed
        mt[0] = seed & 0xffffffff;
        // Populate list
        for (int i = 1; i < 624; i++) {
            // Each word is the previous one times 69069, truncated to 32 bits.
            mt[i] = (int) (69069L * mt[i-1]) & 0xffffffff;
        }
        // Twist the numbers
        int k;
        // N=624, M=397
        for(k=0; k < 624 - 397; k++) {
            // y joins the top bit of word k with the low 31 bits of word k+1; after the unsigned
            // shift, mtMagic adds the twist constant only when y is odd.
            int y = (mt[k] & 0x80000000) | (mt[k+1] & 0x7fffffff);
            mt[k] = mt[k + 397] ^ (y >>> 1) ^ mtMagic[y & 0x1];
        }
        // From k = 227 on, k + 397 would pass index 623, so the partner wraps to k - 227, a word
        // already twisted in this pass.
        for(;k < 624-1; k++) {
            int y = (mt[k] & 0x80000000) | (mt[k+1] & 0x7fffffff);
            mt[k] = mt[k - (624 - 397)] ^ (y >>> 1) ^ mtMagic[y & 0x1];
        }
        // The last word pairs with mt[0] to close the ring.
        int y = (mt[624-1] & 0x80000000) | (mt[0] & 0x7fffffff);
        mt[624-1] = mt[397 - 1] ^ (y >>> 1) ^ mtMagic[y & 0x1];
        // Tempering is not carried out
        ByteBuffer buffer = ByteBuffer.allocate(2496);
        // Each word is XOR-ed with a fixed mask
        int temp = 0x190890cc ^ 0xe25b1a01;
        // Populate buffer with the list's ints
        for(int i=0; i<624; i++) {
            buffer.putInt( mt[i] ^ temp );
        }
        // Returns the buffer's backing array, filled big-endian.
        return buffer.array();
    }

    public static String unescapeXmlText(String s) {
        // "&amp;" is replaced last so "&amp;lt;" becomes "&lt;" rather than "<".
        String result = s.replaceAll("&quot;", "\"");
        result = result.replaceAll("&apos;", "'");
        result = result.replaceAll("&lt;", "<");
        result = result.replaceAll("&gt;", ">");
        result = result.replaceAll("&amp;", "&");
        return result;
    }

    public static String escapeXmlText(String s) {
        // "&" is replaced first so the ampersands added by later replacements are not escaped
        // again; "<" becomes "&lt;", not "&amp;lt;".
        String result = s.replaceAll("&", "&amp;");
        result = result.replaceAll("\"", "&quot;");
        result = result.replaceAll("'", "&apos;");
        result = result.replaceAll("<", "&lt;");
        result = result.replaceAll(">", "&gt;");
        return result;
    }

    public static String format(double d) {
        // Double's default string form, so 3 gives "3.0".
        return "" + d;
    }

    public static boolean isInteger(String s) {
        if (s == null) {
            return false;
        }
        try {
            // No trim here, so " 5" is not an integer, though getInteger accepts it.
            Integer.parseInt(s);
            return true;
        }
        catch (NumberFormatException e) {
            return false;
        }
    }

    public static int getInteger(String s) {
        // Null, blank or unparseable input yields 0, which looks the same as a parsed zero.
        int result = 0;
        if (s != null) {
            String s2 = s.trim();
            try {
                if (s2.length() != 0) {
                    result = Integer.parseInt(s2);
                }
            } catch (NumberFormatException ex) {
            }
        }
        return result;
    }

    public static long getLong(String s) {
        // Same rules as getInteger, with long range.
        long result = 0;
        if (s != null) {
            String s2 = s.trim();
            try {
                if (s2.length() != 0) {
                    result = Long.parseLong(s2);
                }
            } catch (NumberFormatException ex) {
            }
        }
        return result;
    }

    public static boolean isNumber(String s) {
        // The literal "null" counts as absent, as in getDouble and getFloat.
        if (s == null || "null".equals(s)) {
            return false;
        }
        double d = 0.0;
        try {
            String s2 = s.trim();
            // A trailing percent sign is allowed, as in getDouble. Blank input also counts as a
            // number, and there is no comma retry, so "1,5" is false here while getDouble returns
            // 1.5.
            if (s2.endsWith("%")) {
                s2 = s2.substring(0, s2.length() - 1);
            }
            if (s2.length() != 0) {
                d = new Double(s2);
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }


    public static boolean inCurlyBrackets(String s) {
        String tmp = s.trim();
        // trim on a null argument throws NullPointerException.
        return tmp.startsWith("{") && tmp.endsWith("}");
    }

    public static boolean inAngleBrackets(String s) {
        String tmp = s.trim();
        // Empty or blank input throws StringIndexOutOfBoundsException from charAt, where
        // inCurlyBrackets returns false.
        return tmp.charAt(0) == '<' && tmp.charAt(tmp.length() - 1) == '>';
    }

    public static double getDouble(String s) {
        if (s == null || "null".equals(s)) {
            return 0;
        }

        double d = 0.0;
        double divisor = 1.0;

        try {
            s = s.trim();
            if (s.endsWith("%")) {
                // A percent value is scaled, so "50%" gives 0.5.
                divisor = 100.0;
                s = s.substring(0, s.length() - 1);
            }
            if (s.length() != 0) {
                d = new Double(s).doubleValue() / divisor;
            }
        } catch (NumberFormatException ex) {
            // One more try, with a comma as decimal separator
            s = s.replace(',', '.');
            try {
                // divisor survives the retry: "1,5%" strips to "1,5", fails, becomes "1.5" and
                // returns 0.015.
                d = new Double(s).doubleValue() / divisor;
            } catch (NumberFormatException nfe) {
                d = 0;
            }
        } catch (Exception ex) {
            d = 0;
        }
        return d;
    }

    public static float getFloat(String s) {
        if (s == null || "null".equals(s)) {
            return 0;
        }
        float d = 0.0f;
        try {
            // No percent handling, so "50%" fails both tries and returns 0.
            s = s.trim();
            if (s.length() != 0) {
                d = new Float(s).floatValue();
            }
        } catch (NumberFormatException ex) {
            // One more try, with a comma as decimal separator
            s = s.replace(',', '.');
            try {
                d = new Float(s).floatValue();
            } catch (NumberFormatException nfe) {
                d = 0;
            }
        } catch (Exception ex) {
            d = 0;
        }
        return d;
    }

    public static void dumpElement(SElement elem) {
        System.err.println(elem.dump(0));
    }

    public static void identify(Object o) {
        // Prints the simple class name and the object's hashCode value.
        System.err.println(o.getClass().getSimpleName() + "=" + o.hashCode());
    }

    public static void dumpChildren(SElement elem) {
        dumpChildren(elem, "");
    }

    private static void dumpChildren(SElement elem, String indent) {
        // Recursive, indenting two spaces per level; only element names are printed, without
        // attributes or text.
        System.err.println(indent + "<" + elem.getName() + ">");
        List children = elem.getChildren();
        if (children.size() > 0) {
            for (int i = 0; i < children.size(); i++) {
                SElement sel = (SElement) children.get(i);
                dumpChildren(sel, indent + "  ");
            }
        }
        System.err.println(indent + "</" + elem.getName() + ">");
    }

    public static boolean getBooleanAttribute(SElement trueDirElem, String attr) {
        String s = trueDirElem.getAttributeValue(attr);
        // toBool accepts only exactly "1" or "true", case-sensitive, so a missing attribute or
        // "TRUE" gives false.
        return toBool(s);
    }

    public static boolean toBool(String s) {
        if ("1".equals(s) || "true".equals(s)) {
            return true;
        }
        return false;
    }

    public static String boolToString(boolean b) {
        // Inverse of toBool, which accepts "1".
        return b ? "1" : "0";
    }

    public static boolean getBooleanAttribute(SElement e, String attr, boolean defaultVal) {
        String s = e.getAttributeValue(attr);
        boolean b = defaultVal;
        // A missing attribute keeps defaultVal; a present value other than "1" or "true" gives
        // false.
        if (s != null) {
            if ("1".equals(s) || "true".equals(s)) {
                b = true;
            } else {
                b = false;
            }
        }
        return b;
    }

    public static Font fontFromElement(SElement e) {
        if (e == null) {
            return null;
        }
        String family = e.getAttributeValue("font");
        String sizeString = e.getAttributeValue("size");
        String colorString = e.getAttributeValue("color");
        ColorUtil.colorFromString(colorString);
        String styleString = e.getAttributeValue("style");
        int size = DEFAULT_SIZE;
        // Integer.parseInt throws NumberFormatException on a non-numeric size, unlike getInteger.
        if (sizeString != null && sizeString.length() > 0) size = Integer.parseInt(sizeString);


        int style = stringToStyle(styleString);
        Font font = new Font(family, style, size);
        return font;
    }

    public static SElement fontToElement(Font font) {
        // Writes the font, size and style attributes that fontFromElement reads, so family, size
        // and style round-trip.
        SElement attrs = new SElement("TextTraits");
        String family = font.getFamily();

        attrs.setAttribute("font", family);

        int size = font.getSize();
        attrs.setAttribute("size", "" + size);

        String style = styleToString(font);
        attrs.setAttribute("style", style);
        return attrs;
    }

    public static String styleToString(Font font) {
        String style = "plain";
        if (font != null) {
            // Style is a bit set with BOLD 1 and ITALIC 2, so 3 means both; any other value stays
            // plain.
            switch (font.getStyle()) {
                case Font.ITALIC:
                    style = "italic";
                    break;
                case Font.BOLD:
                    style = "bold";
                    break;
                case Font.ITALIC + Font.BOLD:
                    style = "bold-italic";
                    break;
            }
        }
        return style;
    }


    public static String justificationToString(int value) {
        switch (value) {
            case JUSTIFY_LEFT:
                return "left";
            case JUSTIFY_RIGHT:
                return "right";
            case JUSTIFY_CENTER:
                return "center";
            default:
                return "left";
        }
    }

    public static String justificationToString(float value) {
        // Exact float comparison, so 1.5 gives left.
        if(value==2) {
            return "center";
        }
        else if(value==1) {
            return "right";
        }
        else {
            return "left";
        }
    }

    public static int stringToJustification(String s) {
        // Exact, case-sensitive matches; null or any other string gives left.
        if ("right".equals(s)) {
            return JUSTIFY_RIGHT;
        }
        else if ("center".equals(s)) {
            return JUSTIFY_CENTER;
        }
        else
        {
            return JUSTIFY_LEFT;
        }
    }

    public static int stringToStyle(String s) {
        int result = 0;
        if (s == null || s.length() == 0) return result;

        // Substring matching, so "bold-italic" yields BOLD + ITALIC = 3, inverting styleToString,
        // and "plain" yields 0.
        if (s.indexOf("bold") >= 0) {
            result += Font.BOLD;
        }

        if (s.indexOf("italic") >= 0) {
            result += Font.ITALIC;
        }
        return result;
    }
}
