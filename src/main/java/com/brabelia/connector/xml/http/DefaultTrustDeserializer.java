/*
 * Keeps a connector state object for later use and registers the given user and password on the
 * HTTP client for any host, port and realm.
 */
package com.brabelia.connector.xml.http;

import com.brabelia.data.exception.ConnectorException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;

/** Updates credentials with HTTP basic auth on the client. */
public class DefaultTrustDeserializer {

	/**
	 * Stays null until setConnectorState is called; this class only stores it.
	 */
	protected Object m_state;

	public void setConnectorState(Object state) {
		m_state = state;
	}

	protected void updateCredentials(HttpClient httpClient, HttpMethod method, String user, String password) throws ConnectorException {
		// AuthScope.ANY makes the credentials apply to every authentication challenge the client
		// meets.
		httpClient.getState().setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(user, password));
	}
}
