/*
 * Appends credentials to a SOAP header element the caller supplies, either as a BasicAuth block or
 * as a Security element that wraps a UsernameToken. Both go through credentials, which builds one
 * element holding a user child and then a Password child.
 */
package com.brabelia.connector.xml.soap;

import org.jdom.Element;
import org.jdom.Namespace;

/** Builds the parts of a SOAP document. */
public class SOAPDocBuilder {

	/**
	 * The tests expect a newly created header to come out under this SOAP-ENV prefix.
	 */
	public static final Namespace soapNSObj = Namespace.getNamespace("SOAP-ENV", "http://schemas.xmlsoap.org/soap/envelope/");

	public static void addSoapBasicAuth(Element header, String user, String password) {
		// The namespace has no prefix, so the output is unprefixed, such as <Name>ann</Name>.
		Namespace ns = Namespace.getNamespace("http://soap-authentication.org/basic/2001/10/");
		header.addContent(credentials(ns, "BasicAuth", "Name", user, password));
	}

	public static void addWSSecurityUserToken(Element header, String user, String password) {
		Namespace ns = Namespace.getNamespace("wsse", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd");
		// Nesting gives wsse:Security, then wsse:UsernameToken, then wsse:Username and
		// wsse:Password.
		header.addContent(new Element("Security", ns).addContent(credentials(ns, "UsernameToken", "Username", user, password)));
	}

	private static Element credentials(Namespace ns, String name, String userElement, String user, String password) {
		// The user element is added before Password, and the tests match on that order.
		return new Element(name, ns).addContent(new Element(userElement, ns).setText(user))
				.addContent(new Element("Password", ns).setText(password));
	}
}
