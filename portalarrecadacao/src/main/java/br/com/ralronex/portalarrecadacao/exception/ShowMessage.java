/*
 * Static helpers that put JSF FacesMessages on the current request's FacesContext. Each helper
 * fixes a severity and summary text and passes the caller's detail through to addMessage. A null
 * clientId makes the message global rather than tied to a component.
 */
package br.com.ralronex.portalarrecadacao.exception;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

import org.springframework.util.CollectionUtils;

public class ShowMessage {

    /**
     * Writes the full stack trace of ex into a string through a StringWriter and PrintWriter and
     * uses it as the error detail, so the detail can run to many lines.
     */
    public static void addErrorMessageWithPrintWriter(String clientId, Exception ex) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        ex.printStackTrace(printWriter);
        String erroContent = stringWriter.toString();
        addMessage(clientId, FacesMessage.SEVERITY_ERROR, "Erro!", erroContent);
    }

    public static void addErrorMessage(String clientId, String msg) {
        addMessage(clientId, FacesMessage.SEVERITY_ERROR, "Erro!", msg);
    }

    public static void addInfoMessage(String clientId, String msg) {
        addMessage(clientId, FacesMessage.SEVERITY_INFO, "Aviso!", msg);
    }

    public static void addWarnMessage(String clientId, String msg) {
        addMessage(clientId, FacesMessage.SEVERITY_WARN, "Atenção!", msg);
    }

    /**
     * Uses the same "Atenção!" summary as addWarnMessage but with error severity.
     */
    public static void addWarnErrorMessage(String clientId, String msg) {
        addMessage(clientId, FacesMessage.SEVERITY_ERROR, "Atenção!", msg);
    }

    public static void addFatalMessage(String clientId, String msg) {
        addMessage(clientId, FacesMessage.SEVERITY_FATAL, "Grave!", msg);
    }

    public static void addMessage(String clientId, FacesMessage.Severity severity, String summary, String detail) {
        FacesContext currentInstance = FacesContext.getCurrentInstance();
        // Outside a JSF request, getCurrentInstance returns null and the message is dropped
        // without any error.
        if (currentInstance != null) {
            currentInstance.addMessage(clientId, new FacesMessage(severity, summary, detail));
        }
    }

    /**
     * Adds one error-severity message per list entry, in list order, each with the "Atenção!"
     * summary; a null or empty list adds nothing.
     */
    public static void addErrorMessages(String clientId, List<String> msg) {
        if (!CollectionUtils.isEmpty(msg)) {
            msg.stream().forEach(obj -> addMessage(clientId, FacesMessage.SEVERITY_ERROR, "Atenção!", obj));
        }
    }
}
