package com.zaldaza.lib.xml;

import com.zaldaza.lib.data.AttributeValuePair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Compares two SElements: the first (the one looked at) against the second (the one compared
 * with, e.g. a default). Names, attribute values (in any order), text (white space around it does
 * not count) and the children in order are compared. Either element may be null.
 */
public class SElementDiffer
{
	private final SElement fFirst;
	private final SElement fSecond;

	public SElementDiffer(SElement first, SElement second)
	{
		fFirst = first;
		fSecond = second;
	}

	/**
	 * True when both elements hold the same, or both are null.
	 */
	public boolean equals()
	{
		return same(fFirst, fSecond);
	}

	/**
	 * The attributes of the first element whose values the second element does not share, with
	 * the first element's values. Empty when either element is null.
	 */
	public List<AttributeValuePair> diffAttributeValues()
	{
		List<AttributeValuePair> result = new ArrayList<AttributeValuePair>();
		if (fFirst == null || fSecond == null)
		{
			return result;
		}
		for (AttributeValuePair pair : fFirst.getAttributeList())
		{
			if (!pair.getValue().equals(fSecond.getAttributeValue(pair.getAttribute())))
			{
				result.add(pair);
			}
		}
		return result;
	}

	/**
	 * What the first element holds beyond the second: an element of the first's name with the
	 * attributes whose values differ, the first's children (copied) when the children differ and
	 * its text when the text differs. Attributes named in ignore are left out. Null when nothing
	 * differs or the first element is null; a copy of the first when the second is null.
	 */
	public SElement diff(Collection<String> ignore)
	{
		if (fFirst == null)
		{
			return null;
		}
		if (fSecond == null)
		{
			return fFirst.copy();
		}
		if (ignore == null)
		{
			ignore = Collections.emptyList();
		}
		SElement result = new SElement(fFirst.getName());
		boolean differs = false;
		for (AttributeValuePair pair : diffAttributeValues())
		{
			if (!ignore.contains(pair.getAttribute()))
			{
				result.setString(pair.getAttribute(), pair.getValue());
				differs = true;
			}
		}
		if (!sameChildren(fFirst, fSecond))
		{
			for (SElement child : fFirst.getChildren())
			{
				result.addContent(child.copy());
			}
			differs = true;
		}
		if (!sameText(fFirst, fSecond))
		{
			result.setText(fFirst.getText());
			differs = true;
		}
		return differs ? result : null;
	}

	private static boolean same(SElement a, SElement b)
	{
		if (a == b)
		{
			return true;
		}
		if (a == null || b == null)
		{
			return false;
		}
		if (a.getName() == null ? b.getName() != null : !a.getName().equals(b.getName()))
		{
			return false;
		}
		List<String> names = a.getAttributeNames();
		if (names.size() != b.getAttributeNames().size())
		{
			return false;
		}
		for (String name : names)
		{
			if (!a.getAttributeValue(name).equals(b.getAttributeValue(name)))
			{
				return false;
			}
		}
		return sameText(a, b) && sameChildren(a, b);
	}

	private static boolean sameText(SElement a, SElement b)
	{
		return a.getText().trim().equals(b.getText().trim());
	}

	private static boolean sameChildren(SElement a, SElement b)
	{
		List<SElement> ac = a.getChildren();
		List<SElement> bc = b.getChildren();
		if (ac.size() != bc.size())
		{
			return false;
		}
		for (int i = 0; i < ac.size(); i++)
		{
			if (!same(ac.get(i), bc.get(i)))
			{
				return false;
			}
		}
		return true;
	}
}
