package com.zaldaza.lib.gui.text;

import static org.junit.Assert.*;

import java.io.StringReader;

import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.ImageView;

import org.junit.Test;

public class ImageLoadListeningEditorKitTest {

	@Test
	public void imageWithoutSourceGetsAViewAndIsNotCounted() throws Exception {
		ImageLoadListeningEditorKit kit = new ImageLoadListeningEditorKit(null);
		HTMLDocument doc = (HTMLDocument) kit.createDefaultDocument();
		kit.read(new StringReader("<html><body><img alt='logo'></body></html>"), doc, 0);
		Element img = doc.getCharacterElement(doc.getIterator(HTML.Tag.IMG).getStartOffset());
		assertEquals(HTML.Tag.IMG, img.getAttributes().getAttribute(StyleConstants.NameAttribute));
		assertTrue(kit.getViewFactory().create(img) instanceof ImageView);
		assertEquals(0, kit.imagesToLoad);
	}
}
