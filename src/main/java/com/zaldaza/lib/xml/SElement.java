package com.zaldaza.lib.xml;

import com.zaldaza.lib.data.AttributeValuePair;
import com.zaldaza.lib.fjml.types.AttributeDescriptor;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.StrokeFactory.LineStyle;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.parsing.ParseUtil;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.TypeInfo;
import org.w3c.dom.UserDataHandler;

/**
 * An XML element: a name, attributes kept in the order they were first set, child elements and
 * text. Workspaces, preferences, templates and engine requests are built from it; JdomUtil and
 * XMLUtil read and write it.
 * <p/>
 * Attribute values are strings. The typed getters never throw on bad or missing text: they give
 * the default (0, false, "" or the one passed in). Booleans are written as "1" and "0".
 * <p/>
 * An element added to a second parent is not taken out of the first one; copy it (new
 * SElement(e) or copy()) to move it between trees. getChildren() is the live child list.
 * <p/>
 * Only the w3c methods that fit an element without separate text and attribute nodes work; the
 * others throw RuntimeException, as in Document.
 */
public class SElement implements org.w3c.dom.Element, Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;
	private static final String UNIMPLEMENTED = "SElement method not implemented.";
	private static final String INDENT = "\t";
	/**
	 * Indent level that writes no indentation and no line breaks; any negative level does.
	 */
	private static final int COMPACT = Integer.MIN_VALUE / 2;

	private String fName;
	private LinkedHashMap<String, String> fAttributes;
	private StringBuilder fText = new StringBuilder();
	private SElement fParent;
	protected List<SElement> fContent = new ContentList(this);

	public SElement()
	{
		this("");
	}

	public SElement(String name)
	{
		this(name, 0);
	}

	/**
	 * @param attributeCount the number of attributes the element is expected to hold; only sizes
	 *            the attribute table.
	 */
	public SElement(String name, int attributeCount)
	{
		fName = name;
		fAttributes = new LinkedHashMap<String, String>(Math.max(4, attributeCount * 4 / 3 + 1));
	}

	/**
	 * An element holding the given children; null entries are skipped.
	 */
	public SElement(String name, SElement... children)
	{
		this(name);
		if (children != null)
		{
			for (SElement child : children)
			{
				addContent(child);
			}
		}
	}

	/**
	 * An element holding the given text; null gives no text.
	 */
	public SElement(String name, String text)
	{
		this(name);
		addContent(text);
	}

	/**
	 * A deep copy of the given element: name, attributes, text and copies of all children. The
	 * copy has no parent. A null element gives an empty element with an empty name.
	 */
	public SElement(SElement other)
	{
		this(other == null ? "" : other.fName);
		if (other != null)
		{
			fAttributes.putAll(other.fAttributes);
			fText.append(other.fText);
			for (SElement child : other.fContent)
			{
				fContent.add(child.copy());
			}
		}
	}

	/**
	 * An element with the given attributes, given as name, value, name, value ...; a trailing name
	 * without a value is ignored.
	 */
	public static SElement withAttrs(String name, String... namesAndValues)
	{
		SElement e = new SElement(name, namesAndValues.length / 2);
		for (int i = 0; i + 1 < namesAndValues.length; i += 2)
		{
			e.setString(namesAndValues[i], namesAndValues[i + 1]);
		}
		return e;
	}

	/**
	 * One element per value, each named name and holding the value in its "value" attribute; read
	 * back with readArray.
	 */
	public static List<SElement> createArray(String name, String[] values)
	{
		List<SElement> result = new ArrayList<SElement>();
		if (values != null)
		{
			for (String value : values)
			{
				SElement e = new SElement(name, 1);
				e.setString("value", value);
				result.add(e);
			}
		}
		return result;
	}

	/**
	 * The "value" attributes of the children of parent named name, in order, as written by
	 * createArray; an entry without the attribute gives "".
	 */
	public static String[] readArray(SElement parent, String name)
	{
		List<SElement> entries = parent.getChildren(name);
		String[] result = new String[entries.size()];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = entries.get(i).getString("value", "");
		}
		return result;
	}

	/******** name, parent, document ********/

	public String getName()
	{
		return fName;
	}

	public void setName(String name)
	{
		fName = name;
	}

	/**
	 * The parent element; null for a root.
	 */
	public SElement getParentSElement()
	{
		return fParent;
	}

	/**
	 * This element when it is a Document, else null: a Document only wraps the elements it writes
	 * and does not become their parent, so writing an element later writes just that element.
	 */
	public Document getDocument()
	{
		return this instanceof Document ? (Document) this : null;
	}

	/******** attributes ********/

	public String getAttributeValue(String name)
	{
		return fAttributes.get(name);
	}

	/**
	 * The attribute value, "" when it is not set (getAttributeValue gives null).
	 */
	public String getString(String name)
	{
		return getString(name, "");
	}

	public String getString(String name, String defaultValue)
	{
		String value = fAttributes.get(name);
		return value == null ? defaultValue : value;
	}

	/**
	 * The value of a descriptor's attribute as text, the default's text when it is not set.
	 */
	public <T> String getString(AttributeDescriptor<T> descriptor)
	{
		return descriptor.getString(this);
	}

	/**
	 * A null value removes the attribute.
	 */
	public void setString(String name, String value)
	{
		if (value == null)
		{
			fAttributes.remove(name);
		}
		else
		{
			fAttributes.put(name, value);
		}
	}

	/**
	 * Sets the attribute only to a value that is neither null nor empty.
	 */
	public void setStringIf(String name, String value)
	{
		if (value != null && value.length() > 0)
		{
			setString(name, value);
		}
	}

	public int getInt(String name)
	{
		return getInt(name, 0);
	}

	/**
	 * A value written as a decimal number ("12.0") is truncated; missing or bad text gives
	 * defaultValue.
	 */
	public int getInt(String name, int defaultValue)
	{
		String value = fAttributes.get(name);
		if (value == null)
		{
			return defaultValue;
		}
		try
		{
			return Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e)
		{
			double d = ParseUtil.getDouble(value, Double.NaN);
			return Double.isNaN(d) ? defaultValue : (int) d;
		}
	}

	public void setInt(String name, int value)
	{
		fAttributes.put(name, Integer.toString(value));
	}

	public long getLong(String name, long defaultValue)
	{
		String value = fAttributes.get(name);
		if (value == null)
		{
			return defaultValue;
		}
		try
		{
			return Long.parseLong(value.trim());
		}
		catch (NumberFormatException e)
		{
			double d = ParseUtil.getDouble(value, Double.NaN);
			return Double.isNaN(d) ? defaultValue : (long) d;
		}
	}

	public void setLong(String name, long value)
	{
		fAttributes.put(name, Long.toString(value));
	}

	public double getDouble(String name)
	{
		return getDouble(name, 0.0);
	}

	/**
	 * Read as ParseUtil.getDouble does: a trailing "%" divides by 100, a decimal comma is accepted.
	 */
	public double getDouble(String name, double defaultValue)
	{
		return ParseUtil.getDouble(fAttributes.get(name), defaultValue);
	}

	public void setDouble(String name, double value)
	{
		fAttributes.put(name, Double.toString(value));
	}

	/**
	 * A null value removes the attribute.
	 */
	public void setDouble(String name, Double value)
	{
		setString(name, value == null ? null : value.toString());
	}

	public float getFloat(String name)
	{
		return getFloat(name, 0f);
	}

	public float getFloat(String name, float defaultValue)
	{
		return (float) getDouble(name, defaultValue);
	}

	public void setFloat(String name, float value)
	{
		fAttributes.put(name, Float.toString(value));
	}

	/**
	 * A null value removes the attribute.
	 */
	public void setFloat(String name, Float value)
	{
		setString(name, value == null ? null : value.toString());
	}

	/**
	 * A percentage as a fraction: "50%" and "50" both give 0.5. Missing or bad text gives 1 (100%).
	 */
	public double getPercent(String name)
	{
		String value = fAttributes.get(name);
		if (value == null)
		{
			return 1.0;
		}
		value = value.trim();
		if (value.endsWith("%"))
		{
			value = value.substring(0, value.length() - 1);
		}
		double d = ParseUtil.getDouble(value, Double.NaN);
		return Double.isNaN(d) ? 1.0 : d / 100.0;
	}

	public boolean getBool(String name)
	{
		return getBool(name, false);
	}

	/**
	 * "1", "true" and "yes" are true, "0", "false" and "no" false (any case); anything else gives
	 * defaultValue.
	 */
	public boolean getBool(String name, boolean defaultValue)
	{
		return ParseUtil.getBool(fAttributes.get(name), defaultValue);
	}

	public void setBool(String name, boolean value)
	{
		fAttributes.put(name, ParseUtil.boolToString(value));
	}

	/**
	 * The boolean attribute of the named child; false when there is no such child.
	 */
	public boolean getChildBool(String childName, String name)
	{
		SElement child = getChild(childName);
		return child != null && child.getBool(name);
	}

	/**
	 * Flips a boolean attribute; a missing one becomes true.
	 */
	public void toggleAttribute(String name)
	{
		setBool(name, !getBool(name));
	}

	public Color getColor(String name)
	{
		return getColor(name, null);
	}

	/**
	 * The colour in the form ColorUtil writes; missing or unreadable text gives defaultValue.
	 */
	public Color getColor(String name, Color defaultValue)
	{
		String value = fAttributes.get(name);
		if (value == null)
		{
			return defaultValue;
		}
		try
		{
			return ColorUtil.colorFromString(value, defaultValue);
		}
		catch (RuntimeException e)
		{
			return defaultValue;
		}
	}

	/**
	 * A null colour removes the attribute.
	 */
	public void setColor(String name, Color color)
	{
		setString(name, color == null ? null : ColorUtil.colorToString(color));
	}

	/**
	 * The "x", "y", "width" and "height" attributes; missing ones are 0.
	 */
	public Rectangle getRect()
	{
		return new Rectangle(getInt("x"), getInt("y"), getInt("width"), getInt("height"));
	}

	public void setRect(Rectangle r)
	{
		setInt("x", r.x);
		setInt("y", r.y);
		setInt("width", r.width);
		setInt("height", r.height);
	}

	/**
	 * The "x" and "y" attributes; missing ones are 0.
	 */
	public Point getPoint()
	{
		return new Point(getInt("x"), getInt("y"));
	}

	public void setPoint(Point p)
	{
		setInt("x", p.x);
		setInt("y", p.y);
	}

	/**
	 * The "lineWeight" attribute, written in FCML form or, in older files, as a weight name
	 * ("Normal", "Thick"); missing or unknown gives HAIRLINE.
	 */
	public LineWeight getLineWeight()
	{
		String value = fAttributes.get("lineWeight");
		LineWeight weight = FJMLUtil.find(value, LineWeight.values());
		if (weight == null)
		{
			weight = value == null ? LineWeight.HAIRLINE : LineWeight.fromString(value);
		}
		return weight;
	}

	public void setLineWeight(LineWeight weight)
	{
		setString("lineWeight", weight == null ? null : weight.toFCML());
	}

	/**
	 * The "lineStyle" attribute, written in FCML form or as a style name ("Dashed"); missing or
	 * unknown gives SOLID.
	 */
	public LineStyle getLineStyle()
	{
		String value = fAttributes.get("lineStyle");
		LineStyle style = FJMLUtil.find(value, LineStyle.values());
		if (style == null)
		{
			style = value == null ? LineStyle.SOLID : LineStyle.fromString(value.replace(" ", "_"));
		}
		return style;
	}

	public void setLineStyle(LineStyle style)
	{
		setString("lineStyle", style == null ? null : style.toFCML());
	}

	/**
	 * True when the attribute holds exactly the given value.
	 */
	public boolean confirmAttribute(String name, String value)
	{
		String actual = fAttributes.get(name);
		return actual != null && actual.equals(value);
	}

	/**
	 * Gives the value of attribute oldName to newName and drops oldName; nothing happens when
	 * oldName is not set.
	 */
	public void renameAttribute(String oldName, String newName)
	{
		String value = fAttributes.remove(oldName);
		if (value != null)
		{
			fAttributes.put(newName, value);
		}
	}

	public void clearAttributes()
	{
		fAttributes.clear();
	}

	/**
	 * Removes the attribute from this element and from every element below it.
	 */
	public void removeAllAttributes(String name)
	{
		fAttributes.remove(name);
		for (SElement child : fContent)
		{
			child.removeAllAttributes(name);
		}
	}

	/**
	 * Sets all attributes of source on this element, replacing values of the same name.
	 */
	public void copyAttributes(SElement source)
	{
		if (source != null && source != this)
		{
			fAttributes.putAll(source.fAttributes);
		}
	}

	public List<AttributeValuePair> getAttributeList()
	{
		return getAttributeList(false);
	}

	/**
	 * A new list of the attributes, safe to change the element while going through it.
	 *
	 * @param sortByName true for alphabetical order, false for the order they were set in
	 */
	public List<AttributeValuePair> getAttributeList(boolean sortByName)
	{
		List<String> names = getAttributeNames();
		if (sortByName)
		{
			Collections.sort(names);
		}
		List<AttributeValuePair> result = new ArrayList<AttributeValuePair>(names.size());
		for (String name : names)
		{
			result.add(new AttributeValuePair(name, fAttributes.get(name)));
		}
		return result;
	}

	/**
	 * Sets each pair as an attribute; a null list sets nothing.
	 */
	public void setAttributes(List<AttributeValuePair> attributes)
	{
		if (attributes != null)
		{
			for (AttributeValuePair pair : attributes)
			{
				setString(pair.getAttribute(), pair.getValue());
			}
		}
	}

	/**
	 * A new list of the attribute names, in the order they were set.
	 */
	public List<String> getAttributeNames()
	{
		return new ArrayList<String>(fAttributes.keySet());
	}

	public List<String> getAttributeNamesCopy()
	{
		return getAttributeNames();
	}

	/**
	 * The value of a descriptor's attribute or element under this element, its default when
	 * absent.
	 */
	public <T> T get(BaseDescriptor<T> descriptor)
	{
		return descriptor.get(this);
	}

	/**
	 * Stores the value at the descriptor's place, leaving out a value equal to the default.
	 */
	public <T> void set(BaseDescriptor<T> descriptor, T value)
	{
		descriptor.set(this, value);
	}

	public <T> void set(BaseDescriptor<T> descriptor, T value, boolean saveDefaults)
	{
		descriptor.set(this, value, saveDefaults);
	}

	/******** children ********/

	/**
	 * The live list of child elements; adding to or removing from it changes this element.
	 */
	public List<SElement> getChildren()
	{
		return fContent;
	}

	/**
	 * A new list of the children with the given name.
	 */
	public List<SElement> getChildren(String name)
	{
		List<SElement> result = new ArrayList<SElement>();
		for (SElement child : fContent)
		{
			if (nameIs(child, name))
			{
				result.add(child);
			}
		}
		return result;
	}

	/**
	 * The first child element, or null.
	 */
	public SElement getChild()
	{
		return fContent.isEmpty() ? null : fContent.get(0);
	}

	/**
	 * The first child with the given name, or null.
	 */
	public SElement getChild(String name)
	{
		for (SElement child : fContent)
		{
			if (nameIs(child, name))
			{
				return child;
			}
		}
		return null;
	}

	/**
	 * The first child with the given name that carries all the given attribute values, or null.
	 */
	public SElement getChild(String name, List<AttributeValuePair> attributes)
	{
		for (SElement child : fContent)
		{
			if (nameIs(child, name) && child.hasAttributes(attributes))
			{
				return child;
			}
		}
		return null;
	}

	private boolean hasAttributes(List<AttributeValuePair> attributes)
	{
		if (attributes != null)
		{
			for (AttributeValuePair pair : attributes)
			{
				String value = fAttributes.get(pair.getAttribute());
				if (value == null ? pair.getValue() != null : !value.equals(pair.getValue()))
				{
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Follows the names down the tree, one level each: getChildDeep("A", "B") is
	 * getChild("A").getChild("B"). Null when a level is missing.
	 */
	public SElement getChildDeep(String... names)
	{
		SElement e = this;
		for (int i = 0; e != null && i < names.length; i++)
		{
			e = e.getChild(names[i]);
		}
		return e;
	}

	/**
	 * The first child with the given name, added empty when there is none.
	 */
	public SElement getChildOrCreate(String name)
	{
		SElement child = getChild(name);
		if (child == null)
		{
			child = new SElement(name);
			addContent(child);
		}
		return child;
	}

	/**
	 * The first child with the given name carrying the attribute value; added, with it, when there
	 * is none.
	 */
	public SElement getChildOrCreate(String name, AttributeValuePair attribute)
	{
		List<AttributeValuePair> attributes = Collections.singletonList(attribute);
		SElement child = getChild(name, attributes);
		if (child == null)
		{
			child = new SElement(name);
			child.setAttributes(attributes);
			addContent(child);
		}
		return child;
	}

	/**
	 * The first element with the given name anywhere below this one (depth first, in document
	 * order), or null.
	 */
	public SElement findAnyChildWithName(String name)
	{
		for (SElement child : fContent)
		{
			if (nameIs(child, name))
			{
				return child;
			}
			SElement found = child.findAnyChildWithName(name);
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	private static boolean nameIs(SElement e, String name)
	{
		return e.fName == null ? name == null : e.fName.equals(name);
	}

	/**
	 * Adds the child at the end; null is ignored.
	 */
	public SElement addContent(SElement child)
	{
		if (child != null)
		{
			fContent.add(child);
		}
		return this;
	}

	/**
	 * Adds the child at the given position among the children; null is ignored.
	 */
	public SElement addContent(int index, SElement child)
	{
		if (child != null)
		{
			fContent.add(index, child);
		}
		return this;
	}

	/**
	 * Adds every element of the list at the end, in order.
	 */
	public SElement addContent(List<? extends SElement> children)
	{
		if (children != null)
		{
			for (SElement child : new ArrayList<SElement>(children))
			{
				addContent(child);
			}
		}
		return this;
	}

	/**
	 * Appends text to this element's text; null is ignored.
	 */
	public SElement addContent(String text)
	{
		if (text != null)
		{
			fText.append(text);
		}
		return this;
	}

	public SElement addContent(char[] text, int start, int length)
	{
		fText.append(text, start, length);
		return this;
	}

	/**
	 * Replaces the first child of the same name as element with it, in the same place; adds it at
	 * the end when there is none.
	 */
	public void addOrReplace(SElement element)
	{
		if (element == null)
		{
			return;
		}
		for (int i = 0; i < fContent.size(); i++)
		{
			SElement child = fContent.get(i);
			if (nameIs(child, element.fName))
			{
				if (child != element)
				{
					fContent.set(i, element);
				}
				return;
			}
		}
		addContent(element);
	}

	/**
	 * Puts element right after the child after; at the end when after is not a child.
	 */
	public void insertAfter(SElement element, SElement after)
	{
		int index = indexOf(after);
		if (index < 0)
		{
			addContent(element);
		}
		else
		{
			addContent(index + 1, element);
		}
	}

	private int indexOf(SElement child)
	{
		for (int i = 0; i < fContent.size(); i++)
		{
			if (fContent.get(i) == child)
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Takes this element out of its parent.
	 */
	public void remove()
	{
		if (fParent != null)
		{
			fParent.removeContent(this);
		}
	}

	/**
	 * Takes the given child out of this element; true when it was a child.
	 */
	public boolean remove(SElement child)
	{
		return removeContent(child);
	}

	public boolean removeContent(SElement child)
	{
		int index = indexOf(child);
		if (index < 0)
		{
			return false;
		}
		fContent.remove(index);
		return true;
	}

	/**
	 * Removes all children and the text.
	 */
	public void removeContent()
	{
		fContent.clear();
		fText.setLength(0);
	}

	/**
	 * Removes the first child with the given name and returns it, or null.
	 */
	public SElement removeChild(String name)
	{
		SElement child = getChild(name);
		if (child != null)
		{
			removeContent(child);
		}
		return child;
	}

	/**
	 * Removes the children with the given name.
	 */
	public void removeChildren(String name)
	{
		for (SElement child : getChildren(name))
		{
			removeContent(child);
		}
	}

	/**
	 * Removes the elements with the given name at every level below this one.
	 */
	public void removeAllChildren(String name)
	{
		removeChildren(name);
		for (SElement child : fContent)
		{
			child.removeAllChildren(name);
		}
	}

	/**
	 * Lays source over this element: its attributes replace those of the same name, its children
	 * (copied) replace all children when it has any, and its text replaces the text when it has
	 * any.
	 */
	public void copy(SElement source)
	{
		if (source == null || source == this)
		{
			return;
		}
		fAttributes.putAll(source.fAttributes);
		if (!source.fContent.isEmpty())
		{
			fContent.clear();
			for (SElement child : source.fContent)
			{
				fContent.add(child.copy());
			}
		}
		if (source.fText.toString().trim().length() > 0)
		{
			setText(source.fText.toString());
		}
	}

	/**
	 * A deep copy of the same class, without a parent.
	 */
	public SElement copy()
	{
		return (SElement) clone();
	}

	/**
	 * Makes this element hold what source holds: its attributes and text replace this element's,
	 * and its children move over to this element. The name stays.
	 */
	public void takeOver(SElement source)
	{
		if (source == null || source == this)
		{
			return;
		}
		fAttributes.clear();
		fAttributes.putAll(source.fAttributes);
		removeContent();
		fText.append(source.fText);
		List<SElement> children = new ArrayList<SElement>(source.fContent);
		source.fContent.clear();
		for (SElement child : children)
		{
			fContent.add(child);
		}
	}

	/**
	 * A deep copy: attributes, text and copied children; the copy has no parent. Fields of a
	 * subclass are copied as they stand.
	 */
	@Override
	public Object clone()
	{
		try
		{
			SElement c = (SElement) super.clone();
			c.fParent = null;
			c.fAttributes = new LinkedHashMap<String, String>(fAttributes);
			c.fText = new StringBuilder(fText);
			c.fContent = new ContentList(c);
			for (SElement child : fContent)
			{
				c.fContent.add(child.copy());
			}
			return c;
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Sets the parent of a child being added; a Document, which only wraps what it writes, is
	 * never a parent.
	 */
	private void adopt(SElement child)
	{
		if (!(this instanceof Document))
		{
			child.fParent = this;
		}
	}

	private void release(SElement child)
	{
		if (child != null && child.fParent == this)
		{
			child.fParent = null;
		}
	}

	/******** text ********/

	/**
	 * The text of this element, "" when it has none. Text read from a file keeps its line breaks.
	 */
	public String getText()
	{
		return fText.toString();
	}

	/**
	 * Replaces the text; null clears it.
	 */
	public void setText(String text)
	{
		fText.setLength(0);
		if (text != null)
		{
			fText.append(text);
		}
	}

	/******** writing ********/

	/**
	 * The element and everything below it as indented XML; a Document starts with the XML
	 * declaration.
	 */
	public String getXMLString()
	{
		StringBuilder out = new StringBuilder();
		toWriter(this instanceof Document ? -1 : 0, out);
		return out.toString();
	}

	/**
	 * The same XML without indentation or line breaks, as sent to the engine.
	 */
	public String getEngineXMLString()
	{
		StringBuilder out = new StringBuilder();
		toWriter(COMPACT, out);
		return out.toString();
	}

	/**
	 * The XML of this element with its first line indented by indent levels.
	 */
	public String dump(int indent)
	{
		StringBuilder out = new StringBuilder();
		toWriter(indent, out);
		return out.toString();
	}

	@Override
	public String toString()
	{
		return getXMLString();
	}

	/**
	 * Writes the element: empty as &lt;name .../&gt;, text-only on one line, otherwise the text
	 * and then each child one level deeper. Text made of white space only is not written.
	 * A negative indentLevel writes no indentation and no line breaks.
	 */
	protected void toWriter(int indentLevel, StringBuilder out)
	{
		boolean compact = indentLevel < 0;
		writeIndent(indentLevel, out);
		out.append('<').append(fName);
		for (Map.Entry<String, String> attribute : fAttributes.entrySet())
		{
			out.append(' ').append(attribute.getKey()).append("=\"");
			escape(attribute.getValue(), true, out);
			out.append('"');
		}
		String text = fText.toString();
		boolean hasText = text.trim().length() > 0;
		if (fContent.isEmpty())
		{
			if (hasText)
			{
				out.append('>');
				escape(text, false, out);
				out.append("</").append(fName).append('>');
			}
			else
			{
				out.append("/>");
			}
		}
		else
		{
			out.append('>');
			newLine(compact, out);
			if (hasText)
			{
				writeIndent(indentLevel + 1, out);
				escape(text.trim(), false, out);
				newLine(compact, out);
			}
			for (SElement child : fContent)
			{
				child.toWriter(compact ? indentLevel : indentLevel + 1, out);
			}
			writeIndent(indentLevel, out);
			out.append("</").append(fName).append('>');
		}
		newLine(compact, out);
	}

	/**
	 * One tab per level; nothing for a negative level.
	 */
	protected void writeIndent(int indentLevel, StringBuilder out)
	{
		for (int i = 0; i < indentLevel; i++)
		{
			out.append(INDENT);
		}
	}

	private static void newLine(boolean compact, StringBuilder out)
	{
		if (!compact)
		{
			out.append('\n');
		}
	}

	/**
	 * Escapes markup characters; in attributes also quotes and line breaks, so they read back as
	 * written. Characters XML 1.0 cannot hold are left out.
	 */
	private static void escape(String s, boolean attribute, StringBuilder out)
	{
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&':
					out.append("&amp;");
					break;
				case '<':
					out.append("&lt;");
					break;
				case '>':
					out.append("&gt;");
					break;
				case '"':
					out.append(attribute ? "&quot;" : "\"");
					break;
				case '\r':
					out.append("&#13;");
					break;
				case '\n':
					out.append(attribute ? "&#10;" : "\n");
					break;
				case '\t':
					out.append(attribute ? "&#9;" : "\t");
					break;
				default:
					if (c >= 0x20 && c != 0xFFFE && c != 0xFFFF)
					{
						out.append(c);
					}
			}
		}
	}

	/******** org.w3c.dom.Element ********/

	public String getTagName()
	{
		return fName;
	}

	/**
	 * Unlike the w3c rule, a missing attribute gives null, not "".
	 */
	public String getAttribute(String name)
	{
		return fAttributes.get(name);
	}

	/**
	 * A null value removes the attribute.
	 */
	public void setAttribute(String name, String value) throws DOMException
	{
		setString(name, value);
	}

	public void removeAttribute(String name) throws DOMException
	{
		fAttributes.remove(name);
	}

	public boolean hasAttribute(String name)
	{
		return fAttributes.containsKey(name);
	}

	public boolean hasAttributes()
	{
		return !fAttributes.isEmpty();
	}

	/**
	 * The elements below this one with the given name ("*" for all), in document order.
	 */
	public NodeList getElementsByTagName(String name)
	{
		List<SElement> result = new ArrayList<SElement>();
		collect(name, result);
		return nodeList(result);
	}

	private void collect(String name, List<SElement> result)
	{
		for (SElement child : fContent)
		{
			if ("*".equals(name) || nameIs(child, name))
			{
				result.add(child);
			}
			child.collect(name, result);
		}
	}

	public Attr getAttributeNode(String name)
	{
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public Attr setAttributeNode(Attr attr) throws DOMException
	{
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public Attr removeAttributeNode(Attr attr) throws DOMException
	{
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public String getAttributeNS(String namespaceURI, String localName) throws DOMException
	{
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public void setAttributeNS(String namespaceURI, String qualifiedName, String value) throws DOMException
	{
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public void removeAttributeNS(String namespaceURI, String localName) throws DOMException
	{
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public Attr getAttributeNodeNS(String namespaceURI, String localName) throws DOMException
	{
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public Attr setAttributeNodeNS(Attr attr) throws DOMException
	{
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public NodeList getElementsByTagNameNS(String namespaceURI, String localName) throws DOMException
	{
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public boolean hasAttributeNS(String namespaceURI, String localName) throws DOMException
	{
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public TypeInfo getSchemaTypeInfo()
	{
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public void setIdAttribute(String name, boolean isId) throws DOMException
	{
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public void setIdAttributeNS(String namespaceURI, String localName, boolean isId) throws DOMException
	{
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public void setIdAttributeNode(Attr idAttr, boolean isId) throws DOMException
	{
		throw new RuntimeException(UNIMPLEMENTED);
	}

	/******** org.w3c.dom.Node ********/

	public String getNodeName()
	{
		return fName;
	}

	/**
	 * Always null, as for any w3c element.
	 */
	public String getNodeValue() throws DOMException
	{
		return null;
	}

	/**
	 * No effect, as for any w3c element.
	 */
	public void setNodeValue(String nodeValue) throws DOMException
	{
	}

	public short getNodeType()
	{
		return Node.ELEMENT_NODE;
	}

	public Node getParentNode()
	{
		return fParent;
	}

	public NodeList getChildNodes()
	{
		return nodeList(new ArrayList<SElement>(fContent));
	}

	public Node getFirstChild()
	{
		return getChild();
	}

	public Node getLastChild()
	{
		return fContent.isEmpty() ? null : fContent.get(fContent.size() - 1);
	}

	public Node getPreviousSibling()
	{
		int index = fParent == null ? -1 : fParent.indexOf(this);
		return index > 0 ? fParent.fContent.get(index - 1) : null;
	}

	public Node getNextSibling()
	{
		int index = fParent == null ? -1 : fParent.indexOf(this);
		return index >= 0 && index + 1 < fParent.fContent.size() ? fParent.fContent.get(index + 1) : null;
	}

	public NamedNodeMap getAttributes()
	{
		throw new RuntimeException(UNIMPLEMENTED);
	}

	/**
	 * Null: no Document owns an element (see getDocument).
	 */
	public org.w3c.dom.Document getOwnerDocument()
	{
		return null;
	}

	public Node insertBefore(Node newChild, Node refChild) throws DOMException
	{
		int index = refChild == null ? -1 : indexOf(asElement(refChild));
		if (refChild != null && index < 0)
		{
			throw new DOMException(DOMException.NOT_FOUND_ERR, "Not a child of " + fName);
		}
		if (index < 0)
		{
			addContent(asElement(newChild));
		}
		else
		{
			addContent(index, asElement(newChild));
		}
		return newChild;
	}

	public Node replaceChild(Node newChild, Node oldChild) throws DOMException
	{
		int index = indexOf(asElement(oldChild));
		if (index < 0)
		{
			throw new DOMException(DOMException.NOT_FOUND_ERR, "Not a child of " + fName);
		}
		fContent.set(index, asElement(newChild));
		return oldChild;
	}

	public Node removeChild(Node oldChild) throws DOMException
	{
		if (!removeContent(asElement(oldChild)))
		{
			throw new DOMException(DOMException.NOT_FOUND_ERR, "Not a child of " + fName);
		}
		return oldChild;
	}

	public Node appendChild(Node newChild) throws DOMException
	{
		addContent(asElement(newChild));
		return newChild;
	}

	private static SElement asElement(Node node)
	{
		if (node instanceof SElement)
		{
			return (SElement) node;
		}
		throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "An SElement holds only SElements.");
	}

	public boolean hasChildNodes()
	{
		return !fContent.isEmpty();
	}

	/**
	 * Deep: as copy(). Not deep: name and attributes only.
	 */
	public Node cloneNode(boolean deep)
	{
		if (deep)
		{
			return copy();
		}
		SElement c = new SElement(fName, fAttributes.size());
		c.fAttributes.putAll(fAttributes);
		return c;
	}

	/**
	 * Nothing to do: the text of an element is already one piece.
	 */
	public void normalize()
	{
	}

	public boolean isSupported(String feature, String version)
	{
		return false;
	}

	/**
	 * Null: names are kept as written, with their prefix, and no namespaces are resolved.
	 */
	public String getNamespaceURI()
	{
		return null;
	}

	/**
	 * The part of the name before ':', or null.
	 */
	public String getPrefix()
	{
		int colon = fName == null ? -1 : fName.indexOf(':');
		return colon < 0 ? null : fName.substring(0, colon);
	}

	public void setPrefix(String prefix) throws DOMException
	{
		String local = getLocalName();
		fName = prefix == null || prefix.length() == 0 ? local : prefix + ":" + local;
	}

	/**
	 * The part of the name after ':', or the whole name.
	 */
	public String getLocalName()
	{
		int colon = fName == null ? -1 : fName.indexOf(':');
		return colon < 0 ? fName : fName.substring(colon + 1);
	}

	public String getBaseURI()
	{
		return null;
	}

	public short compareDocumentPosition(Node other) throws DOMException
	{
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public String getTextContent() throws DOMException
	{
		return getText();
	}

	/**
	 * As in w3c: the children are removed and the text replaced.
	 */
	public void setTextContent(String textContent) throws DOMException
	{
		fContent.clear();
		setText(textContent);
	}

	public boolean isSameNode(Node other)
	{
		return this == other;
	}

	public String lookupPrefix(String namespaceURI)
	{
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public boolean isDefaultNamespace(String namespaceURI)
	{
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public String lookupNamespaceURI(String prefix)
	{
		throw new RuntimeException(UNIMPLEMENTED);
	}

	/**
	 * Same name, attributes, text and children, as SElementDiffer.equals() compares them.
	 */
	public boolean isEqualNode(Node other)
	{
		return other instanceof SElement && new SElementDiffer(this, (SElement) other).equals();
	}

	public Object getFeature(String feature, String version)
	{
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public Object setUserData(String key, Object data, UserDataHandler handler)
	{
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public Object getUserData(String key)
	{
		throw new RuntimeException(UNIMPLEMENTED);
	}

	private static NodeList nodeList(final List<SElement> elements)
	{
		return new NodeList()
		{
			public Node item(int index)
			{
				return index >= 0 && index < elements.size() ? elements.get(index) : null;
			}

			public int getLength()
			{
				return elements.size();
			}
		};
	}

	/**
	 * The child list: keeps the children's parent in step as elements are added, set and
	 * removed.
	 */
	private static final class ContentList extends ArrayList<SElement>
	{
		private static final long serialVersionUID = 1L;
		private final SElement fOwner;

		ContentList(SElement owner)
		{
			fOwner = owner;
		}

		@Override
		public boolean add(SElement child)
		{
			fOwner.adopt(child);
			return super.add(child);
		}

		@Override
		public void add(int index, SElement child)
		{
			fOwner.adopt(child);
			super.add(index, child);
		}

		@Override
		public SElement set(int index, SElement child)
		{
			fOwner.adopt(child);
			SElement old = super.set(index, child);
			if (old != child)
			{
				fOwner.release(old);
			}
			return old;
		}

		@Override
		public boolean addAll(Collection<? extends SElement> children)
		{
			for (SElement child : children)
			{
				fOwner.adopt(child);
			}
			return super.addAll(children);
		}

		@Override
		public boolean addAll(int index, Collection<? extends SElement> children)
		{
			for (SElement child : children)
			{
				fOwner.adopt(child);
			}
			return super.addAll(index, children);
		}

		@Override
		public SElement remove(int index)
		{
			SElement old = super.remove(index);
			fOwner.release(old);
			return old;
		}

		@Override
		public boolean remove(Object child)
		{
			boolean removed = super.remove(child);
			if (removed && child instanceof SElement)
			{
				fOwner.release((SElement) child);
			}
			return removed;
		}

		@Override
		public void clear()
		{
			for (SElement child : this)
			{
				fOwner.release(child);
			}
			super.clear();
		}
	}
}
