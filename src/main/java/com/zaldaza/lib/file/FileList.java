/*
 * An ArrayList of File that can report directory names repeated anywhere beneath its entries, test
 * whether any entry's path ends in a suffix, and wrap its files as FJFileRef objects.
 * duplicateDirectories starts recurseDirectories with an empty list of seen names, and each level
 * of recursion builds a new FileList from a directory's children while passing the same two lists
 * along, so names are compared across the whole tree rather than within one folder.
 */
package com.zaldaza.lib.file;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list of files with less interest in directory structure and more in number of files to process.
 */
public class FileList extends ArrayList<File> {
    private static final long serialVersionUID = 1L;
    
    public FileList() {
        super();        
    }

    public FileList(List<File> files) {
        super(files);        
    }

    public FileList(File[] files) {
        super(Arrays.asList(files));        
    }
    
    public FileList(File file) {
        super();
        this.add(file);
    }

	public final int getNumFiles(){
		return this.size();
	}

    public boolean anyDuplicateDirectories() {
        return duplicateDirectories().size() > 0;
    }

    public final List<String> duplicateDirectories() {
        List<String> directories = null;

        directories = new ArrayList<String>();

        recurseDirectories(new ArrayList<String>(), directories);

        return directories;
    }

    /**
     * 
     * @param matchingFileNames
     *            the directory names we've found so far
     * @param duplicateDirectoryNames
     *            the directory names that show up 2 or more times
     */
    public final void recurseDirectories(final List<String> matchingFileNames, List<String> duplicateDirectoryNames) {
        for (File f : this) {
            try {
                if (f.isDirectory()) {

                    // Names are compared in upper case, so "Data" and "DATA" count as the same
                    // directory.
                    String upperCaseFileName = f.getName().toUpperCase();
                    
                    for (String seenFileName : matchingFileNames) {
                        if (seenFileName.equals(upperCaseFileName)) {
                            // A name is added once for every sighting after the first, so a
                            // directory name met three times appears twice in the result.
                            duplicateDirectoryNames.add(seenFileName);
                            break;
                        }
                    }
                    // Added even when already seen, so this list can hold repeats; the break above
                    // keeps each sighting to one duplicate entry.
                    matchingFileNames.add(upperCaseFileName);
                    
                    // listFiles gives null for a directory it cannot read, and Arrays.asList then
                    // throws, which the catch below swallows, so that subtree is skipped.
                    new FileList(f.listFiles()).recurseDirectories(matchingFileNames, duplicateDirectoryNames);
                }
            } catch (Exception e) {
                // squelch
            }
        }
    }

    public final boolean containsOfType(String suffix) {
    	if(suffix == null || (suffix.length() == 0)) {
    		return false;
    	}
        for (File f : this) {
        	if(f.isDirectory()) {
        	}
        	String fname = f.getPath();
        	if(fname == null) {
        		continue;
        	}
        	// Only the path is lowercased, so the suffix must be passed in lower case: ".fcs"
        	// matches "A.FCS" while ".FCS" matches nothing.
        	fname = fname.toLowerCase();
        	if(fname.endsWith(suffix)) {
        		return true;
        	}
        }
        return false;
    }

	public List<FJFileRef> toFileRefList() {
		List<FJFileRef> out = new ArrayList<>(size());
		// Each File becomes a LocalFile, keeping list order.
		for(File f: this) {
			out.add(new LocalFile(f));
		}
		return out;
	}
}
