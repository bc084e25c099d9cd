package processors;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import ralratix.RalraTixMain;

public class FlowUtil 
{
	
	/** Variables used in the Text To FCS conversion */
	private boolean firstLineHasHeader = false;
	
	public boolean getFirstLineHasHeader()
	{
		return firstLineHasHeader;
	}
	
	private int pChunk = 0;
	
	
	/**
	 * Returns 100 until requiredKeywordBuffer has run. After that it returns the size of the header
	 * and text segment that the data follows, 200 per column plus 1000, for example 2600 for 8
	 * columns.
	 */
	public int getpChunk()
	{
		if (pChunk == 0)
		{
			return 100;	
		}
		else
		{
			return pChunk;
		}
	}
	
	
	
	
	
	/**
	 * Creates the parameter keywords ($PnS, $PnN, $PnG, $PnR, $PnB, $PnD) for every column.
	 * Missing column names are generated as Par1, Par2, ...; names that are shorter than two
	 * characters once digits are removed get the suffix "_Parameter".
	 * 
	 * @param arrayWidth - the number of columns
	 * @param maxes - the maximum values for each column
	 * @param mins - the minimum values for each column
	 * @param paramNames - the set of column names
	 * @param pnr - the range ($PnR) typed in the window; a column whose maximum is higher gets its maximum
	 * 
	 * @return StringBuffer with compiled keyword/value pairs(key1|value1/key2|value2 ...)
	 */
	public StringBuffer parameterKeywordBuffer(int arrayWidth, int[] maxes, int[] mins, String[] paramNames, int pnr)
    {
        StringBuffer sb = new StringBuffer("");
        int max;
        int min;
        int parameterIndex = 0;

        // Most of the parameter keywords
        if (paramNames == null)
        {
            paramNames = new String[arrayWidth];

            for (int a = 0; a < arrayWidth; a++)
            {
                // parameterIndex is still 0 here, so the generated names run Par1 to ParN.
                paramNames[a] = "Par" + ((parameterIndex + a) + 1);
            }
        }
        else
        {
            for (int a = 0; a < arrayWidth; a++)
            {
                // The name is stored without its digits only when fewer than two characters
                // remain. For example "X1" becomes "X_Parameter" and "7" becomes "_Parameter",
                // while "Red2" keeps its digits. The caller's array is changed in place, and it
                // needs a non-null entry for each of the arrayWidth columns.
                String test = paramNames[a].replaceAll("[\\d]", "");

                if (test.length() < 2)
                {
                    paramNames[a] = test + "_Parameter";
                }
            }
        }

        // maxes and mins must hold an entry for every name in paramNames.
        for (String parameter : paramNames)
        {
            if (parameterIndex > arrayWidth + 1)
            {
                break;
            }

            // A negative maximum becomes a positive range and a negative minimum is raised to 0,
            // so -5 gives $PnR 5 and -3 gives a display minimum of 0. Column 1 named Red with max
            // 255 and min 0 yields
            // "$P1S|Red|$P1N|Parameter_1|$P1G|1|$P1R|255|$P1B|32|$P1D|Linear,0,255|".
            max = Math.abs(maxes[parameterIndex]);
            min = Math.max(0, mins[parameterIndex]);

            // Parameter name
            sb.append("$P" + (parameterIndex + 1) +
                     "S|" + parameter + "|");

            // Parameter short name
            sb.append("$P" + (parameterIndex + 1) +
                     "N|" + "Parameter_" + (parameterIndex + 1) +
                     "|");

            // Parameter gain
            sb.append("$P" + (parameterIndex + 1) +
                     "G|" +  "1" +
                     "|");

            // Parameter range and bits
            sb.append("$P" + (parameterIndex + 1) +
                     "R|" + Math.max(pnr, max) +
                     "|$P" +  (parameterIndex + 1) +
                     "B|" +
                     "32" +
                     "|");

            // Parameter display scale
            sb.append("$P" + (parameterIndex + 1) +
                     "D|" + "Linear,"+ min +
                     "," + max +
                     "|");

            ++parameterIndex;
        }

        return sb;
    }
	
	
	
