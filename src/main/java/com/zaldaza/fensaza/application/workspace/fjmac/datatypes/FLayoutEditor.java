/*
 * Reads the layout section of a workspace into named layout records and decodes the drawing items
 * inside each one. Read walks a size-prefixed block list and stores each record's raw payload. It
 * then calls processRecords, which opens a separate reader on each payload, sets that reader's
 * file version from the record header, and builds items through instantiateItemFromStream until
 * the payload is used up. getXML emits one Layout element per record, and getPCXML builds a
 * reduced LayoutEditor element from that XML.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.xml.SElement;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FLayoutEditor {

    // four-character type codes identifying layout items in the stream
    static final int fLayoutItem = 1412588647;
    static final int fAnnotationItem = 1415671407;
    static final int fLegendItem = 1416390500;
    static final int eToolGroup = 1198683504;
    static final int eToolText = 1416919156;
    static final int eToolLine = 1416391022;
    static final int eToolRect = 1416782708;
    /**
     * These codes are packed by typeFromString while the class initialises; a string that is not
     * exactly four bytes would make class loading fail.
     */
    static final int eToolPict = typeFromString("TPic");
    static final int eToolEllipse = typeFromString("Telp");
    static final int eToolTrueEllipse = typeFromString("Ttel");
    static final int eToolPoly = typeFromString("Tpol");
    static final int eToolTable = typeFromString("TTbl");
    static final int eToolStatTable = typeFromString("StTb");
    static final int eToolGateStatTable = typeFromString("GStT");

    /**
     * Kept only for getXML; item parsing uses the version carried by each record's header instead.
     */
    private int fileVersion;

    private final MacWorkspace mw;
    /**
     * Filled by Read and then populated with items by processRecords; a second call to Read
     * appends more records to the same list.
     */
    ArrayList<FRecord> records = new ArrayList<FRecord>();

    public FLayoutEditor(MacWorkspace m) {
        this.mw = m;
    }

    /**
     * The section is a handle size, a repeated size, and then blocks until stop is reached. Each
     * block is a length, type and flags shorts, a tab-ended name and a length-prefixed payload.
     */
    public void Read(BinReader br) throws IOException {

        br.start("FLayoutEditor.Read(br)");

        fileVersion = br.getFileVersion();

        //get handle:
        int size = br.readInt("handleSize");

        boolean empty = false;

        // A handle shorter than 5 bytes holds no blocks, so the loop is skipped. The second size
        // int is still consumed.
        if (size < 5)
            empty = true;

        // stop is measured from just after the handle size, so it marks the end of the handle.
        int stop = br.getOffset() + size;

        //eat one int
        br.readInt("size again");

        while (!empty) {
            int start = br.getOffset();
            // The block length does not count its own 4-byte field, so 4 is added. For example, a
            // block starting at 100 with length 60 should end at 164.
            int jump = br.readInt("blockSize") + 4;

            FRecord record = new FRecord(start);

            //get filetype, flags, getStringTilChar(), 
            record.type = br.readShort();
            record.flags = br.readShort();
            record.name = br.readStringTilChar("layout name", '\t');

            //The rest is the real data:
            int bigsize = br.readInt("layoutSize");
            // A payload over 1,000,000 bytes aborts the whole read with an IOException before any
            // allocation.
            if (bigsize > 1000000) {
                System.err.println("Payload too big at " + Integer.toHexString(br.getOffset()));
                throw new IOException();
            } else {
                record.payload = br.readByteArr(bigsize);
            }

            records.add(record);
            int endl = br.getOffset();

            Debug.println("started at: " + start + ", now at " + endl + ".  Expect to be at : " + (start + jump), new Object[0]);
            // Skips unread padding up to the expected end. In the example, ending at 150 means 14
            // bytes are skipped to reach 164. Nothing happens if the reader is already at or past
            // that point.
            if ((endl - start) < jump) {
                //advance too jump
                Debug.println("after padding: " + (jump - (endl - start)), new Object[0]);
                br.readByteArr(jump - (endl - start));
            }

            // Stops once fewer than 4 bytes remain before stop, because that is too little room
            // for another block length.
            if (br.getOffset() >= stop - 4) {
                empty = true;
            }
        }

        br.endLocation();

        // Runs only after the whole section is read, because each record is decoded from its own
        // buffered payload.
        processRecords();

    }

    private void processRecords() throws IOException {
        for (FRecord rec : records) {

            // Each payload gets a fresh reader, so its offsets start at 0, and the loop below
            // compares them with the payload length.
            BinReader br = new BinReader(new DataInputStream(new ByteArrayInputStream(rec.payload)), true);
            Debug.println(Integer.toHexString(br.getOffset()) + ": " + "Start of record: ", new Object[0]);

            LayoutInfoRec rs = readLayoutInfo(br);
            Debug.println(Integer.toHexString(br.getOffset()) + ": " + "after header: " + rs.value, new Object[0]);

            // Item constructors branch on the reader's file version, so this must be set before
            // any item is read.
            br.setFileVersion(rs.version);

            if (br.getFileVersion() > 99) {
                int preflength = br.readInt();
                rec.prefs = br.readStreamString(preflength);
            }
            Debug.println(new String(rec.payload), new Object[0]);
            // Every call reads at least the 4-byte type code, so the loop always moves forward.
            // Unknown types return null, and only their code is consumed.
            while (br.getOffset() < rec.payload.length) {
                ObDraw od = instantiateItemFromStream(br, mw);
                if (od != null) {
                    String t = typeToString(od.fType);
                    Debug.println("" + Integer.toHexString(br.getOffset()) + ": " + "Item: " + t + " " + Integer.toHexString(od.fType), new Object[0]);
                    rec.items.add(od);
                }
            }
            Debug.println("" + Integer.toHexString(br.getOffset()) + ": " + "Finished: " + rec.name, new Object[0]);

        }

    }

    /**
     * Splits the code into four bytes, high byte first, and decodes them with the platform's
     * default charset. For example, 0x41424344 gives bytes 0x41, 0x42, 0x43, 0x44.
     */
    private static String typeToString(int t) {
        byte[] tp = new byte[4];
        tp[3] = (byte) (t % 256);
        t /= 256;
        tp[2] = (byte) (t % 256);
        t /= 256;
        tp[1] = (byte) (t % 256);
        t /= 256;
        tp[0] = (byte) (t % 256);

        String gr = new String(tp);
        return gr;
    }

    /**
     * Packs four bytes big-endian, the reverse of typeToString. Any string that does not encode to
     * exactly 4 bytes throws.
     */
    private static final int typeFromString(String string) {

        byte[] bytes = string.getBytes();
        if (bytes.length != 4) {
            throw new RuntimeException("Wrong type string");
        }

        return bytes[3] | bytes[2] << 8 | bytes[1] << 16 | bytes[0] << 24;

    }

    /**
     * Skips 4 bytes and a size int, then lets LayoutInfoRec read the header, including the version
     * used by processRecords.
     */
    LayoutInfoRec readLayoutInfo(BinReader br) throws IOException {
        br.addOffset(4);
        br.readInt("LayoutInfoRecSize");

        LayoutInfoRec my = new LayoutInfoRec(br);

        return my;
    }

    public static ObDraw instantiateItemFromStream(BinReader br, MacWorkspace mw) throws IOException {

        Debug.println("instantiationItemFromStream: " + br.getOffset(), new Object[0]);
        ObDraw od = null;
        // The leading int picks the item class; each constructor then reads the rest of the item.
        int type = br.readInt();
        String t = typeToString(type);
        Debug.println("Expecting " + t, new Object[0]);

        if (type == fAnnotationItem) {
            od = new FAnnotationItem(br, mw, type);
        } else if (type == fLayoutItem) {
            od = new FLayoutItem(br, mw, type);
        } else if (type == fLegendItem) {
            od = new FLegendItem(br, mw, type);
        } else if (type == eToolGroup) {
            od = new ObGroup(br, mw, type);
        } else if (type == eToolText) {
            od = new ObTextBox(br, mw, type);
        } else if (type == eToolLine) {
            od = new ObLine(br, mw, type);
        } else if (type == eToolRect) {
            od = new ObRectangle(br, mw, type);
        } else if (type == eToolPict) {
            od = new ObPict(br, mw, type);
        } else if (type == eToolEllipse) {
            od = new ObEllipse(br, mw, type);
        } else if (type == eToolTrueEllipse) {
            // ObTrueEllipse is the only item built without the type code.
            od = new ObTrueEllipse(br, mw);
        } else if (type == eToolTable) {
            od = new ObTable(br, mw, type);
        } else if (type == eToolStatTable) {
            od = new ObStatTable(br, mw, type);
        } else if (type == eToolGateStatTable) {
            od = new ObItemStatTable(br, mw, type);
        } else {
            System.err.println("ERROR: Unknown layout item type " + type + " (" + t + ")");
            return null;
        }

        return od;

    }

    public SElement getXML() {
        SElement myXml = new SElement("LayoutEditor");
        myXml.setInt("fileVersion", this.fileVersion);
        for (FRecord rec : records) {
            myXml.addContent(rec.getXML());
        }
        return myXml;
    }

    public SElement getPCXML() {
        // Built from getXML output, so the name used for current and layoutstate is that of the
        // first record. The title is whatever attribute getXML left on the root.
        SElement workingXML = getXML();
        SElement layoutEditor = new SElement("LayoutEditor");
        layoutEditor.setString("title", workingXML.getAttributeValue("title"));
        // Only the first Layout child is used; if none exists, layout is null and the next line
        // throws.
        SElement layout = workingXML.getChild("Layout");
        String layoutName = layout.getAttributeValue("name");
        layoutEditor.setString("current", layoutName);
        layoutEditor.setString("layoutstate", layoutName);

        SElement layout2 = new SElement("Layout");
        layout2.setAttribute("name", layoutName);
        layout2.setAttribute("orientation", "1");
        layout2.setAttribute("iterationType", "Sample");
        layout2.setAttribute("scale", "1.0");
        layout2.setAttribute("pagescale", "1.0");
        layout2.setBool("showGrid", false);
        layout2.setBool("showPageBreaks", true);
        layout2.setAttribute("iterationValue", "Off");

        SElement figlist = new SElement("FigList");

        SElement chartGroup = new SElement("ChartGroup");
        chartGroup.setInt("x", 13);
        chartGroup.setInt("y", 0);
        chartGroup.setInt("width", 610);
        chartGroup.setInt("height", 364);
        chartGroup.setString("lineWeight", "None");
        chartGroup.setString("fill", "#FFFFFF");
        chartGroup.setString("stroke", "#000000");
        chartGroup.setString("dashing", "Solid");
        chartGroup.setInt("annoOffsetX", 0);
        chartGroup.setInt("annoOffsetY", 0);
        chartGroup.setInt("enabled", 1);
        chartGroup.setDouble("xScale", 1);
        chartGroup.setDouble("yScale", 1);
        chartGroup.setInt("z", 0);

        SElement chart = new SElement("Chart");
        SElement layoutItem = layout.getChild("FLayoutItem");
        String percent = layout.getAttributeValue("fOffsetPercent");
        // A Layout element carries neither fOffsetPercent nor an FLayoutItem child; both then
        // count as 0. Throws if fOffsetPercent is not a number.
        double pv = percent == null ? 0 : Double.valueOf(percent).doubleValue();
        chart.setDouble("offsetAmount", pv);
        chart.setInt("offsetHistograms", pv > 0 ? 1 : 0);
        double fOffsetAngle = layoutItem == null ? 0 : layoutItem.getDouble("fOffsetAngle");
        chart.setDouble("offsetAngle", fOffsetAngle);

        return layoutEditor;
    }

    /**
     * One block from the layout section: its header fields, raw payload bytes, and the items and
     * prefs that processRecords decodes from that payload.
     */
    class FRecord {

        int startingOffset;
        int type;
        int flags;
        String name;
        byte[] payload;
        ArrayList<ObDraw> items;
        String prefs;

        public FRecord(int startingOffset) {
            items = new ArrayList<ObDraw>();
            this.startingOffset = startingOffset;
        }

        public SElement getXML() {
            SElement myXml = new SElement("Layout");
            myXml.setString("name", this.name);
            myXml.setInt("type", this.type);
            myXml.setInt("flags", this.flags);
            // prefs is set only for record versions above 99, so older layouts omit the attribute.
            if (prefs != null) {
                myXml.setString("prefs", this.prefs);
            }
            SElement figList = new SElement("FigList");
            myXml.addContent(figList);
            // Items go into a FigList child in the order they were read from the payload.
            for (ObDraw item : items) {
                figList.addContent(item.getXML());
            }
            return myXml;
        }
    }
}
