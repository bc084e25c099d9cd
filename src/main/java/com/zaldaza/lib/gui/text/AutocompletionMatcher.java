package com.zaldaza.lib.gui.text;

import java.util.Arrays;
import java.util.HashMap;

/**
 * A class that can be used to provide autocompletion functionality for Strings.
 * Autocompletion is the act of completing a partially entered string with a
 * matching string based on a list of strings.  Clients add strings to a list
 * of matchable strings, and can then query this class to: 1) see if any of the 
 * strings in that list begin with a given partial string, 2) retrieve all such
 * strings, and 3) retrieve the next or previous string that matches a given 
 * partial string (to assist in cycling through possible completions).
 * <br><br>
 * Functionality is provided to add matchable strings singly or in an array,
 * and to remove them singly or in an array.
 * <br><br>
 * Matching is case insensitive.
 */
public class AutocompletionMatcher
{
    /**
     * Always lowercase, sorted and free of duplicates, so binarySearch and the early loop exits
     * stay valid; every entry is a key in lowerToMixedCaseMap.
     */
    protected String[] matchableStrings;
    /**
     * This map is used to map lowercase matchable strings to their mixed-case
     * counterparts.
     */
    protected HashMap<String,String> lowerToMixedCaseMap = 
    	new HashMap<String, String>();


    ///////////////////
    // CONSTRUCTORS //
    //////////////////

    /**
     * Default constructor.
     */
    public AutocompletionMatcher()
    {
        this(new String[0]);
    }
    /**
     * This constructor initializes the object to have an initial matchable
     * string list.
     * @param stringsIn The initial matchable strings to use.
     */
    public AutocompletionMatcher(String[] stringsIn)
    {
        if (stringsIn == null)
        {
            matchableStrings = new String[0];
        }
        else
        {
            // The caller's array is overwritten with lowercase values. A null element throws here,
            // even though the later filter drops nulls.
            for (int i = 0; i < stringsIn.length; i++)
            {
                // When two inputs differ only in case, the later one's spelling is the one kept
                // for display.
                lowerToMixedCaseMap.put(
                    stringsIn[i].toLowerCase(),
                    stringsIn[i]);
                stringsIn[i] = stringsIn[i].toLowerCase();
            }
            matchableStrings = getSortedAndUniqueStringArray(stringsIn);
        }
    }


    //////////////
    // METHODS //
    /////////////

    /**
     * Returns the first matchable string that begins with the given partial
     * string, or null if no such string exists (or if the partial string is 
     * null or empty).
     * <br><br>
     * Note that the string returned is prefixed in the case given in the 
     * constructor or add/set methods, and will not necessarily be all
     * lowercase as it is in the backing matchable string list.
     * @param partialString The partial string.
     * @return The completed string, or null if no such string exists (or if
     *         the partial string is null or empty).
     */
    public synchronized String getCompletedString(String partialString)
    {
        if (partialString == null || partialString.equals(""))
            return null;

        String lowerPartialString = partialString.toLowerCase();

        for (int i = 0; i < matchableStrings.length; i++)
        {
            // Because the list is sorted, the first prefix hit is the alphabetically smallest
            // completion.
            if (matchableStrings[i].startsWith(lowerPartialString))
                return lowerToMixedCaseMap.get(matchableStrings[i]);
        }

        return null;
    }


    /**
     * Returns the next matchable string that begins with the given partial
     * string, after the given string (or null if there is no such string).
     * If the given string is null or does not begin with the partial string,
     * the first completion of the given partial string is returned.
     * <br><br>
     * Note that the string(s) returned are prefixed in the case given in the 
     * constructor or add/set methods, and will not necessarily be all
     * lowercase as it is in the backing matchable string list.
     * @param partialString The partial string.  If null or empty string, no
     *        completions are done.
     * @param inputString The string from which to find the next matchable
     *        string.
     * @return The next matchable string that begins with the given partial
     *         string, after the given string (or null if there is no such
     *         string).
     */
    public String getNextCompletedString(String partialString, 
        String inputString)
    {
        return getAdjacentCompletedString(partialString, inputString, true);
    }


