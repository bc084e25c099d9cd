package com.zaldaza.lib.xml;

import com.zaldaza.lib.logging.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Reads SElements from files, streams and strings and writes them to files, through JdomUtil.
 * Reading gives null when the text is not well-formed XML; writing gives false when it fails.
 */
public class XMLUtil
{
	/**
	 * Namespace declarations of the Gating-ML 2.0 prefixes the GatingML names use.
	 */
	private static final String[][] GATING_ML_NAMESPACES = {
		{"xmlns:gating", "http://www.isac-net.org/std/Gating-ML/v2.0/gating"},
		{"xmlns:transforms", "http://www.isac-net.org/std/Gating-ML/v2.0/transformations"},
		{"xmlns:data-type", "http://www.isac-net.org/std/Gating-ML/v2.0/datatypes"},
		{"xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance"}};

	public SElement fileToElement(File file)
	{
		if (file == null || !file.isFile())
		{
			return null;
		}
		return JdomUtil.read(file, false);
	}

	/**
	 * The stream is read to its end and not closed.
	 */
	public SElement streamToElement(InputStream is)
	{
		if (is == null)
		{
			return null;
		}
		return JdomUtil.read(is, false);
	}

	/**
	 * Parses XML text, with or without the XML declaration; white space before it is skipped.
	 */
	public SElement stringToElement(String xml)
	{
		if (xml == null)
		{
			return null;
		}
		xml = xml.trim();
		if (xml.length() == 0)
		{
			return null;
		}
		return JdomUtil.read(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), false);
	}

	/**
	 * Writes the element as a UTF-8 XML file; false when it could not be written.
	 */
	public boolean write(SElement element, File file)
	{
		if (element == null || file == null)
		{
			return false;
		}
		try
		{
			JdomUtil.write(element, file);
			return true;
		}
		catch (JdomWriteFailed e)
		{
			Log.warn("Could not write " + file.getAbsolutePath() + ": " + e.getMessage());
			return false;
		}
	}

	/**
	 * Declares the Gating-ML prefixes (gating, transforms, data-type) on the element, so that a file
	 * with it as root is Gating-ML; declarations already there are kept.
	 */
	public static void addGatingMLDefaultNamespaceAttributes(SElement element)
	{
		for (String[] namespace : GATING_ML_NAMESPACES)
		{
			if (!element.hasAttribute(namespace[0]))
			{
				element.setString(namespace[0], namespace[1]);
			}
		}
	}

	/**
	 * An element named name with one child named entryName per value, holding it in its "value"
	 * attribute; read back with readArrayFromElement.
	 */
	public static SElement arrayToElement(double[] values, String name, String entryName)
	{
		SElement element = new SElement(name);
		for (double value : values)
		{
			SElement entry = new SElement(entryName, 1);
			entry.setDouble("value", value);
			element.addContent(entry);
		}
		return element;
	}

	/**
	 * Fills values from the children named entryName, in order, as far as both go; entries
	 * without a readable value leave their slot as it is.
	 */
	public static void readArrayFromElement(SElement element, String entryName, double[] values)
	{
		List<SElement> entries = element.getChildren(entryName);
		for (int i = 0; i < values.length && i < entries.size(); i++)
		{
			values[i] = entries.get(i).getDouble("value", values[i]);
		}
	}
}
