/*
 * Stands in for org.freehep.graphicsio.pdf.YPDFGraphics2D, a variant of FreeHEP's PDF writer that
 * no Maven registry serves: here FreeHEP 2.4's PDFGraphics2D itself, whose default properties are
 * handed out as a FreeHEP 2.1 org.freehep.util.UserProperties, as its callers expect.
 */
package org.freehep.graphicsio.pdf;

import java.awt.Dimension;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Properties;

import org.freehep.util.UserProperties;

public class YPDFGraphics2D extends PDFGraphics2D {
	private static final UserProperties defaultProperties = new UserProperties(PDFGraphics2D.getDefaultProperties());

	public YPDFGraphics2D(File file, Dimension size) throws FileNotFoundException {
		super(file, size);
	}

	/** Changeable defaults over PDFGraphics2D's; pass them to setProperties. */
	public static Properties getDefaultProperties() {
		return defaultProperties;
	}
}
