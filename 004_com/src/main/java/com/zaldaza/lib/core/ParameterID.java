/*
 * Identifies a parameter by its trimmed name, with an optional secondary name and an index carried
 * alongside. Equality, hashing, ordering and toString use only the name, so IDs that differ only
 * in secondary name or index count as the same key. getElement and the SElement constructor use
 * the same three attribute names (name, description and index), so one can rebuild what the other
 * writes.
 */
package com.zaldaza.lib.core;

import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.SElement;

/**
 * Unique key for identifying parameters in FlowSets
 */
public class ParameterID implements TextPresentable, Comparable<ParameterID>
{
	public static final String NAME_SEPARATOR = " :: ";

	private String name;
	private String compName;
	private String secondaryName;
	private int index;

	public ParameterID(String name)
	{
		this(name, null);
	}

	public ParameterID(String name, String description)
	{
		setName(name);
		setSecondaryName(description);
	}

	public ParameterID(SElement parameterElement)
	{
		setElement(parameterElement);
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public int getIndex()
	{
		return index;
	}

	/**
	 * Trim incoming parameter name
	 */
	public void setName(String name)
	{
		this.name = (name == null) ? "" : name.trim();
	}

	public void setCompName(String name)
	{
		// Unlike name and secondary name, compName stays null until this is called, because no
		// constructor sets it.
		this.compName = (name == null) ? "" : name.trim();
	}

	public String getCompName()
	{
		return compName;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * Trim incoming secondary name
	 */
	public void setSecondaryName(String description)
	{
		this.secondaryName = (description == null) ? "" : description.trim();
	}

	public String getSecondaryName()
	{
		return secondaryName;
	}

	public boolean hasSecondaryName()
	{
		// A secondary name counts only if it is non-empty and is not a single non-letter,
		// non-digit character; "-" gives false, while "A" or "FITC" gives true.
		return !secondaryName.isEmpty() && !(secondaryName.length() == 1 && !Character.isLetterOrDigit(secondaryName.charAt(0)));
	}

	public String getLongName()
	{
		String name = getName();
		if (hasSecondaryName())
		{
			// For name "FSC-A" and secondary name "Area" this yields "FSC-A :: Area".
			name += NAME_SEPARATOR + getSecondaryName();
		}
		return name;
	}

	public String getPresentationString()
	{
		return getLongName();
	}

	public boolean isValid()
	{
		return !getName().isEmpty();
	}

	public ParameterID clone()
	{
		// The copy keeps only the two names, so its index is 0 and its compName is null.
		return new ParameterID(getName(), getSecondaryName());
	}

	public int hashCode()
	{
		return getName().hashCode();
	}

	public String toString()
	{
		return getName();
	}

	public boolean equals(Object obj)
	{
		// Object.equals is identity, so the same instance matches at once.
		if (super.equals(obj)) return true;

		if (obj instanceof ParameterID)
		{
			ParameterID other = (ParameterID) obj;

			return getName().equals(other.getName());
		}
		else if (obj instanceof String)
		{
			// A bare String equal to the name also matches.
			return getName().equals(obj);
		}

		return false;
	}

	public int compareTo(ParameterID o)
	{
		return getName().compareTo(o.getName());
	}

	public SElement getElement()
	{
		SElement pid = new SElement("Parameter");
		pid.setString("name", getName());
		pid.setString("description", getSecondaryName());
		pid.setInt("index", getIndex());
		return pid;
	}

	private void setElement(SElement pid)
	{
		setName(pid.getString("name"));
		setSecondaryName(pid.getString("description"));
		setIndex(pid.getInt("index"));
	}
}
