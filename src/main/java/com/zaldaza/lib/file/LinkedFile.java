package com.zaldaza.lib.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads a Windows shortcut file whole into memory and extracts the local target path, if any, plus
 * whether the target sits on a network share.
 */
public class LinkedFile {

	private File lnkFile = null;
	private String realFileName = null;
	private	boolean isNetwork = false;


	private static final int	charLValue = 0x4C;

	private static final boolean showDebug = false;
	private static final boolean dumpBytes = false;

	private final static int FLAGS_OFFSET = 0x14;
	private final static int ATTRIBS_OFFSET = 0x18;
	private final static int FILE_LENGTH_OFFSET = 0x34;
	private final static int SHELL_ID_LIST_LENGTH_OFFSET = 0x4C;


	public LinkedFile(File f) throws IOException {

		lnkFile = f;

		FileInputStream	byteInput = null;
		byte bytes[] = null;

		try {

			// The whole file is read in one buffer sized from its length; a file longer than an
			// int can hold would be truncated by this cast.
			int numBytes = (int) f.length();
			bytes = new byte[numBytes];
			byteInput = new FileInputStream(f);
			byteInput.read(bytes,0,numBytes);
		}
		finally {
			if (byteInput != null) {
				byteInput.close();
			}
		}
		int index = 0;   //local pointer into array of bytes

		// Bytes are assembled big-endian here, then swapped, so the pair yields the little-endian
		// value stored in the file.
		int charS = getIntegerAtOffset(bytes,index);
		index += 4;

		//the first four bytes hold the little-endian value 0x4C
		charS = swabInt(charS);

		// A file whose first four bytes are not 0x4C, or shorter than four bytes, fails here
		// before any other offset is read.
		if (charS != charLValue) {

			throw new IOException("File " + f.getName() + " is not a .lnk file");
		}
		//20-23 are linkFlags
		int intFlags = getIntegerAtOffset(bytes,FLAGS_OFFSET);

		intFlags = swabInt(intFlags);

		// Only the shell ID list and link info flags drive parsing below; the other flags are
		// decoded but never used.
		boolean	hasShellIdList = ((intFlags & 0x1) > 0);  //bit 0
		boolean hasLinkInfo = 	((intFlags & 0x2) > 0);  //bit 1
		boolean hasDescription = 	((intFlags & 0x4) > 0);  //bit 2
		boolean hasRelativePath = ((intFlags & 0x8) > 0);  //bit 3
		boolean hasWorkingDir =	  ((intFlags & 0x10) > 0);   //bit 4

		//24-27 are file attributes  - ignored

		int fileAttributes = getIntegerAtOffset(bytes,ATTRIBS_OFFSET);
		fileAttributes = swabInt(fileAttributes);

		//52-55 has the file length.
		int fileLength = getIntegerAtOffset(bytes,FILE_LENGTH_OFFSET);
		fileLength = swabInt(fileLength);
		index = SHELL_ID_LIST_LENGTH_OFFSET;

		//read Shell ID
		if (hasShellIdList) {
			//76-77 size of IDList  - just skip ahead that many + then skip ahead 2 -
			// we wont bother decoding the ID list.
			int linkIdListLength = getUnsignedShortAtOffset(bytes,index);
			// The two-byte length counts only the list itself, so the extra 2 steps over the
			// length field; a length of 0x0100 moves index 258 bytes forward.
			index += linkIdListLength + 2;
		}
		//offsets inside the linkinfo section are relative to its start
		int linkInfoStart = index;
		//linkinfo section customarily comes next in the shortcut file
		if (hasLinkInfo) {

			//read chunk length
			int linkInfoSize = getIntegerAtOffset(bytes,index);
			linkInfoSize = swabInt(linkInfoSize);
			index += 4;
			//read header size
			int linkInfoHeaderSize = getIntegerAtOffset(bytes,index);
			linkInfoHeaderSize = swabInt(linkInfoHeaderSize);

			//determine if file exists locally or on a network share
			index += 4;  //size of header is 4 bytes
			int infoFlags = getIntegerAtOffset(bytes,index);
			infoFlags = swabInt(infoFlags);
			boolean hasLocalPath = ((infoFlags & 0x1) >0);
			// Stays false unless the link info section is present and its network bit is set.
			isNetwork = ((infoFlags & 0x2) > 0);
			//next 4 bytes are volume id offset from start of this linkinfo link stucture
			index += 4;
			int localVolumeIdOffset = getIntegerAtOffset(bytes,index);
			localVolumeIdOffset = swabInt(localVolumeIdOffset);
			//next 4 bytes are offset to local base path string from start of LinkInfo
			index += 4;
			int localPathOffset = getIntegerAtOffset(bytes,index);
			localPathOffset = swabInt(localPathOffset);

			//next 4 bytes are offset to network volume info struct
			index += 4;
			int networkOffset = getIntegerAtOffset(bytes,index);
			networkOffset = swabInt(networkOffset);
			//next 4 bytes are offset to knownTail string
			index += 4;
			int knownTailOffset = getIntegerAtOffset(bytes,index);
			knownTailOffset = swabInt(knownTailOffset);

			//the local path is the local base path followed by the knownTail string
			if (hasLocalPath) {
				// This value is read and discarded; only localPathOffset and knownTailOffset
				// decide the path.
				int localPathFlags = swabInt(getIntegerAtOffset(bytes,index));

				index = linkInfoStart + localPathOffset;
				// Both strings are null terminated; the terminators are left out of the name.
				realFileName = getStringAt(bytes,index,findNull(bytes,index))
						+ getStringAt(bytes,linkInfoStart + knownTailOffset,findNull(bytes,linkInfoStart + knownTailOffset));
			}
		}
	}
	/**
	 * Reverse the byte order of an integer used in a linked file */
	 private int swabInt(int intB) {
        int intS =  ((intB << 24) | ((intB >>> 24))
                | ( (intB << 8) & 0x00ff0000)
                | ((intB >> 8) & 0x0000ff00));
        return intS;
    }

