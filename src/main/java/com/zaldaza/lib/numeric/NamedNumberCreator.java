package com.zaldaza.lib.numeric;

/**
 * Creation of the names of numbers.
 * This class generates Ordinal and Cardinal number names.
 * For example,
 * 		Ordinal 1 (for Cardinal 1) is "first".
 * 		Ordinal -5 (for Cardinal -5) is "negative fifth".
 * 		Cardinal -1 (for Ordinal -1) is "negative one".
 * 		Cardinal 100 (for Ordinal 100) is "one hundred".
 */
public class NamedNumberCreator
{
	static private String[] onesPlaceName =
	{
	    "",
	    "one",
	    "two",
	    "three",
	    "four",
	    "five",
	    "six",
	    "seven",
	    "eight",
	    "nine",
	    "ten",
	    "eleven",
	    "twelve",
	    "thirteen",
	    "fourteen",
	    "fifteen",
	    "sixteen",
	    "seventeen",
	    "eighteen",
	    "nineteen"
	};
	static private String[] tensPlaceName = {"", "", "twenty", "thirty", "forty",
	        "fifty", "sixty", "seventy", "eighty", "ninety"};

	/**
	 * This class has no construction
	 */
	private NamedNumberCreator() 
	{ 
		return; 
	}

	/**
	 * This routine returns the name of number as an Ordinal number.
	 * 
	 * @param iNumber The number being named.
	 * @return The name of Ordinal number iNumber.
	 */
	public static String createOrdinalNumber(int iNumber)
	{
	    String sCardinal = createCardinalNumber(iNumber);

	    // Suffix checks run in this order so each ending is rewritten once, e.g. "twenty-one"
	    // becomes "twenty-first".
	    if (sCardinal.endsWith("one")) // first
	    {
	        return sCardinal.substring(0, sCardinal.length() - 3) + "first";
	    }
	    else if (sCardinal.endsWith("two")) // second
	    {
	        return sCardinal.substring(0, sCardinal.length() - 3) + "second";
	    }
	    else if (sCardinal.endsWith("three")) // third
	    {
	        // Drops "ree" from "three" and appends "ird": "th" + "ird" gives "third".
	        return sCardinal.substring(0, sCardinal.length() - 3) + "ird";
	    }
	    else if (sCardinal.endsWith("five")) // fifth
	    {
	        // Drops "ve" and appends "fth": "fi" + "fth" gives "fifth".
	        return sCardinal.substring(0, sCardinal.length() - 2) + "fth";
	    }
	    else if (sCardinal.endsWith("twelve")) // twelfth
	    {
	        // Drops "ve" from "twelve": "twel" + "fth" gives "twelfth".
	        return sCardinal.substring(0, sCardinal.length() - 2) + "fth";
	    }
	    else if (sCardinal.endsWith("eight")) // eighth
	    {
	        return sCardinal + 'h';
	    }
	    else if (sCardinal.endsWith("nine")) // ninth
	    {
	        // Drops the final "e": "nin" + "th" gives "ninth".
	        return sCardinal.substring(0, sCardinal.length() - 1) + "th";
	    }
	    else if (sCardinal.endsWith("ty")) // eightieth
	    {
	        // Replaces the final "y" with "ieth", e.g. "eighty" gives "eightieth".
	        return sCardinal.substring(0, sCardinal.length() - 1) + "ieth";
	    }
	    // Covers every remaining ending, e.g. "four" gives "fourth" and "zero" gives "zeroth".
	    return sCardinal + "th";// all others
	}