    /**
     * Returns the previous matchable string that begins with the given partial
     * string, before the given string (or null if there is no such string).
     * If the given string is null or does not begin with the partial string,
     * the first completion of the given partial string is returned.
     * <br><br>
     * Note that the string(s) returned are prefixed in the case given in the 
     * constructor or add/set methods, and will not necessarily be all
     * lowercase as it is in the backing matchable string list.
     * @param partialString The partial string.  If null or empty string, no
     *        completions are done.
     * @param inputString The string from which to find the previous matchable
     *        string.
     * @return The pervious matchable string that begins with the given partial
     *         string, before the given string (or null if there is no such
     *         string).
     */
    public String getPreviousCompletedString(String partialString, 
        String inputString)
    {
        return getAdjacentCompletedString(partialString, inputString, false);
    }


    /**
     * Returns an array of all matchable strings that begin with the given 
     * partial string.  Returns a valid but empty array if no such strings 
     * exist (or if the partial string is null or empty).
     * <br><br>
     * Note that the string(s) returned are prefixed in the case given in the 
     * constructor or add/set methods, and will not necessarily be all
     * lowercase as it is in the backing matchable string list.
     * @param partialString The partial string.
     * @return An array of all matchable strings that begin with the given 
     *         partial string.  Returns a valid but empty array if no such 
     *         strings exist (or if the partial string is null or empty).
     */
    public synchronized String[] getAllCompletedStrings(String partialString)
    {
        if (partialString == null || partialString.equals(""))
            return new String[0];

        String lowerPartialString = partialString.toLowerCase();

        // determine the number of matchable strings that start with the
        // given partial string
        int numberOfMatches = 0;
        boolean foundAtLeastOneString = false;
        // Matches form one contiguous run in the sorted list, so the scan stops at the first miss
        // after a hit.
        for (int i = 0; i < matchableStrings.length; i++)
        {
            if (matchableStrings[i].startsWith(lowerPartialString))
            {
                numberOfMatches++;
                foundAtLeastOneString = true;
            }
            else
            {
                if (foundAtLeastOneString == true)
                    break;
            }
        }

        // get all of the matching strings and return
        String[] returnValue = new String[numberOfMatches];
        int index = 0;
        foundAtLeastOneString = false;
        for (int i = 0; i < matchableStrings.length; i++)
        {
            if (matchableStrings[i].startsWith(lowerPartialString))
            {
                returnValue[index++] = 
                    lowerToMixedCaseMap.get(matchableStrings[i]);
                foundAtLeastOneString = true;
            }
            else
            {
                if (foundAtLeastOneString == true)
                    break;
            }
        }
        return returnValue;
    }


    /**
     * Adds the given matchable string to the internal list of matchable 
     * strings.  If the matchable string already exists in the list, does not
     * add it a second time.  If the string is empty or null, does nothing.
     * @param matchableString The matchable string to add.
     */
    public synchronized void addMatchableString(String matchableString)
    {
        if (matchableString == null || matchableString.length() == 0)
            return;

        if (matchableStrings.length == 0)
        {
            lowerToMixedCaseMap.put(
                matchableString.toLowerCase(), 
                matchableString); 
            matchableStrings = new String[] { matchableString.toLowerCase() };
        }
        else
        {
            // add only if the string is not already in the list
            if (Arrays.binarySearch(matchableStrings,
                                    matchableString.toLowerCase()) < 0)
            {
                String[] newArray = new String[matchableStrings.length + 1];
                System.arraycopy(
                    matchableStrings, 0, newArray, 0, 
                    matchableStrings.length);
                newArray[newArray.length - 1] = 
                    matchableString.toLowerCase();
                
                lowerToMixedCaseMap.put(
                    matchableString.toLowerCase(), 
                    matchableString);                
                
                // The new entry is appended at the end, so the array is sorted again to restore
                // the order binarySearch needs.
                Arrays.sort(newArray);
                matchableStrings = newArray;
            }

        }
    }


