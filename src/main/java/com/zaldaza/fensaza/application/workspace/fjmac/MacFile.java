/*
 * Identifies a workspace or data file by its first eight bytes and sends readJoFile to the
 * matching reader. A summary ID goes to JoDataFile's text parser and the binary workspace ID goes
 * to MacWorkspace. Any other ID, including the empty one returned when the file can't be read,
 * ends in an IOException naming it.
 */
package com.zaldaza.fensaza.application.workspace.fjmac;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.fjmac.datatypes.BinReader;
import com.zaldaza.fensaza.fjml.types.FJElement;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MacFile implements StringDefs {

	public static final String MAC_WS_FILE_ID = "FensaZa";
	public static final String WIN_WS_FILE_ID = "<?xml ve"; // start of an XML workspace file
	public static final String SUMMARY_FILE_ID = "SUMMARY_";
	public static final String FCS_FILE_ID = "FCS";
	
	public static boolean isValidSummaryFile(File file) {
		String fileID = getFileID(file);
		return fileID.equals(SUMMARY_FILE_ID);
	}

	public static boolean isValidMacWSfile(File file) {
		String fileID = getFileID(file);
		return fileID.equals(MAC_WS_FILE_ID);
	}

	/**
	 * FCS files carry a version after the "FCS" prefix, so only the prefix is compared, not the
	 * whole ID.
	 */
	public static boolean isValidFCSfile(File file) {
		String fileID = getFileID(file);
		return fileID.startsWith(FCS_FILE_ID);
	}

	public static FJElement readJoFile(File file) throws IOException {
        FJElement macWsElement = null;
        String fileID = getFileID(file);
        if (fileID.equals(SUMMARY_FILE_ID)) {
        	// Summary files are parsed without debug saving.
        	macWsElement = JoDataFile.readFtpJoFile(file, false);
        } else 
        if (fileID.equals(MAC_WS_FILE_ID)) {
        	MacWorkspace macWorkspace = new MacWorkspace(file, false);
        	// This returns null when MacWorkspace hits a read error, because it reports the error
        	// itself rather than throwing.
        	macWsElement = macWorkspace.openJoFile();
        } else {
        	throw new IOException ("File type: '" + fileID + "' not supported");
        }
        
        return macWsElement;
	}
	
	/**
	 * Returns the trimmed first 8 bytes of the file, or an empty string if it can't be read.
	 */
	public static String getFileID (File jofilePath) {
        String ID = "";
        try {
            DataInputStream inStream = new DataInputStream(new FileInputStream(jofilePath));
            BinReader br = new BinReader(inStream);
			// Trailing spaces are trimmed so that shorter identifiers such as "FensaZa" compare
			// equal.
			ID = br.readStreamString(8).trim();
			inStream.close();
		} catch (IOException e1) {
			// An IOException while opening or reading returns the ID as it was, still empty.
			return ID;
		}

		return ID;
	}
}
