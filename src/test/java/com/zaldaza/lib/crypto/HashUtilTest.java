package com.zaldaza.lib.crypto;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class HashUtilTest {

    @Test
    public void md5GivesTheHexDigestOfTextAndBytes() {
        // the cache folders of cloud files and zip entries are named by these digests
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtil.md5("abc"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtil.file_md5("abc".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void calculateMD5GivesTheHexDigestOfTheFile() throws Exception {
        File f = File.createTempFile("hashutil", ".txt");
        f.deleteOnExit();
        Files.write(f.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtil.calculateMD5(f.getAbsolutePath()));
    }
}