    /**
     * Adds the given matchable strings to the internal list of matchable 
     * strings.  If any matchable string already exists in the list, does not 
     * add it a second time.  Ignores empty strings and duplicate 
     * matchable strings in the given array.  If the array is null or of zero
     * length, does nothing.
     * @param matchableStringArray The matchable strings to add.
     */
    public synchronized void addMatchableStrings(String[] matchableStringArray)
    {
        if (matchableStringArray == null || matchableStringArray.length == 0)
        {
            return;
        }
        else if (matchableStrings.length == 0)
        {
            // eliminate duplicate strings, then set
            for (int i = 0; i < matchableStringArray.length; i++)
            {
                lowerToMixedCaseMap.put(
                    matchableStringArray[i].toLowerCase(), 
                    matchableStringArray[i]);
                // The caller's array is lowercased in place, the same as in the constructor.
                matchableStringArray[i] = 
                    matchableStringArray[i].toLowerCase();
            }
            matchableStrings = getSortedAndUniqueStringArray(
                matchableStringArray);

        }
        else
        {
            // create tempList to hold the combined list of existing and new
            // strings
            String[] tempList = new String[matchableStrings.length +
                matchableStringArray.length];
            System.arraycopy(
                matchableStrings, 0, tempList, 0, matchableStrings.length);

            for (int i = 0; i < matchableStringArray.length; i++)
            {
                lowerToMixedCaseMap.put(
                    matchableStringArray[i].toLowerCase(), 
                    matchableStringArray[i]);
                matchableStringArray[i] = 
                    matchableStringArray[i].toLowerCase();
            }

            System.arraycopy(matchableStringArray, 0, tempList, 
                matchableStrings.length, matchableStringArray.length);

            // remove duplicates from the new string list and save
            matchableStrings = getSortedAndUniqueStringArray(tempList);
        }
    }


    /**
     * Returns an array of the strings used in matchable string support, i.e.,
     * the matchable string list.  Note that the returned array is not backed
     * by the actual string list used in matchable string support, so changing
     * returned strings will not have any effect on the matchable string list.
     * <br><br>
     * Note that the returned array is prefixed in the case given in the 
     * constructor or add/set methods, and will not necessarily be all
     * lowercase as it is in the backing matchable string list.
     * @return The strings used in matchable string support, in an array 
     *         separate from the one used internally.
     */
    public synchronized String[] getMatchableStrings()
    {
        String[] returnValue = new String[matchableStrings.length];
        for (int i = 0; i < matchableStrings.length; i++)
        {
            returnValue[i] = 
                lowerToMixedCaseMap.get(matchableStrings[i]); 
        }
        return returnValue;
    }


    /**
     * Returns true if the specified matchable string is in the matchable list.
     * @param matchableString The string to do a lookup on. Cannot be null
     * @return true If the specified matchable string is in the matchable list,
     *         false otherwise.
     */
    public synchronized boolean hasMatchableString(String matchableString)
    {
        // A null argument throws NullPointerException here.
        String lc = matchableString.toLowerCase();
        for (int i = 0; i < matchableStrings.length; i++)
        {
            if (matchableStrings[i].equals(lc))
            {
                return true;
            }
        }
        return false;
    }


    /**
     * Removes all matchable strings from the internal list of such strings.
     */
    public synchronized void removeAllMatchableStrings()
    {
        matchableStrings = new String[0];
        lowerToMixedCaseMap.clear();
    }


    /**
     * Removes the given matchable string from the internal list of matchable
     * strings.  If the string is not in the matchable string list, or is null
     * or empty, does nothing.
     * @param matchableString The matchable string to remove.
     */
    public synchronized void removeMatchableString(String matchableString)
    {
        if (matchableString == null || matchableString.length() == 0)
            return;

        String lc = matchableString.toLowerCase();
        int indexOfString;
        if ((indexOfString = Arrays.binarySearch(matchableStrings, lc)) >= 0)
        {
            String[] newArray = new String[matchableStrings.length - 1];
            System.arraycopy(
                matchableStrings, 0, newArray, 0, indexOfString);
            // When the match is the last element, the copy length is 0, so the copy adds nothing.
            if (indexOfString != matchableStrings.length)
                System.arraycopy(
                    matchableStrings, indexOfString + 1,
                    newArray, indexOfString, 
                    matchableStrings.length - indexOfString - 1);
            matchableStrings = newArray;
            // The mapping is removed by its lowercase key, so the caller's case does not matter.
            lowerToMixedCaseMap.remove(lc);
        }
    }


