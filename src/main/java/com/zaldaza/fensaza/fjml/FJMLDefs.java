/*
 * Groups FJML constants into nested classes. Some hold option labels for destinations, iterations
 * and gate types, plus a default colour. The others hold typed descriptors for attributes of
 * range, peak spec, rule and text traits elements. Each descriptor is built from the class's empty
 * PATH and an attribute or element name.
 */
package com.zaldaza.fensaza.fjml;

import com.zaldaza.fensaza.fjml.types.RangeElementDescriptor;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.lib.fjml.types.ColorAttributeDescriptor;
import com.zaldaza.lib.fjml.types.DoubleAttributeDescriptor;
import com.zaldaza.lib.fjml.types.IntegerAttributeDescriptor;
import com.zaldaza.lib.fjml.types.StringAttributeDescriptor;

import java.awt.Color;

public class FJMLDefs {
	public static class Graphs {

	}

	public static class General {
		/**
		 * The first label is the application name, read when the class is initialised; the others
		 * are fixed strings.
		 */
		public static final String[] DESTINATIONS =
				{FJApplicationInfo.getAppName(), "Printer", "Clipboard", "File"};

		public static final String[] ITERATIONS =
				{"Sample", "Panel", "Keyword"};

		public static final Color DEFAULT_COLOR = Color.DARK_GRAY;
	}

	public static class Gating {
		public static final String[] GATE_TYPES =
				{"Arrow", "Rectangle", "Ellipse", "Pencil", "Polygon"};
	}

	public static class Range {
		/**
		 * The path is empty, so each descriptor below names its attribute with no path prefix.
		 */
		public static final String PATH = "";

		public static final DoubleAttributeDescriptor min = new DoubleAttributeDescriptor(PATH, "min");

		public static final DoubleAttributeDescriptor max = new DoubleAttributeDescriptor(PATH, "max");
	}

	public static class PeakSpec {
		public static final String PATH = "";

		public static final StringAttributeDescriptor id = new StringAttributeDescriptor(PATH, "id");

		/**
		 * This is read as an integer, unlike id (a string) and value (a double).
		 */
		public static final IntegerAttributeDescriptor type = new IntegerAttributeDescriptor(PATH, "type");

		public static final DoubleAttributeDescriptor value = new DoubleAttributeDescriptor(PATH, "value");

		/**
		 * This is an element descriptor for a nested "Range" child, not an attribute. Its values
		 * take min and max from Range above.
		 */
		public static final RangeElementDescriptor range = new RangeElementDescriptor(PATH, "Range");
	}

	public static class Rule {
		public static final String PATH = "";

		public static final StringAttributeDescriptor name = new StringAttributeDescriptor(PATH, "name");

		public static final StringAttributeDescriptor high = new StringAttributeDescriptor(PATH, "high");

		public static final StringAttributeDescriptor low = new StringAttributeDescriptor(PATH, "low");

		public static final DoubleAttributeDescriptor min = new DoubleAttributeDescriptor(PATH, "min");

		public static final DoubleAttributeDescriptor max = new DoubleAttributeDescriptor(PATH, "max");
	}

	public static class TextTraits {
		public static final String PATH = "";

		public static final ColorAttributeDescriptor background = new ColorAttributeDescriptor(PATH, "background");

		public static final ColorAttributeDescriptor color = new ColorAttributeDescriptor(PATH, "color");

		public static final StringAttributeDescriptor font = new StringAttributeDescriptor(PATH, "font");

		public static final StringAttributeDescriptor just = new StringAttributeDescriptor(PATH, "just");

		public static final StringAttributeDescriptor name = new StringAttributeDescriptor(PATH, "name]");

		public static final StringAttributeDescriptor style = new StringAttributeDescriptor(PATH, "style]");

		public static final IntegerAttributeDescriptor size = new IntegerAttributeDescriptor(PATH, "size");
	}
}
