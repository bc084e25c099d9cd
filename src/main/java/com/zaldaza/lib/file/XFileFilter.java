/*
 * Filters a Swing file chooser by a list of name endings, and registers itself with the chooser on
 * construction; directories pass unless turned off with setAllowDirectories.
 */
package com.zaldaza.lib.file;

import java.io.File;
import java.util.ArrayList;

public class XFileFilter extends javax.swing.filechooser.FileFilter {

	public boolean allowDirectories = true;
    public String description = null;
    ArrayList<String> xlist = new ArrayList<String>();

    public XFileFilter(String extension, String description, javax.swing.JFileChooser chooser)
    {
        addExtension(extension);
        setDescription(description);
        chooser.addChoosableFileFilter(this);
    }

    public void setAllowDirectories(boolean b)
    {
        allowDirectories = b;
    }

    public void setDescription(String desc)
    {
        description = desc;
    }

    public String getDescription()
    {
        return description;
    }

    public void addExtension(String anExtension) {
        xlist.add(anExtension);
    }

    /**
     * Gives an empty string instead of failing when the index is past the last extension.
     */
    public String getExtension(int i) {
        return "" + (xlist.size() > i ? xlist.get(i) : "");
    }

    public String getExtension() {
        return "" + xlist.get(0);
    }

    public boolean accept(File f) {
        if (allowDirectories && f.isDirectory())
            return true;

        String s = f.getName();
        // Only the file name is lowercased, not the stored extensions, so an extension with
        // capitals never matches; "Doc.TXT" matches ".txt".
        s = s.toLowerCase();
        boolean ret = false;

        for (String e : xlist)
        {
            if (s.endsWith(e))
            {
                ret = true;
                break;
            }
        }

        return ret;
    }
}