    /**
     * Removes the given array of matchable strings from the internal list of
     * matchable strings.  Ignores all strings in the matchable string list not
     * in the given array and strings in the given array not in the matchable
     * string list.
     * @param matchableStringArray The matchable strings to remove.
     */
    public synchronized void removeMatchableStrings(
        String[] matchableStringArray)
    {
        // remove any duplicates in array
        String[] noDupsList = getSortedAndUniqueStringArray(
            matchableStringArray);

        // lowercase all the strings
        for (int i = 0; i < noDupsList.length; i++)
        {
            // A null array gives an empty list and nothing is removed. Because deduplication runs
            // before lowercasing, "A" and "a" can both survive to this point.
            noDupsList[i] = noDupsList[i].toLowerCase();
        }
        // re-sort, since lowercasing can change the order
        Arrays.sort(noDupsList);

        // iterate over current list, seeing what's in the new array
        int newListLength = matchableStrings.length;

        for (int i = 0; i < matchableStrings.length; i++)
        {
            for (int j = 0; j < noDupsList.length; j++)
            {
                int comparator;
                // Both lists are sorted, so once the current entry is smaller than noDupsList[j],
                // no later j can match it.
                if ((comparator = matchableStrings[i].compareTo(
                         noDupsList[j])) == 0)
                {
                    // this string is to be removed; decrease new len by 1
                    newListLength--;
                    // advance to next string of matchable strings list,
                    // since this one's found
                    break;
                }
                else if (comparator < 0)
                {
                	// get out of this loop if the current string in the match
                	// list is already < the string in the given array, since
                	// array is sorted and string will never be found in the 
                	// array beyond j
                    break;
                }
            }
        }

        // When nothing matched, the array and the map are left unchanged.
        if (newListLength == matchableStrings.length)
            return;  // didn't find any strings to remove

        // create array to hold the remaining strings
        String[] newArray = new String[newListLength];

        // fill in new array, skipping the strings to be removed
        int newIndex = 0;
        // This pass must agree with the counting pass; if a string were skipped here but not
        // counted there, newArray would overflow or keep null slots.
        for (int i = 0; i < matchableStrings.length; i++)
        {
            boolean addString = true;
            for (int j = 0; j < noDupsList.length; j++)
            {
                int comparator;
                if ((comparator = matchableStrings[i].compareTo(
                         noDupsList[j])) == 0)
                {
                    // don't add string and remove from lowerToMixedCaseMap
                    addString = false;
                    lowerToMixedCaseMap.remove(matchableStrings[i]);
                    break;
                }
                else if (comparator < 0)
                {
                	// get out of this loop if the current string in the match
                	// list is already < the string in the given array, since
                	// array is sorted and string will never be found in the 
                	// array beyond j
                	// in that case, we can go onto next string outer loop
                   break;
                }
            }

            if (addString == true)
                newArray[newIndex++] = matchableStrings[i];
        }
        matchableStrings = newArray;
    }


    /**
     * Sets the internal matchable string list to the list in the given array.
     * If the given array is null, no strings exist in the matchable string 
     * list after this method is called (getMatchableStrings returns a valid
     * but empty array).
     * <br><br>
     * Replaces all strings in the internal list of matchable strings.
     * @param matchableStringArray The matchable strings to use.
     */
    public synchronized void setMatchableStrings(String[] matchableStringArray)
    {
        // The map is cleared first so that no mixed-case entries from the previous list remain.
        lowerToMixedCaseMap.clear();
        if (matchableStringArray == null)
        {
            matchableStrings = new String[0];
        }
        else
        {
            // set string list including removing duplicates
            for (int i = 0; i < matchableStringArray.length; i++)
            {
                // The caller's array is lowercased in place. A null element throws here.
                String lcString = matchableStringArray[i].toLowerCase();
                lowerToMixedCaseMap.put(lcString, matchableStringArray[i]);
                matchableStringArray[i] = lcString;
            }
            matchableStrings = getSortedAndUniqueStringArray(
                matchableStringArray);
        }
    }


