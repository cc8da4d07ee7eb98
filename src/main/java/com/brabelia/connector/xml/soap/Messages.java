/*
 * Looks up text for the SOAP connector by key in this package's messages resource bundle.
 */
package com.brabelia.connector.xml.soap;

import java.util.ResourceBundle;

/** The messages of the SOAP connector. */
public class Messages {

	public static String getString(String key) {
		// The bundle is looked up again on every call, and an unknown key throws
		// MissingResourceException.
		return ResourceBundle.getBundle("com.brabelia.connector.xml.soap.messages").getString(key);
	}
}
