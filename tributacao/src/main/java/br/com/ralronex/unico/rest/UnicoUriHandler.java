/*
 * Builds absolute Unico REST URLs from the server base.
 */
package br.com.ralronex.unico.rest;

public class UnicoUriHandler {

    private String uriServidor;

    public UnicoUriHandler(final String uriServidor) {

        this.uriServidor = uriServidor;
    }

    /**
     * Each variable becomes a path segment: server "srv", uri "/contas" and values 5, "x" give
     * "srv/rest/contas/5/x".
     */
    public String appendToServerUrl(final String uri, final Object... uriVariableValues) {

        StringBuilder uriRetorno = new StringBuilder(uriServidor + "/rest" + uri);

        for (Object value : uriVariableValues) {

            uriRetorno.append("/").append(value);
        }

        return uriRetorno.toString();
    }
}