	/**
	 * Reads four bytes as a big-endian int; callers swap the result to get the file's
	 * little-endian value. Offsets past the array throw ArrayIndexOutOfBoundsException.
	 */
	private	int getIntegerAtOffset(byte[] bytes,int offset) {

		int value = 0;

		int int1 = unsignedByteToInt(bytes[offset]);
		int1 = int1 << 24;
		int int2 = unsignedByteToInt(bytes[offset+1]);
		int2 = int2 << 16;
		int int3 = unsignedByteToInt(bytes[offset+2]);
		int3 = int3 << 8;
		int int4 = unsignedByteToInt(bytes[offset+3]);
		int4 = int4 << 0;

		value += int1;
		value += int2;
		value += int3;
		value += int4;

		return value;
	}

	public	String getRealFileName() {
		return realFileName;
	}
	public	String getLnkFileName() {
		return lnkFile.getName();
	}
	/**
	 * Returns null when no local path was found, for example for a network-only link.
	 */
	public	 File getTargetFile() {

		if (getRealFileName() != null) {
			return new File(getRealFileName());
		}
		return null;
	}
	private	int unsignedByteToInt(byte b) {
		return (int) b & 0xff;
	}
	private	int findNull(byte[] bytes,int startIndex) {
		int i = startIndex;
		while (i < bytes.length && bytes[i] != 0)
			i++;
		return i;
	}

	/**
	 * Copies bytes [startIndex, endIndex) and decodes them with the platform default charset;
	 * endIndex below startIndex throws NegativeArraySizeException.
	 */
	private String  getStringAt(byte[] bytes,int startIndex,int endIndex) {

		int charLength = endIndex-startIndex;
		byte temp[] = new byte[charLength];

		for (int i = 0; i < temp.length; i++) {
			temp[i] = bytes[startIndex+i];
		}
		return new String(temp);
	}
	/**
	 * Little-endian: the byte at offset+1 is the high byte. Values from 0x8000 up turn negative
	 * once cast to short.
	 */
	private short getUnsignedShortAtOffset(byte[] bytes,int offset) {
		int b1 = unsignedByteToShort(bytes[offset+1]);

		b1 = b1 << 8;

		int b0 = unsignedByteToShort(bytes[offset]);
		return (short) (b1 + b0);
	}
	private short unsignedByteToShort(byte b) {
		return (short) (b & 0xff);
	}

	/**
	 * return true if the link points to a file on a network share
	 */
	public boolean isNetwork() {
		return isNetwork;
	}

	@Override
	public String toString() {

		StringBuffer buf = new StringBuffer();
		buf.append(getLnkFileName()).append(" refers to ");
		buf.append(getRealFileName());
		return buf.toString();
	}

}
