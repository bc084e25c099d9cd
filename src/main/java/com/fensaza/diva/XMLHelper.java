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
import org.jdom2.xpath.XPathExpression;
import org.jdom2.xpath.XPathFactory;

public class XMLHelper {
    // useful methods for reading XML
    public static String getChildNodeText(Element ParentNode, String aChildNodeName) {
        // get the text value of a child node given the child node name and the parent node
        if (ParentNode.getChild(aChildNodeName) != null) {
            return ParentNode.getChild(aChildNodeName).getText();
        } else {
            return "";
        }
    }

    public static int getChildNodeIntValue(Element ParentNode, String aChildNodeName, DivaExporterErrorHandler errMessage) {
        // get the text value of a child node given the child node name and the parent node and return an integer
        String valString = getChildNodeText(ParentNode, aChildNodeName);
        // A return of -1 means missing or unparsable, so callers cannot tell it apart from a real
        // value of -1.
        int resultVal = -1;
        if (!valString.equals("")) {
            try {
                //convert it to int
                resultVal = Integer.parseInt(valString);
            } catch (Exception e) {
                // Parse failures are logged in the error handler rather than thrown, and the -1
                // default is kept.
                errMessage.addError("GetChildNodeIntValue error: " + e.getMessage());
            }
        }
        return resultVal;
    }

    public static double getChildNodeDoubleValue(Element ParentNode, String aChildNodeName, DivaExporterErrorHandler errMessage) {
        // get the text value of a child node given the child node name and the parent node and return an double/float
        String valString = getChildNodeText(ParentNode, aChildNodeName);
        // Same -1 sentinel as the int version, with the same clash against a real -1.0.
        double resultVal = -1;
        if (!valString.equals("")) {
            try {
                //convert it to double
                resultVal = Double.parseDouble(valString);
            } catch (Exception e) {
                errMessage.addError("GetChildNodeDoubleValue error: " + e.getMessage());
            }
        }
        return resultVal;
    }

    public static Element getNodeByXMLPath(Document aXMLDoc, String aPath, DivaExporterErrorHandler errMessage) {
        // get a node from an XMLdocument using an XPATH query against the original XML file
        XPathFactory xFactory = XPathFactory.instance();
        Element resultNode = null;
        try {
            XPathExpression<Element> expr = xFactory.compile(aPath, Filters.element());
            List<Element> resultList = expr.evaluate(aXMLDoc);
            // An empty result makes get(0) throw; this lands in the catch, logs an error and
            // returns null.
            resultNode = resultList.get(0);
        } catch (Exception e) {
            errMessage.addError("Error in GetNodeByXMLPath(" + aPath + "): " + e.getMessage());
        }
        return resultNode;
    }

    public static List<Element> getNodeListByXMLPath(Document aXMLDoc, String aPath, DivaExporterErrorHandler errMessage) {
        // get a list of nodes from an XMLdocument returned from an XPATH query 
        XPathFactory xFactory = XPathFactory.instance();
        List<Element> resultList = new ArrayList<>();
        try {
            XPathExpression<Element> expr = xFactory.compile(aPath, Filters.element());
            // On a bad expression the empty list made above is returned, so callers never see null
            // here.
            resultList = expr.evaluate(aXMLDoc);
        } catch (Exception e) {
            errMessage.addError("Error in GetNodeListByXMLPath(" + aPath + "): " + e.getMessage());
        }
        return resultList;
    }

    public static Element createNodeWithAttributes(String aNodeName, String[] aAttributeNames, String[] aAttributeValues, DivaExporterErrorHandler errMessage) {
        // create a node (does not add it to anything) with attributes given the node name, array of attribute names and their corresponding values

        // check if number of values match the number of names for the attributes
        if (aAttributeNames.length != aAttributeValues.length) {
            errMessage.addError("Error in method CreateNodeWithAttributes: the arrays of attribute names and attributes values must be the same length");
            return null;
        }
        // create a node
        Element resultNode = new Element(aNodeName);
        // add attributes to the node
        for (int idx = 0; idx < aAttributeNames.length; idx++) {
            resultNode.setAttribute(aAttributeNames[idx], aAttributeValues[idx]);
        }

        return resultNode;
    }

    public static Element createNodeWithText(String aNodeName, String aTextValue) {
        // create a node with text values (does not add it to anything)
        // create a node
        Element resultNode = new Element(aNodeName);
        // set the text of the node
        resultNode.setText(aTextValue);
        return resultNode;
    }

    public static void addTextNodesToNode(Element parentNode, String[] aNodeNames, String[] aNodeValues) {
        // add an array of child nodes with text values as text to a given parent node
        Element tmpElem;
        // aNodeValues must be at least as long as aNodeNames, or an index exception is thrown.
        for (int nodeCntr = 0; nodeCntr < aNodeNames.length; nodeCntr++) {
            tmpElem = createNodeWithText(aNodeNames[nodeCntr], aNodeValues[nodeCntr]);
            parentNode.addContent(tmpElem);
        }
    }

    public static boolean insertChildAfter(Element aNodeToAdd, Element aParentNode, String aChildNodeBeforeName) {
        // adds a node to an existing parent node after a given child node (by name); returns true if it was successful.
        List<Element> childNodes = aParentNode.getChildren();
        int indexToInsertAt = -1;
        // Only the first child with the given name counts; the new node goes right after it.
        for (int cntr = 0; cntr < childNodes.size(); cntr++) {
            if (childNodes.get(cntr).getName().equals(aChildNodeBeforeName)) {
                indexToInsertAt = aParentNode.indexOf(childNodes.get(cntr)) + 1;
                break;
            }
        }
        if (indexToInsertAt > -1) {
            // addContent(int, ...) counts all content such as text, so the index is taken from
            // the parent's content list rather than from getChildren.
            aParentNode.addContent(indexToInsertAt, aNodeToAdd);
            return true;
        }
        return false;
    }
    public static Document ReadXMLFile(String aInputXMLFile, DivaExporterErrorHandler aErrorMessages) {
        // read the input XML file into a JDOM document
        try {
            // Assume File is well formed
            // Open the XML File
            SAXBuilder builder = new SAXBuilder();
            // do not resolve external entities or load external DTDs
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // Check if file exists or not
            File xmlFile = new File(aInputXMLFile);
            if (!xmlFile.exists()) {
                aErrorMessages.addError("Error: Cannot find the file " + xmlFile.getName());
                return null;
            }
            // Parse and IO errors are logged and give null; callers must check for null.
            return builder.build(xmlFile);
        } catch (IOException | JDOMException io) {
            aErrorMessages.addError(io.getMessage());
            return null;
        }
    }
}
