package com.zaldaza.lib.file;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SerializationUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void readObjectsReturnsEveryObjectWritten() throws Exception {
		String path = new File(tmp.getRoot(), "objects.ser").getPath();
		SerializationUtil.writeObjects(path, new ArrayList<Object>(Arrays.asList("first", 2, "third")));
		assertEquals(Arrays.asList("first", 2, "third"), SerializationUtil.readObjects(path));
	}
}
