// Stand-in for the Lumis Portal, written from its callers.
package lumis.util;

import java.io.File;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import lumis.portal.PortalException;
import lumis.portal.UnexpectedException;

public class XmlUtil {

	public static Document getDocument(File file) throws PortalException {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		} catch (Exception e) {
			throw new UnexpectedException(e);
		}
	}

	/** The first node the XPath expression selects from node, or null. */
	public static Node selectSingleNode(String xpath, Node node) throws PortalException {
		try {
			return (Node) XPathFactory.newInstance().newXPath().evaluate(xpath, node, XPathConstants.NODE);
		} catch (Exception e) {
			throw new UnexpectedException(e);
		}
	}

	/** The node's attribute of that name, else the text of its child element of that name, else null. */
	public static String readAttributeOrNodeString(Node node, String name) throws PortalException {
		String value = readAttributeString(name, node);
		if (value != null) {
			return value;
		}
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(name)) {
				return child.getTextContent();
			}
		}
		return null;
	}

	/** The node's attribute of that name, or null. */
	public static String readAttributeString(String name, Node node) throws PortalException {
		Element element = (Element) node;
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	/**
	 * Adds, under parent, the element nodeName (reusing one already there) holding a child element
	 * childName with the text: addTextNode(n, "data", "value", "x") gives &lt;data&gt;&lt;value&gt;x&lt;/value&gt;&lt;/data&gt;.
	 */
	public static void addTextNode(Node parent, String nodeName, String childName, String text) throws PortalException {
		Node node = selectSingleNode(nodeName, parent);
		if (node == null) {
			node = parent.appendChild(parent.getOwnerDocument().createElement(nodeName));
		}
		node.appendChild(parent.getOwnerDocument().createElement(childName)).setTextContent(text);
	}

	public static void addNodeAttr(Node node, String name, String value) throws PortalException {
		((Element) node).setAttribute(name, value);
	}

	/** Parses the XML and appends its root element under parent; returns the appended node. */
	public static Node addNodeFromXmlString(Node parent, String xml) throws PortalException {
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
			return parent.appendChild(parent.getOwnerDocument().importNode(document.getDocumentElement(), true));
		} catch (Exception e) {
			throw new UnexpectedException(e);
		}
	}

	/** The text with the XML special characters as entities (null gives ""). */
	public static String encodeXml(String text) {
		if (text == null) {
			return "";
		}
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}
}
