/*
 * Lists files under a root directory, recursively, that match the given extensions, and gives each
 * a display name for a menu. getFileList builds the list and also records each item in a map keyed
 * by display name, which getMenuFileItem reads, so lookups find nothing until getFileList has run.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.file.ExtensionFileFilter;
import com.zaldaza.lib.file.FileList;
import com.zaldaza.lib.file.RecursiveDirectoryListing;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MenuFileList extends FileList {
	private static final long serialVersionUID = 1L;
	private File rootDirectory;
	private String[] extensions;

	/**
	 * Filled by getFileList and never cleared, so entries from earlier calls remain alongside new
	 * ones.
	 */
	private Map<String, MenuFileItem> itemMap = new HashMap<String, MenuFileItem>(); // display names to items

	public MenuFileList( File dir, String[] ext ) {
		rootDirectory = dir;
		extensions = ext;
	}

	public List<MenuFileList.MenuFileItem> getFileList() {
		Map<String, MenuFileItem> map = new HashMap<String, MenuFileItem>();
		List<MenuFileItem> fileList = new ArrayList<MenuFileItem>();
		ExtensionFileFilter filter = new ExtensionFileFilter( extensions, null, false );
		Iterator<File> i = RecursiveDirectoryListing.listFiles( rootDirectory, filter );
		while ( i.hasNext() ) {
			File file = i.next();
			String filename = file.getName();
			MenuFileItem mfi = new MenuFileItem( file );
			// A repeated file name gives the newer item a long name holding its parent path
			// relative to the root; with root /r, finding /r/b/x.txt after another x.txt names the
			// new item "x.txt (in /b)".
			MenuFileItem mfi2 = map.get( filename );
			if ( mfi2 != null ) {
				mfi.setLongDisplayName();
				mfi2.setLongDisplayName();
			}
			map.put( filename, mfi );
			itemMap.put( mfi.getDisplayName(), mfi );
			fileList.add( mfi );
		}
		return fileList;
	}

	public MenuFileItem getMenuFileItem( String displayName ) {
		return itemMap.get( displayName );
	}

	public class MenuFileItem {
		private File file;
		private String displayName = null;

		public MenuFileItem( File file ) {
			this.file = file;
		}

		public File getFile() {
			return file;
		}

		public String getDisplayName() {
			if ( displayName == null ) {
				displayName = file.getName();
			}
			return displayName;
		}

		/**
		 * Acts only while no name is cached. The root path is cut from the front of the parent
		 * path; a file directly in the root has an empty remainder, so its name stays plain, e.g.
		 * "x.txt".
		 */
		private void setLongDisplayName() {
			if ( displayName == null ) {
				String base = rootDirectory.getPath();
				String parent = file.getParent();
				if ( parent.lastIndexOf( base ) >= 0 ) {
					parent = parent.substring( base.length(), parent.length() );
				}
				String suffix = ( parent.length() > 0 ? " (in " + parent + ')' : "" );
				displayName = file.getName() + suffix;
			}
		}

	}

}
