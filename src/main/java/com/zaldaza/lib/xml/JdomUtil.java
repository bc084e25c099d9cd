/*
 * Reads XML into SElement trees through a SAX parser and writes SElement trees to files. read
 * hands parsing to doBuild, optionally under the class lock. doBuild feeds parse events to an
 * XMLHandler, which builds the tree on a stack using elements from FensaZaElementFactory. One
 * parser is cached in static state and reused unless a fresh one is requested. write serialises
 * through a temporary file, keeps the previous .wsp or .wspt file as extra_save.wsp in the
 * application data folder, and holds the same class lock as synchronized reads.
 */
package com.zaldaza.lib.xml;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.gui.text.TextTraits;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class JdomUtil
{

	public static final String DEFAULT_ENCODING = "UTF-8";
	/**
	 * Created lazily and shared by all reads; reads made outside the class lock can use it at the
	 * same time.
	 */
	private static SAXParser sParser;
	/**
	 * When true, reads run under the JdomUtil.class lock, the same lock that write holds.
	 */
	private static boolean useSynchronizedMethod = true;

	private static SAXParser getSAXParser (boolean forceNew)
	{
		// The first call caches a new parser even when forceNew is set; later forceNew calls
		// return a fresh uncached parser, so the cached one is never replaced.
		if (sParser == null)
		{
			sParser = createSAXParser ();
		}
		else if (forceNew)
		{
			return createSAXParser ();
		}

		return sParser;
	}

	private static SAXParser createSAXParser ()
	{
		SAXParserFactory parserFactory = SAXParserFactory.newInstance ();
		try
		{
			// Do not resolve external entities or DTDs
			parserFactory.setFeature ("http://xml.org/sax/features/external-general-entities", false);
			parserFactory.setFeature ("http://xml.org/sax/features/external-parameter-entities", false);
			parserFactory.setFeature ("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (Exception e)
		{
			// Parser does not support these features; keep its defaults
		}
		SAXParser parser = null;
		try
		{
			// Stays null if creation fails, after the stack trace is printed.
			parser = parserFactory.newSAXParser ();
		}
		catch (ParserConfigurationException e)
		{
			e.printStackTrace ();
		}
		catch (SAXException e)
		{
			e.printStackTrace ();
		}
		return parser;
	}

	private static synchronized SElement doBuildSynchronized (File file, boolean forceNew)
	{
		return doBuild (file, forceNew);
	}

	private static synchronized SElement doBuildSynchronized (InputStream file, boolean forceNew)
	{
		return doBuild (file, forceNew);
	}

	private static SElement doBuild (File file, boolean forceNew)
	{
		SAXParser parser = getSAXParser (forceNew);
		try
		{
			// A JdomUtil instance is needed because the handler and the factory are inner classes
			// bound to an enclosing instance.
			JdomUtil jdomUtil = new JdomUtil ();
			XMLHandler handler = jdomUtil.createXMLHandler ();
			parser.parse (file, handler);
			return handler.getRootElement ();
		}
		catch (Exception e)
		{
			// Any failure, including a missing file or malformed XML, is printed to stderr and
			// reported as a null result.
			System.err.println ("XML failed to read, because " + e.getMessage ());
			return null;
		}
	}

	private static SElement doBuild (InputStream file, boolean forceNew)
	{
		SAXParser parser = getSAXParser (forceNew);
		try
		{
			JdomUtil jdomUtil = new JdomUtil ();
			XMLHandler handler = jdomUtil.createXMLHandler ();
			parser.parse (file, handler);
			return handler.getRootElement ();
		}
		catch (SAXException e)
		{
			e.printStackTrace ();
		}
		catch (IOException e)
		{
			e.printStackTrace ();
		}
		return null;
	}

	public static SElement read (File file, boolean forceNew)
	{
		if (useSynchronizedMethod)
		{
			return doBuildSynchronized (file, forceNew);
		}
		else
		{
			return doBuild (file, forceNew);
		}
	}

	public static SElement read (InputStream is, boolean forceNew)
	{
		if (useSynchronizedMethod)
		{
			return doBuildSynchronized (is, forceNew);
		}
		else
		{
			return doBuild (is, forceNew);
		}
	}

	private static void writeFile (SElement element, File file) throws IOException
	{
		FileOutputStream fos = new FileOutputStream (file);
		OutputStreamWriter osw = new OutputStreamWriter (fos, DEFAULT_ENCODING);
		Document doc = null;
		// An element with no owning document is wrapped in a new Document so the output starts
		// with the XML declaration; otherwise the owning document is written whole.
		if (element.getDocument () == null)
		{
			doc = new Document ();
			doc.addContent (element);
		}
		else
		{
			doc = element.getDocument ();
		}
		osw.write (doc.getXMLString ());
		osw.close ();
	}

	public static synchronized void write (SElement element, File file) throws JdomWriteFailed
	{
		// A null file or a null element makes write return without writing and without reporting
		// anything.
		if (file == null || element == null)
		{
			return;
		}
		try
		{
			// Write to a temporary file first, then move it into place.
			File tmpFile = File.createTempFile ("testwrite", "xml");

			writeFile (element, tmpFile);

			SApplication app = ApplicationInfo.getApplication ();
			// For names ending in .wsp or .wspt, any earlier extra_save.wsp is deleted and the
			// existing target is renamed to it, so one backup is kept; failures in this step are
			// swallowed and the write continues. Other existing targets are deleted before the
			// move.
			if (file.getAbsolutePath ().endsWith (".wsp") || file.getAbsolutePath ().endsWith (".wspt"))
			{
				try
				{
					File oldWSP = new File (app.getAppDataPath () + "/extra_save.wsp");
					if (oldWSP.exists ())
					{
						oldWSP.delete ();
					}
					if (file.exists ())
					{
						File doubleSavedWSP = new File (file.getAbsolutePath ());
						doubleSavedWSP.renameTo (new File (app.getAppDataPath () + "/extra_save.wsp"));
					}
				}
				catch (Throwable t)
				{

				}
			}
			else if (file.exists ())
			{
				file.delete ();
			}
			// If the rename fails, for example across file systems, the element is serialised a
			// second time straight into the target.
			if (tmpFile.renameTo (file))
			{
				tmpFile.delete ();
			}
			else
			{
				writeFile (element, file);
			}

		}
		catch (Exception e)
		{
			// Any failure, including temp-file creation, is wrapped so callers handle a single
			// checked type.
			throw new JdomWriteFailed (e);

		}
	}

    public static void replaceAttribute (SElement element, String attrName, String oldValue, String newValue)
    {
        // oldValue must be non-null, because equals is called on it; replaceAttribute(root, "id",
        // "a", "b") rewrites id="a" to "b" on root and on every descendant.
        if (oldValue.equals (element.getAttributeValue (attrName)))
        {
            element.setAttribute (attrName, newValue);
        }
        for (SElement child : element.getChildren ())
        {
            replaceAttribute (child, attrName, oldValue, newValue);
        }
    }

	static public void useSynchronizedMethods (boolean flag)
	{
		useSynchronizedMethod = flag;
	}

	
	/**
	 * Mechanism for producing specialized SElements.  
	 */
	public class FensaZaElementFactory
	{
		public FensaZaElementFactory ()
		{
			// Do nothing
		}
		
		/**
		 * Create a new element of the given name.  It might be a special FJ element
		 * with some additional xml properties.
		 */
		public SElement createElement (String qName)
		{
			// TextTraits tags start from a TextTraits-built element and get the parsed attributes
			// set on top of what it already holds; Keyword tags become KeywordElement; all others
			// become plain SElements.
			if ("TextTraits".equals (qName))
			{
				return (new TextTraits ()).getAsElement ();
			}			
			else if ("Keyword".equals (qName))
			{
				return new KeywordElement ();
			}
			else
			{
				return new SElement (qName);				
			}
		}
	}

	private XMLHandler createXMLHandler ()
	{
		return new XMLHandler (new FensaZaElementFactory ());		
	}

	
	public class XMLHandler extends DefaultHandler
	{
		SElement rootElement;
		List<SElement> elementStack = new ArrayList<SElement> ();
		private final FensaZaElementFactory elementFactory;


		public XMLHandler (FensaZaElementFactory elementFactory)
		{
			this.elementFactory = elementFactory;
		}
		
		@Override
		public void characters (char[] ch, int start, int length) throws SAXException 
		{
			// A chunk that is a single newline is dropped, and so is text that arrives before the
			// root element opens.
			if (length == 1 && ch[start] == '\n')
				return;
			if (elementStack.isEmpty ())
			{
				return;
			}
			String content = new String (ch, start, length);
			// Whitespace-only text is dropped unless it begins with a newline, so "   " is skipped
			// while "\n  " is kept; text with other characters is kept untrimmed.
			if (ch [start] != '\n')
			{
				String trimmed = content.trim();
				if (trimmed.length () == 0)
				{
					return;								
				}
			}
			SElement element = elementStack.get (elementStack.size () - 1); 
			element.addContent (content);
		}

		@Override
		public void startElement (String namespaceURI, String localName, String name, Attributes atts) throws SAXException 
		{
			SElement element = this.elementFactory.createElement (name);
			for (int i = 0; i < atts.getLength (); i++)
			{
				// Attributes are copied under their qualified names.
				element.setAttribute (atts.getQName (i), atts.getValue (i));
			}
			elementStack.add (element);
		}

		@Override
		public void endElement (String namespaceURI, String localName, String name) throws SAXException 
		{
			// A child is attached to its parent only when it closes; popping the last open element
			// makes it the root.
			SElement element = elementStack.remove (elementStack.size () - 1);
			if (elementStack.isEmpty ())
			{
				// root element
				rootElement = element;
			}
			else
			{
				SElement parent = elementStack.get (elementStack.size () - 1);
				parent.addContent (element);
			}			
		}
		
		public SElement getRootElement ()
		{
			return rootElement;
		}
	}

}
