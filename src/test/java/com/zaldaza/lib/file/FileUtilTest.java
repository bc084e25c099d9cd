/*
 * Pins the path-string rules of FileUtil (extensions, joining, base and directory names, unsafe
 * characters). It then runs its file operations against a temporary folder, which the last step
 * deletes. The file steps depend on each other in order: b is a copy of a, and the uniqueName
 * checks rely on b existing.
 */
package com.zaldaza.lib.file;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class FileUtilTest {

	@Test
	public void extensionRules() {
		// The extension comes back lower case and without its dot.
		assertEquals("fcs", FileUtil.extFromFileName("/data/Run 1.FCS"));
		// A name that only starts with a dot has no extension, and a dot that sits in a folder
		// name does not count either.
		assertEquals("", FileUtil.extFromFileName(".profile"));
		assertEquals("", FileUtil.extFromFileName("dir.v2/noext"));
		// Only the last extension is stripped.
		assertEquals("a/b.c", FileUtil.stripExt("a/b.c.txt"));
		// Matching ignores case, and allowed extensions may be given with or without their dot; a
		// bare name such as "csv" has no extension to match.
		assertTrue(FileUtil.hasValidExtension("x.WSP", "wsp", "wspt"));
		assertTrue(FileUtil.hasValidExtension("x.csv", ".csv"));
		assertFalse(FileUtil.hasValidExtension("x.wsp", ".csv"));
		assertFalse(FileUtil.hasValidExtension("csv", "csv"));
		// A name with no allowed extension gets the first one appended. An allowed one in any case
		// is kept as it is, and a leading dot in the list is not doubled.
		assertEquals("plot.png", FileUtil.ensureValidExtension("plot", "png", "jpg"));
		assertEquals("plot.JPG", FileUtil.ensureValidExtension("plot.JPG", "png", "jpg"));
		assertEquals("script.fjs", FileUtil.ensureValidExtension("script", ".fjs"));
		// A wrong extension is not replaced: csv is appended after txt.
		assertEquals("data.txt.csv", FileUtil.ensureValidExtension("data.txt", new String[]{"csv"}));
	}

	@Test
	public void pathRules() {
		String s = File.separator;
		// Null and empty parts are skipped, and the rest are joined with the platform separator.
		assertEquals("a" + s + "b" + s + "c", FileUtil.concat("a", null, "b", "", "c"));
		// A trailing and a leading slash at the join collapse into one.
		assertEquals("a/b", FileUtil.concat("a/", "/b"));
		assertEquals("x", FileUtil.concat((File) null, "x"));
		assertEquals("b.virtual", FileUtil.getBasename("/a/b.virtual"));
		assertEquals("/a", FileUtil.getDirname("/a/b.fcs"));
		// A file in the root keeps "/" as its folder, and a bare name has an empty folder.
		assertEquals("/", FileUtil.getDirname("/b.fcs"));
		assertEquals("", FileUtil.getDirname("b.fcs"));
		// Slash, colon and question mark are dropped, while spaces stay.
		assertEquals("ab c.txt", FileUtil.removeUnsafeChars("a/b: c?.txt"));
	}

	@Test
	public void copyAndUniqueRules() throws Exception {
		File dir = Files.createTempDirectory("fileutil").toFile();
		File a = new File(dir, "deep/er/a.txt");
		// Writing creates the missing parent folders deep/er, and the é reads back intact as
		// UTF-8.
		FileUtil.write(a, "h\u00e9llo");
		assertEquals("h\u00e9llo", FileUtil.readFileUTF8(a));
		// A missing file reads as null rather than throwing.
		assertNull(FileUtil.readFile(new File(dir, "missing.txt")));

		File b = new File(dir, "other/b.txt");
		FileUtil.copyFile(a, b);
		assertEquals("h\u00e9llo", FileUtil.readFileUTF8(b));

		String path = b.getPath();
		// uniqueName appends -1 before the extension when the path exists, then -2 once b-1
		// exists; a free path comes back unchanged.
		assertEquals(new File(dir, "other/b-1.txt").getPath(), FileUtil.uniqueName(path));
		FileUtil.createFile(new File(dir, "other/b-1.txt"));
		assertEquals(new File(dir, "other/b-2.txt").getPath(), FileUtil.uniqueName(path));
		assertEquals(new File(dir, "other/new.txt").getPath(), FileUtil.uniqueName(new File(dir, "other/new.txt").getPath()));

		// transfer copies, closes, and reports through a wrapper as events of its monitor
		final long[] seen = {0, 0};
		final Object[] completed = {null};
		TransferListener listener = new TransferListener.TransferAdapter() {
			public void transferProgress(Object monitor, double done, double total) {
				seen[0] = (long) done;
				seen[1] = (long) total;
			}
			public void transferComplete(Object monitor) {
				completed[0] = monitor;
			}
		};
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The wrapper carries the 5000-byte total and "ref", so the listener gets done and total
		// as 5000 and sees "ref" as the monitor of the completion event.
		FileUtil.transfer(new ByteArrayInputStream(new byte[5000]), out, new TransferListener.Wrapper(listener, "ref", 5000));
		assertEquals(5000, out.size());
		assertArrayEquals(new long[]{5000, 5000}, seen);
		assertEquals("ref", completed[0]);

		File matrix = new File(dir, "comp.txt");
		FileUtil.write(matrix, "Comp\ncomment\nFL1\tFL2\n1\t0.1\n0.2\t1\n");
		// The matrix text is a title line, a comment line, the channel names, then one numeric row
		// per channel; a single non-numeric value such as x makes the file fail the check.
		assertTrue(FileUtil.isMatrixFile(matrix));
		FileUtil.write(matrix, "Comp\ncomment\nFL1\tFL2\n1\t0.1\nx\t1\n");
		assertFalse(FileUtil.isMatrixFile(matrix));

		// deleteDir removes the folder together with its nested contents and reports success.
		assertTrue(FileUtil.deleteDir(dir));
		assertFalse(dir.exists());
	}
}
