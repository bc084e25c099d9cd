/*
 * Builds numbered file paths as prefix, then the index padded to a fixed width, then suffix.
 * getPaths walks the inclusive index range and calls createFilePath once per index.
 */
package com.zaldaza.lib.file;

import com.zaldaza.lib.data.StringUtil;

public class FileSequence {
	private String pathPrefix;
	private String pathSuffix;

	private int startIndex;
	private int endIndex;

	private int indexSequenceLength;
	private char paddingChar = '0';

	public FileSequence(String pathPrefix, String pathSuffix, int startIndex, int endIndex, int indexSequenceLength) {
		this.pathPrefix = pathPrefix;
		this.pathSuffix = pathSuffix;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.indexSequenceLength = indexSequenceLength;
	}

	public void setPaddingCharacter(char paddingChar) {
		this.paddingChar = paddingChar;
	}

	public String[] getPaths() {
		// The range is inclusive: start 1 and end 3 give 3 paths; an end more than one below start
		// makes the array size negative, so the array allocation throws.
		int numFiles = endIndex - startIndex + 1;
		String[] fileNames = new String[numFiles];
		for (int i = 0; i < numFiles; i++) {
			int fileIndex = startIndex + i;
			fileNames[i] = createFilePath(fileIndex);
		}

		return fileNames;
	}

	public String createFilePath(int index) {
		String indexString = String.valueOf(index);
		// With prefix "img", suffix ".png", width 3 and pad '0', index 7 yields "img007.png".
		indexString = StringUtil.lpad(indexString, String.valueOf(paddingChar), indexSequenceLength);
		return pathPrefix + indexString + pathSuffix;
	}
}
