package processors;

import java.util.HashSet;
import java.util.TreeMap;

/**
 * This class is used to store metadata for a column of the input datafile: its name, its position
 * and the distinct values found in it, each mapped to an index.
 * <P></P> 
 * 
 */
public class ParameterInfo 
{
	
	private String name = null;
	private int position = 0;
	private TreeMap<String, Integer> parameterMap = null;
	
	
	/**
	 * Get the value of a keyword parameter (if this ParameterInfo object represents a keyword)
	 * 
	 * @return the first key of the column's value map
	 */
	public String getKeywordValue()
	{
		// Returns the smallest value in sorted order. An empty map throws NoSuchElementException.
		return parameterMap.firstKey();
	}
	
	
	/**
	 * Designates the column as a keyword and not a parameter.
	 * 
	 * @return true if the number of distinct elements in the column is 1, false otherwise
	 */
	public boolean isKeyword()
	{
		// An empty column is not a keyword.
		if (parameterMap.size() == 1)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Accessor to get location/column position
	 * 
	 * @return value of position, which represents the column position of this keyword or parameter in a dataset
	 */
	public int getPosition()
	{
		return position;
	}
	
	
	/**
	 * Accessor to get location/column name
	 * 
	 * @return name, which is the name of the column this parameter represents
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * Returns the treemap, the internal workhorse of this object.
	 * It contains mappings between the distinct values of the column (the key) and their index (the value).
	 * 
	 * @return the value to index map
	 */
	public TreeMap<String, Integer> getTreeMap()
	{
		return parameterMap;
	}
	
	
	/**
	 * Creates a new ParameterInfo object, which represents an entire column.
	 * This object contains a TreeMap which contains the elements 
	 * of that column mapped to indices, which build up as different values are entered into it.
	 * <P></P>
	 * @param inColumn 
	 * @param paramName
	 * @param position
	 */
	public ParameterInfo(HashSet<String> inColumn, String paramName, int position)
	{
		this.name = paramName;
		this.parameterMap = getLookupsForColumn(inColumn);
		this.position = position;
	}
	
	
	
	
	/**
	 * Maps each distinct value of the column to an index in the order they are encountered.
	 * <P></P>
	 * @param inColumn the distinct values of the column
	 * @return the value to index map
	 */
	private TreeMap<String, Integer> getLookupsForColumn(HashSet<String>inColumn)
	{
		TreeMap<String, Integer> lookupTreeMap = new TreeMap<String, Integer>();
		
		// The indices follow the HashSet's iteration order, not the TreeMap's sorted key order or
		// the order of the file. A null element makes TreeMap.get throw.
		for (String s : inColumn)
		{
			if (lookupTreeMap.get(s) == null)
			{
				// The size before insertion is the next free index, so the indices run 0 to n-1.
				lookupTreeMap.put(s, new Integer(lookupTreeMap.size()));
			}
		}

		return lookupTreeMap;
	}
	
	
}
