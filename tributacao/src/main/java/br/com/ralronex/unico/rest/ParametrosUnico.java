/*
 * Immutable bundle of the two timeouts and a UnicoUriHandler for one request.
 */
package br.com.ralronex.unico.rest;

/**
 * Connection parameters of one request to the Unico module, taken from ConfiguracaoUnico.
 */
public class ParametrosUnico {

    private final int socketTimeout;

    private final int connectionTimeout;

    private final UnicoUriHandler unicoUriHandler;

    public ParametrosUnico(final int socketTimeout, final int connectionTimeout, final String url) {

        this.socketTimeout = socketTimeout;
        this.connectionTimeout = connectionTimeout;
        // Wraps the url in a new UnicoUriHandler once, at construction, so every caller of
        // getUnicoUriHandler gets that same handler.
        this.unicoUriHandler = new UnicoUriHandler(url);
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public UnicoUriHandler getUnicoUriHandler() {
        return unicoUriHandler;
    }
}
