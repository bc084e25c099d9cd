package com.zaldaza.lib.graphics;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class GraphicsFileTypeTest {

	@Test
	public void typeFollowsExtensionOrNameElseFallback() {
		assertEquals(GraphicsFileType.JPG, GraphicsFileType.fromString("jpeg", null));
		assertEquals(GraphicsFileType.JPG, GraphicsFileType.fromString(".JPG", null));
		assertEquals(GraphicsFileType.TIFF, GraphicsFileType.fromString("tiff", GraphicsFileType.PNG));
		assertEquals(GraphicsFileType.PDF, GraphicsFileType.fromString("Pdf", null));
		assertEquals(GraphicsFileType.PNG, GraphicsFileType.fromString("docx", GraphicsFileType.PNG));
		assertNull(GraphicsFileType.fromString(null, null));
		assertEquals(".emf", GraphicsFileType.EMF.getPrimarySuffix());
	}

	@Test
	public void extensionListsCoverEveryAliasAndOnlyWritableRasterTypes() {
		assertEquals(Arrays.asList("png", "jpg", "jpeg"), GraphicsFileType.getAllExtenstions(GraphicsFileType.PNG, GraphicsFileType.JPG));
		assertTrue(GraphicsFileType.getAllExtenstions(GraphicsFileType.ALL_SUPPORTED_EXPORT).containsAll(Arrays.asList("svg", "pdf", "emf", "tif")));
		java.util.List<String> imageIO = Arrays.asList(GraphicsFileType.getImageIOSupportedExts());
		assertTrue(imageIO.containsAll(Arrays.asList("png", "jpg", "gif")));
		assertFalse(imageIO.contains("pdf") || imageIO.contains("svg"));
	}
}
