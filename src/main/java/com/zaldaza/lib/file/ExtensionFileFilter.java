/*
 * Accepts file names that have one of the listed extensions, directories when allowed, and, unless
 * set strict, any name ending in a dot and three digits.
 */
package com.zaldaza.lib.file;

import com.zaldaza.lib.i18n.TextPresentable;

import java.io.File;
import java.io.FilenameFilter;

public final class ExtensionFileFilter extends FJFileFilter implements FilenameFilter
{
    private boolean mAllowDirectories = false;
	/**
	 * False by default, so frame-numbered names are accepted until setStrict(true).
	 */
	private boolean strict = false;

    public ExtensionFileFilter(String[] exts, TextPresentable desc, boolean allowDirectories)
    {
		super(desc, exts);
		mAllowDirectories = allowDirectories;
	}

    public ExtensionFileFilter(TextPresentable desc, boolean allowDirectories, String... exts)
    {
		this(exts, desc, allowDirectories);
	}

	public boolean accept(File f)
    {
        // Directories pass whatever their extension, but only when the constructor allowed them.
        if (mAllowDirectories && f.isDirectory())
            return true;
        else
            return super.accept(f);
	}

    public boolean accept(String fileName)
    {
		// Accept the file if it has a known extension
		if (super.accept(fileName))
			return true;

		// Optionally accept the file, ASSUMING that it is a rendered frame
		// e.g. name.001
		if (!strict && fileName != null) {
			String nm = fileName.toLowerCase();
			int len = nm.length();
			// len > 4 requires at least one character before the dot. Example: "shot.001" ends in
			// ".001" and is accepted, ".001" alone is not, and "a.01x" fails the digit test.
			if (len > 4)
			{
				char[] ext = nm.substring(len-4,len).toCharArray();
				if (ext[0] == '.'
					&& isDigit(ext[1]) && isDigit(ext[2]) && isDigit(ext[3])) // frame #
					return true;
			}
		}

		return false;
	}

	boolean isDigit(char ch)
	{
		return (ch >= '0' && ch <= '9');
	}

	public void setStrict(boolean strict)
	{
		this.strict = strict;
	}
}
