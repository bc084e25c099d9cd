/*
 * Keyword element: JdomUtil's factory uses the no-argument form for parsed tags, and the
 * two-argument form sets name and value strings.
 */
package com.zaldaza.lib.xml;

/**
 * XML element for a keyword/value pair.
 */
public class KeywordElement extends SElement
{

    private static final long serialVersionUID = 1L;

    public KeywordElement()
    {
        super("Keyword", 2);
    }

    public KeywordElement(String name, String value)
    {
        super("Keyword");
        setString("name", name);
        setString("value", value);
    }
}
