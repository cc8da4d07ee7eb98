/*
 * Checks how the connector state flags change a posted envelope and the client credentials. Each
 * case wraps a body in an Envelope and runs it through Example.update with user ann and password
 * secret. It then checks the returned content type line and XML. The client is a field, so a test
 * can read back the HTTP credentials afterwards.
 */
package com.brabelia.connector.xml.soap;

import static org.junit.Assert.*;

import com.brabelia.data.exception.ConnectorException;

import java.io.ByteArrayInputStream;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.auth.AuthScope;
import org.junit.Test;

public class DefaultSoapTrustDeserializerTest {

	private final HttpClient client = new HttpClient();

	/**
	 * The envelope uses prefix e, so existing elements keep e: while a header the code adds
	 * appears as SOAP-ENV.
	 */
	private String update(String modes, String body) throws ConnectorException {
		String envelope = "<e:Envelope xmlns:e=\"http://schemas.xmlsoap.org/soap/envelope/\">" + body + "</e:Envelope>";
		return Example.update(modes, new ByteArrayInputStream(envelope.getBytes()), client, "ann", "secret");
	}

	@Test
	public void basicAuthWinsInNewHeaderBeforeBody() throws Exception {
		// With both basicAuth and wsSec set, only BasicAuth is expected, in a header created
		// before the Body.
		String doc = update("basicAuth,wsSec", "<e:Body/>");
		assertTrue(doc, doc.contains("<Name>ann</Name><Password>secret</Password></BasicAuth></SOAP-ENV:Header><e:Body />"));
		assertFalse(doc, doc.contains("Security"));
		assertTrue(doc, doc.startsWith("text/xml; charset=UTF-8\n"));
	}

	@Test
	public void wsSecInExistingHeaderWithHttpBasic() throws Exception {
		// The existing header is reused and Security goes after its child x, while httpBasic also
		// puts ann:secret on the client.
		String doc = update("httpBasic,wsSec", "<e:Header><x/></e:Header><e:Body/>");
		assertTrue(doc, doc.contains("<e:Header><x /><wsse:Security xmlns:wsse="));
		assertTrue(doc, doc.contains("<wsse:UsernameToken><wsse:Username>ann</wsse:Username><wsse:Password>secret<"));
		assertEquals("ann:secret", client.getState().getCredentials(AuthScope.ANY).toString());
	}

	@Test
	public void noSecurityIsRefused() {
		try {
			// "none" contains none of the mode substrings, so all three flags are false and the
			// call must fail with the bad-configuration message.
			update("none", "<e:Body/>");
			fail();
		} catch (ConnectorException e) {
			assertEquals(Messages.getString("SOAPExecutor.bad.security.configuration"), e.getMessage());
		}
	}
}
