/*
 * Holds a named script text and its language, which defaults to text/javascript, and keeps a line
 * count in step with the text. getElement and setElement turn it into and back from a Script
 * element, escaping the text on the way out and unescaping it on the way in.
 */
package com.zaldaza.fensaza.application.scripting;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.Nameable;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

/**
 * FJScript is a container for a script for execution within a workspace.
 */
public class FJScript implements Nameable {
    public static final String ELEMENT_NAME = "Script";
    public static final String JAVASCRIPT = "text/javascript";
    private String name;
    private String script;
    private String lang = JAVASCRIPT;
    private int lines;

    public FJScript() {
    }

    /**
     * Copies only the name and script text; the language stays at the default.
     */
    public FJScript(FJScript s) {
        this();
        setName(s.getName());
        setScript(s.getScript());
    }

    public FJScript(SElement se) {
        setElement(se);
    }

    public void setScript(String script) {
        this.script = script;
        // Counts split pieces on newline: "a\nb" gives 2, "a\n" gives 1 because trailing empty
        // pieces are dropped, and "" gives 1.
        lines = script == null ? 0 : script.split("\n").length;
    }

    public String getScript() {
        return script == null ? "" : script;
    }

    public String getLanguage() {
        return lang;
    }

    public void setLanguage(String lang) {
        this.lang = lang;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPresentationString() {
        return getName() + " (" + lines + " lines)";
    }

    public boolean isEmpty() {
        // Tests the raw field, so a null script is empty even though getScript returns "".
        return StringUtil.isEmpty(script);
    }

    public SElement getElement() {
        SElement se = new SElement(ELEMENT_NAME);
        se.setString("lang", lang);
        se.setString("name", getName());
        se.setText(ParseUtil.escapeXmlText(getScript()));
        return se;
    }

    public void setElement(SElement se) {
        // Falls back to JavaScript when the lang attribute is absent.
        setLanguage(se.getString("lang", JAVASCRIPT));
        setName(se.getString("name"));
        setScript(ParseUtil.unescapeXmlText(se.getText()));
    }
}
