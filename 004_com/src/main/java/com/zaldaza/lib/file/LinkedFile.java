/*
 * Parses a .lnk shortcut file's bytes to recover the local path it points to and whether it is a
 * network link. The constructor reads the whole file into memory and checks the header. It then
 * steps past the optional shell ID list and reads the link info block, whose offsets count from
 * that block's start. Multi-byte fields are little endian: getIntegerAtOffset reads each one big
 * endian and swabInt reverses it. The resolved path is kept in realFileName, which stays null when
 * the link info or its volume ID bit is absent.
 */
package com.zaldaza.lib.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class LinkedFile {
	private File lnkFile = null;
	private String realFileName = null;
	private boolean isNetwork = false;

	private static final int charLValue = 76;
	private static final boolean showDebug = false;
	private static final boolean dumpBytes = false;

	private static final int FLAGS_OFFSET = 20;
	private static final int ATTRIBS_OFFSET = 24;
	private static final int FILE_LENGTH_OFFSET = 52;
	private static final int SHELL_ID_LIST_LENGTH_OFFSET = 76;

	@SuppressWarnings("resource")
	public LinkedFile(File lnk) throws IOException {
		lnkFile = lnk;
		byte[] bytes = null;
		FileInputStream fis = null;
		try {
			int fileSize = (int) lnk.length();
			bytes = new byte[fileSize];
			fis = new FileInputStream(lnk);
			fis.read(bytes, 0, fileSize);
		} finally {
			if (fis != null)
				fis.close();
		}

		// The first four bytes, once swapped, must equal charLValue, or the file is rejected
		// before any other field is read.
		int intTemp = getIntegerAtOffset(bytes, 0);
		intTemp = swabInt(intTemp);
		if (intTemp != charLValue) {
			throw new IOException("File " + lnk.getName() + " is not a .lnk file");
		}

		// Of these flag bits, 0x01 (shell ID list) and 0x02 (link info) decide where parsing goes
		// next.
		int flags = getIntegerAtOffset(bytes, 20);
		flags = swabInt(flags);
		boolean hasShellIDList = ((flags & 0x01) > 0);
		boolean hasLinkInfo = ((flags & 0x02) > 0);
		boolean hasName = ((flags & 0x04) > 0);
		boolean hasRelativePath = ((flags & 0x08) > 0);
		boolean hasWorkingDirectory = ((flags & 0x10) > 0);

		int fileAttributes = getIntegerAtOffset(bytes, 24);
		fileAttributes = swabInt(fileAttributes);

		int fileLength = getIntegerAtOffset(bytes, 52);
		fileLength = swabInt(fileLength);

		// The fixed header ends at byte 76. With a shell ID list, its two-byte length field and
		// the list itself are skipped, so a length of 20 moves the position to 98.
		int integral = 76;
		if (hasShellIDList) {
			int idListLength = getUnsignedShortAtOffset(bytes, SHELL_ID_LIST_LENGTH_OFFSET);
			integral += 2 + idListLength;
		}

		if (hasLinkInfo) {
			// Offsets read from the link info below are added to this saved start, not to the
			// running position.
			int integralBucket = integral; // beginning of object
			int linkInfoLength = getIntegerAtOffset(bytes, integral);
			linkInfoLength = swabInt(linkInfoLength);

			integral += 4;
			int headerSize = getIntegerAtOffset(bytes, integral);
			headerSize = swabInt(headerSize);
			integral += 4;

			int linkInfoFlags = getIntegerAtOffset(bytes, integral);
			linkInfoFlags = swabInt(linkInfoFlags);
			boolean hasVolumeID = ((linkInfoFlags & 1) > 0);
			// Bit 2 of the link info flags sets isNetwork whether or not a local path is built
			// afterwards.
			isNetwork = ((linkInfoFlags & 2) > 0);

			integral += 4;

			int volumeIDOffset = getIntegerAtOffset(bytes, integral);
			volumeIDOffset = swabInt(volumeIDOffset);
			integral += 4;

			int localPathOffset = getIntegerAtOffset(bytes, integral);
			localPathOffset = swabInt(localPathOffset);
			integral += 4;

			int commonNetworkRelativeLinkOffset = getIntegerAtOffset(bytes, integral);
			commonNetworkRelativeLinkOffset = swabInt(commonNetworkRelativeLinkOffset);
			integral += 4;

			int commonPathSuffixOffset = getIntegerAtOffset(bytes, integral);
			commonPathSuffixOffset = swabInt(commonPathSuffixOffset);

			// Only with the volume ID bit set is realFileName built; otherwise it stays null and
			// getTargetFile() returns null.
			if (hasVolumeID) {
				int volumeIDLength = getIntegerAtOffset(bytes, integral);
				volumeIDLength = swabInt(volumeIDLength);

				// Local base path and common path suffix are each null terminated
				realFileName = getStringAt(bytes, integralBucket + localPathOffset,
						findNull(bytes, integralBucket + localPathOffset))
						+ getStringAt(bytes, integralBucket + commonPathSuffixOffset,
								findNull(bytes, integralBucket + commonPathSuffixOffset));
			}
		}
	}

	/**
	 * Copies bytes from arrayStart up to, but not including, lastPosition and decodes them with
	 * the platform default charset; equal positions give an empty string.
	 */
	private String getStringAt(byte[] array, int arrayStart, int lastPosition) {
		byte[] subByteArray = new byte[lastPosition - arrayStart];
		for (int i = 0; i < subByteArray.length; i++) {
			subByteArray[i] = array[arrayStart + i];
		}
		return new String(subByteArray);
	}

	private int unsignedByteToInt(byte b) {
		return (int) b & 0xFF;
	}

	/**
	 * Returns the index of the first zero byte at or after start, or array.length if there is
	 * none, so a missing terminator reads to the end of the file.
	 */
	private int findNull(byte[] array, int start) {
		int i = start;
		while (i < array.length && array[i] != 0)
			i++;
		return i;
	}

	public File getTargetFile() {
		if (getRealFileName() != null) {
			return new File(getRealFileName());
		}
		return null;
	}

	/*
	 * Four bytes read as a big endian integer; callers swap the byte order
	 */
	private int getIntegerAtOffset(byte[] bytes, int offset) {
		// Each byte is masked to 0..255 before shifting, so a negative byte cannot spread sign
		// bits into the higher positions.
		return 0 + (unsignedByteToInt(bytes[0 + offset]) << 24)
				+ (unsignedByteToInt(bytes[1 + offset]) << 16) + (unsignedByteToInt(bytes[2 + offset]) << 8)
				+ (unsignedByteToInt(bytes[3 + offset]) << 0);
	}

	/*
	 * One little endian short
	 */
	private short getUnsignedShortAtOffset(byte[] bytes, int offset) {
		// The second byte is the high one, so bytes 0x14 0x00 give 20.
		return (short) (0 + (unsignedByteToShort(bytes[1 + offset]) << 8) + unsignedByteToShort(bytes[0 + offset]));
	}

	private short unsignedByteToShort(byte b) {
		return (short) (b & 0xFF);
	}

	private int swabInt(int i) {
		// Reverses the byte order: the outer two bytes move by 24-bit shifts (>>> so no sign bits
		// come in) and the inner two by 8-bit shifts with masks, e.g. 0x01020304 becomes
		// 0x04030201.
		return (i >>> 24) | (i << 24) | ((i << 8) & 0x00FF0000) | ((i >> 8) & 0x0000FF00);
	}

	/**
	 * Command-line check: parses the .lnk named by the first argument and prints the link name
	 * with its target.
	 */
	public static void main(String[] args) throws Exception {
		String testName = null;
		if (args.length == 0) {
			System.out.println("no arguement to LinkedFile test");
			return;
		} else {
			testName = args[0];

		}
		File f = new File(testName);
		LinkedFile lf = new LinkedFile(f);
		System.out.println(lf);
	}

	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append(getLnkFileName()).append(" refers to ");
		buff.append(getRealFileName());
		return buff.toString();
	}

	public String getRealFileName() {
		return realFileName;
	}

	public String getLnkFileName() {
		return lnkFile.getName();
	}

	public boolean isNetwork() {
		return isNetwork;
	}
}
