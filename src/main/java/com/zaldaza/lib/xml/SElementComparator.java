package com.zaldaza.lib.xml;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * This class compares two <code>SElement</code>s using the values of a string attribute.
 * This ignores case, using <code>getString(attribName)</code>, then comparing the results 
 * of <code>String::compareTo</code>. 
 * <p/> 
 * The constructor must pass in the attribute name. You can reset
 * the attribute name using setAttribName(String).
 * You can also add a second attribute to be used as a tie-breaker.
 */
public class SElementComparator implements Comparator<SElement>
{
	private String fAttribName;
    private String fSecondAttribName;
    
    
    // Sort the list of the given elements, using the given comparison method.
    public static SElement[] sort(List<SElement>elems, Comparator<SElement> comp) {
		SElement[] sortArray = new SElement[elems.size()];
		elems.toArray(sortArray);
		Arrays.sort(sortArray, 0, elems.size(), comp);
		return sortArray;
    }

    /**
     * Ignores case, using <code>getString(fAttribName)</code>, then comparing the results 
     * of <code>String::compareTo</code>.
     * @param attribName the name of the attribute to be extracted from the Element for comparison
     */
	public SElementComparator(String attribName)
	{
        if (attribName == null || attribName.isEmpty())
        {
            attribName = "name";
        }
	    fAttribName = attribName;
	}

	/**
	 * Create a comparator to compare using one attribute, with a second attribute to break ties.
	 * Note that comparison of the second attribute will be done by ignoring case, as for the first attribute.
	 * @param attribName the first attribute to compare.
	 * @param secondAttribName the attribute to compare if the first one matches, or null. If this is given,
	 * 		it will be compared ignoring case using <code>getString(fSecondAttribName)</code>, then comparing the results 
     * 		of <code>String::compareTo</code>.
	 */
	public SElementComparator(String attribName, String secondAttribName)
	{
	    this(attribName);
	    fSecondAttribName = secondAttribName;
	}

    @Override
	public int compare(SElement element1, SElement element2)
	{
	    // Case is ignored by lowercasing with the default locale. A null from getString would
	    // throw here.
	    int nResult = element1.getString(fAttribName).toLowerCase().compareTo(element2.getString(fAttribName).toLowerCase());
   
	    // The tie-breaker is used only on equal first keys and only if set; nothing else orders
	    // equal elements.
	    if (nResult == 0 && fSecondAttribName != null)
	    {
	        // Use the second attribute as a tie-breaker if it's not null
	        return element1.getString(fSecondAttribName).toLowerCase().compareTo(element2.getString(fSecondAttribName).toLowerCase());
	    }
        return nResult;
	}

	public void setAttribName(String attribName)
	{
	    fAttribName = attribName;
	}
	
	public void setSecondAttribName (String attribName)
	{
	    fSecondAttribName = attribName;
	}
}
