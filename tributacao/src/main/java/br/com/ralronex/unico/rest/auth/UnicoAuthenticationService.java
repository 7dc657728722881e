package br.com.ralronex.unico.rest.auth;

import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.util.exceptions.CryptoException;

/** Fornece as informações de autenticação no módulo. */
public interface UnicoAuthenticationService {
    
    /**
     * Fails with UnicoClientException when the call fails and with CryptoException on
     * cryptographic errors.
     */
    AuthenticationInfo getAuthenticationInfo() throws UnicoClientException, CryptoException;
}