	/**
	 * <P>Creates the required keyword buffer for an FCS formatted file</P>
	 * 
	 * @param arrayWidth - the number of columns
	 * @param arrayHeight - the number of rows
	 * @param fileName -name of the file
	 * @param dataType - the character representing the data type for the file (F, D, I)
	 * @param bytes - the number of bytes per value
	 * 
	 * @return StringBuffer with compiled keyword/value pairs(key1|value1/key2|value2 ...)
	 */
	public StringBuffer requiredKeywordBuffer(int arrayWidth, int arrayHeight, String fileName, String dataType, int bytes)
    {
		// Stores the chunk size that getpChunk reports afterwards. The local pChunk below repeats
		// the same value.
		pChunk = 200 * arrayWidth + 1000;
        // The buffer opens with "|", which acts as the delimiter for every key|value pair that
        // follows.
        StringBuffer reqKA = new StringBuffer("");

        // FCS Segment information required keyword section
        // Anchor
        reqKA.append("|");
        reqKA.append("$TOT|" + arrayHeight + "|");
        reqKA.append("$PAR|" + arrayWidth + "|");
        reqKA.append("$BYTEORD|" + "4,3,2,1" + "|");
        reqKA.append("$DATATYPE|" + dataType + "|");
        reqKA.append("$MODE|" + "L" + "|");
        // This is int arithmetic and wraps past Integer.MAX_VALUE. With 8 columns, 1000 rows and 4
        // bytes, it is 32000, so $BEGINDATA is 2600 and $ENDDATA, the last data byte, is 34599.
        int normArraySize = arrayWidth * arrayHeight * bytes;
        int pChunk = 200 * arrayWidth + 1000;
        int offset = normArraySize + pChunk - 1;

        // Begin Data Location
        reqKA.append("$BEGINDATA|" + pChunk + "|");

        // End Data Location
        reqKA.append("$ENDDATA|" + offset + "|");

        // Begin Analysis Location
        reqKA.append("$BEGINANALYSIS|" + 0 + "|");

        // End Analysis Location
        reqKA.append("$ENDANALYSIS|" + 0 + "|");

        // Begin Text Segment Location
        reqKA.append("$BEGINSTEXT|" + 58 + "|");

        // End Text Segment Location
        reqKA.append("$ENDSTEXT|" + pChunk + "|");

        // Company name
        reqKA.append("$COM|" + "Cytolab LLC" + "|");

        // File Name
        reqKA.append("$FIL|" + fileName + "|");

        // Next subsequent data set segment 0=end of file 1=next position
        reqKA.append("$NEXTDATA|" + 0 + "|");

        // Calendar.MONTH counts from 0, hence the +1. Nothing is zero padded, so the 7th of March
        // starts "3-7-".
        Calendar calendar = new GregorianCalendar();
        Date today = new Date();
        calendar.setTime(today);

        // file creation date
        reqKA.append("$DATE|" + ((calendar.get(Calendar.MONTH)) + 1) + "-" +
                     calendar.get(Calendar.DAY_OF_MONTH) +
                     "-" + calendar.get(Calendar.YEAR) + "|");

        // Cytometer type
        reqKA.append("$CYT|" + "Cytolab RalraTix v " + RalraTixMain.version +
                     "|");

        return reqKA;
    }
	
	
	/**
	 * Creates the basic header region of the FCS file, which contains the bounds of the text, data
	 * and analysis segments.
	 * 
	 * @param arrayWidth - the number of columns
	 * @param arrayHeight - the number of rows
	 * @return a StringBuffer object representing the header of an FCS3.0 file.
	 */
	public StringBuffer headerBuffer(int arrayWidth, int arrayHeight)
    {
        StringBuffer sb = new StringBuffer("");
        // This must match the pChunk in requiredKeywordBuffer so that the header and the
        // $BEGINDATA/$ENDDATA keywords agree.
        int pChunk = 200 * arrayWidth + 1000;

        // FCS file name position 0-5
        sb.append("FCS3.0");

        // white space for bytes 6-9
        sb.append("    ");

        // Text Segment Starting position 10-17
        sb.append("      " + 58);
        // Text Segment ending position 18-25
        String _18to25 = "";
        String _26to33 = "";
        // Each field is padded to 8 characters based on the length of its value. With 8 columns, that
        // gives four spaces plus "2599" and four spaces plus "2600". The fixed header is 6+4+6×8 =
        // 58 bytes, which is why the text segment starts at 58.
        int pChunkLentgh = (Integer.valueOf(pChunk).toString()).length();

        for (int spacesToAdd = (8 - pChunkLentgh); spacesToAdd > 0; spacesToAdd--)
        {
            _18to25 += " ";
            _26to33 += " ";
        }

        if (Integer.toString(pChunk - 1).length() < pChunkLentgh) _18to25 += " ";
        _18to25 += (pChunk - 1);

        // Data Segment starting position 26-33
        _26to33 += pChunk;
        sb.append(_18to25);

        sb.append(_26to33);

        // Data Segment ending position 34-41
        int normArraySize = arrayWidth * arrayHeight * 4;
        // This assumes 4 bytes per value, so it matches $ENDDATA only when requiredKeywordBuffer
        // is given bytes = 4. Like $ENDDATA it is the last data byte.
        int offset = normArraySize + pChunk - 1;
        String offsetString = "        " + offset;
        // Keeps the last 8 characters, so 34599 becomes "   34599". An offset longer than 8 digits
        // loses its leading digits.
        offsetString = offsetString.substring(offsetString.length() - 8,
                       offsetString.length());
        sb.append(offsetString);

        // Analysis Segment starting position 42-49
        sb.append("       " + 0);

        // Analysis Segment ending postition 50-57
        sb.append("       " + 0);

        return sb;
    }
	
}