	/**
	 * This routine returns the name of number as a Cardinal number.
	 * 
	 * @param number The number being named.
	 * @return The name of Cardinal number number.
	 */
	public static String createCardinalNumber(int number)
	{
	    // Holds the sign prefix, which is prepended to every return value except "zero".
	    String result = "";
	    if (number < 0) result = "negative ";
	    // Find the absolute value
	    number = Math.abs(number);
	    if (number == 0)
	        return "zero";

	    // The number is named in three-digit blocks; this is the lowest block (units to hundreds).
	    int remainder = number % 1000;
	    String onesBlock = getThreeNumberBlock(remainder);
	    String sBlock = "";
	    // Below 1000 there is only one block, so no separators or scale words are needed.
	    if (number < 1000)
	    {
	        return result + onesBlock;
	    }
	    int thousands = number / 1000 % 1000;
	    String thousandsBlock = getThreeNumberBlock(thousands) + " thousand";
	    if (number < 1000000)
	    {
	        // A zero lower block is omitted so 5000 reads "five thousand", not "five thousand, ".
	        if (remainder == 0)
	        {
	            return result + thousandsBlock;
	        }
	        return result + thousandsBlock + ", " + onesBlock;
	    }
	    int millions = number / 1000000 % 1000;
	    String millionsBlock = getThreeNumberBlock(millions) + " million";
	    if (number < 1000000000)
	    {
	        sBlock = millionsBlock;
	        // Zero blocks are skipped, e.g. 1,002,003 gives "one million, two thousand, three".
	        if (thousands != 0)
	        {
	            sBlock += ", " + thousandsBlock;
	        }
	        if (remainder == 0)
	        {
	            return result + sBlock;
	        }
	        return result + sBlock + ", " + onesBlock;
	    }

	    // An int tops out around 2.1 billion, so billions is the highest scale word produced.
	    int billions = number / 1000000000 % 1000;
	    String billionsBlock = getThreeNumberBlock(billions) + " billion";
	    sBlock = billionsBlock;
	    if (millions != 0)
	    {
	        sBlock += ", " + millionsBlock;
	    }
	    if (thousands != 0)
	    {
	        sBlock += ", " + thousandsBlock;
	    }
	    if (remainder == 0)
	    {
	        return result + sBlock;
	    }
	    return result + sBlock + ", " + onesBlock;
	}

	/**
	 * Return the name of a number between 1 and 999
	 * 
	 * Assume no negative number.
	 * 
	 * @param number The number being named.
	 * @return The name of the number, or an empty string for zero.
	 */
	private static String getThreeNumberBlock(int number)
	{
	    String hundreds = "";
	    int remainder = 0;

	    // How many 100s?
	    if (number == 0) return "";
	    // The input is expected to be in 0..999, so the hundreds digit is 1..9 when present.
	    if (number / 100 > 0 && number / 100 <= 9)
	    {
	        hundreds = onesPlaceName[number / 100];
	        hundreds += " hundred";
	    }
	    remainder = number % 100;

	    // Example: 305 gives "three hundred and five", 300 gives "three hundred", 42 gives
	    // "forty-two".
	    if (number / 100 == 0)
	    {
	        // No Hundreds
	        return getTwoNumberBlock(remainder);
	    }
	    else
	    {
	        // At least one hundreds
	        if (remainder == 0)
	        {
	            // No Remainder
	            return hundreds;
	        }
	        else
	        {
	            // With Remainder
	            return hundreds + " and " + getTwoNumberBlock(remainder);
	        }
	    }
	}

	/**
	 * Return the name of a number between 1 and 99
	 * 
	 * Assume no negative number.
	 * 
	 * @param number The number being named.
	 * @return The name of the number, or an empty string for zero.
	 */
	private static String getTwoNumberBlock(int number)
	{
	    String result = "";
	    String sTens = "";
	    String sOnes = "";
	    // Called only with 0..99 from this class, so both digits fall in 0..9.
	    int nTensPlace = number / 10;
	    int nOnesPlace = number % 10;

	    // Numbers below twenty have their own names
	    if (number >= 0 && number < 20) return onesPlaceName[number];

	    // Get the Tens Place:
	    if (nTensPlace < 0 || nTensPlace > 9) sTens = "";
	    else sTens = tensPlaceName[nTensPlace];

	    // Get the Ones name:
	    if (nOnesPlace < 0 || nOnesPlace > 9) sOnes = "";
	    else sOnes = onesPlaceName[nOnesPlace];

	    // Round tens take no hyphen, e.g. 40 gives "forty".
	    if (nOnesPlace == 0) return sTens;
	    if (nTensPlace > 1)
	    {
	        // Past the under-twenty return, the tens digit is at least 2, so the hyphen is added:
	        // 42 gives "forty-two".
	        result = sTens + '-';
	    }
	    else
	    {
	        result = sTens;
	    }
	    return result + sOnes;
	}
}
