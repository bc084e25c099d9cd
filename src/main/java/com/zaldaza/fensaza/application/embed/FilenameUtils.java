package com.zaldaza.fensaza.application.embed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Names of the files an embedding writes: a short, stable code for a set of algorithm options, and
 * a name part with the characters file systems refuse replaced.
 */
public class FilenameUtils {

	private FilenameUtils() {
	}

	/**
	 * The same options in the same order always give the same 32 hex digits, so a file computed
	 * for these settings is found again; any change of an option gives another name. Null entries
	 * count as the text "null".
	 */
	public static String encodeAlgOptions(List<String> options) {
		StringBuilder sb = new StringBuilder();
		for (String opt : options) {
			// the separator keeps ("ab","c") apart from ("a","bc")
			sb.append(opt).append('\u0001');
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest)
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// every Java runtime has MD5; this keeps the name stable if one ever lacks it
			return String.format("%032x", sb.toString().hashCode() & 0xffffffffL);
		}
	}

	/**
	 * Replaces path separators, characters Windows forbids and control characters with '_', so a
	 * population path such as "Lymphocytes/CD4+" becomes "Lymphocytes_CD4+". A null part gives "".
	 */
	public static String fixFileNamePart(String part) {
		if (part == null)
			return "";
		StringBuilder sb = new StringBuilder(part.length());
		for (char c : part.toCharArray()) {
			if (c < ' ' || "/\\:*?\"<>|".indexOf(c) >= 0)
				sb.append('_');
			else
				sb.append(c);
		}
		return sb.toString();
	}
}
