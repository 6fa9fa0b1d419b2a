package com.primeton.workflow.commons.utility;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/** Stand-in for the BPS engine's API: XML helpers on the JDK's DOM. */
public class XML {

	public static Document parseString(String xml) throws XMLException {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			throw new XMLException(e);
		}
	}

	public static String getNodeValue(Node node) {
		return node.getTextContent();
	}
}
