package com.zaldaza.lib.core;

import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.SElement;

/**
 * Basic parameter that can hold a name and a secondary name.
 */
public class ParameterID implements TextPresentable {
    private String name;
    private String compName;
    private String secondaryName;
    private int index;

    private boolean isParameter;

    public static final String NAME_SEPARATOR = " :: ";

    public ParameterID(String name) {
        this(name, null);
    }

    public ParameterID(String name, String secondaryName) {
        this(name, secondaryName, true);
    }

    public ParameterID(String name, String secondaryName, boolean parameter) {
        setName(name);
        setSecondaryName(secondaryName);
        setIsParameter(parameter);
    }

    public ParameterID(SElement parameterElement) {
        this((String) null);
        setElement(parameterElement);
    }

    public void setIndex(int i) {
        index = i;
    }

    public int getIndex() {
        return index;
    }

    public void setName(String name) {
        // Names are trimmed and null becomes "", so getName never returns null, and a
        // whitespace-only name is not valid.
        this.name = name != null ? name.trim() : "";
    }

    public void setCompName(String name) {
        this.compName = (name == null) ? "" : name.trim();
    }

    public String getCompName() {
        return compName;
    }

    /**
     * Usually a primary name.
     */
    public String getName() {
        return name;
    }

    public void setSecondaryName(String secondaryName) {
        // if the name is "null" blank it out.
        this.secondaryName = secondaryName != null ? secondaryName.trim() : "";
    }

    public void setIsParameter(boolean isParameter) {
        this.isParameter = isParameter;
    }

    public boolean isParameter() {
        return isParameter;
    }

    public boolean isObservation() {
        return !isParameter;
    }

    /**
     * Usually a secondary name.
     */
    public String getSecondaryName() {
        return secondaryName;
    }

    /**
     * True if the secondary name is not empty and is not a single non-alphanumeric character.
     */
    public boolean hasSecondaryName() {
        // Example: "A" counts as a secondary name but "-" does not.
        return secondaryName.length() > 0 &&
                (secondaryName.length() != 1 || Character.isLetterOrDigit(secondaryName.charAt(0)));
    }

    /**
     * will return "name :: seconderyName" if it has a secondary name...
     * can be overridden in subclass, but do so within limits to avoid confusion with other classes...
     */
    public String getLongName() {
        // Example: name "X" with secondary name "Y" gives "X :: Y".
        String name = getName();
        if (hasSecondaryName())
            name += (NAME_SEPARATOR + getSecondaryName());

        return name;
    }

    /**
     * Returns the long name.
     */
    @Override
    public String getPresentationString() {
        return getLongName();
    }

    public boolean isValid() {
        return !(getName().isEmpty());
    }

    public ParameterID clone() {
        // index is not carried over, so the copy's index is 0.
        return new ParameterID(getName(), getSecondaryName(), isParameter());
    }

    @Override
    public int hashCode() {
        // Uses the name only, which equal ParameterIDs always share, so the hash agrees with
        // equals.
        return getName().hashCode();
    }

    public String toString() {
        return getName();
    }

    // Compares the name and parameter flag, or the name against a String
    @Override
    public boolean equals(Object o) {
        // Object.equals here is an identity test.
        if (super.equals(o))
            return true;
        if (o instanceof ParameterID) {
            ParameterID p = (ParameterID) o;
            // secondaryName and index play no part in equality.
            return getName().equals(p.getName()) && (isParameter() == p.isParameter());
        }
        // A plain String matching the name also counts as equal.
        if (o instanceof String)
            return getName().equals(o);
        return false;
    }

    public SElement getElement() {
        SElement pid = new SElement("Parameter");
        pid.setString("name", getName());
        pid.setString("description", getSecondaryName());
        pid.setInt("index", getIndex());
        if (isObservation())
            pid.setBool("observation", true);
        return pid;
    }

    private void setElement(SElement pid) {
        setName(pid.getString("name"));
        setSecondaryName(pid.getString("description"));
        setIndex(pid.getInt("index"));
        setIsParameter(!pid.getBool("observation"));
    }
}
