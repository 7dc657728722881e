package br.com.ralronex.portalarrecadacao.ws.interceptor;

import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.springframework.ws.client.WebServiceClientException;
import org.springframework.ws.client.support.interceptor.ClientInterceptor;
import org.springframework.ws.context.MessageContext;

/**
 * Logs each outgoing SOAP request, its response and any fault as indented XML, the request's and
 * response's access key and password masked. Request and response handling always return true, so
 * the exchange continues.
 */
public class MessageInterceptor extends EloLogger implements ClientInterceptor {

	private List<MessageListener> listeners;

	private static Log log = LogFactory.getLog(MessageInterceptor.class);

	/** The text of the access key and of the password, masked in the logged copy; the message itself is left as it is. */
	private static final Pattern CREDENCIAL = Pattern.compile("(<(?:\\w+:)?(?:userKey|password)>)[^<]*");

	public List<MessageListener> getListeners() {
		return listeners;
	}

	public void setListeners(List<MessageListener> listeners) {
		this.listeners = listeners;
	}
	
	@Override
	public boolean handleRequest(MessageContext messageContext) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			// A write failure is only logged, and whatever reached the buffer is still formatted
			// below.
			messageContext.getRequest().writeTo(bos);
		} catch (IOException e) {
			log.error(e.getMessage(), e);
		}
		
	    StringBuilder request = new StringBuilder();
	    request.append("\n <----- REQUEST ----->\n");
	    // The bytes are decoded with the platform default charset. formatXml throws
	    // RuntimeException on content it cannot parse; that failure is only logged here.
	    try {
	        request.append(formatXml(CREDENCIAL.matcher(bos.toString()).replaceAll("$1****")));
	    } catch (RuntimeException e) {
	        log.error(e.getMessage(), e);
	    }
	    request.append("\n <----- REQUEST ----->\n");
	    log.info(request.toString());
		
		return true;
	}

	@Override
	public boolean handleResponse(MessageContext messageContext) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			messageContext.getResponse().writeTo(bos);
		} catch (IOException e) {
			log.error(e.getMessage(), e);
		}
		
		StringBuilder response = new StringBuilder();
		response.append("\n <----- RESPONSE ----->\n");
	    // This uses UtilsController.formatXml, not the private formatXml used for requests and
	    // faults.
	    response.append(UtilsController.formatXml(CREDENCIAL.matcher(bos.toString()).replaceAll("$1****")));
	    response.append("\n <----- RESPONSE ----->\n");
		log.info(response.toString());
		
		return true;
	}

	@Override
	public boolean handleFault(MessageContext messageContext) throws WebServiceClientException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			// A fault arrives as the response message, so getResponse is read here too.
			messageContext.getResponse().writeTo(bos);
		} catch (IOException e) {
			log.error(e.getMessage(), e);
		}

		StringBuilder response = new StringBuilder();
		response.append("\n <----- RESPONSE FAULT ----->\n");
		response.append(formatXml(bos.toString()));
		response.append("\n <----- RESPONSE FAULT ----->\n");
		log.info(response.toString());

		// In Spring WS, returning false stops later interceptors' handleFault from running.
		return false;
	}

	@Override
	public void afterCompletion(MessageContext messageContext, Exception e) throws WebServiceClientException {
	}
	
	// Funcao para formatar XML com alguns niveis de identacao
	private String formatXml(String xml) {
	    try {
            // Pretty-prints with dom4j's default indentation and line breaks.
            OutputFormat format = OutputFormat.createPrettyPrint();
            SAXReader reader = new SAXReader();
            // SOAP messages never carry a DOCTYPE; refusing it blocks external entities
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document document = reader.read(new StringReader(xml));
            StringWriter sw = new StringWriter();
            XMLWriter writer = new XMLWriter(sw, format);
            writer.write(document);
            return sw.toString();
	    }
	    catch (Exception e) {
	        // Any parse or write error is rethrown unchecked, with the raw XML included in the
	        // message.
	        throw new RuntimeException("Error pretty printing xml:\n" + xml, e);
	    }
    }

}
