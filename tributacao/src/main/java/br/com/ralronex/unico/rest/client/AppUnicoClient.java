/*
 * Declares a lookup that resolves a token into the UserInfo of the caller it belongs to.
 */
package br.com.ralronex.unico.rest.client;

import br.com.ralronex.unico.rest.domain.UserInfo;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

public interface AppUnicoClient {
    UserInfo whoAmI(String token)throws UnicoClientException;
}
