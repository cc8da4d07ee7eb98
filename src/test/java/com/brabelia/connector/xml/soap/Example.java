/*
 * Reads a SOAP envelope from a stream and returns the rewritten request. update wraps the stream
 * in a POST and builds the connector state from the mode string. updateCredentials may then
 * replace the entity and set client credentials. main prints those credentials and the result.
 */
package com.brabelia.connector.xml.soap;

import com.brabelia.data.exception.ConnectorException;

import java.io.InputStream;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.InputStreamRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;

/** Adds credentials to a SOAP envelope on standard input; arguments: modes, user, password. */
public class Example {

	public static void main(String[] args) throws Exception {
		HttpClient client = new HttpClient();
		String envelope = update(args[0], System.in, client, args[1], args[2]);
		// Prints null when no mode set credentials on the client.
		System.out.println(client.getState().getCredentials(AuthScope.ANY));
		System.out.println(envelope);
	}

	static String update(String modes, InputStream envelope, HttpClient client, String user, String password) throws ConnectorException {
		PostMethod post = new PostMethod();
		post.setRequestEntity(new InputStreamRequestEntity(envelope));
		DefaultSoapTrustDeserializer trust = new DefaultSoapTrustDeserializer();
		// Flags come from substring tests, so "httpBasic,wsSec" sets the first and third, whatever
		// the order or separator.
		trust.setConnectorState(new SOAPConnectorState(modes.contains("httpBasic"), modes.contains("basicAuth"), modes.contains("wsSec")));
		trust.updateCredentials(client, post, user, password);
		// The cast needs updateCredentials to have replaced the stream entity with a
		// StringRequestEntity, or it throws ClassCastException.
		StringRequestEntity entity = (StringRequestEntity) post.getRequestEntity();
		// The result is the content type, a newline, then the XML, which the tests' startsWith
		// check relies on.
		return entity.getContentType() + "\n" + entity.getContent();
	}
}
