package com.fensaza.diva;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.filter.Filters;
import org.jdom2.input.SAXBuilder;
import org.jdom2.xpath.XPathFactory;

public class XMLHelper {	
	
	/**
	 * Returns an empty string when the child is missing, so callers cannot tell an absent child
	 * from an empty one.
	 */
	public static String getChildNodeText (Element node, String nodeValue) {
		if (node.getChild(nodeValue) != null) { return node.getChild(nodeValue).getText();}		
		else {return "";}		
	}
	
	public static int getChildNodeIntValue (Element node, String nodeValue, DivaExporterErrorHandler errorHandler) {
		// -1 is returned when the value is missing, empty or unparsable. A stored -1 looks the
		// same.
		int intValue = -1;
		String value = getChildNodeText(node, nodeValue);			
		if (!value.equals("")) {
			try { intValue = Integer.parseInt(value); }
			catch (Exception e) {errorHandler.addError("GetChildNodeIntValue error: " + e.getMessage());};				
		}
		return intValue; 
	}
	
	public static double getChildNodeDoubleValue (Element node, String nodeValue, DivaExporterErrorHandler errorHandler) {
		double doubleValue = -1;
		String value = getChildNodeText(node, nodeValue);			
		if (!value.equals("")) {
			try { doubleValue = Double.parseDouble(value); }
			catch (Exception e) {errorHandler.addError("GetChildNodeDoubleValue error: " + e.getMessage());};
		}
		return doubleValue; //Missing, empty or unparsable nodes return -1
	}


public static Element getNodeByXMLPath(Document document, String xPath, DivaExporterErrorHandler errorHandler) {	
	Element node = null;
	
	XPathFactory xpfac = XPathFactory.instance();

	// An XPath with no matches throws on get(0). That is caught, logged as an error, and null is
	// returned.
	try { node = (Element) xpfac.compile(xPath, Filters.element()).evaluate(document).get(0);}
	
	catch (Exception e) { errorHandler.addError("Error in GetNodeByXMLPath(" + xPath + "): " + e.getMessage());};
	return node;
}
	

	/***
	 * Get list of nodes matching the given X-path expression
	 * @param document
	 * @param xPath
	 * @param errorHandler
	 * @return
	 */
		public static List<Element> getNodeListByXMLPath(Document document, String xPath, DivaExporterErrorHandler errorHandler) {	
		List<Element> nodeList = new ArrayList<Element>();
		
		XPathFactory xpfac = XPathFactory.instance();
		
		// On a compile or evaluation failure, the empty list is returned and the error is logged.
		try { nodeList = xpfac.compile(xPath, Filters.element()).evaluate(document);}

		catch (Exception e) { errorHandler.addError("Error in GetNodeListByXMLPath(" + xPath + "): " + e.getMessage());};		
		return nodeList; 
	}
	
	/***
	 * Creates a node with value equal to nodeName, and sets its attributes and values from the two arrays provided
	 * @param nodeName
	 * @param attributeArray
	 * @param attributeValueArray
	 * @param errorHandler
	 * @return
	 */
	public static Element createNodeWithAttributes (String nodeName, String[] attributeArray, String[] attributeValueArray, DivaExporterErrorHandler errorHandler) {
		// A length mismatch returns null instead of creating a partial element, so callers must
		// check for null.
		if (attributeArray.length != attributeValueArray.length) {
			errorHandler.addError("Error in method CreateNodeWithAttributes: the arrays of attribute names and attributes values must be the same length");
			return null;
		}
		else {
			Element newNode = new Element(nodeName);
			for (int i = 0; i < attributeArray.length; i++) {
				newNode.setAttribute(attributeArray[i], attributeValueArray[i]);
			}
			return newNode;
		}
	}

	
	public static Element createNodeWithText(String nodeName, String textValue) {
		Element newNode = new Element(nodeName);
		newNode.setText(textValue);
		return newNode;
	}
	
	public static void addTextNodesToNode(Element parentNode, String[] nodeNamesArray, String[] nodeValuesArray) {
		Element newNode;
		// nodeValuesArray must be at least as long as nodeNamesArray, or an index exception is
		// thrown here.
		for (int i = 0; i < nodeNamesArray.length; i++) {
			newNode = createNodeWithText(nodeNamesArray[i], nodeValuesArray[i]);
		    parentNode.addContent(newNode);
		}
	}
	
	/***
	 * Insert newNode after the first existing child named referenceNodeName, i.e. at the position (index) of the reference node + 1
	 * @param newNode
	 * @param parentNode
	 * @param referenceNodeName
	 * @return true if the reference node was found and newNode inserted
	 */
	public static boolean insertChildAfter(Element newNode, Element parentNode, String referenceNodeName) {
		int i = 0;
		int newNodeIdx = -1;
		
		List<Element> children = parentNode.getChildren();
		// The loop stops at the first match. If the reference is the last child, the new node is
		// placed right after it.
		while (i < children.size() & newNodeIdx < 0) {
			if (children.get(i).getName().equals(referenceNodeName)) {
				newNodeIdx = i + 1;
			}
			else {i++;}
		}
		
		if (newNodeIdx > -1) {
			// The insert position is taken from the reference node's index in the parent's full
			// content, so text or comment content does not shift it.
			parentNode.addContent(parentNode.indexOf(children.get(newNodeIdx - 1)) + 1, newNode);
		    return true;
		}
		else {
			return false;
		}
	
		
	}

	public static Document ReadXMLFile(String fileNameString, DivaExporterErrorHandler errorHandler)
	{
		Document xmlDoc = null;
		try
		{
			SAXBuilder xmlBuilder = new SAXBuilder();	
			//Do not resolve external entities or load external DTDs
			xmlBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			xmlBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			xmlBuilder.setExpandEntities(false);
			File xmlFile = new File(fileNameString);
			// A missing file is logged and null is returned without throwing. Parse and IO
			// failures also return null.
			if (xmlFile.exists()) {
				xmlDoc = xmlBuilder.build(xmlFile);
			}
			else {
				errorHandler.addError("Error: Cannot find the file " + xmlFile.getName());
			}
		}
		catch (IOException | JDOMException e)
		{
			errorHandler.addError(e.getMessage());
		}	
		
		return xmlDoc;
	}
	

}
