/*
 * Root XML document node: an SElement whose children are written after an XML declaration, also
 * declared as a w3c Document so it can be passed where that interface is required. Only the
 * encoding and version getters answer; every other w3c method throws a RuntimeException. JdomUtil
 * wraps an element that has no owning document in one of these before serialising it, so saved
 * files start with the declaration.
 */
package com.zaldaza.lib.xml;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

@SuppressWarnings("deprecation")
public class Document extends SElement implements org.w3c.dom.Document {
	/**
	 * Written into the header and returned by both encoding getters; JdomUtil's writer also
	 * encodes in UTF-8, so the declared and actual encodings agree.
	 */
	public static final String ENCODING = "UTF-8";
	private static final String UNIMPLEMENTED = "Document method not implemented.";
	/**
	 * XML version written into the header and returned by getXmlVersion.
	 */
	private static final String VERSION = "1.0";

	public Document () {
		super();
	}
	
	/**
	 * Create a document containing the given element.
	 */
	public Document (SElement rootElement) {
		super();
		// The given element becomes the document's first child, and toWriter writes each child
		// after the header.
		addContent(rootElement);
	}

	@Override
	public void toWriter (int indentLevel, StringBuilder out) {
		// The declaration ends with CRLF and is written once, before any child; children are
		// indented one level deeper than the document, so a document written at level 0 writes its
		// root at level 1.
		out.append (getDocumentHeader());
		for (SElement child : fContent) {
			child.toWriter(indentLevel + 1, out);
		}
	}

	public static String getDocumentHeader () {
		return "<?xml version=\"" + VERSION + "\" encoding=\"" + ENCODING + "\"?>\r\n";
	}

	/****** Implement the methods required for the w3c interface. ******/
	
	public Node adoptNode(Node arg0) throws DOMException {
		// Each of these w3c methods fails with a RuntimeException instead of returning, so
		// building or querying the tree has to go through SElement methods.
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public Attr createAttribute(String arg0) throws DOMException {
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public Attr createAttributeNS(String arg0, String arg1)
			throws DOMException {
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public CDATASection createCDATASection(String arg0) throws DOMException {
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public Comment createComment(String arg0) {
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public DocumentFragment createDocumentFragment() {
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public Element createElement(String arg0) throws DOMException {
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public Element createElementNS(String arg0, String arg1)
			throws DOMException {
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public EntityReference createEntityReference(String arg0)
			throws DOMException {
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public ProcessingInstruction createProcessingInstruction(String arg0,
			String arg1) throws DOMException {
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public Text createTextNode(String arg0) {
		throw new RuntimeException ();
	}

	public DocumentType getDoctype() {
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public Element getDocumentElement() {
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public String getDocumentURI() {
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public DOMConfiguration getDomConfig() {
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public Element getElementById(String arg0) {
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public DOMImplementation getImplementation() {
		throw new RuntimeException(UNIMPLEMENTED);
	}

	/**
	 * The encoding and version getters return constants, whatever source the document was read
	 * from.
	 */
	public String getInputEncoding() {
		return ENCODING;
	}



	public boolean getStrictErrorChecking() {
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public String getXmlEncoding() {
		return ENCODING;
	}

	public boolean getXmlStandalone() {
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public String getXmlVersion() {
		return VERSION;
	}

	public Node importNode(Node arg0, boolean arg1) throws DOMException {
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public void normalizeDocument() {
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public Node renameNode(Node arg0, String arg1, String arg2)
			throws DOMException {
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public void setDocumentURI(String arg0) {
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public void setStrictErrorChecking(boolean arg0) {
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public void setXmlStandalone(boolean arg0) throws DOMException {
		throw new RuntimeException(UNIMPLEMENTED);
	}

	public void setXmlVersion(String arg0) throws DOMException {
		throw new RuntimeException(UNIMPLEMENTED);
	}
}
