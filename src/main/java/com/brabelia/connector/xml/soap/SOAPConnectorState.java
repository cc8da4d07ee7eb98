/*
 * Holds three flags, fixed at construction, that choose HTTP basic auth on the client, a SOAP
 * BasicAuth header, or a WS-Security username token.
 */
package com.brabelia.connector.xml.soap;

/** The security settings of a SOAP connector. */
public class SOAPConnectorState {

	/**
	 * All three are final, so a state never changes once it is built.
	 */
	private final boolean httpBasicAuth, basicAuth, wsSec;

	public SOAPConnectorState(boolean httpBasicAuth, boolean basicAuth, boolean wsSec) {
		this.httpBasicAuth = httpBasicAuth;
		this.basicAuth = basicAuth;
		this.wsSec = wsSec;
	}

	public boolean useHttpBasicAuth() {
		return httpBasicAuth;
	}

	public boolean isUseBasicAuth() {
		return basicAuth;
	}

	public boolean isUseWSSec() {
		return wsSec;
	}
}
