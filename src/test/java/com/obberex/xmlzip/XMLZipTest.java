package com.obberex.xmlzip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zaldaza.lib.xml.SElement;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XMLZipTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void entryOfSourceIsReplacedByItsFileOnce() throws Exception {
		File src = tmp.newFile("src.zip");
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(src));
		zos.putNextEntry(new ZipEntry("ppt/media/image1.png"));
		zos.write("old".getBytes(StandardCharsets.UTF_8));
		zos.closeEntry();
		zos.close();
		File replacement = tmp.newFile("image1.png");
		Files.write(replacement.toPath(), "new".getBytes(StandardCharsets.UTF_8));
		Hashtable<String, File> files = new Hashtable<String, File>();
		files.put("ppt/media/image1.png", replacement);

		File dst = new File(tmp.getRoot(), "dst.zip");
		XMLZip.writeFile(src, dst, new Hashtable<String, SElement>(), files);

		ZipInputStream zis = new ZipInputStream(new FileInputStream(dst));
		try {
			assertEquals("ppt/media/image1.png", zis.getNextEntry().getName());
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			XMLZip.copy(zis, content);
			assertEquals("new", content.toString("UTF-8"));
			assertNull(zis.getNextEntry());
		} finally {
			zis.close();
		}
	}
}
