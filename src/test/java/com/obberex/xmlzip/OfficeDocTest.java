package com.obberex.xmlzip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.obberex.graphics.DrawInstruction;
import com.obberex.graphics.FillInstruction;
import com.zaldaza.lib.xml.SElement;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import org.junit.Test;

/**
 * Shapes written to a PowerPoint slide by OfficeDoc.createInstruction.
 */
public class OfficeDocTest {

	private static SElement find(SElement e, String name) {
		if (name.equals(e.getName()))
			return e;
		for (SElement child : e.getChildren()) {
			SElement found = find(child, name);
			if (found != null)
				return found;
		}
		return null;
	}

	private static SElement write(Object inst) throws Exception {
		return OfficeDoc.createInstruction((com.obberex.graphics.GraphicInstruction) inst, new MutableInt(0),
				new ArrayList<String>(), new Hashtable<String, File>());
	}

	@Test
	public void blueFillIsWrittenWithSixHexDigits() throws Exception {
		SElement sp = write(new FillInstruction(new Rectangle2D.Double(0, 0, 10, 10), Color.blue,
				new AffineTransform(), null, null));
		SElement clr = find(sp, "a:srgbClr");
		assertNotNull(clr);
		assertEquals("0000ff", clr.getAttributeValue("val"));
	}

	@Test
	public void lineUnderMirroredScaleKeepsItsLinearlyScaledWidth() throws Exception {
		// Mirrored in x and scaled by 2: a 1 pt line is 2 pt wide on the slide.
		SElement sp = write(new DrawInstruction(new Line2D.Double(0, 0, 10, 0), new BasicStroke(1f), Color.red,
				AffineTransform.getScaleInstance(-2, 2), null, null));
		SElement ln = find(sp, "a:ln");
		assertNotNull(ln);
		assertEquals(Integer.toString(2 * 12700), ln.getAttributeValue("w"));
	}
}
