package com.zaldaza.lib.xml;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * A path of element names from a given element down, as the FJML descriptors write them:
 * "Graph/" or "Layouts/TextTraits[@name='Labels']/", each step a child name with optional
 * refiners [@attribute='value'] that the child must carry. The empty path ("" or "/") is the
 * element itself.
 */
public class SimpleFindExpression
{
	private final List<SElement> fSteps;

	public SimpleFindExpression(String path) throws ParseException
	{
		fSteps = new ArrayList<SElement>();
		if (path == null)
		{
			return;
		}
		int offset = 0;
		for (String step : splitSteps(path))
		{
			if (step.trim().length() > 0)
			{
				try
				{
					fSteps.add(parsePathElement(step.trim()));
				}
				catch (ParseException e)
				{
					throw new ParseException(e.getMessage() + " in \"" + path + "\"", offset + e.getErrorOffset());
				}
			}
			offset += step.length() + 1;
		}
	}

	public SimpleFindExpression(SimpleFindExpression other)
	{
		fSteps = new ArrayList<SElement>();
		for (SElement step : other.fSteps)
		{
			fSteps.add(new SElement(step));
		}
	}

	/**
	 * Splits at the '/' outside quotes, so refiner values may hold '/'.
	 */
	private static List<String> splitSteps(String path) throws ParseException
	{
		List<String> steps = new ArrayList<String>();
		StringBuilder step = new StringBuilder();
		char quote = 0;
		for (int i = 0; i < path.length(); i++)
		{
			char c = path.charAt(i);
			if (quote != 0)
			{
				if (c == quote)
				{
					quote = 0;
				}
			}
			else if (c == '\'' || c == '"')
			{
				quote = c;
			}
			else if (c == '/')
			{
				steps.add(step.toString());
				step.setLength(0);
				continue;
			}
			step.append(c);
		}
		if (quote != 0)
		{
			throw new ParseException("Unclosed quote", path.length());
		}
		steps.add(step.toString());
		return steps;
	}

	/**
	 * One step, "Name" or "Name[@a='x'][@b=\"y\"]", as an element of that name carrying the
	 * refiners as attributes.
	 */
	public static SElement parsePathElement(String step) throws ParseException
	{
		if (step == null)
		{
			throw new ParseException("Missing path element", 0);
		}
		int bracket = step.indexOf('[');
		String name = (bracket < 0 ? step : step.substring(0, bracket)).trim();
		if (name.length() == 0 || name.indexOf(']') >= 0 || name.indexOf('@') >= 0)
		{
			throw new ParseException("Missing element name in \"" + step + "\"", 0);
		}
		SElement element = new SElement(name);
		int i = bracket;
		while (i >= 0 && i < step.length())
		{
			char c = step.charAt(i);
			if (Character.isWhitespace(c))
			{
				i++;
				continue;
			}
			if (c != '[')
			{
				throw new ParseException("Expected '[' in \"" + step + "\"", i);
			}
			i = parseRefiner(step, i + 1, element);
		}
		return element;
	}

	/**
	 * Reads @name='value'] from start on into element; returns the index after the ']'.
	 */
	private static int parseRefiner(String step, int start, SElement element) throws ParseException
	{
		int at = skipSpace(step, start);
		if (at >= step.length() || step.charAt(at) != '@')
		{
			throw new ParseException("Expected '@' in \"" + step + "\"", at);
		}
		int equals = step.indexOf('=', at);
		if (equals < 0)
		{
			throw new ParseException("Expected '=' in \"" + step + "\"", at);
		}
		String attribute = step.substring(at + 1, equals).trim();
		if (attribute.length() == 0)
		{
			throw new ParseException("Missing attribute name in \"" + step + "\"", at);
		}
		int open = skipSpace(step, equals + 1);
		char quote = open < step.length() ? step.charAt(open) : 0;
		if (quote != '\'' && quote != '"')
		{
			throw new ParseException("Expected a quoted value in \"" + step + "\"", open);
		}
		int close = step.indexOf(quote, open + 1);
		if (close < 0)
		{
			throw new ParseException("Unclosed quote in \"" + step + "\"", open);
		}
		int end = skipSpace(step, close + 1);
		if (end >= step.length() || step.charAt(end) != ']')
		{
			throw new ParseException("Expected ']' in \"" + step + "\"", end);
		}
		element.setString(attribute, step.substring(open + 1, close));
		return end + 1;
	}

	private static int skipSpace(String s, int i)
	{
		while (i < s.length() && Character.isWhitespace(s.charAt(i)))
		{
			i++;
		}
		return i;
	}

	/**
	 * The first element the path leads to from root, or null.
	 */
	public SElement find(SElement root)
	{
		SElement e = root;
		for (int i = 0; e != null && i < fSteps.size(); i++)
		{
			SElement step = fSteps.get(i);
			e = e.getChild(step.getName(), step.getAttributeList());
		}
		return e;
	}

	/**
	 * Every element the path leads to from root, in document order.
	 */
	public List<SElement> findAll(SElement root)
	{
		List<SElement> found = new ArrayList<SElement>();
		if (root == null)
		{
			return found;
		}
		found.add(root);
		for (SElement step : fSteps)
		{
			List<SElement> next = new ArrayList<SElement>();
			for (SElement e : found)
			{
				for (SElement child : e.getChildren(step.getName()))
				{
					if (matches(child, step))
					{
						next.add(child);
					}
				}
			}
			found = next;
		}
		return found;
	}

	/**
	 * True when the child carries every refiner of the step.
	 */
	private static boolean matches(SElement child, SElement step)
	{
		for (String attribute : step.getAttributeNames())
		{
			if (!step.getAttributeValue(attribute).equals(child.getAttributeValue(attribute)))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * As find, but a missing step is added, carrying its refiners; null only for a null root.
	 */
	public SElement findOrCreate(SElement root)
	{
		SElement e = root;
		for (int i = 0; e != null && i < fSteps.size(); i++)
		{
			SElement step = fSteps.get(i);
			SElement child = e.getChild(step.getName(), step.getAttributeList());
			if (child == null)
			{
				child = new SElement(step);
				e.addContent(child);
			}
			e = child;
		}
		return e;
	}
}
