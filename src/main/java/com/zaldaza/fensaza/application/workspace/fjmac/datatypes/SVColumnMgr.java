/*
 * Parses a binary column table into parallel width, name and value-type arrays, and turns it into
 * a Columns XML element. The constructor reads a length and derives the entry count from it. It
 * then reads each fixed-size entry and two trailing heights. getXML later walks the same arrays by
 * index, calling makeColumnInfo to map each value type to a property proxy or to null. Columns
 * whose type maps to null are left out of the XML.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyKey;
import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyProxy;
import com.zaldaza.fensaza.application.workspace.treetables.SampleKeywordProxy;
import com.zaldaza.fensaza.application.workspace.treetables.SampleReagentProxy;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

public class SVColumnMgr
{

    /**
     * Number of entries read; the three arrays below all have this length, and index i in each
     * describes the same column.
     */
    private int count = 0;
    private int[] widths;
    private String[] names;
    private byte[] valueTypes;

    public SVColumnMgr(BinReader br) throws IOException
    {
        br.start("SVColumnMgr(br)");
        int handleLength = br.readInt("handleLength");
        // A negative length would give a negative count and a NegativeArraySizeException when the
        // arrays are built, so it is rejected here as an IOException instead.
        if (handleLength < 0)
        {
            throw new IOException("Invalid column handle length: " + handleLength);
        }
        // Each entry takes 70 bytes and integer division drops any remainder, so a length of 145
        // gives 2 entries.
        count = handleLength / 70;
        widths = new int[count];
        names = new String[count];
        valueTypes = new byte[count];

        for (int i = 0; i < count; i++)
        {
            // Tab position and justification are read only to move past them; they are not stored.
            @SuppressWarnings("unused")
            short tabPosition = br.readShort("tabPosition[" + i + "]");
            widths[i] = br.readShort("widths[" + i + "]");
            @SuppressWarnings("unused")
            byte justification = br.readByte("justification[" + i + "]");
            valueTypes[i] = br.readByte("valueType[" + i + "]");
            int nameStart = br.getOffset();
            names[i] = br.readPString("names[" + i + "]");
            // Skips the rest of the fixed 63-byte name field past the bytes read, so the next
            // entry starts at its 70-byte boundary; a 10-byte name skips 53 bytes.
            br.addOffset(63 - (br.getOffset() - nameStart - 1));
        }

        // The two heights follow the last entry and are read only to consume them.
        @SuppressWarnings("unused")
        int topHeight = br.readInt("topHeight");
        @SuppressWarnings("unused")
        int bottomHeight = br.readInt("bottomHeight");
        br.endLocation();
    }

    public SElement getXML()
    {
        SElement columns = new SElement("Columns");

        for (int i = 0; i < count; i++)
        {
            String name = names[i];
            // The byte widens with its sign, so a stored value above 127 arrives negative and
            // falls to the default case.
            int type = valueTypes[i];
            AppNodePropertyProxy pa = makeColumnInfo(type, name);
            // A null proxy means the type is unknown or unmapped, and that column gets no TColumn
            // element, so the XML may hold fewer columns than count.
            if (pa != null)
            {
                SElement column = new SElement("TColumn");
                column.setInt("width", widths[i]);
                column.addContent(pa.getElement());
                columns.addContent(column);
            }
        }

        return columns;
    }

    public static AppNodePropertyProxy makeColumnInfo(int type, String name)
    {
        // Several types share a target: 1 and 16 both give Name, 2 and 4 Statistic, 7 and 14
        // CompensationMatrix, 12 and 18 GateCoordinates. Only types 5 and 6 use the column name.
        switch (type)
        {
        case 0: // does not exist
            return null;

        case 1: // TNodeNameColumn
            return AppNodePropertyKey.Name.toProxy();

        case 2: // TNumberCountColumn
            return AppNodePropertyKey.Statistic.toProxy();

        case 3: // TStatisticColumn
            return AppNodePropertyKey.Cells.toProxy();

        case 4: // TNumberScientificColumn
            return AppNodePropertyKey.Statistic.toProxy();

        case 5: // TStringALuxValueColumn
            return new SampleKeywordProxy(name);

        case 6: // TNumberFloatColumn
            return new SampleReagentProxy(GParameter.normalizeName(name,
                    false, null));

        case 7: // TCompensationColumn
            return AppNodePropertyKey.CompensationMatrix.toProxy();

        case 8: // TFileNameColumn
            return AppNodePropertyKey.FileName.toProxy();

        case 9: // TNumberDateAndTimeColumn
            return AppNodePropertyKey.CollectionTime.toProxy();

        case 10: // TStringNoteColumn
            return AppNodePropertyKey.Annotation.toProxy();

        case 11: // TStringParameterColumn
            return AppNodePropertyKey.GatingParameters.toProxy();

        case 12: // TStringCoordinateColumn
            return AppNodePropertyKey.GateCoordinates.toProxy();

        case 13: // TNumberOffsetColumn
            return AppNodePropertyKey.GateOffsetVector.toProxy();

        case 14: // TCompensationColumn2
            return AppNodePropertyKey.CompensationMatrix.toProxy();

        case 15: // TFileRefColumn
            return AppNodePropertyKey.FileUri.toProxy();

        case 16: // TNodeNameColumn2
            return AppNodePropertyKey.Name.toProxy();

        case 17: // TNumberScientificColumn2
            return null;

        case 18: // TStringCoordinateColumn2
            return AppNodePropertyKey.GateCoordinates.toProxy();

        case 19: // TStringCreationDateColumn2
            return null;

        case 20: // TProgramVersionColumn
            return null;

        default:
            return null; // unsupported column type
        }
    }
}
