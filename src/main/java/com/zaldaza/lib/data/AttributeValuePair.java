package com.zaldaza.lib.data;

import com.zaldaza.lib.xml.SElement;

import java.io.Serializable;

/**
 * A named attribute with a string value, written as an element carrying "name" and "value"
 * attributes (for example &lt;Keyword name="$DATE" value="12-MAR-2010"/&gt;).
 */
public class AttributeValuePair implements Serializable {
    private static final long serialVersionUID = 1L;
    private String fAttribute;
    private String fValue;

    public AttributeValuePair(String attribute, String value) {
        fAttribute = attribute;
        fValue = value;
    }

    public AttributeValuePair(AttributeValuePair other) {
        this(other.fAttribute, other.fValue);
    }

    /**
     * Reads an element written by stateToElement; a missing value stays null.
     */
    public AttributeValuePair(SElement e) {
        this(e.getAttributeValue("name"), e.getAttributeValue("value"));
    }

    public String getAttribute() {
        return fAttribute;
    }

    /**
     * Renames the pair.
     */
    public void setAttribute(String attribute) {
        fAttribute = attribute;
    }

    public String getValue() {
        return fValue;
    }

    public void setValue(String value) {
        fValue = value;
    }

    /**
     * The name of the element stateToElement writes; subclasses give their own.
     */
    public String getElementName() {
        return "AttributeValuePair";
    }

    public SElement stateToElement() {
        SElement e = new SElement(getElementName());
        e.setString("name", fAttribute);
        // A null value is left out, so reading the element back gives null again.
        if (fValue != null)
            e.setString("value", fValue);
        return e;
    }

    /**
     * The same element as stateToElement.
     */
    public SElement getElement() {
        return stateToElement();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || o.getClass() != getClass())
            return false;
        AttributeValuePair other = (AttributeValuePair) o;
        return StringUtil.areEqual(fAttribute, other.fAttribute) && StringUtil.areEqual(fValue, other.fValue);
    }

    @Override
    public int hashCode() {
        return (fAttribute == null ? 0 : fAttribute.hashCode()) * 31 + (fValue == null ? 0 : fValue.hashCode());
    }

    @Override
    public String toString() {
        return fAttribute + "=" + fValue;
    }
}
