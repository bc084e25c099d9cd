/*
 * Reads big-endian primitives, Pascal-style and length-prefixed strings, arrays, rectangles,
 * points and colours from a DataInputStream, and counts the bytes consumed in offset so errors and
 * debug output can report a hex position. Record parsers call start with a location name, make a
 * series of named reads, then call endLocation. The named overloads print the offset, a padded
 * field name and the value when debug is on, then delegate to the unnamed readers, which all route
 * through add. The reader also carries state that parsers share: a file version they set and
 * query, and graph specs stored by level.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.DataInputStream;
import java.io.IOException;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Map;

public class BinReader {

    /**
     * Upper bound on a single byte-array read; readByteArr throws a RuntimeException with the
     * message looked up from MAX_READ_SIZE_ERR when a length exceeds it.
     */
    public static final long MAX_READ_SIZE = 20000000;
    public static final DictKey MAX_READ_SIZE_ERR = new DictKey("jo.read.maxread.exceeded");
    private final DataInputStream inStream;
    /**
     * Count of bytes consumed so far, advanced only by add, which every read calls before touching
     * the stream.
     */
    private int offset;
    /**
     * Offset at which add prints the current location once; -1 means no stop is set.
     */
    private int stopOffset;
    /**
     * Bytes reported available by the stream at construction; add compares offset against it to
     * set done.
     */
    private final int fileSize;
    private boolean done;
    /**
     * Stack of location names pushed by start and popped by endLocation; getLocator joins it into
     * a path.
     */
    private final ArrayList<String> locator;

    /**
     * Graph specs keyed by level, filled by setGraphSpec; getGraphSpec returns null for a level
     * never set.
     */
    Map<Integer, MacGraphSpec> graphSpecMap = new HashMap<>();

    private int fileVersion;

    public BinReader(DataInputStream stream) throws IOException {
        this.inStream = stream;
        this.offset = 0;
        this.stopOffset = -1;
        this.locator = new ArrayList<>();
        this.fileSize = this.inStream.available();
        this.done = false;
    }

    /**
     * The boolean is ignored; this behaves the same as the single-argument constructor.
     */
    public BinReader(DataInputStream stream, boolean inStr) throws IOException {
        this(stream);
    }

    /**
     * Pushes the location onto the locator stack, so every call must be matched by endLocation;
     * the Formatter's toString supplies the hex offset in the debug banner.
     */
    public void start(String location) {
        Formatter f = new Formatter();
        this.locator.add(location);
        if (debug)
            System.out.println("******************************************\n***** " + location + " Offset: " + f.format("%x", this.offset));
        f.close();
    }

    public void endLocation() {
        Formatter f = new Formatter();
        // Pops the innermost location; with an empty stack remove(-1) throws
        // IndexOutOfBoundsException.
        this.locator.remove(this.locator.size() - 1);
        if (debug)
            System.out.println("******************************************(" + f.format("%x", this.offset) + ")");
        f.close();
    }

    public String getLocator() {
        // Builds a path such as "->CalibrationTable" from outermost to innermost location; an
        // empty stack yields an empty string.
        String out = "";
        for (int i = 0; i < this.locator.size(); i++) {
            out += "->" + this.locator.get(i);
        }
        return out;
    }

    public void setFileVersion(int ver) {
        this.fileVersion = ver;
    }

    public int getOffset() {
        return this.offset;
    }

    public int getFileSize() {
        return this.fileSize;
    }

    public int getFileVersion() {
        return this.fileVersion;
    }

    public boolean isDone() {
        return this.done;
    }

    /**
     * Advances the counted offset first, then skips the same number of bytes in the stream, so
     * done and stopOffset are checked against the new position.
     */
    public void addOffset(int num) throws IOException {
        this.add(num);
        this.inStream.skipBytes(num);
    }

    public void close() throws IOException {
        this.inStream.close();
    }

    public void setStopOffset(int nn) {
        this.stopOffset = nn;
    }

    public void note() {
        System.out.println("-----\nOffset: " + Integer.toHexString(this.offset) + "\nLocation: " + this.getLocator() + "\n-----");
    }

    public void add(int num) throws IOException {
        this.offset += num;
        // done becomes true only once offset passes fileSize: with fileSize 100, a read ending at
        // offset 101 sets it, while reaching exactly 100 does not.
        if (this.offset >= this.fileSize + 1) {
            this.done = true;
        }
        // The test is exact equality with the offset after the whole read, so a multi-byte read
        // that steps over stopOffset without ending on it prints nothing; after printing, the stop
        // is cleared.
        if (this.offset == this.stopOffset) {
            System.out.println("-----\nOffset: " + Integer.toHexString(this.offset) + "\nLocation: " + this.getLocator() + "\n-----");
            this.stopOffset = -1;
        }
    }

    public MacGraphSpec getGraphSpec(int level) {
        return graphSpecMap.get(level);
    }

    public void setGraphSpec(int level, MacGraphSpec gSpec) {
        graphSpecMap.put(level, gSpec);
    }

    /**
     * Prints the hex offset and the location path to standard error; callers that use it carry on
     * rather than throw.
     */
    public void printError(String msg) {
        System.err.println("------------------------------");
        System.err.println(" Offset: " + Integer.toHexString(this.getOffset()));
        System.err.println(" Location: " + this.getLocator());
        System.err.println(" Error: " + msg);
        System.err.println("------------------------------");
    }

    public boolean readBool() throws IOException {
        byte b = this.readByte();
        // Any byte other than 0 or 1 only prints an error; for example 2 is reported and then
        // returned as false.
        if (b != 0 && b != 1)
            this.printError("Error reading boolean value from stream: byte = " + b);
        if (b == 1)
            return true;
        else
            return false;
    }

    public byte readByte() throws IOException {
        // Each primitive read calls add before reading, so offset counts the bytes even if the
        // stream read then throws.
        this.add(1);
        return this.inStream.readByte();
    }

    public short readShort() throws IOException {
        this.add(2);
        return this.inStream.readShort();
    }

    public int readInt() throws IOException {
        this.add(4);
        return this.inStream.readInt();
    }

    public long readUInt() throws IOException {
        this.add(4);
        // Masking with 0xFFFFFFFF makes the int unsigned; bytes FF FF FF FF read as -1 and come
        // back as 4294967295.
        return 0x0FFFFFFFFL & this.inStream.readInt();
    }

    public float readFloat() throws IOException {
        this.add(4);
        return this.inStream.readFloat();
    }

    public double readDouble() throws IOException {
        this.add(8);
        return this.inStream.readDouble();
    }

    /**
     * Milliseconds from the Java epoch to 1904-01-01 at midnight in the default time zone, as
     * Date.valueOf interprets the date; the value is negative.
     */
    private final static long UNIX_DATE_OFFSET = Date.valueOf("1904-01-01").getTime();

    /**
     * A stored value of 0 gives 1904-01-01 local midnight and 86400 gives the following day.
     */
    public java.util.Date readUIntDate() throws IOException {
        // FJ mac timestamp is in seconds since Jan. 1st 1904. So convert that to milli sec. 1000 be a second and add in the offset.
        return new java.util.Date(readUInt() * 1000 + UNIX_DATE_OFFSET);
    }

    public byte[] readByteArr(int length) throws IOException {
        // The length is checked before allocation; a negative length passes this check and then
        // new byte[length] throws NegativeArraySizeException.
        if (length > MAX_READ_SIZE)
            throw new RuntimeException(MAX_READ_SIZE_ERR.lookup());

        byte[] buffer = new byte[length];
        // Bytes are read one at a time through readByte so add sees each one and offset stays
        // exact.
        for (int i = 0; i < length; i++) {
            buffer[i] = this.readByte();
        }
        return buffer;
    }

    public float[] readFloatArr(String description, int size) throws IOException {
        this.printVarName(description);
        return this.readFloatArr(size);
    }

    public float[] readFloatArr(int size) throws IOException {
        // Consumes 4 bytes per float, so offset advances by 4 * size.
        float[] buffer = new float[size];
        for (int i = 0; i < size; i++) {
            buffer[i] = this.readFloat();
        }
        return buffer;
    }

    public String readPStr255() throws IOException {
        // The total consumed is always 256 bytes: one length byte plus 255 bytes of string and
        // padding.
        int start = this.offset;
        String retVal = this.readPString();
        // The string occupies 255 bytes after its length byte; e.g. a 10-character string skips
        // 245 more bytes. Because readStreamString drops some bytes, the padding is taken from
        // the bytes consumed rather than from the returned length.
        int padding = 255 - (this.offset - start - 1);
        this.addOffset(padding);
        return retVal;
    }

    public String readPString() throws IOException {
        // The length byte is signed in Java; 0xC8 reads as -56 and is corrected to 200, so lengths
        // range from 0 to 255.
        int strSize = this.readByte();
        if (strSize < 0)
            strSize += 256;
        return this.readStreamString(strSize);
    }

    public String readShortString() throws IOException {
        // readShort is signed, so the largest length is 32767; a negative length makes
        // readStreamString read nothing and return an empty string.
        int strSize = this.readShort();
        if (strSize > 0xffff) {
            this.printError("String size exceeded maximum length(65535): strSize=" + strSize);
            return "";
        }
        return this.readStreamString(strSize);
    }

    public String readSString() throws IOException {
        // A negative length reads no string bytes and returns "", while a length over 65535 prints
        // an error and returns "" without consuming the string bytes.
        int strSize = this.readInt();
        if (strSize > 0xffff) {
            this.printError("String size exceeded maximum length(65535): strSize=" + strSize + " at " + Integer.toHexString(this.getOffset()));
            return "";
        }
        return this.readStreamString(strSize);
    }

    public String[] readSStringArray() throws IOException {
        int arrSize = this.readInt();
        // On a rejected count only the 4-byte count has been consumed; the elements stay in the
        // stream and an empty array is returned.
        if (arrSize < 0 || arrSize > 0xffff) {
            this.printError("String Array size exceeded maximum length(65535): arrSize=" + arrSize);
            return new String[0];
        }

        String[] arr = new String[arrSize];
        for (int i = 0; i < arrSize; i++) {
            arr[i] = this.readSString();
        }
        return arr;
    }

    public String[][] readSStringTable() throws IOException {
        int tblSize = this.readInt();

        if (tblSize < 0 || tblSize > 0xffff) {
            this.printError("String Array Table size exceeded maximum length(65535): tblSize=" + tblSize);
            return new String[0][0];
        }

        // Each row is a string array with its own count, so rows may differ in length.
        String[][] tbl = new String[tblSize][];

        for (int i = 0; i < tblSize; i++) {
            tbl[i] = this.readSStringArray();
        }

        return tbl;
    }

    public Rectangle readStreamRect() throws IOException {
        // Stored as top, left, bottom, right; shorts 10, 20, 110, 220 give Rectangle(x=20, y=10,
        // width=200, height=100).
        int y1 = this.readShort();
        int x1 = this.readShort();
        int y2 = this.readShort();
        int x2 = this.readShort();

        int xx = x2 - x1;
        int yy = y2 - y1;
        return new Rectangle(x1, y1, xx, yy);
    }

    public byte[] readHandle(String varName) throws IOException {
        // A handle is a 4-byte size followed by that many raw bytes, limited by readByteArr.
        int size = this.readInt();
        if (debug)
            System.out.println("read handle " + varName + " of size " + size);
        byte[] h = this.readByteArr(size);
        return h;
    }

    public SciBookEntry readSciBookEntry(String varName) throws IOException {
        this.printVarName(varName);
        // Reads a 4-byte type, then a handle for the contents, then a string table of attributes,
        // in that order.
        int type = this.readInt();
        if (debug)
            System.out.println("type =  " + Integer.toHexString(type));
        byte[] h = this.readHandle("contents");
        String[][] attributes = this.readSStringTable("attributes");
        return new SciBookEntry(type, h, attributes);
    }

    /**
     * Reads bytes up to and including theTerm. The buffer starts at 5 bytes and grows by one per
     * extra byte, so "a" plus the terminator returns a 5-byte array whose last 3 bytes are zero.
     */
    public byte[] byteBufferTil(char theTerm) throws IOException {
        int count = 0;
        boolean done = false;
        byte[] buffer = new byte[5];
        char b;
        while (!done) {
            b = (char) this.readByte();
            if (count >= buffer.length) {
                byte[] biggerBuff = new byte[buffer.length + 1];
                for (int i = 0; i < buffer.length; i++)
                    biggerBuff[i] = buffer[i];
                buffer = biggerBuff;
            }
            if (b == theTerm)
                done = true;
            buffer[count++] = (byte) b;
        }
        return buffer;
    }

    public String readStringTilChar(char theTerm) throws IOException {
        int count = 0;
        boolean done = false;
        byte[] buffer = new byte[5];
        byte b;
        while (!done) {
            b = this.readByte();
            // The terminator is consumed and counted but never stored.
            if ((char) b == theTerm) {
                done = true;
                count++;
                continue;
            }
            if (count >= buffer.length) {
                byte[] biggerBuff = new byte[buffer.length + 1];
                for (int i = 0; i < buffer.length; i++)
                    biggerBuff[i] = buffer[i];
                buffer = biggerBuff;
            }
            buffer[count++] = b;
        }
        // new String decodes with the platform default charset; trim then removes the unused zero
        // slots and any surrounding whitespace, since it strips every char up to space.
        String retVal = new String(buffer);
        return retVal.trim();
    }

    // Reads up to the first null byte; dashes are mapped to '-', other control bytes are dropped.
    public String readStreamString(int length) throws IOException {
        StringBuilder sb = new StringBuilder();
        boolean foundNull = false;
        // Exactly length bytes are always consumed, even after a null, so the stream stays aligned
        // with the field size; bytes after the first null are skipped.
        for (int i = 0; i < length; i++) {
            byte cc = this.readByte();
            if (cc == 0)
                foundNull = true;

            if (!foundNull) {
                switch (cc) {
                    case 10: // LF
                        sb.append((char) cc);
                        break;
                    case -48: // en dash
                        sb.append('-');
                        break;
                    case -47: // em dash
                        sb.append('-');
                        break;
                    case 9: // tab
                        sb.append((char) cc);
                        break;
                    case 13: // carriage return
                        sb.append((char) cc);
                        break;
                    case 12: // formfeed
                        sb.append((char) cc);
                        break;
                    default:
                        // Bytes 0x80 to 0xFF are negative as Java bytes, so apart from 0xD0 and
                        // 0xD1 above they fail this test and are dropped along with the control
                        // bytes.
                        if (31 < cc) sb.append((char) cc);
                        else if (debug) System.out.println("Illegal byte in readStreamString: " + cc + ((char) cc));
                }
            }
        }
        String retVal = sb.toString();
        return retVal;
    }

    /*
     * The following methods are for debugging.
     */

    private boolean debug = false;

    public void setDebug(boolean b) {
        this.debug = b;
    }

    /**
     * Longest name printed so far; padding holds that many spaces, so each name is padded and then
     * cut to this width to line up the values.
     */
    private int maxNameLen = 0;
    private String padding = "   ";

    private void printVarName(String varName) {
        if (!debug)
            return;

        if (varName.length() > this.maxNameLen) {
            this.maxNameLen = varName.length();
            this.padding = "";
            for (int i = 0; i < this.maxNameLen; i++) {
                this.padding += " ";
            }
        }
        varName += this.padding;
        // For example, after a 12-character name has been seen, "fAuto" prints as "fAuto" followed
        // by 7 spaces.
        varName = varName.substring(0, this.maxNameLen);

        System.out.print("00" + Integer.toHexString(this.offset) + ": " + varName + " = ");
    }

    private void printRetVal(String retVal) {
        if (!debug)
            return;

        System.out.println(retVal);
    }

    void printRetVal(int val, String[] bitNames) {
        if (!debug)
            return;

        // Bits are reported from least significant upward, one per name; val 5 with names a, b, c
        // prints "(5) a=1 b=0 c=1".
        int mask = 1;
        System.out.print("(" + val + ") ");
        for (String bitName : bitNames) {
            boolean bitVal = (val & mask) != 0;
            System.out.print(bitName + "=" + (bitVal ? "1" : "0") + " ");
            mask = mask * 2;
        }
        System.out.println();
    }

    private void printRetVal(String[] retVal) {
        if (!debug)
            return;

        System.out.print("{ ");
        for (int i = 0; i < retVal.length; i++) {
            System.out.print("'" + retVal[i] + "'");
            if (i < retVal.length - 1)
                System.out.print(", ");
        }
        System.out.println(" }");
    }

    public boolean readBool(String varName) throws IOException {
        this.printVarName(varName);
        boolean retVal = this.readBool();
        this.printRetVal(retVal + "");
        return retVal;
    }

    public byte readByte(String varName) throws IOException {
        this.printVarName(varName);
        byte retVal = this.readByte();
        this.printRetVal(retVal + "");
        return retVal;
    }

    public short readShort(String varName) throws IOException {
        this.printVarName(varName);
        short retVal = this.readShort();
        this.printRetVal(retVal + "");
        return retVal;
    }

    public int readInt(String varName) throws IOException {
        this.printVarName(varName);
        int retVal = this.readInt();
        this.printRetVal(retVal + "(" + Integer.toHexString(retVal) + ")");
        return retVal;
    }

    public int peekInt(String varName) throws IOException {
        // mark(4) keeps the next 4 bytes so reset can return the stream to them after the read;
        // the stream must support mark.
        this.inStream.mark(4);
        int retVal = this.readInt(varName + " PEEK");
        this.inStream.reset();
        return retVal;
    }

    public void peek24() throws IOException {
        // Same mark and reset pattern over 24 bytes; the bytes are printed through Debug as a
        // string.
        this.inStream.mark(24);
        byte[] buffer = this.readByteArr(24);
        this.inStream.reset();
        Debug.println(new String(buffer));

    }

    public short readShort(String varName, String[] bitNames) throws IOException {
        this.printVarName(varName);
        short retVal = this.readShort();
        this.printRetVal(retVal, bitNames);
        return retVal;
    }

    public int readInt(String varName, String[] bitNames) throws IOException {
        this.printVarName(varName);
        int retVal = this.readInt();
        this.printRetVal(retVal, bitNames);
        return retVal;
    }

    public long readUInt(String varName) throws IOException {
        this.printVarName(varName);
        long retVal = this.readUInt();
        this.printRetVal(retVal + "");
        return retVal;
    }

    /**
     * Reads length unsigned 4-byte values and prints them all together once reading is finished.
     */
    public long[] readUIntArray(String varName, int length) throws IOException {
        this.printVarName(varName);
        long[] retVal = new long[length];

        for (int i = 0; i < length; i++)
            retVal[i] = this.readUInt();

        this.printRetVal(Arrays.toString(retVal));
        return retVal;
    }

    public float readFloat(String varName) throws IOException {
        this.printVarName(varName);
        float retVal = this.readFloat();
        this.printRetVal(retVal + "");
        return retVal;
    }

    public double readDouble(String varName) throws IOException {
        this.printVarName(varName);
        double retVal = this.readDouble();
        this.printRetVal(retVal + "");
        return retVal;
    }

    public java.util.Date readUIntDate(String varName) throws IOException {
        this.printVarName(varName);
        java.util.Date retVal = this.readUIntDate();
        this.printRetVal(retVal + "");
        return retVal;
    }

    public byte[] readByteArr(String varName, int length) throws IOException {
        this.printVarName(varName);
        byte[] retVal = this.readByteArr(length);
        this.printRetVal("'" + retVal + "'");
        return retVal;
    }

    public String readPStr255(String varName) throws IOException {
        this.printVarName(varName);
        String retVal = this.readPStr255();
        this.printRetVal("'" + retVal + "'");
        return retVal;
    }

    public String readPString(String varName) throws IOException {
        this.printVarName(varName);
        String retVal = this.readPString();
        this.printRetVal("'" + retVal + "'");
        return retVal;
    }

    public String readSString(String varName) throws IOException {
        this.printVarName(varName);
        String retVal = this.readSString();
        this.printRetVal("'" + retVal + "'");
        return retVal;
    }

    public String[] readSStringArray(String varName) throws IOException {
        this.printVarName(varName);
        String[] retVal = this.readSStringArray();
        this.printRetVal(retVal);
        return retVal;
    }

    public String[][] readSStringTable(String varName) throws IOException {
        this.printVarName(varName);
        String[][] retVal = this.readSStringTable();
        this.printRetVal("{ table of  strings }" + retVal.toString());
        return retVal;
    }

    public Rectangle readStreamRect(String varName) throws IOException {
        this.printVarName(varName);
        Rectangle retVal = this.readStreamRect();
        this.printRetVal(retVal + "");
        return retVal;
    }

    public String readStreamString(String varName, int length) throws IOException {
        this.printVarName(varName);
        String retVal = this.readStreamString(length);
        this.printRetVal("'" + retVal + "'");
        return retVal;
    }

    public String readStringTilChar(String varName, char end) throws IOException {
        this.printVarName(varName);
        String retVal = this.readStringTilChar(end);
        this.printRetVal("'" + retVal + "'");
        return retVal;
    }

    public Point readPoint(String varName) throws IOException {
        this.printVarName(varName);
        Point retVal = new Point();
        retVal.x = this.readShort();
        retVal.y = this.readShort();
        this.printRetVal(retVal.toString());
        return retVal;
    }

    // This method reads points as strings that are formated like this: (0,74)
    public Point readPointString(String varName) throws IOException {
        this.printVarName(varName);
        // The closing ')' is consumed by readStringTilChar and not kept, so "(0,74)" yields
        // "(0,74"; any text before '(' is ignored and the two parts after it are trimmed and
        // parsed.
        String temp = this.readStringTilChar(')');
        int idx = temp.indexOf("(");
        if (idx >= 0) {
            String[] vals = temp.substring(idx + 1).split(",");
            vals = StringUtil.trim(true, vals);
            if (vals.length == 2) {
                // Integer.parseInt throws NumberFormatException if a part is not a whole number,
                // as in "(1.5,2)".
                int x = Integer.parseInt(vals[0]);
                int y = Integer.parseInt(vals[1]);
                this.printRetVal("(" + x + ", " + y + ")");
                return new Point(x, y);
            }
        }
        // Input with no '(' or without exactly two comma-separated parts falls back to (0, 0).
        this.printRetVal("Could not parse point string: " + temp);
        return new Point(0, 0);
    }

    public RGBColor readColor(String varName) throws IOException {
        this.printVarName(varName);
        RGBColor retVal = this.readColor();
        this.printRetVal(retVal.toString());
        return retVal;
    }

    public RGBColor readColor() throws IOException {
        // Each channel is a 16-bit big-endian value; only its high byte is kept and the low byte
        // is skipped, so FF 00 gives 255 and 80 FF gives 128.
        int r = this.readByte();
        this.readByte();
        int g = this.readByte();
        this.readByte();
        int b = this.readByte();
        this.readByte();

        // Signed bytes are mapped to the range 0 to 255.
        if (r < 0) r += 256;
        if (g < 0) g += 256;
        if (b < 0) b += 256;

        RGBColor retVal = new RGBColor(r, g, b);
        return retVal;
    }

    public TextTraitsRecord readTextTraitsRecord(String varName) throws IOException {
        this.printVarName(varName);
        // Field order is size, style, jost, mode, colour, font number, then font name; this
        // overload always reads the name as a 255-byte padded string.
        short tSize = this.readShort();
        short tStyle = this.readShort();
        short tJost = this.readShort();
        short tMode = this.readShort();
        RGBColor tColor = this.readColor();
        short tFontNumber = this.readShort();
        String tFontName = this.readPStr255();
        TextTraitsRecord retVal = new TextTraitsRecord(tSize, tStyle, tJost, tMode, tColor, tFontNumber, tFontName);
        this.printRetVal(retVal.toString());
        return retVal;
    }

    /**
     * Same layout as the overload above except for the font name, whose encoding is chosen by
     * gVersion.
     */
    public TextTraitsRecord readTextTraitsRecord(String varName, int gVersion) throws IOException {
        this.printVarName(varName);
        short tSize = this.readShort();
        short tStyle = this.readShort();
        short tJost = this.readShort();
        short tMode = this.readShort();
        RGBColor tColor = this.readColor();
        short tFontNumber = this.readShort();
        String tFontName;
        // Files created with Graph environment version 17 or later store the font name differently.
        if (gVersion < 17)
            tFontName = this.readPStr255();
        else
            tFontName = this.readSString();
        TextTraitsRecord retVal = new TextTraitsRecord(tSize, tStyle, tJost, tMode, tColor, tFontNumber, tFontName);
        this.printRetVal(retVal.toString());
        return retVal;
    }
}
