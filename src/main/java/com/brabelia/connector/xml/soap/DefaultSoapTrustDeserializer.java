package com.brabelia.connector.xml.soap;

import com.brabelia.connector.xml.http.DefaultTrustDeserializer;
import com.brabelia.data.exception.ConnectorException;

import java.io.InputStream;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.InputStreamRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * 
 * Support default deserializing and update credential capabilities.  Handles
 * httpBasic, SOAP basic auth and wssUserToken authentication.
 *
 */
public class DefaultSoapTrustDeserializer extends DefaultTrustDeserializer {

	/**
	 * Add the given credentials to the request of the default SOAP http method,
	 * according to the security configuration of the connector state.
	 */
	protected void updateCredentials(HttpClient httpClient, HttpMethod method, String user, String password) throws ConnectorException {
		SOAPConnectorState state = (SOAPConnectorState) m_state;
        if(state.useHttpBasicAuth()){
		    super.updateCredentials(httpClient, method, user, password);
        }

        if (state.isUseBasicAuth() || state.isUseWSSec()) {
        	// Replace the request entity with one updated with the authentication
    		// credentials.  This works for both BasicAuth and WS-Security UserToken.
    		try {
    			// Get current XML-SOAP document
    			InputStream docStream = ((InputStreamRequestEntity)((PostMethod)method).getRequestEntity()).getContent();
    			SAXBuilder builder = new SAXBuilder();
    			// Do not resolve external entities or DTDs
    			builder.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
    			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
    			builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
    			// This consumes the original request stream, so the entity is replaced below with
    			// a string built from the parsed document.
    			Document doc = builder.build(docStream);
    			
    			// Get root element and check for Header.
    			Element soapEnvelope = doc.getRootElement();
    			Element header = soapEnvelope.getChild("Header", SOAPDocBuilder.soapNSObj);
    			if (header == null) {
    				// The new Header goes first, before the Body, as SOAP 1.1 requires.
    				header = new Element("Header", SOAPDocBuilder.soapNSObj);
    				soapEnvelope.addContent(0, header);
    			}

    			// Add appropriate credentials to Header
    			if (state.isUseBasicAuth()) {
    				// Basic auth takes precedence, so the WS-Security user token is added only
    				// when basic auth is off.
    				SOAPDocBuilder.addSoapBasicAuth(header, user, password);
    			} else { 
    				SOAPDocBuilder.addWSSecurityUserToken(header, user, password);
    			}
    			
    			XMLOutputter out = new XMLOutputter();
    			String updatedDoc = out.outputString(doc).trim();

    			((PostMethod)method).setRequestEntity(new StringRequestEntity(updatedDoc, "text/xml", "UTF-8"));

    		} catch (Exception e) {
    			// Cast failures, when the method is not a POST or the entity is not stream-based,
    			// also surface here.
    			throw new ConnectorException(e);
    		}
    		
        } else if (!state.useHttpBasicAuth()) {
        	// Reached only when neither SOAP credential mode is configured; HTTP basic auth alone
        	// is accepted, but no auth setting at all is rejected.
        	throw new ConnectorException(Messages.getString("SOAPExecutor.bad.security.configuration"));  //$NON-NLS-1$
        }	
	}

}
