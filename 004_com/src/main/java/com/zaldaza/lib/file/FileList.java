/*
 * An ArrayList of File with helpers that inspect the listed paths: finding directory names that
 * occur more than once anywhere in the listed trees, matching a path ending, and wrapping each
 * file as an FJFileRef.
 */
package com.zaldaza.lib.file;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileList extends ArrayList<File> {
	private static final long serialVersionUID = 1L;

	public FileList() {
		super();
	}

	public FileList(List<File> files) {
		super(files);
	}

	public FileList(File[] files) {
		// A null array throws, since the list Arrays.asList builds requires a non-null array.
		super(Arrays.asList(files));
	}

	public FileList(File file) {
		add(file);
	}

	public final int getNumFiles() {
		return size();
	}

	public boolean anyDuplicateDirectories() {
		return duplicateDirectories().size() > 0;
	}

	public final List<String> duplicateDirectories() {
		List<String> names = new ArrayList<String>();
		List<String> duplicateNames = new ArrayList<String>();
		recurseDirectories(names, duplicateNames);
		return duplicateNames;
	}

	/**
	 * Walks each listed directory depth-first and records its upper-cased name, so names are
	 * compared case-insensitively across all trees. A name is added to duplicateNames once for
	 * each earlier occurrence, so three folders named data yield DATA twice. Non-directories are
	 * ignored, and any exception, such as a listing that fails, silently skips that entry.
	 */
	public final void recurseDirectories(List<String> names, List<String> duplicateNames) {
		for (File file : this) {
			try {
				if (file.isDirectory()) {
					String name = file.getName().toUpperCase();
					for (String existingName : names) {
						if (existingName.equals(name)) {
							duplicateNames.add(name);
						}
					}
					names.add(name);
					FileList children = new FileList(file.listFiles());
					children.recurseDirectories(names, duplicateNames);
				}
			} catch (Exception e) {
			}
		}
	}

	public final boolean containsOfType(String sToMatch) {
		if (sToMatch == null || sToMatch.length() == 0)
			return false;
		boolean found = false;
		for (File file : this) {
			if (file.isDirectory()) {
			}
			String s = file.getPath();
			// Only the path is lower-cased, so sToMatch must be lower case to match: ".tif"
			// matches a/B.TIF, but ".TIF" never matches.
			if (s != null && s.toLowerCase().endsWith(sToMatch)) {
				found = true;
				break;
			}
		}
		return found;
	}

	public List<FJFileRef> toFileRefList() {
		List<FJFileRef> files = new ArrayList<FJFileRef>(size());
		for (File file : this) {
			// Each File is wrapped in a new SlowAccessFile, keeping list order.
			files.add(new SlowAccessFile(file));
		}
		return files;
	}

}
