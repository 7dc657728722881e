package br.com.ralronex.util.html;

import javax.servlet.http.HttpServletRequest;

/**
 * Interface para identificar componentes dependentes de {@link HttpServletRequest} 
 */
public interface HtmlContext {
    
    public HttpServletRequest getHttpServletRequest();
    
}
