package com.zaldaza.lib.file;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.i18n.TextPresentable;

import java.io.File;
import java.io.FilenameFilter;

import javax.swing.filechooser.FileFilter;

public class FJFileFilter extends FileFilter implements FilenameFilter
{
	// Fields
	private TextPresentable name;
    private String[] extensions;

	// Constructor
    public FJFileFilter(TextPresentable desc, String... strings)
    {
		name = desc;
        extensions = strings;
	}

	public TextPresentable getName()
    {
		return name;
	}

    public String[] getExtensions()
    {
		return extensions;
	}

	// Methods
	public boolean accept(File f)
    {
		// A null File is treated as an empty name instead of being rejected.
		return accept((f == null ? "" : f.getName()));
	}

    public boolean accept(String fileName)
    {
		// Refuse to accept a null String
		if (fileName == null)
			return false;

        return FileUtil.hasValidExtension(fileName, extensions);
    }

    public String applyDefaultExtension(String fileName)
    {
        return FileUtil.ensureValidExtension(fileName, extensions);
	}

	/**
     * Returns the name of this filter, useful for display
     */
	public String getDescription()
    {
		if (name == null)
		{
            // With no description, the extensions are joined for display, e.g. "jpg, png".
            return StringUtil.join(", ", extensions);
		}
		return name.getPresentationString();
	}

	/**
     * A shim for FilenameFilter.accept(dir,name). Calls accept(File) on
     * the file named name within dir.
	 */
    public boolean accept(File dir, String name)
    {
		return accept(new File(dir, name));
	}
}