    /**
     * This method returns either the next or previous completed string with
     * respect to the given inputString.
     * <br><br>
     * If true is passed for forward, returns the completed string after the 
     * given inputString; otherwise returns the completed string before the 
     * given inputString.  If the given inputString is null or does not begin
     * with the given partialString, returns the first completed string.  If
     * no completed string follows the inputString, returns the first
     * completed string encountered before it, or the inputString itself if
     * there is none.  Returns null if the inputString is not in the list or
     * is the last entry of the list in the search direction.
     * <br><br>
     * Note that the string(s) returned are prefixed in the case given in the 
     * constructor or add/set methods, and will not necessarily be all
     * lowercase as it is in the backing matchable string list.
     * @param partialString The string to complete.
     * @param inputString The string used to determine which adjacent
     *        string to get.
     * @param forward If true, returns the completed string after the input 
     *        string, if one is provided, and if false, returns the completed 
     *        string before the input string.
     * @return The completed string after or before the given input string
     *         (depending on the value of forward) if it exists, or null.
     */
    protected synchronized String getAdjacentCompletedString(
        String partialString, String inputString, boolean forward)
    {
        if (partialString == null || partialString.equals(""))
            return null;

        String lowerPartialString = partialString.toLowerCase();
        String previousString = null;

        boolean nextStringExists = false;
        // Example: with a partial of "ab" and an input of "xy", the first "ab" completion is
        // returned.
        if (inputString == null || !inputString.toLowerCase().startsWith(
                lowerPartialString))
        {
            // the inputString is not a match for the partialString, just return
            // first match for the partialString
            return getCompletedString(lowerPartialString);
        }

        for (int i = 0; i < matchableStrings.length; i++)
        {
            int index;
            if (forward == true)
            {
                index = i;
            }
            else
            {
                // When going backward, the list is walked from the end, so "next" means the
                // previous entry in sorted order.
                index = matchableStrings.length - 1 - i;
            }

            if (nextStringExists == false)
            {
                if (matchableStrings[index].equals(
                        inputString.toLowerCase()))
                {
                    nextStringExists = true;
                }
                else
                {
                    // Only the first prefix match met before the input is kept; this is the
                    // wrap-around result.
                    if (matchableStrings[index].startsWith(lowerPartialString))
                    {
                        if (previousString == null)
                        {
                            // remember the first match, returned when no
                            // match follows the inputString
                            previousString = lowerToMixedCaseMap.get(
                                matchableStrings[index]);
                        }
                    }
                }
            }
            else
            {
                // Matches are contiguous, so a miss directly after the input means the run has
                // ended in this direction.
                if (matchableStrings[index].startsWith(lowerPartialString))
                {
                    // we found the first string in the matchable string list
                    // that is after the one equal to the given inputString,
                    // so that's the one to return
                    return lowerToMixedCaseMap.get(
                        matchableStrings[index]);
                }
                else
                {
                    // no more matching strings after the inputString; return
                    // the first match encountered before it, or the
                    // inputString itself if there was none
                    return (previousString != null ? previousString : 
                        inputString);
                }
            }            
        }

        // the inputString was not found or was the last entry
        return null;
    }


    /**
     * Returns a sorted array of the given String array not containing
     * duplicate, null or empty strings.
     */
    protected String[] getSortedAndUniqueStringArray(String[] matchableString)
    {
        // A null array gives an empty result, and the array passed in is left alone in that case.
        if (matchableString == null)
        {
        	return new String[0];
        }
        
        // eliminates null or empty strings
        int numberOfNullOrEmptyStrings = 0;
        for (int i = 0; i < matchableString.length; i++)
        {
            // Nulls and empty strings are removed before sorting, since Arrays.sort would throw on
            // a null.
            if (matchableString[i] == null || matchableString[i].equals(""))
            {
                numberOfNullOrEmptyStrings++;
            }
        }

        if (numberOfNullOrEmptyStrings > 0)
        {
            String[] newArray = new String[matchableString.length -
                numberOfNullOrEmptyStrings];
            int index = 0;
            for (int i = 0; i < matchableString.length; i++)
            {
                if (matchableString[i] != null && 
                    !matchableString[i].equals(""))
                {
                    newArray[index++] = matchableString[i];
                }
            }
            matchableString = newArray;
        }

        // now sort the array and remove any duplicates
        Arrays.sort(matchableString);
        
        int numberOfDuplicates = 0;
        for (int i = 0; i < matchableString.length; i++)
        {
            int offset = 1;
            // Each run of equal values after sorting counts as length minus one duplicates.
            // Example: for a, a, a, b the count is 2.
            while (i + offset < matchableString.length && 
                matchableString[i].equals(matchableString[i + offset])) 
            {
                i++;
                numberOfDuplicates++;
            }
        }
        
        // With no duplicates, the sorted input array itself is returned, not a copy.
        if (numberOfDuplicates == 0)
            return matchableString;
        
        String[] newArray = new String[matchableString.length - 
            numberOfDuplicates];
        int newArrayIndex = 0;
        
        for (int i = 0; i < matchableString.length; i++)
        {
            int offset = 1;
            newArray[newArrayIndex++] = matchableString[i];
            // Equal neighbours are skipped, so only the first of each run is copied.
            while (i + offset < matchableString.length && 
                matchableString[i].equals(matchableString[i + offset])) 
            {
                i++;
            }
        }
        
        return newArray;
    }
}
